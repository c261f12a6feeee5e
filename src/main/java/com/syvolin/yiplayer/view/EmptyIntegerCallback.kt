/*
 * Command response handler that discards both the integer result and any error.
 */
package com.syvolin.yiplayer.view

import com.syvolin.camera.sdk.CameraCommandHelper

class EmptyIntegerCallback : CameraCommandHelper.OnCommandResponse<Int?> {
    override fun onResult(entity: Int?) {}
    override fun onError(error: Int) {}
}
