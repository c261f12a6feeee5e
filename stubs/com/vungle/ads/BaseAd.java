// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: load() tells the listener the load failed.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    private final String placementId;
    private BaseAdListener adListener;

    protected BaseAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    protected void setListener(BaseAdListener listener) {
        adListener = listener;
    }

    protected BaseAdListener getListener() {
        return adListener;
    }

    public void load(String adMarkup) {
        final BaseAdListener l = adListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(this, notInitialized()));
    }

    public Boolean canPlayAd() {
        return false;
    }

    protected VungleError notInitialized() {
        return new VungleError(VungleError.SDK_NOT_INITIALIZED, "the Vungle SDK is not part of this build");
    }
}
