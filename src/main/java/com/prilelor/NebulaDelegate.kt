/*
 * Holds the per-page state and request flow behind Nebula in one WhitelistManager: whitelisted
 * pages, the current trigger page, the activity class per page, and cached banners and in-app
 * messages. requestTouchData loads a page's touch config, caches the converted message and
 * banners, hands banners to the registered listener and schedules the message. Delivery happens
 * only while the page is still the trigger, and for messages only while its recorded activity is
 * on top. A message that misses its timer is flagged and later shown by checkDelayedInAppMessage,
 * while exit-type messages wait for checkExitInAppMessage. At startup requestServerTimestamp runs,
 * and its reply chains into requestWhitePageList.
 */
package com.prilelor

import android.app.Activity
import app.banner.BannerConverter
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto
import com.prilelor.ui.NebulaInAppMessageActivity
import com.prilelor.ui.contentcard.NebulaBannerManager
import nebula.inappmessage.converter.NebulaInAppMessageConverter
import app.activity.ActivityHelper
import logging.AppLog
import app.util.DelayedTask
import app.util.ServerTime
import app.whitelist.WhitelistManager

internal object NebulaDelegate {
    private val pageCache: WhitelistManager = WhitelistManager()

    fun getPageCache(): WhitelistManager = pageCache

    fun requestTouchData(page: String) {
        // A request for a page that is not whitelisted returns before touching the trigger, so the
        // earlier page stays the trigger.
        if (!pageCache.pages.contains(page)) {
            AppLog.log("当前页面不在白名单 page = $page")
            return
        }
        AppLog.log("请求Nebula数据 ======= page = $page")
        // This marks the page as current. showBanner and the scheduled message compare against
        // this value when their results arrive.
        pageCache.trigger = page
        val activity = ActivityHelper.getTopActivity()
        // The activity on top when the request is made is recorded for the page and later compared
        // in scheduleInAppMessage.
        activity?.let { pageCache.putClassName(page, activity.javaClass.name) }
        val config = Nebula.instance.config ?: return
        val nebulaService = config.nebulaService
        nebulaService?.let {
            it.loadTouchConfig("/touch/v8/operate/touch", page) { data ->
                if (data == null) {
                    AppLog.log("Nebula 返回数据为空 page = $page")
                }
                data?.let {
                    AppLog.log("Nebula 返回数据 ======== page = $page  data = $data")
                    var inAppMessage = pageCache.getInAppMessage(page)
                    // A message already cached for the page is kept, so a repeated request neither
                    // replaces nor reschedules it. The banners below are refreshed either way.
                    if (inAppMessage == null) {
                        inAppMessage = NebulaInAppMessageConverter.convert(it)
                        inAppMessage?.let { inAppMsg ->
                            val delayShow = inAppMsg.delayShow
                            inAppMsg.ownerPage = page
                            activity?.let { inAppMsg.activityClazzName = activity.javaClass.name }
                            pageCache.putInAppMessage(page, inAppMsg)
                            // Exit-type messages get no timer; they stay cached until
                            // checkExitInAppMessage shows them on back.
                            if (inAppMsg.showActionControl != "clicking_exit") {
                                scheduleInAppMessage(page, delayShow)
                            }
                        } ?: run {
                            pageCache.removeInAppMessage(page)
                        }
                    }
                    // Banners are stored even when no listener is registered, but showBanner
                    // delivers them only to a registered listener.
                    pageCache.putBanners(page, BannerConverter.convertBanners(it))
                    showBanner(page)
                }
            }
        }
    }

    private fun showBanner(page: String) {
        pageCache.getBanners(page)?.let {
            NebulaBannerManager.instance.getListener(page)?.apply {
                // Example: banners for "home" arrive after requestTouchData("detail") has set the
                // trigger to "detail", so they are only logged.
                if (page == pageCache.trigger) {
                    AppLog.log("触发Banner page = $page")
                    onBannersLoaded(page, it)
                } else {
                    AppLog.log("未触发Banner page = $page  TopTrigger Changed !!!")
                }
            }
        }
    }

