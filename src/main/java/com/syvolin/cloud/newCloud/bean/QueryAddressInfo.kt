/*
 * Holds AddressInfo predictions and a status, both defaulting to empty.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class QueryAddressInfo(
    var predictions: MutableList<AddressInfo> = arrayListOf(),
    var status: String = ""
)
