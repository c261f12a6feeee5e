/*
 * Loads one ad placement by running a bidding source (bidAdSource) and a waterfall source
 * (fixAdManage) side by side, then shows whichever ad ends up in adCacheData. Each load method
 * first rejects an empty config by calling the caller's onAdLoadFailure. It then stores the
 * caller's listener in a shared field, starts the bid load, and starts the waterfall load right
 * after it, so both can be in flight together. If the bid source carries a complete sourcesBeanVg,
 * the bid load waits until VungleBidManage init reports back to a per-format listener. Each show
 * method submits the cached load state's trigger event before asking the cached adapter to
 * display. Throwables are caught and passed to EvvitraSDkManager.upLoadCatchException, so callers
 * never see an exception.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.total.mix.ad.manager.vungle.VungleBidManage;
import cn.evvitra.ad.total.mix.base.bean.PlacementBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

import java.util.Objects;

/**
 * 广告源管理器，负责加载与展示
 *
 */
public final class LoadAdSourceManager extends BaseLoadAdSource {

    /**
     * Both constructors pass everything to BaseLoadAdSource, which sets up the context, the bid
     * source, the waterfall source and the cache that these methods read.
     */
    public LoadAdSourceManager(Activity activity, AdLoadListener2 bean, PlacementBean sourcesBean) {
        super(activity, bean, sourcesBean);
    }
    public LoadAdSourceManager(Context context, AdLoadListener2 bean, PlacementBean sourcesBean) {
        super(context, bean, sourcesBean);
    }


