package com.syvolin.obtevel

import android.content.Context
import app.rx.CameraService
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.cloud.newCloud.manager.CloudManager

/**
 * Opens the purchase page of the baby care service for the first cached camera that supports the
 * baby monitor (as BabyReportFragment picks it); with none, the page opens without a camera.
 */
object BabyServiceManager {

    private fun babyCameraUid(deviceManager: CameraService): String {
        for (camera in deviceManager.getDeviceListCache()) {
            if (camera.isSupportFeature(DeviceFeature.obteVelSupport)) {
                return camera.uid
            }
        }
        return ""
    }

    @JvmStatic
    fun launch(context: Context, deviceManager: CameraService) {
        CloudManager.getInstance().openPurchase(babyCameraUid(deviceManager))
    }

    @JvmStatic
    fun openService(context: Context, deviceManager: CameraService) {
        launch(context, deviceManager)
    }

    @JvmStatic
    fun openServiceActivation(context: Context, deviceManager: CameraService) {
        launch(context, deviceManager)
    }

    @JvmStatic
    fun activateService(context: Context, deviceManager: CameraService) {
        launch(context, deviceManager)
    }
}
