/*
 * Handles the device-info command reply. Any result, even null, hides loading and shows a dialog
 * whose buttons finish the fragment. An error hides loading and shows a toast instead.
 */
package com.syvolin.yiplayer.ui

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.yiplayer.R

class DeviceInfoResponseHandler(private val fragment: MultiCameraPlayerFragment) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        fragment.dismissLoading()
        fragment.helper.showDialog(R.string.Iz0, FinishOnDialogAction(fragment))
    }

    override fun onError(i: Int) {
        fragment.dismissLoading()
        fragment.helper.showToast(R.string.Jz0)
    }
}
