package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.yiplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SD-card playback's speed picker: a tapped speed goes to the player (1/8x, 1/2x, 2x, 4x as
 * modes 1, 2, 4, 8) and the picker closes; the speed already playing sends nothing; 4x needs a
 * cloud service in force (or a Yihome camera): without one the picker says so and the speed
 * stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SDSpeedPopupWindowTest {
    private final List<Integer> picked = new ArrayList<>();

    private SDSpeedPopupWindow picker(int speedMode, DeviceInfo camera) {
        Fixtures.startFirebase();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SDSpeedPopupWindow picker = new SDSpeedPopupWindow(host, speedMode, camera);
        picker.setSpeedSelectListener(picked::add);
        picker.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        return picker;
    }

    private static DeviceInfo camera(String showDid) {
        DeviceInfo camera = new DeviceInfo();
        camera.UID = "TESTUID0001";
        camera.DID = "TESTDID0001";
        camera.showDid = showDid;
        camera.model = "h30ga";
        return camera;
    }

    @Test
    public void aTappedSpeedGoesToThePlayerAndThePlayingOneSendsNothing() {
        SDSpeedPopupWindow picker = picker(1, camera("A0TESTDID0001"));
        picker.getContentView().findViewById(R.id.Hx).performClick();
        assertEquals(List.of(4), picked);
        assertFalse(picker.isShowing());

        SDSpeedPopupWindow again = picker(1, camera("A0TESTDID0001"));
        again.getContentView().findViewById(R.id.Bx).performClick();
        assertEquals(List.of(4), picked);
        assertFalse(again.isShowing());
    }

    @Test
    public void fourTimesNeedsACloudServiceOrAYihomeCamera() {
        SDSpeedPopupWindow picker = picker(1, camera("A0TESTDID0001"));
        picker.getContentView().findViewById(R.id.Mx).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.isEmpty());
        assertNotNull(ShadowToast.getLatestToast());

        picker(1, camera("YTESTDID0001")).getContentView().findViewById(R.id.Mx).performClick();
        assertEquals(List.of(8), picked);
    }
}
