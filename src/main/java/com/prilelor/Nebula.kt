/*
 * Process-wide facade that connects the SDK to the host app. init registers an activity tracker
 * once, routes its lifecycle codes to NebulaDelegate and starts the server-time request, whose
 * reply loads the page whitelist. Page requests, listener registration and back-press checks go to
 * NebulaDelegate and the banner and in-app message managers. The notify and campaign methods
 * forward events to the statistic service held in AppConfig. initConfig must run before init,
 * because the requests started by init return early while config is null. The enable flags are
 * read back from the private "nebula" SharedPreferences file, so they persist across restarts.
 */
package com.prilelor

import android.app.Activity
import android.app.Application
import android.content.Context
import com.prilelor.dto.banner.NebulaBannerImageCardDto
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto
import com.prilelor.ui.contentcard.BannerListener
import com.prilelor.ui.contentcard.NebulaBannerManager
import com.prilelor.ui.inappmessage.InAppMessageListener
import com.prilelor.ui.inappmessage.NebulaInAppMessageManager
import app.activity.ActivityStack
import app.activity.ApplicationHolder
import logging.AppLog
import app.settings.AppConfig

class Nebula private constructor() {
    lateinit var application: Application
    /**
     * Non-null once init has registered the tracker; destroy clears it so that a later init
     * registers the tracker again.
     */
    private var core: ActivityTracker? = null
    /**
     * NebulaDelegate reads its network service from here and the notify methods read the statistic
     * service; while it is null, those calls do nothing.
     */
    var config: AppConfig? = null
        private set
    private var nebulaEnabled: Boolean = false

    fun init(application: Application) {
        // The tracker is registered only on the first init after creation or after destroy, but
        // the callback below is set again on every call.
        if (core == null) {
            initCore(application)
        }
        // Lifecycle event codes reported by the tracker
        ActivityTracker.instance.setCallback { flag: Int, activity: Activity ->
            when (flag) {
                // Any code other than 1, 3 and 6 is ignored.
                1 -> NebulaDelegate.onActivityResumed(activity)
                3 -> NebulaDelegate.onActivityDestroyed(activity)
                6 -> NebulaDelegate.onActivityPaused(activity)
            }
        }
        // This needs config to be set already. The reply also stores the new-sign flag and then
        // requests the page whitelist.
        NebulaDelegate.requestServerTimestamp()
        AppLog.log("Nebula init =========>")
    }

    private fun initCore(application: Application) {
        this.application = application
        core = ActivityTracker.instance
        // An empty set of activity classes is passed to the tracker.
        core?.register(application, HashSet<Class<Activity>>())
        ActivityStack.init(application)
    }

    fun initConfig(config: AppConfig) {
        this.config = config
    }

    fun requestPageTouchData(page: String) {
        NebulaDelegate.requestTouchData(page)
    }


    fun registerInAppMessageListener(pageName: String, listener: InAppMessageListener) {
        NebulaInAppMessageManager.instance.registerListener(pageName, listener)
    }

    fun registerBannerListener(pageName: String, listener: BannerListener) {
        NebulaBannerManager.instance.registerListener(pageName, listener)
    }

    fun clearPageData(pageName: String) {
        // This sets the delegate's trigger page. Banners and timed in-app messages are delivered
        // only for the page that matches the trigger, so results still pending for other pages are
        // held back. For example, after clearPageData("home"), a banner reply for "list" is only
        // logged.
        NebulaDelegate.getPageCache().trigger = pageName
    }

    fun setNebulaEnable(enable: Boolean) {
        // The field is written here, but getNebulaEnable reads the stored preference instead,
        // which is false until it is first set.
        nebulaEnabled = enable
        ApplicationHolder.getApplication().getSharedPreferences("nebula", Context.MODE_PRIVATE).edit()
            .putBoolean("nebula_flag", nebulaEnabled).apply()
        AppLog.log("setNebulaEnable: $enable")
    }

    fun getNebulaEnable(): Boolean {
        val flag = ApplicationHolder.getApplication().getSharedPreferences("nebula", Context.MODE_PRIVATE)
            .getBoolean("nebula_flag", false)
        AppLog.log("getNebulaEnable: $flag")
        return flag
    }

    fun setNewSignEnable(enable: Boolean) {
        // NebulaDelegate.requestServerTimestamp writes this flag from the common config reply.
        ApplicationHolder.getApplication().getSharedPreferences("nebula", Context.MODE_PRIVATE).edit()
            .putBoolean("new_sign_flag", enable).apply()
        AppLog.log("setNewSignEnable: $enable")
    }

    fun getNewSignEnable(): Boolean {
        val flag = ApplicationHolder.getApplication().getSharedPreferences("nebula", Context.MODE_PRIVATE)
            .getBoolean("new_sign_flag", false)
        AppLog.log("getNewSignEnable: $flag")
        return flag
    }

    fun destroy() {
        // This uses the application saved by initCore. If destroy runs before init, core is null
        // and nothing is unregistered.
        core?.unregister(application)
        core = null
    }

    fun notifyInAppMessageShown(inAppMessageDto: NebulaInAppMessageDto) {
        config?.statisticService?.trackInAppMessageDelivered(inAppMessageDto)
    }

    fun notifyInAppMessageClosed(inAppMessageDto: NebulaInAppMessageDto) {
        config?.statisticService?.trackInAppMessageClose(inAppMessageDto)
    }

    fun notifyInAppMessageClicked(inAppMessageDto: NebulaInAppMessageDto) {
        config?.statisticService?.trackInAppMessageClick(inAppMessageDto)
    }

    fun notifyBannerShown(bannerDto: NebulaBannerImageCardDto) {
        config?.statisticService?.trackBannerClick(bannerDto)
    }

    fun notifyBannerClicked(bannerDto: NebulaBannerImageCardDto) {
        config?.statisticService?.trackBannerDelivered(bannerDto)
    }

    fun reportEvent(content: String, params: Map<String, String>? = null) {
        // params defaults to null and is passed through unchanged.
        config?.statisticService?.onEvent(content, params)
    }

    fun startCampaignStep(campaignId: String, stepId: String) {
        config?.statisticService?.trackPushReceive(campaignId, stepId)
    }

    fun finishCampaignStep(campaignId: String, stepId: String) {
        config?.statisticService?.trackPushClick(campaignId, stepId)
    }

    fun checkDelayedInAppMessage(page: String) {
        NebulaDelegate.checkDelayedInAppMessage(page)
    }

    fun shouldShowInAppMessageOnBack(page: String): Boolean {
        return NebulaDelegate.checkExitInAppMessage(page)
    }

    companion object {
        /**
         * Double-checked locking: the volatile read avoids taking the lock once the instance is
         * set, and the second check inside synchronized stops two threads from each creating one.
         */
        @Volatile
        private var sInstance: Nebula? = null

        val instance: Nebula
            get() = sInstance ?: synchronized(this) {
                sInstance ?: Nebula().also { sInstance = it }
            }
    }
}
