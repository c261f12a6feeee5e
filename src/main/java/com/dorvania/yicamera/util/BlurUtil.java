package com.dorvania.yicamera.util;

import android.graphics.Bitmap;

/**
 * The blurred backdrop of the ball-camera alert player: FileUtils' fast blur.
 */
public class BlurUtil {

    public static Bitmap fastBlur(Bitmap bitmap, int radius) {
        return FileUtils.fastBlur(bitmap, radius);
    }
}
