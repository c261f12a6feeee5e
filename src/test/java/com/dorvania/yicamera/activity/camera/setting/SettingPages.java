package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The steps the camera-setting tests share: a settings page opened with the camera's uid as the
 * app opens it (the main looper idled after), and a row whose tap must start a given screen.
 */
final class SettingPages {

    private SettingPages() {
    }

    /** The settings page, as the live view opens it for a camera that needs no pin code or new link. */
    static CameraSettingActivity openSettings(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                .putExtra("uid", uid)
                .putExtra("is_need_pin_code", false)
                .putExtra("NeedConnect", false);
        return open(CameraSettingActivity.class, intent);
    }

    /** The base settings page, as the settings page opens it for a camera without pan and tilt. */
    static CameraSettingBaseActivity openBase(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingBaseActivity.class)
                .putExtra("uid", uid)
                .putExtra("SUPPORT_PTZ", false)
                .putExtra("sname", "");
        return open(CameraSettingBaseActivity.class, intent);
    }

    /** A page that is given the camera's uid alone. */
    static <T extends Activity> T open(Class<T> page, String uid) {
        return open(page, new Intent(RuntimeEnvironment.getApplication(), page).putExtra("uid", uid));
    }

    static <T extends Activity> T open(Class<T> page, Intent intent) {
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
