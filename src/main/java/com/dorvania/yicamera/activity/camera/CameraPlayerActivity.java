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

/**
 * This one activity is the callback target for the camera, clicks, the data rate, motion clicks,
 * zoom and sensor events. It also takes two separate seek bar callbacks:
 * CameraHistorySeekBar.SeekBarListener and SeekBar.OnSeekBarChangeListener.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener,
        View.OnClickListener, CameraHistorySeekBar.SeekBarListener, AntsVideoPlayer3.OnDataRateChangedListener,
        AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {
    /**
     * TAG, LIVE_LONG_TIME, KbpsArraySize and INVALID_TIME_DIFF are blank finals with no
     * initializer. Every constructor must assign each of them exactly once, or the class does not
     * compile.
     */
    private final String TAG;

    private int mCurrentAntsCameraState;
    private boolean mIsListening;
    private boolean mIsSpeaking;
    private boolean mIsReconnecting;
    protected boolean mIsOpenCamera;
    private boolean mIsPlaying;
    private boolean isAlreadyTip;

    private boolean showLiveLongTimeTip;
    private final long LIVE_LONG_TIME;

    protected boolean mIsLive;

    private boolean isFromAlertVideoPlay;
    private boolean mIsViewDragging;
    private boolean mIsVideoSeeking;
    private boolean mIsTalking;

    /**
     * AUTO is 0. After it, a larger value means a lower resolution: HIGH is 1, NORMAL is 2 and LOW
     * is 3.
     */
    private static final int RESOLUTION_AUTO = 0;
    private static final int RESOLUTION_HIGH = 1;
    private static final int RESOLUTION_NORMAL = 2;
    private static final int RESOLUTION_LOW = 3;
    /**
     * These codes are distinct values between 10000 and 10010. A new code must not reuse any of
     * them, or its case could not be told apart from an existing one.
     */
    private static final int RECORD_VIDEO_FAILED = 10002;
    private static final int SHOW_VIDEO_POPUP_WINDOW = 10000;
    private static final int SHOW_IMAGE_POPUP_WINDOW = 10001;
    private static final int GET_VIDEO_MODE = 10003;
    private static final int SET_VIDEO_MODE = 10004;
    private static final int SHOW_SUSPEND = 10010;

    protected AntsVideoPlayer3 mVideoPlayer;
    private AntsAudioPlayer mAudioPlayer;
    private AecAudioEngine mAudioProcess;

    protected DeviceInfo mDeviceInfo;

    protected RelativeLayout mRlPlayer;
    private View mHorizontalTitleBar;
    protected RelativeLayout mSeekBarLayout;
    private PopupWindow mSpeakPopupWindow;
    private PopupWindow mResolutionPopWindow;
    private PopupWindow mSpeedPopWindow;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;
    private int mSpeedMode;

    protected Handler mHandler;

    private View mTvNormalVertical, mTvHighVertical, mTvAutoVertical;

    private TextView mTvRecTime, mTvIsRecordingPrompt, mTvSpeedLandscape;

    private TextView mRlResolutionPortrait, mRlResolutionLandscape, mTvSpeedPortrait;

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

    private int isUiAutoReconnected; //设备UI重连
    private int isVideoUiAutoReconnected; //视频重连
    private int retryCount;

    private int presetLightSwitch;
    protected int mPlayerHeight;
    protected boolean mIsHaveSD;
    private int mCameraCoveredRemovedCount;
    private boolean mCameraCoveredShown;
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

    protected boolean isShowHistory;
    protected long mInitSeekTime;
    private long mSeekTime;
    private boolean isReverse;
    private ImageView ivSeekLeft, ivSeekRight;
    private TextView tvSeek;
    private View llSeekTip;
    private View mTvSpeed1x, mTvSpeed4x, mTvSpeed8x;
    private TextView mTvLightAuto, mTvLightOn, mTvLightOff;
    protected View mHllButtonsWrap;
    private View llButtonsWrap;
    protected boolean mIsFullScreen;
    private boolean isResumed;
    private AntsVideoPlayer3 suspendVideoPlayer;
    private ImageView imageSuspend;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;

    protected AntsCamera mAntsCamera;
    private int errorTotalSend;

    private DeviceUpdateInfo mDeviceUpdateInfo;

    private ImageView mIvSignal, mIvPlug, mIvBattery;
    private final static int TIMER_INTERVAL = 5000;
    /**
     * Each speed constant equals the multiplier in its name: 1, 4 and 8.
     */
    private final static int SPEED_1X = 1;
    private final static int SPEED_4X = 4;
    private final static int SPEED_8X = 8;

    private int mKbpsCount;
    private final static int UPTATE_INTERVAL_TIME = 120;
    private final int KbpsArraySize;
    private long mStartRecordingTime;
    private double mMB;
    private double mKbpsSum;

    Vibrator vibrator;

    private ImageView ivCameraCloud;
    protected boolean isShowSeekGuide; //seek引导

    //连接失败
    private TextView mTvConnectError;
    private RelativeLayout mRlRetry;
    private View mTvNoSDCardInfo;

    private ImageView mIvAlarmRing;

    private boolean mIsInitResolution;
    private ImageButton ivE911;
    private View mGuideView;

    private boolean isPower;
    boolean isPeak;
    boolean isReduceResolution;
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
    private Runnable mScreenWindowChangedRunnable;
    private boolean hasScaled;
    private boolean mLastIsFinger;
    private Bundle mScreenWindow;
    private View mIvRecordPoint;


    private ScreenOffReceiver screenBroadcastReceiver;

    /**
     * This and mNetworkBadStateHasShown start false, like every uninitialized boolean field.
     */
    private boolean isToastPerformanceNotEnoughOneTime;
    private boolean mNetworkBadStateHasShown;
    /**
     * Holds boxed Float values, so reading an element as a float unboxes it. An element that is
     * null would throw at that point.
     */
    private LinkedList<Float> mNetworkCheckFrameRates;
    private boolean mIsNetworkCheck;
    private AVFrame mNetworkCheckStartAVFrame;
    private int mNetworkCheckFrameCount;
    private boolean isFireWareSupportPGC;
    private boolean mIsSupportCloud;

    private PlayerMessageFragment messageFragment;

    private long mProgressChangedTime;
    private long lastProgressChangeTime;

    protected ImageView ivTimelapsing;

    private RelativeLayout verticalTitle;
    private long startWatchTime;
    private int count;

    /**
     * The states run from 0 to 7 in declaration order, from STATE_FIRST to STATE_CLOSE, with no
     * gaps and no shared values.
     */
    private static final int STATE_FIRST = 0;
    private static final int STATE_INIT = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_CLOSE = 7;

    private VerticalSeekBar scaleSeekBar;
    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents;
    private final long INVALID_TIME_DIFF;

    private boolean clickFullModeButton;
    private long decodeFrameRate;
    private long decodeOneFrameMilliseconds;
    private boolean isEventSend;
    private boolean isSupportLightSwitch;
    private ImageView ivWindowLight;
    private View ivZoomIn;
    private View ivZoomOut;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    protected AVFrame mLastAVFrame;
    private AVFrame mLastProgressAvFrame;
    private PopupWindow mLightPopWindow;
    private Runnable mLiveLongTipRun;
    private int mNetworkStateType;
    private P2pResolutionConfig mP2pResolutionJson;
    private Timer mTimer;
    private TextView mTvHorizontalTitle;
    private TextView mTvProgressTime2;
    private long pageStartTime;
    private boolean shouldUseLightStatus;
    private long startTimestamp;
    private TextView tvTalking;
    protected String uid;
    private int mUIResolution;
    private int speedThreshold;
    private boolean isDeviceUtc;
    private long conversationStartTime;
    private long conversationEndTime;
    /**
     * Volatile so that a codec id written on one thread is seen by readers on other threads
     * without a lock. A short is always read and written whole, but a read followed by a write is
     * still not atomic.
     */
    private volatile short codecId;
    private boolean isAudioPlayerMstarAecEnd;
    private boolean isCameraSpeakingEnd;
    private boolean isMstarAecStartVerity;
    private LightRestartHintDialogFragment lightRestartHintDialogFragment;
    private PermissionUtil mPermissionUtil;
    private String[] permissionArrayAudio;
    private Runnable sendUMengEventRunnable;
    private long decodeOneVideoFrameLast;
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback;
    private HardDecodeExceptionCallback callback;
    private Runnable mTimerRunnable;
    private CameraCommandHelper.OnCommandResponse<String> commandResponse;
    Runnable getCameraBatteryAndSignalTask;
    private int lightSwitch;
    private Runnable getEventRunnable;
    private Runnable mSeekRunnable;
    private Runnable warnRunnable;
    private View.OnClickListener mSpeedOnClickListener;
    private View.OnClickListener mLightOnClickListener;
    private View.OnClickListener mResolutionOnClickListener;
    private long loadingStartMilliSeconds;
    private long videoStartMilliSeconds;
    private View.OnTouchListener mSpeakTouchListener;
    private Intent feedbackIntent;
    private boolean isShowDialog;

    /**
     * A non-static inner class, so every instance holds a reference to its enclosing activity. It
     * acts only on screen-off, and only while the floating window is showing. Any other action is
     * recorded and otherwise ignored.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {
        /**
         * Stays null until the first broadcast arrives.
         */
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwritten on every broadcast, so it holds only the latest action. equals is called
            // on the constant, so an intent without an action fails the check instead of throwing.
            action = intent.getAction();
            // 熄屏时若悬浮窗正在显示，则停止并关闭悬浮窗
            if (Intent.ACTION_SCREEN_OFF.equals(action) && com.dorvania.yicamera.base.FloatingWindow.isShowing()) {
                CameraPlayerActivity.invokeStopListening(CameraPlayerActivity.this);
                com.dorvania.yicamera.base.FloatingWindow.hide(getApplicationContext());
            }
        }

        /**
         * Because the class is inner, this constructor still needs an enclosing activity. It can
         * only be called from inside the activity or as activity.new ScreenOffReceiver().
         */
        public ScreenOffReceiver() {}
    }

    private static final int FRAME_CHECK_PERIOD = 8;
    private static final float MIN_FRAME_RATE = 0.5f;

}
