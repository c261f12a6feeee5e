/*
 * Observes the cloud AI setting request from ArmDisarmDialogFragment.setCloudAISetting. Success or
 * failure is recorded in personEnabled, and either way the device's row is then finished through
 * updateArmResult.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.http.okhttp.exception.OkHttpException

import app.api.ResultObserver

import org.json.JSONObject

class CloudAiCallback(private val deviceInfo: DeviceInfo, val fragment: ArmDisarmDialogFragment) : ResultObserver<JSONObject>() {

    override fun onFailure(error: OkHttpException) {
        deviceInfo?.personEnabled = false
        fragment.updateArmResult(deviceInfo)
    }

    override fun onSuccess(result: JSONObject?) {
        deviceInfo?.personEnabled = true
        fragment.updateArmResult(deviceInfo)
    }
}
