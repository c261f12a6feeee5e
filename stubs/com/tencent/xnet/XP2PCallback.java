// Stand-in for Tencent's IoT Video P2P SDK (com.tencent.xnet, not served by any registry): what
// the SDK reports to its user. No session is ever opened here, so it is never called.
package com.tencent.xnet;

public interface XP2PCallback {
    void xp2pEventNotify(String id, String msg, int event);

    void avDataRecvHandle(String id, byte[] data, int len);

    void avDataCloseHandle(String id, String msg, int errorCode);

    String onDeviceMsgArrived(String id, byte[] data, int len);

    void commandRequest(String id, String msg);

    void fail(String msg, int errorCode);
}
