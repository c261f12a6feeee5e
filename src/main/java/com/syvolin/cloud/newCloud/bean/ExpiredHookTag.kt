/*
 * Mutable holder for a discount percentage, an expired tag and a nullable discount code.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
class ExpiredHookTag {
    var discountPercentage = 0 // 折扣
    var expiredTag = 0
    var discountCode: String? = "" // 折扣码
}
