/*
 * Callback interface receiving the Joda-Time LocalDate of a calendar click.
 */
package calendar;

import org.joda.time.LocalDate;

public interface CalendarClickListener {
    void onCalendarClick(LocalDate date);
}
