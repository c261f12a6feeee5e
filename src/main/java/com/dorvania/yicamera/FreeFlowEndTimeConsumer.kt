/*
 * Reads data.endTime from a response with code 20000 and emits it as a Long. Any other code or a
 * missing data object emits 0, and an absent endTime also defaults to 0.
 */
package com.dorvania.yicamera

import com.syvolin.log.AntsLog

import io.reactivex.functions.Consumer

import app.rx.CommonObserver

import org.json.JSONObject

class FreeFlowEndTimeConsumer(private val observer: CommonObserver<Long>) : Consumer<JSONObject> {
    override fun accept(jsonObject: JSONObject) {
        AntsLog.d("get4GFreeFlow", "------------------ jsonObject $jsonObject")
        if (20000 == jsonObject.optInt("code")) {
            val data = jsonObject.optJSONObject("data")
            if (data != null) {
                val endTime = data.optLong("endTime", 0)
                observer.onNext(endTime)
                return
            }
        }
        observer.onNext(0)
    }
}
