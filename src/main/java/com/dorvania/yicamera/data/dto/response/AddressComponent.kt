package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One part of a geocoded address: its full name and the kinds it is (street_number, route,
 * locality, country...).
 */
@Keep
data class AddressComponent(
    @SerializedName("long_name") val name: String,
    @SerializedName("short_name") val shortName: String,
    val types: List<String>
)
