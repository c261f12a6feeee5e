// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, not served by any registry): the helper of the
// vivo (FunTouch OS) channel. hasNetwork() asks ConnectivityManager; the register flag is kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FTOSPushHelper {
    private static volatile boolean needRegister;

    private FTOSPushHelper() {
    }

    public static void setNeedRegister(boolean need) {
        needRegister = need;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
