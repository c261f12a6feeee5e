// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: its log, written to android.util.Log.
package com.yd.saas.config.utils;

import android.util.Log;

public class LogcatUtil {
    private LogcatUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
