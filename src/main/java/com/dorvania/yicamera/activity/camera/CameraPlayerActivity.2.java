package com.dorvania.yicamera.activity.camera;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AbilityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.NetworkEntry;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.tutk.IOTC.AVFrame;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.VideoFrame;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ClickThrottle;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment;

import app.config.CountryManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, SensorEventListener, CameraHistorySeekBar.SeekBarListener, SeekBar.OnSeekBarChangeListener, AntsVideoPlayer3.OnDataRateChangedListener, View.OnClickListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener {

    private final String TAG = "CameraPlayerActivity";

//region Members
    protected AntsVideoPlayer3 mVideoPlayer;
    protected AntsCamera mAntsCamera;
    protected DeviceInfo mDeviceInfo;

    private int mCurrentAntsCameraState = 0;

    private boolean mIsListening = false;
    private boolean mIsSpeaking = false;


    private boolean mIsReconnecting = false;

    protected boolean mIsOpenCamera = true;

    private boolean mIsPlaying = false;

    private boolean isAlreadyTip = false;
    private boolean showLiveLongTimeTip = true;
    /**
     * 5 * 60 * 1000 = 300,000 ms, which fits in int arithmetic.
     */
    private final long LIVE_LONG_TIME = 5 * 60 * 1000;

    protected boolean mIsLive = true;
    private boolean isFromAlertVideoPlay = false;

    //是否拖动
    private boolean mIsViewDragging = false;

    private boolean mIsVideoSeeking = false;

    private boolean mIsTalking = false;

    private int mSpeedMode = 1;

    private int mUIResolution = 0;

    protected boolean mIsHaveSD = false;

    private int mCameraCoveredRemovedCount = 0;

    private boolean mCameraCoveredShown = false;

    private boolean mIsViewHidden = false;

    protected boolean isShowHistory = false; //是否显示历史录像内容

    private int errorTotalSend = 15;

    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();

    private final int KbpsArraySize = 100; //KbpsArray的大小
    private double mMB = 0;
    private double mKbpsSum = 0;
    private int mKbpsCount = 0;

    Vibrator vibrator = null;//震动

    private int speedThreshold = 3000;

    private boolean isDeviceUtc = false;

    boolean isPeak = false; //是否出现波峰
    boolean isReduceResolution = false;

    private boolean mIsInitResolution = false;

    // 以下为语音相关
    private long conversationStartTime = 0;
    private long conversationEndTime = 0;
    /**
     * This is volatile because it is read and written from more than one thread.
     */
    private volatile short codecId = 0;

    private boolean isAudioPlayerMstarAecEnd = true;
    private boolean isCameraSpeakingEnd = true;
    //语音对讲真实流程标志
    private boolean isMstarAecStartVerity = false;
    private LightRestartHintDialogFragment lightRestartHintDialogFragment = null;

    private PermissionUtil mPermissionUtil = PermissionUtil.of(this);

    private String[] permissionArrayAudio = new String[]{"android.permission.RECORD_AUDIO"};

    //endregion

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // handlerMessage runs first for every message; the codes below are handled in addition
            // to it.
            handlerMessage(msg);
            switch (msg.what) {
                case 10000:
                    // For 10000 and 10001 msg.obj must be a String; for 10002 it must be an
                    // Integer, otherwise the cast throws.
                    CameraPlayerActivity.displaySaveMsgPopup(CameraPlayerActivity.this, (String) msg.obj, true);
                    dismissLoading();
                    break;
                case 10001:
                    CameraPlayerActivity.displaySaveMsgPopup(CameraPlayerActivity.this, (String) msg.obj, false);
                    dismissLoading();
                    break;
                case 10002:
                    getHelper().showMessage((Integer)msg.obj);
                    dismissLoading();
                    break;
                case 10010:
                    // The suspend window is only triggered outside China.
                    if (!CountryManager.isChinaCountry()) {
                        CameraPlayerActivity.triggerSuspendWindow(CameraPlayerActivity.this);
                    }
                    break;
            }
        }
    };

    private Runnable sendUMengEventRunnable = new Runnable() {
        @Override
        public void run() {
            // The getIsEventSend check plus the flag set afterwards make this report fire at most
            // once. This line assumes mDeviceInfo is non-null whenever mAntsCamera is.
            if (!CameraPlayerActivity.getIsEventSend(CameraPlayerActivity.this) && mAntsCamera != null) {
                StatisticHelper.reportCameraView(CameraPlayerActivity.this, StatisticHelper.CameraViewEvent.ERROR_NOTCONNECT, mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
                CameraPlayerActivity.setEventSend(CameraPlayerActivity.this, true);
            }
        }
    };

    /**
     * 上一次更新进度时的帧时间
     */
    private long decodeOneVideoFrameLast = 0;
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback = new DecodeOneVideoFrameCallback() {
        @Override
        public void onDecodeOneVideoFrameFinish(VideoFrame mVideoFrame) {
            // The 1000L multiplier makes the product a long, so large timestamps cannot overflow
            // int. For example, a timeStamp of 1,700,000,000 becomes 1,700,000,000,000.
            final long frameTime = mVideoFrame.timeStamp * 1000L;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress is pushed at most once per 1000 ms of frame time. Math.abs lets a
                    // backward jump of a second or more count as well. The last-frame time is only
                    // stored when progress is actually pushed, so frames that arrive during a drag
                    // or a seek leave it unchanged.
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
     * 解码出错回调用
     */
    private HardDecodeExceptionCallback callback = new HardDecodeExceptionCallback() {
        @Override
        public void onHardDecodeException(Exception e) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    // The player is cleared and paused before init and resumed only after it. init
                    // receives the same frame and exception callbacks, so the rebuilt decoder
                    // keeps reporting progress and errors.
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
                    // Decode failures are reported only while the activity is resumed.
                    if (CameraPlayerActivity.getIsResumed(CameraPlayerActivity.this)) {
                        StatisticHelper.reportHardDecodeException(CameraPlayerActivity.this, Build.MODEL, throwable.toString());
                    }
                }
            });
        }

        @Override
        public void onDecodePerformance(long decodeTime) {
            // This runs on the decoder's thread rather than being posted to the UI thread.
            CameraPlayerActivity.setDecodeOneFrameMilliseconds(CameraPlayerActivity.this, decodeTime);
        }
    };

    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            CameraPlayerActivity.callCheckConnectTimeout(CameraPlayerActivity.this);
        }
    };

    private CameraCommandHelper.OnCommandResponse<String> commandResponse = new CameraCommandHelper.OnCommandResponse<String>() {
        @Override
        public void onResult(String json) {
            AntsLog.d(TAG, "TNP getNetworkCheck:" + json);
            // Returns before any view is touched when the response arrives after the activity has
            // started finishing.
            if (isFinishing()) {
                return;
            }
            Pair<String, List<NetworkEntry>> retErrorIndex = NetworkEntry.parse(json);
            String ssid = retErrorIndex.first;
            // An empty SSID or an empty entry list both fall back to i60.
            if (!TextUtils.isEmpty(ssid) && retErrorIndex.second.size() > 0) {
                int rate = 0;
                int level = 0;
                for (int i = 0; i < retErrorIndex.second.size(); i++) {
                    NetworkEntry networkEntry = retErrorIndex.second.get(i);
                    rate += networkEntry.rate;
                    level += networkEntry.priority;
                }

                // A rate sum of zero gets the same icon as an empty result, so the ratio is only
                // computed with a positive divisor.
                if (rate > 0) {
                    // The 1.f factor forces float division, because integer division would only
                    // give 0, 1 or more. For example, a priority sum of 3 over a rate sum of 4
                    // gives 0.75, which shows m60; 2 over 5 gives 0.4, which shows k60.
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
            // On error the current drawable's level is reset to 0; the image resource is left
            // unchanged.
            CameraPlayerActivity.getIvSignal(CameraPlayerActivity.this).getDrawable().setLevel(0);
        }
    };

    Runnable getCameraBatteryAndSignalTask = new Runnable() {
        @Override
        public void run() {
            getCameraBatteryAndSignal();
        }
    };


    protected boolean isShowSeekGuide = false;

    private int mNetworkCheckFrameCount = 0;
    private AVFrame mNetworkCheckStartAVFrame = null;
    /**
     * 是否处于网络检测中
     */
    private boolean mIsNetworkCheck = false;
    private LinkedList<Float> mNetworkCheckFrameRates = new LinkedList<>();

    private boolean mNetworkBadStateHasShown = false;
    /**
     * 对低端机性能不足是否做过提示
     */
    private boolean isToastPerformanceNotEnoughOneTime = false;
    private boolean hasScaled;

    private boolean mLastIsFinger = false;
    private Bundle mScreenWindow = null;
    private Runnable mScreenWindowChangedRunnable = new Runnable() {
        @Override
        public void run() {
            // A null bundle means no window has been reported yet, and the runnable does nothing.
            if (CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this) != null) {
                boolean isFinger = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getBoolean("isFinger");
                int width = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("width");
                int height = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("height");
                int x1 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("x1");
                int y1 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("y1");
                int x2 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("x2");
                int y2 = CameraPlayerActivity.getScreenWindow(CameraPlayerActivity.this).getInt("y2");

                int resolution;
                // Only these exact width and height pairs map to a code. Any other size gives -1,
                // and no ROI command is sent.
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
                    x1 = y1 = 0;
                    x2 = width;
                    y2 = 0 - height;
                }

                if (resolution != -1) {
                    AntsLog.d(TAG, "mScreenWindowChangedRunnable:" + width + "," + height + ", (" + x1 + "," + y1 + "," + x2 + "," + y2 + "), resolution:" + resolution);
                    // This assumes mAntsCamera is non-null whenever a screen-window bundle with a
                    // matching size is present.
                    mAntsCamera.getCommandHelper().setROIRect(resolution, 0, x1, y1, x2, y2);
                }
            }
        }
    };
    /**
     * -1 means the light state is not yet known, so every light option differs from it.
     */
    private int lightSwitch = -1;

    private int count = 0;

    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents = new ArrayList<>();
    private Runnable getEventRunnable = new Runnable() {
        @Override
        public void run() {
            CameraPlayerActivity.callGetEvents(CameraPlayerActivity.this);
        }
    };
    /**
     * Starts at activity creation time rather than zero.
     */
    private long mProgressChangedTime = new Date().getTime();
    // 30 天
    private final long INVALID_TIME_DIFF = 1000L * 60 * 60 * 24 * 30;
    private Runnable mSeekRunnable = new Runnable() {
        @Override
        public void run() {
            long seekTime = CameraPlayerActivity.getSeekTime(CameraPlayerActivity.this);
            CameraPlayerActivity.callDoSeekExec(CameraPlayerActivity.this, seekTime);
        }
    };
    /**
     * -1 means no progress change has been recorded yet.
     */
    private long lastProgressChangeTime = -1;

    private Runnable warnRunnable = new Runnable() {

        @Override
        public void run() {
            findView(R.id.cl0).setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener mSpeedOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.CJ0) {
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 1);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 1, true);
            } else if (id == R.id.KJ0) {
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 4);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 4, true);
            } else if (id == R.id.QJ0) {
                // Without the FAST_VIDEO ability the click returns before the menu is dismissed,
                // so the menu stays open and the speed mode is unchanged.
                if (!((AbilityHelper) getIotHelper()).hasAbility(PlatformConst.Abilities.FAST_VIDEO, mDeviceInfo)) {
                    return;
                }
                CameraPlayerActivity.applyCameraSpeedMode(CameraPlayerActivity.this, 8);
                CameraPlayerActivity.callSetCameraSpeedModeP2p(CameraPlayerActivity.this, 8, true);
            }
            // Reached for every other click, including ids that match no speed button.
            CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
        }
    };

    private int presetLightSwitch = 0;
    private View.OnClickListener mLightOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.jT0) {
                // A light command is only sent when the chosen value differs from the current
                // lightSwitch. The popup is dismissed in every case.
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 0) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 0);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            } else if (id == R.id.kT0) {
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 1) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 1);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            } else if (id == R.id.iT0) {
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) != 2) {
                    CameraPlayerActivity.setPresetLightSwitch(CameraPlayerActivity.this, 2);
                    CameraPlayerActivity.callChangeLightValue(CameraPlayerActivity.this);
                }
            }
            CameraPlayerActivity.getLightPopWindow(CameraPlayerActivity.this).dismiss();
        }
    };

    private View.OnClickListener mResolutionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.PU0) {
                // Order per option: update the UI, re-check against the P2P resolution JSON, send
                // the P2P command, then persist chooseResolution to the device database. A click
                // on any other id leaves the menu open.
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, 2, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, 2, true);
                mDeviceInfo.chooseResolution = 2;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            } else if (id == R.id.mS0) {
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, 1, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, 1, true);
                mDeviceInfo.chooseResolution = 1;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            } else if (id == R.id.AL0) {
                CameraPlayerActivity.callSetCameraResolutionUI(CameraPlayerActivity.this, 0, true);
                CameraPlayerActivity.callCheckResolution(CameraPlayerActivity.this, isPeak, CameraPlayerActivity.getP2pResolutionJson(CameraPlayerActivity.this), true);
                CameraPlayerActivity.callSetCameraResolutionP2P(CameraPlayerActivity.this, 0, true);
                mDeviceInfo.chooseResolution = 0;
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
                CameraPlayerActivity.callDismissMenu(CameraPlayerActivity.this);
            }
        }
    };

    /**
     * -1 means no loading start has been recorded; videoStartMilliSeconds below uses the same
     * convention.
     */
    private long loadingStartMilliSeconds = -1;

    private int isUiAutoReconnected = 0;

    private long videoStartMilliSeconds = -1;

    private int isVideoUiAutoReconnected = 0;

    private View.OnTouchListener mSpeakTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    AntsLog.d("touch", "down");
                    // A shared device without speak permission consumes the press without starting
                    // to speak. The message is throttled by ClickThrottle so repeated presses
                    // don't stack toasts.
                    if (mDeviceInfo.shareType != 0 &&
                            !mDeviceInfo.hasSpeakPermission()) {
                        if (ClickThrottle.isIntervalElapsed()) {
                            getHelper().showMessage(R.string.xS1);
                        }
                        return true;
                    }

                    try {
                        // A second ACTION_DOWN while already speaking is ignored.
                        if (CameraPlayerActivity.getIsSpeaking(CameraPlayerActivity.this)) {
                            return true;
                        } else if (CameraPlayerActivity.getPermissionUtil(CameraPlayerActivity.this).hasPermissions(CameraPlayerActivity.getPermissionArrayAudio(CameraPlayerActivity.this))) {
                            CameraPlayerActivity.invokeStartSpeaking(CameraPlayerActivity.this);
                            // The message list is disabled while the button is held, and ACTION_UP
                            // re-enables it.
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
                        // An ACTION_UP without an active speaking session, for example after a
                        // permission prompt, is ignored.
                        if (!CameraPlayerActivity.getIsSpeaking(CameraPlayerActivity.this)) {
                            return true;
                        }
                        if (null != CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this))
                            CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this).getListView().setEnabled(true);

                        CameraPlayerActivity.invokeStopSpeaking(CameraPlayerActivity.this);
                        // Listening restarts 500 ms after speaking stops, not in the same call.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CameraPlayerActivity.triggerStartListening(CameraPlayerActivity.this);
                            }
                        }, 500);
                    } catch (Exception e) {
                        // The list is re-enabled on failure as well, so an exception cannot leave
                        // it disabled.
                        if (null != CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this))
                            CameraPlayerActivity.getMessageFragment(CameraPlayerActivity.this).getListView().setEnabled(true);
                        AntsLog.d(TAG, "speak up error:" + e.toString());
                    }
                    break;
                default:
                    break;
            }
            // Every touch is consumed, including the moves and cancels that fall into the default
            // branch.
            return true;
        }
    };

    // 反馈
    private Intent feedbackIntent = new Intent();

    private boolean isShowDialog = false;

}
