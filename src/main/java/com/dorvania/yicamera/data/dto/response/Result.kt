/*
 * Holds one place result; snake_case property names stay as they are so Gson matches JSON keys
 * without SerializedName.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCode,
    val partial_match: Boolean,
    val types: List<String>
)
