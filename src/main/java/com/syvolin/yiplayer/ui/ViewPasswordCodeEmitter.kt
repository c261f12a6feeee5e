/*
 * Bridges a string callback into an Rx emitter. Success emits the value without completing the
 * stream. Failure logs the code and message under the fragment's tag, then errors.
 */
package com.syvolin.yiplayer.ui

import log.delegate
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class ViewPasswordCodeEmitter(private val emitter: ObservableEmitter<String>, private val fragment: MultiCameraPlayerFragment) : Callback2<String> {

    override fun onError(code: Int, msg: String?) {
        delegate.errorTagged(fragment.TAG, "code = $code msg = $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(s: String) {
        emitter.onNext(s)
    }
}
