// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: a helper that shows a blurred copy of a picture, made
// with android.graphics (scaled down and up again).
package com.yd.saas.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageUtils {
    private ImageUtils() {
    }

    public static void setBlurImage(ImageView view, Drawable drawable) {
        if (view == null || drawable == null) return;
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        Bitmap small = Bitmap.createScaledBitmap(full, Math.max(1, w / 16), Math.max(1, h / 16), true);
        view.setImageBitmap(Bitmap.createScaledBitmap(small, w, h, true));
    }
}
