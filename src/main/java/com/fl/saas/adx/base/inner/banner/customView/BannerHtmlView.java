/*
 * Builds a banner ad view from an inflated layout whose only dynamic content is a media view,
 * placed in a container sized to the width and height given at construction. The title,
 * description and call-to-action setters ignore their input and return this so chained calls still
 * work, while getCATView and loadIcon return null. Callers supply the media through setMediaView
 * and attach getAdView.
 */
package com.fl.saas.adx.base.inner.banner.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fl.saas.ResultCallback;
import com.fl.saas.R;
import com.fl.saas.adx.base.inner.InnerNativeCustomView;
import com.fl.saas.adx.util.ViewHelper;

public class BannerHtmlView implements InnerNativeCustomView {
    private final Context mContext;
    private final View adView;
    /**
     * Copied straight into LayoutParams, so these are pixel sizes or the MATCH_PARENT/WRAP_CONTENT
     * constants.
     */
    private final int width, height;
    private final FrameLayout mediaContainer;

    public BannerHtmlView(Context context, int width, int height) {
        mContext = context;
        this.width = width;
        this.height = height;
        adView = ViewHelper.inflate(context, R.layout.fl_adx_banner_html);
        mediaContainer = adView.findViewById(R.id.fl_adx_banner_media_container);
    }

    @Override
    public InnerNativeCustomView setTitle(String title) {
        return this;
    }

    @Override
    public InnerNativeCustomView setDes(String des) {
        return this;
    }

    @Override
    public InnerNativeCustomView setCAT(String cat) {
        return this;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public InnerNativeCustomView setMediaView(View mediaView, @Nullable Drawable shakeDrawable) {
        // The container is resized even when mediaView is null.
        ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        mediaContainer.setLayoutParams(params);
        if (mediaView != null) {
            mediaContainer.addView(mediaView, ViewHelper.getMatchParent());
        }
        return this;
    }

    @Override
    public View getCATView() {
        // Callers must handle null, since this banner exposes no call-to-action view.
        return null;
    }

    @Override
    public ResultCallback loadIcon() {
        return null;
    }
}
