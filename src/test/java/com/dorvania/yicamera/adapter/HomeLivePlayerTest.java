package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.yiplayer.view.SinglePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Live video on the home screen's camera card: the card's play step builds the camera's live
 * player into the card (video view, retry and snapshot controls) and starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLivePlayerTest {

    private DeviceInfo camera;

    @After
    public void removeCamera() {
        Fixtures.removeCamera(camera);
    }

    @Test
    public void playingOnTheCardPutsTheCamerasLivePlayerInIt() {
        Fixtures.startFirebase();
        camera = Fixtures.addCamera("h30ga");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        DeviceListAdapter adapter = new DeviceListAdapter(main);
        FrameLayout card = new FrameLayout(main);

        DeviceListAdapter.generatePlayerLayoutFor(adapter, card, camera);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, card.getChildCount());
        SinglePlayerView player = (SinglePlayerView) card.getChildAt(0);
        assertNotNull(player.findViewById(com.syvolin.yiplayer.R.id.vG));
        assertTrue(player.findViewById(com.syvolin.yiplayer.R.id.vG) instanceof AntsVideoPlayer4);
        assertTrue(player.isPlaying());
    }
}
