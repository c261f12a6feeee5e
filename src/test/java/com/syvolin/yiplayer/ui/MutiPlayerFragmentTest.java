package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The multi-view page (opened by the home banner with no extras): its back icon closes it; with no
 * camera its empty box leads to adding a camera (the camera-type choice) and closes the page; with
 * cameras but none chosen (the one chosen on an earlier visit is gone), the select button and the empty box open the device picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MutiPlayerFragmentTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
        SecurePreferences.getDefault().remove("MUTI_PLAYER_DEVICE");
    }

    private MutiPlayerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MutiPlayerActivity.class);
        MutiPlayerActivity page = Fixtures.open(MutiPlayerActivity.class, intent);
        return page;
    }

    @Test
    public void backClosesThePage() {
        MutiPlayerActivity page = start();
        page.findViewById(R.id.Sc).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withNoCameraTheEmptyBoxLeadsToAddingOne() throws Exception {
        RouteTables.install();
        MutiPlayerActivity page = start();
        View empty = page.findViewById(R.id.vq);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.JC).getVisibility());

        empty.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChoiceModeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withCamerasSelectAndTheEmptyBoxOpenTheDevicePicker() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
        device.nickName = "Hall";
        // the chosen camera of an earlier visit is gone, so no tile is filled
        SecurePreferences.getDefault().putString("MUTI_PLAYER_DEVICE", "TESTUID0009");
        MutiPlayerActivity page = start();
        View select = page.findViewById(R.id.JC);
        assertEquals(View.VISIBLE, select.getVisibility());

        for (View tap : new View[]{select, page.findViewById(R.id.vq)}) {
            tap.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(SelectMutiPlayerActivity.class.getName(), next.getComponent().getClassName());
            assertNotNull(next.getSerializableExtra("QUARTER_INFO"));
        }
        assertFalse(page.isFinishing());
    }
}
