/*
 * Adapts a password lookup into an Rx emitter. On success it emits the value.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter
import app.log.Logger

class LoggingPasswordCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: BallCameraPlayerFragment
) : Callback2<String> {

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

    /**
     * Errors are only logged. Nothing is sent to the emitter, so the stream neither fails nor
     * completes here.
     */
    override fun onError(code: Int, msg: String?) {
        Logger.info(fragment.TAG, "get view password error $code $msg")
    }
}
