/*
 * Builds a one-month calendar grid from nested horizontal LinearLayouts: a header row of seven
 * weekday labels, then six week rows of seven columns. Each day between two consecutive 1sts gets
 * a clickable DayCellView kept in dayCells, and the other positions get untracked empty Views.
 * Setters change selection, limits, formatters or decorators and then walk the cells. refreshDays
 * recomputes every cell's state from selectedDay, minDate, maxDate and showOtherMonths.
 */
package com.syvolin.obtevel.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvolin.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Displays one month
 */
@SuppressLint("ViewConstructor")
class MonthView extends LinearLayout implements View.OnClickListener {

    public static final int DAYS_IN_WEEK = 7;
    public static final int WEEK_ROWS = 6;
    public static final int COLUMN_COUNT = DAYS_IN_WEEK;

    public interface OnDaySelectedListener {
        void onDaySelected(CalendarDay cal);
    }

    public final ArrayList<WeekdayHeaderView> weekdayViews = new ArrayList<>();
    /**
     * Holds only the cells created for in-month days, in date order. Blank filler views are not
     * included, so every per-day loop touches just these.
     */
    public final ArrayList<DayCellView> dayCells = new ArrayList<>();

    public OnDaySelectedListener selectionListener;
    /**
     * Scratch calendar reused by computeStartCalendar; a Calendar it returns changes on the next
     * call.
     */
    public final Calendar calendar = CalendarUtils.getInstance();

    public final CalendarDay month;
    public CalendarDay selectedDay = null;
    public CalendarDay minDate = null;
    public CalendarDay maxDate = null;

    public int firstDayOfWeek;
    /**
     * Read by computeStartCalendar and refreshDays. It is still false while the constructor lays
     * out the grid, so setting it later changes cell states but adds or removes no cells.
     */
    public boolean showOtherMonths = false;

    /**
     * Applied in list order; each entry pairs a checker that picks days with a decorator that
     * fills a shared CheckResult.
     */
    public final ArrayList<DayDecorator> decorators = new ArrayList<>();



    public MonthView(Context context, CalendarDay month, int firstDayOfWeek) {
        super(context);
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        final Calendar tempCalendar = computeStartCalendar();

        LinearLayout row = createRow(this);

        // Add day names
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            WeekdayHeaderView weekdayView = new WeekdayHeaderView(context, CalendarUtils.getDayOfWeek(tempCalendar));
            weekdayViews.add(weekdayView);
            row.addView(weekdayView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tempCalendar.add(Calendar.DATE, 1);
        }

        // Only days between two month starts get a cell, the others stay blank
        boolean inMonth = false;
        // Called again because the header loop moved the shared calendar seven days forward; this
        // resets it to the grid's first date.
        final Calendar startCal = computeStartCalendar();
        for (int i = 0; i < WEEK_ROWS; i++) {
            row = createRow(this);
            for (int k = 0; k < COLUMN_COUNT; k++) {
                final CalendarDay day = CalendarDay.from(startCal);
                // For example, if the grid starts three days before the 1st, cells 0 to 2 stay
                // blank and the 1st at cell 3 turns inMonth on. For a 30-day month the next 1st at
                // cell 33 turns it off, and the remaining cells stay blank. Because the start is
                // at most a week early, the 42 cells always reach past the month's end.
                if (day.getDay() == 1) {
                    inMonth = !inMonth;
                }
                if (inMonth) {
                    final DayCellView dayView = new DayCellView(context, day);
                    dayView.setOnClickListener(this);
                    dayCells.add(dayView);

                    row.addView(dayView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                } else {
                    row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }

                startCal.add(Calendar.DATE, 1);
            }
        }

        setSelectedDay(CalendarDay.today());
    }

    /**
     * Height 0 with weight 1 gives every row, the header included, an equal share of the view's
     * height.
     */
    public static LinearLayout createRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    public CalendarDay getMonth() {
        return month;
    }

    public boolean isShowOtherMonths() {
        return showOtherMonths;
    }

    public final void applyDecorators() {
        final CheckResult result = new CheckResult();
        for (DayCellView v : dayCells) {
            // Clears the reused result so decorations from the previous cell do not carry over.
            // Several matching decorators then add to the same result.
            result.reset();
            for (DayDecorator decoratorAndChecker : decorators) {
                if (decoratorAndChecker.checker.shouldDecorate(v.getDay())) {
                    decoratorAndChecker.decorator.decorate(result);
                }
            }
            v.applyDecorations(result);
        }
    }

    /**
     * Returns the shared calendar moved back from the month's day to the grid's first column,
     * aligned to firstDayOfWeek.
     */
    public final Calendar computeStartCalendar() {
        month.copyTo(calendar);
        calendar.setFirstDayOfWeek(firstDayOfWeek);

        final int currentDow = CalendarUtils.getDayOfWeek(calendar);
        int delta = firstDayOfWeek - currentDow;

        // Keeps delta non-positive so the grid never starts after the month day, and with
        // showOtherMonths a zero delta also becomes -7. For example, firstDayOfWeek 2 and current
        // day-of-week 1 give delta 1, which becomes -6, while 1 and 4 give -3, which is kept.
        if (showOtherMonths ? delta >= 0 : delta > 0) {
            delta -= DAYS_IN_WEEK;
        }

        calendar.add(Calendar.DATE, delta);
        return calendar;
    }

    /**
     * Adds a bottom drawable and adjusted padding to each in-month cell whose day appears in
     * alertCalendar. A null array marks nothing, and a repeated day is styled once because of the
     * break. Cells not listed keep marks from earlier calls.
     */
    public void markDates(CalendarDay[] alertCalendar) {
        for (DayCellView dayView : dayCells) {
            final CalendarDay day = dayView.getDay();
            if(alertCalendar != null) {
                for (CalendarDay calendar1 : alertCalendar) {
                    if (day.equals(calendar1)) {
                        dayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.C1);
                            dayView.setCompoundDrawablePadding(-10);
                            dayView.setPadding(0,15,0,15);
                        break;
                    }
                }
            }
        }

        postInvalidate();
    }

