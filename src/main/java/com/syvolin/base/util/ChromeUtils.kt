/*
 * Opens a URL in the Chrome app by package name, and does nothing when that package is not
 * installed.
 */
package com.syvolin.base.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object ChromeUtils {
    fun openInChrome(context: Context, url: String) {
        if (isChromeInstalled(context)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.android.chrome")
            context.startActivity(intent)
        }
    }

    fun isChromeInstalled(context: Context): Boolean {
        val pm = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception maps to false.
            pm.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
