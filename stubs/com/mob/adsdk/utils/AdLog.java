// Stand-in for the support classes of the Mob ad SDK (com.mob.adsdk, not served by any registry):
// its log, written to android.util.Log.
package com.mob.adsdk.utils;

import android.util.Log;

public class AdLog {
    private static final String TAG = "MobAdSDK";

    private AdLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
