// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the one error every load ends with (a helper of this stand-in).
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;

public final class TradPlusErrors {
    private TradPlusErrors() {
    }

    public static TPAdError noFill() {
        return new TPAdError(TPAdError.NETWORK_NO_FILL, "no ad: the TradPlus SDK is not part of this build");
    }
}
