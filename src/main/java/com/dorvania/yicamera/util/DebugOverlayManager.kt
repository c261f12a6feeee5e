/*
 * Keeps one shared DebugIcon view attached to whichever activity is in the foreground. On resume,
 * the icon is detached from any earlier parent and added to the activity's content root. On pause,
 * it is removed again. A view can have only one parent, so the detach has to come before the add.
 * The callbacks object is reached through its single companion instance, and the holder companion
 * gives Java callers static access to the application.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.syvolin.base.BaseApplication

class DebugOverlayManager {

    class DebugLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        private var countStart = 0
        /**
         * One params object is reused for every addView, so the icon is always sized to its own
         * content.
         */
        private var layoutParams: ViewGroup.LayoutParams? = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        companion object {
            val instance = DebugLifecycleCallbacks()
        }

        override fun onActivityPaused(activity: Activity) {
            try {
                val root = activity.findViewById<View>(android.R.id.content) as ViewGroup
                // Exceptions, such as the content root not being a ViewGroup, are caught and
                // printed, so a failure here does not stop the pause.
                root.removeView(DebugIcon.Companion.getInstance())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (countStart < 0) {
                countStart++
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Activities that never show the debug icon
            val classesName =
                listOf("DevelopmentActivity", "StripeDemoActivity")
            // The match uses the simple class name, so an activity with one of these names is
            // excluded whatever its package.
            if (!classesName.contains(activity.javaClass.simpleName)) {
                if (DebugIcon.Companion.getInstance().parent != null) {
                    (DebugIcon.Companion.getInstance().parent as ViewGroup).removeView(DebugIcon.Companion.getInstance())
                }
                val root = activity.findViewById<View>(android.R.id.content) as ViewGroup
                root.addView(DebugIcon.Companion.getInstance(), layoutParams)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity.isChangingConfigurations) {
                countStart--
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    companion object holder {
        @JvmStatic
        fun reset() {

        }

        @JvmStatic
        fun getApplication(): Application {
            return BaseApplication.getInstance()
        }
    }
}
