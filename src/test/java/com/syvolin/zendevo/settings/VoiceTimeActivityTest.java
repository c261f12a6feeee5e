package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.TimePeriod;
import com.syvolin.zendevo.bean.VoiceMemo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * A voice memo's play times (opened from the memo editor with the memo): the add card opens the
 * time picker; a time the memo already has is refused and the list stays; a new time is listed,
 * and back hands all times to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTimeActivityTest {

    private String clock;

    @After
    public void restoreClock() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, clock);
    }

    @Test
    public void aNewTimeIsAddedAndADuplicateRefused() {
        clock = Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        VoiceMemo memo = new VoiceMemo();
        memo.setTimePerious(new ArrayList<>(Arrays.asList(new TimePeriod("0800", "1,7", 1))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceTimeActivity.class)
                .putExtra("KEY_VOICE_MEMO", memo);
        VoiceTimeActivity screen = Fixtures.open(VoiceTimeActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_view_add).getVisibility());

        screen.findViewById(R.id.card_view_add).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(picker);
        View content = picker.getContentView();
        WheelView hours = content.findViewById(R.id.wv_start_time);
        WheelView minutes = content.findViewById(R.id.wv_end_time);
        hours.setCurrentItem(8);
        minutes.setCurrentItem(0);
        content.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 08:00 on weekdays clashes with the memo's 08:00 at weekends: refused, the picker stays
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(picker.isShowing());

        hours.setCurrentItem(9);
        minutes.setCurrentItem(5);
        content.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("09:05", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time)).getText().toString());

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<TimePeriod> times = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("Timeperiods");
        assertEquals(2, times.size());
        assertEquals("0905", times.get(1).getStartTime());
    }

    @Test
    public void aTimeEditedToADuplicateKeepsItsOldTime() {
        VoiceMemo memo = new VoiceMemo();
        memo.setTimePerious(new ArrayList<>(Arrays.asList(new TimePeriod("0800", "1,7", 1),
                new TimePeriod("0900", "2,3,4,5,6", 1))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceTimeActivity.class)
                .putExtra("KEY_VOICE_MEMO", memo);
        VoiceTimeActivity screen = Fixtures.open(VoiceTimeActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // the 09:00 time is opened and moved to 08:00, which the memo already has: refused, then cancelled
        Screens.row(list, 1, 480, 800).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((WheelView) content.findViewById(R.id.wv_start_time)).setCurrentItem(8);
        ((WheelView) content.findViewById(R.id.wv_end_time)).setCurrentItem(0);
        content.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isShowing());
        content.findViewById(R.id.btn_cancel).performClick();

        screen.onBackPressed();
        ArrayList<TimePeriod> times = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("Timeperiods");
        assertEquals("0800", times.get(0).getStartTime());
        assertEquals("0900", times.get(1).getStartTime());
    }
}
