// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: see BaseAdListener.
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
}
