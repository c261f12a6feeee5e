package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.Callback2
import io.reactivex.ObservableEmitter

/**
 * Adapts a string callback to an Rx emitter. Success calls onNext without completing, and failure
 * emits a bare RuntimeException.
 */
class ViewPasswordEmitter(private val emitter: ObservableEmitter<String>) : Callback2<String> {
    override fun onError(code: Int, msg: String?) {
        emitter.onError(RuntimeException())
    }

    override fun onSuccess(t: String) {
        emitter.onNext(t)
    }

}
