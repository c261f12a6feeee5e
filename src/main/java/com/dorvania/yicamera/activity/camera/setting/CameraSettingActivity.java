/*
 * Builds and drives the settings screen for one camera, chosen by the "uid" intent extra and
 * resolved through DevicesManager. onCreate may hand off to CameraSettingActivity2 or
 * CameraSettingActivityChina and stop there. Otherwise it connects the AntsCamera, shows or hides
 * each LabelLayout row from the device's feature checks, and, outside the China server, polls the
 * connection before calling getDeviceCMInfo. That starts a chain: device info, then firmware
 * version, then firmware branch, then update check, which fills mDeviceUpdateInfo. Switches report
 * to onSwitchChanged and rows to onClick. Child screens report back through onActivityResult,
 * matched on the same request codes used to start them, and update the shared fields mDevice, the
 * recording-plan values and mServerDeviceInfo.
 */
package com.dorvania.yicamera.activity.camera.setting;

import app.image.ShareDialogBuilder;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.H5Activity;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.ap.ApActivity;
import com.dorvania.yicamera.activity.camera.ApnSettingActivity;
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;
import com.dorvania.yicamera.activity.camera.connection.SwitchWifiActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraRecoedDurationActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.FingerprintManagerHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.YiHttpManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.GlobalFlags;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import event.FormatSDToCloudEvent;
import app.event.SyncOptions;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.ResultListener;

import eventbus.RxBus;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.rx.CommonObserver;

import org.jetbrains.annotations.NotNull;

import app.api.ApiRequests;

import app.deviceshare.DeviceShareUtil;

