/*
 * A feed ad controller that keeps an Activity and slot config and, on each loadAd, destroys any
 * earlier FeedManager and builds a new one. The caller's listener is put straight onto the
 * manager, with no adapter between them. Validation errors go to onFeedAdFailedToLoad only when a
 * listener is set; otherwise the load stops without a callback. The readiness check and the
 * win-price notices go to the current manager, and exceptions are reported through
 * upLoadCatchException instead of being thrown.
 */
package cn.evvitra.ad.total.mix.core.feed;

import android.app.Activity;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraLossReason;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.AdRequestValidator;
import cn.evvitra.ad.total.mix.core.FeedManager;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;

import java.lang.ref.WeakReference;

/**
 * feed流广告控制器，构建feed流广告，调用feed流广告加载
 */
public class EvvitraFeedAd {
    /**
     * Taken from the weak reference at construction and passed to both FeedManager and the
     * validator on each load.
     */
    private Activity activity;
    private WeakReference<Activity> contextWeakReference;
    private EvvitraSlotConfig evvitraSlotConfig;
    private FeedManager evvitraFeedManager;
    private EvvitraFeedListener evvitraFeedListener;

    /**
     * feed流广告控制器
     */
    public EvvitraFeedAd(Activity activity, EvvitraSlotConfig evvitraSlotConfig) {
        try {
            this.contextWeakReference = new WeakReference<Activity>(activity);
            this.activity = contextWeakReference.get();
            this.evvitraSlotConfig = evvitraSlotConfig;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 设置feed广告回调监听
     */
    public void setEvvitraFeedListener(EvvitraFeedListener feedListener) {
        // The listener is copied into the manager only inside loadAd, so setting it after a load
        // has started does not reach that running manager.
        evvitraFeedListener = feedListener;
    }

    /**
     * 释放资源
     */
    public void destroy() {
        try {
            if (evvitraFeedManager != null) {
                evvitraFeedManager.destroy();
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
     * 查询feed广告是否准备好
     */
    public boolean isAdReady() {
        // Returns false before the first load and when the manager throws.
        try {
            if (evvitraFeedManager == null) {
                return false;
            }
            return evvitraFeedManager.isReady();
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
            // Destroying the old manager keeps only one live request per instance.
            if (evvitraFeedManager != null) {
                evvitraFeedManager.destroy();
            }
            evvitraFeedManager = new FeedManager(activity, evvitraSlotConfig);
            try {
                evvitraFeedManager.feedListener = evvitraFeedListener;
                // Validation runs after the listener is assigned but before start, so an invalid
                // config never starts a request.
                EvvitraAdError evvitraAdError = AdRequestValidator.validate(activity, evvitraFeedManager.slotConfig);
                if (evvitraAdError != null) {
                    if (evvitraFeedListener != null) {
                        evvitraFeedListener.onFeedAdFailedToLoad(evvitraAdError);
                    }
                    return;
                }
                //启动
                evvitraFeedManager.start();
            } catch (Throwable e) {
                // An exception here is reported but does not reach the feed listener.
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
            // Does nothing before the first loadAd.
            if (evvitraFeedManager != null) {
                evvitraFeedManager.notifyWinPriceFailure(lossReason);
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
            if (evvitraFeedManager != null) {
                evvitraFeedManager.notifyWinPriceSuccess();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
