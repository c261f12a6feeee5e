/*
 * Plain task record: integer type and period codes, two reward amounts as strings, image, title
 * and count, with no defaults.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class AttendTaskInfo(
    var rewardType: Int,
    var taskType: Int,
    var subTask: Int,
    var period: Int,
    var baseReward: String,
    var extraReward: String,
    var img: String,
    var title: String,
    var count: Int
)
