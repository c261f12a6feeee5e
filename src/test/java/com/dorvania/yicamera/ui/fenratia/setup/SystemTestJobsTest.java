package com.dorvania.yicamera.ui.fenratia.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestActivity;
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestModeActivity;
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pro monitoring's system test: skipping the arm/disarm test marks it passed and the next skip
 * opens the test mode choice, whose OK brings the setup list back at the next step; starting the
 * arm/disarm test fills the screen with it, and back there asks before quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemTestJobsTest {

    @Test
    public void skippingBothTestsLeadsThroughTheModeBackToTheSetupList() {
        SystemTestActivity screen = Robolectric.buildActivity(SystemTestActivity.class).setup().get();
        TextView skip = screen.findViewById(R.id.O9);

        skip.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ji).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.FD).getVisibility());
        assertEquals(screen.getString(R.string.cn2), skip.getText().toString());

        skip.performClick();
        Intent mode = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemTestModeActivity.class.getName(), mode.getComponent().getClassName());

        shadowOf(screen).receiveResult(mode, Activity.RESULT_OK, null);
        Intent setup = shadowOf(screen).getNextStartedActivity();
        assertEquals(SecuritySetupActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.getBooleanExtra("PRO_MO_IS_NEXT_STEP", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theArmDisarmTestFillsTheScreenAndBackAsksBeforeQuitting() {
        SystemTestActivity screen = Robolectric.buildActivity(SystemTestActivity.class).setup().get();

        screen.findViewById(R.id.g9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Qs).getVisibility());

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.Qs).getChildFragmentManager()
                .findFragmentByTag(DecisionBottomSheetDialogFragment.TAG));
        assertTrue(!screen.isFinishing());
    }
}
