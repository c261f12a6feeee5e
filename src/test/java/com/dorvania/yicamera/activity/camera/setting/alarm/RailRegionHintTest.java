package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.VirtualRailSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.dialog.BabyRailDetectionDialog;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The virtual-rail region of a known camera (its rail settings' region row): the editor shows the
 * rail hint until the user confirms it with "don't remind" ticked; confirming without the tick
 * shows it again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class RailRegionHintTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        SecurePreferences.getDefault().remove(BabyRailDetectionDialog.KEY_RAIL_HINT);
    }

    private static BabyRailDetectionDialog hint(CameraAlarmRailRegionActivity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof BabyRailDetectionDialog) {
                return (BabyRailDetectionDialog) f;
            }
        }
        return null;
    }

    @Test
    public void theHintStaysAwayOnlyOnceConfirmedWithDontRemind() {
        VirtualRailSettingActivity rail = Fixtures.open(VirtualRailSettingActivity.class, device.UID);
        Intent next = Fixtures.tap(rail, R.id.k00, CameraAlarmRailRegionActivity.class);

        CameraAlarmRailRegionActivity editor = Robolectric.buildActivity(CameraAlarmRailRegionActivity.class, next).setup().get();
        BabyRailDetectionDialog shown = hint(editor);
        assertNotNull(shown);
        shown.getView().findViewById(R.id.t41).performClick();   // confirmed without the tick
        assertNull(hint(editor));

        editor = Robolectric.buildActivity(CameraAlarmRailRegionActivity.class, next).setup().get();
        shown = hint(editor);
        assertNotNull(shown);
        ((CheckBox) shown.getView().findViewById(R.id.Yc)).setChecked(true);
        shown.getView().findViewById(R.id.t41).performClick();
        assertTrue(SecurePreferences.getDefault().getBooleanWithDefault(BabyRailDetectionDialog.KEY_RAIL_HINT, false));

        editor = Robolectric.buildActivity(CameraAlarmRailRegionActivity.class, next).setup().get();
        assertNull(hint(editor));
    }
}
