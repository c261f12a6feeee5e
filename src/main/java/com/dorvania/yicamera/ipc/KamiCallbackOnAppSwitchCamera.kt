/*
 * Logs the camera-switch request together with its facing value, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onAppSwitchCamera(facing: Int) {
    Log.d("CameraPreviewActivity", "onAppSwitchCamera: facing=$facing")
}
