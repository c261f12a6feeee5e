package com.dorvania.yicamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Camera use modes (the alarm presets offered when adding a camera and in its alarm settings):
 * read from the server's list, built-in or the user's own, ordered by their numeric id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraUsesTagTest {

    @Test
    public void modesAreReadFromTheServerListAndOrderedByNumericId() {
        ArrayList<CameraUsesTag> tags = CameraUsesTag.parseTag("[{\"id\":\"10\",\"tagName\":\"Night\",\"userFlag\":1,"
                + "\"pushInterval\":300,\"timePeriods\":\"22:00-06:00\"},{\"id\":\"9\",\"tagName\":\"Home\","
                + "\"humanFlag\":1,\"moveFlag\":1},{\"tagName\":\"Default\"}]");

        Collections.sort(tags);
        assertEquals("Default", tags.get(0).tagName);
        assertEquals("Home", tags.get(1).tagName);
        CameraUsesTag night = tags.get(2);
        assertEquals("Night", night.tagName);
        assertTrue(night.isCustom());
        assertFalse(tags.get(1).isCustom());
        assertEquals(1, tags.get(1).humanFlag);
        assertEquals(300, night.pushInterval);
        assertEquals("22:00-06:00", night.timePeriods);

        assertTrue(CameraUsesTag.parseTag("not json").isEmpty());
    }
}
