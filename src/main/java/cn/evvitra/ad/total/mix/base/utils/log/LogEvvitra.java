package cn.evvitra.ad.total.mix.base.utils.log;

import android.util.Log;

/**
 * The ad SDK's log: its lines go to the system log only while the SDK log is switched on.
 */
public class LogEvvitra {
    public static final String TAG = "Evvitra";

    private static boolean sdkOpenLog = true;

    public static void setSdkOpenLog(boolean open) {
        sdkOpenLog = open;
    }

    public static void e(String msg) {
        if (sdkOpenLog) {
            Log.e(TAG, msg);
        }
    }
}
