/*
 * Runs after the server accepts an alert-switch save. It mirrors the saved settings into the
 * device object and into SecurePreferences, with each key being the device UID joined to a
 * region-suffixed name. A failure changes nothing.
 */
package com.dorvania.yicamera

import android.os.Bundle

import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.util.SecurePreferences

import app.config2.AppConfig

import api.yi.ApiCallback

class AlertSwitchSaveCallback(private val device: DeviceInfo, private val alertSwitch: AlertSwitchInfo) : ApiCallback<Void>() {
    override fun onSuccess(successCode: Int, result: Void?) {
        // Video alerts count as on only when pushFlagVideo is exactly the string "1". A null or
        // any other value gives false.
        device.videoAlertFlag = "1" == alertSwitch.pushFlagVideo
        SecurePreferences.getDefault().putString(device.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitch.mFlag)
        SecurePreferences.getDefault().putString(device.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitch.pushFlagVideo)
        SecurePreferences.getDefault().putInt(device.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitch.mStart)
        SecurePreferences.getDefault().putInt(device.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitch.mEnd)
        SecurePreferences.getDefault().putInt(device.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), alertSwitch.pushinterval)
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
    }
}
