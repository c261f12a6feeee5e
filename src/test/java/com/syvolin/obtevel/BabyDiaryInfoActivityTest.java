package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.obtevel.diary.BabyDiary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * A diary entry opened from the baby's diary list (the entry, the baby id and the camera's time
 * zone): the title is its time in the camera's zone and the text is shown; the edit button turns
 * the text into an editor that counts GBK bytes against 50 and disables saving beyond; the share
 * button opens the share card with the entry's text, also for an entry whose picture has no
 * signing nonce.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDiaryInfoActivityTest {

    private static BabyDiaryInfoActivity open() {
        return Fixtures.open(BabyDiaryInfoActivity.class, intent());
    }

    private static Intent intent() {
        BabyDiary diary = new BabyDiary();
        diary.setId(7L);
        diary.setBabyId(3L);
        diary.setDescription("first smile");
        diary.setCreateTime(1_700_000_000_000L); // 2023-11-14 22:13 UTC
        diary.setImageUrl("https://img.example/d.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyDiaryInfoActivity.class)
                .putExtra("baby_diary_info", diary)
                .putExtra("baby_id", 3L)
                .putExtra("device_timezone_id", "Asia/Shanghai");
        return intent;
    }

    @Test
    public void theEntryShowsInTheCamerasZoneAndItsEditorCapsTheTextAtFiftyBytes() {
        BabyDiaryInfoActivity screen = open();
        assertTrue(screen.getTitle().toString().startsWith("2023年11月15日"));
        TextView text = screen.findViewById(R.id.Cp);
        assertEquals("first smile", text.getText().toString());
        EditText editor = screen.findViewById(R.id.D7);
        assertEquals(View.GONE, editor.getVisibility());

        screen.findViewById(R.id.ib).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals("first smile", editor.getText().toString());
        assertEquals("11/50", ((TextView) screen.findViewById(R.id.Zp)).getText().toString());
        assertTrue(screen.getMenu(R.id.Bk).isEnabled());

        editor.setText("宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝"); // 26 characters, 52 bytes
        assertEquals("52/50", ((TextView) screen.findViewById(R.id.Zp)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aq).getVisibility());
        assertFalse(screen.getMenu(R.id.Bk).isEnabled());
    }

    @Test
    public void theShareButtonOpensTheShareCardWithTheEntrysText() {
        BabyDiaryInfoActivity screen = open();
        screen.findViewById(R.id.kb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BabyDiaryShareFragment card = (BabyDiaryShareFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(BabyDiaryShareFragment.Companion.getTag());
        assertTrue(card.getDialog().isShowing());
        assertEquals("first smile", ((TextView) card.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void anOpenShareCardKeepsItsEntryWhenTheScreenIsRecreated() {
        ActivityController<BabyDiaryInfoActivity> controller = Robolectric.buildActivity(BabyDiaryInfoActivity.class, intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.kb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        BabyDiaryShareFragment card = (BabyDiaryShareFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(BabyDiaryShareFragment.Companion.getTag());
        assertEquals("first smile", ((TextView) card.getView().findViewById(R.id.tv_content)).getText().toString());
    }
}
