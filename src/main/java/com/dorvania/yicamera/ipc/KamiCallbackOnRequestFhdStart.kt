/*
 * Logs the FHD start request, then sets the activity view model's FHD flag to true and updates its
 * status text.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onRequestFhdStart(activity: CameraPreviewActivity) {
    Log.d("CameraPreviewActivity", "onRequestFhdStart")
    activity.viewModel.isFhdEnabled.value = true
    activity.viewModel.fhdStatusText.value = "FHD 已启动"
}
