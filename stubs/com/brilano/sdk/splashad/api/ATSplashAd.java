// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// No ad is ever fetched: loadAd() tells the listener there is no ad, and the app goes on.
package com.brilano.sdk.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.AdLoads;

public class ATSplashAd {
    private ATSplashAdEZListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdEZListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATSplashAdEZListener l = listener;
        if (l != null) AdLoads.fail(l::onNoAdError);
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(Activity activity, ViewGroup container) {
    }
}
