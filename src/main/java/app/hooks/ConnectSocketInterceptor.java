/*
 * Used by RealConnectionHookFactory for OkHttp's connectSocket: passes the call through and
 * rethrows any throwable, errors included, as an IOException with the original as cause.
 */
package app.hooks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class ConnectSocketInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) throws IOException {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }
}
