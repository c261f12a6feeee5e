/*
 * Adds pan-tilt control and panoramic capture to the camera player screen. Each video frame that
 * carries a pan state is checked in receiveVideoFrameData, and changes in that state become
 * SET_MOVE_MODE and SHOW_BORDER_TOAST messages; handlerMessage applies them to the move-mode label
 * and the panorama progress views. Direction pads, flings and taps on the video send pan commands
 * through the camera's command helper, and handler callbacks repeat or stop those commands. A
 * panoramic capture starts only when the alert video switch read in onResume is on, then polls the
 * camera until the percent reaches 100 or the capture fails. Several callbacks forward to the
 * bottom fragment, so initMessageFragment must have created it first.
 */
package com.dorvania.yicamera.activity.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.CameraPlayerBottomFragment;
import com.dorvania.yicamera.fragment.GuideVideoSwitchDialogFragment;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.dorvania.yicamera.view.TopView;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.PanDirection;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import callback3.DeviceInfoRequester;

public class CameraPlayerV2Activity extends CameraPlayerActivity implements DirectionCtrlView.OnDirectionListener, DeviceInfoRequester {
    private static final String TAG = "CameraPlayerV2Activity";
    /**
     * Move modes taken from a frame's pan state. currentMoveMode holds one of them, and it travels
     * as arg1 of SET_MOVE_MODE.
     */
    private static final int UNKNOWN_MOVE_MODE = 0;
    private static final int CRUISE_MOVE_MODE = 1;
    private static final int TRACK_MOVE_MODE = 2;
    private static final int PANORAMA_CAPTURING_MOVE_MODE = 3;
    /**
     * Handler message codes. handlerMessage passes every message to the parent first and then acts
     * on these three.
     */
    private static final int SET_MOVE_MODE = 10005;

    private static final int SHOW_BORDER_TOAST = 10006;
    private static final int PANORAMIC_CAPTURE_FINISH = 10007;

    /**
     * States in a panorama schedule response. pollingPanoramaRunnable treats FAILED as an abort
     * and judges any other state by its percent.
     */
    private static final int PANORAMA_CAPTURE_STATE_IDLE = 0;
    private static final int PANORAMA_CAPTURE_STATE_BUSY = 1;
    private static final int PANORAMA_CAPTURE_STATE_FINISH = 2;
    private static final int PANORAMA_CAPTURE_STATE_FAILED = 3;

    private ProgressBar panoramicProgress;
    private ImageButton mBtnCloudControl;
    private TextView panoramicText;
    private View tvCameraBorderTips;
    private TextView tvPortraitMoveInfo;
    private View bottomMaskView;
    private CameraPlayerBottomFragment bottomFragment;

    private DirectionCtrlView mDirectionCtrlRightView;
    private DirectionCtrlView mDirectionCtrlLeftView;
    private boolean mIsShowControl;
    /**
     * Enlarges the video surface. The portrait player height uses the same factor, so the frame
     * and the container scale together.
     */
    private final float customScale = 1.26f;
    private PopupWindow mPanoramaPopup;
    private View h19GuideView;
    private boolean isOpenVideoSwitch;
    /**
     * Edge flags, each set when a frame first reports its border and cleared when a frame no
     * longer does. The border tip is therefore queued once per arrival at a border, not once per
     * frame.
     */
    private boolean isXBorderToasted;

    private boolean isYBorderToasted;
    /**
     * Pan code that runnable resends while a direction pad is held. onTouchDirection sets it.
     */
    private int directionCode;
    private int currentMoveMode;
    /**
     * Live state seen at the previous frame that had a pan state. If it differs from mIsLive,
     * SET_MOVE_MODE is sent again even when the mode has not changed, so the label views refresh
     * after a switch between live and playback.
     */
    private boolean tempLineOn = true;
    private View panoramicRelative;

