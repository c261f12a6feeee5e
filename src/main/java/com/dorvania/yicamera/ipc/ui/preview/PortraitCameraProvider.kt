/*
 * Synchronously resolves the CameraX ProcessCameraProvider for the portrait path.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

// ---------------------------------------------------------------------------
//  CameraX provider
// ---------------------------------------------------------------------------

/** Blocks until the [ListenableFuture] resolves to a [ProcessCameraProvider]. */
private fun portraitCameraProvider(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
): ProcessCameraProvider {
    // This blocks the caller until the future completes, and it propagates the future's failure as
    // ExecutionException.
    return cameraProviderFuture.get()
}
