// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// No ad is ever fetched: makeAdRequest() tells the listener the load failed, and no ad is ever ready.
package com.brilano.sdk.nativead.api;

import android.content.Context;

import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.AdLoads;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        final ATNativeNetworkListener l = listener;
        if (l != null) AdLoads.fail(l::onNativeAdLoadFail);
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo();
    }

    /** Null: no ad was loaded. */
    public NativeAd getNativeAd() {
        return null;
    }
}
