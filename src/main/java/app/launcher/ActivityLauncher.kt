/*
 * Contract for starting an activity from a caller Activity with a request code.
 */
package app.launcher

import android.app.Activity

interface ActivityLauncher {
    fun start(context: Activity, requestCode: Int)
}
