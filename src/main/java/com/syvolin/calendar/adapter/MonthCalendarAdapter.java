/*
 * Builds one MonthView per pager position. Its month is mInitializeDate shifted by the position's
 * distance from mCurr. Every view shares the attributes and the month click listener given to the
 * constructor.
 */
package com.syvolin.calendar.adapter;

import android.content.Context;

import com.syvolin.calendar.listener.OnClickMonthViewListener;
import com.syvolin.calendar.utils.CalendarAttributes;
import com.syvolin.calendar.view.BaseCalendarView;
import com.syvolin.calendar.view.MonthView;

import org.joda.time.LocalDate;

public class MonthCalendarAdapter extends BaseCalendarAdapter{

    private OnClickMonthViewListener mOnClickMonthViewListener;


    public MonthCalendarAdapter(Context context, CalendarAttributes attrs, int size, int initPos,
                                OnClickMonthViewListener monthViewListener) {
        super(context, attrs, size, initPos);
        this.mOnClickMonthViewListener = monthViewListener;
    }

    @Override
    public BaseCalendarView getView(int position) {
        // For example, with mCurr 500, position 498 gives offset -2, so the view gets the date two
        // months before mInitializeDate.
        int offset = position - mCurr;
        LocalDate temp = mInitializeDate.plusMonths(offset);
        return new MonthView(mContext, mAttrs, temp, mOnClickMonthViewListener);
    }
}
