package com.dorvania.yicamera.mihome;

/**
 * A device's firmware state from /home/checkversion: the running and the latest version, whether
 * an update is available or forced, and the progress of an update under way.
 */
public class FirmwareInfo {
    public boolean updateAvailable;
    public String currentVersion;
    public String latestVersion;
    public String description;
    public int force;
    public boolean updating;
    public int otaProgress;
    public String otaStatus;
    public int otaFailedCode;
    public String otaFailedReason;
}
