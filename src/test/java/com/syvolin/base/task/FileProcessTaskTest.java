package com.syvolin.base.task;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saving a bitmap to a file off the main thread: with no bitmap nothing is written, so the task
 * reports failure rather than a path to a file that does not exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileProcessTaskTest {

    @Test
    public void noBitmapIsReportedAsFailure() {
        FileProcessTask task = new FileProcessTask.Builder().setPath("/tmp/share.jpg").build();

        assertFalse(task.doInBackground());
    }
}
