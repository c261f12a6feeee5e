/*
 * Each JSON response stores 2 under SmartAIModeChecked in secure preferences. The response content
 * is never read.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject

class SmartAiModeObserver : CommonObserver<JSONObject>() {
    
    override fun onNext(jsonObject: JSONObject) {
        SecurePreferences.getDefault().putInt("SmartAIModeChecked", 2)
    }
}
