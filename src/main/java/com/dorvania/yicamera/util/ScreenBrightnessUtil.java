package com.dorvania.yicamera.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The window brightness of screens that show a code for the camera to read (QR codes, bar codes)
 * or a high-light video: full while the screen is up, the system's own otherwise.
 */
public class ScreenBrightnessUtil {

    /**
     * Full brightness for this window, so the camera reads the code on the screen.
     */
    public static void applyAutoBrightness(Activity activity) {
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    /**
     * Full brightness when the device's video is high-light, else the system brightness.
     */
    public static void applyScreenBrightness(Activity activity, boolean highLight) {
        setBrightness(activity, highLight ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    public static void adjustBrightness(Activity activity, boolean highLight) {
        applyScreenBrightness(activity, highLight);
    }

    private static void setBrightness(Activity activity, float brightness) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
