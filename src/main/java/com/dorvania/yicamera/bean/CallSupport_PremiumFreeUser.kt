/*
 * Wraps a single Config object; @Keep preserves the class and its names under code shrinking.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
data class CallSupport_PremiumFreeUser(
    var config: Config
)
