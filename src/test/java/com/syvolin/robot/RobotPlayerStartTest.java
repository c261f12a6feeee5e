package com.syvolin.robot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The robot camera's player opens on the graph that the app's start builds (DogHolder.init from
 * AppInitializer) and, while it connects to the camera, shows its loading overlay with the
 * loading animation running.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotPlayerStartTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theRobotPlayerOpensAndShowsItsLoadingAnimationWhileConnecting() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotPlayerActivity.class);
        intent.putExtra("uid", device.UID);

        RobotPlayerActivity player = Fixtures.open(RobotPlayerActivity.class, intent);

        assertFalse(player.isFinishing());
        Fragment page = player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof RobotPlayerFragment);
        assertTrue(page.isResumed());
        ImageView loading = player.findViewById(com.syvolin.yiplayer.R.id.Ic);
        assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());
    }
}
