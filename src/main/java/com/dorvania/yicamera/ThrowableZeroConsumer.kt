/*
 * Replaces any received error with the value 0 for the observer.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

class ThrowableZeroConsumer(private val observer: CommonObserver<Long>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        observer.onNext(0)
    }
}
