/*
 * For each emitted JSON reply, ignores its content and stores 2 under SmartAIModeChecked in the
 * secure preferences.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject

class SmartAiModeCheckedObserverA : CommonObserver<JSONObject>() {
    override fun onNext(t: JSONObject) {
        SecurePreferences.getDefault().putInt("SmartAIModeChecked",2)
    }
}
