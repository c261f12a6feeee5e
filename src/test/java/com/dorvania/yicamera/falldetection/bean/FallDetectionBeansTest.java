package com.dorvania.yicamera.falldetection.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fall detection: the zone config, the care contacts and the setup check, as the server sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FallDetectionBeansTest {

    @Test
    public void zoneConfigIsReadAndSentBackAsFlatCoordinates() throws Exception {
        FallDetectionConfigInfo config = FallDetectionConfigInfo.parseConfig(new JSONObject(
                "{\"resolution\":{\"width\":1920,\"height\":1080},"
                        + "\"zones\":[{\"type\":\"E\",\"xypoints\":[10,20,30.5,40,50,60.25]},"
                        + "{\"type\":\"I\",\"xypoints\":[1,2,3]}],"
                        + "\"postBuffer\":5,\"preBuffer\":3,\"evTxDelay\":7,\"evMaxDelay\":30,\"videoRecording\":true}"));

        assertEquals(Integer.valueOf(1920), config.getResolution().getWidth());
        assertEquals(Integer.valueOf(1080), config.getResolution().getHeight());
        assertEquals(Integer.valueOf(5), config.getPostBuffer());
        assertEquals(Integer.valueOf(3), config.getPreBuffer());
        assertEquals(Integer.valueOf(7), config.getEvTxDelay());
        assertEquals(Integer.valueOf(30), config.getEvMaxDelay());
        assertEquals(Boolean.TRUE, config.getVideoRecording());
        FallDetectionConfigInfo.Zone bedZone = config.getZones().get(0);
        assertEquals(FallDetectionConfigInfo.TYPE_EXCLUDE_ZONE, bedZone.getType());
        assertEquals(3, bedZone.getXypoints().size());
        assertEquals(30.5, bedZone.getXypoints().get(1).getX(), 0);
        assertEquals(40.0, bedZone.getXypoints().get(1).getY(), 0);
        // An unpaired trailing x is no point.
        assertEquals(1, config.getZones().get(1).getXypoints().size());

        List<FallDetectionConfigInfo.Companion.SendZone> sent =
                FallDetectionConfigInfo.convertZoneToSendZone(config.getZones());
        assertEquals("E", sent.get(0).getType());
        assertEquals(Arrays.asList(10.0, 20.0, 30.5, 40.0, 50.0, 60.25), sent.get(0).getXypoints());
        assertEquals(Arrays.asList(1.0, 2.0), sent.get(1).getXypoints());
    }

    @Test
    public void aConfigWithoutZonesStillReadsItsOtherSettings() throws Exception {
        FallDetectionConfigInfo config = FallDetectionConfigInfo.parseConfig(new JSONObject(
                "{\"resolution\":{\"width\":1920,\"height\":1080},\"postBuffer\":5,\"videoRecording\":true}"));

        assertEquals(Integer.valueOf(1920), config.getResolution().getWidth());
        assertEquals(Integer.valueOf(5), config.getPostBuffer());
        assertEquals(Boolean.TRUE, config.getVideoRecording());
        assertEquals(0, config.getZones().size());
    }

    private static final String CONTACTS = "{\"data\":["
            + "{\"id\":1,\"userid\":9,\"seniorId\":1,\"fullName\":\"Grandma\",\"contactType\":\"1\",\"mobile\":\"5550001\","
            + "\"addressLine1\":\"1 Main St\",\"addressLine2\":null,\"city\":\"Springfield\",\"verifyStatus\":1,\"phoneCountryCode\":\"CA\"},"
            + "{\"id\":2,\"fullName\":\"Son\",\"contactType\":\"2\",\"mobile\":\"5550002\",\"verifyStatus\":1,\"phoneCountryCode\":null},"
            + "{\"id\":3,\"fullName\":\"Daughter\",\"contactType\":\"2\",\"mobile\":\"5550003\",\"verifyStatus\":0}]}";

    @Test
    public void careContactsAreSortedIntoSeniorAndEmergencyWithTheirVerification() throws Exception {
        FallDetectionContactInfo info = FallDetectionContactInfo.parseContactInfo(new JSONObject(CONTACTS));

        FallDetectionContactInfo.ContactInfo senior = info.getSeniorInfo();
        assertEquals("Grandma", senior.getFullName());
        assertEquals(Integer.valueOf(9), senior.getUserId());
        assertEquals("1 Main St", senior.getAddressLine1());
        assertEquals("", senior.getAddressLine2());
        assertEquals("", senior.getZipCode());
        assertEquals("CA", senior.getPhoneCountryCode());
        assertTrue(info.isSeniorVerified());

        List<FallDetectionContactInfo.ContactInfo> emergency = info.getEmergencyInfo();
        assertEquals(2, emergency.size());
        assertEquals("US", emergency.get(0).getPhoneCountryCode());
        assertEquals("US", emergency.get(1).getPhoneCountryCode());
        assertFalse(info.isAllVerified(emergency));
        emergency.get(1).setVerified();
        assertTrue(info.isAllVerified(emergency));
    }

    @Test
    public void contactsAreFoundAndRemovedByIdAndMobile() throws Exception {
        FallDetectionContactInfo info = FallDetectionContactInfo.parseContactInfo(new JSONObject(CONTACTS));

        assertEquals("Daughter", info.getEmergencyInfoByMobile("5550003").getFullName());
        assertNull(info.getEmergencyInfoByMobile("5550001"));
        assertEquals("Son", info.getContactInfoById(2).getFullName());
        assertNull(info.getContactInfoById(null));

        info.deleteContactInfoById(2);
        assertNull(info.getContactInfoById(2));
        assertEquals(1, info.getEmergencyInfo().size());
    }

    @Test
    public void noSeniorMeansNotVerified() throws Exception {
        FallDetectionContactInfo info = FallDetectionContactInfo.parseContactInfo(new JSONObject("{}"));
        assertNull(info.getSeniorInfo());
        assertFalse(info.isSeniorVerified());
        assertTrue(info.getContactInfos().isEmpty());
    }

    @Test
    public void setupCheckGivesStatusAndTheFailedPlacementTags() throws Exception {
        FallDetectionVerifyStatus status = FallDetectionVerifyStatus.parseVerifyStatus(new JSONObject(
                "{\"status\":2,\"tags\":[{\"name\":\"INCORRECT_HEIGHT\",\"subtags\":[{\"name\":\"THE_DEVICE_IS_MOUNTED_TOO_HIGH\"}]},"
                        + "{\"name\":\"INCORRECT_AVOIDANCE\"}]}"));

        assertEquals(Integer.valueOf(FallDetectionVerifyStatus.STATE_FAIL), status.getStatus());
        ArrayList<FallDetectionTag> tags = status.getTags();
        assertEquals(2, tags.size());
        assertEquals(FallDetectionVerifyStatus.INCORRECT_HEIGHT, tags.get(0).getName());
        assertEquals(Arrays.asList(FallDetectionVerifyStatus.THE_DEVICE_IS_MOUNTED_TOO_HIGH), tags.get(0).getSubtags());
        assertNull(tags.get(1).getSubtags());
    }
}
