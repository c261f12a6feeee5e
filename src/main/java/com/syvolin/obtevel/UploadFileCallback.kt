/*
 * Adapts an OkHttp upload call to an optional UploadCallback. Network errors, and replies whose
 * status is outside the 2xx range, are reported as failures. A successful upload reports
 * completion with the url given at construction.
 */
package com.syvolin.obtevel

import com.syvolin.log.AntsLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadFileCallback internal constructor(private val callback:
BabyInfoManager.UploadCallback<String>?, private val url: String) : Callback {
  /**
   * If the callback is null, the error is silently dropped.
   */
  override fun onFailure(call: Call, e: IOException) {
    callback?.onFailure(e)
  }

  /**
   * A success status counts as completion here; any other status is a failure.
   */
  override fun onResponse(call: Call, response: Response) {
    AntsLog.d(BabyInfoManager.TAG, "response : $response")
    // The response is closed before its status is read, which is fine because the status is
    // already held in memory and the body is never used.
    response.close()
    if (response.isSuccessful) {
      callback?.onComplete(url)
    } else {
      callback?.onFailure(IOException("Unexpected response $response"))
    }
  }
}
