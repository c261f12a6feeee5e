/*
 * Receives the camera's reply to setAlarmMode from setPersonDetectionP2P and only records the
 * outcome in personEnabled. It never calls the dialog, which has already counted the device in
 * setPersonDetectMode.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import com.dorvania.yicamera.bean.DeviceInfo
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper

class PersonDetectionResponseHandler(private val deviceInfo: DeviceInfo?) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        deviceInfo?.personEnabled = true
    }

    override fun onError(error: Int) {
        deviceInfo?.personEnabled = false
    }
}
