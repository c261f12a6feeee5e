/*
 * Logs any error from loading baby status through info, which consumes the stream's error.
 */
package com.syvolin.obtevel.diary

import app.log.info

import io.reactivex.functions.Consumer

internal class LoadErrorHandler : Consumer<Throwable> {
    override
    fun accept(throwable: Throwable) {
        info("load baby status error " + throwable)
    }
}
