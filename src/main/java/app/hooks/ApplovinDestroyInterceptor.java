/*
 * Runs the woven onDestroy and, if it throws anything, errors included, logs the exception class
 * and message and returns null, so the failure never reaches the caller.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class ApplovinDestroyInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixApplovinOnDestroy", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            return null;
        }
    }
}
