// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): no ad is ever
// fetched; a load tells the listener (onError) it failed.
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener != null) listener.onError(-1, "no ad: the ad SDK is not available");
    }
}
