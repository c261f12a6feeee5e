package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timed-recording plan, as the SD record screen reaches it: its custom row opens the period
 * editor with the stored periods (an end of 24 is shown as 0 and stored as 24 again); a new
 * period starts as 8 to 18 on weekdays, takes the hours picked on the wheels and comes back with
 * the others when the user leaves; a stored period opens with its hours and days and can be
 * deleted; a period that ends before it starts is refused with a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerVideoPlanTest {

    private static final String STORED =
            "[{\"starttime\":\"18\",\"endtime\":\"24\",\"enable\":true,\"repeatday\":\"1,2,3,4,5,6,7\",\"onceday\":\"\"}]";

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private CameraTimerVideoCustomActivity openEditor() {
        device = Fixtures.addCamera("h30ga");
        // as the settings page opens the SD record screen for a custom plan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSdcardRecordWayActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("Timeperiods", STORED)
                .putExtra("alertFlag", 1)
                .putExtra("timerVideo", 0);
        CameraSdcardRecordWayActivity record = Fixtures.open(CameraSdcardRecordWayActivity.class, intent);
        Intent next = Fixtures.tap(record, R.id.dC, CameraTimerVideoCustomActivity.class);
        assertEquals(STORED, next.getStringExtra("Timeperiods"));
        CameraTimerVideoCustomActivity editor = Fixtures.open(CameraTimerVideoCustomActivity.class, next);
        return editor;
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void anAddedPeriodComesBackWithTheStoredOnes() throws Exception {
        CameraTimerVideoCustomActivity editor = openEditor();
        ListView list = editor.findViewById(R.id.fi);
        assertEquals(1, list.getAdapter().getCount());

        editor.findViewById(R.id.o1).performClick();
        View sheet = popup();
        assertEquals(editor.getString(R.string.pG0), ((TextView) sheet.findViewById(R.id.me0)).getText().toString());
        assertEquals(8, ((WheelView) sheet.findViewById(R.id.Lc1)).getCurrentItem());
        assertEquals(18, ((WheelView) sheet.findViewById(R.id.Kc1)).getCurrentItem());
        ((WheelView) sheet.findViewById(R.id.Lc1)).setCurrentItem(9);
        ((WheelView) sheet.findViewById(R.id.Kc1)).setCurrentItem(17);
        sheet.findViewById(R.id.gi).performClick();
        assertEquals(2, list.getAdapter().getCount());

        editor.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JSONArray periods = new JSONArray(shadowOf(editor).getResultIntent().getStringExtra("Timeperiods"));
        assertEquals(2, periods.length());
        JSONObject kept = periods.getJSONObject(0);
        assertEquals("18", kept.getString("starttime"));
        assertEquals("24", kept.getString("endtime"));
        JSONObject added = periods.getJSONObject(1);
        assertEquals("9", added.getString("starttime"));
        assertEquals("17", added.getString("endtime"));
        assertEquals("2,3,4,5,6", added.getString("repeatday"));
        assertTrue(added.getBoolean("enable"));
    }

    @Test
    public void aStoredPeriodOpensForEditingAndCanBeDeleted() throws Exception {
        CameraTimerVideoCustomActivity editor = openEditor();
        ListView list = editor.findViewById(R.id.fi);
        list.performItemClick(null, 0, 0);
        View sheet = popup();
        assertEquals(18, ((WheelView) sheet.findViewById(R.id.Lc1)).getCurrentItem());
        assertEquals(0, ((WheelView) sheet.findViewById(R.id.Kc1)).getCurrentItem());
        assertEquals(editor.getString(R.string.ZF0), ((TextView) sheet.findViewById(R.id.me0)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.oe0).getVisibility());

        sheet.findViewById(R.id.oe0).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.o1).getVisibility());
        editor.onBackPressed();
        assertEquals(0, new JSONArray(shadowOf(editor).getResultIntent().getStringExtra("Timeperiods")).length());
    }

    @Test
    public void aPeriodEndingBeforeItStartsIsRefused() {
        CameraTimerVideoCustomActivity editor = openEditor();
        editor.findViewById(R.id.o1).performClick();
        View sheet = popup();
        ((WheelView) sheet.findViewById(R.id.Lc1)).setCurrentItem(20);
        ((WheelView) sheet.findViewById(R.id.Kc1)).setCurrentItem(7);
        sheet.findViewById(R.id.gi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
        assertEquals(1, ((ListView) editor.findViewById(R.id.fi)).getAdapter().getCount());
    }
}
