/*
 * Turns a Callback2<String> into RxJava events. Success emits the string with onNext, and an error
 * is logged with its code and message, then ends the stream with a RuntimeException.
 */
package com.syvolin.yiplayer.ui

import app.log.Logger
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class CodeErrorLogCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: PlayerFragment
) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        Logger.delegate.log(fragment.TAG, "code = $code msg = $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }
}
