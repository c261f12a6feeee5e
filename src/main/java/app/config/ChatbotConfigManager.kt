/*
 * Singleton that gates a chatbot feature on a preference switch plus
 * CountryManager.isNotChinaServer(), and remembers one Activity from which it opens
 * ChooseQuestionActivity. setCurrentActivity must run before openQuestionActivity, or the open
 * call does nothing.
 */
package app.config

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvania.yicamera.activity.ChooseQuestionActivity
import com.syvolin.base.util.SecurePreferences

/**
 * The object stores an Activity in a static field, which is what the StaticFieldLeak lint check
 * flags.
 */
@SuppressLint("StaticFieldLeak")
object ChatbotConfigManager {

    const val MODE_NONE = 0
    const val MODE_ONLINE = 1
    const val MODE_OFFLINE = 2

    private val logTag = "CuvoConfigManager"

    private var mode = MODE_NONE

    private var currentActivity: Activity? = null

    // 仅读取“总开关”；默认关闭。
    private val optimizationEnabled by lazy { readOptimizationPref() }

    /**
     * Runs only through the lazy delegate, on first access; a missing key yields false.
     */
    private fun readOptimizationPref(): Boolean =
        SecurePreferences.getDefault()
            .getBooleanWithDefault("PREF_KEY_CHATBOT_OPTIMIZATION_KEY", false)

    /** 是否可用：总开关 + 海外环境（非大陆）。 */
    fun isAvailable(): Boolean = isOptimizationEnabled() && CountryManager.isNotChinaServer()

    /**
     * Returns the cached lazy value, so preference changes after the first read are not seen
     * during this process.
     */
    fun isOptimizationEnabled(): Boolean = optimizationEnabled

    /** 重新计算一次可用性。 */
    fun refresh() { isAvailable() }

    fun loadConfig(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {}

    /**
     * The singleton keeps a strong reference until the next call replaces it.
     */
    fun setCurrentActivity(context: Activity) {
        currentActivity = context
    }

    fun openQuestionActivity(toZendesk: Boolean) {
        try {
            // With no activity set, the safe call skips startActivity; any failure to start prints
            // the stack trace and calls refresh.
            currentActivity?.startActivity(Intent(currentActivity!!, ChooseQuestionActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            refresh()
        }
    }
}
