/*
 * Shows and edits the alert notification settings of one camera, picked by the "uid" intent extra:
 * alarm-video upload, app push, Weixin push with its public-account row, and device-offline push.
 * onCreate binds the rows and reads each switch's current state from cloud calls or stored device
 * settings. On China servers it then polls the P2P connection and chains device info, firmware
 * version, firmware branch and update check, each step starting the next from its callback. Row
 * clicks and switch changes both end in onSwitchChanged, which sends the new value and then sets
 * or reverts the switch from the response. alertSwitch, mDevice, mDeviceUpdateInfo and the retry
 * counters are shared across these callbacks.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmWeixinPublicActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.NotificationSettings;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.config2.AppConfig;
import app.rx.CommonObserver;

import com.uber.autodispose.AutoDispose;

import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the switch listener, so a click on a row (via onClick) and a change on its switch
 * both reach onSwitchChanged.
 */
public class CameraAlertMessageSettingActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {

    private static final String TAG = "CameraAlertMessageSettingActivity";

    /**
     * Keys passed to dismissLoading when the device-info and update-check requests finish.
     */
    private static final int GET_DEVICEINFO_ID = 1;
    private static final int GET_VERSION_ID = 2;
    private static final int GET_SERVER_DEVICEINFO_ID = 8;

    /**
     * Keys used to pair showLoading and dismissLoading around the Weixin and app push requests;
     * each set request shows and dismisses with the same key.
     */
    private static final int BIND_WEIXIN_CODE = 1;
    private static final int GET_WEIXIN_PUSH_CODE = 2;
    private static final int GET_APP_PUSH_CODE = 3;
    private static final int SET_WEIXIN_PUSH_CODE = 5;
    private static final int SET_APP_PUSH_CODE = 6;
    private static final int SET_APP_PUSH_SWITCH_CODE = 7;

    private LabelLayout llAlarmVideo;
    private zjSwitch swVideo;
    private LabelLayout llWeixin;
    private zjSwitch swWeixin;
    private LabelLayout llWeixinPublic;
    private LabelLayout llAPPNotify;
    private zjSwitch swAppNotify;
    private LabelLayout llDevOfflineNotify;
    private zjSwitch swDevOfflineNotify;
    private String uid;
    private String userid;
    private String repeatDays;
    /**
     * Cloud alert-switch record. getAlertInfo replaces it with the server's copy, and setAlertInfo
     * sends it back whole, so changing mIsVideo keeps its other fields such as mFlag and
     * timePeriods.
     */
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();

    /**
     * Set when the QR code page is opened; onResume clears it and reads the binding state again.
     */
    private boolean locationFlag;
    private boolean toWeixin;
    /**
     * Taken from the last getWeixinPush response; decides whether turning the Weixin switch on
     * needs the QR binding flow.
     */
    private boolean isBindWeixin;
    private DeviceInfo mDevice;
    private String currentVersion;
    /**
     * Built up across the version chain: nCurrentVersion from the camera, nProtocol from the
     * region, nSname from the branch call, then the update fields from checkDeviceUpdate.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();
    private AntsCamera mAntsCamera;
    /**
     * From the "NeedConnect" extra, default true; on China servers it chooses between polling the
     * connection and using cached camera info.
     */
    private boolean isNeedConnect;

