/*
 * Pairs a device uid string with an integer shareRight value.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class ShareDevice(
    val shareRight: Int,
    val uid: String
)
