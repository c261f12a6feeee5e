// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: an error as adapters report it.
package com.tradplus.ads.base.common;

public class TPError {
    public TPError() {
    }
}
