// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the base of a custom network adapter; this stand-in
// never creates one, so none is asked to load.
package com.tradplus.ads.base.adapter;

public abstract class TPBaseAdapter {
    /** Client-to-server bidding answer of an adapter. */
    public interface OnC2STokenListener {
    }
}
