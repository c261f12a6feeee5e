/*
 * Sends the held address to the monitoring API's primary-address endpoint in one suspending call
 * and returns the Retrofit response unchanged.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

class SubmitPrimaryAddressInfoCall(
    private val monitorApi: MonitorApi,
    private val address: AddressDetail,
) {
    suspend operator fun invoke(): Response<BaseResponse> {
        // The map from toMap goes out as-is, without passing through signRequestOf as the sibling
        // calls do.
        val map = address.toMap()
        return monitorApi.submitPrimaryAddressInfo(
            map
        )
    }
}
