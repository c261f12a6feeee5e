// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the base of banner adapters.
package com.yd.saas.base.adapter;

import android.view.View;

import com.yd.saas.base.base.builder.InnerBannerBuilder;

public abstract class AdViewBannerAdapter extends AdViewAdapter {
    protected void onLoadedEvent(View banner) { }

    /** The size class the app asked for; SMALL unless told otherwise. */
    protected InnerBannerBuilder.BannerType getBannerType(InnerBannerBuilder.BannerAdvertisers advertiser) {
        return InnerBannerBuilder.BannerType.SMALL;
    }
}
