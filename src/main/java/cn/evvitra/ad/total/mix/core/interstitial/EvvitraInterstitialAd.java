/*
 * Wraps an interstitial ad slot for callers. loadAd builds an InterstitialManager from the stored
 * context and slot config, hands it the chosen listener, validates its request, and starts the
 * load only if validation passes. isAdReady, showAd and the win/loss reports all act on whichever
 * manager the latest loadAd created. When no manager exists yet, they return false, send an error
 * callback, or do nothing. The token variant of showAd stores a server token, installs a listener
 * proxy and then runs loadAd. Nearly every public method catches Throwable and reports it through
 * upLoadCatchException instead of letting it reach the caller.
 */
package cn.evvitra.ad.total.mix.core.interstitial;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraLossReason;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.AdManagerBase;
import cn.evvitra.ad.total.mix.core.AdRequestValidator;
import cn.evvitra.ad.total.mix.core.ConfigLoadListener;
import cn.evvitra.ad.total.mix.core.InterstitialListenerProxy;
import cn.evvitra.ad.total.mix.core.InterstitialManager;
import cn.evvitra.ad.total.mix.core.LoadAdSourceManager;
import cn.evvitra.ad.total.mix.core.RequestDispatcher;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.load.listener.EvvitraLoadConfigListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class EvvitraInterstitialAd {
    private WeakReference<Context> contextWeakReference;
    private InterstitialManager evvitraInterstitialManager;
    /**
     * Listener supplied by the caller through the setter; selectListener uses it only while
     * mInterstitialListener is null.
     */
    private EvvitraInterstitialListener evvitraInterstitialListener;
    /**
     * Strong reference read from the weak reference in the constructor; loadAd passes this one to
     * the manager and the validator.
     */
    private Context context;
    private EvvitraSlotConfig evvitraSlotConfig;
    /**
     * Set only by showAd(Activity, String) and never reset in this class, so once set it is always
     * the one selectListener returns.
     */
    private EvvitraInterstitialListener mInterstitialListener;
    /**
     * Replaced on each showAd(Activity) call and cleared by destroy.
     */
    private WeakReference<Activity> activityWeakReference;
    public EvvitraInterstitialAd(Context context, EvvitraSlotConfig evvitraSlotConfig) {
        try {
            contextWeakReference = new WeakReference<>(context);
            this.context = contextWeakReference.get();
            this.evvitraSlotConfig = evvitraSlotConfig;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The proxy set by the token variant of showAd wins over the listener from
     * setEvvitraInterstitialListener, and stays in effect for every later load.
     */
    private EvvitraInterstitialListener selectListener() {
        return (mInterstitialListener == null) ? evvitraInterstitialListener : mInterstitialListener;
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        try {
            // Tears down the current manager first, then drops both weak references; the manager
            // field itself is left pointing at the destroyed manager.
            if (evvitraInterstitialManager != null) {
                evvitraInterstitialManager.destroy();
            }
            if (contextWeakReference != null){
                contextWeakReference.clear();
                contextWeakReference = null;
            }
            if (activityWeakReference != null){
                activityWeakReference.clear();
                activityWeakReference = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告请求的SDK信息
     * @param evvitraLoadConfigListener 广告请求参数
     */
    public void getS2SSDKInfo(EvvitraLoadConfigListener evvitraLoadConfigListener) {
        // Each call gets a new random UUID to tag this config request; there is no try/catch here,
        // so anything dispatch throws reaches the caller.
        String token = UUID.randomUUID().toString();
        RequestDispatcher.dispatch(new ConfigLoadListener(evvitraLoadConfigListener,token));
    }

    /**
     * 广告是否准备好
     * @return true 准备好
     */
    public boolean isAdReady() {
        try {
            AdManagerBase adManagerBase = evvitraInterstitialManager;
            // Before the first loadAd there is no manager, so the answer is false; a throwing
            // readiness check also yields false.
            if (adManagerBase == null){
                return false;
            }else{
                return adManagerBase.isAdReady();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return false;
        }
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        try {
            // Each call replaces the previous manager, so later isAdReady, showAd and win/loss
            // calls only see the most recent load.
            evvitraInterstitialManager = new InterstitialManager(this.context, this.evvitraSlotConfig);
            InterstitialManager manager = evvitraInterstitialManager;
            EvvitraInterstitialListener listener = selectListener();
            try {
                // Attached before validation and loading so the manager already holds it when
                // loadAd starts; the one-argument showAd later reads this same listener back from
                // the manager.
                manager.interstitialListener = listener;
                // 校验请求参数，不通过时直接回调加载失败
                EvvitraAdError error = AdRequestValidator.validate(this.context, manager.adRequest);
                // A validation error goes only to the listener and manager.loadAd is skipped, yet
                // the new manager still replaces the old one.
                if (error != null) {
                    if (listener != null) {
                        listener.onInterstitialAdFailedToLoad(error);
                    }
                } else {
                    manager.loadAd();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞胜/竞败上报
     * @param evvitraLossReason 竞价上报
     */
    public void notifyWinPriceFailure(EvvitraLossReason evvitraLossReason) {
        try {
            // Does nothing before the first loadAd, since there is no manager to report to.
            if (evvitraInterstitialManager != null){
                evvitraInterstitialManager.notifyLossReason(evvitraLossReason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 竞胜上报
     */
    public void notifyWinPriceSuccess() {
        try {
            // Like the loss report, silently skipped when no load has happened.
            if (evvitraInterstitialManager != null){
                evvitraInterstitialManager.notifyWinPrice();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    public void setEvvitraInterstitialListener(EvvitraInterstitialListener evvitraInterstitialListener) {
        this.evvitraInterstitialListener = evvitraInterstitialListener;
    }

    /**
     * 展示广告
     * @param activity 需要传入activity 上下文的activity 对象
     */
    public void showAd(Activity activity) {
        try {
            // The weak reference is read straight back while the parameter still holds the
            // activity, so showActivity is the activity passed in.
            activityWeakReference = new WeakReference<>(activity);
            if (evvitraInterstitialManager != null) {
                InterstitialManager manager = evvitraInterstitialManager;
                Activity showActivity = activityWeakReference.get();
                try {
                    LoadAdSourceManager adSourceManager = manager.adSourceManager;
                    // Without an ad source on the manager nothing can be shown, so the listener
                    // stored on the manager in loadAd receives AD_NOT_READY_ERROR.
                    if (adSourceManager != null) {
                        adSourceManager.showAd(showActivity);
                    } else {
                        EvvitraInterstitialListener managerListener = manager.interstitialListener;
                        if (managerListener != null) {
                            managerListener.onInterstitialAdShowFailure(new EvvitraAdError(EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorCode(),EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorMessage()));
                        }
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            } else {
                // No loadAd has run yet, so there is no manager listener; selectListener picks the
                // proxy or the caller's listener to receive AD_NOT_LOAD_ERROR.
                EvvitraInterstitialListener listener = selectListener();
                if (listener != null){
                    listener.onInterstitialAdShowFailure(new EvvitraAdError(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage()));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 使用服务端下发的 token 加载广告
     * @param activity activity 上下文的activity 对象
     * @param s2sToken 服务端请求SDK 的token 由服务端参数传递
     */
    public void showAd(Activity activity, String s2sToken) {
        // The proxy wraps whatever listener is set at this moment, so setEvvitraInterstitialListener
        // must be called first.
        mInterstitialListener = new InterstitialListenerProxy(activity, this,evvitraInterstitialListener);
        // The token is stored in the SDK manager before loadAd runs, so it is set before the new
        // manager is built and asked to load.
        EvvitraSDkManager.getInstance().putS2sToken(4, s2sToken);
        // Because loadAd calls selectListener, the proxy just created becomes the listener handed
        // to the new manager.
        loadAd();
    }
}
