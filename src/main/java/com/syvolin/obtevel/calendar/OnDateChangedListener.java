package com.syvolin.obtevel.calendar;

/**
 * Told when the selected day of a {@link MaterialCalendarView} changes.
 */
public interface OnDateChangedListener {
    /**
     * @param widget the calendar whose selection changed
     * @param date   the day now selected, or null when none is
     */
    void onDateChanged(MaterialCalendarView widget, CalendarDay date);
}
