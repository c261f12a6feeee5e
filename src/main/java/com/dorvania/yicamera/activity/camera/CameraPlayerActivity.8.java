package com.dorvania.yicamera.activity.camera;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.fragment.PlayerMessageFragment;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.ActivityGuard2;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.tutk.IOTC.AVFrame;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment;
import com.syvolin.yiplayer.ui.PlayerFragment;

import app.config.CountryManager;
import app.config.GlobalFlags;

import app.audio.echo.AecAudioEngine;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import app.e911.E911Manager;

import alert.AlertCallback;

/*
 * This file holds one section of CameraPlayerActivity, the camera playback screen: its
 * lifecycle callbacks and recording handling.
 * Members used here and declared in the other sections:
 *   public static boolean getIsListening(CameraPlayerActivity activity)
 *   public static boolean getIsTalking(CameraPlayerActivity activity)
 *   public static void callHideNoSDCardInfo(CameraPlayerActivity activity)
 *   public static void callSetCameraResolutionP2P(CameraPlayerActivity activity, int resolution, boolean forceApply)
 *   public static View getRecLayout(CameraPlayerActivity activity)
 *   public static void displayRecordEnd(CameraPlayerActivity activity, String filePath)
 *   public static long getStartRecordingTime(CameraPlayerActivity activity)
 *   public static int getUIResolution(CameraPlayerActivity activity)
 *   public static ImageButton getBtnRecord(CameraPlayerActivity activity)
 *   public static ImageButton getBtnRecord2(CameraPlayerActivity activity)
 *   private void checkNetWork()
 *   private void checkPermission()
 *   private void checkPincode()
 *   private void dismissPopupWindow()
 *   private void dismissRecordingPrompt()
 *   private void doNetworkCheck()
 *   private void get4GCardContent(String uid)
 *   private void getDeviceAbility()
 *   private void hideNavigationBar()
 *   private void loadLastSnap()
 *   private void stopListening()
 *   private void stopTalking(boolean isStopListen)
 *   public void hideHViews()
 *   by name only: getScaleSeekBar, initMessageFragment, innerInitCamera, innerPauseCamera,
 *   innerResumeCamera, innerStartCamera, innerStopCamera, registerRx, releaseCamera,
 *   saveLastSnapshot, saveTraficInfo, setHistorySeekBarEnable, setHistorySeekProgress,
 *   setupViews, showE911Dialog, showHViews, showHistoryLayout, showOrHideSpeakButton,
 *   startTimer, stopLiveLongTimeTipHandler, stopRecording, stopTimer, switchResolutionPick,
 *   unRegisterScreenBroadcast
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener, CameraHistorySeekBar.ProgressListener, AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {

    private long pageStartTime;

    protected String uid;
    protected boolean mIsLive;
    private boolean isFromAlertVideoPlay;
    protected boolean mIsFullScreen;    //当前是否为全屏
    protected boolean isShowHistory;    //是否显示时间轴
    private boolean mIsPlaying;
    protected boolean mIsOpenCamera;
    private boolean isDeviceUtc;
    private boolean isResumed;
    protected AntsCamera mAntsCamera;
    protected AntsVideoPlayer3 mVideoPlayer;
    private AntsAudioPlayer mAudioPlayer;
    private AecAudioEngine mAudioProcess;
    protected DeviceInfo mDeviceInfo;
    protected boolean mIsHaveSD;
    private int mCurrentAntsCameraState;
    protected AVFrame mLastAVFrame;

    protected long mInitSeekTime;
    private long mSeekTime;
    private long decodeFrameRate;

    protected TextView mTvKbps2;
    private TextView mTvKbps;
    private double mMB;
    private double mKbpsSum;
    private int mKbpsCount;
    private boolean mIsViewHidden;

    private PopupWindow mResolutionPopWindow;
    private PopupWindow mLightPopWindow;

    protected RelativeLayout mSeekBarLayout;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;
    private TextView mTvHorizontalTitle;
    private View mTvNoSDCardInfo;
    private boolean mIsVideoSeeking;
    private boolean mIsViewDragging;

    private TextView tvTitleHalf;
    private TextView tvTimeHalf;
    private TextView mTvProgressTime2;
    private boolean mIsTalking;

    private View llSeekTip;
    private ImageView ivSeekLeft;
    private ImageView ivSeekRight;
    private TextView tvSeek;

    private ImageView ivCameraCloud;
    private ImageButton ivE911;

    private int mUIResolution;

    private String LIVE_STRING;
    private String HISTORY_STRING;
    private AntsVideoPlayer3 suspendVideoPlayer;
    Vibrator vibrator;
    private boolean isEventSend;
    private boolean isToastPerformanceNotEnoughOneTime;

    protected Handler mHandler;
    private Runnable sendUMengEventRunnable;
    private Runnable mSeekRunnable;

    private long startWatchTime;

    private PlayerMessageFragment messageFragment;

    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents;

    private long mProgressChangedTime;

    private Timer mTimer;

    private LightRestartHintDialogFragment lightRestartHintDialogFragment;

    private long lastProgressChangeTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_player);
        // Keeps the display on for the whole playback session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationBar();
        uid = getIntent().getStringExtra("uid");
        if (E911Manager.INSTANCE.isE911Usable()) {
            showE911Dialog();
        }
        mDeviceInfo = DeviceManager.getInstance().findByUid(uid);
        // An unknown uid ends the screen. A blank DeviceInfo is still assigned because onDestroy
        // runs after finish() and dereferences mDeviceInfo.
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo();
            finish();
            return;
        }
        mUIResolution = mDeviceInfo.resolution;
        isDeviceUtc = mDeviceInfo.isUtc;
        // -1 means no alert time was passed. An alert time is converted to device time and the
        // screen opens in history mode at that moment.
        long alertTime = getIntent().getLongExtra("alert_time", -1);
        if (alertTime != -1) {
            alertTime = TimeUtil.localToDeviceTime(alertTime, isDeviceUtc);
            this.isFromAlertVideoPlay = true;
            mInitSeekTime = alertTime;
            mIsLive = false;
        }

        findView(R.id.btnBack).setOnClickListener(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mVideoPlayer = (AntsVideoPlayer3) findViewById(R.id.videoPlayer);
        mVideoPlayer.setOnScaleChangeListener(new AntsVideoPlayer3.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(float scale) {
                // Maps the gesture zoom onto the zoom seek bar: scale 1 gives 1, scale 2 gives 34,
                // scale 4 gives 100.
                int progress = (int) ((scale - 1) * 33 + 1);
                AntsLog.e("CameraPlayerActivity", " gesture scaled " + scale + " progress = " + progress);
                getScaleSeekBar(CameraPlayerActivity.this).setProgress(progress);
            }
        });

        innerInitCamera();


        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            // tfstat 5 clears mIsHaveSD and any other value sets it. With no deviceInfo the flag
            // keeps its default false.
            if (mAntsCamera.getCameraInfo().deviceInfo.tfstat == 5) {
                mIsHaveSD = false;
            } else {
                mIsHaveSD = true;
            }
        }

        setupViews();

        checkNetWork();
        boolean isNeedPinCode = getIntent().getBooleanExtra("is_need_pin_code", true);
        if (isNeedPinCode) {
            checkPincode();
        }
        checkPermission();

        //主动调用创建消息模块
        int bottomTabShowIndex = getIntent().getIntExtra("bottom_tab_show_index", 0);

        initMessageFragment(bottomTabShowIndex);

        switchResolutionPick();
        // -1 marks that watching has not started, so onPause skips the duration report.
        startWatchTime = -1L;
        isEventSend = false;
        pageStartTime = System.currentTimeMillis();
        // The view event is sent 15 seconds after opening. onDestroy reports a bad close instead
        // if it has not been sent by then.
        mHandler.postDelayed(sendUMengEventRunnable, 15 * 1000);

        needTransparent = false;
        if (mDeviceInfo.shareType != 0) {
            DeviceShareManager.getInstance().uploadVisitRecord(uid, new DeviceShareManager.ResultCallback<Boolean>() {
                @Override
                public void onResult(boolean isSuccess, int resultCode, Boolean result) {
                    if (isSuccess) {
                        AntsLog.d("CameraPlayerActivity", " upload visit record success");
                    }
                }
            });
        }

        MP4Recorder.getInstance().setRecordListener(new MP4Recorder.RecordEventListener() {
            @Override
            public void onRecordError(int errorCode, final String filePath) {
                // Errors arriving while the screen is in the background leave the UI untouched.
                if (isForegroundRunning) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendMessage(mHandler.obtainMessage(10002, R.string.record_failed));
                            // Camera audio is stopped only when the user is not listening, so a
                            // listen the user started survives the failed recording.
                            if (!getIsListening(CameraPlayerActivity.this)) {
                                mAntsCamera.stopListening();
                            }
                            // Re-applies resolution 0 to the camera without forcing it; Y31
                            // devices are skipped.
                            if (getUIResolution(CameraPlayerActivity.this) == 0 && !mDeviceInfo.isDeviceY31()) {
                                callSetCameraResolutionP2P(CameraPlayerActivity.this, 0, false);
                            }
                            setHistorySeekBarEnable(true);
                            getBtnRecord(CameraPlayerActivity.this).setImageResource(R.drawable.ic_record);
                            getBtnRecord2(CameraPlayerActivity.this).setImageResource(R.drawable.ic_record_full);
                            getRecLayout(CameraPlayerActivity.this).setVisibility(View.INVISIBLE);
                            // The history bar comes back only under the same conditions that allow
                            // showing it from a tap.
                            if (mIsHaveSD && mIsFullScreen && !getIsTalking(CameraPlayerActivity.this) && mDeviceInfo.hasViewPermission() && mDeviceInfo.isSupportSDCard()) {
                                mSeekBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecordInfo(int infoCode, final String filePath) {
                // Recordings shorter than 2 seconds are deleted and reported as too short. The
                // toast is posted to the UI thread because this callback may arrive on another
                // thread.
                long delta = System.currentTimeMillis() - getStartRecordingTime(CameraPlayerActivity.this);
                if (delta < 2000L) {
                    MP4Recorder.getInstance().deleteTrashFile(filePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getHelper().showToast(R.string.record_too_short);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(filePath)) {
                        boolean isSupportF720to1080 = mDeviceInfo.isSupportF720to1080();
                        // Transcoding is chosen per recording: UI resolution 1 on a device that
                        // supports it transcodes, everything else goes straight to the album. The
                        // flag is static on PlayerFragment, so it is shared.
                        if (getUIResolution(CameraPlayerActivity.this) == 1 && isSupportF720to1080) {
                            PlayerFragment.setOpenTranscoding(true);
                        } else {
                            PlayerFragment.setOpenTranscoding(false);
                        }
                        //打开转码
                        if (PlayerFragment.isOpenTranscoding()) {
                            PlayerComponentHolder.CameraSdkFacade.prepareTranscode(0, filePath, 0);
                            PlayerComponentHolder.CameraSdkFacade.startTranscode(filePath, 0);
                        } else {
                            AlbumUtil.getInstance().addVideoToAlbum(filePath, new AlertCallback() {
                                @Override
                                public void onMessage(String filePath) {
                                    displayRecordEnd(CameraPlayerActivity.this, filePath);
                                }

                                @Override
                                public void onEvent(String message, String filePath) {
                                    AntsLog.d("CameraPlayerActivity", "onAddAlbumError message=" + message + ",filePath=" + filePath);
                                }
                            });
                        }
                    } else {
                        // A long enough recording with an empty path is treated as a failed
                        // recording.
                        mHandler.sendMessage(mHandler.obtainMessage(10002, R.string.record_failed));
                    }
                }
            }
        });
        registerRx();
    }

    @Override
    public void onDataRateChanged(int dataRate, int cycleBytes) {
        doNetworkCheck();
        // Rate display and statistics only count while the camera state is 3.
        if (mCurrentAntsCameraState != 3) {
            return;
        }

        // cycleBytes accumulate as megabytes, e.g. 524288 bytes adds 0.5. dataRate / 8 gives KB/s,
        // e.g. 2000 shows "250KB/s".
        mMB += 1.0 * cycleBytes / (1024 * 1024);
        int netRate = (int) (dataRate / 8D); //单位KB/s
        String text = netRate + "KB/s";
        mTvKbps.setText(text);
        // The full-screen rate label is updated only while the overlay is visible.
        if (!mIsViewHidden) {
            mTvKbps2.setText(text);
        }
        // Sum and count are kept so an average rate can be derived.
        mKbpsSum += netRate;
        mKbpsCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListening();

        if (mDeviceInfo.isSupportImage_index()) {
            mAudioPlayer.stopMstarAudioWrite();
            if (mAudioProcess != null) {
                mAudioProcess.close2();
            }
            mAudioProcess = null;
        }
        if (suspendVideoPlayer != null)
            suspendVideoPlayer = null;
        mIsPlaying = false;
        // Traffic is saved only when some data arrived.
        if (mMB > 0) {
            saveTraficInfo();
        }
        // isEventSend keeps the view statistic to one report per screen.
        if (!isEventSend && null != mAntsCamera) {
            StatisticHelper.reportCameraView(this, StatisticHelper.CameraViewEvent.BAD_CLOSEWINDOE,
                    mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
            isEventSend = true;
        }

        //退出时停止连接设备
        if (mAntsCamera != null && mAntsCamera.removeAntsCameraListener(this))
            innerStopCamera();
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        }
        // The resolution is written to the database only when the user changed it.
        if (mDeviceInfo != null && mUIResolution != mDeviceInfo.resolution) {
            AntsLog.d("CameraPlayerActivity", "save resolution:" + mUIResolution);
            mDeviceInfo.resolution = mUIResolution;
            DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
        }

        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        if (mVideoPlayer != null)
            mVideoPlayer.release();

        unRegisterScreenBroadcast();
        // Clearing both handlers stops delayed work (the 15-second report, the seek debounce, the
        // no-SD hint) from running after destroy.
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacksAndMessages(null);

        if (mLastAVFrame != null) {
            // The success counter only grows when at least one frame was received in this session.
            int countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", ++countOfSuccessConnect);
            AntsLog.d("CameraPlayerActivity", "receiveConnectSuccess-->countOfSuccessConnect:" + countOfSuccessConnect);
        }

        // dismissAllowingStateLoss is used because the instance state may already be saved at this
        // point.
        if (lightRestartHintDialogFragment != null && lightRestartHintDialogFragment.getDialog() != null && lightRestartHintDialogFragment.getDialog().isShowing()) {
            lightRestartHintDialogFragment.dismissAllowingStateLoss();
            lightRestartHintDialogFragment = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        User user = AccountManager.getInstance().getUser();
        // P2P info is saved only for a logged-in user.
        if (user != null && user.isLogin()) {
            CameraFactory.saveP2pInfo(this);
        }
        // The camera is released last, after its listener, audio and video players are gone.
        releaseCamera();
    }

    @Override
    public void onDragingStateChanged(boolean isViewDraging) {
        mIsViewDragging = isViewDraging;
    }

    @Override
    public void onFrameBufferIsFull() {
        AntsLog.d("CameraPlayerActivity", "onFrameBufferIsFull");
        // The performance warning shows at most once per screen, and only on H21 devices.
        if (!isToastPerformanceNotEnoughOneTime && mDeviceInfo.isDeviceH21()) {
            getHelper().showWarningToast(R.string.performance_not_enough);
            isToastPerformanceNotEnoughOneTime = true;
        }
    }

    @Override
    public void onFrameRateCalculate(int framerate) {
        decodeFrameRate = framerate;
    }

    @Override
    public void onLongTimeDecodeErrorHappened() {
        AntsLog.d("CameraPlayerActivity", "onLongTimeDecodeErrorHappened");

    }

    @Override
    public void onLongTimeNoDataHappened() {
        AntsLog.d("CameraPlayerActivity", "onLongTimeNoDataHappened");
    }

    @Override
    public void onMotionClick(View view, MotionEvent event) {
        // In half screen a tap toggles the history bar. This needs an SD card, no talk, no
        // recording in progress, view permission and SD support.
        if (!mIsFullScreen) {
            if (mIsHaveSD && !mIsTalking && !MP4Recorder.getInstance().isEncoding() && mDeviceInfo.hasViewPermission() && mDeviceInfo.isSupportSDCard())
                showHistoryLayout(!isShowHistory);
        } else {
            // In full screen a tap toggles the overlay controls, and mIsViewHidden follows.
            if (mIsViewHidden) {
                showHViews();
            } else {
                hideHViews();
            }
            mIsViewHidden = !mIsViewHidden;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Leaving the screen always ends any recording in progress.
        stopRecording(true);
        dismissPopupWindow();
        //退出时保存最后一帧截图
        if (mLastAVFrame != null) {
            // The last frame is saved only if a frame arrived and the camera is open.
            if (mIsOpenCamera) {
                saveLastSnapshot();
            }
        }

        // With the floating window showing, the camera is not paused: the small player resumes and
        // only talking stops. Otherwise talking and listening stop and the camera pauses.
        if (com.dorvania.yicamera.base.FloatingWindow.isShowing()) {
            stopTalking(false);
            suspendVideoPlayer.resume();
            loadLastSnap();
        } else {
            stopTalking(true);
            innerPauseCamera();
        }
        mTvNoSDCardInfo.setVisibility(View.GONE);
        dismissRecordingPrompt();

        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.pause();
            }
        });
        stopTimer();
        // Watch duration is reported only if watching started.
        if (startWatchTime != -1L) {
            long watchedTime = System.currentTimeMillis() - startWatchTime;
            StatisticHelper.reportCameraWatchDuration(this, mDeviceInfo.model, watchedTime);

            if (mVideoPlayer != null && mVideoPlayer.getHasSensorScrolled()) {
                StatisticHelper.reportSensorScrolled(this, (int) watchedTime);
            }
        }
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
        stopLiveLongTimeTipHandler();
    }

    @Override
    public void onProgressChanged(long newProgress) {
        AntsLog.d("CameraPlayerActivity", "onProgressChanged");
        // Current wall-clock time in ms, used as the 30-day reference and as the snap-back
        // position.
        mProgressChangedTime = new Date().getTime();
        llSeekTip.setVisibility(View.GONE);
        // Only seek within the last 30 days and when there are recorded events
        if (mProgressChangedTime - newProgress > 2592000000L || mSeekBarEvents.size() == 0) {
            setHistorySeekProgress(mProgressChangedTime);
            if (mAntsCamera.getCameraInfo().deviceInfo != null) {
                // Without an SD card the bar is disabled and a hint is shown for 1.5 seconds.
                if (mAntsCamera.getCameraInfo().deviceInfo.tfstat == 5) {
                    mTvNoSDCardInfo.setVisibility(View.VISIBLE);
                    mHorizontalVideoSeekBar.setEnabled(false);
                    if (mResolutionPopWindow != null) {
                        //关闭画质选择的popupwindow
                        mResolutionPopWindow.dismiss();
                    }

                    doInUI(new Runnable() {
                        @Override
                        public void run() {
                            callHideNoSDCardInfo(CameraPlayerActivity.this);
                        }
                    }, 1500);
                }
            }
        } else {
            mSeekTime = newProgress;
            mIsVideoSeeking = true;

            // Removing the pending seek first means a burst of drags within one second triggers
            // only one seek, to the last position.
            mHandler.removeCallbacks(mSeekRunnable);
            mHandler.postDelayed(mSeekRunnable, 1000);
            //调用Fragment中的方法，使用时间显示消息
            if (messageFragment != null)
                messageFragment.selectMessageByTime(newProgress);
        }
    }

    @Override
    public void onProgressChanging(long progress, boolean isUser) {
        AntsLog.d("CameraPlayerActivity", "onProgressChanging");
        // Non-China servers show only the live/history label, without the time.
        String progressString = (mIsLive ? LIVE_STRING : HISTORY_STRING);
        String time = TimeUtil.formatMonthDayTimeSeconds(progress);
        if (CountryManager.isChinaServer()) {
            tvTimeHalf.setText(progressString + " | " + time);
        } else {
            tvTimeHalf.setText(progressString);
        }
        if (!mIsViewHidden) {
            if (CountryManager.isChinaServer()) {
                mTvProgressTime2.setText(progressString + " | " + time);
            } else {
                mTvProgressTime2.setText(progressString);
            }
        }
        // Only user drags show the seek tip.
        if (isUser) {
            long previousProgress = lastProgressChangeTime;
            lastProgressChangeTime = progress;
            // A progress of -1 shows no tip but still becomes the new reference position.
            if (progress != -1) {
                llSeekTip.setVisibility(View.VISIBLE);
                tvSeek.setText(time);
                // The drag direction is decided against the previous drag position; an equal
                // position changes no icon.
                if (previousProgress < progress) {
                    ivSeekLeft.setImageResource(R.drawable.ic_seek_left);
                } else if (previousProgress > progress) {
                    ivSeekRight.setImageResource(R.drawable.ic_seek_right);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isE911Exempt = ActivityGuard2.isActivityExempt(this);
        // The selected E911 icon marks an exempt activity.
        ivE911.setImageResource(!isE911Exempt ? R.drawable.ic_e911 : R.drawable.ic_e911_selected);
        isResumed = true;
        setTitle(mDeviceInfo.nickName);
        tvTitleHalf.setText(mDeviceInfo.nickName);
        mTvHorizontalTitle.setText(mDeviceInfo.nickName);
        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.resume();
            }
        });

        loadLastSnap();
        startTimer();
        // Resuming depends on the camera state: 0 or 1 starts the camera, 4 resumes it, 3
        // re-queries device ability. Other states do nothing.
        if (mIsPlaying) {
            if (mCurrentAntsCameraState == 0 || mCurrentAntsCameraState == 1) {
                innerStartCamera(true);
            } else if (mCurrentAntsCameraState == 4) {
                innerResumeCamera();
            } else if (mCurrentAntsCameraState == 3) {
                getDeviceAbility();
            }
        }
        if (GlobalFlags.defaultFlag && mDeviceInfo.isSupportCloudDevice()) {
            ivCameraCloud.setSelected(mDeviceInfo.isShowCloud);
        }
        // History mode re-selects the message for the initial seek time.
        if (!mIsLive && messageFragment != null) {
            messageFragment.selectMessageByTime(mInitSeekTime);
        }
        showOrHideSpeakButton(mIsLive);

        // The 4G card content is fetched on every resume for 4G devices.
        if (mDeviceInfo.isSupport4G()) {
            get4GCardContent(mDeviceInfo.UID);
        }
    }
}
