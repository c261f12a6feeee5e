/*
 * Implements every AntsCameraListener callback with an empty body. A subclass can then override
 * only the frame, connection or error events it needs and silently ignore the rest. Using an
 * instance as is discards all camera events.
 */
package com.dorvania.yicamera.base;

import com.tutk.IOTC.AVFrame;
import com.syvolin.camera.sdk.AntsCameraListener;

public class EmptyCameraListener implements AntsCameraListener {
    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {

    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {

    }

    @Override
    public void receiveConnectSuccess() {

    }

    @Override
    public void receivePasswordError(int state, int code) {

    }

    @Override
    public void receiveStopSpeakingStatus(int state) {

    }

    @Override
    public void receiveConnectingProgress(int state) {

    }

    @Override
    public void receiveDeviceInfo(int type, Object info) {

    }

    @Override
    public void receiveSendIOError(int errorCode, int size) {

    }

    @Override
    public void receiveSpeakEnableInfo(boolean enable) {

    }


    @Override
    public void receiveErrorState(String error, int type, int code) {

    }


    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {

    }

    @Override
    public void receiveP2pTypeInfo(String p2pType, int relay) {

    }
}
