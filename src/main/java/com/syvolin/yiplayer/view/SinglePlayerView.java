/*
 * Displays one camera's live video inside a FrameLayout and drives that camera's connection
 * lifecycle. initCamera looks up the device, initialises the decoder, and creates and connects the
 * camera object with this view as its listener. startPlay then checks SIM status, arms a connect
 * timeout and calls resume, which starts or resumes the camera according to
 * mCurrentAntsCameraState. Progress, frame and connect-success callbacks cancel or re-arm timeout
 * runnables posted on a main-looper Handler, and errors flow through processStartCameraError,
 * which either reconnects or shows a retry message. pause, pausePlay and destroyPlayer tear things
 * down, saving a last snapshot and reporting viewing time, while RxJava timers poll battery state
 * and enforce a watch-time limit.
 */
package com.syvolin.yiplayer.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.bean.SimInfo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.PhotoView2;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.BitmapFileUtil;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.AntsCameraTx;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment;
import com.syvolin.yiplayer.ui.PlayerFragment;

import app.calrerio.HdDecodeListManager;
import app.event.EnabledState;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import eventbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 单设备播放器view
 */
public class SinglePlayerView extends FrameLayout implements AntsCameraListener, View.OnClickListener,AntsVideoPlayer4.OnDataRateChangedListener, AntsVideoPlayer4.OnMotionClickListener, TextureView.SurfaceTextureListener {
    private final String TAG = "SinglePlayerView";

    /**
     * Values held in mCurrentAntsCameraState. ERROR and CLOSE make receiveErrorState and
     * receivePasswordError drop further errors, and ERROR also stops mTimerRunnable from
     * rescheduling itself. resume only acts on FIRST, INIT and PAUSED. doNetworkCheck and
     * onDataRateChanged do their work only in CONNECTED.
     */
    private static final int STATE_FIRST = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_CLOSE = 7;

