/*
 * Receives the camera's reply to a device sync trigger and ignores both the result and any error
 * code it reports.
 */
package com.dorvania.yicamera.activity.camera.setting

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper

class TriggerSyncCallback : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp> {
    override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp?) {

    }

    override fun onError(errorCode: Int) {

    }
}
