/*
 * Handles the device-upgrade prompt. A left click opens the upgrade screen. If the update is
 * forced, either button closes the player afterwards.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class UpgradeDialogListener(
    private val fragment: BallCameraPlayerFragment
) : DialogClickListener {

    override fun onLeftClick(dialog: SimpleDialogFragment) {
        val bundle = Bundle()
        // The update info is passed in a Bundle under this key, and the device uid is passed
        // separately.
        bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", fragment.mDeviceUpdateInfo)
        ARouter.getInstance().build("/camera/upgrade")
                .withString("uid", fragment.mDeviceInfo?.uid)
                .withBundle("bundle", bundle).navigation()
        // Only a forced update closes the player. An optional update leaves it open beneath the
        // upgrade screen.
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
    }

    /**
     * Declining closes the player only when the update is forced. Otherwise the dialog is simply
     * dismissed.
     */
    override fun onRightClick(dialog: SimpleDialogFragment) {
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
    }
}
