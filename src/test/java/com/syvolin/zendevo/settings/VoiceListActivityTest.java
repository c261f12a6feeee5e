package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.InternalVoiceBean;
import com.syvolin.zendevo.bean.VoiceBean;
import com.syvolin.zendevo.bean.VoiceListBean;
import com.syvolin.zendevo.bean.VoiceMemo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The voice picker of a voice memo (opened from the memo's add/edit screen with the memo): its two
 * tabs (built-in voices; the user's own voices with the add card and, when there are none, the empty
 * text), and the pick: the memo's current voice comes ticked, a tapped built-in voice starts on its
 * woman variant, and back hands the pick to the memo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityTest {

    private static VoiceListActivity start(VoiceMemo memo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceListActivity.class)
                .putExtra("KEY_VOICE_MEMO", memo);
        VoiceListActivity screen = Fixtures.open(VoiceListActivity.class, intent);
        return screen;
    }

    @Test
    public void theTabsSwitchBetweenBuiltInAndOwnVoicesAndTheAddCardOpensTheRecorder() {
        VoiceListActivity screen = start(new VoiceMemo());
        View builtIn = screen.findViewById(R.id.default_list);
        View own = screen.findViewById(R.id.custom_list);
        View add = screen.findViewById(R.id.card_view_add);
        View empty = screen.findViewById(R.id.tv_empty);
        assertTrue(screen.findViewById(R.id.tv_default).isSelected());
        assertEquals(View.GONE, add.getVisibility());

        screen.findViewById(R.id.tv_custom).performClick();
        assertTrue(screen.findViewById(R.id.tv_custom).isSelected());
        assertFalse(screen.findViewById(R.id.tv_default).isSelected());
        assertEquals(View.GONE, builtIn.getVisibility());
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());

        add.performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VoiceAddEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        screen.findViewById(R.id.tv_default).performClick();
        assertEquals(View.VISIBLE, builtIn.getVisibility());
        assertEquals(View.GONE, own.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void theMemosVoiceComesTickedAndATappedBuiltInVoiceGoesBackOnItsWomanVariant() {
        VoiceMemo memo = new VoiceMemo();
        memo.setVoiceId(12);
        VoiceListActivity screen = start(memo);
        InternalVoiceBean first = new InternalVoiceBean(new VoiceBean(11, 1, "w1", "u11", "m11", 1, 0),
                new VoiceBean(12, 1, "m1", "u12", "m12", 1, 0), 0, "first");
        InternalVoiceBean second = new InternalVoiceBean(new VoiceBean(21, 1, "w2", "u21", "m21", 1, 0),
                new VoiceBean(22, 1, "m2", "u22", "m22", 1, 0), 0, "second");
        VoiceMemoViewModel model = new ViewModelProvider(screen).get(VoiceMemoViewModel.class);
        model.getVoiceListObserver().setValue(new VoiceListBean(new ArrayList<>(),
                new ArrayList<>(Arrays.asList(first, second))));
        shadowOf(Looper.getMainLooper()).idle();

        // the memo's voice (the first entry's man variant) is ticked, with the man side lit
        RecyclerView list = screen.findViewById(R.id.default_list);
        View row = row(list, 0);
        assertTrue(row.findViewById(R.id.nF).isSelected());
        assertEquals(View.VISIBLE, row.findViewById(R.id.W7).getVisibility());
        assertTrue(row.findViewById(R.id.BC).isSelected());
        assertFalse(row.findViewById(R.id.HB).isSelected());
        assertEquals("second", ((TextView) row(list, 1).findViewById(R.id.nF)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.W7).getVisibility());

        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(list, 0).findViewById(R.id.nF).isSelected());
        assertTrue(row(list, 1).findViewById(R.id.HB).isSelected());

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        InternalVoiceBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("KEY_VOICE_INTERNAL");
        assertEquals("second", picked.getName());
        assertEquals(1, picked.getWoman().isSelect());
        assertEquals(0, picked.getMan().isSelect());
        assertFalse(shadowOf(screen).getResultIntent().hasExtra("KEY_VOICE_CUSTOM"));
    }

    @Test
    public void anOwnVoiceThatCannotPlayEndsTheLoading() {
        VoiceListActivity screen = start(new VoiceMemo());
        VoiceBean own = new VoiceBean(31, 2, "Mine", "https://v.example/mine", "m31", 1, 0);
        VoiceMemoViewModel model = new ViewModelProvider(screen).get(VoiceMemoViewModel.class);
        model.getVoiceListObserver().setValue(new VoiceListBean(new ArrayList<>(Arrays.asList(own)), new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_custom).performClick();
        // the voice's address cannot be reached
        ShadowMediaPlayer.addException(DataSource.toDataSource(own.getUrl()), new IOException("unreachable"));

        row(screen.findViewById(R.id.custom_list), 0).findViewById(R.id.qf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isLoading());
    }

    private static View row(RecyclerView list, int position) {
        return Screens.row(list, position, 480, 800);
    }
}
