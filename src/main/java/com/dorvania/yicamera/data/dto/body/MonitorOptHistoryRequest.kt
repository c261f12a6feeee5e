package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

/**
 * One page of the monitoring history: userId's entries between startTime and endTime
 * (milliseconds), at most pageSize of them; alarmId narrows it to one alarm when set.
 */
@Keep
data class MonitorOptHistoryRequest(
    var userId: String,
    var alarmId: String,
    var startTime: Long,
    var endTime: Long,
    var pageSize: Int,
) : CommonRequest()
