/*
 * Turns bitmaps into drawables, blurs them with RenderScript, and draws short text labels into new
 * bitmaps. setBlurredDrawable hands the work to a background executor. There, blurAndSet blurs a
 * copy of the drawable's bitmap and posts the result back to the UI thread to set on the view.
 * blur and toDrawable report failure by returning null instead of throwing.
 */
package com.fl.saas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fl.saas.adx.util.DeviceUtil;

public abstract class BitmapHelper {

    /**
     * Has no null check, unlike toDrawable, so a null context fails at getResources.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, resId);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmapSrc) {
        // A null context or bitmap, or any exception while wrapping, yields null.
        if (context == null || bitmapSrc == null) {
            return null;
        }
        try {
            return new BitmapDrawable(context.getResources(), bitmapSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blurs the drawable's bitmap and sets it on the view. Note: this is time consuming. Steps:<br/>
     * - blur Bitmap in a background task; <br/>
     * - set the blurred bitmap in UIThread; <br/>
     */
    public static void setBlurredDrawable(final ImageView view, final Drawable drawable) {
        if (view == null) {
            return;
        }
        // Drawables that are not BitmapDrawable are ignored and the view is left unchanged,
        // because blurAndSet casts to BitmapDrawable.
        if (drawable instanceof BitmapDrawable) {
            ScheduledTaskExecutor.getInstance().execute3(() -> blurAndSet(drawable, view));
        }
    }

    private static void setBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    private static void blurAndSet(Drawable drawable, ImageView view) {
        Bitmap blurBitmap = ((BitmapDrawable) drawable).getBitmap();
        // blur splits radius 200 into 8 passes of 25 with no remainder. copy is true, so the
        // drawable's own bitmap is not altered. If blur fails it returns null and the view's image
        // is cleared.
        blurBitmap = blur(view.getContext(), true,
                blurBitmap, 200);

        // The lambda needs an effectively final variable, so the reassigned blurBitmap is copied
        // here.
        Bitmap finalBitmap = blurBitmap;
        DeviceUtil.postUI(() -> setBitmap(view, finalBitmap));
    }

    /**
     * Blur the image using {@code RenderScript}.
     *
     * @param context The context.
     * @param copy    Whether to blur a mutable ARGB_8888 copy of the source image instead of the source itself.
     * @param in      The source image.
     * @param radius  The radius of the blur.
     */
    public static Bitmap blur(Context context, Boolean copy, Bitmap in, int radius) {
        try {
            final int minBlurRadius = 1;
            // Radii below 1, including zero and negatives, are raised to 1, so at least one pass
            // runs.
            radius = Math.max(minBlurRadius, radius);

            Bitmap out = in;
            if (copy) {
                // Without copy, the source bitmap itself receives the result through copyTo.
                out = in.copy(Bitmap.Config.ARGB_8888, true);
            }
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur theIntrinsic = null;
            Allocation tmpIn = Allocation.createFromBitmap(rs, out, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

            // 通过script的不同，可以调用不同的api
            // 这里使用 ScriptIntrinsicBlur api 实现 blur 效果
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Do the work: the radius is applied in passes of at most 25
            int miniBlurRadius = 25;

            // ScriptIntrinsicBlur accepts radii only up to 25, so larger radii become repeated
            // passes. Radius 60 gives n 2 and remainder 10: two passes of 25, then one of 10.
            // Radius 25 gives one pass and no remainder.
            int n = radius / miniBlurRadius;
            int remainder = radius % miniBlurRadius;
            for (int i = 0; i < n; i++) {
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.setRadius(miniBlurRadius);
                theIntrinsic.forEach(tmpOut);
                // Feeds each pass's output back in, so the next pass blurs the already blurred
                // image.
                tmpIn.copyFrom(tmpOut);
            }
            if (remainder > 0) {
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.setRadius(remainder);
                theIntrinsic.forEach(tmpOut);
            }

            tmpOut.copyTo(out);
            rs.destroy();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *  生成描述文本的bitmap
     *
     * @param text
     */
    public static Bitmap createTextBitmap(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float margin = 3;
        float textSize = DeviceUtil.dip2px(12.0F);
        p.setTextSize(textSize);
        p.setColor(Color.WHITE);
        float textLength = p.measureText(text);
        float textHeight = p.descent() - p.ascent();
        float multiple = 2.0f;
        int adjustmentH = DeviceUtil.dip2px(2.0F);
        float height = textHeight + adjustmentH * multiple;
        height = Math.round(height);
        float width = textLength + adjustmentH * (margin * multiple);
        width = Math.round(width);
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#70000000"));
        canvas.drawRect(0, 0, width, height, paint);
        // Since ascent is negative, the baseline (height - textHeight) / 2 - ascent centres the
        // text vertically. Example: adjustmentH 4 and text 100 wide and 30 tall give a 124 by 38
        // bitmap, with the text at x 12 and its top 4 px down.
        canvas.drawText(text, adjustmentH * margin, (height - textHeight) / multiple - p.ascent(), p);
        return bitmap;
    }

}
