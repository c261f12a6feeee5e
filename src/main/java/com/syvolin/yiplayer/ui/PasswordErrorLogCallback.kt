/*
 * Passes a fetched view password to the Rx emitter. On failure it logs the code and message under
 * the fragment's tag, then fails the stream with a RuntimeException that has no message.
 */
package com.syvolin.yiplayer.ui

import app.log.Logger
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class PasswordErrorLogCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: PlayerFragment
) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        Logger.delegate.log(fragment.TAG, "get view password error $code $msg")
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }
}
