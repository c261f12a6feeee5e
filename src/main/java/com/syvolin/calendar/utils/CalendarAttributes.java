package com.syvolin.calendar.utils;

import android.graphics.Color;

/**
 * Look of the calendar pages: colours and sizes (sizes in px) that every page view draws with.
 */
public class CalendarAttributes {
    public int solarTextColor = Color.BLACK;
    /** Days outside the page's month. */
    public int hintColor = Color.LTGRAY;
    public int todayColor = Color.RED;
    public int selectCircleColor = Color.RED;
    public int selectTextColor = Color.WHITE;
    public float solarTextSize = 40f;
    public float selectCircleRadius = 40f;
}
