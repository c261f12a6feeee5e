/*
 * Pairs a place_id with a description, both defaulting to empty strings.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class AddressInfo(
    var place_id: String = "",
    var description: String = ""
)
