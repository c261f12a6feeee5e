package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraKanhuSettingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.KanHuNoServiceDialogFragment;
import com.dorvania.yicamera.fragment.KanHuOpenHumanTipDialogFragment;
import com.dorvania.yicamera.fragment.KanhuDayDialogFragment;
import com.dorvania.yicamera.fragment.KanhuTargetDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The care assistant of a known camera (opened from its settings): without the paid alert service
 * it cannot be turned on and says so; saving with no target is refused with the reason; the target row's dialog will
 * not close with no target picked and hands the picked ones to the row, and saving a rule for
 * people first asks to turn on the camera's person detection; the days row's dialog
 * hands the interval at its wheel to the row, in hours below a day; the care days picked for a
 * rule of n days must be at least n before they go back.
 */
@RunWith(RobolectricTestRunner.class)
public class CareAssistantTest {

    private DeviceInfo device;

    @Before
    public void addDevice() {
        device = Fixtures.addCamera("h30ga");
    }

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraKanhuSettingActivity open() {
        CameraKanhuSettingActivity screen = Fixtures.open(CameraKanhuSettingActivity.class, device.UID);
        return screen;
    }

    private static <T extends Fragment> T shown(CameraKanhuSettingActivity screen, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String rowText(CameraKanhuSettingActivity screen, int row) {
        return ((TextView) ((LabelLayout) screen.findViewById(row)).getDescriptionView()).getText().toString();
    }

    @Test
    public void withoutTheAlertServiceTheAssistantStaysOffAndSaysSo() {
        CameraKanhuSettingActivity screen = open();
        zjSwitch assistant = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.KU)).getIndicatorView();
        assistant.performClick();
        assertFalse(assistant.isChecked());
        assertNotNull(shown(screen, KanHuNoServiceDialogFragment.class));
        assertEquals(View.GONE, screen.findViewById(R.id.lY).getVisibility());   // no save button
    }

    @Test
    public void thePickedTargetGoesToTheRowAndSavingAsksForPersonDetection() {
        CameraKanhuSettingActivity screen = open();
        // saving with no target is refused with the reason
        ShadowToast.reset();
        screen.findViewById(R.id.TX0).performClick();
        assertEquals(screen.getString(R.string.SJ0), ShadowToast.getTextOfLatestToast());
        assertNull(shown(screen, KanHuOpenHumanTipDialogFragment.class));

        screen.findViewById(R.id.NU).performClick();
        KanhuTargetDialogFragment targets = shown(screen, KanhuTargetDialogFragment.class);
        assertNotNull(targets);

        ShadowToast.reset();
        targets.getView().findViewById(R.id.VO0).performClick();   // nothing picked
        assertEquals(screen.getString(R.string.SJ0), ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(screen, KanhuTargetDialogFragment.class));

        targets.getView().findViewById(R.id.yZ).performClick();    // people
        targets.getView().findViewById(R.id.VO0).performClick();
        assertNull(shown(screen, KanhuTargetDialogFragment.class));
        assertEquals(screen.getString(R.string.WJ0), rowText(screen, R.id.NU));

        // saving a rule for people while the camera's person detection is off asks to turn it on
        screen.findViewById(R.id.TX0).performClick();
        assertNotNull(shown(screen, KanHuOpenHumanTipDialogFragment.class));
    }

    @Test
    public void theDaysDialogHandsTheIntervalAtItsWheelToTheRow() {
        CameraKanhuSettingActivity screen = open();
        screen.findViewById(R.id.MU).performClick();
        KanhuDayDialogFragment days = shown(screen, KanhuDayDialogFragment.class);
        assertNotNull(days);
        int[] hours = screen.getResources().getIntArray(R.array.h);

        ((WheelView) days.getView().findViewById(R.id.ww_start_time)).setCurrentItem(3);
        days.getView().findViewById(R.id.tv_confirm).performClick();
        assertNull(shown(screen, KanhuDayDialogFragment.class));
        assertTrue(hours[3] < 24);
        assertEquals(hours[3] + screen.getString(R.string.aD2), rowText(screen, R.id.MU));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void careDaysFewerThanTheIntervalAreRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraKanhuDateChooseActivity.class)
                .putExtra("CustomizeAlertDateIndex", "1,2")
                .putExtra("checkRuleIntervalUnit", "1")      // an interval of two days
                .putExtra("checkRulIntervalLen", "2");
        CameraKanhuDateChooseActivity days = Robolectric.buildActivity(CameraKanhuDateChooseActivity.class, intent).setup().get();
        ListView list = days.findViewById(R.id.nj);

        list.performItemClick(null, 1, 1);   // one day left
        ShadowToast.reset();
        days.findViewById(R.id.TX0).performClick();
        assertEquals(days.getString(R.string.Hy0, "2"), ShadowToast.getTextOfLatestToast());
        assertFalse(days.isFinishing());

        list.performItemClick(null, 4, 4);
        days.findViewById(R.id.TX0).performClick();
        assertTrue(days.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(days).getResultCode());
        assertEquals("1,5", shadowOf(days).getResultIntent().getStringExtra("CustomizeAlertDateIndex"));
    }
}
