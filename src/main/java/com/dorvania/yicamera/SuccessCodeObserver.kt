package com.dorvania.yicamera

import app.rx.CommonObserver
import com.syvolin.yiplayer.Callback2
import org.json.JSONObject

/**
 * Reduces a JSON response to a boolean: true only when `code` equals 20000.
 */
class SuccessCodeObserver(private val callback: Callback2<Boolean>) : CommonObserver<JSONObject>() {
    override fun onNext(jsonObject: JSONObject) {
        val code = jsonObject.optInt("code")
        // `optInt` returns 0 for a missing `code`, so `{}` gives false, as does `{"code":500}`.
        callback.onSuccess(code == 20000)
    }

    override fun onError(e: Throwable) {
        // After the base handling, a stream error is reported as `onSuccess(false)`, so the
        // callback's `onError` is never called.
        super.onError(e)
        callback.onSuccess(false)
    }

}
