/*
 * Runs the app's main tabbed screen. A radio-button tab bar, or a BottomTabView when the new main
 * page is active, feeds tab ids into onCheckedChanged. That method builds or reuses one fragment
 * per tab and swaps it into the R.id.fk0 container through hideFragments plus show or add.
 * onCreate wires the views, restores or picks the first tab, handles scheme and dynamic-link
 * intents, and starts push, permission and server-config requests. It also registers many RxBus
 * subscriptions that turn app-wide events into tab changes, activity launches and red dots.
 * onResume acts on the push state left in MiMessageReceiver's statics and resets that state once
 * it has routed the user; currentCheckId, the id of the shown tab, gates most of these handlers.
 */
package com.dorvania.yicamera.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.activity.message.NotificationActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.base.AppInfo2;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.ConsentHelper;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.IotHelper;
import com.dorvania.yicamera.base.LatestUidManager;
import com.dorvania.yicamera.base.NotificationSettings;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.UploadStatsManager;
import com.dorvania.yicamera.base.UserLanguageManager;
import com.dorvania.yicamera.base.UserTipsManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.deviceshare.DeviceMessagePushInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.dialog.AiRiskHomeDialog;
import com.dorvania.yicamera.facetag.FaceTagManager;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.fragment.AlertFragment;
import com.dorvania.yicamera.fragment.BaseAlertFragment;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.dorvania.yicamera.fragment.MainPageFragment;
import com.dorvania.yicamera.fragment.NewAlertFragment2;
import com.dorvania.yicamera.fragment.ShopFragment;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.NewUserGuideManager;
import com.dorvania.yicamera.manager.SystemDictConfigManager;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.notice.ReceiverCloudDiamondView;
import com.dorvania.yicamera.receiver.MiMessageReceiver;
import com.dorvania.yicamera.service.AntsGalleryManagerService;
import com.dorvania.yicamera.share.activity.SharingActivity;
import com.dorvania.yicamera.share.activity.SharingInviteActivity;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.ChatBotDialogFragment;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.ui.fenratia.ProSecurityArmStateEvent;
import com.dorvania.yicamera.ui.fenratia.SecurityFragment;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.AppMarketUtil;
import com.dorvania.yicamera.util.CheckWebViewUtil;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.ThreadPoolUtil;
import com.dorvania.yicamera.view.BottomTabView;
import com.dorvania.yicamera.view.ChatBotView;
import com.dorvania.yicamera.view.NewDeviceGuideView;
import com.dorvania.yicamera.view.TabSelectListener;
import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.uber.autodispose.AutoDispose;
import com.xiaomi.assemble.control.HmsPushManager;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;
import com.syvolin.zendevo.player.CameraCallActivity;
import com.syvolin.log.AntsLog;
import com.syvolin.profile.UserFragment;
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment;
import com.syvolin.yiplayer.ui.BasePlayerFragment;
import com.syvolin.yiplayer.ui.BaseStyleDialog;
import com.syvolin.yiplayer.ui.DoorbellTalkActivity2;
import com.syvolin.yiplayer.ui.MultiCameraPlayerFragment;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.syvolin.yiplayer.ui.PlayerFragment;

