/*
 * Extended player contract that CombinedPlayer forwards only after checking `current instanceof
 * PlaybackControl`; a player implementing just PlayerControl receives none of these calls. It adds
 * camera access, recording, snapshots, talkback, display and speed settings, frame feeding and
 * stream open/close, and inherits refresh from Refreshable.
 */
package com.syvolin.yiplayer;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;

import java.util.ArrayList;

public interface PlaybackControl extends Refreshable{

    boolean isConnected();

    void prepareView();

    void releaseSurface();

    /**
     * CombinedPlayer answers this from the p2p player's listening field, not through this
     * interface on `current`.
     */
    boolean isPlaybackActive();

    void setPlaybackSpeed(int speed);

    void setLooping2(boolean looping);

    void setProgressCallback(Callback2<Integer> callback);

    void clearPlaybackState();

    void startP2pRecord();

    void stopP2pRecord();

    void setNightLightInfo(AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo info);

    AntsCamera getCamera();

    void setDisplayMode(int mode);

    int getPlayerState();

    void startP2pVideo();

    void setVolume2(int volume);

    void clearDisplay();

    void startPlayback();

    void retryPlayback();

    void muteAudio();

    void resetPlayback();

    void openStream();

    boolean isVideoLoading();

    void clearCache();

    int getCameraState();

    void getDeviceInfo();

    void startLivePreview();

    void setLiveMode(boolean liveMode);

    boolean isSeeking();

    void stopRecording();

    void pauseRecording();

    void setProgressRange(long min, long max);

    void takeSnapshot();

    void setP2pChannel(int Channel);

    void clearEvents();

    int getRecordingState();

    void startTalkback();

    /**
     * Parameter names differ from CombinedPlayer.applyOption's (index, width); the values are
     * passed through in the same order.
     */
    void applyOption(int isStart, int iChannel);

    void updateStatus(final int bufferingProgress, final int connectStatus, final int t, final int channelId4View, final int recordingState, final int aesKey);

    void takeSnapshotAsync();

    void feedFrames(ArrayList<byte[]> videoFrames);

    void flushBuffer();

    void closeStream();

    void seekToKeyFrame(long l);

    void stopPreview();
}
