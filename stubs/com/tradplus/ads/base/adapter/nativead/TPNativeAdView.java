// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the parts of a self-rendered native ad.
package com.tradplus.ads.base.adapter.nativead;

import android.view.View;

public class TPNativeAdView {
    private String title;
    private String subTitle;
    private String callToAction;
    private String mainImageUrl;
    private String iconImageUrl;
    private String videoUrl;
    private View mediaView;

    public void setTitle(String title) { this.title = title; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public void setMainImageUrl(String url) { this.mainImageUrl = url; }
    public void setIconImageUrl(String url) { this.iconImageUrl = url; }
    public void setVideoUrl(String url) { this.videoUrl = url; }
    public void setMediaView(View mediaView) { this.mediaView = mediaView; }
}
