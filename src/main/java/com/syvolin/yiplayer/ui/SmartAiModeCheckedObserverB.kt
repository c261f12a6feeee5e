/*
 * Ignores each JSON reply's content and writes 2 to the SmartAIModeChecked key in the default
 * secure preferences.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject

class SmartAiModeCheckedObserverB : CommonObserver<JSONObject>() {
    override fun onNext(t: JSONObject) {
        SecurePreferences.getDefault().putInt("SmartAIModeChecked",2)
    }
}
