package com.syvolin.devicefunction.directionctrl;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.devicefunction.widget.CustomWheelView;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.ui.MultiCameraPlayerFragment;
import com.syvolin.yiplayer.ui.PlayerActivity;
import com.tutk.IOTC.AVIOCTRLDEFs;

import app.image.CloudAlarmStatusManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The pan-tilt panel under a camera's live view (PlayerActivity opened as the camera list opens
 * it, PlayerFragment inside): a camera with the move-control ability gets the panel in the live
 * view's camera-control area, a fixed camera none; its tabs switch between the direction pad, the
 * camera's presets and the cruise settings; a cruise route or period that the camera does not
 * confirm goes back to what it was; during a timelapse the pad first warns, with a message; a period that ends before it starts is refused;
 * deleting presets asks first (more strongly when the cruise would be left with under two presets)
 * and a deletion the camera does not answer ends the edit; the preset edit bar comes back each time
 * a preset is long-pressed. A camera with several lenses
 * (MultiCameraPlayerFragment) gets the panel the same way. The camera's device info, as its SDK
 * hands it to the live view, tells the panel that the camera cruises: the pad gives way to the
 * cruising panel. What the camera reports
 * (cruise state, presets) is put in its stand-in's device info, as its answer would put it there;
 * its commands fail, as the stand-in never connects.
 */
