package com.syvolin.calendar.view;

import android.content.Context;

import com.syvolin.calendar.listener.OnClickWeekViewListener;
import com.syvolin.calendar.utils.CalendarAttributes;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The week (Sunday to Saturday) of the initial date.
 */
public class WeekView extends BaseCalendarView {

    private final OnClickWeekViewListener mOnClickWeekViewListener;

    public WeekView(Context context, CalendarAttributes attrs, LocalDate date,
                    OnClickWeekViewListener onClickWeekViewListener) {
        super(context, attrs, date);
        this.mOnClickWeekViewListener = onClickWeekViewListener;
    }

    @Override
    protected List<LocalDate> buildDates(LocalDate initialDate) {
        LocalDate start = sundayOf(initialDate);
        List<LocalDate> dates = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    @Override
    protected boolean isCurrentPeriod(LocalDate date) {
        return true;
    }

    @Override
    protected void onClickDate(LocalDate date) {
        if (mOnClickWeekViewListener != null) {
            mOnClickWeekViewListener.onClickCurrentWeek(date);
        }
    }
}
