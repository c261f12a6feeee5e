/*
 * Sends the dialog's right button to the camera setting screen for the fragment's device, passing
 * its uid and is_need_pin_code set to false; the left button does nothing.
 */
package com.syvolin.yiplayer.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class CameraSettingDialogListener(private val fragment: PlayerMessageFragment) : DialogClickListener{
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
        ARouter.getInstance().build("/system/camera_setting")
                .withString("uid", fragment.deviceInfo!!.uid)
                .withBoolean("is_need_pin_code", false)
                .navigation()
    }

    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
    }
}
