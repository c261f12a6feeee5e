/*
 * Keeps the app's ad and banner state in one shared instance. parseBannerInfo splits the server's
 * ad config into an AdBannerInfo, many SecurePreferences entries and a few tunable counters.
 * loadRewardVideo drives one reward video from request to result dialog. The other methods wrap
 * CloudService calls for banner details, click and show reports, upgrade info and the ad-free uid
 * list. The injected fields must be set before any method that uses them. Several fields are
 * written by one call and read by another: bannerDetail, rewardTask with rewarded, and
 * underReviewStatus.
 */
package com.syvolin.cloud.newCloud.manager;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.Response;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.KanhuWindow;
import com.syvolin.cloud.newCloud.bean.RepurchaseWindow;
import com.syvolin.cloud.newCloud.bean.RewardTask;
import com.syvolin.cloud.newCloud.fragment.RewardEndFragment;
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragment;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdVideo;
import com.yd.saas.ydsdk.manager.YdConfig;

import cloud.jalvovia.CloudService;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.CommonObserver;
import app.rx.EventReporter;
import cloud.ellalix.CloudSdk;
import callback.SuccessCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import window.AllWindowItem;
import window.WindowDataBean;

public class BannerManager {
    /**
     * Set by field injection, not by the constructor, so it stays null until registerEventBus (or
     * another injection) has run; the same holds for appState and eventReporter.
     */
    @Inject
    public CloudService cloudService;

    @Inject
    public AppState appState;

    @Inject
    public EventReporter eventReporter;

    /**
     * The single current reward video; loadRewardVideo destroys the previous one before building a
     * new one, and the handlers read its ad info for their reports.
     */
    public YdVideo ydVideo;
    /**
     * Reward fetched from the server after a video pays out; cleared at each loadRewardVideo and
     * read by showRewardResult and currentRewardTask.
     */
    public RewardTask rewardTask;
    /**
     * Set true only when the reward task arrives, and reset in onAdClose, so the result dialog
     * shows at most once per reward.
     */
    public boolean rewarded = false;
    /**
     * Cached by storeBannerDetail when getBannerDetail emits; getCoveOnboardingUrl reads its top
     * banners and returns empty text while it is null.
     */
    public BannerDetailInfo bannerDetail;
    /**
     * From the config's adFreeUrl; parseBannerInfo sets it to empty text when the key is missing
     * or JSON null, and leaves it unchanged if parsing stops earlier.
     */
    public String adFreeUrl;
    /**
     * Uids from loadAdFreeUids, replaced whole on each response and emptied on error; read by
     * isAdFreeUid.
     */
    public HashSet<String> uidSet = new HashSet<>();
    /**
     * -1 means not yet known: isUnderReview loads it from IS_UNDER_REVIEW at that point, and the
     * upgrade parsers overwrite it with the server status.
     */
    public int underReviewStatus = -1;
    /**
     * Set at the start of parseBannerInfo on the io thread, even when parsing then fails; volatile
     * so that a later loadAdBannerInfo on another thread sees the write.
     */
    public volatile boolean bannerInfoParsed = false;

    /**
     * Defaults used until a parsed config carries liveInformationStart, liveInformationEnd or
     * liveInformationClose; an absent key keeps the previous value.
     */
    public int liveStartDelay = 10;
    public int liveEndDelay = 3;
    public int liveCloseDelay = 10;
    /**
     * Pop-up limits, likewise overwritten only when the config has perDayPopUpWindowsMaxCount or
     * perPopUpWindowsCount.
     */
    public int perDayPopUpMaxCount = 100;
    public int perPopUpCount = 7;

    public BannerManager() {

    }

    public static BannerManager getInstance() {
        return BannerManager.InstanceHolder.getInstance();
    }

    /**
     * Holds the shared instance, which is created when this class is first initialized; the JVM
     * does that once.
     */
    public static class InstanceHolder {
        public static BannerManager instance = new BannerManager();

        public static BannerManager getInstance() {
            return BannerManager.InstanceHolder.instance;
        }
    }

    /**
     * Map step of getBannerDetail: caches the detail for getCoveOnboardingUrl and passes it on
     * unchanged.
     */
    public final BannerDetailInfo storeBannerDetail(BannerDetailInfo bannerDetailInfo) throws Exception {
        this.bannerDetail = bannerDetailInfo;
        return bannerDetailInfo;
    }

