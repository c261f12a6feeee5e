/*
 * Callback receiving a selected date as a Joda-Time LocalDate value.
 */
package calendar;

import org.joda.time.LocalDate;

public interface LocalDateSelectListener {
    void onLocalDateSelected(LocalDate date);
}
