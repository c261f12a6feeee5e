package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.share.activity.SharingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The end of fall detection's emergency contact setup: the completion screen (back stays) leads to
 * the share offer; sharing opens the device list with the sharing screen on top, skipping opens
 * just the device list.
 */
@RunWith(RobolectricTestRunner.class)
public class FDEmergencyCompleteShareTest {

    @Test
    public void theCompletionScreenLeadsToTheShareOffer() {
        FDEmergencyCompleteActivity screen = Robolectric.buildActivity(FDEmergencyCompleteActivity.class).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.j5).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FDEmergencyShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sharingOpensTheSharingScreenOverTheDeviceListAndSkipOnlyTheList() {
        FDEmergencyShareActivity screen = Robolectric.buildActivity(FDEmergencyShareActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.xp).performClick();
        // the started screens come back latest first
        assertEquals(SharingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(R.id.Sf0, main.getIntExtra("main_fragment", 0));

        screen.findViewById(R.id.yp).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
    }
}
