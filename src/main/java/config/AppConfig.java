package config;

import app.config.AppConfig2;
import app.config.CountryManager;

/**
 * The app's switches under the name their callers use: those of AppConfig2, and the region
 * checks of CountryManager.
 */
public class AppConfig extends AppConfig2 {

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

    /** Preference and intent-extra keys of the payment flow after pairing. */
    public static final String newPaymentFlow = "newPaymentFlow";
    public static final String newWebpaymentContinueInapp = "newWebpaymentContinueInapp";
    public static final String openFenraTiaTab = "openFenraTiaTab";
}
