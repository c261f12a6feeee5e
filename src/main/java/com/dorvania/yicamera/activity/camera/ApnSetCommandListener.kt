/*
 * Handles the camera's reply to an APN set command sent from the edit screen. On success it
 * returns the edited APN to the caller, uploads it to the server under this device's UID, and
 * closes the screen. On failure it only shows an error toast.
 */
package com.dorvania.yicamera.activity.camera

import android.app.Activity
import android.content.Intent
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.camera.sdk.CameraCommandHelper
import app.api.ApiRequests

class ApnSetCommandListener(private val activity: ApnSettingActivity, private val info: DeviceInfo): CameraCommandHelper.OnCommandResponse<Int> {
    override fun onResult(result: Int?) {
        activity.dismissLoading()
        val intent = Intent()
        intent.putExtra("APN_INFO", activity.apnInfo)
        activity.setResult(Activity.RESULT_OK, intent)
        // Only ApnSetResultObserver sees how the upload ends; the result already set for the
        // caller does not depend on it.
        ApiRequests.saveApnConfig(info.UID, activity.apnInfo).subscribe(ApnSetResultObserver())
        activity.finish()
    }

    override fun onError(error: Int) {
        activity.dismissLoading()
        activity.helper.showToast(activity.getString(R.string.oa2))
    }
}
