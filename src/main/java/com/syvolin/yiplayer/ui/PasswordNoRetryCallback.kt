/*
 * Forwards a fetched view password to the Rx emitter. On failure it only logs the code and
 * message, so the stream gets neither an item nor an error.
 */
package com.syvolin.yiplayer.ui

import app.log.Logger
import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

class PasswordNoRetryCallback(
    private val emitter: ObservableEmitter<String>,
    private val fragment: PlayerFragment
) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        Logger.delegate.log(fragment.TAG, "get view password error $code $msg")
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }
}
