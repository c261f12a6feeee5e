/*
 * Serializable scene record whose setting JSON also stores alert switch values, which are read
 * into an AlertSwitch and written back key by key. mSetting uses a JSON subtype that declares
 * Serializable.
 */
package com.dorvania.yicamera.mihome;

import android.text.TextUtils;

import java.io.Serializable;

public class Scene implements Serializable {
    public String mUsId;
    public String mHomeId;
    public String mUid;
    public String mStId;
    public String mName;
    public String mIdentify;
    public SettingJSONObject mSetting;
    public AuthedJSONArray mAuthed;

    /**
     * Returns an AlertSwitch with default values when mSetting is null. The hour and minute keys
     * go through Integer.parseInt, so a missing key yields an empty string that throws; the catch
     * then stops filling, and that field and all later ones keep their AlertSwitch defaults.
     */
    public AlertSwitch getAlertSwitchFromSetting() {
        AlertSwitch alertSwitch = new AlertSwitch();
        try {
            if (mSetting != null) {
                alertSwitch.enableAlarm = mSetting.optInt("enable_alarm");
                alertSwitch.alarmStartHour = Integer.parseInt(mSetting.optString("alarm_start_hour"));
                alertSwitch.alarmStartMin = Integer.parseInt(mSetting.optString("alarm_start_min"));
                alertSwitch.alarmEndHour = Integer.parseInt(mSetting.optString("alarm_end_hour"));
                alertSwitch.alarmEndMin = Integer.parseInt(mSetting.optString("alarm_end_min"));
                alertSwitch.isUploadAlertVideo = mSetting.optString("isUploadAlertVideo");
                alertSwitch.routerDeviceId = mSetting.optString("router_deviceid");
            }
        } catch (Exception ex) {
        }
        return alertSwitch;
    }

    /**
     * Creates mSetting if needed and always writes enable_alarm; each other argument is written
     * only when non-empty, so an empty argument keeps the stored value. All values are stored as
     * strings, which the reader's optInt and parseInt convert back to numbers.
     */
    public void setAlertSwitchToSetting(String enabled, String enablePic, String startHour, String startMin, String stopHour, String stopMin) {
        try {
            if (mSetting == null){
                mSetting = new SettingJSONObject();
            }
            mSetting.put("enable_alarm", enabled);
            if (!TextUtils.isEmpty(enablePic)) {
                mSetting.put("isUploadAlertVideo", enablePic);
            }
            if (!TextUtils.isEmpty(startHour)) {
                mSetting.put("alarm_start_hour", startHour);
            }
            if (!TextUtils.isEmpty(startMin)) {
                mSetting.put("alarm_start_min", startMin);
            }
            if (!TextUtils.isEmpty(stopHour)) {
                mSetting.put("alarm_end_hour", stopHour);
            }
            if (!TextUtils.isEmpty(stopMin)) {
                mSetting.put("alarm_end_min", stopMin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
