/*
 * OkHttp callback that closes the response and forwards the outcome to an optional
 * ResponseCallback.
 */
package com.syvolin.obtevel.babyinfo

import com.syvolin.log.AntsLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadCallback(private val callback: BabyInfoManager.ResponseCallback<String>?, private val url: String) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        AntsLog.d(BabyInfoManager.TAG, "response : $response")
        // Closing first is fine, because only the status code is read afterwards.
        response.close()
        // On a 2xx the url is handed back in place of the body; any other status becomes an
        // IOException.
        if (response.isSuccessful) {
            callback?.onResponse(url)
        } else {
            callback?.onFailure(IOException("Unexpected response $response"))
        }
    }
}
