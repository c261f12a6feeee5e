package com.syvolin.calendar.listener;

import org.joda.time.LocalDate;

/**
 * Taps on a month page: a day of the page's own month, or a shown day of the month before or
 * after it.
 */
public interface OnClickMonthViewListener {
    void onClickCurrentMonth(LocalDate date);

    void onClickLastMonth(LocalDate date);

    void onClickNextMonth(LocalDate date);
}
