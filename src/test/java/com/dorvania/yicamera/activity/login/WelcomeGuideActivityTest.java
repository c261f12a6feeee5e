package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome guide shown after the first sign-in: four pages, each with its title; swiping on
 * past the last page stores that the guide was seen (for this version) and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @After
    public void forgetTheGuide() {
        SecurePreferences.getInstance().remove("FIRST_LOGIN_FLAG");
        SecurePreferences.getInstance().remove("LOGIN_GUIDE_FLAG_NEW");
    }

    @Test
    public void swipingPastTheLastPageRecordsTheGuideAndOpensTheMainScreen() {
        Fixtures.startFirebase();
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.wa1);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3, false);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.VF0)).getText().toString());
        }
        assertTrue(titles.contains(guide.getString(R.string.Hv1)));
        assertEquals(null, shadowOf(guide).getNextStartedActivity());

        // the finger drags on towards a fifth page that is not there
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-200);
        pager.endFakeDrag();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(SecurePreferences.getInstance().getBoolean("FIRST_LOGIN_FLAG", true));
        assertEquals(guide.getResources().getInteger(R.integer.z), SecurePreferences.getInstance().getInt("LOGIN_GUIDE_FLAG_NEW", -1));
    }
}
