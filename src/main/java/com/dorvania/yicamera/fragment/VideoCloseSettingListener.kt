/*
 * Opens the settings page for a device fixed at construction when the dialog's right button is
 * pressed, and ignores the left button.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class VideoCloseSettingListener(val info: DeviceInfo, val fragment: NewAlertListFragment2) :
    DialogClickListener {
    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
        val intent: Intent = Intent()
        intent.putExtra("uid", info.UID)
        // Devices shared by others, marked by DeviceInfo.OTHERS, open the shared page with only
        // the uid. All other devices also set is_need_pin_code to true, and every case needs an
        // attached fragment.
        if (info.shareType == DeviceInfo.OTHERS) {
            intent.setClass(fragment.activity!!, CameraSharedSettingActivity::class.java)
        } else {
            intent.putExtra("is_need_pin_code", true)
            intent.setClass(fragment.activity!!, CameraSettingActivity::class.java)
        }
        fragment.startActivity(intent)
    }

    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
    }
}
