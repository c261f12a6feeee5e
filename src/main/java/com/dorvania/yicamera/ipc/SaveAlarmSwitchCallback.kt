/*
 * Stores the alarm switch settings in SecurePreferences once the API call reports success. Each of
 * the four values from info is stored under prefix joined to the key that
 * AppConfig.applyRegionSuffix returns.
 */
package com.dorvania.yicamera.ipc

import android.os.Bundle

import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.syvolin.base.util.SecurePreferences

import app.config2.AppConfig

import api.yi.ApiCallback

class SaveAlarmSwitchCallback(
    private val prefix: String,
    private val info: AlertSwitchInfo,
) : ApiCallback<Void?>() {

    /**
     * The Void? result carries no data, so every stored value comes from the info captured at
     * construction.
     */
    override fun onSuccess(successCode: Int, result: Void?) {
        SecurePreferences.getDefault().putString(prefix + AppConfig.applyRegionSuffix("ALARM_FLAG"), info.mFlag)
        SecurePreferences.getDefault().putString(prefix + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), info.pushFlagVideo)
        SecurePreferences.getDefault().putInt(prefix + AppConfig.applyRegionSuffix("ALARM_START_TIME"), info.mStart)
        SecurePreferences.getDefault().putInt(prefix + AppConfig.applyRegionSuffix("ALARM_END_TIME"), info.mEnd)
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
    }
}
