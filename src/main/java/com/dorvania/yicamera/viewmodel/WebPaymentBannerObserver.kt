/*
 * Saves the showBanner integer from the response's data object to SecurePreferences, only when the
 * response code is 20000.
 */
package com.dorvania.yicamera.viewmodel

import com.syvolin.base.util.SecurePreferences
import app.rx.CommonObserver
import org.json.JSONObject

class WebPaymentBannerObserver : CommonObserver<JSONObject>() {

    override fun onNext(jsonObject: JSONObject) {
        val code = jsonObject.optInt("code")
        val data = jsonObject.optJSONObject("data")
        if (code == 20000) {
            // A missing showBanner key yields 0, which is stored like any other value.
            val newCloudBanner = data.optInt("showBanner")
            SecurePreferences.getDefault()
                .putInt("PREF_KEY_SHOW_WEB_PAYMENT_BANNER_FLAG", newCloudBanner)

        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        e.printStackTrace()
    }
}
