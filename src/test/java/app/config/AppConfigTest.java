package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.AntsApplication;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app configuration the server answers (the upgrade check and the home page read it): its
 * switches become the stored settings the pages read (1 is on), the ad interval in seconds becomes
 * the resting time in milliseconds, the splash time defaults to 8000 ms, and the upgrade block gives
 * the force and latest version codes and the message with "&&" as line breaks; a broken answer or
 * upgrade block keeps the defaults and leaves the upgrade unparsed (no upgrade dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static final String[] KEYS = {"CONFIG_WECHAT_ONE_PAY", "CONFIG_ALI_ONE_PAY", "CONFIG_WECHAT_AUTO_RENEW_PAY",
            "CONFIG_ALI_AUTO_RENEW_PAY", "PAGE_SDTOSEVENDAY", "PAGE_SHOWFREETRIAL", "PAGE_FREE_ALERT", "PAGE_liveCloudNormal",
            "PREF_KEY_UNPAID_ADVENT_REMIND", "PREF_KEY_CUSTOMER_SERVICE", "PREF_KEY_REPURCHASE_TAG", "PREF_KEY_NO_AD_FLAG",
            "PREF_KEY_CLOUD_ALARM_AI_DETECTION", "PREF_KEY_SPLASH_DURATION", "PREF_KEY_DEVICE_SHARE_BY_ORDER",
            "PREF_KEY_DEVICE_SHARE_BY_ORDER_TIME", "PREF_KEY_CLOUD_SERVICE_UPGRADE", "PREF_KEY_NON_LA_COUNTRIES",
            "PREF_KEY_VIP_DEVICE_COUNTRY", "PREF_KEY_DRIVE_BEAR_AWAY", "FALL_NUMBER"};

    private final long savedRestingTime = AntsApplication.RESTING_TIME;
    private Object savedVipCountry;

    private static Map<String, Object> cloudValues() throws Exception {
        Field f = CloudManager.class.getDeclaredField("values");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> values = (Map<String, Object>) f.get(CloudManager.getDefaultInstance());
        return values;
    }

    @Before
    public void save() throws Exception {
        savedVipCountry = cloudValues().get("vipDeviceCountry");
    }

    @After
    public void restore() throws Exception {
        AntsApplication.RESTING_TIME = savedRestingTime;
        for (String key : KEYS) {
            SecurePreferences.getDefault().remove(key);
        }
        if (savedVipCountry == null) {
            cloudValues().remove("vipDeviceCountry");
        } else {
            cloudValues().put("vipDeviceCountry", savedVipCountry);
        }
    }

    @Test
    public void theServersSwitchesBecomeTheStoredSettingsThePagesRead() throws Exception {
        AppConfig config = new AppConfig(new JSONObject("{\"adFree\":1,\"bindFreeTrialAlarm\":1,\"share_rate_improve\":1,"
                + "\"ad_interval_time\":60,\"androidAdScreenTimeoutThreshold\":5000,\"fallNumber\":\"911\","
                + "\"androidUpgrate\":{\"androidForceVersionCode\":100,\"androidLatestVersionCode\":105,"
                + "\"androidLatestVersionMsg\":\"Fixes&&Faster\"}}"));

        SecurePreferences prefs = SecurePreferences.getDefault();
        assertTrue(prefs.getBooleanWithDefault("PREF_KEY_NO_AD_FLAG", false));
        assertTrue(AppConfig2.isFreeAlertPageShown());
        assertTrue(AppConfig2.isDeviceShareByOrderTime());
        assertFalse(AppConfig2.isDeviceShareByOrderEnabled());
        assertEquals("911", AppConfig2.getFallNumber());
        assertEquals(60_000L, AntsApplication.RESTING_TIME);
        assertEquals(5000, prefs.getIntWithDefault("PREF_KEY_SPLASH_DURATION", 0));

        assertTrue(config.upgradeConfig.parsed);
        assertEquals(100, config.upgradeConfig.forceVersionCode);
        assertEquals(105, config.upgradeConfig.latestVersionCode);
        assertEquals("Fixes\nFaster", config.upgradeConfig.latestVersionMsg);
    }

    @Test
    public void aBrokenAnswerOrUpgradeBlockKeepsTheDefaults() throws Exception {
        AppConfig config = new AppConfig("<html>");

        assertEquals(1, config.weixinFlag);
        assertTrue(config.vxPayFlag);
        assertFalse(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_NO_AD_FLAG", true));
        assertEquals(180_000L, AntsApplication.RESTING_TIME);
        assertEquals(8000, SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_SPLASH_DURATION", 0));
        assertFalse(config.upgradeConfig.parsed);
        assertFalse(new AppUpgradeConfig(new JSONObject("{\"androidForceVersionCode\":100,\"androidLatestVersionCode\":105}")).parsed);
    }
}
