package com.dorvania.yicamera.bingdevicesuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alarm guide (opened by the help link of the camera's alarm settings in China): it starts at the
 * first step alone; each tap moves it to the next step, and the tap on the last step closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlarmNotifyGuideDialogTest {

    private DeviceInfo device;
    private final String country = CountryManager.countryCode;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        CountryManager.countryCode = country;
    }

    @Test
    public void eachTapShowsTheNextStepAndTheLastOneCloses() {
        // the help link is on China's alarm settings
        CountryManager.countryCode = "CN";
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmNotifyActivity.class)
                .putExtra("uid", device.UID);
        CameraAlarmNotifyActivity settings = Fixtures.open(CameraAlarmNotifyActivity.class, intent);

        settings.findViewById(R.id.w51).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraAlarmNotifyGuideDialog guide = (CameraAlarmNotifyGuideDialog) settings.getSupportFragmentManager().findFragmentByTag("TAG");
        View view = guide.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.x10).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.z10).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.y10).getVisibility());

        view.findViewById(R.id.xm0).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.x10).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.z10).getVisibility());

        view.findViewById(R.id.xm0).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.z10).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.y10).getVisibility());
        assertTrue(guide.getDialog().isShowing());

        view.findViewById(R.id.xm0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("TAG"));
    }
}
