package com.syvolin.calendar.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syvolin.calendar.utils.CalendarAttributes;
import com.syvolin.calendar.view.BaseCalendarView;

import org.joda.time.LocalDate;

/**
 * Pages of calendar views: size pages, page initPos showing today's period; getView builds the
 * page for a position. Built pages are kept until the pager destroys them.
 */
public abstract class BaseCalendarAdapter extends PagerAdapter {

    protected Context mContext;
    protected CalendarAttributes mAttrs;
    protected int mCount;
    protected int mCurr;
    protected LocalDate mInitializeDate;
    protected SparseArray<BaseCalendarView> mCalendarViews = new SparseArray<>();

    public BaseCalendarAdapter(Context context, CalendarAttributes attrs, int size, int initPos) {
        this.mContext = context;
        this.mAttrs = attrs;
        this.mCount = size;
        this.mCurr = initPos;
        this.mInitializeDate = new LocalDate();
    }

    public abstract BaseCalendarView getView(int position);

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseCalendarView view = getView(position);
        container.addView(view);
        mCalendarViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mCalendarViews.remove(position);
    }
}
