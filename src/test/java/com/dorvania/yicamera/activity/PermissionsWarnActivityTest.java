package com.dorvania.yicamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Permissions the user turned down for good (as BaseActivity.denyAction opens the prompt): the
 * prompt's first button opens this app's settings page and closes; an empty list closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsWarnActivityTest {

    private static Intent withDenied(ArrayList<String> denied) {
        return new Intent(RuntimeEnvironment.getApplication(), PermissionsWarnActivity.class)
                .putStringArrayListExtra("EXTRA_KEY_ALWAYS_DENIED_LIST", denied);
    }

    @Test
    public void thePromptOpensTheAppsSettingsPage() {
        ArrayList<String> denied = new ArrayList<>();
        denied.add(Manifest.permission.CAMERA);
        PermissionsWarnActivity screen = Robolectric.buildActivity(PermissionsWarnActivity.class, withDenied(denied)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment prompt = (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(prompt);

        prompt.getView().findViewById(com.syvolin.base.R.id.x1).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
        assertTrue(screen.isFinishing());

        PermissionsWarnActivity none = Robolectric.buildActivity(PermissionsWarnActivity.class, withDenied(new ArrayList<>())).setup().get();
        assertTrue(none.isFinishing());
    }
}
