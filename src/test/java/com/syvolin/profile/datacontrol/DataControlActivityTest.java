package com.syvolin.profile.datacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.profile.R;
import com.syvolin.uikit.widget.LabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The data-collection screen (the profile tab's data row): with no server the stored choice can't
 * be read, so the switch shows the default (allowed) and the user is told; turning it off when
 * the change can't be sent puts the switch back and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DataControlActivityTest {

    @Before
    public void signIn() {
        AccountManager.getInstance().getUser().setUserAccount("user1");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    /** Runs the main looper until a message is shown (the request's answer has come back). */
    private void awaitMessage() throws InterruptedException {
        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
    }

    @Test
    public void aSwitchThatCannotBeReadOrSentStaysAllowedAndSaysSo() throws Exception {
        ShadowToast.reset();
        DataControlActivity screen = Robolectric.buildActivity(DataControlActivity.class).setup().get();
        zjSwitch allowed = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.Kd)).getIndicatorView();
        awaitMessage();
        assertEquals(screen.getString(R.string.f12), ShadowToast.getTextOfLatestToast());
        assertTrue(allowed.isChecked());

        ShadowToast.reset();
        allowed.performClick();
        awaitMessage();
        assertEquals(screen.getString(R.string.f12), ShadowToast.getTextOfLatestToast());
        assertTrue(allowed.isChecked());
    }
}
