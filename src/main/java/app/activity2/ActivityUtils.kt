package app.activity2

import android.app.Activity
import android.content.Intent
import com.syvolin.base.utils.AppContextHolder

object ActivityUtils {
    /** finish 所有 Activity，不加载跳转动画 */
    fun finishAll() {
        finishActivities(isLoadAnim = false)
    }

    /**
     * finish 所有 Activity
     * @param isLoadAnim false 关闭 Activity 跳转动画
     */
    fun finishActivities(isLoadAnim: Boolean) {
        ActivityStackFacade.getActivities().forEach { activity ->
            activity.finish()
            if (!isLoadAnim) {
                // Zero enter and exit animations, set right after finish, so the activity closes
                // without a transition.
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /** 返回 Activity 列表 */
    fun getActivities(): List<Activity> = ActivityStackFacade.getActivities()

    /**
     * 获取某应用启动后的第一个 Activity 的全量类名，准确度较低
     * @param packageName 应用的包名
     * @return 第一个 Activity 的全量类名，找不到时返回空串
     */
    fun getLauncherActivityName(packageName: String?): String? {
        // Null, empty or whitespace-only names give an empty string, so this method never returns
        // null.
        if (ActivityStackFacade.isBlankPackage(packageName)) {
            return ""
        }

        val resolveIntent = Intent(Intent.ACTION_MAIN)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.setPackage(packageName)

        val packageManager = AppContextHolder.getAppContext().packageManager
        val resolveInfos = packageManager.queryIntentActivities(resolveIntent, 0)
        // Only the first launcher match is used, so with several launcher activities the choice
        // follows the query's order.
        val resolveInfo = resolveInfos.firstOrNull()
        val className = resolveInfo?.activityInfo?.name
        return className ?: ""
    }

    /** 获取顶部 Activity，无 Activity 时返回 null */
    fun getTopActivity(): Activity? = ActivityStackFacade.getTopActivity()

    /** Activity 是否存活 */
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null
                && !activity.isFinishing
                && !activity.isDestroyed
    }

    /** 查找 Activity 栈中是否有指定的 Activity */
    fun hasActivityOf(clz: Class<out Activity>): Boolean {
        // Exact class match, so a subclass of clz does not count.
        return ActivityStackFacade.getActivities().any { it::class.java == clz }
    }

    /** 返回 App 是否前台可见 */
    fun isAppInForeground(): Boolean = ActivityStackFacade.isAppInForeground()
}
