package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.TimePeriod;
import com.syvolin.zendevo.bean.VoiceMemo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The camera's voice memos, opened from its settings with the camera uid: with no memos (the list
 * request fails here) the empty hint shows; a loaded memo shows its name and a subtitle that gives
 * the period count, or the one period's time and days ("weekdays" for 2..6); a row opens its editor
 * and the add button opens an empty one, up to 20 memos, beyond which the user is told instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceNoteActivityTest {

    private static VoiceNoteActivity open() throws Exception {
        VoiceNoteActivity screen = Fixtures.open(VoiceNoteActivity.class, Fixtures.UID);
        // the memo list request fails (no server) on another thread
        Fixtures.await(() -> screen.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE, 10_000);
        return screen;
    }

    private static VoiceMemo memo(int id, String name, TimePeriod... periods) {
        VoiceMemo memo = new VoiceMemo();
        memo.setId(id);
        memo.setName(name);
        memo.setType(1);
        memo.setTimePerious(new ArrayList<>(Arrays.asList(periods)));
        return memo;
    }

    private static void deliver(VoiceNoteActivity screen, List<VoiceMemo> memos) {
        new ViewModelProvider(screen).get(VoiceMemoViewModel.class).getMemoListObservable().setValue(memos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        return Screens.row(list, position, 480, 800);
    }

    @Test
    public void memosShowTheirScheduleAndOpenTheirEditor() throws Exception {
        VoiceNoteActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardview).getVisibility());

        VoiceMemo twice = memo(1, "Feed", new TimePeriod("08:00", "1,2,3,4,5,6,7", 1), new TimePeriod("20:00", "1", 1));
        VoiceMemo weekdays = memo(2, "Nap", new TimePeriod("13:00", "2,3,4,5,6", 1));
        deliver(screen, Arrays.asList(twice, weekdays));

        assertEquals(View.GONE, screen.findViewById(R.id.tv_tip).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Feed", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        assertEquals(String.format(screen.getString(R.string.n52), "2"),
                ((TextView) row(list, 0).findViewById(R.id.tvTip)).getText().toString());
        String nap = ((TextView) row(list, 1).findViewById(R.id.tvTip)).getText().toString();
        assertTrue(nap, nap.startsWith(screen.getString(R.string.o52) + " "));
        assertTrue(nap, nap.endsWith(" " + screen.getString(R.string.I2)));

        row(list, 1).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VoiceNoteAddActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("Nap", ((VoiceMemo) editor.intent.getParcelableExtra("KEY_VOICE_MEMO")).getName());
        assertEquals("TESTUID0001", editor.intent.getStringExtra("uid"));

        screen.findViewById(R.id.iv_task_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VoiceNoteAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        assertTrue(!add.intent.hasExtra("KEY_VOICE_MEMO"));
    }

    @Test
    public void aTwentyFirstMemoIsRefused() throws Exception {
        VoiceNoteActivity screen = open();
        List<VoiceMemo> memos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            memos.add(memo(i, "m" + i, new TimePeriod("08:00", "1", 1)));
        }
        deliver(screen, memos);

        screen.findViewById(R.id.iv_task_add).performClick();

        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
