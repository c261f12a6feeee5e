package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.EnableBtFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Adding a camera over Bluetooth, at the reset step (opened from the previous reset step with the
 * Bluetooth bind type): with the phone's Bluetooth off, "next" asks to turn it on, and the dialog's
 * button asks the system to switch Bluetooth on. For a Wi-Fi bind "next" goes on to the Wi-Fi page,
 * for a hotspot bind to the camera's hotspot reset. The two reset steps before it hand on the bind
 * type, the camera's did and the Bluetooth choice they were given.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetDeviceNextActivityTest {

    @Test
    public void withBluetoothOffNextAsksToTurnItOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceNextActivity.class)
                .putExtra("INTENT_FROM", "")
                .putExtra("BIND_TYPE", "蓝牙绑定")
                .putExtra("IGNORE_BT_DEVICE", false);
        ResetDeviceNextActivity screen = Fixtures.open(ResetDeviceNextActivity.class, intent);

        screen.findViewById(R.id.nU0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EnableBtFragment ask = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnableBtFragment) {
                ask = (EnableBtFragment) f;
            }
        }
        assertNotNull(ask);
        assertTrue(ask.getDialog().isShowing());

        ask.getDialog().findViewById(R.id.nU0).performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.getAction());
    }

    private static Intent nextAfterReset(String bindType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceNextActivity.class)
                .putExtra("INTENT_FROM", "list")
                .putExtra("BIND_TYPE", bindType)
                .putExtra("IGNORE_BT_DEVICE", false);
        ResetDeviceNextActivity screen = Robolectric.buildActivity(ResetDeviceNextActivity.class, intent).setup().get();
        screen.findViewById(R.id.nU0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void nextGoesOnToTheStepOfTheChosenBind() {
        Intent wifi = nextAfterReset("WiFi绑定");
        assertEquals(ConfigWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("WiFi绑定", wifi.getStringExtra("BIND_TYPE"));
        assertEquals("list", wifi.getStringExtra("INTENT_FROM"));

        Intent hotspot = nextAfterReset("热点绑定");
        assertEquals(ResetBtDeviceActivity.class.getName(), hotspot.getComponent().getClassName());
        assertTrue(hotspot.getBooleanExtra("apDirect", false));
    }
    @Test
    public void theFirstTwoResetStepsCarryTheBindTypeDidAndBluetoothChoiceOn() {
        // the intent the power-on page's "no beep" link builds (BtBindActivity)
        Intent first = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceActivity.class)
                .putExtra("INTENT_FROM", "bind")
                .putExtra("BIND_TYPE", "蓝牙绑定")
                .putExtra("IGNORE_BT_DEVICE", true)
                .putExtra("did", "TESTDID0001");
        ResetDeviceActivity step1 = Robolectric.buildActivity(ResetDeviceActivity.class, first).setup().get();
        step1.findViewById(R.id.nU0).performClick();
        Intent second = shadowOf(step1).getNextStartedActivity();
        assertEquals(ResetDeviceSuccessActivity.class.getName(), second.getComponent().getClassName());

        ResetDeviceSuccessActivity step2 = Robolectric.buildActivity(ResetDeviceSuccessActivity.class, second).setup().get();
        step2.findViewById(R.id.nU0).performClick();
        Intent third = shadowOf(step2).getNextStartedActivity();

        assertEquals(ResetDeviceNextActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("蓝牙绑定", third.getStringExtra("BIND_TYPE"));
        assertEquals("bind", third.getStringExtra("INTENT_FROM"));
        assertEquals("TESTDID0001", third.getStringExtra("did"));
        assertTrue(third.getBooleanExtra("IGNORE_BT_DEVICE", false));
    }
}
