package app.rx

import analytics.braze.BrazeManager
import android.content.Context
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication

/**
 * The app's EventReporter (the component's yiStatistic): each builder collects one event and send()
 * hands it to StatisticHelper (Yi upload and Firebase) and, for a purchase content, to Braze.
 */
class YiStatisticImpl : EventReporter {

    override fun create(context: Context?): EventReporter.ReportBuilder = Builder(context)

    companion object {
        /** The names of the events sent with setOnlyFirst(true). */
        private const val ONLY_FIRST_PREFS = "statistic_only_first"
    }

    class Builder(private var context: Context?) : EventReporter.ReportBuilder {
        private var name = ""
        private var content = ""
        private var duration = -1L
        private var sendYi = true
        private var sendBraze = false
        private var sendFirebase = true
        private val params = HashMap<String, String>()

        override fun attach(context: Context?) {
            this.context = context
        }

        override fun setName(name: String): EventReporter.ReportBuilder = apply { this.name = name }

        /** Ends the chain: sends the event as a timed one. */
        override fun setDuration(duration: Long) {
            this.duration = duration
            send()
        }

        override fun with(key: String, value: String): EventReporter.ReportBuilder = apply { params[key] = value }

        override fun setSendYi(sendYi: Boolean): EventReporter.ReportBuilder = apply { this.sendYi = sendYi }

        override fun setSendBraze(sendBraze: Boolean): EventReporter.ReportBuilder = apply { this.sendBraze = sendBraze }

        override fun setSendFirebase(sendFirebase: Boolean): EventReporter.ReportBuilder = apply { this.sendFirebase = sendFirebase }

        override fun setContent(content: String): EventReporter.ReportBuilder = apply { this.content = content }

        private var onlyFirst = false

        override fun setOnlyFirst(onlyFirst: Boolean): EventReporter.ReportBuilder = apply { this.onlyFirst = onlyFirst }

        override fun withUserInfo(withUserInfo: Boolean): EventReporter.ReportBuilder = apply {
            if (withUserInfo) {
                params["userid"] = AccountManager.getInstance().user.userAccount
            }
        }

        override fun send() {
            val ctx = context ?: BaseApplication.getContext()
            if (sendBraze && content.isNotEmpty()) {
                BrazeManager.getInstance().trackPurchaseEvent(content)
            }
            if (name.isEmpty()) {
                return
            }
            if (onlyFirst) {
                val sent = ctx.getSharedPreferences(ONLY_FIRST_PREFS, Context.MODE_PRIVATE)
                if (sent.getBoolean(name, false)) {
                    return
                }
                sent.edit().putBoolean(name, true).apply()
            }
            if (duration >= 0) {
                StatisticHelper.sendTimedEventToProviders(ctx, sendYi, name, params, duration)
            } else {
                StatisticHelper.sendEventInternal(ctx, sendYi, sendFirebase, name, params, "")
            }
        }
    }
}
