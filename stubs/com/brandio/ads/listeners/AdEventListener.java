// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: no ad is shown, so none of these is called.
package com.brandio.ads.listeners;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;

public interface AdEventListener {
    void onShown(Ad ad);

    void onFailedToShow(Ad ad, DIOError error);

    void onClicked(Ad ad);

    void onClosed(Ad ad);

    void onAdCompleted(Ad ad);

    void onAdStarted(Ad ad);

    void onSoundToggle(boolean on);
}
