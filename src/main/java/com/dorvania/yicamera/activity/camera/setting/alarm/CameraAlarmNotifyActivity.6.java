package com.dorvania.yicamera.activity.camera.setting.alarm;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;
import app.config.CountryManager;
import app.log.LogKt;

import java.util.ArrayList;

/**
 * Alarm notification settings screen for one camera. Switch changes arrive through
 * OnSwitchChangedListener and are sent either as cloud AI settings or as P2P commands through
 * mAntsCamera.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    public AntsCamera mAntsCamera;
    private zjSwitch swPerson;
    private zjSwitch swMovingDetect;
    private zjSwitch swFaceDetect;
    private TextView tvSmartAIDetections;
    private TextView tvSmartAIMotion;
    private TextView tvSmartAIOff;
    private boolean isMotion = false;
    private boolean isVehicle = false;
    private boolean isPet = false;
    private boolean isFall = false;
    private boolean isFace = false;
    private boolean isOthers = false;
    private boolean doorbellPirOn;
    /**
     * When true, cloud settings for person, face, vehicle and pet are not sent; allowLegacyAI then
     * decides whether person and face may still be enabled on the device itself.
     */
    private boolean planRequired;
    private boolean allowLegacyAI;
    /**
     * Kept as 0 or 1, not a boolean, because it is passed straight into the cloud AI value list
     * and compared against 1.
     */
    private int isPerson;
    private LabelLayout detectTimeplan;
    public AlertSwitchInfo alertSwitch;
    private LabelLayout pirDetectArea;
    private LabelLayout llSmartAIPerson;
    private LabelLayout llSmartAIVehicle;
    private LabelLayout llSmartAIPet;
    private LabelLayout llSmartAIFace;
    private LabelLayout llSmartAIOthers;
    private LabelLayout llAlarmSensitivity;
    private zjSwitch swSmartAIPerson;
    private zjSwitch swSmartAIVehicle;
    private zjSwitch swSmartAIPet;
    private zjSwitch swSmartAIFace;
    private zjSwitch swSmartAIOthers;
    private LabelLayout llSoundSensitivity;
    private LabelLayout llAbnormalSound;
    private LabelLayout llBabyCry;
    public boolean isObteVelAlarmSetting;
    private CameraUsesTag mCurrentSelectTag;
    public DeviceInfo mDevice;
    public int settingOption;

    private void setMovingDetectSubItemsVisibility(final boolean isVisible) {
        // Posted to the UI thread because it changes view visibility, so callers may be on any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    // Fall-only devices keep the sub-items hidden even when they are asked to be
                    // shown.
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        findView(R.id.llMovingDetectSubItems).setVisibility(View.GONE);
                    } else {
                        findView(R.id.llMovingDetectSubItems).setVisibility(View.VISIBLE);
                    }
                    // Outside the China server, cloud-AI devices hide the legacy motion and person
                    // rows entirely.
                    if (!CountryManager.isChinaServer() && mDevice.cloudAISupport()) {
                        if (mDevice.cloudAISupport()) {
                            findView(R.id.motionDetectHeader).setVisibility(View.GONE);
                            judgeIsVisible(getLlMotionDetect(CameraAlarmNotifyActivity.this), false);
                            findView(R.id.personDetectHeader).setVisibility(View.GONE);
                            judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this), false);
                        }
                    } else {
                        findView(R.id.motionDetectHeader).setVisibility(View.VISIBLE);
                        judgeIsVisible(getLlMotionDetect(CameraAlarmNotifyActivity.this),
                                mDevice.isSupportMotion_detect() && !mDevice.isOnlySupportFall());
                        findView(R.id.personDetectHeader).setVisibility(View.VISIBLE);
                        judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this),
                                mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only());
                    }
                } else {
                    // Human-detect-only devices keep the motion header; for them the person row is
                    // the only item left visible.
                    if (!mDevice.isSupportHuman_detect_only()) {
                        findView(R.id.motionDetectHeader).setVisibility(View.GONE);
                    }
                    getSwMotionDetect(CameraAlarmNotifyActivity.this).setChecked(false);
                    getTvMovingDetectTip(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                    getLlMovingDetectExtra(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);

                    updateMotionDetectOptions(CameraAlarmNotifyActivity.this, false, false);
                    // The person header and sub-items are hidden only when the smart detection
                    // section is already hidden too.
                    if (findView(R.id.smartDetectSection).getVisibility() == View.GONE && !mDevice.isSupportHuman_detect_only()) {
                        findView(R.id.personDetectHeader).setVisibility(View.GONE);
                        if (!mDevice.cloudAISupport()) {
                            findView(R.id.llMovingDetectSubItems).setVisibility(View.GONE);
                        }
                    }
                    judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this), mDevice.isSupportHuman_detect_only());
                }
            }
        });
    }

    private void setVehicleAlarm(boolean isChecked) {
        if (mDevice.vehicleDetectSupport()) {
            showLoading();
            isVehicle = isChecked;
            // Cloud AI type 6 carries the vehicle setting, with value 1 for on and 0 for off.
            setCloudAISetting(6, isChecked ? 1 : 0);
        }
    }

    private void setOthersAlarm(boolean isChecked) {
        if (mDevice != null && mDevice.othersDetactAISupport()) {
            showLoading();
            isOthers = isChecked;
            setCloudAISetting(8, isChecked ? 1 : 0);
        }
    }


    private void setPetAlarm(boolean isChecked) {
        if (mDevice.petDetectSupport()) {
            showLoading();
            isPet = isChecked;
            setCloudAISetting(2, isChecked ? 1 : 0);
        }
    }

    private void setFallMode(boolean enable, boolean isShowLayerFall) {
        // The spinner is optional, but the P2P callback dismisses it either way.
        if (isShowLayerFall) {
            showLoading();
        }
        isFall = enable;
        // Models with cloud fall detection use cloud type 4; all others get the P2P setFallMode
        // command.
        if (SmartAISupportInfo.cloudFallDetectionSupport(mDevice.getStringModel())) {
            setCloudAISetting(4, enable ? 1 : 0);
        } else {
            mAntsCamera.getCommandHelper().setFallMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    dismissLoading();
                    // On fall-only devices, enabling or disabling fall mode also turns the alarm
                    // on, stops motion tracking and PTZ cruise, and switches video alerts to
                    // match.
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
                        if (mAntsCamera != null && mAntsCamera.getCommandHelper() != null) {
                            mAntsCamera.getCommandHelper().setMotionTrackState(false, null);
                            mAntsCamera.getCommandHelper().setPtzCruiseState(false, null);
                        }
                        settingOption = 2;
                        switchAlertSetting(enable);
                    }
                }

                @Override
                public void onError(int error) {
                    AntsLog.e("CameraAlarmNotifyActivity", "setFallMode errorCode:" + error);
                }
            });
        }
    }

    private void setFaceDetectMode(boolean enable, boolean isShowLFace) {
        if (isShowLFace) {
            showLoading();
        }
        isFace = enable;
        // The cloud face setting and the on-device P2P face command are independent, so a device
        // that supports both receives both.
        if (mDevice.faceDetactAISupport() && !planRequired) {
            setCloudAISetting(3, enable ? 1 : 0);
        }
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            mAntsCamera.getCommandHelper().setFaceDetectMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    dismissLoading();
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    LogKt.errorNoTag("setFaceDetectMode onError:" + error);
                }
            });
        }
        StatisticHelper.reportOnOff(CameraAlarmNotifyActivity.this, "FaceAlertSettingResult", swFaceDetect.isChecked());
    }

    private void setFaceDetectModeP2P(boolean enable) {
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            mAntsCamera.getCommandHelper().setFaceDetectMode(enable ? 1 : 0, null);
        }
    }

    private void setPersonDetectMode(boolean enable) {
        if ((mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) || mDevice.personDetectSupport()) {
            showLoading();
            isPerson = enable ? 1 : 0;
            // Person detection goes to cloud type 5 when supported and no plan is required;
            // otherwise it is sent as the P2P alarm mode.
            if (mDevice.personDetectSupport() && !planRequired) {
                setCloudAISetting(5, enable ? 1 : 0);
            } else {
                mAntsCamera.getCommandHelper().setAlarmMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp avioctrlDeviceInfoResp) {
                        dismissLoading();
                        // Only devices without cloud person detection resync the switch from
                        // isPerson. When person detection is turned off, they also run the D201
                        // all-off check.
                        if (mDevice != null && !mDevice.personDetectSupport()) {
                            getSwAlarmPerson(CameraAlarmNotifyActivity.this).setChecked(getIsPerson(CameraAlarmNotifyActivity.this) == 1);
                            if (!enable) {
                                invokeCheckD201SettingsAllOff(CameraAlarmNotifyActivity.this, true);
                            }
                        }
                    }

                    @Override
                    public void onError(int error) {
                        dismissLoading();
                        LogKt.errorNoTag("setPersonDetectMode onError:" + error);
                    }
                });
            }
            StatisticHelper.reportOnOff(CameraAlarmNotifyActivity.this, "HumanSettingResult", swPerson.isChecked());
        }
    }

    private void setPersonDetectModeP2P(boolean enable) {
        if (mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) {
            mAntsCamera.getCommandHelper().setAlarmMode(enable ? 1 : 0, null);
        }
    }

    private void setMotionDetection(boolean enable) {
    }


    // Applies the selected smart AI type (0 off, 1 motion, 2 AI detections) to the device.
    private void setSmartAIWithCheckedType() {
        if (mDevice.cloudAISupport()) {
            if (!mDevice.isDeviceD201()) {
                if (alertSwitch != null && null != alertSwitch.pushFlagVideo && null != alertSwitch.mFlag) {
                    // Off (type 0) turns video push off only when it is currently "1". Any other
                    // type turns it on when either the video flag or mFlag is "0".
                    if (smartAIType == 0) {
                        if (alertSwitch.pushFlagVideo.equals("1")) {
                            settingOption = 2;
                            switchAlertSetting(false);
                            if (swMovingDetect != null) {
                                swMovingDetect.setChecked(false);
                                llAlarmSensitivity.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (alertSwitch.pushFlagVideo.equals("0") || alertSwitch.mFlag.equals("0")) {
                            settingOption = 2;
                            switchAlertSetting(true);
                            if (swMovingDetect != null) {
                                swMovingDetect.setChecked(true);
                                llAlarmSensitivity.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs only when the alert flags are present, after the video push state has
                    // been aligned.
                    handleCommonSetting();
                }
            }

            // For off or motion-only on cloud devices, every cloud AI type is cleared. Person and
            // face are also turned off over P2P, so neither path keeps alerting.
            if (smartAIType == 0 || smartAIType == 1) {
                if (mDevice.cloudAISupport()) {
                    setCloudAISettingAll(0);
                    setPersonDetectModeP2P(false);
                    if (mDevice.faceDetactAISupport()) {
                        setFaceDetectModeP2P(false);
                    }
                } else {
                    if (isPerson == 1) {
                        setPersonDetectMode(false);
                    }
                    if (isVehicle) {
                        setVehicleAlarm(false);
                    }
                    if (isPet) {
                        setPetAlarm(false);
                    }
                    if (smartAIType == 0) {
                        if (isMotion) {
                            setMotionDetection(false);
                        }
                        if (mDevice.isDeviceD201() && doorbellPirOn) {
                            setDoorBellPirMode(false);
                        }
                    } else if (smartAIType == 1) {
                        if (!isMotion) {
                            setMotionDetection(true);
                        }
                        if (mDevice.isDeviceD201() && !doorbellPirOn) {
                            setDoorBellPirMode(true);
                        }
                    }
                }
            } else if (smartAIType == 2) {
                if (mDevice.cloudAISupport()) {
                    // With a plan required, cloud AI is cleared, and only on-device person and
                    // face are enabled, and only when allowLegacyAI is true. The matching switches
                    // are checked by hand because no cloud response will update them.
                    if (planRequired) {
                        setCloudAISettingAll(0);
                        if (allowLegacyAI) {
                            if (mDevice.personDetectSupport()) {
                                setPersonDetectModeP2P(true);
                                isPerson = 1;
                                swSmartAIPerson.setChecked(true);
                            }
                            if (mDevice.faceDetactAISupport()) {
                                setFaceDetectModeP2P(true);
                                isFace = true;
                                swSmartAIFace.setChecked(true);
                            }
                        }
                    } else {
                        // Without a plan, all cloud types are enabled. On-device person is turned
                        // off because the cloud handles it, while on-device face stays on.
                        setCloudAISettingAll(1);
                        setPersonDetectModeP2P(false);
                        if (mDevice.faceDetactAISupport()) {
                            setFaceDetectModeP2P(true);
                        }
                    }
                } else {
                    if (isMotion) {
                        setMotionDetection(false);
                    }
                    if (mDevice.isDeviceD201() && !doorbellPirOn) {
                        setDoorBellPirMode(true);
                    }
                    if (isPerson != 1) {
                        if (!planRequired || allowLegacyAI) {
                            setPersonDetectMode(true);
                        }
                    }
                    if (!isVehicle) {
                        if (!planRequired) {
                            setVehicleAlarm(true);
                        }
                    }
                    if (!isPet) {
                        if (!planRequired) {
                            setPetAlarm(true);
                        }
                    }
                    if (!isFace) {
                        if (!planRequired || allowLegacyAI) {
                            setFaceDetectMode(true, false);
                        }
                    }
                }
            }
            // On D201 devices the time plan and PIR area are meaningless with AI off, so they are
            // hidden for type 0.
            if (mDevice.isDeviceD201()) {
                detectTimeplan.setVisibility(smartAIType == 0 ? View.GONE : View.VISIBLE);
                pirDetectArea.setVisibility(smartAIType == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void setSmartAIDetectionCheckedUI() {
        // Exactly one of the three options shows the selected icon, matching smartAIType 0, 1 or
        // 2.
        tvSmartAIOff.setCompoundDrawablesWithIntrinsicBounds(smartAIType == 0 ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
        tvSmartAIMotion.setCompoundDrawablesWithIntrinsicBounds(smartAIType == 1 ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
        tvSmartAIDetections.setCompoundDrawablesWithIntrinsicBounds(smartAIType == 2 ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
    }

    private void setSmartAIDetectionEnableUI() {
        // The per-type rows are only editable for AI detections. For any other type their switches
        // are cleared so the rows show no stale selections.
        boolean enable = smartAIType == 2;
        llSmartAIPerson.setLayoutEnable(enable);
        llSmartAIVehicle.setLayoutEnable(enable);
        llSmartAIPet.setLayoutEnable(enable);
        llSmartAIFace.setLayoutEnable(enable);
        llSmartAIOthers.setLayoutEnable(enable);
        if (smartAIType != 2) {
            swSmartAIPerson.setChecked(false);
            swSmartAIVehicle.setChecked(false);
            swSmartAIPet.setChecked(false);
            swSmartAIFace.setChecked(false);
            swSmartAIOthers.setChecked(false);
        }
        setSmartAISensitivityVisible();
    }

    private void setSmartAISensitivityVisible() {
        // Sensitivity is hidden when detection is off or the device has no motion sensitivity
        // setting.
        llAlarmSensitivity.setVisibility((smartAIType == 0 || !mDevice.isSupportMotion_sensitivity()) ? View.GONE : View.VISIBLE);
    }


    /**
     * 0 = off, 1 = motion only, 2 = AI detections; every UI and command method above branches on
     * it.
     */
    private int smartAIType;

    /**
     * Forces the mode to AI detections, then sends only face (type 3) and person (type 5). For
     * example, a device supporting both with isFace true and isPerson 0 sends types [3, 5] with
     * values [1, 0].
     */
    private void setSmartAIToCloudAI(long delayTime) {
        smartAIType = 2;
        final ArrayList<Integer> aiTypes = new ArrayList<Integer>();
        final ArrayList<Integer> aiValues = new ArrayList<Integer>();
        if (mDevice.faceDetactAISupport()) {
            aiTypes.add(3);
            aiValues.add(isFace ? 1 : 0);
        }
        if (mDevice.personDetectSupport()) {
            aiTypes.add(5);
            aiValues.add(isPerson);
        }
        // Nothing is scheduled when the device supports neither face nor person.
        if (aiTypes.isEmpty() || aiTypes.isEmpty()) {
            return;
        }
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The delay lets earlier commands settle before the
        // batch is applied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyCloudAISettings(CameraAlarmNotifyActivity.this, aiTypes, aiValues);
            }
        }, delayTime);
    }


    private void setSoundDetectSubItemsVisibility(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.soundDetectSubItems).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.soundDetectSubItems).setVisibility(View.GONE);
        }
    }

    private void setSoundDetectionTitleVisibility() {
        // The sound title and divider are hidden when all three sound rows are gone. Otherwise
        // they show, except on the baby cam alarm screen.
        if (llAbnormalSound.getVisibility() == View.GONE && llSoundSensitivity.getVisibility() == View.GONE && llBabyCry.getVisibility() == View.GONE) {
            judgeIsVisible(findView(R.id.soundDetectTitle), false);
            judgeIsVisible(findView(R.id.soundDetectDivider), false);
        } else {
            judgeIsVisible(findView(R.id.soundDetectTitle), !isObteVelAlarmSetting);
            judgeIsVisible(findView(R.id.soundDetectDivider), !isObteVelAlarmSetting);
        }
    }

    private void setSoundSensitivity(int sensitivity) {
        showLoading();
        if (mCurrentSelectTag != null) {
            // The tag is updated before the command is sent, so it holds the new value even if the
            // command fails.
            mCurrentSelectTag.audioDecibel = sensitivity;
        }
        mAntsCamera.getCommandHelper().adjustSoundSensitivity(sensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                AntsLog.d("CameraAlarmNotifyActivity", "soundSensitivity: " + (int) data.v1_extend_abnormal_sound_sensitivity);
                dismissLoading();
                // The UI is set from the sensitivity the device reports back, not from the
                // requested value.
                updateSoundSensitivityUI(CameraAlarmNotifyActivity.this, data.v1_extend_abnormal_sound_sensitivity);
            }

            @Override
            public void onError(int error) {
                AntsLog.d("CameraAlarmNotifyActivity", " onError: " + error);
                dismissLoading();
            }
        });
    }

}
