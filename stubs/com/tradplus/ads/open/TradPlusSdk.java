// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: initSdk() sets nothing up and the SDK never reports
// itself initialised. Privacy settings read back as "not set" (-1), since nothing stores them.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    /** The value of a privacy setting the app has not set. */
    public static final int NOT_SET = -1;

    private TradPlusSdk() {
    }

    public static void initSdk(Context context, String appId) {
    }

    public static boolean getIsInit() {
        return false;
    }
}
