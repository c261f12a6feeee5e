// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// plays a camera's audio frames. No frame comes without a link, so it plays nothing.
package com.syvolin.camera.sdk;

public class AntsAudioPlayer {
    private final String mModel;

    public interface OnCommandResponse<T> {
        void onResult(T obj);

        void onError(int errorCode);
    }

    public AntsAudioPlayer(String model) {
        mModel = model;
    }
}
