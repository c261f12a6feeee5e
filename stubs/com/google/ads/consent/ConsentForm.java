// Stand-in for the older Google Consent SDK (com.google.ads.consent, not served by any registry).
// The consent server is never reached: load() ends in onConsentFormError
// and show() has nothing to show.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    public void load() {
        final ConsentFormListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onConsentFormError("consent form not available"));
    }

    public void show() {
    }

    public boolean isShowing() {
        return false;
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
