/*
 * Wraps a Vungle InterstitialAd as a bid-driven splash ad. loadAd builds a fresh InterstitialAd
 * for the configured slot, loads it with the bid markup it is given, and forwards the Vungle
 * callbacks to the EvvitraBiddingListener set through setEvvitraSplashListener. The isAdReady flag
 * is cleared at the start of every load and set only in onAdLoaded, and showAd plays only while
 * that flag holds and Vungle's canPlayAd agrees. The listener must be set before loadAd, because
 * config errors and load results go to whatever listener is present at that moment and are dropped
 * when it is null.
 */
package cn.evvitra.ad.total.mix.ad.manager.vungle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.evvitra.ad.total.mix.base.EvvitraAdBase;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

/**
 * @description: 融合开屏
 **/
public class EvvitraVungleBidSplashAd implements EvvitraAdBase {
    private Context context;
    //广告配置类
    private EvvitraAdapterADConfig evvitraAdapterADConfig;
    /**
     * Current Vungle ad, replaced on every loadAd after the old instance's listener is detached;
     * it stays non-null after destroy.
     */
    private InterstitialAd mAppOpenAd;
    /**
     * Set true only by onAdLoaded and reset to false when loadAd starts; readiness also requires
     * mAppOpenAd to be non-null, as checked in isAdReady().
     */
    private boolean isAdReady;
    private EvvitraBiddingListener evvitraBiddingListener;

