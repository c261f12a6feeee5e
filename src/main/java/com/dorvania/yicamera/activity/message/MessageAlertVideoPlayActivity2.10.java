package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.AdUnlockFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.PlayerFragment;

import ads.NativeAdManager;
import app.annotation.NotNull;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.log.LogKt;
import nebula.tracking.NebulaTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
    View.OnSystemUiVisibilityChangeListener {
    protected String videoPath;
    private View videoRelative;
    private Alert info;
    private ImageView alertFullScreen;
    private ImageView alertPlay;
    private ImageView alertFullScreen2;
    private View llAlertVideoComplete;
    private View llNoAlarmService;
    private View cloudView;
    private View newUpsellView;
    private View sosBtn;
    private DeviceInfo mDevice;
    private DeviceCloudInfo deviceAlarmInfo;
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    private boolean isVoiceOff = true;

    private boolean isFullScreen;
    private DraggableRepelBearView draggableRepelBear;
    private MediaPlayerControl mAlertVideoView;


    private boolean watchedAd = false;

    private boolean toCloud = false;

    // Whether the activity is currently resumed; checked when an ad closes
    private final AtomicBoolean isActivityResumed = new AtomicBoolean(false);
    /**
     * When this is 1, saveAlertVideo skips clipping and saves the video directly.
     */
    private int adStatus = 0;

    /**
     * Message 1000 shows a toast. This handler has no explicit looper, so it runs on the thread
     * that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                getHelper().showToast(R.string.d62);
            }
        }
    };

    private boolean startFromPincode = false;


    @Override
    public void onPageSelected(int position) {
        AntsLog.d("MessageAlertVideoPlayActivity2", "onPageSelected is called, position="+position);
        if (mAlertVideoView != null) {
            // Page 0 plays only when a video path exists. Every other case pauses, records the
            // position and stops the progress runnable.
            if (position == 0 && !TextUtils.isEmpty(videoPath)) {
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.T2);
                speakerEnabled(true);
                // The speaker opens only when voice is on. isVoiceOff starts true, so the first
                // playback is muted.
                if (!isVoiceOff) {
                    openSpeaker();
                }
                alertFullScreen2.setVisibility(View.GONE);
            } else {
                speakerEnabled(false);
                mAlertVideoView.pause();
                // mVideoCurrentTime only moves forward here. A smaller position after a pause
                // never overwrites it. Only resetPlayView sets it back to 0.
                if (mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                    mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                }
                alertPlay.setImageResource(R.drawable.U2);
                mHandler.removeCallbacks(runnable);
                alertFullScreen2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so an ad result arriving while the activity is paused does not continue
        // playback.
        isActivityResumed.set(false);
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "onPause isActivityResumed = "+isActivityResumed.get()+" hash = "+System.identityHashCode(isActivityResumed));
        // Records the furthest position reached, so onRestart can seek back to it.
        if (mAlertVideoView.isPlaying()) {
            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "pause play");
            mAlertVideoView.pause();
            if (mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
            }
            alertPlay.setImageResource(R.drawable.U2);
            mHandler.removeCallbacks(runnable);
        }
        if (startFromPincode) {
            try {
                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "pause for pincode");
                // The pincode path pauses a second time after 300 ms, in addition to any pause
                // above.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).pause();
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "really pause for pincode");
                    }
                }, 300);

                mHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AntsLog.d("MessageAlertVideoPlayActivity2", "onPause mVideoCurrentTime = "+mVideoCurrentTime);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from the pincode screen replays from 0 and clears the flag. Later restarts
        // then resume at the saved position instead.
        if (startFromPincode) {
            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "restart from pincode");
            startFromPincode = false;
            mAlertVideoView.seekTo(0);
            mAlertVideoView.start();
            mHandler.post(runnable);
        } else {
            // Seeks to the saved position, starts, then pauses 100 ms later. The video ends paused
            // near where it was left rather than playing on.
            doInUI(new Runnable() {
                @Override
                public void run() {
                    MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this)
                            .seekTo(MessageAlertVideoPlayActivity2.getVideoCurrentTime(MessageAlertVideoPlayActivity2.this));
                    MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
                    doInUI(new Runnable() {
                        @Override
                        public void run() {
                            MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).pause();
                        }
                    }, 100);
                }
            }, 100);
        }

        AntsLog.d("MessageAlertVideoPlayActivity2", "onRestart mVideoCurrentTime = "+mVideoCurrentTime);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumed state will always be set whether Ad is opened or not
        isActivityResumed.set(true);
        AntsLog.d("MessageAlertVideoPlayActivity2", "onResume isActivityResumed = "+isActivityResumed.get()+" hash = "+System.identityHashCode(isActivityResumed));

        configLayout(getResources().getConfiguration(), isNaviBarHide());
        DisplayUtil.setStatusBarFontForActivity(this, false);

        // Any exception in this branch skips its remaining steps. The page registration after the
        // if/else still runs.
        if (!CountryManager.isChinaCountry()) {
            try {
                if (mDevice != null && mDevice.isOnlySupportFall() && mDevice.isBindToFallCloud()) {
                    sosBtn.setVisibility(View.VISIBLE);
                } else {
                    sosBtn.setVisibility(View.GONE);
                }
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
                if (CloudManager.getDefaultInstance().isInService2() && deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                    cloudView.setVisibility(View.GONE);
                    newUpsellView.setVisibility(View.GONE);
                }

                if (CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    llNoAlarmService.setVisibility(View.GONE);
                }
                // toCloud is cleared before any check, so the prompt is attempted at most once per
                // trip to the cloud page. The early returns below also skip the page registration
                // at the end of onResume.
                if (toCloud) {
                    toCloud = false;
                    // No prompt when this alert should not show the cloud prompt, or when any
                    // entitlement already exists.
                    if (!AlertPushManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) || CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "shouldShowUpsell false, not watchad");
                        return;
                    }
                    Gson gson = new Gson();
                    // Only the first banner is used. A missing preference or an empty list fails
                    // here or at get(0), and the catch below absorbs it, so no prompt is shown.
                    List<BannerDetailInfo.BannerDetailBean> bannerList = gson.fromJson(SecurePreferences.getDefault().getString("KEY_ALERT_REWARD_SCREEN_DATA"), new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() { }.getType());
                    BannerDetailInfo.BannerDetailBean bannerDetail = bannerList.get(0);
                    if (!TimeUtil.isBannerInWindow(bannerDetail)) {
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "showWindowBanner false, not watchad");
                        return;
                    }
                    AdUnlockFragment adUnlockFragment = new AdUnlockFragment();
                    adUnlockFragment.setListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogFragment) {

                            NativeAdManager.preloadBanner(bannerDetail, MessageAlertVideoPlayActivity2.this, new NativeAdManager.BannerListener() {
                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onResult(boolean isSuc) {
                                    // The ad result is handled on the UI thread, because it
                                    // changes views and playback state.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isSuc) {
                                                MessageAlertVideoPlayActivity2.setWatchedAd(MessageAlertVideoPlayActivity2.this, true);
                                                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "onAdClose, watchedAd = "
                                                        + MessageAlertVideoPlayActivity2.isWatchedAd(MessageAlertVideoPlayActivity2.this)
                                                        + " isActivityResumed = "
                                                        + MessageAlertVideoPlayActivity2.getActivityResumed(MessageAlertVideoPlayActivity2.this).get()
                                                        + " hash = "
                                                        + System.identityHashCode(MessageAlertVideoPlayActivity2.getActivityResumed(MessageAlertVideoPlayActivity2.this)));
                                                // Playback continues only while the activity is
                                                // resumed. Otherwise watchedAd stays true, and the
                                                // next onResume (with toCloud already false) calls
                                                // continuePlayAlert through the watchedAd branch.
                                                if (MessageAlertVideoPlayActivity2.getActivityResumed(MessageAlertVideoPlayActivity2.this).get()) {
                                                    MessageAlertVideoPlayActivity2.invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                                }
                                            } else {
                                                MessageAlertVideoPlayActivity2.callAdFailed(MessageAlertVideoPlayActivity2.this);
                                            }
                                        }
                                    });

                                }
                            });

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialogFragment) {

                        }
                    });
                    adUnlockFragment.show(getSupportFragmentManager(), "AdUnlockFragment");
                } else if (watchedAd) {
                    continuePlayAlert();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cloudView.setVisibility(View.GONE);
            newUpsellView.setVisibility(View.GONE);
            if (needShowUnPaidReminder()) {
                getOrderPayRemindAndBanner();
            }
        }
        NebulaTracker.Companion.getLazyInstance().registerPageDefault("message_play_home");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The navigation bar counts as hidden only while SYSTEM_UI_FLAG_HIDE_NAVIGATION is set in
        // the new visibility.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // Navigation bar is shown
            configLayout(getResources().getConfiguration(), false);
        } else {
            // Navigation bar is hidden
            configLayout(getResources().getConfiguration(), true);
        }
    }

    /**
     * Swaps in a new alert and path and zeroes both times, so the new clip starts from the
     * beginning. The view updates are posted to the UI thread, so this may be called from another
     * thread.
     */
    public void resetPlayView(@NotNull Alert info, @NotNull String newPath) {
        this.info = info;
        this.videoPath = newPath;
        mVideoTotalLength = 0;
        mVideoCurrentTime = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageAlertVideoPlayActivity2.refreshPlayState(MessageAlertVideoPlayActivity2.this);
                MessageAlertVideoPlayActivity2.invokeCloseSpeaker(MessageAlertVideoPlayActivity2.this);
                MessageAlertVideoPlayActivity2.getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this)
                        .setPlayIndex(MessageAlertVideoPlayActivity2.getSelectIndex(MessageAlertVideoPlayActivity2.this));
                MessageAlertVideoPlayActivity2.getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Saves into the external user folder, named after alarmTime. The same alarmTime always maps
     * to the same file name.
     */
    public void saveAlertVideo(long alarmTime) {
        String strVideoPathFolder = FileUtils.getExternalUserDirPath() + "/";
        File file = new File(strVideoPathFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        PlayerFragment.Companion.setSaveInProgress(false);
        String newPath = strVideoPathFolder + TimeUtil.formatMillisTimestamp(alarmTime) + ".mp4";
        // A positive play time clips the video to that length, unless adStatus is 1. Otherwise the
        // file is saved without clipping.
        if (info.getPlay_time() > 0 && adStatus != 1) {
            showLoading();
            startClip(videoPath, info.getPlay_time(), newPath, false);
        } else {
            realSaveVideo(newPath);
        }
    }

    public void setupViewInLandscapeLayout(boolean isNaviBarHide){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DensityUtils.setNavigationBarVisible(this, false);
        isFullScreen = true;
        View timeAreaLayout = findView(R.id.XG);
        timeAreaLayout.setVisibility(View.VISIBLE);
        if (alertFullScreen != null) {
            alertFullScreen.setImageResource(R.drawable.v1);
        }
        if (alertFullScreen2 != null) {
            alertFullScreen2.setImageResource(R.drawable.v1);
        }
        int videoViewWidth = DisplayUtil.screenLongSide;

        if (isNaviBarHide) {
            // When the navigation bar is hidden, its landscape height is added to the width, so
            // the video can use that area too.
            videoViewWidth += getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
        }

        // Keeps 16:9. Example: long side 1600, short side 1080 gives height 900 and top margin 90.
        // Long side 2340 gives 1316, which exceeds 1080, so height becomes 1080, width 1920 and
        // margin 0.
        int videoViewHeight = videoViewWidth * 9 / 16;
        // Keep 16:9 within the short side of the screen
        if (videoViewHeight > DisplayUtil.screenShortSide) {
            videoViewHeight = DisplayUtil.screenShortSide;
            videoViewWidth = videoViewHeight * 16 / 9;
        }
        int topMargin = (DisplayUtil.screenShortSide - videoViewHeight) / 2;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoViewWidth, videoViewHeight);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = topMargin;
        if (videoRelative != null) {
            videoRelative.setLayoutParams(layoutParams);
        }
        View toolbar = findView(R.id.t5);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        View bottomDevider = findView(R.id.Gi0);
        if (bottomDevider != null) {
            bottomDevider.setVisibility(View.GONE);
        }

        if (draggableRepelBear != null) {
            draggableRepelBear.setVisibility(View.GONE);
        }
    }

    public void setupViewInPortraitLayout(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DensityUtils.setNavigationBarVisible(this, true);
        isFullScreen = false;
        View timeAreaLayout = findView(R.id.XG);
        timeAreaLayout.setVisibility(View.GONE);
        if (alertFullScreen != null) {
            alertFullScreen.setImageResource(R.drawable.S2);
        }
        if (alertFullScreen2 != null) {
            alertFullScreen2.setImageResource(R.drawable.S2);
        }

        if (videoRelative != null) {
            // Portrait height is 9/16 of the short side, e.g. 1080 gives 607 (integer division).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.screenShortSide * 9 / 16);
            videoRelative.setLayoutParams(layoutParams);
        }
        View toolbar = findView(R.id.t5);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }

        View bottomDevider = findView(R.id.Gi0);
        if (bottomDevider != null) {
            bottomDevider.setVisibility(View.VISIBLE);
        }

        // Landscape hides the repel-bear view. Portrait brings it back through setRepelBearLiveBtn
        // for the current alert.
        setRepelBearLiveBtn(info);
    }

    /**
     * Shares the file through a content Uri with a generic video type. Any failure is only
     * printed.
     */
    public void shareAlertVideo(String strVideoPath) {
        try {
            Uri uri = MediaUriHelper.getContentUri(MessageAlertVideoPlayActivity2.this, new File(strVideoPath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only on a China server, for a VIP user, with a cloud-capable non-4G device, when senior
     * alerts are not in service. The alert's play time must also be above 0 and below 6.
     */
    public boolean showHighAlarm() {
        if (CountryManager.isChinaServer()
                && AppConfig2.isVipUser()
                && mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G()) {
            if (deviceAlarmInfo == null || !deviceAlarmInfo.isInService() || !deviceAlarmInfo.isSeniorAlert()) {
                if (info != null && info.getPlay_time() > 0 && info.getPlay_time() < 6) {
                    return true;
                }
            }
        }
        return false;
    }


}
