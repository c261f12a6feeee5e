/*
 * Checks whether the app can show push notifications and reports the result as a "push" statistics
 * event. reportDefaultChannelStatus first asks areNotificationsEnabled2 for the app-wide switch.
 * On API 26 and up it then asks isChannelEnabled about the fallback channel.
 * logNotificationChannels only writes each channel's fields to the debug log and changes nothing.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.log.AntsLog

object PushDelegate {
    /**
     * This is the channel checked by reportDefaultChannelStatus; if no channel with this ID has
     * been created, the check counts as disabled.
     */
    const val FALLBACK_CHANNEL_ID = "fcm_fallback_notification_channel"

    const val TAG = "PushDelegate"



    /**
     * Returns true only when notifications are on and, on API 26 and up, the fallback channel
     * exists and is not muted. An exception skips the report but still returns whatever enabled
     * held by then.
     */
    fun reportDefaultChannelStatus(context: Context): Boolean {
        var enabled = false
        try {

            // 检查通知总开关
            if (areNotificationsEnabled2(context)) {
                enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 检查特定渠道开关
                    isChannelEnabled(context, FALLBACK_CHANNEL_ID)
                } else {
                    // API < 26, 不分 channel
                    true
                }
            }

            AntsLog.d(TAG, "checkDefaultNotificationChannel: $enabled")

            // The event carries "1" for enabled and "0" for disabled under the key "status".
            val map = HashMap<String, String>()
            map.put("status", if (enabled) "1" else "0")

            StatisticHelper.reportEvent(context, "push", map)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return enabled

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun isChannelEnabled(context: Context, channelID: String): Boolean {
        // A missing notification service is treated as the channel being off.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return false

        val channel = manager.getNotificationChannel(channelID) ?: return false

        // IMPORTANCE_NONE means the user switched the channel off; every other importance level
        // counts as enabled.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * A failure in the compat query is reported as notifications being off rather than thrown to
     * the caller.
     */
    fun areNotificationsEnabled2(context: Context): Boolean {
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun logNotificationChannels(context: Context) {
        // Below API 26 nothing is logged, because channels exist only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channels = notificationManager.notificationChannels

            for (channel in channels) {
                AntsLog.d(TAG, "Channel ID: ${channel.id}")
                AntsLog.d(TAG, "Channel Name: ${channel.name}")
                AntsLog.d(TAG, "Channel Description: ${channel.description}")
                AntsLog.d(TAG, "Channel Importance: ${channel.importance}")
                AntsLog.d(TAG, "--------------------")
            }
        }
        // For pre-Oreo versions, channels do not exist.
    }

}
