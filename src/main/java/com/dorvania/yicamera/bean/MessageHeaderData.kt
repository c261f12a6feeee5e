package com.dorvania.yicamera.bean

import com.syvolin.base.view.calendar.CalendarDay

/**
 * realDate has no default, so every header must be given one.
 */
data class MessageHeaderData(
    var date: String = "",
    var count: Int? = null,
    var realDate: CalendarDay
) {
    // The names the alert list, its header view and MessageItem read them by.
    val dateValue: String get() = date
    val countNullable: Int? get() = count
}
