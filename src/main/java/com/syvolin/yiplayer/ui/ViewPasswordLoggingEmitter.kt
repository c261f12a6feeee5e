package com.syvolin.yiplayer.ui

import log.delegate
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

/**
 * Turns a string callback into emitter signals. Success emits without completing, and failure logs
 * the code and message before erroring with an empty RuntimeException.
 */
class ViewPasswordLoggingEmitter(private val emitter: ObservableEmitter<String>, private val fragment: MultiCameraPlayerFragment) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        delegate.errorTagged(fragment.TAG, "get view password error $code $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
