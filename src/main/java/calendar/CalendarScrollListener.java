/*
 * Callback receiving the scrolled BaseCalendar together with its dx and dy scroll amounts.
 */
package calendar;

import com.syvolin.calendar.calendar.BaseCalendar;

public interface CalendarScrollListener {
    void onCalendarScrolled(BaseCalendar calendar, int dx, int dy);
}
