package app.activity2

import android.app.Activity
import android.app.Application
import com.prilelor.ActivityTracker

/**
 * The app's activities as ActivityTracker records them (most recent first), once initStack has
 * registered it with the application.
 */
class ActivityStackManager private constructor() {
    val activities: List<Activity>
        get() = ActivityTracker.getInstance().getActivities()

    /** The most recent activity that is not finishing or destroyed, or null. */
    val topActivity: Activity?
        get() = activities.firstOrNull { !it.isFinishing && !it.isDestroyed }

    val isAppInForeground: Boolean
        get() = ActivityTracker.getInstance().isInForeground

    fun initStack(application: Application) {
        ActivityTracker.getInstance().register(application, emptySet())
    }

    companion object {
        @JvmStatic
        val instance = ActivityStackManager()
    }
}
