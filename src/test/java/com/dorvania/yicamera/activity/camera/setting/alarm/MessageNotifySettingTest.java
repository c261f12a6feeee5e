package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.notifysetting.CameraMessageNotifySettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.base.util.StringFormatUtils;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import app.config.CountryManager;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alert-message settings of a known camera (opened from its settings page): the other-motion
 * alert is always offered; turning it on while the camera's alarm is off first asks, and declining
 * turns the switch back off; in China, WeChat alerts for an account not yet followed ask first too.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifySettingTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        CountryManager.countryCode = country;
    }

    private String country = CountryManager.countryCode;

    private CameraMessageNotifySettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMessageNotifySettingActivity.class)
                .putExtra("NeedConnect", false)
                .putExtra("uid", device.UID);
        CameraMessageNotifySettingActivity screen = Fixtures.open(CameraMessageNotifySettingActivity.class, intent);
        return screen;
    }

    private static SimpleDialogFragment asked(CameraMessageNotifySettingActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
    }

    @Test
    public void turningOnOtherMotionAlertsAsksFirstAndDecliningTurnsItBackOff() {
        CameraMessageNotifySettingActivity screen = open();
        LabelLayout row = screen.findViewById(R.id.m10);
        assertEquals(View.VISIBLE, row.getVisibility());
        zjSwitch otherMotion = (zjSwitch) row.getIndicatorView();
        assertFalse(otherMotion.isChecked());

        otherMotion.performClick();
        SimpleDialogFragment ask = asked(screen);
        assertNotNull(ask);
        assertEquals(StringFormatUtils.format3(screen.getString(R.string.aC0), screen.getString(R.string.nB0)),
                ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());

        ask.getView().findViewById(R.id.y1).performClick();   // declined
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(otherMotion.isChecked());
    }

    @Test
    public void inChinaWeChatAlertsFirstAskToFollowTheAccountAndDecliningTurnsThemBackOff() {
        CountryManager.countryCode = "CN";
        CameraMessageNotifySettingActivity screen = open();
        LabelLayout row = screen.findViewById(R.id.A00);
        assertEquals(View.VISIBLE, row.getVisibility());
        zjSwitch weChat = (zjSwitch) row.getIndicatorView();

        weChat.performClick();   // not bound to the account yet
        SimpleDialogFragment ask = asked(screen);
        assertNotNull(ask);
        assertEquals(screen.getString(R.string.iT2), ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());
        ask.getView().findViewById(R.id.y1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(weChat.isChecked());
    }
}
