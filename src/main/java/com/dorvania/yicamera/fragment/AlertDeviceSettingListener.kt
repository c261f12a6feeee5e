/*
 * Handles a dialog's right button by opening camera settings for the device held in a shared
 * reference. The left button does nothing. The device is read from the reference only when the
 * click arrives, so the click uses whatever the caller stored there last.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import kotlin.jvm.internal.Ref

class AlertDeviceSettingListener(val deviceRef: Ref.ObjectRef<DeviceInfo?>, val fragment: NewAlertListFragment2) :
    DialogClickListener {
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
        val device = deviceRef.element
        // A null device makes the click a no-op. A non-null one needs the fragment to be attached,
        // since activity!! throws otherwise.
        device?.run {
            val intent: Intent = Intent()
            intent.putExtra("uid", UID)
            // Shared devices open the shared settings page, own devices require the pin code
            if (device.shareType == DeviceInfo.OTHERS) {
                intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
            } else {
                intent.putExtra("is_need_pin_code", true)
                intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
            }
            fragment.startActivity(intent)
        }
    }

    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {

    }
}
