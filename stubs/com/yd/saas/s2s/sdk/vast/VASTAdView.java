// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): of its VAST video ad
// view only the listener type is named by the app's source; no VAST ad is ever played.
package com.yd.saas.s2s.sdk.vast;

public class VASTAdView {
    private VASTAdView() {
    }

    public interface VASTVideoAdListener {
        void onVideoClick();
    }
}
