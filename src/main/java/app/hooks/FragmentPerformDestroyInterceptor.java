/*
 * Logs any throwable from the woven call under its fixed tag, then rethrows it wrapped in an
 * IOException. ZendeskInterceptHookFactory supplies this interceptor for the Zendesk logging
 * interceptor's intercept method.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class FragmentPerformDestroyInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) throws IOException {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixFragmentPerformDestroy", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            throw new IOException(e);
        }
    }
}
