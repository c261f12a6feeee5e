/*
 * Adapts a string callback to an Rx emitter. Success passes the value to onNext and leaves the
 * stream open. The error passed on is a plain RuntimeException, so the code and message survive
 * only in the log.
 */
package com.syvolin.yiplayer.ui

import log.delegate
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

/**
 * Logs view-password failures, then signals the emitter.
 */
class ViewPasswordLogOnlyEmitter(private val emitter: ObservableEmitter<String>, private val fragment: MultiCameraPlayerFragment) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        delegate.errorTagged(fragment.TAG, "get view password error $code $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
