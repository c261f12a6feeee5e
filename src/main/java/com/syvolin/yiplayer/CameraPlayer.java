package com.syvolin.yiplayer;

import android.view.View;

import app.rx.AppState;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.SeekBarEvent;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import di.HttpEngine;
import player2.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The P2P player of one camera: live view, SD-card playback and talk over the camera's P2P link
 * (AntsCamera, from the app through PlayerComponentHolder.cameraInterface). init takes the
 * device (DeviceInfo2) first. The listener hears the connect progress as onInfo(1, percent), the
 * link's failures as onError(step, state, code), and, when it is a QuestionList, each video frame
 * (changeTimes). CombinedPlayer uses it beside HLSPlayer (cloud playback).
 */
public class CameraPlayer implements PlayerControl, PlaybackControl, AntsCameraListener {

    /** Set by PlayerMembersInjector. */
    HttpEngine serverConfig;
    EventReporter requestFactory;
    AppState userManager;

    /** The device's cloud images; CombinedPlayer hands it the one of its HLS player. */
    public CloudImageManager cloudImageManager;

    public PlayerListener listener;
    /** Whether the camera's sound is being listened to. */
    public boolean listening;
    /** Whether a seek of the SD-card playback is waiting for the device. */
    public boolean seeking;
    /** The day of the SD-card playback that is shown. */
    public int currentDateIndex;

    private AntsCamera camera;
    private DeviceInfo2 device;
    private View renderView;
    private CombinedPlayer.ControlListener controlListener;
    private Callback2<Integer> progressCallback;
    private final ArrayList<SeekBarEvent> seekBarEvents = new ArrayList<>();
    private final ArrayList<CloudVideoDay> cloudDays = new ArrayList<>();
    private boolean autoPlay = true;
    private boolean started;
    private boolean playing;
    private boolean live = true;
    private boolean mute;
    private boolean recording;
    private boolean recordingPaused;
    private long playTime;
    private int channel;

    public boolean isInitialized() {
        return camera != null;
    }

    public DeviceInfo2 getDevice() {
        return device;
    }

    @Override
    public AntsCamera getCamera() {
        return camera;
    }

    @Override
    public void init(Object... object) {
        if (object == null || object.length == 0 || !(object[0] instanceof DeviceInfo2)) {
            return;
        }
        detachCameraListener();
        device = (DeviceInfo2) object[0];
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
        camera.setAntsCameraListener(this);
    }

    @Override
    public void setRenderView(View view) {
        renderView = view;
    }

    @Override
    public void attachViews(View container, View srf) {
        renderView = srf;
    }

