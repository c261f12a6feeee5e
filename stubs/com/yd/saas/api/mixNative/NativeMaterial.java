// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the parts of a native ad; none is ever loaded.
package com.yd.saas.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import com.yd.saas.common.util.feature.Size;

public abstract class NativeMaterial {
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCallToAction();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getAdLogoUrl();

    public abstract Bitmap getAdLogo();

    public abstract View getAdMediaView();

    public abstract View getAdIconView();

    public abstract int getAdType();

    public abstract String getVideoUrl();

    public abstract double getVideoDuration();

    public abstract Size getSize();

    /** The first picture of the ad. */
    public String getMainImageUrl() {
        List<String> urls = getImageUrlList();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }
}
