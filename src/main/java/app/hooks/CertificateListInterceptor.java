/*
 * Passes the woven call through and wraps any throwable, unchecked ones included, in an
 * IOException carrying it as cause, so callers see only that checked type.
 */
package app.hooks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class CertificateListInterceptor implements MethodNameInterceptor {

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
