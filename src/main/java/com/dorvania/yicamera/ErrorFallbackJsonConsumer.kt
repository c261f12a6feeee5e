/*
 * Logs any error's stack trace and substitutes an empty JSONObject, so the observer sees a value
 * rather than an error.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class ErrorFallbackJsonConsumer(private val observer: CommonObserver<JSONObject>) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
        observer.onNext(JSONObject())
    }
}
