// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: the options of an ad (the defaults are used).
package com.vungle.ads;

public class AdConfig {
}
