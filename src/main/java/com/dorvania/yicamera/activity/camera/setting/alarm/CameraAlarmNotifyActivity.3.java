package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingWakeUpActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.CloudAIFeaturesInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.config.CountryManager;
import app.log.LogKt;
import app.rx.CommonObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.json.JSONObject;

import com.uber.autodispose.AutoDispose;
import app.annotation.NotNull;

@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    public String uid;
    public DeviceInfo mDevice;
    public AntsCamera mAntsCamera;
    public AlertSwitchInfo alertSwitch;
    public int settingOption;

    private LabelLayout llAlarmPerson;
    private LabelLayout llAlarmSensitivity;
    private TextView alarmFrequencyText;
    private TextView alarmFrequencyText2;
    private TextView alarmSensitivityText;
    private LabelLayout alertTime;
    private LabelLayout llAlarmTime;
    private LabelLayout llAlarmFrequency;
    private LabelLayout llFallDetection;
    private LabelLayout llRegionBorder;
    private zjSwitch swAbnormalSound;
    private zjSwitch swBabyCry;
    private zjSwitch swMovingDetect;
    private zjSwitch swSmartAIPerson;
    private zjSwitch swSmartAIFace;
    private zjSwitch swSmartAIPet;
    private zjSwitch swSmartAIVehicle;
    private zjSwitch swSmartAIOthers;

    private LabelLayout llAlarmRegionSetting;
    private LabelLayout llAlarmRegionRoiSetting;
    private zjSwitch swRegion;

    private CameraUsesTag mCurrentSelectTag;

    private int nTopLeftX;
    private int nTopLeftY;
    private int nBottomRightX;
    private int nBottomRightY;
    private boolean isAlarmRegionOpen;
    private int isPerson;
    private boolean isGotoCloudPage = false;
    private boolean isVehicle = false;
    private boolean isPet = false;
    private boolean isFall = false;
    private boolean isFace = false;
    private boolean isOthers = false;
    private int smartAIType;
    private int alarmSensitivity;
    private boolean planRequired;
    private boolean allowLegacyAI;
    private boolean hasUpdatedAIFeatures;
    private boolean isRoiSupport;

    private void getCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(uid, AccountManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(jsonElement -> {
                    Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                    // Only a JSON object response changes the face switch. A faceFlag of 1 checks
                    // it, and any other value unchecks it.
                    if (jsonElement.isJsonObject()) {
                        int flag = jsonElement.getAsJsonObject().get("faceFlag").getAsInt();
                        getSwSmartAIFace(this).setChecked(flag == 1);
                    }
                });
    }

    private void getDevicePlanInfo() {
        // The source of the plan info depends on BVA support, and only one of the two is
        // requested.
        if (supportBVA()) {
            getAlarmDeviceInfo();
        } else {
            getCloudDeviceInfo();
        }
    }

    private void getFDContactInfo() {
        FallDetectionRepository.INSTANCE.fetchContactInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<FallDetectionContactInfo>() {
                    @Override
                    public void onNext(FallDetectionContactInfo data) {
                        setFDSwitchAndContactString(CameraAlarmNotifyActivity.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getFallMode(final boolean showloading) {
        // Without a device or fall support the fall row is hidden and the camera is not asked.
        if (mDevice != null && mDevice.fallDetectionSupport()) {
            if (showloading) {
                showLoading();
            }
            mAntsCamera.getCommandHelper().getFallMode(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    // Loading is dismissed on both outcomes even when it was not shown, so callers
                    // may pass false freely.
                    dismissLoading();
                    // A result of 1 means fall detection is on. On fall-only devices that state
                    // also forces type 1 and refreshes the cloud AI status.
                    setFall(CameraAlarmNotifyActivity.this, result == 1);
                    getSwFallDetection(CameraAlarmNotifyActivity.this).setChecked(result == 1);
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        if (isFallDetectionOn(CameraAlarmNotifyActivity.this)) {
                            setSmartAIType(CameraAlarmNotifyActivity.this, 1);
                            refreshCloudAIDetectionsStatus(CameraAlarmNotifyActivity.this);
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissLoading();
                    AntsLog.e("CameraAlarmNotifyActivity", "getFallMode errorCode:" + errorCode);
                }
            });
        } else {
            llFallDetection.setVisibility(View.GONE);
        }
    }

    private void getServiceList() {
        showLoading();
        CloudManager.getDefaultInstance().fetchServiceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<ServiceInfo>>() {
                    @Override
                    public void onNext(List<ServiceInfo> result) {
                        // The plan info is refreshed on success and on failure alike, so the page
                        // never waits on the list.
                        refreshDevicePlanInfo(CameraAlarmNotifyActivity.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        refreshDevicePlanInfo(CameraAlarmNotifyActivity.this);
                        String errStr = e.toString();
                        LogKt.errorNoTag("getServiceList error: " + errStr);
                    }
                });
    }

    /**
     * 获取PIR录像时长并打开唤醒设置页
     */
    private void getWakeUp() {
        showLoading();
        mAntsCamera.getCommandHelper().getPirVideoLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp==" + result);
                Intent intent = new Intent(CameraAlarmNotifyActivity.this, CameraSettingWakeUpActivity.class);
                // A reported length of 6 is passed to the wake-up page as 0. Every other value is
                // passed unchanged.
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

    /**
     * 获取云端检测目标设置
     */
    private void getTxDetect() {
        if (showHighAlarm()) {
            ApiRequests.getAiPush(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(jsonObject -> {
                        AntsLog.d("CameraAlarmNotifyActivity", "------------------- getTxDetect = " + jsonObject.toString());
                            // Only a response with code 20000 and a data object updates the
                            // switches. Any other code, and any error, leaves them as they were.
                            if (jsonObject.optInt("code") == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    // A switch is checked only when the server value is 1 and a
                                    // plan is required. For example, aiPet 1 without a plan still
                                    // shows unchecked.
                                    getSwSmartAIPerson(this).setChecked(data.optInt("aiPeople", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIPet(this).setChecked(data.optInt("aiPet", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIVehicle(this).setChecked(data.optInt("aiCar", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIOthers(this).setChecked(data.optInt("aiMove", 0) == 1 && isPlanRequired(this));
                                    setCheckRuleSwitch(this, "1".equals(data.optString("checkRuleSwitch", "0")));
                                }
                            }
                    }, throwable -> {

                    });
        }
    }

    /**
     * Static setters let code outside the instance change these private fields.
     */
    public static void setFall(CameraAlarmNotifyActivity activity, boolean isFall) {
        activity.isFall = isFall;
    }

    private void handleAlarmFrequency() {
        final int alarmFrequency = alertSwitch.pushinterval;
        AntsLog.d("CameraAlarmNotifyActivity", "alarmFrequency:" + alarmFrequency);
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushInterval = alarmFrequency;
        }
        // Values 0 to 3 map to low, middle, high and max. Any other value leaves both labels as
        // they were, though the tag still stores it.
        if (alarmFrequency == 0) {
            alarmFrequencyText.setText(R.string.level_low);
            alarmFrequencyText2.setText(R.string.level_low);
        } else if (alarmFrequency == 1) {
            alarmFrequencyText.setText(R.string.level_middle);
            alarmFrequencyText2.setText(R.string.level_middle);
        } else if (alarmFrequency == 2) {
            alarmFrequencyText.setText(R.string.level_high);
            alarmFrequencyText2.setText(R.string.level_high);
        } else if (alarmFrequency == 3) {
            alarmFrequencyText.setText(R.string.alarm_frequency_max);
            alarmFrequencyText2.setText(R.string.alarm_frequency_max);
        }
    }

    private void handleAlarmRegion(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetect) {
        boolean isDeviceCloudStatus = checkDeviceCloudStatus();
        // The region counts as open only when the device or its cloud status allows it, the config
        // is non-null, open is 1 and resolution is 5. Any other case hides all region rows and
        // clears the open flag.
        if ((mDevice.isSupportMotion_area() || isDeviceCloudStatus)
                && motionDetect != null && motionDetect.open == 1 && motionDetect.resolution == 5) {
            AntsLog.d("CameraAlarmNotifyActivity", "motionDetect:" + motionDetect.open
                    + ",getMotionDetect onResult:top_left_x=" + motionDetect.top_left_x
                    + ",bottom_right_x=" + motionDetect.bottom_right_x + ",top_left_y=" + motionDetect.top_left_y
                    + ",bottom_right_y=" + motionDetect.bottom_right_y);
            nTopLeftX = motionDetect.top_left_x;
            nTopLeftY = motionDetect.top_left_y;
            nBottomRightX = motionDetect.bottom_right_x;
            nBottomRightY = motionDetect.bottom_right_y;
            isAlarmRegionOpen = true;
            swRegion.setChecked(true);
            llAlarmRegionSetting.setVisibility(View.VISIBLE);
            // The ROI row appears only with ROI support, and the border row only off the China
            // server. Both are hidden in the closed branch.
            if (isRoiSupport) {
                llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
            }
            if (!CountryManager.isChinaServer()) {
                llRegionBorder.setVisibility(View.VISIBLE);
            }
        } else {
            isAlarmRegionOpen = false;
            swRegion.setChecked(false);
            AntsLog.d("CameraAlarmNotifyActivity", "关闭报警区域");
            llAlarmRegionSetting.setVisibility(View.GONE);
            llAlarmRegionRoiSetting.setVisibility(View.GONE);
            llRegionBorder.setVisibility(View.GONE);
        }
    }

    private void handleAlarmSensitivity(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        alarmSensitivity = deviceInfo.alarm_sensitivity;
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushSensitivity = deviceInfo.alarm_sensitivity;
        }
        // Values 0 to 2 map to low, middle and high. Any other value leaves the label unchanged
        // but is still stored.
        if (this.alarmSensitivity == 2) {
            alarmSensitivityText.setText(R.string.level_high);
        } else if (this.alarmSensitivity == 1) {
            alarmSensitivityText.setText(R.string.level_middle);
        } else if (this.alarmSensitivity == 0) {
            alarmSensitivityText.setText(R.string.level_low);
        }
    }

    private void handleCloudAIDetectionsStatus() {
        if (mDevice.cloudAISupport()) {
            // The motion switch is reconciled only when the alert info and both flags are present.
            // Type 0 turns it off if video push is on. Types 1 and 2 turn it on if either flag is
            // "0".
            if (alertSwitch != null && alertSwitch.pushFlagVideo != null && alertSwitch.mFlag != null) {
                if (smartAIType == 0) {
                    if (alertSwitch.pushFlagVideo.equals("1")) {
                        settingOption = 2;
                        switchAlertSetting(false);
                        if (null != swMovingDetect) {
                            swMovingDetect.setChecked(false);
                        }
                    }
                } else if (alertSwitch.pushFlagVideo.equals("0") || alertSwitch.mFlag.equals("0")) {
                    settingOption = 2;
                    switchAlertSetting(true);
                    if (null != swMovingDetect) {
                        swMovingDetect.setChecked(true);
                    }
                }
                // Re-run after the motion switch may have changed, so the dependent rows follow
                // the new state.
                handleCommonSetting();
            }
            // Types 0 and 1 always turn the device-side person and face detection off. Type 2
            // enables person only when a plan is required and isPerson is 1, and face follows
            // isFace.
            if ((smartAIType == 0) || (smartAIType == 1)) {
                if (mDevice.personDetectSupport()) {
                    setPersonDetectModeP2P(false);
                }
                if (mDevice.faceDetactAISupport()) {
                    setFaceDetectModeP2P(false);
                }
            } else if (smartAIType == 2) {
                if (mDevice.personDetectSupport()) {
                    if (!planRequired) {
                        setPersonDetectModeP2P(false);
                    } else {
                        setPersonDetectModeP2P(isPerson == 1);
                    }
                }
                if (mDevice.faceDetactAISupport()) {
                    setFaceDetectModeP2P(isFace);
                }
            }
            setSmartAIDetectionCheckedUI();
            setSmartAIDetectionEnableUI();
        }
    }

    private void handleSmartAIDetectionsStatus() {
    }

    /**
     * Three exclusive branches. Without a plan, a server mode of -1 on type 1 with legacy person
     * or face on pushes the cloud setting and keeps the local flags. With a plan, flags are
     * rebuilt. Otherwise the server flags for each supported feature are copied.
     */
    private void handlerCloudAISetting(CloudAIFeaturesInfo info) {
        if (!planRequired && info.getMode() == -1 && smartAIType == 1
                && ((isPerson == 1 && mDevice.personDetectSupport())
                || (isFace && mDevice.faceDetactAISupport()))) {
            setSmartAIToCloudAI(0);
        } else if (planRequired) {
            // With a plan, pet, vehicle, fall and others are always cleared. Person and face can
            // only be turned on here, never off, unless legacy AI is disallowed.
            isPet = false;
            isVehicle = false;
            isFall = false;
            isOthers = false;
            if (mDevice.personDetectSupport()) {
                if (info.getAiFeatures().getPerson() == 1)
                    isPerson = 1;
            }
            if (mDevice.faceDetactAISupport()) {
                if (info.getAiFeatures().getFace() == 1)
                    isFace = true;
            }
            if (!allowLegacyAI) {
                isPerson = 0;
                isFace = false;
            }
            // Keeps the type matched to the flags. Type 2 with neither person nor face drops to 1,
            // and type 1 with either one on a supporting device rises to 2.
            if (smartAIType == 2) {
                if (isPerson == 0 && !isFace) {
                    smartAIType = 1;
                }
            } else if (smartAIType == 1) {
                if ((mDevice.faceDetactAISupport() && isFace) || (mDevice.personDetectSupport() && isPerson == 1)) {
                    smartAIType = 2;
                }
            }
            setCloudAISettingAll(0);
        } else if (info != null) {
            if (mDevice.personDetectSupport()) {
                isPerson = info.getAiFeatures().getPerson();
            }
            if (mDevice.petDetectSupport()) {
                isPet = info.getAiFeatures().getAnimal() == 1;
            }
            if (mDevice.vehicleDetectSupport()) {
                isVehicle = info.getAiFeatures().getVehicle() == 1;
            }
            if (mDevice.faceDetactAISupport()) {
                isFace = info.getAiFeatures().getFace() == 1;
            }
            if (mDevice.othersDetactAISupport()) {
                isOthers = info.getAiFeatures().getOthers() == 1;
            }
            if (smartAIType == 1 && smartAIDetectionsEnabled()) {
                smartAIType = 2;
            }
        }

        // The switches follow the fields after every branch, including the first, which leaves the
        // fields untouched.
        swSmartAIPerson.setChecked(isPerson == 1);
        swSmartAIPet.setChecked(isPet);
        swSmartAIVehicle.setChecked(isVehicle);
        swSmartAIFace.setChecked(isFace);
        swSmartAIOthers.setChecked(isOthers);
        handleCloudAIDetectionsStatus();
    }

    private void handleCloudAISettingFail(OkHttpException exception, int person, int face) {
        // 错误码71003时只重试一次更新AI特性
        if (!hasUpdatedAIFeatures && exception != null && exception.getEcode() == 71003) {
            hasUpdatedAIFeatures = true;
            updateAIFeatures(person, face);
        } else {
            dismissLoading();
            getHelper().showMessage(getString(R.string.cloud_ai_setting_failed));
        }
    }

    private void handleCommonSetting() {
        // The sensitivity, clip and person rows are shown only while motion detection is on. The
        // person row also stays hidden on cloud-AI devices.
        if (swMovingDetect.isChecked()) {
            judgeIsVisible(llAlarmSensitivity, mDevice.isSupportMotion_sensitivity());
            judgeIsVisible(alertTime, mDevice.isSupportVideoClip());
            judgeIsVisible(llAlarmPerson, (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only()) && !mDevice.cloudAISupport());
        } else {
            judgeIsVisible(llAlarmSensitivity, false);
            judgeIsVisible(alertTime, false);
            judgeIsVisible(llAlarmPerson, false);
        }
        // On abnormal-sound devices this overrides the sensitivity visibility set above. The row
        // is shown whenever any alarm source is on or alarm frequency is supported.
        if (isAbnormalSoundSupport()) {
            if (swMovingDetect.isChecked() || swAbnormalSound.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
                llAlarmSensitivity.setVisibility(View.VISIBLE);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
                llAlarmSensitivity.setVisibility(View.GONE);
            }
        } else {
            if (swMovingDetect.isChecked() || swBabyCry.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            }
        }
        // Applied last so fall-only devices always hide frequency and keep the time row enabled,
        // whatever the switches say.
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            llAlarmFrequency.setVisibility(View.GONE);
            llAlarmTime.setLayoutEnable(true);
        }
    }

    public static void setGotoCloudPage(CameraAlarmNotifyActivity activity, boolean gotoCloudPage) {
        activity.isGotoCloudPage = gotoCloudPage;
    }
}
