// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Told of revenue from a shown ad; no ad is ever shown by this stand-in.
package com.brilano.sdk.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
