/*
 * Relays every JSON object it receives to the wrapped observer unchanged.
 */
package com.dorvania.yicamera

import app.rx.CommonObserver

import org.json.JSONObject

class JsonForwardObserver(private val observer: CommonObserver<JSONObject>) : CommonObserver<JSONObject>() {
    override fun onNext(jsonObject: JSONObject) {
        observer.onNext(jsonObject)
    }
}
