package com.dorvania.yicamera.ui.fenratia.armdisarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse;
import com.dorvania.yicamera.view.AlarmSliderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fenratia.FenraTiaSetup;

/**
 * The arm/disarm slider of the pro monitoring tab and the device list: disarming asks for the
 * disarm passcode when one is set and otherwise opens the disarm dialog; arming first checks the
 * pro monitoring cameras: none set up is told, any offline ones are counted (one or several) before
 * arming, all online opens the arm dialog with the given delay.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmDisarmHelperTest {

    private FragmentActivity page;
    private Fragment host;
    private AlarmSliderView slider;
    private MonitorConfigResponse config;

    @Before
    public void setUp() {
        config = FenraTiaSetup.monitorConfig;
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        page.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        slider = new AlarmSliderView(page);
    }

    @After
    public void tearDown() {
        FenraTiaSetup.monitorConfig = config;
    }

    private static DeviceInfo camera(boolean proMonitoring, boolean online) {
        DeviceInfo device = new DeviceInfo();
        device.setupFenraTiaCamera = proMonitoring;
        device.online = online;
        return device;
    }

    private static void passcode(boolean set) {
        MonitorConfigResponse.MonitorConfigInfo info = new MonitorConfigResponse.MonitorConfigInfo();
        info.setDisarmPincodeEnable(set);
        FenraTiaSetup.monitorConfig = new MonitorConfigResponse(info);
    }

    private void toggle(AlarmSliderView.AlarmState state, List<DeviceInfo> cameras) {
        slider.setAlarmStatus(page, state);
        ArmDisarmHelper.toggleFragmentSwitchWithDelay(host, slider, cameras, 15);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager dialogs() {
        return host.getChildFragmentManager();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private ArmDisarmDialogFragment armDialog() {
        for (Fragment f : dialogs().getFragments()) {
            if (f instanceof ArmDisarmDialogFragment) {
                return (ArmDisarmDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void disarmingAsksForTheSetPasscodeElseOpensTheDisarmDialog() {
        passcode(true);
        toggle(AlarmSliderView.AlarmState.ALARM_ARMED, Collections.emptyList());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ArmDisarmPassCodeInputActivity.class.getName(), next.getComponent().getClassName());
        assertNull(armDialog());

        passcode(false);
        toggle(AlarmSliderView.AlarmState.ALARM_ARMED, Collections.emptyList());
        assertEquals(0, armDialog().requireArguments().getInt("extra"));
        assertEquals(15, armDialog().getARM_TIME());
    }

    @Test
    public void armingChecksTheProMonitoringCamerasFirst() {
        toggle(AlarmSliderView.AlarmState.ALARM_DISARMED, Arrays.asList(camera(false, true)));
        assertNotNull(dialogs().findFragmentByTag("armDisarmCheckDeviceNumberDialog"));
        assertNull(armDialog());

        toggle(AlarmSliderView.AlarmState.ALARM_DISARMED,
                Arrays.asList(camera(true, true), camera(true, false), camera(false, false)));
        View oneOffline = dialogs().findFragmentByTag("armDisarmCheckOnlineDialog").requireView();
        assertTrue(texts(oneOffline).contains(page.getString(R.string.Kg2, 1)));
        assertNull(armDialog());
        dialogs().beginTransaction().remove(dialogs().findFragmentByTag("armDisarmCheckOnlineDialog")).commitNow();

        toggle(AlarmSliderView.AlarmState.ALARM_DISARMED,
                Arrays.asList(camera(true, false), camera(true, false)));
        View twoOffline = dialogs().findFragmentByTag("armDisarmCheckOnlineDialog").requireView();
        assertTrue(texts(twoOffline).contains(page.getString(R.string.Jg2, 2)));
        assertNull(armDialog());

        toggle(AlarmSliderView.AlarmState.ALARM_DISARMED, Arrays.asList(camera(true, true), camera(false, false)));
        assertEquals(1, armDialog().requireArguments().getInt("extra"));
        assertEquals(15, armDialog().getARM_TIME());
    }
}
