/*
 * Takes a camera command's byte-array result or error code and discards both, with no side effect.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.camera.sdk.CameraCommandHelper

/**
 * Ignoring command response or error
 */
class IgnoringCommandResponse : CameraCommandHelper.OnCommandResponse<ByteArray> {
    override fun onResult(result: ByteArray?) {

    }

    override fun onError(errorCode: Int) {

    }

}
