/*
 * Plays the clip or shows the images of one camera alert, with a list of recent alerts below it,
 * and decides whether the full clip needs cloud service, a watched ad or an upsell panel first.
 * onCreate binds the views, reads the alert, device uid and local clip path from the intent, then
 * runs loadAlertList, checkHighlight and initInfo in that order. initInfo picks between ad banner,
 * video and images, and resetPlayView reruns it whenever another alert is chosen or a download
 * finishes. Progress lives in mVideoCurrentTime and mVideoTotalLength, in milliseconds, advanced
 * by a 100 ms runnable on mHandler. adStatus, watchedAd and isPlayComplete carry the ad and
 * completion state between callbacks, the play button and videoCompletion.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.media.Hls2Mp4;
import com.syvolin.yiplayer.bean.UnpaidRemindInfo;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.config2.ServerUrls;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.content.res.Configuration;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.AlbumManager;
import alert.AlertCallback;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;
import org.jetbrains.annotations.NotNull;
import app.api.ApiRequests;
import app.alert.AlertVideoDownloadTask;
import app.log.LogKt;
import app.rx.CommonObserver;
import java.io.File;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import app.e911.E911Manager;
import app.image.AdSwitchManager;
import ads.NativeAdManager;
import java.util.ArrayList;
import androidx.annotation.Nullable;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.ShareUrlCodec;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.decoder.util.DateUtil;
import com.syvolin.base.util.SecretUrlBuilder;
import app.constants.TimeConstants;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.Random;
import app.event.file.AccountInfo;
import app.alert.AlertImageLoader;
import eventbus.RxBus;
import android.graphics.drawable.Drawable;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.util.AlertShareUtil;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import config.AppConfig;
import app.image.CloudAlarmStatusManager;
import app.image.ShareDialogBuilder;
import cloudevent.CloudAlarmServiceStatusEvent;
import events.PageTypeEvent;
import java.io.FileOutputStream;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import com.dorvania.yicamera.AntsApplication;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import app.injector.FreeTrailReplace;
import ffmpeg.FFmpegCmd;
import ffmpeg.FFmpegRunner;
import io.reactivex.Observable;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.db.AlertManager;
import com.syvolin.base.BaseApplication;
import event.AlertDeletedEvent;
import callback3.ResultCallback;
import nebula.tracking.NebulaTracker;
import app.deviceshare.DeviceShareUtil;
import logging.LogUtil;
import android.app.KeyguardManager;
import android.content.Context;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.fragment.AIForCnDialogFragment;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import android.os.Bundle;
import android.view.WindowManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import app.event.TimedUid;
import app.stripe.StripePaySessions;
import android.view.Gravity;
import com.dorvania.yicamera.fragment.AdUnlockFragment;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.yiplayer.ui.PlayerFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import app.event.PlayerStopEvent;
import org.json.JSONException;
import androidx.viewpager.widget.PagerAdapter;
import com.dorvania.yicamera.db.GalleryDbManager;
import tv.danmaku.ijk.media.player.IMediaPlayer;
/**
 * Reached through the router path on this annotation. The activity listens to its own clicks, to
 * page changes of the image pager and to system UI visibility, so that hiding or showing the
 * navigation bar re-runs the layout. Most buttons share the one onClick below and are told apart
 * there by view id.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        View.OnSystemUiVisibilityChangeListener {
    protected static final String TAG = "MessageAlertVideoPlayActivity2";
    /**
     * Message code that mHandler turns into the "video saved" message on the main thread; it is
     * sent after album save or thumbnail creation finishes, so callers on other threads can report
     * success.
     */
    private static final int VIDEO_SAVE_SUCCESS = 1000;

    private ImageView ivAlertImg, ivCover, ivBlur, alertSnap, playShowUpsell;
    protected ImageView ivE911, ivAi;
    private SeekBar alertSeekBar, alertSeekBar2;
    /**
     * Labels of the reminder, no-cloud-service and lock panels; updateReminderView and
     * isShowBuyorFullVideo rewrite their texts and icons for each alert, so values left from an
     * earlier alert can remain until those methods run again.
     */
    private TextView videoPlayTime, videoTotalTime, tvAlertCountTip,tvReminderText,tvReminderTitle,tvReminderBuy,
            tvNoCloudService,tvNoCloudServiceTitle,tvNoCloudServiceDesc,tvLock;
    private TextView tvDeviceTime;
    private TextView tvConfirm, tvCancel, tvTitle, tvContent, tvCloud, tvPlayback;
    private TextView tvUpsellTitle, tvUpsellConfirm, tvUpsellCancel, tvAlarm;
    private ImageView alertFullScreen, alertFullScreen2;
    private ImageView alertPlay;
    LinearLayout llfacelist;
    int facecount = 0;
    protected ImageView alertSave, alertVoice, alertDelete, alertShare;
    /**
     * Containers whose visibility decides what the page shows: clA, clB and clC are the three
     * upsell variants, cloudView and newUpsellView the old and new upsell, and rlAlertVideo,
     * rlAlertImg and the pager the video, single image and multi image modes.
     */
    private View rlAlertVideo, rlAlertImg, clA, clB, clC, cloudView, sosBtn, newUpsellView, flNew, clNew,
            videoRelative, llNoAlarmService, llNoCloudService, tvNoAlarmService, ll4GCloudBuyTip;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;
    protected RelativeLayout tvAlertBuy, tvFullVideo;
    private AntsCamera mAntsCamera;
    private TextView tvUnpaidReminderText, tvUnpaidReminderTitle, tvUnpaidReminderBuy;
    private LinearLayout llAlarmReminder,llAlarmUnpaidReminder;

    private RelativeLayout rlPurchaseContent;
    private ViewPager mAlertVideoImagesViewPager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView alertRecyclerView;
    private TextView albumTitle;
    private LinearLayout videoProgressLayout;
    /**
     * Player for the alert clip; onCreate stores an IjkVideoView here. The progress runnable, the
     * blur stream and the snapshot step read position, duration and frames from it, and onDestroy
     * stops it.
     */
    private MediaPlayerControl mAlertVideoView;
    /**
     * Alarm cloud info of the alert's device, refreshed in initInfo; showHighAlarm and
     * isShowBuyorFullVideo test whether it is in service and has senior alerts before offering the
     * senior alert purchase.
     */
    private DeviceCloudInfo deviceAlarmInfo;

    /**
     * One TouchImageView per image URL pair, rebuilt in initInfo for multi image alerts and handed
     * out by AlertImagePagerAdapter; view i is filled from entry i of the pair list below, which
     * loadAlertImageByIndex may replace after refreshing an expired alert.
     */
    protected List<TouchImageView> mAlertImageViews;
    protected List<Pair<String, String>> mAlertImagePasswordPairList;
    /**
     * Read in onCreate to hide the full video and buy buttons and in videoCompletion before
     * showing the completion panel.
     */
    protected boolean isTimelapsedAlertVideoPlay;   //延时拍摄事件
    /**
     * Starts true so clips begin muted. initInfo and the play, replay and page select paths
     * reapply it through openSpeaker or closeSpeaker, which keeps the user's choice when switching
     * alerts.
     */
    private boolean isVoiceOff = true;
    private boolean isUpsellFree = false;

    /**
     * Alert that realShareVideo passes to AlertShareUtil; set from the intent in onCreate and
     * again on each list click that gets past the network check.
     */
    private Alert shareAlert;
    /**
     * Alert last chosen for playback in videoClick. Download callbacks compare their alert id with
     * this one, so a result that arrives after the user picked another alert updates storage but
     * leaves the screen alone.
     */
    private Alert latestAlertInfo;
    private DeviceInfo mDevice;
    private String uid;
    /**
     * Recorder reused across recordings; mIsRecording stops startRecord from launching a second
     * conversion while one runs, and cancelRecord clears both.
     */
    private Hls2Mp4 mRecorder;
    private boolean mIsRecording;
    private String downloadingPath;
    /**
     * Set once the "valid play" statistic has gone out, so the progress runnable sends it at most
     * once for this activity.
     */
    private boolean hasReportHighlight = false;
    private boolean isPlayComplete;
    private boolean comingFrom = false;
    /**
     * Adapter position of the playing alert, with date headers counted, or -1 for none;
     * mLastSelectIndex keeps the previous one when the user picks another row.
     */
    private int mSelectIndex = -1;
    private int mLastSelectIndex = -1;
    /**
     * True from onCreate until the first onPrepared, which uses it to report the start event and
     * mute the clip just once.
     */
    private boolean isOnCreate = false;
    /**
     * Time of the last accepted tap in messageClick; taps less than 800 ms later are dropped.
     */
    private long mClickTime = 0;
    /**
     * Height of a date header in pixels, used by AlertOnScrollListener to slide the sticky title.
     */
    private int headerHeight = 0;
    /**
     * Flag read on the io thread by the blur stream; while false the stream emits the default
     * image instead of a blurred frame.
     */
    private boolean startBlur = false;
    /**
     * Entrance code from the "alertFlag" extra: 0 counts as from home, 2 as from SD playback,
     * which selects different purchase source codes.
     */
    private int entranceType = 0;
    private UnpaidRemindInfo unpaidRemindInfo = null;
    /**
     * Ad state of the current play: 0 means no ad tried yet, 1 an ad ran to its end, 2 the ad
     * failed or was closed early. Value 1 lets a high alarm preview run past the alert's play time
     * and saves the uncut clip; videoCompletion and onAlertClicked set it back to 0.
     */
    private int adStatus = 0;
    /**
     * Handler made while the activity is constructed on the main thread, so its messages and the
     * progress runnable run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VIDEO_SAVE_SUCCESS:
                    getHelper().showMessage(R.string.save_video_success);
                    break;
            }
        }
    };
    /**
     * Set when the pincode check page is opened; onPause then pauses the clip again shortly after,
     * and onRestart restarts it from 0 and clears the flag.
     */
    private boolean startFromPincode = false;
    /**
     * Tracks whether the landscape layout is active; the full screen buttons read it to request
     * the other orientation.
     */
    private boolean isFullScreen;
    /**
     * Total and played time in milliseconds; resetPlayView sets both to 0, and the runnable fills
     * the total on its first tick.
     */
    private int mVideoTotalLength;
    private int mVideoCurrentTime;
    /**
     * Progress tick that reposts itself every 100 ms while playing. On the first tick with no
     * total it fixes one: 6000 ms for a high alarm preview, else the player's duration. The seek
     * bars count whole seconds, so 6000 ms gives a maximum of 6 and a total label of 00:06.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d("MessageAlertVideoPlay", "---------------1----------- mVideoTotalLength = " + mVideoTotalLength);
            if (mVideoTotalLength <= 0) {
                if (showHighAlarm()) {
                    setVideoTotalLength(MessageAlertVideoPlayActivity2.this, 6000);
                } else {
                    setVideoTotalLength(MessageAlertVideoPlayActivity2.this, mAlertVideoView.getDuration());
                }
                getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setMax(mVideoTotalLength / 1000);
                getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setMax(mVideoTotalLength / 1000);
                videoTotalTime.setText(callLength2time(MessageAlertVideoPlayActivity2.this, mVideoTotalLength / 1000));
            }

            // The valid play event goes out once, after 3000 ms of play, and only when the page
            // was opened with a "position" extra; videoClick removes that extra, so alerts picked
            // later from the list never report it.
            if (getIntent().hasExtra("position") && !getHasReportHighlight(MessageAlertVideoPlayActivity2.this)
                    && mVideoCurrentTime >= 3 * 1000) {
                hasReportHighlight = true;
                int position = getIntent().getIntExtra("position", 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("position", position + "");
                map.put("source_type", "0");
                map.put("video_id", info.getAlert_id());
                StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_valid", map);
            }

            // In a high alarm preview the tick itself is the clock: each run adds 100 ms instead
            // of asking the player, and the second seek bar replaces the first.
            if (showHighAlarm()) {
                getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setVisibility(View.VISIBLE);
                getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setVisibility(View.GONE);
                setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mVideoCurrentTime + 100);
                // Past the total the preview ends as a finished clip. Past the alert's play time,
                // for example 4 s giving 4000 ms, the clip is paused there and the buy or full
                // video panel shows, unless adStatus is 1 after a finished ad. Both branches
                // return without reposting, which stops the tick.
                if (mVideoCurrentTime > mVideoTotalLength) {
                    setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mVideoTotalLength);
                    videoCompletion();
                    return;
                } else if (mVideoCurrentTime > info.getPlay_time() * 1000
                        && readAdStatus(MessageAlertVideoPlayActivity2.this) != 1) {
                    setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, info.getPlay_time() * 1000);
                    getAlertPlay(MessageAlertVideoPlayActivity2.this).setImageResource(R.drawable.alert_video_play);
                    setPlayComplete(MessageAlertVideoPlayActivity2.this, true);
                    mAlertVideoView.pause();
                    isShowBuyorFullVideo();
                    return;
                }
            } else {
                getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setVisibility(View.GONE);
                getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setVisibility(View.VISIBLE);
                // Outside preview mode the player position is taken only when it is not behind the
                // stored time, so a lower reading after a seek or restart does not move the bar
                // back.
                if (mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime)
                    setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mAlertVideoView.getCurrentPosition());
            }
            Log.d("MessageAlertVideoPlay", "---------------2----------- mVideoCurrentTime = " + mVideoCurrentTime);

            // Whole seconds for both bars; 2500 ms shows as 2. Reposting comes before the view
            // updates, so the loop continues even when a later step is skipped.
            int mCurrentSeekBarProgress = mVideoCurrentTime / 1000;
            mHandler.postDelayed(runnable, 100);
            Log.d("MessageAlertVideoPlay", "---------------3----------- mCurrentSeekBarProgress = " + mCurrentSeekBarProgress);
            getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setProgress(mCurrentSeekBarProgress);
            getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setProgress(mCurrentSeekBarProgress);
            videoProgressLayout.setVisibility(View.VISIBLE);

            // For devices with live time stamps the overlay shows the alert's start time plus the
            // played milliseconds, so 12000 ms into a clip shows the alert time plus 12 seconds.
            if (info != null && mDevice != null && mDevice.isAbilityLiveTimeStamp()) {
                String deviceTime = DateUtil2.formatDeviceDateTime(info.getMTime() + mVideoCurrentTime);
                tvDeviceTime.setText(deviceTime);
                tvDeviceTime.setVisibility(View.VISIBLE);
            }
        }
    };
    private View tvToFull;
    private View tvFull;
    private View tvReplay;
    private Alert info;
    /**
     * Subscription of the blur stream; startBlur disposes the old one before making a new one and
     * stopBlur disposes it.
     */
    private Disposable blurDisposable;
    private DraggableRepelBearView draggableRepelBear;
    private CloudAlarmStatusView casv;
    /**
     * Chooses what the upsell cancel buttons do in onClick: true hides the upsell for the cache
     * time of mode 3, false stores the weekly upsell time and finishes the clip. updateUpsell sets
     * it to false for the free variant and true otherwise.
     */
    private boolean isNotNow = false;
    /**
     * Set by the recorder's onError so the following onComplete is skipped instead of saving a
     * broken file.
     */
    private boolean isOnError = false;
    private View llComplete;

    /**
     * Local path of the clip; an empty value makes initInfo show images. resetPlayView replaces
     * it, and the record path assigns the recorded file here before cutting it.
     */
    protected String videoPath;
    /**
     * Unlock flag set by checkHighlight or a successful ad; initInfo and videoClick treat it as
     * permission to play and initInfo sets it back to false once the clip starts.
     */
    private boolean watchedAd = false;
    /**
     * Set before opening a purchase page; onResume clears it and, if the user came back still
     * without service, may offer an ad unlock.
     */
    private boolean toCloud = false;

    private View llAlertVideoComplete;
    /**
     * True between onResume and onPause; an ad result continues playback only while this is true.
     */
    private final AtomicBoolean isActivityResumed = new AtomicBoolean(false);

    /**
     * The static accessors, setters and call wrappers below give inner and anonymous classes
     * access to private fields and methods through the activity passed in; each one reads, writes
     * or calls its target without further logic.
     */
    public static Alert getInfo(MessageAlertVideoPlayActivity2 activity) {
        return activity.info;
    }

    public static void saveVideo(MessageAlertVideoPlayActivity2 activity, String newPath) {
        activity.realSaveVideo(newPath);
    }

    public static AtomicBoolean getActivityResumed(MessageAlertVideoPlayActivity2 activity) {
        return activity.isActivityResumed;
    }

    public static void shareVideo2(MessageAlertVideoPlayActivity2 activity) {
        activity.realShareVideo();
    }

    public static boolean isOnCreate(MessageAlertVideoPlayActivity2 activity) {
        return activity.isOnCreate;
    }

    public static void refreshCloudDeviceTipStatus(MessageAlertVideoPlayActivity2 activity){
        activity.setCloudDeviceTipStatus();
    }

    public static boolean isOnError(MessageAlertVideoPlayActivity2 activity) {
        return activity.isOnError;
    }

    public static void launchClip(MessageAlertVideoPlayActivity2 activity, String path, int playTime, String uid, boolean watchedAd) {
        activity.startClip(path, playTime, uid, watchedAd);
    }

    public static boolean isPlayComplete(MessageAlertVideoPlayActivity2 activity) {
        return activity.isPlayComplete;
    }

    public static void openLivePage(MessageAlertVideoPlayActivity2 activity, Alert alert) {
        activity.toLivePage(alert);
    }

    public static ImageView getIvBlur(MessageAlertVideoPlayActivity2 activity) {
        return activity.ivBlur;
    }
    public static void refreshReminderView(MessageAlertVideoPlayActivity2 activity){
        activity.updateReminderView();
    }
    public static ImageView getIvCover(MessageAlertVideoPlayActivity2 activity) {
        return activity.ivCover;
    }

    public static void completeVideo(MessageAlertVideoPlayActivity2 activity) {
        activity.videoCompletion();
    }

    public static Alert getLatestAlertInfo(MessageAlertVideoPlayActivity2 activity) {
        return activity.latestAlertInfo;
    }

    public static LinearLayoutManager getLinearLayoutManager(MessageAlertVideoPlayActivity2 activity) {
        return activity.linearLayoutManager;
    }

    public static MediaPlayerControl getAlertVideoView(MessageAlertVideoPlayActivity2 activity) {
        return activity.mAlertVideoView;
    }

    public static DeviceInfo getDevice(MessageAlertVideoPlayActivity2 activity) {
        return activity.mDevice;
    }

    public static Handler getHandler2(MessageAlertVideoPlayActivity2 activity) {
        return activity.mHandler;
    }

    public static int getSelectIndex(MessageAlertVideoPlayActivity2 activity) {
        return activity.mSelectIndex;
    }

    public static int getVideoCurrentTime(MessageAlertVideoPlayActivity2 activity) {
        return activity.mVideoCurrentTime;
    }

    public static int getVideoTotalLength(MessageAlertVideoPlayActivity2 activity) {
        return activity.mVideoTotalLength;
    }

    public static MessageAlertPlayAdapter getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2 activity) {
        return activity.messageAlertPlayAdapter;
    }

    public static RelativeLayout getPurchaseContent(MessageAlertVideoPlayActivity2 activity) {
        return activity.rlPurchaseContent;
    }

    public static Runnable getRunnable(MessageAlertVideoPlayActivity2 activity) {
        return activity.runnable;
    }

    public static boolean isStartBlur(MessageAlertVideoPlayActivity2 activity) {
        return activity.startBlur;
    }

    public static TextView getAlertCountTip(MessageAlertVideoPlayActivity2 activity) {
        return activity.tvAlertCountTip;
    }

    public static TextView getDeviceTime(MessageAlertVideoPlayActivity2 activity) {
        return activity.tvDeviceTime;
    }

    public static String getUid5(MessageAlertVideoPlayActivity2 activity) {
        return activity.uid;
    }

    public static UnpaidRemindInfo getUnpaidRemindInfo(MessageAlertVideoPlayActivity2 activity) {
        return activity.unpaidRemindInfo;
    }

    public static TextView getVideoPlayTime(MessageAlertVideoPlayActivity2 activity) {
        return activity.videoPlayTime;
    }

    public static LinearLayout getVideoProgressLayout(MessageAlertVideoPlayActivity2 activity) {
        return activity.videoProgressLayout;
    }

    public static TextView getVideoTotalTime(MessageAlertVideoPlayActivity2 activity) {
        return activity.videoTotalTime;
    }

    public static boolean isWatchedAd(MessageAlertVideoPlayActivity2 activity) {
        return activity.watchedAd;
    }

    /**
     * Fallback when an ad is dismissed, fails or cannot load. When isChinaCountry() is false it
     * hides the ad frame, shows the upsell in its non-free form, hides save and share and replaces
     * the clip with the alert's still image. Otherwise it plays the clip anyway through
     * continuePlayAlert.
     */
    private void adFailed() {
        if (!CountryManager.isChinaCountry()) {
            findView(R.id.clAd).setVisibility(View.GONE);
            updateUpsell(false);
            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            loadAlertImageFromServer(info, ivAlertImg);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            rlAlertImg.setVisibility(View.VISIBLE);
            alertFullScreen2.setVisibility(View.GONE);
            // The cloud status tips are refreshed here only when the repurchase tag is enabled,
            // matching the check at the end of initInfo.
            if(AppConfig2.isRepurchaseTagEnabled()){
                setCloudDeviceTipStatus();
            }
        } else {
            continuePlayAlert();
        }
    }

    /**
     * Written by ad callbacks with 1 for an ad seen to the end and 2 for a failure or early close.
     */
    public static void setAdStatus(MessageAlertVideoPlayActivity2 activity, int adStatus) {
        activity.adStatus = adStatus;
    }

    /**
     * Opens the data plan purchase of a 4G device. When isChinaServer() is false the cloud manager
     * handles it. Otherwise a system card with a pay URL gets either the in-app payment page with
     * iccid, uid, name, package type 3 and device number in the query, or the URL in the browser;
     * a card with only an iccid gets the traffic query page; with neither, the traffic settings
     * page opens.
     */
    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance().openSimPurchase(simInfo, this, mDevice);
        } else {
            if (simInfo != null && simInfo.isSystemCard == 1 && !TextUtils.isEmpty(simInfo.payUrl)) {
                Intent intent;
                if (simInfo.usePaymentPage()) {
                    intent = new Intent(this, ChinaPurchaseActivity.class);
                    intent.putExtra("path", new StringBuilder(simInfo.payUrl).append("?iccid=")
                            .append(simInfo.iccid).append("&uid=").append(mDevice.UID)
                            .append("&name=").append(mDevice.nickName)
                            .append("&packageType=3").append("&deviceNo=").append(simInfo.deviceNo).toString());
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(simInfo.payUrl));
                }
                startActivity(intent);
            } else if (simInfo != null && !TextUtils.isEmpty(simInfo.iccid)) {
                Intent intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", new StringBuilder(ServerUrls.trafficQueryUrl).append("?queryCode=")
                        .append(simInfo.iccid).append("&iccidSource=")
                        .append(simInfo.iccidSource).append("&packageType=3").toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", mDevice.getUid());
                startActivity(intent);
            }

        }
    }

    public static void setHasReportHighlight(MessageAlertVideoPlayActivity2 activity, boolean hasReportHighlight) {
        activity.hasReportHighlight = hasReportHighlight;
    }

    /**
     * Ends a recording: clears the flag, cancels and drops the recorder and hides the loading
     * indicator. Every finishing path of the recorder listener comes here, whether it saved, was
     * cancelled or failed, so a new recorder is made next time.
     */
    private void cancelRecord() {
        mIsRecording = false;
        if (mRecorder != null) {
            mRecorder.cancel();
            mRecorder = null;
        }
        dismissLoading();
    }



    public static void setOnCreate(MessageAlertVideoPlayActivity2 activity, boolean isOnCreate) {
        activity.isOnCreate = isOnCreate;
    }

    public static void setPlayComplete(MessageAlertVideoPlayActivity2 activity, boolean isPlayComplete) {
        activity.isPlayComplete = isPlayComplete;
    }

    public static void setLastSelectIndex(MessageAlertVideoPlayActivity2 activity, int mLastSelectIndex) {
        activity.mLastSelectIndex = mLastSelectIndex;
    }

    public static void setSelectIndex(MessageAlertVideoPlayActivity2 activity, int mSelectIndex) {
        activity.mSelectIndex = mSelectIndex;
    }

    public static void setVideoCurrentTime(MessageAlertVideoPlayActivity2 activity, int mVideoCurrentTime) {
        activity.mVideoCurrentTime = mVideoCurrentTime;
    }

    /**
     * Stores the memory card status from the camera's info reply. startLive reads sdStatus, and 5
     * is handled there as no card; onError in initInfo also writes 5.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        mDevice.sdStatus = deviceInfo.tfstat;
    }

    /**
     * Skipped when isChinaServer() holds; otherwise asks the manager to load the expired hook tag
     * for this alert's device uid. onBackPressed calls it again after closing the purchase panel.
     */
    private void getExpiredHookTag() {
        if (CountryManager.isChinaServer()) {
            return;
        }
        ExpiredHookTagManager instances = ExpiredHookTagManager.obtainInstance();
        instances.loadExpiredHookTag(getUid());
    }


    /**
     * Fetches the unpaid order reminder for this device. unpaidRemindInfo is cleared first, so a
     * failed call leaves no old reminder behind. Code 20000 is the only accepted success; missing
     * fields fall back to 0, except businessType, which defaults to 1.
     */
    private void getOrderPayRemindAndBanner() {
        if (TextUtils.isEmpty(getUid())) {
            return;
        }
        unpaidRemindInfo = null;
        ApiRequests.getOrderPayRemindAndBanner(getUid())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        if (20000 != jsonObject.optInt("code"))
                            return;
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            if (getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this) == null) {
                                setUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this, new UnpaidRemindInfo());
                            }
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setBannerShow(data.optInt("bannerShow", 0));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setReminderType(data.optInt("reminderType", 0));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setBusinessType(data.optInt("businessType", 1));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setDays(data.optInt("days", 0));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setOrderCode(data.optString("orderCode"));
                            // The reminder view is drawn now only if the clip has already ended;
                            // otherwise videoCompletion draws it later through updateReminderView.
                            if (!isPlayComplete(MessageAlertVideoPlayActivity2.this)) {
                                return;
                            }
                            refreshReminderView(MessageAlertVideoPlayActivity2.this);
                        }

                    }
                });
    }

    /**
     * Lets alerts opened from a highlight play without the ad, limited per day. A stored date and
     * a comma separated id list live in secure preferences under the account with area. A new day
     * restarts the list with this alert; on the same day an empty list starts with it, a list
     * already containing the id appends it again, and otherwise the id is appended while the count
     * is below the retry limit. With a limit of 3, "a,b,c," splits into 3 and unlocks nothing.
     * Accepted cases set watchedAd.
     */
    private void checkHighlight() {
        try {
            // 云分享按键，是否能使用
            if (this.getIntent().getBooleanExtra("KEY_FROM_HIGHLIGHT", false)
                    && AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime())) {
                String timeData = AppDateUtil.todayDateString();
                String cacheTimeData;
                User user = AccountManager.getInstance().getUser();
                if (timeData.equals(SecurePreferences.getDefault().getString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_TIME"))) {
                    String checkHighlightIDContent = SecurePreferences.getDefault().getString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID");
                    if (TextUtils.isEmpty(checkHighlightIDContent)) {
                        // 同一天，但是id 为空
                        checkHighlightIDContent = info.alertMid() + ",";
                        SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                        watchedAd = true;
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight empty id ");
                    } else {
                        // 同一天，id 不为空
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight exist id = " + checkHighlightIDContent);
                        if (checkHighlightIDContent.contains(info.alertMid())) {
                            checkHighlightIDContent = checkHighlightIDContent + info.alertMid() + ",";
                            SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                            watchedAd = true;
                            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight contains id " + info.alertMid());
                        } else {
                            String[] strContent = checkHighlightIDContent.split(",");
                            if (strContent != null && strContent.length >= AppConfig2.getRetryLimit()) {
                                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight over limit");
                            } else {
                                checkHighlightIDContent = checkHighlightIDContent + info.alertMid() + ",";
                                SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                                watchedAd = true;
                                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight not enough");
                            }
                        }
                    }
                } else {
                    // 不是同一天
                    cacheTimeData = timeData;
                    SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_TIME", cacheTimeData);
                    String content = info.alertMid() + ",";
                    SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", content);
                    watchedAd = true;
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight new day ");
                }
            }

            // 分享按键
            if (this.getIntent().getBooleanExtra("deviceShareMessage", false)) {
                if (!AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) || watchedAd) {
                    alertShare.callOnClick();
                } else {
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight cannot share ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate when isChinaServer() is false and the page came from the new alert
     * list. A device with a pincode opens the check page with request 1001, and onActivityResult
     * finishes the page unless it returns OK. Otherwise any freeze state stored for this uid, a
     * start time of 0 or more or a fail count above 1, is reset to -1 and 1.
     */
    private void checkPincode() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (getDevice(MessageAlertVideoPlayActivity2.this) != null && getDevice(MessageAlertVideoPlayActivity2.this).isSetPincode == 1) {//已经设置pincode，需要校验pincode
                    Intent pincodeSettingIntent = new Intent(MessageAlertVideoPlayActivity2.this, CameraPincodeSettingActivity.class);
                    pincodeSettingIntent.putExtra("uid", getDevice(MessageAlertVideoPlayActivity2.this).UID);
                    pincodeSettingIntent.putExtra("pincodeType", "checkPincode");//校验pincode使用
                    startActivityForResult(pincodeSettingIntent, 1001);
                    setStartFromPincode(MessageAlertVideoPlayActivity2.this, true);
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "start from pincode");
                } else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "checkPinCode uid=" + readUid(MessageAlertVideoPlayActivity2.this));
                    int failCount = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + readUid(MessageAlertVideoPlayActivity2.this), 1);
                    long startTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + readUid(MessageAlertVideoPlayActivity2.this), -1L);
                    if (startTime >= 0 || failCount > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + readUid(MessageAlertVideoPlayActivity2.this), -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + readUid(MessageAlertVideoPlayActivity2.this), 1);
                    }
                }
            }
        });

    }

    /**
     * Mutes the player, shows the muted icon and records the choice in isVoiceOff.
     */
    private void closeSpeaker() {
        mAlertVideoView.setMute(true);
        alertVoice.setImageResource(R.drawable.alert_voice_off);
        isVoiceOff = true;
    }

    /**
     * Picks the landscape or portrait layout from the new configuration; isNaviBarHide widens the
     * landscape video by the navigation bar height.
     */
    private void configLayout(Configuration newConfig, boolean isNaviBarHide) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout(isNaviBarHide);
        } else {
            setupViewInPortraitLayout();
        }
    }

    /**
     * Re-enters playback after an ad or unlock by running videoClick on the current alert, which
     * now sees watchedAd or adStatus set.
     */
    private void continuePlayAlert() {
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "continuePlayAlert");
        videoClick(info);
    }

    /**
     * Downloads the clip of info to playPath. Both callbacks store the new progress on
     * latestAlertInfo and on the alert and save it in the repo, then touch the screen only if the
     * alert id still matches latestAlertInfo and the page is not finishing. Success reports
     * statistics and replays through resetPlayView; failure shows a toast, opens the live page and
     * reports the failure.
     */
    private void doDownloadVideo(final Alert info, final String playPath) {
        AlertVideoDownloadTask task = new AlertVideoDownloadTask(info, this, new AlertVideoDownloadTask.DownloadCallback() {
            @Override
            public void onDownloaded(@NotNull Alert info, @NotNull String result) {
                getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).setMDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                info.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                AlertRepo.Companion.saveAlert(info);
                if (info.getMId().equals(getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).getMId()) && !isFinishing()) {
                    StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, true);
                    invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, info, true);
                    resetPlayView(info, playPath);
                }
            }

            @Override
            public void onFailed(@NotNull Alert info) {
                getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).setMDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                info.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                AlertRepo.Companion.saveAlert(info);
                // For privileged builds whose video URL points at two particular hosts, a fixed
                // notice replaces the usual failure handling and the live page is not opened; any
                // exception in this check is printed and the normal path follows.
                try {
                    if (PlatformUtils.isPrivileged() && (info.getMVideoUrl().contains("mi-img.com") || info.getMVideoUrl().contains("xiaomi.com"))) {
                        getHelper().showMessage("自2025年7月1日起，使用小米三方登陆的一代机设备将暂停报警列表功能。");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (info.getMId().equals(getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).getMId()) && !isFinishing()) {
                    getHelper().showToast(R.string.alert_video_download_failed);
                    openLivePage(MessageAlertVideoPlayActivity2.this, info);
                    StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, false);
                    invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, info, false);
                }
            }

        });
        task.execute(info.getMVideoUrl(), playPath);
    }

    /**
     * Converts the stream at url into an MP4 at recordFilePath. isOnError is reset before starting
     * and set by onError, so an onComplete that follows an error is skipped. onComplete cuts the
     * file to the alert's play time when it has one and otherwise saves it whole; each finishing
     * path switches to the UI thread with runOnUiThread.
     */
    private void doStartRecord(String url, final String recordFilePath, final boolean isShare) {
        if (mRecorder == null) {
            mRecorder = new Hls2Mp4();
        }
        isOnError = false;
        mRecorder.setInfoListener(new Hls2Mp4.InfoListener() {
            @Override
            public void onStart() {
                isOnError = false;
            }

            @Override
            public void onComplete() {
                if (isOnError(MessageAlertVideoPlayActivity2.this)){
                    isOnError = false;
                    return;
                }
                if (getInfo(MessageAlertVideoPlayActivity2.this) != null && getInfo(MessageAlertVideoPlayActivity2.this).getPlay_time() > 0) {
                    runOnUiThread(() -> finishRecord(recordFilePath, isShare));
                } else {
                    runOnUiThread(() -> saveRecord(recordFilePath, isShare));
                }
            }

            @Override
            public void onProgress(int totalDuration) {
            }

            @Override
            public void onBytes(int bytes) {

            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> cancelRecord());
            }

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onError(int status) {
                isOnError = true;
                runOnUiThread(() -> showRecordError());
            }

            private void cancelRecord() {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
            }

            // Names the cut after the alert time in the record directory, makes videoPath the
            // recorded file and calls launchClip, whose arguments land in startClip as source,
            // play time, destPath and isShare.
            private void finishRecord(String recordFilePath, boolean isShare) {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
                String recordFileDir = FileUtils.getRecordDir() + "/";
                File dirFile = new File(recordFileDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                String clipFilePath = recordFileDir + AppDateUtil.formatMillisTimestamp(readInfoTimestamp(MessageAlertVideoPlayActivity2.this)) + ".mp4";
                showLoading();
                videoPath = recordFilePath;
                launchClip(MessageAlertVideoPlayActivity2.this, videoPath, getInfo(MessageAlertVideoPlayActivity2.this).getPlay_time(), clipFilePath, isShare);
            }

            // Adds the recorded file to the album; the album callback then shares it or posts the
            // save message. cancelRecord runs right after registering the callback, without
            // waiting for it.
            private void saveRecord(String recordFilePath, boolean isShareRecord) {
                AlbumManager.getInstance().prepareAlbumFile(getApplicationContext(), recordFilePath);
                AlbumManager.getInstance().addVideoToAlbum(recordFilePath, new AlertCallback() {
                    @Override
                    public void onMessage(String albumVideoUrl) {
                        shareRecord(isShareRecord, recordFilePath, albumVideoUrl);
                    }

                    @Override
                    public void onEvent(String eventName, String content) {
                    }
                });
                AntsLog.d("MessageAlertVideoPlayActivity2", "saveAlertVideo filePath=" + recordFilePath);
                AlbumManager.getInstance().refreshAlbumFile(getApplicationContext(), recordFilePath);
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
            }

            // Sharing uses the album share dialog when isChinaServer() holds and the system share
            // sheet otherwise; without sharing, the save message is sent to mHandler.
            private void shareRecord(boolean isShareRecord, String recordFilePath, String albumVideoUrl) {
                if (isShareRecord) {

                    if (CountryManager.isChinaServer()) {
                        AlbumShareDialogFragment instance = AlbumShareDialogFragment.Companion.newInstance(true, recordFilePath);
                        instance.show(MessageAlertVideoPlayActivity2.this);
                    } else {
                        shareAlertVideo(recordFilePath);
                    }
                } else {
                    Handler handler = getHandler2(MessageAlertVideoPlayActivity2.this);
                    handler.sendEmptyMessage(VIDEO_SAVE_SUCCESS);
                }
            }

            private void showRecordError() {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
                getHelper().showToast(R.string.video_record_failed);
            }
        });
        mRecorder.start(url, recordFilePath, null, null);
    }

    /**
     * Reports a download result once per video URL, keyed in helper storage. Stored -1 means never
     * tried and reports success or failure; 0 means the last try failed and reports only a later
     * success, as success after failure; 1 reports nothing. The stored value then becomes 1 for
     * success or 0 for failure.
     */
    private void downloadAlertVideoStatistic(Alert info, boolean isSuccess) {
        if (info == null || TextUtils.isEmpty(info.getMVideoUrl())) {
            return;
        }
        if (getHelper().getInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), -1) == -1) {
            StatisticHelper.reportDownloadAlertVideo(MessageAlertVideoPlayActivity2.this, isSuccess ? StatisticHelper.DownloadAlertVideoEvent.SUCCESS : StatisticHelper.DownloadAlertVideoEvent.FAILURE);
        } else if (getHelper().getInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), -1) == 0 && isSuccess) {
            StatisticHelper.reportDownloadAlertVideo(MessageAlertVideoPlayActivity2.this, StatisticHelper.DownloadAlertVideoEvent.SUCCESS_AFTER_FAILURE);
        }
        getHelper().putInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), isSuccess ? 1 : 0);
    }

    /**
     * Reads the platform's navigation bar height for the orientation; returns 0 when the dimension
     * does not exist.
     */
    private int getNavigationBarHeight(int orientation) {
        int id = getResources().getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        if (id > 0) {
            return getResources().getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

    private long getInfoTimestamp() {
        return info.getAlertTime();
    }

    /**
     * Device uid of the alert, or an empty string before info is set. This is not the uid field,
     * which comes from the intent.
     */
    private String getUid() {
        if (info == null) {
            return "";
        }
        return info.getDeviceDid();
    }

    public static void setOnError(MessageAlertVideoPlayActivity2 activity, boolean isOnError) {
        activity.isOnError = isOnError;
    }


    /**
     * Sets the page up for info: finishes when there is none, looks up the device, stops the tick
     * and reads the cloud info. A pending cloud prompt without watchedAd shows a banner ad and
     * returns; a high alarm preview on a non-4G device with adStatus 0 does the same. Otherwise
     * the clip plays when a local path exists and an unlock condition holds, or images show, and
     * then the face list, camera connection, status tips and statistics follow.
     */
    private void initInfo() {
        if (info == null) {
            finish();
            return;
        }
        try {
            StatisticHelper.reportEvent(this, "AlertClick", info.getLogMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevice = DevicesManager.getInstance().findByUid(getUid());
        isPlayComplete = false;
        AntsLog.d("MessageAlertVideoPlayActivity2", "videoPath:" + videoPath);
        // Removes a tick still queued from the previous alert before the new clip may post it
        // again.
        mHandler.removeCallbacks(runnable);


        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        deviceAlarmInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(info.getDeviceDid());
        AccountManager.getInstance().getUser();
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
        }
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "init info watchedAd = " + watchedAd);

        if (AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) && !watchedAd) {
            try {
                // The banner comes from JSON cached in secure preferences. A missing value parses
                // to null and an empty list has no element 0; both throw here and the catch falls
                // back to adFailed.
                List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_ALERT_HIDE_DATA"), new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                }.getType());
                BannerDetailInfo.BannerDetailBean bannerDetailBean = bannerDetailBeans.get(0);
                final FrameLayout frameLayout = (FrameLayout) findView(R.id.flAlertAd);
                frameLayout.setVisibility(View.VISIBLE);
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.post(() -> clearFrameViews(frameLayout));
                }
                NativeAdManager.showDetailBanner((FrameLayout) findView(R.id.flAlertAd), bannerDetailBean, this,
                        new NativeAdManager.BannerListener() {
                            @Override
                            public void onAdDismissed() {
                                callAdFailed(MessageAlertVideoPlayActivity2.this);
                            }

                            @Override
                            public void onResult(boolean result) {
                                // A shown banner sets watchedAd and resumes through
                                // continuePlayAlert, which reruns videoClick; a failed or
                                // dismissed one goes to adFailed.
                                if (!result) {
                                    callAdFailed(MessageAlertVideoPlayActivity2.this);
                                } else {
                                    setWatchedAd(MessageAlertVideoPlayActivity2.this,true);
                                    invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                }
                            }
                        });
            } catch (Exception e) {
                adFailed();
                e.printStackTrace();
            }
            return;
        } else {
            cloudView.setVisibility(View.GONE);
            newUpsellView.setVisibility(View.GONE);
            alertSave.setVisibility(View.VISIBLE);
            alertShare.setVisibility(View.VISIBLE);
            //显示广告
            if (showHighAlarm() && info.getPlay_time() > 0 && adStatus == 0) {
                if (mDevice == null || !mDevice.isSupport4G()) {
                    try {
                        List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_ALERT_HIDE_DATA"), new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                        }.getType());
                        BannerDetailInfo.BannerDetailBean bannerDetailBean = bannerDetailBeans.get(0);
                        final FrameLayout frameLayout = (FrameLayout) findView(R.id.flAlertAd);
                        frameLayout.setVisibility(View.VISIBLE);
                        if (frameLayout.getChildCount() > 0) {
                            frameLayout.post(() -> clearHighAlarmFrameViews(frameLayout));
                        }
                        NativeAdManager.showDetailBanner((FrameLayout) findView(R.id.flAlertAd), bannerDetailBean, this,
                                new NativeAdManager.BannerListener() {
                                    @Override
                                    public void onAdDismissed() {
                                        setAdStatus(MessageAlertVideoPlayActivity2.this,2);
                                        callAdFailed(MessageAlertVideoPlayActivity2.this);
                                    }

                                    @Override
                                    public void onResult(boolean result) {
                                        if (!result) {
                                            setAdStatus(MessageAlertVideoPlayActivity2.this,2);
                                            callAdFailed(MessageAlertVideoPlayActivity2.this);
                                        } else {
                                            //广告显示成功，走继续播放逻辑
                                            setAdStatus(MessageAlertVideoPlayActivity2.this,1);
                                            invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        adStatus = 2;
                        adFailed();
                        e.printStackTrace();
                    }
                    return;
                }
            }
            // Plays when a local path exists and any of these holds: 4G device, cloud in service,
            // ads hidden, China country with adStatus of 0 or more, or watchedAd. && binds tighter
            // than ||, so the adStatus test pairs only with the country test.
            boolean playVideo = !TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G()) ||
                    (deviceCloudInfo != null && deviceCloudInfo.isInService())||AdSwitchManager.getInstance().isAdHidden()
                    || adStatus >= 0 && CountryManager.isChinaCountry() || watchedAd
            );
            if (playVideo) {
                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "videoPath:" + videoPath + "  isSupport4G:" + (mDevice != null && mDevice.isSupport4G())
                        + "  isInService:" + (deviceCloudInfo != null && deviceCloudInfo.isInService()) + "  playVideo:" + AdSwitchManager.getInstance().isAdHidden() + " watchedAd = " + watchedAd);
                watchedAd = false;//检查完播放后，将值恢复默认
                findView(R.id.flAlertAd).setVisibility(View.GONE);
                // The player starts from onPrepared after the path is set; the speaker state, play
                // icon and video mode are applied while it prepares.
                setVideoPathAndPlayAlert();
                if (isVoiceOff) {
                    closeSpeaker();
                } else {
                    openSpeaker();
                }
                llAlertVideoComplete.setVisibility(View.GONE);
                alertPlay.setImageResource(R.drawable.alert_play_state);
                rlAlertVideo.setVisibility(View.VISIBLE);
                mAlertVideoImagesViewPager.setVisibility(View.GONE);
                rlAlertImg.setVisibility(View.GONE);
                // Starts the progress tick that was removed above for the previous alert.
                mHandler.post(runnable);

                ivBlur.setVisibility(View.VISIBLE);

                // The blur covers a playing clip when the device has no 4G, no cloud in service
                // and the daily ad limit is reached; save and share are hidden in that case and
                // shown otherwise. A null device never blurs.
                boolean needBlur = mDevice != null && !mDevice.isSupport4G() && (deviceCloudInfo == null || !deviceCloudInfo.isInService()) && AdSwitchManager.getInstance().isDayLimitReached();
                if (needBlur) {
                    startBlur();
                    alertShare.setVisibility(View.GONE);
                    alertSave.setVisibility(View.GONE);
                } else {
                    stopBlur();
                    alertShare.setVisibility(View.VISIBLE);
                    alertSave.setVisibility(View.VISIBLE);
                }

                if (messageAlertPlayAdapter != null) {
                    messageAlertPlayAdapter.setPlanIsPic(false);
                }
                ll4GCloudBuyTip.setVisibility(View.GONE);

            } else {
                // Image mode: one TouchImageView per image URL pair, each loaded by index. The
                // adapter returns POSITION_NONE, so notifyDataSetChanged rebuilds its pages from
                // the new list.
                mAlertImageViews = new ArrayList<>();

                mAlertImagePasswordPairList = info.getMultiImageUrlPasswords();
                if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                    for (int i = 0; i < info.getMultiImageUrlPasswords().size(); i++) {
                        mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                        mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        loadAlertImageByIndex(i);
                    }
                    mAlertVideoImagesViewPager.getAdapter().notifyDataSetChanged();
                    rlAlertVideo.setVisibility(View.GONE);
                    mAlertVideoImagesViewPager.setVisibility(View.VISIBLE);
                    rlAlertImg.setVisibility(View.GONE);
                }
                alertShare.setVisibility(View.VISIBLE);
                alertSave.setVisibility(View.VISIBLE);

                // Falls back to the single still image for image pushes, 4G cloud devices without
                // valid alarm, photo category alerts, visible ads, a particular ad user type, or
                // an alert without a video URL; this overrides the pager set just above.
                if (info.getPushType() == 1 || (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud() && !mDevice.isAlarmValid()) || info.getAlertCategory() == Alert.Companion.getYiTakePhotoPictureCategory()
                        || !AdSwitchManager.getInstance().isAdHidden() || (AdSwitchManager.getInstance().isUserOne() && !AdSwitchManager.getInstance().isUserTypeZero())
                        || TextUtils.isEmpty(info.getMVideoUrl())) {
                    loadAlertImageFromServer(info, ivAlertImg);
                    rlAlertVideo.setVisibility(View.GONE);
                    mAlertVideoImagesViewPager.setVisibility(View.GONE);
                    rlAlertImg.setVisibility(View.VISIBLE);
                }
                // The 4G cloud purchase tip shows only for 4G devices that support alarms but have
                // none valid; its click goes to buy4GService.
                if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupportAlarm() && !mDevice.isAlarmValid()) {
                    ll4GCloudBuyTip.setVisibility(View.VISIBLE);
                } else {
                    ll4GCloudBuyTip.setVisibility(View.GONE);
                }
                if (messageAlertPlayAdapter != null) {
                    messageAlertPlayAdapter.setPlanIsPic(true);
                }
                stopBlur();
            }
        }
        llfacelist = (LinearLayout) findView(R.id.llFaceList);
        llfacelist.removeAllViews();
        findView(R.id.llFaceInfo).setVisibility(View.GONE);
        // Face alerts get a row of 50 dp thumbnails with 8 dp right margins, one per counted face.
        // A count of 0 returns here, which also skips the camera connection and tips below.
        if (info.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
            //加载已识别的人脸列表
            facecount = info.getFaceCount();

            if (facecount == 0) return;
            findView(R.id.llFaceInfo).setVisibility(View.VISIBLE);
            final TextView tvVmall = (TextView) findView(R.id.tvFaceCount);
            tvVmall.setText(getString(R.string.alert_face_count, facecount));

            final int itemSize = DisplayUtil.dpToPx(50.0F);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(itemSize, itemSize);
            lllp.rightMargin = DisplayUtil.dpToPx(8.0F);
            for (int i = 0; i < facecount; i++) {
                final TouchImageView view = new TouchImageView(getApplicationContext());
                // addView with lllp replaces the params set here, which is how the right margin is
                // applied.
                view.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                loadFaceImageByIndex(view);
                llfacelist.addView(view, lllp);
            }
        }
        // Connects to the camera to ask for its card status; startLive needs sdStatus to choose
        // between card playback and cloud.
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "get device info return success.");
                    callHandleDeviceInfo(MessageAlertVideoPlayActivity2.this, data);
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "get device info return error:" + errorCode);
                    // A failed info request records 5, the value startLive treats as no card.
                    getDevice(MessageAlertVideoPlayActivity2.this).sdStatus = 5;
                }
            });
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
            ScreenBrightnessUtil.applyScreenBrightness(this, mDevice.isSupportHighLight());
        }
        if (CountryManager.isChinaServer() || AppConfig2.isRepurchaseTagEnabled()) {
            setCloudDeviceTipStatus();
        }
        // Ad user type one reports the short video or picture exposure events depending on
        // isTypeOne.
        if (AdSwitchManager.getInstance().isUserOne()) {
            if (AdSwitchManager.getInstance().isTypeOne()) {
                StatisticHelper.reportEvent(this,"NEW-message_inform",new HashMap<>());
                StatisticHelper.reportEvent(this,"NEW-message_sm_pic",new HashMap<>());
            } else {
                StatisticHelper.reportEvent(this,"NEW-message_inform_2",new HashMap<>());
                StatisticHelper.reportEvent(this,"NEW-message_sm_short_video",new HashMap<>());
            }
        }
    }

    /**
     * Only entrance code 0 counts as home, which onBackPressed uses to decide whether back leaves
     * the page.
     */
    private boolean isFromHome() {
        return entranceType == 0;
    }

    private boolean isFromSDPlayback() {
        return entranceType == 2;
    }

    /**
     * Reads the hide navigation flag from the decor view's system UI bits.
     */
    private boolean isNaviBarHide() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        if ((uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void setVideoTotalLength(MessageAlertVideoPlayActivity2 activity, int videoTotalLength) {
        activity.mVideoTotalLength = videoTotalLength;
    }

    /**
     * Sends an emergency alert for this device through E911Manager; both outcomes show a dialog
     * and hide the loading indicator.
     */
    private void jumpE911Info() {
        E911Manager.instance.onE911Clicked(this, info.getDeviceDid(), new E911Manager.E911AlertListener() {
            @Override
            public void onAlertFailed() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.e911_failed_message))
                        .setContentGravity(0).setRightButtonText(getString(R.string.dialog_right_text))
                        .setLeftButtonText(getString(R.string.dialog_left_text))
                        .cancelable(false).show(getSupportFragmentManager());
                dismissLoading();
            }

            @Override
            public void onAlertSent() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.e911_sent_message))
                        .setContentGravity(0).setRightButtonText(getString(R.string.dialog_right_text))
                        .singleButton().cancelable(true)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }
        }, 1);
    }

    public static void setStartFromPincode(MessageAlertVideoPlayActivity2 activity, boolean data) {
        activity.startFromPincode = data;
    }


    public static void setUnpaidRemindInfo(MessageAlertVideoPlayActivity2 activity, UnpaidRemindInfo unpaidRemindInfo) {
        activity.unpaidRemindInfo = unpaidRemindInfo;
    }

    /**
     * Removes ad views left in a reused frame; called through post so it runs on a later main loop
     * pass. Errors are only printed. The two helpers below do the same for the high alarm and
     * click frames.
     */
    private static void clearFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearHighAlarmFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearClickFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取视频帧图
     */
    private String captureVideoFrame(String videoFilePath) throws Exception {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            //这个传入参数的url可以是字符串路径，也可以是sd卡上的文件等。
            media.setDataSource(videoPath);
            //通过媒体加载器把那一帧取出来，返回是个bitmap
            Bitmap firstFrame = media.getFrameAtTime(mAlertVideoView.getCurrentPosition(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (firstFrame != null) {
                AIMagicUtil.obtainInstance().addBitmap(firstFrame);
            }
            media.release();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns a count of seconds into two two-digit fields: 125 gives hh 2 and mm 5, shown as 02:05.
     * The first field is taken modulo 60, so 3725 also shows as 02:05.
     */
    private String length2time(long ss) {
        long hh = ss / 60;
        long mm = ss % 60;
        return String.format("%02d:%02d", hh % 60, mm);
    }

    /**
     * Fills image view index. A cached local file is shown directly. Otherwise the remote URL and
     * password are used; for an expired alert the local path is shown first with the placeholder,
     * then the alert is refreshed and the renewed pair at the same index is loaded, replacing
     * mAlertImagePasswordPairList with the new list.
     */
    private void loadAlertImageByIndex(final int index) {
        synchronized (this) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(info.getDeviceDid());
            boolean isMixBall = deviceInfo != null && deviceInfo.isMixBallCamera();
            String localFile = info.getMultiImageLocalPathByIndex(getApplicationContext(), index);
            File file = new File(localFile);
            if (file.exists()) {
                GlideUtils.displayWithError(getApplicationContext(), localFile, mAlertImageViews.get(index), R.drawable.alert_image_placeholder);
            } else {
                Pair<String, String> remoteUrlPassword = mAlertImagePasswordPairList.get(index);
                if (remoteUrlPassword != null) {
                    String remoteUrl = remoteUrlPassword.first;
                    String remotePassword = remoteUrlPassword.second;
                    if (info.isExpire()) {
                        GlideUtils.displayWithError(getApplicationContext(), localFile, mAlertImageViews.get(index), R.drawable.alert_image_placeholder);
                        // the stored image urls have expired, fetch fresh ones first
                        AlertRepo.Companion.refreshAlert(info).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(updatedAlert -> {
                            mAlertImagePasswordPairList = updatedAlert.getMultiImageUrlPasswords();
                            if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                                Pair<String, String> remoteUrlPassword2 = mAlertImagePasswordPairList.get(index);
                                if (remoteUrlPassword2 != null) {
                                    String remoteUrl2 = remoteUrlPassword2.first;
                                    String remotePassword2 = remoteUrlPassword2.second;
                                    new AlertImageLoader(getInfo(this).getAlert_id()).loadImage(getApplicationContext(), remoteUrl2, remotePassword2, localFile, mAlertImageViews.get(index), null, isMixBall);
                                }
                            }
                        });
                    } else {
                        new AlertImageLoader(info.getAlert_id()).loadImage(getApplicationContext(), remoteUrl, remotePassword, localFile, mAlertImageViews.get(index), null, isMixBall);
                    }
                }
            }
        }
    }

    /**
     * Loads the still image of an alert into img. Face alerts use the cached thumbnail file when
     * present; other alerts go to the remote URL. Expired alerts are refreshed first and loaded on
     * the main thread from the renewed pair. Non-face image pushes load straight through Glide in
     * RGB 565, signing the URL when a password exists; the rest use AlertImageLoader, with type 2
     * for mixed ball cameras.
     */
    private void loadAlertImageFromServer(Alert item, ImageView img) {
        if (item.getIsFaceAlert()) {
            String localPath = item.getVideoThumbnailLocalPath(this);
            File file = new File(localPath);
            if (file.exists()) {
                GlideUtils.displayWithError(this, localPath, img, R.drawable.alert_thumbnail_default);
            } else {
                Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
                if (remoteUrlPassword != null) {
                    if (item.isExpire()) {
                        Log.d("AlertViewHolder", " update alert: + " + item.getMId());
                        AlertRepo.Companion.refreshAlert(item).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert alert) {
                                if (alert != null) {
                                    Pair<String, String> remoteUrlPassword2 = alert.getVideoThumbnailUrlPassword();
                                    if (remoteUrlPassword2 != null) {
                                        String remoteUrl = remoteUrlPassword2.first;
                                        String remotePassword = remoteUrlPassword2.second;
                                        String localPath2 = item.getVideoThumbnailLocalPath(MessageAlertVideoPlayActivity2.this);
                                        new AlertImageLoader(item.getAlert_id()).loadImageByType(MessageAlertVideoPlayActivity2.this, remoteUrl, remotePassword, localPath2, img, alert, null, 0);
                                    }
                                }
                            }
                        });
                    } else {
                        String remoteUrl = remoteUrlPassword.first;
                        String remotePassword = remoteUrlPassword.second;
                        String localPath2 = item.getVideoThumbnailLocalPath(this);
                        new AlertImageLoader(item.getAlert_id()).loadImageByType(this, remoteUrl, remotePassword, localPath2, img, item, null, 0);
                    }
                }
            }
        } else {
            DeviceInfo df = DevicesManager.getInstance().findByUid(item.getDeviceDid());
            Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
            if (remoteUrlPassword != null) {
                if (item.isExpire()) {
                    AlertRepo.Companion.refreshAlert(item).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<Alert>() {
                        @Override
                        public void onNext(@NonNull Alert alert) {
                            if (alert != null) {
                                Pair<String, String> remoteUrlPassword2 = alert.getVideoThumbnailUrlPassword();
                                if (remoteUrlPassword2 != null) {
                                    String remoteUrl = remoteUrlPassword2.first;
                                    String remotePassword = remoteUrlPassword2.second;
                                    String localPath2 = alert.getVideoThumbnailLocalPath(MessageAlertVideoPlayActivity2.this);
                                    new AlertImageLoader().loadBitmapIntoView(MessageAlertVideoPlayActivity2.this, remoteUrl, remotePassword, localPath2, img);
                                }
                            }
                        }
                    });
                } else {

                    String remoteUrl = remoteUrlPassword.first;
                    String remotePassword = remoteUrlPassword.second;
                    if (item.getItemPushType() == 1) {
                        String url = remotePassword;
                        if (!TextUtils.isEmpty(remotePassword)) {
                            url = SecretUrlBuilder.buildUrl(remoteUrl, remotePassword);
                        } else {
                            url = remoteUrl;
                        }
                        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                                .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                        Glide.with(this)
                                .asBitmap()
                                .load(new GlideUrl(url))
                                .apply(requestOptions)
                                .error(requestOptions.getErrorId())
                                .into(img);
                    } else {
                        String localPath = item.getVideoThumbnailLocalPath(this);
                        new AlertImageLoader().loadImageByType(this, remoteUrl, remotePassword, localPath, img, item, null, df != null && df.isMixBallCamera() ? 2 : 0);
                    }
                }
            }
        }
    }

    /**
     * Builds the list on an io thread. It queries alerts for this device uid, or, when the uid is
     * empty, for each visible device whose cloud can be bought or that may be viewed, over
     * ALERT_QUERY_RANGE ending now. Rows are then interleaved as a date header, type 0, before
     * each new day and alert rows, type 1.
     */
    private void loadAlertList() {
        Single.create(new SingleOnSubscribe<List<Alert>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<Alert>> emitter) throws Exception {
                String userId = AlertPushManager.getInstance().getUser().getUserAccount();
                List<String> deviceUidList = new ArrayList<>();
                if (TextUtils.isEmpty(readUid(MessageAlertVideoPlayActivity2.this))) {
                    for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                        if (deviceInfo.canBuyCloudService() || deviceInfo.hasViewPermission()) {
                            deviceUidList.add(deviceInfo.getUid());
                        }
                    }
                } else {
                    deviceUidList.add(readUid(MessageAlertVideoPlayActivity2.this));
                }
                long time = System.currentTimeMillis();
                long minuteStart = time - TimeConstants.ALERT_QUERY_RANGE;
                long minuteEnd = time;
                List<Alert> result = AlertRepo.Companion.queryAlerts(userId, deviceUidList.toArray(new String[0]), minuteStart, minuteEnd);
                emitter.onSuccess(result);
            }
        }).map(new Function<List<Alert>, List<TypedValue2>>() {
            @Override
            public List<TypedValue2> apply(@NonNull List<Alert> alerts) throws Exception {
                // This map runs on the io scheduler, so the count text is set through
                // runOnUiThread.
                if (MessageAlertVideoPlayActivity2.getAlertCountTip(MessageAlertVideoPlayActivity2.this) != null) {
                    try {
                        runOnUiThread(() -> getAlertCountTip(MessageAlertVideoPlayActivity2.this).setText(String.format(getString(R.string.alert_count_format), alerts.size())));
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
                List<TypedValue2> alertThumbData = new ArrayList<>();
                Random random = new Random();
                int i = 0;
                Alert preItem = null;
                // Without a bound cloud device, or on the China server without a granted one,
                // alerts at random gaps of 3 to 7 are flagged as fake AI: a first seed of 4 and a
                // gap of 5 flags indices 4 and 9. The rest are cleared.
                int seed = random.nextInt(5) + 3;
                for (int index = 0; index < alerts.size(); index++) {
                    Alert item = alerts.get(index);
                    // without the cloud AI service, mark every few alerts as a fake AI alert
                    if ((!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyBoundDevice())
                            || (CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyGrantedDevice())) {
                        int random2 = random.nextInt(5) + 3;
                        if (index == seed) {
                            item.setFakeAI(true);
                            seed += random2;
                        } else {
                            item.setFakeAI(false);
                        }
                    }
                    // headerId is the start of the alert's day; a header row is added whenever it
                    // changes, and i counts the headers added so far.
                    item.setHeaderId(TimeUtil.startOfDay(item.getMTime()));
                    if (preItem == null || preItem.getHeaderId() != item.getHeaderId()) {
                        i++;
                        alertThumbData.add(new TypedValue2(0, TimeUtil.formatAlbumDate(MessageAlertVideoPlayActivity2.this, item.getHeaderId())));
                    }
                    alertThumbData.add(new TypedValue2(1, item));
                    // The selected row counts the headers before it: with two alerts on each of
                    // two days, index 3 has i = 2 and lands at position 5.
                    if (getInfo(MessageAlertVideoPlayActivity2.this).getMId().equals(item.getMId())) {
                        setSelectIndex(MessageAlertVideoPlayActivity2.this, index + i);
                    }
                    preItem = item;
                }
                setLastSelectIndex(MessageAlertVideoPlayActivity2.this, getSelectIndex(MessageAlertVideoPlayActivity2.this));
                return alertThumbData;
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<TypedValue2>>() {
            @Override
            public void accept(List<TypedValue2> alerts) throws Exception {
                // When the list is not empty, its first row is a header, because the first alert
                // always starts a day; that text seeds the sticky title.
                TypedValue2 head = alerts.isEmpty() ? null : alerts.get(0);
                if (head != null && head.getType() == 0) {
                    readAlbumTitle(MessageAlertVideoPlayActivity2.this).setText((String) head.value);
                }
                getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setPlayIndex(getSelectIndex(MessageAlertVideoPlayActivity2.this));
                getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setAlertList(alerts);
                // Scrolls the playing row into view 120 px below the top.
                getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).scrollToPositionWithOffset(getSelectIndex(MessageAlertVideoPlayActivity2.this), 120);
            }
        });
    }

    /**
     * Blurs the thumbnail at radius 40 into ivCover. Image push alerts sign the URL with
     * SecretUrlBuilder, others with ShareUrlCodec, and an empty password uses the plain URL. A
     * missing URL pair throws and is printed.
     */
    private void loadBlurImage(Alert item, final ImageView ivCover) {
        try {
            Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
            String remoteUrl = remoteUrlPassword.first;
            String remotePassword = remoteUrlPassword.second;
            if (item.getItemPushType() == 1) {
                String url = remotePassword;
                if (!TextUtils.isEmpty(remotePassword)) {
                    url = SecretUrlBuilder.buildUrl(remoteUrl, remotePassword);
                } else {
                    url = remoteUrl;
                }
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                Glide.with(this)
                        .asBitmap()
                        .load(new GlideUrl(url))
                        .apply(requestOptions)
                        .error(requestOptions.getErrorId())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (getIvCover(MessageAlertVideoPlayActivity2.this) != null) {
                                    getIvCover(MessageAlertVideoPlayActivity2.this).setImageBitmap(FileUtils.fastBlur(resource, 40));
                                }
                            }
                        });
            } else {
                item.getVideoThumbnailLocalPath(this);

                String url = remotePassword;
                if (!TextUtils.isEmpty(remotePassword)) {
                    url = ShareUrlCodec.buildShareUrl(remoteUrl, remotePassword);
                } else {
                    url = remoteUrl;
                }
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                Glide.with(this)
                        .asBitmap()
                        .load(new GlideUrl(url))
                        .apply(requestOptions)
                        .error(requestOptions.getErrorId())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (getIvCover(MessageAlertVideoPlayActivity2.this) != null) {
                                    getIvCover(MessageAlertVideoPlayActivity2.this).setImageBitmap(FileUtils.fastBlur(resource, 40));
                                }
                            }
                        });
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Shows the default thumbnail drawable, rounded by 22 dp with the placeholder while loading,
     * in the given face slot; the log prints the cached thumbnail path cut before ".png".
     */
    private void loadFaceImageByIndex(ImageView imageView) {
        Log.i("VideoPlayActivity", "loadFaceImageByIndex: " + info.getVideoThumbnailLocalPath(getApplicationContext()).split(".png")[0]);
        GlideUtils.displayWithOptions(this, R.drawable.alert_thumbnail_default, imageView, new RequestOptions().placeholder(R.drawable.alert_image_placeholder).transform(new RoundedCorners(DisplayUtil.dpToPx(22.0F))), null);
    }

    public static void setWatchedAd(MessageAlertVideoPlayActivity2 activity, boolean flag) {
        activity.watchedAd = flag;
    }

    /**
     * Handles alerts without video info. An unknown or offline device gets a toast; taps less than
     * 800 ms after the last accepted one are dropped. A device with bound cloud in service posts
     * AccountInfo with the alert time; a device with the video alert flag opens live at that time,
     * with the pincode check if one is set; otherwise a dialog offers the settings page.
     */
    private void messageClick(Alert item) {
        DeviceInfo tmpItem = DevicesManager.getInstance().findByDid(item.getMDid());
        if (tmpItem == null) {
            getHelper().showToast(R.string.device_not_found);
            return;
        }
        if (!tmpItem.online) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "device is offline");
            getHelper().showShortToastById(R.string.device_offline);
            return;
        }

        // ignore repeated taps
        if (System.currentTimeMillis() - mClickTime < 800)
            return;
        mClickTime = System.currentTimeMillis();

        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(tmpItem.UID);
        if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
            RxBus.getInstance().post(new AccountInfo(tmpItem.nickName, tmpItem.UID, item.getMTime(), true));
            AntsLog.d("MessageAlertVideoPlayActivity2", "seekTime = " + item.getMTime());
        } else if (tmpItem.videoAlertFlag) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + tmpItem.UID + ", at time:" + DateUtil.formatToNormalStyle(item.getMTime()));
            toLive(tmpItem, tmpItem.isSetPincode == 1, item.getMTime());
        } else {
            showVideoImageCloseDialog(tmpItem);
        }
    }

    public static void callAdFailed(MessageAlertVideoPlayActivity2 activity) {
        activity.adFailed();
    }

    /**
     * Also refreshes mDevice from the alert uid as a side effect. Needs China country, the advent
     * reminder preference, and a non-4G device that can buy cloud.
     */
    private boolean needShowUnPaidReminder() {
        SecurePreferences securePreferences = SecurePreferences.getDefault();
        boolean isAdvRemind = securePreferences.getBooleanWithDefault("PREF_KEY_UNPAID_ADVENT_REMIND", false);
        mDevice = DevicesManager.getInstance().findByUid(getUid());
        return CountryManager.isChinaCountry() && isAdvRemind && mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G();
    }

    public static void callCancelRecord(MessageAlertVideoPlayActivity2 activity) {
        activity.cancelRecord();
    }

    /**
     * Handles a pick from the list. Call, feed and cancel-doorbell alerts are only marked clicked
     * and clear the highlight. Without network an alert whose clip is not downloaded stops with a
     * message. Image pushes show their image or, without one, a dialog to settings. Alerts without
     * video info go to messageClick; video alerts reset adStatus to 0 and go to videoClick.
     */
    private void onAlertClicked(Alert alert) {
        setRepelBearLiveBtn(alert);
        if (alert.isCallAlert() || alert.getAlertCategory() == Alert.Companion.getFeedCategory() || alert.getAlertCategory() == Alert.Companion.getCancelDoorbellCategory()) {
            alert.setMIsClicked(1);
            AlertRepo.Companion.updateAlert(alert);
            messageAlertPlayAdapter.setPlayIndex(-1);
            messageAlertPlayAdapter.notifyDataSetChanged();
            return;
        }
        if (!getHelper().isNetworkAvailable() && alert.getMDownloadTaskProgress() != Alert.Companion.getDownloadProgressSucceed()) {
            getHelper().showMessage(R.string.LQ1);
            return;
        }

        shareAlert = alert;
        StatisticHelper.reportYiEvent(this, YiEvent.MessageListClick);//统计：报警列表点击
        alert.setMIsClicked(1);
        AlertRepo.Companion.updateAlert(alert);
         if (alert.getPushType() == 1) {
            final DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(alert.getMDid());
            if (TextUtils.isEmpty(alert.getMImageUrl())) {
                getHelper().showDialog(R.string.aZ, R.string.uy2, R.string.rz2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", deviceInfo.UID);
                        if (deviceInfo.shareType == DeviceInfo.OTHERS) {
                            intent.setClass(MessageAlertVideoPlayActivity2.this, CameraSharedSettingActivity.class);
                        } else {
                            intent.putExtra("is_need_pin_code", true);
                            intent.setClass(MessageAlertVideoPlayActivity2.this, CameraSettingActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                });
            } else {
                resetPlayView(alert, "");
            }
        } else if (!alert.isAlertVideoInfo()) {
            messageClick(alert);
            StatisticHelper.onClickAlertMessageEvent(this, true);
        } else {
            adStatus = 0;
            videoClick(alert);
            StatisticHelper.onClickAlertMessageEvent(this, false);
        }
    }

    /**
     * Requests audio focus through the helper before unmuting, then shows the speaker icon and
     * records the choice.
     */
    private void openSpeaker() {
        getHelper().requestAudioFocus(this, true);
        mAlertVideoView.setMute(false);
        alertVoice.setImageResource(R.drawable.I2);
        isVoiceOff = false;
    }

    public static void invokeCloseSpeaker(MessageAlertVideoPlayActivity2 activity) {
        activity.closeSpeaker();
    }

    public static void invokeContinuePlayAlert(MessageAlertVideoPlayActivity2 activity) {
        activity.continuePlayAlert();
    }

    public static void invokeDoDownloadVideo(MessageAlertVideoPlayActivity2 messageAlertVideoPlayActivity2, Alert alert, String s) {
        messageAlertVideoPlayActivity2.doDownloadVideo(alert, s);
    }

    public static void invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2 messageAlertVideoPlayActivity, Alert alert, boolean b) {
        messageAlertVideoPlayActivity.downloadAlertVideoStatistic(alert, b);
    }

    /**
     * Copies videoPath to newPath unless newPath is already in the album. A successful copy adds
     * it to the album, creates a thumbnail whose callback posts the save message, and notifies the
     * media scanner; a failed copy shows an error toast.
     */
    private void realSaveVideo(String newPath) {
        dismissLoading();
        if (AlbumManager.getInstance().isFileInAlbum(newPath, true)) {
            getHelper().showToast(R.string.Fb);
        } else {
            if (FileUtils.copyFile(videoPath, newPath)) {
                AlbumManager.getInstance().addToAlbum(getApplicationContext(), newPath);
                AlbumManager.getInstance().createThumbnail(newPath, true, new AlbumManager.ThumbnailCallback() {
                    @Override
                    public void onSuccess(String path) {
                        // VIDEO_SAVE_SUCCESS is sent only after the thumbnail was created.
                        getHandler2(MessageAlertVideoPlayActivity2.this).sendEmptyMessage(VIDEO_SAVE_SUCCESS);
                    }
                });

                AntsLog.d("MessageAlertVideoPlayActivity2", "saveAlertVideo newPath=" + newPath);
                AlbumManager.getInstance().notifyMediaScanner(getApplicationContext(), newPath);

            } else {
                getHelper().showToast(R.string.b3);
            }
            AntsLog.d("MessageAlertVideoPlayActivity2", "newPath : " + newPath);
        }
    }

    private void realShareVideo() {
        if (shareAlert == null) {
            return;
        }
        new AlertShareUtil(this).share(shareAlert);
    }

    /**
     * Both subscriptions end with the page scope. A cloud alarm status event refreshes the status
     * view; a page type of 1 opens the repurchase panel in rlPurchaseContent, which onBackPressed
     * closes.
     */
    private void registerRxBus() {
        RxBus.getDefault().toObservable(CloudAlarmServiceStatusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<CloudAlarmServiceStatusEvent>() {
            @Override
            public void accept(CloudAlarmServiceStatusEvent cloudAlarmServiceStatusEvent) throws Exception {
                refreshCloudDeviceTipStatus(MessageAlertVideoPlayActivity2.this);
            }
        });
        RxBus.getDefault().toObservable(PageTypeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<PageTypeEvent>() {
            @Override
            public void accept(PageTypeEvent expiredHookPurchaseEvent) throws Exception {
                try {
                    if (expiredHookPurchaseEvent.getPageType() == 1) {
                        ExpiredHookTagManager hookManager = ExpiredHookTagManager.obtainInstance();
                        MessageAlertVideoPlayActivity2 activity = MessageAlertVideoPlayActivity2.this;
                        hookManager.showRepurchaseFragment(activity, getPurchaseContent(activity),
                                AccountManager.getInstance().getUser().geAccount(), "a173",
                                StripePaySessions.INSTANCE.getSubscriptionSession());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestTaskReceive() {}

    /**
     * Shows the cloud alarm status view for devices that can buy cloud, are not fall only, support
     * cloud or 4G cloud, and have at least one stored status; in all other cases it is hidden.
     */
    private void setCloudDeviceTipStatus() {
        if (mDevice != null && !mDevice.isOnlySupportFall() && mDevice.canBuyCloudService()
                && (mDevice.isSupportCloudDevice() || mDevice.isSupport4gCloud())) {
            List<CloudAlarmStatus> list = CloudAlarmStatusManager.getInstance().getAlarmStatuses(getUid());
            if (list != null && list.size() > 0) {
                casv.setVisibility(View.VISIBLE);
                casv.setCloudAlarmStatus(1, mDevice.UID, list);
                return;
            }
        }
        casv.setVisibility(View.GONE);
    }

    /**
     * Alert mode 3 checks when the user last hid the upsell: hidden 100 s ago with a cache time of
     * 3600 s shows only the small show button. Mode 5 shows only that button. Other modes, and
     * mode 3 once the time has passed, show the new or the old upsell depending on
     * isNewUpsellEnabled.
     */
    private void setCloudViewWithBizType() {
        if (AccountManager.getInstance().getAlertMode() == 3) {
            // the upsell stays hidden for a while after the user hid it
            long hideTime = SecurePreferences.getInstance().getLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            if (hideTime != 0L && (System.currentTimeMillis() - hideTime) / 1000L <= AccountManager.getInstance().getCacheTime(getUid())) {
                cloudView.setVisibility(View.GONE);
                newUpsellView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                if (CloudManager.getDefaultInstance().isNewUpsellEnabled()) {
                    newUpsellView.setVisibility(View.VISIBLE);
                } else {
                    cloudView.setVisibility(View.VISIBLE);
                }
                playShowUpsell.setVisibility(View.GONE);
            }
        } else if (AccountManager.getInstance().getAlertMode() == 5) {
            cloudView.setVisibility(View.GONE);
            newUpsellView.setVisibility(View.GONE);
            playShowUpsell.setVisibility(View.VISIBLE);
        } else {
            if (CloudManager.getDefaultInstance().isNewUpsellEnabled()) {
                newUpsellView.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
            }
            playShowUpsell.setVisibility(View.GONE);
        }
    }

    /**
     * Bear alerts become the current info and show the repel button; other alerts hide it.
     * Exceptions, such as a null alert, are printed and leave the button as it was.
     */
    private void setRepelBearLiveBtn(Alert alert) {
        try {
            if (alert.getAlertCategory() == Alert.Companion.getBearVideoCategory() || alert.getAlertCategory() == Alert.Companion.getBearMessageCategory()) {
                info = alert;
                draggableRepelBear.setVisibility(View.VISIBLE);
            } else {
                draggableRepelBear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the path, focuses the view and starts; PreparedListener starts again once prepared.
     * Exceptions from the player are printed.
     */
    private void setVideoPathAndPlayAlert() {
        try {
            mAlertVideoView.setVideoPath(videoPath);
            ((View) mAlertVideoView).requestFocus();
            mAlertVideoView.start();
            if (showAIMagic()) {
                StatisticHelper.reportEvent(this, "ai_magic", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With the new share entry, sharing goes through ShareDialogBuilder, with a bottom dialog for
     * own devices. Otherwise a playable clip, meaning 4G, cloud in service or the daily ad limit
     * not reached, is cut to the play time and shared, or shared whole when there is no play time;
     * without one, the thumbnail is shared.
     */
    private void share() {
        if (ShareDialogBuilder.isShareVideoNewEntryShown()) {
            ShareDialogBuilder
                    .create()
                    .setListener(new ShareDialogBuilder.ShareListener() {
                        @Override
                        public void shareVideo() {
                            shareVideo2(MessageAlertVideoPlayActivity2.this);
                        }
                    })
                    .setUseBottomDialog(mDevice != null && mDevice.isMyDevice())
                    .share(mDevice, MessageAlertVideoPlayActivity2.this);
            return;
        }

        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || !AdSwitchManager.getInstance().isDayLimitReached())) {
            if (info.getPlay_time() > 0) {
                showLoading();
                startClip(videoPath, info.getPlay_time(), "", true);
            } else {
                AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(this);
            }
        } else {
            AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
        }
    }

    /**
     * Saves image index only when its local file exists; otherwise shows the failure toast.
     */
    private void saveAllImage(int nAlertImageIndex) {
        String strAlertImage = info.getMultiImageLocalPathByIndex(getApplicationContext(), nAlertImageIndex);
        File file = new File(strAlertImage);
        if (file.exists()) {
            saveAlertImage(nAlertImageIndex);
        } else {
            getHelper().showToast(R.string.IB2);
        }
    }


    /**
     * Saves the clip when a path exists and the device is 4G, cloud is in service, the ad user
     * flag is off, or it is on with getDay above 0; otherwise saves image 0.
     */
    private void saveAlertInfo() {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || (!AdSwitchManager.getInstance().isUserOne()) || (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0))) {
            saveAlertVideo(getInfoTimestamp());
        } else {
            saveAlertImage(0);
        }
    }

    /**
     * The target is named after the alert time plus "_index.jpg" in the album directory; an
     * existing album entry stops with a toast. Otherwise the thumbnail is fetched with Glide,
     * skipping the memory cache, written as PNG to a temp file next to the cached thumbnail,
     * renamed over it, then copied to the album and announced to the media scanner.
     */
    private void saveAlertImage(int nAlertImageIndex) {
        String path = FileUtils.getAlbumDirectory() + "/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        String newPath = path + AppDateUtil.formatMillisTimestamp(info.getAlertTime()) + "_" + nAlertImageIndex + ".jpg";
        if (AlbumManager.getInstance().isImageInAlbum(newPath)) {
            getHelper().showToast(R.string.PF1);
        } else {
            Pair<String, String> pair = info.getVideoThumbnailUrlPassword();
            String url = pair.first;
            String password = pair.second;
            // A password turns the thumbnail URL into a share URL; without one the plain URL is
            // fetched.
            if (!TextUtils.isEmpty(password)) {
                url = ShareUrlCodec.buildShareUrl(url, password);
            }

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.LQ)
                    .placeholder(R.drawable.LQ)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true);
            try {
                final String localPath = info.getVideoThumbnailLocalPath(this);
                Glide.with(this).asBitmap().load(new GlideUrl(url)).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //先保存到本地
                        if (localPath != null) {
                            // Any old temp file is deleted so the PNG is written fresh.
                            String tempPath = localPath + "temp";
                            File tempFile = new File(tempPath);
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            FileOutputStream fileOutputStream = null;
                            try {
                                File file = new File(tempPath);
                                fileOutputStream = new FileOutputStream(file);
                                resource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.flush();
                            } catch (Exception e) {
                                AntsLog.d("MessageAlertVideoPlayActivity2", "ImageDownTask " + "Exception : " + e.toString());
                                e.printStackTrace();
                                new File(tempPath).delete();
                            } finally {
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                    // The rename runs in finally, after the stream is closed; a
                                    // failed write has deleted the temp file, so nothing reaches
                                    // localPath.
                                    new File(tempPath).renameTo(new File(localPath));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The copy reads the cached thumbnail path, so it picks up the file just
                        // renamed there.
                        if (FileUtils.copyFile(localPath, newPath)) {
                            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(newPath));
                            intent2.setData(uri);
                            sendBroadcast(intent2);
                            getHelper().showToast(R.string.d62);
                        } else {
                            getHelper().showToast(R.string.IB2);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        getHelper().showToast(R.string.IB2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Shares the image file through a content URI with the system share sheet.
     */
    private void shareAlertImage(String strAlertImage) {
        Uri uri = MediaUriHelper.getContentUri(this, new File(strAlertImage));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(intent);
    }


    /**
     * Shares the clip under the same conditions as saveAlertInfo, otherwise the cached thumbnail
     * image.
     */
    private void shareAlertInfo(int nAlertImageIndex) {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || !AdSwitchManager.getInstance().isUserOne() ||
                (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0))) {
            shareAlertVideo(videoPath);
        } else {
            shareAlertImage(info.getVideoThumbnailLocalPath(this));
        }
    }

    /**
     * False for fall only devices; otherwise follows the app config switch.
     */
    private boolean showAIMagic() {
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            return false;
        }

        return AppConfig.isAiMagicEnabled();
    }

    /**
     * Left button opens the shared settings page for others' devices and the settings page with a
     * pincode request for own devices.
     */
    private void showVideoImageCloseDialog(final DeviceInfo deviceInfo) {
        getHelper().showDialog(R.string.FY, R.string.uy2, R.string.rz2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                Intent iSetting = new Intent();
                iSetting.putExtra("uid", deviceInfo.UID);
                if (deviceInfo.shareType == DeviceInfo.OTHERS) {
                    iSetting.setClass(MessageAlertVideoPlayActivity2.this, CameraSharedSettingActivity.class);
                } else {
                    iSetting.putExtra("is_need_pin_code", true);
                    iSetting.setClass(MessageAlertVideoPlayActivity2.this, CameraSettingActivity.class);
                }
                startActivity(iSetting);
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

            }
        });
    }

    /**
     * Enables or disables the speaker button only; mute state is handled by openSpeaker and
     * closeSpeaker.
     */
    private void speakerEnabled(boolean enabled) {
        alertVoice.setEnabled(enabled);
    }

    // Periodically shows a blurred snapshot of the playing video, or the default image when none is available.
    private void startBlur() {
        // Any earlier stream is disposed first so only one stream writes ivBlur.
        if (blurDisposable != null) blurDisposable.dispose();
        startBlur = true;
        ivBlur.setImageResource(R.drawable.a80);
         blurDisposable = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (getAlertVideoView(MessageAlertVideoPlayActivity2.this) != null
                                && isStartBlur(MessageAlertVideoPlayActivity2.this)) {
                            // Frames are grabbed and blurred at radius 40 on the io thread; the
                            // default drawable is decoded when the flag is off or the player
                            // returns no frame.
                            Bitmap bitmap = getAlertVideoView(MessageAlertVideoPlayActivity2.this).getSnapshot();
                            if (bitmap != null) {
                                return FileUtils.fastBlur(bitmap, 40);
                            }
                        }
                        return BitmapFactory.decodeResource(getResources(), R.drawable.a80);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            getIvBlur(MessageAlertVideoPlayActivity2.this).setImageBitmap(bitmap);
                            getIvBlur(MessageAlertVideoPlayActivity2.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    // Cuts the first videoLength seconds of srcPath into a temp file and moves it over srcPath.
    private void startClip(final String srcPath, final int videoLength, final String destPath, final boolean isShare) {
        // The cut covers 0.0 s to videoLength seconds, so 4 gives "4.0". Completion and error take
        // the same next step, so a failed cut goes on with the file at the source path unchanged.
        AntsLog.d("MessageAlertVideoPlayActivity2", "---------------------------------1");
        final String tempPath = FileUtils.getTempFilePath(AntsApplication.getAntsApplication(), ".mp4");
        FFmpegCmd ffmpegCmd = FFmpegCmd.createCutCommand(srcPath, tempPath, "0.0", String.valueOf(videoLength) + ".0");

        FFmpegRunner.execute5(new FFmpegRunner.ExecuteCallback() {
            @Override
            public void onCompleted() {
                AntsLog.d("MessageAlertVideoPlayActivity2", "---------------------------------onCompleted");
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    // Files.move needs API 26; older systems use File.renameTo to replace the
                    // source with the cut.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "--------------------------------- >= O");
                        try {
                            Files.move(tempFile.toPath(), new File(srcPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "--------------------------------- < O");
                        tempFile.renameTo(new File(srcPath));
                    }
                }
                if (isShare) {
                    dismissLoading();
                    AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(MessageAlertVideoPlayActivity2.this);
                } else {
                    saveVideo(MessageAlertVideoPlayActivity2.this, destPath);
                }
            }

            @Override
            public void onError(int errCode) {
                if (isShare) {
                    dismissLoading();
                    AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(MessageAlertVideoPlayActivity2.this);
                } else {
                    saveVideo(MessageAlertVideoPlayActivity2.this, destPath);
                }
            }
        }, ffmpegCmd);
    }

    /**
     * mIsRecording keeps a second call from starting another conversion while one runs; the
     * recording goes to a new legacy .mp4 path.
     */
    private void startRecord(boolean isShare) {
        if (!mIsRecording) {
            mIsRecording = true;
            showLoading();
            downloadingPath = com.syvolin.base.util.FileUtils.createLegacyFilePath(".mp4");
            doStartRecord(videoPath, downloadingPath, isShare);
        }
    }
    /**
     * Shows loading, waits for AIMagicUtil to recycle its bitmaps, grabs the current frame on io
     * through mapSnapshotName and hands the result to BitmapSaveSubscriber on the main thread. A
     * synchronous exception hides the loading indicator.
     */
    private void startSnapshot() {
        try {
            if (showAIMagic()) {
                StatisticHelper.reportEvent(this, "alerts_magicai_click", null);
            }
            showLoading();
            AIMagicUtil
                    .obtainInstance()
                    .recycleAsync()
                    .observeOn(Schedulers.io())
                    .map(s1 -> mapSnapshotName(s1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BitmapSaveSubscriber(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * The snapshot step of startSnapshot, on io: the playing frame goes into AIMagicUtil's bitmap
     * list, where BitmapSaveSubscriber takes it; the emitted string passes through unchanged.
     */
    private String mapSnapshotName(String s) {
        Bitmap bitmap = mAlertVideoView.getSnapshot();
        if (bitmap != null) {
            AIMagicUtil.obtainInstance().addBitmap(bitmap);
        }
        return s;
    }


    /**
     * startBlur is cleared before disposing, so a map step already running returns the default
     * image instead of a frame.
     */
    private void stopBlur() {
        startBlur = false;
        ivBlur.setVisibility(View.GONE);
        if (blurDisposable != null && !blurDisposable.isDisposed()) {
            blurDisposable.dispose();
        }
    }

    public static int readAdStatus(MessageAlertVideoPlayActivity2 activity) {
        return activity.adStatus;
    }

    public static long readInfoTimestamp(MessageAlertVideoPlayActivity2 activity) {
        return activity.getInfoTimestamp();
    }

    /**
     * Opens live playback at the alert time, with the pincode check requested, or shows a message
     * when the device is unknown.
     */
    private void toLivePage(Alert info) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(info.getDeviceDid());
        if (deviceInfo == null) {
            getHelper().showMessage(R.string.ij1);
        } else {
            toLive(deviceInfo, true, info.getMTime());
        }
    }

    public static TextView readAlbumTitle(MessageAlertVideoPlayActivity2 activity) {
        return activity.albumTitle;
    }

    public static String readUid(MessageAlertVideoPlayActivity2 activity) {
        return activity.getUid();
    }

    /**
     * Shows the unpaid reminder row or the regular one depending on unpaidRemindInfo. Non-cloud
     * reminders swap the four feature icons and labels. Both buy buttons open the purchase with
     * this uid and report the click event, and the expose event is reported each time this runs
     * with a reminder to show.
     */
    private void updateReminderView() {
        if (unpaidRemindInfo != null && unpaidRemindInfo.showReminder()) {
            unpaidRemindInfo.parseReminderDetail(MessageAlertVideoPlayActivity2.this, 0);
            if (unpaidRemindInfo.isUnpaid()) {
                llAlarmReminder.setVisibility(View.GONE);
                llAlarmUnpaidReminder.setVisibility(View.VISIBLE);
                tvUnpaidReminderTitle.setText(unpaidRemindInfo.getReminderTitle());
                tvUnpaidReminderText.setText(unpaidRemindInfo.getReminderText());
                tvUnpaidReminderBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unpaidRemindInfo.onBuyClick(MessageAlertVideoPlayActivity2.this,
                                readUid(MessageAlertVideoPlayActivity2.this));
                        StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                                unpaidRemindInfo.getClickEvent(), new HashMap<>());
                    }
                });
            } else {
                llAlarmUnpaidReminder.setVisibility(View.GONE);
                llAlarmReminder.setVisibility(View.VISIBLE);
                tvReminderTitle.setText(unpaidRemindInfo.getReminderTitle());
                tvReminderText.setText(unpaidRemindInfo.getReminderText());
                if (!unpaidRemindInfo.isCloud()) {
                    tvCloud.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cW, 0, 0);
                    tvLock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.eW, 0, 0);
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gW, 0, 0);
                    tvPlayback.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iW, 0, 0);
                    tvCloud.setText(getString(R.string.Tu0));
                    tvLock.setText(getString(R.string.E10));
                    tvAlarm.setText(getString(R.string.Gu0));
                    tvPlayback.setText(getString(R.string.Cu0));
                }
                tvReminderBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (unpaidRemindInfo != null) {
                            unpaidRemindInfo.onBuyClick(MessageAlertVideoPlayActivity2.this,
                                    readUid(MessageAlertVideoPlayActivity2.this));
                            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                                    unpaidRemindInfo.getClickEvent(), new HashMap<>());
                        }
                    }
                });
            }
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    unpaidRemindInfo.getExposeEvent(), new HashMap<>());
        }
    }

    /**
     * Fills the no alarm service panel with the AI alert offer, unless the device is fall only;
     * the full video link shows only when cloud is bound. A click opens upgrade or management when
     * the AI alert service exists and purchase otherwise, then reports the click.
     */
    private void showBVAAlertUpsell(boolean hasBindCloud) {
        if (mDevice == null || !mDevice.isOnlySupportFall()) {
            llNoAlarmService.setVisibility(View.VISIBLE);

            final View title = findView(R.id.RS0);
            final TextView desc = (TextView) findView(R.id.uS0);
            final TextView action = (TextView) findView(R.id.QV0);
            final TextView desc2 = (TextView) findView(R.id.s21);

            title.setVisibility(View.GONE);
            desc.setText(R.string.a20);
            action.setText(R.string.b20);
            desc2.setText(R.string.c20);
            tvToFull.setVisibility(hasBindCloud ? View.VISIBLE : View.GONE);
            tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CloudManager.getDefaultInstance().findBvaAlertService() != null) {
                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                            CloudManager.getDefaultInstance().openVipManage();
                        } else {
                            Intent intent = new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class);
                            intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true);
                            startActivity(intent);
                        }
                    } else {
                        CloudManager.getDefaultInstance().goToBuyNewCloud("a156", readUid(MessageAlertVideoPlayActivity2.this));
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("buttonName", "功能升级立即体验");
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                            "Q76_alert_after_6s_hook_view", map);
                }
            });

            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "Q75_alert_after_6s_hook_view", new HashMap<>());
        }
    }
    /**
     * Lays out the upsell over the clip. isFree picks the free variant; within each, experiment
     * switches pick the panel and texts, and the alert3 variant shows panel A for register type 1
     * and C otherwise. The progress row is hidden, the experiment exposure is reported with result
     * A, B or C, and the confirm button ends centred and 230 dp wide with a free trial, or 107 dp
     * otherwise.
     */
    private void updateUpsell(boolean isFree) {
        if (CloudManager.getDefaultInstance().shouldAlertHook()) {
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "cloudReplayPageHookExposure", null);
        }
        isUpsellFree = isFree;

        int alertReg = AccountManager.getInstance().getUser().getUserRegisterType();

        // The button's layout params are changed in place, so the rules added and removed below
        // take effect without setting them back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
        if (isFree) {
            isNotNow = false;
            if (AppConfig.isAlert3Enabled()) {
                messageAlertPlayAdapter.setShowLock(true);
                flNew.setVisibility(View.VISIBLE);
                if (alertReg == 1) {
                    clA.setVisibility(View.VISIBLE);
                    clB.setVisibility(View.GONE);
                    clC.setVisibility(View.GONE);
                } else {
                    clA.setVisibility(View.GONE);
                    clB.setVisibility(View.GONE);
                    clC.setVisibility(View.VISIBLE);
                }
            } else if (AppConfig.isAlert6sNewEnabled()) {
                clNew.setVisibility(View.VISIBLE);
                loadBlurImage(info, ivCover);
            } else if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                tvUpsellTitle.setText(R.string.x71);
                tvUpsellTitle.setVisibility(View.VISIBLE);
                tvUpsellCancel.setVisibility(View.VISIBLE);
                newUpsellView.setBackground(null);
            } else {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvTitle.setText(R.string.zN2);
                tvCancel.setText(getString(R.string.BN2));
                tvCancel.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancel.setBackgroundResource(R.drawable.h9);
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            tvTitle.setText(R.string.xN2);
            isNotNow = true;
            tvCancel.setText(getString(R.string.CN2));
            tvCancel.setTextColor(Color.parseColor("#1890FF"));
            tvCancel.setBackgroundResource(R.drawable.o8);
            tvUpsellTitle.setText(R.string.C71);
            // Alert mode 3 keeps the cancel button, red text for the non-hook variant and hides
            // the title; other modes centre the confirm button and hide cancel.
            if (AccountManager.getInstance().getAlertMode() == 3) {
                if (AppConfig.isAlert3Enabled()) {
                    messageAlertPlayAdapter.setShowLock(true);
                    flNew.setVisibility(View.VISIBLE);
                    if (alertReg == 1) {
                        clA.setVisibility(View.VISIBLE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.GONE);
                    } else {
                        clA.setVisibility(View.GONE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.VISIBLE);
                    }
                } else if (AppConfig.isAlert6sNewEnabled()) {
                    clNew.setVisibility(View.VISIBLE);
                    loadBlurImage(info, ivCover);
                }
                if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                    tvUpsellCancel.setVisibility(View.VISIBLE);
                    newUpsellView.setBackground(null);
                    tvUpsellTitle.setVisibility(View.GONE);
                } else {
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvContent.setText(getString(R.string.tN2));
                    tvContent.setTextColor(Color.parseColor("#F72E40"));
                    tvCancel.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                }
            } else {
                if (AppConfig.isAlert3Enabled()) {
                    messageAlertPlayAdapter.setShowLock(true);
                    flNew.setVisibility(View.VISIBLE);
                    if (alertReg == 1) {
                        clA.setVisibility(View.VISIBLE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.GONE);
                    } else {
                        clA.setVisibility(View.GONE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.VISIBLE);
                    }
                } else if (AppConfig.isAlert6sNewEnabled()) {
                    clNew.setVisibility(View.VISIBLE);
                    loadBlurImage(info, ivCover);
                }
                if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                    tvUpsellCancel.setVisibility(View.GONE);
                    newUpsellView.setBackgroundResource(R.drawable.A6);
                    tvUpsellTitle.setVisibility(View.VISIBLE);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.yN2));
                    tvContent.setTextColor(Color.parseColor("#0D81F5"));
                    tvCancel.setVisibility(View.GONE);
                }
            }
        }
        videoProgressLayout.setVisibility(View.GONE);

        if (AppConfig.isAlert3Enabled()) {
            HashMap<String, String> map = new HashMap<>();
            if (alertReg == 1) {
                map.put("result", "A");
            } else if (alertReg == 2) {
                map.put("result", "B");
            } else {
                map.put("result", "C");
            }
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "app_6Saction_Unlock", map);
        } else if (AppConfig.isAlert6sNewEnabled()) {
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "app_6sActive", null);
        }

        if (AppConfig.isFreeTrialButtonShown()) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.width = DisplayUtil.dpToPx(230.0F);
            tvCancel.setVisibility(View.GONE);
            int res = FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.xG1, R.string.qf0);
            tvConfirm.setText(getString(res));
            tvUpsellConfirm.setText(getString(res));
        } else {
            tvUpsellConfirm.setText(getString(R.string.z71));
            params.width = DisplayUtil.dpToPx(107.0F);
        }
    }

    public static ImageView getAlertPlay(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertPlay;
    }

    public static void callHandleDeviceInfo(MessageAlertVideoPlayActivity2 activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.handleDeviceInfo(resp);
    }

    /**
     * Starts playback of alert X. The local info here is cloud info, while this.info is the
     * current alert. With a pending cloud prompt and no watchedAd the upsell and still image show,
     * a purchase page may open, and the method returns unless shouldAlert allows going on. Then a
     * video URL plus service, hidden ads, watchedAd or adStatus above 0 downloads or replays the
     * clip; otherwise resetPlayView shows X without a path, which gives images.
     */
    private void videoClick(Alert X) {
        // Removing "position" stops the valid play and completion statistics for this and later
        // alerts.
        getIntent().removeExtra("position");
        final DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyDataSetChanged();
        if (AccountManager.getInstance().shouldShowCloudPrompt(this.info.getDeviceDid(), this.info.getAlertTime())
                && !watchedAd) {
            updateUpsell(false);

            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            loadAlertImageFromServer(X, ivAlertImg);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            rlAlertImg.setVisibility(View.VISIBLE);
            alertFullScreen2.setVisibility(View.GONE);
            // resetPlayView reruns initInfo for X with its local clip path.
            if (X != null)
                resetPlayView(X, X.getVideoLocalPath(this));

            if (AppConfig2.isAlert6sBuyEnabled()) {
                if (!CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                    toCloud = true;
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBuy("a228");
                    } else {
                        CloudManager.getDefaultInstance().openPurchaseForCloud("a228");
                    }
                }
            }
            LogUtil.info("MessageAlertVideoPlayActivity2", "show upsell");
            if (!AccountManager.getInstance().shouldAlert(this.info.getDeviceDid(), this.info.getAlertTime())) {
                return;
            }
        }
        if (!TextUtils.isEmpty(this.info.getMVideoUrl()) && ((info != null && info.isInService()) || AdSwitchManager.getInstance().isAdHidden() || watchedAd || adStatus > 0)) {
            latestAlertInfo = X;
            String videoLocalPath = X.getVideoLocalPath(this);
            // A new download refreshes expired URLs first. If the refresh returns an alert equal
            // to X it counts as failed and the live page opens; a different alert object is marked
            // downloading and downloaded.
            if (X.isCanStartDownloadVideo()) {
                showLoading();
                if (X.isExpire()) {
                    X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressUpdatingUrl());
                    AlertRepo.Companion.refreshAlert(X).as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<Alert>() {
                                @Override
                                public void onNext(@NonNull Alert t) {
                                    if (t.equals(X)) {
                                        dismissLoading();
                                        X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                                        AlertRepo.Companion.saveAlert(X);
                                        StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, false);
                                        invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, X, false);
                                        openLivePage(MessageAlertVideoPlayActivity2.this, X);
                                    } else {
                                        t.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                                        AlertRepo.Companion.saveAlert(t);
                                        invokeDoDownloadVideo(MessageAlertVideoPlayActivity2.this, t, t.getVideoLocalPath(MessageAlertVideoPlayActivity2.this));
                                    }
                                }

                            });
                } else {
                    X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                    doDownloadVideo(X, X.getVideoLocalPath(this));
                }
            } else {
                // A clip still downloading only shows a toast; a finished one plays from disk.
                if (X.getMDownloadTaskProgress() == Alert.Companion.getDownloadProgressDownloading()) {
                    getHelper().showToast(R.string.alert_video_downloading);
                } else if (X.getMDownloadTaskProgress() == Alert.Companion.getDownloadProgressSucceed()) {
                    if (new File(videoLocalPath).exists()) {
                        resetPlayView(X, videoLocalPath);
                    } else {
                        // Downloaded file is gone: reset the state and download again
                        X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDefault());
                        AlertRepo.Companion.saveAlert(X);
                        videoClick(X);
                    }
                }
            }
        } else {
            resetPlayView(X, "");
        }
    }

    /**
     * Marks the end of play: resets adStatus so a replay may show an ad again, stops the tick and
     * pins time and bars to the total, so 6000 ms shows 6. The completion panel shows, then
     * isShowBuyorFullVideo may replace it with an upsell. On the China server the list highlight
     * clears, and the unpaid reminder shows when needed.
     */
    private void videoCompletion() {
        adStatus = 0;
        isPlayComplete = true;
        alertPlay.setImageResource(R.drawable.ic_alert_play);
        mHandler.removeCallbacks(runnable);
        if (mVideoTotalLength > 0) {
            mVideoCurrentTime = mVideoTotalLength;
            alertSeekBar.setProgress(mVideoTotalLength / 1000);
            alertSeekBar2.setProgress(mVideoTotalLength / 1000);
        }
        if (!isTimelapsedAlertVideoPlay) {
            llAlertVideoComplete.setVisibility(View.VISIBLE);
        }

        llAlertVideoComplete.setVisibility(View.VISIBLE);

        requestTaskReceive();
        isShowBuyorFullVideo();

        AntsLog.d("MessageAlertVideoPlayActivity2", "video play completion mVideoTotalLength : " + mVideoTotalLength);
        if (CountryManager.isChinaServer()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setPlayIndex(-1);
                    getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this)
                            .notifyItemChanged(getSelectIndex(MessageAlertVideoPlayActivity2.this));
                }
            });
        }
        if (needShowUnPaidReminder()) {
            updateReminderView();
        }
    }

    public static SeekBar getAlertSeekBar(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertSeekBar;
    }

    public static void callInitInfo(MessageAlertVideoPlayActivity2 activity) {
        activity.initInfo();
    }

    public static SeekBar getAlertSeekBar2(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertSeekBar2;
    }

    public static boolean callIsFromSDPlayback(MessageAlertVideoPlayActivity2 activity) {
        return activity.isFromSDPlayback();
    }

    public static boolean getHasReportHighlight(MessageAlertVideoPlayActivity2 activity) {
        return activity.hasReportHighlight;
    }

    public static String callLength2time(MessageAlertVideoPlayActivity2 activity, long length) {
        return activity.length2time(length);
    }

    public static int getHeaderHeight(MessageAlertVideoPlayActivity2 activity) {
        return activity.headerHeight;
    }

    public static void callOnAlertClicked(MessageAlertVideoPlayActivity2 activity, Alert alert) {
        activity.onAlertClicked(alert);
    }

    /**
     * Chooses the panel after a clip. China country, a missing device or a 4G device skip the
     * upsell checks, as does an active pro plan with a set up camera. An AI assistant bind shows
     * only replay; a bound cloud may show the AI offer; without cloud the big upsell shows unless
     * it was shown within the last 7 days, 604800000 ms.
     */
    public void isShowBuyorFullVideo() {
        long lastShow = 0;
        if (CountryManager.isChinaCountry() || (mDevice == null || mDevice.isSupport4G())) {
            // no upsell check here
        } else if (CloudManager.getDefaultInstance().isInService2() && CloudManager.getDefaultInstance().findAvailableService2() != null &&
                BaseApplication.getInstance().isFenraTiaPlanActive() && BaseApplication.getInstance().isFenraTiaPlanActive() && mDevice.setupFenraTiaCamera()) {
            // camera is covered by the active pro monitoring plan
        } else {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (CloudManager.getDefaultInstance().isDeviceInServiceWithBind(mDevice.UID)) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "has AI Assistant, ignore upsell");
                llComplete.setVisibility(View.VISIBLE);
                tvFullVideo.setVisibility(View.GONE);
                tvAlertBuy.setVisibility(View.GONE);
                return;
            }
            if (info != null && info.isInService() && info.hasBind()) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "has cloud, ignore upsell");
                if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(true);
                    return;
                }
            } else {
                // The weekly time is written when the user cancels the free upsell; 0 means it was
                // never shown.
                lastShow = SecurePreferences.getDefault().getLongWithDefault(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", 0L);
                // The upsell is shown at most once a week
                if (lastShow != 0 && (System.currentTimeMillis() - lastShow) <= 1000 * 60 * 60 * 24 * 7) {
                    if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                        showBVAAlertUpsell(false);
                        return;
                    }
                } else {
                    if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                        newUpsellView.setVisibility(View.VISIBLE);
                    } else {
                        cloudView.setVisibility(View.VISIBLE);
                    }
                    playShowUpsell.setVisibility(View.GONE);
                    updateUpsell(true);
                    llAlertVideoComplete.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // After the upsell checks, the share hook, then the China VIP cloud and senior alert
        // offers, and finally the replay or full video row decide what shows; each offer returns
        // after setting its panel.
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        llNoAlarmService.setVisibility(View.GONE);
        llNoCloudService.setVisibility(View.GONE);
        if (mDevice != null && DeviceShareUtil.INSTANCE.shouldShowAlarmPageShareHook(mDevice)) {
            StatisticHelper.reportEvent(this, "L264", null);
            llNoCloudService.setVisibility(View.VISIBLE);
            tvNoCloudServiceTitle.setText(R.string.share_hook_title);
            tvNoCloudServiceDesc.setText("");
            tvNoCloudService.setText(R.string.share_hook_button);
            tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "L265", null);
                    CloudManager.getDefaultInstance().openCloudTermsPage(getUid5(MessageAlertVideoPlayActivity2.this));
                }
            });
            return;
        }
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser() && mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G()) {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
            if (info == null || !info.isInService()) {
                tvFullVideo.setVisibility(View.GONE);
                llNoAlarmService.setVisibility(View.GONE);
                llNoCloudService.setVisibility(View.VISIBLE);
                tvNoCloudServiceTitle.setText(R.string.no_cloud_service_title);
                tvNoCloudServiceDesc.setText(R.string.no_cloud_service_desc);
                tvNoCloudService.setText(R.string.buy_cloud_service);
                DeviceShareUtil.INSTANCE.incrementAlarmPageOldHookCount(mDevice);
                if (needShowUnPaidReminder()) {
                    updateReminderView();
                }
                StatisticHelper.reportEvent(this, "6s_bo_fang_yc_uv", null);
                tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "6s_bo_fang_yc_click", null);
                        CloudManager.getDefaultInstance().launchPurchase(callIsFromSDPlayback(MessageAlertVideoPlayActivity2.this) ? "a73" : "a9", readUid(MessageAlertVideoPlayActivity2.this));
                    }
                });
                return;
            } else if (deviceAlarmInfo == null || !deviceAlarmInfo.isInService() || !deviceAlarmInfo.isSeniorAlert()) {
                // Devices that only support fall detection do not show this prompt.
                if (mDevice == null || !mDevice.isOnlySupportFall()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.VISIBLE);
                    if (needShowUnPaidReminder()) {
                        updateReminderView();
                    }
                    StatisticHelper.reportEvent(this, "6s_bo_fang_bj_uv", null);
                    tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "6s_bo_fang_bj_click", null);
                            CloudManager.getDefaultInstance().goToBuySeniorAlert(callIsFromSDPlayback(MessageAlertVideoPlayActivity2.this) ? "a72" : "a48", getInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid());
                        }
                    });
                    return;
                }
            }
        }
        if (CountryManager.isChinaServer()) {
            llComplete.setVisibility(View.GONE);
            tvFullVideo.setVisibility(View.VISIBLE);
            tvAlertBuy.setVisibility(View.GONE);
        } else {
            llComplete.setVisibility(View.VISIBLE);
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes this alert for the user. Success posts AlertDeletedEvent, stores the
     * isDeleteAlertVideo flag, returns RESULT_CANCELED and finishes; failure only hides the
     * loading indicator and shows a toast.
     */
    public void deleteInfo() {
        showLoading();
        List<Alert> list = new ArrayList<>();
        list.add(info);
        User user = AccountManager.getInstance().getUser();
        AlertManager.getInstance().deleteAlerts(user.getUserAccount(), list, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                RxBus.getInstance().post(new AlertDeletedEvent());
                dismissLoading();
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                getHelper().showToast(R.string.alert_delete_success);
                StatisticHelper.reportDeleteAlertVideo(MessageAlertVideoPlayActivity2.this);
                setResult(RESULT_CANCELED);
                MessageAlertVideoPlayActivity2.this.finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.alert_delete_failed);
            }
        });
    }

    /**
     * Pauses a playing clip and asks for confirmation; delete calls deleteInfo.
     */
    public void deleteVideo(int resToast) {
        if (mAlertVideoView.isPlaying()) {
            mAlertVideoView.pause();
        }
        getHelper().showConfirmDialog(resToast, R.string.dialog_cancel, R.string.dialog_delete, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                MessageAlertVideoPlayActivity2.this.deleteInfo();
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // Resume playback unless it had already finished
                if (!getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()
                        && !isPlayComplete(MessageAlertVideoPlayActivity2.this)) {
                    getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
                }
            }
        });
    }

    // Seeks 3 s earlier on H21 devices and 6 s earlier on H18 devices
    public long getDeviceSeekTime(DeviceInfo info, long seekTime) {
        // A null device or a time of 0 or less gives 0. Example: 10000 ms on an H21 device gives
        // 7000.
        if (info == null || seekTime <= 0) {
            return 0;
        }
        if (info.isDeviceH21()) {
            return seekTime - 3000;
        } else if (info.isDeviceH18()) {
            return seekTime - 6000;
        } else {
            return seekTime;
        }
    }

    /**
     * Result 1001 comes from the pincode check; anything but OK closes the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "pincode verify success");
            } else {
                finish();
            }
        }
    }

    /**
     * Back first closes the purchase panel, then leaves landscape. Otherwise it leaves the page,
     * except when opened from home while the tracker reports the home page available, where it
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if (rlPurchaseContent != null && rlPurchaseContent.getVisibility() == View.VISIBLE) {
            rlPurchaseContent.setVisibility(View.GONE);
            getExpiredHookTag();
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (!isFromHome() || !NebulaTracker.Companion.getInstance().isPageAvailable("message_play_home")) {
            super.onBackPressed();
        }
    }

    /**
     * Routes clicks by view id: snapshot, upsell confirm and cancel, show upsell, play and pause,
     * replay and full video, emergency, buy, voice, save, share, delete, full screen, 4G buy, back
     * and the AI dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alert_snap) {
            startSnapshot();
        } else if (v.getId() == R.id.ll_no_alarm_service || v.getId() == R.id.ll_no_cloud_service) {
            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "ignore click");
        } else if (v.getId() == R.id.tv_upsell_confirm || v.getId() == R.id.tv_reminder_buy || v.getId() == R.id.Wd || v.getId() == R.id.tv_confirm || v.getId() == R.id.Wq) {

            // Fall only devices go straight to the fall purchase with the intent uid.
            if (mDevice != null && mDevice.isOnlySupportFall()) {
                CloudManager.getInstance().openFallPurchase(uid);
                return;
            }
            if (AppConfig2.isAlert3Enabled()) {
                int userRegisterType = AccountManager.getInstance().getUser().getUserRegisterType();
                HashMap<String, String> map = new HashMap<>();
                if (userRegisterType == 1) {
                    map.put("result", "A");
                } else if (userRegisterType == 2) {
                    map.put("result", "B");
                } else {
                    map.put("result", "C");
                }
                StatisticHelper.reportEvent(this, "app_6Saction_Unlock_Click", map);
            } else if (AppConfig2.isAlert6sNewEnabled()) {
                StatisticHelper.reportEvent(this, "app_6sActive_click", new HashMap<>());
            }

            if (CloudManager.getInstance().isNewUpsellEnabled()) {
                StatisticHelper.reportEvent(this, "cloudReplayPageHookClick", new HashMap<>());
            }

            // An active cloud service opens management. Otherwise, with a known device, a source
            // code is chosen by experiment and the AI purchase, free trial, pay guide or
            // introduction page opens; toCloud makes onResume check the result.
            if (CloudManager.getInstance().getActiveService() != null) {
                if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                    CloudManager.getInstance().openWebManagement();
                } else {
                    toActivity(CloudManagementActivity.class);
                }
            } else {
                if (mDevice == null) {
                    return;
                }
                toCloud = true;
                String cloudType = "";
                if (AppConfig2.isAlert3Enabled()) {
                    cloudType = "a239";
                } else if (AppConfig2.isAlert6sNewEnabled()) {
                    cloudType = "a229";
                } else {
                    cloudType = CloudManager.getInstance().isNewUpsellEnabled() ? "a192" : "a126";
                }
                if (info != null && info.isFromAI() && !CloudManager.getInstance().hasAiService()) {
                    CloudManager.getInstance().openAiPurchase(mDevice.UID, info.getEvent_source() + "", AppConfig2.isAlert3Enabled() ? "a239" : (AppConfig2.isAlert6sNewEnabled() ? "a229" : "a210"));
                } else if (AppConfig2.isFreeTrialButtonShown()) {
                    CloudManager.getInstance().openFreeTrial(cloudType);
                } else if (AppConfig2.isGooglePayGuideEnabled()) {
                    StatisticHelper.reportEvent(this, "wp2t_lm_clk", new HashMap<>());
                    if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                        CloudManager.getInstance().openWebIntroduction(cloudType);
                    } else {
                        ARouter.getInstance().build("/system/cloud_introduction")
                                .withString("uid", mDevice.UID)
                                .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                .withBoolean("CAN_BACK", true)
                                .withBoolean("HIDE_GOOGLE_PAY", true)
                                .withString("cloud_id", cloudType)
                                .navigation();
                    }
                } else {
                    StatisticHelper.reportEvent(this, "msg_video_detail_cover_learn_more_click", new HashMap<>());
                    StatisticHelper.reportEvent(this, "wp2c_lm_clk", new HashMap<>());
                    if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                        CloudManager.getInstance().openWebIntroduction(cloudType);
                    } else {
                        ARouter.getInstance().build("/system/cloud_introduction")
                                .withString("uid", mDevice.UID)
                                .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                .withBoolean("CAN_BACK", true)
                                .withString("cloud_id", cloudType)
                                .navigation();
                    }
                }
            }
        } else if (v.getId() == R.id.play_show_upsell) {
            // In mode 3 the hide time is cleared, so the next check does not hide the upsell
            // again.
            int vipLevel = AccountManager.getInstance().getAlertMode();
            if (vipLevel == 3) {
                SecurePreferences.getInstance().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            }
            if (CloudManager.getInstance().isNewUpsellEnabled()) {
                newUpsellView.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
            }
            playShowUpsell.setVisibility(View.GONE);


        } else if (v.getId() == R.id.alert_play) {
            // Pause: outside preview mode the player position is kept unless it is lower, since in
            // preview mode the tick owns the time.
            if (!isPlayComplete && mAlertVideoView.isPlaying()) {
                mAlertVideoView.pause();
                if (!showHighAlarm() && mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                    mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                }
                mHandler.removeCallbacks(runnable);
                alertPlay.setImageResource(R.drawable.U2);
            } else if (isPlayComplete) {
                // Before replaying, a saved banner ad may be shown once on devices without 4G
                if (showHighAlarm() && info.getPlay_time() > 0 && adStatus == 0
                        && (mDevice == null || !mDevice.isSupport4G())) {
                    // The saved banner opens in its own frame; a finished ad sets adStatus 1 and
                    // continues, an unfinished or failed one sets 2 and goes to adFailed. Either
                    // way, and on an exception, this click does not replay.
                    try {
                        List<BannerDetailInfo.BannerDetailBean> banners = new Gson().fromJson(
                                SecurePreferences.getInstance().getString("KEY_ALERT_HIDE_DATA"),
                                new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {}.getType());
                        BannerDetailInfo.BannerDetailBean bean = banners.get(0);
                        FrameLayout adLayout = (FrameLayout) findView(R.id.c1);
                        adLayout.setVisibility(View.VISIBLE);
                        if (adLayout.getChildCount() > 0) {
                            adLayout.post(() -> adLayout.removeAllViews());
                        }
                        NativeAdManager.showAd((FrameLayout) findView(R.id.c1), bean, this, new NativeAdManager.AdCallback() {
                            @Override
                            public void onError() {
                                MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 2);
                                MessageAlertVideoPlayActivity2.callAdFailed(MessageAlertVideoPlayActivity2.this);
                            }

                            @Override
                            public void onClosed(boolean isFinished) {
                                if (!isFinished) {
                                    MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 2);
                                    MessageAlertVideoPlayActivity2.callAdFailed(MessageAlertVideoPlayActivity2.this);
                                } else {
                                    MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 1);
                                    MessageAlertVideoPlayActivity2.invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                }
                            }
                        });
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Replay from the start restarts the tick and reapplies the speaker.
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mVideoCurrentTime = 0;
                mAlertVideoView.seekTo(0);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.qx0);
                if (!isVoiceOff) {
                    openSpeaker();
                }
            } else {
                // Resume: in preview mode the player starts only while the time is before its
                // duration; otherwise a time equal to the total is reset to 0 first.
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                if (showHighAlarm()) {
                    if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                    }
                } else {
                    if (mVideoCurrentTime == mVideoTotalLength) {
                        mVideoCurrentTime = 0;
                    }
                    mAlertVideoView.start();
                }
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.T2);
                if (!isVoiceOff) {
                    openSpeaker();
                }
            }
        } else if (v.getId() == R.id.tv_replay || v.getId() == R.id.tv_to_full || v.getId() == R.id.tv_full || v.getId() == R.id.tv_full_video) {
            // Full video buttons go to startLive2 when isChinaServer() holds and startLive
            // otherwise, both at the alert time.
            if (v.getId() == R.id.tv_to_full || v.getId() == R.id.tv_full || v.getId() == R.id.tv_full_video) {
                if (AppConfig2.shouldShowAiBanner()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("buttonName", "查看完整回放");
                    StatisticHelper.reportEvent(this, "Q76_alert_after_6s_hook_view", map);
                } else {
                    StatisticHelper.reportEvent(this, "cloudChannel_alerts_fullVideo", null);
                }
                if (CountryManager.isChinaServer()) {
                    startLive2(getInfoTimestamp());
                } else {
                    startLive(getInfoTimestamp());
                }
            } else {
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mVideoCurrentTime = 0;
                mAlertVideoView.seekTo(mVideoCurrentTime);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.qx0);
                if (!isVoiceOff) {
                    openSpeaker();
                }
                StatisticHelper.reportYiEvent(this, YiEvent.MessageReplayClick);
            }
        } else if (v.getId() == R.id.iv_e911) {
            jumpE911Info();
        } else if (v.getId() == R.id.tv_alert_buy) {
            HashMap<String, String> map = new HashMap<>();
            if (CountryManager.isChinaServer()) {
                CloudManager.getInstance().openChinaPurchase(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
            } else {
                CloudManager.getInstance().openInternationalPurchase("B3", mDevice.getUid());
            }
            StatisticHelper.reportEvent(this, "Message_cloud_Click", map);
        } else if (v.getId() == R.id.alert_voice) {
            if (isVoiceOff) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (v.getId() == R.id.alert_save) {
            // Save and share ask for storage permission with request 101 first; the user then taps
            // again.
            if (!PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                PermissionUtil.with(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            } else {
                saveAlertInfo();
            }
        } else if (v.getId() == R.id.alert_share) {
            if (!PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                PermissionUtil.with(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            } else {
                if (CountryManager.isChinaServer()) {
                    share();
                } else {
                    shareAlertInfo(mAlertVideoImagesViewPager.getCurrentItem());
                }
            }
        } else if (v.getId() == R.id.alert_delete) {
            deleteVideo();
        } else if (v.getId() == R.id.alert_full_screen || v.getId() == R.id.alert_full_screen2) {
            //全屏
            if (isFullScreen) {
                // Only the orientation is requested here; onConfigurationChanged then runs
                // configLayout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (v.getId() == R.id.ll_4g_cloud_buy_tip) {
            if (mDevice != null) {
                buy4GService();
            }
        } else if (v.getId() == R.id.XG || v.getId() == R.id.FH) {//返回
            onBackPressed();

        } else if (v.getId() == R.id.tv_upsell_cancel || v.getId() == R.id.tv_cancel) {//稍后处理
            // With isNotNow the upsell is hidden for the cache time and the show button appears.
            // Otherwise the weekly time is stored, the cancel page may open, and videoCompletion
            // runs, which now finds the time within 7 days and skips the big upsell.
            if (isNotNow) {
                SecurePreferences.getInstance().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), System.currentTimeMillis());
                cloudView.setVisibility(View.GONE);
                newUpsellView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                SecurePreferences.getInstance().putLong(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", System.currentTimeMillis());//保存当天的时间
                if (!CloudManager.getInstance().isCancelPageSkipped()) {
                    Intent intent = new Intent(this, InternationalPurchaseActivity.class);
                    String url = CountryManager.isTestServer() ? "http://test-h5.example/apph5/#/newCancel" : "https://h5.example/apph5/#/newCancel";
                    intent.putExtra("path", url + "?uid=" + uid + "&closeType=10");
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
                newUpsellView.setVisibility(View.GONE);
                cloudView.setVisibility(View.GONE);
                videoCompletion();
            }
        } else if (v.getId() == R.id.iv_ai) {
            //ai弹窗
            AIForCnDialogFragment dialogFragment = new AIForCnDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "aiDialog");
            StatisticHelper.reportEvent(this, "cnplayer_alert_ai_click", null);
        }
    }

    /**
     * No relayout while the keyguard restricts input.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            return;
        }
        configLayout(newConfig, isNaviBarHide());
    }

    /**
     * Views and listeners are bound before the intent is read, and the list, highlight check and
     * initInfo run last because they need info, videoPath and the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        // needTransparent is set before setContentView so the base class can use it for the
        // window.
        needTransparent = true;
        StripePaySessions.INSTANCE.createIntentSession(this);
        MediaUtil.recordMedia(this, 1);
        setContentView(R.layout.activity_message_alert_video_play2);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // Keep the screen on while the page is shown
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rlPurchaseContent = findView(R.id.rl_purchase_content);
        cloudView = findView(R.id.cloud_view);
        newUpsellView = findView(R.id.new_upsell_view);
        playShowUpsell = findView(R.id.play_show_upsell);
        playShowUpsell.setOnClickListener(this);
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        tvCancel = findView(R.id.tv_cancel);
        tvConfirm = findView(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvUpsellTitle = findView(R.id.tv_upsell_title);
        tvUpsellCancel = findView(R.id.tv_upsell_cancel);
        tvUpsellConfirm = findView(R.id.tv_upsell_confirm);

        findViewById(R.id.tv_alert_action).setOnClickListener(this);
        if (FakeManager.INSTANCE.isKanmiApp()) {
            TextView btn = findViewById(R.id.tv_alert_action);
            btn.setText(R.string.alert_action_alternative);
        }
        findView(R.id.alert_header_action).setOnClickListener(this);
        clNew = findView(R.id.cl_new);
        clNew.setOnClickListener(this);
        flNew = findView(R.id.fl_new);
        tvAlertCountTip = findView(R.id.tv_alert_count_tip);
        flNew.setOnClickListener(this);
        clA = findView(R.id.cl_a);
        clB = findView(R.id.cl_b);
        clC = findView(R.id.cl_c);
        ivCover = findView(R.id.iv_cover);
        tvUpsellCancel.setOnClickListener(this);
        tvUpsellConfirm.setOnClickListener(this);

        ivAi = findView(R.id.iv_ai);
        if (AppConfig2.isAiForCnEnabled()) {
            ivAi.setVisibility(View.VISIBLE);
            ivAi.setOnClickListener(this);
        } else {
            ivAi.setVisibility(View.GONE);
        }

        alertShare = findView(R.id.alert_share);
        alertSave = findView(R.id.alert_save);
        alertDelete = findView(R.id.alert_delete);
        View alertCall = findView(R.id.alert_call);
        ivE911 = findView(R.id.iv_e911);
        videoRelative = findView(R.id.video_relative);
        llAlarmUnpaidReminder = findView(R.id.ll_alarm_unpaid_reminder);
        tvUnpaidReminderTitle = findView(R.id.tv_unpaid_reminder_title);
        tvUnpaidReminderText = findView(R.id.tv_unpaid_reminder_text);
        tvUnpaidReminderBuy = findView(R.id.tv_unpaid_reminder_buy);
        llAlarmReminder = findView(R.id.ll_alarm_reminder);
        tvReminderTitle = findView(R.id.tv_reminder_title);
        tvReminderText = findView(R.id.tv_reminder_text);
        tvReminderBuy = findView(R.id.tv_reminder_buy);
        tvCloud = findView(R.id.tv_cloud);
        tvLock = findView(R.id.tv_lock);
        tvAlarm = findView(R.id.tv_alarm);
        tvPlayback = findView(R.id.tv_playback);
        draggableRepelBear = findView(R.id.draggable_repel_bear);
        draggableRepelBear.setText(getString(R.string.repel_bear));
        draggableRepelBear.setHasHeader(false);
        draggableRepelBear.setOnBearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageAlertVideoPlayActivity2.getInfo(MessageAlertVideoPlayActivity2.this) == null) {
                    return;
                }
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(
                        MessageAlertVideoPlayActivity2.getInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid());
                if (deviceInfo == null) {
                    getHelper().showToast(R.string.device_not_found);
                    return;
                }
                boolean needPinCode = deviceInfo.needPinCode();
                toLive(deviceInfo, needPinCode, 0L);
            }
        });
        setRepelBearLiveBtn(info);

        tvUnpaidReminderBuy.setOnClickListener(this);
        tvReminderBuy.setOnClickListener(this);

        alertSave.setOnClickListener(this);
        alertShare.setOnClickListener(this);
        alertDelete.setOnClickListener(this);
        ivE911.setOnClickListener(this);
        alertCall.setOnClickListener(this);

        // The uid field comes from the intent and is used for purchases; getUid reads the alert's
        // device uid instead.
        uid = getIntent().getStringExtra("uid");
        info = getIntent().getParcelableExtra("alertInfo");

        mDevice = DevicesManager.getInstance().findByUid(getUid());
        shareAlert = info;
        videoPath = getIntent().getStringExtra("path");

        entranceType = getIntent().getIntExtra("alertFlag", 0);
        // The "newalertfragment" source enables the pincode check at the end of onCreate.
        if (getIntent().hasExtra("comingfrom") && getIntent().getStringExtra("comingfrom").equalsIgnoreCase(
                "newalertfragment")) {
            comingFrom = true;
        }
        sosBtn = findView(R.id.sos_btn);
        sosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse("tel:" + AppConfig2.getFallNumber()));
                    startActivity(phoneIntent);
                } catch (Exception pppp) {
                    pppp.printStackTrace();
                }
            }
        });

        ivE911.setVisibility(E911Manager.instance.isE911Supported() ? View.VISIBLE : View.GONE);
        if (E911Manager.instance.isE911Supported() && info.getMIsMy()) {
            E911Manager.instance.observeE911Info().observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<E911Info>() {
                @Override
                public void onNext(E911Info e911Info) {

                }
            });
        }

        rlAlertVideo = findView(R.id.rl_alert_video);
        llNoAlarmService = findView(R.id.ll_no_alarm_service);
        llNoAlarmService.setOnClickListener(this);
        tvToFull = findView(R.id.tv_to_full);
        tvToFull.setOnClickListener(this);
        tvNoAlarmService = findView(R.id.tv_no_alarm_service);
        llNoCloudService = findView(R.id.ll_no_cloud_service);
        llNoCloudService.setOnClickListener(this);
        tvNoCloudService = findView(R.id.tv_no_cloud_service);
        tvNoCloudServiceTitle = findView(R.id.tv_no_cloud_service_title);
        tvNoCloudServiceDesc = findView(R.id.tv_no_cloud_service_desc);
        tvFullVideo = findViewById(R.id.tv_full_video);

        tvFullVideo.setOnClickListener(this);
        videoProgressLayout = findView(R.id.video_progress_layout);
        videoProgressLayout.bringToFront();
        alertPlay = findViewById(R.id.alert_play);
        alertPlay.setOnClickListener(this);
        alertVoice = findViewById(R.id.alert_voice);
        alertVoice.setOnClickListener(this);
        alertFullScreen = findViewById(R.id.alert_full_screen);
        alertFullScreen.setOnClickListener(this);
        alertSnap = findViewById(R.id.alert_snap);
        alertSnap.setOnClickListener(this);
        if(showAIMagic()){
            alertSnap.setVisibility(View.VISIBLE);
        }
        videoPlayTime = findViewById(R.id.video_play_time);
        videoTotalTime = findViewById(R.id.video_total_time);
        alertSeekBar = findViewById(R.id.alert_seek_bar);
        alertSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        tvDeviceTime = findView(R.id.tv_device_time);
        alertSeekBar2 = findViewById(R.id.alert_seek_bar2);
        alertSeekBar2.setOnSeekBarChangeListener(new SeekBarChangeListener());
        llAlertVideoComplete = findViewById(R.id.ll_alert_video_complete);
        llComplete = findView(R.id.ll_complete);
        tvReplay = findView(R.id.tv_replay);
        tvFull = findView(R.id.tv_full);

        tvReplay.setOnClickListener(this);
        tvFull.setOnClickListener(this);

        tvAlertBuy = findViewById(R.id.tv_alert_buy);
        tvAlertBuy.setOnClickListener(this);
        if (isTimelapsedAlertVideoPlay) {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
        // setOnPreparedListener starts the player once prepared, so setting a path is enough to
        // play.
        mAlertVideoView = (IjkVideoView) findViewById(R.id.alert_video_view);
        CloudVideoView mCloudVideoView = findViewById(R.id.cloud_video_view);
        mAlertVideoView.setOnCompletionListener(new CompletionListener());
        mAlertVideoView.setOnErrorListener(new ErrorListener());
        mAlertVideoView.setOnPreparedListener(new PreparedListener());

        ivBlur = findViewById(R.id.iv_blur);
        mAlertVideoImagesViewPager = findViewById(R.id.alert_video_images_view_pager);
        mAlertVideoImagesViewPager.setAdapter(new AlertImagePagerAdapter());
        mAlertVideoImagesViewPager.setCurrentItem(0);
        mAlertVideoImagesViewPager.addOnPageChangeListener(this);
        mAlertVideoImagesViewPager.setOffscreenPageLimit(0);

        rlAlertImg = findViewById(R.id.rl_alert_img);
        ivAlertImg = findViewById(R.id.iv_alert_img);
        alertFullScreen2 = findView(R.id.alert_full_screen2);
        alertFullScreen2.setOnClickListener(this);
        casv = findViewById(R.id.cloud_alarm_status_view);
        // The status view's item clicks map to toCloudService; a video ad click with status 5
        // loads a reward video for the intent uid.
        casv.setListener(new CloudAlarmStatusView.StatusListener() {
            @Override
            public void onItemClick(int status, String platform) {
                toCloudService(status, platform);
            }

            @Override
            public void onFoldChanged(boolean isFold) {

            }

            @Override
            public void onVideoAdClick(int status) {
                if (status == 5) {
                    BannerManager.getInstance().loadRewardVideo(MessageAlertVideoPlayActivity2.this,
                            MessageAlertVideoPlayActivity2.getUid5(MessageAlertVideoPlayActivity2.this), null);
                }
            }
        });
        ll4GCloudBuyTip = findViewById(R.id.ll_4g_cloud_buy_tip);
        ll4GCloudBuyTip.setOnClickListener(this);

        albumTitle = findView(R.id.album_title);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.alert_header_height);
        alertRecyclerView = findView(R.id.alert_recycler_view);
        alertRecyclerView.addOnScrollListener(new AlertOnScrollListener());
        linearLayoutManager = new LinearLayoutManager(this);
        alertRecyclerView.setLayoutManager(linearLayoutManager);
        messageAlertPlayAdapter = new MessageAlertPlayAdapter(this);
        // Only alert rows, type 1, react. A playing clip is paused with its time kept and its tick
        // removed, the selection moves, the alert's time is posted as TimedUid, and onAlertClicked
        // takes over.
        messageAlertPlayAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypedValue2 typedValue2 = MessageAlertVideoPlayActivity2
                        .getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItem(position);
                if (typedValue2 != null && typedValue2.getType() == 1) {

                    //update last index video's status
                    if (MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this) != null
                            && MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()) {
                        MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).pause();
                        if (MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).getCurrentPosition()
                                >= MessageAlertVideoPlayActivity2.getVideoCurrentTime(MessageAlertVideoPlayActivity2.this)) {
                            MessageAlertVideoPlayActivity2.setVideoCurrentTime(MessageAlertVideoPlayActivity2.this,
                                    MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).getCurrentPosition());
                        }
                        MessageAlertVideoPlayActivity2.getHandler2(MessageAlertVideoPlayActivity2.this)
                                .removeCallbacks(MessageAlertVideoPlayActivity2.getRunnable(MessageAlertVideoPlayActivity2.this));
                        MessageAlertVideoPlayActivity2.getAlertPlay(MessageAlertVideoPlayActivity2.this)
                                .setImageResource(R.drawable.ic_alert_play);
                    }
                    MessageAlertVideoPlayActivity2.setLastSelectIndex(MessageAlertVideoPlayActivity2.this,
                            MessageAlertVideoPlayActivity2.getSelectIndex(MessageAlertVideoPlayActivity2.this));
                    MessageAlertVideoPlayActivity2.setSelectIndex(MessageAlertVideoPlayActivity2.this, position);

                    Alert alert = (Alert) typedValue2.getValue();

                    RxBus.getInstance().post(new TimedUid(alert.getDeviceUid(), alert.getMTime()));

                    MessageAlertVideoPlayActivity2.callOnAlertClicked(MessageAlertVideoPlayActivity2.this, alert);

                }
            }
        });
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyItemChanged(mSelectIndex);
        alertRecyclerView.setAdapter(messageAlertPlayAdapter);

        // Order matters: the list needs info to mark the selected row, and initInfo needs
        // watchedAd from checkHighlight.
        loadAlertList();
        getExpiredHookTag();
        checkHighlight();
        initInfo();

        if (!CountryManager.isChinaServer() && (comingFrom)) {
            checkPincode();
        }
        registerRxBus();
    }

    /**
     * Stops the tick, the player and the blur stream when the page goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        mAlertVideoView.stopPlayback();
        stopBlur();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    /**
     * Page 0 with a clip resumes playback and the tick; other pages pause it, keep the larger
     * position and show the second full screen button.
     */
    @Override
    public void onPageSelected(int position) {
        AntsLog.d("MessageAlertVideoPlayActivity2", "onPageSelected is called, position="+position);
        if (mAlertVideoView != null) {
            if (position == 0 && !TextUtils.isEmpty(videoPath)) {
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.T2);
                speakerEnabled(true);
                if (!isVoiceOff) {
                    openSpeaker();
                }
                alertFullScreen2.setVisibility(View.GONE);
            } else {
                speakerEnabled(false);
                mAlertVideoView.pause();
                if (mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                    mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                }
                alertPlay.setImageResource(R.drawable.U2);
                mHandler.removeCallbacks(runnable);
                alertFullScreen2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the player position unless it is lower and stops the tick. While the pincode page is
     * open a second pause is posted 300 ms later.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActivityResumed.set(false);
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "onPause isActivityResumed = "+isActivityResumed.get()+" hash = "+System.identityHashCode(isActivityResumed));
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

    /**
     * After the pincode check the clip restarts from 0 with the tick. Otherwise doInUI is given
     * 100 ms to seek to the stored time and start, then 100 ms more to pause, so the frame at that
     * time shows paused.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (startFromPincode) {
            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "restart from pincode");
            startFromPincode = false;
            mAlertVideoView.seekTo(0);
            mAlertVideoView.start();
            mHandler.post(runnable);
        } else {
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

    /**
     * When isChinaCountry() is false: the SOS button shows for fall only devices bound to fall
     * cloud, the upsell hides when cloud is in service, and the no alarm panel hides with an
     * active AI alert. Back from a purchase with the prompt still pending and no entitlement, a
     * reward banner within its time window offers an ad unlock; success sets watchedAd and
     * continues only while resumed. Exceptions are printed. In China the upsell hides and the
     * unpaid reminder is fetched.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Resumed state will always be set whether Ad is opened or not
        isActivityResumed.set(true);
        AntsLog.d("MessageAlertVideoPlayActivity2", "onResume isActivityResumed = "+isActivityResumed.get()+" hash = "+System.identityHashCode(isActivityResumed));

        configLayout(getResources().getConfiguration(), isNaviBarHide());
        DisplayUtil.setStatusBarFontForActivity(this, false);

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
                if (toCloud) {
                    toCloud = false;
                    if (!AlertPushManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) || CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "shouldShowUpsell false, not watchad");
                        return;
                    }
                    Gson gson = new Gson();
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
        NebulaTracker.Companion.getInstance().registerPageDefault("message_play_home");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The navigation bar flag is passed on so the landscape layout can use the space it frees.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // Navigation bar is shown
            configLayout(getResources().getConfiguration(), false);
        } else {
            // Navigation bar is hidden
            configLayout(getResources().getConfiguration(), true);
        }
    }

    /**
     * Swaps in another alert and clip path and zeroes both times, then reruns initInfo, mutes and
     * refreshes the list highlight through runOnUiThread, which runs at once on the main thread
     * and posts from others.
     */
    public void resetPlayView(@NotNull Alert info, @NotNull String newPath) {
        this.info = info;
        this.videoPath = newPath;
        mVideoTotalLength = 0;
        mVideoCurrentTime = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageAlertVideoPlayActivity2.callInitInfo(MessageAlertVideoPlayActivity2.this);
                MessageAlertVideoPlayActivity2.invokeCloseSpeaker(MessageAlertVideoPlayActivity2.this);
                MessageAlertVideoPlayActivity2.getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this)
                        .setPlayIndex(MessageAlertVideoPlayActivity2.getSelectIndex(MessageAlertVideoPlayActivity2.this));
                MessageAlertVideoPlayActivity2.getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Names the file after the alarm time in the external user directory. A clip with a play time
     * is cut first unless adStatus is 1; otherwise realSaveVideo copies it whole.
     */
    public void saveAlertVideo(long alarmTime) {
        String strVideoPathFolder = FileUtils.getExternalUserDirPath() + "/";
        File file = new File(strVideoPathFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        PlayerFragment.Companion.setSaveInProgress(false);
        String newPath = strVideoPathFolder + TimeUtil.formatMillisTimestamp(alarmTime) + ".mp4";
        if (info.getPlay_time() > 0 && adStatus != 1) {
            showLoading();
            startClip(videoPath, info.getPlay_time(), newPath, false);
        } else {
            realSaveVideo(newPath);
        }
    }

    /**
     * Fills the long side, adds the navigation bar width when it is hidden and keeps 16:9. A 2340
     * px long side gives 1316 px height; on a 1080 px short side that becomes 1080 high and 1920
     * wide with a top margin of 0.
     */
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
            videoViewWidth += getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
        }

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

    /**
     * The video area is 9/16 of the short side high, so 1080 px gives 607. The repel button is
     * restored for bear alerts.
     */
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

        setRepelBearLiveBtn(info);
    }

    /**
     * Shares the clip file through a content URI with the system share sheet; errors are printed.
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
     * True for the short preview: China server, VIP user, a non-4G device that can buy cloud, no
     * senior alert service, and an alert play time of 1 to 5 s. A play time of 4 gives true; 6
     * gives false.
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

    /**
     * Opens playback at the alert time adjusted by getDeviceSeekTime. With "fromPlayer" the uid
     * and time go back as RESULT_OK instead. 4G devices need a card; shared devices without view
     * permission pass -1. Other devices play when cloud is bound; otherwise an available service
     * opens a dialog, and without one a card opens playback while no card opens the purchase.
     */
    public void startLive(long playTime) {
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_ok, new DialogClickListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                        }
                    });
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "other devices");
                boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, playTime);
                if (!mDevice.hasViewPermission()) {
                    seekTime = -1L;
                }
                if (fromPlayer) {
                    Intent data = new Intent();
                    data.putExtra("uid", mDevice.UID);
                    data.putExtra("alert_time", seekTime);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                    toLive(mDevice, false, seekTime);
                }
            } else if (mDevice.sdStatus == 5) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                if (null != deviceCloudInfo && deviceCloudInfo.hasBind()) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info");
                    if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                        getHelper().showMessageDialogWithButtons(getString(R.string.cloud_service_unbound_tip), getString(R.string.cloud_manage), getString(R.string.dialog_cancel), new DialogClickListener() {
                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {

                            }

                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                if (!CountryManager.isChinaCountry()) {
                                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                        CloudManager.getDefaultInstance().openVipManage();
                                    } else {
                                        MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                    }
                                } else {
                                    CloudManager.getDefaultInstance().openRepurchase(getUid());
                                }
                            }

                        });
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no bind service, go to buy");
                        if (CountryManager.isChinaServer()) {
                            CloudManager.getDefaultInstance().launchPurchase(null, mDevice.getUid());
                        } else {
                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                CloudManager.getDefaultInstance().openCloudVipBuy("a134");
                            } else {
                                ARouter.getInstance()
                                        .build("/system/cloud_feature")
                                        .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.cloud_feature_title))
                                        .withString("extra", getString(R.string.cloud_feature_extra))
                                        .withString("cloud_id", "a134")
                                        .navigation();
                            }
                            HashMap<String, String> map = new HashMap<>();

                            StatisticHelper.reportEvent(this, "msg_total_video_click", map);
                        }
                    }
                }
            } else {
                AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                if (null != deviceCloudInfo && deviceCloudInfo.hasBind()) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info ");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info ");
                    if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                        getHelper().showMessageDialog(R.string.sdcard_cloud_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }

                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {

                                if (!CountryManager.isChinaCountry()) {
                                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                        CloudManager.getDefaultInstance().openVipManage();
                                    } else {
                                        MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                    }
                                } else {
                                    CloudManager.getDefaultInstance().openRepurchase(getUid());

                                }
                            }

                        });
                    } else {
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime, false, true);
                        }
                    }
                }
            }
        } else {
            getHelper().showMessage(R.string.device_not_found);
        }
    }

    /**
     * Same routing as startLive with two differences: a device that supports and can buy cloud but
     * has none in service opens smart services first, and cloud is tested with isInService instead
     * of hasBind.
     */
    public void startLive2(long playTime) {
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_ok, new DialogClickListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                        }
                    });
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, playTime);
                    if (fromPlayer) {
                        Intent data = new Intent();
                        data.putExtra("uid", mDevice.UID);
                        data.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                        AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e("MessageAlertVideoPlayActivity2", "other devices");
                boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, playTime);
                if (!mDevice.hasViewPermission()) {
                    seekTime = -1L;
                }
                if (fromPlayer) {
                    Intent data = new Intent();
                    data.putExtra("uid", mDevice.UID);
                    data.putExtra("alert_time", seekTime);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                    toLive(mDevice, false, seekTime);
                }
            } else {
                // The alert's device can buy cloud service but has none running: offer it first
                DeviceInfo alertDevice = DevicesManager.getInstance().findByUid(info.getDeviceDid());
                if (alertDevice != null && alertDevice.isSupportCloudDevice() && alertDevice.canBuyCloudService() && (deviceCloudInfo == null || !deviceCloudInfo.isInService())) {
                    CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
                    return;
                }
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has no sdcard");
                    if (null != deviceCloudInfo && deviceCloudInfo.isInService()) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info");
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                            getHelper().showMessageDialog(R.string.cloud_service_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                }

                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());

                                    }
                                }

                            });
                        } else {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "no bind service, go to buy");
                            CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
                        }
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity2", "has sdcard");
                    if (null != deviceCloudInfo && deviceCloudInfo.isInService()) {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "has cloud info ");
                        boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, playTime);
                        if (fromPlayer) {
                            Intent data = new Intent();
                            data.putExtra("uid", mDevice.UID);
                            data.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity2", "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity2", "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_unbound_tip, R.string.dialog_ok, new DialogClickListener() {
                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                }

                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayActivity2.this.startActivity(new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class));
                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());

                                    }
                                }

                            });
                        } else {
                            boolean fromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, playTime);
                            if (fromPlayer) {
                                Intent data = new Intent();
                                data.putExtra("uid", mDevice.UID);
                                data.putExtra("alert_time", seekTime);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(playTime));
                                toLive(mDevice, mDevice.isSetPincode == 1, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showMessage(R.string.device_not_found);
        }
    }

    /**
     * Maps the status view's source to a purchase page: 1 smart services, 2 and unknown values
     * purchase, 3 the purchase dialog with uid and business types, 4 a web view, 5 senior alert
     * for VIP users or alarm video otherwise, 6 senior alert.
     */
    public void toCloudService(int cloudViewSource, String businessTypes) {
        switch (cloudViewSource) {
            case 1:
                CloudManager.getDefaultInstance().openSmartServices("C39", getUid());
                break;
            case 2:
                CloudManager.getDefaultInstance().launchPurchase(isFromSDPlayback() ? "a73" : "a9", getUid());
                break;
            case 3:
                try {
                    ChinaPurchaseDialogFragment.Companion.newInstance(isFromSDPlayback() ? "a73" : "a9", new JSONObject().accumulate("uid", uid).accumulate("businessTypes", businessTypes).toString()).show(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                CloudManager.getDefaultInstance().openWebViewWithUid(getUid());
                break;
            case 5:
                if (AppConfig2.isVipUser()) {
                    CloudManager.getDefaultInstance().goToBuySeniorAlert(isFromSDPlayback() ? "a72" : "a48", getUid());
                } else {
                    CloudManager.getDefaultInstance().goToBuyAlarmVideo("C26", getUid());
                }
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuySeniorAlert(isFromSDPlayback() ? "a72" : "a48", getUid());
                break;
            default:
                CloudManager.getDefaultInstance().launchPurchase(isFromSDPlayback() ? "a73" : "a9", getUid());
                break;
        }
    }

    private void deleteVideo() {
        deleteVideo(R.string.video_deleted);
    }

    /**
     * Reports completion once for a positioned launch and stops the tick. A pending cloud prompt
     * treats the end like a failed ad; in preview mode the runnable ends play, so this listener
     * does nothing more.
     */
    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (getIntent().hasExtra("position")) {
                int position = getIntent().getIntExtra("position", 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("position", position + "");
                map.put("source_type", "0");
                map.put("video_id", getInfo(MessageAlertVideoPlayActivity2.this).getAlert_id());
                StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_complete", map);
                getIntent().removeExtra("position");
            }

            getHandler2(MessageAlertVideoPlayActivity2.this).removeCallbacks(getRunnable(MessageAlertVideoPlayActivity2.this));
            if (AlertPushManager.getInstance().shouldShowCloudPrompt(getInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid(), getInfo(MessageAlertVideoPlayActivity2.this).getAlertTime())) {
                callAdFailed(MessageAlertVideoPlayActivity2.this);
            } else if (!showHighAlarm()) {
                completeVideo(MessageAlertVideoPlayActivity2.this);
            }
        }

        public CompletionListener() {}
    }

    /**
     * Bars count whole seconds. Dragging removes the tick; release seeks to progress × 1000 ms,
     * with 0 sent as 1 ms, and restarts the tick only if the player is still playing.
     */
    public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            getVideoPlayTime(MessageAlertVideoPlayActivity2.this).setText(callLength2time(MessageAlertVideoPlayActivity2.this, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            getHandler2(MessageAlertVideoPlayActivity2.this).removeCallbacks(getRunnable(MessageAlertVideoPlayActivity2.this));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, seekBar.getProgress() * 1000);
            if (seekBar.getProgress() == 0) {
                setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, 1);
            }
            getAlertVideoView(MessageAlertVideoPlayActivity2.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayActivity2.this));
            if (getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()) {
                getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
                getHandler2(MessageAlertVideoPlayActivity2.this).post(getRunnable(MessageAlertVideoPlayActivity2.this));
            }

        }

        public SeekBarChangeListener() {}
    }

    /**
     * Hides loading and starts the player. The first prepare after onCreate also reports the start
     * event for a positioned launch and mutes.
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer arg0) {
            dismissLoading();
            if (isOnCreate(MessageAlertVideoPlayActivity2.this)) {
                if (getIntent().hasExtra("position")) {
                    int position = getIntent().getIntExtra("position", 0);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", position + "");
                    map.put("source_type", "0");
                    map.put("video_id", getInfo(MessageAlertVideoPlayActivity2.this).getAlert_id());
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_start", map);
                }
                setOnCreate(MessageAlertVideoPlayActivity2.this, false);
                invokeCloseSpeaker(MessageAlertVideoPlayActivity2.this);
            }
            getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
        }

        public PreparedListener() {}
    }

    /**
     * Shows a failure dialog. When the clip file is gone it uses the other message and deletes the
     * gallery row for that path. Returning true marks the error handled; the left button finishes
     * the page.
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer arg0, int int1, int int2) {
            int resId = R.string.MQ2;

            if (!TextUtils.isEmpty(videoPath)) {
                if (!new File(videoPath).exists()) {
                    resId = R.string.kc1;
                    GalleryDbManager.getInstance().getVideoInfoDao();
                    GalleryDbManager.getInstance().getVideoInfoDao().deleteByColumn("video_file_path", videoPath);
                }
            }

            getHelper().showMessageDialog(resId, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    MessageAlertVideoPlayActivity2.this.finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
            return true;
        }

        public ErrorListener() {}
    }


    /**
     * Pages are the prebuilt image views. POSITION_NONE makes the pager instantiate all pages
     * again on notifyDataSetChanged, and a view is added only when it has no parent yet.
     */
    public final class AlertImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (mAlertImageViews != null && mAlertImageViews.size() > 0) {
                return mAlertImageViews.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "position=" + position);
            if ((mAlertImageViews.get(position)).getParent() == null) {
                container.addView(mAlertImageViews.get(position));
            }
            return mAlertImageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public AlertImagePagerAdapter() {}
    }

    /**
     * Keeps a sticky date title. The text follows the first visible row; when the next row is a
     * header within headerHeight of the top, the title moves up by the overlap, so a 40 px header
     * with the next header at 25 px sets Y to -15.
     */
    public class AlertOnScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int d = getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).findFirstVisibleItemPosition();
            int nextType = getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItemViewType(d + 1);
            View v = getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).findViewByPosition(d + 1);
            TypedValue2 nexttv = getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItem(d);
            // type 0 holds a header text, type 1 holds an alert
            if (nexttv != null && nexttv.getType() == 0) {
                readAlbumTitle(MessageAlertVideoPlayActivity2.this).setText((String) nexttv.getValue());
            } else if (nexttv != null && nexttv.getType() == 1) {
                readAlbumTitle(MessageAlertVideoPlayActivity2.this).setText(TimeUtil.formatAlbumDate(MessageAlertVideoPlayActivity2.this, ((Alert) nexttv.getValue()).getHeaderId()));
            }
            if (nextType == 0)
            {
                int top;
                if (v != null)
                    top = v.getTop();
                else
                    top = 0;
                if (top > getHeaderHeight(MessageAlertVideoPlayActivity2.this)) {
                    readAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(0);
                } else {
                    readAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(-(getHeaderHeight(MessageAlertVideoPlayActivity2.this) - top));
                }
            } else {
                readAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(0);
            }
        }
    }
}
