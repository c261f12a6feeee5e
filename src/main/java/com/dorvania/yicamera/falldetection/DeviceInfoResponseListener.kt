/*
 * Handles the reply to a device info command for the second verify step. Both outcomes first
 * dismiss its loading indicator; a reply, even a null one, then returns to the previous page, and
 * an error shows a failure message.
 */
package com.dorvania.yicamera.falldetection

import com.dorvania.yicamera.R
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper

class DeviceInfoResponseListener(private val stepTwo: FDVerifySetupStepTwo) :
    CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        stepTwo.dismissLoading()
        stepTwo.backToPreviousPage()
    }

    override fun onError(errorCode: Int) {
        stepTwo.dismissLoading()
        stepTwo.helper.showMessage(R.string.device_command_failed)
    }

}
