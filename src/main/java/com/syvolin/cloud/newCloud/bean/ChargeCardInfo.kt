/*
 * Serializable card record with two Long times, pw, service counters, status and skuId, plus a
 * nested SkuData that must itself be serializable.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargeCardInfo (
    var activeTime: Long,
    var expiredTime: Long,
    var pw: String,
    var serviceCycle: Int,
    var serviceLoop: Int,
    var serviceMax: Int,
    var serviceType: Int,
    var skuId: Long,
    var status: Int,
    var used: Int,
    var serviceDay: Int,
    var autoSkuData: SkuData
    ): Serializable
