package com.syvolin.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.calendar.utils.CalendarAttributes;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * One calendar page: its days drawn as rows of seven, Sunday first, the selected day in a
 * circle. A tap on a day goes to onClickDate. showToday is the app-wide switch (set by
 * CountryManager per server region) for marking today's date.
 */
public abstract class BaseCalendarView extends View {

    public static boolean showToday;

    protected CalendarAttributes mAttrs;
    protected LocalDate mInitialDate;
    protected List<LocalDate> mDates;
    protected LocalDate mSelectDate;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseCalendarView(Context context, CalendarAttributes attrs, LocalDate initialDate) {
        super(context);
        mAttrs = attrs;
        mInitialDate = initialDate;
        mDates = buildDates(initialDate);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The page's days, a multiple of seven, Sunday first. */
    protected abstract List<LocalDate> buildDates(LocalDate initialDate);

    /** Whether the day belongs to this page's own period (others are drawn as hints). */
    protected abstract boolean isCurrentPeriod(LocalDate date);

    protected abstract void onClickDate(LocalDate date);

    public LocalDate getInitialDate() {
        return mInitialDate;
    }

    public void setSelectDate(LocalDate date) {
        mSelectDate = date;
        invalidate();
    }

    /** Joda counts Monday 1 .. Sunday 7: the Sunday on or before date. */
    protected static LocalDate sundayOf(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = mDates.size() / 7;
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        LocalDate today = new LocalDate();
        mPaint.setTextSize(mAttrs.solarTextSize);
        for (int i = 0; i < mDates.size(); i++) {
            LocalDate date = mDates.get(i);
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float cy = cellHeight * (i / 7) + cellHeight / 2;
            int color = isCurrentPeriod(date) ? mAttrs.solarTextColor : mAttrs.hintColor;
            if (date.equals(mSelectDate)) {
                mPaint.setColor(mAttrs.selectCircleColor);
                canvas.drawCircle(cx, cy, mAttrs.selectCircleRadius, mPaint);
                color = mAttrs.selectTextColor;
            } else if (showToday && date.equals(today)) {
                color = mAttrs.todayColor;
            }
            mPaint.setColor(color);
            float baseline = cy - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int rows = mDates.size() / 7;
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(rows - 1, (int) (event.getY() * rows / getHeight()));
            if (col >= 0 && row >= 0) {
                onClickDate(mDates.get(row * 7 + col));
            }
        }
        return true;
    }
}
