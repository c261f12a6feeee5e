/*
 * Logs each command's sid, payload length and ioType, printing the type in hex, so 255 appears as
 * 0xff.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

suspend fun onHandleIpcamCommand(sid: Int, ioType: Int, payloadLen: Int) {
    Log.d(
        "CameraPreviewActivity",
        "onHandleIpcamCommand: " +
            "sid=$sid ioType=0x${ioType.toString(16)} len=$payloadLen",
    )
}
