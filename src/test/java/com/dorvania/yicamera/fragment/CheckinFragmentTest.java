package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily check-in dialog of the home screen: it shows the days the cloud counts as checked in,
 * and its button checks the user in for today (a POST to the cloud), after which the days are
 * read again and the button is off for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinFragmentTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void theDialogShowsTheDaysCheckedInAndChecksInForToday() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("/vas/v8/clock/info", "{\"clockNum\":3,\"lastClockTime\":" + (System.currentTimeMillis() - 2 * 86_400_000L) + "}");
        answers.put("/vas/v8/clock", "{}");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CheckinFragment checkin = new CheckinFragment();
            checkin.show(main.getSupportFragmentManager(), "CheckinFragment");
            Fixtures.await(() -> checkin.getDialog() != null && day(checkin, 2).isSelected(), 10_000);
            assertTrue(day(checkin, 2).isSelected());
            assertFalse(day(checkin, 3).isSelected());

            answers.put("/vas/v8/clock/info", "{\"clockNum\":4,\"lastClockTime\":" + System.currentTimeMillis() + "}");
            View button = checkin.getDialog().findViewById(R.id.VO0);
            button.performClick();
            Fixtures.await(() -> day(checkin, 3).isSelected() && !button.isEnabled(), 10_000);

            assertNotNull(gateway.request("/vas/v8/clock"));
            assertEquals("POST", gateway.request("/vas/v8/clock").split(" ")[0]);
            assertTrue(day(checkin, 3).isSelected());
            assertFalse(button.isEnabled());
        }
    }

    /** The day's box as the dialog's list binds it. */
    private static View day(CheckinFragment checkin, int position) {
        return Fixtures.row(checkin.getDialog().findViewById(R.id.zn0), position);
    }
}
