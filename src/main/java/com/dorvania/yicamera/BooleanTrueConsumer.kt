/*
 * Emits true for every JSON response received, including null, without inspecting its contents.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class BooleanTrueConsumer(private val observer: CommonObserver<Boolean>) : Consumer<JSONObject?> {
    override fun accept(jsonObject: JSONObject?) {
        observer.onNext(true)
    }
}
