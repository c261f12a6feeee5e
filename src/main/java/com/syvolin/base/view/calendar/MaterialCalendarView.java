package com.syvolin.base.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvania.yicamera.calendar.CalendarDay;

import java.util.Calendar;
import java.util.Date;

/**
 * The month calendar of the library module's layouts: the app's calendar, telling its listener
 * with this view.
 */
public class MaterialCalendarView extends com.dorvania.yicamera.calendar.MaterialCalendarView {
    /** The height set by setCalendarParams, 0 while none is. */
    private int calendarHeight;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        super.setOnDateChangedListener(listener == null ? null : (widget, date) -> listener.onDateChanged(this, date));
    }

    /** The day of the given time; null for null. */
    private static CalendarDay dayOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CalendarDay.from(calendar);
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(dayOf(date));
    }

    public void setMaximumDate(Date date) {
        setMaximumDate(dayOf(date));
    }

    public void setMinimumDate(Date date) {
        setMinimumDate(dayOf(date));
    }

    /**
     * Sizes the calendar to the given height, and 7/8 of it as width: seven columns over eight rows
     * (month title, weekdays, six weeks) of square cells.
     */
    public void setCalendarParams(int height) {
        calendarHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (calendarHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(calendarHeight * 7 / 8, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(calendarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
