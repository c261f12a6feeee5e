// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: of these callbacks only onAdFailedToLoad is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(LoadAdError error) { }
    public void onAdOpened() { }
    public void onAdClosed() { }
    public void onAdClicked() { }
}
