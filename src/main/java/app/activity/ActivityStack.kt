/*
 * Stores the Application in ApplicationHolder and forwards every activity query to the
 * ActivityTracker singleton, so this object and ActivityHelper answer from one source.
 */
package app.activity

import android.app.Activity
import android.app.Application
import com.prilelor.ActivityTracker

object ActivityStack {

    /**
     * 保存 Application 实例
     */
    fun init(app: Application) {
        ApplicationHolder.application = app
    }

    fun getActivities() = ActivityTracker.getInstance().getActivities()

    /**
     * 获取 resume 状态的 Activity
     */
    fun getResumedActivity(): Activity? = ActivityTracker.getInstance().secondValidActivity

    /**
     * 获取栈顶 Activity
     */
    fun getTopActivity(): Activity? = ActivityTracker.getInstance().firstValidActivity

    /** Activity 不为 null 且未在结束或销毁 */
    fun isActivityAlive(activity: Activity?): Boolean = ActivityHelper.isActivityAlive(activity)

    fun isAppForeground(): Boolean = ActivityTracker.getInstance().isInForeground

    /**
     * True for null, empty or whitespace-only names.
     */
    fun isBlankPackage(packageName: String?) = packageName.isNullOrBlank()
}
