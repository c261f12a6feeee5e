/*
 * Forwards an upload result to an Rx emitter as one Boolean: true only when the success response
 * equals the requested url, false on any failure; progress updates are ignored.
 */
package com.syvolin.zendevo.settings

import app.http.ResultCallback
import com.syvolin.log.AntsLog
import io.reactivex.ObservableEmitter

class EmitterUploadCallback(val emitter: ObservableEmitter<Boolean>, val model: VoiceMemoViewModel, val url: String) : ResultCallback<String> {
    override fun onSuccess(response: String) {
        AntsLog.d(model.TAG, "onComplete string is $response")
        emitter.onNext(if (response == url) true else false)
    }

    override fun onFailure(e: Exception?) {
        e?.printStackTrace()
        emitter.onNext(false)
    }

    override fun onProgress(progress: Int) {
    }

}
