package com.dorvania.yicamera.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Sends the user to the app's page in the system settings, where a permission the app was refused
 * (camera, Bluetooth) is granted; the screen checks again when it resumes.
 */
object CameraPermissionHelper {

    @JvmStatic
    fun requestCameraPermission(activity: Activity) = openPermissionSettings(activity)

    @JvmStatic
    fun openPermissionSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
