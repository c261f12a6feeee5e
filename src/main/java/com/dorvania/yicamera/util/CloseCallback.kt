/*
 * Turns the outcome of an ApiCallback into an Rx emission: true on success and false on failure,
 * without completing the stream.
 */
package com.dorvania.yicamera.util

import android.os.Bundle
import api.yi.ApiCallback
import io.reactivex.ObservableEmitter

class CloseCallback(private val emitter: ObservableEmitter<Boolean>) : ApiCallback<Void>() {
    override fun onSuccess(what: Int, data: Void?) {
        emitter.onNext(true)
    }

    override fun onFailure(what: Int, error_code: Bundle?) {
        emitter.onNext(false)
    }
}
