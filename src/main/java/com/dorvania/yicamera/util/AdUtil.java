/*
 * Loads and shows a full-screen interstitial ad for the "live close" slot through one of three ad
 * SDKs. The SDK is picked by the category of the first entry in a JSON list stored in
 * SecurePreferences. loadLiveCloseSlot starts a request and sets isLiveCloseLoading. Each SDK's
 * callbacks then clear that flag, log events and either pass the ready ad to a one-shot slot
 * listener or leave it in a static field for a later show...FromCache call. Display and close
 * callbacks toggle isLiveCloseShowing, and every show method first checks readiness and that the
 * user has no entitlement. The rest of the class delegates Google full-screen ads to
 * GoogleAdManager.shared and sends WeChat auth requests.
 */
package com.dorvania.yicamera.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.log.LogKt;

import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.brilano.sdk.interstitial.api.ATInterstitialExListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.Callback2;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;
import com.yd.saas.ydsdk.manager.YdConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field and method is static, so the ad objects, flags and listeners form one shared set for
 * the whole process, read and written by SDK callbacks as well as by callers.
 */
public class AdUtil {
    public static final String LOG_TAG = "AdUtil";
    public static boolean isLiveCloseSuppressed;
    /**
     * Set to true by each SDK's display or impression callback and back to false by its close
     * callback; no show method here reads it.
     */
    public static boolean isLiveCloseShowing = false;
    /**
     * Guards loadLiveCloseSlot against starting a second request while one is pending. The ready
     * and failed callbacks of every path clear it, as does the branch for an unknown category.
     */
    public static boolean isLiveCloseLoading = false;
    /**
     * Rebuilt on every category-60 load, so this always holds the most recently requested
     * YdInterstitial, replacing any earlier one.
     */
    public static YdInterstitial yqLiveCloseInterstitial;
    /**
     * Created once on the first category-62 load together with its listeners. Later loads reuse
     * this object and only call load() again.
     */
    public static ATInterstitial tpLiveCloseInterstitial;
    /**
     * Created once on the first category-69 load, but its ad listener is replaced on every load.
     */
    public static TPInterstitial tradplusLiveCloseInterstitial;

    public static LiveCloseListener liveCloseListener;

    /**
     * Slot listeners are one-shot. When an ad finishes loading and the matching listener is set,
     * it receives the ad object and is then cleared. If it is null at that moment, the ad waits in
     * the static field instead.
     */
    public static TpSlotListener tpSlotListener;
    public static YqSlotListener yqSlotListener;
    public static TradplusSlotListener tradplusSlotListener;


    public interface LiveCloseListener {
        void onAdLoaded(Object ad);
    }

    /**
     * The Object passed to onAdLoaded is the SDK interstitial itself, which the matching
     * show...FromCallback method casts back to its concrete type.
     */
    public interface YqSlotListener {
        void onAdLoaded(Object ad);
    }

    public interface TradplusSlotListener {
        void onAdLoaded(Object ad);
    }

    public interface TpSlotListener {
        void onAdLoaded(Object ad);
    }

    public interface AdEventListener2 {
        void onEvent(Object event);
    }

    public interface AdResultListener {
        void onResult(Object result);
    }

