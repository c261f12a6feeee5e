// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: requestBanner() tells the listener it failed.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.base.interfaces.AdViewBannerListener;

public class YdBanner extends BaseAPI {
    private final Builder builder;

    private YdBanner(Builder builder) {
        this.builder = builder;
    }

    /** Tells the listener the request failed: no ad can be fetched. */
    public void requestBanner() {
        final AdViewBannerListener l = builder.bannerListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailed(YdError.noAd()));
    }

    /** Null: nothing was loaded. */
    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public void destroy() {
        builder.bannerListener = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private int expressWidth;
        private int expressHeight;
        AdViewBannerListener bannerListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setExpressWidth(int expressWidth) {
            this.expressWidth = expressWidth;
            return this;
        }

        public Builder setExpressHeight(int expressHeight) {
            this.expressHeight = expressHeight;
            return this;
        }

        public Builder setBannerListener(AdViewBannerListener listener) {
            this.bannerListener = listener;
            return this;
        }

        public YdBanner build() {
            return new YdBanner(this);
        }
    }
}
