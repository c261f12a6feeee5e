// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): device helpers.
package com.yd.saas.config.utils;

import android.os.Handler;
import android.os.Looper;

public class DeviceUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DeviceUtil() {
    }

    public static void postUIDelayed(long delayMs, Runnable r) {
        MAIN.postDelayed(r, delayMs);
    }
}
