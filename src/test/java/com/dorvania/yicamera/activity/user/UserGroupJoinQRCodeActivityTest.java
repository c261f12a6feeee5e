package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The group's join code screen (opened from the group settings): its share button hands the
 * group's invitation to the system share sheet and ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGroupJoinQRCodeActivityTest {

    @Test
    public void shareOpensTheShareSheetAndEndsTheLoading() {
        Intent start = new Intent().putExtra("USER_GROUP_GROUPID", "12").putExtra("USER_GROUP_NAME", "Home");
        UserGroupJoinQRCodeActivity screen = Robolectric.buildActivity(UserGroupJoinQRCodeActivity.class, start).setup().get();

        screen.findViewById(R.id.J9).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.getString(R.string.IP2), send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(screen.isLoading());
    }
}
