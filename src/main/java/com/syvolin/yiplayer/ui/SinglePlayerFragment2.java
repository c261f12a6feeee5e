/*
 * Shows one camera's live stream as a tile in a multi-camera screen. In onViewCreated an
 * AntsCamera is built from the device record and connected; frames arriving through the
 * AntsCameraListener callbacks go to an AntsVideoPlayer4, while TX devices get a play URL in
 * receiveConnectSuccess instead. Handler runnables guard the connection (a 30 s connect timeout, a
 * 20 s reconnect watchdog, a 5 s loading check), and each arriving frame or video info cancels
 * them. mCurrentAntsCameraState gates which lifecycle and error paths act. Watch-time limits, SIM
 * popups, 4G dormancy, pincode cover and layout follow the activity-scoped MultiPlayerViewModel.
 */
package com.syvolin.yiplayer.ui;

import com.syvolin.base.util.permission.PermissionUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.bean.SimInfo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.PhotoView2;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.BitmapFileUtil;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.AntsVideoPlayer4;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.Callback2;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.LoadingOverlay;
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel;

import app.image.CacheDirUtil;
import app.calrerio.HdDecodeListManager;
import app.event.EnabledState;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import alert.AlertHolder;
import eventbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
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
 * Implements the camera listener for connection, error and frame callbacks, the click listener for
 * every button wired in setupViews and the popups, the player's data-rate and motion-click
 * listeners, and the texture listener whose update callback marks the first shown frame on the TX
 * path.
 */
