package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.LightPlanPickerDialogFragment;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.view.DateTimePickerView;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.dorvania.yicamera.view.LightPlanTimePickerView;

import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The light plan of a camera with lights, as the base settings reach it: the light row shows for a
 * camera that plans its light and opens the light settings, whose plan row opens the plan; a
 * period added there with the wheels shows as a row "HH:mm~HH:mm" (one that runs past midnight,
 * naming the next day, is LightPlanPeriodTest's) and the plan goes to the camera, which (the stand-in never
 * connects) refuses it, and the user is told. In the light settings a light duration or a PIR
 * switch the camera does not take is told and undone.
 */
@RunWith(RobolectricTestRunner.class)
public class LightPlanTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void aLightDurationOrPirChangeTheCameraDoesNotTakeIsToldAndUndone() {
        device = Fixtures.addCamera("h30ga");
        for (String name : new String[]{"lighting_time", "pir_setting"}) {
            AbilityInfo ability = new AbilityInfo();
            ability.isSupport = true;
            device.abilityMap.put(name, ability);
        }
        LightSettingActivity light = Fixtures.open(LightSettingActivity.class, device.UID);
        assertEquals(View.VISIBLE, light.findViewById(R.id.bV).getVisibility());
        assertEquals(View.VISIBLE, light.findViewById(R.id.gX).getVisibility());
        TextView duration = (TextView) ((LabelLayout) light.findViewById(R.id.ZU)).getDescriptionView();
        String before = duration.getText().toString();

        light.findViewById(R.id.ZU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelPickerDialogFragment picker = (WheelPickerDialogFragment) light.getSupportFragmentManager().findFragmentByTag("mPickerDialogDuration");
        DateTimePickerView wheel = picker.getDialog().findViewById(R.id.pj);
        assertEquals(5, wheel.getWheelViews().get(0).getCurrentItem());
        // the app's toast helper drops a repeat of the same text within 2 s
        ToastUtil.lastText = null;
        ShadowToast.reset();
        wheel.getTvRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(light.getString(R.string.TB2), ShadowToast.getTextOfLatestToast());
        assertEquals(before, duration.getText().toString());

        zjSwitch pir = (zjSwitch) ((LabelLayout) light.findViewById(R.id.dX)).getIndicatorView();
        boolean was = pir.isChecked();
        // the app's toast helper drops a repeat of the same text within 2 s
        ToastUtil.lastText = null;
        ShadowToast.reset();
        pir.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(was, pir.isChecked());
        assertEquals(light.getString(R.string.VQ0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddedPeriodShowsAndIsSentToTheCamera() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo ability = new AbilityInfo();
        ability.isSupport = true;
        device.abilityMap.put("light_plan", ability);
        CameraSettingBaseActivity settings = SettingPages.openBase(device.UID);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.WU).getVisibility());
        Intent lightIntent = Fixtures.tap(settings, R.id.WU, LightSettingActivity.class);

        LightSettingActivity light = Fixtures.open(LightSettingActivity.class, lightIntent);
        assertEquals(View.VISIBLE, light.findViewById(R.id.hX).getVisibility());
        assertEquals(View.GONE, light.findViewById(R.id.gX).getVisibility());
        Intent planIntent = Fixtures.tap(light, R.id.aV, LightPlanActivity.class);
        assertEquals(device.UID, planIntent.getStringExtra("uid"));

        LightPlanActivity plan = Fixtures.open(LightPlanActivity.class, planIntent);
        RecyclerView rows = plan.findViewById(R.id.yn0);
        assertEquals(0, rows.getAdapter().getItemCount());
        plan.findViewById(R.id.nK0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LightPlanPickerDialogFragment picker = (LightPlanPickerDialogFragment) plan.getSupportFragmentManager()
                .findFragmentByTag("LightPlanPickerDialogFragment");
        LightPlanTimePickerView wheels = picker.getDialog().findViewById(R.id.pj);
        List<WheelView> w = wheels.getWheelViews();
        assertEquals(18, w.get(0).getCurrentItem());
        w.get(0).setCurrentItem(7);
        w.get(1).setCurrentItem(30);
        w.get(2).setCurrentItem(9);
        w.get(3).setCurrentItem(15);
        // the app's toast helper drops a repeat of the same text within 2 s
        ToastUtil.lastText = null;
        ShadowToast.reset();
        wheels.getTvRight().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        TextView time = rows.getChildAt(0).findViewById(R.id.J01);
        assertEquals("07:30~09:15", time.getText().toString());
        assertEquals(plan.getString(R.string.TB2), ShadowToast.getTextOfLatestToast());
        assertTrue(plan.findViewById(R.id.nK0).getVisibility() == View.VISIBLE);
    }
}
