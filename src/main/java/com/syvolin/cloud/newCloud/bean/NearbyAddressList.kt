/*
 * Wraps a mutable list of NearbyAddressInfo results that starts empty by default.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class NearbyAddressList(var results: MutableList<NearbyAddressInfo> = mutableListOf())