    /**
     * Map step of loadAdBannerInfo. The parts are read in order inside one try block, so the first
     * failure stops the rest. For example, a missing rewardedAds or information key makes toString
     * run on null. Later preferences then keep their old values, and the returned AdBannerInfo
     * holds only what was set before the failure. Keys checked with both has and isJsonNull are
     * rewritten with empty text, 0 or false when absent. Keys checked with has alone keep their
     * old stored value.
     */
    public final AdBannerInfo parseBannerInfo(JsonElement jsonElement) throws Exception {
        // Marked before parsing, so a failed parse still counts as parsed for loadAdBannerInfo.
        bannerInfoParsed = true;
        AdBannerInfo adBannerInfo = new AdBannerInfo();
        List<AllWindowItem<Object>> allWindowItemsList = new ArrayList<>();
        try {
            JsonObject bannerInfoObj = jsonElement.getAsJsonObject();
            // Gson returns null for a missing screen key, which counts as empty below and removes
            // the stored screen data.
            adBannerInfo.setScreen(new Gson().fromJson(bannerInfoObj.get("screen"), new ScreenBannerListType().getType()));
            if (adBannerInfo.getScreen() == null || adBannerInfo.getScreen().isEmpty()) {
                SecurePreferences.getDefault().remove("KEY_SPLASH_BANNER_SCREEN_DATA");
            } else {
                // Stored wrapped in a BannerDetailInfo that has only its screen list set, so the
                // text has the BannerDetailInfo shape.
                BannerDetailInfo screenDetail = new BannerDetailInfo();
                screenDetail.setScreen(adBannerInfo.getScreen());
                String value = new Gson().toJson(screenDetail);
                SecurePreferences.getDefault().putString("KEY_SPLASH_BANNER_SCREEN_DATA", value);
            }
            adBannerInfo.setTopBanner(new Gson().fromJson(bannerInfoObj.get("topBanner"), new TopBannerListType().getType()));
            adBannerInfo.setBottomBanner(new Gson().fromJson(bannerInfoObj.get("bottomBanner"), new BottomBannerListType().getType()));
            // The config names this list interstitial; it becomes the slot list and is stored or
            // removed the same way as the screen list above.
            adBannerInfo.setSlot(new Gson().fromJson(bannerInfoObj.get("interstitial"), new InterstitialListType().getType()));
            if (adBannerInfo.getSlot() == null || adBannerInfo.getSlot().isEmpty()) {
                LogKt.debugNonNull("AdUtil slot empty remove key");
                SecurePreferences.getDefault().remove("KEY_SPLASH_SLOT_SCREEN_DATA");
            } else {
                BannerDetailInfo slotDetail = new BannerDetailInfo();
                slotDetail.setSlot(adBannerInfo.getSlot());
                String valueSlot = new Gson().toJson(slotDetail);
                SecurePreferences.getDefault().putString("KEY_SPLASH_SLOT_SCREEN_DATA", valueSlot);
                LogKt.debugNonNull("AdUtil slot " + valueSlot);
            }
            // getAsJsonArray yields null for a missing allWindow key, so the size call throws and
            // ends parsing here, before the window list is set.
            JsonArray jsonArrayAll = bannerInfoObj.getAsJsonArray("allWindow");
            for (int i = 0; i < jsonArrayAll.size(); i++) {
                int type = jsonArrayAll.get(i).getAsJsonObject().get("type").getAsInt();
                JsonElement data = jsonArrayAll.get(i).getAsJsonObject().get("data");
                // Skips entries whose data is absent, JSON null or an empty object. Take three
                // entries: type 2 with data, type 1 with data {}, and type 9 with data. They yield
                // one item, the KanhuWindow; this check drops the second and the default case
                // drops the third.
                if (data == null || data.toString().equals("null") || data.toString().equals("{}")) {
                    continue;
                }
                // Each known type picks the class its data is parsed into, and the item keeps the
                // type number beside the parsed object.
                switch (type) {
                    case 1:
                        allWindowItemsList.add(new AllWindowItem(type, new Gson().fromJson(data, AppUpgradeInfoBean.class)));
                        break;
                    case 2:
                        allWindowItemsList.add(new AllWindowItem(type, new Gson().fromJson(data, KanhuWindow.class)));
                        break;
                    case 3:
                        allWindowItemsList.add(new AllWindowItem(type, new Gson().fromJson(data, WindowDataBean.class)));
                        break;
                    case 4:
                        allWindowItemsList.add(new AllWindowItem(type, new Gson().fromJson(data, BannerDetailInfo.BannerDetailBean.class)));
                        break;
                    case 5:
                        allWindowItemsList.add(new AllWindowItem(type, new Gson().fromJson(data, RepurchaseWindow.class)));
                        break;
                    default:
                        break;
                }
            }
            adBannerInfo.setWindowList(allWindowItemsList);
            // Stored as raw JSON text with no has check, so both this key and information must be
            // present or everything after is skipped.
            SecurePreferences.getDefault().putString("KEY_VIDEO_BANNER_SCREEN_DATA", bannerInfoObj.get("rewardedAds").toString());
            SecurePreferences.getDefault().putString("KEY_LIST_BANNER_SCREEN_DATA", bannerInfoObj.get("information").toString());
            // These five keys are written only when present, so an absent key leaves what an
            // earlier config stored, and a JSON null is stored as the text null.
            if (bannerInfoObj.has("alertInformation")) {
                SecurePreferences.getDefault().putString("KEY_ALERT_BANNER_SCREEN_DATA", bannerInfoObj.get("alertInformation").toString());
            }
            if (bannerInfoObj.has("profileInformation")) {
                SecurePreferences.getDefault().putString("KEY_PROFILE_BANNER_SCREEN_DATA", bannerInfoObj.get("profileInformation").toString());
            }
            if (bannerInfoObj.has("liveBelowInformation")) {
                SecurePreferences.getDefault().putString("KEY_LIVE_BANNER_SCREEN_DATA", bannerInfoObj.get("liveBelowInformation").toString());
            }
            if (bannerInfoObj.has("playBackBelowInformation")) {
                SecurePreferences.getDefault().putString("KEY_CLOUD_BANNER_SCREEN_DATA", bannerInfoObj.get("playBackBelowInformation").toString());
            }
            if (bannerInfoObj.has("homeMiddleInformation")) {
                SecurePreferences.getDefault().putString("KEY_DEVICE_LIST_BANNER_SCREEN_DATA", bannerInfoObj.get("homeMiddleInformation").toString());
            }
            // From here most keys are rewritten with empty text when missing or JSON null, so a
            // config that drops a section also clears its stored copy.
            if (bannerInfoObj.has("alertHideInformation") && !bannerInfoObj.get("alertHideInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_ALERT_HIDE_DATA", bannerInfoObj.get("alertHideInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_ALERT_HIDE_DATA", "");
            }

            if (bannerInfoObj.has("livePageInterstitial") && !bannerInfoObj.get("livePageInterstitial").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_LIVE_CLOSE_SCREEN_DATA", bannerInfoObj.get("livePageInterstitial").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_LIVE_CLOSE_SCREEN_DATA", "");
            }

            if (bannerInfoObj.has("newRewardedInterstitial") && !bannerInfoObj.get("newRewardedInterstitial").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_ALERT_REWARD_SCREEN_DATA", bannerInfoObj.get("newRewardedInterstitial").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_ALERT_REWARD_SCREEN_DATA", "");
            }

            // The information element, already stored as text above, is parsed again here into the
            // native ad list.
            adBannerInfo.setNativead(new Gson().fromJson(bannerInfoObj.get("information"), new InformationListType().getType()));
            if (bannerInfoObj.has("liveInformation") && !bannerInfoObj.get("liveInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_PLAYER_SCREEN_DATA", bannerInfoObj.get("liveInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_PLAYER_SCREEN_DATA", "");
            }
            // getAsInt throws for a JSON null or a non-number value, which also ends parsing here.
            if (bannerInfoObj.has("liveInformationStart")) {
                liveStartDelay = bannerInfoObj.get("liveInformationStart").getAsInt();
            }
            if (bannerInfoObj.has("liveInformationEnd")) {
                liveEndDelay = bannerInfoObj.get("liveInformationEnd").getAsInt();
            }
            if (bannerInfoObj.has("liveInformationClose")) {
                liveCloseDelay = bannerInfoObj.get("liveInformationClose").getAsInt();
            }
            if (bannerInfoObj.has("welfareCenterBottomInformation") && !bannerInfoObj.get("welfareCenterBottomInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_WELFARE_CENTER_SCREEN_DATA", bannerInfoObj.get("welfareCenterBottomInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_WELFARE_CENTER_SCREEN_DATA", "");
            }
            if (bannerInfoObj.has("fallInformation") && !bannerInfoObj.get("fallInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_HIGHLIGHT_SCREEN_DATA", bannerInfoObj.get("fallInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_HIGHLIGHT_SCREEN_DATA", "");
            }
            if (bannerInfoObj.has("bannerFallInformationInterval") && !bannerInfoObj.get("bannerFallInformationInterval").isJsonNull()) {
                // An interval that is missing or JSON null is stored as 0.
                SecurePreferences.getDefault().putInt("KEY_HIGHLIGHT_INTERVAL_DATA", bannerInfoObj.get("bannerFallInformationInterval").getAsInt());
            } else {
                SecurePreferences.getDefault().putInt("KEY_HIGHLIGHT_INTERVAL_DATA", 0);
            }
            if (bannerInfoObj.has("perDayPopUpWindowsMaxCount")) {
                perDayPopUpMaxCount = bannerInfoObj.get("perDayPopUpWindowsMaxCount").getAsInt();
            }
            if (bannerInfoObj.has("perPopUpWindowsCount")) {
                perPopUpCount = bannerInfoObj.get("perPopUpWindowsCount").getAsInt();
            }
            if (bannerInfoObj.has("bannerInformation") && !bannerInfoObj.get("bannerInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_TOP_BANNER_INFO_DATA", bannerInfoObj.get("bannerInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_TOP_BANNER_INFO_DATA", "");
            }

            if (bannerInfoObj.has("bindingInformation") && !bannerInfoObj.get("bindingInformation").isJsonNull()) {
                SecurePreferences.getDefault().putString("KEY_BINDING_BANNER_INFO_DATA", bannerInfoObj.get("bindingInformation").toString());
            } else {
                SecurePreferences.getDefault().putString("KEY_BINDING_BANNER_INFO_DATA", "");
            }

            if (bannerInfoObj.has("isAdFreeUser") && !bannerInfoObj.get("isAdFreeUser").isJsonNull()) {
                // A missing or JSON null flag is stored as false, so the flag is rewritten on
                // every parse that gets this far.
                SecurePreferences.getDefault().putBoolean("KEY_IS_AD_FREE_USER", bannerInfoObj.get("isAdFreeUser").getAsBoolean());
            } else {
                SecurePreferences.getDefault().putBoolean("KEY_IS_AD_FREE_USER", false);
            }

            if (bannerInfoObj.has("adFreeUrl") && !bannerInfoObj.get("adFreeUrl").isJsonNull()) {
                adFreeUrl = bannerInfoObj.get("adFreeUrl").getAsString();
            } else {
                adFreeUrl = "";
            }

        } catch (Exception e) {
            // A failure is only printed, and the partly filled result is still returned.
            e.printStackTrace();
        }
        return adBannerInfo;
    }

    /**
     * One video runs in this order: request, then onVideoPrepared shows it, then onVideoReward
     * fetches the reward task. The task's arrival sets rewarded and calls callback, and onAdClose
     * then posts the result dialog 500 ms later. If the video closes before the task arrives,
     * rewarded is still false and no dialog is shown. Nothing happens when appState has no cached
     * data or the data is not a BannerDetailBean, and setup exceptions are printed and swallowed.
     */
    public void loadRewardVideo(BaseActivity activity, String username, SuccessCallback callback) {
        try {
            // Cleared first so the result dialog does not reuse the task of an earlier video.
            rewardTask = null;
            Object cachedData = appState.getCachedData();
            if (cachedData == null) {
                return;
            }
            if (cachedData instanceof BannerDetailInfo.BannerDetailBean) {
                eventReporter.create(activity).setName("yqrewardad").send();
                activity.showLoading();
                // Reset before the new request so a flag left from an earlier video cannot trigger
                // this video's close dialog.
                rewarded = false;
                // The SDK is initialized with the cached bean's screen id on every load, before
                // the video is built with the bean's cold position key.
                YdConfig.getInstance().init(activity, ((BannerDetailInfo.BannerDetailBean) cachedData).getScreenId(), "", false);
                // Only one video is kept, so the old one is destroyed before its reference is
                // replaced.
                if (ydVideo != null) {
                    ydVideo.destroy();
                }
                ydVideo = new YdVideo.Builder(activity)
                        .setKey(((BannerDetailInfo.BannerDetailBean) cachedData).getScreenPositionCold())
                        .setVideoListener(new AdViewVideoListener() {
                            // Shows the end dialog when nothing was earned, otherwise the reward dialog
                            public final void showRewardResult(BaseActivity activity, String username) {
                                // A task that earned 0 beans opens the end dialog; a null task
                                // falls into the else branch and opens the reward dialog.
                                if (rewardTask != null && rewardTask.getEarnedBeans() == 0) {
                                    new RewardEndFragment()
                                            .show(activity);
                                } else {
                                    RewardVideoFragment rewardVideoFragment = new RewardVideoFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uid", username);
                                    // KEY_YI_CENTER is true unless the activity is an H5Activity.
                                    bundle.putBoolean("KEY_YI_CENTER", !(activity instanceof H5Activity));
                                    rewardVideoFragment.setArguments(bundle);
                                    rewardVideoFragment.show(activity);
                                }

                            }

                            @Override
                            public void onAdShow() {
                                EventReporter.ReportBuilder builder = eventReporter.create(activity)
                                        .setName("yq_reward_AdDisplaySuccess");
                                // Ad info can be absent, so adType is added only when present; the
                                // other handlers repeat this guard.
                                if (ydVideo != null && ydVideo.getAdInfo() != null) {
                                    builder.with("adType", "" + ydVideo.getAdInfo().getAdv_id());
                                }
                                builder.send();
                            }

                            @Override
                            public void onAdClick(String s) {
                                EventReporter.ReportBuilder builder = eventReporter.create(activity)
                                        .setName("yq_reward_AdClick");
                                LogKt.debugTagged("", "adType ydvideo = " + ydVideo + " adinfo = "
                                        + (ydVideo != null ? (Object) ydVideo.getAdInfo() : "Null"));
                                if (ydVideo != null && ydVideo.getAdInfo() != null) {
                                    builder.with("adType", "" + ydVideo.getAdInfo().getAdv_id());
                                }
                                builder.send();
                            }

                            @Override
                            public void onVideoPrepared() {
                                try {
                                    EventReporter.ReportBuilder builder = eventReporter.create(activity)
                                            .setName("yq_reward_AdRespSuccess")
                                            .with("status", "成功");
                                    if (ydVideo != null && ydVideo.getAdInfo() != null) {
                                        builder.with("adType", "" + ydVideo.getAdInfo().getAdv_id());
                                    }
                                    builder.send();
                                    // The loading shown at the start of loadRewardVideo ends here,
                                    // and the video is shown at once if the SDK reports it ready.
                                    activity.dismissLoading();
                                    showRewardVideo();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onAdFailed(YdError ydError) {
                                try {
                                    eventReporter.create(activity).setName("yq_reward_AdDisplayFailure")
                                            .with("status", "失败").send();
                                    activity.dismissLoading();
                                    // The failure path also ends the loading state, then shows a
                                    // message in place of the video.
                                    activity.getHelper().showMessage(R.string.yj1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSkipVideo() {

                            }

                            @Override
                            public void onAdClose() {
                                LogKt.debugNonNull("onAdClose ");
                                // Only a close after the reward task arrived shows a dialog, and
                                // clearing the flag first keeps a second close from showing
                                // another.
                                if (rewarded) {
                                    rewarded = false;
                                    if (activity != null) {
                                        activity.getHandler().postDelayed(() -> showRewardResult(activity, username), 500L);
                                    }
                                }
                            }

                            @Override
                            public void onVideoReward(double d1) {
                                LogKt.debugNonNull("onVideoReward ");
                                EventReporter.ReportBuilder builder = eventReporter.create(activity)
                                        .setName("yqrewardadcomplete");
                                if (ydVideo != null && ydVideo.getAdInfo() != null) {
                                    builder.with("adType", "" + ydVideo.getAdInfo().getAdv_id());
                                }
                                builder.send();

                                // The reward task is fetched on the io scheduler and delivered on
                                // the main thread. AutoDispose disposes the request when the
                                // activity's scope ends, and rewarded then stays false.
                                cloudService.getRewardTask().subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .as(AutoDispose.autoDisposable(activity.getScopeProvider()))
                                        .subscribe(new CommonObserver<RewardTask>() {
                                            @Override
                                            public void onNext(RewardTask rewardTaskMine) {
                                                LogKt.debugNonNull("onVideoReward cloud get");
                                                if (callback != null) {
                                                    // callback receives null; it only signals that the
                                                    // reward arrived.
                                                    callback.onSuccess(null);
                                                }
                                                rewarded = true;
                                                rewardTask = rewardTaskMine;
                                            }
                                        });

                            }
                        })
                        .build();
                // Sent after the built video is assigned to ydVideo, so the handlers that read
                // ydVideo see this video.
                ydVideo.requestRewardVideo();
                eventReporter.create(activity).setName("yq_reward_AdReq").send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes straight to CloudService; clickBanner supplies the type for ids given as text.
     */
    public Observable<String> reportBannerClick(int bannerId, int type) {
        return cloudService.reportBannerClick(bannerId, type);
    }

    /**
     * The click report of AdsManager's screens, whose ids come as text; they go under the banner
     * type code 4, the only one the app reports with.
     */
    public Observable<String> clickBanner(String bannerId) {
        // A null or non-numeric id throws NumberFormatException here, before any request is built.
        return reportBannerClick(Integer.parseInt(bannerId), 4);
    }

    /**
     * Null and empty uids are never ad free. Otherwise membership in the last list loaded by
     * loadAdFreeUids decides, and that list is empty before the first response.
     */
    public boolean isAdFreeUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return uidSet.contains(uid);
    }

    /**
     * Does nothing when no video exists or the SDK does not report it ready, so a call before
     * onVideoPrepared is ignored.
     */
    public final void showRewardVideo() {
        if (ydVideo != null && ydVideo.isReady()) {
            ydVideo.show();
        }
    }

    /** What a reward-video screen is told of the video it asked for. */
    public interface RewardVideoListener {
        void onResult(int state, String result, int sceneId, int adEcpm, java.util.HashMap<String, Integer> extra);

        void onClose(int state, String info, int sceneId);

        void onSkipped(int state, String info, int sceneId);
    }

    /**
     * Loads the reward video for username and shows it once it is ready (loadRewardVideo); the
     * reward and its dialogs follow the video's own handlers there, which tell listener nothing.
     */
    public void showRewardVideo(BaseActivity activity, String username, RewardVideoListener listener) {
        loadRewardVideo(activity, username, null);
    }

    /** The same reward video for the purchase pages, whose callback loadRewardVideo does not tell. */
    public void showAdVideo(BaseActivity activity, String username, CloudVideoManager.CloudVideoCallback<Object> callback) {
        loadRewardVideo(activity, username, null);
    }

    /**
     * The response is one comma-separated string, so the text u1,u2,u1 gives the set {u1, u2}.
     * Results are handled on the main thread.
     */
    public void loadAdFreeUids() {
        cloudService.getAdBannerConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Cleared first so the set holds only the latest list.
                        uidSet.clear();
                        for (String uid : jsonElement.getAsString().split(",")) {
                            uidSet.add(uid);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On error the set is emptied, so isAdFreeUid returns false for every uid
                        // until a later load succeeds.
                        uidSet.clear();
                    }
                });
    }

    public Observable<Response<String>> reportBannerShow(final BannerDetailInfo.BannerDetailBean bean) {
        return cloudService.reportBannerShow(bean);
    }

    /**
     * Checks substrings of the lower-cased Build.MANUFACTURER in order, giving code 2, 3 (two
     * names) or 4, and -1 for any other maker; getUpgradeInfo sends the code to the market query.
     */
    public int getManufacturerType() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();// 获取设备制造商名称
        if (manufacturer.contains("xiaomi")) {
            return 2;
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return 3;
        } else if (manufacturer.contains("oppo")) {
            return 4;
        }
        return -1;
    }

    /**
     * With AI support and a known maker code, it queries the market info. With AI support and -1,
     * it returns a default bean at once and stores that bean's status right away. Otherwise it
     * fetches the app config. The two fetch paths store the status only when the response is
     * mapped, so isUnderReview can still see the old value until then.
     */
    public Observable<AppUpgradeInfoBean> getUpgradeInfo(String appVersion) {
        if (appState.isSupportAi()) {
            int type = getManufacturerType();
            if (type != -1) {
                return cloudService.getMarketAppInfo(appVersion, type).map(this::parseUpgradeInfo);
            } else {
                AppUpgradeInfoBean upgradeInfoBean = new AppUpgradeInfoBean();
                underReviewStatus = upgradeInfoBean.getStatus();
                SecurePreferences.getDefault().putInt("IS_UNDER_REVIEW", underReviewStatus);
                return Observable.just(upgradeInfoBean);
            }
        } else {
            return cloudService.getAppConfig(appVersion).map(this::parseUpgradeInfoFallback);
        }
    }

    public Observable<BannerDetailInfo> getBannerDetail() {
        // bannerDetail changes only once this observable is subscribed and emits, not when the
        // method is called.
        return cloudService.getBannerDetail().map(this::storeBannerDetail);
    }

    public static BannerDetailInfo.BannerDetailBean toBannerBean(BannerDetailInfo.BannerDetailBean detail) throws Exception {
        return detail;
    }

    public Observable<BannerDetailInfo.BannerDetailBean> getBannerDetailBean() {
        return cloudService.getBannerDetailBean().map(BannerManager::toBannerBean);
    }

    public Observable<String> getBannerInfo(String uid) {
        return cloudService.getBannerInfo(uid);
    }

    /**
     * Returns the first top banner url that contains coveonboarding. It returns empty text when
     * none matches or getBannerDetail has not yet stored a detail.
     */
    public String getCoveOnboardingUrl() {
        if (bannerDetail != null && bannerDetail.getTopBanner() != null) {
           for (int i = 0; i < bannerDetail.getTopBanner().size(); i++) {
               BannerDetailInfo.BannerDetailBean bannerDetailBean = bannerDetail.getTopBanner().get(i);
               if (bannerDetailBean != null && bannerDetailBean.getUrl() != null && bannerDetailBean.getUrl().contains("coveonboarding")) {
                   return bannerDetailBean.getUrl();
               }
           }
        }
        return "";
    }

    /**
     * Without AI support the config is parsed at most once per instance; with it, every call
     * fetches and parses again. Parsing runs on the io scheduler and the result arrives on the
     * main thread.
     */
    public Observable<AdBannerInfo> loadAdBannerInfo(String uid, boolean isSupportXiaoMi) {
        // Already parsed once: hand back an empty result instead of reloading
        if (!appState.isSupportAi() && bannerInfoParsed) {
            return Observable.just(new AdBannerInfo());
        }
        return cloudService.getAppConfigForModel(uid, isSupportXiaoMi).observeOn(Schedulers.io())
                .map(this::parseBannerInfo)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null until a reward task arrives after a video, and reset at the start of each
     * loadRewardVideo.
     */
    public RewardTask currentRewardTask() {
        return rewardTask;
    }

    /**
     * Hands this instance to the cloud component's injectBannerManager; call it before using
     * cloudService, appState or eventReporter.
     */
    public void registerEventBus() {
        CloudSdk.getCloudComponent().injectBannerManager(this);
    }

    public interface BannerManagerCallback<T> {
        void handleCallback(boolean isSuccess, int code, T obj);
    }

    /**
     * The stored IS_UNDER_REVIEW value is read only while the field is -1, with 0 as the default,
     * and only a status of 1 counts as under review.
     */
    public boolean isUnderReview() {
        if (underReviewStatus == -1) {
            underReviewStatus = SecurePreferences.getDefault().getIntWithDefault("IS_UNDER_REVIEW", 0);
        }
        return underReviewStatus == 1;
    }

    /**
     * Map step of the market path. A JSON null response or a Gson failure leaves the default bean,
     * and its status is still stored, so even a failed parse overwrites IS_UNDER_REVIEW.
     */
    public final AppUpgradeInfoBean parseUpgradeInfo(JsonElement jsonElement) throws Exception {
        AppUpgradeInfoBean upgradeInfoBean = new AppUpgradeInfoBean();
        if (!"null".equals(jsonElement.toString())) {
            try {
                upgradeInfoBean = new Gson().fromJson(jsonElement, AppUpgradeInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        underReviewStatus = upgradeInfoBean.getStatus();
        SecurePreferences.getDefault().putInt("IS_UNDER_REVIEW", underReviewStatus);
        return upgradeInfoBean;
    }

    /**
     * Map step of the app-config path, with the same null, failure and storing rules as
     * parseUpgradeInfo.
     */
    public final AppUpgradeInfoBean parseUpgradeInfoFallback(JsonElement jsonElement) throws Exception {
        AppUpgradeInfoBean upgradeInfoBean = new AppUpgradeInfoBean();
        if (!"null".equals(jsonElement.toString())) {
            try {
                upgradeInfoBean = new Gson().fromJson(jsonElement, AppUpgradeInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        underReviewStatus = upgradeInfoBean.getStatus();
        SecurePreferences.getDefault().putInt("IS_UNDER_REVIEW", underReviewStatus);
        return upgradeInfoBean;
    }

}
