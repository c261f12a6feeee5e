/*
 * Holds product details in seven nullable fields with no defaults, so each must be passed when
 * constructing.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class ProductConfig(
    var model: String?,
    var imageUrl: String?,
    var temuLink: String?,
    var price: String?,
    var strikeThroughPrice: String?,
    var productName: String?,
    var productDesc: String?
)
