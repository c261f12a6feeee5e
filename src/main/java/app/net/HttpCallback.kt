/*
 * Adapts an OkHttp Callback to a NetCallback. Failures pass straight through on OkHttp's thread,
 * while responses are parsed on that thread and the result is posted to the main thread.
 */
package app.net

import java.io.IOException
import network.NetCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class HttpCallback<T> constructor(private val callback: NetCallback<T>?) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            callback?.let {
                HttpClient2.postToMainThread(it, it.parseResponse(call, response))
            }
        } catch (e: Exception) {
            // parsing errors are reported to the callback as failures
            callback?.onFailure(call, e as? IOException ?: IOException(e))
        } finally {
            // The response is closed here, so parseResponse must read everything it needs from the
            // body before it returns.
            try {
                response.close()
            } catch (ignore: Exception) {
            }

        }
    }
}
