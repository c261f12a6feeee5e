package com.dorvania.yicamera.bean

/**
 * 增加分钟配置
 */
data class LightingPlanInfoNew(
    var starTime: Int,
    var endTime: Int,
    var minuteStartTime: Int,
    var minuteEndTime: Int,
    var isOpen: Boolean,
    var repeatTime: String
)
