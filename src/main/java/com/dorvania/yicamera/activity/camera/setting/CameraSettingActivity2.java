/*
 * Builds and drives the settings screen for one camera. It looks up the device record by the uid
 * extra, connects the camera, then fills its rows from three sources: the camera's command
 * channel, the account's HTTP services and the stored device settings. onCreate wires the rows,
 * checks the pin code and calls initView, which either polls the connection through
 * checkConnectRunnable or refreshes device info at once; a successful device info request leads to
 * getCameraVersionInfo, which chains the firmware version, branch lookup and update check into
 * mDeviceUpdateInfo. Clicks go through onClick and onSwitchChanged to child screens, whose answers
 * come back by request code in onActivityResult.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.H5Activity;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.ap.ApActivity;
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;
import com.dorvania.yicamera.activity.camera.connection.SwitchWifiActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity2;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraRecoedDurationActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.FingerprintManagerHelper;
import com.dorvania.yicamera.base.LiveDataBinder;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.ChangeCameraNameDialog;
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
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import org.jetbrains.annotations.NotNull;
import app.callback2.ResultListener;
import app.cloud.CloudUrls;
import app.config.CountryManager;
import app.config.GlobalFlags;
import app.event.SyncOptions;
import eventbus.RxBus;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.rx.CommonObserver;
import app.config2.ServerUrls;

import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen for a single camera. It implements the switch listener so that the live, pin
 * code and fingerprint switches all report to onSwitchChanged, which tells them apart by identity.
 */
