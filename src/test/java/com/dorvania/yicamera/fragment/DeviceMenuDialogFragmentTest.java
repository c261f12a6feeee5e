package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CompoundButton;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list's menu of a camera (shown over the home screen with the camera's uid, as the
 * list's menu button shows it): settings opens the camera's settings, messages switches the home
 * screen to the camera's alerts, cloud (of a camera shared with view rights) switches it to the
 * cloud tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuDialogFragmentTest {

    private DeviceInfo device;
    private DeviceInfo shared;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        Fixtures.removeCamera(shared);
        Fixtures.signOut();
        SecurePreferences.getDefault().remove("ALERT_MESSAGE_DEVICE_DID");
        SecurePreferences.getDefault().remove("SHOW_NEW_DEVICE_GUIDE");
    }

    private DeviceMenuDialogFragment showMenu(MainActivity main, DeviceInfo device) {
        DeviceMenuDialogFragment menu = new DeviceMenuDialogFragment();
        Bundle args = new Bundle();
        args.putString("uid", device.getUid());
        args.putSerializable("SimInfo", device.getSimInfo());
        menu.setArguments(args);
        menu.show(main.getSupportFragmentManager());
        // what the home screen started before (its permission request) is not the menu's doing
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return menu;
    }

    @Test
    public void settingsMessagesAndCloudOpenTheirScreens() {
        Fixtures.startFirebase();
        User user = Fixtures.signIn("1234567", "9");
        user.setUserEmail("user@example.com");
        user.setUserNickName("tester");
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        device.shareType = DeviceInfo.MINE;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        showMenu(main, device).getView().findViewById(R.id.tv_camera_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(CameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(device.UID, settings.getStringExtra("uid"));
        assertTrue(settings.getBooleanExtra("is_need_pin_code", false));

        showMenu(main, device).getView().findViewById(R.id.tv_camera_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isDeviceTab());
        assertTrue(((CompoundButton) main.findViewById(R.id.bg0)).isChecked());
        // the alerts page takes this camera as its filter
        NewAlertFragment2 alerts = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewAlertFragment2) {
                alerts = (NewAlertFragment2) f;
            }
        }
        assertEquals(device.UID, alerts.getAlertListFragment().getSelectDeviceUid());

        // a camera shared with view rights: its cloud entry opens the home screen's cloud tab
        shared = new DeviceInfo();
        shared.UID = "TESTUID0002";
        shared.DID = "TESTDID0002";
        shared.model = "h30ga";
        shared.nickName = "Porch";
        shared.shareType = DeviceInfo.OTHERS;
        shared.accessRight = 1 << 6;
        DevicesManager.getInstance().devices.add(shared);
        showMenu(main, shared).getView().findViewById(R.id.rl_cloud_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) main.findViewById(R.id.Tf0)).isChecked());
        assertFalse(((CompoundButton) main.findViewById(R.id.bg0)).isChecked());
    }
}
