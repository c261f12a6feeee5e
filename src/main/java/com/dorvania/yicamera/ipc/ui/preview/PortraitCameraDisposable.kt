/*
 * Compose dispose handler for the portrait path; it matches the landscape one but logs a
 * diagnostic line first and clears the rotate pool instead of the RGB pool.
 */
package com.dorvania.yicamera.ipc.ui.preview

import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import app.media.FrameBufferPool
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

/**
 *  Disables the feed, unbinds CameraX, shuts down the executor and releases [FrameBufferPool]s.
 */
private class PortraitCameraDisposable(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val analysisExecutor: ExecutorService,
) : DisposableEffectResult {
    override fun dispose() {
        Log.i("CameraPreview640x360", "[DIAG] Portrait DisposableEffect onDispose called")
        setFeedEnabled(false)
        try {
            // This blocks until the provider resolves, and exceptions are ignored so the executor
            // and pools are still released.
            cameraProviderFuture.get().unbindAll()
        } catch (e: Exception) { }
        // shutdownNow interrupts running analysis tasks and drops queued ones without waiting for
        // them.
        analysisExecutor.shutdownNow()
        obtainRotatePool().clear()
        obtainCropPool().clear()
        obtainLowResPool().clear()
        obtainFhdScalePool().clear()
        // The safe call skips the UHD pool when it is null.
        obtainUhdPool()?.clear()
    }
}
