/*
 * Extracts a type value from a JSON response and emits it. Otherwise it emits an error built from
 * the HTTP status code, including when the body was not JSON.
 */
package com.dorvania.yicamera

import app.cloud2.JsonResponseHandler

import app.rx.CommonObserver

import org.json.JSONObject

class ErrorCodeResponseHandler(private val observer: CommonObserver<Int>) : JsonResponseHandler() {
    override fun handleResponse(statusCode: Int, response: String?) {
        observer.onError(RuntimeException("errorCode = $statusCode"))
    }

    override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
        // optInt gives 0 when "code" is absent, so a missing code fails the 20000 check.
        val errorCode = response?.optInt("code")
        if (errorCode != null && errorCode == 20000) {
            val data = response?.optJSONObject("data")
            if (data != null) {
                val result = data.optInt("type")
                // Only types 1, 2 or 3 are accepted. A missing "type" reads as 0 through optInt
                // and is rejected, just as 4 would be.
                if (result in 1..3) {
                    observer.onNext(result)
                } else {
                    observer.onError(RuntimeException("errorCode = $statusCode"))
                }
            } else {
                observer.onError(RuntimeException("errorCode = $statusCode"))
            }
        } else {
            observer.onError(RuntimeException("errorCode = $statusCode"))
        }
    }
}