    private Handler mHandler = new Handler();
    private int checkConnectTimes;
    /**
     * With 500 ms between polls, checkConnect runs at most five times: counts 0, 1, 2 and 3
     * re-post, and the call at count 4, about two seconds in, gives up and continues anyway.
     */
    private final int MAX_CHECKCONNECT_TIMES = 4;
    /**
     * Posted on mHandler so each poll runs on the main thread; doConnectSuccessLogic removes it.
     */
    private Runnable checkConnectRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnect();
        }
    };
    /**
     * Retry counter shared by the CM and non-CM device-info paths.
     */
    private int getDeviceInfoTimes;
    /**
     * A failed device-info request retries while the counter is below 2, so there are three
     * attempts in all: fail at 0 retries and sets 1, fail at 1 retries and sets 2, fail at 2 calls
     * hideCameraLayout.
     */
    private final int MAX_GET_DEVICEINFO_TIMES = 2;
    /**
     * Set only when checkDeviceUpdate returns code 20000 with a non-null result.
     */
    private boolean getUpdateInfoSuccess = false;
    private boolean isSupportPtz = true;
    private boolean isSupportAlarmSound = true;
    private CloudApi3 httpClient;
    /**
     * Stays false when onCreate returns early, so onResume does nothing for a page that never
     * finished setting up.
     */
    private boolean isCreated = false;

    @Override
    public void onClick(View v) {
        // Clicking a row toggles its switch by passing the opposite of its current state to
        // onSwitchChanged; only the public-account row opens a page,
        // CameraAlarmWeixinPublicActivity, carrying the uid.
        HashMap<String, String> params = new HashMap<>();
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        if (v.getId() == R.id.cP) {
            onSwitchChanged(swAppNotify, !swAppNotify.isChecked());
        } else if (v.getId() == R.id.A00) {
            onSwitchChanged(this.swWeixin, !this.swWeixin.isChecked());
        } else if (v.getId() == R.id.B00) {
            intent.setClass(this, CameraAlarmWeixinPublicActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.UP) {
            // The statistics event is reported before the video switch is toggled.
            params.put("YiPage_SettingList_Video&Alert _click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_click", params);
            onSwitchChanged(this.swVideo, !this.swVideo.isChecked());
        } else if (v.getId() == R.id.NS) {
            onSwitchChanged(this.swDevOfflineNotify, !this.swDevOfflineNotify.isChecked());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.X0);
        setTitle(R.string.Xt0);

        // Missing extras default to true for connection, PTZ and alarm sound.
        uid = getIntent().getStringExtra("uid");
        isNeedConnect = getIntent().getBooleanExtra("NeedConnect", true);
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", true);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }

        // With no uid or no matching stored device, the page closes before any view is looked up.
        if (mDevice == null) {
            finish();
            return;
        }

        // The connection is started at once so that checkConnect, run later, can find it already
        // up.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();

        // On China servers the page gives up only when no connection is requested and the cached
        // state is unusable (device offline, not connected, or no device info); elsewhere an
        // offline device is enough. hideCameraLayout only toasts, so the rows are left unbound and
        // isCreated stays false.
        if (CountryManager.isChinaServer()) {
            if (!isNeedConnect && (!mDevice.online || !mAntsCamera.isConnected() || mAntsCamera.getCameraInfo().deviceInfo == null)) {
                hideCameraLayout();
                return;
            }
        } else {
            if (!mDevice.online) {
                hideCameraLayout();
                return;
            }
        }

        // Defaults to "1" when nothing is stored for this device under the region-suffixed key; a
        // successful getAlertInfo later replaces the whole alertSwitch, this flag included.
        alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1");
        llAlarmVideo = (LabelLayout) findView(R.id.UP);
        // Devices that support 4G video use other title and subtitle texts on the same row.
        if (mDevice.isSupport4GVideo()) {
            llAlarmVideo.getTitleView().setText(R.string.uB0);
            llAlarmVideo.getSubtitleView().setText(R.string.vB0);
        }
        llAlarmVideo.setOnClickListener(this);
        swVideo = (zjSwitch) llAlarmVideo.getIndicatorView();
        swVideo.setOnSwitchChangedListener(this);

        llDevOfflineNotify = findView(R.id.NS);
        llDevOfflineNotify.setOnClickListener(this);
        swDevOfflineNotify = (zjSwitch) llDevOfflineNotify.getIndicatorView();
        swDevOfflineNotify.setOnSwitchChangedListener(this);
        // The offline-push row is shown and read only on China servers for camera type 2 devices
        // that are not CM devices.
        if (CountryManager.isChinaServer() && mAntsCamera.getCameraType() == 2 && !mDevice.isDeviceCM()) {
            llDevOfflineNotify.setVisibility(View.VISIBLE);
            getDevOfflinePush();
        } else {
            llDevOfflineNotify.setVisibility(View.GONE);
        }

        llAPPNotify = (LabelLayout) findView(R.id.cP);
        llAPPNotify.setSubtitle(FakeManager.INSTANCE.getBrandString(R.string.Yt0, R.string.ma0));
        llAPPNotify.setOnClickListener(this);
        llAPPNotify.setVisibility(View.VISIBLE);
        swAppNotify = (zjSwitch) llAPPNotify.getIndicatorView();
        swAppNotify.setOnSwitchChangedListener(this);
        llWeixin = findView(R.id.A00);
        llWeixin.setOnClickListener(this);
        swWeixin = (zjSwitch) llWeixin.getIndicatorView();
        swWeixin.setOnSwitchChangedListener(this);
        llWeixinPublic = findView(R.id.B00);
        llWeixinPublic.setOnClickListener(this);

        // Runs after swVideo is bound, since both of its paths set that switch.
        getAlertInfo();

        User user = AccountManager.getInstance().getUser();
        // httpClient must exist before getAppPush and getWeixinPush, which both send through it.
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());

        // The account id that the push calls send together with the uid.
        userid = AccountManager.getInstance().getUser().getUserAccount();
        getAppPush();

        // The Weixin row is hidden outside China; inside China it is shown only for devices that
        // are neither CM nor Mstar audio AEC devices, although the state is read in both cases.
        if (CountryManager.isChinaCountry()) {
            getWeixinPush();
            if (!mDevice.isDeviceCM() && !mDevice.isMstarAudioAECSupport()) {
                llWeixin.setVisibility(View.VISIBLE);
            }
        } else {
            llWeixin.setVisibility(View.GONE);
        }
        getAppPush();
        initView();

        // The device-info and version chain runs only on China servers; with NeedConnect false the
        // cached device info is only logged.
        if (CountryManager.isChinaServer()) {
            if (isNeedConnect) {
                checkConnect();
            } else {
                handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
            }
        }

        isCreated = true;
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Click);
    }

    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreated) {
            return;
        }
        // Back from the QR code page: after 5 seconds the binding state is read again, which
        // decides whether llWeixinPublic is shown, and the loading indicator is dismissed.
        if (toWeixin) {
            toWeixin = false;
            doInUI(new Runnable() {
                @Override
                public void run() {
                    getWeixinPush();
                    dismissLoading();
                }
            }, 5000);
        }
    }

    /**
     * Both the connected branch and the timed-out branch go on to doConnectSuccessLogic; after a
     * timeout the next command may fail and fall into its retry path.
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
     * Also the re-entry point for the device-info retries, which call it again from their failure
     * callbacks.
     */
    private void doConnectSuccessLogic() {
        // Drops any poll still queued on mHandler before the info request starts.
        mHandler.removeCallbacks(checkConnectRunnable);

        // CM devices are refreshed through DevicesManager; the others are asked directly over P2P
        // with the getDeviceInfo command.
        if (mDevice.isDeviceCM()) {
            getDeviceCMInfo();
        } else {
            getYiCameraInfo();
        }
    }

    private void getAlertInfo() {
        // Type 3 devices keep the upload flag as a device setting, where 1 means on; others read
        // the cloud alert switch, where mIsVideo "1" means on and a failure shows the switch off.
        if (this.mDevice.type == 3) {
            swVideo.setChecked(mDevice.getIntSetting(SettingInfo.ei_upload) == 1);
        } else {
            StatisticHelper.reportEvent(this, "getAlertSwitchcamsa", null);
            HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
                @Override
                public void onSuccess(int successCode, AlertSwitchInfo result) {
                    alertSwitch = result;
                    boolean isOpen = result.mIsVideo.equals("1");
                    swVideo.setChecked(isOpen);
                    AntsLog.d("TAG", "result：" + result);
                    AntsLog.d("TAG", "result.timePeriods：" + result.timePeriods);
                }

                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    swVideo.setChecked(false);
                }
            });
        }
    }

    private void getDevOfflinePush() {
        // Also checked here, so the offline state is only read on China servers whatever the
        // caller.
        if (!CountryManager.isChinaServer()) {
            return;
        }
        showLoading();
        // On success the switch is on only for a value of 1; on failure it keeps its current state
        // and only the loading is dismissed.
        NotificationSettings.getInstance().getOnlineStatePushProp(uid, new NotificationSettings.ResultCallback<Integer>() {
            @Override
            public void onResult(boolean result, int statusCode, Integer data) {
                dismissLoading();
                if (result) {
                    swDevOfflineNotify.setChecked(data == 1);
                }
            }
        });
    }

    private void getWeixinPush() {
        // handleResponse receives the plain-string response; like a code other than 20000 or
        // missing data, it turns the switch off and hides the public-account row.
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
                if (code != 20000 || data == null) {
                    swWeixin.setChecked(false);
                    llWeixinPublic.setVisibility(View.GONE);
                    return;
                }
                // A missing push_flag counts as 1, so the switch is on only when the account is
                // bound and the flag is not 0 or another value.
                int flag = data.optInt("push_flag", 1);
                isBindWeixin = data.optBoolean("bind_openid");
                if (isBindWeixin) {
                    swWeixin.setChecked(flag == 1);
                    llWeixinPublic.setVisibility(View.VISIBLE);
                } else {
                    swWeixin.setChecked(false);
                    llWeixinPublic.setVisibility(View.GONE);
                }

            }
        });
    }

    private void getAppPush() {

        // Reads the app push flag: any failure, non-20000 code or missing data leaves the switch
        // on, matching the default of 1 for a missing app_push_flag.
        httpClient.setAppPushProp(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d("weixin", "get_app_push_fail");
                swAppNotify.setChecked(true);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                try {
                    AntsLog.d("weixin", "get_app_push_success:" + resopnseJson);
                    int code = resopnseJson.optInt("code");
                    JSONObject data = resopnseJson.optJSONObject("data");
                    if (code != 20000 || data == null) {
                        swAppNotify.setChecked(true);
                        return;
                    }
                    int flag = data.optInt("app_push_flag", 1);
                    swAppNotify.setChecked(flag == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getDeviceCMInfo() {
        if (mAntsCamera == null) {
            return;
        }
        // On success mDevice is replaced with the refreshed record before the version chain
        // continues; on failure the shared counter decides between retrying and hideCameraLayout.
        DevicesManager.getInstance().refreshDeviceInfo(mAntsCamera, new DevicesManager.DeviceInfoCallback() {
            @Override
            public void onSuccess2(DeviceInfo deviceInfo) {
                dismissLoading(GET_SERVER_DEVICEINFO_ID);
                mDevice = deviceInfo;
                getCameraVersionInfo();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getDeviceInfoTimes < MAX_GET_DEVICEINFO_TIMES) {
                    doConnectSuccessLogic();
                    getDeviceInfoTimes++;
                } else {
                    hideCameraLayout();
                }

                AntsLog.i(TAG, errMsg);
            }
        });
    }

    private void getYiCameraInfo() {
        // On success the reply is logged and the version chain follows; on error the same retry
        // rule as for CM devices applies.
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
                    hideCameraLayout();
                }
            }
        });
    }

    /**
     * 获取设备的版本信息
     */
    public void getCameraVersionInfo() {
        // Cached device info is logged and sets nProtocol; that region code is filled only on this
        // branch.
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);

            getNewVersion();
        }
        // A cached firmwareVersion skips the camera command; otherwise the answer is stored back
        // into the camera info so a later call here takes the cached path. Either way
        // getFirmwareBranch comes next, and a command error ends the chain after logging.
        if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            currentVersion = mAntsCamera.getCameraInfo().firmwareVersion;
            mDeviceUpdateInfo.nCurrentVersion = currentVersion;

            getFirmwareBranch();
        } else {
            mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                @Override
                public void onResult(String version) {
                    AntsLog.i(TAG, "doGetCameraVersion-onResult:" + version);

                    mAntsCamera.getCameraInfo().firmwareVersion = version;
                    currentVersion = version;
                    mDeviceUpdateInfo.nCurrentVersion = currentVersion;

                    getFirmwareBranch();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.i(TAG, "doGetCameraVersion-onError:" + errorCode);
                }
            });
        }
    }

    private void getNewVersion() {
        // Region code that getUpdateInfo sends as the protocol field.
        mDeviceUpdateInfo.nProtocol = CameraAppUtils.getRegionCode();
    }

    private void getFirmwareBranch() {
        // A failed branch lookup still continues to getUpdateInfo, sending whatever nSname already
        // holds.
        HttpClientFactory.getClient(mDevice.isM20Mi()).getFirmwareBranch(
                mDevice.showDid, AccountManager.getInstance().getUser().getUserAccount(), mDeviceUpdateInfo.nCurrentVersion,
                new ApiCallback<String>() {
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

    private void getUpdateInfo() {
        // Only code 20000 with a non-null result copies the update fields into mDeviceUpdateInfo;
        // the loading keyed GET_VERSION_ID is dismissed on every outcome.
        HttpClientFactory.getClient(mDevice.isM20Mi()).checkDeviceUpdate(mDevice.model,
                mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID,
                mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                    @Override
                    public void onSuccess(int successCode, DeviceUpdateInfo result) {
                        dismissLoading(GET_VERSION_ID);

                        AntsLog.d(TAG, "getNewestVersion-onSuccess:" + successCode);

                        if (successCode != 20000 || result == null) {
                            return;
                        }

                        getUpdateInfoSuccess = true;

                        mDeviceUpdateInfo.mNeedUpdate = result.mNeedUpdate;
                        mDeviceUpdateInfo.mForceUpdate = result.mForceUpdate;
                        mDeviceUpdateInfo.mNewVersion = result.mNewVersion;
                        mDeviceUpdateInfo.mNewMessage = result.mNewMessage;
                        mDeviceUpdateInfo.multiMessage = result.multiMessage;
                        mDeviceUpdateInfo.mDownloadPath = result.mDownloadPath;
                        mDeviceUpdateInfo.sdFlag = result.sdFlag;
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        dismissLoading(GET_VERSION_ID);

                        AntsLog.d(TAG, "getNewestVersion-onFailure:" + errorCode);
                    }
                });
    }

    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        // A null reply is ignored; otherwise only the interface version is logged.
        if (deviceInfo == null) {
            return;
        }

        AntsLog.d(TAG, "device interface version:" + deviceInfo.interface_version);
    }

    private void hideCameraLayout() {
        // Shows a toast and clears every loading indicator; the rows stay as they are.
        getHelper().showToast(R.string.dp1);
        dismissAllLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setAlertInfo(final String value) {
        showLoading();
        // Type 3 devices write the upload setting through DevicesManager, observed on the main
        // thread and disposed with the activity scope; on error only the loading is dismissed.
        if (this.mDevice.type == 3) {
            DevicesManager.getInstance().setStringSetting(uid, SettingInfo.ei_upload, value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject result) {
                            dismissLoading();
                            boolean isOpen = value.equals("1");
                            swVideo.setChecked(isOpen);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }
                    });
        } else {
            // Other devices send the whole alertSwitch, whose mIsVideo onSwitchChanged has already
            // set. On success the switch follows mIsVideo; on failure a toast is shown but the
            // switch keeps the state the user chose.
            HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID,
                    AccountManager.getInstance().getUser().getUserAccount(),
                    alertSwitch,
                    !mDevice.isH18OrM20Mi(),
                    new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(int successCode, Void result) {
                            dismissLoading();
                            boolean isOpen = alertSwitch.mIsVideo.equals("1");
                            swVideo.setChecked(isOpen);
                        }

                        @Override
                        public void onFailure(int errorCode, Bundle errorInfo) {
                            dismissLoading();
                            getHelper().showToast(R.string.b3);
                        }
                    });
        }

    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        // Called both from row clicks and from the switches themselves, with the requested new
        // state.
        if (switchView == swAppNotify) {
            setAppPush(status);
        } else if (switchView == swWeixin) {
            getHelper().isNetworkAvailable();
            AntsLog.d(TAG, "isBindWeixin=" + isBindWeixin + " status=" + status);
            // With no network the state is inverted, so the setChecked below puts the switch back:
            // turning it on offline gives status false and the switch stays off.
            if (getHelper().isNetworkAvailable()) {
                // Turning on while not bound asks to start the QR binding; turning on while bound
                // sends the flag at once; turning off asks for confirmation first.
                if (isBindWeixin == false && status) {
                    showOpenWeixinPush();
                } else {
                    if (status) {
                        setWeixinPush(true);
                    } else {
                        showCloseWeixinPush();
                    }
                }
            } else {
                status = !status;
                getHelper().showToast(R.string.rG0);
            }
            // The switch shows the result here at once; dialogs and the server's reply can set it
            // again later.
            switchView.setChecked(status);
            StatisticHelper.reportOnOff(this, "WechatAlertSettingResult", swWeixin.isChecked());
        } else if (switchView == swVideo) {
            // mIsVideo is written before setAlertInfo because the cloud path sends alertSwitch
            // rather than the value argument.
            alertSwitch.mIsVideo = status ? "1" : "0";
            setAlertInfo(alertSwitch.mIsVideo);
            StatisticHelper.reportOnOff(this, "VideoAlertSettingResult", swVideo.isChecked());
            // Turning video off shows a dialog; its right button calls onSwitchChanged with true
            // again, which turns upload back on through the same path.
            if (!status) {
                int textId = R.string.iB0;
                if (mDevice.isSupport4GVideo()) {
                    textId = R.string.gB0;
                }
                getHelper().showTitledDialogById(R.string.SG0, textId, R.string.uy2, R.string.Ky2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                        onSwitchChanged(swVideo, true);
                    }
                });
            }
        } else if (switchView == swDevOfflineNotify) {
            // Turning offline push on while app and Weixin push are both off asks first; the left
            // button turns app push on, and only after that succeeds turns offline push on. The
            // right button resets the switch off.
            if (status && !swAppNotify.isChecked() && !swWeixin.isChecked()) {
                getHelper().showDialog(R.string.mO0, R.string.uy2, R.string.QN0, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        setAppPush(true, new Runnable() {
                            @Override
                            public void run() {
                                setDevOfflinePush(true);
                            }
                        });
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        swDevOfflineNotify.setChecked(false);
                    }
                });
            } else {
                setDevOfflinePush(status);
            }
        }
    }

    /**
     * Loading is dismissed whatever the camera answers; the statistics event is reported as soon
     * as the command is sent, not after the reply.
     */
    private void resolveCameraSwitch(final boolean finalStatus) {
        showLoading();
        AntsLog.e(TAG, "start do open close " + System.currentTimeMillis());
        mAntsCamera.getCommandHelper().doOpenOrCloseVideo(finalStatus, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                AntsLog.e(TAG, "end do open close " + System.currentTimeMillis());
                dismissLoading();
            }

            @Override
            public void onError(int i) {
                AntsLog.e(TAG, "fail do open close " + System.currentTimeMillis());
                dismissLoading();
            }
        });
        StatisticHelper.reportCameraOnOff(this, finalStatus);
    }

    private void setDevOfflinePush(final boolean flag) {
        showLoading();
        // The switch is set to the requested flag only on success; on failure a toast is shown and
        // the switch keeps its current state.
        NotificationSettings.getInstance().setOnlineStatePushProp(uid, flag ? 1 : 0, new NotificationSettings.ResultCallback<Integer>() {
            @Override
            public void onResult(boolean result, int statusCode, Integer data) {
                dismissLoading();
                if (result) {
                    swDevOfflineNotify.setChecked(flag);
                } else {
                    getHelper().showToast(R.string.b3);
                }
            }
        });
    }

    /**
     * Success leaves the switch as onSwitchChanged set it; a failure or a code other than 20000
     * reverts it to the opposite of flag.
     */
    private void setWeixinPush(final boolean flag) {
        showLoading(SET_WEIXIN_PUSH_CODE);
        String value = flag ? "1" : "0";
        httpClient.setWeixinDeviceStatus(userid, uid, value, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d(TAG, "weixin set_weixin_push_fail");
                swWeixin.setChecked(!flag);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                dismissLoading(SET_WEIXIN_PUSH_CODE);
                AntsLog.d(TAG, "weixin set_weixin_push_success:" + jsonObject);
                int code = jsonObject.optInt("code");
                if (code == 20000) {
                    return;
                }
                swWeixin.setChecked(!flag);
            }
        });

    }

    private void setAppPush(final boolean flag) {
        // Same as the two-argument form with no follow-up action.
        setAppPush(flag, null);
    }

    /**
     * On failure or a non-20000 code a toast is shown and neither the switch nor the callback is
     * touched; on success the switch is set to flag and the callback runs after it.
     */
    private void setAppPush(final boolean flag, final Runnable callback) {
        showLoading(SET_APP_PUSH_CODE);
        String value = flag ? "1" : "0";
        httpClient.setAppPushFlag(userid, uid, value, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, final String response) {
                dismissLoading(SET_APP_PUSH_CODE);
                getHelper().showToast(R.string.b3);
                AntsLog.d("weixin", "set_app_push_fail");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject resopnseJson) {
                dismissLoading(SET_APP_PUSH_CODE);
                try {
                    AntsLog.d("weixin", "set_app_push_success:" + resopnseJson);
                    int code = resopnseJson.optInt("code");
                    if (code != 20000) {
                        getHelper().showToast(R.string.b3);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                swAppNotify.setChecked(flag);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    private void jumpToWeixin() {
        showLoading(BIND_WEIXIN_CODE);
        // A failure or a reply without code 20000 turns the switch off. Otherwise the qrCode
        // string opens CameraBarcodeActivity under the "extra" key, and toWeixin makes onResume
        // read the binding state again.
        httpClient.getWeixinQrcode(userid, uid, new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d(TAG, "weixin get_qrcode_fail");
                swWeixin.setChecked(false);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d(TAG, "weixin get_qrcode_success:" + response);
                if (response == null || !response.has("code") || 20000 != response.optInt("code")) {
                    swWeixin.setChecked(false);
                    return;
                }
                String qrCode = response.optString("qrCode");
                Intent intent = new Intent(CameraAlertMessageSettingActivity.this, CameraBarcodeActivity.class);
                intent.putExtra("extra", qrCode);
                startActivity(intent);
                toWeixin = true;
            }
        });
    }

    private void showCloseWeixinPush() {
        // The left button confirms and sends the off flag; the right button puts the switch back
        // on.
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

    private void showOpenWeixinPush() {
        // The left button starts the QR binding through jumpToWeixin; the right button puts the
        // switch back off.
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
}
