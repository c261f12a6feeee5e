package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter
import app.log.Logger

/**
 * Adapts a Callback2 result into an Rx emitter. A success pushes the value downstream without
 * completing the stream, and an error ends the stream.
 */
class CodeMessageCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: BallCameraPlayerFragment
) : Callback2<String> {

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

    override fun onError(code: Int, msg: String?) {
        Logger.info(fragment.TAG, "code = $code msg = $msg")
        // The code and message go only to the log, because the exception sent downstream carries
        // neither.
        emitter.onError(RuntimeException())
    }
}
