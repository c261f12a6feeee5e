package widget.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.obtevel.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The month wheel starts at the start month of the range and offers no month before it. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialog2Test {

    @Test
    public void theMonthAfterTheStartMonthIsTheNextOnTheWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        DatePickerDialog2 dialog = new DatePickerDialog2(activity, 0);
        dialog.setInitDate(lastYear, 3, 10);
        String[] picked = new String[1];
        dialog.setOnDateSelectListener((date, label) -> picked[0] = date);
        dialog.show();

        // one text up on the month wheel
        View months = dialog.findViewById(R.id.Qe);
        float step = months.getHeight() > 0 ? months.getHeight() / 5f
                : 2 * 20 * activity.getResources().getDisplayMetrics().scaledDensity;
        long now = SystemClock.uptimeMillis();
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, step, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, step, 0));
        dialog.findViewById(R.id.Q4).performClick();

        assertEquals(lastYear + "-04-10", picked[0]);
    }
}
