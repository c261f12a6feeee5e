package com.dorvania.yicamera.fragment

import app.billing.BillingManager
import app.rx.CommonObserver
import com.android.billingclient.api.ProductDetails
import wendu.dsbridge.CompletionHandler

/**
 * Answers AIForCnDialogFragment's page with the Google prices once they are queried; on error too,
 * so the page always gets an answer, possibly without prices.
 */
class PricesObserver(private val callback: CompletionHandler<String>) : CommonObserver<List<ProductDetails>>() {
    override fun onNext(productDetailsList: List<ProductDetails>) {
        callback.complete(BillingManager.instance.getSkuPricesJson())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.complete(BillingManager.instance.getSkuPricesJson())
    }
}
