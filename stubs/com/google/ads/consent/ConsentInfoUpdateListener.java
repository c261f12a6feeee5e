// Stand-in for the older Google Consent SDK (com.google.ads.consent, not served by any registry).
// The consent server is never reached: only onFailedToUpdateConsentInfo is called.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
