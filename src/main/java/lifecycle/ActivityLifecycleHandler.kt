/*
 * Keeps ActivityStack in step with live activities: each activity is pushed when created and
 * removed when destroyed, once this callback object is registered with the Application.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity3.ActivityStack

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.pushActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.removeActivity(activity)
    }

    /**
     * Start, resume, pause, stop and state-save events leave the stack unchanged.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
