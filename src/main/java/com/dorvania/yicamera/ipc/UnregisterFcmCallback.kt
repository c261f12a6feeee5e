/*
 * Receives the result of the push unregistration started before the camera preview opens. It only
 * logs success or failure, and no other code reacts to it.
 */
package com.dorvania.yicamera.ipc

import android.os.Bundle
import api.yi.ApiCallback
import com.syvolin.log.AntsLog

class UnregisterFcmCallback : ApiCallback<Boolean>() {
    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        AntsLog.E("fcm unregister result set failed ")
    }

    override fun onSuccess(successCode: Int, result: Boolean) {
        AntsLog.D("unregister fcm push result success ")
    }
}
