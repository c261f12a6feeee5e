/*
 * Runs the woven call that returns the ARouter instance; if it throws, it logs the failure,
 * initializes ARouter with the base application and tries once more.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class ARouterInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixARouterUnInit", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            ARouter.init(BaseApplication.getInstance());
            try {
                // A failed retry, or a result that is not an ARouter, lands in the catch below and
                // yields null.
                return (ARouter)chain.proceed();
            } catch (Throwable ex) {
                return null;
            }
        }
    }
}
