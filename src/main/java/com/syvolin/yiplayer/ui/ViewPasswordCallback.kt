/*
 * Adapts a view-password lookup into an Rx emitter. On success it emits the value.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter
import app.log.Logger

class ViewPasswordCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: BallCameraPlayerFragment
) : Callback2<String> {

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

    override fun onError(code: Int, msg: String?) {
        Logger.info(fragment.TAG, "get view password error $code $msg")
        // Unlike a logging-only handler, this ends the stream. The code and message stay in the
        // log only.
        emitter.onError(RuntimeException())
    }
}
