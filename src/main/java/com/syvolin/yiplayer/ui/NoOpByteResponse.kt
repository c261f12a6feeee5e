package com.syvolin.yiplayer.ui

import com.syvolin.camera.sdk.CameraCommandHelper

/**
 * Command response handler that discards both the byte result and any error code.
 */
class NoOpByteResponse : CameraCommandHelper.OnCommandResponse<ByteArray> {
    override fun onResult(result: ByteArray?) {

    }

    override fun onError(errorCode: Int) {

    }
}
