// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: a request and the network extras it carries.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static class Builder {
        private final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
