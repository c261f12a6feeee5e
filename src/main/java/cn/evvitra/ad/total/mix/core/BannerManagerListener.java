/*
 * Sits between an ad source and a BannerAdManager and forwards each ad event to whatever
 * AdCallback the manager holds in its listener field. That field is read fresh on every event, so
 * a replaced listener takes effect on the next event. Load success and load failure first call
 * finishLoad on the manager, so its load state is settled before the downstream callback runs.
 * Show failure, close, exposure and click only log and forward. Each handler logs through
 * LogEvvitra and reports any Throwable to EvvitraSDkManager instead of throwing.
 */
package cn.evvitra.ad.total.mix.core;

import android.view.View;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * 接口数据回调
 */
public final class BannerManagerListener extends AdCallback {

    /**
     * The owner whose listener receives the forwarded events and whose finishLoad runs when
     * loading completes. If it is null, every handler hits a NullPointerException, which is caught
     * and reported.
     */
    public final BannerAdManager manager;

    public BannerManagerListener(BannerAdManager manager) {
        this.manager = manager;
    }


    /**
     * 请求失败
     *
     * @param evvitraAdError 错误
     */
    @Override
    public final void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        try {
            // The load is finished before forwarding, so the manager's state is updated even when
            // no listener is set or the listener throws.
            manager.finishLoad();
            LogEvvitra.e("EvvitraBannerManager onAdLoadFailure  isFinished=");
            // Copied to a local variable so the null check and the call use the same reference.
            AdCallback listener = manager.listener;
            if (listener != null) {
                listener.onAdLoadFailure(evvitraAdError);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 显示失败
     *
     * @param evvitraAdError 错误
     */
    @Override
    public final void onAdShowFailure(EvvitraAdError evvitraAdError) {
        try {
            // Unlike the two load outcomes, show failure leaves the manager's load state untouched
            // and only forwards the error.
            LogEvvitra.e("EvvitraBannerManager onAdShowFailure  isFinished=");
            AdCallback listener = manager.listener;
            if (listener != null) {
                listener.onAdShowFailure(evvitraAdError);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 接口加载成功
     */
    @Override
    public final void onAdLoaded(View view, double price) {
        try {
            // As with failure, finishLoad runs before the listener, so the manager is marked done
            // whether or not anyone is listening.
            manager.finishLoad();
            LogEvvitra.e("EvvitraBannerManager onAdLoaded price=" + price + " isFinished=");
            AdCallback listener = manager.listener;
            if (listener != null) {
                // The view and price are passed on exactly as received, including a null view.
                listener.onAdLoaded(view, price);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public final void onAdClose() {
        try {
            LogEvvitra.e("EvvitraBannerManager onAdClose");
            AdCallback listener = manager.listener;
            if (listener != null) {
                listener.onAdClose();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告曝光回调
     */
    @Override
    public final void onAdExposure() {
        try {
            LogEvvitra.e("EvvitraBannerManager onAdExposure");
            AdCallback listener = manager.listener;
            if (listener != null) {
                listener.onAdExposure();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告点击回调
     */
    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e("EvvitraBannerManager onAdClick");
            AdCallback listener = manager.listener;
            if (listener != null) {
                listener.onAdClick();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }
}
