package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.ipc.GeneratePhoneCameraBarcodeActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.ui.PlayerFragment;
import com.syvolin.yiplayer.view.SinglePlayerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Live video on the home screen's camera card: the card's play step builds the camera's live
 * player into the card (video view, retry and snapshot controls) and starts it; the player asks the
 * cloud for the minutes of free watching and hands them on to the full-screen player. The list's
 * free-VIP card keeps its own tap: it does not open the phone camera page.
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

    @Test
    public void theCardsPlayerTakesTheFreeWatchingMinutesTheCloudGivesToFullScreen() throws Exception {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9");
        camera = Fixtures.addCamera("h30ga");
        SecurePreferences.getDefault().putBoolean("PREF_KEY_WATCH_LIMIT", true);
        Map<String, String> answers = new HashMap<>();
        answers.put("/vas/v8/play/interval", "3");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DeviceListAdapter adapter = adapterOf(main.getSupportFragmentManager().findFragmentById(R.id.fk0).getView());
            FrameLayout card = new FrameLayout(main);
            DeviceListAdapter.generatePlayerLayoutFor(adapter, card, camera);
            // Full screen until the cloud's answer is in (the player asks as it starts).
            Fixtures.await(() -> {
                card.getChildAt(0).findViewById(R.id.ae).performClick();
                return PlayerFragment.Companion.getWatchLimitSec4() > 0;
            }, 10_000);

            assertTrue(gateway.request("/vas/v8/play/interval").contains("uid=" + Fixtures.UID));
            assertEquals(180, PlayerFragment.Companion.getWatchLimitSec4());
        } finally {
            SecurePreferences.getDefault().putBoolean("PREF_KEY_WATCH_LIMIT", false);
            PlayerFragment.Companion.setWatchLimitSec4(0);
            Fixtures.signOut();
        }
    }

    @Test
    public void theFreeVipCardDoesNotOpenThePhoneCamera() {
        Fixtures.startFirebase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        DeviceListAdapter adapter = new DeviceListAdapter(main);
        adapter.setDeviceRecyclerItemList(Collections.singletonList(new DeviceRecyclerItem(22, null)));
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);

        Fixtures.row(list, 0).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertFalse(started != null && GeneratePhoneCameraBarcodeActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    /** The device list's adapter, as the home screen's list holds it. */
    private static DeviceListAdapter adapterOf(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DeviceListAdapter) {
            return (DeviceListAdapter) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DeviceListAdapter found = adapterOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
