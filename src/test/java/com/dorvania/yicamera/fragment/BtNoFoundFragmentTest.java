package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.dorvania.yicamera.activity.camera.connection.BtBindActivity;
import com.dorvania.yicamera.activity.camera.connection.ResetBtDeviceActivity;

import com.dorvania.yicamera.util.BleScanHelper;
import com.dorvania.yicamera.util.PlatformUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Adding a camera over Bluetooth (the power-on page, opened from the type choice): when the
 * Bluetooth search ends without finding the camera, the not-found dialog offers binding over the
 * camera's hotspot instead, and its button goes on to that flow.
 */
@RunWith(RobolectricTestRunner.class)
public class BtNoFoundFragmentTest {

    private static BtNoFoundFragment notFound(BtBindActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof BtNoFoundFragment) {
                return (BtNoFoundFragment) f;
            }
        }
        return null;
    }

    /**
     * The scan helper is a process-wide singleton: in this JVM it may have been built by an earlier
     * test, with that test's Bluetooth adapter and a scan thread that ended with it. It gets this
     * test's adapter and a live scan thread, as in a fresh app process.
     */
    private static void freshScanHelper(BluetoothAdapter adapter) throws Exception {
        BleScanHelper helper = BleScanHelper.getSharedInstance();
        set(helper, "bluetoothAdapter", adapter);
        set(helper, "leScanner", null);
        set(helper, "scanning", false);
        Method init = BleScanHelper.class.getDeclaredMethod("initHandlers");
        init.setAccessible(true);
        init.invoke(helper);
    }

    private static void set(BleScanHelper helper, String name, Object value) throws Exception {
        Field field = BleScanHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(helper, value);
    }

    @Test
    public void aSearchThatFindsNoCameraOffersTheHotspotBind() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        freshScanHelper(adapter);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtBindActivity.class)
                .putExtra("INTENT_FROM", "list");
        BtBindActivity page = Fixtures.open(BtBindActivity.class, intent);

        // "heard the beep" with the Bluetooth way chosen starts the 30-second search
        page.findViewById(R.id.hS0).performClick();
        // the search's timeout is posted on the scan thread's handler, on Robolectric's clock: each
        // round moves that clock on a second (running the main looper), then waits in real time for
        // the scan thread's answer
        long end = System.nanoTime() + 30_000_000_000L;
        while (notFound(page) == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BtNoFoundFragment dialog = notFound(page);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.o31).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // this app (com.belvavia.smartcamera) is not the privileged home build
        assertFalse(PlatformUtils.isPrivileged());
        assertEquals(ResetBtDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("apDirect", false));
        assertEquals("热点绑定", next.getStringExtra("BIND_TYPE"));
        assertEquals("list", next.getStringExtra("INTENT_FROM"));
    }
}
