package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.BuyAlarmServiceTipDialogFragment;
import com.dorvania.yicamera.fragment.TxDetectCloseTipDialogFragment;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import app.config.CountryManager;
import logging.LogUtil;
import app.rx.CommonObserver;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Settings screen for one camera's alarm and notification switches. Every switch reports to the
 * single onSwitchChanged handler, which tells them apart by identity.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    public String uid;
    public DeviceInfo mDevice;
    public AntsCamera mAntsCamera;


    public AlertSwitchInfo alertSwitch;
    /**
     * Chooses which alert switchAlertSetting acts on. This class sets 1 for abnormal sound, 2 for
     * motion detection and 3 for baby cry.
     */
    public int settingOption;

    /**
     * Motion area rectangle. All four are set to 0 when the activity-region switch is turned on.
     */
    private int nTopLeftX, nTopLeftY, nBottomRightX, nBottomRightY;

    private CameraUsesTag mCurrentSelectTag;  // 当前的提醒设置 camera use tag
    private DeviceCloudInfo mDeviceCloudInfo;


    private zjSwitch swMovingDetect;            //移动侦测
    private zjSwitch swPerson, swPerson2;       //人型侦测
    private zjSwitch swVoiceWarning;             //语音预警
    private zjSwitch swBabyCry;                 //哭声侦测
    private zjSwitch swRegionRoi;               //ROI区域类型
    private zjSwitch swFaceDetect;              //人脸识别 设备
    private zjSwitch swFaceDetect2;             //门铃人脸侦测
    private zjSwitch swAbnormalSound;           //异常声音侦测
    private zjSwitch swSmartAIPerson;           //智能AI（人型侦测）
    private zjSwitch swSmartAIVehicle;          //智能AI（车辆侦测）
    private zjSwitch swSmartAIPet;              //智能AI（宠物侦测）
    private zjSwitch swSmartAIFace;             //智能AI（人脸侦测）
    private zjSwitch swSmartAIOthers;           //智能AI（其他侦测）
    private zjSwitch swRegion;                  //活动空间
    private zjSwitch swRegionBorder;            //显示区域边框
    private zjSwitch swFallDetection;      //摔倒侦测
    private zjSwitch swTxMoveDetect;          //移动侦测（Tx）
    private zjSwitch swTxHumanDetect;        //人型侦测（Tx）
    private zjSwitch swTxCarDetect;           //车辆侦测（Tx）
    private zjSwitch swTxAnimalDetect;             //宠物侦测（Tx）


    private boolean isGotoCloudPage = false; //判断是不是从引导跳转到了购买页面


    private boolean isGotoFallCloudPage = false; //判断是不是从引导跳转到了购买页面

    private LinearLayout llGaojiAlarm;
    private TextView tvGaojiAlarm;
    private zjSwitch swTamperDetection;      //防拆报警
    private zjSwitch swDoorbellPir; //门铃移动侦测
    /**
     * True when at least one of the four doorbell PIR areas was left on by the last PIR toggle. It
     * is false after a toggle that turns PIR off.
     */
    private boolean doorbellPirOn;
    /**
     * When true, turning off Tx human or pet detection first asks for confirmation.
     */
    private boolean checkRuleSwitch;


    /**
     * Ends by applying checked to the switch at the bottom. Branches that return early have
     * already set the switch themselves, so that final step is skipped for them. Async onError
     * callbacks run after that final step, so flipping isChecked() there restores the state from
     * before the tap.
     */
    @Override
    public void onSwitchChanged(final zjSwitch switchView, final boolean checked) {
        // connect() is not awaited. The commands below are sent right away.
        if (!mAntsCamera.isConnected()) {
            mAntsCamera.connect();
        }
        // Each smart-AI switch stops here, leaving the switch untouched, if the device check
        // fails. The string tells the check which setting the request came from.
        if (switchView == swSmartAIPerson) {
            if (!checkDeviceCanSwitch(swSmartAIPerson, checked, "fromPersonSettings")) {
                return;
            }
            setPersonDetectMode(checked);
        } else if (switchView == swSmartAIVehicle) {
            if (!checkDeviceCanSwitch(swSmartAIVehicle, checked, "fromVehicleSettings")) {
                return;
            }
            setVehicleAlarm(checked);
        } else if (switchView == swSmartAIPet) {
            if (!checkDeviceCanSwitch(swSmartAIPet, checked, "fromAnimalSettings")) {
                return;
            }
            setPetAlarm(checked);

        } else if (switchView == swSmartAIFace) {
            if (!checkDeviceCanSwitch(swSmartAIFace, checked, "fromFaceDetectionSettings")) {
                return;
            }
            setFaceDetectMode(checked, true);
        } else if (switchView == swSmartAIOthers) {
            if (!checkDeviceCanSwitch(swSmartAIOthers, checked, "")) {
                return;
            }
            setOthersAlarm(checked);
        } else if (switchView == swVoiceWarning) {
            // These two device kinds take a double-beep playback flag of 1 or 0 with no loading
            // state. Other devices take an alarm ring value of 2 for on and 1 for off.
            if (mDevice.isIot() || mDevice.isDeviceR40GA()) {
                mAntsCamera.getCommandHelper().setDoubleBipPlayback(checked ? 1 : 0, null);
            } else {
                showLoading();
                mAntsCamera.getCommandHelper().setAlarmRing(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                        // Success sets the switch again. Failure leaves whatever the end of this
                        // method applied.
                        switchView.setChecked(checked);
                        dismissLoading();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoading();
                    }
                });
                //预警铃声设置结果
                StatisticHelper.reportOnOff(this, "AlarmRingSettingResult", swVoiceWarning.isChecked());
            }
        } else if (switchView == swPerson || switchView == swPerson2) {
            /*
             * set camera human detect
             */
            showLoading();
            // The local tag is updated before the device answers. It is not rolled back in
            // onError.
            if (mCurrentSelectTag != null) {
                mCurrentSelectTag.humanFlag = (checked ? 1 : 0);
            }
            // Human detection uses alarm mode 1 for on and 0 for off, unlike the 2/1 encoding of
            // the other device switches here.
            mAntsCamera.getCommandHelper().setAlarmMode(checked ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                    dismissLoading();
                    AntsLog.d("CameraAlarmNotifyActivity", "setAlarmMode onResult" +
                            ", alarmMode:" + (resp != null ? resp.v2_alarm_mode : "null"));
                }

                @Override
                public void onError(int errorCode) {
                    switchView.setChecked(!switchView.isChecked());
                    dismissLoading();
                    AntsLog.d("CameraAlarmNotifyActivity", "setAlarmMode " + "onError" + errorCode);
                }
            });
            //人形侦测设置
            StatisticHelper.reportOnOff(this, "HumanSettingResult", swPerson.isChecked());
        } else if (switchView == swRegion) {
            // Without the motion-area ability the toggle is undone, and nothing is sent.
            if (!((ActivityHelper) getIotHelper()).checkAbility(PlatformConst.Abilities.MOTION_AREA, DevicesManager.getInstance().findByUid(uid))) {
                switchView.setChecked(!checked);
                return;
            }

            /*
             * set motion area to ALL 0 if user open more area,else keep the original setting
             */
            if (checked) {
                nTopLeftX = nTopLeftY = nBottomRightX = nBottomRightY = 0;
            }
            setAlarmRegion(checked, true);
            //活动空间设置
            StatisticHelper.reportOnOff(this, "ActivityRegionSettingResult", swRegion.isChecked());
        } else if (switchView == swRegionBorder) {
            /**
             * 显示区域边框
             */
            SecurePreferences.getDefault().putBoolean("REGION_" + uid, checked);
        } else if (switchView == swFallDetection) {
            //摔倒侦测
            if (mDevice != null && mDevice.isOnlySupportFall()) {
                // Devices that support only fall detection need a fall-cloud binding first.
                // Without one, the switch is forced off and the user is sent to purchase. Both
                // flags are set so the return from that page can be recognised.
                if (mDevice.isBindToFallCloud()) {
                    setFallMode(checked, true);
                } else {
                    //开关设置置为false
                    isGotoCloudPage = true;
                    isGotoFallCloudPage = true;
                    swFallDetection.setChecked(false);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing CloudManagementActivity instead
                    // of stacking a new one.
                    if (CloudManager.getDefaultInstance().getNonSecondary()) {
                        Intent intent = new Intent(this, CloudManagementActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("INTENT_KEY_FROM_FALL_DEVICE", true);
                        startActivity(intent);
                    } else {
                        CloudManager.getDefaultInstance().openUserSpace(uid);
                    }
                }
            } else {
                setFallMode(checked, true);
            }
        } else if (switchView == swBabyCry) {
            // Without the baby-cry ability the toggle is undone, and nothing is sent.
            if (!((ActivityHelper) getIotHelper()).checkAbility(PlatformConst.Abilities.BABY_CRY, DevicesManager.getInstance().findByUid(uid))) {
                switchView.setChecked(!checked);
                return;
            }

            showLoading();
            // Baby cry uses 2 for on and 1 for off.
            mAntsCamera.getCommandHelper().setBabyCryingMode(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {


                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setBabyCryingMode onResult");
                    dismissLoading();

                    // On success, alert option 3 also follows the new state, but only while the
                    // audio push flag is "0" and audio detection is off.
                    if ("0".equals(alertSwitch.pushFlagAudio) && !CameraAlarmNotifyActivity.isAudioDetectOn(CameraAlarmNotifyActivity.this)) {
                        settingOption = 3;
                        switchAlertSetting(checked);
                    }
                    handleCommonSetting();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setBabyCryingMode onError=" + errorCode);
                    dismissLoading();
                }
            });
            //哭声侦测设置
            StatisticHelper.reportOnOff(this, "BabySettingResult", swBabyCry.isChecked());
        } else if (switchView == swRegionRoi) {
            showLoading();
            // ROI mode uses 2 for on and 1 for off.
            mAntsCamera.getCommandHelper().setMotionRectRoiMode(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionRectRoiMode onResult " + obj.v2_extend_motion_roi);
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionRectRoiMode onError=" + errorCode);
                    dismissLoading();
                }
            });

        } else if (switchView == swAbnormalSound) {
            // Devices without abnormal-voice support send no device command. They only change
            // alert option 1.
            if (mDevice.isSupportAbnormal_voice()) {

                if (!((ActivityHelper) getIotHelper()).checkAbility(PlatformConst.Abilities.ABNORMAL_VOICE, mDevice)) {
                    switchView.setChecked(!checked);
                    return;
                }

                // 2 enables abnormal sound and 1 disables it.
                int settingSwitch = 1;
                if (checked) {
                    settingSwitch = 2;
                }
                showLoading();
                mAntsCamera.getCommandHelper().setAbnormalSound(settingSwitch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                        dismissLoading();
                        AntsLog.d("CameraAlarmNotifyActivity", " obj sound switch:  " + obj.v1_extend_abnormal_sound + " sentivity: " + obj.v1_extend_abnormal_sound_sensitivity);
                        // Alert option 1 follows the switch only after the device has accepted the
                        // change.
                        settingOption = 1;
                        switchAlertSetting(checked);
                    }

                    @Override
                    public void onError(int errorCode) {
                        switchView.setChecked(!switchView.isChecked());
                        dismissLoading();
                    }
                });

                // Enabling abnormal sound also turns the microphone on. Type-3 devices do this
                // through the cloud setting cam_mic. Others use the mic volume command, which is
                // only reached when checked, so 100 is sent.
                if (checked) {
                    if (mDevice.type == 3) {
                        DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_mic, checked ? 1 : 0)
                                .as(AutoDispose.autoDisposable(getScopeProvider()))
                                .subscribe(new CommonObserver<JSONObject>() {
                                    @Override
                                    public void onNext(@NonNull JSONObject jsonObject) {
                                    }
                                });
                    } else {
                        mAntsCamera.getCommandHelper().setMicVolume(checked ? 100 : 101, null);
                    }
                }
            } else {
                settingOption = 1;
                switchAlertSetting(checked);
            }

        } else if (switchView == swMovingDetect) {
            //开关关闭时，显示弹法框
            if (!checked && (showHighAlarm() || (mDevice != null && mDevice.poweredByBattery()))) {
                TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                fragment.setTitle(getString(R.string.motion_detect_close_title));
                fragment.setDesc(getString(R.string.motion_detect_close_desc));

                if (mDevice != null && mDevice.poweredByBattery()) {
                    fragment.setTitle(getString(R.string.battery_motion_detect_close_title));
                    fragment.setDesc(getString(R.string.battery_motion_detect_close_desc));
                    fragment.setRightText(getString(R.string.battery_motion_detect_close_confirm));
                }

                // On confirmation this runs the whole off path that the normal branch runs further
                // down. It also hides the advanced alarm section and clears the rule switch.
                fragment.setOnTxDetectCloseListener(() -> {
                    swMovingDetect.setChecked(false);
                    settingOption = 2;
                    switchAlertSetting(false);
                    handleCommonSetting();
                    mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(false, null);
                    //移动侦测设置
                    StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
                    //移动侦测开关设置
                    StatisticHelper.reportMotionDetectSetting(this, mDevice.model, swMovingDetect.isChecked());

                    tvGaojiAlarm.setVisibility(View.GONE);
                    llGaojiAlarm.setVisibility(View.GONE);
                    CameraAlarmNotifyActivity.setCheckRuleSwitch(this, false);
                    CameraAlarmNotifyActivity.invokeCloseKanhuDetect(this);
                });
                fragment.show(this);
                // The switch stays on while the dialog is open. The return skips the final
                // setChecked, which would otherwise turn it off.
                swMovingDetect.setChecked(true);//弹窗出现--移动侦测开关复位
                return;
            } else {
                settingOption = 2;
                switchAlertSetting(checked);
            }


            handleCommonSetting();
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(checked, null);
            //移动侦测设置
            StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
            //移动侦测开关设置
            StatisticHelper.reportMotionDetectSetting(this, mDevice.model, swMovingDetect.isChecked());

            // The advanced alarm section is shown only when the device offers it and motion
            // detection is on.
            if (showHighAlarm() && checked) {
                tvGaojiAlarm.setVisibility(View.VISIBLE);
                llGaojiAlarm.setVisibility(View.VISIBLE);
            } else {
                tvGaojiAlarm.setVisibility(View.GONE);
                llGaojiAlarm.setVisibility(View.GONE);
            }
        } else if (switchView == swFaceDetect) {
            // 人脸识别：
            // Yihome 设备直接设置；
            // 其他设备已有服务信息时可以打开，否则按是否有其他服务弹出不同的提示
            if (mDevice.isYihomeDevice()) {
                setFace(checked);
            } else {
                // Without service info for this UID, nothing is sent and the method returns. When
                // turning on, the switch is forced off and a dialog is shown. If a secondary
                // service exists, the dialog offers an upgrade; otherwise it offers a purchase.
                if (CloudManager.getDefaultInstance().getServiceInfo(uid) == null) {
                    if (CloudManager.getDefaultInstance().getSecondaryServiceInfo() != null) {
                        if (checked) {
                            SimpleDialogFragment.newInstance()
                                    .setTitle(getString(R.string.face_detect_tip_title))
                                    .setMessage(getString(R.string.face_detect_upgrade_message))
                                    .setLeftButtonText(getString(R.string.face_detect_tip_left_button))
                                    .setRightButtonTextColor(R.color.dialog_button_default)
                                    .setRightButtonText(getString(R.string.face_detect_upgrade_button))
                                    .setRightButtonTextColor(R.color.face_upgrade_button)
                                    .cancelable(false)
                                    .setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                            // The left button carries the action: VIP management
                                            // or the cloud page outside China, repurchase inside
                                            // China.
                                            if (!CountryManager.isChinaCountry()) { // 国际版
                                                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                                    CloudManager.getDefaultInstance().openVipManage();
                                                } else {
                                                    startActivity(new Intent(CameraAlarmNotifyActivity.this, CloudManagementActivity.class));
                                                }
                                            } else {
                                                CloudManager.getDefaultInstance().openRepurchase(uid);
                                            }
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttobind_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle2_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                            swFaceDetect.setChecked(false);
                        }
                    } else {
                        if (checked) {
                            SimpleDialogFragment.newInstance()
                                    .setTitle(getString(R.string.face_detect_tip_title))
                                    .setMessage(getString(R.string.face_detect_purchase_message))
                                    .setLeftButtonText(getString(R.string.face_detect_tip_left_button))
                                    .setRightButtonTextColor(R.color.dialog_button_default)
                                    .setRightButtonText(getString(R.string.face_detect_purchase_button))
                                    .setRightButtonTextColor(R.color.face_purchase_button)
                                    .cancelable(false)
                                    .setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                            CloudManager.getDefaultInstance().openFacePurchase(uid, true);
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttoknow_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle1_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                            swFaceDetect.setChecked(false);
                        }
                    }
                    return;
                } else {
                    // The cloud face flag is set only when this UID already has service info.
                    setCloudFaceFlag(checked);
                    StatisticHelper.reportYiEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click2);
                }
            }
        } else if (switchView == swFaceDetect2) {
            setDoorBellFaceRecognitionSwitch(checked);
        } else if (switchView == swTamperDetection) {
            showLoading();
            mAntsCamera.getCommandHelper().setDoorBellRemoveAlarmSwitch(checked, new CameraCommandHelper.OnCommandResponse<Boolean>() {
                @Override
                public void onResult(Boolean isOpen) {
                    dismissLoading();

                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    LogUtil.errorNoTag("setDoorBellRemoveAlarmSwitch onError :" + error);

                }
            });
        } else if (switchView == swDoorbellPir) {
            showLoading();
            // The PIR state is stored under one key shared by all devices. The area states and
            // sensitivity below are stored per UID.
            SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", checked);
            boolean[] areaSwitch = new boolean[4];
            // Areas with no stored value count as on. If all four are stored off, all four are
            // turned on, so enabling PIR never sends an empty area mask.
            if (checked) {
                areaSwitch[0] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_1", true);
                areaSwitch[1] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_2", true);
                areaSwitch[2] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_3", true);
                areaSwitch[3] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_4", true);

                if (!areaSwitch[0] && !areaSwitch[1] && !areaSwitch[2] && !areaSwitch[3]) {
                    areaSwitch[0] = areaSwitch[1] = areaSwitch[2] = areaSwitch[3] = true;
                }
            } else {
                areaSwitch[0] = false;
                areaSwitch[1] = false;
                areaSwitch[2] = false;
                areaSwitch[3] = false;
            }

            doorbellPirOn = areaSwitch[0] || areaSwitch[1] || areaSwitch[2] || areaSwitch[3];

            // The sensitivity is read from area 4's key, with a default of 5. Only the low four
            // bits are sent, so 5 stays 5 and 18 becomes 2.
            int sense = SecurePreferences.getDefault().getIntWithDefault("DEVICE_AREA_SENSITY_" + mDevice.UID + "_4", 5);
            mAntsCamera.getCommandHelper().setDoorBellPirMode(areaSwitch, (byte) (sense & 0x0f),
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp sMsgAVIoctrlDoorBellPirModeResp) {
                            dismissLoading();
                            // After success, the detection period, human detection and anti-theft
                            // views follow the new PIR state. The first two are shown only if the
                            // device supports them.
                            if (checked) {
                                if (mDevice != null && mDevice.isSupportDoorBellDetectionPeriod()) {
                                    tvDetectionPeriod.setVisibility(View.VISIBLE);
                                }
                                if (mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) {
                                    llHumanDetect.setVisibility(View.VISIBLE);
                                    findView(R.id.human_detect_divider).setVisibility(View.VISIBLE);
                                }

                                doorbellAntiTheftLayout.setVisibility(View.VISIBLE);
                            } else {
                                findView(R.id.human_detect_divider).setVisibility(View.GONE);
                                llHumanDetect.setVisibility(View.GONE);
                                tvDetectionPeriod.setVisibility(View.GONE);
                                doorbellAntiTheftLayout.setVisibility(View.GONE);
                            }
                            AntsLog.d("CameraAlarmNotifyActivity", "setDoorBellPirMode onResult");
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissLoading();
                            AntsLog.d("CameraAlarmNotifyActivity", "setDoorBellPirMode onError " + errorCode);
                        }
                    });
        } else if (switchView == swTxHumanDetect) {
            // Turning Tx human detection off asks for confirmation only while checkRuleSwitch is
            // set. The confirmed path calls updateTxDetect(true), and the plain path calls it with
            // false.
            if (!checked) {
                if (checkRuleSwitch) {
                    TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                    fragment.setTitle(getString(R.string.human_detect_close_title));
                    fragment.setDesc(getString(R.string.human_detect_close_desc));
                    fragment.setOnTxDetectCloseListener(() -> {
                        swTxHumanDetect.setChecked(false);
                        updateTxDetect(true);
                    });
                    fragment.show(this);
                    swTxHumanDetect.setChecked(true);
                    return;
                } else {
                    updateTxDetect(false);
                }
            } else {
                // 开启 判断是否有购买服务
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxHumanDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxAnimalDetect) {
            // Same confirmation rule as Tx human detection.
            if (!checked) {
                if (checkRuleSwitch) {
                    TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                    fragment.setTitle(getString(R.string.animal_detect_close_title));
                    fragment.setDesc(getString(R.string.animal_detect_close_desc));
                    fragment.setOnTxDetectCloseListener(() -> {
                        swTxAnimalDetect.setChecked(false);
                        updateTxDetect(true);
                    });
                    fragment.show(this);
                    swTxAnimalDetect.setChecked(true);
                    return;
                } else {
                    updateTxDetect(false);
                }
            } else {
                // Same service requirement as Tx human detection.
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxAnimalDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxCarDetect) {
            // Turning car detection off never asks for confirmation. Turning it on needs the same
            // service as the other Tx switches.
            if (!checked) {
                updateTxDetect(false);
            } else {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxCarDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxMoveDetect) {
            // Turning motion detection off never asks for confirmation. Turning it on needs the
            // same service as the other Tx switches.
            if (!checked) {
                updateTxDetect(false);
            } else {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxMoveDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        }

        switchView.setChecked(checked);
    }

}
