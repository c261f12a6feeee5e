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

import com.dorvania.yicamera.activity.splash.SplashActivity;
import com.dorvania.yicamera.testing.Fixtures;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notifications of an AI magic result: tapping the one a push shows opens the start screen, which
 * hands the push on to the next screen; tapping the broadcast one hands its param to the app, which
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

    @Test
    public void tappingTheMagicPushNotificationHandsItsExtraOnFromTheStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fixtures.startFirebase();
        String extra = "{\"type\":\"magic\",\"magicStatus\":\"4\"}";
        // as the push service shows a "magic" push
        NotificationHelper.Companion.showNotification(app, "title", "description", extra);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // the start screen hands the push to the next screen (the area choice for a signed-out user)
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(extra, next.getStringExtra("yps_extra"));
    }
}
