/*
 * Keeps a most-recent-first list of the app's activities and a count of started ones, using
 * Application lifecycle callbacks on the shared companion instance. After register, created,
 * resumed and (in foreground) started events move an activity to the front, and destroyed events
 * drop it. Created, resumed and destroyed events are also passed to an optional callback. Start
 * and stop events adjust counters that set the foreground flag, with configuration changes netted
 * out. When the list is empty, getActivities fills it by reading the platform ActivityThread's
 * activity records through reflection.
 */
package com.prilelor

import app.activity.ActivityStack
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Raised on each start and lowered on each stop that is not a configuration change; once it
     * reaches zero or less the app is marked as in background.
     */
    var startedCount = 0
    /**
     * Goes negative when a stopping activity is changing configurations, and the next start pays
     * it back instead of raising startedCount. Example: rotating with one visible activity stops
     * it (this becomes -1, startedCount stays 1), then starts it again (this returns to 0,
     * startedCount still 1), so the app never appears backgrounded.
     */
    var configChangeCount = 0
    private var inBackground = false

    /**
     * The front holds the most recently recorded activity; recordActivity keeps each activity in
     * the list at most once.
     */
    private val activities = LinkedList<Activity>() // TOPIC: 收纳栈状态下的启动页面
    private var callback: ((Int, Activity) -> Unit)? = null
    /**
     * Event codes for callback; this class sends only CREATED, RESUMED and DESTROYED.
     */
    companion object {
        const val CREATED = 1 //启动
        const val STARTED = 2 //可见，编译绑定到窗口管理，初始化显示资源
        const val RESUMED = 3 //激活，可交互
        const val PAUSED = 4 //非激活，交互失效
        const val STOPPED = 5 //不可见，释放不必要的资源
        const val DESTROYED = 6 //销毁，Activity被杀掉或自动销毁

        @JvmField
        val instance = ActivityTracker()
        @JvmStatic
        fun getInstance(): ActivityTracker {
            return instance
        }
    }

    /**
     * Reflection results are added to the tracked list itself, so they persist and later events
     * reorder them; if reflection also finds nothing, every call retries it. A copy is returned so
     * callers can iterate while lifecycle events change the list.
     */
    fun getActivities(): List<Activity> {
        if (activities.isEmpty()) {
            val reflectionActivities = findActivitiesViaReflection()
            activities.addAll(reflectionActivities)
        }
        return LinkedList(activities)
    }

    /**
     * Reads the activity out of each record in ActivityThread's mActivities map, skipping null
     * records and values that are not Activity. Any exception stops the walk, and the activities
     * gathered so far are returned.
     */
    private fun findActivitiesViaReflection(): List<Activity> {
        val reflectedActivities = mutableListOf<Activity>()

        try {
            // Obtain current activity thread
            val activityThread: Any? = getActivityThread()
            if (activityThread == null) return reflectedActivities

            val activitiesField = activityThread.javaClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true

            val activities = activitiesField[activityThread]

            if (activities !is Map<*, *>) return reflectedActivities

            val activitiesValuesIterator = activities.values.iterator()
            while (activitiesValuesIterator.hasNext()) {
                val activityRecord = activitiesValuesIterator.next()
                if (activityRecord == null) continue

                //获取ActivityThread里面原始的 Activity
                val activityField = activityRecord.javaClass.getDeclaredField("activity")
                activityField.isAccessible = true

                val activityObj = activityField[activityRecord]
                if (activityObj is Activity) {
                    reflectedActivities.add(activityObj)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return reflectedActivities
    }

    private fun getActivityThread(): Any? {
        // First attempt: Use activity thread field
        val activityThreadFromField = getActivityThreadFromField()
        if (activityThreadFromField != null) return activityThreadFromField

        // Fallback: Try using activity thread method
        return getActivityThreadByMethod()
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getActivityThreadFromField(): Any? {
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread")
            activityThreadField.isAccessible = true
            activityThreadField[null]
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("PrivateApi")
    private fun getActivityThreadByMethod(): Any? {
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread")
            currentActivityThreadMethod.invoke(null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Counts only activities that ActivityStack.isActivityAlive accepts and returns the second one
     * in most-recent-first order, or null when fewer than two exist. Example: [A not alive, B
     * alive, C alive] skips A, moves index to 1 at B and returns C.
     */
    val secondValidActivity: Activity?
        get() {
            var index = 0
            for (element in getActivities()) {
                if (!ActivityStack.isActivityAlive(element)) {
                    continue
                }
                if (index == 1) { // TOPIC：第二个可用的页面
                    return element
                }
                index++
            }
            return null
        }
    val firstValidActivity: Activity?
        get() {
            for (element in getActivities()) {
                if (!ActivityStack.isActivityAlive(element)) {
                    continue
                }
                return element
            }
            return null
        }

    //注册收纳栈管理监听器
    fun register(app: Application, inAppMessagingRegistrationBlocklist: Set<Class<Activity>>) {
        // Events reach this instance only after this call; activities that were already running
        // are found only through the reflection fill in getActivities.
        app.registerActivityLifecycleCallbacks(this)
    }

    val isInForeground: Boolean
        get() = !inBackground

    // Receives lifecycle events as (event code, activity)
    fun setCallback(callBack: (Int, Activity) -> Unit) {
        callback = callBack
    }

    /**
     * Moves the activity to the front of the tracked activities.
     */
    private fun recordActivity(activity: Activity) {
        // contains and remove compare by equals and scan the list; removing before addFirst keeps
        // each activity in the list once.
        if (activities.contains(activity)) {
            if (activities.first == activity) {
                return
            }
            activities.remove(activity)
            activities.addFirst(activity)
        } else {
            activities.addFirst(activity)
        }
    }

    fun unregister(app: Application) {
        activities.clear()
        app.unregisterActivityLifecycleCallbacks(this)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        recordActivity(activity)
        callback?.invoke(CREATED,activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        callback?.invoke(DESTROYED,activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        recordActivity(activity)
        if (inBackground) {
            inBackground = false
        }
        callback?.invoke(RESUMED,activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While in background a start does not reorder the list; the resume that follows records
        // the activity.
        if (!inBackground) {
            recordActivity(activity)
        }
        if (configChangeCount < 0) {
            ++configChangeCount
        } else {
            ++startedCount
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop during a configuration change is charged to configChangeCount, so startedCount
        // and the background flag are untouched.
        if (activity.isChangingConfigurations) {
            --configChangeCount
        } else {
            --startedCount
            // Also covers counts below zero, as when an activity started before register is
            // stopped.
            if (startedCount <= 0) {
                // this activity is the last one and we are just stopping in background
                inBackground = true
            }
        }
    }
}
