package com.dorvania.yicamera.ui.fenratia.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.LegalTermsActivity;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting pro monitoring setup: the legal terms screen lets the user agree only with the box
 * ticked, stores the agreement and opens the setup list; back from the terms opens the
 * introduction, whose last page leads to the terms again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProSecuritySetupJobsTest {

    @After
    public void forgetAgreement() {
        SecurePreferences.getDefault().remove("PM_LEGALTERMSAGREE");
    }

    @Test
    public void agreeingToTheTermsStoresItAndOpensTheSetupList() {
        LegalTermsActivity screen = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        CheckBox box = screen.findViewById(R.id.cb_select);
        View agree = screen.findViewById(R.id.tv_legal_terms);

        box.setChecked(true);
        assertTrue(agree.isEnabled());
        box.setChecked(false);
        assertFalse(agree.isEnabled());

        box.setChecked(true);
        agree.performClick();

        assertTrue(SecurePreferences.getDefault().getBoolean("PM_LEGALTERMSAGREE", false));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SecuritySetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromTheTermsShowsTheIntroductionWhoseLastPageLeadsToTheTerms() {
        LegalTermsActivity terms = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        terms.onBackPressed();
        Intent intro = shadowOf(terms).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());

        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.Pa1);
        int pages = pager.getAdapter().getItemCount();
        assertEquals(4, pages);
        assertEquals(View.GONE, screen.findViewById(R.id.b9).getVisibility());
        for (int i = 1; i < pages; i++) {
            screen.findViewById(R.id.g9).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pages - 1, pager.getCurrentItem());
        View longNext = screen.findViewById(R.id.b9);
        assertEquals(View.VISIBLE, longNext.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.g9).getVisibility());

        longNext.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LegalTermsActivity.class.getName(), next.getComponent().getClassName());
    }
}
