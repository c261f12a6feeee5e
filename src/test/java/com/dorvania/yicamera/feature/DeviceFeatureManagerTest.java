package com.dorvania.yicamera.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What a camera can do comes from its model's feature config: the base config first, then each
 * model's, which only names what differs from the base. A camera is matched to its model by the
 * server model, or for the public model 10000 by the first five characters of its DID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceFeatureManagerTest {

    @Test
    public void modelConfigsInheritTheBaseAndAreFoundByServerModelOrDid() {
        DeviceFeatureManager manager = new DeviceFeatureManager();
        assertEquals(DeviceFeatureManager.SUCCESS, manager.registerFeature("{\"model\":\"config_base\","
                + "\"version\":3,\"sdcardSupport\":1,\"h265Support\":0,\"deviceType\":1}"));
        assertEquals(DeviceFeatureManager.SUCCESS, manager.registerFeature("{\"model\":\"yi_dome_t1\","
                + "\"serverModel\":\"20031\",\"h265Support\":1,\"unknownFlag\":{\"a\":1},"
                + "\"fallDetectionSupport\":{\"ver\":\"1.2\",\"support\":1,\"other\":true}}"));
        assertEquals(DeviceFeatureManager.SUCCESS, manager.registerFeature("{\"model\":\"yi_sensor_t1\","
                + "\"serverModel\":\"10000\",\"identifier\":\"SNSRA\",\"deviceType\":4,\"sdcardSupport\":0}"));

        assertEquals("yi_dome_t1", DeviceFeatureManager.getModel("20031", "ANY"));
        DeviceFeature dome = manager.getFeature("yi_dome_t1");
        assertEquals(1, dome.getH265Support());
        assertEquals(1, dome.getSdcardSupport());
        assertEquals("1.2", dome.getFallDetectionSupport().ver);
        assertEquals(1, dome.getFallDetectionSupport().support);

        String sensorModel = DeviceFeatureManager.getModel("10000", "SNSRA00123456");
        assertEquals("yi_sensor_t1", sensorModel);
        assertTrue(manager.getFeature(sensorModel).isSensor());
        assertEquals(0, manager.getFeature(sensorModel).getSdcardSupport());
        assertNull(DeviceFeatureManager.getModel("10000", "SNS"));
        assertTrue(manager.isKnownDevice("SNSRA99"));

        assertSame(manager.getFeature("config_base"), manager.getFeature("no_such_model"));
        assertEquals(DeviceFeatureManager.ERROR_PARSE, manager.registerFeature(""));
    }

    @Test
    public void aFeatureFileIsReadWholeWhateverItsLength() throws Exception {
        // 4095 bytes, then a two-byte character that the first 4096-byte read cuts in half
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4095; i++) {
            text.append('a');
        }
        text.append("é and more");
        File file = File.createTempFile("feature", ".json");
        try {
            Files.write(file.toPath(), text.toString().getBytes("utf-8"));
            assertEquals(text.toString(), new DeviceFeatureManager().readSdcardFile(null, file.getPath()));
        } finally {
            file.delete();
        }
    }
}
