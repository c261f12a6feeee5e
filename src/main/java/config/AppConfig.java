package config;

import app.config.AppConfig2;
import app.config.CountryManager;

/**
 * The app's switches under the name their callers use: those of AppConfig2, and the region
 * checks of CountryManager.
 */
public class AppConfig extends AppConfig2 {

    /**
     * The third-party keys of this build. Dev and simulated builds take them from the asset
     * appConfig.json (FakeManager.initConfig); other builds supply none.
     */
    public static String iotNebulaKey = "";
    public static String iotNebulaSecret = "";
    public static String smartNebulaKey = "";
    public static String smartNebulaSecret = "";
    public static String buglyAppId = "";
    public static String appIdByRegion = "";
    public static String appSecretByRegion = "";
    public static String clientSecretByRegion = "";
    public static String googleSplashAdId = "";
    public static String googleBannerAdId = "";
    public static String wechatAppId = "";
    public static String wechatAppSecret = "";

    /** Pro monitoring on a dev build, as the asset config says (FakeManager.isPromonitorEnabled). */
    public static boolean enabledTrueFlag = false;

    /** The preferences key of the Huawei push registration id. */
    public static String huaweiRegId = "huaweiRegId";

    public static boolean isChinaCountry() {
        return CountryManager.isChinaCountry();
    }

    public static boolean isChinaServer() {
        return CountryManager.isChinaServer();
    }

    /** The uid of the camera whose pairing waits on the e-mail authorisation (EmailAuthActivity). */
    public static String pairingUid;

    /** The uid the payment-flow help screen was last opened for (NewPaymentFlowHelpActivity). */
    public static String lastUid;

    /** Set once MainActivity has opened the alarm screen of a RapidSOS alarm push. */
    public static boolean rapidSosAlarmShown;

    /** Preference and intent-extra keys of the payment flow after pairing. */
    public static final String newPaymentFlow = "newPaymentFlow";
    public static final String newWebpaymentContinueInapp = "newWebpaymentContinueInapp";
    public static final String openFenraTiaTab = "openFenraTiaTab";

    /** Invitations to shared cameras are fetched only in China or SEA (as MainPageFragment does). */
    public static boolean isInviteEnabled() {
        return CountryManager.isChinaOrSea();
    }

    /**
     * Two accounts whose cloud playback hides its date list and seek bar while no cloud service is
     * bought (BallPlaybackFragment). Set by the build that names them; other builds supply none,
     * and null matches no account.
     */
    public static String primaryAccount = null;
    public static String secondaryAccount = null;

    public static String primaryAccountId() {
        return primaryAccount;
    }

    public static String secondaryAccountId() {
        return secondaryAccount;
    }
}
