/*
 * Loads a splash ad for one slot and reports load failures to a listener until the loader is
 * released.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.Context;

import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.splash.EvvitraSplashListener;

/**
 * Loader for splash slots.
 * <p>
 * Builds the ad config from the slot config, delegates loading to
 * {@link LoadAdSourceManager#loadSplash}, and forwards load failures to the
 * caller via {@link EvvitraSplashListener}.
 * </p>
 */
public final class SplashAdLoader extends AdManagerBase {
    /**
     * Set by the caller. Failures reach it only while it is non-null, so after release they are
     * dropped silently.
     */
    public EvvitraSplashListener splashListener;

    public SplashAdLoader(Context context, EvvitraSlotConfig adRequest) {
        super(context);
        // Built once here and reused by every later loadAd call.
        this.adConfig = AdRequestFactory.create(adRequest, 5);
    }

    @Override
    public final void loadAd(PlacementBean bean) {
        try {
            // Each call builds a new manager for the given placement and keeps it so release can
            // destroy it. Errors while building or starting the load are only reported, never
            // passed to the listener.
            this.loadAdSourceManager = new LoadAdSourceManager(this.context, this.adConfig, bean);
            this.loadAdSourceManager.loadSplash(new SplashCallback(this));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void release() {
        // The parent release runs first, then the manager is destroyed and the listener cleared.
        super.release();
        try {
            if (this.loadAdSourceManager != null) {
                this.loadAdSourceManager.destroy();
            }

            if (this.splashListener != null) {
                this.splashListener = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdFailed(EvvitraAdError error) {
        if (this.splashListener != null) {
            this.splashListener.onSplashAdFailedToLoad(error);
        }
    }
}
