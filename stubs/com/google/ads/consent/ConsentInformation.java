// Stand-in for the older Google Consent SDK (com.google.ads.consent, not served by any registry).
// The consent server is never reached: an update fails, and as the user's location
// is not known it counts as "in the EEA or unknown".
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(
                () -> listener.onFailedToUpdateConsentInfo("consent server not reachable"));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
