/*
 * Turns a notification-click broadcast into either a fresh app launch or an in-app jump that
 * carries the push payload. onReceive checks the action and reads the "notification_param" string,
 * then hands it to handleNotificationClick. That method launches the app when the process is not
 * listed as running or the application's activity list is empty. Otherwise it parses the string as
 * JSON into a map and sends the map to a NewPageFlutterActivity that is on the magic page, or, if
 * there is none, opens a new one. Any exception along the way is caught and logged, so the
 * receiver does not crash.
 */
package com.dorvania.yicamera.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity
import com.dorvania.yicamera.util.NotificationHelper
import log.LogDelegate
import org.json.JSONObject

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only the notification click broadcast (NotificationHelper's click action) is handled.
        // Any other action is ignored.
        if (intent.action == NotificationHelper.getClickAction()) {
            // A missing extra yields null, which handleNotificationClick logs and then stops on.
            val param = intent.getStringExtra("notification_param")

            handleNotificationClick(context, param)
        }
    }

    fun handleNotificationClick(context: Context, param: String?) {
        try {
            if (param == null) {
                LogDelegate.debugTagged("NotificationUtil", "param is null")
                return
            }
            LogDelegate.debugTagged("NotificationUtil", "Notification clicked with param: $param")

            val isRunning = isAppRunning(context)
            // A live process with no tracked activities has no screen to route into, so this case
            // is treated the same as a cold start.
            if (!isRunning || AntsApplication.getAntsApplication().activityArrayList.isEmpty()) {
                // 应用未运行或activity列表为空，启动应用
                launchApp(context, param)
                LogDelegate.debugTagged("NotificationUtil", "startApplication")
            } else {
                // 应用正在运行，直接跳转并传参
                val jsonObject = JSONObject(param)
                val notifyParams = MiMessageReceiver.jsonToMap(jsonObject)

                val activity = findFlutterActivity()
                if (activity != null) {
                    activity.engineBindings.ringChannel.invokeMethod("setPushNotification", notifyParams)
                } else {
                    // A magicStatus of "4" opens "magic_content"; any other value, or a missing
                    // key, opens "magic_album_detail".
                    val isMagicContent = "4" == notifyParams["magicStatus"]
                    notifyParams["jumpType"] = "push"
                    NewPageFlutterActivity.startActivity(
                        context,
                        if (isMagicContent) "magic_content" else "magic_album_detail",
                        notifyParams
                    )
                    // This is reached only on the new-activity path, never when the payload goes
                    // over the channel.
                    MiMessageReceiver.clearMagicExtraData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogDelegate.debugTagged("NotificationUtil", "error: $e")
        }
    }

    /**
     * The match is on the exact process name equal to the package name, so only a process with
     * that name counts.
     */
    fun isAppRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = am.runningAppProcesses
        for (process in runningProcesses) {
            if (process.processName == context.packageName) {
                return true
            }
        }
        return false
    }

    fun launchApp(context: Context, param: String?) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // If the package manager has no launch intent, the click does nothing.
        if (intent != null) {
            // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP reuses
            // an existing instance of the launch activity and clears those above it.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("yps_extra", param)
            context.startActivity(intent)
        }
    }

    /**
     * This returns the first tracked NewPageFlutterActivity, but isMagicPage is read from the
     * class rather than the instance, so when it is false no activity matches.
     */
    fun findFlutterActivity(): NewPageFlutterActivity? {
        val activityArrayList = AntsApplication.getAntsApplication().activityArrayList
        for (activityArrayList in activityArrayList) {
            // 找到跳转的Flutter Activity
            if (activityArrayList is NewPageFlutterActivity && NewPageFlutterActivity.isMagicPage) {
                return activityArrayList
            }
        }
        return null
    }
}
