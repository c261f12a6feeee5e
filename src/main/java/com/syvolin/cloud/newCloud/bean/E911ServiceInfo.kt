/*
 * Records a service start time, end time and state, each defaulting to zero.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class E911ServiceInfo(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var state: Int = 0,
)
