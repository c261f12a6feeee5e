// Stand-in for the log switch of Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo,
// not served by any registry): debug lines go to android.util.Log while debugging is on.
package com.xiaomi.fastvideo;

import android.util.Log;

public class MiLog {
    private static boolean debug;

    private MiLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }
}
