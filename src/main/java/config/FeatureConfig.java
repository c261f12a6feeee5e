package config;

/**
 * Build switches of features that a build turns on for itself: the cloud alarm outside China
 * servers and Kanhu (pro monitoring on China servers). Like the keys in AppConfig, they are set
 * by the build that carries the feature; other builds supply none, so each stays off.
 */
public class FeatureConfig {

    /** The cloud alarm feature (alarm status and cloud service red dot) on non-China servers. */
    public static boolean cloudAlarmEnabled = false;

    /** Kanhu: its bound cloud devices, its window alert and its detection switch. */
    public static boolean kanhuEnabled = false;

    public static boolean isCloudAlarmEnabled() {
        return cloudAlarmEnabled;
    }

    public static boolean isKanhuEnabled() {
        return kanhuEnabled;
    }

    /** isKanhuEnabled under the name the camera alarm settings call it by. */
    public static boolean isKanhuSupported() {
        return isKanhuEnabled();
    }
}
