package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.KanHuOpenHumanTipDialogFragment;
import com.dorvania.yicamera.fragment.KanhuTargetDialogFragment;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The care assistant settings (opened from the camera's settings page with its uid): saving with
 * no target is refused with the reason; a target chosen in the target dialog (people) is named in
 * its row, and saving then first asks to turn on people detection.
 */
@RunWith(RobolectricTestRunner.class)
public class CareAssistantSettingTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        DevicesManager.getInstance().devices.remove(device);
    }

    private static <T extends Fragment> T find(CameraKanhuSettingActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void aTargetIsNeededAndPeopleAsksForPeopleDetection() {
        device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraKanhuSettingActivity.class).putExtra("uid", device.UID);
        CameraKanhuSettingActivity screen = Robolectric.buildActivity(CameraKanhuSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowToast.reset();
        screen.findViewById(R.id.TX0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.SJ0), ShadowToast.getTextOfLatestToast());
        assertNull(find(screen, KanHuOpenHumanTipDialogFragment.class));

        screen.findViewById(R.id.NU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KanhuTargetDialogFragment target = find(screen, KanhuTargetDialogFragment.class);
        target.getView().findViewById(R.id.yZ).performClick();
        target.getView().findViewById(R.id.VO0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.WJ0),
                ((TextView) ((LabelLayout) screen.findViewById(R.id.NU)).getDescriptionView()).getText().toString());

        screen.findViewById(R.id.TX0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(screen, KanHuOpenHumanTipDialogFragment.class));
    }
}
