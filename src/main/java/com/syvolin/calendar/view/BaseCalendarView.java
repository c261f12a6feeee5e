package com.syvolin.calendar.view;

import android.content.Context;
import android.view.View;

/**
 * Base of the calendar page views. showToday is the app-wide switch (set by CountryManager per
 * server region) for marking today's date in the calendars.
 */
public abstract class BaseCalendarView extends View {

    public static boolean showToday;

    public BaseCalendarView(Context context) {
        super(context);
    }
}
