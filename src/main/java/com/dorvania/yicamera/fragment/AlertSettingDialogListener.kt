/*
 * Opens camera settings for the device behind an alert when the dialog's right button is pressed,
 * and ignores the left button. The alert is read from a shared reference at click time, and its
 * did is looked up in DeviceDatabase.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.db.DeviceDatabase
import com.syvolin.base.ui.SimpleDialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import kotlin.jvm.internal.Ref

class AlertSettingDialogListener(val alertRef: Ref.ObjectRef<Alert?>, val fragment: NewAlertListFragment) :
    SimpleDialogClickListener {
    override fun onDialogRightBtnClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent: Intent = Intent()
        val info = DeviceDatabase.getInstance().getDeviceByDid(alertRef.element!!.mDid!!)
        intent.putExtra("uid", info.UID)
        // A share type of 1 opens the shared settings page with only the uid. Any other value also
        // sets is_need_pin_code to true.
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
