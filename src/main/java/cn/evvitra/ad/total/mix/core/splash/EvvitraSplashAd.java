/*
 * Wraps one splash ad slot: loadAd replaces any earlier SplashAdLoader with a fresh one, gives it
 * the chosen listener and config, checks the request with AdRequestValidator and starts loading.
 * showAd then hands the stored Activity and container to the loader's LoadAdSourceManager. The
 * three-argument showAd stores the adm token and installs a SplashListenerProxy, which
 * selectListener prefers on every later load, before loading. The win and loss notices and
 * isAdReady all act on the latest loader and do nothing useful before the first loadAd. Each
 * Throwable is caught and passed to EvvitraSDkManager.upLoadCatchException instead of reaching the
 * caller.
 */
package cn.evvitra.ad.total.mix.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraLossReason;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.AdRequestValidator;
import cn.evvitra.ad.total.mix.core.ConfigLoadListener;
import cn.evvitra.ad.total.mix.core.LoadAdSourceManager;
import cn.evvitra.ad.total.mix.core.RequestDispatcher;
import cn.evvitra.ad.total.mix.core.SplashAdLoader;
import cn.evvitra.ad.total.mix.core.SplashListenerProxy;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.load.listener.EvvitraLoadConfigListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class EvvitraSplashAd {
    private SplashAdLoader evvitraSplashManager;
    private WeakReference<Context> contextWeakReference;
    /**
     * A strong reference taken from the weak one in the constructor; loadAd passes this field to
     * every new loader and to the validator.
     */
    private Context context;
    private EvvitraSplashListener evvitraSplashListener;
    private EvvitraSlotConfig evvitraSlotConfig;
    private WeakReference<Activity> activityWeakReference;

    private EvvitraSplashListener mSplashListener;


    public EvvitraSplashAd(Context context, EvvitraSlotConfig evvitraSlotConfig) {
        try {
            contextWeakReference = new WeakReference<>(context);
            this.context = contextWeakReference.get();
            this.evvitraSlotConfig = evvitraSlotConfig;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * A proxy installed by showAd(activity, container, adm) takes precedence over the listener
     * given to setEvvitraSplashListener. mSplashListener is never reset, so once set it keeps
     * winning on every later load.
     */
    private EvvitraSplashListener selectListener() {
        return mSplashListener == null ? evvitraSplashListener : mSplashListener;
    }


    /**
     * Releases the current loader and clears both weak references. The loader field itself keeps
     * pointing at the released loader.
     */
    public void destroy() {
        try {
            if (evvitraSplashManager != null) {
                evvitraSplashManager.release();
            }
            if (contextWeakReference != null) {
                contextWeakReference.clear();
                contextWeakReference = null;
            }
            if (activityWeakReference != null) {
                activityWeakReference.clear();
                activityWeakReference = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Needs no loaded ad or instance state: each call makes a new random UUID and dispatches a
     * ConfigLoadListener that carries it together with the caller's listener.
     */
    public void getS2SSDKInfo(EvvitraLoadConfigListener evvitraLoadConfigListener) {
        String ideaId = UUID.randomUUID().toString();
        RequestDispatcher.dispatch(new ConfigLoadListener(evvitraLoadConfigListener, ideaId));
    }


    /**
     * Returns false before the first loadAd and whenever the loader throws, so a caller can poll
     * it safely at any time.
     */
    public boolean isAdReady() {
        try {
            if (evvitraSplashManager == null) {
                return false;
            }
            return evvitraSplashManager.isAdReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return false;
        }
    }

    public void loadAd() {
        try {
            // Only one loader is alive per instance: the previous one is released before the new
            // one replaces it.
            if (evvitraSplashManager != null) {
                evvitraSplashManager.release();
            }
            evvitraSplashManager = new SplashAdLoader(context, evvitraSlotConfig);
            // The listener is chosen once here and stored on the loader. A later
            // setEvvitraSplashListener call does not reach a loader that has already been created.
            EvvitraSplashListener finalEvvitraSplashListener = selectListener();
            try {
                evvitraSplashManager.evvitraSplashListener = finalEvvitraSplashListener;
                final EvvitraAdError evvitraAdError = AdRequestValidator.validate(context, evvitraSplashManager.evvitraSlotConfig);
                // A failed check is reported to the listener only as a load failure, and startLoad
                // is never reached.
                if (evvitraAdError != null) {
                    if (finalEvvitraSplashListener != null) {
                        finalEvvitraSplashListener.onSplashAdFailedToLoad(evvitraAdError);
                    }
                    return;
                }
                evvitraSplashManager.startLoad();
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public void notifyWinPriceFailure(EvvitraLossReason evvitraLossReason) {
        try {
            if (evvitraSplashManager != null) {//主要回传竞价失败
                evvitraSplashManager.notifyLoss(evvitraLossReason);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Like the loss notice, this silently does nothing when no load has been started yet.
     */
    public void notifyWinPriceSuccess() {
        try {
            if (evvitraSplashManager != null) {
                evvitraSplashManager.notifyWin();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Takes effect on the next loadAd, or on a show failure while no loader exists.
     */
    public void setEvvitraSplashListener(EvvitraSplashListener evvitraSplashListener) {
        this.evvitraSplashListener = evvitraSplashListener;
    }


    /**
     * Fails in one of two ways. If there is a loader and the activity is not null, but the loader
     * has no LoadAdSourceManager, it reports AD_NOT_READY to the listener stored on the loader. If
     * there is no loader or the activity is null, it reports AD_NOT_LOAD to the listener picked by
     * selectListener.
     */
    public void showAd(Activity activity, ViewGroup adContainer) {
        try {
            this.activityWeakReference = new WeakReference<>(activity);
            if (evvitraSplashManager != null && activityWeakReference.get() != null) {
                Activity showActivity = activityWeakReference.get();
                try {
                    LoadAdSourceManager loadAdSourceManager = evvitraSplashManager.loadAdSourceManager;
                    if (loadAdSourceManager != null) {
                        loadAdSourceManager.showAd(showActivity, adContainer);
                    } else {
                        EvvitraSplashListener managerListener = evvitraSplashManager.evvitraSplashListener;
                        if (managerListener != null) {
                            managerListener.onSplashAdShowFailure(new EvvitraAdError(EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorCode(), EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorMessage()));
                        }
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            } else {//未加载成功
                EvvitraSplashListener finalListener = selectListener();
                if (finalListener != null) {
                    finalListener.onSplashAdShowFailure(new EvvitraAdError(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(), EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage()));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The proxy wraps the listener set at this moment, so set the listener before this call.
     * Because mSplashListener stays set, every later loadAd on this instance also goes through
     * this proxy.
     */
    public void showAd(Activity activity, ViewGroup adContainer, String adm) {
        mSplashListener = new SplashListenerProxy(activity, adContainer, this, evvitraSplashListener);
        EvvitraSDkManager.getInstance().putS2sToken(5, adm);
        loadAd();
    }
}
