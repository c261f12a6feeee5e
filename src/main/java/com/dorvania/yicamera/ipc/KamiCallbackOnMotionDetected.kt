/*
 * Logs the motion alarm together with its alarmType, taking no other action.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onMotionDetected(alarmType: Int) {
    Log.d("CameraPreviewActivity", "onMotionDetected: alarmType=$alarmType")
}
