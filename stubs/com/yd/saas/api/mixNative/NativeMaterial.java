// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: the parts of a native ad; none is ever loaded.
package com.yd.saas.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface NativeMaterial {
    String getTitle();

    String getDescription();

    String getCallToAction();

    String getMainImageUrl();

    List<String> getImageUrlList();

    Bitmap getAdLogo();

    String getAdLogoUrl();

    View getAdMediaView();

    int getAdType();
}
