/*
 * Initialisation callback for the Vungle SDK that lets a native load continue whether
 * initialisation succeeds or fails. On success it first fetches a bid token for the placement
 * using adInfo's config. In both cases it submits a BidAuctionTask for the loader to its
 * taskRunner. The inner catch uploads a failed submit; the outer catch uploads any other
 * exception.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.manager.vungle.VungleInitialListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

/**
 * Vungle 初始化回调，无论成败都继续后续竞价流程
 */
public final class VungleInitResultListener implements VungleInitialListener {

    public final AdLoadState adInfo;

    public final LoadAdSourceManager loader;

    public VungleInitResultListener(LoadAdSourceManager loadAdSourceManager, AdLoadState adInfo) {
        loader = loadAdSourceManager;
        this.adInfo = adInfo;
    }

    @Override
    public final void onSuccess(String placement) {
        try {
            // If fetching the token throws, control jumps to the outer catch and no auction task
            // is submitted on this path.
            LoadAdSourceManager.initVungleBidToken(placement, adInfo.adConfig);
            LogEvvitra.e("EvvitraLoadAdSourceManager loadNative  vungle init onSuccess ");
            try {
                loader.taskRunner.submit(new BidAuctionTask(loader));
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onError(String error) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager loadNative vungle init onFail ");
            try {
                // A failed initialisation still starts the auction, just without a token fetch.
                loader.taskRunner.submit(new BidAuctionTask(loader));
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

}
