/*
 * Receives the camera's reply to the command sent by
 * ArmDisarmDialogFragment.setMotionDetectionP2P. A reply sets personEnabled to true and an error
 * sets it to false; either way updateArmResult then advances the dialog's completion count.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import com.dorvania.yicamera.bean.DeviceInfo
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper

class MotionDetectionResponseHandler(private val deviceInfo: DeviceInfo, val fragment: ArmDisarmDialogFragment) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
        deviceInfo?.personEnabled = true
        fragment.updateArmResult(deviceInfo)
    }

    override fun onError(error: Int) {
        deviceInfo?.personEnabled = false
        fragment.updateArmResult(deviceInfo)
    }
}