    /**
     * 加载原生
     *
     * @param nativeAdListenerProxy 监听
     */
    public final void loadNative(NativeAdListenerProxy nativeAdListenerProxy) {
        try {
            // With neither bid nor waterfall entries configured, the caller gets
            // AD_AD_CONFIG_EMPTY at once. No listener is stored and neither source is started.
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                nativeAdListenerProxy.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            LogEvvitra.e("EvvitraLoadAdSourceManager loadNative  evvitraBidAdSource=" + this.bidAdSource);
            // Native is the only format that wraps its listener, in NativeLoadCallback bound to
            // this manager, instead of storing the caller's object directly as bidResultListener.
            this.bidResultListener = new NativeLoadCallback(this, nativeAdListenerProxy);
            if (null != this.bidAdSource) {
                // The deferred-init branch below is taken only when sourcesBeanVg, its sourcesBean
                // and that bean's config are all non-null. If any one of them is null, the bid
                // source loads straight away.
                AdLoadState sourcesBeanVg = this.bidAdSource.sourcesBeanVg;
                LogEvvitra.e("EvvitraLoadAdSourceManager loadNative  getSourcesBeanVg()= " + sourcesBeanVg);
                //如果是vungle
                if (null != sourcesBeanVg && null != sourcesBeanVg.sourcesBean && null != sourcesBeanVg.sourcesBean.getConfig()) {
                    // In this branch loadNative is not called here. VungleInitResultListener gets
                    // this manager and sourcesBeanVg and continues the bid load once init reports
                    // back.
                    VungleBidManage.getInstance().init(context, sourcesBeanVg.sourcesBean.getConfig().getApp_id(), new VungleInitResultListener(this, sourcesBeanVg));
                } else {
                    // The inner try keeps a throw from the bid source from skipping the waterfall
                    // load below. The outer catch would otherwise swallow the rest of the method.
                    try {
                        this.bidAdSource.loadNative(new BidAdSourceListener(this));
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            }
            // The waterfall starts right after the bid request, whether the bid path loaded
            // directly, deferred to init, or threw. Its results come back through
            // NativeFixCallback to this manager.
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager isLoadNativeWaterfall  evvitraFixAdManage=" + this.fixAdManage);
                if (null != this.fixAdManage) {
                    this.fixAdManage.loadNative(new NativeFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            // The outer catch also covers a throw from the listener's own onAdLoadFailure in the
            // empty-config case.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 加载插屏
     *
     * @param interstitialCallback 监听
     */
    public final void loadInterstitial(AdSlotConfig interstitialCallback) {
        try {
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                interstitialCallback.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            // The AdSlotConfig passed in doubles as the result listener, so the same object is
            // stored here and passed to both sources.
            this.bidResultListener = interstitialCallback;
            LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial  evvitraBidAdSource=" + this.bidAdSource);
            if (null != this.bidAdSource) {
                AdLoadState sourcesBeanVg = this.bidAdSource.sourcesBeanVg;
                LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial  getSourcesBeanVg()= " + sourcesBeanVg);
                //如果是vungle
                if (null != sourcesBeanVg && null != sourcesBeanVg.sourcesBean && null != sourcesBeanVg.sourcesBean.getConfig()) {
                    // VungleInitCallback also receives interstitialCallback, so the deferred bid
                    // load can reach the same listener that was stored in bidResultListener.
                    VungleBidManage.getInstance().init(context, sourcesBeanVg.sourcesBean.getConfig().getApp_id(), new VungleInitCallback(this, sourcesBeanVg, interstitialCallback));
                } else {
                    try {
                        // This call gets two objects: the caller's config and listener, and an
                        // InterstitialBidCallback that sends bid results back to this manager.
                        this.bidAdSource.loadInterstitial(interstitialCallback, new InterstitialBidCallback(this));
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            }
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitialWaterfall  evvitraFixAdManage= " + this.fixAdManage);
                if (null != this.fixAdManage) {
                    // The waterfall gets the same interstitialCallback but its own
                    // InterstitialFixCallback, so this manager can tell waterfall results from bid
                    // results.
                    fixAdManage.loadInterstitial(interstitialCallback, new InterstitialFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 信息流
     *
     * @param feedCallback 监听
     */
    public final void loadFeed(FeedCallback feedCallback) {
        try {
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                feedCallback.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            // Feed stores its callback in the same bidResultListener field as native,
            // interstitial, banner and splash. Each of these calls replaces whatever listener an
            // earlier load left there.
            this.bidResultListener = feedCallback;
            LogEvvitra.e("EvvitraLoadAdSourceManager loadFeed  evvitraBidAdSource=" + this.bidAdSource);
            if (null != this.bidAdSource) {
                // Feed has no sourcesBeanVg branch. A throw from this call is reported, and the
                // waterfall load below still starts.
                try {
                    this.bidAdSource.loadFeed(feedCallback, new FeedBidCallback(this));
                } catch (Throwable throwable) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                }
            }
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager isLoadFeedWaterfall  evvitraFixAdManage=" + this.fixAdManage);
                if (null != this.fixAdManage) {
                    this.fixAdManage.loadFeed(feedCallback, new FeedFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 加载横幅
     *
     * @param autoRefresh 是否自动刷新
     * @param bannerCall  监听
     */
    public final void loadBanner(boolean autoRefresh, BannerManagerListener bannerCall) {
        try {
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                bannerCall.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            // bannerCall becomes the listener, and autoRefresh is passed unchanged to both paths
            // below.
            this.bidResultListener = bannerCall;
            LogEvvitra.e("EvvitraLoadAdSourceManager loadBanner  evvitraBidAdSource= " + this.bidAdSource);
            if (null != this.bidAdSource) {
                AdLoadState sourcesBeanVg = this.bidAdSource.sourcesBeanVg;
                LogEvvitra.e("EvvitraLoadAdSourceManager loadBanner  getSourcesBeanVg()= " + sourcesBeanVg);
                //如果是vungle
                if (null != sourcesBeanVg && null != sourcesBeanVg.sourcesBean && null != sourcesBeanVg.sourcesBean.getConfig()) {
                    // BannerVungleInitListener keeps autoRefresh and bannerCall, so the deferred
                    // bid load uses the same refresh flag and listener as a direct load would.
                    VungleBidManage.getInstance().init(context, sourcesBeanVg.sourcesBean.getConfig().getApp_id(), new BannerVungleInitListener(this, sourcesBeanVg, autoRefresh, bannerCall));
                } else {
                    try {
                        this.bidAdSource.loadBanner(autoRefresh, bannerCall, new BannerBidCallback(this));
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            }
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager isLoadBannerWaterfall  evvitraFixAdManage=" + this.fixAdManage);
                if (null != this.fixAdManage) {
                    // The waterfall receives the same autoRefresh flag as the bid path, so both
                    // sources load with one refresh setting.
                    this.fixAdManage.loadBanner(autoRefresh, bannerCall, new BannerFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 加载splash
     *
     * @param splashCallback 监听
     */
    public final void loadSplash(SplashCallback splashCallback) {
        try {
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                splashCallback.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            // Splash follows the same pattern: the callback is stored, the bid path either loads
            // or waits for init, and the waterfall starts in any case.
            this.bidResultListener = splashCallback;
            LogEvvitra.e("EvvitraLoadAdSourceManager loadSplash  evvitraBidAdSource= " + this.bidAdSource);
            if (null != this.bidAdSource) {
                AdLoadState sourcesBeanVg = this.bidAdSource.sourcesBeanVg;
                LogEvvitra.e("EvvitraLoadAdSourceManager loadSplash  getSourcesBeanVg()= " + sourcesBeanVg);
                //如果是vungle
                if (null != sourcesBeanVg && null != sourcesBeanVg.sourcesBean && null != sourcesBeanVg.sourcesBean.getConfig()) {
                    // VungleInitListener carries splashCallback, so the splash load that continues
                    // after init reports to the caller's callback.
                    VungleBidManage.getInstance().init(context, sourcesBeanVg.sourcesBean.getConfig().getApp_id(), new VungleInitListener(this, sourcesBeanVg, splashCallback));
                } else {
                    try {
                        this.bidAdSource.loadSplash(splashCallback, new SplashBidCallback(this));
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            }
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager isLoadSplashWaterfall  evvitraFixAdManage=" + this.fixAdManage);
                if (null != this.fixAdManage) {
                    this.fixAdManage.loadSplash(splashCallback, new SplashFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * 激励视频
     *
     * @param rewardVideoCallback 监听
     */
    public final void loadRewardVideo(RewardVideoCallback rewardVideoCallback) {
        try {
            if (isConfigEmpty()) {
                LogEvvitra.e("EvvitraLoadAdSourceManager bidSize is empty  and waterfallSize is empty");
                rewardVideoCallback.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_AD_CONFIG_EMPTY.getErrorMessage()));
                return;
            }
            // Reward video uses its own field, bidRewardResultListener, so this assignment leaves
            // the listener stored by the other formats untouched.
            this.bidRewardResultListener = rewardVideoCallback;
            LogEvvitra.e("EvvitraLoadAdSourceManager loadRewardVideo  evvitraBidAdSource=" + this.bidAdSource);
            if (null != this.bidAdSource) {
                AdLoadState sourcesBeanVg = this.bidAdSource.sourcesBeanVg;
                LogEvvitra.e("EvvitraLoadAdSourceManager loadRewardVideo  getSourcesBeanVg()= " + sourcesBeanVg);
                //如果是vungle
                if (null != sourcesBeanVg && null != sourcesBeanVg.sourcesBean && null != sourcesBeanVg.sourcesBean.getConfig()) {
                    // RewardVideoVungleCallback holds rewardVideoCallback and sourcesBeanVg, so it
                    // can continue the reward load once init reports back.
                    VungleBidManage.getInstance().init(context, sourcesBeanVg.sourcesBean.getConfig().getApp_id(), new RewardVideoVungleCallback(this, sourcesBeanVg, rewardVideoCallback));
                } else {
                    try {
                        this.bidAdSource.loadRewardVideo(rewardVideoCallback, new RewardVideoBidCallback(this));
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }
            }
            try {
                LogEvvitra.e("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  evvitraFixAdManage=" + this.fixAdManage);
                if (null != this.fixAdManage) {
                    // RewardVideoFixCallback routes waterfall reward results back to this manager,
                    // separately from RewardVideoBidCallback on the bid path.
                    this.fixAdManage.loadRewardVideo(rewardVideoCallback, new RewardVideoFixCallback(this));
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展示激励
     *
     * @param activity Activity
     */
    public final void showRewardVideo(Activity activity) {
        try {
            // The branch depends on the cached load state's platform. With platform "VG", the
            // trigger is submitted whether or not an adapter exists. On the other path, nothing is
            // submitted unless an adapter is cached.
            if (adCacheData.loadState != null && Objects.equals(adCacheData.loadState.platform, "VG")) {
                LogEvvitra.e("EvvitraLoadAdSourceManager showRewardVideo vungle.... ");
                if (adCacheData.loadState != null) {
                    // The trigger event is submitted before showRewardVideoAD is called, so it is
                    // recorded ahead of the show request.
                    EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                }
                if (adCacheData.adapter != null) {
                    adCacheData.adapter.showRewardVideoAD(activity);
                }
            } else {
                if (null != adCacheData && null != adCacheData.adapter) {
                    if (adCacheData.loadState != null) {
                        EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                    }
                    LogEvvitra.e("EvvitraLoadAdSourceManager showRewardVideo evvitra..... ");
                    adCacheData.adapter.showRewardVideoAD(activity);
                } else {
                    // If nothing is cached, the call only logs. The caller receives no callback,
                    // so it needs its own way to notice that no ad was shown.
                    LogEvvitra.e("showRewardVideo ad is not load");
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展开插屏
     *
     * @param activity Activity
     */
    public final void showInterstitial(Activity activity) {
        try {
            // Same two-branch rule as showRewardVideo: with platform "VG", the trigger is
            // submitted first and the adapter is shown only if it is present.
            if (adCacheData.loadState != null && Objects.equals(adCacheData.loadState.platform, "VG")) {
                LogEvvitra.e("EvvitraLoadAdSourceManager showInterstitial vungle ");
                if (adCacheData.loadState != null) {
                    EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                }
                if (adCacheData.adapter != null) {
                    adCacheData.adapter.showInterstitialAD(activity);
                }
            } else {
                if (null != adCacheData && null != adCacheData.adapter) {
                    if (adCacheData.loadState != null) {
                        LogEvvitra.e("EvvitraLoadAdSourceManager showInterstitial evvitra ");
                        EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                    }
                    // On this path the adapter is asked to show even when loadState is null. In
                    // that case no trigger event is submitted.
                    adCacheData.adapter.showInterstitialAD(activity);
                } else {
                    LogEvvitra.e("showInterstitial ad is not load");
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展开splash
     *
     * @param activity  Activity
     * @param viewGroup ViewGroup
     */
    public final void showSplash(Activity activity, ViewGroup viewGroup) {
        try {
            LogEvvitra.e("showSplash (null != baseAdAdapterCacheData)=" + (adCacheData != null) + " (null != viewGroup)=" + (viewGroup != null));
            // In the "VG" branch the viewGroup is passed to the adapter whatever its value. Only
            // the other branch checks it for null.
            if (adCacheData.loadState != null && Objects.equals(adCacheData.loadState.platform, "VG")) {
                LogEvvitra.e("EvvitraLoadAdSourceManager showSplash vungle..... ");
                if (adCacheData.loadState != null) {
                    EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                }
                if (adCacheData.adapter != null) {
                    adCacheData.adapter.showSplashAD(activity, viewGroup);
                }
            } else {
                if (null != adCacheData && null != adCacheData.adapter) {
                    if (adCacheData.loadState != null) {
                        EvvitraADEventManager.submitTrigger(adCacheData.loadState.trigger);
                    }
                    // 显示splash
                    if (null != viewGroup) {
                        adCacheData.adapter.showSplashAD(activity, viewGroup);
                    }
                    LogEvvitra.e("EvvitraLoadAdSourceManager showRewardVideo evvitra..... ");
                } else {
                    LogEvvitra.e("showSplash ad is not load");
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
    /**
     * This static helper writes the token and a fixed publisher id into the given config. A null
     * config leaves nothing changed and logs nothing.
     */
    public static void initVungleBidToken(String token, EvvitraAdapterADConfig config) {
        try {
            if (null != config) {
                config.setBidToken(token);
                config.setPublisherId("YOUR_VUNGLE_PUBLISHER_ID");
                LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial  vungle init onSuccess appId " + config.getAppId());
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
    @Override
    public final void destroy() {
        // Base cleanup runs inside a catch, so a failure while tearing down the sources is
        // reported rather than thrown to the caller.
        try {
            super.destroy();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
