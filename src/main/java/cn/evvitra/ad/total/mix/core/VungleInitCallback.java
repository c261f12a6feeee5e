/*
 * Continues an interstitial load once Vungle initialization finishes. It starts the same
 * source-loader load whether init succeeds or fails; on success it first stores the returned token
 * against the placement's ad source.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.manager.vungle.VungleInitialListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

/**
 * Vungle SDK initialization listener used while loading an interstitial.
 * <p>
 * On success, hands the returned value to {@link LoadAdSourceManager#initVungleBidToken};
 * on success and on failure alike, continues loading the interstitial.
 * </p>
 */
public final class VungleInitCallback implements VungleInitialListener {
    public final LoadAdSourceManager interstitialLoader;
    /**
     * Only its adSourceBean is used, as the target of the token.
     */
    public final AdLoadState placement;
    public final AdCallback adRequest;

    public VungleInitCallback(LoadAdSourceManager loadAdSourceManager,
                              AdLoadState placementBean, InterstitialAdCallback evvitraSlotConfig) {
        this.interstitialLoader = loadAdSourceManager;
        this.placement = placementBean;
        this.adRequest = evvitraSlotConfig;
    }

    @Override
    public void onSuccess(String token) {
        try {
            // Both steps share one try, so if storing the token throws, the load is skipped and
            // the error is only reported.
            LoadAdSourceManager.initVungleBidToken(token, placement.adSourceBean);
            LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial  vungle init onSuccess ");
            // A fresh InterstitialBidCallback bound to the same LoadAdSourceManager receives the
            // load result.
            interstitialLoader.sourceLoader.loadInterstitial(adRequest, new InterstitialBidCallback(interstitialLoader));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The error code is only ignored; loading goes ahead without the token step.
     */
    @Override
    public void onError(String errorCode) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial vungle init onFail ");
            interstitialLoader.sourceLoader.loadInterstitial(adRequest, new InterstitialBidCallback(interstitialLoader));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
