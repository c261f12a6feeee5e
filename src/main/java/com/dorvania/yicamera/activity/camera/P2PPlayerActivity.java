/*
 * Runs the viewing screen for one networked camera, chosen by the uid in the launching intent.
 * initAntsCamera connects an AntsCamera whose listener callbacks send video frames to the
 * AntsVideoPlayer3 and audio frames to the AntsAudioPlayer, and send both to the shared
 * MP4Recorder while it is encoding; each video frame also moves the history seek bar.
 * mCurrentAntsCameraState tracks progress: onResume starts or resumes play according to it,
 * receiveVideoInfoChanged marks the stream connected and enables the buttons, and error callbacks
 * lead either to a restart or to a retry panel. A 5 s timer restarts the connection when loading
 * or frames stall. The recorder's encoding flag, mIsLive, and mUIResolution together with
 * isReduceResolution are state shared by most controls: seeking, speed, resolution, listen, speak,
 * talk, light, pan, snapshot and recording.
 */
package com.dorvania.yicamera.activity.camera;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.ap.ApUpdateFirmwareActivity;
import com.dorvania.yicamera.activity.camera.setting.P2PSettingActivity;
import com.dorvania.yicamera.base.DecodeCapability;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.fragment.P2PPlayerBottomFragment;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.CustomPopupWindow;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.bumptech.glide.Glide;
import com.decoder.util.DateUtil;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.EventInfo;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.PhotoView;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.camera.sdk.PanDirection;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.config.P2pResolutionConfig;
import app.config.AppConfig2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.event.EnabledState;
import event.FinishActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.config2.FilePaths;

import app.listener.StorageHelper;
import app.listener.StorePath;

import eventbus.RxBus;

import com.uber.autodispose.AutoDispose;

/**
 * 设备窗口页面类
 * <p>
 * 持有AntsCamera,实现AntsCameraListener接口,监听相机状态更新
 * <p>
 */
