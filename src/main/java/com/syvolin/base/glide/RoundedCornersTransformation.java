/*
 * Glide bitmap transformation that rounds the corners of a bitmap with a radius fixed at
 * construction. It then turns selected corners back into square ones. The output is always the
 * source's own size, taken from the pool when possible; the requested outWidth and outHeight are
 * ignored.
 */
package com.syvolin.base.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * In pixels, converted from dp in the constructor.
     */
    public float radius = 0f;
    /**
     * When true, that corner is painted back square after rounding; all four default to false, so
     * every corner is rounded.
     */
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    public RoundedCornersTransformation() {
        this(4);
    }

    public RoundedCornersTransformation(int dp) {
        super();
        // Uses the system display density, e.g. density 3 with the default 4 dp gives a radius of
        // 12 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;

    }
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return applyRoundedCorners(pool, toTransform);
    }

    public final Bitmap applyRoundedCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap target = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null) target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        // With a CLAMP shader, each shape drawn with this paint shows the source pixels at the
        // same coordinates, so later rectangles copy source content rather than a flat color.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The x and y radii are equal, so the corners are circular arcs.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (cornerTopLeft)
            canvas.drawRect(0, 0, radius, radius, paint);
        if (cornerTopRight)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);

        if (cornerBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (cornerBottomRight)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        return target;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }


    /**
     * The assignment order differs from the parameter order, but each flag gets the matching
     * argument; call this before the transformation is applied.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.cornerBottomLeft = bottomLeft;
        this.cornerTopLeft = topLeft;
        this.cornerBottomRight = bottomRight;
        this.cornerTopRight = topRight;
    }
}
