// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// what a transport session reports back to the camera that registered with it.
package com.syvolin.camera.sdk;

public interface IRegisterCameraListener {
    void receiveIOCtrlData(int type, byte[] data);

    void receiveErrorState(String step, int state);

    void receiveStopSpeakingStatus(int state);
}
