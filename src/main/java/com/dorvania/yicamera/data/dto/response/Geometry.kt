/*
 * Response model wrapping one Location that holds a latitude/longitude point.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class Geometry(
    val location: Location
)