@Route(path = "/system/camera_setting")
public class CameraSettingActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {
    /**
     * Integer keys passed to showLoading and dismissLoading, so a call can close the loading state
     * it opened. Some values repeat across the two naming groups, for example BIND_WEIXIN_CODE and
     * GET_DEVICEINFO_ID are both 1. The same number therefore maps to more than one request.
     */
    private static final int BIND_WEIXIN_CODE = 1;
    private static final int CLOUD_STATE = 7;
    private static final int DELETE_DEVICE = 6;
    private static final int GET_ALARM_ID = 4;
    private static final int GET_APP_PUSH_CODE = 3;
    private static final int GET_DEVICEINFO_ID = 1;
    private static final int GET_PINCODE = 5;
    private static final int GET_SERVER_DEVICEINFO_ID = 8;
    private static final int GET_VERSION_ID = 2;
    private static final int GET_WEIXIN_PUSH_CODE = 2;
    private static final int SET_APP_PUSH_CODE = 6;
    private static final int SET_WEIXIN_PUSH_CODE = 5;
    private static final String TAG = "CameraSettingActivity";
    private TextView aiRiskDescription;
    private LabelLayout alertTime;
    private LabelLayout babyCareEnable;
    private LabelLayout babyCareSettings;
    /**
     * Counts how many times checkConnect has rescheduled itself 500 ms later. Once it reaches
     * MAX_CHECKCONNECT_TIMES (4), polling stops. The wait after the first immediate check is
     * therefore at most about 4 × 500 ms = 2 s.
     */
    private int checkConnectTimes;
    private String currentVersion;
    private DeviceCloudInfo deviceCloudInfo;
    private String deviceId;
    private int deviceShareType;
    private FingerprintManagerHelper fingerprintManagerHelper;
    private FrameLayout flPower;
    /**
     * Retry counter shared by the failure paths of getYiCameraInfo and getDeviceCMInfo. With
     * MAX_GET_DEVICEINFO_TIMES = 2: the first failure at 0 retries and sets 1, the second at 1
     * retries and sets 2, and the third shows the offline layout. That makes three attempts in
     * all.
     */
    private int getDeviceInfoTimes;
    private boolean goToCloud;
    /**
     * Set when a dialog sends the user to system location settings or a permission request.
     * onResume reads it, on API 27 and above, to run validLocation once and then clears it.
     */
    private boolean goToSettings;
    private CloudApi3 httpClient;
    private boolean isBindWeixin;
    private boolean isNeedConnect;
    private View ivCharge;
    private TextView kanhuAlarmStatus;
    private LabelLayout llAPPNotify;
    private LabelLayout llAiRiskSetting;
    private LabelLayout llAlarmSetting;
    private LabelLayout llAlarmVideo;
    private LabelLayout llAlertMessage;
    private LabelLayout llApMode;
    private LinearLayout llBabyCare;
    private LabelLayout llBird;
    private LabelLayout llCameraCallSetting;
    private LabelLayout llCameraRecordQuality;
    private LabelLayout llCameraScreenSetting;
    private LabelLayout llCameraTimingPowerOnOff;
    private LabelLayout llCameraTimingPowerOnOff2;
    private LabelLayout llDeviceLight;
    private LabelLayout llDeviceVolume;
    private LabelLayout llDormancy;
    private LabelLayout llEchoShow;
    private LabelLayout llKanhuAlarmSetting;
    private LabelLayout llLive;
    private LabelLayout llMotionDetect;
    private LabelLayout llNetwork4G;
    private LabelLayout llNetwork4GNew;
    private LabelLayout llNetworkChange;
    private LabelLayout llNetworkInfo;
    private LabelLayout llNetworkMonitor;
    private LabelLayout llNetworkSwitchWifi;
    private LabelLayout llNightLight;
    private LabelLayout llPincodeFingerprint;
    private View llPincodeSetting;
    private LabelLayout llRespiratorySetting;
    private LabelLayout llSdcardRecord;
    private LabelLayout llVideoBackup;
    private LabelLayout llVideoLength;
    private LabelLayout llVirtualRailSetting;
    private LabelLayout llWeixin;
    private LabelLayout llWeixinPublic;
    private boolean locationFlag;
    /**
     * Camera handle from CameraFactory, created and connected in onCreate. Every device command
     * here goes through its getCommandHelper(). startDeleteMyDevice disconnects it and removes it
     * from AntsCameraManage.
     */
    private AntsCamera mAntsCamera;
    /**
     * Starts as the DevicesManager entry for uid. It is replaced by the fresh DeviceInfo when
     * getDeviceCMInfo succeeds, and re-read after request 2001 returns. Many methods write live
     * camera state into it, such as isLiveOn, sdStatus and the voice fields.
     */
    private DeviceInfo mDevice;
    private ImageView mIVEditCameraName;
    /**
     * Server-side settings from getServerDeviceInfo. It stays null until that call succeeds, which
     * happens only for devices with isSupportRecordingDuration. The duration row and
     * setServerDeviceInfo both check it for null before using it.
     */
    private DeviceSettings mServerDeviceInfo;
    private TextView myCloudDescription;
    private LabelLayout myCloudLayout;
    private boolean permissionFlag;
    private ProgressBar powerProgress;
    /**
     * JSON array text built by generateRepeatDays from the camera's record plan, or an empty
     * string when the plan has no periods. It is handed to CameraSdcardRecordWayActivity and
     * replaced by the "Timeperiods" value that screen returns.
     */
    private String repeatDays;
    private View rlUnlock;
    private int sdFreeSize;
    private int sdTotalSize;
    /**
     * True once handleDeviceInfo sees v2_extend_safe_remove_sd above 0. It is never reset to false
     * and is forwarded to the SD-card recording screen.
     */
    private boolean sdUmoutSupport;
    private zjSwitch swAppNotify;
    private zjSwitch swBabyCareEnable;
    private zjSwitch swFingerprintPincode;
    private zjSwitch swLive;
    private zjSwitch swMotionDetect;
    private zjSwitch swPincode;
    private zjSwitch swVideo;
    private zjSwitch swWeixin;
    private boolean toWeixin;
    private TextView tvAlarmSettingDescription;
    private TextView tvCameraDIDCopy;
    private TextView tvCameraName;
    private TextView tvCameraSettingDescription;
    private TextView tvCameraSettingName;
    private TextView tvCameraUid;
    private TextView tvCopySucTips;
    private TextView tvPower;
    private TextView tvSdcardRecord;
    private TextView tvVideoLength;
    private String uid;
    private String userid;
    /**
     * Subscription for the repeating watch-count poll. It is kept so cancelWatchCount can dispose
     * it before a new poll starts and in onDestroy.
     */
    private Disposable watchCount;
    /**
     * Starts empty and is replaced by the server's copy in getAlertInfo. setAlertInfo sends this
     * same object back, so it should hold the server's values before being sent.
     */
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    /**
     * Collects the update query step by step: nCurrentVersion, then nProtocol, then nSname, then
     * the server's answer. onClick hands it to CameraSettingBaseActivity as a parcelable only
     * after getUpdateInfoSuccess turns true.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();
    /**
     * Created with the no-argument Handler while the activity is built on the main thread, so
     * checkConnectRunnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private final int MAX_CHECKCONNECT_TIMES = 4;
    private final int MAX_GET_DEVICEINFO_TIMES = 2;
    /**
     * Turns true only when checkDeviceUpdate answers with code 20000 and a non-null body. It
     * decides whether onClick sends the whole update object or just the "sname" string.
     */
    private boolean getUpdateInfoSuccess = false;
    private boolean isSupportPtz = true;
    private boolean isSupportAlarmSound = true;
    /**
     * Recording mode shown in the SD-card row. It comes from record_mode or the new record plan
     * and is updated by the result of request 2030. Its default of 1 applies until the camera
     * answers.
     */
    private int isAllDayRecord = 1;
    /**
     * Timed-recording flag from the older record plan (getTimerVidioData) or from the 2030 result.
     * It is forwarded as "timerVideo" to the SD-card recording screen.
     */
    private int isTimeAllDay = 1;
    /**
     * Both location permissions are checked and requested together. hasPermissions is given the
     * whole array, and requestPermissions uses request code 110.
     */
    private final String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
    /**
     * Set at the end of onCreate only. The redirect, early-offline and missing-device exits all
     * leave it false, so onResume then does nothing.
     */
    private boolean isCreated = false;
    /**
     * Last known baby-camera speaker volume and light brightness, in percent. onResume refreshes
     * them from the device, and the slider dialog overwrites them when confirmed. They are also
     * the slider's starting position.
     */
    private int initVolume = 50;
    private int initLight = 50;
    /**
     * Held in a field so the same instance can be posted, re-posted with a delay, and removed in
     * doConnectSuccessLogic and onDestroy.
     */
    private Runnable checkConnectRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnect();
        }
    };
    /**
     * Shared by validLocation and showPermissionWarnDialog. onError for request 110 goes on to
     * next(), which opens the Wi-Fi config screen. onResult takes no action.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {
        }

        @Override
        public void onError(int requestCode) {
            if (requestCode == 110) {
                next();
            }
        }
    };

    /**
     * Sets up the screen in a fixed order. First it resolves the device and may redirect, then
     * connects the camera, then wires every row. Next it checks whether the device is online, and
     * only then starts the device queries and the event subscription. An offline device returns
     * early with the offline layout, so none of those later steps run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M1);
        setTitle(R.string.WB2);

        // "NeedConnect" defaults to true. In this class it is read only by the China-server
        // branches and passed on to the alert message screen.
        uid = getIntent().getStringExtra("uid");
        isNeedConnect = getIntent().getBooleanExtra("NeedConnect", true);
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", true);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);

        // A missing or empty uid leaves mDevice null, and the screen closes at once.
        if(!TextUtils.isEmpty(uid)) mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }

        // Devices with type 3 are handled by CameraSettingActivity2. The same Intent, extras
        // included, is retargeted to it, and this instance finishes before touching any view.
        if (mDevice.type == 3) {
            Intent intent = getIntent();
            intent.setClass(CameraSettingActivity.this, CameraSettingActivity2.class);
            startActivity(intent);
            finish();
            return;
        }
        // On the China server the same Intent is handed to CameraSettingActivityChina. The rest of
        // onCreate therefore runs only for other servers.
        if (CountryManager.isChinaServer()) {
            Intent intent = getIntent();
            intent.setClass(CameraSettingActivity.this, CameraSettingActivityChina.class);
            startActivity(intent);
            finish();
            return;
        }

        fingerprintManagerHelper = new FingerprintManagerHelper(getApplicationContext());

        // The connection is started here without waiting. checkConnect later polls isConnected to
        // learn when it is ready.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        boolean isSetPinCode = getIntent().getBooleanExtra("is_need_pin_code", false);
        // With "is_need_pin_code" set, checkPincodeSetting may open the pin check screen with
        // request 1001. Cancelling that screen finishes this activity.
        if (isSetPinCode) checkPincodeSetting();

        flPower = (FrameLayout) findView(R.id.fr);
        powerProgress = (ProgressBar) findView(R.id.De0);
        ivCharge = findView(R.id.LE);
        tvPower = (TextView) findView(R.id.gW0);
        // The battery frame is shown only for battery-powered devices. showBatteryPower reads the
        // level from the "POWER" and "CHARGE" extras rather than asking the camera.
        if (mDevice != null && mDevice.poweredByBattery()) {
            showBatteryPower();
        } else {
            flPower.setVisibility(View.GONE);
        }

        tvCameraDIDCopy = (TextView) findView(R.id.QM0);
        tvCameraUid = (TextView) findView(R.id.F11);
        mIVEditCameraName = (ImageView) findView(R.id.n20);
        tvCameraSettingName = (TextView) findView(R.id.i20);
        if (mDevice != null) {
            if (!TextUtils.isEmpty(mDevice.nickName)) {
                tvCameraSettingName.setText(mDevice.nickName);
            }
            // A null or empty showDid becomes "", so the id label and the copy action never
            // receive null.
            deviceId = TextUtils.isEmpty(mDevice.showDid) ? "" : mDevice.showDid;
            tvCameraUid.setText(deviceId);
        }

        tvCameraDIDCopy.setOnClickListener(this);
        mIVEditCameraName.setOnClickListener(this);

        llNetworkSwitchWifi = (LabelLayout) findView(R.id.OV);
        llNetworkSwitchWifi.setOnClickListener(this);
        llAlertMessage = (LabelLayout) findView(R.id.FP);
        llAlertMessage.setOnClickListener(this);
        llKanhuAlarmSetting = (LabelLayout) findView(R.id.LU);
        // showHighAlarm decides this row's visibility once, here, and getKanhuDetect uses the same
        // test before asking for the row's status.
        llKanhuAlarmSetting.setVisibility(showHighAlarm() ? View.VISIBLE : View.GONE);
        llKanhuAlarmSetting.setOnClickListener(this);
        kanhuAlarmStatus = (TextView) llKanhuAlarmSetting.getDescriptionView();
        llAiRiskSetting = (LabelLayout) findView(R.id.vP);
        llAiRiskSetting.setVisibility(AppConfig2.isAlertRiskLevelEnabled() ? View.VISIBLE : View.GONE);
        llAiRiskSetting.setOnClickListener(this);
        // The row carries a marker drawable until the preference PREF_KEY_AI_RISK_SETTING_DOT is
        // true. onClick sets that preference the first time the row is tapped.
        boolean alertRiskClicked = SecurePreferences.getDefault().getBoolean("PREF_KEY_AI_RISK_SETTING_DOT");
        aiRiskDescription = (TextView) llAiRiskSetting.getDescriptionView();
        if (!alertRiskClicked) {
            aiRiskDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xq0, 0);
        }
        llCameraCallSetting = (LabelLayout) findView(R.id.RQ);
        llCameraCallSetting.setOnClickListener(this);
        llCameraScreenSetting = (LabelLayout) findView(R.id.dR);
        llCameraScreenSetting.setOnClickListener(this);
        if (mDevice != null && mDevice.isScreenCamera()) {
            llCameraCallSetting.setVisibility(View.VISIBLE);
            llCameraScreenSetting.setVisibility(View.VISIBLE);
        }

        llBird = (LabelLayout) findView(R.id.CQ);
        if (mDevice != null && mDevice.isSupportBird()) {
            llBird.setOnClickListener(this);
            llBird.setVisibility(View.VISIBLE);
        }

        if (mDevice != null && mDevice.isSupportFeed()) {
            findView(R.id.XT).setVisibility(View.VISIBLE);
            findView(R.id.XT).setOnClickListener(this);
            findView(R.id.YT).setVisibility(View.VISIBLE);
            findView(R.id.YT).setOnClickListener(this);
            findView(R.id.RS).setVisibility(View.VISIBLE);
            findView(R.id.RS).setOnClickListener(this);
        }

        llBabyCare = (LinearLayout) findView(R.id.pQ);
        babyCareEnable = (LabelLayout) findView(R.id.L4);
        swBabyCareEnable = (zjSwitch) babyCareEnable.getIndicatorView();
        swBabyCareEnable.setOnSwitchChangedListener(this);
        babyCareSettings = (LabelLayout) findView(R.id.M4);
        babyCareSettings.setOnClickListener(this);
        // The baby-care rows appear only for a device where isPhone() is true and
        // isIpcNeedUpdate() is false. Only in that case does the switch get its starting state
        // from the camera.
        if (mDevice != null && mDevice.isPhone() && !mDevice.isIpcNeedUpdate()) {
            llBabyCare.setVisibility(View.VISIBLE);
            getIpcBabyCryCfg();
        }
        findView(R.id.s8).setOnClickListener(this);

        rlUnlock = findView(R.id.Al0);
        // Records whether the purchase notice is pending as either a "new" or a "regular"
        // property, then opens the purchase flow for this uid.
        rlUnlock.setOnClickListener(v -> {
            HashMap<String, String> properties = new HashMap<>();
            if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                properties.put("new", "success");
            } else {
                properties.put("regular", "success");
            }
            StatisticHelper.reportEvent(CameraSettingActivity.this, "cloudChannel_deviceSetting", properties);
            CloudManager.getDefaultInstance().launchPurchase(null, uid);
            goToCloud = true;
        });

        myCloudLayout = (LabelLayout) findView(R.id.p80);
        myCloudDescription = (TextView) myCloudLayout.getDescriptionView();
        // onResourceReady returns true, which tells Glide the listener has handled the drawable.
        // The code then places it on the title itself on the UI thread and starts it if it is a
        // GifDrawable. onDestroy stops any running GifDrawable. onLoadFailed returns false, so
        // Glide's normal failure handling still runs.
        GlideUtils.submitGifResource(this, R.drawable.J40, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCloudLayout.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        if (resource != null && resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }
        });

        llLive = (LabelLayout) findView(R.id.cV);
        swLive = (zjSwitch) llLive.getIndicatorView();
        swLive.setOnSwitchChangedListener(this);
        llLive.setOnClickListener(this);
        llApMode = (LabelLayout) findView(R.id.gQ);
        llEchoShow = (LabelLayout) findView(R.id.xT);
        if (CountryManager.isChinaServer()) {
            llEchoShow.setVisibility(View.GONE);
        } else {
            llEchoShow.setVisibility(View.GONE);
            llEchoShow.setOnClickListener(this);
        }

        llMotionDetect = (LabelLayout) findView(R.id.DV);
        swMotionDetect = (zjSwitch) llMotionDetect.getIndicatorView();
        swMotionDetect.setOnSwitchChangedListener(this);
        llMotionDetect.setOnClickListener(this);

        llAlarmSetting = (LabelLayout) findView(R.id.PP);
        llAlarmSetting.setOnClickListener(this);
        tvAlarmSettingDescription = (TextView) llAlarmSetting.getDescriptionView();
        // When the screen was opened after a purchase, the cloud device list is refreshed first.
        // That way updateAlarmSettingDescription reads the new service state instead of a cached
        // one.
        boolean fromPurchase = getIntent().getBooleanExtra("is_from_purchase", false);
        if (fromPurchase) {
            getDeviceAlarmList();
        } else {
            updateAlarmSettingDescription();
        }

        LabelLayout llCameraSubInfo = (LabelLayout) findView(R.id.eR);
        llCameraSubInfo.setOnClickListener(this);
        // The subtitle string depends on whether the device is a CM device or the platform is
        // privileged, and on whether it lacks a status LED.
        llCameraSubInfo.getSubtitleView().setText((mDevice.isDeviceCM() || PlatformUtils.isPrivileged()) && !mDevice.isSupportStatus_led() ? R.string.Rx0 : R.string.Qx0);
        LabelLayout llShareCamera = (LabelLayout) findView(R.id.LY);
        llShareCamera.setOnClickListener(this);

        if (ShareDialogBuilder.isShareVideoNewEntryShown()) {
            llShareCamera.setVisibility(View.VISIBLE);
        } else {
            llShareCamera.setVisibility(View.GONE);
        }
        llShareCamera.getDescriptionView();
        if (mDevice.isSupportDoorBell()) {
            llCameraSubInfo.getTitleView().setText(R.string.kE0);
        }

        TextView shareCameraHintView = (TextView) llShareCamera.getDescriptionView();
        // Only types 1 and 2 style the hint, each with its own text and background. Any other type
        // leaves the description as laid out. onClick sends types 0 and 1 to the share page and
        // every other type to the cloud terms page.
        deviceShareType = DeviceShareUtil.INSTANCE.getShareHintShowType(mDevice);

        if (deviceShareType == 1) {
            shareCameraHintView.setText(getString(R.string.OS1));
            shareCameraHintView.setTextColor(0xffffffff);
            shareCameraHintView.setBackgroundResource(R.drawable.cx0);
        } else if(deviceShareType == 2) {
            shareCameraHintView.setText(getString(R.string.gp));
            shareCameraHintView.setTextColor(0xffffffff);
            shareCameraHintView.setBackgroundResource(R.drawable.bx0);
        }

        tvCameraSettingDescription = (TextView) llCameraSubInfo.getDescriptionView();

        llNetworkMonitor = (LabelLayout) findView(R.id.NV);
        llNetworkMonitor.setOnClickListener(this);
        // Camera type 2 shows the network monitoring row. The 4G check below can show it for other
        // devices too.
        if (mAntsCamera.getCameraType() == 2) llNetworkMonitor.setVisibility(View.VISIBLE);
        else llNetworkMonitor.setVisibility(View.GONE);
        if(mDevice.isDeviceH21()){
            llNetworkSwitchWifi.setVisibility(View.VISIBLE);
        }else {
            llNetworkSwitchWifi.setVisibility(View.GONE);
        }

        llNetwork4GNew = (LabelLayout) findView(R.id.LV);
        llNetwork4GNew.setOnClickListener(this);
        // A 4G device shows the 4G and monitoring rows and hides Wi-Fi switching, even for an H21
        // device. The APN row is added only when the server is neither China nor USA.
        if (mDevice.isSupport4G()) {
            llNetwork4GNew.setVisibility(View.VISIBLE);
            llNetworkMonitor.setVisibility(View.VISIBLE);
            llNetworkSwitchWifi.setVisibility(View.GONE);
            if (!CountryManager.isChinaServer() && !CountryManager.isUsaServer()) {
                LabelLayout labelLayout = (LabelLayout) findView(R.id.hQ);
                labelLayout.setVisibility(View.VISIBLE);
                labelLayout.setOnClickListener(this);
            }
        } else {
            llNetwork4GNew.setVisibility(View.GONE);
        }

        llCameraTimingPowerOnOff = (LabelLayout) findView(R.id.kR);
        llCameraTimingPowerOnOff.setOnClickListener(this);
        llCameraTimingPowerOnOff2 = (LabelLayout) findViewById(R.id.lR);
        llCameraTimingPowerOnOff2.setOnClickListener(this);
        if (mDevice != null) {
            // A device supports at most one timed-power row here. Wake-up support wins over
            // power-on support, and if it supports neither, both rows keep their layout
            // visibility.
            if (mDevice.isSupportTimeWakeup()) {
                llCameraTimingPowerOnOff.setVisibility(View.VISIBLE);
                llCameraTimingPowerOnOff2.setVisibility(View.GONE);
            } else if (mDevice.isSupportTime_poweron()) {
                llCameraTimingPowerOnOff.setVisibility(View.GONE);
                llCameraTimingPowerOnOff2.setVisibility(View.VISIBLE);
            }
        }else {
            llCameraTimingPowerOnOff.setVisibility(View.GONE);
            llCameraTimingPowerOnOff2.setVisibility(View.GONE);
        }

        if (mDevice.isSupportGroupLive()) {
            findView(R.id.FP).setVisibility(View.GONE);
        }

        View deviceVolumeLight=findView(R.id.sQ);
        // These four rows are looked up and given listeners only for baby cameras. They stay null
        // otherwise, which is safe because onResume and the slider dialog touch them only under
        // the same isBabyCameraSupport condition.
        if (mDevice.isBabyCameraSupport()){
            deviceVolumeLight.setVisibility(View.VISIBLE);
            llDeviceVolume=(LabelLayout)findView(R.id.US);
            llDeviceVolume.setOnClickListener(this);
            llDeviceLight=(LabelLayout)findView(R.id.PS);
            llDeviceLight.setOnClickListener(this);
            llVirtualRailSetting=(LabelLayout)findView(R.id.l00);
            llVirtualRailSetting.setOnClickListener(this);
            llRespiratorySetting=(LabelLayout)findView(R.id.RX);
            llRespiratorySetting.setOnClickListener(this);
            if (! mDevice.controlPanelSupport()){
                llVirtualRailSetting.setVisibility(View.VISIBLE);
                llRespiratorySetting.setVisibility(View.VISIBLE);
            }
        }

        llSdcardRecord = (LabelLayout) findView(R.id.xY);
        // Passes the current SD sizes, the repeat-days JSON and both recording flags. The screen
        // returns new values under request 2030, which onActivityResult stores back into the same
        // fields.
        llSdcardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraSettingActivity.this, CameraSdcardRecordWayActivity.class);
                intent.putExtra("uid", mDevice.UID);
                intent.putExtra("sdTotalSize", sdTotalSize);
                intent.putExtra("sdFreeSize", sdFreeSize);
                intent.putExtra("Timeperiods", repeatDays);
                intent.putExtra("alertFlag", isAllDayRecord);

                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isAllDayRecord：" + isAllDayRecord);
                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isTimeAllDay：" + isTimeAllDay);

                intent.putExtra("sdUmoutSupport", sdUmoutSupport);
                intent.putExtra("timerVideo", isTimeAllDay);
                startActivityForResult(intent, 2030);
            }
        });
        tvSdcardRecord = (TextView) llSdcardRecord.getDescriptionView();
        llVideoBackup = (LabelLayout) findView(R.id.f00);
        llVideoBackup.setOnClickListener(this);
        llVideoLength = (LabelLayout) findView(R.id.i00);
        llVideoLength.setOnClickListener(this);
        tvVideoLength = (TextView) llVideoLength.getDescriptionView();
        // Only one record-plan query runs. Devices with the new timer record use
        // getTimerVideoDataNew. Devices with only the older timed recording use getTimerVidioData.
        if (mDevice.isSupportTimedRecording() && !mDevice.isSupportNewTimerRecord()) {
            getTimerVidioData();
        } else if(mDevice.isSupportNewTimerRecord()){
            getTimerVideoDataNew();
        }

        // The CloudApi3 client is built from the current user's token pair. That assumes a
        // logged-in user, as the push and Weixin calls below rely on it.
        User user = AccountManager.getInstance().getUser();
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        userid = AccountManager.getInstance().getUser().getUserAccount();

        checkPinCode();

        // The record duration row and its server query run only for devices that support recording
        // duration. For other devices mServerDeviceInfo stays null.
        if (mDevice.isSupportRecordingDuration()) {
            llVideoLength.setVisibility(View.VISIBLE);
            getServerDeviceInfo();
        } else {
            llVideoLength.setVisibility(View.GONE);
        }

        llNightLight=(LabelLayout) findView(R.id.UV);
        llNightLight.setOnClickListener(this);
        if (mDevice.nightLightSupport()){
            llNightLight.setVisibility(View.VISIBLE);
        }

        // initView starts the connect polling. The online check below may still hide most rows
        // while that polling runs.
        initView();

        // The China-server branch keeps the earlier logic of closed camera versus unreachable
        // camera. Other servers just check mDevice.online. In both cases the offline path returns
        // before isCreated is set, so onResume skips its refresh.
        if (CountryManager.isChinaServer()) {
            if (!isNeedConnect && mDevice.online && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.close_camera == 1) {
                isNeedConnect = true;
                hideCameraLayout();
            } else if (!isNeedConnect && (!mDevice.online || !mAntsCamera.isConnected() || mAntsCamera.getCameraInfo().deviceInfo == null)) {
                // 离线时显示离线状态
                findView(R.id.u20).setVisibility(View.VISIBLE);
                hideCameraLayout();
                findView(R.id.cV).setVisibility(View.GONE);
                return;
            }
        } else {
            if (!mDevice.online) {
                findView(R.id.u20).setVisibility(View.VISIBLE);
                hideCameraLayout();
                findView(R.id.cV).setVisibility(View.GONE);
                return;
            }
        }

        if (CountryManager.isChinaServer()) {
            if (isNeedConnect) {
                getYiCameraInfo();
            } else {
                handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
            }
        }
        // Reaching here means the device was online and set up, so onResume may now refresh cloud
        // and baby-camera state.
        isCreated = true;
        getAlarmVoiceStatus();
        getVoicePackageStatus();
        getKanhuDetect();
        registerRxBus();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Click);
        // Battery-powered devices get the five-second watch-count poll. AutoDispose ties it to the
        // screen's lifetime, and onDestroy also cancels it explicitly.
        if (mDevice != null && mDevice.poweredByBattery()) initWatchCount();
    }

    /**
     * Cancels the watch-count poll and any pending connect check, then stops the animated drawable
     * that was placed on the cloud row's title.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelWatchCount();
        mHandler.removeCallbacks(checkConnectRunnable);
        if (myCloudLayout != null && myCloudLayout.getTitleView() != null && myCloudLayout.getTitleView().getCompoundDrawables() != null) {
            for (Drawable drawable : myCloudLayout.getTitleView().getCompoundDrawables()) {
                if (drawable != null && drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
            }
        }
    }

    /**
     * Outside the China server a loading state is shown under GET_SERVER_DEVICEINFO_ID and
     * checkConnect runs right away on the handler. getDeviceCMInfo dismisses that loading state on
     * success.
     */
    public void initView() {
        if (!CountryManager.isChinaServer()) {
            showLoading(GET_SERVER_DEVICEINFO_ID);
            mHandler.post(checkConnectRunnable);
        } else {
            getDeviceCMInfo();
        }
    }

    /**
     * Asks the camera for its device info. On success the result is applied and the version lookup
     * begins. On failure it shares getDeviceInfoTimes with getDeviceCMInfo, retries up to two more
     * times through doConnectSuccessLogic, and then shows the offline layout.
     */
    private void getYiCameraInfo() {
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                AntsLog.d(TAG, "get device info return success.");
                dismissLoading(GET_DEVICEINFO_ID);
                handleDeviceInfo(deviceInfo);
                getCameraVersionInfo();
            }

            @Override
            public void onError(int error) {
                AntsLog.d(TAG, "get device info return error:" + error);
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    findView(R.id.u20).setVisibility(View.VISIBLE);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Entry point both after a confirmed connection and after the poll runs out. It removes any
     * pending checkConnectRunnable so only one refresh chain starts, then asks for fresh device
     * info.
     */
    private void doConnectSuccessLogic() {
        mHandler.removeCallbacks(checkConnectRunnable);
        getDeviceCMInfo();
    }

    /**
     * Refreshes device info through DevicesManager. On success it replaces mDevice, applies
     * feature visibility through setViewVisible and starts getCameraVersionInfo. Failure retries
     * with the counter shared with getYiCameraInfo, so a device that keeps failing ends on the
     * offline layout after three attempts.
     */
    private void getDeviceCMInfo() {
        if (mAntsCamera == null) return;
        DevicesManager.getInstance().refreshDeviceInfo(mAntsCamera, new DevicesManager.DeviceInfoCallback() {
            @Override
            public void onSuccess2(DeviceInfo deviceInfo) {
                dismissLoading(GET_SERVER_DEVICEINFO_ID);
                mDevice = deviceInfo;
                setViewVisible(deviceInfo);
                getCameraVersionInfo();
            }

            @Override
            public void onFailure(int i, String s) {
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    findView(R.id.u20).setVisibility(View.VISIBLE);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);
                }
                AntsLog.i(TAG, s);
            }
        });
    }

    /**
     * Applies any cached device info and sets the region code. It then uses the cached firmware
     * version, or asks the camera and caches the answer in getCameraInfo(). Either way the result
     * goes to handleDeviceVersion and then getFirmwareBranch. nProtocol is filled only when device
     * info was cached, so the later update check sends whatever nProtocol already held otherwise.
     */
    public void getCameraVersionInfo() {
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
            getNewVersion();
        }
        if(!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            currentVersion=mAntsCamera.getCameraInfo().firmwareVersion;
            mDeviceUpdateInfo.nCurrentVersion = currentVersion;
            handleDeviceVersion();
            getFirmwareBranch();
        }else  mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String version) {
                AntsLog.i(TAG, "doGetCameraVersion-onResult:" + version);
                mAntsCamera.getCameraInfo().firmwareVersion = version;
                currentVersion = version;
                mDeviceUpdateInfo.nCurrentVersion = currentVersion;
                handleDeviceVersion();
                getFirmwareBranch();
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.i(TAG, "doGetCameraVersion-onError:" + errorCode);
            }
        });
    }

    private void getNewVersion(){
        mDeviceUpdateInfo.nProtocol=CameraAppUtils.getRegionCode();
    }

    /**
     * The branch name is stored in nSname on success. On failure the update check still runs,
     * using nSname as it already was.
     */
    private void getFirmwareBranch() {
        HttpClientFactory.getClient(mDevice.isM20Mi())
                .getFirmwareBranch(mDevice.showDid, AccountManager.getInstance().getUser().getUserAccount(), mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(int errorCode, String result) {
                        mDeviceUpdateInfo.nSname = result;
                        getUpdateInfo();
                    }

                    @Override
                    public void onFailure(int i, Bundle bundle) {
                        getUpdateInfo();
                    }
                });
    }

    /**
     * Copies the server's update fields into mDeviceUpdateInfo only when the code is 20000 and the
     * body is non-null. If an update is needed, the camera-settings description is cleared and
     * given a marker background.
     */
    private void getUpdateInfo() {
        ApiCallback<DeviceUpdateInfo> apiCallback = new ApiCallback<DeviceUpdateInfo>() {
            @Override
            public void onSuccess(int errorCode, DeviceUpdateInfo info) {
                dismissLoading(GET_VERSION_ID);
                AntsLog.d(TAG, "getNewestVersion-onSuccess:" + errorCode);
                if (errorCode == 20000 && info != null) {
                    getUpdateInfoSuccess = true;
                    mDeviceUpdateInfo.mNeedUpdate = info.mNeedUpdate;
                    mDeviceUpdateInfo.mForceUpdate = info.mForceUpdate;
                    mDeviceUpdateInfo.mNewVersion = info.mNewVersion;
                    mDeviceUpdateInfo.mNewMessage = info.mNewMessage;
                    mDeviceUpdateInfo.multiMessage = info.multiMessage;
                    mDeviceUpdateInfo.mDownloadPath = info.mDownloadPath;
                    mDeviceUpdateInfo.sdFlag = info.sdFlag;
                    if(mDeviceUpdateInfo.mNeedUpdate){
                        tvCameraSettingDescription.setText("");
                        tvCameraSettingDescription.setBackgroundResource(R.drawable.I10);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                dismissLoading(GET_VERSION_ID);
                AntsLog.d(TAG, "getNewestVersion-onFailure:" + errorCode);
            }
        };

        // Sends model, ids, branch, region code and current version. The client is picked by
        // mDevice.isM20Mi(), the same choice getFirmwareBranch made.
        HttpClientFactory.getClient(mDevice.isM20Mi())
                .checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion,
                        apiCallback);
    }

    /**
     * Stores the server settings and shows the record length in the duration row. Failures leave
     * mServerDeviceInfo null, which makes later duration saves show an error toast.
     */
    private void getServerDeviceInfo() {
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int responseCode, DeviceSettings info) {
                mServerDeviceInfo = info;
                AntsLog.d("getServerDeviceInfo", "------- " + (mServerDeviceInfo != null ? mServerDeviceInfo.appParam : null));
                if (mServerDeviceInfo != null) {
                    tvVideoLength.setText(getString(R.string.QC0, mServerDeviceInfo.recordLength.recordLength));
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
            }
        });
    }

    /**
     * Sets the baby-care switch from the camera's config, where enabled == 1 means checked. A null
     * result or an error leaves the switch unchanged.
     */
    private void getIpcBabyCryCfg() {
        mAntsCamera.getCommandHelper().getIpcBabyCryCfg(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.IpcBabyCryConfig>() {
            @Override
            public void onResult(AVIOCTRLDEFs.IpcBabyCryConfig result) {
                if (result != null) {
                    swBabyCareEnable.setChecked(result.enabled == 1);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * The switch has already moved by the time this runs. On error it is put back to the opposite
     * of the requested state. The statistics event is sent right after the command, before any
     * answer arrives.
     */
    private void enableIpcBabyCry(boolean enable) {
        showLoading();
        mAntsCamera.getCommandHelper().enableIpcBabyCry(enable, new CameraCommandHelper.OnCommandResponse<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                dismissLoading();
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                swBabyCareEnable.setChecked(!enable);
            }
        });
        StatisticHelper.reportEvent(this, enable ? "Function_Enable" : "Function_Disable", new HashMap<>());
    }

    /**
     * Replaces alertSwitch with the server's copy and sets swVideo when mIsVideo equals "1". Any
     * failure shows the switch as off.
     */
    private void getAlertInfo() {
        StatisticHelper.reportEvent(this, "getAlertSwitchcsa", null);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(
                mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
                    @Override
                    public void onSuccess(int errorCode, final AlertSwitchInfo result) {
                        alertSwitch = result;
                        boolean visible = result.mIsVideo.equals("1");
                        swVideo.setChecked(visible);
                        AntsLog.d("TAG", "result：" + result);
                        AntsLog.d("TAG", "result.timePeriods：" + result.timePeriods);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        swVideo.setChecked(false);
                    }
                });
    }

    /**
     * Sends the whole alertSwitch object. The last flag is the inverse of the isH18OrM20Mi choice
     * that also picks the client. On success the switch is re-synced from mIsVideo. On failure a
     * toast is shown and the switch is left as it is.
     */
    private void setAlertInfo() {
        showLoading();
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(
                mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(int errorCode, Void result) {
                        dismissLoading();
                        boolean visible = alertSwitch.mIsVideo.equals("1");
                        swVideo.setChecked(visible);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        dismissLoading();
                        getHelper().showToast(R.string.b3);
                    }
                });
    }

    /**
     * Runs on every onResume, but only for cloud-capable devices while GlobalFlags.defaultFlag is
     * set.
     */
    private void updateCloud() {
        if (GlobalFlags.defaultFlag && mDevice.isSupportCloudDevice()) {
            getCloudStateInternational();
        }
    }

    /**
     * Sets the cloud row from the device's cloud info. With non-zero start and end times there are
     * three cases. An unbound device gets a buy action. An in-service device unlocks the duration
     * row and opens "my cloud" with request 2002. Any other bound device also opens "my cloud",
     * but with an expired style. With a zero time only the text changes. API error 50004 is
     * handled like the unbound case.
     */
    private void getCloudStateInternational() {
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(mDevice.UID)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo deviceCloudInfo) {
                        CameraSettingActivity.this.deviceCloudInfo = deviceCloudInfo;
                        llVideoLength.setLayoutEnable(false);
                        llVideoLength.getSubtitleView().setText(R.string.oE0);
                        myCloudLayout.setGravity(Gravity.CENTER);
                        myCloudDescription.setTextColor(getResources().getColor(R.color.Ny));
                        long startTime = deviceCloudInfo.getStartTime();
                        long endTime = deviceCloudInfo.getEndTime();
                        if (startTime != 0 && endTime != 0 ) {
                            if (!deviceCloudInfo.hasBind()) {
                                myCloudDescription.setText(R.string.h51);
                                myCloudDescription.setBackgroundResource(R.drawable.cx0);
                                myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Chooses the purchase path in order. A 4G device with 4G
                                        // cloud goes to the SIM purchase. The China server goes to
                                        // launchPurchase. Next comes the VIP upgrade page when
                                        // shouldShowUpgrade is true. Otherwise the cloud feature
                                        // page opens, with HIDE_GOOGLE_PAY and a statistics event
                                        // when the pay guide is enabled.
                                        if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
                                            buy4GService();
                                        } else {
                                            if (CountryManager.isChinaServer()) {
                                                CloudManager.getDefaultInstance().launchPurchase("a34", uid);
                                            } else {
                                                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                                    CloudManager.getDefaultInstance().openCloudVipBuy("a34");
                                                } else {
                                                    if (AppConfig2.isGooglePayGuideEnabled()) {
                                                        ARouter.getInstance().build("/system/cloud_feature")
                                                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.MT1))
                                                                .withString("extra", getString(R.string.UT1))
                                                                .withString("cloud_id", "a34")
                                                                .withBoolean("HIDE_GOOGLE_PAY", true)
                                                                .withString("uid", uid)
                                                                .navigation();
                                                        HashMap<String, String> maps = new HashMap<>();
                                                        maps.put("buttonStatus", deviceCloudInfo != null && !deviceCloudInfo.isInService() ? "已过期" : "未购买");
                                                        StatisticHelper.reportEvent(CameraSettingActivity.this, "Q30", maps);
                                                    } else {
                                                        ARouter.getInstance().build("/system/cloud_feature")
                                                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.MT1))
                                                                .withString("extra", getString(R.string.UT1))
                                                                .withString("cloud_id", "a34")
                                                                .withString("uid", uid)
                                                                .navigation();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (deviceCloudInfo.isInService()) {
                                llVideoLength.setLayoutEnable(true);
                                llVideoLength.getSubtitleView().setText(R.string.DC0);
                                myCloudDescription.setText(R.string.bm);
                                myCloudDescription.setTextColor(getResources().getColor(R.color.H0));
                                myCloudDescription.setBackground(null);
                                myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String path;
                                        if (CountryManager.isChinaServer()) {
                                            path = "/cloud_china/my";
                                        } else {
                                            path = "/cloud/my";
                                        }
                                        ARouter.getInstance()
                                                .build(path, "neutral")
                                                .withString("uid", uid)
                                                .navigation(CameraSettingActivity.this, 2002);
                                    }
                                });
                            } else {
                                myCloudDescription.setText(R.string.jZ0);
                                myCloudDescription.setBackgroundResource(R.drawable.ax0);
                                myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String path;
                                        if (CountryManager.isChinaServer()) {
                                            path = "/cloud_china/my";
                                        } else {
                                            path = "/cloud/my";
                                        }
                                        ARouter.getInstance()
                                                .build(path, "neutral")
                                                .withString("uid", uid)
                                                .navigation(CameraSettingActivity.this, 2002);
                                    }
                                });
                            }
                        } else {
                            if (CountryManager.isChinaCountry()) {
                                myCloudDescription.setText(R.string.X51);
                            } else {
                                myCloudDescription.setText(R.string.h51);
                            }
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        // The cached info is dropped on every error. Only code 50004 changes the
                        // row; any other error leaves the previous text and listener in place.
                        deviceCloudInfo = null;
                        if (throwable instanceof RetrofitUtil.APIException && ((RetrofitUtil.APIException) throwable).code == 50004) {
                            if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                                AntsLog.d(TAG, "onError");
                            }
                            myCloudDescription.setText(R.string.h51);
                            myCloudDescription.setTextColor(getResources().getColor(R.color.Ny));
                            myCloudDescription.setBackgroundResource(R.drawable.cx0);
                            myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
                                        buy4GService();
                                    } else {
                                        if (CountryManager.isChinaServer()) {
                                            CloudManager.getDefaultInstance().launchPurchase("a34", uid);
                                        } else {
                                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                                CloudManager.getDefaultInstance().openCloudVipBuy("a34");
                                            } else {
                                                if (AppConfig2.isGooglePayGuideEnabled()) {
                                                    ARouter.getInstance().build("/system/cloud_feature")
                                                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.MT1))
                                                            .withString("cloud_id", "a34")
                                                            .withBoolean("HIDE_GOOGLE_PAY", true)
                                                            .withString("uid", uid)
                                                            .withString("extra", getString(R.string.UT1))
                                                            .navigation();
                                                    HashMap<String, String> maps = new HashMap<>();
                                                    maps.put("buttonStatus", "未购买");
                                                    StatisticHelper.reportEvent(CameraSettingActivity.this, "Q30", maps);
                                                } else {
                                                    ARouter.getInstance().build("/system/cloud_feature")
                                                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.MT1))
                                                            .withString("cloud_id", "a34")
                                                            .withString("uid", uid)
                                                            .withString("extra", getString(R.string.UT1))
                                                            .navigation();
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches the PIR video length and opens the wake-up screen with request 9002. A reported 6 is
     * shown as 0. setWakeUp reverses this, so a camera value of 6 appears as 0 on that screen and
     * a returned 0 is sent as 6.
     */
    private void getWakeUp() {
        showLoading();
        mAntsCamera.getCommandHelper().getPirVideoLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer responseContent) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp==" + responseContent);
                Intent intent = new Intent(CameraSettingActivity.this, CameraSettingWakeUpActivity.class);
                intent.putExtra("result", responseContent == 6 ? 0 : responseContent);
                CameraSettingActivity.this.startActivityForResult(intent, 9002);

            }

            @Override
            public void onError(int responseCode) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp=onError=" + responseCode);
            }
        });

    }

    /**
     * Sends the length chosen on the wake-up screen, turning 0 back into 6. Both callbacks are
     * empty, so a failure is not shown to the user.
     */
    private void setWakeUp(int pirVideoLength) {
        mAntsCamera.getCommandHelper().setPirVideoLength(pirVideoLength == 0 ? 6 : pirVideoLength, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer responseContent) {

            }

            @Override
            public void onError(int responseCode) {

            }
        });
    }

    /**
     * Stores the alarm voice state and current alarm type on mDevice for other screens to read. An
     * error leaves the old values.
     */
    private void getAlarmVoiceStatus() {
        mAntsCamera.getCommandHelper().getAlarmVoiceAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp aliyunRespData) {
                if (aliyunRespData != null) {
                    mDevice.alarm_voice_state = aliyunRespData.state;
                    mDevice.alarm_voice = aliyunRespData.currentAlarmType;
                }
            }

            @Override
            public void onError(int responseCode) {
            }
        });
    }

    /**
     * Stores the voice package state on mDevice. A reported package of 0 is replaced with 2 on the
     * China server and 1 elsewhere, and its state is forced to 3, so mDevice never keeps package 0
     * from here.
     */
    private void getVoicePackageStatus() {
        mAntsCamera.getCommandHelper().getLanguageAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp aliyunRespData) {
                if (aliyunRespData != null) {
                    mDevice.voice_package_state = aliyunRespData.installState;
                    mDevice.voice_package = aliyunRespData.currentLanguageType;
                    if (mDevice.voice_package == 0) {
                        if (CountryManager.isChinaServer()) {
                            mDevice.voice_package = 2;
                        } else {
                            mDevice.voice_package = 1;
                        }
                        mDevice.voice_package_state = 3;
                    }
                }
            }

            @Override
            public void onError(int responseCode) {
            }
        });
    }

    /**
     * Reads the app push flag. The non-JSON path and any answer other than code 20000 with a data
     * object show the switch as on. Inside data, a missing app_push_flag also counts as 1, meaning
     * on.
     */
    private void getAppPush() {
        httpClient.setAppPushProp(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCod, String response) {
                AntsLog.d("weixin", "get_app_push_fail");
                swAppNotify.setChecked(true);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                try {
                    AntsLog.d("weixin", "get_app_push_success:" + resopnseJson);
                    int code = resopnseJson.optInt("code");
                    JSONObject data = resopnseJson.optJSONObject("data");
                    if (code == 20000 && data != null) {
                        int appPushFlag = data.optInt("app_push_flag", 1);
                        swAppNotify.setChecked(appPushFlag == 1);
                    } else swAppNotify.setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends "1" or "0". The switch is set to the requested state only after a JSON answer with
     * code 20000. A non-JSON answer or another code shows an error toast and leaves the switch as
     * it was.
     */
    private void setAppPush(final boolean status) {
        showLoading(SET_APP_PUSH_CODE);
        String flag;
        if (status == true) {
            flag = "1";
        } else {
            flag = "0";
        }

        httpClient.setAppPushFlag(userid, uid, flag, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(SET_APP_PUSH_CODE);
                getHelper().showToast(R.string.b3);
                AntsLog.d("weixin", "set_app_push_fail");

            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject responseJson) {
                dismissLoading(SET_APP_PUSH_CODE);
                try {
                    AntsLog.d("weixin", "set_app_push_success:" + responseJson);
                    int code = responseJson.optInt("code");
                    if (code != 20000) {
                        getHelper().showToast(R.string.b3);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                swAppNotify.setChecked(status);

            }
        });
    }

    /**
     * The switch is assumed to already show the new state. Any failure, whether the non-JSON path
     * or a code other than 20000, sets it back to the opposite.
     */
    private void setWeixinPush(final boolean status) {
        showLoading(SET_WEIXIN_PUSH_CODE);
        String flag;
        if (status == true) {
            flag = "1";
        } else {
            flag = "0";
        }

        httpClient.setWeixinDeviceStatus(userid, uid, flag, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d("CameraSettingActivity", "weixin set_weixin_push_fail");
                swWeixin.setChecked(!status);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d("CameraSettingActivity", "weixin set_weixin_push_success:" + resopnseJson);
                int code = resopnseJson.optInt("code");
                if (code == 20000) {
                    return;
                } else {
                    swWeixin.setChecked(!status);
                }
            }
        });
    }

    /**
     * Fetches a QR code and opens CameraBarcodeActivity with it under the "extra" key, setting
     * toWeixin. A failure or a code other than 20000 turns the switch off.
     */
    private void jumpToWeixin() {
        showLoading(BIND_WEIXIN_CODE);

        httpClient.getWeixinQrcode(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d("CameraSettingActivity", "weixin get_qrcode_fail");
                swWeixin.setChecked(false);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d("CameraSettingActivity", "weixin get_qrcode_success:" + jsonObject);

                if (jsonObject != null && jsonObject.has("code") && 20000 == jsonObject.optInt("code")) {

                    String enqrcode = jsonObject.optString("qrCode");
                    Intent intent = new Intent(CameraSettingActivity.this, CameraBarcodeActivity.class);
                    intent.putExtra("extra", enqrcode);
                    startActivity(intent);
                    toWeixin = true;
                } else {
                    swWeixin.setChecked(false);
                }
            }

        });

    }

    /**
     * The Weixin switch and public row reflect the server only when the account is bound
     * (bind_openid). A missing push_flag counts as 1. Every unbound, failed or non-20000 answer
     * shows the switch off and hides the row.
     */
    private void getWeixinPush() {
        httpClient.getWeixinDeviceStatus(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                swWeixin.setChecked(false);
                llWeixinPublic.setVisibility(View.GONE);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                int code = resopnseJson.optInt("code");
                JSONObject data = resopnseJson.optJSONObject("data");
                if (code == 20000 && data != null) {
                    int pushFlag = data.optInt("push_flag", 1);
                    isBindWeixin = data.optBoolean("bind_openid");
                    if (isBindWeixin) {
                        swWeixin.setChecked(pushFlag == 1);
                        llWeixinPublic.setVisibility(View.VISIBLE);
                    } else {
                        swWeixin.setChecked(false);
                        llWeixinPublic.setVisibility(View.GONE);
                    }
                } else {
                    swWeixin.setChecked(false);
                    llWeixinPublic.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Dispatches on the clicked view's id. The shared intent is created with the uid extra up
     * front, so branches that only call setClass inherit it. Branches that need a result start
     * with the request code onActivityResult checks.
     */
    @Override
    public void onClick(View v) {
        HashMap<String, String> propertyMap = new HashMap<>();
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        if (v.getId() == R.id.CQ) {
            CloudManager.getDefaultInstance().openAiBirdPage(uid);
        } else if (v.getId() == R.id.XT) {
            PlayerComponentHolder.CameraSdkFacade.openFeedingVideo(CameraSettingActivity.this, uid);
        } else if (v.getId() == R.id.YT) {
            PlayerComponentHolder.CameraSdkFacade.openFeedingGenerator(CameraSettingActivity.this, uid);
        } else if (v.getId() == R.id.RS) {
            propertyMap.put("uid", uid);
            NewPageFlutterActivity.Companion.startActivity(CameraSettingActivity.this, "feeding_push", propertyMap);
        } else if (v.getId() == R.id.hQ) {
            intent.setClass(this, ApnSettingActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.s8) {
            propertyMap.put("YiPage_SettingList_camera_delete_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_click", propertyMap);
            doDeleteDevice();
        } else if (v.getId() == R.id.eR) {
            intent.setClass(this, CameraSettingBaseActivity.class);
            intent.putExtra("SUPPORT_PTZ", isSupportPtz);
            if (getUpdateInfoSuccess) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", mDeviceUpdateInfo);
                intent.putExtra("bundle", bundle);
            } else {
                AntsLog.E("put sname = " + mDeviceUpdateInfo.nSname);
                intent.putExtra("sname", mDeviceUpdateInfo.nSname);
            }
            propertyMap.put("YiPage_SettingList_camera_setting_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_click", propertyMap);
            startActivity(intent);
        } else if (v.getId() == R.id.LY) {
            // Share types 0 and 1 open the device share page. Any other type opens the cloud terms
            // page.
            if (deviceShareType == 0 || deviceShareType == 1) {
                ARouter.getInstance().build("/app/device_share").withString("uid", uid).navigation();
            } else {
                  CloudManager.getDefaultInstance().openCloudTermsPage(uid);
            }
        } else if (v.getId() == R.id.PP) {
            // On the China server, opening alarm settings clears the NEW badge and records a
            // per-uid preference. updateAlarmSettingDescription then keeps the badge off on later
            // visits.
            if (CountryManager.isChinaServer()) {
                tvAlarmSettingDescription.setText("");
                tvAlarmSettingDescription.setBackground(null);
                SecurePreferences.getDefault().putBoolean("PREF_KEY_CLICKED_ALARM_SETTINGS_AFTER_PURCHASE" + uid, true);
            }
            DevicesManager.getInstance().isInterestsFetchable(uid);
            if (mDevice.obteVelSupport()) {
                intent.setClass(CameraSettingActivity.this, ObteVelAlarmSetting.class);
            } else {
                intent.setClass(CameraSettingActivity.this, CameraAlarmNotifyActivity.class);
            }
            intent.putExtra("SUPPORT_ALARM_SOUND", isSupportAlarmSound);
            startActivityForResult(intent, 10007);
            goToCloud=true;
        } else if (v.getId() == R.id.FP) {
            intent.setClass(this, CameraAlertMessageSettingActivity.class);
            intent.putExtra("NeedConnect", isNeedConnect);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.cX) {
            gotoPincodeActivity(1);
        } else if (v.getId() == R.id.cV) {
            propertyMap.put("YiPage_SettingList_open_camera_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_click", propertyMap);
            onSwitchChanged(swLive, !swLive.isChecked());
            swLive.setChecked(!swLive.isChecked());
        } else if (v.getId() == R.id.gQ) {
            intent.putExtra("uid", uid);
            intent.setClass(this, ApActivity.class);
            startActivityForResult(intent, 2023);
        } else if (v.getId() == R.id.ZW) {
            propertyMap.put("YiPage_SettingList_PIN_Setting_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_click", propertyMap);
            // Same pattern as the live row. The pin logic opens a pin screen whose result (2003 or
            // 2005) can later move the switch again.
            onSwitchChanged(swPincode, !swPincode.isChecked());
            swPincode.setChecked(!swPincode.isChecked());
        } else if (v.getId() == R.id.DV) {
            // Only onSwitchChanged is called. That handler sets swMotionDetect to the new state
            // itself.
            onSwitchChanged(swMotionDetect, !swMotionDetect.isChecked());
        } else if (v.getId() == R.id.p80) {
            goToCloud = true;
        } else if (v.getId() == R.id.cZ) {
            intent.setClass(this, CameraSmartInteractionActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.CU) {
            intent.setClass(this, CameraIntelligentGestureActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.NV) {
            intent.setClass(this, CameraNetworkMonitoringActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.OV) {
            // Sends switchWifi(2) to the camera, without waiting for an answer, before opening
            // SwitchWifiActivity.
            mAntsCamera.getCommandHelper().switchWifi(2, null);
            Intent it = new Intent(this, SwitchWifiActivity.class);
            it.putExtra("uid", uid);
            startActivity(it);
        } else if (v.getId() == R.id.LV) {
            try {
                showLoading();
                // Binds the account to this uid and opens the SIM purchase with the returned
                // SimInfo. Only errors 50021 and 50035 show a toast. Other failures just close the
                // loading state.
                HttpClientFactory.getClient(false).bindAccount(AccountManager.getInstance().getUser().getUserAccount(), uid, new ApiCallback<SimInfo>() {
                    @Override
                    public void onSuccess(int errorCode, SimInfo simInfo) {
                        dismissLoading();
                        AntsLog.e(TAG, "get4GCardContentNew success:" + errorCode);
                        CloudManager cloudManager = CloudManager.getDefaultInstance();
                        cloudManager.openSimPurchase(simInfo, CameraSettingActivity.this, mDevice);
                    }

                    @Override
                    public void onFailure(int error, Bundle bundle) {
                        dismissLoading();
                        AntsLog.e(TAG, "onFailure errorCode:" + error);
                        if (error == 50021 || error == 50035) {
                            getHelper().showToast(R.string.kK0);
                        }
                    }
                });
            } catch (Exception e) {
                AntsLog.E(e.toString());
            }
        } else if (v.getId() == R.id.f00) {
            intent.setClass(this, CameraVideoBackupActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.kR || v.getId() == R.id.lR) {
            intent.setClass(this, CameraSchedulePowerActivity.class);
            if (mDevice != null && mDevice.poweredByBattery()){
                intent.putExtra("type",0);
            }else {
                intent.putExtra("type",1);
            }
            startActivity(intent);
        }else if (v.getId()==R.id.xT){
            intent.setClass(this,H5Activity.class);
            intent.putExtra("path", "https://h5.example/iot/index.html?#/echoShow");
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.i00) {//录像时长设置
            Intent it = new Intent(this, CameraRecoedDurationActivity.class);
            it.putExtra("uid", mDevice.UID);
            // Passes the server's current duration, or RECOED_DURATION_MIN when the server
            // settings never loaded. The chosen value comes back under request 10001.
            if (mServerDeviceInfo != null) {
                it.putExtra("RECORD_DURATION_KEY", mServerDeviceInfo.recordLength.recordLength);
            } else {
                it.putExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
            }

            startActivityForResult(it, 10001);
        } else if (v.getId() == R.id.V2) {
            getWakeUp();
        } else if (v.getId() == R.id.QM0) {
            propertyMap.put("YiPage_SettingList_camera_Copy number_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_camera_name_click", propertyMap);
            ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // Copies showDid only when it is non-empty. The confirmation is a custom toast centred
            // horizontally and offset 420 pixels upward.
            if (mDevice != null && !TextUtils.isEmpty(mDevice.showDid)) {
                clip.setText("" + mDevice.showDid);
                Toast toast = new Toast(this);
                View toastView = View.inflate(this, R.layout.mC, null);
                tvCopySucTips = (TextView) toastView.findViewById(R.id.lP0);
                tvCopySucTips.setText(R.string.qA0);
                toast.setView(toastView);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -420);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (v.getId() == R.id.n20) {
            Intent it = new Intent(this, CameraInfoActivity.class);
            it.putExtra("uid", uid);
            startActivityForResult(it, 10017);
        } else if (v.getId() == R.id.PS) {
            // Type 2 is the light slider and type 1 the volume slider. Each starts at the last
            // known percentage.
            openBrightnessAdjust(2, initLight);
        } else if (v.getId() == R.id.US) {
            openBrightnessAdjust(1, initVolume);
        } else if (v.getId() == R.id.UV) {
            intent.setClass(this, NightLightSettingActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.l00) {
            Intent it = new Intent(this, VirtualRailSettingActivity.class);
            it.putExtra("uid", uid);
            startActivityForResult(it, 9010);
        } else if (v.getId() == R.id.RX) {
            Intent it = new Intent(this, RespiratorySettingActivity.class);
            it.putExtra("uid", uid);
            startActivity(it);
        } else if (v.getId() == R.id.LU) {
            Intent it = new Intent(this, CameraKanhuSettingActivity.class);
            it.putExtra("uid", uid);
            startActivityForResult(it, 10006);
        } else if (v.getId() == R.id.vP) {
            aiRiskDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_RISK_SETTING_DOT", true);
            Intent it = new Intent(this, CameraAiRiskActivity.class);
            it.putExtra("uid", uid);
            startActivity(it);
        }else if (v.getId()==R.id.RQ){
            ARouter.getInstance().build("/zendevo/camera_call_setting")
                    .withString("uid", uid)
                    .navigation();
        }else if (v.getId()==R.id.dR){
            ARouter.getInstance().build("/zendevo/camera_screen_setting")
                    .withString("uid", uid)
                    .navigation();
        }else if (v.getId() == R.id.M4) {
            Intent it = new Intent(this, BabyCareSettingActivity.class);
            it.putExtra("uid", uid);
            startActivity(it);
        }
    }

    /**
     * True when at least one of the monitor, Wi-Fi switch or 4G rows is visible.
     * onCameraOpenChange uses it to decide whether to show the network section.
     */
    private boolean isShowNetworkLayout() {
        return (llNetworkMonitor.getVisibility() == View.VISIBLE
                || llNetworkSwitchWifi.getVisibility() == View.VISIBLE
                || llNetwork4GNew.getVisibility() == View.VISIBLE);
    }

    /**
     * Handles each child screen's result by the request code it was started with. Most branches
     * act only on RESULT_OK. The exceptions are the pin screens 2003, 2005, 2022 and 1001, which
     * also handle cancellation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
            setSDstatus();
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            // A result from "my cloud" without data finishes this screen with RESULT_OK. A result
            // with data only updates the cloud text, and only when that text is non-empty.
            if (data != null) {
                String cloudDesc = data.getStringExtra("cloudDeviceState");
                if (!TextUtils.isEmpty(cloudDesc)) {
                    myCloudDescription.setText(cloudDesc);
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 2017 && resultCode == RESULT_OK) {
            if (data != null) {
                AntsLog.E("ap result ok");
                String newName = data.getStringExtra("CAMERA_SETTING_NAME");
                tvCameraName.setText(newName);
            }
        } else if (requestCode == 2005) {
            if (resultCode == RESULT_OK) {
                if (swFingerprintPincode != null && swFingerprintPincode.isChecked()) {
                    swFingerprintPincode.setChecked(false);
                    SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
                }
                if (llPincodeSetting != null) {
                    llPincodeSetting.setVisibility(View.GONE);
                }
                if (llPincodeFingerprint != null) {
                    llPincodeFingerprint.setVisibility(View.GONE);
                }
            }else{
                if(swPincode!= null) {
                    swPincode.setChecked(true);
                }
            }
        }
        else if (requestCode == 2003) {
            if (resultCode == RESULT_OK) {
                if (llPincodeSetting != null) {
                    llPincodeSetting.setVisibility(View.VISIBLE);
                }
                if (fingerprintManagerHelper.isFingerprintAvailable() && llPincodeFingerprint != null) {
                    llPincodeFingerprint.setVisibility(View.VISIBLE);
                }
            } else {
                if(swPincode != null) {
                    swPincode.setChecked(false);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (!mAntsCamera.isSamePasswrod(mDevice.viewPassword)) {
                    AntsLog.d(TAG, "updatePassword");
                    mAntsCamera.updatePassword(mDevice.viewPassword);
                }
            } else {
                finish();
            }
        } else if (requestCode == 2022) {
            if (resultCode == RESULT_OK) {
                if (swFingerprintPincode != null) {
                    swFingerprintPincode.setChecked(true);
                    SecurePreferences.getDefault().putString("PINCODE_FINGERPRINT" + uid, mDevice.pinCode);
                }
            } else {
                if (swFingerprintPincode != null) {
                    swFingerprintPincode.setChecked(false);
                }
            }
        } else if (requestCode == 2004 && resultCode == RESULT_OK) {
            if (fingerprintManagerHelper.isFingerprintAvailable() && !TextUtils.isEmpty(SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid))) {
                SecurePreferences.getDefault().putString("PINCODE_FINGERPRINT" + uid, mDevice.pinCode);
            }
        } else if (requestCode == 2023 && resultCode == RESULT_OK) {
            AntsLog.E("ap result ok");
            finish();
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("RECORD_DURATION_KEY")) {
                int dur = data.getIntExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
                tvVideoLength.setText(getString(R.string.QC0, dur));
                setServerDeviceInfo(dur);
            }
        } else if (requestCode == 9002 && resultCode == RESULT_OK) {
            if (data != null) {
                int result = data.getIntExtra("result", 0);
                AntsLog.e("===", "回来了:" + result);
                setWakeUp(result);
            }
        } else if (requestCode == 2030 && resultCode == RESULT_OK) {
            if (data != null) {
                repeatDays = data.getStringExtra("Timeperiods");
                isAllDayRecord = data.getIntExtra("alertFlag", 1);
                AntsLog.i(TAG, "getTimerVideoDataNew  onActivityResult: isAllDay：" + isAllDayRecord);
                setTimerVideoText(isAllDayRecord);
                isTimeAllDay = data.getIntExtra("timerVideo", 1);
            }
        } else if (requestCode == 2031 && resultCode == RESULT_OK) {
            AntsLog.i(TAG, "getRecordingQuality");
        } else if ((requestCode == 10006 || requestCode == 10007) && resultCode == RESULT_OK) {
            if (data != null) {
                kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Jb));
                kanhuAlarmStatus.setBackground(null);
                String checkRuleSwitch = data.getStringExtra("checkRuleSwitch");
                if ("1".equals(checkRuleSwitch)) {
                    kanhuAlarmStatus.setText("已开启");
                } else {
                    DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.isSeniorAlert()) {
                        kanhuAlarmStatus.setText("未设置");
                        kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Ny));
                        kanhuAlarmStatus.setBackgroundResource(R.drawable.cx0);
                    } else {
                        kanhuAlarmStatus.setText("未开启");
                    }
                }
            }
        } else if (requestCode == 10017 && resultCode == RESULT_OK && data != null) {
            String cameraName = data.getStringExtra("cameraName");
            if (!TextUtils.isEmpty(cameraName)) {
                if (tvCameraSettingName != null) {
                    tvCameraSettingName.setText(cameraName);
                }
            }
        }
    }

    /**
     * The left dialog button confirms. Deletion is skipped when mAntsCamera is null, but the
     * delete statistic is reported either way.
     */
    private void doDeleteDevice() {
        getHelper().showConfirmDialog(R.string.lD, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (mAntsCamera != null) {
                    mAntsCamera.getCommandHelper().resetDevice(null);
                    startDeleteMyDevice();
                }
                boolean isFromOfflineDialog = getIntent().getBooleanExtra("fromOfflineDialog", false);
                StatisticHelper.reportDeleteDevice(CameraSettingActivity.this, mDevice.model, isFromOfflineDialog);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * stickPosition is reset and saved to the local database before the server delete. On success
     * the order is: refresh VIP data, reload the ad config outside China, post SyncOptions, stop
     * and disconnect the camera, drop it from AntsCameraManage, remove its inversion preference,
     * then return to MainActivity. The 4G free-cloud preference is written right away, before the
     * delete result arrives.
     */
    private void startDeleteMyDevice() {
        showLoading(DELETE_DEVICE);
        mDevice.stickPosition = 0;
        DevicesDbManager.getInstance().insertDevice(mDevice);
        DevicesManager.getInstance().deleteDevice(mDevice, new DevicesManager.ResultCallback<Void>() {
            @Override
            public void onResult2(boolean success, int msg, Void aVoid) {
                dismissLoading(DELETE_DEVICE);
                if (success) {
                    CloudManager.getDefaultInstance().requestViplineInfo(true);
                    if (!CountryManager.isChinaServer()) {
                        AccountManager.getInstance().fetchAdConfig(true, null);
                    }
                    RxBus.getInstance().post(new SyncOptions());
                    mAntsCamera.stopPlay();
                    mAntsCamera.disconnect();
                    AntsCameraManage.remove(mAntsCamera.getUID());
                    getHelper().removePreference(mDevice.UID + "CAMERA_IS_INVERSION");
                    getHelper().showToast(R.string.Dx2);
                    Intent intent = new Intent(CameraSettingActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    AntsLog.d(TAG, "unbind device fail");
                    getHelper().showToast(R.string.ep1);
                }
            }
        });
        if (mDevice != null && mDevice.isSupport4G()) {
            SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_4G_FREE_CLOUD" + mDevice.getUid(), true);
        }
    }

    /**
     * Applies a device-info reply to the view and to mDevice. It shows extra rows, sets the live
     * and motion switches, stores SD status and sizes, and sets the recording text. It ends with
     * onCameraOpenChange, which redraws the rest of the layout for the live state. A null reply
     * changes nothing.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.v2_extend_gesture_mode > 0 && !mDevice.isDeviceH30() && !mDevice.isDeviceH30GA() && !mDevice.isDeviceH32GA()) {
            LabelLayout labelLayout = (LabelLayout) findView(R.id.CU);
            labelLayout.setVisibility(View.VISIBLE);
            labelLayout.setOnClickListener(this);
        }

        if (mDevice.isVoiceInteractionSupport()) {
            LabelLayout labelLayout = (LabelLayout) findView(R.id.cZ);
            labelLayout.setVisibility(View.VISIBLE);
            labelLayout.setOnClickListener(this);
        }

        if (deviceInfo.v2_extend_safe_remove_sd > 0) {
            sdUmoutSupport = true;
        }

        // close_camera == 1 turns the live switch off and any other value turns it on. record_mode
        // works the same way for the motion switch. Both results are copied into mDevice.
        swLive.setChecked(deviceInfo.close_camera == 1 ? false : true);
        mDevice.isLiveOn = swLive.isChecked();
        swMotionDetect.setChecked(deviceInfo.record_mode == 1 ? false : true);
        mDevice.isMotionDetect = swMotionDetect.isChecked();
        AntsLog.d(TAG, "video_backup=" + deviceInfo.video_backup);
        AntsLog.d(TAG, "deviceInfo.tfstat=" + deviceInfo.tfstat);
        // The video backup row needs four things: a China country setting, a non-CM device without
        // H.265 support, a positive video_backup, and tfstat other than 5.
        if (CountryManager.isChinaCountry() && !mDevice.isDeviceCM() && deviceInfo.video_backup > 0 && !mDevice.isSupportH265() && deviceInfo.tfstat != 5) {
            llVideoBackup.setVisibility(View.VISIBLE);
        } else {
            llVideoBackup.setVisibility(View.GONE);
        }
        mDevice.sdStatus = deviceInfo.tfstat;
        sdTotalSize = deviceInfo.total;
        sdFreeSize = deviceInfo.free;
        setSDstatus();
        if (mDevice.isSupportApMode()) {
            llApMode.setVisibility(View.VISIBLE);
            llApMode.setOnClickListener(this);
        }

        // The recording text follows record_mode for older devices and for smart-record devices. A
        // new-timer device without smart record keeps the value from getTimerVideoDataNew.
        if (!mDevice.isSupportNewTimerRecord()) {
            isAllDayRecord = deviceInfo.record_mode;
            setTimerVideoText(isAllDayRecord);
        }
        if (mDevice.isSupportSmartRecord()) {
            isAllDayRecord = deviceInfo.record_mode;
            setTimerVideoText(isAllDayRecord);
        }

        AntsLog.i(TAG, "getTimerVidioData  handleDeviceInfo: isTimeAllDay：" + isTimeAllDay);
        AntsLog.d(TAG, "device interface version:" + deviceInfo.interface_version);
        if (!CountryManager.isChinaCountry()) {
            // The condition reduces to an H18 device with interface_version below 2, which hides
            // the row. Every other device shows it. This only applies outside the China country
            // setting.
            if (mDevice.isDeviceH18() && (!mDevice.isDeviceH18() || deviceInfo.interface_version < 2)) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            } else {
                findViewById(R.id.EP).setVisibility(View.VISIBLE);
            }
        }
        onCameraOpenChange(swLive.isChecked());
    }

    /**
     * The version test is a String.compareTo, so it is lexicographic. A version of "1.8.5.0..." is
     * at or below the threshold and hides the row. A version such as "1.10..." also sorts below
     * "1.8..." because '1' comes before '8'. In the China country setting, a group-live device
     * that is not H18 always hides the row.
     */
    private void handleDeviceVersion() {
        if (CountryManager.isChinaCountry() && (mDevice.isDeviceH18() || mDevice.isSupportGroupLive())) {
            if (!mDevice.isDeviceH18() || TextUtils.isEmpty(currentVersion) || currentVersion.compareTo("1.8.5.1E_201504101745") <= 0) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offline or closed layout. It hides the camera and alarm sections, clears every loading
     * state, keeps the live row and the offline notice, and shows network rows only for H21
     * devices.
     */
    private void hideCameraLayout() {
        findView(R.id.ML0).setVisibility(View.GONE);
        findView(R.id.EK0).setVisibility(View.GONE);
        findView(R.id.vV0).setVisibility(View.GONE);
        findView(R.id.r21).setVisibility(View.GONE);
        dismissAllLoading();
        findView(R.id.cV).setVisibility(View.VISIBLE);
        findView(R.id.OS).setVisibility(View.GONE);
        findView(R.id.EP).setVisibility(View.GONE);
        findView(R.id.PP).setVisibility(View.GONE);
        findView(R.id.RR).setVisibility(View.GONE);
        findView(R.id.TR0).setVisibility(View.VISIBLE);
        findView(R.id.gQ).setVisibility(View.GONE);
        findView(R.id.dY).setVisibility(View.GONE);
        if (mDevice.isDeviceH21()) {
            findView(R.id.NV).setVisibility(View.GONE);
            findView(R.id.OV).setVisibility(View.VISIBLE);
            findView(R.id.EW).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.EW).setVisibility(View.GONE);
        }
    }

    private void showOrDismissSDCardLayout(boolean show) {
        // The dY section stays visible in both branches. The SD row and motion detection are
        // disabled when the SD layout is not wanted, when the device has no SD card support, or
        // when sdStatus is 5.
        if (!show || !mDevice.isSupportSDCard() || mDevice.sdStatus == 5) {
            findViewById(R.id.dY).setVisibility(View.VISIBLE);
            llSdcardRecord.setLayoutEnable(false);
            llSdcardRecord.setVisibility(View.GONE);
            llMotionDetect.setLayoutEnable(false);
            swMotionDetect.setEnabled(false);
            swMotionDetect.setVisibility(View.GONE);
            llMotionDetect.getTitleView().setTextColor(getResources().getColor(R.color.Jb));
        } else {
            findViewById(R.id.dY).setVisibility(View.VISIBLE);
            llSdcardRecord.setLayoutEnable(true);
            showSdcardRecord();
            llMotionDetect.setLayoutEnable(true);
            swMotionDetect.setEnabled(true);
            swMotionDetect.setVisibility(View.VISIBLE);
            llMotionDetect.getTitleView().setTextColor(getResources().getColor(R.color.Lb));
        }
    }


    private void showSdcardRecord() {
        llSdcardRecord.setVisibility(mDevice != null && mDevice.isSupportSDCard() ? View.VISIBLE : View.GONE);
    }

    /**
     * Always passes true, so the SD layout then depends only on SD card support and sdStatus.
     */
    private void setSDstatus() {
        showOrDismissSDCardLayout(true);
    }

    /**
     * Posts to the UI thread because it is called from camera callbacks. New-timer devices map
     * flags 1, 2 and 3 to their own strings and anything else to a default. Older devices update
     * the text only when sdStatus is not 5. isSupportNewEventRecord blanks the text last,
     * overriding both.
     */
    private void setTimerVideoText(int alertFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvSdcardRecord == null) {
                    return;
                }
                if (mDevice.isSupportNewTimerRecord()) {
                    switch (alertFlag) {
                        case 1:
                            tvSdcardRecord.setText(R.string.VV2);
                            break;
                        case 2:
                            tvSdcardRecord.setText(R.string.jC0);
                            break;
                        case 3:
                            tvSdcardRecord.setText(R.string.ou2);
                            break;
                        default:
                            tvSdcardRecord.setText(R.string.J92);
                    }
                } else if (mDevice.sdStatus != 5) {
                    if (alertFlag == 1) {
                        tvSdcardRecord.setText(R.string.VV2);
                    } else if (alertFlag == 2) {
                        tvSdcardRecord.setText("智能录像");
                    } else {
                        tvSdcardRecord.setText(R.string.ou2);
                    }
                }
                if (mDevice.isSupportNewEventRecord()) {
                    tvSdcardRecord.setText("");
                }
            }
        });
    }

    /**
     * Checks the GPS provider and the location permissions together. Location off shows a dialog
     * offering system location settings, with different text depending on whether permission is
     * already held. Permission missing with location on shows the permission warning. With both in
     * place it continues to next().
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }
        if (!locationFlag && permissionFlag) {
            getHelper().showDialog(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else if (!locationFlag && !permissionFlag) {
            getHelper().showDialog(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        } else {
            next();
        }
    }

    /**
     * Called from onResume after returning from settings. It stops quietly if GPS is still off.
     * Otherwise it requests the missing permissions with code 110, or goes straight on to next().
     */
    private void validLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }
        if (!locationFlag) {
            AntsLog.D("location service disabled");
            return;
        }
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(locationPermissions);
        if (!permissionFlag) {
            PermissionUtil.getInstance(this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
        } else {
            next();
        }
    }

    private void showPermissionWarnDialog() {
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                PermissionUtil.getInstance(CameraSettingActivity.this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * CLEAR_TOP and SINGLE_TOP reuse an existing ConfigWifiActivity in the task instead of
     * stacking a new one. INTENT_CHANGE_WIFI marks the change-Wi-Fi flow for this uid.
     */
    private void next() {
        Intent it = new Intent();
        it.setClass(this, ConfigWifiActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("INTENT_CHANGE_WIFI", true);
        it.putExtra("uid", uid);
        startActivity(it);
    }

    /**
     * Skipped until onCreate has fully finished. On each resume it checks the location result if
     * settings were visited, refreshes cloud state, and for baby cameras reloads brightness and
     * volume into the row descriptions and the slider's starting values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCreated) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && goToSettings) {
            validLocation();
            goToSettings = false;
        }
        updateCloud();
        if (mDevice.isBabyCameraSupport()){
            mAntsCamera.getCommandHelper().getBabyDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp babyDeviceInfo) {
                    initLight=babyDeviceInfo.light_brightness;
                    initVolume=babyDeviceInfo.palyer_volume;
                    ((TextView) llDeviceLight.getDescriptionView()).setText(initLight + "%");
                    ((TextView) llDeviceVolume.getDescriptionView()).setText(initVolume + "%");
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    /**
     * Callback method to be invoked when a {@link zjSwitch} this view has been clicked and the
     * current switched state is changed.
     *
     * @param view  The Layout view within which the click happened.
     * @param state The current state of the Switch.
     */
    @Override
    public void onSwitchChanged(zjSwitch view, final boolean state) {
        // Turning the camera off on a device with lapse video first asks for device info. If
        // time-lapse time remains, a dialog follows. Its left button flips swLive back, and its
        // right button stops time-lapse and then closes the camera. An info error restores the
        // switch and shows a toast.
        if (view == swLive) {
            if (!state && mDevice.isSupportLapse_video()) {
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        if (deviceInfo.v1_lapse_left_time > 0) {
                            getHelper().showDialog(R.string.bM0, R.string.ZN0, R.string.uy2, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    swLive.setChecked(!swLive.isChecked());
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                    stopTimelapsedPhotography();
                                }
                            });

                        } else {
                            resolveCameraSwitch(state);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        swLive.setChecked(!state);
                        getHelper().showToast(R.string.b3);
                    }
                });

            } else {
                resolveCameraSwitch(state);
            }

        } else if (view == swMotionDetect) {//移动侦测
            // The motion command is sent without a callback, and the switch is set to the new
            // state without waiting for the camera.
            mAntsCamera.getCommandHelper().setMotionRecord(state, null);
            swMotionDetect.setChecked(state);
            StatisticHelper.reportOnOff(this, "MotionDetectSettingResult", swMotionDetect.isChecked());
        } else if (view == swPincode) {
            // Turning the pin on opens the set screen (2003). Turning it off opens the clear
            // screen (2005), which checks the pin. The statistic is sent right away with the
            // switch's current state, not the result.
            if (state) {
                gotoPincodeActivity(0);
            } else {
                //关闭密码，需要验证
                gotoPincodeActivity(2);
            }
            StatisticHelper.reportOnOff(this, "PINSettingResult", swPincode.isChecked());
        } else if (view == swFingerprintPincode) {
            // Turning fingerprint on first checks the pin (2022). Turning it off simply removes
            // the stored pin for this uid.
            if (state) {
                gotoPincodeActivity(3);
            } else {
                SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
            }
        }else if (view==swBabyCareEnable){
            enableIpcBabyCry(state);
        }
    }


    /**
     * Both success and error call updateAlarmSettingDescription. A failed refresh still redraws
     * the badge from whatever cloud info is cached.
     */
    private void getDeviceAlarmList() {
        CloudManager.getDefaultInstance().getCloudDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> deviceCloudInfos) {
                        updateAlarmSettingDescription();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        updateAlarmSettingDescription();
                    }
                });
    }

    /**
     * Applies only on the China server, for the user's own device without SIM support, whose
     * cached cloud plan is in service with senior alert. Until alarm settings has been opened
     * after purchase it shows a NEW badge. The nursing status is upgraded from the off text to the
     * highlighted not-set text.
     */
    private void updateAlarmSettingDescription() {
        if (CountryManager.isChinaServer() && mDevice != null && mDevice.isMyDevice() && !mDevice.isSupportFeature(DeviceFeature.simcardSupport)) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
            if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.isSeniorAlert()) {
                if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLICKED_ALARM_SETTINGS_AFTER_PURCHASE" + uid, false)) {
                    tvAlarmSettingDescription.setText("");
                    tvAlarmSettingDescription.setTextColor(getResources().getColor(R.color.Lb));
                    tvAlarmSettingDescription.setBackground(null);
                } else {
                    tvAlarmSettingDescription.setText("NEW");
                    tvAlarmSettingDescription.setTextColor(getResources().getColor(R.color.Ny));
                    tvAlarmSettingDescription.setBackgroundResource(R.drawable.cx0);
                }
                if(kanhuAlarmStatus.getText().toString().equals("未开启")){
                    kanhuAlarmStatus.setText("未设置");
                    kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Ny));
                    kanhuAlarmStatus.setBackgroundResource(R.drawable.cx0);
                }
            }
        }
    }

    /**
     * Sends time-lapse state 1 to the camera, then reports photo state "5" to the server, and only
     * after both succeed closes the camera through resolveCameraSwitch(false). A failure at either
     * step is only logged.
     */
    private void stopTimelapsedPhotography() {
        if (mAntsCamera != null) {
            mAntsCamera.getCommandHelper().setTimelapsedState(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    YiHttpManager.setPhotoState(uid, "5", new ApiCallback<Boolean>() {
                        @Override
                        public void onSuccess(int errorCode, Boolean result) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: " + result);
                            resolveCameraSwitch(false);
                        }

                        @Override
                        public void onFailure(int i, Bundle bundle) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: onFailure ");
                        }
                    });
                }

                @Override
                public void onError(int responseCode) {
                    AntsLog.d(TAG, " setTimelapsedState failed");
                }
            });
        }
    }

    /**
     * Bottom sheet with a 0–100 slider. Type 1 sets speaker volume and type 2 light brightness.
     * The value bubble is placed at progress percent of the parent width minus half its text
     * width, then clamped so it stays inside. Example: width 600, progress 50 and half-width 30
     * give a left margin of 270. The min and max labels hide when the bubble would overlap them.
     */
    private void openBrightnessAdjust(int type, final int value) {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.ig, null);
        SeekBar seekBar=(SeekBar)view.findViewById(R.id.xf0);
        TextView tvName=(TextView)view.findViewById(R.id.KF0);
        final TextView tvValue=(TextView)view.findViewById(R.id.Oh);
        final TextView tvMin=(TextView)view.findViewById(R.id.id0);
        final TextView tvMax=(TextView)view.findViewById(R.id.jd0);
        TextView tvButton=(TextView)view.findViewById(R.id.Po0);
        if (type==1){
            tvName.setText(R.string.yn0);
        }else if (type==2){
            tvName.setText(R.string.tn0);
        }

        tvValue.setText(value+"%");
        final int maxTextWidth = (int) (tvValue.getPaint().measureText("100%"));
        final int minTextWidth = (int) (tvValue.getPaint().measureText("0%"));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("TAG", "onProgressChanged: "+progress+"  fromUser "+fromUser);
                // Progress set by code, such as setProgress(value) before show, is ignored. onShow
                // handles the first placement once the parent has a real width.
                if (!fromUser){
                    return;
                }
                tvValue.setText(progress+"%");
                //更新  tvValue 的位置
                int width = ((RelativeLayout) tvValue.getParent()).getWidth();
                //获取 textView 的宽度
                int textViewWidth = (int) (tvValue.getPaint().measureText(progress+"%") / 2);
                //设置 textView 的 leftMargin

                int leftMargin = (int) ((progress/100f*width )- textViewWidth);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvValue.getLayoutParams();

                if (leftMargin < 0){
                    leftMargin = 0;
                }
                if (leftMargin > width - 2 * textViewWidth){
                    leftMargin = width - 2 * textViewWidth;
                }

                if (leftMargin < minTextWidth) {
                    tvMin.setVisibility(View.GONE);
                } else {
                    tvMin.setVisibility(View.VISIBLE);
                }

                if (leftMargin + 2 * textViewWidth > width - maxTextWidth) {
                    tvMax.setVisibility(View.GONE);
                } else {
                    tvMax.setVisibility(View.VISIBLE);
                }

                layoutParams.leftMargin = leftMargin;
                tvValue.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("TAG", "onStopTrackingTouch: "+seekBar.getProgress());
            }
        });
        // The confirm button updates the field and row text at once and sends the value as a byte.
        // Both command callbacks are empty, so the row shows the new value even if the camera
        // rejects it.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1){
                    initVolume=seekBar.getProgress();
                    ((TextView) llDeviceVolume.getDescriptionView()).setText(initVolume + "%");
                    mAntsCamera.getCommandHelper().setBabyPlayerVolume((byte) seekBar.getProgress(), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp sMsAVIoctrlBabyDeviceInfoResp) {

                        }

                        @Override
                        public void onError(int i) {

                        }
                    });
                }else if (type==2){
                    initLight=seekBar.getProgress();
                    ((TextView) llDeviceLight.getDescriptionView()).setText(initLight + "%");
                    mAntsCamera.getCommandHelper().setBabyLightBrightness((byte) seekBar.getProgress(), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp sMsAVIoctrlBabyDeviceInfoResp) {

                        }

                        @Override
                        public void onError(int i) {

                        }
                    });
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.ki);

        // Places the bubble when the dialog appears, because before the first layout the parent
        // width is not known. The math is the same as in onProgressChanged, using the starting
        // value.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tvValue.setText(value+"%");

                //更新  tvValue 的位置
                int width = ((RelativeLayout) tvValue.getParent()).getWidth();
                //获取 textView 的宽度
                int textViewWidth = (int) (tvValue.getPaint().measureText(value+"%") / 2);
                //设置 textView 的 leftMargin

                int leftMargin = (int) ((value/100f*width )- textViewWidth);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvValue.getLayoutParams();

                if (leftMargin < 0){
                    leftMargin = 0;
                }
                if (leftMargin > width - 2 * textViewWidth){
                    leftMargin = width - 2 * textViewWidth;
                }

                if (leftMargin < minTextWidth) {
                    tvMin.setVisibility(View.GONE);
                } else {
                    tvMin.setVisibility(View.VISIBLE);
                }

                if (leftMargin + 2 * textViewWidth > width - maxTextWidth) {
                    tvMax.setVisibility(View.GONE);
                } else {
                    tvMax.setVisibility(View.VISIBLE);
                }

                layoutParams.leftMargin = leftMargin;
                tvValue.setLayoutParams(layoutParams);
            }
        });
        seekBar.setProgress(value);
        dialog.show();
    }

    /**
     * Takes the new-style record plan. It stores isAllDayRecord, updates the row text and turns
     * the time list into repeatDays. An error is only logged.
     */
    public void getTimerVideoDataNew() {
        mAntsCamera.getCommandHelper().getAlertMessageTimerVideoNew(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {
                isAllDayRecord = recordPlan.isAllDayRecord;
                AntsLog.i(TAG, "getTimerVideoDataNew  1: isAllDay：" + isAllDayRecord);
                setTimerVideoText(isAllDayRecord);
                generateRepeatDays(recordPlan.recordTimeList);
                AntsLog.i(TAG, "getTimerVideoDataNew  2: isAllDay：" + isAllDayRecord);
            }

            @Override
            public void onError(int error) {
                AntsLog.i(TAG, "getTimerVideoDataNew  3: errorCode：" + error);
            }
        });
    }

    /**
     * Older record plan. Its all-day flag goes into isTimeAllDay, not isAllDayRecord, so the row
     * text is left to handleDeviceInfo. It also fills repeatDays.
     */
    public void getTimerVidioData() {
        mAntsCamera.getCommandHelper().getAlertMessageTimerVideo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {

                isTimeAllDay = recordPlan.isAllDayRecord;
                generateRepeatDays(recordPlan.recordTimeList);

                AntsLog.i("TAG", "getTimerVidioData isAllDay：" + isTimeAllDay);
            }

            @Override
            public void onError(int error) {
            }
        });

    }

    /**
     * Turns each RecordTime into an object with starttime, endtime, enable and repeatday. For
     * example, two periods give "[{...},{...}]". A null or empty list gives "", so the next screen
     * never receives "[]".
     */
    private void generateRepeatDays(final List<AVIOCTRLDEFs.RecordPlan.RecordTime> timePeriods) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (timePeriods != null) {
                for (AVIOCTRLDEFs.RecordPlan.RecordTime item : timePeriods) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("starttime", item.starttime);
                    jsonItem.put("endtime", item.endtime);
                    jsonItem.put("enable", item.enable);
                    jsonItem.put("repeatday", item.repeatday);
                    jsonArray.put(jsonItem);
                }
            } else {
                AntsLog.d(TAG, " generateRepeatDays: timePlans == null");
            }
            if (jsonArray.length() > 0) {
                repeatDays = jsonArray.toString();
            } else {
                repeatDays = "";
            }
            AntsLog.d(TAG, " generateRepeatDays: " + repeatDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without loaded server settings it shows an error toast and saves nothing. Otherwise it
     * changes the duration in place, saves it, and on success asks DevicesManager to sync this
     * uid. A save failure is not shown to the user.
     */
    private void setServerDeviceInfo(int selectDur) {
        if (mServerDeviceInfo == null) {
            getHelper().showToast(R.string.b3);
            return;
        }
        mServerDeviceInfo.recordLength.recordLength = selectDur;
        DevicesManager.getInstance().saveServerRecordDuration(mServerDeviceInfo, mServerDeviceInfo.recordLength, new ApiCallback() {
            @Override
            public void onSuccess(int i, Object o) {
                DevicesManager.getInstance().triggerSyncForUid(uid);

            }

            @Override
            public void onFailure(int i, Bundle bundle) {
            }
        });
    }

    public void judgeIsVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * True only on the China server, for a VIP user, on the user's own device, when the device
     * does not support 4G.
     */
    private boolean showHighAlarm() {
        return CountryManager.isChinaServer() && AppConfig2.isVipUser() && mDevice != null && mDevice.isMyDevice() && !mDevice.isSupport4G();
    }

    /**
     * Applied after fresh device info arrives. The motion detection row is always hidden here. The
     * live, backup and 4G rows follow the device's support flags, overriding what onCreate set.
     */
    public void setViewVisible(DeviceInfo deviceInfo) {
        judgeIsVisible(llLive, deviceInfo.isSupportIpcam_onoff());
        judgeIsVisible(llMotionDetect, false);
        judgeIsVisible(llVideoBackup, deviceInfo.isSupportBackup_mi());
        judgeIsVisible(llNetwork4GNew, deviceInfo.isSupport4G());
    }

    /**
     * Cancels any earlier poll so only one runs. The first tick fires at once, then every 5
     * seconds. Ticks arrive on the main thread, and the command is sent without a callback.
     * AutoDispose ends the poll with the screen's lifetime.
     */
    private void initWatchCount() {
        cancelWatchCount();
        // 每 5 秒刷新一次观看计数
        watchCount = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(tick -> {
                    if (mAntsCamera != null)
                        mAntsCamera.getCommandHelper().getWatchCount(null);
                });
    }

    private void cancelWatchCount() {
        if (watchCount != null) {
            if (!watchCount.isDisposed()) {
                watchCount.dispose();
            }
            watchCount = null;
        }
    }

    /**
     * Buckets the "POWER" extra: 6–25 shows 25, 26–50 shows 50, 51–75 shows 75, 76 and above shows
     * 100, and 1–5 shows 5 with a warning icon. For example, 30 shows 50. A value of 0 or less
     * hides the frame. The low buckets use their own drawable only when not charging. Each new
     * drawable copies the current bounds so the bar keeps its size.
     */
    private void showBatteryPower() {
        boolean power_charge = getIntent().getBooleanExtra("CHARGE", false);
        int power_value = getIntent().getIntExtra("POWER", 0);
        if (power_value > 0) {
            flPower.setVisibility(View.VISIBLE);
            if (power_charge) {
                ivCharge.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.Si0);
                drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                powerProgress.setProgressDrawable(drawable);
            } else {
                ivCharge.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.Ti0);
                drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                powerProgress.setProgressDrawable(drawable);
            }
            if (power_value >= 6 && power_value <= 25) {
                if (!power_charge) {
                    Drawable drawable = getResources().getDrawable(R.drawable.Ui0);
                    drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(drawable);
                }
                powerProgress.setProgress(25);
            } else if (power_value >= 26 && power_value <= 50) {
                powerProgress.setProgress(50);
            } else if (power_value >= 51 && power_value <= 75) {
                powerProgress.setProgress(75);
            } else if (power_value >= 76) {
                powerProgress.setProgress(100);
            } else {
                powerProgress.setProgress(5);
                tvPower.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e60, 0);
                if (!power_charge) {
                    Drawable drawable = getResources().getDrawable(R.drawable.Ri0);
                    drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(drawable);
                }
            }
        } else {
            flPower.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the pin action to a screen mode and request code. 0 is set (2003), 1 is reset (2004), 2
     * is clear (2005), and 3 is check before fingerprint (2022). Any other type opens nothing.
     */
    private void gotoPincodeActivity(int pinType) {
        AntsLog.d("pincode", "pinType:" + pinType);
        Intent intent = new Intent(this, CameraPincodeSettingActivity.class);
        intent.putExtra("uid", mDevice.UID);
        if (pinType == 0) {
            intent.putExtra("pincodeType", "setPincode");
            startActivityForResult(intent, 2003);
        } else if (pinType == 1) {
            intent.putExtra("pincodeType", "resetPincode");
            startActivityForResult(intent, 2004);
        } else if (pinType == 2) {
            intent.putExtra("pincodeType", "clearPincode");
            startActivityForResult(intent, 2005);
        } else if (pinType == 3) {
            //设置指纹解锁时需要先验证密码
            intent.putExtra("pincodeType", "checkPincode");
            intent.putExtra("openFingerprintType", true);
            startActivityForResult(intent, 2022);
        }
    }

    /**
     * Wires the pin rows and asks the server to verify an empty pin. A true result means no pin is
     * set: the switch is off and the settings row is hidden. A false result turns the switch on,
     * and on fingerprint phones shows the fingerprint row, checked only if a pin is stored for
     * this uid.
     */
    private void checkPinCode() {
        final View llPincode = findView(R.id.bX);
        LabelLayout llPincodeSwitch = (LabelLayout) findView(R.id.ZW);
        llPincodeSetting = findView(R.id.cX);
        llPincodeFingerprint = (LabelLayout) findView(R.id.aX);

        llPincode.setVisibility(View.VISIBLE);
        llPincodeSetting.setOnClickListener(this);
        llPincodeSwitch.setOnClickListener(this);
        swPincode = (zjSwitch) llPincodeSwitch.getIndicatorView();
        swFingerprintPincode = (zjSwitch) llPincodeFingerprint.getIndicatorView();
        swPincode.setOnSwitchChangedListener(this);
        swFingerprintPincode.setOnSwitchChangedListener(this);

        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).verifyPincode(AccountManager.getInstance().getUser().getUserAccount(), mDevice.DID, "", new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int errorCode, Boolean result) {
                swPincode.setChecked(!result);
                llPincodeSetting.setVisibility(result ? View.GONE : View.VISIBLE);
                /*判断手机是否有指纹*/
                if (!result && fingerprintManagerHelper.isFingerprintAvailable()) {
                    String pincodeFingerPrint = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid);
                    llPincodeFingerprint.setVisibility(View.VISIBLE);
                    //如果本地没有存储密码串，则置为false
                    swFingerprintPincode.setChecked(TextUtils.isEmpty(pincodeFingerPrint) ? false : true);
                }
            }

            @Override
            public void onFailure(int error, Bundle bundle) {
            }
        });
    }

    /**
     * Asks before turning the Weixin push off. Confirming sends the change; the other button turns
     * the switch back on.
     */
    private void showCloseWeixinPush() {
        getHelper().showDialog(R.string.hT2, R.string.xQ1, R.string.KT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                setWeixinPush(false);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                swWeixin.setChecked(true);
            }
        });
    }

    /**
     * Asks before binding. Confirming fetches the QR code; the other button turns the switch back
     * off.
     */
    private void showOpenWeixinPush() {
        getHelper().showDialog(R.string.iT2, R.string.xQ1, R.string.VE0, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                jumpToWeixin();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                swWeixin.setChecked(false);
            }
        });
    }

    /**
     * Shows or hides the camera-dependent sections to match the live state, then reports the state
     * to the server as "1" or "0". That report runs on every call, including when handleDeviceInfo
     * calls it after each device-info reply.
     */
    private void onCameraOpenChange(boolean isChecked) {
        findView(R.id.OS).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findView(R.id.ML0).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findView(R.id.PP).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findView(R.id.EK0).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findView(R.id.vV0).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        findView(R.id.TR0).setVisibility(View.GONE);

        if (!mDevice.isSupportGroupLive()) {
            findView(R.id.EP).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            findView(R.id.FP).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            findView(R.id.FP).setVisibility(View.GONE);
            findView(R.id.EP).setVisibility(View.GONE);
        }
        if (!CountryManager.isChinaServer() && mDevice != null && !mDevice.isIot()) {
            llAlertMessage.setVisibility(View.GONE);
        }
        showOrDismissSDCardLayout(isChecked);
        // The cloud row appears for cloud-capable devices when live and not fall-only. Otherwise
        // the r21 section is shown instead under the same live and fall-only test. A 4G device
        // hides both afterwards.
        if (GlobalFlags.defaultFlag && isChecked && mDevice.isSupportCloudDevice() && !mDevice.isOnlySupportFall()) {
            findView(R.id.RR).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(isChecked && !mDevice.isOnlySupportFall() ? View.VISIBLE : View.GONE);
        }

        if (mDevice != null && mDevice.isSupport4G()) {
            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(View.GONE);
        }
        if (isChecked && isShowNetworkLayout()) {
            findView(R.id.EW).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.EW).setVisibility(View.GONE);
        }
        YiHttpManager.setPhotoStatus(uid, isChecked ? "1" : "0", new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int errorCode, Boolean result) {
                AntsLog.d(TAG, " uploadCameraStatus: " + result);
            }

            @Override
            public void onFailure(int i, Bundle bundle) {
                AntsLog.d(TAG, " uploadCameraStatus: onFailure ");
            }
        });
    }

    /**
     * A device with isSetPincode == 1 goes through the pin check screen (1001). For any other
     * device, leftover freeze data for this uid is reset to its defaults of start -1 and try count
     * 1.
     */
    private void checkPincodeSetting() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(CameraSettingActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                } else {
                    AntsLog.d(TAG, "checkPinCode uid=" + uid);
                    int failedTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long freeze_time_start = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
                    if (freeze_time_start >= 0 || failedTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    /**
     * Starts the refresh chain as soon as the camera reports connected. Otherwise it re-posts
     * itself every 500 ms, up to four times. When that limit is reached it starts the same chain
     * anyway, and the retry logic in getDeviceCMInfo handles the outcome.
     */
    private void checkConnect() {
        if (mAntsCamera.isConnected()) {
            AntsLog.d(TAG, "连接成功");
            doConnectSuccessLogic();
        } else if (checkConnectTimes < MAX_CHECKCONNECT_TIMES) {
            AntsLog.d(TAG, "继续等待");
            mHandler.postDelayed(checkConnectRunnable, 500);
            checkConnectTimes++;
        } else {
            AntsLog.d(TAG, "等待超时");
            doConnectSuccessLogic();
        }
    }

    /**
     * Sends the open or close command. On success it redraws everything from the returned device
     * info, including switch states. On error it only closes the loading state and leaves the
     * switch as the user set it. The statistic is recorded when sent, not when confirmed.
     */
    private void resolveCameraSwitch(final boolean actionStatus) {
        showLoading();
        AntsLog.e(TAG, "start do open close " + System.currentTimeMillis());
        mAntsCamera.getCommandHelper().doOpenOrCloseVideo(actionStatus, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                AntsLog.e(TAG, "end do open close " + System.currentTimeMillis());
                dismissLoading();
                handleDeviceInfo(sMsgAVIoctrlDeviceInfoResp);
            }

            @Override
            public void onError(int i) {
                AntsLog.e(TAG, "fail do open close " + System.currentTimeMillis());
                dismissLoading();
            }
        });
        StatisticHelper.reportCameraOnOff(this, actionStatus);
    }

    /**
     * Runs under the same condition that made the nursing row visible. A reply with code 20000 and
     * data resets the style, then sets the on, not-set or off text in the same way as the
     * 10006/10007 result. Errors are ignored.
     */
    private void getKanhuDetect() {
        if (showHighAlarm()) {
            ApiRequests.getAiPush(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            AntsLog.d(TAG, "------------------- getTxDetect = " + jsonObject.toString());
                            if (jsonObject.optInt("code") == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Jb));
                                    kanhuAlarmStatus.setBackground(null);
                                    int checkRuleSwitch = data.optInt("checkRuleSwitch", 0);

                                    if (checkRuleSwitch == 1) {
                                        kanhuAlarmStatus.setText("已开启");
                                    } else {
                                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
                                        if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.isSeniorAlert()) {
                                            kanhuAlarmStatus.setText("未设置");
                                            kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Ny));
                                            kanhuAlarmStatus.setBackgroundResource(R.drawable.cx0);
                                        } else {
                                            kanhuAlarmStatus.setText("未开启");
                                        }
                                    }
                                }
                            }
                        }
                    }, (Consumer<Throwable>) throwable -> {
                    });
        }
    }

    /**
     * Closes this screen whenever a FormatSDToCloudEvent is posted. AutoDispose ends the
     * subscription with the screen.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(FormatSDToCloudEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<FormatSDToCloudEvent>() {
                    @Override
                    public void accept(FormatSDToCloudEvent formatSDToCloudEvent) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Uses the SimInfo already stored on mDevice, unlike the 4G row in onClick, which fetches it
     * through bindAccount first.
     */
    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        CloudManager.getDefaultInstance().openSimPurchase(simInfo, this, mDevice);
    }
}
