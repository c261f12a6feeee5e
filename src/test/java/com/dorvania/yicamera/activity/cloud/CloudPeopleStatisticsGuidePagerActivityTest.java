package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The people-count set-up guide (opened by the people-count screen with the camera uid and its
 * current counting area, none yet): the user steps through the three pages and confirms the
 * suggested area, the middle fifth of the picture, which is handed back in the 1280x720 frame
 * (y negative); back on the first page leaves with nothing handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPeopleStatisticsGuidePagerActivityTest {

    private CloudPeopleStatisticsGuidePagerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPeopleStatisticsGuidePagerActivity.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("alarm_region_crop_top_left_x", 0)
                .putExtra("alarm_region_crop_top_left_y", 0)
                .putExtra("alarm_region_crop_bottom_right_x", 0)
                .putExtra("alarm_region_crop_bottom_right_y", 0);
        CloudPeopleStatisticsGuidePagerActivity guide =
                Robolectric.buildActivity(CloudPeopleStatisticsGuidePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void steppingThroughHandsBackTheSuggestedArea() {
        CloudPeopleStatisticsGuidePagerActivity guide = open();
        ScrollableViewPager pager = guide.findViewById(R.id.gc1);
        guide.fragments.get(0).getView().findViewById(R.id.G9).performClick();
        assertEquals(1, pager.getCurrentItem());
        guide.fragments.get(1).getView().findViewById(R.id.H9).performClick();
        assertEquals(2, pager.getCurrentItem());

        guide.fragments.get(2).getView().findViewById(R.id.A8).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        Intent area = shadowOf(guide).getResultIntent();
        assertEquals(512, area.getIntExtra("alarm_region_crop_top_left_x", -1), 1);
        assertEquals(0, area.getIntExtra("alarm_region_crop_top_left_y", -1));
        assertEquals(768, area.getIntExtra("alarm_region_crop_bottom_right_x", -1), 1);
        assertEquals(-720, area.getIntExtra("alarm_region_crop_bottom_right_y", 0), 1);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void backOnTheFirstPageHandsBackNothing() {
        CloudPeopleStatisticsGuidePagerActivity guide = open();
        guide.fragments.get(0).getView().findViewById(R.id.p8).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(guide).getResultCode());
    }
}
