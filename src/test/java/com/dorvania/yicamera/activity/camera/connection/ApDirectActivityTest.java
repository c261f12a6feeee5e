package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.ap.HotSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AP (camera hotspot) pairing when the hotspot search gave up: the guide page shows no failure,
 * and its button searches for the camera's hotspot again with the same network and password.
 */
@RunWith(RobolectricTestRunner.class)
public class ApDirectActivityTest {

    @Test
    public void afterTheSearchGaveUpTheGuideSearchesAgain() {
        // as HotSearchActivity opens it when no camera hotspot turned up
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApDirectActivity.class)
                .putExtra("INTENT_FROM", "reset")
                .putExtra("BIND_TYPE", "AP")
                .putExtra("wifiName", "home")
                .putExtra("wifiPassword", "secret")
                .putExtra("CONNECT_AP", false);
        ApDirectActivity page = Robolectric.buildActivity(ApDirectActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.l7).getVisibility());

        page.findViewById(R.id.Oa).performClick();

        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(HotSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("home", search.getStringExtra("wifiName"));
        assertEquals("secret", search.getStringExtra("wifiPassword"));
        assertTrue(page.isFinishing());
    }
}