@RunWith(RobolectricTestRunner.class)
public class PTZControlPanelTest {
    private DeviceInfo device;
    private AntsCamera camera;
    private ActivityController<PlayerActivity> live;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
    }

    @After
    public void removeCamera() {
        if (live != null) {
            live.pause().stop().destroy();
        }
        camera.reset();
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    private void abilities(String... names) {
        for (String name : names) {
            AbilityInfo ability = new AbilityInfo();
            ability.ablityName = name;
            ability.isSupport = true;
            device.abilityMap.put(name, ability);
        }
    }

    /** What the camera reports: cruising (mode 0, all day) or not, with two presets. */
    private void cameraReports(boolean cruising) {
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        info.pizInfo = new AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp();
        info.pizInfo.curiseState = (byte) (cruising ? 1 : 0);
        info.pizInfo.cruiseMode = 0;
        info.pizInfo.startTime = 0;
        info.pizInfo.endTime = 24 * 3600;
        info.presets = Arrays.asList(1, 2);
        camera.getCameraInfo().deviceInfo = info;
    }

    /** The live view as BaseActivity.toLive opens it; returns its camera-control area. */
    private ViewGroup open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("is_ball_camera", false)
                .putExtra("is_need_pin_code", false)
                .putExtra("uid", device.UID);
        live = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle();
        return live.get().playerFragment.requireView().findViewById(R.id.r9);
    }

    @Test
    public void aPanTiltMultiCameraGetsThePanelUnderItsLenses() {
        abilities("move_control", "triple_cam");
        ViewGroup control = open();
        assertEquals(MultiCameraPlayerFragment.class, live.get().playerFragment.getClass());
        PTZControlFragment ptz = panel();
        assertNotNull(ptz);
        assertEquals(control, ptz.requireView().getParent());
        assertEquals(View.VISIBLE, ptz.requireView().findViewById(R.id.S5).getVisibility());
    }

    @Test
    public void aMultiCameraWithACloudOfferGetsItsPadCenteredInThePanel() {
        abilities("move_control", "triple_cam");
        // the cloud offer as the server's alarm statuses bring it
        CloudAlarmStatusManager.getInstance().alarmStatusMap = new HashMap<>(Collections.singletonMap(device.UID,
                Collections.singletonList(new CloudAlarmStatus(CloudAlarmStatus.AD_TYPE_CLOUD, "Keep 30 days of video", 0, 1, "", ""))));
        try {
            open();
            // the panel sizes its pad once it has been laid out again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View pad = panel().requireView().findViewById(R.id.vk);
            assertEquals(panel().requireView().findViewById(R.id.S5), pad.getParent());
            assertEquals(DensityUtils.dpToPxInt(150f, RuntimeEnvironment.getApplication()), pad.getWidth());
        } finally {
            CloudAlarmStatusManager.getInstance().alarmStatusMap = null;
        }
    }

    @Test
    public void aCruisingMultiCameraShowsTheCruisingPanelOnceItsDeviceInfoReachesTheLiveView() throws Exception {
        abilities("move_control", "triple_cam", "motion_track", "panorama_cruise");
        cameraReports(true);
        open();
        View view = panel().requireView();
        deviceInfoFrom(camera, camera.getCameraInfo().deviceInfo);
        assertEquals(View.VISIBLE, view.findViewById(R.id.l6).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.S5).getVisibility());
    }

    /** The camera's device info, handed as the camera SDK hands it: to every listener set on the camera. */
    @SuppressWarnings("unchecked")
    static void deviceInfoFrom(AntsCamera camera, Object info) throws Exception {
        Field listeners = AntsCamera.class.getDeclaredField("mAntsCameraListeners");
        listeners.setAccessible(true);
        for (AntsCameraListener listener : (List<AntsCameraListener>) listeners.get(camera)) {
            listener.receiveDeviceInfo(0, info);
        }
    }

    private PTZControlFragment panel() {
        return find(live.get().playerFragment, PTZControlFragment.class);
    }

    /** Opens the live view and, on its panel, the tab with this id (R.id.B2 presets, R.id.k6 cruise). */
    private PTZControlFragment openTab(int tab) {
        open();
        PTZControlFragment ptz = panel();
        ptz.requireView().findViewById(tab).performClick();
        return ptz;
    }

    /** Lays the presets out and long-presses the first; returns the edit bar that opens. */
    private static PresetFunDialogFragment longPressFirstPreset(PTZControlFragment ptz, RecyclerView presets) {
        layOut(presets);
        presets.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        return find(ptz, PresetFunDialogFragment.class);
    }

    private static <T extends Fragment> T find(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    private static TextView subtitle(View panel, int row) {
        return ((LabelLayout) panel.findViewById(row)).getSubtitleView();
    }

    @Test
    public void aPanTiltCameraGetsThePanelWithItsDirectionPad() {
        abilities("move_control");
        ViewGroup control = open();
        PTZControlFragment ptz = panel();
        assertNotNull(ptz);
        assertEquals(control, ptz.requireView().getParent());
        View view = ptz.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.S5).getVisibility());
        // the other panels and the tabs the camera can't use stay hidden
        assertEquals(View.GONE, view.findViewById(R.id.no).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.h6).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pn).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.B2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.k6).getVisibility());
    }

    @Test
    public void aFixedCameraHasNoPanel() {
        ViewGroup control = open();
        assertNull(panel());
        assertEquals(0, control.getChildCount());
    }

    @Test
    public void theTabsShowThePresetsAndTheCruiseSettingsAndBackTheDirectionPad() {
        abilities("move_control", "preset", "motion_track", "panorama_cruise", "allday_cruise");
        cameraReports(true);
        open();
        View view = panel().requireView();

        view.findViewById(R.id.B2).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.no).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.S5).getVisibility());
        RecyclerView presets = view.findViewById(R.id.mo);
        assertEquals(2, presets.getAdapter().getItemCount());

        view.findViewById(R.id.k6).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.h6).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no).getVisibility());
        assertEquals(view.getContext().getString(R.string.NB0), subtitle(view, R.id.j6).getText().toString());
        assertEquals(view.getContext().getString(R.string.sB0), subtitle(view, R.id.i6).getText().toString());

        view.findViewById(R.id.T5).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.S5).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.h6).getVisibility());
    }

    @Test
    public void duringATimelapseTheFirstPushOnThePadOnlyWarns() {
        abilities("move_control", "lapse_video");
        cameraReports(false);
        camera.getCameraInfo().deviceInfo.v1_lapse_left_time = 600;
        open();
        View pad = panel().requireView().findViewById(R.id.vk);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 300);

        push(pad);
        SimpleDialogFragment warning = (SimpleDialogFragment) live.get().getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertEquals(pad.getContext().getString(R.string.jY1),
                ((TextView) warning.getView().findViewById(R.id.Xb)).getText().toString());
        // once acknowledged, pushes move the camera without asking again
        warning.getView().findViewById(R.id.y1).performClick();
        idle();
        push(pad);
        assertNull(live.get().getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
    }

    /** A push on the pad's left edge, then release. */
    private static void push(View pad) {
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 150, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 20, 150, 0));
        idle();
    }

    @Test
    public void theCruiseRouteAndPeriodOpenOnlyWhileCruising() {
        abilities("move_control", "motion_track", "panorama_cruise", "allday_cruise");
        cameraReports(false);
        PTZControlFragment ptz = openTab(R.id.k6);
        View view = ptz.requireView();
        view.findViewById(R.id.j6).performClick();
        view.findViewById(R.id.i6).performClick();
        idle();
        assertNull(find(ptz, CruiseModeDialogFragment.class));
        assertNull(find(ptz, CruiseTimeDialogFragment.class));
    }

    @Test
    public void aCruiseRouteTheCameraDoesNotConfirmGoesBack() {
        abilities("move_control", "motion_track", "panorama_cruise");
        cameraReports(true);
        PTZControlFragment ptz = openTab(R.id.k6);
        View view = ptz.requireView();
        view.findViewById(R.id.j6).performClick();
        idle();
        CruiseModeDialogFragment dialog = find(ptz, CruiseModeDialogFragment.class);
        assertNotNull(dialog);

        // full-view cruise, then OK: shown at once, the dialog closes
        dialog.getDialog().findViewById(R.id.Ha).performClick();
        dialog.getDialog().findViewById(R.id.fF).performClick();
        assertEquals(view.getContext().getString(R.string.tB0), subtitle(view, R.id.j6).getText().toString());
        // the camera's failure puts the route back and says so
        idle();
        assertNull(find(ptz, CruiseModeDialogFragment.class));
        assertEquals(view.getContext().getString(R.string.NB0), subtitle(view, R.id.j6).getText().toString());
        assertEquals(view.getContext().getString(R.string.qV1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCruisePeriodMustEndAfterItStartsAndGoesBackWhenTheCameraDoesNotConfirmIt() {
        abilities("move_control", "motion_track", "allday_cruise");
        cameraReports(true);
        PTZControlFragment ptz = openTab(R.id.k6);
        View view = ptz.requireView();
        view.findViewById(R.id.i6).performClick();
        idle();
        CruiseTimeDialogFragment dialog = find(ptz, CruiseTimeDialogFragment.class);
        View window = dialog.getDialog().findViewById(R.id.x6).getRootView();
        window.findViewById(R.id.x6).performClick();
        CustomWheelView start = window.findViewById(R.id.Ou);
        // 20:00 to 18:00 is refused, the dialog stays
        start.setCurrentItem(20);
        window.findViewById(R.id.fF).performClick();
        idle();
        assertEquals(view.getContext().getString(R.string.yB0), ShadowToast.getTextOfLatestToast());
        assertNotNull(find(ptz, CruiseTimeDialogFragment.class));

        // 8:00 to 18:00 is shown at once, then put back to all day when the camera fails
        start.setCurrentItem(8);
        window.findViewById(R.id.fF).performClick();
        assertEquals(DateUtil2.formatHour(8) + "-" + DateUtil2.formatHour(18), subtitle(view, R.id.i6).getText().toString());
        idle();
        assertNull(find(ptz, CruiseTimeDialogFragment.class));
        assertEquals(view.getContext().getString(R.string.sB0), subtitle(view, R.id.i6).getText().toString());
        assertEquals(view.getContext().getString(R.string.qV1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingPresetsAsksFirstWarningWhenTheCruiseWouldLackPresetsAndAFailureEndsTheEdit() {
        abilities("move_control", "preset");
        cameraReports(true);
        PTZControlFragment ptz = openTab(R.id.B2);
        View view = ptz.requireView();
        RecyclerView presets = view.findViewById(R.id.mo);
        PresetFunDialogFragment bar = longPressFirstPreset(ptz, presets);
        // select all, then delete: both would go while the camera cruises between presets
        bar.getDialog().findViewById(R.id.Bt).performClick();
        layOut(presets);
        assertTrue(presets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Z7).isSelected());
        bar.getDialog().findViewById(R.id.c7).performClick();
        idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) live.get().getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertEquals(StringFormatUtils.format3(view.getContext().getString(R.string.wx1), 2),
                ((TextView) ask.getView().findViewById(R.id.Xb)).getText().toString());

        // confirmed; the camera does not answer, so the edit ends with both presets kept
        ask.getView().findViewById(R.id.x1).performClick();
        idle();
        layOut(presets);
        assertEquals(2, presets.getAdapter().getItemCount());
        assertEquals(View.GONE, presets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Z7).getVisibility());
    }

    @Test
    public void theEditBarComesBackEachTimeAPresetIsLongPressed() {
        abilities("move_control", "preset");
        cameraReports(false);
        PTZControlFragment ptz = openTab(R.id.B2);
        View view = ptz.requireView();
        RecyclerView presets = view.findViewById(R.id.mo);
        PresetFunDialogFragment bar = longPressFirstPreset(ptz, presets);
        assertNotNull(bar);

        // its close button ends the edit
        bar.getDialog().findViewById(R.id.R3).performClick();
        idle();
        assertNull(find(ptz, PresetFunDialogFragment.class));
        layOut(presets);
        assertEquals(View.GONE, presets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Z7).getVisibility());

        // a second edit has its bar again
        presets.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertTrue(find(ptz, PresetFunDialogFragment.class) != null);
    }

    @Test
    public void aCruisingCameraShowsTheCruisingPanelOnceItsDeviceInfoReachesTheLiveView() throws Exception {
        abilities("move_control", "motion_track", "panorama_cruise");
        cameraReports(true);
        open();
        View view = panel().requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.S5).getVisibility());

        deviceInfoFrom(camera, camera.getCameraInfo().deviceInfo);
        assertEquals(View.VISIBLE, view.findViewById(R.id.l6).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.S5).getVisibility());
    }

    @Test
    public void addingAPresetWaitsForTheLivePicture() {
        abilities("move_control", "preset");
        cameraReports(false);
        open();
        View add = panel().requireView().findViewById(R.id.i3);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        idle();
        // the live view is asked for its picture; the button waits for it (no second add meanwhile)
        assertEquals(false, add.isEnabled());
    }

    @Test
    public void aPresetAddWithoutALivePictureLetsTheButtonBeUsedAgain() {
        abilities("move_control", "preset");
        cameraReports(false);
        open();
        PTZControlFragment ptz = panel();
        // the live view has no picture to give
        ptz.setSnapshoter(callback -> callback.onSnap(null));
        View add = ptz.requireView().findViewById(R.id.i3);
        add.performClick();
        idle();
        assertTrue(add.isEnabled());
    }
}
