package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.zjSwitch;
import com.google.firebase.provider.FirebaseInitProvider;
import com.syvolin.base.util.SecurePreferences;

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
 * The live view's camera-control tabs (CameraPlayerV2Activity's bottom fragment) for a pan/tilt
 * camera that cannot be reached (the camera stand-in never connects): the tabs switch the pages,
 * the direction page's preset and panorama buttons follow the model, a motion-tracking switch that
 * the camera does not confirm goes back off, the preset page's edit mode, and the time-lapse
 * shoot length that is picked and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayerFunctionsTest {
    private DeviceInfo device;
    private CameraPlayerV2Activity live;
    private CameraPlayerBottomFragment bottom;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorvania.yicamera.firebaseinitprovider");
    }

    @After
    public void tearDown() {
        DevicesManager.getInstance().devices.remove(device);
        SecurePreferences.getDefault().remove("TIMELAPSED_SHOOT_DURATION" + device.UID);
        SecurePreferences.getDefault().remove("TIMELAPSED_VIDEO_DURATION" + device.UID);
    }

    /** Opens the live view as the device list does for this model (toLive picks the V2 player). */
    private void open(String model, String... abilities) {
        device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = model;
        for (String name : abilities) {
            AbilityInfo ability = new AbilityInfo();
            ability.isSupport = true;
            device.abilityMap.put(name, ability);
        }
        DevicesManager.getInstance().devices.add(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerV2Activity.class)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(CameraPlayerV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bottom = (CameraPlayerBottomFragment) live.getSupportFragmentManager().findFragmentById(R.id.n70);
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

    @Test
    public void theTabsSwitchThePages() {
        open("h19");
        ViewPager pager = bottom.getView().findViewById(R.id.Pa1);

        tap(bottom.getView().findViewById(R.id.qD0));
        assertEquals(2, pager.getCurrentItem());
        tap(bottom.getView().findViewById(R.id.rD0));
        assertEquals(3, pager.getCurrentItem());
        tap(bottom.getView().findViewById(R.id.oD0));
        assertEquals(0, pager.getCurrentItem());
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
    public void cruiseIsClosedOnAY19AndTrackingThatTheCameraDoesNotConfirmGoesBackOff() {
        open("y19");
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
    public void thePresetEditModeHidesTheTabsUntilCancelled() {
        open("h19");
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
    public void thePickedTimeLapseShootLengthIsStoredAndShown() {
        open("h19");
        tap(bottom.getView().findViewById(R.id.rD0));
        TimelapsedSettingFragment timelapse = page(TimelapsedSettingFragment.class);
        tap(timelapse.getView().findViewById(R.id.GZ));
        WheelPickerDialogFragment picker = (WheelPickerDialogFragment) timelapse.getParentFragmentManager()
                .findFragmentByTag("shootDurationDialog");
        // the picker opens on 2 hours; save takes it
        tap(picker.getView().findViewById(R.id.vX0));

        assertEquals(7200, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + device.UID, 0));
        // the clip length had not been chosen: it is put at the shortest one for that shoot length
        assertEquals(5, SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + device.UID, 0));
        TextView shown = timelapse.getView().findViewById(R.id.eZ0);
        assertEquals("2" + live.getString(R.string.pO0) + "0" + live.getString(R.string.qO0), shown.getText().toString());
    }
}
