// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// what the link needs to reach one camera. It only holds the values; nothing here connects.
package com.syvolin.camera.sdk;

public class P2PDevice {
    public static final int TYPE_TUTK = 1;
    public static final int TYPE_TNP = 2;
    public static final int TYPE_TX = 3;

    public String uid;
    public String p2pid;
    public String pwd;
    public int type;
    public String tnpServerString;
    public String tnpLicenseDeviceKey;
    public String model;
    public boolean isEncrypted;
    public boolean tcpRelay;
    public boolean udpRelay;
    public String p2pMode;
    public int relayRatio;
    public String netType;
    public String productId;
    public String deviceName;
    public String xp2pInfo;

    public P2PDevice(String uid, String p2pid, String account, String pwd, int type, String tnpServerString,
                     String tnpLicenseDeviceKey, String model, boolean isEncrypted, int timezoneOffset, byte connectMode,
                     boolean wakeup, boolean forceRelay, int uidMode, boolean isScreenCamera) {
        this.uid = uid;
        this.p2pid = p2pid;
        this.pwd = pwd;
        this.type = type;
        this.tnpServerString = tnpServerString;
        this.tnpLicenseDeviceKey = tnpLicenseDeviceKey;
        this.model = model;
        this.isEncrypted = isEncrypted;
    }

    /**
     * A TNP id has the form PREFIX-NUMBER-CHECK; any other id is a TUTK uid.
     */
    public static int getDeviceType(String p2pid) {
        return p2pid != null && p2pid.split("-").length == 3 ? TYPE_TNP : TYPE_TUTK;
    }

    public void setRelayType(boolean tcpRelay, boolean udpRelay) {
        this.tcpRelay = tcpRelay;
        this.udpRelay = udpRelay;
    }

    public String getTypeDes() {
        switch (type) {
            case TYPE_TNP:
                return "TNP";
            case TYPE_TX:
                return "TX";
            default:
                return "TUTK";
        }
    }
}
