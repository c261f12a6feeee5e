/*
 * Runs the home screen device list. DeviceListViewModel, MonitoringManager, CloudManager and the
 * RxBus deliver device, banner, cloud-service, invitation and monitoring data, and each update
 * becomes a new row list for DeviceListAdapter. resetDeviceRecyclerItemList is the main place
 * where the shared lists are refilled from DevicesManager and turned into typed DeviceRecyclerItem
 * rows; many event handlers end by calling it or notifyDataSetChanged. Views are bound in
 * onViewCreated. The streams subscribed in onCreate and onViewCreated end with the fragment scope
 * through AutoDispose. Around the list sit header reminders, the arm/disarm slider, the E911
 * entry, a network banner and a chain of popup windows gated by canShowDialog.
 */
package com.dorvania.yicamera.fragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.AppVersionQRCodeScanActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.bean.RingInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.dialog.BaseStyleDialog;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.AnniversaryDialog;
import com.dorvania.yicamera.view.CloudPayReminderView;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.widget.RenewFailedRemindView;
import com.syvolin.log.AntsLog;
import io.reactivex.disposables.Disposable;

import app.cloud2.CloudApi3;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppMarketUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.fragment.VipBindFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.api.ApiRequests;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import log.LogUtil;
import app.rx.CommonObserver;
import com.uber.autodispose.AutoDispose;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.ActivityGuard2;
import com.dorvania.yicamera.util.AppDateUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.KanhuWindow;
import io.reactivex.ObservableSource;
import app.event.AdBannerHolder;
import app.event.DbDeviceChangedEvent;
import app.event.DeviceChangeEvent;
import app.event.DeviceStatusChangedEvent;
import app.event.DeviceSyncEvent;
import app.event.EnabledState;
import event.HomeConfigChangedEvent;
import app.event.SyncOptions;
import java.util.HashMap;
import app.e911.E911Manager;
import eventbus.RxBus;
import app.log.LogKt;
import analytics.braze.BrazeManager;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import com.dorvania.yicamera.activity.camera.connection.ApDirectActivity;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.bean.CompanionCatToastInfo;
import com.dorvania.yicamera.data.dto.ProDeviceModel;
import com.dorvania.yicamera.data.dto.response.MonitorArmState;
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent;
import com.dorvania.yicamera.util.NetworkStateHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;
import ads.NativeAdManager;
import app.image.AiServiceEvent;
import config.AppConfig;
import app.config.AppConfig2;
import app.event.AbilityUpdatedEvent;
import event.ScrollToTopEvent;
import event.TopFunctionRefreshEvent;
import app.event.file.EmptyModel;
import fenratia.FenraTiaSetup;
import receiver.ReceiverRegistrar;
import app.config2.DeviceVersions;
import app.event.vip.VipStateEvent;
import java.util.Map;
import kotlin.Pair;
import android.os.Build;
import android.view.Gravity;
import app.guide.GuideVideoHelper;
import com.dorvania.yicamera.activity.ap.ApDownloadFirmwareActivity;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.RingInfoUtil;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.util.StringFormatUtils;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import android.os.Bundle;
import api.yi.ApiCallback;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.manager.YiSmartChecker;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean;
import com.syvolin.cloud.newCloud.bean.RepurchaseWindow;
import window.AllWindowItem;
import window.WindowDataBean;
import events.RepurchaseHideEvent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.user.ProfileActivity;
import com.dorvania.yicamera.auth.CameraPairedSuccessActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.falldetection.FDLegalTermsActivity;
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity;
import com.dorvania.yicamera.login.BindNewEmailActivity;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.DownloadAacManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.UpgradeDownloader;
import launch.AdStatsReporter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProviders;
import com.dorvania.yicamera.activity.ap.ApConnectActivity;
import com.dorvania.yicamera.bean.TopFunction;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import app.event.PlayerStopEvent;
import app.event.ForceFlag;
import app.config2.ServerUrls;
import app.survey.SurveyEntryHelper;
import android.view.ViewTreeObserver;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.listener.DeviceListTouchCallBack;
import com.dorvania.yicamera.util.ThemeIconUtil;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.view.ItemTouchCallBack;
import app.config.AdAnimationConfig;
import app.rx.DeviceInfo2;
import app.devicelist.DeviceListFactory;
import app.event.ToTopState;
import android.net.ConnectivityManager;
import app.cloud2.CloudApi4;
import app.flutter.bindings.FlutterStateCodes;
import nebula.tracking.NebulaTracker;

/**
 * One instance receives adapter row taps, the pull-to-refresh callback, taps on header views
 * registered with setOnClickListener(this), and taps on the top function strip. onItemClick,
 * onHeaderRefresh, onClick and onTopFunctionClick are therefore the entry points for user input on
 * this screen.
 */
