package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.syvolin.base.view.LabelLayout;
import com.syvolin.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The screen camera's screen settings (route /zendevo/camera_screen_setting, with the uid): the
 * auto-off row names the time the camera reports (an unknown time reads as "never", 0) and opens the
 * auto-off list on that time; the screen row opens the screen picker.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenSettingActivityTest {

    @Test
    public void theAutoOffRowNamesTheReportedTimeAndOpensTheListOnIt() {
        CameraScreenSettingActivity screen = Fixtures.open(CameraScreenSettingActivity.class, Fixtures.UID);
        CameraSettingViewModel model = new ViewModelProvider(screen).get(CameraSettingViewModel.class);
        LabelLayout autoOff = screen.findViewById(R.id.ll_screen_auto_off_setting);

        model.getGetScreenOffTimeResult().setValue(180);
        assertEquals(screen.getString(R.string.stringResScreenOff180), ((TextView) autoOff.getDescriptionView()).getText().toString());
        autoOff.performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraScreenAutoOffActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(180, list.getIntExtra("screenAutoOffTime", -1));
        assertEquals("TESTUID0001", list.getStringExtra("uid"));

        model.getGetScreenOffTimeResult().setValue(45);
        assertEquals(screen.getString(R.string.stringResScreenOff0), ((TextView) autoOff.getDescriptionView()).getText().toString());
        autoOff.performClick();
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("screenAutoOffTime", -1));

        screen.findViewById(R.id.ll_screen_setting).performClick();
        assertEquals(CameraScreenSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
