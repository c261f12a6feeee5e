// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: the no-fill error every load ends with
// (a helper of this stand-in).
package com.google.android.gms.ads;

public final class AdsNoFill {
    private AdsNoFill() {
    }

    public static LoadAdError error() {
        return LoadAdError.noFill();
    }
}
