package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class SignalStrengthInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        // Any Throwable from a signal-strength update is logged and swallowed, so the callback
        // ends quietly.
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("FixSignalStrength", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            return null;
        }
    }
}
