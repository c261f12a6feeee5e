package com.syvolin.calendar.view;

import android.content.Context;

import com.syvolin.calendar.listener.OnClickMonthViewListener;
import com.syvolin.calendar.utils.CalendarAttributes;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The month of the initial date as six weeks, with the shown days of the months around it.
 */
public class MonthView extends BaseCalendarView {

    private final OnClickMonthViewListener mOnClickMonthViewListener;

    public MonthView(Context context, CalendarAttributes attrs, LocalDate date,
                     OnClickMonthViewListener onClickMonthViewListener) {
        super(context, attrs, date);
        this.mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    protected List<LocalDate> buildDates(LocalDate initialDate) {
        LocalDate start = sundayOf(initialDate.withDayOfMonth(1));
        List<LocalDate> dates = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    @Override
    protected boolean isCurrentPeriod(LocalDate date) {
        return date.getYear() == mInitialDate.getYear()
                && date.getMonthOfYear() == mInitialDate.getMonthOfYear();
    }

    @Override
    protected void onClickDate(LocalDate date) {
        if (mOnClickMonthViewListener == null) {
            return;
        }
        if (isCurrentPeriod(date)) {
            mOnClickMonthViewListener.onClickCurrentMonth(date);
        } else if (date.isBefore(mInitialDate)) {
            mOnClickMonthViewListener.onClickLastMonth(date);
        } else {
            mOnClickMonthViewListener.onClickNextMonth(date);
        }
    }
}
