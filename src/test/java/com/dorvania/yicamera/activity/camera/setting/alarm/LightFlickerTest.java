package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingBaseActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.dialog.LightTwinkleDialog;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The anti-flicker choice of a known camera (its general settings): the row opens the three
 * choices and the one picked closes the list and shows on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class LightFlickerTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static LightTwinkleDialog shown(CameraSettingBaseActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LightTwinkleDialog) {
                return (LightTwinkleDialog) f;
            }
        }
        return null;
    }

    @Test
    public void thePickedFrequencyShowsOnTheRow() {
        CameraSettingBaseActivity settings = Fixtures.open(CameraSettingBaseActivity.class, device.UID);
        settings.findViewById(R.id.YU).performClick();
        LightTwinkleDialog choices = shown(settings);
        assertNotNull(choices);

        RecyclerView list = choices.getView().findViewById(R.id.jp);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();   // 60Hz

        assertNull(shown(settings));
        TextView row = (TextView) ((LabelLayout) settings.findViewById(R.id.YU)).getDescriptionView();
        assertEquals("60Hz", row.getText().toString());
    }
}
