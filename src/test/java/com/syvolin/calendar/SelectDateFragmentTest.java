package com.syvolin.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.dorvania.yicamera.fragment.SelectDateFragment;
import com.syvolin.base.util.DateUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The date picker (SelectDateFragment over the calendar module's EmuiCalendar): it opens on the
 * given day's month with the days that have recordings marked; next stays off on this month,
 * previous goes a month back and turns next on, next comes back; a tap on a day hands that day
 * to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDateFragmentTest {

    private static TextView cell(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String month(LocalDate date) {
        return DateUtil2.formatYearMonth(date.toDate().getTime());
    }

    @Test
    public void opensOnTheMonthWithMarkedDaysPagesBackAndHandsBackTheTappedDay() {
        LocalDate today = new LocalDate();
        LocalDate marked = today.withDayOfMonth(1);
        List<LocalDate> picked = new ArrayList<>();
        SelectDateFragment picker = new SelectDateFragment();
        picker.setData(CalendarDay.today(), Collections.singletonList(marked.toString()), picked::add);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        picker.show(host.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        View root = picker.requireView();
        TextView title = root.findViewById(R.id.WT0);
        View next = root.findViewById(R.id.HH);

        assertEquals(month(today), title.getText().toString());
        assertFalse(next.isEnabled());
        assertNotNull(cell(root, "1\n\u2022"));

        root.findViewById(R.id.wI).performClick();
        assertEquals(month(today.minusMonths(1)), title.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(month(today), title.getText().toString());
        assertFalse(next.isEnabled());

        cell(root, "1\n\u2022").performClick();
        assertEquals(Collections.singletonList(marked), picked);
    }
}
