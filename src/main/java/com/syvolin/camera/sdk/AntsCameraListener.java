// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the callbacks through which a camera reports frames, connection progress and errors.
package com.syvolin.camera.sdk;

import com.tutk.IOTC.AVFrame;

public interface AntsCameraListener {
    void receiveVideoFrameData(AVFrame avFrame);

    void receiveVideoFrameDataNew(AVFrame avFrame);

    void receiveAudioFrameData(AVFrame avFrame);

    void receiveConnectSuccess();

    void receivePasswordError(int state, int code);

    void receiveStopSpeakingStatus(int state);

    void receiveConnectingProgress(int state);

    void receiveDeviceInfo(int type, Object info);

    void receiveSendIOError(int errorCode, int size);

    void receiveSpeakEnableInfo(boolean enable);

    void receiveErrorState(String error, int type, int code);

    void receiveVideoInfoChanged(AVFrame avFrame);

    void receiveP2pTypeInfo(String p2pType, int relay);

    // The player's decode and window callbacks: screens that show video take them; others need not.
    default void onFrameBufferIsFull() {
    }

    default void onFrameRateCalculate(int frameRate) {
    }

    default void onLongTimeDecodeErrorHappened() {
    }

    default void onLongTimeNoDataHappened() {
    }

    default void onScreenScaleChanged(float scale) {
    }

    default void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2) {
    }
}
