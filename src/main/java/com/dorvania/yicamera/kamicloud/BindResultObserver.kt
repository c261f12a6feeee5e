/*
 * Handles the reply to a cloud bind request. An error sets the view model's deviceBindStatus to 0.
 * Any emitted value re-syncs the selected visible devices, sets the status to 1 and may post a
 * refresh event.
 */
package com.dorvania.yicamera.kamicloud

import android.text.TextUtils
import app.messages.CloudRefreshInfo
import app.rx.CommonObserver
import com.dorvania.yicamera.db.DevicesManager
import eventbus.RxBus

class BindResultObserver(
    val selectedDevices: HashSet<String>,
    val model: ManageDeviceModel,
    val builder: StringBuilder
) : CommonObserver<String>() {
    override fun onError(e: Throwable) {
        model.deviceBindStatus.value = 0
    }

    override fun onNext(t: String) {
        // resync the devices whose binding was changed
        DevicesManager.getInstance().visibleDevices.forEach {
            if (selectedDevices.contains(it.uid)) {
                it.triggerCameraSyncFromServer()
            }
        }
        model.deviceBindStatus.value = 1
        // The builder is empty only when the selection was empty, and then no CloudRefreshInfo is
        // posted.
        if (!TextUtils.isEmpty(builder)) {
            RxBus.getInstance().post(CloudRefreshInfo(true, builder.toString()))
        }
    }
}
