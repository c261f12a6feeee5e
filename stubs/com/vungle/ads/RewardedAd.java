// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: load() fails; play() tells the listener nothing can be played.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd extends BaseAd {
    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public void setAdListener(RewardedAdListener listener) {
        setListener(listener);
    }

    public void play(Context context) {
        final BaseAdListener l = getListener();
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToPlay(this, notInitialized()));
    }
}
