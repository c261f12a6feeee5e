package com.syvolin.obtevel.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * The baby module's month calendar: the app's calendar
 * ({@link com.dorvania.yicamera.calendar.MaterialCalendarView}) inside, taking and giving this
 * package's {@link CalendarDay}.
 */
public class MaterialCalendarView extends FrameLayout {

    private final com.dorvania.yicamera.calendar.MaterialCalendarView calendar;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new com.dorvania.yicamera.calendar.MaterialCalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static com.dorvania.yicamera.calendar.CalendarDay toApp(CalendarDay day) {
        return day == null ? null
                : new com.dorvania.yicamera.calendar.CalendarDay(day.getYear(), day.getMonth(), day.getDay());
    }

    private static CalendarDay fromApp(com.dorvania.yicamera.calendar.CalendarDay day) {
        return day == null ? null : CalendarDay.from(day.getYear(), day.getMonth(), day.getDay());
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        calendar.setOnDateChangedListener(listener == null ? null
                : (widget, date) -> listener.onDateChanged(this, fromApp(date)));
    }

    /** Selects the day and shows its month, without telling the listener. Null clears it. */
    public void setSelectedDate(CalendarDay date) {
        calendar.setSelectedDate(toApp(date));
    }

    public void setSelectedDate(Calendar date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public CalendarDay getSelectedDate() {
        return fromApp(calendar.getSelectedDate());
    }

    /** Shows the month of the day, leaving the selection as it is. */
    public void setCurrentDate(CalendarDay date) {
        calendar.setCurrentDate(toApp(date));
    }

    public CalendarDay getCurrentDate() {
        return fromApp(calendar.getCurrentDate());
    }

    /** Days after this one can't be selected. Null lifts the limit. */
    public void setMaximumDate(CalendarDay date) {
        calendar.setMaximumDate(toApp(date));
    }

    public CalendarDay getMaximumDate() {
        return fromApp(calendar.getMaximumDate());
    }

    /** Days before this one can't be selected. Null lifts the limit. */
    public void setMinimumDate(CalendarDay date) {
        calendar.setMinimumDate(toApp(date));
    }

    public CalendarDay getMinimumDate() {
        return fromApp(calendar.getMinimumDate());
    }

    public void setShowOtherDates(boolean showOtherDates) {
        calendar.setShowOtherDates(showOtherDates);
    }

    /** Marks the days that have diaries or reports; the marks replace the earlier ones. */
    public void setAlertCalendar(CalendarDay[] days) {
        com.dorvania.yicamera.calendar.CalendarDay[] appDays = null;
        if (days != null) {
            appDays = new com.dorvania.yicamera.calendar.CalendarDay[days.length];
            for (int i = 0; i < days.length; i++) {
                appDays[i] = toApp(days[i]);
            }
        }
        calendar.setAlertCalendar(appDays);
    }
}
