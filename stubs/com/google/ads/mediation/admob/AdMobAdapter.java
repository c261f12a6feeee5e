// Stand-in for the AdMob mediation adapter class of the Mobile Ads SDK (not served in a usable
// version): only its class names the network extras of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
