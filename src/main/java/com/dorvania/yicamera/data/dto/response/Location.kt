/*
 * Immutable latitude/longitude pair in which both values are non-null Doubles.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class Location(
    val lat: Double,
    val lng: Double
)
