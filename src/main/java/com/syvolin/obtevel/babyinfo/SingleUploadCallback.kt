/*
 * Bridges upload callbacks to a SingleEmitter, succeeding with whether the returned string matches
 * url.
 */
package com.syvolin.obtevel.babyinfo

import com.syvolin.log.AntsLog
import io.reactivex.SingleEmitter

class SingleUploadCallback(private val emitter: SingleEmitter<Boolean>, private val url: String) : BabyInfoManager.ResponseCallback<String> {
    override fun onResponse(response: String) {
        AntsLog.d(BabyInfoManager.TAG, "onComplete string is $response")
        // UploadCallback passes back the original url on a 2xx, so this emits true in that case.
        emitter.onSuccess(response == url)
    }

    override fun onFailure(e: Exception?) {
        // Only the message is kept; the original exception is not attached.
        emitter.onError(Throwable(e?.message))
    }

    override fun onProgress(progress: Int) {

    }

}
