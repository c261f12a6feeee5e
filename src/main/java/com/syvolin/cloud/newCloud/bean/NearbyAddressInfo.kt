/*
 * Pairs a name with a place_id; both have defaults, so either may be omitted.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class NearbyAddressInfo(var name: String = "",
                             var place_id: String = "")
