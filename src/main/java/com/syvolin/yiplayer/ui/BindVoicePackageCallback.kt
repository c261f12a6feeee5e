package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import org.json.JSONObject

/**
 * The bind result is not shown; the dialog has already been dismissed when it arrives.
 */
class BindVoicePackageCallback : CommonObserver<JSONObject>() {
    override fun onNext(jsonObject: JSONObject) {
        // the response of the bind request is not used
    }

}
