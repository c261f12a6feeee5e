// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the parts of a self-rendered native ad.
package com.tradplus.ads.base.adapter.nativead;

public class TPNativeAdView {
}
