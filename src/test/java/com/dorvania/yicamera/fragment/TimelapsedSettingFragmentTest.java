package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.DateTimePickerView;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The time-lapse page of a camera with a cloud plan that may shoot for days: the stored shoot and
 * clip lengths come back on the page (days, hours, minutes) and in the pickers, a shoot of 12 hours
 * or more offers clip lengths from a 8640th to a 1440th of it, and a stored clip length outside the
 * new shoot length's range is put at its shortest.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapsedSettingFragmentTest {

    private DeviceInfo device;
    private BaseActivity page;
    private TimelapsedSettingFragment timelapse;

    @Before
    public void setUp() throws Exception {
        device = Fixtures.addCamera("h19");
        AbilityInfo ability = new AbilityInfo();
        ability.isSupport = true;
        ability.isEx = true;
        device.abilityMap.put("lapse_video", ability);
        Fixtures.addCloudPlan(device.UID, 1);
        SecurePreferences.getDefault().putInt("TIMELAPSED_SHOOT_DURATION" + device.UID, 93_600);
        SecurePreferences.getDefault().putInt("TIMELAPSED_VIDEO_DURATION" + device.UID, 20);
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        timelapse = TimelapsedSettingFragment.newInstance(device.UID);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timelapse).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        SecurePreferences.getDefault().remove("TIMELAPSED_SHOOT_DURATION" + device.UID);
        SecurePreferences.getDefault().remove("TIMELAPSED_VIDEO_DURATION" + device.UID);
        Fixtures.removeCloudPlan(device.UID);
        Fixtures.removeCamera(device);
    }

    private DateTimePickerView picker(int row, String tag) {
        timelapse.getView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.pj);
    }

    private void save(String tag) {
        page.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.vX0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown(int id) {
        return ((TextView) timelapse.getView().findViewById(id)).getText().toString();
    }

    private String unit(int res) {
        return page.getString(res);
    }

    @Test
    public void theStoredLengthsComeBackWithTheClipRangeOfALongShoot() {
        assertEquals("1" + unit(R.string.oO0) + "2" + unit(R.string.pO0) + "0" + unit(R.string.qO0), shown(R.id.eZ0));
        assertEquals("20" + unit(R.string.rO0), shown(R.id.Q01));

        DateTimePickerView shoot = picker(R.id.GZ, "shootDurationDialog");
        assertEquals(Arrays.asList(1, 2, 0), shoot.getSelectedPositions());

        // 93600 s: clip lengths 10 to 65 s, 20 s the 11th of them
        DateTimePickerView clip = picker(R.id.HZ, "timelapsedDurationDialog");
        assertEquals(Collections.singletonList(10), clip.getSelectedPositions());
        clip.getWheelViews().get(0).setCurrentItem(56);
        assertEquals(Collections.singletonList(10), clip.getSelectedPositions());
        clip.getWheelViews().get(0).setCurrentItem(55);
        save("timelapsedDurationDialog");
        assertEquals(65, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + device.UID, 0));
    }

    @Test
    public void aClipLengthOutsideTheNewShootRangeIsPutAtItsShortest() {
        DateTimePickerView shoot = picker(R.id.GZ, "shootDurationDialog");
        shoot.getWheelViews().get(0).setCurrentItem(7);
        shoot.getWheelViews().get(1).setCurrentItem(0);
        save("shootDurationDialog");

        // with the cloud plan the 7 days are kept: clip lengths 70 to 420 s, so 20 s becomes 70 s
        assertEquals(7 * 86_400, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + device.UID, 0));
        assertEquals(70, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + device.UID, 0));
        assertEquals("70" + unit(R.string.rO0), shown(R.id.Q01));
        assertEquals("7" + unit(R.string.oO0) + "0" + unit(R.string.pO0) + "0" + unit(R.string.qO0), shown(R.id.eZ0));
    }

    @Test
    public void aCameraWithoutLongShootsShowsTheStoredHoursAndMinutesInThePicker() {
        device.abilityMap.remove("lapse_video");
        SecurePreferences.getDefault().putInt("TIMELAPSED_SHOOT_DURATION" + device.UID, 9_000);
        timelapse = TimelapsedSettingFragment.newInstance(device.UID);
        page.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, timelapse).commitNow();

        // 2 h 30 min: no days, 2 hours, 30 minutes
        DateTimePickerView shoot = picker(R.id.GZ, "shootDurationDialog");
        assertEquals(Arrays.asList(0, 2, 30), shoot.getSelectedPositions());
    }
}
