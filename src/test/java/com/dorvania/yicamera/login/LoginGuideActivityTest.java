package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in help (LoginGuideActivity, opened from the bind-phone screen's failure dialog): its
 * two sections (old phone account, WeChat) start folded; a tap on a section's header unfolds its
 * two lines, a second tap folds them again, each section on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGuideActivityTest {

    @Test
    public void eachSectionUnfoldsAndFoldsOnItsHeader() {
        Fixtures.startFirebase();
        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        View phoneLine = guide.findViewById(R.id.iV0);
        View weChatLine = guide.findViewById(R.id.lV0);
        assertEquals(View.GONE, phoneLine.getVisibility());
        assertEquals(View.GONE, weChatLine.getVisibility());

        guide.findViewById(R.id.hV0).performClick();
        assertEquals(View.VISIBLE, phoneLine.getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.jV0).getVisibility());
        assertEquals(View.GONE, weChatLine.getVisibility());

        guide.findViewById(R.id.kV0).performClick();
        assertEquals(View.VISIBLE, weChatLine.getVisibility());
        guide.findViewById(R.id.hV0).performClick();
        assertEquals(View.GONE, phoneLine.getVisibility());
        assertEquals(View.VISIBLE, weChatLine.getVisibility());
    }
}
