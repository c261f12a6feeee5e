/*
 * Posts notifications on one default channel and creates that channel first on Android O and
 * later, where a notification needs a channel. showNotification opens SplashActivity with its
 * parent stack and passes param as the yps_extra extra. showBroadcastNotification instead sends a
 * broadcast to NotificationReceiver, using the package-prefixed action from getClickAction and
 * putting param under EXTRA_PARAM. Each notification takes the next id from an in-memory counter,
 * so while the process lives, new notifications are added rather than replacing earlier ones.
 */
package com.dorvania.yicamera.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.splash.SplashActivity
import com.dorvania.yicamera.receiver.NotificationReceiver

@StabilityInferred(parameters = 1)
class NotificationHelper {

    companion object Companion {

        const val CHANNEL_ID = "default_channel"
        const val EXTRA_PARAM = "notification_param"

        /**
         * Starts at 1001 in every process, so after a restart the ids repeat from 1001. A new
         * notification whose id matches one still shown replaces it.
         */
        private var notificationId = 1001

        /**
         * Recreating an existing channel id is allowed by NotificationManager, which is why both
         * show methods call this every time.
         */
        fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID, // id
                    "Default Channel", // name
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
            }
        }
        /**
         * Post-increment returns the current value and then advances it: the first call gives
         * 1001, the next gives 1002.
         */
        private fun nextNotificationId(): Int {
            return notificationId++
        }

        /**
         * 通知点击广播的 action
         */
        fun getClickAction() =
            AntsApplication.getAntsApplication().packageName + ".MAGIC_AI_NOTIFICATION_CLICK"

        /**
         * 显示通知
         */
        fun showNotification(context: Context, title: String, content: String, param: String) {
            createChannel(context)

            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("yps_extra", param)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
            // overwrites its extras, so an older notification still in the shade delivers the
            // newest param. FLAG_IMMUTABLE is needed on Android 12 and later, where a
            // PendingIntent must state its mutability.
            val pendingIntent = TaskStackBuilder.create(context).run {
                // Places any parent activities declared for SplashActivity beneath it, so Back
                // leads through that chain.
                addNextIntentWithParentStack(intent)
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            // setAutoCancel removes the notification once it is tapped.
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.vO)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(nextNotificationId(), notification)
        }

        /**
         * 显示通知
         */
        fun showBroadcastNotification(
            context: Context,
            title: String,
            content: String,
            param: String
        ) {
            createChannel(context)
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.action = getClickAction()
            intent.putExtra(EXTRA_PARAM, param)
            // Follows the same request-code and flag rules as showNotification, so a later
            // broadcast notification's param replaces the param held by an earlier one.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.vO)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(nextNotificationId(), notification)
        }
    }
}
