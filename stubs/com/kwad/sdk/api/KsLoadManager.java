// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): no ad is ever
// fetched; a load tells the listener (a) it failed. The listener's short names are those the
// project overrides.
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void a(int code, String msg);

        void b(List<KsRewardVideoAd> ads);

        void c(List<KsRewardVideoAd> ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener != null) listener.a(-1, "no ad: the ad SDK is not available");
    }
}
