/*
 * Groups min/max bounds for interval, duration and strength with a start–end time window and a
 * license flag.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

/**
 * No property has a default, so callers must supply all eleven values.
 */
@Keep
data class ViplineInfo(
    var intervalMinTime: Int,
    var intervalMaxTime: Int,
    var durationMinTime: Int,
    var durationMaxTime: Int,
    var minStrength: Int,
    var maxStrength: Int,
    var exitNumber: Int,
    var version: Int,
    var startTime: Long,
    var endTime: Long,
    var hasLicense: Boolean
)
