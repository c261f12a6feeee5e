/*
 * Logs the requested day/night mode value, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onRequestDaynight(mode: Int) {
    Log.d("CameraPreviewActivity", "onRequestDaynight: mode=$mode")
}
