package com.dorvania.yicamera.activity.camera;

import android.content.pm.ActivityInfo;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.user.FeedbackActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.ShakeDialogFragment;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.tutk.IOTC.AVFrame;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.util.HashMap;

import app.listener.StorageHelper;
import app.listener.StorePath;

import callback3.ShakeDialogListener;

// Excerpt: this file holds one section of CameraPlayerActivity, covering shake-triggered
// feedback, camera listener callbacks and switching between portrait and landscape layouts.
// Members used here but declared in other sections of the class:
//   public static void setIsShowDialog(CameraPlayerActivity activity, boolean isShowDialog)
//   public static void callDoUploadDeviceLog(CameraPlayerActivity activity)
//   public static Intent getFeedbackIntent(CameraPlayerActivity activity)
//   private void changeCurrentAntsCameraState(int newState)
//   private void changeTimes(AVFrame avFrame)
//   private void dismissProgressBar()
//   private void hideCameraGuide()
//   private void hideNetworkLayout()
//   private void processStartCameraError(int state, int reason)
//   private void resetAnim()
//   private void setCameraResolutionP2P(int type, boolean isShowLoading)
//   private void setCameraResolutionUI(int type, boolean isManual)
//   private void showCameraGuide()
//   private void showNetWork(int showNetworkStateType)
//   private void showOrHideSpeakButton(boolean isShow)
//   private void showOrHideSpeedPlay(boolean mIsLive)
//   public void disableButtons()
//   public void enableButtons()
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener, CameraHistorySeekBar.SeekBarListener, AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {

    public void onSaveImageCompleted(final StorePath path) {
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        if (storageHelper != null) {
            storageHelper.initStorePath(this, path);
        }
        // The pending flag is cleared even when the activity is not resumed. A save that finishes
        // in the background therefore never sends message 10001 later.
        if (AlbumManager.getInstance().isPendingSave()) {
            if (isResumed)
                mHandler.sendMessage(mHandler.obtainMessage(10001, path));
            AlbumManager.getInstance().clearPendingSave();
        }
    }

    @Override
    public void onScreenScaleChanged(float factor) {
        // keep one decimal place
        factor = factor * 10;
        factor = (int) factor;
        factor = (float) (factor * 1.0 / 10);
        AntsLog.d("CameraPlayerActivity", "onScreenScaleChanged factor:" + factor);
        // hasScaled is only ever set here, never cleared, so it records that the view was once
        // scaled to 0.65 or below.
        if (factor <= 0.65 && !hasScaled) {
            hasScaled = true;
        }
    }

    @Override
    public void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2) {
        AntsLog.d("CameraPlayerActivity", "onScreenWindowChanged:" + width + "," + height + ", (" + x1 + "," + y1 + "," + x2 + "," + y2 + "), isFinger:" + isFinger + ", isLive:" + mIsLive + ", state:" + mCurrentAntsCameraState);
        // state 3: video is playing
        if (!mDeviceInfo.isDeviceH21() || !mIsLive || mCurrentAntsCameraState != 3) {
            return;
        }

        // One event still passes after the finger lifts, because mLastIsFinger is still true.
        // Further non-finger events are ignored until the next touch.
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
            // Debounce: every new window cancels the pending runnable and restarts the 1 s delay.
            // Only the last window in a burst of events is handled.
            mHandler.removeCallbacks(mScreenWindowChangedRunnable);
            mHandler.postDelayed(mScreenWindowChangedRunnable, 1000);
        }
    }

    private int speedThreshold;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    Vibrator vibrator;

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currTime = System.currentTimeMillis();
        long overTime = currTime - lastUpdateTime;
        // Readings closer than 120 ms to the last accepted one are dropped, so overTime is never
        // below 120 in the speed formula.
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
        // Speed is the size of the change between two accelerometer readings per millisecond,
        // times 10000. A change of 1.2 over 120 ms gives 1.2 / 120 * 10000 = 100, which is then
        // compared with speedThreshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / overTime * 10000;
        if (speed >= speedThreshold) {
            boolean isUploadDeviceLogState = SecurePreferences.getDefault().getBooleanWithDefault("isUploadDeviceLog", true);
            // isShowDialog lets only one shake dialog show at a time. Each of the three dialog
            // callbacks clears it again.
            if (isUploadDeviceLogState && !isShowDialog) {
                isShowDialog = true;
                vibrator.vibrate(500);
                ShakeDialogFragment.newInstance().setDialogClickListener(new ShakeDialogListener() {
                    @Override
                    public void onShakeStarted(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                        // The device log is uploaded only when the camera reports
                        // v2_extend_upload_log above zero. The feedback screen opens either way.
                        if (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v2_extend_upload_log > 0) {
                            callDoUploadDeviceLog(CameraPlayerActivity.this);
                        }
                        getFeedbackIntent(CameraPlayerActivity.this).setClass(CameraPlayerActivity.this, FeedbackActivity.class);
                        startActivity(getFeedbackIntent(CameraPlayerActivity.this));
                    }

                    @Override
                    public void onShakeConfirmed(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                    }

                    @Override
                    public void onShakeCancelled(ShakeDialogFragment dialogFragment) {
                        setIsShowDialog(CameraPlayerActivity.this, false);
                        // Cancelling turns the preference off, so later shakes never open the
                        // dialog again until the preference is set back to true.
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
        StatisticHelper.reportZoomInOut(this, mode);
    }

    protected Handler mHandler;
    protected DeviceInfo mDeviceInfo;
    protected AntsCamera mAntsCamera;
    protected String uid;
    private RelativeLayout verticalTitle;
    protected boolean mIsFullScreen;
    protected boolean mIsHaveSD;
    protected RelativeLayout mRlPlayer;
    protected AntsVideoPlayer3 mVideoPlayer;
    private LoadingOverlay mCameraProgressBar;
    protected int mPlayerHeight;
    private TextView tvTimeHalf;
    protected AVFrame mLastAVFrame;
    private int mNetworkStateType;
    private boolean isEventSend;
    protected boolean mIsLive;
    private AVFrame mLastProgressAvFrame;
    private String CAMERA_INITING_STRING;
    private String CAMERA_BUFFING_STRING;

    private boolean mIsListening;
    private boolean mIsSpeaking;
    protected RelativeLayout mSeekBarLayout;
    private int mCurrentAntsCameraState;
    private long startTimestamp;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;
    private long pageStartTime;
    private long videoStartMilliSeconds;
    private long startWatchTime;
    private View mllPortraitInfo;

    protected View mHllButtonsWrap;
    private View llButtonsWrap;
    private View mHorizontalTitleBar;
    private TextView mRlResolutionPortrait;
    protected boolean isShowHistory;
    private boolean isFromAlertVideoPlay;
    private AntsVideoPlayer3 suspendVideoPlayer;
    private AntsAudioPlayer mAudioPlayer;
    private boolean mIsVideoSeeking;
    private boolean mLastIsFinger;
    private ImageView iv_rotate_player;
    private int mUIResolution;
    private boolean mIsInitResolution;
    private int mNetworkCheckFrameCount;
    private boolean mIsNetworkCheck;
    private boolean mIsTalking;
    private boolean isCameraSpeakingEnd;
    private Bundle mScreenWindow;
    private boolean hasScaled;
    private int errorTotalSend;
    private boolean isResumed;
    private boolean mCameraCoveredShown;
    private int mCameraCoveredRemovedCount;
    private int retryCount;
    private boolean isShowDialog;
    private Runnable mScreenWindowChangedRunnable;

    @Override
    public void receiveVideoFrameData(final AVFrame avFrame) {
        AntsLog.d("CameraPlayerActivity", " receiveVideoFrameData getFrmNo=" + (int) avFrame.getFrmNo() + " avFrame.isIFrame=" + avFrame.isIFrame());
        codecId = avFrame.getCodecId();
        videoStartMilliSeconds = System.currentTimeMillis();
        // Cover detection is skipped for H18 devices and during the first 5 s after the page
        // starts.
        if (!mDeviceInfo.isDeviceH18() && System.currentTimeMillis() - pageStartTime > 5000) {
            if (avFrame.isCovered()) {
                // Hysteresis: the covered notice is raised once. It can only be raised again after
                // more than 100 uncovered frames (101) have arrived while it is marked shown.
                // Covered frames in between do not reset the count.
                if (!mCameraCoveredShown) {
                    mNetworkStateType = 4;
                    showNetWork(4);
                    mCameraCoveredRemovedCount = 0;
                    mCameraCoveredShown = true;
                }
            } else {
                if (mCameraCoveredShown) {
                    mCameraCoveredRemovedCount++;
                    if (mCameraCoveredRemovedCount > 100) {
                        mCameraCoveredRemovedCount = 0;
                        // Clearing the flag does not hide the notice here. It only allows
                        // showNetWork(4) to fire again.
                        mCameraCoveredShown = false;
                    }
                }
            }
        }

        if (mIsNetworkCheck) {
            mNetworkCheckFrameCount++;
        }
        // While the floating window shows, frames go to its player instead of the in-page player.
        if (FloatingWindow.isShowing()) {
            suspendVideoPlayer.addAvFrame(avFrame);
        } else {
            if (mVideoPlayer != null)
                mVideoPlayer.addAvFrame(avFrame);
        }
        if (MP4Recorder.getInstance().isEncoding()) {
            MP4Recorder.getInstance().writeVideoFrame(avFrame);
            if (mLastAVFrame != null) {
                // While recording, a jump of more than 3 in frame timestamp units from the
                // previous frame flags network state 2. mLastAVFrame must still hold the previous
                // frame at this point, so it is updated only after the check.
                if (avFrame.getTimeStamp() - mLastAVFrame.getTimeStamp() > 3) {
                    mNetworkStateType = 2;
                    showNetWork(mNetworkStateType);
                }
            }
        }

        mLastAVFrame = avFrame;
        byte inloss = avFrame.getInloss();
        byte outloss = avFrame.getOutloss();
        // Loss values are signed bytes (-128 to 127). They are clamped into 0 to 100 before being
        // stored on the device info.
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
        if (progress != 100) {
            // retryCount 0 keeps whatever text CAMERA_INITING_STRING already holds. 1, 2 and any
            // higher count pick progressively different messages.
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
            // The starting resolution is chosen once per connection, the first time progress
            // reaches 25.
            if (!mIsInitResolution && progress >= 25) {
                mIsInitResolution = true;
                if (CountryManager.isChinaServer() && mDeviceInfo.chooseResolution != -1) {
                    AntsLog.e(CameraPlayerActivity.class.getSimpleName(), " use choosed resolution " + mDeviceInfo.chooseResolution);
                    mUIResolution = mDeviceInfo.resolution;
                    setCameraResolutionUI(mUIResolution, false);
                    setCameraResolutionP2P(mUIResolution, false);
                } else {
                    if (mDeviceInfo.isSupportDefaultHd()) {
                        AntsLog.e(CameraPlayerActivity.class.getSimpleName(), " default hd");
                        // Devices that support default HD start at resolution type 1.
                        mUIResolution = 1;
                        setCameraResolutionUI(mUIResolution, false);
                        setCameraResolutionP2P(mUIResolution, false);
                    } else {
                        AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
                        // relayed or TCP sessions fall back to a lower resolution
                        if ((!mDeviceInfo.isSupportGroupLive()) && ("Relay".equals(sessionInfo.modeDes) || "TCP".equals(sessionInfo.modeDes))) {
                            mUIResolution = 2;
                            setCameraResolutionUI(mUIResolution, false);
                            setCameraResolutionP2P(mUIResolution, false);
                        }
                    }
                }
            }
            return;
        }
        // At 100% the connection is done, so the message switches to the buffering text.
        mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {

    }

    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        AntsLog.d("CameraPlayerActivity", "receiveVideoInfoChanged isFromAlertVideoPlay=" + isFromAlertVideoPlay + " mIsHaveSD=" + mIsHaveSD);
        dismissProgressBar();
        showCameraGuide();
        retryCount = 0;
        mLastProgressAvFrame = null;
        mIsVideoSeeking = false;
        // liveFlag 0 means live. Any other value is treated as playback, which hides speaking and
        // shows the speed control accordingly.
        mIsLive = avFrame.liveFlag == 0;
        showOrHideSpeakButton(mIsLive);
        showOrHideSpeedPlay(mIsLive);
        enableButtons();
        changeCurrentAntsCameraState(3);
        // isEventSend limits these statistics to the first time video starts on this page. Later
        // reconnects do not report again.
        if (!isEventSend && mAntsCamera != null) {
            long loadTime = System.currentTimeMillis() - pageStartTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("result", "success");
            params.put("way", mAntsCamera.getCameraTypeDes());
            params.put("model", mDeviceInfo.model);
            StatisticHelper.reportTimedEvent(this, "CameraViewBufferTime", params, System.currentTimeMillis() - startTimestamp);
            StatisticHelper.reportCameraViewTime(this, loadTime, mDeviceInfo.model, mAntsCamera.getCameraTypeDes());
            StatisticHelper.reportCameraViewEvent(this, StatisticHelper.CameraViewEvent.SUCCESS, mDeviceInfo.model, mAntsCamera.getCameraTypeDes(), mAntsCamera.getUID());
            AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
            if (sessionInfo != null) {
                StatisticHelper.reportSessionMode(this, sessionInfo.modeDes, mDeviceInfo.model, sessionInfo.typeDes);
            }
            isEventSend = true;
        }
        startWatchTime = System.currentTimeMillis();
    }

    @Override
    public void receiveAudioFrameData(AVFrame avFrame) {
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
        // errorTotalSend caps how many connection errors are reported. It shares the same budget
        // with password errors.
        if (errorTotalSend > 0) {
            StatisticHelper.reportP2PConnectError(CameraPlayerActivity.this, mDeviceInfo.model, ants, state + "", mAntsCamera.getUID());
            errorTotalSend--;
        }
        disableButtons();
        // 6: play error, 7: stopped
        if (isResumed) {
            // Errors are acted on only while resumed and not already in state 6 or 7. A repeated
            // error therefore does not re-run the error handling.
            if ((mCurrentAntsCameraState != 6)
                    && (mCurrentAntsCameraState != 7)) {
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
        // Password errors use the same reporting budget and state guard as receiveErrorState.
        if (errorTotalSend > 0) {
            StatisticHelper.reportReceivePasswordError(CameraPlayerActivity.this, mDeviceInfo.model, "" + reason, "" + state);
            errorTotalSend--;
        }
        disableButtons();
        // 6: play error, 7: stopped
        if (isResumed) {
            if ((mCurrentAntsCameraState != 6)
                    && (mCurrentAntsCameraState != 7)) {
                processStartCameraError(state, reason);
            }
        }
    }

    @Override
    public void receiveP2pTypeInfo(String p2pType, int plr) {
        CameraFactory.updateP2pInfo(getApplicationContext(), uid, p2pType, plr);
    }

    @Override
    public void receiveStopSpeakingStatus(int status) {
        AntsLog.d("CameraPlayerActivity", "receiveStopSpeakingStatus=" + status);
        // Any non-zero status counts as the camera having finished speaking.
        if (status == 0) {
            isCameraSpeakingEnd = false;
        } else {
            isCameraSpeakingEnd = true;
        }
    }

    public void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void quitFullScreen() {
        // While speaking, the activity stays in landscape and the request to return to portrait is
        // ignored.
        if (!mIsSpeaking) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setUpLandLandscapeLayout() {
        iv_rotate_player.setVisibility(View.GONE);
        mIsFullScreen = true;


        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        mHllButtonsWrap.setVisibility(View.VISIBLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        verticalTitle.setVisibility(View.VISIBLE);

        int screenHeight = ScreenUtil.screenLongSide;
        int screenWidth = ScreenUtil.screenShortSide;
        // The video is sized to 16:9 from the long side and centred on the short side. For
        // 1920x1080 this gives height 1080 and margin 0. For 2340x1080 it gives height 1316 and
        // margin -118, so the video extends past both edges.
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
        mHorizontalVideoSeekBar.setMode(1);
        LinearLayout.LayoutParams seekBarHorizontalParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(60.0F));
        mHorizontalVideoSeekBar.setLayoutParams(seekBarHorizontalParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(60.0F));

        layoutParams.addRule(RelativeLayout.ABOVE, R.id.seek_bar_anchor);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mSeekBarLayout.setLayoutParams(layoutParams);

        // INVISIBLE keeps the seek bar's space in the layout. It is hidden when there is no SD
        // card or no SD support, while recording or talking, or without view permission. This
        // method never sets it back to visible; setupPortraitLayout does.
        if (!mIsHaveSD || MP4Recorder.getInstance().isEncoding() || mIsTalking || !mDeviceInfo.hasViewPermission() || !mDeviceInfo.isSupportSDCard()) {
            mSeekBarLayout.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParamsBtn = (RelativeLayout.LayoutParams) llButtonsWrap.getLayoutParams();
        layoutParamsBtn.setMargins(0, 0, 0, 0);
        llButtonsWrap.setTranslationY(0);
        hideCameraGuide();
    }

    public void setupPortraitLayout() {
        iv_rotate_player.setVisibility(CountryManager.isChinaServer() ? View.GONE : View.VISIBLE);
        mIsFullScreen = false;


        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        mHllButtonsWrap.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the mPlayerHeight field, not the 16:9 value computed for landscape.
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
        mHorizontalVideoSeekBar.setMode(0);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(70.0F));
        mHorizontalVideoSeekBar.setLayoutParams(seekBarParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(70.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.seek_bar_anchor);
        layoutParams.setMargins(0, 0, 0, 0);
        mSeekBarLayout.setLayoutParams(layoutParams);
        mSeekBarLayout.setVisibility(View.VISIBLE);
        resetAnim();
        // The buttons wrap is 140 dp tall with a -70 dp top margin, so its upper half overlaps the
        // 70 dp seek bar above it.
        RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(140.0F));
        layoutParamsBtn.setMargins(0, ScreenUtil.dpToPx(-70.0F), 0, 0);
        llButtonsWrap.setLayoutParams(layoutParamsBtn);
        // Returning to portrait always leaves history mode.
        isShowHistory = false;
    }

    public void setCameraBackground(boolean isOff) {
        if (isOff) {
            findView(R.id.camera_off_cover).setVisibility(View.VISIBLE);
            tvTimeHalf.setVisibility(View.GONE);
            mllPortraitInfo.setVisibility(View.GONE);
        } else {
            findView(R.id.camera_off_cover).setVisibility(View.GONE);
            tvTimeHalf.setVisibility(View.VISIBLE);
            // The portrait info row comes back only when portrait is the requested orientation. In
            // landscape it stays hidden.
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

    /**
     * Written on each video frame callback. volatile makes the latest write visible to reads on
     * other threads.
     */
    private volatile short codecId;
}
