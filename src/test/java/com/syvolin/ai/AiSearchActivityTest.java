package com.syvolin.ai;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.util.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eventbus.AppConstants2;

/**
 * The AI search page keeps each searched question under PREF_KEY_AI_SEARCH_HISTORY, newest first
 * and once, and lists them when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSearchActivityTest {

    private static void ask(AiSearchActivity activity, String question) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(question);
        activity.findViewById(R.id.ivSearch).performClick();
    }

    @Test
    public void questionsAreKeptNewestFirstAndOnce() {
        SecurePreferences.getDefault().putString(AppConstants2.prefKeyAiSearchHistory, "");
        AiSearchActivity activity = Robolectric.buildActivity(AiSearchActivity.class).setup().get();

        ask(activity, "red car");
        ask(activity, " dog ");
        ask(activity, "red car");
        ask(activity, "   ");

        assertEquals("[\"red car\",\"dog\"]",
                SecurePreferences.getDefault().getString(AppConstants2.prefKeyAiSearchHistory));

        AiSearchActivity reopened = Robolectric.buildActivity(AiSearchActivity.class).setup().get();
        RecyclerView rvHistory = reopened.findViewById(R.id.rvHistory);
        assertEquals(2, rvHistory.getAdapter().getItemCount());
    }
}
