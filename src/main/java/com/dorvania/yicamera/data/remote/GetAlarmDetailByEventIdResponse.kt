/*
 * Converts the event-id request with toMap() and forwards the map to getAlarmDetailByEventId,
 * returning its result.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.AlarmByEventIdRequest

suspend fun MonitoringServices.getAlarmDetailByEventIdResponse(
    alarmByEventIdRequest: AlarmByEventIdRequest
) = getAlarmDetailByEventId(alarmByEventIdRequest.toMap())
