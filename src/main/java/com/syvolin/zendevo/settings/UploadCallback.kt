/*
 * Adapts an OkHttp callback to ResultCallback. A response with a 2xx status reports the upload url
 * as success. Network errors and other statuses are reported as failures. When callback is null,
 * every outcome is dropped.
 */
package com.syvolin.zendevo.settings

import app.http.ResultCallback
import com.syvolin.log.AntsLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadCallback(val callback: ResultCallback<String>?, val model: VoiceMemoViewModel, val url: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(e)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        AntsLog.d(model.TAG, "response : $response")
        response.close()
        if (response.isSuccessful) {
            callback?.onSuccess(url)
        } else {
            callback?.onFailure(IOException("Unexpected response $response"))
        }
    }

}
