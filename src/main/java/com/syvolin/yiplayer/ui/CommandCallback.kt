/*
 * Hides the fragment's loading indicator when a camera command finishes, on success or failure
 * alike, ignoring the data and error code.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.camera.sdk.CameraCommandHelper

class CommandCallback(private val fragment: VoiceResponseListFragment) :
    CameraCommandHelper.OnCommandResponse<String> {
    override fun onResult(data: String?) {
        fragment.dismissLoading()
    }

    override fun onError(errCode: Int) {
        fragment.dismissLoading()
    }
}
