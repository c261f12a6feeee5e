package com.syvolin.yiplayer.ui

import log.delegate
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

/**
 * Logs view-password failures only.
 */
class ViewPasswordLogOnlyEmitter(private val emitter: ObservableEmitter<String>, private val fragment: MultiCameraPlayerFragment) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        // Nothing is sent to the emitter on error, so subscribers get neither an error nor
        // completion.
        delegate.errorTagged(fragment.TAG, "get view password error $code $msg")
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
