// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served by any
// registry). The consent server is never reached: the parameters of an update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters(Builder b) {
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
