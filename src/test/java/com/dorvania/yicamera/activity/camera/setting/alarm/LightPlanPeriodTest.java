package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.LightPlanActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.LightPlanPickerDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.PincodeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A light plan period of a known camera (its light settings' plan row): the add button opens the
 * period picker at 18:00; its repeat row opens the day list, the days picked there show in the
 * picker, and save adds the period, with those days, to the plan's list.
 */
@RunWith(RobolectricTestRunner.class)
public class LightPlanPeriodTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static View clickableWithoutId(View v) {
        if (v.getId() == View.NO_ID && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableWithoutId(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPeriodSavedWithPickedDaysJoinsThePlan() {
        LightPlanActivity plan = Fixtures.open(LightPlanActivity.class, device.UID);
        plan.findViewById(R.id.nK0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LightPlanPickerDialogFragment picker = (LightPlanPickerDialogFragment)
                plan.getSupportFragmentManager().findFragmentByTag("LightPlanPickerDialogFragment");
        assertNotNull(picker);

        clickableWithoutId(picker.getView().findViewById(R.id.pj)).performClick();   // the repeat row
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(CameraAlarmDateChooseActivity.class.getName(), next.getComponent().getClassName());
        CameraAlarmDateChooseActivity days = Robolectric.buildActivity(CameraAlarmDateChooseActivity.class, next).setup().get();
        ((ListView) days.findViewById(R.id.nj)).performItemClick(null, 0, 0);
        ((ListView) days.findViewById(R.id.nj)).performItemClick(null, 6, 6);
        days.onBackPressed();
        shadowOf(plan).receiveResult(next, Activity.RESULT_OK, shadowOf(days).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        picker.getView().findViewById(R.id.tv_right).performClick();   // save
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(plan.getSupportFragmentManager().findFragmentByTag("LightPlanPickerDialogFragment"));
        RecyclerView rows = plan.findViewById(R.id.yn0);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("18:00~" + plan.getString(R.string.gK0) + "00:00", ((TextView) row.findViewById(R.id.J01)).getText().toString());
        assertEquals(PincodeUtil.formatRepeatDays(plan, "1,7"), ((TextView) row.findViewById(R.id.cX0)).getText().toString());
    }
}
