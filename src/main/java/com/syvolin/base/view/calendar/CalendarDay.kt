package com.syvolin.base.view.calendar

/**
 * The library module's name for a day of the calendar: the same class the app's calendar uses.
 */
typealias CalendarDay = com.dorvania.yicamera.calendar.CalendarDay
