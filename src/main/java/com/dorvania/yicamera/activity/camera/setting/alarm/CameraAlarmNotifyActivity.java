package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import config.FeatureConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final int GET_ALARM_ID = 1;
    private static final String TAG = "CameraAlarmNotifyActivity";
    public String uid;
    private RelativeLayout rlDeviceTag;
    private BindCameraUsesView bcuvTag;
    private LinearLayout llBcuvTag;
    private LinearLayout llSmartAISettings;
    private LinearLayout llSmartAIDetections;
    private TextView alarmSensitivityText, alarmFrequencyText, alarmFrequencyText2;
    private LabelLayout llAlarmRegion, llAlarmFrequency, llAlarmRegionSetting,
            llAlarmSensitivity, llPirDetection, llDoorbellFrequency, llAlarmVoice, llVoiceWarning, llAlarmTime,
            llAlarmPerson, llFaceDetect, llAlarmPerson2, llAlarmRegionRoiSetting,
            llTxHuman, llTxAnimal, llTxCar, llTxMove, llMovingDetect, llFaceRecognization, llRegionBorder, llTemperDetection,
            llBabyCry, llAbnormalSound, llSoundSensitivity, llFallDetection, llQuickInstall, llModifyCameraSetup,
            llFallContactEmergency, llFallContactSenior, llSmartAIFace, llSmartAIOthers, llSmartAIPerson, llSmartAIVehicle,
            llSmartAIFaceRecognition, llSmartAIPet;
    private LinearLayout llFallView, llFallContact, llVisibleBottomBtn, llGaojiAlarm, llDoorbellPir;
    private LinearLayout mNotifyTipLayout;
    private TextView tvSmartAIBadge, tvDoorbellPir, tvFallContactEmergencyBadge, tvFallContactSeniorBadge, tvFallContactEmergencyDesc, tvFallContactSeniorDesc,
            tvFallContact, tvSmartAIOff, tvSmartAIMotion, tvSmartAIDetections;
    private TextView mCameraSettingName;
    private TextView mCameraSettingDesc;
    private TextView mIVEditCameraName;
    private TextView mTipTv;
    private LabelLayout detectTimeplan, pirDetectArea, doorbellPir;
    private LabelLayout
            alertTime;
    private TextView tv_confirm, tv_learn_more;
    public DeviceInfo mDevice;
    public AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    private CameraUsesTag mCurrentSelectTag;
    private zjSwitch swPerson2, swVoiceWarning, swPerson, swBabyCry, swAbnormalSound,
            swFaceDetect, swFaceDetect2,swTamperDetection, swRegion, swRegionBorder, swRegionRoi, swTxHumanDetect, swTxAnimalDetect, swTxCarDetect, swTxMoveDetect, swMovingDetect;
    private zjSwitch swSmartAIFace, swSmartAIOthers, swSmartAIPerson, swSmartAIVehicle, swSmartAIFaceRecognition, swSmartAIPet, swFallDetection, swDoorbellPir;
    private TextView tvAlarmTime, tvGaojiAlarm, tvVoiceAlarm;
    private boolean isRoiSupport = false;
    private boolean isGotoCloudPage = false, isGotoFallCloudPage = false;
    private boolean checkRuleSwitch;
    private Disposable subscription1, subscription2;
    private int mP2PNoResponseTimeout = 10 * 1000;
    private Handler mP2PTimeoutHandler = new Handler();

    public static final String NOTIFY_SETTING_FROM_HUMAN_DETECT = "cloud_human_detect";
    public static final String NOTIFY_SETTING_FROM_MOTION_AREA = "cloud_motion_area";

    private boolean isMotion = false, isVehicle = false, isPet = false, isFall = false, isFace = false, isOthers = false;
    /**
     * smartAIType holds -1 for no data, 0 for off, 1 for motion and 2 for detections.
     */
    private final int SMART_AI_NO_DATA = -1, SMART_AI_OFF = 0, SMART_AI_MOTION = 1;
    public static final int SMART_AI_DETECTIONS = 2;
    private int smartAIType = SMART_AI_OFF;

    private int isPerson;
    private int alarmSensitivity;
    private int pirSensitivity;
    private String remark;

    private boolean planRequired = false;
    private boolean allowLegacyAI = false;
    private boolean clickedOnSmartDetection = false;
    public final int SETTING_OPTION_NONE = -1, SETTING_OPTION_ABNORMAL_SOUND = 1, SETTING_OPTION_MOVING_DETECT = 2, SETTING_OPTION_BABY_CRY = 3;
    /**
     * Names the option whose request changeState will handle.
     */
    public int settingOption = SETTING_OPTION_NONE;
    private boolean needshow = false;
    private boolean isAlarmRegionOpen;
    private boolean doorbellPirOn;
    private boolean[] area = {false, false, false, false};

    private List<CameraUsesTag> mTags = new ArrayList<>();

    private String mCurrentVersion;
    public AntsCamera mAntsCamera;
    private DeviceCloudInfo mDeviceCloudInfo;
    private boolean hasUpdatedAIFeatures = false;
    private int nTopLeftX, nTopLeftY, nBottomRightX, nBottomRightY;

    private boolean isSupportAlarmSound = true;
    public boolean isObteVelAlarmSetting = false;

    public CameraAlarmNotifyActivity() {
    }

    /**
     * Applies a setting request's result to whichever option settingOption names; with
     * SETTING_OPTION_NONE only handleCommonSetting runs.
     */
    private void changeState(boolean isSuccess) {
        if (settingOption == SETTING_OPTION_ABNORMAL_SOUND) {
            if (isSuccess) {
                setSoundDetectSubItemsVisibility(swAbnormalSound.isChecked());
            } else {
                // A failed request flips the switch back, since the switch changes before the
                // device answers.
                swAbnormalSound.setChecked(!swAbnormalSound.isChecked());
            }
        } else if (settingOption == SETTING_OPTION_MOVING_DETECT) {
            if (isSuccess) {
                setMovingDetectSubItemsVisibility(swMovingDetect.isChecked());
                // On the H21, turning moving detection on also turns person detection on, so the
                // person switch is never left off while moving detection is on.
                if (mDevice.isDeviceH21() && swMovingDetect.isChecked() && !swPerson.isChecked()) {
                    onSwitchChanged(swPerson, true);
                }
            } else {
                swMovingDetect.setChecked(!swMovingDetect.isChecked());
            }
        } else if (settingOption == SETTING_OPTION_BABY_CRY) {
            if (isSuccess) {
                getAlarmInfo();
            } else {
                swBabyCry.setChecked(!swBabyCry.isChecked());
            }
        }
        // Reset before handleCommonSetting so a later result is not applied to this option again.
        settingOption = SETTING_OPTION_NONE;
        handleCommonSetting();
    }

    private void checkD201SettingsAllOff(boolean closePir) {
        if (mDevice != null && mDevice.isDeviceD201()) {
            // every smart detection is off: fall back to the "off" mode
            if (isPerson == 0 && !isVehicle && !isPet && !isMotion) {
                smartAIType = SMART_AI_OFF;
                // The mode is saved under "SmartAIModeChecked".
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                if (closePir) {
                    if (isMotion) {
                        setMotionDetection(false);
                    }
                    if (doorbellPirOn) {
                        setDoorBellPirMode(false);
                    }
                }
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
            }
            // These rows follow the current mode on every D201 call, not only when everything has
            // just been turned off.
            detectTimeplan.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
            pirDetectArea.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
        }
    }

    private boolean checkDeviceCanSwitch(zjSwitch switchBtn, boolean status, String type) {
        boolean canSwitch = true;
        // Only turning a detection on is checked; turning it off is always allowed.
        if (status) {
            boolean supported = mDevice.cloudAISupport() && (!planRequired || allowLegacyAI
                    && (type == "fromPersonSettings" && mDevice.personDetectSupport()
                    || type == "fromFaceDetectionSettings" && mDevice.faceDetactAISupport()));
            // An active BVA for this device overrides a missing cloud AI capability or plan.
            if (!supported && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                // The dialog's argument says whether BVA service info is loaded.
                showBvaSettingsUpsellDialog(CloudManager.getDefaultInstance().getBvaServiceInfo() != null);
                canSwitch = false;
            }
        }
        if (!canSwitch) {
            // A refused switch is forced back to off, so the switch never shows a state the device
            // does not have.
            switchBtn.setChecked(false);
        }
        return canSwitch;
    }

    private boolean checkDeviceCloudStatus() {
        // BVA devices go only by BVA state. Others need loaded cloud info showing the device in
        // service and bound. Either returns false while its info is still loading.
        if (supportBVA()) {
            return CloudManager.getDefaultInstance().isBvaInfoReady()
                    && CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID);
        }
        if (CloudManager.getDefaultInstance().isCloudInfoReady()) {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            return info != null && info.isInService() && info.hasBind();
        }
        return false;
    }

    private void closeKanhuDetect() {
        // Does nothing, not even dismissing loading, when the Kanhu feature is off.
        if (!FeatureConfig.isKanhuSupported()) {
            return;
        }
        // AutoDispose ties the request to this screen's lifetime. Loading is dismissed on success
        // and on error alike.
        ApiRequests.updateKanhuDetect(uid, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(jsonObject -> {
                    dismissLoading();
                    AntsLog.d(TAG, "------------------- closeKanhuDetect = " + jsonObject.toString());
                }, throwable -> dismissLoading());
    }

    private void dealWithPlanUpdated() {
        dismissAllLoading();
        showOrHideBadge();
        // Without a plan requirement, returning from the cloud page moves person detection from
        // the P2P setting to the cloud AI setting.
        if (!planRequired) {
            if (mDevice.cloudAISupport()) {
                if (isGotoCloudPage) {
                    setPersonDetectModeP2P(false);
                    setCloudAISettingAll(1);
                }
            }
        } else {
            // With a plan required, person and face detection are turned off unless legacy AI is
            // allowed. Pet and vehicle alarms are turned off either way.
            if (!allowLegacyAI) {
                if (mDevice != null) {
                    setPersonDetectMode(false);
                }
                setFaceDetectMode(false, false);
            }
            setPetAlarm(false);
            setVehicleAlarm(false);
        }
        // Cleared so the cloud page switch-over runs once per visit.
        isGotoCloudPage = false;
    }
}
