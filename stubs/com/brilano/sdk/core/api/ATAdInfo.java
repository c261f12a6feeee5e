// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Facts about a shown ad; no ad is ever shown by this stand-in.
package com.brilano.sdk.core.api;

public class ATAdInfo {
    private String adsourceId;

    public String getAdsourceId() {
        return adsourceId;
    }
}
