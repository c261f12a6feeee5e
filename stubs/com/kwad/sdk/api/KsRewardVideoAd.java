// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): a loaded rewarded
// video; none is ever loaded by this stand-in. The listener's short names are those the project
// overrides.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {
    interface RewardAdInteractionListener {
        void a();

        void onExtraRewardVerify(int extraRewardType);

        void c();

        void d(int code, int extra);

        void e();

        void f();

        void g(int code, int extra);

        void h();

        void i(long elapsed);
    }

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, Object videoPlayConfig);
}
