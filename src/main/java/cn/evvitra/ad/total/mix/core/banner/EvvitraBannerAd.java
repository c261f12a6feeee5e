/*
 * A banner ad view that loads its ad through a BannerAdManager, placed in a FrameLayout that fills
 * its parent. The caller builds it with a context and slot config, can set a listener and the
 * close-button flag, and then calls loadAd. Alternatively, showAd first puts this view into a
 * container and stores an S2S token. Each load destroys the previous manager and builds a fresh
 * one, and load results go out through a BannerListenerAdapter that wraps this view. The readiness
 * check and the win-price notices go to the current manager and do nothing before the first load
 * or after destroy.
 */
package cn.evvitra.ad.total.mix.core.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraLossReason;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.AdRequestValidator;
import cn.evvitra.ad.total.mix.core.BannerAdManager;
import cn.evvitra.ad.total.mix.core.BannerListenerAdapter;
import cn.evvitra.ad.total.mix.core.RequestDispatcher;
import cn.evvitra.ad.total.mix.core.ConfigLoadListener;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.load.listener.EvvitraLoadConfigListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * banner广告控制器，构建banner广告，调用banner广告加载，展示
 */
public class EvvitraBannerAd extends FrameLayout {
    /**
     * Cleared and set to null by destroy; the context field below keeps the object taken from it
     * at construction, and loadAd uses that field.
     */
    private WeakReference<Context> contextWeakReference;
    private Context context;
    private EvvitraSlotConfig evvitraSlotConfig;
    private BannerAdManager evvitraBannerManager;//banner通用管理器


    /**
     * Copied into each new manager by loadAd, so changing it affects only the next load, not one
     * already running.
     */
    private boolean mHideCloseButton = false;
    public EvvitraBannerListener evvitraBannerListener;//对外回调监听

    /**
     * banner广告控制器
     */
    public EvvitraBannerAd(Context context, EvvitraSlotConfig evvitraSlotConfig) {
        super(context);
        try {
            this.contextWeakReference = new WeakReference<Context>(context);
            this.context = contextWeakReference.get();
            this.evvitraSlotConfig = evvitraSlotConfig;
            //设置布局大小占满
            FrameLayout.LayoutParams mFrameParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            // Fills the parent and centers the view; showAd replaces these params with its own
            // when it adds the view to a container.
            setLayoutParams(mFrameParams);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    /**
     * 释放资源
     */
    public void destroy() {
        // The manager is set to null so isAdReady returns false and the win-price calls do nothing
        // until the next loadAd; the context field is left as it is, so loadAd can still build a
        // new manager after destroy.
        try {
            if (evvitraBannerManager != null) {
                evvitraBannerManager.destroy();
                evvitraBannerManager = null;
            }
            if (contextWeakReference != null) {
                contextWeakReference.clear();
                contextWeakReference = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 获取S2S SDK信息
     */
    public void getS2SSDKInfo(EvvitraLoadConfigListener loadConfigListener) {
        // Each call gets a new random UUID and its own ConfigLoadListener; no banner state is read
        // or changed, so this works before or after any load.
        String uuid = UUID.randomUUID().toString();
        ConfigLoadListener configLoadListener = new ConfigLoadListener(loadConfigListener, uuid);
        RequestDispatcher.dispatch(configLoadListener);
    }


    /**
     * 设置banner广告隐藏关闭按钮
     */
    public void hideCloseButton(boolean hideCloseButton) {
        this.mHideCloseButton = hideCloseButton;
    }

    /**
     * 查询banner广告是否准备好
     */
    public boolean isAdReady() {
        // Returns false before the first load, after destroy, and when the manager throws.
        try {
            if (evvitraBannerManager == null) {
                return false;
            }
            return evvitraBannerManager.isReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return false;
        }
    }

    /**
     * 发起广告请求
     */
    public void loadAd() {
        try {
            // Destroying the old manager first keeps only one live request per view, so repeated
            // loadAd calls do not stack managers.
            if (evvitraBannerManager != null) {
                evvitraBannerManager.destroy();
            }
            evvitraBannerManager = new BannerAdManager(context, evvitraSlotConfig);
            //banner是否隐藏关闭按钮,设置到通用管理器
            evvitraBannerManager.autoRefresh = mHideCloseButton;
            BannerListenerAdapter bannerListenerAdapter = new BannerListenerAdapter(this);
            try {
                evvitraBannerManager.adListener = bannerListenerAdapter;
                // The adapter is attached before validation so that a validation error reaches the
                // caller through onAdLoadFailure, and start is then skipped.
                EvvitraAdError evvitraAdError = AdRequestValidator.validate(context, evvitraBannerManager.slotConfig);
                if (evvitraAdError != null) {
                    bannerListenerAdapter.onAdLoadFailure(evvitraAdError);
                    return;
                }
                //启动
                evvitraBannerManager.start();
            } catch (Throwable e) {
                // An exception after the manager is built is only reported here; the listener
                // hears nothing of it.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞胜失败时使用SDK回调此接口
     *
     * @param lossReason 竞败原因
     */
    public void notifyWinPriceFailure(EvvitraLossReason lossReason) {
        try {
            // Does nothing when no load has happened yet.
            if (evvitraBannerManager != null) {
                evvitraBannerManager.notifyWinPriceFailure(lossReason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞胜成功时使用SDK回调此接口
     */
    public void notifyWinPriceSuccess() {
        try {
            if (evvitraBannerManager != null) {
                evvitraBannerManager.notifyWinPriceSuccess();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    /**
     * 设置banner回调监听
     */
    public void setEvvitraBannerListener(EvvitraBannerListener evvitraBannerListener) {
        this.evvitraBannerListener = evvitraBannerListener;
    }


    /**
     * s2s程序化广告加载banner广告位容器中后，调用这个方法，进行banner广告数据请求
     */

    public void showAd(Context context, ViewGroup container, String appId) {
        // A null container stops here, so no load is started.
        if (container == null) {
            return;
        }
        if (container.getChildCount() > 0) {
            // Clears the container so this view is its only child; the new params give full width
            // and content height.
            container.removeAllViews();
        }
        ViewGroup.LayoutParams poster_params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        container.addView(this, poster_params);
        EvvitraSDkManager.getInstance().putS2sToken(1, appId);
        // The token is stored before loadAd, so the request starts with it in place.
        loadAd();
    }


}
