/*
 * Forwards the response's "data" object when it is a JSON object, otherwise a new empty
 * JSONObject, so the observer never receives null.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class DataOrEmptyConsumer(private val observer: CommonObserver<JSONObject>) : Consumer<JSONObject?> {
    override fun accept(t: JSONObject?) {
        val data = t?.optJSONObject("data")
        if (data != null) {
            observer.onNext(data)
        } else {
            observer.onNext(JSONObject())
        }
    }
}
