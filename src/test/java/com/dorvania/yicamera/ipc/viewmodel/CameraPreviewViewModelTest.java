package com.dorvania.yicamera.ipc.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-as-camera preview: its tutorial runs through its two tips and stops at the end, and in
 * power save the unlock controls appear only while power save is on and are gone again on leaving
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewViewModelTest {

    @Test
    public void theTutorialStepsThroughItsTipsAndStops() {
        CameraPreviewViewModel preview = new CameraPreviewViewModel(RuntimeEnvironment.getApplication());
        preview.advanceTutorial();
        assertEquals(2, (int) preview.getTutorialStep().getValue());

        preview.startTutorial();
        assertEquals(0, (int) preview.getTutorialStep().getValue());
        preview.advanceTutorial();
        assertEquals(1, (int) preview.getTutorialStep().getValue());
        preview.advanceTutorial();
        preview.advanceTutorial();
        assertEquals(2, (int) preview.getTutorialStep().getValue());
    }

    @Test
    public void theUnlockControlsShowOnlyInPowerSave() {
        CameraPreviewViewModel preview = new CameraPreviewViewModel(RuntimeEnvironment.getApplication());
        preview.showUnlockUI();
        assertFalse(preview.isUnlockUIVisible().getValue());

        preview.enterPowerSaveMode();
        preview.showUnlockUI();
        assertTrue(preview.isPowerSaveMode().getValue());
        assertTrue(preview.isUnlockUIVisible().getValue());

        preview.exitPowerSaveModeIfActive();
        assertFalse(preview.isPowerSaveMode().getValue());
        assertFalse(preview.isUnlockUIVisible().getValue());

        preview.enterPowerSaveMode();
        preview.showUnlockUI();
        preview.enterPowerSaveMode();
        assertFalse(preview.isUnlockUIVisible().getValue());
    }
}
