package com.dorvania.yicamera.calendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Labels a weekday with its short name in the default locale, such as "Mon".
 */
public class DefaultWeekdayFormatter implements WeekdayFormatter {

    private final Calendar calendar;

    public DefaultWeekdayFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
