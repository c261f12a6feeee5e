// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: the options of an ad.
package com.vungle.ads;

public class AdConfig {
    private int adOrientation;

    public void setAdOrientation(int orientation) {
        adOrientation = orientation;
    }

    public int getAdOrientation() {
        return adOrientation;
    }
}
