/*
 * Opens a URL in the app whose package is AMAZON_PACKAGE when that package is installed. Otherwise
 * it sends a plain view intent for the system to resolve. Errors on either path are printed and
 * swallowed, never thrown to the caller.
 */
package com.dorvania.yicamera.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object AmazonAppUtil {
    const val AMAZON_PACKAGE = "com.amazon.mShop.android.shopping"

    @JvmStatic
    fun isAmazonInstalled(context: Context): Boolean {
        // getPackageInfo throws when the package is absent, so the catch branch is the usual
        // not-installed path and yields false.
        return try {
            context.packageManager.getPackageInfo(AMAZON_PACKAGE, 0) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            val uri = Uri.parse(url)
            if (isAmazonInstalled(context)) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The explicit class name targets that one activity with no chooser; if it cannot
                // be started, the catch below only prints the error.
                intent.setClassName(AMAZON_PACKAGE, "com.amazon.mShop.android.shopping.main.MainActivity")
                context.startActivity(intent)
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
