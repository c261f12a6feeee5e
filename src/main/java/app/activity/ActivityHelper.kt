/*
 * Closes and inspects the app's activities: activity lists, top and resumed lookups and the
 * foreground flag all come from ActivityStack, which reads them from ActivityTracker. Launcher
 * lookup asks the package manager of the Application held in ApplicationHolder. That Application
 * must be set, as ActivityStack.init does, before getLauncherActivityName runs, or the lateinit
 * property throws.
 */
package app.activity

import android.app.Activity
import android.content.Intent

object ActivityHelper {

    /**
     * 结束所有 Activity
     */
    fun finishAll() {
        finishAllAnimated(false)
    }

    /**
     * 结束所有 Activity
     *
     * @param isLoadAnim 是否执行动画
     */
    fun finishAllAnimated(isLoadAnim: Boolean) {
        ActivityStack.getActivities().forEach {
            it.finish()
            if (!isLoadAnim) {
                // Zero for both animations removes the closing transition, so with isLoadAnim
                // false each activity closes without animation.
                it.overridePendingTransition(0, 0)
            }
        }
    }

    fun getActivities() = ActivityStack.getActivities()

    /**
     * 获取指定包名程序的最外层 Activity 的完全限定名
     *
     * 完全限定名:包名 + 类名,如:com.demo.Test
     *
     * @param packageName 包名
     * @return 最外层 Activity 的完全限定名
     */
    fun getLauncherActivityName(packageName: String?): String? {
        // Null or blank names give an empty string, as does a package with no launcher activity
        // below.
        if (ActivityStack.isBlankPackage(packageName)) {
            return ""
        }
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setPackage(packageName)
        }
        return ApplicationHolder.application.packageManager
            .queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name ?: ""
    }

    /** 获取 resume 状态的 Activity*/
    fun getResumedActivity(): Activity? = ActivityStack.getResumedActivity()

    /** 获取栈顶 Activity*/
    fun getTopActivity(): Activity? = ActivityStack.getTopActivity()

    /** Activity 不为 null 且未在结束或销毁*/
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** 栈中是否存在某种类型的 Activity */
    fun hasActivityOf(clz: Class<out Activity>): Boolean {
        // Compares exact classes, so an instance of a subclass of clz does not count.
        return ActivityStack.getActivities().any { it.javaClass == clz }
    }

    fun isAppForeground() = ActivityStack.isAppForeground()
}
