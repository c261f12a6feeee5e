/*
 * Handles the firmware upgrade prompt in the player. The left button opens the camera upgrade
 * route with the uid and the update info. Each button click logs a
 * livePageFirmwareUpgradePopupClick statistic with its own result label and the uid. When the
 * update is forced, either button also finishes the player.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class FirmwareUpgradeListener(private val fragment: PlayerFragment) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        val bundle = Bundle()
        // mDeviceUpdateInfo is read here and below without a null check, so it must be set before
        // this dialog can be clicked.
        bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", fragment.mDeviceUpdateInfo)
        ARouter.getInstance().build("/camera/upgrade")
            .withString("uid", fragment.mDeviceInfo?.uid)
            .withBundle("bundle", bundle)
            .navigation()
        fragment.yiStatistic.create(BaseApplication.getInstance())
            .setName("livePageFirmwareUpgradePopupClick")
            .with("result", "升级")
            .with("uid", fragment.uid ?: "")
            .send()
        // Finishing comes after navigation, so the upgrade screen is launched before the player
        // closes.
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
        // Here finish() runs before the statistic is sent, so the statistic reads fragment.uid
        // after finish().
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
        fragment.yiStatistic.create(BaseApplication.getInstance())
            .setName("livePageFirmwareUpgradePopupClick")
            .with("result", "取消")
            .with("uid", fragment.uid ?: "")
            .send()
    }
}
