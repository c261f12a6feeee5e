/*
 * Fetches a VAST document for an AdSource and plays each inline creative in turn. The linear media
 * file plays through a MediaPlayer onto a TextureView, and companion ads appear in an EndCardView.
 * loadAd parses asynchronously. onVastParsed then builds the views and starts a 500 ms visibility
 * check. The first available surface triggers loadCurrentAd, which sets the data source and calls
 * prepareAsync. onVideoPrepared calls playIfVisible, which starts playback and a once-a-second
 * progress loop for quartile reports. Completion, a player error, or a 2-second fallback each call
 * advanceAd, which moves to the next creative or reports onAdFinish. Many boolean fields carry
 * this shared playback state between callbacks, and destroy releases the player, surface, observer
 * and handlers.
 */
package com.fl.saas.base.helper.vast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fl.saas.AdSource;
import com.fl.saas.Creative;
import com.fl.saas.DeviceManager;
import com.fl.saas.Icon;
import com.fl.saas.IconClicks;
import com.fl.saas.InLineAd;
import com.fl.saas.Linear;
import com.fl.saas.MediaFile;
import com.fl.saas.MediaUrlResolver;
import com.fl.saas.R;
import com.fl.saas.ResultInfo;
import com.fl.saas.Tracking;
import com.fl.saas.TrackerUrls;
import com.fl.saas.VastParser;
import com.fl.saas.VastResponse;
import com.fl.saas.adx.base.inner.interstitial.coustomView.VideoSoundControlListener;
import com.fl.saas.adx.base.interfaces.VolumeChangeObserver;
import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.FLImageLoader;
import com.fl.saas.adx.util.LogcatUtil;
import com.fl.saas.adx.util.ViewHelper;

import java.util.Iterator;
import java.util.List;

public class VASTAdView extends FrameLayout implements VideoSoundControlListener {
    /**
     * Callbacks to the host. onVideoPlayStart fires at most once per view, guarded by
     * playStartNotified, whether the trigger is video start, companion display or the fallback
     * timer.
     */
    public interface VastVideoAdListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoClick();

        void onParseDataSuccess(InLineAd adParsedVAST);

        void onAdFinish();

