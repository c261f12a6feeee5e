// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the base of a native ad wrapping one network's ad object.
package com.yd.saas.base.innterNative;

import android.content.Context;
import android.view.View;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.config.exception.YdError;

public abstract class BaseLoadNativeAd<T> implements NativeAd {
    private final Context context;
    private final NativeLoadListener loadListener;
    private NativeEventListener eventListener;
    private T nativeAd;
    private NativeMaterial material;
    private double ecpm;

    protected BaseLoadNativeAd(Context context, NativeLoadListener loadListener) {
        this.context = context;
        this.loadListener = loadListener;
    }

    public Context getContext() { return context; }
    public T getNativeAd() { return nativeAd; }
    public void setECPM(double ecpm) { this.ecpm = ecpm; }
    @Override public double getECPM() { return ecpm; }

    /** Called when the network hands over its ad. */
    protected void handleAd(T ad) {
        nativeAd = ad;
        init(ad);
        material = createNativeMaterial(ad);
        if (loadListener != null) loadListener.onNativeAdLoaded(this);
    }

    public abstract void init(T ad);

    public abstract NativeMaterial createNativeMaterial(T ad);

    public abstract void render(T ad, NativePrepareInfo info);

    @Override public NativeMaterial getAdMaterial() { return material; }
    @Override public void setNativeEventListener(NativeEventListener listener) { eventListener = listener; }
    @Override public void prepare(NativePrepareInfo info) { if (nativeAd != null) render(nativeAd, info); }
    @Override public void renderAdContainer(NativeAdView container, View selfRenderView) { }
    @Override public void destroy() { eventListener = null; }

    protected void onAdImpressedEvent() { }
    protected void onAdClickedEvent() { }
    protected void onAdVideoStartEvent() { }
    protected void onAdVideoEndEvent() { }
    protected void onAdClosedEvent() { }

    protected void onAdFailedEvent(YdError error) {
        if (loadListener != null) loadListener.onAdFailed(error);
    }
}
