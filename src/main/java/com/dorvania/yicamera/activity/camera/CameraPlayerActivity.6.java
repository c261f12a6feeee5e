package com.dorvania.yicamera.activity.camera;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.DecodeCapability;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.PhotoView;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.LightRestartHintDialogFragment;
import com.syvolin.yiplayer.ui.PlayerFragment;

import java.util.Timer;
import java.util.TimerTask;

import receiver.ReceiverRegistrar;

/**
 * Plays a camera's live or recorded video, and handles listening, talking, recording, snapshots,
 * the speed and resolution menus and a floating window.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
        AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {

    protected Handler mHandler;

    protected DeviceInfo mDeviceInfo;
    protected AntsCamera mAntsCamera;
    protected String uid;
    protected AVFrame mLastAVFrame;
    /**
     * 0, 1 or 2, matching the resolution menu entries.
     */
    private int mUIResolution;
    private boolean mIsListening = false;
    private boolean showLiveLongTimeTip = false;
    private boolean mIsTalking = false;
    private AntsAudioPlayer mAudioPlayer;
    private Timer mTimer;
    private long mStartRecordingTime;

    protected AntsVideoPlayer3 mVideoPlayer;
    protected RelativeLayout mRlPlayer;
    protected RelativeLayout mSeekBarLayout;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    private ImageButton mBtnTalk, mBtnTalk2;
    private ImageButton mBtnListen;
    protected ImageButton mBtnListen2, mBtnListen3;
    private ImageButton mBtnRecord, mBtnRecord2;
    private ImageButton mBtnSnapShot2;
    private TextView mTvRecTime;
    private TextView mTvSpeedPortrait;
    private TextView mTvSpeedLandscape;
    private TextView tvTalking;
    private View mTvAutoVertical;
    private View mTvNormalVertical;
    private View mTvHighVertical;
    private View mTvSpeed1x, mTvSpeed4x, mTvSpeed8x;
    private PopupWindow mResolutionPopWindow;
    private PopupWindow mSpeedPopWindow;

    private PopupWindow mSpeakPopupWindow;

    private LoadingOverlay mCameraProgressBar;
    private View mRecLayout;
    private boolean mIsSpeaking = false;
    //判断是否全屏
    protected boolean mIsFullScreen;
    protected boolean mIsLive;
    /**
     * Playback speed: 1, 4 or 8.
     */
    private int mSpeedMode;
    private ScreenOffReceiver screenBroadcastReceiver;
    private AntsVideoPlayer3 suspendVideoPlayer;
    private LightRestartHintDialogFragment lightRestartHintDialogFragment;

    private Runnable mLiveLongTipRun;
    Runnable getCameraBatteryAndSignalTask;

    private long loadingStartMilliSeconds;
    private long videoStartMilliSeconds;

    /**
     * Closes the floating window when the screen turns off.
     */
    public class ScreenOffReceiver extends BroadcastReceiver {
        public String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // When the screen turns off, a showing floating window stops listening and is closed.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {// 锁屏广播
                if (FloatingWindow.isShowing()) {
                    CameraPlayerActivity.invokeStopListening(CameraPlayerActivity.this);
                    FloatingWindow.hide(CameraPlayerActivity.this.getApplicationContext());
                }
            }
        }
    }

    private void showProgressBar() {
        AntsLog.d("CameraPlayerActivity", "showProgressBar");
        mCameraProgressBar.show();
        loadingStartMilliSeconds = System.currentTimeMillis();
        // -1 means no video has been shown since this loading started.
        videoStartMilliSeconds = -1;
    }

    private void startRecording() {
        // Only one recording at a time. A second call while encoding does nothing.
        if (MP4Recorder.getInstance().isEncoding())
            return;

        // Camera audio is started for the recording without setting mIsListening, so the listen
        // buttons keep their off state.
        if (!mIsListening)
            mAntsCamera.startListening();

        //设置录制视频的分辨率
        if (mLastAVFrame != null && mUIResolution == 0 && !this.mDeviceInfo.isDeviceY31()) {
            // A frame at least 1280 pixels wide pins the camera to 1, a narrower one to 2. For
            // example, 1920 gives 1 and 640 gives 2. This only runs while the UI is on 0 and the
            // device is not a Y31.
            int resolution = mLastAVFrame.getVideoWidth() >= 1280 ? 1 : 2;
            setCameraResolutionP2P(resolution, false);
        }
        String outputFilePath = FileNameUtils.buildDatedFilePath(".mp4");
        MP4Recorder.getInstance().startRecord(outputFilePath, mIsLive, mDeviceInfo.firmwareVersion, -1, mDeviceInfo);
        mStartRecordingTime = System.currentTimeMillis();

        // Seeking in history stays off while recording.
        setHistorySeekBarEnable(false);

        mTvRecTime.setText(TimeUtil.formatUtcTime(0L));
        mBtnRecord.setImageResource(R.drawable.KV);
        mBtnRecord2.setImageResource(R.drawable.CL);
        mRecLayout.setVisibility(View.VISIBLE);
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.RECORD);
        // In full screen the seek bar is hidden during recording, but only for users with view
        // permission.
        if (mIsFullScreen && mDeviceInfo.hasViewPermission()) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);

        }

        // startRecord may return without encoding. In that case the toast is shown, but the
        // recording UI above is already switched on.
        if (!MP4Recorder.getInstance().isEncoding()) {
            getHelper().showToast(R.string.vM0);
        }
    }

    private void showRecordEnd(final String filePath) {
        if (filePath != null) {
            boolean transcodingState = PlayerFragment.isOpenTranscoding();
            // The media scan is skipped while transcoding is on.
            if (!transcodingState) {
                scanFile(this, filePath, true);
            }
            AlbumUtil.getInstance().generateThumbnail(filePath, true, true, new AlbumUtil.OnSuccessListener2() {
                @Override
                public void onSuccess(String thumbnailPath) {
                    String useFilePath = filePath;
                    // Uses the thumbnail when one was made, otherwise falls back to the video file
                    // path.
                    if (!TextUtils.isEmpty(thumbnailPath)) {
                        useFilePath = thumbnailPath;
                    }
                    AntsLog.d("CameraPlayerActivity", "thumbnailPath=" + thumbnailPath);
                    // The result is posted only while the activity is resumed, otherwise it is
                    // dropped. AlbumUtil is released in both cases.
                    if (CameraPlayerActivity.getIsResumed(CameraPlayerActivity.this))
                        mHandler.sendMessage(mHandler.obtainMessage(10000, useFilePath));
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
                    // A failed snap gives a null bitmap. Nothing is saved and onSaveImageCompleted
                    // is not called.
                    if (bitmap == null)
                        return;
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
        if (mIsFullScreen) {
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(slotName, isRecord);
            if (isRecord) {
                mBtnRecord2.getLocationOnScreen(location);
            } else {
                mBtnSnapShot2.getLocationOnScreen(location);
            }
            // The popup sits 110 dp left of the button, and its top is 25 dp above the button's
            // vertical middle.
            mHorizontalSavePhotoPopup.showAtLocation(mRlPlayer, Gravity.NO_GRAVITY, location[0] - DisplayUtil.dpToPx(110), location[1] + (mBtnRecord2.getHeight() / 2) - DisplayUtil.dpToPx(25));
        } else {
            mSavePhotoPopup = initSavePhotoResultPopupWindow(slotName, isRecord);
            mSeekBarLayout.getLocationOnScreen(location);
            // In portrait the popup sits 60 dp above the seek bar, at the left edge.
            mSavePhotoPopup.showAtLocation(mSeekBarLayout, Gravity.NO_GRAVITY, 0, location[1] - DisplayUtil.dpToPx(60));
        }
        // The save message closes by itself after 2 s.
        doInUI(new Runnable() {
            @Override
            public void run() {
                CameraPlayerActivity.callDismissPopupWindow(CameraPlayerActivity.this);
            }
        }, 2 * 1000L);
    }

    private void startSpeaking() {
        // Repeated presses while speaking are ignored.
        if (mIsSpeaking)
            return;
        AntsLog.d("CameraPlayerActivity", "start speaking");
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
            // Half the player's size minus 50 dp. For example, a player 360 dp wide gives x = 130
            // dp.
            int x = mVideoPlayer.getWidth() / 2 - DisplayUtil.dpToPx(50);
            int y = location[1] + mVideoPlayer.getHeight() / 2  - DisplayUtil.dpToPx(50);
            mSpeakPopupWindow.showAtLocation(mVideoPlayer, Gravity.NO_GRAVITY, x, y);
        }
        if (mAntsCamera != null) {
            mAntsCamera.startSpeaking();
            // Listening is stopped after speaking starts, so speaking and listening never run
            // together here.
            stopListening();
        }
    }

    private void startTalking() {
        // This runs before the mIsTalking guard, so each call makes sure listening is on, even if
        // talking already is.
        startListening();
        if (mIsTalking)
            return;
        mIsTalking = true;
        if (mAntsCamera != null) {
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
        // While MP4Recorder is encoding, the camera audio stream stays open so the recording keeps
        // its sound. Only local playback is stopped and cleared.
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

        // The player may still be null here, but camera listening starts regardless.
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
        // A second tap on the anchor closes the open menu instead of reopening it.
        if (mSpeedPopWindow.isShowing()) {
            mSpeedPopWindow.dismiss();
        } else {
            // Speeds are 1, 4 and 8. The current one is hidden so only the other two can be
            // picked. Any other value leaves visibility unchanged.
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
            // The content is measured unconstrained so its height is known before it is first
            // shown. Placing it above the anchor needs that height.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int left = location[0];
            int top;
            if (direction == 1) {
                // Opens above the anchor. For example, an anchor at y=800 with content 300 px high
                // gives top=500.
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
            // 0, 2 and 1 map to the auto, normal and high entries, and the current one is hidden.
            if (mUIResolution == 0) {
                mTvAutoVertical.setVisibility(View.GONE);
                mTvNormalVertical.setVisibility(View.VISIBLE);
                mTvHighVertical.setVisibility(View.VISIBLE);
            } else if (mUIResolution == 2) {
                mTvAutoVertical.setVisibility(View.VISIBLE);
                mTvNormalVertical.setVisibility(View.GONE);
                mTvHighVertical.setVisibility(View.VISIBLE);
            } else if (mUIResolution == 1) {
                mTvAutoVertical.setVisibility(View.VISIBLE);
                mTvNormalVertical.setVisibility(View.VISIBLE);
                mTvHighVertical.setVisibility(View.GONE);
            }
            // On 4G devices, high resolution is not offered while playing at 4x or 8x.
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
        // Cancels any earlier timer so only one runs. The first tick is immediate, then every 5 s.
        // TimerTask runs off the UI thread, hence doInUI.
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
        // The same receiver instance is reused across registrations.
        if(screenBroadcastReceiver == null){
            screenBroadcastReceiver = new ScreenOffReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverRegistrar.instance.registerWrapperReceiver(this, screenBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    private void showSuspendWindow() {
        // Does nothing when the floating window is already up, so the receiver and player are set
        // up once per showing.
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
            // A stored "isHardDecode" preference wins. Without one, hard decoding defaults to on
            // only when the list check returns 1.
            boolean needHardDecode =  SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", wbCheck == 1);
            boolean isSupportHardware = DecodeCapability.getInstance().isHardDecode(wbCheck, needHardDecode);
            suspendVideoPlayer.init(this, isSupportHardware, mDeviceInfo.model, null, null);

            // 214 by 121 dp is close to 16:9.
            int width = DisplayUtil.dpToPx(214);
            int height = DisplayUtil.dpToPx(121);
            suspendVideoPlayer.layOutPortrait(width, height);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Launches the home screen so this activity goes to the background while the floating
            // window keeps playing.
            startActivity(intent);
        }
    }

    private void startGetCameraBatteryAndSignalTask() {
        // Battery and signal polling only applies to battery-powered devices.
        if (mDeviceInfo.poweredByBattery()) {
            mHandler.post(getCameraBatteryAndSignalTask);
        }
    }

    private void showOrHideSpeedPlay(boolean isLive) {
        if (!mDeviceInfo.isSupportFast_video())
            return;
        if (!isLive) {
            mTvSpeedPortrait.setVisibility(View.VISIBLE);
            mTvSpeedLandscape.setVisibility(View.VISIBLE);
            mAntsCamera.getCommandHelper().getVideoPlayMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp content) {
                    // The camera's speed is brought back to the local mSpeedMode only when the two
                    // differ. Errors are ignored.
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
            // Live view always runs at 1x, so any other speed is reset in both the UI and the
            // camera.
            if (mSpeedMode != 1) {  //直播不允许快放
                setCameraSpeedModeUI(1);
                setCameraSpeedModeP2p(1, false);
            }
        }
    }

    private void stopLiveLongTimeTipHandler() {
        if (mLiveLongTipRun != null) {
            mHandler.removeCallbacks(mLiveLongTipRun);
            // Cleared so the tip can be scheduled again later.
            mLiveLongTipRun = null;
        }
    }

    private void startLiveLongTimeTipHandler() {
        // One pending tip at a time. It is scheduled only when enabled and none is waiting.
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
        // 300000 ms is 5 minutes of live viewing.
        mHandler.postDelayed(mLiveLongTipRun, 300000L);
    }

    private void showViewAttributeAnim(View view, boolean isTranslationX, float value) {
        // A zero start delay clears any delay left from an earlier animation on this view.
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
        // Avoids stacking a second dialog over one already showing.
        if (lightRestartHintDialogFragment != null && lightRestartHintDialogFragment.getDialog() != null && lightRestartHintDialogFragment.getDialog().isShowing()) {
            return;
        }

        boolean isCanShow = SecurePreferences.getDefault().getBooleanWithDefault(
                "PREF_KEY_LIGHT_RESTART_HINT", true);
        long remindTime = SecurePreferences.getDefault().getLongWithDefault(
                "PREF_KEY_LIGHT_RESTART_HINT_TIME", 0L);

        String remind = TimeUtil.formatDateDashed(remindTime);
        String currentTime = TimeUtil.formatDateDashed(System.currentTimeMillis());

        // Shown only when enabled, the hint is active, and the stored date differs from today's.
        // With no stored time, 0 formats as a past date, so the check passes.
        if (isCanShow && LightRestartHintDialogFragment.isActiveStatus() &&
                !TextUtils.equals(remind, currentTime)) {
            lightRestartHintDialogFragment = LightRestartHintDialogFragment.Companion.newInstance(uid);
            lightRestartHintDialogFragment.show(this);
        }
    }
}
