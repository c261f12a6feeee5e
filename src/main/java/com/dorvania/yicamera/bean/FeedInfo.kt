/*
 * Holds feed time, portions and desiccant values as strings, each defaulting to empty.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class FeedInfo(var feedTime: String = "", var feedPortions: String = "", var feedDesiccant: String = "")
