/*
 * Builds the settings screen for one camera. It looks up the device by uid, starts a connection
 * through AntsCamera, and shows or hides each row from the device's feature flags, its live state
 * and the server region. Device state arrives in stages, each started from the callback of the one
 * before: server device info (getDeviceCMInfo) or camera-reported info (getYiCameraInfo), then the
 * firmware version, the firmware branch and finally the update check. Row clicks open sub-screens,
 * many through startActivityForResult, and onActivityResult folds what they return back into the
 * rows and into mDevice. The fields mDevice, repeatDays, isAllDayRecord and mServerDeviceInfo are
 * shared by the loaders, the click handlers and the result handler, and onResume refreshes nothing
 * until onCreate has reached its end.
 */
package com.dorvania.yicamera.activity.camera.setting;

import app.image.ShareDialogBuilder;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity;
import com.dorvania.yicamera.activity.camera.connection.SwitchWifiActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraRecoedDurationActivity;
import com.dorvania.yicamera.activity.camera.setting.notifysetting.CameraMessageNotifySettingActivity;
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
import com.dorvania.yicamera.db.DevicesDbManager;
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

import app.cloud.CloudUrls;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.api.ApiRequests;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.callback2.ResultListener;

import app.rx.CommonObserver;

import app.deviceshare.DeviceShareUtil;

import app.event.CloudTabEvent;
import app.event.SyncOptions;

import app.log.LogKt;

import org.jetbrains.annotations.NotNull;

import eventbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened through the router path on this annotation. Row taps go to onClick. Every zjSwitch given
 * this class as its listener (live, motion detect, PIN, fingerprint PIN) reports to
 * onSwitchChanged, which tells them apart by comparing the view reference.
 */
