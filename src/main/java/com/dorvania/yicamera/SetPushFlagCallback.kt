/*
 * Applies a successful push-flag update to local state: it sets the device's in-memory video-alert
 * flag, then saves the alert flag, the video flag, the start and end times and the push interval
 * in `SecurePreferences`. Each key is the device UID followed by a region-suffixed name, so each
 * device and region keeps separate values. On failure nothing is changed and the code is only
 * logged.
 */
package com.dorvania.yicamera

import android.os.Bundle
import api.yi.ApiCallback
import app.config2.AppConfig
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog

internal class SetPushFlagCallback(private val deviceInfo: DeviceInfo, private val alertSwitchInfo: AlertSwitchInfo) : ApiCallback<Void?>() {
    override fun onSuccess(i: Int, result: Void?) {
        // The flag is true only for the exact string "1"; null, "0" or anything else gives false.
        deviceInfo.videoAlertFlag = "1" == alertSwitchInfo.pushFlagVideo
        // The key is formed as UID + `applyRegionSuffix(name)`, so device "abc" uses "abc"
        // followed by the suffixed "ALARM_FLAG".
        SecurePreferences.getDefault().putString(
            deviceInfo.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"),
            alertSwitchInfo.mFlag
        )
        SecurePreferences.getDefault().putString(
            deviceInfo.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"),
            alertSwitchInfo.pushFlagVideo
        )
        SecurePreferences.getDefault().putInt(
            deviceInfo.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"),
            alertSwitchInfo.mStart
        )
        SecurePreferences.getDefault().putInt(
            deviceInfo.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"),
            alertSwitchInfo.mEnd
        )
        SecurePreferences.getDefault().putInt(
            deviceInfo.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"),
            alertSwitchInfo.pushinterval
        )
    }

    override fun onFailure(i: Int, errorInfo: Bundle?) {
        // Local flags and preferences keep their previous values when the server call fails.
        AntsLog.E("set push flag failed $i")
    }

}