    /**
     * 构造函数
     *
     * @param context
     * @param params
     */
    public EvvitraVungleBidSplashAd(Context context, EvvitraAdapterADConfig params) {
        // The constructor only stores and logs; nothing is requested until loadAd is called.
        this.context = context;
        this.evvitraAdapterADConfig = params;
        if (evvitraAdapterADConfig != null) {
            try {
                LogEvvitra.e("EvvitraVungleSplashAd SlotID=" + params.getSlotID());
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        try {
            LogEvvitra.e("EvvitraVungleSplashAd destroy");
            // The Vungle listener is detached first so pending SDK callbacks stop reaching this
            // object; the bidding listener is then cleared so any callback still running finds it
            // null.
            if (mAppOpenAd != null) {
                mAppOpenAd.setAdListener(null);
            }
            setEvvitraSplashListener(null);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 是否准备好
     * 广告ready表示广告已成功加载并准备显示。如果广告未加载或已显示或不可用，则尝试显示广告可能无效。
     */
    @Override
    public boolean isAdReady() {
        boolean isReady = false;
        try {
            // Both conditions are needed: while a load is pending, mAppOpenAd is already non-null
            // but the flag is false, so this returns false until onAdLoaded runs.
            isReady = isAdReady && (null != mAppOpenAd);
            LogEvvitra.e("EvvitraVungleSplashAd isAdReady " + isAdReady + " (null != mAppOpenAd)= " + (null != mAppOpenAd));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return isReady;
    }

    /**
     * 加载广告
     */
    public void loadAd(final String admReal, final double bidPrice) {
        try {
            LogEvvitra.e("EvvitraVungleSplashAd loadAd ");
            // Cleared before validation so a rejected or still-pending reload never reports the
            // previous ad as ready.
            isAdReady = false;
            if (evvitraAdapterADConfig == null) {
                LogEvvitra.e("EvvitraVungleSplashAd loadAd: evvitraAdapterADConfig is null");
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdLoadFailure(EvvitraAdBaseError.AD_CONFIG_IS_NULL.getErrorCode(), EvvitraAdBaseError.AD_CONFIG_IS_NULL.getErrorMessage());
                }
                return;
            }
            if (TextUtils.isEmpty(evvitraAdapterADConfig.getSlotID())) {
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdLoadFailure(EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorMessage());
                }
                return;
            }

            LogEvvitra.e("EvvitraVungleSplashAd loadAd SlotID=" + evvitraAdapterADConfig.getSlotID());
            // Detaching the old ad stops its late callbacks from setting isAdReady or notifying
            // the bidding listener for an ad that has been replaced.
            if (mAppOpenAd != null) {
                mAppOpenAd.setAdListener(null);
            }
            mAppOpenAd = new InterstitialAd(context, evvitraAdapterADConfig.getSlotID(), new AdConfig());
            mAppOpenAd.setAdListener(new InterstitialAdListener() {

                /**
                 * 广告加载失败时调用
                 */
                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    try {
                        LogEvvitra.e("EvvitraVungleSplashAd onError: " + vungleError
                                + ", " + vungleError.getErrorMessage());
                        if (evvitraBiddingListener != null) {
                            evvitraBiddingListener.onAdLoadFailure(vungleError.getCode(), vungleError.getErrorMessage());
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * 广告已成功加载并可以播放时调用
                 */
                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    try {
                        //广告加载好调用
                        isAdReady = true;
                        // The listener always receives the price passed to loadAd, captured by
                        // this closure, rather than a price read from the loaded ad.
                        LogEvvitra.e("EvvitraVungleSplashAd onAdLoaded() mAppOpenAd = ["
                                + String.valueOf(mAppOpenAd) + "] ,bidPrice= " + bidPrice);
                        if (evvitraBiddingListener != null) {
                            evvitraBiddingListener.onAdLoaded(null, bidPrice, 0, null, "VG");
                            // Render success is reported right after load success, because this
                            // adapter has no separate render step.
                            evvitraBiddingListener.onAdRenderSuccess();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                /**
                 * BaseAd无法播放时调用
                 */
                @Override
                public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    LogEvvitra.e("EvvitraVungleSplashAd onAdFailedToPlay");
                    if (evvitraBiddingListener != null) {
                        evvitraBiddingListener.onAdPlayFailure(vungleError.getCode(), vungleError.getErrorMessage());
                    }
                }

                /**
                 * BaseAd开始播放时调用
                 */
                @Override
                public void onAdStart(@NonNull BaseAd baseAd) {
                    LogEvvitra.e("EvvitraVungleSplashAd onAdStart");
                    if (evvitraBiddingListener != null) {
                        evvitraBiddingListener.onAdVideoStart();
                    }
                }

                /**
                 * BaseAd已完成播放时调用
                 */
                @Override
                public void onAdEnd(@NonNull BaseAd baseAd) {
                    LogEvvitra.e("EvvitraVungleSplashAd onAdEnd");
                    if (evvitraBiddingListener != null) {
                        // Vungle's end-of-play event is what the bidding listener receives as the
                        // close event.
                        evvitraBiddingListener.onAdClose();
                    }
                }

                /**
                 * 系统发起的操作使BaseAd与应用程序不再交互时调用，即（将应用程序置于后台）
                 */
                @Override
                public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                    // Only logged; leaving the application is not forwarded to the bidding
                    // listener.
                    LogEvvitra.e("EvvitraVungleSplashAd onAdLeftApplication");
                }

                /**
                 * 当用户与广告交互时调用
                 */
                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    LogEvvitra.e("EvvitraVungleSplashAd onAdClicked");
                    if (evvitraBiddingListener != null) {
                        evvitraBiddingListener.onAdClick();
                    }
                }

                /**
                 * 测量引擎记录广告展示时调用
                 */
                @Override
                public void onAdImpression(@NonNull BaseAd baseAd) {
                    LogEvvitra.e("EvvitraVungleSplashAd onAdImpression");
                    if (evvitraBiddingListener != null) {
                        evvitraBiddingListener.onAdExposure();
                    }
                }
            });
            // The result arrives asynchronously through onAdLoaded or onAdFailedToLoad above, so
            // the listener must be set before this call to hear it.
            mAppOpenAd.load(admReal);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 设置广告加载和展示回调监听类
     *
     * @param evvitraSplashListener 广告回调的监听类，实现广告回调的监听类
     */
    public void setEvvitraSplashListener(EvvitraBiddingListener evvitraSplashListener) {
        this.evvitraBiddingListener = evvitraSplashListener;
    }

    /**
     * 展示广告
     *
     * @param activity Activity，支持activity。
     */
    public void showAd(Activity activity) {
        try {
            LogEvvitra.e("EvvitraVungleSplashAd show ");
            //没有准备ok
            if (!isAdReady()) {
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdShowFailure(EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorCode(), EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorMessage());
                }
                return;
            }
            // Even when the flag is set, Vungle's own canPlayAd check can refuse; that case is
            // reported as a show failure with code 10020 instead of AD_NOT_READY_ERROR.
            if (mAppOpenAd != null && mAppOpenAd.canPlayAd()) {
                mAppOpenAd.play(activity);
            } else {
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdShowFailure(10020, "appOpenAd is null");
                }
                LogEvvitra.e("EvvitraVungleSplashAd mAppOpenAd is null");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
