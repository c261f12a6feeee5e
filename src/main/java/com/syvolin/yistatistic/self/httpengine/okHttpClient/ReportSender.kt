/*
 * Sends a statistics report, made of parameters plus a JSON payload, and reports the outcome to an
 * optional ReportCallback. sendJson delegates to sendReport, which merges the parameters with the
 * JSON under "data". It runs the HTTP call on the IO scheduler and delivers success or failure on
 * the Android main thread. The request goes to ConfigHolder.logUrl with "/info.gif" appended.
 */
package com.syvolin.yistatistic.self.httpengine.okHttpClient

import android.annotation.SuppressLint
import app.analytics.ConfigHolder
import app.log.Logger
import app.request.JsonRequester
import app.report.ReportCallback
import com.syvolin.base.http.okhttp.exception.OkHttpException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ReportSender :JsonRequester {
    
    override fun sendJson(param: HashMap<String, String>, jsonStr: String, responseHandler: ReportCallback?) {
        sendReport(param, jsonStr, responseHandler)
    }
    
    @SuppressLint("CheckResult")
    fun sendReport(
        param: HashMap<String, String>,
        jsonStr: String,
        handler: ReportCallback?
    ) {

        // Copies into a new map so the caller's HashMap is left unchanged; a caller key named
        // "data" is replaced by the JSON.
        val map = mutableMapOf<String, String>()
        map.putAll(param)
        map.put("data", jsonStr)
        val requestParams = RequestParams(map)
        Logger.d("request param:==>   " + requestParams.toJsonString())

        Observable.create<Any> { subscriber ->
            sendRequest(requestParams, subscriber)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> handleSuccess(handler, result) },
                { error -> handleFailure(handler, error) }
            )
    }

    private companion object {
        /**
         * Only the HTTP status decides the outcome: 200 emits one empty item and completes, while
         * any other status or an IOException emits an error.
         */
        fun sendRequest(params: RequestParams, subscriber: ObservableEmitter<Any>) {
            val postUrl = StringBuilder()
                .append(ConfigHolder.logUrl)
                .append("/info.gif").toString()
            
            try {
                val response = HttpClientManager.execute4(CommonRequestBuilder.buildRequest(postUrl, params))
                // Closed right away because only the status code is read afterwards, not the body.
                response.close()
                if (response.code == 200) {
                    subscriber.onNext("")
                    subscriber.onComplete()
                } else {
                    // Errors are emitted only while the subscriber is still active, so a disposed
                    // subscriber gets nothing.
                    if (!subscriber.isDisposed) {
                        subscriber.onError(OkHttpException(response.code, "Server error"))
                    }
                }
            } catch (ex: IOException) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(ex)
                }
            }
        }

        fun recoverFromError(handler: ReportCallback?, it: Throwable): Any? {
            return handler?.onFailure()
        }

        /**
         * The emitted item is ignored, and when the handler is null, success passes silently.
         */
        fun handleSuccess(handler: ReportCallback?, result: Any) {
            handler?.onSuccess()
        }

        /**
         * Receives both non-200 statuses, as an OkHttpException carrying the code, and
         * IOExceptions; the error itself is not passed on to the handler.
         */
        fun handleFailure(handler: ReportCallback?, error: Throwable) {
            handler?.onFailure()
        }
    }
}
