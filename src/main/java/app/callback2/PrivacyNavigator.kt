package app.callback2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Sends the user to this app's page in the system settings, where permissions and privacy
 * choices are changed. Callers reach it when a permission was denied or a page asks for it.
 */
object PrivacyNavigator {
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** The settings page holds the app's privacy choices. */
    @JvmStatic
    fun openPrivacySetting(activity: Activity) = openAppSettings(activity)

    /** Called when the user picks the privacy option of a permission prompt. */
    @JvmStatic
    fun openPrivacyPolicy(activity: Activity) = openAppSettings(activity)

    /** The permission was denied before: the user grants it on the settings page. */
    @JvmStatic
    fun showPermissionRationale(activity: Activity) = openAppSettings(activity)
}
