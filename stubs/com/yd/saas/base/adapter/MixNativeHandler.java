// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the base of mixed-native handlers. No SDK ever runs one.
package com.yd.saas.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.config.exception.YdError;

public abstract class MixNativeHandler implements MixNativeAPI, NativeLoadListener {
    private Activity activity;
    private String posId;
    private String appId;
    private NativeLoadListener loadListener;

    public void setup(Activity activity, String appId, String posId, NativeLoadListener loadListener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.loadListener = loadListener;
    }

    public Context getContext() { return activity == null ? null : activity.getApplicationContext(); }
    public Activity getActivity() { return activity; }
    public String getPosId() { return posId; }
    public String getAppId() { return appId; }
    protected NativeLoadListener getLoadListener() { return loadListener; }

    public abstract void init();

    public abstract void handle();

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (loadListener != null) loadListener.onNativeAdLoaded(nativeAd);
    }

    @Override
    public void onAdFailed(YdError error) {
        if (loadListener != null) loadListener.onAdFailed(error);
    }
}
