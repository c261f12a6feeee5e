/*
 * Single callback told whether the calendar is now expanded or collapsed.
 */
package calendar;

public interface CalendarStateListener {
    void onCalendarStateChanged(boolean isExpanded);
}
