/*
 * Logs the requested alarm sensitivity value, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onRequestAlarmSensitivity(sensitivity: Int) {
    Log.d("CameraPreviewActivity", "onRequestAlarmSensitivity: sensitivity=$sensitivity")
}
