/*
 * Data class holding one task's title, image, state and counts.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class TaskDescInfo(
    var total: Int,
    var img: String,
    var state: Int,
    var title: String,
    var ursTotal: Int
)
