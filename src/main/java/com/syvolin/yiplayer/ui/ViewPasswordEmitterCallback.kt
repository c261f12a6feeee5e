/*
 * Forwards a Callback2 string result to an Rx emitter as onNext without completing it; on error it
 * emits a RuntimeException that drops the code and message.
 */
package com.syvolin.yiplayer.ui

import io.reactivex.ObservableEmitter

class ViewPasswordEmitterCallback(private val emitter: ObservableEmitter<String>) :
    com.syvolin.yiplayer.Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
