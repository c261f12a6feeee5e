/*
 * Reminder title and content text with SIM info, which has no default.
 */
package com.dorvania.yicamera.bean

data class FlowReminder(
    var title: String = "",
    var content: String = "",
    var simInfo: SimInfo?
)
