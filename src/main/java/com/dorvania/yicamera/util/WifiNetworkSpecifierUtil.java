/*
 * Returns a new, unconfigured `WifiNetworkSpecifier` builder for the caller to fill in.
 */
package com.dorvania.yicamera.util;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiNetworkSpecifierUtil {

    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

}
