/*
 * Shows a toast with the outcome of a feedback submission that needs no list changes.
 */
package com.dorvania.yicamera.adapter

import com.dorvania.yicamera.util.ToastUtil
import com.google.gson.JsonElement
import app.rx.CommonObserver

class AiRiskNotifyObserver : CommonObserver<JsonElement>() {

    override fun onNext(t: JsonElement) {
        ToastUtil.showShortToast(com.dorvania.yicamera.R.string.feedback_submitted)
    }

    override fun onError(e: Throwable) {
        // The base handling runs before the failure toast.
        super.onError(e)
        ToastUtil.showShortToast(com.dorvania.yicamera.R.string.feedback_submit_failed)
    }
}
