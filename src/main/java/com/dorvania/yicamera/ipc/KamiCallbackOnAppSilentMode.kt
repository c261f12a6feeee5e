/*
 * Logs the silent-mode request together with its on value, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onAppSilentMode(on: Int) {
    Log.d("CameraPreviewActivity", "onAppSilentMode: on=$on")
}
