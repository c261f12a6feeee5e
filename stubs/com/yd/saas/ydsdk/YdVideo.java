// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: requestRewardVideo() tells the listener it failed.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.base.interfaces.AdViewVideoListener;

public class YdVideo extends BaseAPI {
    private final Builder builder;

    private YdVideo(Builder builder) {
        this.builder = builder;
    }

    /** Tells the listener the request failed: no ad can be fetched. */
    public void requestRewardVideo() {
        final AdViewVideoListener l = builder.videoListener;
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

    @Override
    public void destroy() {
        builder.videoListener = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        AdViewVideoListener videoListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.videoListener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