    private fun scheduleInAppMessage(page: String, time: Long = 0L) {
        // The message is looked up again when the delay ends, so a message removed in the meantime
        // is not shown.
        DelayedTask(time) {
            var inAppMessage = pageCache.getInAppMessage(page)
            inAppMessage?.let {
                // If there is no top activity or no recorded class, the task returns without
                // flagging the message, so checkDelayedInAppMessage will not show it later.
                val topActivity = ActivityHelper.getTopActivity() ?: return@DelayedTask
                val className = pageCache.getClassName(page) ?: return@DelayedTask
                // Example: "home" schedules its message, then the user opens a whitelisted
                // "detail" page. When the timer fires the trigger is "detail", so the message is
                // flagged and is shown once checkDelayedInAppMessage("home") is called.
                if (page == pageCache.trigger && className == topActivity.javaClass.name) {
                    showInAppMessage(it)
                    pageCache.removeInAppMessage(page)
                } else {
                    it.isDelayTimeOut = true
                    AppLog.log("triggerInAppMessageScheduled page = $page  TimeOut !!!")
                }
            }
        }.schedule()
    }

    fun checkDelayedInAppMessage(page: String) {
        AppLog.log("查询有没有计时结束的InAppMessage page = $page")
        var inAppMessage = pageCache.getInAppMessage(page)
        inAppMessage?.let {
            // Only messages whose timer has already fired are shown; a message still waiting keeps
            // its pending timer.
            if (it.isDelayTimeOut) {
                AppLog.log("执行结束没有成功展示的InAppMessage")
                showInAppMessage(it)
                pageCache.removeInAppMessage(page)
            }
        }
    }

    fun checkExitInAppMessage(page: String): Boolean {
        AppLog.log("查询有没有返回时展示弹窗 page = $page")
        var inAppMessage = pageCache.getInAppMessage(page)
        inAppMessage?.let {
            // This returns true only when an exit-type message was shown and removed, which is
            // what Nebula.shouldShowInAppMessageOnBack passes to its caller.
            if (it.showActionControl == "clicking_exit") {
                AppLog.log("执行结束没有成功展示的InAppMessage")
                showInAppMessage(it)
                pageCache.removeInAppMessage(page)
                return true
            }
        }
        return false
    }

    fun showInAppMessage(inAppMessageConfig: NebulaInAppMessageDto) {
        NebulaInAppMessageActivity.launch(inAppMessageConfig)
        AppLog.log("弹窗展示 page = ${inAppMessageConfig.ownerPage} inAppMessageConfig = $inAppMessageConfig")
    }

    fun requestTriggeredInAppMessage(page: String, inAppMessage: NebulaInAppMessageDto) {
        // The click is reported before the receipt request. With a null key, no request is made.
        Nebula.instance.notifyInAppMessageClicked(inAppMessage)
        inAppMessage.key?.let {
            AppLog.log("发起 触达回执 page = $page  key = $it")
            val config = Nebula.instance.config ?: return
            val nebulaService = config.nebulaService
            // The reply is only logged.
            nebulaService?.queryPageFlag(page, it) { result ->
                AppLog.log("触达回执 返回结果===> page = $page  key = $result")
            }
        }
    }

    fun requestServerTimestamp() {
        val config = Nebula.instance.config ?: return
        val nebulaService = config.nebulaService
        nebulaService?.let {
            // A null reply stops the chain, so the server time, the new-sign flag and the
            // whitelist are all left unchanged.
            it.loadCommonConfig { data ->
                run {
                    if (data != null) {
                        ServerTime.setServerTime(data.systemTime)
                        Nebula.instance.setNewSignEnable(data.useNebulaSign)
                        requestWhitePageList()
                    }
                }
            }
        }
    }

    fun requestWhitePageList() {
        val config = Nebula.instance.config ?: return
        val nebulaService = config.nebulaService
        nebulaService?.loadOperateConfig("/touch/v8/operate/config") {
            if (it != null) {
                // Pages added here are then accepted by requestTouchData.
                pageCache.addPages(it.checkTouchPages)
                Nebula.instance.setNebulaEnable(it.nebula)
            }
        }
    }
    /**
     * Lifecycle events routed from Nebula.init arrive in these three methods, which take no
     * action.
     */
    fun onActivityResumed(activity: Activity) {}
    
    fun onActivityPaused(activity: Activity) {}
    
    fun onActivityDestroyed(activity: Activity) {}
}
