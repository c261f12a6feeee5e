/*
 * Adapts an API callback to an observer. On success it stores the push interval in
 * SecurePreferences under the key plus a region-suffixed name, then forwards the result. On
 * failure it emits an error carrying the code.
 */
package com.dorvania.yicamera

import android.os.Bundle

import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.syvolin.base.util.SecurePreferences

import app.config2.AppConfig

import api.yi.ApiCallback

import app.rx.CommonObserver

class AlertSwitchCallback(private val key: String, private val observer: CommonObserver<AlertSwitchInfo>) : ApiCallback<AlertSwitchInfo>() {
    override fun onSuccess(successCode: Int, result: AlertSwitchInfo) {
        SecurePreferences.getDefault().putInt(key + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), result.pushinterval)
        observer.onNext(result)
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        observer.onError(RuntimeException("errorCode = $errorCode"))
    }
}
