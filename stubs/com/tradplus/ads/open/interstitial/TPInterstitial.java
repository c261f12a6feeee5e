// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: loadAd() tells the listener the load failed.
package com.tradplus.ads.open.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.app.Activity;

import com.tradplus.ads.open.TradPlusErrors;

public class TPInterstitial {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailed(TradPlusErrors.noFill()));
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd(Activity activity, String sceneId) {
    }
}
