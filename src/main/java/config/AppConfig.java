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
}
