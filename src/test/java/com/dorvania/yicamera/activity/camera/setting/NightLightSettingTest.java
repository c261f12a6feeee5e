package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The night light of a camera (opened from its settings page with its uid): the brightness and
 * colour choices show only while the light is on; brightness offers three rows and colour two,
 * each with one ticked row, and a tapped row takes the tick.
 */
@RunWith(RobolectricTestRunner.class)
public class NightLightSettingTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static int ticked(RecyclerView list) {
        int ticked = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.oJ).getVisibility() == View.VISIBLE) {
                ticked = i;
            }
        }
        return ticked;
    }

    @Test
    public void theChoicesShowWhileOnAndATappedRowTakesTheTick() {
        device = Fixtures.addCamera("h30ga");
        NightLightSettingActivity screen = Fixtures.open(NightLightSettingActivity.class, device.UID);
        View settings = screen.findViewById(R.id.JY);
        RecyclerView brightness = screen.findViewById(R.id.xn0);
        RecyclerView colour = screen.findViewById(R.id.nn0);
        assertEquals(View.GONE, settings.getVisibility());
        assertFalse(brightness.isShown());

        ((LabelLayout) screen.findViewById(R.id.lZ)).getIndicatorView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.getVisibility());
        layout(screen.getWindow().getDecorView());
        assertEquals(3, brightness.getChildCount());
        assertEquals(2, colour.getChildCount());
        assertEquals(screen.getString(R.string.ax2), ((TextView) brightness.getChildAt(1).findViewById(R.id.cU0)).getText().toString());
        assertEquals(0, ticked(brightness));
        assertEquals(0, ticked(colour));

        brightness.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(screen.getWindow().getDecorView());
        assertEquals(1, ticked(brightness));
        assertEquals(0, ticked(colour));

        ((LabelLayout) screen.findViewById(R.id.lZ)).getIndicatorView().performClick();
        assertEquals(View.GONE, settings.getVisibility());
        assertFalse(brightness.isShown());
    }
}
