package com.dorvania.yicamera.activity.camera.setting.alarm;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.zjSwitch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import app.api.ResultObserver;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config2.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    public DeviceInfo mDevice;
    private int smartAIType;
    public int settingOption;

    /**
     * Fetches the IoT tag list, sorts it and hands it to the tag view. getDeviceBindTag runs only
     * through handleJsonResponse, and only when isBindTag is set.
     */
    public void requestCameraUsesData(final boolean isBindTag) {
        CloudApi3 api = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        api.getIotTags(new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject json) {
                AntsLog.e("CameraAlarmNotifyActivity", "===" + json.toString());
                try {
                    if (json.optInt("code") == 20000) {
                        Gson gson = new Gson();
                        tags = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<CameraUsesTag>>() {
                        }.getType());
                        // Sorting happens before setTags so the view's positions match indexes
                        // into tags.
                        Collections.sort(tags);
                        bcuvTag.setTags(tags);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AntsLog.e("CameraAlarmNotifyActivity", "requestCameraUsesData error ");
                }
                // Sits outside the try block, so the bind-tag request still runs when the code is
                // not 20000 or parsing throws.
                if (isBindTag) {
                    AntsLog.d("CameraAlarmNotifyActivity", "============getDeviceBindTag=========");
                    getDeviceBindTag();
                }
            }
        });
    }

    public AlertSwitchInfo alertSwitch;

    /**
     * Only the flag for the current settingOption changes. Option 1 stores "1" whatever check is,
     * and option 3 applies only when abnormal sound is not supported.
     */
    public void switchAlertSetting(boolean check) {
        if (settingOption == 2) {
            alertSwitch.pushFlagVideo = check ? "1" : "0";
        }
        if (settingOption == 1) {
            alertSwitch.pushFlagAudio = "1";
        }
        if (!isAbnormalSoundSupport() && settingOption == 3) {
            alertSwitch.pushFlagAudio = check ? "1" : "0";
        }
        // Only H18/M20Mi devices take mFlag from the switch. Others reuse the stored per-device
        // flag, which is "1" when nothing is stored.
        if (mDevice.isH18OrM20Mi()) {
            alertSwitch.mFlag = check ? "1" : "0";
        } else {
            alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1");
        }
        // Keys are the device UID plus the region-suffixed name. When nothing is stored, start is
        // 8 and end is 18.
        alertSwitch.mStart = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), 8);
        alertSwitch.mEnd = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), 18);

        setAlertInfo();
    }

    public void requestCameraUsesData(final String name) {
        CloudApi3 api = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        api.getIotTags(new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int code, JSONObject json) {
                AntsLog.e("CameraAlarmNotifyActivity", "===" + json.toString() + code);
                try {
                    if (json.optInt("code") == 20000) {
                        Gson gson = new Gson();
                        tags = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<CameraUsesTag>>() {
                        }.getType());
                        Collections.sort(tags);
                        bcuvTag.setTags(tags);
                        // Select the tag matching the given name, or fall back to the first one
                        for (CameraUsesTag temTag : tags) {
                            // The loop does not break, so the last tag with that name wins.
                            if (name.equals(temTag.tagName)) {
                                currentSelectTag = temTag;
                            }
                        }
                        // currentSelectTag is not cleared first, so an earlier selection survives
                        // when no name matches. With an empty list, get(0) throws and the catch
                        // dismisses loading.
                        if (currentSelectTag == null) {
                            currentSelectTag = tags.get(0);
                        }
                        tagNameView.setText(currentSelectTag.tagName);
                        bcuvTag.setCurrentTag(tags.indexOf(currentSelectTag));
                        onSwitchChanged(isGotoFallCloudPage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AntsLog.e("CameraAlarmNotifyActivity", "requestCameraUsesData error ");
                    dismissLoading();
                }
            }
        });
    }

    /**
     * The loading indicator is dismissed on both outcomes. AutoDispose ends the subscription with
     * this activity's scope.
     */
    private void setCloudAISetting(final ArrayList<Integer> sub_types, ArrayList<Integer> val) {
        showLoading();
        DevicesManager.getInstance().sendAiSettings(smartAIType, mDevice.UID, mDevice.getStringModel(), sub_types, val)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onError(OkHttpException oe) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        handleAiSettingResult(json);
                    }
                });
    }
}
