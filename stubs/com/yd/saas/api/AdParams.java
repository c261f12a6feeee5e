// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: the parameters of a native ad request.
package com.yd.saas.api;

public class AdParams {
    private final String key;
    private final int expressWidth;
    private final int expressHeight;

    private AdParams(Builder b) {
        key = b.key;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private final String key;
        private int expressWidth;
        private int expressHeight;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setExpressWidth(int width) {
            expressWidth = width;
            return this;
        }

        public Builder setExpressHeight(int height) {
            expressHeight = height;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
