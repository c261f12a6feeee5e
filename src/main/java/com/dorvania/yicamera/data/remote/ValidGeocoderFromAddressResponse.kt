/*
 * Geocodes an address by sending its formatted form plus an API key and returning a
 * ThirdPartyResponse.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.response.ThirdPartyResponse
import retrofit2.Response

suspend fun validGeocoderFromAddressResponse(
    monitoringServices: MonitorApi,
    address: AddressDetail,
    googleApiKey: String
): Response<ThirdPartyResponse> {
    // Only formattedAddress from the AddressDetail is sent, under the "address" parameter.
    val requestMap = mapOf(
        "address" to address.formattedAddress,
        "key" to googleApiKey
    )
    return monitoringServices.getValidGeocoder(requestMap)
}
