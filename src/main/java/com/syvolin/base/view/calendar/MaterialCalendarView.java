package com.syvolin.base.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvania.yicamera.calendar.CalendarDay;

import java.util.Calendar;
import java.util.Date;

/**
 * The month calendar of the library module's layouts: the app's calendar, telling its listener
 * with this view. Dates may also be given as Date, and a minimum date keeps earlier days from
 * being chosen.
 */
public class MaterialCalendarView extends com.dorvania.yicamera.calendar.MaterialCalendarView {
    private CalendarDay minimumDate;
    private CalendarDay lastAccepted;

    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static CalendarDay toDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CalendarDay.from(calendar);
    }

    /**
     * A click on a day before the minimum date leaves the earlier selection in place, and the
     * listener is not told.
     */
    public void setOnDateChangedListener(OnDateChangedListener listener) {
        super.setOnDateChangedListener(listener == null ? null : (widget, date) -> {
            if (minimumDate != null && date != null && date.isBefore(minimumDate)) {
                super.setSelectedDate(lastAccepted);
                return;
            }
            lastAccepted = date;
            listener.onDateChanged(this, date);
        });
    }

    @Override
    public void setSelectedDate(CalendarDay date) {
        lastAccepted = date;
        super.setSelectedDate(date);
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(toDay(date));
    }

    public void setMaximumDate(Date date) {
        setMaximumDate(toDay(date));
    }

    /** Days before this one can't be chosen. Null lifts the limit. */
    public void setMinimumDate(Date date) {
        minimumDate = toDay(date);
    }
}
