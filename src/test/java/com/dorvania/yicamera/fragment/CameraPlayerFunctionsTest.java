package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmCustomizeActivity;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The live view's camera-control tabs (CameraPlayerV2Activity's bottom fragment) for a camera that
 * cannot be reached (the camera stand-in never connects; what the camera would tell, its abilities
 * and its last device info, is handed in the way the player hands it on). Covered: the abilities
 * choose the tabs and the tabs switch the pages; direction page (a shared camera without the
 * control right cannot pan, preset and panorama buttons by model, a panorama without video alerts
 * leads to the settings, no ninth preset); presets (edit mode, deleting that the camera does not
 * confirm); cruise (Y19 has only tracking, an unconfirmed tracking switch goes back off);
 * time-lapse (its videos open in the album, the picked shoot length is stored, cut to 12 hours
 * without a cloud service); scene modes of a battery camera (an unconfirmed mode stays unchosen,
 * the schedule mode asks for a schedule and opens its editor).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayerFunctionsTest {
    /** A pan/tilt camera's abilities that give the direction, preset, cruise and time-lapse tabs. */
    private static final String[] PAN_TILT = {"move_control", "preset", "motion_track", "lapse_video"};

    private DeviceInfo device;
    private CameraPlayerV2Activity live;
    private CameraPlayerBottomFragment bottom;

    @Before
    public void setUp() {
        Fixtures.startFirebase();
    }

    @After
    public void tearDown() {
        AntsCamera camera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice());
        if (camera != null) {
            camera.getCameraInfo().deviceInfo = null;
        }
        Fixtures.removeCamera(device);
        SecurePreferences.getDefault().remove("TIMELAPSED_SHOOT_DURATION" + device.UID);
        SecurePreferences.getDefault().remove("TIMELAPSED_VIDEO_DURATION" + device.UID);
    }

    /** Opens the live view as the device list does for this model (toLive picks the V2 player). */
    private void open(String model, String... abilities) {
        open(0, 0, model, abilities);
    }

    private void open(int shareType, int accessRight, String model, String... abilities) {
        device = Fixtures.addCamera(model);
        device.shareType = shareType;
        device.accessRight = accessRight;
        for (String name : abilities) {
            AbilityInfo ability = new AbilityInfo();
            ability.isSupport = true;
            ability.isEx = true;
            device.abilityMap.put(name, ability);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerV2Activity.class)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(CameraPlayerV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bottom = (CameraPlayerBottomFragment) live.getSupportFragmentManager().findFragmentById(R.id.n70);
    }

    /** The camera's abilities come in (the player's answer to its device-info request). */
    private void abilitiesArrive() {
        live.getDeviceAbilityOk();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : bottom.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pan-tilt camera's live view, on its time-lapse tab. */
    private TimelapsedSettingFragment openTheTimeLapsePage() {
        open("h19", PAN_TILT);
        abilitiesArrive();
        tap(bottom.getView().findViewById(R.id.rD0));
        return page(TimelapsedSettingFragment.class);
    }

    /** The time-lapse page's shoot length row opens its picker. */
    private WheelPickerDialogFragment openTheShootLengthPicker(TimelapsedSettingFragment timelapse) {
        tap(timelapse.getView().findViewById(R.id.GZ));
        return (WheelPickerDialogFragment) timelapse.getParentFragmentManager()
                .findFragmentByTag("shootDurationDialog");
    }

    @Test
    public void theTabsSwitchThePages() {
        open("h19", PAN_TILT);
        abilitiesArrive();
        ViewPager pager = bottom.getView().findViewById(R.id.Pa1);
        assertEquals(View.GONE, bottom.getView().findViewById(R.id.tD0).getVisibility());

        tap(bottom.getView().findViewById(R.id.qD0));
        assertEquals(2, pager.getCurrentItem());
        tap(bottom.getView().findViewById(R.id.rD0));
        assertEquals(3, pager.getCurrentItem());
        tap(bottom.getView().findViewById(R.id.oD0));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aCameraWithoutPanTiltGetsOnlyTheTimeLapseAndMessageTabs() {
        open("h30ga", "lapse_video");
        abilitiesArrive();
        View tabs = bottom.getView();
        for (int id : new int[]{R.id.oD0, R.id.pD0, R.id.qD0, R.id.tD0}) {
            assertEquals(View.GONE, tabs.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.rD0).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.sD0).getVisibility());
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.Pa1)).getCurrentItem());
    }

    @Test
    public void theDirectionPageOffersPresetAndPanoramaByModel() {
        open("h20");
        View direction = page(DirectionCtrlFragment.class).getView();
        assertEquals(View.VISIBLE, direction.findViewById(R.id.w1).getVisibility());
        assertEquals(View.VISIBLE, direction.findViewById(R.id.ZB0).getVisibility());
        tearDown();

        // a Y19 has neither: no preset tab, no preset button, no panorama
        open("y19");
        direction = page(DirectionCtrlFragment.class).getView();
        assertEquals(View.GONE, direction.findViewById(R.id.w1).getVisibility());
        assertEquals(View.GONE, direction.findViewById(R.id.ZB0).getVisibility());
        assertEquals(View.GONE, bottom.getView().findViewById(R.id.pD0).getVisibility());
    }

    @Test
    public void aSharedCameraPansOnlyWithTheControlRight() {
        // shared with view and listen rights only
        open(1, 0b1100000, "h19");
        View pad = page(DirectionCtrlFragment.class).getView();
        ShadowToast.reset();
        touch(pad);
        assertEquals(live.getString(R.string.xS1), ShadowToast.getTextOfLatestToast());
        tearDown();

        // with the control right the pad takes the touch
        open(1, 0b1100010, "h19");
        pad = page(DirectionCtrlFragment.class).getView();
        ShadowToast.reset();
        touch(pad);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private void touch(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPanoramaWithoutVideoAlertsLeadsToTheCameraSettings() {
        open("h20");
        // the video-alert switch is not known to be on (no server here): the guide is shown
        tap(page(DirectionCtrlFragment.class).getView().findViewById(R.id.ZB0));
        GuideVideoSwitchDialogFragment guide = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuideVideoSwitchDialogFragment) guide = (GuideVideoSwitchDialogFragment) f;
        }
        tap(guide.getView().findViewById(R.id.lG0));
        Intent settings = shadowOf(live).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(device.UID, settings.getStringExtra("uid"));
    }

    @Test
    public void cruiseIsClosedOnAY19AndTrackingThatTheCameraDoesNotConfirmGoesBackOff() {
        open("y19", "move_control", "motion_track");
        abilitiesArrive();
        tap(bottom.getView().findViewById(R.id.qD0));
        View cruise = page(CruiseSettingFragment.class).getView();
        // the Y19 has no cruise: only motion tracking is left on the page
        assertFalse(cruise.findViewById(R.id.Eh).isShown());
        assertTrue(cruise.findViewById(R.id.oJ0).isShown());

        ShadowToast.reset();
        tap(cruise.findViewById(R.id.oJ0));
        zjSwitch track = cruise.findViewById(R.id.pJ0);
        assertFalse(track.isChecked());
        assertEquals(live.getString(R.string.Xo2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningCruiseOffThatTheCameraDoesNotConfirmLeavesItOn() {
        open("h19", PAN_TILT);
        // the camera's answer: cruising
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp told = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        told.pizInfo = new AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp();
        told.pizInfo.curiseState = 1;
        CameraFactory.getAntsCameraForDevice(device.toP2PDevice()).getCameraInfo().deviceInfo = told;
        live.getDeviceInfoResult(told);
        abilitiesArrive();
        tap(bottom.getView().findViewById(R.id.qD0));
        View cruise = page(CruiseSettingFragment.class).getView();
        zjSwitch cruising = cruise.findViewById(R.id.Fh);
        assertTrue(cruising.isChecked());

        tap(cruise.findViewById(R.id.Eh));
        assertTrue(cruising.isChecked());
        assertEquals(live.getString(R.string.Xo2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePresetEditModeHidesTheTabsUntilCancelled() {
        open("h19", PAN_TILT);
        abilitiesArrive();
        tap(bottom.getView().findViewById(R.id.pD0));
        View presets = page(PresetManageFragment.class).getView();
        View tabs = bottom.getView().findViewById(R.id.Qg);
        assertFalse(presets.findViewById(R.id.Xw).isShown());

        tap(presets.findViewById(R.id.Yw));
        assertEquals(View.GONE, tabs.getVisibility());
        assertTrue(presets.findViewById(R.id.bc).isShown());
        // nothing chosen yet: delete is shown but off
        assertTrue(presets.findViewById(R.id.Xw).isShown());
        assertFalse(presets.findViewById(R.id.Xw).isEnabled());

        tap(presets.findViewById(R.id.bc));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertFalse(presets.findViewById(R.id.bc).isShown());
        assertFalse(presets.findViewById(R.id.Xw).isShown());
    }

    @Test
    public void aNinthPresetIsRefused() {
        open("h19", PAN_TILT);
        abilitiesArrive();
        // the camera's answer: eight presets already
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp told = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        told.presets = new java.util.ArrayList<>(java.util.Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8));
        CameraFactory.getAntsCameraForDevice(device.toP2PDevice()).getCameraInfo().deviceInfo = told;
        ShadowToast.reset();
        tap(page(DirectionCtrlFragment.class).getView().findViewById(R.id.w1));
        assertEquals(live.getString(R.string.p52), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingPresetsThatTheCameraDoesNotConfirmLeavesEditModeWithThePresetsKept() {
        open("h19", PAN_TILT);
        // the camera's answer: three presets, cruising between presets
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp told = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        told.presets = new java.util.ArrayList<>(java.util.Arrays.asList(1, 2, 3));
        told.pizInfo = new AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp();
        told.pizInfo.curiseState = 1;
        CameraFactory.getAntsCameraForDevice(device.toP2PDevice()).getCameraInfo().deviceInfo = told;
        live.getDeviceInfoResult(told);
        abilitiesArrive();
        tap(bottom.getView().findViewById(R.id.pD0));
        View presets = page(PresetManageFragment.class).getView();
        RecyclerView grid = presets.findViewById(R.id.Le0);
        assertEquals(3, grid.getAdapter().getItemCount());

        tap(presets.findViewById(R.id.Yw));
        tap(presets.findViewById(R.id.sd));
        assertTrue(presets.findViewById(R.id.Xw).isEnabled());
        tap(presets.findViewById(R.id.Xw));
        // no preset would be left for the preset cruise: the user is warned before deleting
        SimpleDialogFragment ask = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment) ask = (SimpleDialogFragment) f;
        }
        assertEquals(com.syvolin.base.util.StringFormatUtils.format2(live.getString(R.string.q52), 3),
                ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());
        tap(ask.getView().findViewById(R.id.x1));

        // the camera stand-in never answers: edit mode ends and the grid still holds the three
        assertEquals(View.VISIBLE, bottom.getView().findViewById(R.id.Qg).getVisibility());
        assertFalse(presets.findViewById(R.id.Xw).isShown());
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void thePickedTimeLapseShootLengthIsStoredAndShown() {
        TimelapsedSettingFragment timelapse = openTheTimeLapsePage();
        WheelPickerDialogFragment picker = openTheShootLengthPicker(timelapse);
        // the picker opens on 2 hours; save takes it
        tap(picker.getView().findViewById(R.id.vX0));

        assertEquals(7200, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + device.UID, 0));
        // the clip length had not been chosen: it is put at the shortest one for that shoot length
        assertEquals(5, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + device.UID, 0));
        TextView shown = timelapse.getView().findViewById(R.id.eZ0);
        assertEquals("2" + live.getString(R.string.pO0) + "0" + live.getString(R.string.qO0), shown.getText().toString());
    }

    @Test
    public void theTimeLapsePageOpensTheTimeLapseVideos() {
        tap(openTheTimeLapsePage().getView().findViewById(R.id.da));
        Intent album = shadowOf(live).getNextStartedActivity();
        assertEquals(com.dorvania.yicamera.activity.album.AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.getBooleanExtra("IS_TIMELAPSED", false));
    }

    @Test
    public void withoutCloudServiceALongTimeLapseIsCutToTwelveHours() {
        // a camera that can shoot for days, but only with a cloud service (none here)
        TimelapsedSettingFragment timelapse = openTheTimeLapsePage();
        WheelPickerDialogFragment picker = openTheShootLengthPicker(timelapse);
        com.dorvania.yicamera.view.DateTimePickerView wheels = picker.getView().findViewById(R.id.pj);
        // one day and three hours
        wheels.getWheelViews().get(0).setCurrentItem(1);
        wheels.getWheelViews().get(1).setCurrentItem(3);
        tap(picker.getView().findViewById(R.id.vX0));

        assertEquals(12 * 3600, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + device.UID, 0));
    }

    @Test
    public void sceneModesOfABatteryCamera() {
        open("h30ga", "battery_info");
        // a camera without pan/tilt that has scene modes
        abilitiesArrive();
        assertEquals(View.VISIBLE, bottom.getView().findViewById(R.id.tD0).getVisibility());
        tap(bottom.getView().findViewById(R.id.tD0));
        SceneFragment scene = page(SceneFragment.class);
        RecyclerView modes = scene.getView().findViewById(R.id.Hn0);
        modes.measure(0, 0);
        modes.layout(0, 0, 1000, 2000);
        assertEquals(3, modes.getAdapter().getItemCount());

        // a plain mode: the camera stand-in never answers, so it stays unchosen and the user is told
        ShadowToast.reset();
        tap(modes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(live.getString(R.string.TB2), ShadowToast.getTextOfLatestToast());
        assertFalse(((TextView) modes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rY0)).isSelected());

        // the schedule mode with no schedule yet: asked first, then the schedule editor opens
        tap(modes.findViewHolderForAdapterPosition(0).itemView);
        SimpleDialogFragment ask = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment) ask = (SimpleDialogFragment) f;
        }
        tap(ask.getView().findViewById(R.id.x1));
        Intent editor = shadowOf(live).getNextStartedActivity();
        assertEquals(CameraAlarmCustomizeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(device.UID, editor.getStringExtra("uid"));
        assertEquals(1, editor.getIntExtra("INTENT_FROM", 0));
    }
}
