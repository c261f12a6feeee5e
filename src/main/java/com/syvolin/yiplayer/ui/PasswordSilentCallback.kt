/*
 * Forwards a password string to the Rx emitter, or fails it with a RuntimeException without
 * logging the code or message.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class PasswordSilentCallback(private val emitter: ObservableEmitter<String>) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }
}
