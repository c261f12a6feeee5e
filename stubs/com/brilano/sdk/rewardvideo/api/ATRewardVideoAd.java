// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// No ad is ever fetched: load() tells the listener the load failed, so no reward is ever granted.
package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdLoads;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATRewardVideoListener l = listener;
        if (l != null) AdLoads.fail(l::onRewardedVideoAdFailed);
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity, ATShowConfig config) {
    }
}
