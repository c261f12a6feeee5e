package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.view.DateTimePickerView;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The white-light duration picker, opened by the base settings' white-light row with the stored
 * duration (position 1): the row shows it in minutes, the wheel runs from 15 to 60 and opens at
 * 20, the picked length shows at once and goes back under "result" only when it changed.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteLightDurationTest {

    private static CameraYunTaiSettingActivity open(int stored) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraYunTaiSettingActivity.class)
                .putExtra("result", stored)
                .putExtra("position", 1);
        return Robolectric.buildActivity(CameraYunTaiSettingActivity.class, intent).setup().get();
    }

    private static String rowText(CameraYunTaiSettingActivity screen) {
        return ((TextView) ((LabelLayout) screen.findViewById(R.id.E00)).getDescriptionView()).getText().toString();
    }

    @Test
    public void thePickedDurationShowsAndGoesBack() {
        CameraYunTaiSettingActivity screen = open(20);
        String minutes = screen.getString(R.string.fD2);
        assertEquals("20" + minutes, rowText(screen));

        screen.findViewById(R.id.E00).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelPickerDialogFragment picker = (WheelPickerDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mPickerDialogDuration");
        DateTimePickerView wheels = picker.getDialog().findViewById(R.id.pj);
        assertEquals(5, wheels.getWheelViews().get(0).getCurrentItem());
        wheels.getWheelViews().get(0).setCurrentItem(15);
        wheels.getTvRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("30" + minutes, rowText(screen));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(30, shadowOf(screen).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void noStoredDurationShowsNothingAndLeavingUnchangedReturnsNothing() {
        CameraYunTaiSettingActivity screen = open(0);
        assertEquals("", rowText(screen));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
