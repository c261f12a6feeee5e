/*
 * Shows a doorbell camera's live video and runs its listen and two-way talk audio, reacting to
 * connection progress and errors with reconnects or a retry view. onCreate injects the device
 * source; onViewCreated looks the device up by the "uid" argument, creates the camera and audio
 * player, then sets up the video player and views. onResume arms a 30 s connect watchdog and
 * resume() starts or resumes playback according to mCurrentAntsCameraState. Camera callbacks feed
 * frames to the players, cancel the connect and reconnect watchdogs, and send error codes through
 * processStartCameraError, which reconnects or shows an error. talk() switches listening and
 * speaking together, with an optional echo-cancelling engine, and onDestroyView tears everything
 * down.
 */
package com.syvolin.yiplayer.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.BitmapFileUtil;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.LoadingOverlay;

import app.audio.echo.AecAudioEngine;
import app.callback2.ResultListener;
import app.calrerio.HdDecodeListManager;
import app.rx.CameraService;
import app.rx.DeviceInfo2;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the camera listener, click handler and video player listener at once, so all camera,
 * player and UI events arrive here and share the fields below.
 */
public  class DoorbellTalkFragment2 extends BaseFragment implements AntsCameraListener, View.OnClickListener, AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener {

    private final String TAG = "DoorbellTalkFragment";

    protected RelativeLayout mRlPlayer;
    protected RelativeLayout rootView;

    protected AntsCamera mAntsCamera;
    protected String uid;
    /**
     * Lifecycle states kept in mCurrentAntsCameraState; resume() and the error callbacks branch on
     * them, and ERROR or CLOSE makes later error reports be ignored.
     */
    private final static int STATE_FIRST = 0;
    private final static int STATE_INIT = 1;
    private final static int STATE_STARTED = 2;
    private final static int STATE_CONNECTED = 3;
    private final static int STATE_PAUSED = 4;
    private final static int STATE_STOPPED = 5;
    private final static int STATE_ERROR = 6;
    private final static int STATE_CLOSE = 7;
    private int mCurrentAntsCameraState = STATE_FIRST;
    /**
     * mIsListening means camera audio is played locally, mIsTalking means talk mode with the
     * microphone sent to the camera, and mIsSpeaking is a separate flag used only by
     * startSpeaking, stopSpeaking and the full-screen guards.
     */
    private boolean mIsListening = false;
    private boolean mIsSpeaking = false;
    private boolean mIsTalking = false;

    private AntsAudioPlayer mAudioPlayer;
    private boolean mIsReconnecting = false;

    private boolean mIsOpenCamera = true;
    protected DeviceInfo2 mDeviceInfo;

    private RelativeLayout rlCameraProgressLayout;
    private LoadingOverlay mCameraProgressBar;
    private boolean mIsPlaying = false;
    protected boolean mIsLive = true;
    private RelativeLayout mRlRetry;
    private TextView mTvConnectError;


    @Inject
    CameraService deviceDataSource;

    /**
     * Portrait player height is the shorter screen side scaled to 16:9 and then multiplied by this
     * factor in setupViews.
     */
    private float surfaceScale = 1.26f;
    public int mPlayerHeight = 0;

    /**
     * True while the echo-cancellation check started in startTalking is pending; stopTalking
     * leaves the engine in place during that time.
     */
    private boolean isMstarAecStartVerity = false;
    private boolean isCameraSpeakingEnd = true;
    private String[] permissionArrayAudio = new String[]{Manifest.permission.RECORD_AUDIO};
    private PermissionUtil mPermissionUtil;///动态权限

    /**
     * Speak mode reported by the camera in getDeviceInfo; pause() writes it back as the audio mode
     * after playback used mode 2.
     */
    private int speakMode = 1;

    /**
     * Handler that ignores messages; it only carries the 5 s timer runnable posted by startTimer.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message paramMessage) {
        }
    };

    private long decodeOneVideoFrameLast = 0;
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame frame) {
            // Frame timestamps are converted by multiplying by 1000 before being compared as
            // milliseconds.
            final long frameTimeMs = frame.timeStamp * 1000L;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only moves the stored time when the new frame is at least 1000 ms away from
                    // it in either direction, e.g. last 5000 and frame 5600 keeps 5000, frame 6000
                    // stores 6000.
                    if (Math.abs(frameTimeMs - decodeOneVideoFrameLast) >= 1000) {
                        decodeOneVideoFrameLast = frameTimeMs;
                    }
                }
            });
        }
    };

    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {
        @Override
        public void onOtherException(Throwable paramThrowable) {
            doInUI(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onHardDecodeException(Exception paramException) {
            // On a hardware decode failure the player is cleared, paused, re-initialised with hard
            // decoding off, and resumed, so playback continues on the software path.
            doInUI(new Runnable() {
                @Override
                public void run() {
                    mVideoPlayer.clearView();
                    mVideoPlayer.pause();
                    mVideoPlayer.init(getActivity(), false, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback);
                    mVideoPlayer.resume();
                }
            });
        }

        @Override
        public void onDecodePerformance(long paramLong) {

        }
    };
    protected AntsVideoPlayer3 mVideoPlayer;
    private AecAudioEngine mAudioProcess;

    private final static int TIMER_INTERVAL = 1000 * 5;
    /**
     * Checks the loading timeouts every 5 s and reschedules itself until the state becomes ERROR,
     * after which startTimer must post it again.
     */
    private Runnable mTimerRunnable = new Runnable() {
        public void run() {
            checkConnectTimeout();
            if (mCurrentAntsCameraState != STATE_ERROR) {
                mHandler.postDelayed(mTimerRunnable, TIMER_INTERVAL);
            }
        }
    };

