/*
 * Collects the device's Android ID and checks camera and microphone permissions before a launch,
 * reporting the outcome through PermissionCallback. checkAndRequestPermissions either succeeds at
 * once or starts the permission request. The launcher's result must then be passed to
 * onPermissionsResult with an Android ID, which turns it into onSuccess or onDenied.
 */
package app.util3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

object DeviceLaunchHelper {

    const val TAG = "DeviceLaunchHelper"

    fun getAndroidId(context: Context): String {
        val androidId = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        // A missing ID becomes an empty string, which onPermissionsResult treats as a denial.
        if (androidId.isNullOrEmpty()) {
            Log.w(TAG, "Failed to get AndroidID: value is null or empty")
            return ""
        }
        return androidId
    }

    fun onPermissionsResult(
        permissions: Map<String, Boolean>,
        androidId: String,
        callback: PermissionCallback
    ) {
        // An empty ID means denial even when every permission is granted. An empty permissions map
        // with a non-empty ID counts as all granted, because all() is true when there are no
        // elements.
        if (androidId.isNotEmpty()) {
            val allGranted = permissions.values.all { it }
            if (allGranted) {
                callback.onSuccess(androidId)
            } else {
                callback.onDenied()
            }
        } else {
            callback.onDenied()
        }
    }

    fun checkAndRequestPermissions(
        context: Context,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        callback: PermissionCallback
    ) {
        val androidId = getAndroidId(context)
        val cameraPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val audioPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        // On this path onSuccess is called with androidId whether or not it is empty.
        if (cameraPermission && audioPermission) {
            callback.onSuccess(androidId)
        } else {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            )
        }
    }

    interface PermissionCallback {
        fun onSuccess(androidId: String)
        fun onDenied()
    }
}
