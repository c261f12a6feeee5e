/*
 * Sends the selected device uids to a cloud business order with the given bind flag. The outcome
 * is published through deviceBindStatus, which BindResultObserver sets on the main thread.
 */
package com.dorvania.yicamera.kamicloud

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers

class ManageDeviceModel : AutoDisposeViewModel() {

    /**
     * No value until the first result arrives. After that it holds 0 for a failed request and 1
     * for a successful one.
     */
    var deviceBindStatus = MutableLiveData<Int>()

    fun setDeviceBind(
        businessOrderCode: String,
        selectedDevices: HashSet<String>,
        bind: Boolean
    ) {
        val selectDeviceIterator = selectedDevices.iterator()
        // join the selected device uids with commas
        val selectedDevicesSb = StringBuilder()
        // Example: {"a","b"} gives "a,b" in the set's iteration order. A comma is appended only
        // while another uid follows, so there is no trailing comma. An empty set gives an empty
        // string.
        if (selectedDevices.isNotEmpty()) {
            while (selectDeviceIterator.hasNext()) {
                val uid = selectDeviceIterator.next()
                selectedDevicesSb.append(uid)
                if (selectDeviceIterator.hasNext()) {
                    selectedDevicesSb.append(",")
                }
            }
        }

        // The same builder goes to the observer, which uses it to decide whether to post a
        // refresh. AutoDispose ends the subscription with this view model's scope.
        CloudManager.getInstance()
            .bindBusinessOrder(businessOrderCode, selectedDevicesSb.toString(), bind)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(BindResultObserver(selectedDevices, this, selectedDevicesSb))
    }
}
