/*
 * Keeps one process-wide ordered list of live activities, with the tail treated as the top.
 * Callers push an activity as it comes forward and remove it when it goes away. The finish helpers
 * call finish and drop the entry, except finishTop, which leaves the entry in the list.
 */
package app.activity3

import android.app.Activity
import java.util.LinkedList

object ActivityStack {
    private val activities = LinkedList<Activity>()

    fun pushActivity(activity: Activity) {
        when {
            // A new activity is appended. One that is already listed but not last is moved to the
            // tail, so pushing the current top again changes nothing.
            !activities.contains(activity) -> activities.add(activity)
            activities.last != activity -> {
                activities.remove(activity)
                activities.add(activity)
            }
        }
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishActivity(activity: Activity) {
        removeActivity(activity)
        activity.finish()
    }

    fun finishAll() {
        for (act in activities) act.finish()
        activities.clear()
    }

    fun getTopActivity() = if (activities.isEmpty()) null else activities.last()

    fun finishActivityByClass(cls: Class<*>) {
        // Only the first match in list order (oldest first) is finished, and returning right away
        // avoids iterating on after the removal.
        for (act in activities) if (act.javaClass == cls) {
            removeActivity(act)
            act.finish()
            return
        }
    }

    fun finishTop() {
        getTopActivity()?.finish()
    }
}
