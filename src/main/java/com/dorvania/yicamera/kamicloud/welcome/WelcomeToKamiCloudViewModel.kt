/*
 * Fetches the cloud service list through CloudManager and publishes, on serviceInfo, the entry
 * whose orderCode equals a given order id. The fetch starts when getCloudPlan subscribes, and
 * observers of serviceInfo receive the matching entry.
 */
package com.dorvania.yicamera.kamicloud.welcome

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.autoDispose
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.CommonObserver

class WelcomeToKamiCloudViewModel : AutoDisposeViewModel() {
    val serviceInfo = MutableLiveData<ServiceInfo>()

    val addDeviceToCloudPlan = MutableLiveData<Boolean>()

    fun getCloudPlan(orderId: String) {
        // Results arrive on the main thread, and the subscription is disposed with this view model
        // through autoDispose.
        CloudManager.getInstance().fetchServiceList()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this)
            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                override fun onNext(t: List<ServiceInfo>) {
                    // Only the first entry whose orderCode equals orderId is posted; any later
                    // entries with the same code are ignored.
                    serviceInfo.postValue(t.filter { it.orderCode == orderId }[0])
                }

                // The base observer handles the error first, and serviceInfo keeps whatever value
                // it already held.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                }
            })
    }
}
