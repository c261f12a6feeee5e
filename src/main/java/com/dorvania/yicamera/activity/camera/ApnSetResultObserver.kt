/*
 * Logs how the server upload of APN settings ended, under the APN screen's tag, and runs the base
 * observer's error handling first.
 */
package com.dorvania.yicamera.activity.camera

import app.log.Logger
import app.rx.CommonObserver
import org.json.JSONObject

class ApnSetResultObserver : CommonObserver<JSONObject>() {
    override fun onNext(result: JSONObject) {
        Logger.info(ApnSettingActivity.TAG, "setApnInfo success")
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        Logger.errorTagged(ApnSettingActivity.TAG, "setApnInfo error $e")
    }
}
