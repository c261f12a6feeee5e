package com.dorvania.yicamera.util;

import android.graphics.Bitmap;

/**
 * The panorama picture with the app's watermark image drawn on it, as BitmapUtil.addWatermark
 * draws one (no text); without a watermark the picture is kept as it is.
 */
public class WatermarkUtil {

    public static Bitmap drawWatermarkBitmap(Bitmap src, Bitmap watermark) {
        return watermark == null ? src : BitmapUtil.addWatermark(src, watermark, null, 0, 0);
    }
}
