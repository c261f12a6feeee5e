package com.syvolin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.config.AppConfig2;
import com.dorvania.yicamera.activity.MainActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.uikit.widget.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Switching the home page (the profile tab's switch-home row, shown to users offered the new
 * home): the switch shows the home page in use; turning it on stores the choice, takes the new
 * home into use and brings the home screen up again, and the switch screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchNewHomeActivityTest {

    @After
    public void restore() {
        SecurePreferences.getDefault().remove("PREF_KEY_NEW_HOME_PAGE");
        SecurePreferences.getDefault().remove("KEY_NEW_HOME_HIGHLIGHT");
        AppConfig2.refreshNewMainConfig();
    }

    @Test
    public void turningTheNewHomeOnStoresItAndRestartsTheHomeScreen() {
        SecurePreferences.getDefault().putBoolean("KEY_NEW_HOME_HIGHLIGHT", true);
        SwitchNewHomeActivity screen = Robolectric.buildActivity(SwitchNewHomeActivity.class).setup().get();
        zjSwitch newHome = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.xe)).getIndicatorView();
        assertFalse(newHome.isChecked());

        newHome.performClick();

        assertEquals(1, SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_NEW_HOME_PAGE", 0));
        assertTrue(AppConfig2.newMainHome);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
