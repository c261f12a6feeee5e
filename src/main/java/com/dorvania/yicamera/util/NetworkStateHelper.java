package com.dorvania.yicamera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The phone's Wi-Fi state for the AP pairing screens.
 */
public class NetworkStateHelper {

    /**
     * Whether the app may still join a network itself (before Android 10); later systems join the
     * camera's hotspot through the system's own request.
     */
    public static boolean isLegacyWifiApi(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
