/*
 * Runs the woven addFragment; on any throwable it logs the class and message and returns null, so
 * the exception never reaches the caller.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class FragmentAddInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixAddFragment", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            return null;
        }
    }
}
