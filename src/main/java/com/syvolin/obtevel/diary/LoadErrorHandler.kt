package com.syvolin.obtevel.diary

import app.log.LogKt

import io.reactivex.functions.Consumer

internal class LoadErrorHandler : Consumer<Throwable> {
    override
    /**
     * Only logs the error; nothing is retried or shown.
     */
    fun accept(throwable: Throwable) {
        LogKt.i("load baby status error " + throwable)
    }
}
