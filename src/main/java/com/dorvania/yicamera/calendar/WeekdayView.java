/*
 * Shows one weekday as a centered label whose text comes from a WeekdayFormatter, the default one
 * unless another is set. Changing the day or the formatter reformats the label at once.
 */
package com.dorvania.yicamera.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Only a (Context, int) constructor exists, so layout XML cannot inflate this view.
 */
@SuppressLint("ViewConstructor")
public class WeekdayView extends TextView {

    public int dayOfWeek;
    /**
     * Initialised before the constructor body runs, so the constructor's setDayOfWeek already has
     * a formatter.
     */
    public WeekdayFormatter formatter = WeekdayFormatter.DEFAULT_FORMATTER;

    public WeekdayView(Context context, int weekDay) {
        super(context);

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);

        setDayOfWeek(weekDay);
    }

    /**
     * Change the weekday represented in the view to the indicated day
     *
     * @param day the weekday to show
     */
    public void setDayOfWeek(int day) {
        dayOfWeek = day;
        CharSequence formatted = formatter.format(dayOfWeek);
        setText(formatted);
    }

    public void setCalendar(Calendar calendar) {
        setDayOfWeek(PlayerControl.getDayOfWeek(calendar));
    }

    public void setFormatter(WeekdayFormatter formatter) {
        // Null restores the default.
        this.formatter = formatter == null ? WeekdayFormatter.DEFAULT_FORMATTER : formatter;

        // Force reformat
        setDayOfWeek(dayOfWeek);
    }

}
