/*
 * Runs a live doorbell video session inside a fragment. It builds a camera connection for the
 * device found from the "uid" argument, feeds incoming video frames to the video player and audio
 * frames to an audio player, and drives start, pause, resume and reconnect through a small integer
 * state machine. Watchdogs posted on the base handler cover the connect timeout and reconnect
 * retries, and a 5-second timer on mHandler checks how long the loading overlay has been visible.
 * Camera error callbacks all go through processStartCameraError, which either reconnects or shows
 * the retry panel. The host calls call() before answer() to turn on listening or two-way talk, and
 * uses record() and setMute() for recording and live audio.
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
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.audio.echo.AecAudioEngine;
import app.calrerio.HdDecodeListManager;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.log.LogKt;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.BitmapFileUtil;
import com.syvolin.base.util.DateUtil2;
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

import alert.AlertCallback;
import alert.AlertResultListener;

import java.io.File;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Acts as the camera's listener, the retry and full-screen click handler, and the video player's
 * data-rate and motion listener, so all of their callbacks land on this fragment.
 */
public class DoorbellTalkFragment extends BaseFragment implements AntsCameraListener,
        View.OnClickListener,
        AntsVideoPlayer3.OnDataRateChangedListener,
        AntsVideoPlayer3.OnMotionClickListener {

    /**
     * Period in milliseconds of mTimerRunnable, which re-posts itself at this interval to run
     * checkConnectTimeout.
     */
    private static final int TIMER_INTERVAL = 5 * 1000;
    /**
     * Session states, set only through changeCurrentAntsCameraState. STATE_ERROR and STATE_CLOSE
     * make receiveErrorState and receivePasswordError ignore further errors. STATE_ERROR also
     * stops the timer from re-posting itself.
     */
    private static final int STATE_FIRST = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_CLOSE = 7;
    private final String TAG = "DoorbellTalkFragment";
    /**
     * Filled by injection in onCreate, before super.onCreate runs, and read in onViewCreated to
     * look up the device for the uid argument.
     */
    @Inject
    CameraService deviceDataSource;
    protected String uid;
    protected DeviceInfo2 mDeviceInfo;
    protected AntsCamera mAntsCamera;
    private int mCurrentAntsCameraState = STATE_FIRST;
    /**
     * Gates playback of incoming audio frames in receiveAudioFrameData. It is set by
     * startListening, startTalk and setMute, and cleared by stopListening and setMute.
     */
    private boolean mIsListening = false;
    /**
     * While true, enterFullScreen and quitFullScreen do not change the requested orientation.
     */
    private boolean mIsSpeaking = false;
    private boolean mIsTalking = false;  // 直播对话
    private boolean mIsReconnecting = false;
    private boolean mIsOpenCamera = true;
    /**
     * Set in innerInitCamera and cleared in onDestroyView. innerStartCamera, innerResumeCamera and
     * resume do nothing with the camera while it is false.
     */
    private boolean mIsPlaying = false;
    protected boolean mIsLive = true;
    protected RelativeLayout rootView;
    /**
     * Passed to the player in onViewCreated, both as its minimum scale when not in full screen and
     * as its initial zoom.
     */
    private float NOT_FULL_MIN_SCALE = 0.5813397f;
    private float surfaceScale = 1.26f;
    /**
     * Portrait player height, computed in setupViews as 9/16 of the screen's shorter side.
     */
    public int mPlayerHeight = 0;
    private AntsAudioPlayer mAudioPlayer;
    private RelativeLayout rlCameraProgressLayout;
    protected RelativeLayout mRlPlayer;
    private LoadingOverlay mCameraProgressBar;
    private RelativeLayout mRlRetry;
    private TextView mTvConnectError;
    protected boolean mIsFullScreen;
    /**
     * The newest video frame. Its frame number bounds the network-check windows, and its width
     * picks the recording resolution and whether transcoding is used. A non-null value also
     * enables the full-screen toggle and the success counter in onDestroyView.
     */
    private AVFrame mLastAVFrame;
    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;
    /**
     * True while the echo-canceller verification started by startTalking is still pending. While
     * it is set, stopTalking and onDestroyView leave the audio engine open.
     */
    private boolean isMstarAecStartVerity = false; // 当前是否初始化CSTAR AEC
    /**
     * Updated from receiveStopSpeakingStatus: a status of 0 gives false, and any other status
     * gives true.
     */
    private boolean isCameraSpeakingEnd = true;//上一次说话是否结束
    private String[] permissionArrayAudio = {Manifest.permission.RECORD_AUDIO};
    private PermissionUtil mPermissionUtil;
    /**
     * Starts at 1 and is replaced by speak_mode from each device-info response. pause() sends it
     * back to the camera as the audio mode.
     */
    private int speakMode = 1;
    private TextView tvRecordTime;
    /**
     * SystemClock.elapsedRealtime() at the moment recording started. It drives the on-screen
     * record time and the 2-second minimum length checks.
     */
    private long mStartRecordingTime = 0;
    /**
     * Decided in stopRecording from frame width and device support. When it is true, the
     * recorder's onFailure skips adding the clip to the album.
     */
    private boolean isOpenTranscoding = false;
    private DeviceInfoListener iDeviceInfoLoaded;
    /**
     * Set only by call(). It picks between listen-only and two-way talk in answer(), and it
     * triggers audio mode 2 after device info arrives.
     */
    private boolean isOneKeyCall = false;
    /**
     * Used only to run mTimerRunnable. The connect and reconnect watchdogs live on getHandler(),
     * so clearing one handler does not cancel work on the other.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the last stored decoded-frame timestamp, in the scaled units computed below.
     */
    private long decodeOneVideoFrameLast = 0L;
    /**
     * The frame timestamp is multiplied by 1000, and the stored value changes only when the new
     * stamp differs from it by at least 1000. For example, with 5000 stored, a stamp of 5600 is
     * ignored and 6000 replaces it.
     */
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame videoFrame) {
            final long timeStamp = videoFrame.timeStamp * 1000;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(timeStamp - decodeOneVideoFrameLast) >= 1000) {
                        decodeOneVideoFrameLast = timeStamp;
                    }
                }
            });
        }
    };

    /**
     * Passed to the player each time it is initialised. On a hardware decode failure it
     * re-initialises the player with hardware decoding off: it clears the view, pauses, re-inits
     * and resumes, in that order, on the UI thread.
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {
        @Override
        public void onHardDecodeException(Exception e) {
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
        public void onDecodePerformance(long performance) {
        }

        @Override
        public void onOtherException(Throwable e) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * Re-posts itself every TIMER_INTERVAL until the state becomes STATE_ERROR. resume() starts it
     * and pause() removes it.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnectTimeout();
            if(mCurrentAntsCameraState != STATE_ERROR) {
                mHandler.postDelayed(mTimerRunnable, TIMER_INTERVAL);
            }
        }
    };
    /**
     * Number of video frames received since the current network-check window opened.
     * receiveVideoFrameData increments it and doNetworkCheck resets it.
     */
    private int mNetworkCheckFrameCount = 0;
    /**
     * The frame that opened the current window; its frame number is the lower end of the
     * frame-number span.
     */
    private AVFrame mNetworkCheckStartAVFrame = null;
    private boolean mIsNetworkCheck = false;
    /**
     * Sliding list of per-window delivery ratios, holding at most FRAME_CHECK_PERIOD entries.
     */
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();
    /**
     * Once set, doNetworkCheck returns immediately, so the bad-network verdict is reached at most
     * once per fragment.
     */
    private boolean mNetworkBadStateHasShown = false;
    private boolean isToastPerformanceNotEnoughOneTime = false;
    private boolean hasScaled = false;
    /**
     * Counts firings of reconnectRunnable. It is reset by each video frame, by video info and by
     * the retry button. When it exceeds 2, receiveConnectingProgress gives up with an error.
     */
    private int reconnectCount = 0;
    /**
     * Delay before reconnectRunnable fires (20 s). CONNNECT_TIMEOUT is the delay armed in onResume
     * for connectRunnable (30 s).
     */
    private long RECONNECT_TIMEOUT = 20 * 1000;
    private long CONNNECT_TIMEOUT = 30 * 1000;

    /**
     * Armed in onResume and cancelled by any connecting progress, video info or video frame. If it
     * fires, the camera is disconnected and the (-3003, -1000) error is reported. Error code -1000
     * builds a description ending in "(-3003)", so unless a reconnect is in progress the retry
     * panel is shown.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e(TAG, "connect timed out ");
            if (mAntsCamera != null) {
                mAntsCamera.disconnect();
            }
            processStartCameraError(-3003, -1000);
        }
    };

    /**
     * Forces a full disconnect and restart, then counts the attempt. receiveConnectingProgress
     * stops re-arming this runnable once the count passes 2.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e(TAG, "enter reconnnect runnable");
            innerReconnectCamera(true);
            reconnectCount++;
        }
    };


    /****************计算连接耗时 start***************************/
    private long loadingStartMilliSeconds = -1;
    // 统计UI 30秒后自动重连的次数 (最多3次)
    private int isUiAutoReconnected = 0;
    /**
     * A value of -1 disables the 60-second check in checkConnectTimeout. Both showProgressBar and
     * dismissProgressBar set it to -1.
     */
    private long videoStartMilliSeconds = -1;
    /**
     * Counts the 60-second automatic retries. It climbs through 1 to 4 and then returns to 0.
     */
    private int isVideoUiAutoReconnected = 0;
    public DoorbellTalkFragment() {
    }

    /**
     * The single place the state changes, so every transition is logged.
     */
    private void changeCurrentAntsCameraState(int state) {
        AntsLog.D("mCurrentAntsCameraState change to:" + state);
        mCurrentAntsCameraState = state;
    }

    /**
     * Called on every configuration change. Landscape gets the fitted 16:9 full-screen box; any
     * other orientation gets the portrait layout.
     */
    private void doConfigChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }

    /**
     * Must run before innerStartCamera or receiveConnectingProgress build overlay messages from
     * these strings; setupViews calls it before any camera start.
     */
    private void initStringRes() {
        CAMERA_BUFFING_STRING = getString(R.string.XA0);
        CAMERA_INITING_STRING = getString(R.string.qC0);
    }

    /**
     * Fits the largest 16:9 box on the screen. For a 2400×1080 screen, width 2400 gives height
     * 1350, which exceeds 1080, so height becomes 1080 and width 1080×16/9 = 1920. The player is
     * then centred horizontally.
     */
    public void setUpLandLandscapeLayout() {
        mIsFullScreen = true;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int height, width, leftMargin, topMargin;
        width = DisplayUtils.getLongerSide(getActivity());
        height = width * 9 / 16;
        if (height > DisplayUtils.getShorterSide(getActivity())) {
            height = DisplayUtils.getShorterSide(getActivity());
            width = height * 16 / 9;
        }
        leftMargin = (DisplayUtils.getLongerSide(getActivity()) - width) / 2;
        topMargin = (DisplayUtils.getShorterSide(getActivity()) - height) / 2;
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(width, height);
        AntsLog.d("onConfigurationChanged", "---2--- leftMargin = " + leftMargin);
        AntsLog.d("onConfigurationChanged", "---2--- topMargin = " + topMargin);
        playerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mVideoPlayer.setLayoutParams(playerParams);
        mVideoPlayer.layOutLandscape();
        AntsLog.d(TAG, "setUpLandLandscapeLayout " + "height : " + height + ", " + "ScreenUtil.screenWidth : " + DisplayUtils.getShorterSide(getActivity()));
    }

    /**
     * Clears full-screen mode and lets the player fill its parent, then has it lay out at the
     * screen's shorter side by mPlayerHeight.
     */
    public void setupPortraitLayout() {
        mIsFullScreen = false;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams playerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mVideoPlayer.setLayoutParams(playerLayoutParams);
        int screenWidth = DisplayUtils.getShorterSide(getActivity());
        mVideoPlayer.layOutPortrait(screenWidth, mPlayerHeight);
        AntsLog.d(TAG, "setupPortraitLayout " + "mPlayerHeight : " + mPlayerHeight + ", " + "ScreenUtil.screenWidth : " + DisplayUtils.getShorterSide(getActivity()));
    }

    /**
     * Builds the camera for the device and registers this fragment as its listener. For a TNP
     * camera, any open session under the same UID is closed first. It also creates and starts the
     * audio player. Live listening stays off until answer(), startTalk or setMute turns it on. It
     * must run before setupViews, which reads the camera type.
     */
    private void innerInitCamera() {
        p2pDevice = PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo);
        mAntsCamera = PlayerComponentHolder.cameraInterface.createCamera(p2pDevice);
        mAntsCamera.setAntsCameraListener(this);
        if(mAntsCamera instanceof AntsCameraTnp) {
            PlayerComponentHolder.cameraInterface.closeDevice(mAntsCamera.getUID());
        }

        mAudioPlayer = new AntsAudioPlayer(p2pDevice.model);
        mAudioPlayer.startPlay();

        AntsLog.D("AntsCamera connect, uid:" + parseId(p2pDevice.uid)
                + ", p2pid:" + parseId(p2pDevice.p2pid)
                + ", type:" + p2pDevice.getTypeDes());
        AntsLog.d(TAG, "AntsCamera connect, uid:" + p2pDevice.uid
                + ", p2pid:" + p2pDevice.p2pid
                + ", type:" + p2pDevice.getTypeDes()
                + ", model:" + p2pDevice.model
                + ", tnpSeverString:" + p2pDevice.tnpServerString);
        mIsPlaying = true;
        mAntsCamera.setEnableListening(false);

        AntsLog.D("innerInitCamera");
        changeCurrentAntsCameraState(STATE_INIT);
        AntsLog.d(TAG, "------------------------ mAntsCamera.getDeviceModel() = " + mAntsCamera.getDeviceModel());
    }

    /**
     * Set in innerInitCamera. processStartCameraError reuses its uid to build the preference keys
     * for TNP server info.
     */
    private P2PDevice p2pDevice;

    // 日志里只保留 id 的前 10 位
    private String parseId(String id) {
        // Null or empty ids log as "". Ids of 10 or more characters are cut to 10, so a
        // 14-character id logs its first 10 characters.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return id.length() >= 10 ? id.substring(0, 10) : id;
    }

    /**
     * Runs on each data-rate change, and each run closes one measurement window. Delivery ratio is
     * frames received divided by the frame-number span. For example, a window opened at frame 100
     * and closed at frame 120 with 15 frames received gives 15/20 = 0.75. Leaving the connected
     * state discards all windows.
     */
    private void doNetworkCheck() {
        if (mNetworkBadStateHasShown) {
            mIsNetworkCheck = false;
            return;
        }
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            if (mIsNetworkCheck) {
                // 正在计算
                float rate = 0;
                // Requires a window start and a positive frame-number span. This avoids division
                // by zero; otherwise the window records a rate of 0.
                if (mNetworkCheckStartAVFrame != null && mLastAVFrame != null
                        && mNetworkCheckStartAVFrame.getFrmNo() < mLastAVFrame.getFrmNo()) {
                    rate = (float) mNetworkCheckFrameCount / (float) (mLastAVFrame.getFrmNo() - mNetworkCheckStartAVFrame.getFrmNo());
                    // Values above 1 are capped at 1.
                    if (rate > 1) {
                        rate = 1;
                    }
                }
                AntsLog.d(TAG, "network check rate:" + String.format("%.3f", rate));
                // Dropping the oldest entry keeps only the last FRAME_CHECK_PERIOD windows.
                if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                    mNetworkCheckFrameRates.remove(0);
                }
                mNetworkCheckFrameRates.add(rate);
            }
            AntsLog.d(TAG, "network check rate_rates:" + mNetworkCheckFrameRates.toString());

            // A verdict needs a full set of 8 windows. With the lowest window dropped, an average
            // below MIN_FRAME_RATE sets the bad-network flag.
            if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                float averageFrameRate = getAverageFrameRate(mNetworkCheckFrameRates, true);
                AntsLog.d(TAG, "network check rate_average:" + String.format("%.3f", averageFrameRate));
                if (averageFrameRate < MIN_FRAME_RATE) {
                    // 网络质量极差
                    if (!mNetworkBadStateHasShown) {
                        mNetworkBadStateHasShown = true;
                    }
                }
            }

            // Opens the next window at the current newest frame. On the first call while
            // connected, this is all that happens, so no ratio is recorded yet.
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

    /**
     * Called every 5 s by the timer. If the loading overlay has been visible for more than 30 s,
     * it reports error code -1005. That code makes processStartCameraError start a reconnect,
     * unless the state is ERROR or CLOSE.
     */
    private void checkConnectTimeout() {
        AntsLog.d(TAG, "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds
                + ", videoStartMilliSeconds:" + videoStartMilliSeconds);
        // 最长30S超时
        if (loadingStartMilliSeconds != -1) {
            long costTime = System.currentTimeMillis() - loadingStartMilliSeconds;
            // Both branches report the same error. The counter rises 0→1→2→3 over the first three
            // timeouts, and the fourth resets it to 0.
            if (costTime > 30 * 1000) {
                if (isUiAutoReconnected <= 2) {
                    AntsLog.d(TAG, "checkConnectTimeout UI auto reconnect after 30 seconds");
                    isUiAutoReconnected++;
                    receiveErrorState("ui_connect_timeout", -9999, -1005);
                } else {
                    AntsLog.d(TAG, "checkConnectTimeout UI show error after 30 seconds");
                    isUiAutoReconnected = 0;
                    receiveErrorState("ui_connect_timeout", -9999, -1005);
                }
            }
        }

        // 最长60S超时
        if (videoStartMilliSeconds != -1) {
            long videoCostTime = System.currentTimeMillis() - videoStartMilliSeconds;
            // Same pattern over 60 s, using state -9998 and a counter that reaches 4 before
            // resetting.
            if (videoCostTime > 60 * 1000) {
                if (isVideoUiAutoReconnected <= 3) {
                    AntsLog.d(TAG, "checkVideoFlowTimeout UI auto reconnect after 60 seconds");
                    isVideoUiAutoReconnected++;
                    receiveErrorState("ui_connect_timeout", -9998, -1005);
                } else {
                    AntsLog.d(TAG, "checkVideoFlowTimeout UI show error after 60 seconds");
                    isVideoUiAutoReconnected = 0;
                    receiveErrorState("ui_connect_timeout", -9998, -1005);
                }
            }
        }

    }

    /**
     * Averages the rates, optionally without the single lowest value. For [0.8, 0.6, 1.0, 0.2]
     * with ignoreMin, the result is (2.6 − 0.2) / 3 = 0.8. A null or empty list returns 0. The
     * only caller passes at least 8 entries, so count stays positive after the decrement.
     */
    private float getAverageFrameRate(LinkedList<Float> frameRates, boolean ignoreMin) {
        float total = 0;
        int count = 0;
        float minRate = 0;
        if (frameRates != null && frameRates.size() != 0) {
            minRate = frameRates.get(0);
            count = frameRates.size();
            for (float temp : frameRates) {
                total += temp;

                if (minRate > temp) {
                    minRate = temp;
                }
            }

            if (ignoreMin) {
                total -= minRate;
                count--;
            }
            return total / count;
        }

        return total;
    }

    /**
     * Hiding the overlay also stops both timeout clocks, so checkConnectTimeout reports nothing
     * afterwards.
     */
    private void dismissProgressBar() {
        AntsLog.d(TAG, "dismissProgressBar");
        mCameraProgressBar.hide();
        loadingStartMilliSeconds = -1;
        videoStartMilliSeconds = -1;
    }

    /**
     * Starts the 30-second loading clock and clears the 60-second one.
     */
    private void showProgressBar() {
        AntsLog.d(TAG, "showProgressBar");
        mCameraProgressBar.show();
        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    /**
     * Pauses the stream and any half-duplex speaking, and marks the state PAUSED so resume() takes
     * the innerResumeCamera path.
     */
    private void innerPauseCamera() {
        mAntsCamera.pausePlay();
        stopSpeaking();
        AntsLog.D("innerPauseCamera");
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    /**
     * mIsReconnecting makes overlapping triggers no-ops until the delayed restart runs. With
     * needReconnect, the camera is disconnected first and restarted 1 s after the disconnect
     * reports either result; without it, the restart only waits 1 s. In both cases the 20-second
     * reconnect watchdog is re-armed.
     */
    private void innerReconnectCamera(final boolean needReconnect) {
        if (!mIsReconnecting) {
            mIsReconnecting = true;
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            if(needReconnect) {
                mAntsCamera.disconnect(new CameraCommandHelper.OnCommandResponse<String>() {
                    @Override
                    public void onResult(String s) {
                        AntsLog.d(TAG, "innerReconnectCamera disconnect callback onResult s = " + s);
                        doInUI(new Runnable() {
                            @Override
                            public void run() {
                                mIsReconnecting = false;
                                innerStartCamera(needReconnect);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(int i) {
                        AntsLog.d(TAG, "innerReconnectCamera disconnect callback onResult i = " + i);
                        doInUI(new Runnable() {
                            @Override
                            public void run() {
                                mIsReconnecting = false;
                                innerStartCamera(needReconnect);
                            }
                        }, 1000);
                    }
                });
            } else {
                AntsLog.d(TAG, "innerReconnectCamera");
                doInUI(new Runnable() {
                    @Override
                    public void run() {
                        mIsReconnecting = false;
                        innerStartCamera(needReconnect);
                    }
                }, 1000);
            }
            // Removing before posting keeps at most one pending reconnect watchdog.
            getHandler().removeCallbacks(reconnectRunnable);
            getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT);
        }
    }

    /**
     * Used only after a pause. It reconnects, resumes playback and re-queries device info, and the
     * overlay stays up until video info arrives.
     */
    private void innerResumeCamera() {
        if (mIsPlaying) {
            mAntsCamera.connect();
            mAntsCamera.resumePlay();
            getDeviceInfo();//每次进入后台后，重进前台，重新获取
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            AntsLog.D("innerResumeCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    /**
     * Connects only when needReconnect is true. It requests resolution 2 before startPlay, and the
     * overlay text depends on whether the link is already up.
     */
    private void innerStartCamera(boolean needReconnect) {
        if (mIsPlaying) {
            if (needReconnect) {
                mAntsCamera.connect();
            }
            setCameraResolutionP2P(2);
            mAntsCamera.startPlay();
            if(mAntsCamera.isConnected()) {
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            }else {
                // Shows the connecting progress after the initialising text, for example the
                // string followed by "45%".
                mCameraProgressBar.setMessage(CAMERA_INITING_STRING + mAntsCamera.getConnectingProgress() + "%");
            }
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            AntsLog.D("innerStartCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
            getDeviceInfo();
        }
    }

    /**
     * Number of windows needed before a network verdict. MIN_FRAME_RATE is the average ratio below
     * which the network is judged bad.
     */
    private static final int FRAME_CHECK_PERIOD = 2 * 4;
    private static final float MIN_FRAME_RATE = 0.5f;

    /**
     * Posted on the UI thread after 100 ms. Each response first goes to the listener, then updates
     * speakMode, then marks the camera closed or open. For a one-key call on an open camera it
     * also sets audio mode 2.
     */
    public void getDeviceInfo() {
        AntsLog.d(TAG, "start to getDeviceInfo!");
        doInUI(new Runnable() {
            @Override
            public void run() {
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        AntsLog.d(TAG, "getDeviceInfo onResult!");
                        AntsLog.d(TAG, "getDeviceInfo onResult!" + "    deviceInfo.speak_mode = " + deviceInfo.speak_mode);
                        if(iDeviceInfoLoaded != null) {
                            iDeviceInfoLoaded.onDeviceInfo(deviceInfo);
                        }
                        speakMode = deviceInfo.speak_mode;
                        if (deviceInfo.close_camera == 1) {
                            onCameraClosed();
                        } else {
                            onCameraOpen();
                            if (isOneKeyCall) {
                                mAntsCamera.getCommandHelper().setAudioMode(2);
                            }
                        }
                    }

                    @Override
                    public void onError(int i) {
                        AntsLog.d(TAG, "getDeviceInfo onError!");
                    }
                });
            }
        }, 100);
    }

    /**
     * Stops playback and marks the state CLOSE, so later camera errors are ignored. Both watchdogs
     * are cancelled so they cannot trigger reconnects against a closed camera.
     */
    private void onCameraClosed() {
        mIsOpenCamera = false;
        mAntsCamera.pausePlay();
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_CLOSE);
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    private void onCameraOpen() {
        mIsOpenCamera = true;
    }

    /**
     * Stops and resets the stream and marks the state STOPPED before disconnecting.
     */
    private void innerStopCamera() {
        mAntsCamera.stopPlay();
        mAntsCamera.reset();
        AntsLog.D("innerStopCamera");
        changeCurrentAntsCameraState(STATE_STOPPED);

        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null);
        }
    }

    /**
     * Decodes the device's last snapshot on a background thread and hands it to the player as a
     * still image. If the file is missing or decoding throws, nothing is shown. The null check
     * matters because the player is released in onDestroyView.
     */
    private void loadLastSnap() {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... params) {
                File snapFile = new File(mDeviceInfo.getLastDeviceSnapPath());
                try {
                    if (snapFile.exists()) {
                        return BitmapFileUtil.decodeFile(mDeviceInfo.getLastDeviceSnapPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Bitmap result) {
                if (result != null && mVideoPlayer != null) {
                    mVideoPlayer.addBitmap(result);
                }
            }
        }.execute();
    }

    // 根据连接失败的原因重连或显示错误信息
    private void processStartCameraError(int state, int errorCode) {
        String description;
        // Codes -1007, -1005 and -1002 start a reconnect and leave no message; -1007 also closes
        // the device session by UID first. Codes -1006, -1003, -1001, -1000 and -998 build a
        // message with the state in parentheses. Any other code does neither.
        switch (errorCode) {
            case -1007:
                PlayerComponentHolder.cameraInterface.closeDevice(mAntsCamera.getUID());
                innerReconnectCamera(true);
                description = "";
                break;
            case -1006:
                description = getString(R.string.BG0) + "(" + state + ")";
                break;
            case -1005:
                innerReconnectCamera(true);
                description = "";
                break;
            case -1003:
                description = getString(R.string.il1) + "(" + state + ")";
                break;
            case -1002:
                // A camera of type 2 restarts without disconnecting first; other types do a full
                // disconnect and reconnect.
                innerReconnectCamera(mAntsCamera.getCameraType() != 2);
                description = "";
                break;
            case -1001:
                description = getString(R.string.kC0) + "(" + state + ")";
                break;
            case -1000:
                description = getString(R.string.il1) + "(" + state + ")";
                break;
            case -998:
                description = getString(R.string.il1) + "(" + state + ")";
                break;
            default:
                description = "";
                break;
        }
        // Speaking and talking are stopped for every error, including those that only reconnect.
        stopSpeaking();
        stopTalking();
        // The message is suppressed while a reconnect is in progress, so the retry panel does not
        // appear over an ongoing attempt.
        if (!TextUtils.isEmpty(description) && !mIsReconnecting) {
            showErrorMessage(description);
        }
        // For type 2 cameras, state -3001 marks the stored connect info as expired. States -3007
        // and -3023 reload the server string and key saved under this uid, and fetch them anew
        // when either is empty.
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            if (state == -3001) {
                PlayerComponentHolder.cameraInterface.setConnectInfoExpired(true);
            } else if (state == -3007 || state == -3023) {
                String tnpServer = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice.uid);
                String tnpKey = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice.uid);
                if (!TextUtils.isEmpty(tnpServer) && !TextUtils.isEmpty(tnpKey)) {
                    mAntsCamera.updateTnpConnectInfo(tnpServer, tnpKey);
                } else {
                    PlayerComponentHolder.cameraInterface.fetchTnpConnectInfo(mAntsCamera, p2pDevice.uid, null);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.L3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Finishes the host activity and returns early when no device matches the uid, so the
        // camera is never built from a null device.
        uid = getArguments().getString("uid");
        mDeviceInfo = deviceDataSource.findDevice(uid);
        if (mDeviceInfo == null) {
            getActivity().finish();
            return;
        }

        mVideoPlayer = view.findViewById(R.id.vG);
        mVideoPlayer.resetNotFullMinScale(NOT_FULL_MIN_SCALE);
        mVideoPlayer.doScale(NOT_FULL_MIN_SCALE, false);

        // The camera must exist before setupViews, which reads its type to choose the frame flow
        // pattern.
        innerInitCamera();
        setupViews(view);

        // Handles recorder results. Success stops recording without upload on the UI thread.
        // Failure within 2 s of the start, or with an empty message, discards the session with a
        // toast. Otherwise, unless transcoding was chosen, the clip goes to the album and the
        // cache is cleared afterwards.
        PlayerComponentHolder.cameraInterface.setRecordListener(new AlertResultListener() {
            @Override
            public void onSuccess(int code, String errMsg) {
                DoorbellTalkFragment.this.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording(false);
                    }
                });
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // Measured with elapsedRealtime, which is unaffected by wall-clock changes. A
                // start at 10000 and a failure at 11500 gives 1500, under the 2000 limit.
                if( SystemClock.elapsedRealtime() - mStartRecordingTime < 2000) {
                    PlayerComponentHolder.cameraInterface.disconnectAll();
                    getHelper().showToast(getString(R.string.lE0));
                    return;
                }
                if (TextUtils.isEmpty(errMsg)) {
                    PlayerComponentHolder.cameraInterface.disconnectAll();
                    getHelper().showToast(R.string.kE0);
                    return;
                }
                if (!isOpenTranscoding) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlayerComponentHolder.cameraInterface.addToAlbum(PlayerComponentHolder.cameraInterface.getCurrentPlayUrl(), new AlertCallback() {
                                @Override
                                public void onMessage(String s) {
                                    PlayerComponentHolder.cameraInterface.clearCache();
                                }

                                @Override
                                public void onEvent(String s, String s1) {
                                    // Not used in this scenario.
                                }
                            });
                        }
                    });
                }

            }
        });
    }

    /**
     * Chooses the decoder first. A saved preference wins, and it defaults to hardware decoding
     * only when the list check returns 1; the list manager may then override that choice. It then
     * wires the player and views and ends in the portrait layout.
     */
    public void setupViews(View view) {
        rootView = getActivity().findViewById(R.id.M5);
        int hdListState = HdDecodeListManager.getInstance().checkWhiteBlackList();
        boolean GLOBAL_IS_HARD_DECODE = SecurePreferences.getDefault().getBooleanWithDefault(
                "isHardDecode", hdListState == 1?true:false);
        GLOBAL_IS_HARD_DECODE = HdDecodeListManager.getInstance().shouldUseHardDecode(hdListState, GLOBAL_IS_HARD_DECODE);

        mVideoPlayer.init(getContext(), GLOBAL_IS_HARD_DECODE, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback);
        // Camera type 2 uses frame flow pattern 5; every other type uses 1.
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }
        mVideoPlayer.setOnMotionClickListener(this);//这里设置Listener
        mVideoPlayer.setOnDataRateChangedListener(this);

        mRlPlayer = view.findViewById(R.id.Mq);
        rlCameraProgressLayout = view.findViewById(R.id.Yp);
        // For a shorter side of 1080, the height is 1080×9/16 = 607 after integer division.
        mPlayerHeight = DisplayUtils.getShorterSide(getActivity()) * 9 / 16;
        AntsLog.d(TAG, "setupViews " + "mPlayerHeight : " + mPlayerHeight + ", " + "ScreenUtil.screenWidth : " + DisplayUtils.getShorterSide(getActivity()));

        initStringRes();

        mCameraProgressBar = new LoadingOverlay(getContext(), rlCameraProgressLayout);
        // Called right after creation so the overlay starts hidden with both timeout clocks at -1.
        dismissProgressBar();

        mRlRetry = view.findViewById(R.id.Sq);
        mTvConnectError = view.findViewById(R.id.Gz);
        view.findViewById(R.id.Ad).setOnClickListener(this);

        tvRecordTime = view.findViewById(R.id.WB);

        setupPortraitLayout();
    }

    /**
     * Set to null in onDestroyView; callbacks that can run later check for null before using it.
     */
    protected AntsVideoPlayer3 mVideoPlayer;

    /**
     * Created anew by each startTalking and closed by stopTalking or onDestroyView when no
     * verification is pending.
     */
    private AecAudioEngine mAudioProcess;

    /**
     * Tears down in order: audio paths, then the camera, then the players, then posted work. If
     * any frame arrived, the session is counted as a success. Finally it disconnects and stops the
     * shared recorder interface. The camera stop runs only if removing this listener returns true.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopListening();

        stopTalking();
        if (!isMstarAecStartVerity) {
            if (mAudioPlayer != null) {
                mAudioPlayer.stopMstarAudioWrite();
            }
            if (mAudioProcess != null) {
                mAudioProcess.close2();
            }
            mAudioProcess = null;
        }

        mIsPlaying = false;
        if (mAntsCamera != null) {
            if (mAntsCamera.removeAntsCameraListener(this)) {
                innerStopCamera();
            }
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.setOnMotionClickListener(null);
            mVideoPlayer.setOnDataRateChangedListener(null);
            mVideoPlayer.setOnPizJumpListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacksAndMessages(null);

        // Each destroyed view that received at least one frame adds 1 to the stored success count.
        if (mLastAVFrame != null) {
            //统计当前的成功次数
            int countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault(
                    "COUNT_OF_SUCCESS_CONNECT", 0)
                    + 1;
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", countOfSuccessConnect);
            AntsLog.d(TAG, "receiveConnectSuccess-->countOfSuccessConnect:" + countOfSuccessConnect);
        }
        getHandler().removeCallbacksAndMessages(null);
        if(mAntsCamera != null) {
            mAntsCamera.disconnect();
        }
        PlayerComponentHolder.cameraInterface.stopAll();
    }

    /**
     * The retry button clears the reconnect counter before a full reconnect. The other view
     * toggles full screen only once a frame has arrived.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ad) {
            reconnectCount = 0;
            innerReconnectCamera(true);
        } else if (v.getId() == R.id.be) {
            if (mLastAVFrame != null) {
                if (mIsFullScreen) {
                    quitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigChanged(newConfig);
    }

    /**
     * Only requests landscape; the layout itself changes when onConfigurationChanged arrives. The
     * request is skipped while speaking.
     */
    public void enterFullScreen() {
        if (!mIsSpeaking) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void quitFullScreen() {
        if (!mIsSpeaking) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Ends any recording without upload before pausing the stream and timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRecording(false);
        pause();
    }

    /**
     * Clears every callback on the base handler, arms the 30-second connect timeout, and then
     * resumes playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
        resume();
    }

    /**
     * Each frame goes to the player and the recorder and feeds the network-check count. It resets
     * the reconnect counter and cancels both watchdogs. While the recorder is connected, the
     * visible record time is refreshed on every frame.
     */
    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        AntsLog.d(TAG, " receiveVideoFrameData getFrmNo=" + (int) avFrame.getFrmNo() + " avFrame.isIFrame=" + avFrame.isIFrame());
        if (mVideoPlayer != null) {//这里是把收到的每一帧数据放入到播放区
            mVideoPlayer.addAvFrame(avFrame);
        }
        mLastAVFrame = avFrame;
        mNetworkCheckFrameCount++;
        reconnectCount = 0;
        //收到视频数据后取消连接由于没有视频数据回传的超时处理
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
        PlayerComponentHolder.cameraInterface.onVideoFrame(avFrame, mDeviceInfo);
        if(PlayerComponentHolder.cameraInterface.isConnected()) {
            updateRecordTime();
        }
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    /**
     * Frames are played only while listening, but they reach the recorder even when muted.
     */
    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
        if (mAudioPlayer != null && mIsListening) {//mIsListening为实时播放声音
            mAudioPlayer.addAvFrame(avFrame);
        }
        PlayerComponentHolder.cameraInterface.onAudioData(avFrame, mDeviceInfo);
    }

    @Override
    public void receiveSpeakEnableInfo(boolean enable) {

    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        AntsLog.d(TAG, "receiveStopSpeakingStatus=" + status);
        isCameraSpeakingEnd = (status != 0);
    }

    @Override
    public void receiveSendIOError(int sessionId, int avIndex) {

    }

    /**
     * Errors that arrive in ERROR or CLOSE are dropped, so once the retry panel is shown nothing
     * reconnects until the user taps retry.
     */
    @Override
    public void receiveErrorState(String step, int state, int errorCode) {
        AntsLog.D("receiveErrorState, step:" + step + ", state:" + state + ", reason:" + errorCode);
        if (mCurrentAntsCameraState != STATE_ERROR
                && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(state, errorCode);
        }
    }

    @Override
    public void receivePasswordError(int errorCode, int state) {
        if (mCurrentAntsCameraState != STATE_ERROR
                && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(state, errorCode);
        }
    }


    @Override
    public void receiveDeviceInfo(int infoStatus, Object deviceInfo) {
        //收到设备状态
    }

    @Override
    public void receiveConnectSuccess() {

    }

    /**
     * Any progress cancels the connect timeout. Below 100, the reconnect watchdog is re-armed
     * unless more than 2 reconnects have already fired; with a count of 3, the camera disconnects
     * and error (-3003, -1000) is reported. At 100, the watchdog is cleared while the fragment
     * waits for video info.
     */
    @Override
    public void receiveConnectingProgress(int progress) {
        AntsLog.D("receiveConnectProgress:" + progress);
        getHandler().removeCallbacks(connectRunnable);
        if(progress != 100) {
            getHandler().removeCallbacks(reconnectRunnable);
            if (reconnectCount > 2) {
                LogKt.errorTagged(TAG, "reconnect time out $reconnectCount");
                reconnectCount = 0;
                mAntsCamera.disconnect();
                processStartCameraError(-3003, -1000);
            } else {
                getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT);
            }
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + progress + "%");
        }else {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            getHandler().removeCallbacks(reconnectRunnable);
        }
    }

    /**
     * Video info means the stream is running. It hides the overlay, which also stops the timeout
     * clocks, cancels both watchdogs, notifies the listener and resets zoom to 1.
     */
    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        dismissProgressBar();
        AntsLog.d(TAG, " liveFlag: " + Integer.toBinaryString(avFrame.liveFlag));
        mIsLive = avFrame.isLive();
        reconnectCount = 0;
        //收到视频信息后取消连接由于没有视频信息回传的超时处理
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);

        if(iDeviceInfoLoaded != null) {
            iDeviceInfoLoaded.onVideoPlay();
        }
        mVideoPlayer.requestZoom(1);
    }

    @Override
    public void receiveP2pTypeInfo(String tag, int connectType) {
        PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(getActivity().getApplicationContext(), uid, tag, connectType);
    }

    /**
     * Reads the mode set by call(); if call() was never made, only listening starts.
     */
    public void answer() {
        if(isOneKeyCall) {
            startListening();
            startTalking();
        }else {
            startListening();
        }
    }

    public void call(boolean isOneKeyCall) {
        this.isOneKeyCall = isOneKeyCall;
    }

    /**
     * Entering STATE_ERROR stops the timer from re-posting and blocks further error handling until
     * a retry.
     */
    public void showErrorMessage(String description) {
        AntsLog.d(TAG, "fail to connect camera:" + description);
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);
        mTvConnectError.setText(description);
        mRlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Stops two-way talk before pausing the camera, then stops camera speaking and restores the
     * device's own speak mode.
     */
    public void pause() {
        stopTalking();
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
     * From FIRST or INIT, this does a full connect and start; from PAUSED, it resumes. Other
     * states, such as ERROR, only get the player, snapshot and timer work.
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

    private void startTimer() {
        // Posts without removing an earlier post; pause() removes it through stopTimer.
        if (null != mHandler) {
            mHandler.postDelayed(mTimerRunnable, TIMER_INTERVAL);
        }
    }

    private void stopTimer() {
        if (null != mHandler) {
            mHandler.removeCallbacks(mTimerRunnable);
        }
    }

    /**
     * Repeated calls do nothing while listening. The buffer is cleared before playback restarts so
     * stale audio is not played.
     */
    public void startListening() {
        //这里开启播放实时语音
        if (mIsListening) {
            return;
        }
        AntsLog.d(TAG, "start listening");
        mIsListening = true;
        getHelper().setAudioFocus(getContext(), true);

        if (mAudioPlayer != null) {//这里的实际控制麦克风开关, 为实时播放语音
            mAudioPlayer.clearBuffer();
            mAudioPlayer.startPlay();
        }
        mAntsCamera.startListening();
    }

    private void stopListening() {
        if (!mIsListening) { // 忽略频繁切换
            return;
        }
        AntsLog.d(TAG, "stop listening");
        mIsListening = false;
        // Clears the player buffer so queued audio stops at once.
        mAudioPlayer.clearBuffer();
        mAntsCamera.stopListening();
    }

    /**
     * Half-duplex mode: once speaking starts, live listening is turned off.
     */
    public void startSpeaking() {
        if (mIsSpeaking) {
            return;
        }
        AntsLog.d(TAG, "start speaking");
        mIsSpeaking = true;
        getHelper().setAudioFocus(getContext(), true);
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking();
            stopListening();
        }

    }


    /**
     * Full-duplex mode: the camera speaks in mode 1, the audio player switches to talk mode 1, and
     * listening is forced on if it was off.
     */
    private void startTalk() {//这里是开启对讲实际控制麦克风对讲
        if (mIsTalking) {
            return;
        }
        mIsTalking = true;//这里有快速点击的处理去抖
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking(1);
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.setTalkMode(1);
        }
        if (!mIsListening) {
            mIsListening = true;
            if (mAudioPlayer != null) { //这里开启实际播放麦克风听声音
                mAudioPlayer.clearBuffer();
                mAudioPlayer.startPlay();
            }
            mAntsCamera.startListening();
        }

    }

    /**
     * Requires the camera to be an AntsCameraTnp because of the cast. It creates and starts a new
     * audio engine and shares it with both players, then verifies echo cancellation on the device.
     * Talk starts only when verification succeeds; on error the flag is cleared and talk does not
     * start. While verification runs, stopTalking will not close the engine.
     */
    public void startTalking() {
        if (mIsTalking || mAudioPlayer == null || mAntsCamera == null) {
            return;
        }
        mAudioProcess = new AecAudioEngine();
        mAudioProcess.openAudio(8000, 1, 0, 2000, 15);
        mAudioProcess.start6();
        mAudioPlayer.setAudioProcess(mAudioProcess);
        ((AntsCameraTnp)mAntsCamera).setAudioProcess(mAudioProcess);
        isMstarAecStartVerity = true;
        mAntsCamera.getCommandHelper().doVerityMstarAec(mAudioProcess, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer errorCode) {
                startTalk();
                DoorbellTalkFragment.this.isMstarAecStartVerity = false;
                mAudioPlayer.startMstarAudioWrite(new AntsAudioPlayer.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer resultData) {

                    }

                    @Override
                    public void onError(int errorCode) {
                        DoorbellTalkFragment.this.isMstarAecStartVerity = false;
                    }
                });
            }

            @Override
            public void onError(int status) {
                DoorbellTalkFragment.this.isMstarAecStartVerity = false;
            }
        });
    }

    /**
     * Returns at once unless half-duplex speaking is active.
     */
    public void stopSpeaking() {
        if (!mIsSpeaking) {
            return;
        }
        AntsLog.d(TAG, "stop speaking");
        mIsSpeaking = false;
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
    }

    /**
     * Closes the audio engine whenever no verification is pending, even if talk never started. The
     * camera and audio player are reverted only when talk was active.
     */
    public void stopTalking() {
        if (!isMstarAecStartVerity) {
            if (mAudioPlayer != null) {
                mAudioPlayer.stopMstarAudioWrite();
            }
            if (mAudioProcess != null) {
                mAudioProcess.close2();
            }
            mAudioProcess = null;
        }
        if (!mIsTalking) {
            return;
        }
        mIsTalking = false;
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.setTalkMode(0);//改回实时语音播放器
        }
    }

    /**
     * Sends the unlock command; both the result and any error are ignored here.
     */
    public void unlock() {
        mAntsCamera.getCommandHelper().unLockDoorbell(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer closeFlag) {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Each data-rate update closes one network-check window.
     */
    @Override
    public void onDataRateChanged(int fpsNow, int totalFrameCount) {
        doNetworkCheck();
    }

    @Override
    public void onFrameRateCalculate(int frameRate) {

    }

    @Override
    public void onFrameBufferIsFull() {
        AntsLog.d(TAG, "onFrameBufferIsFull");
        // Only records that the event happened once; later calls change nothing.
        if (!isToastPerformanceNotEnoughOneTime) {
            isToastPerformanceNotEnoughOneTime = true;
        }
    }

    @Override
    public void onLongTimeDecodeErrorHappened() {
        AntsLog.d(TAG, "onLongTimeDecodeErrorHappened");
    }

    @Override
    public void onLongTimeNoDataHappened() {
        AntsLog.d(TAG, "onLongTimeNoDataHappened");
    }

    @Override
    public void onScreenScaleChanged(float screenScale) {
        // Truncates the scale to one decimal place: 0.68 and 0.69 both become 0.6, which sets
        // hasScaled, while 0.7 stays 0.7 and does not.
        int screenScaleInt = (int) (screenScale * 10);
        float screenScaleFloat = (float) (1.0 * screenScaleInt / 10);
        AntsLog.d(TAG, "onScreenScaleChanged factor:" + screenScaleFloat);
        if (screenScaleFloat <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean fingerPress, int x, int y, int mapLeft, int mapTop, int mapRight, int mapBottom) {
        AntsLog.d(TAG, "onScreenWindowChanged:" + x + "," + y + ", (" + mapLeft + "," + mapTop + "," + mapRight + "," + mapBottom + "), isFinger:" + fingerPress + ", isLive:"
                + mIsLive + ", state:" + mCurrentAntsCameraState);
    }

    @Override
    public void onMotionClick(View view, MotionEvent motionEvent) {
        // Shows the landscape title only when hosted by DoorbellTalkActivity.
        if (getActivity() != null && getActivity() instanceof DoorbellTalkActivity) {
            ((DoorbellTalkActivity) getActivity()).showLandTitle();
        }
    }
    /**
     * 录像
     */
    public boolean record() {
        // If the recorder is already connected this stops and uploads, otherwise it starts. The
        // stop path returns false in every branch.
        if(PlayerComponentHolder.cameraInterface.isConnected()) {
            return stopRecording(true);
        }else {
            return startRecording();
        }
    }

    private boolean startRecording() {
        // Turns camera listening on for the recording without changing mIsListening, so live
        // playback stays as the user left it.
        if(!mIsListening) {
            mAntsCamera.startListening();
        }
        if (mLastAVFrame != null) {
            // Frames 1280 pixels wide or wider request resolution 1; narrower frames request
            // resolution 2.
            setCameraResolutionP2P(mLastAVFrame.getVideoWidth() >= 1280?1:2);
        }
        PlayerComponentHolder.cameraInterface.updateLiveStream(true, mDeviceInfo.getFirmwareVersion(),-1, mDeviceInfo);
        mStartRecordingTime = SystemClock.elapsedRealtime();
        updateRecordTime();
        // Returns false with a toast when the recorder is still not connected after the stream
        // update.
        if (!PlayerComponentHolder.cameraInterface.isConnected()) {
            getHelper().showToast(R.string.kE0);
            return false;
        }
        return true;
    }
    /**
     * Sends the resolution request; both the result and any error are ignored.
     */
    private void setCameraResolutionP2P(int resolution) {
        mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer status) {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Returns false in every branch and does nothing when no recording is active. With upload,
     * clips under 2 s or without a URL are discarded with a toast. Otherwise the clip is
     * transcoded or added to the album. Without upload, the session is dropped with a toast.
     */
    private boolean stopRecording(boolean upload) {
        if (!PlayerComponentHolder.cameraInterface.isConnected()) {
            return false;
        }
        PlayerComponentHolder.cameraInterface.destroy();
        tvRecordTime.setVisibility(View.GONE);
        if (upload) {
            if (SystemClock.elapsedRealtime() - mStartRecordingTime < 2000) {
                PlayerComponentHolder.cameraInterface.disconnectAll();
                getHelper().showToast(getString(R.string.lE0));
                return false;
            }
            String lUrl = PlayerComponentHolder.cameraInterface.getCurrentPlayUrl();
            if (TextUtils.isEmpty(lUrl)) {
                PlayerComponentHolder.cameraInterface.disconnectAll();
                getHelper().showToast(getString(R.string.kE0));
                return false;
            }
            boolean is720To1080VideoSupport = mDeviceInfo.isSupportFeature(DeviceFeature.f720To1080VideoSupport);
            if (mLastAVFrame != null) {
                // Transcoding needs a frame at least 1280 wide and device support; with no frame
                // yet, the previous decision is kept.
                isOpenTranscoding = mLastAVFrame.getVideoWidth() >= 1280 && is720To1080VideoSupport;
            }

            if (isOpenTranscoding) {
                PlayerComponentHolder.cameraInterface.notifyTranscodeState(0, PlayerComponentHolder.cameraInterface.getCurrentPlayUrl(), 0);
                PlayerComponentHolder.cameraInterface.addLocalMedia(PlayerComponentHolder.cameraInterface.getCurrentPlayUrl(), 0);
                // The transcoding toast is delayed 500 ms on the base handler.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHelper().showToast(getString(R.string.fy1));
                    }
                }, 500);
            } else {
                PlayerComponentHolder.cameraInterface.addToAlbum(PlayerComponentHolder.cameraInterface.getCurrentPlayUrl(), new AlertCallback() {
                    @Override
                    public void onMessage(String s) {
                        PlayerComponentHolder.cameraInterface.clearCache();
                        getHelper().showToast(getString(R.string.aE0));
                    }

                    @Override
                    public void onEvent(String s, String s1) {
                        // Not used in this scenario.
                    }
                });
            }
        } else {
            PlayerComponentHolder.cameraInterface.disconnectAll();
            getHelper().showToast(R.string.kE0);
        }
        return false;
    }

    /**
     * Shows the time elapsed since mStartRecordingTime, formatted as a clock; it is refreshed on
     * each video frame while recording.
     */
    private void updateRecordTime() {
        long time = SystemClock.elapsedRealtime() - mStartRecordingTime;
        String timeStr = DateUtil2.formatUtcClock(time);
        tvRecordTime.setText(timeStr);
        tvRecordTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so deviceDataSource is ready before any view work.
        PlayerComponentHolder.playerComponent.injectDoorbellTalk(this);
        super.onCreate(savedInstanceState);
        mPermissionUtil = PermissionUtil.getInstance(getActivity());
    }

    public void setIDeviceInfoLoaded(DeviceInfoListener listener) {
        iDeviceInfoLoaded = listener;
    }
    public boolean isSpeaking() {
        return mIsSpeaking;
    }
    /**
     * Sets mIsListening directly, bypassing startListening's guard. Unmuting restarts playback
     * from an empty buffer; muting clears the buffer and stops camera listening.
     */
    public void setMute(boolean muteEnable) {
        mIsListening = !muteEnable;
        if (muteEnable) {
            if (mAudioPlayer != null) {//这里的实际控制麦克风开关, 为实时播放语音
                mAudioPlayer.clearBuffer();
            }
            PlayerComponentHolder.cameraInterface.refreshList();
            mAntsCamera.stopListening();

        } else {
            if (mAudioPlayer != null) {//这里的实际控制麦克风开关, 为实时播放语音
                mAudioPlayer.clearBuffer();
                mAudioPlayer.startPlay();
            }
            mAntsCamera.startListening();
        }
    }

    /**
     * Implemented by the host. onDeviceInfo is called with every device-info response before the
     * fragment acts on it, and onVideoPlay is called each time video info arrives.
     */
    public interface DeviceInfoListener {
        void onDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo);
        void onVideoPlay();
    }
}
