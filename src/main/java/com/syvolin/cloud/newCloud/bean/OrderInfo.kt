/*
 * Carries one order's code, description, time range and service counts as mutable values; no field
 * has a default, so each must be given, and @Keep preserves the names under code shrinking.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class OrderInfo(
    /**
     * 订单号
     */
    var orderCode: String ,
    /**
     * 换绑状态
     */
    var changeStatus: Int ,
    /**
     * 订单描述
     */
    var description: String ,
    /**
     * 服务周期
     */
    var serviceCycle: Int ,
    /**
     * 服务类型
     */
    var serviceType: Int ,
    /**
     * 轮播次数
     */
    var serviceLoop: Int ,
    /**
     * 开始时间
     */
    var startTime: Long ,
    /**
     * 服务时长
     */
    var serviceMax: Int ,
    /**
     * 订单类型
     */
    var orderType: Int ,
    /**
     * 结束时间
     */
    var endTime: Long ,
)
