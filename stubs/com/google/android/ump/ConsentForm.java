// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served by any
// registry). The consent server is never reached: no form is ever loaded, so none is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
