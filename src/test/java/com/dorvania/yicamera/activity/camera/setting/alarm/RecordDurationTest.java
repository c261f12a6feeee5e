package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clip length of a battery camera, set from its camera settings page: the row opens the
 * duration slider (6 to 30 s) at the camera's length with a label over the thumb that follows the
 * drag, and back hands the new length to the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDurationTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theSliderFollowsTheDragAndBackHandsTheLengthOn() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo battery = new AbilityInfo();
        battery.isSupport = true;
        device.abilityMap.put("battery_info", battery);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("is_need_pin_code", false)
                .putExtra("NeedConnect", false);
        CameraSettingActivity settings = Fixtures.open(CameraSettingActivity.class, intent);

        Intent next = Fixtures.tap(settings, R.id.i00, CameraRecoedDurationActivity.class);
        next.putExtra("RECORD_DURATION_KEY", 18);   // the length the server keeps for the camera

        CameraRecoedDurationActivity screen = Robolectric.buildActivity(CameraRecoedDurationActivity.class, next).setup().get();
        SeekBar bar = screen.findViewById(R.id.tt);
        TextView current = screen.findViewById(R.id.Sh);
        assertEquals(50, bar.getProgress());
        assertEquals("18s", current.getText().toString());
        assertEquals("6s", ((TextView) screen.findViewById(R.id.q70)).getText().toString());
        assertEquals("30s", ((TextView) screen.findViewById(R.id.u30)).getText().toString());

        // the user drags the thumb to the end and lets go
        bar.setProgress(100);
        screen.onProgressChanged(bar, 100, true);
        screen.onStopTrackingTouch(bar);
        assertEquals("30s", current.getText().toString());
        assertEquals(View.VISIBLE, current.getVisibility());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(30, shadowOf(screen).getResultIntent().getIntExtra("RECORD_DURATION_KEY", -1));

        // the settings page shows it, also while the server's settings for the camera are missing
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        TextView length = (TextView) ((LabelLayout) settings.findViewById(R.id.i00)).getDescriptionView();
        assertEquals(settings.getString(R.string.QC0, 30), length.getText().toString());
    }

    @Test
    public void aLimitedCameraLeavesTheFullRangeToTheNext() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo limit = new AbilityInfo();
        limit.isSupport = true;
        String key = PlatformConst.Abilities.SD_RECORDING_DURATION_LIMIT.toString();
        device.abilityMap.put(key, limit);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraRecoedDurationActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("RECORD_DURATION_KEY", 15);
        CameraRecoedDurationActivity screen = Robolectric.buildActivity(CameraRecoedDurationActivity.class, intent).setup().get();
        assertEquals("10s", ((TextView) screen.findViewById(R.id.q70)).getText().toString());
        screen.finish();

        device.abilityMap.remove(key);   // the next camera has no limit
        screen = Robolectric.buildActivity(CameraRecoedDurationActivity.class, intent).setup().get();
        assertEquals("6s", ((TextView) screen.findViewById(R.id.q70)).getText().toString());
        assertEquals("30s", ((TextView) screen.findViewById(R.id.u30)).getText().toString());
        assertEquals(37, ((SeekBar) screen.findViewById(R.id.tt)).getProgress());
    }
}
