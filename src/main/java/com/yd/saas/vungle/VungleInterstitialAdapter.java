/*
 * Loads and shows a Vungle interstitial for a position. handle waits for the shared Vungle
 * initialization, and only a TRUE result calls requestAd. requestAd builds an InterstitialAd with
 * a default AdConfig, attaches a listener that forwards clicks, impressions, the end, loads and
 * failures to base events, and starts the load. showInterstitial plays the ad only when it exists
 * and the SDK reports it playable; otherwise the call does nothing.
 */
package com.yd.saas.vungle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;
import com.yd.saas.base.adapter.AdViewInterstitialAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.vungle.config.VungleManagerHolder;
import com.yd.spi.SPI;

@SPI(AdapterAPI.class)
@Advertiser(keyClass = InterstitialAd.class, value = 303)
public class VungleInterstitialAdapter extends AdViewInterstitialAdapter {
    private static final String TAG = CommConstant.getClassTag("Vungle", VungleInterstitialAdapter.class);
    /**
     * Kept after loading so showInterstitial can play it; destroy keeps it when the ad is cached.
     */
    private InterstitialAd mInterstitialAd;

    private void requestAd(Activity activity) {
        AdConfig adConfig = new AdConfig();
        mInterstitialAd = new InterstitialAd(activity, getPosId(), adConfig);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdClicked");
                onClickedEvent();
            }

            @Override
            public void onAdEnd(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdEnd");
                // The end of playback is reported as a close.
                onClosedEvent();
            }

            @Override
            public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                LogcatUtil.d(TAG, "onAdFailedToLoad, " + vungleError.getMessage());
                // A load failure goes through onAdFailed, while a failure to play an ad that has
                // loaded goes through disposeError.
                onAdFailed(YdError.create(vungleError.getCode(), vungleError.getMessage()));
            }

            @Override
            public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                LogcatUtil.d(TAG, "onAdFailedToPlay, " + vungleError.getMessage());
                disposeError(YdError.create(vungleError.getCode(), vungleError.getMessage()));
            }

            @Override
            public void onAdImpression(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdImpression");
                onShowEvent();
            }

            @Override
            public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdLoaded");
                // No view is passed on, and the ad stays in mInterstitialAd until it is shown.
                onLoadedEvent();
            }

            @Override
            public void onAdStart(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdStart");
            }
        });
        mInterstitialAd.load(null);
    }

    @Override
    public void showInterstitial(Activity activity) {
        // A call made before loading finishes, or after destroy has dropped a non-cached ad, skips
        // playback without any event.
        if (mInterstitialAd != null && mInterstitialAd.canPlayAd()) {
            mInterstitialAd.play(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached ad keeps its reference so it can still be shown later; a non-cached ad is
        // dereferenced here.
        if (!isCache()) {
            mInterstitialAd = null;
        }
    }

    @Override
    public void handle(Activity activity) {
        VungleManagerHolder.getInstance().init(getContext(), getAppId(), b -> {
            // Only Boolean.TRUE starts the request. False or null reports the init failure through
            // disposeError.
            if (b == Boolean.TRUE) {
                requestAd(activity);
            } else {
                LogcatUtil.d(TAG, "Vungle is init failed");
                disposeError(YdError.create("Vungle is init failed"));
            }
        });

    }
}
