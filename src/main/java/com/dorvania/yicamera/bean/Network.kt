/*
 * Holds nullable header and appType strings as one network config entry.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class Network(val header: String?, val appType: String?)
