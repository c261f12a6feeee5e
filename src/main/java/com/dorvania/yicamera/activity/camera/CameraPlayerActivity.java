/*
 * Plays one camera's live stream or its SD-card history, and runs every control on that page.
 * onCreate creates and connects the camera, builds the views, and starts the pincode,
 * share-permission and peak-time checks. onResume starts the 5 s timeout timer and then starts or
 * resumes play according to mCurrentAntsCameraState. onPause pauses play unless the floating
 * window is showing, and onDestroy stops the camera and releases it. The camera's listener
 * callbacks pass video frames to the main player, the floating window and the MP4 recorder, and
 * pass audio to the audio player. Listening, speaking, talking, recording, resolution, speed,
 * light and seek requests all reach the camera through its command helper.
 */
package com.dorvania.yicamera.activity.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.PlayerMessageFragment;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.dorvania.yicamera.view.VerticalSeekBar;
import com.tutk.IOTC.AVFrame;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment;
import app.config.P2pResolutionConfig;

import app.audio.echo.AecAudioEngine;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;

import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.constants.PlatformConst;
import android.util.Pair;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.yiplayer.ClickThrottle;
import com.dorvania.yicamera.bean.NetworkEntry;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.syvolin.log.AntsLog;
import app.config.CountryManager;
import java.util.Date;
import android.content.res.Configuration;
import android.util.Log;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.E911Info;
import app.rx.CommonObserver;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Random;
import app.e911.E911Manager;
import org.json.JSONObject;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraUpgradeActivity;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.view.CustomPopupWindow;
import com.bumptech.glide.Glide;
import api.yi.CloudApi;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.config2.DeviceVersions;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.bean.MediaItem2;
import com.dorvania.yicamera.db.TrafficManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.xiaomi.fastvideo.PhotoView;
import app.config2.FilePaths;
import app.event.EnabledState;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import eventbus.RxBus;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import com.dorvania.yicamera.base.DecodeCapability;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.DisplayUtil;
import com.syvolin.yiplayer.ui.PlayerFragment;
import java.util.TimerTask;
import receiver.ReceiverRegistrar;
import android.content.ActivityNotFoundException;
import android.hardware.Sensor;
import android.provider.Settings;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.activity.camera.setting.CameraNetworkMonitoringActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.util.FloatWindowUtil;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import app.event.PlayerStopEvent;
import app.event.file.AccountInfo;
import android.view.WindowManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.ActivityGuard2;
import com.syvolin.yiplayer.PlayerComponentHolder;
import app.config.GlobalFlags;
import alert.AlertCallback;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEvent;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.fragment.ShakeDialogFragment;
import com.syvolin.base.util.ServiceLocator;
import java.util.HashMap;
import app.listener.StorageHelper;
import app.listener.StorePath;
import callback3.ShakeDialogListener;
import android.graphics.Paint;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import java.util.GregorianCalendar;
import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Message;
import com.tutk.IOTC.EventInfo;
import com.dorvania.yicamera.bean.SimInfo;
import app.config.AppConfig2;
import event.FinishActivityEvent;
import io.reactivex.functions.Consumer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
/**
 * This one activity is the callback target for the camera, clicks, the data rate, motion clicks,
 * zoom and sensor events. It also takes two separate seek bar callbacks:
 * CameraHistorySeekBar.ProgressListener and SeekBar.OnSeekBarChangeListener.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener,
        View.OnClickListener, AntsVideoPlayer3.OnDataRateChangedListener,
        AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener, CameraHistorySeekBar.ProgressListener {
    /**
     * TAG, LIVE_LONG_TIME, KbpsArraySize and INVALID_TIME_DIFF take the values the player's
     * sections gave them; the class has no constructor to assign them.
     */
    private final String TAG = "CameraPlayerActivity";

    /**
     * Holds one of the STATE_* values and is 0 (STATE_FIRST) until innerInitCamera runs. It
     * changes only through changeCurrentAntsCameraState. onResume, receiveErrorState,
     * receivePasswordError, onDataRateChanged, doNetworkCheck, doSeekByMessage and
     * onScreenWindowChanged all read it to decide whether to act.
     */
    private int mCurrentAntsCameraState;
    /**
     * True while camera audio is played to the user. startListening and stopListening flip it, and
     * each returns early when it already has the wanted value. Recording also reads it:
     * startRecording opens the camera's audio stream even when this is false, and stopRecording
     * and the recorder's error handler close that stream only when this is still false.
     */
    private boolean mIsListening;
    /**
     * True between startSpeaking and stopSpeaking (hold to speak). While it is set,
     * enterFullScreen and quitFullScreen leave the orientation alone, and the touch listener
     * ignores a second press.
     */
    private boolean mIsSpeaking;
    private boolean mIsReconnecting;
    /**
     * Cleared by onCameraClosed and set again by onCameraOpen, depending on the close_camera value
     * that initDeviceStatus reads. onPause saves the last frame as a snapshot only while this is
     * true.
     */
    protected boolean mIsOpenCamera = true;
    /**
     * Set by innerInitCamera and cleared in onDestroy. onResume starts or resumes the camera only
     * while it is true.
     */
    private boolean mIsPlaying;
    /**
     * Makes showLowBatteryTip show its banner only once for the life of the activity.
     */
    private boolean isAlreadyTip;

    /**
     * Cleared when the user closes the long-live tip. After that, startLiveLongTimeTipHandler
     * returns without posting anything.
     */
    private boolean showLiveLongTimeTip = true;
    /**
     * 5 * 60 * 1000 = 300,000 ms. startLiveLongTimeTipHandler posts this same delay, written as a
     * literal.
     */
    private final long LIVE_LONG_TIME = 5 * 60 * 1000;

    /**
     * True while the live stream plays. onCreate and onActivityResult set it false for alert
     * playback, doSeek sets it for each target, and receiveVideoInfoChanged sets it from the
     * frame's liveFlag (0 means live). It decides between the speak buttons and the go-live
     * buttons, whether the speed controls show, and whether the LIVE or HISTORY label is used.
     */
    protected boolean mIsLive = true;

    /**
     * Set when the page opens at an alert time, or when a cloud video result comes back while
     * there is no SD card.
     */
    private boolean isFromAlertVideoPlay;
    /**
     * Follows the seek bar's drag state, reported through onDragingStateChanged. While it is true,
     * frame timestamps move neither the seek bar nor the time labels, and doSeekExec returns
     * without seeking.
     */
    private boolean mIsViewDragging;
    /**
     * Set when a seek is scheduled (onProgressChanged, doSeekByMessage) and cleared in
     * receiveVideoInfoChanged once the new stream starts. In between, frame times from the old
     * stream cannot move the bar.
     */
    private boolean mIsVideoSeeking;
    /**
     * True during full-duplex talk, from startTalking to stopTalking. It keeps the history seek
     * bar disabled, hides it in full screen, and blocks the history toggle in onMotionClick.
     */
    private boolean mIsTalking;

    /**
     * Resolution codes used for mUIResolution, for mDeviceInfo.chooseResolution and for the
     * camera's setResolution command. setCameraResolutionUI puts labels on 0, 1 and 2.
     */
    private static final int RESOLUTION_AUTO = 0;
    private static final int RESOLUTION_HIGH = 1;
    private static final int RESOLUTION_NORMAL = 2;
    private static final int RESOLUTION_LOW = 3;
    /**
     * What-codes for mHandler. RECORD_VIDEO_FAILED carries a string resource id in obj, and
     * SHOW_SUSPEND carries nothing.
     */
    private static final int RECORD_VIDEO_FAILED = 10002;
    /**
     * Carries, as a String in obj, the saved video's thumbnail path, or the file path when no
     * thumbnail came back.
     */
    private static final int SHOW_VIDEO_POPUP_WINDOW = 10000;
    /**
     * Carries the saved photo's StorePath in obj.
     */
    private static final int SHOW_IMAGE_POPUP_WINDOW = 10001;
    /**
     * mHandler's switch has no case for GET_VIDEO_MODE or SET_VIDEO_MODE, so such messages reach
     * only the handlerMessage hook.
     */
    private static final int GET_VIDEO_MODE = 10003;
    private static final int SET_VIDEO_MODE = 10004;
    private static final int SHOW_SUSPEND = 10010;

    /**
     * Main player view. It receives frames from receiveVideoFrameData except while the floating
     * window shows, and onDestroy releases it.
     */
    protected AntsVideoPlayer3 mVideoPlayer;
    /**
     * Created and started in innerInitCamera. receiveAudioFrameData feeds it only while listening,
     * and startTalking and stopTalking switch its talk mode.
     */
    private AntsAudioPlayer mAudioPlayer;
    /**
     * A fresh engine is created for each talk start on devices where isSupportImage_index() is
     * true. The previous engine is closed first, and onDestroy closes the engine and drops it.
     */
    private AecAudioEngine mAudioProcess;

    /**
     * Looked up by uid in onCreate. When no device is found, a blank DeviceInfo is stored before
     * finish(), so the lifecycle methods that follow still find an object.
     */
    protected DeviceInfo mDeviceInfo;

    protected RelativeLayout mRlPlayer;
    private View mHorizontalTitleBar;
    protected RelativeLayout mSeekBarLayout;
    /**
     * Built on the first startSpeaking and reused after that.
     */
    private PopupWindow mSpeakPopupWindow;
    private PopupWindow mResolutionPopWindow;
    private PopupWindow mSpeedPopWindow;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;
    /**
     * Playback speed: 1, 4 or 8. setCameraSpeedModeUI and setCameraResolutionUI keep this and high
     * resolution apart. A speed other than 1 at high resolution drops the resolution to normal,
     * and picking high on an H265 device drops the speed back to 1.
     */
    private int mSpeedMode = 1;

    /**
     * A Handler on the thread that builds the activity, which is the main thread. It shows the
     * popups, handles record failures and shows the floating window, and onDestroy clears its
     * callbacks and messages.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handlerMessage hook runs before the built-in cases, so an override sees every
            // message.
            CameraPlayerActivity.this.handlerMessage(msg);
            switch (msg.what) {
                case SHOW_VIDEO_POPUP_WINDOW:
                    showSaveMsgPopup((String) msg.obj, true);
                    dismissLoading();
                    break;
                case SHOW_IMAGE_POPUP_WINDOW: {
                    // A null path returns at once, so the loading indicator is left as it is.
                    StorePath strSavedPath = (StorePath) msg.obj;
                    if (strSavedPath == null) {
                        return;
                    }
                    showSaveMsgPopup(strSavedPath.resolvePath(), false);
                    dismissLoading();
                    break;
                }
                case RECORD_VIDEO_FAILED:
                    // obj is a string resource id that the sender boxed as an Integer.
                    getHelper().showToast((int) msg.obj);
                    dismissLoading();
                    break;
                case SHOW_SUSPEND:
                    // Sent from onActivityResult once overlay permission has been granted.
                    showSuspendWindow();
                    break;
                default:
                    break;
            }
        }
    };

    private View mTvNormalVertical, mTvHighVertical, mTvAutoVertical;

    private TextView mTvRecTime, mTvIsRecordingPrompt, mTvSpeedLandscape;

    private TextView mRlResolutionPortrait, mRlResolutionLandscape, mTvSpeedPortrait;

    /**
     * Loading overlay over the player. showProgressBar and dismissProgressBar also start and clear
     * the clocks that checkConnectTimeout reads.
     */
    private LoadingOverlay mCameraProgressBar;

    private RelativeLayout rlCameraProgressLayout;


    private LinearLayout llLiveLongTime;
    private TextView tvLiveLongTime;

    private LinearLayout llFlowTip;
    private ImageView ivCloseFlowTip;
    private TextView tvFlowTip;

    private LinearLayout llLowBatteryTip;
    private ImageView ivLight, ivCloseLiveTimeTip, ivCloseLowBatteryTip;
    private TextView tvTimeHalf, tvTitleHalf;

    private TextView simExpired;

    /**
     * Counts UI connect timeouts. checkConnectTimeout resets it to 0 once it has gone past 2.
     */
    private int isUiAutoReconnected; //设备UI重连
    /**
     * Counts 60 s no-video timeouts in the same way. It resets to 0 once it has gone past 3.
     */
    private int isVideoUiAutoReconnected; //视频重连
    /**
     * Connection failures counted by showErrorMessage for camera type 2. receiveConnectingProgress
     * picks its connecting text from this count (1, 2, or more than 2). receiveVideoInfoChanged
     * and the network-monitor link reset it to 0.
     */
    private int retryCount;

    /**
     * Light mode the user asked for: 0 off, 1 on, 2 auto, as the light popup's buttons map them.
     * changeLightValue sends this value, and lightSwitch then takes the value the camera answers
     * with.
     */
    private int presetLightSwitch;
    /**
     * Portrait height of the player container, computed once in setupViews. setupPortraitLayout
     * and showSeekGuide reuse it.
     */
    protected int mPlayerHeight;
    /**
     * False when the camera reports tfstat 5. It gates the history seek bar, the history toggle
     * and the seek target of alert results.
     */
    protected boolean mIsHaveSD;
    /**
     * Number of uncovered frames seen since the "covered" banner was shown. Once it passes 100,
     * the banner may show again.
     */
    private int mCameraCoveredRemovedCount;
    private boolean mCameraCoveredShown;
    /**
     * True while the landscape overlays are slid out of view. onMotionClick toggles it, and while
     * it is set the landscape rate and time texts are not updated.
     */
    private boolean mIsViewHidden;

    private ImageButton mBtnGoLive, mBtnGoLive2;
    private ImageButton mBtnTalk, mBtnTalk2;
    protected ImageButton mBtnListen2, mBtnListen3;
    private ImageButton mBtnListen;
    private ImageButton mBtnSnapShot, mBtnSnapShot2;
    private ImageButton mBtnSpeak, mBtnSpeak2;
    private ImageButton mBtnRecord, mBtnRecord2;
    private ImageButton mBtnFullScreen;
    private ImageButton mBtnQuitFullScreen;
    private ImageView iv_rotate_player;
    private ImageView ivMenuHalf;
    protected TextView mTvKbps2;
    private TextView mTvKbps;

    /**
     * True while showHistoryLayout has shifted the portrait button row down. onMotionClick toggles
     * it and setupPortraitLayout resets it.
     */
    protected boolean isShowHistory;
    /**
     * The alert this page opened at, as device-time ms. onResume passes it to the message fragment
     * when the page is not live.
     */
    protected long mInitSeekTime;
    /**
     * Target of the pending seek, in local ms. mSeekRunnable reads it when it runs, so only the
     * last target of a burst of releases is used.
     */
    private long mSeekTime;
    private boolean isReverse;
    private ImageView ivSeekLeft, ivSeekRight;
    private TextView tvSeek;
    private View llSeekTip;
    private View mTvSpeed1x, mTvSpeed4x, mTvSpeed8x;
    private TextView mTvLightAuto, mTvLightOn, mTvLightOff;
    protected View mHllButtonsWrap;
    private View llButtonsWrap;
    /**
     * Set by setUpLandLandscapeLayout and cleared by setupPortraitLayout, both of which run from
     * onConfigurationChanged. It decides where the popups go and which overlays show.
     */
    protected boolean mIsFullScreen;
    /**
     * True between onResume and onPause. Camera errors, result popups and hardware decode reports
     * are acted on only while it is set.
     */
    private boolean isResumed;
    /**
     * Player inside the floating window, set by showSuspendWindow. While the window shows, frames
     * go to this player instead of mVideoPlayer.
     */
    private AntsVideoPlayer3 suspendVideoPlayer;
    private ImageView imageSuspend;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;

    protected AntsCamera mAntsCamera;
    /**
     * Budget of error reports for this activity, shared by receiveErrorState and
     * receivePasswordError. The first 15 errors are reported; later ones are still handled but not
     * reported.
     */
    private int errorTotalSend = 15;

    /**
     * Filled in step by step: nCurrentVersion from the camera, nSname from getFirmwareBranch, the
     * server's update fields in getNewestVersion, nPreVersion from getPreVersion and
     * nSupportRecover from initDeviceStatus. The upgrade screen receives the whole object as a
     * parcel.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();

    private ImageView mIvSignal, mIvPlug, mIvBattery;
    /**
     * Repeat delay of getCameraBatteryAndSignalTask. startTimer uses the same 5000 ms, written as
     * a literal.
     */
    private final static int TIMER_INTERVAL = 5000;
    private final static int SPEED_1X = 1;
    private final static int SPEED_4X = 4;
    private final static int SPEED_8X = 8;

    /**
     * mKbpsCount and mKbpsSum add up the KB/s samples that onDataRateChanged computes while
     * connected.
     */
    private int mKbpsCount;
    private final static int UPTATE_INTERVAL_TIME = 120;
    private final int KbpsArraySize = 100;
    private long mStartRecordingTime;
    /**
     * Megabytes received while connected. When it is above 0, onDestroy adds it to today's traffic
     * record through saveTraficInfo.
     */
    private double mMB;
    private double mKbpsSum;

    /**
     * Gives the 500 ms buzz when a shake opens the feedback dialog.
     */
    Vibrator vibrator;

    private ImageView ivCameraCloud;
    protected boolean isShowSeekGuide; //seek引导

    //连接失败
    private TextView mTvConnectError;
    private RelativeLayout mRlRetry;
    private View mTvNoSDCardInfo;

    private ImageView mIvAlarmRing;

    /**
     * Makes receiveConnectingProgress choose the starting resolution only once. checkResolution
     * also sets it once the session mode is known.
     */
    private boolean mIsInitResolution;
    private ImageButton ivE911;
    private View mGuideView;

    private boolean isPower;
    /**
     * True when switchResolutionPick found the current time inside a peak period. checkResolution
     * reads it.
     */
    boolean isPeak;
    /**
     * When true, setCameraResolutionP2P sends RESOLUTION_NORMAL whatever resolution was asked for.
     * Only checkResolution sets it.
     */
    boolean isReduceResolution;
    /**
     * Texts loaded in initStringRes. receiveConnectingProgress later replaces
     * CAMERA_INITING_STRING with the retry texts and appends the percentage.
     */
    private String HISTORY_STRING;
    private String LIVE_STRING;
    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;
    private View mRecLayout;
    private View networkLayout;
    private View networkMonitorLayout;
    private TextView flowMonitor,flowText;
    private ProgressBar flowProgress;
    private RelativeLayout flowRelative;
    private View llDebugOverlayInfo;
    private TextView tvDebugInfo;
    private View mllPortraitInfo;
    /**
     * Sends the part of the frame the user zoomed into to the camera. onScreenWindowChanged stores
     * the window in mScreenWindow and posts this runnable 1 s later, so only the last change of a
     * gesture is sent.
     */
    private Runnable mScreenWindowChangedRunnable = new Runnable() {
        @Override
        public void run() {
            if (CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this) != null) {
                boolean isFinger = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getBoolean("isFinger");
                int width = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("width");
                int height = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("height");
                int x1 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("x1");
                int y1 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("y1");
                int x2 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("x2");
                int y2 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("y2");

                // Only these six frame sizes map to a code: 1280 x 720 gives 5, for example. Any
                // other size gives -1, and then nothing is sent.
                int resolution;
                if (width == 720 && height == 480) {
                    resolution = 1;
                } else if (width == 720 && height == 576){
                    resolution = 2;
                } else if (width == 320 && height == 240) {
                    resolution = 3;
                } else if (width == 640 && height == 360) {
                    resolution = 4;
                } else if (width == 1280 && height == 720) {
                    resolution = 5;
                } else if (width == 1920 && height == 1080) {
                    resolution = 6;
                } else {
                    resolution = -1;
                }


                // 非手指操作时使用整个画面
                if (!isFinger) {
                    // Without a finger the whole frame is sent: for 1920 x 1080 that is (0, 0,
                    // 1920, -1080) with code 6, where y2 is the negated height.
                    x1 = y1 = 0;
                    x2 = width;
                    y2 = 0 - height;
                }

                if (resolution != -1) {
                    AntsLog.d(TAG, "mScreenWindowChangedRunnable:" + width + "," + height + ", (" + x1 + "," + y1 + "," + x2 + "," + y2 + "), resolution:" + resolution);
                    mAntsCamera.getCommandHelper().setROIRect(resolution, 0, x1, y1, x2, y2);
                }
            }
        }
    };
    /**
     * Set once a screen scale factor of 0.65 or less has been seen.
     */
    private boolean hasScaled;
    /**
     * Finger state of the last window that was stored. Because of it, the first non-finger change
     * after a gesture still resends the whole frame.
     */
    private boolean mLastIsFinger;
    private Bundle mScreenWindow;
    private View mIvRecordPoint;


    /**
     * Created the first time the floating window shows. onDestroy unregisters it.
     */
    private ScreenOffReceiver screenBroadcastReceiver;

    private boolean isToastPerformanceNotEnoughOneTime;
    /**
     * Set when the frame-rate average drops below MIN_FRAME_RATE. Nothing in this class clears it,
     * so doNetworkCheck stops sampling for the rest of the page's life.
     */
    private boolean mNetworkBadStateHasShown;
    /**
     * Frame-arrival ratios measured between data-rate callbacks, at most FRAME_CHECK_PERIOD of
     * them. The oldest one is dropped first.
     */
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();
    /**
     * mIsNetworkCheck, mNetworkCheckStartAVFrame and mNetworkCheckFrameCount describe the open
     * window: whether one is open, the frame it started at, and the frames counted since.
     */
    private boolean mIsNetworkCheck;
    private AVFrame mNetworkCheckStartAVFrame;
    private int mNetworkCheckFrameCount;
    /**
     * Set from v2_extend_pgc_live, for owned devices only.
     */
    private boolean isFireWareSupportPGC;
    private boolean mIsSupportCloud;

    /**
     * Created by initMessageFragment for devices without group live and null otherwise, so each
     * use checks it first.
     */
    private PlayerMessageFragment messageFragment;

    /**
     * Throttles the recording clock in changeTimes. It holds either stream time in ms or
     * wall-clock time, depending on which step wrote it last.
     */
    private long mProgressChangedTime = new Date().getTime();
    /**
     * Last progress the user dragged to, or -1 before any drag. onProgressChanging compares
     * against it to pick the drag arrow.
     */
    private long lastProgressChangeTime = -1;

    protected ImageView ivTimelapsing;

    private RelativeLayout verticalTitle;
    /**
     * Wall time when video started, or -1 until receiveVideoInfoChanged. onPause reports watch
     * time only once it has been set.
     */
    private long startWatchTime;
    /**
     * Events received so far for the current getEvents request. The seek bar is updated when this
     * equals the total the camera announces.
     */
    private int count;

    /**
     * States for mCurrentAntsCameraState. innerInitCamera sets INIT, innerStartCamera and
     * innerResumeCamera set STARTED, receiveVideoInfoChanged sets CONNECTED, innerPauseCamera sets
     * PAUSED, innerStopCamera sets STOPPED, showErrorMessage sets ERROR and onCameraClosed sets
     * CLOSE.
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
     * Zoom slider. Its progress of 1 to 100 maps to a scale of 1 to 4 in
     * onProgressChanged(SeekBar...), and pinch gestures set it back through the scale listener in
     * onCreate.
     */
    private VerticalSeekBar scaleSeekBar;
    /**
     * Events of the last 30 days for the seek bar. getEvents refills it, and onProgressChanged
     * refuses to seek while it is empty.
     */
    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents = new ArrayList<>();
    /**
     * 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms, the same 30-day window that onProgressChanged
     * writes as a literal.
     */
    private final long INVALID_TIME_DIFF = 1000L * 60 * 60 * 24 * 30;

    /**
     * True when the last rotation came from one of the full-screen buttons. onConfigurationChanged
     * reports it and then clears it.
     */
    private boolean clickFullModeButton;
    /**
     * decodeFrameRate and decodeOneFrameMilliseconds are read only by showDebugInfo.
     */
    private long decodeFrameRate;
    private long decodeOneFrameMilliseconds;
    /**
     * Set once one outcome of the view has been reported: success, not connected after 15 s, or
     * closed before video. Whichever comes first blocks the other two.
     */
    private boolean isEventSend;
    /**
     * Whether the light control applies to this camera. initDeviceStatus sets it from the firmware
     * version and whiteLightStatus.
     */
    private boolean isSupportLightSwitch;
    private ImageView ivWindowLight;
    private View ivZoomIn;
    private View ivZoomOut;
    /**
     * lastUpdateTime and lastX, lastY and lastZ keep the previous accelerometer sample for
     * onSensorChanged.
     */
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Most recent video frame. A non-null value means video has arrived: onPause then saves a
     * snapshot, onDestroy counts a successful connect, and changeTimes and showHTitle use its
     * time.
     */
    protected AVFrame mLastAVFrame;
    /**
     * Frame whose time last moved the seek bar. receiveVideoInfoChanged clears it, so the first
     * frame of a new stream moves the bar at once.
     */
    private AVFrame mLastProgressAvFrame;
    private PopupWindow mLightPopWindow;
    /**
     * Non-null while the long-live tip is pending on mHandler.
     */
    private Runnable mLiveLongTipRun;
    /**
     * Kind of network banner showing, or 0 for none. The layout methods show it again after a
     * rotation, and closing or timing out sets it back to 0.
     */
    private int mNetworkStateType;
    /**
     * Peak periods and reduce rates from AppConfig2, loaded by switchResolutionPick and read by
     * checkResolution.
     */
    private P2pResolutionConfig mP2pResolutionJson;
    /**
     * Runs checkConnectTimeout every 5 s from onResume until onPause.
     */
    private Timer mTimer;
    private TextView mTvHorizontalTitle;
    private TextView mTvProgressTime2;
    /**
     * Wall time at onCreate. Covered-lens checks wait until 5 s after it, and load time is
     * measured from it.
     */
    private long pageStartTime;
    /**
     * True when the firmware is newer than the version checked in initDeviceStatus. In that case
     * whiteLightStatus decides whether the light is supported.
     */
    private boolean shouldUseLightStatus;
    private long startTimestamp;
    private TextView tvTalking;
    protected String uid;
    /**
     * Resolution shown in the UI. It is loaded from mDeviceInfo.resolution and saved back in
     * onDestroy when it changed.
     */
    private int mUIResolution;
    /**
     * Shake threshold for the speed value computed in onSensorChanged.
     */
    private int speedThreshold = 3000;
    /**
     * Whether the camera's clock runs in UTC. Every conversion between local time and device time
     * passes it.
     */
    private boolean isDeviceUtc;
    /**
     * Start and end wall times of a hands-free talk; their difference is reported as the talk's
     * length when it stops.
     */
    private long conversationStartTime;
    private long conversationEndTime;
    /**
     * Codec of the latest video frame. It is volatile, so a read on another thread sees the latest
     * write.
     */
    private volatile short codecId;
    private boolean isAudioPlayerMstarAecEnd = true;
    /**
     * Set from receiveStopSpeakingStatus, where status 0 clears it. The talk button starts the
     * AecAudioEngine path only while it is true.
     */
    private boolean isCameraSpeakingEnd = true;
    /**
     * While true, the talk button only shows a message and returns; the comment in the talk branch
     * of onClick says who sets and clears it.
     */
    private boolean isMstarAecStartVerity;
    /**
     * Kept so that a second restart hint is not shown on top of the first, and so onDestroy can
     * dismiss it.
     */
    private LightRestartHintDialogFragment lightRestartHintDialogFragment;
    private PermissionUtil mPermissionUtil = PermissionUtil.getInstance(this);
    /**
     * Permission set checked before hold to speak and before talk. Both request it with code 108
     * when it is missing.
     */
    private String[] permissionArrayAudio = {android.Manifest.permission.RECORD_AUDIO};
    /**
     * If no video has started 15 s after opening, the view is reported as not connected, once.
     */
    private Runnable sendUMengEventRunnable = new Runnable() {
        @Override
        public void run() {
            // isEventSend is shared with receiveVideoInfoChanged and onDestroy, which report
            // success or an early close. Whichever of the three runs first blocks the other two.
            if (!isEventSend && mAntsCamera != null) {
                StatisticHelper.reportCameraView(CameraPlayerActivity.this, StatisticHelper.CameraViewEvent.ERROR_NOTCONNECT,
                        mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
                isEventSend = true;
            }
        }
    };
    /**
     * Stream time in ms of the last decoded frame that updated the time labels.
     */
    private long decodeOneVideoFrameLast;
    /**
     * Called by the decoder for each frame. The timestamp is in seconds and becomes ms. On the UI
     * thread the labels are updated only when it has moved at least 1000 ms since the last update:
     * frames at 10.0, 10.5 and 11.0 s update at 10.0 and 11.0 s. Nothing is updated while the user
     * drags or a seek runs.
     */
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame mVideoFrame) {
            final long frameTime = mVideoFrame.timeStamp * 1000L;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(frameTime - CameraPlayerActivity.getDecodeOneVideoFrameLast(CameraPlayerActivity.this)) >= 1000) {
                        if (!CameraPlayerActivity.getIsViewDragging(CameraPlayerActivity.this) && !CameraPlayerActivity.getIsVideoSeeking(CameraPlayerActivity.this)) {
                            onProgressChanging(frameTime, false);
                            CameraPlayerActivity.setDecodeOneVideoFrameLast(CameraPlayerActivity.this, frameTime);
                        }
                    }
                }
            });
        }
    };
    /**
     * Decoder error callbacks for mVideoPlayer.
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {
        @Override
        public void onHardDecodeException(Exception e) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    // On a hardware decode failure the player is cleared, paused, re-initialised
                    // with false as its hard-decode flag (the same position where setupViews
                    // passes isHardDecode) and resumed, keeping both callbacks.
                    mVideoPlayer.clearView();
                    mVideoPlayer.pause();
                    mVideoPlayer.init(CameraPlayerActivity.this, false, mDeviceInfo.model, CameraPlayerActivity.getCallback(CameraPlayerActivity.this), CameraPlayerActivity.getDecodeOneVideoFrameCallback(CameraPlayerActivity.this));
                    mVideoPlayer.resume();
                }
            });
        }

        @Override
        public void onOtherException(final Throwable throwable) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    // Other decoder errors are reported only while the page is resumed.
                    if (CameraPlayerActivity.getIsResumed(CameraPlayerActivity.this)) {
                        StatisticHelper.reportHardDecodeException(CameraPlayerActivity.this, Build.MODEL, throwable.toString());
                    }
                }
            });
        }

        @Override
        public void onDecodePerformance(long decodeTime) {
            // Per-frame decode time, shown in the debug overlay.
            CameraPlayerActivity.setDecodeOneFrameMilliseconds(CameraPlayerActivity.this, decodeTime);
        }
    };
    /**
     * Posted to the UI thread by the Timer that startTimer creates.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            checkConnectTimeout();
        }
    };
    /**
     * Parses a network-check answer into an SSID and its entries, then picks the signal icon from
     * the sum of priorities divided by the sum of rates.
     */
    private CameraCommandHelper.OnCommandResponse<String> commandResponse = new CameraCommandHelper.OnCommandResponse<String>() {
        @Override
        public void onResult(String json) {
            AntsLog.d(TAG, "TNP getNetworkCheck:" + json);
            if (isFinishing()) {
                return;
            }
            Pair<String, List<NetworkEntry>> retErrorIndex = NetworkEntry.parse(json);
            String ssid = retErrorIndex.first;
            if (!TextUtils.isEmpty(ssid) && retErrorIndex.second.size() > 0) {
                int rate = 0;
                int level = 0;
                for (int i = 0; i < retErrorIndex.second.size(); i++) {
                    NetworkEntry networkEntry = retErrorIndex.second.get(i);
                    rate += networkEntry.rate;
                    level += networkEntry.priority;
                }

                // Rates 2 and 2 with priorities 1 and 2 give 3 / 4 = 0.75 and the top icon. A
                // total rate of 0, an empty SSID or an empty list gives the i60 icon.
                if (rate > 0) {
                    float rateMaxLevel = level * 1.f / rate;
                    AntsLog.d(TAG, "getRate : " + rateMaxLevel);
                    if (rateMaxLevel >= 0.75) {
                        CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.m60);
                    } else if (rateMaxLevel >= 0.51 && rateMaxLevel < 0.75) {
                        CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.l60);
                    } else if (rateMaxLevel >= 0.26 && rateMaxLevel < 0.51) {
                        CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.k60);
                    } else { //小于26%
                        CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.j60);
                    }
                } else {
                    CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.i60);
                }
            } else {
                CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).setImageResource(R.drawable.i60);
            }
        }

        @Override
        public void onError(int code) {
            // On error, the current icon's level is set to 0.
            CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).getDrawable().setLevel(0);
        }
    };
    /**
     * Reads battery and signal from the camera and repeats every TIMER_INTERVAL.
     */
    Runnable getCameraBatteryAndSignalTask = new Runnable() {
        @Override
        public void run() {
            // A null camera skips the request, but the task still posts itself again.
            if (mAntsCamera != null) {
                mAntsCamera.getCommandHelper().getRealtimeState(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp resp) {
                        callResolveData(CameraPlayerActivity.this, resp);
                    }

                    @Override
                    public void onError(int errCode) {
                        AntsLog.d("CameraPlayerActivity", "getRealtimeState onError:" + errCode);
                    }
                });
            }
            // Removing before posting keeps a single pending copy even if the task was posted
            // twice. Only onDestroy's removeCallbacksAndMessages ends the loop.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };
    /**
     * Light mode the camera confirmed, or -1 until it reports one. The light buttons compare
     * against it, and updateLightStatus draws it.
     */
    private int lightSwitch = -1;
    /**
     * Posted again by getEvents every 60 s and removed by onCameraClosed.
     */
    private Runnable getEventRunnable = new Runnable() {
        @Override
        public void run() {
            getEvents();
        }
    };
    /**
     * Debounced seek. onProgressChanged posts it 1 s later; doSeekByMessage posts it at once.
     */
    private Runnable mSeekRunnable = new Runnable() {
        @Override
        public void run() {
            doSeekExec(mSeekTime);
        }
    };
    /**
     * Shows the tip again once the re-arm delay after it was marked read has passed.
     */
    private Runnable warnRunnable = new Runnable() {
        @Override
        public void run() {
            findView(R.id.cl0).setVisibility(View.VISIBLE);
        }
    };
    /**
     * Each choice updates the labels first, then sends the speed with the loading overlay. 8x
     * needs the FAST_VIDEO ability; without it the click returns before the popup is closed.
     */
    private View.OnClickListener mSpeedOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_speed_1x) {
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 1);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 1, true);
            } else if (id == R.id.tv_speed_4x) {
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 4);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 4, true);
            } else if (id == R.id.tv_speed_8x) {
                if (!((ActivityHelper) getIotHelper()).hasAbility(PlatformConst.Abilities.FAST_VIDEO, mDeviceInfo)) {
                    return;
                }
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 8);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 8, true);
            }
            CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
        }
    };

    /**
     * A mode is sent only when it differs from the confirmed lightSwitch. The popup closes in
     * every case.
     */
    private View.OnClickListener mLightOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_light_off) {
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 0) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 0);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            } else if (id == R.id.tv_light_on) {
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 1) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 1);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            } else if (id == R.id.tv_light_auto) {
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 2) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 2);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            }
            CameraPlayerActivity.getLightPopWindow(CameraPlayerActivity.this).dismiss();
        }
    };

    /**
     * Order for each choice: the UI label comes first because it sets mUIResolution, which
     * checkResolution reads. checkResolution may then set isReduceResolution, and the command
     * sends NORMAL if it did. Finally chooseResolution is saved to the device database and the
     * menu closes.
     */
    private View.OnClickListener mResolutionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_normal_vertical) {
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, RESOLUTION_NORMAL, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, RESOLUTION_NORMAL, true);
                mDeviceInfo.chooseResolution = RESOLUTION_NORMAL;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            } else if (id == R.id.tv_high_vertical) {
                // Example: at peak time on a Relay session with peakRate 20, a random value of 35
                // keeps high, while 10 sends normal and shows banner 5, because this call passes
                // true for isShowNetWork.
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, RESOLUTION_HIGH, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, RESOLUTION_HIGH, true);
                mDeviceInfo.chooseResolution = RESOLUTION_HIGH;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            } else if (id == R.id.tv_auto_vertical) {
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, RESOLUTION_AUTO, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, RESOLUTION_AUTO, true);
                mDeviceInfo.chooseResolution = RESOLUTION_AUTO;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            }
        }
    };
    private long loadingStartMilliSeconds = -1;
    private long videoStartMilliSeconds = -1;
    /**
     * Hold to speak. The listener returns true for every event, so the button keeps receiving the
     * rest of the gesture.
     */
    private View.OnTouchListener mSpeakTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    AntsLog.d("touch", "down");
                    // Shared devices need speak permission. Without it, the message shows at most
                    // once per ClickThrottle interval and the press is consumed.
                    if (mDeviceInfo.shareType != DeviceInfo.MINE &&
                            !mDeviceInfo.hasSpeakPermission()) {
                        if (ClickThrottle.isIntervalElapsed()) {
                            getHelper().showMessage(R.string.xS1);
                        }
                        return true;
                    }

                    try {
                        // A second press while speaking is ignored. Without audio permission, the
                        // press only requests it with code 108.
                        if (CameraPlayerActivity.getIsSpeaking(CameraPlayerActivity.this)) {
                            return true;
                        } else if (CameraPlayerActivity.getPermissionUtil(CameraPlayerActivity.this).hasPermissions(CameraPlayerActivity.getPermissionArrayAudio(CameraPlayerActivity.this))) {
                            CameraPlayerActivity.invokeStartSpeaking(CameraPlayerActivity.this);
                            // The message list is disabled while speaking, and is enabled again on
                            // release or on an error.
                            if (null != CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this))
                                CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this).getListView().setEnabled(false);
                            StatisticHelper.reportWatchCallMode(CameraPlayerActivity.this, StatisticHelper.CallMode.TALKBACK);
                        }
                        else {
                            CameraPlayerActivity.getPermissionUtil(CameraPlayerActivity.this).requestPermissions(this, 108, null,
                                    CameraPlayerActivity.getPermissionArrayAudio(CameraPlayerActivity.this));
                        }
                    } catch (Exception e) {
                        AntsLog.d(TAG, "speak down error:" + e.toString());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    AntsLog.d("touch", "speak up");
                    try {
                        if (!CameraPlayerActivity.getIsSpeaking(CameraPlayerActivity.this)) {
                            return true;
                        }
                        if (null != CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this))
                            CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this).getListView().setEnabled(true);

                        // Speaking stopped listening, so listening is started again 500 ms after
                        // release.
                        CameraPlayerActivity.invokeStopSpeaking(CameraPlayerActivity.this);
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CameraPlayerActivity.triggerStartListening(CameraPlayerActivity.this);
                            }
                        }, 500);
                    } catch (Exception e) {
                        if (null != CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this))
                            CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this).getListView().setEnabled(true);
                        AntsLog.d(TAG, "speak up error:" + e.toString());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    private Intent feedbackIntent = new Intent();
    private boolean isShowDialog;

    /**
     * Registered while the floating window is in use. When the screen turns off while the window
     * shows, listening stops and the window is hidden. action keeps the last action received.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // 熄屏时若悬浮窗正在显示，则停止并关闭悬浮窗
            if (Intent.ACTION_SCREEN_OFF.equals(action) && com.dorvania.yicamera.base.FloatingWindow.isShowing()) {
                CameraPlayerActivity.invokeStopListening(CameraPlayerActivity.this);
                com.dorvania.yicamera.base.FloatingWindow.hide(getApplicationContext());
            }
        }

        public ScreenOffReceiver() {}
    }

    /**
     * doNetworkCheck keeps a window of 8 samples, and an average below 0.5 counts as a bad
     * network.
     */
    private static final int FRAME_CHECK_PERIOD = 8;
    private static final float MIN_FRAME_RATE = 0.5f;


    /**
     * Static helpers like this one take the activity as an argument and read, write or call one
     * private member. The anonymous listeners and callbacks in this class go through them.
     */
    public static boolean getIsEventSend(CameraPlayerActivity activity) {
        return activity.isEventSend;
    }

    public static void setIsShowDialog(CameraPlayerActivity activity, boolean isShowDialog) {
        activity.isShowDialog = isShowDialog;
    }

    public static boolean getIsResumed(CameraPlayerActivity activity) {
        return activity.isResumed;
    }

    public static void setIsSupportLightSwitch(CameraPlayerActivity activity, boolean isSupportLightSwitch) {
        activity.isSupportLightSwitch = isSupportLightSwitch;
    }

    public static boolean getIsSupportLightSwitch(CameraPlayerActivity activity) {
        return activity.isSupportLightSwitch;
    }

    public static void setLightSwitch(CameraPlayerActivity activity, int lightSwitch) {
        activity.lightSwitch = lightSwitch;
    }

    public static ImageView getIvCameraCloud(CameraPlayerActivity activity) {
        return activity.ivCameraCloud;
    }

    public static void setIsReconnecting(CameraPlayerActivity activity, boolean mIsReconnecting) {
        activity.mIsReconnecting = mIsReconnecting;
    }

    public static ImageView getIvLight(CameraPlayerActivity activity) {
        return activity.ivLight;
    }

    public static void setIsSupportCloud(CameraPlayerActivity activity, boolean mIsSupportCloud) {
        activity.mIsSupportCloud = mIsSupportCloud;
    }

    public static ImageView getIvMenuHalf(CameraPlayerActivity activity) {
        return activity.ivMenuHalf;
    }

    public static void setNetworkStateType(CameraPlayerActivity activity, int mNetworkStateType) {
        activity.mNetworkStateType = mNetworkStateType;
    }

    public static int getLightSwitch(CameraPlayerActivity activity) {
        return activity.lightSwitch;
    }

    public static void setPresetLightSwitch(CameraPlayerActivity activity, int presetLightSwitch) {
        activity.presetLightSwitch = presetLightSwitch;
    }

    public static LinearLayout getLlFlowTip(CameraPlayerActivity activity) {
        return activity.llFlowTip;
    }

    public static void callChangeLightValue(CameraPlayerActivity activity) {
        activity.changeLightValue();
    }

    public static LinearLayout getLlLiveLongTime(CameraPlayerActivity activity) {
        return activity.llLiveLongTime;
    }

    public static void callCheckConnectTimeout(CameraPlayerActivity activity) {
        activity.checkConnectTimeout();
    }

    public static LinearLayout getLlLowBatteryTip(CameraPlayerActivity activity) {
        return activity.llLowBatteryTip;
    }

    public static void callCheckResolution(CameraPlayerActivity activity, boolean isPeak,
            P2pResolutionConfig resolutionConfig, boolean isShowNetWork) {
        activity.checkResolution(isPeak, resolutionConfig, isShowNetWork);
    }

    public static AntsAudioPlayer getAudioPlayer(CameraPlayerActivity activity) {
        return activity.mAudioPlayer;
    }

    public static void callDismissMenu(CameraPlayerActivity activity) {
        activity.dismissMenu();
    }

    public static ImageButton getBtnRecord(CameraPlayerActivity activity) {
        return activity.mBtnRecord;
    }

    public static void callDismissPopupWindow(CameraPlayerActivity activity) {
        activity.dismissPopupWindow();
    }

    public static ImageButton getBtnRecord2(CameraPlayerActivity activity) {
        return activity.mBtnRecord2;
    }

    public static void callDismissRecordingPrompt(CameraPlayerActivity activity) {
        activity.dismissRecordingPrompt();
    }

    public static DecodeOneVideoFrameCallback getDecodeOneVideoFrameCallback(CameraPlayerActivity activity) {
        return activity.mDecodeOneVideoFrameCallback;
    }

    public static void callDoSeekExec(CameraPlayerActivity activity, long time) {
        activity.doSeekExec(time);
    }

    public static DeviceUpdateInfo getDeviceUpdateInfo(CameraPlayerActivity activity) {
        return activity.mDeviceUpdateInfo;
    }

    public static void callDoUploadDeviceLog(CameraPlayerActivity activity) {
        activity.doUploadDeviceLog();
    }

    public static View getGuideView(CameraPlayerActivity activity) {
        return activity.mGuideView;
    }

    public static void callEnableMotionDetect(CameraPlayerActivity activity) {
        activity.enableMotionDetect();
    }

    public static CameraHistorySeekBar getHorizontalVideoSeekBar(CameraPlayerActivity activity) {
        return activity.mHorizontalVideoSeekBar;
    }

    public static void callGetEvents(CameraPlayerActivity activity) {
        activity.getEvents();
    }

    public static boolean getIsListening(CameraPlayerActivity activity) {
        return activity.mIsListening;
    }

    public static void callGetFirmwareBranch(CameraPlayerActivity activity) {
        activity.getFirmwareBranch();
    }

    public static boolean getIsSpeaking(CameraPlayerActivity activity) {
        return activity.mIsSpeaking;
    }

    public static void callGetNewestVersion(CameraPlayerActivity activity) {
        activity.getNewestVersion();
    }

    public static boolean getIsSupportCloud(CameraPlayerActivity activity) {
        return activity.mIsSupportCloud;
    }

    public static void callGoToAlbum(CameraPlayerActivity activity, boolean isVideo) {
        activity.goToAlbum(isVideo);
    }

    public static boolean getIsTalking(CameraPlayerActivity activity) {
        return activity.mIsTalking;
    }

    public static void callHideNoSDCardInfo(CameraPlayerActivity activity) {
        activity.hideNoSDCardInfo();
    }

    public static boolean getIsVideoSeeking(CameraPlayerActivity activity) {
        return activity.mIsVideoSeeking;
    }

    public static void callInitDeviceStatus(CameraPlayerActivity activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.initDeviceStatus(resp);
    }

    public static HardDecodeExceptionCallback getCallback(CameraPlayerActivity activity) {
        return activity.callback;
    }

    public static long getDecodeOneVideoFrameLast(CameraPlayerActivity activity) {
        return activity.decodeOneVideoFrameLast;
    }

    public static void setDecodeOneVideoFrameLast(CameraPlayerActivity activity, long decodeOneVideoFrameLast) {
        activity.decodeOneVideoFrameLast = decodeOneVideoFrameLast;
    }

    public static void setDecodeOneFrameMilliseconds(CameraPlayerActivity activity, long decodeOneFrameMilliseconds) {
        activity.decodeOneFrameMilliseconds = decodeOneFrameMilliseconds;
    }

    public static PlayerMessageFragment getMessageFragment(CameraPlayerActivity activity) {
        return activity.messageFragment;
    }

    public static String[] getPermissionArrayAudio(CameraPlayerActivity activity) {
        return activity.permissionArrayAudio;
    }

    public static Bundle getScreenWindow(CameraPlayerActivity activity) {
        return activity.mScreenWindow;
    }

    public static void invokeStartSpeaking(CameraPlayerActivity activity) {
        activity.startSpeaking();
    }

    public static void invokeStopSpeaking(CameraPlayerActivity activity) {
        activity.stopSpeaking();
    }

    public static boolean getIsViewDragging(CameraPlayerActivity activity) {
        return activity.mIsViewDragging;
    }

    public static void callInnerStartCamera(CameraPlayerActivity activity, boolean isNeedConnect) {
        activity.innerStartCamera(isNeedConnect);
    }

    public static View getIvRecordPoint(CameraPlayerActivity activity) {
        return activity.mIvRecordPoint;
    }

    public static void callInnerStopCamera(CameraPlayerActivity activity) {
        activity.innerStopCamera();
    }

    public static ImageView getIvSignal(CameraPlayerActivity activity) {
        return activity.mIvSignal;
    }

    public static void callJudgeIsSmartWhiteLightRemindDialog(CameraPlayerActivity activity) {
        activity.judgeIsSmartWhiteLightRemindDialog();
    }

    public static PopupWindow getLightPopWindow(CameraPlayerActivity activity) {
        return activity.mLightPopWindow;
    }

    public static void callJumpE911(CameraPlayerActivity activity) {
        activity.jumpE911();
    }

    public static P2pResolutionConfig getP2pResolutionJson(CameraPlayerActivity activity) {
        return activity.mP2pResolutionJson;
    }

    public static void callResolveData(CameraPlayerActivity activity, AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp resp) {
        activity.resolveData(resp);
    }

    public static PermissionUtil getPermissionUtil(CameraPlayerActivity activity) {
        return activity.mPermissionUtil;
    }

    public static void callSetCameraResolutionP2P(CameraPlayerActivity activity, int type, boolean isShowLoading) {
        activity.setCameraResolutionP2P(type, isShowLoading);
    }

    public static View getRecLayout(CameraPlayerActivity activity) {
        return activity.mRecLayout;
    }

    public static void callSetCameraResolutionUI(CameraPlayerActivity activity, int type, boolean isManual) {
        activity.setCameraResolutionUI(type, isManual);
    }

    public static void invokeStopListening(CameraPlayerActivity activity) {
        activity.stopListening();
    }

    public static void invokeStartTalking(CameraPlayerActivity activity) {
        activity.startTalking();
    }

    /**
     * callRefreshLightView and callUpdateLightStatus both run updateLightStatus.
     */
    public static void callRefreshLightView(CameraPlayerActivity activity) {
        activity.updateLightStatus();
    }

    public static void callUpdateLightStatus(CameraPlayerActivity activity) {
        activity.updateLightStatus();
    }

    /**
     * Returns the same field as getIsSupportCloud. isSupportLightSwitch below likewise returns the
     * same field as getIsSupportLightSwitch.
     */
    public static boolean isSupportCloud(CameraPlayerActivity activity) {
        return activity.mIsSupportCloud;
    }

    public static boolean isSupportLightSwitch(CameraPlayerActivity activity) {
        return activity.isSupportLightSwitch;
    }

    public static View getNetworkLayout(CameraPlayerActivity activity) {
        return activity.networkLayout;
    }

    public static Runnable getTimerRunnable(CameraPlayerActivity activity) {
        return activity.mTimerRunnable;
    }

    /**
     * Updates the labels and mSpeedMode, and drops the resolution when it is high.
     * callSetCameraSpeedModeP2p is what sends the speed to the camera.
     */
    public static void applyCameraSpeedMode(CameraPlayerActivity activity, int speedMode) {
        activity.setCameraSpeedModeUI(speedMode);
    }

    public static TextView getTvLiveLongTime(CameraPlayerActivity activity) {
        return activity.tvLiveLongTime;
    }

    public static void setMstarAecStartVerity(CameraPlayerActivity activity, boolean isMstarAecStartVerity) {
        activity.isMstarAecStartVerity = isMstarAecStartVerity;
    }

    public static void setConversationStartTime(CameraPlayerActivity activity, long conversationStartTime) {
        activity.conversationStartTime = conversationStartTime;
    }

    public static VerticalSeekBar getScaleSeekBar(CameraPlayerActivity activity) {
        return activity.scaleSeekBar;
    }

    public static int getUIResolution(CameraPlayerActivity activity) {
        return activity.mUIResolution;
    }

    public static long getStartRecordingTime(CameraPlayerActivity activity) {
        return activity.mStartRecordingTime;
    }

    public static void displayRecordEnd(CameraPlayerActivity activity, String filePath) {
        activity.showRecordEnd(filePath);
    }

    /**
     * The feedback intent is made on first use and kept, so its extras and class stay on it.
     */
    public static Intent getFeedbackIntent(CameraPlayerActivity activity) {
        if (activity.feedbackIntent == null) {
            activity.feedbackIntent = new Intent();
        }
        return activity.feedbackIntent;
    }

    /**
     * The only place where mCurrentAntsCameraState is written, so every state change is logged
     * here.
     */
    private void changeCurrentAntsCameraState(int newCameraState) {
        AntsLog.D("mCurrentAntsCameraState change to:" + newCameraState);
        mCurrentAntsCameraState = newCameraState;
    }

    /**
     * Sends presetLightSwitch while the loading overlay shows. The answer's switch_light, not the
     * preset, becomes lightSwitch, and auto (2) also switches the motion alarm on. On an error
     * only the overlay closes, and lightSwitch keeps its old value.
     */
    private void changeLightValue() {
        showLoading();
        mAntsCamera.getCommandHelper()
                .setSwitchLight(presetLightSwitch,
                new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                CameraPlayerActivity.this.dismissLoading();
                CameraPlayerActivity.setLightSwitch(CameraPlayerActivity.this, sMsgAVIoctrlDeviceInfoResp.switch_light);
                CameraPlayerActivity.callRefreshLightView(CameraPlayerActivity.this);
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) == 2) {
                    CameraPlayerActivity.callEnableMotionDetect(CameraPlayerActivity.this);
                }
            }

            @Override
            public void onError(int errorCode) {
                CameraPlayerActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Called about once per second of stream time while recording. The label shows the time since
     * mStartRecordingTime, for example 65,000 ms after the start. The record dot flips its
     * visibility 400 ms later on each call, so it blinks.
     */
    private void changeRecordingTime() {
        long recTime = System.currentTimeMillis() - mStartRecordingTime;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIvRecordPoint(CameraPlayerActivity.this).getVisibility() == View.INVISIBLE) {
                    getIvRecordPoint(CameraPlayerActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getIvRecordPoint(CameraPlayerActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        }, 400);
        mTvRecTime.setText(TimeUtil.formatUtcTime(recTime));
    }

    /**
     * Two throttles run for each frame. The first moves the recording clock when stream time has
     * moved 1000 ms or more from mProgressChangedTime. The second moves the seek bar when this
     * frame is 60 s or more after the last progress frame, or when there is none; timestamps are
     * in seconds.
     */
    private void changeTimes(AVFrame mAvFrame) {
        long totalTime = mAvFrame.getTimeStamp() * 1000L;
        if (Math.abs(totalTime - mProgressChangedTime) >= 1000 && (!mIsViewDragging) && (!mIsVideoSeeking)) {
            mProgressChangedTime = totalTime;
            if (MP4Recorder.getInstance().isEncoding()) {
                changeRecordingTime();
            }
        }
        if (!mIsViewDragging && !mIsVideoSeeking) {
            if (mLastProgressAvFrame == null || mAvFrame.getTimeStamp() - mLastProgressAvFrame.getTimeStamp() >= 60) {
                // From here on mProgressChangedTime holds wall-clock time. A frame older than 30
                // days moves the bar to now and is not kept as the progress frame, so the next
                // frame goes through this check again.
                long currentUpdateTime = new Date().getTime();
                mProgressChangedTime = currentUpdateTime;
                long minus = currentUpdateTime - totalTime;
                // frame timestamps older than 30 days are treated as invalid
                if (minus < 30 * 86400 * 1000L) {
                    setHistorySeekProgress(totalTime);
                    mLastProgressAvFrame = mAvFrame;
                } else {
                    setHistorySeekProgress(currentUpdateTime);
                }
            }
        }
    }

    /**
     * Runs every 5 s from the timer. Loading for more than 30 s, or more than 60 s since the last
     * video frame, reports error -1005. processStartCameraError reconnects on that code, and the
     * showProgressBar call inside the reconnect restarts the 30 s clock.
     */
    private void checkConnectTimeout() {
        AntsLog.d("CameraPlayerActivity", "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds
                + ", videoStartMilliSeconds:" + videoStartMilliSeconds);
        if (loadingStartMilliSeconds != -1L && System.currentTimeMillis() - loadingStartMilliSeconds > 30000) {
            // Both branches report the same error and differ only in the counter, which goes up to
            // 3 and then back to 0.
            if (isUiAutoReconnected <= 2) {
                AntsLog.d("CameraPlayerActivity", "checkConnectTimeout UI auto reconnect after 30 seconds");
                isUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            } else {
                AntsLog.d("CameraPlayerActivity", "checkConnectTimeout UI show error after 30 seconds");
                isUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            }
        }

        // Every frame stamps videoStartMilliSeconds, and showProgressBar and dismissProgressBar
        // clear it. If the last frame came at 12:00:00, the first check after 12:01:00 trips this.
        if (videoStartMilliSeconds != -1L && System.currentTimeMillis() - videoStartMilliSeconds > 60000) {
            if (isVideoUiAutoReconnected <= 3) {
                AntsLog.d("CameraPlayerActivity", "checkVideoFlowTimeout UI auto reconnect after 60 seconds");
                isVideoUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            } else {
                AntsLog.d("CameraPlayerActivity", "checkVideoFlowTimeout UI show error after 60 seconds");
                isVideoUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            }
        }
    }

    /**
     * When the E911 info is not loaded yet, waits for it on the main thread and jumps for each
     * value emitted. The subscription ends with the activity's scope.
     */
    private void checkE911() {
        Log.e("==", "checkE911");

        E911Info e911Info = E911Manager.instance.getE911Info();
        if(e911Info == null){
            Log.e("==", "checkE911 ==");
            E911Manager.instance.observeE911Info().observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<E911Info>() {
                        @Override
                        public void onNext(E911Info e911Info) {
                            jumpE911();
                        }
                    });
        }else{
            jumpE911();
        }
    }

    private void checkNetWork() {
        // On mobile data, network banner 1 shows and the type is kept so the banner can show again
        // after a rotation.
        if (getHelper().isMobileNetwork()) {
            mNetworkStateType = 1;
            showNetWork(1);
        }
    }

    /**
     * For shared devices, stops the camera and closes the page when the server reports code 41407.
     */
    private void checkPermission() {
        // Only shared devices are checked. In the dialog, the left button finishes the page and
        // the right one leaves the camera stopped.
        if (mDeviceInfo.shareType == DeviceInfo.MINE) {
            return;
        }
        User user = AlertPushManager.getInstance().getUser();
        new CloudApi3(user.getUserToken(), user.getUserTokenSecret()).getSharePassword(user.getUserAccount(), mDeviceInfo.UID, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                if (code == 41407 && getIsResumed(CameraPlayerActivity.this)) {
                    callInnerStopCamera(CameraPlayerActivity.this);
                    getHelper().showDialog(R.string.yk1, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            finish();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
            }
        });
    }

    /**
     * check whether need user to enter pin code or not
     */
    private void checkPincode() {
        // Runs on the UI thread. When a pincode is set, the result comes back to onActivityResult,
        // which updates the camera password on OK and finishes the page otherwise.
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo.isSetPincode == 1) {
                    Intent intent = new Intent(CameraPlayerActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDeviceInfo.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    // REQUEST_DEVICE_PASSWORD marks the result of this pincode check.
                    startActivityForResult(intent, REQUEST_DEVICE_PASSWORD);
                } else { //clean pincode freeze time
                    AntsLog.d("CameraPlayerActivity", "checkPinCode uid=" + uid);
                    // Without a pincode, any stored freeze for this uid is reset to its defaults
                    // (start -1, tries 1). The values are written only when one of them differs
                    // from those defaults.
                    int tryTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long lastFreezeTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1L);

                    if (lastFreezeTime >= 0 || tryTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    /**
     * Decides whether the resolution should be reduced when the stream goes through Relay or TCP.
     */
    private void checkResolution(boolean isPeak, P2pResolutionConfig mP2pResolutionJson, boolean isShowNetWork) {
        // Group-live devices skip the whole check and keep isReduceResolution as it was.
        if (!mDeviceInfo.isSupportGroupLive()) {
            AntsLog.d("CameraPlayerActivity", "p2pResolution isPeak=" + isPeak + " mUIResolution=" + this.mUIResolution);
            isReduceResolution = false;
            // A value from 0 to 99, compared with the percentages in the config. Outside peak time
            // with normalRate 30, the values 0 to 29 reduce the resolution.
            int randomValue = new Random().nextInt(100);
            AntsLog.d("CameraPlayerActivity",
                    "p2pResolution val=" + randomValue + " mP2pResolutionJson.normalRate=" + mP2pResolutionJson.normalRate);
            AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
            AntsLog.d("CameraPlayerActivity", "p2pResolution sessionInfo.modeDes = " + sessionInfo.modeDes);
            // An empty mode is written back into the session as "Unknown". That is neither Relay
            // nor TCP, so this method does not reduce for it.
            if (TextUtils.isEmpty(sessionInfo.modeDes)) {
                sessionInfo.modeDes = "Unknown";
            } else {
                mIsInitResolution = true;
            }
            if (!sessionInfo.modeDes.equals("Relay") && !sessionInfo.modeDes.equals("TCP")) {
                isReduceResolution = false;
            } else if (isPeak) {
                int mUIResolution = this.mUIResolution;
                // This reads as (mUIResolution == RESOLUTION_HIGH && random < peakRate)
                // || mUIResolution != RESOLUTION_HIGH. At peak, any UI resolution other than high
                // is always reduced, and high is reduced only by chance.
                if (mUIResolution == RESOLUTION_HIGH && randomValue < mP2pResolutionJson.peakRate || mUIResolution != RESOLUTION_HIGH) {
                    isReduceResolution = true;
                } else {
                    isReduceResolution = false;
                }
            } else if (randomValue < mP2pResolutionJson.normalRate) {
                isReduceResolution = true;
            }
            // Banner 5 shows only when the high choice was reduced and the caller passed true for
            // isShowNetWork.
            if (this.mUIResolution == RESOLUTION_HIGH && isReduceResolution && isShowNetWork) {
                mNetworkStateType = 5;
                showNetWork(5);
            }
            AntsLog.d("CameraPlayerActivity", "p2pResolution isReduceResolution=" + isReduceResolution);
        }
    }

    public static TextView getRlResolutionLandscape(CameraPlayerActivity activity) {
        return activity.mRlResolutionLandscape;
    }

    public static void callSetCameraSpeedModeP2p(CameraPlayerActivity activity, int type, boolean showLoading) {
        activity.setCameraSpeedModeP2p(type, showLoading);
    }

    private void dismissMenu() {
        PopupWindow mResolutionPopWindow = this.mResolutionPopWindow;
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            this.mResolutionPopWindow.dismiss();
        }
        PopupWindow mSpeedPopWindow = this.mSpeedPopWindow;
        if (mSpeedPopWindow != null && mSpeedPopWindow.isShowing()) {
            this.mSpeedPopWindow.dismiss();
        }
        PopupWindow mLightPopWindow = this.mLightPopWindow;
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            this.mLightPopWindow.dismiss();
        }
    }

    private void dismissPopupWindow() {
        PopupWindow mSavePhotoPopup = this.mSavePhotoPopup;
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            this.mSavePhotoPopup.dismiss();
        }
        PopupWindow mHorizontalSavePhotoPopup = this.mHorizontalSavePhotoPopup;
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            this.mHorizontalSavePhotoPopup.dismiss();
        }
    }

    /**
     * Clearing both timestamps stops checkConnectTimeout from firing until the next
     * showProgressBar or video frame.
     */
    private void dismissProgressBar() {
        AntsLog.d("CameraPlayerActivity", "dismissProgressBar");
        mCameraProgressBar.hide();
        loadingStartMilliSeconds = -1L;
        videoStartMilliSeconds = -1L;
    }

    private void dismissRecordingPrompt() {
        mTvIsRecordingPrompt.setVisibility(View.GONE);
    }

    private void doConfigChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }

    private void getNewestVersion() {
        // Sends the cached branch and the current version to the update check. Only result code
        // 20000 is acted on.
        CloudApi cloudApi = HttpClientFactory.getClient(mDeviceInfo.isM20Mi());
        cloudApi.checkDeviceUpdate(mDeviceInfo.model, mDeviceInfo.showDid, mDeviceInfo.productId, mDeviceUpdateInfo.nSname,
                mDeviceUpdateInfo.nProtocol, mDeviceInfo.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                    @Override
                    public void onSuccess(int code, DeviceUpdateInfo bean) {
                        if (code == 20000) {
                            if (bean != null) {
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNeedUpdate = bean.mNeedUpdate;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate = bean.mForceUpdate;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNewVersion = bean.mNewVersion;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNewMessage = bean.mNewMessage;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mDownloadPath = bean.mDownloadPath;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).multiMessage = bean.multiMessage;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).sdFlag = bean.sdFlag;
                            }
                            // When the card is missing or full (total or free at 0 or less), the
                            // method ends with no prompt and no flag change.
                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).sdFlag == 1) { // 需要SD卡且异常,则认为无法升级
                                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo = mAntsCamera.getCameraInfo().deviceInfo;

                                if (deviceInfo.total <= 0 || deviceInfo.free <= 0) {
                                    return;
                                }
                            }

                            AntsLog.d("CameraPlayerActivity", " nCurrentVersion " + getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion);
                            // Cloud support is taken from the current firmware version, and it is
                            // set even when no update is needed.
                            setIsSupportCloud(CameraPlayerActivity.this, DeviceVersions.isVersionSupported(getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion, mDeviceInfo));
                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mNeedUpdate) {
                                //当前版本号大于服务器返回的版本号时，不提示升级
                                if (!CameraAppUtils.isCompareVersionNewer(getDeviceUpdateInfo(CameraPlayerActivity.this).mNewVersion, getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion)) {
                                    AntsLog.E("current version is larger than server version, return");
                                    return;
                                }
                                // The menu icon changes and NEED_UPDATE is stored for this UID
                                // before the code decides whether to prompt.
                                getIvMenuHalf(CameraPlayerActivity.this).setImageResource(R.drawable.pY);
                                getHelper().putBoolean("NEED_UPDATE" + mDeviceInfo.UID, true);
                                long nowTime = System.currentTimeMillis();
                                boolean showPrompt = true;
                                // Prompts that are not forced repeat after 1 day on the China
                                // server and after 7 days elsewhere. Elsewhere, a prompt 3 days
                                // ago suppresses this one; a first prompt (stored time 0) always
                                // shows.
                                int promptDays = CountryManager.isChinaServer() ? 1 : 7;
                                long lastPromptTime = getHelper().getLong("UPDATE_UPGRADE_PROMPT_TIME" + mDeviceInfo.UID, 0L);
                                if (!getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate && lastPromptTime != 0 && TimeUtil.daysBetween(lastPromptTime, nowTime) < promptDays) {
                                    showPrompt = false;
                                }
                                // A device that shows cloud but whose firmware lacks cloud support
                                // gets one extra prompt within 24 h of cloudStartTime. The flag is
                                // then cleared, so this happens once per UID.
                                if (mDeviceInfo.isShowCloud && !isSupportCloud(CameraPlayerActivity.this) && getHelper().getBoolean("UPDATE_UPGRADE_DEVICE_NOT_SUPPORT_CLOUD" + mDeviceInfo.UID, true)) {
                                    long nowTime1 = System.currentTimeMillis();
                                    if (nowTime1 - mDeviceInfo.cloudStartTime <= 24 * 60 * 60 * 1000) {
                                        getHelper().putBoolean("UPDATE_UPGRADE_DEVICE_NOT_SUPPORT_CLOUD" + mDeviceInfo.UID, false);
                                        showPrompt = true;
                                    }
                                }
                                if (showPrompt) {
                                    getHelper().putLong("UPDATE_UPGRADE_PROMPT_TIME" + mDeviceInfo.UID, nowTime);
                                    // Upgrade opens the upgrade screen with the update info. For a
                                    // forced update, either button also closes this page.
                                    DialogClickListener listener = new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialog) {
                                            // 静默升级
                                            if (mAntsCamera != null
                                                    && mAntsCamera.getCameraInfo().deviceInfo != null) {
                                                getDeviceUpdateInfo(CameraPlayerActivity.this).nSilentUpgrade = mAntsCamera.getCameraInfo().deviceInfo.v2_silent_upgrade;
                                            }
                                            Intent intent = new Intent(CameraPlayerActivity.this, CameraUpgradeActivity.class);
                                            intent.putExtra("uid", mDeviceInfo.UID);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", getDeviceUpdateInfo(CameraPlayerActivity.this));
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialog) {
                                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                                finish();
                                            }
                                        }
                                    };
                                    int dialogMessageResId = R.string.mR0;
                                    if (mDeviceInfo.isShowCloud && !isSupportCloud(CameraPlayerActivity.this)) {
                                        dialogMessageResId = R.string.nR0;
                                    }
                                    // A forced update stops the camera first and uses
                                    // showAlertDialog instead of the confirm dialog.
                                    if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                        callInnerStopCamera(CameraPlayerActivity.this);
                                        ((ActivityHelper) getIotHelper()).showAlertDialog(dialogMessageResId, R.string.eN2, false, listener);
                                    } else {
                                        getHelper().showConfirmDialog(dialogMessageResId, R.string.uy2, R.string.eN2, listener);
                                    }
                                }
                            } else {
                                getHelper().putBoolean("NEED_UPDATE" + mDeviceInfo.UID, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle bundle) {

                    }
                });
    }

    /**
     * Stores the camera's previous firmware version for rollback. Errors are only logged.
     */
    private void getPreVersion() {
        AntsLog.i("CameraPlayerActivity", "getPreVersion IN:");
        mAntsCamera.getCommandHelper().getPreVersion(new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String result) {
                AntsLog.i("CameraPlayerActivity", "getPreVersion-onResult:" + result);
                getDeviceUpdateInfo(CameraPlayerActivity.this).nPreVersion = result;
            }

            @Override
            public void onError(int code) {
                AntsLog.i("CameraPlayerActivity", "getPreVersion-onError =" + code);
            }
        });
    }

    private void goToAlbum(boolean isVideo) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("IS_VIDEO", isVideo);
        startActivity(intent);
    }


    private void hideCameraGuide() {
        // Removes mGuideView from mRlPlayer when both exist.
        if (mRlPlayer != null && mGuideView != null) {
            mRlPlayer.removeView(mGuideView);
        }
    }


    private void hideNoSDCardInfo() {
        // Also enables the seek bar again, which onProgressChanged disabled when it showed this
        // notice.
        mTvNoSDCardInfo.setVisibility(View.GONE);
        setHistorySeekBarEnable(true);
    }

    private void hideDebugInfo() {
        llDebugOverlayInfo.setVisibility(View.GONE);
    }

    private void hideNavigationBar() {
        // XOR toggles both flags, so a second call would show the navigation bar again. onCreate
        // calls it once.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // 切换隐藏导航栏与沉浸模式标志位
        int newUiOptions = uiOptions ^ (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    private void hideNetworkLayout() {
        // Detaches the banner so that showNetWork can add it back with layout params for the
        // current orientation.
        if (networkLayout.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) networkLayout.getParent();
            viewGroup.removeView(networkLayout);
        }
    }

    private void initDeviceStatus(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        AntsLog.d("CameraPlayerActivity", "getDeviceInfo onResult!");
        // speak_mode 2 selects the talk button and other positive values select the hold-to-speak
        // button; 0 keeps the saved choice. The device record is written only when the choice
        // changes.
        if (deviceInfo.speak_mode > 0) {
            boolean isTalk = (deviceInfo.speak_mode == 2);
            if (mDeviceInfo.isTalkMode != isTalk) {
                mDeviceInfo.isTalkMode = isTalk;
                showOrHideSpeakButton(mIsLive);
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
            }
        }

        // Subclass hook that receives the raw answer.
        getDeviceInfoResult(deviceInfo);

        if (deviceInfo.v2_extend_version_rollback > 0) {  // 支持回退功能
            getPreVersion();
            mDeviceUpdateInfo.nSupportRecover = true;
        }

        if (deviceInfo.v2_extend_pgc_live > 0 && mDeviceInfo.shareType == DeviceInfo.MINE) {
            isFireWareSupportPGC = true;
        } else {
            isFireWareSupportPGC = false;
        }

        // UTC needs is_utc_time 1 plus either a non-zero hardware_version or an interface_version
        // of 4 or above. For example, is_utc_time 1 with hardware 0 and interface 3 is not UTC.
        if (deviceInfo.is_utc_time == 1 && (deviceInfo.hardware_version != 0 || (deviceInfo.interface_version >= 4))) {
            isDeviceUtc = true;
            mAntsCamera.setDevice2UtcOffsetHour(TimeUtil.timezoneOffsetHours(true));
        } else {
            isDeviceUtc = false;
        }

        if (mDeviceInfo.isUtc != isDeviceUtc) {
            AntsLog.d("CameraPlayerActivity", "save isDeviceUtc:" + isDeviceUtc);
            mDeviceInfo.isUtc = isDeviceUtc;
            DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
        }
        AntsLog.d("CameraPlayerActivity", "getDeviceInfo isDeviceUtc:" + isDeviceUtc);

        // The firmware version and update chain runs for owned devices only.
        if (mDeviceInfo.shareType == DeviceInfo.MINE) {
            getCameraFirmwareVersion();
        }

        AntsLog.d("CameraPlayerActivity", "getDeviceInfo deviceInfo.tfstat=" + deviceInfo.tfstat);
        // tfstat 5 counts as no card on this screen, and the history layout closes if it is open.
        if (deviceInfo.tfstat == 5) {
            mIsHaveSD = false;
            if (isShowHistory) {
                showHistoryLayout(false);
            }
        } else {
            mIsHaveSD = true;
        }

        if (deviceInfo.close_camera == 1) {
            onCameraClosed();
        } else {
            onCameraOpen();
        }
        mDeviceInfo.frameRate = deviceInfo.frame_rate;

        // 新固件版本按白光灯状态判断是否支持灯开关，状态为-1时向设备查询
        shouldUseLightStatus = PincodeUtil.isCompareVersionNewer(mDeviceInfo.firmwareVersion, "9.0.41.00_202103231000");
        // whiteLightStatus 0 defers to the device record, 3 means no light control, and any other
        // value means light control. When it is -1, the status is fetched from the camera first.
        if (shouldUseLightStatus) {
            if (mAntsCamera.getCameraInfo().whiteLightStatus == -1) {
                mAntsCamera.getCommandHelper().getLightTimeStatus(new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer status) {
                        switch (status) {
                            case 0:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, mDeviceInfo.isSupportLightSwitch());
                                break;
                            case 3:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, false);
                                break;
                            default:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, true);
                                break;
                        }
                        if (isSupportLightSwitch(CameraPlayerActivity.this)) {
                            // deviceInfo here is the argument of initDeviceStatus, captured by the
                            // callback.
                            setLightSwitch(CameraPlayerActivity.this, deviceInfo.switch_light);
                            callUpdateLightStatus(CameraPlayerActivity.this);
                            callJudgeIsSmartWhiteLightRemindDialog(CameraPlayerActivity.this);
                        }
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            } else {
                switch (mAntsCamera.getCameraInfo().whiteLightStatus) {
                    case 0:
                        isSupportLightSwitch = mDeviceInfo.isSupportLightSwitch();
                        break;
                    case 3:
                        isSupportLightSwitch = false;
                        break;
                    default:
                        isSupportLightSwitch = true;
                        break;
                }
                if (isSupportLightSwitch) {
                    this.lightSwitch = deviceInfo.switch_light;
                    updateLightStatus();
                    judgeIsSmartWhiteLightRemindDialog();
                }
            }
        } else {
            if (mDeviceInfo.isSupportLightSwitch()) {
                this.lightSwitch = deviceInfo.switch_light;
                updateLightStatus();
                judgeIsSmartWhiteLightRemindDialog();
            }
        }
        // The SD card state is reported once per camera UID; a preference remembers that it was
        // sent.
        if (!getHelper().getBoolean("SDCARD_STATE_CHECKED_" + mAntsCamera.getUID(), false)) {
            StatisticHelper.reportSdcardState(this, (byte) deviceInfo.tfstat, deviceInfo.total);
            getHelper().putBoolean("SDCARD_STATE_CHECKED_" + mAntsCamera.getUID(), true);
        }
    }

    /**
     * 保存图片成功提醒pop
     */
    private PopupWindow initSavePhotoResultPopupWindow(String photoUrl, final boolean isVideo) {
        // Built once and reused. Each call reloads the thumbnail with Glide and rebinds both
        // clicks with the new isVideo, so the album opens on photos or on videos.
        if (mSavePhotoPopup == null) {
            final View contentView = View.inflate(this, R.layout.Su, null);
            mSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        final View contentView = mSavePhotoPopup.getContentView();
        ImageView ivResult = (ImageView) contentView.findViewById(R.id.gI);
        Glide.with(this).asBitmap().load(photoUrl)
                .placeholder(R.drawable.f80)
                .centerCrop()
                .into(ivResult);

        TextView mSpeakContentTv = (TextView) contentView.findViewById(R.id.UX0);
        if (isVideo) {
            mSpeakContentTv.setText(R.string.Xa2);
        } else {
            mSpeakContentTv.setText(R.string.Ua2);
        }
        ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });
        contentView.findViewById(R.id.H8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });
        return mSavePhotoPopup;
    }

    /**
     * 保存图片成功提醒pop
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String photoUrl, final boolean isVideo) {
        // Landscape variant: built once, with no caption, and the image opens the album.
        if (mHorizontalSavePhotoPopup == null) {
            final View contentView = View.inflate(this, R.layout.Tu, null);
            mHorizontalSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        final View contentView = mHorizontalSavePhotoPopup.getContentView();
        ImageView ivResult = (ImageView) contentView.findViewById(R.id.gI);
        Glide.with(this).asBitmap().load(photoUrl)
                .placeholder(R.drawable.f80)
                .into(ivResult);
        ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    /**
     * 语音pop
     */
    private PopupWindow initSpeakPopupWindow() {
        // Builds a new popup on each call; startSpeaking keeps the first one it gets.
        final View contentView = View.inflate(this, R.layout.kD, null);
        return new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initStringRes() {
        // The connecting text depends on the server region.
        CAMERA_BUFFING_STRING = getString(R.string.EH0);
        if (CountryManager.isChinaServer()) {
            CAMERA_INITING_STRING = getString(R.string.nJ0);
        } else {
            CAMERA_INITING_STRING = getString(R.string.mJ0);
        }
        LIVE_STRING = getString(R.string.mI1);
        HISTORY_STRING = getString(R.string.tD1);
    }

    public static int getSpeedMode(CameraPlayerActivity c) {
        return c.mSpeedMode;
    }

    public static long getSeekTime(CameraPlayerActivity c) {
        return c.mSeekTime;
    }

    public static void triggerSuspendWindow(CameraPlayerActivity c) {
        c.showSuspendWindow();
    }

    public static void triggerStartListening(CameraPlayerActivity c) {
        c.startListening();
    }

    private void saveLastSnapshot() {
        // Skipped when the helper reports that the page is not active.
        if (!((ActivityHelper) getIotHelper()).isActive())
            return;

        File path = new File(FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + FilePaths.ServerUrls.snapshotDirPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        if (mVideoPlayer != null) {
            try {
                AntsLog.d("CameraPlayerActivity", "saveLastSnapshot()");

                mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {
                    @Override
                    public void onSnap(final Bitmap bitmap) {
                        AntsLog.d("CameraPlayerActivity", "start save bitmap !");

                        if (bitmap == null)
                            return;

                        // Saving runs on a new thread. The frame is resized to 640 x 360, the
                        // original is recycled, and the result is written as JPEG quality 100 to
                        // the device's last-snapshot path, which loadLastSnap reads back.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AntsLog.d("CameraPlayerActivity", "start save bitmap !");
                                FileOutputStream fos = null;
                                FileOutputStream fos2 = null;
                                try {
                                    Bitmap bitmap2 = BitmapUtil.resizeBitmap(bitmap, 640, 360);
                                    bitmap.recycle();
                                    File file = new File(mDeviceInfo.getLastDeviceSnapPath());
                                    fos = new FileOutputStream(file);
                                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();

                                    // with a pincode set, a blurred copy of the snapshot is saved as well
                                    if (mDeviceInfo.isSetPincode == 1) {
                                        File file2 = new File(mDeviceInfo.getLastBlurDeviceSnapPath());
                                        fos2 = new FileOutputStream(file2);
                                        Bitmap bitmap3 = FileUtils.fastBlur(bitmap2, 40);
                                        bitmap3.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                                        fos2.flush();
                                        bitmap3.recycle();
                                    }
                                    bitmap2.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (fos != null)
                                            fos.close();
                                        if (fos2 != null)
                                            fos2.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // EnabledState is posted whether or not saving worked.
                                    RxBus.getInstance().post(new EnabledState());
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

    private void saveTraficInfo() {
        // The MediaItem2 carries a traffic record: path is the account, name the UID, size the
        // start of today, status 1 on mobile data and 0 otherwise, and url the key built from
        // size, path and status.
        MediaItem2 item = new MediaItem2();
        item.path = AlertPushManager.getInstance().getUser().getUserAccount();
        item.name = mDeviceInfo.UID;
        item.size = AppDateUtil.startOfToday();
        if (getHelper().isMobileNetwork()) {
            item.status = 1;
        } else {
            item.status = 0;
        }
        item.url = item.size + item.path + item.status;
        // This session's megabytes are added to what is stored under that key: 12.5 MB stored plus
        // 3.2 MB now saves 15.7 MB.
        double progress = TrafficManager.getInstance().getCurrentTraffic(item);
        item.progress = mMB + progress;
        TrafficManager.getInstance().saveTraffic(item);
    }

    private void scanFile(Context context, String filePath, boolean isVideo) {
        // Asks the media scanner to index the file. Videos are also added to AlbumManager.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);

        if (isVideo) {
            AlbumManager.getInstance().addVideo(getApplicationContext(), filePath);
        }
    }

    private void setCameraResolutionP2P(int resolution, boolean showLoading) {
        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionP2P, type:" + resolution + " isReduceResolution:" + isReduceResolution);
        // When checkResolution chose to reduce, any requested resolution is replaced by normal.
        if (isReduceResolution) {
            resolution = RESOLUTION_NORMAL;
        }
        if (mAntsCamera != null) {
            if (showLoading) {

                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            // The buttons stay disabled until the new stream's receiveVideoInfoChanged calls
            // enableButtons; the command's own callbacks do nothing.
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            networkMonitorLayout.setVisibility(View.GONE);

            boolean isSupportH265 = (resolution == RESOLUTION_HIGH)
                    && mIsLive
                    && mAntsCamera.getCameraInfo() != null
                    && mAntsCamera.getCameraInfo().deviceInfo != null
                    && mAntsCamera.getCameraInfo().deviceInfo.v1_encode_type == 1;

            mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {

                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    private void setCameraResolutionUI(int resolution, boolean isUserClick) {
        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionUI:" + resolution + ", isManual:" + isUserClick);

        // 0, 2 and 1 set the labels; any other value leaves them as they are.
        switch (resolution) {
            case 0:
                mRlResolutionLandscape.setText(R.string.sa2);
                mRlResolutionPortrait.setText(R.string.sa2);
                break;
            case 2:
                mRlResolutionLandscape.setText(R.string.AB2);
                mRlResolutionPortrait.setText(R.string.AB2);
                break;
            case 1:
                mRlResolutionLandscape.setText(R.string.CB2);
                mRlResolutionPortrait.setText(R.string.CB2);
                break;
        }
        // Only user choices are reported, with both the old and the new resolution.
        if (isUserClick) {
            StatisticHelper.reportQualityChange(this, mUIResolution, resolution);
        }
        mUIResolution = resolution;
        // On H265 devices, high resolution forces 1x without the loading overlay.
        // setCameraSpeedModeUI(1) does not call back into this method because the speed is then 1.
        if (mDeviceInfo != null && mDeviceInfo.isSupportH265() && resolution == RESOLUTION_HIGH && mSpeedMode != 1) {
            setCameraSpeedModeUI(1);
            setCameraSpeedModeP2p(1, false);
        }
    }

    /**
     * Same pattern as setCameraResolutionP2P but without the reduction: the overlay is optional,
     * and the buttons stay disabled until the stream restarts.
     */
    private void setCameraSpeedModeP2p(int speedMode, boolean showLoading) {

        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionP2P, type:" + speedMode + " isReduceResolution:" + isReduceResolution);
        if (mAntsCamera != null) {
            if (showLoading) {
                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            networkMonitorLayout.setVisibility(View.GONE);
            mAntsCamera.getCommandHelper().setVideoPlayMode(speedMode, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp playMode) {
                    AntsLog.d("CameraPlayerActivity", " obj: speed " + playMode.getSpeed());
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    private void setCameraSpeedModeUI(int speedMode) {
        switch (speedMode) {
            case 1:
                mTvSpeedPortrait.setText(R.string.hB2);
                mTvSpeedLandscape.setText(R.string.hB2);
                break;
            case 4:
                mTvSpeedPortrait.setText(R.string.kB2);
                mTvSpeedLandscape.setText(R.string.kB2);
                break;
            case 8:
                mTvSpeedPortrait.setText(R.string.lB2);
                mTvSpeedLandscape.setText(R.string.lB2);
                break;
        }
        mSpeedMode = speedMode;
        // At high resolution, 4x or 8x drops the resolution to normal, both the label and the
        // command. High plus 4x therefore ends as normal plus 4x.
        if (mUIResolution == RESOLUTION_HIGH) {
            if (speedMode != 1) {
                setCameraResolutionUI(RESOLUTION_NORMAL, false);
                setCameraResolutionP2P(RESOLUTION_NORMAL, false);
            }
        }
    }

    private void setHistorySeekProgress(long progress) {
        // Does nothing before setupViews assigns the bar.
        if (mHorizontalVideoSeekBar != null) {
            mHorizontalVideoSeekBar.setProgress(progress);
        }
    }

    private void showCameraGuide() {
        // Not shown in full screen. The SHOW_CMERA_TIPS preference is set false as soon as the
        // guide shows, so later stream starts skip it.
        if (mIsFullScreen) {
            return;
        }
        if (getHelper().getBoolean("SHOW_CMERA_TIPS", true)) {
            isShowSeekGuide = true;
            mGuideView = View.inflate(this, R.layout.Xb, null);
            final View secondGuide = View.inflate(this, R.layout.bc, null);
            final View thirdGuide = View.inflate(this, R.layout.ac, null);
            final RelativeLayout guideLayer = findViewById(R.id.Ng);

            secondGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(secondGuide);
                    showSeekGuide();
                }
            });

            // Tap order: the first guide, then the third, then (with SD support) the history
            // layout and the second guide, whose tap opens the seek guide.
            mGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(mGuideView);
                    guideLayer.addView(thirdGuide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });

            thirdGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(thirdGuide);
                    if (mDeviceInfo.isSupportSDCard()) {
                        showHistoryLayout(true);
                        guideLayer.addView(secondGuide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                }
            });
            guideLayer.addView(mGuideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getHelper().putBoolean("SHOW_CMERA_TIPS", false);
        }
    }

    private void showDebugInfo() {

        AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
        // The overlay lists session mode, relay and NAT types, loss, MAC, card state, decoder,
        // firmware, decode time and frame rate.
        StringBuilder builder = new StringBuilder()
                .append("Mode:").append(sessionInfo.modeDes)
                .append("\nRelayType:").append((int) sessionInfo.relayType)
                .append("\nLocalNat:").append(sessionInfo.localNatType).append("\nRemoteNat:").append(sessionInfo.remoteNatType)
                .append("\nCamera:").append(sessionInfo.typeDes).append(", libVersion:").append(sessionInfo.version).append(";")
                .append("\nInLoss:").append(mDeviceInfo.inloss).append(", OutLoss:").append(mDeviceInfo.outloss)
                .append("\nMac:").append(mDeviceInfo.mac)
                .append("\nTFCardStat:");
        if (mAntsCamera.getCameraInfo().deviceInfo != null)
            builder.append(mAntsCamera.getCameraInfo().deviceInfo.tfstat);
        builder
                .append("\nModel:").append(Build.MODEL)
                .append(", HardDecoder:").append(mVideoPlayer.isHardDecodPlaying())
                .append("\nFirmware:").append(mAntsCamera.getCameraInfo().firmwareVersion)
                .append("\nDecodeTime:").append(decodeOneFrameMilliseconds).append("mspf")
                .append("\nFrameRate:").append(decodeFrameRate).append("fps");

        tvDebugInfo.setText(builder.toString());
        AntsLog.d("CameraPlayerActivity", "DebugInfo:" + builder.toString());
        llDebugOverlayInfo.setVisibility(View.VISIBLE);
    }

    private void showE911Dialog() {
        // Confirming opens E911 for this uid.
        getHelper().showConfirmDialog(R.string.bm1, R.string.uy2, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                E911Manager.instance.onE911Clicked(CameraPlayerActivity.this, uid, null, 0);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    private void showH265SwitchTip() {

        // Confirming asks the camera for encode type 2 and shows a toast with the result.
        getHelper().showConfirmDialog(R.string.SP0, R.string.gl1, R.string.hl1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                mAntsCamera.getCommandHelper().setEncodeType(2, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                        getHelper().showToast(R.string.LQ2);
                    }

                    @Override
                    public void onError(int errorCode) {
                        getHelper().showToast(R.string.KQ2);
                    }
                });
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    private void showLightPopupWindow(View view) {
        // Toggles the popup. Opening it refreshes the highlighted mode, hides the toolbar light
        // icon (the popup's dismiss listener shows it again) and puts the popup's top-left corner
        // at the anchor's screen position.
        if (mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        } else {
            updateLightStatus();
            ivLight.setVisibility(View.GONE);
            int xOffset = 0;
            int yOffset = 0;
            int[] offsetLocation = new int[2];
            view.getLocationOnScreen(offsetLocation);
            View rootView = mLightPopWindow.getContentView();
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            xOffset = offsetLocation[0];
            yOffset = offsetLocation[1];
            mLightPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    private void showNetWork(final int networkStateType) {
        // Type 0 means no banner. The banner is added once at the bottom of the player, with 100
        // dp side margins and an 80 dp bottom margin in full screen. It is removed after 10 s for
        // type 4 and after 5 s for the other types.
        if (networkStateType == 0) {
            return;
        }
        dismissMenu();
        int da = 5000;
        if (networkLayout.getParent() == null) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mIsFullScreen) {
                layoutParams.setMargins(ScreenUtil.dpToPx(100.0F), 0, ScreenUtil.dpToPx(100.0F), ScreenUtil.dpToPx(80.0F));
            }
            mRlPlayer.addView(networkLayout, layoutParams);
        }
        TextView tvNetworkTitle = networkLayout.findViewById(R.id.A90);
        if (networkStateType == 1) {
            tvNetworkTitle.setText(R.string.QD0);
        } else if (networkStateType == 2) {
            tvNetworkTitle.setText(R.string.HQ1);
        } else if (networkStateType == 3) {
            tvNetworkTitle.setText(R.string.qG0);
            da = 5000;
        } else if (networkStateType == 4) {
            tvNetworkTitle.setText(R.string.cI0);
            da = 10000;
        } else if (networkStateType == 5) {
            tvNetworkTitle.setText(R.string.GK0);
        }
        ImageView ivClose = networkLayout.findViewById(R.id.na0);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlPlayer.removeView(networkLayout);
                setNetworkStateType(CameraPlayerActivity.this, 0);
            }
        });
        // The delayed removal takes down whatever banner is showing at that time and resets the
        // type.
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (getNetworkLayout(CameraPlayerActivity.this).getParent() != null) {
                    mRlPlayer.removeView(getNetworkLayout(CameraPlayerActivity.this));
                    setNetworkStateType(CameraPlayerActivity.this, 0);
                }
            }
        }, da);
    }

    /**
     * Live shows either talk or hold to speak, depending on isTalkMode, and hides go-live. History
     * shows only go-live.
     */
    private void showOrHideSpeakButton(boolean needShow) {
        if (needShow) {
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

    private void showProgressBar() {
        AntsLog.d("CameraPlayerActivity", "showProgressBar");
        mCameraProgressBar.show();
        // Restarts the 30 s loading clock and clears the video clock, so the 60 s check waits for
        // frames.
        loadingStartMilliSeconds = System.currentTimeMillis();
        videoStartMilliSeconds = -1;
    }

    private void startRecording() {
        if (MP4Recorder.getInstance().isEncoding())
            return;

        // The camera's audio stream is opened even when the user is not listening, so that
        // receiveAudioFrameData can write audio to the file.
        if (!mIsListening)
            mAntsCamera.startListening();

        //设置录制视频的分辨率
        if (mLastAVFrame != null && mUIResolution == RESOLUTION_AUTO && !this.mDeviceInfo.isDeviceY31()) {
            // Auto resolution is fixed for the file, except on Y31 devices: a last frame 1920 wide
            // sends high, one 640 wide sends normal. stopRecording sends auto again.
            int resolution = mLastAVFrame.getVideoWidth() >= 1280 ? RESOLUTION_HIGH : RESOLUTION_NORMAL;
            setCameraResolutionP2P(resolution, false);
        }
        String outputFilePath = FileNameUtils.buildDatedFilePath(".mp4");
        MP4Recorder.getInstance().startRecord(outputFilePath, mIsLive, mDeviceInfo.firmwareVersion, -1, mDeviceInfo);
        mStartRecordingTime = System.currentTimeMillis();

        // The seek bar stays disabled until stopRecording or a record error.
        setHistorySeekBarEnable(false);

        mTvRecTime.setText(TimeUtil.formatUtcTime(0L));
        mBtnRecord.setImageResource(R.drawable.KV);
        mBtnRecord2.setImageResource(R.drawable.CL);
        mRecLayout.setVisibility(View.VISIBLE);
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.RECORD);
        if (mIsFullScreen && mDeviceInfo.hasViewPermission()) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);

        }

        // If the recorder did not start, the failure toast shows, although the UI has already
        // switched to recording.
        if (!MP4Recorder.getInstance().isEncoding()) {
            getHelper().showToast(R.string.vM0);
        }
    }

    private void showRecordEnd(final String filePath) {
        if (filePath != null) {
            // Without transcoding, the file is media-scanned now. The popup shows the thumbnail,
            // or the file when no thumbnail came back, and only while the page is resumed.
            boolean transcodingState = PlayerFragment.isOpenTranscoding();
            if (!transcodingState) {
                scanFile(this, filePath, true);
            }
            AlbumUtil.getInstance().fetchThumbnailManaged(filePath, true, true, new AlbumUtil.ThumbnailCallback() {
                @Override
                public void onSuccess(String thumbnailPath) {
                    String useFilePath = filePath;
                    if (!TextUtils.isEmpty(thumbnailPath)) {
                        useFilePath = thumbnailPath;
                    }
                    AntsLog.d("CameraPlayerActivity", "thumbnailPath=" + thumbnailPath);
                    if (CameraPlayerActivity.getIsResumed(CameraPlayerActivity.this))
                        mHandler.sendMessage(mHandler.obtainMessage(SHOW_VIDEO_POPUP_WINDOW, useFilePath));
                    AlbumUtil.getInstance().release();
                }
            });
        }
    }

    private void startSnapshot() {
        try {
            mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {
                @Override
                public void onSnap(Bitmap bitmap) {
                    if (bitmap == null)
                        return;
                    // Saved without a time stamp; the callback goes to onSaveImageCompleted.
                    Boolean addTime = false;
                    FileNameUtils.saveBitmapWithWatermarkConverted(bitmap, addTime, CameraPlayerActivity.this, mDeviceInfo.isSupportF720to1080(),
                            fullOutputPath -> onSaveImageCompleted(fullOutputPath));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSaveMsgPopup(String slotName, boolean isRecord) {
        int[] location = new int[2];
        // In landscape the popup sits 110 dp left of the record or snapshot button, centred on it
        // less 25 dp. In portrait it spans the width, 60 dp above the seek bar. Both close after 2
        // s.
        if (mIsFullScreen) {
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(slotName, isRecord);
            if (isRecord) {
                mBtnRecord2.getLocationOnScreen(location);
            } else {
                mBtnSnapShot2.getLocationOnScreen(location);
            }
            mHorizontalSavePhotoPopup.showAtLocation(mRlPlayer, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dpToPx(110), location[1] + (mBtnRecord2.getHeight() / 2) - DisplayUtil.dpToPx(25));
        } else {
            mSavePhotoPopup = initSavePhotoResultPopupWindow(slotName, isRecord);
            mSeekBarLayout.getLocationOnScreen(location);
            mSavePhotoPopup.showAtLocation(mSeekBarLayout, Gravity.NO_GRAVITY, 0, location[1] - DisplayUtil.dpToPx(60));
        }
        doInUI(new Runnable() {
            @Override
            public void run() {
                CameraPlayerActivity.callDismissPopupWindow(CameraPlayerActivity.this);
            }
        }, 2 * 1000L);
    }

    private void startSpeaking() {
        if (mIsSpeaking)
            return;
        AntsLog.d("CameraPlayerActivity", "start speaking");
        mIsSpeaking = true;
        getHelper().requestAudioFocus(this, true);
        if (mSpeakPopupWindow == null) {
            mSpeakPopupWindow = initSpeakPopupWindow();
        }
        // In full screen the popup is centred. Otherwise its left edge is half the player width
        // less 50 dp, e.g. 1080 / 2 - 150 = 390 px at 3x density, and its top is centred on the
        // player the same way.
        if (mIsFullScreen) {
            mSpeakPopupWindow.showAtLocation(mVideoPlayer, Gravity.CENTER, 0, 0);
        } else {
            int[] location = new int[2];
            mVideoPlayer.getLocationOnScreen(location);
            int x = mVideoPlayer.getWidth() / 2 - DisplayUtil.dpToPx(50);
            int y = location[1] + mVideoPlayer.getHeight() / 2  - DisplayUtil.dpToPx(50);
            mSpeakPopupWindow.showAtLocation(mVideoPlayer, Gravity.NO_GRAVITY, x, y);
        }
        if (mAntsCamera != null) {
            // Listening stops while speaking; the touch listener starts it again 500 ms after
            // release.
            mAntsCamera.startSpeaking();
            stopListening();
        }
    }

    /** Ends hold-to-speak, as P2PPlayerActivity does: the popup closes and the camera stops speaking. */
    private void stopSpeaking() {
        if (!mIsSpeaking) {
            return;
        }
        AntsLog.d("CameraPlayerActivity", "stop speaking");
        mIsSpeaking = false;
        if (mSpeakPopupWindow != null) {
            mSpeakPopupWindow.dismiss();
        }
        if (mAntsCamera != null) {
            mAntsCamera.stopSpeaking();
        }
    }

    private void startTalking() {
        // Listening starts even when talk is already on; the rest of the method runs only once per
        // talk.
        startListening();
        if (mIsTalking)
            return;
        mIsTalking = true;
        if (mAntsCamera != null) {
            // The camera speaks in mode 1 and the audio player switches to talk mode 1;
            // stopTalking sets both back to 0.
            mAntsCamera.startSpeaking(1);
        }
        mAudioPlayer.setTalkMode(1);
        mBtnTalk.setImageResource(R.drawable.GZ);
        mBtnTalk2.setImageResource(R.drawable.QL);
        tvTalking.setVisibility(View.VISIBLE);
        setHistorySeekBarEnable(false);
        if (mIsFullScreen && mDeviceInfo.hasViewPermission()) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void stopListening() {
        if (!mIsListening)
            return;
        AntsLog.d("CameraPlayerActivity", "stop listening");
        mIsListening = false;
        mAudioPlayer.clearBuffer();
        // While recording, the camera keeps sending audio for the file; only playback stops.
        if (!MP4Recorder.getInstance().isEncoding()) {
            mAntsCamera.stopListening();
        }

        mBtnListen.setImageResource(R.drawable.A20);
        mBtnListen2.setImageResource(R.drawable.RL);
        mBtnListen3.setImageResource(R.drawable.RL);
    }

    private void startListening() {
        if (mIsListening)
            return;
        AntsLog.d("CameraPlayerActivity", "start listening");
        mIsListening = true;
        getHelper().requestAudioFocus(this, true);

        // Frames buffered before this point are dropped before playback starts.
        if (mAudioPlayer != null) {
            mAudioPlayer.clearBuffer();
            mAudioPlayer.startPlay();
        }
        mAntsCamera.startListening();

        mBtnListen.setImageResource(R.drawable.B20);
        mBtnListen2.setImageResource(R.drawable.VL);
        mBtnListen3.setImageResource(R.drawable.VL);
    }

    private void showSpeedPopupWindow(View anchor, int direction) {
        // Toggles the popup. The current speed is hidden from the list. Direction 1 opens above
        // the anchor (portrait) and any other value below it: an anchor top of 800 with content
        // 300 tall gives a top of 500.
        if (mSpeedPopWindow.isShowing()) {
            mSpeedPopWindow.dismiss();
        } else {
            if (mSpeedMode == 1) {
                mTvSpeed1x.setVisibility(View.GONE);
                mTvSpeed4x.setVisibility(View.VISIBLE);
                mTvSpeed8x.setVisibility(View.VISIBLE);
            } else if (mSpeedMode == 4) {
                mTvSpeed4x.setVisibility(View.GONE);
                mTvSpeed1x.setVisibility(View.VISIBLE);
                mTvSpeed8x.setVisibility(View.VISIBLE);
            } else if (mSpeedMode == 8) {
                mTvSpeed8x.setVisibility(View.GONE);
                mTvSpeed4x.setVisibility(View.VISIBLE);
                mTvSpeed1x.setVisibility(View.VISIBLE);
            }
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            View contentView = mSpeedPopWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int left = location[0];
            int top;
            if (direction == 1) {
                top = location[1] - contentView.getMeasuredHeight();
            } else {
                top = location[1] + anchor.getHeight();
            }
            mSpeedPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
        }

    }

    private void showResolutionPopupWindow(View anchorView, int direction) {
        if (mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        } else {
            // The current resolution is hidden from the list, and 4G devices at 4x or 8x also lose
            // high. Above the anchor the background is transparent; below it, it is 0xaa000000.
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
            if (mDeviceInfo.isSupport4G() && (mSpeedMode == 4 || mSpeedMode == 8)) {
                mTvHighVertical.setVisibility(View.GONE);
            }
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            View contentView = mResolutionPopWindow.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int left = location[0];
            int top;
            if (direction == 1) {  //windowPosition up
                top = location[1] - contentView.getMeasuredHeight();
                mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {  //windowPosition down
                top = location[1] + anchorView.getHeight();
                mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(0xaa000000));
            }
            mResolutionPopWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, left, top);
        }
    }

    private void startTimer() {
        // A cancelled Timer cannot be scheduled again, so each start builds a new one. It fires at
        // once and then every 5000 ms on its own thread, and hands the check to the UI thread.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doInUI(CameraPlayerActivity.getTimerRunnable(CameraPlayerActivity.this));
            }
        }, 0, 5000);
    }

    private void startRegisterScreenBroadcast() {
        // The receiver is created only once, and screen-off is the only action it listens for.
        if(screenBroadcastReceiver == null){
            screenBroadcastReceiver = new ScreenOffReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, screenBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    private void showSuspendWindow() {
        // Does nothing while the window shows. Decoding follows the same rule as setupViews, and
        // the window's player gets no decoder callbacks.
        if(!FloatingWindow.isShowing()){
            startRegisterScreenBroadcast();
            FloatingWindow.show(getApplicationContext(), uid);
            suspendVideoPlayer = FloatingWindow.getPlayer();
            View view = FloatingWindow.getView();
            View btnClose = view.findViewById(R.id.Uw);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraPlayerActivity.invokeStopListening(CameraPlayerActivity.this);
                    FloatingWindow.hide(getApplicationContext());
                }
            });
            int wbCheck = DecodeCapability.getInstance().checkWhiteBlackList();
            boolean needHardDecode =  SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", wbCheck == 1);
            boolean isSupportHardware = DecodeCapability.getInstance().isHardDecode(wbCheck, needHardDecode);
            suspendVideoPlayer.init(this, isSupportHardware, mDeviceInfo.model, null, null);

            int width = DisplayUtil.dpToPx(214);
            int height = DisplayUtil.dpToPx(121);
            suspendVideoPlayer.layOutPortrait(width, height);
            // Going to the home screen pauses this activity. onPause then sees the window showing,
            // keeps the stream and resumes the window's player.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    private void startGetCameraBatteryAndSignalTask() {
        // Battery and signal polling runs for battery-powered cameras only.
        if (mDeviceInfo.poweredByBattery()) {
            mHandler.post(getCameraBatteryAndSignalTask);
        }
    }

    private void showOrHideSpeedPlay(boolean isLive) {
        // Devices without fast video skip this. History shows the speed controls and resends
        // mSpeedMode when the camera reports a different speed; live hides them and forces 1x.
        if (!mDeviceInfo.isSupportFast_video())
            return;
        if (!isLive) {
            mTvSpeedPortrait.setVisibility(View.VISIBLE);
            mTvSpeedLandscape.setVisibility(View.VISIBLE);
            mAntsCamera.getCommandHelper().getVideoPlayMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp content) {
                    if (content.getSpeed() != CameraPlayerActivity.getSpeedMode(CameraPlayerActivity.this)) {
                        CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, CameraPlayerActivity.getSpeedMode(CameraPlayerActivity.this), false);
                        CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, CameraPlayerActivity.getSpeedMode(CameraPlayerActivity.this));
                    }
                }

                @Override
                public void onError(int error) {

                }
            });
        } else {
            mTvSpeedPortrait.setVisibility(View.GONE);
            mTvSpeedLandscape.setVisibility(View.GONE);
            if (mSpeedMode != 1) {  //直播不允许快放
                setCameraSpeedModeUI(1);
                setCameraSpeedModeP2p(1, false);
            }
        }
    }

    private void stopLiveLongTimeTipHandler() {
        // Cancels a pending tip, so the next start can post a new one.
        if (mLiveLongTipRun != null) {
            mHandler.removeCallbacks(mLiveLongTipRun);
            mLiveLongTipRun = null;
        }
    }

    private void startLiveLongTimeTipHandler() {
        // At most one tip is pending at a time, and none after the user has closed one.
        if (!showLiveLongTimeTip) {
            return;
        }
        if (mLiveLongTipRun != null) {
            return;
        }
        mLiveLongTipRun = new Runnable() {
            @Override
            public void run() {
                CameraPlayerActivity.getLlLiveLongTime(CameraPlayerActivity.this).setVisibility(View.VISIBLE);
                if (mDeviceInfo.poweredByBattery()) {
                    CameraPlayerActivity.getTvLiveLongTime(CameraPlayerActivity.this).setText(getString(R.string.VS1));
                } else {
                    CameraPlayerActivity.getTvLiveLongTime(CameraPlayerActivity.this).setText(getString(R.string.vT1));
                }
            }
        };
        // 300,000 ms is five minutes; the tip text depends on whether the camera runs on battery.
        mHandler.postDelayed(mLiveLongTipRun, 300000L);
    }

    private void showViewAttributeAnim(View view, boolean isTranslationX, float value) {
        // Animates to an absolute translation over 500 ms with a DecelerateInterpolator of factor
        // 3. A value of 0 returns the view to its layout position.
        ViewPropertyAnimator propertyAnimator = view.animate().setStartDelay(0);
        if (isTranslationX) {
            propertyAnimator.translationX(value);
        } else {
            propertyAnimator.translationY(value);
        }
        propertyAnimator.setInterpolator(new DecelerateInterpolator(3))
                .setDuration(500)
                .start();
    }

    private void smartWhiteLightRestartRemindDialog() {
        // Does not stack on a hint that is already showing. It shows when the preference allows
        // it, the fragment's isActiveStatus holds, and the stored remind time falls on a different
        // day from today, compared as dashed date strings.
        if (lightRestartHintDialogFragment != null && lightRestartHintDialogFragment.getDialog() != null && lightRestartHintDialogFragment.getDialog().isShowing()) {
            return;
        }

        boolean isCanShow = SecurePreferences.getDefault().getBooleanWithDefault(
                "PREF_KEY_LIGHT_RESTART_HINT", true);
        long remindTime = SecurePreferences.getDefault().getLongWithDefault(
                "PREF_KEY_LIGHT_RESTART_HINT_TIME", 0L);

        String remind = TimeUtil.formatDateDashed(remindTime);
        String currentTime = TimeUtil.formatDateDashed(System.currentTimeMillis());

        if (isCanShow && LightRestartHintDialogFragment.isActiveStatus() &&
                !TextUtils.equals(remind, currentTime)) {
            lightRestartHintDialogFragment = LightRestartHintDialogFragment.Companion.newInstance(uid);
            lightRestartHintDialogFragment.show(this);
        }
    }

    private static final int REQUEST_DEVICE_PASSWORD = 1001;
    public static final int REQUEST_CLOUD_VIDEO = 1002;

    @Override
    public void onBackPressed() {
        // In full screen, back only rotates the page to portrait.
        if (mIsFullScreen) {
            quitFullScreen();
            return;
        }
        // In history at 4x or 8x, the camera is set back to 1x before leaving.
        if (!mIsLive && mSpeedMode != 1) {
            setCameraSpeedModeP2p(1, false);
        }
        // PlayerStopEvent goes on the RxBus before the page closes.
        RxBus.getInstance().post(new PlayerStopEvent());
        super.onBackPressed();
    }

    public void initMessageFragment(int showId) {
        // Group-live devices get no message fragment; the commit allows state loss.
        if (!mDeviceInfo.isSupportGroupLive()) {
            messageFragment = new PlayerMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uid", mDeviceInfo.UID);
            messageFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.n70, messageFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isCameraPlayerError() {
        // Only STATE_ERROR counts as an error here.
        return mCurrentAntsCameraState == STATE_ERROR;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_DEVICE_PASSWORD: OK updates the camera password when it changed; any other
        // result closes the page.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE_PASSWORD) {
            if (resultCode == RESULT_OK) {
                if (!mAntsCamera.isSamePasswrod(mDeviceInfo.viewPassword)) {
                    AntsLog.d(TAG, "updatePassword");
                    mAntsCamera.updatePassword(mDeviceInfo.viewPassword);
                }
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CLOUD_VIDEO) {
            // REQUEST_CLOUD_VIDEO: alert_time is converted to device time. With a card, playback
            // starts there as history; without one, only isFromAlertVideoPlay is set.
            if (data != null) {
                long timeStamp = data.getLongExtra("alert_time", -1L);
                if (timeStamp != -1L) {
                    long deviceTime = TimeUtil.localToDeviceTime(timeStamp, isDeviceUtc);
                    if (mIsHaveSD) {
                        mIsLive = false;
                        mAntsCamera.setStartPlayTime(deviceTime);
                    } else {
                        isFromAlertVideoPlay = true;
                    }
                }
            }
        } else if (requestCode == 2021) {
            if (FloatWindowUtil.hasFloatWindowPermission(getApplicationContext())) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SHOW_SUSPEND);
                }
            } else {
                getHelper().showMessage(R.string.d32);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the tip and re-arms it for 5 min, cancelling any earlier re-arm.
        if (id == R.id.bL) {//提示已读
            findView(R.id.cl0).setVisibility(View.GONE);
            getHandler().removeCallbacks(warnRunnable);
            getHandler().postDelayed(warnRunnable, 5 * 60 * 1000);
        } else if (id == R.id.iv_zoom_out) {//+
            AntsLog.e(TAG, "zoom out click");
            scaleSeekBar.setProgress(scaleSeekBar.getProgress() + 5);
        } else if (id == R.id.iv_zoom_in) {//-
            AntsLog.e(TAG, "zoom in click");
            scaleSeekBar.setProgress(scaleSeekBar.getProgress() - 5);
        } else if (id == R.id.btn_retry) {//重连
            // A manual retry disconnects first.
            innerReconnectCamera(true);
        } else if (id == R.id.btn_listen || id == R.id.btn_listen2 || id == R.id.btn_listen3) {
            if (!mIsListening) {
                startListening();
            } else {
                stopListening();
            }
        } else if (id == R.id.btn_snapshot || id == R.id.btn_snapshot2) {
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                startSnapshot();
                StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PRINT_SCREEN);
            } else {
                getHelper().showMessage(R.string.c32);
            }
        } else if (id == R.id.btn_record || id == R.id.btn_record2) {
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                if (!MP4Recorder.getInstance().isEncoding()) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            } else {
                getHelper().showMessage(R.string.c32);
            }
        } else if (id == R.id.btn_go_live || id == R.id.btn_go_live2) {
            // Going live, resolution, speed, settings and cloud are blocked while recording and
            // show the recording prompt instead.
            if (!MP4Recorder.getInstance().isEncoding()) {
                doGolive();
            } else {
                showIsRecordingPrompt();
            }

        } else if (id == R.id.rl_resolution_portrait || id == R.id.rl_resolution_landscape) {//视频清晰度
            if (!MP4Recorder.getInstance().isEncoding()) {
                // The portrait control opens its popup upward (direction 1); the landscape control
                // opens it downward.
                boolean portrait = v == mRlResolutionPortrait;
                showResolutionPopupWindow(v, portrait ? 1 : 0);
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.iv_light) {//灯
            showLightPopupWindow(v);
        } else if (id == R.id.tv_speed_landscape || id == R.id.tv_speed_portrait) {//视频流畅模式
            if (!MP4Recorder.getInstance().isEncoding()) {
                boolean portrait = v == mTvSpeedPortrait;
                showSpeedPopupWindow(v, portrait ? 1 : 0);
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.btn_full_screen) {//竖屏全屏
            enterFullScreen();
            clickFullModeButton = true;
        } else if (id == R.id.btn_quit_full_screen) {//退出横屏
            quitFullScreen();
            clickFullModeButton = true;

        } else if (id == R.id.tv_no_sd_card_info) {
            hideNoSDCardInfo();
        } else if (id == R.id.tv_is_recording_prompt) {
            dismissRecordingPrompt();
        } else if (id == R.id.btnBack || id == R.id.btn_horizontal_back) {
            onBackPressed();
        } else if (id == R.id.iv_menu_half) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                // Reuses this page's intent, with its extras, and points it at a settings screen.
                // Owned devices also get is_need_pin_code and NeedConnect set to false.
                Intent intent = getIntent();
                if (mDeviceInfo.shareType == DeviceInfo.OTHERS) {
                    intent.setClass(CameraPlayerActivity.this, CameraSharedSettingActivity.class);
                } else {
                    intent.setClass(CameraPlayerActivity.this, CameraSettingActivity.class);
                    intent.putExtra("is_need_pin_code", false);
                    intent.putExtra("NeedConnect", false);
                }
                startActivity(intent);
                dismissMenu();
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.iv_camera_cloud) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
                // Owners, and viewers with view permission, go to cloud playback through an
                // AccountInfo event when the cloud service is active or holds video. Everyone else
                // opens the /cloud/my route with the uid.
                if ((mDeviceInfo.isMyDevice() || (!mDeviceInfo.isMyDevice() && mDeviceInfo.hasViewPermission())) && deviceCloudInfo != null && (deviceCloudInfo.isInService() || deviceCloudInfo.hasVideo())) {
                    RxBus.getInstance().post(new AccountInfo(mDeviceInfo.nickName, uid, -1L, false));
                } else {
                    ARouter.getInstance().build("/cloud/my", "neutral").withString("uid", uid).navigation();
                }
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.tv_network_monitor) {
            // Opening the network monitor resets the retry count.
            retryCount = 0;
            networkMonitorLayout.setVisibility(View.GONE);
            Intent intent = getIntent();
            intent.setClass(CameraPlayerActivity.this, CameraNetworkMonitoringActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_talk || id == R.id.btn_talk2) {
            if (mPermissionUtil.hasPermissions(permissionArrayAudio)) {
                StatisticHelper.reportWatchCallMode(this, StatisticHelper.CallMode.PHONE);
                // While a verification is running, the press only shows a message.
                if (isMstarAecStartVerity) {
                    getHelper().showMessage(R.string.VD2);
                    return;
                }
                if (!mIsTalking) {
                    // Devices where isSupportImage_index() is true start talk only after
                    // doVerityMstarAec succeeds, and only when the camera has ended its last
                    // speaking; otherwise the press does nothing. Any previous engine is closed
                    // first.
                    if (mDeviceInfo.isSupportImage_index() && mAudioPlayer != null && mAntsCamera != null && isCameraSpeakingEnd) {
                        if (mAudioProcess != null) {
                            mAudioPlayer.stopMstarAudioWrite();
                            mAudioProcess.close2();
                        }
                        mAudioProcess = new AecAudioEngine();
                        mAudioProcess.openAudio(8000, 1, 0, 2000, 15);
                        mAudioProcess.start6();
                        mAudioPlayer.setAudioProcess(mAudioProcess);
                        ((AntsCameraTnp) mAntsCamera).setAudioProcess(mAudioProcess);
                        // Set before verification starts. The verification callbacks and the
                        // audio-write error callback clear it.
                        isMstarAecStartVerity = true;
                        mAntsCamera.getCommandHelper().doVerityMstarAec(mAudioProcess, new CameraCommandHelper.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer value) {
                                invokeStartTalking(CameraPlayerActivity.this);
                                setMstarAecStartVerity(CameraPlayerActivity.this, false);
                                getAudioPlayer(CameraPlayerActivity.this).startMstarAudioWrite(new AntsAudioPlayer.OnCommandResponse<Integer>() {
                                    @Override
                                    public void onResult(Integer bean) {
                                    }

                                    @Override
                                    public void onError(int code) {
                                        setMstarAecStartVerity(CameraPlayerActivity.this, false);
                                    }
                                });
                                setConversationStartTime(CameraPlayerActivity.this, System.currentTimeMillis());
                            }

                            @Override
                            public void onError(int code) {
                                setMstarAecStartVerity(CameraPlayerActivity.this, false);
                                getHelper().showMessage(R.string.WD2);
                            }
                        });
                    }
                    // Other devices start talking at once.
                    if (!mDeviceInfo.isSupportImage_index()) {
                        startTalking();
                        conversationStartTime = System.currentTimeMillis();
                    }

                } else {
                    // Stopping also ends listening and reports the length of the talk.
                    stopTalking(true);
                    conversationEndTime = System.currentTimeMillis();
                    long localTime = conversationEndTime - conversationStartTime;
                    StatisticHelper.reportHandFreeModeTime(CameraPlayerActivity.this, localTime);
                }
            } else {
                mPermissionUtil.request(this, 108, null, permissionArrayAudio);
            }
        } else if (id == R.id.image_suspend) {
            StatisticHelper.reportSuspendClick(this);
            // Without overlay permission, the system settings page opens with request 2021, and
            // onActivityResult shows the window once permission has been granted.
            if (FloatWindowUtil.hasFloatWindowPermission(getApplicationContext())) {
                showSuspendWindow();
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 2021);
                    getHelper().showMessage(R.string.e32);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    getHelper().showMessage(R.string.d32);
                }
            }
        } else if (id == R.id.Uw) {
            FloatingWindow.hide(getApplicationContext());
        } else if (id == R.id.iv_close_live_time_tip) {
            // Closing the tip turns it off for the rest of this page's life.
            llLiveLongTime.setVisibility(View.GONE);
            stopLiveLongTimeTipHandler();
            showLiveLongTimeTip = false;
        } else if (id == R.id.iv_e911) {
            // The per-account flag is stored as false before E911 opens.
            ivE911.setImageResource(R.drawable.y60);
            String userAccount = AccountManager.getInstance().getUser().getUserAccount();
            getHelper().putBoolean(userAccount, false);
            checkE911();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigChanged(newConfig);
        // Open popups are closed after the layout changes.
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        }
        // Reports whether the rotation came from a button, then clears the flag.
        StatisticHelper.reportViewConfigChanged(this, clickFullModeButton);
        clickFullModeButton = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_player);
        // Keeps the screen on while this page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideNavigationBar();
        uid = getIntent().getStringExtra("uid");
        if (E911Manager.instance.isE911Usable()) {
            showE911Dialog();
        }
        mDeviceInfo = DeviceManager.getInstance().findByUid(uid);
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo();
            finish();
            return;
        }
        mUIResolution = mDeviceInfo.resolution;
        isDeviceUtc = mDeviceInfo.isUtc;
        // An alert time opens the page in history at that moment, converted to device time.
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
                // Maps pinch scale to slider progress: a scale of 2.0 gives 34. This is the
                // inverse of onProgressChanged(SeekBar...), where 34 gives (34 - 1) / 33 + 1 =
                // 2.0.
                int progress = (int) ((scale - 1) * 33 + 1);
                AntsLog.e("CameraPlayerActivity", " gesture scaled " + scale + " progress = " + progress);
                getScaleSeekBar(CameraPlayerActivity.this).setProgress(progress);
            }
        });

        // Must come before setupViews, which reads the camera type.
        innerInitCamera();


        // When cached device info is present, it decides the SD state before the camera answers.
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            if (mAntsCamera.getCameraInfo().deviceInfo.tfstat == 5) {
                mIsHaveSD = false;
            } else {
                mIsHaveSD = true;
            }
        }

        setupViews();

        checkNetWork();
        // The pincode is checked unless the caller says that step is already done.
        boolean isNeedPinCode = getIntent().getBooleanExtra("is_need_pin_code", true);
        if (isNeedPinCode) {
            checkPincode();
        }
        checkPermission();

        //主动调用创建消息模块
        int bottomTabShowIndex = getIntent().getIntExtra("bottom_tab_show_index", 0);

        initMessageFragment(bottomTabShowIndex);

        // Decides peak time before any resolution choice is made.
        switchResolutionPick();
        startWatchTime = -1L;
        isEventSend = false;
        pageStartTime = System.currentTimeMillis();
        // Reports "not connected" after 15 s, unless video or a close came first.
        mHandler.postDelayed(sendUMengEventRunnable, 15 * 1000);

        needTransparent = false;
        // Shared devices record a visit.
        if (mDeviceInfo.shareType != DeviceInfo.MINE) {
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
                // Record errors are handled only while the page is in the foreground. A failure
                // message shows, the camera audio is closed when the user is not listening, auto
                // resolution is restored except on Y31, and the record UI and seek bar are reset.
                if (isForegroundRunning) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendMessage(mHandler.obtainMessage(RECORD_VIDEO_FAILED, R.string.record_failed));
                            if (!getIsListening(CameraPlayerActivity.this)) {
                                mAntsCamera.stopListening();
                            }
                            if (getUIResolution(CameraPlayerActivity.this) == 0 && !mDeviceInfo.isDeviceY31()) {
                                callSetCameraResolutionP2P(CameraPlayerActivity.this, 0, false);
                            }
                            setHistorySeekBarEnable(true);
                            getBtnRecord(CameraPlayerActivity.this).setImageResource(R.drawable.ic_record);
                            getBtnRecord2(CameraPlayerActivity.this).setImageResource(R.drawable.ic_record_full);
                            getRecLayout(CameraPlayerActivity.this).setVisibility(View.INVISIBLE);
                            if (mIsHaveSD && mIsFullScreen && !getIsTalking(CameraPlayerActivity.this) && mDeviceInfo.hasViewPermission() && mDeviceInfo.isSupportSDCard()) {
                                mSeekBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecordInfo(int infoCode, final String filePath) {
                long delta = System.currentTimeMillis() - getStartRecordingTime(CameraPlayerActivity.this);
                // Files shorter than 2000 ms are deleted with a toast.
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
                        // At high resolution (1), devices that support it send the file through
                        // transcoding. Other files go straight to the album and then to
                        // showRecordEnd.
                        if (getUIResolution(CameraPlayerActivity.this) == 1 && isSupportF720to1080) {
                            PlayerFragment.setOpenTranscoding(true);
                        } else {
                            PlayerFragment.setOpenTranscoding(false);
                        }
                        //打开转码
                        if (PlayerFragment.isOpenTranscoding()) {
                            PlayerComponentHolder.cameraInterface.notifyTranscodeState(0, filePath, 0);
                            PlayerComponentHolder.cameraInterface.addLocalMedia(filePath, 0);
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
                        // An empty path counts as a failure.
                        mHandler.sendMessage(mHandler.obtainMessage(RECORD_VIDEO_FAILED, R.string.record_failed));
                    }
                }
            }
        });
        // Finishes the page when a FinishActivityEvent arrives.
        registerRx();
    }

    @Override
    public void onDataRateChanged(int dataRate, int cycleBytes) {
        // The network check runs on every callback, before the state test.
        doNetworkCheck();
        if (mCurrentAntsCameraState != STATE_CONNECTED) {
            return;
        }

        // cycleBytes of 1,048,576 adds 1.0 MB. dataRate is divided by 8 for the KB/s text, so 800
        // shows 100KB/s.
        mMB += 1.0 * cycleBytes / (1024 * 1024);
        int netRate = (int) (dataRate / 8D); //单位KB/s
        String text = netRate + "KB/s";
        mTvKbps.setText(text);
        if (!mIsViewHidden) {
            mTvKbps2.setText(text);
        }
        mKbpsSum += netRate;
        mKbpsCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListening();

        // The AecAudioEngine path is torn down for the devices that use it.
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
        // Today's traffic is saved only when data arrived.
        if (mMB > 0) {
            saveTraficInfo();
        }
        // Reports a close before video when no outcome has been sent yet.
        if (!isEventSend && null != mAntsCamera) {
            StatisticHelper.reportCameraView(this, StatisticHelper.CameraViewEvent.BAD_CLOSEWINDOE,
                    mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
            isEventSend = true;
        }

        //退出时停止连接设备
        if (mAntsCamera != null && mAntsCamera.removeAntsCameraListener(this))
            innerStopCamera();
        // The camera was stopped above only if removing this listener returned true. The popups
        // close here.
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        }
        // A changed resolution is saved for the next visit.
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
        // Both handlers are cleared, which ends the battery, event, seek and delayed UI runnables.
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacksAndMessages(null);

        // A page that received video counts one more successful connect.
        if (mLastAVFrame != null) {
            int countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0);
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", ++countOfSuccessConnect);
            AntsLog.d("CameraPlayerActivity", "receiveConnectSuccess-->countOfSuccessConnect:" + countOfSuccessConnect);
        }

        if (lightRestartHintDialogFragment != null && lightRestartHintDialogFragment.getDialog() != null && lightRestartHintDialogFragment.getDialog().isShowing()) {
            lightRestartHintDialogFragment.dismissAllowingStateLoss();
            lightRestartHintDialogFragment = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        User user = AccountManager.getInstance().getUser();
        if (user != null && user.isLogin()) {
            // P2P info is saved only for logged-in users.
            CameraFactory.saveP2pInfo(this);
        }
        // Removes the listener again; the removal above may already have done so.
        releaseCamera();
    }

    @Override
    public void onDragingStateChanged(boolean isViewDraging) {
        mIsViewDragging = isViewDraging;
    }

    @Override
    public void onFrameBufferIsFull() {
        AntsLog.d("CameraPlayerActivity", "onFrameBufferIsFull");
        // The warning shows once per page, and only on H21 devices.
        if (!isToastPerformanceNotEnoughOneTime && mDeviceInfo.isDeviceH21()) {
            ((ActivityHelper) getIotHelper()).showWarningToast(R.string.performance_not_enough);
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
        // In portrait, a tap toggles the history layout when a card is in, nothing is recording or
        // talking, and the user may view history. In landscape, a tap slides the overlays in or
        // out.
        if (!mIsFullScreen) {
            if (mIsHaveSD && !mIsTalking && !MP4Recorder.getInstance().isEncoding() && mDeviceInfo.hasViewPermission() && mDeviceInfo.isSupportSDCard())
                showHistoryLayout(!isShowHistory);
        } else {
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
        // Cleared first, so receiveErrorState ignores errors that arrive during the pause.
        isResumed = false;
        // A running recording stops as a manual stop, so a file of 2 s or more is kept.
        stopRecording(true);
        dismissPopupWindow();
        //退出时保存最后一帧截图
        if (mLastAVFrame != null) {
            // The last frame is saved only while the camera is open.
            if (mIsOpenCamera) {
                saveLastSnapshot();
            }
        }

        // With the floating window up, the stream and listening continue there. Otherwise talk and
        // listening stop and the camera pauses (STATE_PAUSED), which onResume later resumes.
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
        // The timeout timer stops while the page is paused.
        stopTimer();
        // Watch time is reported only once video has started.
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
        // Called when the user releases the seek bar.
        mProgressChangedTime = new Date().getTime();
        llSeekTip.setVisibility(View.GONE);
        // Only seek within the last 30 days and when there are recorded events
        if (mProgressChangedTime - newProgress > 2592000000L || mSeekBarEvents.size() == 0) {
            // Targets more than 30 days old, or no events at all, put the bar back at now. With
            // tfstat 5 the no-card notice shows for 1.5 s, and the bar stays disabled until the
            // notice hides.
            setHistorySeekProgress(mProgressChangedTime);
            if (mAntsCamera.getCameraInfo().deviceInfo != null) {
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
            // A release within 1 s of the previous one replaces it, and the seek runs 1 s after
            // the last release.
            mSeekTime = newProgress;
            mIsVideoSeeking = true;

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
        // The time is shown next to the label only on the China server.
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
        // During a drag, the tip shows the time plus an arrow for the direction from the previous
        // drag position.
        if (isUser) {
            long previousProgress = lastProgressChangeTime;
            lastProgressChangeTime = progress;
            if (progress != -1) {
                llSeekTip.setVisibility(View.VISIBLE);
                tvSeek.setText(time);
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
        // The E911 icon reflects ActivityGuard2's exemption for this activity.
        boolean isE911Exempt = ActivityGuard2.isActivityExempt(this);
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

        // The last snapshot shows while the stream resumes.
        loadLastSnap();
        startTimer();
        // Resuming depends on the camera state: STATE_FIRST or STATE_INIT starts the camera,
        // STATE_PAUSED resumes it, STATE_CONNECTED re-queries device ability. Other states do
        // nothing.
        if (mIsPlaying) {
            if (mCurrentAntsCameraState == STATE_FIRST || mCurrentAntsCameraState == STATE_INIT) {
                innerStartCamera(true);
            } else if (mCurrentAntsCameraState == STATE_PAUSED) {
                innerResumeCamera();
            } else if (mCurrentAntsCameraState == STATE_CONNECTED) {
                getDeviceAbility();
            }
        }
        // The cloud icon's selected state follows isShowCloud.
        if (GlobalFlags.defaultFlag && mDeviceInfo.isSupportCloudDevice()) {
            ivCameraCloud.setSelected(mDeviceInfo.isShowCloud);
        }
        if (!mIsLive && messageFragment != null) {
            messageFragment.selectMessageByTime(mInitSeekTime);
        }
        showOrHideSpeakButton(mIsLive);

        // 4G devices check whether their SIM has expired.
        if (mDeviceInfo.isSupport4G()) {
            get4GCardContent(mDeviceInfo.UID);
        }
    }

    public void onSaveImageCompleted(final StorePath path) {
        // The path is passed to the StorageHelper when one is registered.
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        if (storageHelper != null) {
            storageHelper.initStorePath(this, path);
        }
        // The popup shows only while resumed, and only when AlbumManager has a pending save; that
        // pending save is cleared either way.
        if (AlbumManager.getInstance().isPendingSave()) {
            if (isResumed)
                mHandler.sendMessage(mHandler.obtainMessage(SHOW_IMAGE_POPUP_WINDOW, path));
            AlbumManager.getInstance().clearPendingSave();
        }
    }

    @Override
    public void onScreenScaleChanged(float factor) {
        // keep one decimal place
        factor = factor * 10;
        // Truncates instead of rounding: 0.69 becomes 6.9, then 6, then 0.6, so it already counts
        // as 0.65 or less.
        factor = (int) factor;
        factor = (float) (factor * 1.0 / 10);
        AntsLog.d("CameraPlayerActivity", "onScreenScaleChanged factor:" + factor);
        if (factor <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2) {
        AntsLog.d("CameraPlayerActivity", "onScreenWindowChanged:" + width + "," + height + ", (" + x1 + "," + y1 + "," + x2 + "," + y2 + "), isFinger:" + isFinger + ", isLive:" + mIsLive + ", state:" + mCurrentAntsCameraState);
        // STATE_CONNECTED: video is playing
        if (!mDeviceInfo.isDeviceH21() || !mIsLive || mCurrentAntsCameraState != STATE_CONNECTED) {
            return;
        }

        // A window is stored while a finger is down, and once more for the first non-finger change
        // after one. After 1 s without changes, the last stored window is sent.
        if (isFinger || mLastIsFinger) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFinger", isFinger);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            bundle.putInt("x1", x1);
            bundle.putInt("y1", y1);
            bundle.putInt("x2", x2);
            bundle.putInt("y2", y2);

            mScreenWindow = bundle;
            mLastIsFinger = isFinger;
            mHandler.removeCallbacks(mScreenWindowChangedRunnable);
            mHandler.postDelayed(mScreenWindowChangedRunnable, 1000);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Samples closer together than 120 ms are skipped.
        long currTime = System.currentTimeMillis();
        long overTime = currTime - lastUpdateTime;
        if (overTime < 120) {// 两次更新大于120ms
            return;
        }
        lastUpdateTime = currTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change per ms, scaled by 10000. A change of 40 over 120 ms gives 3333 and trips the
        // 3000 threshold; (3, 4, 0) over 150 ms gives 333.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / overTime * 10000;
        if (speed >= speedThreshold) {
            // Cancelling stores false, which stops later shake dialogs. isShowDialog allows only
            // one dialog at a time.
            boolean isUploadDeviceLogState = SecurePreferences.getDefault().getBooleanWithDefault("isUploadDeviceLog", true);
            if (isUploadDeviceLogState && !isShowDialog) {
                isShowDialog = true;
                vibrator.vibrate(500);
                ShakeDialogFragment.newInstance().setDialogClickListener(new ShakeDialogListener() {
                    @Override
                    public void onShakeStarted(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                        // Cameras with v2_extend_upload_log upload their log before the feedback
                        // screen opens.
                        if (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v2_extend_upload_log > 0) {
                            callDoUploadDeviceLog(CameraPlayerActivity.this);
                        }
                        getFeedbackIntent(CameraPlayerActivity.this).setClass(CameraPlayerActivity.this, OptimizOrSuggestActivity.class);
                        startActivity(getFeedbackIntent(CameraPlayerActivity.this));
                    }

                    @Override
                    public void onShakeConfirmed(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                    }

                    @Override
                    public void onShakeCancelled(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                        SecurePreferences.getDefault().putBoolean("isUploadDeviceLog", false);
                    }
                }).show(getSupportFragmentManager());
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouchWhenDisabled() {
    }

    @Override
    public void onZoomInOut(int mode) {
        // Only reports the zoom mode.
        StatisticHelper.reportZoomInOut(this, mode);
    }

    @Override
    public void receiveVideoFrameData(final AVFrame avFrame) {
        AntsLog.d("CameraPlayerActivity", " receiveVideoFrameData getFrmNo=" + (int) avFrame.getFrmNo() + " avFrame.isIFrame=" + avFrame.isIFrame());
        // The codec and the video clock update on every frame; the clock feeds the 60 s no-video
        // timeout.
        codecId = avFrame.getCodecId();
        videoStartMilliSeconds = System.currentTimeMillis();
        // Covered-lens checks skip H18 devices and the first 5 s after onCreate.
        if (!mDeviceInfo.isDeviceH18() && System.currentTimeMillis() - pageStartTime > 5000) {
            if (avFrame.isCovered()) {
                if (!mCameraCoveredShown) {
                    mNetworkStateType = 4;
                    showNetWork(4);
                    mCameraCoveredRemovedCount = 0;
                    mCameraCoveredShown = true;
                }
            } else {
                // Once the banner has shown, 101 uncovered frames, not necessarily in a row, let
                // it show again.
                if (mCameraCoveredShown) {
                    mCameraCoveredRemovedCount++;
                    if (mCameraCoveredRemovedCount > 100) {
                        mCameraCoveredRemovedCount = 0;
                        mCameraCoveredShown = false;
                    }
                }
            }
        }

        if (mIsNetworkCheck) {
            mNetworkCheckFrameCount++;
        }
        // Frames go to the floating window's player while it shows, and to the main player
        // otherwise.
        if (FloatingWindow.isShowing()) {
            suspendVideoPlayer.addAvFrame(avFrame);
        } else {
            if (mVideoPlayer != null)
                mVideoPlayer.addAvFrame(avFrame);
        }
        if (MP4Recorder.getInstance().isEncoding()) {
            MP4Recorder.getInstance().writeVideoFrame(avFrame);
            if (mLastAVFrame != null) {
                // While recording, a gap of more than 3 s between frame timestamps, which are in
                // seconds (e.g. 100 then 104), shows banner 2.
                if (avFrame.getTimeStamp() - mLastAVFrame.getTimeStamp() > 3) {
                    mNetworkStateType = 2;
                    showNetWork(mNetworkStateType);
                }
            }
        }

        mLastAVFrame = avFrame;
        byte inloss = avFrame.getInloss();
        byte outloss = avFrame.getOutloss();
        // Loss bytes are clamped to 0..100 before they go into the device info.
        if (inloss < 0) {
            inloss = 0;
        } else if (inloss > 100) {
            inloss = 100;
        }
        if (outloss < 0) {
            outloss = 0;
        } else if (outloss > 100) {
            outloss = 100;
        }
        mDeviceInfo.inloss = inloss;
        mDeviceInfo.outloss = outloss;
        changeTimes(avFrame);
    }

    @Override
    public void receiveConnectingProgress(final int progress) {
        AntsLog.D("receiveConnectProgress:" + progress);
        // Below 100 the text shows the retry-specific prefix and the percentage: retryCount 1 at
        // 40 shows the first-retry text followed by 40%.
        if (progress != 100) {
            if (this.retryCount == 1) {
                this.CAMERA_INITING_STRING = getString(R.string.camera_connecting_retry_first);
            }
            if (this.retryCount == 2) {
                this.CAMERA_INITING_STRING = getString(R.string.camera_connecting_retry_second);
            }
            if (this.retryCount > 2) {
                this.CAMERA_INITING_STRING = getString(R.string.camera_connecting_retry_later);
            }
            mCameraProgressBar.setMessage(CAMERA_INITING_STRING + progress + "%");
            // The starting resolution is set once, at 25% or more. It is the saved choice on the
            // China server, otherwise high for default-HD devices, otherwise normal on Relay or
            // TCP sessions without group live; in any other case mUIResolution stays as it is.
            if (!mIsInitResolution && progress >= 25) {
                mIsInitResolution = true;
                if (CountryManager.isChinaServer() && mDeviceInfo.chooseResolution != -1) {
                    AntsLog.e(CameraPlayerActivity.class.getSimpleName(), " use choosed resolution " + mDeviceInfo.chooseResolution);
                    mUIResolution = mDeviceInfo.chooseResolution;
                    setCameraResolutionUI(mUIResolution, false);
                    setCameraResolutionP2P(mUIResolution, false);
                } else {
                    if (mDeviceInfo.isSupportDefaultHd()) {
                        AntsLog.e(CameraPlayerActivity.class.getSimpleName(), " default hd");
                        // Devices that support default HD start at RESOLUTION_HIGH.
                        mUIResolution = RESOLUTION_HIGH;
                        setCameraResolutionUI(mUIResolution, false);
                        setCameraResolutionP2P(mUIResolution, false);
                    } else {
                        AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
                        // relayed or TCP sessions fall back to a lower resolution
                        if ((!mDeviceInfo.isSupportGroupLive()) && ("Relay".equals(sessionInfo.modeDes) || "TCP".equals(sessionInfo.modeDes))) {
                            mUIResolution = RESOLUTION_NORMAL;
                            setCameraResolutionUI(mUIResolution, false);
                            setCameraResolutionP2P(mUIResolution, false);
                        }
                    }
                }
            }
            return;
        }
        // At 100 the connection is up and the text switches to buffering.
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        AntsLog.d("CameraPlayerActivity", "receiveVideoInfoChanged isFromAlertVideoPlay=" + isFromAlertVideoPlay + " mIsHaveSD=" + mIsHaveSD);
        // Called when a stream starts or changes: loading ends, the counters reset, and live is
        // taken from liveFlag 0.
        dismissProgressBar();
        showCameraGuide();
        retryCount = 0;
        mLastProgressAvFrame = null;
        mIsVideoSeeking = false;
        mIsLive = avFrame.liveFlag == 0;
        showOrHideSpeakButton(mIsLive);
        showOrHideSpeedPlay(mIsLive);
        enableButtons();
        changeCurrentAntsCameraState(STATE_CONNECTED);
        // The first video reports success, buffer time, connect time and connection mode, once per
        // page.
        if (!isEventSend && mAntsCamera != null) {
            long loadTime = System.currentTimeMillis() - pageStartTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("result", "success");
            params.put("way", mAntsCamera.getCameraTypeDes());
            params.put("model", mDeviceInfo.model);
            StatisticHelper.reportTimedEvent(this, "CameraViewBufferTime", params, System.currentTimeMillis() - startTimestamp);
            StatisticHelper.reportCameraConnectTime(this, loadTime, mDeviceInfo.model, mAntsCamera.getCameraTypeDes());
            StatisticHelper.reportCameraView(this, StatisticHelper.CameraViewEvent.SUCCESS, mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
            AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
            if (sessionInfo != null) {
                StatisticHelper.reportConnectMode(this, sessionInfo.modeDes, mDeviceInfo.model, sessionInfo.typeDes);
            }
            isEventSend = true;
        }
        // Starts the watch clock that onPause reads.
        startWatchTime = System.currentTimeMillis();
    }

    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
        // Audio plays only while listening; the recorder gets audio whenever it is encoding.
        if (mAudioPlayer != null && mIsListening) {
            mAudioPlayer.addAvFrame(avFrame);
        }
        if (MP4Recorder.getInstance().isEncoding()) {
            MP4Recorder.getInstance().writeAudioFrame(avFrame);
        }
    }

    @Override
    public void receiveDeviceInfo(int deviceInfoType, Object deviceInfo) {
    }

    @Override
    public void receiveErrorState(String ants, int state, final int errorNumber) {
        AntsLog.D("receiveErrorState, step:" + ants + ", state:" + state + ", reason:" + errorNumber);
        // Only the first 15 errors, counted together with receivePasswordError, are reported.
        if (errorTotalSend > 0) {
            StatisticHelper.reportP2PConnectError(CameraPlayerActivity.this, mDeviceInfo.model, ants, state + "", mAntsCamera.getUID());
            errorTotalSend--;
        }
        // The buttons are disabled even when the error is then ignored.
        disableButtons();
        // STATE_ERROR: play error, STATE_CLOSE: stopped
        if (isResumed) {
            // Errors are acted on only while resumed and not already in STATE_ERROR or
            // STATE_CLOSE. A repeated error therefore does not re-run the error handling.
            if ((mCurrentAntsCameraState != STATE_ERROR)
                    && (mCurrentAntsCameraState != STATE_CLOSE)) {
                processStartCameraError(state, errorNumber);
            }
        }
    }

    @Override
    public void receiveSpeakEnableInfo(boolean enable) {

    }

    @Override
    public void receiveSendIOError(int command, int error) {

    }

    @Override
    public void receiveConnectSuccess() {

    }

    public void releaseCamera() {
        if (mAntsCamera != null) {
            mAntsCamera.removeAntsCameraListener(this);
        }
    }

    @Override
    public void receivePasswordError(int reason, int state) {
        // reason is passed as the error code, so only the reasons that processStartCameraError
        // lists have any effect.
        if (errorTotalSend > 0) {
            StatisticHelper.reportReceivePasswordError(CameraPlayerActivity.this, mDeviceInfo.model, "" + reason, "" + state);
            errorTotalSend--;
        }
        disableButtons();
        // STATE_ERROR: play error, STATE_CLOSE: stopped
        if (isResumed) {
            if ((mCurrentAntsCameraState != STATE_ERROR)
                    && (mCurrentAntsCameraState != STATE_CLOSE)) {
                processStartCameraError(state, reason);
            }
        }
    }

    @Override
    public void receiveP2pTypeInfo(String p2pType, int plr) {
        // Stores the P2P type and the plr value for this uid.
        CameraFactory.updateP2pInfo(getApplicationContext(), uid, p2pType, plr);
    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        AntsLog.d("CameraPlayerActivity", "receiveStopSpeakingStatus=" + status);
        // Status 0 keeps talk with the AecAudioEngine from starting.
        if (status == 0) {
            isCameraSpeakingEnd = false;
        } else {
            isCameraSpeakingEnd = true;
        }
    }

    public void setOrientation() {
        // Requested at the end of setupViews.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void quitFullScreen() {
        // The rotation is skipped while hold to speak is active.
        if (!mIsSpeaking) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setUpLandLandscapeLayout() {
        iv_rotate_player.setVisibility(View.GONE);
        mIsFullScreen = true;


        // The banner is taken off and added back with the full-screen margins.
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        mHllButtonsWrap.setVisibility(View.VISIBLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        verticalTitle.setVisibility(View.VISIBLE);

        // The player is 16:9 over the long side and centred vertically. A long side of 2340 and a
        // short side of 1080 give a height of 1316 and a top margin of (1080 - 1316) / 2 = -118,
        // so it overflows the top and bottom equally.
        int screenHeight = ScreenUtil.screenLongSide;
        int screenWidth = ScreenUtil.screenShortSide;
        int mPlayerHeight = screenHeight * 9 / 16;
        int topMargin = (screenWidth - mPlayerHeight) / 2;
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPlayerHeight);
        layoutParamsVideo.topMargin = topMargin;
        mVideoPlayer.setLayoutParams(layoutParamsVideo);
        mVideoPlayer.layOutLandscape();
        AntsLog.d("CameraPlayerActivity", "setUpLandLandscapeLayout height : " + mPlayerHeight + ", ScreenUtil.screenWidth : " + screenWidth);
        mHorizontalTitleBar.setVisibility(View.VISIBLE);
        mllPortraitInfo.setVisibility(View.GONE);
        mRlResolutionPortrait.setVisibility(View.GONE);
        // Landscape seek bar: mode 1, 60 dp tall, above the anchor. It is hidden without a card,
        // while recording or talking, or without view permission or SD support.
        mHorizontalVideoSeekBar.setMode(1);
        LinearLayout.LayoutParams seekBarHorizontalParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(60.0F));
        mHorizontalVideoSeekBar.setLayoutParams(seekBarHorizontalParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(60.0F));

        layoutParams.addRule(RelativeLayout.ABOVE, R.id.seek_bar_anchor);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mSeekBarLayout.setLayoutParams(layoutParams);

        if (!mIsHaveSD || MP4Recorder.getInstance().isEncoding() || mIsTalking || !mDeviceInfo.hasViewPermission() || !mDeviceInfo.isSupportSDCard()) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParamsBtn = (RelativeLayout.LayoutParams) llButtonsWrap.getLayoutParams();
        layoutParamsBtn.setMargins(0, 0, 0, 0);
        llButtonsWrap.setTranslationY(0);
        // The first-use guide is removed in landscape.
        hideCameraGuide();
    }

    public void setupPortraitLayout() {
        // The rotate button shows everywhere except on the China server.
        iv_rotate_player.setVisibility(CountryManager.isChinaServer() ? View.GONE : View.VISIBLE);
        mIsFullScreen = false;


        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        mHllButtonsWrap.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPlayerHeight));
        verticalTitle.setVisibility(View.VISIBLE);
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mVideoPlayer.layOutPortrait();
        AntsLog.d("CameraPlayerActivity", "setupPortraitLayout mPlayerHeight : " + mPlayerHeight + ", ScreenUtil.screenWidth : " + ScreenUtil.screenShortSide);
        mHorizontalTitleBar.setVisibility(View.VISIBLE);
        mllPortraitInfo.setVisibility(View.VISIBLE);
        mRlResolutionPortrait.setVisibility(View.VISIBLE);
        mHorizontalVideoSeekBar.setVisibility(View.VISIBLE);
        mHorizontalVideoSeekBar.setTranslationY(0);
        // Portrait seek bar: mode 0, 70 dp tall, below the anchor. resetAnim undoes the landscape
        // slide-outs.
        mHorizontalVideoSeekBar.setMode(0);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(70.0F));
        mHorizontalVideoSeekBar.setLayoutParams(seekBarParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(70.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.seek_bar_anchor);
        layoutParams.setMargins(0, 0, 0, 0);
        mSeekBarLayout.setLayoutParams(layoutParams);
        mSeekBarLayout.setVisibility(View.VISIBLE);
        resetAnim();
        // The 140 dp button row is pulled 70 dp up over the seek bar, and showHistoryLayout slides
        // it down again.
        RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(140.0F));
        layoutParamsBtn.setMargins(0, ScreenUtil.dpToPx(-70.0F), 0, 0);
        llButtonsWrap.setLayoutParams(layoutParamsBtn);
        isShowHistory = false;
    }

    public void setCameraBackground(boolean isOff) {
        // A closed camera shows the cover and hides the time and the portrait info. An open camera
        // restores them, the info only in portrait.
        if (isOff) {
            findView(R.id.camera_off_cover).setVisibility(View.VISIBLE);
            tvTimeHalf.setVisibility(View.GONE);
            mllPortraitInfo.setVisibility(View.GONE);
        } else {
            findView(R.id.camera_off_cover).setVisibility(View.GONE);
            tvTimeHalf.setVisibility(View.VISIBLE);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mllPortraitInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHistorySeekBarEnable(boolean bEnable) {
        if (mHorizontalVideoSeekBar != null) {
            mHorizontalVideoSeekBar.setEnabled(bEnable);
        }
    }

    public void setupViews() {
        // The banner is inflated without a parent; showNetWork attaches it.
        networkLayout = View.inflate(this, com.dorvania.yicamera.R.layout.layout_network, null);

        iv_rotate_player = findView(com.dorvania.yicamera.R.id.iv_rotate_player);
        iv_rotate_player.setVisibility(CountryManager.isChinaServer() ? View.GONE : View.VISIBLE);
        iv_rotate_player.setOnClickListener(v -> onRotatePlayerClick(v));
        // Hardware decoding uses the stored isHardDecode choice, which defaults to true when the
        // white/black list check returns 1, and DecodeCapability then filters it.
        int hardDecodeStatus = DecodeCapability.getInstance().checkWhiteBlackList();
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", hardDecodeStatus == 1);
        isHardDecode = DecodeCapability.getInstance().isHardDecode(hardDecodeStatus, isHardDecode);
        mVideoPlayer.init(this, isHardDecode, mDeviceInfo.model, callback, mDecodeOneVideoFrameCallback);
        // Camera type 2 uses frame flow pattern 5; other types use 1.
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }
        mVideoPlayer.setOnMotionClickListener(this);
        mVideoPlayer.setOnDataRateChangedListener(this);

        mRlPlayer = (RelativeLayout) findViewById(com.dorvania.yicamera.R.id.rl_player);
        rlCameraProgressLayout = findViewById(com.dorvania.yicamera.R.id.rl_camera_progress_layout);
        // With an int width of 1080: 1080 * 9 / 16 = 607, and 607 * 1.5638 truncates to 949 px.
        mPlayerHeight = (int) (ScreenUtil.screenWidth * 9 / 16 * 1.5638f);
        // Only the height is computed.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPlayerHeight);
        mRlPlayer.setLayoutParams(params);
        AntsLog.d("CameraPlayerActivity", "setupViews mPlayerHeight : " + mPlayerHeight + ", ScreenUtil.screenWidth : " + ScreenUtil.screenWidth);

        mSeekBarLayout = (RelativeLayout) findViewById(com.dorvania.yicamera.R.id.rl_seek_bar_layout);
        mHorizontalVideoSeekBar = findViewById(com.dorvania.yicamera.R.id.horizontal_video_seek_bar);
        // The seek bar starts at now.
        setHistorySeekProgress(new GregorianCalendar().getTimeInMillis());
        mHorizontalVideoSeekBar.setOnProgressChangeListener(this);
        mHorizontalVideoSeekBar.setScaleStatsListener(this);
        mTvHorizontalTitle = findViewById(com.dorvania.yicamera.R.id.tv_horizontal_title);
        mTvHorizontalTitle.setText(mDeviceInfo.nickName);//title
        mTvNoSDCardInfo = findViewById(com.dorvania.yicamera.R.id.tv_no_sd_card_info);
        mTvNoSDCardInfo.setOnClickListener(this);

        initStringRes();


        mCameraProgressBar = new LoadingOverlay(this, rlCameraProgressLayout);
        mRlRetry = findViewById(com.dorvania.yicamera.R.id.rl_retry);
        mTvConnectError = findViewById(com.dorvania.yicamera.R.id.tv_connect_error);
        findViewById(com.dorvania.yicamera.R.id.btn_retry).setOnClickListener(this);
        networkMonitorLayout = findView(com.dorvania.yicamera.R.id.network_monitor_layout);
        TextView tv2 = (TextView) findView(com.dorvania.yicamera.R.id.tv_network_monitor);
        tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv2.getPaint().setAntiAlias(true);// 抗锯齿
        tv2.setOnClickListener(this);
        mTvProgressTime2 = findViewById(com.dorvania.yicamera.R.id.tv_progress_time2);
        mRecLayout = findViewById(com.dorvania.yicamera.R.id.rec_layout);
        mIvRecordPoint = findViewById(com.dorvania.yicamera.R.id.iv_record_point);
        mTvRecTime = findViewById(com.dorvania.yicamera.R.id.tv_rec_time);
        imageSuspend = findView(com.dorvania.yicamera.R.id.image_suspend);
        // The floating-window button is hidden on the China server.
        if (CountryManager.isChinaServer()) {
            imageSuspend.setVisibility(View.GONE);
        }
        ivCameraCloud = findView(com.dorvania.yicamera.R.id.iv_camera_cloud);
        if (GlobalFlags.defaultFlag && mDeviceInfo.isSupportCloudDevice()) {
            ivCameraCloud.setVisibility(View.VISIBLE);
            ivCameraCloud.setOnClickListener(this);
            ivCameraCloud.setSelected(mDeviceInfo.isShowCloud);
        }
        llSeekTip = findViewById(com.dorvania.yicamera.R.id.ll_seek_tip);
        ivSeekLeft = findViewById(com.dorvania.yicamera.R.id.iv_seek_left);
        ivSeekRight = findViewById(com.dorvania.yicamera.R.id.iv_seek_right);
        tvSeek = findViewById(com.dorvania.yicamera.R.id.tv_seek);
        ivLight = findViewById(com.dorvania.yicamera.R.id.iv_light);
        ivZoomIn = findViewById(com.dorvania.yicamera.R.id.iv_zoom_in);
        ivZoomOut = findViewById(com.dorvania.yicamera.R.id.iv_zoom_out);
        scaleSeekBar = findViewById(com.dorvania.yicamera.R.id.scale_seek_bar);
        ivZoomIn.setOnClickListener(this);
        ivZoomOut.setOnClickListener(this);
        scaleSeekBar.setOnSeekBarChangeListener(this);
        mBtnTalk = findViewById(com.dorvania.yicamera.R.id.btn_talk);
        mBtnTalk2 = findViewById(com.dorvania.yicamera.R.id.btn_talk2);
        mBtnSpeak = findViewById(com.dorvania.yicamera.R.id.btn_speak);
        mBtnListen = findViewById(com.dorvania.yicamera.R.id.btn_listen);
        mBtnSnapShot = findViewById(com.dorvania.yicamera.R.id.btn_snapshot);
        mBtnRecord = findViewById(com.dorvania.yicamera.R.id.btn_record);
        mBtnGoLive = findViewById(com.dorvania.yicamera.R.id.btn_go_live);
        mBtnFullScreen = findViewById(com.dorvania.yicamera.R.id.btn_full_screen);
        mBtnQuitFullScreen = findViewById(com.dorvania.yicamera.R.id.btn_quit_full_screen);
        mllPortraitInfo = findViewById(com.dorvania.yicamera.R.id.ll_portrait_info);
        mTvKbps = findViewById(com.dorvania.yicamera.R.id.tv_kbps);
        mIvAlarmRing = findView(com.dorvania.yicamera.R.id.iv_alarm_ring);
        mBtnListen.setOnClickListener(this);
        mBtnSnapShot.setOnClickListener(this);
        mBtnRecord.setOnClickListener(this);
        mBtnGoLive.setOnClickListener(this);
        mBtnFullScreen.setOnClickListener(this);
        mBtnQuitFullScreen.setOnClickListener(this);
        mBtnSpeak.setOnTouchListener(mSpeakTouchListener);
        mBtnTalk.setOnClickListener(this);
        mBtnTalk2.setOnClickListener(this);
        imageSuspend.setOnClickListener(this);

        mHllButtonsWrap = findViewById(com.dorvania.yicamera.R.id.hll_buttons_wrap);
        mBtnListen2 = findViewById(com.dorvania.yicamera.R.id.btn_listen2);
        mBtnListen3 = findViewById(com.dorvania.yicamera.R.id.btn_listen3);
        mBtnSpeak2 = findViewById(com.dorvania.yicamera.R.id.btn_speak2);
        mBtnSnapShot2 = findViewById(com.dorvania.yicamera.R.id.btn_snapshot2);
        mBtnRecord2 = findViewById(com.dorvania.yicamera.R.id.btn_record2);
        mBtnGoLive2 = findViewById(com.dorvania.yicamera.R.id.btn_go_live2);
        mTvKbps2 = findViewById(com.dorvania.yicamera.R.id.tv_kbps2);
        mRlResolutionLandscape = findView(com.dorvania.yicamera.R.id.rl_resolution_landscape);
        mRlResolutionPortrait = findView(com.dorvania.yicamera.R.id.rl_resolution_portrait);
        mIvSignal = findViewById(com.dorvania.yicamera.R.id.iv_signal);
        mIvBattery = findViewById(com.dorvania.yicamera.R.id.iv_battery);
        // The battery icon shows only for battery-powered cameras.
        if (mDeviceInfo.poweredByBattery()) {
            mIvBattery.setVisibility(View.VISIBLE);
        }
        mIvPlug = findViewById(com.dorvania.yicamera.R.id.iv_plug);
        llLowBatteryTip = findViewById(com.dorvania.yicamera.R.id.ll_low_battery_tip);
        ivCloseLowBatteryTip = findViewById(com.dorvania.yicamera.R.id.iv_close_low_battery_tip);
        ivCloseLowBatteryTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLowBatteryTip.setVisibility(View.GONE);
            }
        });
        llLowBatteryTip.setOnClickListener(this);
        llFlowTip = findViewById(com.dorvania.yicamera.R.id.ll_flow_tip);
        ivCloseFlowTip = findViewById(com.dorvania.yicamera.R.id.iv_close_flow_tip);
        tvFlowTip = findViewById(com.dorvania.yicamera.R.id.tv_flow_tip);
        ivCloseFlowTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFlowTip.setVisibility(View.GONE);
            }
        });
        llFlowTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        llLiveLongTime = findViewById(com.dorvania.yicamera.R.id.ll_live_long_time);
        tvLiveLongTime = findViewById(com.dorvania.yicamera.R.id.tv_live_long_time);
        ivCloseLiveTimeTip = findViewById(com.dorvania.yicamera.R.id.iv_close_live_time_tip);
        ivCloseLiveTimeTip.setOnClickListener(this);

        llDebugOverlayInfo = findViewById(com.dorvania.yicamera.R.id.ll_debug_overlay_info);
        tvDebugInfo = findViewById(com.dorvania.yicamera.R.id.tv_debug_info);

        mBtnListen2.setOnClickListener(this);
        mBtnListen3.setOnClickListener(this);
        mBtnSnapShot2.setOnClickListener(this);
        mBtnRecord2.setOnClickListener(this);
        mBtnGoLive2.setOnClickListener(this);
        mBtnSpeak2.setOnTouchListener(mSpeakTouchListener);

        // For group live the resolution controls get no click listener and are disabled, and
        // mUIResolution is forced to RESOLUTION_HIGH. Otherwise mUIResolution keeps whatever value
        // it already had.
        if (mDeviceInfo.isSupportGroupLive()) {
            mRlResolutionLandscape.setEnabled(false);
            mRlResolutionLandscape.setClickable(false);
            mRlResolutionPortrait.setEnabled(false);
            mRlResolutionPortrait.setClickable(false);
            mUIResolution = RESOLUTION_HIGH;
        } else {
            mRlResolutionLandscape.setOnClickListener(this);
            mRlResolutionPortrait.setOnClickListener(this);
        }
        mHorizontalTitleBar = findViewById(com.dorvania.yicamera.R.id.horizontal_title_bar);
        ivE911 = findView(com.dorvania.yicamera.R.id.iv_e911);
        ivE911.setOnClickListener(this);
        // E911 shows for owned devices when the manager supports it.
        if (E911Manager.instance.isE911Supported() && mDeviceInfo.shareType == DeviceInfo.MINE) {
            ivE911.setVisibility(View.VISIBLE);
        } else {
            ivE911.setVisibility(View.GONE);
        }
        findViewById(com.dorvania.yicamera.R.id.btn_horizontal_back).setOnClickListener(this);
        ivMenuHalf = findViewById(com.dorvania.yicamera.R.id.iv_menu_half);
        ivMenuHalf.setOnClickListener(this);
        tvTitleHalf = findViewById(com.dorvania.yicamera.R.id.tv_title_half);
        tvTimeHalf = findViewById(com.dorvania.yicamera.R.id.tv_time_half);
        verticalTitle = findViewById(com.dorvania.yicamera.R.id.vertical_title);
        llButtonsWrap = findViewById(com.dorvania.yicamera.R.id.ll_buttons_wrap);
        mTvIsRecordingPrompt = findViewById(com.dorvania.yicamera.R.id.tv_is_recording_prompt);
        mTvIsRecordingPrompt.setOnClickListener(this);

        tvTalking = findViewById(com.dorvania.yicamera.R.id.tv_talking);

        View resolutionView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_resolution, null);
        mTvNormalVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_normal_vertical);
        mTvHighVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_high_vertical);
        mTvAutoVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_auto_vertical);
        mTvNormalVertical.setOnClickListener(mResolutionOnClickListener);
        mTvHighVertical.setOnClickListener(mResolutionOnClickListener);
        mTvAutoVertical.setOnClickListener(mResolutionOnClickListener);

        // The three popups are built once here and reused. They are focusable and touchable
        // outside, so a touch outside closes them.
        mResolutionPopWindow = new PopupWindow(resolutionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mResolutionPopWindow.setFocusable(true);
        mResolutionPopWindow.setOutsideTouchable(true);
        mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View lightView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_light, null);
        mTvLightAuto = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_auto);
        mTvLightOn = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_on);
        mTvLightOff = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_off);
        ivWindowLight = (ImageView) lightView.findViewById(com.dorvania.yicamera.R.id.iv_window_light);
        mTvLightOn.setOnClickListener(mLightOnClickListener);
        mTvLightOff.setOnClickListener(mLightOnClickListener);
        mTvLightAuto.setOnClickListener(mLightOnClickListener);
        ivLight.setOnClickListener(this);

        mLightPopWindow = new PopupWindow(lightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLightPopWindow.setFocusable(true);
        mLightPopWindow.setOutsideTouchable(true);
        // The light popup hides the toolbar icon while it is open; dismissing it shows the icon
        // again.
        mLightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivLight.setVisibility(View.VISIBLE);
            }
        });


        View speedView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_speed, null);
        mTvSpeed1x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_1x);
        mTvSpeed4x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_4x);
        mTvSpeed8x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_8x);
        mTvSpeed1x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed4x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed8x.setOnClickListener(mSpeedOnClickListener);

        mSpeedPopWindow = new PopupWindow(speedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpeedPopWindow.setFocusable(true);
        mSpeedPopWindow.setOutsideTouchable(true);
        mSpeedPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTvSpeedPortrait = findView(com.dorvania.yicamera.R.id.tv_speed_portrait);
        mTvSpeedPortrait.setOnClickListener(this);
        mTvSpeedLandscape = findView(com.dorvania.yicamera.R.id.tv_speed_landscape);
        mTvSpeedLandscape.setOnClickListener(this);

        ivTimelapsing = findView(com.dorvania.yicamera.R.id.iv_timelapsing);

        // The same 140 dp row with a -70 dp top margin as setupPortraitLayout.
        ViewGroup.MarginLayoutParams fParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(140.0F));
        fParams.setMargins(0, ScreenUtil.dpToPx(-70.0F), 0, 0);
        llButtonsWrap.setLayoutParams(fParams);
        flowRelative = findView(com.dorvania.yicamera.R.id.flow_relative);
        flowProgress = findView(com.dorvania.yicamera.R.id.flow_progress);
        flowText = findView(com.dorvania.yicamera.R.id.flow_text);
        flowMonitor = findView(com.dorvania.yicamera.R.id.flow_monitor);
        simExpired = findView(com.dorvania.yicamera.R.id.sim_expired);
        // Requests portrait at the end of setup.
        setOrientation();
    }

    public void showErrorMessage(String message) {
        // Sets STATE_ERROR, which makes receiveErrorState ignore later errors until a restart
        // changes the state.
        AntsLog.d("CameraPlayerActivity", "fail to connect camera:" + message);
        dismissMenu();
        dismissProgressBar();
        changeCurrentAntsCameraState(STATE_ERROR);

        // After two failed retries on this camera type, show the network monitor instead of the retry view
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            // For type 2 cameras, the first two failures show the retry view and count up. The
            // third, with the count at 2, shows the network monitor instead of the retry view.
            if (this.retryCount == 2) {
                networkMonitorLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                this.retryCount = (1 + this.retryCount);
            }
        }
        mTvConnectError.setText(message);
        mRlRetry.setVisibility(View.VISIBLE);
    }

    public void showHTitle() {
        // After the title slides in, the time label is refreshed from the last frame, since it was
        // not updated while the overlays were hidden.
        mHorizontalTitleBar.animate().translationY(0).setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator(3.0f))
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mLastAVFrame != null)
                            onProgressChanging(mLastAVFrame.getTimeStamp() * 1000L, false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    public void showHViews() {
        showHTitle();
        showHViewsWithoutTitle();
    }

    public void showHViewsWithoutTitle() {
        // The seek bar shows only in full screen, with a card in, no talk running and view
        // permission. The button column slides back on every call.
        if (mDeviceInfo.isSupportSDCard()) {
            if (!mIsHaveSD || !mIsFullScreen || mIsTalking
                    || !mDeviceInfo.hasViewPermission() || !mDeviceInfo.isSupportSDCard()) {
                mSeekBarLayout.setVisibility(View.INVISIBLE);
            } else {
                mSeekBarLayout.setVisibility(View.VISIBLE);
            }
            showViewAttributeAnim(mSeekBarLayout, false, 0);
        }
        showViewAttributeAnim(mHllButtonsWrap, true, 0);
    }

    public void showHistoryLayout(boolean show) {
        // 69.5 dp matches the 70 dp by which the portrait button row is pulled up.
        if (show) {
            showViewAttributeAnim(llButtonsWrap, false, DisplayUtil.dpToPx(69.5f));
        } else {
            showViewAttributeAnim(llButtonsWrap, false, 0);
        }
        isShowHistory = show;
    }

    public void showIsRecordingPrompt() {
        // Shows for 1 s; a call while it is already showing does nothing.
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

    public void showLowBatteryTip() {
        if (!isAlreadyTip) {
            isAlreadyTip = true;
            llLowBatteryTip.setVisibility(View.VISIBLE);
        }
    }

    public void showSeekGuide() {
        // Skipped in full screen. SHOW_SEEK_TIPS is set false when the guide shows. The guide
        // closes after 4 s or on a tap, which cancels the timer.
        if (mIsFullScreen) {
            isShowSeekGuide = false;
            return;
        }

        if (getHelper().getBoolean("SHOW_SEEK_TIPS", true)) {
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_camera_player);
            final View guideView = View.inflate(this, R.layout.layout_seek_guide, null);
            final ImageView guideImage = (ImageView) guideView.findViewById(R.id.iv_seek_guide);
            LinearLayout.LayoutParams rllParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
            // The guide image sits 20 dp below the player.
            rllParams.topMargin = mPlayerHeight + DisplayUtil.dpToPx(20.0f);
            guideImage.setLayoutParams(rllParams);
            layout.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            guideImage.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable anim = (AnimationDrawable) guideImage.getDrawable();
                    if (!anim.isRunning()) {
                        anim.start();
                    }
                }
            });
            
            final Runnable hideRunnable = new Runnable() {
                @Override
                public void run() {
                    showHistoryLayout(false);
                    layout.removeView(guideView);
                    isShowSeekGuide = false;
                }
            };
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideView.getParent() != null) {
                        showHistoryLayout(false);
                        layout.removeView(guideView);
                        isShowSeekGuide = false;
                        mHandler.removeCallbacks(hideRunnable);
                    }
                }
            });

            mHandler.postDelayed(hideRunnable, 4000);

            getHelper().putBoolean("SHOW_SEEK_TIPS", false);
        }
    }

    public void startActForResult(Intent intent, int requestCode) {
        // The result always arrives as REQUEST_CLOUD_VIDEO, with fromPlayer set on the intent.
        intent.putExtra("fromPlayer", true);
        startActivityForResult(intent, REQUEST_CLOUD_VIDEO);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clamped to 1..100 and mapped to the scale (p - 1) / 33 + 1, so 1 gives 1.0 and 100 gives
        // 4.0.
        if (progress < 1) {
            progress = 1;
        } else if (progress > 100) {
            progress = 100;
        }
        AntsLog.e("CameraPlayerActivity", "progress set " + progress);
        mVideoPlayer.requestZoom((progress - 1) / 33.0f + 1);
        AntsLog.e("CameraPlayerActivity", "request zoom " + mVideoPlayer.getmScaleFactor());
    }

    /**
     * Creates this device's camera and audio player, attaches this activity as the camera
     * listener and starts connecting. mIsPlaying is set first because innerStartCamera and
     * innerResumeCamera do nothing while it is false.
     */
    private void innerInitCamera() {
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
        mAntsCamera.setAntsCameraListener(this);
        if (mAntsCamera instanceof AntsCameraTnp) {
            CameraFactory.closeEarliestTnpCamera(mAntsCamera.getUID());
        }
        mAudioPlayer = new AntsAudioPlayer(mDeviceInfo.model);
        mAudioPlayer.startPlay();
        mIsPlaying = true;
        mAntsCamera.connect();
        // Connects right away; the camera's audio stays off until the user listens.
        mAntsCamera.reset();
        mAntsCamera.setEnableListening(false);
        AntsLog.D("innerInitCamera");
        changeCurrentAntsCameraState(STATE_INIT);
    }

    private void innerStartCamera(boolean isNeedConnect) {
        if (mIsPlaying) {
            if (isNeedConnect) {
                mAntsCamera.connect();
            }
            mAntsCamera.startPlay();
            // The loading text depends on whether the connection is already up.
            if (mAntsCamera.isConnected()) {
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
            } else {
                mCameraProgressBar.setMessage(CAMERA_INITING_STRING + mAntsCamera.getConnectingProgress() + "%");
            }
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            AntsLog.D("innerStartCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    private void innerStopCamera() {
        if (mAntsCamera != null) {
            mAntsCamera.stopPlay();
            mAntsCamera.reset();
            // Disconnect is told whether the camera runs on battery. The state becomes STOPPED
            // even when there is no camera.
            mAntsCamera.disconnect(null, mDeviceInfo.poweredByBattery());
        }
        AntsLog.D("innerStopCamera");
        changeCurrentAntsCameraState(STATE_STOPPED);
    }

    private void innerPauseCamera() {
        if (mAntsCamera != null) {
            // STATE_PAUSED lets onResume call innerResumeCamera.
            mAntsCamera.pausePlay();
        }
        AntsLog.D("innerPauseCamera");
        changeCurrentAntsCameraState(STATE_PAUSED);
    }

    private void innerResumeCamera() {
        if (mIsPlaying) {
            if (mAntsCamera != null) {
                // Resuming reconnects, resumes play and asks for the device info again.
                mAntsCamera.connect();
                mAntsCamera.resumePlay();
            }
            getDeviceInfo();
            showProgressBar();
            mRlRetry.setVisibility(View.GONE);
            AntsLog.D("innerResumeCamera");
            changeCurrentAntsCameraState(STATE_STARTED);
        }
    }

    /**
     * mIsReconnecting keeps overlapping requests from disconnecting twice. Only the delayed task
     * clears it, 1 s later and just before the camera starts again.
     */
    private void innerReconnectCamera(final boolean reconnect) {
        if (!mIsReconnecting) {
            mIsReconnecting = true;
            dismissMenu();
            showProgressBar();
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            // With false, play simply restarts 1 s later, without disconnecting first.
            if (reconnect) {
                mAntsCamera.disconnect();
            }
            doInUI(new Runnable() {
                @Override
                public void run() {
                    mIsReconnecting = false;
                    innerStartCamera(reconnect);
                }
            }, 1000);
        }
    }

    /**
     * Codes -1007, -1005 and -1002 reconnect without a message. The other listed codes show a text
     * with the state appended, e.g. state -9999 gives "<text>(-9999)". Unlisted codes do nothing.
     * Nothing is shown while a reconnect is running.
     */
    private void processStartCameraError(int errorState, int errorCode) {
        String prompt = "";
        switch (errorCode) {
            case -1007:
            case -1005:
            case -1002:
                innerReconnectCamera(true);
                break;
            case -1006:
                prompt = getString(R.string.bI0) + "(" + errorState + ")";
                break;
            case -1001:
                prompt = getString(R.string.oJ0) + "(" + errorState + ")";
                break;
            case -1003:
            case -1000:
            case -998:
                prompt = getString(R.string.m32) + "(" + errorState + ")";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(prompt) && !mIsReconnecting) {
            showErrorMessage(prompt);
        }
    }

    private void onCameraClosed() {
        mIsOpenCamera = false;
        // Clears the events, pauses play and stops event polling. STATE_CLOSE keeps camera errors
        // from being handled.
        mHorizontalVideoSeekBar.clearEvents();
        disableButtons();
        mAntsCamera.pausePlay();
        dismissProgressBar();
        setCameraBackground(true);
        mHandler.removeCallbacks(getEventRunnable);
        changeCurrentAntsCameraState(STATE_CLOSE);
    }

    private void onCameraOpen() {
        // Fetches the events now and then every 60 s.
        getEvents();
        mIsOpenCamera = true;
    }

    /**
     * Requests the last 720 hours (30 days) of events. Events can arrive in several parts; they
     * are collected and passed to the seek bar only when the running count equals totalCount. The
     * request repeats every 60 s.
     */
    private void getEvents() {
        if (mSeekBarEvents == null) {
            mSeekBarEvents = new ArrayList<>();
        }
        mSeekBarEvents.clear();
        count = 0;
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(new Date());
        // Calendar.HOUR with -720 reaches back 30 days.
        curCalendar.add(Calendar.HOUR, -720);
        long start = curCalendar.getTimeInMillis();
        long end = System.currentTimeMillis();
        mAntsCamera.getCommandHelper().getEvents(start, end, new CameraCommandHelper.OnGetEventsCommandResponse() {
            @Override
            public void onError(int errCode) {
                AntsLog.d("CameraPlayerActivity", "getEvents onError");
                // An error clears the bar's events.
                mHorizontalVideoSeekBar.setEvents(null);
            }

            @Override
            public void onEvents(List<EventInfo> events, int totalCount) {
                for (EventInfo tmpEvent : events) {
                    ++count;
                    CameraHistorySeekBar.Event e = new CameraHistorySeekBar.Event();
                    // Event times arrive in device time and are converted to local time; the end
                    // adds the length in seconds.
                    e.startTime = TimeUtil.deviceToLocalTime(tmpEvent.sTimeDay.getTimeInMillis(), isDeviceUtc);
                    e.endTime = e.startTime + tmpEvent.length * 1000;
                    mSeekBarEvents.add(e);
                }
                if (count == totalCount) {
                    mHorizontalVideoSeekBar.setEvents(mSeekBarEvents);
                }
            }
        });
        mHandler.removeCallbacks(getEventRunnable);
        mHandler.postDelayed(getEventRunnable, 60 * 1000);
    }

    private boolean doSeek(long time) {
        // Shows loading and disables the buttons before either path.
        dismissMenu();
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        showProgressBar();
        disableButtons();
        mRlRetry.setVisibility(View.GONE);
        // Any target within the last 10 s counts as live.
        if (time > (new Date().getTime() - 10 * 1000L)) {
            // With the time at 12:00:00, a target of 11:59:55 goes live, while 11:59:45 seeks
            // there in device time.
            if (mAntsCamera != null) {
                mIsLive = true;
                mAntsCamera.stopRecordPlay();
                mAntsCamera.goLive();
            }
            return false;
        } else {
            if (mAntsCamera != null) {
                mIsLive = false;
                mAntsCamera.seekTo(TimeUtil.localToDeviceTime(time, isDeviceUtc));
            }
            return true;
        }
    }

    /**
     * Skipped while the user is still dragging. After a switch to live the seek bar is enabled at
     * once unless a recording is running. After a history seek it stays disabled for 10 s.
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
                    // After 10 s the bar is enabled again, unless the camera reports close_camera
                    // 1 or a recording is running.
                    if ((mAntsCamera == null || mAntsCamera.getCameraInfo().deviceInfo == null
                            || mAntsCamera.getCameraInfo().deviceInfo.close_camera != 1) && !MP4Recorder.getInstance().isEncoding()) {
                        setHistorySeekBarEnable(true);
                    }
                }
            }, 10000);
        }
    }

    private void doGolive() {
        dismissMenu();
        // Same preparation as doSeek's live path, but mIsLive is left for receiveVideoInfoChanged
        // to set.
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
        showProgressBar();
        disableButtons();
        mRlRetry.setVisibility(View.GONE);
        if (mAntsCamera != null) {
            mAntsCamera.stopRecordPlay();
            mAntsCamera.goLive();
        }
    }

    private void enterFullScreen() {
        // While push-to-talk is active, the orientation stays as it is.
        if (!mIsSpeaking) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void onRotatePlayerClick(View view) {
        if (mIsFullScreen) {
            quitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Stops a running recording. A manual stop under 2000 ms deletes the file with a toast; a
     * non-manual stop always deletes it. Otherwise the path goes to the media store and preview.
     */
    private void stopRecording(boolean isManualStop) {
        if (!MP4Recorder.getInstance().isEncoding()) {
            return;
        }
        // The camera audio opened for the recording is closed unless the user is listening.
        if (!mIsListening) {
            mAntsCamera.stopListening();
        }
        // Auto resolution, fixed by startRecording, is sent again except on Y31.
        if (mUIResolution == RESOLUTION_AUTO && !mDeviceInfo.isDeviceY31()) {
            setCameraResolutionP2P(RESOLUTION_AUTO, false);
        }
        // The filename is read before stopVideo.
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
        mBtnRecord.setImageResource(R.drawable.JV);
        mBtnRecord2.setImageResource(R.drawable.yL);
        mRecLayout.setVisibility(View.INVISIBLE);
        // The seek bar comes back in full screen when a card is in and no talk is running.
        if (mIsHaveSD && mIsFullScreen && !mIsTalking) {
            mSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void stopTalking(boolean isStopListen) {
        // isStopListen decides whether listening ends with the talk, even if no talk was running.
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
        mBtnTalk.setImageResource(R.drawable.zZ);
        mBtnTalk2.setImageResource(R.drawable.NL);
        tvTalking.setVisibility(View.INVISIBLE);
        // The seek bar is enabled again unless a recording is running.
        setHistorySeekBarEnable(!MP4Recorder.getInstance().isEncoding());
        if (mIsHaveSD && mIsFullScreen && !MP4Recorder.getInstance().isEncoding()) {
            mSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void stopTimer() {
        // The Timer reference is kept; startTimer cancels it again and builds a new one.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void loadLastSnap() {
        // Decodes the saved snapshot off the UI thread and hands it to the player as a still
        // image.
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

    private void resetAnim() {
        // Returns the landscape overlays to their layout positions.
        showViewAttributeAnim(mHorizontalTitleBar, false, 0);
        showViewAttributeAnim(mSeekBarLayout, false, 0);
        showViewAttributeAnim(mHllButtonsWrap, true, 0);
    }

    public void hideHTitle() {
        // Slides the title up by its own height.
        showViewAttributeAnim(mHorizontalTitleBar, false, -mHorizontalTitleBar.getHeight());
    }

    public void hideHViewWithoutTitle() {
        // The seek bar slides down by its height, and the button column slides right by twice its
        // width.
        showViewAttributeAnim(mSeekBarLayout, false, mSeekBarLayout.getHeight());
        showViewAttributeAnim(mHllButtonsWrap, true, mHllButtonsWrap.getWidth() * 2);
    }

    public void hideHViews() {
        hideHTitle();
        hideHViewWithoutTitle();
    }

    public void disableButtons() {
        // Disables the controls during loading and errors; enableButtons reverses this.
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
        setHistorySeekBarEnable(false);
    }

    public int doSeekByMessage(final long time) {
        // Returns 1 when a seek is posted at once, -2 when there is no card or no device info, and
        // -1 when not connected.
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
        // The history bar stays locked while recording or talking.
        setHistorySeekBarEnable(!(MP4Recorder.getInstance().isEncoding() || mIsTalking));
    }

    private void updateLightStatus() {
        // Nothing is shown while the light switch is unsupported and no state has come back yet.
        if (!isSupportLightSwitch && lightSwitch == -1) {
            return;
        }
        ivLight.setVisibility(View.VISIBLE);
        // Values other than 0, 1 and 2 leave the icons as they are. The chosen mode gets colour U8
        // and the other two get Ny.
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
     * The restart hint is for the smart (auto, 2) light mode only.
     */
    private void judgeIsSmartWhiteLightRemindDialog() {
        if (lightSwitch == 2) {
            smartWhiteLightRestartRemindDialog();
        }
    }

    private void jumpE911() {
        // Opens E911 for this uid.
        E911Manager.instance.onE911Clicked(this, uid, null, 0);
    }

    /**
     * Shows the plug icon while charging, and the battery level and signal quality as the levels
     * of their icons.
     */
    private void resolveData(AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp resp) {
        mIvPlug.setVisibility(resp.charger_plugin == 1 ? View.VISIBLE : View.GONE);
        mIvBattery.setImageLevel(resp.battery_precent);
        mIvSignal.setImageLevel(resp.signal_quality);
    }

    /**
     * Reads the firmware version (from the camera when none is cached), stores it, and goes on to
     * the firmware branch and the newest-version check.
     */
    private void getCameraFirmwareVersion() {
        if (mDeviceUpdateInfo == null) {
            mDeviceUpdateInfo = new DeviceUpdateInfo();
        }
        if (!TextUtils.isEmpty(mAntsCamera.getCameraInfo().firmwareVersion)) {
            mDeviceUpdateInfo.nCurrentVersion = mAntsCamera.getCameraInfo().firmwareVersion;
            getFirmwareBranch();
        } else {
            mAntsCamera.getCommandHelper().doGetCameraVersion(new CameraCommandHelper.OnCommandResponse<String>() {
                @Override
                public void onResult(String version) {
                    mAntsCamera.getCameraInfo().firmwareVersion = version;
                    mDeviceInfo.firmwareVersion = version;
                    DevicesDbManager.getInstance().updateFirmwareVersion(mDeviceInfo.showDid, version);
                    getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion = version;
                    callGetFirmwareBranch(CameraPlayerActivity.this);
                }

                @Override
                public void onError(int errCode) {
                    AntsLog.e("CameraPlayerActivity", "doGetCameraVersion-onError:" + errCode);
                }
            });
        }
    }

    private void getFirmwareBranch() {
        // A cached branch skips the server, and a failed lookup still goes on to the version
        // check.
        if (TextUtils.isEmpty(mDeviceUpdateInfo.nSname)) {
            HttpClientFactory.getClient(mDeviceInfo.isM20Mi()).getFirmwareBranch(mDeviceInfo.showDid, AccountManager.getInstance().getUser().getUserAccount(), mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<String>() {
                @Override
                public void onSuccess(int resultCode, String result) {
                    getDeviceUpdateInfo(CameraPlayerActivity.this).nSname = result;
                    callGetNewestVersion(CameraPlayerActivity.this);
                }

                @Override
                public void onFailure(int resultCode, Bundle extraData) {
                    callGetNewestVersion(CameraPlayerActivity.this);
                }
            });
        } else {
            getNewestVersion();
        }
    }

    /**
     * Asks the camera to upload its log.
     */
    private void doUploadDeviceLog() {
        mAntsCamera.getCommandHelper().setUploadLog(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                AntsLog.d("CameraPlayerActivity", "doUploadDeviceLog onResult");
            }

            @Override
            public void onError(int errCode) {
                AntsLog.d("CameraPlayerActivity", "doUploadDeviceLog onError:" + errCode);
            }
        });
    }

    /**
     * Switches the camera's motion detection alarm on.
     */
    private void enableMotionDetect() {
        mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
    }

    /**
     * Shows the SIM expiry notice for a 4G device whose card has expired.
     */
    private void get4GCardContent(String uid) {
        HttpClientFactory.getClient(false).getSimCardInfo(AccountManager.getInstance().getUser().getUserAccount(),
                uid, new ApiCallback() {
                    @Override
                    public void onFailure(int i, Bundle bundle) {
                        AntsLog.d("CameraPlayerActivity", "get4GCardContent onFailure:" + i);
                    }

                    @Override
                    public void onSuccess(int i, Object o) {
                        SimInfo simInfo = (SimInfo) o;
                        if (simInfo != null) {
                            simExpired.setVisibility(simInfo.isExpire() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    // 判断当前时间是否处于高峰时段
    private void switchResolutionPick() {
        // The current time and each period are parsed with the same "HH:mm" format, so they
        // compare by minute. Both ends are inclusive, and the first match ends the search.
        mP2pResolutionJson = AppConfig2.getP2pResolutionConfig();
        // With a period of 19:00 to 23:00, 21:30 is peak. A period such as 22:00 to 02:00 has its
        // start after its end and matches nothing. A period that fails to parse is skipped.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("HH:mm");
        String currTime = format.format(date);
        isPeak = false;
        for (int i = 0; i < mP2pResolutionJson.peakPeriods.size(); i++) {
            try {
                Date start = format.parse(mP2pResolutionJson.peakPeriods.get(i).start);
                Date end = format.parse(mP2pResolutionJson.peakPeriods.get(i).end);
                Date current = format.parse(currTime);
                if (current.getTime() >= start.getTime() && current.getTime() <= end.getTime()) {
                    isPeak = true;
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerRx() {
        // The subscription is disposed with the activity's scope.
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

    private void unRegisterScreenBroadcast() {
        // Unregistered once and then dropped, so a second call does nothing.
        if (screenBroadcastReceiver != null) {
            unregisterReceiver(screenBroadcastReceiver);
            screenBroadcastReceiver = null;
        }
    }

    /**
     * Samples the share of frames that arrived between checks; once the average of the last
     * eight samples (less the lowest) falls under MIN_FRAME_RATE, the bad state is kept and
     * checking stops.
     */
    private void doNetworkCheck() {
        // Once the bad state is set, checking stays off for good.
        if (mNetworkBadStateHasShown) {
            mIsNetworkCheck = false;
            return;
        }
        if (mNetworkCheckFrameRates == null) {
            mNetworkCheckFrameRates = new LinkedList<>();
        }
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            // The first call after connecting only opens a window; each later call closes it as
            // one sample. A start frame of 100, a last frame of 120 and 15 frames counted give 15
            // / 20 = 0.75; anything above 1 is capped at 1.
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
                if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                    mNetworkCheckFrameRates.remove(0);
                }
                mNetworkCheckFrameRates.add(tempFrameRate);
            }
            // Eight samples of 1, 1, 0.2, 0.3, 0.4, 0.3, 0.2 and 0.1 give (3.5 - 0.1) / 7 = 0.486,
            // which is below 0.5.
            if (mNetworkCheckFrameRates.size() >= FRAME_CHECK_PERIOD) {
                if (getAverageFrameRate(mNetworkCheckFrameRates, true) < MIN_FRAME_RATE) {
                    mNetworkBadStateHasShown = true;
                }
            }
            mIsNetworkCheck = true;
            mNetworkCheckFrameCount = 0;
            mNetworkCheckStartAVFrame = mLastAVFrame;
        } else {
            // When not connected, the window and the samples are cleared.
            mIsNetworkCheck = false;
            mNetworkCheckFrameCount = 0;
            mNetworkCheckStartAVFrame = null;
            mNetworkCheckFrameRates.clear();
        }
    }

    // 计算平均值，可能要排除一个最小值
    private float getAverageFrameRate(LinkedList<Float> rates, boolean doMinus) {
        // An empty list gives 0. With doMinus, the lowest sample leaves both the sum and the
        // count; the only caller passes at least eight samples.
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

    private void getDeviceAbility() {
        // Used when resuming in STATE_CONNECTED; on success it also runs getDeviceAbilityOk.
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                callInitDeviceStatus(CameraPlayerActivity.this, deviceInfo);
                getDeviceAbilityOk();
            }

            @Override
            public void onError(int errCode) {
                AntsLog.d("CameraPlayerActivity", "getDeviceAbility onError!");
            }
        });
    }

    /**
     * Called once the device's abilities have come back; subclasses update their views here.
     */
    public void getDeviceAbilityOk() {
    }

    public void getDeviceInfo() {
        // Used by innerResumeCamera; errors are only logged.
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                callInitDeviceStatus(CameraPlayerActivity.this, deviceInfo);
            }

            @Override
            public void onError(int errCode) {
                AntsLog.d("CameraPlayerActivity", "getDeviceInfo onError!");
            }
        });
    }

    /**
     * Hands the device info on to subclasses; this screen takes what it needs in initDeviceStatus.
     */
    public void getDeviceInfoResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
    }

    /**
     * Runs before the built-in cases of mHandler, so a subclass sees every message.
     */
    public void handlerMessage(Message msg) {
    }
}