    /**
     * Network check state: frames counted since the last data-rate callback, the frame at which
     * that period began, and up to FRAME_CHECK_PERIOD per-period delivery ratios.
     */
    private int mNetworkCheckFrameCount = 0;
    private AVFrame mLastAVFrame;
    private AVFrame mNetworkCheckStartAVFrame = null;
    private boolean mIsNetworkCheck = false;
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();
    private final static int FRAME_CHECK_PERIOD = 8;
    private final static float MIN_FRAME_RATE = 0.5f;
    private boolean mNetworkBadStateHasShown = false;
    private boolean isToastPerformanceNotEnoughOneTime = false;
    private boolean hasScaled = false;

    /**
     * reconnectCount counts reconnect attempts fired by reconnectRunnable; any received video
     * frame or video info resets it to zero.
     */
    private int reconnectCount = 0;
    private long RECONNECT_TIMEOUT = 20 * 1000;
    private long CONNNECT_TIMEOUT = 30 * 1000;
    /**
     * Connect watchdog posted in onResume for 30 s; if no frame, video info or connecting progress
     * cancels it first, it disconnects and reports -3003 with state -1000, which shows the il1
     * error text.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAntsCamera != null) {
                mAntsCamera.disconnect();
            }
            processStartCameraError(-3003, -1000);
        }
    };

    /**
     * Reconnect watchdog: each time it fires it forces a disconnect and reconnect and counts the
     * attempt, which receiveConnectingProgress uses to give up after more than two.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            innerReconnectCamera(true);
            reconnectCount++;
        }
    };

    /**
     * Time the progress overlay was shown, or -1 while hidden; checkConnectTimeout compares it
     * against 30 s.
     */
    private long loadingStartMilliSeconds = -1;
    private int isUiAutoReconnected = 0;
    private long videoStartMilliSeconds = -1;
    private int isVideoUiAutoReconnected = 0;

    //检测UI卡顿
    private void checkConnectTimeout() {
        // Called by the 5 s timer; when the overlay has been visible over 30 s it reports state
        // -1005, which processStartCameraError turns into a disconnect-and-reconnect; the counters
        // only wrap between 0 and their limits and both branches report the same error.
        if (loadingStartMilliSeconds != -1 && (System.currentTimeMillis() - loadingStartMilliSeconds) > 30 * 1000) {
            if (isUiAutoReconnected <= 2) {
                isUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            } else {
                isUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            }
        }
        // Same check for the 60 s video wait, reported with error state -9998.
        if (videoStartMilliSeconds != -1 && (System.currentTimeMillis() - videoStartMilliSeconds) > 60 * 1000) {
            if (isVideoUiAutoReconnected <= 3) {
                isVideoUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            } else {
                isVideoUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            }
        }

    }

