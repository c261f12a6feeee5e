/*
 * Opens the phone's dialer prefilled with a fixed number. ACTION_DIAL only shows the number, so
 * the user still has to place the call.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmStatic

class PhoneDialUtil {

    companion object {
        @JvmStatic
        fun callEmergency(activity: Activity) {
            //跳转至电话页面
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:911")
                intent.data = data
                // Failures, such as no app being able to handle the dial intent, are printed and
                // swallowed.
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
