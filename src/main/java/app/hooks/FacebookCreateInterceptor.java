/*
 * Runs the woven onCreate; on any throwable it initializes the Facebook SDK with the application
 * object and runs onCreate once more.
 */
package app.hooks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.AntsApplication;
import com.facebook.FacebookSdk;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class FacebookCreateInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            try {
                FacebookSdk.sdkInitialize(AntsApplication.getAntsApplication());
                return chain.proceed();
            } catch (Throwable ex) {
                // If initialization or the retry fails, the stack trace is printed and null
                // returned; the first exception is dropped without being logged.
                ex.printStackTrace();
                return null;
            }
        }
    }
}
