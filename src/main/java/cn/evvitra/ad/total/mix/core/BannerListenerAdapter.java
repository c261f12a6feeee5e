/*
 * Relays banner ad events to the listener stored on an EvvitraBannerAd and manages the banner's
 * child views. When an ad loads, its view is moved into the container. When the ad closes, the
 * container is emptied and destroyed. Show failures are ignored. Every other handler catches any
 * Throwable and reports it through EvvitraSDkManager, so nothing propagates to the caller.
 */
package cn.evvitra.ad.total.mix.core;

import android.view.View;

import cn.evvitra.ad.total.mix.ad.view.ViewUtils;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.banner.EvvitraBannerAd;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * Banner广告监听器
 */
public final class BannerListenerAdapter extends AdCallback {

    /**
     * The banner container whose listener field is read afresh on each event. A null listener only
     * drops the notification; close and load still act on the views.
     */
    public final EvvitraBannerAd bannerAd;

    public BannerListenerAdapter(EvvitraBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    /**
     * 曝光
     */
    @Override
    public final void onAdExposure() {
        try {
            if (bannerAd.evvitraBannerListener != null) {
                bannerAd.evvitraBannerListener.onBannerAdImpression();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Banner加载失败
     * @param error 错误
     */
    @Override
    public final void onAdLoadFailure(EvvitraAdError error) {
        try {
            if (bannerAd.evvitraBannerListener != null) {
                bannerAd.evvitraBannerListener.onBannerAdFailedToLoad(error);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 显示失败，不做处理
     */
    @Override
    public final void onAdShowFailure(EvvitraAdError error) {}

    /**
     * 点击
     */
    @Override
    public final void onAdClick() {
        try {
            if (bannerAd.evvitraBannerListener != null) {
                bannerAd.evvitraBannerListener.onBannerAdClicked();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public final void onAdClose() {
        try {
            if (bannerAd.evvitraBannerListener != null) {
                bannerAd.evvitraBannerListener.onBannerAdClosed();
            }
            // Views are cleared and the banner destroyed only after the listener has been told, so
            // the banner is still intact while onBannerAdClosed runs.
            bannerAd.removeAllViews();
            bannerAd.destroy();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 填充成功广告
     * @param view 广告View
     */
    @Override
    public final void onAdLoaded(View view,double price) {
        try {
            if (view != null) {
                // Old children are removed first, so the container holds only the newest ad.
                bannerAd.removeAllViews();
                // The view is detached from any previous parent because Android throws
                // IllegalStateException when adding a view that already has one.
                ViewUtils.removeFromParent(view);
                bannerAd.addView(view);
            }
            // The listener is notified even when view is null, and the price is passed through
            // unchanged.
            if (bannerAd.evvitraBannerListener != null) {
                bannerAd.evvitraBannerListener.onBannerAdLoaded(price);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

}
