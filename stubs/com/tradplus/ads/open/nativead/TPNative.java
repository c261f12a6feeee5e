// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: loadAd() tells the listener the load failed.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.open.TradPlusErrors;

public class TPNative {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final NativeAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(TradPlusErrors.noFill()));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd(ViewGroup container, int layoutId) {
    }

    public void onDestroy() {
        listener = null;
    }
}
