package com.syvolin.obtevel;

import static org.junit.Assert.assertFalse;

import app.listener.StorePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saving a bitmap to a store path: with nowhere to write it, nothing is written and the task
 * reports failure.
 */
@RunWith(RobolectricTestRunner.class)
public class FileProcessTaskTest {

    @Test
    public void aTargetThatIsNotAvailableReportsFailure() {
        FileProcessTask task = new FileProcessTask.Builder()
                .setSource(new StorePath(null, null))
                .build();
        assertFalse(task.doInBackground());
    }
}
