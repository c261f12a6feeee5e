/*
 * Handles the reply to a device info command. On either outcome the loading indicator is dismissed
 * first. A reply shows a confirm dialog that finishes the player on either button, and an error
 * shows a toast.
 */
package com.syvolin.yiplayer.ui

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.yiplayer.R

class DeviceInfoCommandCallback(
    private val fragment: PlayerFragment
) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
    /**
     * The response is never read, so even a null reply takes the confirm path.
     */
    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        fragment.dismissLoading()
        val helper = fragment.helper
        helper.showConfirmDialog(R.string.Iz0, FinishDialogListener(fragment))
    }

    override fun onError(i: Int) {
        fragment.dismissLoading()
        val helper = fragment.helper
        helper.showToast(R.string.Jz0)
    }

}
