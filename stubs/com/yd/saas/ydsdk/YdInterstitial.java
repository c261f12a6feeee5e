// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: requestInterstitial() tells the listener it failed.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;

public class YdInterstitial extends BaseAPI {
    private final Builder builder;

    private YdInterstitial(Builder builder) {
        this.builder = builder;
    }

    /** Tells the listener the request failed: no ad can be fetched. */
    public void requestInterstitial() {
        final AdViewInterstitialListener l = builder.interstitialListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdFailed(YdError.noAd()));
    }

    /** Null: nothing was loaded. */
    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show(android.app.Activity activity) {
    }

    @Override
    public void destroy() {
        builder.interstitialListener = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private int width;
        private int height;
        AdViewInterstitialListener interstitialListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.interstitialListener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
