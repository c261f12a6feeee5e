/*
 * Holds one Google Play billing product's fields, with the price also in micros; each lateinit
 * string throws if read before it is set.
 */
package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

@Keep
class GooglePlayBillingInfo{
    lateinit var description: String
    lateinit var name: String
    lateinit var offerToken: String
    lateinit var price: String
    var price_amount_micros: Long = 0
    lateinit var price_currency_code: String
    lateinit var productId : String
    var recurrenceMode: Int = 0
    lateinit var subscriptionPeriod: String
    lateinit var title: String
    lateinit var type: String
}
