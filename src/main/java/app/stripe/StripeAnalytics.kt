/*
 * Sends payment analytics through CloudManager's trackEventWithParams, building a fresh string map
 * for each call. Success, cancel and failure share one event name and differ only by the result
 * value, with a reason added for failures alone. The start event carries just the order code. The
 * support event is sent at most once per process, guarded by an in-memory flag.
 */
package app.stripe

import com.syvolin.cloud.newCloud.manager.CloudManager

object StripeAnalytics {

    const val EVENT_PAY = "nativeStripePay"
    const val EVENT_PAY_START = "nativeStripePayStart"
    const val EVENT_PAY_RESULT = "nativeStripePayResult"

    const val KEY_ORDER_CODE = "orderCode"
    const val KEY_RESULT = "result"
    const val KEY_SUPPORT = "support"
    const val KEY_REASON = "reason"

    /**
     * Set after the first support report and never reset, so later calls are dropped even if they
     * carry a different value.
     */
    private var supportReported = false

    fun reportPaySuccess(orderCode: String) {
        val params = HashMap<String, String>()
        params[KEY_ORDER_CODE] = orderCode
        params[KEY_RESULT] = "success"
        CloudManager.getInstance().trackEventWithParams(EVENT_PAY_RESULT, params)
    }

    fun reportPaySupport(isSupport: Boolean) {
        if (!supportReported) {
            val params = HashMap<String, String>()
            // The boolean goes out as "1" or "0" rather than as text.
            params[KEY_SUPPORT] = if (isSupport) "1" else "0"
            CloudManager.getInstance().trackEventWithParams(EVENT_PAY, params)
            // The flag is set only after the tracking call returns, so if that call throws, the
            // next call tries again.
            supportReported = true
        }
    }

    fun reportPayCancel(orderCode: String) {
        val params = HashMap<String, String>()
        params[KEY_ORDER_CODE] = orderCode
        params[KEY_RESULT] = "cancel"
        CloudManager.getInstance().trackEventWithParams(EVENT_PAY_RESULT, params)
    }

    fun reportPayFailure(orderCode: String, reason: String) {
        val params = HashMap<String, String>()
        params[KEY_ORDER_CODE] = orderCode
        params[KEY_RESULT] = "fail"
        params[KEY_REASON] = reason
        CloudManager.getInstance().trackEventWithParams(EVENT_PAY_RESULT, params)
    }

    fun reportPayStart(orderCode: String) {
        val params = HashMap<String, String>()
        params[KEY_ORDER_CODE] = orderCode
        CloudManager.getInstance().trackEventWithParams(EVENT_PAY_START, params)
    }
}
