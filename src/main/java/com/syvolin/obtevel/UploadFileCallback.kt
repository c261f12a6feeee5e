package com.syvolin.obtevel

import com.syvolin.log.AntsLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Completion reports the url given at construction, not anything read from the response. A null
 * callback silences both outcomes.
 */
class UploadFileCallback internal constructor(private val callback:
BabyInfoManager.UploadCallback<String>?, private val url: String) : Callback {
  override fun onFailure(call: Call, e: IOException) {
    callback?.onFailure(e)
  }

  /**
   * Any HTTP response, whatever its status code, counts as completion here.
   */
  override fun onResponse(call: Call, response: Response) {
    AntsLog.d(BabyInfoManager.TAG, "response : $response")
    callback?.onComplete(url)
  }
}
