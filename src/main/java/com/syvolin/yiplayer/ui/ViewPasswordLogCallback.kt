/*
 * Forwards a Callback2 string result to an Rx emitter as onNext without completing it. On error it
 * first logs the code and message under the fragment's TAG, because the RuntimeException it emits
 * carries neither.
 */
package com.syvolin.yiplayer.ui

import io.reactivex.ObservableEmitter
import app.log.Logger

class ViewPasswordLogCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: BallCameraPlayerFragment
) : com.syvolin.yiplayer.Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        Logger.errorTagged(fragment.TAG, "get view password error $code $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
