package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.bingdevicesuccess.CameraAlarmNotifyGuideDialog;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.falldetection.FDSetupCameraActivity;
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity;
import com.dorvania.yicamera.falldetection.contact.FDEmergencyContactsActivity;
import com.dorvania.yicamera.falldetection.contact.FDSeniorContactInfoActivity;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

/**
 * Alarm notification settings screen of a camera.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    private boolean checkRuleSwitch;
    private int alarmSensitivity;
    private boolean clickedOnSmartDetection;

    private boolean needshow;

    private int smartAIType;

    private boolean isSupportAlarmSound;

    public DeviceInfo mDevice;
    public AntsCamera mAntsCamera;
    private DeviceCloudInfo mDeviceCloudInfo;

    private boolean isGotoCloudPage = false;

    public String uid;
    public AlertSwitchInfo alertSwitch;

    private BindCameraUsesView bcuvTag;
    private LabelLayout llAlarmSensitivity;
    private LinearLayout llBcuvTag;
    private LabelLayout llFaceDetect;
    private LinearLayout llVisibleBottomBtn;
    private TextView mIVEditCameraName;
    private LinearLayout mNotifyTipLayout;
    private zjSwitch swAbnormalSound;
    private zjSwitch swBabyCry;
    private zjSwitch swDoorbellPir;
    private zjSwitch swFaceDetect;
    private zjSwitch swFaceDetect2;
    private zjSwitch swMovingDetect;
    private zjSwitch swPerson;
    private zjSwitch swPerson2;
    private zjSwitch swRegion;
    private zjSwitch swRegionBorder;
    private zjSwitch swRegionRoi;
    private zjSwitch swSmartAIFace;
    private zjSwitch swSmartAIFaceRecognition;
    private zjSwitch swSmartAIOthers;
    private zjSwitch swSmartAIPerson;
    private zjSwitch swSmartAIPet;
    private zjSwitch swSmartAIVehicle;
    private zjSwitch swTamperDetection;
    private zjSwitch swTxAnimalDetect;
    private zjSwitch swTxCarDetect;
    private zjSwitch swTxHumanDetect;
    private zjSwitch swTxMoveDetect;

    @Override
    public void onNavigationIconClick(View v) {
        // The toolbar icon goes through onBackPressed so the result is set on both exit paths.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, even when nothing changed, and carries the rule switch
        // as the string "1" or "0" rather than a boolean.
        Intent intent = new Intent();
        intent.putExtra("checkRuleSwitch", checkRuleSwitch ? "1" : "0");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        super.onClick(v);
        if (v.getId() == R.id.V2) {
            getWakeUp();
        } else if (v.getId() == R.id.vZ0) {
            // No-op when this mode is already selected; otherwise the choice is saved first, then
            // the checked and enabled states are redrawn, then the mode is applied.
            if (smartAIType != 0) {
                smartAIType = 0;
                // The preference key has no device UID in it, so the chosen mode is shared by all
                // cameras.
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.sZ0) {
            if (smartAIType != 1) {
                smartAIType = 1;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.qZ0) {
            // smart detection needs a cloud plan; without one an upsell dialog is shown
            if (!checkDeviceCloudStatus()) {
                // Remembers the attempt so onResume can switch to smart detection (type 2) once
                // the cloud check passes, e.g. after returning from the upsell flow.
                clickedOnSmartDetection = true;
                // The dialog is told whether a BVA alert service exists.
                showBvaSettingsUpsellDialog(null != CloudManager.getDefaultInstance().findBvaAlertService() ? true : false);
                return;
            } else {
                smartAIType = 2;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.rZ0) {
            if (!checkDeviceCloudStatus()) {
                clickedOnSmartDetection = true;
                showBvaSettingsUpsellDialog(null != CloudManager.getDefaultInstance().findBvaAlertService() ? true : false);
                return;
            } else {
                smartAIType = 2;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.VY) {
            // Tapping the row acts like tapping its switch: the negated state goes through the
            // same onSwitchChanged path.
            onSwitchChanged(swSmartAIPerson, !swSmartAIPerson.isChecked());
        } else if (v.getId() == R.id.YY) {
            onSwitchChanged(swSmartAIVehicle, !swSmartAIVehicle.isChecked());
        } else if (v.getId() == R.id.WY) {
            onSwitchChanged(swSmartAIPet, !swSmartAIPet.isChecked());
        } else if (v.getId() == R.id.TY) {
            onSwitchChanged(swSmartAIFaceRecognition, !swSmartAIFaceRecognition.isChecked());
        } else if (v.getId() == R.id.SY) {
            onSwitchChanged(swSmartAIFace, !swSmartAIFace.isChecked());
        } else if (v.getId() == R.id.UY) {
            onSwitchChanged(swSmartAIOthers, !swSmartAIOthers.isChecked());
        } else if (v.getId() == R.id.yV) {
            // Before setup starts, the current camera is stored, the entry point is marked as 1
            // and the verify failure count is reset to 0.
            SecurePreferences.getDefault().putString("CurFallDetectionCamera", mDevice.UID);
            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 1);
            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
            intent.setClass(CameraAlarmNotifyActivity.this, FDSetupCameraActivity.class);
            intent.putExtra("fromFallDetectionSettings", true);
            startActivity(intent);
        } else if (v.getId() == R.id.OP) {//alarm sensitivity
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmSensitivityActivity.class);
            intent.putExtra("AlarmSensitivityID", alarmSensitivity);
            startActivityForResult(intent, 2013);
        } else if (v.getId() == R.id.qT) {//alarm frequency
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmFrequencyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("AlarmFrequencyID", alertSwitch.pushinterval);
            startActivityForResult(intent, 2014);
        } else if (v.getId() == R.id.DP) {//alarm frequency
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmFrequencyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("AlarmFrequencyID", alertSwitch.pushinterval);
            startActivityForResult(intent, 2014);
        } else if (v.getId() == R.id.UZ) {//human detect
            onSwitchChanged(swTxHumanDetect, !swTxHumanDetect.isChecked());
        } else if (v.getId() == R.id.SZ) {//animal detect
            onSwitchChanged(swTxAnimalDetect, !swTxAnimalDetect.isChecked());
        } else if (v.getId() == R.id.TZ) {//car detect
            onSwitchChanged(swTxCarDetect, !swTxCarDetect.isChecked());
        } else if (v.getId() == R.id.VZ) {//other motion detect
            onSwitchChanged(swTxMoveDetect, !swTxMoveDetect.isChecked());
        } else if (v.getId() == R.id.IP) {
            onSwitchChanged(swPerson2, !swPerson2.isChecked());
        } else if (v.getId() == R.id.HP) {
            onSwitchChanged(swPerson, !swPerson.isChecked());
        } else if (v.getId() == R.id.JP) {
            onSwitchChanged(swRegion, !swRegion.isChecked());
        } else if (v.getId() == R.id.DX) {
            onSwitchChanged(swRegionBorder, !swRegionBorder.isChecked());
        } else if (v.getId() == R.id.LP) {
            setAlarmRegion(true, true);
        } else if (v.getId() == R.id.KP) {
            onSwitchChanged(swRegionRoi, !swRegionRoi.isChecked());
        } else if (v.getId() == R.id.qQ) {
            onSwitchChanged(swBabyCry, !swBabyCry.isChecked());
        } else if (v.getId() == R.id.dP) {
            onSwitchChanged(swAbnormalSound, !swAbnormalSound.isChecked());
        } else if (v.getId() == R.id.Xk) {
            onSwitchChanged(swDoorbellPir, !swDoorbellPir.isChecked());
        } else if (v.getId() == R.id.EV) {
            onSwitchChanged(swMovingDetect, !swMovingDetect.isChecked());
            // The sensitivity row follows the switch state as read after onSwitchChanged returns.
            if(swMovingDetect.isChecked()){
                llAlarmSensitivity.setVisibility(View.VISIBLE);
            }else{
                llAlarmSensitivity.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.wZ) {
            onSwitchChanged(swTamperDetection, !swTamperDetection.isChecked());
        } else if (v.getId() == R.id.mp) {
            onSwitchChanged(swFaceDetect2, !swFaceDetect2.isChecked());
        } else if (v.getId() == R.id.LT) {
            onSwitchChanged(swFaceDetect, !swFaceDetect.isChecked());
        } else if (v.getId() == R.id.wX) {
            SecurePreferences.getDefault().putString("CurFallDetectionCamera", uid);
            intent.setClass(CameraAlarmNotifyActivity.this, TutorialPickALocationActivity.class);
            intent.putExtra("fromFallDetectionSettings", true);
            startActivity(intent);
        } else if (v.getId() == R.id.PT) {
            intent.setClass(CameraAlarmNotifyActivity.this, FDSeniorContactInfoActivity.class);
            intent.putExtra("INTENT_FROM_SETTINGS", true);
            startActivity(intent);
        } else if (v.getId() == R.id.OT) {
            intent.setClass(CameraAlarmNotifyActivity.this, FDEmergencyContactsActivity.class);
            intent.putExtra("INTENT_FROM_SETTINGS", true);
            startActivity(intent);
        } else if (v.getId() == R.id.RP) {
            // H18/M20Mi devices get the single start/end time screen (2015); all others also
            // receive the time periods list and use request code 2016.
            if (mDevice.isH18OrM20Mi()) {
                intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmTimeSettingActivity.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                startActivityForResult(intent, 2015);
            } else {
                intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmInternationalTimeSettingActiivty.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                intent.putExtra("Timeperiods", alertSwitch.timePeriods);

                AntsLog.d("TAG", "CameraAlarmNotifyActivity：" + alertSwitch);
                AntsLog.d("TAG", "CameraAlarmNotifyActivity---alertSwitch.timePeriods：" + alertSwitch.timePeriods);
                startActivityForResult(intent, 2016);
            }
        } else if (v.getId() == R.id.fZ) {
            // This reuses the intent this screen was started with, so every extra it came with
            // (uid and the rest) is passed on to the sound sensitivity screen, and the new extra
            // is also written into that launch intent.
            Intent intent1 = getIntent();
            // Reading the sensitivity may throw; the exception is only logged and the screen still
            // opens without this extra.
            try {
                intent1.putExtra("intent_alarm_sound_sensitivity",
                        (int) mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent1.setClass(this, CameraSoundSensitivityActivity.class);
            startActivityForResult(intent1, 2020);
        } else if (v.getId() == R.id.Ce) {
            // The tip is remembered as dismissed only for the two known sources; any other source
            // just hides it for this visit.
            if ("cloud_motion_area".equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_motion_area", true);
            } else if ("cloud_human_detect".equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_human_detect", true);
            }
            mNotifyTipLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.zj0 || v.getId() == R.id.n20) {
            // toggles the custom tag views and the arrow of the camera name row
            if (llBcuvTag.getVisibility() != View.GONE && llVisibleBottomBtn.getVisibility() != View.GONE) {
                llBcuvTag.setVisibility(View.GONE);
                llVisibleBottomBtn.setVisibility(View.GONE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.n2, 0);
            } else {
                llBcuvTag.setVisibility(View.VISIBLE);
                llVisibleBottomBtn.setVisibility(View.VISIBLE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.r2, 0);
            }
        } else if (v.getId() == R.id.w51) {
            new CameraAlarmNotifyGuideDialog().show(getSupportFragmentManager(), "TAG");
        } else if (v.getId() == R.id.t41) { //bcuv tag

            // A custom tag needs a non-empty name; with an empty one a tip is shown and no loading
            // starts.
            if (bcuvTag.isCustom()) {
                String customName = bcuvTag.getCustomName();
                if (!TextUtils.isEmpty(customName)) {
                    showLoading();
                    saveCustomTag(customName);
                } else {
                    showNoSelectUsesTip();
                }
            } else {
                // Loading is shown before the request so it covers the whole save.
                showLoading();
                doChange(needshow);
            }
        } else if (v.getId() == R.id.Bd0) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraDetectAreaActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivityForResult(intent, 10002);
        } else if (v.getId() == R.id.Yj) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraSceneSettingActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        } else if (v.getId() == R.id.VP) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmVoiceActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O0);
        setTitle(R.string.GD);

        uid = getIntent().getStringExtra("uid");
        // Missing extras default to needshow false and alarm sound supported true.
        needshow = getIntent().getBooleanExtra("needshow", false);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);
        mDevice = DevicesManager.getInstance().findByUid(uid);
        // Without a known device the screen closes before any camera connection or view setup.
        if (mDevice == null) {
            finish();
            return;
        }
        // The camera connection is started before the views and subscriptions are set up.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        // Opening this screen marks the smart AI dialog as shown and clears the new-bind flag for
        // this device only.
        SecurePreferences.getDefault().putBoolean("SmartAIDialogHasShow" + mDevice.UID, true);
        SecurePreferences.getDefault().putBoolean("IsNewBind" + mDevice.UID, false);
        initView();
        registerRx();
        getDevicePlanInfo();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Alertsetting_Click);
        getTxDetect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
        // Resets the deferred smart detection request so it does not carry over.
        clickedOnSmartDetection = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cloud info is re-read on every resume because the plan can change while another screen
        // is open, and the checks below depend on it.
        mDeviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
        doGetCameraInfoLogic();
        // Service info is refreshed only after the cloud page was opened from here.
        if (isGotoCloudPage) {
            if (supportBVA()) {
                getServiceList();
            } else {
                getCloudDeviceInfo();
            }
        }
        showOrHideBadge();
        // Applies a smart detection choice that was deferred because the cloud check failed at
        // click time.
        if (checkDeviceCloudStatus() && clickedOnSmartDetection) {
            smartAIType = 2;
            SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
            setSmartAIDetectionCheckedUI();
            setSmartAIDetectionEnableUI();
            setSmartAIWithCheckedType();
        }
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            llFaceDetect.setVisibility(View.VISIBLE);
            // YI Home devices without YI Home face detect support hide the row again right after
            // it was shown.
            if (mDevice.isYihomeDevice() && !isSupportYIHomeFaceDetect()) {
                llFaceDetect.setVisibility(View.GONE);
            }
            if (mDevice.isYihomeDevice()) {
                llFaceDetect.getSubtitleView().setText(R.string.Qu0);
            } else {
                // The subtitle depends on the plan: a device service gives the plain text, a
                // secondary service or no service adds a highlighted part in #FE6F0F.
                if (null != CloudManager.getDefaultInstance().getServiceInfo(uid)) {
                    String tipContent = getString(R.string.Qu0);
                    llFaceDetect.getSubtitleView().setText(tipContent);
                } else if (null != CloudManager.getDefaultInstance().getSecondaryServiceInfo()) {
                    String normalText = getString(R.string.Nu0);
                    String colorText = getString(R.string.Ou0);
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(normalText + "  <font color='#FE6F0F'>" + colorText + "</font>"));
                } else {
                    String normalText = getString(R.string.Ju0);
                    String colorText = getString(R.string.Ku0);
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(normalText + "  <font color='#FE6F0F'>" + colorText + "</font>"));
                }
                getCloudFlag();
            }
        }
        // Fall-only devices reconnect and reload fall mode and contacts on every resume, since
        // those screens can be opened from here.
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            mAntsCamera.connect();
            getFallMode(false);
            updateFDContactView();
        }
    }

}
