// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: how a custom adapter reports what its ad does.
package com.tradplus.ads.base.adapter;

public interface TPShowAdapterListener {
}
