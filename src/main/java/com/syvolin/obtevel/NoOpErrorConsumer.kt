/*
 * Accepts each Throwable and discards it, neither logging nor rethrowing it.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Consumer

class NoOpErrorConsumer internal constructor() : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
