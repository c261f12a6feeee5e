package app.config2;

import app.config.CountryManager;

/**
 * Server addresses and local directories. The upper-case constants are the fixed hosts that the
 * request builders (ApiRequests) pick by server; the lower-case fields may be changed at run time:
 * the agreement config sets the terms and privacy pages, the debug screens the gateways.
 * Directory paths start and end with "/" and are appended to a cache root.
 * The setting cloud.server (a system property), when given, is the address of every region's gateway and
 * API host instead, such as the cloud's stand-in on this machine; without it the addresses below stay.
 */
public class ServerUrls {
    public static final String DEFAULT_API_URL = System.getProperty("cloud.server", "https://api.camera.example");
    public static final String SECOND_API_URL = System.getProperty("cloud.server", "https://api2.camera.example");
    public static final String THIRD_API_URL = System.getProperty("cloud.server", "https://api3.camera.example");
    public static final String TEST_API_URL = "https://test-api.camera.example";

    public static final String DEFAULT_UPGRADE_URL = "https://upgrade.camera.example";
    public static final String SECOND_UPGRADE_URL = "https://upgrade2.camera.example";
    public static final String THIRD_UPGRADE_URL = "https://upgrade3.camera.example";
    public static final String TEST_UPGRADE_URL = "https://test-upgrade.camera.example";

    public static final String DEFAULT_TOUCH_URL = "https://touch.camera.example";
    public static final String SECOND_TOUCH_URL = "https://touch2.camera.example";
    public static final String THIRD_TOUCH_URL = "https://touch3.camera.example";

    public static final String TERMS_BASE_URL = "https://portal.service.example/terms/";
    public static final String PRIVACY_BASE_URL = "https://portal.service.example/app-privacy/";
    public static final String TERMS_URL = TERMS_BASE_URL;
    public static final String PRIVACY_URL = PRIVACY_BASE_URL;

    public static final String TRAFFIC_QUERY_URL = "https://h5.vendor.example/traffic/query";
    public static final String APP_BIND_TEACHING_URL = "https://h5.vendor.example/bind/teaching";
    public static final String BIND_TEACHING_URL = "https://h5.vendor.example/bind/help";
    public static final String BONDED_DEVICE_URL = "https://h5.vendor.example/bonded/devices";
    public static final String INTRO_PAGE_URL = "https://h5.vendor.example/intro";
    public static final String CLOUD_VIDEO_URL = "https://videos.example/app/cloud_introduction.mp4";
    /** The cloud plan pages on the H5 host: subscription, card payment and credit card. */
    public static final String CLOUD_H5_URL = "https://h5.vendor.example/cloud";

    private static final String PLATFORM_GW_URL = "https://gw.camera.example";
    private static final String PLATFORM_GW_US_URL = "https://gw-us.camera.example";
    private static final String PLATFORM_GW_EU_URL = "https://gw-eu.camera.example";
    private static final String PLATFORM_GW_SG_URL = "https://gw-sg.camera.example";
    private static final String TEST_PLATFORM_GW_URL = "https://test-gw.camera.example";

    public static String platformGwUrl = System.getProperty("cloud.server", PLATFORM_GW_URL);
    public static String platformGwUsUrl = System.getProperty("cloud.server", PLATFORM_GW_US_URL);
    public static String platformGwEuUrl = System.getProperty("cloud.server", PLATFORM_GW_EU_URL);
    public static String platformGwSgUrl = System.getProperty("cloud.server", PLATFORM_GW_SG_URL);

    public static String platformApiAltUrl = System.getProperty("cloud.server", "https://vmanager.camera.example");
    public static String platformApiUsAltUrl = System.getProperty("cloud.server", "https://vmanager-us.camera.example");
    public static String platformApiDeAltUrl = System.getProperty("cloud.server", "https://vmanager-de.camera.example");
    public static String platformApiSgAltUrl = System.getProperty("cloud.server", "https://vmanager-sg.camera.example");

    public static String termsBaseUrl = TERMS_BASE_URL;
    public static String privacyBaseUrl = PRIVACY_BASE_URL;
    public static String termsOfUseUrl = TERMS_URL;
    public static String privacyAgreementUrl = PRIVACY_URL;
    public static String trafficQueryUrl = TRAFFIC_QUERY_URL;
    public static String appBindTeachingUrl = APP_BIND_TEACHING_URL;
    public static String bondedDeviceUrl = BONDED_DEVICE_URL;

    public static String snapshotDirPath = "/device_last_snapshot/";
    public static String userIconDirPath = "/user_icon/";
    public static String cloudStorageDirPath = "/cloud/";

    /** Gateway of the current server region. */
    public static String getBaseUrl() {
        if (CountryManager.isChinaServer()) {
            return platformGwUrl;
        } else if (CountryManager.isUsaServer()) {
            return platformGwUsUrl;
        } else if (CountryManager.isEuServer()) {
            return platformGwEuUrl;
        }
        return platformGwSgUrl;
    }

    /** Host that web pages send their requests to: the gateway of the current region. */
    public static String getHost() {
        return getBaseUrl();
    }

    public static String getCloudVideoUrl() {
        return CLOUD_VIDEO_URL;
    }

    public static String getCloudBaseUrl() {
        return CLOUD_H5_URL;
    }

    public static String getCloudSubscriptionUrl() {
        return CLOUD_H5_URL + "/subscription";
    }

    /** The card payment page of a subscription; callers add the query. */
    public static String getH5Url() {
        return CLOUD_H5_URL + "/payment";
    }

    public static String getCreditCardUrl() {
        return CLOUD_H5_URL + "/creditcard";
    }

    /**
     * The debug switch: true points the China gateway at the test server, false back at the
     * release one. The other regions have no test gateway.
     */
    public static void applyApiHosts(boolean useTestServer) {
        platformGwUrl = useTestServer ? TEST_PLATFORM_GW_URL : System.getProperty("cloud.server", PLATFORM_GW_URL);
    }

    /** False when a release address holds a test host. */
    public static boolean checkReleasePathConst() {
        String[] releaseUrls = {DEFAULT_API_URL, SECOND_API_URL, THIRD_API_URL, DEFAULT_UPGRADE_URL,
                SECOND_UPGRADE_URL, THIRD_UPGRADE_URL, DEFAULT_TOUCH_URL, SECOND_TOUCH_URL, THIRD_TOUCH_URL,
                PLATFORM_GW_URL, PLATFORM_GW_US_URL, PLATFORM_GW_EU_URL, PLATFORM_GW_SG_URL};
        for (String url : releaseUrls) {
            if (url.equals(TEST_API_URL) || url.equals(TEST_UPGRADE_URL) || url.equals(TEST_PLATFORM_GW_URL)) {
                return false;
            }
        }
        return true;
    }
}
