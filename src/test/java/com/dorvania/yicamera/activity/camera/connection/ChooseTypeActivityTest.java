package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.n10.bind.GatewayBindTutorialActivity;
import com.dorvania.yicamera.base.ConnectionGuide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a camera starts by choosing its kind: Wi-Fi, Bluetooth, 4G, full-colour night and cable
 * each open their own binding flow, carrying the bind type the screen was opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTypeActivityTest {

    @After
    public void clearThe4GFlag() {
        ConnectionGuide.getInstance().is4G = false;
    }

    @Test
    public void eachKindOfCameraOpensItsOwnFlow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTypeActivity.class)
                .putExtra("BIND_TYPE", "scan");
        ChooseTypeActivity screen = Robolectric.buildActivity(ChooseTypeActivity.class, intent).setup().get();

        screen.findViewById(R.id.o31).performClick(); // Wi-Fi
        Intent wifi = shadowOf(screen).getNextStartedActivity();
        assertEquals(BtBindActivity.class.getName(), wifi.getComponent().getClassName());
        assertTrue(wifi.getBooleanExtra("IGNORE_BT_DEVICE", false));
        assertEquals("scan", wifi.getStringExtra("BIND_TYPE"));

        screen.findViewById(R.id.dM0).performClick(); // Bluetooth
        Intent bt = shadowOf(screen).getNextStartedActivity();
        assertEquals(BtBindActivity.class.getName(), bt.getComponent().getClassName());
        assertTrue(!bt.hasExtra("IGNORE_BT_DEVICE") && !bt.hasExtra("WAV_BIND"));

        screen.findViewById(R.id.LJ0).performClick(); // 4G
        assertEquals(Wait4GConnectionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ConnectionGuide.getInstance().is4G());

        screen.findViewById(R.id.sU0).performClick(); // night vision
        Intent night = shadowOf(screen).getNextStartedActivity();
        assertEquals(BtBindActivity.class.getName(), night.getComponent().getClassName());
        assertTrue(night.getBooleanExtra("WAV_BIND", false));

        screen.findViewById(R.id.xM0).performClick(); // cable
        assertEquals(GatewayBindTutorialActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
