// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: requestAd() tells the listener there are no ads.
package com.brandio.ads.request;

import android.os.Handler;
import android.os.Looper;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.ErrorCode;
import com.brandio.ads.listeners.AdRequestListener;

public class AdRequest {
    private final String placementId;
    private AdRequestListener listener;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        final AdRequestListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(
                () -> l.onNoAds(new DIOError(ErrorCode.NoFill, "no ads: the Display.io SDK is not part of this build")));
    }

    public static class Builder {
        private final String placementId;

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        public AdRequest build() {
            return new AdRequest(placementId);
        }
    }
}
