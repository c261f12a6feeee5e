/*
 * Compose dispose handler for the landscape camera path: it calls setFeedEnabled(false), unbinds
 * all CameraX use cases, stops the executor, then clears the frame buffer pools.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import app.media.FrameBufferPool
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

/**
 *  Disables the feed, unbinds CameraX, shuts down the executor and releases [FrameBufferPool]s.
 */
private class LandscapeCameraDisposable(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val landscapeExecutor: ExecutorService,
) : DisposableEffectResult {
    override fun dispose() {
        setFeedEnabled(false)
        try {
            // get() blocks until the provider future resolves, and any failure is swallowed so the
            // remaining cleanup still runs.
            cameraProviderFuture.get().unbindAll()
        } catch (e: Exception) {
        }
        landscapeExecutor.shutdownNow()
        obtainCropPool().clear()
        obtainLowResPool().clear()
        obtainFhdScalePool().clear()
        obtainRgbPool().clear()
        // The safe call skips the UHD pool when obtainUhdPool returns null.
        obtainUhdPool()?.clear()
    }
}
