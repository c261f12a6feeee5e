package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.api.ResultObserver;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config2.AppConfig;
import app.event.FrequencyInfo;
import app.event.SensitivityHolder;
import app.log.LogKt;
import alert.AlertSpec;
import eventbus.RxBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings screen for a camera's alarm notifications.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private boolean doorbellPirOn;
    private TextView alarmFrequencyText;
    private int alarmSensitivity;
    private TextView alarmSensitivityText;

    public AlertSwitchInfo alertSwitch;
    public DeviceInfo mDevice;
    public String uid;
    public AntsCamera mAntsCamera;
    private boolean isRoiSupport;
    private int nTopLeftX;
    private int nTopLeftY;
    private int nBottomRightX;
    private int nBottomRightY;
    private TextView tvAlarmTime;
    private DeviceCloudInfo mDeviceCloudInfo;
    private Disposable subscription1;
    private Disposable subscription2;
    private boolean isGotoFallCloudPage = false;

    private void setAlertInfo() {
        // The guard keeps a second loading indicator from opening when one is already shown.
        if (!isLoading()) {
            showLoading();
        }
        AntsLog.d("CameraAlarmNotifyActivity", " setAlertInfo ->AlertSwitchInfo: " + alertSwitch);
        // The client is chosen by isH18OrM20Mi, and the fourth argument is its negation. Local
        // state and preferences change only in onSuccess.
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int resultCode, Void result) {
                dismissLoading();
                // Only the exact string "1" counts as on; null or any other value turns the video
                // alert flag off.
                mDevice.videoAlertFlag = "1".equals(alertSwitch.pushFlagVideo);
                // Keys combine the device UID with a region-suffixed name, so each device and
                // region keeps its own values.
                SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitch.mFlag);
                SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitch.pushFlagVideo);
                SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitch.mStart);
                SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitch.mEnd);
                changeState(true);
                DevicesManager.getInstance().triggerSyncForUid(mDevice.UID);
            }

            @Override
            public void onFailure(int requestCode, Bundle failureInfo) {
                // On failure nothing is written to preferences, so stored values still match the
                // last successful update.
                dismissLoading();
                getHelper().showMessage(R.string.Xo2);
                changeState(false);
            }
        });
    }

    private void setAlarmTime() {
        // Flag "1" overwrites the stored window with 8 to 18, so the next setAlertInfo sends those
        // hours. "2" only displays the stored hours. Any other flag leaves the text unchanged.
        if ("1".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.B20);
            alertSwitch.mStart = 8;
            alertSwitch.mEnd = 18;
        } else if ("2".equals(alertSwitch.mFlag)) {
            String s = AppDateUtil.formatHourOfDay(alertSwitch.mStart) + "-" + AppDateUtil.formatHourOfDay(alertSwitch.mEnd);
            tvAlarmTime.setText(s);
        } else if ("3".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.Lh1);
        }
    }

    private boolean isAbnormalSoundSupport() {
        // Returns false until the camera, its info and its device info are all loaded.
        return mAntsCamera != null && mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound > 0;
    }

    private boolean isHighAlarmInService() {
        // Without cloud info the high alarm counts as not in service. Otherwise both in-service
        // and senior-alert must hold.
        if (mDeviceCloudInfo == null) {
            return false;
        }
        return mDeviceCloudInfo.isInService() && mDeviceCloudInfo.isSeniorAlert();
    }

    /**
     * These static accessors read, set or call this screen's private members on the instance
     * passed in.
     */
    public static void setGotoFallCloudPage(CameraAlarmNotifyActivity _this, boolean gotoFallCloudPage) {
        _this.isGotoFallCloudPage = gotoFallCloudPage;
    }

    private List<CameraUsesTag> mTags;
    private CameraUsesTag mCurrentSelectTag;
    private zjSwitch swFaceDetect;
    private int smartAIType;
    private int pirSensitivity;
    private boolean[] area;
    private void setBatteryPowerAlarmTime(String flag, String timePeriods) {
        showLoading();
        AVIOCTRLDEFs.RecordPlan recordPlan = new AVIOCTRLDEFs.RecordPlan();
        // If timePeriods does not parse, the plan is still sent with an empty time list.
        JSONArray array = null;
        try {
            array = new JSONArray(timePeriods);
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e.toString());
            e.printStackTrace();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                AVIOCTRLDEFs.RecordPlan.RecordTime recordTime = new AVIOCTRLDEFs.RecordPlan.RecordTime();
                // The byte cast keeps the low eight bits, so 23 stays 23 but 200 becomes -56.
                recordTime.starttime = (byte) jsonObject.optInt("starttime");
                recordTime.endtime = (byte) jsonObject.optInt("endtime");
                recordTime.enable = jsonObject.optBoolean("enable");
                recordTime.repeatday = jsonObject.optString("repeatday");
                recordPlan.recordTimeList.add(recordTime);
            }
        }

        AVIOCTRLDEFs.RecordPlan recordPlan1 = new AVIOCTRLDEFs.RecordPlan();
        // Flag "1" marks the plan as all-day (1); any other flag sends 0 together with the parsed
        // periods.
        recordPlan1.isAllDayRecord = "1".equals(flag) ? 1 : 0;
        recordPlan1.recordTimeList.addAll(recordPlan.recordTimeList);

        mAntsCamera.getCommandHelper().setBatteryPowerAlarmTime(recordPlan1, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(final Integer obj) {
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity-SET-obj===" + obj);
                // alertSwitch takes the new flag and periods only after the device answers. On
                // error the previous values remain.
                alertSwitch.mFlag = flag;
                alertSwitch.timePeriods = timePeriods;
                refreshAlarmPeriod(CameraAlarmNotifyActivity.this);
                refreshAlarmView(CameraAlarmNotifyActivity.this);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
            }
        });
    }
    private void jumpTomain() {
        AntsLog.e("===", "==222=");
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the activities above
        // it. This screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public static void setCurrentSelectTag(CameraAlarmNotifyActivity _this, CameraUsesTag currentSelectTag) {
        _this.mCurrentSelectTag = currentSelectTag;
    }

    public static void setTags3(CameraAlarmNotifyActivity _this, List tags) {
        _this.mTags = tags;
    }

    public static void setPirSensitivity(CameraAlarmNotifyActivity _this, int pirSensitivity) {
        _this.pirSensitivity = pirSensitivity;
    }

    public static void setSmartAIType(CameraAlarmNotifyActivity _this, int smartAIType) {
        _this.smartAIType = smartAIType;
    }

    public static void invokeChangeState(CameraAlarmNotifyActivity _this, boolean success) {
        _this.changeState(success);
    }

    public static TextView getAlarmFrequencyText(CameraAlarmNotifyActivity _this) {
        return _this.alarmFrequencyText;
    }

    public static void invokeCheckD201SettingsAllOff(CameraAlarmNotifyActivity _this, boolean isActionSetting) {
        _this.checkD201SettingsAllOff(isActionSetting);
    }

    public static int getAlarmSensitivity(CameraAlarmNotifyActivity _this) {
        return _this.alarmSensitivity;
    }

    public static void invokeCloseKanhuDetect(CameraAlarmNotifyActivity _this) {
        _this.closeKanhuDetect();
    }

    public static TextView getAlarmSensitivityText(CameraAlarmNotifyActivity _this) {
        return _this.alarmSensitivityText;
    }

    public static void invokeDealWithPlanUpdated(CameraAlarmNotifyActivity _this) {
        _this.dealWithPlanUpdated();
    }

    private void registerRx() {
        // Both streams are observed on the main thread because the handlers update views.
        // AutoDispose ends them with this screen's scope.
        subscription1 = RxBus.getInstance().toObservable(FrequencyInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<FrequencyInfo>() {
                    @Override
                    public void accept(FrequencyInfo alarmFrequencyEvent) throws Exception {
                        alertSwitch.pushinterval = alarmFrequencyEvent.getFrequency();
                        refreshAlarmFrequency(CameraAlarmNotifyActivity.this);
                        refreshAlarmView(CameraAlarmNotifyActivity.this);
                    }
                });
        subscription2 = RxBus.getInstance().toObservable(SensitivityHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<SensitivityHolder>() {
                    @Override
                    public void accept(SensitivityHolder soundSensitivityEvent) throws Exception {
                        // The command goes out only when the value differs, which avoids
                        // re-sending an unchanged sensitivity. mAntsCamera and its device info
                        // must be non-null when the event arrives.
                        byte oldSensitivity = mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity;
                        int newSensitivity = (int) soundSensitivityEvent.getSensitivity();
                        if (newSensitivity != oldSensitivity) {
                            setSoundSensitivity(CameraAlarmNotifyActivity.this, newSensitivity);
                        }
                    }
                });
    }

    public static boolean[] getArea(CameraAlarmNotifyActivity _this) {
        return _this.area;
    }

    public static void invokeDoChange(CameraAlarmNotifyActivity _this, boolean open) {
        _this.doChange(open);
    }

    private void saveCustomTag(final String tag) {
        CloudApi3 cloudApi3 = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        cloudApi3.saveIotTag(tag, new JsonResponseHandler() {
            @Override
            public void onYiFailure(int statusCode, String response) {
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + statusCode);
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + response);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==saveCustomTag=$response");
                AntsLog.e("===", "==saveCustomTag=$statusCode");
                // Only code 20000 continues to requestCameraUsesData, with loading still shown. A
                // null response or any other code dismisses loading here.
                if (response != null && (response.optInt("code") == 20000)) {
                    requestCameraUsesData(tag);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    private void setFace(final boolean tag) {
        mAntsCamera.getCommandHelper().setFaceDetectMode(tag ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                dismissLoading();
                AntsLog.d("CameraAlarmNotifyActivity", "setFaceDetectMode onResult, alarmMode:" + (obj != null ? obj.face_detect : "null"));
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                AntsLog.d("CameraAlarmNotifyActivity", "setFaceDetectMode onError" + error);
            }
        });
        // The statistic records the switch state at call time, before the device has replied.
        StatisticHelper.onEvent(this, "FaceAlertSettingResult", swFaceDetect.isChecked());
    }

    private void setDoorBellFaceRecognitionSwitch(final boolean status) {
        // Returns silently when there is no device or face detection is unsupported.
        if (mDevice == null || !mDevice.isSupportFaceDetect()) {
            return;
        }
        showLoading();
        mAntsCamera.getCommandHelper().setDoorBellFaceRecognitionSwitch(status, new CameraCommandHelper.OnCommandResponse<Boolean>() {
            @Override
            public void onResult(Boolean sMsgAVIoctrlDoorBellPirModeResp) {
                dismissLoading();
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                LogKt.errorNoTag("setDoorBellFaceRecognitionSwitch onError:" + error);
            }
        });
    }

    /**
     * Only D201 doorbells are handled; any other device returns without showing loading.
     * doorbellPirOn is set before the device replies and is kept even if the command fails.
     */
    private void setDoorBellPirMode(final boolean enable) {
        if (mDevice == null || !mDevice.isDeviceD201()) {
            return;
        }

        showLoading();
        doorbellPirOn = enable;
        // This local array shadows the area field, which this method leaves unchanged.
        boolean[] area = new boolean[4];
        if (enable) {
            area[0] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 1, true);
            area[1] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 2, true);
            area[2] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 3, true);
            area[3] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 4, true);
            // If every zone is stored as off, turn them all on
            if (!(area[0] || area[1] || area[2] || area[3])) {
                area[0] = true;
                area[1] = true;
                area[2] = true;
                area[3] = true;
            }
        } else {
            area[0] = false;
            area[1] = false;
            area[2] = false;
            area[3] = false;
        }

        // Sensitivity is read from the zone 4 key, defaulting to 5. Only the low four bits are
        // sent, so 5 stays 5 and 18 becomes 2.
        int areaSensity = SecurePreferences.getDefault().getIntWithDefault("DEVICE_AREA_SENSITY_" + mDevice.UID + "_" + 4, 5);
        mAntsCamera.getCommandHelper().setDoorBellPirMode(area,(byte) (areaSensity&0x0f), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp obj) {
                dismissLoading();
                // The time plan, frequency and region rows are shown or hidden only after the
                // device confirms. On error the rows keep their previous visibility.
                getDetectTimeplan(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
                getLlAlarmFrequency(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
                getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                LogKt.errorNoTag("setDoorBellPirMode onError: " + error);
            }
        });
    }

    private void setAlarmPersonVisibility(int visibility) {
    }

    /**
     * AlertSpec is posted on every call, whether the region is being opened or closed.
     */
    private void setAlarmRegion(final boolean isChecked, boolean isFirst) {
        RxBus.getInstance().post(new AlertSpec());
        if (isChecked) {
            AntsLog.d("CameraAlarmNotifyActivity", "setAlarmRegion, open, res:5(" + nTopLeftX + "," + nTopLeftY + ","
                    + nBottomRightX + "," + nBottomRightY + ")");
            Intent intent = new Intent(CameraAlarmNotifyActivity.this, CameraAlarmRegionActivity.class);
            intent.putExtra("uid", mDevice.UID);
            intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
            intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
            intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
            intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
            intent.putExtra("isRoiSupport", isRoiSupport);
            // Opening launches the region editor with the current corners under request code 2012.
            startActivityForResult(intent, 2012);
        } else {
            // Loading is shown only on the first call, but both callbacks dismiss it.
            // applyAlarmRegion receives null when the command fails.
            if (isFirst) {
                showLoading();
            }
            // Closing zeroes the cached corners before the device replies, so they read 0 even if
            // the command fails.
            nTopLeftX = 0;
            nTopLeftY = 0;
            nBottomRightX = 0;
            nBottomRightY = 0;
            AntsLog.d("CameraAlarmNotifyActivity", "setAlarmRegion, close, res:5(0,0,0,0)");
            mAntsCamera.getCommandHelper().setMotionDetect(0, 5, 0, 0, 0, 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg obj) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionDetect onResult");
                    dismissLoading();
                    applyAlarmRegion(CameraAlarmNotifyActivity.this, obj);
                }

                @Override
                public void onError(int error) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionDetect onError");
                    dismissLoading();
                    applyAlarmRegion(CameraAlarmNotifyActivity.this, null);
                }
            });
        }
    }

    private void setCloudFaceFlag(boolean isOpen) {

        // The result is only logged. Neither success nor failure changes the UI.
        CloudManager.getDefaultInstance().requestFaceRecognition(isOpen, uid, "0", AccountManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonElement) throws Exception {
                        Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("getCloudFlag", "throwable.toString() = " + throwable.getMessage());
                    }
                });

    }

    private void setCloudAISettingAll(final int value) {
        showLoading();
        // Success dismisses loading and applies the response. Failures go to
        // handleCloudAISettingError with the value and 0.
        DevicesManager.getInstance().setAiType(smartAIType, mDevice.UID, mDevice.getStringModel(), value)
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        handleCloudAISettingError(CameraAlarmNotifyActivity.this,e, value, 0);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        applyCloudAIResult(CameraAlarmNotifyActivity.this,jsonObject);
                    }
                });
    }

    private void setCloudAISetting(final int type, final int value) {
        // This method does not show loading itself, yet success dismisses it.
        DevicesManager.getInstance().setAiSetting(smartAIType, mDevice.UID, mDevice.getStringModel(), type, value)
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        handleCloudAISettingError(CameraAlarmNotifyActivity.this,e, type, value);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        applyCloudAIResult(CameraAlarmNotifyActivity.this,jsonObject);
                    }
                });
    }
}
