// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): what every ad
// object (banner, splash, interstitial, reward video) offers. None ever loads.
package com.yd.saas.base.base;

import com.yd.saas.ydsdk.AdInfo;

public abstract class BaseAPI {
    /** The loaded ad's description; null, as nothing loads. */
    public abstract AdInfo getAdInfo();

    public abstract void destroy();
}
