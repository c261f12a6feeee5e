package com.dorvania.yicamera.activity.n10.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.n10.NSDInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Adding a gateway (hub): the connect page, when the bind key can't be had from the server, shows
 * that the connection failed; its help walks through three pages, and on the last one "next" waits
 * for the user to confirm the power light before it hands back to try again. (The search page
 * before them is not started here: its discovery sends to a multicast address that the code names.)
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayConnectActivityTest {

    @Test
    public void aBindKeyTheServerDoesNotGiveShowsTheConnectionFailed() {
        NSDInfo gateway = new NSDInfo();
        gateway.did = "TESTDID0001GATE";
        gateway.ip = "127.0.0.1";
        gateway.port = 8000;
        // the intent NSDActivity builds for the picked gateway outside China
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayConnectActivity.class)
                .putExtra(GatewayConnectActivity.NSD_INFO, gateway);
        ActivityController<GatewayConnectActivity> controller = Robolectric.buildActivity(GatewayConnectActivity.class, intent).setup();
        GatewayConnectActivity connect = controller.get();
        controller.windowFocusChanged(true);

        // the request fails on its own thread (the hosts are placeholders): awaited in real time
        TextView failed = connect.findViewById(R.id.dR0);
        Fixtures.await(() -> failed.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(connect.getString(R.string.gq0), failed.getText().toString());
        assertEquals(View.GONE, connect.findViewById(R.id.kU).getVisibility());
    }
    @Test
    public void aFailedSocketOffersTheHelpButton() {
        NSDInfo gateway = new NSDInfo();
        gateway.did = "TESTDID0001GATE";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayConnectActivity.class)
                .putExtra(GatewayConnectActivity.NSD_INFO, gateway);
        GatewayConnectActivity connect = Robolectric.buildActivity(GatewayConnectActivity.class, intent).setup().get();

        connect.onFailed(new java.io.IOException("refused"));
        shadowOf(Looper.getMainLooper()).idle();

        View help = connect.findViewById(R.id.Ca);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(GatewayConnectHelpActivity.class.getName(),
                shadowOf(connect).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
    @Test
    public void theHelpsLastPageWaitsForThePowerLightBeforeTryingAgain() {
        // the connect page's button opens it for a result (2026)
        GatewayConnectHelpActivity help = Robolectric.buildActivity(GatewayConnectHelpActivity.class).setup().get();
        ViewPager pages = help.findViewById(R.id.wa1);
        View next = help.findViewById(R.id.Ca);
        View powerLight = help.findViewById(R.id.iW0);

        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, powerLight.getVisibility());
        assertFalse(next.isEnabled());

        powerLight.performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
        assertTrue(help.isFinishing());
    }
}
