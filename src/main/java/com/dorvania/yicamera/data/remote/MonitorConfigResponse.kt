/*
 * Loads the monitoring configuration, passing the request's toMap output as API parameters.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.GetMonitoringConfigRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

/**
 * The out projection lets this return a Response of any BaseResponse subtype.
 */
suspend fun monitorConfigResponse(
    monitoringServices: MonitorApi,
    monitoringConfigRequest: GetMonitoringConfigRequest
): Response<out BaseResponse> = monitoringServices.getMonitorConfig(monitoringConfigRequest.toMap())
