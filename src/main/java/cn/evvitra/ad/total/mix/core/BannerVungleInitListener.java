/*
 * Resumes a banner load once the Vungle SDK reports how its initialization went. Both outcomes end
 * in the same manager.loader.loadBanner call, using the stored flag and callback and a new
 * BannerBidCallback. On success the bid token is first handed to
 * LoadAdSourceManager.initVungleBidToken together with loadState's token holder. On failure the
 * load goes ahead without that step. Any Throwable is passed to EvvitraSDkManager's exception
 * upload instead of reaching whoever invoked the listener.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.manager.vungle.VungleInitialListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

/**
 * banner vungle 初始化监听
 */
public final class BannerVungleInitListener implements VungleInitialListener {
    public final LoadAdSourceManager manager;
    public final AdLoadState loadState;
    public final boolean loadFlag;
    /**
     * Declared as AdCallback but filled from a BannerManagerListener, so that listener type must
     * be assignable to AdCallback.
     */
    public final AdCallback callback;

    public BannerVungleInitListener(LoadAdSourceManager newManager, AdLoadState param, boolean flag, BannerManagerListener requestArgs) {
        manager = newManager;
        loadState = param;
        loadFlag = flag;
        callback = requestArgs;
    }

    /**
     * vungle 初始化失败
     */
    @Override
    public final void onError(String message) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager loadBanner vungle init onFail ");
            try {
                // An initialization failure does not cancel the banner: the load still runs, just
                // without a stored bid token.
                manager.loader.loadBanner(loadFlag, callback, new BannerBidCallback(manager));
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * vungle 初始化成功
     */
    @Override
    public final void onSuccess(String bidToken) {
        try {
            // The token is stored before loadBanner starts, and the log and load happen only if
            // this call does not throw.
            LoadAdSourceManager.initVungleBidToken(bidToken, loadState.tokenHolder);
            LogEvvitra.e("EvvitraLoadAdSourceManager loadBanner  vungle init onSuccess ");
            try {
                manager.loader.loadBanner(loadFlag, callback, new BannerBidCallback(manager));
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
