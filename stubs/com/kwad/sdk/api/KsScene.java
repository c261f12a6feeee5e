// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): the slot an ad is
// asked for.
package com.kwad.sdk.api;

public class KsScene {
    private KsScene(long posId) {
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
