/*
 * Opens the settings page for the device in a shared reference when the dialog's left button is
 * pressed.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import kotlin.jvm.internal.Ref

class DeviceSettingsDialogCallback(
    private val deviceRef: Ref.ObjectRef<DeviceInfo?>,
    private val fragment: NewAlertListFragment2
) : DialogClickListener {
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
        // An empty reference makes the click do nothing.
        if (deviceRef.element != null) {
            val intent = Intent()
            intent.putExtra("uid", deviceRef.element!!.UID)
            // Devices shared by others open the shared settings page; any other device opens full
            // settings with the pin code flag.
            if (deviceRef.element!!.shareType == DeviceInfo.OTHERS) {
                intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
            } else {
                intent.putExtra("is_need_pin_code", true)
                intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
            }
            fragment.startActivity(intent)
        }
    }
}
