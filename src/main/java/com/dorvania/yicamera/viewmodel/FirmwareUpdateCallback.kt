/*
 * Handles the newest-firmware reply for one device while DeviceListViewModel checks devices in
 * turn. On code 20000 with info, it stores the new version's MD5 and attaches the update info when
 * the device's version is older and the current model's showDid is over five characters. Failure
 * and a 20000 reply both move on via checkNextSpotFirmware.
 */
package com.dorvania.yicamera.viewmodel

import android.os.Bundle
import android.text.TextUtils
import api.yi.ApiCallback
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.util.CameraAppUtils
import com.syvolin.base.bean.DeviceUpdateInfo
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog

class FirmwareUpdateCallback(private val deviceInfo: DeviceInfo, private val viewModel: DeviceListViewModel) : ApiCallback<DeviceUpdateInfo>() {
    override fun onSuccess(successCode: Int, info: DeviceUpdateInfo?) {
        AntsLog.e(DeviceListViewModel.TAG, "getNewestVersion-onSuccess:$successCode")
        // Any other success code, or null info, does nothing and does not call
        // checkNextSpotFirmware.
        if (successCode == 20000 && null != info) {
            val sp: SecurePreferences = SecurePreferences.getDefault()
            // The MD5 is keyed by the version string, so a later reply for the same version
            // overwrites it.
            sp.putString(info.mNewVersion, info.mMd5Code)
            // Versions compare part by part as numbers, so "2.10" is newer than "2.9". Update info
            // is attached only when the device's version is lower.
            if (!TextUtils.isEmpty(info.mNewVersion) && !TextUtils.isEmpty(deviceInfo.firmwareVersion) && !CameraAppUtils.isCompareVersionNewer(
                    deviceInfo.firmwareVersion, info.mNewVersion
                )
            ) {
                if (!TextUtils.isEmpty(viewModel.modelList[viewModel.modelIndex].showDid) && viewModel.modelList[viewModel.modelIndex].showDid.length > 5) {
                    val DIDCode = viewModel.modelList[viewModel.modelIndex].showDid
                    DIDCode.substring(3, 5)
                    deviceInfo.deviceUpdateInfo = info
                }
            }
            viewModel.checkNextSpotFirmware()
        }
    }

    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        AntsLog.e(DeviceListViewModel.TAG, "getNewestVersion-onFailure:$errorCode")
        viewModel.checkNextSpotFirmware()
    }

}
