/*
 * Holds one phone string, defaulting to empty so construction needs no arguments.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class NoonlightInfo(
    var phone: String = ""
)