    private Context mContext;
    /**
     * Relative to the external storage root. saveLastSnapshot creates this directory before each
     * snap, but it writes the snapshot to the paths returned by the device info.
     */
    private String DEVICE_LAST_SNAPSHOT_PATH = "/.belvavia/device_last_snapshot/";
    private AntsAudioPlayer mAudioPlayer;
    private AVFrame mLastAVFrame;
    private Handler mHandler;
    /**
     * Loaded once by initStringRes during initView. The initing text always has a percentage
     * appended when it is shown as the progress message.
     */
    private String CAMERA_BUFFING_STRING, CAMERA_INITING_STRING;
    /**
     * Showing this overlay through showProgressBar stamps loadingStartMilliSeconds, which
     * checkConnectTimeout watches. Hiding it through dismissProgressBar clears that stamp.
     */
    private LoadingOverlay mCameraProgressBar;
    protected AntsCamera mAntsCamera;
    private P2PDevice p2pDevice;
    protected AntsVideoPlayer4 mVideoPlayer;
    private RelativeLayout mRlRetry;
    private RelativeLayout mVideoRelative;
    private RelativeLayout rl4GContent;
    private RelativeLayout rlCameraProgressLayout;
    private ImageView ivSnap;
    private ImageView ivListen;
    private ImageView ivCharge;
    private ImageView ivSignal;
    private TextView mTvConnectError;
    private TextView tvPower;
    private ProgressBar powerProgress;
    private View ivWarnClose;
    private View tvDormancy;
    private View llClose;
    private View llPower;
    private View clWatchLimit;
    /**
     * Each of these subscriptions is disposed and replaced whenever getDeviceState or
     * initWatchTimer restarts it. pause disposes both through cancelDeviceState and
     * cancelWatchTimer.
     */
    private Disposable realtimeStateDisposable;
    private Disposable watchDisposable;
    /**
     * Works with startShowVideoTime. receiveConnectSuccess sets this false and stamps the time,
     * and the next surface update then runs its one-time first-view block.
     */
    private boolean firstView;
    private CameraListener cameraListener;
    private long startTime;
    private long startShowVideoTime;
    /**
     * Starts at FIRST so that the first resume call goes through innerStartCamera with a connect.
     */
    private int mCurrentAntsCameraState = STATE_FIRST;
    /**
     * Keeps innerReconnectCamera from starting a second attempt while one is pending. The delayed
     * start, the static setReconnecting, startPlay, play4G and pausePlay clear it.
     */
    private boolean mIsReconnecting = false;
    /**
     * Cleared by onCameraClosed. While it is false, pause skips saving a snapshot.
     */
    private boolean mIsOpenCamera = true;
    /**
     * Gates innerStartCamera, innerResumeCamera and the camera part of resume. initCamera,
     * startPlay and hideWatchLimit set it. pausePlay, showWatchLimit and destroyPlayer clear it.
     */
    private boolean mIsPlaying = false;
    protected boolean mIsLive = true;
    private boolean mIsListening = false;
    /**
     * Both values are seconds since the epoch, and 0 means no session is open, so the matching
     * record method returns without reporting.
     */
    private long startPlayTime = 0;
    private long startLiveTime = 0;
    /**
     * Sum of flowRate/1024 over every data-rate callback made while CONNECTED. recordLiveTime
     * reports it and then resets it.
     */
    private float flowSize = 0;
    /**
     * Dormancy delay in minutes. It stays at 0 until deal4GDormancy caches the fetched status code
     * times five.
     */
    private int play4GDormancy = 0;
    private long decodeOneVideoFrameLast = 0;
    /**
     * Keeps decodeOneVideoFrameLast in milliseconds and moves it only when a frame is at least a
     * second away. A frame timestamp of 12 gives 12000; with the last value at 11500 the gap is
     * 500, so nothing changes.
     */
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame videoFrame) {
            final long current = videoFrame.timeStamp * 1000L;
            if (Math.abs(current - decodeOneVideoFrameLast) >= 1000) {
                decodeOneVideoFrameLast = current;
            }
        }
    };
    /**
     * Decoder error callback passed to every init and resetGlSurface call on the video player, so
     * it applies to whichever decoder is active.
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {

        @Override
        public void onDecodePerformance(long l) {
        }

        // Rebuilds the player after a hardware decode failure: clear, pause, init again, then
        // resume. The third init argument, where initPlayer passes shouldHardDecode, is false
        // here.
        @Override
        public void onHardDecodeException(Exception e) {
            Log.e("SinglePlayerView", "------------------- onHardDecodeException ------------------------- 1");
            if (mVideoPlayer != null) {
                mVideoPlayer.clearView();
                mVideoPlayer.pause();
                Log.e("SinglePlayerView", "------------------- onHardDecodeException ------------------------- 2");
                mVideoPlayer.init(BaseApplication.getInstance(), false, false, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mDeviceInfo.isTxDevice());
                mVideoPlayer.resume();
            }
        }

        // Any other decoder error is only logged and then reported to the CameraListener as
        // onError.
        @Override
        public void onOtherException(Throwable throwable) {
            LogKt.errorNoTag("onOtherException " + throwable.toString());
            if (cameraListener != null) {
                cameraListener.onError();
            }
        }
    };
    /**
     * Runs checkConnectTimeout every TIMER_INTERVAL (5 s) and reposts itself unless the state is
     * ERROR. resume starts it, stopTimer removes it, and any removeCallbacksAndMessages(null) call
     * also cancels it.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnectTimeout();
            if (mCurrentAntsCameraState != STATE_ERROR) {
                getHandler().postDelayed(mTimerRunnable, TIMER_INTERVAL);
            }
        }
    };
    private static final int TIMER_INTERVAL = 5000;
    /**
     * doNetworkCheck keeps a sliding window of this many per-interval frame ratios. Once the
     * window is full, an average below MIN_FRAME_RATE marks the network as bad.
     */
    private static final int FRAME_CHECK_PERIOD = 8;
    private static final float MIN_FRAME_RATE = 0.5f;
    /**
     * Number of video frames received since the last network check. receiveVideoFrameData
     * increments it and doNetworkCheck resets it.
     */
    private int mNetworkCheckFrameCount = 0;
    private AVFrame mNetworkCheckStartAVFrame = null;
    private boolean mIsNetworkCheck = false;
    /**
     * Holds the most recent ratios, oldest first, with at most FRAME_CHECK_PERIOD entries.
     */
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();
    /**
     * Once set, doNetworkCheck returns at its first step and never measures again for this view.
     */
    private boolean mNetworkBadStateHasShown= false;
    private boolean isToastPerformanceNotEnoughOneTime = false;
    @Nullable
    protected DeviceInfo2 mDeviceInfo;
    protected String uid;
    private boolean hasScaled = false;
    /**
     * Counts automatic reconnect attempts from reconnectRunnable. Any received frame, connect
     * success, first surface update or video-info change resets it. receiveConnectingProgress ends
     * with an error when it exceeds 2.
     */
    private int reconnectCount = 0;
    //初次连接超时30s，重连超时20s
    private long RECONNECT_TIMEOUT = 20 * 1000;
    private long CONNNECT_TIMEOUT = 30 * 1000;
    /**
     * Overall connect timeout. startPlay and play4G post it after CONNNECT_TIMEOUT, and any
     * progress, frame, video-info or success callback removes it. When it fires, it disconnects
     * and reports state -3003 with reason -1000, which takes the error-message path in
     * processStartCameraError.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            //连接超时
            AntsLog.e(TAG, "connect timed out ");
            if (mAntsCamera != null) {
                mAntsCamera.disconnect();
            }
            processStartCameraError(-3003, -1000);
            getHandler().removeCallbacks(showDevice4GDormancy);
        }
    };
    /**
     * Posted after RECONNECT_TIMEOUT by innerReconnectCamera and receiveConnectingProgress. It
     * forces a full reconnect with disconnect and counts the attempt even when
     * innerReconnectCamera returns early because an attempt is already pending.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e(TAG, "enter reconnnect runnable");
            innerReconnectCamera(true);
            reconnectCount++;
        }
    };

    /**
     * Filled by the injectSinglePlayerView call in the constructor, so they are available to every
     * method called after construction.
     */
    @Inject
    CameraService deviceDataSource;
    @Inject
    EventReporter yiStatistic;
    @Inject
    AppState userDataSource;

    /**
     * Wall-clock time at which the loading overlay was shown, or -1 while it is hidden. The
     * counter after it tracks how many UI-level timeouts checkConnectTimeout has raised.
     */
    private long loadingStartMilliSeconds = -1;
    private int isUiAutoReconnected = 0;
    /**
     * Second timeout clock, checked against 60 s. showProgressBar and dismissProgressBar both
     * reset it to -1, and checkConnectTimeout ignores it while it holds -1.
     */
    private long videoStartMilliSeconds = -1;
    private int isVideoUiAutoReconnected = 0;

    public SinglePlayerView(@NonNull Context context) {
        this(context,null);
    }

    public SinglePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * mDeviceInfo and mAntsCamera are still null when initView runs here. The player is therefore
     * sized for the non-mixed case and the decoder block is skipped; initCamera later calls
     * initPlayer to do that work.
     */
    public SinglePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        PlayerComponentHolder.playerComponent.injectSinglePlayerView(this);
        initView(context);
    }

    /**
     * Receives full-screen, dormancy and listening events from onClick. Every call is skipped
     * while it is null.
     */
    public AudioListener mOnAudioListener = null;
    /**
     * Holds the last phone dialog so that its button listeners can dismiss it.
     */
    SimpleDialogFragment simpleDialogFragment = null;

    /**
     * Makes the SIM warning close view visible again. The close view's own click schedules this 5
     * s after hiding the view.
     */
    private Runnable warnRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivWarnClose != null) {
                ivWarnClose.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Ends a 4G session after the dormancy delay: it pauses without the finish event, shows the
     * dormancy view and hides any visible loading overlay. A click on that view either defers to
     * the listener or restarts through play4G.
     */
    private Runnable showDevice4GDormancy = new Runnable() {
        @Override
        public void run() {
            pause(false);
            tvDormancy.setVisibility(VISIBLE);
            if (mCameraProgressBar.isVisible()) {
                mCameraProgressBar.hideLoading();
            }
        }
    };

    /**
     * Opens the SIM purchase flow only when the SIM info exists and originalCard is non-zero.
     */
    private void buy4GService(SimInfo simInfo){
        if(simInfo != null && simInfo.originalCard != 0){
            CloudManager.getDefaultInstance().openSimPurchase(simInfo,mContext,mDeviceInfo);
        }
    }

    /**
     * Decides whether playback may start and shows a SIM banner as a side effect. Devices without
     * SIM support or SIM info always pass.
     */
    private boolean check4GLiveStatus(DeviceInfo2 deviceInfo) {
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.getSimInfo() != null) {
            final SimInfo simInfo = deviceInfo.getSimInfo();
            // When originalCard is 1, an expired card replaces rl4GContent with a renew layout and
            // blocks playback, and an active card passes with no banner.
            if (simInfo.originalCard == 1) {
                if (simInfo.isExpire()) {
                    //续费
                    View layout = LayoutInflater.from(getContext()).inflate(R.layout.Q5,null);
                    layout.findViewById(R.id.Gx).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buy4GService(simInfo);
                        }
                    });
                    if(rl4GContent != null){
                        rl4GContent.removeAllViews();
                        rl4GContent.addView(layout);
                        rl4GContent.setVisibility(VISIBLE);
                    }
                    return false;
                } else {
                    return true;
                }
            } else {
                // Any other originalCard value shows the popup layout and lets the card's liveFlag
                // decide, so a banner can be shown while playback still proceeds.
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.R5, null);
                if (!TextUtils.isEmpty(simInfo.popupTitle)) {
                    ((TextView) layout.findViewById(R.id.ID)).setText(simInfo.popupTitle);
                }
                // The field is rebound to the close view of each newly inflated popup. Its click
                // hides the view and, on a BaseActivity, replaces any pending warnRunnable with
                // one due in 5 s.
                ivWarnClose = layout.findViewById(R.id.Tf);
                ivWarnClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ivWarnClose != null) {
                            ivWarnClose.setVisibility(INVISIBLE);
                        }
                        if (mContext != null && mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).getHandler().removeCallbacks(warnRunnable);
                            ((BaseActivity) mContext).getHandler().postDelayed(warnRunnable, 5000L);
                        }
                    }
                });
                // A popupType of 1 hides the close view entirely. Every other type shows it.
                ivWarnClose.setVisibility(simInfo.popupType == 1 ? GONE : VISIBLE);
                if (!TextUtils.isEmpty(simInfo.popupContent)) {
                    TextView tvWarnContennt = (TextView) layout.findViewById(R.id.Tz);
                    SpannableString spannableString = new SpannableString(simInfo.popupContent);
                    // Makes the first run of digits in popupContent tappable to open the phone
                    // dialog. For "Dial 12345 today" the span covers indices 5 to 10. If the text
                    // has no digits, group() throws, and the catch leaves the text without a span.
                    try {
                        Pattern patten2 = Pattern.compile("\\d+");
                        final Matcher m2 = patten2.matcher(simInfo.popupContent);
                        m2.find();
                        final String phoneNumber = m2.group();
                        spannableString.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        showPhoneDialog(phoneNumber);
                                    }

                                },
                                simInfo.popupContent.indexOf(phoneNumber), simInfo.popupContent.indexOf(phoneNumber) + phoneNumber.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvWarnContennt.setText(spannableString);
                    // The ClickableSpan only receives taps with LinkMovementMethod set. The
                    // transparent highlight keeps the pressed span from being tinted.
                    tvWarnContennt.setMovementMethod(LinkMovementMethod.getInstance());
                    tvWarnContennt.setHighlightColor(Color.TRANSPARENT);
                }
                if(rl4GContent != null){
                    rl4GContent.removeAllViews();
                    rl4GContent.addView(layout);
                    rl4GContent.setVisibility(VISIBLE);
                }
                return simInfo.liveFlag;
            }
        }
        return true;
    }

    private void changeCurrentAntsCameraState(int state) {
        AntsLog.D( "mCurrentAntsCameraState change to:" + state);
        mCurrentAntsCameraState = state;
    }

    /**
     * Stops battery and signal polling and hides the power indicator. pause and showWatchLimit
     * call it.
     */
    private void cancelDeviceState() {
        if (realtimeStateDisposable != null) {
            realtimeStateDisposable.dispose();
        }
        llPower.setVisibility(GONE);
    }

    private void cancelWatchTimer() {
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }
    }

    /**
     * Called every 5 s by mTimerRunnable. The loading branch fires on each tick once the overlay
     * has been visible for more than 30 s. Each firing raises reason -1005, which
     * processStartCameraError turns into innerReconnectCamera(true), and that call restamps the
     * clock through showProgressBar.
     */
    private void checkConnectTimeout() {
        AntsLog.d(TAG, "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds + ", videoStartMilliSeconds:" + videoStartMilliSeconds);
        if (loadingStartMilliSeconds != -1 && System.currentTimeMillis() - loadingStartMilliSeconds > 30 * 1000) {
            // The counter runs 1, 2, 3 and then resets to 0 on the fourth timeout. Both branches
            // make the same receiveErrorState call.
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

        // Same pattern for the video clock with a 60 s limit and state -9998. Here the counter
        // reaches 4 before it resets.
        if (videoStartMilliSeconds != -1 && System.currentTimeMillis() - videoStartMilliSeconds > 60 * 1000) {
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

    /**
     * Schedules showDevice4GDormancy only for devices with the dormancy feature.
     * receiveVideoInfoChanged calls this once video starts.
     */
    private void deal4GDormancy() {
        if (mDeviceInfo != null && mDeviceInfo.isSupportFeature(DeviceFeature.support4GDormancy)) {
            // The first call fetches a status code and caches it as minutes, so code 3 gives 15
            // minutes, or 900000 ms. Later calls reuse the cached value. A code of 0 or below
            // schedules nothing and leaves the cache empty, so the next call fetches again.
            if (this.play4GDormancy <= 0) {
                deviceDataSource.fetchStatusCode(uid, new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        play4GDormancy = integer * 5;
                        if (play4GDormancy > 0) {
                            getHandler().postDelayed(showDevice4GDormancy, play4GDormancy * 60 * 1000);
                        }

                    }
                });
            } else {
                getHandler().postDelayed(showDevice4GDormancy, play4GDormancy * 60 * 1000);
            }
        }
    }

    /**
     * Clearing both stamps to -1 stops checkConnectTimeout from treating the session as stalled.
     */
    private void dismissProgressBar() {
        AntsLog.d(TAG, "dismissProgressBar");
        mCameraProgressBar.hide();
        loadingStartMilliSeconds = -1;
        videoStartMilliSeconds = -1;
    }

    /**
     * Called from every onDataRateChanged. Each call closes one measuring interval and opens the
     * next. While the state is not CONNECTED, all measurement state is dropped, so rates never
     * span a disconnect.
     */
    private void doNetworkCheck() {
        if (mNetworkBadStateHasShown) {
            //已经提示过了不需要再计算
            mIsNetworkCheck = false;
            return;
        }
        if (mCurrentAntsCameraState != STATE_CONNECTED) {
            mIsNetworkCheck = false;
            mNetworkCheckFrameCount = 0;
            mNetworkCheckStartAVFrame = null;
            mNetworkCheckFrameRates.clear();
            return;
        }
        // The first call after connecting only sets a baseline, because no interval is open yet.
        if (mIsNetworkCheck) {
            float frameRate = 0;
            // Ratio of frames actually received to the span of frame numbers, capped at 1. With a
            // baseline frame 100, a last frame 120 and 10 received, the ratio is 10/20 = 0.5. A
            // span that does not increase records 0.
            if (mNetworkCheckStartAVFrame != null && mLastAVFrame != null && mNetworkCheckStartAVFrame.getFrmNo() < mLastAVFrame.getFrmNo()) {
                frameRate = mNetworkCheckFrameCount / (float) (mLastAVFrame.getFrmNo() - mNetworkCheckStartAVFrame.getFrmNo());
                if (frameRate > 1){
                    frameRate = 1;
                }
            }
            AntsLog.d(TAG, "network check rate:" + String.format("%.3f", frameRate));
            // Drops the oldest ratio so the window never exceeds FRAME_CHECK_PERIOD.
            if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                mNetworkCheckFrameRates.remove(0);
            }
            mNetworkCheckFrameRates.add(frameRate);
        }

        AntsLog.d(TAG, "network check rate_rates:" + mNetworkCheckFrameRates.toString());

        // The average drops the smallest ratio, so a single bad interval cannot mark the network
        // bad by itself.
        if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
            float average = getAverageFrameRate(mNetworkCheckFrameRates, true);
            AntsLog.d(TAG, "network check rate_average:" + String.format("%.3f", average));
            if (average < MIN_FRAME_RATE && !mNetworkBadStateHasShown) {
                mNetworkBadStateHasShown = true;
            }
        }

        // Opens the next interval from the newest frame.
        mIsNetworkCheck = true;
        mNetworkCheckFrameCount = 0;
        mNetworkCheckStartAVFrame = mLastAVFrame;
    }

    /**
     * Creates a main-looper Handler on first use, so runnables can be posted and removed even
     * while the view is detached. All of this class's posts go through this one handler, which
     * lets removeCallbacksAndMessages(null) clear them together.
     */
    @Override
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Returns 0 for a null or empty list. With removeSmallest, [0.2, 0.5, 1.0, 0.8] sums to 2.5,
     * drops 0.2 and divides by 3, giving about 0.767. doNetworkCheck only calls it with at least
     * eight entries.
     */
    private float getAverageFrameRate(LinkedList<Float> frameRates, boolean removeSmallest) {
        float rate = 0;
        if (frameRates == null || frameRates.size() == 0) {
            return rate;
        } else {
            float temp = frameRates.get(0);
            int count = frameRates.size();
            for (float frameRate : frameRates) {
                rate += frameRate;
                if (temp > frameRate) {
                    temp = frameRate;
                }
            }
            if (removeSmallest) {
                rate = rate - temp;
                count--;
            }
            rate = rate / count;
        }
        return rate;
    }

    /**
     * Battery-only devices are polled every 5 s, starting immediately. Results come back on the
     * main thread and update the charge, battery and signal views.
     */
    private void getDeviceState() {
        if (mDeviceInfo == null || !mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
            return;
        }
        if (realtimeStateDisposable != null) {
            realtimeStateDisposable.dispose();
        }
        // Any earlier subscription was disposed just above, so repeated startPlay calls keep a
        // single poller.
        realtimeStateDisposable = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AntsLog.i(TAG, "-----------------------getRealtimeState------------------------");
                        mAntsCamera.getCommandHelper().getRealtimeState(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp>() {
                            @Override
                            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp deviceInfo) {
                                AntsLog.i(TAG, "getRealtimeState : deviceInfo.charger_plugin =" +
                                        deviceInfo.charger_plugin + "");
                                AntsLog.i(TAG, "getRealtimeState : deviceInfo.battery_precent =" +
                                        deviceInfo.battery_precent + "");
                                AntsLog.i(TAG, "getRealtimeState : deviceInfo.signal_quality =" +
                                        deviceInfo.signal_quality + "");
                                try {
                                    llPower.setVisibility(VISIBLE);
                                    // While charging, the charging drawable is set first, and the
                                    // band code below leaves it in place. Bounds are copied so
                                    // that a swapped drawable draws in the same area as the old
                                    // one.
                                    ivCharge.setVisibility(deviceInfo.charger_plugin == 1 ? VISIBLE : GONE);
                                    if (deviceInfo.charger_plugin == 1) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.er);
                                        drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                        powerProgress.setProgressDrawable(drawable);
                                    }
                                    // Battery bands map to display levels: 6–25 gives 25, 26–50
                                    // gives 50, 51–75 gives 75 and 76–100 gives 100. Anything
                                    // else, including 0–5, gives 5. Each band chooses its own
                                    // non-charging drawable.
                                    if (deviceInfo.battery_precent >= 6 && deviceInfo.battery_precent <= 25) {
                                        powerProgress.setProgress(25);
                                        if (deviceInfo.charger_plugin != 1) {
                                            Drawable drawable = getResources().getDrawable(R.drawable.gr);
                                            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                            powerProgress.setProgressDrawable(drawable);
                                        }
                                    } else if (deviceInfo.battery_precent >= 26 && deviceInfo.battery_precent <= 50) {
                                        powerProgress.setProgress(50);
                                        if (deviceInfo.charger_plugin != 1) {
                                            Drawable drawable = getResources().getDrawable(R.drawable.fr);
                                            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                            powerProgress.setProgressDrawable(drawable);
                                        }
                                    } else if (deviceInfo.battery_precent >= 51 && deviceInfo.battery_precent <= 75) {
                                        powerProgress.setProgress(75);
                                        if (deviceInfo.charger_plugin != 1) {
                                            Drawable drawable = getResources().getDrawable(R.drawable.fr);
                                            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                            powerProgress.setProgressDrawable(drawable);
                                        }
                                    } else if (deviceInfo.battery_precent >= 76 && deviceInfo.battery_precent <= 100) {
                                        powerProgress.setProgress(100);
                                        if (deviceInfo.charger_plugin != 1) {
                                            Drawable drawable = getResources().getDrawable(R.drawable.fr);
                                            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                            powerProgress.setProgressDrawable(drawable);
                                        }
                                    } else {
                                        powerProgress.setProgress(5);
                                        if (deviceInfo.charger_plugin != 1) {
                                            Drawable drawable = getResources().getDrawable(R.drawable.dr);
                                            drawable.setBounds(powerProgress.getProgressDrawable().getBounds());
                                            powerProgress.setProgressDrawable(drawable);
                                        }
                                    }

                                    //设置TextView的左上右下的图片
                                    if (deviceInfo.battery_precent <= 5) {
                                        tvPower.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Ao, 0);
                                    } else {
                                        tvPower.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    }
                                    // The signal image reflects getSignalLevel through its
                                    // drawable level, 0 to 4.
                                    ivSignal.getDrawable().setLevel(getSignalLevel(deviceInfo.signal_quality));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int i) {
                            }
                        });
                    }
                });

    }

    /**
     * Maps a signal value onto 0–100 over the range -85 to -10, then into five steps. For example,
     * -40 gives (85 - 40) * 100 / 75 = 60, which is level 3. Any value of -10 or more counts as
     * 100, which is level 4, and -85 or below gives level 0.
     */
    private int getSignalLevel(int signal) {
        int per = 100;
        int min = -85;
        int max = -10;
        if (signal < max) {
            if (signal <= min) {
                per = 0;
            } else {
                per = (Math.abs(min) + signal) * 100 / (max - min);
            }
        }
        if (per > 75) {
            return 4;
        } else if (per > 50) {
            return 3;
        } else if (per > 25) {
            return 2;
        } else if (per > 0) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Undoes showWatchLimit. mIsPlaying is set before resume so that resume restarts the camera.
     * currentSec is zeroed so that initWatchLimit starts a fresh count.
     */
    private void hideWatchLimit() {
        showWatchLimit = false;
        clWatchLimit.setVisibility(GONE);
        showProgressBar();
        mIsPlaying = true;
        resume();
        currentSec = 0;
        initWatchLimit();
    }

    private void initStringRes() {
        CAMERA_BUFFING_STRING = getResources().getString(com.syvolin.yiplayer.R.string.XA0);
        CAMERA_INITING_STRING = getResources().getString(com.syvolin.yiplayer.R.string.qC0);
    }

    /**
     * Inflates the layout into this view and looks up every child used later. It also registers
     * this class as the click, surface and data-rate listener.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(getContext()).inflate(com.syvolin.yiplayer.R.layout.T5, this, true);
        mVideoRelative = (RelativeLayout) v.findViewById(com.syvolin.yiplayer.R.id.zG);
        mVideoPlayer = (AntsVideoPlayer4) v.findViewById(com.syvolin.yiplayer.R.id.vG);
        // Width is the shorter screen side minus twice the n4 margin. Height is 9/16 of that, or
        // 18/16 for mixed ball cameras. A 1000 px width gives 562 or 1125 px.
        int shorterSide = DisplayUtils.getShorterSide(getContext()) - getResources().getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.n4) * 2;
        mVideoPlayer.layOutPortrait(shorterSide, (mDeviceInfo != null && mDeviceInfo.isMixBallCamera()? shorterSide*18:shorterSide*9) / 16);
        mVideoPlayer.requestZoom((float) 0.6);
        mVideoPlayer.setSurfaceTextureListener(this);
        Log.e("mVideoPlayer", "1  " + uid + " mVideoPlayer = " + mVideoPlayer);

        clWatchLimit = v.findViewById(R.id.K4);
        clWatchLimit.findViewById(R.id.py).setOnClickListener(this);
        clWatchLimit.findViewById(R.id.Mz).setOnClickListener(this);
        // Only runs once device info exists, which is never the case from the constructor. It also
        // reads the camera type, so the camera must already exist.
        if (mDeviceInfo != null) {
            int check = HdDecodeListManager.getInstance().checkWhiteBlackList();
            boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", check == 1);
            boolean shouldHardDecode = HdDecodeListManager.getInstance().shouldUseHardDecode(check, isHardDecode);
            mVideoPlayer.init(getContext(), false, shouldHardDecode, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mAntsCamera instanceof AntsCameraTx);
            if (mAntsCamera.getCameraType() == 2) {
                mVideoPlayer.setFrameFlowPattern(5);
            } else {
                mVideoPlayer.setFrameFlowPattern(1);
            }
        }
        mVideoPlayer.setOnDataRateChangedListener(this);

        // The overlay has to exist before any showProgressBar or dismissProgressBar call.
        rlCameraProgressLayout = (RelativeLayout) v.findViewById(R.id.Yp);
        initStringRes();
        mCameraProgressBar = new LoadingOverlay(getContext(),rlCameraProgressLayout);
        mRlRetry = (RelativeLayout) v.findViewById(R.id.Sq);
        mTvConnectError = (TextView) v.findViewById(com.syvolin.yiplayer.R.id.Gz);
        v.findViewById(com.syvolin.yiplayer.R.id.Ad).setOnClickListener(this);
        ivSnap = (ImageView) v.findViewById(com.syvolin.yiplayer.R.id.rf);
        ivListen = (ImageView) v.findViewById(R.id.se);
        ivListen.setOnClickListener(this);
        v.findViewById(R.id.zG).setOnClickListener(this);
        v.findViewById(com.syvolin.yiplayer.R.id.Le).setOnClickListener(this);
        v.findViewById(R.id.ae).setOnClickListener(this);
        v.findViewById(R.id.cG).setOnClickListener(this);
        rl4GContent = (RelativeLayout) v.findViewById(R.id.Sp);
        tvDormancy = v.findViewById(R.id.bA);
        tvDormancy.setOnClickListener(this);
        llClose = v.findViewById(R.id.Oh);
        ivCharge = (ImageView) v.findViewById(R.id.id);
        ivSignal = (ImageView) v.findViewById(R.id.mf);
        tvPower = (TextView) v.findViewById(R.id.RB);
        powerProgress = (ProgressBar) v.findViewById(R.id.jo);
        llPower = v.findViewById(R.id.fj);
    }

    /**
     * Returns false and starts no timer when AI support is on, the device has a SIM, cloud service
     * is active and bound, or the camera is connected over P2P. It also returns false when the
     * preference is off.
     */
    private boolean initWatchLimit() {
        if (userDataSource.isSupportAi()) {
            LogKt.debugTagged(TAG, "WatchTimer ignore china");
            return false;
        }
        // 4G 设备不限制
        if (mDeviceInfo != null && mDeviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            LogKt.debugTagged(TAG, "WatchTimer ignore 4g");
            return false;
        }
        // 有效的云服务不限制
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        boolean valid = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
        if (valid) {
            LogKt.debugTagged(TAG, "WatchTimer ignore valid cloud");
            return false;
        }
        // p2p 连接不限制
        if (mAntsCamera != null && mAntsCamera.isConnected() && mAntsCamera.isP2p()) {
            LogKt.debugTagged(TAG, "WatchTimer ignore p2p");
            return false;
        }
        // 未开启观看限制
        boolean watchLimitOn = SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_WATCH_LIMIT", false);
        if (!watchLimitOn) {
            LogKt.debugTagged(TAG, "WatchTimer ignore watch limit");
            return false;
        }
        // A limit of -1 means it is not yet known, so it is fetched once in minutes and cached in
        // seconds, turning 5 into 300. A result of 0 stops the timer. The method returns true
        // before the fetch completes.
        if (watchLimitSec == -1) {
            CloudManager.getDefaultInstance().fetchDeviceCount(uid)
                    .subscribe(integer -> {
                        if (integer == 0) {
                            stopWatchTimer();
                        } else {
                            watchLimitSec = integer * 60;
                            startWatchTimer();
                        }
                    });
        } else {
            startWatchTimer();
        }
        return true;
    }

    /**
     * Battery-only devices ask the camera for its watch count every 5 s. The null callback leaves
     * the response unused here.
     */
    private void initWatchTimer() {
        if (mDeviceInfo == null || !mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
            return;
        }
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }
        watchDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mAntsCamera != null) {
                            mAntsCamera.getCommandHelper().getWatchCount(null);
                        }
                    }
                });
    }

    /**
     * Pauses the stream and disconnects wake-up devices. Setting PAUSED makes the next resume use
     * innerResumeCamera instead of a fresh start.
     */
    private void innerPauseCamera() {
        if (mAntsCamera != null) {
            mAntsCamera.pausePlay();
            if (mDeviceInfo.isWakeup()) {
                mAntsCamera.disconnect(null, mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly));
            }
        }
        AntsLog.D( "innerPauseCamera");
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    /**
     * Shows the loading overlay and hides the retry view. Then it either disconnects through
     * ReconnectCallback, which later clears the flag and restarts, or waits 1 s and restarts
     * without connecting.
     */
    private void innerReconnectCamera(final boolean disconnectOld) {
        if (mIsReconnecting) {
            return;
        }
        mIsReconnecting = true;
        showProgressBar();
        mRlRetry.setVisibility(GONE);
        if (disconnectOld) {
            mAntsCamera.disconnect(new ReconnectCallback(this, disconnectOld), true);
        } else {
            AntsLog.d(TAG, "innerReconnectCamera");
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsReconnecting = false;
                    innerStartCamera(disconnectOld);
                }
            }, 1000);
        }

        // Re-arms the reconnect timeout on both paths, so a stalled attempt is retried after 20 s.
        getHandler().removeCallbacks(reconnectRunnable);
        getHandler().postDelayed(reconnectRunnable,RECONNECT_TIMEOUT);
    }

    /**
     * Reconnects and resumes a paused camera, then re-checks the closed flag through
     * getDeviceInfo. It does nothing unless playing.
     */
    private void innerResumeCamera() {
        if (!mIsPlaying) {
            return;
        }
        if (mAntsCamera != null) {
            mAntsCamera.connect();
            mAntsCamera.resumePlay();
        }
        getDeviceInfo();

        showProgressBar();
        mRlRetry.setVisibility(GONE);
        AntsLog.d(TAG, "innerResumeCamera");
        changeCurrentAntsCameraState(STATE_STARTED);
    }

    /** Used by ReconnectOnResultTask and ReconnectOnErrorTask, which run after a disconnect. */
    static void setReconnecting(SinglePlayerView view, boolean reconnecting) {
        view.mIsReconnecting = reconnecting;
    }

    /**
     * Static bridge that lets helper classes in this package start the camera from their
     * callbacks.
     */
    static void innerStartCamera(SinglePlayerView view, boolean callConnect) {
        view.innerStartCamera(callConnect);
    }

    /**
     * Requires mIsPlaying and a created camera. It optionally connects, asks for resolution 2 and
     * starts play. The message shows buffering when already connected, and otherwise the initing
     * text with the connect percentage.
     */
    private void innerStartCamera(boolean callConnect) {
        if (!mIsPlaying) {
            return;
        }
        if (callConnect) {
            mAntsCamera.connect();
        }
        setCameraResolutionP2P(2);
        mAntsCamera.startPlay();
        if (mAntsCamera.isConnected()) {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        } else {
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + mAntsCamera.getConnectingProgress() + "%");
        }

        showProgressBar();
        mRlRetry.setVisibility(GONE);
        AntsLog.e("innerStartCamera", "innerStartCamera");
        changeCurrentAntsCameraState(STATE_STARTED);
        getDeviceInfo();
    }

    /**
     * Play is stopped and reset before the disconnect. After STOPPED, resume no longer starts the
     * camera, because it only handles FIRST, INIT and PAUSED.
     */
    private void innerStopCamera() {
        if (mAntsCamera != null) {
            mAntsCamera.stopPlay();
            mAntsCamera.reset();
        }
        AntsLog.D("innerStopCamera");
        changeCurrentAntsCameraState(STATE_STOPPED);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null, mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly));
        }
    }

    /**
     * Loads the device's last snapshot as a placeholder frame and recycles the bitmap 1 s after
     * handing it to the player. Returning false lets Glide continue its normal target handling in
     * both cases.
     */
    private void loadLastSnap() {
        PlayerComponentHolder.cameraInterface.loadDeviceSnapshot(mContext, mDeviceInfo,new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (mVideoPlayer != null && bitmap != null && !bitmap.isRecycled()) {
                    mVideoPlayer.addBitmap(bitmap);
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                },1000);
                return false;
            }

        });
    }

    /**
     * Marks the camera closed and shows the closed view. The CLOSE state makes later error
     * callbacks ignored. All connect, reconnect and dormancy timeouts are cancelled so none of
     * them fires while the camera is closed.
     */
    private void onCameraClosed() {
        mIsOpenCamera = false;
        mAntsCamera.pausePlay();
        dismissProgressBar();
        llClose.setVisibility(VISIBLE);
        changeCurrentAntsCameraState(STATE_CLOSE);
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
        getHandler().removeCallbacks(showDevice4GDormancy);
    }

    private void onCameraOpen() {
        mIsOpenCamera = true;
        llClose.setVisibility(GONE);
    }

    /**
     * Shortens an id for logging to its first 10 characters. Shorter ids are returned unchanged,
     * and null or empty gives "".
     */
    private String parseId(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            if (uid.length() >= 10) {
                return uid.substring(0, 10);
            } else {
                return uid;
            }
        } else {
            return "";
        }
    }

    /**
     * Turns an error into either a message or a reconnect, keyed on reason. Reasons not listed
     * produce neither. The listener's onError is called in every case.
     */
    private void processStartCameraError(int state, int reason) {
        String errorMsg = "";
        switch (reason) {
            case -1000: {
                errorMsg = getResources().getString(com.syvolin.yiplayer.R.string.il1) + "(" + state + ")";
                break;
            }
            case -1001: {
                errorMsg = getResources().getString(com.syvolin.yiplayer.R.string.kC0) + "(" + state + ")";
                break;
            }
            case -1002: {
                // Camera type 2 reconnects without first disconnecting the old connection. Every
                // other type disconnects first.
                boolean connect = mAntsCamera.getCameraType() != 2;
                innerReconnectCamera(connect);
                break;
            }
            case -1003: {
                errorMsg = getResources().getString(com.syvolin.yiplayer.R.string.il1) + "(" + state + ")";
                break;
            }
            case -1005: {
                innerReconnectCamera(true);
                break;
            }
            case -1006: {
                errorMsg = getResources().getString(com.syvolin.yiplayer.R.string.BG0) + "(" + state + ")";
                break;
            }
            case -1007: {
                // Connection info is refreshed before the reconnect so that the new attempt uses
                // it.
                PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
                innerReconnectCamera(true);
                break;
            }
            case -998: {
                errorMsg = getResources().getString(com.syvolin.yiplayer.R.string.il1) + "(" + state + ")";
                break;
            }
        }
        // While a reconnect is pending, the message is suppressed, so the retry view is not shown
        // over an ongoing attempt.
        if (!TextUtils.isEmpty(errorMsg) && !mIsReconnecting) {
            showErrorMessage(errorMsg);
        }
        if (cameraListener != null) {
            cameraListener.onError();
        }

        // For type 2 cameras, state -3001 marks the connection info expired. States -3007 and
        // -3023 apply the server string and key stored in preferences under the device uid. When
        // either is empty, fetchTnpConnectInfo is called instead.
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            if (state == -3001) {
                PlayerComponentHolder.cameraInterface.setConnectInfoExpired(true);
            } else if (state == -3007 || state == -3023) {
                String tnpSeverString = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice.uid);
                String tnpLicenseDeviceKey = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice.uid);
                if (!TextUtils.isEmpty(tnpSeverString) && !TextUtils.isEmpty(tnpLicenseDeviceKey)) {
                    mAntsCamera.updateTnpConnectInfo(tnpSeverString, tnpLicenseDeviceKey);
                } else {
                    PlayerComponentHolder.cameraInterface.fetchTnpConnectInfo(mAntsCamera, p2pDevice.uid, null);
                }
            }
        }
    }

    /**
     * Reports live seconds from startLiveTime to now, so a start of 1000 and an end of 1090 give
     * 90. It then clears both values so that a repeat call reports nothing.
     */
    private void recordLiveTime() {
        if (startLiveTime == 0) {
            return;
        }
        long endTime = System.currentTimeMillis() / 1000;
        EventReporter.ReportBuilder builder = yiStatistic.create(BaseApplication.getInstance())
                .setName("P2PViewTime");
        builder.with("userid", userDataSource.getUserService().geAccount());
        builder.with("deviceid", uid);
        builder.with("start", String.valueOf(startLiveTime));
        builder.with("end", String.valueOf(endTime));
        builder.with("time", String.valueOf(endTime - startLiveTime));
        builder.with("resolution", String.valueOf(mDeviceInfo != null ? mDeviceInfo.getResolution() : 0));
        // The pattern always prints three decimals, so 2.5 becomes "2.500".
        builder.with("size", new DecimalFormat(".000").format(flowSize));
        builder.send();
        startLiveTime = 0;
        flowSize = 0;
    }

    /**
     * Unlike recordLiveTime, startPlayTime is not cleared here. Each pause reports from the same
     * start until startPlay sets a new one.
     */
    private void recordPlayTime() {
        if (startPlayTime == 0) {
            return;
        }
        long endTime = System.currentTimeMillis() / 1000;
        EventReporter.ReportBuilder builder = yiStatistic.create(BaseApplication.getInstance()).setName("LiveViewTime3");
        builder.with("userid", userDataSource.getUserService().geAccount());
        builder.with("deviceid", uid);
        builder.with("start", String.valueOf(startPlayTime));
        builder.with("end", String.valueOf(endTime));
        builder.with("time", String.valueOf(endTime - startPlayTime));
        builder.with("resolution", String.valueOf(mDeviceInfo != null ? mDeviceInfo.getResolution() : 0));
        builder.send();
    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        AntsLog.d(TAG, "receiveStopSpeakingStatus=" + status);
    }

    /**
     * Snaps the current frame and writes it on a background thread. When isFinish is true, an
     * EnabledState event is posted afterwards, whether or not the write succeeded.
     */
    private void saveLastSnapshot(final boolean isFinish) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DEVICE_LAST_SNAPSHOT_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        if (mVideoPlayer == null) {
            return;
        }
        try {
            AntsLog.d(TAG, "saveLastSnapshot()");
            mVideoPlayer.snap(new PhotoView2.PhotoSnapCallback() {
                @Override
                public void onSnap(final Bitmap bitmap2) {
                    AntsLog.d(TAG, "start save bitmap !");
                    if(bitmap2==null){
                        return;
                    }
                    // File work runs on its own thread so that scaling, compression and deletion
                    // stay off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AntsLog.d(TAG, "start save bitmap !");
                            FileOutputStream fosScaleBmp = null;
                            FileOutputStream fosSnapShot = null;
                            try {
                                Bitmap scaleBitmap = BitmapFileUtil.scaleBitmap(bitmap2, 640, 360);
                                File file2 = new File(mDeviceInfo.getLastDeviceSnapPath());
                                // Deletes every file already in the snapshot's parent directory
                                // before writing, leaving the new 640x360 JPEG there.
                                if (!file2.getParentFile().exists()) {
                                    file2.getParentFile().mkdirs();
                                } else {
                                    File[] files = file2.getParentFile().listFiles();
                                    if (files != null) {
                                        for (File file1 : files) {
                                            file1.delete();
                                        }
                                    }
                                }

                                AntsLog.d(TAG, file2.getPath());
                                fosSnapShot = new FileOutputStream(file2);
                                scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosSnapShot);
                                fosSnapShot.flush();
                                // When the pin-code flag is 1, a blurred copy is also written to
                                // the separate blur path.
                                if (mDeviceInfo.isSetPincode() == 1) {
                                    File fileScale = new File(mDeviceInfo.getLastBlurDeviceSnapPath());
                                    fosScaleBmp = new FileOutputStream(fileScale);
                                    Bitmap scalebitmap = FileUtils.blurBitmap(scaleBitmap, 40);
                                    scalebitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosScaleBmp);
                                    fosScaleBmp.flush();
                                    scalebitmap.recycle();
                                }
                                scaleBitmap.recycle();
                            } catch (Exception e) {
                                AntsLog.d(TAG, "start save bitmap !" + e.getMessage());
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fosScaleBmp != null) {
                                        fosScaleBmp.close();
                                    }
                                    if (fosSnapShot != null) {
                                        fosSnapShot.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if(isFinish){
                                    RxBus.getInstance().post(new EnabledState());
                                }
                            }
                        }
                    }).start();
                }
            });
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    private void setCameraResolutionP2P(int resolution) {
        mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * One child of the dialog copies the number to the clipboard. The other opens the dialer with
     * a tel: URI, and only when the context is an Activity. The dialog itself is shown only from a
     * FragmentActivity.
     */
    private void showPhoneDialog(final String phone) {
        View dialogLayout = LayoutInflater.from(getContext()).inflate(com.syvolin.yiplayer.R.layout.f3,null);
        dialogLayout.findViewById(R.id.Nz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    myClip = ClipData.newPlainText("Label", phone);
                    myClipboard.setPrimaryClip(myClip);
                if (simpleDialogFragment != null) {
                    simpleDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
        dialogLayout.findViewById(R.id.uy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleDialogFragment != null) {
                    simpleDialogFragment.dismissAllowingStateLoss();
                }
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + phone));
                if (mContext != null && mContext instanceof Activity) {
                    mContext.startActivity(intent);
                }
            }
        });
        SimpleDialogFragment dialogFragment = (simpleDialogFragment = SimpleDialogFragment.newInstance().setContentView(dialogLayout).setRightButtonText(getContext().getString(com.syvolin.yiplayer.R.string.bS1)).setRightButtonTextColor(R.color.s2).singleButton().setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        }));
        if (mContext != null && mContext instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager());
        }
    }

    /**
     * Restarts the loading clock that checkConnectTimeout measures.
     */
    private void showProgressBar() {
        AntsLog.d(TAG, "showProgressBar");
        mCameraProgressBar.show();
        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setupViews(View rootView) {

    }

    /**
     * Seconds counted by startWatchTimer. onClick hands it to the full-screen fragment so the
     * count carries over.
     */
    private int currentSec = 0;
    /**
     * -1 means the limit has not been fetched yet. Zero or less means no limit, so startWatchTimer
     * returns.
     */
    private int watchLimitSec = -1;
    /**
     * True while the limit overlay is shown. isPlaying then still reports true, and startPlay
     * returns early.
     */
    private boolean showWatchLimit = false;
    private Disposable watchTimer;

    /**
     * Shows the limit overlay and stops the session like pause does, but also clears mIsPlaying.
     */
    private void showWatchLimit() {
        showWatchLimit = true;
        clWatchLimit.setVisibility(VISIBLE);
        dismissProgressBar();
        mIsPlaying = false;
        // Removing every pending post also stops mTimerRunnable and all timeouts.
        getHandler().removeCallbacksAndMessages(null);
        if (mLastAVFrame != null && mIsOpenCamera) {
            saveLastSnapshot(false);
        }
        AntsLog.e(TAG, "WatchTimer pause p2p");
        innerPauseCamera();
        cancelWatchTimer();
        cancelDeviceState();
        recordLiveTime();
        recordPlayTime();
        stopWatchTimer();
    }

    private void startTimer() {
        getHandler().postDelayed(mTimerRunnable, TIMER_INTERVAL);
    }

    /**
     * Ticks once per second on the main thread. When currentSec reaches watchLimitSec (300 for
     * five minutes), it stops and shows the overlay.
     */
    private void startWatchTimer() {
        if (watchLimitSec <= 0) {
            LogKt.debugTagged(TAG, "WatchTimer ignore 0");
            return;
        }
        if (watchTimer != null) {
            watchTimer.dispose();
        }
        watchTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        currentSec++;
                        LogKt.debugTagged(TAG, "WatchTimer currentSec/watchLimitSec = " + currentSec + "/" + watchLimitSec);
                        if (currentSec >= watchLimitSec) {
                            stopWatchTimer();
                            showWatchLimit();
                        }
                    }
                });
    }

    private void stopTimer() {
        getHandler().removeCallbacks(mTimerRunnable);
    }

    /**
     * Disposes the ticking timer and zeroes currentSec, so any later start counts from the
     * beginning.
     */
    private void stopWatchTimer() {
        if (watchTimer != null) {
            watchTimer.dispose();
        }
        currentSec = 0;
    }

    /**
     * true requests transient music-stream focus, and false abandons it. The return value reports
     * whether the request was granted.
     */
    public boolean muteAudioFocus(boolean bMute) {
        AudioManager am = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int ret = 0;
        if(bMute){
            ret = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            ret = am.abandonAudioFocus(null);
        }
        return ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void clearView() {
        if (mVideoPlayer != null) {
            mVideoPlayer.clearView();
        }
    }

    /**
     * Teardown for good. The camera is stopped only if this view was still registered as its
     * listener, and the player is released and nulled so that later frame callbacks skip it.
     */
    public void destroyPlayer() {
        mIsPlaying = false;
        if (mAntsCamera != null && mAntsCamera.removeAntsCameraListener(this)) {
            innerStopCamera();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.setOnDataRateChangedListener(null);
            mVideoPlayer.setOnPizJumpListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        // Any received frame counts as a successful connect in the persisted counter.
        if (mLastAVFrame != null) {
            int countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);
            countOfSuccessConnect++;
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", countOfSuccessConnect);
            AntsLog.d(TAG, "receiveConnectSuccess-->countOfSuccessConnect:" + countOfSuccessConnect);
        }
        getHandler().removeCallbacksAndMessages(null);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null, mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly));
        }
    }

    /**
     * Asks for device info after a 100 ms delay. A close_camera value of 1 switches to the closed
     * state, and any other value clears it.
     */
    public void getDeviceInfo() {
        AntsLog.d(TAG, "start to getDeviceInfo!");

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        AntsLog.d(TAG, "getDeviceInfo onResult!");
                        AntsLog.d(TAG, "getDeviceInfo onResult!    deviceInfo.speak_mode = " + deviceInfo.speak_mode);
                        if (deviceInfo.close_camera == 1) {
                            onCameraClosed();
                        } else {
                            onCameraOpen();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        AntsLog.d(TAG, "getDeviceInfo onError!");
                    }
                });
            }
        }, 100);
    }

    /**
     * Must run before startPlay. It does nothing when the device is unknown, and otherwise builds
     * the camera and sets the state to INIT so that the first resume starts play.
     */
    public void initCamera(String uid) {
        this.uid = uid;
        // On an unknown uid, no camera is created, and later methods that use mAntsCamera depend
        // on it existing.
        mDeviceInfo = deviceDataSource.findDevice(uid);
        if (mDeviceInfo == null) {
            return;
        }
        initPlayer();

        p2pDevice = PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo);
        mAntsCamera = PlayerComponentHolder.cameraInterface.createCamera(p2pDevice);
        mAntsCamera.setAntsCameraListener(SinglePlayerView.this);
        if(mAntsCamera instanceof AntsCameraTnp) {
            PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
        }
        AntsLog.e(TAG, "AntsCamera connect, uid:" + parseId(p2pDevice.uid) + ", p2pid:" + parseId(p2pDevice.p2pid) + ", type:" + p2pDevice.getTypeDes());
        AntsLog.e(TAG, "AntsCamera connect, uid:" + p2pDevice.uid + ", p2pid:" + p2pDevice.p2pid + ", type:" + p2pDevice.getTypeDes() + ", model:" + p2pDevice.model + ", tnpSeverString:" + p2pDevice.tnpServerString);

        mIsPlaying = true;
        mAntsCamera.connect();
        mAntsCamera.reset();
        mAntsCamera.setEnableListening(false);
        // Type 2 cameras use frame flow pattern 5, and all others use 1, matching initView.
        if (mDeviceInfo != null && mVideoPlayer != null) {
            if (mAntsCamera != null){
                if (mAntsCamera.getCameraType() == 2){
                    mVideoPlayer.setFrameFlowPattern(5);
                }else {
                    mVideoPlayer.setFrameFlowPattern(1);
                }
            }
        }
        mAudioPlayer = new AntsAudioPlayer(p2pDevice.model);
        changeCurrentAntsCameraState(STATE_INIT);
        AntsLog.e("SinglePlayerView", "------------------------ mAntsCamera.getDeviceModel() = " +  mAntsCamera.getDeviceModel());
    }

    /**
     * The stored preference defaults to hardware decoding only when the list check returns 1. The
     * manager then makes the final choice from both values.
     */
    public void initPlayer() {
        int check = HdDecodeListManager.getInstance().checkWhiteBlackList();
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", check == 1);
        boolean shouldHardDecode = HdDecodeListManager.getInstance().shouldUseHardDecode(check, isHardDecode);
        Log.e("SinglePlayerView", "------------------- initCamera ------------------------- ");
        if(mDeviceInfo != null){
            mVideoPlayer.init(getContext(), false, shouldHardDecode, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mDeviceInfo.isTxDevice());
        }
    }

    /**
     * Also true while the watch-limit overlay is shown, even though mIsPlaying is false then.
     */
    public boolean isPlaying() {
        return mIsPlaying || showWatchLimit;
    }

    /**
     * Each branch is selected by the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        // Resets the attempt count and forces a full reconnect with disconnect.
        if (v.getId() == R.id.Ad) {
            reconnectCount = 0;
            innerReconnectCamera(true);
        } else if (v.getId() == com.syvolin.yiplayer.R.id.se) {
            v.setSelected(!v.isSelected());
            if (mIsListening) {
                stopListening();
            } else {
                startListening();
            }
            if (mOnAudioListener != null) {
                mOnAudioListener.onListeningChanged(this, mIsListening);
            }
        } else if (v.getId() == com.syvolin.yiplayer.R.id.Le) {
            pausePlay(true);
            mVideoPlayer.clearView();
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeAllViews();
            }
        }else if (v.getId() == R.id.ae) {
            saveLastSnapshot(false);
            if (mOnAudioListener != null) {
                if (mDeviceInfo != null && mDeviceInfo.isBallCamera()) {
                    BallCameraPlayerFragment.Companion.setCurrentSec2(currentSec);
                    BallCameraPlayerFragment.Companion.setWatchLimitSec2(watchLimitSec);
                } else {
                    PlayerFragment.Companion.setCurrentSec4(currentSec);
                    PlayerFragment.Companion.setWatchLimitSec4(watchLimitSec);
                }
                mOnAudioListener.onFullScreenRequest(mDeviceInfo,true);
            }
        } else if (v.getId() == R.id.zG || v.getId() == R.id.cG) {
            saveLastSnapshot(false);
            if (mOnAudioListener != null) {
                mOnAudioListener.onFullScreenRequest(mDeviceInfo,false);
            }
        } else if (v.getId() == R.id.bA) {
            if (userDataSource.isSupportAi()) {
                if (mOnAudioListener != null) {
                    mOnAudioListener.onDormancyClick(mDeviceInfo);
                }
            } else {
                play4G();
            }
        } else if (v.getId() == R.id.Mz) {
            yiStatistic.create(getContext())
                    .setName("app_livetime_continue")
                    .setSendYi(true)
                    .send();
            hideWatchLimit();
        } else if (v.getId() == R.id.py) {
            yiStatistic.create(getContext())
                    .setName("app_livetime_cloudunlimited")
                    .setSendYi(true)
                    .send();
            CloudManager.getDefaultInstance().launchPurchase("a208", uid);
        }
    }

    /**
     * Runs a network check on every rate callback. It adds traffic only while CONNECTED, so 2048
     * adds 2.0.
     */
    @Override
    public void onDataRateChanged(int frameRate, int flowRate) {
        doNetworkCheck();
        if (mCurrentAntsCameraState != STATE_CONNECTED) {
            return;
        }
        flowSize += flowRate / 1024f;
    }

    @Override
    public void onFrameBufferIsFull() {
        AntsLog.d(TAG, "onFrameBufferIsFull");
        if (!isToastPerformanceNotEnoughOneTime) {
            isToastPerformanceNotEnoughOneTime = true;
        }
    }

    @Override
    public void onFrameRateCalculate(int i) {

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
    public void onMotionClick(View view, MotionEvent motionEvent) {
        Log.d("MenuLog", "----------------- onMotionClick ");
    }

    /**
     * Truncates to one decimal, so 0.68 becomes 0.6. At 0.65 or below, hasScaled is set once.
     */
    @Override
    public void onScreenScaleChanged(float arg1) {
        float factor = (float) ((int) (arg1 * 10) * 1.0 / 10);
        AntsLog.d(TAG, "onScreenScaleChanged factor:" + factor);
        if (factor <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
        AntsLog.d(TAG, "onScreenWindowChanged:" + arg1 + "," + arg2 + ", (" + arg3 + "," + arg4 + "," + arg5 + "," + arg6 + "), isFinger:" + arg0 + ", isLive:" + mIsLive + ", state:" + mCurrentAntsCameraState);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        AntsLog.d(TAG, uid + " onSurfaceTextureAvailable ");
    }

    /**
     * Returning false means TextureView does not release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        AntsLog.d(TAG, uid + " onSurfaceTextureDestroyed ");
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        AntsLog.d(TAG, uid + " onSurfaceTextureSizeChanged ");
    }

    /**
     * Runs its block once per firstView and only when startShowVideoTime is positive.
     * receiveConnectSuccess clears firstView and sets startShowVideoTime, so this block runs once
     * after that path and restarts the commands it stopped.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        AntsLog.d(TAG, uid + " onSurfaceTextureUpdated ");
        if (!firstView && startShowVideoTime > 0) {
            mAntsCamera.startCmd();
            dismissProgressBar();
            reconnectCount = 0;
            firstView = true;
            startShowVideoTime = 0;
            AntsLog.d(TAG, "tx first view time = " + (SystemClock.elapsedRealtime() - startTime));
            yiStatistic.create(getContext())
                    .setName("TNPFirstViewTime")
                    .setSendYi(true)
                    .setDuration(SystemClock.elapsedRealtime() - startTime);
            // The picture is on screen, so the pending timeouts no longer apply.
            getHandler().removeCallbacks(connectRunnable);
            getHandler().removeCallbacks(reconnectRunnable);
        }
    }

    /**
     * Keeps mIsPlaying, so a later resume continues through innerResumeCamera. The snapshot is
     * saved only when a frame has arrived and the camera is open.
     */
    public void pause(boolean isHasReSnapShot) {
        if (mLastAVFrame != null && mIsOpenCamera) {
            saveLastSnapshot(isHasReSnapShot);
        }
        AntsLog.e(TAG, " pause p2p");
        innerPauseCamera();
        cancelWatchTimer();
        cancelDeviceState();
        stopTimer();
        showWatchLimit = false;
        clWatchLimit.setVisibility(GONE);
        recordLiveTime();
        recordPlayTime();
        stopWatchTimer();
    }

    public void pausePlay() {
        pausePlay(false);
    }

    /**
     * Clears every pending post, then re-arms the connect timeout and the dormancy timer before
     * resuming.
     */
    public void play4G() {
        getHandler().removeCallbacksAndMessages(null);
        mIsReconnecting = false;
        getHandler().postDelayed(connectRunnable,CONNNECT_TIMEOUT);
        getHandler().postDelayed(showDevice4GDormancy, this.play4GDormancy * 60 * 1000);
        resume();
        tvDormancy.setVisibility(GONE);
    }

    /**
     * Clears mIsPlaying and every pending post, including the timer and all timeouts, before
     * pausing.
     */
    public void pausePlay(boolean isHasReSnapShot) {
        mIsPlaying = false;
        getHandler().removeCallbacksAndMessages(null);
        mIsReconnecting = false;
        pause(isHasReSnapShot);
    }

    /**
     * Audio frames are dropped unless listening is on and an audio player exists.
     */
    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
        if (mIsListening && mAudioPlayer != null) {
            mAudioPlayer.addAvFrame(avFrame);
        }
    }

    /**
     * Runs on the main thread. An empty play prefix is ignored. Otherwise the player is reset to
     * prefix plus play parameters, and commands stop until the first surface update restarts them.
     */
    @Override
    public void receiveConnectSuccess() {
        getHandler().post(() -> {
            String playPrefix = mAntsCamera.getPlayPrefix();
            if (TextUtils.isEmpty(playPrefix)) {
                AntsLog.d(TAG, "invalid tx play prefix, ignore");
                return;
            }
            dismissProgressBar();
            reconnectCount = 0;
            firstView = false;
            // A positive value arms the one-time first-view block in onSurfaceTextureUpdated.
            startShowVideoTime = SystemClock.elapsedRealtime();
            mAntsCamera.stopCmd();
            AntsLog.d(TAG, "tx receive success ");
            String param = mAntsCamera.getPlayParam(true, 2);
            String url = playPrefix + param;
            AntsLog.d(TAG, "tx ijk url " + url);
            mVideoPlayer.resetPlayer(url);
            getHandler().removeCallbacks(connectRunnable);
            getHandler().removeCallbacks(reconnectRunnable);
        });
    }

    /**
     * Any progress cancels the overall connect timeout, so only a stall is treated as a timeout.
     */
    @Override
    public void receiveConnectingProgress(int percent) {
        AntsLog.D( "receiveConnectProgress:" + percent);
        //连接过程中有进度即不超时，保持连接
        getHandler().removeCallbacks(connectRunnable);

        // At 25 percent on a P2P connection, the watch timer stops, because initWatchLimit does
        // not limit P2P.
        if (percent == 25) {
            if (mAntsCamera != null) {
                if (mAntsCamera.isP2p()) {
                    stopWatchTimer();
                }
            }
        }
        // Below 100 percent, the reconnect timeout is re-armed, unless more than two attempts have
        // already been made; in that case the camera disconnects and the -1000 error is shown.
        if (percent != 100) {
            getHandler().removeCallbacks(reconnectRunnable);
            if (reconnectCount > 2) {
                LogKt.errorTagged(TAG, "reconnect time out " + reconnectCount);
                reconnectCount = 0;
                mAntsCamera.disconnect();
                processStartCameraError(-3003, -1000);
            } else {
                getHandler().postDelayed(reconnectRunnable,RECONNECT_TIMEOUT);
            }
            // The shown percent grows with each attempt and is capped at 75. For example, 30
            // percent on the second attempt shows 60, and on the third shows 75.
            int tempPercent = percent * (reconnectCount + 1);
            if (tempPercent > 75) {
                tempPercent = 75;
            }
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + tempPercent + "%");
        } else {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            getHandler().removeCallbacks(reconnectRunnable);
        }
    }

    @Override
    public void receiveDeviceInfo(int action, Object object) {

    }

    /**
     * Dropped while in ERROR or CLOSE, so once the retry message is showing, timer and SDK errors
     * stop until a new start changes the state.
     */
    @Override
    public void receiveErrorState(String command, final int state, final int reason) {
        AntsLog.D( "receiveErrorState, step:" + command + ", state:" + state + ", reason:" + reason);
        if (mCurrentAntsCameraState == STATE_ERROR || mCurrentAntsCameraState == STATE_CLOSE) {
            return;
        }

        processStartCameraError(state, reason);
    }

    @Override
    public void receiveP2pTypeInfo(String did, int ability) {
        PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(BaseApplication.getInstance(), uid, did, ability);
    }

    /**
     * Arguments are passed swapped, so processStartCameraError's switch uses this call's state
     * value as its reason.
     */
    @Override
    public void receivePasswordError(int state, int reason) {
        if (mCurrentAntsCameraState == STATE_ERROR || mCurrentAntsCameraState == STATE_CLOSE) {
            return;
        }
        processStartCameraError(reason, state);
    }

    @Override
    public void receiveSendIOError(int errorCode, int size) {
    }

    @Override
    public void receiveSpeakEnableInfo(boolean bEnable) {
    }

    /**
     * Each frame also resets the attempt count and cancels both timeouts, because data is
     * arriving.
     */
    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        AntsLog.d(TAG, " receiveVideoFrameData getFrmNo=" + (int) avFrame.getFrmNo() +  " avFrame.isIFrame=" + avFrame.isIFrame());
        Log.e("mVideoPlayer", "2  " + uid + "receiveVideoFrameData  mVideoPlayer = " + mVideoPlayer);
        if (mVideoPlayer != null) {
            // For multi-camera devices, only frames from camera number 0 reach the player. All
            // frames still count for the network check.
            if (mDeviceInfo != null && mDeviceInfo.isMultiCamera()) {
                if (avFrame.multiInfo.getMultiCameraNum() == 0) {
                    mVideoPlayer.addAvFrame(avFrame);
                }
            } else {
                mVideoPlayer.addAvFrame(avFrame);
            }
        }
        mLastAVFrame = avFrame;
        mNetworkCheckFrameCount++;
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    /**
     * Marks the start of live video. It hides loading, notifies the listener, cancels timeouts,
     * starts the live clock and schedules dormancy.
     */
    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        dismissProgressBar();
        AntsLog.d(TAG, " liveFlag: " + Integer.toBinaryString(avFrame.liveFlag));
        mIsLive = avFrame.isLive();
        if (cameraListener != null) {
            cameraListener.onFirstFrame();
        }
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
        getHandler().removeCallbacks(warnRunnable);
        getHandler().removeCallbacks(showDevice4GDormancy);
        // Restores the portrait size at zoom 1.0, replacing the 0.6 zoom set in initView.
        resetLayoutParams();
        ivSnap.setVisibility(GONE);
        startLiveTime = System.currentTimeMillis() / 1000;
        deal4GDormancy();
    }


    /**
     * Rebuilds the GL surface with the same decoder choice as initPlayer. It does nothing without
     * device info.
     */
    public void resetGlSurface() {
        int check = HdDecodeListManager.getInstance().checkWhiteBlackList();
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", check == 1);
        boolean shouldHardDecode = HdDecodeListManager.getInstance().shouldUseHardDecode(check, isHardDecode);
        Log.e("SinglePlayerView", "------------------- initCamera ------------------------- ");
        if (mDeviceInfo != null) {
            mVideoPlayer.resetGlSurface(getContext(), shouldHardDecode, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mDeviceInfo.isTxDevice());
        }
    }

    /**
     * Uses the same size rule as initView, including the 18/16 height for mixed ball cameras.
     */
    public void resetLayoutParams() {
        if (mVideoPlayer != null) {
            int shorterSide = DisplayUtils.getShorterSide(getContext()) - getResources().getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.n4) * 2;
            mVideoPlayer.layOutPortrait(shorterSide, (mDeviceInfo != null && mDeviceInfo.isMixBallCamera()? shorterSide * 18:shorterSide * 9) / 16);
            mVideoPlayer.requestZoom(1.0f);
        }
    }

    /**
     * The player, placeholder, timer and listener are always refreshed. The camera itself is
     * touched only while playing.
     */
    public void resume() {
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }

        loadLastSnap();
        startTimer();
        if (mAntsCamera != null) {
            mAntsCamera.setAntsCameraListener(SinglePlayerView.this);
        }
        if (!mIsPlaying) {
            return;
        }
        // STARTED, ERROR, STOPPED and CLOSE leave the camera unchanged here.
        if (mCurrentAntsCameraState == STATE_FIRST || mCurrentAntsCameraState == STATE_INIT) {
            innerStartCamera(true);
        } else if (mCurrentAntsCameraState == STATE_PAUSED) {
            innerResumeCamera();
        }
    }

    public void resumeVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
    }

    public void setOnAudioListener(AudioListener audioListener) {
        this.mOnAudioListener = audioListener;
    }

    /**
     * The ERROR state stops the timer from rescheduling and makes later errors ignored until
     * playback restarts.
     */
    public void showErrorMessage(String msg) {
        AntsLog.d(TAG, "fail to connect camera:" + msg);
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);
        mTvConnectError.setText(msg);
        mRlRetry.setVisibility(VISIBLE);
    }

    /**
     * The icon is selected even when listening is already on. The rest runs only on a real
     * off-to-on change.
     */
    public void startListening() {
        ivListen.setSelected(true);
        if (mIsListening) {
            return;
        }
        AntsLog.d(TAG, "start listening");
        mIsListening = true;
        muteAudioFocus(true);
        if (mAudioPlayer != null) {
            mAudioPlayer.clearBuffer();
            mAudioPlayer.startPlay();
        }
        if (mAntsCamera != null) {
            mAntsCamera.startListening();
        }
    }

    /**
     * Blocked while the watch overlay shows. When the SIM check passes, it arms a fresh connect
     * timeout and resumes. The watch and battery timers start whatever the check returned.
     */
    public void startPlay() {
        if (showWatchLimit) {
            LogKt.debugTagged(TAG, "startPlay() showWatchTimer  ");
            return;
        }
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(false);
        }
        // A failed SIM check leaves mIsPlaying unchanged and only hides the loading overlay.
        if (check4GLiveStatus(mDeviceInfo)) {
            mIsPlaying = true;
            if (!TextUtils.isEmpty(uid) && mDeviceInfo != null) {
                getHandler().removeCallbacksAndMessages(null);
                mIsReconnecting = false;
                getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
                resume();
            }
            startPlayTime = System.currentTimeMillis() / 1000;
            llClose.setVisibility(GONE);
        } else {
            dismissProgressBar();
        }
        initWatchTimer();
        initWatchLimit();
        getDeviceState();
    }

    /**
     * The icon is cleared even when listening is already off. Audio focus is released only on a
     * real change.
     */
    public void stopListening() {
        ivListen.setSelected(false);
        if (!mIsListening) {
            return;
        }
        AntsLog.d(TAG, "stop listening");
        mIsListening = false;
        muteAudioFocus(false);
        if (mAudioPlayer != null) {
            mAudioPlayer.clearBuffer();
        }
        if (mAntsCamera != null) {
            mAntsCamera.stopListening();
        }
    }

    /**
     * onFirstFrame comes from receiveVideoInfoChanged. onError comes from processStartCameraError
     * and from non-hardware decoder errors.
     */
    public interface CameraListener {
        void onFirstFrame();

        void onStateReset();

        void onError();
    }

    /**
     * Callbacks to the hosting screen, each made from onClick.
     */
    public interface AudioListener {
        void onFullScreenRequest(DeviceInfo2 mDeviceInfo, boolean open);
        void onDormancyClick(DeviceInfo2 mDeviceInfo);
        void onListeningChanged(SinglePlayerView view, boolean isListening);
    }
}
