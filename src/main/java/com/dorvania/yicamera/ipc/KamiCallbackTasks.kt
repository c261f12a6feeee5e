package com.dorvania.yicamera.ipc

import android.util.Log

/*
 * The rest of CameraPreviewActivity's KamiCallback handlers, run on the main thread. The SDK has
 * already done the work itself (keyframe, resolution switch, FHD encoder stop) before the app
 * callback hears of it; these only log and keep the screen's state.
 */

suspend fun requestKeyframeTask() {
    Log.d("CameraPreviewActivity", "onRequestKeyframe")
}

suspend fun requestResolutionTask(width: Int, height: Int) {
    Log.d("CameraPreviewActivity", "onRequestResolution: ${width}x$height")
}

/** Marks FHD stopped; the reverse of onRequestFhdStart. */
suspend fun requestFhdStopTask(activity: CameraPreviewActivity) {
    Log.d("CameraPreviewActivity", "onRequestFhdStop")
    activity.viewModel.isFhdEnabled.value = false
    activity.viewModel.fhdStatusText.value = "FHD 已停止"
}

suspend fun requestMirrorTask(flip: Int) {
    Log.d("CameraPreviewActivity", "onRequestMirror: flip=$flip")
}

suspend fun requestMicVolumeTask(volume: Int) {
    Log.d("CameraPreviewActivity", "onRequestMicVolume: volume=$volume")
}

suspend fun onStateChangedTask(state: Int, errorCode: Int, activity: CameraPreviewActivity) {
    Log.d("CameraPreviewActivity", "onStateChanged: state=$state errorCode=$errorCode")
}
