package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.devicefunction.directionctrl.PTZControlFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pan/tilt direction settings in the camera's base settings (opened from the camera settings
 * with SUPPORT_PTZ): a pan/tilt camera shows the left/right and up/down reversal rows, a tap
 * stores the choice per camera under the key the call screen's direction pad reads, and the
 * screen shows it again when reopened; a camera without pan/tilt has no such rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PanTiltReversalSettingTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        SecurePreferences.getDefault().remove(PTZControlFragment.Companion.getYunTaiLeftAndRightKey() + device.UID);
        SecurePreferences.getDefault().remove(PTZControlFragment.Companion.getYunTaiTopAndBottomKey() + device.UID);
    }

    private CameraSettingBaseActivity open(boolean moveControl) {
        if (device == null) {
            device = Fixtures.addCamera("h19");
            if (moveControl) {
                AbilityInfo ability = new AbilityInfo();
                ability.isSupport = true;
                device.abilityMap.put("move_control", ability);
            }
        }
        // as CameraSettingActivity opens it (no update check answer: only the branch name)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingBaseActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("SUPPORT_PTZ", true)
                .putExtra("sname", "");
        CameraSettingBaseActivity screen = Fixtures.open(CameraSettingBaseActivity.class, intent);
        return screen;
    }

    @Test
    public void theReversalChoiceIsStoredPerCameraAndShownAgain() {
        CameraSettingBaseActivity screen = open(true);
        LabelLayout leftRight = screen.findViewById(R.id.L00);
        assertEquals(View.VISIBLE, leftRight.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.M00).getVisibility());

        leftRight.performClick();
        assertTrue(SecurePreferences.getDefault().getBoolean(PTZControlFragment.Companion.getYunTaiLeftAndRightKey() + device.UID));
        assertFalse(SecurePreferences.getDefault().getBoolean(PTZControlFragment.Companion.getYunTaiTopAndBottomKey() + device.UID));

        screen = open(true);
        assertTrue(((zjSwitch) ((LabelLayout) screen.findViewById(R.id.L00)).getIndicatorView()).isChecked());
        assertFalse(((zjSwitch) ((LabelLayout) screen.findViewById(R.id.M00)).getIndicatorView()).isChecked());
    }

    @Test
    public void aCameraWithoutPanTiltHasNoReversalRows() {
        CameraSettingBaseActivity screen = open(false);
        assertEquals(View.GONE, screen.findViewById(R.id.L00).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.M00).getVisibility());
    }
}
