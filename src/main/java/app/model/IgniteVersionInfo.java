package app.model;

/**
 * Ignite version of a device, and whether that version supports the GET_PROPERTY feature.
 */
public class IgniteVersionInfo {
    public final boolean versionSupportFeatures;
    public final String igniteVersion;

    public IgniteVersionInfo(boolean versionSupportFeatures, String igniteVersion) {
        this.versionSupportFeatures = versionSupportFeatures;
        this.igniteVersion = igniteVersion;
    }

    public boolean isVersionSupportFeatures() {
        return versionSupportFeatures;
    }

    public String getIgniteVersion() {
        return igniteVersion;
    }
}
