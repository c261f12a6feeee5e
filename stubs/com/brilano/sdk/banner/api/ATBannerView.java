// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// No ad is ever fetched: loadAd() tells the listener the load failed, and the view stays empty.
package com.brilano.sdk.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brilano.sdk.core.api.AdLoads;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATBannerListener l = listener;
        if (l != null) AdLoads.fail(l::onBannerFailed);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
