package com.syvolin.calendar.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.calendar.entity.NDate;
import com.syvolin.calendar.view.BaseCalendarView;

import org.joda.time.LocalDate;

import java.text.DateFormatSymbols;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import calendar.CalendarClickListener;
import calendar.CalendarDateListener;

/**
 * Calendar that shows either the month or the week of the selected date as a grid of days,
 * Sunday first. Days in the point list carry a dot; today is marked when
 * BaseCalendarView.showToday is set. Paging moves the selected date by a month (month state) or
 * a week (week state); each change of the selected date is reported to the changed-listener,
 * and a tap on a day also to the click-listener.
 */
public class EmuiCalendar extends LinearLayout {

    private LocalDate selectedDate = new LocalDate();
    private boolean monthState = true;
    private final Set<LocalDate> points = new HashSet<>();
    private CalendarDateListener onCalendarChangedListener;
    private CalendarClickListener onCalendarClickListener;

    public EmuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public void setOnCalendarChangedListener(CalendarDateListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarClickListener(CalendarClickListener listener) {
        onCalendarClickListener = listener;
    }

    /** Dates as yyyy-MM-dd; replaces the earlier points. */
    public void setPointList(List<String> pointList) {
        points.clear();
        for (String date : pointList) {
            points.add(LocalDate.parse(date));
        }
        render();
    }

    /** Selects the date given as yyyy-MM-dd. */
    public void jumpDate(String date) {
        select(LocalDate.parse(date));
    }

    public void toMonth() {
        monthState = true;
        render();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarStateChanged(true);
        }
    }

    public void toLastPager() {
        select(monthState ? selectedDate.minusMonths(1) : selectedDate.minusWeeks(1));
    }

    public void toNextPager() {
        select(monthState ? selectedDate.plusMonths(1) : selectedDate.plusWeeks(1));
    }

    private void select(LocalDate date) {
        selectedDate = date;
        render();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onDateSelected(new NDate(date));
        }
    }

    private void render() {
        removeAllViews();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        LinearLayout header = newRow();
        for (int i = 1; i <= 7; i++) {
            header.addView(newCell(weekdays[i]));
        }
        addView(header);

        // Joda counts Monday 1 .. Sunday 7; the grid starts on Sunday.
        LocalDate first = monthState ? selectedDate.withDayOfMonth(1) : selectedDate;
        LocalDate start = first.minusDays(first.getDayOfWeek() % 7);
        LocalDate today = new LocalDate();
        LocalDate day = start;
        int rows = monthState ? 6 : 1;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = newRow();
            for (int c = 0; c < 7; c++) {
                final LocalDate date = day;
                boolean shown = !monthState || date.getMonthOfYear() == selectedDate.getMonthOfYear();
                TextView cell = newCell(shown ? dayText(date) : "");
                if (shown) {
                    cell.setSelected(date.equals(selectedDate));
                    if (date.equals(selectedDate) || (BaseCalendarView.showToday && date.equals(today))) {
                        cell.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    cell.setOnClickListener(v -> {
                        select(date);
                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(date);
                        }
                    });
                }
                row.addView(cell);
                day = day.plusDays(1);
            }
            addView(row);
        }
    }

    private String dayText(LocalDate date) {
        String text = String.valueOf(date.getDayOfMonth());
        return points.contains(date) ? text + "\n\u2022" : text;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
