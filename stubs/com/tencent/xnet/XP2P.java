// Stand-in for Tencent's IoT Video P2P SDK (com.tencent.xnet, not served by any registry). Its
// native P2P library is absent, so no device is reached: commands get no answer (null), sends
// report -1, and there is no local stream proxy (no URL, port 0).
package com.tencent.xnet;

public class XP2P {
    private static XP2PCallback callback;

    private XP2P() {
    }

    public static void setCallback(XP2PCallback cb) {
        callback = cb;
    }

    public static String postCommandRequestSync(String id, byte[] command, long length, long timeoutUs) {
        return null;
    }

    public static void runSendService(String id, String params, boolean crypto) {
    }

    public static int dataSend(String id, byte[] data, int length) {
        return -1;
    }

    public static void stopSendService(String id, Object reserved) {
    }

    public static void stopService(String id) {
    }

    public static String delegateHttpFlv(String id) {
        return null;
    }

    public static String getLanUrl(String id) {
        return null;
    }

    public static int getLanProxyPort(String id) {
        return 0;
    }
}
