// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Result of a native ad request; with this stand-in only onNativeAdLoadFail ever comes.
package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
