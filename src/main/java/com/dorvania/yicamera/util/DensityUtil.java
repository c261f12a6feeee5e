package com.dorvania.yicamera.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Pixel sizes from density-independent ones, and the screen size, by the system display metrics.
 */
public class DensityUtil {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
