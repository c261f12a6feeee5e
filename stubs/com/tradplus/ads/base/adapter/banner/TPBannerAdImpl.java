// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: a banner that a custom adapter built around its view.
package com.tradplus.ads.base.adapter.banner;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPBannerAdImpl extends TPBaseAd {
    private final Object networkObj;
    private final View bannerView;

    public TPBannerAdImpl(Object networkObj, View bannerView) {
        this.networkObj = networkObj;
        this.bannerView = bannerView;
    }

    @Override public Object getNetworkObj() { return networkObj; }
    @Override public void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews) { }
    @Override public TPNativeAdView getTPNativeView() { return null; }
    @Override public int getNativeAdType() { return 0; }
    @Override public View getRenderView() { return bannerView; }
    @Override public List<View> getMediaViews() { return null; }
    @Override public ViewGroup getCustomAdContainer() { return null; }
    @Override public void clean() { }
}
