package com.syvolin.base.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month calendar of the library module's layouts: the app's calendar, telling its listener
 * with this view.
 */
public class MaterialCalendarView extends com.dorvania.yicamera.calendar.MaterialCalendarView {

    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        super.setOnDateChangedListener(listener == null ? null : (widget, date) -> listener.onDateChanged(this, date));
    }
}
