package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The steps the alarm-setting tests share: a page opened with the camera's uid (the main looper
 * idled after), and a row of it whose tap must start a given screen.
 */
final class AlarmPages {

    private AlarmPages() {
    }

    /** A page that is given the camera's uid alone, as the settings pages open the alarm pages. */
    static <T extends Activity> T open(Class<T> page, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("uid", uid);
        T screen = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps a row of a page, checks that it starts this screen and returns the intent it started. */
    static Intent tap(Activity page, int row, Class<? extends Activity> screen) {
        page.findViewById(row).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
