/*
 * Loads a Vungle banner for a position once the shared Vungle initialization succeeds, and turns
 * the banner's callbacks into base adapter events. handle starts the initialization, and only a
 * TRUE result calls requestAd. requestAd picks the size, builds the BannerAd, attaches the
 * listener and loads. The loaded banner view is passed on through onLoadedEvent. destroy finishes
 * the ad, detaches its listener and drops the reference.
 */
package com.yd.saas.vungle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.yd.saas.base.adapter.AdViewBannerAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.base.builder.InnerBannerBuilder;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.vungle.config.VungleManagerHolder;
import com.yd.spi.SPI;

@SPI(AdapterAPI.class)
@Advertiser(keyClass = BannerAd.class, value = 303)
public class VungleBannerAdapter extends AdViewBannerAdapter {
    private static final String TAG = CommConstant.getClassTag("Vungle", VungleBannerAdapter.class);
    /**
     * Set in requestAd, read in onAdLoaded to get the banner view, and cleared in destroy.
     */
    private BannerAd bannerAd;

    /**
     * 根据横幅类型选择Vungle广告尺寸
     */
    private void requestAd(Activity activity) {
        // SMALL maps to BANNER_SHORT, LARGE to VUNGLE_MREC and LEADERBOARD to BANNER_LEADERBOARD.
        // Any other type, null included, keeps the default BANNER.
        InnerBannerBuilder.BannerType bannerType = getBannerType(InnerBannerBuilder.BannerAdvertisers.VUNGLE);
        BannerAdSize vungleBannerAdSize = BannerAdSize.BANNER;
        if (bannerType == InnerBannerBuilder.BannerType.SMALL) {
            vungleBannerAdSize = BannerAdSize.BANNER_SHORT;
        } else if (bannerType == InnerBannerBuilder.BannerType.LARGE) {
            vungleBannerAdSize = BannerAdSize.VUNGLE_MREC;
        } else if (bannerType == InnerBannerBuilder.BannerType.LEADERBOARD) {
            vungleBannerAdSize = BannerAdSize.BANNER_LEADERBOARD;
        }
        bannerAd = new BannerAd(activity, getPosId(), vungleBannerAdSize);
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                LogcatUtil.d(TAG, "onAdFailedToLoad, " + vungleError.getMessage());
                // A load failure reports through onAdFailed, while a failure to play after loading
                // uses disposeError.
                onAdFailed(YdError.create(vungleError.getCode(), vungleError.getMessage()));
            }

            @Override
            public void onAdEnd(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdEnd");
                // The end of the banner is reported as a close.
                onClosedEvent();
            }

            @Override
            public void onAdStart(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdStart");
            }

            @Override
            public void onAdImpression(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdImpression");
                onShowEvent();
            }

            @Override
            public void onAdLoaded(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdLoaded");
                // If destroy has already cleared bannerAd, this reports an error instead of
                // reading the view from a null reference.
                if (bannerAd == null) {
                    LogcatUtil.d(TAG, "onAdLoaded but VungleBannerAd is empty");
                    disposeError(YdError.create("onAdLoaded but VungleBannerAd is empty"));
                    return;
                }
                onLoadedEvent(bannerAd.getBannerView());
            }

            @Override
            public void onAdClicked(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdClicked");
                onClickedEvent();
            }

            @Override
            public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                LogcatUtil.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                LogcatUtil.d(TAG, "onAdFailedToPlay, " + adError.getMessage());
                disposeError(YdError.create(adError.getCode(), adError.getMessage()));
            }

        });
        bannerAd.load(null);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerAd != null) {
            // The ad is finished and its listener detached before the field is cleared. After
            // that, bannerAd stays null until another requestAd runs.
            bannerAd.finishAd();
            bannerAd.setAdListener(null);
            bannerAd = null;
        }
    }

    @Override
    public void handle(final Activity activity) {
        VungleManagerHolder.getInstance().init(getContext(),getAppId(), b -> {
            // The comparison with Boolean.TRUE is by reference, so only the canonical TRUE
            // instance starts the request. Any other value, null included, goes to the failure
            // branch.
            if (b == Boolean.TRUE) {
                requestAd(activity);
            } else {
                LogcatUtil.d(TAG, "Vungle is init failed");
                disposeError(YdError.create("Vungle is init failed"));
            }
        });
    }
}
