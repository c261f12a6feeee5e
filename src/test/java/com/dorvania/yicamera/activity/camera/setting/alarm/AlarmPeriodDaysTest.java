package com.dorvania.yicamera.activity.camera.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A custom alarm period and its days: the period editor's add entry opens the time popup on
 * weekdays; its days row opens the day list with those days ticked; ticking the weekend instead
 * comes back as "1,7", the popup names it, save adds the period and back hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPeriodDaysTest {

    @Test
    public void aNewPeriodTakesTheDaysPickedInTheDayList() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraAlarmCustomizeActivity.class)
                .putExtra("alertFlag", "1");
        CameraAlarmCustomizeActivity editor = Robolectric.buildActivity(CameraAlarmCustomizeActivity.class, start).setup().get();
        editor.findViewById(R.id.tv_add_customize_alarm).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView days = popup.getContentView().findViewById(R.id.tv_alert_date);
        assertEquals(editor.getString(R.string.alert_date_weekdays), days.getText().toString());

        popup.getContentView().findViewById(R.id.layout_alert_date).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(CameraAlarmDateChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2,3,4,5,6", next.getStringExtra("CustomizeAlertDateIndex"));

        CameraAlarmDateChooseActivity dayList = Robolectric.buildActivity(CameraAlarmDateChooseActivity.class, next).setup().get();
        ListView list = dayList.findViewById(R.id.nj);
        for (int i = 0; i < 7; i++) {
            list.performItemClick(null, i, i);   // weekdays off, the weekend on
        }
        dayList.onBackPressed();
        assertTrue(dayList.isFinishing());
        assertEquals("1,7", shadowOf(dayList).getResultIntent().getStringExtra("CustomizeAlertDateIndex"));

        shadowOf(editor).receiveResult(next, Activity.RESULT_OK, shadowOf(dayList).getResultIntent());
        assertEquals(editor.getString(R.string.alert_date_weekend), days.getText().toString());
        popup.getContentView().findViewById(R.id.tv_customize_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) editor.findViewById(R.id.lv_customize)).getAdapter().getCount());

        editor.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JSONObject period = new JSONArray(shadowOf(editor).getResultIntent().getStringExtra("Timeperiods")).getJSONObject(0);
        assertEquals("1,7", period.getString("repeatday"));
        assertEquals("8", period.getString("starttime"));
        assertEquals("18", period.getString("endtime"));
    }
}