    /**
     * Volatile, so a write is seen by every thread that reads it. enablePanoramaCapture's UI
     * runnable sets it and finishPanoramaCapture clears it.
     */
    private volatile boolean isPanoramicCapture;
    /**
     * Last percent returned by the panorama poll. finishPanoramaCapture reports it, so a failed
     * capture records how far it got.
     */
    private int capturePercent;
    /**
     * Runs before each draw and sets the progress bar's width to the measured width of
     * panoramicText. Layout params change only when the widths differ, which avoids asking for
     * layout on every frame. Returning true lets the draw go ahead.
     */
    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int textWidth = panoramicText.getMeasuredWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panoramicProgress.getLayoutParams();
            if (layoutParams.width != textWidth) {
                layoutParams.width = textWidth;
                panoramicProgress.setLayoutParams(layoutParams);
            }
            return true;
        }
    };

    /**
     * Registered once, from setupViews, and never removed. The bar keeps following later text
     * changes, such as the switch to the failure string.
     */
    private void adjustPanoramicProgressWidth() {
        final ViewTreeObserver observer = panoramicText.getViewTreeObserver();
        observer.addOnPreDrawListener(mOnPreDrawListener);
    }

    @Override
    public void setupViews() {
        // The portrait player height below uses the same customScale value.
        mVideoPlayer.setSurfaceScale(customScale);
        bottomMaskView = findView(R.id.B7);
        mBtnCloudControl = (ImageButton) findView(R.id.v8);
        panoramicText = (TextView) findView(R.id.gc0);
        tvCameraBorderTips = findView(R.id.KM0);
        tvPortraitMoveInfo = (TextView) findView(R.id.fW0);
        mDirectionCtrlLeftView = (DirectionCtrlView) findView(R.id.k20);
        mDirectionCtrlRightView = (DirectionCtrlView) findView(R.id.l20);
        panoramicProgress = (ProgressBar) findView(R.id.cc0);
        panoramicRelative = findView(R.id.dc0);

        super.setupViews();
        mVideoPlayer.setOnPizJumpListener(pizJumpListener);
        mVideoPlayer.setOnFliginListener(onFlingListener);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The height is a 16:9 frame on the short side, scaled up. With a short side of 1080:
            // 1080*9/16 = 607 in int math, and 607*1.26 = 764.82, which truncates to 764.
            mPlayerHeight = (int) (DisplayUtil.screenShortSide * 9 / 16 * customScale);
            mRlPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlayerHeight));
        }
        // The mask stays up until enableButtons hides it, and disableButtons shows it again.
        bottomMaskView.setOnClickListener(this);
        bottomMaskView.setEnabled(false);
        bottomMaskView.setVisibility(View.VISIBLE);
        mBtnCloudControl.setVisibility(View.VISIBLE);
        mTvKbps2.setVisibility(View.GONE);
        mBtnListen2.setVisibility(View.GONE);
        mBtnListen3.setVisibility(View.VISIBLE);

        mDirectionCtrlLeftView.setCrossScreen(true);
        mDirectionCtrlRightView.setCrossScreen(true);
        mDirectionCtrlLeftView.addDirectionListener(this);
        mDirectionCtrlRightView.addDirectionListener(this);
        mBtnCloudControl.setOnClickListener(this);
        tvCameraBorderTips.setOnClickListener(this);
        adjustPanoramicProgressWidth();
        DeviceInfo deviceInfo = this.mDeviceInfo;
        // True only when device info exists, the device is shared rather than owned (shareType is
        // not MINE), it lacks the pan-tilt permission, and the China server is in use. Both pads
        // get the same touchability.
        boolean isShowControlTouch = deviceInfo != null && deviceInfo.shareType != DeviceInfo.MINE && !this.mDeviceInfo.hasYunTaiPermission() && CountryManager.isChinaServer();
        mDirectionCtrlLeftView.setTouchAble(isShowControlTouch);
        mDirectionCtrlRightView.setTouchAble(isShowControlTouch);
    }


    @Override
    public void setupPortraitLayout() {
        // Portrait shows the move-mode label only while live and not capturing, and shows the
        // progress panel only while capturing. The pads and the guide overlay belong to landscape,
        // so they are removed here.
        super.setupPortraitLayout();
        if (mIsLive && !isPanoramicCapture) {
            tvPortraitMoveInfo.setVisibility(View.VISIBLE);
        }
        if (isPanoramicCapture) {
            panoramicRelative.setVisibility(View.VISIBLE);
        }
        hideH19ControlGuide();
        mDirectionCtrlLeftView.setVisibility(View.GONE);
        mDirectionCtrlRightView.setVisibility(View.GONE);
    }

    @Override
    public void setUpLandLandscapeLayout() {
        // Landscape hides the portrait label and the progress panel. On a head machine that
        // supports move control, the China server shows the left pad at once and hides the cloud
        // button. On other servers the cloud button toggles the pads instead.
        super.setUpLandLandscapeLayout();
        tvPortraitMoveInfo.setVisibility(View.GONE);
        panoramicRelative.setVisibility(View.GONE);
        if (!CountryManager.isChinaServer()) {
            showH19ControlGuide();
        }
        // Resets the toggle, so the next tap on the cloud button shows the pads.
        mIsShowControl = false;
        mBtnCloudControl.setSelected(false);
        if (mDeviceInfo.isHeadMachine() && mDeviceInfo.isSupportMove_control()) {
            if (CountryManager.isChinaServer()) {
                mDirectionCtrlLeftView.setVisibility(View.VISIBLE);
                mBtnCloudControl.setVisibility(View.GONE);
            } else {
                mBtnCloudControl.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnCloudControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void disableButtons() {
        super.disableButtons();
        // Clears the toggle and hides both pads. The cloud button then starts from its hidden-pads
        // state once it is enabled again.
        mIsShowControl = false;
        mBtnCloudControl.setEnabled(false);
        mDirectionCtrlLeftView.setVisibility(View.GONE);
        mDirectionCtrlRightView.setVisibility(View.GONE);
        bottomMaskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableButtons() {
        // Enables cloud control and hides the mask. For users with view permission, the button
        // then stays enabled only during live video. The left pad comes back only in full screen,
        // on the China server, for a head machine that supports move control.
        super.enableButtons();
        mBtnCloudControl.setEnabled(true);
        mBtnCloudControl.setSelected(false);
        bottomMaskView.setVisibility(View.GONE);

        if (mDeviceInfo.hasViewPermission()) {
            if (mIsLive) {
                mBtnCloudControl.setEnabled(true);
            } else {
                mBtnCloudControl.setEnabled(false);
            }
        }
        if (mDeviceInfo.isHeadMachine() && mDeviceInfo.isSupportMove_control() && mIsFullScreen && CountryManager.isChinaServer()) {
            mDirectionCtrlLeftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initMessageFragment(int mode) {
        // Creates the fragment on the first call and reuses it afterwards, so the mode passed to a
        // later call does not rebuild it. isSetPincode equal to 1 becomes the boolean argument.
        // commitAllowingStateLoss lets the replace run even after state has been saved.
        FragmentManager fm = getSupportFragmentManager();
        if (bottomFragment == null) {
            bottomFragment = CameraPlayerBottomFragment.newInstance(uid, mode, mDeviceInfo.isSetPincode == 1);
        }
        fm.beginTransaction().replace(R.id.n70, bottomFragment).commitAllowingStateLoss();
    }

    @Override
    public void onProgressChanged(long time) {
        super.onProgressChanged(time);
        bottomFragment.onSelectMessageByTime(time);
    }


    public AntsVideoPlayer3 getVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public void setCameraBackground(boolean visible) {
        super.setCameraBackground(visible);
        if (mDeviceInfo.isDeviceCM()) {
            findView(R.id.AR).setVisibility(View.GONE);
        } else {
            findView(R.id.AR).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!mIsOpenCamera) {
            bottomMaskView.setVisibility(View.GONE);
            bottomFragment.setOnlyMessageMode(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.v8) {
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
        } else if (id == R.id.KM0) {
            hideCameraBorderTips();
        }
    }

    @Override
    public void onMotionClick(View view, MotionEvent event) {
        /*当云台控制展示在屏幕两侧时，点击播放不是让播放器全屏*/
        if (mIsFullScreen && mIsShowControl && !CountryManager.isChinaServer()) {
            // Tap position on the long side picks a pad. With a long side of 2340 px, x = 800 is
            // below 1170, so the left pad shows and the right pad hides.
            if (event.getX() < DisplayUtil.screenLongSide / 2) {
                mDirectionCtrlLeftView.setVisibility(View.VISIBLE);
                mDirectionCtrlRightView.setVisibility(View.GONE);
            } else {
                mDirectionCtrlLeftView.setVisibility(View.GONE);
                mDirectionCtrlRightView.setVisibility(View.VISIBLE);
            }
        } else {
            super.onMotionClick(view, event);
        }
    }


    @Override
    public void requestDeviceInfo() {
        getDeviceInfo();
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case SET_MOVE_MODE:
                // arg1 carries the mode packed by sendIntMessage.
                currentMoveMode = msg.arg1;
                AntsLog.w(TAG, " currentMoveMode: " + currentMoveMode + " mIsLive: " + mIsLive);
                // Outside live video, both move displays are hidden. During a capture, the
                // progress panel takes the label's place and history seeking stays disabled.
                if (!mIsLive) {
                    panoramicRelative.setVisibility(View.GONE);
                    tvPortraitMoveInfo.setVisibility(View.GONE);
                } else {
                    if (isPanoramicCapture) {
                        panoramicRelative.setVisibility(View.VISIBLE);
                        tvPortraitMoveInfo.setVisibility(View.GONE);
                        setHistorySeekBarEnable(false);
                    }
                }
                // Cruise and track each set a text label. A panorama mode reported while this
                // screen is not yet tracking a capture starts the local progress display. Mode 0
                // clears the label text and background.
                if (currentMoveMode == CRUISE_MOVE_MODE && mIsLive) {
                    tvPortraitMoveInfo.setText(R.string.ej1);
                    tvPortraitMoveInfo.setBackgroundResource(R.drawable.hq0);
                } else if (currentMoveMode == TRACK_MOVE_MODE && mIsLive) {
                    tvPortraitMoveInfo.setText(R.string.hj1);
                    tvPortraitMoveInfo.setBackgroundResource(R.drawable.hq0);
                } else if (currentMoveMode == PANORAMA_CAPTURING_MOVE_MODE && !isPanoramicCapture && mIsLive) {
                    enablePanoramaCapture();
                } else if (currentMoveMode == UNKNOWN_MOVE_MODE) {
                    tvPortraitMoveInfo.setText("");
                    tvPortraitMoveInfo.setBackgroundDrawable(null);
                }
                // In live portrait without a capture, the label is shown. If it is already
                // visible, break leaves the switch. If the progress panel is still visible, the
                // label appears 5000 ms later, and only if no capture has started in the meantime.
                if (mIsLive && !mIsFullScreen && !isPanoramicCapture) {
                    if (tvPortraitMoveInfo.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    if (panoramicRelative.getVisibility() == View.VISIBLE) {
                        AntsLog.w(TAG, " show delay...");
                        tvPortraitMoveInfo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPanoramicCapture) {
                                    tvPortraitMoveInfo.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 5000);
                    } else {
                        AntsLog.w(TAG, " show now...");
                        tvPortraitMoveInfo.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case SHOW_BORDER_TOAST:
                showCameraBorderTips();
                break;
            // Resets the panel after finishPanoramaCapture, but only for owned devices. INVISIBLE
            // keeps the panel's space in the layout, while GONE would not.
            case PANORAMIC_CAPTURE_FINISH:
                if (mDeviceInfo.shareType == DeviceInfo.MINE) {
                    panoramicProgress.setProgress(0);
                    panoramicProgress.setSecondaryProgress(0);
                    panoramicRelative.setVisibility(View.INVISIBLE);
                    bottomFragment.setPanoramaEnable(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only owned devices show capture progress. runOnUiThread runs the view changes at once when
     * called on the UI thread and posts them otherwise. The first poll follows 500 ms later.
     */
    private void enablePanoramaCapture() {
        if (mDeviceInfo.shareType == DeviceInfo.MINE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isPanoramicCapture = true;
                    setHistorySeekBarEnable(false);
                    bottomFragment.setPanoramaEnable(false);
                    tvPortraitMoveInfo.setVisibility(View.GONE);
                    panoramicRelative.setVisibility(View.VISIBLE);
                    panoramicText.setText(R.string.VK0);
                    panoramicProgress.setProgress(0);
                    panoramicProgress.setSecondaryProgress(0);
                    mHandler.postDelayed(pollingPanoramaRunnable, 500L);
                }
            });
        }
    }

    @Override
    public void receiveVideoFrameData(AVFrame avFrame) {
        super.receiveVideoFrameData(avFrame);
        if (avFrame.panState != null && !mDeviceInfo.isDeviceY25()) {
            if (!avFrame.panState.isCuriseState() && !avFrame.panState.isMoveTrackState()) {
                if (avFrame.panState.isXBorderState()) {
                    if (!isXBorderToasted) {
                        isXBorderToasted = true;
                        mHandler.sendMessage(mHandler.obtainMessage(SHOW_BORDER_TOAST));
                    }
                } else {
                    isXBorderToasted = false;
                }
                if (avFrame.panState.isYBorderState()) {
                    if (!isYBorderToasted) {
                        isYBorderToasted = true;
                        mHandler.sendMessage(mHandler.obtainMessage(SHOW_BORDER_TOAST));
                    }
                } else {
                    isYBorderToasted = false;
                }
            }
            // The first matching mode wins, in the order cruise, track, panorama, then none. A
            // message goes out only when that mode differs from currentMoveMode or the live state
            // has changed since the last such frame.
            if (avFrame.panState.isCuriseState() && (currentMoveMode != CRUISE_MOVE_MODE || tempLineOn != mIsLive)) {
                sendIntMessage(SET_MOVE_MODE, CRUISE_MOVE_MODE);
            } else if (avFrame.panState.isMoveTrackState() && (currentMoveMode != TRACK_MOVE_MODE || tempLineOn != mIsLive)) {
                sendIntMessage(SET_MOVE_MODE, TRACK_MOVE_MODE);
            } else if (avFrame.panState.isPanoramaCapturingState() && (currentMoveMode != PANORAMA_CAPTURING_MOVE_MODE || tempLineOn != mIsLive)) {
                sendIntMessage(SET_MOVE_MODE, PANORAMA_CAPTURING_MOVE_MODE);
            } else if (!avFrame.panState.isMoveTrackState() && !avFrame.panState.isCuriseState() && !avFrame.panState.isPanoramaCapturingState() && (currentMoveMode != UNKNOWN_MOVE_MODE || tempLineOn != mIsLive)) {
                sendIntMessage(SET_MOVE_MODE, UNKNOWN_MOVE_MODE);
            }
            // Recorded after the checks, so the next frame compares against this frame's live
            // state.
            tempLineOn = mIsLive;
        }
    }

    @Override
    public void receiveVideoFrameDataNew(AVFrame avFrame) {
    }

    @Override
    public void receiveVideoInfoChanged(AVFrame avFrame) {
        super.receiveVideoInfoChanged(avFrame);
        if (mIsLive) {
            mVideoPlayer.setOnPizJumpListener(pizJumpListener);
            mVideoPlayer.setOnFliginListener(onFlingListener);
        } else {
            mVideoPlayer.setOnFliginListener(null);
            mVideoPlayer.setOnPizJumpListener(null);
        }
        if (bottomFragment != null) {
            bottomFragment.setOnlyMessageMode(!mIsLive);
        }
    }

    @Override
    public void getDeviceInfoResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        if (bottomFragment != null) {
            bottomFragment.onDeviceInfoUpdate();
            bottomFragment.notifyDeviceConnected(resp);
        }
        showTimelapsing(resp.v1_lapse_left_time);
    }


    @Override
    public void getDeviceAbilityOk() {
        // bottomFragment must exist by the time the device abilities arrive.
        super.getDeviceAbilityOk();
        bottomFragment.setDeviceAbilityUI();
    }

    /**
     * Moves the camera toward the point given by the player. This happens only for users with view
     * permission and never on Y25 devices.
     */
    private final AntsVideoPlayer3.OnPizJumpListener pizJumpListener = new AntsVideoPlayer3.OnPizJumpListener() {
        @Override
        public void jumpToPosition(int x, int y) {
            if (mDeviceInfo.hasViewPermission() && !mDeviceInfo.isDeviceY25()) {
                AntsLog.d(TAG, "jumpToPosition x : " + x + " --y : " + y);
                mAntsCamera.getCommandHelper().moveToPoint(x, y);
            }
        }
    };


    /**
     * Maps pad indexes to pan directions: 0 is left, 1 is right, 2 is up and 3 is down. For
     * example, direction 2 returns PTZ_DIRECTION_UP's code. Any other index leaves code at 0, and
     * that value is then sent as it is.
     */
    private int getDirectionCode(int direction) {
        int code = 0;
        switch (direction) {
            case 0:
                code = PanDirection.PTZ_DIRECTION_LEFT.getDirectionCode();
                break;
            case 1:
                code = PanDirection.PTZ_DIRECTION_RIGHT.getDirectionCode();
                break;
            case 2:
                code = PanDirection.PTZ_DIRECTION_UP.getDirectionCode();
                break;
            case 3:
                code = PanDirection.PTZ_DIRECTION_DOWN.getDirectionCode();
                break;
        }
        return code;
    }

    /**
     * Sends the current direction every 500 ms and reschedules itself until onTouchUp removes it.
     * directionCode is read on each run, so a new direction applies from the next send.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAntsCamera.getCommandHelper().sendPanDirection(directionCode, 0);
            AntsLog.d("DirectionCtrlFragment", "directionCode :" + directionCode);
            mHandler.postDelayed(this, 500);
        }
    };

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

    /**
     * Stop command that the fling listener uses as a timer.
     */
    private final Runnable directionRunnable = new Runnable() {
        @Override
        public void run() {
            mAntsCamera.getCommandHelper().stopPtzCtrl();
        }
    };

    /**
     * In full screen, a fling pans once and schedules a stop 1000 ms later. Each new fling removes
     * the pending stop first, so motion lasts one second after the last fling. Portrait flings are
     * ignored.
     */
    private final AntsVideoPlayer3.OnFlingListener onFlingListener = new AntsVideoPlayer3.OnFlingListener() {
        @Override
        public void onFingDirection(int directionCode) {
            if (mIsFullScreen) {
                mAntsCamera.getCommandHelper().sendPanDirection(directionCode, 0);
                AntsLog.d("DirectionCtrlFragment", "directionCode :" + directionCode);
                mHandler.removeCallbacks(directionRunnable);
                mHandler.postDelayed(directionRunnable, 1000);
            } else {
                AntsLog.e(TAG, "protrait mode, ignore fling");
            }
        }
    };

    private void hideCameraBorderTips() {
        tvCameraBorderTips.setVisibility(View.GONE);
    }

    /**
     * Works only during live video. Each call posts its own 1500 ms hide.
     */
    private void showCameraBorderTips() {
        if (!mIsLive) {
            return;
        }
        tvCameraBorderTips.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideCameraBorderTips();
            }
        }, 1500);
    }

    /**
     * Does nothing if the guide was never inflated or has already been removed.
     */
    private void hideH19ControlGuide() {
        if (h19GuideView != null && h19GuideView.getParent() != null) {
            ((ViewGroup) h19GuideView.getParent()).removeView(h19GuideView);
        }
    }

    /**
     * Packs value into arg1, which handlerMessage reads for SET_MOVE_MODE.
     */
    private void sendIntMessage(int what, int value) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = value;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        tvCameraBorderTips.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mDeviceInfo.isDeviceH20() || mDeviceInfo.isDeviceY19() || mDeviceInfo.isDeviceCM()) {
            queryAlertVideoSwitch();
        }
        if (!mIsLive) {
            bottomFragment.onSelectMessageByTime(mInitSeekTime);
        }
    }

    /**
     * The client is chosen by isH18OrM20Mi. On success, video counts as on only when mIsVideo
     * equals "1". A failure leaves the previous value in place.
     */
    private void queryAlertVideoSwitch() {
        StatisticHelper.reportEvent(this, "getAlertSwitchcpv2", null);
        HttpClientFactory.getClient(mDeviceInfo.isH18OrM20Mi()).getAlertSwitch(mDeviceInfo.DID, AlertPushManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int code, AlertSwitchInfo alertSwitchInfo) {
                isOpenVideoSwitch = alertSwitchInfo.mIsVideo.equals("1");
            }

            @Override
            public void onFailure(int code, Bundle exception) {
            }
        });
    }

    /**
     * Each run asks the camera for the capture schedule. FAILED stops the capture, and a negative
     * percent ends it as a failure. While capturing, the bar shows the percent: at 45 it shows 45,
     * sets TK0 and polls again after 2000 ms, while 100 finishes with success. Once the flag is
     * cleared, a response neither updates nor reschedules, which ends the loop. An error retries
     * after 2000 ms.
     */
    private Runnable pollingPanoramaRunnable = new Runnable() {
        @Override
        public void run() {
            mAntsCamera.getCommandHelper().pollingPanoramaCapture(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp result) {
                    capturePercent = result.percent;
                    int state = result.state;
                    AntsLog.w(TAG, "pollingPanoramaRunnable percent : " + capturePercent + ", state:" + state);
                    if (state == PANORAMA_CAPTURE_STATE_FAILED) {
                        stopPanoramaCapture();
                    } else {
                        if (capturePercent < 0) {
                            finishPanoramaCapture(false);
                        } else if (isPanoramicCapture) {
                            panoramicProgress.setProgress(capturePercent);
                            if (capturePercent == 100) {
                                finishPanoramaCapture(true);

                            } else {
                                panoramicText.setText(R.string.TK0);
                                mHandler.postDelayed(pollingPanoramaRunnable, 2000L);
                            }
                        }
                    }
                }

                @Override
                public void onError(int error) {
                    mHandler.postDelayed(pollingPanoramaRunnable, 2000L);
                    AntsLog.d(TAG, "pollingPanoramaRunnable onError : " + error);
                }
            });
        }
    };

    /**
     * Requires the alert video switch to be on. Otherwise a dialog leads to the camera settings. A
     * result code of 0 starts the local progress display and records a launch; any other code
     * shows a toast. Command errors are ignored.
     */
    public void startPanoramaCapture() {
        if (isOpenVideoSwitch) {
            mAntsCamera.getCommandHelper().startPanoramaCapture(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer code) {
                    AntsLog.w(TAG, " startPanoramaCapture: " + code);
                    if (code == 0) {
                        CameraPlayerV2Activity.this.enablePanoramaCapture();
                        StatisticHelper.reportPanoramaLaunch(CameraPlayerV2Activity.this, true);
                    } else {
                        getHelper().showToast(getString(R.string.QT0));
                        StatisticHelper.reportPanoramaLaunch(CameraPlayerV2Activity.this, false);
                    }
                }

                @Override
                public void onError(int error) {
                }
            });
        } else {
            showGuidePopupWindow();
        }
    }

    /**
     * Does nothing unless a capture is being tracked. It ends the capture as failed, with the 3000
     * ms default delay.
     */
    public void stopPanoramaCapture() {
        if (isPanoramicCapture) {
            finishPanoramaCapture(false);
            AntsLog.d(TAG, "stopPanoramaCapture");
        }
    }

    private void finishPanoramaCapture(final boolean isSuccess) {
        finishPanoramaCapture(isSuccess, 3000);
    }

    /**
     * Stops polling, clears the flag and re-enables history seeking. On success, the popup shows
     * and the panel resets at once. On failure, the panel shows the failure text with a full
     * secondary bar and resets after delay: 3000 ms via stopPanoramaCapture, 0 via
     * showErrorMessage. The last percent is reported either way.
     */
    private void finishPanoramaCapture(final boolean isSuccess, long delay) {
        mHandler.removeCallbacks(pollingPanoramaRunnable);
        isPanoramicCapture = false;
        setHistorySeekBarEnable(true);
        if (isSuccess) {
            showPanoramaCapturePopupWindow(false);
            mHandler.sendEmptyMessageDelayed(PANORAMIC_CAPTURE_FINISH, 0);
        } else {
            panoramicText.setText(R.string.SK0);
            panoramicProgress.setProgress(0);
            panoramicProgress.setSecondaryProgress(100);
            mHandler.sendEmptyMessageDelayed(PANORAMIC_CAPTURE_FINISH, delay);
        }
        StatisticHelper.reportPanoramaShooting(this, capturePercent);
    }

    /**
     * Asks for the popup in its time-lapse form.
     */
    public void notifyTimeLapseFinish() {
        showPanoramaCapturePopupWindow(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10
                || resultCode == 20
        ) {
            AntsLog.e("===", "CameraPlayV2 activity===:" + resultCode);
            setResult(resultCode, getIntent());
            finish();
        }
        if (requestCode == 1001) {
            AntsLog.e("===", "CameraPlayV2 activity==ActivityResultConst.CHECK_PINCODE=:1001");
            AntsLog.e("===", "====" + resultCode);
            AntsLog.e("===", "====" + (resultCode == RESULT_OK));
            bottomFragment.taskTips();
        }
    }

    /**
     * Skipped in full screen. The popup is built on first use and then kept. The content that
     * isTimelapsed selects, including the album extra, is fixed at that first build and reused by
     * later calls. A call while the popup is showing does nothing, and each show dismisses itself
     * after 5000 ms.
     */
    private void showPanoramaCapturePopupWindow(final boolean isTimelapsed) {
        if (mIsFullScreen) {
            return;
        }
        if (mPanoramaPopup == null) {
            View view = View.inflate(this, R.layout.mv, null);
            Button button = (Button) view.findViewById(R.id.I8);
            if (isTimelapsed) {
                ImageView imageView = (ImageView) view.findViewById(R.id.xI);
                TextView textView = (TextView) view.findViewById(R.id.UX0);
                imageView.setImageResource(R.drawable.yZ);
                textView.setText(R.string.uM0);
                button.setText(R.string.qF2);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CameraPlayerV2Activity.this, AlbumActivity.class);
                    if (isTimelapsed) {
                        intent.putExtra("IS_TIMELAPSED", true);
                    } else {
                        intent.putExtra("IS_PANORAMA", true);
                    }
                    startActivity(intent);
                    StatisticHelper.reportPanoramaListEntry(CameraPlayerV2Activity.this, StatisticHelper.EntryPanoramaEvent.FROM_PLAYER_ACTIVITY);
                }
            });
            mPanoramaPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPanoramaPopup.setFocusable(true);
            mPanoramaPopup.setOutsideTouchable(true);
            // Outside taps dismiss the popup, because it has a non-null background and is set
            // outside-touchable.
            mPanoramaPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mPanoramaPopup != null && !mPanoramaPopup.isShowing()) {
            int[] path = new int[2];
            mSeekBarLayout.getLocationOnScreen(path);
            // y is the seek bar's screen top minus 60 dp. With the top at 900 px and 3 px per dp,
            // y = 900 - 180 = 720.
            mPanoramaPopup.showAtLocation(mSeekBarLayout, Gravity.NO_GRAVITY, 0, path[1] - DisplayUtil.dpToPx(60.0F));
            doInUI(new Runnable() {
                @Override
                public void run() {
                    mPanoramaPopup.dismiss();
                }
            }, 5000);
        }
    }

    /**
     * A non-zero time shows the indicator and starts its animation. Zero hides it and stops the
     * animation. ivTimelapsing must hold an AnimationDrawable.
     */
    public void showTimelapsing(int time) {
        AnimationDrawable drawable = (AnimationDrawable) ivTimelapsing.getDrawable();
        if (time != 0) {
            ivTimelapsing.setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            ivTimelapsing.setVisibility(View.GONE);
            drawable.stop();
        }
    }


    @Override
    public void showSeekGuide() {
        if (mIsFullScreen) {
            isShowSeekGuide = false;
            return;
        }
        if (getHelper().getBoolean("SHOW_SEEK_TIPS", true)) {
            final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.Ng);
            final View seekView = View.inflate(this, R.layout.cA, null);
            final View tipView = View.inflate(this, R.layout.cc, null);
            final View bottomView = View.inflate(this, R.layout.Yb, null);
            final ImageView ivMoveGuide = (ImageView) seekView.findViewById(R.id.Rw);
            final ImageView ivTips = (ImageView) tipView.findViewById(R.id.HF0);
            final ImageView ivBottom = (ImageView) bottomView.findViewById(R.id.CK);
            // Y19 devices, and CM devices with panorama but no preset, get a different tip text.
            if (mDeviceInfo.isDeviceY19() || (mDeviceInfo.isDeviceCM() && mDeviceInfo.isSupportPanorama_photo() && !mDeviceInfo.isSupportPreset())) {
                ((TextView) tipView.findViewById(R.id.Me0)).setText(R.string.oH2);
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int topHeight = 20;
            // Puts the animation below the player. With a player height of 764 and 3 px per dp,
            // topMargin = 764 + 60 = 824.
            param.topMargin = mPlayerHeight + DisplayUtil.dpToPx(topHeight);
            param.gravity = Gravity.CENTER_HORIZONTAL;
            ivMoveGuide.setLayoutParams(param);

            LinearLayout.LayoutParams tipsLp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlayerHeight + DisplayUtil.dpToPx(topHeight + 55)));
            ivTips.setLayoutParams(tipsLp);

            LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlayerHeight + DisplayUtil.dpToPx(topHeight + 105)));
            ivBottom.setLayoutParams(bottomLp);

            rootLayout.addView(seekView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Posted, so the animation starts on a later pass of the UI queue, after seekView has
            // been added.
            ivMoveGuide.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable drawable = (AnimationDrawable) ivMoveGuide.getDrawable();
                    if (!drawable.isRunning()) {
                        drawable.start();
                    }
                }
            });
            // Hides the seek guide automatically and moves on to the next tip
            final Runnable hideSeekGuideRunnable = new Runnable() {
                @Override
                public void run() {
                    showHistoryLayout(false);
                    rootLayout.removeView(seekView);
                    if (mDeviceInfo.shareType == DeviceInfo.MINE) {
                        if (mDeviceInfo.isDeviceCM()) {
                            if (mDeviceInfo.isSupportPreset() || (mDeviceInfo.isSupportPanorama_photo() && !mDeviceInfo.isSupportPreset())) {
                                rootLayout.addView(tipView);
                            }
                        } else {
                            rootLayout.addView(tipView);
                        }
                    }
                    isShowSeekGuide = false;
                }
            };
            // A tap does the same hand-off as the timer and also cancels the timer. Once seekView
            // is detached its parent is null, so a second tap cannot add the tip twice.
            seekView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seekView.getParent() != null) {
                        showHistoryLayout(false);
                        rootLayout.removeView(seekView);
                        if (mDeviceInfo.shareType == DeviceInfo.MINE) {
                            if (mDeviceInfo.isDeviceCM()) {
                                if (mDeviceInfo.isSupportPreset() || (mDeviceInfo.isSupportPanorama_photo() && !mDeviceInfo.isSupportPreset())) {
                                    rootLayout.addView(tipView);
                                }
                            } else {
                                rootLayout.addView(tipView);
                            }
                        }
                        isShowSeekGuide = false;
                        mHandler.removeCallbacks(hideSeekGuideRunnable);
                    }
                }
            });
            // The bottom view follows only on H20 devices, or on CM devices that support both
            // panorama and preset.
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootLayout.removeView(tipView);
                    if (mDeviceInfo.isDeviceH20() || (mDeviceInfo.isDeviceCM() && mDeviceInfo.isSupportPanorama_photo() && mDeviceInfo.isSupportPreset())) {
                        rootLayout.addView(bottomView);
                    }
                }
            });
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rootLayout.removeView(bottomView);
                }
            });
            getHelper().putBoolean("SHOW_SEEK_TIPS", false);
            // CM devices with neither panorama nor preset have no timer, so the seek guide stays
            // until it is tapped.
            if (mDeviceInfo.isDeviceCM() && !mDeviceInfo.isSupportPanorama_photo() && !mDeviceInfo.isSupportPreset()) {
                return;
            }
            // After 4000 ms, the seek guide hands off to the tip view as the tap would.
            mHandler.postDelayed(hideSeekGuideRunnable, 4000);
        }
    }

    /**
     * Runs once, tracked by SHOW_YUNTAI_TIPS. It applies only to owned devices that are neither CM
     * nor Y25, or to CM head machines. A tap removes the guide, and setupPortraitLayout removes it
     * too.
     */
    private void showH19ControlGuide() {
        if (getHelper().getBoolean("SHOW_YUNTAI_TIPS", true) && mDeviceInfo.shareType == DeviceInfo.MINE && ((!mDeviceInfo.isDeviceCM() && !mDeviceInfo.isDeviceY25()) || (mDeviceInfo.isDeviceCM() && mDeviceInfo.isHeadMachine()))) {
            h19GuideView = View.inflate(this, R.layout.Zb, null);
            final RelativeLayout mRootLayout = (RelativeLayout) findView(R.id.Ng);
            h19GuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRootLayout.removeView(h19GuideView);
                }
            });
            mRootLayout.addView(h19GuideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getHelper().putBoolean("SHOW_YUNTAI_TIPS", false);
        }
    }

    /**
     * The settings button re-targets this screen's intent at CameraSettingActivity. If MP4Recorder
     * is encoding, a recording prompt shows instead.
     */
    private void showGuidePopupWindow() {
        GuideVideoSwitchDialogFragment.newInstance(new GuideVideoSwitchDialogFragment.VideoSwitchListener() {
            @Override
            public void onSettingClick() {
                if (!MP4Recorder.getInstance().isEncoding()) {
                    Intent intent = getIntent();
                    intent.setClass(CameraPlayerV2Activity.this, CameraSettingActivity.class);
                    startActivity(intent);
                } else {
                    showIsRecordingPrompt();
                }
            }

            @Override
            public void onCancelClick() {

            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        super.showErrorMessage(errorMsg);
        if (isPanoramicCapture) {
            finishPanoramaCapture(false, 0);
            AntsLog.d(TAG, "showErrorMessage msg : " + errorMsg);
        }
    }

    /**
     * Hands TopView a start, control and end point, running from the top-left corner toward the
     * bottom fragment's second tab. With a short side of 1080 and the tab at (540, 1500), 200
     * wide: topHeight is 607 and p2 is (270, 0). p3 is (540 - 540 + 100, 1500 - 303), which is
     * (100, 1197).
     */
    public void onPresetSnapSuccess(String filePath) {
        TopView topView = TopView.attach2Window(this);
        int[] startPoint = {0, 0};
        int[] endPoint = bottomFragment.getTab2Location();
        View view = bottomFragment.getTab2();
        int topHeight = DisplayUtil.screenShortSide * 9 / 16;
        PointF p1 = new PointF(startPoint[0], startPoint[1]);
        PointF p2 = new PointF(endPoint[0] / 2, startPoint[1]);
        PointF p3 = new PointF(endPoint[0] - DisplayUtil.screenShortSide / 2 + view.getWidth() / 2,
                endPoint[1] - topHeight / 2
        );
        TopView.Params params = new TopView.Params.Builder().setAnimationListener(new TopView.AnimationListener() {
            @Override
            public void animationEnd() {
            }
        }).setImagePath(filePath).setStartPoint(p1).setControlPoint(p2).setEndPoint(p3).build();
        topView.add(params);
    }

    /**
     * Exposes the parent's most recently received frame.
     */
    public AVFrame getmLastAVFrame() {
        return mLastAVFrame;
    }
}
