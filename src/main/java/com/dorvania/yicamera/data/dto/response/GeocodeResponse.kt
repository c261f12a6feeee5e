package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

/**
 * The geocoder's reply: status "OK" with the matching results.
 */
@Keep
data class GeocodeResponse(
    val results: List<Result>?,
    val status: String?
) : ThirdPartyResponse()
