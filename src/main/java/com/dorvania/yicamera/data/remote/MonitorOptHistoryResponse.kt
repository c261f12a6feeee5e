/*
 * Fetches the opt history: the history request becomes a parameter map via toMap and goes to
 * getOptHistory, and out admits any BaseResponse subtype.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.MonitorOptHistoryRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun monitorOptHistoryResponse(
    monitoringServices: MonitorApi,
    monitorOptHistoryRequest: MonitorOptHistoryRequest
): Response<out BaseResponse> =
    monitoringServices.getOptHistory(monitorOptHistoryRequest.toMap())
