/*
 * Opens the settings page for a given device when the dialog's left button is pressed, picking the
 * shared page or full settings with a pin code flag by share type.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class DeviceSettingsOpenCallback(
    private val info: DeviceInfo,
    private val fragment: NewAlertListFragment2
) : DialogClickListener {
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent = Intent()
        intent.putExtra("uid", info.UID)
        // The share type alone picks the target page.
        if (info.shareType == DeviceInfo.OTHERS) {
            intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
        }
        fragment.startActivity(intent)
    }
}
