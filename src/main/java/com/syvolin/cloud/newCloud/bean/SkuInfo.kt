package com.syvolin.cloud.newCloud.bean

import java.io.Serializable

/**
 * Serializable so it can go into a Bundle or Intent extra; every field has a default, which yields
 * a no-arg constructor.
 */
class SkuInfo(
    /** 优惠券抵扣 */
    var coupon: Int = 0,
    /** 创建时间 */
    var createdTime: Long = 0L,
    /** 优惠 */
    var discount: Double = 0.0,
    /** 折扣 */
    var discountRate: Double = 0.0,
    /** 群组id */
    var groupId: Int = 0,
    /** skuId */
    var id: Long = 0L,
    /** 下单限定条件 */
    var orderConstraints: String = "",
    /** 服务时间 */
    var servicetime: Int = 0,
    /** 子集合类型 */
    var subtype: Int = 0,
    /** 类型 */
    var type: Int = 0,
    /** 版本号 */
    var versionNo: Int = 0
) : Serializable
