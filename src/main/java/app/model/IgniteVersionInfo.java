package app.model;

/**
 * Ignite version of a device, and whether that version supports the GET_PROPERTY feature.
 */
public class IgniteVersionInfo {
    public IgniteVersionInfo(boolean versionSupportFeatures, String igniteVersion) {
    }
}
