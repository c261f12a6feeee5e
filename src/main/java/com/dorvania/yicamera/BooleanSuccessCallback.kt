/*
 * Maps the API outcome onto the observer as true on success and false on failure, reading neither
 * code nor payload.
 */
package com.dorvania.yicamera

import android.os.Bundle

import api.yi.ApiCallback

import app.rx.CommonObserver

class BooleanSuccessCallback(private val observer: CommonObserver<Boolean>) : ApiCallback<Boolean>() {

    override fun onSuccess(successCode: Int, result: Boolean) {
        observer.onNext(true)
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        observer.onNext(false)
    }
}
