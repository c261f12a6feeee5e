/*
 * Handles the confirm button of the save dialog. It resets both save statuses to pending before
 * starting the image-URL request and the zone upload, so checkSetResult judges only this attempt's
 * results.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

internal class ResetZoneListener (private val activity: CameraAlarmExclusionActivity)
    : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        activity.setZoneStatus = 0
        activity.uploadImgStatus = 0
        activity.showLoading()
        activity.viewModel.getFallDetectionImgUrl(activity.uid!!, 0) // 获取截图存放url
        activity.triggerPutZonesObserver() // 设备：上传区域信息
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {}
}
