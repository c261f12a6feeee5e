/*
 * Calls the woven getLocalParam; on any throwable it logs the class and message and returns null,
 * so callers must accept null in place of the local parameters.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class LocalParamInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("FixGetLocalParam", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            return null;
        }
    }
}
