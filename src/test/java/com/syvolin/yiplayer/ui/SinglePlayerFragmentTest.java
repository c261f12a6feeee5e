package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The one-camera player pane (SinglePlayerFragment), given the camera's uid: talking without the
 * microphone permission asks for it and does not start.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerFragmentTest {
    private DeviceInfo device;
    private ActivityController<BaseActivity> page;

    @Before
    public void setUp() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Front door";
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        Fixtures.removeCamera(device);
    }

    @Test
    public void talkingWithoutTheMicrophonePermissionAsksForIt() {
        page = Robolectric.buildActivity(BaseActivity.class).setup();
        SinglePlayerFragment player = new SinglePlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uid", device.UID);
        player.setArguments(arguments);
        page.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, player).commitNow();

        assertFalse(player.talk());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
