package com.dorvania.yicamera.calendar;

/**
 * Called each time the title changes, including the first, unanimated display.
 */
public interface TitleFormatter {
    /**
     * Provide a title for the given month.
     *
     * @param day the calendar day to show a title for
     * @return the formatted title
     */
    CharSequence format(CalendarDay day);
}
