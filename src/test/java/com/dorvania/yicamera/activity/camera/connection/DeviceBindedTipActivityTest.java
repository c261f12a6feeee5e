package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scanned camera that is already bound (opened by the 4G scan with the did and the server's
 * code): bound by this account (57005) it shows the single tip; bound by another account (56004)
 * it shows how many users share it and the two steps to free it. Back closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindedTipActivityTest {

    private static DeviceBindedTipActivity open(int code, String shareCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindedTipActivity.class)
                .putExtra("did", "TESTDID0001")
                .putExtra("BIND_CODE", code);
        if (shareCount != null) {
            intent.putExtra("deviceShareUserCount", shareCount);
        }
        return Robolectric.buildActivity(DeviceBindedTipActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void boundByThisAccountShowsTheSingleTip() {
        DeviceBindedTipActivity screen = open(57005, null);

        assertEquals("ID：TESTDID0001", text(screen, R.id.vS0));
        assertEquals(screen.getString(R.string.xY1), text(screen, R.id.WL0));
        assertEquals(View.GONE, screen.findViewById(R.id.V01).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.W01).getVisibility());

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void boundByAnotherAccountShowsTheShareCountAndTheSteps() {
        DeviceBindedTipActivity screen = open(56004, "3");

        assertEquals(screen.getString(R.string.yY1, "3"), text(screen, R.id.WL0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.V01).getVisibility());
        assertEquals(screen.getString(R.string.AY1) + screen.getString(R.string.BY1), text(screen, R.id.V01));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.W01).getVisibility());

        // without a count the tip has no number
        assertEquals(screen.getString(R.string.zY1), text(open(56004, ""), R.id.WL0));
    }
}
