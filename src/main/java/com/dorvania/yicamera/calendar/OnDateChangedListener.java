package com.dorvania.yicamera.calendar;

/**
 * Told when the calendar's selected day changes.
 */
public interface OnDateChangedListener {
    /**
     * @param widget the calendar whose selection changed
     * @param date   the day now selected, or null when none is
     */
    void onDateChanged(MaterialCalendarView widget, CalendarDay date);
}
