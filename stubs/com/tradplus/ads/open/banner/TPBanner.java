// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: loadAd() tells the listener the load failed.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.open.TradPlusErrors;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        final BannerAdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(TradPlusErrors.noFill()));
    }

    public void onDestroy() {
        listener = null;
    }
}
