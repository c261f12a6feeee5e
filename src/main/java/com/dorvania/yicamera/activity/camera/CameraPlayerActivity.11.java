package com.dorvania.yicamera.activity.camera;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.tutk.IOTC.AVFrame;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.log.AntsLog;

public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener, CameraHistorySeekBar.ProgressListener,
        AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {

    protected AntsCamera mAntsCamera;
    protected AntsVideoPlayer3 mVideoPlayer;
    protected RelativeLayout mSeekBarLayout;
    protected View mHllButtonsWrap;
    private View mHorizontalTitleBar;
    private View networkMonitorLayout;
    private View llButtonsWrap;
    private LinearLayout llLowBatteryTip;
    private RelativeLayout mRlRetry;

    private boolean isAlreadyTip;
    private TextView mTvConnectError;

    protected AVFrame mLastAVFrame;

    protected boolean mIsFullScreen;
    protected DeviceInfo mDeviceInfo;
    private boolean mIsTalking;
    protected int mPlayerHeight;
    protected boolean isShowSeekGuide;

    protected boolean mIsHaveSD;
    protected boolean isShowHistory;

    protected Handler mHandler;
    private int retryCount;
    private TextView mTvIsRecordingPrompt;

    public void showErrorMessage(String message) {
        AntsLog.d("CameraPlayerActivity", "fail to connect camera:" + message);
        dismissMenu();
        dismissProgressBar();
        changeCurrentAntsCameraState(6);

        // After two failed retries on this camera type, show the network monitor instead of the retry view
        if (mAntsCamera != null && mAntsCamera.getCameraType() == 2) {
            // Once the count reaches 2 it is not raised again here, so from then on each failure
            // shows the network monitor and skips the retry view.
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
        mHorizontalTitleBar.animate().translationY(0).setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator(3.0f))
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After the title bar slides back in, the last received frame's time is
                        // reported again so the progress display matches the current frame.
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
        if (mDeviceInfo.isSupportSDCard()) {
            // The seek bar is visible only with an SD card, in full screen, while not talking and
            // with view permission. Otherwise it stays INVISIBLE and keeps its space in the
            // layout.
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
        if (show) {
            // The button row is offset by 69.5dp while history is shown, and an offset of 0 puts
            // it back.
            showViewAttributeAnim(llButtonsWrap, false, DisplayUtil.dpToPx(69.5f));
        } else {
            showViewAttributeAnim(llButtonsWrap, false, 0);
        }
        isShowHistory = show;
    }

    public void showIsRecordingPrompt() {
        // The visibility check keeps repeated calls from queueing extra dismiss tasks while the
        // prompt is already shown.
        if (mTvIsRecordingPrompt.getVisibility() != View.VISIBLE) {
            mTvIsRecordingPrompt.setVisibility(View.VISIBLE);
            doInUI(new Runnable() {
                @Override
                public void run() {
                    CameraPlayerActivity.dismissRecordingPrompt(CameraPlayerActivity.this);
                }
            }, 1000);
        }
    }

    public void showLowBatteryTip() {
        // Once the flag is set, later calls do nothing, so the tip is shown a single time.
        if (!isAlreadyTip) {
            isAlreadyTip = true;
            llLowBatteryTip.setVisibility(View.VISIBLE);
        }
    }

    public void showSeekGuide() {
        // In full screen the guide is not shown and the flag is cleared.
        if (mIsFullScreen) {
            isShowSeekGuide = false;
            return;
        }

        // The guide is shown only while this flag is still true, and it is set to false below, so
        // it appears at most once per stored preference.
        if (getHelper().getBoolean("SHOW_SEEK_TIPS", true)) {
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_camera_player);
            final View guideView = View.inflate(this, R.layout.layout_seek_guide, null);
            final ImageView guideImage = (ImageView) guideView.findViewById(R.id.iv_seek_guide);
            LinearLayout.LayoutParams rllParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
            rllParams.topMargin = mPlayerHeight + DisplayUtil.dpToPx(20.0f);
            guideImage.setLayoutParams(rllParams);
            layout.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The animation is started in a posted task so it runs after the guide view has been
            // added to the layout.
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
                    // The parent check ignores clicks after the guide is already gone. Removing
                    // the pending hide task stops it from running a second time.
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

    public class ScreenOffReceiver extends BroadcastReceiver {
        public String action = null;

        public ScreenOffReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // When the screen turns off, listening stops and the floating window is hidden, but
            // only if that window is showing.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (FloatingWindow.isShowing()) {
                    invokeStopListening(CameraPlayerActivity.this);
                    FloatingWindow.hide(getApplicationContext());
                }
            }
        }
    }

    public void startActForResult(Intent intent, int requestCode) {
        intent.putExtra("fromPlayer", true);
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is clamped to 1..100 so the zoom below stays between 1.0 and 4.0. For example,
        // 1 gives (0 / 33) + 1 = 1.0, 34 gives 2.0 and 100 gives 4.0.
        if (progress < 1) {
            progress = 1;
        } else if (progress > 100) {
            progress = 100;
        }
        AntsLog.e("CameraPlayerActivity", "progress set " + progress);
        // The 33.0f divisor makes this float division, so zoom changes smoothly with each step
        // instead of jumping at multiples of 33.
        mVideoPlayer.requestZoom((progress - 1) / 33.0f + 1);
        AntsLog.e("CameraPlayerActivity", "request zoom " + mVideoPlayer.getmScaleFactor());
    }

}
