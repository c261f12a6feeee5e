/*
 * Logs the format-storage request under the CameraPreviewActivity tag, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onAppFormatStorage() {
    Log.d("CameraPreviewActivity", "onAppFormatStorage")
}
