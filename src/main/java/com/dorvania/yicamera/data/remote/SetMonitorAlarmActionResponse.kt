/*
 * Converts the alarm action request to a map and submits it with setAlarmAction, returning the raw
 * Retrofit response.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.AlarmActionRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnSetMonitorAlarmAction(alarmActionRequest: AlarmActionRequest): Response<BaseResponse> =
    setAlarmAction(alarmActionRequest.toMap())
