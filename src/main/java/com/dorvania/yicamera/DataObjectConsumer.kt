/*
 * Unwraps the "data" object of a JSON response for the observer. A null response, a missing key or
 * a non-object value gives an empty JSONObject instead.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class DataObjectConsumer(private val observer: CommonObserver<JSONObject>) : Consumer<JSONObject?> {
    override fun accept(t: JSONObject?) {
        val data = t?.optJSONObject("data")
        if (data != null) {
            observer.onNext(data)
        } else {
            observer.onNext(JSONObject())
        }
    }
}