import analytics.braze.BrazeManager;
import org.jetbrains.annotations.NotNull;
import app.state.DisplayFlags;
import app.billing.BillingManager;
import callback.ResultCallback;
import event.ChatBotDismissEvent;
import event.ChatBotHideEvent;
import app.cloud2.CloudApi;
import app.cloud2.JsonResponseHandler;
import app.event.file.AccountInfo;
import app.event.file.PathHolder;
import app.event.file.UiOptions;
import app.config2.ServerUrls;
import app.deeplink.DeepLinkHandler;
import app.dynamiclinks.DynamicLinksManager;
import event.BackToHomeEvent;
import app.event.DeviceUidBean;
import app.event.EnabledState;
import app.event.EventHolder;
import app.event.EventRecord;
import app.event.NextStepEvent;
import event.OpenPanoramaTabEvent;
import app.event.PlayerStopEvent;
import event.RemoveAddTipEvent;
import event.RepurchaseChangedEvent;
import event.ShowDeviceTabEvent;
import app.event.TextHolder;
import app.event.ToTopState;
import eventbus.RxBus;
import app.devicelist.DeviceListFactory;
import app.log.LogKt;
import messages.AiRiskHomeEvent;
import app.messages.AlarmAcknowledgedEvent;
import app.messages.CloudRefreshInfo;
import app.messages.ContextHolder;
import app.messages.ImageSavedEvent;
import app.messages.TokenExpiredEvent;
import nebula.NebulaInAppMessageListener;
import app.cysario.CysaRioUtil;
import app.callback2.ResultListener;
import app.push.PushDelegate;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import reporting.ReportCallback;
import reporting.RemoteReporter;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import cloud.ellalix.CloudSdk;
import app.config.AdAlertManager;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.ChatbotConfigManager;
import app.config.CountryManager;
import share.SharingService;
import state.EventState;
import stats.AdStatsReporter;
import app.stripe.StripeHelper;
import app.stripe.StripePaySessions;
import app.survey.SurveyEntryHelper;
import customerticket.CustomerTicketUtil;
import nebula.tracking.TabTracker;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the OnCheckedChangeListener of the old radio tab bar and as the device callback of
 * CloudVideoFragment, which reads and replaces the cloud device through getCloudDeviceInfo,
 * setCloudDeviceInfo and onDeviceChanged.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CloudVideoFragment.CloudDeviceListener {
    /**
     * Static, and set from AppConfig2 in onCreate before initView runs. initView uses it to
     * pre-add a hidden ShopFragment, and the push routing in onResume uses it to pick the home tab
     * instead of the My tab for share and login pushes.
     */
    public static boolean showShopEntrance;
    /**
     * Used as saved-state keys in onSaveInstanceState and onCreate. BUNDLE_CHECKED_TAB is also an
     * intent extra: the DeviceUidBean handler puts it into a relaunch intent, and onCreate and
     * onNewIntent treat its mere presence as a request to open the cloud tab for the "uid" extra.
     */
    static final private String BUNDLE_CHECKED_TAB = "BUNDLE_CHECKED_TAB", BUNDLE_CHECKED_TAB_TIME = "BUNDLE_CHECKED_TAB_TIME";
    static private final long DURATION_3MONTH = 1000L * 60 * 60 * 24 * 92;
    private static final String TAG = "MainActivity";
    private final boolean useTestAdKey = AppConfig2.isLogSwitchOn() && false;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    /**
     * Time of the last back press that started the exit window; onBackPressed exits only when the
     * next press comes less than 2000 ms later.
     */
    private long firstBack;
    /**
     * Counts tab changes that get past the duplicate guard in onCheckedChanged; from the third
     * counted change on, every change calls loadInterstitialAd.
     */
    private int checkCount;
    /**
     * Written by setPanoramaMessage: set to true by a panorama push or by OpenPanoramaTabEvent,
     * and set back to false each time the message tab branch of onCheckedChanged runs.
     */
    private boolean isPanoramaMessage;
    private ViewFlipper vfHome;
    private RadioGroup rgMainTab;
    private RadioButton rbCameraTab, rbMessageTab, rbCloudTab, rbMyTab;
    private RadioButton rbProSecurityTab, rbShopTab;
    private ImageView rbProSecurityGif;
    private LinearLayout llProSecurity;

    /**
     * Snapshot of the account taken when the activity object is built. requestUserLoginMessage and
     * the push routing in onResume read this field, while most other methods ask AccountManager
     * for the user again.
     */
    private final User user = AccountManager.getInstance().getUser();
    /**
     * 权限控制的监听回调
     */
    private final ResultListener permissionRequestListener = new ResultListener() {

        @Override
        public void onResult(int requestCode, List<String> deniedPermissionList) {
            // Only the two storage permissions are checked, so a denied notification permission
            // never exits the app. The app exits when either storage permission is in the denied
            // list and no rationale is to be shown for it; && binds tighter than ||, so the
            // unbracketed WRITE clause groups the same way as the bracketed READ clause.
            if ((deniedPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && !PermissionUtil.shouldShowRationale(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
                    || deniedPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionUtil.shouldShowRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //读取内存卡的权限未全部授权则退出
                ActivityStack.getInstance().exitApp(MainActivity.this);
            }
        }

        @Override
        public void onError(int requestCode) {
            // Only the storage request code 101 starts the gallery service on error. startService
            // can throw when the app may not start a service at that moment, so the failure is
            // logged instead of ending the activity.
            if (requestCode == 101) {
                Intent intent = new Intent(MainActivity.this, AntsGalleryManagerService.class);
                try {
                    startService(intent);
                } catch (Exception e) {
                    AntsLog.e(TAG, "start gallery servic error " + e);
                }
            }
        }
    };
    /**
     * Player fragment for the cloud tab when AppConfig2.isAlwaysEnabled() is true. It is replaced
     * by a multi-camera, ball-camera or plain player depending on the device, and the EventHolder
     * handler swaps or retargets it.
     */
    private BasePlayerFragment playbackFragment;
    /**
     * One cached fragment per tab. onCheckedChanged creates each on first use, initView resets
     * them all to null, and onAttachFragment re-assigns the user, device list, main page, cloud
     * video, player and security fragments when they attach.
     */
    public MainPageFragment mMainPageFragment;
    public DeviceListFragment mDeviceListFragment;
    private BaseAlertFragment mAlertFragment;
    private UserFragment mUserFragment;
    private CloudVideoFragment mCloudVideoFragment;
    private SecurityFragment mSecurityFragment;
    private ShopFragment mShopFragment;
    /**
     * Overlay container for user tips and for the new-device guide view added by
     * showDeviceGuideTip.
     */
    private ViewGroup vUserTips;
    public RelativeLayout rlRepurchaseContent;
    /**
     * Filled from the upgrade info in getAppVersion. showMyTabNew appends newAppCode to the
     * "HAS_CLICKED_NEW_VERSION" preference key, so until the upgrade info arrives that key has
     * nothing appended.
     */
    public String newAppCode = "", newAppMessage = "";
    private View llMainTab;
    /**
     * Start time of the current tab stay in ms, -1 before the first tab change. calculateTime
     * reports the stay from here and then moves it to now; it is kept across recreation through
     * BUNDLE_CHECKED_TAB_TIME.
     */
    private long lastClickTime = -1;
    /**
     * Id of the tab whose fragment was last committed, -1 until the first successful commit.
     * onCheckedChanged compares against it to skip re-selecting the same tab, and the tip, chatbot
     * and deep-link code read it.
     */
    private int currentCheckId = -1;
    private ReceiverCloudDiamondView rl_receive_cloud_diamond;
    private TextView tvSubCloudTabTitle, tvSubMyTabTitle;
    /**
     * Device whose cloud video the cloud tab should show. setCloudDeviceInfo and onDeviceChanged
     * set it; when it is null, onCheckedChanged falls back to the first cloud device.
     */
    private DeviceInfo mCloudDeviceInfo = null;
    private ImageView ivTabAi;
    /**
     * True while the AI icon shows its red-dot image. updateAiTabRedDot sets it, and a click on
     * the icon logs the dot's removal before clearing it.
     */
    private boolean isShowIvTabAiDot = false;
    /**
     * mainTipShowed is true when UserTipsManager reports the main tip shown. In that case
     * showListTip only sets needListTip, and the RemoveAddTipEvent handler shows the deferred list
     * tip later.
     */
    private boolean mainTipShowed = false;
    private boolean needListTip = false;
    /**
     * Set to false when the message tab is chosen by code (checkTab or BottomTabView tab 2), and
     * back to true by the message branch of onCheckedChanged; the shown code only logs it.
     */
    private boolean mIsManualChecked = true;
    /**
     * Red-dot state for the My tab. The notification flag is raised by login and share pushes
     * while the My tab is not checked; isShowUserRedPoint mirrors the unread customer-ticket
     * count; setRenewFailedDotVisible and setUserTabRedDotVisible combine them.
     */
    private boolean isShowUserNotifyRedPoint = false;
    private boolean isShowUserRedPointForNotification = false;
    private boolean isShowUserRedPoint = false;
    /**
     * Set once the new-device guide finishes or is skipped; from then on each onResume may show
     * the new-user dialog.
     */
    private boolean isShowGuideComplete = false;

    /**
     * Disposed in onDestroy when still active; the subscriptions assigned to it are also tied to
     * the activity scope through AutoDispose.
     */
    private Disposable rxProServiceSubscription;
    private NebulaInAppMessageListener homePageNebulaInAppMessageListener;
    /**
     * True while the home ViewFlipper shows child 1 (backToTop) instead of child 0 (backToHome).
     * Tapping the camera tab in that state returns to child 0 and posts BackToHomeEvent.
     */
    private boolean homeIsTop = false;
    private ChatBotView chatBotView;
    /**
     * Intent carrying the "yps_extra" push payload, kept by onCreate or onNewIntent and handed to
     * MiMessageReceiver.handleYIFCMPusher in the next onResume, which then clears it.
     */
    private Intent mFCMIntent = null;
    /**
     * On EU servers, the app-open count read from "APP_OPEN" in onCreate; it is increased and
     * stored only while below 6.
     */
    private int appOpenCount = 0;
    private ConsentForm form = null;

    /** The consent form kept for {@link ConsentUpdateHandler}, which loads and shows it. */
    static ConsentForm getForm(MainActivity activity) {
        return activity.form;
    }

    /**
     * Counterpart of getForm, used to store the consent form on the activity.
     */
    static void setForm(MainActivity activity, ConsentForm form) {
        activity.form = form;
    }
    /**
     * False from onPause until onResume has passed the blocked-country check, then true again.
     */
    public boolean isLogUvRepurchaseCloud = true;
    /**
     * Lets only one WebView error dialog be shown at a time from the ContextHolder handler; it is
     * cleared when the dialog's button is pressed.
     */
    private boolean mShowingWebViewErrorDialog = false;
    private BottomTabView bottomTabView;
    /**
     * Read from AppConfig2 in onCreate before initView. True selects MainPageFragment with
     * BottomTabView; false selects DeviceListFragment with the radio tab bar.
     */
    private boolean showNewMainPage = false;

    /**
     * After the remote config fetch, sorts the user into an A/B group: "test" when the
     * payment-migration config exists and uses web payment, "control" when it exists without it,
     * and "non-test" when it is missing.
     */
    FirebaseRemoteConfigHelper.FetchListener onCompleteListener = new FirebaseRemoteConfigHelper.FetchListener() {
        @Override
        public void onComplete() {
            FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentMigration = FirebaseRemoteConfigHelper.getPaymentMigration();
            final String group;
            if (paymentMigration != null) {
                if (paymentMigration.isWebPayment()) {
                    group = "test";
                } else {
                    group = "control";
                }
            } else {
                group = "non-test";
            }
            // Reports only in payment test regions, and only when this account has no logged flag
            // yet or logged a different group. Example: stored group "control", new group "test"
            // gives a mismatch, so the report is sent again. Both keys are written only on
            // success, so a failed report is retried after the next fetch.
            if (CountryManager.isPaymentTestRegion()
                    && (!SecurePreferences.getDefault().contains(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_LOGGED")
                    || !SecurePreferences.getDefault().getStringWithDefault(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_GROUP", "").equals(group))) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", AccountManager.getInstance().getUser().getUserAccount());
                params.put("group", group);
                if (StatisticHelper.isNewReportEnabled()) {
                    // Two reporting paths, chosen by StatisticHelper.isNewReportEnabled; both
                    // write the same per-account keys on success and ignore failures.
                    RemoteReporter.INSTANCE.report(MainActivity.this, "webpayment_abtest", params, "", new ReportCallback() {
                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onSuccess() {
                            SecurePreferences.getDefault().putBoolean(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_LOGGED", true);
                            SecurePreferences.getDefault().putString(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_GROUP", group);
                        }
                    });
                } else {
                    StatisticHelper.reportEventAsync(MainActivity.this, "webpayment_abtest", params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            SecurePreferences.getDefault().putBoolean(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_LOGGED", true);
                            SecurePreferences.getDefault().putString(AccountManager.getInstance().getUser().getUserAccount() + "_USER_PAYMENT_TYPE_GROUP", group);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            }
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * True when the committed tab is the home/device tab, id R.id.Sf0.
     */
    public boolean isDeviceTab() {
        return currentCheckId == R.id.Sf0;
    }

    /**
     * True when the committed tab is the security tab, id R.id.mg0.
     */
    public boolean isProSecuritySelected() {
        return currentCheckId == R.id.mg0;
    }

    public boolean isShowingRepurchaseWindow() {
        return false;
    }

    /**
     * Asks the user to accept the updated agreement. The left button stores the current agreement
     * and policy version numbers for the region; the right button finishes this activity.
     */
    private void agreementDialog() {
        // The title string differs for China.
        int titleRes = CountryManager.isChinaCountry() ? R.string.RV : R.string.QV;
        getHelper().showTitledDialogById(R.string.PV, titleRes, R.string.NV, R.string.MV, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                saveAgreementPolicyVersionNum();
            }

            @Override
            public void onRightClick(SimpleDialogFragment fragment) {
                finish();
            }
        });
    }

    /**
     * Handles TokenExpiredEvent. The isFinishing check stops a second event from repeating the
     * logout once the activity is finishing. errorCode 1 picks NO2, 3 picks LO2, and 2 or any
     * other code keeps OO2. Code -1 skips the toast but still logs out. The chosen id is also
     * passed to the login screen as "userPasswordError".
     */
    private synchronized void autoLogoutAndShowTokenPasswordInvalidDialog(TokenExpiredEvent event) {
        if (!isFinishing() && null != event) {
            AntsLog.D("autoLogoutAndShowTokenPasswordInvalidDialog:" + event.errorCode);
            Log.i("TAG", "autoLogoutAndShowTokenPasswordInvalidDialog:" + event.errorCode);
            int strId = R.string.OO2;

            switch (event.errorCode) {
                case 1:
                    strId = R.string.NO2;
                    break;
                case 2:
                    break;
                case 3:
                    strId = R.string.LO2;
                    break;
            }
            if (event.errorCode != -1) {
                getHelper().showToast(strId);
            }
            AccountManager.getInstance().logoutAll(getApplicationContext());
            Intent intent = new Intent(this, LoginPlatformInternationalActivity.class);
            intent.putExtra("userPasswordError", strId);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
            // together they replace the whole back stack with the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Binds the given devices to a service order, then refreshes the service list and the cloud
     * device list, then asks each bound device to re-sync. The uids are sent as one comma-joined
     * string, for example [a, b, c] becomes "a,b,c", and an empty list sends "".
     */
    private void bindOnlineDevices(final ServiceInfo serviceInfo, final List<String> uids) {
        StringBuilder deviceUids = new StringBuilder();

        if (!uids.isEmpty()) {
            // The endless loop appends a uid and stops after the last one, so no comma trails. The
            // isEmpty guard is needed because next() on an empty iterator throws
            // NoSuchElementException.
            for (Iterator<String> uidIterator = uids.iterator(); ; ) {
                deviceUids.append(uidIterator.next());
                if (uidIterator.hasNext()) {
                    deviceUids.append(',');
                } else {
                    break;
                }
            }
        }
        // flatMap runs the refresh only after the bind succeeds. zipWith waits for both the
        // service list and the device list, and onNext ignores the combined value.
        CloudManager.getDefaultInstance().bindBusinessOrder(serviceInfo.getBusinessOrderCode(), deviceUids.toString(), true)
                .flatMap(s -> CloudManager.getDefaultInstance().fetchServiceList().zipWith(CloudManager.getDefaultInstance().getCloudDeviceList2(), (sl, dl) -> dl))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {

                        // Only visible devices whose uid was in the bound list are told to sync
                        // from the server.
                        for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                            if (uids.contains(deviceInfo.getUid())) {
                                deviceInfo.triggerCameraSyncFromServer();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Reports how long the previous tab was shown. The second parameter is a tab index from
     * tabIndex, not a view id, and it hides the field of the same name. Example: lastClickTime
     * 10,000 and now 25,000 report 15,000 ms for index 0. The first call, with lastClickTime -1,
     * only starts the clock. Every call that gets past the equality check moves the clock to now.
     */
    private void calculateTime(int lastCheckId, int currentCheckId) {
        lastCheckId = tabIndex(lastCheckId);
        // When the previous tab maps to the same index as the new one, nothing is reported and the
        // clock keeps running.
        if (lastCheckId == currentCheckId) return;
        long curTime = System.currentTimeMillis();
        // The curTime > lastClickTime check skips a report when the system clock moved backwards.
        if (lastClickTime != -1 && curTime > lastClickTime) {
            long time = curTime - lastClickTime;

            // Indices without a case (-1, which includes the security tab) report nothing, but the
            // clock is still reset below.
            switch (lastCheckId) {
                case 0:
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.CAMERA_LIST_FRAGMENT, time);
                    break;
                case 1:
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.ALERT_FRAGMENT, time);
                    break;
                case 2:
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.CLOUD_FRAGMENT, time);
                    break;
                case 3:
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.USER_FRAGMENT, time);
                    break;
                case 4:
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.SHOP_FRAGMENT, time);
                    break;
                default:
                    break;
            }
        }
        lastClickTime = curTime;
    }

    /**
     * Maps tab view ids to the stay-statistics index used by calculateTime: home 0, message 1,
     * cloud 2, My 3, shop 4. Any other id, including the security tab and -1, gives -1.
     */
    private static int tabIndex(int checkId) {
        if (checkId == R.id.Sf0) return 0;
        if (checkId == R.id.bg0) return 1;
        if (checkId == R.id.Tf0) return 2;
        if (checkId == R.id.hg0) return 3;
        if (checkId == R.id.wg0) return 4;
        return -1;
    }

    /**
     * Routes a share or login push using the values MiMessageReceiver parsed. Share with event
     * type "1" and sub-type "6" loads the invitee list; other type "1" events open
     * NotificationActivity; any type except "4" opens DeviceShareActivity (China or SEA) or
     * SharingActivity; type "4" does nothing here. Login opens NotificationActivity.
     */
    private void checkDeviceMessagePush() {
        DeviceMessagePushInfo pushInfo = new DeviceMessagePushInfo();
        pushInfo.setUserid(MiMessageReceiver.getUserId());
        pushInfo.setUid(MiMessageReceiver.getDeviceId());
        pushInfo.setType(MiMessageReceiver.getType());
        pushInfo.setEventtype(MiMessageReceiver.getSubType());
        Bundle bd = new Bundle();
        // The Bundle carries the whole DeviceMessagePushInfo as a Serializable, so
        // NotificationActivity and DeviceShareActivity get all of its fields.
        bd.putSerializable("DEVICE_PUSH_MESSAGE", pushInfo);
        if (pushInfo.getType().equals("share")) {
            if (pushInfo.getEventtype().equals("1")) {
                if (pushInfo.getEventSubtype() != null && pushInfo.getEventSubtype().equals("6")) {
                    showLoading();
                    getSharingInviteeList("" + pushInfo.getShareId());
                } else {
                    Intent intentDeviceShare = new Intent(MainActivity.this, NotificationActivity.class);
                    intentDeviceShare.putExtras(bd);
                    startActivity(intentDeviceShare);
                }
            } else if (!pushInfo.getEventtype().equals("4")) {
                if (CountryManager.isChinaOrSea()) {
                    Intent intentDeviceShare = new Intent(MainActivity.this, DeviceShareActivity.class);
                    intentDeviceShare.putExtra("uid", pushInfo.getUid());
                    intentDeviceShare.putExtras(bd);
                    startActivity(intentDeviceShare);
                } else {
                    Intent intentDeviceShare = new Intent(MainActivity.this, SharingActivity.class);
                    startActivity(intentDeviceShare);
                }
            }
        } else if (pushInfo.getType().equals("login")) {
            Intent intentNotification = new Intent(MainActivity.this, NotificationActivity.class);
            intentNotification.putExtras(bd);
            startActivity(intentNotification);
        }
    }

    /**
     * Runs only in dogfood builds. It asks the server for the app config with the version name and
     * opens a logout dialog when the reply code is 20274. The check is skipped when the version
     * name cannot be read.
     */
    private void checkDogfoodValid() {
        if (!CountryManager.dogfoodBuild) return;
        String appVersion = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appVersion)) return;
        String dogfoodBuild = CountryManager.dogfoodBuild ? "1" : "0";
        new CloudApi().getAppConfig(AccountManager.getInstance().getUser().getUserAccount(), appVersion, dogfoodBuild, CountryManager.getServerCode(), CountryManager.updateLanguageTag(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {

            }


            @Override
            public void handleJsonResponse(int code, JSONObject response) {
                // optInt defaults to -1 when "code" is missing, so a reply without a code never
                // triggers the dialog.
                int errorCode = response.optInt("code", -1);
                if (errorCode == 20274) { // dogfood failure
                    popupLogoutDogfoodDialog();
                }
            }

        });
    }

    /**
     * Shows the consent form only when the stored ad-eligibility status is 1; a missing value
     * counts as 0.
     */
    private void checkForAdEligibility() {
        if (SecurePreferences.getDefault().getIntWithDefault("USER_AD_ELIGIBILITY_STATUS", 0) == 1) {
            ConsentHelper.showConsentForm(MainActivity.this, Boolean.FALSE, null);
        }
    }

    /**
     * Consumes an intent that asks for a tab change by name. It returns true whenever "changeTab"
     * is true and "tabName" is present and non-null, even for an unknown name that selects no tab,
     * so handleScheme then skips the deep-link handler for that intent.
     */
    private boolean checkTabEvent(Intent intent) {
        if (intent.getBooleanExtra("changeTab", false)) {

            if (intent.hasExtra("tabName")) {
                String tabName = intent.getStringExtra("tabName");
                if (tabName == null) return false;
                switch (tabName) {
                    case "home":
                        checkTab(R.id.Sf0);
                        break;
                    case "message":
                        checkTab(R.id.bg0);
                        break;
                    case "cloud":
                        checkTab(R.id.Tf0);
                        break;
                    case "profile":
                        checkTab(R.id.hg0);
                        break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Opens customer service from the floating chatbot. Clicks are ignored while the view is
     * invisible, and the click event is logged under the current tab's name (home or alert list).
     */
    private void clickChatBot() {
        if (chatBotView != null && chatBotView.getVisibility() == View.INVISIBLE) {
            LogKt.debugTagged(TAG, "clickChatBot ignore");
            return;
        }
        if (currentCheckId == R.id.Sf0) {
            StatisticHelper.onEvent(this, "aics_home_click", null);
        } else if (currentCheckId == R.id.bg0) {
            StatisticHelper.onEvent(this, "aics_alertlist_click", null);
        }

        CloudManager.getDefaultInstance().openCustomerService();
        AntsLog.i(TAG, "CuvoInitConfigs.openChatView called");
    }

    /**
     * Registers two high-importance notification channels, "Pro Security" and "SCREEN_CALL". Each
     * has its own raw-resource sound, lights, vibration and a Do Not Disturb bypass request, plus
     * bubbles on Android 10 and above. Channels exist only from Android 8, so older versions skip
     * this.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = new ArrayList<>();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri sound = Uri.parse("android.resource://" + getPackageName() + "/raw/pro_security_alarm");
            String id = "Pro Security";
            CharSequence name = getString(R.string.sm2);
            String description = "";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setBypassDnd(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }
            channel.setSound(sound, audioAttributes);
            channels.add(channel);

            Uri soundCameraCall = Uri.parse("android.resource://" + getPackageName() + "/raw/camera_call_voice");
            String idCall = "SCREEN_CALL";

            CharSequence nameCall = getString(R.string.mr0);
            String descriptionCall = "";
            int importanceCall = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channelCall = new NotificationChannel(idCall, nameCall, importanceCall);
            channelCall.setDescription(descriptionCall);
            channelCall.enableLights(true);
            channelCall.enableVibration(true);
            channelCall.setBypassDnd(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channelCall.setAllowBubbles(true);
            }
            channelCall.setSound(soundCameraCall, audioAttributes);
            channels.add(channelCall);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channels);
            }
        }
    }

    /**
     * Offers the store-rating dialog once, after at least 5 successful connections. When no store
     * app is installed, nothing is shown and the flag stays unset, so the check runs again on the
     * next onCreate. Once the dialog is shown, the flag is set whatever the user picks.
     */
    private void doRateInMarket() {
        boolean hasDialogShown = SecurePreferences.getDefault().getBooleanWithDefault("IS_RATE_DIALOG_SHOWN", false);
        int counter = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);
        if (!hasDialogShown && counter >= 5) {
            ArrayList<String> pkgNames = AppMarketUtil.getMarketPackages(this);
            if (pkgNames == null || pkgNames.size() == 0) {
                AntsLog.d("MainActivity", "can not find any installed market app ");
            } else {
                AntsLog.d("MainActivity", "installed market app " + pkgNames);
                String content = getString(R.string.x92);

                // With the platform workaround the message reads appName, ",", a line break, then
                // the R.string.ca text.
                if (PlatformUtils.needsWorkaround()) {
                    String appName = FakeManager.INSTANCE.getSmartString(R.string.S30);
                    StringBuilder builder = new StringBuilder();
                    builder.append(appName).append(",").append("\n").append(getString(R.string.ca));
                    content = builder.toString();
                }

                getHelper().showMessageDialog(content, getString(R.string.da), this.getString(R.string.ea), new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {
                        final String packageName = MainActivity.this.getPackageName();
                        // The left button opens this package's detail page in a store app.
                        AppMarketUtil.openMarketDetail(MainActivity.this, packageName, "");
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {
                    }
                });
                SecurePreferences.getDefault().putBoolean("IS_RATE_DIALOG_SHOWN", true);
            }
        }
    }

    /**
     * Returns an adaptive banner size: the full screen width converted to dp by dividing by
     * density, and 50 dp high. Example: 1080 px at density 2.75 gives 392 dp, since the cast drops
     * the fraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return new AdSize(adWidth, 50);
    }

    /**
     * Reads a string meta-data value from this package's manifest. It returns null for a null
     * context, an empty key, a missing package or missing meta-data; Bundle.getString also returns
     * null when the stored value is not a string.
     */
    public static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || key.equals("")) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AntsLog.d("getAppMetaData", "resultData = " + resultData);
        return resultData;
    }

    /**
     * Checks for an app upgrade. This runs only when the version name contains "_", and sends the
     * part before the first "_"; for example "4.2.1_beta" sends "4.2.1". Errors from the request
     * are ignored.
     */
    private void getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            if (!TextUtils.isEmpty(appVersion) && appVersion.contains("_")) {
                appVersion = appVersion.substring(0, appVersion.indexOf("_"));
                BannerManager.getInstance().getUpgradeInfo(appVersion).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<AppUpgradeInfoBean>() {
                    @Override
                    public void accept(AppUpgradeInfoBean appUpgradeInfoBean) throws Exception {
                        // isCurrentVersion also returns true for a null bean, so a missing reply
                        // marks the current version as up to date.
                        SecurePreferences.getDefault().putBoolean("IS_CURRENT_VERSION", isCurrentVersion(appUpgradeInfoBean));
                        // Status 2 makes the device list fragment show the upgrade dialog, when
                        // that fragment exists (the old layout).
                        if (mDeviceListFragment != null && appUpgradeInfoBean != null && appUpgradeInfoBean.getStatus() == 2) {
                            mDeviceListFragment.showUpgradeDialog(appUpgradeInfoBean.getMessage(), appUpgradeInfoBean.getUploadUrl(), appUpgradeInfoBean.getUpdateType());
                        }
                        if (appUpgradeInfoBean != null) {
                            newAppCode = appUpgradeInfoBean.getAppCode();
                            newAppMessage = appUpgradeInfoBean.getMessage();
                        }
                        // Runs after newAppCode is updated because showMyTabNew builds its
                        // preference key from it.
                        if (showMyTabNew()) {
                            tvSubMyTabTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a dynamic link. Sharing-invitation links (the two eventtype=0 prefixes, or
     * eventtype=1 with a cipher parameter) show loading and resolve the cipher. The path
     * /fenratia/event opens AlarmTriggeredActivity with eventId and ownerId.
     * /applinks/fenratia_launch opens the security tab through whichever entry is visible.
     */
    private void getDynamicLink(Intent intent) {
        DynamicLinksManager.instance.observeLinkUri(this, intent)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Uri>() {
                    @Override
                    public void onNext(Uri deepLink) {
                        if (!TextUtils.isEmpty(deepLink.toString()) && !deepLink.equals("https://home.example/contact")) {
                            // Both prefixes are accepted, with and without a "/" before the "?".
                            if (deepLink.toString().startsWith("https://home.example/?eventtype=0&cipher=") || deepLink.toString().startsWith("https://home.example?eventtype=0&cipher=")) {
                                String cipher = DynamicLinksManager.instance.extractCipher(deepLink.toString());
                                if (!TextUtils.isEmpty(cipher)) {
                                    MainActivity.this.showLoading();
                                    initSharingInvitee(cipher);
                                }
                            } else if (deepLink.getQueryParameterNames().contains("eventtype") && deepLink.getQueryParameterNames().contains("cipher") && deepLink.getQueryParameter("eventtype").equals("1")) {
                                String cipher = DynamicLinksManager.instance.extractCipher(deepLink.toString());
                                if (!TextUtils.isEmpty(cipher)) {
                                    MainActivity.this.showLoading();
                                    initSharingInvitee(cipher);
                                }
                            } else if (deepLink.getPath().equals("/fenratia/event")) {
                                Intent alarmIntent = new Intent(MainActivity.this, AlarmTriggeredActivity.class);
                                alarmIntent.putExtra("eventId", deepLink.getQueryParameter("eventId"));
                                alarmIntent.putExtra("ownerId", deepLink.getQueryParameter("ownerId"));
                                startActivity(alarmIntent);
                            } else if (deepLink.getPath().equals("/applinks/fenratia_launch")) {
                                // Prefers the plain security radio button, then the animated entry
                                // (its click handler checks the radio), and otherwise calls
                                // checkTab with the radio group id R.id.Sh0.
                                if (rbProSecurityTab != null && rbProSecurityTab.getVisibility() == View.VISIBLE) {
                                    checkTab(R.id.mg0);
                                } else if (llProSecurity != null && llProSecurity.getVisibility() == View.VISIBLE) {
                                    llProSecurity.performClick();
                                } else {
                                    checkTab(R.id.Sh0);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        throwable.printStackTrace();
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Claims a free trial for the given SKU type. On success it re-reads the service list, which
     * binds online devices. API error 60203 shows Xt1; 60202, 60204 and 60205 show JL2; any other
     * API code shows qV1; other errors show nothing. Toasts appear only when showToast is true.
     */
    private void getFreeTrial(String skuType, boolean showToast) {
        CloudManager.getDefaultInstance().querySkuInfo(skuType)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonObject) {

                LogKt.debugTagged(TAG, " free trial result = " + jsonObject.toString());

                //免费领取成功
                queryCloudServiceList();

            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (e instanceof RetrofitUtil.APIException) {
                    if (((RetrofitUtil.APIException) e).code == 60203) {
                        if (showToast) {
                            Toast.makeText(MainActivity.this, getString(R.string.Xt1), Toast.LENGTH_SHORT).show();
                        }
                    } else if (((RetrofitUtil.APIException) e).code == 60204 || ((RetrofitUtil.APIException) e).code == 60205 || ((RetrofitUtil.APIException) e).code == 60202) {
                        if (showToast) {
                            Toast.makeText(MainActivity.this, getString(R.string.JL2), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (showToast) {
                            Toast.makeText(MainActivity.this, getString(R.string.qV1), Toast.LENGTH_SHORT).show();
                        }
                    }

                }


            }
        });

    }

    /**
     * Fetches remote config and passes the result to onCompleteListener, which reports the payment
     * A/B group.
     */
    private void getRemoteConfig() {
        FirebaseRemoteConfigHelper.Companion.fetchRemoteConfig(60L, onCompleteListener);
    }

    /**
     * Looks up a sharing invitation. Non-China servers only: it fetches all invitees and takes the
     * first whose shareId, as a string, equals the argument. If that entry has sharedState 1, a
     * first install gets a confirmation dialog and clears FIRST_INSTALL; otherwise the invitation
     * screen opens with the entry as JSON.
     */
    private void getSharingInviteeList(String shareId) {
        if (CountryManager.isChinaServer()) {
            return;
        }
        SharingService.shared.fetchInvitees()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<List<SharingInviteeList>>() {
            @Override
            public void onNext(List<SharingInviteeList> s) {
                if (s != null && s.size() > 0) {
                    for (int i = 0; i < s.size(); i++) {
                        if (s.get(i) != null && s.get(i).getShareId().toString().equals(shareId)) {
                            if (s.get(i).getSharedState() == 1) {
                                boolean isFirstInstall = SecurePreferences.getDefault().getBooleanWithDefault("FIRST_INSTALL", true);
                                if (isFirstInstall) {
                                    SecurePreferences.getDefault().putBoolean("FIRST_INSTALL", false);
                                    handleShareInvite(s.get(i));
                                } else {
                                    Intent intentSharingInvite = new Intent(MainActivity.this, SharingInviteActivity.class);
                                    intentSharingInvite.putExtra("INTENT_KEY_SHARED_INVITEE_INFO", new Gson().toJson(s.get(i)));
                                    startActivity(intentSharingInvite);
                                }

                            }
                            // Stops at the first matching shareId whether or not it was pending.
                            break;
                        }
                    }
                }
                // The loading shown by the caller is dismissed after the scan and also on error.
                MainActivity.this.dismissLoading();
            }


            @Override
            public void onError(@NotNull Throwable e) {
                MainActivity.this.dismissLoading();
                super.onError(e);

            }
        });
    }

    /**
     * Reacts to a push delivered over RxBus while this activity is alive. Login and share sub-type
     * "1" pushes refresh the messages and mark the My tab. Doorbell or one-key-call alerts open
     * the talk screen. Camera-call sub-types open the call screen unless it is already on top.
     */
    private void handleMiPushMessage(EventRecord mReceiveMiPushEvent) {
        String type = mReceiveMiPushEvent.getType();
        String subType = mReceiveMiPushEvent.getSubType();
        // The return value is discarded.
        mReceiveMiPushEvent.getEventSubtype();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("login")) {
                requestUserLoginMessage();
                // The "new" icon on the My tab is updated only when that tab is not checked, but
                // the notify red point is set in every case.
                if (!rbMyTab.isChecked()) {
                    isShowUserRedPointForNotification = true;
                    setMyTabWithNew();
                }
                setUserNotifyRedPoint(true);
            }
            if (type.equals("share") && subType.equals("1")) {
                requestDeviceShareMessage();
                if (!rbMyTab.isChecked()) {
                    isShowUserRedPointForNotification = true;
                    setMyTabWithNew();
                }
                setUserNotifyRedPoint(true);
            }
            if (type.equals("" + Alert.Companion.getAlertYiType()) && (String.valueOf(Alert.Companion.getDoorbellPressedSubtype()).equals(subType) || String.valueOf(Alert.Companion.getOneKeyCallSubtype()).equals(subType))) {
                String topActivity = ActivityStack.getTopActivityClassName();
                // Opens the talk screen only in the foreground and when it is not already on top;
                // the stored push state is reset only after that launch. device_state is true for
                // a one-key call and false for a doorbell press.
                if (AntsApplication.isAppOnForeground() && !DoorbellTalkActivity2.class.getName().equals(topActivity)) {
                    Intent intent = new Intent(this, DoorbellTalkActivity2.class);
                    intent.putExtra("uid", mReceiveMiPushEvent.getUid());
                    intent.putExtra("device_state", String.valueOf(Alert.Companion.getOneKeyCallSubtype()).equals(subType));
                    this.startActivity(intent);
                    MiMessageReceiver.resetMiPush();
                }


            } else if (String.valueOf(Alert.Companion.getCameraCallSubtype()).equals(subType)) {
                String topActivity = ActivityStack.getTopActivityClassName();
                if (AntsApplication.isAppOnForeground() && CameraCallActivity.class.getName().equals(topActivity)) {
                    LogKt.debugTagged(TAG, "ignore second camera call");
                    return;
                }

                Intent intent = new Intent(this, CameraCallActivity.class);
                intent.putExtra("uid", mReceiveMiPushEvent.getUid());
                // fromPlayer tells the call screen that the live player was on top when the call
                // arrived.
                intent.putExtra("fromPlayer",
                        AntsApplication.isAppOnForeground() && PlayerActivity.class.getName().equals(topActivity));
                intent.putExtra("CALL_FROM", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.t0, 0);
            }
        }
    }

    /**
     * Asks a first-time user to accept a share invitation. Texts are set in onShown, after the
     * dialog exists; the title includes the sharer's name when one is known. Confirm opens the
     * invitation screen with the invitee as JSON; cancel does nothing.
     */
    private void handleShareInvite(SharingInviteeList invitee) {
        BaseStyleDialog dialog = new BaseStyleDialog();
        dialog.setConfirmListener(new BaseStyleDialog.DialogListener() {
            @Override
            public void onShown() {
                if (TextUtils.isEmpty(invitee.getSharedByName())) {
                    dialog.setTitle(getString(R.string.cs2));
                } else {
                    dialog.setTitle(StringFormatUtils.format2(getString(R.string.Zr2), invitee.getSharedByName()));
                }

                dialog.setText(getString(R.string.as2));
                dialog.setConfirmText(getString(R.string.bs2));
                dialog.setCancelText(getString(R.string.nu1));
            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                Intent intentSharingInvite = new Intent(MainActivity.this, SharingInviteActivity.class);
                intentSharingInvite.putExtra("INTENT_KEY_SHARED_INVITEE_INFO", new Gson().toJson(invitee));
                startActivity(intentSharingInvite);
            }
        });
        dialog.show(getSupportFragmentManager(), "handleShareInvite");
    }

    /**
     * Adds hide operations to trans for every fragment the manager holds, then for each cached tab
     * fragment that is added. A fragment in both groups is hidden twice, which has no further
     * effect. Callers then show or add exactly one fragment in the same transaction.
     */
    private void hideFragments(FragmentTransaction trans) {
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            trans.hide(fragment);
        }
        if (showNewMainPage) {
            if (mMainPageFragment != null && mMainPageFragment.isAdded()) {
                trans.hide(mMainPageFragment);
            }
        } else {
            if (mDeviceListFragment != null && mDeviceListFragment.isAdded()) {
                trans.hide(mDeviceListFragment);
            }
        }
        if (mAlertFragment != null && mAlertFragment.isAdded()) {
            trans.hide(mAlertFragment);
        }
        if (mUserFragment != null && mUserFragment.isAdded()) {
            trans.hide(mUserFragment);
        }
        if (mCloudVideoFragment != null && mCloudVideoFragment.isAdded()) {
            trans.hide(mCloudVideoFragment);
        }
        if (playbackFragment != null && playbackFragment.isAdded()) {
            trans.hide(playbackFragment);
        }
        if (mSecurityFragment != null && mSecurityFragment.isAdded()) {
            trans.hide(mSecurityFragment);
        }
        if (mShopFragment != null && mShopFragment.isAdded()) {
            trans.hide(mShopFragment);
        }
    }

    /**
     * Resolves a share cipher on the server, then looks up the invitee list with the cipher passed
     * as the share id. The lookup runs after both success and error, and that lookup dismisses the
     * loading.
     */
    private void initSharingInvitee(String cipher) {
        SharingService.shared.fetchByCipher(cipher)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject s) {
                getSharingInviteeList(cipher);
            }


            @Override
            public void onError(@NotNull Throwable e) {

                super.onError(e);
                getSharingInviteeList(cipher);
            }
        });
    }

    /**
     * Binds views and listeners, clears fragments the FragmentManager restored from a previous
     * instance, resets every cached fragment field, and optionally pre-adds a hidden shop
     * fragment. currentCheckId is reset to -1 so that the first tab selection after this is not
     * skipped as a repeat.
     */
    private void initView() {
        vfHome = (ViewFlipper) findView(R.id.F91);
        llMainTab = findView(R.id.oV);
        bottomTabView = (BottomTabView) findView(R.id.D7);
        bottomTabView.setOnTabSelectedListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // BottomTabView ids map to tabs: 1 home, 2 message (marked as chosen by code), 3
                // security, 4 My, 6 shop. Tab 5 only records aiStartTime, which onResume turns
                // into a stay duration. An unknown id keeps currentCheckId, so onCheckedChanged
                // returns early unless home is current.
                if (tabId == 5) {
                    aiStartTime = System.currentTimeMillis();
                    return;
                }

                int targetTabId = currentCheckId;
                if (tabId == 1) {
                    targetTabId = R.id.Sf0;
                } else if (tabId == 2) {
                    mIsManualChecked = false;
                    targetTabId = R.id.bg0;
                } else if (tabId == 3) {
                    targetTabId = R.id.mg0;
                } else if (tabId == 4) {
                    targetTabId = R.id.hg0;
                } else if (tabId == 6) {
                    targetTabId = R.id.wg0;
                }

                onCheckedChanged(null, targetTabId);
            }
        });

        if (AppConfig2.isMainAiEnabled()) {
            bottomTabView.enableAI();
        }

        // With the new main page, MainPageFragment is added right away and the tracker is told
        // home is selected, but currentCheckId stays -1 until a tab change commits. commit() runs
        // later, so onAttachFragment sets mMainPageFragment again after the reset to null further
        // down.
        if (showNewMainPage) {
            llMainTab.setVisibility(View.GONE);
            bottomTabView.setVisibility(View.VISIBLE);
            AntsLog.d(TAG, "initView showNewHomePage");
            try {
                if (mMainPageFragment == null) {
                    mMainPageFragment = new MainPageFragment();
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();
                trans.add(R.id.fk0, mMainPageFragment);
                trans.commit();
                TabTracker.INSTANCE.onTabSelected(R.id.Sf0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            llMainTab.setVisibility(View.VISIBLE);
            bottomTabView.setVisibility(View.GONE);
            AntsLog.d(TAG, "initView showOldHomePage");
        }

        rl_receive_cloud_diamond = (ReceiverCloudDiamondView) findView(R.id.um0);
        rgMainTab = (RadioGroup) findView(R.id.Sh0);
        rgMainTab.setOnCheckedChangeListener(this);

        vUserTips = findViewById(R.id.c00);
        rbCameraTab = (RadioButton) findView(R.id.Sf0);
        rbMessageTab = (RadioButton) findView(R.id.bg0);
        ivTabAi = (ImageView) findView(R.id.hK);
        // The AI icon is shown only when the housekeeper feature is on. A click logs the event,
        // logs the red-dot removal if it was showing, stores the click time that updateAiTabRedDot
        // compares with, and opens the main AI page.
        if (AppConfig2.isAiHousekeeperEnabled()) {
            ivTabAi.setVisibility(View.VISIBLE);
            ivTabAi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.onEvent(MainActivity.this, "new_ai_tab_click", null);
                    if (isShowIvTabAiDot) {
                        StatisticHelper.onEventWithFlag(MainActivity.this, true, "app_AIAssistant_DailyReport_RedDot_disappears", new HashMap<>());
                    }

                    isShowIvTabAiDot = false;
                    SecurePreferences.getDefault().putLong("PREF_KEY_AI_TAB_LAST_CLICK_TIME", System.currentTimeMillis());
                    ivTabAi.setImageResource(R.drawable.cN);
                    CloudManager.getDefaultInstance().openMainAi();
                }
            });
        }
        rbProSecurityTab = (RadioButton) findView(R.id.mg0);
        rbProSecurityGif = (ImageView) findView(R.id.lg0);
        llProSecurity = (LinearLayout) findView(R.id.sX);
        rbCloudTab = (RadioButton) findView(R.id.Tf0);
        tvSubCloudTabTitle = (TextView) findView(R.id.ZZ0);
        rbMyTab = (RadioButton) findView(R.id.hg0);
        tvSubMyTabTitle = (TextView) findView(R.id.d01);
        rbShopTab = (RadioButton) findView(R.id.wg0);
        // When the home view is flipped to its top child and the device tab is current, a tap
        // flips it back instead of re-selecting. Otherwise the tap goes to onCheckedChanged, which
        // handles the home tab even when it is already current.
        rbCameraTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeIsTop && isDeviceTab()) {
                    RxBus.getInstance().post(new BackToHomeEvent());
                    homeIsTop = false;
                    backToHome();
                } else {
                    onCheckedChanged(null, R.id.Sf0);
                }
            }
        });
        rbCloudTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the repurchase tag on, a click while the label is visible stores today's
                // compact date per account. setCloudTabRedDotVisible then keeps the label hidden
                // for the rest of that day.
                if (AppConfig2.isRepurchaseTagEnabled()) {
                    if (tvSubCloudTabTitle != null && tvSubCloudTabTitle.getVisibility() == View.VISIBLE) {
                        String clickTime = AppDateUtil.formatCompactDate(System.currentTimeMillis());
                        SecurePreferences.getDefault().putString("PREF_KEY_CLOUD_TAB_SHPW_REPURCHASE_TIME" + AccountManager.getInstance().getUser().geAccount(), clickTime);
                        tvSubCloudTabTitle.setVisibility(View.GONE);
                        StatisticHelper.onEvent(MainActivity.this.getApplicationContext(), "uv_cloudtab_click", new HashMap<>());
                    }
                }
                // Only the id matters; onCheckedChanged does not use the RadioGroup argument.
                onCheckedChanged(rgMainTab, R.id.Tf0);
            }
        });
        rbMyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(rgMainTab, R.id.hg0);
            }
        });
        rbShopTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckedChanged(rgMainTab, R.id.wg0);
            }
        });
        // After recreation, the manager re-creates the old fragments. Those of the listed types
        // are removed, so the fresh instances created on demand are the only ones shown; other
        // types stay.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> list = fm.getFragments();
        AntsLog.d(TAG, "initView fragments:" + list);
        if (list != null && list.size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : list) {
                if (fragment instanceof DeviceListFragment ||
                        fragment instanceof AlertFragment ||
                        fragment instanceof ShopFragment ||
                        fragment instanceof UserFragment ||
                        fragment instanceof CloudMyFragment ||
                        fragment instanceof SecurityFragment) {
                    ft.remove(fragment);
                }
            }
            ft.commit();
        }
        // All cached fragments are reset here; onAttachFragment and onCheckedChanged fill them in
        // again.
        mAlertFragment = null;
        mUserFragment = null;
        mCloudVideoFragment = null;
        playbackFragment = null;
        mDeviceListFragment = null;
        mMainPageFragment = null;

        mSecurityFragment = null;
        mShopFragment = null;
        // The shop fragment is added hidden up front, and the view R.id.HV is hidden when the shop
        // entrance is on.
        if (showShopEntrance) {
            mShopFragment = new ShopFragment();
            try {
                if (rbShopTab != null) {
                    rbShopTab.setVisibility(View.VISIBLE);
                }
                findView(R.id.HV).setVisibility(View.GONE);
                FragmentTransaction trans2 = fm.beginTransaction();
                trans2.add(R.id.fk0, mShopFragment);
                hideFragments(trans2);
                trans2.hide(mShopFragment);
                trans2.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reset again after setup, so the tab selection that onCreate makes next is always
        // processed.
        currentCheckId = -1;

        rlRepurchaseContent = (RelativeLayout) findView(R.id.Fk0);
    }

    /**
     * Loads a full-screen ad and creates a banner view. On load failure the ad reference is
     * cleared and a toast shows the domain, code and message. On load the ad is kept and
     * loadInterstitialAd may show it at once.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, useTestAdKey ? "YOUR_TEST_INTERSTITIAL_AD_UNIT_ID" : "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
                String error = StringFormatUtils.format2(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Toast.makeText(
                        MainActivity.this, "onAdFailedToLoad() with error: " + error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                loadInterstitialAd();

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
            }
        });

        // The banner view is created with its unit id and added to the R.id.j1 container.
        adContainerView = findViewById(R.id.j1);
        adView = new AdView(this);

        adView.setAdUnitId(useTestAdKey ? "ca-app-pub-3940256099942544/6300978111" : config.AppConfig.googleBannerAdId);
        adContainerView.addView(adView);
        loadInterstitialAd();

    }

    /**
     * Shows the loaded full-screen ad only when CloudManager says a purchase notice is needed;
     * without a loaded ad it only logs. It is called on tab changes after the second one, on
     * PlayerStopEvent and right after an ad loads.
     */
    private void loadInterstitialAd() {

        if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
    }

    /**
     * Downloads the app config for this account, version, build type, server, language and stored
     * city code. The international cloud price is cleared first, and the request is skipped when
     * the version name is empty.
     */
    private void loadServerConfig() {
        AppConfig2.setCloudStorageInternationalPrice("");
        String appVersion = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appVersion)) return;
        String dogfoodBuild = CountryManager.dogfoodBuild ? "1" : "0";
        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "");
        new CloudApi().getAppConfigWithCity(AccountManager.getInstance().getUser().getUserAccount(),
                appVersion, dogfoodBuild, CountryManager.getServerCode(), CountryManager.updateLanguageTag(),
                cityCode, new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int code, String response) {
                        AntsLog.d(TAG, "loadServerConfig failure.");
                    }


                    @Override
                    public void handleJsonResponse(int code, JSONObject response) {
                        AntsLog.d(TAG, "loadServerConfig success response : " + response);

                        int errorCode = response.optInt("code", -1);
                        JSONObject jItem = response.optJSONObject("data");


                        // Only reply code 20000 with a data object is applied.
                        // "disableM3u8NewFeature" is stored as 0 when absent. The parsed AppConfig
                        // is then split into the AppConfig2 settings one by one, so if one throws,
                        // the settings already applied stay.
                        if (errorCode == 20000 && jItem != null) {
                            try {
                                int ret = jItem.optInt("disableM3u8NewFeature");
                                SecurePreferences.getDefault().putInt("CLOUD_GET_TS_FROM_BACKEND",
                                        ret);
                                AppConfig config = new AppConfig(jItem);
                                AppConfig2.setConfigJson(config);
                                AppConfig2.setP2pResolutionJson(config.p2pResolutionConfig);
                                AppConfig2.setProductPages(config.productPagesConfig);
                                AppConfig2.setPrivilegePage(config.privilegePagesConfig);
                                AppConfig2.setHomepageLive(config.homepageLive);
                                AppConfig2.setHomeTheme(config.homeTheme);
                                AppConfig2.setHomeBatchOpen(config.batchOpen);
                                AppConfig2.setWechatPay(config.vxPayFlag);
                                AppConfig2.setAliPay(config.zfbPayFlag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * A long press on the chatbot opens the chatbot dialog, except while the view is invisible; a
     * failure to show the dialog is only logged.
     */
    private void longClickChatBot() {
        if (chatBotView != null && chatBotView.getVisibility() == View.INVISIBLE) {
            LogKt.debugTagged(TAG, "clickChatBot ignore");
            return;
        }
        DialogFragment chatBotDialogFragment = new ChatBotDialogFragment();
        try {
            chatBotDialogFragment.show(getSupportFragmentManager(), "ChatBot");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the dogfood user to log out. It goes through doInUI so the dialog is built on the UI
     * thread whatever thread the response handler runs on. Confirming logs out every account,
     * opens login and finishes this activity.
     */
    private void popupLogoutDogfoodDialog() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                getHelper().showConfirmDialog(R.string.ql1, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {
                        AccountManager.getInstance().logoutAll(getApplicationContext());
                        Intent intent = new Intent(MainActivity.this, LoginPlatformInternationalActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {

                    }
                });
            }
        });
    }

    /**
     * Called after a free trial is claimed. With no services it opens the cloud welcome page with
     * a ServiceInfo whose sub-type is 7 and device limit 1. Otherwise it binds online devices that
     * have cloudServiceType 0 to the first service, up to its device limit.
     */
    private void queryCloudServiceList() {
        CloudManager.getDefaultInstance().fetchServiceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<List<ServiceInfo>>() {
            @Override
            public void onNext(List<ServiceInfo> serviceInfos) {
                if (serviceInfos == null || serviceInfos.isEmpty()) {
                    ServiceInfo serviceInfo = new ServiceInfo();
                    serviceInfo.setSubtype(7);
                    serviceInfo.setDeviceMaxCnt(1);
                    ARouter.getInstance().build("/system/cloud_welcome")
                            .withSerializable("chooseOrder", serviceInfo)
                            .withString("extra", getString(R.string.OL0))
                            .navigation();
                } else {

                    if (!DevicesManager.getInstance().getVisibleDevices().isEmpty()) {
                        List<String> onlineDevices = new ArrayList<>();
                        for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                            // Devices are taken in list order. Example: a limit of 2 with three
                            // qualifying devices binds the first two.
                            if (deviceInfo.online && deviceInfo.cloudServiceType == 0 && onlineDevices.size() < serviceInfos.get(0).getDeviceMaxCnt()) {
                                onlineDevices.add(deviceInfo.getUid());
                            }
                        }
                        bindOnlineDevices(serviceInfos.get(0), onlineDevices);
                    }

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

        });
    }

    /**
     * Refreshes the cloud device list and then updates the device list's AI features for the given
     * uids, whether or not the refresh succeeded.
     */
    private void queryDeviceCloudList(String[] uids) {
        CloudManager.getDefaultInstance().getCloudDeviceList2()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
            @Override
            public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                updateAIFeatures(uids);
            }


            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                updateAIFeatures(uids);
            }
        });
    }

    /**
     * Sets up push. Firebase is initialised and the notification channels are created first. When
     * a token exists it is registered with the server; otherwise HmsPushManager registers instead.
     */
    private void registerFcm() {
        FirebaseApp.initializeApp(AntsApplication.getAntsApplication());
        String token = FirebaseInstanceId.getInstance().getToken();

        createNotificationChannel();

        // TextUtils.isEmpty treats a null token as empty, so a token not yet available also takes
        // the HmsPushManager path.
        if (!TextUtils.isEmpty(token)) {
            try {
                HttpClientFactory.getClient(false).updateBindStatus("2", token, AppInfo2.getMiPushAccount(), getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "1", new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int i, Bundle bundle) {
                        AntsLog.E("fcm register result set failed ");
                    }

                    @Override
                    public void onSuccess(int i, Boolean aBoolean) {
                        AntsLog.D("set fcm push result success 1");
                        AntsLog.d("TokenValue", "Token registered");
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            HmsPushManager.newInstance(this).register();
        }

    }

    /**
     * Registers every app-wide event subscription. Each is tied to the activity scope through
     * AutoDispose. Most observe on the main thread; the chatbot and ContextHolder ones do not, so
     * they run on the thread that posts the event.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(TokenExpiredEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(event -> {
                    AntsLog.d(TAG, "rxbus call LogoutEvent");
                    autoLogoutAndShowTokenPasswordInvalidDialog(event);
                });
        RxBus.getInstance().toObservable(RemoveAddTipEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(removeTip -> {
                    AntsLog.d(TAG, "rxbus call RemoveAddTipEvent");

                    // Shows the deferred list tip only in the old layout, when needListTip was set
                    // and the device tab is current; mDeviceListFragment is used without a null
                    // check here.
                    if (!showNewMainPage) {
                        if (needListTip && currentCheckId == R.id.Sf0) {
                            UserTipsManager userTipsManager = new UserTipsManager();
                            int height = mDeviceListFragment.calculateListHeadHeight();
                            userTipsManager.showListTip(MainActivity.this, vUserTips, height);
                        }
                    }
                });

        RxBus.getInstance().toObservable(OpenPanoramaTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(openPanoramaTabEvent -> {
                    AntsLog.d(TAG, "rxbus call OpenPanoramaTabEvent");
                    selectPanoramaMessage();
                });
        RxBus.getInstance().toObservable(EventRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(record -> {
                    AntsLog.d(TAG, "rxbus call ReceiveMiPushEvent");
                    handleMiPushMessage(record);
                }, e -> AntsLog.d(TAG, "rxbus call ReceiveMiPushEvent :  Throwable " + e.getMessage()));
        RxBus.getInstance().toObservable(ImageSavedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(s -> {
                    AlbumManager.getInstance().reload();
                });
        // Relaunches this activity with CLEAR_TOP, BUNDLE_CHECKED_TAB and the uid; onCreate or
        // onNewIntent then sees the extra and opens the cloud tab for that device.
        RxBus.getInstance().toObservable(DeviceUidBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(uidBean -> {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra(BUNDLE_CHECKED_TAB, R.id.Tf0);
                    mainIntent.putExtra("uid", uidBean.uid);
                    startActivity(mainIntent);

                });
        RxBus.getInstance().toObservable(PlayerStopEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(playerStopEvent -> {
                    loadInterstitialAd();
                });
        RxBus.getInstance().toObservable(UiOptions.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(uiOptions -> {
                    // Resets the banner and IoT-access caches before refetching, then updates the
                    // cloud tab icon.
                    BannerManager.getInstance().bannerInfoParsed = false;
                    AccountManager.getInstance().hasIotAccess = false;
                    AccountManager.getInstance().fetchIotUserInfo();
                    updateCloudRedDot();
                    // Unless ignoreUi is set, opens either the VIP upgrade or the cloud management
                    // screen; CLEAR_TOP with SINGLE_TOP reuses an open management screen instead
                    // of stacking a new one.
                    if (!uiOptions.ignoreUi) {
                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                            CloudManager.getDefaultInstance().openVipManage();
                        } else {
                            Intent intent = new Intent(this, CloudManagementActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                    // split("_")[0] gives the whole version name when it has no "_".
                    BannerManager.getInstance().loadAdBannerInfo(PlatformUtils.getVersionName(AntsApplication.getAntsApplication()).split("_")[0], false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<AdBannerInfo>() {
                                @Override
                                public void onNext(AdBannerInfo adBannerInfo) {

                                }

                                @Override
                                public void onError(@NotNull Throwable e) {
                                    super.onError(e);

                                }
                            });
                });
        RxBus.getInstance().toObservable(AccountInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<AccountInfo>() {
                    @Override
                    public void accept(AccountInfo accountInfo) throws Exception {
                        // In always-enabled mode, cloud playback opens PlayerActivity directly at
                        // the alert time and skips the router.
                        if (AppConfig2.isAlwaysEnabled()) {
                            Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
                            intent.putExtra("uid", accountInfo.getUid());
                            intent.putExtra("FROM_CLOUD", true);
                            intent.putExtra("alert_time", accountInfo.getTime());
                            MainActivity.this.startActivity(intent);
                            return;
                        }
                        Postcard card = ARouter.getInstance().build("/cloud/video_player")
                                .withString("chooseDeviceNickname", accountInfo.getNickName())
                                .withString("uid", accountInfo.getUid())
                                .withBoolean("is_need_pin_code", accountInfo.isNeedPincode());
                        // The seek time is passed only when positive, so 0 means play without
                        // seeking.
                        if (accountInfo.getTime() > 0) {
                            card.withLong("CLOUD_SEEK_TIME", accountInfo.getTime());
                        }

                        if (accountInfo.isClearTop()) {
                            card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                        card.navigation();
                    }
                });

        RxBus.getInstance().toObservable(ToTopState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(toTopState -> {
                    // The flipper moves only when the state actually changes, so repeated events
                    // of the same kind do nothing.
                    if (toTopState.isToTop()) {
                        if (!homeIsTop) {
                            MainActivity.this.backToTop();
                        }

                        homeIsTop = true;
                    } else {
                        if (homeIsTop) {
                            MainActivity.this.backToHome();
                        }
                        homeIsTop = false;
                    }
                });
        RxBus.getInstance().toObservable(EventHolder.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(eventHolder -> {
                    // Picks the player fragment for the event's device. Multi-camera devices
                    // always get a new multi-camera player. Ball cameras get a new ball player
                    // only when a player already exists. Any other device gets a new plain player
                    // if the current one is a ball or multi-camera player, is switched in place if
                    // it is a plain player, and gets nothing if there is none.
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(eventHolder.getEvent().getUid());
                    if (deviceInfo != null && deviceInfo.isMultiCamera()) {
                        try {
                            playbackFragment = new MultiCameraPlayerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", eventHolder.getEvent().getUid());
                            bundle.putBoolean("FROM_CLOUD", true);
                            bundle.putString("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl());
                            playbackFragment.setArguments(bundle);
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction trans = fm.beginTransaction();
                            hideFragments(trans);
                            // A freshly created fragment is not added yet, so the add branch runs.
                            if (!playbackFragment.isAdded()) {
                                trans.add(R.id.fk0, playbackFragment, playbackFragment.getClass().getSimpleName());
                            } else {
                                trans.show(playbackFragment);
                            }
                            trans.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (deviceInfo != null && deviceInfo.isBallCamera()) {
                        if (playbackFragment != null) {
                            try {
                                playbackFragment = new BallCameraPlayerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", eventHolder.getEvent().getUid());
                                bundle.putBoolean("FROM_CLOUD", true);
                                bundle.putString("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl());
                                playbackFragment.setArguments(bundle);
                                FragmentManager fm = getSupportFragmentManager();
                                FragmentTransaction trans = fm.beginTransaction();
                                hideFragments(trans);
                                if (!playbackFragment.isAdded()) {
                                    trans.add(R.id.fk0, playbackFragment, playbackFragment.getClass().getSimpleName());
                                } else {
                                    trans.show(playbackFragment);
                                }
                                trans.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (playbackFragment != null) {
                            if (playbackFragment instanceof BallCameraPlayerFragment || playbackFragment instanceof MultiCameraPlayerFragment) {
                                try {
                                    playbackFragment = new PlayerFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uid", eventHolder.getEvent().getUid());
                                    bundle.putBoolean("FROM_CLOUD", true);
                                    bundle.putString("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl());
                                    playbackFragment.setArguments(bundle);
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction trans = fm.beginTransaction();
                                    hideFragments(trans);
                                    if (!playbackFragment.isAdded()) {
                                        trans.add(R.id.fk0, playbackFragment, playbackFragment.getClass().getSimpleName());
                                    } else {
                                        trans.show(playbackFragment);
                                    }
                                    trans.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A plain player is kept and moved to the new cloud event without
                                // a transaction.
                                playbackFragment.switchCloudPlay(eventHolder.getEvent());
                            }
                        }
                    }
                });
        RxBus.getInstance().toObservable(NextStepEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(nextStepEvent -> {
                    BrazeManager.Companion.getInstance().start(MainActivity.this, DevicesManager.getInstance().getVisibleDevices());
                });
        RxBus.getInstance().toObservable(NebulaInAppMessageListener.InAppMessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(inAppMessageEvent -> {
                    // Acts only when the data has actionType or skuType. A non-empty actionType
                    // must equal FREE_TRIAL_API, ignoring case, and then its skuType is claimed;
                    // other action types are ignored. An empty or missing actionType claims
                    // "14days".
                    if (inAppMessageEvent.data != null && (inAppMessageEvent.data.containsKey("actionType") || inAppMessageEvent.data.containsKey("skuType"))) {
                        if (!TextUtils.isEmpty(inAppMessageEvent.data.get("actionType"))) {
                            if (inAppMessageEvent.data.get("actionType").equalsIgnoreCase("FREE_TRIAL_API")) {
                                getFreeTrial(inAppMessageEvent.data.get("skuType"), inAppMessageEvent.showToast);
                            }
                        } else {
                            getFreeTrial("14days", inAppMessageEvent.showToast);
                        }
                    }
                });
        RxBus.getInstance().toObservable(AlarmAcknowledgedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(alarmAcknowledgedEvent -> {
                    startActivity(new Intent(MainActivity.this, AlarmTriggeredActivity.class));

                });
        RxBus.getInstance().toObservable(TextHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(textHolder -> {
                    // The stored device id is read by the alert list, which then opens on the
                    // message tab.
                    SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", textHolder.getText());
                    checkTab(R.id.bg0);
                });

        RxBus.getInstance().toObservable(ShowDeviceTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(showDeviceTabEvent -> checkTab(R.id.Sf0));

        RxBus.getInstance().toObservable(PathHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(pathHolder -> {
                    LogKt.debugTagged(TAG, "video add " + pathHolder.path);

                    AlbumManager.getInstance().addVideo(getApplicationContext(), pathHolder.path);
                });
        rxProServiceSubscription = RxBus.getInstance().toObservable(ProSecurityArmStateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(proSecurityArmStateEvent -> setupSecurityTabAnim());
        rxProServiceSubscription = RxBus.getInstance().toObservable(RepurchaseChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(repurchaseChangedEvent -> {
                    // Only with the repurchase tag on, the repurchase state updates the user
                    // fragment dot, the My tab icon and the cloud tab label.
                    if (AppConfig2.isRepurchaseTagEnabled()) {
                        setRepurchaseRedDotVisible(RepurchaseManager.getInstance().getRepurchaseEnabled());
                        setUserTabRedDotVisible(RepurchaseManager.getInstance().getRepurchaseEnabled());
                        setCloudTabRedDotVisible();

                    }
                });

        RxBus.getInstance().toObservable(CloudRefreshInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(cloudRefreshInfo -> {
                    // The uids come as one comma-joined string; an empty string gives one empty
                    // element.
                    String[] uids = cloudRefreshInfo.uids.split(",");

                    //更新状态
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().fetchServiceList().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe();
                    }
                    if (uids != null) {
                        // needRefreshCloud first reloads the cloud device list; both paths end in
                        // updateAIFeatures.
                        if (cloudRefreshInfo.needRefreshCloud) {
                            queryDeviceCloudList(uids);
                        } else {
                            updateAIFeatures(uids);
                        }
                    }

                });

        // Chatbot subscriptions exist only if the custom entrance is enabled at registration time.
        if (AppConfig2.isCustomEntranceEnabled()) {
            RxBus.getInstance().toObservable(ChatBotHideEvent.class)
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(chatBotRefreshEvent -> {

                        showOrHideChatRobot();
                    });
            RxBus.getInstance().toObservable(ChatBotDismissEvent.class)
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(chatBotMinimizeEvent -> {
                        if (chatBotView != null) {
                            chatBotView.startToMinimum();
                        }
                    });
        }
        // Shows a WebView error dialog on the activity behind the posted context, but only when
        // that is the base UI BaseActivity. The button finishes that activity unless it is
        // MainActivity, PlayerActivity or CloudManagementActivity. Any exception is only logged.
        RxBus.getInstance().toObservable(ContextHolder.class)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(contextHolder -> {
                    try {
                        if (!mShowingWebViewErrorDialog) {
                            if (contextHolder.context != null) {
                                Activity activity = PlatformUtils.asActivity(contextHolder.context);
                                if (activity != null && activity instanceof com.syvolin.base.ui.BaseActivity) {
                                    com.syvolin.base.ui.BaseActivity baseActivity = (com.syvolin.base.ui.BaseActivity) activity;
                                    String title = getString(R.string.vI1);
                                    String content = getString(R.string.uI1);
                                    baseActivity.getHelper().showTitledSingleButtonDialog(title, content, R.string.Ky2, false, new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment fragment) {
                                            mShowingWebViewErrorDialog = false;
                                            if (baseActivity != null &&
                                                    !(baseActivity instanceof MainActivity)
                                                    && !(baseActivity instanceof PlayerActivity) &&
                                                    !(baseActivity instanceof CloudManagementActivity)
                                            ) {
                                                baseActivity.finish();
                                            }
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment fragment) {

                                        }
                                    });
                                    // Set after the dialog is requested; later events are skipped
                                    // until the button clears it.
                                    mShowingWebViewErrorDialog = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

        RxBus.getInstance().toObservable(AiRiskHomeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aiRiskHomeEvent -> {
                    try {
                        // The AI risk dialog is offered only with the risk-level feature on, no
                        // under-view showing, and the device tab current; showAiRiskHomeDialog
                        // applies its own limits.
                        if (AppConfig2.isAlertRiskLevelEnabled() && !UnderViewManager.INSTANCE.isShowing()) {
                            if (isDeviceTab()) {
                                showAiRiskHomeDialog();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Refreshes share invitations and their read state. Non-pending invitations (state other than
     * 1) are marked read. A pending invitation takes the read value of the local row with the same
     * id, so a server read=0 becomes 1 if it was read locally. A failed or empty reply leaves the
     * database untouched.
     */
    private void requestDeviceShareMessage() {
        DeviceShareManager.getInstance().fetchInvitations(new DeviceShareManager.ResultCallback<List<InvitationInfoInvitee>>() {
            @Override
            public void onResult(boolean success, int resultCode, final List<InvitationInfoInvitee> invitations) {
                if (success) {
                    if (invitations != null && invitations.size() != 0) {
                        List<InvitationInfoInvitee> invitationLocal = DeviceShareDbManager.getInstance().getAll();
                        for (int i = 0; i < invitations.size(); i++) {
                            String id = invitations.get(i).id;
                            if (invitations.get(i).state != 1) {
                                invitations.get(i).read = 1;
                            }
                            for (int j = 0; j < invitationLocal.size(); j++) {
                                if (id.equals(invitationLocal.get(j).id) && invitations.get(i).state == 1) {
                                    invitations.get(i).read = invitationLocal.get(j).read;
                                }
                            }
                        }

                        // The database is replaced on a pool thread, and only after that is the
                        // user fragment's count updated on the UI thread, so the count reads the
                        // new rows.
                        ThreadPoolUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                DeviceShareDbManager.getInstance().clear();
                                DeviceShareDbManager.getInstance().insertAll(invitations);
                                doInUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mUserFragment != null) {
                                            mUserFragment.updateDeviceShareMsgCount();
                                        }

                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

    }

    private void requestTaskStatetTips(String type) {
    }

    /**
     * Refreshes login-session messages. The last message time is read from the database on a pool
     * thread, then the request runs on the UI thread. It covers, in seconds, from the last message
     * time, or 92 days back when there is none, up to now. Example: now 1,700,000,000 with no
     * messages gives a start of 1,692,051,200.
     */
    private void requestUserLoginMessage() {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                final long lastMsgTime = MessageDbManager.getInstance().getDao().getLastMessageTime(user.getUserAccount());
                doInUI(new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis() / 1000;
                        long currentLoginTime = time - 60 * 60 * 24 * 92;
                        if (lastMsgTime > 0) {
                            currentLoginTime = lastMsgTime;
                        }
                        NotificationSettings.getInstance().requestLoginMessages("", currentLoginTime, time, 0, 1, new NotificationSettings.ResultCallback<List<LoginSession>>() {

                            @Override
                            public void onResult(boolean isSuccess, int resultCode, List<LoginSession> loginSessions) {

                                // The count is refreshed only when the request succeeded, the user
                                // fragment exists and at least one session came back.
                                if (isSuccess && mUserFragment != null) {
                                    if (!loginSessions.isEmpty()) {
                                        mUserFragment.updateDeviceShareMsgCount();
                                    }

                                }
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Requests the notification permission on Android 13 and above when it is missing; older
     * versions need no runtime request. The result goes to the shared listener, whose exit rule
     * checks only the storage permissions.
     */
    private void requireNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionUtil.hasPermissions(MainActivity.this, PermissionUtil.NOTIFICATION_PERMISSIONS)) {
                    PermissionUtil.with(MainActivity.this).requestPermissions(MainActivity.this, 130, permissionRequestListener, PermissionUtil.NOTIFICATION_PERMISSIONS);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the agreement and policy version numbers of the user's region so the update dialog
     * reflects the accepted versions. Order matters: Israel is excluded from the EU branch and
     * Taiwan from the SEA branch, and each is caught by its own later branch. A region matching
     * none stores nothing.
     */
    private void saveAgreementPolicyVersionNum() {
        if (CountryManager.isChinaCountry()) {
            int agreementChnVersionNum = getResources().getInteger(R.integer.c);
            int policyChnVersionNum = getResources().getInteger(R.integer.m0);
            getHelper().putInt("AGREEMENT_CHN_VERSION_NUM", agreementChnVersionNum);
            getHelper().putInt("POLICY_CHN_VERSION_NUM", policyChnVersionNum);
        } else if (CountryManager.isEuServer() && !CountryManager.isIsraelCountry()) {
            int agreementEuVersionNum = getResources().getInteger(R.integer.d);
            int policyEuVersionNum = getResources().getInteger(R.integer.n0);
            getHelper().putInt("AGREEMENT_EU_VERSION_NUM", agreementEuVersionNum);
            getHelper().putInt("POLICY_EU_VERSION_NUM", policyEuVersionNum);
        } else if (CountryManager.isIsraelCountry()) {
            int agreementIsrVersionNum = getResources().getInteger(R.integer.e);
            int policyIsrVersionNum = getResources().getInteger(R.integer.o0);
            getHelper().putInt("AGREEMENT_ISR_VERSION_NUM", agreementIsrVersionNum);
            getHelper().putInt("POLICY_ISR_VERSION_NUM", policyIsrVersionNum);
        } else if (CountryManager.isUsaServer()) {
            int agreementUsaVersionNum = getResources().getInteger(R.integer.h);
            int policyUsaVersionNum = getResources().getInteger(R.integer.r0);
            getHelper().putInt("AGREEMENT_USA_VERSION_NUM", agreementUsaVersionNum);
            getHelper().putInt("POLICY_USA_VERSION_NUM", policyUsaVersionNum);
        } else if (CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry()) {
            int agreementSeaVersionNum = getResources().getInteger(R.integer.f);
            int policySeaVersionNum = getResources().getInteger(R.integer.p0);
            getHelper().putInt("AGREEMENT_SEA_VERSION_NUM", agreementSeaVersionNum);
            getHelper().putInt("POLICY_SEA_VERSION_NUM", policySeaVersionNum);
        } else if (CountryManager.isTaiwanCountry()) {
            int agreementTaiwanVersionNum = getResources().getInteger(R.integer.g);
            int policyTaiwanVersionNum = getResources().getInteger(R.integer.q0);
            getHelper().putInt("AGREEMENT_TW_VERSION_NUM", agreementTaiwanVersionNum);
            getHelper().putInt("POLICY_TW_VERSION_NUM", policyTaiwanVersionNum);
        }
    }

    /**
     * Called from onDestroy; saves the p2p info and latest uids only for a logged-in user.
     */
    private void saveCacheInfo() {
        User user = AccountManager.getInstance().getUser();
        if (user == null || !user.isLogin()) {
            return;
        }
        CameraFactory.saveP2pInfo(this);
        LatestUidManager.saveLatestUids(this);
    }

    /**
     * Marks the panorama request and moves to the message tab. If the radio is not yet checked,
     * checking it fires the group listener and runs onCheckedChanged for the message tab.
     */
    private void selectPanoramaMessage() {
        setPanoramaMessage(true);
        if (!rbMessageTab.isChecked()) {
            rbMessageTab.setChecked(true);
        }
    }

    /**
     * Sets the My tab icon to wQ when showMyTabNew is true and to AQ otherwise.
     */
    private void setMyTabWithNew() {
        if (showMyTabNew()) {
            rbMyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wQ, 0, 0);
        } else {
            rbMyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.AQ, 0, 0);
        }
    }

    /**
     * needDarkFont true asks for light status bars, meaning dark status-bar icons and text.
     */
    public static void setStatusBarTheme(final Activity activity, final boolean needDarkFont) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(needDarkFont);
        }
    }

    /**
     * Runs only when a banner should be shown. Without an active monitoring plan, and while the
     * security tab is not checked, the radio is swapped for an animated GIF entry whose click
     * restores and checks the radio. Otherwise only the plain radio is shown.
     */
    private void setupSecurityTabAnim() {
        if (!AccountManager.getInstance().shouldShowBanner()) {
            return;
        }

        if (!MonitoringManager.Companion.getInstance().isPlanInService() && !rbProSecurityTab.isChecked()) {
            Glide.with(this).asGif().load(R.drawable.zV).into(rbProSecurityGif);
            llProSecurity.setVisibility(View.VISIBLE);
            rbProSecurityTab.setVisibility(View.GONE);
            llProSecurity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbProSecurityTab.setVisibility(View.VISIBLE);
                    rbProSecurityTab.setChecked(true);
                    llProSecurity.setVisibility(View.GONE);
                    rbProSecurityTab.setVisibility(View.VISIBLE);
                }
            });
        } else {
            llProSecurity.setVisibility(View.GONE);
            rbProSecurityTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the AI risk dialog at most once per day and three times in total, and not when any
     * device is bound to a service or when the housekeeper is on with a free trial bound. Example:
     * shown on two earlier days, it may show once more today and never after that.
     */
    private void showAiRiskHomeDialog() {
        String now = AppDateUtil.formatUsDate(System.currentTimeMillis());
        String lastShowTime = SecurePreferences.getDefault().getString("PREF_KEY_AI_RISK_HOME_DIALOG_SHOWTIME");
        int showCount = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_AI_RISK_HOME_DIALOG_SHOWCOUNT", 0);
        if (CloudManager.getDefaultInstance().hasAnyBoundDevice()) {
            return;
        }
        // The day check compares formatted date strings, so it is one show per calendar date in
        // that format.
        if (now.equals(lastShowTime)) {
            return;
        }
        if (showCount >= 3) {
            return;
        }
        if (AppConfig2.isAiHousekeeperEnabled() && CloudManager.getDefaultInstance().isFreeTrialBound()) {
            return;
        }

        AiRiskHomeDialog aiRiskHomeDialog = new AiRiskHomeDialog();
        aiRiskHomeDialog.setClickListener(new AiRiskHomeDialog.HomeClickListener() {
            @Override
            public void onConfirm() {
                if (AppConfig2.isAiHousekeeperEnabled()) {
                    CloudManager.getDefaultInstance().goToAssistantBuy("a263", "");
                } else {
                    CloudManager.getDefaultInstance().goToAiService("", "", "a223");
                }
            }
        });
        aiRiskHomeDialog.show(getSupportFragmentManager(), "AiRiskHomeDialog");
        showCount++;
        SecurePreferences.getDefault().putInt("PREF_KEY_AI_RISK_HOME_DIALOG_SHOWCOUNT", showCount);
        SecurePreferences.getDefault().putString("PREF_KEY_AI_RISK_HOME_DIALOG_SHOWTIME", AppDateUtil.formatUsDate(System.currentTimeMillis()));
    }

    /**
     * A new user on a non-simulated platform gets the device guide overlay. Finishing the guide
     * marks it complete, may show the new-user dialog, and asks for the notification permission.
     * Everyone else is marked complete and asked for the permission right away. The guide
     * preference is cleared when the guide is added and also for new users on a simulated
     * platform.
     */
    private void showDeviceGuideTip() {
        boolean isNewUser = SecurePreferences.getDefault().getBooleanWithDefault("SHOW_NEW_DEVICE_GUIDE", true);
        if (isNewUser && !PlatformUtils.isSimulated()) {
            NewDeviceGuideView guide = new NewDeviceGuideView(this);
            guide.setOnStatusListener(new NewDeviceGuideView.OnStatusListener() {
                @Override
                public void onComplete() {
                    isShowGuideComplete = true;
                    if (!PlatformUtils.isSimulated()) {
                        NewUserGuideManager.obtain().maybeShowNewUserDialog(MainActivity.this);
                    }

                    requireNotificationPermission();
                }
            });

            vUserTips.addView(guide);

            SecurePreferences.getDefault().putBoolean("SHOW_NEW_DEVICE_GUIDE", false);
        } else {
            isShowGuideComplete = true;
            requireNotificationPermission();
        }

        if (isNewUser && PlatformUtils.isSimulated()) {
            SecurePreferences.getDefault().putBoolean("SHOW_NEW_DEVICE_GUIDE", false);
        }
    }

    /**
     * Shows the main tip once unless its preference says it was shown. The result is kept so
     * showListTip can defer the list tip while the main tip is visible.
     */
    private void showMainTip() {
        boolean showMainTip = SecurePreferences.getDefault().getBooleanWithDefault("SHOW_MAIN_TIPS", true);
        if (vUserTips != null && showMainTip) {
            UserTipsManager userTipsManager = new UserTipsManager();
            mainTipShowed = userTipsManager.showMainTip(this, vUserTips);
        }
    }

    /**
     * The floating chatbot appears only on the home and message tabs and only with the custom
     * entrance enabled; anywhere else an existing view is hidden. The view is created on first
     * need with a touch callback.
     */
    private void showOrHideChatRobot() {
        if ((currentCheckId != R.id.Sf0 && currentCheckId != R.id.bg0) || !AppConfig2.isCustomEntranceEnabled()) {
            LogKt.debugTagged(TAG, "ignore showOrHideChatRobot");
            if (chatBotView != null) {
                chatBotView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        if (chatBotView == null) {
            chatBotView = new ChatBotView(this);
            chatBotView.addChatRobotView(this);
            if (chatBotView != null) {
                chatBotView.setOnTouchCallback(new ChatBotView.onTouchCallback() {
                    public long lastClick = 0;

                    @Override
                    public void onLongClick2() {
                        longClickChatBot();
                    }

                    @Override
                    public void onClick() {
                        // Clicks less than 300 ms after the previous one are dropped, so a quick
                        // double tap opens customer service once.
                        if (System.currentTimeMillis() - lastClick < 300) return;
                        lastClick = System.currentTimeMillis();
                        clickChatBot();
                    }
                });
            }
        }
        if (chatBotView != null) {
            // Each call posts another entitlement check that runs 2000 ms later.
            getHandler().postDelayed(() ->
                    chatBotView.setHasValidService(CloudManager.getDefaultInstance().hasAnyEntitlement()), 2000);
        }

        // A stored hide preference keeps the view invisible, and an invisible view ignores clicks.
        if (SecurePreferences.getDefault().getBoolean("KEY_CONST_CHATBOT_HIDE")) {
            chatBotView.setVisibility(View.INVISIBLE);
        } else {
            chatBotView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the AI red dot when the last click was before 20:00 on the previous day. Example: at
     * 09:00 on day D the threshold is 20:00 on D-1, so a click at 19:00 on D-1 shows the dot and
     * one at 21:00 does not. With no stored click, the default 0 always shows it.
     */
    private void updateAiTabRedDot() {
        try {
            if (ivTabAi == null) return;
            long lastClickTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_AI_TAB_LAST_CLICK_TIME", 0l);
            Calendar yestodayTime20 = Calendar.getInstance();
            yestodayTime20.set(Calendar.HOUR_OF_DAY, 20);
            yestodayTime20.set(Calendar.MINUTE, 0);
            yestodayTime20.set(Calendar.SECOND, 0);
            yestodayTime20.set(Calendar.MILLISECOND, 0);
            yestodayTime20.add(Calendar.DAY_OF_MONTH, -1);
            if (lastClickTime < yestodayTime20.getTimeInMillis()) {
                ivTabAi.setImageResource(R.drawable.eN);
                isShowIvTabAiDot = true;
            } else {
                ivTabAi.setImageResource(R.drawable.cN);
                isShowIvTabAiDot = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Portrait uses the bottom margin stored by the window-insets listener; landscape uses 0.
     * Layout is requested only when the value changes, and any failure, such as other layout
     * params, is only logged.
     */
    private void updateContentBottomMargin(boolean isLandscape) {
        try {
            View llAppMainContent = findViewById(R.id.F20);
            if (llAppMainContent == null)
                return;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llAppMainContent.getLayoutParams();
            int bottomMarge = 0;
            if (!isLandscape) {
                bottomMarge = SecurePreferences.getDefault().getIntWithDefault("BOTTOM_MARGIN", 0);
            }
            if (lp.bottomMargin != bottomMarge) {
                lp.bottomMargin = bottomMarge;
                llAppMainContent.requestLayout();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows flipper child 0, the home view, and resets the camera tab's icon, text and color.
     */
    public void backToHome() {
        rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.Q50), null, null);
        vfHome.setDisplayedChild(0);
        vfHome.setInAnimation(this, R.anim.m);
        vfHome.setOutAnimation(this, R.anim.r);
        rbCameraTab.setText(getString(R.string.yC2));
        rbCameraTab.setTextColor(getResources().getColor(R.color.B4));
    }

    /**
     * Shows flipper child 1 and changes the camera tab's icon and text.
     */
    public void backToTop() {
        rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.e70), null, null);
        vfHome.setDisplayedChild(1);
        vfHome.setInAnimation(this, R.anim.q);
        vfHome.setOutAnimation(this, R.anim.n);
        rbCameraTab.setText(getString(R.string.iJ0));
        rbCameraTab.setTextColor(getResources().getColor(R.color.B4));
    }

    /**
     * Selects a tab by id. With the new main page the BottomTabView does the selection. Home calls
     * onCheckedChanged directly, so it runs even when home is current. Cloud goes through toCloud.
     * Message, My, security and shop check their radio, which reaches onCheckedChanged through the
     * group listener, but checking an already checked radio fires nothing.
     */
    public void checkTab(int checkId) {
        if (showNewMainPage) {
            bottomTabView.setSelectedTab(checkId);
        } else if (R.id.Sf0 == checkId) {
            onCheckedChanged(null, R.id.Sf0);
        } else if (R.id.bg0 == checkId) {
            // Marks the message tab as chosen by code before its radio fires the change.
            mIsManualChecked = false;
            rbMessageTab.setChecked(true);
        } else if (R.id.Tf0 == checkId) {
            toCloud();

        } else if (R.id.hg0 == checkId) {
            rbMyTab.setChecked(true);
        } else if (R.id.mg0 == checkId) {
            rbProSecurityTab.setChecked(true);
        } else if (R.id.wg0 == checkId) {
            rbShopTab.setChecked(true);
        }


    }

    @Override
    public DeviceInfo2 getCloudDeviceInfo() {
        return mCloudDeviceInfo;
    }

    public void getDeviceList() {
        if (mDeviceListFragment != null) {
            mDeviceListFragment.getDeviceList();
        }
    }

    /**
     * Bottom edge of the old tab bar on screen. Example: top at 1800 px and 150 px high gives
     * 1950.
     */
    public int getTabBottomY() {
        int[] location = new int[2];
        llMainTab.getLocationOnScreen(location);
        return location[1] + llMainTab.getHeight();
    }

    public boolean getUserNotifyRedPoint() {
        return isShowUserNotifyRedPoint;
    }

    /**
     * Picks the add-device flow: the category screen on non-privileged platforms that are either
     * not simulated or a custom build, and the mode-choice screen otherwise.
     */
    public void goToBindActivity() {
        if (!PlatformUtils.isPrivileged() && (!PlatformUtils.isSimulated() || FakeManager.INSTANCE.isCustomBuild())) {
            toActivity(AddDeviceCategoryActivity.class);
        } else {
            toActivity(ChoiceModeActivity.class);
        }
    }

    /**
     * A logged-out user is sent to area selection (outside China, with no stored country) or to
     * login, and this activity finishes. A logged-in user's intent is checked first for a named
     * tab change, then handed to the deep-link handler.
     */
    public void handleScheme(Intent intent) {
        // 处理 Scheme
        User user = AccountManager.getInstance().getUser();
        if (!user.isLogin()) {
            AntsLog.d("MainActivity", "User is empty.");

            Intent loginIntent = new Intent();
            String selectedCountry = getHelper().getString("LoginSelectedCountry");
            if (!CountryManager.isChinaCountry() && TextUtils.isEmpty(selectedCountry)) {
                loginIntent.setClass(this, LoginAreaSelectActivity.class);
                startActivity(loginIntent);
            } else {
                loginIntent.setClass(this, LoginPlatformInternationalActivity.class);
                startActivity(loginIntent);
            }
            finish();
            return;
        }

        if (checkTabEvent(intent)) return;

        DeepLinkHandler.create(this).handleIntent(intent);
    }

    public void initBottomTabText() {
        rbMessageTab.setText(getString(R.string.j0));
    }

    /**
     * Returns true when there is no bean or no app code to compare, or when the installed version
     * name contains the app code. Example: "4.2.1_beta" contains "4.2.1". It returns false for an
     * empty version name, a missing code in the name, or a failed lookup.
     */
    public boolean isCurrentVersion(AppUpgradeInfoBean appUpgradeInfoBean) {
        try {
            if (appUpgradeInfoBean != null && appUpgradeInfoBean.getAppCode() != null) {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String appVersion = packageInfo.versionName;
                if (!TextUtils.isEmpty(appVersion) && appVersion.contains(appUpgradeInfoBean.getAppCode())) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Selects the security tab before the inherited handling runs.
     */
    @Override
    public void moveToSecurityTab() {
        checkTab(R.id.mg0);
        super.moveToSecurityTab();
    }

    /**
     * Forwards every result to the player, cloud video and user fragments, whichever started the
     * request. In China, result 10 returns to home and 20 to the message tab. For the message tab
     * the direct onCheckedChanged call returns early once checkTab has committed it; for home it
     * runs twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (playbackFragment != null) {
            playbackFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mCloudVideoFragment != null) {
            mCloudVideoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mUserFragment != null) {
            mUserFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 10 also refreshes the user fragment's check-in state.
        if (mUserFragment != null && requestCode == 10) {
            mUserFragment.refreshAttend();
        }

        if (CountryManager.isChinaCountry()) {
            if (resultCode == 10) {
                rbMyTab.setChecked(false);
                checkTab(R.id.Sf0);
                onCheckedChanged(null, R.id.Sf0);
            }
            if (resultCode == 20) {
                rbMyTab.setChecked(false);

                checkTab(R.id.bg0);
                onCheckedChanged(null, R.id.bg0);
            }
        }
    }

    /**
     * Re-assigns cached fields when fragments attach, whether restored by the manager or added by
     * a commit that runs later. Alert and shop fragments are not re-assigned here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment != null) {
            if (fragment instanceof UserFragment) {
                mUserFragment = (UserFragment) fragment;
            }
            if (fragment instanceof DeviceListFragment) {
                mDeviceListFragment = (DeviceListFragment) fragment;
            }
            if (fragment instanceof MainPageFragment) {
                mMainPageFragment = (MainPageFragment) fragment;
            }
            if (fragment instanceof CloudVideoFragment) {
                mCloudVideoFragment = (CloudVideoFragment) fragment;
            }
            if (fragment instanceof PlayerFragment) {
                playbackFragment = (PlayerFragment) fragment;
            }
            if (fragment instanceof SecurityFragment) {
                mSecurityFragment = (SecurityFragment) fragment;
            }
        }

    }

    /**
     * Back first closes the repurchase overlay, then turns landscape into portrait. Otherwise two
     * presses less than 2 s apart exit the app. Example: a press at 0 s shows the toast, a press
     * at 1.5 s exits, and a press at 2.5 s would show the toast again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (rlRepurchaseContent != null && rlRepurchaseContent.getVisibility() == View.VISIBLE) {
            rlRepurchaseContent.setVisibility(View.GONE);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (System.currentTimeMillis() - firstBack < 2000) {
                    super.onBackPressed();
                    isExitManually = true;
                    AdAlertManager.clearInstance();
                    UploadStatsManager.getInstance().flushPendingEvents(this);
                    AntsLog.e("===", "=退出11==");
                    // Every activity the application tracks is finished, not only this one.
                    for (int i = 0; i < AntsApplication.getAntsApplication().activityArrayList.size(); i++) {
                        AntsApplication.getAntsApplication().activityArrayList.get(i).finish();
                    }
                } else {
                    AntsLog.e("===", "=退出22==");
                    firstBack = System.currentTimeMillis();
                    getHelper().showToast(R.string.Rm1);
                    // A first press also leaves edit mode in the alert list.
                    if (mAlertFragment != null) {
                        mAlertFragment.cancelEdit();
                    }
                }
            }
        }
    }

    /**
     * resumeTime starts the home-list stay reported in onPause; aiStartTime is set when
     * BottomTabView tab 5 is tapped and consumed in the next onResume.
     */
    private long resumeTime = 0;
    private long aiStartTime = 0;

    /**
     * Switches tabs. A repeat of the current tab returns early, except home, which always re-runs.
     * Each branch picks the tab's fragment, syncs the radio states, camera-tab look and status
     * bar, and logs the click and stay time. One transaction then hides everything and shows or
     * adds the chosen fragment.
     */
    @Override
    public void onCheckedChanged(@Nullable RadioGroup radioGroup, int checkedId) {
        // Example: current R.id.bg0 and new R.id.bg0 returns; current R.id.Sf0 and new R.id.Sf0
        // continues.
        if (currentCheckId == checkedId && currentCheckId != R.id.Sf0) return;
        checkCount++;
        AntsLog.E("check count = " + checkCount);
        if (checkCount > 2) {
            loadInterstitialAd();
        }
        Fragment newFragment = null;
        if (checkedId == R.id.Sf0) {
            rbCameraTab.setChecked(true);
            rbMessageTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(false);
            rbShopTab.setChecked(false);
            if (showNewMainPage) {
                if (mMainPageFragment == null) {
                    mMainPageFragment = new MainPageFragment();
                }
                newFragment = mMainPageFragment;
                // initSidebar is posted 100 ms later instead of being called now, after this
                // method's commit has been scheduled.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainPageFragment.initSidebar();
                    }
                }, 100);

            } else {
                if (mDeviceListFragment == null) {
                    mDeviceListFragment = DeviceListFactory.createFragment();
                }
                newFragment = mDeviceListFragment;
                // refreshBanner runs before the transaction below, even on a fragment that has
                // just been created.
                mDeviceListFragment.refreshBanner();
            }
            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.CAMERA_LIST_FRAGMENT);
            // calculateTime takes the new tab's index (0 here), not its view id.
            calculateTime(currentCheckId, 0);
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.B4));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.aQ), null, null);
            rbMessageTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(false);
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(false);
            }
            if (homeIsTop) {
                RxBus.getInstance().post(new BackToHomeEvent());
            }
            homeIsTop = false;
            ScreenUtil.setStatusBarFontForActivity(this, true);
            setupSecurityTabAnim();
        } else if (checkedId == R.id.bg0) {
            AntsLog.d(TAG, "mIsManualChecked " + mIsManualChecked);
            // Opening the message tab marks all alerts read and resets the message icon to oQ, the
            // same icon showAlertMessageRedPoint uses when nothing is unread.
            AlertRepo.Companion.markAllRead();
            RxBus.getInstance().post(new EnabledState());
            rbMessageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.oQ, 0, 0);
            mIsManualChecked = true;
            if (mAlertFragment == null) {
                mAlertFragment = new NewAlertFragment2();
            }
            newFragment = mAlertFragment;
            StatisticHelper.onEntryAlert(this, StatisticHelper.EntryAlertEvent.FROM_ALERT);
            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.ALERT_FRAGMENT);
            calculateTime(currentCheckId, 1);
            setPanoramaMessage(false);
            rbMessageTab.setChecked(true);
            rbCameraTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(false);
            rbShopTab.setChecked(false);
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(false);
            }
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.h2));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.cQ), null, null);
            setupSecurityTabAnim();
            ScreenUtil.setStatusBarFontForActivity(this, true);
        } else if (checkedId == R.id.Tf0) {
            // The cloud tab has two modes. With always-enabled playback, the old player is removed
            // and a new one is built for the chosen device, or the first cloud device. Its class
            // depends on the device kind, and its uid is passed only if the device still exists.
            // Otherwise a new cloud video fragment replaces the old one.
            if (AppConfig2.isAlwaysEnabled()) {
                if (playbackFragment != null) {
                    try {
                        FragmentManager fm1 = getSupportFragmentManager();
                        FragmentTransaction trans = fm1.beginTransaction();
                        if (playbackFragment.isAdded()) {
                            trans.remove(playbackFragment);
                        }
                        // commitAllowingStateLoss does not throw when called after state is saved,
                        // as commit() would.
                        trans.commitAllowingStateLoss();
                    } catch (Exception e) {
                        AntsLog.E("remove fragment error " + e);
                    }
                }
                Bundle bundle = new Bundle();
                List<DeviceInfo> cloudDeviceList = DevicesManager.getInstance().getCloudDevices();
                if (mCloudDeviceInfo == null && cloudDeviceList.size() > 0) {
                    mCloudDeviceInfo = cloudDeviceList.get(0);
                }
                if (mCloudDeviceInfo != null && DevicesManager.getInstance().findByUid(mCloudDeviceInfo.getUid()) != null) {
                    bundle.putString("uid", mCloudDeviceInfo.getUid());
                }

                DeviceInfo deviceInfo = null;
                if (mCloudDeviceInfo != null) {
                    deviceInfo = DevicesManager.getInstance().findByUid(mCloudDeviceInfo.getUid());
                }

                if (deviceInfo != null && deviceInfo.isMultiCamera()) {
                    playbackFragment = new MultiCameraPlayerFragment();
                } else if (deviceInfo != null && deviceInfo.isBallCamera()) {
                    playbackFragment = new BallCameraPlayerFragment();
                } else {
                    playbackFragment = new PlayerFragment();
                }
                bundle.putBoolean("FROM_CLOUD", true);
                bundle.putString("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl());
                playbackFragment.setArguments(bundle);
                newFragment = playbackFragment;
            } else {
                if (mCloudVideoFragment != null) {
                    try {
                        FragmentManager fm1 = getSupportFragmentManager();
                        FragmentTransaction trans = fm1.beginTransaction();
                        if (mCloudVideoFragment.isAdded()) {
                            trans.remove(mCloudVideoFragment);
                        }
                        trans.commitAllowingStateLoss();
                    } catch (Exception e) {
                        AntsLog.E("remove fragment error " + e);
                    }
                }
                List<DeviceInfo> cloudDeviceList = DevicesManager.getInstance().getCloudDevices();
                if (mCloudDeviceInfo == null) {
                    if (cloudDeviceList.size() > 0) {
                        mCloudDeviceInfo = cloudDeviceList.get(0);
                        // The first cloud device is used for this fragment only; mCloudDeviceInfo
                        // is set back to null, so a later visit again starts from the first
                        // device. A device set through setCloudDeviceInfo is kept.
                        mCloudVideoFragment = CloudVideoFragment.newInstance(mCloudDeviceInfo.UID,
                                mCloudDeviceInfo.nickName,
                                true, true, ServerUrls.getCloudVideoUrl(), this);
                        mCloudDeviceInfo = null;
                    } else {
                        mCloudVideoFragment = CloudVideoFragment.newInstance("", null, true, true, ServerUrls.getCloudVideoUrl(), this);
                    }
                } else {
                    mCloudVideoFragment = CloudVideoFragment.newInstance(mCloudDeviceInfo.UID,
                            mCloudDeviceInfo.nickName,
                            true, true, ServerUrls.getCloudVideoUrl(), this);
                }
                newFragment = mCloudVideoFragment;
            }
            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.CLOUD_FRAGMENT);
            calculateTime(currentCheckId, 2);
            rbCloudTab.setChecked(true);
            rbMessageTab.setChecked(false);
            rbCameraTab.setChecked(false);
            rbShopTab.setChecked(false);
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(false);
            }
            rbMyTab.setChecked(false);
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.h2));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.cQ), null, null);
            setupSecurityTabAnim();
            ScreenUtil.setStatusBarFontForActivity(this, false);
        } else if (checkedId == R.id.hg0) {
            rbMessageTab.setChecked(false);
            rbCameraTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(true);
            rbShopTab.setChecked(false);
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(false);
            }
            // Opening the My tab clears the notification dot only when repurchase is off, since
            // repurchase keeps its own marker on the tab.
            if (!RepurchaseManager.getInstance().getRepurchaseEnabled()) {
                isShowUserRedPointForNotification = false;
                rbMyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wQ, 0, 0);
            }
            // An existing user fragment is refreshed (camera count, server info, share message
            // count); a new one loads on its own.
            if (mUserFragment == null) {
                mUserFragment = new UserFragment();
            } else {
                mUserFragment.updateCameraCount();
                mUserFragment.updateInfoServer();
                mUserFragment.updateDeviceShareMsgCount();
            }
            newFragment = mUserFragment;
            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.USER_FRAGMENT);
            calculateTime(currentCheckId, 3);
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.h2));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.cQ), null, null);
            setupSecurityTabAnim();
            ScreenUtil.setStatusBarFontForActivity(this, true);
            tvSubMyTabTitle.setVisibility(View.GONE);
        } else if (checkedId == R.id.mg0) {
            if (mSecurityFragment == null) {
                mSecurityFragment = new SecurityFragment();
            }
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(true);
            }
            rbMessageTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(false);
            rbShopTab.setChecked(false);
            newFragment = mSecurityFragment;
            llProSecurity.setVisibility(View.GONE);

            calculateTime(currentCheckId, 2);
            setStatusBarTheme(this, false);
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.h2));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.cQ), null, null);
            ScreenUtil.setStatusBarFontForActivity(this, true);
            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.SECURITY_FRAGMENT);
        } else if (checkedId == R.id.wg0) {
            if (mShopFragment == null) {
                mShopFragment = new ShopFragment();
            }
            if (rbProSecurityTab.getVisibility() == View.VISIBLE) {
                rbProSecurityTab.setChecked(false);
            }
            rbMessageTab.setChecked(false);
            rbCloudTab.setChecked(false);
            rbMyTab.setChecked(false);
            rbShopTab.setChecked(true);
            newFragment = mShopFragment;
            setupSecurityTabAnim();

            StatisticHelper.onMainTabClick(this, StatisticHelper.MainTabClickEvent.SHOP_FRAGMENT);
            calculateTime(currentCheckId, 4);
            setStatusBarTheme(this, false);
            rbCameraTab.setText(getString(R.string.yC2));
            rbCameraTab.setTextColor(getResources().getColor(R.color.h2));
            rbCameraTab.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.cQ), null, null);
            ScreenUtil.setStatusBarFontForActivity(this, true);
        }
        // No fragment is chosen for an unknown id, and then nothing is committed.
        if (newFragment != null) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction trans = fm.beginTransaction();

                hideFragments(trans);
                if (newFragment.isAdded()) {
                    trans.show(newFragment);
                } else {
                    trans.add(R.id.fk0, newFragment);
                }

                trans.commit();
                // currentCheckId changes only after the commit is requested; if anything throws it
                // keeps the old id, so a retry is not blocked by the repeat guard.
                currentCheckId = checkedId;
                AntsLog.d(TAG, "TAB 切换 currentCheckId = " + currentCheckId);
                TabTracker.INSTANCE.onTabSelected(currentCheckId);
                // The survey entry dialog is offered each time the device tab is committed.
                if (isDeviceTab()) {
                    SurveyEntryHelper.INSTANCE.showSurveyEntryDialog(getSupportFragmentManager());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (AppConfig2.isCustomEntranceEnabled()) {
            showOrHideChatRobot();
        }
        // In China the diamond view is hidden on every tab except messages.
        if (CountryManager.isChinaCountry()) {
            if (checkedId == R.id.bg0) {
                requestTaskStatetTips("70");
            } else {
                rl_receive_cloud_diamond.hide();
                rl_receive_cloud_diamond.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Landscape hides the old tab bar and the navigation bar and drops the content's bottom
     * margin; portrait restores them.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = false;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        findView(R.id.oV).setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        DisplayUtils.setNavigationBarVisible(this, !isLandscape);
        updateContentBottomMargin(isLandscape);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags must be set before initView, which reads them to choose the layout and shop
        // setup.
        showNewMainPage = AppConfig2.isNewMainHomeActive();
        LogKt.debugTagged(TAG, "showNewMainPage = " + showNewMainPage);

        showShopEntrance = AppConfig2.isShopEntranceEnabled();

        AdStatsReporter.INSTANCE.onCreateStart();

        StripePaySessions.INSTANCE.createCardSession(this);

        CheckWebViewUtil.checkWebViewSupport(this);

        // A push payload in "yps_extra" is kept for onResume.
        if (getIntent() != null && getIntent().hasExtra("yps_extra")) {
            AntsLog.d(TAG, "-------------- onCreate = " + getIntent().getStringExtra("yps_extra"));
            mFCMIntent = getIntent();
        }

        // 监听显示变化
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (insets != null) {
                    try {
                        View llAppMainContent = findViewById(R.id.F20);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llAppMainContent.getLayoutParams();
                        LogKt.debugTagged(TAG, "before bottom marge = " + lp.bottomMargin);
                        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        lp.bottomMargin = isLandscape ? 0 : insets.getSystemWindowInsetBottom();
                        LogKt.debugTagged(TAG, "after bottom marge = " + lp.bottomMargin);
                        if (!isLandscape) {
                            SecurePreferences.getDefault().putInt("TOP_MARGIN", insets.getSystemWindowInsetTop());
                            SecurePreferences.getDefault().putInt("BOTTOM_MARGIN", lp.bottomMargin);
                        }

                        llAppMainContent.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return insets;
            }
        });
        // The launch URI is parsed into MiMessageReceiver before any view or push routing reads
        // it.
        MiMessageReceiver.parseParams(this.getIntent().getData());
        setContentView(R.layout.x4);

        if (!CountryManager.isChinaCountry()) {
            BillingManager.instance.addActivityObserver(this);
        }
        AccountManager.getInstance().registerMiPush(getApplication());
        FirebaseCrashlytics.getInstance().setUserId(AccountManager.getInstance().getUser().getUserAccountWithArea());
        CloudManager.getDefaultInstance().setClickCloudTempTip(false);
        AntsLog.e("===", "main  设置 setClickCloudTempTip：" + CloudManager.getDefaultInstance().getSdCardEnabled());
        initView();
        initBottomTabText();
        ScreenUtil.updateNavigationBarHeight(this);
        checkForAdEligibility();
        // A recreated activity restores its saved tab when that is a known tab id, and home
        // otherwise. A fresh launch without BUNDLE_CHECKED_TAB starts on home.
        if (savedInstanceState != null) {
            int checkedTabId = savedInstanceState.getInt(BUNDLE_CHECKED_TAB, -1);
            lastClickTime = savedInstanceState.getLong(BUNDLE_CHECKED_TAB_TIME);
            if (R.id.Sf0 == checkedTabId || R.id.bg0 == checkedTabId || R.id.Tf0 == checkedTabId || R.id.mg0 == checkedTabId || R.id.hg0 == checkedTabId || R.id.wg0 == checkedTabId) {
                checkTab(checkedTabId);
            } else {
                checkTab(R.id.Sf0);
            }
        } else if (!getIntent().hasExtra(BUNDLE_CHECKED_TAB)) {
            checkTab(R.id.Sf0);
        }
        // BUNDLE_CHECKED_TAB opens the cloud tab for the "uid" extra; an unknown uid gives null,
        // which makes the cloud tab fall back to the first cloud device.
        if (getIntent().hasExtra(BUNDLE_CHECKED_TAB)) {
            setCloudDeviceInfo(DevicesManager.getInstance().findByUid(getIntent().getStringExtra("uid")));
            onCheckedChanged(null, R.id.Tf0);
        }

        // Runs after the views and the initial tab are set up. A logged-out user is sent to login
        // and this activity finishes, so the remaining setup must tolerate a finishing activity.
        handleScheme(getIntent());
        registerFcm();
        requestDeviceShareMessage();
        requestUserLoginMessage();
        // The storage permission is requested everywhere except China dogfood builds; its result
        // goes to permissionRequestListener, which may exit the app.
        if (CountryManager.isChinaCountry()) {
            if (!CountryManager.dogfoodBuild) {
                PermissionUtil.with(MainActivity.this).request(MainActivity.this, 101, permissionRequestListener, PermissionUtil.STORAGE_PERMISSIONS);
            }

        } else {
            PermissionUtil.with(MainActivity.this).request(MainActivity.this, 101, permissionRequestListener, PermissionUtil.STORAGE_PERMISSIONS);
            UserLanguageManager.checkLanguageSync();
        }
        AccountManager.getInstance().fetchFeatureFlags();
        AccountManager.getInstance().fetchAdFreeFlag();
        UploadStatsManager.getInstance().fetchCoolConfig();
        // 检查dogfood账号
        checkDogfoodValid();
        loadServerConfig();
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                AlertManager.getInstance().init(MainActivity.this.getApplicationContext());
            }
        });

        registerRxBus();
        // The helper is cast to IotHelper to ask whether the agreement or policy changed.
        boolean isAgreementPolicyUpdate = ((IotHelper) getIotHelper()).isAgreementPolicyUpdate();
        if (isAgreementPolicyUpdate) {
            agreementDialog();
        }
        AntsLog.d(TAG, "isAgreementPolicyUpdate:" + isAgreementPolicyUpdate);
        try {
            doRateInMarket();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            AdsManager.getInstance().showPictureAd(MainActivity.this);

        } catch (Exception e) {
            AntsLog.d(TAG, "Exception: msg= " + e.getMessage());
        }

        // The latest device uids are loaded only when the launch did not come from a push.
        if (!MiMessageReceiver.getIsMiPush()) {
            LatestUidManager.loadLatestUids(MainActivity.this);
        }
        CloudManager.getDefaultInstance().checkServiceStatus(CloudSdk.AccountHelper.getAppPlatform())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
        DevicesManager.getInstance().subscribeFallContacts();
        // EU app-open counter. Example: stored 5 is saved as 6; stored 6 stays.
        if (CountryManager.isEuServer()) {
            appOpenCount = SecurePreferences.getDefault().getIntWithDefault("APP_OPEN", 0);
            if (appOpenCount < 6) {
                AntsLog.E("appOpenCount = " + appOpenCount);
                appOpenCount++;
                SecurePreferences.getDefault().putInt("APP_OPEN", appOpenCount);

            }
        }
        homePageNebulaInAppMessageListener = new NebulaInAppMessageListener(this);

        showDeviceGuideTip();
        FaceTagManager.getInstance();
        getRemoteConfig();
        getDynamicLink(getIntent());
        // The callback may arrive off the main thread, so the red dot and EnabledState are posted
        // through runOnUiThread, and only when unread alerts exist.
        AlertRepo.Companion.loadUnreadAlerts(new ResultCallback<List<Alert>>() {
            @Override
            public void onSuccess(final List<Alert> result) {
                if (result != null && result.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlertMessageRedPoint();
                            RxBus.getInstance().post(new EnabledState());
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });
        StripeHelper.Companion.init();
        StatisticHelper.initMainStatistics(this);
        ChatbotConfigManager.INSTANCE.setCurrentActivity(this);
        AdStatsReporter.INSTANCE.onCreateEnd();
        getAppVersion();
        CysaRioUtil.INSTANCE.requestCysaRioFlag();
        // Cloud status is observed only on non-simulated platforms.
        if (!PlatformUtils.isSimulated()) {
            AccountManager.getInstance().observeCloudStatus();
        }
    }

    /**
     * Closes the cameras, reports the final tab stay, saves caches and resets one-shot
     * preferences.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!CountryManager.isChinaCountry()) {
            BillingManager.instance.destroyBilling(this);
        }
        if (!CountryManager.isChinaCountry() && !CountryManager.isSeaServer()) {
            BrazeManager.Companion.getInstance().onResume();
        }
        CameraFactory.closeAllCameras();
        // -2 never equals a tab index (those range from -1 to 4), so the current tab's stay is
        // always reported here.
        calculateTime(currentCheckId, -2);
        saveCacheInfo();
        SecurePreferences.getDefault().putBoolean("FIRST_INSTALL", false);
        SecurePreferences.getDefault().putBoolean(config.AppConfig.openFenraTiaTab, false);
        SecurePreferences.getDefault().putBoolean(config.AppConfig.newWebpaymentContinueInapp, false);
        if (rxProServiceSubscription != null && !rxProServiceSubscription.isDisposed()) {
            rxProServiceSubscription.dispose();
        }
    }

    /**
     * Switches the cloud video to another device. In one transaction everything is hidden, the old
     * cloud fragment is removed, and a new one for the device is added. The device is also stored
     * so later cloud-tab visits use it.
     */
    @Override
    public void onDeviceChanged(DeviceInfo2 deviceInfo) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        hideFragments(trans);
        setCloudDeviceInfo(deviceInfo);
        trans.remove(mCloudVideoFragment);
        mCloudVideoFragment = CloudVideoFragment.newInstance(deviceInfo.getUid(), deviceInfo.getNickName(), true, true, ServerUrls.getCloudVideoUrl(), this);
        trans.add(R.id.fk0, mCloudVideoFragment);
        trans.commit();
    }

    /**
     * Handles the same intent contents as onCreate for an activity already running: scheme or
     * login redirect, push payload, push URI, a "main_fragment" tab id, dynamic links and the
     * cloud-tab extra. handleScheme may finish the activity, yet the rest still runs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleScheme(intent);
        AntsLog.d(TAG, "onNewIntent");
        if (intent != null) {
            if (intent.hasExtra("yps_extra")) {
                AntsLog.d(TAG, "-------------- onNewIntent fcm = " + intent.getStringExtra("yps_extra"));
                mFCMIntent = intent;
            }
            MiMessageReceiver.parseParams(intent.getData());
            // "main_fragment" must be one of the tab view ids; -1 and other values are ignored.
            int checkId = intent.getIntExtra("main_fragment", -1);

            if (R.id.Sf0 == checkId || R.id.bg0 == checkId || R.id.Tf0 == checkId || R.id.mg0 == checkId || R.id.hg0 == checkId || R.id.wg0 == checkId) {
                checkTab(checkId);
            }
            getDynamicLink(intent);
            if (intent.hasExtra(BUNDLE_CHECKED_TAB)) {
                setCloudDeviceInfo(DevicesManager.getInstance().findByUid(intent.getStringExtra("uid")));
                onCheckedChanged(null, R.id.Tf0);
            }
        }
    }

    /**
     * In the old layout on the home tab, the list stay since the last resume is reported on each
     * pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        isLogUvRepurchaseCloud = false;
        if (currentCheckId == R.id.Sf0 && !showNewMainPage) {
            if (mDeviceListFragment != null) {
                long time = System.currentTimeMillis() - resumeTime;
                if (time > 0) {
                    StatisticHelper.onMainTabStay(this, StatisticHelper.MainTabClickEvent.CAMERA_LIST_FRAGMENT, time);
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (CountryManager.isChinaCountry()) {
            if (currentCheckId == R.id.bg0 && rl_receive_cloud_diamond != null) {
                requestTaskStatetTips("70");
            }
        }
    }

    /**
     * Runs the resume-time checks in order: AI stay time, AI red dot, a blocked-country logout,
     * push payloads and routing, pending web and security tab requests, camera reopening and
     * unread tickets. Several push branches return early, which skips everything after them.
     */
    @Override
    public void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();
        // Example: aiStartTime 10,000 and now 100,000 report 90,000 ms; it is then reset so the
        // stay counts once.
        if (aiStartTime > 0) {
            long time = System.currentTimeMillis() - aiStartTime;
            if (time > 0) {
                StatisticHelper.onEventDuration(this, "StayOnAIassistantTime", null, time);
            }
            aiStartTime = 0;
        }

        AntsLog.e("===", "onResume 获取 setClickCloudTempTip：" + CloudManager.getDefaultInstance().getSdCardEnabled());
        if (AppConfig2.isAiHousekeeperEnabled()) {
            updateAiTabRedDot();
        }
        SecurePreferences.getDefault().remove("PREF_KEY_PAYPAY_ORDERCODE");
        SecurePreferences.getDefault().remove("PREF_KEY_HAS_GOTO_PAYPAY");
        String localLoginSelectedCountry = SecurePreferences.getDefault().getString("LoginSelectedCountry");
        // A stored country on the server's blocked list logs out every account and opens login
        // with a notice, unless the mock flag disables this check.
        if (!SecurePreferences.getDefault().getBoolean("MOCK_DISABLE_BLACK_COUNTRY")
                && SystemDictConfigManager.get().isBlockedCountry(localLoginSelectedCountry)) {

            SecurePreferences.getDefault().putString("LoginSelectedCountry", "");
            AccountManager.getInstance().logoutAll(getApplicationContext());
            Intent intent = new Intent(MainActivity.this, LoginPlatformInternationalActivity.class);
            intent.putExtra("userInBlackCountry", R.string.Mo2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        isLogUvRepurchaseCloud = true;
        MiMessageReceiver.handleYIFCMPusher(mFCMIntent);
        mFCMIntent = null;

        AntsLog.E("onresume");
        if (MiMessageReceiver.magicExtraData != null && !MiMessageReceiver.magicExtraData.isEmpty()) {
            try {
                // magicStatus "4" opens the sharing page and any other value the album detail; the
                // data is marked as coming from a push and cleared after use.
                boolean isSharePage = "4".equals(MiMessageReceiver.magicExtraData.get("magicStatus"));
                MiMessageReceiver.magicExtraData.put("jumpType", "push");
                NewPageFlutterActivity.Companion.startActivity(this,
                        isSharePage ? "magic_content" : "magic_album_detail",
                        MiMessageReceiver.magicExtraData);
                MiMessageReceiver.clearMagicExtraData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(MiMessageReceiver.getPushFlag())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", AccountManager.getInstance().getUser().getUserAccount());
            params.put("pushFlag", MiMessageReceiver.getPushFlag());
            StatisticHelper.onEvent(this, "mobile_alarm", params);
            MiMessageReceiver.clearPushFlag();
        }

        // h5 and daily summary pushes are handled for any account. All other types are handled
        // only when the logged-in account matches the push's user id. Each handled branch resets
        // the receiver state so the push is not routed twice.
        if (MiMessageReceiver.getIsMiPush()) {
            String userId = MiMessageReceiver.getUserId();
            LatestUidManager.currentUid = MiMessageReceiver.getDeviceId();

            String type = MiMessageReceiver.getType();
            String eventSubtype = MiMessageReceiver.getEventSubtype();
            LogKt.debugTagged(TAG, "MiMessageReceiver------------- onResume type = " + type + " eventSubtype = " + eventSubtype + " subType = " + MiMessageReceiver.getSubType());

            if ("h5".equals(type)) {
                String url = MiMessageReceiver.getSubType();
                if (!TextUtils.isEmpty(url)) {
                    // The page is appended to the cloud help URL. "&cloud_id=a38" is added when
                    // the result already has a "?", and "?cloud_id=a38" otherwise.
                    StringBuilder stringBuilder = new StringBuilder(CloudManager.getDefaultInstance().getCloudHelpUrl());
                    stringBuilder.append(url);
                    if (stringBuilder.toString().contains("?")) {
                        stringBuilder.append("&cloud_id=").append("a38");
                    } else {
                        stringBuilder.append("?cloud_id=").append("a38");
                    }
                    Intent intent = new Intent(this, InternationalPurchaseActivity.class);
                    intent.putExtra("path", stringBuilder.toString());
                    this.startActivity(intent);
                    LogKt.debugTagged(TAG, " h5 push click url = " + stringBuilder.toString());
                    StatisticHelper.onEvent(this, "h5_push", null);
                }
                MiMessageReceiver.resetMiPush();
                return;
            } else if ("daily_summary".equals(type)) {
                StatisticHelper.onEvent(this, "dailysummary_push_click", null);
                SecurePreferences.getDefault().putString(CloudManager.getDefaultInstance().getUserProvider().getUserService().getUserAccountWithArea() + "KEY_DAILY_SUMMARY", AppDateUtil.todayDateString());
                HashMap<String, String> params = new HashMap<>();
                params.put("cloudId", "a235");
                NewPageFlutterActivity.Companion.startActivity(this, "daily_summary", params);
                checkTab(R.id.bg0);
                MiMessageReceiver.resetMiPush();
                return;
            }

            if (user.isLogin() && user.getUserAccount().equals(userId)) {
                if (type.equals("" + Alert.Companion.getPanoramaCaptureYiType())) {
                    setPanoramaMessage(true);
                    MiMessageReceiver.resetMiPush();
                    StatisticHelper.onEntryPanorama(this, StatisticHelper.EntryPanoramaEvent.FROM_PUSH);
                } else if (type.equals("" + Alert.Companion.getLowPowerYiType())) {
                    if (MiMessageReceiver.getSubType().equals("" + Alert.Companion.getLowPowerSubtype())) {
                        // A low-power push opens live view for its device, with the pin-code flag,
                        // when the device is known.
                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(MiMessageReceiver.getDeviceId());
                        if (deviceInfo != null) {
                            toLive(deviceInfo, deviceInfo.isSetPincode == 1, 0);
                        }
                    }
                    MiMessageReceiver.resetMiPush();
                } else if (type.equals("share")) {
                    // Share sub-type "1" with event sub-type "6", or any sub-type "1" while the
                    // shop entrance is on, goes to home; other sub-type "1" pushes go to My;
                    // sub-type "4" goes to home.
                    if (MiMessageReceiver.getSubType().equals("1")) {
                        if (eventSubtype != null && eventSubtype.equals("6")) {
                            checkTab(R.id.Sf0);
                        } else {
                            if (showShopEntrance) {
                                checkTab(R.id.Sf0);
                            } else {
                                checkTab(R.id.hg0);
                            }
                        }
                    } else if (MiMessageReceiver.getSubType().equals("4")) {
                        checkTab(R.id.Sf0);
                    }
                    checkDeviceMessagePush();
                    MiMessageReceiver.resetMiPush();
                } else if (type.equals("login")) {
                    checkDeviceMessagePush();
                    MiMessageReceiver.resetMiPush();
                } else if (type.equals("simcard")) {
                    Intent intent = new Intent(getBaseContext(), Camera4GTrafficNewActivity.class);
                    intent.putExtra("uid", MiMessageReceiver.getDeviceId());
                    startActivity(intent);
                    MiMessageReceiver.resetMiPush();
                    return;
                } else if (type.equals("cloud_push")) {
                    CloudManager.getDefaultInstance().openPurchase();
                    StatisticHelper.onEvent(getApplicationContext(), MiMessageReceiver.getSubType(), new HashMap<>());
                    AntsLog.d(TAG, " cloud push click type = " + MiMessageReceiver.getSubType());
                    MiMessageReceiver.resetMiPush();
                } else if (type.equals("" + Alert.Companion.getAlertYiType()) && (String.valueOf(Alert.Companion.getDoorbellPressedSubtype()).equals(MiMessageReceiver.getSubType()) || String.valueOf(Alert.Companion.getOneKeyCallSubtype()).equals(MiMessageReceiver.getSubType()))) {
                    // A doorbell or one-key-call push older than 60 s opens the alert list for its
                    // device; a newer one opens the talk screen. Example: 45 s old opens talk, 75
                    // s old opens messages.
                    if (System.currentTimeMillis() - MiMessageReceiver.getAlertTime() > 60 * 1000) {
                        LogKt.debugTagged(TAG, "超过一分钟 " + MiMessageReceiver.getAlertTime());
                        SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", LatestUidManager.currentUid);
                        checkTab(R.id.bg0);
                        StatisticHelper.onEntryAlert(this, StatisticHelper.EntryAlertEvent.FROM_PUSH);
                    } else {
                        LogKt.debugTagged(TAG, "未超过一分钟 " + MiMessageReceiver.getAlertTime());
                        Intent intent = new Intent(this, DoorbellTalkActivity2.class);
                        intent.putExtra("uid", MiMessageReceiver.getDeviceId());
                        this.startActivity(intent);
                    }
                    MiMessageReceiver.resetMiPush();
                    if (mFCMIntent != null) {
                        mFCMIntent.removeExtra("yps_extra");
                    }
                    return;
                } else if (type.equals("" + Alert.Companion.getAlertYiType()) && String.valueOf(Alert.Companion.getCameraCallSubtype()).equals(MiMessageReceiver.getSubType())) {

                    // If the call screen still holds a uid, the call is reopened. Otherwise a call
                    // older than 30 s opens the alert list and a newer one opens the call screen,
                    // unless it is already on top.
                    if (!CameraCallActivity.isEmptyUid()) {
                        Intent intent = new Intent(this, CameraCallActivity.class);
                        intent.putExtra("uid", MiMessageReceiver.getDeviceId());
                        intent.putExtra("CALL_FROM", 0);

                        this.startActivity(intent);
                        overridePendingTransition(R.anim.t0, 0);
                    } else {
                        if (System.currentTimeMillis() - MiMessageReceiver.getAlertTime() > 30 * 1000) {
                            SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", LatestUidManager.currentUid);
                            checkTab(R.id.bg0);
                            onCheckedChanged(null, R.id.bg0);
                            StatisticHelper.onEntryAlert(this, StatisticHelper.EntryAlertEvent.FROM_PUSH);
                        } else {

                            String topActivity = ActivityStack.getTopActivityClassName();
                            if (AntsApplication.isAppOnForeground() && CameraCallActivity.class.getName().equals(topActivity)) {
                                LogKt.debugTagged(TAG, "ignore second camera call");
                                return;
                            }

                            LogKt.debugTagged(TAG, "alert time  " + MiMessageReceiver.getAlertTime());
                            Intent intent = new Intent(this, CameraCallActivity.class);
                            intent.putExtra("uid", MiMessageReceiver.getDeviceId());
                            intent.putExtra("fromPlayer",
                                    AntsApplication.isAppOnForeground() && PlayerActivity.class.getName().equals(topActivity));
                            intent.putExtra("CALL_FROM", 0);
                            this.startActivity(intent);
                            overridePendingTransition(R.anim.t0, 0);
                        }
                    }
                    MiMessageReceiver.resetMiPush();
                    return;
                } else if (type.equals("device_state") || (type.equals("" + Alert.Companion.getAlertYiType()) && String.valueOf(Alert.Companion.getMimoSubtype()).equals(MiMessageReceiver.getSubType()))) {
                    checkTab(R.id.Sf0);
                    MiMessageReceiver.resetMiPush();
                    return;
                } else if (type.equals("" + Alert.Companion.getAlertYiType()) && MiMessageReceiver.rapidSosAlarmFlag()) {
                    checkTab(R.id.bg0);
                    config.AppConfig.rapidSosAlarmShown = true;
                    Intent intent = new Intent(this, AlarmTriggeredActivity.class);
                    intent.putExtra("eventId", MiMessageReceiver.getEventUUID());
                    intent.putExtra("ownerId", MiMessageReceiver.getOwnerId());
                    startActivity(intent);
                    MiMessageReceiver.resetMiPush();
                } else {
                    StatisticHelper.onEntryAlert(this, StatisticHelper.EntryAlertEvent.FROM_PUSH);
                }
                // Branches that did not return end here. Share sub-type "1" without the shop opens
                // My and "4" opens home. Login without the shop opens My. Every other type, and
                // login while the shop is on, stores the device id and opens the message tab.
                if (type.equals("share")) {
                    if (MiMessageReceiver.getSubType().equals("1") && showShopEntrance == false) {
                        rbMyTab.setChecked(true);
                    } else if (MiMessageReceiver.getSubType().equals("4")) {
                        onCheckedChanged(null, R.id.Sf0);
                    }
                } else if (type.equals("login") && showShopEntrance == false) {
                    rbMyTab.setChecked(true);
                } else {
                    SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", LatestUidManager.currentUid);
                    checkTab(R.id.bg0);
                }

            }
        }

        // A pending web-message flag is cleared and opens the cloud tab.
        if (EventState.getWebMessage()) {
            EventState.setWebMessage(Boolean.FALSE);
            rbCloudTab.setChecked(true);
        }

        CameraFactory.openAllCameras();
        // On US servers the pending security-tab request is cleared only once the security radio
        // is visible and selected, so it is retried on later resumes until then.
        if (CountryManager.isUsaServer() && SecurePreferences.getDefault().getBooleanWithDefault(config.AppConfig.openFenraTiaTab, false)) {
            if (rbProSecurityTab != null && rbProSecurityTab.getVisibility() == View.VISIBLE) {
                checkTab(R.id.mg0);
                SecurePreferences.getDefault().putBoolean(config.AppConfig.openFenraTiaTab, false);
            }
        }

        AdStatsReporter.INSTANCE.onResumed();
        PushDelegate.INSTANCE.reportDefaultChannelStatus(this);

        //加载unread数量，设置Red Dot
        CustomerTicketUtil.instance.loadUnreadCount(getScopeProvider(), (code, total) -> {
            setUserTabRedDotVisible(total > 0);
        });

        if (isShowGuideComplete && !PlatformUtils.isSimulated()) {
            NewUserGuideManager.obtain().maybeShowNewUserDialog(MainActivity.this);
        }
    }

    /**
     * Saves the committed tab and the start of its stay so onCreate can restore both.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_CHECKED_TAB, currentCheckId);
        outState.putLong(BUNDLE_CHECKED_TAB_TIME, lastClickTime);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // In China, leaving while on the message tab hides the diamond view.
        if (CountryManager.isChinaCountry()) {
            if (currentCheckId == R.id.bg0) {
                if (rl_receive_cloud_diamond != null) {
                    rl_receive_cloud_diamond.hide();
                    rl_receive_cloud_diamond.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setBottomTabViewVisible(int visible) {
        if (bottomTabView != null) {
            bottomTabView.setVisibility(visible);
        }
    }

    /**
     * The cast needs the given object to be a DeviceInfo.
     */
    @Override
    public void setCloudDeviceInfo(DeviceInfo2 cloudDeviceInfo) {
        mCloudDeviceInfo = (DeviceInfo) cloudDeviceInfo;
    }

    /**
     * Sets the cloud tab label from the remaining service days when the repurchase tag is on. It
     * is hidden if today's compact date does not sort after the stored click date. A value of 0
     * days hides it, -1 shows the expired text, and a positive N shows N with a singular suffix
     * for 1 and a plural one otherwise. Example: 3 gives "3" + ZC2.
     */
    public void setCloudTabRedDotVisible() {
        String clickTime = SecurePreferences.getDefault().getString("PREF_KEY_CLOUD_TAB_SHPW_REPURCHASE_TIME" + AccountManager.getInstance().getUser().geAccount());
        String currentTime = AppDateUtil.formatCompactDate(System.currentTimeMillis());
        if (rbCloudTab != null && tvSubCloudTabTitle != null) {
            if (AppConfig2.isRepurchaseTagEnabled()) {
                if (currentTime.compareTo(clickTime) > 0) {
                    int diffDays = RepurchaseManager.getInstance().calcServiceRemainingDays();
                    // Other negative values leave the label as it is.
                    if (diffDays == 0) {
                        tvSubCloudTabTitle.setVisibility(View.GONE);
                    } else if (diffDays == -1) {
                        tvSubCloudTabTitle.setVisibility(View.VISIBLE);
                        tvSubCloudTabTitle.setText(getString(R.string.jZ0));

                        StatisticHelper.onEvent(this.getApplicationContext(), "uv_cloudtab", new HashMap<>());
                    } else if (diffDays > 0) {
                        tvSubCloudTabTitle.setVisibility(View.VISIBLE);
                        tvSubCloudTabTitle.setText(diffDays + getString(diffDays == 1 ? R.string.YA2 : R.string.ZC2));

                        StatisticHelper.onEvent(this.getApplicationContext(), "uv_cloudtab", new HashMap<>());
                    }
                } else {
                    tvSubCloudTabTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setMainTabVisibility(boolean visible) {
        findView(R.id.oV).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessageStatus(boolean isNeedShow) {
    }

    public void setPanoramaMessage(boolean isPanoramaMessage) {
        this.isPanoramaMessage = isPanoramaMessage;
    }

    /**
     * The plain My tab icon is used only when no renew-failed, notification or ticket dot applies;
     * otherwise setMyTabWithNew picks the icon.
     */
    public void setRenewFailedDotVisible(boolean isRenewFailedVisible) {
        if (rbMyTab != null) {
            if (!isRenewFailedVisible && !isShowUserRedPointForNotification && !isShowUserRedPoint) {
                rbMyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wQ, 0, 0);
            } else {
                setMyTabWithNew();
            }
        }
    }

    public void setRepurchaseRedDotVisible(boolean isRepurchasedDotVisible) {
        if (mUserFragment != null) {
            mUserFragment.setRepurchaseRedDotVisible(isRepurchasedDotVisible);
        }
    }

    public void setUserNotifyRedPoint(boolean isShow) {
        isShowUserNotifyRedPoint = isShow;
    }

    /**
     * Records the ticket dot and passes the notification flag on to DisplayFlags. The plain icon
     * is used only when neither this dot nor DisplayFlags is active.
     */
    public void setUserTabRedDotVisible(boolean isUserTabVisible) {
        isShowUserRedPoint = isUserTabVisible;
        DisplayFlags.INSTANCE.setProjectionEnabled(isShowUserRedPointForNotification);
        if (rbMyTab != null) {
            if (!isUserTabVisible && !DisplayFlags.INSTANCE.isActive()) {
                rbMyTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wQ, 0, 0);
            } else {
                setMyTabWithNew();
            }
        }
    }

    /**
     * The message tab shows sQ while any alert is unread and oQ otherwise.
     */
    public void showAlertMessageRedPoint() {
        if (AlertRepo.Companion.hasUnreadAlert()) {
            rbMessageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sQ, 0, 0);
        } else {
            rbMessageTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.oQ, 0, 0);
        }

    }

    /**
     * Shows the device-list tip only on the home tab. While the main tip is showing it is deferred
     * by setting needListTip, and the header height is 0 when no device list fragment exists.
     */
    public void showListTip() {
        if (vUserTips != null) {
            if (currentCheckId == R.id.Sf0) {
                if (mainTipShowed) {
                    needListTip = true;
                } else {
                    UserTipsManager userTipsManager = new UserTipsManager();
                    int height = 0;
                    if (mDeviceListFragment != null) {
                        height = mDeviceListFragment.calculateListHeadHeight();
                    }
                    userTipsManager.showListTip(MainActivity.this, vUserTips, height);
                }

            }
        }
    }

    /**
     * The message tip is shown only when the message tab is current.
     */
    public void showMessageTip() {
        if (vUserTips != null) {
            if (currentCheckId == R.id.bg0) {
                UserTipsManager userTipsManager = new UserTipsManager();
                userTipsManager.showMessageTip(MainActivity.this, vUserTips);
            }
        }
    }

    /**
     * True only when the stored version check says the app is outdated and no click on the new
     * version for newAppCode is recorded; a missing version flag counts as up to date.
     */
    public boolean showMyTabNew() {
        if (!SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true) && !SecurePreferences.getDefault().getBoolean("HAS_CLICKED_NEW_VERSION" + newAppCode)) {
            return true;
        } else {
            return false;
        }
    }

    public void showOperationsImage(boolean show) {

    }

    /**
     * Goes straight to onCheckedChanged, whose repeat guard makes a second call do nothing while
     * the cloud tab is current.
     */
    public void toCloud() {
        onCheckedChanged(rgMainTab, R.id.Tf0);
    }

    /**
     * Only the old layout's device list view model is updated, and only when it exists; the array
     * is passed as a fixed-size list view.
     */
    public void updateAIFeatures(final String[] split) {
        if (mDeviceListFragment != null && mDeviceListFragment.getDeviceListViewModel() != null) {
            mDeviceListFragment.getDeviceListViewModel().updateAIFeatures(Arrays.asList(split));
        }
    }

    /**
     * With a primary service and no repurchase tag the cloud icon becomes hQ; without a service it
     * becomes dQ; with the tag on and a service it stays as it is. The purchase-notice result is
     * not used, and the view R.id.iP is always hidden.
     */
    public void updateCloudRedDot() {
        if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
            if (!AppConfig2.isRepurchaseTagEnabled()) {
                rbCloudTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hQ, 0, 0);
            }
        } else {
            rbCloudTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dQ, 0, 0);
        }

        CloudManager.getDefaultInstance().needsPurchaseNotice();

        findView(R.id.iP).setVisibility(View.GONE);
    }
}
