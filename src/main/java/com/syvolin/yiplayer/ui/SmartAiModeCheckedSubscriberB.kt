/*
 * For each emitted JSON object, it ignores the content and stores 2 under SmartAIModeChecked in
 * the default SecurePreferences.
 */
package com.syvolin.yiplayer.ui

import app.rx.CommonObserver
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject

class SmartAiModeCheckedSubscriberB : CommonObserver<JSONObject>() {

        override fun onNext(t: JSONObject) {

            SecurePreferences.getDefault().putInt("SmartAIModeChecked", 2)
        }
    }
