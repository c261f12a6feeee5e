/*
 * Handles the device-info command response. On either outcome it clears the loading indicator
 * before showing text.
 */
package com.syvolin.yiplayer.ui

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.yiplayer.R

public class DeviceInfoResponseHandler(
    private val fragment: BallCameraPlayerFragment
) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {

    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        // The response content is ignored, and any result leads to a dialog whose buttons both
        // close the fragment.
        fragment.dismissLoading()
        fragment.helper.showMessageDialog(R.string.Iz0, FinishDialogListener(fragment))
    }

    override fun onError(code: Int) {
        // On error only a message is shown, and the fragment stays open.
        fragment.dismissLoading()
        fragment.helper.showMessage(R.string.Jz0)
    }
}
