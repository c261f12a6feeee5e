/*
 * Implements AppHost as the service registered under the alias "profile", so profile-side callers
 * can reach app screens, account data and cloud-purchase flows through one interface. Most methods
 * are one-line delegations: they start an Activity, forward to a CloudManager, AppConfig2,
 * AccountManager or DevicesManager singleton, or read a field of MainActivity when the given
 * activity is one. The rest bridge asynchronous work: network replies go back through
 * ResponseCallback, BooleanCallback or ResultCallback, Rx streams are bound to a caller's
 * ScopeProvider, and unpaid-order state is broadcast on RxBus. The class keeps no fields; shared
 * state lives in those singletons, in preferences and in MainActivity.
 */
package com.dorvania.yicamera.exserviceimpl.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.ContactActivity;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.album.FaceManageActivity;
import com.dorvania.yicamera.activity.alexa.SmartIntegrationsActivity;
import com.dorvania.yicamera.activity.ap.ApConnectActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceSharePreviewActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.dorvania.yicamera.activity.message.NotificationActivity;
import com.dorvania.yicamera.activity.user.FaqAndFeedbackActivity;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.AiMagicDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.share.activity.SharingActivity;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.AlexaLoginUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.didi.drouter.annotation.Service;
import com.syvolin.ai.AiDeviceSettingActivity;
import com.syvolin.ai.AiInstructionActivity;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.callspi.bean.EchoInfo;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;
import com.syvolin.profile.about.AboutActivity;
import com.syvolin.yiplayer.task.AIMagicTask;

import app.account.AppHost;
import org.jetbrains.annotations.NotNull;
import app.api.ApiRequests;
import callback.BooleanCallback;
import callback.ResponseCallback;
import app.callback.ResultCallback;
import app.callback.TicketCallback;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig2;
import app.config.ChatbotConfigManager;
import app.config.CountryManager;
import app.config2.ServerUrls;
import app.e911.E911Manager;
import app.rx.CommonObserver;

import api.yi.ApiCallback;

import ads.NativeAdManager;

import customerticket.CustomerTicketUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Callers that look up AppHost by the alias "profile" receive an instance of this class; the alias
 * and the function type together form that lookup key.
 */
@Service(alias = "profile", function = AppHost.class)
public class ProfileServiceImpl implements AppHost {

