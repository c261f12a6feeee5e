package com.syvolin.profile.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.activity.user.ContactUsActivity;
import com.syvolin.profile.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The about screen (the profile tab's version row, route /app/about): it shows the app's version
 * and the copyright years up to this year with the company's name; with no update found (no
 * server) the version row says the app is the latest; contact us opens the contact screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndCopyrightAndItsRowsAnswer() throws Exception {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String versionName = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals(screen.getString(R.string.Mh0, versionName), ((TextView) screen.findViewById(R.id.Zp)).getText().toString());
        String copyright = ((TextView) screen.findViewById(R.id.Bq)).getText().toString();
        int year = Math.max(2025, Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(copyright, copyright.contains("2014-" + year));
        assertTrue(copyright, copyright.contains("Sample Global Co."));

        ShadowToast.reset();
        screen.findViewById(R.id.Vt).performClick();
        assertEquals(screen.getString(R.string.already_latest_version), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.T4).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
