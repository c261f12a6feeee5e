/*
 * Bundles progress, service timing and a NoonlightInfo, the only field without a default.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class E911Info(
    var progress: Int = 0,
    var service: E911ServiceInfo = E911ServiceInfo(),
    var noonlight: NoonlightInfo,
)
