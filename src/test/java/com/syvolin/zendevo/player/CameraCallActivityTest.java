package com.syvolin.zendevo.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.zendevo.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video call screen as the live view opens it (uid, fromPlayer, CALL_FROM 1): with the camera
 * in the list it opens; hanging up ends the call and closes it, and the call's end time is kept
 * for that camera; a camera no longer in the list closes it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCallActivityTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        if (device != null) {
            DevicesManager.getInstance().devices.remove(device);
            SecurePreferences.getDefault().remove("KEY_SCREEN_CALL_TIME" + device.UID);
        }
    }

    private ActivityController<CameraCallActivity> call(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCallActivity.class)
                .putExtra("uid", uid).putExtra("fromPlayer", true).putExtra("CALL_FROM", 1);
        ActivityController<CameraCallActivity> controller = Robolectric.buildActivity(CameraCallActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void addCamera() {
        device = new DeviceInfo();
        // a camera of its own: the link stand-in keeps one link per uid, and links that earlier
        // screens dialled may still be redialling
        device.UID = "CALLUID0001";
        device.DID = "CALLDID0001";
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
    }

    @Test
    public void hangingUpClosesTheCallAndKeepsItsEndTime() {
        addCamera();
        ActivityController<CameraCallActivity> controller = call(device.UID);
        CameraCallActivity screen = controller.get();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.iv_terminate).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(SecurePreferences.getDefault().getLongWithDefault("KEY_SCREEN_CALL_TIME" + device.UID, 0L) > 0);
    }

    @Test
    public void aCameraNoLongerInTheListClosesTheScreen() {
        assertTrue(call("GONEUID0001").get().isFinishing());
    }
}