public class CameraSettingActivity2 extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraSettingActivity2";

    /**
     * Keys for showLoading and dismissLoading, so each pending request's spinner can be dismissed
     * on its own. initView shows GET_DEVICEINFO_ID or GET_SERVER_DEVICEINFO_ID depending on the
     * device kind, and the matching device info callback dismisses it; getUpdateInfo dismisses
     * GET_VERSION_ID; startDeleteMyDevice uses DELETE_DEVICE.
     */
    private final static int GET_DEVICEINFO_ID = 0x01;
    private final static int GET_VERSION_ID = 0x02;
    private static final int GET_APP_PUSH_CODE = 0x03;
    private static final int GET_ALARM_ID = 0x04;
    private static final int GET_PINCODE = 0x05;
    private static final int DELETE_DEVICE = 0x06;
    private static final int CLOUD_STATE = 0x07;
    private static final int GET_SERVER_DEVICEINFO_ID = 0x08;
    private static final int SET_APP_PUSH_CODE = 0x06;
    private static final int SET_WEIXIN_PUSH_CODE = 0x05;
    private static final int GET_WEIXIN_PUSH_CODE = 0x02;
    private static final int BIND_WEIXIN_CODE = 0x01;

    private String uid;
    private String deviceId;
    /**
     * Read from the SUPPORT_PTZ extra, defaulting to true, and only forwarded to
     * CameraSettingBaseActivity when the camera setting row is tapped.
     */
    private boolean isSupportPtz = true;
    private boolean isSupportAlarmSound = true;//是否支持侦测声音
    /**
     * Read from the NeedConnect extra, defaulting to true; this screen only forwards it to the
     * alert message settings screen.
     */
    private boolean isNeedConnect;
    private DeviceInfo mDevice;
    /**
     * Recording mode shown in the SD card row and passed as alertFlag to the SD card recording
     * screen. It comes from the device info record_mode on the older plan path, from
     * RecordPlan.isAllDayRecord on the new plan path, and from the result of request 2030.
     */
    private int isAllDayRecord = 1;
    private LabelLayout llLive, llCameraRecordQuality, llNetworkInfo, llSdcardRecord, llNetwork4G,llNetwork4GNew;
    private LabelLayout llNetworkMonitor;
    private LabelLayout llNetworkSwitchWifi;
    private LabelLayout llNetworkChange;
    private LabelLayout llVideoLength;
    private LabelLayout llCameraTimingPowerOnOff,llCameraTimingPowerOnOff2;
    private LabelLayout llWeixin;
    private LabelLayout llWeixinPublic;
    private LabelLayout llAPPNotify;
    private LabelLayout llAlertMessage;
    private LabelLayout alertTime;
    private LabelLayout llDormancy;
    private LabelLayout llAlarmSetting, llAlarmVideo;
    private LabelLayout llEchoShow;
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    private zjSwitch swLive, swVideo, swWeixin, swPincode,
            swFingerprintPincode, swAppNotify;
    private TextView tvSdcardRecord, tvVideoLength;
    private TextView tvCameraDIDCopy;
    private TextView tvCameraUid;
    private ImageView mIVEditCameraName;
    private TextView tvCameraSettingName;
    private TextView tvCameraName;
    private TextView myCloudDescription;
    /**
     * Accumulates firmware update state: the current version, the branch name in nSname, the
     * region protocol and, after a successful update check, the update fields. The camera setting
     * row passes it whole as a parcelable when getUpdateInfoSuccess is set, and otherwise passes
     * only nSname.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();
    /**
     * Set to the latest cloud info in getCloudStateInternational's onNext and cleared to null on
     * any error there.
     */
    private DeviceCloudInfo deviceCloudInfo;

    private LabelLayout llApMode;
    private LabelLayout myCloudLayout;

    /**
     * SD card capacity copied from the camera's cached device info in handleDeviceInfo; both stay
     * 0 until that info is present, and they are forwarded unchanged to the SD card recording
     * screen.
     */
    private int sdTotalSize;
    private int sdFreeSize;
    private boolean sdUmoutSupport;

    /**
     * Built with no looper argument while the activity is constructed on the main thread, so
     * checkConnectRunnable and its delayed reposts run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts connection polls. With MAX_CHECKCONNECT_TIMES at 4, checkConnect runs at most five
     * times: once from initView's post at 0 ms, then at 500, 1000, 1500 and 2000 ms. The fifth run
     * falls to the last branch and continues even while the camera is still disconnected.
     */
    private int checkConnectTimes = 0;
    private final int MAX_CHECKCONNECT_TIMES = 4;
    /**
     * Limits device info retries. With getDeviceInfoTimes starting at 0, failures at counts 0 and
     * 1 each trigger a retry, so there are three attempts in total before the screen switches to
     * its offline layout.
     */
    private final int MAX_GET_DEVICEINFO_TIMES = 2;
    /**
     * Set only when the update check answers with code 20000 and a body; onClick reads it to pick
     * between the parcelable and the bare branch name.
     */
    private boolean getUpdateInfoSuccess = false;
    private String currentVersion;
    /**
     * Recording plan as a JSON array string built by generateRepeatDays, or an empty string when
     * the plan has no entries. A 2030 result overwrites it, and it is passed to the SD card screen
     * as Timeperiods.
     */
    private String repeatDays;


    private boolean isBindWeixin;

    /**
     * Filled by getTimerVidioData and by the timerVideo extra of a 2030 result; passed to the SD
     * card screen as timerVideo.
     */
    private int isTimeAllDay = 1;

    /**
     * Both flags are recomputed on every call to checkLocation or validLocation and are not read
     * anywhere else.
     */
    private boolean locationFlag;
    private boolean permissionFlag;

    /**
     * Polls the camera's connection state. A connected camera goes straight to the device info
     * request; otherwise the check reschedules itself every 500 ms until the retry budget is
     * spent.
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
            // After the wait limit the device info request still runs; its own failure path then
            // retries and finally shows the offline layout, so a camera that never connects is not
            // left with a spinner.
            doConnectSuccessLogic();
        }
    }

    private AntsCamera mAntsCamera;

    /**
     * Posted by initView and reposted by checkConnect. doConnectSuccessLogic and onDestroy remove
     * it, which stops further polls once the request starts or the screen goes away.
     */
    private Runnable checkConnectRunnable = new Runnable() {

        @Override
        public void run() {
            checkConnect();
        }
    };

    /**
     * Decides how to reach the Wi-Fi change screen from the GPS provider state and the location
     * permission. GPS off leads to one of two dialogs that open the system location settings, the
     * text depending on whether permission is granted; permission missing with GPS on shows the
     * permission warning; with both present it continues to next.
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
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                    // Setting goToSettings makes onResume on API 27 and up call validLocation once
                    // when the user comes back from the system screen.
                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(settingsIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                }
            });
        } else if (!locationFlag && !permissionFlag) {
            getHelper().showDialog(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(settingsIntent);
                    goToSettings = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                }
            });
        } else if (!permissionFlag) {
            showPermissionWarnDialog();
        } else {
            next();
        }
    }

    /**
     * Opens ConfigWifiActivity in Wi-Fi change mode for this uid. CLEAR_TOP with SINGLE_TOP reuses
     * an instance already in the task instead of stacking a new one.
     */
    private void next() {
        Intent intent = new Intent();
        intent.setClass(this, ConfigWifiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("INTENT_CHANGE_WIFI", true);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Applies the layout for the camera's on or off state and then reports that state to the
     * server through LiveDataBinder.setPhotoStatus as "1" or "0". It is called from handleSetting
     * and handleDeviceInfo, so it runs again each time either refreshes, and the server report
     * fires each time.
     */
    private void onCameraOpenChange(boolean isOpen) {
        findView(R.id.OS).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        findView(R.id.ML0).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        findView(R.id.PP).setVisibility(isOpen ? View.VISIBLE : View.GONE);

        findView(R.id.vV0).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // TR0 is always hidden here; only hideCameraLayout shows it.
        findView(R.id.TR0).setVisibility(View.GONE);
        // Group-live devices hide both EP and FP whatever the on or off state; other devices show
        // them only while the camera is on.
        if (!mDevice.isSupportGroupLive()) {
            findView(R.id.EP).setVisibility(isOpen ? View.VISIBLE : View.GONE);
            findView(R.id.FP).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        } else {
            findView(R.id.FP).setVisibility(View.GONE);
            findView(R.id.EP).setVisibility(View.GONE);
        }

        showOrDismissSDCardLayout(isOpen);
        // RR appears only when GlobalFlags.defaultFlag is set, the camera is on and the device
        // supports cloud. In every other case RR is hidden and r21 follows the on or off state
        // instead.
        if (true == GlobalFlags.defaultFlag &&
                (isOpen == true) && mDevice.isSupportCloudDevice()) {
            findView(R.id.RR).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }

        // 4G devices hide RR and r21 after the choice above, so this check has to stay after it.
        if (mDevice != null && mDevice.isSupport4G()) {
            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(View.GONE);
        }
        // EW is shown only when the camera is on and at least one network row is visible.
        // isShowNetworkLayout reads visibility that onCreate sets, so this relies on onCreate
        // having configured those rows first.
        if (isOpen == false || isShowNetworkLayout() == false) {
            findView(R.id.EW).setVisibility(View.GONE);
        } else {
            findView(R.id.EW).setVisibility(View.VISIBLE);
        }

        // 上报摄像头开关状态
        LiveDataBinder.setPhotoStatus(uid, isOpen ? "1" : "0", new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int code, Bundle bundle) {
                AntsLog.d(TAG, " uploadCameraStatus: onFailure ");
            }

            @Override
            public void onSuccess(int code, Boolean isSuccess) {
                AntsLog.d(TAG, " uploadCameraStatus: " + isSuccess);
            }
        });
    }

    /**
     * True when any of the network monitor, Wi-Fi switch or new 4G rows is visible.
     */
    private boolean isShowNetworkLayout() {
        return (llNetworkMonitor.getVisibility() == View.VISIBLE
                || llNetworkSwitchWifi.getVisibility() == View.VISIBLE || llNetwork4GNew.getVisibility()==View.VISIBLE);
    }

    /**
     * Switches to the offline layout. It clears every pending spinner, hides the feature rows, and
     * shows cV and TR0. Callers in onCreate and in the device info failure paths hide cV again
     * right after calling it. H21 devices keep the Wi-Fi switch row and its EW container visible
     * and hide the network monitor row.
     */
    private void hideCameraLayout() {
        findView(R.id.ML0).setVisibility(View.GONE);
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

    /**
     * Kept in a field so onDestroy can dismiss a dialog still on screen.
     */
    private ChangeCameraNameDialog changeCameraNameDialog = null;

    /**
     * Shows the rename dialog, prefilled with the current nickname when it has one. Confirming the
     * same nickname only shows a message and sends no request; any other text goes to
     * updateDeviceNameToServer.
     */
    private void showInputCameraNameDialog() {
        changeCameraNameDialog = new ChangeCameraNameDialog();
        changeCameraNameDialog.setOnDialogClickListener(
                new ChangeCameraNameDialog.DialogClickListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (mDevice != null) {
                            if (text.equals(mDevice.nickName)) {
                                getHelper().showMessage(R.string.Zo2);
                                return;
                            } else {
                                updateDeviceNameToServer(text);
                            }
                        }
                    }

                    @Override
                    public void onShown() {
                        if (!TextUtils.isEmpty(mDevice.nickName)) {
                            changeCameraNameDialog.setPreText(mDevice.nickName);
                        }
                    }
                });
        changeCameraNameDialog.show(getSupportFragmentManager(), "TAG");
    }

    /**
     * Renames through DevicesManager with spinner key 1. Only a successful result updates the
     * visible name label; a failure keeps the old text and shows an error message.
     */
    private void updateDeviceNameToServer(final String text) {
        showLoading(1);
        DevicesManager.getInstance().renameDevice(mDevice, text, (isSuccess, errorID, data) -> {
            dismissLoading(1);
            if (isSuccess) {
                tvCameraSettingName.setText(text);
                getHelper().showMessage(R.string.Zo2);
            } else {
                getHelper().showMessage(R.string.Xo2);
            }
        });
    }


    private boolean goToCloud;
    /**
     * Set when the user is sent to the system location settings or the permission prompt; onResume
     * on API 27 and up consumes it once and rechecks through validLocation.
     */
    private boolean goToSettings;
    private boolean toWeixin;

    private View rlUnlock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M1);
        setTitle(R.string.WB2);
        uid = getIntent().getStringExtra("uid");
        isNeedConnect = getIntent().getBooleanExtra("NeedConnect", true);
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", true);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);

        // A missing uid leaves mDevice null, which then takes the same early exit as an unknown
        // uid.
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }

        // Without a device record the screen closes and returns before any view or camera work.
        if (mDevice == null) {
            finish();
            return;
        }
        fingerprintManagerHelper = new FingerprintManagerHelper(getApplicationContext());

        // Gets the camera object for the device's P2P form and starts connecting at once;
        // checkConnect later polls isConnected on this same object.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();


        // With is_need_pin_code set, a pin check may open before the settings. Its result arrives
        // as request 1001, where any result other than OK closes this screen.
        if (getIntent().getBooleanExtra("is_need_pin_code", false)) {
            checkPincodeSetting();
        }

        tvCameraDIDCopy = (TextView) findView(R.id.QM0);
        tvCameraUid = (TextView) findView(R.id.F11);
        mIVEditCameraName = (ImageView) findView(R.id.n20);
        tvCameraSettingName = (TextView) findView(R.id.i20);
        if (mDevice != null) {
            if (!TextUtils.isEmpty(mDevice.nickName)) {
                tvCameraSettingName.setText(mDevice.nickName);
            }
            // An empty showDid becomes an empty string, so the ID label and deviceId are never
            // null.
            deviceId = TextUtils.isEmpty(mDevice.showDid) ? "" : mDevice.showDid;
            tvCameraUid.setText(deviceId);
        }
        tvCameraDIDCopy.setOnClickListener(this);
        mIVEditCameraName.setOnClickListener(this);

        llNetworkSwitchWifi = findView(R.id.OV);
        llNetworkSwitchWifi.setOnClickListener(this);
        llAlertMessage = findView(R.id.FP);
        llAlertMessage.setOnClickListener(this);

        alertTime = findView(R.id.V2);
        alertTime.setOnClickListener(this);
        // The alert time row is made visible only for video-clip devices; otherwise it keeps the
        // visibility set in the layout.
        if (mDevice.isSupportVideoClip()) {
            alertTime.setVisibility(View.VISIBLE);
        }
        findView(R.id.s8).setOnClickListener(this);

        rlUnlock = findView(R.id.Al0);
        // The unlock row records a statistic keyed "new" or "regular" depending on
        // needsPurchaseNotice, then launches the cloud purchase flow for this uid and sets
        // goToCloud.
        rlUnlock.setOnClickListener(v -> {
            HashMap<String, String> countMap = new HashMap<>();
            boolean needsPurchaseNotice = CloudManager.getDefaultInstance().needsPurchaseNotice();
            if (needsPurchaseNotice) {
                countMap.put("new", "success");
            } else {
                countMap.put("regular", "success");
            }
            StatisticHelper.onEvent(CameraSettingActivity2.this, "cloudChannel_deviceSetting", countMap);

            CloudManager.getDefaultInstance().launchPurchase("", uid);
            goToCloud = true;
        });

        myCloudLayout = findView(R.id.p80);
        myCloudLayout.setOnClickListener(this);
        myCloudDescription = (TextView) myCloudLayout.getDescriptionView();
        // Loads a GIF into the cloud row's title as an end drawable. Returning true from
        // onResourceReady marks the resource as handled, so Glide does not also deliver it to a
        // target, and the GIF is started here by hand; onDestroy stops it. Returning false on
        // failure leaves Glide's default failure handling in place.
        GlideUtils.submitGifResource(this,
                R.drawable.J40, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        myCloudLayout.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        if (resource != null && resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                        return true;
                    }
                });

        llLive = findView(R.id.cV);
        swLive = (zjSwitch) llLive.getIndicatorView();
        swLive.setOnSwitchChangedListener(this);
        llLive.setOnClickListener(this);

        llApMode = findView(R.id.gQ);
        llEchoShow = findView(R.id.xT);
        // The echo show row stays hidden on every server; only outside the China server does it
        // also get a click listener.
        if (CountryManager.isChinaServer()) {
            llEchoShow.setVisibility(View.GONE);
        } else {
            llEchoShow.setVisibility(View.GONE);
            llEchoShow.setOnClickListener(this);
        }

        llAlarmSetting = findView(R.id.PP);
        llAlarmSetting.setOnClickListener(this);
        TextView descriptionView = (TextView) llAlarmSetting.getDescriptionView();

        // On the China server, when the device's interests can be fetched, the description becomes
        // a styled label that forwards its clicks to the alarm row. onResume repeats this check so
        // the label follows later changes.
        if (CountryManager.isChinaServer()
                && DevicesManager.getInstance().isInterestsFetchable(uid)) {
            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAlarmSetting.callOnClick();
                }
            });
            descriptionView.setBackgroundResource(R.drawable.M8);
            descriptionView.setText(R.string.Qu1);
            descriptionView.setTextColor(getResources().getColor(R.color.X3));
        }

        LabelLayout llRecordClip = (LabelLayout) findView(R.id.eR);
        llRecordClip.setOnClickListener(this);
        // Subtitle choice, with && binding tighter than ||: a device that supports the status LED,
        // or a non-CM device on a non-privileged platform, gets Qx0; every other case gets Rx0.
        // For example, a CM device without status LED support shows Rx0.
        llRecordClip.getSubtitleView().setText(!mDevice.isDeviceCM() && !PlatformUtils.isPrivileged() ||
                mDevice.isSupportStatus_led() ? R.string.Qx0 : R.string.Rx0);

        llNetworkMonitor = findView(R.id.NV);
        llNetworkMonitor.setOnClickListener(this);

        // The network monitor row is shown only for camera type 2 here; the 4G check below can
        // still turn it on.
        if (mAntsCamera.getCameraType() == 2) {
            llNetworkMonitor.setVisibility(View.VISIBLE);
        } else {
            llNetworkMonitor.setVisibility(View.GONE);
        }

        if (mDevice.isDeviceH21()) {
            llNetworkSwitchWifi.setVisibility(View.VISIBLE);
        } else {
            llNetworkSwitchWifi.setVisibility(View.GONE);
        }
        llNetwork4GNew = findView(R.id.LV);
        llNetwork4GNew.setOnClickListener(this);
        // China-server 4G devices show the new 4G row and the network monitor and hide the Wi-Fi
        // switch row, overriding the two choices above, so this block must come after them.
        if (mDevice.isSupport4G() && CountryManager.isChinaServer()) {
            llNetwork4GNew.setVisibility(View.VISIBLE);
            llNetworkMonitor.setVisibility(View.VISIBLE);
            llNetworkSwitchWifi.setVisibility(View.GONE);
        } else {
            llNetwork4GNew.setVisibility(View.GONE);
        }

        llCameraTimingPowerOnOff = findView(R.id.kR);
        llCameraTimingPowerOnOff.setOnClickListener(this);
        llCameraTimingPowerOnOff2 = findViewById(R.id.lR);
        llCameraTimingPowerOnOff2.setOnClickListener(this);
        // Timed wakeup wins over timed power on. When the device supports neither, both rows keep
        // their layout visibility.
        if (mDevice != null) {
            if (mDevice.isSupportTimeWakeup()) {
                llCameraTimingPowerOnOff.setVisibility(View.VISIBLE);
                llCameraTimingPowerOnOff2.setVisibility(View.GONE);
            } else if (mDevice.isSupportTime_poweron()) {
                llCameraTimingPowerOnOff.setVisibility(View.GONE);
                llCameraTimingPowerOnOff2.setVisibility(View.VISIBLE);
            }

        } else {
            llCameraTimingPowerOnOff.setVisibility(View.GONE);
            llCameraTimingPowerOnOff2.setVisibility(View.GONE);
        }

        if (mDevice.isSupportGroupLive()) {
            findView(R.id.FP).setVisibility(View.GONE);
        }

        llSdcardRecord = (LabelLayout) findView(R.id.xY);
        llSdcardRecord.setVisibility(View.VISIBLE);
        // Opens the SD card recording screen with the current sizes, plan string and both
        // recording modes; its answer returns as request 2030 and updates repeatDays,
        // isAllDayRecord and isTimeAllDay.
        llSdcardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraSettingActivity2.this, CameraSdcardRecordWayActivity.class);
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

        llVideoBackup = findView(R.id.f00);
        llVideoBackup.setOnClickListener(this);

        llVideoLength = findView(R.id.i00);
        llVideoLength.setOnClickListener(this);

        tvVideoLength = (TextView) llVideoLength.getDescriptionView();
        // Picks the plan request by firmware capability. The new timer format goes through
        // getTimerVideoDataNew and updates the row text; the older timed format goes through
        // getTimerVidioData and only stores isTimeAllDay and the plan.
        if (mDevice.isSupportTimedRecording() && !mDevice.isSupportNewTimerRecord()) {
            llSdcardRecord.setVisibility(View.VISIBLE);
            getTimerVidioData();
        } else if (mDevice.isSupportNewTimerRecord()) {
            llSdcardRecord.setVisibility(View.VISIBLE);
            getTimerVideoDataNew();
        }

        User myAccountInfo = AccountManager.getInstance().getUser();
        // This client is built from the user's token pair and used by the Weixin and app push
        // methods; userid is the account passed with each of those requests.
        httpClient = new CloudApi3(myAccountInfo.getUserToken(), myAccountInfo.getUserTokenSecret());
        userid = AccountManager.getInstance().getUser().getUserAccount();

        checkPinCode();

        // Only devices that support a recording duration show the row and fetch the server-side
        // settings that fill its description.
        if (mDevice.isSupportRecordingDuration()) {
            llVideoLength.setVisibility(View.VISIBLE);
            getServerDeviceInfo();
        } else {
            llVideoLength.setVisibility(View.GONE);
        }

        initView();

        // For an offline device the screen shows a message and the offline layout, then returns
        // before isCreated is set, so onResume skips its work and no setting, alarm voice or voice
        // package request is made.
        if (!mDevice.online) {
            getHelper().showMessage(R.string.ME0);
            hideCameraLayout();
            findView(R.id.cV).setVisibility(View.GONE);
            return;
        }
        // Marks setup as complete; onResume does nothing until this is true.
        isCreated = true;
        getSetting();
        getAlarmVoiceStatus();
        getVoicePackageStatus();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Click);
    }

    private boolean isCreated = false;

    /**
     * Both permission requests use the code 110, and onError treats that code as the cue to
     * continue to the Wi-Fi change screen; onResult does nothing.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int what, List<String> deniedList) {

        }

        @Override
        public void onError(int what) {
            if (what == 110) {
                next();
            }
        }
    };

    private final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private CloudApi3 httpClient;
    private String userid;

    /**
     * Reads the Weixin push state. The switch is checked only when the account is bound and
     * push_flag, which defaults to 1 when absent, equals 1. The public account row is shown only
     * when bound. Any other code, missing data or a non-JSON failure unchecks the switch and hides
     * the row.
     */
    private void getWeixinPush() {
        httpClient.getWeixinDeviceStatus(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                JSONObject data = response.optJSONObject("data");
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

            @Override
            public void handleResponse(int i, String content) {
                swWeixin.setChecked(false);
                llWeixinPublic.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads app push state into the notify switch. The default is checked: a failed request, a
     * code other than 20000 or missing data all leave it on, and app_push_flag defaults to 1.
     * Exceptions while parsing are only printed.
     */
    private void getAppPush() {
        httpClient.setAppPushProp(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int i, String s) {
                AntsLog.d("weixin", "get_app_push_fail");
                swAppNotify.setChecked(true);
            }

            @Override
            public void handleJsonResponse(int i, JSONObject resopnseJson) {
                try {
                    AntsLog.d("weixin", "get_app_push_success:" + resopnseJson);
                    int code = resopnseJson.optInt("code");
                    JSONObject data = resopnseJson.optJSONObject("data");
                    if (code == 20000 && data != null) {
                        int pushFlag = data.optInt("app_push_flag", 1);
                        swAppNotify.setChecked(pushFlag == 1);
                    } else {
                        swAppNotify.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for a Weixin QR code under spinner key 1. Only a response with code 20000 opens
     * CameraBarcodeActivity with the qrCode string as its extra and sets toWeixin; every other
     * outcome turns the Weixin switch back off.
     */
    private void jumpToWeixin() {
        showLoading(1);
        httpClient.getWeixinQrcode(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(1);
                AntsLog.d(TAG, "weixin get_qrcode_fail");
                swWeixin.setChecked(false);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading(1);
                AntsLog.d(TAG, "weixin get_qrcode_success:" + response);
                if (response != null && response.has("code") && 20000 == response.optInt("code")) {
                    String qrCode = response.optString("qrCode");
                    Intent intent = new Intent(CameraSettingActivity2.this, CameraBarcodeActivity.class);
                    intent.putExtra("extra", qrCode);
                    startActivity(intent);
                    toWeixin = true;
                    return;
                }
                swWeixin.setChecked(false);
            }
        });
    }

    /**
     * Sends the new push flag as "1" or "0" under spinner key 5. The switch has already moved, so
     * a failed request or a code other than 20000 flips it back to !isOpen.
     */
    private void setWeixinPush(final boolean isOpen) {
        showLoading(5);
        String pushFlag = isOpen ? "1" : "0";
        httpClient.setWeixinDeviceStatus(userid, uid, pushFlag, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(5);
                AntsLog.d(TAG, "weixin set_weixin_push_fail");
                swWeixin.setChecked(!isOpen);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                dismissLoading(5);
                AntsLog.d(TAG, "weixin set_weixin_push_success:" + resopnseJson);
                if (resopnseJson.optInt("code") == 20000) {
                    return;
                }
                swWeixin.setChecked(!isOpen);
            }
        });
    }

    /**
     * The left button confirms turning push off through setWeixinPush(false); the right button
     * cancels and puts the switch back on.
     */
    private void showCloseWeixinPush() {
        getHelper().showDialog(R.string.hT2, R.string.xQ1, R.string.KT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                setWeixinPush(false);
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                swWeixin.setChecked(true);
            }
        });
    }

    /**
     * The left button continues to the QR code flow; the right button cancels and puts the switch
     * back off.
     */
    private void showOpenWeixinPush() {
        getHelper().showDialog(R.string.iT2, R.string.xQ1, R.string.VE0, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                jumpToWeixin();
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                swWeixin.setChecked(false);
            }
        });
    }

    /**
     * Runs on the UI thread. A device with isSetPincode equal to 1 opens the pin check screen as
     * request 1001. Otherwise the freeze counters stored under keys suffixed with the uid are
     * reset to their defaults of 1 try and start -1, but only when either one differs: for
     * example, 3 stored tries become 1 and the start time becomes -1.
     */
    private void checkPincodeSetting() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(CameraSettingActivity2.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                } else {
                    AntsLog.d(TAG, "checkPinCode uid=" + uid);
                    int freezeTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long freezeTimeStart = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1L);
                    if (freezeTimeStart >= 0 || freezeTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    /**
     * Cancels any pending poll first, so a retry from a failure path cannot race a queued check.
     * CM devices are refreshed through DevicesManager; other devices ask the camera directly for
     * device info.
     */
    private void doConnectSuccessLogic() {
        mHandler.removeCallbacks(checkConnectRunnable);
        if (mDevice.isDeviceCM()) {
            getDeviceCMInfo();
        } else {
            getYiCameraInfo();
        }
    }

    /**
     * Sets a view to VISIBLE when supported and to GONE otherwise, never INVISIBLE.
     */
    public void judgeIsVisible(View view, boolean isSupport) {
        if (isSupport) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cloud service state, observed on the main thread and disposed with the activity's
     * scope. Error code 50004 turns the description into a purchase link. A result with nonzero
     * start and end times selects among unbound, in-service and other states; zero times only set
     * a text chosen by country.
     */
    private void getCloudStateInternational() {
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(mDevice.UID)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<DeviceCloudInfo>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                deviceCloudInfo = null;
                if (e instanceof RetrofitUtil.APIException) {
                    int code = ((RetrofitUtil.APIException) e).code;
                    if (code == 50004) {
                        if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                            AntsLog.d(TAG, "onError");
                        }
                        myCloudDescription.setText(R.string.h51);
                        myCloudDescription.setTextColor(getResources().getColor(R.color.Ny));
                        myCloudDescription.setBackgroundResource(R.drawable.cx0);
                        myCloudDescription.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CloudManager.getDefaultInstance().openPurchaseForCloud("a34");
							}
						});
                    }
                }
            }

            @Override
            public void onNext(DeviceCloudInfo info) {
                deviceCloudInfo = info;
                myCloudLayout.setGravity(Gravity.CENTER);
                myCloudDescription.setTextColor(getResources().getColor(R.color.Ny));
                long startTime = info.getStartTime();
                long endTime = info.getEndTime();
                if (startTime != 0 && endTime != 0) {
                    // An unbound plan shows the purchase label and opens the purchase flow when
                    // the description is tapped.
                    if (!info.hasBind()) {
                        myCloudDescription.setText(R.string.h51);
                        myCloudDescription.setBackgroundResource(R.drawable.cx0);
                        myCloudDescription.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CloudManager.getDefaultInstance().openPurchaseForCloud("a34");
							}
						});
                    } else if (info.isInService()) {
                        myCloudDescription.setText(R.string.bm);
                        myCloudDescription.setBackgroundResource(R.drawable.ex0);
                        myCloudDescription.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      String prefix = CloudUrls.instance.getCloudPathPrefix();
                                      String activity;
                                      if (CountryManager.isChinaServer()) {
                                          activity = "/cloud_china/my";
                                      } else {
                                          activity = "/cloud/my";
                                      }
                                      // Routes to the China or international "my cloud" page and
                                      // expects a result under request 2002, which
                                      // onActivityResult uses to refresh the description text.
                                      ARouter.getInstance()
                                              .build(activity, prefix)
                                              .withString("uid", uid)
                                              .navigation(CameraSettingActivity2.this, 2002);
                                  }
                              }
                        );
                    } else {
                        // In this remaining state the click listener goes on the whole cloud row
                        // rather than on its description, replacing the row's default listener
                        // from onCreate.
                        myCloudDescription.setText(R.string.jZ0);
                        myCloudDescription.setBackgroundResource(R.drawable.ax0);
                        myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      String prefix = CloudUrls.instance.getCloudPathPrefix();
                                      String activity;
                                      if (CountryManager.isChinaServer()) {
                                          activity = "/cloud_china/my";
                                      } else {
                                          activity = "/cloud/my";
                                      }
                                      ARouter.getInstance()
                                              .build(activity, prefix)
                                              .withString("uid", uid)
                                              .navigation(CameraSettingActivity2.this, 2002);
                                  }
                              }
                        );
                    }
                } else if (CountryManager.isChinaCountry()) {
                    myCloudDescription.setText(R.string.X51);
                } else {
                    myCloudDescription.setText(R.string.h51);
                }
            }
        });
    }

    /**
     * Refreshes device info through DevicesManager. Success replaces mDevice with the refreshed
     * record, updates the dependent rows and starts the version chain; failure retries through
     * doConnectSuccessLogic until the retry budget is spent, then shows the offline layout.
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
            public void onFailure(int errCode, String errMsg) {
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    getHelper().showMessage(R.string.ME0);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);
                }
                AntsLog.i(TAG, errMsg);
            }
        });
    }

    /**
     * Updates the rows whose visibility depends on refreshed capabilities: live switch, video
     * backup and the new 4G row, the last only for China country 4G devices.
     */
    public void setViewVisible(DeviceInfo deviceInfo) {
        judgeIsVisible(llLive, deviceInfo.isSupportIpcam_onoff());
        judgeIsVisible(llVideoBackup, deviceInfo.isSupportBackup_mi());
        judgeIsVisible(llNetwork4GNew, CountryManager.isChinaCountry() && deviceInfo.isSupport4G());
    }

    /**
     * Unbinds the device under the DELETE_DEVICE spinner. On success it refreshes the ad config
     * outside the China server, posts SyncOptions on RxBus, stops and disconnects the camera,
     * drops it from the camera manager, removes its inversion preference and returns to
     * MainActivity, clearing the screens above it.
     */
    private void startDeleteMyDevice() {

        showLoading(DELETE_DEVICE);
        DevicesManager.getInstance().deleteDevice(mDevice, new DevicesManager.ResultCallback<Void>() {

            @Override
            public void onResult2(boolean isSuccess, int errorID, Void data) {
                dismissLoading(DELETE_DEVICE);
                if (isSuccess) {
                    if (!CountryManager.isChinaServer()) {
                        AccountManager.getInstance().fetchAdConfig(true, null);
                    }
                    RxBus.getInstance().post(new SyncOptions());
                    mAntsCamera.stopPlay();
                    mAntsCamera.disconnect();
                    AntsCameraManage.remove(mAntsCamera.getUID());
                    getHelper().removePreference(mDevice.UID + "CAMERA_IS_INVERSION");
                    getHelper().showMessage(R.string.Dx2);
                    Intent intent = new Intent(CameraSettingActivity2.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    AntsLog.d(TAG, "unbind device fail");
                    getHelper().showMessage(R.string.ep1);
                }
            }
        });
    }

    /**
     * Re-applies the SD card row for the on state; the device's SD support and status still decide
     * whether it is enabled.
     */
    private void setSDstatus() {
        showOrDismissSDCardLayout(true);
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> countMaps = new HashMap<>();
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        if (view.getId() == R.id.s8) {
            countMaps.put("YiPage_SettingList_camera_delete_click", "success");
            StatisticHelper.onEvent(CameraSettingActivity2.this, "YiPage_SettingList_click", countMaps);
            doDeleteDevice();

        } else if (view.getId() == R.id.kR || view.getId() == R.id.lR) {
            intent.setClass(this, CameraSchedulePowerActivity.class);
            // Battery-powered devices open the schedule screen as type 0; all others, including a
            // null device, open it as type 1.
            if (mDevice != null && mDevice.poweredByBattery()) {
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("type", 1);
            }
            startActivity(intent);
        } else if (view.getId() == R.id.V2) {
            getWakeUp();
        } else if (view.getId() == R.id.QM0) {
            countMaps.put("YiPage_SettingList_camera_Copy number_click", "success");
            StatisticHelper.onEvent(CameraSettingActivity2.this, "YiPage_SettingList_camera_name_click", countMaps);
            // Copies the display ID only when it is non-empty, then shows a custom layout toast
            // centered horizontally and offset 420 pixels upward.
            ClipboardManager cmb1 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            if (mDevice != null && !TextUtils.isEmpty(mDevice.showDid)) {
                cmb1.setText(mDevice.showDid);

                Toast toast = new Toast(this);
                View view1 = View.inflate(this, R.layout.mC, null);
                tvCopySucTips = (TextView) view1.findViewById(R.id.lP0);
                tvCopySucTips.setText(R.string.qA0);
                toast.setView(view1);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -420);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (view.getId() == R.id.n20) {
            showInputCameraNameDialog();
        } else if (view.getId() == R.id.eR) {
            intent.setClass(this, CameraSettingBaseActivity.class);
            intent.putExtra("SUPPORT_PTZ", isSupportPtz);
            // After a successful update check the child screen gets the full update info;
            // otherwise it gets only the branch name, which is still null if the branch lookup
            // failed.
            if (getUpdateInfoSuccess) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", mDeviceUpdateInfo);
                intent.putExtra("bundle", mBundle);
            } else {
                AntsLog.E("put sname = " + mDeviceUpdateInfo.nSname);
                intent.putExtra("sname", mDeviceUpdateInfo.nSname);
            }
            countMaps.put("YiPage_SettingList_camera_setting_click", "success");
            StatisticHelper.onEvent(CameraSettingActivity2.this, "YiPage_SettingList_click", countMaps);
            startActivity(intent);
        } else if (view.getId() == R.id.PP) {
            // With fetchable interests in China the web page opens instead of the alarm notify
            // screen. Both paths set goToCloud.
            if (DevicesManager.getInstance().isInterestsFetchable(uid) && CountryManager.isChinaCountry()) {
                StatisticHelper.onEvent(this, "YiPage_Setting_right_click", new HashMap<String, String>());
                CloudManager.getDefaultInstance().openWebViewPage(uid, false);
            } else {
                intent.setClass(this, CameraAlarmNotifyActivity2.class);
                intent.putExtra("SUPPORT_ALARM_SOUND", isSupportAlarmSound);
                startActivity(intent);
            }
            goToCloud = true;
        } else if (view.getId() == R.id.FP) {
            intent.setClass(this, CameraAlertMessageSettingActivity.class);
            intent.putExtra("NeedConnect", isNeedConnect);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (view.getId() == R.id.cX) {
            gotoPincodeActivity(1);
        } else if (view.getId() == R.id.cV) {
            countMaps.put("YiPage_SettingList_open_camera_click", "success");
            StatisticHelper.onEvent(CameraSettingActivity2.this, "YiPage_SettingList_click", countMaps);
            // A row tap behaves like a switch toggle: the handler receives the inverted value
            // first, then the switch is flipped to match.
            onSwitchChanged(swLive, !swLive.isChecked());
            swLive.setChecked(!swLive.isChecked());
        } else if (view.getId() == R.id.gQ) {
            intent.putExtra("uid", uid);
            intent.setClass(CameraSettingActivity2.this, ApActivity.class);
            startActivityForResult(intent, 2023);
        } else if (view.getId() == R.id.ZW) {
            countMaps.put("YiPage_SettingList_PIN_Setting_click", "success");
            StatisticHelper.onEvent(CameraSettingActivity2.this, "YiPage_SettingList_click", countMaps);
            onSwitchChanged(swPincode, !swPincode.isChecked());
            swPincode.setChecked(!swPincode.isChecked());
        } else if (view.getId() == R.id.p80) {
            goToCloud = true;
        } else if (view.getId() == R.id.CU) {
            intent.setClass(this, CameraIntelligentGestureActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.NV) {
            intent.setClass(this, CameraNetworkMonitoringActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (view.getId() == R.id.OV) {
            // Tells the camera to switch Wi-Fi with argument 2 and ignores the response, then
            // opens the Wi-Fi switch screen with a fresh intent.
            mAntsCamera.getCommandHelper().switchWifi(2, null);

            intent = new Intent(this, SwitchWifiActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (view.getId() == R.id.LV) {
            // Queries the device's SIM card. Code 20000 with a system card of 1 opens the traffic
            // purchase page, whose URL is built from trafficQueryUrl with queryCode and
            // iccidSource parameters. A SIM with no ICCID opens the traffic screen. Other success
            // answers, and failure codes 50021 or 50035, show a message; any other failure code
            // only dismisses the spinner.
            try {
                showLoading();
                HttpClientFactory.getClient(false)
                        .bindAccount(AccountManager.getInstance().getUser().getUserAccount(), uid,
                                new ApiCallback<SimInfo>() {
                                    @Override
                                    public void onSuccess(int code, SimInfo simInfo) {
                                        dismissLoading();
                                        AntsLog.e(TAG, "get4GCardContentNew success:" + code);
                                        if (code == 20000 && simInfo != null && simInfo.isSystemCard == 1) {
                                            Intent intent = new Intent(CameraSettingActivity2.this, ChinaPurchaseActivity.class);
                                            StringBuilder sb = new StringBuilder();
                                            sb.append(ServerUrls.trafficQueryUrl);
                                            sb.append("?queryCode=").append(simInfo.iccid);
                                            sb.append("&iccidSource=").append(simInfo.iccidSource);
                                            intent.putExtra("path", sb.toString());
                                            startActivity(intent);
                                        } else if (simInfo != null && TextUtils.isEmpty(simInfo.iccid)) {
                                            Intent intent = new Intent(CameraSettingActivity2.this, Camera4GTrafficNewActivity.class);
                                            intent.putExtra("uid", uid);
                                            startActivity(intent);
                                        } else {
                                            getHelper().showMessage(R.string.kK0);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, Bundle bundle) {
                                        dismissLoading();
                                        AntsLog.e(TAG, "onFailure errorCode:" + code);
                                        if (code == 50021 || code == 50035) {
                                            getHelper().showMessage(R.string.kK0);
                                        }
                                    }
                                });

            } catch (Exception e) {
                AntsLog.E(e.toString());
            }
        } else if (view.getId() == R.id.f00) {
            intent.setClass(this, CameraVideoBackupActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.xT) {
            intent.setClass(this, H5Activity.class);
            // Opens the embedded web page for this feature with a fixed path and the uid.
            intent.putExtra("path", "https://h5.example/iot/index.html?#/echoShow");
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (view.getId() == R.id.i00) {
            // Passes the server-side duration when it has loaded, or the screen's minimum when it
            // has not; the chosen value comes back as request 10001.
            Intent recordDurationIntent = new Intent(this, CameraRecoedDurationActivity.class);
            recordDurationIntent.putExtra("uid", mDevice.UID);
            if (mServerDeviceInfo != null) {
                recordDurationIntent.putExtra("RECORD_DURATION_KEY", mServerDeviceInfo.recordLength.recordLength);
            } else {
                recordDurationIntent.putExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
            }
            startActivityForResult(recordDurationIntent, 10001);
        }
    }

    /**
     * Maps the pin action type to a mode and a request code: 0 sets a pin (2003), 1 resets it
     * (2004), 2 clears it (2005), 3 checks it to enable fingerprint (2022). Any other type does
     * nothing.
     */
    private void gotoPincodeActivity(int type) {
        AntsLog.d("pincode", "pinType:" + type);
        Intent intent = new Intent(CameraSettingActivity2.this, CameraPincodeSettingActivity.class);
        intent.putExtra("uid", mDevice.UID);
        if (type == 0) {
            intent.putExtra("pincodeType", "setPincode");
            startActivityForResult(intent, 2003);
        } else if (type == 1) {
            intent.putExtra("pincodeType", "resetPincode");
            startActivityForResult(intent, 2004);
        } else if (type == 2) {
            intent.putExtra("pincodeType", "clearPincode");
            startActivityForResult(intent, 2005);
        } else if (type == 3) {
            intent.putExtra("pincodeType", "checkPincode");
            intent.putExtra("openFingerprintType", true);
            startActivityForResult(intent, 2022);
        }
    }

    /**
     * After confirmation it sends a reset command to the camera without waiting for a reply, then
     * unbinds the device. The delete statistic is reported even when the camera object is null and
     * no unbind runs.
     */
    private void doDeleteDevice() {
        getHelper().showConfirmDialog(R.string.lD, new DialogClickListener() {

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (mAntsCamera != null) {
                    mAntsCamera.getCommandHelper().resetDevice(null);
                    startDeleteMyDevice();
                }
                boolean fromOfflineDialog = getIntent().getBooleanExtra("fromOfflineDialog", false);
                StatisticHelper.reportDeleteDevice(CameraSettingActivity2.this, mDevice.model, fromOfflineDialog);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });

    }

    /**
     * The response parameter goes unused; handleDeviceInfo reads the camera's cached info instead.
     * Failure retries through doConnectSuccessLogic up to the retry limit, then shows the offline
     * layout.
     */
    private void getYiCameraInfo() {
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp mDeviceInfo) {
                AntsLog.d(TAG, "get device info return success.");
                dismissLoading(GET_DEVICEINFO_ID);
                handleDeviceInfo();
                getCameraVersionInfo();
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.d(TAG, "get device info return error:" + errorCode);
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    getHelper().showMessage(R.string.ME0);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);
                }
            }
        });
    }

    //设备信息
    private void handleDeviceInfo() {
        // Keeps mDevice's live flag in step with the switch, which handleSetting may have set from
        // the stored settings.
        this.mDevice.isLiveOn = swLive.isChecked();

        // Everything in this block needs the camera's cached device info. Without it, the SD sizes
        // stay as they were and the row text is not updated from record_mode.
        if (mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
            AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo = mAntsCamera.getCameraInfo().deviceInfo;
            this.mDevice.sdStatus = deviceInfo.tfstat;
            sdTotalSize = deviceInfo.total;
            sdFreeSize = deviceInfo.free;
            // On the new plan path the mode comes from getTimerVideoDataNew, so record_mode is
            // ignored here to avoid overwriting it.
            if (!mDevice.isSupportNewTimerRecord()) {
                isAllDayRecord = deviceInfo.record_mode;
                setTimerVideoText(isAllDayRecord);
            }
        }

        setSDstatus();
        // The AP mode row only gains visibility and a listener here; nothing hides it again.
        if (mDevice.isSupportApMode()) {
            llApMode.setVisibility(View.VISIBLE);
            llApMode.setOnClickListener(this);
        }
        AntsLog.i(TAG, "getTimerVidioData  handleDeviceInfo: isTimeAllDay：" + isTimeAllDay);
        // Outside China country, H18 devices hide EP and all others show it. onCameraOpenChange
        // below then sets EP again from the on or off state for non-group-live devices.
        if (!CountryManager.isChinaCountry()) {
            if (mDevice.isDeviceH18()) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            } else {
                findViewById(R.id.EP).setVisibility(View.VISIBLE);
            }
        }
        onCameraOpenChange(swLive.isChecked());
    }

    private int getDeviceInfoTimes = 0;

    /**
     * For China country H18 or group-live devices, EP is hidden unless the device is an H18 with a
     * non-empty version that sorts after the fixed version string under String.compareTo, a
     * character-by-character comparison. A group-live non-H18 is always hidden, and so is an H18
     * whose version is empty.
     */
    private void handleDeviceVersion() {
        if (CountryManager.isChinaCountry() && (mDevice.isDeviceH18() || mDevice.isSupportGroupLive())) {
            if (!mDevice.isDeviceH18() || TextUtils.isEmpty(currentVersion) || (currentVersion.compareTo("1.8.5.1E_201504101745") <= 0)) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The live switch is on when the stored cam_video setting equals 1; any other value, including
     * a missing one, leaves it off. The state is copied into mDevice before the layout refresh.
     */
    private void handleSetting() {
        swLive.setChecked(mDevice.getIntSetting(SettingInfo.cam_video) == 1);
        this.mDevice.isLiveOn = swLive.isChecked();

        onCameraOpenChange(swLive.isChecked());
    }

    /**
     * When device info is cached, the screen refreshes it and records the region code before the
     * update check. The firmware version is taken from the camera's cache when present, or asked
     * from the camera and cached. Either path continues to getFirmwareBranch; a failed version
     * request stops the chain and leaves GET_VERSION_ID unused.
     */
    public void getCameraVersionInfo() {
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo();
            getNewVersion();
        }
        if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            currentVersion = mAntsCamera.getCameraInfo().firmwareVersion;
            mDeviceUpdateInfo.nCurrentVersion = currentVersion;
            handleDeviceVersion();
            getFirmwareBranch();
        } else {

            mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                @Override
                public void onResult(String firmwareVersion) {
                    AntsLog.i(TAG, "doGetCameraVersion-onResult:" + firmwareVersion);
                    mAntsCamera.getCameraInfo().firmwareVersion = firmwareVersion;
                    currentVersion = firmwareVersion;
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
    }

    /**
     * Looks up the firmware branch for the current version using the client chosen by isM20Mi. A
     * failure still continues to getUpdateInfo with nSname left unchanged, so the update check
     * always runs once the version is known.
     */
    private void getFirmwareBranch() {
        HttpClientFactory.getClient(mDevice.isM20Mi())
                .getFirmwareBranch(mDevice.showDid, AccountManager.getInstance().getUser().getUserAccount(),
                        mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(int i, String s) {
                                mDeviceUpdateInfo.nSname = s;
                                getUpdateInfo();
                            }

                            @Override
                            public void onFailure(int i, Bundle bundle) {
                                getUpdateInfo();
                            }
                        });
    }

    /**
     * Sets only the region protocol. It runs only when device info is cached, so otherwise the
     * update check is sent with nProtocol's initial value.
     */
    private void getNewVersion() {
        mDeviceUpdateInfo.nProtocol = CameraAppUtils.getRegionCode();
    }

    /**
     * Checks for a firmware update. Only code 20000 with a body copies the update fields and sets
     * getUpdateInfoSuccess; any other answer leaves earlier values as they were.
     */
    private void getUpdateInfo() {
        HttpClientFactory.getClient(mDevice.isM20Mi())
                .checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname,
                        mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                            @Override
                            public void onSuccess(int code, DeviceUpdateInfo deviceUpdateInfo) {
                                dismissLoading(GET_VERSION_ID);
                                AntsLog.d(TAG, "getNewestVersion-onSuccess:" + code);
                                if (code == 20000 && deviceUpdateInfo != null) {
                                    getUpdateInfoSuccess = true;
                                    mDeviceUpdateInfo.mNeedUpdate = deviceUpdateInfo.mNeedUpdate;
                                    mDeviceUpdateInfo.mForceUpdate = deviceUpdateInfo.mForceUpdate;
                                    mDeviceUpdateInfo.mNewVersion = deviceUpdateInfo.mNewVersion;
                                    mDeviceUpdateInfo.mNewMessage = deviceUpdateInfo.mNewMessage;
                                    mDeviceUpdateInfo.multiMessage = deviceUpdateInfo.multiMessage;
                                    mDeviceUpdateInfo.mDownloadPath = deviceUpdateInfo.mDownloadPath;
                                    mDeviceUpdateInfo.sdFlag = deviceUpdateInfo.sdFlag;
                                }
                            }

                            @Override
                            public void onFailure(int i, Bundle bundle) {
                                dismissLoading(GET_VERSION_ID);
                                AntsLog.d(TAG, "getNewestVersion-onFailure:" + i);
                            }
                        });
    }

    /**
     * 获取服务器端存储的DeviceSettings
     */
    private DeviceSettings mServerDeviceInfo;
    /**
     * Fetches the stored device settings. On success the duration row text shows recordLength. A
     * failure leaves mServerDeviceInfo null, so setServerDeviceInfo does nothing and a duration
     * tap passes the minimum.
     */
    private void getServerDeviceInfo() {
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int code, DeviceSettings deviceSettings) {
                mServerDeviceInfo = deviceSettings;
                AntsLog.d("getServerDeviceInfo", "------- " + (mServerDeviceInfo != null ? mServerDeviceInfo.appParam : null));
                if (mServerDeviceInfo != null) {
                    tvVideoLength.setText(getString(R.string.QC0, deviceSettings.recordLength.recordLength));
                }
            }

            @Override
            public void onFailure(int code, Bundle bundle) {

            }
        });
    }

    /**
     * Posts to the UI thread because callers include camera command callbacks. It returns quietly
     * if the SD card row has not been bound yet.
     */
    private void setTimerVideoText(int isAllDay) {

        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        if (tvSdcardRecord == null)
                            return;
                        // New plan format: modes 1, 2 and 3 have their own texts, and any other
                        // value, such as 0, shows the J92 text.
                        if (mDevice.isSupportNewTimerRecord()) {

                            switch (isAllDay) {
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
                                    break;
                            }

                        } else {

                            // With SD status 5 the older path leaves the current text unchanged;
                            // otherwise mode 1 shows VV2 and any other mode shows ou2.
                            if (mDevice.sdStatus == 5) {
                            } else {
                                if (isAllDay == 1) {
                                    tvSdcardRecord.setText(R.string.VV2);
                                } else {
                                    tvSdcardRecord.setText(R.string.ou2);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The SD recording row is enabled only when show is true, the device supports an SD card and
     * its SD status is not 5.
     */
    private void showOrDismissSDCardLayout(boolean show) {
        if (show && mDevice.isSupportSDCard() && mDevice.sdStatus != 5) {
            findViewById(R.id.dY).setVisibility(View.VISIBLE);
            llSdcardRecord.setLayoutEnable(true);
        } else {
            findViewById(R.id.dY).setVisibility(View.VISIBLE);
            llSdcardRecord.setLayoutEnable(false);
        }
    }

    /**
     * Outside the China server it shows the spinner matching the device kind and starts the
     * connection poll. On the China server it skips the poll and asks DevicesManager for device
     * info at once, without a spinner from this method.
     */
    public void initView() {
        if (!CountryManager.isChinaServer()) {
            if (mDevice.isDeviceCM()) {
                showLoading(GET_SERVER_DEVICEINFO_ID);
            } else {
                showLoading(GET_DEVICEINFO_ID);
            }
            mHandler.post(checkConnectRunnable);
        } else {
            getDeviceCMInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the device record from DevicesManager before refreshing the SD card row, so a
        // changed SD status is picked up.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
            setSDstatus();
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            if (data != null) {
                String state = data.getStringExtra("cloudDeviceState");
                if (!TextUtils.isEmpty(state)) {
                    myCloudDescription.setText(state);
                }

            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 2017 && resultCode == RESULT_OK) {
            if (data != null) {
                AntsLog.E("ap result ok");
                String camareSetName = data.getStringExtra("CAMERA_SETTING_NAME");
                tvCameraName.setText(camareSetName);
            }
        } else if (requestCode == 2005) {

            // Clearing the pin also drops fingerprint unlock and its stored pin and hides both pin
            // rows; a cancelled clear turns the pin switch back on.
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
            } else {
                if (swPincode != null) {
                    swPincode.setChecked(true);
                }
            }
        } else if (requestCode == 2003) {
            // A newly set pin shows the reset row, and the fingerprint row too when the hardware
            // is available; a cancelled set turns the switch back off.
            if (resultCode == RESULT_OK) {
                if (llPincodeSetting != null) {
                    llPincodeSetting.setVisibility(View.VISIBLE);
                }
                if (fingerprintManagerHelper.isFingerprintAvailable()) {
                    if (llPincodeFingerprint != null) {
                        llPincodeFingerprint.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (swPincode != null) {
                    swPincode.setChecked(false);
                }
            }
        } else if (requestCode == 1001) {
            // A passed pin check updates the camera's password when it differs from the device's
            // viewPassword; a failed or cancelled check closes the settings.
            if (resultCode == RESULT_OK) {
                if (!mAntsCamera.isSamePasswrod(mDevice.viewPassword)) {
                    AntsLog.d(TAG, "updatePassword");
                    mAntsCamera.updatePassword(mDevice.viewPassword);
                }
            } else {
                finish();
            }
        } else if (requestCode == 2022) {
            // Fingerprint unlock is recorded by storing the current pin under PINCODE_FINGERPRINT
            // plus the uid; a cancelled check leaves the switch off.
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
        } else if (requestCode == 2004) {
            // After a pin reset the stored fingerprint pin is replaced only if one already exists,
            // so resetting never turns fingerprint unlock on.
            if (resultCode == RESULT_OK) {
                if (fingerprintManagerHelper.isFingerprintAvailable()) {
                    if (!TextUtils.isEmpty(SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid))) {
                        SecurePreferences.getDefault().putString("PINCODE_FINGERPRINT" + uid, mDevice.pinCode);
                    }
                }
            }
        } else if (requestCode == 2023 && resultCode == RESULT_OK) {
            AntsLog.E("ap result ok");
            finish();
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Updates the duration text from the returned value, or from the minimum if the extra
            // is unreadable, and saves it to the server.
            if (data != null && data.hasExtra("RECORD_DURATION_KEY")) {
                int recordDuration = data.getIntExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
                tvVideoLength.setText(getString(R.string.QC0, recordDuration));
                setServerDeviceInfo(recordDuration);
            }
        } else if (requestCode == 9002 && resultCode == RESULT_OK) {
            // The wake-up screen's value, 0 when absent, is saved as the device's
            // pir_record_duration_time setting.
            int result = data.getIntExtra("result", 0);
            AntsLog.e("===", "回来了:" + result);
            setWakeUp(result);
        } else if (requestCode == 2030 && resultCode == RESULT_OK) {
            //录像方案callback
            repeatDays = data.getStringExtra("Timeperiods");
            // Takes the updated plan and modes from the SD card screen; alertFlag and timerVideo
            // both default to 1.
            isAllDayRecord = data.getIntExtra("alertFlag", 1);
            AntsLog.i(TAG, "getTimerVideoDataNew  onActivityResult: isAllDay：" + isAllDayRecord);
            setTimerVideoText(isAllDayRecord);
            isTimeAllDay = data.getIntExtra("timerVideo", 1);
        } else if (requestCode == 2031 && resultCode == RESULT_OK) {
            // 录像质量callback
            AntsLog.i(TAG, "getRecordingQuality");
        }
    }

    private void getWakeUp() {
        // Sends the stored PIR duration to the wake-up screen, with a stored 6 passed as 0 and any
        // other value passed through; the answer returns as request 9002.
        int pirRecordDurationTime = mDevice.getIntSetting(SettingInfo.pir_record_duration_time);
        Intent intent = new Intent(this, CameraSettingWakeUpActivity.class);
        intent.putExtra("result", pirRecordDurationTime == 6 ? 0 : pirRecordDurationTime);
        startActivityForResult(intent, 9002);
    }

    private void checkPinCode() { //检测密码是否设置
        // Wires the pin rows and asks the server with an empty pin. A false answer checks the pin
        // switch and shows the reset row; a true answer unchecks it and hides the row. The
        // fingerprint row appears only in the false case on capable hardware, checked when a
        // fingerprint pin is stored. A failure changes nothing.
        final View settingLayout = findView(R.id.bX);
        final LabelLayout pincodeLayout = findView(R.id.ZW);
        llPincodeSetting = findView(R.id.cX);
        llPincodeFingerprint = findView(R.id.aX);
        settingLayout.setVisibility(View.VISIBLE);
        llPincodeSetting.setOnClickListener(this);
        pincodeLayout.setOnClickListener(this);
        swPincode = (zjSwitch) pincodeLayout.getIndicatorView();
        swFingerprintPincode = (zjSwitch) llPincodeFingerprint.getIndicatorView();
        swPincode.setOnSwitchChangedListener(this);
        swFingerprintPincode.setOnSwitchChangedListener(this);
        // A local client chosen by isH18OrM20Mi, separate from the token-based httpClient field.
        CloudApi httpClient = HttpClientFactory.getClient(mDevice.isH18OrM20Mi());
        User user = AccountManager.getInstance().getUser();
        httpClient.verifyPincode(user.getUserAccount(), mDevice.DID, "", new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean hasSet) {
                swPincode.setChecked(!hasSet);
                llPincodeSetting.setVisibility(hasSet ? View.GONE : View.VISIBLE);

                if (!hasSet && fingerprintManagerHelper.isFingerprintAvailable()) {
                    String pinCodeFP = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid);
                    llPincodeFingerprint.setVisibility(View.VISIBLE);
                    swFingerprintPincode.setChecked(!TextUtils.isEmpty(pinCodeFP));
                }
            }

            @Override
            public void onFailure(int code, Bundle bundle) {

            }
        });
    }

    private FingerprintManagerHelper fingerprintManagerHelper;
    private View llPincodeSetting;
    private LabelLayout llPincodeFingerprint;
    private TextView tvCopySucTips;
    private LabelLayout llVideoBackup;


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(checkConnectRunnable);
        try {
            if (changeCameraNameDialog != null) {
                changeCameraNameDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (myCloudLayout != null && myCloudLayout.getTitleView() != null && myCloudLayout.getTitleView().getCompoundDrawables() != null) {
            Drawable[] drawables = myCloudLayout.getTitleView().getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).stop();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreated) return;
        TextView descriptionView = (TextView) llAlarmSetting.getDescriptionView();
        if (CountryManager.isChinaServer() && DevicesManager.getInstance().isInterestsFetchable(uid)) {

            descriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAlarmSetting.callOnClick();
                }
            });
            descriptionView.setBackgroundResource(R.drawable.M8);
            descriptionView.setText(R.string.Qu1);
            descriptionView.setTextColor(getResources().getColor(R.color.X3));
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // The location recheck runs at most once per trip to the settings, since goToSettings is
        // cleared right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (goToSettings) {
                validLocation();
                goToSettings = false;
            }
        }
        updateCloud();
    }

    /**
     * Called after returning from the location settings. GPS still off ends here silently; missing
     * permission asks for it with code 110, whose handling in permissionRequestListener may
     * continue; otherwise it goes straight to the Wi-Fi change screen.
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
        // The left button asks for location permission with code 110 and sets goToSettings so the
        // next resume rechecks; the right button only closes the dialog.
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
                PermissionUtil.getInstance(CameraSettingActivity2.this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
            }
        });
    }

    private void updateCloud() {
        // Cloud state is loaded only when GlobalFlags.defaultFlag is set and the device supports
        // cloud.
        if (GlobalFlags.defaultFlag && mDevice.isSupportCloudDevice()) {
            getCloudStateInternational();
        }
    }

    /**
     * 组装录像方案：以starttime、endtime、enable、repeatday为键的Json数组
     */

    private void generateRepeatDays(List<AVIOCTRLDEFs.RecordPlan.RecordTime> recordTimeList) {
        // Each plan entry becomes an object with starttime, endtime, enable and repeatday; two
        // entries give a two-element array string. A null or empty list yields an empty string,
        // and a JSONException leaves repeatDays unchanged.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsStr = null;
        try {
            if (recordTimeList != null) {
                for (AVIOCTRLDEFs.RecordPlan.RecordTime recordTime : recordTimeList) {
                    jsStr = new JSONObject();
                    jsStr.put("starttime", recordTime.starttime);
                    jsStr.put("endtime", recordTime.endtime);
                    jsStr.put("enable", recordTime.enable);
                    jsStr.put("repeatday", recordTime.repeatday);
                    jsonArray.put(jsStr);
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
     * New-format plan request: stores the mode, updates the SD card row text and rebuilds
     * repeatDays. Errors are only logged and leave the earlier values.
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
            public void onError(int errorCode) {
                AntsLog.i(TAG, "getTimerVideoDataNew  3: errorCode：" + errorCode);
            }
        });
    }

    /**
     * Older-format plan request: stores the mode in isTimeAllDay, not isAllDayRecord, and rebuilds
     * repeatDays; the row text on this path comes from record_mode in handleDeviceInfo. Errors are
     * ignored.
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
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Copies the alarm voice state and current alarm type into mDevice for other screens; a null
     * response or an error leaves them unchanged.
     */
    private void getAlarmVoiceStatus() {

        mAntsCamera.getCommandHelper().getAlarmVoiceAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp sMsgAVIoctrlGetAlarmVoiceAccessStatusResp) {
                if (sMsgAVIoctrlGetAlarmVoiceAccessStatusResp != null) {
                    mDevice.alarm_voice_state = sMsgAVIoctrlGetAlarmVoiceAccessStatusResp.state;
                    mDevice.alarm_voice = sMsgAVIoctrlGetAlarmVoiceAccessStatusResp.currentAlarmType;
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Copies the voice package state into mDevice. A current language type of 0 is replaced by the
     * server default, 2 on the China server and 1 elsewhere, with the state set to 3.
     */
    private void getVoicePackageStatus() {
        mAntsCamera.getCommandHelper().getLanguageAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp sMsgAVIoctrlGetDeviceLanguageStatusResp) {
                if (sMsgAVIoctrlGetDeviceLanguageStatusResp != null) {
                    mDevice.voice_package_state = sMsgAVIoctrlGetDeviceLanguageStatusResp.installState;
                    mDevice.voice_package = sMsgAVIoctrlGetDeviceLanguageStatusResp.currentLanguageType;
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
            public void onError(int i) {

            }
        });
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, final boolean isOpen) {
        {
            if (switchView == swLive) {
                // Turning the camera off on a time-lapse device first asks the camera for the time
                // left. With time left a dialog appears: the left button flips the switch back,
                // the right one stops the time-lapse and then turns the camera off. With no time
                // left it turns off at once; an error puts the switch back on and shows a message.
                if (isOpen == false && mDevice.isSupportLapse_video()) {
                    mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            if (deviceInfo.v1_lapse_left_time > 0) {
                                getHelper().showDialog(R.string.bM0, R.string.ZN0, R.string.uy2, new DialogClickListener() {
                                    @Override
                                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                                        swLive.setChecked(!swLive.isChecked());
                                    }

                                    @Override
                                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                                        stopTimelapsedPhotography();
                                    }
                                });

                            } else {
                                resolveCameraSwitch(false);
                            }
                        }

                        @Override
                        public void onError(int i) {
                            swLive.setChecked(true);
                            getHelper().showMessage(R.string.ME0);
                        }
                    });
                } else {
                    resolveCameraSwitch(isOpen);
                }
            } else if (switchView == swPincode) {
                // Turning the pin switch on opens pin setup (2003) and turning it off opens pin
                // clearing (2005); the results there confirm or revert the switch.
                if (isOpen) {
                    gotoPincodeActivity(0);
                } else {
                    gotoPincodeActivity(2);
                }
                StatisticHelper.reportOnOff(this, "PINSettingResult", swPincode.isChecked());
            } else if (switchView == swFingerprintPincode) {
                // Enabling fingerprint needs a pin check first (2022); disabling only removes the
                // stored fingerprint pin.
                if (isOpen) {
                    gotoPincodeActivity(3);
                } else {
                    SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
                }
            }
        }
    }

    /**
     * 终止延时拍摄
     */
    private void stopTimelapsedPhotography() {
        // Sends time-lapse state 1 to the camera, then reports state "5" to the server. Only when
        // that report succeeds is the camera turned off; a failure in either step leaves it on
        // with only a log entry.
        if (mAntsCamera != null) {
            mAntsCamera.getCommandHelper().setTimelapsedState(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    LiveDataBinder.setPhotoState(uid, "5", new ApiCallback<Boolean>() {
                        @Override
                        public void onFailure(int code, Bundle bundle) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: onFailure ");
                        }

                        @Override
                        public void onSuccess(int code, Boolean isSuccess) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: " + isSuccess);
                            resolveCameraSwitch(false);
                        }
                    });
                }

                @Override
                public void onError(int i) {
                    AntsLog.d(TAG, " setTimelapsedState failed");
                }
            });
        }
    }

    /**
     * Writes cam_video as 1 or 0 through DevicesManager under the default spinner, which is
     * dismissed on success and on error. The switch is not reverted on error, and the statistic is
     * reported at once without waiting for the write.
     */
    private void resolveCameraSwitch(final boolean isOpen) {
        showLoading();
        AntsLog.e(TAG, "start do open close " + System.currentTimeMillis());
        DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_video, isOpen ? 1 : 0)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
        StatisticHelper.reportCameraOnOff(this, isOpen);
    }

    /**
     * Refreshes the stored settings. Success and error both apply the settings and device info, so
     * on error the screen uses whatever mDevice and the camera cache already hold.
     */
    private void getSetting() {
        showLoading();
        DevicesManager.getInstance().fetchDeviceSettings(uid).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        dismissLoading();
                        handleSetting();
                        handleDeviceInfo();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        handleSetting();
                        handleDeviceInfo();
                    }
                });
    }

    private void setWakeUp(int pirRecordDurationTime) {
        // The result is ignored; the new value only shows up when the setting is read again, for
        // example by getWakeUp.
        DevicesManager.getInstance().setIntSetting(uid, SettingInfo.pir_record_duration_time, pirRecordDurationTime).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
            }
        });
    }

    /**
     * Does nothing until mServerDeviceInfo has been loaded. Its duration is changed in place before
     * saving, and a sync for the uid runs only after the save succeeds.
     */
    private void setServerDeviceInfo(final int duration) {
        if (mServerDeviceInfo == null) return;
        mServerDeviceInfo.recordLength.recordLength = duration;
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

}
