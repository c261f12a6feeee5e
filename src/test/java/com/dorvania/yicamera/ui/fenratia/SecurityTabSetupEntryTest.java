package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The security tab's set-up button: an owner who has not agreed to the legal terms gets the
 * introduction (which can be skipped and asks before closing); once agreed, the setup list opens
 * directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTabSetupEntryTest {

    @After
    public void forgetAgreement() {
        SecurePreferences.getDefault().remove("PM_LEGALTERMSAGREE");
    }

    /** The home screen with its pro security tab tapped; returns the tab's page. */
    private static View tab(MainActivity main) {
        main.findViewById(R.id.mg0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityFragment && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("no security page");
    }

    @Test
    public void setUpShowsTheIntroductionUntilTheTermsAreAgreed() {
        // not agreed yet, whatever an earlier test stored
        SecurePreferences.getDefault().remove("PM_LEGALTERMSAGREE");
        Fixtures.startFirebase();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(host);
        page.findViewById(R.id.vW0).performClick();
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(IntroductionActivity.TYPE_SETUP, intro.getIntExtra("INTRO_TYPE", -1));
        assertTrue(intro.getBooleanExtra("HAS_SKIP", false));
        assertTrue(intro.getBooleanExtra("NEED_CLOSE", false));

        SecurePreferences.getDefault().putBoolean("PM_LEGALTERMSAGREE", true);
        page.findViewById(R.id.vW0).performClick();
        assertEquals(SecuritySetupActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
