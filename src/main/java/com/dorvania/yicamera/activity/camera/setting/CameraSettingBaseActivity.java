/*
 * Settings screen for one camera: it reads the device's current state, shows or hides each row by
 * the device's capabilities, and writes changes back. onCreate finds the device by the "uid"
 * extra, binds every row, then calls initView, which sets visibility, fills switches and starts
 * the firmware-version and update lookups. Devices whose type is 3 read and write through
 * DevicesManager settings; other devices get commands through the AntsCamera command helper.
 * Sub-screens return their choices through onActivityResult, keyed by request code. Shared fields
 * such as mDeviceUpdateInfo, lightSwitch, dayNight and restartInfo carry state between callbacks.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraVoicePackageActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.RestartInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.LightTwinkleDialog;
import com.dorvania.yicamera.fragment.BrightnessFragment;
import com.dorvania.yicamera.fragment.DecodeTypeDialogFragment;
import com.dorvania.yicamera.fragment.TalkModeDialogFragment;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.obtevel.BabyInfo;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.devicefunction.directionctrl.PTZControlFragment;
import com.syvolin.zendevo.settings.VoiceNoteActivity;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.config2.AppConfig;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.config.GlobalFlags;
import eventbus.RxBus;
import app.messages.DeviceListEvent;
import app.log.LogKt;
import app.rx.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Opened by route path. The activity is also the listener for every zjSwitch bound in onCreate, so
 * switch changes arrive in onSwitchChanged, and row clicks arrive in onClick because each row gets
 * setOnClickListener(this).
 */
@Route(path = "/system/camera_setting_base")
public class CameraSettingBaseActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {
    private static final String CUSTOMIZED_ALERT_DATE_INDEX = "2,3,4,5,6";
    private static final int GET_DEVICEINFO_ID = 1;
    /**
     * Keys for showLoading(id) and dismissLoading(id). Each pending request (version query,
     * time-zone fetch, previous-version query) clears only its own indicator, not one opened by
     * another call.
     */
    private static final int GET_VERSION_ID = 2;
    private static final int GET_TIMEZONE_ID = 3;
    private static final int GET_PRE_VERSION_ID = 4;
    private static final String TAG = "CameraSettingBaseActivity";
    /**
     * The night-vision switch writes these values, and setInferadModeDes and
     * setDayNightSwitchState compare against them.
     */
    private static final int MODE_AUTO = 1;// 自动
    private static final int MODE_DAY = 2;// 白天
    private static final int MODE_NIGHT = 3;// 夜晚
    /**
     * Set in onCreate from DevicesManager.findByUid. The activity finishes when it is null, so
     * later methods use it without checking.
     */
    private DeviceInfo mDevice;
    /**
     * Last encode type reported by the server or the camera. Values 1 and 2 have label texts. It
     * is also passed to the decode-type dialog as the current choice.
     */
    private byte decodeType;
    /**
     * Computed in handleNewVersion from the firmware version and capability. onClick passes it to
     * the light-switch screen, except for devices where controlPanelSupport() is true.
     */
    private boolean light_onoff_timerange;
    /**
     * Filled by getRestartInfo from the cloud response, or replaced by the object
     * CameraRestartActivity returns for request 9005. updateScheduleTime reads it, and onClick
     * passes it back into the restart screen.
     */
    private RestartInfo restartInfo = new RestartInfo();
    private TextView timeZoneText;
    private TextView resolutionText;
    private TextView whiteLightText;

    /**
     * Last v2_hd_resolution seen, passed to the resolution screen as "ResolutionID". The branch
     * for request 2008 in onActivityResult declares a local variable with the same name, and
     * handleResolution updates this field only after the camera answers.
     */
    private int resolution;
    /**
     * One object shared by the whole version flow. onCreate can replace it with a parcel,
     * getVersion fills nCurrentVersion, getFirmwareBranch fills nSname, and getUpdateInfo copies
     * the update fields into it. The version row then passes it to CameraUpgradeActivity.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();
    /**
     * Set to true when a parcel arrived in onCreate or the update check succeeded or was skipped.
     * getVersion then skips the branch and update lookups, so the server is not asked again.
     */
    private boolean getUpdateInfoSuccess = false;
    /**
     * Comes from the "SUPPORT_PTZ" extra and defaults to true. When the caller passes false, both
     * tracking rows stay hidden whatever the device supports.
     */
    private boolean isSupportPtz = true;
    private LabelLayout llTrack;
    private zjSwitch swTrack;
    private LabelLayout llHumanTrack;
    private zjSwitch swHumanTrack;
    private LabelLayout llReverse;
    private zjSwitch swReverse;
    private LabelLayout llReverse2;
    private zjSwitch swReverse2;
    private LabelLayout llReverse3;
    private zjSwitch swReverse3;
    private LabelLayout llLdcMode;
    private zjSwitch swLdcMode;
    private LabelLayout llLdcModeH20;
    private LabelLayout llNightVisionH18;
    private zjSwitch swNightVisionH18;
    private LabelLayout llMicVolume;
    private LabelLayout llResolution;
    private LabelLayout llNightVisionH21;
    private LabelLayout llCameraRecordQuality;
    private LabelLayout llTimeZone;
    private LabelLayout llDormancy;
    private LabelLayout llTemperatureUnit;
    private LabelLayout llDecodeType;
    private TextView tvDecodeType;
    private zjSwitch swTemperatureUnit;
    /**
     * Stays at the not-set sentinel until getBabyInfo finds a record. While it is set,
     * temperature-unit changes are also written under this id's key.
     */
    private long babyId = BabyInfo.getBABYID_NOTSET();
    private zjSwitch swMicVolume;
    private LabelLayout llLight;
    private zjSwitch swLight;
    private LabelLayout llyuntai;
    private zjSwitch swYunTai;
    private LabelLayout llwhitelite;
    private LabelLayout llYunTaiLeftAndRight;
    private zjSwitch swYunTaiLeftAndRight;
    private LabelLayout llYunTaiTopAndBottom;
    private zjSwitch swYunTaiTopAndBottom;
    private LabelLayout llVoiceMemo;
    private LabelLayout llRestart2;
    private LabelLayout llLightSetting;
    private LabelLayout llVolumeSetting;
    private LabelLayout llTalkMode;
    private TextView tvTalkMode;
    private zjSwitch swRestart;
    private LabelLayout llLightSwitch;
    private TextView tvLightSwitch;
    private LabelLayout llLightBrightness;
    private TextView tvLightBrightness;
    private LabelLayout llLightTwinkle;
    private TextView tvLightTwinkle;
    /**
     * Obtained from CameraFactory in onCreate and connected if needed. Commands sent through it
     * answer through callbacks.
     */
    private AntsCamera mAntsCamera;
    private String uid;
    /**
     * Current light mode. setLightSwitch renders it, the light screens receive it as
     * "LightSwitch", and showBrightnessDialog compares it with 1 to decide whether to force mode 1
     * and then restore it.
     */
    private int lightSwitch;
    private View tvOtherSetting;
    private View llLiveScreen;
    private View tvLiveScreen;

    /**
     * Last day/night mode confirmed by the device or the server. onSwitchChanged uses it to put
     * the night-vision switch back before a new request, so a failed request leaves the switch
     * showing this value.
     */
    private int dayNight;
    /**
     * Starts at 75, the same value getLightBrightness shows as text when the camera query fails.
     */
    private int lightBrightness = 75;
    /**
     * Only 0, 50 and 60 have labels in updateLightTwinkle and rows in getIndex.
     */
    private int lightTwinkle = 0;
    private String currentVersion = "";

    /**
     * Fetched only in the debug time-zone branch of onCreate. The time-zone result handler returns
     * without saving while it is null.
     */
    private DeviceSettings mServerDeviceInfo;


    /**
     * The two tracking switches are exclusive: turning this one on turns the motion-track switch
     * off. The llyuntai row is shown only when this status is on, the firmware passes the
     * tracking-recovery version check and the device has that capability.
     */
    private void changeHumanTrackStatus(boolean status) {
        swHumanTrack.setChecked(status);
        if (status) {
            swTrack.setChecked(false);
        }
        judgeIsVisible(llyuntai, status && isSupportVersion(mDeviceUpdateInfo.nCurrentVersion, mDevice.getSupportLight_trancking_recovery()) && mDevice.isSupporttrancking_recovery());
    }

    /**
     * Mirror of changeHumanTrackStatus: turning motion tracking on clears human tracking, and the
     * same three conditions, using this status, decide the llyuntai row.
     */
    private void changeTrackStatus(boolean status) {
        swTrack.setChecked(status);
        if (status) {
            swHumanTrack.setChecked(false);
        }
        judgeIsVisible(llyuntai, status && isSupportVersion(mDeviceUpdateInfo.nCurrentVersion, mDevice.getSupportLight_trancking_recovery()) && mDevice.isSupporttrancking_recovery());
    }

