package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.TxDetectCloseTipDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Turning motion detection off on a battery camera's alarm-notify settings: a tip with the
 * battery wording comes first and the switch stays on; closing the tip keeps it on, confirming
 * sends the video alerts off.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionDetectCloseTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static TxDetectCloseTipDialogFragment tip(CameraAlarmNotifyActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TxDetectCloseTipDialogFragment) {
                return (TxDetectCloseTipDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aBatteryCameraAsksBeforeMotionDetectionGoesOff() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo battery = new AbilityInfo();
        battery.isSupport = true;
        device.abilityMap.put("battery_info", battery);
        CameraAlarmNotifyActivity screen = Fixtures.open(CameraAlarmNotifyActivity.class, device.UID);
        zjSwitch motion = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.EV)).getIndicatorView();
        motion.setChecked(true);   // as the camera reports it

        motion.performClick();
        TxDetectCloseTipDialogFragment asked = tip(screen);
        assertNotNull(asked);
        assertTrue(motion.isChecked());
        assertEquals(screen.getString(R.string.battery_motion_detect_close_title),
                ((TextView) asked.getView().findViewById(R.id.c11)).getText().toString());
        assertEquals(screen.getString(R.string.battery_motion_detect_close_confirm),
                ((TextView) asked.getView().findViewById(R.id.l01)).getText().toString());

        asked.getView().findViewById(R.id.KN0).performClick();   // closed: nothing changes
        assertNull(tip(screen));
        assertTrue(motion.isChecked());

        motion.performClick();
        tip(screen).getView().findViewById(R.id.l01).performClick();   // confirmed: video alerts off are sent
        assertNull(tip(screen));
        assertEquals("0", screen.alertSwitch.pushFlagVideo);
    }
}
