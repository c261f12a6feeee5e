package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The multi-view's "/muti/fullscreen" page starts the camera's live player as a multi-view launch
 * (INTENT_FROM "/muti/fullscreen", which the player reads to lock landscape) and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpFullscreenActivityTest {

    private DeviceInfo added;

    private Intent jump(String uid, boolean needPinCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpFullscreenActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("is_need_pin_code", needPinCode);
        return intent;
    }

    @After
    public void tearDown() {
        if (added != null) DevicesManager.getInstance().devices.remove(added);
    }

    @Test
    public void knownCameraStartsItsPlayerAsAMultiViewLaunchAndCloses() {
        added = new DeviceInfo();
        added.UID = "uid-jump-1";
        DevicesManager.getInstance().devices.add(added);

        ActivityController<JumpFullscreenActivity> controller =
                Robolectric.buildActivity(JumpFullscreenActivity.class, jump("uid-jump-1", true)).create();
        JumpFullscreenActivity activity = controller.get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("/muti/fullscreen", started.getStringExtra("INTENT_FROM"));
        assertEquals("uid-jump-1", started.getStringExtra("uid"));
        assertTrue(started.getBooleanExtra("is_need_pin_code", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCameraStartsNothingAndCloses() {
        JumpFullscreenActivity activity =
                Robolectric.buildActivity(JumpFullscreenActivity.class, jump("uid-nobody", false)).create().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
