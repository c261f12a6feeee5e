package payment.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud entry of a camera in the device list and its menu opens the plan page as an upgrade
 * only for a camera in service on the 7-day event plan (work mode 0, subtype 7) of a real cycle,
 * and only while the upgrade offer is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudUpgradeOfferTest {

    private static final String UPGRADE = "PREF_KEY_CLOUD_SERVICE_UPGRADE";

    @After
    public void tearDown() throws Exception {
        Fixtures.removeCloudPlan("UID1");
        SecurePreferences.getDefault().remove(UPGRADE);
    }

    private static boolean offered(int workMode, int cycle, int serviceStatus, int subtype) throws Exception {
        Fixtures.cloudInfos().put("UID1", new DeviceCloudInfo("B1", 1, 0, 1, "", "UID1", 1, workMode,
                System.currentTimeMillis() + 86_400_000L, 1L, "O1", 0.0, 1, 1, 1L, "", cycle, 1L, 0L, 10,
                serviceStatus, subtype, 1L, 0, 0L, 0L, 1, 1, 0, 0, false, 30));
        return PayUpgradeConditionUtil.INSTANCE.isUpgradeEligible("UID1");
    }

    @Test
    public void onlyAnInServiceSevenDayEventPlanIsOfferedTheUpgrade() throws Exception {
        SecurePreferences.getDefault().putBoolean(UPGRADE, true);
        assertTrue(offered(0, 12, 20, 7));
        assertFalse(offered(1, 12, 20, 7));
        assertFalse(offered(0, 999, 20, 7));
        assertFalse(offered(0, 12, 30, 7));
        assertFalse(offered(0, 12, 20, 30));
        assertFalse(PayUpgradeConditionUtil.INSTANCE.isUpgradeEligible("UID2"));
        assertFalse(PayUpgradeConditionUtil.INSTANCE.isUpgradeEligible(null));

        SecurePreferences.getDefault().putBoolean(UPGRADE, false);
        assertFalse(offered(0, 12, 20, 7));
    }
}
