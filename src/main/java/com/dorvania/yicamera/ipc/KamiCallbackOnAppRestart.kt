/*
 * Logs the restart request under the CameraPreviewActivity tag, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onAppRestart() {
    Log.d("CameraPreviewActivity", "onAppRestart")
}
