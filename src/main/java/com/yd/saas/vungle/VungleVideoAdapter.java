/*
 * Loads and shows a Vungle rewarded video for a position. handle waits for the shared Vungle
 * initialization, and only a TRUE result calls requestAd. requestAd builds a RewardedAd with a
 * default AdConfig, attaches the listener and loads. The listener forwards clicks, impressions,
 * the end, loads, failures and the reward to base events. showRewardVideo plays the ad only when
 * it exists and canPlayAd is true.
 */
package com.yd.saas.vungle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;
import com.yd.saas.base.adapter.AdViewVideoAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.vungle.config.VungleManagerHolder;
import com.yd.spi.SPI;

@SPI(AdapterAPI.class)
@Advertiser(keyClass = RewardedAd.class, value = 303)
public class VungleVideoAdapter extends AdViewVideoAdapter {
    private static final String TAG = CommConstant.getClassTag("Vungle", VungleVideoAdapter.class);
    /**
     * Kept after loading for showRewardVideo; destroy keeps it only when the ad is cached.
     */
    private RewardedAd mRewardedAd;

    private void requestAd(Activity activity) {
        AdConfig adConfig = new AdConfig();
        mRewardedAd = new RewardedAd(activity, getPosId(), adConfig);
        mRewardedAd.setAdListener(new RewardedAdListener() {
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
                // A load failure goes through onAdFailed, while a failure to play a loaded ad goes
                // through disposeError.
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
                onLoadedEvent();
            }

            @Override
            public void onAdRewarded(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdRewarded");
                // The reward is raised as its own event, apart from the close raised in onAdEnd,
                // so the order in which Vungle calls back decides which comes first.
                onRewardEvent();
            }

            @Override
            public void onAdStart(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdStart");
            }
        });
        mRewardedAd.load(null);
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Without a loaded, playable ad the call does nothing, and no event is raised.
        if (mRewardedAd != null && mRewardedAd.canPlayAd()) {
            mRewardedAd.play(activity);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup always runs first; the cache check below only decides whether the
        // loaded ad stays reachable for a later showRewardVideo.
        super.destroy();
        if (!isCache()) { //如果不是预缓存广告，释放广告
            mRewardedAd = null;
        }
    }

    @Override
    public void handle(Activity activity) {
        VungleManagerHolder.getInstance().init(getContext(), getAppId(), b -> {
            // The Boolean.TRUE reference check means false or null reports an init failure through
            // disposeError and no load is made.
            if (b == Boolean.TRUE) {
                requestAd(activity);
            } else {
                LogcatUtil.d(TAG, "Vungle is init failed");
                disposeError(YdError.create("Vungle is init failed"));
            }
        });
    }
}
