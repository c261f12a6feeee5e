package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.GenerateAndScanBarcodeActivity;
import com.dorvania.yicamera.activity.camera.connection.Wait4GConnectionActivity;
import com.dorvania.yicamera.bean.ApnInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 4G setup start page (opened by the camera-type choice outside China and the USA): one way
 * waits for the camera's own 4G link with a blank APN, the other makes the setup code with no
 * Wi-Fi network, keeping where the user came from.
 */
@RunWith(RobolectricTestRunner.class)
public class Config4gActivitiyTest {

    @Test
    public void oneWayWaitsForTheLinkTheOtherMakesTheSetupCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Config4gActivitiy.class)
                .putExtra("INTENT_FROM", "scan");
        Config4gActivitiy page = Robolectric.buildActivity(Config4gActivitiy.class, intent).setup().get();

        page.findViewById(R.id.Nd).performClick();
        Intent wait = shadowOf(page).getNextStartedActivity();
        assertEquals(Wait4GConnectionActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(new ApnInfo(), wait.getSerializableExtra("APN_INFO"));

        page.findViewById(R.id.Sd).performClick();
        Intent code = shadowOf(page).getNextStartedActivity();
        assertEquals(GenerateAndScanBarcodeActivity.class.getName(), code.getComponent().getClassName());
        assertTrue(code.getBooleanExtra("sim4G", false));
        assertEquals("", code.getStringExtra("wifiName"));
        assertEquals("scan", code.getStringExtra("INTENT_FROM"));
    }
}
