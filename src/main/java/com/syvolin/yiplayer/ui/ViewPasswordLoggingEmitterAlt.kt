/*
 * Forwards a string callback to an Rx emitter. The value goes to onNext with no completion. Errors
 * are logged with the code and message, then signalled as a message-less RuntimeException.
 */
package com.syvolin.yiplayer.ui

import log.delegate
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class ViewPasswordLoggingEmitterAlt(private val emitter: ObservableEmitter<String>, private val fragment: MultiCameraPlayerFragment) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        delegate.errorTagged(fragment.TAG, "get view password error $code $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
