/*
 * Opens the settings page for the device behind the alert held in a shared reference when the
 * dialog's left button is pressed. The device is looked up by the alert's did at click time, so
 * the reference must hold an alert by then.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import kotlin.jvm.internal.Ref

class AlertDeviceSettingsCallback(
    private val alertRef: Ref.ObjectRef<Alert?>,
    private val fragment: NewAlertListFragment2
) : DialogClickListener {
    /**
     * The right button only closes the dialog; no action is attached.
     */
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent = Intent()
        // Throws if the reference or its did is null, and uses the lookup result without a null
        // check.
        val info = DevicesManager.getInstance().findByDid(
            alertRef.element!!.mDid!!
        )
        intent.putExtra("uid", info.UID)
        // Devices shared by others open the shared settings page; any other device opens full
        // settings with the pin code flag set.
        if (info.shareType == DeviceInfo.OTHERS) {
            intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
        }
        fragment.startActivity(intent)
    }
}
