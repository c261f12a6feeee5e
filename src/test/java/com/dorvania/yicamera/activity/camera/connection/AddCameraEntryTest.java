package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;

import app.config2.DeviceVersions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Where adding a camera starts: the add button of the home screen's device list opens the device
 * category list, first dropping what an earlier pairing remembered (the typed-password flag the
 * Wi-Fi page reads back).
 */
@RunWith(RobolectricTestRunner.class)
public class AddCameraEntryTest {

    @After
    public void clearFlag() {
        DeviceVersions.initialized = false;
    }

    @Test
    public void theDeviceListsAddButtonOpensTheCategoryListAfresh() {
        Fixtures.startFirebase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceVersions.initialized = true;

        main.getSupportFragmentManager().findFragmentById(R.id.fk0).getView().findViewById(R.id.RC).performClick();

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().startsWith(AddDeviceCategoryActivity.class.getPackage().getName()))) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AddDeviceCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(DeviceVersions.initialized);
    }
}
