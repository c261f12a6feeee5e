/*
 * Continues a splash ad load after the ad network's initialization finishes. On success it first
 * stores the bid token against the adapter config. Success and error both then call the source
 * loader's loadSplash with the same callback and a new SplashSourceListener for the loader, so the
 * load goes ahead even when initialization fails.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.ad.manager.vungle.VungleInitialListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

/**
 * Vungle 初始化回调
 */
public final class VungleInitListener implements VungleInitialListener {
    public final LoadAdSourceManager loader;
    public final AdLoadState config;
    public final AdCallback callback;

    /**
     * The field is typed AdCallback, but this constructor accepts only a SplashAdCallback, so
     * loadSplash always receives a splash callback.
     */
    public VungleInitListener(LoadAdSourceManager loader, AdLoadState config, SplashAdCallback callback) {
        this.loader = loader;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String bidToken) {
        try {
            // If storing the token throws, the outer catch reports it and the splash load below is
            // skipped.
            LoadAdSourceManager.initVungleBidToken(bidToken, config.adapterConfig);
            LogEvvitra.e("EvvitraLoadAdSourceManager loadSplash  vungle init onSuccess ");
            //初始化成功 下一步加载
            try {
                this.loader.sourceLoader.loadSplash(callback, new SplashSourceListener(this.loader));
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onError(String error) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager loadSplash vungle init onFail ");
            try {
                this.loader.sourceLoader.loadSplash(callback, new SplashSourceListener(this.loader));
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
