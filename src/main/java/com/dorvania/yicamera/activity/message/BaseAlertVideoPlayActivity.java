/*
 * Plays an alert video and pages through its alert images in a ViewPager: page 0 is the video
 * layout when videoPath is set, and each later page is an entry of mAlertImageViews. Subclasses
 * supply the record through initInfo, getUid and getInfoTimestamp, and supply the delete, save and
 * share actions; onCreate wires the views, calls initInfo, then installs the pager adapter and
 * starts the video. A self-reposting runnable polls the player every 100 ms to drive the seek bar,
 * and mVideoCurrentTime, the furthest position seen, is shared by pause, seek, completion and
 * restart. Orientation and navigation-bar changes go through configLayout, which moves the
 * progress bar between the portrait control area and an overlay on the 16:9 video frame. When the
 * device is known, a camera request fetches its SD status, which later chooses between the
 * full-video and purchase buttons.
 */
package com.dorvania.yicamera.activity.message;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.album.VideoClipActivity;
import com.dorvania.yicamera.activity.service.OneKeyAlarmActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.SlideLockView;
import com.dorvania.yicamera.view.TouchImageView;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.AdAlertManager;
import app.config.CountryManager;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 类描述：云报警视频播放页
 */
public abstract class BaseAlertVideoPlayActivity<T> extends SimpleBarRootActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    protected static final String TAG = "MessageAlertVideoPlayActivity";
    /**
     * Local path of the alert video, which initInfo must set before the adapter is installed. When
     * it is empty the pager has no video page, the voice button is hidden and the portrait
     * progress bar stays gone.
     */
    protected String videoPath;
    private IjkVideoView mVideoView;
    private ViewPager mVideoImagesViewPager;

    /**
     * Prebuilt page views, reused rather than recreated by the adapter. There must be at least as
     * many as there are entries in mAlertImagePasswordPairList, because getCount counts pages from
     * that list.
     */
    protected List<TouchImageView> mAlertImageViews;
    protected List<Pair<String, String>> mAlertImagePasswordPairList;
    /**
     * One dot per page index; onPageSelected lights only the dot whose index equals the selected
     * page.
     */
    protected List<ImageView> mNaviDotImageViews;
    protected TextView tvSubtitle;
    protected ImageView alertVoice;
    protected ImageView alertSos;
    protected ImageView alertShare;
    protected ImageView alertDelete;
    /**
     * Playback position in ms. The poller and the pause paths only ever raise it, while seeking,
     * completion and replay set it directly.
     */
    private int mVideoCurrentTime;
    /**
     * Duration in ms, read lazily by the poller until the player reports a positive value; 0 means
     * not yet known.
     */
    private int mVideoTotalLength;
    /**
     * Starts true, and the first onPrepared mutes the player so the state matches it.
     */
    private boolean isVoiceOff = true;
    /**
     * True until the first onPrepared, so only the first prepare forces mute; later prepares keep
     * the user's sound choice.
     */
    private boolean isOnCreate = false;
    /**
     * Message code posted from the thumbnail callback so that the save toast is shown from this
     * handler's thread.
     */
    private static final int VIDEO_SAVE_SUCCESS = 1000;
    protected LinearLayout llNavigationDots;
    private View antsVideoLayout;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main looper. It both shows the save toast and schedules the progress poller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VIDEO_SAVE_SUCCESS:
                    getHelper().showMessage(R.string.d62);
                    break;
            }
        }
    };

    /**
     * isFullScreen mirrors the landscape layout; isShowProgress records whether the landscape
     * overlay bar is currently slid into view.
     */
    private boolean isShowProgress, isFullScreen;

    private View videoRelative, alertControlLayout, videoProgressRelative;

    private ImageView alertPlay, alertFullScreen;

    protected ImageView alertEdit;

    /**
     * Set when playback finishes and cleared by the play button; the delete dialog's cancel reads
     * it to avoid restarting a finished video.
     */
    private boolean isPlayComplete;

    private boolean hasDeviceInfo;

    private ViewGroup videoControlLayout;

    private RelativeLayout rlAd;

    private TextView videoPlayTime, videoTotalTime;

    protected RelativeLayout tvFullVideo;
    protected RelativeLayout tvAlertBuy;

    protected SlideLockView slideLockView;
    protected TextView e911Tip;
    protected TextView e911RegisterTip;

    protected RelativeLayout rl_e911;
    protected TextView e911AlertSuccessTip;
    private View llAlertVideoComplete;
    private SeekBar alertSeekBar;
    private View vMarginTop;
    private AntsCamera mAntsCamera;
    protected DeviceInfo mDevice;
    /**
     * onCreate checks this before initInfo runs, so it must already be true at that point to hide
     * the two buttons there. Completion and isShowBuyorFullVideo also consult it.
     */
    protected boolean isTimelapsedAlertVideoPlay;
    protected T info;

    /**
     * On each tick where the length is unknown, reads the duration and sets the bar maximum in
     * whole seconds; for example 15,400 ms gives max 15 and "00:15". A position reading behind
     * mVideoCurrentTime is ignored, so the bar never steps back. The runnable reposts itself every
     * 100 ms until removeCallbacks is called, and setProgress drives the time label through
     * SeekBarListener.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoTotalLength <= 0) {
                mVideoTotalLength = mVideoView.getDuration();
                alertSeekBar.setMax(mVideoTotalLength / 1000);
                videoTotalTime.setText(length2time(mVideoTotalLength / 1000));
            }
            if (mVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                mVideoCurrentTime = mVideoView.getCurrentPosition();
            }
            int time = mVideoCurrentTime / 1000;
            mHandler.postDelayed(runnable, 100);
            alertSeekBar.setProgress(time);
        }
    };

    /**
     * The order matters: views and listeners are wired first, initInfo fills videoPath and the
     * image lists, and only then is the adapter set, because getCount and instantiateItem read
     * those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnCreate = true;//标记此次播放时第一次播放
        needTransparent = false;
        MediaUtil.recordMedia(this, 1);
        setContentView(R.layout.a0);
        setNavigationIcon(R.drawable.VB);
        setTitleTextColor(getResources().getColor(R.color.Ny));
        setTitle(getResources().getString(R.string.TD2));
        setBaseLineTitleBarColor(getResources().getColor(R.color.D));
        getWindow()
                .getDecorView()
                .setOnSystemUiVisibilityChangeListener(BaseAlertVideoPlayActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflated without a parent; the adapter attaches it as page 0 in instantiateItem.
        antsVideoLayout = getLayoutInflater().inflate(R.layout.U7, null);
        // Also detached at first; configLayout attaches it either under the portrait controls or
        // over the landscape video.
        videoProgressRelative = getLayoutInflater().inflate(R.layout.oC, null);
        tvSubtitle = (TextView) findView(R.id.i01);
        mVideoImagesViewPager = (ViewPager) findViewById(R.id.ec1);
        alertVoice = (ImageView) findView(R.id.b3);
        alertSos = (ImageView) findView(R.id.U2);
        alertShare = (ImageView) findView(R.id.S2);
        ImageView alertSave = (ImageView) findView(R.id.P2);
        alertDelete = (ImageView) findView(R.id.C2);
        alertDelete.setOnClickListener(BaseAlertVideoPlayActivity.this);
        videoRelative = findView(R.id.fa1);
        alertControlLayout = findView(R.id.B2);
        videoControlLayout = (ViewGroup) findView(R.id.J91);
        tvFullVideo = (RelativeLayout) antsVideoLayout.findViewById(R.id.SK0);
        alertPlay = (ImageView) videoProgressRelative.findViewById(R.id.q2);
        alertFullScreen = (ImageView) videoProgressRelative.findViewById(R.id.k2);
        ImageView dismissAd = (ImageView) findViewById(R.id.OC);
        Button tvAlertDetail = (Button) findViewById(R.id.e8);
        videoPlayTime = (TextView) videoProgressRelative.findViewById(R.id.X91);
        videoTotalTime = (TextView) videoProgressRelative.findViewById(R.id.ma1);
        alertSeekBar = (SeekBar) videoProgressRelative.findViewById(R.id.ha1);
        vMarginTop = findView(R.id.k91);
        alertEdit = (ImageView) findView(R.id.E2);
        rl_e911 = (RelativeLayout) findView(R.id.cm0);
        slideLockView = (SlideLockView) findView(R.id.VA0);
        e911Tip = (TextView) findView(R.id.FQ0);
        e911RegisterTip = (TextView) findView(R.id.DQ0);
        e911AlertSuccessTip = (TextView) findView(R.id.EQ0);

        llNavigationDots = (LinearLayout) findView(R.id.JV);
        llAlertVideoComplete = antsVideoLayout.findViewById(R.id.Fi0);
        tvAlertBuy = (RelativeLayout) antsVideoLayout.findViewById(R.id.MK0);
        tvAlertBuy.setOnClickListener(this);
        // Evaluated before initInfo, so only a value set earlier takes effect here.
        if (isTimelapsedAlertVideoPlay) {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
        rlAd = (RelativeLayout) findViewById(R.id.xi0);

        mVideoView = (IjkVideoView) antsVideoLayout.findViewById(R.id.B3);
        // The video view's id is replaced so that its click matches the onClick branch that
        // toggles the landscape overlay.
        mVideoView.setId(R.id.oa1);
        mVideoView.setOnClickListener(this);
        mVideoView.setOnCompletionListener(new CompletionListener());
        mVideoView.setOnErrorListener(new ErrorListener());
        mVideoView.setOnPreparedListener(new PreparedListener());

        rlAd.setOnClickListener(BaseAlertVideoPlayActivity.this);
        tvAlertDetail.setOnClickListener(BaseAlertVideoPlayActivity.this);
        tvFullVideo.setOnClickListener(BaseAlertVideoPlayActivity.this);
        dismissAd.setOnClickListener(BaseAlertVideoPlayActivity.this);

        alertPlay.setOnClickListener(BaseAlertVideoPlayActivity.this);
        alertFullScreen.setOnClickListener(BaseAlertVideoPlayActivity.this);
        alertVoice.setOnClickListener(BaseAlertVideoPlayActivity.this);
        alertEdit.setOnClickListener(BaseAlertVideoPlayActivity.this);

        alertSos.setOnClickListener(BaseAlertVideoPlayActivity.this);

        alertSave.setOnClickListener(BaseAlertVideoPlayActivity.this);
        alertShare.setOnClickListener(BaseAlertVideoPlayActivity.this);
        alertSeekBar.setOnSeekBarChangeListener(new SeekBarListener());

        // Must run before setAdapter, since the page count depends on videoPath and
        // mAlertImagePasswordPairList.
        initInfo();

        mVideoImagesViewPager.setAdapter(new ImagePagerAdapter());
        mVideoImagesViewPager.setCurrentItem(0);
        mVideoImagesViewPager.addOnPageChangeListener(BaseAlertVideoPlayActivity.this);
        // ViewPager raises values below 1 to 1, so the neighbouring pages are still kept attached.
        mVideoImagesViewPager.setOffscreenPageLimit(0);
        // Without a path the player is never given a source, and the voice control is hidden.
        if (!TextUtils.isEmpty(videoPath)) {
            mVideoView.setVideoPath(videoPath);
            mVideoView.requestFocus();
        } else {
            alertVoice.setVisibility(View.GONE);
        }
        mHandler.post(runnable);
        // The device is looked up by the subclass's uid. When it is null there is no camera
        // connection or click statistic, and isShowBuyorFullVideo hides both buttons.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(getUid());
        mDevice = deviceInfo;

        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            // Connects first, then asks for device info; a successful reply stores the SD status
            // that isShowBuyorFullVideo later reads. On error it only logs, so sdStatus keeps the
            // stored value.
            mAntsCamera.connect();
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    AntsLog.d(TAG, "get device info return success.");
                    hasDeviceInfo = true;
                    handleDeviceInfo(data);
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "get device info return error:" + errorCode);
                }
            });
            StatisticHelper.onClick(BaseAlertVideoPlayActivity.this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
        }

    }

    /**
     * Copies the camera's card status onto the in-memory DeviceInfo, which is where the completion
     * handler's button choice reads it.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
        mDevice.sdStatus = data.tfstat;
        if (CountryManager.isChinaCountry()) {
            checkAdShow();
        }
    }

    private void checkAdShow() {
    }

    /**
     * Must set videoPath, info and the image lists before onCreate builds the pager.
     */
    public abstract void initInfo();

    /**
     * Passed to startLive when the full-video button is tapped.
     */
    public abstract long getInfoTimestamp();

    /**
     * Empty here; reached through checkSdcard with getInfoTimestamp when the full-video button is
     * tapped, so subclasses override it to act on that.
     */
    public void startLive(long alarmTimestamp) {
    }

    /**
     * Device uid used to find the DeviceInfo, to disable its ad and to launch a purchase.
     */
    public abstract String getUid();


    private void closeSpeaker() {
        mVideoView.setMute(true);
        alertVoice.setImageResource(R.drawable.F2);
        isVoiceOff = true;
    }

    /**
     * Clearing isVoiceOff makes later page returns and play presses re-apply sound through this
     * same method.
     */
    private void openSpeaker() {
        // Audio focus is requested before unmuting.
        getHelper().requestAudioFocus(BaseAlertVideoPlayActivity.this, true);
        mVideoView.setMute(false);
        alertVoice.setImageResource(R.drawable.H2);
        isVoiceOff = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    /**
     * Lights the dot for the page, but only when alert images exist. The video page then resumes
     * the player, restarts polling and enables the voice button; any other page pauses, records
     * the furthest position, stops polling and disables voice. With one video and two images there
     * are three pages, and selecting 2 lights dot 2 and pauses the video.
     */
    @Override
    public void onPageSelected(int position) {
        AntsLog.d(TAG, "onPageSelected is called, position=" + position);
        if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
            for (int j = 0; j < mNaviDotImageViews.size(); j++) {
                if (j == position) {
                    mNaviDotImageViews.get(j).setImageResource(R.drawable.g2);
                } else {
                    mNaviDotImageViews.get(j).setImageResource(R.drawable.h2);
                }
            }
        }

        if (mVideoView == null || videoProgressRelative == null) return;

        // Page 0 is the video only when a path exists; otherwise page 0 is the first image and
        // takes the pause branch.
        if (position == 0 && !TextUtils.isEmpty(videoPath)) {
            vMarginTop.setVisibility(View.GONE);
            videoProgressRelative.setVisibility(View.VISIBLE);
            llAlertVideoComplete.setVisibility(View.INVISIBLE);
            mVideoView.start();
            mHandler.post(runnable);
            alertPlay.setImageResource(R.drawable.qx0);
            speakerEnabled(true);
            // Unmuting again requests audio focus, because leaving the video page did not change
            // isVoiceOff.
            if (!isVoiceOff) {
                openSpeaker();
            }
        } else {
            speakerEnabled(false);
            vMarginTop.setVisibility(View.VISIBLE);
            videoProgressRelative.setVisibility(View.GONE);
            mVideoView.pause();
            if (mVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                mVideoCurrentTime = mVideoView.getCurrentPosition();
            }
            alertPlay.setImageResource(R.drawable.tx0);
            mHandler.removeCallbacks(runnable);
        }
    }

    private void speakerEnabled(boolean enabled) {
        alertVoice.setEnabled(enabled);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    /**
     * Page count is one for the video (if any) plus the number of image pairs, so a video with
     * three images gives 4. POSITION_NONE makes notifyDataSetChanged rebuild every page.
     * instantiateItem adds a prebuilt view only when it has no parent, since a view cannot be
     * attached twice.
     */
    public final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = 0;

            if (!TextUtils.isEmpty(videoPath)) {
                count++;
            }
            if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                count += mAlertImagePasswordPairList.size();
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AntsLog.d(TAG, "position=" + position);
            if (!TextUtils.isEmpty(videoPath)) {
                if (position == 0) {
                    if (antsVideoLayout.getParent() == null) {
                        container.addView(antsVideoLayout);
                    }
                    return antsVideoLayout;
                } else {
                    // Image pages are shifted by one because page 0 holds the video.
                    if (mAlertImageViews.get(position - 1).getParent() == null) {
                        container.addView(mAlertImageViews.get(position - 1));
                    }
                    return mAlertImageViews.get(position - 1);
                }
            } else {
                if (mAlertImageViews.get(position).getParent() == null) {
                    container.addView(mAlertImageViews.get(position));
                }
                return mAlertImageViews.get(position);
            }

        }
    }

    /**
     * In landscape, back returns to portrait instead of leaving the screen; the configuration
     * change then restores the portrait layout.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Re-applies the layout, since the orientation or navigation bar may have changed while the
     * screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        configLayout(getResources().getConfiguration(), isNaviBarHide());
    }

    /**
     * Playback does not resume here: onPause already paused the player and set the play icon, and
     * the brief start is undone 100 ms later.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Seek back to the saved position, play briefly and pause again after 100 ms.
        doInUI(new Runnable() {
            @Override
            public void run() {
                mVideoView.seekTo(mVideoCurrentTime);
                mVideoView.start();
                doInUI(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.pause();
                    }
                }, 100);
            }
        }, 100);

        AntsLog.d(TAG, "onRestart mVideoCurrentTime = " + mVideoCurrentTime);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pauses only if playing, keeping the furthest position and stopping the poller so the bar
     * freezes where it was.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            if (mVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                mVideoCurrentTime = mVideoView.getCurrentPosition();
            }
            alertPlay.setImageResource(R.drawable.tx0);
            mHandler.removeCallbacks(runnable);
        }
        AntsLog.d(TAG, "onPause mVideoCurrentTime = " + mVideoCurrentTime);
    }

    /**
     * Polling is stopped before the player is stopped, so no queued tick queries the stopped
     * player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        mVideoView.stopPlayback();
    }

    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        view.getId();
    }


    /**
     * A hidden navigation bar makes the landscape frame size include the bar's height.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            configLayout(getResources().getConfiguration(), false);
        } else {
            configLayout(getResources().getConfiguration(), true);
        }
    }

    /**
     * Skips the relayout while the keyguard restricts input; onResume applies the layout again
     * later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            return;
        }

        configLayout(newConfig, isNaviBarHide());
    }

    /**
     * Any orientation other than landscape uses the portrait layout.
     */
    private void configLayout(Configuration newConfig, boolean isNaviBarHide) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout(isNaviBarHide);
        } else {
            setupViewInPortraitLayout();
        }
    }

    /**
     * Looks up the platform dimension by name for the given orientation and returns 0 when the
     * resource does not exist.
     */
    private int getNavigationBarHeight(int orientation) {
        int resourceId = getResources().getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private boolean isNaviBarHide() {
        return ((getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    /**
     * Fits the largest 16:9 frame on screen and centres it vertically. For a 1600x1200 screen the
     * height is 1600*9/16 = 900, which is within 1200, so the frame is 1600x900 with a top margin
     * of (1200-900)/2 = 150. If the height would exceed the short side, the short side sets the
     * height and the width becomes short*16/9.
     */
    public void setupViewInLandscapeLayout(boolean isNaviBarHide) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setBackground(R.color.A0);
        isFullScreen = true;
        // The overlay starts visible, so the first tap on the video slides it out.
        isShowProgress = true;
        hideTitleBar(true);
        alertFullScreen.setImageResource(R.drawable.v1);

        alertControlLayout.setVisibility(View.GONE);

        int height;
        int width;

        int screenWidth = DisplayUtil.screenLongSide;
        if (isNaviBarHide) {
            screenWidth += getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
        }
        height = screenWidth * 9 / 16;
        width = screenWidth;
        int screenHeight = DisplayUtil.screenShortSide;
        if (height > screenHeight) {
            width = screenHeight * 16 / 9;
            height = screenHeight;
        }
        int topMargin = (screenHeight - height) / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        params.topMargin = topMargin;
        videoRelative.setLayoutParams(params);
        // The bar is removed from both possible parents before being re-added, because adding a
        // view that still has a parent fails. Removing from a non-parent does nothing.
        videoControlLayout.removeView(videoProgressRelative);
        ((ViewGroup) videoRelative).removeView(videoProgressRelative);
        videoProgressRelative.setBackgroundResource(R.color.F0);
        llNavigationDots.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) videoRelative).addView(videoProgressRelative, relativeParams);
    }

    /**
     * Restores the inline layout: the frame is the full width and short side*9/16 tall, for
     * example 1080 gives 607 px, and sits 100 dp from the top. The progress bar returns to index 1
     * of the control area with any landscape slide offset cleared.
     */
    public void setupViewInPortraitLayout() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setBackground(R.color.Xx);
        isFullScreen = false;
        isShowProgress = false;
        hideTitleBar(false);
        alertControlLayout.setVisibility(View.VISIBLE);
        alertFullScreen.setImageResource(R.drawable.u1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.screenShortSide * 9 / 16);
        params.topMargin = DisplayUtil.dpToPx(100);
        videoRelative.setLayoutParams(params);
        videoControlLayout.removeView(videoProgressRelative);
        ((ViewGroup) videoRelative).removeView(videoProgressRelative);
        videoProgressRelative.setTranslationY(0);
        videoProgressRelative.setBackgroundResource(R.color.wx);
        llNavigationDots.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoControlLayout.addView(videoProgressRelative, 1, params1);
        // Without a video there is nothing to control, so the bar stays hidden.
        if (TextUtils.isEmpty(videoPath)) {
            videoProgressRelative.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches on the tapped view's id. Several buttons use the current pager page, so save and
     * share act on whichever video or image is shown.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.q2) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                if (mVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                    mVideoCurrentTime = mVideoView.getCurrentPosition();
                }
                alertPlay.setImageResource(R.drawable.tx0);
                mHandler.removeCallbacks(runnable);
            } else {
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                // Completion sets the position to the full length, and the poller ignores smaller
                // readings. Resetting to 0 lets the bar follow the replay from the start.
                if (mVideoCurrentTime == mVideoTotalLength) {
                    mVideoCurrentTime = 0;
                }
                mVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.qx0);
                if (!isVoiceOff) {
                    openSpeaker();
                }
            }
        } else if (i == R.id.k2) {
            // Only the orientation is requested here; the resulting configuration change applies
            // the layout.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (i == R.id.b3) {
            if (isVoiceOff) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (i == R.id.P2) {
            saveAlertInfo(mVideoImagesViewPager.getCurrentItem());

        } else if (i == R.id.U2) {
            toActivity(OneKeyAlarmActivity.class);
        } else if (i == R.id.S2) {
            shareAlertInfo(mVideoImagesViewPager.getCurrentItem());

        } else if (i == R.id.E2) {
            // Clipping needs at least 3000 ms of video. The activity's own intent is reused, with
            // the videoInfo extra added and its target changed to the clip screen.
            long videoDurationMs = MediaUtil.getDurationMs(videoPath);
            if (videoDurationMs >= 3000) {
                Intent intent = getIntent();
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.filePath = videoPath;
                intent.putExtra("videoInfo", videoInfo);
                intent.setClass(this, VideoClipActivity.class);
                startActivity(intent);
            } else {
                getHelper().showMessage(R.string.IQ2);
            }

        } else if (i == R.id.oa1) {
            showSeekProgressAnimation();

        } else if (i == R.id.SK0) {
            StatisticHelper.reportEvent(this, "cloudChannel_alerts_fullVideo", null);
            // Leads to startLive with the alert's timestamp.
            checkSdcard();
        } else if (i == R.id.xi0) {
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.ALERT_AD_BAR);
        } else if (i == R.id.OC) {
            // Disables ads for this device and hides the bar for the current screen.
            AdAlertManager.getInstance().disableAdForDevice(DevicesManager.getInstance().findByDid(getUid()));
            rlAd.setVisibility(View.INVISIBLE);
        } else if (i == R.id.MK0) {
            CloudManager.getDefaultInstance().launchPurchase("", getUid());
        } else if (i == R.id.e8) {
            AdsInfo ad = AdsManager.getInstance().getFloatAd();
            // Opens the floating ad only when it exists, has a non-empty URL and reports itself
            // valid.
            if (ad != null && !TextUtils.isEmpty(ad.adsUrl) && ad.isValid()) {
                AdsManager.startActivity(this, ad.adsUrl);
            }
        } else if (i == R.id.C2) {
            deleteVideo();
        }
    }

    private void checkSdcard() {
        startLive(getInfoTimestamp());
    }

    /**
     * Works only in landscape. It slides the bar down by its own height over 500 ms, or back to 0
     * over 300 ms, then flips the flag so the next tap reverses it.
     */
    private void showSeekProgressAnimation() {
        //You need to judge when it's full screen.
        if (!isFullScreen) {
            return;
        }
        if (isShowProgress) {
            videoProgressRelative.animate().setStartDelay(0).translationY(videoProgressRelative.getHeight()).setInterpolator(new DecelerateInterpolator(3))
                    .setDuration(500).start();
        } else {
            videoProgressRelative.animate().setStartDelay(0).translationY(0).setInterpolator(new DecelerateInterpolator(3))
                    .setDuration(300).start();
        }
        isShowProgress = !isShowProgress;
    }

    public abstract void deleteInfo();

    public abstract void deleteVideo();

    /**
     * Pauses the video while the confirm dialog is open. Confirming calls the subclass's
     * deleteInfo and does not resume playback.
     */
    public void deleteVideo(int message) {
        final boolean wasPlaying = mVideoView.isPlaying();
        if (wasPlaying) {
            mVideoView.pause();
        }
        getHelper().showConfirmDialog(message, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialogFragment) {
                deleteInfo();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialogFragment) {
                // Cancelling resumes playback only if it was playing when the dialog opened and had
                // not already finished, so a paused or completed video is not restarted.
                if (wasPlaying && !mVideoView.isPlaying() && !isPlayComplete) {
                    mVideoView.start();
                }
            }
        });
    }

    public void shareAlertVideo(String strVideoPath) {
        try {
            Uri uri = MediaUriHelper.getContentUri(BaseAlertVideoPlayActivity.this, new File(strVideoPath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("video/*");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name comes from the formatted alarm timestamp plus ".mp4", so the same alarm always
     * maps to the same path and a second save only shows the already-saved message. After a
     * successful copy, the file is added to the album, its thumbnail callback posts the success
     * toast through mHandler, and a media scan is requested. A failed copy shows an error.
     */
    public void saveAlertVideo(long alarmTimeStampInMills) {
        String targetFilePath = FileNameUtils.getExternalUserDirPath() + "/";
        File targetFile = new File(targetFilePath);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        String newVideoPath =
                targetFilePath + TimeUtil.formatMillisTimestamp(alarmTimeStampInMills) + ".mp4";
        if (AlbumManager.getInstance().isInAlbum(newVideoPath, true)) {
            getHelper().showMessage(R.string.Fb);
        } else {
            if (FileNameUtils.copyFile(videoPath, newVideoPath)) {
                AlbumManager.getInstance().addToAlbum(getApplicationContext(), newVideoPath);
                AlbumManager.getInstance().createThumbnail(newVideoPath, true, new AlbumManager.ThumbnailCallback() {
                    @Override
                    public void onSuccess(String path) {
                        mHandler.sendEmptyMessage(VIDEO_SAVE_SUCCESS);
                    }
                });
                AntsLog.d(TAG, "saveAlertVideo newPath=" + newVideoPath);
                AlbumManager.getInstance().scanFile(getApplicationContext(), newVideoPath);
            } else {
                getHelper().showMessage(R.string.b3);
            }
            AntsLog.d(TAG, "newPath : " + newVideoPath);
        }
    }

    public abstract void saveAlertInfo(int position);

    public abstract void shareAlertInfo(int position);

    /**
     * Returns 0 for a missing device or a non-positive time. For isDeviceH21 it starts 3 s earlier
     * and for isDeviceH18 6 s earlier, so an alarm at 1,000,000 ms on an H18 device gives 994,000;
     * other devices keep the alarm time.
     */
    public long getDeviceSeekTime(DeviceInfo deviceInfo, long alarmTime) {
        if (deviceInfo == null || alarmTime <= 0) {
            return 0;
        }
        long seekTime;
        if (deviceInfo.isDeviceH21()) {
            seekTime = 3 * 1000;
        } else if (deviceInfo.isDeviceH18()) {
            seekTime = 6 * 1000;
        } else {
            return alarmTime;
        }
        return alarmTime - seekTime;
    }

    /**
     * Formats seconds as mm:ss with minutes taken modulo 60, so 75 gives "01:15" and 3725 gives
     * "02:05", with the hour dropped.
     */
    private String length2time(long ss) {
        long minute = (ss / 60) % 60;
        long second = ss % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Both buttons stay hidden when there is no device, for time-lapse playback, or for a device
     * the user does not own whose sdStatus is 5 and whose cloud info has no video. Otherwise
     * purchase is shown when the cloud service is missing, inactive or unbound, sdStatus is 5, and
     * either the info is bound or no available service is found; in every other case full video is
     * shown.
     */
    public void isShowBuyorFullVideo() {
        if (mDevice != null) {
            DeviceCloudInfo info = CloudManager.getDefaultInstance()
                    .findDeviceCloudInfo(mDevice.UID);
            if (isTimelapsedAlertVideoPlay
                    || (!mDevice.isMyDevice()
                    && mDevice.sdStatus == 5
                    && (info == null || !info.hasVideo()))) {
                tvFullVideo.setVisibility(View.GONE);
                tvAlertBuy.setVisibility(View.GONE);
            } else {
                // The && inside the last clause binds tighter than ||, so it reads (info bound) or
                // (no available service).
                if ((info == null || !info.isInService() || !info.hasBind())
                        && mDevice.sdStatus == 5
                        && (info != null && info.hasBind()
                        || CloudManager.getDefaultInstance()
                                .findAvailableService2() == null)) {
                    tvFullVideo.setVisibility(View.GONE);
                    tvAlertBuy.setVisibility(View.VISIBLE);
                } else {
                    tvFullVideo.setVisibility(View.VISIBLE);
                    tvAlertBuy.setVisibility(View.GONE);
                }
            }

        } else {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
    }


    /**
     * Pins the position to the full length so that the next play press restarts from 0. It then
     * moves the bar to its end and shows the completion panel, except for time-lapse playback,
     * before deciding which buttons to show.
     */
    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            isPlayComplete = true;
            alertPlay.setImageResource(R.drawable.tx0);
            mHandler.removeCallbacks(runnable);
            // The length is only known if the poller saw a positive duration; otherwise the bar is
            // left where it was.
            if (mVideoTotalLength > 0) {
                mVideoCurrentTime = mVideoTotalLength;
                alertSeekBar.setProgress(mVideoTotalLength / 1000);
            }
            if (!isTimelapsedAlertVideoPlay) {
                llAlertVideoComplete.setVisibility(View.VISIBLE);
            }
            isShowBuyorFullVideo();
            AntsLog.d(TAG, "video play completion mVideoTotalLength : " + mVideoTotalLength);
        }
    }

    /**
     * Uses a generic error message unless the file is gone, in which case its gallery row is
     * deleted by path and a missing-file message is shown instead. Pressing the dialog's left
     * button finishes the screen.
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            int str = R.string.MQ2;
            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                if (!videoFile.exists()) {
                    str = R.string.kc1;
                    GalleryDbManager.getInstance().getVideoInfoDao();
                    GalleryDbManager.getInstance()
                            .getVideoInfoDao()
                            .deleteByColumn("video_file_path", videoPath);
                }
            }
            getHelper().showMessageOnlyDialogById(str, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {

                }
            });
            return true;
        }
    }

    /**
     * Progress is in whole seconds and drives the time label for both polling and dragging.
     * Polling stops while the user drags so the bar does not fight the finger.
     */
    public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            videoPlayTime.setText(length2time(progress));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts seconds to ms, for example 12 gives 12,000, and a drag to the start seeks
            // to 1 ms. The direct assignment also lets the position move backwards. Polling
            // resumes only if the player is playing, so a paused video keeps the dropped position.
            mVideoCurrentTime = seekBar.getProgress() * 1000;
            if (seekBar.getProgress() == 0) {
                mVideoCurrentTime = 1;
            }
            mVideoView.seekTo(mVideoCurrentTime);
            if (mVideoView.isPlaying()) {
                mVideoView.start();
                mHandler.post(runnable);
            }
        }
    }

    /**
     * Each prepare starts playback automatically, but only the first one forces the sound off.
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (isOnCreate) {
                isOnCreate = false;
                closeSpeaker();
            }
            mVideoView.start();
        }
    }
}
