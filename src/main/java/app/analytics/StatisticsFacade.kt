/*
 * Entry point for event statistics. init copies the app settings into ConfigHolder and builds the
 * request headers. report, reportWithParams and send pass each event to up to three sinks. The two
 * optional reporters are held here, can be set through ConfigHolder or the setters, and are
 * skipped while null. RemoteReporter receives the event when isSendYi is true, with a callback
 * that only logs the outcome.
 */
package app.analytics

import android.content.Context
import app.tracking.EventTracker
import event.EventReporter
import logging.Logger
import reporting.RemoteReporter
import reporting.ReportCallback

object StatisticsFacade {
    private var fireBaseReporter: EventReporter? = null
    private var umReporter: EventTracker? = null

    /**
     * StatisticsFacade App调用入口， 初始化函数
     */
    fun init(
        context: Context,
        isDebug: Boolean,
        appLocation: String,
        serverRegion: String,
        appLanguage: String,
        platform: String,
        flavor: String,
        userType: String,
        userAccount: String,
        userPlatformId: String,
    ) {
        Logger.setDebug(isDebug)
        ConfigHolder.apply {
            this.location = appLocation
            applyRegion(serverRegion)
            this.language = appLanguage
            setPlatform(platform)
            this.flavor = flavor
            this.userType = userType
            this.userAccount = userAccount
            this.userPlatformId = userPlatformId
            initHttpHeaders(context)
        }
    }

    /**
     * Sends an empty parameter map and an empty uid, with isSendYi true.
     */
    fun report(context: Context?, category: String?) {
        send(context, true, category, HashMap(), "")
    }

    fun reportWithParams(
        context: Context?,
        category: String?,
        param: HashMap<String?, String?>?,
    ) {
        send(context, true, category, param, "")
    }

    fun send(
        context: Context?,
        isSendYi: Boolean,
        category: String?,
        param: HashMap<String?, String?>?,
        uid: String?,
    ) {
        // A null context drops the event before any sink sees it.
        context ?: return
        try {
            // The tracker gets events only when location is exactly "CN". An exception from any
            // sink is caught below, so a throw skips the sinks after it.
            if (ConfigHolder.isChineseLocation()) {
                umReporter?.track(context, uid, param)
            }
            fireBaseReporter?.report(category, param)
            if (isSendYi) {
                RemoteReporter.report(context, category, param, uid, ReportCallbackImpl())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFireBaseReporter(reporter: EventReporter) {
        this.fireBaseReporter = reporter
    }

    fun setUmReporter(reporter: EventTracker) {
        this.umReporter = reporter
    }

    private class ReportCallbackImpl : ReportCallback {
        override fun onSuccess() {
            Logger.log("request result==>   on Success")
        }

        override fun onFailed() {
            Logger.log("request result==>   on Failed")
        }
    }
}
