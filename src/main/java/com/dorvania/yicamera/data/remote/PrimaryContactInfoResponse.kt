/*
 * Forwards a caller-built HashMap unchanged to getPrimaryContactInfo, so the caller must supply
 * every parameter itself.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response
import java.util.HashMap

suspend fun primaryContactInfoResponse(
    monitoringServices: MonitorApi,
    map: HashMap<String, String>
): Response<BaseResponse> =
    monitoringServices.getPrimaryContactInfo(map)
