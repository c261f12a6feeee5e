// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Options of a show call.
package com.brilano.sdk.core.api;

public class ATShowConfig {
    private ATShowConfig(String scenarioId) {
    }

    public static class Builder {
        private String scenarioId;

        public Builder scenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(scenarioId);
        }
    }
}
