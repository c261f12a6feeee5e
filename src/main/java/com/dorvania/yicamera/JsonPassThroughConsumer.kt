/*
 * Passes the response to the observer as is, substituting a new empty JSONObject when it is null.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class JsonPassThroughConsumer(private val observer: CommonObserver<JSONObject>) : Consumer<JSONObject?> {
    override fun accept(t: JSONObject?) {
        if (t != null) {
            observer.onNext(t)
        } else {
            observer.onNext(JSONObject())
        }
    }
}
