package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.cloud.CloudWelcomeNewActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相机 - 新消息通知
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {

    public String uid;
    public AntsCamera mAntsCamera;
    public DeviceInfo mDevice;
    private LabelLayout llAlarmPerson;
    private LabelLayout llAlarmRegionSetting;
    private LabelLayout llAlarmRegionRoiSetting;
    private LabelLayout llRegionBorder;
    private LabelLayout llSoundSensitivity;
    private LabelLayout llBabyCry;
    private LabelLayout llSmartAIPerson;
    private LabelLayout llSmartAIFace;
    private zjSwitch swTxMoveDetect;
    private zjSwitch swTxHumanDetect;
    private zjSwitch swTxAnimalDetect;
    private zjSwitch swTxCarDetect;
    private zjSwitch swRegion;
    private zjSwitch swSmartAIPerson;
    private zjSwitch swSmartAIFace;
    private zjSwitch swAbnormalSound;
    private zjSwitch swVoiceWarning;
    private zjSwitch swBabyCry;
    private zjSwitch swFaceDetect;
    private zjSwitch swRegionRoi;
    private boolean isAlarmRegionOpen;
    private int nTopLeftX;
    private int nTopLeftY;
    private int nBottomRightX;
    private int nBottomRightY;
    private boolean isGotoFallCloudPage = false;
    private boolean isFall = false;
    private int alarmSensitivity;
    private int isPerson;
    private zjSwitch swPerson;
    private zjSwitch swPerson2;
    private boolean doorbellPirOn;
    private CameraUsesTag mCurrentSelectTag;
    private int smartAIType;
    private boolean clickedOnSmartDetection;
    public AlertSwitchInfo alertSwitch;
    private boolean isRoiSupport;

    /**
     * True only when the first dot-separated part of the firmware version parses to 1 through 10.
     * For example, "10.2.3" gives 10 and returns true, "11.0" returns false, and a non-numeric
     * first part is caught and returns false.
     */
    public boolean isSupportYIHomeFaceDetect() {
        String strVersion = mDevice.getFirmwareVersion();
        String[] version = strVersion.split("\\.");
        if (version.length < 1) {
            return false;
        }
        try {
            int version1 = Integer.parseInt(version[0]);
            if (version1 > 0 && version1 < 11) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Sends all four detection flags together, so each switch must already show its wanted state.
     * Loading is dismissed on success and on error.
     */
    private void updateTxDetect(boolean isRules) {
        showLoading();
        ApiRequests.updateAiPushPropFlags(uid,
                swTxHumanDetect.isChecked(), swTxAnimalDetect.isChecked(), swTxCarDetect.isChecked(), swTxMoveDetect.isChecked())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(
                        json -> {
                            AntsLog.d("CameraAlarmNotifyActivity", "------------------- updateTxDetect = " + json.toString());
                            dismissLoading();
                            // For rule changes, a successful update also clears the rule switch
                            // and calls invokeCloseKanhuDetect.
                            if(isRules){
                                setCheckRuleSwitch(this, false);
                                invokeCloseKanhuDetect(this);
                            }else {
                                dismissLoading();
                            }

                        }, throwable -> {
                            dismissLoading();
                        });
    }

    /**
     * Static accessors that let code outside this class read private fields and call private
     * methods.
     */
    public static boolean isDoorbellPirOn(CameraAlarmNotifyActivity activity) {
        return activity.doorbellPirOn;
    }

    public static void callGetDevicePlanInfo(CameraAlarmNotifyActivity activity) {
        activity.getDevicePlanInfo();
    }

    public static boolean getIsFall(CameraAlarmNotifyActivity activity) {
        return activity.isFall;
    }

    public static void callHandleAlarmFrequency(CameraAlarmNotifyActivity activity) {
        activity.handleAlarmFrequency();
    }

    public static boolean getIsGotoFallCloudPage(CameraAlarmNotifyActivity activity) {
        return activity.isGotoFallCloudPage;
    }

    public static void callHandleAlarmRegion(CameraAlarmNotifyActivity activity, AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg cfg) {
        activity.handleAlarmRegion(cfg);
    }

    public static int getIsPerson(CameraAlarmNotifyActivity activity) {
        return activity.isPerson;
    }

    public static void applyAlarmSensitivity(CameraAlarmNotifyActivity activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.handleAlarmSensitivity(resp);
    }

    public static LabelLayout getAlarmPersonLayout(CameraAlarmNotifyActivity activity) {
        return activity.llAlarmPerson;
    }

    public static void callHandleCloudAIDetectionsStatus(CameraAlarmNotifyActivity activity) {
        activity.handleCloudAIDetectionsStatus();
    }

    public void bindDeviceTag() {
        // Does nothing when no tag is selected.
        if (mCurrentSelectTag != null) {
            CloudApi3 cloudApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            // Kept in a local so a later change of mCurrentSelectTag cannot change what the
            // callback refers to.
            CameraUsesTag currentTag = mCurrentSelectTag;
            cloudApi.bindDeviceTag(currentTag.tagName, uid, currentTag.id, "", new JsonResponseHandler() {
                @Override
                public void onFailure(int statusCode, String response) {
                    AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    AntsLog.e("CameraAlarmNotifyActivity", "===" + response.toString());
                    // The tag view is touched via runOnUiThread, so the response handler may run
                    // on any thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBindTagTextView(CameraAlarmNotifyActivity.this).callOnClick();
                        }
                    });
                }
            });
        }
    }

    /**
     * Caches the reply on the camera info before applying it, so later screens can compare against
     * it.
     */
    public void getAntsCameraInfo() {
        showLoading();
        mAntsCamera.getCommandHelper().getDeviceInfo(
                new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        dismissLoading();
                        AntsLog.d("CameraAlarmNotifyActivity", "get device info return success.");
                        mAntsCamera.getCameraInfo().deviceInfo = deviceInfo;
                        handleDeviceInfo(deviceInfo);
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoading();
                    }
                });
    }

    public void getDeviceBindTag() {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getTokenSecret()).getDeviceBindTag(uid, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag===" + response.toString());
                AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag=== statusCode " + statusCode);
                // Only a 200 status updates the selection and the tag labels.
                if (statusCode == 200) {
                    CameraAlarmNotifyActivity activity = CameraAlarmNotifyActivity.this;
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String tagId = data.optString("id");
                        AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag===" + tagId);
                        if (!TextUtils.isEmpty(tagId)
                                && getTagList(activity) != null
                                && !getTagList(activity).isEmpty()) {
                            // The loop does not break, so when several tags share the id the last
                            // one wins.
                            for (CameraUsesTag tag : (List<CameraUsesTag>) getTagList(activity)) {
                                if (tagId.equals(tag.id)) {
                                    setCurrentSelectTag(activity, tag);
                                }
                            }
                        }
                    }
                    // Falls back to the first tag only when nothing was selected before and no tag
                    // id matched. An earlier selection is kept if the server id is not in the
                    // list.
                    if (getCurrentSelectTag(activity) == null
                            && getTagList(activity) != null
                            && getTagList(activity).size() > 0) {
                        setCurrentSelectTag(activity, (CameraUsesTag) getTagList(activity).get(0));
                    }
                    if (getCurrentSelectTag(activity) != null) {
                        getTagNameTextView(activity).setText(getCurrentSelectTag(activity).tagName);
                        // userFlag 0 marks a default tag; any other value shows as custom.
                        if (getCurrentSelectTag(activity).userFlag == 0) {
                            getTagTypeTextView(activity).setText(R.string.camera_tag_type_default);
                        } else {
                            getTagTypeTextView(activity).setText(R.string.camera_tag_type_custom);
                        }
                        getBindCameraUsesView(activity).setCurrentTag(
                                getTagList(activity).indexOf(getCurrentSelectTag(activity)));
                    }
                }
            }
        });
    }

    public void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        if (deviceInfo != null) {
            // Devices that are neither IoT nor R40GA report the voice warning as alarm_ring == 2.
            // The others report it as double_bip_playback == 1.
            if (!mDevice.isIot() && !mDevice.isDeviceR40GA()) {
                swVoiceWarning.setChecked(deviceInfo.alarm_ring == 2);
            } else {
                swVoiceWarning.setChecked(deviceInfo.double_bip_playback == 1);
            }
        }
        handleAlarmSensitivity(deviceInfo);
        updateSoundSensitivity(deviceInfo.v1_extend_abnormal_sound_sensitivity);
        boolean isCloudActive = checkDeviceCloudStatus();
        // Only checked when the device supports human detection. isPerson below keeps the raw
        // device flag whatever the support, so the two can differ.
        swPerson.setChecked((mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())
                && deviceInfo.v1_extend_human_detect == 1);
        AntsLog.d("CameraAlarmNotifyActivity",
                " deviceinfo:  v1_extend_human_detect = " + deviceInfo.v1_extend_human_detect);
        // The second person switch mirrors the first.
        swPerson2.setChecked(swPerson.isChecked());
        isPerson = deviceInfo.v1_extend_human_detect == 1 ? 1 : 0;
        handleSmartAIDetectionsStatus();
        if (mDevice.isSupportAbnormal_voice()) {
            // Value 2 means on. Devices that flag the ABNORMAL_VOICE ability also need an active
            // cloud plan before the switch shows as on.
            swAbnormalSound.setChecked((!mDevice.isAbilityEx(PlatformConst.Abilities.ABNORMAL_VOICE) || isCloudActive)
                    && deviceInfo.v1_extend_abnormal_sound == 2);
            setSoundDetectSubItemsVisibility(swAbnormalSound.isChecked());
        }
        if (mDevice.isYihomeDevice() && mDevice.isSupportFaceDetect()) {
            swFaceDetect.setChecked(deviceInfo.face_detect == 1);
        }
        AntsLog.d("CameraAlarmNotifyActivity",
                " deviceinfo: " + deviceInfo.baby_crying_mode
                        + ",deviceInfo.v1_extend_abnormal_sound_sensitivity:"
                        + deviceInfo.v1_extend_abnormal_sound_sensitivity);
        // H21 shows the person row. Its sound sensitivity and baby cry rows appear only when the
        // device reports a positive v2 sensitivity.
        if (mDevice != null) {
            if (mDevice.isDeviceH21()) {
                setAlarmPersonVisibility(View.VISIBLE);
                if (deviceInfo.v2_extend_abnormal_sound_sensitivity > 0) {
                    llSoundSensitivity.setVisibility(View.VISIBLE);
                    llBabyCry.setVisibility(mDevice.isSupportBaby_cry() ? View.VISIBLE : View.GONE);
                } else {
                    llSoundSensitivity.setVisibility(View.GONE);
                    llBabyCry.setVisibility(View.GONE);
                }
                setSoundDetectionTitleVisibility();
                getAlarmRegion();
            } else if (!mDevice.isDeviceH18() && !mDevice.isDeviceM20()) {
                setAlarmPersonVisibility(View.GONE);
                AntsLog.d("CameraAlarmNotifyActivity",
                        "hardware_version=" + deviceInfo.hardware_version + " interface_version="
                                + deviceInfo.interface_version);
                if (mDevice.isSupportMotion_area()) {
                    getAlarmRegion();
                }
            } else {
                // H18 and M20 only fetch the alarm region from interface version 6 on.
                if (deviceInfo.interface_version >= 6) {
                    getAlarmRegion();
                }
                setAlarmPersonVisibility(View.GONE);
            }
            mDevice.poweredByBattery();
            // 0: ROI unsupported, 2: ROI on, other positive values: ROI off
            byte motionRoi = deviceInfo.v2_extend_motion_roi;
            // isRoiSupport is set here and later decides whether onActivityResult touches the ROI
            // row and switch.
            if (motionRoi > 0) {
                isRoiSupport = true;
                if (motionRoi == 2) {
                    swRegionRoi.setChecked(true);
                } else {
                    swRegionRoi.setChecked(false);
                }
            } else {
                isRoiSupport = false;
            }
            if (deviceInfo.baby_crying_mode > 0) {
                // && binds tighter than ||, so the switch is on only when the mode is 2 and, if
                // the device flags the BABY_CRY ability, a cloud plan is also active. A mode of 0
                // or less leaves the switch untouched.
                if (mDevice.isAbilityEx(PlatformConst.Abilities.BABY_CRY) && !isCloudActive
                        || deviceInfo.baby_crying_mode != 2) {
                    swBabyCry.setChecked(false);
                } else {
                    swBabyCry.setChecked(true);
                }
            }
        } else {
            setAlarmPersonVisibility(View.GONE);
        }
        // Shared settings are applied last, after every device-specific branch.
        handleCommonSetting();
    }

    public void judgeIsVisible(View view, boolean b) {
        // Posts to the UI thread, so it can be called from a command or network callback.
        runOnUiThread(new Runnable() {
            public void run() {
                if (b) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    public void jumpToCloudWelcome() {
        AntsLog.e("===", "==111=");
        Intent intent = new Intent(CameraAlarmNotifyActivity.this, CloudWelcomeNewActivity.class);
        startActivity(intent);
        // finish() removes this screen, so Back from the cloud page does not return here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2012) {//区域检测
            if (resultCode == RESULT_OK) {
                nTopLeftX = data.getIntExtra("alarm_region_crop_top_left_x", 0);
                nTopLeftY = data.getIntExtra("alarm_region_crop_top_left_y", 0);
                nBottomRightX = data.getIntExtra("alarm_region_crop_bottom_right_x", 0);
                nBottomRightY = data.getIntExtra("alarm_region_crop_bottom_right_y", 0);
                // Only the first successful crop turns the region switch on and shows the setting
                // rows. Later crops just update the coordinates. The border row appears only
                // outside the China server.
                if (!isAlarmRegionOpen) {
                    isAlarmRegionOpen = true;
                    swRegion.setChecked(true);
                    if (!CountryManager.isChinaServer()) {
                        llRegionBorder.setVisibility(View.VISIBLE);
                    }

                    llAlarmRegionSetting.setVisibility(View.VISIBLE);
                    if (isRoiSupport) {
                        llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
                    } else {
                        llAlarmRegionRoiSetting.setVisibility(View.GONE);
                    }
                }
                if (isRoiSupport) {
                    // The ROI switch is on only when the crop screen reports both "success" and
                    // "open_roi".
                    if (data.getStringExtra("roi_success").equals("success")
                            && data.getStringExtra("close_open_roi").equals("open_roi")) {
                        swRegionRoi.setChecked(true);
                    } else {
                        swRegionRoi.setChecked(false);
                    }
                }
            } else {
                // On cancel the region switch is cleared only if it was not already open. The
                // border row is hidden in both cases.
                if (!isAlarmRegionOpen) {
                    swRegion.setChecked(false);
                }
                llRegionBorder.setVisibility(View.GONE);
                if (null != data) {
                    if (isRoiSupport) {
                        if (data.getStringExtra("roi_success").equals("success")
                                && data.getStringExtra("close_open_roi").equals("open_roi")) {
                            swRegionRoi.setChecked(true);
                        } else {
                            swRegionRoi.setChecked(false);
                        }
                    }
                }
            }
        } else if (requestCode == 2013) {
            if (resultCode == RESULT_OK) {
                // -1 means no sensitivity came back, and no command is sent. The device answers
                // with refreshed device info, which is reapplied.
                alarmSensitivity = data.getIntExtra("AlarmSensitivityID", -1);
                if (alarmSensitivity != -1) {
                    showLoading();
                    mAntsCamera.getCommandHelper().setAlarmSensitivity(alarmSensitivity,
                            new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                                @Override
                                public void onResult(final AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                                    dismissLoading();
                                    applyAlarmSensitivity(CameraAlarmNotifyActivity.this, deviceInfo);
                                }

                                @Override
                                public void onError(int nError) {
                                    dismissLoading();
                                }
                            });
                }
            }
        } else if (requestCode == 2014 || requestCode == 2015 ||
                requestCode == 2016) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 2016) {
                    String alertFlag = data.getStringExtra("alertFlag");
                    String timePeriods = data.getStringExtra("Timeperiods");
                    // With no periods, or none that is enabled and has both starttime and endtime,
                    // the flag is forced to "1" whatever the picker returned. If the JSON fails to
                    // parse, the returned flag is kept.
                    if (TextUtils.isEmpty(timePeriods) || timePeriods.equals("[]")) {
                        alertFlag = "1";
                    } else {
                        try {
                            JSONArray list = new JSONArray(timePeriods);
                            boolean hasEnabledPeriod = false;
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject listObject = list.optJSONObject(i);
                                if (listObject.has("starttime") && listObject.has("endtime") && listObject.optBoolean("enable")) {
                                    hasEnabledPeriod = true;
                                    break;
                                }
                            }
                            if (!hasEnabledPeriod) {
                                alertFlag = "1";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Battery devices that support a battery alarm time take their own path.
                    // Everything else writes into alertSwitch before refreshing the time text and
                    // alert info.
                    if (mDevice != null && mDevice.poweredByBattery() && mDevice.isSupportBatteryAlarmTime()) {
                        setBatteryPowerAlarmTime(alertFlag, timePeriods);
                    } else {
                        alertSwitch.mFlag = alertFlag;
                        alertSwitch.timePeriods = timePeriods;
                        setAlarmTime();
                        setAlertInfo();
                    }
                } else if (requestCode == 2015) {
                    alertSwitch.mFlag = data.getStringExtra("alertFlag");
                    // Defaults of 8 and 18 apply when the extras are missing.
                    alertSwitch.mStart = data.getIntExtra("alertStartTime", 8);
                    alertSwitch.mEnd = data.getIntExtra("alertEndTime", 18);
                    setAlarmTime();
                    setAlertInfo();
                } else {
                    // The push interval defaults to 2 when the extra is missing.
                    alertSwitch.pushinterval = data.getIntExtra("AlarmFrequencyID", 2);
                    handleAlarmFrequency();
                    setAlertInfo();
                }

            }
        } else if (requestCode == 2036) {
            if (resultCode == RESULT_OK) {
                // Re-runs the click handlers of the smart AI rows that are currently checked.
                if (swSmartAIFace.isChecked()) {
                    llSmartAIFace.callOnClick();
                }
                if (swSmartAIPerson.isChecked()) {
                    llSmartAIPerson.callOnClick();
                }
                getDevicePlanInfo();
                // Without an active cloud plan the smart detection settings stay unchanged and
                // only a toast is shown.
                if (!checkDeviceCloudStatus())
                    Toast.makeText(this, "Plan required,No change in BVA", Toast.LENGTH_SHORT).show();
                else {
                    // Smart AI type 2 is stored and applied only when the user came here from
                    // smart detection and the plan check passes.
                    if (clickedOnSmartDetection) {
                        smartAIType = 2;
                        SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                        setSmartAIDetectionCheckedUI();
                        setSmartAIDetectionEnableUI();
                        setSmartAIWithCheckedType();
                    }
                }
            }
        } else if (requestCode == 2020) {
            if (resultCode == RESULT_OK) {
                int soundLevel = data.getIntExtra("intent_alarm_sound_sensitivity", 70);
                // The sensitivity command is only sent when the level differs from the cached
                // device info. Without cached info it is always sent. The default is 70 when the
                // extra is missing.
                if (mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
                    if (soundLevel != mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity) {
                        setSoundSensitivity(soundLevel);
                    }
                } else {
                    setSoundSensitivity(soundLevel);
                }
            }
        } else if (requestCode == 9002) {
            if (resultCode == RESULT_OK && null != data) {
                // Defaults to 0 when the result extra is missing.
                int mType = data.getIntExtra("result", 0);
                setWakeUp(mType);
            }
        }
    }

}
