/*
 * Watches Apache HTTP responses and, for a 404 status, shows a long toast with the request's path
 * and the status code.
 */
package com.dorvania.yicamera.http.interceptor.checks

import android.os.Handler
import android.os.Looper
import com.dorvania.yicamera.util.ToastUtil
import com.syvolin.base.util.APIStatisticsManager
import org.apache.http.HttpRequest
import org.apache.http.HttpResponse
import org.apache.http.HttpResponseInterceptor
import org.apache.http.protocol.HttpContext

class CheckRespApacheHttpInterceptor : HttpResponseInterceptor {
    override fun process(response: HttpResponse?, context: HttpContext?) {
        val statusCode = response?.statusLine?.statusCode
        if (statusCode == 404) {
            // The request comes from the context's "http.request" attribute, and its URI is turned
            // into a path by APIStatisticsManager.toPath with an empty first argument.
            val url = APIStatisticsManager.INSTANCE.toPath("", (context?.getAttribute("http.request") as HttpRequest).requestLine.uri.toString())
            // Posting to the main looper lets the toast be shown from the HTTP worker thread.
            Handler(Looper.getMainLooper())
                .post {
                    ToastUtil.showLongToast("$url $statusCode")
                }
        }
    }

    companion object {
        private const val TAG = "CheckHttpResponse"
    }
}
