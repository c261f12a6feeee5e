package com.dorvania.yicamera.util

import android.app.Activity

/**
 * Whether a player or setup screen may go on with its onCreate: it is not finishing or destroyed
 * and was started with an intent.
 */
object ActivityGuard {
    @JvmStatic
    fun check(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed && activity.intent != null
    }
}
