// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// A loaded native ad. ATNative never loads one with this stand-in, so none is ever made.
package com.brilano.sdk.nativead.api;

import android.view.View;

import com.brilano.sdk.core.api.ATAdRevenueListener;

public abstract class NativeAd {
    public abstract void setAdRevenueListener(ATAdRevenueListener listener);

    public abstract void setNativeEventListener(ATNativeEventExListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract boolean isNativeExpress();

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void renderAdContainer(ATNativeView view, View selfRenderView);

    public abstract void prepare(ATNativeView view, ATNativePrepareInfo prepareInfo);

    public abstract void destory();
}
