/*
 * Logs the reset request under the CameraPreviewActivity tag, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onAppReset() {
    Log.d("CameraPreviewActivity", "onAppReset")
}
