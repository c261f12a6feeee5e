/*
 * Logs the unregister outcome and reports it to a string observer: success emits an empty string,
 * and failure emits a bare RuntimeException.
 */
package com.dorvania.yicamera

import android.os.Bundle

import com.syvolin.log.AntsLog

import api.yi.ApiCallback

import app.rx.CommonObserver

class UnregisterXgCallback(private val observer: CommonObserver<String>) : ApiCallback<Boolean>() {
    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        AntsLog.E("xg unregister result set failed ")
        observer.onError(RuntimeException())
    }

    override fun onSuccess(successCode: Int, result: Boolean?) {
        AntsLog.D("unregister xg push result success ")
        observer.onNext("")
    }
}
