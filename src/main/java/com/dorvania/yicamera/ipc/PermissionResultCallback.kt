/*
 * Forwards DeviceLaunchHelper's permission outcome to CameraPermissionActivity: a denial shows its
 * dialog, and success starts the config fetch with the Android ID.
 */
package com.dorvania.yicamera.ipc

import app.util3.DeviceLaunchHelper

class PermissionResultCallback(
    private val activity: CameraPermissionActivity
) : DeviceLaunchHelper.PermissionCallback {

    override fun onDenied() {
        activity.showPermissionDeniedDialog()
    }

    override fun onSuccess(androidId: String) {
        activity.fetchConfigAndLaunch(androidId)
    }
}
