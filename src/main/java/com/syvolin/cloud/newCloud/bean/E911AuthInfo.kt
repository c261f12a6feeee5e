/*
 * Holds one authorization URL; @Keep stops code shrinking from removing or renaming it.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class E911AuthInfo(var authorizeUrl: String)
