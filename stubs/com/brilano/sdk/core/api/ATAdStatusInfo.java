// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Whether an ad is ready; no ad is ever loaded by this stand-in.
package com.brilano.sdk.core.api;

public class ATAdStatusInfo {
    public boolean isReady() {
        return false;
    }

    public ATAdInfo getATTopAdInfo() {
        return null;
    }
}
