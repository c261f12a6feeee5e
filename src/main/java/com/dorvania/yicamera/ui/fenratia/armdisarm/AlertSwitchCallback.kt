/*
 * Handles the server's reply to the alert-switch request sent by
 * ArmDisarmDialogFragment.setAlertInfo. On success it caches the sent values in the device config,
 * pushes the same camera settings that getAlertInfo sends when no switch is needed, and continues
 * with setPersonDetectMode. On failure it finishes the device's row at once through
 * updateArmResult.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import android.os.Bundle

import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo

import api.yi.ApiCallback

class AlertSwitchCallback(val deviceInfo: DeviceInfo, val alertSwitch: AlertSwitchInfo, val fragment: ArmDisarmDialogFragment) : ApiCallback<Void>() {

    override fun onSuccess(responseCode: Int, result: Void?) {
        // With these values cached (video "1", a non-"0" mFlag, interval "0"), a later
        // getAlertInfo for this device takes its direct path.
        deviceInfo.updateDeviceConfig("pushFlagVideo", alertSwitch.pushFlagVideo)
        deviceInfo.updateDeviceConfig("pushFlagAudio", alertSwitch.pushFlagAudio)
        deviceInfo.updateDeviceConfig("mFlag", alertSwitch.mFlag)
        deviceInfo.updateDeviceConfig("pushinterval", alertSwitch.pushinterval.toString())
        val cameraDevice = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice())
        cameraDevice?.commandHelper?.triggerDeviceSyncInfoFromServer(0, null)

        if (deviceInfo.alarmRingSupport()) {
            cameraDevice?.commandHelper?.setAlarmRing(2, null)
        }
        cameraDevice?.commandHelper?.setAlarmSensitivity(0,null)
        fragment.setPersonDetectMode(deviceInfo)
    }

    override fun onFailure(responseCode: Int, error: Bundle) {
        fragment.updateArmResult(deviceInfo)
    }
}
