/*
 * Handles the device upgrade prompt. The left button opens the upgrade screen with the device uid
 * and a bundle holding the update info. If the update is forced, either button also finishes the
 * fragment.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class UpgradeDialogListener(private val fragment: MultiCameraPlayerFragment) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        val bundle = Bundle()
        bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", fragment.mDeviceUpdateInfo)
        ARouter.getInstance().build("/camera/upgrade").withString("uid", fragment.mDeviceInfo?.uid)
            .withBundle("bundle", bundle).navigation()
        // Finishing comes after navigation, so the upgrade screen is launched before the fragment
        // closes.
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
        if (fragment.mDeviceUpdateInfo.mForceUpdate) {
            fragment.finish()
        }
    }
}