    @Override
    public void attachControls(View container, View btn, View seek) {
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(CombinedPlayer.ControlListener source) {
        controlListener = source;
    }

    @Override
    public void setProgressCallback(Callback2<Integer> callback) {
        progressCallback = callback;
    }

    // ---- the link ----

    @Override
    public boolean isConnected() {
        return camera != null && camera.isConnected();
    }

    @Override
    public int getCameraState() {
        return camera == null ? 0 : camera.getConnectingProgress();
    }

    @Override
    public void prepare() {
        openStream();
    }

    /** Connects to the camera (the link answers through the listener). */
    @Override
    public void openStream() {
        if (camera == null) {
            return;
        }
        if (camera.isConnected()) {
            receiveConnectSuccess();
        } else {
            camera.connect();
        }
    }

    @Override
    public void closeStream() {
        if (camera != null) {
            camera.disconnect();
        }
        listening = false;
        playing = false;
    }

    @Override
    public void retryPlayback() {
        closeStream();
        openStream();
    }

    public void detachCameraListener() {
        if (camera != null) {
            camera.removeAntsCameraListener(this);
        }
    }

    /** Listens to the camera again (after detachCameraListener). */
    public void attachCameraListener() {
        if (camera != null) {
            camera.setAntsCameraListener(this);
        }
    }

    public void updatePasswordOnly(String password) {
        if (camera != null) {
            camera.updatePasswordOnly(password);
        }
    }

    public void updatePasswordIfChanged(String password) {
        if (camera != null && !camera.isSamePasswrod(password)) {
            camera.updatePassword(password);
        }
    }

    // ---- playing ----

    @Override
    public void start() {
        started = true;
        openStream();
    }

    @Override
    public void startP2pVideo() {
        start();
    }

    @Override
    public void startLivePreview() {
        live = true;
        start();
    }

    @Override
    public void startPlayback() {
        live = false;
        start();
    }

    @Override
    public void pause() {
        playing = false;
        if (camera != null) {
            camera.pausePlay();
        }
    }

    @Override
    public void resume() {
        if (camera != null && camera.isConnected()) {
            camera.resumePlay();
            playing = true;
        }
    }

    @Override
    public void stop() {
        started = false;
        playing = false;
        if (camera != null) {
            camera.stopPlay();
        }
    }

    @Override
    public void stopPreview() {
        stop();
    }

    @Override
    public void reset() {
        stop();
        playTime = 0;
        seeking = false;
        clearEvents();
    }

    @Override
    public void resetPlayback() {
        reset();
    }

    @Override
    public void clearPlaybackState() {
        seeking = false;
        playTime = 0;
    }

    @Override
    public void onDestroy() {
        stop();
        stopRecording();
        if (listening && camera != null) {
            camera.stopListening();
        }
        listening = false;
        detachCameraListener();
        renderView = null;
    }

    @Override
    public boolean isPlaying3() {
        return playing;
    }

    @Override
    public boolean isPlaybackActive() {
        return listening;
    }

    @Override
    public boolean isVideoLoading() {
        return started && !playing;
    }

    @Override
    public int getPlayerState() {
        return playing ? 1 : 0;
    }

    public boolean canUseCloudSd() {
        return isConnected() && playing;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    @Override
    public void setLiveMode(boolean liveMode) {
        live = liveMode;
        if (liveMode && camera != null) {
            camera.goLive();
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setP2pChannel(int channel) {
        this.channel = channel;
    }

    public void markScreenCamResume() {
        resume();
    }

    /** The camera SDK here has no battery query; the battery is read with the device info. */
    public void startBatteryPolling() {
        getDeviceInfo();
    }

    // ---- SD-card playback position ----

    @Override
    public void seekTo(long sec) {
        playTime = sec;
        seeking = true;
        live = false;
        if (camera != null) {
            camera.seekTo(sec);
        }
    }

    @Override
    public void seekAccurate(long pos, boolean playAfterSeek) {
        seekTo(pos);
        if (!playAfterSeek) {
            pause();
        }
    }

    @Override
    public void seekBy(long sec) {
        seekTo(playTime + sec);
    }

    @Override
    public void seekToKeyFrame(long l) {
        seekTo(l);
    }

    /** Plays the SD-card recording again from the position it stands at. */
    public void resumeSdPlayback() {
        seekTo(playTime);
        resume();
    }

    /** The SD-card playback is paused while the screen asks it to be, and resumes after. */
    public void onHistoryModeChanged(boolean pauseSdPlayback) {
        if (pauseSdPlayback) {
            pause();
        } else {
            resume();
        }
    }

    public void removeSeekTimeout() {
        seeking = false;
    }

    public void setPlayTimeFromDevice(long time) {
        playTime = time;
        seeking = false;
    }

    public long getPlayTime() {
        return playTime;
    }

    @Override
    public int getCurrentPosition3() {
        return (int) playTime;
    }

    @Override
    public int getDuration2() {
        return (int) playTime;
    }

    @Override
    public boolean isSeeking() {
        return seeking;
    }

    @Override
    public void setBufferPosition(long pro) {
    }

    @Override
    public void setProgressRange(long min, long max) {
        if (playTime < min) {
            playTime = min;
        } else if (playTime > max) {
            playTime = max;
        }
    }

    public List<SeekBarEvent> getSeekBarEventList() {
        return seekBarEvents;
    }

    public List<CloudVideoDay> getCloudDayList() {
        return cloudDays;
    }

    @Override
    public void clearEvents() {
        seekBarEvents.clear();
    }

    @Override
    public void clearCache() {
        seekBarEvents.clear();
        cloudDays.clear();
    }

    // ---- sound and talk ----

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        if (camera == null) {
            return;
        }
        if (mute && listening) {
            camera.stopListening();
            listening = false;
        } else if (!mute && !listening && camera.isConnected()) {
            camera.startListening();
            listening = true;
        }
    }

    @Override
    public void muteAudio() {
        setMute(true);
        PlayerComponentHolder.cameraInterface.onAudioMuted();
    }

    @Override
    public void setVolume(int vol) {
        setMute(vol == 0);
    }

    @Override
    public void setVolume2(int volume) {
        setVolume(volume);
    }

    @Override
    public void startTalkback() {
        if (camera != null) {
            camera.startSpeaking();
        }
    }

    // ---- recording ----

    @Override
    public void startP2pRecord() {
        recording = true;
        recordingPaused = false;
    }

    @Override
    public void stopP2pRecord() {
        stopRecording();
    }

    @Override
    public void stopRecording() {
        recording = false;
        recordingPaused = false;
    }

    @Override
    public void pauseRecording() {
        recordingPaused = recording;
    }

    @Override
    public int getRecordingState() {
        return recording ? (recordingPaused ? 2 : 1) : 0;
    }

    // ---- what the views and the device ask ----

    /** Asks the camera for its device info; a QuestionList listener is told it. */
    @Override
    public void getDeviceInfo() {
        if (camera == null) {
            return;
        }
        camera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info) {
                receiveDeviceInfo(0, info);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /** The camera must answer (device info) before the update info is handed back. */
    public void fetchUpdateInfo(final DeviceUpdateInfo updateInfo, final Callback2<DeviceUpdateInfo> callback) {
        if (camera == null) {
            callback.onError(-1, null);
            return;
        }
        camera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info) {
                callback.onSuccess(updateInfo);
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode, null);
            }
        });
    }

