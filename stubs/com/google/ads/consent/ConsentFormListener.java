// Stand-in for the older Google Consent SDK (com.google.ads.consent, not served by any registry).
// The consent server is never reached: only onConsentFormError is called.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() { }
    public void onConsentFormOpened() { }
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) { }
    public void onConsentFormError(String reason) { }
}
