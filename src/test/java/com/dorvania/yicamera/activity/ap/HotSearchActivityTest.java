package com.dorvania.yicamera.activity.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The hotspot search of the AP pairing: when fetching the bind key fails, the page asks once more
 * and then shows the retry/quit dialog (it used to recurse until the stack overflowed).
 */
@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    @Test
    public void aFailedBindKeyFetchEndsInTheRetryDialog() {
        // the phone is on the home Wi-Fi, so the page has no Wi-Fi warning to show
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // as ApDirectActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSearchActivity.class)
                .putExtra("apHotspot", false)
                .putExtra("DEVICELIST_AP", false)
                .putExtra("wifiName", "home")
                .putExtra("wifiPassword", "secret");
        HotSearchActivity screen = Robolectric.buildActivity(HotSearchActivity.class, intent).setup().get();
        // both fetches fail off the main thread (no server); wait for their answers
        Fixtures.await(() -> dialogs(screen) != 0, 30_000);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertEquals(1, dialogs(screen));
    }

    private static int dialogs(HotSearchActivity screen) {
        int dialogs = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment) {
                dialogs++;
            }
        }
        return dialogs;
    }
}