    /**
     * The cloud images of the device (its alerts' images too) on the SD-card day shown, today when
     * no day is listed: the control listener is told them, or an empty list on failure.
     */
    public void loadCloudImages(String uid) {
        if (device == null || cloudImageManager == null) {
            return;
        }
        long startTime = currentDateIndex >= 0 && currentDateIndex < cloudDays.size()
                ? cloudDays.get(currentDateIndex).timeStamp
                : DateUtil2.startOfDayMillis(System.currentTimeMillis()) / 1000;
        cloudImageManager.queryCloudImagesForDay(cloudDays, uid, device.getPinCode(), startTime, new ResultCallback<List<CloudImageInfo>>() {
            @Override
            public void onSuccess(List<CloudImageInfo> data) {
                if (controlListener != null) {
                    controlListener.setSDcardImage(data);
                }
            }

            @Override
            public void onFailure() {
                if (controlListener != null) {
                    controlListener.setSDcardImage(new ArrayList<CloudImageInfo>());
                }
            }
        });
    }

    @Override
    public void setNightLightInfo(AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo info) {
    }

    @Override
    public void prepareView() {
        if (renderView != null) {
            renderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void releaseSurface() {
        renderView = null;
    }

    @Override
    public void clearDisplay() {
    }

    @Override
    public void setDisplayMode(int mode) {
    }

    @Override
    public void setPlaybackSpeed(int speed) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setLooping2(boolean looping) {
    }

    @Override
    public void setFullScreen(boolean full) {
    }

    @Override
    public void applyOption(int isStart, int iChannel) {
    }

    @Override
    public void updateStatus(int bufferingProgress, int connectStatus, int t, int channelId4View, int recordingState, int aesKey) {
        if (progressCallback != null) {
            progressCallback.onSuccess(bufferingProgress);
        }
    }

    @Override
    public void takeSnapshot() {
    }

    @Override
    public void takeSnapshotAsync() {
    }

    @Override
    public void feedFrames(ArrayList<byte[]> videoFrames) {
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public void refresh() {
        if (controlListener != null) {
            controlListener.setEvents(seekBarEvents);
        }
    }

    // ---- what the camera's link reports ----

    @Override
    public void receiveConnectSuccess() {
        if (listener != null) {
            listener.onInfo(1, 100);
        }
        if (started && autoPlay && camera != null) {
            camera.startPlay();
            if (!mute) {
                setMute(false);
            }
        }
    }

    @Override
    public void receiveConnectingProgress(int state) {
        if (listener != null) {
            listener.onInfo(1, state);
        }
    }

    @Override
    public void receiveErrorState(String error, int type, int code) {
        playing = false;
        if (listener != null) {
            listener.onError(error, type, code);
        }
    }

    @Override
    public void receivePasswordError(int state, int code) {
        receiveErrorState("password", state, code);
    }

    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        if (!playing) {
            playing = true;
            if (listener != null) {
                listener.onPrepared();
            }
        }
        if (listener instanceof QuestionList) {
            ((QuestionList) listener).changeTimes(avFrame);
        }
        if (device != null) {
            PlayerComponentHolder.cameraInterface.onVideoFrame(avFrame, device);
        }
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {
        receiveVideoFrameData(avFrame);
    }

    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
        if (device != null && !mute) {
            PlayerComponentHolder.cameraInterface.onAudioData(avFrame, device);
        }
    }

    @Override
    public void receiveStopSpeakingStatus(int state) {
    }

    @Override
    public void receiveDeviceInfo(int type, Object info) {
        if (listener instanceof QuestionList && info instanceof AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
            ((QuestionList) listener).getDeviceInfo((AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) info);
        }
    }

    @Override
    public void receiveSendIOError(int errorCode, int size) {
    }

    @Override
    public void receiveSpeakEnableInfo(boolean enable) {
    }

    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
    }

    @Override
    public void receiveP2pTypeInfo(String p2pType, int relay) {
        if (camera != null) {
            PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(null, camera.getUID(), p2pType, relay);
        }
    }
}