public class P2PPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener
        , CameraHistorySeekBar.ProgressListener, CameraHistorySeekBar.ZoomListener, DirectionCtrlView.OnDirectionListener
        , AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener {
    //消息定义 传入消息采用预先定义的what,obj值
    private static final int RECORD_VIDEO_FAILED = 10002;
    /**
     * Message codes handled by mHandler. RECORD_VIDEO_FAILED carries a string resource id in obj,
     * SHOW_IMAGE_POPUP_WINDOW carries a StorePath, and SHOW_VIDEO_POPUP_WINDOW carries a file path
     * string.
     */
    private static final int SHOW_IMAGE_POPUP_WINDOW = 10001;
    private static final int SHOW_VIDEO_POPUP_WINDOW = 10000;
    /**
     * Values for mCurrentAntsCameraState. initAntsCamera sets INIT, startPlay and resumePlay set
     * STARTED, receiveVideoInfoChanged sets CONNECTED, pausePlay sets PAUSED, stopPlay sets
     * STOPPED, showErrorMessage sets ERROR and onCameraClosed sets CLOSE. onResume picks its
     * action from this value, and error callbacks are ignored in ERROR and CLOSE.
     */
    private static final int STATE_CLOSE = 7;
    private static final int STATE_ERROR = 6;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_STARTED = 2;
    private static final int STATE_INIT = 1;
    private static final int STATE_FIRST = 0;
    // 设备状态
    private final String TAG = "P2PPlayerActivity";
    private int mCurrentAntsCameraState = STATE_INIT;
    /**
     * True from the disconnect in restartCamera until its delayed startPlay runs one second later.
     * During that gap it blocks a second restart and stops processStartCameraError from showing
     * error prompts.
     */
    private boolean mIsReconnecting = false;
    /**
     * Toggle used only in fullscreen and flipped by onMotionClick. While it is true the landscape
     * rate and time labels (mTvKbps2, mTvProgressTime2) are not refreshed, and showHTitle catches
     * the time label up when the controls slide back in.
     */
    private boolean mIsViewHidden = false;

    /**
     * Set only through showHistoryLayout and reset by setupPortraitLayout. onMotionClick flips it
     * to slide the button block up or down over the seek bar.
     */
    protected boolean isShowHistory = false;//是否正在显示录像.
    /**
     * Mirrors the seek bar's onDragingStateChanged. While the user drags, frame timestamps do not
     * move the progress, and doSeekExec drops any queued seek.
     */
    private boolean mIsViewDragging = false;
    /**
     * Raised when a seek is queued (onProgressChanged, doSeekByMessage) and lowered by
     * receiveVideoInfoChanged. Frames from the old position therefore cannot move the seek bar or
     * the time labels during the switch.
     */
    private boolean mIsVideoSeeking = false;
    /**
     * True for the live stream, false for recorded history. It is taken from each frame's liveFlag
     * in receiveVideoInfoChanged and set early by doSeek. It decides between the speak buttons and
     * the go-live buttons, whether the speed menu shows, whether the pan button is enabled and
     * which label onProgressChanging prints.
     */
    protected boolean mIsLive = true;
    /**
     * Decided in initDeviceStatus and passed to TimeUtil wherever times cross between phone and
     * device. Local times are converted to device times when seeking, and device times to local
     * times for event marks.
     */
    private boolean isDeviceUtc = false;
    /**
     * Tracks whether the user asked to hear the camera audio. The camera audio stream can still be
     * open while this is false, because a recording needs it.
     */
    private boolean mIsListening = false;
    /**
     * True only while the hold-to-speak button is held down. enterFullScreen and quitFullScreen
     * refuse orientation changes while it is set.
     */
    private boolean mIsSpeaking = false;
    /**
     * Set by switchResolutionPick once in onCreate, then read each time the user picks a
     * resolution from the menu.
     */
    boolean isPeak = false;


    // flags
    private boolean mIsHaveSD = false;
    /**
     * Registered with the shared MP4Recorder in onCreate and passed back to clearRecordListener in
     * onDestroy.
     */
    private MP4Recorder.RecordEventListener mRecordListener;
    /**
     * Cleared when the device reports its camera closed. The snapshot taken on pause is then
     * skipped, and setCameraBackground puts the bottom fragment into message-only mode.
     */
    protected boolean mIsOpenCamera = true;
    /**
     * True from initAntsCamera until onDestroy; startPlay and resumePlay do nothing when it is
     * false.
     */
    private boolean mIsPlaying = false;
    /**
     * Set by setUpLandLandscapeLayout and cleared by setupPortraitLayout, so it follows the layout
     * actually applied rather than the orientation requested.
     */
    protected boolean mIsFullScreen; // 是否是全屏标志
    /**
     * From the launching intent. It keys the P2PDevice, the stored DeviceInfo and the bottom
     * fragment, and it is forwarded to the settings screen.
     */
    protected String uid;
    //播放器
    protected AntsCamera mAntsCamera;
    /**
     * Stored device record looked up by uid in onCreate. Fields such as isTalkMode, isUtc,
     * frameRate and model are written back into it as information arrives.
     */
    protected DeviceInfo mDeviceInfo;
    //视图
    private AntsAudioPlayer mAudioPlayer;
    private AntsVideoPlayer3 mVideoPlayer;
    protected RelativeLayout mRlPlayer;
    /**
     * Portrait player height, computed once in onCreate. setupPortraitLayout reapplies it, and
     * showSeekGuide uses it to place the seek hint just below the player.
     */
    protected int mPlayerHeight;

    private View mRecLayout;
    /**
     * Red dot that changeRecordingTime shows and hides in turn while a recording runs.
     */
    private View mIvRecordPoint;
    private View mTvNoSDCardInfo; // 无内存卡提示
    private View llButtonsWrap;
    private LoadingOverlay mCameraProgressBar; // 设备显示-开启连接状态旋钮
    protected View mHllButtonsWrap;
    private View mTvAutoVertical;
    private View mTvNormalVertical;
    private View mTvHighVertical;
    private View mTvSpeed1x;
    private View mTvSpeed4x;
    private View mTvSpeed8x;

    // 水平视图
    protected RelativeLayout mSeekBarLayout; // 历史录像条
    private RelativeLayout mHorizontalTitleBar;// 标题bar
    private View mllPortraitInfo;//竖屏底部

    /* 开启连接提示 */
    private RelativeLayout mRlRetry;
    private TextView mTvConnectError;

    /* 顶部标题栏 */
    private RelativeLayout mVerticalTitleBar;
    private PopupWindow mLightPopWindow;//照明灯
    private TextView mTvLightOn;
    private TextView mTvLightOff;
    private TextView mTvLightAuto;
    /**
     * Resolution labels for the two layouts. setCameraResolutionUI always writes the same text
     * into both, and clicks on either open the resolution menu.
     */
    private TextView mRlResolutionLandscape;
    private TextView mRlResolutionPortrait;
    private PopupWindow mResolutionPopWindow;
    private TextView mTvSpeedPortrait;
    private TextView mTvSpeedLandscape;
    /**
     * The speed menu is inflated once in setupViews and reused; showSpeedPopupWindow hides the
     * entry for the current speed before showing it.
     */
    private PopupWindow mSpeedPopWindow;

    private ImageButton mBtnQuitFullScreen;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;// 历史录像条

    private ImageButton mBtnListen; // listen button
    private ImageButton mBtnSnapShot; // snapshot button
    private ImageButton mBtnGoLive; // back to live button
    private ImageButton mBtnSpeak; // speak button
    private ImageButton mBtnTalk; // 对讲button
    private ImageButton mBtnTalk2; // 全屏对讲button
    private ImageButton mBtnFullScreen; // full screen button
    protected ImageButton mBtnListen3; // 全屏listen button
    private ImageButton mBtnSnapShot2; // 全屏snapshot button
    private ImageButton mBtnRecord2; // 全屏record button
    private ImageButton mBtnRecord; // record button
    private ImageButton mBtnGoLive2; // 全屏back to live button
    protected TextView mTvKbps2;
    private ImageButton mBtnSpeak2; // 全屏speak button
    /**
     * Built on the first hold-to-speak and reused afterwards; stopSpeaking dismisses it.
     */
    private PopupWindow mSpeakPopupWindow;

    private TextView tvTimeHalf;
    private TextView mTvKbps;
    private TextView mTvProgressTime2;
    private View llSeekTip;
    private ImageView ivSeekLeft;
    private ImageView ivSeekRight;
    private TextView tvSeek;
    private ImageView ivLight;
    private ImageView ivWindowLight;
    protected ImageView ivTimelapsing;
    private ImageView ivMenuHalf;

    private TextView tvTalking;
    private TextView mTvRecTime;
    private TextView mTvIsRecordingPrompt;

    private DirectionCtrlView mDirectionCtrlLeftView;
    private DirectionCtrlView mDirectionCtrlRightView;
    private ImageButton mBtnCloudControl;
    /**
     * From the launching intent extra. It decides whether the pan button shows in landscape and is
     * passed to the bottom fragment.
     */
    private boolean isPtz;

    /**
     * Wall-clock start of the current recording. It drives the elapsed-time label and the rule
     * that discards recordings shorter than two seconds.
     */
    private long mStartRecordingTime;

    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;
    private String LIVE_STRING;
    private String HISTORY_STRING;
    /**
     * First page of the first-use guide; hideCameraGuide removes it from mRlPlayer when landscape
     * starts.
     */
    private View mGuideView;
    /**
     * Running sum of every reported bytes-per-second value converted to megabytes (divided by 1024
     * twice), counted only while connected.
     */
    private double mMB = 0;

    private P2PDevice mP2PDevice;
    /**
     * True during two-way talk started by the talk button. Recording, the seek bar and the
     * fullscreen seek bar visibility all check it.
     */
    private boolean mIsTalking;
    /**
     * Timeout timer. startTimer replaces it, and onPause and onDestroy cancel it.
     */
    private Timer mTimer;
    private P2PPlayerBottomFragment bottomFragment;
    /**
     * Surface scale given to the video player. The same 1.26 factor enlarges mPlayerHeight in
     * onCreate, so the portrait box matches the scaled surface.
     */
    private final float customScale = 1.26f;
    /**
     * True between onResume and onPause. Save-result popups and the error callbacks only act while
     * it is true.
     */
    private boolean isResumed;

    //录音权限
    private PermissionUtil mPermissionUtil = PermissionUtil.with(this);
    private String[] permissionArrayAudio = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * From the launching intent. It gates light state updates from device info and the
     * reappearance of the light icon when its menu closes.
     */
    private boolean isSupportWhiteLight;

    private void changeCurrentAntsCameraState(int currentAntsCameraState) {
        this.mCurrentAntsCameraState = currentAntsCameraState;
    }

    /**
     * Result popups reused across saves. The portrait one is full width above the seek bar; the
     * landscape one sits beside the record or snapshot button.
     */
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    /**
     * Given to the player only while live and removed for history playback. A tap asks the camera
     * to move to the tapped point when the user has view permission and isDeviceY25 is false.
     */
    private AntsVideoPlayer3.OnPizJumpListener pizJumpListener = new AntsVideoPlayer3.OnPizJumpListener() {

        @Override
        public void jumpToPosition(int xp, int yp) {
            if (mDeviceInfo.hasViewPermission() && !mDeviceInfo.isDeviceY25()) {
                AntsLog.d(TAG, "jumpToPosition x : " + xp + " --y : " + yp);
                mAntsCamera.getCommandHelper().moveToPoint(xp, yp);
            }
        }
    };

    /**
     * Handler created with the thread that builds the activity. It calls the public handlerMessage
     * hook first, which is empty here, then shows the save popup or a failure toast; each case
     * also hides the loading indicator.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            P2PPlayerActivity.this.handlerMessage(msg);

            //根据消息值
            switch (msg.what) {
                case SHOW_VIDEO_POPUP_WINDOW: {
                    String filePath = (String) msg.obj;

                    showSaveMsgPopup(filePath, true);
                    dismissLoading();
                    break;
                }
                case SHOW_IMAGE_POPUP_WINDOW: {
                    StorePath strSavedPath = (StorePath) msg.obj;
                    // A null path ends handling here, with no popup and no dismissLoading call.
                    if (strSavedPath == null) {
                        return;
                    }

                    showSaveMsgPopup(strSavedPath.resolvePath(), false);
                    dismissLoading();

                    break;
                }
                case RECORD_VIDEO_FAILED: {
                    // obj is a string resource id boxed as Integer, as sent by stopRecording and
                    // by the recorder listener.
                    getHelper().showToast((int) msg.obj);
                    dismissLoading();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Current history playback speed, 1, 4 or 8. The same number is passed as the mode to
     * setVideoPlayMode.
     */
    private int mSpeedMode = SPEED_1X;
    private static final int SPEED_8X = 8;
    private static final int SPEED_4X = 4;
    private static final int SPEED_1X = 1;
    /**
     * Each speed option updates the labels first, which may drop high resolution to normal. It
     * then sends the speed with the loading overlay shown and closes the menus.
     */
    private View.OnClickListener mSpeedOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.CJ0) {
                setCameraSpeedModeUI(SPEED_1X);
                setCameraSpeedModeP2p(SPEED_1X, true);

            } else if (i == R.id.KJ0) {
                setCameraSpeedModeUI(SPEED_4X);
                setCameraSpeedModeP2p(SPEED_4X, true);

            } else if (i == R.id.QJ0) {
                setCameraSpeedModeUI(SPEED_8X);
                setCameraSpeedModeP2p(SPEED_8X, true);

            }
            dismissMenu();
        }
    };

    /**
     * Run every 5 s by startTimer. loadingStartMilliSeconds is set when the loading overlay
     * appears and cleared when it hides; videoStartMilliSeconds is stamped by each video frame.
     * Loading longer than 30 s, or more than 60 s without a frame after frames began, is reported
     * through receiveErrorState with code -1005, which processStartCameraError turns into
     * restartCamera. Example: overlay shown at 0 s, the tick at 35 s finds 35000 > 30000 and
     * restarts; the restart shows the overlay again, so the clock starts over.
     */
    private void checkConnectTimeout() {
        AntsLog.d(TAG, "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds + ", videoStartMilliSeconds:" + videoStartMilliSeconds);

        if (loadingStartMilliSeconds != -1) {
            if (System.currentTimeMillis() - loadingStartMilliSeconds > 30000) {
                // The counters run from 0 to 3 for loading and from 0 to 4 for video, then wrap to
                // 0. Every path reports the same timeout error.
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
        if (videoStartMilliSeconds != -1) {
            if (System.currentTimeMillis() - videoStartMilliSeconds > 60000) {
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
     * Sends presetLightSwitch to the camera with loading shown. Only the device's reply updates
     * lightSwitch and the icons; on error just the loading indicator is hidden.
     */
    private void changeLightValue() {
        showLoading();
        mAntsCamera.getCommandHelper().setSwitchLight(presetLightSwitch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                dismissLoading();
                P2PPlayerActivity.this.lightSwitch = deviceInfo.switch_light;
                updateLightStatus();
            }

            @Override
            public void onError(int errCode) {
                dismissLoading();
            }
        });
    }

    /**
     * Called while recording, about once per second of frame time. It writes the elapsed
     * wall-clock time into the label and toggles the red dot 400 ms later, so the dot blinks at
     * the frame pace. Example: started 65 s ago gives 65000 ms for formatUtcTime.
     */
    private void changeRecordingTime() {
        long time = System.currentTimeMillis() - mStartRecordingTime;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIvRecordPoint.getVisibility() == View.INVISIBLE) {
                    mIvRecordPoint.setVisibility(View.VISIBLE);
                } else {
                    mIvRecordPoint.setVisibility(View.INVISIBLE);
                }
            }
        }, 400);
        mTvRecTime.setText(TimeUtil.formatUtcTime(time));
    }

    /**
     * Written both with frame times and with wall-clock time. changeTimes compares each frame
     * against it to pace the recording label.
     */
    private long mProgressChangedTime = new Date().getTime();
    /**
     * Frame whose time last moved the seek bar. receiveVideoInfoChanged clears it so the first
     * frame of a new stream moves the bar at once.
     */
    private AVFrame mLastProgressAvFrame;
    /**
     * 30 days in milliseconds: 30*24*3600*1000 = 2,592,000,000. The 30L keeps the product in long,
     * because it exceeds the int maximum of 2,147,483,647.
     */
    private final long INVALID_TIME_DIFF = 30L * 24 * 3600 * 1000;

    /**
     * Called for every video frame, whose timestamp is in seconds and is scaled to ms here. The
     * first block refreshes the recording label when frame time has moved at least 1 s from
     * mProgressChangedTime. The second block moves the seek bar when no progress frame exists yet
     * or at least 60 s of frame time has passed. A frame time more than 30 days before now is not
     * trusted, and the bar shows now instead. Both blocks pause while the user drags or a seek is
     * pending.
     */
    private void changeTimes(AVFrame avframe) {
        long now = avframe.getTimeStamp() * 1000l;
        if (Math.abs(now - mProgressChangedTime) >= 1000 && !mIsViewDragging && !mIsVideoSeeking) {
            mProgressChangedTime = now;
            if (MP4Recorder.getInstance().isEncoding()) {
                changeRecordingTime();
            }
        }
        if (!mIsViewDragging && !mIsVideoSeeking && (mLastProgressAvFrame == null || (avframe.getTimeStamp() - mLastProgressAvFrame.getTimeStamp()) >= 60)) {
            long currentTime = new Date().getTime();
            mProgressChangedTime = currentTime;
            if (currentTime - now < INVALID_TIME_DIFF) {
                setHistorySeekProgress(now);
                mLastProgressAvFrame = avframe;
            } else {
                setHistorySeekProgress(currentTime);
            }
        }
    }

    /**
     * 分辨率类型
     */
    private static final int RESOLUTION_AUTO = 0;
    /**
     * Resolution codes shared by the labels, the resolution command and setResolutionType.
     * setCameraResolutionUI has text only for AUTO, HIGH and NORMAL.
     */
    private static final int RESOLUTION_HIGH = 1;
    private static final int RESOLUTION_NORMAL = 2;
    private static final int RESOLUTION_LOW = 3;
    /**
     * Light mode requested from the menu, held until changeLightValue sends it: 0 off, 1 on, 2
     * auto, following the labels in updateLightStatus.
     */
    private int presetLightSwitch;
    /**
     * When true, setCameraResolutionP2P and resumePlay send NORMAL whatever the user chose;
     * checkResolution decides it.
     */
    boolean isReduceResolution = false;
    /**
     * Resolution shown to the user and restored by startPlay and resumePlay; the value sent to the
     * camera may differ when isReduceResolution is set.
     */
    private int mUIResolution = RESOLUTION_AUTO;
    /**
     * Set once the connection mode has been seen. The forced switch to NORMAL for relay or TCP
     * sessions in startPlay and receiveConnectingProgress therefore happens only once per screen.
     */
    private boolean mIsInitResolution = false;
    private P2pResolutionConfig mP2pResolutionJson;

    /**
     * Decides isReduceResolution with a random draw from 0 to 99 against percentages from the
     * config, and only for sessions whose mode is Relay or TCP. At peak time any choice except
     * HIGH is reduced, and HIGH is reduced when the draw is below peakRate. Off peak, any choice
     * is reduced when the draw is below normalRate. Example: off peak with normalRate 20, a draw
     * of 45 keeps the chosen resolution and a draw of 12 forces NORMAL.
     */
    private void checkResolution(boolean isPeakTime, P2pResolutionConfig mP2pResolutionJson, boolean isManual) {
        AntsLog.d(TAG, "p2pResolution isPeak=" + isPeakTime + " mUIResolution=" + mUIResolution);
        isReduceResolution = false;
        Random random = new Random();
        int val = random.nextInt(100);
        AntsLog.d(TAG, "p2pResolution val=" + val + " mP2pResolutionJson.normalRate=" + mP2pResolutionJson.normalRate);
        AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
        AntsLog.d(TAG, "p2pResolution sessionInfo.modeDes = " + sessionInfo.modeDes);
        // An empty mode is replaced with "Unknown", which then takes the no-reduction branch; a
        // known mode marks the resolution as initialised.
        if (TextUtils.isEmpty(sessionInfo.modeDes)) {
            sessionInfo.modeDes = "Unknown";
        } else {
            mIsInitResolution = true;
        }

        if ("Relay".equals(sessionInfo.modeDes) || "TCP".equals(sessionInfo.modeDes)) {
            if (isPeakTime && ((val < mP2pResolutionJson.peakRate && mUIResolution == RESOLUTION_HIGH) || mUIResolution != RESOLUTION_HIGH)) {
                isReduceResolution = true;
            } else if (!isPeakTime && val < mP2pResolutionJson.normalRate) {
                isReduceResolution = true;
            } else {
                isReduceResolution = false;
            }
        } else {
            isReduceResolution = false;
        }
        AntsLog.d(TAG, "p2pResolution isReduceResolution=" + isReduceResolution);
    }

    // 判断当前时间是否处于高峰时段
    private void switchResolutionPick() {
        // The current time and each period bound are all parsed from "HH:mm" text, so they compare
        // as times of day on the same date. Bounds are inclusive, the first matching period stops
        // the loop, and a period that fails to parse is logged and skipped. Example: a period from
        // 19:00 to 23:00 with now at 20:15 sets isPeak.
        mP2pResolutionJson = AppConfig2.getP2pResolutionConfig();
        AntsLog.d(TAG, "p2pResolution peakRate=" + mP2pResolutionJson.peakRate + " normalRate=" + mP2pResolutionJson.normalRate);
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("HH:mm");
        String currTime = format.format(date);
        isPeak = false;
        AntsLog.d(TAG, "p2pResolution currTime=" + currTime + "  mP2pResolutionJson.peakPeriods.size()=" + mP2pResolutionJson.peakPeriods.size());
        for (int i = 0; i < mP2pResolutionJson.peakPeriods.size(); i++) {
            AntsLog.d(TAG, "p2pResolution StartTime=" + mP2pResolutionJson.peakPeriods.get(i).start + " EndTime=" + mP2pResolutionJson.peakPeriods.get(i).end);
            try {
                Date start = format.parse(mP2pResolutionJson.peakPeriods.get(i).start);
                Date end = format.parse(mP2pResolutionJson.peakPeriods.get(i).end);
                Date current = format.parse(currTime);
                AntsLog.d(TAG, "current.getTime()=" + current.getTime() + " start.getTime()=" + start.getTime() + " end.getTime()=" + end.getTime());
                if (current.getTime() >= start.getTime() && current.getTime() <= end.getTime()) {
                    isPeak = true;
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the resolution and speed menus if they are showing; most actions that bring up the
     * loading overlay call it first.
     */
    private void dismissMenu() {
        // 如果弹出窗口，只关闭窗口
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing())
            mResolutionPopWindow.dismiss();

        if (mSpeedPopWindow != null && mSpeedPopWindow.isShowing()) {
            mSpeedPopWindow.dismiss();
        }
    }

    /**
     * Closes either save-result popup. showSaveMsgPopup schedules this 2 s after showing one, and
     * onPause calls it directly.
     */
    private void dismissPopupWindow() {
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            mSavePhotoPopup.dismiss();
        }
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            mHorizontalSavePhotoPopup.dismiss();
        }
    }

    //隐藏加载动画
    private void dismissProgressBar() {
        // Setting both stamps to -1 disarms checkConnectTimeout until the overlay shows again or
        // the next frame arrives.
        AntsLog.d(TAG, "dismissProgressBar");
        mCameraProgressBar.hide();
        loadingStartMilliSeconds = -1;
        videoStartMilliSeconds = -1;
    }

    private void dismissRecordingPrompt() {
        mTvIsRecordingPrompt.setVisibility(View.GONE);
    }

    /*response device configuration changed*/
    private void doConfigChanged(Configuration newConfig) {
        // Landscape builds the fullscreen layout; any other orientation builds the portrait one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }

    //go to live
    private void doGolive() {
        // Stops record playback before going live. The overlay stays up and the buttons disabled
        // until receiveVideoInfoChanged reports the new stream.
        AntsLog.d(TAG, "doGolive");
        dismissMenu();
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        showProgressBar();
        disableButtons();
        mRlRetry.setVisibility(View.GONE);
        if (mAntsCamera != null) {
            mAntsCamera.stopRecordPlay();
            mAntsCamera.goLive();
        }
    }

    /**
     * Returns false when it went live and true when it asked for a history position. Times within
     * the last 10 s count as live. Example: now minus 5 s goes live, while now minus 60 s is
     * converted with isDeviceUtc and sent to seekTo.
     */
    private boolean doSeek(long time) {
        dismissMenu();
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        showProgressBar();
        disableButtons();
        mRlRetry.setVisibility(View.GONE);
        if (time > (new Date().getTime() - 10 * 1000l)) { //goto live
            AntsLog.d(TAG, "go live");
            if (mAntsCamera != null) {
                mIsLive = true;
                mAntsCamera.stopRecordPlay();
                mAntsCamera.goLive();
            }
            return false;
        } else { //goto time
            AntsLog.d(TAG, "seek to:" + DateUtil.formatToNormalStyle(time));
            if (mAntsCamera != null) {
                mIsLive = false;
                long dtime = TimeUtil.localToDeviceTime(time, isDeviceUtc);
                mAntsCamera.seekTo(dtime);
            }
            return true;
        }
    }

    /**
     * Runs from mSeekRunnable. A seek that arrives during a drag is dropped, because the drag's
     * release queues its own. After going live the bar is re-enabled at once unless a recording
     * runs. After a history seek it is re-enabled 10 s later, unless the cached device info
     * reports the camera closed or a recording has started.
     */
    private void doSeekExec(long time) {
        if (mIsViewDragging) {
            return;
        }
        boolean ret = doSeek(time);
        if (!ret) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                setHistorySeekBarEnable(true);
            }
        } else {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    if ((mAntsCamera == null || ((mAntsCamera.getCameraInfo().deviceInfo == null) || (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.close_camera != 1))) && !MP4Recorder.getInstance().isEncoding()) {
                        setHistorySeekBarEnable(true);
                    }

                }
            }, 10000);
        }
    }

    /**
     * Requests landscape unless hold-to-speak is active; the layout itself is switched in
     * onConfigurationChanged.
     */
    private void enterFullScreen() {
        if (!mIsSpeaking) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Single entry point for refreshing device state; it forwards to getDeviceInfo, whose reply
     * goes to initDeviceStatus.
     */
    private void getDeviceAbility() {
        getDeviceInfo();
    }

    /**
     * Uses the camera's cached firmware version when present, otherwise asks the device. Either
     * way the version is stored in DeviceManager under showDid and passed with the latest known
     * version to showUpdateDialog.
     */
    private void getDeviceVersion() {
        if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            DeviceManager.getInstance().updateFirmwareVersion(mDeviceInfo.showDid, mAntsCamera.getCameraInfo().firmwareVersion);
            showUpdateDialog(FileNameUtils.getLatestVersion(this, mDeviceInfo.UID), mAntsCamera.getCameraInfo().firmwareVersion);
        } else {
            mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                @Override
                public void onResult(String version) {
                    AntsLog.e(TAG, "doGetCameraVersion-onResult:" + version);
                    mAntsCamera.getCameraInfo().firmwareVersion = version;
                    DeviceManager.getInstance().updateFirmwareVersion(mDeviceInfo.showDid, version);
                    String latestVersion = FileNameUtils.getLatestVersion(P2PPlayerActivity.this, mDeviceInfo.UID);
                    showUpdateDialog(latestVersion, version);
                }

                @Override
                public void onError(int errCode) {
                    AntsLog.e(TAG, "doGetCameraVersion-onError:" + errCode);
                }
            });
        }
    }

    /**
     * Maps the direction pad's 0 to 3 onto the left, right, up and down PanDirection codes; any
     * other value becomes 0.
     */
    private int getDirectionCode(int direction) {
        switch (direction) {
            case 0:
                direction = PanDirection.PTZ_DIRECTION_LEFT.getDirectionCode();
                break;
            case 1:
                direction = PanDirection.PTZ_DIRECTION_RIGHT.getDirectionCode();
                break;
            case 2:
                direction = PanDirection.PTZ_DIRECTION_UP.getDirectionCode();
                break;
            case 3:
                direction = PanDirection.PTZ_DIRECTION_DOWN.getDirectionCode();
                break;
            default:
                direction = 0;
                break;
        }
        return direction;
    }

    /**
     * Collect event parts across several onEvents calls for one request; getEvents resets both
     * before asking again.
     */
    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents = new ArrayList<>();
    private int count = 0;
    private Runnable getEventRunnable = new Runnable() {
        @Override
        public void run() {
            getEvents();
        }
    };

    /**
     * Asks the device for recorded events from 720 hours (30 days) ago until now and rebuilds the
     * seek bar marks. Replies may arrive in parts, so the marks go to the bar only when the
     * running count equals totalCount. Each start is converted from device time, and each end is
     * the start plus length seconds; a length of 12 gives end = start + 12000 ms. It reschedules
     * itself every 60 s until onCameraClosed or onDestroy removes it.
     */
    private void getEvents() {
        mSeekBarEvents.clear();
        count = 0;
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(new Date());
        // 最近30天
        curCalendar.add(Calendar.HOUR, -720);
        long start = curCalendar.getTimeInMillis();
        long end = System.currentTimeMillis();

        mAntsCamera.getCommandHelper().getEvents(start, end, new CameraCommandHelper.OnGetEventsCommandResponse() {
            @Override
            public void onError(int errCode) {
                AntsLog.d(TAG, "getEvents onError");
                // A failed request clears the bar's event marks.
                mHorizontalVideoSeekBar.setEvents(null);
            }

            @Override
            public void onEvents(List<EventInfo> events1, int totalCount) {
                AntsLog.d(TAG, "getEvents onEvents, part:" + (events1 != null ? events1.size() : 0) + ", total:" + totalCount);
                for (EventInfo tmpEvent : events1) {
                    ++count;
                    CameraHistorySeekBar.Event e = new CameraHistorySeekBar.Event();
                    e.startTime = TimeUtil.deviceToLocalTime(tmpEvent.sTimeDay.getTimeInMillis(), isDeviceUtc);
                    e.endTime = e.startTime + tmpEvent.length * 1000;
                    mSeekBarEvents.add(e);
                }
                if (count == totalCount) {
                    mHorizontalVideoSeekBar.setEvents(mSeekBarEvents);
                }
            }
        });
        // 60s后再次请求
        mHandler.removeCallbacks(getEventRunnable);
        // Removing first leaves a single pending refresh even when getEvents is called again
        // before the 60 s are up.
        mHandler.postDelayed(getEventRunnable, 60 * 1000);
    }

    /**
     * Opens the album; IS_VIDEO tells it whether the saved item was a video or a photo.
     */
    private void goToAlbum(boolean isViedo) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("IS_VIDEO", isViedo);
        startActivity(intent);
    }

    /**
     * Called on entering landscape so the first-use page does not stay over the fullscreen player.
     */
    private void hideCameraGuide() {
        if (mRlPlayer != null && mGuideView != null) {
            mRlPlayer.removeView(mGuideView);
        }
    }

    /**
     * Hides the no-card notice and re-enables the seek bar; runs 1.5 s after onProgressChanged
     * shows the notice, or when the notice is tapped.
     */
    private void hideNoSDCardInfo() {
        mTvNoSDCardInfo.setVisibility(View.GONE);
        setHistorySeekBarEnable(true);
    }

    /**
     * Builds the players and the camera session in order. The video player needs the decode choice
     * and device model, and the audio player starts at once. The camera listener is set before
     * connect, so callbacks raised by connecting reach this screen. The stored "isHardDecode"
     * setting defaults to on when the capability check returns 1, and the final choice still goes
     * through isHardDecode. Camera type 2 uses frame flow pattern 5; other types use 1.
     */
    private void initAntsCamera() {
        int decodeMode = DecodeCapability.getInstance().checkWhiteBlackList();

        boolean isOn = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", decodeMode == 1);
        boolean isHard = DecodeCapability.getInstance().isHardDecode(decodeMode, isOn);

        mVideoPlayer = (AntsVideoPlayer3) findViewById(R.id.Z91);
        mVideoPlayer.setSurfaceScale(customScale);

        mVideoPlayer.init(this, isHard, mP2PDevice.model, callback, mDecodeOneVideoFrameCallback);
        mVideoPlayer.setOnMotionClickListener(this);
        mVideoPlayer.setOnDataRateChangedListener(this);
        mVideoPlayer.setOnPizJumpListener(pizJumpListener);

        mAudioPlayer = new AntsAudioPlayer(mP2PDevice.model);
        mAudioPlayer.startPlay();

        mAntsCamera = AntsCameraManage.getAntsCamera(mP2PDevice);
        mAntsCamera.setAntsCameraListener(this);
        if (mAntsCamera instanceof AntsCameraTnp) {
            CameraFactory.closeEarliestTnpCamera(mAntsCamera.getUID());
        }
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }

        mIsPlaying = true;

        mAntsCamera.connect();
        mAntsCamera.reset();
        // Listening starts off; the listen button, talk mode or a recording turn the audio stream
        // on later.
        mAntsCamera.setEnableListening(false);
        changeCurrentAntsCameraState(STATE_INIT);
    }

    /**
     * Applies a device-info reply. It covers speak mode (2 means talk mode, other positive values
     * hold-to-speak, 0 leaves it unchanged), the UTC flag, the firmware check, SD card presence,
     * camera open or closed, frame rate and, for white-light devices, the light state.
     */
    private void initDeviceStatus(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        AntsLog.d(TAG, "getDeviceInfo onResult!");
        if (deviceInfo.speak_mode > 0) {
            boolean isTalkMode = deviceInfo.speak_mode == 2;
            if (mDeviceInfo.isTalkMode != isTalkMode) {
                mDeviceInfo.isTalkMode = isTalkMode;
                showOrHideSpeakButton(mIsLive);
            }
        }
        getDeviceInfoResult(deviceInfo);
        // Device time counts as UTC only when the device says so and also has a non-zero
        // hardware_version or an interface_version of at least 4. Example: is_utc_time 1,
        // hardware_version 0 and interface_version 3 stays local time.
        if (deviceInfo.is_utc_time == 1 && (deviceInfo.hardware_version != 0 || deviceInfo.interface_version >= 4)) {
            isDeviceUtc = true;
            mAntsCamera.setDevice2UtcOffsetHour(TimeUtil.timezoneOffsetHours(true));
        } else {
            isDeviceUtc = false;
        }
        if (mDeviceInfo.isUtc != isDeviceUtc) {
            AntsLog.d(TAG, "save isDeviceUtc:" + isDeviceUtc);
            mDeviceInfo.isUtc = isDeviceUtc;
        }
        AntsLog.d(TAG, "getDeviceInfo isDeviceUtc:" + isDeviceUtc);
        if (TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            getDeviceVersion();
        }
        AntsLog.d(TAG, "getDeviceInfo deviceInfo.tfstat=" + deviceInfo.tfstat);
        // 5: 内存卡未插入
        if (deviceInfo.tfstat == 5) {
            mIsHaveSD = false;
            // Without a card, an open history slide-down is closed.
            if (isShowHistory) {
                showHistoryLayout(false);
            }
        } else {
            mIsHaveSD = true;
        }
        // A closed camera pauses play and shows the background view. An open one calls getEvents,
        // which starts the 60 s event refresh.
        if (deviceInfo.close_camera == 1) {
            onCameraClosed();
        } else {
            onCameraOpen();
        }
        mDeviceInfo.frameRate = deviceInfo.frame_rate;
        if (isSupportWhiteLight) {
            lightSwitch = deviceInfo.switch_light;
            updateLightStatus();
        }
    }

    /**
     * -1 until the device reports a light state; after that 0 is off, 1 on and 2 auto.
     */
    private int lightSwitch = -1;

    /**
     * The popup is built once and reused. Each call reloads the thumbnail with Glide and rebinds
     * the click, so it opens the album on the right tab for the latest save.
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String url, final boolean isViedo) {
        if (mHorizontalSavePhotoPopup == null) {
            View contentView = View.inflate(this, R.layout.Tu, null);
            mHorizontalSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        ImageView ivPhoto = (ImageView) mHorizontalSavePhotoPopup.getContentView().findViewById(R.id.gI);

        Glide.with(this).asBitmap().load(url).placeholder(R.drawable.f80).into(ivPhoto);

        ivPhoto.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                goToAlbum(isViedo);
            }
        });
        return mHorizontalSavePhotoPopup;
    }

    /**
     * The popup is built once and reused. Each call loads the new thumbnail centre-cropped, picks
     * the message for video or photo, and binds both the image and the R.id.H8 view to open the
     * album.
     */
    private PopupWindow initSavePhotoResultPopupWindow(String url, final boolean isViedo) {
        if (mSavePhotoPopup == null) {
            View contentView = View.inflate(this, R.layout.Su, null);
            mSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                }
            });
        }
        View contentView = mSavePhotoPopup.getContentView();
        ImageView ivPhoto = (ImageView) contentView.findViewById(R.id.gI);

        Glide.with(this).asBitmap().load(url).placeholder(R.drawable.f80).centerCrop().into(ivPhoto);

        TextView txtMsg = (TextView) contentView.findViewById(R.id.UX0);
        if (isViedo) {
            txtMsg.setText(R.string.Xa2);
        } else {
            txtMsg.setText(R.string.Ua2);
        }
        ivPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                goToAlbum(isViedo);
            }
        });

        contentView.findViewById(R.id.H8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAlbum(isViedo);
            }
        });

        return mSavePhotoPopup;

    }

    /**
     * Inflates the speaking indicator into a CustomPopupWindow sized to its content.
     */
    private PopupWindow initSpeakPopupWindow() {
        View contentView = View.inflate(this, R.layout.kD, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new CustomPopupWindow(contentView, width, height);
    }

    /**
     * The connecting prefix uses a different string for China. receiveConnectingProgress swaps it
     * after retries and appends the percentage.
     */
    private void initStringRes() {
        CAMERA_BUFFING_STRING = getString(R.string.EH0);

        if (CountryManager.isChinaCountry()) {
            CAMERA_INITING_STRING = getString(R.string.nJ0);
        } else {
            CAMERA_INITING_STRING = getString(R.string.mJ0);
        }

        LIVE_STRING = getString(R.string.mI1);
        HISTORY_STRING = getString(R.string.tD1);
    }

    private boolean isCameraPaused() {
        return mCurrentAntsCameraState == STATE_PAUSED;
    }

    /**
     * Decodes this device's last saved frame on a background thread and gives it to the player's
     * addBitmap on the main thread. A missing or unreadable file, or a player already released,
     * leaves the player untouched.
     */
    private void loadLastSnap() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                File file = new File(mDeviceInfo.getLastDeviceSnapPath());
                Bitmap bitmap = null;
                try {
                    if (file.exists()) {
                        bitmap = BitmapUtil.decodeFile(mDeviceInfo.getLastDeviceSnapPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && mVideoPlayer != null) {
                    mVideoPlayer.addBitmap(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Removing getEventRunnable stops the 60 s event refresh; state CLOSE also makes later error
     * callbacks be ignored.
     */
    private void onCameraClosed() {
        mIsOpenCamera = false;
        mHorizontalVideoSeekBar.clearEvents();
        disableButtons();
        mAntsCamera.pausePlay();
        dismissProgressBar();
        setCameraBackground(true);
        mHandler.removeCallbacks(getEventRunnable);
        changeCurrentAntsCameraState(STATE_CLOSE);

    }

    private void onCameraOpen() {
        getEvents();
        mIsOpenCamera = true;
    }

    /**
     * Pauses the stream and ends hold-to-speak; state PAUSED makes the next onResume call
     * resumePlay.
     */
    private void pausePlay() {
        mAntsCamera.pausePlay();
        stopSpeaking();
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    /**
     * Codes -1007, -1005 and -1002 lead to restartCamera. Codes -1006, -1003, -1001, -1000 and
     * -998 build a prompt from a message and the state in parentheses; state -9999 gives
     * "...(-9999)". Other codes do nothing. A prompt is not shown while a restart is pending.
     */
    private void processStartCameraError(int errorState, int errorCode) {
        String prompt = "";
        switch (errorCode) {
            case -1007:
                restartCamera();
                break;
            case -1006:
                prompt = getString(R.string.bI0) + "(" + errorState + ")";
                break;
            case -1005:
                restartCamera();
                break;
            case -1003:
                prompt = getString(R.string.m32) + "(" + errorState + ")";
                break;
            case -1002:
                restartCamera();
                break;
            case -1001:
                prompt = getString(R.string.oJ0) + "(" + errorState + ")";
                break;
            case -1000:
                prompt = getString(R.string.m32) + "(" + errorState + ")";
                break;
            case -998:
                prompt = getString(R.string.m32) + "(" + errorState + ")";
                break;
            default:
                //其他错误
                break;
        }

        if (!TextUtils.isEmpty(prompt) && !mIsReconnecting) {
            showErrorMessage(prompt);
        }
    }

    /**
     * Requests portrait unless hold-to-speak is active; setupPortraitLayout runs when the
     * configuration change arrives.
     */
    private void quitFullScreen() {
        if (!mIsSpeaking) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Finishes this screen when a FinishActivityEvent is posted on the bus. AutoDispose disposes
     * the subscription when the scope from getScopeProvider ends.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(FinishActivityEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<FinishActivityEvent>() {
                    @Override
                    public void accept(FinishActivityEvent event) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Returns the landscape title, seek bar and side buttons to their resting positions, undoing
     * any hideHViews slide.
     */
    private void resetAnim() {
        showViewAttributeAnim(mHorizontalTitleBar, false, 0);
        showViewAttributeAnim(mSeekBarLayout, false, 0);
        showViewAttributeAnim(mHllButtonsWrap, true, 0);
    }

    /**
     * Disconnects, then calls startPlay one second later. mIsReconnecting blocks overlapping
     * restarts and suppresses error prompts during the gap.
     */
    private void restartCamera() {
        if (!mIsReconnecting) {
            mIsReconnecting = true;
            dismissMenu();
            showProgressBar();
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            mAntsCamera.disconnect();
            doInUI(new Runnable() {
                @Override
                public void run() {
                    mIsReconnecting = false;
                    startPlay();
                }
            }, 1000);
        }
    }

    /**
     * Used after onPause paused the stream. The resolution is applied first: type-2 cameras take
     * it through setResolutionType (NORMAL when reduction is on), and others get the command.
     * Playback then resumes and device info is fetched again to refresh state.
     */
    private void resumePlay() {
        if (mIsPlaying) {
            mAntsCamera.connect();
            setCameraResolutionUI(mUIResolution, false);
            if (mAntsCamera.getCameraType() == 2) {
                if (isReduceResolution) {
                    mAntsCamera.setResolutionType(RESOLUTION_NORMAL);
                } else {
                    mAntsCamera.setResolutionType(mUIResolution);
                }
            } else {
                setCameraResolutionP2P(mUIResolution, true);
            }
            mAntsCamera.resumePlay();
            getDeviceAbility();
            dismissMenu();
            showProgressBar();
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            setCameraBackground(false);
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    //save current frame to path
    private void saveLastSnapshot() {
        // Only runs when external storage is mounted. It grabs the current frame, then on a new
        // thread scales it to 640x360 and writes it as JPEG at quality 100 to the device's
        // last-snapshot path. When isSetPincode is 1, it also writes a copy blurred with radius 40
        // to the blur path. An EnabledState event is posted from finally, whether or not saving
        // worked.
        if (getHelper().isExternalStorageMounted()) {
            File dir = new File(FileNameUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + FilePaths.ServerUrls.snapshotDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (mVideoPlayer != null) {
                try {
                    AntsLog.d(TAG, "saveLastSnapshot()");
                    mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {
                        @Override
                        public void onSnap(final Bitmap bitmap) {
                            AntsLog.d(TAG, "start save bitmap !");
                            if (bitmap == null) {
                                return;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    AntsLog.d(TAG, "start save bitmap !");
                                    FileOutputStream fos = null;
                                    FileOutputStream bfos = null;
                                    try {
                                        Bitmap bmp = BitmapUtil.resizeBitmap(bitmap, 640, 360);
                                        bitmap.recycle();
                                        File fileLast = new File(mDeviceInfo.getLastDeviceSnapPath());
                                        fos = new FileOutputStream(fileLast);
                                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        if (mDeviceInfo.isSetPincode == 1) {
                                            File file = new File(mDeviceInfo.getLastBlurDeviceSnapPath());
                                            bfos = new FileOutputStream(file);
                                            Bitmap bmpBlur = FileNameUtils.fastBlur(bmp, 40);
                                            bmpBlur.compress(Bitmap.CompressFormat.JPEG, 100, bfos);
                                            bfos.flush();
                                            bmpBlur.recycle();
                                        }
                                        bmp.recycle();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (fos != null) {
                                                fos.close();
                                            }
                                            if (bfos != null) {
                                                bfos.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        RxBus.getInstance().post(new EnabledState());
                                    }

                                }
                            }).start();
                        }
                    });
                } catch (Error e) {
                    // Catching Error as well as exceptions keeps a failure inside snap from ending
                    // onPause.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Broadcasts a media scan request for the file, and for videos also adds the file to the
     * MediaStore through AlbumUtil.
     */
    private void scanFile(Context context, String filePath, boolean isVedio) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);

        if (isVedio) {
            AlbumUtil.getInstance().addVideoToMediaStore(getApplicationContext(), filePath);
        }
    }

    /**
     * true shows the R.id.zR view and hides the time label, portrait info and bottom fragment.
     * false reverses this, showing portrait info only when portrait is the requested orientation.
     * A closed camera also switches the fragment to message-only mode.
     */
    public void setCameraBackground(boolean isDrawableOn) {
        if (isDrawableOn) {
            findView(R.id.zR).setVisibility(View.VISIBLE);
            tvTimeHalf.setVisibility(View.GONE);
            mllPortraitInfo.setVisibility(View.GONE);
            bottomFragment.hide(true);
        } else {
            bottomFragment.hide(false);
            findView(R.id.zR).setVisibility(View.GONE);
            tvTimeHalf.setVisibility(View.VISIBLE);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                mllPortraitInfo.setVisibility(View.VISIBLE);
        }

        if (!mIsOpenCamera) {
            bottomFragment.setOnlyMessageMode(true);
        }
    }

    /**
     * Only updates the labels and mUIResolution; nothing is sent to the camera. A type without a
     * case leaves the labels unchanged but is still stored.
     */
    private void setCameraResolutionUI(int type, boolean isUserOp) {
        AntsLog.d(TAG, "p2pResolution setCameraResolutionUI:" + type + ", isManual:" + isUserOp);
        switch (type) {
            case RESOLUTION_AUTO:
                mRlResolutionLandscape.setText(R.string.sa2);
                mRlResolutionPortrait.setText(R.string.sa2);

                break;
            case RESOLUTION_HIGH:
                mRlResolutionLandscape.setText(R.string.ta2);
                mRlResolutionPortrait.setText(R.string.ta2);

                break;
            case RESOLUTION_NORMAL:
                mRlResolutionLandscape.setText(R.string.wa2);
                mRlResolutionPortrait.setText(R.string.wa2);
                break;
        }
        mUIResolution = type;

    }

    /**
     * Sends the resolution command, replacing the type with NORMAL when isReduceResolution is set.
     * Buttons are disabled and the retry panel hidden in either case. The reply is ignored, and
     * buttons come back only through enableButtons, which receiveVideoInfoChanged calls.
     */
    private void setCameraResolutionP2P(int type, boolean isShowLoading) {
        AntsLog.d(TAG, "p2pResolution setCameraResolutionP2P, type:" + type + " isReduceResolution:" + isReduceResolution);
        if (isReduceResolution) {
            type = RESOLUTION_NORMAL;
        }
        if (mAntsCamera != null) {
            if (isShowLoading) {
                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            mAntsCamera.getCommandHelper().setResolution(type, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                }

                @Override
                public void onError(int errCode) {

                }
            });
        }
    }

    /**
     * Updates both speed labels and mSpeedMode; nothing is sent to the device here.
     */
    private void setCameraSpeedModeUI(int speedMode) {
        switch (speedMode) {
            case SPEED_1X:
                mTvSpeedPortrait.setText(R.string.hB2);
                mTvSpeedLandscape.setText(R.string.hB2);
                break;
            case SPEED_4X:
                mTvSpeedPortrait.setText(R.string.kB2);
                mTvSpeedLandscape.setText(R.string.kB2);
                break;
            case SPEED_8X:
                mTvSpeedPortrait.setText(R.string.lB2);
                mTvSpeedLandscape.setText(R.string.lB2);
                break;
        }
        mSpeedMode = speedMode;

        // 倍速播放时高清降为标清
        if (mUIResolution == RESOLUTION_HIGH && speedMode != SPEED_1X) {
            setCameraResolutionUI(RESOLUTION_NORMAL, false);
            setCameraResolutionP2P(RESOLUTION_NORMAL, false);
        }
    }

    /**
     * type is the speed multiplier itself (1, 4 or 8). Buttons are disabled as for a resolution
     * change, and the reply is only logged.
     */
    private void setCameraSpeedModeP2p(final int type, boolean showLoading) {
        AntsLog.d(TAG, "p2pResolution setCameraResolutionP2P, type:" + type + " isReduceResolution:" + isReduceResolution);
        if (mAntsCamera != null) {
            if (showLoading) {
                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            mAntsCamera.getCommandHelper().setVideoPlayMode(type, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp playMode) {
                    AntsLog.d(TAG, " obj: speed " + playMode.getSpeed());
                }

                @Override
                public void onError(int errCode) {

                }
            });
        }

    }

    /**
     * Null-safe because changeTimes can be reached before the views exist.
     */
    private void setHistorySeekProgress(long time) {
        if (mHorizontalVideoSeekBar != null) {
            mHorizontalVideoSeekBar.setProgress(time);
        }

    }

    /**
     * First-use walkthrough, shown at most once because the flag is cleared as soon as the first
     * page is added. Tapping the first page shows the second. Tapping the second opens the history
     * slide-down and shows the seek tip, but only when the device supports an SD card. Tapping the
     * seek tip starts showSeekGuide. Nothing is shown in fullscreen.
     */
    private void showCameraGuide() {
        if (mIsFullScreen) {
            return;
        }

        boolean isFirstUseCamera = getHelper().getBoolean("SHOW_CMERA_TIPS", true);
        if (isFirstUseCamera) {
            isShowSeekGuide = true;
            mGuideView = View.inflate(this, R.layout.Xb, null);
            View tipView = View.inflate(this, R.layout.bc, null);
            View secondTip = View.inflate(this, R.layout.ac, null);
            final RelativeLayout guideLayer = (RelativeLayout) findViewById(R.id.Ng);

            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(tipView);
                    showSeekGuide();

                }
            });
            mGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(mGuideView);
                    guideLayer.addView(secondTip, -1, -1);

                }
            });
            secondTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(secondTip);
                    //无sd卡，不显示历史录像条提示
                    if (mDeviceInfo.isSupportSDCard()){
                        showHistoryLayout(true);
                        guideLayer.addView(tipView, -1, -1);
                    }
                }
            });
            guideLayer.addView(mGuideView, -1, -1);
            getHelper().putBoolean("SHOW_CMERA_TIPS", false);
        }
    }

    /**
     * Toggles the light menu at the icon's screen position. The icon hides while the menu is up,
     * and the dismiss listener shows it again for white-light devices.
     */
    private void showLightPopupWindow(View view) {
        if (mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        } else {
            updateLightStatus();
            ivLight.setVisibility(View.GONE);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mLightPopWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            int posX = location[0];
            int posY = location[1];
            mLightPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, posX, posY);

        }
    }

    /**
     * Live shows either the talk buttons or the hold-to-speak buttons according to isTalkMode,
     * never both, and hides go-live. History hides every speech button and shows go-live in both
     * layouts.
     */
    private void showOrHideSpeakButton(boolean isLive) {
        if (isLive) {
            if (mDeviceInfo.isTalkMode) {
                mBtnTalk.setVisibility(View.VISIBLE);
                mBtnTalk2.setVisibility(View.VISIBLE);
                mBtnSpeak.setVisibility(View.GONE);
                mBtnSpeak2.setVisibility(View.GONE);
            } else {
                mBtnTalk.setVisibility(View.GONE);
                mBtnTalk2.setVisibility(View.GONE);
                mBtnSpeak.setVisibility(View.VISIBLE);
                mBtnSpeak2.setVisibility(View.VISIBLE);
            }
            mBtnGoLive.setVisibility(View.GONE);
            mBtnGoLive2.setVisibility(View.GONE);
        } else {
            mBtnTalk.setVisibility(View.GONE);
            mBtnTalk2.setVisibility(View.GONE);
            mBtnSpeak.setVisibility(View.GONE);
            mBtnSpeak2.setVisibility(View.GONE);
            mBtnGoLive.setVisibility(View.VISIBLE);
            mBtnGoLive2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only for devices that support fast video. Live hides the speed labels and returns the device
     * to 1x if needed. History shows the labels, asks the device for its speed, and resends
     * mSpeedMode when the two differ.
     */
    private void showOrHideSpeedPlay(boolean isLive) {
        if (mDeviceInfo.isSupportFast_video()) {
            if (isLive) {
                mTvSpeedPortrait.setVisibility(View.GONE);
                mTvSpeedLandscape.setVisibility(View.GONE);
                if (mSpeedMode != SPEED_1X) {
                    setCameraSpeedModeUI(SPEED_1X);
                    setCameraSpeedModeP2p(SPEED_1X, false);
                }
            } else {
                mTvSpeedPortrait.setVisibility(View.VISIBLE);
                mTvSpeedLandscape.setVisibility(View.VISIBLE);
                mAntsCamera.getCommandHelper().getVideoPlayMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp playMode) {
                        if (playMode.getSpeed() != mSpeedMode) {
                            setCameraSpeedModeP2p(mSpeedMode, false);
                            setCameraSpeedModeUI(mSpeedMode);
                        }
                    }

                    @Override
                    public void onError(int errCode) {

                    }
                });
            }
        }
    }

    /**
     * -1 while no loading overlay is up, otherwise the time it appeared; read by
     * checkConnectTimeout.
     */
    private long loadingStartMilliSeconds = -1;
    private int isUiAutoReconnected = 0;

    /**
     * Clearing videoStartMilliSeconds means only the 30 s loading limit applies while the overlay
     * is showing.
     */
    private void showProgressBar() {
        AntsLog.d(TAG, "showProgressBar");
        mCameraProgressBar.show();
        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    /**
     * Registers the video with the media scanner and creates a thumbnail. The popup uses the
     * thumbnail path, or the video path when none came back, and is sent only if the screen is
     * resumed.
     */
    private void showRecordEnd(final String fileName) {
        if (fileName != null) {
            scanFile(this, fileName, true);
            AlbumUtil.getInstance().createThumbnail(fileName, true, true, new AlbumUtil.OnSuccessListener2() {
                @Override
                public void onSuccess(String thumbFilePath) {
                    String fileName2 = fileName;
                    if (!TextUtils.isEmpty(thumbFilePath))
                        fileName2 = thumbFilePath;
                    AntsLog.d(TAG, "thumbnailPath=" + thumbFilePath);
                    if (isResumed) {
                        mHandler.sendMessage(mHandler.obtainMessage(SHOW_VIDEO_POPUP_WINDOW, fileName2));
                    }
                    AlbumUtil.getInstance().release();
                }
            });
        }
    }

    /**
     * which 1 means the portrait label: the menu opens above it on a clear background. Otherwise
     * it opens below the landscape label on semi-transparent black (alpha 0xaa). The content is
     * measured unbounded first, so its height is known before placing it, and the current choice
     * is hidden from the list.
     */
    private void showResolutionPopupWindow(View view, int which) {
        if (mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        } else {
            if (mUIResolution == RESOLUTION_AUTO) {
                mTvAutoVertical.setVisibility(View.GONE);
                mTvNormalVertical.setVisibility(View.VISIBLE);
                mTvHighVertical.setVisibility(View.VISIBLE);
            } else if (mUIResolution == RESOLUTION_NORMAL) {
                mTvAutoVertical.setVisibility(View.VISIBLE);
                mTvNormalVertical.setVisibility(View.GONE);
                mTvHighVertical.setVisibility(View.VISIBLE);
            } else if (mUIResolution == RESOLUTION_HIGH) {
                mTvAutoVertical.setVisibility(View.VISIBLE);
                mTvNormalVertical.setVisibility(View.VISIBLE);
                mTvHighVertical.setVisibility(View.GONE);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            View contentView = mResolutionPopWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int posX = location[0];
            int posY;
            if (which == 1) {
                posY = location[1] - contentView.getMeasuredHeight();
                mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                posY = location[1] + view.getHeight();
                mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(0xaa000000));
            }


            mResolutionPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, posX, posY);

        }
    }

    /**
     * In landscape the popup is placed 110 dp left of the record or snapshot button, at the
     * button's top plus half the record button's height minus 25 dp. In portrait a full-width
     * popup sits 60 dp above the seek bar's top. Either popup is dismissed after 2 s.
     */
    private void showSaveMsgPopup(String filePath, boolean isVideo) {

        int[] location = new int[2];
        if (mIsFullScreen) {
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(filePath, isVideo);
            if (isVideo) {
                mBtnRecord2.getLocationOnScreen(location);
            } else {
                mBtnSnapShot2.getLocationOnScreen(location);
            }
            mHorizontalSavePhotoPopup.showAtLocation(mRlPlayer, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dpToPx(110), location[1] + mBtnRecord2.getHeight() / 2 - DisplayUtil.dpToPx(25));
        } else {
            mSavePhotoPopup = initSavePhotoResultPopupWindow(filePath, isVideo);
            mSeekBarLayout.getLocationOnScreen(location);
            mSavePhotoPopup.showAtLocation(mSeekBarLayout, Gravity.NO_GRAVITY, 0, location[1] - DisplayUtil.dpToPx(60));
        }

        doInUI(new Runnable() {
            @Override
            public void run() {
                dismissPopupWindow();
            }
        }, 2000);
    }

    /**
     * Same placement as the resolution menu: opens above the portrait label when which is 1,
     * otherwise below the landscape one. The current speed is hidden from the list.
     */
    private void showSpeedPopupWindow(View view, int which) {

        if (mSpeedPopWindow.isShowing()) {
            mSpeedPopWindow.dismiss();
        } else {
            if (mSpeedMode == SPEED_1X) {
                mTvSpeed1x.setVisibility(View.GONE);
                mTvSpeed4x.setVisibility(View.VISIBLE);
                mTvSpeed8x.setVisibility(View.VISIBLE);
            } else if (mSpeedMode == SPEED_4X) {
                mTvSpeed4x.setVisibility(View.GONE);
                mTvSpeed1x.setVisibility(View.VISIBLE);
                mTvSpeed8x.setVisibility(View.VISIBLE);
            } else if (mSpeedMode == SPEED_8X) {
                mTvSpeed8x.setVisibility(View.GONE);
                mTvSpeed4x.setVisibility(View.VISIBLE);
                mTvSpeed1x.setVisibility(View.VISIBLE);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            View contentView = mSpeedPopWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int posX = location[0];
            int posY;

            if (which == 1) {
                posY = location[1] - contentView.getMeasuredHeight();
            } else {
                posY = location[1] + view.getHeight();
            }
            mSpeedPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, posX, posY);
        }
    }

    private void showUpdateDialog(String latestVersion, final String firmwareVersion) {
        // Shown at most once per 24 hours per device. The time is stored before the dialog opens,
        // so a dismissed dialog still counts. Versions are compared part by part as numbers. The
        // left button opens the firmware update screen.
        long time = SecurePreferences.getDefault().getLongWithDefault("LAST_SHOW_AP_UPDATE_TIME" + mDeviceInfo.showDid, 0);
        if ((time == 0 || System.currentTimeMillis() - time > 24 * 3600 * 1000) && !TextUtils.isEmpty(latestVersion)
                && !CameraAppUtils.isCompareVersionNewer(firmwareVersion, latestVersion)) {
            SecurePreferences.getDefault().putLong("LAST_SHOW_AP_UPDATE_TIME" + mDeviceInfo.showDid, System.currentTimeMillis());
            getHelper().showConfirmDialog(R.string.mR0, R.string.uy2, R.string.eN2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    Intent intent = new Intent(P2PPlayerActivity.this, ApUpdateFirmwareActivity.class);
                    intent.putExtra("did", mDeviceInfo.showDid);
                    startActivity(intent);
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });
        }
    }

    /**
     * Animates translationX or translationY to value over 500 ms with a decelerate factor of 3; a
     * value of 0 returns the view to its laid-out position.
     */
    private void showViewAttributeAnim(View view, boolean isTranslationX, float value) {
        ViewPropertyAnimator animator = view.animate().setStartDelay(0);
        if (isTranslationX) {
            animator.translationX(value);
        } else {
            animator.translationY(value);
        }
        animator.setInterpolator(new DecelerateInterpolator(3f)).setDuration(500).start();
    }

    /**
     * Does nothing if already listening. It clears stale audio before restarting the player, then
     * asks the camera to send audio.
     */
    private void startListening() {
        if (mIsListening) {
            return;
        }
        AntsLog.d(TAG, "start listening");
        mIsListening = true;
        getHelper().requestAudioFocus(this, true);
        if (mAudioPlayer != null) {
            mAudioPlayer.clearBuffer();
            mAudioPlayer.startPlay();
        }
        mAntsCamera.startListening();
        mBtnListen.setBackgroundResource(R.drawable.B20);
        mBtnListen3.setBackgroundResource(R.drawable.VL);
    }

    /**
     * Connects and applies the resolution; a Relay or TCP session uses NORMAL the first time the
     * mode is known. It then starts the stream and refreshes device info. When not yet connected
     * the overlay shows the connecting prefix with the progress and "%", for example prefix + 40 +
     * "%"; otherwise it shows the buffering text.
     */
    private void startPlay() {
        if (mIsPlaying) {
            mAntsCamera.connect();
            AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
            if (!mIsInitResolution) {
                if ("Relay".equals(sessionInfo.modeDes) || "TCP".equals(sessionInfo.modeDes)) {
                    mUIResolution = RESOLUTION_NORMAL;
                    mIsInitResolution = true;
                }
            }
            setCameraResolutionP2P(mUIResolution, true);
            setCameraResolutionUI(mUIResolution, false);
            mAntsCamera.startPlay();
            getDeviceAbility();
            if (mAntsCamera.isConnected()) {
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            } else {
                mCameraProgressBar.setMessage(CAMERA_INITING_STRING + mAntsCamera.getConnectingProgress() + "%");
            }
            dismissMenu();
            showProgressBar();
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    // start recording
    private void startRecording() {
        // Does nothing while a recording runs. Camera audio is opened even when the user is not
        // listening, because receiveAudioFrameData writes audio into the recorder regardless of
        // mIsListening.
        if (MP4Recorder.getInstance().isEncoding()) {
            return;
        }
        if (!mIsListening) {
            mAntsCamera.startListening();
        }

        // Under AUTO the resolution is fixed for the recording from the last frame's width, unless
        // isDeviceY31 is true. A width of 1920 gives HIGH and 640 gives NORMAL; stopRecording
        // switches back to AUTO.
        if (mLastAVFrame != null && mUIResolution == RESOLUTION_AUTO && !mDeviceInfo.isDeviceY31()) {
            setCameraResolutionP2P(mLastAVFrame.getVideoWidth() >= 1280 ? RESOLUTION_HIGH : RESOLUTION_NORMAL, false);
        }

        String filePath = FileNameUtils.buildDatedFilePath(".mp4");
        MP4Recorder.getInstance().startRecord(filePath, mIsLive, mDeviceInfo.firmwareVersion, -1, mDeviceInfo);
        mStartRecordingTime = System.currentTimeMillis();
        setHistorySeekBarEnable(false);

        mTvRecTime.setText(TimeUtil.formatUtcTime(0));
        mBtnRecord.setBackgroundResource(R.drawable.KV);
        mBtnRecord2.setBackgroundResource(R.drawable.CL);
        mRecLayout.setVisibility(View.VISIBLE);
        if (mIsFullScreen) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }

        // If the recorder is not encoding after startRecord, the failure toast is shown.
        if (!MP4Recorder.getInstance().isEncoding()) {
            getHelper().showToast(R.string.vM0);
        }
    }

    /**
     * Grabs the frame and saves it with a watermark through FileNameUtils. onSaveImageCompleted
     * then registers the file and shows the popup. A null frame saves nothing.
     */
    private void startSnapshot() {
        try {
            mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {

                private void saveCompleted(StorePath strSavedPath) {
                    onSaveImageCompleted(strSavedPath);
                }

                @Override
                public void onSnap(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    PhotoView.PhotoSnapCallback photoSnapCallback = this;
                    FileNameUtils.saveBitmapWithWatermark(bitmap, Boolean.FALSE, P2PPlayerActivity.this, (storePath) -> saveCompleted(storePath));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the speak popup: centred in fullscreen, and in portrait at half the player width minus
     * 50 dp and the player's vertical centre minus 50 dp. It then opens outgoing audio and stops
     * listening; releasing the button restores listening.
     */
    private void startSpeaking() {
        if (mIsSpeaking) {
            return;
        }
        AntsLog.d(TAG, "start speaking");
        mIsSpeaking = true;
        getHelper().requestAudioFocus(this, true);
        if (mSpeakPopupWindow == null) {
            mSpeakPopupWindow = initSpeakPopupWindow();
        }
        if (mIsFullScreen) {
            mSpeakPopupWindow.showAtLocation(mVideoPlayer, Gravity.CENTER, 0, 0);
        } else {
            int[] location = new int[2];
            mVideoPlayer.getLocationOnScreen(location);
            int x = mVideoPlayer.getWidth() / 2 - DisplayUtil.dpToPx(50);
            int y = location[1] + mVideoPlayer.getHeight() / 2 - DisplayUtil.dpToPx(50);
            mSpeakPopupWindow.showAtLocation(mVideoPlayer, Gravity.NO_GRAVITY, x, y);
        }
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking();
            stopListening();

        }
    }

    /**
     * Two-way mode. Listening starts first, even when already talking. Speaking opens with mode 1
     * and the audio player switches to talk mode 1. The seek bar is disabled, and hidden in
     * fullscreen, until stopTalking.
     */
    private void startTalking() {
        startListening();
        if (mIsTalking) {
            return;
        }
        mIsTalking = true;
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking(1);
        }
        mAudioPlayer.setTalkMode(1);

        mBtnTalk.setBackgroundResource(R.drawable.GZ);
        mBtnTalk2.setBackgroundResource(R.drawable.QL);
        tvTalking.setVisibility(View.VISIBLE);
        setHistorySeekBarEnable(false);
        if (mIsFullScreen) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnectTimeout();
        }
    };

    /**
     * Replaces any earlier timer. The first run is immediate, then every 5 s; each run is on the
     * Timer's own thread and hands mTimerRunnable to doInUI.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doInUI(mTimerRunnable);
            }
        }, 0, 5 * 1000);
    }

    /**
     * The camera audio stream stays open while a recording is encoding, so the recording keeps its
     * sound; only local playback and its buffer stop.
     */
    private void stopListening() {
        if (!mIsListening) {
            return;
        }
        AntsLog.d(TAG, "stop listening");
        mIsListening = false;
        mAudioPlayer.clearBuffer();
        if (!MP4Recorder.getInstance().isEncoding()) {
            mAntsCamera.stopListening();

        }
        mBtnListen.setBackgroundResource(R.drawable.A20);
        mBtnListen3.setBackgroundResource(R.drawable.RL);
    }

    /**
     * stop play and waiting for destroy
     */
    private void stopPlay() {
        // Final stop used from onDestroy; it resets the camera and sets state STOPPED.
        mAntsCamera.stopPlay();
        mAntsCamera.reset();
        changeCurrentAntsCameraState(STATE_STOPPED);
    }

    /**
     * isManualStop is true for the record button and onPause. A false value always discards the
     * file and shows a failure toast. A manual stop under 2 s also discards the file; otherwise a
     * non-empty path goes to showRecordEnd, and an empty one reports failure through mHandler.
     * Example: stopping 1500 ms after the start discards; at 2500 ms the file is kept.
     */
    private void stopRecording(boolean isManualStop) {
        if (!MP4Recorder.getInstance().isEncoding()) {
            return;
        }
        // Closes the camera audio that startRecording opened, unless the user is listening.
        if (!mIsListening) {
            mAntsCamera.stopListening();
        }

        if (mUIResolution == RESOLUTION_AUTO && !mDeviceInfo.isDeviceY31()) {
            setCameraResolutionP2P(RESOLUTION_AUTO, false);
        }

        final String filePath = MP4Recorder.getInstance().getFilename();
        MP4Recorder.getInstance().stopVideo();
        if (isManualStop) {
            if (System.currentTimeMillis() - mStartRecordingTime < 2000) {
                MP4Recorder.getInstance().deleteTrashFile(filePath);
                getHelper().showToast(R.string.wM0);
            } else if (!TextUtils.isEmpty(filePath)) {
                showRecordEnd(filePath);
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(RECORD_VIDEO_FAILED, R.string.vM0));
            }
        } else {
            MP4Recorder.getInstance().deleteTrashFile(filePath);
            getHelper().showToast(R.string.vM0);
        }
        setHistorySeekBarEnable(true);
        mBtnRecord.setBackgroundResource(R.drawable.JV);
        mBtnRecord2.setBackgroundResource(R.drawable.yL);
        mRecLayout.setVisibility(View.INVISIBLE);
        // The fullscreen seek bar returns only when there is a card and no talk is running.
        if (mIsHaveSD && mIsFullScreen && !mIsTalking) {
            mSeekBarLayout.setVisibility(View.VISIBLE);
        }

    }

    private void stopSpeaking() {
        if (!mIsSpeaking) {
            return;
        }
        AntsLog.d(TAG, "stop speaking");
        mIsSpeaking = false;
        if (mSpeakPopupWindow != null) {
            mSpeakPopupWindow.dismiss();
        }
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }

    }

    /**
     * isStopListen false keeps listening on. The seek bar is re-enabled, and shown in fullscreen
     * when there is a card, only if no recording runs.
     */
    private void stopTalking(boolean isStopListen) {
        if (isStopListen) {
            stopListening();
        }
        if (!mIsTalking) {
            return;
        }
        mIsTalking = false;
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
        mAudioPlayer.setTalkMode(0);

        mBtnTalk.setBackgroundResource(R.drawable.zZ);
        mBtnTalk2.setBackgroundResource(R.drawable.NL);
        tvTalking.setVisibility(View.INVISIBLE);
        setHistorySeekBarEnable(!MP4Recorder.getInstance().isEncoding());

        if (mIsHaveSD && mIsFullScreen && !MP4Recorder.getInstance().isEncoding()) {
            mSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Shows the icon and highlights the current mode in the menu. A value other than 0, 1 or 2
     * leaves the images and colours unchanged.
     */
    private void updateLightStatus() {
        if (!isSupportWhiteLight && lightSwitch == -1) {
            return;
        }
        ivLight.setVisibility(View.VISIBLE);
        switch (lightSwitch) {
            case 0: // 关
                ivLight.setImageResource(R.drawable.CO);
                ivWindowLight.setImageResource(R.drawable.CO);
                mTvLightAuto.setTextColor(getResources().getColor(R.color.Ny));
                mTvLightOff.setTextColor(getResources().getColor(R.color.U8));
                mTvLightOn.setTextColor(getResources().getColor(R.color.Ny));
                break;
            case 1: // 开
                ivLight.setImageResource(R.drawable.DO);
                ivWindowLight.setImageResource(R.drawable.DO);
                mTvLightAuto.setTextColor(getResources().getColor(R.color.Ny));
                mTvLightOff.setTextColor(getResources().getColor(R.color.Ny));
                mTvLightOn.setTextColor(getResources().getColor(R.color.U8));
                break;
            case 2: // 自动
                ivLight.setImageResource(R.drawable.AO);
                ivWindowLight.setImageResource(R.drawable.AO);
                mTvLightAuto.setTextColor(getResources().getColor(R.color.U8));
                mTvLightOff.setTextColor(getResources().getColor(R.color.Ny));
                mTvLightOn.setTextColor(getResources().getColor(R.color.Ny));
                break;
        }
    }

    /**
     * Called whenever the stream is about to change. It also hides both direction pads and clears
     * mIsShowControl; the buttons return through enableButtons.
     */
    public void disableButtons() {
        ivLight.setEnabled(false);
        mBtnListen.setEnabled(false);
        mBtnSnapShot.setEnabled(false);
        mBtnRecord.setEnabled(false);
        mBtnGoLive.setEnabled(false);
        mBtnSpeak.setEnabled(false);
        mBtnTalk.setEnabled(false);
        mBtnTalk2.setEnabled(false);

        mBtnFullScreen.setEnabled(false);
        mBtnListen3.setEnabled(false);
        mBtnSnapShot2.setEnabled(false);
        mBtnRecord2.setEnabled(false);
        mBtnGoLive2.setEnabled(false);
        mBtnSpeak2.setEnabled(false);
        mRlResolutionLandscape.setEnabled(false);
        mRlResolutionPortrait.setEnabled(false);
        mDirectionCtrlLeftView.setVisibility(View.GONE);
        mDirectionCtrlRightView.setVisibility(View.GONE);
        mIsShowControl = false;
        mBtnCloudControl.setEnabled(false);
        setHistorySeekBarEnable(false);

    }

    /**
     * Public seek entry. Returns -1 when not connected, -2 when device info is missing or reports
     * tfstat 5, and 1 after queuing an immediate seek to time.
     */
    public int doSeekByMessage(final long time) {
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            if (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.tfstat != 5) {
                mSeekTime = time;
                mIsVideoSeeking = true;
                mHandler.removeCallbacks(mSeekRunnable);
                mHandler.post(mSeekRunnable);
                return 1;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * The pan button is enabled only while live, and the seek bar stays disabled while recording
     * or talking.
     */
    public void enableButtons() {
        ivLight.setEnabled(true);
        mBtnListen.setEnabled(true);
        mBtnSnapShot.setEnabled(true);
        mBtnRecord.setEnabled(true);

        mBtnGoLive.setEnabled(true);
        mBtnSpeak.setEnabled(true);
        mBtnTalk.setEnabled(true);
        mBtnTalk2.setEnabled(true);
        mBtnFullScreen.setEnabled(true);
        mBtnListen3.setEnabled(true);
        mBtnSnapShot2.setEnabled(true);
        mBtnRecord2.setEnabled(true);
        mBtnGoLive2.setEnabled(true);
        mBtnSpeak2.setEnabled(true);
        mRlResolutionLandscape.setEnabled(true);
        mRlResolutionPortrait.setEnabled(true);
        mBtnCloudControl.setSelected(false);
        if (!mIsLive) {
            mBtnCloudControl.setEnabled(false);
        } else {
            mBtnCloudControl.setEnabled(true);
        }

        if (MP4Recorder.getInstance().isEncoding() || mIsTalking) {
            setHistorySeekBarEnable(false);
        } else {
            setHistorySeekBarEnable(true);
        }
    }

    public void getDeviceInfo() {
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                initDeviceStatus(deviceInfo);
            }

            @Override
            public void onError(int errCode) {
                AntsLog.d(TAG, "getDeviceInfo onError!");
            }
        });
    }

    /**
     * Hands the device-info reply to the bottom fragment.
     */
    public void getDeviceInfoResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
        bottomFragment.notifyDeviceConnected(obj);

    }

    /**
     * Hook called by mHandler before its own cases.
     */
    public void handlerMessage(Message msg) {
    }

    /**
     * Slides the landscape title up by its own height, out of view.
     */
    public void hideHTitle() {
        showViewAttributeAnim(mHorizontalTitleBar, false, -mHorizontalTitleBar.getHeight());
    }

    /**
     * Slides the seek bar down by its height and the side buttons right by twice their width, off
     * screen.
     */
    public void hideHViewWithoutTitle() {
        showViewAttributeAnim(mSeekBarLayout, false, mSeekBarLayout.getHeight());
        showViewAttributeAnim(mHllButtonsWrap, true, mHllButtonsWrap.getWidth() * 2);

    }

    public void hideHViews() {
        hideHTitle();
        hideHViewWithoutTitle();
    }

    /**
     * Creates the bottom fragment once and puts it into R.id.n70. commitAllowingStateLoss lets the
     * replace go through even after state was saved.
     */
    public void initMessageFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (bottomFragment == null) {
            bottomFragment = P2PPlayerBottomFragment.newInstance(uid, isPtz);
        }
        manager.beginTransaction().replace(R.id.n70, bottomFragment).commitAllowingStateLoss();
    }

    public boolean isCameraPlayerError() {
        return mCurrentAntsCameraState == STATE_ERROR;
    }

    /**
     * In fullscreen, Back only returns to portrait. Otherwise a confirm dialog appears, and its
     * left button resets a non-1x history speed on the device before finishing.
     */
    @Override
    public void onBackPressed() {
        if (mIsFullScreen) {
            quitFullScreen();
        } else {
            getHelper().showTitledDialogById(R.string.lG1, R.string.H92, R.string.uy2, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    if (!mIsLive) {
                        if (mSpeedMode != SPEED_1X) {
                            setCameraSpeedModeP2p(SPEED_1X, false);
                        }
                    }
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });
        }
    }

    /**
     * While the recorder is encoding, settings, go live, resolution and speed are refused with the
     * recording prompt. Snapshot and record need the storage permission. Talk needs the microphone
     * permission and requests it with code 108.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.aH) {
            showLightPopupWindow(v);

        } else if (i == R.id.rF) {
            restartCamera();

        } else if (i == R.id.O8) {
            enterFullScreen();

        } else if (i == R.id.r9) {
            quitFullScreen();

        } else if (i == R.id.s9) {
            onBackPressed();

        } else if (i == R.id.DE) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                Intent intent = new Intent(this, P2PSettingActivity.class);
                intent.putExtra("did", mDeviceInfo.showDid);
                intent.putExtra("uid", uid);
                startActivity(intent);
                dismissMenu();
            } else {
                showIsRecordingPrompt();
            }

        } else if (i == R.id.GU0) {
            hideNoSDCardInfo();

        } else if (i == R.id.X8 || i == R.id.Z8) {
            if (!mIsListening) {
                startListening();
            } else {
                stopListening();
            }

        } else if (i == R.id.P9 || i == R.id.Q9) {
            if (PermissionUtil.checkPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                startSnapshot();
            } else {
                getHelper().showToast(R.string.c32);
            }

        } else if (i == R.id.t9 || i == R.id.u9) {
            if (PermissionUtil.checkPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                if (!MP4Recorder.getInstance().isEncoding()) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            } else {
                getHelper().showToast(R.string.c32);
            }

        } else if (i == R.id.P8 || i == R.id.Q8) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                doGolive();
            } else {
                showIsRecordingPrompt();
            }

        } else if (i == R.id.aa || i == R.id.ba) {
            if (mPermissionUtil.hasPermissions(permissionArrayAudio)) {
                if (!mIsTalking) {
                    startTalking();
                } else {
                    stopTalking(true);
                }
            } else {
                mPermissionUtil.requestPermissions(this, 108, null, permissionArrayAudio);
            }

        } else if (i == R.id.Kk0 || i == R.id.Lk0) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                if (v == mRlResolutionPortrait) {
                    showResolutionPopupWindow(v, 1);
                } else {
                    showResolutionPopupWindow(v, 0);
                }
            } else {
                showIsRecordingPrompt();
            }
        } else if (i == R.id.gl0 || i == R.id.hl0) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                if (v == mTvSpeedPortrait) {
                    showSpeedPopupWindow(v, 1);
                } else {
                    showSpeedPopupWindow(v, 0);
                }
            } else {
                showIsRecordingPrompt();
            }
        } else if (i == R.id.OS0) {
            dismissRecordingPrompt();

        } else if (i == R.id.v8) {
            // Fullscreen pan toggle. Showing it slides the other controls away and shows the right
            // pad; onMotionClick later chooses the side from where the user taps.
            if (mIsShowControl) {
                showHViewsWithoutTitle();
                mDirectionCtrlLeftView.setVisibility(View.GONE);
                mDirectionCtrlRightView.setVisibility(View.GONE);
                mBtnCloudControl.setSelected(false);

            } else {
                hideHViewWithoutTitle();
                mDirectionCtrlRightView.setVisibility(View.VISIBLE);
                mBtnCloudControl.setSelected(true);
            }
            mIsShowControl = !mIsShowControl;
        }

    }

    /**
     * Rebuilds the layout for the new orientation and closes the resolution menu, whose position
     * belonged to the old layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigChanged(newConfig);
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }
    }

    /**
     * Order matters. Device records are loaded from the uid before setupViews reads mDeviceInfo;
     * views exist before initAntsCamera wires the player; the camera exists before its cached
     * tfstat is checked. The fragment, the peak-time check, the recorder listener, the firmware
     * check and the finish-event subscription follow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止屏幕锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        needTransparent = false;
        setContentView(R.layout.M4);
        uid = getIntent().getStringExtra("uid");
        isPtz = getIntent().getBooleanExtra("extra", false);
        isSupportWhiteLight = getIntent().getBooleanExtra("white_light", false);
        mP2PDevice = DeviceInfo.getP2PDevice(uid);
        mDeviceInfo = DeviceManager.getInstance().findByUid(uid);

        // Copies the model from the P2P device record into the stored device info.
        mDeviceInfo.model = mP2PDevice.model;

        setupViews();
        initStringRes();
        mCameraProgressBar = new LoadingOverlay(this, (RelativeLayout) findViewById(R.id.Vi0));

        mRlPlayer = (RelativeLayout) findViewById(R.id.Ak0);

        // Portrait player height is 16:9 of the short side, enlarged by 1.26. Example: a 1080
        // short side gives 1080*9/16 = 607 in integer arithmetic, times 1.26 = 764.82, cast to 764
        // px.
        mPlayerHeight = (int) (DisplayUtil.screenShortSide * 9 / 16 * 1.26f);

        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlayerHeight));
        initAntsCamera();
        // Uses device info the camera may already hold; initDeviceStatus updates mIsHaveSD again
        // when a fresh reply arrives.
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            if (mAntsCamera.getCameraInfo().deviceInfo.tfstat == 5) {
                mIsHaveSD = false;
            } else {
                mIsHaveSD = true;
            }
        }
        initMessageFragment();
        switchResolutionPick();
        mRecordListener = new MP4Recorder.RecordEventListener() {
            @Override
            public void onRecordError(int errorCode, final String filePath) {
                // Applied only while isForegroundRunning is true. The UI reset matches the end of
                // stopRecording, without the file handling.
                if (isForegroundRunning) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendMessage(mHandler.obtainMessage(RECORD_VIDEO_FAILED, R.string.vM0));
                            if (!mIsListening) {
                                mAntsCamera.stopListening();
                            }
                            if (mUIResolution == RESOLUTION_AUTO && !mDeviceInfo.isDeviceY31()) {
                                setCameraResolutionP2P(RESOLUTION_AUTO, false);
                            }
                            setHistorySeekBarEnable(true);
                            mBtnRecord.setBackgroundResource(R.drawable.JV);
                            mBtnRecord2.setBackgroundResource(R.drawable.yL);
                            mRecLayout.setVisibility(View.INVISIBLE);
                            if (mIsHaveSD) {
                                if (mIsFullScreen && !mIsTalking) {
                                    mSeekBarLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecordInfo(int infoCode, final String path) {
                // The recorder ended the file itself. Under 2 s since the start it is discarded
                // with a toast, a non-empty path goes to showRecordEnd, and an empty one reports
                // failure.
                if (System.currentTimeMillis() - mStartRecordingTime < 2000) {
                    MP4Recorder.getInstance().deleteTrashFile(path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getHelper().showToast(R.string.wM0);
                        }
                    });
                } else if (!TextUtils.isEmpty(path)) {
                    showRecordEnd(path);
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(RECORD_VIDEO_FAILED, R.string.vM0));
                }
            }
        };
        MP4Recorder.getInstance().setRecordListener(mRecordListener);
        getDeviceVersion();
        registerRxBus();
    }

    /**
     * Ignored until connected. The kbps value is shown as kilobytes per second: 800 kbps gives
     * 800/8 = 100 "KB/s". The landscape label is skipped while the controls are hidden.
     */
    @Override
    public void onDataRateChanged(int kbps, int bytesPerSecond) {
        if (mCurrentAntsCameraState != STATE_CONNECTED) {
            return;
        }
        mMB += (bytesPerSecond * 1.0 / 1024 / 1024);
        String kbpsStr = (int) (kbps / 8.0) + "KB/s";
        mTvKbps.setText(kbpsStr);
        if (!mIsViewHidden) {
            mTvKbps2.setText(kbpsStr);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListening();
        // stopPlay runs only when removeAntsCameraListener reports that this screen's listener was
        // removed.
        if (mAntsCamera != null && mAntsCamera.removeAntsCameraListener(this)) {
            stopPlay();
        }

        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }

        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Drops pending delayed work on this handler, such as event refreshes, seeks and pan
        // repeats.
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacksAndMessages(null);
        // Another player may have set its own listener since; only this screen's is cleared.
        MP4Recorder.getInstance().clearRecordListener(mRecordListener);

        mIsPlaying = false;
    }

    @Override
    public void onDragingStateChanged(boolean isDragging) {
        mIsViewDragging = isDragging;
    }

    @Override
    public void onFrameBufferIsFull() {
    }

    @Override
    public void onFrameRateCalculate(int frameRate) {
    }

    @Override
    public void onLongTimeDecodeErrorHappened() {
    }

    @Override
    public void onLongTimeNoDataHappened() {
    }

    /**
     * Fullscreen with pan control on: the tap picks the pad on the tapped half; x = 700 on a 1920
     * long side is below 960 and gives the left pad. In portrait the tap toggles the history
     * slide-down when there is a card, no talk, no recording and SD support. In fullscreen
     * otherwise it toggles all overlay controls.
     */
    @Override
    public void onMotionClick(View v, MotionEvent event) {
        if (mIsFullScreen && mIsShowControl) {
            if (event.getX() < DisplayUtil.screenLongSide / 2) {
                mDirectionCtrlLeftView.setVisibility(View.VISIBLE);
                mDirectionCtrlRightView.setVisibility(View.GONE);
            } else {
                mDirectionCtrlLeftView.setVisibility(View.GONE);
                mDirectionCtrlRightView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (!mIsFullScreen) {
            // show history vieww
            if (mIsHaveSD && !mIsTalking && !MP4Recorder.getInstance().isEncoding()
                    && mDeviceInfo.isSupportSDCard())   //无sd卡，不显示历史录像条
            {
                showHistoryLayout(!isShowHistory);
            }

        } else {
            if (mIsViewHidden) {
                showHViews();
            } else {
                hideHViews();
            }
            mIsViewHidden = !mIsViewHidden;
        }
    }

    /**
     * Order: any recording is finished first (under 2 s discarded), and popups are closed. The
     * current frame is saved for the next visit's preview when a frame exists and the camera is
     * open. Then talk stops, the stream pauses and the timer stops, so no timeout fires in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        stopRecording(true);
        dismissPopupWindow();

        //保存截屏并模糊处理
        if (mLastAVFrame != null && mIsOpenCamera) {
            saveLastSnapshot();
        }
        stopTalking(true);
        pausePlay();
        mTvNoSDCardInfo.setVisibility(View.GONE);
        dismissRecordingPrompt();
        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.pause();
            }
        });
        stopTimer();
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
    }

    /**
     * The user released the seek bar at newTime. A time more than 30 days ago, or an empty event
     * list, snaps the bar back to now; if the device reports no card, the no-card notice shows for
     * 1.5 s. Otherwise the seek waits 1 s through mSeekRunnable, so only the last of quick
     * releases is sent, and the bottom fragment selects the matching message.
     */
    @Override
    public void onProgressChanged(long newTime) {
        AntsLog.d(TAG, "onProgressChanged");
        mProgressChangedTime = new Date().getTime();
        llSeekTip.setVisibility(View.GONE);
        if (mProgressChangedTime - newTime > INVALID_TIME_DIFF || mSeekBarEvents.size() == 0) {
            setHistorySeekProgress(mProgressChangedTime);
            if (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.tfstat == 5) {
                mTvNoSDCardInfo.setVisibility(View.VISIBLE);
                mHorizontalVideoSeekBar.setEnabled(false);
                if (mResolutionPopWindow != null) {
                    mResolutionPopWindow.dismiss();
                }
                doInUI(new Runnable() {
                    @Override
                    public void run() {

                        hideNoSDCardInfo();
                    }
                }, 1500);
            }
        } else {
            mSeekTime = newTime;
            mIsVideoSeeking = true;
            mHandler.removeCallbacks(mSeekRunnable);
            mHandler.postDelayed(mSeekRunnable, 1000);
            bottomFragment.onSelectMessageByTime(newTime);
        }
    }

    /**
     * Updates the time labels during playback and drags. For user drags it shows the seek tip and
     * sets the left or right arrow image by comparing with the previous drag time; equal times
     * change no image, and -1 hides nothing and shows no tip.
     */
    @Override
    public void onProgressChanging(long newTime, boolean isInUser) {
        AntsLog.d(TAG, "onProgressChanging");
        String type = mIsLive ? LIVE_STRING : HISTORY_STRING;
        String time = TimeUtil.formatMonthDayTimeSeconds(newTime);

        tvTimeHalf.setText(type + " | " + time);
        if (!mIsViewHidden) {
            mTvProgressTime2.setText(type + " | " + time);
        }
        if (isInUser) {
            long previousTime = lastProgressChangeTime;
            lastProgressChangeTime = newTime;
            if (newTime != -1) {
                llSeekTip.setVisibility(View.VISIBLE);
                tvSeek.setText(time);
                if (previousTime < newTime) {
                    ivSeekLeft.setImageResource(R.drawable.qM);
                } else if (previousTime > newTime) {
                    ivSeekRight.setImageResource(R.drawable.oM);
                }
            }
        }
    }

    /**
     * Resumes the player view, shows the last saved frame and restarts the timeout timer. It then
     * continues by state: INIT or FIRST start the stream, PAUSED resumes it, CONNECTED only
     * refreshes device info, and other states do nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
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
                startPlay();
            } else if (mCurrentAntsCameraState == STATE_PAUSED) {
                resumePlay();
            } else if (mCurrentAntsCameraState == STATE_CONNECTED) {
                getDeviceAbility();
            }
        }
        showOrHideSpeakButton(mIsLive);

    }

    /*保存图片成功后回调*/
    public void onSaveImageCompleted(final StorePath strSavedPath) {
        // Registers the saved path with the StorageHelper service when one is found. The popup
        // message is sent only if AlbumUtil reports a pending save and the screen is resumed; the
        // pending flag is cleared either way.
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        if (storageHelper != null) {
            storageHelper.initStorePath(this, strSavedPath);
        }

        if (AlbumUtil.getInstance().isPendingSave()) {
            if (isResumed) {
                mHandler.sendMessage(mHandler.obtainMessage(SHOW_IMAGE_POPUP_WINDOW, strSavedPath));
            }
            AlbumUtil.getInstance().clearPendingSave();
        }
    }

    @Override
    public void onScreenScaleChanged(float scale) {
    }

    @Override
    public void onScreenWindowChanged(boolean hasTouch, int moveStartX, int moveStartY, int moveEndX, int moveEndY, int playHeight, int playWidth) {
    }

    /**
     * Starts the pan command repeating every 500 ms through runnable until onTouchUp removes it
     * and sends stopPtzCtrl. Removing first keeps a single repeat chain when the direction changes
     * mid-press.
     */
    @Override
    public void onTouchDirection(int direction) {
        directionCode = getDirectionCode(direction);
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    @Override
    public void onTouchUp() {
        mHandler.removeCallbacks(runnable);
        mAntsCamera.getCommandHelper().stopPtzCtrl();
    }

    @Override
    public void onTouchWhenDisabled() {
    }

    @Override
    public void onZoomInOut(int status) {
    }

    /**
     * Audio goes to the speaker only while listening, but always to the recorder while it is
     * encoding.
     */
    @Override
    public void receiveAudioFrameData(AVFrame audioFrame) {
        if (mAudioPlayer != null && mIsListening) {
            mAudioPlayer.addAvFrame(audioFrame);
        }
        if (MP4Recorder.getInstance().isEncoding()) {
            MP4Recorder.getInstance().writeAudioFrame(audioFrame);
        }
    }

    @Override
    public void receiveConnectSuccess() {

    }

    /**
     * Count of error prompts shown by showErrorMessage; receiveConnectingProgress uses it to pick
     * the connecting text.
     */
    private int retryCount;

    /**
     * After one, two or more shown errors, the connecting prefix changes to a different text. At
     * 25% or more, the first time, a Relay or TCP session forces NORMAL in the labels and on the
     * device. Progress 100 switches to the buffering text.
     */
    @Override
    public void receiveConnectingProgress(int progress) {
        AntsLog.D("receiveConnectProgress:" + progress);
        if (progress != 100) {
            if (retryCount == 1) {
                CAMERA_INITING_STRING = getString(R.string.JQ1);
            }
            if (retryCount == 2) {
                CAMERA_INITING_STRING = getString(R.string.D42);
            }
            if (retryCount > 2) {
                CAMERA_INITING_STRING = getString(R.string.E42);
            }

            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + progress + "%");

            // 反馈为中转此时强行切换标清
            if (!mIsInitResolution && progress >= 25) {
                mIsInitResolution = true;
                AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
                if ("Relay".equals(sessionInfo.modeDes) || "TCP".equals(sessionInfo.modeDes)) {
                    mUIResolution = RESOLUTION_NORMAL;
                    setCameraResolutionUI(mUIResolution, false);
                    setCameraResolutionP2P(mUIResolution, false);
                }
            }
        } else {
            mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        }
    }

    @Override
    public void receiveDeviceInfo(int state, Object deviceInfo) {

    }

    /**
     * Also reached from checkConnectTimeout. Ignored when the screen is not resumed or is already
     * in ERROR or CLOSE, so one failure does not stack prompts.
     */
    @Override
    public void receiveErrorState(String step, int state, int errorCode) {
        AntsLog.D("receiveErrorState, step:" + step + ", state:" + state + ", reason:" + errorCode);
        if (isResumed && mCurrentAntsCameraState != STATE_ERROR && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(state, errorCode);
        }
    }

    @Override
    public void receiveP2pTypeInfo(String p2pType, int p2pTypeVal) {
    }

    /**
     * Handled like a connection error, with errorReason taking the place of the error code.
     */
    @Override
    public void receivePasswordError(int errorReason, int state) {
        if (isResumed && mCurrentAntsCameraState != STATE_ERROR && mCurrentAntsCameraState != STATE_CLOSE) {
            processStartCameraError(state, errorReason);
        }

    }

    @Override
    public void receiveSendIOError(int command, int status) {
        //发送指令失败
    }

    @Override
    public void receiveSpeakEnableInfo(boolean isAvailabled) {
    }

    @Override
    public void receiveStopSpeakingStatus(int state) {

    }

    /**
     * Per-frame path. It stamps the arrival time for the 60 s timeout, feeds the decoder and,
     * while encoding, the recorder, keeps the frame for snapshots and the recording resolution
     * choice, then updates progress.
     */
    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        codecId = avFrame.getCodecId();
        videoStartMilliSeconds = System.currentTimeMillis();
        if (mVideoPlayer != null) {
            mVideoPlayer.addAvFrame(avFrame);
        }
        if (MP4Recorder.getInstance().isEncoding()) {
            MP4Recorder.getInstance().writeVideoFrame(avFrame);
        }
        mLastAVFrame = avFrame;
        changeTimes(avFrame);
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame videoFrame) {
    }

    /**
     * The stream started, or switched between live and history. Loading ends and any pending seek
     * is cleared; liveFlag 0 means live. The UI is rebuilt for that mode before the buttons are
     * enabled and the state becomes CONNECTED.
     */
    @Override
    public void receiveVideoInfoChanged(AVFrame videoFrame) {
        dismissProgressBar();
        showCameraGuide();
        mLastProgressAvFrame = null;
        mIsVideoSeeking = false;
        if (videoFrame.liveFlag == 0) {
            mIsLive = true;
        } else {
            mIsLive = false;
        }
        if (mIsLive) {
            mVideoPlayer.setOnPizJumpListener(pizJumpListener);
        } else {
            mVideoPlayer.setOnPizJumpListener(null);
        }
        if (bottomFragment != null) {
            bottomFragment.setOnlyMessageMode(!mIsLive);
        }
        showOrHideSpeakButton(mIsLive);

        showOrHideSpeedPlay(mIsLive);
        // 如果连接上则使能按钮

        enableButtons();
        changeCurrentAntsCameraState(STATE_CONNECTED);
    }

    public void setHistorySeekBarEnable(boolean isEnable) {
        if (mHorizontalVideoSeekBar != null) {
            mHorizontalVideoSeekBar.setEnabled(isEnable);
        }
    }

    /**
     * The player fills the screen while the video keeps a 16:9 box of the long side, centred
     * vertically. 1920x1080 gives height 1080 and top margin 0; 2340x1080 gives 1316 and margin
     * (1080-1316)/2 = -118, cropping top and bottom. The seek bar is 60 dp at the bottom and
     * hidden when there is no card, a recording, a talk or no SD support.
     */
    public void setUpLandLandscapeLayout() {
        mIsFullScreen = true;
        mllPortraitInfo.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        mRlResolutionPortrait.setVisibility(View.GONE);

        mHorizontalTitleBar.setVisibility(View.VISIBLE);
        mHllButtonsWrap.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int mLandVideoHeight = DisplayUtil.screenLongSide * 9 / 16;
        int marginTop = (DisplayUtil.screenShortSide - mLandVideoHeight) / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLandVideoHeight);
        lp.topMargin = marginTop;
        mVideoPlayer.setLayoutParams(lp);

        mVideoPlayer.layOutLandscape();
        mHorizontalVideoSeekBar.setMode(1);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
        mHorizontalVideoSeekBar.setLayoutParams(params);  // 横屏设置

        RelativeLayout.LayoutParams seekLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
        seekLayoutParams.addRule(RelativeLayout.ABOVE, R.id.Ak0);
        seekLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSeekBarLayout.setLayoutParams(seekLayoutParams);

        if (!mIsHaveSD || MP4Recorder.getInstance().isEncoding() || mIsTalking || !mDeviceInfo.isSupportSDCard()) //无sd卡，不显示历史录像条
        {

            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }
        ViewGroup.MarginLayoutParams buttonParams = (RelativeLayout.LayoutParams) llButtonsWrap.getLayoutParams();
        buttonParams.setMargins(0, 0, 0, 0);
        llButtonsWrap.setTranslationY(0);

        hideCameraGuide();

        mIsShowControl = false;
        mBtnCloudControl.setSelected(false);
        if (isPtz) {
            mBtnCloudControl.setVisibility(View.VISIBLE);
        } else {
            mBtnCloudControl.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the portrait player height and a 70 dp seek bar below the player. The buttons get a
     * -70 dp top margin so they cover the bar, animations are reset and the history slide-down is
     * closed.
     */
    public void setupPortraitLayout() {
        mIsFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlayerHeight));
        mHllButtonsWrap.setVisibility(View.GONE);
        mHorizontalTitleBar.setVisibility(View.GONE);
        mllPortraitInfo.setVisibility(View.VISIBLE);
        mVerticalTitleBar.setVisibility(View.VISIBLE);
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayer.layOutPortrait();


        mRlResolutionPortrait.setVisibility(View.VISIBLE);

        mHorizontalVideoSeekBar.setVisibility(View.VISIBLE);
        mHorizontalVideoSeekBar.setTranslationY(0);
        mHorizontalVideoSeekBar.setMode(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(70));
        mHorizontalVideoSeekBar.setLayoutParams(params);  // 竖屏设置

        RelativeLayout.LayoutParams seekLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(70));
        seekLayoutParams.addRule(RelativeLayout.BELOW, R.id.Ak0);
        seekLayoutParams.setMargins(0, 0, 0, 0);
        mSeekBarLayout.setLayoutParams(seekLayoutParams);
        mSeekBarLayout.setVisibility(View.VISIBLE);
        resetAnim();
        ViewGroup.MarginLayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(140));
        buttonParams.setMargins(0, DisplayUtil.dpToPx(-70), 0, 0);
        llButtonsWrap.setLayoutParams(buttonParams);
        isShowHistory = false;

        mDirectionCtrlLeftView.setVisibility(View.GONE);
        mDirectionCtrlRightView.setVisibility(View.GONE);
    }

    /**
     * Finds the views and wires listeners. The resolution, light and speed menus are inflated once
     * here and reused.
     */
    public void setupViews() {
        ivLight = (ImageView) findViewById(R.id.aH);

        /* 开启连接提示 */
        mRlRetry = (RelativeLayout) findViewById(R.id.Mk0);
        mTvConnectError = (TextView) findViewById(R.id.XO0);
        findViewById(R.id.rF).setOnClickListener(this);

        /* 顶部标题栏 */
        mHorizontalTitleBar = (RelativeLayout) findViewById(R.id.cv);
        mBtnQuitFullScreen = (ImageButton) findViewById(R.id.r9);
        mBtnQuitFullScreen.setOnClickListener(this);

        mVerticalTitleBar = (RelativeLayout) findViewById(R.id.D91);
        tvTimeHalf = (TextView) findViewById(R.id.K01);
        findViewById(R.id.s9).setOnClickListener(this);
        ivMenuHalf = (ImageView) findViewById(R.id.DE);
        ivMenuHalf.setOnClickListener(this);

        mSeekBarLayout = (RelativeLayout) findViewById(R.id.kz0);
        mHorizontalVideoSeekBar = (CameraHistorySeekBar) findViewById(R.id.dv);
        setHistorySeekProgress(new GregorianCalendar().getTimeInMillis());

        mHorizontalVideoSeekBar.setOnProgressChangeListener(this);
        mHorizontalVideoSeekBar.setScaleStatsListener(this);
        mHllButtonsWrap = findViewById(R.id.Su);
        llButtonsWrap = findViewById(R.id.jz0);

        mTvNoSDCardInfo = findViewById(R.id.GU0);
        mTvNoSDCardInfo.setOnClickListener(this);

        llSeekTip = findViewById(R.id.L10);
        ivSeekLeft = (ImageView) findViewById(R.id.mJ);
        ivSeekRight = (ImageView) findViewById(R.id.nJ);
        tvSeek = (TextView) findViewById(R.id.pY0);
        mllPortraitInfo = findViewById(R.id.nX);

        mTvKbps = (TextView) findViewById(R.id.VS0);
        mTvProgressTime2 = (TextView) findViewById(R.id.EW0);

        mBtnListen = (ImageButton) findViewById(R.id.X8);
        mBtnListen.setOnClickListener(this);

        mBtnSnapShot = (ImageButton) findViewById(R.id.P9);
        mBtnSnapShot.setOnClickListener(this);

        mBtnRecord = (ImageButton) findViewById(R.id.t9);
        mBtnRecord.setOnClickListener(this);

        mBtnGoLive = (ImageButton) findViewById(R.id.P8);
        mBtnGoLive.setOnClickListener(this);

        mBtnSpeak = (ImageButton) findViewById(R.id.R9);
        mBtnSpeak.setOnTouchListener(mSpeakTouchListener);

        mBtnTalk = (ImageButton) findViewById(R.id.aa);
        mBtnTalk2 = (ImageButton) findViewById(R.id.ba);
        mBtnTalk.setOnClickListener(this);
        mBtnTalk2.setOnClickListener(this);
        tvTalking = (TextView) findViewById(R.id.r01);

        mBtnFullScreen = (ImageButton) findViewById(R.id.O8);
        mBtnFullScreen.setOnClickListener(this);

        mBtnListen3 = (ImageButton) findViewById(R.id.Z8);
        mBtnListen3.setOnClickListener(this);

        mBtnSnapShot2 = (ImageButton) findViewById(R.id.Q9);
        mBtnSnapShot2.setOnClickListener(this);

        mBtnRecord2 = (ImageButton) findViewById(R.id.u9);
        mBtnRecord2.setOnClickListener(this);

        mBtnGoLive2 = (ImageButton) findViewById(R.id.Q8);
        mBtnGoLive2.setOnClickListener(this);
        mTvKbps2 = (TextView) findViewById(R.id.WS0);
        mBtnSpeak2 = (ImageButton) findViewById(R.id.S9);
        mBtnSpeak2.setOnTouchListener(mSpeakTouchListener);

        mTvIsRecordingPrompt = (TextView) findViewById(R.id.OS0);
        mTvIsRecordingPrompt.setOnClickListener(this);
        mRecLayout = findViewById(R.id.Fg0);
        mIvRecordPoint = findViewById(R.id.GI);
        mTvRecTime = (TextView) findViewById(R.id.KW0);

        mRlResolutionLandscape = (TextView) findView(R.id.Kk0);
        mRlResolutionPortrait = (TextView) findView(R.id.Lk0);
        mRlResolutionLandscape.setOnClickListener(this);
        mRlResolutionPortrait.setOnClickListener(this);

        View contentViewResolution = View.inflate(this, R.layout.dD, null);
        mTvNormalVertical = contentViewResolution.findViewById(R.id.PU0);
        mTvHighVertical = contentViewResolution.findViewById(R.id.mS0);

        mTvAutoVertical = contentViewResolution.findViewById(R.id.AL0);

        mTvNormalVertical.setOnClickListener(mResolutionOnClickListener);
        mTvHighVertical.setOnClickListener(mResolutionOnClickListener);
        mTvAutoVertical.setOnClickListener(mResolutionOnClickListener);
        mResolutionPopWindow = new PopupWindow(contentViewResolution, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mResolutionPopWindow.setFocusable(true);
        mResolutionPopWindow.setOutsideTouchable(true);
        mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View lightView = View.inflate(this, R.layout.Bq, null);
        mTvLightAuto = (TextView) lightView.findViewById(R.id.iT0);
        mTvLightOn = (TextView) lightView.findViewById(R.id.kT0);
        mTvLightOff = (TextView) lightView.findViewById(R.id.jT0);
        ivWindowLight = (ImageView) lightView.findViewById(R.id.gL);

        mTvLightOn.setOnClickListener(mLightOnClickListener);
        mTvLightOff.setOnClickListener(mLightOnClickListener);
        mTvLightAuto.setOnClickListener(mLightOnClickListener);
        ivLight.setOnClickListener(this);
        mLightPopWindow = new PopupWindow(lightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLightPopWindow.setFocusable(true);
        mLightPopWindow.setOutsideTouchable(true);
        mLightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭弹窗，显示灯标志
                if (isSupportWhiteLight) {
                    ivLight.setVisibility(View.VISIBLE);
                }
            }
        });

        View conentViewSpeed = View.inflate(this, R.layout.mD, null);
        mTvSpeed1x = conentViewSpeed.findViewById(R.id.CJ0);
        mTvSpeed4x = conentViewSpeed.findViewById(R.id.KJ0);
        mTvSpeed8x = conentViewSpeed.findViewById(R.id.QJ0);

        mTvSpeed1x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed4x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed8x.setOnClickListener(mSpeedOnClickListener);
        mSpeedPopWindow = new PopupWindow(conentViewSpeed, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpeedPopWindow.setFocusable(true);
        mSpeedPopWindow.setOutsideTouchable(true);
        mSpeedPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTvSpeedPortrait = (TextView) findView(R.id.hl0);
        mTvSpeedPortrait.setOnClickListener(this);
        mTvSpeedLandscape = (TextView) findView(R.id.gl0);
        mTvSpeedLandscape.setOnClickListener(this);


        ivTimelapsing = (ImageView) findView(R.id.vK);

        mDirectionCtrlLeftView = (DirectionCtrlView) findView(R.id.k20);
        mDirectionCtrlRightView = (DirectionCtrlView) findView(R.id.l20);
        mDirectionCtrlLeftView.setCrossScreen(true);
        mDirectionCtrlRightView.setCrossScreen(true);
        mDirectionCtrlLeftView.addDirectionListener(this);
        mDirectionCtrlRightView.addDirectionListener(this);

        mBtnCloudControl = (ImageButton) findView(R.id.v8);
        mBtnCloudControl.setVisibility(View.VISIBLE);
        mBtnCloudControl.setOnClickListener(this);

        ViewGroup.MarginLayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(140));
        buttonParams.setMargins(0, DisplayUtil.dpToPx(-70), 0, 0);
        llButtonsWrap.setLayoutParams(buttonParams);

        // The screen starts in portrait; landscape comes only from enterFullScreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The direction pads accept touches only for a device whose shareType is not MINE, without
        // hasYunTaiPermission, on a China server.
        boolean touchAble = mDeviceInfo != null && mDeviceInfo.shareType != DeviceInfo.MINE && !mDeviceInfo.hasYunTaiPermission() && CountryManager.isChinaServer();
        mDirectionCtrlLeftView.setTouchAble(touchAble);
        mDirectionCtrlRightView.setTouchAble(touchAble);
    }

    /**
     * Ends loading, sets state ERROR so further error callbacks are ignored, and shows the retry
     * panel with the message; its retry button calls restartCamera.
     */
    public void showErrorMessage(String errorStr) {
        retryCount++;
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);
        mTvConnectError.setText(errorStr);
        mRlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the landscape title back in over 500 ms.
     */
    public void showHTitle() {
        mHorizontalTitleBar.animate().translationY(0).setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator(3f)).setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    /**
                     * <p>Notifies the start of the animation.</p>
                     *
                     * @param animation The started animation.
                     */
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    /**
                     * <p>Notifies the end of the animation. This callback is not invoked
                     * for animations with repeat count set to INFINITE.</p>
                     *
                     * @param animation The animation which reached its end.
                     */
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Refreshes the time labels from the last frame, since they were not
                        // updated while the controls were hidden.
                        if (mLastAVFrame != null) {
                            onProgressChanging(mLastAVFrame.getTimeStamp() * 1000L, false);
                        }
                    }

                    /**
                     * <p>Notifies the cancellation of the animation. This callback is not invoked
                     * for animations with repeat count set to INFINITE.</p>
                     *
                     * @param animation The animation which was canceled.
                     */
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    /**
                     * <p>Notifies the repetition of the animation.</p>
                     *
                     * @param animation The animation which was repeated.
                     */
                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    public void showHViews() {
        showHTitle();
        showHViewsWithoutTitle();
    }

    /**
     * The seek bar comes back only for devices that support an SD card; the side buttons always
     * return.
     */
    public void showHViewsWithoutTitle() {
        if (mDeviceInfo.isSupportSDCard()) {
            showViewAttributeAnim(mSeekBarLayout, false, 0);
        }
        showViewAttributeAnim(mHllButtonsWrap, true, 0);
    }

    /**
     * Slides the button block down 69.5 dp to uncover the seek bar, or back to 0, and records the
     * new state.
     */
    public void showHistoryLayout(boolean isShow) {
        if (isShow) {
            showViewAttributeAnim(llButtonsWrap, false, DisplayUtil.dpToPx(69.5f));
        } else {
            showViewAttributeAnim(llButtonsWrap, false, 0);
        }
        isShowHistory = isShow;
    }

    /**
     * Shows the prompt for 1 s; a call while it is visible does not extend that time.
     */
    public void showIsRecordingPrompt() {
        if (mTvIsRecordingPrompt.getVisibility() != View.VISIBLE) {
            mTvIsRecordingPrompt.setVisibility(View.VISIBLE);
            doInUI(new Runnable() {
                @Override
                public void run() {
                    dismissRecordingPrompt();
                }
            }, 1000);
        }
    }

    /**
     * Shown once, guarded by its own stored flag, and skipped in fullscreen. The hint image sits
     * 20 dp below the player. Tapping it closes the slide-down and removes the hint.
     */
    public void showSeekGuide() {
        if (mIsFullScreen) {
            isShowSeekGuide = false;
            return;
        }

        boolean isFirstSeekBarTip = getHelper().getBoolean("SHOW_SEEK_TIPS", true);
        if (isFirstSeekBarTip) {
            final RelativeLayout guideLayer = (RelativeLayout) findViewById(R.id.Ng);
            View waterView = View.inflate(this, R.layout.cA, null);
            final ImageView seekImage = (ImageView) waterView.findViewById(R.id.Rw);
            LinearLayout.LayoutParams seekLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            seekLayoutParams.topMargin = mPlayerHeight + DisplayUtil.dpToPx(20);
            seekLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            seekImage.setLayoutParams(seekLayoutParams);
            guideLayer.addView(waterView, -1, -1);
            // Started in a posted task, so the image's frame animation runs after the view has
            // been attached.
            seekImage.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable frameAnim = (AnimationDrawable) seekImage.getDrawable();
                    if (!frameAnim.isRunning()) {
                        frameAnim.start();
                    }

                }
            });

            final Runnable stopTask = new Runnable() {
                @Override
                public void run() {
                    showHistoryLayout(false);
                    guideLayer.removeView(waterView);
                    isShowSeekGuide = false;
                }
            };
            waterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (waterView.getParent() != null) {
                        showHistoryLayout(false);
                        guideLayer.removeView(waterView);
                        isShowSeekGuide = false;
                        mHandler.removeCallbacks(stopTask);
                    }
                }
            });
            getHelper().putBoolean("SHOW_SEEK_TIPS", false);
        }
    }

    /**
     * Sends a change only when the picked mode differs from the device's current one; the menu
     * closes either way.
     */
    private View.OnClickListener mLightOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int vId = view.getId();
            if (vId == R.id.jT0) {
                if (lightSwitch != 0) {
                    presetLightSwitch = 0;
                    changeLightValue();
                }
            } else if (vId == R.id.kT0) {
                if (lightSwitch != 1) {
                    presetLightSwitch = 1;
                    changeLightValue();
                }
            } else if (vId == R.id.iT0) {
                if (lightSwitch != 2) {
                    presetLightSwitch = 2;
                    changeLightValue();
                }
            }
            mLightPopWindow.dismiss();
        }
    };

    /**
     * Each option updates the label, reruns checkResolution with the stored peak flag so
     * isReduceResolution is current, then sends the choice, which may be replaced by NORMAL.
     */
    private View.OnClickListener mResolutionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.PU0) {
                setCameraResolutionUI(RESOLUTION_NORMAL, true);
                checkResolution(isPeak, mP2pResolutionJson, true);
                setCameraResolutionP2P(RESOLUTION_NORMAL, true);
                dismissMenu();

            } else if (i == R.id.mS0) {
                setCameraResolutionUI(RESOLUTION_HIGH, true);
                checkResolution(isPeak, mP2pResolutionJson, true);
                setCameraResolutionP2P(RESOLUTION_HIGH, true);
                dismissMenu();

            } else if (i == R.id.AL0) {
                setCameraResolutionUI(RESOLUTION_AUTO, true);
                checkResolution(isPeak, mP2pResolutionJson, true);
                setCameraResolutionP2P(RESOLUTION_AUTO, true);
                dismissMenu();

            }
        }
    };

    /**
     * Hold to speak. A press starts speaking, or asks for the microphone permission. Releasing
     * stops speaking and resumes listening. Returning true claims every event so the button
     * receives the release, and exceptions are logged.
     */
    private View.OnTouchListener mSpeakTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    AntsLog.d("touch", "down");
                    try {
                        if (mIsSpeaking) {
                            return true;
                        }

                        if (mPermissionUtil.hasPermissions(permissionArrayAudio)) {
                            startSpeaking();
                        } else {
                            mPermissionUtil.requestPermissions(P2PPlayerActivity.this, 108, null, permissionArrayAudio);
                        }

                    } catch (Exception e) {
                        AntsLog.d(TAG, "speak down error:" + e.toString());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    AntsLog.d("touch", "speak up");
                    try {
                        if (!mIsSpeaking) {
                            return true;
                        }
                        stopSpeaking();
                        startListening();
                    } catch (Exception e) {
                        AntsLog.d(TAG, "speak up error:" + e.toString());
                    }

                    break;
            }
            return true;
        }
    };

    private int directionCode;
    private boolean mIsShowControl;
    /**
     * Sends the current directionCode with 0, then reposts itself every 500 ms until onTouchUp
     * removes it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            mAntsCamera.getCommandHelper().sendPanDirection(directionCode, 0);
            AntsLog.d(TAG, "directionCode :" + directionCode);
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Target time for the next queued seek, in local milliseconds, written just before
     * mSeekRunnable is posted.
     */
    private long mSeekTime;
    private Runnable mSeekRunnable = new Runnable() {
        @Override
        public void run() {
            doSeekExec(mSeekTime);
        }
    };
    /**
     * Previous drag position in onProgressChanging; -1 before the first drag.
     */
    private long lastProgressChangeTime = -1;
    /**
     * Arrival time of the latest video frame, or -1 while the overlay is up or just hidden; read
     * by the 60 s check in checkConnectTimeout.
     */
    private long videoStartMilliSeconds = -1;
    private int isVideoUiAutoReconnected = 0;

    protected AVFrame mLastAVFrame;
    private int currentRes = 1;
    /**
     * volatile so every thread reads the last codec id written by receiveVideoFrameData.
     */
    private volatile short codecId = 0;

    /**
     * On a hardware decode failure the player is cleared, paused, set up again with hardware
     * decode off and resumed; the stored "isHardDecode" setting is left unchanged.
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {
        @Override
        public void onDecodePerformance(long decodeTime) {

        }

        @Override
        public void onHardDecodeException(Exception e) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    mVideoPlayer.clearView();
                    mVideoPlayer.pause();
                    mVideoPlayer.init(P2PPlayerActivity.this, false, mP2PDevice.model, callback, mDecodeOneVideoFrameCallback);
                    mVideoPlayer.resume();
                }
            });
        }

        @Override
        public void onOtherException(Throwable throwable) {
        }
    };

    /**
     * Frame time (ms) of the last decoded frame that updated the labels.
     */
    private long decodeOneVideoFrameLast = 0l;

    /**
     * Decoded frames update the time labels at most once per second of frame time, and not during
     * drags or pending seeks. Example: frames at 100.0 s and 100.5 s cause one update; a frame at
     * 101.0 s causes the next.
     */
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame mVideoFrame) {
            final long now = mVideoFrame.timeStamp * 1000l;
            P2PPlayerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(now - decodeOneVideoFrameLast) >= 1000 && !mIsViewDragging && !mIsVideoSeeking) {
                        onProgressChanging(now, false);
                        decodeOneVideoFrameLast = now;
                    }
                }
            });
        }
    };

    /**
     * True while the seek guide sequence is in progress; showSeekGuide and its tap handler clear
     * it.
     */
    protected boolean isShowSeekGuide = false;

}
