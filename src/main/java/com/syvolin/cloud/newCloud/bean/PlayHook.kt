/*
 * Holds one hook record in mutable fields. Every field has a default, so an instance can be built
 * with no arguments.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class PlayHook(
    var id: Long = 0,
    var deviceName: String = "",
    var hookType: String = "",
    var hookContent: String = "",
    var hookTitle: String = "",
    var hookButtonContent: String = "",
    var hookUrl: String = "",
    var key: String = "",
    var expireDays: Int = 0,
    var sevenSku: Int = 0,
    var hookClickType: String = "",
    var size: Int = 30
)
