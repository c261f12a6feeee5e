/*
 * Builds one WeekView per pager position. Its date is mInitializeDate shifted by whole weeks for
 * the position's distance from mCurr. Every view shares the attributes and the week click listener
 * given to the constructor.
 */
package com.syvolin.calendar.adapter;

import android.content.Context;

import com.syvolin.calendar.listener.OnClickWeekViewListener;
import com.syvolin.calendar.utils.CalendarAttributes;
import com.syvolin.calendar.view.BaseCalendarView;
import com.syvolin.calendar.view.WeekView;

import org.joda.time.LocalDate;

public class WeekCalendarAdapter extends BaseCalendarAdapter {

    private OnClickWeekViewListener mOnClickWeekViewListener;


    public WeekCalendarAdapter(Context context, CalendarAttributes attrs, int size, int initPos,
                               OnClickWeekViewListener weekViewListener) {
        super(context, attrs, size, initPos);
        this.mOnClickWeekViewListener = weekViewListener;
    }

    @Override
    public BaseCalendarView getView(int position) {
        // Each position step is seven days: with mCurr 500, position 503 gives offset 21, so the
        // view gets the date 21 days after mInitializeDate.
        int offset = (position - mCurr) * 7;
        LocalDate temp = mInitializeDate.plusDays(offset);
        return new WeekView(mContext, mAttrs, temp, mOnClickWeekViewListener);
    }
}
