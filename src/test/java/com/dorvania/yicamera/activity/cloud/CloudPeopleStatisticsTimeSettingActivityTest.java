package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The people-count time window (opened from the people-count screen with its flag and hours): the
 * user switches to custom hours, picks them on the two wheels and leaves, and the screen hands the
 * new window back; leaving in all-day mode as it came hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPeopleStatisticsTimeSettingActivityTest {

    private CloudPeopleStatisticsTimeSettingActivity start(int flag, int startHour, int endHour) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPeopleStatisticsTimeSettingActivity.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("alertFlag", flag)
                .putExtra("alertStartTime", startHour)
                .putExtra("alertEndTime", endHour);
        return Robolectric.buildActivity(CloudPeopleStatisticsTimeSettingActivity.class, intent).setup().get();
    }

    @Test
    public void customHoursPickedOnTheWheelsAreHandedBack() {
        CloudPeopleStatisticsTimeSettingActivity screen = start(0, 8, 20);
        View custom = screen.findViewById(R.id.zS);
        custom.performClick();          // all day -> custom
        custom.performClick();          // custom: the hour picker opens
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        View content = picker.getContentView();
        ((WheelView) content.findViewById(R.id.aC0)).setCurrentItem(9);
        ((WheelView) content.findViewById(R.id.em)).setCurrentItem(18);
        content.findViewById(R.id.LC0).performClick();

        LabelLayout row = screen.findViewById(R.id.zS);
        assertEquals(com.dorvania.yicamera.util.TimeUtil.formatHourOfDay(9) + "-" + com.dorvania.yicamera.util.TimeUtil.formatHourOfDay(18), ((android.widget.TextView) row.getDescriptionView()).getText().toString());
        screen.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("alertFlag", -1));
        assertEquals(9, result.getIntExtra("alertStartTime", -1));
        assertEquals(18, result.getIntExtra("alertEndTime", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goingBackToAllDayHandsBackTheOldHours() {
        CloudPeopleStatisticsTimeSettingActivity screen = start(1, 10, 16);
        screen.findViewById(R.id.fU).performClick();
        screen.onBackPressed();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(0, result.getIntExtra("alertFlag", -1));
        assertEquals(10, result.getIntExtra("alertStartTime", -1));
        assertEquals(16, result.getIntExtra("alertEndTime", -1));
    }

    @Test
    public void leavingAllDayUnchangedHandsNothingBack() {
        CloudPeopleStatisticsTimeSettingActivity screen = start(0, 8, 20);
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
        assertTrue(screen.isFinishing());
    }
}
