/*
 * Asks the cloud for free-trial status and publishes it in hasUsedFreeTrail. 1 is posted right
 * away, then replaced when the reply arrives: true becomes 0 and false becomes 1.
 */
package com.dorvania.yicamera.kamicloud.features

import androidx.lifecycle.MutableLiveData
import app.rx.CommonObserver
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CloudFeatureViewModel : AutoDisposeViewModel() {
    val hasUsedFreeTrail = MutableLiveData<Int>()

    fun checkTrailStatus() {
        // Posted first, so observers see 1 until the query answers.
        hasUsedFreeTrail.postValue(1)
        CloudManager.getInstance()
            .queryTrialInfo("neutral")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<Any?>() {
                override fun onNext(o: Any) {
                    // The reply is cast to Boolean, so the query has to emit a Boolean value here.
                    updateTrailStatus(o as Boolean)
                }

                fun updateTrailStatus(t: Boolean) {
                    // true maps to 0 and false to 1. postValue hands the value to the main thread.
                    hasUsedFreeTrail.postValue(if (t) 0 else 1)
                }
            })
    }
}