public class SinglePlayerFragment2 extends BaseFragment implements AntsCameraListener, View.OnClickListener,
        AntsVideoPlayer4.OnDataRateChangedListener, AntsVideoPlayer4.OnMotionClickListener, TextureView.SurfaceTextureListener {

    private final String TAG = "SinglePlayerFragment2";

    /**
     * Appended to the cache directory path in saveLastSnapshot, which creates the directory if
     * needed before snapping.
     */
    public static final String DEVICE_LAST_SNAPSHOT_PATH = "/.ants/home/device_last_snapshot/";
    /**
     * Argument key for the parent container id; that id is compared against fullscreen and pincode
     * events from the shared ViewModel to tell whether an event targets this tile.
     */
    public static final String INTENT_KEY_LIVE_LAYOUT_ID = "intent_key_live_layout_id";

    /**
     * Period in milliseconds of mTimerRunnable, so checkConnectTimeout runs about every five
     * seconds while the fragment is resumed.
     */
    private static final int TIMER_INTERVAL = 5 * 1000;

    /**
     * Tracked in mCurrentAntsCameraState. resume() starts the camera only from FIRST or INIT and
     * resumes it only from PAUSED. The listener error callbacks return early in ERROR or CLOSE,
     * and mTimerRunnable stops rescheduling once the state is ERROR.
     */
    private static final int STATE_FIRST = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_CLOSE = 7;
    /**
     * Not a state: the size of the rolling window of frame-rate samples that doNetworkCheck keeps
     * before it averages them.
     */
    private static final int FRAME_CHECK_PERIOD = 8;

    /**
     * ARouter path opened by the fullscreen button in onClick, with uid, live limit and pincode
     * flag as extras.
     */
    public static final String MUTI_PLAY_LAND = "/muti/fullscreen";

    protected String uid;
    protected DeviceInfo2 mDeviceInfo;
    protected AntsCamera mAntsCamera;

    /**
     * Running traffic figure reported as "size" in P2PViewTime, formatted with three decimals;
     * audio frame sizes and data-rate callbacks add values divided by 1024, and it is reset to
     * zero at the first frame and after each report.
     */
    private float flowSize;
    @Inject
    CameraService deviceDataSource;

    private View ivWarnClose;
    protected AntsVideoPlayer4 mVideoPlayer;
    private RelativeLayout mVideoRelative;

    private TextView mTvConnectError;

    /**
     * Loading messages read in initStringRes; the initing text gets a connection percentage
     * appended, the buffering text is shown once the link is up.
     */
    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;

    private RelativeLayout rlCameraProgressLayout;
    private LoadingOverlay mCameraProgressBar;

    private RelativeLayout rlMenu;

    private RelativeLayout mRlRetry;

    protected boolean mIsFullScreen;

    private boolean mutiCloudPlayer;

    private int mCurrentAntsCameraState = STATE_FIRST;

    /**
     * While true, innerReconnectCamera does nothing and processStartCameraError suppresses error
     * messages, so a reconnect already in flight is not stacked or interrupted by an error screen.
     */
    private boolean mIsReconnecting = false;
    /**
     * Cleared when the device reports its camera closed; pause() only saves a snapshot while this
     * is true, so a closed camera never overwrites the stored thumbnail.
     */
    private boolean mIsOpenCamera = true;
    /**
     * Set in innerInitCamera and cleared in onDestroyView; innerStartCamera and innerResumeCamera
     * do nothing while it is false, so delayed start or resume tasks become no-ops after the view
     * is gone.
     */
    private boolean mIsPlaying = false;
    protected boolean mIsLive = true;
    /**
     * Epoch seconds taken in onCreate; recordPlayTime reports the span from here to view
     * destruction.
     */
    private long startPlayTime = 0;
    /**
     * Epoch seconds of the current live session, 0 meaning none; set on the first frame or on
     * video info and reset after recordLiveTime reports it.
     */
    private long startLiveTime = 0;
    private P2PDevice p2pDevice;

    @Inject
    AppState userDataSource;

    @Inject
    EventReporter yiStatistic;

    private TextView tvDeviceName;

    private ImageView ivCover;
    private RelativeLayout mPincodeRL;
    private boolean isNeedPinCode;
    private int parentLayoutId;
    private View tvDormancy;
    /**
     * Dormancy delay in minutes, fetched once as count * 5 and cached; 0 means not fetched yet.
     */
    private int play4GDormancy = 0;
    /**
     * Millisecond timestamp of the last decoded frame, moved forward only in steps of at least one
     * second.
     */
    private long decodeOneVideoFrameLast = 0;
    private Disposable watchTimer;
    /**
     * Multiplies the frame timestamp by 1000 and applies it on the UI thread. Example: last value
     * 5000, new 5600 differs by 600 and is ignored; 6100 differs by 1100 and replaces it.
     */
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame frame) {
            final long timeStampTemp = frame.timeStamp * 1000;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(timeStampTemp - decodeOneVideoFrameLast) >= 1000) {
                        decodeOneVideoFrameLast = timeStampTemp;
                    }
                }
            });
        }
    };


    /**
     * On a hardware decode failure the player is rebuilt with hardware decode off (second init
     * argument false), keeping the same model, decode callbacks and TX flag.
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {

        @Override
        public void onHardDecodeException(Exception exception) {

            doInUI(new Runnable() {
                @Override
                public void run() {
                    if (mVideoPlayer != null) {
                        // Clears and pauses before re-init and resumes after it, so no frame is
                        // rendered by the decoder being replaced.
                        mVideoPlayer.clearView();
                        mVideoPlayer.pause();
                        mVideoPlayer.init(getActivity(), false, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mDeviceInfo.isTxDevice());
                        mVideoPlayer.resume();
                    }
                }
            });
        }

        @Override
        public void onOtherException(Throwable throwable) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onDecodePerformance(long performance) {
        }
    };
    /**
     * Self-rescheduling check loop, started by startTimer in resume() and removed by stopTimer in
     * pause() or by clearing the handler.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            SinglePlayerFragment2.this.checkConnectTimeout();
            // Checked after checkConnectTimeout because a timeout can end in showErrorMessage;
            // once in ERROR the loop stops until resume() posts it again.
            if (SinglePlayerFragment2.this.mCurrentAntsCameraState != STATE_ERROR) {
                SinglePlayerFragment2.this.getHandler().postDelayed(mTimerRunnable, TIMER_INTERVAL);
            }
        }
    };
    /**
     * Set by the parent. With dark mode on, showLiveLimit makes onResume skip its whole start
     * path; liveLimitSec is only forwarded to the fullscreen route.
     */
    private boolean showLiveLimit;
    private int liveLimitSec = 0;

    /**
     * Network check state: frames counted since the current check period began, the frame that
     * began it, whether a period is running, and the last eight ratios.
     */
    private int mNetworkCheckFrameCount;
    private AVFrame mNetworkCheckStartAVFrame;
    private boolean mIsNetworkCheck;
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();
    /**
     * Once set, doNetworkCheck returns at once, so the bad-network verdict is reached at most once
     * per fragment.
     */
    private boolean mNetworkBadStateHasShown;
    private boolean isToastPerformanceNotEnoughOneTime;
    private boolean hasScaled;
    /**
     * Incremented each time reconnectRunnable runs; frames, video info, the first texture update
     * and the retry button reset it to 0, and a value above 2 ends reconnecting with an error.
     */
    private int reconnectCount = 0;
    /**
     * Delay before reconnectRunnable fires if no progress or frame cancels it; the connect timeout
     * below is the 30 s limit armed by onResume, onHiddenChanged and play4GDormancy.
     */
    private long RECONNECT_TIMEOUT = 20000;
    private long CONNNECT_TIMEOUT = 30000;


    /**
     * Overall connect deadline. Connecting progress, frames, video info, a closed camera or the
     * first texture update remove it; if it fires, the camera is disconnected and the error
     * -3003/-1000 shows the failure text unless a reconnect is in flight.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e("SinglePlayerFragment2", "connect timed out ");
            if (mAntsCamera != null) {
                mAntsCamera.disconnect();
            }
            processStartCameraError(-3003, -1000);
            // Removes a pending dormancy pause, since the stream never started.
            getHandler().removeCallbacks(showDevice4GDormancy);
        }
    };


    /**
     * Reconnect watchdog: TX devices refetch their xp2p info first, others reconnect directly;
     * reconnectCount is raised after the attempt, so the fourth run (count 3) hits the limit in
     * innerReconnectCamera.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e("SinglePlayerFragment2", "enter reconnnect runnable");
            if (mDeviceInfo.isTxDevice()) {
                getXp2pInfo(true);
            } else {
                innerReconnectCamera(true);
            }
            reconnectCount++;
        }
    };

    /**
     * Turns the callback-based xp2p fetch into an Observable delivered on the main thread and
     * disposed with the fragment scope. A success for an offline device ends in error -3006/-1001;
     * an online success or any failure reposts reconnectRunnable when reconnect is true.
     */
    private void getXp2pInfo(final boolean reconnect) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                // The fetch callback's error is wrapped as an APIException carrying its code and
                // message, so CommonObserver.onError receives it.
                PlayerComponentHolder.cameraInterface.fetchXp2pInfo(mDeviceInfo, new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        emitter.onNext(s);
                    }

                    @Override
                    public void onError(int code, @Nullable String message) {
                        emitter.onError(new RetrofitUtil.APIException(code, message));
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        if (reconnect) {
                            getHandler().removeCallbacks(reconnectRunnable);
                            getHandler().post(reconnectRunnable);
                        }else{
                            AntsLog.d(TAG, "ignore reconnect");
                        }
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        // The camera is updated from the xp2p fields held in mDeviceInfo; the
                        // emitted string itself is not read here.
                        mAntsCamera.updateXp2pInfo(mDeviceInfo.getTxProductId(), mDeviceInfo.getTxDeviceName(), mDeviceInfo.getXp2pInfo(), true);
                        // Offline: both watchdogs are removed before disconnecting so neither can
                        // start another attempt after the error is shown.
                        if (!mDeviceInfo.isOnline()) {
                            AntsLog.d(TAG, "tx camera offline");
                            getHandler().removeCallbacks(reconnectRunnable);
                            getHandler().removeCallbacks(connectRunnable);
                            mAntsCamera.disconnect();
                            processStartCameraError(-3006, -1001);
                        } else {
                            if (reconnect) {
                                getHandler().removeCallbacks(reconnectRunnable);
                                getHandler().post(reconnectRunnable);
                            } else {
                                AntsLog.d(TAG, "ignore reconnect");
                            }
                        }

                    }
                });
    }

    /**
     * Time the loading overlay was last shown, or -1 when it is hidden; the UI counters below
     * count timeout reports.
     */
    private long loadingStartMilliSeconds = -1;
    private int isUiAutoReconnected = 0;
    private long videoStartMilliSeconds = -1;
    private int isVideoUiAutoReconnected = 0;

    /**
     * Runs every 5 s from mTimerRunnable. If loading has been shown over 30000 ms it reports
     * ui_connect_timeout with reason -1005, which processStartCameraError turns into
     * innerReconnectCamera(true); that calls showProgressBar and restarts the 30 s window.
     * Example: shown at 0 s, ticks at 5..30 s pass, the 35 s tick fires.
     */
    private void checkConnectTimeout() {
        AntsLog.d(TAG, "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds + ", videoStartMilliSeconds:" + videoStartMilliSeconds);
        if (loadingStartMilliSeconds != -1 && System.currentTimeMillis() - loadingStartMilliSeconds > 30000) {
            // Both branches send the same report; the counter only cycles 0, 1, 2, 3 and then
            // resets to 0 on the next timeout.
            if (isUiAutoReconnected <= 2) {
                AntsLog.d(TAG, "checkConnectTimeout UI auto reconnect after " + 30 + " seconds");
                isUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            } else {
                AntsLog.d(TAG, "checkConnectTimeout UI show error after " + 30 + " seconds");
                isUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            }
        }
        // Same pattern for the video timestamp with a 60000 ms limit and state -9998.
        if (videoStartMilliSeconds != -1 && System.currentTimeMillis() - videoStartMilliSeconds > 60000) {
            if (isVideoUiAutoReconnected <= 3) {
                AntsLog.d(TAG, "checkVideoFlowTimeout UI auto reconnect after " + 60 + " seconds");
                isVideoUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            } else {
                AntsLog.d(TAG, "checkVideoFlowTimeout UI show error after " + 60 + " seconds");
                isVideoUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            }
        }
    }

    private long startShowVideoTime;
    private long startTime;
    /**
     * Re-shows the SIM notice close icon five seconds after it was tapped.
     */
    private Runnable warnRunnable = new Runnable() {
        @Override
        public void run() {

            if (ivWarnClose != null) {
                ivWarnClose.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Cleared by receiveConnectSuccess and set on the first texture update after it, so the
     * first-view handling runs once per TX connection.
     */
    private boolean firstView;
    private View flClose;
    /**
     * Obtained from the activity in onCreate, so every tile shares the menu, fullscreen, pincode
     * and player-switch signals.
     */
    private MultiPlayerViewModel multiPlayerViewModel;


    /**
     * Single setter for the state so every transition is logged.
     */
    private void changeCurrentAntsCameraState(int state) {
        AntsLog.D("mCurrentAntsCameraState change to:" + state);
        mCurrentAntsCameraState = state;
    }

    /**
     * Must run before LoadingOverlay gets any message; setupViews calls it before creating the
     * overlay.
     */
    private void initStringRes() {
        CAMERA_BUFFING_STRING = getString(R.string.XA0);
        CAMERA_INITING_STRING = getString(R.string.qC0);
    }

    /**
     * Gets the P2PDevice and camera from PlayerComponentHolder.cameraInterface and registers this
     * fragment as listener before connecting, so early connect callbacks land here. onViewCreated
     * calls it before setupViews, which reads the camera type.
     */
    private void innerInitCamera() {
        p2pDevice = PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo);
        mAntsCamera = PlayerComponentHolder.cameraInterface.createCamera(p2pDevice);
        mAntsCamera.setAntsCameraListener(this);
        if (mAntsCamera instanceof AntsCameraTnp) {
            // For the AntsCameraTnp variant the stored connect info for this uid is refreshed
            // before connecting.
            PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
        }
        // parseId trims the ids to ten characters for this log line; the tagged log below prints
        // them in full.
        AntsLog.D("AntsCamera connect, uid:" + parseId(p2pDevice.uid) + ", p2pid:" + parseId(p2pDevice.p2pid) + ", type:" + p2pDevice.getTypeDes());
        AntsLog.d(TAG, "AntsCamera connect, uid:" + p2pDevice.uid + ", p2pid:" + p2pDevice.p2pid + ", type:" + p2pDevice.getTypeDes() + ", model:" + p2pDevice.model + ", tnpSeverString:" + p2pDevice.tnpServerString);
        // Set before connect so any start or resume reached from here on is not skipped.
        mIsPlaying = true;
        mAntsCamera.connect();
        mAntsCamera.reset();
        mAntsCamera.setEnableListening(false);
        AntsLog.D("innerInitCamera");
        changeCurrentAntsCameraState(STATE_INIT);
        AntsLog.d(TAG, "------------------------ mAntsCamera.getDeviceModel() = " +mAntsCamera.getDeviceModel());
    }

    /**
     * Pauses the stream without disconnecting; resume() sees STATE_PAUSED and calls
     * innerResumeCamera.
     */
    private void innerPauseCamera() {
        if (mAntsCamera != null) {
            mAntsCamera.pausePlay();
        }
        AntsLog.D("innerPauseCamera");
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    /**
     * Only while mIsPlaying. Reconnects and resumes play, asks for device info so a closed camera
     * is detected, and shows the loading overlay, which restarts the 30 s UI timeout.
     */
    private void innerResumeCamera() {
        if (mIsPlaying) {
            if (mAntsCamera != null) {
                mAntsCamera.connect();
                mAntsCamera.resumePlay();
            }
            getDeviceInfo();
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            AntsLog.d(TAG, "innerResumeCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    /**
     * Past three attempts (reconnectCount 3) it disconnects and reports -3003/-1000 with the
     * counter reset. Otherwise it shows loading, restarts the link by disconnect callback or by a
     * delayed restart, and re-arms the 20 s watchdog.
     */
    private void innerReconnectCamera(final boolean reconnect){
        if (reconnectCount > 2) {
            LogKt.errorTagged(TAG, "reconnect time out $reconnectCount");
            reconnectCount = 0;
            mAntsCamera.disconnect();
            processStartCameraError(-3003, -1000);
            return;
        }
        // While a reconnect is in flight, repeated calls do nothing at all, not even re-arming the
        // watchdog.
        if (!mIsReconnecting) {
            mIsReconnecting = true;
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            if (reconnect){
                // Disconnects with a callback given this fragment and the flag; this branch does
                // not clear mIsReconnecting itself, so further calls stay blocked until
                // setMIsReconnecting resets it.
                ReconnectCameraCallback reconnectCameraCallback = new ReconnectCameraCallback(this, reconnect);
                mAntsCamera.disconnect(reconnectCameraCallback, true);
            }else {
                AntsLog.d(TAG, "innerReconnectCamera");
                // Without a disconnect, playback restarts after one second, clearing the
                // reconnecting flag first so later reconnects are allowed again.
                doInUI(new Runnable() {
                    @Override
                    public void run() {
                        mIsReconnecting = false;
                        innerStartCamera(reconnect);
                    }
                }, 1000);
            }
            // Replaces any pending watchdog so only one is ever scheduled.
            getHandler().removeCallbacks(reconnectRunnable);
            getHandler().postDelayed(reconnectRunnable,RECONNECT_TIMEOUT);
        }
    }

    /** Used by ReconnectSuccessRunnable and ReconnectErrorRunnable, which run after a disconnect. */
    static void setMIsReconnecting(SinglePlayerFragment2 fragment, boolean reconnecting) {
        fragment.mIsReconnecting = reconnecting;
    }

    /**
     * Static bridge that lets code outside this class start playback through the private
     * innerStartCamera.
     */
    static void runInnerStartCamera(SinglePlayerFragment2 fragment, boolean connect) {
        fragment.innerStartCamera(connect);
    }

    /**
     * Only while mIsPlaying. Optionally connects, requests resolution 2 with the reply ignored,
     * starts play and picks the message: buffering if connected, else initing text plus connecting
     * progress, e.g. progress 40 gives the initing text followed by "40%". Ends in STATE_STARTED
     * and a device info query.
     */
    private void innerStartCamera(boolean connect) {
        if (mIsPlaying) {
            if (connect) {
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
            mRlRetry.setVisibility(View.GONE);
            AntsLog.D("innerStartCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
            getDeviceInfo();
        }
    }

    /**
     * Stops and resets the stream, then disconnects, passing whether the device is battery-only;
     * onDestroyView calls it only when removing the listener reports success.
     */
    private void innerStopCamera() {
        mAntsCamera.stopPlay();
        mAntsCamera.reset();
        AntsLog.D("innerStopCamera");
        changeCurrentAntsCameraState(STATE_STOPPED);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null, mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly));
        }
    }

    /**
     * Shortens an id for logging to its first ten characters, e.g. "ABCDEFGHIJKL" becomes
     * "ABCDEFGHIJ"; null or empty gives "".
     */
    private String parseId(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (id.length() >= 10) {
                return id.substring(0, 10);
            } else {
                return id;
            }
        }
        return "";
    }

    /**
     * Holds the phone dialog so its own buttons can dismiss it.
     */
    SimpleDialogFragment simpleDialogFragment = null;

    /**
     * Returns whether live play may start. Devices without SIM support or SimInfo pass; an
     * original card passes unless expired, when a purchase popup fills rl4GContent and false is
     * returned. Other cards get an info popup and the card's liveFlag decides; callers dismiss
     * loading instead of resuming on false.
     */
    private boolean check4GLiveStatus(DeviceInfo2 deviceInfo) {
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.getSimInfo() != null) {
            final SimInfo simInfo = deviceInfo.getSimInfo();
            if (simInfo.originalCard == 1) {
                if (simInfo.isExpire()) {
                    View simplePop = LayoutInflater.from(getContext()).inflate(R.layout.Q5, null);
                    simplePop.findViewById(R.id.ph).setOnClickListener(this);
                    simplePop.findViewById(R.id.Gx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buy4GService(simInfo);
                        }
                    });
                    // rl4GContent is set in setupViews; before that the popup is built but not
                    // shown.
                    if (this.rl4GContent != null) {
                        rl4GContent.removeAllViews();
                        rl4GContent.addView(simplePop);
                        rl4GContent.setVisibility(View.VISIBLE);
                    }
                    return false;
                } else {
                    return true;
                }
            } else {
                View simpleInfo = LayoutInflater.from(getContext()).inflate(R.layout.R5, null);
                if (!TextUtils.isEmpty(simInfo.popupTitle)) {
                    ((TextView) simpleInfo.findViewById(R.id.ID)).setText(simInfo.popupTitle);
                }
                ivWarnClose = simpleInfo.findViewById(R.id.Tf);
                ivWarnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ivWarnClose != null) {
                            ivWarnClose.setVisibility(View.INVISIBLE);
                        }
                        getHandler().removeCallbacks(warnRunnable);
                        getHandler().postDelayed(warnRunnable, 5000);
                    }
                });
                // popupType 1 starts with the close icon hidden; any other value shows it.
                ivWarnClose.setVisibility(simInfo.popupType == 1 ? View.GONE : View.VISIBLE);

                if (!TextUtils.isEmpty(simInfo.popupContent)) {
                    TextView tvContent = simpleInfo.findViewById(R.id.Tz);
                    SpannableString spannableString = new SpannableString(simInfo.popupContent);
                    // Makes the first run of digits in the content tappable, e.g. "Call 12345
                    // today" links "12345" from index 5 to 10. Without digits, group() throws
                    // IllegalStateException, which is caught, and the text is shown without a
                    // link.
                    try {
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(simInfo.popupContent);
                        m.find();
                        final String number = m.group();
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                showPhoneDialog(number);
                            }
                        };
                        spannableString.setSpan(clickableSpan, simInfo.popupContent.indexOf(number), simInfo.popupContent.indexOf(number) + number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvContent.setText(spannableString);
                    // LinkMovementMethod is required for the ClickableSpan to receive taps;
                    // highlight color 0 keeps the tapped span untinted.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(0);
                }
                if (this.rl4GContent != null) {
                    rl4GContent.removeAllViews();
                    rl4GContent.addView(simpleInfo);
                    rl4GContent.setVisibility(View.VISIBLE);
                }
                // For non-original cards the popup stays on screen and playback depends only on
                // liveFlag.
                return simInfo.liveFlag;
            }
        } else {
            return true;
        }
    }

    /**
     * Opens the SIM purchase flow only for a non-zero originalCard; the expired popup reaches it
     * with originalCard 1.
     */
    private void buy4GService(SimInfo simInfo) {
        if (simInfo != null && simInfo.originalCard != 0) {
            CloudManager.getDefaultInstance().openSimPurchase(simInfo, getContext(), mDeviceInfo);
        }
    }

    /**
     * Builds a single-button dialog for a phone number: one view copies the number to the
     * clipboard and closes, the other closes and opens the dialer pre-filled through ACTION_DIAL,
     * which does not place the call itself.
     */
    private void showPhoneDialog(final String phone) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.f3, null);
        popupView.findViewById(R.id.Nz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", phone);
                clipboard.setPrimaryClip(clip);
                if (simpleDialogFragment != null) {
                    simpleDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
        popupView.findViewById(R.id.uy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simpleDialogFragment != null) {
                    simpleDialogFragment.dismissAllowingStateLoss();
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        simpleDialogFragment = SimpleDialogFragment.newInstance()
                .setContentView(popupView)
                .setRightButtonText(getContext().getString(R.string.bS1))
                .setRightButtonTextColor(R.color.s2)
                .singleButton()
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                    }
                });
        simpleDialogFragment.show(getChildFragmentManager());
    }

    /**
     * Starts the five-second check loop; pause() removes it through stopTimer.
     */
    private void startTimer() {
        getHandler().postDelayed(mTimerRunnable, TIMER_INTERVAL);
    }

    private void stopTimer() {
        getHandler().removeCallbacks(mTimerRunnable);
    }

    /**
     * Saves a snapshot only once a frame has arrived and the camera is open, then pauses the
     * stream, stops the check loop and reports the live session. Called from onPause, hiding,
     * dormancy and the watch limit.
     */
    public void pause() {
        if (mLastAVFrame != null && mIsOpenCamera) {
            saveLastSnapshot();
        }
        AntsLog.e(TAG, " pause p2p");
        innerPauseCamera();
        stopTimer();
        recordLiveTime();
    }

    /**
     * Sends P2PViewTime in epoch seconds and resets the session so it is not reported twice.
     * Example: start 1000, end 1120 gives time 120; flowSize 12.3456 is sent as "12.346", and 0.5
     * as ".500" because the pattern has no integer digit.
     */
    private void recordLiveTime() {
        if (startLiveTime != 0) {
            long endLiveTime = System.currentTimeMillis() / 1000;
            yiStatistic.create(BaseApplication.getInstance()).setEventName("P2PViewTime")
                    .with("userid", userDataSource.getUserService().geAccount())
                    .with("deviceid",uid)
                    .with("uid",uid)
                    .with("start",String.valueOf(startLiveTime))
                    .with("end",String.valueOf(endLiveTime))
                    .with("time",String.valueOf(endLiveTime - startLiveTime))
                    .with("resolution",String.valueOf(mDeviceInfo.getResolution()))
                    .with("size",new DecimalFormat(".000").format(flowSize))
                    .send();
            startLiveTime = 0;
            flowSize = 0;
        }
    }

    /**
     * Resumes the player on the UI thread, shows the last snapshot, restarts the check loop and
     * re-registers as listener. While playing, INIT or FIRST start with a connect, and PAUSED
     * resumes after 800 ms.
     */
    public void resume() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mVideoPlayer != null){
                    mVideoPlayer.resume();
                }
            }
        });

        loadLastSnap();
        startTimer();
        if (mAntsCamera != null) {
            mAntsCamera.setAntsCameraListener(this);
        }
        if (mIsPlaying) {
            switch (mCurrentAntsCameraState) {
                case STATE_INIT:
                case STATE_FIRST:
                    innerStartCamera(true);
                    break;
                case STATE_PAUSED:
                    getHandler().postDelayed(() -> innerResumeCamera(), 800);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Feeds the stored device snapshot to the player as a placeholder and recycles the bitmap one
     * second later; both listener methods return false, so Glide's normal target handling still
     * runs.
     */
    private void loadLastSnap() {
        PlayerComponentHolder.cameraInterface.loadDeviceSnapshot(getContext(), mDeviceInfo, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap bmp, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (mVideoPlayer != null && bmp != null && !bmp.isRecycled()) {
                    mVideoPlayer.addBitmap(bmp);
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }, 1000);
                return false;
            }
        });
    }

    /**
     * Needs storage permission. Snaps the player and, on a new thread, scales to 640x360, recycles
     * the original and writes a quality-100 JPEG to the device snapshot path. For pincode devices
     * a blurred copy (radius 40) goes to the path checkPinCode shows as the cover.
     */
    private void saveLastSnapshot() {
        if (PermissionUtil.hasPermissions(getContext(), PermissionUtil.STORAGE_PERMISSIONS)) {
            File cacheDir = new File(CacheDirUtil.getCacheDirPath(BaseApplication.getInstance().getBaseContext()) + DEVICE_LAST_SNAPSHOT_PATH);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            if (mVideoPlayer != null) {
                try {
                    AntsLog.d(TAG, "saveLastSnapshot()");
                    mVideoPlayer.snap(new PhotoView2.PhotoSnapCallback() {
                        @Override
                        public void onSnap(final Bitmap snapBmp) {
                            AntsLog.d(TAG, "start save bitmap !");
                            if (snapBmp == null) {
                                return;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    AntsLog.d(TAG, "start save bitmap !");
                                    FileOutputStream fos = null;
                                    FileOutputStream fosLast = null;
                                    try {
                                        Bitmap scaledSnapBmp = BitmapFileUtil.scaleBitmap(snapBmp, 640, 360);
                                        snapBmp.recycle();
                                        final File deviceSnapPath = new File(mDeviceInfo.getDeviceSnapPath());
                                        fos = new FileOutputStream(deviceSnapPath);
                                        scaledSnapBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();

                                        // Same isSetPincode() == 1 test that checkPinCode uses to
                                        // show this blurred file.
                                        if (mDeviceInfo.isSetPincode() == 1) {
                                            File deviceLastSnapPath = new File(mDeviceInfo.getLastBlurDeviceSnapPath());
                                            fosLast = new FileOutputStream(deviceLastSnapPath);
                                            Bitmap bmp = FileUtils.blurBitmap(scaledSnapBmp, 40);
                                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fosLast);
                                            fosLast.flush();
                                            bmp.recycle();
                                        }
                                        scaledSnapBmp.recycle();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (fos != null) {
                                                fos.close();
                                            }
                                            if (fosLast != null) {
                                                fosLast.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Posted after the streams close whether or not
                                            // writing succeeded, once a non-null snapshot was
                                            // received.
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
        }
    }

    /**
     * Sends the resolution command; both reply callbacks are empty, so failure leaves playback
     * unchanged.
     */
    private void setCameraResolutionP2P(int resolution) {
        mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer value) {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Skipped while the watch limit overlay is up, so loading never covers it and no UI timeout
     * starts. Otherwise the show time restarts the 30 s window in checkConnectTimeout.
     */
    private void showProgressBar() {
        AntsLog.d(TAG, "showProgressBar");
        if (showWatchLimit) {
            LogKt.debugTagged(TAG, "showWatchLimit ignore progress");
            return;
        }
        mCameraProgressBar.show();

        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    /**
     * Clearing both timestamps to -1 stops checkConnectTimeout from reporting until loading is
     * shown again.
     */
    private void dismissProgressBar() {
        AntsLog.d(TAG, "dismissProgressBar");
        if (mCameraProgressBar != null) {
            mCameraProgressBar.hide();
        }

        loadingStartMilliSeconds = -1;
        videoStartMilliSeconds = -1;
    }

    /**
     * Maps reason codes to actions. -1008/-1002 reconnect, by disconnect unless the camera type is
     * 2, where a delayed restart is used; -1007 refreshes connect info then reconnects; -1005
     * reconnects. -1006, -1003, -1001, -1000 and -998 build a message with the state, e.g.
     * -3003/-1000 gives the il1 text plus "(-3003)". Others do nothing.
     */
    private void processStartCameraError(int state, int reason) {
        String errorMessage = "";
        switch (reason) {
            case -1008:
            case -1002:
                innerReconnectCamera(mAntsCamera.getCameraType() != 2);
                break;
            case -1007:
                PlayerComponentHolder.cameraInterface.refreshConnectInfo(mAntsCamera.getUID());
                innerReconnectCamera(true);
                break;
            case -1006:
                errorMessage = getString(R.string.BG0) + "(" + state + ")";
                break;
            case -1005:
                innerReconnectCamera(true);
                break;
            case -1003:
                errorMessage = getString(R.string.il1) + "(" + state + ")";
                break;
            case -1001:
                errorMessage = getString(R.string.kC0) + "(" + state + ")";
                break;
            case -1000:
                errorMessage = getString(R.string.il1) + "(" + state + ")";
                break;
            case -998:
                errorMessage = getString(R.string.il1) + "(" + state + ")";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(errorMessage) && !mIsReconnecting) {
            showErrorMessage(errorMessage);
        }
        // Camera type 2 only. State -3001 marks the stored connect info expired; -3007 or -3023
        // reuses the server string and key saved under this uid, fetching them when either is
        // empty.
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            if (state == -3001) {
                PlayerComponentHolder.cameraInterface.setConnectInfoExpired(true);
            } else if (state == -3007 || state == -3023) {
                String tnpServerString = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice.uid);
                String tnpLicenseDeviceKey = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice.uid);
                if (TextUtils.isEmpty(tnpServerString) || TextUtils.isEmpty(tnpLicenseDeviceKey)) {
                    PlayerComponentHolder.cameraInterface.fetchTnpConnectInfo(mAntsCamera, p2pDevice.uid, null);
                } else {
                    mAntsCamera.updateTnpConnectInfo(tnpServerString, tnpLicenseDeviceKey);
                }
            }
        }
    }

    /**
     * Hides loading, enters STATE_ERROR, which ends the check loop and makes later listener errors
     * ignored, and shows the retry panel with the message.
     */
    public void showErrorMessage(String errorMessage) {
        AntsLog.d(TAG, "fail to connect camera:" + errorMessage);
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);
        mTvConnectError.setText(errorMessage);
        mRlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Sends LiveViewTime2 covering onCreate to view destruction; unlike recordLiveTime it does not
     * reset its start time.
     */
    private void recordPlayTime() {
        if (startPlayTime != 0) {
            long endPlayTiem = System.currentTimeMillis() / 1000;
            yiStatistic.create(BaseApplication.getInstance()).setEventName("LiveViewTime2")
                    .with("userid", userDataSource.getUserService().geAccount())
                    .with("deviceid",uid)
                    .with("uid",uid)
                    .with("start",String.valueOf(startPlayTime))
                    .with("end",String.valueOf(endPlayTiem))
                    .with("time",String.valueOf(endPlayTiem- startPlayTime))
                    .with("resolution",String.valueOf(mDeviceInfo.getResolution()))
                    .send();
        }
    }

    /**
     * Runs on every data-rate callback. While connected, each call closes a period with ratio
     * frames counted / frame-number span, capped at 1: start frame 100, last 140, 30 frames gives
     * 0.75; no progress gives 0. With eight samples, an average below 0.5 sets the bad-network
     * flag. Any other state clears everything.
     */
    private void doNetworkCheck() {

        // 如果已经提示过网络状况不太好，下面就不用再处理了
        if (mNetworkBadStateHasShown) {
            mIsNetworkCheck = false;
            return;
        }
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            if (mIsNetworkCheck) {
                float tempFrameRate = 0f;
                if (mNetworkCheckStartAVFrame != null && mLastAVFrame != null
                        && mNetworkCheckStartAVFrame.getFrmNo() < mLastAVFrame.getFrmNo()) {
                    tempFrameRate = (float) mNetworkCheckFrameCount
                            / (mLastAVFrame.getFrmNo() - mNetworkCheckStartAVFrame.getFrmNo());
                    if (tempFrameRate > 1) {
                        tempFrameRate = 1;
                    }
                }

                AntsLog.d(TAG, "network check rate:" + String.format("%.3f", tempFrameRate));
                // Drops the oldest sample so the window never exceeds eight.
                if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                    mNetworkCheckFrameRates.remove(0);
                }
                mNetworkCheckFrameRates.add(tempFrameRate);
            }
            AntsLog.d(TAG, "network check rate_rates:" + mNetworkCheckFrameRates.toString());

            if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                // 求平均值（去掉一个最小值）
                float averageRate = getAverageFrameRate(mNetworkCheckFrameRates, true);

                AntsLog.d(TAG, "network check rate_average:" + String.format("%.3f", averageRate));
                if (averageRate < MIN_FRAME_RATE) {
                    if (!mNetworkBadStateHasShown) {
                        mNetworkBadStateHasShown = true;
                    }
                }


            }
            // Starts the next period at the latest frame; the first call while connected only does
            // this, since mIsNetworkCheck was false.
            mIsNetworkCheck = true;
            mNetworkCheckFrameCount = 0;
            this.mNetworkCheckStartAVFrame = mLastAVFrame;
        } else {
            mIsNetworkCheck = false;
            mNetworkCheckFrameCount = 0;
            this.mNetworkCheckStartAVFrame = null;
            mNetworkCheckFrameRates.clear();
        }
    }

    /**
     * Threshold for the averaged ratio; lower averages mark the network as bad.
     */
    private static final float MIN_FRAME_RATE = 0.5f;

    // 计算平均值，可能要排除一个最小值
    private float getAverageFrameRate(LinkedList<Float> rates, boolean doMinus) {
        if (rates == null || rates.size() == 0) {
            return 0;
        }
        float min = rates.get(0);
        float total = 0;
        int size = rates.size();
        for (Float rate : rates) {
            total += rate;
            if (min > rate) {
                min = rate;
            }
        }
        if (doMinus) {
            total -= min;
            size -= 1;
        }
        return total / size;
    }

    /**
     * Clears the camera's limit flag and disposes the countdown; currentSec goes back to 0, so the
     * elapsed time is lost, while the fetched watchLimitSec stays cached.
     */
    private void stopWatchTimer() {
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(false);
        }
        if (watchTimer != null) {
            watchTimer.dispose();
        }
        currentSec = 0;
    }

    private Disposable liveTimer;

    /**
     * Nulls the field after disposing, so a repeated call is harmless.
     */
    private void stopLiveTimer() {
        if (this.liveTimer != null) {
            this.liveTimer.dispose();
        }
        this.liveTimer = null;
    }

    /**
     * Returns whether a watch limit applies. It does not for AI-enabled accounts, SIM devices, an
     * active bound cloud plan, an open P2P link or a disabled preference. Otherwise it counts down
     * from the cached limit or fetches minutes: 0 stops, 3 gives 180 s. True is returned before
     * the fetch finishes.
     */
    private boolean initWatchLimit() {
        if (userDataSource.isSupportAi()){
            LogKt.debugTagged(TAG,"WatchTimer ignore china");
            return false;
        }
        if (mDeviceInfo != null && mDeviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            LogKt.debugTagged(TAG,"WatchTimer ignore 4g");
            return false;
        }
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
            LogKt.debugTagged(TAG,"WatchTimer ignore valid cloud");
            return false;
        }
        if (mAntsCamera != null && mAntsCamera.isConnected() && mAntsCamera.isP2p()) {
            LogKt.debugTagged(TAG,"WatchTimer ignore p2p");
            return false;
        }
        boolean watchLimit = SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_WATCH_LIMIT", false);
        if (!watchLimit) {
            LogKt.debugTagged(TAG,"WatchTimer ignore watch limit");
            return false;
        }
        // -1 means the limit was never fetched; once fetched it is reused without another request.
        if (watchLimitSec != -1) {
            startWatchTimer();
        } else {
            CloudManager.getDefaultInstance().fetchDeviceCount(uid)
                    .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe((v) -> {
                        if (v == 0) {
                            stopWatchTimer();
                        } else {
                            watchLimitSec = v * 60;
                            startWatchTimer();
                        }
                    });
        }
        return true;
    }

    /**
     * Fired when the dormancy delay elapses: pauses playback, shows the dormancy view and hides
     * loading so the tile rests until tapped.
     */
    private Runnable showDevice4GDormancy = new Runnable() {
        @Override
        public void run() {
            pause();
            tvDormancy.setVisibility(View.VISIBLE);
            if (mCameraProgressBar.isVisible()) {
                mCameraProgressBar.hide();
            }
        }
    };

    /**
     * Devices with the dormancy feature only. The first call fetches a count and schedules count *
     * 5 minutes, e.g. 2 gives 10 minutes = 600000 ms; later calls reuse the cached value. A count
     * of 0 schedules nothing and leaves the next call to fetch again.
     */
    private void deal4GDormancy() {
        if (mDeviceInfo != null && mDeviceInfo.isSupportFeature(DeviceFeature.support4GDormancy)) {
            if (play4GDormancy <= 0) {
                deviceDataSource.fetchStatusCode(uid, new CommonObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer count) {
                        play4GDormancy = count * 5;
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
     * Ticks each second on the main thread and shows the limit when currentSec reaches
     * watchLimitSec. currentSec is not reset here, so a restarted countdown keeps its elapsed
     * seconds; the old timer is disposed first to avoid double counting.
     */
    private void startWatchTimer() {
        if (watchLimitSec <= 0) {
            LogKt.debugTagged(TAG,"WatchTimer ignore 0");
            return;
        }
        if (watchTimer != null) {
            watchTimer.dispose();
        }
        watchTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe((timer) -> {
                        currentSec++;
                        LogKt.debugTagged(TAG,"WatchTimer currentSec/watchLimitSec = "+currentSec+"/"+watchLimitSec);
                        if (currentSec >= watchLimitSec) {
                            stopWatchTimer();
                            showWatchLimit();
                        }
                });
    }

    /**
     * The flag is set before dismissProgressBar and pause so any showProgressBar reached meanwhile
     * is skipped.
     */
    private void showWatchLimit() {
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(true);
        }
        showWatchLimit = true;
        clWatchLimit.setVisibility(View.VISIBLE);
        dismissProgressBar();
        pause();
    }

    private View clWatchLimit;

    /**
     * Clears the flag before showProgressBar so loading can show again, resumes playback and
     * starts a fresh countdown from zero.
     */
    private void hideWatchLimit() {
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(false);
        }
        showWatchLimit = false;
        clWatchLimit.setVisibility(View.GONE);
        showProgressBar();
        resume();
        currentSec = 0;
        initWatchLimit();
    }

    /**
     * Dark mode and non-SIM devices only. Each second, while the fragment is resumed and visible,
     * posts an AlertHolder on RxBus if cloud items are pending; any previous timer is disposed
     * first and onDestroy stops it.
     */
    private void startLiveTimer() {
        if (userDataSource.isDarkMode() && mDeviceInfo != null && !mDeviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            if (this.liveTimer != null) {
                this.liveTimer.dispose();
            }
            liveTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe((timer) -> {
                        LogKt.debugTagged(TAG, "LiveTimer isResumed = " + isResumed() + " isVisible = " + isVisible());
                        if (userDataSource.isDarkMode() && isResumed() && isVisible()) {
                            if (CloudManager.getDefaultInstance().getPendingCount() > 0) {
                                RxBus.getInstance().post(new AlertHolder());
                            }
                        }
                    });
        } else {
            LogKt.debugTagged(TAG, "ignore LiveTimer");
        }
    }

    /**
     * The camera passes the error number first, so errdata becomes the state and errno the reason
     * for processStartCameraError.
     */
    @Override
    public void receivePasswordError(int errno, int errdata) {
        if (mCurrentAntsCameraState == STATE_ERROR) {
            return;
        }
        if (mCurrentAntsCameraState == STATE_CLOSE) {
            return;
        }
        processStartCameraError(errdata, errno);
    }

    @Override
    public void receiveErrorState(String step, int errno, int errorState) {
        AntsLog.D("receiveErrorState, step:" + step + ", state:" + errno + ", reason:" + errorState);
        if (mCurrentAntsCameraState == STATE_ERROR) {
            return;
        }
        if (mCurrentAntsCameraState == STATE_CLOSE) {
            return;
        }
        processStartCameraError(errno, errorState);
    }

    @Override
    public void receiveP2pTypeInfo(String typeInfo, int type) {
        PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(getActivity().getApplicationContext(), uid, typeInfo, type);
    }

    /**
     * TX path. Without a play prefix the success is ignored. Otherwise first-view timing starts,
     * commands stop until the first texture update resumes them, and the player is reset to prefix
     * + play parameter.
     */
    @Override
    public void receiveConnectSuccess() {
        String prefix = mAntsCamera.getPlayPrefix();
        if (TextUtils.isEmpty(prefix)) {
            AntsLog.d(TAG, "invalid tx play prefix, ignore");
            return;
        }
        firstView = false;
        startShowVideoTime = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        mAntsCamera.stopCmd();
        AntsLog.d(TAG, "tx receive success ");
        String param = mAntsCamera.getPlayParam(true, 2);
        String url = prefix + param;
        AntsLog.d(TAG, "tx ijk url " + url);
        mVideoPlayer.resetPlayer(url);
    }

    @Override
    public void receiveSpeakEnableInfo(boolean nAbility) {

    }

    @Override
    public void receiveSendIOError(int nLength, int nErrno) {

    }

    @Override
    public void receiveDeviceInfo(int type, Object info) {

    }

    /**
     * Any progress cancels the overall connect timeout. At 25 on a P2P link the watch timer stops,
     * since P2P is exempt. At 100 the buffering text shows and the watchdog is cleared. Otherwise
     * it is re-armed, or past the attempt limit the error is raised.
     */
    @Override
    public void receiveConnectingProgress(int progress) {
        AntsLog.D("receiveConnectProgress:" + progress);
        getHandler().removeCallbacks(connectRunnable);
        if (progress == 25 && mAntsCamera.isP2p()) {
            stopWatchTimer();
        }
        if (progress == 100) {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            getHandler().removeCallbacks(reconnectRunnable);
        }else {
            getHandler().removeCallbacks(reconnectRunnable);
            if (reconnectCount > 2) {
                LogKt.errorTagged(TAG, "reconnect time out $reconnectCount");
                reconnectCount = 0;
                mAntsCamera.disconnect();
                processStartCameraError(-3003, -1000);
            }else{
                getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT);
            }
            // Displayed percentage scales with the attempt and is capped: progress 30 at count 1
            // shows 60%, at count 2 it would be 90 and shows 75%.
            int connectProgress = progress * (reconnectCount + 1);
            if (connectProgress > 75) {
                connectProgress = 75;
            }
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + connectProgress + "%");
        }
    }

    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        AntsLog.d(TAG, " receiveVideoFrameData getFrmNo=" + (int) avFrame.getFrmNo() + " avFrame.isIFrame=" + avFrame.isIFrame());
        if (mVideoPlayer != null) {
            // For multi-camera devices only frames from camera index 0 reach this player.
            if (mDeviceInfo != null && mDeviceInfo.isMultiCamera()) {
                if (avFrame.multiInfo.getMultiCameraNum() == 0) {
                    mVideoPlayer.addAvFrame(avFrame);
                }
            } else {
                mVideoPlayer.addAvFrame(avFrame);
            }
        }
        // Any frame counts as proof of life: it feeds the network check, resets the attempt
        // counter and cancels both watchdogs.
        mLastAVFrame = avFrame;
        mNetworkCheckFrameCount++;
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
        // The first frame of a session starts the live timing and zeroes the traffic total.
        if (startLiveTime == 0) {
            flowSize = 0;
            startLiveTime = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    @Override
    public void onDataRateChanged(int kbits, int fps) {
        // Runs before the state check so leaving the connected state also resets the network-check
        // window.
        doNetworkCheck();
        if (mCurrentAntsCameraState != STATE_CONNECTED) {
            return;
        }
        flowSize += fps / 1024F;
    }

    @Override
    public void onScreenScaleChanged(float scale) {
        // Truncates the scale to one decimal: 0.68 becomes 6.8, cast to 6, giving 0.6, which is at
        // most 0.65 and sets hasScaled.
        float factor = (float) ((((int) (scale * 10) * 1.0) / 10));
        AntsLog.d(TAG, "onScreenScaleChanged factor:" + factor);
        if (factor <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean isFinger, int width, int height, int left, int top, int right, int bottom) {
        AntsLog.d(TAG, "onScreenWindowChanged:" + width + "," + height + ", (" + left + "," + top + "," + right + "," + bottom + "), isFinger:"
                + isFinger + ", isLive:" + mIsLive + ", state:" + mCurrentAntsCameraState);
    }

    /**
     * Gives the container and player the full view size held by the ViewModel.
     */
    public void setUpLandLandscapeLayout() {
        mIsFullScreen = true;
        int width = multiPlayerViewModel.getViewWidth();
        int height = multiPlayerViewModel.getViewHeight();
        mVideoRelative.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mVideoPlayer.layOutLandscape();
    }

    /**
     * Each tile takes half the width and half the height of the shared view; mix-ball cameras lay
     * out with twice that height.
     */
    public void setupPortraitLayout() {
        mIsFullScreen = false;
        int width = multiPlayerViewModel.getViewWidth() / 2;
        int height = (multiPlayerViewModel.getViewHeight() / 2);
        mVideoRelative.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        mVideoPlayer.layOutPortrait(width, mDeviceInfo.isMixBallCamera() ? height * 2: height);
    }

    /**
     * Chooses the layout by orientation; onConfigurationChanged here only calls super, and layout
     * otherwise follows fullScreenData.
     */
    private void doConfigChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }

    /**
     * Slides by 30 dp and fades over 300 ms. Showing makes the view visible at the start; hiding
     * sets it GONE only at the end so the fade stays visible.
     */
    private void moveAnimation(View view, Boolean show) {
        float transYValue = (float) DisplayUtils.dpToPxInt(30.0F, getContext());
        ObjectAnimator dismissAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", show ? transYValue : 0, show ? 0 : transYValue),
                PropertyValuesHolder.ofFloat("alpha", show ? 0 : 1, show ? 1 : 0)
        ).setDuration(300);
        dismissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        dismissAnimator.start();
    }

    private void toggleMenu(boolean needShow) {
        if (needShow) {
            if (rlMenu != null) {
                rlMenu.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlMenu != null) {
                rlMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs mAntsCamera and mVideoPlayer already set, as the camera type chooses the frame flow
     * pattern: 5 for type 2, 1 otherwise. Strings load before the overlay is built. Starts in the
     * portrait grid layout, with the switch button shown only for the multi-cloud player.
     */
    public void setupViews(View rootView) {

        clWatchLimit = rootView.findViewById(R.id.K4);
        clWatchLimit.findViewById(R.id.Mz).setOnClickListener(this);
        clWatchLimit.findViewById(R.id.py).setOnClickListener(this);

        mVideoRelative = (RelativeLayout) rootView.findViewById(R.id.zG);
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }

        mVideoPlayer.setOnMotionClickListener(this);
        mVideoPlayer.setOnDataRateChangedListener(this);

        rlCameraProgressLayout = (RelativeLayout) rootView.findViewById(R.id.Yp);
        initStringRes();
        mCameraProgressBar = new LoadingOverlay(getContext(), rlCameraProgressLayout);

        rlMenu = (RelativeLayout) rootView.findViewById(R.id.Gq);
        tvDeviceName = rootView.findViewById(R.id.Wz);
        tvDeviceName.setText(mDeviceInfo.getNickName());

        ivCover = (ImageView) findView(R.id.Dd);
        mPincodeRL = (RelativeLayout) findView(R.id.Ln);
        mPincodeRL.setOnClickListener(this);
        mRlRetry = (RelativeLayout) rootView.findViewById(R.id.Sq);
        mTvConnectError = (TextView) rootView.findViewById(R.id.Gz);

        rootView.findViewById(R.id.Ad).setOnClickListener(this);
        rootView.findViewById(R.id.be).setOnClickListener(this);
        rootView.findViewById(R.id.ee).setOnClickListener(this);

        rootView.findViewById(R.id.ee).setVisibility(mutiCloudPlayer ? View.VISIBLE : View.GONE);

        setupPortraitLayout();

        rl4GContent = rootView.findViewById(R.id.Sp);
        tvDormancy = rootView.findViewById(R.id.bA);
        tvDormancy.setOnClickListener(this);

        flClose = rootView.findViewById(R.id.v9);
    }

    /**
     * Removes the cover and pincode overlay only when the given id matches this tile's parent
     * layout id.
     */
    public void updatePincode(int resId) {
        if (parentLayoutId == resId) {
            ivCover.setVisibility(View.GONE);
            mPincodeRL.setVisibility(View.GONE);
        }
    }

    private Disposable watchDisposable;

    /**
     * Battery-only devices only. Requests the watch count every 5 s, starting immediately, with a
     * null reply handler; any previous interval is disposed first.
     */
    private void initWatchTimer() {
        if (mDeviceInfo != null && mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
            if (watchDisposable != null) {
                watchDisposable.dispose();
            }
            watchDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long o) throws Exception {
                            if (mAntsCamera != null) {
                                mAntsCamera.getCommandHelper().getWatchCount(null);
                            }
                        }
                    });
        }
    }

    private void cancelWatchTimer() {
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }
    }

    @Override
    public void onFrameRateCalculate(int i) {

    }

    private int currentSec = 0;
    private int watchLimitSec = -1;
    private boolean showWatchLimit = false;

    /**
     * Forwarded to the fullscreen route in onClick as KEY_LIVE_LIMIT.
     */
    public void setLiveLimitSec(int liveLimitSec) {
        this.liveLimitSec = liveLimitSec;
    }

    /**
     * Read in onResume, where together with dark mode it skips the start path.
     */
    public void setShowLiveLimit(boolean showLiveLimit) {
        this.showLiveLimit = showLiveLimit;
    }

    /**
     * Toggles the shared menu flag; each tile's observer applies it only while resumed.
     */
    @Override
    public void onMotionClick(View v, MotionEvent s) {
        Log.d("MenuLog", "----------------- onMotionClick ");
        multiPlayerViewModel.toggleShowMenu();
    }


    /**
     * Arguments are written only for a non-empty uid; otherwise the bundle stays empty and
     * onViewCreated reads the defaults false and 0.
     */
    public static SinglePlayerFragment2 newInstance(String uid, boolean isNeedPincode, int parentLayoutId, boolean mutiCloudPlayer) {
        SinglePlayerFragment2 mFragment = new SinglePlayerFragment2();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("uid", uid);
            bundle.putBoolean("is_need_pin_code", isNeedPincode);
            bundle.putBoolean(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), mutiCloudPlayer);
            bundle.putInt(INTENT_KEY_LIVE_LAYOUT_ID, parentLayoutId);
        }
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.p4, container, false);
    }

    /**
     * Reads the arguments and finds the device; without it the method returns before any view or
     * camera setup. Otherwise the decode mode is chosen, then the player, camera, views and
     * pincode cover are set up in that order.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uid = getArguments().getString("uid");
        mDeviceInfo = deviceDataSource.findDevice(uid);
        parentLayoutId = getArguments().getInt(INTENT_KEY_LIVE_LAYOUT_ID);
        isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);
        mutiCloudPlayer = getArguments().getBoolean(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), false);

        if (mDeviceInfo == null) {
            return;
        }
        mVideoPlayer = (AntsVideoPlayer4) view.findViewById(R.id.vG);
        // The list check yields a flag; the stored preference defaults to hardware decode when it
        // is 1, and the manager makes the final choice from both.
        int hardFlag = HdDecodeListManager.getInstance().checkWhiteBlackList();
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", hardFlag == 1);
        isHardDecode = HdDecodeListManager.getInstance().shouldUseHardDecode(hardFlag, isHardDecode);
        mVideoPlayer.init(getContext(), isHardDecode, mDeviceInfo.getModel(), callback, mDecodeOneVideoFrameCallback, mDeviceInfo.isTxDevice());
        mVideoPlayer.setSurfaceTextureListener(this);

        if (mDeviceInfo != null && mDeviceInfo.isMixBallCamera()){
            mVideoPlayer.setAllowClickOnly(true);
        }
        innerInitCamera();
        setupViews(view);
        checkPinCode(uid);


        Log.d("MultiPlayerFragment2", "1  "+ uid +" mVideoRelative.getWidth = " + mVideoRelative.getWidth());
        Log.d("MultiPlayerFragment2", "2  "+ uid +" mVideoRelative.getHeight = " + mVideoRelative.getHeight());
        // Sizes logged right after creation are 0 because layout has not run; the delayed log
        // shows the measured size.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MultiPlayerFragment2", uid +"  mVideoRelative.getWidth = " + mVideoRelative.getWidth());
                Log.d("MultiPlayerFragment2", uid +"  mVideoRelative.getHeight = " + mVideoRelative.getHeight());
            }
        }, 5000);

    }

    /**
     * Only when the parent asked for a pincode. A pincode device shows the blurred last snapshot,
     * or a fallback drawable if none was saved, under the pincode overlay. Without one the
     * requirement is dropped and stored freeze counters reset to 1 tries and start -1.
     */
    private void checkPinCode(String uid) {
        if (mDeviceInfo == null || !isNeedPinCode) {
            return;
        }
        if (mDeviceInfo.isSetPincode() == 1) {
            ivCover.setVisibility(View.VISIBLE);
            String deviceLastSnapPath = mDeviceInfo.getLastBlurDeviceSnapPath();
            String filePath = "file://" + deviceLastSnapPath;
            File file = new File(deviceLastSnapPath);
            if (mDeviceInfo.isSetPincode() == 1) {
                if (file.exists()) {
                    GlideUtils.loadWithoutCache(getContext(), filePath, ivCover, R.drawable.Po);
                } else {
                    ivCover.setImageResource(R.drawable.Po);
                }
            }
            mPincodeRL.setVisibility(View.VISIBLE);
        } else {
            isNeedPinCode = false;
            int times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
            long startTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
            if (startTime >= 0 || times > 1) {
                SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
                SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the camera's limit flag and stops the live timer; the watch countdown is disposed
        // with the fragment scope.
        super.onDestroy();
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(false);
        }
        stopLiveTimer();
    }

    @Override
    public void onDestroyView() {
        // Play time is reported first, while the start time is still set.
        recordPlayTime();
        super.onDestroyView();
        // Cleared before stopping so any queued start or resume task does nothing.
        mIsPlaying = false;
        if (mAntsCamera != null) {
            mAntsCamera.setLimitWatch(false);
        }

        if (mAntsCamera != null) {
            // innerStopCamera runs only when removing this listener reports success.
            if (mAntsCamera.removeAntsCameraListener(this)) {
                innerStopCamera();
            }
        }

        if (mVideoPlayer != null) {
            mVideoPlayer.setOnMotionClickListener(null);
            mVideoPlayer.setOnDataRateChangedListener(null);
            mVideoPlayer.setOnPizJumpListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }

        // Any received frame counts this view as a successful connection in a persistent counter.
        if (this.mLastAVFrame != null) {
            int countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);

            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", ++countOfSuccessConnect);
            AntsLog.d(TAG, "receiveConnectSuccess-->countOfSuccessConnect:" + countOfSuccessConnect);
        }
        // Drops every pending handler task (watchdogs, timers, delayed starts) so none touches the
        // released views.
        getHandler().removeCallbacksAndMessages(null);
        if (mAntsCamera != null) {
            mAntsCamera.disconnect(null, mDeviceInfo.isSupportFeature(DeviceFeature.batteryOnly));
        }
    }

    /**
     * Hiding pauses and stops the battery poll. Showing does nothing while the watch limit is up;
     * otherwise it sets up the limit and, if the SIM check allows, clears all pending tasks, arms
     * the 30 s connect timeout and resumes, else dismisses loading.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pause();
            cancelWatchTimer();
        } else {
            if (showWatchLimit) {
                LogKt.debugTagged(TAG, "onHiddenChanged show watchlimit");
                return;
            }
            initWatchLimit();
            Log.d("MultiPlayerFragment2", "----------SinglePlayerFragment2------ onHiddenChanged");
            if (check4GLiveStatus(mDeviceInfo)) {
                // Clearing the handler also drops the check loop, which resume() posts again.
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
                resume();
            } else {
                dismissProgressBar();
            }
            initWatchTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on every onPause saves the last snapshot and reports the session before the
        // fragment leaves the foreground.
        pause();
        cancelWatchTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The watch countdown survives onStop only when the camera interface asks to keep it;
        // otherwise it stops and resets.
        if (!PlayerComponentHolder.cameraInterface.shouldKeepWatchTimer()) {
            stopWatchTimer();
        }
    }

    /**
     * Three cases: live limit with dark mode only logs and starts nothing; a shown watch limit
     * returns; otherwise the same start path as onHiddenChanged runs, also hiding the limit
     * overlay when no limit applies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (showLiveLimit && userDataSource.isDarkMode()) {
            LogKt.debugTagged(TAG, "LiveTimer ignore resume");
        }else if (showWatchLimit) {
            LogKt.debugTagged(TAG, "onResume show watchlimit");
            return;
        }else {
            boolean watchFlag = initWatchLimit();
            if (!watchFlag) {
                stopWatchTimer();
                showWatchLimit = false;
                clWatchLimit.setVisibility(View.GONE);
            }
            Log.d("MultiPlayerFragment2", "----------SinglePlayerFragment2------ onResume");

            if (check4GLiveStatus(mDeviceInfo)) {
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
                resume();
            } else {
                dismissProgressBar();
            }
            initWatchTimer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onLongTimeNoDataHappened() {
        AntsLog.d(TAG, "onLongTimeNoDataHappened");
    }

    @Override
    public void onLongTimeDecodeErrorHappened() {
        AntsLog.d(TAG, "onLongTimeDecodeErrorHappened");
    }

    @Override
    public void onFrameBufferIsFull() {
        AntsLog.d(TAG, "onFrameBufferIsFull");
        // Only sets a one-time flag.
        if (!isToastPerformanceNotEnoughOneTime) {
            isToastPerformanceNotEnoughOneTime = true;
        }
    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        AntsLog.d(TAG, "receiveStopSpeakingStatus=" + status);
    }

    @Override
    public void receiveAudioFrameData(AVFrame avApacketFrame) {
        // Adds each audio frame's size divided by 1024 to the traffic total.
        flowSize += avApacketFrame.getFrmSize() / 1024F;
    }

    /**
     * Taken as the stream having started: hides loading, records the live flag, resets the attempt
     * counter, cancels every watchdog and pending dormancy pause, starts live timing, then
     * reschedules dormancy and the live timer.
     */
    @Override
    public void receiveVideoInfoChanged(AVFrame avApacketFrame) {
        dismissProgressBar();
        AntsLog.d(TAG, " liveFlag: " + Integer.toBinaryString(avApacketFrame.liveFlag));
        mIsLive = avApacketFrame.isLive();
        reconnectCount = 0;
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
        getHandler().removeCallbacks(warnRunnable);
        getHandler().removeCallbacks(showDevice4GDormancy);
        startLiveTime = System.currentTimeMillis() / 1000;
        deal4GDormancy();
        startLiveTimer();
    }

    private AVFrame mLastAVFrame;

    /**
     * Queried 100 ms later on the UI thread; close_camera 1 means the device camera is switched
     * off.
     */
    public void getDeviceInfo() {
        AntsLog.d(TAG, "start to getDeviceInfo!");
        doInUI(new Runnable() {
            @Override
            public void run() {
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp value) {
                        AntsLog.d(TAG, "getDeviceInfo onResult!");
                        AntsLog.d(TAG, "getDeviceInfo onResult!    deviceInfo.speak_mode = " + value.speak_mode);
                        if (value.close_camera == 1) {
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
        }, 100L);
    }

    /**
     * STATE_CLOSE makes later listener errors ignored, and both watchdogs are cancelled so a
     * closed camera does not end in a timeout error.
     */
    private void onCameraClosed() {
        mIsOpenCamera = false;
        mAntsCamera.pausePlay();
        dismissProgressBar();
        flClose.setVisibility(View.VISIBLE);
        changeCurrentAntsCameraState(STATE_CLOSE);
        getHandler().removeCallbacks(connectRunnable);
        getHandler().removeCallbacks(reconnectRunnable);
    }

    private void onCameraOpen() {
        mIsOpenCamera = true;
        flClose.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Retry resets the attempt counter first so reconnecting gets the full three tries.
        if (view.getId() == R.id.Ad) {
            reconnectCount = 0;
            if (mDeviceInfo.isTxDevice()) {
                getXp2pInfo(true);
            } else {
                innerReconnectCamera(true);
            }
        } else if (view.getId() == R.id.be) {
            multiPlayerViewModel.setRefreshCloud(false);
            yiStatistic.create(this.getActivity()).setEventName("home_multiplescreen")
                    .with("result", "home_multiplescreen_single_device").send();
            // Hands the current countdown to the fullscreen player's static fields so it continues
            // there, then stops the local timer, which resets currentSec.
            if (mDeviceInfo.isBallCamera()){
                BallCameraPlayerFragment.Companion.setCurrentSec2(currentSec);
                BallCameraPlayerFragment.Companion.setWatchLimitSec2(watchLimitSec);

            }else{
                PlayerFragment.Companion.setCurrentSec4(currentSec);
                PlayerFragment.Companion.setWatchLimitSec4(watchLimitSec);
            }
            stopWatchTimer();
            ARouter.getInstance().build(MUTI_PLAY_LAND)
                    .withString("uid", uid)
                    .withInt("KEY_LIVE_LIMIT", liveLimitSec)
                    .withBoolean("is_need_pin_code", false)
                    .navigation();
        } else if (view.getId() == R.id.ee) {
            multiPlayerViewModel.switchPlayer(parentLayoutId);
        } else if (view.getId() == R.id.Ln) {
            multiPlayerViewModel.showPinCode(parentLayoutId);
        } else if (view.getId() == R.id.bA) {
            // AI-enabled accounts must pass play-code verification before waking a dormant device;
            // others wake it directly.
            if (userDataSource.isSupportAi()) {
                showPlayCode();
            } else {
                play4GDormancy();
            }
        }else if (view.getId() == R.id.Mz) {
            yiStatistic.create(getContext()).setEventName("app_livetime_continue").setSendYi(true).send();
            hideWatchLimit();
        }else if (view.getId() == R.id.py) {
            yiStatistic.create(getContext()).setEventName("app_livetime_cloudunlimited").setSendYi(true).send();
            CloudManager.getDefaultInstance().launchPurchase("a208", uid);
        }
    }

    /**
     * Clears all pending tasks, arms the connect timeout and the dormancy pause with the cached
     * minutes, resumes playback and hides the dormancy view.
     */
    private void play4GDormancy() {
        getHandler().removeCallbacksAndMessages(null);
        getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT);
        getHandler().postDelayed(showDevice4GDormancy, play4GDormancy * 60 * 1000);
        resume();
        tvDormancy.setVisibility(View.GONE);
    }

    /**
     * Wakes the device only when verification passes; a failed check leaves the dormancy view up.
     */
    private void showPlayCode() {
        showPlayCode(mDeviceInfo, new PlayCodeDialogFragment.OnCodeVerifyListener() {
            @Override
            public void onVerifyResult(boolean isPassed, @Nullable DeviceInfo2 deviceInfo) {
                if (isPassed) {
                    play4GDormancy();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private RelativeLayout rl4GContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected sources are ready for the rest of
        // the lifecycle.
        PlayerComponentHolder.playerComponent.injectSingleC301Player(this);

        super.onCreate(savedInstanceState);

        multiPlayerViewModel = ViewModelProviders.of(getActivity()).get(MultiPlayerViewModel.class);
        multiPlayerViewModel.showMenuData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d("MenuLog", "--- " + uid + "-----SinglePlayerFragment2--------- showMenuData onChanged : " + aBoolean);
                Log.d("MenuLog", "--- " + uid + "-----SinglePlayerFragment2--------- showMenuData getLifecycle().getCurrentState() : " + getLifecycle().getCurrentState());
                // Menu changes apply only to a resumed tile, so hidden or paused tiles ignore
                // them.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    toggleMenu(aBoolean);
                }
            }
        });
        multiPlayerViewModel.fullScreenData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer resId) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    // 0 restores every tile to the grid; this tile's own id makes it fill the
                    // screen; any other id hides this tile.
                    if (resId == 0) {
                        setupPortraitLayout();
                        mVideoRelative.setVisibility(View.VISIBLE);
                    } else if (resId == parentLayoutId) {
                        setUpLandLandscapeLayout();
                        mVideoRelative.setVisibility(View.VISIBLE);
                    } else {
                        mVideoRelative.setVisibility(View.GONE);
                    }
                }

            }
        });
        startPlayTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AntsLog.d(TAG, uid+" onSurfaceTextureAvailable ");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AntsLog.d(TAG, uid+" onSurfaceTextureSizeChanged ");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AntsLog.d(TAG, uid+" onSurfaceTextureDestroyed ");
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        AntsLog.d(TAG, uid+" onSurfaceTextureUpdated ");
        // Runs once per TX connection, as startShowVideoTime is only set by receiveConnectSuccess.
        // Resumes commands, hides loading, resets the attempt counter, builds the first-view-time
        // event from elapsed time and cancels both watchdogs.
        if (firstView == false && startShowVideoTime > 0) {
            mAntsCamera.startCmd();
            dismissProgressBar();
            reconnectCount = 0;
            firstView = true;
            startShowVideoTime = 0;
            AntsLog.d(TAG, "tx first view time = " + (SystemClock.elapsedRealtime() - startTime));
            yiStatistic.create(getContext()).setEventName("TNPFirstViewTime")
                    .setSendYi(true)
                    .setDuration(SystemClock.elapsedRealtime() - startTime);
            getHandler().removeCallbacks(connectRunnable);
            getHandler().removeCallbacks(reconnectRunnable);
        }
    }
}
