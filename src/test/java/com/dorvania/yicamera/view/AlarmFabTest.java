package com.dorvania.yicamera.view;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The floating alarm button shown while an alarm is active: its ripple starts when it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFabTest {

    @Test
    public void theRippleStartsWithoutColourAttributes() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmFab fab = new AlarmFab(page);

        fab.startAnim();

        RippleView ripple = fab.findViewById(R.id.ki0);
        assertTrue(ripple.isAnimStart());
        fab.stopAnim();
    }
}