public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    /**
     * 240000 ms is four minutes, the same gap that showWindow checks with an inline literal before
     * it shows another type-4 banner dialog.
     */
    private static final long OMS_INTERVAL = 240000L;
    private static final String TAG = "DeviceListFragment";
    /**
     * Static, so it outlives any single fragment instance. handleVipService reads it to tell
     * whether a purchase is waiting to be bound. Every path that gets past the upgrading check
     * sets it back to null, and so does the exception handler.
     */
    public static String bindUid;
    /**
     * Static time in ms at which the last type-4 banner dialog was shown. showWindow skips a new
     * one while less than four minutes have passed. It starts at 0, so the first dialog always
     * passes the check, and being static the gap also holds across fragment instances.
     */
    private static long omsShowTime;
    private static final boolean showCloudGuide = true;
    /**
     * Set in onCreate when the cold-start slot screen is scheduled. The next handleAdBanner call
     * with a window list then skips showWindow once and resets the flag, so the launch slot is not
     * followed at once by another popup.
     */
    private static boolean slotShowed;
    protected View barTitle;
    protected AppBarLayout appBar;
    public ImageView ivAddCamera;
    public ImageView ivTaskForCloud;
    public ImageView ivMultiplayerHeader;
    public TextView tvNote;
    private RecyclerView recyclerView;
    public DeviceListAdapter adapter;
    private RecyclerViewPullToRefresh recyclerRefresh;
    private View rlCameraHeader;
    private TopFunctionView tfvTitle;
    /**
     * Written from a ForceFlag event as the inverse of its force value. The type-6 branch of
     * showWindow loads the slot only when this flag or the SHOW_SLOT intent extra is set, and it
     * clears the flag once used.
     */
    private boolean slotFlag;
    /**
     * Results of the last GPS-provider check and location-permission check, written by
     * checkLocation and validLocation before they choose a branch.
     */
    private boolean locationFlag;
    private boolean permissionFlag;
    /**
     * When set, showWindow first tries the first slot banner as a full screen before it walks the
     * window list. It is cleared once there are devices to show it for.
     */
    private boolean forceSlotFlag;
    /**
     * Marks that the user was sent to location settings or asked for permission. onResume then
     * runs validLocation once, on Android 8.1 and later, and clears the flag.
     */
    private boolean goToSettings;
    private volatile boolean loadingSlot;
    /**
     * Both fine and coarse location are checked and requested together. PermissionUtil reports a
     * full grant only when both are held.
     */
    private final String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private String uid;
    private String userid;
    /**
     * Allows the notice row (type 10) and the notice offset in SpaceItemDecoration. It is cleared
     * outside China in onViewCreated and again when the user closes the notice, and nothing in
     * this class sets it back to true.
     */
    public boolean showNotice = true;
    private final List<RingInfo> ringList = new ArrayList<>();
    /**
     * Working copies that each rebuild refills from DevicesManager. Helpers such as
     * ArmDisarmHelper and the analytics start call receive this list object itself, so it is
     * cleared and refilled in place rather than replaced.
     */
    private final List<DeviceInfo> deviceList = new ArrayList<>();
    private TextView tvCameraCount;
    public TextView ivCameraExpand;
    private TextView ivSpotExpand;
    private final boolean manulClose = false;
    /**
     * Fold state per section. A folded section keeps its header row but drops its item rows from
     * the rebuilt list. The spot section starts folded; the ring, cat, camera and feeder sections
     * start open.
     */
    private boolean spotFold = true;

    private boolean ringSpotFold = false;
    private boolean catSpotFold = false;
    private boolean cameraSpotFold = false;
    private boolean feederSpotFold = false;


    /**
     * Grid or linear card layout. It is loaded from DEVICE_LIST_STYLE_GRID in onCreate and toggled
     * by the layout button. It picks the grid row types 8, 9 and 16 over the linear types 2, 4 and
     * 15, and SpaceItemDecoration only offsets grid rows.
     */
    private boolean isShowGrid = false;
    /**
     * Set when switching to grid. The next scroll-state change clears it and resets mDy to 0, so
     * the to-top state starts over after the jump.
     */
    private boolean isSwitchUI = false;
    public View tvAIService;
    public ImageView ivAi;
    private CloudApi3 httpClient;
    private ImageView iv_e911;
    private ImageView tv_e911;
    private ImageView ivView_choose;
    /**
     * Height in px of the sticky camera header. resetDeviceList reloads it from a dimension
     * resource, and onScrolled compares the next row's top against it to push the header up as the
     * spot section header arrives.
     */
    private int cameraHeaderHeight = 150;
    private final List<InvitationInfoInvitee> shareDeviceList = new ArrayList<>();
    private final List<DeviceInfo> feederDeviceList = new ArrayList<>();
    private final List<DeviceInfo> spotDeviceList = new ArrayList<>();
    /**
     * The flat row list handed to the adapter. resetDeviceRecyclerItemList clears it and builds it
     * again in one pass.
     */
    private final List<DeviceRecyclerItem> deviceRecyclerItemList= new ArrayList<>();

    /**
     * Bottom cards stored by setBannerDetailInfo. Outside China a non-empty list becomes one
     * type-12 row, which takes the place of the cloud service card.
     */
    private ArrayList<NebulaBannerImageCardDto> nebulaBottomCardList;
    /**
     * Turned on in onCreate when a certain system package is installed at or above a version
     * threshold. It is passed to getPopupWindow on each refresh.
     */
    private boolean isSupportXiaomi;
    private final int offset = 0;
    private final int titleHight = 0;
    private final float mAlpha = 1;
    /**
     * Last scale and horizontal shift applied to the welcome title. caculateTextSize starts its
     * animations from these values and skips a part when the new value equals the stored one.
     */
    private float mCurrentScale = 1;
    private float mCurrentTrans = 0;
    private View llAlarmTriggerTestMode;
    public TextView tvWelcomeTitle;
    public TextView armed;
    private View rlArmed;
    public TextView disarmed;
    private View rlDisarmed;
    public AlarmSliderView armDisarmSliderView;
    private View llArmDisarmTestMode;
    private View llArmDisarmRetry;
    private TextView armDisarmRetry;
    private TextView armDisarmRetryStatus;
    private TextView armDisarmTurnOff;
    private TextView armDisarmTurnOff2;
    private View armDisarmTurnOffLine;
    private View armDisarmTurnOffLine2;
    private View layoutArmDisarm;
    private View layoutAlarmTriggered;
    private final float alpha = 1;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Header height in px. It starts at 180 dp and is replaced through setHeadHight by the global
     * layout listener in onViewCreated, using three dimension resources.
     */
    private float headHight = ScreenUtil.dpToPx(180);
    /**
     * Set when the user chose to install a downloaded apk. While it is true and the fragment is
     * shown, onResume calls checkUpdateApp and returns before its remaining steps.
     */
    private boolean downLoadApkUninstall = false;
    private KanHuAlertDialogFragment kanHuAlertDialogFragment = null;
    private AnniversaryDialog newUserAnniversaryDialog = null;
    /**
     * Running vertical scroll offset, summed from the onScrolled deltas. goToTop and the grid
     * switch reset it to 0, and ToTopState is posted as true once it reaches 1000 px.
     */
    private int mDy = 0;
    /**
     * Cloud notice data from the cloud subject. A non-empty index tip adds the notice row (type
     * 10) while showNotice is set, and it also counts toward the header rows in updateDeviceHeader
     * and SpaceItemDecoration.
     */
    private NearlysevendayBean mNearlysevendayBean = null;
    protected CloudPayReminderView mCloudPayReminderView;
    protected NewPayReminderView mNewPayReminderView;
    private NewReminderBannerInfo mNewReminderBannerInfo;

    /**
     * Latches to true on the first scroll state other than idle and stays true for the fragment's
     * life. The sticky camera header only appears after that.
     */
    private boolean listScrolled = false;
    /**
     * Whether the last rebuild added the device section header (row type 7). When false, the
     * sticky camera header is kept hidden. It is written by the synchronized rebuild and read from
     * scroll callbacks.
     */
    protected volatile boolean hasDeviceHeader = true;
    /**
     * Sharing invitees whose shared state is 1, filled outside China and SEA. When the list is not
     * empty, one type-13 row carries all of them.
     */
    private final List<SharingInviteeList> inviteeList = new ArrayList<>();
    /**
     * Set when the account still has no email after a refresh, and cleared when the user closes
     * the email reminder. showHeadReminderView shows the email reminder while it is true.
     */
    private boolean showEmailReminder = false;
    private View cloud_activate_remind;
    protected RenewFailedRemindView renewFailedRemindView;
    private View dailySummaryView;
    /**
     * Created in onViewCreated just before registerObserver runs. It forwards each alarm from
     * MonitoringManager to the RxBus as a MonitoringEvent, which onAlertEvent then handles.
     */
    private Observer<Alarm> alarmObserver = null;
    /**
     * Holds one of the two RxBus subscriptions made without AutoDispose in registerObserver;
     * onDestroyView disposes it by hand.
     */
    private Disposable subscribe = null;
    private String apkPath;
    private BannerDetailInfo bannerDetailInfo;
    private CheckinFragment checkinFragment;
    private DeviceListViewModel deviceListViewModel;
    private View emailReminder;
    private FrameLayout flHeader;
    private long homepageStartTime;
    private ImageView ivWebPayUserTagClose;
    private GridLayoutManager linearLayoutManager;
    /**
     * Registered in onCreate, as androidx requires result launchers to be registered before the
     * fragment starts. When the permission is granted it opens the QR code scan screen.
     */
    private ActivityResultLauncher mScancodeLauncher;
    /**
     * Non-null while the connectivity receiver is registered; both unregister paths set it back to
     * null.
     */
    private ConnectivityReceiver receiver;
    private Intent receiverIntent;
    private View rlHotspotTitle;
    private View rlNetwork;
    private RelativeLayout rlWebPayUserTag;
    private Disposable rxMonitoringInviteEvent;
    private String storeUrl;
    private View tvViewActivity;
    private UnpaidLastOrderInfo unpaidLastOrderInfo;
    /**
     * Read by checkUpdateApp. updateAppCode is the version that the part of versionName before the
     * underscore is compared with, and only updateType 3 runs the forced-upgrade check.
     */
    private String updateAppCode;
    private int updateType;
    /**
     * Web payment user tag from the view model. 0 hides the tag banner; 1 and 2 choose which
     * exposure and click statistic names are reported.
     */
    private int userTagType;
    private AnniversaryDialog bannerAnniversaryDialog = null;
    /**
     * Decided in the SyncOptions handler. When false, a tag delivered by the view model is
     * ignored.
     */
    private boolean canGetUserTag = false;
    /**
     * Hardware product configs fetched outside China in onCreate. They are shown as row type 21
     * when there are no visible devices and the feature is enabled.
     */
    private List<ProductConfig> productConfigs = new ArrayList<>();
    /**
     * Shared by showPermissionWarnDialog and validLocation, which request with code 110, and by
     * the QR scan path with code 103. onResult is empty, so nothing happens after that callback.
     */
    private final ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {}

        // PermissionUtil answers onError when every permission is granted.
        @Override
        public void onError(int requestCode) {
            // 110 is PERMISSION_REQUEST_CODE, the location request; with both permissions held it
            // goes on to the AP connection screen through next.
            if (requestCode == 110) {
                next();
            } else if (requestCode == 103) {
                Intent intent = new Intent(getActivity(), AppVersionQRCodeScanActivity.class);
                intent.putExtra("INTENT_FROM", 2);
                startActivity(intent);
            }
        }
    };
    /**
     * Result of the last host lookup by checkNetworkRunnable. It starts true, so the network
     * banner stays hidden until a lookup fails.
     */
    private boolean isNetworkAvailable = true;
    /**
     * Handle to the 30-second polling chain. It is kept so that a new start, or onDestroy, can
     * dispose the previous chain.
     */
    private Disposable checkNetworkRunnable = null;
    // Scrolls the list by one pixel and back to force it to redraw
    private final Runnable refreshRunable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                recyclerView.scrollBy(0, 1);
                recyclerView.scrollBy(0, -1);
            }
        }
    };
    /**
     * Reminder kinds for lastReminderType. showHeadReminderView writes the numbers 0, 2 and 3
     * directly, and -1 means no reminder recorded. Comparing against 3 lets the tag banner's
     * exposure event fire only when the banner newly appears.
     */
    private final int REMINDER_TYPE_NEW_UNPAY = 0;
    private final int REMINDER_TYPE_CLOUD_PAY = 1;
    private final int REMINDER_TYPE_EMAIL = 2;
    private final int REMINDER_TYPE_WEB_USER_TAG = 3;
    private final int REMINDER_TYPE_RENEW_FAILED = 4;
    private int lastReminderType = -1;

    public DeviceListFragment() {

    }

    /**
     * Single-button dialog with the cancel button hidden. Confirming shows the loading indicator
     * and asks MonitoringManager to turn monitor test mode off.
     */
    private void armDisarmTurnOffDialog() {
        BaseStyleDialog dialog = new BaseStyleDialog();
        dialog.setConfirmListener(new BaseStyleDialog.StyleDialogListener() {
            @Override
            public void onViewReady() {
                dialog.setTitle(getString(R.string.ah2));
                dialog.setText(getString(R.string.Zg2));
                dialog.setConfirmText(getString(R.string.Eu1));
                dialog.setCancelVisible(View.GONE);
            }

            @Override
            public void cancel() {}

            @Override
            public void confirm() {
                showLoading();
                MonitoringManager.getInstance().setMonitorTestMode(false);
            }
        });
        dialog.show(getChildFragmentManager(), "armDisarmTurnOffDialog");
    }

    /**
     * Blends each channel linearly from the R.color.wx colour at alpha 0 to the R.color.A0 colour
     * at alpha 1. Example: start red 0, end red 255 and alpha 0.5 give red (int)(0 + 255 × 0.5) =
     * 127, since the cast truncates toward zero.
     */
    private int caculateTextColor(Float alpha) {
        int colorStartValue = getResources().getColor(R.color.wx);
        int colorEndValue = getResources().getColor(R.color.A0);

        int sR = Color.red(colorStartValue);
        int sB = Color.blue(colorStartValue);
        int sG = Color.green(colorStartValue);
        int dR = Color.red(colorEndValue);
        int dB = Color.blue(colorEndValue);
        int dG = Color.green(colorEndValue);

        int redValue = (int) (sR + (dR - sR) * alpha);
        int blueValue = (int) (sB + (dB - sB) * alpha);
        int greenValue = (int) (sG + (dG - sG) * alpha);

        // Packs the result as ARGB with alpha fixed at 0xff. The channels stay within 0..255 only
        // while alpha stays within 0..1.
        return (0xff << 24) | (redValue << 16) | greenValue << 8 | blueValue;
    }

    /**
     * Scales and shifts the welcome title as ratio moves between 1 and 0. The scale is 0.357 ×
     * ratio + 0.643, so ratio 1 gives 1.0, 0.5 gives about 0.821 and 0 gives about 0.643. Each
     * animation keeps its end state and starts from the stored scale or shift, so repeated calls
     * continue from where the last one stopped.
     */
    private void caculateTextSize(float ratio) {
        AnimationSet animationSet = new AnimationSet(false);
        float acat = ratio;
        float endScale = 0.35714287F * acat + 0.64285713F;
        if (mCurrentScale != endScale) {
            // Pivot at the left edge and the vertical centre, so the text shrinks toward its
            // start.
            Animation scaleAnimation = new ScaleAnimation(mCurrentScale, endScale, mCurrentScale, endScale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            tvWelcomeTitle.startAnimation(scaleAnimation);

            // A second scale with a centre pivot goes into the set that is started further down,
            // together with the shift.
            Animation scaleAnimationCenter = new ScaleAnimation(mCurrentScale, endScale, mCurrentScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationCenter.setFillAfter(true);
            animationSet.addAnimation(scaleAnimationCenter);

            mCurrentScale = endScale;
        }

        int textWidth = tvWelcomeTitle.getWidth();
        int[] t = {0, 0};
        tvWelcomeTitle.getLocationInWindow(t);
        float marginLeft;
        // Target left offset: one third of the screen's short side minus the text width. Example:
        // short side 1080 px, text width 200 px and current x 40 px give defaultMargin 160 and
        // marginLeft (160 − 40) / 200 = 0.6 text widths.
        int defaultMargin = com.dorvania.yicamera.util.ScreenUtil.screenShortSide / 3 - textWidth;
        marginLeft = (float) (defaultMargin - t[0]) / textWidth;
        // The shift grows as ratio falls. With marginLeft 0.6, ratio 0.5 shifts the title by 0.3
        // of its own width and ratio 1 leaves it in place; this.alpha is the constant 1.
        float trans = (marginLeft) * (this.alpha - ratio);
        if (mCurrentTrans != trans) {
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    mCurrentTrans, Animation.RELATIVE_TO_SELF, trans,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            mCurrentTrans = trans;
        }

        // The set starts only when at least one part changed, so a call with the same ratio does
        // not restart the title animation.
        if (animationSet.getAnimations() != null && !animationSet.getAnimations().isEmpty()) {
            animationSet.setFillAfter(true);
            tvWelcomeTitle.startAnimation(animationSet);
        }

        // A view that cannot be found or has other LayoutParams throws here, and the error is only
        // logged.
        try {
            ((FrameLayout.LayoutParams) findView(R.id.KF0).getLayoutParams()).topMargin =
                    AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.o7)
                            + (int) (AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.v7) * (1.0F - ratio));
            // The title container's top margin is the i7 dimension plus 10 dp × (1 − ratio), so it
            // moves 10 dp down as ratio goes from 1 to 0; with ratio 0.5 it adds 5 dp.
            int topMargin = (int) (AntsApplication.getAntsApplication().getResources().getDimensionPixelSize(R.dimen.i7) + ScreenUtil.dpToPx(10.0F) * (1.0F - ratio));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findView(R.id.KF0).getLayoutParams();
            layoutParams.topMargin = topMargin;
            findView(R.id.KF0).setLayoutParams(layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onViewCreated through registerConnectivityReceiver. On a connectivity change
     * it re-evaluates the network banner with the last host-lookup result and does not start a new
     * lookup.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                AntsLog.E("network changed");
                checkNetworkState();
            }
        }
    }


    /**
     * Chooses the next step before an AP device connection. GPS off shows a dialog whose left
     * button opens location settings; the message differs by whether permission is held. GPS on
     * without permission shows the permission warning, and both present go straight to next.
     * goToSettings is set so onResume checks again when the user returns.
     */
    private void checkLocation() {
        locationFlag = false;
        if (getActivity() == null) {
            LogUtil.errorTagged(TAG, "activity is null, return");
            return;
        }
        permissionFlag = PermissionUtil.with(getActivity()).hasPermissions(locationPermissions);
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//获取GPS是否可用
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        // The first two branches differ only in the message shown. Their right button does
        // nothing, so the flow stops there.
        if (locationFlag == false && permissionFlag) {
            ((ActivityHelper) getHelper()).showMessageButtonsDialogById(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment from) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment from) {
                }
            });
        } else if (locationFlag == false && permissionFlag == false) {
            ((ActivityHelper) getHelper()).showMessageButtonsDialogById(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment from) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment from) {
                }
            });
        } else if (permissionFlag == false) {
            showPermissionWarnDialog();
        } else {
            next();
        }
    }

    /**
     * Checks reachability at once and then every 30 seconds on the io scheduler by resolving a
     * fixed host chosen by server region; any exception counts as no network. The result goes into
     * isNetworkAvailable and the banner update is posted to the UI thread. A running chain is
     * disposed first, so only one poll exists at a time.
     */
    private void checkNetworkRunnable() {
        AntsLog.E("check network runnable");
        if ((checkNetworkRunnable != null) && !checkNetworkRunnable.isDisposed()) {
            checkNetworkRunnable.dispose();
            AntsLog.E("check network dispose");
        }
        checkNetworkRunnable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AntsLog.E("start check network");
                        try {
                            // InetAddress.getByName either returns an address or throws, so a
                            // failed lookup always ends in the catch below.
                            InetAddress ip = null;
                            if (CountryManager.isChinaServer()) {
                                ip = InetAddress.getByName("www.baidu.com");
                            } else {
                                ip = InetAddress.getByName("apple.com");
                            }
                            isNetworkAvailable = ip != null && !ip.equals("");
                            AntsLog.E("---------network available " + ip);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isNetworkAvailable = false;
                        }
                        AntsLog.E("network available " + isNetworkAvailable);
                        // After the fragment detaches, getActivity is null: the poll still stores
                        // its result but skips the UI update.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkNetworkState();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The banner hides only when the system reports a connection and the last lookup succeeded. A
     * network that is connected but cannot resolve hosts therefore shows the banner after the next
     * poll. Hiding the banner re-evaluates the cloud activation reminder; showing it hides that
     * reminder.
     */
    private void checkNetworkState() {
        if (((ActivityHelper) getHelper()).isNetworkConnected() && isNetworkAvailable) {
            AntsLog.E("network available");
            rlNetwork.setVisibility(View.GONE);
            updateReminder();
        } else {
            AntsLog.E("network not available");
            rlNetwork.setVisibility(View.VISIBLE);
            cloud_activate_remind.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before anything is removed. The device then leaves the spot list, is
     * detached in DevicesManager, loses its database row by did or UID and its ap_sync_time
     * preference, and the rows are rebuilt. The adapter's settings callback leads here.
     */
    private void doDeleteDevice(final DeviceInfo device) {
        ((ActivityHelper) getHelper()).showConfirmDialog(R.string.lD, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                spotDeviceList.remove(device);
                DevicesManager.getInstance().detachDevice(device);
                DevicesDbManager.getInstance().deleteByDidOrUid(device.showDid, device.UID);
                // The key is ap_sync_time followed by the UID, so each device has its own entry
                // and removing one leaves the others.
                SecurePreferences.getDefault().remove("ap_sync_time" + device.UID);
                resetDeviceRecyclerItemList();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }


    /**
     * The path argument is not used: it opens the store page for this app's own package, and any
     * failure is only logged.
     */
    private void downloadPath(String path) {
        try {
            AppMarketUtil.openMarketDetail(getContext(), getContext().getPackageName(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first free cloud offer in CloudManager's list that should be activated, or null
     * when none should; updateReminder and the reminder tap use it.
     */
    private FreeCloudInfo getActivateRemind() {
        for (FreeCloudInfo freeCloudInfo : CloudManager.getDefaultInstance().getFreeCloudInfos()) {
            if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
                return freeCloudInfo;
            }
        }
        return null;
    }

    /**
     * Reads the account's protection state for the China arm/disarm buttons. protection_state 0
     * shows the armed button and any other value the disarmed one; a missing field counts as 0. A
     * reply that is not JSON arrives in handleResponse and also shows the armed button.
     */
    private void getAppPushSwitch() {
        httpClient.setAppPushSwitchByUser(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "get_app_push_switch" + "_failed");
                updateArmedOrDisArmedUI(true);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                try {
                    AntsLog.d(TAG, "getAppPushSwitch" + "_Success" + ":" + response);
                    int status = response.optInt("code");
                    JSONObject object = response.optJSONObject("data");
                    // 20000 is the success code this file checks on every cloud reply. Other
                    // codes, or a missing data object, leave the buttons unchanged.
                    if (status == 20000 && object != null) {
                        int armed = object.optInt("protection_state", 0);
                        updateArmedOrDisArmedUI(armed == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches only when an account has cloud access. The result arrives through the arm state
     * LiveData observed in registerObserver, which updates the slider and the header.
     */
    private void getMonitorArmState() {
        if (DevicesManager.getInstance().hasCloudAccess()) {
            MonitoringManager.getInstance().fetchMonitorArmState();
        }
    }

    /**
     * Offers a reward image dialog to accounts created less than seven days ago. 86400000 ms is
     * one day, so an account created 3.5 days ago gives 3 and qualifies; a creation time of 0 or
     * less skips the request. The dialog also needs a live activity and canShowDialog.
     */
    private void getRewardPicUrl() {
        final long time = AccountManager.getInstance().getUser().getUserCreatedTime();
        if (time > 0 && ((System.currentTimeMillis() - time) / 86400000 < 7)) {
            ApiRequests.getRewardPicUrl()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            if (jsonObject != null && jsonObject.optInt("code") == 20000) {
                                JSONObject object = jsonObject.optJSONObject("data");
                                if (object != null) {
                                    String url = object.optString("url");
                                    int type = object.optInt("type");
                                    if (!TextUtils.isEmpty(url) && getActivity() != null
                                            && !getActivity().isFinishing() && !getActivity().isDestroyed()
                                            && canShowDialog()) {
                                        newUserAnniversaryDialog = new AnniversaryDialog(url, type);
                                        newUserAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void goCloudStore(String path) {
        Intent intent = new Intent(getContext(), TaskActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * Resets mDy along with the scroll position, so the ToTopState flag computed in onScrolled
     * starts again from 0.
     */
    private void goToTop() {
        mDy = 0;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Binds a newly bought cloud plan to devices. While the plan is upgrading, when there is no
     * pending purchase (not VIP and no bindUid), or when there is no service info, it only
     * refreshes cloud info. Otherwise it collects the UIDs of local devices already on the plan,
     * adds devices without an active VIP binding until the plan's device limit is reached, and
     * binds them all in one request. When devices were left out it also opens VipBindFragment.
     */
    private void handleVipService() {
        try {
            ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo2();
            if (CloudManager.getDefaultInstance().isPremium()) {
                tvAIService.setVisibility(View.GONE);
            }
            if (serviceInfo != null && serviceInfo.isUpgrading()) {
                LogUtil.debugTagged(TAG, "handleVipService upgrading " + serviceInfo.isUpgrading());
                deviceListViewModel.updateCloudInfo();
                return;
            }
            LogUtil.debugTagged(TAG, "handleVipService: " + serviceInfo);
            // Java reads this as (not VIP and no bindUid) or no service info; either case
            // refreshes cloud info and clears bindUid.
            if (!CloudManager.getDefaultInstance().isVip() && TextUtils.isEmpty(bindUid) || serviceInfo == null) {
                deviceListViewModel.updateCloudInfo();
                bindUid = null;
                return;
            }
            LogUtil.debugTagged(TAG, "enter handleVipService " + serviceInfo.toString() + " bindUid = " + bindUid + " newBuy = " + CloudManager.getDefaultInstance().isVip());
            bindUid = null;
            CloudManager.getDefaultInstance().setHasPendingPurchase(false);

            // The lambda below cannot assign a local int, so the count of plan UIDs found locally
            // is kept in an AtomicInteger.
            AtomicInteger usedCount = new AtomicInteger();
            usedCount.set(0);
            StringBuilder sb = new StringBuilder();
            boolean overCount = false;
            int count = 0;
            try {
                // 获取当前服务类型下所有升级的设备
                if (!serviceInfo.getUidList().isEmpty()) {
                    serviceInfo.getUidList().forEach(item -> {
                        // 计算已经绑定的设备数量
                        if (DevicesManager.getInstance().findByUid(item) != null) {
                            usedCount.addAndGet(1);
                            sb.append(item).append(",");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: limit 3 with one plan UID A found locally gives usedCount 1 and sb "A,".
            // For unbound devices B, C and D, B at count 0 < 2 and C at count 1 < 2 are added, and
            // D at count 2 ≥ 2 sets overCount. The request then binds "A,B,C" and VipBindFragment
            // follows.
            for (DeviceInfo deviceInfo : DevicesManager.getInstance().getNonWatchedDevices()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
                if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind() && deviceCloudInfo.isVipService()) {
                    // Already binded
                    LogUtil.debugTagged(TAG, "has cloud service = " + deviceInfo.getUid());
                } else {
                    if (sb.toString().contains(deviceInfo.getUid())) {
                        LogUtil.debugTagged(TAG, "handleVipService sb contains uid = " + deviceInfo.getUid());
                    } else {
                        // Premium plans skip the limit check, so in that case each unbound device
                        // not already in sb is added.
                        if (!CloudManager.getDefaultInstance().isPremium() && count >= serviceInfo.getDeviceMaxCnt() - usedCount.get()) {
                            LogUtil.debugTagged(TAG, "handleVipService overCount = " + true);
                            overCount = true;
                        } else {
                            LogUtil.debugTagged(TAG, "handleVipService add uid = " + deviceInfo.getUid());
                            sb.append(deviceInfo.getUid()).append(",");
                            count++;
                        }
                    }
                }
            }
            LogUtil.debugTagged(TAG, " handleVipService sb = " + sb.toString() + " count = " + count + " serviceInfo.getDeviceMaxCnt() = " + serviceInfo.getDeviceMaxCnt() + " usedCount = " + usedCount + " overCount = " + overCount);
            // Premium or within the limit binds quietly. The else branch binds what fits and then
            // lets the user choose in VipBindFragment.
            if (CloudManager.getDefaultInstance().isPremium() || !overCount) {
                LogUtil.debugTagged(TAG, "handleVipService count <= serviceInfo.getDeviceMaxCnt(), bind service uid = " + sb.toString());
                // An empty sb means no device is on the plan or free to add, so only the cloud
                // info is refreshed.
                if (TextUtils.isEmpty(sb.toString())) {
                    LogUtil.debugTagged(TAG, "handleVipService sb is empty, return");
                    deviceListViewModel.updateCloudInfo();
                    return;
                }
                // Drops the trailing comma left by the append steps before the list is sent.
                sb.deleteCharAt(sb.length() - 1);
                LogUtil.debugTagged(TAG, "handleVipService bind service uid = " + sb.toString());
                CloudManager.getDefaultInstance().bindBusinessOrder(serviceInfo.getBusinessOrderCode(), sb.toString(), true)
                        .flatMap(o -> Observable.just(o))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Object>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                LogUtil.debugTagged(TAG, "handleVipService bind service error " + e.toString());
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object s) {
                                // On success the list is redrawn and each bound device that is
                                // still known triggers a sync from the server.
                                try {
                                    LogUtil.debugTagged(TAG, "handleVipService bind service success");
                                    notifyDataSetChanged();
                                    String[] split = sb.toString().split(",");
                                    for (String uid : split) {
                                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                                        if (deviceInfo != null) {
                                            deviceInfo.triggerCameraSyncFromServer();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } else {
                LogUtil.debugTagged(TAG, "handleVipService count > serviceInfo.getDeviceMaxCnt(), show VipBindfragment");
                // Over the limit with nothing collected: only the selection dialog appears and no
                // bind request is sent.
                if (TextUtils.isEmpty(sb.toString())) {
                    LogUtil.debugTagged(TAG, "handleVipService sb is empty, return show vip bind");
                    VipBindFragment vipBindFragment = new VipBindFragment();
                    vipBindFragment.show(getActivity());
                    return;
                }
                sb.deleteCharAt(sb.length() - 1);
                LogUtil.debugTagged(TAG, "handleVipService bind service uid = " + sb.toString());
                CloudManager.getDefaultInstance().bindBusinessOrder(serviceInfo.getBusinessOrderCode(), sb.toString(), true)
                        .flatMap(o -> Observable.just(o))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Object>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // In this branch the selection dialog opens whether the bind fails
                                // or succeeds.
                                new VipBindFragment().show(getActivity());
                                LogUtil.debugTagged(TAG, "handleVipService show vip bind service error " + e.toString());
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object s) {
                                try {
                                    LogUtil.debugTagged(TAG, "handleVipService bind service success show vipbind");
                                    new VipBindFragment().show(getActivity());
                                    notifyDataSetChanged();
                                    String[] split = sb.toString().split(",");
                                    for (String uid : split) {
                                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                                        if (deviceInfo != null) {
                                            deviceInfo.triggerCameraSyncFromServer();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            bindUid = null;
        }
    }

    /**
     * The first two flags pick which pay reminders to hide; the renew-failed, email and web-pay
     * tag views are always hidden.
     */
    private void hideAllHeadReminderView(boolean hideNewCloudPayReminder, boolean hideCloudPayReminder) {
        if (hideNewCloudPayReminder) {
            mNewPayReminderView.toGone();
        }
        if (hideCloudPayReminder) {
            mCloudPayReminderView.toGone();
        }
        if (renewFailedRemindView != null) {
            renewFailedRemindView.setVisibility(View.GONE);
        }
        emailReminder.setVisibility(View.GONE);
        rlWebPayUserTag.setVisibility(View.GONE);
    }

    /**
     * Subscribes on the main thread, scoped by AutoDispose, to the view model's static subjects
     * and to RxBus events. It is called from onCreate. The handlers touch views such as
     * recyclerRefresh, so they assume the events arrive after onViewCreated has bound them.
     */
    private void initSubject() {
        DeviceListViewModel.getDeviceSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AntsLog.d("DeviceListFragment", "rxbus call RefreshDevicePicEvent received");
                        // The device subject carries payloads of several types, and each branch
                        // below handles one; other types are ignored.
                        if (o != null) {
                            // EnabledState marks a finished refresh: the spinner stops, cards
                            // redraw and the retry row is updated. A true enabled also checks
                            // whether to show the cloud task icon.
                            if (o instanceof EnabledState) {
                                if (getActivity() != null && getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).showAlertMessageRedPoint();
                                }
                                Log.d("REFESHHING", "--" + getRecyclerRefresh(DeviceListFragment.this));
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                dismissLoading();
                                notifyDataSetChanged();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeSetupProSecurityFailedCameras(DeviceListFragment.this);
                                try {
                                    EnabledState enabledState = (EnabledState) o;
                                    if (enabledState.enabled) {
                                        invokeShowTaskForCloud(DeviceListFragment.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (o instanceof SyncOptions) {
                                dismissLoading();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                                invokeCheckNetworkState(DeviceListFragment.this);
                                if (getActivity() != null) {
                                    try {
                                        BrazeManager.Companion.getInstance().start(getActivity(), getDeviceList3(DeviceListFragment.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // 7天内未点击过、至少已绑定1个摄像机时才获取用户标签
                                long lastClickTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_USER_TAG_CLICK_TIME", 0L);
                                // True when the tag was never clicked (stored 0) or was last
                                // clicked more than a week ago. Example: a click three days ago is
                                // within WEEK_IN_MILLIS, so the tag is not requested.
                                boolean isNoOpenIn7Days = !(lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime) <= DateUtils.WEEK_IN_MILLIS);
                                // The tag also needs the web payment tag feature on and at least
                                // one device owned by this account.
                                setCanGetUserTag(DeviceListFragment.this, AppConfig2.isWebPaymentV2UserTag() && isNoOpenIn7Days && DevicesManager.getInstance().getMyDevices().size() > 0);
                                if (isCanGetUserTag(DeviceListFragment.this)) {
                                    getDeviceListViewModel2(DeviceListFragment.this).getWebPaymentUserTag();
                                }
                            } else if (o instanceof DbDeviceChangedEvent) {
                                // Only the spot list is refilled here; the rebuild that follows
                                // refills the other lists as well.
                                getSpotDeviceList(DeviceListFragment.this).clear();
                                getSpotDeviceList(DeviceListFragment.this).addAll(DevicesManager.getInstance().getWatchedApDevices());
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                            } else if (o instanceof BannerDetailInfo) {
                                BannerDetailInfo bannerDetailInfo = (BannerDetailInfo) o;
                                setBannerDetailInfo2(DeviceListFragment.this, bannerDetailInfo);
                                if (getBannerDetailInfo(DeviceListFragment.this) != null && getBannerDetailInfo(DeviceListFragment.this).getTopBanner() != null && !getBannerDetailInfo(DeviceListFragment.this).getTopBanner().isEmpty()) {
                                    for (BannerDetailInfo.BannerDetailBean bannerDetailBean : getBannerDetailInfo(DeviceListFragment.this).getTopBanner()) {
                                        String img = bannerDetailBean.getImg();
                                        HashMap<String, String> custom = new HashMap<>();
                                        String imgUrl = "";
                                        String destUrl = "";
                                        if (!TextUtils.isEmpty(img)) {
                                            imgUrl = Base64.encodeToString(img.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                                        }

                                        String url = bannerDetailBean.getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            destUrl = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                                        }

                                        custom.put("id", String.valueOf(bannerDetailBean.getId()));
                                        custom.put("ImgUrl", imgUrl);
                                        custom.put("DestUrl", destUrl);
                                        JSONObject obj = new JSONObject(custom);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("result", obj.toString());
                                        StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), hashMap);
                                    }
                                }
                                invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                            } else if (o instanceof AppUpgradeInfoBean) {
                                // upgrade info is not handled here
                            } else if (o instanceof E911Info) {
                                getIvE911(DeviceListFragment.this).setVisibility(E911Manager.instance.isE911InUse() ? View.INVISIBLE : View.VISIBLE);
                                getTvE911(DeviceListFragment.this).setVisibility(!ActivityGuard2.isActivityExempt(((BaseActivity) getActivity())) ? View.GONE : View.VISIBLE);
                            } else if (o instanceof DeviceSyncEvent) {
                                // Pauses the adapter's players, then tries cached close ads from
                                // three sources in turn; && stops at the first one shown.
                                if (adapter != null) {
                                    adapter.onPause();
                                }
                                AdUtil.isAdRequested = false;
                                // When none had a cached ad, a listener is set for each source and
                                // a load starts. Each listener shows its ad only while
                                // AdUtil.isAdRequested is still false, which was reset just above.
                                if (!AdUtil.showTpLiveCloseFromCache((MainActivity) getActivity()) && !AdUtil.showYqLiveCloseFromCache((MainActivity) getActivity()) && !AdUtil.showTradplusLiveCloseFromCache((MainActivity) getActivity())) {
                                    AdUtil.setTradplusSlotListener(new AdUtil.TradplusSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object ad) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showTpLiveCloseFromCallback(ad, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.setYqSlotListener(new AdUtil.YqSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object ad) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showYqLiveCloseFromCallback(ad, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.setTpSlotListener(new AdUtil.TpSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object ad) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showTpLiveCloseFromCallback(ad, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.loadLiveCloseSlot(getActivity());
                                }

                            } else if (o instanceof DeviceChangeEvent) {
                                // China and SEA also reload share invitations before the device
                                // list.
                                if (CountryManager.isChinaOrSea()) {
                                    getDeviceListViewModel2(DeviceListFragment.this).getInviteList();
                                }
                                getDeviceListViewModel2(DeviceListFragment.this).getDeviceList();
                            } else if (o instanceof HomeConfigChangedEvent) {
                                // The theme-based title, background and add icon are restyled only
                                // while the fragment is resumed.
                                if (isResumed()) {
                                    setListTopBg(barTitle);
                                    showWelcomeTitle(tvWelcomeTitle);
                                    showAddCameraIcon();
                                }
                            } else if (o instanceof DeviceStatusChangedEvent) {
                                dismissLoading();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                            } else if (o instanceof KanhuWindow) {
                                // KanhuWindow is not handled here
                            } else if (o instanceof AdBannerHolder) {
                                // Here only the popup window list is acted on; handleAdBanner
                                // handles the RxBus copy of this type.
                                AdBannerHolder holder = (AdBannerHolder) o;
                                if (holder.adBanner.getWindowList() != null) {
                                    invokeShowWindow(DeviceListFragment.this, holder.adBanner);
                                }
                            }
                        }
                    }
                });

        DeviceListViewModel.getJumpE911Subject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<E911Info>() {
                    @Override
                    public void accept(E911Info e911Info) throws Exception {
                        // The E911 request has returned, so loading is dismissed and the label
                        // beside the E911 icon is hidden before the flow starts.
                        dismissLoading();
                        // The flag kept under the current account is cleared before the E911 flow starts.
                        String account = AccountManager.getInstance().getUser().getUserAccount();
                        ((ActivityHelper) getHelper()).putBoolean(account, false);
                        getTvE911(DeviceListFragment.this).setVisibility(View.GONE);
                        E911Manager.instance.onE911Clicked((com.syvolin.base.ui.BaseActivity) getActivity(), null, null, 0);
                    }
                });
        // China and SEA receive share invitations as InvitationInfoInvitee rows of type 4 or 9.
        // Other regions receive sharing invitee lists, which are shown as one type-13 row.
        if (CountryManager.isChinaOrSea()) {
            DeviceListViewModel.getInviteSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<InvitationInfoInvitee>>() {
                @Override
                public void accept(List<InvitationInfoInvitee> invitations) throws Exception {
                    // The list is replaced in full, so an empty emission removes every shared row
                    // on the next rebuild.
                    getShareDeviceList(DeviceListFragment.this).clear();
                    getShareDeviceList(DeviceListFragment.this).addAll(invitations);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                    invokeResetDeviceList(DeviceListFragment.this);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                    invokeUpdateSpotHeader(DeviceListFragment.this);
                    invokeUpdateDeviceHeader(DeviceListFragment.this);
                }
            });
        } else {
            DeviceListViewModel.getSharingInviteInfo().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<SharingInviteeList>>() {
                @Override
                public void accept(List<SharingInviteeList> o) throws Exception {
                    getInviteeList(DeviceListFragment.this).clear();
                    for (int i = 0; i < o.size(); i++) {
                        // Only entries with shared state 1 are kept; the rest are dropped before
                        // the rebuild.
                        if (o.get(i).getSharedState() == 1) getInviteeList(DeviceListFragment.this).add(o.get(i));
                    }
                    invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                }
            });
        }

        DeviceListViewModel.getAlertSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<Alert>>() {
            @Override
            public void accept(List<Alert> alertMessages) throws Exception {
                // New alerts update the red point on the main activity and redraw the cards.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showAlertMessageRedPoint();
                }
                notifyDataSetChanged();
            }
        });

        DeviceListViewModel.getCloudSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<NearlysevendayBean>() {

            @Override
            public void accept(NearlysevendayBean nearlysevendayBean) throws Exception {
                // Only in China. A notice for a new user (flag 1) is kept only when they have
                // cloud devices; for other users it is always kept.
                if (CountryManager.isChinaCountry() && nearlysevendayBean != null) {
                    if (((nearlysevendayBean.getNewUserFlag() == 1 && !DevicesManager.getInstance().getCloudDevices().isEmpty())) || nearlysevendayBean.getNewUserFlag() != 1) {
                        setNearlysevendayBean(DeviceListFragment.this, nearlysevendayBean);
                        invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                        if (showNotice) {
                            // With the notice row shown, the cloud activation reminder is hidden.
                            getCloudActivateRemind(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {


            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error on the cloud stream clears both the local notice and CloudManager's
                // seven-day data. The rows are not rebuilt here, so an earlier notice row stays
                // until the next rebuild.
                setNearlysevendayBean(DeviceListFragment.this, null);
                CloudManager.getDefaultInstance().clearNearlySevenDay();
            }
        });

        DeviceListViewModel.getCloudRedDotSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                try {
                    // Redraws the cards and updates the cloud red dot on the main activity; a
                    // redraw error is only logged.
                    if (adapter != null) {
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateCloudRedDot();
                }
            }
        });
        // These method references send each stream to a handler further down. Every subscription
        // here ends with the fragment scope.
        DeviceListViewModel.getSimInfoSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onSimInfoListReceived);

        DeviceListViewModel.getCheckinSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::updateCheckinVisibility);

        DeviceListViewModel.getCompanionCatToastSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::showCompanionToast);

        RxBus.getInstance().toObservable(AdBannerHolder.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::handleAdBanner);

        RxBus.getInstance().toObservable(ScrollToTopEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::scrollToTopOnEvent);

        RxBus.getInstance().toObservable(TopFunctionRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::refreshTopFunction);

        RxBus.getInstance().toObservable(MonitoringInviteUpdateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::refreshInviteeOnEvent);

        RxBus.getInstance().toObservable(UnpaidLastOrderInfo.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onUnpaidOrder);

    }

    /**
     * The static get, set and invoke helpers up to setBannerDetailInfo2 give anonymous classes and
     * callers outside access to private members. Each of them only reads a field, writes a field
     * or forwards to a private method.
     */
    public static int getUserTagType(DeviceListFragment deviceListFragment) {
        return deviceListFragment.userTagType;
    }

    public static void setApkPath(DeviceListFragment deviceListFragment, String apkPath) {
        deviceListFragment.apkPath = apkPath;
    }

    public static String getApkPath(DeviceListFragment deviceListFragment) {
        return deviceListFragment.apkPath;
    }

    public static void setDownLoadApkUninstall(DeviceListFragment deviceListFragment, boolean downLoadApkUninstall) {
        deviceListFragment.downLoadApkUninstall = downLoadApkUninstall;
    }

    public static BannerDetailInfo getBannerDetailInfo(DeviceListFragment deviceListFragment) {
        return deviceListFragment.bannerDetailInfo;
    }

    public static int getCameraHeaderHeight(DeviceListFragment deviceListFragment) {
        return deviceListFragment.cameraHeaderHeight;
    }

    public static View getDailySummaryView(DeviceListFragment deviceListFragment) {
        return deviceListFragment.dailySummaryView;
    }

    public static int getDy(DeviceListFragment deviceListFragment) {
        return deviceListFragment.mDy;
    }

    public static ImageView getE911View(DeviceListFragment deviceListFragment) {
        return deviceListFragment.iv_e911;
    }

    public static ImageView getIvViewChoose(DeviceListFragment deviceListFragment) {
        return deviceListFragment.ivView_choose;
    }

    public static GridLayoutManager getLinearLayoutManager(DeviceListFragment deviceListFragment) {
        return deviceListFragment.linearLayoutManager;
    }

    public static NearlysevendayBean getNearlysevendayBean(DeviceListFragment deviceListFragment) {
        return deviceListFragment.mNearlysevendayBean;
    }

    public static List<ProductConfig> getProductConfigs(DeviceListFragment deviceListFragment) {
        return deviceListFragment.productConfigs;
    }

    public static RecyclerViewPullToRefresh getRecyclerRefresh(DeviceListFragment deviceListFragment) {
        return deviceListFragment.recyclerRefresh;
    }

    public static View getRlCameraHeader(DeviceListFragment deviceListFragment) {
        return deviceListFragment.rlCameraHeader;
    }

    public static List<InvitationInfoInvitee> getShareDeviceList(DeviceListFragment deviceListFragment) {
        return deviceListFragment.shareDeviceList;
    }

    public static String getStoreUrl(DeviceListFragment deviceListFragment) {
        return deviceListFragment.storeUrl;
    }

    public static TextView getTvCameraCount(DeviceListFragment deviceListFragment) {
        return deviceListFragment.tvCameraCount;
    }

    public static boolean isCameraSpotFold(DeviceListFragment deviceListFragment) {
        return deviceListFragment.cameraSpotFold;
    }

    public static void setCanGetUserTag(DeviceListFragment deviceListFragment, boolean canGetUserTag) {
        deviceListFragment.canGetUserTag = canGetUserTag;
    }

    public static void invokeShowWindow(DeviceListFragment deviceListFragment, AdBannerInfo adBannerInfo) {
        deviceListFragment.showWindow(adBannerInfo);
    }

    public static void invokeDoDeleteDevice(DeviceListFragment deviceListFragment, DeviceInfo device) {
        deviceListFragment.doDeleteDevice(device);
    }

    public static boolean isCanGetUserTag(DeviceListFragment deviceListFragment) {
        return deviceListFragment.canGetUserTag;
    }

    public static boolean isListScrolled(DeviceListFragment deviceListFragment) {
        return deviceListFragment.listScrolled;
    }

    public static boolean isSpotFold(DeviceListFragment deviceListFragment) {
        return deviceListFragment.spotFold;
    }

    public static boolean isSwitchUI(DeviceListFragment deviceListFragment) {
        return deviceListFragment.isSwitchUI;
    }

    public static void setForceSlotFlag(DeviceListFragment deviceListFragment, boolean value) {
        deviceListFragment.forceSlotFlag = value;
    }

    public static void setHeadHight(DeviceListFragment deviceListFragment, int value) {
        deviceListFragment.headHight = value;
    }

    public static void setScrollDy(DeviceListFragment deviceListFragment, int value) {
        deviceListFragment.mDy = value;
    }

    public static void setStoreUrl(DeviceListFragment deviceListFragment, String value) {
        deviceListFragment.storeUrl = value;
    }

    public static void setUnpaidLastOrderInfo(DeviceListFragment deviceListFragment, UnpaidLastOrderInfo value) {
        deviceListFragment.unpaidLastOrderInfo = value;
    }

    public static void setUserTagType(DeviceListFragment deviceListFragment, int value) {
        deviceListFragment.userTagType = value;
    }

    public static void invokeArmDisarmTurnOffDialog(DeviceListFragment deviceListFragment) {
        deviceListFragment.armDisarmTurnOffDialog();
    }

    public static void invokeResetDeviceRecyclerItemList(DeviceListFragment deviceListFragment) {
        deviceListFragment.resetDeviceRecyclerItemList();
    }

    public static void invokeShowHeadReminderView(DeviceListFragment deviceListFragment) {
        deviceListFragment.showHeadReminderView();
    }

    public static void invokeSystemInTestDialog(DeviceListFragment deviceListFragment) {
        deviceListFragment.systemInTestDialog();
    }

    public static void invokeUpdateReminder(DeviceListFragment deviceListFragment) {
        deviceListFragment.updateReminder();
    }

    public static void invokeDownloadPath(DeviceListFragment deviceListFragment, String path) {
        deviceListFragment.downloadPath(path);
    }

    public static void invokeGoCloudStore(DeviceListFragment deviceListFragment, String path) {
        deviceListFragment.goCloudStore(path);
    }

    public static View getCloudActivateRemind(DeviceListFragment deviceListFragment) {
        return deviceListFragment.cloud_activate_remind;
    }

    public static List<DeviceInfo> getDeviceList3(DeviceListFragment deviceListFragment) {
        return deviceListFragment.deviceList;
    }

    public static DeviceListViewModel getDeviceListViewModel2(DeviceListFragment deviceListFragment) {
        return deviceListFragment.deviceListViewModel;
    }

    public static List<SharingInviteeList> getInviteeList(DeviceListFragment deviceListFragment) {
        return deviceListFragment.inviteeList;
    }

    public static ImageView getIvE911(DeviceListFragment deviceListFragment) {
        return deviceListFragment.iv_e911;
    }

    /**
     * Returns the array itself rather than a copy, so callers share it.
     */
    public static String[] getLocationPermissions(DeviceListFragment deviceListFragment) {
        return deviceListFragment.locationPermissions;
    }

    public static ResultListener getPermissionRequestListener(DeviceListFragment deviceListFragment) {
        return deviceListFragment.permissionRequestListener;
    }

    public static View getRlArmed(DeviceListFragment deviceListFragment) {
        return deviceListFragment.rlArmed;
    }

    public static View getRlDisarmed(DeviceListFragment deviceListFragment) {
        return deviceListFragment.rlDisarmed;
    }

    public static List<DeviceInfo> getSpotDeviceList(DeviceListFragment deviceListFragment) {
        return deviceListFragment.spotDeviceList;
    }

    public static ImageView getTvE911(DeviceListFragment deviceListFragment) {
        return deviceListFragment.tv_e911;
    }

    public static void setGoToSettings(DeviceListFragment deviceListFragment, boolean value) {
        deviceListFragment.goToSettings = value;
    }

    public static void invokeCheckLocation(DeviceListFragment deviceListFragment) {
        deviceListFragment.checkLocation();
    }

    public static void invokeCheckNetworkState(DeviceListFragment deviceListFragment) {
        deviceListFragment.checkNetworkState();
    }

    public static void invokeGetAppPushSwitch(DeviceListFragment deviceListFragment) {
        deviceListFragment.getAppPushSwitch();
    }

    public static void invokeNext(DeviceListFragment deviceListFragment) {
        deviceListFragment.next();
    }

    public static void invokeResetDeviceList(DeviceListFragment deviceListFragment) {
        deviceListFragment.resetDeviceList();
    }

    public static void invokeSetupProSecurityFailedCameras(DeviceListFragment deviceListFragment) {
        deviceListFragment.setupProSecurityFailedCameras();
    }

    public static void invokeShowTaskForCloud(DeviceListFragment deviceListFragment) {
        deviceListFragment.showTaskForCloud();
    }

    public static void invokeUpdateDeviceHeader(DeviceListFragment deviceListFragment) {
        deviceListFragment.updateDeviceHeader();
    }

    public static void invokeUpdateSpotHeader(DeviceListFragment deviceListFragment) {
        deviceListFragment.updateSpotHeader();
    }

    public static void setBannerDetailInfo2(DeviceListFragment deviceListFragment, BannerDetailInfo bannerDetailInfo) {
        deviceListFragment.bannerDetailInfo = bannerDetailInfo;
    }

    /**
     * Same rule as the lambda in handleVipService: a UID is appended with a trailing comma and
     * counted only when the device is known locally.
     */
    private static void appendBoundVipUid(StringBuilder uids, AtomicInteger count, String uid) {
        if (DevicesManager.getInstance().findByUid(uid) != null) {
            uids.append(uid).append(",");
            count.getAndIncrement();
            LogKt.errorTagged("DeviceListFragment", "handleVipService append uid = " + uid);
        }
    }

    /**
     * Zip combiner: the zip emits only after both requests have emitted, and then passes on just
     * the device list.
     */
    private static Object takeCloudDeviceList(List serviceList, List deviceList) throws Exception {
        return deviceList;
    }

    /**
     * Starts the service-list and cloud-device-list requests together; the uid argument is not
     * used.
     */
    private static ObservableSource loadCloudServiceLists(String uid) throws Exception {
        return CloudManager.getDefaultInstance().fetchServiceList().zipWith(CloudManager.getDefaultInstance().getCloudDeviceList2(), (serviceList, deviceList) -> takeCloudDeviceList(serviceList, deviceList));
    }

    /**
     * Same as takeCloudDeviceList: it keeps only the device list from the zipped pair.
     */
    private static Object takeCloudDeviceListAlt(List serviceList, List deviceList) throws Exception {
        return deviceList;
    }

    /**
     * Same as loadCloudServiceLists; uid is not used here either.
     */
    private static ObservableSource loadCloudServiceListsAlt(String uid) throws Exception {
        return CloudManager.getDefaultInstance().fetchServiceList().zipWith(CloudManager.getDefaultInstance().getCloudDeviceList2(), (serviceList, deviceList) -> takeCloudDeviceListAlt(serviceList, deviceList));
    }

    // Shows the recharge reminder at most once per day when SIM flow info is present
    private void onSimInfoListReceived(List simInfoList) throws Exception {
        // Redraws before the empty check, so an empty list still refreshes the cards.
        adapter.notifyDataSetChanged();
        if (simInfoList.isEmpty()) return;
        String currentDate = AppDateUtil.todayDateString();
        // The stored value is today's date string, so a second list on the same day matches and
        // skips the dialog. The date is saved before the dialog is shown, so a failed show does
        // not retry that day.
        if (!SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_FLOW_REMINDER", "").equals(currentDate)) {
            SecurePreferences.getDefault().putString("PREF_KEY_FLOW_REMINDER", currentDate);
            try {
                RechargeReminderDialogFragment rechargeReminderDialogFragment = new RechargeReminderDialogFragment();
                rechargeReminderDialogFragment.setFlowList(simInfoList);
                rechargeReminderDialogFragment.show(getChildFragmentManager(), "rechargeReminderDialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

        /**
         * Opens the AP direct connection screen in hotspot mode from the device list, and adds
         * apDirect when Wi-Fi is connected. It does nothing once the fragment is detached.
         */
        private void next() {
            if(getContext() == null)    return;
            if(NetworkStateHelper.isWifiConnected(getContext())){
                Intent intent = new Intent(getContext(), ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                intent.putExtra("apDirect", true);
                intent.putExtra("DEVICELIST_AP", true);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getContext(), ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                intent.putExtra("DEVICELIST_AP", true);
                startActivity(intent);
            }
        }

    /**
     * Registers an exported receiver for connectivity changes at high priority. The intent
     * returned by the registrar is kept with the receiver, and both are cleared on unregister.
     */
    private void registerConnectivityReceiver(){
        receiver = new ConnectivityReceiver();
        final IntentFilter iF = new IntentFilter();
        iF.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        iF.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        receiverIntent = ReceiverRegistrar.INSTANCE.registerWrapperReceiver(getActivity(), receiver, iF, Context.RECEIVER_EXPORTED);
    }

    /**
     * visibleType 1 shows the check-in entry and may open the check-in window, unless the app is
     * restricted or check-in is disabled; any other value hides the entry. A malformed payload
     * throws, is only logged and leaves the visibility as it was.
     */
    private void updateCheckinVisibility(JsonElement data) throws Exception {
        try {
            if(data.getAsJsonObject().get("visibleType").getAsInt() == 1 && !UnderViewManager.INSTANCE.isRestricted() && !CloudManager.getInstance().isCheckinDisabled()){
                findView(R.id.PE).setVisibility(View.VISIBLE);
                showCheckinWindow();
            }else{
                findView(R.id.PE).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompanionToast(CompanionCatToastInfo info) throws Exception {
        showCompanionCatToast(info);
    }

    /**
     * Runs for each AdBannerHolder on the RxBus. It binds native ads into the adapter; on the
     * China server it also applies cached screen banner data. It shows the popup windows unless
     * the launch slot has just been shown. When there are devices and the current version is not
     * under review, it keeps the top and bottom banners. It then reports each top banner and
     * rebuilds the rows.
     */
    private void handleAdBanner(AdBannerHolder adBannerHolder) throws Exception {
        if (adBannerHolder.adBanner != null) {
            NativeAdManager.bindBanners(adBannerHolder.adBanner.getNativead(), adapter);
            try {
                if(AppConfig.isChinaServer()){
                    // The cached banner list is stored as JSON under
                    // KEY_DEVICE_LIST_BANNER_SCREEN_DATA; malformed JSON throws and is only
                    // logged.
                    ArrayList<BannerDetailInfo.BannerDetailBean> screenData = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_DEVICE_LIST_BANNER_SCREEN_DATA"),
                            new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                            }.getType());
                    NativeAdManager.updateBanners(screenData, adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (adBannerHolder.adBanner != null && adBannerHolder.adBanner.getWindowList() != null) {
            // slotShowed from onCreate uses up exactly one window list and then resets.
            if (slotShowed) {
                slotShowed = false;
                LogKt.errorTagged("DeviceListFragment", "ignore slotShowed");
            } else {
                showWindow(adBannerHolder.adBanner);
            }
        }
        if (!DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
            // Banners are held back under review only for the current version; IS_CURRENT_VERSION
            // defaults to true.
            if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                AntsLog.d("DeviceListFragment", "app under review");
            } else if (adBannerHolder.adBanner != null) {
                BannerDetailInfo info = new BannerDetailInfo();
                info.setTopBanner(adBannerHolder.adBanner.getTopBanner());
                info.setBottomBanner(adBannerHolder.adBanner.getBottomBanner());
                bannerDetailInfo = info;
            }
        }
        // bannerDetailInfo may still hold banners from an earlier event, and those are reported
        // again here.
        if (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) {
            for (BannerDetailInfo.BannerDetailBean bannerDetailBean : bannerDetailInfo.getTopBanner()) {
                String imgUrl = bannerDetailBean.getImg();
                Map<String, Object> json = new HashMap<>();
                String imgUrlBase64 = "";
                if (!TextUtils.isEmpty(imgUrl)) {
                    byte[] b = imgUrl.getBytes();
                    imgUrlBase64 = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
                }
                String destUrlBase64 = "";
                String destUrl = bannerDetailBean.getUrl();
                if (!TextUtils.isEmpty(destUrl)) {
                    byte[] b = destUrl.getBytes();
                    destUrlBase64 = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
                }
                json.put("id", String.valueOf(bannerDetailBean.getId()));
                json.put("ImgUrl", imgUrlBase64);
                json.put("DestUrl", destUrlBase64);
                JSONObject jsonObject = new JSONObject(json);
                HashMap<String, String> data = new HashMap<>();
                data.put("result", jsonObject.toString());
                StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), data);
            }
        }
        // The rebuild runs even when nothing above changed, which also stops the refresh spinner.
        resetDeviceRecyclerItemList();
        recyclerRefresh.onHeaderRefreshComplete();
    }

    private void scrollToTopOnEvent(ScrollToTopEvent event) throws Exception {
        goToTop();
    }

    private void refreshTopFunction(TopFunctionRefreshEvent event) throws Exception {
        if (tfvTitle != null && !PlatformUtils.isTemuRecordingMode())
            tfvTitle.refreshTopFunctionView();
    }

    private void refreshInviteeOnEvent(MonitoringInviteUpdateEvent event) throws Exception {
        deviceListViewModel.getSharingInviteeList(true);
    }

    private void onUnpaidOrder(UnpaidLastOrderInfo info) throws Exception {
        // Keeps the unpaid order and then works out again which header reminder to show.
        unpaidLastOrderInfo = info;
        showHeadReminderView();
    }

    private void onE911Click(View v) {
        // Loading is dismissed later, by the E911 jump subject or by the E911 LiveData observer.
        showLoading();
        deviceListViewModel.requestE911(true);
    }

    private void onAiTipTick(Long aLong) throws Exception {
        showAIServiceTip();
    }

    private void onLargerScreenClick(View v) {
        Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
        intent.putExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), true);
        startActivity(intent);
        StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap<>());
    }

    private void onBindClick(View v) {
        // The version cache and the connection guide are reset before a new pairing starts. Both
        // regions open the same screen, and China also reports an exposure event.
        DeviceVersions.initialized = false;
        ConnectionGuide.getInstance().reset();
        if (AppConfig.isChinaCountry()) {
            goToBindActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("entrance", "首页导航栏");
            StatisticHelper.reportEvent(getContext(), "chooseBindingMethodPageExposure", map);
        } else {
            goToBindActivity();
        }
    }

    private void onAlertEvent(MonitoringEvent alarmEvent) throws Exception {
        // Each MonitoringEvent re-lays out the monitoring header and redraws the cards.
        setupHeaderState();
        notifyDataSetChanged();
    }

    private void onInviteUpdate(MonitoringInviteUpdateEvent inviteEvent) throws Exception {
        getMonitorArmState();
    }

    private void onEmptyModel(EmptyModel event) throws Exception {
        showHeadReminderView();
    }

    private void onAbilityUpdated(AbilityUpdatedEvent event) throws Exception {
        resetDeviceList();
    }

    private void onVipEvent(VipStateEvent event) throws Exception {
        // Skipped while paused or hidden; onHiddenChanged calls handleVipService again when the
        // tab is shown.
        if (isResumed() && !isHidden()) {
            handleVipService();
        }
    }

    private void onAiEvent(AiServiceEvent event) throws Exception {
        // The AI entry follows the China AI switch, but only while the fragment is visible.
        if (isResumed() && !isHidden()) {
            ivAi.setVisibility(AppConfig2.isAiForCnEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hands the built list to the adapter, redraws, and schedules refreshRunable 200 ms later.
     * Removing the pending run first means rapid rebuilds produce only one nudge.
     */
    private void applyDeviceRecyclerItems() {

        try {

            if(adapter != null) {

                adapter.setDeviceRecyclerItemList(deviceRecyclerItemList);
                notifyDataSetChanged();

                getHandler().removeCallbacks(refreshRunable);
                getHandler().postDelayed(refreshRunable, 200);

            }
            // Runs even without an adapter, so the camera header is hidden whenever the rebuild
            // found no device header.
            onDeviceRecyclerItemListReset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the click, then opens the AI service page with no device and empty parameters.
     */
    private static void onAiSellIconClick(View v) {
        CloudManager.getInstance().trackEvent("ai_righ_sell_icon_click");
        CloudManager.getInstance().goToAiService(null, "", "");
    }

    private void onRewardClick(View v) {
        StatisticHelper.reportEvent(getContext(), "RewardshpClick", new HashMap<>());
        CloudManager.getInstance().openYiCenterWelfare();
    }

    /**
     * Called once from onViewCreated, after alarmObserver is created. LiveData observers use the
     * view lifecycle owner, so they stop with the view. The two RxBus subscriptions kept in fields
     * are disposed in onDestroyView, and the rest use AutoDispose.
     */
    @SuppressLint("AutoDispose")
    private void registerObserver() {
        try {
            // alarmObserver is null only if this runs before onViewCreated creates it. Errors
            // while observing alarms are swallowed.
            if (alarmObserver != null) {
                MonitoringManager.getInstance().getAlarmLiveData().observe(getViewLifecycleOwner(), alarmObserver);
            }
        } catch (Exception e) {
            // observing alarms is optional here
        }
        MonitoringManager.getInstance().getProDeviceModels().observe(getViewLifecycleOwner(), new Observer<List<ProDeviceModel>>() {
            @Override
            public void onChanged(List<ProDeviceModel> proDeviceModels) {
            }
        });
        MonitoringManager.getInstance().getArmedCountsLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> integerIntegerPair) {
                if (MonitoringManager.getInstance().getArmedCountsLiveData() != null) {
                    // The pair is (alarm type, retry count), as setRetryWithAlarmType takes it;
                    // the alarm type also drives the slider.
                    setRetryWithAlarmType(integerIntegerPair.getFirst(), integerIntegerPair.getSecond());
                    updateAlarmSliderState(integerIntegerPair.getFirst());
                }
            }
        });
        MonitoringManager.getInstance().getE911LiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissLoading();
                // Any non-null value, true or false, hides the E911 icon; loading is dismissed in
                // every case.
                if (aBoolean != null) {
                    DeviceListFragment.getE911View(DeviceListFragment.this).setVisibility(View.GONE);
                }
            }
        });
        MonitoringManager.getInstance().getArmStateLiveData().observe(getViewLifecycleOwner(), new Observer<MonitorArmState>() {
            @Override
            public void onChanged(MonitorArmState monitorArmState) {
                // The slider follows the user arm state when one is present, and the header and
                // cards are refreshed either way.
                if (monitorArmState != null && monitorArmState.getUserArmState() != null) {
                    updateAlarmSliderState(monitorArmState.getUserArmState());
                }
                setupHeaderState();
                notifyDataSetChanged();
            }
        });
        subscribe = RxBus.getInstance().toObservable(MonitoringEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onAlertEvent(event));
        rxMonitoringInviteEvent = RxBus.getInstance().toObservable(MonitoringInviteUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onInviteUpdate(event));
        DeviceListViewModel.getMonitoringConfigFetched().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                MonitorConfigResponse config = FenraTiaSetup.monitorConfig;
                // With monitoring enabled and its setup completed, the arm state is fetched and
                // the header updates from the arm state observer. Otherwise the header is laid out
                // right away.
                if (config != null && config.getData() != null && config.getData().getEnable()
                        && config.getData().isSetupCompleted()) {
                    MonitoringManager.getInstance().fetchMonitorArmState();
                } else {
                    setupHeaderState();
                }
            }
        });
        DeviceListViewModel.getUserTagSubject().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // A tag that arrives after canGetUserTag turned false is ignored, so userTagType
                // keeps its value.
                if (DeviceListFragment.isCanGetUserTag(DeviceListFragment.this)) {
                    DeviceListFragment.setUserTagType(DeviceListFragment.this, type);
                    showHeadReminderView();
                }
            }
        });
        DeviceListViewModel.getNewReminderSubject().observe(getViewLifecycleOwner(), new Observer<NewReminderBannerInfo>() {
            @Override
            public void onChanged(NewReminderBannerInfo info) {
                // A null info, as set when the reminder hides itself, lets the lower-priority
                // reminders show.
                DeviceListFragment.setNewReminderBannerInfo(DeviceListFragment.this, info);
                showHeadReminderView();
            }
        });
        RxBus.getInstance().toObservable(EmptyModel.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onEmptyModel(event));
        RxBus.getInstance().toObservable(AbilityUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onAbilityUpdated(event));
        RxBus.getInstance().toObservable(VipStateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onVipEvent(event));
        RxBus.getInstance().toObservable(AiServiceEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onAiEvent(event));
    }

    private void resetDeviceList() {
        // Also reloads cameraHeaderHeight. The lists filled here are cleared and filled again
        // inside resetDeviceRecyclerItemList.
        cameraHeaderHeight = getResources().getDimensionPixelSize(R.dimen.R4);
        deviceList.clear();
        deviceList.addAll(DevicesManager.getInstance().getNonWatchedDevices());
        feederDeviceList.clear();
        feederDeviceList.addAll(DevicesManager.getInstance().getFeederDevices());
        spotDeviceList.clear();
        spotDeviceList.addAll(DevicesManager.getInstance().getWatchedApDevices());
        resetDeviceRecyclerItemList();
        updateRobotDogView();
    }

    /**
     * 重新生成设备列表的条目
     */
    private synchronized void resetDeviceRecyclerItemList()
    {
        // Section order in the built list: top banner, notice, device header or empty placeholder,
        // shared devices, invitees, devices, phone camera card, feeders, spot devices, rings,
        // companion cats, bottom banner, and then the cards that depend on region.
        deviceList.clear();
        deviceList.addAll(DevicesManager.getInstance().getNonWatchedDevices());

        feederDeviceList.clear();
        feederDeviceList.addAll(DevicesManager.getInstance().getFeedDevices());

        spotDeviceList.clear();
        spotDeviceList.addAll(DevicesManager.getInstance().getWatchedApDevices());

        deviceRecyclerItemList.clear();
        List<CompanionCatInfo> catInfoList = DevicesManager.getInstance().getCompanionCats();
        // Cats count as empty when the manager feature is off, even if cats exist, and then
        // neither the cat section nor the placeholder check for cats applies.
        boolean isCatsEmpty = !PlatformUtils.isManagerEnabled() || catInfoList.isEmpty();

        //区域存在推广位内容时，则添加推广位
        if (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(1, bannerDetailInfo));
        }

        //区域存在公告时，则添加公告
        if (showNotice && mNearlysevendayBean != null && !TextUtils.isEmpty(mNearlysevendayBean.getIndexTips())) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(10, mNearlysevendayBean));
        }
        // Only the isKanmiApp build can lose the device header, and only with no shared devices,
        // no invitees and no devices. In any other build the header row is added.
        if(FakeManager.INSTANCE.isKanmiApp()){
        if (shareDeviceList == null || shareDeviceList.isEmpty()) {
            if (inviteeList == null || inviteeList.isEmpty()) {
                if (deviceList == null || deviceList.isEmpty()) {
                    hasDeviceHeader = false;
                } else {
                    hasDeviceHeader = true;
                }
            } else {
                hasDeviceHeader = true;
            }
        } else {
            hasDeviceHeader = true;
        }
        }else {hasDeviceHeader = true;}
        if (!hasDeviceHeader) {
            //没有设备时显示空设备占位符
            if (isCatsEmpty) {
                // With isSimulated, the rows added so far (top banner, notice) are cleared, so the
                // placeholder stands alone at the top.
                if (PlatformUtils.isSimulated()) {
                    deviceRecyclerItemList.clear();
                }
                deviceRecyclerItemList.add(new DeviceRecyclerItem(0, null));
            }
        } else {
            //设备分组标题
            DeviceRecyclerItem map = new DeviceRecyclerItem(7, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid);
            deviceRecyclerItemList.add(map);
        }

        // A folded camera section keeps its header but leaves out shared devices, invitees and
        // devices, including the empty placeholder.
        if (hasDeviceHeader && !cameraSpotFold) {
            //区域存在托管设备列表，则添加托管设备
            if (shareDeviceList != null && !shareDeviceList.isEmpty()) {
                for (InvitationInfoInvitee inviteeInfo : shareDeviceList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 9 : 4, inviteeInfo));
                }
            }
            //分享设备
            if (inviteeList != null &&!inviteeList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(13,inviteeList));
            }
            //区域存在云台类设备列表，则添加云台类设备
            if (deviceList != null && !deviceList.isEmpty()) {
                for (DeviceInfo deviceInfo : deviceList) {
                    // Devices that support feeding are not shown among the cameras.
                    if (deviceInfo.isSupportFeed()) {
                        continue;
                    }
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 8 : 2, deviceInfo));
                }
            } else {
                //没有设备时显示空设备占位符
                if (isCatsEmpty) {
                    if (PlatformUtils.isSimulated()) {
                        deviceRecyclerItemList.clear();
                    }
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(0, null));
                }
            }
        }

        // home phone camera
        boolean phoneCameraCloseAdd = SecurePreferences.getDefault().getBoolean("KEY_CLOSE_HOME_PHONE_CAMERA_ADD" + AccountManager.getInstance().getUser().geAccount());
        if (AppConfig2.isPhoneCameraEnabled() && !phoneCameraCloseAdd) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(27, null));
        }

        //区域存在投食机设备列表，则添加投食机设备
        if (feederDeviceList != null && !feederDeviceList.isEmpty()){
            // The feeder header stays while the section is folded, so the user can open it again;
            // the same holds for the spot and ring headers below.
            deviceRecyclerItemList.add(new DeviceRecyclerItem(20, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
            if (!feederSpotFold){
                for (DeviceInfo deviceInfo : feederDeviceList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 16 : 15, deviceInfo));
                }
            }
        }

        //区域存在局域网设备列表，则添加局域网设备
        if (spotDeviceList != null && !spotDeviceList.isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(5, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
            if (!spotFold) {
                for (DeviceInfo deviceInfo : spotDeviceList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(6, deviceInfo));
                }
            }
        }

        // 门铃列表
        if (PlatformUtils.supportsFeatureSet()) {
            ringList.clear();
            ringList.addAll(RingInfoUtil.getRingList());
            // Rings are read fresh from RingInfoUtil on each rebuild, and an empty result adds no
            // ring header.
            if (!ringList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(18, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
                if (!ringSpotFold) {
                    for (RingInfo ringInfo : ringList) {
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(19, ringInfo));
                    }
                }
            }
        }

        //区域存在伴宠设备列表，则添加伴宠设备
        if (!isCatsEmpty) {
            // The add-guide row appears only while the cat section is open and the guide banner
            // should show; the header gets the inverse flag.
            boolean showAdd = GuideVideoHelper.shouldShowGuideBanner() && !catSpotFold;
            deviceRecyclerItemList.add(new DeviceRecyclerItem(29, !showAdd,ringSpotFold,cameraSpotFold,feederSpotFold,spotFold,catSpotFold, isShowGrid));
            if (!catSpotFold) {
                for (CompanionCatInfo catInfo : catInfoList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(30, catInfo));
                }
                if (showAdd) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(31, null));
                }
            }
        }

        //区域存在推广位内容时，则添加推广位
        if (bannerDetailInfo != null && bannerDetailInfo.getBottomBanner() != null && !bannerDetailInfo.getBottomBanner().isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(3, bannerDetailInfo));
        }

        // Outside China: the bottom cards when present, otherwise a cloud card for non-premium
        // users, which the isKanmiApp build skips when there are no visible devices. Both paths
        // then add either the trial card or, with no visible devices, the hardware product card.
        if (!CountryManager.isChinaCountry()) {
            //有底部卡片时添加底部卡片，否则添加云服务
            if (nebulaBottomCardList != null && !nebulaBottomCardList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(12, nebulaBottomCardList));

                //可体验云会员时，则显示vip体验的卡片
                if(CloudManager.getDefaultInstance().isEligibleForTrial() && SecurePreferences.getDefault().getBoolean("PREF_KEY_VIP_DEVICE")){
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(22, null));
                }else{
                    //如果没有设备，则显示硬件产品卡片
                    if(!productConfigs.isEmpty() && AppConfig2.isHardwareProductEnabled() && DevicesManager.getInstance().getVisibleDevices().isEmpty()){
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(21, productConfigs));
                    }
                }
            } else {
                if (!CloudManager.getDefaultInstance().isPremium()) {
                    FakeManager fakeManager = FakeManager.INSTANCE;
                    if (fakeManager.isKanmiApp() && DevicesManager.getInstance().getVisibleDevices().isEmpty()) {
                        LogKt.debugNonNull("ignore cloud discover");
                    } else {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(11, ""));
                }
            }
                //可体验云会员时，则显示vip体验的卡片
                if(CloudManager.getDefaultInstance().isEligibleForTrial() && SecurePreferences.getDefault().getBoolean("PREF_KEY_VIP_DEVICE")){
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(22, null));
                }else{
                    //如果没有设备，则显示硬件产品卡片
                    if(!productConfigs.isEmpty() && AppConfig2.isHardwareProductEnabled() && DevicesManager.getInstance().getVisibleDevices().isEmpty()){
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(21, productConfigs));
                    }
                }
            }
        }

        // The rows are handed to the adapter only after the whole list is built. The
        // method is synchronized so two rebuilds cannot interleave their clears and adds on the
        // shared lists.
        applyDeviceRecyclerItems();
        updateRobotDogView();
    }

    public static void setSwitchUI(DeviceListFragment deviceListFragment, boolean isSwitchUI) {
        deviceListFragment.isSwitchUI = isSwitchUI;
    }

    /**
     * Sends "1" to arm and "0" to disarm. On a success code it reads the state again through
     * getAppPushSwitch to set the buttons. A reply that is not JSON, or a code other than 20000,
     * shows a failure toast and leaves the buttons as they were.
     */
    private void setAppPushSwitch(final boolean onOff) {
        showLoading();
        String on = "0";
        if (onOff) {
            on = "1";
        }
        httpClient.setAppPushSwitch(userid, uid, on, new JsonResponseHandler() {
            @Override
            public void handleResponse(int responseCode, String response) {
                dismissLoading();
                ((ActivityHelper) getHelper()).showToast(R.string.operation_failed);
                AntsLog.d("DeviceListFragment", "set_app_push_switch_fail");
            }

            @Override
            public void handleJsonResponse(int responseCode, JSONObject response) {
                dismissLoading();
                try {
                    AntsLog.d("DeviceListFragment", "set_app_push_switch_success:" + response);
                    int codeInt = response.optInt("code");
                    if (codeInt != 20000) {
                        ((ActivityHelper) getHelper()).showToast(R.string.operation_failed);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                invokeGetAppPushSwitch(DeviceListFragment.this);
            }
        });
    }

    private void setupProSecurityFailedCameras() {
        // Counts owned devices flagged with setupFenraTiaCamera that report not armed. Example:
        // two such cameras with user arm state 1 show the retry row and the plural text with 2;
        // any other arm state hides the row.
        List<DeviceInfo> failed = DevicesManager.getInstance().getOwnedDevices().stream()
                .filter(new Predicate<DeviceInfo>() {
                    @Override
                    public boolean test(DeviceInfo deviceInfo) {
                        return deviceInfo.setupFenraTiaCamera;
                    }
                }).collect(Collectors.toList());
        int count = 0;
        for (DeviceInfo deviceInfo : failed) {
            if (!deviceInfo.fenraTiaArmed()) {
                count++;
            }
        }
        MonitoringManager monitoringManager = MonitoringManager.getInstance();
        MonitorArmState monitorArmState = monitoringManager != null ? monitoringManager.getArmStateLiveData().getValue() : null;
        if (monitorArmState != null && monitorArmState.getUserArmState() == 1) {
            llArmDisarmRetry.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            llArmDisarmRetry.setVisibility(View.GONE);
        }
        // The text is set even while the row is hidden, so it is ready when the row appears.
        armDisarmRetryStatus.setText(count > 1 ? StringFormatUtils.format(getString(R.string.pro_monitoring_cameras_not_armed), count) : StringFormatUtils.format(getString(R.string.pro_monitoring_camera_not_armed), count));
    }

    /**
     * Shows the AI service icon at most three times per account and at most once a day; today's
     * date and the new count are saved before the icon shows. Example: stored count 2 with an
     * older date raises the count to 3 and shows the icon, and the next call stops at the count
     * check.
     */
    private void showAIServiceTip() {
        try {
            // Housekeeper builds, premium accounts, the China server or a simulated build, no
            // visible devices, and review mode all keep the icon away.
            if (AppConfig2.isAiHousekeeperEnabled()) {
                tvAIService.setVisibility(View.GONE);
                LogKt.debugTagged("DeviceListFragment", "ignore housekeeper");
                return;
            }
            if (CloudManager.getDefaultInstance().isPremium()) {
                tvAIService.setVisibility(View.GONE);
                LogKt.debugTagged("DeviceListFragment", "super pro");
                return;
            }
            if (CountryManager.isChinaServer() || PlatformUtils.isSimulated()) {
                LogKt.debugTagged("DeviceListFragment", "ignore china");
                return;
            }
            if (DevicesManager.getInstance().getVisibleDevices().isEmpty()) {
                LogKt.debugNonNull("device list is empty, ignore ai service");
                return;
            }
            if (UnderViewManager.INSTANCE.isUnderReview()) {
                LogKt.debugNonNull("app is under review, ignore ai service");
                return;
            }
            //show 3 times at most

            int count = SecurePreferences.getDefault().getIntWithDefault(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT", 0);
            if (count >= 3) {
                LogKt.debugNonNull("count is $count, ignore ai service");
                return;
            }

            String time = AppDateUtil.todayDateString();
            if (time.equals(SecurePreferences.getDefault().getStringWithDefault(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT_TIME", ""))) {
                LogKt.debugNonNull("today is $today, ignore ai service, count = $count");
                return;
            }

            SecurePreferences.getDefault().putString(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT_TIME", time);
            SecurePreferences.getDefault().putInt(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT", ++count);

            tvAIService.setVisibility(View.VISIBLE);
            tvAIService.setOnClickListener(v -> onAiSellIconClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCheckinWindow() {
        try {
            // Never shows on the China server or while canShowDialog is false.
            if (!canShowDialog() || CountryManager.isChinaServer()) {
                return;
            }

            // The key is PREF_KEY_CHECK_IN followed by the account with its area, so each account
            // has its own daily record.
            String preCheckinTime = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_CHECK_IN" + CloudManager.getDefaultInstance().getRegionConfig().getUserService().getUserAccountWithArea(), "");
            String nowCheckinTime = AppDateUtil.todayDateString();
            if (preCheckinTime.equals(nowCheckinTime)) {
                LogKt.debugTagged("DeviceListFragment", "already showed checkin window");
                return;
            }

            checkinFragment = new CheckinFragment();
            checkinFragment.show(getChildFragmentManager(), "CheckinFragment");

            // The date is saved only after show succeeds; an exception before this leaves the
            // window free to try again.
            SecurePreferences.getDefault().putString("PREF_KEY_CHECK_IN" + CloudManager.getDefaultInstance().getRegionConfig().getUserService().getUserAccountWithArea(), AppDateUtil.todayDateString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompanionCatToast(CompanionCatToastInfo toastInfo) {
        if (toastInfo == null) {
            return;
        }
        // Skipped while the fragment is not shown. The pending toast stays in the view model, so a
        // later emission can still show it.
        if (!isResumed() || !isVisible() || isHidden()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (deviceListViewModel.getPendingCompanionCatToast() == null) {
            return;
        }

        // The toast's keyword is put into the message as the cat's name.
        String catName = toastInfo.keyword;
        String msg = getString(R.string.companion_cat_toast_message, catName);
        try {
            SimpleDialogFragment dialog = SimpleDialogFragment.newInstance()
                    .setTitle(getString(R.string.companion_cat_toast_title))
                    .setMessage(msg)
                    .setContentGravity(Gravity.CENTER)
                    .setRightButtonText(getString(R.string.dialog_confirm))
                    .setRightButtonTextColor(R.color.dialog_button_text)
                    .singleButton()
                    .cancelable(false)
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                        }
                    });
            dialog.show(getActivity().getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Consumed after showing, even when show failed, so each pending toast is shown at most
        // once.
        deviceListViewModel.consumeCompanionCatToast();
    }


    /**
     * ap类设备弹窗提示升级
     */
    private void showDownloadDialog(DeviceUpdateInfo deviceUpdateInfo, final String deviceName, final String did) {
        // 记录本次提示的时间
        SecurePreferences.getDefault().putLong("LAST_SHOW_AP_DOWNLOAD_TIME", System.currentTimeMillis());
        // The time is saved before the dialog appears, so the once-a-day limit in onItemClick
        // counts a dialog that was only dismissed.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ap_firmware_update, null);
        TextView newVersion = dialogView.findViewById(R.id.tv_new_version);
        newVersion.setText(StringFormatUtils.format(getString(R.string.ap_firmware_new_version), deviceUpdateInfo.mNewVersion));
        TextView detailTv = dialogView.findViewById(R.id.tv_update_detail);
        detailTv.setText(StringFormatUtils.format(getString(R.string.ap_firmware_update_detail), "："+deviceName));
        final View btnNegative =dialogView.findViewById(R.id.btn_negative);
        final View btnPositive =dialogView.findViewById(R.id.btn_positive);
        ((ActivityHelper)getHelper()).showContentDialogWithCustomButtons(dialogView, btnPositive,btnNegative, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                // Left button: starts the firmware download screen with the download path, new
                // version, MD5, did and device name.
                simpleDialogFragment.dismiss();
                final Intent intent = new Intent(getActivity(), ApDownloadFirmwareActivity.class);
                intent.putExtra("INTENT_DOWNLOAD_PATH", deviceUpdateInfo.mDownloadPath);
                intent.putExtra("INTENT_NEW_VERSION", deviceUpdateInfo.mNewVersion);
                intent.putExtra("INTENT_MD5_CODE", deviceUpdateInfo.mMd5Code);
                intent.putExtra("did", did);
                intent.putExtra("name", deviceName);
                startActivity(intent);
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                // Right button skips the update and goes on with the AP connection: location
                // checks on Android 8.1 and later, otherwise straight to next.
                simpleDialogFragment.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    invokeCheckLocation(DeviceListFragment.this);
                }
                else {
                    invokeNext(DeviceListFragment.this);
                }
            }
        });
    }

    /**
     * Shows one header reminder, in this order of priority: new pay reminder, daily summary, email
     * reminder, then the web payment tag. The first one that shows returns before later ones are
     * considered. lastReminderType records which one is up, so the tag's exposure event fires only
     * when the tag newly appears.
     */
    private void showHeadReminderView() {
        try {
            mNewPayReminderView.showReminder(getContext(), mNewReminderBannerInfo);
            if (mNewPayReminderView.getVisibility() == View.VISIBLE) {
                // While the new pay reminder shows, the cloud pay reminder and the other views are
                // hidden; the new pay view itself is left as it is.
                hideAllHeadReminderView(false, true);
                lastReminderType = 0;
                return;
            }
            String todayDate = AppDateUtil.todayDateString();
            // The daily summary shows for temporary cloud accounts until it is tapped on the same
            // day; the tap stores today's date under KEY_DAILY_SUMMARY.
            if (CloudManager.getDefaultInstance().isTemporaryCloud()) {
                String currentDay = SecurePreferences.getDefault().getString(CloudManager.getDefaultInstance().getAccountProvider().getUserService().getUserAccountWithArea() + "KEY_DAILY_SUMMARY");
                if (!todayDate.equals(currentDay)) {
                    StatisticHelper.reportEvent(getContext(), "dailysummary_homepage_display", null);
                    dailySummaryView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    dailySummaryView.setVisibility(View.GONE);
                }
            } else {
                dailySummaryView.setVisibility(View.GONE);
            }
            if (showEmailReminder) {
                hideAllHeadReminderView(true, true);
                emailReminder.setVisibility(View.VISIBLE);
                lastReminderType = 2;
                return;
            } else {
                emailReminder.setVisibility(View.GONE);
            }
            updateReminderView();
            // userTagType 0 means no tag. lastReminderType goes back to -1, so a later tag reports
            // its exposure again.
            if (userTagType == 0) {
                rlWebPayUserTag.setVisibility(View.GONE);
                lastReminderType = -1;
                return;
            }
            if (lastReminderType != 3) {
                if (userTagType == 1) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_0_uv", new HashMap<>());
                } else if (userTagType == 2) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_1_uv", new HashMap<>());
                }
            }
            hideAllHeadReminderView(true, true);
            // Simulated builds pick the tag but keep its banner hidden.
            rlWebPayUserTag.setVisibility((PlatformUtils.isSimulated() ? View.GONE : View.VISIBLE));
            lastReminderType = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The left button requests location permissions with code 110; a full grant goes on through
     * permissionRequestListener to next. goToSettings is set as well, so onResume checks again
     * after the system dialog.
     */
    private void showPermissionWarnDialog() {
        ((ActivityHelper) getHelper()).showConfirmDialog(R.string.permission_warn_message, R.string.permission_warn_button_first, R.string.permission_warn_button_second, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment f) {
                f.dismiss();
                PermissionUtil.with(getActivity()).request(null, 110, getPermissionRequestListener(DeviceListFragment.this), getLocationPermissions(DeviceListFragment.this));
                setGoToSettings(DeviceListFragment.this, true);
            }

            @Override
            public void onRightClick(SimpleDialogFragment f) {
                f.dismiss();
            }
        });
    }

    private void showTaskForCloud() {
        try {
            // The icon shows only on a non-simulated China server, outside review, and when there
            // is no valid service; every other case hides it.
            if (!CountryManager.isChinaServer() || PlatformUtils.isSimulated()) {
                LogKt.debugTagged("DeviceListFragment", "ignore china");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            if (UnderViewManager.INSTANCE.isUnderReview()) {
                LogKt.debugNonNull("app is under review, ignore task for cloud");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            if (CloudManager.getDefaultInstance().isInService2()) {
                LogKt.debugNonNull("has valid service, ignore task for cloud");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            ivTaskForCloud.setVisibility(View.VISIBLE);
            ivTaskForCloud.setOnClickListener(this::onRewardClick);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows at most one popup per call. It needs canShowDialog and the China server, and shows
     * nothing during review of the current version. A forced slot, from the intent extra or
     * forceSlotFlag, is tried first. Otherwise the window list is walked in order and the first
     * item that shows ends the loop.
     */
    private void showWindow(AdBannerInfo adBannerInfo) {
        try {
            if (!canShowDialog() || !CountryManager.isChinaServer()) {
                return;
            }

            boolean isCurrentVersion = SecurePreferences.getDefault().getBoolean("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);

            if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                AntsLog.d("DeviceListFragment", "app under review");
                return;
            }

            // The extra is read and removed at once, so a later call with the same intent does not
            // force the slot again.
            boolean flag = getActivity().getIntent().getBooleanExtra("FORCE_SHOW_SLOT", false);
            getActivity().getIntent().removeExtra("FORCE_SHOW_SLOT");
            LogKt.errorTagged("DeviceListFragment", "force show flag = " + flag);
            if (flag || forceSlotFlag) {
                // With no devices, a forced slot returns without clearing forceSlotFlag, so it is
                // tried again on the next call.
                if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                    return;
                }
                forceSlotFlag = false;
                if (adBannerInfo.getSlot() != null && !adBannerInfo.getSlot().isEmpty()) {
                    BannerDetailInfo.BannerDetailBean bannerDetailBean = adBannerInfo.getSlot().get(0);
                    if (AdUtil.canShowScreen(bannerDetailBean)) {
                        AdUtil.showScreen(bannerDetailBean, (MainActivity) getActivity(), this);
                        return;
                    }
                }
            }

            for (AllWindowItem<Object> itemInfo : adBannerInfo.getWindowList()) {
                // A repurchase window already on screen stops the walk before any other popup.
                if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isShowingRepurchaseWindow()) {
                    break;
                }
                // Type 5 posts a RepurchaseHideEvent with its window and stops; a null window
                // falls through to the next checks.
                if (itemInfo.getType() == 5) {
                    RepurchaseWindow window = (RepurchaseWindow) itemInfo.getData();
                    if (window != null) {
                        RxBus.getInstance().post(new RepurchaseHideEvent(window));
                        break;
                    }
                }
                // Type 1 is the app upgrade dialog. It stops the walk only when the dialog was
                // shown, so an optional upgrade already declined today falls through to the next
                // item.
                if (itemInfo.getType() == 1) {
                    AppUpgradeInfoBean appUpgradeInfo = (AppUpgradeInfoBean) itemInfo.getData();

                    boolean isShow = showUpgradeDialog(appUpgradeInfo.getMessage(), appUpgradeInfo.getUploadUrl(), appUpgradeInfo.getUpdateType());
                    if (isShow) {
                        LogKt.debugTagged("DeviceListFragment", "show app upgrade");
                        break;
                    }
                }

                if (itemInfo.getType() == 2) {
                    // Type 2 always shows its dialog and stops. The dialog is kept in a field so
                    // that canShowDialog can see it is showing.
                    kanHuAlertDialogFragment = new KanHuAlertDialogFragment();
                    kanHuAlertDialogFragment.setKanhuWindow((KanhuWindow) itemInfo.getData());
                    kanHuAlertDialogFragment.show(getActivity());
                    break;
                }

                if (itemInfo.getType() == 3) {
                    WindowDataBean windowDataBean = (WindowDataBean) itemInfo.getData();
                    long userCreatedTime = AccountManager.getInstance().getUser().getUserCreatedTime();
                    if (userCreatedTime > 0) {
                        long currentTime = System.currentTimeMillis();
                        long msNumber = 24L * 60L * 60L * 1000L;
                        long anniversaryDay = (currentTime - userCreatedTime) / msNumber;
                        // Example: an account created 2.5 days ago gives anniversaryDay 2, so a
                        // non-empty text shows the dialog. At 7 days or more, or with empty text,
                        // the walk goes on.
                        if (anniversaryDay < 7 && !TextUtils.isEmpty(windowDataBean.getText())) {
                            newUserAnniversaryDialog = new AnniversaryDialog(windowDataBean.getText(), windowDataBean.getType());
                            newUserAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                            break;
                        }
                    }
                }


                if (itemInfo.getType() == 4) {
                    BannerDetailInfo.BannerDetailBean bannerDetailBean = (BannerDetailInfo.BannerDetailBean) itemInfo.getData();
                    // The click report is sent before the interval check, so it goes out even when
                    // the dialog is skipped.
                    BannerManager.getInstance().reportBannerClick(bannerDetailBean.getId(), 4)
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                }
                            });


                    long d = System.currentTimeMillis() - omsShowTime;
                    // 1000 × 60 × 4 ms is four minutes. A skipped type-4 item still ends the walk.
                    if (d < 1000 * 60 * 4) {
                        LogKt.errorTagged("DeviceListFragment", "interval too short");
                        break;
                    }

                    bannerAnniversaryDialog = new AnniversaryDialog(getScopeProvider(), getActivity(), bannerDetailBean);
                    bannerAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                    omsShowTime = System.currentTimeMillis();

                    String imgUrl = bannerDetailBean.getImg();
                    String destUrl = bannerDetailBean.getUrl();
                    String bi = "";
                    String bu = "";
                    if (!TextUtils.isEmpty(imgUrl)) {
                        bi = Base64.encodeToString(imgUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    }
                    if (!TextUtils.isEmpty(destUrl)) {
                        bu = Base64.encodeToString(destUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    }
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", String.valueOf(bannerDetailBean.getId()));
                    hashMap.put("ImgUrl", bi);
                    hashMap.put("DestUrl", bu);
                    JSONObject data = new JSONObject(hashMap);
                    HashMap<String, String> event = new HashMap<>();
                    event.put("result", data.toString());
                    StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), event);
                    break;
                }

                if (itemInfo.getType() == 6) {
                    // Type 6 needs devices and either the SHOW_SLOT extra or slotFlag; otherwise
                    // the walk moves on to the next item.
                    if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                        continue;
                    }
                    boolean b = getActivity().getIntent().getBooleanExtra("SHOW_SLOT", false);
                    getActivity().getIntent().removeExtra("SHOW_SLOT");
                    if (!b && !slotFlag) {
                        continue;
                    }
                    if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                        return;
                    }
                    LogKt.debugTagged("DeviceListFragment", "AdUtil oms load slot");
                    slotFlag = false;

                    if (adBannerInfo.getSlot() != null && !adBannerInfo.getSlot().isEmpty()) {
                        // 只获取第一条数据
                        BannerDetailInfo.BannerDetailBean bannerDetailBean = adBannerInfo.getSlot().get(0);
                        // The slot screen opens only when AdUtil.isScreenExpired is true for the
                        // first slot, and the method returns in either case once a slot exists.
                        if (AdUtil.isScreenExpired(bannerDetailBean)) {
                            AdUtil.showScreen(bannerDetailBean, (MainActivity) getActivity(), this);
                        }
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Two seconds after the observers are registered, the test-mode dialog is shown by the same
     * rule as a slide: the slider is disarmed while monitoring mode is enabled.
     */
    private void refreshTesDialog(Long ignored) {
        if (armDisarmSliderView.getAlarmStatus() == AlarmSliderView.AlarmState.ALARM_DISARMED
                && MonitoringManager.getInstance().isModeEnabled()) {
            systemInTestDialog();
        }
    }

    private void systemInTestDialog() {
        // Confirm goes on with the slide as a normal toggle; cancel turns test mode off instead,
        // with loading shown.
        BaseStyleDialog styleDialog = new BaseStyleDialog();
        styleDialog.setConfirmListener(new BaseStyleDialog.StyleDialogListener() {
            @Override
            public void onViewReady() {
                styleDialog.setTitle(getString(R.string.system_in_test_title));
                styleDialog.setText(getString(R.string.system_in_test_text));
                styleDialog.setConfirmText(getString(R.string.system_in_test_confirm));
                styleDialog.setCancelText(getString(R.string.system_in_test_cancel));
            }

            @Override
            public void cancel() {
                showLoading();
                MonitoringManager.getInstance().setMonitorTestMode(false);
            }

            @Override
            public void confirm() {
                ArmDisarmHelper.toggleFragmentSwitch(DeviceListFragment.this, armDisarmSliderView, getDeviceList3(DeviceListFragment.this));
            }
        });
        styleDialog.show(getChildFragmentManager(), "systemInTestDialog");
    }

    public static void setListScrolled(DeviceListFragment fragment, boolean listScrolled) {
        fragment.listScrolled = listScrolled;
    }

    public static void setMDy(DeviceListFragment fragment, int mDy) {
        fragment.mDy = mDy;
    }


    private void updateDeviceHeader() {
        // The sticky camera header is visible only with a device header, after the list was
        // scrolled, and while the last visible position is below the number of banner and notice
        // rows. Example: banner and notice both shown give 2, so a last visible position of 1
        // shows the header and 2 hides it.
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int bannerHeader = (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) ? 1 : 0;
        int noticeHeader = (showNotice && mNearlysevendayBean != null && !TextUtils.isEmpty(mNearlysevendayBean.getIndexTips()) ? 1 : 0);
        int totalHeaderSize = (bannerHeader + noticeHeader);
        if (rlCameraHeader != null) {
            if (hasDeviceHeader && listScrolled && totalHeaderSize > lastVisibleItemPosition) {
                rlCameraHeader.setVisibility(View.VISIBLE);
            } else {
                rlCameraHeader.setVisibility(View.GONE);
            }
        }
        if (tvCameraCount != null) {
            // The count text comes from DevicesManager's online summary, and the fold icon follows
            // cameraSpotFold.
            tvCameraCount.setText(DevicesManager.getInstance().getOnlineSummary());
        }
        if (ivCameraExpand != null) {
            setIvCameraExpandIcon(cameraSpotFold ? R.drawable.ic_expand_folded : R.drawable.ic_expand_unfolded);
            ivCameraExpand.setText(getString(R.string.camera_expand_text));
        }
        // Hides the header again when the last rebuild found no device header, which overrides the
        // visibility set above.
        onDeviceRecyclerItemListReset();
    }

    private void updateSpotHeader() {
        if (ivSpotExpand != null) {
            // The drawable and text are set on each call, even when nothing changed.
            ivSpotExpand.setCompoundDrawablesWithIntrinsicBounds(spotFold ? R.drawable.ic_expand_folded : R.drawable.ic_expand_unfolded, 0, 0, 0);
            ivSpotExpand.setText(R.string.spot_expand_text);
        }
    }


    private void updateEmailReminder() {
        User user = AccountManager.getInstance().getUser();
        // Only regions with a dial code and accounts with login type 1 can see the email reminder;
        // everyone else has it hidden.
        if (!CountryManager.hasDialCode() || !user.getLoginType().equals(String.valueOf(1))) {
            emailReminder.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(user.getUserEmail())) {
                // With no email stored, user info is refreshed first. The reminder is shown only
                // when a 20000 reply still leaves the email empty; a failure is only logged.
                AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int tag, Boolean isExist) {
                        if (tag == 20000) {
                            if (TextUtils.isEmpty(user.getUserEmail())) {
                                setShowEmailReminder(DeviceListFragment.this, true);
                                invokeShowHeadReminderView(DeviceListFragment.this);
                            }
                        } else {
                            AntsLog.d("DeviceListFragment", "refresh user info error:" + tag);
                        }
                    }

                    @Override
                    public void onFailure(int errorcode, Bundle bundle) {
                        AntsLog.d("DeviceListFragment", "refresh user info error:" + errorcode);
                    }
                });
            } else {
                emailReminder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加头部云存储提示
     */
    private void updateReminder() {
        // The activation reminder becomes visible only when a free offer needs activating,
        // seven-day info exists and no notice row is shown. Without seven-day info its visibility
        // stays as it was, and every other case hides it.
        if (getActivateRemind() != null) {
            if (CloudManager.getDefaultInstance().getNearlySevenDayInfo() != null) {
                if (mNearlysevendayBean != null && showNotice) {
                    cloud_activate_remind.setVisibility(View.GONE);
                } else {
                    cloud_activate_remind.setVisibility(View.VISIBLE);
                }
            }
        } else if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
            cloud_activate_remind.setVisibility(View.GONE);
        } else if (CloudManager.getDefaultInstance().getServiceInfo() != null) {
            cloud_activate_remind.setVisibility(View.GONE);
        } else {
            cloud_activate_remind.setVisibility(View.GONE);
        }
    }

    private void updateArmedOrDisArmedUI(final boolean isArmed) {
        // Runs through getHandler(), so the HTTP callbacks can call it. With isYiSmart both
        // buttons are hidden; otherwise exactly one of armed and disarmed is shown, and the null
        // checks cover views not yet bound.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (YiSmartChecker.INSTANCE.isYiSmart()){
                    // 隐藏布防/撤防相关UI
                    getRlDisarmed(DeviceListFragment.this).setVisibility(View.GONE);
                    getRlArmed(DeviceListFragment.this).setVisibility(View.GONE);
                } else {
                    if (isArmed){
                        if(getRlDisarmed(DeviceListFragment.this)!=null){
                            getRlDisarmed(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                        if(getRlArmed(DeviceListFragment.this)!=null && armed!=null){
                            getRlArmed(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            armed.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(getRlDisarmed(DeviceListFragment.this)!=null && disarmed!=null){
                            getRlDisarmed(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            disarmed.setVisibility(View.VISIBLE);
                        }
                        if(getRlArmed(DeviceListFragment.this)!=null){
                            getRlArmed(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }


    private void updateAlarmSliderState(int alarmState) {
        // 1 is armed and any other value disarmed; in both cases the test-mode controls stay
        // visible and the cards redraw.
        if (alarmState == 1) {
            armDisarmSliderView.setAlarmStatus(getActivity(), AlarmSliderView.AlarmState.ALARM_ARMED);
            updateTestModeState(true);
        } else {
            armDisarmSliderView.setAlarmStatus(getActivity(), AlarmSliderView.AlarmState.ALARM_DISARMED);
            updateTestModeState(true);
        }
        notifyDataSetChanged();
    }

    private void updateTestModeState(boolean visible) {
        // Shows or hides both turn-off links and their divider lines together.
        if (visible) {
            armDisarmTurnOff.setVisibility(View.VISIBLE);
            armDisarmTurnOffLine.setVisibility(View.VISIBLE);
            armDisarmTurnOff2.setVisibility(View.VISIBLE);
            armDisarmTurnOffLine2.setVisibility(View.VISIBLE);
        } else {
            armDisarmTurnOff.setVisibility(View.GONE);
            armDisarmTurnOffLine.setVisibility(View.GONE);
            armDisarmTurnOff2.setVisibility(View.GONE);
            armDisarmTurnOffLine2.setVisibility(View.GONE);
        }
    }

    public static void setNearlysevendayBean(DeviceListFragment fragment, NearlysevendayBean mNearlysevendayBean) {
        fragment.mNearlysevendayBean = mNearlysevendayBean;
    }
    /**
     * The same 110 that permissionRequestListener checks and that showPermissionWarnDialog passes
     * as a literal.
     */
    private static final int PERMISSION_REQUEST_CODE = 110;

    public static void setNewReminderBannerInfo(DeviceListFragment fragment, NewReminderBannerInfo mNewReminderBannerInfo) {
        fragment.mNewReminderBannerInfo = mNewReminderBannerInfo;
    }

    public static void setNewUserAnniversaryDialog(DeviceListFragment fragment, AnniversaryDialog newUserAnniversaryDialog) {
        fragment.newUserAnniversaryDialog = newUserAnniversaryDialog;
    }

    public static void setShowEmailReminder(DeviceListFragment fragment, boolean showEmailReminder) {
        fragment.showEmailReminder = showEmailReminder;
    }

    public static void setSlotFlag(DeviceListFragment fragment, boolean slotFlag) {
        fragment.slotFlag = slotFlag;
    }

    public int getVersionCode(String packName) {
        // Returns 0 when the package is not installed, because the lookup exception is caught;
        // callers compare against a threshold, so a missing package fails the check.
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void checkUpdateApp() {
        // Example: versionName "2.5.0_1234" gives "2.5.0", and an updateAppCode of "2.6.0" opens
        // the forced dialog. A versionName without an underscore, or an empty updateAppCode, skips
        // the check.
        if (updateType == 3 && downLoadApkUninstall) {
            try {
                String apk_release =
                        getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                if (!TextUtils.isEmpty(apk_release) && apk_release.contains("_")) {
                    String version_apk =
                            apk_release.substring(0, apk_release.indexOf("_"));
                    if (!TextUtils.isEmpty(updateAppCode) && !version_apk.equals(updateAppCode)) {
                        forcedUpgradeDialog();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void forcedUpgradeDialog() {
        try {
            // Not cancelable. Left installs the downloaded apk when its path is known and marks
            // the install; right exits the app.
            SimpleDialogFragment.newInstance(new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    if (!TextUtils.isEmpty(DeviceListFragment.getApkPath(DeviceListFragment.this))) {
                        DeviceListFragment.setDownLoadApkUninstall(DeviceListFragment.this, true);
                        UpgradeDownloader.installApk(getContext(), DeviceListFragment.getApkPath(DeviceListFragment.this));
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    ActivityStack.getInstance().exitApp(getContext());
                }
            }).setMessage(getString(R.string.forced_upgrade_message)).setLeftButtonText(getString(R.string.forced_upgrade_install))
                    .setRightButtonText(getString(R.string.forced_upgrade_exit)).cancelable(false).show(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getItemDecorationRect(int position, Rect outRect) {
        // Alternates by column: an even index gets 2 dp left and 14 dp right, an odd index 14 dp
        // left and 2 dp right, so the two cards of a row are 28 dp apart and the outer edges get 2
        // dp.
        int d2 = DisplayUtil.dpToPx(2f);
        int d14 = DisplayUtil.dpToPx(14f);
        boolean findLeft = position % 2 == 0;
        outRect.left = findLeft ? d2 : d14;
        outRect.top = 0;
        outRect.right = findLeft ? d14 : d2;
        outRect.bottom = 0;
    }

    public void getDeviceList() {
        if (deviceListViewModel != null) {
            deviceListViewModel.getDeviceList();
        }
    }

    public DeviceListViewModel getDeviceListViewModel() {
        return deviceListViewModel;
    }

    private void validLocation() {
        // Called from onResume after a trip to settings. With GPS still off it stops quietly.
        // Without permission it requests it with code 110, and a full grant goes on to next; with
        // both in place next runs directly.
        LocationManager lm =
                (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        if (!locationFlag) {
            AntsLog.D("location service disabled");
            return;
        }

        if (getActivity() == null) {
            LogKt.errorTagged(TAG, "activity is null, return");
            return;
        }
        permissionFlag = PermissionUtil.with(getActivity()).hasPermissions(locationPermissions);
        if (!permissionFlag) {
            PermissionUtil.with(getActivity()).requestPermissions(null, PERMISSION_REQUEST_CODE, permissionRequestListener, locationPermissions);
            return;
        }

        next();
    }

    public synchronized void notifyDataSetChanged() {
        // Each redraw also resets and sends the ad statistics through AdStatsReporter. Adapter
        // errors are only logged.
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                AdStatsReporter reporter = AdStatsReporter.INSTANCE;
                reporter.reset();
                reporter.report();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for the header views registered with this listener; ids are compared one after
     * another, and unknown ids do nothing.
     */
    @Override
    @RequiresApi(api = 24)
    public void onClick(View v) {
        if (v.getId() == R.id.profileEntrance) {
            startActivity(new Intent(getContext(), ProfileActivity.class));
            StatisticHelper.reportEvent(getContext(), "old_my_tab_click", null);
        } else if (v.getId() == R.id.PE) {
            // 点击每日签到
            try {
                // A tap on check-in opens the window at once and saves today's date under the same
                // key that showCheckinWindow reads.
                checkinFragment = new CheckinFragment();
                checkinFragment.show(getChildFragmentManager(), "CheckinFragment");
                SecurePreferences.getDefault().putString("PREF_KEY_CHECK_IN"
                        + CloudManager.getDefaultInstance().getRegionConfig().getUserService().getUserAccountWithArea(), TimeUtil.todayDateString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.mK0) {
            startActivity(new Intent(getContext(), BindNewEmailActivity.class));
        } else if (v.getId() == R.id.JE) {
            // Closes the email reminder for this instance; the next reminder by priority takes its
            // place.
            showEmailReminder = false;
            showHeadReminderView();
        } else if (v.getId() == R.id.Si0) {
            onCameraHeaderClick();
        } else if (v.getId() == R.id.Qj0) {
            // Spot header tap: the spot fold flips, the rows are rebuilt and the expand icon is
            // updated.
            spotFold = !spotFold;
            resetDeviceRecyclerItemList();
            updateSpotHeader();
        } else if (v.getId() == R.id.zH) {
            //大屏再看
            Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
            intent.putExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), true);
            startActivity(intent);
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.Ii0) {
            // Ii0 is the armed button and Dj0 the disarmed button bound in onViewCreated. The
            // success toast shows right away, before the request returns.
            setAppPushSwitch(true);
            ToastUtil.showToast(getString(R.string.armed_success));
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_Armed_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.Dj0) {
            setAppPushSwitch(false);
            ToastUtil.showToast(getString(R.string.disarmed_success));
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_Disarmed_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.YC) {
            //去AI助手
            CloudManager cloudManager = CloudManager.getDefaultInstance();
            cloudManager.openAiAssistant();
            StatisticHelper.reportEvent(getContext(), "cnhome_ai_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.RC) {
            DeviceVersions.initialized = false;
            ConnectionGuide.getInstance().reset();
            if (CountryManager.isChinaCountry()) {
                goToBindActivity();
                HashMap<String, String> map = new HashMap<>();
                map.put("entrance", "首页导航栏");
                StatisticHelper.reportEvent(getContext(), "chooseBindingMethodPageExposure", map);
            } else {
                goToBindActivity();
            }
        } else if (v.getId() == R.id.L21) {
            // L21 is the view-activity entry, which opens the alarm triggered screen.
            mActivity.toActivity(AlarmTriggeredActivity.class);
        } else if (v.getId() == R.id.Gf) {
            //有云套餐激活通知
            cloud_activate_remind.setVisibility(View.GONE);
            FreeCloudInfo remindBean = getActivateRemind();
            if (remindBean != null) {
                DeviceInfo mDeviceInfo = DevicesManager.getInstance().findByUid(remindBean.getUid());
                if (mDeviceInfo != null) {
                    CloudManager.getDefaultInstance().goToNicknamePage(mDeviceInfo.UID, mDeviceInfo.nickName);
                }
            }
        } else if (v.getId() == R.id.TK) {
            //选择滚动设备布局方式
            isShowGrid = !isShowGrid;
            // Grid mode also jumps to the top and sets isSwitchUI. The choice is saved and read
            // again in the next onCreate.
            if (isShowGrid) {
                ivView_choose.setImageResource(R.drawable.ic_list_style_grid);
                ((ImageView) v).setImageResource(R.drawable.ic_list_style_grid);
                isSwitchUI = true;
                goToTop();
            } else {
                ivView_choose.setImageResource(R.drawable.ic_list_style_linear);
                ((ImageView) v).setImageResource(R.drawable.ic_list_style_linear);
            }
            resetDeviceList();
            SecurePreferences.getDefault().putBoolean("DEVICE_LIST_STYLE_GRID", isShowGrid);
        }
    }

    public void goToBindActivity() {
        // Privileged builds, and simulated builds other than isKanmiApp, open the mode chooser;
        // all others open the category list.
        if (PlatformUtils.isPrivileged() || (PlatformUtils.isSimulated() && !FakeManager.INSTANCE.isKanmiApp())) {
            mActivity.toActivity(ChoiceModeActivity.class);
        } else {
            mActivity.toActivity(AddDeviceCategoryActivity.class);
        }
        StatisticHelper.reportEvent(getContext(), "old_pairing_plus_icon_click", null);
    }

    public int calculateListHeadHeight() {
        // The measured height is 0 before the first layout pass.
        int measuredHeight = findView(R.id.networkRelative).getMeasuredHeight();
        AntsLog.d(TAG, "NetworkRelative height:" + measuredHeight + "\n mListHeadHeight:" + measuredHeight);
        return measuredHeight;
    }

    public boolean canShowDialog() {
        // True only when the new device guide is done, none of the four tracked dialogs is
        // showing, no live close ad is held back or showing, and the host is MainActivity on its
        // device tab with no repurchase window. SHOW_NEW_DEVICE_GUIDE defaults to true, so with no
        // stored value it returns false.
        return !SecurePreferences.getDefault().getBooleanWithDefault("SHOW_NEW_DEVICE_GUIDE", true)
                && (bannerAnniversaryDialog == null || bannerAnniversaryDialog.getDialog() == null
                || !bannerAnniversaryDialog.getDialog().isShowing())
                && (newUserAnniversaryDialog == null || newUserAnniversaryDialog.getDialog() == null
                || !newUserAnniversaryDialog.getDialog().isShowing())
                && (kanHuAlertDialogFragment == null || kanHuAlertDialogFragment.getDialog() == null
                || !kanHuAlertDialogFragment.getDialog().isShowing())
                && (checkinFragment == null || checkinFragment.getDialog() == null
                || !checkinFragment.getDialog().isShowing())
                && !AdUtil.isLiveCloseSuppressed && !AdUtil.isLiveCloseShowing
                && getActivity() != null && getActivity() instanceof MainActivity
                && ((MainActivity) getActivity()).isDeviceTab()
                && !((MainActivity) getActivity()).isShowingRepurchaseWindow();
    }

    public void downloadAac() {
        String url = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY", "");
        String localFilePath = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH", "");
        // Starts the download only when a URL is stored and no local file path is stored yet.
        if (!url.isEmpty() && localFilePath.isEmpty()) {
            DownloadAacManager.Companion.getInstance().startDownload(AntsApplication.getAntsApplication(), url);
        }
    }

    public void gotoLiveView(DeviceInfo deviceInfo, boolean autoPlay, boolean isSelectDeviceToApkPlayback) {
        // Web pair status 0 or 3 opens live view directly. Any other status asks the server first:
        // 2 opens the paired success screen, 1 the email authorization screen, and any other
        // status shows a notice and opens live view. The catch only covers errors thrown before
        // the request is sent.
        boolean cameraOpenLiveVideo = AppConfig2.isPlaySkipEnabled();
        try {
            if (deviceInfo.getWebPairStatus() == Integer.parseInt("0") || deviceInfo.getWebPairStatus() == Integer.parseInt("3")) {
                toLive(
                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                );
            } else {
                User user = AccountManager.getInstance().getUser();
                CloudApi3 cA = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
                cA.getPairStatus(user.getUserAccount(), deviceInfo.getUid(),
                        new JsonResponseHandler() {
                            @Override
                            public void handleResponse(int statusCode, String response) {
                                AntsLog.d("DeviceListFragment", "getPollingResult success:" + response);
                                dismissLoading();
                                ToastUtil.showShortToast(R.string.web_pair_notice);
                                toLive(
                                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                );
                            }

                            @Override
                            public void handleJsonResponse(int statusCode, JSONObject response) {
                                AntsLog.d("DeviceListFragment", "getPollingResult success:" + response);
                                // Codes other than 20000 open nothing and leave the loading state
                                // as it was.
                                if (response.optInt("code", -1) == 20000) {
                                    dismissLoading();
                                    JSONObject data = response.optJSONObject("data");
                                    String webPairStatus = data.optString("webPairStatus");
                                    if (webPairStatus.equalsIgnoreCase(Integer.toString(0))
                                            || webPairStatus.equalsIgnoreCase(Integer.toString(3))) {
                                        toLive(
                                                deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                                autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                        );
                                    } else if (webPairStatus.equalsIgnoreCase(Integer.toString(2))) {
                                        if (getActivity() == null) return;
                                        Intent intent = new Intent(
                                                getActivity(),
                                                CameraPairedSuccessActivity.class
                                        );
                                        startActivity(intent);
                                    } else if (webPairStatus.equalsIgnoreCase(Integer.toString(1))) {
                                        if (getActivity() == null) return;
                                        Intent intent = new Intent(
                                                getActivity(),
                                                EmailAuthActivity.class
                                        );
                                        intent.putExtra("uid", deviceInfo.getUid());
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast(R.string.web_pair_notice);
                                        toLive(
                                                deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                                autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                        );
                                    }
                                }
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                toLive(
                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 1001 handles a device returned by uid. A fall-only device that is not verified
        // goes to the tutorial if the terms were agreed, otherwise to the legal terms, with the
        // fail count 0 and the source 2 stored. A verified device goes to alarm notify settings,
        // and other devices are ignored.
        if (requestCode == 1001) {
            try {
                String uid = data.getStringExtra("uid");
                DeviceInfo mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
                if (mDeviceInfo.isOnlySupportFall()) {
                    if (!mDeviceInfo.isFallVerified()) {
                        SecurePreferences.getDefault().putString("CurFallDetectionCamera", uid);
                        if (SecurePreferences.getDefault().getBooleanWithDefault("FD_LEGALTERMSAGREE", false)) {
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                            this.startActivity(new Intent(getActivity(), TutorialPickALocationActivity.class));
                        } else {
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                            this.startActivity(new Intent(getActivity(), FDLegalTermsActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), CameraAlarmNotifyActivity.class);
                        intent.putExtra("uid", mDeviceInfo.UID);
                        this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            // 100 reloads the sharing invitees, and 10014 arms through ArmDisarmHelper; every
            // result is then passed to super.
            deviceListViewModel.getSharingInviteeList(true);
        } else if (requestCode == 10014) {
            ArmDisarmHelper.armFragmentWithDefaultDelay(this, armDisarmSliderView, 0, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCameraHeaderClick() {
        // The fold state is also passed to NativeAdManager, then the rows and the camera header
        // are refreshed.
        cameraSpotFold = !cameraSpotFold;
        NativeAdManager.setCameraSpotFold(cameraSpotFold);
        resetDeviceRecyclerItemList();
        updateDeviceHeader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists. It starts the cloud queries and takes the view model scoped
        // to the activity, so the model outlives this fragment's view. It may set up the launch
        // slot, then loads the layout choice, subscribes the subjects and registers the permission
        // launcher.
        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance()
                    .queryUsageStatus()
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe();
        }
        CloudManager.getDefaultInstance()
                .queryOverview()
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe();

        deviceListViewModel = ViewModelProviders.of(getActivity()).get(DeviceListViewModel.class);

        String slotDataStr = SecurePreferences.getDefault().getString("KEY_SPLASH_SLOT_SCREEN_DATA");
        // Launch slot: only on the China server with cached slot data, outside review of the
        // current version, when not yet shown in this process, when AdUtil allows it and when
        // there are devices.
        if (!TextUtils.isEmpty(slotDataStr) && CountryManager.isChinaServer()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
            BannerDetailInfo bannerDetailInfo = new Gson().fromJson(slotDataStr, BannerDetailInfo.class);

            if (bannerDetailInfo.getSlot() != null && !bannerDetailInfo.getSlot().isEmpty()) {
                BannerDetailInfo.BannerDetailBean banner = bannerDetailInfo.getSlot().get(0);
                if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                    AntsLog.d("DeviceListFragment", "app under review");
                } else if (!slotShowed && AdUtil.canShowScreen(banner)
                        && !DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                    slotShowed = true;
                    // Removing FORCE_SHOW_SLOT here keeps showWindow from forcing the same slot
                    // again right after launch.
                    getActivity().getIntent().removeExtra("FORCE_SHOW_SLOT");
                    LogKt.errorTagged("DeviceListFragment", "AdUtil force show flag = " + forceSlotFlag);
                    AdBannerInfo bannerInfo = new AdBannerInfo();
                    bannerInfo.setSlot(bannerDetailInfo.getSlot());
                    // When AdUtil cannot show the launch slot now, a listener shows it once an ad
                    // has loaded.
                    if (!AdUtil.canShowColdSlot((MainActivity) getActivity(), this)) {
                        LogKt.debugTagged("DeviceListFragment", "AdUtil set callback show");
                        AdUtil.setLiveCloseListener(new AdUtil.LiveCloseListener() {
                            @Override
                            public void onAdLoaded(Object ad) {
                                AdUtil.showTpColdSlot(ad, (MainActivity) getActivity());
                            }
                        });
                    }
                }
            }
        }
        isShowGrid = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false);
        // Compares the installed version of a system package with a fixed threshold; 0 for a
        // missing package keeps the flag off.
        if (getVersionCode("com.miui.systemAdSolution") >= 2020010300) {
            isSupportXiaomi = true;
        }
        initSubject();
        refreshBanner();
        mScancodeLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isAllow) {
                if (isAllow) {
                    Intent intent3 = new Intent(getActivity(), AppVersionQRCodeScanActivity.class);
                    intent3.putExtra("INTENT_FROM", 2);
                    startActivity(intent3);
                }
            }
        });
        // force true sets forceSlotFlag and clears slotFlag, and false does the reverse.
        RxBus.getInstance().toObservable(ForceFlag.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<ForceFlag>() {
                    @Override
                    public void onNext(ForceFlag slotAdEvent) {
                        DeviceListFragment.setForceSlotFlag(DeviceListFragment.this, slotAdEvent.force);
                        DeviceListFragment.setSlotFlag(DeviceListFragment.this, !slotAdEvent.force);
                    }
                });

        // Each new instance starts with the camera section open, matching cameraSpotFold's initial
        // false.
        NativeAdManager.setCameraSpotFold(false);

        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance()
                    .getProductConfigs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<List<ProductConfig>>() {
                        @Override
                        public void onNext(List<ProductConfig> productConfigs) {
                            // The configs are replaced in full, and the rows are rebuilt so the
                            // product card can appear.
                            DeviceListFragment.getProductConfigs(DeviceListFragment.this).clear();
                            DeviceListFragment.getProductConfigs(DeviceListFragment.this).addAll(productConfigs);
                            resetDeviceRecyclerItemList();
                        }
                    });
        }
        downloadAac();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.Oi, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending handler message, including a refreshRunable still waiting.
        getHandler().removeCallbacksAndMessages(null);
        // receiver marks that the receiver is still registered. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, and nulling the field stops a second
        // unregister.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
            receiverIntent = null;
        }
        if (checkNetworkRunnable != null && !checkNetworkRunnable.isDisposed()) {
            // The field is set to null afterwards, so checkNetworkRunnable later starts a fresh
            // chain without disposing twice.
            checkNetworkRunnable.dispose();
        }
        checkNetworkRunnable = null;
        if (mNewPayReminderView != null) {
            mNewPayReminderView.stopCountdown();
        }
        // Releases the ads loaded by AdUtil, along with the pay reminder countdown stopped above.
        AdUtil.releaseAds();
    }

    @Override
    public void onDestroyView() {
        // Disposes the two RxBus subscriptions made without AutoDispose and unregisters the
        // receiver. Whichever of onDestroyView and onDestroy runs first does the unregister, and
        // the null check keeps the other from doing it again.
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (rxMonitoringInviteEvent != null) {
            rxMonitoringInviteEvent.dispose();
        }
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
            receiverIntent = null;
        }
    }

    public void onDeviceRecyclerItemListReset() {
        // Without a device header the sticky camera header stays hidden, whatever the scroll
        // position.
        if (!hasDeviceHeader) {
            if (rlCameraHeader != null) {
                rlCameraHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeaderRefresh(RecyclerViewPullToRefresh view) {
        // Pull to refresh reloads data, popups and banners; the subject handlers stop the spinner
        // by calling onHeaderRefreshComplete.
        AntsLog.d("DeviceListFragment", "-----onHeaderRefresh------");
        deviceListViewModel.requestData();
        deviceListViewModel.getPopupWindow(isSupportXiaomi);
        refreshBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab re-runs the VIP bind check, the alerts, the network banner, the popups,
        // the arm state and the unpaid order, and restarts the stay timer. Hiding it reports the
        // time since it was shown.
        if (!hidden) {
            handleVipService();
            deviceListViewModel.refreshAlert();
            checkNetworkState();
            deviceListViewModel.getPopupWindow(isSupportXiaomi);
            // 重新获取布防数据
            getMonitorArmState();
            deviceListViewModel.getUnpaidOrder();
            homepageStartTime = System.currentTimeMillis();
        } else {
            if (adapter != null) {
                // Cleared so the adapter logs its page view again when the tab is next shown.
                adapter.hasLogBvaPv = false;
            }
            long homepageTime = System.currentTimeMillis() - homepageStartTime;
            if (homepageTime > 0) {
                StatisticHelper.reportHomepageStayTime(getContext(), homepageTime);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header rows flip their section's fold and rebuild. Types 0, 4 and 3 are not opened, and
        // type 31 plays the cat guide video. Device rows open a dialog or the player.
        if (adapter.getItemViewType(position) == 0) {
            return;
        } else if (adapter.getItemViewType(position) == 5) {
            // Uses resetDeviceList, which also reloads the header height, and not only the row
            // rebuild.
            spotFold = !spotFold;
            resetDeviceList();
            updateSpotHeader();
            return;
        } else if (adapter.getItemViewType(position) == 18) {
            ringSpotFold = !ringSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 20) {
            feederSpotFold = !feederSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 29) {
            catSpotFold = !catSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 31) {
            GuideVideoHelper.playVideo(getActivity(), "https://cdn.example/video/20261028-135220.mp4");
            return;
        } else if (adapter.getItemViewType(position) == 7) {
            cameraSpotFold = !cameraSpotFold;
            NativeAdManager.setCameraSpotFold(cameraSpotFold);
            resetDeviceList();
            updateDeviceHeader();
            updateSpotHeader();
            return;
        } else if (adapter.getItemViewType(position) == 4) {
            return;
        } else if (adapter.getItemViewType(position) == 6) {
            // Spot (AP) device. When a newer firmware is known, the update dialog shows at most
            // once a day. Otherwise the connection flow starts with checkLocation.
            if (adapter.getItemData(position) != null && adapter.getItemData(position) instanceof DeviceInfo) {
                DeviceInfo info = (DeviceInfo) adapter.getItemData(position);
                if (info != null && !TextUtils.isEmpty(info.showDid) && info.showDid.length() > 5) {
                    info.showDid.substring(3, 5);
                    DeviceUpdateInfo deviceUpdateInfo = info.getDeviceUpdateInfo();
                    if (deviceUpdateInfo != null && !TextUtils.isEmpty(deviceUpdateInfo.mNewVersion)) {
                        String lastestVersion = FileUtils.getLatestVersion(getActivity(), info.showDid);
                        // The versions are compared part by part as numbers, so "1.10" counts as
                        // newer than "1.9". An empty cached version always counts as older.
                        if (TextUtils.isEmpty(lastestVersion) || !CameraAppUtils.isCompareVersionNewer(lastestVersion, deviceUpdateInfo.mNewVersion)) {
                            long time = SecurePreferences.getDefault().getLongWithDefault("LAST_SHOW_AP_DOWNLOAD_TIME", 0);
                            // show the download dialog at most once a day
                            if (time == 0 || System.currentTimeMillis() - time > 86400000L) {
                                showDownloadDialog(deviceUpdateInfo, info.apSsid, info.showDid);
                                return;
                            }
                        }
                    }
                }
                checkLocation();
            }
            return;
        } else if (adapter.getItemViewType(position) == 3) {
            return;
        }
        // Any other row with a DeviceInfo is a device card.
        if (adapter.getItemData(position) != null && adapter.getItemData(position) instanceof DeviceInfo) {
            final DeviceInfo deviceInfo = (DeviceInfo) adapter.getItemData(position);
            String mobileCameraUid = SecurePreferences.getDefault().getStringWithDefault("KEY_PHONE_CAMERA_CACHED_UID", "");
            // The phone camera device only shows an information dialog and is not opened.
            if (mobileCameraUid.equals(deviceInfo.getUid())) {
                ((ActivityHelper) getHelper()).showConfirmDialog(getString(R.string.ug0), getString(R.string.vg0), 17,
                        getString(R.string.wg0), true, new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {

                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {

                            }
                        });
                return;
            }


            // A device in AP mode offers to open the AP connection screen instead of live view.
            if (deviceInfo.isApMode) {
                ((ActivityHelper) getHelper()).showDialog(R.string.Dm1, R.string.uy2, R.string.Gx2, true, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        Intent intent = new Intent(getActivity(), ApConnectActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                });
                return;
            }

            StatisticHelper.reportEvent(getContext(), "old_device_click", null);

            // Online: other players are stopped first. Call-only devices shared with the user open
            // the call screen, and all others open live view.
            if (deviceInfo.online) {
                RxBus.getInstance().post(new PlayerStopEvent());
                if (deviceInfo.isCallOnly() && !deviceInfo.isMyDevice()) {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.syvolin.zendevo.player.CameraCallActivity");
                    intent.putExtra("uid", deviceInfo.UID);
                    intent.putExtra("CALL_FROM", 2);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.t0, 0);
                } else {
                    gotoLiveView(deviceInfo, false, deviceInfo.isSupportPlayPause());
                }
            } else {
                // Offline call-only shared devices do nothing. Other offline devices offer a list
                // refresh on the left or trying live view anyway on the right.
                if (deviceInfo.isCallOnly() && !deviceInfo.isMyDevice()) return;

                StatisticHelper.reportDeviceCardClick(getActivity(), StatisticHelper.DeviceCardState.OFFLINE);
                // 设备离线
                ((ActivityHelper) getHelper()).showDialog(R.string.dJ0, R.string.JT1, R.string.yM0, true, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        DeviceListFragment.getRecyclerRefresh(DeviceListFragment.this).startHeaderRefresh();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        gotoLiveView(deviceInfo, false, deviceInfo.isSupportPlayPause());
                    }
                });
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending handler message, including refreshRunable and any posted button
        // update.
        getHandler().removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.onPause();
            adapter.hasLogBvaPv = false;
        }
        long time = System.currentTimeMillis() - homepageStartTime;
        // isVisible keeps a hidden tab from reporting again, since onHiddenChanged already
        // reported when it was hidden.
        if (time > 0 && isVisible()) {
            StatisticHelper.reportHomepageStayTime(getContext(), time);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // downLoadApkUninstall makes this return after checkUpdateApp, which skips the location
        // check, the E911 setup and the survey.
        homepageStartTime = System.currentTimeMillis();
        updateEmailReminder();
        showHeadReminderView();
        deviceListViewModel.requestData();
        deviceListViewModel.getPopupWindow(isSupportXiaomi);
        if (downLoadApkUninstall && !isHidden()) {
            checkUpdateApp();
            return;
        }
        if (!isHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && goToSettings) {
            validLocation();
            goToSettings = false;
        }
        // The E911 icon shows when E911 is supported and not in use; INVISIBLE keeps its space.
        // The label beside it also needs E911 not in use and the activity exempt by
        // ActivityGuard2.
        iv_e911.setVisibility(E911Manager.instance.isE911Supported() && !E911Manager.instance.isE911InUse() ? View.VISIBLE : View.INVISIBLE);
        if (iv_e911.getVisibility() == View.VISIBLE) {
            tv_e911.setVisibility(E911Manager.instance.isE911InUse() || !ActivityGuard2.isActivityExempt((BaseActivity) getActivity()) ? View.GONE
                    : View.VISIBLE);
        } else {
            tv_e911.setVisibility(View.GONE);
        }
        updateSpotHeader();
        if (getActivity() != null) {
            SurveyEntryHelper.INSTANCE.showSurveyEntryDialog(getActivity().getSupportFragmentManager());
        }
    }


    @Override
    public void onTopFunctionClick(int position, TopFunction topFunction) {
        // Reports the item's own statistic when it has one, then acts on localType. -1 follows
        // redirectUrl when set, and unknown types do nothing.
        if (!TextUtils.isEmpty(topFunction.statistic2)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", AccountManager.getInstance().getUser().getUserAccount());
            params.put("id", String.valueOf(topFunction.id));
            StatisticHelper.reportEvent(getContext(), topFunction.statistic2, params);
        }
        switch (topFunction.localType) {
            case -1:
                if (!TextUtils.isEmpty(topFunction.redirectUrl)) {
                    CloudManager.getDefaultInstance().goToPath(topFunction.redirectUrl);
                }
                break;
            case 0:
                CloudManager.getDefaultInstance().openPurchaseForCloud("a1");
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_cloud_click", new HashMap());
                break;
            case 1:
                StatisticHelper.reportEvent(getContext(), "homepage_babyvlog_click", new HashMap());
                CloudManager.getDefaultInstance().openCloudWebView();
                break;
            case 2:
                // Type 2 opens the purchase page at the bonded device URL.
                Intent intent1 = new Intent(requireActivity(), ChinaPurchaseActivity.class);
                intent1.putExtra("path", ServerUrls.BONDED_DEVICE_URL);
                startActivity(intent1);
                StatisticHelper.reportEvent(getContext(), "lookaround_click", new HashMap<>());
                break;
            case 3:
                CloudManager.getDefaultInstance().openOneKeyRenew("C28", null);
                break;
            case 4:
                // Type 4 uses the no-argument goCloudStore, which first fetches a store login URL.
                goCloudStore();
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_mall_click", new HashMap());
                break;
            case 5:
                Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
                intent.putExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), true);
                startActivity(intent);
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap());
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuyAlarmVideo("C25", null);
                StatisticHelper.reportEvent(getContext(), "Number_of_hits1", new HashMap());
                break;
            case 7:
                CloudManager.getInstance().openAttendTaskForResult(getActivity(), 10);
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_sign_click", new HashMap());
                break;
            case 8:
                BannerManager.getInstance().showRewardVideo((com.syvolin.base.ui.BaseActivity) getActivity(), null, null);
                break;

            default:
                break;
        }

    }


    @Override
    @SuppressLint("AutoDispose")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds the header views, sets up the list, adapter and touch helper, builds the rows, and
        // starts the E911 check, network polling, banners and monitoring observers.
        // registerObserver needs alarmObserver, which is created just before it. The two-second
        // timer shows the test-mode dialog if the slider starts disarmed in test mode.
        super.onViewCreated(view, savedInstanceState);
        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.PAGE_HOME);

        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // view.
        registerConnectivityReceiver();
        renewFailedRemindView = findView(R.id.th0);
        tvAIService = findView(R.id.YJ0);
        ivTaskForCloud = findView(R.id.oK);
        appBar = findView(R.id.F3);

        flHeader = findView(R.id.Nq);

        findView(R.id.PE).setOnClickListener(this);
        barTitle = findView(R.id.t5);
        setListTopBg(barTitle);
        ((BaseActivity) getActivity()).setSupportActionBar((Toolbar) barTitle);
        tvWelcomeTitle = findView(R.id.m31);
        showWelcomeTitle(tvWelcomeTitle);
        ivAi = findView(R.id.YC);
        ivAi.setOnClickListener(this);
        ivAi.setVisibility(AppConfig2.isMainAiEnabled() ? View.VISIBLE : View.GONE);

        ivAddCamera = findView(R.id.RC);
        ivAddCamera.setOnClickListener(this);
        showAddCameraIcon();

        if (!TextUtils.isEmpty(uid)) {
            uid = getActivity().getIntent().getStringExtra("uid");
        }


        rlNetwork = findView(R.id.P90);

        rlWebPayUserTag = findView(R.id.Nl0);
        rlWebPayUserTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the discount mail for the current tag and stores the click time, which
                // keeps the tag back for a week through the SyncOptions check. It reports by tag
                // type, then clears the tag and picks the next reminder.
                ApiRequests.sendDiscountMail(DeviceListFragment.getUserTagType(DeviceListFragment.this)).subscribe();

                SecurePreferences.getDefault().putLong("PREF_KEY_USER_TAG_CLICK_TIME", System.currentTimeMillis());
                if (DeviceListFragment.getUserTagType(DeviceListFragment.this) == 1) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_0_click", new HashMap<>());
                } else if (DeviceListFragment.getUserTagType(DeviceListFragment.this) == 2) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_1_click", new HashMap<>());
                }
                DeviceListFragment.setUserTagType(DeviceListFragment.this, 0);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        ivWebPayUserTagClose = findView(R.id.cL);
        ivWebPayUserTagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing also stores the click time, so it starts the seven-day pause without
                // sending the mail.
                SecurePreferences.getDefault().putLong("PREF_KEY_USER_TAG_CLICK_TIME", System.currentTimeMillis());
                DeviceListFragment.setUserTagType(DeviceListFragment.this, 0);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        armDisarmSliderView = findView(R.id.j4);
        armDisarmSliderView.setOnTouchCallback(new AlarmSliderView.SwitchStateListener() {
            @Override
            public void onSwitchState() {
                // Same rule as refreshTesDialog: sliding while disarmed with test mode on asks
                // first, and any other slide toggles directly.
                if (armDisarmSliderView.getAlarmStatus() == AlarmSliderView.AlarmState.ALARM_DISARMED
                        && MonitoringManager.getInstance().isModeEnabled()) {
                    DeviceListFragment.invokeSystemInTestDialog(DeviceListFragment.this);
                } else {
                    ArmDisarmHelper.toggleFragmentSwitch(DeviceListFragment.this, armDisarmSliderView,
                            getDeviceList3(DeviceListFragment.this));
                }
            }
        });
        layoutAlarmTriggered = findView(R.id.IN);
        layoutArmDisarm = findView(R.id.JN);
        llAlarmTriggerTestMode = findView(R.id.SP);
        llArmDisarmTestMode = findView(R.id.kQ);
        llArmDisarmRetry = findView(R.id.jQ);
        armDisarmRetry = findView(R.id.h4);
        armDisarmRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArmDisarmHelper.armFragmentWithDefaultDelay(DeviceListFragment.this, armDisarmSliderView, 1, true);
            }
        });
        armDisarmRetryStatus = findView(R.id.i4);
        armDisarmTurnOff = findView(R.id.k4);
        tvNote = findView(R.id.SU0);
        armDisarmTurnOff2 = findView(R.id.l4);
        armDisarmTurnOffLine = findView(R.id.m4);
        armDisarmTurnOffLine2 = findView(R.id.n4);
        armDisarmTurnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListFragment.invokeArmDisarmTurnOffDialog(DeviceListFragment.this);
            }
        });
        armDisarmTurnOff2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListFragment.invokeArmDisarmTurnOffDialog(DeviceListFragment.this);
            }
        });

        mNewPayReminderView = findView(R.id.W90);
        // When the new pay reminder hides itself, its data is dropped and the next reminder by
        // priority is chosen.
        mNewPayReminderView.setOnHiddenListener(new NewPayReminderView.OnHiddenListener() {
            @Override
            public void onHidden() {
                DeviceListFragment.setNewReminderBannerInfo(DeviceListFragment.this, null);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        cloud_activate_remind = findView(R.id.Gf);
        cloud_activate_remind.setOnClickListener(this);

        mCloudPayReminderView = findView(R.id.Nf);
        // Same for the cloud pay reminder: the unpaid order is cleared and the reminders are
        // chosen again.
        mCloudPayReminderView.setOnHiddenListener(new CloudPayReminderView.OnHiddenListener() {
            @Override
            public void onHidden() {
                DeviceListFragment.setUnpaidLastOrderInfo(DeviceListFragment.this, null);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });

        dailySummaryView = findView(R.id.kj);
        dailySummaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap hides the summary, stores today's date so it stays hidden today, opens
                // the Flutter daily summary page and then picks the next reminder.
                StatisticHelper.reportEvent(getContext(), "dailysummary_homepage_click", null);
                DeviceListFragment.getDailySummaryView(DeviceListFragment.this).setVisibility(View.GONE);
                SecurePreferences.getDefault().putString(CloudManager.getDefaultInstance().getAccountProvider().getUserService().getUserAccountWithArea() + "KEY_DAILY_SUMMARY", TimeUtil.todayDateString());
                HashMap params = new HashMap();
                params.put("cloudId", "a236");
                NewPageFlutterActivity.Companion.startActivity(requireContext(), "daily_summary", params);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });

        findView(R.id.zH).setOnClickListener(this);
        emailReminder = findView(R.id.BQ);
        findView(R.id.mK0).setOnClickListener(this);
        findView(R.id.JE).setOnClickListener(this);

        rlDisarmed = findView(R.id.Dj0);
        rlDisarmed.setOnClickListener(this);
        disarmed = findView(R.id.mQ0);
        ThemeIconUtil.setDisarmedStyle(rlDisarmed, disarmed);
        rlArmed = findView(R.id.Ii0);
        rlArmed.setOnClickListener(this);
        armed = findView(R.id.uL0);
        ThemeIconUtil.setArmedStyle(rlArmed, armed);
        tvViewActivity = findView(R.id.L21);
        tvViewActivity.setOnClickListener(this);


        recyclerRefresh = findView(R.id.Ug0);
        recyclerRefresh.setOnHeaderRefreshListener(this);
        recyclerRefresh.hideFooter(true);

        rlCameraHeader = findView(R.id.Si0);
        rlCameraHeader.setOnClickListener(this);
        ivCameraExpand = rlCameraHeader.findViewById(R.id.bN0);

        tvCameraCount = rlCameraHeader.findViewById(R.id.nP0);
        ivView_choose = rlCameraHeader.findViewById(R.id.TK);
        ivMultiplayerHeader = rlCameraHeader.findViewById(R.id.zH);
        ivView_choose.setOnClickListener(this);

        rlHotspotTitle = findView(R.id.Qj0);
        rlHotspotTitle.setOnClickListener(this);
        ivSpotExpand = rlHotspotTitle.findViewById(R.id.sS0);

        recyclerView = findView(R.id.Vg0);
        tfvTitle = (TopFunctionView) findView(R.id.tF0);
        tfvTitle.setOnTopFunctionClickListener(this);


        if (CountryManager.isChinaServer() && !PlatformUtils.isSimulated()) {
            tfvTitle.refreshTopFunctionView();
        }
        User user = AccountManager.getInstance().getUser();
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        userid = AccountManager.getInstance().getUser().getUserAccount();


        // China shows the arm/disarm buttons, fetches their state and hides the large-screen
        // entry. Elsewhere the camera header gains large-screen and add buttons, the notice row is
        // turned off and both arm buttons are hidden.
        if (CountryManager.isChinaCountry()) {
            getAppPushSwitch(); // 获取推送开关
            rlDisarmed.setVisibility(View.VISIBLE);
            findView(R.id.zH).setVisibility(View.GONE);
        } else {
            ivMultiplayerHeader.setVisibility(View.VISIBLE);
            rlCameraHeader.findViewById(R.id.RC).setVisibility(View.VISIBLE);
            ivMultiplayerHeader.setOnClickListener(v -> onLargerScreenClick(v));
            rlCameraHeader.findViewById(R.id.RC).setOnClickListener(v -> onBindClick(v));
            showNotice = false;
            findView(R.id.Ii0).setVisibility(View.GONE);
            rlDisarmed.setVisibility(View.GONE);
        }

        recyclerView.setHasFixedSize(true);
        // Two spans, vertical. Rows are placed in the two columns, and SpaceItemDecoration offsets
        // the grid device rows.
        linearLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // listScrolled latches: once any non-idle state has been seen, it stays true.
                DeviceListFragment.setListScrolled(DeviceListFragment.this,
                        DeviceListFragment.isListScrolled(DeviceListFragment.this) || newState != RecyclerView.SCROLL_STATE_IDLE);

                if (adapter != null) {
                    adapter.setScroll(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
                // The first scroll-state change after a grid switch clears the flag and sets mDy
                // back to 0.
                if (DeviceListFragment.isSwitchUI(DeviceListFragment.this)) {
                    DeviceListFragment.setSwitchUI(DeviceListFragment.this, false);
                    DeviceListFragment.setScrollDy(DeviceListFragment.this, 0);
                }
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showOperationsImage(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Callbacks while the fragment is not resumed are ignored, including the mDy
                // update.
                if (!isResumed()) {
                    return;
                }
                int firstVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findFirstVisibleItemPosition();
                View nextView = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findViewByPosition(firstVisiblePos + 1);
                int lastVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findLastVisibleItemPosition();
                int allVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findLastCompletelyVisibleItemPosition();


                if (adapter != null) {
                    adapter.refreshPlayState(firstVisiblePos, lastVisiblePos);
                }

                // Adds the delta to mDy. Example: scrolling down 600 px and then 500 px gives
                // 1100, so ToTopState carries true; at 999 it carries false.
                DeviceListFragment.setScrollDy(DeviceListFragment.this, DeviceListFragment.getDy(DeviceListFragment.this) + dy);
                RxBus.getInstance().post(new ToTopState(DeviceListFragment.getDy(DeviceListFragment.this) >= 1000));
                if (!hasDeviceHeader) {
                    DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                    return;
                }
                // The sticky header stays hidden while a top banner (1) or notice (10) row is
                // first, or while mDy is exactly 0.
                if (adapter.getItemViewType(firstVisiblePos) == 1
                        || adapter.getItemViewType(firstVisiblePos) == 10
                        || DeviceListFragment.getDy(DeviceListFragment.this) == 0) {
                    DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                } else {
                    if (DeviceListFragment.isListScrolled(DeviceListFragment.this)) {
                        DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                    }
                }

                if (dy > 0) {
                    // 标题头Y轴偏移
                    if (adapter.getItemViewType(firstVisiblePos + 1) == 5) {
                        if (nextView != null && nextView.getTop() <= DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this)) {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this)
                                    .setY(-(DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this) - (nextView.getTop())));
                        } else {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                        }
                    }
                    // The header label follows the first visible section. Spot rows switch it to
                    // the spot label and hide the count and layout button, ring and cat rows hide
                    // it, and any other row shows the camera label and count.
                    switch (adapter.getItemViewType(firstVisiblePos)) {
                        case 5:
                        case 6:
                            ivCameraExpand.setText(getString(R.string.cy2));
                            setIvCameraExpandIcon(DeviceListFragment.isSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.INVISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.GONE);
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                            break;
                        case 18:
                        case 19:
                        case 29:
                        case 30:
                        case 31:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        default:
                            // 所有相机标题头
                            ivCameraExpand.setText(getString(R.string.ry2));
                            setIvCameraExpandIcon(DeviceListFragment.isCameraSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setText(DevicesManager.getInstance().getOnlineSummary());// 相机总数
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // 标题头Y轴偏移
                    if (adapter.getItemViewType(firstVisiblePos + 1) == 5) {
                        if (nextView != null && nextView.getTop() <= DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this)) {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this)
                                    .setY(-(DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this) - (nextView.getTop())));
                        } else {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                        }
                    }
                    switch (adapter.getItemViewType(firstVisiblePos)) {
                        case 5:
                        case 6:
                            ivCameraExpand.setText(getString(R.string.cy2));
                            setIvCameraExpandIcon(DeviceListFragment.isSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.INVISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        case 18:
                        case 19:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        case 29:
                        case 30:
                        case 31:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        default:
                            // 所有相机标题头
                            ivCameraExpand.setText(getString(R.string.ry2));
                            setIvCameraExpandIcon(DeviceListFragment.isCameraSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setText(DevicesManager.getInstance().getOnlineSummary());// 相机总数
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            break;
                    }
                    if (CountryManager.isChinaOrSea()) {
                        DeviceListFragment.getShareDeviceList(DeviceListFragment.this).size();
                    }
                }
            }
        });
        // The adapter is built for the hosting MainActivity; row taps come back to onItemClick.
        adapter = DeviceListFactory.createAdapter((MainActivity) getActivity());
        adapter.setItemClickListener(this);
        adapter.setOnDeviceListener(new DeviceListAdapter.OnDeviceListener() {
            @Override
            public void onMenuClick(View v) {
                // The adapter's menu button acts like the layout button in the camera header.
                DeviceListFragment.getIvViewChoose(DeviceListFragment.this).callOnClick();
            }

            /**
             * 公告关闭
             */
            @Override
            public void onNoticeClose() {
                // Clearing showNotice keeps the notice away for this instance, and updateReminder
                // may now show the cloud activation reminder.
                DeviceListFragment.setNearlysevendayBean(DeviceListFragment.this, null);
                showNotice = false;
                DeviceListFragment.invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                DeviceListFragment.invokeUpdateReminder(DeviceListFragment.this);
            }

            @Override
            public void onSettingsClick(DeviceInfo deviceInfo) {
                // The settings callback leads to the delete confirmation in doDeleteDevice.
                DeviceListFragment.invokeDoDeleteDevice(DeviceListFragment.this, deviceInfo);
            }

            @Override
            public void onAudioToggle(DeviceInfo deviceInfo, boolean isFullScreen, boolean needPause) {
                gotoLiveView(deviceInfo, isFullScreen, needPause);
            }

            @Override
            public void onLivePlayerClick(DeviceInfo deviceInfo) {
                // After a play code is verified, the adapter starts 4G playback with the device
                // the dialog returns.
                showPlayCode(deviceInfo, new PlayCodeDialogFragment.OnCodeVerifyListener() {
                    @Override
                    public void onVerifyResult(boolean success, @Nullable DeviceInfo2 deviceInfo2) {
                        // 播放码验证成功
                        if (success && adapter != null) {
                            adapter.play4G(deviceInfo2);
                        }
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);

        // Drag and swipe on rows are passed to the adapter, which implements the touch listener.
        ItemTouchCallBack itemTouchCallBack = new DeviceListTouchCallBack();
        itemTouchCallBack.setOnItemTouchListener(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 更新外层列表
        resetDeviceList();


        AdAnimationConfig adAnimationConfig = AppConfig2.getAdAnimationJson();
        String adAnimationPic = AppConfig2.getAdAnimationPic();
        // The refresh header image is replaced only with an unexpired animation config and a
        // non-empty picture.
        if (adAnimationConfig != null && !adAnimationConfig.isExpired() && !TextUtils.isEmpty(adAnimationPic)) {
            recyclerRefresh.setHeaderImageBackground(adAnimationPic);
        }
        iv_e911 = findView(R.id.aM);
        tv_e911 = findView(R.id.S41);
        iv_e911.setOnClickListener(v -> onE911Click(v));
        tv_e911 = findView(R.id.S41);
        // Asks for E911 state without the loading indicator; the answer updates the icon through
        // the E911 subjects.
        if (E911Manager.instance.isE911Supported()) {
            deviceListViewModel.requestE911(false);
        }


        checkNetworkRunnable();
        refreshBanner();
        // Runs on each layout pass and recomputes headHight from three dimension resources; errors
        // are only logged.
        flHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (getContext() != null) {
                        int headHight = getResources().getDimensionPixelSize(R.dimen.m4) -
                                getResources().getDimensionPixelSize(R.dimen.z4) -
                                getResources().getDimensionPixelSize(R.dimen.R4);
                        DeviceListFragment.setHeadHight(DeviceListFragment.this, headHight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setupHeaderState();

        // Created before registerObserver, which only observes alarms when this is non-null.
        alarmObserver = new Observer<Alarm>() {
            @Override
            public void onChanged(Alarm alarm) {
                RxBus.getInstance().post(new MonitoringEvent(alarm));
            }

        };

        registerObserver();

        MonitoringManager.getInstance().fetchSupportedCameras();
        // Two seconds after setup, refreshTesDialog checks the slider; the timer ends with the
        // fragment scope.
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aLong -> refreshTesDialog(aLong));

    }


    public void refreshBanner() {
        // Requests banners only on the SEA server with the tracker disabled, and not during review
        // of the current version; before the view model exists it does nothing.
        if (CountryManager.isSeaServer() && !NebulaTracker.Companion.getInstance().isEnabled()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION",
                    true);
            AntsLog.d("DeviceListFragment", "----------------2 isCurrentVersion = " + isCurrentVersion);
            if (deviceListViewModel != null) {
                if (!BannerManager.getInstance().isUnderReview() || !isCurrentVersion) {
                    deviceListViewModel.getBannerList();
                }
            }
        }
    }

    public void requestData() {
        deviceListViewModel.requestData();
    }

    public void resetAlarmVideo() {
    }

    public void setArmDisarmVisibility(int visibility) {
        layoutArmDisarm.setVisibility(visibility);
    }

    public void setBannerDetailInfo(BannerDetailInfo bannerDetailInfo, ArrayList<NebulaBannerImageCardDto> nebulaBannerImageCardDtos) {
        boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION",
                true);
        AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
        // Skipped during review of the current version. A finishing or destroyed activity stops
        // it, and a fragment that is not added flushes analytics events instead of storing the
        // banners.
        if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
            AntsLog.d("DeviceListFragment", "app under review");
        } else {
            if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                return;
            }
            if (!this.isAdded()) {
                try {
                    BrazeManager.Companion.getInstance().flushEvents();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            this.bannerDetailInfo = bannerDetailInfo;
            this.nebulaBottomCardList = nebulaBannerImageCardDtos;
            resetDeviceRecyclerItemList();
            recyclerRefresh.onHeaderRefreshComplete();
        }
    }

    public void setIvCameraExpandIcon(int drawable) {
        ivCameraExpand.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setLayoutArmTriggeredVisibility(int visibility) {
        layoutAlarmTriggered.setVisibility(visibility);
    }

    public void setListTopBg(View view) {
        ThemeIconUtil.setBackgroundStyle(view);
    }

    public void setRetryWithAlarmType(int alarmType, int retryCount) {
        // The test-mode row follows MonitoringManager's mode. Alarm type 0 hides the retry row.
        // Type 1 shows it when retryCount is above 0, with the plural text above 1, for example 3
        // retries use the plural string. Other types only redraw.
        if (llArmDisarmTestMode != null) {
            llArmDisarmTestMode.setVisibility(MonitoringManager.getInstance().isModeEnabled() ? View.VISIBLE : View.GONE);
        }
        if (alarmType == 0) {
            if (llArmDisarmRetry != null) {
                llArmDisarmRetry.setVisibility(View.GONE);
            }
            updateTestModeState(true);
        } else if (alarmType == 1) {
            if (llArmDisarmRetry != null) {
                llArmDisarmRetry.setVisibility(retryCount <= 0 ? View.GONE : View.VISIBLE);
            }
            updateTestModeState(true);
            if (armDisarmRetryStatus != null) {
                String retryDesc = retryCount > 1 ? StringFormatUtils.format2(getString(R.string.Eg2), retryCount)
                        : StringFormatUtils.format2(getString(R.string.Fg2), retryCount);
                armDisarmRetryStatus.setText(retryDesc);
            }

        }
        notifyDataSetChanged();
    }


    public void setTitleVisibility(int visibility) {
        findView(R.id.KF0).setVisibility(visibility);
    }


    public void setupHeaderState() {
        // Monitoring with an alarm video shows the triggered panel instead of arm/disarm, with the
        // note text following the mode: test, standard alert, active alarm, state one or three, or
        // the default. Without a video the arm/disarm panel shows with its retry state. The shop
        // entrance changes the padding, and with monitoring off both panels hide.
        if (MonitoringManager.getInstance().isMonitorEnabled()) {
            if (MonitoringManager.getInstance().isAlarmVideoAvailable()) {
                tvWelcomeTitle.setAlpha(0);
                setLayoutArmTriggeredVisibility(View.VISIBLE);
                setArmDisarmVisibility(View.GONE);
                updateTestModeState(true);
                setTitleVisibility(View.GONE);
                if (MonitoringManager.getInstance().isModeEnabled()) {
                    llAlarmTriggerTestMode.setVisibility(View.VISIBLE);
                } else {
                    llAlarmTriggerTestMode.setVisibility(View.GONE);
                }
                if (MonitoringManager.getInstance().isModeEnabled()) {
                    tvNote.setText(getString(R.string.Sg2));
                } else if (MonitoringManager.getInstance().isStandardAlert()) {
                    tvNote.setText(getString(R.string.ph0));
                } else if (MonitoringManager.getInstance().isAlarmActive()) {
                    tvNote.setText(getString(R.string.AD1));
                } else if (MonitoringManager.getInstance().isAlarmStateOneOrThree()) {
                    tvNote.setText(getString(R.string.AD1));
                } else {
                    tvNote.setText(getString(R.string.qh0));
                }
            } else {
                tvWelcomeTitle.setAlpha(1);
                setLayoutArmTriggeredVisibility(View.GONE);
                setArmDisarmVisibility(View.VISIBLE);
                setTitleVisibility(View.GONE);
                if (MonitoringManager.getInstance().isModeEnabled()) {
                    llArmDisarmTestMode.setVisibility(View.VISIBLE);
                } else {
                    llArmDisarmTestMode.setVisibility(View.GONE);
                }

                // The retry row is restored from the last armed counts, if the LiveData has a
                // value yet.
                Pair<Integer, Integer> status = MonitoringManager.getInstance().getArmedCountsLiveData().getValue();
                if (status != null) {
                    setRetryWithAlarmType(status.getFirst(), status.getSecond());
                }
            }
            View v = findView(R.id.CW0);
            if (MainActivity.showShopEntrance) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                }
                if (layoutArmDisarm != null){
                    layoutArmDisarm.setPadding(0, ScreenUtil.dpToPx(30f), 0, 0);
                }
                if (layoutAlarmTriggered != null){
                    layoutAlarmTriggered.setPadding(ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(80f),
                            ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(20f));
                }
            } else {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
                if (layoutArmDisarm != null){
                    layoutArmDisarm.setPadding(0, 0, 0, 0);
                }
                if (layoutAlarmTriggered != null){
                    layoutAlarmTriggered.setPadding(ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(50f),
                            ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(20f));
                }
            }
        } else {
            setLayoutArmTriggeredVisibility(View.GONE);
            setArmDisarmVisibility(View.GONE);
            View v = findView(R.id.CW0);
            // With monitoring off, the shop entrance replaces the welcome title; without it the
            // title and its container show.
            if (MainActivity.showShopEntrance) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                }
                tvWelcomeTitle.setVisibility(View.GONE);
                setTitleVisibility(View.GONE);
            } else {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
                tvWelcomeTitle.setVisibility(View.VISIBLE);
                setTitleVisibility(View.VISIBLE);
            }
        }
    }

    public void showAddCameraIcon() {
        ThemeIconUtil.setThemedImageIcon(ivAddCamera);
    }

    /*app升级的弹框*/
    public boolean showUpgradeDialog(final String message, final String downloadPath, int UPDATA_US) {
        // Type 2 is optional: it shows at most once a day, and declining stores today's date under
        // app_upgrade_time. Type 3 is one button that opens the store and is not cancelable. True
        // means a dialog was shown, which lets showWindow stop; a failure to show returns false.
        if (UPDATA_US == 2 && isAdded()) {
            if (!AppDateUtil.isAppUpgradedToday()) {
                try {
                    ((ActivityHelper) getHelper()).showChoiceDialog(getString(R.string.bN2), message, getString(R.string.uy2), getString(R.string.JT1), false,
                            new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    DeviceListFragment.invokeDownloadPath(DeviceListFragment.this, downloadPath);
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                    SecurePreferences.getDefault().putString("app_upgrade_time", AppDateUtil.getTodayDate());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        } else if (UPDATA_US == 3 && isAdded()) {
            try {
                ((ActivityHelper) getHelper()).showOneButtonDialog(getString(R.string.bN2), message, 0, getString(R.string.JT1), false, false,
                        new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                DeviceListFragment.invokeDownloadPath(DeviceListFragment.this, downloadPath);
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        AntsLog.i("TAG", "update message：" + message);
        return false;
    }

    public void showWelcomeTitle(TextView tvTitle) {
        ThemeIconUtil.setTitleColor(tvTitle);
    }

    public void updateReminderView() {

    }

    public void updateRobotDogView() {
        // Shown only on standard builds with dog devices. The click listener is set again on each
        // call and opens the Flutter dog tab.
        if (PlatformUtils.isStandardBuild() && !DevicesManager.getInstance().dogDevices.isEmpty()) {
            findView(R.id.hz0).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.hz0).setVisibility(View.GONE);
            return;
        }
        findView(R.id.hz0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPageFlutterActivity.Companion.startActivity((com.syvolin.base.ui.BaseActivity) getActivity(), "dog_tab", FlutterStateCodes.Companion.getStateDone(), new HashMap<>(), false);
            }
        });
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The values are 14 dp and 2 dp, whatever the names say; the offsets come from
         * getItemDecorationRect.
         */
        private final int margin8 = ScreenUtil.dpToPx(14f);
        private final int margin20 = ScreenUtil.dpToPx(2f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            int itemType = adapter.getItemViewType(position);
            // Only grid device rows (8) and grid shared rows (9) get column offsets; other rows
            // keep zero offsets.
            if (itemType == 8 || itemType == 9) {
                // index among device items, skipping the top banner and notice rows when shown
                int indexPositon = position - 1;
                if (DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this) != null
                        && DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this).getTopBanner() != null
                        && !DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this).getTopBanner().isEmpty()) {
                    indexPositon -= 1;
                }
                if (showNotice && DeviceListFragment.getNearlysevendayBean(DeviceListFragment.this) != null
                        && !TextUtils.isEmpty(DeviceListFragment.getNearlysevendayBean(DeviceListFragment.this).getIndexTips())) {
                    indexPositon -= 1;
                }
                // Example: banner shown, notice hidden, first grid card at position 2 gives index
                // 0, so it gets the left-column offsets and the card after it the right-column
                // ones.
                getItemDecorationRect(indexPositon, outRect);
            }
        }
    }

    /**
     * 商城
     */
    private void goCloudStore() {
        // Asks for an auto-login store URL. A 20000 reply with non-empty data opens that URL in
        // TaskActivity; other replies are logged or dropped.
        CloudApi4 request = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        request.duibaAutoLogin(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.i("TAG", "==response==$response");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                if (response == null || TextUtils.isEmpty(response.toString())) {
                    return;
                }
                AntsLog.i("TAG", "=response==$response");
                try {
                    int code = response.optInt("code", 0);
                    if (code == 20000) {
                        DeviceListFragment.setStoreUrl(DeviceListFragment.this, response.getString("data"));
                        if (!TextUtils.isEmpty(DeviceListFragment.getStoreUrl(DeviceListFragment.this))) {
                            DeviceListFragment fragment = DeviceListFragment.this;
                            DeviceListFragment.invokeGoCloudStore(fragment, DeviceListFragment.getStoreUrl(fragment));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
