package app.config2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.CountryManager;
import com.dorvania.yicamera.bean.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Firmware versions: whether the server's version is newer than the camera's, and whether the
 * camera's firmware is new enough for cloud recording (live view and the cloud page ask).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceVersionsTest {

    private final String savedCountry = CountryManager.countryCode;

    @After
    public void restoreCountry() {
        CountryManager.countryCode = savedCountry;
    }

    private static DeviceInfo camera(String model) {
        DeviceInfo info = new DeviceInfo();
        info.model = model;
        return info;
    }

    @Test
    public void upgradeOnlyWhenTheLatestVersionIsNewerAndOfTheSameForm() {
        assertTrue(DeviceVersions.isVersionUpgrade("1.8.5.1E_201504101745", "1.9.1.0G_201701161401"));
        assertFalse(DeviceVersions.isVersionUpgrade("1.9.1.0G_201701161401", "1.8.5.1E_201504101745"));
        assertFalse(DeviceVersions.isVersionUpgrade("1.9.1.0G_201701161401", "1.9.1.0G_201701161401"));
        assertFalse(DeviceVersions.isVersionUpgrade("1.8.5.1E_201504101745", "2.1.1_20161111195700"));
        assertFalse(DeviceVersions.isVersionUpgrade("", "1.9.1.0G_201701161401"));
        assertFalse(DeviceVersions.isVersionUpgrade("1.8.5.1E_201504101745", null));
    }

    @Test
    public void cloudNeedsTheModelsMinimumFirmwareWhichDiffersInChina() {
        DeviceInfo h18 = camera(DeviceInfo.BELVAVIA_MODEL1);
        DeviceInfo h19 = camera(DeviceInfo.BELVAVIA_MODEL_H19);
        DeviceInfo h21 = camera(DeviceInfo.BELVAVIA_MODEL2);

        CountryManager.countryCode = "US";
        assertTrue(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_7_0A, h18));
        assertFalse(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_5_1I, h18));
        assertTrue(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_9_1_0G, h19));
        assertFalse(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_7_0B, h19));
        assertTrue(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_2_1_1, h21));
        assertFalse(DeviceVersions.isVersionSupported("2.1.0_20160901120000", h21));
        assertTrue(DeviceVersions.isVersionSupported("1.0.0_20150101000000", camera("other.model")));

        CountryManager.countryCode = "CN";
        assertFalse(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_7_0A, h18));
        assertTrue(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_7_0B, h18));
        assertFalse(DeviceVersions.isVersionSupported(DeviceVersions.VERSION_1_8_7_0B, h19));
        assertTrue(DeviceVersions.isVersionSupported("2.1.0_20160901120000", h21));
    }
}
