/*
 * Handles the camera-permission dialog: the left button sets cameraRequested and then asks for
 * camera permission, so the activity's onResume can open the scanner afterwards; the right button
 * does nothing.
 */
package com.dorvania.yicamera.ipc

import com.dorvania.yicamera.util.CameraPermissionHelper
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class CameraPermissionCallback(private val activity: GeneratePhoneCameraBarcodeActivity) :
    DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        activity.cameraRequested = true
        CameraPermissionHelper.requestCameraPermission(activity)
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {}
}
