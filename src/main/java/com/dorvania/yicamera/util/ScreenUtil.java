package com.dorvania.yicamera.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Screen sizes and dp/px conversion. init fills the sizes once from the display; width is always
 * the shorter side and height the longer, whatever the orientation.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int screenShortSide;
    public static int screenLongSide;
    public static int shortSide;
    public static float density = 1f;
    public static int densityDpi;
    public static float screenDensity = 1f;
    public static int statusBarHeight;
    public static int navigationBarHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        screenWidth = Math.min(w, h);
        screenHeight = Math.max(w, h);
        screenShortSide = screenWidth;
        screenLongSide = screenHeight;
        shortSide = screenWidth;
        density = dm.density;
        densityDpi = dm.densityDpi;
        screenDensity = dm.density;
        statusBarHeight = getStatusBarHeightReflect(context);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height including the status and navigation bars.
     */
    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeightReflect(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status bar icons (for a light bar) need Android 6.
     */
    public static boolean isStatusBarTintSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * dark: dark icons on a light status bar; otherwise light icons.
     */
    public static void setStatusBarFontForActivity(Activity activity, boolean dark) {
        if (activity == null || !isStatusBarTintSupported()) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }

    /**
     * A white status bar with dark icons.
     */
    public static void setStatusBarColorDefault(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.WHITE);
        setStatusBarFontForActivity(activity, true);
    }

    /**
     * The real height less the bottom of the visible frame.
     */
    public static void updateNavigationBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        navigationBarHeight = getRealScreenHeight(activity) - rect.bottom;
    }
}