        void onAdLoadError();
    }

    /**
     * Ties the player's output Surface to the TextureView's lifetime and decides whether a new
     * texture means a first load or a resume.
     */
    public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
        private VideoSurfaceListener() {}

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            try {
                surfaceAvailable = true;
                if (mediaPlayer != null) {
                    if (videoSurface != null) videoSurface.release();
                    videoSurface = new Surface(surfaceTexture);
                    mediaPlayer.setSurface(videoSurface);
                }
                if (startPending) {
                    startPending = false;
                    if (mediaPlayer != null) loadCurrentAd();
                } else {
                    resumeVideo();
                }
            } catch (Exception e) {
                LogcatUtil.debug(e);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            surfaceAvailable = false;
            pauseVideo();
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
    }


    /**
     * what code for the delayed visibility-check message that checkHandler both posts and handles.
     */
    private final int checkMessageWhat = 12000;
    /**
     * 会发生变化
     */
    private MediaPlayer mediaPlayer;
    private TextureView videoTextureView;
    private VideoSurfaceListener surfaceListener;
    private Surface videoSurface;
    /**
     * Set once the host has been told onVideoPlayStart; advanceAd does not clear it, so later
     * creatives do not fire it again.
     */
    private boolean playStartNotified = false;
    private boolean soundEnabled = false;
    private boolean surfaceAvailable = false;
    /**
     * True until the first surface appears; advanceAd clears it so later surface callbacks resume
     * rather than reload.
     */
    private boolean startPending = true;
    private boolean videoCompleted = false;
    private boolean playbackStarted = false;
    private boolean videoPrepared = false;
    /**
     * One-shot guards for the 25/50/75 percent reports; advanceAd clears them for each new
     * creative.
     */
    private boolean firstQuartileReported = false;
    private boolean midpointReported = false;
    private boolean thirdQuartileReported = false;
    /**
     * Keeps onVideoError to one report per creative and tells the fallback timer that the creative
     * already failed; loadCurrentAd clears it.
     */
    private boolean errorHandled = false;
    private boolean adFinished = false;
    private boolean playbackRequested = false;
    /**
     * Set by destroy; makes destroy run only once and stops later visibility and resize handling.
     */
    private boolean released = false;
    /**
     * Playback position in ms saved by pauseVideo; -1 means none, and only values above zero are
     * used for seeking.
     */
    private int savedPosition = -1;
    private boolean sizeAdjusted = false;
    private ImageView volumeButton;
    /**
     * Created without a looper argument, so it runs on the thread that builds the view; it drives
     * the progress loop.
     */
    private final Handler progressHandler = new Handler();

    /**
     * Tracks whether the system volume is silent; while true the built-in volume button does
     * nothing.
     */
    private boolean systemMuted = false;
    private boolean customSoundControl = false;
    private SoundControlViewStateChangeListener soundControlListener;
    /**
     * When false, resumeVideo returns at once and the host keeps the video paused.
     */
    private boolean canResume = true;
    /**
     * 会发生变化
     */
    private List adList;
    private int adIndex;
    private EndCardView endCardView;
    private ImageView iconView;
    /**
     * 会发生变化
     */
    private InLineAd vastData;
    private VastVideoAdListener vastVideoAdListener;
    public String clickThroughUrl;
    public List clickTrackingUrls;
    public TrackerUrls eventTracker;
    private AdSource adInfo;

    private boolean userStarted = false;
    private boolean detached = false;
    private TextView startButton;

    /**
     * Runs on the main looper. Once the view passes isViewVisible it calls playIfVisible a single
     * time, forcing the start-button check for non-skippable ads. Until then it re-posts itself
     * every 500 ms, and it stops after detach because releaseHandlers nulls the handler.
     */
    Handler checkHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == checkMessageWhat) {
                try {
                    if (isViewVisible()) {
                        playIfVisible(adInfo != null && !adInfo.isSkippable());
                    } else if (checkHandler != null && !isDetached()) {
                        checkHandler.sendEmptyMessageDelayed(checkMessageWhat, 500);
                    }
                } catch (Exception e) {
                    LogcatUtil.debug(e);
                }
            }
        }
    };
    private boolean isDetached() {
        return detached;
    }

    private Context context;
    private VolumeChangeObserver volumeObserver;

    public VASTAdView(@NonNull Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
    }


    public VASTAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.BLACK);
    }

    public VASTAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void changeSoundEnable(boolean enable) {
        setSoundEnabled(enable, true);
    }

    @Override
    public boolean getSoundEnable() {
        return soundEnabled;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            releaseHandlers();
            if (volumeObserver != null) {
                volumeObserver.stop();
                volumeObserver = null;
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        try {
            if (visibility == View.VISIBLE) {
                adjustVideoSize(true);
                if (!released && mediaPlayer != null && videoPrepared) resumeVideo();
            } else {
                if (!released && mediaPlayer != null && mediaPlayer.isPlaying()) pauseVideo();
            }

        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    public void setCanResumeVideo(boolean canResumeVideo) {
        this.canResume = canResumeVideo;
    }

    @Override
    public void setSoundControlViewStateChangeListener(SoundControlViewStateChangeListener soundControlViewStateChangeListener) {
        this.customSoundControl = true;
        if (volumeButton != null) volumeButton.setVisibility(GONE);
        soundControlListener = soundControlViewStateChangeListener;
    }

    public void setVastVideoAdListener(VastVideoAdListener listener) {
        this.vastVideoAdListener = listener;
    }


    /**
     * 主动观察系统音量变化
     */
    private void startVolumeObserver() {
        try {
            if (volumeObserver == null) {
                volumeObserver = new VolumeChangeObserver(context);
                volumeObserver.start((volume, isShowUI) -> {
                    postSoundChange(volume, isShowUI);
                });
            }
        } catch (Exception e) {
            LogcatUtil.debug("FLSdk-LogcatUtil", e.getMessage());
        }
    }

    /**
     * Cancels pending visibility checks, the fallback start runnable and the progress loop, so no
     * queued work touches the view after detach or destroy.
     */
    private void releaseHandlers() {
        try {
            detached = true;
            if (checkHandler != null) {
                checkHandler.removeCallbacksAndMessages(null);
                checkHandler = null;
            }
            DeviceUtil.removePostUI(delayedStartRunnable);
            if (progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击打开地址
     */
    private void openClickThrough() {
        try {
            if (context == null || adInfo == null || TextUtils.isEmpty(adInfo.landingUrl)) return;
            Uri uri = Uri.parse(adInfo.landingUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogcatUtil.debug(e.getMessage());
        }
    }

    /**
     * Idempotent through released. It sends the URLs filed from the VAST "close" event, which
     * loadCurrentAd stores in the start list. It then frees the handlers, observer, player,
     * surface and end card, and drops the context.
     */
    public void destroy() {
        try {
            if (released) return;
            released = true;
            if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getStartUrls(), adInfo);
            releaseHandlers();
            context = null;
            if (volumeObserver != null) {
                volumeObserver.stop();
                volumeObserver = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            if (endCardView != null) {
                endCardView.release();
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Acts only while playing, so repeated calls neither overwrite savedPosition nor report twice.
     * The resume list holds URLs filed from the VAST "pause" event.
     */
    public void pauseVideo() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                savedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getResumeUrls(), adInfo);
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Sends the creative's click-tracking URLs; when there are none, an end card that exists is
     * closed instead.
     */
    public void sendClickTracking() {
        if (clickTrackingUrls != null && !clickTrackingUrls.isEmpty()) DeviceManager.getInstance().sendTrackers(clickTrackingUrls, this.adInfo);
        else if (endCardView != null) endCardView.close();
    }

    /**
     * Three outcomes. If the player is prepared but playback was never requested, playWhenReady
     * runs after 100 ms so visibility and the start button are checked again. If the video
     * finished, it seeks to the end and stays paused on the last frame. Otherwise it seeks back to
     * savedPosition and restarts, reporting the VAST "resume" URLs that sit in the skip list.
     */
    public void resumeVideo() {
        try {
            if (!canResume) return;
            // A non-skippable ad that the user has not started yet stays paused when its play mode
            // is 3 or the network type string is not "1", matching the cases where playIfVisible
            // shows the start button.
            if (!userStarted && adInfo != null && !adInfo.isSkippable() && (adInfo.playMode == 3 || !"1".equals(DeviceUtil.getNetworkType()))) return;
            if (!videoCompleted && !playbackRequested && videoPrepared) {
                DeviceUtil.postUIDelayed(100, () -> playWhenReady());
            } else if (mediaPlayer != null && videoPrepared) {
                if (videoCompleted) {
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        mediaPlayer.seekTo(duration);
                        mediaPlayer.pause();
                    }
                } else {
                    if (savedPosition > 0) {
                        // From API 26, SEEK_CLOSEST lands on the exact saved frame rather than the
                        // nearest sync frame; older APIs use the plain seek.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mediaPlayer.seekTo(savedPosition, MediaPlayer.SEEK_CLOSEST);
                        else mediaPlayer.seekTo(savedPosition);
                    }
                    mediaPlayer.start();
                    startVolumeObserver();
                    if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getSkipUrls(), adInfo);
                }
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Sends the inline ad's impression URLs; nothing else in the view calls it, so the host
     * decides when.
     */
    public void reportImpression() {
        if (vastData != null) {
            DeviceManager.getInstance().sendTrackers(vastData.getImpressions(), adInfo);
        }
    }

    /**
     * Fits the video inside the view while keeping its aspect ratio. Example: a 1920x1080 video in
     * a 1080x1920 view gives 1920*1920 > 1080*1080, so height = 1080*1080/1920 = 607 and width =
     * 1080. A forced call skips the work once sizing has succeeded, while the size-changed
     * callback passes false to recompute. If any dimension is zero it returns without marking the
     * size done, so a later call can retry.
     */
    private void adjustVideoSize(boolean force) {
        try {
            if (mediaPlayer == null || released) return;
            if (videoTextureView == null) return;
            if (force && sizeAdjusted) return;
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            LogcatUtil.d("FLSDK-S2SVideoView", "changeSize----width:" + videoWidth + "height:" + videoHeight + "viewWidth:" + viewWidth + "viewHeight:" + viewHeight);
                if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            sizeAdjusted = true;
            FrameLayout.LayoutParams layoutParams = (LayoutParams) videoTextureView.getLayoutParams();
            // Cross-multiplied aspect comparison avoids division: true means the video is
            // relatively wider than the view, so width is the limiting side.
            if (videoWidth * viewHeight > viewWidth * videoHeight) {
                layoutParams.height = viewWidth * videoHeight / videoWidth;
                layoutParams.width = viewWidth;
            } else {
                layoutParams.width = viewHeight * videoWidth / videoHeight;
                layoutParams.height = viewHeight;
            }
            videoTextureView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Counts as on screen only when part of the view maps to a global rectangle and that part
     * covers more than 70 percent of its area.
     */
    private boolean isVisibleOnScreen() {
        try {
            Rect rect = new Rect();
            return getGlobalVisibleRect(rect) && isAreaVisible(rect);
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Called only from onVastParsed after vastData is set, which it reads for title and
     * description. It creates the player with its listeners and the TextureView once, then adds
     * the inflated title bar at the bottom and the 32 dp volume button. The button is always
     * created, but it is added only without custom sound control, and with no gravity set it sits
     * at the frame's default corner.
     */
    private void initViews() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mp -> onVideoCompletion(mp));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));
            mediaPlayer.setOnPreparedListener(mp -> onVideoPrepared(mp));
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> onVideoSizeChanged(mp, width, height));
        }
        if (videoTextureView == null) {
            LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            videoTextureView = new TextureView(context);
            surfaceListener = new VideoSurfaceListener();
            videoTextureView.setSurfaceTextureListener(surfaceListener);
            addView(videoTextureView, layoutParams);
        }
        setOnClickListener(view -> onAdViewClick(view));
        // The touch listener returns false, so the click listener still fires after the touch
        // coordinates are recorded.
        setOnTouchListener((v, event) -> onTouch(v, event));
        // Inflated with a null root, so its layout parameters come from bottomParam when the bar
        // is added.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fl_adx_vast_video_title, null);
        LayoutParams bottomParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParam.gravity = Gravity.BOTTOM;
        bottomParam.bottomMargin = DeviceUtil.dip2px(8);
        addView(linearLayout, bottomParam);
        TextView adTitle = linearLayout.findViewById(R.id.tv_s2s_vast_video_title);
        TextView adDesc = linearLayout.findViewById(R.id.tv_s2s_vast_video_des);
        iconView = linearLayout.findViewById(R.id.iv_icon);
        // The title and description views become visible only when their text is non-empty;
        // otherwise they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(vastData.getAdTitle()) || !TextUtils.isEmpty(vastData.getDescription())) {
            if (!TextUtils.isEmpty(vastData.getAdTitle())) {
                adTitle.setText(vastData.getAdTitle());
                adTitle.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(vastData.getDescription())) {
                adDesc.setText(vastData.getDescription());
                adDesc.setVisibility(View.VISIBLE);
            }
        }
        volumeButton = new ImageView(context);
        if (!customSoundControl) {
            volumeButton.setPadding(DeviceUtil.dip2px(5), DeviceUtil.dip2px(5), DeviceUtil.dip2px(5), DeviceUtil.dip2px(5));
            LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtil.dip2px(32), DeviceUtil.dip2px(32));
            addView(volumeButton, layoutParams);
            volumeButton.setOnClickListener(view -> onVolumeButtonClick(view));
        }
    }

    /**
     * Delayed target posted by resumeVideo; skipped once destroy has run.
     */
    private void playWhenReady() {
        if (!released) playIfVisible(adInfo != null && !adInfo.isSkippable());
    }

    /**
     * Pending fallback for the current creative, kept so a reload can cancel the previous one
     * before posting a new one.
     */
    private Runnable delayedStartRunnable;

    /**
     * Sets up the creative at adIndex. It wires the first icon and the click URLs, files the
     * tracking URLs, starts async preparation of the first media file, and shows companion ads in
     * the end card. The sound control and icon are hidden first and shown again only when this
     * creative has media or an icon image.
     */
    private void loadCurrentAd() {
        try {
            boolean playByMedia = false;
            if (soundControlListener != null) {
                soundControlListener.changeViewVisible(false);
            }
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
            // adIndex stays within adList because onVastParsed requires a non-empty list and
            // advanceAd increments only when a next item exists.
            Creative creative = (Creative) adList.get(adIndex);
            if (creative != null && creative.getLinear() != null) {
                if (this.endCardView != null) {
                    ViewHelper.removeParent(endCardView);
                    endCardView.reset();
                }
                // A fresh tracker per creative, so URLs from an earlier creative are never
                // re-sent.
                eventTracker = new TrackerUrls();
                Linear linear = creative.getLinear();
                if (linear.getIcons() != null && linear.getIcons().getItems() != null && !linear.getIcons().getItems().isEmpty()) {
                    // Only the first icon is used. iconView comes from initViews, and the click
                    // handler captures this icon's IconClicks.
                    Icon icon = (Icon) linear.getIcons().getItems().get(0);
                    if (icon != null) {
                        IconClicks iconClicks = icon.getIconClicks();
                        if (iconClicks != null) {
                            iconView.setOnClickListener(view -> onCoverClick(iconClicks, view));
                        }
                        if (icon.getStaticResource() != null && !TextUtils.isEmpty(icon.getStaticResource().getUrl())) {
                            iconView.setVisibility(View.VISIBLE);
                            FLImageLoader.getInstance(getContext()).loadImage(iconView, icon.getStaticResource().getUrl());
                        }
                    }
                }
                if (linear.getVideoClicks() != null) {
                    if (!TextUtils.isEmpty(linear.getVideoClicks().getClickThrough())) {
                        this.clickThroughUrl = linear.getVideoClicks().getClickThrough().trim();
                        // Also copied into adInfo.clickThroughUrl, so adInfo must be set by loadAd
                        // before this runs.
                        this.adInfo.clickThroughUrl = clickThroughUrl;
                    }
                    this.clickTrackingUrls = linear.getVideoClicks().getClickTrackings();
                }
                // Each VAST event name is filed under a TrackerUrls list whose name differs from
                // it. Later reads pick the list by the moment: "creativeView" goes in the midpoint
                // list, sent after prepareAsync; "start" in impression, sent on playback start;
                // "firstQuartile", "midpoint" and "thirdQuartile" in the third-quartile, complete
                // and error lists, sent at 25, 50 and 75 percent. Any new event must be written
                // and read through the same list.
                if (linear.getTrackings() != null && linear.getTrackings().getItems() != null) {
                    Iterator trackingIterator = linear.getTrackings().getItems().iterator();
                    while (trackingIterator.hasNext()) {
                        Tracking tracking = (Tracking) trackingIterator.next();
                        if ("creativeView".equals(tracking.getEvent())) {
                            eventTracker.addMidpointUrl(tracking.getUrl());
                        } else if ("start".equals(tracking.getEvent())) {
                            eventTracker.addImpressionUrl(tracking.getUrl());
                        } else if ("midpoint".equals(tracking.getEvent())) {
                            eventTracker.addCompleteUrl(tracking.getUrl());
                        } else if ("firstQuartile".equals(tracking.getEvent())) {
                            eventTracker.addThirdQuartileUrl(tracking.getUrl());
                        } else if ("thirdQuartile".equals(tracking.getEvent())) {
                            eventTracker.addErrorUrl(tracking.getUrl());
                        } else if ("complete".equals(tracking.getEvent())) {
                            eventTracker.addFirstQuartileUrl(tracking.getUrl());
                        } else if ("mute".equals(tracking.getEvent())) {
                            eventTracker.addPauseUrl(tracking.getUrl());
                        } else if ("unmute".equals(tracking.getEvent())) {
                            eventTracker.addClickUrl(tracking.getUrl());
                        } else if ("pause".equals(tracking.getEvent())) {
                            eventTracker.addResumeUrl(tracking.getUrl());
                        } else if ("resume".equals(tracking.getEvent())) {
                            eventTracker.addSkipUrl(tracking.getUrl());
                        } else if ("close".equals(tracking.getEvent())) {
                            eventTracker.addStartUrl(tracking.getUrl());
                        }
                    }
                }
                // Only when media files exist does the creative count as video; playByMedia then
                // decides the end card's layout.
                if (linear.getMediaFiles() != null && linear.getMediaFiles().getItems() != null && !linear.getMediaFiles().getItems().isEmpty()) {
                    playByMedia = true;
                    if (soundControlListener != null) {
                        soundControlListener.changeViewVisible(true);
                    }
                    List mediaFiles = linear.getMediaFiles().getItems();
                    // Only the first media file is played; its URL goes through MediaUrlResolver
                    // before use.
                    ResultInfo resultInfo = new ResultInfo(102400, ((MediaFile) mediaFiles.get(0)).getVideoUrl());
                    String resolveUrl = MediaUrlResolver.getInstance().resolveUrl(context, resultInfo);
                    // setDataSource needs an idle player, which holds because the player is new on
                    // the first creative and advanceAd calls reset() before each later one.
                    mediaPlayer.setDataSource(resolveUrl);
                    // Preparation finishes in onVideoPrepared or fails in onVideoError;
                    // errorHandled and videoCompleted are cleared so either callback acts for this
                    // creative.
                    mediaPlayer.prepareAsync();
                    errorHandled = false;
                    videoCompleted = false;
                    if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getMidpointUrls(), adInfo);
                    if (delayedStartRunnable != null) DeviceUtil.removePostUI(delayedStartRunnable);
                    // If the player has neither prepared nor failed after 2000 ms,
                    // startFallbackPlayback skips to the next creative.
                    delayedStartRunnable = () -> startFallbackPlayback(linear);
                    DeviceUtil.postUIDelayed(2000, delayedStartRunnable);
                }
            }

            if (creative != null) {
                // The end card is created once and reused, with advanceAd as its next step. With
                // video it is an 80 dp banner at the top with 8 dp margins and corner radius;
                // without video it fills the frame with square corners.
                if (creative.getCompanionAds() != null && creative.getCompanionAds().getItems() != null && !creative.getCompanionAds().getItems().isEmpty()) {
                    if (endCardView == null) {
                        endCardView = new EndCardView(context);
                        endCardView.setVastVideoAdListener(vastVideoAdListener);
                        endCardView.setCheckNextListener(() -> advanceAd());
                    }
                    endCardView.setHasVideo(playByMedia);
                    ViewGroup.LayoutParams layoutParams;
                    if (playByMedia) {
                        int margin = DeviceUtil.dip2px(8);
                        layoutParams = (new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(80)));
                        ((LayoutParams) layoutParams).gravity = Gravity.TOP;
                        ((LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
                        endCardView.setRadius(margin);
                    } else {
                        endCardView.setRadius(0);
                        layoutParams = ViewHelper.getMatchParent();
                    }
                    ViewHelper.removeParent(endCardView);
                    addView(endCardView, layoutParams);
                    List companionAds = creative.getCompanionAds().getItems();
                    endCardView.loadAds(companionAds, adInfo);
                    // Companion display also counts as play start, so an ad without video still
                    // reports onVideoPlayStart once.
                    if (vastVideoAdListener != null && !playStartNotified) {
                        playStartNotified = true;
                        vastVideoAdListener.onVideoPlayStart();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares visible pixels with 70 percent of the full size. Example: a 1000x500 view gives a
     * threshold of 350000; a visible 1000x400 area (400000) passes and 1000x300 (300000) fails. A
     * view with zero size is never counted as visible.
     */
    private boolean isAreaVisible(Rect rect) {
        try {
            int width = getWidth();
            int height = getHeight();
            if (width > 0 && height > 0) {
                return rect.width() * rect.height() > 0.7D * width * (double) height;
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Applies the sound state chosen before the player existed without sending a report, then
     * tries to start only if this creative has not started or finished.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        videoPrepared = true;
        setSoundEnabled(soundEnabled, false);
        if (!videoCompleted && !playbackStarted) {
            playIfVisible(adInfo != null && !adInfo.isSkippable());
        }
    }

    /**
     * Records a user start, marks clickState 2 on the ad info, removes the button, and plays
     * without forcing the button back.
     */
    private void onStartButtonClick(View view) {
        userStarted = true;
        if(adInfo != null) adInfo.clickState = 2;
        ViewHelper.removeParent(view);
        playIfVisible(false);
    }

    /**
     * Resets per-creative progress, including the saved position and quartile guards, and clears
     * startPending so surface callbacks resume rather than reload. It then reuses the same player
     * after reset(). Past the last creative it sets adFinished and tells the host onAdFinish.
     */
    private void advanceAd() {
        try {
            if (adList != null && adList.size() > adIndex + 1) {
                adIndex++;
                videoCompleted = false;
                playbackStarted = false;
                videoPrepared = false;
                firstQuartileReported = false;
                midpointReported = false;
                thirdQuartileReported = false;
                savedPosition = -1;
                startPending = false;
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    loadCurrentAd();
                }
            } else {
                adFinished = true;
                if (vastVideoAdListener != null) vastVideoAdListener.onAdFinish();
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    private void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        adjustVideoSize(false);
    }

    /**
     * Sums HH:MM:SS durations in seconds over all creatives; for example, "00:01:30" adds 90. A
     * creative with no Linear adds 5 seconds, and an omitted duration adds nothing. Parsing stops
     * at the first part that is not an integer, so "00:00:15.000" adds only its hours and minutes.
     * A total of zero returns 10.
     */
    public int getADDuration() {
        try {
            if (vastData != null && vastData.getCreatives() != null && vastData.getCreatives().getItems() != null) {
                List<Creative> items = vastData.getCreatives().getItems();
                int totalSeconds = 0;
                if (items != null) {
                    for (Creative item : items) {
                        Linear linear = item.getLinear();
                        if (linear != null) {
                            if (!linear.isDurationOmitted()) {
                                String duration = linear.getDuration();
                                if (duration != null) {
                                    String[] parts = duration.split(":");
                                    if (parts.length == 3) {
                                        try {
                                            totalSeconds += Integer.parseInt(parts[0]) * 3600;
                                            totalSeconds += Integer.parseInt(parts[1]) * 60;
                                            totalSeconds += Integer.parseInt(parts[2]);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } else {
                            totalSeconds += 5;
                        }
                    }
                }
                if (totalSeconds > 0) return totalSeconds;
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return 10;
    }

    /**
     * Plays only when the view is on screen and the surface exists. A non-skippable ad may first
     * need the user to tap a start button. Otherwise it starts the prepared player, tells the host
     * once, reports duration and start URLs, and launches the progress loop.
     */
    private void playIfVisible(boolean forceStartButton) {
        try {
            if (!isVisibleOnScreen()) return;
            if (!surfaceAvailable) return;
            adjustVideoSize(true);
            //是否需要显示点击播放按钮
            boolean showStartButton = false;
            if (forceStartButton)
                showStartButton = adInfo != null && adInfo.playMode == 3 || !"1".equals(DeviceUtil.getNetworkType());
            // A user who already tapped start never sees the button again.
            if (userStarted) showStartButton = false;
            if (showStartButton) {
                if (startButton == null) {
                    startButton = new TextView(getContext());
                    startButton.setText("START PLAY");
                    startButton.setTextSize(12f);
                    startButton.setPadding(DeviceUtil.dip2px(10), DeviceUtil.dip2px(5), DeviceUtil.dip2px(10), DeviceUtil.dip2px(5));
                    startButton.setBackground(context.getDrawable(R.drawable.fl_adx_reward_video_adinfo_btn));
                    startButton.setTypeface(Typeface.DEFAULT_BOLD);
                    startButton.setTextColor(Color.parseColor("#ffffff"));
                    startButton.setOnClickListener(v -> onStartButtonClick(v));
                    LayoutParams startParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    startParams.gravity = Gravity.CENTER;
                    addView(startButton, startParams);
                }
                // Playback waits for the tap; the button is created once and stays until
                // onStartButtonClick removes it.
                return;
            }
            startVolumeObserver();

            if (mediaPlayer != null && videoPrepared && !videoCompleted) {
                // The saved position is used and cleared here, so a later call starts from where
                // the player stands.
                if (savedPosition > 0) {
                    mediaPlayer.seekTo(savedPosition);
                    savedPosition = -1;
                }
                playbackRequested = true;
                mediaPlayer.start();
                if (vastVideoAdListener != null && !playStartNotified) {
                    playStartNotified = true;
                    vastVideoAdListener.onVideoPlayStart();
                }
                // Duration is passed in milliseconds as returned by the player.
                DeviceManager.getInstance().reportDuration(adInfo, mediaPlayer.getDuration());
                if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getImpressionUrls(), adInfo);
                playbackStarted = true;
                // Any earlier loop is removed first so only one loop ticks per second.
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // left is ms remaining and progress is whole percent. Example:
                            // duration 20000 and position 5200 give 5200*100/20000 = 26, which
                            // triggers the 25 percent report once. When left reaches zero the loop
                            // stops, and any exception also stops it.
                            long left = (getMediaPlayer() != null && getMediaPlayer().getDuration() != 0) ? getMediaPlayer().getDuration() - getMediaPlayer().getCurrentPosition() : 0;
                            int progress = (getMediaPlayer() != null && getMediaPlayer().getDuration() != 0) ? (getMediaPlayer().getCurrentPosition() * 100 / getMediaPlayer().getDuration()) : 0;
                            if (progress >= 25 && !isFirstQuartileReported()) {
                                setFirstQuartileReported(true);
                                DeviceManager.getInstance().reportFirstQuartile(getAdInfo());
                                if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getThirdQuartileUrls(), getAdInfo());
                            }
                            if (progress >= 50 && !isMidpointReported()) {
                                setMidpointReported(true);
                                DeviceManager.getInstance().reportMidpoint(getAdInfo());
                                if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getCompleteUrls(), getAdInfo());
                            }
                            if (progress >= 75 && !isThirdQuartileReported()) {
                                setThirdQuartileReported(true);
                                DeviceManager.getInstance().reportThirdQuartile(getAdInfo());
                                if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getErrorUrls(), getAdInfo());
                            }
                            if (left > 0) getProgressHandler().postDelayed(this, 1000);
                            else getProgressHandler().removeCallbacksAndMessages(null);
                        } catch (Throwable e) {
                            if (getProgressHandler() != null) getProgressHandler().removeCallbacksAndMessages(null);
                        }
                    }
                });
            }

        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Ignored while the system volume is silent, so the button cannot unmute over a muted device.
     */
    private void onVolumeButtonClick(View view) {
        if (!systemMuted) setSoundEnabled(!soundEnabled, true);
    }

    /**
     * soundState 2 starts with sound on and any other value starts muted. The parse result arrives
     * in onVastParsed. A null ad info or a failure to start parsing reports onAdLoadError.
     */
    public void loadAd(final AdSource sdkAdInfo) {
        try {
            this.adInfo = sdkAdInfo;
            soundEnabled = (sdkAdInfo.soundState == 2);
            VastParser.getInstance().parseAsync(sdkAdInfo.vastUrl, result -> onVastParsed(result));
        } catch (Exception e) {
            e.printStackTrace();
            if (vastVideoAdListener != null) vastVideoAdListener.onAdLoadError();
        }

    }

    /**
     * Requires an inline ad. onParseDataSuccess is sent before creatives are checked, so an ad
     * with no creatives reports both success and then onAdLoadError. On success it builds the
     * views and schedules the first visibility check after 500 ms.
     */
    private void onVastParsed(VastResponse vastParser) {
        try {
            if (vastParser != null && vastParser.getAd() != null && vastParser.getAd().getInLine() != null) {
                vastData = vastParser.getAd().getInLine();
                if (vastVideoAdListener != null) vastVideoAdListener.onParseDataSuccess(vastData);
                if (vastData.getCreatives() != null && vastData.getCreatives().getItems() != null && !vastData.getCreatives().getItems().isEmpty()) {
                    adList = vastData.getCreatives().getItems();
                    initViews();
                    if (checkHandler != null) checkHandler.sendEmptyMessageDelayed(checkMessageWhat, 500);
                    return;
                }
            }
            if (vastVideoAdListener != null) vastVideoAdListener.onAdLoadError();

        } catch (Exception e) {
            LogcatUtil.debug(e);
        }

    }

    /**
     * Runs on the UI thread through postSoundChange. It forwards the silent state to custom
     * controls and keeps systemMuted current. The built-in icon changes only while ad sound is on,
     * and a mute report goes out only when the system turns silent at that time.
     */
    private void applySystemSound(boolean isSilent) {
        if (soundControlListener != null) soundControlListener.changeSystemSound(isSilent);
        if (isSilent) {
            systemMuted = true;
            if (soundEnabled && volumeButton != null) {
                volumeButton.setImageResource(R.drawable.fl_adx_volume_off);
                DeviceManager.getInstance().reportMute(adInfo);
            }
        } else {
            systemMuted = false;
            if (soundEnabled && volumeButton != null) volumeButton.setImageResource(R.drawable.fl_adx_volume_on);
        }
    }
    /**
     * Sends the URLs filed from the VAST "complete" event, which sit in the first-quartile list,
     * and stores the duration in whole seconds. Then it moves on to the next creative or finishes.
     */
    private void onVideoCompletion(MediaPlayer player) {
        videoCompleted = true;
        if (vastVideoAdListener != null) vastVideoAdListener.onVideoPlayComplete();
        if (eventTracker != null) DeviceManager.getInstance().sendTrackers(eventTracker.getFirstQuartileUrls(), adInfo);
        DeviceManager.getInstance().reportComplete(adInfo, player.getDuration());
        adInfo.videoDuration = player.getDuration() / 1000;
        DeviceManager.getInstance().reportVideoEnd(adInfo);
        advanceAd();
    }

    /**
     * Reports once per creative with errorType 2 and the inline ad's error URLs, then advances.
     * Returning true tells MediaPlayer the error was handled, so its completion callback does not
     * also run.
     */
    private boolean onVideoError(MediaPlayer player, int what, int extra) {
        if (!errorHandled) {
            errorHandled = true;
            adInfo.videoDuration = player.getDuration() / 1000;
            adInfo.errorType = 2;
            DeviceManager.getInstance().reportVideoEnd(adInfo);
            if (vastData != null) DeviceManager.getInstance().sendErrorTrackers(vastData.getError());
            advanceAd();
        }
        return true;
    }

    /**
     * Any failure, such as a null clickThroughUrl making Uri.parse throw or no activity for the
     * intent, falls back to the landing URL.
     */
    private void onAdViewClick(View view) {
        try {
            if (vastVideoAdListener != null) vastVideoAdListener.onVideoClick();
            sendClickTracking();
            Uri uri = Uri.parse(clickThroughUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openClickThrough();
        }
    }

    /**
     * Stores down and up points both view-relative and on-screen, by adding the view's screen
     * offset, along with their times on the ad info. It returns false so normal click handling
     * continues.
     */
    private boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                adInfo.downX = (int) event.getX();
                adInfo.downY = (int) event.getY();
                int[] locaitons = new int[2];
                v.getLocationOnScreen(locaitons);
                adInfo.downScreenX = adInfo.downX + locaitons[0];
                adInfo.downScreenY = adInfo.downY + locaitons[1];
                adInfo.downTime = System.currentTimeMillis();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                adInfo.upX = (int) event.getX();
                adInfo.upY = (int) event.getY();
                int[] locaitons = new int[2];
                v.getLocationOnScreen(locaitons);
                adInfo.upScreenX = adInfo.upX + locaitons[0];
                adInfo.upScreenY = adInfo.upY + locaitons[1];
                adInfo.upTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Icon clicks send the icon's own tracking URLs and open its click-through; on any failure
     * they fall back to the landing URL.
     */
    private void onCoverClick(IconClicks iconClicks, View view) {
        if (vastVideoAdListener != null) vastVideoAdListener.onVideoClick();
        //上报点击的
        DeviceManager.getInstance().sendTrackers(iconClicks.getClickTrackings(), adInfo);
        try {
            Uri uri = Uri.parse(iconClicks.getClickThrough());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openClickThrough();
        }
    }

    /**
     * 兜底
     */
    private void startFallbackPlayback(Linear linear) {
        if (videoPrepared || errorHandled) {
            return;
        }
        if (vastVideoAdListener != null && !playStartNotified) {
            if (linear != null) linear.setStarted(true);
            playStartNotified = true;
            vastVideoAdListener.onVideoPlayStart();
        }
        advanceAd();
    }

    private boolean isViewVisible() {
        return isVisibleOnScreen();
    }

    /**
     * The volume value is not used; only the silent flag reaches applySystemSound, posted to the
     * UI thread.
     */
    private void postSoundChange(int volume, boolean isSilent) {
        DeviceUtil.postUI(() -> applySystemSound(isSilent));
    }

    private MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private AdSource getAdInfo() {
        return adInfo;
    }

    private Handler getProgressHandler() {
        return progressHandler;
    }

    private boolean isFirstQuartileReported() {
        return firstQuartileReported;
    }
    private boolean isMidpointReported() {
        return this.midpointReported;
    }
    private boolean isThirdQuartileReported() {
        return this.thirdQuartileReported;
    }

    private void setFirstQuartileReported(boolean reported) {
        this.firstQuartileReported = reported;
    }

    private void setMidpointReported(boolean reported) {
        this.midpointReported = reported;
    }

    private void setThirdQuartileReported(boolean reported) {
        this.thirdQuartileReported = reported;
    }

    /**
     * The flag is stored even without a player so onVideoPrepared can apply it later. report is
     * true for user toggles and false for the re-apply after preparation. Unmute sends the URLs
     * filed from "unmute", which are in the click list; mute sends a mute report plus the "mute"
     * URLs from the pause list.
     */
    public void setSoundEnabled(boolean enabled, boolean report) {
        soundEnabled = enabled;
        if (mediaPlayer == null) return;
        try {
            if (enabled) {
                mediaPlayer.setVolume(1f, 1f);
                if (volumeButton != null) {
                    volumeButton.setImageResource(R.drawable.fl_adx_volume_on);
                }
                if (eventTracker != null && report) DeviceManager.getInstance().sendTrackers(eventTracker.getClickUrls(), adInfo);
            } else {
                mediaPlayer.setVolume(0f, 0f);
                if (volumeButton != null) {
                    volumeButton.setImageResource(R.drawable.fl_adx_volume_off);
                }
                if (report) DeviceManager.getInstance().reportMute(adInfo);
                if (eventTracker != null && report) DeviceManager.getInstance().sendTrackers(eventTracker.getPauseUrls(), adInfo);
            }
            // A zero music-stream volume marks the system as muted and shows the off icon whatever
            // was just chosen; this path sets systemMuted but never clears it.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume == 0) {
                systemMuted = true;
                if (volumeButton != null) {
                    volumeButton.setImageResource(R.drawable.fl_adx_volume_off);
                }
            }
        } catch (Exception ignored) {
        }
    }


}
