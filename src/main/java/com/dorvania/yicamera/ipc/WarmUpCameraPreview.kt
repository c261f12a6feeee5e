/*
 * Warms up the front camera by binding a bare Preview to the activity, waiting, then unbinding and
 * rendering the screen. Binding runs on the main dispatcher, while waiting stays on the caller's
 * thread. An exception before the flag is set skips it but still calls renderContent.
 */
package com.dorvania.yicamera.ipc

import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 预热相机预览 — 失败时记录错误并仍然显示内容 */
suspend fun warmUpCameraPreview(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    activity: CameraPreviewActivity,
) {
    try {
        // Blocks until the provider future completes; failures surface as exceptions caught below.
        val cameraProvider = cameraProviderFuture.get()
        withContext(Dispatchers.Main) {
            bindCameraProvider(cameraProvider, activity)
        }
        // Blocks the calling thread 1.5 seconds while the warm-up Preview stays bound.
        Thread.sleep(1500)
        withContext(Dispatchers.Main) {
            refreshPreviewAfterWarmup(cameraProviderFuture, activity)
        }
    } catch (e: Exception) {
        Log.e("CameraPreviewActivity", "[DIAG] Warmup failed, setting content anyway", e)
        withContext(Dispatchers.Main) {
            showContentAfterFailure(activity)
        }
    }
}

/** Opens the front camera once, bound to the activity, so that CameraX has it ready. */
private fun bindCameraProvider(cameraProvider: ProcessCameraProvider, activity: CameraPreviewActivity) {
    // Clears existing bindings so the warm-up Preview is the only use case bound.
    cameraProvider.unbindAll()
    cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, Preview.Builder().build())
}

/** Releases the warm-up binding, marks the camera warmed up and shows the preview. */
private fun refreshPreviewAfterWarmup(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    activity: CameraPreviewActivity,
) {
    // Unbinds every use case on the provider, not just the warm-up Preview.
    cameraProviderFuture.get().unbindAll()
    CameraPreviewActivity.cameraWarmedUp = true
    activity.renderContent()
}

private fun showContentAfterFailure(activity: CameraPreviewActivity) {
    activity.renderContent()
}
