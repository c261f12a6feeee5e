package com.syvolin.calendar.entity;

import org.joda.time.LocalDate;

/**
 * A date as the calendar hands it to its listeners.
 */
public class NDate {
    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
