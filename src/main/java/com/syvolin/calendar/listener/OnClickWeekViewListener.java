package com.syvolin.calendar.listener;

import org.joda.time.LocalDate;

/**
 * Taps on a day of a week page.
 */
public interface OnClickWeekViewListener {
    void onClickCurrentWeek(LocalDate date);
}
