/*
 * Extracts a token from a response and emits it. It emits an error carrying the HTTP status code
 * when the body is not JSON, the code is not 20000, data is missing or the token is empty.
 */
package com.dorvania.yicamera

import android.text.TextUtils

import app.cloud2.JsonResponseHandler

import app.rx.CommonObserver

import org.json.JSONObject

class TokenResponseHandler(private val observer: CommonObserver<String>) : JsonResponseHandler() {
    override fun handleResponse(statusCode: Int, response: String?) {
        observer.onError(RuntimeException("errorCode = $statusCode"))
    }

    override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
        // A null response reaches neither onNext nor onError.
        if (response != null) {
            val errorCode = response.optInt("code")
            val data = response.optJSONObject("data")
            if (errorCode == 20000 && data != null) {
                val token = data.optString("token", "")
                if (!TextUtils.isEmpty(token)) {
                    observer.onNext(token)
                } else {
                    observer.onError(RuntimeException("errorCode = $statusCode"))
                }
            } else {
                observer.onError(RuntimeException("errorCode = $statusCode"))
            }
        }
    }
}
