package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single-range alarm time of an H18/M20 camera (opened by its alarm-notify schedule row with
 * the current flag and hours): choosing custom, then picking hours on the wheels, hands back flag
 * "2" with those hours; leaving all day as it was hands back nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSingleRangeTimeTest {

    private static Intent fromNotify(String flag) {
        return new Intent(RuntimeEnvironment.getApplication(), CameraAlarmTimeSettingActivity.class)
                .putExtra("alertFlag", flag).putExtra("alertStartTime", 8).putExtra("alertEndTime", 18);
    }

    @Test
    public void customHoursPickedOnTheWheelsComeBackWithFlagTwo() {
        CameraAlarmTimeSettingActivity screen = Robolectric.buildActivity(CameraAlarmTimeSettingActivity.class, fromNotify("1")).setup().get();
        screen.findViewById(R.id.zS).performClick();   // all day -> custom
        screen.findViewById(R.id.zS).performClick();   // custom again: the hour wheels
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((WheelView) popup.getContentView().findViewById(R.id.aC0)).setCurrentItem(22);
        ((WheelView) popup.getContentView().findViewById(R.id.em)).setCurrentItem(6);
        popup.getContentView().findViewById(R.id.LC0).performClick();
        TextView range = (TextView) ((LabelLayout) screen.findViewById(R.id.zS)).getDescriptionView();
        assertEquals(TimeUtil.formatHourOfDay(22) + "-" + TimeUtil.formatHourOfDay(6), range.getText().toString());

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("2", result.getStringExtra("alertFlag"));
        assertEquals(22, result.getIntExtra("alertStartTime", -1));
        assertEquals(6, result.getIntExtra("alertEndTime", -1));
    }

    @Test
    public void allDayLeftAsItWasHandsNothingBack() {
        CameraAlarmTimeSettingActivity screen = Robolectric.buildActivity(CameraAlarmTimeSettingActivity.class, fromNotify("1")).setup().get();
        screen.findViewById(R.id.zS).performClick();   // custom
        screen.findViewById(R.id.fU).performClick();   // back to all day
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
