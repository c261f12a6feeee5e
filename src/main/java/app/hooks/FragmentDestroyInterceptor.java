/*
 * Wraps an intercepted call. Whatever joinPoint.proceed() returns is passed back; any Throwable it
 * throws is logged under the MatchFixFragmentPerformDestroy tag and swallowed, so the caller gets
 * null instead.
 */
package app.hooks;

import android.util.Log;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDestroyInterceptor implements MethodNameInterceptor {

    @Nullable
    @Override
    public Object intercept(@NonNull JoinPoint joinPoint, @NonNull String methodName) {
        Object result = null;
        try {
            result = joinPoint.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixFragmentPerformDestroy", "caught exception " + e.getClass().getName() + "e.message" + e.getMessage());
        }
        return result;
    }
}
