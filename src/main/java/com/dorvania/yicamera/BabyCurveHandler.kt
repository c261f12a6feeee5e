/*
 * Converts a baby-curve response into a list for the observer. Each return path emits one list,
 * and that list is empty unless parsing yields usable data.
 */
package com.dorvania.yicamera

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.syvolin.obtevel.babyinfo.BabyCurveInfo

import app.cloud2.JsonResponseHandler

import app.rx.CommonObserver

import org.json.JSONObject

class BabyCurveHandler(private val observer: CommonObserver<List<Any>>) : JsonResponseHandler() {
    override fun handleResponse(statusCode: Int, response: String?) {
        observer.onNext(listOf())
    }

    override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
        Log.i("TAG", " response $response")
        if (!TextUtils.isEmpty(response.toString())) {
            val info: BabyCurveInfo? = Gson().fromJson(response.toString(), BabyCurveInfo::class.java)
            // Data is emitted only when the code is 20000 and the data field is non-null. For
            // example, code 40000 falls through to the empty list.
            if (info != null && info.data != null && info.code == 20000) {
                observer.onNext(info.data)
                return
            }
        }

        observer.onNext(listOf<Any>())
    }
}
