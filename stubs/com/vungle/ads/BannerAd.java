// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: load() fails, so there is no banner view.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

public class BannerAd extends BaseAd {
    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
    }

    public void setAdListener(BannerAdListener listener) {
        setListener(listener);
    }

    /** Null: nothing was loaded. */
    public View getBannerView() {
        return null;
    }

    public void finishAd() {
        setListener(null);
    }
}
