/*
 * Has the same effect as SmartAiModeObserver: any JSON response sets SmartAIModeChecked to 2,
 * whatever its contents.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject

class SmartAiModeRetryObserver : CommonObserver<JSONObject>() {

    override fun onNext(jsonObject: JSONObject) {
        SecurePreferences.getDefault().putInt("SmartAIModeChecked", 2)
    }

}