    @Override
    public boolean canOpenPage(Activity activity) {
        // Any activity other than MainActivity gives false, and so does null, because instanceof
        // is false for null.
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).getUserNotifyRedPoint();
        }
        return false;
    }

    @Override
    public void startSetupActivity(Activity activity) {
        // Returns early for a null, finishing or destroyed activity, so no scan screen is started
        // from a host that is going away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, DeviceShareQRCodeScanActivity.class));
    }

    @Override
    public void openDevicePage(Activity activity) {
        // Opens the fixed forum URL in the web view with an empty title.
        WebViewActivity.launch(activity, "", "http://bbs.vendor.example/forum.php?mod=forumdisplay&fid=39");
    }

    @Override
    public boolean isPageVisible(Activity activity) {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).showMyTabNew();
        }
        return false;
    }


    @Override
    public boolean isFaceEnabledCheck() {
        return AppConfig2.isAiMagicEnabled();
    }

    @Override
    public void reportEvent(long addSevenEndTime, String directBroadcastTips, boolean autoRenewal, String indexTips, String orderCode, boolean isoverdue, long endTime, String cloudStorageTips, long skuId, String buttonTips, int newUserFlag) {
        // Packs the eleven arguments, in the same order, into a NearlysevendayBean and stores it
        // on the default CloudManager; clearCache calls clearNearlySevenDay on that same manager.
        CloudManager.getDefaultInstance().setNearlySevenDayBean(new NearlysevendayBean(addSevenEndTime, directBroadcastTips, autoRenewal, indexTips, orderCode, isoverdue, endTime, cloudStorageTips, skuId, buttonTips, newUserFlag));
    }

    @Override
    public void showTutorial(Activity activity) {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    @Override
    public void openTrackingPage(Activity activity) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }

    @Override
    public boolean isAdShowing() {
        return AppConfig2.isFreeTrialButtonShown();
    }

    @Override
    public void openAlbumPage(Activity activity) {
        // Only a MainActivity host has its user-notify red point cleared before the notification
        // list opens; any other host just opens the list.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setUserNotifyRedPoint(false);
        }
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }

    @Override
    public void setFullScreen(Activity activity, boolean isShowNum) {
        // Only toggles the user-tab red dot on a MainActivity; for any other activity the call
        // does nothing.
        if (activity instanceof MainActivity) {
            MainActivity mActivity = (MainActivity) activity;
            if (mActivity != null) {
                mActivity.setUserTabRedDotVisible(isShowNum);
            }
        }
    }

    @Override
    public void openWebPage(Activity activity) {
        activity.startActivity(new Intent(activity, FaceManageActivity.class));
        // The click is reported after the face-management screen is started, using the passed
        // activity as context.
        StatisticHelper.reportYiEvent(activity, YiEvent.Yiiot_Profile_FaceDetection_Click);
    }

    @Override
    public void setVisible(Activity activity, boolean isVisible) {
        if (activity instanceof MainActivity) {
            MainActivity mActivity = (MainActivity) activity;
            if (mActivity != null) {
                mActivity.setRenewFailedDotVisible(isVisible);
            }
        }
    }

    @Override
    public boolean isRecording() {
        return AppConfig2.shouldShowAiBanner();
    }

    @Override
    public void attachBanner(FrameLayout layout) {
        NativeAdManager.showCover(layout);
    }

    @Override
    public void onAppExit() {
        com.dorvania.yicamera.util.NativeAdvertisingGoogleAdUtil.INSTANCE.openAdFreePage();
    }

    @Override
    public void registerReceiver(Context context) {
        // Branch order sets precedence: a China server always opens purchase "C5", even if the
        // free-trial button is shown; otherwise a shown free-trial button opens free-trial buy
        // "a119"; otherwise the "/system/cloud_feature" route opens with a title, extra text,
        // cloud_id "a119" and need_go_strip true.
        if(CountryManager.isChinaServer()){
            CloudManager.getDefaultInstance().openPurchaseForCloud("C5");
        }else if(AppConfig2.isFreeTrialButtonShown()){
            CloudManager.getDefaultInstance().openFreeTrialBuy("a119");
        }else{
            ARouter.getInstance()
                    .build("/system/cloud_feature")
                    .withString("INTENT_KEY_WEBLOAD_TITLE",context.getString(R.string.ZT1))
                    .withString("extra", context.getString(R.string.WT1))
                    .withString("cloud_id", "a119")
                    .withBoolean("need_go_strip", true)
                    .navigation();
        }
    }

    @Override
    public boolean isBound() {
        return CountryManager.isUsCountry();
    }

    @Override
    public void openChatPage(Activity activity) {
        // The China-or-SEA region check picks the share preview screen; every other region opens
        // SharingActivity.
        if (CountryManager.isChinaOrSea()) {
            activity.startActivity(new Intent(activity, DeviceSharePreviewActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SharingActivity.class));
        }
    }

    @Override
    public void finishPage(Activity activity) {
        // The main config is refreshed first, so the refresh is requested before the old
        // MainActivity is finished and a new one is started below.
        AppConfig2.refreshNewMainConfig();
        // 跳转到MainActivity
        ArrayList<Activity> activityArrayList = AntsApplication.getAntsApplication().activityArrayList;
        // Walks the application's activity list and finishes only the first MainActivity it finds;
        // if there is none, nothing is finished, and a new MainActivity is started either way.
        for (int i = 0; i < activityArrayList.size(); i++) {
            if (activityArrayList.get(i) instanceof MainActivity) {
                activityArrayList.get(i).finish();
                break;
            }
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        // A stored value of 1 reports "new_home_user_opened"; any other value, including the
        // default 0 when the key is absent, reports "new_home_user_closed".
        String eventName = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_NEW_HOME_PAGE", 0) == 1 ? "new_home_user_opened" : "new_home_user_closed";
        StatisticHelper.reportEvent(activity, eventName, null);
    }

    @Override
    public Class<? extends Activity> getLoginActivityClass() {
        return UserDetailActivity.class;
    }

    @Override
    public boolean isDebugMode() {
        // True only when the user type equals "9"; TextUtils.equals returns false for a null user
        // type.
        return TextUtils.equals(AccountManager.getInstance().getUser().getUserType(), "9");
    }

    @Override
    public void onMessageReceived(BooleanCallback callback) {
        // The unpaid-order query is subscribed here without a scheduler or scope, so onNext runs
        // on whatever thread the query emits on.
        CloudManager.getDefaultInstance().queryUnpaidOrders().subscribe(new CommonObserver<List<UnpaidLastOrderInfo>>(){
            @Override
            public void onNext(List<UnpaidLastOrderInfo> unpaidLastOrderInfos) {
                // Only a non-null, non-empty list whose first entry is not closed counts as
                // unpaid: the callback gets true and that first entry is posted. For an empty
                // list, or one whose first entry is closed, the noValidData sentinel is posted and
                // the callback is never called, so callers must not wait for a false.
                if (unpaidLastOrderInfos != null && unpaidLastOrderInfos.size() > 0 && !unpaidLastOrderInfos.get(0).isClosed){
                    callback.onResult(true);
                    RxBus.getInstance().post(unpaidLastOrderInfos.get(0));
                }else {
                    RxBus.getInstance().post(UnpaidLastOrderInfo.noValidData());
                }
            }
        });
    }

    @Override
    public void showDialog(Activity activity) {
        try {
            // The map sent to the Flutter page holds a single "data" entry, the list of task maps
            // built below.
            Map<String, Object> songs = new HashMap<>();
            List<Map> clips = new ArrayList();
            // "FlutterSharedPreferences" is the store that the Flutter shared_preferences plugin
            // writes, and its keys carry the "flutter." prefix, so this reads a flag set on the
            // Flutter side.
            SharedPreferences prefs = activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            // The migration flag is kept per account: the key is the fixed prefix with the account
            // appended, and it defaults to false when absent.
            boolean migrationDone = prefs.getBoolean("flutter.iot_data_migration" + AccountManager.getInstance().getUser().geAccount(), false);
            // 未迁移时将本地 AI 魔法任务传给 Flutter 页面
            if (!migrationDone) {
                ((BaseActivity)activity).showLoading();
                // Only before migration are local tasks read from the database and passed on; a
                // null task list leaves the data list empty.
                List<AIMagicTask> currentTasks = AiMagicDbManager.getInstance().getCurrentTasks();
                if(null != currentTasks){
                    for(int i = 0, size = currentTasks.size(); i < size; i++){
                        // Width and height are read from the image file at the task's path and
                        // come back as a Pair of first and second.
                        Pair<Integer,Integer> wh = AIMagicUtil.getInstance().readImageSize(currentTasks.get(i).getFilePath());
                        int width = wh.getFirst();
                        int height = wh.getSecond();
                        Map<String, Object> songsOffLine = new HashMap<>();
                        // Finish timestamps are in milliseconds and are sent in whole seconds;
                        // integer division truncates, so 12,345,678 ms becomes 12,345.
                        songsOffLine.put("createdAt", currentTasks.get(i).getFinishTimestamp() / 1000L);
                        songsOffLine.put("path", currentTasks.get(i).getFilePath());
                        songsOffLine.put("width", width);
                        songsOffLine.put("height", height);
                        songsOffLine.put("bvaInfo", currentTasks.get(i).getRectJson());
                        clips.add(songsOffLine);
                    }
                }
                ((BaseActivity)activity).dismissLoading();
            }
            // After migration the list stays empty, so the page receives "data" mapped to an empty
            // list.
            songs.put("data", clips);
            NewPageFlutterActivity.Companion.startActivity(activity, "magic_album",songs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchHome(Activity activity) {
        CloudManager.getDefaultInstance().openAssistantList("a262");
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // Stores false under the current account name in the fragment's helper, which must be an
        // ActivityHelper for this cast to succeed.
        String userAccount = AccountManager.getInstance().getUser().getUserAccount();
        ((ActivityHelper) fragment.getHelper()).putBoolean(userAccount, false);
    }

    @Override
    public String getUserUid() {
        // Returns the user type string, the same value isDebugMode compares with "9".
        return AccountManager.getInstance().getUser().getUserType();
    }

    @Override
    public void startService(Context context) {
        // Opens SIM purchase with only a context; the other two arguments are passed as null.
        CloudManager.getDefaultInstance().openSimPurchase(null, context, null);
    }

    @Override
    public void reset() {
        CloudManager.getDefaultInstance().openMyReward();
    }

    @Override
    public void clearCache() {
        CloudManager.getDefaultInstance().clearNearlySevenDay();
    }

    @Override
    public void refreshAll() {
        CloudManager.getDefaultInstance().goToMineEntry();
    }

    @Override
    public void dismissAll() {
        // Repurchase is opened with an empty string argument.
        CloudManager.getDefaultInstance().openRepurchase("");
    }

    @Override
    public void hideKeyboard() {
        CloudManager.getDefaultInstance().goToAiCredits();
    }

    @Override
    public void release() {
        CloudManager.getDefaultInstance().openCustomerService();
    }

    @Override
    public void hideLoading() {
        CloudManager.getDefaultInstance().openLotteryPage();
    }

    @Override
    public void clearSession() {
        CloudManager.getDefaultInstance().openAiWebview();
    }

    @Override
    public void pauseRecording() {
        CloudManager.getDefaultInstance().openCloudService();
    }

    @Override
    public boolean isLoginRequired() {
        return AppConfig2.isNoAdPlanEnabled();
    }

    @Override
    public String getPageTitle(Activity activity) {
        if (activity instanceof MainActivity) {
            // Reads the public newAppMessage field of MainActivity; any other host gives an empty
            // string.
            return ((MainActivity) activity).newAppMessage;
        }
        return "";
    }

    @Override
    public void addListener(ResponseCallback apiCallback) {
        // A new CloudApi4 is built on every call from the current user's token and token secret,
        // so a later login change takes effect on the next call.
        CloudApi4 cloudApi = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        // Both reply forms, the raw string and the parsed JSON, are forwarded unchanged with their
        // return code.
        cloudApi.getNearlySevenDayOffer(new JsonResponseHandler() {
            @Override
            public void handleResponse(int retcode, String data) {
                apiCallback.onStringResponse(retcode, data);
            }

            @Override
            public void handleJsonResponse(int retcode, JSONObject data) {
                apiCallback.onJsonResponse(retcode, data);
            }
        });
    }

    @Override
    public void removeListener(ResponseCallback callback) {
        CloudApi4 cloudApi = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        // Same pattern as addListener, but it requests the order-list URL instead of the seven-day
        // offer.
        cloudApi.getDuibaOrderListUrl(new JsonResponseHandler() {
            @Override
            public void handleResponse(int retcode, String data) {
                callback.onStringResponse(retcode, data);
            }

            @Override
            public void handleJsonResponse(int retcode, JSONObject data) {
                callback.onJsonResponse(retcode, data);
            }
        });
    }

    @Override
    public boolean isVipUser() {
        // True when at least one visible device exists; getVersionCode returns the count of the
        // same list.
        return !DevicesManager.getInstance().getVisibleDevices().isEmpty();
    }

    @Override
    public void openHelpPage(Activity activity) {
        StatisticHelper.reportEvent(activity, "aics_cs_click", null);
        CloudManager.getDefaultInstance().openCustomerService();
    }

    @Override
    public int getVersionCode() {
        return DevicesManager.getInstance().getVisibleDevices().size();
    }

    @Override
    public boolean isNotificationEnabled() {
        return DevicesManager.getInstance().hasFaceDetect();
    }

    @Override
    public boolean isOnline() {
        return CloudManager.getDefaultInstance().isAccountFlagSet();
    }

    @Override
    public boolean isExpired() {
        // Checks for null before reading auto-renewal, so no stored info gives false; the getter
        // is called twice, once per check.
        return CloudManager.getDefaultInstance().getNearlySevenDayInfo() != null && CloudManager.getDefaultInstance().getNearlySevenDayInfo().getAutoRenewal();
    }

    @Override
    public boolean isConnected() {
        return RepurchaseManager.getInstance().getRepurchaseEnabled();
    }

    @Override
    public void sendRequest(ResultCallback callback) {
        // Relays the user-info refresh: a failure calls onError with its code and bundle, and a
        // success calls onSuccess with its code and Boolean.
        AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int what, Bundle bundle1) {
                callback.onError(what, bundle1);
            }

            @Override
            public void onSuccess(int what, Boolean b) {
                callback.onSuccess(what, b);
            }
        });
    }

    @Override
    public boolean isLogin() {
        return CloudManager.getDefaultInstance().isRegionAllowed();
    }

    @Override
    public boolean isSupported() {
        return AppConfig2.isAiHousekeeperEnabled();
    }

    @Override
    public void stopService(Context context) {
        AlexaLoginUtil.getInstance(context).logout();
    }

    @Override
    public boolean isDarkMode() {
        return CloudManager.getDefaultInstance().shouldShowUpgrade();
    }

    @Override
    public void setDebug(boolean needShowHomePage) {
        // Writes the repurchase flag that isConnected reads back from the same RepurchaseManager.
        RepurchaseManager.getInstance().setRepurchaseEnabled(needShowHomePage);
    }

    @Override
    public boolean isPlaying() {
        return AppConfig2.isRepurchaseTagEnabled();
    }

    @Override
    public void showToast(String msg) {
        // Writes the given string as the current user's icon on the in-memory user object.
        AccountManager.getInstance().getUser().setUserIcon(msg);
    }

    @Override
    public boolean isPrivacyAccepted() {
        return E911Manager.instance.isE911InUse();
    }

    @Override
    public void bindFragment(BaseFragment context, ScopeProvider scope) {
        // Loading is shown before subscribing and dismissed only when an E911Info arrives.
        context.showLoading();
        // observeOn moves delivery to the main thread, where the loading and screen calls must
        // run, and AutoDispose ends the subscription when the given scope ends.
        E911Manager.instance.observeE911Info().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(scope)).subscribe(new CommonObserver<E911Info>() {
            @Override
            public void onNext(E911Info e911Info) {
                context.dismissLoading();
                // The emitted info itself is not passed on; the flow starts from the fragment's
                // activity, which must be a BaseActivity, with null and 0 for the remaining
                // arguments.
                E911Manager.instance.onE911Clicked((BaseActivity) context.requireActivity(), null, null, 0);
            }
        });
    }

    @Override
    public boolean isTablet() {
        return AppConfig2.isNewMainHomeActive();
    }

    @Override
    public String getCurrentTitle(Activity activity) {
        if (activity instanceof MainActivity) {
            // Reads the public newAppCode field of MainActivity; any other host gives an empty
            // string.
            return ((MainActivity) activity).newAppCode;
        }
        return "";
    }

    @Override
    public void showEcho(Activity activity, EchoInfo info) {
        Intent intent = new Intent(activity, SmartIntegrationsActivity.class);
        // EchoInfo goes into the Intent under "info", so it must be a type an Intent extra can
        // carry.
        intent.putExtra("info",info);
        activity.startActivity(intent);
    }

    @Override
    public void closePage(Activity activity) {
        final Intent intent = new Intent(activity, ChinaPurchaseActivity.class);
        // The bonded-device URL is passed as the "path" extra that the purchase screen loads.
        intent.putExtra("path", ServerUrls.bondedDeviceUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getLanguageIndex() {
        // Returns 6002, the same request code openLoginPage uses, so a caller can match that
        // result in onActivityResult.
        return 6002;
    }

    @Override
    public boolean isLandscape() {
        return AccountManager.getInstance().getHighlightEnabled();
    }

    @Override
    public void subscribe2(ScopeProvider scopeProvider, TicketCallback ticketCallback) {
        CustomerTicketUtil.Companion.loadUnreadCount(scopeProvider,ticketCallback);
    }

    @Override
    public Class<? extends Activity> getWebActivityClass() {
        return ChinaPurchaseActivity.class;
    }

    @Override
    public boolean isLocked() {
        return DevicesManager.getInstance().hasFourGDevice();
    }

    @Override
    public boolean isMuted() {
        // Reads the highlight flag with a default of false when the key has never been written.
        return SecurePreferences.getDefault().getBooleanWithDefault("KEY_NEW_HOME_HIGHLIGHT", false);
    }

    @Override
    public void sendEcho(EchoInfo info, ScopeProvider scopeProvider) {
        ApiRequests.getEchoInfo().as(AutoDispose.autoDisposable(scopeProvider)).subscribe(new CommonObserver<JSONObject>(){
            @Override
            public void onNext(@NotNull JSONObject jsonObject) {
                // Only a response with code 20000 and a non-null "data" object updates the info;
                // any other reply leaves it unchanged.
                int code = jsonObject.optInt("code");
                if (20000 == code) {
                    JSONObject object = jsonObject.optJSONObject("data");
                    if (object != null) {
                        // optString gives an empty string for a missing key, so an absent field
                        // overwrites the old value with "".
                        info.setAppUrl(object.optString("appUrl"));
                        info.setSkillId(object.optString("skillId"));
                        info.setLwaUrl(object.optString("lwaUrl"));
                        // The skill id is also stored in the static clientId of AlexaLoginUtil, so
                        // it is visible to every later use of that utility, not only to this info
                        // object.
                        AlexaLoginUtil.clientId = info.getSkillId();
                    }
                }
            }
        });
    }

    @Override
    public void unmuteAll() {
        CloudManager.getDefaultInstance().goToCamerasBuy();
    }

    @Override
    public void onPageResume(Activity activity) {
        Intent intent = new Intent(activity, OptimizOrSuggestActivity.class);
        // The question id is the string "-1", not a number.
        intent.putExtra("feedback_question_id", "-1");
        activity.startActivity(intent);
    }

    @Override
    public Class<? extends Activity> getSettingsActivityClass() {
        return FaqAndFeedbackActivity.class;
    }

    @Override
    public void trackEvent(Context context, String eventName, HashMap<String, String> params) {
        StatisticHelper.reportEvent(context, eventName, params);
    }

    @Override
    public void onPageCreate(Activity activity) {
        Intent intent = new Intent(activity, TaskActivity.class);
        // The fixed card-bag page URL is passed as the "path" extra that TaskActivity loads.
        intent.putExtra("path", "https://app.vendor.example/cnApph5/cardBag");
        activity.startActivity(intent);
    }

    @Override
    public Class<?> getServiceClass() {
        return UnpaidLastOrderInfo.class;
    }

    @Override
    public boolean isLoggedOut() {
        return ChatbotConfigManager.INSTANCE.isOptimizationEnabled();
    }

    /** The red dot is hidden while E911 is in use, as isPrivacyAccepted reports. */
    @Override
    public boolean isRedDotHidden() {
        return isPrivacyAccepted();
    }

    @Override
    public boolean isFirstLaunch() {
        // Returns the result of PlatformUtils.isSimulated.
        return PlatformUtils.isSimulated();
    }

    @Override
    public String getDeviceId() {
        // Returns the user's mobile number.
        return AccountManager.getInstance().getUser().getUserMobile();
    }

    @Override
    public String getUserIcon() {
        return AccountManager.getInstance().getUser().getUserIcon();
    }

    @Override
    public String getUserNickName() {
        return AccountManager.getInstance().getUser().getUserNickName();
    }

    @Override
    public String getUserAccount() {
        return AccountManager.getInstance().getUser().getUserAccount();
    }

    /** The user id DataCollectionRepository sends as "userid": the account, as getUserAccount gives it. */
    @Override
    public String getAppVersion() {
        return getUserAccount();
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        // Returns the cloud-management screen class.
        return CloudManagementActivity.class;
    }

    @Override
    public Class<? extends Activity> getHomeActivityClass() {
        return ApConnectActivity.class;
    }

    @Override
    public Class<? extends Activity> getDetailActivityClass() {
        return AboutActivity.class;
    }

    @Override
    public void openProfile(Activity activity) {
        Intent intent = new Intent(activity, ChinaPurchaseActivity.class);
        // The exchange page URL is passed as the "path" extra of the purchase screen.
        intent.putExtra("path", "https://app.vendor.example/cnApph5/cloudBuy/cloudServeExchange");
        activity.startActivity(intent);
    }

    @Override
    public void openRegisterPage(Activity context) {
        Intent intent = new Intent(context, InternationalPurchaseActivity.class);
        String path = "";
        // A log switch equal to 1 selects the first URL; any other value selects the second.
        if(AppConfig2.getLogSwitch()==1){
            path = "http://sh-test-h5.vendor.example/apph5/#/alexa";
        }else{
            path = "https://h5.vendor.example/apph5/#/alexa";
        }
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void openLoginPage(Activity context) {
        final Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("USER_NICKNAME", true);
        // Starts the user detail screen with USER_NICKNAME set to true and request code 6002, the
        // value getLanguageIndex returns.
        context.startActivityForResult(intent, 6002);
    }

    @Override
    public void initSdk(Context context) {
        StatisticHelper.reportYiEvent(context, YiEvent.PageMine);
    }

    @Override
    public void initPush(Context context) {
        // The instruction page opens unless all three hold: the account is in service,
        // KEY_AI_SEARCH is true, and the per-account agree key, which is the account with area
        // followed by "KEY_AI_SEARCH_AGREE", is true.
        if(!CloudManager.getDefaultInstance().isInService2() || !SecurePreferences.getDefault().getBoolean("KEY_AI_SEARCH") || 
        !SecurePreferences.getDefault().getBoolean(CloudManager.getDefaultInstance().getAccountProvider().getUserService().getUserAccountWithArea() + "KEY_AI_SEARCH_AGREE")){
            // KEY_AI_SEARCH is set to true before the instruction page opens, so on a first call
            // with it unset the instructions show, and later calls depend only on service and
            // agreement; with both true, device settings open instead.
            SecurePreferences.getDefault().putBoolean("KEY_AI_SEARCH",true);
            context.startActivity(new Intent(context, AiInstructionActivity.class));
        } else {
            context.startActivity(new Intent(context, AiDeviceSettingActivity.class));
        }
    }
}
