package com.dorvania.yicamera.ui.fenratia.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity;
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of pro monitoring setup: back stays, "complete" asks about notifications, and its
 * settings choice opens the app's "Pro Security" notification channel settings while the setup is
 * marked finished (the screen closes only once the server has stored it).
 */
@RunWith(RobolectricTestRunner.class)
public class SetupFinishedTest {

    @Test
    public void completingAsksAboutNotificationsAndOpensTheChannelSettings() {
        FenraTiaSetupFinishedActivity screen = Robolectric.buildActivity(FenraTiaSetupFinishedActivity.class).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.Va).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DecisionBottomSheetDialogFragment sheet = (DecisionBottomSheetDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(DecisionBottomSheetDialogFragment.TAG);
        assertNotNull(sheet);

        sheet.requireView().findViewById(com.syvolin.base.R.id.A1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("Pro Security", settings.getStringExtra("android.provider.extra.CHANNEL_ID"));
        assertEquals(screen.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(screen.isFinishing());
    }
}
