package com.dorvania.yicamera.calendar;

public interface WeekdayFormatter {
    /**
     * One shared instance; WeekdayView falls back to it when given a null formatter.
     */
    WeekdayFormatter DEFAULT_FORMATTER = new DefaultWeekdayFormatter(PlayerControl.getInstance());

    /**
     * Provide a label for a weekday. The default formatter is {@link WeekdayFormatter#DEFAULT_FORMATTER}.
     *
     * @param dayOfWeek a weekday
     * @return the label for {@code dayOfWeek}
     */
    CharSequence format(int dayOfWeek);
}
