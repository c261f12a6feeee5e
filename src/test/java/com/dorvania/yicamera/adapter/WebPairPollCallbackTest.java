package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.auth.CameraPairedSuccessActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.ToastUtil;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The device list's buttons ask the server for a camera's web-pair status before going on; the
 * answer (fed to each button's poll callback) decides: 0 or 3 goes on, 2 opens the paired screen,
 * 1 the e-mail check, any other status toasts and goes on, and a failed answer does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebPairPollCallbackTest {

    private MainActivity main;
    private DeviceInfo camera;
    private final List<String> wentOn = new ArrayList<>();
    private DeviceListAdapter adapter;

    @Before
    public void setUp() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
        ToastUtil.init(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).get();
        camera = new DeviceInfo();
        camera.UID = "cam1";
        adapter = new DeviceListAdapter(main) {
            @Override
            public void gotoAlerts(DeviceInfo device) {
                wentOn.add("alerts " + device.UID);
            }

            @Override
            public void gotoSettings(DeviceInfo device) {
                wentOn.add("settings " + device.UID);
            }

            @Override
            public void shareCamera(DeviceInfo device) {
                wentOn.add("share " + device.UID);
            }
        };
    }

    private static JSONObject answer(String status) throws Exception {
        return new JSONObject("{\"code\":20000,\"data\":{\"webPairStatus\":\"" + status + "\"}}");
    }

    private void assertOpened(Class<?> screen) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals("cam1", started.getStringExtra("uid"));
    }

    @Test
    public void alertsButtonFollowsThePairStatus() throws Exception {
        GotoAlertsPollCallback poll = new GotoAlertsPollCallback(new DeviceListAdapter$30(adapter, camera));
        poll.handleJsonResponse(200, answer("0"));
        poll.handleJsonResponse(200, answer("3"));
        assertEquals(2, wentOn.size());

        poll.handleJsonResponse(200, answer("2"));
        assertOpened(CameraPairedSuccessActivity.class);
        poll.handleJsonResponse(200, answer("1"));
        assertOpened(EmailAuthActivity.class);
        assertEquals(2, wentOn.size());

        poll.handleJsonResponse(200, answer("5"));
        assertEquals(main.getString(R.string.live_viewer_stop_live_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(3, wentOn.size());

        poll.handleJsonResponse(200, new JSONObject("{\"code\":40000}"));
        assertEquals(3, wentOn.size());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("alerts cam1", wentOn.get(2));
    }

    @Test
    public void settingsShareAndLiveButtonsGoOnOrOpenThePairScreens() throws Exception {
        new GotoSettingsPollCallback(new DeviceListAdapter$32(adapter, camera)).handleJsonResponse(200, answer("0"));
        new ShareCameraPollCallback(new DeviceListAdapter$34(adapter, null, camera)).handleJsonResponse(200, answer("3"));
        assertEquals("[settings cam1, share cam1]", wentOn.toString());

        new GotoSettingsPollCallback(new DeviceListAdapter$32(adapter, camera)).handleJsonResponse(200, answer("1"));
        assertOpened(EmailAuthActivity.class);
        new ShareCameraPollCallback(new DeviceListAdapter$34(adapter, null, camera)).handleJsonResponse(200, answer("2"));
        assertOpened(CameraPairedSuccessActivity.class);
        new BindPollCallback(new DeviceListAdapter$44(adapter, camera, null)).handleJsonResponse(200, answer("2"));
        assertOpened(CameraPairedSuccessActivity.class);
    }
}
