package com.dorvania.yicamera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.google.firebase.provider.FirebaseInitProvider;
import com.syvolin.base.util.SecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen: MainActivity comes up with its camera tab and the device list in its content,
 * and sends a signed-out user to the area choice (no login country stored yet), finishing itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Before
    public void providers() {
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorvania.yicamera.firebaseinitprovider");
    }

    @Test
    public void theHomeScreenShowsTheDeviceListAndSendsASignedOutUserToTheAreaChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.fk0);
        assertTrue(content instanceof DeviceListFragment);
        assertTrue(content.isResumed());
        assertTrue(((RadioButton) main.findViewById(R.id.Sf0)).isChecked());

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginAreaSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theListStyleButtonOfTheDeviceListSwitchesTheStoredStyle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fk0).getView();
        boolean before = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false);

        page.findViewById(R.id.TK).performClick();

        assertNotEquals(before, SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false));
    }

    @Test
    public void theAreaChoiceResumes() {
        LoginAreaSelectActivity area = Robolectric.buildActivity(LoginAreaSelectActivity.class).setup().get();
        assertTrue(area.findViewById(R.id.Tm0).hasOnClickListeners());
    }
}
