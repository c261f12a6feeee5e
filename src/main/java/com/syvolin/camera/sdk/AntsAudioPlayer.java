// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// plays a camera's audio frames. It queues the frames it is given; no decoder for the camera's
// audio is here and no frame comes without a link, so it plays nothing.
package com.syvolin.camera.sdk;

import app.audio.echo.AecAudioEngine;
import android.os.Handler;
import android.os.Looper;

import com.tutk.IOTC.AVFrame;

import java.util.concurrent.LinkedBlockingQueue;

public class AntsAudioPlayer {
    private final LinkedBlockingQueue<AVFrame> mFrames = new LinkedBlockingQueue<>(100);
    private boolean mPlaying;
    private int mTalkMode;
    private boolean mTalkModeChanged;
    private boolean mIgnoreWebrtc;
    private boolean mMstarAudioWrite;
    private int mSampleRate;

    public interface OnCommandResponse<T> {
        void onResult(T result);

        void onError(int errorCode);
    }

    public AntsAudioPlayer(String model) {
    }

    public void startPlay() {
        mPlaying = true;
    }

    public void addAvFrame(AVFrame frame) {
        if (mPlaying && frame != null) {
            mFrames.offer(frame);
        }
    }

    public void clearBuffer() {
        mFrames.clear();
    }

    public void release() {
        mPlaying = false;
        mMstarAudioWrite = false;
        mFrames.clear();
    }

    public void setTalkMode(int talkMode) {
        mTalkMode = talkMode;
    }

    public void setTalkModeChanged() {
        mTalkModeChanged = true;
    }

    /** Plays at 16 kHz, the rate of the phone camera's speaker frames. */
    public void setDefault16K() {
        mSampleRate = 16000;
    }

    public void setIgnoreWebrtc(boolean ignore) {
        mIgnoreWebrtc = ignore;
    }

    /** Feeds the camera's audio to the echo canceller; with no audio from the camera it fails. */
    public void startMstarAudioWrite(final OnCommandResponse<Integer> response) {
        mMstarAudioWrite = false;
        if (response != null) {
            new Handler(Looper.getMainLooper()).post(() -> response.onError(AntsCamera.ERROR_CONNECT_FAILED));
        }
    }

    public void stopMstarAudioWrite() {
        mMstarAudioWrite = false;
    }

    private AecAudioEngine mAudioProcess;

    /** The echo canceller the talk mode feeds the camera's audio through; kept until replaced. */
    public void setAudioProcess(AecAudioEngine audioProcess) {
        mAudioProcess = audioProcess;
    }
}
