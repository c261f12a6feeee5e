package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AIFeaturesInfo;
import com.dorvania.yicamera.bean.CloudAIFeaturesInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.dialog.BvaSettingsUpsellDialog;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.kamicloud.features.SmartAIPurchaseDialog;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.api.ResultObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    public DeviceInfo mDevice;
    public AntsCamera mAntsCamera;

    private LabelLayout detectTimeplan;
    private LabelLayout llAbnormalSound;
    private LabelLayout llAlarmPerson;
    private LabelLayout llAlarmPerson2;
    private LabelLayout llAlarmRegion;
    private LabelLayout llAlarmRegionSetting;
    private LabelLayout llBabyCry;
    private LinearLayout llDoorbellPir;
    private LabelLayout llFaceDetect;
    private LabelLayout llFaceRecognization;
    private LabelLayout llMovingDetect;
    private LabelLayout llRegionBorder;
    private LabelLayout llSoundSensitivity;
    private LabelLayout llTemperDetection;
    private TextView tvDoorbellPir;

    public String uid;
    private boolean isVehicle = false;
    private boolean isPet = false;
    private boolean isFall = false;
    private boolean isFace = false;
    private boolean isOthers = false;

    private boolean planRequired;

    private boolean allowLegacyAI;
    public boolean isObteVelAlarmSetting;

    private void setViewVisible(DeviceInfo deviceInfo) {
        // Hidden on cloud AI devices, which show the smart AI rows instead, and on devices that
        // support only fall detection.
        judgeIsVisible(llMovingDetect, deviceInfo.isSupportMotion_detect() && !mDevice.cloudAISupport() && !mDevice.isOnlySupportFall());

        // Reads the current visibility of FV, so this must run after that container's visibility
        // is decided. LK0 and YP are hidden only when neither motion detection nor human-only
        // detection is supported.
        if (!deviceInfo.isSupportMotion_detect() && findView(R.id.FV).getVisibility() == View.GONE && !deviceInfo.isSupportHuman_detect_only()) {
            findView(R.id.LK0).setVisibility(View.GONE);
            findView(R.id.YP).setVisibility(View.GONE);
        }

        judgeIsVisible(llAlarmRegion, deviceInfo.isSupportMotion_area());
        judgeIsVisible(llRegionBorder, deviceInfo.isSupportMotion_area());
        judgeIsVisible(llDoorbellPir, deviceInfo.isSupportPir());
        judgeIsVisible(tvDoorbellPir, deviceInfo.isSupportPir());

        // Cloud AI devices use the smart AI person row instead of this one.
        judgeIsVisible(llAlarmPerson, (deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportHuman_detect_only()) && !mDevice.cloudAISupport());
        judgeIsVisible(llBabyCry, deviceInfo.isSupportBaby_cry());
        judgeIsVisible(llSoundSensitivity, deviceInfo.isSupportAbnormal_voice());
        judgeIsVisible(llAbnormalSound, deviceInfo.isSupportAbnormal_voice());
        // Hidden when face detection is offered as a smart AI type instead.
        judgeIsVisible(llFaceDetect, deviceInfo.isSupportFaceDetect() && !mDevice.faceDetactAISupport());
        // Runs after the check above, so doorbell devices always hide LK0, YP, DK0 and gt,
        // whatever their motion support.
        if (deviceInfo.isSupportDoorBell()) {
            findView(R.id.LK0).setVisibility(View.GONE);
            findView(R.id.YP).setVisibility(View.GONE);
            judgeIsVisible(findView(R.id.X21), deviceInfo.isSupportAbnormal_voice() && !isObteVelAlarmSetting);
            findView(R.id.DK0).setVisibility(View.GONE);
            findView(R.id.gt).setVisibility(View.GONE);
            findView(R.id.sT).setVisibility(View.VISIBLE);

            if (deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportFaceDetect() || deviceInfo.isSupportHuman_detect_only()) {
                findView(R.id.pT).setVisibility(View.VISIBLE);
                judgeIsVisible(llAlarmPerson2, deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportHuman_detect_only());
                judgeIsVisible(llFaceRecognization, deviceInfo.isSupportFaceDetect());
            }
        }

        judgeIsVisible(llTemperDetection, deviceInfo.isSupportTamperDetection());
        // With sound support, Nb1 is shown unless this is the baby-cam setting. Without sound
        // support the condition is false, which hides X21 and overrides any visibility the
        // doorbell branch set.
        boolean showSound = deviceInfo.isSupportAbnormal_voice() || deviceInfo.isSupportBaby_cry();
        if (showSound) {
            judgeIsVisible(findView(R.id.Nb1), showSound && !isObteVelAlarmSetting);
        } else {
            judgeIsVisible(findView(R.id.X21), showSound && !isObteVelAlarmSetting);
        }
        setSoundDetectionTitleVisibility();
    }

    private void setWakeUp(int second) {
        // Zero is replaced with 6, so the camera never receives a zero length.
        if (second == 0) second = 6;

        mAntsCamera.getCommandHelper()
                .setPirVideoLength(second,
                        new CameraCommandHelper.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer key) {

                            }

                            @Override
                            public void onError(int error) {

                            }
                        });
    }

    /**
     * isBva selects the button text and which pair of event names is reported. onConfirm marks the
     * cloud page visit before navigating. With BVA it opens VIP management when an upgrade should
     * be shown, otherwise the cloud management page with the AI alert check flag. Without BVA it
     * opens cloud purchase for this uid.
     */
    private void showBvaSettingsUpsellDialog(boolean isBva) {
        // The map is shared by every callback, so a buttonName put for one report is still present
        // in any later report from this dialog.
        HashMap<String, String> map = new HashMap<>();
        BvaSettingsUpsellDialog dialog = new BvaSettingsUpsellDialog();
        dialog.setClickListener(new BvaSettingsUpsellDialog.BvaUpsellListener() {
            @Override
            public void onClose() {
                if (isBva) {
                    map.put("buttonName", "关闭按钮");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q70_smart_detection_pop2_click", map);
                } else {
                    map.put("buttonName", "关闭按钮");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q68_smart_detection_pop_click", map);
                }
            }

            @Override
            public void onCreate() {
                dialog.setTvBvaUpsellNote2Html(getString(R.string.wu0));
                if (isBva) {
                    dialog.setTvBvaUpsellBtn(getString(R.string.aA0));
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q69_smart_detection_pop2_view", map);
                } else {
                    dialog.setTvBvaUpsellBtn(getString(R.string.xu0));
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q67_smart_detection_pop_view", map);
                }
            }

            @Override
            public void onConfirm() {
                setGotoCloudPage(CameraAlarmNotifyActivity.this, true);
                if (isBva) {
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openVipManage();
                    } else {
                        Intent intent = new Intent(CameraAlarmNotifyActivity.this, CloudManagementActivity.class);
                        intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true);
                        startActivity(intent);
                    }
                    map.put("buttonName", "Bind Device");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q70_smart_detection_pop2_click", map);
                } else {
                    CloudManager.getDefaultInstance().goToBuyNewCloud("a154", uid);
                    map.put("buttonName", "Get it");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q68_smart_detection_pop_click", map);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "showBvaSettingsUpsellDialog");

    }
    private LinearLayout llSmartAISettings;
    private LabelLayout llSmartAIPerson, llSmartAIVehicle, llSmartAIPet, llSmartAIFace, llSmartAIOthers;
    private zjSwitch swSmartAIPerson, swSmartAIVehicle, swSmartAIPet, swSmartAIFace, swSmartAIOthers;
    private TextView tvSmartAIBadge;
    //跌倒检测
    private LinearLayout llFallView;
    private LabelLayout llFallDetection;
    private TextView tvFallContactSeniorBadge;
    private TextView tvFallContactEmergencyBadge;
    private TextView tvFallContactSeniorDesc;
    private TextView tvFallContactEmergencyDesc;
    private BindCameraUsesView bcuvTag;

    /**
     * Both fall rows appear only when the device supports fall detection and hasDevice is true.
     */
    private void showFallDetection(boolean hasDevice) {
        if (mDevice.fallDetectionSupport() && hasDevice) {
            llFallView.setVisibility(View.VISIBLE);
            llFallDetection.setVisibility(View.VISIBLE);
        } else {
            llFallView.setVisibility(View.GONE);
            llFallDetection.setVisibility(View.GONE);
        }
    }

    public static BindCameraUsesView getBcuvTag(CameraAlarmNotifyActivity activity) {
        return activity.bcuvTag;
    }

    public static void loadCloudAISetting(CameraAlarmNotifyActivity activity) {
        activity.getCloudAISetting();
    }

    public static LabelLayout getDetectTimeplan(CameraAlarmNotifyActivity activity) {
        return activity.detectTimeplan;
    }

    public static void loadCloudDeviceInfo(CameraAlarmNotifyActivity activity) {
        activity.getCloudDeviceInfo();
    }

    private Disposable subscription1;
    private Disposable subscription2;

    /**
     * Each subscription is disposed only if it is present and not yet disposed, so this can be
     * called repeatedly or before either one is assigned.
     */
    private void unregisterRx() {
        if (subscription1 != null && !subscription1.isDisposed()) {
            subscription1.dispose();
        }

        if (subscription2 != null && !subscription2.isDisposed()) {
            subscription2.dispose();
        }
    }

    /**
     * True only on the China server, for a VIP user, on their own non-4G device; a null device
     * yields false.
     */
    private boolean showHighAlarm() {
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser() && mDevice != null && mDevice.isMyDevice() && !mDevice.isSupport4G()) {
            return true;
        }
        return false;
    }

    private boolean supportBVA() {
        return mDevice != null && mDevice.cloudAISupport();
    }

    /**
     * On cloud AI devices the motion and person rows are replaced by one smart AI row per
     * supported detection type. Otherwise only the smart section and UJ0 are hidden, and the other
     * rows keep their visibility.
     */
    private void showOrHideSmartSettings() {
        if (mDevice.cloudAISupport()) {
            llSmartAISettings.setVisibility(View.VISIBLE);
            findView(R.id.UJ0).setVisibility(View.VISIBLE);
            llMovingDetect.setVisibility(View.GONE);
            setMovingDetectSubItemsVisibility(false);
            llAlarmPerson.setVisibility(View.GONE);
            llSmartAIPerson.setVisibility(mDevice.personDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIVehicle.setVisibility(mDevice.vehicleDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIPet.setVisibility(mDevice.petDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIFace.setVisibility(mDevice.faceDetactAISupport() ? View.VISIBLE : View.GONE);
            llSmartAIOthers.setVisibility(mDevice.othersDetactAISupport() ? View.VISIBLE : View.GONE);
            showOrHideBadge();
            if (mDevice.isSupportMotion_area()) {
                // Move the region items from the motion section into the smart detection section
                View parentLayout = findView(R.id.FV);
                ((LinearLayout) parentLayout).removeView(llAlarmRegion);
                ((LinearLayout) parentLayout).removeView(llRegionBorder);
                ((LinearLayout) parentLayout).removeView(llAlarmRegionSetting);

                // A view can have only one parent, so each region row is removed from its old
                // container before addView. If this ran a second time, the rows would already sit
                // here: removeView on the old container would do nothing and addView would throw
                // IllegalStateException. So this move must happen at most once per activity.
                LinearLayout smartMotionParentLayout = (LinearLayout) findView(R.id.gt);
                smartMotionParentLayout.addView(llAlarmRegion);
                smartMotionParentLayout.addView(llRegionBorder);
                smartMotionParentLayout.addView(llAlarmRegionSetting);
            }
        } else {
            llSmartAISettings.setVisibility(View.GONE);
            findView(R.id.UJ0).setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes planRequired on every call. It ends true only when the device supports cloud AI,
     * checkDeviceCloudStatus returns false and mDevice.planRequired() is true. The badge is hidden
     * when the check returns true and shows the Gu1 text when a plan is required. Otherwise it
     * stays visible only if the plan config exists and its match flag is set.
     */
    private void showOrHideBadge() {
        allowLegacyAI = mDevice.allowLegacyAI();
        planRequired = false;
        if (supportBVA()) {
            boolean isBva = checkDeviceCloudStatus();
            if (isBva) {
                tvSmartAIBadge.setVisibility(View.GONE);
            } else {
                planRequired = mDevice.planRequired();
                tvSmartAIBadge.setVisibility(View.VISIBLE);
                if (planRequired) {
                    tvSmartAIBadge.setText(R.string.Gu1);
                } else {
                    planRequired = false;
                    SmartAISupportInfo.PlanRequiredConfig config = mDevice.smartAISupportInfo.getConfig();
                    if (config == null || !config.getMatchFlag()) {
                        tvSmartAIBadge.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Confirm marks the cloud page visit, then starts a purchase for this uid; cancel does
     * nothing.
     */
    private void showSmartAICheckDialog(String name) {
        SmartAIPurchaseDialog dialog = new SmartAIPurchaseDialog(name, CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID));
        dialog.setConfirmListener(new SmartAIPurchaseDialog.ConfirmListener() {
            @Override
            public void confirm() {
                setGotoCloudPage(CameraAlarmNotifyActivity.this, true);
                CloudManager.getDefaultInstance().launchPurchase("", uid);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "showSmartAICheckDialog");
    }

    private int isPerson;

    /**
     * Applies the server's per-type AI flags. Only types the device supports are read; unsupported
     * types keep their previous field values. A type counts as on only when its value equals 1, so
     * person 1 turns its switch on and 0 or 2 turn it off. Any exception is caught and printed.
     */
    private void updateCloudAIStatus(JSONObject jsonObject) {
        try {
            CloudAIFeaturesInfo aiFeatures = CloudAIFeaturesInfo.parseAIFeatures(jsonObject.optJSONObject("data"));
            // The response is parsed before this check, but while a plan is required the switches
            // and cached flags are left as they were.
            if (planRequired) {
                return;
            }
            if (aiFeatures != null && aiFeatures.getAiFeatures() != null) {
                if (mDevice.personDetectSupport()) isPerson = aiFeatures.getAiFeatures().getPerson();
                if (mDevice.petDetectSupport()) isPet = aiFeatures.getAiFeatures().getAnimal() == 1;
                if (mDevice.vehicleDetectSupport())
                    isVehicle = aiFeatures.getAiFeatures().getVehicle() == 1;
                if (mDevice.faceDetactAISupport()) isFace = aiFeatures.getAiFeatures().getFace() == 1;
                if (mDevice.othersDetactAISupport()) isOthers = aiFeatures.getAiFeatures().getOthers() == 1;
                swSmartAIPerson.setChecked(isPerson == 1);
                swSmartAIPet.setChecked(isPet);
                swSmartAIVehicle.setChecked(isVehicle);
                swSmartAIFace.setChecked(isFace);
                swSmartAIOthers.setChecked(isOthers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-element list for this device, with enable set from active BVA. Without active
     * BVA, a pro-monitoring setup still sends enable with the algorithm "Person"; an active BVA
     * sends an empty algorithm list. On success, bvaType 0 or 1 updates the wake option and any
     * other value goes to handleAIFeaturesResult with allowType. On failure or a null device,
     * loading is dismissed and the qS message is shown.
     */
    private void updateAIFeatures(int bvaType, int allowType) {
        if (mDevice == null) {
            dismissLoading();
            getHelper().showMessage(getString(R.string.qS));
            return;
        }
        List<AIFeaturesInfo> list = new ArrayList<>();
        AIFeaturesInfo features = new AIFeaturesInfo();
        features.setDid(mDevice.showDid);
        boolean isBva = CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID);
        ArrayList<String> algList = new ArrayList<>();
        if (!isBva && mDevice.setupFenraTiaCamera()) {
            algList.add("Person");
            isBva = true;
        }
        features.setEnable(isBva);
        features.setAlgList(algList);
        list.add(features);
        // AutoDispose ends the subscription with the scope provider, so neither callback runs
        // after that scope ends.
        DeviceManager.getInstance().saveAIFeatures(list)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (bvaType == 0 || bvaType == 1) {
                            dismissLoading();
                            updateWakeOption(CameraAlarmNotifyActivity.this, bvaType);
                        } else {
                            handleAIFeaturesResult(CameraAlarmNotifyActivity.this, bvaType, allowType);
                        }
                    }

                    @Override
                    public void onError(OkHttpException exception) {
                        dismissLoading();
                        getHelper().showMessage(getString(R.string.qS));
                    }
                });
    }

    /**
     * isPerson holds the raw server value, so only 1 counts; any one of the other flags being true
     * is enough.
     */
    private boolean smartAIDetectionsEnabled() {
        return isPerson == 1 || isVehicle || isPet || isFall || isFace || isOthers;
    }

    private void showNoSelectUsesTip() {
        TextView tvTip = new TextView(this);
        tvTip.setText(R.string.TV1);
        tvTip.setTextColor(getResources().getColor(R.color.Ny));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTip.setPadding(getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6),
                getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6)
        );
        tvTip.setBackgroundResource(R.drawable.Bc);
        Toast toast = new Toast(this);
        toast.setView(tvTip);
        // The y offset is in pixels from the top edge, so the tip's position varies with screen
        // density.
        toast.setGravity(Gravity.TOP, 0, 540);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Does nothing unless the device allows viewing contacts. A missing contact record, senior
     * entry or emergency list leaves those views unchanged. The emergency text is the list size,
     * so three contacts show "3", and its badge appears when isAllVerified reports false.
     */
    private void updateFDContactView() {
        if (mDevice != null && mDevice.canViewFDContact()) {
            FallDetectionContactInfo info = FallDetectionRepository.INSTANCE.getContactInfo();
            if (info != null) {
                FallDetectionContactInfo.ContactInfo seniorInfo = info.getSeniorInfo();
                if (seniorInfo != null) {
                    tvFallContactSeniorDesc.setText(seniorInfo.getFullName());
                    if (seniorInfo.isVerified()) {
                        tvFallContactSeniorBadge.setVisibility(View.GONE);
                    } else {
                        tvFallContactSeniorBadge.setVisibility(View.VISIBLE);
                        tvFallContactSeniorBadge.setBackgroundResource(R.drawable.S7);
                        tvFallContactSeniorBadge.setText(getString(R.string.ct1));
                        tvFallContactSeniorBadge.setTextColor(Color.WHITE);
                    }
                }
                List<FallDetectionContactInfo.ContactInfo> emergencySeniorInfo = info.getEmergencyInfo();
                if (emergencySeniorInfo != null) {
                    tvFallContactEmergencyDesc.setText(emergencySeniorInfo.size() + "");
                    if (info.isAllVerified(emergencySeniorInfo)) {
                        tvFallContactEmergencyBadge.setVisibility(View.GONE);
                    } else {
                        tvFallContactEmergencyBadge.setVisibility(View.VISIBLE);
                        tvFallContactEmergencyBadge.setBackgroundResource(R.drawable.S7);
                        tvFallContactEmergencyBadge.setText(getString(R.string.ct1));
                        tvFallContactEmergencyBadge.setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }

    /**
     * Levels of 90 and above map to vz2, 70 to 89 map to Nv0, and anything lower maps to Hz2; for
     * example, 75 gives Nv0.
     */
    private void updateSoundSensitivity(int level) {
        TextView tvSoundSensitivity = (TextView) llSoundSensitivity.getDescriptionView();
        if (level >= 90) {
            tvSoundSensitivity.setText(R.string.vz2);
        } else if (level >= 70) {
            tvSoundSensitivity.setText(R.string.Nv0);
        } else {
            tvSoundSensitivity.setText(R.string.Hz2);
        }
    }
}
