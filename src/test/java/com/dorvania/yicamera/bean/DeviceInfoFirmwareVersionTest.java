package com.dorvania.yicamera.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Whether a camera's firmware reaches a required version, as the pro-monitoring set-up decides
 * which cameras must be updated first (CameraSelectionActivity): dotted parts compare as numbers.
 */
public class DeviceInfoFirmwareVersionTest {

    private final DeviceInfo device = new DeviceInfo();

    @Test
    public void comparesDottedPartsAsNumbers() {
        assertEquals(1, device.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, device.compareVersion("1.2.9", "1.2.10"));
        assertEquals(1, device.compareVersion("1.2.3", "1.2"));
        assertEquals(-1, device.compareVersion("1.2", "1.2.0"));
        assertEquals(0, device.compareVersion("2.0.0a", "2.0.0A"));
        assertEquals(-1, device.compareVersion("1.2.a", "1.2.b"));
    }

    @Test
    public void firmwareReachesTheRequiredVersion() {
        assertFalse(device.compareFullVersion(null, "9.0.5"));
        assertFalse(device.compareFullVersion("9.0.5", ""));
        assertTrue(device.compareFullVersion("9.0.41", "9.0.5"));
        assertTrue(device.compareFullVersion("9.0.5", "9.0.5"));
        assertFalse(device.compareFullVersion("9.0.4", "9.0.5"));
        assertTrue(device.compareFullVersion("9.0.41_202103231000", "9.0.5"));
        assertFalse(device.compareFullVersion("9.0.5_202103231000", "9.0.41"));
        assertTrue(device.compareFullVersion("9.0.41_202103231000", "9.0.5_202001010000"));
        assertFalse(device.compareFullVersion("9.0.4_202203231000", "9.0.5_202001010000"));
    }

    @Test
    public void anOlderBuildOfTheSameVersionIsBelowTheLimit() {
        assertFalse(device.compareFullVersion("9.0.5_202001010000", "9.0.5_202103231000"));
        assertTrue(device.compareFullVersion("9.0.5_202103231000", "9.0.5_202103231000"));
    }
}
