// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: see BaseAdListener; no reward is ever earned.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
    void onAdRewarded(BaseAd baseAd);
}
