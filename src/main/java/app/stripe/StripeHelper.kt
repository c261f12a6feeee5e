package app.stripe

import androidx.activity.ComponentActivity
import com.syvolin.base.util.SecurePreferences
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * Google Pay through Stripe for one purchase page, and the page addresses that tell the web
 * purchase pages to offer it ("useStripe=1"). The server's switch (PREF_KEY_APP_USE_STRIPE, saved
 * by AccountManager) turns it on. No Stripe payment SDK is in this build, so Google Pay is never
 * ready and a payment answers cancelled.
 */
class StripeHelper(val activity: ComponentActivity) {

    fun getGooglePayReady(): Boolean = false

    val isGooglePayReady: Boolean
        get() = getGooglePayReady()

    val googlePayReady: Boolean
        @JvmName("googlePayReadyValue") get() = getGooglePayReady()

    fun isGooglePayEnable(): Boolean = false

    val isGooglePayEnable: Boolean
        @JvmName("googlePayEnableValue") get() = isGooglePayEnable()

    /**
     * Answers the page's payment request through callback: {"result":"cancel","orderCode":...}.
     */
    fun startPayment(json: Any, callback: CompletionHandler<String>, activity: ComponentActivity) {
        val orderCode = try {
            JSONObject(json.toString()).optString(StripeAnalytics.KEY_ORDER_CODE)
        } catch (e: Exception) {
            ""
        }
        StripeAnalytics.reportPayStart(orderCode)
        StripeAnalytics.reportPayCancel(orderCode)
        callback.complete(
            JSONObject().put(StripeAnalytics.KEY_RESULT, "cancel").put(StripeAnalytics.KEY_ORDER_CODE, orderCode).toString()
        )
    }

    companion object {
        private const val PREF_KEY = "PREF_KEY_APP_USE_STRIPE"
        private const val PARAM = "useStripe=1"
        private var useStripe = false

        /** Reads the server's switch; MainActivity calls it on start. */
        @JvmStatic
        fun init() {
            useStripe = SecurePreferences.getDefault().getBooleanWithDefault(PREF_KEY, false)
            StripeAnalytics.reportPaySupport(useStripe)
        }

        @JvmStatic
        fun shouldInitStripe(): Boolean = useStripe

        /** The page address with useStripe=1 added when Stripe is on. */
        @JvmStatic
        fun processUrl(url: String): String {
            if (!useStripe || url.isEmpty() || url.contains(PARAM)) {
                return url
            }
            return url + (if (url.contains("?")) "&" else "?") + PARAM
        }

        @JvmStatic
        fun getH5WebUrl(pagePath: String): String = processUrl(pagePath)

        @JvmStatic
        fun toPagePath(pagePath: String): String = processUrl(pagePath)

        @JvmStatic
        fun interceptUrl(pagePath: String): String = processUrl(pagePath)

        @JvmStatic
        fun formatPagePath(pagePath: String): String = processUrl(pagePath)

        @JvmStatic
        fun buildPageUrl(url: String): String = processUrl(url)
    }
}
