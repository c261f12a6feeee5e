package app.activity2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's activity stack: every activity between onCreate and onDestroy, newest last, and how many
 * are started, kept from the application's lifecycle callbacks once initStack has run.
 */
class ActivityStackManager private constructor() : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<Activity>()
    private var startedCount = 0
    private var registered = false

    /** 返回 Activity 列表, oldest first */
    val activities: List<Activity>
        get() = ArrayList(stack)

    /** 顶部 Activity，无 Activity 时为 null */
    val topActivity: Activity?
        get() = stack.lastOrNull()

    /** True while at least one activity is between onStart and onStop. */
    val isAppInForeground: Boolean
        get() = startedCount > 0

    /** Registers once; a second call keeps the first registration. */
    fun initStack(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.remove(activity)
        stack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity)
    }

    companion object {
        @JvmStatic
        val instance: ActivityStackManager by lazy { ActivityStackManager() }
    }
}
