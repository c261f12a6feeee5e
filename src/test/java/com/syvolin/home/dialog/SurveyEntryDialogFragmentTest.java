package com.syvolin.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.survey.SurveyEntryHelper;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud survey entry on the home screen's device tab, for a signed-in user whose cloud service
 * ended (the survey flag the service list sets): it comes up with the device list; picking the
 * second reason opens that survey page in the cloud web view; closing it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyEntryDialogFragmentTest {

    @Before
    public void signInWithTheSurveyDue() throws Exception {
        RouteTables.install();
        AccountManager.getInstance().getUser().setUserAccount("user1");
        SecurePreferences.getDefault().putBoolean("PREF_KEY_SURVEY_ENTRY_DIALOG", true);
        SurveyEntryHelper.INSTANCE.saveSurveyFlag(true);
    }

    @After
    public void restore() {
        SurveyEntryHelper.INSTANCE.saveSurveyFlag(false);
        SecurePreferences.getDefault().remove("PREF_KEY_SURVEY_ENTRY_DIALOG");
        Fixtures.signOut();
    }

    private SurveyEntryDialogFragment start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurveyEntryDialogFragment entry = (SurveyEntryDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SurveyEntryDialogFragment");
        assertNotNull(entry);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return entry;
    }

    @Test
    public void theSecondReasonOpensItsSurvey() {
        SurveyEntryDialogFragment entry = start();
        entry.requireView().findViewById(R.id.wc).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(entry.isAdded());
        Intent survey = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InternationalPurchaseActivity.class.getName(), survey.getComponent().getClassName());
        assertTrue(survey.getStringExtra("path"), survey.getStringExtra("path").endsWith("&option=2&cloud_id=a167"));
    }

    @Test
    public void closingOpensNothing() {
        SurveyEntryDialogFragment entry = start();
        entry.requireView().findViewById(R.id.M5).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(entry.isAdded());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backCountsAsClosing() {
        com.syvolin.base.ui.BaseActivity host = Robolectric.buildActivity(com.syvolin.base.ui.BaseActivity.class).setup().get();
        String[] picked = new String[1];
        SurveyEntryDialogFragment.show(host.getSupportFragmentManager(), "user1", option -> {
            picked[0] = option;
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        SurveyEntryDialogFragment entry = (SurveyEntryDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("SurveyEntryDialogFragment");
        entry.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("4", picked[0]);
    }
}
