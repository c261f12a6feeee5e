/*
 * One sub-step of a setup step; subCompleted defaults to true when not passed.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep

@Keep
data class SubItemsInfo(
    var subStep: Int,
    var subtitle: String,
    var subSelected: Boolean,
    var subCompleted: Boolean = true
)
