package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scene modes of a known camera (its alarm-notify settings' scene row): the list shows the
 * modes; the scheduled mode with no schedule yet first asks, and going on opens the period editor
 * as the scene's schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneModeTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theScheduledModeWithoutAScheduleLeadsToTheSceneScheduleEditor() {
        CameraAlarmNotifyActivity notify = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        Intent next = Fixtures.tap(notify, R.id.Yj, CameraSceneSettingActivity.class);

        CameraSceneSettingActivity scenes = Fixtures.open(CameraSceneSettingActivity.class, next);
        RecyclerView list = scenes.findViewById(R.id.Hn0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String[] names = scenes.getResources().getStringArray(R.array.l);
        assertEquals(names.length, list.getAdapter().getItemCount());
        View scheduled = list.getChildAt(0);   // mode 2, the scheduled one
        assertEquals(names[0], ((TextView) scheduled.findViewById(R.id.rY0)).getText().toString());

        scheduled.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) scenes.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(ask);
        assertEquals(scenes.getString(R.string.TR0), ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());
        ask.getView().findViewById(R.id.x1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent editor = shadowOf(scenes).getNextStartedActivity();
        assertEquals(CameraAlarmCustomizeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(CameraAlarmCustomizeActivity.PAGE_SCENE, editor.getIntExtra("INTENT_FROM", -1));
        CameraAlarmCustomizeActivity periods = Robolectric.buildActivity(CameraAlarmCustomizeActivity.class, editor).setup().get();
        assertEquals(periods.getString(R.string.scene_add_time),
                ((TextView) periods.findViewById(R.id.tv_add_customize_alarm)).getText().toString());
    }
}
