/*
 * Guards a bitmap pool put: the first argument must be a live Bitmap before joinPoint.proceed()
 * runs. Any Throwable, whether from the cast or from the call itself, is logged and swallowed, and
 * null is returned.
 */
package app.hooks;

import android.graphics.Bitmap;
import android.util.Log;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;
import com.syvolin.base.utils.ErrorReporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GlideBitmapPoolInterceptor implements MethodNameInterceptor {

    // Skips the pool put for null or already recycled bitmaps and reports it instead.
    @Nullable
    @Override
    public Object intercept(@NonNull JoinPoint joinPoint, @NonNull String methodName) {
        Object result = null;
        try {
            // If the argument array is empty, or its first element is not a Bitmap, the exception
            // is caught below and the method returns null without proceeding.
            Bitmap bitmap = (Bitmap) joinPoint.getArgs()[0];
            if (bitmap == null) {
                ErrorReporter.Companion.report(new RuntimeException("bitmap is null, but you want to recycle it."));
                return null;
            }
            if (bitmap.isRecycled()) {
                ErrorReporter.Companion.report(new RuntimeException("bitmap is recycled, but you want to recycle it."));
                return null;
            }
            // Reached only after both checks pass. On every early return or caught failure, result
            // stays null.
            result = joinPoint.proceed();
        } catch (Throwable e) {
            Log.e("MatchFixGlideLruBitmapPoll", "caught exception " + e.getClass().getName() + "e.message" + e.getMessage());
        }
        return result;
    }
}
