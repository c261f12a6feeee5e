/*
 * Asks the monitoring API for the latest alarm trigger, sending the inviter-user request as a
 * toMap-built map; the caller checks the raw Response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun latestAlarmTriggerResponse(
    monitoringServices: MonitorApi,
    commonRequest: InviterUserCommonRequest
): Response<BaseResponse> =
    monitoringServices.getLatestAlarmTrigger(commonRequest.toMap())
