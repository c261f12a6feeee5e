package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area choice (LoginAreaSelectActivity, as the home screen sends a signed-out user to it): the
 * region list and its index bar start closed, and a tap on the region row opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAreaSelectActivityTest {

    @Test
    public void theRegionListStartsClosedAndOpensOnATapOfTheRegionRow() {
        LoginAreaSelectActivity area = Robolectric.buildActivity(LoginAreaSelectActivity.class).setup().get();
        View list = area.findViewById(R.id.f10);
        View index = area.findViewById(R.id.r5);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, index.getVisibility());

        area.findViewById(R.id.iQ).performClick();

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, index.getVisibility());
    }
}
