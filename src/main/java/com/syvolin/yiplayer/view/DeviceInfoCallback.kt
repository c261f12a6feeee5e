/*
 * Turns a device-info query response into the player view's camera-on or camera-off state; an
 * error only writes a log line and changes no view state.
 */
package com.syvolin.yiplayer.view

import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog

/**
 * 获取设备信息回调（用于查询摄像机状态）
 */
class DeviceInfoCallback(private val playerView: SimplePlayerView) :
    CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {

    override fun onResult(entity: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        AntsLog.d(playerView.TAG, "getDeviceInfo onResult!")
        AntsLog.d(playerView.TAG, "getDeviceInfo onResult!    deviceInfo.speak_mode = ${entity?.speak_mode}")

        // Only a non-null response whose close_camera equals 1 counts as closed; a null response
        // or any other value is treated as open.
        if (entity != null && entity.close_camera == 1) {
            playerView.onCameraClosed()
        } else {
            // 设备开机状态
            playerView.onCameraOpen()
        }
    }

    override fun onError(error: Int) {
        AntsLog.d(playerView.TAG, "getDeviceInfo onError!")
    }
}