@Route(path = "/system/camera_setting")
public class CameraSettingActivityChina extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraSettingActivity";
    /**
     * Keys passed to showLoading and dismissLoading so that each request closes the indicator it
     * opened. GET_DEVICEINFO_ID is also used by the rename request. GET_SERVER_DEVICEINFO_ID
     * covers the overseas wait for a connection that ends in getDeviceCMInfo.
     */
    private static final int GET_DEVICEINFO_ID = 1;
    private static final int GET_VERSION_ID = 2;
    private static final int GET_APP_PUSH_CODE = 3;
    private static final int GET_ALARM_ID = 4;
    private static final int GET_PINCODE = 5;
    private static final int DELETE_DEVICE = 6;
    private static final int CLOUD_STATE = 7;
    private static final int GET_SERVER_DEVICEINFO_ID = 8;
    /**
     * Loading keys for the push and QR code requests further down, numbered separately from the
     * block above.
     */
    private static final int BIND_WEIXIN_CODE = 1;
    private static final int GET_WEIXIN_PUSH_CODE = 2;
    private static final int SET_WEIXIN_PUSH_CODE = 5;
    private static final int SET_APP_PUSH_CODE = 6;
    private ImageView mIVEditCameraName;
    /**
     * checkConnect keeps retrying while checkConnectTimes is below this, once every 500 ms. Counts
     * 0 to 3 each schedule one more check, so the fifth check, about 2 seconds after the first,
     * goes on whether or not the camera is connected.
     */
    private final int MAX_CHECKCONNECT_TIMES = 4;
    /**
     * A failed device-info load is retried while getDeviceInfoTimes is below this, which allows
     * three attempts in all before the offline layout appears. The counter is shared by the
     * failure paths of getDeviceCMInfo and getYiCameraInfo, so failures on both paths count
     * against the same limit.
     */
    private final int MAX_GET_DEVICEINFO_TIMES = 2;
    private View rlUnlock;
    private boolean permissionFlag;
    private String uid;
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    private LabelLayout llAlertMessage;
    private zjSwitch swVideo;
    private boolean isNeedConnect;
    private boolean locationFlag;
    private LabelLayout llAlarmSetting;
    private zjSwitch swAppNotify;
    private TextView tvAlarmSettingDescription;
    private LabelLayout llAlarmVideo;
    private boolean toWeixin;
    private int checkConnectTimes;
    /**
     * Loaded from DevicesManager in onCreate. It is replaced by the refreshed object in
     * getDeviceCMInfo and by a fresh lookup after request 2001. Most methods use it without a null
     * check and rely on onCreate having finished the screen when no device was found.
     */
    private DeviceInfo mDevice;
    /**
     * Filled in steps: the current firmware version, the region code as nProtocol (getNewVersion),
     * the branch as nSname (getFirmwareBranch), then the server's answer (getUpdateInfo). The
     * camera-setting row passes it to CameraSettingBaseActivity.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();
    /**
     * Created while the activity is constructed on the UI thread, so it uses that thread's looper
     * and checkConnectRunnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private int getDeviceInfoTimes;
    private LabelLayout llSdcardRecord;
    private TextView tvSdcardRecord;
    private LabelLayout llVideoBackup;
    private LabelLayout llVideoLength;
    private TextView tvVideoLength;
    private View llPincodeSetting;
    private FingerprintManagerHelper fingerprintManagerHelper;
    private LabelLayout llPincodeFingerprint;
    private zjSwitch swPincode;
    private zjSwitch swFingerprintPincode;
    /**
     * Set to true when the update check answers with code 20000, or when upgrades are disabled for
     * the device. The camera-setting click uses it to choose between passing the whole update info
     * as a Parcelable and passing only nSname.
     */
    private boolean getUpdateInfoSuccess = false;
    /**
     * This flag and the next one come from intent extras that default to true. They are forwarded
     * unchanged to the camera-setting and alarm screens.
     */
    private boolean isSupportPtz = true;
    private boolean isSupportAlarmSound = true;
    /**
     * JSON array text of the recording plan, or "" when the plan has no entries. It is built by
     * generateRepeatDays, replaced by the "Timeperiods" result of request 2030, and sent back out
     * under that same extra.
     */
    private String repeatDays;
    /**
     * Record mode shown in the SD-record row and sent as "alertFlag". It comes from the new plan
     * API, from deviceInfo.record_mode on devices without the new plan or with smart record, and
     * from result 2030.
     */
    private int isAllDayRecord = 1;
    /**
     * SD card sizes come from deviceInfo.total and deviceInfo.free and are only forwarded to the
     * SD record screen.
     */
    private int sdTotalSize;
    private int sdFreeSize;
    private String currentVersion;
    /**
     * Set when the user is sent to location settings or to a permission request. On Android 8.1
     * (O_MR1) and later, onResume then checks location once and clears the flag.
     */
    private boolean goToSettings;
    /**
     * Becomes true when the camera reports v2_extend_safe_remove_sd above 0, and is forwarded to
     * the SD record screen.
     */
    private boolean sdUmoutSupport;
    /**
     * Built in onCreate from the user's token and token secret. The app-push and QR code requests
     * use it.
     */
    private CloudApi3 httpClient;
    private String userid;
    /**
     * Five-second polling subscription that battery devices run for the watch count. It is
     * replaced in initWatchCount and disposed in cancelWatchCount.
     */
    private Disposable watchCount;
    private TextView tvCameraSettingDescription;
    private DeviceCloudInfo deviceCloudInfo;
    private boolean goToCloud;
    private LabelLayout myCloudLayout;
    private TextView myCloudDescription;
    private boolean isBindWeixin;
    private LabelLayout llWeixin;
    private LabelLayout llWeixinPublic;
    private TextView tvCopySucTips;
    private FrameLayout flPower;
    private ProgressBar powerProgress;
    private TextView tvPower;
    private View ivCharge;
    private LabelLayout llCameraTimingPowerOnOff;
    private LabelLayout llCameraTimingPowerOnOff2;
    private LabelLayout llKanhuAlarmSetting;
    private TextView kanhuAlarmStatus;
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private LabelLayout llLive;
    private LabelLayout llMotionDetect;
    private LabelLayout llNetworkChange;
    private LabelLayout llEchoShow;
    private AntsCamera mAntsCamera;
    private zjSwitch swLive;
    private LabelLayout llNetworkInfo;
    private LabelLayout llNetworkMonitor;
    private LabelLayout llNetworkSwitchWifi;
    private zjSwitch swMotionDetect;
    private LabelLayout llNetwork4G;
    private LabelLayout llBird;
    /**
     * Set as the last step of onCreate. It stays false when onCreate returns early for an offline
     * device, so onResume then skips its refresh.
     */
    private boolean isCreated = false;
    /**
     * All-day flag from the older plan API (getTimerVidioData). It is sent as "timerVideo" and
     * replaced by result 2030.
     */
    private int isTimeAllDay = 1;
    private TextView tvCameraSettingName;
    private TextView tvCameraDIDCopy;
    private TextView tvCameraUid;
    private TextView tvCameraName;
    private LabelLayout llApMode;
    private LabelLayout llNetwork4GNew;
    /**
     * Kept so onShown can prefill the current name and onDestroy can dismiss the dialog.
     */
    private ChangeCameraNameDialog changeCameraNameDialog = null;
    private LabelLayout llDormancy;
    private LabelLayout llAPPNotify;
    private LabelLayout llDeviceVolume;
    private LabelLayout llDeviceLight;
    private LabelLayout llCameraCallSetting;
    private LabelLayout llCameraScreenSetting;
    private LabelLayout llVirtualRailSetting;
    private LabelLayout llRespiratorySetting;
    /**
     * Volume and brightness stay at 50 until getBabyDeviceInfo answers in onResume. They give the
     * starting position of the adjust dialog and are updated when that dialog is confirmed.
     */
    private int initVolume = 50;
    private int initLight = 50;
    private LabelLayout llCameraRecordQuality;
    private zjSwitch swWeixin;
    private LabelLayout alertTime;
    private String deviceId;
    /**
     * Value from getShareHintShowType. Values 1 and 2 add a badge to the share row. On click, 0 or
     * 1 opens device sharing and any other value opens the cloud terms page.
     */
    private int deviceShareType;
    /**
     * Stays null until getServerDeviceInfo succeeds. While it is null, the duration row sends
     * RECOED_DURATION_MIN and setServerDeviceInfo does nothing.
     */
    private DeviceSettings mServerDeviceInfo;

    /**
     * Writes each plan entry as an object with starttime, endtime, enable and repeatday, in list
     * order, into a JSON array. For example, two entries give a two-element array and a null or
     * empty list gives "". If a put throws, the exception is printed and repeatDays keeps its
     * previous value.
     */
    private void generateRepeatDays(List<AVIOCTRLDEFs.RecordPlan.RecordTime> timePlans) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (timePlans != null) {
                for (AVIOCTRLDEFs.RecordPlan.RecordTime timePlan : timePlans) {
                    JSONObject json = new JSONObject();
                    json.put("starttime", timePlan.starttime);
                    json.put("endtime", timePlan.endtime);
                    json.put("enable", timePlan.enable);
                    json.put("repeatday", timePlan.repeatday);
                    jsonArray.put(json);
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

    public void judgeIsVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setViewVisible(DeviceInfo deviceInfo) {
        judgeIsVisible(llLive, deviceInfo.isSupportIpcam_onoff());
        judgeIsVisible(llMotionDetect, false);
        judgeIsVisible(llVideoBackup, deviceInfo.isSupportBackup_mi());
        judgeIsVisible(llNetwork4GNew, deviceInfo.isSupport4G());
    }

    /**
     * Older plan API. It stores the all-day flag in isTimeAllDay, not in isAllDayRecord, and
     * rebuilds repeatDays. It leaves the row text alone; handleDeviceInfo sets that from
     * record_mode. Errors are ignored, so the defaults stay.
     */
    public void getTimerVidioData() {
        // 获取定时录像计划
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

    // ============= 新的录像计划接口 =======================
    public void getTimerVideoDataNew() {
        // 获取定时录像计划
        mAntsCamera.getCommandHelper().getAlertMessageTimerVideoNew(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.RecordPlan>() {
            @Override
            public void onResult(AVIOCTRLDEFs.RecordPlan recordPlan) {
                // New plan API. The record mode goes into isAllDayRecord and the row text at once,
                // and repeatDays is rebuilt from the same response. Errors are only logged.
                isAllDayRecord = recordPlan.isAllDayRecord;
                AntsLog.i("CameraSettingActivity", "getTimerVideoDataNew  1: isAllDay：" + isAllDayRecord);
                setTimerVideoText(isAllDayRecord);
                generateRepeatDays(recordPlan.recordTimeList);
                AntsLog.i("CameraSettingActivity", "getTimerVideoDataNew  2: isAllDay：" + isAllDayRecord);
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.i("CameraSettingActivity", "getTimerVideoDataNew  3: errorCode：" + errorCode);
            }
        });
    }

    /**
     * 初始化总体开关接口
     */
    public void initView() {
        //如果是海外用户，则显示不同的界面
        if (!CountryManager.isChinaServer()) {
            // Overseas servers show the loading indicator and poll for a connection (checkConnect)
            // before asking for device info. On China servers the info is requested immediately.
            showLoading(GET_SERVER_DEVICEINFO_ID);
            mHandler.post(checkConnectRunnable);
        } else {
            getDeviceCMInfo();
        }
    }

    /**
     * Device info already cached on the camera is applied first. getNewVersion stores nProtocol
     * here, before the asynchronous branch and update requests read it. The firmware version comes
     * either from the cache or from doGetCameraVersion, whose answer is also written back into the
     * cache. Both paths then run handleDeviceVersion and getFirmwareBranch, which leads on to
     * getUpdateInfo. If the version request fails, the chain stops there and no update info is
     * loaded.
     */
    public void getCameraVersionInfo() { //开始获取一连串详细信息
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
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
    }

    /**
     * Looks up the firmware branch with the device's client, the display DID, the account and the
     * current version. getUpdateInfo runs on both outcomes; after a failure nSname keeps whatever
     * it held before.
     */
    private void getFirmwareBranch() {//获取固件网络分支，才发起请求，获取新固件信息
        HttpClientFactory.getClient(mDevice.isM20Mi()).getFirmwareBranch(mDevice.showDid, AccountManager.getInstance().getUser().getUserAccount(), mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<String>() {
            @Override
            public void onSuccess(int successCode, String result) {
                mDeviceUpdateInfo.nSname = result;
                getUpdateInfo();
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                getUpdateInfo();
            }
        });
    }

    /**
     * Makes no request. It only stores the region code that checkDeviceUpdate later sends.
     */
    private void getNewVersion() {
        mDeviceUpdateInfo.nProtocol = CameraAppUtils.getRegionCode();
    }

    /**
     * When disableUpgrade returns true (it is given whether cloud info exists for uid, plus
     * sdStatus), the server check is skipped but the step still counts as successful, so the
     * camera-setting click passes the update info as it stands. Otherwise the check sends model,
     * DID, product id, branch, region and current version. Only code 20000 with a non-null body
     * copies the answer, and mNeedUpdate replaces the description text with the I10 badge.
     * GET_VERSION_ID loading is dismissed on each outcome.
     */
    private void getUpdateInfo() {//获取新的固件信息
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (mDevice.disableUpgrade(deviceCloudInfo != null, mDevice.sdStatus)) {
            LogKt.debugTagged(TAG, "ignore upgrade");
            dismissLoading(GET_VERSION_ID);
            getUpdateInfoSuccess = true;
            return;
        }
        HttpClientFactory.getClient(mDevice.isM20Mi()).checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
            @Override
            public void onSuccess(int successCode, final DeviceUpdateInfo info) {
                dismissLoading(GET_VERSION_ID);
                AntsLog.d(TAG, "getNewestVersion-onSuccess:" + successCode);
                if (successCode == 20000 && info != null) {
                    getUpdateInfoSuccess = true;
                    mDeviceUpdateInfo.mNeedUpdate = info.mNeedUpdate;
                    mDeviceUpdateInfo.mForceUpdate = info.mForceUpdate;
                    mDeviceUpdateInfo.mNewVersion = info.mNewVersion;
                    mDeviceUpdateInfo.mNewMessage = info.mNewMessage;
                    mDeviceUpdateInfo.multiMessage = info.multiMessage;
                    mDeviceUpdateInfo.mDownloadPath = info.mDownloadPath;
                    mDeviceUpdateInfo.sdFlag = info.sdFlag;
                    if (mDeviceUpdateInfo.mNeedUpdate) {
                        tvCameraSettingDescription.setText("");
                        tvCameraSettingDescription.setBackgroundResource(R.drawable.I10);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
                dismissLoading(GET_VERSION_ID);
                AntsLog.d(TAG, "getNewestVersion-onFailure:" + errorCode);
            }
        });


    }

    /**
     * Posted by initView and reposted by checkConnect. doConnectSuccessLogic and onDestroy remove
     * it, so no check runs after the flow has moved on or after the screen is gone.
     */
    private Runnable checkConnectRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnect();
        }
    };

    /**
     * If the camera is connected, it moves on at once; otherwise it checks again after 500 ms, up
     * to the limit in MAX_CHECKCONNECT_TIMES. Running out of checks also moves on, so
     * getDeviceCMInfo is still tried without a connection.
     */
    private void checkConnect() {
        if (mAntsCamera.isConnected()) {
            AntsLog.d(TAG, "连接成功");
            doConnectSuccessLogic();
        } else {
            if (checkConnectTimes < MAX_CHECKCONNECT_TIMES) {
                AntsLog.d(TAG, "继续等待");
                mHandler.postDelayed(checkConnectRunnable, 500);
                checkConnectTimes++;
            } else {
                AntsLog.d(TAG, "等待超时");
                doConnectSuccessLogic();
            }
        }
    }

    /**
     * Also serves as the retry path for both device-info failures. Removing pending checks first
     * stops a leftover poll from starting a second load.
     */
    private void doConnectSuccessLogic() {
        mHandler.removeCallbacks(checkConnectRunnable);
        getDeviceCMInfo();
    }

    /**
     * Refreshes the device through DevicesManager using the camera. On success, mDevice is
     * replaced before setViewVisible and getCameraVersionInfo read it. A null camera returns
     * without dismissing the GET_SERVER_DEVICEINFO_ID indicator.
     */
    private void getDeviceCMInfo() {
        if (mAntsCamera == null)
            return;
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
                // Retries by going back through doConnectSuccessLogic. Once retries are used up,
                // the offline row u20 and the closed layout are shown, hideCameraLayout dismisses
                // all loading, and the close-camera row is hidden.
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    findView(R.id.u20).setVisibility(View.VISIBLE);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);// 关闭摄像机一项隐藏
                }
                AntsLog.i(TAG, errMsg);
            }
        });
    }

    /**
     * Any CloudTabEvent posted on the bus closes this screen. observeOn delivers it on the UI
     * thread, and AutoDispose ends the subscription with the screen's scope.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(CloudTabEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<CloudTabEvent>() {
            @Override
            public void accept(CloudTabEvent cloudTabEvent) throws Exception {
                finish();
            }
        });
    }

    /**
     * Copies the camera's voice package state and language onto mDevice. A language of 0 is
     * replaced by a region default, 2 on China servers and 1 elsewhere, and the state is then set
     * to 3. A null response or an error leaves mDevice unchanged.
     */
    private void getVoicePackageStatus() {
        mAntsCamera.getCommandHelper().getLanguageAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp resp) {
                if (resp != null) {
                    mDevice.voice_package_state = resp.installState;
                    mDevice.voice_package = resp.currentLanguageType;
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
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Copies the alarm voice state and type onto mDevice. A null response or an error leaves them
     * as they were.
     */
    private void getAlarmVoiceStatus() {
        mAntsCamera.getCommandHelper().getAlarmVoiceAccessStatus(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp alarmVoiceStatus) {
                if (alarmVoiceStatus != null) {
                    mDevice.alarm_voice_state = alarmVoiceStatus.state;
                    mDevice.alarm_voice = alarmVoiceStatus.currentAlarmType;
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * On success, the server record length fills the duration text, e.g. 30 is shown through the
     * QC0 format string with 30 as its argument. On failure mServerDeviceInfo stays null, which
     * the duration click and setServerDeviceInfo both check.
     */
    private void getServerDeviceInfo() {
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int code, DeviceSettings deviceSettings) {
                mServerDeviceInfo = deviceSettings;
                if (mServerDeviceInfo != null) {
                    AntsLog.d("getServerDeviceInfo", "------- " + mServerDeviceInfo.appParam.toString());
                    tvVideoLength.setText(getString(R.string.QC0, mServerDeviceInfo.recordLength.recordLength));
                }

            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {
            }
        });
    }

    /**
     * True only for a VIP user on a China server viewing their own device that has no 4G support.
     * It decides whether the kanhu row is shown and whether getKanhuDetect makes its request.
     */
    private boolean showHighAlarm() {
        if (CountryManager.isChinaServer() &&
                AppConfig2.isVipUser() &&
                mDevice != null &&
                mDevice.isMyDevice() &&
                !mDevice.isSupport4G()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Branches on the request code. Several branches undo a switch that was flipped before the
     * sub-screen opened, when that screen comes back without RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the SD card screen re-reads the device from DevicesManager so the SD
        // layout uses its current sdStatus.
        if (requestCode == 2001 && resultCode == RESULT_OK) { //SD卡相关
            mDevice = DevicesManager.getInstance().findByUid(uid);
            setSDstatus();
        } else if (requestCode == 2002 && resultCode == RESULT_OK) { //云服务
            // The cloud page may return a state string, which replaces the row description. If it
            // returns OK with no data, this screen closes as well and passes RESULT_OK on to its
            // own caller.
            if (data != null) {
                String cloudDeviceState = data.getStringExtra("cloudDeviceState");
                if (!TextUtils.isEmpty(cloudDeviceState)) {
                    myCloudDescription.setText(cloudDeviceState);
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 2017 && resultCode == RESULT_OK) { //相机名称修改返回
            if (data != null) {
                AntsLog.E("ap result ok");
                String name = data.getStringExtra("CAMERA_SETTING_NAME");
                tvCameraName.setText(name);
            }
        } else if (requestCode == 2005) { //关闭号码锁
            // PIN cleared. Fingerprint unlock depends on the PIN, so its switch and its stored
            // copy are cleared and both PIN rows are hidden. On cancel, the PIN switch, already
            // flipped off, is turned back on.
            if (resultCode == RESULT_OK) {
                if (swFingerprintPincode != null && swFingerprintPincode.isChecked()) {//关闭指纹以后，也一起关闭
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
        } else if (requestCode == 2003) { //创建号码锁
            // PIN created. The reset row is shown, and the fingerprint row too if fingerprint
            // hardware is available. On cancel, the switch goes back to off.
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
        } else if (requestCode == 1001) {//检测PIN码确认界面返回
            // Result of the entry PIN check started by checkPincodeSetting. Success updates the
            // camera's connection password when it differs from mDevice.viewPassword. Any other
            // result closes the screen, so settings cannot be reached without passing the check.
            if (resultCode == RESULT_OK) {
                if (!mAntsCamera.isSamePasswrod(mDevice.viewPassword)) {
                    AntsLog.d(TAG, "updatePassword");
                    mAntsCamera.updatePassword(mDevice.viewPassword);
                }
            } else {
                finish();
            }
        } else if (requestCode == 2022) {
            // Fingerprint unlock turned on. The current mDevice.pinCode is stored under
            // "PINCODE_FINGERPRINT" + uid, the same key checkPinCode reads to decide whether the
            // fingerprint switch shows as on.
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
        } else if (requestCode == 2004) {//重置PIN码界面返回
            // After a PIN reset, an existing fingerprint copy is overwritten with mDevice.pinCode
            // so fingerprint unlock keeps matching the new PIN. If there is no copy, nothing is
            // written.
            if (resultCode == RESULT_OK) {
                if (fingerprintManagerHelper.isFingerprintAvailable()) {
                    if (!TextUtils.isEmpty(SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid))) {
                        SecurePreferences.getDefault().putString("PINCODE_FINGERPRINT" + uid, mDevice.pinCode);
                    }
                }
            }
        } else if (requestCode == 2023) { //AP 界面返回
            if (resultCode == RESULT_OK) {
                AntsLog.E("ap result ok");
                finish();//AP后，直接关闭整个摄像机设置界面。
            }
        } else if (requestCode == 10001) {
            // A result without RECORD_DURATION_KEY is ignored. Otherwise both the shown text and
            // the server's record length are updated, the latter through setServerDeviceInfo.
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("RECORD_DURATION_KEY")) {
                    int recordDuration = data.getIntExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
                    tvVideoLength.setText(getString(R.string.QC0, recordDuration));//修改显示时长
                    setServerDeviceInfo(recordDuration);
                }
            }
        } else if (requestCode == 9002) {//回到此页面
            // The wake-up screen returns the value it was given by getWakeUp. setWakeUp maps 0
            // back to the device value 6.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int result = data.getIntExtra("result", 0);
                    AntsLog.e("===", "回来了:" + result);
                    setWakeUp(result);
                }
            }
        } else if (requestCode == 2030) {
            // The SD record screen returns the plan text, the record mode and the older all-day
            // flag under the same extras it was given. Both flags default to 1 when missing.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    repeatDays = data.getStringExtra("Timeperiods");
                    isAllDayRecord = data.getIntExtra("alertFlag", 1);
                    AntsLog.i(TAG, "getTimerVideoDataNew  onActivityResult: isAllDay：" + isAllDayRecord);
                    setTimerVideoText(isAllDayRecord);
                    isTimeAllDay = data.getIntExtra("timerVideo", 1);
                }
            }
        } else if (requestCode == 2031) {
            if (resultCode == RESULT_OK) {
                AntsLog.i(TAG, "getRecordingQuality");
            }
        } else if (requestCode == 10006 || requestCode == 10007) {
            // Kanhu and alarm screens: a checkRuleSwitch of "1" shows "已开启". Otherwise the row
            // shows the "未设置" badge when the cloud service is active with senior alert, and "未开启"
            // in all other cases. This is the same mapping getKanhuDetect uses.
            if (resultCode == RESULT_OK && data != null) {
                kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Jb));
                kanhuAlarmStatus.setBackground(null);
                if ("1".equals(data.getStringExtra("checkRuleSwitch"))) {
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

    /**
     * Reads the extras, resolves the device, starts the connection, binds the rows and their
     * feature-based visibility, and starts the loaders. For an offline device it returns before
     * isCreated is set, which skips the later status requests and the onResume refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N1);
        setTitle(R.string.WB2);
        // 先取这些参数 ，后面刷新用
        uid = getIntent().getStringExtra("uid");
        // Connection, PTZ and alarm-sound flags from the caller, each defaulting to true.
        isNeedConnect = getIntent().getBooleanExtra("NeedConnect", true);
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", true);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);

        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }

        // Nothing below works without a device. finish and return stop every later use of mDevice.
        if (mDevice == null) {
            finish();
            return;
        }

        // Devices of type 3 use CameraSettingActivity2. The same intent, with its extras, is sent
        // on and this screen closes.
        if (mDevice.type == 3) {
            Intent intent = getIntent();
            intent.setClass(this, CameraSettingActivity2.class);
            startActivity(intent);
            finish();
            return;
        }
        fingerprintManagerHelper = new FingerprintManagerHelper(getApplicationContext());
        // The camera object comes from CameraFactory for this device, and connect is started
        // before any command helper call or the checkConnect polling.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        // Callers that ask for it get the entry PIN check first (request 1001). A failed check
        // closes this screen.
        if (getIntent().getBooleanExtra("is_need_pin_code", false)) {
            checkPincodeSetting();
        }

        flPower = (FrameLayout) findView(R.id.fr);
        powerProgress = (ProgressBar) findView(R.id.De0);
        ivCharge = findView(R.id.LE);
        tvPower = (TextView) findView(R.id.gW0);
        // Battery devices show a level gauge built from the CHARGE and POWER extras; other devices
        // hide it.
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
            // An empty string stands in when showDid is empty, so the text view never receives
            // null.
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
        llKanhuAlarmSetting.setVisibility(showHighAlarm() ? View.VISIBLE : View.GONE);
        llKanhuAlarmSetting.setOnClickListener(this);

        // The description view of the kanhu row. getKanhuDetect, onActivityResult and
        // updateAlarmSettingDescription all write to it.
        kanhuAlarmStatus = (TextView) llKanhuAlarmSetting.getDescriptionView();
        llCameraCallSetting = (LabelLayout) findView(R.id.RQ);
        llCameraCallSetting.setOnClickListener(this);
        llCameraScreenSetting = (LabelLayout) findView(R.id.dR);
        llCameraScreenSetting.setOnClickListener(this);
        if (mDevice != null && mDevice.isScreenCamera()) {
            llCameraCallSetting.setVisibility(View.VISIBLE);
            llCameraScreenSetting.setVisibility(View.VISIBLE);
        }
        /************************************* 喂食部分 *********************************/
        LabelLayout llFeedSec = (LabelLayout) findView(R.id.XT);
        LabelLayout llFeedThr = (LabelLayout) findView(R.id.YT);
        // The feed rows get listeners only when they are shown.
        if (mDevice != null && mDevice.isSupportFeed()) {
            llFeedSec.setVisibility(View.VISIBLE);
            llFeedThr.setVisibility(View.VISIBLE);
            llFeedSec.setOnClickListener(this);
            llFeedThr.setOnClickListener(this);
        }

        llBird = (LabelLayout) findView(R.id.CQ);
        if (mDevice != null && mDevice.isSupportBird()) {
            llBird.setOnClickListener(this);
            llBird.setVisibility(View.VISIBLE);
        }

        /************************************* 删除部分 *********************************/
        // 删除该摄像机
        findView(R.id.s8).setOnClickListener(this);


        /***********************************云服务************************************/
        rlUnlock = findView(R.id.Al0);
        // Records "new" when a purchase notice is needed and "regular" otherwise, then opens the
        // purchase flow for this uid.
        rlUnlock.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                map.put("new", "success");
            } else {
                map.put("regular", "success");
            }
            StatisticHelper.onEvent(this, "cloudChannel_deviceSetting", map);
            CloudManager.getDefaultInstance().launchPurchase(null, uid);
            goToCloud = true;
        });
        myCloudLayout = (LabelLayout) findView(R.id.p80);
        myCloudDescription = (TextView) myCloudLayout.getDescriptionView();
        // The GIF icon is set on the cloud row's title by hand. Returning true tells Glide the
        // resource was handled, so no target applies it. The GIF is started here and stopped in
        // onDestroy. Returning false from onLoadFailed leaves failures to Glide.
        GlideUtils.submitGifResource(this, R.drawable.J40, new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCloudLayout.getTitleView().setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        if (resource != null && resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                    }
                });

                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        /****************************接口开关*********************************/
        llLive = (LabelLayout) findView(R.id.cV);
        // The row's indicator view is the switch. Its changes go to onSwitchChanged, and taps on
        // the row go to onClick.
        swLive = (zjSwitch) llLive.getIndicatorView();
        swLive.setOnSwitchChangedListener(this);
        llLive.setOnClickListener(this);
        llApMode = (LabelLayout) findView(R.id.gQ);

        llEchoShow = (LabelLayout) findView(R.id.xT);
        if (CountryManager.isChinaServer()) {
            llEchoShow.setVisibility(View.GONE);
        } else {
            // 海外默认关闭它
            llEchoShow.setVisibility(View.GONE);
            llEchoShow.setOnClickListener(this);
        }
        llMotionDetect = (LabelLayout) findView(R.id.DV);
        swMotionDetect = (zjSwitch) llMotionDetect.getIndicatorView();
        swMotionDetect.setOnSwitchChangedListener(this);
        llMotionDetect.setOnClickListener(this);

        /****************************报警相关信息*********************************/
        llAlarmSetting = (LabelLayout) findView(R.id.PP);
        llAlarmSetting.setOnClickListener(this);
        tvAlarmSettingDescription = (TextView) llAlarmSetting.getDescriptionView();
        // When arriving from a purchase, the cloud device list is refreshed first so the NEW badge
        // reflects the new plan. Otherwise the badge is computed from cached cloud info.
        if (getIntent().getBooleanExtra("is_from_purchase", false))
            getDeviceAlarmList();
        else {
            updateAlarmSettingDescription();
        }

        /**************************** 相机设置 *********************************/
        LabelLayout llCameraSetting = (LabelLayout) findView(R.id.eR);
        llCameraSetting.setOnClickListener(this);
        // Uses subtitle Qx0 when the device either supports a status LED or is neither CM nor
        // running on a privileged platform; otherwise Rx0.
        llCameraSetting.getSubtitleView().setText((!mDevice.isDeviceCM() && !PlatformUtils.isPrivileged()) || mDevice.isSupportStatus_led() ?
                R.string.Qx0 : R.string.Rx0);
        /****************************相机分享********************************/
        LabelLayout llShare = (LabelLayout) findView(R.id.LY);
        llShare.setOnClickListener(this);

        if (ShareDialogBuilder.isShareVideoNewEntryShown()) {
            llShare.setVisibility(View.VISIBLE);
        } else {
            llShare.setVisibility(View.GONE);
        }

        TextView tvCameraShareDescription = (TextView) llShare.getDescriptionView();
        // 1 gives the OS1 badge on the cx0 background, 2 gives the gp badge on bx0, and any other
        // value leaves the description as laid out.
        int shareType = DeviceShareUtil.INSTANCE.getShareHintShowType(mDevice);
        deviceShareType = shareType;
        if (shareType == 1) {
            tvCameraShareDescription.setText(getString(R.string.OS1));
            tvCameraShareDescription.setTextColor(Color.WHITE);
            tvCameraShareDescription.setBackgroundResource(R.drawable.cx0);
        } else if (shareType == 2) {
            tvCameraShareDescription.setText(getString(R.string.gp));
            tvCameraShareDescription.setTextColor(Color.WHITE);

            tvCameraShareDescription.setBackgroundResource(R.drawable.bx0);
        }


        if (mDevice.isSupportDoorBell()) {
            llCameraSetting.getTitleView().setText(R.string.kE0);
        }

        // getUpdateInfo later turns this view into the update badge.
        tvCameraSettingDescription = (TextView) llCameraSetting.getDescriptionView();

        llNetworkMonitor = (LabelLayout) findView(R.id.NV);
        llNetworkMonitor.setOnClickListener(this);
        // Camera type 2 gets the network monitor row.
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

        llNetwork4GNew = (LabelLayout) findView(R.id.LV);
        llNetwork4GNew.setOnClickListener(this);
        // This runs after the H21 check, so a 4G device ends with switch-wifi hidden and the 4G
        // and monitor rows shown, even if it is also an H21.
        if (mDevice.isSupport4G()) {// 4G流量查询显示
            llNetwork4GNew.setVisibility(View.VISIBLE);
            llNetworkMonitor.setVisibility(View.VISIBLE);
            llNetworkSwitchWifi.setVisibility(View.GONE);
        } else {
            llNetwork4GNew.setVisibility(View.GONE);
        }

        llCameraTimingPowerOnOff = (LabelLayout) findView(R.id.kR);
        llCameraTimingPowerOnOff.setOnClickListener(this);
        llCameraTimingPowerOnOff2 = (LabelLayout) findViewById(R.id.lR);
        llCameraTimingPowerOnOff2.setOnClickListener(this);
        if (mDevice != null) {
            // Timed wake-up takes priority over timed power on and off. If neither is supported,
            // both rows keep their layout visibility.
            if (mDevice.isSupportTimeWakeup()) {//定时唤醒
                llCameraTimingPowerOnOff.setVisibility(View.VISIBLE);
                llCameraTimingPowerOnOff2.setVisibility(View.GONE);
            } else if (mDevice.isSupportTime_poweron()) {//定时开关机
                llCameraTimingPowerOnOff.setVisibility(View.GONE);
                llCameraTimingPowerOnOff2.setVisibility(View.VISIBLE);
            }
        } else {
            llCameraTimingPowerOnOff.setVisibility(View.GONE);
            llCameraTimingPowerOnOff2.setVisibility(View.GONE);
        }

        // Group-live devices hide the alarm message row; onCameraOpenChange hides it again for
        // them.
        if (mDevice.isSupportGroupLive()) {
            findView(R.id.FP).setVisibility(View.GONE);
        }

        View babySettingGroup = findView(R.id.sQ);
        // The baby rows are looked up only here, so llDeviceVolume and llDeviceLight stay null on
        // other devices. That is why onResume checks isBabyCameraSupport before touching them.
        if (mDevice.isBabyCameraSupport()) {
            babySettingGroup.setVisibility(View.VISIBLE);

            llDeviceVolume = (LabelLayout) findView(R.id.US);
            llDeviceVolume.setOnClickListener(this);

            llDeviceLight = (LabelLayout) findView(R.id.PS);
            llDeviceLight.setOnClickListener(this);

            llVirtualRailSetting = (LabelLayout) findView(R.id.l00);
            llVirtualRailSetting.setOnClickListener(this);

            llRespiratorySetting = (LabelLayout) findView(R.id.RX);
            llRespiratorySetting.setOnClickListener(this);
            // Without control panel support, the virtual rail and respiratory rows are shown;
            // otherwise they keep their layout visibility.
            if (!mDevice.controlPanelSupport()) {
                llVirtualRailSetting.setVisibility(View.VISIBLE);
                llRespiratorySetting.setVisibility(View.VISIBLE);
            }
        }

        /****************************************卡选择、视频备份、录像时长************************************************/

        llSdcardRecord = (LabelLayout) findView(R.id.xY);
        // Sends the current plan state to the SD record screen; its answer comes back through
        // request 2030.
        llSdcardRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraSettingActivityChina.this, CameraSdcardRecordWayActivity.class);
                intent.putExtra("uid", mDevice.UID);
                intent.putExtra("sdTotalSize", sdTotalSize);
                intent.putExtra("sdFreeSize", sdFreeSize);
                intent.putExtra("Timeperiods", repeatDays);
                intent.putExtra("alertFlag", isAllDayRecord);
                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isAllDayRecord：" + isAllDayRecord);
                AntsLog.i(TAG, "getTimerVideoDataNew  setOnClickListener: isTimeAllDay：" + isTimeAllDay);
                intent.putExtra("sdUmoutSupport", sdUmoutSupport);
                intent.putExtra("timerVideo", isTimeAllDay);
                CameraSettingActivityChina.this.startActivityForResult(intent, 2030);
            }
        });
        tvSdcardRecord = (TextView) llSdcardRecord.getDescriptionView();

        llVideoBackup = (LabelLayout) findView(R.id.f00);
        llVideoBackup.setOnClickListener(this);

        llVideoLength = (LabelLayout) findView(R.id.i00);
        llVideoLength.setOnClickListener(this);
        tvVideoLength = (TextView) llVideoLength.getDescriptionView();
        // Devices with only the older timer use getTimerVidioData. Any device with the new timer
        // uses getTimerVideoDataNew, even if it also has the older one.
        if (mDevice.isSupportTimedRecording() && !mDevice.isSupportNewTimerRecord()) {
            getTimerVidioData();
        } else if (mDevice.isSupportNewTimerRecord()) {
            getTimerVideoDataNew();
        }

        User user = AccountManager.getInstance().getUser();

        // Signed with the current user's token and secret.
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        userid = AccountManager.getInstance().getUser().getUserAccount();

        // 支持PINCODE
        checkPinCode();

        // 录像时长
        if (mDevice.isSupportRecordingDuration()) {
            // Only devices that support a recording duration show the row and load the server
            // settings that hold the duration.
            llVideoLength.setVisibility(View.VISIBLE);
            getServerDeviceInfo();
        } else {
            llVideoLength.setVisibility(View.GONE);
        }

        // Starts the load chain. The checks below run straight after, without waiting for it.
        initView(); // 里面带相机连接

        if (CountryManager.isChinaServer()) {

            // China server, no connection requested, device online and the camera's cached info
            // says it is closed: isNeedConnect is forced on so getYiCameraInfo runs below, and the
            // closed layout is shown.
            if (!isNeedConnect && mDevice.online && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.close_camera == 1) {
                isNeedConnect = true;
                hideCameraLayout();
            } else if (!isNeedConnect && (!mDevice.online || !mAntsCamera.isConnected() || mAntsCamera.getCameraInfo().deviceInfo == null)) {
                findView(R.id.u20).setVisibility(View.VISIBLE);
                hideCameraLayout();
                findView(R.id.cV).setVisibility(View.GONE);// 关闭摄像机一项隐藏
                return;
            }
        } else {
            // Overseas, only the online flag is checked here; device info comes from
            // getDeviceCMInfo.
            if (!mDevice.online) {
                findView(R.id.u20).setVisibility(View.VISIBLE);
                hideCameraLayout();
                findView(R.id.cV).setVisibility(View.GONE);// 关闭摄像机一项隐藏
                return;
            }
        }

        if (CountryManager.isChinaServer()) { // 海外不请求这一段
            // Asks the camera again when a connection was requested; otherwise applies the cached
            // device info.
            if (isNeedConnect) {
                getYiCameraInfo();
            } else {
                handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
            }
        }

        // From here on, onResume runs its refresh.
        isCreated = true;

        // These requests fill fields on mDevice and the kanhu row; they start only for devices
        // that were online.
        getAlarmVoiceStatus();
        getVoicePackageStatus();
        getKanhuDetect();

        registerRxBus();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Click);
        // Battery devices poll the watch count every 5 seconds while the screen lives.
        if (mDevice != null && mDevice.poweredByBattery()) {
            initWatchCount();
        }
    }

    /**
     * Requests the AI push state only when showHighAlarm is true, off the UI thread, with results
     * delivered on the UI thread. Code 20000 with a data object maps checkRuleSwitch the same way
     * the result of 10006/10007 is mapped. Errors are ignored and the row keeps its text.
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
                                       AntsLog.d("CameraSettingActivity", "------------------- getTxDetect = " + jsonObject.toString());
                                       if (jsonObject.optInt("code") == 20000) {
                                           JSONObject data = jsonObject.optJSONObject("data");
                                           if (data != null) {
                                               kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Jb));
                                               kanhuAlarmStatus.setBackground(null);
                                               if (data.optInt("checkRuleSwitch", 0) == 1) {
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
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        }
    }

    /**
     * A shared intent already carries uid; branches that call setClass reuse it, while others
     * build their own intent or use the router. pageData collects statistic fields for the
     * branches that report a click.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        HashMap<String, String> pageData = new HashMap<>();
        intent.putExtra("uid", uid);
        if (v.getId() == R.id.XT) {
            PlayerComponentHolder.CameraSdkFacade.openFeedPage(this, uid);
        } else if (v.getId() == R.id.YT) {
            PlayerComponentHolder.CameraSdkFacade.openSecondFeedPage(this, uid);
        } else if (v.getId() == R.id.CQ) {
            CloudManager.getDefaultInstance().openAiBirdPage(uid);
        } else if (v.getId() == R.id.s8) {
            pageData.put("YiPage_SettingList_camera_delete_click", "success");
            StatisticHelper.onEvent(this, "YiPage_SettingList_click", pageData);
            doDeleteDevice();
        } else if (v.getId() == R.id.eR) { // 相机设置
            // With a successful update check the whole DeviceUpdateInfo goes in a bundle;
            // otherwise only the branch name is passed, and it may still be unset.
            intent.setClass(this, CameraSettingBaseActivity.class);
            intent.putExtra("SUPPORT_PTZ", isSupportPtz);
            if (getUpdateInfoSuccess) { //获取固件信息成功
                Bundle bundle = new Bundle();
                bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", mDeviceUpdateInfo);//传DeviceUpdateInfo实例对象
                intent.putExtra("bundle", bundle);
            } else {
                AntsLog.E("put sname = " + mDeviceUpdateInfo.nSname);
                intent.putExtra("sname", mDeviceUpdateInfo.nSname);
            }
            pageData.put("YiPage_SettingList_camera_setting_click", "success");
            StatisticHelper.onEvent(this, "YiPage_SettingList_click", pageData);
            startActivity(intent);
        } else if (v.getId() == R.id.LY) { //分享点击了
            // Share types 0 and 1 open device sharing; any other type opens the cloud terms page.
            if (deviceShareType == 0 || deviceShareType == 1) {
                ARouter.getInstance()
                        .build("/app/device_share")
                        .withString("uid", uid)
                        .navigation();
            } else {
                CloudManager.getDefaultInstance().openCloudTermsPage(uid);
            }
        } else if (v.getId() == R.id.PP) { //报警设置
            // On China servers the NEW badge is cleared and the click is remembered per uid, so
            // updateAlarmSettingDescription stops showing it.
            if (CountryManager.isChinaServer()) {
                //清除“NEW”的标签
                tvAlarmSettingDescription.setText("");
                tvAlarmSettingDescription.setBackground(null);
                SecurePreferences.getDefault().putBoolean("PREF_KEY_CLICKED_ALARM_SETTINGS_AFTER_PURCHASE" + uid, true);
            }
            // Devices for which obteVelSupport is true open ObteVelAlarmSetting; others open
            // CameraAlarmNotifyActivity. Both return through request 10007.
            if (mDevice.obteVelSupport()) {
                intent.setClass(this, ObteVelAlarmSetting.class);
            } else {
                intent.setClass(this, CameraAlarmNotifyActivity.class);
            }
            intent.putExtra("SUPPORT_ALARM_SOUND", isSupportAlarmSound);
            startActivityForResult(intent, 10007);
            goToCloud = true;
        } else if (v.getId() == R.id.FP) { //报警信息
            intent.setClass(this, CountryManager.isChinaServer() ? CameraMessageNotifySettingActivity.class : CameraAlertMessageSettingActivity.class);
            intent.putExtra("NeedConnect", isNeedConnect);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.cX) {
            gotoPincodeActivity(1);
        } else if (v.getId() == R.id.cV) {
            pageData.put("YiPage_SettingList_open_camera_click", "success");
            StatisticHelper.onEvent(this, "YiPage_SettingList_click", pageData);
            // The handler is given the intended state before the switch is flipped, so it decides
            // from its parameter rather than from the switch.
            onSwitchChanged(swLive, !swLive.isChecked());
            swLive.setChecked(!swLive.isChecked());
        } else if (v.getId() == R.id.gQ) { //AP模式
            intent.putExtra("uid", uid);
            intent.setClass(this, ApActivity.class);
            startActivityForResult(intent, 2023);
        } else if (v.getId() == R.id.ZW) {
            pageData.put("YiPage_SettingList_PIN_Setting_click", "success");
            StatisticHelper.onEvent(this, "YiPage_SettingList_click", pageData);
            // Same order as the live row: the handler opens the PIN screen, whose result may flip
            // the switch back.
            onSwitchChanged(swPincode, !swPincode.isChecked());
            swPincode.setChecked(!swPincode.isChecked());
        } else if (v.getId() == R.id.DV) {
            // Unlike the rows above, the handler itself sets the motion switch.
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
        } else if (v.getId() == R.id.OV) {//网络切换
            // Sends switchWifi(2) with no callback, then opens the Wi-Fi switching screen without
            // waiting.
            mAntsCamera.getCommandHelper().switchWifi(2, null);
            Intent intent1 = new Intent(this, SwitchWifiActivity.class);
            intent1.putExtra("uid", uid);
            startActivity(intent1);
        } else if (v.getId() == R.id.LV) {
            try {
                showLoading();
                // Binds the SIM account before opening the SIM purchase page with the returned
                // SimInfo. Error codes 50021 and 50035 show kK0; other failures only log.
                HttpClientFactory.getClient(false).bindAccount(AccountManager.getInstance().getUser().getUserAccount(), uid, new ApiCallback<SimInfo>() {
                    @Override
                    public void onSuccess(int code, SimInfo simInfo) {
                        dismissLoading();
                        AntsLog.e("CameraSettingActivity", "get4GCardContentNew success:" + code);
                        CloudManager.getDefaultInstance().openSimPurchase(simInfo, CameraSettingActivityChina.this, mDevice);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        dismissLoading();
                        AntsLog.e("CameraSettingActivity", "onFailure errorCode:" + errorCode);
                        if (errorCode == 50021 || errorCode == 50035) {
                            getHelper().showMessage(R.string.kK0);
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
            // 定时开关机
            //根据电池状态判断是那种类型
            intent.setClass(this, CameraSchedulePowerActivity.class);
            // The power schedule screen is told the mode: type 0 for battery devices and 1 for all
            // others.
            if (mDevice != null && mDevice.poweredByBattery()) {
                intent.putExtra("type", 0);
            } else {//非电池
                intent.putExtra("type", 1);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.xT) {
            intent.setClass(this, H5Activity.class);
            intent.putExtra("path", "https://smartservice-h5-us.example/iot/index.html?#/echoShow");
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (v.getId() == R.id.i00) {
            Intent intent1 = new Intent(this, CameraRecoedDurationActivity.class);
            intent1.putExtra("uid", mDevice.UID);
            // Sends the server's record length, or RECOED_DURATION_MIN while the server settings
            // have not loaded. The new value comes back through request 10001.
            if (mServerDeviceInfo != null) {
                intent1.putExtra("RECORD_DURATION_KEY", mServerDeviceInfo.recordLength.recordLength);
            } else {
                //说明服务器的数据还没有更新
                intent1.putExtra("RECORD_DURATION_KEY", CameraRecoedDurationActivity.RECOED_DURATION_MIN);
            }

            startActivityForResult(intent1, 10001);
        } else if (v.getId() == R.id.V2) {
            getWakeUp();
        } else if (v.getId() == R.id.QM0) {

            pageData.put("YiPage_SettingList_camera_Copy number_click", "success");
            StatisticHelper.onEvent(this, "YiPage_SettingList_camera_name_click", pageData);
            //复制UID
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (mDevice != null) {
                if (!TextUtils.isEmpty(mDevice.showDid)) {
                    // Copies the display DID to the clipboard and shows a custom toast. Nothing is
                    // copied when showDid is empty.
                    clipboardManager.setText("" + mDevice.showDid);
                    Toast toast = new Toast(CameraSettingActivityChina.this);
                    View view1 = View.inflate(this, R.layout.mC, null);
                    tvCopySucTips = view1.findViewById(R.id.lP0);
                    tvCopySucTips.setText(R.string.qA0);
                    toast.setView(view1);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -420);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                }
            }

        } else if (v.getId() == R.id.n20) {
            showInputCameraNameDialog();
        } else if (v.getId() == R.id.PS) { //亮度调节
            // Type 2 adjusts brightness and type 1 adjusts volume, each starting from the last
            // known value.
            openBrightnessAdjust(2, initLight);
        } else if (v.getId() == R.id.US) { //音量调节
            openBrightnessAdjust(1, initVolume);
        } else if (v.getId() == R.id.l00) { //虚拟栏杆
            intent.setClass(this, VirtualRailSettingActivity.class);
            intent.putExtra("uid",uid);
            startActivityForResult(intent,9010);

        } else if (v.getId() == R.id.RX) {
            Intent intent1 = new Intent(this, RespiratorySettingActivity.class);
            intent1.putExtra("uid",uid);
            startActivity(intent1);
        } else if (v.getId() == R.id.LU) { //看护报警
            intent.setClass(this, CameraKanhuSettingActivity.class);
            intent.putExtra("uid", uid);
            // The kanhu screen answers through request 10006, which updates the status text.
            startActivityForResult(intent, 10006);
        } else if (v.getId() == R.id.RQ) {
            ARouter.getInstance().build("/zendevo/camera_call_setting")
                    .withString("uid", uid)
                    .navigation();
        } else if (v.getId() == R.id.dR) {//屏幕设置
            ARouter.getInstance().build("/zendevo/camera_screen_setting")
                    .withString("uid", uid)
                    .navigation();
        }

    }

    /**
     * 弹出调节亮度窗口
     *
     * @param type 1音量 2亮度
     */
    private void openBrightnessAdjust(int type, final int progress) {
        // Bottom sheet with a SeekBar whose percent label follows the thumb. Confirm stores the
        // value, updates the row and sends it to the camera. The label math treats progress as 0
        // to 100.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.ig, null);
        final SeekBar mSeekBar = view.findViewById(R.id.xf0);
        TextView tvTitle = view.findViewById(R.id.KF0);
        final TextView tvValue = view.findViewById(R.id.Oh);
        final TextView tvZero = view.findViewById(R.id.id0);
        final TextView tvOneHundred = view.findViewById(R.id.jd0);
        TextView tvConfirm = view.findViewById(R.id.Po0);
        if (type == 1) {
            tvTitle.setText(R.string.yn0);
        } else if (type == 2) {
            tvTitle.setText(R.string.tn0);
        }
        tvValue.setText(progress + "%");
        // Widths of the "0%" and "100%" end labels are measured once, for the overlap tests below.
        final int oneHundredWidth = (int) tvValue.getPaint().measureText("100%");
        final int zeroWidth = (int) tvValue.getPaint().measureText("0%");
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("TAG", "onProgressChanged: " + progress + "  fromUser " + fromUser);
                // Changes made by code, such as the setProgress below, are skipped here; the first
                // placement happens in onShow.
                if (!fromUser) {
                    return;
                }
                tvValue.setText(progress + "%");

                // The label is centred on the thumb, e.g. width 1000, progress 50 and a 60 px wide
                // "50%" give left = 500 - 30 = 470.
                int width = ((RelativeLayout) tvValue.getParent()).getWidth();
                int textWith = (int) tvValue.getPaint().measureText(progress + "%") / 2;
                int left = (int) (progress / 100f * width) - textWith;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvValue.getLayoutParams();
                // The label is clamped into the track, between 0 and width minus its own width.
                if (left < 0) {
                    left = 0;
                }
                if (left > width - textWith * 2) {
                    left = width - textWith * 2;
                }
                //删除两边的视图
                if (left < zeroWidth) {
                    tvZero.setVisibility(View.GONE);
                } else {
                    tvZero.setVisibility(View.VISIBLE);
                }
                // An end label is hidden when the moving label would overlap it, e.g. near 0 the
                // "0%" label goes.
                if (left + textWith * 2 > width - oneHundredWidth) {
                    tvOneHundred.setVisibility(View.GONE);
                } else {
                    tvOneHundred.setVisibility(View.VISIBLE);
                }
                params.leftMargin = left;
                tvValue.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("TAG", "onStopTrackingTouch: " + mSeekBar.getProgress());

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to byte keeps the value intact for 0 to 100. Both camera callbacks are
                // empty, so the row shows the new value even if the command fails.
                if (type == 1) {
                    initVolume = mSeekBar.getProgress();
                    ((TextView) llDeviceVolume.getDescriptionView()).setText(initVolume + "%");
                    mAntsCamera.getCommandHelper().setBabyPlayerVolume((byte) mSeekBar.getProgress(), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp sMsAVIoctrlBabyDeviceInfoResp) {

                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                } else if (type == 2) {
                    initLight = mSeekBar.getProgress();
                    ((TextView) llDeviceLight.getDescriptionView()).setText(initLight + "%");
                    mAntsCamera.getCommandHelper().setBabyLightBrightness((byte) mSeekBar.getProgress(), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp sMsAVIoctrlBabyDeviceInfoResp) {

                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);

        // Full-width window anchored to the bottom.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.ki);
        // The parent's width is only known once the dialog is shown, so the first label placement
        // for the starting progress happens here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tvValue.setText(progress + "%");

                int width = ((RelativeLayout) tvValue.getParent()).getWidth();
                int textWith = (int) tvValue.getPaint().measureText(progress + "%") / 2;
                int left = (int) (progress / 100f * width) - textWith;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvValue.getLayoutParams();
                if (left < 0) {
                    left = 0;
                }
                if (left > width - textWith * 2) {
                    left = width - textWith * 2;
                }
                //删除两边的视图
                if (left < zeroWidth) {
                    tvZero.setVisibility(View.GONE);
                } else {
                    tvZero.setVisibility(View.VISIBLE);
                }
                if (left + textWith * 2 > width - oneHundredWidth) {
                    tvOneHundred.setVisibility(View.GONE);
                } else {
                    tvOneHundred.setVisibility(View.VISIBLE);
                }
                params.leftMargin = left;
                tvValue.setLayoutParams(params);
            }
        });
        // Set before show. Because fromUser is false, the change listener ignores it.
        mSeekBar.setProgress(progress);
        dialog.show();
    }

    /**
     * Queries the camera for device info. Success dismisses GET_DEVICEINFO_ID loading, applies the
     * info and starts the version chain. Errors retry through doConnectSuccessLogic, which goes on
     * to getDeviceCMInfo, not back to this method.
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
            public void onError(int errorCode) {
                AntsLog.d(TAG, "get device info return error:" + errorCode);
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    findView(R.id.u20).setVisibility(View.VISIBLE);
                    hideCameraLayout();
                    findView(R.id.cV).setVisibility(View.GONE);// 关闭摄像机一项隐藏
                }
            }
        });

    }

    /**
     * Applies a device report to the rows and to mDevice; a null report is ignored. It is fed from
     * the camera cache, from getYiCameraInfo and from the open/close response, so the screen
     * follows the latest report.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        if (deviceInfo == null) return;
        /** 手势识别 */
        if (deviceInfo.v2_extend_gesture_mode > 0 && !mDevice.isDeviceH30() &&
                !mDevice.isDeviceH30GA() &&
                !mDevice.isDeviceH32GA()) {
            // Shows gesture control when the camera reports a gesture mode above 0, except on H30,
            // H30GA and H32GA.
            LabelLayout llGesture = (LabelLayout) findView(R.id.CU);
            llGesture.setVisibility(View.VISIBLE);
            llGesture.setOnClickListener(this);
        }
        if (mDevice.isVoiceInteractionSupport()) {
            LabelLayout llVoiceInteraction = (LabelLayout) findView(R.id.cZ);
            llVoiceInteraction.setVisibility(View.VISIBLE);
            llVoiceInteraction.setOnClickListener(this);
        }

        if (deviceInfo.v2_extend_safe_remove_sd > 0) {
            sdUmoutSupport = true;
        }

        // close_camera == 1 means the camera is closed. mDevice.isLiveOn mirrors the switch.
        swLive.setChecked(!(deviceInfo.close_camera == 1));// 使用硬件的最新状态
        mDevice.isLiveOn = swLive.isChecked();

        // Motion recording shows as on unless record_mode is 1.
        swMotionDetect.setChecked(!(deviceInfo.record_mode == 1));
        mDevice.isMotionDetect = swMotionDetect.isChecked();

        AntsLog.d(TAG, "video_backup=" + deviceInfo.video_backup);
        AntsLog.d(TAG, "deviceInfo.tfstat=" + deviceInfo.tfstat);

        // Video backup needs all of these: a China country, a non-CM device, video_backup above 0,
        // no H265 support, and a tfstat other than 5.
        if (CountryManager.isChinaCountry() && !mDevice.isDeviceCM() && deviceInfo.video_backup > 0 && !mDevice.isSupportH265() && deviceInfo.tfstat != 5) {
            llVideoBackup.setVisibility(View.VISIBLE);
        } else {
            llVideoBackup.setVisibility(View.GONE);
        }

        // The SD status and sizes are stored before setSDstatus reads them.
        mDevice.sdStatus = deviceInfo.tfstat;
        sdTotalSize = deviceInfo.total;
        sdFreeSize = deviceInfo.free;
        setSDstatus();

        if (mDevice.isSupportApMode()) {
            llApMode.setVisibility(View.VISIBLE);
            llApMode.setOnClickListener(this);
        }

        // Devices without the new plan API take their record mode from the report, and so do
        // smart-record devices. New-plan devices without smart record keep the value from
        // getTimerVideoDataNew.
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
        // Outside China, H18 devices reporting an interface version below 2 hide EP; all other
        // devices show it.
        if (!CountryManager.isChinaCountry()) {
            if (mDevice.isDeviceH18() && (mDevice.isDeviceH18() && deviceInfo.interface_version < 2)) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            } else {
                findViewById(R.id.EP).setVisibility(View.VISIBLE);
            }
        }
        // The final layout depends on whether the camera is open.
        onCameraOpenChange(swLive.isChecked());

    }

    /**
     * For China-country H18 or group-live devices, EP is hidden when the device is not an H18, or
     * when the version is empty or compares at or below a fixed version string by
     * String.compareTo. That comparison is by character, e.g. "1.8.5" sorts below "1.8.6".
     */
    private void handleDeviceVersion() {
        if (CountryManager.isChinaCountry() && (mDevice.isDeviceH18() || mDevice.isSupportGroupLive())) {
            if (!mDevice.isDeviceH18() || (TextUtils.isEmpty(currentVersion) || currentVersion.compareTo("1.8.5.1E_201504101745") <= 0)) {
                findViewById(R.id.EP).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Layout for a closed or offline camera: device sections are hidden, all loading is dismissed,
     * and the close-camera row and TR0 are shown. H21 devices keep the network group with
     * switch-wifi, so the Wi-Fi can still be changed.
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
     * Opens Wi-Fi configuration in change mode. CLEAR_TOP with SINGLE_TOP reuses an existing
     * instance in the task instead of stacking a new one.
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
     * Called by the switches and by onClick. Each switch is told apart by reference, and the new
     * state arrives in status.
     */
    @Override
    public void onSwitchChanged(final zjSwitch switchView, final boolean status) {
        if (mAntsCamera != null) {
            // A connect is started before sending any command.
            mAntsCamera.connect();
        }
        if (switchView == swLive) {
            // Closing a camera that supports time-lapse first asks the camera whether a time-lapse
            // is running (v1_lapse_left_time above 0). If it is, a dialog lets the user keep the
            // camera on (left button flips the switch back) or stop the time-lapse and then close
            // (right). If the query fails, the switch is forced back on.
            if (!status && mDevice.isSupportLapse_video()) {//如果正在延时摄像机就需要提示关闭
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        if (deviceInfo.v1_lapse_left_time > 0) {
                            getHelper().showDialog(R.string.bM0, R.string.ZN0, R.string.uy2, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    boolean checked = swLive.isChecked();
                                    swLive.setChecked(!checked);
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                    stopTimelapsedPhotography();// 需要停止下
                                }
                            });
                        } else {
                            resolveCameraSwitch(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        swLive.setChecked(true);
                    }
                });
            } else {
                resolveCameraSwitch(status);
            }
        } else if (switchView == swMotionDetect) {
            // The motion command is sent with no callback, and the switch is set at once.
            mAntsCamera.getCommandHelper().setMotionRecord(status, null);
            swMotionDetect.setChecked(status);
            StatisticHelper.reportOnOff(this, "MotionDetectSettingResult", swMotionDetect.isChecked() ? true : false);
        } else if (switchView == swPincode) {
            // Turning the PIN on opens setup (request 2003); turning it off opens clearing (2005).
            // Their results confirm or revert the switch.
            if (status) { //点击后，满足条件开启状态
                gotoPincodeActivity(0);
            } else { //点击后，满足条件关闭
                gotoPincodeActivity(2);
            }
            StatisticHelper.reportOnOff(this, "PINSettingResult", swPincode.isChecked() ? true : false);
        } else if (switchView == swFingerprintPincode) {
            if (status) {
                gotoPincodeActivity(3);
            } else {
                // Turning fingerprint unlock on requires a PIN check (request 2022). Turning it
                // off removes the stored copy at once.
                SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
            }
        }
    }

    /**
     * Shows the device sections when the camera is open and hides them when it is closed.
     * Group-live devices hide FP and EP either way. Overseas, non-IoT devices hide the alert
     * message row.
     */
    private void onCameraOpenChange(boolean isOpen) { // 根据是否开启摄像机，状态改变布局类型
        if (isOpen) { //这部分处理为在线状态摄像头隐藏动作
            findView(R.id.u20).setVisibility(View.GONE);
        }
        findView(R.id.OS).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        findView(R.id.ML0).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        findView(R.id.PP).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        findView(R.id.vV0).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        findView(R.id.TR0).setVisibility(View.GONE);

        if (!mDevice.isSupportGroupLive()) {
            findView(R.id.EP).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
            findView(R.id.FP).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        } else {
            findView(R.id.FP).setVisibility(View.GONE);
            findView(R.id.EP).setVisibility(View.GONE);
        }
        if (!CountryManager.isChinaServer()) {
            if (mDevice != null && !mDevice.isIot()) {
                llAlertMessage.setVisibility(View.GONE);// 海外

            }
        }

        showOrDismissSDCardLayout(isOpen);

        // With the global flag set, an open cloud-capable device shows both cloud rows. Otherwise
        // RR is hidden and r21 follows the open state.
        if (GlobalFlags.defaultFlag && isOpen && mDevice.isSupportCloudDevice()) {
            findView(R.id.r21).setVisibility(View.VISIBLE);
            findView(R.id.RR).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        }
        // Placed after the cloud rules, so 4G devices end with both cloud rows hidden.
        if (mDevice != null && mDevice.isSupport4G()) {

            findView(R.id.RR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(View.GONE);
        }
        // The network group shows only when the camera is open and at least one network row was
        // made visible in onCreate.
        if (isOpen && isShowNetworkLayout()) {
            findView(R.id.EW).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.EW).setVisibility(View.GONE);
        }

        // Reports "1" for open or "0" for closed; the result is only logged.
        LiveDataBinder.setPhotoStatus(uid, isOpen ? "1" : "0", new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean aBoolean) {
                AntsLog.d(TAG, " uploadCameraStatus: " + aBoolean);
            }

            @Override
            public void onFailure(int error, Bundle errorMsg) {
                AntsLog.d(TAG, " uploadCameraStatus: onFailure ");
            }
        });

    }

    /**
     * True when any of the three network rows is visible.
     */
    private boolean isShowNetworkLayout() {
        return llNetworkMonitor.getVisibility() == View.VISIBLE
                || llNetworkSwitchWifi.getVisibility() == View.VISIBLE
                || llNetwork4GNew.getVisibility() == View.VISIBLE;
    }

    /**
     * Treats the camera as open and lets showOrDismissSDCardLayout decide from SD support and
     * sdStatus.
     */
    private void setSDstatus() {
        showOrDismissSDCardLayout(true);
    }

    /**
     * A closed camera, no SD support or an sdStatus of 5 disables and hides the SD record row and
     * the motion switch and greys the motion title. Otherwise they are enabled and the row shows
     * if SD is supported. The dY group stays visible in both cases.
     */
    private void showOrDismissSDCardLayout(boolean isOpen) {
        if (!isOpen || !mDevice.isSupportSDCard() || mDevice.sdStatus == 5) {
            findViewById(R.id.dY).setVisibility(View.VISIBLE);
            llSdcardRecord.setLayoutEnable(false);
            llSdcardRecord.setVisibility(View.GONE);
            llMotionDetect.setLayoutEnable(false);
            swMotionDetect.setEnabled(false);

            swMotionDetect.setVisibility(View.GONE);
            llMotionDetect.getTitleView().setTextColor(getResources().getColor(R.color.Jb));
            return;
        }
        findViewById(R.id.dY).setVisibility(View.VISIBLE);
        llSdcardRecord.setLayoutEnable(true);
        showSdcardRecord();
        llMotionDetect.setLayoutEnable(true);
        swMotionDetect.setEnabled(true);

        swMotionDetect.setVisibility(View.VISIBLE);

        llMotionDetect.getTitleView().setTextColor(getResources().getColor(R.color.Lb));
    }

    private void showSdcardRecord() {
        llSdcardRecord.setVisibility(mDevice != null && mDevice.isSupportSDCard() ? View.VISIBLE : View.GONE);
    }

    // 根据录像模式显示录像方式描述
    private void setTimerVideoText(final int recordMode) {
        // The text is set on the UI thread whatever thread calls this. It returns while the row
        // has not been bound yet.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvSdcardRecord == null) {
                    return;
                }
                // New plan API: modes 1, 2 and 3 each have their own text, and any other value
                // uses J92.
                if (mDevice.isSupportNewTimerRecord()) {
                    if (recordMode == 1) {
                        tvSdcardRecord.setText(R.string.VV2);
                    } else if (recordMode == 2) {
                        tvSdcardRecord.setText(R.string.jC0);
                    } else if (recordMode == 3) {
                        tvSdcardRecord.setText(R.string.ou2);
                    } else {
                        tvSdcardRecord.setText(R.string.J92);
                    }
                } else if (mDevice.sdStatus != 5) {
                    if (recordMode == 1) {
                        tvSdcardRecord.setText(R.string.VV2);
                    } else if (recordMode == 2) {
                        tvSdcardRecord.setText("智能录像");
                    } else {
                        tvSdcardRecord.setText(R.string.ou2);
                    }
                }
                // Devices with the new event recording clear the text, whatever was set above.
                if (mDevice.isSupportNewEventRecord()) {
                    tvSdcardRecord.setText("");
                }
            }
        });
    }

    /**
     * Does nothing until the server settings have loaded. It writes the new duration into the
     * loaded object, saves it, and on success asks DevicesManager to sync this uid. Failures are
     * silent, while the shown text has already changed.
     */
    private void setServerDeviceInfo(int recordDuration) {
        if (mServerDeviceInfo == null) {
            return;
        }
        mServerDeviceInfo.recordLength.recordLength = recordDuration;
        DevicesManager.getInstance().saveServerRecordDuration(mServerDeviceInfo, mServerDeviceInfo.recordLength, new ApiCallback() {
            @Override
            public void onSuccess(int code, Object result) {

                DevicesManager.getInstance().triggerSyncForUid(uid);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorInfo) {

            }
        });
    }

    /**
     * Stops the watch polling and any pending connection check, dismisses the rename dialog
     * allowing state loss, and stops the cloud GIF started in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelWatchCount();
        mHandler.removeCallbacks(checkConnectRunnable);
        try {
            if (changeCameraNameDialog != null) {
                changeCameraNameDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myCloudLayout != null && myCloudLayout.getTitleView() != null && myCloudLayout.getTitleView().getCompoundDrawables() != null) {
            for (Drawable drawable : myCloudLayout.getTitleView().getCompoundDrawables()) {
                if (drawable != null && drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
            }
        }
    }

    /**
     * Skipped until onCreate has completed. On Android 8.1 and later, coming back from location
     * settings or a permission request re-checks location once. It then refreshes the cloud row
     * and, for baby cameras, the volume and brightness values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCreated) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && goToSettings) {
            validLocation();
            goToSettings = false;
        }

        updateCloud();
        if (mDevice.isBabyCameraSupport()) {
            mAntsCamera.getCommandHelper().getBabyDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp resp) {
                    initLight = resp.light_brightness;
                    initVolume = resp.palyer_volume;
                    ((TextView) llDeviceLight.getDescriptionView()).setText(initLight + "%");
                    ((TextView) llDeviceVolume.getDescriptionView()).setText(initVolume + "%");
                }

                @Override
                public void onError(int error) {

                }
            });
        }
    }

    /**
     * Cloud state is only fetched when the global flag is set and the device supports cloud.
     */
    private void updateCloud() {
        if (GlobalFlags.defaultFlag && mDevice.isSupportCloudDevice()) {
            getCloudStateInternational();
        }
    }

    /**
     * Sets the cloud row from the device's cloud info. Non-zero start and end times mean a plan
     * has existed: unbound shows a purchase prompt, bound and active opens the user's cloud page,
     * bound and expired shows a renew badge. Zero times show the never-bought text. Error 50004
     * gets the same purchase prompt.
     */
    private void getCloudStateInternational() {
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(mDevice.UID)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo cloudInfo) {
                        deviceCloudInfo = cloudInfo;
                        // Each update first disables the duration row with the oE0 subtitle; only
                        // an active bound plan enables it again.
                        llVideoLength.setLayoutEnable(false);
                        llVideoLength.getSubtitleView().setText(R.string.oE0);
                        myCloudLayout.setGravity(Gravity.CENTER);
                        myCloudDescription.setTextColor(getResources().getColor(R.color.Ny));
                        long startTime = cloudInfo.getStartTime();
                        long endTime = cloudInfo.getEndTime();
                        if (startTime != 0 && endTime != 0) {
                            if (!cloudInfo.hasBind()) {
                                myCloudDescription.setText(R.string.h51);
                                myCloudDescription.setBackgroundResource(R.drawable.cx0);
                                myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Purchase routing: 4G devices with 4G cloud go to SIM
                                        // purchase, China servers open purchase with id "a34", and
                                        // other servers open the cloud feature page. When the pay
                                        // guide is enabled, that page gets HIDE_GOOGLE_PAY and a
                                        // statistic event.
                                        if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
                                            buy4GService();
                                        } else if (CountryManager.isChinaServer()) {
                                            CloudManager.getDefaultInstance().launchPurchase("a34", uid);
                                        } else {

                                            if (AppConfig2.isGooglePayGuideEnabled()) {
                                                String title = getString(R.string.MT1);
                                                String url = "/system/cloud_feature";
                                                ARouter.getInstance().build(url).withString("INTENT_KEY_WEBLOAD_TITLE", title).
                                                        withString("extra", getString(R.string.UT1))
                                                        .withString("cloud_id", "a34").withBoolean("HIDE_GOOGLE_PAY", true)
                                                        .navigation();
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("buttonStatus", cloudInfo != null && !cloudInfo.isInService() ? "已过期" : "未购买");
                                                StatisticHelper.onEvent(CameraSettingActivityChina.this, "Q30", map);
                                            } else {
                                                String title = getString(R.string.MT1);
                                                String url = "/system/cloud_feature";
                                                ARouter.getInstance().build(url).withString("INTENT_KEY_WEBLOAD_TITLE", title).
                                                        withString("extra", getString(R.string.UT1))
                                                        .withString("cloud_id", "a34").navigation();
                                            }

                                        }
                                    }
                                });
                            } else {
                                // Active and bound: the row opens the cloud page for request 2002,
                                // whose result may update this text or close the screen.
                                if (cloudInfo.isInService()) {
                                    llVideoLength.setLayoutEnable(true);
                                    llVideoLength.getSubtitleView().setText(R.string.DC0);
                                    myCloudDescription.setText(R.string.bm);
                                    myCloudDescription.setTextColor(getResources().getColor(R.color.H0));
                                    myCloudDescription.setBackground(null);
                                    myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String cloudMyUrl = CloudUrls.INSTANCE.getCloudPathPrefix();
                                            String routerUrl = CountryManager.isChinaServer() ? "/cloud_china/my" : "/cloud/my";
                                            ARouter.getInstance().build(routerUrl, cloudMyUrl).withString("uid", uid).navigation(CameraSettingActivityChina.this, 2002);
                                        }
                                    });
                                } else {
                                    // Bound but out of service: renew badge, and the row opens the
                                    // same cloud page.
                                    myCloudDescription.setText(R.string.jZ0);
                                    myCloudDescription.setBackgroundResource(R.drawable.ax0);
                                    myCloudLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String cloudMyUrl = CloudUrls.INSTANCE.getCloudPathPrefix();
                                            String routerUrl = CountryManager.isChinaServer() ? "/cloud_china/my" : "/cloud/my";
                                            ARouter.getInstance().build(routerUrl, cloudMyUrl).withString("uid", uid).navigation(CameraSettingActivityChina.this, 2002);
                                        }
                                    });
                                }
                            }

                        } else { //一次没购买过
                            // Never bought: X51 in China and h51 elsewhere. No click handler is
                            // set in this branch.
                            if (CountryManager.isChinaCountry()) {
                                myCloudDescription.setText(R.string.X51);
                            } else {
                                myCloudDescription.setText(R.string.h51);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        deviceCloudInfo = null;
                        // Only code 50004 changes the row. Other errors just clear
                        // deviceCloudInfo.
                        if (e instanceof RetrofitUtil.APIException && ((RetrofitUtil.APIException) e).code == 50004) {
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
                                    } else if (CountryManager.isChinaServer()) {
                                        CloudManager.getDefaultInstance().launchPurchase("a34", uid);
                                    } else {
                                        if (AppConfig2.isGooglePayGuideEnabled()) {
                                            String title = getString(R.string.MT1);
                                            String url = "/system/cloud_feature";
                                            ARouter.getInstance().build(url).withString("INTENT_KEY_WEBLOAD_TITLE", title)
                                                    .withString("cloud_id", "a34").withBoolean("HIDE_GOOGLE_PAY", true)
                                                    .withString("extra", getString(R.string.UT1)).navigation();
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("buttonStatus", "未购买");
                                            StatisticHelper.onEvent(CameraSettingActivityChina.this, "Q30", map);
                                        } else {
                                            String title = getString(R.string.MT1);
                                            String url = "/system/cloud_feature";
                                            ARouter.getInstance().build(url).withString("INTENT_KEY_WEBLOAD_TITLE", title)
                                                    .withString("cloud_id", "a34")
                                                    .withString("extra", getString(R.string.UT1)).navigation();
                                        }


                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Renames through DevicesManager. The title changes only when the server accepts the name; any
     * outcome dismisses the loading indicator and shows a message.
     */
    private void updateDeviceNameToServer(final String name) {
        showLoading(GET_DEVICEINFO_ID);
        DevicesManager.getInstance().renameDevice(mDevice, name, (resultCode, msg, bean) -> {
            dismissLoading(GET_DEVICEINFO_ID);
            if (resultCode) {
                tvCameraSettingName.setText(name);
                getHelper().showMessage(R.string.Zo2);
            } else {
                getHelper().showMessage(R.string.Xo2);
            }
        });
    }

    private void getAlertInfo() {
        StatisticHelper.onEvent(this, "getAlertSwitchcsac", null);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int code, AlertSwitchInfo result) {
                alertSwitch = result;
                boolean isVideo = alertSwitch.mIsVideo.equals("1") ? true : false;
                swVideo.setChecked(isVideo);
                AntsLog.d("TAG", "result：" + result);
                AntsLog.d("TAG", "result.timePeriods：" + result.timePeriods);
            }

            @Override
            public void onFailure(int error, Bundle errorMsg) {
                swVideo.setChecked(false);
            }
        });
    }

    private void setAlertInfo() {
        showLoading();
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int code, Void result) {
                dismissLoading();
                boolean isVideo = alertSwitch.mIsVideo.equals("1") ? true : false;
                swVideo.setChecked(isVideo);
            }

            @Override
            public void onFailure(int error, Bundle errorMsg) {
                dismissLoading();
                getHelper().showMessage(R.string.b3);
            }
        });
    }

    private void getAppPush() {
        httpClient.setAppPushProp(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d("weixin", "get_app_push_fail");
                swAppNotify.setChecked(true);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                try {
                    AntsLog.d("weixin", "get_app_push_success:" + response);
                    int code = response.optInt("code");
                    JSONObject data = response.optJSONObject("data");
                    if (code == 20000 && data != null) {
                        int value = data.optInt("app_push_flag", 1);
                        swAppNotify.setChecked(value == 1 ? true : false);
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
     * Reads the push state. Code 20000 with a bound openid shows the switch from push_flag (1
     * means on, default 1) and reveals the public-account row. Any other answer, or a plain-text
     * response, turns the switch off and hides the row.
     */
    private void getWeixinPush() {
        httpClient.getWeixinDeviceStatus(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                swWeixin.setChecked(false);
                llWeixinPublic.setVisibility(View.GONE);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code");
                JSONObject data = response.optJSONObject("data");
                if (code == 20000 && data != null) {
                    int value = data.optInt("push_flag", 1);
                    boolean isBind = data.optBoolean("bind_openid");
                    isBindWeixin = isBind;

                    if (isBind) {
                        swWeixin.setChecked(value == 1 ? true : false);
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
     * The switch changes only after code 20000; a failure shows b3 and leaves the switch as it
     * was.
     */
    private void setAppPush(final boolean checked) {
        showLoading(SET_APP_PUSH_CODE);
        String push_flag = checked ? "1" : "0";
        httpClient.setAppPushFlag(userid, uid, push_flag, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(SET_APP_PUSH_CODE);
                getHelper().showMessage(R.string.b3);
                AntsLog.d("weixin", "set_app_push_fail");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject responseJson) {
                dismissLoading(SET_APP_PUSH_CODE);
                try {
                    AntsLog.d("weixin", "set_app_push_success:" + responseJson);
                    int code = responseJson.optInt("code");
                    if (code != 20000) {
                        getHelper().showMessage(R.string.b3);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swAppNotify.setChecked(checked);
            }
        });
    }

    /**
     * The switch is assumed to already show the requested state. A failure or any code other than
     * 20000 flips it back.
     */
    private void setWeixinPush(final boolean checked) {
        showLoading(SET_WEIXIN_PUSH_CODE);
        String push_flag = checked ? "1" : "0";
        httpClient.setWeixinDeviceStatus(userid, uid, push_flag, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d("CameraSettingActivity", "weixin set_weixin_push_fail");
                swWeixin.setChecked(!checked);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject responseJson) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d("CameraSettingActivity", "weixin set_weixin_push_success:" + responseJson);
                int code = responseJson.optInt("code");
                if (code == 20000) {
                    return;
                } else {
                    swWeixin.setChecked(!checked);
                }
            }
        });
    }

    /**
     * Requests a QR code. Code 20000 opens the barcode screen with it and sets toWeixin; a missing
     * code or a failure turns the switch off.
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
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d("CameraSettingActivity", "weixin get_qrcode_success:" + response);
                if (response == null || !response.has("code") || 20000 != response.optInt("code")) {
                    swWeixin.setChecked(false);
                } else {
                    String code = response.optString("qrCode");
                    Intent intent = new Intent(CameraSettingActivityChina.this, CameraBarcodeActivity.class);
                    intent.putExtra("extra", code);
                    startActivity(intent);
                    toWeixin = true;
                }
            }
        });
    }

    /**
     * The left button confirms turning push off, and the right button puts the switch back on.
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
     * The left button starts binding through the QR code, and the right button puts the switch
     * back off.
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
     * Reads the PIR video length and opens the wake-up screen for request 9002. A device value of
     * 6 is shown as 0, e.g. 6 gives 0 and 10 stays 10.
     */
    private void getWakeUp() {
        showLoading();
        mAntsCamera.getCommandHelper().getPirVideoLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp==" + result);
                Intent intent = new Intent(CameraSettingActivityChina.this, CameraSettingWakeUpActivity.class);
                intent.putExtra("result", result == 6 ? 0 : result);
                startActivityForResult(intent, 9002);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp=onError=" + errorCode);
            }
        });
    }

    private void setWakeUp(int result) {
        // Mirror of getWakeUp: 0 is sent as 6 and other values unchanged. The response is ignored.
        mAntsCamera.getCommandHelper().setPirVideoLength(result == 0 ? 6 : result, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer integer) {
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * The left button requests the location permissions with code 110 and sets goToSettings so
     * onResume checks again.
     */
    private void showPermissionWarnDialog() {
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                // 申请定位权限
                PermissionUtil.of(CameraSettingActivityChina.this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
                goToSettings = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Four outcomes: GPS off with permission leads to location settings; GPS off without
     * permission leads to a different dialog pointing to the same settings; GPS on without
     * permission shows the permission dialog; both present continue to Wi-Fi configuration.
     */
    private void checkLocation() {
        locationFlag = false;
        permissionFlag = PermissionUtil.of(this).hasPermissions(locationPermissions);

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
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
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
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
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
     * Runs after returning to the screen. With GPS off it stops quietly. With GPS on it requests
     * the missing permissions, or continues to Wi-Fi configuration.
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

        permissionFlag = PermissionUtil.of(this).hasPermissions(locationPermissions);
        if (!permissionFlag) {
            PermissionUtil.of(this).requestPermissions(null, 110, permissionRequestListener, locationPermissions);
        } else {
            next();
        }
    }

    /**
     * Request 110 reporting an error still continues to Wi-Fi configuration. The success callback
     * does nothing.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> permissions) {
        }

        @Override
        public void onError(int requestCode) {
            switch (requestCode) {
                case 110:
                    next();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the PIN rows and asks the server whether an empty PIN verifies. A true answer is shown
     * as PIN off with the reset row hidden. Otherwise the switch shows on, and where fingerprint
     * hardware exists, the fingerprint switch shows on if a copy is stored for this uid. Failures
     * leave the rows as laid out.
     */
    private void checkPinCode() {
        View llPincodeGroup = findView(R.id.bX);
        LabelLayout llPincode = (LabelLayout) findView(R.id.ZW);
        llPincodeSetting = findView(R.id.cX);
        llPincodeFingerprint = (LabelLayout) findView(R.id.aX);
        llPincodeGroup.setVisibility(View.VISIBLE);
        llPincodeSetting.setOnClickListener(this);
        llPincode.setOnClickListener(this);
        swPincode = (zjSwitch) llPincode.getIndicatorView();
        swFingerprintPincode = (zjSwitch) llPincodeFingerprint.getIndicatorView();
        swPincode.setOnSwitchChangedListener(this);
        swFingerprintPincode.setOnSwitchChangedListener(this);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).verifyPincode(
                AccountManager.getInstance().getUser().getUserAccount(), mDevice.DID, "", new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int code, Boolean aBoolean) {
                        swPincode.setChecked(!aBoolean);
                        llPincodeSetting.setVisibility(aBoolean ? View.GONE : View.VISIBLE);

                        if (!aBoolean) {
                            if (fingerprintManagerHelper.isFingerprintAvailable()) {
                                String pinCode = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid);
                                llPincodeFingerprint.setVisibility(View.VISIBLE);
                                swFingerprintPincode.setChecked(!TextUtils.isEmpty(pinCode));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int error, Bundle errorMsg) {

                    }
                });
    }

    /**
     * Runs on the UI thread. A device with a PIN set opens the check screen (request 1001).
     * Without one, the stored freeze counters for this uid are reset to their defaults, 1 try and
     * no start time, if either was changed.
     */
    private void checkPincodeSetting() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(CameraSettingActivityChina.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                } else {
                    AntsLog.d(TAG, "checkPinCode uid=" + uid);
                    int times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long startFreezeTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
                    if (startFreezeTime >= 0 || times > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    /**
     * Type 0 sets a PIN (request 2003), 1 resets it (2004), 2 clears it (2005), and 3 checks it to
     * enable fingerprint unlock (2022). Any other type builds the intent but opens nothing.
     */
    private void gotoPincodeActivity(int checkType) {
        AntsLog.d("pincode", "pinType:" + checkType);
        Intent intent = new Intent(CameraSettingActivityChina.this, CameraPincodeSettingActivity.class);
        intent.putExtra("uid", mDevice.UID);
        if (checkType == 0) {
            intent.putExtra("pincodeType", "setPincode");
            startActivityForResult(intent, 2003);
        } else if (checkType == 1) {
            intent.putExtra("pincodeType", "resetPincode");
            startActivityForResult(intent, 2004);
        } else if (checkType == 2) {
            intent.putExtra("pincodeType", "clearPincode");
            startActivityForResult(intent, 2005);
        } else if (checkType == 3) {
            intent.putExtra("pincodeType", "checkPincode");
            intent.putExtra("openFingerprintType", true);
            startActivityForResult(intent, 2022);
        }
    }

    //国际化接口
    private void showInputCameraNameDialog() {
        // Entering the current name shows the success message without a request. onShown prefills
        // the existing nickname.
        changeCameraNameDialog = new ChangeCameraNameDialog();
        changeCameraNameDialog.setOnDialogClickListener(new ChangeCameraNameDialog.DialogClickListener() {
            @Override
            public void onConfirm(String name) {
                if (mDevice != null) {
                    if (name.equals(mDevice.nickName)) {
                        getHelper().showMessage(R.string.Zo2);
                    } else {
                        updateDeviceNameToServer(name);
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
     * Clears stickPosition and writes the device to the local database, then asks DevicesManager
     * to delete it. Success posts SyncOptions, stops and disconnects the camera, drops it from
     * AntsCameraManage, clears its inversion preference and returns to MainActivity with the stack
     * above it cleared.
     */
    private void startDeleteMyDevice() {
        showLoading(DELETE_DEVICE);
        mDevice.stickPosition = 0;
        DevicesDbManager.getInstance().insertDevice(mDevice);
        DevicesManager.getInstance().deleteDevice(mDevice, new DevicesManager.ResultCallback<Void>() {
            @Override
            public void onResult2(boolean success, int code, Void data) {
                dismissLoading(DELETE_DEVICE);
                if (success) {
                    RxBus.getInstance().post(new SyncOptions());
                    mAntsCamera.stopPlay();
                    mAntsCamera.disconnect();
                    AntsCameraManage.remove(mAntsCamera.getUID());
                    getHelper().removePreference(mDevice.UID + "CAMERA_IS_INVERSION");
                    getHelper().showMessage(R.string.Dx2);
                    Intent intent = new Intent(CameraSettingActivityChina.this, MainActivity.class);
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
        // Set right after the delete request starts, without waiting for its result.
        if (mDevice != null && mDevice.isSupport4G()) {
            SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_4G_FREE_CLOUD" + mDevice.getUid(), true);
        }
    }

    /**
     * After confirmation, a device reset is sent with no callback just before the delete starts;
     * both are skipped when there is no camera object. The statistic is reported either way.
     */
    private void doDeleteDevice() {
        getHelper().showConfirmDialog(R.string.lD, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (mAntsCamera != null) {
                    mAntsCamera.getCommandHelper().resetDevice(null);
                    startDeleteMyDevice();
                }
                boolean isOnlinePage = getIntent().getBooleanExtra("fromOfflineDialog", false);
                StatisticHelper.reportDeleteDevice(CameraSettingActivityChina.this, mDevice.model, isOnlinePage);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * Sets the time-lapse state to 1, then reports photo state "5" for uid, and only after that
     * report succeeds closes the camera. A failure at either step leaves the camera open.
     */
    private void stopTimelapsedPhotography() { //关闭延时摄影
        if (mAntsCamera != null) {
            mAntsCamera.getCommandHelper().setTimelapsedState(1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: " + resp.v1_lapse_left_time);
                    LiveDataBinder.setPhotoState(uid, "5", new ApiCallback<Boolean>() {
                        @Override
                        public void onSuccess(int code, Boolean aBoolean) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: " + aBoolean);
                            resolveCameraSwitch(false);
                        }

                        @Override
                        public void onFailure(int error, Bundle errorMsg) {
                            AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: onFailure ");
                        }
                    });

                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, " setTimelapsedState failed");
                }
            });
        }
    }

    /**
     * Shows loading while the open or close command runs. The response is applied through
     * handleDeviceInfo, so the switch ends at what the camera reports. The statistic is sent
     * straight away, before the answer.
     */
    private void resolveCameraSwitch(boolean checked) {
        final boolean switchState = checked;
        showLoading();
        AntsLog.e(TAG, "start do open close " + System.currentTimeMillis());
        mAntsCamera.getCommandHelper().doOpenOrCloseVideo(switchState, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                AntsLog.e(TAG, "end do open close " + System.currentTimeMillis());
                dismissLoading();
                handleDeviceInfo(resp);
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.e(TAG, "fail do open close " + System.currentTimeMillis());
                dismissLoading();
            }
        });
        StatisticHelper.reportCameraOnOff(this, checked ? true : false);
    }

    /**
     * Disposes the subscription if it is still active and drops the reference, so calling this
     * twice is harmless.
     */
    private void cancelWatchCount() {
        if (watchCount != null) {
            if (!watchCount.isDisposed()) {
                watchCount.dispose();
            }
            watchCount = null;
        }
    }

    /**
     * The interval fires at 0 and then every 5 seconds. It sends getWatchCount with no callback
     * and is disposed with the screen's scope or by cancelWatchCount.
     */
    private void initWatchCount() {
        cancelWatchCount();
        watchCount = Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this.getScopeProvider())).subscribe(aLong -> {
            if (mAntsCamera != null) {
                mAntsCamera.getCommandHelper().getWatchCount(null);
            }
        });
    }

    /**
     * Maps the POWER extra to a gauge level: 0 or less hides it; 1 to 5 shows 5 with a warning
     * icon; 6 to 25 shows 25; 26 to 50 shows 50; 51 to 75 shows 75; 76 and up shows 100. For
     * example, 30 shows 50. When not charging, the two lowest bands swap in their own progress
     * drawables.
     */
    private void showBatteryPower() {
        boolean isCharge = getIntent().getBooleanExtra("CHARGE", false);
        int power = getIntent().getIntExtra("POWER", 0);
        if (power > 0) {
            flPower.setVisibility(View.VISIBLE);
            Drawable drawable;
            if (isCharge) {
                ivCharge.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.Si0);
            } else {
                ivCharge.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.Ti0);
            }
            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
            powerProgress.setProgressDrawable(drawable);
            if (power >= 6 && power <= 25) {
                if (!isCharge) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.Ui0);
                    drawable1.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(drawable1);
                }
                powerProgress.setProgress(25);
            } else if (power >= 26 && power <= 50) {
                powerProgress.setProgress(50);
            } else if (power >= 51 && power <= 75) {
                powerProgress.setProgress(75);
            } else if (power >= 76) {
                powerProgress.setProgress(100);
            } else {
                powerProgress.setProgress(5);
                tvPower.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e60, 0);
                if (!isCharge) {
                    Drawable drawable1 = getResources().getDrawable(R.drawable.Ri0);
                    drawable1.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(drawable1);
                }
            }
        } else {
            flPower.setVisibility(View.GONE);
        }
    }

    /**
     * Opens SIM purchase with the SIM info already held on mDevice.
     */
    private void buy4GService() {
        final SimInfo simInfo = mDevice.getSimInfo();
        CloudManager.getDefaultInstance().openSimPurchase(simInfo, this, mDevice);
    }

    /**
     * Only for China-server devices the user owns without SIM card support, and only while the
     * cloud service is active with senior alert. The NEW badge shows until the alarm row has been
     * clicked for this uid, and a kanhu row still reading "未开启" becomes the "未设置" badge.
     */
    private void updateAlarmSettingDescription() {

        if (CountryManager.isChinaServer() && mDevice != null && mDevice.isMyDevice() && !mDevice.isSupportFeature(DeviceFeature.simcardSupport)) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
            if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.isSeniorAlert()) {
                if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLICKED_ALARM_SETTINGS_AFTER_PURCHASE" + uid, false)) {
                    //点击过了，添加关闭隐藏
                    tvAlarmSettingDescription.setText("");
                    tvAlarmSettingDescription.setTextColor(getResources().getColor(R.color.Lb));
                    tvAlarmSettingDescription.setBackground(null);
                } else {
                    //还没点击
                    tvAlarmSettingDescription.setText("NEW");
                    tvAlarmSettingDescription.setTextColor(getResources().getColor(R.color.Ny));
                    tvAlarmSettingDescription.setBackgroundResource(R.drawable.cx0);
                }

                if (kanhuAlarmStatus.getText().toString().equals("未开启")) {
                    kanhuAlarmStatus.setText("未设置");
                    kanhuAlarmStatus.setTextColor(getResources().getColor(R.color.Ny));
                    kanhuAlarmStatus.setBackgroundResource(R.drawable.cx0);
                }
            }
        }
    }

    /**
     * Refreshes the cloud device list, then updates the alarm badge whether the refresh succeeds
     * or fails.
     */
    private void getDeviceAlarmList() {
        CloudManager.getDefaultInstance().getCloudDeviceList().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this.getScopeProvider())).subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
            @Override
            public void onNext(List<CloudDeviceInfo> deviceCloudInfos) {
                updateAlarmSettingDescription();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                updateAlarmSettingDescription();
            }
        });
    }
}
