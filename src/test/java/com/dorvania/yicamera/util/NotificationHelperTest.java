package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The broadcast notification (an AI magic result): tapping it hands its param to the app, which
 * opens the app's start page with it when no screen of the app is open.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void tappingTheBroadcastNotificationOpensTheAppWithItsParam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.Companion.showBroadcastNotification(app, "title", "content", "{\"magicStatus\":\"4\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        assertEquals("{\"magicStatus\":\"4\"}", opened.getStringExtra("yps_extra"));
    }
}
