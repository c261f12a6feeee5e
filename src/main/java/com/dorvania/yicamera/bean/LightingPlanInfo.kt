/*
 * Mutable lighting schedule: start and end times, an on/off flag and a repeat string.
 */
package com.dorvania.yicamera.bean

data class LightingPlanInfo(
    var starTime: Int,
    var endTime: Int,
    var isOpen: Boolean,
    var repeatTime: String
)