    /**
     * Confirmation dialog for the reverse setting, used for devices where isDeviceH21() is true.
     * When it comes from onClick, the switch has already been flipped by the time a button is
     * pressed. The left button sends the switch's current state and, on success, returns to
     * MainActivity. The right button flips the switch back.
     */
    private void doShowReverseDialog() {
        int title = swReverse.isChecked() ? R.string.CO0 : R.string.BO0;
        getHelper().showDialog(title, R.string.uy2, R.string.JT1, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                swReverse.setChecked(!swReverse.isChecked());
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                swReverse.setChecked(swReverse.isChecked());
                // On failure only the loading indicator is cleared, and the switch keeps its new
                // position.
                showLoading();
                if (mDevice.type == 3) {
                    DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_mirrorflip, swReverse.isChecked() ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            dismissLoading();
                            gotoMainActivity();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }
                    });
                } else {
                    mAntsCamera.getCommandHelper().setReverse(swReverse.isChecked(), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                            dismissLoading();
                            gotoMainActivity();
                        }

                        @Override
                        public void onError(int i) {
                            dismissLoading();
                        }
                    });
                }
            }


        });
    }

    /**
     * Runs after a light mode of 2 or 5 is confirmed. The server path sets ei_push_video to "1".
     * The camera path opens the alarm with no callback, then builds an alert switch from stored
     * preferences with defaults: flag "1", start 8, end 18, frequency 2. It sends this over HTTP
     * and, on success, writes the values back, so the defaults become stored values. Each key is
     * the device UID plus a region-suffixed name.
     */
    private void enableMotionDetect() {
        if (mDevice.type == 3) {
            DevicesManager.getInstance().setStringSetting(uid, SettingInfo.ei_push_video, "1").as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {

                }
            });
        } else {
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
            final AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
            alertSwitch.pushFlagVideo = "1";//上传视频
            alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1");
            alertSwitch.mStart = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), 8);
            alertSwitch.mEnd = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), 18);
            alertSwitch.pushinterval = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), 2);

            // Both the client choice and the last argument depend on isH18OrM20Mi(); the last
            // argument is its negation.
            HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
                @Override
                public void onSuccess(int resultCode, Void result) {
                    mDevice.videoAlertFlag = "1".equals(alertSwitch.pushFlagVideo);
                    SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitch.mFlag);
                    SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitch.pushFlagVideo);
                    SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitch.mStart);
                    SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitch.mEnd);
                    SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), alertSwitch.pushinterval);
                }

                @Override
                public void onFailure(int resultCode, Bundle extraData) {
                    AntsLog.e(TAG, "set push flag failed " + resultCode);
                }
            });
        }
    }

    /**
     * Looks up the record linked to this device on the main thread. A null result keeps the
     * not-set sentinel. When a record exists, the device's stored temperature unit (default 1) is
     * copied under the baby id's key, so both keys start out equal.
     */
    private void getBabyInfo() {
        User user = AccountManager.getInstance().getUser();
        BabyInfoManager babyInfoManager = new BabyInfoManager(user.getUserAccount());
        babyInfoManager.getBabyByDeviceId(uid).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<BabyInfo>() {
            @Override
            public void accept(BabyInfo babyInfo) throws Exception {
                babyId = babyInfo == null ? BabyInfo.getBABYID_NOTSET() : babyInfo.getBabyId();
                if (babyId != BabyInfo.getBABYID_NOTSET()) {
                    SecurePreferences.getDefault().putInt(babyId + "_TEMP_UNIT", SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + "_TEMP_UNIT", 1));
                }
            }
        });
    }

    /**
     * Linear search for the exact ID string in a resource array. Returns the matching position or
     * -1. Example: a match at position 4 stops the loop with i = 4 and returns 4; no match ends
     * with i equal to the length, so -1 is returned. The result must index the two arrays read in
     * handleDeviceTimeZone.
     */
    private int getDefinedTimeZoneOffset(String strTimeZoneId) {
        int nOffsetId = -1;
        int i;
        String[] arrTimeZoneOffsetID = this.getResources().getStringArray(R.array.R);

        for (i = 0; i < arrTimeZoneOffsetID.length; i++) {
            if (strTimeZoneId.equals(arrTimeZoneOffsetID[i])) {
                break;
            }
        }

        if (i < arrTimeZoneOffsetID.length) {
            nOffsetId = i;
        }

        return nOffsetId;
    }

    /**
     * The branch name is fetched only when it is empty. Success and failure both go on to
     * getUpdateInfo, so the update check still runs without a branch name.
     */
    private void getFirmwareBranch() {
        if (TextUtils.isEmpty(mDeviceUpdateInfo.nSname)) {
            showLoading();
            HttpClientFactory.getClient(mDevice.isM20Mi()).getFirmwareBranch(mDevice.showDid, AccountManager.getInstance().getUser().getUserAccount(), mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<String>() {
                @Override
                public void onSuccess(int resultCode, String result) {
                    dismissLoading();
                    mDeviceUpdateInfo.nSname = result;
                    getUpdateInfo();
                }

                @Override
                public void onFailure(int resultCode, Bundle extraData) {
                    dismissLoading();
                    getUpdateInfo();
                }
            });
        } else {
            getUpdateInfo();
        }
    }

    /**
     * Inverse of the position switch in showLightTwinkleDialog: 50 goes to 0, 60 to 1 and 0 to 2.
     * Any other value falls through to 0.
     */
    private int getIndex() {
        int index = 0;
        switch (lightTwinkle) {
            case 0:
                index = 2;
                break;
            case 50:
                index = 0;
                break;
            case 60:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * The brightness row is made visible in both callbacks. On error only the text shows "75", and
     * lightBrightness keeps its earlier value.
     */
    private void getLightBrightness() {
        mAntsCamera.getCommandHelper().getLightBrightness(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                llLightBrightness.setVisibility(View.VISIBLE);
                lightBrightness = result;
                tvLightBrightness.setText(String.valueOf(result));
            }

            @Override
            public void onError(int id) {
                llLightBrightness.setVisibility(View.VISIBLE);
                tvLightBrightness.setText("75");
            }
        });
    }

    /**
     * On error nothing changes, so the field stays 0 and the twinkle text keeps whatever it
     * showed.
     */
    private void getLightTwinkle() {
        mAntsCamera.getCommandHelper().getLightTwinkle(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                lightTwinkle = result;
                updateLightTwinkle();
            }

            @Override
            public void onError(int id) {
            }
        });
    }

    /**
     * Called only when the device info reports version rollback support. The result is stored as
     * nPreVersion so the upgrade screen receives it inside mDeviceUpdateInfo.
     */
    private void getPreVersion() {
        showLoading(GET_PRE_VERSION_ID);
        AntsLog.i(TAG, "getPreVersion IN:");
        mAntsCamera.getCommandHelper().getPreVersion(new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String version) {
                AntsLog.i(TAG, "getPreVersion-onResult:" + version);
                mDeviceUpdateInfo.nPreVersion = version;
                dismissLoading(GET_PRE_VERSION_ID);

            }

            @Override
            public void onError(int id) {
                AntsLog.i(TAG, "getPreVersion-onError =" + id);
                dismissLoading(GET_PRE_VERSION_ID);
            }
        });
    }

    /**
     * Wraps the callback-based cloud call in an Observable. handleResponse becomes an error and
     * handleJsonResponse becomes the next item. The map step parses the payload on the io
     * scheduler, then the result moves to the main thread, where updateScheduleTime redraws the
     * restart row.
     */
    private void getRestartInfo() {
        Observable
                .create(new ObservableOnSubscribe<JSONObject>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<JSONObject> w) throws Exception {
                        User user = AccountManager.getInstance().getUser();
                        CloudApi4 cloud = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
                        cloud.restartDevice(mDevice.showDid, new JsonResponseHandler() {
                            @Override
                            public void handleResponse(int errorCode, String errorMsg) {
                                w.onError(new RetrofitUtil.APIException(errorCode, errorMsg));
                            }

                            @Override
                            public void handleJsonResponse(int errorCode, JSONObject data) {
                                w.onNext(data);
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<JSONObject, Object>() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull JSONObject object) throws Exception {
                        // getJSONObject throws when "data" is missing. The error then goes to the
                        // observer before any field of restartInfo is changed. Missing "type"
                        // defaults to 1; missing strings become empty.
                        JSONObject data = object.getJSONObject("data");
                        restartInfo.type = data.optInt("type", 1);
                        restartInfo.repeatCycle = data.optString("repeatCycle");
                        restartInfo.restartTime = data.optString("restartTime");
                        return object;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object object) {
                        updateScheduleTime();
                    }
                });
    }

    /**
     * When disableUpgrade is true for the cloud-info and SD state, no request is made: the lookup
     * is marked done and the row is redrawn as up to date. Otherwise the update check is sent.
     * Only result code 20000 with a non-null body copies fields. They are copied one by one into
     * the existing object, so nCurrentVersion, nSname and nPreVersion survive. Other codes and
     * failures leave the row as it was.
     */
    private void getUpdateInfo() {
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (mDevice.disableUpgrade(deviceCloudInfo != null, mDevice.sdStatus)) {
            LogKt.debugTagged(TAG, "ignore upgrade");
            getUpdateInfoSuccess = true;
            handleNewVersion();
        } else if (mDevice != null) {
            showLoading();
            HttpClientFactory.getClient(mDevice.isM20Mi()).checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                @Override
                public void onSuccess(int resultCode, DeviceUpdateInfo result) {
                    dismissLoading();
                    AntsLog.d(TAG, "getNewestVersion-onSuccess:" + resultCode);
                    if (resultCode == 20000 && result != null) {
                        getUpdateInfoSuccess = true;
                        mDeviceUpdateInfo.mNeedUpdate = result.mNeedUpdate;
                        mDeviceUpdateInfo.mForceUpdate = result.mForceUpdate;
                        mDeviceUpdateInfo.mNewVersion = result.mNewVersion;
                        mDeviceUpdateInfo.mNewMessage = result.mNewMessage;
                        mDeviceUpdateInfo.multiMessage = result.multiMessage;
                        mDeviceUpdateInfo.mDownloadPath = result.mDownloadPath;
                        mDeviceUpdateInfo.sdFlag = result.sdFlag;
                        handleNewVersion();
                    }
                }

                @Override
                public void onFailure(int resultCode, Bundle extraData) {
                    dismissLoading();
                    AntsLog.d(TAG, "getNewestVersion-onFailure:" + resultCode);
                }
            });
        }
    }

    /**
     * The version comes from one of three sources: the stored firmwareVersion for type 3, the
     * camera's cached info when it is non-empty, or a query to the camera. Each then renders the
     * version and starts the branch and update lookups unless they are already done. When the
     * query fails, neither lookup runs.
     */
    private void getVersion() {
        if (mDevice.type == 3) {
            currentVersion = mDevice.firmwareVersion;
            this.mDeviceUpdateInfo.nCurrentVersion = currentVersion;
            this.handleDeviceVersion();
            if (!getUpdateInfoSuccess) {
                this.getFirmwareBranch();
            }
        } else if (mAntsCamera != null) {
            if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
                currentVersion = mAntsCamera.getCameraInfo().firmwareVersion;
                this.mDeviceUpdateInfo.nCurrentVersion = currentVersion;
                this.handleDeviceVersion();
                if (!getUpdateInfoSuccess) {
                    this.getFirmwareBranch();
                }
            } else {
                showLoading(GET_VERSION_ID);
                mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                    @Override
                    public void onResult(String version) {
                        AntsLog.i(TAG, "doGetCameraVersion-onResult:" + version);
                        dismissLoading(GET_VERSION_ID);
                        currentVersion = version;
                        mDeviceUpdateInfo.nCurrentVersion = currentVersion;
                        handleDeviceVersion();
                        if (!getUpdateInfoSuccess) {
                            getFirmwareBranch();
                        }
                    }

                    @Override
                    public void onError(int id) {
                        AntsLog.i(TAG, "doGetCameraVersion-onError:" + id);
                        dismissLoading(GET_VERSION_ID);
                    }
                });
            }
        }
    }

    /**
     * Opens CameraYunTaiSettingActivity with the current light duration and position 1, under
     * request 9004. The reply goes to setWhiteLight. On the camera path the value is read from the
     * device first, and the screen does not open if that read fails.
     */
    private void getWhiteLight() {
        AntsLog.e("===", "getWhiteLight");
        if (mDevice.type == 3) {
            Intent intent = new Intent(this, CameraYunTaiSettingActivity.class);
            intent.putExtra("result", mDevice.getIntSetting(SettingInfo.light_time_duration));
            intent.putExtra("position", 1);
            startActivityForResult(intent, 9004);
        } else {
            showLoading();
            mAntsCamera.getCommandHelper().getLightTimeLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    AntsLog.e("===", "=setLightTimeLength=onResult=" + result);
                    whiteLightText.setText(result + getResources().getString(R.string.fD2));
                    Intent intent = new Intent(CameraSettingBaseActivity.this, CameraYunTaiSettingActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("position", 1);
                    startActivityForResult(intent, 9004);
                }

                @Override
                public void onError(int id) {
                    dismissLoading();
                    AntsLog.e("===", "=setLightTimeLength=onError=" + id);
                }
            });
        }
    }

    /**
     * Only refreshes the duration text. judgeIsVisible calls it whenever llwhitelite is shown, and
     * setWhiteLight calls it after the camera accepts a new value.
     */
    private void getWhiteLightNew() {
        AntsLog.e("===", "getWhiteLightNew");

        showLoading();
        mAntsCamera.getCommandHelper().getLightTimeLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.e("===", "=setLightTimeLength=onResultNew=" + result);
                whiteLightText.setText(result + getResources().getString(R.string.fD2));
            }

            @Override
            public void onError(int id) {
                dismissLoading();
                AntsLog.e("===", "=setLightTimeLengthNew=onError=" + id);
            }
        });


    }

    /**
     * The switch is on for any non-zero reset length. setYunTai writes 20 or 0, so the two agree.
     */
    private void getYunTai() {
        AntsLog.e("===", "getYunTai");
        if (mDevice.type == 3) {
            swYunTai.setChecked(mDevice.getIntSetting(SettingInfo.direction_reset) !=0);
        } else {
            mAntsCamera.getCommandHelper().getPtzResetLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    AntsLog.e("===", "getYunTai：" + result);
                    swYunTai.setChecked(result != 0);
                }

                @Override
                public void onError(int ret) {
                    AntsLog.e("===", "=getPtzResetLength=onError=" + ret);
                }
            });
        }

    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes the
     * activities above it. finish() also closes this screen.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * For type 3 the mode is read from the stored setting and the argument is not used, which is
     * why the server path can pass null. Other devices read result.day_night_mode, so they need a
     * non-null result. The infrared description is refreshed only when that row is visible and the
     * device cannot close night mode.
     */
    private void handleDayNight(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {
        if (mDevice.type == 3) {
            dayNight = mDevice.getIntSetting(SettingInfo.night_mode);
        } else {
            dayNight = result.day_night_mode;
        }

        setDayNightSwitchState(dayNight);
        AntsLog.d(TAG, "handleDayNight = " + dayNight);
        if (mDevice.isSupportCloseNightMode()) {
            llLightSwitch.setVisibility(View.GONE);
        } else {
            if (llNightVisionH21.getVisibility() == View.VISIBLE) {
                setInferadModeDes(dayNight);
            }
        }
    }

    /**
     * Server-settings version of the device-info fill. A ptz_motion_track value of 1 means motion
     * tracking and 2 means human tracking. Human tracking is applied second, and its call sets
     * llyuntai last. The light and reverse states are copied into mDevice fields for other
     * screens.
     */
    private void handleDeviceInfo() {
        changeTrackStatus(mDevice.getIntSetting(SettingInfo.ptz_motion_track) == 1);

        changeHumanTrackStatus(mDevice.getIntSetting(SettingInfo.ptz_motion_track) == 2);
        swLight.setChecked(mDevice.getIntSetting(SettingInfo.cam_led) == 1);

        mDevice.isLightOn = swLight.isChecked();
        swReverse.setChecked(mDevice.getIntSetting(SettingInfo.cam_mirrorflip) == 1);
        mDevice.isReverse = swReverse.isChecked();
        swMicVolume.setChecked(mDevice.getIntSetting(SettingInfo.cam_mic) == 1);

        llResolution.setVisibility(View.GONE);
        llVolumeSetting.setVisibility(View.GONE);
        lightSwitch = mDevice.getIntSetting(SettingInfo.white_light);
        setLightSwitch(lightSwitch);
    }

    /**
     * Nothing happens for an empty id, so the row keeps its earlier text. Java's
     * TimeZone.getTimeZone returns GMT for an ID it does not know, and that GMT ID then goes
     * through the same lookup. A found position indexes two more arrays, so all three must stay
     * aligned. A missing one falls back to a formatted UTC offset.
     */
    private void handleDeviceTimeZone(String timezone) {
        String showTimeZoneText;

        if (!TextUtils.isEmpty(timezone)) {
            TimeZone deviceTimeZone = TimeZone.getTimeZone(timezone);
            AntsLog.d(TAG, "handleDeviceTimeZone, mDevice.timeZone=" + timezone);

            int nTimeZonePos = getDefinedTimeZoneOffset(deviceTimeZone.getID());

            AntsLog.d(TAG, "handleDeviceTimeZone, deviceTimeZone.getID()=" + deviceTimeZone.getID() + ", nTimeZonePos=" + nTimeZonePos);

            if (nTimeZonePos < 0) {
                showTimeZoneText =AppDateUtil.formatUtcOffset(deviceTimeZone.getID());
                AntsLog.d(TAG, "nTimeZonePos < 0, showTimeZoneText=" + showTimeZoneText);
            } else {
                String[] arrTimeZoneName = this.getResources().getStringArray(R.array.S);
                String[] arrTimeZoneOffset = this.getResources().getStringArray(R.array.T);
                showTimeZoneText = arrTimeZoneOffset[nTimeZonePos] + "," + arrTimeZoneName[nTimeZonePos];
                AntsLog.d(TAG, "nTimeZonePos >= 0, showTimeZoneText=" + showTimeZoneText);
            }

            timeZoneText.setText(showTimeZoneText);
        }
    }

    /**
     * Fills the version row's subtitle with the current version and makes the row clickable;
     * onClick then opens the upgrade screen. The version can be empty on the first call from
     * initView.
     */
    private void handleDeviceVersion() {
        LabelLayout llVersion = (LabelLayout) findView(R.id.e00);
        TextView tvVersionDesc = llVersion.getSubtitleView();
        llVersion.setOnClickListener(this);
        final String deviceVersion = mDeviceUpdateInfo.nCurrentVersion;
        tvVersionDesc.setText(StringFormatUtils.format2(getString(R.string.sM2), deviceVersion));
        CountryManager.isChinaCountry();
    }

    /**
     * Draws the update badge when mNeedUpdate is set and the "no update" text otherwise. It then
     * clears the badge when the offered version is not newer. Tracking-recovery visibility and
     * light_onoff_timerange are set from the same version, and getYunTai runs. initView calls this
     * before getVersion, and getUpdateInfo calls it again once results arrive.
     */
    private void handleNewVersion() {
        AntsLog.d(TAG, "handleNewVersion " + mDeviceUpdateInfo);
        LabelLayout llVersion = (LabelLayout) findView(R.id.e00);
        TextView descriptionView = (TextView) llVersion.getDescriptionView();
        if (mDeviceUpdateInfo.mNeedUpdate) {
            descriptionView.setText("");
            descriptionView.setBackgroundResource(R.drawable.I10);
        } else {
            descriptionView.setText(R.string.jN2);
        }

        try {
            String deviceVersion = mDeviceUpdateInfo.nCurrentVersion;
            // The versions are compared part by part as numbers. When the current one is past the
            // newest offered, the badge is cleared.
            if (!CameraAppUtils.isCompareVersionNewer(mDeviceUpdateInfo.mNewVersion, deviceVersion)) {
                descriptionView.setText(R.string.jN2);
                descriptionView.setBackground(null);
            }
            AntsLog.e("===", "==curVersion=" + deviceVersion);
            AntsLog.e("===", "+==mDevice.getSupportLight_trancking_recovery()=" + mDevice.getSupportLight_trancking_recovery());
            AntsLog.e("===", "==mDevice.isSupporttrancking_recovery()=" + mDevice.isSupporttrancking_recovery());
            AntsLog.e("===", "===" + mDevice.abilityMap.containsKey("trancking_recovery"));
            judgeIsVisible(llyuntai, swTrack.isChecked() && isSupportVersion(deviceVersion, mDevice.getSupportLight_trancking_recovery()) && mDevice.isSupporttrancking_recovery());
            light_onoff_timerange = isSupportVersion(deviceVersion, mDevice.getLight_onoff_timerange()) && mDevice.isSupportonoff_timerange();
            getYunTai();
            AntsLog.e("===", "=mDevice.getLight_onoff_timerange()==" + mDevice.getLight_onoff_timerange());
            AntsLog.e("===", "+==" + mDevice.isSupportonoff_timerange());
        } catch (Exception e) {
            AntsLog.E("handle new version error " + e.toString());
        }

        // sd未找到，或者容量小于等于0，不建议升级
        if (mDeviceUpdateInfo.sdFlag == 1) {
            // When the cached device info is null the badge is left as set above. Example: sdFlag
            // 1 with total 32000 and free 0 clears the badge.
            AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfoResp = mAntsCamera.getCameraInfo().deviceInfo;
            if (deviceInfoResp != null && (deviceInfoResp.total <= 0 || deviceInfoResp.free <= 0)) {
                descriptionView.setText(R.string.jN2);
                descriptionView.setBackground(null);
            }
        }

    }

    /**
     * Values 1, 2 and 3 each pick a label. Any other value is stored but leaves the earlier text.
     */
    private void handleResolution(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {
        resolution = result.v2_hd_resolution;
        if (resolution == 1) {
            resolutionText.setText(R.string.va2);
        } else if (resolution == 2) {
            resolutionText.setText(R.string.Ba2);
        } else if (resolution == 3) {
            resolutionText.setText(R.string.za2);
        }
    }

    private boolean isShowTimeZone() {
        return mDevice != null && mDevice.isSupportTimezone();
    }

    /**
     * Compares only the part after the first underscore, as Java strings, character by character.
     * Example: "1.0_0200" against "1.0_0150" compares "0200" with "0150" and returns true.
     * Segments of unequal length compare by characters, so "9" is after "10". An empty version, or
     * one without an underscore, returns false.
     */
    private boolean isSupportVersion(String curVersion, String supportVersion) {
        boolean judge = false;

        if (!TextUtils.isEmpty(curVersion) && !TextUtils.isEmpty(supportVersion)) {
            String[] curStrArray = curVersion.split("_");
            String[] supportStrArray = supportVersion.split("_");

            if (curStrArray != null && curStrArray.length > 1 && supportStrArray != null && supportStrArray.length > 1) {
                judge = curStrArray[1].compareTo(supportStrArray[1]) >= 0 ? true : false;
            }
        }

        return judge;
    }

    /**
     * Only MODE_DAY turns the switch off. MODE_AUTO, MODE_NIGHT and any unknown value show it on.
     */
    private void setDayNightSwitchState(int nDayNight) {
        if (nDayNight == MODE_DAY)
            swNightVisionH18.setChecked(false);
        else
            swNightVisionH18.setChecked(true);

        AntsLog.d(TAG, "setDayNightSwitchState nDayNight=" + nDayNight);
    }

    /**
     * MODE_AUTO, MODE_DAY and MODE_NIGHT each set a text. Any other value, including -1 from a
     * result without "InfraredID", leaves the text as it was.
     */
    private void setInferadModeDes(int inferedID) {
        TextView descriptionView = (TextView) llNightVisionH21.getDescriptionView();
        switch (inferedID) {
            case MODE_AUTO:
                descriptionView.setText(getString(R.string.YN0));
                break;
            case MODE_DAY:
                descriptionView.setText(getString(R.string.ZN0));
                break;
            case MODE_NIGHT:
                descriptionView.setText(getString(R.string.aO0));
                break;
        }
    }

    /**
     * With night-vision light switching, only values 3, 4 and 5 have texts and the rest leave the
     * text unchanged. Otherwise the value indexes a string array, and out-of-range values such as
     * -1 are ignored.
     */
    private void setLightSwitch(int switch_light) {
        if (mDevice != null && mDevice.isSupportLightSwitchNightVision()) {
            switch (switch_light) {
                case 3:
                    tvLightSwitch.setText(getString(R.string.mp2));
                    break;
                case 4:
                    tvLightSwitch.setText(getString(R.string.np2));
                    break;
                case 5:
                    tvLightSwitch.setText(getString(R.string.jp2));
                    break;
            }
        } else {
            String[] arrLightSettings = this.getResources().getStringArray(R.array.i);
            if (switch_light >= 0 && switch_light < arrLightSettings.length) {
                tvLightSwitch.setText(arrLightSettings[switch_light]);
            }
        }
    }

    /**
     * The value comes from CameraYunTaiSettingActivity through request 9004. The server path
     * stores it as a string. The camera path reads it back with getWhiteLightNew after success, so
     * the text shows what the device reports.
     */
    private void setWhiteLight(final int result) {
        showLoading();
        AntsLog.e("===", "=setWhiteLight==" + result);
        if (mDevice.type == 3) {
            DevicesManager.getInstance().setStringSetting(uid, SettingInfo.light_time_duration, String.valueOf(result)).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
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

        } else {
            mAntsCamera.getCommandHelper().setLightTimeLength(result, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    AntsLog.e("===", "=setLightTimeLength==" + result);
                    getWhiteLightNew();
                }

                @Override
                public void onError(int id) {
                    dismissLoading();
                    AntsLog.e("===", "=setLightTimeLength=onError=" + id);
                }
            });
        }
    }

    /**
     * Writes 20 when the switch is on and 0 when it is off, as a string for the server and as an
     * int for the camera. getYunTai reads any non-zero value as on.
     */
    private void setYunTai() {
        showLoading();
        AntsLog.e("===", "=setYunTai==" + swYunTai.isChecked());
        if (mDevice.type == 3) {
            DevicesManager.getInstance().setStringSetting(uid, SettingInfo.direction_reset, swYunTai.isChecked() ? "20" : "0").observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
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
        } else {
            mAntsCamera.getCommandHelper().setPtzResetLength(swYunTai.isChecked() ? 20 : 0, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    AntsLog.e("===", "=setPtzResetLength==" + result);
                }

                @Override
                public void onError(int id) {
                    dismissLoading();
                    AntsLog.e("===", "=setPtzResetLength=onError=" + id);
                }
            });
        }

    }

    /**
     * If the light mode is not 1, mode 1 is set first with no callback, so the light is in that
     * mode while brightness is adjusted. On dismiss the saved lightSwitch is sent back. Brightness
     * changes here only update the field and text; the fragment gets the uid and current value.
     */
    private void showBrightnessDialog() {
        if (lightSwitch != 1) {
            mAntsCamera.getCommandHelper().setSwitchLight(1, null);
        }
        BrightnessFragment fragment = new BrightnessFragment();
        Bundle arg = new Bundle();
        arg.putString("uid", mDevice.UID);
        arg.putInt("extra", lightBrightness);
        fragment.setArguments(arg);
        fragment.setOnLightBrightnessListener(new BrightnessFragment.LightBrightnessListener() {
            @Override
            public void onBrightnessChanged(int progress) {
                lightBrightness = progress;
                tvLightBrightness.setText(String.valueOf(lightBrightness));
            }

            @Override
            public void onDismiss() {
                if (lightSwitch != 1) {
                    mAntsCamera.getCommandHelper().setSwitchLight(lightSwitch, null);
                }
            }
        });
        fragment.show(this);
    }

    /**
     * The chosen row maps to 50, 60 or 0 Hz. The text is updated before the command is sent, and
     * the command has no callback, so the text shows the choice even if the camera rejects it.
     * getIndex pre-selects the current value.
     */
    private void showLightTwinkleDialog() {
        try {
            final LightTwinkleDialog dialog = new LightTwinkleDialog();
            dialog.setData(getIndex());
            dialog.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        switch (position) {
                            case 0:
                                lightTwinkle = 50;
                                break;
                            case 1:
                                lightTwinkle = 60;
                                break;
                            case 2:
                                lightTwinkle = 0;
                                break;
                        }
                        updateLightTwinkle();
                        mAntsCamera.getCommandHelper().setLightTwinkle(lightTwinkle, null);
                        dialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The choice is written to the local device record before the device is told. Conversation
     * mode sends 2 and the other mode sends 1, through the server setting or the camera's audio
     * mode. The label and the statistic follow the choice, not the device's reply.
     */
    private void showTalkModeChangeDialog() {
        TalkModeDialogFragment.newInstance(mDevice.isTalkMode ? 1 : 0, new TalkModeDialogFragment.OnTalkModeSelectedListener() {
            @Override
            public void onModeSelected(boolean isConversation) {
                AntsLog.e("czc", "onDialogOkBtnClick---isConversation=" + isConversation);

                mDevice.isTalkMode = isConversation;
                DevicesDbManager.getInstance().insertDevice(mDevice);
                int volume;
                if (mDevice.isTalkMode) {
                    tvTalkMode.setText(R.string.Kx0);
                    volume = 2;
                } else {
                    tvTalkMode.setText(R.string.Nx0);
                    volume = 1;
                }

                if (mDevice.type == 3) {
                    DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_speak_mode, volume).subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {

                        }
                    });
                } else {
                    mAntsCamera.getCommandHelper().setAudioMode(volume);
                }
                StatisticHelper.reportCallMode(CameraSettingBaseActivity.this, mDevice.isTalkMode);

            }
        }, true).show(getSupportFragmentManager());
    }

    /**
     * The server path labels the value that was chosen, while the camera path labels
     * v1_encode_type from the reply. decodeType ends up matching the confirmed value in both.
     */
    private void showVideoDecodeTypeChangeDialog() {
        DecodeTypeDialogFragment.newInstance(decodeType, new DecodeTypeDialogFragment.OnDecodeTypeSelectedListener() {
            @Override
            public void onDecodeTypeSelected(byte encodeType) {
                showLoading();
                if (mDevice.type == 3) {
                    DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_encode, encodeType).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            dismissLoading();
                            if (encodeType == 1) {
                                tvDecodeType.setText(R.string.OP0);
                            } else if (encodeType == 2) {
                                tvDecodeType.setText(R.string.QP0);
                            }
                            decodeType = encodeType;
                        }
                    });
                } else {
                    mAntsCamera.getCommandHelper().setEncodeType(encodeType, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                            dismissLoading();
                            if (sMsgAVIoctrlDeviceInfoResp.v1_encode_type == 1) {
                                tvDecodeType.setText(R.string.OP0);
                            } else if (sMsgAVIoctrlDeviceInfoResp.v1_encode_type == 2) {
                                tvDecodeType.setText(R.string.QP0);
                            }
                            decodeType = sMsgAVIoctrlDeviceInfoResp.v1_encode_type;
                        }

                        @Override
                        public void onError(int id) {
                            dismissLoading();
                        }
                    });
                }

            }
        }, true).show(getSupportFragmentManager());
    }

    /**
     * Sends 2 to turn human tracking on and 0 to turn it off. On success the cached pizInfo is
     * updated, so a later handleDeviceInfo from the cache agrees. On error a message is shown and
     * the switch is left alone, because onClick does not flip the tracking switches itself.
     */
    private void switchHumanTrack(final boolean checked) {
        mAntsCamera.getCommandHelper().changeTrackState(checked ? 2 : 0, new CameraCommandHelper.OnCommandResponse<byte[]>() {
            @Override
            public void onResult(byte[] result) {

                if (mAntsCamera != null && mAntsCamera.getCameraInfo() != null
                        && mAntsCamera.getCameraInfo().deviceInfo != null
                        && mAntsCamera.getCameraInfo().deviceInfo.pizInfo != null) {
                    mAntsCamera.getCameraInfo().deviceInfo.pizInfo.motionTrackState = (byte) (checked ? 2 : 0);
                }
                dismissLoading();
                changeHumanTrackStatus(checked);
            }

            @Override
            public void onError(int id) {
                getHelper().showMessage(R.string.Xo2);
                dismissLoading();
            }
        });
    }

    /**
     * Motion tracking writes 1 or 0 to ptz_motion_track for the server path, or sends
     * setMotionTrackState to the camera. Only success calls changeTrackStatus, so the switch moves
     * once the value is confirmed.
     */
    private void switchTrack(final boolean checked) {
        if (mDevice.type == 3) {
            DevicesManager.getInstance().setIntSetting(uid, SettingInfo.ptz_motion_track, checked ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    changeTrackStatus(checked);
                    dismissLoading();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            });
        } else {
            mAntsCamera.getCommandHelper().setMotionTrackState(checked, new CameraCommandHelper.OnCommandResponse<byte[]>() {
                @Override
                public void onResult(byte[] result) {
                    if (mAntsCamera != null && mAntsCamera.getCameraInfo() != null
                            && mAntsCamera.getCameraInfo().deviceInfo != null
                            && mAntsCamera.getCameraInfo().deviceInfo.pizInfo != null) {
                        mAntsCamera.getCameraInfo().deviceInfo.pizInfo.motionTrackState = (byte) (checked ? 1 : 0);
                    }
                    changeTrackStatus(checked);
                    dismissLoading();
                }

                @Override
                public void onError(int ret) {
                    getHelper().showMessage(R.string.Xo2);
                    dismissLoading();
                }
            });
        }


    }

    /**
     * Values other than 0, 50 and 60 leave the text unchanged.
     */
    private void updateLightTwinkle() {
        switch (lightTwinkle) {
            case 0:
                tvLightTwinkle.setText(R.string.UA2);
                break;
            case 50:
                tvLightTwinkle.setText("50Hz");
                break;
            case 60:
                tvLightTwinkle.setText("60Hz");
                break;
        }
    }

    /**
     * The two extra reverse switches are queried separately. A failure on one does not affect the
     * other, and errors leave the switch as it was.
     */
    private void updateReverse() {
        mAntsCamera.getCommandHelper().getReverse2(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                swReverse2.setChecked(result == 1);
            }

            @Override
            public void onError(int id) {

            }
        });
        mAntsCamera.getCommandHelper().getReverse3(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                swReverse3.setChecked(result == 1);
            }

            @Override
            public void onError(int id) {
            }
        });
    }

    /**
     * For restart types 1, 2 and 3: when immediate reboot is supported, the row shows no text or
     * arrow, because onClick reboots directly. When only scheduled restart is supported, it shows
     * the label for the type and the arrow. Otherwise it is blank. Other type values leave the row
     * as it was.
     */
    private void updateScheduleTime() {
        switch (restartInfo.type) {
            case 3:
                if (mDevice != null && mDevice.isSupportDeviceRestartNow(mDevice.firmwareVersion)) {
                    ((TextView) llRestart2.getDescriptionView()).setText("");
                    ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                } else {
                    if (mDevice != null && mDevice.isSupportDeviceRestart(mDevice.firmwareVersion)) {
                        ((TextView) llRestart2.getDescriptionView()).setText(R.string.UA2);
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) llRestart2.getDescriptionView()).setText("");
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if (mDevice != null && mDevice.isSupportDeviceRestartNow(mDevice.firmwareVersion)) {
                    ((TextView) llRestart2.getDescriptionView()).setText("");
                    ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                } else {
                    if (mDevice != null && mDevice.isSupportDeviceRestart(mDevice.firmwareVersion)) {
                        ((TextView) llRestart2.getDescriptionView()).setText(R.string.yz0);
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) llRestart2.getDescriptionView()).setText("");
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                if (mDevice != null && mDevice.isSupportDeviceRestartNow(mDevice.firmwareVersion)) {
                    ((TextView) llRestart2.getDescriptionView()).setText("");
                    ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                } else {
                    if (mDevice != null && mDevice.isSupportDeviceRestart(mDevice.firmwareVersion)) {
                        ((TextView) llRestart2.getDescriptionView()).setText(R.string.Az0);
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) llRestart2.getDescriptionView()).setText("");
                        ((ImageView) llRestart2.getIndicatorView()).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * The stored unit defaults to 1. Values 0 and 1 get labels; any other value shows empty text.
     */
    private void updateTemperatureUnit() {
        int type = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + "_TEMP_UNIT", 1);
        AntsLog.d(TAG, "updateTemperatureUnit : type = " + type);
        String temp = "";
        if (type == 0) {
            temp = getResources().getString(R.string.Wi0);
        } else if (type == 1) {
            temp = getResources().getString(R.string.Xi0);
        }
        TextView tvTempUnit = (TextView) llTemperatureUnit.getDescriptionView();
        tvTempUnit.setText(temp);
    }

    /**
     * Order matters: visibility first, then switch states from server settings (type 3) or from
     * the camera's cached device info, then the version row and badge from whatever
     * mDeviceUpdateInfo holds now, and last the version fetch that starts the update check. The
     * views bound in onCreate must exist before this runs.
     */
    public void initView() {
        if (mDevice != null) {
            setViewVisible(mDevice);
        }

        if (mDevice.type == 3) {
            handleDeviceInfo();
        } else {
            if (mAntsCamera != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
                handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
            }
        }

        handleDeviceVersion();
        handleNewVersion();
        getVersion();
    }

    /**
     * Showing llwhitelite also fetches the light duration, so its text is current whenever the row
     * appears.
     */
    public void judgeIsVisible(View view, boolean condition) {
        if (view == llwhitelite && condition) {
            getWhiteLightNew();
        }
        if (condition) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AntsLog.e("===", "==onActivityResult=requestCode=" + requestCode + "==resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9004 && resultCode == RESULT_OK) {
            int result = data.getIntExtra("result", 0);
            AntsLog.e("===", "= setWhiteLight(result) =" + result);
            setWhiteLight(result);
        } else if (requestCode == 9003 && resultCode == RESULT_OK) {
            int result = data.getIntExtra("result", 0);
            AntsLog.e("===", "= setYunTai(result) =" + result);
        } else if (requestCode == 2006 && resultCode == RESULT_OK) {
            // The time zone is saved with the device's language to the server. Only on success are
            // the row text, the local record and the sync updated. On failure a message is shown
            // and the local state is kept.
            if (mServerDeviceInfo == null) {
                // 空的话不保存
                return;
            }
            showLoading();
            final String timeZoneId = data.getStringExtra("TimeZoneID");
            final String timeZoneOffset = data.getStringExtra("TimeZoneOffset");
            final String timeZoneName = data.getStringExtra("TimeZoneName");

            mServerDeviceInfo.timezone = timeZoneId;
            mServerDeviceInfo.language = mDevice.language;
            DevicesManager.getInstance().saveServerDeviceInfo(mServerDeviceInfo, new ApiCallback() {
                @Override
                public void onSuccess(int code, Object result) {
                    dismissLoading();
                    timeZoneText.setText(timeZoneOffset + "," + timeZoneName);
                    mDevice.timeZone = timeZoneId;
                    DevicesDbManager.getInstance().insertDevice(mDevice);
                    getHelper().showMessage(R.string.nH2);
                    DevicesManager.getInstance().triggerSyncForUid(uid);
                }

                @Override
                public void onFailure(int code, Bundle errorBundle) {
                    dismissLoading();
                    getHelper().showMessage(R.string.mH2);
                }
            });

        } else if (requestCode == 2008 && resultCode == RESULT_OK) {
            // -1 means no choice was returned. The row text changes only after the camera replies,
            // through handleResolution.
            int resolution = data.getIntExtra("ResolutionID", -1);
            if (resolution != -1) {
                StatisticHelper.reportHdSettingResult(this, resolution);
                showLoading();
                mAntsCamera.getCommandHelper().setResolutionHigh(resolution, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                        dismissLoading();
                        handleResolution(sMsgAVIoctrlDeviceInfoResp);
                    }

                    @Override
                    public void onError(int i) {
                        dismissLoading();
                    }
                });
            }
        } else if (requestCode == 2009 && resultCode == RESULT_OK) {
            int inferedID = data.getIntExtra("InfraredID", -1);
            setInferadModeDes(inferedID);
            if (inferedID > 0) {
                // The statistic is reported only for positive modes, so a missing "InfraredID"
                // (-1) is not counted.
                StatisticHelper.reportResult(this, "IRLightSettingResult", inferedID);
            }
        } else if (requestCode == 9001 && resultCode == RESULT_OK) {
            // The picked mode is shown right away. After confirmation, lightSwitch takes the
            // confirmed value: the requested one on the server path, switch_light from the reply
            // on the camera path. Modes 2 and 5 then turn on motion alerts through
            // enableMotionDetect.
            final int lightSwitch = data.getIntExtra("LightSwitch", -1);
            if (lightSwitch != -1) {
                setLightSwitch(lightSwitch);
                showLoading();
                if (mDevice.type == 3) {
                    DevicesManager.getInstance().setIntSetting(uid, SettingInfo.white_light, lightSwitch).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            dismissLoading();
                            CameraSettingBaseActivity.this.lightSwitch = lightSwitch;
                            setLightSwitch(CameraSettingBaseActivity.this.lightSwitch);
                            if (CameraSettingBaseActivity.this.lightSwitch == 2 || CameraSettingBaseActivity.this.lightSwitch == 5) {
                                enableMotionDetect();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }
                    });
                } else {
                    mAntsCamera.getCommandHelper().setSwitchLight(lightSwitch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                            dismissLoading();
                            CameraSettingBaseActivity.this.lightSwitch = sMsgAVIoctrlDeviceInfoResp.switch_light;
                            setLightSwitch(CameraSettingBaseActivity.this.lightSwitch);
                            if (CameraSettingBaseActivity.this.lightSwitch == 2 || CameraSettingBaseActivity.this.lightSwitch == 5) {
                                enableMotionDetect();
                            }
                        }

                        @Override
                        public void onError(int i) {
                            dismissLoading();
                        }
                    });
                }
            }
        } else if (requestCode == 9005 && resultCode == RESULT_OK && data != null) {
            // The returned RestartInfo replaces the field, so a later click passes the edited
            // schedule back to the restart screen.
            if (data.hasExtra("RESTART_INFO")) {
                restartInfo = (RestartInfo) data.getSerializableExtra("RESTART_INFO");
                updateScheduleTime();
            }
        } else if (requestCode == 10003 && resultCode == RESULT_OK) {
            try {
                // voice_package is one-based. A value of 0 gives index -1, which throws and is
                // caught here, so the text stays.
                LabelLayout llVoicePackage = (LabelLayout) findView(R.id.r00);
                String[] arrVoicePackage = getResources().getStringArray(R.array.W);
                ((TextView) llVoicePackage.getDescriptionView()).setText(arrVoicePackage[mDevice.voice_package - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The activity's own Intent is reused for most sub-screens, so they receive this screen's
     * extras. setClass and putExtra change that same object, so extras added on one click, such as
     * "uid" or "RESTART_INFO", remain for later clicks.
     */
    @Override
    public void onClick(View v) {
        Intent intent = getIntent();
        int id = v.getId();
        if (id == R.id.SX) {
            // With immediate reboot support, the camera is rebooted directly, and on success a
            // device-list refresh event is posted and the screen closes. Otherwise the
            // restart-schedule screen opens and returns its choice under 9005.
            if (mDevice != null && mDevice.isSupportDeviceRestartNow(mDevice.firmwareVersion)) {
                int tips = R.string.Dz0;
                showLoading(tips, getString(tips));
                mAntsCamera.getCommandHelper().rebootDevice(new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        dismissLoading(R.string.Dz0);
                        RxBus.getInstance().post(new DeviceListEvent());
                        CameraSettingBaseActivity.this.finish();
                    }

                    @Override
                    public void onError(int ret) {
                        dismissLoading(R.string.Dz0);
                        getHelper().showMessage(R.string.oa2);
                    }
                });
            } else {
                intent.setClass(this, CameraRestartActivity.class);
                intent.putExtra("RESTART_INFO", restartInfo);
                startActivityForResult(intent, 9005);

            }
        } else if (id == R.id.UU) {
            // For rows that wrap a switch, the new value goes to onSwitchChanged first, and then
            // the switch is flipped to match. The track rows below skip the flip: their result
            // callbacks set the switch once the device confirms. The night-vision row flips
            // first, so onSwitchChanged puts it back to the confirmed state.
            onSwitchChanged(swLight, !swLight.isChecked());
            swLight.setChecked(!swLight.isChecked());
        } else if (id == R.id.PZ) {
            onSwitchChanged(swTrack, !swTrack.isChecked());
        } else if (id == R.id.vU) {
            onSwitchChanged(swHumanTrack, !swHumanTrack.isChecked());
        } else if (id == R.id.UX) {
            onSwitchChanged(swReverse, !swReverse.isChecked());
            swReverse.setChecked(!swReverse.isChecked());
        } else if (id == R.id.VX) {
            onSwitchChanged(swReverse2, !swReverse2.isChecked());
            swReverse2.setChecked(!swReverse2.isChecked());
        } else if (id == R.id.WX) {
            onSwitchChanged(swReverse3, !swReverse3.isChecked());
            swReverse3.setChecked(!swReverse3.isChecked());
        } else if (id == R.id.QU) {
            onSwitchChanged(swLdcMode, !swLdcMode.isChecked());
            swLdcMode.setChecked(!swLdcMode.isChecked());
        } else if (id == R.id.RU) {
            intent.setClass(this, CameraLdcPercentActivity.class);
            startActivity(intent);
        } else if (id == R.id.YV) {
            intent.setClass(this, CameraInfraredSettingActivity.class);
            startActivityForResult(intent, 2009);
        } else if (id == R.id.XV) {
            swNightVisionH18.setChecked(!swNightVisionH18.isChecked());
            onSwitchChanged(swNightVisionH18, swNightVisionH18.isChecked());
        } else if (id == R.id.IX) {
            intent.setClass(this, CameraResolutionActivity.class);
            intent.putExtra("ResolutionID", resolution);
            startActivityForResult(intent, 2008);
        } else if (id == R.id.wV) {
            onSwitchChanged(swMicVolume, !swMicVolume.isChecked());
            swMicVolume.setChecked(!swMicVolume.isChecked());
            // Reported after the flip, so the statistic carries the new state.
            StatisticHelper.reportMicrophoneSetting(this, mDevice.model, swMicVolume.isChecked());
        } else if (id == R.id.q00) {
            intent.setClass(this, VoiceNoteActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else if (id == R.id.WU) {
            intent.setClass(this, LightSettingActivity.class);
            startActivityForResult(intent, 2033);
        } else if (id == R.id.t00) {
            intent.setClass(this, CameraVolumeSettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.FZ) {
            intent.setClass(this, CameraTimeZoneActivity.class);
            startActivityForResult(intent, 2006);
        } else if (id == R.id.e00) {
            // For devices where isDeviceCM() is true and OTA update is unsupported, a message is
            // shown and the upgrade screen does not open.
            if (mDevice.isDeviceCM()) {
                if (!mDevice.isSupportOTA_update()) {
                    getHelper().showMessage(R.string.b01);
                    return;
                }
            }
            if (mAntsCamera != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
                // The silent-upgrade flag is copied from the cached device info right before the
                // parcel is built, so the upgrade screen gets the latest value.
                mDeviceUpdateInfo.nSilentUpgrade = mAntsCamera.getCameraInfo().deviceInfo.v2_silent_upgrade;
            }
            intent.setClass(this, CameraUpgradeActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", mDeviceUpdateInfo);
            intent.putExtra("bundle", b);
            startActivity(intent);
        } else if (id == R.id.vZ) {
            showTalkModeChangeDialog();
        } else if (id == R.id.GS) {
            showVideoDecodeTypeChangeDialog();
        } else if (id == R.id.XU) {
            // A fresh Intent is used here, so the light screen receives only these two extras, not
            // this screen's own. The screen class depends on night-vision light support.
            Intent lightIntent = new Intent();
            if (mDevice != null && mDevice.isSupportLightSwitchNightVision()) {
                lightIntent.setClass(this, CameraLightSwitchActivity2.class);
            } else {
                lightIntent.setClass(this, CameraLightSwitchActivity.class);
            }
            lightIntent.putExtra("LightSwitch", lightSwitch);
            lightIntent.putExtra("light_onoff_timerange", light_onoff_timerange && mDevice != null && !mDevice.controlPanelSupport());
            startActivityForResult(lightIntent, 9001);
        } else if (id == R.id.P10) {

        } else if (id == R.id.N10) {
            getWhiteLight();
        } else if (id == R.id.ZQ) {
            intent.putExtra("uid", uid);
            intent.setClass(this, CameraRecordQualitySettingActivity.class);
            startActivityForResult(intent, 2031);
        } else if (id == R.id.tT) {
            intent.setClass(this, CameraDormancyActivity.class);
            startActivity(intent);
        } else if (id == R.id.r00) {
            intent.setClass(this, CameraVoicePackageActivity.class);
            startActivityForResult(intent, 10003);
        } else if (id == R.id.L00) {
            onSwitchChanged(swYunTaiLeftAndRight, !swYunTaiLeftAndRight.isChecked());
            swYunTaiLeftAndRight.setChecked(!swYunTaiLeftAndRight.isChecked());
        } else if (id == R.id.M00) {
            onSwitchChanged(swYunTaiTopAndBottom, !swYunTaiTopAndBottom.isChecked());
            swYunTaiTopAndBottom.setChecked(!swYunTaiTopAndBottom.isChecked());
        } else if (id == R.id.VU) {
            showBrightnessDialog();
        } else if (id == R.id.YU) {
            showLightTwinkleDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        setTitle(R.string.IC0);
        uid = getIntent().getStringExtra("uid");
        isSupportPtz = getIntent().getBooleanExtra("SUPPORT_PTZ", true);
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        if (!mAntsCamera.isConnected()) {
            mAntsCamera.connect();
        }
        Bundle b = getIntent().getBundleExtra("bundle");

        if (b != null) {
            AntsLog.E("bundle not null");
            // A parcel from the caller replaces the whole object and marks the lookup done, so
            // getVersion will not repeat the branch and update checks. Without it, only the branch
            // name is taken from the "sname" extra.
            mDeviceUpdateInfo = b.getParcelable("CAMERA_UPDATE_INFO_PARCELABLE");

            getUpdateInfoSuccess = true;
        } else {
            mDeviceUpdateInfo.nSname = getIntent().getStringExtra("sname");
            AntsLog.E("set sname = " + mDeviceUpdateInfo.nSname);
        }

        llLiveScreen = findView(R.id.hV);
        tvLiveScreen = findView(R.id.rT0);
        tvOtherSetting = findView(R.id.vV0);
        llYunTaiLeftAndRight = (LabelLayout) findView(R.id.L00);
        swYunTaiLeftAndRight = (zjSwitch) llYunTaiLeftAndRight.getIndicatorView();
        swYunTaiLeftAndRight.setChecked(SecurePreferences.getDefault().getBoolean(PTZControlFragment.Companion.getYunTaiLeftAndRightKey() + uid));
        swYunTaiLeftAndRight.setOnSwitchChangedListener(this);
        llYunTaiLeftAndRight.setOnClickListener(this);

        llYunTaiTopAndBottom = (LabelLayout) findView(R.id.M00);
        swYunTaiTopAndBottom = (zjSwitch) llYunTaiTopAndBottom.getIndicatorView();
        swYunTaiTopAndBottom.setChecked(SecurePreferences.getDefault().getBoolean(PTZControlFragment.Companion.getYunTaiTopAndBottomKey() + uid));
        swYunTaiTopAndBottom.setOnSwitchChangedListener(this);
        llYunTaiTopAndBottom.setOnClickListener(this);

        llLight = (LabelLayout) findView(R.id.UU);
        swLight = (zjSwitch) llLight.getIndicatorView();
        swLight.setOnSwitchChangedListener(this);
        llLight.setOnClickListener(this);

        llyuntai = (LabelLayout) findView(R.id.P10);
        llyuntai.setOnClickListener(this);
        swYunTai = (zjSwitch) llyuntai.getIndicatorView();
        swYunTai.setOnSwitchChangedListener(this);

        llwhitelite = (LabelLayout) findView(R.id.N10);
        whiteLightText = (TextView) llwhitelite.getDescriptionView();
        llwhitelite.setOnClickListener(this);

        llTrack = (LabelLayout) findView(R.id.PZ);
        swTrack = (zjSwitch) llTrack.getIndicatorView();
        swTrack.setOnSwitchChangedListener(this);
        llTrack.setOnClickListener(this);

        llHumanTrack = (LabelLayout) findView(R.id.vU);
        swHumanTrack = (zjSwitch) llHumanTrack.getIndicatorView();
        swHumanTrack.setOnSwitchChangedListener(this);
        llHumanTrack.setOnClickListener(this);

        llReverse = (LabelLayout) findView(R.id.UX);
        swReverse = (zjSwitch) llReverse.getIndicatorView();
        swReverse.setOnSwitchChangedListener(this);
        llReverse.setOnClickListener(this);

        llReverse2 = (LabelLayout) findView(R.id.VX);
        swReverse2 = (zjSwitch) llReverse2.getIndicatorView();
        swReverse2.setOnSwitchChangedListener(this);
        llReverse2.setOnClickListener(this);

        llReverse3 = (LabelLayout) findView(R.id.WX);
        swReverse3 = (zjSwitch) llReverse3.getIndicatorView();
        swReverse3.setOnSwitchChangedListener(this);
        llReverse3.setOnClickListener(this);

        /***  重启 */
        llRestart2 = (LabelLayout) findView(R.id.SX);
        llRestart2.setOnClickListener(this);

        llLdcMode = (LabelLayout) findView(R.id.QU);
        swLdcMode = (zjSwitch) llLdcMode.getIndicatorView();
        swLdcMode.setOnSwitchChangedListener(this);
        llLdcMode.setOnClickListener(this);

        llLdcModeH20 = (LabelLayout) findView(R.id.RU);
        llLdcModeH20.setOnClickListener(this);

        llNightVisionH21 = (LabelLayout) findView(R.id.YV);
        llNightVisionH21.setOnClickListener(this);

        llNightVisionH18 = (LabelLayout) findView(R.id.XV);
        swNightVisionH18 = (zjSwitch) llNightVisionH18.getIndicatorView();
        swNightVisionH18.setOnSwitchChangedListener(this);
        llNightVisionH18.setOnClickListener(this);

        llResolution = (LabelLayout) findView(R.id.IX);
        resolutionText = (TextView) llResolution.getDescriptionView();
        llResolution.setOnClickListener(this);

        llDormancy = (LabelLayout) findView(R.id.tT);
        llDormancy.setOnClickListener(this);

        llCameraRecordQuality = (LabelLayout) findView(R.id.ZQ);
        llCameraRecordQuality.setOnClickListener(this);

        llTimeZone = (LabelLayout) findView(R.id.FZ);
        timeZoneText = llTimeZone.getSubtitleView();
        llTimeZone.setOnClickListener(this);

        llMicVolume = (LabelLayout) findView(R.id.wV);
        swMicVolume = (zjSwitch) llMicVolume.getIndicatorView();
        llMicVolume.setOnClickListener(this);
        swMicVolume.setOnSwitchChangedListener(this);

        llVoiceMemo = (LabelLayout) findView(R.id.q00);
        llVoiceMemo.setOnClickListener(this);

        llLightSetting = (LabelLayout) findView(R.id.WU);
        llLightSetting.setOnClickListener(this);

        llVolumeSetting = (LabelLayout) findView(R.id.t00);
        llVolumeSetting.setOnClickListener(this);

        llTemperatureUnit = (LabelLayout) findView(R.id.zZ);
        llTemperatureUnit.setOnClickListener(this);
        swTemperatureUnit = (zjSwitch) llTemperatureUnit.getIndicatorView();
        // Checked means unit 1, which is also the default when nothing is stored.
        swTemperatureUnit.setChecked(SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + "_TEMP_UNIT", 1) == 1);
        swTemperatureUnit.setOnSwitchChangedListener(this);
        if (mDevice.obteVelSupport())
        {
            llTemperatureUnit.setVisibility(View.VISIBLE);
            updateTemperatureUnit();
        } else {
            llTemperatureUnit.setVisibility(View.GONE);
        }

        llTalkMode = (LabelLayout) findView(R.id.vZ);
        llTalkMode.setOnClickListener(this);
        tvTalkMode = (TextView) llTalkMode.getDescriptionView();

        llDecodeType = (LabelLayout) findView(R.id.GS);
        llDecodeType.setOnClickListener(this);
        tvDecodeType = (TextView) llDecodeType.getDescriptionView();

        llLightSwitch = (LabelLayout) findView(R.id.XU);
        llLightSwitch.setOnClickListener(this);
        tvLightSwitch = (TextView) llLightSwitch.getDescriptionView();

        llLightBrightness = (LabelLayout) findView(R.id.VU);
        llLightBrightness.setOnClickListener(this);
        tvLightBrightness = (TextView) llLightBrightness.getDescriptionView();

        llLightTwinkle = (LabelLayout) findView(R.id.YU);
        llLightTwinkle.setOnClickListener(this);
        tvLightTwinkle = (TextView) llLightTwinkle.getDescriptionView();

        if (mDevice.isSupportVoicePackage() || mDevice.isSupportVoicePackageV2()) {
            LabelLayout llVoicePackage = (LabelLayout) findView(R.id.r00);
            llVoicePackage.setVisibility(View.VISIBLE);
            llVoicePackage.setOnClickListener(this);
            String[] arrVoicePackage = getResources().getStringArray(R.array.W);
            try {
                ((TextView) llVoicePackage.getDescriptionView()).setText(arrVoicePackage[mDevice.voice_package - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mDevice != null && mDevice.isTalkMode) {
            tvTalkMode.setText(R.string.Kx0);
        } else {
            tvTalkMode.setText(R.string.Nx0);
        }

        initView();
        // The time-zone row is hidden for China. Elsewhere it is shown and loaded only in debug
        // mode for devices that support time zones; otherwise its visibility stays as the layout
        // set it.
        if (CountryManager.isChinaCountry()) {
            llTimeZone.setVisibility(View.GONE);
        } else {
            if (GlobalFlags.debugMode && isShowTimeZone()) {
                llTimeZone.setVisibility(View.VISIBLE);
                showLoading(GET_TIMEZONE_ID);
                DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
                    @Override
                    public void onSuccess(int resultCode, DeviceSettings result) {
                        dismissLoading(GET_TIMEZONE_ID);
                        mServerDeviceInfo = result;
                        handleDeviceTimeZone(mServerDeviceInfo.timezone);
                    }

                    @Override
                    public void onFailure(int resultCode, Bundle extraData) {
                        dismissLoading(GET_TIMEZONE_ID);
                    }
                });
            }
        }
        // Restart info is fetched when either scheduled or immediate restart is supported, since
        // updateScheduleTime handles both.
        if (mDevice != null && mDevice.isSupportDeviceRestart(mDevice.firmwareVersion)) {
            getRestartInfo();
        } else {
            if (mDevice != null && mDevice.isSupportDeviceRestartNow(mDevice.firmwareVersion)) {
                getRestartInfo();
            }
        }

        if (mDevice.obteVelSupport())
        {
            getBabyInfo();
        }
        if (mDevice != null && mDevice.isSupportLightTwinkle()) {
            getLightTwinkle();
        }

        // The second and third reverse switches exist only for multi-camera devices with image
        // rotation, the same condition setViewVisible uses for their rows.
        if (mDevice != null && mDevice.isMultiCamera() && mDevice.isSupportImage_rotation()) {
            updateReverse();
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean checked) {
        if (switchView == swYunTai) {
            setYunTai();
        }
        if (switchView == swLight) {
            if (mDevice.type == 3) {
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_led, checked ? 1 : 0).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {

                    }
                });
            } else {
                mAntsCamera.getCommandHelper().doOpenOrCloseLight(checked, null);
            }
            StatisticHelper.reportLightOnOff(this, checked);
        } else if (switchView == swReverse) {
            if (mDevice.isDeviceH21()) {
                doShowReverseDialog();
            } else {
                if (mDevice.type == 3) {
                    DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_mirrorflip, checked ? 1 : 0).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {

                        }
                    });
                } else {
                    mAntsCamera.getCommandHelper().setReverse(checked, null);
                }
            }
            StatisticHelper.reportCameraReverse(this, checked);
        } else if (switchView == swReverse2) {
            mAntsCamera.getCommandHelper().setReverse2(checked ? 1 : 0, null);
        } else if (switchView == swReverse3) {
            mAntsCamera.getCommandHelper().setReverse3(checked ? 1 : 0, null);
        } else if (switchView == swLdcMode) {
            // Off sends 0 and on sends 100.
            mAntsCamera.getCommandHelper().setLdcMode(!checked ? 0 : 100, null);
            StatisticHelper.reportOnOff(this, "DistortionSettingResult", checked);
        } else if (switchView == swMicVolume) {
            if (mDevice.type == 3) {
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_mic, checked ? 1 : 0).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {

                    }
                });
            } else {
                // Off sends 101 and on sends 100. handleDeviceInfo reads any mic_mode other than
                // 101 as on.
                mAntsCamera.getCommandHelper().setMicVolume(!checked ? 101 : 100, null);
            }
        } else if (switchView == swNightVisionH18) {
            // The switch is put back to the last confirmed mode first. It moves only when
            // handleDayNight runs after success, so a failure leaves the confirmed state showing.
            setDayNightSwitchState(dayNight);
            showLoading();
            if (mDevice.type == 3) {
                // Unchecked sends MODE_DAY and checked sends MODE_AUTO. MODE_NIGHT is
                // never written from this switch.
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.night_mode, !checked ? MODE_DAY : MODE_AUTO).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        dismissLoading();
                        handleDayNight(null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
            } else {
                // These are the same values as the server path.
                // The response is passed to handleDayNight, so it needs a non-null result.
                mAntsCamera.getCommandHelper().setDayNight(!checked ? MODE_DAY : MODE_AUTO, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                        dismissLoading();
                        handleDayNight(sMsgAVIoctrlDeviceInfoResp);
                    }

                    @Override
                    public void onError(int ret) {
                        dismissLoading();
                    }
                });
            }
            StatisticHelper.reportCameraNightVersion(this, checked);
        } else if (switchView == swTrack) {
            showLoading();
            switchTrack(checked);
        } else if (switchView == swHumanTrack) {
            showLoading();
            switchHumanTrack(checked);
        } else if (switchView == swTemperatureUnit) {
            // Checked stores 1 and unchecked stores 0 under the device key, and under the baby key
            // when one is known, so both stay equal.
            if (checked) {
                SecurePreferences.getDefault().putInt(mDevice.UID + "_TEMP_UNIT", 1);
                if (babyId != BabyInfo.getBABYID_NOTSET()) {
                    SecurePreferences.getDefault().putInt(babyId + "_TEMP_UNIT", 1);
                }
            } else {
                SecurePreferences.getDefault().putInt(mDevice.UID + "_TEMP_UNIT", 0);
                if (babyId != BabyInfo.getBABYID_NOTSET()) {
                    SecurePreferences.getDefault().putInt(babyId + "_TEMP_UNIT", 0);
                }
            }
            updateTemperatureUnit();
        } else if (switchView == swYunTaiLeftAndRight) {
            // The key is the PTZ fragment's key plus the uid, the same key onCreate reads to set
            // this switch, so the setting is kept per device.
            SecurePreferences.getDefault().putBoolean(PTZControlFragment.Companion.getYunTaiLeftAndRightKey() + uid, checked);
        } else if (switchView == swYunTaiTopAndBottom) {
            SecurePreferences.getDefault().putBoolean(PTZControlFragment.Companion.getYunTaiTopAndBottomKey() + uid, checked);
        }
    }

    /**
     * Each row is shown or hidden from device capability flags. llRestart2 is set twice, and the
     * restart-capability call further down is the one that stands.
     */
    public void setViewVisible(DeviceInfo device) {
        judgeIsVisible(llRestart2, !device.isYihomeDevice());

        judgeIsVisible(llTalkMode, device.isSupportTalk_single() && device.isSupportTalk_two());

        judgeIsVisible(llLight, device.isSupportStatus_led());

        judgeIsVisible(llLdcMode, device.isSupportLDC());

        judgeIsVisible(llMicVolume, device.isSupportMic());

        judgeIsVisible(llVoiceMemo, device.isSupportVoiceMemo() && device.isMyDevice());

        judgeIsVisible(llLightSetting, device.isSupportLightPlan() || device.isSupportPirSetting() || device.isSupportLightTime());

        judgeIsVisible(llNightVisionH18, device.isSupportNight_led());

        judgeIsVisible(llNightVisionH21, device.isSupportNight_ledNew());

        judgeIsVisible(llCameraRecordQuality, device.isSupportSDRecordingQuality());

        judgeIsVisible(llDormancy, device.isSupport4GDormancy());

        judgeIsVisible(llLightTwinkle, device.isSupportLightTwinkle());

        judgeIsVisible(llRestart2, device.isSupportDeviceRestartNow(device.firmwareVersion) || device.isSupportDeviceRestart(device.firmwareVersion));

        // Firmware newer than the fixed version string reports a white-light status. The cached
        // status is used when known; -1 means unknown, and then the camera is asked.
        if (CameraAppUtils.isCompareVersionNewer(device.firmwareVersion, "9.0.41.00_202103231000")) {

            if (mAntsCamera.getCameraInfo().whiteLightStatus == -1) {
                mAntsCamera.getCommandHelper().getLightTimeStatus(new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        boolean isvisible = false;
                        // Status 0 follows the device's light-switch capability and 3 hides the
                        // row. Status 4 shows the row and also loads brightness. Any other value,
                        // including 1 and 2, shows it.
                        switch (result) {
                            case 0:
                                isvisible = mDevice.isSupportLightSwitch();
                                break;
                            case 1:
                                isvisible = true;
                                break;
                            case 2:
                                isvisible = true;
                                break;
                            case 3:
                                isvisible = false;
                                break;
                            case 4:
                                isvisible = true;
                                getLightBrightness();
                                break;
                            default:
                                isvisible = true;
                                break;
                        }

                        judgeIsVisible(llLightSwitch, isvisible);

                        // The duration row needs the light row visible, the firmware past the
                        // on/off time-range version and that capability. judgeIsVisible then loads
                        // its current value.
                        judgeIsVisible(llwhitelite, isvisible && isSupportVersion(mDevice.firmwareVersion, mDevice.getLight_onoff_timerange()) && mDevice.isSupportonoff_timerange());
                    }

                    @Override
                    public void onError(int id) {

                    }
                });
            } else {

                boolean isvisible = false;
                // Same mapping as the query callback above, applied to the cached status.
                switch (mAntsCamera.getCameraInfo().whiteLightStatus) {
                    case 0:
                        isvisible = mDevice.isSupportLightSwitch();
                        break;
                    case 1:
                        isvisible = true;
                        break;
                    case 2:
                        isvisible = true;
                        break;
                    case 3:
                        isvisible = false;
                        break;
                    case 4:
                        isvisible = true;
                        getLightBrightness();
                        break;
                    default:
                        isvisible = true;
                        break;
                }

                judgeIsVisible(llLightSwitch, isvisible || mDevice.isSupportLightSwitchNightVision());

                judgeIsVisible(llwhitelite, isvisible && isSupportVersion(mDevice.firmwareVersion, mDevice.getLight_onoff_timerange()) && mDevice.isSupportonoff_timerange());

            }
        } else {

            // Older firmware has no status to read, so capability flags alone decide both light
            // rows.
            boolean isSupportLightSwitch = device.isSupportLightSwitch();

            judgeIsVisible(llLightSwitch, isSupportLightSwitch || mDevice.isSupportLightSwitchNightVision());

            judgeIsVisible(llwhitelite, isSupportLightSwitch && isSupportVersion(mDevice.firmwareVersion, mDevice.getLight_onoff_timerange()) && mDevice.isSupportonoff_timerange());

        }


        // Tracking rows need a device where isDeviceCM() is true, the matching tracking
        // capability, and PTZ allowed by the caller's extra.
        judgeIsVisible(llTrack, device.isDeviceCM() && device.isSupportMotion_track() && isSupportPtz);

        judgeIsVisible(llHumanTrack, device.isDeviceCM() && device.isSupportHumanTrack() && isSupportPtz);
        boolean supportReverse = device.isSupportImage_rotation();
        judgeIsVisible(llReverse, supportReverse);
        judgeIsVisible(llReverse2, device.isMultiCamera() && supportReverse);
        judgeIsVisible(llReverse3, device.isMultiCamera() && supportReverse);

        boolean supportMoveControl = device.isSupportMove_control();

        judgeIsVisible(llYunTaiLeftAndRight, supportMoveControl);
        judgeIsVisible(llYunTaiTopAndBottom, supportMoveControl);

        // The live-screen section and its headers are shown when at least one of their rows (move
        // control or reverse) can appear.
        judgeIsVisible(llLiveScreen, supportMoveControl || supportReverse);
        judgeIsVisible(tvLiveScreen, supportMoveControl || supportReverse);
        judgeIsVisible(tvOtherSetting, supportMoveControl || supportReverse);
    }

    /**
     * Camera-info version of the device-info fill; a null result changes nothing. close_light
     * equal to 1 means the light switch is off, and any non-zero reverse_mode or ldc_mode means
     * on. Tracking states are applied only when pizInfo is present, human tracking last.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {
        if (result == null) {
            return;
        }

        if (result.pizInfo != null) {
            changeTrackStatus(result.pizInfo.motionTrackState == 1);
            changeHumanTrackStatus(result.pizInfo.motionTrackState == 2);
        }
        swLight.setChecked(result.close_light != 1);
        mDevice.isLightOn = swLight.isChecked();
        swReverse.setChecked(result.reverse_mode != 0);
        mDevice.isReverse = swReverse.isChecked();
        swLdcMode.setChecked(result.ldc_mode != 0);
        if (result.mic_mode > 0) {
            swMicVolume.setChecked(result.mic_mode != 101);
        }
        AntsLog.d(TAG, "device interface_version:" + result.interface_version + ", isDeviceH21:" + mDevice.isDeviceH21());
        // Devices where isDeviceH21() is true show resolution and volume and always apply
        // day/night. A positive rollback flag marks recovery support and fetches the previous
        // version. Other devices apply day/night only from interface_version 5 onward and hide
        // both rows.
        if (mDevice.isDeviceH21())
        {
            llResolution.setVisibility(View.VISIBLE);
            llVolumeSetting.setVisibility(View.VISIBLE);
            AntsLog.d(TAG, "deviceInfo.v2_extend_video_talkmode=" + result.v2_extend_video_talkmode);
            handleResolution(result);
            handleDayNight(result);
            if (result.v2_extend_version_rollback > 0) {
                mDeviceUpdateInfo.nSupportRecover = true;
                getPreVersion();
            }
        } else {
            CountryManager.isChinaCountry();
            if (result.interface_version >= 5) {
                handleDayNight(result);
            }

            if ((mDevice.isDeviceH20()) || (mDevice.isDeviceY20()) || (mDevice.isDeviceY10())
                    || (mDevice.isDeviceH30()) || (mDevice.isDeviceY19()) || (mDevice.isDeviceCM())) {
                swMicVolume.setChecked(result.mic_mode != 101);
            }

            llResolution.setVisibility(View.GONE);
            llVolumeSetting.setVisibility(View.GONE);
        }

        // The decode-type row is handled only on the China server for Yihome devices that support
        // both H.264 and H.265. There, a non-positive encode type hides it; elsewhere its
        // visibility is left as is.
        if (CountryManager.isChinaServer() && mDevice.isYihomeDevice() && mDevice.isSupportH264() && mDevice.isSupportH265()) {
            if (result.v1_encode_type > 0) {
                llDecodeType.setVisibility(View.VISIBLE);
                this.decodeType = result.v1_encode_type;
                if (decodeType == 1) {
                    tvDecodeType.setText(R.string.OP0);
                } else if (decodeType == 2) {
                    tvDecodeType.setText(R.string.QP0);
                }
            } else {
                llDecodeType.setVisibility(View.GONE);
            }
        }

        // Sets the mic switch again for every device, so its final state is on whenever mic_mode
        // is not 101, whatever the earlier checks set.
        swMicVolume.setChecked(result.mic_mode != 101);
        boolean isSupportVolume = mDevice.isScreenCamera() || mDevice.isSupportVolume();
        // Screen cameras and devices with volume support get the volume row back, even after the
        // branches above hid it.
        if (isSupportVolume) {
            llVolumeSetting.setVisibility(View.VISIBLE);
        }
        lightSwitch = result.switch_light;
        setLightSwitch(lightSwitch);
    }
}
