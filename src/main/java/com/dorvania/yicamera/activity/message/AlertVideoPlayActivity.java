/*
 * Plays one downloaded alert video and pages through that alert's still images, with play, seek,
 * mute, save, share, delete and a jump to cloud or live playback of the same moment. The intent's
 * "path" and "alertInfo" extras feed a ViewPager whose page 0 is the inflated video layout and
 * whose later pages are TouchImageViews, one per image URL pair. Each image is filled from its
 * local file, or downloaded with PictureLoader, first refreshing the alert's links when the alert
 * asks for it. A polling runnable, the seek bar, page changes, lifecycle callbacks and the
 * completion listener all read and write the shared position fields videoCurrentTime and
 * videoTotalLength. Orientation and navigation-bar changes go through applyOrientation, which
 * moves the shared progress bar between the portrait control strip and the full-screen video
 * frame. A camera connection is opened only to ask for device info, whose reply can show an ad
 * banner.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.ads.AppFeatures;
import com.dorvania.yicamera.ads.AdsManager;
import com.dorvania.yicamera.ads.AlertAdManager;
import com.dorvania.yicamera.ads.AdItemList;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.cloud.CloudIntroductionActivity;
import com.dorvania.yicamera.activity.cloud.CloudVideoActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ProductLinkOpener;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.AlertInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.Account;
import com.dorvania.yicamera.data.CameraManager;
import com.dorvania.yicamera.data.AlertCache;
import com.dorvania.yicamera.data.AlertRepository;
import com.dorvania.yicamera.listener.DataCallback;
import com.dorvania.yicamera.listener.DialogActionListener;
import com.dorvania.yicamera.fragment.SimpleDialogFragment;
import com.dorvania.yicamera.image.PictureLoader;
import com.dorvania.yicamera.util.MediaScanner;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.FileUriUtil;
import com.dorvania.yicamera.util.FileUtil;
import com.dorvania.yicamera.util.PreferenceUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AlertVideoPlayActivity extends SimpleBarRootActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener
{
    private static final String TAG = "AlertVideoPlayActivity";

    /**
     * Inflated without a parent; the pager adapter adds it as page 0, and it holds the video view,
     * the replay and full-video buttons and the completion overlay.
     */
    private View alertVideoView;
    private IjkVideoView videoView;
    private ViewPager viewPager;
    /**
     * One view per image URL pair; the image at index i is shown at pager position i + 1, because
     * position 0 is the video.
     */
    private List<TouchImageView> imageViews;
    /**
     * Has one more entry than there are image pairs, so that dot 0 stands for the video page and
     * dot n for image n - 1.
     */
    private List<ImageView> dotViews;
    /**
     * Each pair is handed to PictureLoader as (first, second) after being split into url and
     * password; the list is replaced when an alert's links are refreshed.
     */
    private List<Pair<String, String>> imageUrlPairs;

    private ImageView saveButton;
    private ImageView shareButton;
    private ImageView playButton;
    private ImageView fullScreenButton;
    private ImageView voiceButton;
    private ImageView replayButton;
    private ImageView fullVideoButton;

    private TextView playTimeText;
    private TextView totalTimeText;
    private LinearLayout completeLayout;
    private RelativeLayout adLayout;
    private ImageView adCloseButton;
    private Button understandButton;
    private ViewGroup videoControlLayout;
    private LinearLayout navigationDots;
    private View alertControllLayout;
    private SeekBar seekBar;
    private View topMarginView;
    /**
     * Inflated separately so the same progress bar can be re-parented: in portrait it sits in
     * videoControlLayout, in full screen it overlays the bottom of videoRelative.
     */
    private View progressView;
    private View videoRelative;

    /**
     * Local file that is played, copied by saveVideo and sent by shareVideoFile; getCount counts
     * the video page only when this is non-null.
     */
    private String videoPath;
    private AlertInfo alertInfo;
    private boolean isFullScreen;
    /**
     * Set by CompletionListener and cleared by replay and play; confirmDelete's cancel path will
     * not restart a finished video while it is true.
     */
    private boolean playbackCompleted;
    /**
     * Playback position in milliseconds. The polling code and the pause paths only move it forward
     * (they copy the player position when it is not smaller), so going back needs an explicit
     * assignment, as replay, the seek bar and the end-of-video reset do.
     */
    private int videoCurrentTime;
    /**
     * Duration in milliseconds, read from the player by progressRunnable for as long as it is
     * still zero or negative; the seek bar runs in whole seconds of it.
     */
    private int videoTotalLength;
    /**
     * Used only in full screen: when true, the next tap on the video slides the progress bar down
     * out of view, when false it slides it back, and each tap flips it. Entering full screen sets
     * it true while the bar is showing.
     */
    private boolean controlsHidden;
    /**
     * Starts true to match the muted start; replay, play and returning to page 0 call enableVoice
     * again when this is false.
     */
    private boolean muted = true;
    // Mutes the video once the player is first prepared.
    private boolean muteOnPrepare = false;

    /**
     * Looked up by the alert's uid; openFullVideo reads its cloud state, online flag and player
     * choice, and onDeviceInfoResult writes its tfStatus.
     */
    private DeviceInfo deviceInfo;
    private AntsCamera camera;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Builds the UI, reads the alert from the intent, builds the image pages and their dots,
        // starts the video with progress polling, and opens a camera connection to fetch device
        // info for the ad banner.
        super.onCreate(savedInstanceState);
        // Set before the video starts, so the first onPrepared call mutes the player and then
        // clears the flag.
        muteOnPrepare = true;
        setContentView(R.layout.activity_alert_video_player);
        addMenu(R.id.delete, R.drawable.alert_video_delete);
        setNavigationIcon(R.drawable.ic_back_player);
        setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        setTitleTextColor(getResources().getColor(R.color.activity_title_bar_text_color));

        // Navigation-bar hide and show events come back through onSystemUiVisibilityChange, which
        // redoes the full-screen layout.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        alertVideoView = getLayoutInflater().inflate(R.layout.alert_ants_video, null);
        // Stays detached here; the applyOrientation call in onResume attaches it to the container
        // that matches the current orientation.
        progressView = getLayoutInflater().inflate(R.layout.video_progress, null);
        viewPager = (ViewPager) findViewById(R.id.vpAlertVideoImages);

        voiceButton = (ImageView) findView(R.id.alertVoice);
        shareButton = (ImageView) findView(R.id.alertShare);
        saveButton = (ImageView) findView(R.id.alertSave);
        videoRelative = findView(R.id.videoRelative);
        alertControllLayout = findView(R.id.alertControllLayout);
        videoControlLayout = (ViewGroup) findView(R.id.videoControllLayout);

        replayButton = (ImageView) alertVideoView.findViewById(R.id.ivAlertReplay);
        fullVideoButton = (ImageView) alertVideoView.findViewById(R.id.ivAlertFullVideo);

        playButton = (ImageView) progressView.findViewById(R.id.albumPlay);
        fullScreenButton = (ImageView) progressView.findViewById(R.id.albumFullScreen);
        adCloseButton = (ImageView) findViewById(R.id.ivAdClose);
        understandButton = (Button) findViewById(R.id.btUnderstandProduct);
        playTimeText = (TextView) progressView.findViewById(R.id.videoPlayTime);
        totalTimeText = (TextView) progressView.findViewById(R.id.videoTotalTime);
        seekBar = (SeekBar) progressView.findViewById(R.id.videoSeekBar);
        topMarginView = findView(R.id.vMarginTop);
        navigationDots = (LinearLayout) findView(R.id.llNavigationDots);

        completeLayout = (LinearLayout) alertVideoView.findViewById(R.id.llAlertVideoComplete);
        adLayout = (RelativeLayout) findViewById(R.id.rlAd);

        videoView = (IjkVideoView) alertVideoView.findViewById(R.id.antsVideoView);
        // The new id makes a tap on the video reach the R.id.videoView case in onClick, which
        // toggles the full-screen controls.
        videoView.setId(R.id.videoView);
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // and onClick gets the tap.
        videoView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        videoView.setOnClickListener(this);
        videoView.setOnCompletionListener(new CompletionListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnPreparedListener(new PreparedListener());
        adLayout.setOnClickListener(this);
        understandButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        fullVideoButton.setOnClickListener(this);
        adCloseButton.setOnClickListener(this);

        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());

        videoPath = getIntent().getStringExtra("path");
        alertInfo = getIntent().getParcelableExtra("alertInfo");
        imageUrlPairs = alertInfo.getImageUrlPairs();
        getIntent().getStringExtra("nickname");

        setTitle(getResources().getString(R.string.tab_message));

        // Alerts the account may not delete keep the delete menu icon but have it disabled.
        if (!alertInfo.canDelete)
        {
            ImageView delete = (ImageView) getMenu(R.id.delete);
            delete.setEnabled(false);
        }

        // Image pages and dots are built only when the alert has image pairs; otherwise the pager
        // holds the video page alone and the dot row keeps its layout visibility.
        if (imageUrlPairs != null && imageUrlPairs.size() > 0)
        {
            imageViews = new ArrayList<>(alertInfo.getImageUrlPairs().size());

            for (int i = 0; i < alertInfo.getImageUrlPairs().size(); i++)
            {
                // Each view gets its image later through loadAlertImage, which can finish after
                // the activity is showing.
                imageViews.add(new TouchImageView(getApplicationContext()));
                imageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadAlertImage(i);
            }

            navigationDots.setVisibility(View.VISIBLE);
            // For example, 2 image pairs give 3 dots for pager positions 0, 1 and 2.
            dotViews = new ArrayList<>(imageUrlPairs.size() + 1);

            for (int i = 0; i < imageUrlPairs.size() + 1; i++)
            {
                dotViews.add(new ImageView(this));
            }
            for (ImageView imageView : dotViews)
            {
                imageView.setImageResource(R.drawable.alert_navigation_dot_normal);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DisplayUtil.dpToPx(5.0f);
                layoutParams.rightMargin = DisplayUtil.dpToPx(5.0f);
                navigationDots.addView(imageView, layoutParams);
            }
            // The pager starts on position 0, the video, so its dot is highlighted first.
            dotViews.get(0).setImageResource(R.drawable.alert_navigation_dot_highlight);
        }

        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one stay
        // attached.
        viewPager.setOffscreenPageLimit(0);
        // Playback begins at once, and the posted runnable then keeps updating the seek bar every
        // 100 ms until a pause, seek drag, completion or destroy removes it.
        videoView.start();
        handler.post(progressRunnable);

        // The device must be in CameraManager's list for this uid. The info reply goes to
        // onDeviceInfoResult, and an error reply is only logged.
        deviceInfo = CameraManager.getInstance().getDeviceByUid(alertInfo.uid);
        camera = CameraFactory.getCamera(deviceInfo.toCameraInfo());
        camera.connect();
        camera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>()
        {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result)
            {
                AntsLog.d(TAG, "get device info return success.");
                onDeviceInfoResult(result);
            }

            @Override
            public void onError(int errorCode)
            {
                AntsLog.d(TAG, "get device info return error:" + errorCode);
            }
        });
        
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
    }

    /**
     * Fills imageViews[index]. A local file at the alert's image path is handed to Glide;
     * otherwise the pair's url and password download into that same path, so a later call finds
     * the file. When the alert needs a refresh, new links are fetched first and the download uses
     * the refreshed pair at the same index.
     */
    private void loadAlertImage(final int index)
    {
        synchronized (this)
        {
            // The same path is the cache check here and the download target for PictureLoader, and
            // saveCurrentItem and shareCurrentItem look for the saved image there too.
            final String imagePath = alertInfo.getImagePath(getApplicationContext(), index);
            if (new File(imagePath).exists())
            {
                com.bumptech.glide.i.b(getApplicationContext()).a(imagePath).h()
                        .a(R.drawable.img_camera_pic_def).a().a(imageViews.get(index));
            }
            else
            {
                Pair<String, String> pair = imageUrlPairs.get(index);
                // A null pair leaves the view without an image.
                if (pair != null)
                {
                    String url = pair.first;
                    String password = pair.second;
                    if (alertInfo.needsRefresh())
                    {
                        // Issues the same Glide request as the local-file branch before starting
                        // the link refresh.
                        com.bumptech.glide.i.b(getApplicationContext()).a(imagePath).h()
                                .a(R.drawable.img_camera_pic_def).a().a(imageViews.get(index));
                        // Fetch fresh image links for this alert, then download the image
                        AlertRepository.getInstance().fetchAlertInfo(getHelper().getString("USER_NAME"), alertInfo, new DataCallback<AlertInfo>()
                        {
                            @Override
                            public void onFailure()
                            {
                            }

                            @Override
                            public void onSuccess(AlertInfo info)
                            {
                                if (info != null)
                                {
                                    // The four image fields are copied into the activity's own
                                    // alertInfo so that getImageUrlPairs and getImagePath use the
                                    // fresh links, and the cache is updated so that other screens
                                    // see them as well.
                                    alertInfo.imageUrl = info.imageUrl;
                                    alertInfo.imagePassword = info.imagePassword;
                                    alertInfo.imageUrlExtra = info.imageUrlExtra;
                                    alertInfo.imagePasswordExtra = info.imagePasswordExtra;
                                    AlertCache.getInstance().updateAlert(alertInfo);
                                    // Replacing the list also changes what getCount and
                                    // onPageSelected see.
                                    imageUrlPairs = alertInfo.getImageUrlPairs();
                                    if (imageUrlPairs != null && imageUrlPairs.size() > 0)
                                    {
                                        Pair<String, String> refreshedPair = imageUrlPairs.get(index);
                                        if (refreshedPair != null)
                                        {
                                            // Downloads into imagePath, the same path the
                                            // local-file branch checks, so the next load of this
                                            // index reads the file.
                                            new PictureLoader().loadPicture(getApplicationContext(), refreshedPair.first,
                                                    refreshedPair.second, imagePath, imageViews.get(index),
                                                    new PictureLoader.LoadCallback()
                                                    {
                                                        @Override
                                                        public void onLoaded()
                                                        {
                                                        }

                                                        @Override
                                                        public void onFailed()
                                                        {
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        });
                    }
                    else
                    {
                        // The current links are used as they are, with empty load callbacks, so a
                        // failed download leaves the view unchanged.
                        new PictureLoader().loadPicture(getApplicationContext(), url, password, imagePath, imageViews.get(index),
                                new PictureLoader.LoadCallback()
                                {
                                    @Override
                                    public void onLoaded()
                                    {
                                    }

                                    @Override
                                    public void onFailed()
                                    {
                                    }
                                });
                    }
                }
            }
        }
    }

    private void openFullVideo()
    {
        // Cloud state 2 opens cloud playback at the alert time. Any other state needs the camera
        // online: it either hands the time back to an opening player screen or starts a player
        // screen. An offline camera shows a message.
        int cloudState = deviceInfo.getCloudServicesState();
        AntsLog.d(TAG, "cloudServicesState=" + cloudState);
        if (deviceInfo != null)
        {
            if (cloudState == 2)
            {
                // For example, an alert time of 1,000,000 on a device with a three-second lead
                // becomes 997,000.
                long seekTime = adjustSeekTime(deviceInfo, alertInfo.time);
                Intent intent = new Intent(this, CloudVideoActivity.class);
                intent.putExtra("uid", deviceInfo.uid);
                intent.putExtra("cloudServiceType", deviceInfo.cloudServiceType);
                intent.putExtra("chooseDeviceNickname", deviceInfo.nickname);
                intent.putExtra("CLOUD_SEEK_TIME", seekTime);
                // Cloud playback is opened with the is_need_pin_code extra set to true.
                intent.putExtra("is_need_pin_code", true);
                AntsLog.d(TAG, "seekTime = " + seekTime);
                startActivity(intent);
                StatisticHelper.onEvent(this, "EnterCloud", "UserpageCloud");
            }
            else
            {
                if (deviceInfo.online)
                {
                    // Set by the screen that opened this one; when true, the time is returned to
                    // that screen instead of starting a new player.
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = adjustSeekTime(deviceInfo, alertInfo.time);
                    if (fromPlayer)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("uid", deviceInfo.uid);
                        intent.putExtra("alert_time", seekTime);
                        intent.putExtra("key_from_alert_video", true);
                        // Finishing with RESULT_CANCELED and extras lets the calling player read
                        // the uid, alert time and the from-alert flag from the result intent.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                    else
                    {
                        AntsLog.d(TAG, "Jump  to camera:" + alertInfo.uid + ", at time:" + TimeUtil.formatToNormalStyle(alertInfo.time));
                        Intent intent;
                        // Any one of the three checks is enough to pick the V2 player; otherwise
                        // the older player screen is used.
                        if (deviceInfo.needsPlayerV2() || deviceInfo.supportsPlayerV2() || deviceInfo.prefersPlayerV2())
                        {
                            intent = new Intent(this, CameraPlayerV2Activity.class);
                        }
                        else
                        {
                            intent = new Intent(this, CameraPlayerActivity.class);
                        }
                        intent.putExtra("uid", deviceInfo.uid);
                        intent.putExtra("alert_time", seekTime);
                        intent.putExtra("key_from_alert_video", true);
                        startActivity(intent);
                    }
                }
                else
                {
                    AntsLog.d(TAG, "device is offline");
                    getHelper().showMessage(R.string.camera_not_connection);
                }
            }
        }
        else
        {
            getHelper().showToast(R.string.device_not_exist);
        }
    }


    /**
     * Moves the alert time earlier by the device's lead. For example, 50,000 becomes 47,000 with
     * the three-second lead or 44,000 with the six-second lead. The three-second check runs first,
     * so it wins when both apply. A null device or a time of 0 or less gives 0.
     */
    private long adjustSeekTime(DeviceInfo device, long time)
    {
        if (device != null && time > 0)
        {
            if (device.hasThreeSecondLead())
            {
                time = time - 3000;
            }
            else if (device.hasSixSecondLead())
            {
                time = time - 6000;
            }
        }
        else
        {
            time = 0;
        }

        return time;
    }

    @Override
    protected void onRestart()
    {
        // On return from the background, after a 100 ms delay, the player is moved to the saved
        // position, started, and paused 100 ms later. The play icon is left as onPause set it, so
        // the screen still shows paused playback.
        super.onRestart();
        // Seek to the saved position, start, then pause again shortly after
        doInUI(new Runnable()
        {
            @Override
            public void run()
            {
                videoView.seekTo(videoCurrentTime);
                videoView.start();
                doInUI(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        videoView.pause();
                    }
                }, 100);
            }
        }, 100);
        AntsLog.d(TAG, "onRestart mVideoCurrentTime = " + videoCurrentTime);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Re-lays out for the current orientation; the second argument is whether the
        // HIDE_NAVIGATION flag is set, which widens the full-screen video.
        applyOrientation(getResources().getConfiguration(), isSystemUiVisible());
    }

    @Override
    public void onPause()
    {
        // Only a playing video is touched: it is paused, its position is kept if it moved forward,
        // and polling stops. A paused or finished video keeps its state.
        super.onPause();
        if (videoView.isPlaying())
        {
            videoView.pause();
            if (videoView.getCurrentPosition() >= videoCurrentTime)
                videoCurrentTime = videoView.getCurrentPosition();
            playButton.setImageResource(R.drawable.video_play);
            handler.removeCallbacks(progressRunnable);
        }
        AntsLog.d(TAG, "onPause mVideoCurrentTime = " + videoCurrentTime);
    }

    /**
     * @param alwaysHideNavigationBar whether the navigation bar is hidden; its landscape height is then added to the video width
     */
    private void enterFullScreen(boolean alwaysHideNavigationBar)
    {
        // FLAG_FULLSCREEN hides the status bar while the video is in landscape.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().addFlags(flags);

        setBackgroundColor(getResources().getColor(R.color.black));
        isFullScreen = true;
        controlsHidden = true;
        setTitleBarHidden(true);

        fullScreenButton.setImageResource(R.drawable.album_video_fullscreen2);
        alertControllLayout.setVisibility(View.GONE);
        // The frame is 16:9 and centred vertically. For example, with screenHeight 1920 and
        // screenWidth 1080 it is 1920 x 1080 with margin 0; adding a 126 px navigation bar gives
        // 2046 x 1150 (integer division) and a margin of -35.
        int videoViewWidth = DisplayUtil.screenHeight;
        if (alwaysHideNavigationBar)
        {
            videoViewWidth = videoViewWidth + getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
        }
        int videoViewHeight = videoViewWidth * 9 / 16;
        int margin = (DisplayUtil.screenWidth - videoViewHeight) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoViewWidth, videoViewHeight);
        layoutParams.topMargin = margin;
        videoRelative.setLayoutParams(layoutParams);
        // The progress bar is removed from both possible parents before it is re-added, because
        // adding a view that still has a parent throws; removing it from a parent that does not
        // hold it does nothing.
        videoControlLayout.removeView(progressView);

        ((ViewGroup) videoRelative).removeView(progressView);
        // A translucent background and the hidden dot row let the bar overlay the video without
        // covering the pager dots.
        progressView.setBackgroundResource(R.color.black30);
        navigationDots.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) videoRelative).addView(progressView, progressLayoutParams);
    }

    /**
     * Restores the portrait layout: title bar and controls shown, the video frame at full width
     * and 16:9 height 100 dp from the top, and the progress bar moved back into the control strip.
     */
    private void exitFullScreen()
    {
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().clearFlags(flags);
        setBackgroundColor(getResources().getColor(R.color.videoview_bg));
        isFullScreen = false;
        controlsHidden = false;
        setTitleBarHidden(false);

        alertControllLayout.setVisibility(View.VISIBLE);
        fullScreenButton.setImageResource(R.drawable.album_video_fullscreen);
        // For example, a screenWidth of 1080 gives a frame height of 1080 * 9 / 16 = 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.screenWidth * 9 / 16);
        layoutParams.topMargin = DisplayUtil.dpToPx(100.0f);
        videoRelative.setLayoutParams(layoutParams);
        videoControlLayout.removeView(progressView);

        ((ViewGroup) videoRelative).removeView(progressView);
        // Clears any slide-down left by toggleControls in full screen, so the bar is visible in
        // portrait.
        progressView.setTranslationY(0);
        progressView.setBackgroundResource(R.color.transparent);
        navigationDots.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 1 puts the bar after the control strip's first child, which ViewGroup needs to
        // exist for that index.
        videoControlLayout.addView(progressView, 1, progressLayoutParams);
    }

    private void toggleControls()
    {
        // Taps outside full screen do nothing. Hiding slides the bar down by its own height over
        // 500 ms, and showing slides it back to 0 over 300 ms, both with a DecelerateInterpolator
        // of factor 3.
        if (isFullScreen)
        {
            if (controlsHidden)
            {
                progressView.animate().setStartDelay(0).translationY(progressView.getHeight()).setInterpolator(new DecelerateInterpolator(3)).setDuration(500).start();
            }
            else
            {
                progressView.animate().setStartDelay(0).translationY(0).setInterpolator(new DecelerateInterpolator(3)).setDuration(300).start();
            }
            controlsHidden = !controlsHidden;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Each orientation change rebuilds the layout through applyOrientation with the current
        // navigation-bar flag.
        applyOrientation(newConfig, isSystemUiVisible());
    }

    @Override
    public void onBackPressed()
    {
        // In landscape, Back asks for portrait instead of leaving, and that request also fixes the
        // screen in portrait. A later Back in portrait closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            super.onBackPressed();
        }
    }

    private boolean isSystemUiVisible()
    {
        // Returns true when the decor view's HIDE_NAVIGATION flag is set; callers pass this value
        // on as the flag that adds the navigation-bar height to the full-screen width.
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    private void applyOrientation(Configuration config, boolean forceFullScreen)
    {
        // Landscape means full screen and portrait means the normal layout; the flag is only used
        // in landscape.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            enterFullScreen(forceFullScreen);
        }
        else
        {
            exitFullScreen();
        }
    }

    private void onDeviceInfoResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result)
    {
        // tfStatus is stored first so the deviceInfo passed to shouldShowAd already carries the
        // camera's reported value.
        deviceInfo.tfStatus = result.tfstat;
        if (AppFeatures.isAlertAdEnabled())
        {
            refreshAdBanner();
        }
    }

    private void refreshAdBanner()
    {
        // The banner is shown only when AlertAdManager allows it for this device and the ad
        // picture exists as a regular file at a non-empty path. In every other case it is
        // INVISIBLE, which keeps its layout space.
        boolean isShowAdPic = AlertAdManager.getInstance().shouldShowAd(deviceInfo);

        boolean adPicHasDownloaded = false;
        File adPicFile = new File(AdsManager.getAdsAlertPicPath());
        if (!TextUtils.isEmpty(AdsManager.getAdsAlertPicPath()) && adPicFile.exists() && adPicFile.isFile())
        {
            adPicHasDownloaded = true;
        }

        AntsLog.d(TAG, "getAdsAlertPicPath=" + AdsManager.getAdsAlertPicPath());
        if (isShowAdPic && adPicHasDownloaded)
        {
            // The downloaded picture becomes the banner background, decoded straight from the file
            // path.
            adLayout.setBackgroundDrawable(Drawable.createFromPath(AdsManager.getAdsAlertPicPath()));
            adLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            adLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Polling stops before the player is released, so the runnable cannot read the released
        // player.
        handler.removeCallbacks(progressRunnable);
        videoView.release();
    }

    @Override
    public void onMenuItemClick(View view)
    {
        super.onMenuItemClick(view);
        switch (view.getId())
        {
            case R.id.delete:
                // The delete menu item only opens the confirmation dialog; the deletion itself
                // happens in the dialog's positive action.
                confirmDelete();
                break;
        }
    }

    private void confirmDelete()
    {
        // Ask confirmation in to "DELETE" image/video
        final boolean wasPlaying = videoView.isPlaying();
        // wasPlaying is captured before the pause so that Cancel restarts playback only if it had
        // been playing, has not been started again, and has not reached the end.
        if (wasPlaying)
        {
            videoView.pause();
        }
        getHelper().showConfirmDialog(R.string.alert_video_delete, new DialogActionListener()
        {
            @Override
            public void onNegative(SimpleDialogFragment dialogFragment)
            {
                if (wasPlaying && !videoView.isPlaying() && !playbackCompleted)
                {
                    videoView.start();
                }
            }

            @Override
            public void onPositive(SimpleDialogFragment dialogFragment)
            {
                // The server deletes a one-element list holding this alert. On failure a toast is
                // shown and the screen stays; on success a preference flag is set and the screen
                // finishes.
                showLoading();
                final List<AlertInfo> messages = new ArrayList<>();
                messages.add(alertInfo);

                Account account = AccountManager.getInstance().getAccount();
                AlertRepository.getInstance().deleteAlerts(account.getUserId(), messages, new DataCallback<Boolean>()
                {
                    @Override
                    public void onFailure()
                    {
                        dismissLoading();
                        getHelper().showToast(R.string.delete_failed);
                    }

                    @Override
                    public void onSuccess(Boolean data)
                    {
                        dismissLoading();
                        // The "isDeleteAlertVideo" preference records that an alert video was
                        // deleted.
                        PreferenceUtil.getInstance().putBoolean("isDeleteAlertVideo", true);
                        getHelper().showToast(R.string.delete_success);
                        StatisticHelper.onDeleteAlertVideo(AlertVideoPlayActivity.this);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Created during activity construction, so it is bound to the main looper. Besides the
     * progress polling, it turns message 1000 into the save-success toast, so that toast runs on
     * the main thread whichever thread the media scanner callback uses.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1000:
                    getHelper().showToast(R.string.save_success);
                    break;
            }
        }
    };

    private void shareCurrentItem()
    {
        // Page 0 shares the video file; page n shares image n - 1, so page 2 shares the image at
        // index 1.
        int index = viewPager.getCurrentItem();
        if (index == 0)
        {
            shareVideoFile(videoPath);
        }
        else if (index > 0)
        {
            shareImageFile(alertInfo.getImagePath(getApplicationContext(), index - 1));
        }
    }

    private void saveCurrentItem()
    {
        // Page 0 saves the video. An image page saves only if its image has already been stored
        // locally; otherwise a failure toast is shown.
        int index = viewPager.getCurrentItem();
        if (index == 0)
        {
            saveVideo();
        }
        else if (index > 0)
        {
            String imagePath = alertInfo.getImagePath(getApplicationContext(), index - 1);
            File file = new File(imagePath);
            if (file.exists())
            {
                saveImageFile(imagePath, index - 1);
            }
            else
            {
                getHelper().showToast(R.string.save_failed);
            }
        }
    }

    private void saveVideo()
    {
        // The target name comes from the alert time plus ".mp4", so saving the same alert twice
        // maps to the same file, and MediaScanner's check reports it as already saved.
        String newPath = FileUtil.getSaveDirectory() + "/";
        File newPathDir = new File(newPath);
        if (!newPathDir.exists())
        {
            newPathDir.mkdirs();
        }
        String newFileName = TimeUtil.formatForFileName(alertInfo.time) + ".mp4";
        newPath = newPath + newFileName;

        if (MediaScanner.getInstance().isVideoSaved(newPath))
        {
            getHelper().showToast(R.string.video_is_saved);
        }
        else
        {
            // After a successful copy, the file is announced with a media-scan broadcast and also
            // scanned directly; the success toast waits for the scan callback.
            if (FileUtil.copyFile(videoPath, newPath))
            {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(newPath));
                intent.setData(uri);
                sendBroadcast(intent);
                MediaScanner.getInstance().scanFile(newPath, true, new MediaScanner.MediaScanCallback()
                {
                    @Override
                    public void onScanCompleted(String path)
                    {
                        handler.sendEmptyMessage(1000);
                    }
                });
            }
            else
            {
                getHelper().showToast(R.string.save_failed);
            }
            AntsLog.d(TAG, "newPath : " + newPath);
        }
    }

    private void shareVideoFile(String videoPath)
    {
        File file = new File(videoPath);
        // FileUriUtil builds the shared URI, and the ACTION_SEND intent is started directly
        // without a chooser.
        Uri uri = FileUriUtil.getUriForFile(this, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        startActivity(intent);
    }

    private void shareImageFile(String path)
    {
        File file = new File(path);
        Uri uri = FileUriUtil.getUriForFile(this, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(intent);
    }

    private void saveImageFile(String originPath, int index)
    {
        String newPath = FileUtil.getSaveDirectory() + "/";
        File newPathDir = new File(newPath);
        if (!newPathDir.exists())
        {
            newPathDir.mkdirs();
        }
        // The index is the image index, not the pager position, so the second image of an alert is
        // saved as the alert-time name followed by "_1.jpg".
        String newFileName = TimeUtil.formatForFileName(alertInfo.time) + "_" + index + ".jpg";
        newPath = newPath + newFileName;
        if (MediaScanner.getInstance().isImageSaved(newPath))
        {
            getHelper().showToast(R.string.image_is_saved);
        }
        else
        {
            if (FileUtil.copyFile(originPath, newPath))
            {
                // Unlike saveVideo, the success toast is shown right after the copy and the scan
                // broadcast, without waiting for a scan callback.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(newPath));
                intent.setData(uri);
                sendBroadcast(intent);
                getHelper().showToast(R.string.save_success);
            }
            else
            {
                getHelper().showToast(R.string.save_failed);
            }
            AntsLog.d(TAG, "newPath : " + newPath);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivAdClose:
                AntsLog.d(TAG, "ivAdClose");
                // The device is looked up again by uid when AlertAdManager is told the ad was
                // closed, and the banner is then hidden.
                AlertAdManager.getInstance().closeAd(CameraManager.getInstance().getDeviceByUid(alertInfo.uid));
                adLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.btUnderstandProduct:
                AntsLog.d(TAG, "btUnderstandProduct");
                AdItemList adItemList = AdsManager.getAdItemList();
                // When ad item 4 exists and links somewhere other than the built-in cloud-storage
                // product link, that link is opened; otherwise the cloud introduction screen opens
                // for this device.
                if (!(adItemList.getItem(4) == null || adItemList.getItem(4).getLinkUrl().equals("yihomecn://cloudstorage/product")))
                {
                    ProductLinkOpener.open(this, adItemList.getItem(4).getLinkUrl());
                }
                else
                {
                    Intent intent = new Intent(this, CloudIntroductionActivity.class);
                    intent.putExtra("uid", deviceInfo.uid);
                    startActivity(intent);
                }
                break;
            case R.id.ivAlertReplay:
                AntsLog.d(TAG, "ivAlertReplay");

                // Replay clears the finished state, rewinds both the counter and the player to 0,
                // restarts polling and applies the unmuted state again if the user had turned
                // sound on.
                playbackCompleted = false;
                completeLayout.setVisibility(View.INVISIBLE);
                videoCurrentTime = 0;
                videoView.seekTo(videoCurrentTime);
                videoView.start();
                handler.post(progressRunnable);

                playButton.setImageResource(R.drawable.video_pause);
                if (!muted)
                {
                    enableVoice();
                }
                StatisticHelper.onClick(this, StatisticHelper.ClickEvent.ALERT_REPLAY);
                break;
            case R.id.ivAlertFullVideo:
                AntsLog.d(TAG, "ivAlertFullVideo");

                openFullVideo();
                break;
            case R.id.videoView:
                toggleControls();
                break;
            case R.id.albumPlay:

                // The play button toggles. Pausing keeps the furthest position seen and stops
                // polling; playing clears the finished overlay and restarts polling.
                if (videoView.isPlaying())
                {
                    videoView.pause();
                    if (videoView.getCurrentPosition() >= videoCurrentTime)
                        videoCurrentTime = videoView.getCurrentPosition();
                    handler.removeCallbacks(progressRunnable);
                    playButton.setImageResource(R.drawable.video_play);
                }
                else
                {
                    playbackCompleted = false;
                    completeLayout.setVisibility(View.INVISIBLE);
                    // After completion the counter equals the duration. Because polling only moves
                    // it forward, it is set back to 0 here so the bar can follow the restarted
                    // playback.
                    if (videoCurrentTime == videoTotalLength)
                    {
                        videoCurrentTime = 0;
                    }
                    videoView.start();
                    handler.post(progressRunnable);

                    playButton.setImageResource(R.drawable.video_pause);
                    if (!muted)
                    {
                        enableVoice();
                    }
                }

                break;
            case R.id.albumFullScreen:
                // Only the orientation is requested here; the layout switch follows when the
                // orientation change reaches applyOrientation.
                if (isFullScreen)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.rlAd:
                // A tap on the banner itself only logs and records a statistic.
                AntsLog.d(TAG, "rlAd");
                StatisticHelper.onClick(AlertVideoPlayActivity.this, StatisticHelper.ClickEvent.ALERT_AD_BAR);
                break;
            case R.id.alertVoice:
                if (muted)
                {
                    enableVoice();
                }
                else
                {
                    disableVoice();
                }
                break;
            case R.id.alertShare:
                shareCurrentItem();
                break;
            case R.id.alertSave:
                saveCurrentItem();
                break;
        }
    }

    private void enableVoice()
    {
        // Enabling sound goes through the helper's audio setting first; disableVoice only mutes
        // the player and does not call the helper.
        getHelper().setAudioEnabled(AlertVideoPlayActivity.this, true);
        videoView.setMute(false);
        voiceButton.setImageResource(R.drawable.ic_alert_switch_voice_on_nor_select);
        muted = false;
    }

    private void disableVoice()
    {
        videoView.setMute(true);
        voiceButton.setImageResource(R.drawable.ic_alert_switch_voice_off_select);
        muted = true;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        AntsLog.d(TAG, "onPageSelected is called, position=" + position);
        // Dots are updated only when image pages exist, because dotViews is built only in that
        // case.
        if (imageUrlPairs != null && imageUrlPairs.size() > 0)
        {
            for (int i = 0; i < dotViews.size(); i++)
            {
                if (i == position)
                {
                    dotViews.get(i).setImageResource(R.drawable.alert_navigation_dot_highlight);
                }
                else
                {
                    dotViews.get(i).setImageResource(R.drawable.alert_navigation_dot_normal);
                }
            }
        }

        if (videoView != null && progressView != null)
        {
            // Returning to the video page shows the progress bar, resumes playback and polling,
            // and enables the voice button. Any image page pauses the video, keeps its position,
            // hides the bar and disables the voice button.
            if (position == 0)
            {
                topMarginView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                completeLayout.setVisibility(View.INVISIBLE);
                videoView.start();
                handler.post(progressRunnable);

                playButton.setImageResource(R.drawable.video_pause);

                setVoiceButtonEnabled(true);
                if (!muted)
                {
                    enableVoice();
                }
            }
            else
            {
                setVoiceButtonEnabled(false);
                topMarginView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                videoView.pause();
                if (videoView.getCurrentPosition() >= videoCurrentTime)
                    videoCurrentTime = videoView.getCurrentPosition();
                playButton.setImageResource(R.drawable.video_play);
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    private void setVoiceButtonEnabled(boolean enabled)
    {
        voiceButton.setEnabled(enabled);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    private final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Progress is in seconds, so the play-time text follows both user drags and the
            // polling updates.
            playTimeText.setText(formatDuration(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // Polling stops during a drag so it does not overwrite the thumb the user is moving.
            handler.removeCallbacks(progressRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // Seconds become milliseconds; for example, progress 12 seeks to 12,000. Progress 0
            // seeks to 1 ms instead of 0. This assignment is also the only way besides replay and
            // the end reset that the counter moves backwards.
            videoCurrentTime = seekBar.getProgress() * 1000;
            if (seekBar.getProgress() == 0.0)
                videoCurrentTime = 1;
            videoView.seekTo(videoCurrentTime);
            // Polling resumes only while the video plays; a seek while paused leaves it stopped
            // until play is pressed.
            if (videoView.isPlaying())
            {
                videoView.start();
                handler.post(progressRunnable);
            }
        }
    }

    private String formatDuration(long duration)
    {
        // Takes seconds and prints minutes and seconds. For example, 125 gives "02:05", and 3725
        // gives 62 minutes, reduced mod 60, so it also prints "02:05".
        long minute = (duration / 60);
        long hour = minute / 60;
        minute = minute % 60;
        long second = duration % 60;
        return String.format("%02d:%02d", minute, second);
    }

    private Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The duration is read once the player reports a positive value. For example, 15,500
            // ms sets the bar maximum to 15 and the total text to "00:15".
            if (videoTotalLength <= 0)
            {
                videoTotalLength = videoView.getDuration();
                seekBar.setMax(videoTotalLength / 1000);
                totalTimeText.setText(formatDuration(videoTotalLength / 1000));
            }
            // Copies the player position only when it is not behind the counter, so the counter
            // never moves back on its own.
            if (videoView.getCurrentPosition() >= videoCurrentTime)
                videoCurrentTime = videoView.getCurrentPosition();
            int progress = videoCurrentTime / 1000;
            // The runnable re-posts itself every 100 ms, so each start of polling must be matched
            // by removeCallbacks to stop it.
            handler.postDelayed(progressRunnable, 100);
            seekBar.setProgress(progress);
        }
    };

    // Pages: the alert video first, then the alert images
    private final class ImagePagerAdapter extends PagerAdapter
    {
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Views are created once and reused: a page is added to the pager only when it has no
            // parent yet, because a view that still has a parent cannot be added again. Position 0
            // is the video layout and position n is imageViews[n - 1].
            Object view;
            AntsLog.d(TAG, "info.mCategory=" + alertInfo.category + ",position=" + position);
            if (position == 0)
            {
                if (alertVideoView.getParent() == null)
                    container.addView(alertVideoView);
                view = alertVideoView;
            }
            else
            {
                if (imageViews.get(position - 1).getParent() == null)
                    container.addView(imageViews.get(position - 1));
                view = imageViews.get(position - 1);
            }
            return view;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager treat every page as changed, so a data-set change
            // would rebuild all pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removing the view clears its parent, so instantiateItem can add the same view again
            // later.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            // One page for the video when a path exists, plus one per image pair; for example, a
            // path and 3 pairs give 4 pages.
            int count = 0;
            if (videoPath != null)
                count++;
            if (imageUrlPairs != null && imageUrlPairs.size() > 0)
                count += imageUrlPairs.size();
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1)
        {
            // Pages are the views themselves, so an identity check is enough.
            return view == arg1;
        }

    }

    private final class CompletionListener implements IMediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(IMediaPlayer mp)
        {
            // At the end, polling stops, the counter and the bar snap to the full length (15,500
            // ms gives progress 15), and the overlay with the replay and full-video buttons
            // appears.
            playbackCompleted = true;
            playButton.setImageResource(R.drawable.video_play);
            handler.removeCallbacks(progressRunnable);
            if (videoTotalLength > 0)
            {
                videoCurrentTime = videoTotalLength;
                seekBar.setProgress(videoTotalLength / 1000);
            }
            completeLayout.setVisibility(View.VISIBLE);
            AntsLog.d(TAG, "video play completion mVideoTotalLength : " + videoTotalLength);
        }
    }

    private final class ErrorListener implements IMediaPlayer.OnErrorListener
    {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra)
        {
            // Playback errors open a dialog: the positive action closes the screen, and the
            // negative one leaves it open. Returning true reports the error as handled.
            getHelper().showAlertDialog(R.string.video_is_invalid, new DialogActionListener()
            {
                @Override
                public void onNegative(SimpleDialogFragment dialogFragment)
                {

                }

                @Override
                public void onPositive(SimpleDialogFragment dialogFragment)
                {
                    finish();
                }
            });
            return true;
        }
    }

    private final class PreparedListener implements IMediaPlayer.OnPreparedListener
    {
        @Override
        public void onPrepared(IMediaPlayer mp)
        {
            // Only the first prepare mutes the video; the flag is cleared so later prepares keep
            // the user's sound choice.
            if (muteOnPrepare)
            {
                muteOnPrepare = false;
                disableVoice();
            }
        }
    }

    private int getNavigationBarHeight(int orientation)
    {
        // Looks up the system navigation-bar height for the given orientation by its resource
        // name, and gives 0 when the platform has no such resource.
        int resourceId = getResources().getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        // The full-screen layout depends on whether the navigation bar is hidden
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
        {
            // With the navigation bar shown, the full-screen video uses the plain screen width.
            applyOrientation(getResources().getConfiguration(), false);
        }
        else
        {
            // With the navigation bar hidden, its landscape height is added to the full-screen
            // video width.
            applyOrientation(getResources().getConfiguration(), true);
        }
    }
}
