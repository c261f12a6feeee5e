package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

/**
 * The throwable is neither logged nor passed on.
 */
class BooleanTrueErrorConsumer(private val observer: CommonObserver<Boolean>) : Consumer<Throwable> {
    // An error is reported as true as well.
    override fun accept(throwable: Throwable) {
        observer.onNext(true)
    }
}
