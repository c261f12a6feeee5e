// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: an ad as a request hands it over; none ever is.
package com.brandio.ads.ads;

import android.app.Activity;

import com.brandio.ads.listeners.AdEventListener;

public abstract class Ad {
    public abstract String getPlacementId();

    public abstract String getRequestId();

    public abstract double getEcpm();

    public abstract boolean isLoaded();

    public abstract void setEventListener(AdEventListener listener);

    public abstract void showAd(Activity activity);

    public abstract void close();
}
