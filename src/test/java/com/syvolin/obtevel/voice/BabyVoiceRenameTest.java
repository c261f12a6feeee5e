package com.syvolin.obtevel.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Renaming a recorded baby voice from the voice list (the recordings stored on the phone are listed
 * when the server is unreachable): the row's options offer rename; a name over 30 GBK bytes is
 * refused with the dialog kept open; a fitting name becomes the row's title and is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyVoiceRenameTest {

    private static final String ACCOUNT = "5550001";
    private BabyVoiceManager manager;
    private BabyVoice voice;

    @After
    public void cleanUp() {
        if (manager != null && voice != null) {
            manager.deleteVoice(voice);
        }
        Fixtures.signOut();
    }

    @Test
    public void aStoredVoiceIsRenamedWithinThirtyBytes() throws Exception {
        AccountManager.getInstance().getUser().setUserAccount(ACCOUNT);
        voice = new BabyVoice();
        voice.setId(9001L);
        voice.setName("lullaby");
        voice.setUserid(ACCOUNT);
        voice.setPlayDuration(75);
        // stored before the account's voice manager reads the phone's recordings
        BabyVoiceManager.Companion.getOrCreate("someone-else").database.getBabyVoiceDAO().insertVoice(voice);
        manager = BabyVoiceManager.Companion.getOrCreate(ACCOUNT);
        for (int i = 0; i < 100 && manager.getCacheSize() == 0; i++) Thread.sleep(20);

        BabyVoiceActivity screen = Robolectric.buildActivity(BabyVoiceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.voice_list);
        Fixtures.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() != 0, 10_000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView title = row.findViewById(R.id.Tt);
        assertEquals("lullaby", title.getText().toString());
        assertEquals("01:15", ((TextView) row.findViewById(R.id.Nt)).getText().toString());

        row.findViewById(R.id.Qt).performClick();
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(options);
        options.getContentView().findViewById(R.id.mi).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        EditText name = rename.findViewById(R.id.mi);
        assertEquals("lullaby", name.getText().toString());

        name.setText("宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝宝"); // 16 characters, 32 bytes
        rename.findViewById(R.id.Bk).performClick();
        assertTrue(rename.isShowing());
        assertEquals(screen.getString(R.string.gk0), ShadowToast.getTextOfLatestToast());

        name.setText("night song");
        rename.findViewById(R.id.Bk).performClick();
        assertTrue(!rename.isShowing());
        assertEquals("night song", title.getText().toString());
        assertEquals("night song", manager.getVoices(false).blockingGet().get(0).getName());
    }
}
