// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: a loaded native ad; none is ever handed out.
package com.yd.saas.api.mixNative;

import android.view.View;

public interface NativeAd {
    NativeMaterial getAdMaterial();

    boolean isNativeExpress();

    void setNativeEventListener(NativeEventListener listener);

    void prepare(NativePrepareInfo info);

    void renderAdContainer(NativeAdView container, View selfRenderView);

    double getECPM();

    void destroy();
}