    /**
     * Handles the result of the audio permission request made by talk(); code 108 matches that
     * request code and repeats talk()'s toggle.
     */
    private final ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> list) {

        }

        @Override
        public void onError(int code) {
            if (code == 108) {
                AntsLog.d(TAG, "start talk permission");
                if (mIsListening) {
                    stopTalking(true);
                    setMute(true);
                } else {
                    setMute(false);
                    startTalking();
                }
            }
        }
    };


    public DoorbellTalkFragment2(){}

    /**
     * Records that getDeviceInfo found the camera not closed.
     */
    private void onCameraOpen() {
        mIsOpenCamera = true;
    }

    /**
     * Called from onPause: ends talk mode, pauses the camera stream and the video player, stops
     * the timer, then stops speaking and restores the camera's own audio mode saved in speakMode.
     */
    public void pause() {
        stopTalking(true);
        innerPauseCamera();
        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.pause();
            }
        });
        stopTimer();
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
            mAntsCamera.getCommandHelper().setAudioMode(speakMode);
        }
    }


    /**
     * Reached when the device info says the camera is closed: pauses the stream, hides the
     * overlay, sets STATE_CLOSE so later errors are ignored, and cancels both watchdogs so no
     * reconnect is attempted.
     */
    private void onCameraClosed() {
        mIsOpenCamera = false;
        mAntsCamera.pausePlay();
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_CLOSE);
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    /**
     * Clearing both start times stops checkConnectTimeout from reporting timeouts while nothing is
     * loading.
     */
    private void dismissProgressBar() {
        mCameraProgressBar.hide();
        loadingStartMilliSeconds = -1;
        videoStartMilliSeconds = -1;
    }


    /**
     * Builds the device and camera from mDeviceInfo, so it needs the device lookup in
     * onViewCreated to have succeeded; it registers this fragment as listener before connecting so
     * no callback is missed.
     */
    private void innerInitCamera() {
        p2pDevice = PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo);
        mAntsCamera = PlayerComponentHolder.cameraInterface.createCamera(p2pDevice);
        mAntsCamera.setAntsCameraListener(this);
        if (mAntsCamera instanceof AntsCameraTnp) {
            // Camera implementations of AntsCameraTnp get their connection info refreshed before
            // connecting.
            PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
        }
        mAudioPlayer = new AntsAudioPlayer(p2pDevice.model);
        // The audio player starts at once; incoming audio frames are still dropped until
        // mIsListening is set.
        mAudioPlayer.startPlay();
        // mIsPlaying gates innerStartCamera and innerResumeCamera; onDestroyView clears it so
        // delayed restarts do nothing.
        mIsPlaying = true;
        mAntsCamera.connect();
        mAntsCamera.reset();
        mAntsCamera.setEnableListening(false);
        changeCurrentAntsCameraState(STATE_INIT);
    }

    private void changeCurrentAntsCameraState(int state) {
        mCurrentAntsCameraState = state;
    }

    /**
     * Starts the stream when the fragment is still playing, optionally connecting first; the
     * overlay shows the buffering text if already connected or the connecting percentage
     * otherwise, and device info is requested afterwards.
     */
    private void innerStartCamera(boolean isNeedConnect) {
        if (mIsPlaying) {
            if (isNeedConnect) {
                mAntsCamera.connect();
            }

            // Resolution 2 is requested before every start; the response is ignored.
            setCameraResolutionP2P(2);
            mAntsCamera.startPlay();
            if (mAntsCamera.isConnected()) {
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            } else {
                mCameraProgressBar.setMessage(CAMERA_INITING_STRING + mAntsCamera.getConnectingProgress() + "%");
            }
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            changeCurrentAntsCameraState(STATE_STARTED);
            getDeviceInfo();
        }

    }

    private void setCameraResolutionP2P(int resolution) {
        mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {

            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Pauses the stream and speaking and marks STATE_PAUSED so resume() later takes the
     * innerResumeCamera path.
     */
    private void innerPauseCamera() {
        mAntsCamera.pausePlay();
        stopSpeaking();
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    /**
     * Reconnects and resumes a paused stream, showing the overlay and re-reading device info as a
     * fresh start would.
     */
    private void innerResumeCamera() {
        if (mIsPlaying) {
            mAntsCamera.connect();
            mAntsCamera.resumePlay();
            getDeviceInfo();
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    /**
     * Only one reconnect runs at a time, guarded by mIsReconnecting; with b true it disconnects
     * and DisconnectCallback restarts with a new connect, with b false it restarts without
     * disconnecting after doInUI's delay of 1000.
     */
    private void innerReconnectCamera(final boolean b) {

        if (!mIsReconnecting) {
            mIsReconnecting = true;
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            if (b) {
                mAntsCamera.disconnect(new DisconnectCallback(this, b));
            } else {
                doInUI(new Runnable() {
                    @Override
                    public void run() {
                        mIsReconnecting = false;
                        innerStartCamera(b);
                    }
                }, 1000);
            }
            // Each reconnect re-arms the 20 s reconnect watchdog, so a reconnect that never
            // delivers frames triggers another one.
            getHandler().removeCallbacks(reconnectRunnable);
            getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT);
        }

    }

    /**
     * Stops play, resets the camera, marks STATE_STOPPED and disconnects without a callback.
     */
    private void innerStopCamera() {
        mAntsCamera.stopPlay();
        mAntsCamera.reset();
        changeCurrentAntsCameraState(STATE_STOPPED);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null);
        }
    }


    /**
     * Toggles talk: when listening it ends talk mode and mutes, otherwise it unmutes and starts
     * talk; the return value is the new listening state, e.g. true right after starting. Without
     * the record-audio permission it requests it with code 108 and returns false.
     */
    public boolean talk() {
        if (mPermissionUtil.hasPermissions(permissionArrayAudio)) {
            AntsLog.d(TAG, "start talk");
            if (mIsListening) {
                stopTalking(true);
                setMute(true);
            } else {
                setMute(false);
                startTalking();
            }
            return mIsListening;
        } else {
            mPermissionUtil.requestPermissions(getActivity(), 108, permissionRequestListener, permissionArrayAudio);
            return false;
        }
    }

    /**
     * 静音或开启监听
     *
     * @param result true 静音
     */
    public void setMute(boolean result) {
        // true mutes: listening flag off, buffered audio dropped, the mute reported to
        // cameraInterface and camera audio stopped; false clears the buffer, restarts the player
        // and starts camera audio.
        mIsListening = !result;
        if (result) {
            if (mAudioPlayer != null) {
                mAudioPlayer.clearBuffer();
            }
            PlayerComponentHolder.cameraInterface.onAudioMuted();
            mAntsCamera.stopListening();
        } else {
            if (mAudioPlayer != null) {
                mAudioPlayer.clearBuffer();
                mAudioPlayer.startPlay();
            }
            mAntsCamera.startListening();
        }
    }

    /**
     * 设置摄像机音频模式
     */
    public void setTalkMode(int mode) {
        // Sends the audio mode to the camera only when one exists; nothing is remembered locally.
        if (mAntsCamera != null) {
            mAntsCamera.getCommandHelper().setAudioMode(mode);
        }
    }

    /**
     * Makes sure listening is on, then enters talk mode once: camera speaking and player talk mode
     * both set to 1.
     */
    private void startTalk() {
        startListening();
        if (!mIsTalking) {
            mIsTalking = true;
            if (mAntsCamera != null) {
                mAntsCamera.startSpeaking(1);
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.setTalkMode(1);
            }
            if (!mIsListening) {
                mIsListening = true;
                if (mAudioPlayer != null) {
                    mAudioPlayer.clearBuffer();
                    mAudioPlayer.startPlay();
                }
                mAntsCamera.startListening();
            }
        }
    }

    /**
     * Devices with echo-cancellation support first open an AecAudioEngine, attach it to both the
     * player and the camera, and ask the camera to verify it; talk mode starts only after that
     * check succeeds. Other devices start talk mode directly. On a supporting device with no
     * player or camera nothing starts.
     */
    private void startTalking() {
        if (!mIsTalking) {
            if (mDeviceInfo.mstarAudioAECSupport() && mAudioPlayer != null && mAntsCamera != null) {
                //初始化AEC
                mAudioProcess = new AecAudioEngine();
                mAudioProcess.openAudio(8000, 1, 0, 2000, 15);
                mAudioProcess.start6();
                mAudioPlayer.setAudioProcess(mAudioProcess);
                ((AntsCameraTnp) mAntsCamera).setAudioProcess(mAudioProcess);
                isMstarAecStartVerity = true;
                mAntsCamera.getCommandHelper().doVerityMstarAec(mAudioProcess, new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        startTalk();
                        isMstarAecStartVerity = false;
                        // After talk mode starts, the player begins writing audio through the
                        // engine; its errors only clear the pending flag.
                        mAudioPlayer.startMstarAudioWrite(new AntsAudioPlayer.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer integer) {

                            }

                            @Override
                            public void onError(int code) {
                                isMstarAecStartVerity = false;
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        isMstarAecStartVerity = false;
                    }
                });
            }
            if (!mDeviceInfo.mstarAudioAECSupport()) {
                startTalk();
            }
        }
    }

    /**
     * 说话状态
     */
    private void stopTalking(boolean isFinalStop) {

        // The echo-cancellation engine is closed and dropped on every call for supporting devices,
        // even when not talking, unless its verification is still pending.
        if (mDeviceInfo != null && mDeviceInfo.mstarAudioAECSupport() && !isMstarAecStartVerity) {
            if (mAudioPlayer != null) {
                mAudioPlayer.stopMstarAudioWrite();
            }
            if(mAudioProcess != null){
                mAudioProcess.close2();
            }
            mAudioProcess = null;
        }
        // Returns early when talk mode is not on, so repeated calls are harmless.
        if (!mIsTalking) {
            return;
        }
        mIsTalking = false;
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.setTalkMode(0);
        }
    }

    /**
     * 是否开启说话
     */
    public boolean isSpeaking() {
        // Reports only the mIsSpeaking flag set by startSpeaking, not talk mode from talk().
        return mIsSpeaking;
    }

    /**
     * 监听状态
     */
    public void startListening() {
        // Takes audio focus, restarts the player with an empty buffer, and asks the camera for
        // audio; it does nothing if already listening.
        if (mIsListening) {
            return;
        }
        mIsListening = true;

        getHelper().setAudioFocus(getContext(), true);
        if (mAudioPlayer != null) {
            mAudioPlayer.clearBuffer();
            mAudioPlayer.startPlay();
        }
        mAntsCamera.startListening();
    }

    /**
     * 关闭监听状态
     */
    private void stopListening() {
        // Drops buffered audio and stops camera audio; it assumes the audio player exists.
        if (!mIsListening) {
            return;
        }
        mIsListening = false;

        mAudioPlayer.clearBuffer();
        mAntsCamera.stopListening();
    }

    /**
     * 开启说话状态
     */
    public void startSpeaking() {
        // Starting to speak also stops listening, so the two are exclusive on this path.
        if (mIsSpeaking) {
            return;
        }
        mIsSpeaking = true;
        getHelper().setAudioFocus(getContext(), true);
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking();
            stopListening();
        }
    }

    /**
     * 关闭说话状态
     */
    public void stopSpeaking() {
        if (!mIsSpeaking) {
            return;
        }
        mIsSpeaking = false;

        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
    }

    protected boolean mIsFullScreen;

    /**
     * Called on every data-rate change; while connected it turns the frames received since the
     * previous call into a ratio of frame numbers spanned, e.g. 12 frames over numbers 100 to 125
     * gives 12/25 = 0.48, capped at 1.
     */
    private void doNetworkCheck() {
        // Once the bad-network state has been flagged, checking stops for good.
        if (mNetworkBadStateHasShown) {
            mIsNetworkCheck = false;
            return;
        }
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            if (mIsNetworkCheck) {
                float currentSpeed = 0f;
                if (mNetworkCheckStartAVFrame != null && mLastAVFrame != null && mNetworkCheckStartAVFrame.getFrmNo() < mLastAVFrame.getFrmNo()) {
                    currentSpeed = ((float) mNetworkCheckFrameCount) / ((float) (mLastAVFrame.getFrmNo() - mNetworkCheckStartAVFrame.getFrmNo()));
                    if (currentSpeed > 1f) {
                        currentSpeed = 1f;
                    }
                }
                // Keeps only the last FRAME_CHECK_PERIOD ratios, dropping the oldest first.
                if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                    mNetworkCheckFrameRates.remove(0);
                }
                mNetworkCheckFrameRates.add(currentSpeed);
            }
            // With eight ratios the lowest is discarded and the rest averaged; below
            // MIN_FRAME_RATE the bad-network flag is set once.
            if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                float fps = getAverageFrameRate(mNetworkCheckFrameRates, true);
                if (fps < MIN_FRAME_RATE) {
                    if (!mNetworkBadStateHasShown) {
                        mNetworkBadStateHasShown = true;
                    }
                }
            }
            // Each call starts a new measuring period at the latest frame with a zero count.
            mIsNetworkCheck = true;
            mNetworkCheckFrameCount = 0;
            mNetworkCheckStartAVFrame = mLastAVFrame;
        } else {
            mIsNetworkCheck = false;
            mNetworkCheckFrameCount = 0;
            mNetworkCheckStartAVFrame = null;
            mNetworkCheckFrameRates.clear();
        }
    }

    private void doConfigChanged(Configuration newConfig) {
        // Anything but landscape gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }

    /**
     * Averages the rates, optionally leaving out the single smallest value, e.g. 0.2, 0.6, 0.8
     * with removeMin gives (1.6 - 0.2) / 2 = 0.7; empty or null input gives 0.
     */
    private float getAverageFrameRate(LinkedList<Float> frameRates, boolean removeMin) {
        float average = 0f;
        if (frameRates != null && frameRates.size() != 0) {
            float min = frameRates.get(0);
            int offset = frameRates.size();
            float total = 0f;
            Iterator<Float> it = frameRates.iterator();
            while (it.hasNext()) {
                float frameRate = it.next();
                total += frameRate;
                if (min > frameRate) {
                    min = frameRate;
                }
            }
            if (removeMin) {
                total -= min;
                offset -= 1;
            }
            average = total / offset;
        }
        return average;
    }

    @Override
    public void onDataRateChanged(int dataRate, int frameRate) {
        doNetworkCheck();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The device is looked up by the "uid" argument; without a match the hosting activity is
        // finished and no camera is created.
        uid = getArguments().getString("uid");
        mDeviceInfo = deviceDataSource.findDevice(uid);

        if (mDeviceInfo == null) {
            getActivity().finish();
            return;
        }

        // The video player must be found before innerInitCamera and setupViews, which both rely on
        // it or on the camera created here.
        mVideoPlayer = rootView.findViewById(R.id.vG);

        //1.init camera
        innerInitCamera();
        //2.setup views
        setupViews(rootView);
    }

    /**
     * Chooses hard or soft decoding, initialises the video player, wires its listeners and looks
     * up the overlay, retry and error views; it needs mAntsCamera from innerInitCamera for the
     * camera type.
     */
    public void setupViews(View rootView) {
        // This field is read from the activity, while the lookups below use the parameter, which
        // shadows it.
        this.rootView = (RelativeLayout) getActivity().findViewById(R.id.M5);

        int decodeMode = HdDecodeListManager.getInstance().checkWhiteBlackList();
        // The stored "isHardDecode" preference wins when present, otherwise hard decoding is the
        // default only when the list check returned 1; HdDecodeListManager then makes the final
        // choice.
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", decodeMode == 1);
        isHardDecode = HdDecodeListManager.getInstance().shouldUseHardDecode(decodeMode, isHardDecode);
        mVideoPlayer.init(getContext(), isHardDecode, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback);
        // Camera type 2 gets frame flow pattern 5, every other type pattern 1.
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }
        mVideoPlayer.setOnMotionClickListener(this);
        mVideoPlayer.setOnDataRateChangedListener(this);

        mRlPlayer = rootView.findViewById(R.id.Mq);
        rlCameraProgressLayout = rootView.findViewById(R.id.Yp);
        // Example: a shorter side of 1080 gives 1080 * 9 / 16 = 607 in integer maths, then 607 *
        // 1.26 = 764.82, truncated to 764.
        mPlayerHeight = (int) ((DisplayUtils.getShorterSide(getActivity()) * 9 / 16) * surfaceScale);

        initStringRes();
        mCameraProgressBar = new LoadingOverlay(getContext(), rlCameraProgressLayout);
        mRlRetry = rootView.findViewById(R.id.Sq);
        mTvConnectError = rootView.findViewById(R.id.Gz);
        // Clicks on these two views are handled in onClick.
        rootView.findViewById(R.id.Ad).setOnClickListener(this);
        rootView.findViewById(R.id.be).setOnClickListener(this);
        setupPortraitLayout();

    }

    /**
     * Fits a 16:9 player to the longer side, or to the shorter side when that is too tall, e.g.
     * 2340 x 1080 gives 1316 high, which exceeds 1080, so 1920 x 1080 is used instead.
     */
    public void setUpLandLandscapeLayout() {
        mIsFullScreen = true;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int playerWidth = DisplayUtils.getLongerSide(getActivity());
        int playerHeight = playerWidth * 9 / 16;
        if (playerHeight > DisplayUtils.getShorterSide(getActivity())) {
            playerHeight = DisplayUtils.getShorterSide(getActivity());
            playerWidth = playerHeight * 16 / 9;
        }
        int screenWidth = DisplayUtils.getLongerSide(getActivity());
        int marginBottom = ((DisplayUtils.getShorterSide(getActivity()) - playerHeight) / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playerWidth, playerHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mVideoPlayer.setLayoutParams(params);
        mVideoPlayer.layOutLandscape();
    }

    /**
     * Portrait fills the parent and passes the shorter screen side and mPlayerHeight to the
     * player's portrait layout.
     */
    public void setupPortraitLayout() {
        mIsFullScreen = false;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        int permanentHeight = DisplayUtils.getShorterSide(getActivity());
        int permanentWidth = mPlayerHeight;
        mVideoPlayer.layOutPortrait(permanentHeight, permanentWidth);
    }


    /**
     * Returns the first ten characters of the id, e.g. "abcdefghijkl" becomes "abcdefghij";
     * shorter ids are returned whole and null or empty gives "".
     */
    private String parseId(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            if (uid.length() >= 10) {
                return uid.substring(0, 10);
            } else {
                return uid;
            }
        }
        return "";
    }

    /**
     * Resumes the video player, shows the last snapshot, restarts the timer, then connects and
     * starts for a first start, or resumes after a pause; STOPPED, ERROR and CLOSE states start
     * nothing here.
     */
    public void resume() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.resume();
            }
        });
        loadLastSnap();
        startTimer();
        if (mIsPlaying) {
            if (mCurrentAntsCameraState == STATE_FIRST || mCurrentAntsCameraState == STATE_INIT) {
                innerStartCamera(true);
            } else if (mCurrentAntsCameraState == STATE_PAUSED) {
                innerResumeCamera();
            }
        }
    }

    /**
     * Decodes the device's last snapshot file off the UI thread; a missing file or a decode
     * exception gives null, and the bitmap is only added if the player has not been released by
     * then.
     */
    private void loadLastSnap() {
        AsyncTask<Void, Void, Bitmap> loadSnapTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                File file = new File(mDeviceInfo.getLastDeviceSnapPath());
                try {
                    if (file.exists()) {
                        return BitmapFileUtil.decodeFile(mDeviceInfo.getLastDeviceSnapPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && mVideoPlayer != null) {
                    mVideoPlayer.addBitmap(bitmap);
                }
            }
        };
        loadSnapTask.execute();
    }

    private void startTimer() {
        if (mHandler != null) {
            mHandler.postDelayed(mTimerRunnable, TIMER_INTERVAL);
        }
    }

    private void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimerRunnable);
        }
    }

    /**
     * Every video frame feeds the player, becomes the latest frame for the network check, and
     * proves the link is alive, so the reconnect count and both watchdogs are reset.
     */
    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        if (mVideoPlayer != null) {
            mVideoPlayer.addAvFrame(avFrame);
        }
        mLastAVFrame = avFrame;
        mNetworkCheckFrameCount++;
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame mAvframe) {

    }

    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
        // Audio frames are dropped unless listening, so muting also discards incoming audio.
        if (mAudioPlayer != null && mIsListening) {
            mAudioPlayer.addAvFrame(avFrame);
        }
    }

    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        // New video info means video has arrived: the overlay goes away, the live flag is taken
        // from the frame, and both watchdogs are cancelled.
        dismissProgressBar();

        mIsLive = avFrame.isLive();
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    @Override
    public void receiveConnectingProgress(int progress) {
        // Any progress report cancels the 30 s connect watchdog; below 100 % the reconnect
        // watchdog is re-armed for 20 s, and once more than two reconnects have fired the camera
        // is disconnected and error -3003 with state -1000 is shown.
        getHandler().removeCallbacks(connectRunnable);
        if (progress != 100) {
            getHandler().removeCallbacks(reconnectRunnable);
            if (reconnectCount > 2) {
                reconnectCount = 0;
                mAntsCamera.disconnect();
                processStartCameraError(-3003, -1000);
            } else {
                getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT);
            }
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + progress + "%");
        } else {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            getHandler().removeCallbacks(reconnectRunnable);
        }

    }

    @Override
    public void receiveConnectSuccess() {
    }

    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;

    /**
     * Must run before these strings are used in progress messages; setupViews calls it before the
     * overlay is created.
     */
    private void initStringRes() {
        CAMERA_BUFFING_STRING = getString(R.string.XA0);
        CAMERA_INITING_STRING = getString(R.string.qC0);
    }


    /**
     * Starts the 30 s loading clock used by checkConnectTimeout.
     */
    private void showProgressBar() {
        mCameraProgressBar.show();
        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    /////////////////////////////////////
    //   AntsCameraListener
    //////////////////////////////////

    @Override
    public void receiveErrorState(String Url, int errorState, int state) {
        // Errors are ignored once the fragment is already in ERROR or CLOSE, so one failure shows
        // one message.
        if (mCurrentAntsCameraState != STATE_ERROR
                && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(errorState, state);
        }
    }

    /**
     * Marks STATE_ERROR, which also stops the 5 s timer from rescheduling and blocks further error
     * handling until a restart changes the state.
     */
    public void showErrorMessage(String errorMessage) {
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);
        mTvConnectError.setText(errorMessage);
        mRlRetry.setVisibility(View.VISIBLE);
    }

    private P2PDevice p2pDevice;

    /**
     * Maps the state code to an action: -1007, -1005 and -1002 reconnect with no message, -1002
     * without a fresh disconnect for camera type 2; other known codes show a message with the
     * error code appended, e.g. state -1000 with error -3003 shows the il1 text followed by
     * (-3003).
     */
    private void processStartCameraError(int errorState, int state) {
        String errorMessage;
        switch (state) {
            case -1007:
                PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
                innerReconnectCamera(true);
                errorMessage = "";
                break;
            case -1006:
                errorMessage = getString(R.string.BG0) + "(" + errorState + ")";
                break;
            case -1005:
                innerReconnectCamera(true);
                errorMessage = "";
                break;
            case -1003:
                errorMessage = getString(R.string.il1) + "(" + errorState + ")";
                break;
            case -1002:
                innerReconnectCamera(mAntsCamera.getCameraType() != 2);
                errorMessage = "";
                break;
            case -1001:
                errorMessage = getString(R.string.kC0) + "(" + errorState + ")";
                break;
            case -1000:
                errorMessage = getString(R.string.il1) + "(" + errorState + ")";
                break;
            case -998:
                errorMessage = getString(R.string.il1) + "(" + errorState + ")";
                break;
            default:
                errorMessage = "";
                break;
        }
        // Speaking and talk mode always end on an error, even when a reconnect follows.
        stopSpeaking();
        stopTalking(true);
        // A message is shown only when not reconnecting, so reconnect codes never show the retry
        // view.
        if (!TextUtils.isEmpty(errorMessage) && !mIsReconnecting) {
            showErrorMessage(errorMessage);
        }
        // TNP cameras: refresh the connection info on agent errors
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            // For camera type 2, -3001 marks the connection info expired, and -3007 or -3023 reuse
            // the server and key stored for this uid when both are present, otherwise ask for new
            // ones.
            switch (errorState) {
                case -3001:
                    PlayerComponentHolder.cameraInterface.setConnectInfoExpired(true);
                    break;
                case -3007:
                case -3023:
                    String tnpSev = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice.uid);
                    String tnpKey = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice.uid);
                    if (!TextUtils.isEmpty(tnpSev) && !TextUtils.isEmpty(tnpKey)) {
                        mAntsCamera.updateTnpConnectInfo(tnpSev, tnpKey);
                    } else {
                        PlayerComponentHolder.cameraInterface.fetchTnpConnectInfo(mAntsCamera, p2pDevice.uid, null);
                    }
                    break;

            }
        }
    }


    @Override
    public void receivePasswordError(int state, int errorState) {

        // Password errors go through the same handling as other errors, with the arguments swapped
        // into errorState and state.
        if (mCurrentAntsCameraState != STATE_ERROR
                && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(errorState, state);
        }
    }

    @Override
    public void receiveSendIOError(int ioType, int errorCode) {

    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        // Any nonzero status counts as the camera having ended speaking.
        isCameraSpeakingEnd = status != 0;
    }

    @Override
    public void receiveSpeakEnableInfo(boolean isEnable) {

    }

    @Override
    public void receiveP2pTypeInfo(String uid, int p2Ptype) {
        // Saves the reported type with both this fragment's uid and the uid passed in.
        PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(getActivity().getApplicationContext(), this.uid, uid, p2Ptype);

    }

    @Override
    public void receiveDeviceInfo(int cmd, Object deviceInfo) {
    }

    @Override
    public void onClick(View view) {

        // This click resets the reconnect count so the manual reconnect gets the full number of
        // watchdog retries.
        if (view.getId() == R.id.Ad) {
            reconnectCount = 0;
            innerReconnectCamera(true);

        } else if (view.getId() == R.id.be) {
            // Full-screen switching is only allowed after at least one video frame has arrived.
            if (mLastAVFrame != null) {
                if (mIsFullScreen) {
                    quitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        }
    }

    /**
     * Requests portrait orientation unless speaking; the layout itself changes in
     * onConfigurationChanged.
     */
    public void quitFullScreen() {
        if (mIsSpeaking) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void enterFullScreen() {
        if (mIsSpeaking) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigChanged(newConfig);
    }

    @Override
    public void onMotionClick(View view, MotionEvent event) {
    }

    @Override
    public void onFrameRateCalculate(int hisFrameRate) {
    }

    @Override
    public void onFrameBufferIsFull() {
        // Only records that the buffer filled at least once.
        if (!isToastPerformanceNotEnoughOneTime) {
            isToastPerformanceNotEnoughOneTime = true;
        }
    }

    @Override
    public void onLongTimeDecodeErrorHappened() {
    }

    @Override
    public void onLongTimeNoDataHappened() {
    }

    /**
     * Sends call status 1 to the camera; any exception is printed and swallowed.
     */
    public void terminate() {
        try {
            mAntsCamera.getCommandHelper().setCallStatus(1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScreenScaleChanged(float newScale) {
        // The scale is truncated to one decimal before comparing, e.g. 0.69 becomes 0.6 and sets
        // the flag, while 0.7 does not.
        if ((float) ((int) (newScale * 10) * 1.0 / 10) <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean scaled, int left, int top, int right, int bottom, int windowWidth, int windowHeight) {
    }

    /**
     * Lets a host receive the device info response each time getDeviceInfo succeeds.
     */
    public interface DeviceInfoListener {
        void onDeviceInfoReceived(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp);
    }

    private DeviceInfoListener iDeviceInfoLoaded;

    public void setIDeviceInfoLoaded(DeviceInfoListener iDeviceInfoLoaded) {
        this.iDeviceInfoLoaded = iDeviceInfoLoaded;
    }

    /**
     * Asks the camera for device info after a doInUI delay of 100; the reply is passed to the
     * listener, its speak mode saved, and a closed camera pauses playback, while an open one is
     * switched to audio mode 2. Errors are ignored.
     */
    public void getDeviceInfo() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                        if (iDeviceInfoLoaded != null) {
                            iDeviceInfoLoaded.onDeviceInfoReceived(resp);
                        }
                        speakMode = resp.speak_mode;
                        if (resp.close_camera == 1) {
                            onCameraClosed();
                        } else {
                            onCameraOpen();
                            mAntsCamera.getCommandHelper().setAudioMode(2);
                        }
                    }

                    @Override
                    public void onError(int code) {
                    }
                });
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so deviceDataSource is ready before onViewCreated
        // uses it.
        PlayerComponentHolder.playerComponent.injectDoorbellTalkFragment2(this);
        super.onCreate(savedInstanceState);
        mPermissionUtil = PermissionUtil.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.M3, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing all pending callbacks first drops watchdogs or restarts left from before the
        // pause, then the 30 s connect watchdog is armed before starting.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
        resume();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        stopListening();
        stopTalking(true);
        // Echo-cancelling devices close the engine here even if its verification is still pending.
        if(mDeviceInfo != null && mDeviceInfo.mstarAudioAECSupport()){
            mAudioPlayer.stopMstarAudioWrite();
            if (mAudioProcess != null){
                mAudioProcess.close2();
            }

            mAudioProcess = null;
        }
        // Clearing mIsPlaying makes any restart still queued by DisconnectCallback do nothing.
        mIsPlaying = false;
        // The camera is stopped only when this fragment was still registered as its listener.
        if (mAntsCamera != null && mAntsCamera.removeAntsCameraListener(this)){
            innerStopCamera();
        }
        if (mAudioPlayer != null){
            mAudioPlayer.release();
        }
        if (mVideoPlayer != null){
            mVideoPlayer.setOnMotionClickListener(null);
            mVideoPlayer.setOnDataRateChangedListener(null);
            mVideoPlayer.setOnPizJumpListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacksAndMessages(null);
        // Sessions that received at least one video frame increase the stored success counter by
        // one.
        if (mLastAVFrame != null){
            int connectSuccessCount = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);
            connectSuccessCount++;
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT",connectSuccessCount);
        }
        getHandler().removeCallbacksAndMessages(null);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect();
        }
    }


    /**
     * Restarts after a reconnect's disconnect; success and failure both clear the reconnect flag
     * and start the camera again after doInUI's delay of 1000, connecting when asked.
     */
    private static class DisconnectCallback implements CameraCommandHelper.OnCommandResponse<String> {
        private final DoorbellTalkFragment2 fragment;
        private final boolean connect;

        DisconnectCallback(DoorbellTalkFragment2 fragment, boolean isNeedConnect) {
            this.fragment = fragment;
            this.connect = isNeedConnect;
        }

        @Override
        public void onResult(String s) {
            fragment.doInUI(new Runnable() {
                @Override
                public void run() {
                    fragment.mIsReconnecting = false;
                    fragment.innerStartCamera(connect);
                }
            }, 1000);
        }

        @Override
        public void onError(int i) {
            fragment.doInUI(new Runnable() {
                @Override
                public void run() {
                    fragment.mIsReconnecting = false;
                    fragment.innerStartCamera(connect);
                }
            }, 1000);
        }
    }
}
