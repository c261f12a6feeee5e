/*
 * Builds and sends asynchronous form requests. get or post returns a RequestBuilder2, whose
 * execute calls request; request builds an OkHttp Request and enqueues it on the client that keeps
 * the default resolver. Results reach the NetCallback through HttpCallback, and parsed responses
 * are posted to the main thread through the shared handler.
 */
package app.net

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import java.util.TreeMap
import network.NetCallback
import okhttp3.FormBody
import okhttp3.Request

object HttpClient2 {
    private var client = HttpClients.getClientWithoutDns()
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    fun newSortedParams(): TreeMap<String, String> {
        return TreeMap()
    }

    fun get(url: String): RequestBuilder2 {
        return RequestBuilder2(url, false)
    }

    fun post(url: String): RequestBuilder2 {
        return RequestBuilder2(url, true)
    }

    /**
     * Builds the request
     * @param requestMethod GET/POST
     */
    private fun <T> buildRequest(
        url: String?,
        requestMethod: String?,
        jsonParams: JSONObject?,
        callback: NetCallback<T>?
    ): Request? {
        // An empty or non-http url fails with onFailure(null, null) and builds no request, and
        // onStart is not called in that case.
        if (TextUtils.isEmpty(url)) {
            callback?.onFailure(null, null)
            return null
        }

        if (!url!!.startsWith("http")) {
            callback?.onFailure(null, null)
            return null
        }

        callback?.onStart()
        var request: Request? = null
        val builder = Request.Builder()

        // A TreeMap keeps the keys sorted, so {"b":2,"a":1} yields "?a=1&b=2" for GET and form
        // fields a then b for POST; a null value becomes the text "null".
        val params = newSortedParams()
        jsonParams?.entries?.forEach { entry ->
            val key = entry.key
            val value = entry.value
            params[key!!] = value.toString()
        }


        var query = ""
        if ("GET" == requestMethod) {
            if (params.size > 0) {
                // the query string built here is added to the url
                val sb = StringBuilder()
                var first = true
                for ((key, value) in params) {
                    if (first) {
                        sb.append("?")
                        first = false
                    } else {
                        sb.append("&")
                    }
                    sb.append(key).append("=").append(value)
                }
                query = sb.toString()
            }
            builder.get()
        } else if ("POST" == requestMethod) {
            val body: FormBody
            val bodyBuilder = FormBody.Builder()
            if (params.size > 0) {
                params.entries.forEach {
                    bodyBuilder.add(it.key, it.value)
                }
            }
            body = bodyBuilder.build()
            builder.post(body)
        }
        // The query is only non-empty for GET, and for any method other than GET or POST neither a
        // query nor a body is added.
        request = builder.url(url + query).build()

        return request
    }

    /**
     * enqueue okhttp3 request
     */
    private fun <T> enqueue2(request: Request, callback: NetCallback<T>?) {
        client.newCall(request).enqueue(HttpCallback(callback))
    }


    /**
     * The handler uses the main Looper, so onResponse runs on the UI thread whatever thread parsed
     * the response.
     */
    internal fun <T> postToMainThread(callback: NetCallback<T>?, result: T?) {
        mainHandler?.post { callback?.onResponse(result) }
    }

    @JvmOverloads
    fun <T> request(
        url: String?,
        requestMethod: String,
        jsonParams: JSONObject?,
        callback: NetCallback<T>?
    ) {
        val request = buildRequest(url, requestMethod, jsonParams, callback)
        request?.let {
            enqueue2(request, callback)
        }
    }
}
