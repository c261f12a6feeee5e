/*
 * Reacts to every emitted product details list, empty or not, by pushing an EnabledState event to
 * DeviceListViewModel's device subject.
 */
package com.dorvania.yicamera.viewmodel

import com.android.billingclient.api.ProductDetails
import app.event.EnabledState
import app.rx.CommonObserver

class ProductDetailsObserver : CommonObserver<List<ProductDetails>>() {

    override fun onNext(productDetailsList:List<ProductDetails>) {
        DeviceListViewModel.deviceSubject.onNext(EnabledState())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