    public void setOnDaySelectedListener(OnDaySelectedListener eventListener) {
        selectionListener = eventListener;
    }

    public void setDayTextAppearance(int taId) {
        for (DayCellView dayView : dayCells) {
            dayView.setTextAppearance(getContext(), taId);
        }
    }

    public void setDayLabelFormatter(DayLabelFormatter formatter) {
        for (DayCellView dayView : dayCells) {
            dayView.setDayFormatter(formatter);
        }
    }

    /**
     * Copies the entries, so later changes to the caller's list have no effect. Passing null
     * clears all decorators, and the cells are redecorated at once.
     */
    public void setDecorators(List<DayDecorator> results) {
        decorators.clear();
        if (results != null) {
            decorators.addAll(results);
        }

        applyDecorators();
    }

    /**
     * Rewrites the headers, then reassigns days to the existing cells, starting from the 1st of the
     * month. The number of cells does not change.
     */
    public void setFirstDayOfWeek(int dow) {
        this.firstDayOfWeek = dow;

        Calendar calendar = computeStartCalendar();

        calendar.set(Calendar.DAY_OF_WEEK, dow);

        for (WeekdayHeaderView weekView : weekdayViews) {
            weekView.setDayOfWeek(calendar);
            calendar.add(Calendar.DATE, 1);
        }

        // Reset to the 1st because the header loop advanced the shared calendar seven days, and
        // dayCells holds only this month's days.
        month.copyTo(calendar);

        for (DayCellView dayView : dayCells) {
            dayView.setDay(CalendarDay.from(calendar));
            calendar.add(Calendar.DATE, 1);
        }

        refreshDays();
    }

    public void setMaxDate(CalendarDay calendarDay) {
        maxDate = calendarDay;
        refreshDays();
    }

    public void setMinDate(CalendarDay calendarDay) {
        minDate = calendarDay;
        refreshDays();
    }

    public void setSelectedDay(CalendarDay calendarDay) {
        selectedDay = calendarDay;
        refreshDays();
    }


    public void setDayColor(int dayColor) {
        for (DayCellView dayView : dayCells) {
            dayView.setSelectionColor(dayColor);
        }
    }

    /**
     * Checks only the clicked cell without calling refreshDays. The listener is notified only when
     * the day differs from the previous selection, so clicking the selected day again stays
     * silent.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof DayCellView) {
            for (DayCellView dayCellView : dayCells) {
                dayCellView.setChecked(false);
            }

            final DayCellView dayView = (DayCellView) view;
            dayView.setChecked(true);

            final CalendarDay oldDay = selectedDay;
            selectedDay = dayView.getDay();

            if (!selectedDay.equals(oldDay)) {
                if (selectionListener != null) {
                    selectionListener.onDaySelected(dayView.getDay());
                }
            }
        }
    }

    public void setShowOtherMonths(boolean showOtherMonths) {
        this.showOtherMonths = showOtherMonths;
        refreshDays();
    }

    public void setWeekdayFormatter(WeekdayFormatter formatter) {
        for (WeekdayHeaderView weekView : weekdayViews) {
            weekView.setWeekdayFormatter(formatter);
        }
    }

    public void setWeekdayTextAppearance(int taId) {
        for (WeekdayHeaderView weekView : weekdayViews) {
            weekView.setTextAppearance(getContext(), taId);
        }
    }

    /**
     * Each cell learns whether other months are shown, whether its day lies within minDate and
     * maxDate inclusive, and whether it falls in the displayed month. A null selectedDay leaves
     * every cell unchecked.
     */
    public final void refreshDays() {
        final int currentMonth = month.getMonth();
        for (DayCellView dayView : dayCells) {
            final CalendarDay day = dayView.getDay();
            dayView.setupSelection(
                    showOtherMonths,
                    day.isInRange(minDate, maxDate),
                    day.getMonth() == currentMonth);
            dayView.setChecked(day.equals(selectedDay));
        }

        postInvalidate();
    }

}
