package com.dorvania.yicamera.calendar;

import java.util.Calendar;

/**
 * Calendar helpers of the calendar views.
 */
public class PlayerControl {

    private PlayerControl() {
    }

    /**
     * A new Calendar for now, in the default time zone and locale.
     */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }

    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
