/*
 * Callback pair: one receives a selected NDate, the other an expanded flag.
 */
package calendar;

import com.syvolin.calendar.entity.NDate;

public interface CalendarDateListener {
    void onDateSelected(NDate date);
    void onCalendarStateChanged(boolean isExpanded);
}
