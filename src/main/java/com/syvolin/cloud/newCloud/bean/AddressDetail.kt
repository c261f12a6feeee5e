/*
 * Holds one non-null DetailInfo as result, kept intact through code shrinking.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class AddressDetail(
    var result: DetailInfo
)
