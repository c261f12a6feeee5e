// Stand-in for the older Google Consent SDK (com.google.ads.consent, not served by any registry).
// The consent server is never reached: the status stays UNKNOWN.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
