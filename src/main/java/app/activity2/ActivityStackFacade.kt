package app.activity2

import android.app.Activity
import android.app.Application

/**
 * 访问 ActivityStackManager 的便捷方法
 */
class ActivityStackFacade { companion object {

    /** 返回 Activity 列表 */
    fun getActivities(): List<Activity> {
        return ActivityStackManager.instance.activities
    }

    /** 返回顶部 Activity，无 Activity 时返回 null */
    fun getTopActivity(): Activity? {
        return ActivityStackManager.instance.topActivity
    }

    /** 初始化 Activity 栈 */
    fun initStack(application: Application) {
        ActivityStackManager.instance.initStack(application)
    }

    /** Activity 是否存活 */
    fun isActivityAlive(activity: Activity?): Boolean {
        // Shares the rule in ActivityUtils, so an activity that is finishing already counts as not
        // alive.
        return ActivityUtils.isActivityAlive(activity)
    }

    /** 返回 App 是否前台可见 */
    fun isAppInForeground(): Boolean {
        return ActivityStackManager.instance.isAppInForeground
    }

    /**
     * True for null, an empty string or whitespace such as " ".
     */
    fun isBlankPackage(packageName: String?) = packageName.isNullOrBlank()
}
}
