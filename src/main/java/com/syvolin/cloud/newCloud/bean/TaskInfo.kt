/*
 * Holds task and invitation totals, their names and a state code.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class TaskInfo(
    var taskTotal:Int,
    var invitationTotal:Int,
    var invitationName:String,
    var taskName:String,
    var state:Int
)
