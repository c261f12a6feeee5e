/*
 * Resolves the CameraX ProcessCameraProvider synchronously from its future for the landscape path.
 */
package com.dorvania.yicamera.ipc.ui.preview

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

// ---------------------------------------------------------------------------
//  CameraX provider
// ---------------------------------------------------------------------------

/** Blocks until the [ListenableFuture] resolves to a [ProcessCameraProvider]. */
@Suppress("unused")
private fun landscapeCameraProvider(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
): ProcessCameraProvider {
    // get() blocks the calling thread until the future completes, and it rethrows a failure as
    // ExecutionException, which nothing here catches.
    return cameraProviderFuture.get()
}
