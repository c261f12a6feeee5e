/*
 * Reduces an API call to a boolean: any success emits true and any failure emits false, ignoring
 * both codes and result.
 */
package com.dorvania.yicamera

import android.os.Bundle
import api.yi.ApiCallback
import app.rx.CommonObserver

class BooleanResultCallback(private val observer: CommonObserver<Boolean>) : ApiCallback<Boolean>() {

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        observer.onNext(false)
    }

    override fun onSuccess(successCode: Int, result: Boolean?) {
        observer.onNext(true)
    }
}
