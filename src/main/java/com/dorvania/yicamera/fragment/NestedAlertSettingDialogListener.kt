/*
 * Opens the settings page for the device of an alert bound at construction when the dialog's right
 * button is pressed, and ignores the left button. The alert's did is looked up in DeviceDatabase,
 * and the device's UID becomes the uid extra.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.db.DeviceDatabase
import com.syvolin.base.ui.SimpleDialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class NestedAlertSettingDialogListener(val alert: Alert, val fragment: NewAlertListFragment) :
    SimpleDialogClickListener {
    override fun onDialogRightBtnClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent: Intent = Intent()
        // mDid must be non-null, and the fragment must be attached for activity!! to succeed.
        val info = DeviceDatabase.getInstance().getDeviceByDid(alert.mDid!!)
        intent.putExtra("uid", info.UID)
        // Share type 1 leads to the shared page. Other values add the pin code flag.
        if (info.shareType == 1) {
            intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
        }
        fragment.startActivity(intent)
    }

    override fun onDialogLeftBtnClick(simpleDialogFragment: SimpleDialogFragment) {
    }
}
