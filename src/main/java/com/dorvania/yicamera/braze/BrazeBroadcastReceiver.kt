/*
 * Handles Braze push-notification broadcasts by their action string. Received and deleted events
 * are only logged, and so are unknown actions. An opened event either starts a view activity for
 * the notification's "uri" extra or, when that extra is absent, passes the intent to the Braze
 * library's default routing.
 */
package com.dorvania.yicamera.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.braze.push.BrazeNotificationUtils

class BrazeBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BrazeBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.d(TAG, "Received intent with action $action")

        if ("com.braze.push.intent.NOTIFICATION_RECEIVED" == action) {
            Log.d(TAG, "Received push notification.")
        } else if ("com.braze.push.intent.NOTIFICATION_OPENED" == action) {
            // The presence of this extra picks the path: a non-null value opens the link directly,
            // and null falls through to library routing.
            val zxURI = intent.getStringExtra("uri")

            if (null != zxURI) {
                Log.e(TAG, "Deeplink clicked->${zxURI}")

                try {
                    val brazeIntent = Intent(Intent.ACTION_VIEW)
                    brazeIntent.data = Uri.parse(zxURI)
                    // A receiver's context has no task of its own, so NEW_TASK is required to
                    // start an activity; the two CLEAR flags also drop any existing task so the
                    // link opens on a fresh stack.
                    brazeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(brazeIntent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            } else {
                BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
            }
        } else if ("com.braze.push.intent.NOTIFICATION_DELETED" == action) {
            Log.d(TAG, "Received push notification deleted intent.")
        } else {
            Log.d(TAG, "Ignoring intent with unsupported action $action")
        }
    }
}
