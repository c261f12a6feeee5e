/*
 * Serializable holder of SKU pricing and service-period numbers, with no logic of its own.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field is a required constructor parameter with no default.
 */
@Keep
class SkuData(
    var discount: Int,
    var discountRete: Double,
    var expiredTime: Int,
    var id: Int,
    var price: Int,
    var serviceCycle: Int,
    var serviceDay: Int,
    var serviceLoop: Int,
    var serviceMax: Int,
    var serviceType: Int,
    var subscribeType: Int
): Serializable
