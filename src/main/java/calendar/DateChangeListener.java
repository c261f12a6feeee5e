/*
 * Callback receiving the calendar, the new NDate, and whether it lies in the current month.
 */
package calendar;

import com.syvolin.calendar.calendar.BaseCalendar;
import com.syvolin.calendar.entity.NDate;

public interface DateChangeListener {
    void onDateChanged(BaseCalendar calendar, NDate date, boolean isCurrentMonth);
}
