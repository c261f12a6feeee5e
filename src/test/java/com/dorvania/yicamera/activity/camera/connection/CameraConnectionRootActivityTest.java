package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Every page of the add-camera flow (here the one after the type choice): back asks before leaving
 * the pairing, and confirming closes this page and the other pairing pages that are open; a page
 * shown while the phone is off Wi-Fi warns of it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraConnectionRootActivityTest {

    private static void phoneOn(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String dialogMessage(PreConnectActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        return ask == null ? null : ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString();
    }

    @Test
    public void leavingThePairingAsksAndClosesItsOpenPages() {
        phoneOn(ConnectivityManager.TYPE_WIFI);
        BindDiagnosisActivity earlier = Robolectric.buildActivity(BindDiagnosisActivity.class).setup().get();
        PreConnectActivity page = Robolectric.buildActivity(PreConnectActivity.class).setup().get();
        assertEquals(null, dialogMessage(page));

        page.onBackPressed();
        assertEquals(page.getString(R.string.qW1), dialogMessage(page));
        assertFalse(page.isFinishing());

        SimpleDialogFragment ask = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        ask.getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertTrue(earlier.isFinishing());
    }

    @Test
    public void aPageOpenedOffWifiWarnsOfIt() {
        phoneOn(ConnectivityManager.TYPE_MOBILE);
        PreConnectActivity page = Robolectric.buildActivity(PreConnectActivity.class).setup().get();
        assertEquals(page.getString(R.string.Wd1), dialogMessage(page));
    }
}
