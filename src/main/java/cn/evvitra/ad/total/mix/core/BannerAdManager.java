/*
 * Manages one banner ad request. The constructor builds an ad request from a slot config, and each
 * loadAd call discards any earlier load manager before starting a new banner load. That load
 * reports back through a BannerManagerListener wrapping this manager. Failures reach the
 * registered AdCallback through notifyLoadFailure, and every method here reports a thrown
 * exception to the SDK manager instead of letting it escape.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.Context;

import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;

public final class BannerAdManager extends AdManagerBase {

    public AdCallback listener;
    /**
     * Passed to loadBanner on each load, so changing it takes effect only on the next loadAd call.
     */
    public boolean autoRefresh;

    public BannerAdManager(Context context, EvvitraSlotConfig evvitraSlotConfig) {
        super(context);
        try {
            // If creation throws, adRequest is not assigned here and the exception is only
            // reported.
            this.adRequest = AdRequestFactory.create(evvitraSlotConfig, 1);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void notifyLoadFailure(EvvitraAdError evvitraAdError) {
        try {
            if (listener != null) {
                listener.onLoadFailure(evvitraAdError);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void destroy() {
        try {
            super.destroy();
            if (listener != null) {
                listener = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void loadAd(PlacementBean placementBean) {
        try {
            // Any previous load manager is destroyed and cleared before a new one is made, so each
            // call starts from a fresh LoadAdSourceManager.
            if (loadManager != null) {
                loadManager.destroy();
                loadManager = null;
            }
            // With no context the load fails at once with the context-is-null error code and
            // message, and no load manager is created.
            if (context == null) {
                LogEvvitra.e("EvvitraBannerManager onAdLoadFailure  isFinished=");
                listener.onLoadFailure(new EvvitraAdError(EvvitraAdBaseError.LOAD_AD_CONTEXT_IS_NULL.getErrorCode(), EvvitraAdBaseError.LOAD_AD_CONTEXT_IS_NULL.getErrorMessage()));
                return;
            }
            loadManager = new LoadAdSourceManager(context, adRequest, placementBean);
            loadManager.loadBanner(autoRefresh, new BannerManagerListener(this));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

}
