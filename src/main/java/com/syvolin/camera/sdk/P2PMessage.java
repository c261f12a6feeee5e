// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// one command to the camera, with the id of the request and of the answer it waits for.
package com.syvolin.camera.sdk;

public class P2PMessage {
    public int reqId;
    public int resId;
    public byte[] data;
    public boolean needWaitResponse;
    public boolean useCmd;

    public P2PMessage(int reqId, byte[] data) {
        this.reqId = reqId;
        this.resId = reqId;
        this.data = data;
    }
}
