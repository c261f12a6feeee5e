/*
 * Bridges a PIN-code API call to an optional Callback2. Success wraps the success code as a "code"
 * JSON field, and failure passes the error code with an empty message.
 */
package com.dorvania.yicamera

import android.os.Bundle

import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.yiplayer.Callback2

import org.json.JSONObject

import api.yi.ApiCallback

import app.rx.DeviceInfo2

class PinCodeCallback(private val device: DeviceInfo2, private val pinCode: String, private val callback: Callback2<JSONObject>?) : ApiCallback<String>() {

    override fun onSuccess(successCode: Int, result: String?) {
        // Only code 20000 saves the PIN, and it does so on the device cast to DeviceInfo.
        if (successCode == 20000) {
            (device as DeviceInfo).pinCode = pinCode
        }
        val obj = JSONObject()
        obj.accumulate("code", successCode)
        callback?.onSuccess(obj)
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        callback?.onError(errorCode, "")
    }
}
