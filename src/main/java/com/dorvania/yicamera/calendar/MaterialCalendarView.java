package com.dorvania.yicamera.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * A month calendar: a title with the month and arrows to the months before and after, a row of
 * weekday names, and six weeks of days. A tap on a day selects it and tells the
 * OnDateChangedListener. Days after the maximum date can't be selected, days marked with
 * setAlertCalendar are shown in bold, and days of the months around the shown one are shown only
 * with setShowOtherDates(true).
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;
    private static final int COLOR_ENABLED = Color.BLACK;
    private static final int COLOR_DISABLED = Color.LTGRAY;
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_SELECTED_BACKGROUND = Color.rgb(0x2e, 0x8c, 0xf6);

    private final MonthTitleController titleController;
    private final TextView previousButton;
    private final TextView nextButton;
    private final TextView[] dayViews = new TextView[WEEKS * DAYS_IN_WEEK];
    private final CalendarDay[] dayOfView = new CalendarDay[WEEKS * DAYS_IN_WEEK];
    private final Set<CalendarDay> alertDays = new HashSet<>();

    private CalendarDay shownMonth;
    private CalendarDay selectedDate;
    private CalendarDay maximumDate;
    private CalendarDay minimumDate;
    private boolean showOtherDates;
    private OnDateChangedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        previousButton = newCell(context, "<");
        TextView title = newCell(context, "");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        nextButton = newCell(context, ">");
        topbar.addView(previousButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        topbar.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleController = new MonthTitleController(title);
        titleController.setTitleFormatter(day -> String.format("%d-%02d", day.getYear(), day.getMonth() + 1));

        Calendar calendar = PlayerControl.getInstance();
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            WeekdayView weekdayView = new WeekdayView(context, (firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1);
            weekdays.addView(weekdayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < DAYS_IN_WEEK; d++) {
                final int index = week * DAYS_IN_WEEK + d;
                TextView dayView = newCell(context, "");
                dayView.setOnClickListener(v -> onDayClicked(index));
                dayViews[index] = dayView;
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        previousButton.setOnClickListener(v -> showMonth(addMonths(shownMonth, -1)));
        nextButton.setOnClickListener(v -> showMonth(addMonths(shownMonth, 1)));

        selectedDate = CalendarDay.today();
        showMonth(new CalendarDay(selectedDate.getYear(), selectedDate.getMonth(), 1));
    }

    private TextView newCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static CalendarDay addMonths(CalendarDay month, int months) {
        Calendar calendar = PlayerControl.getInstance();
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth(), 1);
        calendar.add(Calendar.MONTH, months);
        return CalendarDay.from(calendar);
    }

    private void showMonth(CalendarDay firstOfMonth) {
        shownMonth = firstOfMonth;
        titleController.showMonth(firstOfMonth);
        CalendarDay max = maximumDate;
        // The next month can be shown only while its first day is not after the maximum date.
        nextButton.setEnabled(max == null || !addMonths(firstOfMonth, 1).isAfter(max));
        nextButton.setVisibility(nextButton.isEnabled() ? VISIBLE : INVISIBLE);
        // Likewise the previous month only while its last day is not before the minimum date.
        previousButton.setEnabled(minimumDate == null || firstOfMonth.isAfter(minimumDate));
        previousButton.setVisibility(previousButton.isEnabled() ? VISIBLE : INVISIBLE);
        refreshDays();
    }

    private static boolean isSameMonth(CalendarDay a, CalendarDay b) {
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth();
    }

    private void refreshDays() {
        Calendar calendar = PlayerControl.getInstance();
        calendar.clear();
        calendar.set(shownMonth.getYear(), shownMonth.getMonth(), 1);
        int offset = (PlayerControl.getDayOfWeek(calendar) - calendar.getFirstDayOfWeek() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < dayViews.length; i++) {
            CalendarDay day = CalendarDay.from(calendar);
            dayOfView[i] = day;
            TextView view = dayViews[i];
            boolean inMonth = isSameMonth(day, shownMonth);
            boolean selectable = (maximumDate == null || !day.isAfter(maximumDate))
                    && (minimumDate == null || !day.isBefore(minimumDate));
            view.setVisibility(inMonth || showOtherDates ? VISIBLE : INVISIBLE);
            view.setText(String.valueOf(day.getDay()));
            view.setEnabled(selectable);
            view.setTypeface(alertDays.contains(day) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            boolean selected = day.equals(selectedDate);
            view.setTextColor(selected ? COLOR_SELECTED : (selectable && inMonth ? COLOR_ENABLED : COLOR_DISABLED));
            view.setBackgroundColor(selected ? COLOR_SELECTED_BACKGROUND : Color.TRANSPARENT);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClicked(int index) {
        CalendarDay day = dayOfView[index];
        if (day == null || (maximumDate != null && day.isAfter(maximumDate))
                || (minimumDate != null && day.isBefore(minimumDate))) {
            return;
        }
        if (!isSameMonth(day, shownMonth) && !showOtherDates) {
            return;
        }
        selectedDate = day;
        if (!isSameMonth(day, shownMonth)) {
            showMonth(new CalendarDay(day.getYear(), day.getMonth(), 1));
        } else {
            refreshDays();
        }
        if (listener != null) {
            listener.onDateChanged(this, day);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the day and shows its month, without telling the listener. Null clears the
     * selection.
     */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        if (date != null) {
            showMonth(new CalendarDay(date.getYear(), date.getMonth(), 1));
        } else {
            refreshDays();
        }
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /**
     * Days after this one can't be selected. Null lifts the limit.
     */
    public void setMaximumDate(CalendarDay date) {
        maximumDate = date;
        showMonth(shownMonth);
    }

    public CalendarDay getMaximumDate() {
        return maximumDate;
    }

    /**
     * Days before this one can't be selected. Null lifts the limit.
     */
    public void setMinimumDate(CalendarDay date) {
        minimumDate = date;
        showMonth(shownMonth);
    }

    public CalendarDay getMinimumDate() {
        return minimumDate;
    }

    /**
     * Shows the month of the given day, leaving the selection as it is. Null shows today's month.
     */
    public void setCurrentDate(CalendarDay date) {
        CalendarDay day = date != null ? date : CalendarDay.today();
        showMonth(new CalendarDay(day.getYear(), day.getMonth(), 1));
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return shownMonth;
    }

    public void setShowOtherDates(boolean showOtherDates) {
        this.showOtherDates = showOtherDates;
        refreshDays();
    }

    public boolean getShowOtherDates() {
        return showOtherDates;
    }

    /**
     * Marks the days that have alerts; the marks replace the earlier ones.
     */
    public void setAlertCalendar(CalendarDay[] days) {
        alertDays.clear();
        if (days != null) {
            for (CalendarDay day : days) {
                if (day != null) {
                    alertDays.add(day);
                }
            }
        }
        refreshDays();
    }

    /**
     * The height the calendar takes, measured at the width it has (or the screen's width before
     * the first layout).
     */
    public int getCurrentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
}
