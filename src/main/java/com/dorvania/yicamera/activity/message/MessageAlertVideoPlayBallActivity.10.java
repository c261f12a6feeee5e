package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.log.AntsLog;

import app.annotation.NotNull;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.log.LogKt;

import java.io.File;

/**
 * Plays an alert clip on up to three CloudVideoView instances that are kept in step. The second
 * and third views are started, paused and seeked only when isDualIjkCamera() is false. The third
 * view may be null.
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        View.OnSystemUiVisibilityChangeListener {
    private static final String TAG = "MessageAlertVideoPlayBallActivity";

    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private ImageView alertPlay;
    private ImageView alertPlayFull;
    private ImageView alertFullScreen;
    private ImageView alertFullScreen2;
    private ImageView alertFullScreenFull;
    private ImageView alertArrowDown;
    private LinearLayout videoProgressLayoutFull;
    private View llAlertVideoComplete;
    private boolean isVoiceOff = true;
    private CloudVideoView mAlertVideoView3;
    private Alert info;
    private DeviceCloudInfo deviceAlarmInfo;
    private View llNoAlarmService;
    private View cloudView;
    private String mVideoPath;
    private String mVideoPath2;
    private DeviceInfo mDevice;
    private int mVideoTotalLength;
    private int mVideoCurrentTime;
    private boolean isFullScreen;

    private int bottomHeight = 0, topHeight = 0;

    /**
     * Message 1000 shows the alert video hint. No other message code does anything here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                getHelper().showMessage(R.string.alert_video_hint);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and releasing the views is wrapped in one try block, so a failure here cannot
        // crash the destroy path. Any steps after a failing call are skipped.
        try {
            mHandler.removeCallbacks(runnable);
            mAlertVideoView.stopPlayback();
            mAlertVideoView2.stopPlayback();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.stopPlayback();
            }
            mAlertVideoView.releaseOnSurfaceDestroyed();
            mAlertVideoView2.releaseOnSurfaceDestroyed();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.releaseOnSurfaceDestroyed();
            }
            stopBlur();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AntsLog.d(TAG, "onPageSelected is called, position=" + position);
        // Either player may still be null if a page event arrives early, so the event is ignored
        // in that case.
        if (mAlertVideoView == null || mAlertVideoView2 == null) return;
        // Playback resumes only on page 0 and only when both clip paths are set. Any other page,
        // or a missing path, pauses the players.
        if (position == 0 && !TextUtils.isEmpty(mVideoPath) && !TextUtils.isEmpty(mVideoPath2)) {
            llAlertVideoComplete.setVisibility(View.INVISIBLE);
            mAlertVideoView.start();
            if(!isDualIjkCamera()){
                mAlertVideoView2.start();
                if(mAlertVideoView3 != null)
                    mAlertVideoView3.start();
            }
            // The runnable is removed before it is posted again, so it is never queued twice.
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
            alertPlay.setImageResource(R.drawable.alert_video_pause);
            alertPlayFull.setImageResource(R.drawable.alert_video_pause);
            speakerEnabled(true);
            // The speaker is re-enabled on every return to page 0. Sound is opened only if the
            // user had turned the voice on.
            if (!isVoiceOff) openSpeaker();
            alertFullScreen2.setVisibility(View.GONE);

        } else {
            speakerEnabled(false);
            mAlertVideoView.pause();
            if(!isDualIjkCamera()){
                mAlertVideoView2.pause();
                if(mAlertVideoView3 != null)
                    mAlertVideoView3.pause();
            }
            // mVideoCurrentTime only moves forward. For example, if the stored value is 5000 and
            // the view reports 3000, the value stays at 5000. Only resetPlayView sets it back to
            // 0.
            if(mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime){
                mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
            }
            alertPlay.setImageResource(R.drawable.alert_video_play);
            alertPlayFull.setImageResource(R.drawable.alert_video_play);
            mHandler.removeCallbacks(runnable);
            alertFullScreen2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPause() {
        super.onPause();
        if (mAlertVideoView.isPlaying()) {
            LogKt.debugTagged(TAG, "pause play");
            mAlertVideoView.pause();
            if(mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime){
                mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
            }
            alertPlay.setImageResource(R.drawable.alert_video_play);
            alertPlayFull.setImageResource(R.drawable.alert_video_play);
            mHandler.removeCallbacks(runnable);
        }
        if (mAlertVideoView2.isPlaying()) {
            if (!isDualIjkCamera()) {
                mAlertVideoView2.pause();
                if(mAlertVideoView3 != null)
                    mAlertVideoView3.pause();
            }
        }
        // While startFromPincode is set, the views are paused a second time 300 ms later through
        // getHandler(), in addition to the immediate pause above.
        if (startFromPincode) {
            try {
                LogKt.debugTagged(TAG, "pause for pincode");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAlertVideoView(MessageAlertVideoPlayBallActivity.this).pause();
                        if (!isDualIjkCamera()) {
                            getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).pause();
                            if(getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null)
                                getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).pause();
                        }
                        LogKt.debugTagged(TAG, "really pause for pincode");
                    }
                }, 300);
                mHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AntsLog.d(TAG, "onPause mVideoCurrentTime = " + mVideoCurrentTime);
    }
    /**
     * When this is true, onPause posts the delayed second pause and onRestart replays from 0
     * instead of the saved position. onRestart clears it, so it applies to one restart only.
     */
    private boolean startFromPincode = false;


    @Override
    public void onRestart() {
        super.onRestart();
        if (startFromPincode) {
            LogKt.debugTagged(TAG, "restart from pincode");
            startFromPincode = false;
            mAlertVideoView.seekTo(0);
            mAlertVideoView.start();
            if (!isDualIjkCamera()) {
                mAlertVideoView2.seekTo(0);
                mAlertVideoView2.start();
                if(mAlertVideoView3 != null){
                    mAlertVideoView3.seekTo(0);
                    mAlertVideoView3.start();
                }
            }
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
        }else{
            // Seeks every view to the saved position and starts it, then pauses it after a second
            // delay. The views come back showing the frame at the saved position, but the clip is
            // not playing.
            doInUI(new Runnable() {
                @Override
                public void run() {
                    getAlertVideoView(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                    getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
                    if(!isDualIjkCamera()){
                        getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                        getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
                        if(getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null){
                            getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                            getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).start();
                        }
                    }
                    doInUI(new Runnable() {
                        @Override
                        public void run() {
                            getAlertVideoView(MessageAlertVideoPlayBallActivity.this).pause();
                            if(!isDualIjkCamera()){
                                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).pause();
                                if(getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null)
                                    getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).pause();
                            }
                        }
                    },100);
                }
            },100);
        }
        AntsLog.d(TAG, "onRestart mVideoCurrentTime = " + mVideoCurrentTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        needTransparent = true;
        isMarginTop = false;
        AntsLog.d(TAG, "onResume");
        configLayout(getResources().getConfiguration(), isNaviBarHide());
        ScreenUtil.setStatusBarFontForActivity(this, false);
        // Outside China, each cloud banner is hidden only when its own condition holds. If any
        // lookup throws, including when mDevice is null, both banners stay visible. In China,
        // cloudView is always hidden.
        if(!CountryManager.isChinaCountry()){
            try {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
                // Both the account-level service check and the device's own cloud record must be
                // in service.
                if (CloudManager.getDefaultInstance().isInService2() && (deviceCloudInfo != null && deviceCloudInfo.isInService())) {
                    cloudView.setVisibility(View.GONE);
                }
                if (CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    llNoAlarmService.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            cloudView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared HIDE_NAVIGATION bit means the navigation bar is showing, so the layout is
        // configured for a visible bar.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            configLayout(getResources().getConfiguration(), false);
        } else {
            configLayout(getResources().getConfiguration(), true);
        }
    }

    /**
     * Clears the length and position before the UI update. The UI work is posted with
     * runOnUiThread, so this method may be called from any thread.
     */
    public void resetPlayView(@NotNull Alert info, @NotNull String videoPath, @NotNull String videoPath2) {
        this.info = info;

        mVideoPath = videoPath;
        mVideoPath2 = videoPath2;
        mVideoTotalLength = 0;
        mVideoCurrentTime = 0;
        runOnUiThread(() -> resetPlayViewUi());
    }

    public void setupViewInLandscapeLayout(boolean hideNavigationBar) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isFullScreen = true;
        if (alertFullScreen != null) {
            alertFullScreen.setImageResource(R.drawable.alert_exit_full_screen);
        }
        if (alertFullScreenFull != null) {
            alertFullScreenFull.setImageResource(R.drawable.alert_exit_full_screen);
        }
        if (alertFullScreen2 != null) {
            alertFullScreen2.setImageResource(R.drawable.alert_exit_full_screen);
        }
        enterPictureMode(hideNavigationBar);

        View id = findView(R.id.portrait_view);
        if (id != null) {
            id.setVisibility(View.GONE);
        }

        View id1 = findView(R.id.portrait_panel);
        if(id1 != null){
            id1.setVisibility(View.GONE);
        }

        alertArrowDown.setVisibility(View.GONE);
        videoProgressLayoutFull.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findView(R.id.alert_video_container)
                .getLayoutParams();
        // The top margin is only changed when notchHeight is 0. On notched screens the existing
        // top offset is kept.
        if (notchHeight == 0)
            params.topMargin = 0;
        // In full screen the video container fills the window, so the bottom margin is dropped.
        params.bottomMargin = 0;
        findView(R.id.alert_video_container).requestLayout();
    }

    public void setupViewInPortraitLayout() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isFullScreen = false;
        if (alertFullScreen != null) {
            alertFullScreen.setImageResource(R.drawable.alert_full_screen);
        }
        if (alertFullScreenFull != null) {
            alertFullScreenFull.setImageResource(R.drawable.alert_full_screen);
        }
        if (alertFullScreen2 != null) {
            alertFullScreen2.setImageResource(R.drawable.alert_full_screen);
        }
        quitPictureMode();

        View id = findView(R.id.portrait_view);
        if (id != null) {
            id.setVisibility(View.VISIBLE);
        }

        View id1 = findView(R.id.portrait_panel);
        if(id1 != null){
            id1.setVisibility(View.VISIBLE);
        }

        alertArrowDown.setVisibility(View.GONE);
        videoProgressLayoutFull.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findView(R.id.alert_video_container)
                .getLayoutParams();
        // Restores the portrait margins that were saved in topHeight and bottomHeight. The top
        // margin is again left alone on notched screens.
        if (notchHeight == 0)
            params.topMargin = topHeight;
        params.bottomMargin = bottomHeight;
        findView(R.id.alert_video_container).requestLayout();
    }

    /**
     * Shares the file through a content Uri. Any failure is only printed, and the user sees
     * nothing.
     */
    public void shareAlertVideo(String videoPath) {
        try {
            File file = new File(videoPath);
            Uri uri = MediaUriHelper.getContentUri(this, file);

            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.setType("video/*");//设置分享内容的类型
            startActivity(share_intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every gate passes. These are: China server, VIP user, a known device
     * that can buy cloud service and is not 4G, no active senior alert service, and a known alert.
     */
    public boolean showHighAlarm() {
        if(!CountryManager.isChinaServer())
            return false;
        if (!AppConfig2.isVipUser()) {
            return false;
        }
        if (mDevice == null)
            return false;
        if (!mDevice.canBuyCloudService() || mDevice.isSupport4G())
            return false;
        if (deviceAlarmInfo != null && deviceAlarmInfo.isInService() && deviceAlarmInfo.isSeniorAlert()) {
            return false;
        }
        if (info == null)
            return false;
        // The bounds are exclusive. A play time of 5 gives true, while 0 or 6 gives false.
        if (info.getPlay_time() > 0 && info.getPlay_time() < 6) {
            return true;
        }
        return false;

    }

}
