/*
 * Application subclass whose onCreate only runs the framework's default setup.
 */
package com.syvolin.calendar;

import android.app.Application;

public class CalendarApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
