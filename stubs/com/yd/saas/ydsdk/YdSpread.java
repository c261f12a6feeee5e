// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: requestSpread() tells the listener it failed.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yd.saas.base.interfaces.SpreadLoadListener;

import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.base.interfaces.AdViewSpreadListener;

public class YdSpread extends BaseAPI {
    private final Builder builder;

    private YdSpread(Builder builder) {
        this.builder = builder;
    }

    /** Tells the listener the request failed: no ad can be fetched. */
    public void requestSpread() {
        final AdViewSpreadListener l = builder.spreadListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailed(YdError.noAd()));
    }

    /** Null: nothing was loaded. */
    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public void destroy() {
        builder.spreadListener = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private ViewGroup container;
        private SpreadLoadListener spreadLoadListener;
        AdViewSpreadListener spreadListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener spreadLoadListener) {
            this.spreadLoadListener = spreadLoadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.spreadListener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
