// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Nothing is set up: no ad network is reached.
package com.brilano.sdk.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
