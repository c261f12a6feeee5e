/*
 * One setup step with its SubItemsInfo list; completedItems and totalItems are stored values, not
 * counted from subItemsList.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SetupItemsInfo(
    var step: Int,
    var title: String,
    var selected: Boolean,
    var completedItems: Int,
    var totalItems: Int,
    var subItemsList: ArrayList<SubItemsInfo>
)
