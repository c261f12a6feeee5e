package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.TimePeriod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How a voice memo's schedule reads in the memo list and editor: its repeat days ("1".."7", Sunday
 * first) as one word for every day, the weekend or no day, else the day names in order; its start
 * time ("HHmm") in the phone's 12-hour form when the phone is not set to 24 hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class VoiceMemoViewModelTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String clock;

    @After
    public void restoreClock() {
        if (clock != null) {
            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, clock);
        }
    }

    @Test
    public void repeatDaysReadAsOneWordOrTheDayNames() {
        VoiceMemoViewModel model = new VoiceMemoViewModel();
        String[] days = app.getResources().getStringArray(R.array.A);
        assertEquals(app.getString(R.string.K2), model.getCurrentAlertDateText("", app));
        assertEquals(app.getString(R.string.J2), model.getCurrentAlertDateText("1,2,3,4,5,6,7", app));
        assertEquals(app.getString(R.string.H2), model.getCurrentAlertDateText("1,7", app));
        assertEquals(days[0] + "," + days[2], model.getCurrentAlertDateText("1,3", app));
        // five days that are not Monday to Friday are named
        assertEquals(days[1] + "," + days[2] + "," + days[3] + "," + days[4] + "," + days[6],
                model.getCurrentAlertDateText("2,3,4,5,7", app));
    }

    @Test
    public void aTwelveHourPhoneShowsTheTimeWithItsMarker() {
        clock = Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24);
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        VoiceMemoViewModel model = new VoiceMemoViewModel();
        assertEquals("08:30 PM", model.getTime(new TimePeriod("2030", "1", 1), app.getContentResolver()));
        assertEquals("12:05 AM", model.getTime(new TimePeriod("0005", "1", 1), app.getContentResolver()));
    }
}
