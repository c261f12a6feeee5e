/*
 * Opens the settings page for the device that raised an alert when the dialog's left button is
 * pressed, looking the device up by the alert's did.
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

class AlertSettingsOpenCallback(
    private val alert: Alert,
    private val fragment: NewAlertListFragment2
) : DialogClickListener {
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent = Intent()
        // Throws if the alert has no did, and the lookup result is used without a null check.
        val info = DevicesManager.getInstance().findByDid(
            alert.mDid!!
        )
        intent.putExtra("uid", info.UID)
        // Devices shared by others open the shared settings page; any other device opens full
        // settings with the pin code flag.
        if (info.shareType == DeviceInfo.OTHERS) {
            intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
        }
        fragment.startActivity(intent)
    }
}
