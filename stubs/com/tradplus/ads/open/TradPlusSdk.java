// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: initSdk() sets nothing up and the SDK never reports
// itself initialised.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    private TradPlusSdk() {
    }

    public static void initSdk(Context context, String appId) {
    }

    public static boolean getIsInit() {
        return false;
    }
}