    /**
     * Reads the stored screen config, checks the gating rules, then starts an asynchronous request
     * on the SDK named by the first entry's category: 60, 62 or 69. The method returns as soon as
     * the request is sent, and the outcome arrives only through the listeners set up here. The
     * given context is captured by those listeners for event logging.
     */
    public static void loadLiveCloseSlot(final Context context) {
        try {
            // Nothing at all is loaded while UnderViewManager reports itself active.
            if (!UnderViewManager.INSTANCE.isActive()) {
                //加载广告
                if (isLiveCloseLoading) {
                    // A request already in flight ends the call here, so repeated calls while
                    // waiting never stack up requests.
                    LogKt.debugTagged(LOG_TAG, "loading YqLiveCloseSlot");
                    return;
                }
                // A missing preference gives a null JSON string, and Gson returns null for that,
                // which the emptiness check below treats as nothing to load.
                String jsonALL = SecurePreferences.getDefault().getString("KEY_LIVE_CLOSE_SCREEN_DATA");
                // The anonymous TypeToken subclass keeps the generic element type that a plain
                // class literal would lose, so Gson builds BannerDetailBean objects and not
                // untyped maps.
                Type listType = new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                }.getType();
                List<BannerDetailInfo.BannerDetailBean> screenListInfos = new Gson().fromJson(jsonALL, listType);
                // Loading happens only when the list has at least one entry and the user holds no
                // entitlement from CloudManager. Only element 0 is ever used, even if the list has
                // more entries.
                if (screenListInfos != null && !screenListInfos.isEmpty() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                    BannerDetailInfo.BannerDetailBean screenDetailBean = screenListInfos.get(0);
                    // This rejection returns before isLiveCloseLoading is set, so the flag stays
                    // false and a later call can try again.
                    if (!TimeUtil.shouldShowBanner(screenDetailBean)) {
                        LogKt.debugTagged(LOG_TAG, " loadYqLiveCloseSlot time or count not match");
                        return;
                    }

                    LogKt.debugTagged(LOG_TAG, " loadYqLiveCloseSlot opt");
                    // The flag is set before the network is chosen. A category other than the
                    // three handled below starts no request, so the flag is cleared again there.
                    isLiveCloseLoading = true;
                    // Category 60: YdConfig is initialised with the screen id on every pass. A new
                    // YdInterstitial is then built with the screenPositionHot key and a 600 by 800
                    // size, and it replaces the previous static instance.
                    if (screenDetailBean.getCategory() == 60) {//Yd
                        YdConfig.getInstance().init(context.getApplicationContext(), screenDetailBean.getScreenId(), "", false);
                        yqLiveCloseInterstitial = new YdInterstitial.Builder(context)
                                .setKey(screenDetailBean.getScreenPositionHot())
                                .setWidth(600)
                                .setHeight(800)
                                .setInterstitialListener(new AdViewInterstitialListener() {
                                    @Override
                                    public void onAdReady() {
                                        // Clearing the flag here, and in onAdFailed, ends this
                                        // path's loading state; until one of them runs,
                                        // loadLiveCloseSlot keeps returning early.
                                        isLiveCloseLoading = false;
                                        LogKt.debugTagged(LOG_TAG, " onAdReady liveclose opt");
                                        LogKt.debugTagged(LOG_TAG, "ydLiveCloseInterstitial onready " + yqLiveCloseInterstitial + " ready = " + (yqLiveCloseInterstitial == null ? " null " : yqLiveCloseInterstitial.isReady()));
                                        HashMap<String, String> eventMap = new HashMap<>();
                                        eventMap.put("status", "成功");
                                        // adType is added only when the SDK exposes ad info for
                                        // the loaded ad. Otherwise the event carries just the
                                        // status value.
                                        if (yqLiveCloseInterstitial != null && yqLiveCloseInterstitial.getAdInfo() != null) {
                                            eventMap.put("adType", yqLiveCloseInterstitial.getAdInfo().getAdv_id() + "");
                                        }
                                        AdLogUtil.logAdEvent(context, "yq", "liveint", "AdRespSuccess", eventMap);
                                        // With a listener waiting, the ready ad goes straight to
                                        // it and the listener is cleared, so each registration
                                        // receives exactly one ad. With none waiting, the ad stays
                                        // in yqLiveCloseInterstitial for showYqLiveCloseFromCache.
                                        if (getYqSlotListener() != null) {
                                            LogKt.debugTagged(LOG_TAG, " load yq liveclose slot when ad ready");
                                            getYqSlotListener().onAdLoaded(yqLiveCloseInterstitial);
                                            setYqSlotListenerDirect(null);
                                        } else {
                                            LogKt.debugTagged(LOG_TAG, "wait devicelistfragment load yq liveclose slot when ad ready");
                                        }
                                    }

                                    @Override
                                    public void onAdDisplay() {
                                        LogKt.debugTagged(LOG_TAG, " onAdDisplay liveclose opt");
                                        // Marks the slot as on screen; onAdClosed resets it.
                                        isLiveCloseShowing = true;
                                        HashMap<String, String> eventMap = new HashMap<>();
                                        eventMap.put("status", "成功");
                                        if (yqLiveCloseInterstitial != null && yqLiveCloseInterstitial.getAdInfo() != null) {
                                            eventMap.put("adType", yqLiveCloseInterstitial.getAdInfo().getAdv_id() + "");
                                        }
                                        AdLogUtil.logAdEvent(context, "yq", "liveint", "AdDisplaySuccess", eventMap);
                                        // Display counters are kept per account by prefixing the
                                        // account id. For example, account "a" with a stored
                                        // "abanner_count_-101" of 2 gets 3, and its show time and
                                        // today's date string are rewritten. The same three writes
                                        // happen in all three display callbacks.
                                        String accountId = AlertPushManager.getInstance().getUser().getUserAccount();
                                        int count = SecurePreferences.getDefault().getIntWithDefault(accountId + "banner_count_-101", 0);
                                        SecurePreferences.getDefault().putInt(accountId + "banner_count_-101", count + 1);
                                        SecurePreferences.getDefault().putLong(accountId + "banner_window_show_time_-101", System.currentTimeMillis());
                                        SecurePreferences.getDefault().putString(accountId + "banner_window_is_today_-101", TimeUtil.todayDateString());
                                    }

                                    @Override
                                    public void onAdClick(String s) {
                                        HashMap<String, String> eventMap = new HashMap<>();
                                        if (getYqLiveCloseInterstitial() != null && getYqLiveCloseInterstitial().getAdInfo() != null) {
                                            eventMap.put("adType", getYqLiveCloseInterstitial().getAdInfo().getAdv_id() + "");
                                        }
                                        AdLogUtil.logAdEvent(context, "yq", "liveint", "AdClick", eventMap);
                                    }

                                    @Override
                                    public void onAdFailed(YdError ydError) {
                                        // A failed request clears the flag so the next
                                        // loadLiveCloseSlot call may retry. The failed
                                        // YdInterstitial remains in the static field, but its
                                        // isReady check keeps the show methods from using it.
                                        isLiveCloseLoading = false;
                                        HashMap<String, String> eventMap = new HashMap<>();
                                        eventMap.put("status", "失败");
                                        AdLogUtil.logAdEvent(context, "yq", "liveint", "AdDisplayFailure", eventMap);
                                        LogKt.debugTagged(LOG_TAG, "onAdFailed: opt liveclose " + ydError.toString());
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        LogKt.debugTagged(LOG_TAG, "yq liveclose adclose opt");
                                        isLiveCloseShowing = false;
                                        // Closing is reported to NativeAdvertisingGoogleAdUtil,
                                        // pairing with the onInterstitialShown call that every
                                        // show method makes after showing.
                                        NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialClosed();
                                    }
                                })
                                .build();
                        // The request is sent before the AdReq event is logged. Events are tagged
                        // by network ("yq", "tp" or "tr") and by the slot name "liveint".
                        yqLiveCloseInterstitial.requestInterstitial();
                        HashMap<String, String> eventMap = new HashMap<>();
                        AdLogUtil.logAdEvent(context, "yq", "liveint", "AdReq", eventMap);
                    } else if (screenDetailBean.getCategory() == 62) {//TopOn
                        // Category 62: ATSDK is initialised with the screen id and key on every
                        // pass, not only when the interstitial is first created.
                        ATSDK.init(BaseApplication.getInstance(), screenDetailBean.getScreenId(), screenDetailBean.getScreenKey());
                        ATSDK.setNetworkLogDebug(false);
                        // Because the interstitial and its listeners are set up only when the
                        // field is null, the placement id (screenPositionCold) and the context
                        // captured by the listeners come from the first call. Later config changes
                        // don't reach an existing object.
                        if (tpLiveCloseInterstitial == null) {
                            tpLiveCloseInterstitial = new ATInterstitial(context, screenDetailBean.getScreenPositionCold());
                            // Every revenue report from this interstitial is forwarded to
                            // onTopOnRevenue.
                            tpLiveCloseInterstitial.setAdRevenueListener(info -> {
                                onTopOnRevenue(info);
                            });
                            tpLiveCloseInterstitial.setAdListener(new ATInterstitialExListener() {
                                @Override
                                public void onInterstitialAdLoaded() {
                                    // Same hand-off as the category-60 path: clear the flag, log
                                    // success and then either deliver the ad to tpSlotListener or
                                    // leave it cached.
                                    isLiveCloseLoading = false;
                                    LogKt.debugTagged(LOG_TAG, " onAdReady liveclose opt");
                                    LogKt.debugTagged(LOG_TAG, "tpLiveCloseInterstitial onready " + tpLiveCloseInterstitial + " ready = " + (tpLiveCloseInterstitial == null ? " null " : tpLiveCloseInterstitial.checkAdStatus().isReady()));
                                    HashMap<String, String> eventMap = new HashMap<>();
                                    eventMap.put("status", "成功");
                                    // The ad source id comes from
                                    // checkAdStatus().getATTopAdInfo(), which is null when no top
                                    // ad is available, so the field is then left out.
                                    if (getTpLiveCloseInterstitial() != null && tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo() != null) {
                                        eventMap.put("adType", tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo().getAdsourceId() + "");
                                    }
                                    AdLogUtil.logAdEvent(context, "tp", "liveint", "AdRespSuccess", eventMap);
                                    // The ATInterstitial is passed as an Object, and
                                    // showTpLiveCloseFromCallback casts it back.
                                    if (getTpSlotListener() != null) {
                                        LogKt.debugTagged(LOG_TAG, " load tp liveclose slot when ad ready");
                                        getTpSlotListener().onAdLoaded(tpLiveCloseInterstitial);
                                        setTpSlotListenerDirect(null);
                                    } else {
                                        LogKt.debugTagged(LOG_TAG, "wait devicelistfragment load tp liveclose slot when ad ready");
                                    }
                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo entity) {
                                    HashMap<String, String> eventMap = new HashMap<>();
                                    if (getTpLiveCloseInterstitial() != null && tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo() != null) {
                                        eventMap.put("adType", tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo().getAdsourceId() + "");
                                    }
                                    AdLogUtil.logAdEvent(context, "tp", "liveint", "AdClick", eventMap);
                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo entity) {
                                    LogKt.debugTagged(LOG_TAG, " onAdDisplay liveclose opt");
                                    // Set here and cleared in onInterstitialAdClose; a video error
                                    // below logs a failure but leaves the flag unchanged.
                                    isLiveCloseShowing = true;
                                    HashMap<String, String> eventMap = new HashMap<>();
                                    eventMap.put("status", "成功");
                                    if (getTpLiveCloseInterstitial() != null && tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo() != null) {
                                        eventMap.put("adType", tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo().getAdsourceId() + "");
                                    }
                                    AdLogUtil.logAdEvent(context, "tp", "liveint", "AdDisplaySuccess", eventMap);
                                    String accountId = AlertPushManager.getInstance().getUser().getUserAccount();
                                    int count = SecurePreferences.getDefault().getIntWithDefault(accountId + "banner_count_-101", 0);
                                    SecurePreferences.getDefault().putInt(accountId + "banner_count_-101", count + 1);
                                    SecurePreferences.getDefault().putLong(accountId + "banner_window_show_time_-101", System.currentTimeMillis());
                                    SecurePreferences.getDefault().putString(accountId + "banner_window_is_today_-101", TimeUtil.todayDateString());
                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {
                                    // A load failure clears the flag like the other paths, leaving
                                    // tpLiveCloseInterstitial in place for the next load() call.
                                    isLiveCloseLoading = false;
                                    HashMap<String, String> eventMap = new HashMap<>();
                                    eventMap.put("status", "失败");
                                    AdLogUtil.logAdEvent(context, "tp", "liveint", "AdDisplayFailure", eventMap);
                                    LogKt.debugTagged(LOG_TAG, "onAdFailed: opt liveclose " + adError.toString());
                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo entity) {
                                    LogKt.debugTagged(LOG_TAG, "tp liveclose adclose opt");
                                    isLiveCloseShowing = false;
                                    NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialClosed();
                                }

                                @Override
                                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                                    LogKt.debug("onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                                }

                                @Override
                                public void onDownloadConfirm(Context ctx, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                    LogKt.debug("onDownloadConfirm: adInfo=" + adInfo.toString());
                                }

                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                    Log.i(LOG_TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                    Log.i(LOG_TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());

                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {
                                    // A playback error is logged under the same AdDisplayFailure
                                    // event name that load failures use.
                                    Log.i(LOG_TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
                                    HashMap<String, String> eventMap = new HashMap<>();
                                    eventMap.put("status", "失败");
                                    AdLogUtil.logAdEvent(context, "tp", "liveint", "AdDisplayFailure", eventMap);
                                }
                            });
                            // Every per-source status callback has an empty body, so bidding and
                            // source-level results are received but ignored.
                            tpLiveCloseInterstitial.setAdSourceStatusListener(new ATAdSourceStatusListener() {
                                @Override
                                public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {

                                }

                                @Override
                                public void onAdSourceBiddingFilled(ATAdInfo adInfo) {

                                }

                                @Override
                                public void onAdSourceBiddingFail(ATAdInfo adInfo, com.brilano.sdk.core.api.AdError adError) {

                                }

                                @Override
                                public void onAdSourceAttempt(ATAdInfo adInfo) {

                                }

                                @Override
                                public void onAdSourceLoadFilled(ATAdInfo adInfo) {

                                }

                                @Override
                                public void onAdSourceLoadFail(ATAdInfo adInfo, com.brilano.sdk.core.api.AdError adError) {

                                }
                            });
                        }
                        // A fresh, empty local-extra map is set before each load, including
                        // reloads of the reused interstitial.
                        HashMap<String, Object> localParams = new HashMap<>();
                        tpLiveCloseInterstitial.setLocalExtra(localParams);
                        // Loading an already-created interstitial again reuses the listeners
                        // attached on the first call.
                        tpLiveCloseInterstitial.load();
                        HashMap<String, String> eventMap = new HashMap<>();
                        AdLogUtil.logAdEvent(context, "tp", "liveint", "AdReq", eventMap);
                    } else if (screenDetailBean.getCategory() == 69) {//TradPlus
                        LogKt.debugTagged(LOG_TAG, "TradPlus loadLiveCloseSlot opt");
                        // Unlike the other two paths, the SDK is initialised only when TradPlusSdk
                        // reports that it is not yet initialised, so the screen id from the first
                        // call stays in effect.
                        if (!TradPlusSdk.getIsInit()) {
                            TradPlusSdk.initSdk(BaseApplication.getInstance(), screenDetailBean.getScreenId());
                        }
                        // The TPInterstitial object is kept across loads and is created with the
                        // screenPositionCold placement of the first call.
                        if (tradplusLiveCloseInterstitial == null) {
                            tradplusLiveCloseInterstitial = new TPInterstitial(context, screenDetailBean.getScreenPositionCold());
                        }
                        // The listener is replaced on every load, so its callbacks always use the
                        // context of the latest loadLiveCloseSlot call.
                        tradplusLiveCloseInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onAdLoaded(TPAdInfo tpAdInfo) {
                                // Unlike the other two paths, source data here comes from the
                                // TPAdInfo argument and not from the cached interstitial.
                                isLiveCloseLoading = false;
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdReady liveclose opt");
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("status", "成功");
                                if (tpAdInfo != null) {
                                    // A null adSourceId is logged as an empty string, so the
                                    // adType key is present whenever tpAdInfo is not null.
                                    eventMap.put("adType", tpAdInfo.adSourceId == null ? "" : tpAdInfo.adSourceId);
                                }
                                AdLogUtil.logAdEvent(context, "tr", "liveint", "AdRespSuccess", eventMap);
                                // Same one-shot hand-off, using tradplusSlotListener; with no
                                // listener set, showTradplusLiveCloseFromCache can show the cached
                                // ad later.
                                if (getTradplusSlotListener() != null) {
                                    LogKt.debugTagged(LOG_TAG, "TradPlus load liveclose slot when ad ready");
                                    getTradplusSlotListener().onAdLoaded(tradplusLiveCloseInterstitial);
                                    setTradplusSlotListenerDirect(null);
                                } else {
                                    LogKt.debugTagged(LOG_TAG, "wait devicelistfragment load TradPlus liveclose slot when ad ready");
                                }
                            }

                            @Override
                            public void onAdImpression(TPAdInfo tpAdInfo) {
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdDisplay liveclose opt");
                                // An impression is treated as the display event: it sets the
                                // showing flag and updates the per-account counters like the other
                                // display callbacks.
                                isLiveCloseShowing = true;
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("status", "成功");
                                if (tpAdInfo != null) {
                                    eventMap.put("adType", tpAdInfo.adSourceId == null ? "" : tpAdInfo.adSourceId);
                                }
                                AdLogUtil.logAdEvent(context, "tr", "liveint", "AdDisplaySuccess", eventMap);
                                // Writes the same "-101" keys as the other two SDK paths, so all
                                // three share one per-account counter and timestamp.
                                String accountId = AlertPushManager.getInstance().getUser().getUserAccount();
                                int count = SecurePreferences.getDefault().getIntWithDefault(accountId + "banner_count_-101", 0);
                                SecurePreferences.getDefault().putInt(accountId + "banner_count_-101", count + 1);
                                SecurePreferences.getDefault().putLong(accountId + "banner_window_show_time_-101", System.currentTimeMillis());
                                SecurePreferences.getDefault().putString(accountId + "banner_window_is_today_-101", TimeUtil.todayDateString());
                            }

                            @Override
                            public void onAdFailed(TPAdError tpAdError) {
                                // The failure log guards against a null error object and prints an
                                // empty message in that case.
                                isLiveCloseLoading = false;
                                HashMap<String, String> eventMap = new HashMap<>();
                                eventMap.put("status", "失败");
                                AdLogUtil.logAdEvent(context, "tr", "liveint", "AdDisplayFailure", eventMap);
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdFailed: opt liveclose " + (tpAdError != null ? tpAdError.getErrorMsg() : ""));
                            }

                            // Video callbacks here only log; they change neither flag.
                            @Override
                            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                                // 视频或者H5素材播放失败时触发此回调
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdVideoError liveclose " + (tpAdError != null ? tpAdError.getErrorMsg() : ""));
                            }

                            @Override
                            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                                // 开始播放视频或者展示可交互式广告时触发此回调
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdVideoStart liveclose");
                            }

                            @Override
                            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                                LogKt.debugTagged(LOG_TAG, "TradPlus onAdVideoEnd liveclose");
                            }

                            @Override
                            public void onAdClosed(TPAdInfo tpAdInfo) {
                                LogKt.debugTagged(LOG_TAG, "TradPlus liveclose adclose opt");
                                // Resets the showing flag and notifies
                                // NativeAdvertisingGoogleAdUtil, the same as the close callbacks
                                // of the other two SDKs.
                                isLiveCloseShowing = false;
                                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialClosed();
                            }

                            @Override
                            public void onAdClicked(TPAdInfo tpAdInfo) {
                                HashMap<String, String> eventMap = new HashMap<>();
                                if (tpAdInfo != null) {
                                    eventMap.put("adType", tpAdInfo.adSourceId == null ? "" : tpAdInfo.adSourceId);
                                }
                                AdLogUtil.logAdEvent(context, "tr", "liveint", "AdClick", eventMap);
                            }
                        });
                        // The AdReq event is logged after loadAd returns, as in the other paths.
                        tradplusLiveCloseInterstitial.loadAd();
                        HashMap<String, String> eventMap = new HashMap<>();
                        AdLogUtil.logAdEvent(context, "tr", "liveint", "AdReq", eventMap);
                    } else {
                        isLiveCloseLoading = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in this method, such as a Gson parse error from malformed stored JSON,
            // is printed and swallowed, so callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached ATInterstitial directly and returns true only when show() was called. It
     * returns false when the conditions fail or anything throws.
     */
    public static boolean showTpLiveCloseFromCache(MainActivity context) {
        try {
            // This check requires tpSlotListener to still be registered, meaning the ready
            // callback has not consumed it. That differs from the other two cache methods, which
            // test the interstitial field for null.
            if (getTpSlotListener() != null && tpLiveCloseInterstitial.checkAdStatus().isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "showTpLiveCloseSlot from cache");
                HashMap<String, String> eventMap = new HashMap<>();
                if (tpLiveCloseInterstitial != null && tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo() != null) {
                    eventMap.put("adType", tpLiveCloseInterstitial.checkAdStatus().getATTopAdInfo().getAdsourceId() + "");
                }
                StatisticHelper.reportEvent(context.getApplicationContext(), "tplivecloseadpresent", eventMap);
                // The present event is reported before show() and onInterstitialShown after it,
                // the same order used by every show method here.
                tpLiveCloseInterstitial.show(context);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
                return true;
            } else {
                LogKt.debugTagged(LOG_TAG, "tpLiveCloseInterstitial invalid ");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions here, including those from the SDK status checks, are printed and
            // reported as false.
            return false;
        }
    }

    /**
     * Called with the object a slot listener received. Readiness and entitlement are checked again
     * at show time, because they can change between loading and showing.
     */
    public static void showYqLiveCloseFromCallback(Object ad, MainActivity context) {
        try {
            // An argument of another type throws ClassCastException, which the catch below prints,
            // and nothing is shown.
            YdInterstitial yqInterstitial = (YdInterstitial) ad;
            if (yqInterstitial != null && yqInterstitial.isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "AdUtil from callback real show");
                HashMap<String, String> eventMap = new HashMap<>();
                if (yqInterstitial.getAdInfo() != null) {
                    eventMap.put("adType", yqInterstitial.getAdInfo().getAdv_id() + "");
                }
                StatisticHelper.reportEvent(context.getApplicationContext(), "yqadliveclosepresent", eventMap);
                yqInterstitial.show(context);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showYqLiveCloseFromCallback, using checkAdStatus() for readiness and ad source
     * id.
     */
    public static void showTpLiveCloseFromCallback(Object ad, MainActivity context) {
        try {
            ATInterstitial tpInterstitial = (ATInterstitial) ad;
            if (tpInterstitial != null && tpInterstitial.checkAdStatus().isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "AdUtil from callback real show");
                HashMap<String, String> eventMap = new HashMap<>();
                if (tpInterstitial.checkAdStatus().getATTopAdInfo() != null) {
                    eventMap.put("adType", tpInterstitial.checkAdStatus().getATTopAdInfo().getAdsourceId() + "");
                }
                StatisticHelper.reportEvent(context.getApplicationContext(), "tpadliveclosepresent", eventMap);
                tpInterstitial.show(context);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for TPInterstitial; its present event carries an empty map with no adType.
     */
    public static void showTradplusLiveCloseFromCallback(Object ad, MainActivity context) {
        try {
            TPInterstitial tpInterstitial = (TPInterstitial) ad;
            if (tpInterstitial != null && tpInterstitial.isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "AdUtil from callback real show tradplus");
                HashMap<String, String> map = new HashMap<>();
                StatisticHelper.reportEvent(context.getApplicationContext(), "tradplusadliveclosepresent", map);
                // showAd is called with null as its second argument.
                tpInterstitial.showAd(context, null);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached YdInterstitial and returns whether show() was called. When it returns
     * false, the log records whether the field is null and its ready state.
     */
    public static boolean showYqLiveCloseFromCache(MainActivity context) {
        try {
            if (yqLiveCloseInterstitial != null && yqLiveCloseInterstitial.isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "showYqLiveCloseSlot from cache");
                HashMap<String, String> eventMap = new HashMap<>();
                if (yqLiveCloseInterstitial != null && yqLiveCloseInterstitial.getAdInfo() != null) {
                    eventMap.put("adType", yqLiveCloseInterstitial.getAdInfo().getAdv_id() + "");
                }
                StatisticHelper.reportEvent(context.getApplicationContext(), "yqlivecloseadpresent", eventMap);
                yqLiveCloseInterstitial.show(context);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
                return true;
            } else {
                LogKt.debugTagged(LOG_TAG, "ydLiveCloseInterstitial invalid " + yqLiveCloseInterstitial + " ready = " + (yqLiveCloseInterstitial == null ? " null " : yqLiveCloseInterstitial.isReady()));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cache variant for TPInterstitial: it returns true only after showAd has been called, and
     * false when the ad is missing, not ready or the user has an entitlement.
     */
    public static boolean showTradplusLiveCloseFromCache(MainActivity context) {
        try {
            if (tradplusLiveCloseInterstitial != null && tradplusLiveCloseInterstitial.isReady() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                LogKt.debugTagged(LOG_TAG, "showTradplusLiveCloseSlot from cache");
                HashMap<String, String> map = new HashMap<>();
                StatisticHelper.reportEvent(context.getApplicationContext(), "tradpluslivecloseadpresent", map);
                tradplusLiveCloseInterstitial.showAd(context, null);
                NativeAdvertisingGoogleAdUtil.INSTANCE.onInterstitialShown();
                return true;
            } else {
                LogKt.debugTagged(LOG_TAG, "tradplusLiveCloseInterstitial invalid");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static BannerDetailInfo.BannerDetailBean getLiveCloseBanner() {
        return null;
    }


    public static BannerDetailInfo.BannerDetailBean getDefaultScreen() {
        return null;
    }

    public static void saveScreenImage(String path, Context context) {
    }

    public static void initAdSdk(Context context) {
    }

    public static void initTopOnSdk(Context context) {
    }

    public static void initTradplusSdk(Context context) {
    }

    public static void initScreen(final Context context, final String categoryId) {
    }

    public static void initGoogleAds(Context context) {
    }

    /**
     * Only closes the ad activity; releaseGoogleAds also clears the callback and cancels the
     * timeout.
     */
    public static void destroyGoogleAd() {
        GoogleAdManager.shared.closeAdActivity();
    }

    public static void destroyAdApi(final Object ad) {
    }

    public static void loadScreenData(Context context, BannerDetailInfo.BannerDetailBean screenDetailBean, final Callback2<Boolean> callback) {
    }

    public static void loadAdConfig(Activity activity, Callback2<String> callback) {
    }


    /**
     * showGoogleAd hands an instance of this to GoogleAdManager.shared right before asking it to
     * show an ad.
     */
    public interface GoogleAdListener {
        void onAdClosed2();

        void onAdFailedToShow();

        void onAdShown();

        void onAdClicked2();

        void onAdAvailabilityChanged(boolean available);
    }

    /**
     * The listener is set before showAd, so events from this show reach the listener passed here
     * and not an earlier one.
     */
    public static void showGoogleAd(Activity context, GoogleAdListener googleAdListener) {
        GoogleAdManager.shared.setGoogleAdListener(googleAdListener);
        GoogleAdManager.shared.showAd(context, false);
    }

    /**
     * Readiness is exactly GoogleAdManager.shared.hasLoadedAd().
     */
    public static boolean isGoogleAdReady() {
        return GoogleAdManager.shared.hasLoadedAd();
    }

    /**
     * Releases more than destroyGoogleAd: the full-screen content callback is cleared first, then
     * the ad activity is closed and the timeout is cancelled.
     */
    public static void releaseGoogleAds() {
        GoogleAdManager.shared.clearFullScreenContentCallback();
        GoogleAdManager.shared.closeAdActivity();
        GoogleAdManager.shared.cancelTimeout();
    }

    public static void releaseAds() {
    }

    public static void onTopOnRevenue(final ATAdInfo info) {
    }

    public static void startWechatPay(final WechatPayInfo wechatPayInfo, final BaseActivity context, final Object obj) {
    }

    public static void handleAdApi(BaseActivity baseActivity, Object api) {
    }

    /**
     * Asks WeChat for an auth code to bind the account (UserDetailActivity). The "detile" tag sends
     * the code that WXEntryActivity receives to the "com.weixin.detile" broadcast. A null api is
     * created here with the app's WeChat id.
     */
    public static void requestWxAuth(Activity activity, Object api) {
        com.tencent.mm.opensdk.openapi.IWXAPI wxApi = api instanceof com.tencent.mm.opensdk.openapi.IWXAPI
                ? (com.tencent.mm.opensdk.openapi.IWXAPI) api
                : com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, eventbus.AppConstants2.wxAppId, true);
        wxApi.registerApp(eventbus.AppConstants2.wxAppId);
        // The tag is stored before sendReq, so it is already in place when the auth result is
        // delivered.
        SecurePreferences.getDefault().putString("wxintag", "detile");
        com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "detile";
        wxApi.sendReq(req);
    }

    /** Detaches the WeChat api that requestWxAuth was given; anything else is left alone. */
    public static void releaseWxApi(Object api) {
        // instanceof is false for null, so a null api is ignored.
        if (api instanceof com.tencent.mm.opensdk.openapi.IWXAPI) {
            ((com.tencent.mm.opensdk.openapi.IWXAPI) api).detach();
        }
    }

    /**
     * Written only through setGoogleAdRequested among the methods here.
     */
    public static boolean isAdRequested;

    /**
     * Plain accessors for the static fields, used by the SDK callbacks above.
     */
    public static TpSlotListener getTpSlotListener() {
        return tpSlotListener;
    }

    public static ATInterstitial getTpLiveCloseInterstitial() {
        return tpLiveCloseInterstitial;
    }

    public static YdInterstitial getYqLiveCloseInterstitial() {
        return yqLiveCloseInterstitial;
    }

    public static TradplusSlotListener getTradplusSlotListener() {
        return tradplusSlotListener;
    }

    public static TPInterstitial getTradplusLiveCloseInterstitial() {
        return tradplusLiveCloseInterstitial;
    }

    public static YqSlotListener getYqSlotListener() {
        return yqSlotListener;
    }

    public static void setGoogleAdRequested(boolean isRequested) {
        isAdRequested = isRequested;
    }

    public static void registerOpenListener(final Object listener) {
    }

    public static void registerSlotListener(Object listener) {
    }

    public static void showScreen(BannerDetailInfo.BannerDetailBean screenDetailBean, MainActivity context, DeviceListFragment mViewCallback) {
    }

    public static boolean canShowScreen(BannerDetailInfo.BannerDetailBean screenDetailBean) {
        return false;
    }

    /**
     * The Object-taking setters cast their argument, so passing a listener of the wrong type
     * throws ClassCastException at the call.
     */
    public static void setLiveCloseListener(final Object listener) {
        liveCloseListener = (LiveCloseListener) listener;
    }

    public static void setTpSlotListener(Object listener) {
        tpSlotListener = (TpSlotListener) listener;
    }

    /**
     * Typed setter: unlike setTpSlotListener and setYqSlotListener, it needs no cast.
     */
    public static void setTradplusSlotListener(TradplusSlotListener listener) {
        tradplusSlotListener = listener;
    }

    public static void setYqSlotListener(Object listener) {
        yqSlotListener = (YqSlotListener) listener;
    }

    /**
     * The Direct setters take the typed listener, and the ready callbacks call them with null to
     * make each registration one-shot.
     */
    public static void setYqSlotListenerDirect(YqSlotListener listener) {
        yqSlotListener = listener;
    }

    public static void setTpSlotListenerDirect(TpSlotListener listener) {
        tpSlotListener = listener;
    }

    public static void setTradplusSlotListenerDirect(TradplusSlotListener listener) {
        tradplusSlotListener = listener;
    }

    public static void preloadTpColdSlot(final Object adInterstitial, final MainActivity context) {
    }

    public static void showTpColdSlot(final Object tpInterstitial, final MainActivity context) {
    }

    public static boolean canShowColdSlot(MainActivity context, DeviceListFragment mViewCallback) {
        return false;
    }

    public static boolean canShowOnList(MainActivity context, DeviceListFragment mViewCallback) {
        return false;
    }

    public static boolean canShowListSlot(MainActivity context, DeviceListFragment mViewCallback) {
        return false;
    }

    public static void showWebDialog(Activity context, String title, String owner, String url) {
    }

    public static void loadSlotByText(final String text, final BaseActivity context, final Object event) {
    }

    public static void showScreenWithFragment(BannerDetailInfo.BannerDetailBean screenDetailBean, MainActivity context, DeviceListFragment mViewCallback, Boolean isCold) {
    }

    public static void showLiveCloseBanner(BannerDetailInfo.BannerDetailBean screenDetailBean, MainActivity context, DeviceListFragment mViewCallback) {
    }

    public static void preloadScreen(BannerDetailInfo.BannerDetailBean screenDetailBean, MainActivity context, DeviceListFragment mViewCallback) {
    }

    public static void handleScreenClick(BannerDetailInfo.BannerDetailBean screenDetailBean, Context context) {
    }


    public static boolean isScreenExpired(BannerDetailInfo.BannerDetailBean screenDetailBean) {
        return false;
    }

    public static void showListSlot(Object ad, MainActivity context) {
    }
}
