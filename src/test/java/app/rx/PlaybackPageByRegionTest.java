package app.rx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.config.CountryManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.ui.BasePlaybackFragment;
import com.syvolin.yiplayer.ui.PlaybackFragment;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.syvolin.yiplayer.ui.PlayerFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Which playback page a camera's live view holds, as the player asks the app's AppState
 * (UserDataSourceImpl) through PlayerViewModel.useChinaFragment(): a user outside China gets the
 * overseas page whatever network the phone is on (the China server's page: PlaybackFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPageByRegionTest {
    private DeviceInfo device;
    private AntsCamera camera;
    private ActivityController<PlayerActivity> live;
    private String country;

    @Before
    public void addCameraOnWifi() {
        Fixtures.startFirebase();
        country = CountryManager.countryCode;
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void removeCamera() {
        if (live != null && !live.get().isDestroyed()) {
            live.pause().stop().destroy();
        }
        camera.reset();
        CountryManager.countryCode = country;
        Fixtures.removeCamera(device);
    }

    private BasePlaybackFragment openLiveView() {
        // the intent BaseActivity.toLive builds for a camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", false)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((PlayerFragment) live.get().playerFragment).getPlaybackFragment();
    }

    @Test
    public void aUserOutsideChinaOnWifiGetsTheOverseasPlayback() {
        CountryManager.countryCode = "US";
        BasePlaybackFragment playback = openLiveView();
        assertTrue(playback instanceof PlaybackFragment);
    }
}
