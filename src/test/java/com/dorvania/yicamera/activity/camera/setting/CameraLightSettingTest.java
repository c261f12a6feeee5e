package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera light row of the base settings (opened from the camera settings): it opens the
 * light picker of the camera's value scheme with the current value selected (0 off, 1 on, 2 auto;
 * cameras with light-switch night vision 3, 4, 5), the picked mode comes back under "LightSwitch",
 * and the row shows it at once while the change goes to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLightSettingTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraSettingBaseActivity open(boolean nightVisionLight, int current) {
        device = Fixtures.addCamera("h30ga");
        // a camera whose settings the server keeps (type 3): the row starts from the stored value
        device.type = 3;
        device.settingMap.put("white_light", current);
        if (nightVisionLight) {
            AbilityInfo ability = new AbilityInfo();
            ability.isSupport = true;
            device.abilityMap.put("light_switch_night_vision", ability);
        }
        CameraSettingBaseActivity screen = SettingPages.openBase(device.UID);
        return screen;
    }

    private static String lightRowText(CameraSettingBaseActivity screen) {
        return ((TextView) ((LabelLayout) screen.findViewById(R.id.XU)).getDescriptionView()).getText().toString();
    }

    @Test
    public void thePickedLightModeComesBackAndTheRowShowsIt() {
        CameraSettingBaseActivity screen = open(false, 1);
        String[] modes = screen.getResources().getStringArray(R.array.i);
        assertEquals(modes[1], lightRowText(screen));

        Intent next = Fixtures.tap(screen, R.id.XU, CameraLightSwitchActivity.class);
        assertEquals(1, next.getIntExtra("LightSwitch", -1));

        CameraLightSwitchActivity picker = Robolectric.buildActivity(CameraLightSwitchActivity.class, next).setup().get();
        assertTrue(picker.findViewById(R.id.xW).isSelected());
        assertFalse(picker.findViewById(R.id.lQ).isSelected());
        picker.findViewById(R.id.lQ).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(CameraLightSwitchActivity.LIGHT_AUTO, picked.getIntExtra("LightSwitch", -1));

        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(modes[2], lightRowText(screen));
    }

    @Test
    public void aNightVisionLightCameraUsesTheThreeToFiveScheme() {
        CameraSettingBaseActivity screen = open(true, 5);
        assertEquals(screen.getString(R.string.jp2), lightRowText(screen));

        Intent next = Fixtures.tap(screen, R.id.XU, CameraLightSwitchActivity2.class);

        CameraLightSwitchActivity2 picker = Robolectric.buildActivity(CameraLightSwitchActivity2.class, next).setup().get();
        assertTrue(picker.findViewById(R.id.lQ).isSelected());
        picker.findViewById(R.id.vW).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(CameraLightSwitchActivity2.LIGHT_OFF, picked.getIntExtra("LightSwitch", -1));

        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.mp2), lightRowText(screen));
    }
}
