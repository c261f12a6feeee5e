package com.dorvania.yicamera.fragment

import app.rx.CommonObserver
import com.syvolin.cloud.newCloud.manager.CloudManager
import org.json.JSONObject

/**
 * Receives the app config the AI page's Stripe payment needs and pays the page's order with it.
 * The order code may be null when the page's JSON lacked it.
 */
class StripePayCallback(
    private val fragment: AIForCnDialogFragment,
    private val orderCode: String?
) : CommonObserver<JSONObject>() {

    override fun onNext(config: JSONObject) {
        CloudManager.getInstance().payWithStripe(fragment.activity, config, orderCode)
    }
}
