/*
 * Gets the monitoring state by converting the inviter-user request to a map with toMap and
 * returning the API's Response as is.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun monitoringStateResponse(
    monitoringServices: MonitorApi,
    commonRequest: InviterUserCommonRequest
): Response<BaseResponse> =
    monitoringServices.getMonitoringState(commonRequest.toMap())
