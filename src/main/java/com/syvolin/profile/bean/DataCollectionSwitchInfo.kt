/*
 * Gson-mapped payload pairing a serial number with a data-collection switch value; either field
 * may be null.
 */
package com.syvolin.profile.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataCollectionSwitchInfo(
    @SerializedName("serialNumber") val serialNumber: String? = null,
    @SerializedName("dataCollectionSwitch") val dataCollectionSwitch: Int? = null,
)
