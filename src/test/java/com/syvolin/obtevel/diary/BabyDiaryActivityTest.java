package com.syvolin.obtevel.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.obtevel.BabyReportFragment;
import com.syvolin.obtevel.R;
import com.syvolin.obtevel.calendar.CalendarUtils;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The baby's diary and report, opened from the baby's page on the report (or the diary): the
 * requested tab's page is shown and the other tab swaps pages; on the report tab the date row shows
 * the report hint until its close button, which is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDiaryActivityTest {

    @After
    public void forgetHint() {
        SecurePreferences.getDefault().remove("baby_diary_show_hint");
        Fixtures.signOut();
    }

    private static BabyDiaryActivity open(int tab) {
        // the baby monitor's pages are a signed-in user's (the report asks with the numeric account)
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyDiaryActivity.class)
                .putExtra("baby_id", 4545L)
                .putExtra("baby_show_fragment", tab);
        BabyDiaryActivity screen = Fixtures.open(BabyDiaryActivity.class, intent);
        return screen;
    }

    private static <T extends Fragment> T page(BabyDiaryActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void theReportOpensOnItsTabAndTheDiaryTabSwapsThePage() {
        BabyDiaryActivity screen = open(BabyDiaryActivity.Companion.getSHOW_REPORT());
        TabLayout tabs = screen.findViewById(R.id.Tm);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(page(screen, BabyReportFragment.class).isVisible());
        assertNull(page(screen, BabyDiaryFragment.class));

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page(screen, BabyDiaryFragment.class).isVisible());
        assertFalse(page(screen, BabyReportFragment.class).isVisible());
    }

    @Test
    public void theReportHintShowsFromTheDateRowUntilItIsClosedOnce() {
        BabyDiaryActivity screen = open(BabyDiaryActivity.Companion.getSHOW_REPORT());
        View hint = screen.findViewById(R.id.yc);
        screen.findViewById(R.id.Ti).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());

        screen.findViewById(R.id.Za).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        screen.findViewById(R.id.Ti).performClick();
        screen.findViewById(R.id.Ti).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertTrue(SecurePreferences.getDefault().getBooleanWithDefault("baby_diary_show_hint", false));
    }

    @Test
    public void aBabyWithoutDeviceZoneDatesInThePhoneZone() {
        // an earlier baby's camera zone is still set
        CalendarUtils.setTimeZone(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            open(BabyDiaryActivity.Companion.getSHOW_DIARY());
            assertEquals(TimeZone.getDefault().getID(), CalendarUtils.currentCalendar().getTimeZone().getID());
        } finally {
            CalendarUtils.setTimeZone(TimeZone.getDefault());
        }
    }
}
