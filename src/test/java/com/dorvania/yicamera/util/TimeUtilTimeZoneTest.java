package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;

import app.config.GlobalFlags;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's time zone as its settings page names it, and the shift between the phone's clock and
 * the camera's that the live view applies to the playback timeline (CameraPlayerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTimeZoneTest {

    private static final long HOUR = 3600 * 1000L;
    private static final long T = 1710496800000L;

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        GlobalFlags.retryCount = 0;
    }

    @Test
    public void namesTheZoneByItsStandardOffset() {
        assertEquals("UTC+8:00", TimeUtil.formatUtcOffset("Asia/Shanghai"));
        assertEquals("UTC+5:45", TimeUtil.formatUtcOffset("Asia/Kathmandu"));
        assertEquals("UTC-3:30", TimeUtil.formatUtcOffset("America/St_Johns"));
        assertEquals("UTC-5:00", TimeUtil.formatUtcOffset("America/New_York"));
        assertEquals("UTC", TimeUtil.formatUtcOffset("Europe/London"));
        assertEquals("UTC", TimeUtil.formatUtcOffset("No/Such_Zone"));
    }

    @Test
    public void shiftsBetweenPhoneAndCameraTime() {
        // a camera on UTC, a phone at UTC+8
        assertEquals(T + 8 * HOUR, TimeUtil.deviceToLocalTime(T, true));
        assertEquals(T - 8 * HOUR, TimeUtil.localToDeviceTime(T, true));
        // a camera whose zone is UTC+2
        GlobalFlags.retryCount = 2;
        assertEquals(T + 6 * HOUR, TimeUtil.deviceToLocalTime(T, false));
        assertEquals(T - 6 * HOUR, TimeUtil.localToDeviceTime(T, false));
        assertEquals(T + 8 * HOUR, TimeUtil.deviceToLocalTime(T, true));
        assertEquals(T - 8 * HOUR, TimeUtil.localToDeviceTime(T, true));
    }
}
