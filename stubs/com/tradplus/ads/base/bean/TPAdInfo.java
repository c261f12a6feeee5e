// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: the description of a loaded ad; none is ever made.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceId;
    public String ecpm;
}
