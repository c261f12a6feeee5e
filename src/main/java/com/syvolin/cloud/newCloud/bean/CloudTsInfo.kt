/*
 * Serializable record of t, d and flag b; only d must be supplied.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CloudTsInfo(
    var t: Long = 0,
    var d: Double,
    var b: Boolean = false //标识段信息
) : Serializable
