package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeInputFragment;
import com.syvolin.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pro monitoring disarm code is typed on a 12-key pad (1-9, empty, 0, delete): four digits
 * complete it; without a network the code is dropped instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DisarmPassCodeInputTest {

    @Test
    public void fourDigitsTypedOnThePadCompleteTheCode() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DisarmPassCodeInputFragment pad = new DisarmPassCodeInputFragment();
        List<String> codes = new ArrayList<>();
        pad.setCompleteListener(codes::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pad).commitNow();

        // as the keypad's item clicks reach the fragment: 1, 2, delete, 3, empty cell, 0, 9, then 7
        for (int key : new int[] {11, 0, 1, 11, 2, 9, 10, 8, 6}) {
            pad.onItemClick(activity.getWindow().getDecorView(), key);
        }
        assertEquals("[1309]", codes.toString());

        pad.initCheckPinCode();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int key : new int[] {0, 1, 2, 3}) {
            pad.onItemClick(activity.getWindow().getDecorView(), key);
        }
        assertEquals("[1309]", codes.toString());
    }

    @Test
    public void theDeleteKeyShowsOnlyWhileACodeIsTyped() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DisarmPassCodeInputFragment pad = new DisarmPassCodeInputFragment();
        // as the set-up screen does: a complete first code moves on to the confirm entry
        pad.setCompleteListener(code -> pad.setToConfirm());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pad).commitNow();
        RecyclerView keys = activity.findViewById(com.dorvania.yicamera.R.id.wn0);
        shadowOf(Looper.getMainLooper()).idle();

        pad.onItemClick(activity.getWindow().getDecorView(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, keys.findViewHolderForAdapterPosition(11).getItemViewType());

        for (int key : new int[] {1, 2, 3}) {
            pad.onItemClick(activity.getWindow().getDecorView(), key);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, keys.findViewHolderForAdapterPosition(11).getItemViewType());
    }
}
