/*
 * Calls the woven getBiddingNetworkInfo; on any throwable it logs the class and message and
 * returns null, so the caller receives null in place of the bidding info.
 */
package app.hooks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;

public class BiddingNetworkInfoInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.e("FixGetBiddingNetworkInfo", "caught exception " + e.getClass().getName() +
                    "e.message" + e.getMessage());
            return null;
        }
    }
}
