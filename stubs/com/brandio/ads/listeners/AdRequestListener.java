// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: only onNoAds is called.
package com.brandio.ads.listeners;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;

public interface AdRequestListener {
    void onAdReceived(Ad ad);

    void onNoAds(DIOError error);

    void onFailedToLoad(DIOError error);
}
