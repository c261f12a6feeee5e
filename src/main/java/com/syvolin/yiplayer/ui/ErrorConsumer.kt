/*
 * Error handler for Rx subscribers that discards every throwable it receives.
 */
package com.syvolin.yiplayer.ui

import io.reactivex.functions.Consumer

class ErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {

    }
}
