package com.dorvania.yicamera.falldetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fall detection's setup tutorial, step by step as the settings open it: the location step's Next
 * leads on (to the location guide, with no fall-detection camera chosen) and closes once that step
 * succeeds; on the mount step Next waits for a mount location, then opens the camera-view step,
 * whose Next opens the last view step.
 */
@RunWith(RobolectricTestRunner.class)
public class FallDetectionTutorialTest {

    @After
    public void forgetTheMountChoice() {
        // the mount step keeps its choice in a static that outlives the screen
        TutorialMountCameraActivity.Companion.setSelectedVideo(null);
    }

    private static Intent fromSettings(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fromFallDetectionSettings", true);
    }

    @Test
    public void theLocationStepsNextLeadsOnAndClosesOnceThatStepSucceeds() {
        TutorialPickALocationActivity screen = Robolectric.buildActivity(TutorialPickALocationActivity.class,
                fromSettings(TutorialPickALocationActivity.class)).setup().get();

        screen.findViewById(R.id.tv_next).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TutorialSetLocationGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromFallDetectionSettings", false));
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMountStepsNextWaitsForALocationThenTheViewStepsLeadOn() {
        TutorialMountCameraActivity mount = Robolectric.buildActivity(TutorialMountCameraActivity.class,
                fromSettings(TutorialMountCameraActivity.class)).setup().get();
        View next = mount.findViewById(R.id.tv_next);
        assertFalse(next.isEnabled());

        mount.findViewById(R.id.rl_corneroftheroom).performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        Intent view = shadowOf(mount).getNextStartedActivity();
        assertEquals(TutorialSetupCameraViewNew.class.getName(), view.getComponent().getClassName());
        TutorialSetupCameraViewNew viewStep = Robolectric.buildActivity(TutorialSetupCameraViewNew.class, view).setup().get();
        viewStep.findViewById(R.id.tv_next).performClick();
        Intent last = shadowOf(viewStep).getNextStartedActivity();
        assertEquals(TutorialSetupCameraView.class.getName(), last.getComponent().getClassName());
        assertTrue(last.getBooleanExtra("fromFallDetectionSettings", false));
    }
}
