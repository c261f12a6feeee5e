/*
 * Adapts a Callback2 result to an Rx emitter: a success emits the password string through onNext,
 * and an error logs its code and message, then emits a RuntimeException.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter
import app.log.Logger

class ViewPasswordCallback(private val emitter: ObservableEmitter<String>) : Callback2<String> {
    override fun onError(errorCode: Int, errorMsg: String?) {
        Logger.errorTagged("PlayerFragment", "get view password error $errorCode $errorMsg")
        emitter.onError(RuntimeException())

    }

    override fun onSuccess(result: String) {
        emitter.onNext(result)
    }

}
