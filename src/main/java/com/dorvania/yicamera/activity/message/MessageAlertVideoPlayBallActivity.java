/*
 * Plays the video clips attached to a camera alert in up to three CloudVideoView panes, with a
 * list of recent alerts below and upsell or purchase panels when the device lacks cloud or alarm
 * service. onCreate either takes local file paths from videoInfo extras or an Alert parcel; for an
 * alert, initInfo then chooses between video playback, an image pager and a server thumbnail, and
 * loadAlertList fills the alert list off the main thread. One Handler runnable ticks every 100 ms,
 * advancing mVideoCurrentTime and keeping four seek bars and the time labels in step; completion,
 * pause, page changes and lifecycle callbacks stop or repost it. Orientation changes go through
 * configLayout to enterPictureMode (landscape with small floating windows) or quitPictureMode
 * (portrait). Save and share pass the video paths to one or two Hls2Mp4 recorders, and the many
 * static accessors let nested listeners and callbacks reach the activity's private state.
 */
package com.dorvania.yicamera.activity.message;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.view.MessageLinearLayoutManager;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.media.Hls2Mp4;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;
import io.reactivex.disposables.Disposable;
import java.util.List;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.log.AntsLog;
import app.config2.ServerUrls;
import logging.Logger;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import app.config.CountryManager;
import app.image.AdSwitchManager;
import app.e911.E911Manager;
import java.util.ArrayList;
import java.util.HashMap;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import android.util.Log;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.decoder.util.DateUtil;
import com.syvolin.base.ui.DialogClickListener;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.Random;
import app.event.file.AccountInfo;
import app.alert.AlertImageLoader;
import app.rx.CommonObserver;
import eventbus.RxBus;
import app.constants.TimeConstants;
import com.uber.autodispose.AutoDispose;
import android.os.Bundle;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;
import com.syvolin.yiplayer.ui.ShareMediaFragment;
import app.event.file.CloudStatusEvent;
import app.image.CloudAlarmStatusManager;
import app.stripe.StripePaySessions;
import events.PageTypeEvent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import com.dorvania.yicamera.util.BlurUtil;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.yiplayer.ui.PlayerFragment;
import app.config.AppConfig2;
import app.log.LogKt;
import app.listener.StorageHelper;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.VideoInfo;
import com.syvolin.base.BaseApplication;
import app.messages.VideoInfoHolder;
import app.event.file.FilePathHolder;
import callback3.ResultCallback;
import android.app.KeyguardManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import app.messages.DeviceListEvent;
import android.annotation.SuppressLint;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.dorvania.yicamera.util.MediaUtil;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import app.event.TimedUid;
import org.jetbrains.annotations.NotNull;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import app.event.PlayerStopEvent;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.viewpager.widget.PagerAdapter;
/**
 * Registered with ARouter under a route path so other screens open it by route. The activity is
 * its own click, ViewPager page-change and system-UI-visibility listener, so onClick,
 * onPageSelected and onSystemUiVisibilityChange receive the events wired up in onCreate.
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    protected static final String TAG = "MessageAlertVideoPlayBallActivity";
    /**
     * Message code that handleMessage turns into a save-success message. HANDLER_REFRESH_VIEW
     * further down has the same value, 1000.
     */
    private static final int VIDEO_SAVE_SUCCESS = 1000;
    private TextView tvTitle;
    private TextView albumTitle;
    /**
     * Records the last argument passed to updateUpsell; true means the free layout, false the paid
     * layout.
     */
    private boolean isUpsellFree = false;
    /**
     * Set in onCreate when the "comingfrom" extra equals "newalertfragment", ignoring case;
     * outside the China server it makes onCreate run checkPincode.
     */
    private boolean comingFrom = false;
    private DeviceInfo mDevice;
    /**
     * The alert on screen. onCreate reads it from the "alertInfo" extra and resetPlayView replaces
     * it when another alert is picked; for local playback it stays null.
     */
    private Alert info;
    /**
     * Starts true, so playback begins muted; openSpeaker and closeSpeaker keep it in step with the
     * speaker icons, and initInfo, playLocalVideo and the play button reapply it.
     */
    private boolean isVoiceOff = true;
    /**
     * True from onCreate until the first prepared callback fires; that callback clears it and
     * calls closeSpeaker once.
     */
    private boolean isOnCreate = false;
    private RecyclerView alertRecyclerView ;
    private MessageLinearLayoutManager linearLayoutManager;
    private MessageAlertPlayAdapter messageAlertPlayAdapter ;
    private Alert latestAlertInfo ;
    private DeviceCloudInfo deviceAlarmInfo ;
    /**
     * True while the landscape layout is active. setupViewInLandscapeLayout and
     * setupViewInPortraitLayout set it, and the runnable, the fullscreen button and
     * MixCameraInfoListener read it.
     */
    private boolean isFullScreen ;
    /**
     * Set once the clip has reached its end or the preview limit; a later play click then restarts
     * from zero instead of resuming.
     */
    private boolean isPlayComplete;
    private AntsCamera mAntsCamera;
    private ImageView alertPlay, alertPlayFull;
    private SeekBar alertSeekBar, alertSeekBarFull, alertSeekBar2, alertSeekBarFull2;
    private ImageView alertFullScreen, alertFullScreenFull,alertFullScreen2;
    private LinearLayout videoProgressLayout, videoProgressLayoutFull;
    private View videoRelative, videoRelative2;
    private ImageView alertArrowDown;
    private TextView videoTotalTime, videoTotalTimeFull;
    private TextView tvConfirm;
    private TextView videoPlayTime, videoPlayTimeFull;
    private TextView tvCancel;
    private TextView tvContent;
    private ImageView playShowUpsell;
    protected ImageView alertDelete;
    protected ImageView alertShare ;
    protected ImageView alertSave ;
    /**
     * View 1 is the main player and the only one ever unmuted. Views 2 and 3 either open their own
     * paths or, for dual-ijk devices, draw frames from view 1's IjkMediaPlayer through
     * bindSurfaceHolder2 and bindSurfaceHolder3.
     */
    private CloudVideoView mAlertVideoView, mAlertVideoView2, mAlertVideoView3;
    int facecount = 0;
    LinearLayout llfacelist;
    private View tvFull, tvToFull, tvReplay;
    private View tvNoCloudService, tvNoAlarmService;
    private View llNoCloudService, llNoAlarmService;
    private View llAlertVideoComplete, cloudView;
    private CloudAlarmStatusView casv;
    private View rlAlertImg;
    private View ll4GCloudBuyTip;
    private View llComplete;
    private String uid ;
    /**
     * Time of the last accepted click in messageClick, in milliseconds; a second click within 800
     * ms of it is ignored.
     */
    private long mClickTime = 0;
    /**
     * Adapter positions in the alert list, counting the date header rows. mSelectIndex marks the
     * alert being played; mLastSelectIndex keeps the one before.
     */
    private int mLastSelectIndex = -1 ;
    private int mSelectIndex = -1 ;
    private RelativeLayout rlPurchaseContent;
    protected ImageView alertVoice,alertVoiceFull;
    private ContainerRelativeLayout rlAlertVideo;
    private RelativeLayout rlAlertVideo2;
    private RelativeLayout rlAlertVideo3;
    private NestedScrollView ssVideoContainer;
    protected RelativeLayout tvAlertBuy;
    protected RelativeLayout tvFullVideo,controlLayout;
    protected ImageView ivE911;
    protected List<TouchImageView> mAlertImageViews;
    protected List<Pair<String, String>> mAlertImagePasswordPairList;
    private ImageView ivAlertImg,ivAlertImg2,ivAlertImg3;
    /**
     * Height read from a dimension resource; AlertOnScrollListener uses it to push the floating
     * date title up as the next header row arrives.
     */
    private int headerHeight = 0;
    protected boolean isTimelapsedAlertVideoPlay;
    /**
     * Read by the blur pipelines on io threads; when false they return the fallback drawable
     * instead of a blurred snapshot.
     */
    private boolean startBlur = false;
    private Disposable blurDisposable,blurDisposable2,blurDisposable3;
    private ImageView ivBlur,ivBlur2,ivBlur3;
    /**
     * mRecorder handles the main path, or all outputs for dual-ijk devices; mRecorder2 handles the
     * second path when the two streams have separate URLs.
     */
    private Hls2Mp4 mRecorder,mRecorder2;
    /**
     * Remote alerts fill the first two from the Alert's video URLs; local playback fills them from
     * the intent extras, and mVideoPath3 is set only from the "videoInfo3" extra.
     */
    private String mVideoPath,mVideoPath2,mVideoPath3;
    /**
     * Output files of the last save or share. For local playback the share click copies the source
     * paths in, and showShareFragment passes all three to the share sheet.
     */
    private String downloadingPath,downloadingPath2,downloadingPath3;
    /**
     * Guards the recorders against a second start; the shared loading indicator is dismissed only
     * once both flags are false.
     */
    private boolean mIsRecording = false,mIsRecording2 = false;
    private ViewPager mAlertVideoImagesViewPager;
    private boolean isOnError = false;
    private boolean isOnError2 = false;
    /**
     * True when view 2 is the small landscape window and view 1 fills the screen. onCreate
     * restores it per account and uid, and switchPlayer saves each change.
     */
    private boolean isSwitched = false;
    /**
     * Keeps the window-insets listener from applying its margins more than once.
     */
    private boolean heightInit = false;

    /**
     * System window insets in pixels, captured by the insets listener and applied as margins by
     * the portrait layout.
     */
    private int bottomHeight = 0;
    private int topHeight = 0;
    /**
     * Height of the small landscape window, or of the portrait box for mix cameras. It starts at 1
     * and is recomputed by enterPictureMode and quitPictureMode.
     */
    private int videoHeight = 1;

    /**
     * Starts true and is recomputed by initInfo from mVideoPath2. initInfo never runs for local
     * playback, so there it stays true and isMixCamera stays false.
     */
    private boolean isDualCamera = true;
    private boolean isLocalVideo = false;

    /**
     * True while the container is scrolled down by at least rlAlertVideo2's height; the runnable
     * then shows the compact progress bar and down arrow in portrait.
     */
    boolean scrollEnable = false;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread. It shows the save message and also drives the progress runnable through
     * getHandler3.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == VIDEO_SAVE_SUCCESS) {
                getHelper().showMessage(R.string.video_save_success);
            }
        }
    };

    /**
     * Set when checkPincode opens the pincode screen; onPause and onRestart check it to pause the
     * clips and then replay them from zero.
     */
    private boolean startFromPincode = false;

    /**
     * Playback clock in milliseconds. The runnable advances it in 100 ms steps instead of reading
     * it back from the player each time, and seeks, pauses and lifecycle callbacks save into it.
     */
    private int mVideoCurrentTime;
    /**
     * Clip length in milliseconds as the runnable sees it; zero or less means still unknown, and
     * remote clips are capped at 6000.
     */
    private int mVideoTotalLength;
    // Advances the playback progress every 100 ms and updates seek bars, time labels and controls.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MessageAlertVideoPlayBallActivity activity = MessageAlertVideoPlayBallActivity.this;
            // Local files: the total length comes from the player's duration on every tick, and
            // the next tick is queued before the views are updated.
            if (isLocalVideo(activity)) {
                int tempTime = getVideoCurrentTime(activity) / 1000;
                setVideoTotalLength(activity, getAlertVideoView(activity).getDuration());
                // Removing before posting keeps a single tick pending even if something else has
                // already posted the runnable.
                getHandler3(activity).removeCallbacks(getRunnable(activity));
                getHandler3(activity).postDelayed(getRunnable(activity), 100);
                // Seek bars count whole seconds, so 2350 ms shows as progress 2.
                getAlertSeekBar(activity).setProgress(tempTime);
                getAlertSeekBarFull(activity).setProgress(tempTime);
                getAlertSeekBar2(activity).setProgress(tempTime);
                getAlertSeekBarFull2(activity).setProgress(tempTime);
                if (isFullScreen(activity)) {
                    getAlertArrowDown(activity).setVisibility(View.GONE);
                    getVideoProgressLayoutFull(activity).setVisibility(View.VISIBLE);
                } else {
                    getAlertArrowDown(activity).setVisibility(View.GONE);
                    getVideoProgressLayoutFull(activity).setVisibility(View.GONE);
                    getVideoProgressLayout(activity).setVisibility(View.VISIBLE);
                }

                getAlertSeekBar(activity).setMax(getVideoTotalLength(activity) / 1000);
                getAlertSeekBarFull(activity).setMax(getVideoTotalLength(activity) / 1000);
                getAlertSeekBar2(activity).setMax(getVideoTotalLength(activity) / 1000);
                getAlertSeekBarFull2(activity).setMax(getVideoTotalLength(activity) / 1000);
                getVideoTotalTime(activity).setText(callLength2time(activity, getVideoTotalLength(activity) / 1000));
                getVideoTotalTimeFull(activity).setText(callLength2time(activity, getVideoTotalLength(activity) / 1000));

                // The clock moves 100 ms per tick whatever the player reports; once it passes the
                // duration it is clamped, all three views pause and the tick is removed.
                setVideoCurrentTime(activity, getVideoCurrentTime(activity) + 100);
                if (getVideoCurrentTime(activity) > getAlertVideoView(activity).getDuration()) {
                    setVideoCurrentTime(activity, getAlertVideoView(activity).getDuration());
                    getAlertVideoView(activity).pause();
                    getAlertVideoView2(activity).pause();
                    getAlertVideoView3(activity).pause();
                    setIsPlayComplete(activity, true);
                    getAlertPlay(activity).setImageResource(R.drawable.icon_alert_play);
                    getAlertPlayFull(activity).setImageResource(R.drawable.icon_alert_play);
                    getHandler3(activity).removeCallbacks(getRunnable(activity));
                }
            } else {
                // For remote clips the total is recomputed while unknown or whenever the player
                // reports more than 6000 ms. It is capped at 6000, so a 20000 ms clip shows a
                // six-second total; with showHighAlarm the total is 6000 without reading the
                // duration.
                if (getVideoTotalLength(activity) <= 0 || getAlertVideoView(activity).getDuration() > 6000) {
                    if (showHighAlarm()) {
                        setVideoTotalLength(activity, 6000);
                    } else {
                        setVideoTotalLength(activity, getAlertVideoView(activity).getDuration());
                    }

                    if (getVideoTotalLength(activity) > 6000) {
                        setVideoTotalLength(activity, 6000);
                    }
                    getAlertSeekBar(activity).setMax(getVideoTotalLength(activity) / 1000);
                    getAlertSeekBarFull(activity).setMax(getVideoTotalLength(activity) / 1000);
                    getAlertSeekBar2(activity).setMax(getVideoTotalLength(activity) / 1000);
                    getAlertSeekBarFull2(activity).setMax(getVideoTotalLength(activity) / 1000);
                    getVideoTotalTime(activity).setText(callLength2time(activity, getVideoTotalLength(activity) / 1000));
                    getVideoTotalTimeFull(activity).setText(callLength2time(activity, getVideoTotalLength(activity) / 1000));
                }
                // Preview mode: the second pair of seek bars is shown and the clock advances
                // without reading the player. Past the total it completes; past play_time seconds
                // it pauses at that limit and calls isShowBuyorFullVideo, e.g. play_time 3 stops
                // once the clock reaches 3100 and clamps it to 3000.
                if (showHighAlarm()) {

                    getAlertSeekBar2(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBarFull2(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBar(activity).setVisibility(View.GONE);
                    getAlertSeekBarFull(activity).setVisibility(View.GONE);

                    setVideoCurrentTime(activity, getVideoCurrentTime(activity) + 100);
                    if (getVideoCurrentTime(activity) > getVideoTotalLength(activity)) {
                        setVideoCurrentTime(activity, getVideoTotalLength(activity));
                        callVideoCompletion(activity);
                        return;
                    } else if (getVideoCurrentTime(activity) > getInfo(activity).getPlay_time() * 1000) {
                        setIsPlayComplete(activity, true);
                        setVideoCurrentTime(activity, getInfo(activity).getPlay_time() * 1000);
                        getAlertPlay(activity).setImageResource(R.drawable.icon_alert_play);
                        getAlertPlayFull(activity).setImageResource(R.drawable.icon_alert_play);
                        getAlertVideoView(activity).pause();
                        // Dual-ijk views 2 and 3 draw from view 1's player, so pausing view 1
                        // covers them; they are paused on their own only when they run separate
                        // streams.
                        if(!isDualIjkCamera()) {
                            getAlertVideoView2(activity).pause();
                            if(getAlertVideoView3(activity) != null) {
                                getAlertVideoView3(activity).pause();
                            }
                        }
                        isShowBuyorFullVideo();
                    }
                } else {
                    // Normal remote playback: the clock jumps forward to the player's position if
                    // the player is ahead but never moves backward. For example, a clock of 2000
                    // with the player at 2350 becomes 2350 and then 2450 after the step.
                    getAlertSeekBar2(activity).setVisibility(View.GONE);
                    getAlertSeekBarFull2(activity).setVisibility(View.GONE);
                    getAlertSeekBar(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBarFull(activity).setVisibility(View.VISIBLE);
                    if (getAlertVideoView(activity).getCurrentPosition() >= getVideoCurrentTime(activity)) {
                        setVideoCurrentTime(activity, getAlertVideoView(activity).getCurrentPosition());
                    }
                    setVideoCurrentTime(activity, getVideoCurrentTime(activity) + 100);
                    // Completion fires once the clock passes a known total; callVideoCompletion
                    // removes the tick, and the return skips the repost below.
                    if (getVideoCurrentTime(activity) > getVideoTotalLength(activity) && getVideoTotalLength(activity) >= 0) {
                        setVideoCurrentTime(activity, getVideoTotalLength(activity));
                        callVideoCompletion(activity);
                        return;
                    }
                }
                int tempTime = getVideoCurrentTime(activity) / 1000;
                getHandler3(activity).postDelayed(getRunnable(activity), 100);
                getAlertSeekBar(activity).setProgress(tempTime);
                getAlertSeekBarFull(activity).setProgress(tempTime);
                getAlertSeekBar2(activity).setProgress(tempTime);
                getAlertSeekBarFull2(activity).setProgress(tempTime);
                if (isFullScreen(activity)) {
                    getAlertArrowDown(activity).setVisibility(View.GONE);
                    getVideoProgressLayoutFull(activity).setVisibility(View.VISIBLE);
                } else {
                    // Once the container has scrolled the video partly away, portrait shows the
                    // compact progress bar and the down arrow that scrolls back to the top.
                    if (scrollEnable) {
                        getVideoProgressLayout(activity).setVisibility(View.GONE);
                        getVideoProgressLayoutFull(activity).setVisibility(View.VISIBLE);
                        getAlertArrowDown(activity).setVisibility(View.VISIBLE);
                    } else {
                        getAlertArrowDown(activity).setVisibility(View.GONE);
                        getVideoProgressLayoutFull(activity).setVisibility(View.GONE);
                        getVideoProgressLayout(activity).setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    /**
     * Read by the share-sheet callback; written by startRecord, or by the share click for local
     * playback.
     */
    public static String getDownloadingPath(MessageAlertVideoPlayBallActivity activity) {
        return activity.downloadingPath;
    }

    /**
     * Takes milliseconds; used by the runnable and by the seek-bar release handler.
     */
    public static void setVideoCurrentTime(MessageAlertVideoPlayBallActivity activity, int mVideoCurrentTime) {
        activity.mVideoCurrentTime = mVideoCurrentTime;
    }


    /**
     * Picks one of three ways to buy 4G data. A system card with a pay URL opens an in-app page
     * with iccid, uid, name, package type 3 and device number as query parameters, or hands the
     * bare URL to an outside viewer when usePaymentPage is false. A SIM with an iccid opens the
     * traffic query page, and anything else, including a null SimInfo, opens
     * Camera4GTrafficNewActivity.
     */
    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        if (simInfo != null && simInfo.isSystemCard == 1 && !TextUtils.isEmpty(simInfo.payUrl)) {
            boolean result = simInfo.usePaymentPage();
            Intent intent;
            if (result) {
                intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", new StringBuilder(simInfo.payUrl)
                        .append("?iccid=").append(simInfo.iccid)
                        .append("&uid=").append(mDevice.UID)
                        .append("&name=").append(mDevice.nickName)
                        .append("&packageType=" + 3)
                        .append("&deviceNo=" + simInfo.deviceNo).toString());
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(simInfo.payUrl));
            }
            startActivity(intent);

        } else {
            if (simInfo != null && !TextUtils.isEmpty(simInfo.iccid)) {
                Intent intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", new StringBuilder(ServerUrls.TRAFFIC_QUERY_URL).append("?queryCode=").append(simInfo.iccid).append("&iccidSource=").append(simInfo.iccidSource).append("&packageType=" + 3).toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", mDevice.getUid());
                startActivity(intent);
            }
        }

    }

    /**
     * Clears the first recording flag and cancels and drops its recorder; the loading indicator is
     * dismissed here only when the second recording has also stopped.
     */
    private void cancelRecord() {
        mIsRecording = false;
        if (mRecorder != null) {
            mRecorder.cancel();
            mRecorder = null;
        }
        if (!mIsRecording2) {
            dismissLoading();
        }
    }

    /**
     * Mirror of cancelRecord for the second recorder; the indicator is dismissed only when the
     * first recording is no longer running.
     */
    private void cancelRecord2() {
        mIsRecording2 = false;
        if (mRecorder2 != null) {
            mRecorder2.cancel();
            mRecorder2 = null;
        }
        if (!mIsRecording) {
            dismissLoading();
        }
    }


    /**
     * With a pincode set, opens the pincode check under request code 1001; onActivityResult
     * finishes this screen unless the result is RESULT_OK. Otherwise it clears this camera's
     * stored freeze state.
     */
    private void checkPincode() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice != null && mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(MessageAlertVideoPlayBallActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                    startFromPincode = true;

                    Logger.log("MessageAlertVideoPlayBallActivity", "start from pincode");
                } else {
                    // no pincode: reset this camera's pincode freeze state
                    String uid = MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this);
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "checkPinCode uid=" + uid);
                    int tryTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), 1);
                    long startFreezetime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), -1L);
                    // Writes only when a value differs from its default (start time -1, tries 1).
                    // For example, three tries or any start time of 0 or more triggers the reset.
                    if (startFreezetime >= 0 || tryTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), 1);
                    }
                }
            }
        });
    }


    /**
     * Mutes all three views and records the choice in isVoiceOff, so reloads and the play button
     * reapply it.
     */
    private void closeSpeaker() {
        mAlertVideoView.setMute(true);
        mAlertVideoView2.setMute(true);
        mAlertVideoView3.setMute(true);
        alertVoice.setImageResource(R.drawable.alert_voice_off);
        alertVoiceFull.setImageResource(R.drawable.alert_voice_off);
        isVoiceOff = true;
    }

    /**
     * Any orientation other than landscape gets the portrait layout; the flag is handed on to
     * enterPictureMode for landscape only.
     */
    private void configLayout(Configuration newConfig, boolean hasNavigationBar) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            setupViewInLandscapeLayout(hasNavigationBar);
        } else {
            setupViewInPortraitLayout();
        }
    }

    /**
     * Reuses an existing recorder and clears isOnError before starting. The callback gets the same
     * output paths and the share flag, and the extra audio and video paths may be null.
     */
    private void doStartRecord(final String url,
                               final String filePath, final String audioFilePath, final String videoFilePath, boolean share) {
        if (mRecorder == null) {
            mRecorder = new Hls2Mp4();
        }
        isOnError = false;
        mRecorder.setInfoListener(new AlertVideoConvertCallback(this, filePath, audioFilePath, videoFilePath, share));
        mRecorder.start(url, filePath, audioFilePath, videoFilePath);
    }

    /**
     * Single-stream recording of the second URL into one file; both extra output paths are null.
     */
    private void doStartRecord2(final String url, final String filePath, boolean share) {
        if (mRecorder2 == null) {
            mRecorder2 = new Hls2Mp4();
        }
        isOnError2 = false;
        SingleAlertVideoConvertCallback singleAlertVideoConvertCallback = new SingleAlertVideoConvertCallback(this, filePath, share);
        mRecorder2.setInfoListener(singleAlertVideoConvertCallback);
        mRecorder2.start(url, filePath, null, null);
    }

    /**
     * Lays out landscape. The big window is 16:9 across the long side, plus the navigation bar
     * height when it is hidden. If that is taller than the short side, height is clamped and width
     * recomputed: long 2340 gives height 1316, over 1080, so the box becomes 1920 by 1080 with top
     * margin 0.
     */
    private void enterPictureMode(boolean hasNavigationBar) {
        try {
            mAlertVideoView2.setVisibility(View.VISIBLE);
            /*全屏下的视频宽度和高度*/
            int fullscreenPlayWidth;
            // Exceptions from the layout work below are caught and printed, so a failure leaves
            // the layout as far as it got.
            int fullScreenPlayHeight;
            int baseScreenHeight = ScreenUtil.screenLongSide;
            if (hasNavigationBar) {
                baseScreenHeight += getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
            }
            // Mix cameras make the control layout fill the screen and place the scroll container
            // two dp below the video anchor.
            if (isMixCamera()) {
                controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ssVideoContainer.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.video_anchor);
                rlParams.topMargin = ScreenUtil.dpToPx(2.0F);
            }
            fullscreenPlayWidth = baseScreenHeight;
            fullScreenPlayHeight = 9 * baseScreenHeight / 16;
            // Keeps the box inside the screen height; 16 times the clamped height over 9 restores
            // the aspect ratio.
            if (fullScreenPlayHeight > ScreenUtil.screenShortSide) {
                fullScreenPlayHeight = ScreenUtil.screenShortSide;
                fullscreenPlayWidth = 16 * fullScreenPlayHeight / 9;
            }
            // Centres the box vertically; it is zero when the clamp applied.
            int upBaseTopMargin = (ScreenUtil.screenShortSide - fullScreenPlayHeight) / 2;
            RelativeLayout.LayoutParams baselayoutParams = new RelativeLayout.LayoutParams(fullscreenPlayWidth, fullScreenPlayHeight);
            baselayoutParams.topMargin = upBaseTopMargin;
            if (videoRelative != null) {
                videoRelative.setLayoutParams(baselayoutParams);
            }

            // small picture-in-picture window in the top right corner
            int smallWidth = DensityUtils.dpToPxInt(220, this);
            // The small window is 16:9 at 220 dp wide, e.g. 660 by 371 pixels at density 3. The 4
            // dp top margin also serves as the right-hand gap, so with a 1920 box leftMargin is
            // 1920 - 660 - 12 = 1248.
            videoHeight = (9 * smallWidth) / 16;
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(smallWidth, videoHeight);
            layoutParams.topMargin = DensityUtils.dpToPxInt(4, this);
            layoutParams.leftMargin = fullscreenPlayWidth - layoutParams.width - layoutParams.topMargin;

            // Three-stream layout: view 3 moves into the main container as the top-right window
            // and view 2 goes beside it. Both get rounded corners, and the return skips the
            // two-view handling below.
            if (isMultiCamera() || !TextUtils.isEmpty(mVideoPath3)) {
                mAlertVideoView3.setVisibility(View.GONE);
                rlAlertVideo3.removeView(mAlertVideoView3);
                if (rlAlertVideo.indexOfChild(mAlertVideoView3) == -1) {
                    rlAlertVideo.addView(mAlertVideoView3, 1, layoutParams);
                }
                // A paused view is seeked to the clock and paused again so its still frame matches
                // the main view.
                if (mAlertVideoView3 != null && !mAlertVideoView3.isPlaying() && mVideoTotalLength > 0 && !TextUtils.isEmpty(mVideoPath3)) {
                    mAlertVideoView3.seekTo(mVideoCurrentTime);
                    mAlertVideoView3.pause();
                }
                mAlertVideoView3.setVisibility(View.VISIBLE);
                mAlertVideoView3.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView3.setClipToOutline(true);

                // second small window sits left of the first one
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(smallWidth, videoHeight);
                layoutParams2.topMargin = DensityUtils.dpToPxInt(4, this);
                // Stacks to the left of the first window: 1920 - 660 - 12 - 660 gives 588 in the
                // example above.
                layoutParams2.leftMargin = fullscreenPlayWidth - layoutParams2.width - layoutParams.topMargin - layoutParams.width;
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, layoutParams2);
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);
                mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView2.setClipToOutline(true);
                return;
            }


            // Two-view layout, not switched: view 1 shrinks to the small window and view 2 fills
            // the box. setSwapView lets the container exchange them and only view 1 can be
            // dragged.
            if (!isSwitched) {
                mAlertVideoView.setLayoutParams(layoutParams);
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);

                mAlertVideoView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView.setClipToOutline(true);

                rlAlertVideo.setSwapView(mAlertVideoView, mAlertVideoView2);
                mAlertVideoView.setCanDrag(true);
                mAlertVideoView2.setCanDrag(false);
                // Mix cameras play the same path in both views (initInfo copies mVideoPath into
                // mVideoPath2). Each view's mix height is twice its box and view 2 is translated
                // up by one box, and MixCameraInfoListener reapplies that translation on player
                // info events.
                if (isMixCamera()) {
                    mAlertVideoView.setMixHeight(videoHeight * 2);
                    mAlertVideoView2.setMixHeight(ScreenUtil.screenShortSide * 2);
                    mAlertVideoView2.setYTranslate(-ScreenUtil.screenShortSide);
                }
            } else {
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, layoutParams);
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);

                mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                if (isMixCamera()) {
                    mAlertVideoView.setMixHeight(ScreenUtil.screenShortSide * 2);
                    mAlertVideoView2.setMixHeight(videoHeight * 2);
                    mAlertVideoView2.setYTranslate(-videoHeight);
                }
                mAlertVideoView2.setClipToOutline(true);
                rlAlertVideo.clearSwap();
                mAlertVideoView.setCanDrag(false);
                mAlertVideoView2.setCanDrag(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getStartBlur(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.startBlur;
    }

    public static int getTopHeight(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.topHeight;
    }

    public static int getVideoHeight(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoHeight;
    }

    public static TextView getVideoPlayTime(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoPlayTime;
    }

    public static TextView getVideoPlayTimeFull(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoPlayTimeFull;
    }

    public static LinearLayout getVideoProgressLayout(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoProgressLayout;
    }

    /**
     * Reads the device DID from the current alert; the uid field comes separately from the intent
     * extra and stays null for local playback.
     */
    private String getUid() {
        return info.getDeviceDid();
    }

    public static String getUid2(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.uid;
    }

    /**
     * Skipped on the China server; otherwise asks ExpiredHookTagManager to load the tag for this
     * alert's device.
     */
    private void getExpiredHookTag() {
        if (CountryManager.isChinaServer()) {
            return;
        }
        ExpiredHookTagManager.obtainInstance()
                .loadExpiredHookTag(getUid());
    }

    /**
     * Stores the card state reported by the camera. startLive and startLive2 treat sdStatus 5 as
     * no SD card, and the command error path sets 5 too.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        mDevice.sdStatus = deviceInfo.tfstat;
    }

    private long getInfoTimestamp() {
        return info.getAlertTime();
    }

    /**
     * Portrait reads navigation_bar_height; any other value reads the
     * landscape dimension. The method returns 0 when the platform has no such resource.
     */
    private int getNavigationBarHeight(int orientation) {
        int identifier = getResources().getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Rebuilds the play area for the current info: device lookup, how secondary views are fed,
     * then expired placeholder, playable video or image fallback, face strip and camera
     * connection. Called from onCreate and reloadPlayView; a null info finishes the screen.
     */
    private void initInfo() {
        if (info == null) {
            finish();
            return;
        }
        // Statistics failures are caught so they cannot stop the page from loading.
        try {
            StatisticHelper.onEvent(this, "AlertClick", info.getLogMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May return null when the device is not in the local list; the later steps check mDevice
        // before using it.
        mDevice = DevicesManager.getInstance().getDevice(getUid());
        // True only when the second URL holds a real video_url parameter: "...video_url=abc"
        // counts, while "...video_url=null" or an empty path does not.
        isDualCamera = !TextUtils.isEmpty(mVideoPath2) && !mVideoPath2.contains("video_url=null")
                && mVideoPath2.contains("video_url=");
        // Dual-ijk devices do not open separate streams; views 2 and 3 render view 1's
        // IjkMediaPlayer through their own surface holders with render mode 2, using three
        // surfaces for multi cameras and two otherwise.
        if (isDualIjkCamera()) {
            if (isMultiCamera()) {
                mAlertVideoView.setNeed3Surface(true);
                mAlertVideoView2.setCloudVideoView2(mAlertVideoView);
                mAlertVideoView2.setCloudVideoView3(null);
                mAlertVideoView2.setRender(2);
                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                if (mAlertVideoView3 != null) {
                    mAlertVideoView3.setVisibility(View.VISIBLE);
                    mAlertVideoView3.setCloudVideoView2(null);
                    mAlertVideoView3.setCloudVideoView3(mAlertVideoView);
                    mAlertVideoView3.setRender(2);
                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                }
            } else {
                mAlertVideoView.setNeed2Surface(true);
                mAlertVideoView2.setCloudVideoView2(mAlertVideoView);
                mAlertVideoView2.setRender(2);
                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
            }
        } else if (isMixCamera()) {
            // A mix camera has one stream, so view 2 gets the same path as view 1 and both views
            // accept clicks only.
            mVideoPath2 = mVideoPath;
            mAlertVideoView.setAllowClickOnly(true);
            mAlertVideoView2.setAllowClickOnly(true);
        }
        // Resets completion and drops any pending tick before new content is chosen, so a tick
        // from the previous alert cannot run on.
        isPlayComplete = false;
        mHandler.removeCallbacks(runnable);
        DeviceCloudInfo cloudInfo = CloudManager.getInstance().getDeviceCloudInfo(info.getDeviceDid());
        deviceAlarmInfo = CloudManager.getInstance().getDeviceAlarmInfo(info.getDeviceDid());
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
        }
        setCloudDeviceTipStatus();
        // An expired video shows only images: upsell panel, server thumbnails in the three image
        // views, and no save or share. The early return skips playback and the face and camera
        // steps below.
        if (AlertManager.getInstance().isVideoExpired(info.getDeviceDid(), info.getAlertTime())) {
            updateUpsell(false);
            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            loadAlertImageFromServer(info, ivAlertImg, ivAlertImg2, ivAlertImg3);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            ivAlertImg3.setVisibility(View.VISIBLE);
            ivAlertImg2.setVisibility(View.VISIBLE);
            rlAlertImg.setVisibility(View.VISIBLE);
            alertFullScreen2.setVisibility(View.GONE);
            return;
        }
        // Cover images are added to each view once and filled with the alert thumbnail while the
        // stream loads.
        if (mAlertVideoView.getIvCover() == null) {
            mAlertVideoView.addIvCover();
        }
        if (mAlertVideoView2.getIvCover() == null) {
            mAlertVideoView2.addIvCover();
        }
        if (mAlertVideoView3 != null && mAlertVideoView3.getIvCover() == null) {
            mAlertVideoView3.addIvCover();
        }
        loadAlertImageFromServer(info, mAlertVideoView.getIvCover(), mAlertVideoView2.getIvCover(), mAlertVideoView3.getIvCover());
        cloudView.setVisibility(View.GONE);
        alertSave.setVisibility(View.VISIBLE);
        alertShare.setVisibility(View.VISIBLE);

        // Playable when there is a main path and either a second path or a dual-ijk device, plus
        // one of: a 4G device, cloud service in force, or video enabled by AdSwitchManager.
        boolean canPlayVideo = !TextUtils.isEmpty(mVideoPath)
                && (!TextUtils.isEmpty(mVideoPath2) || isDualIjkCamera())
                && (mDevice != null && mDevice.isSupport4G()
                || cloudInfo != null && cloudInfo.isInService()
                || AdSwitchManager.getInstance().isVideoEnabled());
        if (canPlayVideo) {
            mAlertVideoView.setVideoPath(mVideoPath);
            mAlertVideoView.requestFocus();
            mAlertVideoView.start();
            // Only devices with separate streams open view 2's path, and view 3's only for multi
            // cameras with a third path; dual-ijk views already draw from view 1.
            if (!isDualIjkCamera()) {
                mAlertVideoView2.setVideoPath(mVideoPath2);
                mAlertVideoView2.start();
                if (isMultiCamera() && mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                    mAlertVideoView3.setVideoPath(mVideoPath3);
                    mAlertVideoView3.start();
                }
            }
            mAlertVideoView2.requestFocus();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.requestFocus();
            }
            // Applies the remembered speaker choice to the freshly started views.
            if (isVoiceOff) {
                closeSpeaker();
            } else {
                openSpeaker();
            }
            llAlertVideoComplete.setVisibility(View.GONE);
            alertPlay.setImageResource(R.drawable.T2);
            alertPlayFull.setImageResource(R.drawable.T2);
            rlAlertVideo.setVisibility(View.VISIBLE);
            rlAlertVideo2.setVisibility(View.VISIBLE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            rlAlertImg.setVisibility(View.GONE);
            ivAlertImg2.setVisibility(View.GONE);
            ivAlertImg3.setVisibility(View.GONE);
            ivBlur.setVisibility(View.VISIBLE);
            ivBlur2.setVisibility(View.VISIBLE);
            // A non-4G device with no cloud service gets the blurred overlay when blur is enabled,
            // and save and share are hidden; otherwise blur is stopped.
            if (mDevice != null && !mDevice.isSupport4G() && (cloudInfo == null || !cloudInfo.isInService())
                    && AdSwitchManager.getInstance().isBlurEnabled()) {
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
            // Image fallback: builds one TouchImageView per image pair and refreshes the pager,
            // showing the pager instead of the video boxes when there is at least one image.
            mAlertImageViews = new ArrayList<>();
            mAlertImagePasswordPairList = info.getMultiImageUrlPasswords();
            if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                for (int i = 0; i < info.getMultiImageUrlPasswords().size(); i++) {
                    mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                    mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    loadAlertImageByIndex(i);
                }
                mAlertVideoImagesViewPager.getAdapter().notifyDataSetChanged();
                rlAlertVideo.setVisibility(View.GONE);
                rlAlertVideo2.setVisibility(View.GONE);
                mAlertVideoImagesViewPager.setVisibility(View.VISIBLE);
                rlAlertImg.setVisibility(View.GONE);
                ivAlertImg2.setVisibility(View.GONE);
                ivAlertImg3.setVisibility(View.GONE);
            }
            alertShare.setVisibility(View.VISIBLE);
            alertSave.setVisibility(View.VISIBLE);
            // The server thumbnail replaces the pager for push type 1, or whenever any inner
            // condition fails. For example, video disabled in AdSwitchManager, a take-photo
            // category, or a 4G device with 4G cloud whose alarm is not valid each make it true.
            boolean showServerImage = info.getPushType() == 1
                    || !((mDevice == null || !mDevice.isSupport4G() || !mDevice.isSupport4gCloud() || mDevice.isAlarmValid())
                    && info.getAlertCategory() != Alert.Companion.getYiTakePhotoPictureCategory()
                    && AdSwitchManager.getInstance().isVideoEnabled()
                    && (!AdSwitchManager.getInstance().isInExperiment() || AdSwitchManager.getInstance().isShortVideoGroup()));
            if (showServerImage) {
                loadAlertImageFromServer(info, ivAlertImg, ivAlertImg2, ivAlertImg3);
                rlAlertVideo.setVisibility(View.GONE);
                rlAlertVideo2.setVisibility(View.GONE);
                mAlertVideoImagesViewPager.setVisibility(View.GONE);
                rlAlertImg.setVisibility(View.VISIBLE);
            }
            // Shows the 4G cloud purchase tip for 4G devices that support alarms but whose alarm
            // is not valid.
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

        llfacelist = (LinearLayout) findView(R.id.sp);
        // Face alerts get a row of 50 dp thumbnails, one per face. A face count of zero returns
        // here, which also skips the camera connection and statistics below.
        if (info.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
            facecount = info.getFaceCount();
            if (facecount == 0) {
                return;
            }
            findView(R.id.CP).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.op)).setText(getString(R.string.Y10, facecount));
            int size = ScreenUtil.dp2px(50.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ScreenUtil.dp2px(8.0F);
            for (int i = 0; i < facecount; i++) {
                TouchImageView view = new TouchImageView(getApplicationContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                // consume clicks on the face thumbnail
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                loadFaceImageByIndex(view);
                llfacelist.addView(view, params);
            }
        } else {
            findView(R.id.CP).setVisibility(View.GONE);
        }
        // Connects to the camera to learn the SD card state. Success copies it into mDevice, and
        // an error sets sdStatus to 5, which startLive treats as no card.
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "get device info return success.");
                    callHandleDeviceInfo(MessageAlertVideoPlayBallActivity.this, deviceInfo);
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "get device info return error:" + errorCode);
                    getDevice(MessageAlertVideoPlayBallActivity.this).sdStatus = 5;
                }
            });
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
            ScreenBrightnessUtil.adjustBrightness(this, mDevice.isSupportHighLight());
        }
        // Experiment users get one pair of page events for the picture group and another for
        // everyone else.
        if (AdSwitchManager.getInstance().isInExperiment()) {
            if (AdSwitchManager.getInstance().isPictureGroup()) {
                StatisticHelper.onEvent(this, "NEW-message_inform", new HashMap<>());
                StatisticHelper.onEvent(this, "NEW-message_sm_pic", new HashMap<>());
            } else {
                StatisticHelper.onEvent(this, "NEW-message_inform_2", new HashMap<>());
                StatisticHelper.onEvent(this, "NEW-message_sm_short_video", new HashMap<>());
            }
        }
    }

    /**
     * True when the hide-navigation flag is set on the decor view; passed to configLayout, where
     * it adds the bar's height to the landscape box.
     */
    private boolean isNaviBarHide() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    /**
     * Both outcomes show a dialog and then dismiss the loading indicator. The failure dialog
     * cannot be cancelled and has two buttons. The sent one is cancellable with a single button.
     */
    private void jumpE911Info() {
        E911Manager.instance.onE911Clicked(this, info.getDeviceDid(), new E911Manager.E911AlertListener() {
            @Override
            public void onAlertFailed() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.mm1))
                        .setContentGravity(0)
                        .setRightButtonText(getString(R.string.JT1))
                        .setLeftButtonText(getString(R.string.uy2))
                        .cancelable(false)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }

            @Override
            public void onAlertSent() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.nm1))
                        .setContentGravity(0)
                        .setRightButtonText(getString(R.string.JT1))
                        .singleButton()
                        .cancelable(true)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }
        }, 1);
    }

    /**
     * Once the container is scrolled down by at least rlAlertVideo2's height, it is held at
     * exactly that height and the list may scroll; e.g. height 600 and scrollY 650 pins it at 600.
     * Above that, the list stays locked and the full progress bar returns.
     */
    private void onVideoContainerScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = rlAlertVideo2.getHeight();
        scrollEnable = scrollY >= height;
        linearLayoutManager.setScrollEnabled(scrollEnable);
        if (scrollEnable) {
            ssVideoContainer.setScrollY(height);
            videoProgressLayout.setVisibility(View.GONE);
            videoProgressLayoutFull.setVisibility(View.VISIBLE);
            alertArrowDown.setVisibility(View.VISIBLE);
        } else {
            alertArrowDown.setVisibility(View.GONE);
            videoProgressLayoutFull.setVisibility(View.GONE);
            videoProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through resetPlayView when another alert is chosen. closeSpeaker runs after initInfo,
     * so each switch ends muted whatever was chosen before.
     */
    private void reloadPlayView() {
        initInfo();
        closeSpeaker();
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyDataSetChanged();
    }

    /**
     * Formats seconds as minutes and seconds within the hour: 75 gives "01:15" and 3725 gives
     * "02:05", since hours are not shown.
     */
    private String length2time(long length) {
        long minute = length / 60;
        long second = length % 60;
        minute = minute % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Attached to view 2. On the first prepare after onCreate it mutes, then starts view 1 unless
     * the clip is both dual and remote.
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {

        public PreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (getIsOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // Starts the main view, not the one that became ready.
            if (!isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
            }
        }

    }

    //按照index加载图片信息
    private void loadAlertImageByIndex(final int index) {
        // Runs synchronized on the activity. A cached file at the local path is shown directly
        // with the f80 fallback; otherwise the URL and password pair go to AlertImageLoader with
        // that path as target.
        synchronized (this) {
            final String destPath = info.getMultiImageLocalPathByIndex(getApplicationContext(), index);
            final File localFile = new File(destPath);
            if (localFile.exists()) {
                GlideUtils.displayWithError(getApplicationContext(), destPath, mAlertImageViews.get(index), R.drawable.f80);
            } else {
                Pair<String, String> passwordPair = mAlertImagePasswordPairList.get(index);
                if (passwordPair != null) {
                    String url = passwordPair.first;
                    String password = passwordPair.second;

                    // For an expired alert, the missing local file is shown first, so the fallback
                    // drawable appears, while refreshAlert fetches new pairs; the callback loads
                    // index from the new list.
                    if (info.isExpire()) {
                        GlideUtils.displayWithError(getApplicationContext(), destPath, mAlertImageViews.get(index), R.drawable.f80);
                        AlertRepo.AlertRemoteApi.refreshAlert(info).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Alert>() {
                            @Override
                            public void accept(Alert newAlert) throws Exception {
                                mAlertImagePasswordPairList = newAlert.getMultiImageUrlPasswords();
                                if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                                    Pair<String, String> passwordPair2 = mAlertImagePasswordPairList.get(index);
                                    if (passwordPair2 != null) {
                                        String url2 = passwordPair2.first;
                                        String password2 = passwordPair2.second;
                                        new AlertImageLoader(MessageAlertVideoPlayBallActivity.getInfo(MessageAlertVideoPlayBallActivity.this).getAlert_id()).loadImage(getApplicationContext(), url2, password2, destPath, mAlertImageViews.get(index), null, isMixCamera());
                                    }
                                }
                            }
                        });

                    } else {
                        new AlertImageLoader(info.getAlert_id()).loadImage(getApplicationContext(), url, password, destPath, mAlertImageViews.get(index), null, isMixCamera());
                    }
                }
            }
        }
    }

    /**
     * Fills up to three image views with the alert's thumbnail, from the local file when it
     * exists, else through AlertImageLoader, refreshing expired alerts first.
     */
    private void loadAlertImageFromServer(final Alert alertInfo, final ImageView imageView, final ImageView imageView2, final ImageView imageView3) {
        DevicesManager.getInstance().findByUid(alertInfo.getDeviceDid());
        //显示人脸图片
        if (alertInfo.getIsFaceAlert()) {
            // Face alerts use a loader keyed by alert id and, for mix cameras, load type 2 into
            // all three views.
            String destPath = alertInfo.getVideoThumbnailLocalPath(this);
            File localFile = new File(destPath);
            if (localFile.exists()) {
                GlideUtils.displayWithError(this, destPath, imageView, R.drawable.LQ);
                GlideUtils.displayWithError(this, destPath, imageView2, R.drawable.LQ);
                GlideUtils.displayWithError(this, destPath, imageView3, R.drawable.LQ);
            } else {
                final Pair<String, String> passwordPair = alertInfo.getVideoThumbnailUrlPassword();
                if (passwordPair != null) {
                    if (alertInfo.isExpire()) {
                        Log.d("AlertViewHolder", " update alert: + " + alertInfo.getMId());
                        AlertRepo.AlertRemoteApi.refreshAlert(alertInfo)
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(getScopeProvider()))
                                .subscribe(new CommonObserver<Alert>() {
                                    @Override
                                    public void onNext(@NonNull Alert newInfo) {
                                        if (newInfo != null) {
                                            Pair<String, String> passwordPair = newInfo.getVideoThumbnailUrlPassword();
                                            if (passwordPair != null) {
                                                String url = passwordPair.first;
                                                String password = passwordPair.second;
                                                String destPath = alertInfo.getVideoThumbnailLocalPath(MessageAlertVideoPlayBallActivity.this);

                                                // The target path comes from the original alertInfo,
                                                // while the URL and password come from the refreshed
                                                // alert.
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView, newInfo, null, isMixCamera() ? 2 : 0);
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView2, newInfo, null, isMixCamera() ? 2 : 0);
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView3, newInfo, null, isMixCamera() ? 2 : 0);

                                            }
                                        }
                                    }
                                });
                    } else {
                        String url = passwordPair.first;
                        String password = passwordPair.second;
                        destPath = alertInfo.getVideoThumbnailLocalPath(this);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(this, url, password, destPath, imageView, alertInfo, null, isMixCamera() ? 2 : 0);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadImageByType(this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                    }

                }
            }
        } else {
            // Other alerts always load the first view with type 0; only the second and third use
            // type 2 for mix cameras.
            final Pair<String, String> passwordPair = alertInfo.getVideoThumbnailUrlPassword();
            if (passwordPair != null) {
                if (alertInfo.isExpire()) {
                    AlertRepo.AlertRemoteApi.refreshAlert(alertInfo)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<Alert>() {
                                @Override
                                public void onNext(@NonNull Alert newInfo) {
                                    if (newInfo != null) {
                                        Pair<String, String> passwordPair = newInfo.getVideoThumbnailUrlPassword();
                                        if (passwordPair != null) {
                                            String url = passwordPair.first;
                                            String password = passwordPair.second;
                                            // Unlike the face branch, the target path here is
                                            // taken from the refreshed alert.
                                            final String destPath = newInfo.getVideoThumbnailLocalPath(MessageAlertVideoPlayBallActivity.this);

                                            new AlertImageLoader().loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView, alertInfo, null, 0);
                                            new AlertImageLoader().loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                                            new AlertImageLoader().loadImageByType(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                                        }

                                    }
                                }
                            });
                } else {
                    String url = passwordPair.first;
                    String password = passwordPair.second;
                    String destPath = alertInfo.getVideoThumbnailLocalPath(this);

                    new AlertImageLoader().loadImageByType(this, url, password, destPath, imageView, alertInfo, null, 0);
                    new AlertImageLoader().loadImageByType(this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                    new AlertImageLoader().loadImageByType(this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                }
            }
        }
    }

    /**
     * 加载告警列表
     */
    private void loadAlertList() {
        // Runs on an io thread, queries alerts for this screen's uid, or for every visible device
        // the user owns or may view when no uid was given, and builds the list rows in the map
        // step.
        Single.create(new SingleOnSubscribe<List<Alert>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<List<Alert>> emitter) throws Exception {
                // Uses the signed-in user's account as the client id for the query.
                String client_id = AccountManager.getInstance().getUser().getUserAccount();
                List<String> visibleDevices = new ArrayList<>();
                if (TextUtils.isEmpty(MessageAlertVideoPlayBallActivity.getUid2(MessageAlertVideoPlayBallActivity.this))) {
                    for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                        if (deviceInfo.isMyDevice() || deviceInfo.hasViewPermission()) {
                            visibleDevices.add(deviceInfo.getUid());
                        }
                    }
                } else {
                    visibleDevices.add(MessageAlertVideoPlayBallActivity.getUid2(MessageAlertVideoPlayBallActivity.this));
                }
                long end_time = System.currentTimeMillis();
                // The window ends now and reaches back ALERT_QUERY_RANGE.
                long start_time = end_time - TimeConstants.ALERT_QUERY_RANGE;
                List<Alert> typedValuesResult = AlertRepo.AlertRemoteApi.queryAlerts(client_id, visibleDevices.toArray(new String[0]), start_time, end_time);
                emitter.onSuccess(typedValuesResult);
            }
        }).map(new Function<List<Alert>, List<TypedValue2>>() {
            @Override
            public List<TypedValue2> apply(@io.reactivex.annotations.NonNull List<Alert> alerts) throws Exception {
                List<TypedValue2> typedValues = new ArrayList<>();
                // The first marked alert is at index 3 to 7, then each next one 3 to 7 further on;
                // e.g. a start of 4 and a step of 6 marks alerts 4 and 10.
                Random random = new Random();
                int aiIndex = random.nextInt(5) + 3;
                int index1 = 0;
                Alert fakeAlert = null;
                for (int i = 0; i < alerts.size(); i++) {
                    Alert alert = alerts.get(i);
                    // Alerts are marked with setFakeAI only when no device is bound, or on the
                    // China server when none is granted; otherwise their flag is left untouched.
                    if (!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyBoundDevice()
                            || CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyGrantedDevice()) {
                        int random1 = random.nextInt(5) + 3;
                        if (i == aiIndex) {
                            alert.setFakeAI(true);
                            aiIndex += random1;
                        } else {
                            alert.setFakeAI(false);
                        }
                    }
                    alert.setHeaderId(TimeUtil.startOfDay(alert.getMTime()));//该对象对应的头布局
                    // A header starts the list and follows any alert whose day differs from the
                    // one before it.
                    if (fakeAlert == null || (fakeAlert.getHeaderId() != alert.getHeaderId())) {
                        index1++;
                        typedValues.add(new TypedValue2(0, TimeUtil.formatAlbumDate(MessageAlertVideoPlayBallActivity.this, alert.getHeaderId())));
                    }

                    typedValues.add(new TypedValue2(1, alert));

                    // Records the row of the alert that opened the screen so the list can
                    // highlight and scroll to it.
                    if (MessageAlertVideoPlayBallActivity.getInfo(MessageAlertVideoPlayBallActivity.this).getMId().equals(alert.getMId())) {
                        MessageAlertVideoPlayBallActivity.setSelectIndex(MessageAlertVideoPlayBallActivity.this, index1 + i);
                    }
                    fakeAlert = alert;
                }
                MessageAlertVideoPlayBallActivity activity = MessageAlertVideoPlayBallActivity.this;
                // Both indices start equal, so the first click in onItemClick has the opening
                // alert as its previous one.
                MessageAlertVideoPlayBallActivity.setLastSelectIndex(activity, MessageAlertVideoPlayBallActivity.getSelectIndex(activity));
                return typedValues;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<TypedValue2>>() {
            @Override
            public void accept(List<TypedValue2> typedValues) throws Exception {
                // The floating title starts with the first header's text when the list begins with
                // one.
                TypedValue2 value = typedValues.isEmpty() ? null : typedValues.get(0);
                if (value != null && value.getType() == 0) {
                    MessageAlertVideoPlayBallActivity.getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText((String) value.value);
                }
                MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this)
                        .setPlayIndex(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this));
                MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).setAlertList(typedValues);
                // Scrolls the playing alert into view 120 pixels below the top.
                MessageAlertVideoPlayBallActivity.getLayoutManager(MessageAlertVideoPlayBallActivity.this)
                        .scrollToPositionWithOffset(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this), 120);
            }
        });

    }

    //加载默认人脸图片（圆角）
    private void loadFaceImageByIndex(ImageView imageView) {
        Log.i("VideoPlayActivity", "loadFaceImageByIndex: " + info.getVideoThumbnailLocalPath(getApplicationContext()).split(".png")[0]);
        // Every face slot shows the same default image with 22 dp rounded corners and the f80
        // placeholder; the file path is only logged.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.f80)
                .transform(new RoundedCorners(ScreenUtil.dpToPx(22.0F)));
        GlideUtils.displayWithOptions(this, R.drawable.LQ, imageView, options, null);
    }

    public static LinearLayout getVideoProgressLayoutFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoProgressLayoutFull;
    }

    /**
     * Rejects unknown and offline devices with a message, then ignores clicks within 800 ms of the
     * last accepted one. A bound device in cloud service gets an AccountInfo event with the alert
     * time; otherwise live view opens when video alerts are on, else a dialog offers settings.
     */
    private void messageClick(Alert alertInfo) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(alertInfo.getMDid());
        if (deviceInfo == null) {
            getHelper().showMessage(R.string.ij1);
            return;
        }
        if (!deviceInfo.online) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "device is offline");
            getHelper().showToast(R.string.dJ0);
            return;
        }
        // The click time is recorded only after the device checks pass, so rejected clicks do not
        // start the 800 ms window.
        if (System.currentTimeMillis() - mClickTime < 800L) {
            return;
        }

        mClickTime = System.currentTimeMillis();

        DeviceCloudInfo deviceCloudInfo =CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.UID);
        if(deviceCloudInfo!=null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()){
            RxBus.getInstance().post(new AccountInfo(deviceInfo.nickName, deviceInfo.UID, alertInfo.getMTime(),true));
            AntsLog.d("MessageAlertVideoPlayBallActivity","seekTime = "+alertInfo.getMTime());

        }else if (deviceInfo.videoAlertFlag) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "Jump  to camera:" +
                    deviceInfo.UID + ", at time:" + DateUtil.formatToNormalStyle(alertInfo.getMTime()));
            toLive(deviceInfo, deviceInfo.isSetPincode == 1, alertInfo.getMTime());
        } else {
            showVideoImageCloseDialog(deviceInfo);
        }
    }

    public static TextView getVideoTotalTime(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoTotalTime;
    }

    public static TextView getVideoTotalTimeFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoTotalTimeFull;
    }

    /**
     * Handles a tap on a list alert: needs a network, marks the alert clicked on the server, then
     * routes push type 1 alerts, plain messages and video alerts separately.
     */
    private void onAlertClicked(final Alert alert) {
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showToast(R.string.LQ1);
            return;
        }
        StatisticHelper.reportYiEvent(this, YiEvent.MessageListClick);
        alert.setMIsClicked(1);

        AlertRepo.AlertRemoteApi.updateAlert(alert);

        // For push type 1, an alert without an image URL offers the camera settings, using the
        // shared-device screen for devices shared by others; one with an image reloads the view
        // with empty paths, which leads initInfo to the image fallback.
        if (alert.getPushType() == 1) {
            final DeviceInfo device = DevicesManager.getInstance().findByUid(alert.getMDid());
            if (TextUtils.isEmpty(alert.getMImageUrl())) {
                getHelper().showConfirmDialog(R.string.aZ, R.string.uy2, R.string.rz2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", device.UID);
                        if (device.shareType == DeviceInfo.OTHERS) {
                            intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSharedSettingActivity.class);
                        } else {
                            intent.putExtra("is_need_pin_code", true);
                            intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSettingActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                });
            } else {
                resetPlayView(alert, "", "");
            }
        } else {
            if (!alert.isAlertVideoInfo()) {
                messageClick(alert);
                StatisticHelper.onClickAlertMessageEvent(this, true);
            } else {
                videoClick(alert);
                StatisticHelper.onClickAlertMessageEvent(this, false);
            }
        }


    }

    /**
     * Requests audio focus and unmutes only view 1; views 2 and 3 stay muted, so a single sound
     * track plays.
     */
    private void openSpeaker() {
        getHelper().requestAudioFocus(this, true);
        mAlertVideoView.setMute(false);
        mAlertVideoView2.setMute(true);
        mAlertVideoView3.setMute(true);
        alertVoice.setImageResource(R.drawable.I2);
        alertVoiceFull.setImageResource(R.drawable.I2);
        isVoiceOff = false;
    }

    public static void setBottomHeight(MessageAlertVideoPlayBallActivity ballActivity,int height){
        ballActivity.bottomHeight = height;
    }

    /**
     * Starts every local file at once; the third starts only when its path is present and the
     * stored speaker choice is applied last.
     */
    private void playLocalVideo() {
        mAlertVideoView.setVideoPath(mVideoPath);
        mAlertVideoView.requestFocus();
        mAlertVideoView.start();

        mAlertVideoView2.setVideoPath(mVideoPath2);
        mAlertVideoView2.start();
        mAlertVideoView2.requestFocus();

        if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
            mAlertVideoView3.setVideoPath(mVideoPath3);
            mAlertVideoView3.start();
            mAlertVideoView3.requestFocus();
        }
        if (isVoiceOff) {
            closeSpeaker();
        } else {
            openSpeaker();
        }
    }

    public static void setDownloadingPath(MessageAlertVideoPlayBallActivity activity, String downloadingPath) {
        activity.downloadingPath = downloadingPath;
    }

    /**
     * When its player is ready, applies the one-time mute and starts view 2, unless the clip is
     * both dual and remote.
     */
    public final class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (MessageAlertVideoPlayBallActivity.isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                MessageAlertVideoPlayBallActivity.callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            if (!MessageAlertVideoPlayBallActivity.isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || MessageAlertVideoPlayBallActivity.isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
            }
        }

        public VideoPreparedListener() {}
    }

    /**
     * Restores the portrait layout: drag and rounded clipping off, view 1 filling its box, and a
     * 16:9 video height across the short side, doubled for mix cameras. A 1080 short side gives
     * 607, or 1214 for mix.
     */
    private void quitPictureMode() {
        rlAlertVideo.clearSwap();
        mAlertVideoView.setCanDrag(false);
        mAlertVideoView2.setCanDrag(false);
        mAlertVideoView.setClipToOutline(false);
        mAlertVideoView2.setClipToOutline(false);
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlLp.topMargin = 0;
        mAlertVideoView.setLayoutParams(rlLp);
        if (videoRelative2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 16);
            videoRelative2.setLayoutParams(lp);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 16 * (isMixCamera() ? 2 : 1));
        videoRelative.setLayoutParams(lp);
        try {
            // Two-view layout: view 2 goes back into its own container at index 0, and a paused
            // view is seeked to the clock so its frame matches.
            if (!isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                rlAlertVideo.removeView(mAlertVideoView2);
                if (rlAlertVideo2.indexOfChild(mAlertVideoView2) == -1)
                    rlAlertVideo2.addView(mAlertVideoView2, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()){
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                    if (isMultiCamera()) {
                        mAlertVideoView3.seekTo(mVideoCurrentTime);
                        mAlertVideoView3.pause();
                    }
                }

                // Mix cameras show only one 16:9 box. The scroll container goes below the mix
                // anchor with that height as top margin, and the progress bar sits 40 dp above the
                // bottom of the box.
                if (isMixCamera()) {
                    videoHeight=DisplayUtil.shortSide * 9 / 16;
                    mAlertVideoView2.setVisibility(View.GONE);
                    controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,videoHeight));
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)ssVideoContainer.getLayoutParams();
                    lParams.addRule(RelativeLayout.BELOW, R.id.video_mix_anchor);
                    lParams.topMargin=videoHeight;
                    RelativeLayout.LayoutParams lParams2 = (RelativeLayout.LayoutParams) videoProgressLayout.getLayoutParams();
                    lParams2.topMargin=videoHeight- DisplayUtil.dpToPx(40.0F);
                } else {
                    mAlertVideoView2.setVisibility(View.VISIBLE);
                    controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)ssVideoContainer.getLayoutParams();
                    lParams.addRule(RelativeLayout.BELOW, R.id.video_default_anchor);
                    lParams.topMargin=0;
                }
            } else {
                // Three-stream layout: view 1 goes back as the top child, and views 2 and 3 sit
                // side by side below it, each half the short side wide and 9/32 of it high, e.g.
                // 540 by 303 for a 1080 short side.
                rlAlertVideo.removeView(mAlertVideoView);
                rlAlertVideo.addView(mAlertVideoView, 0, rlLp);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 32);
                videoRelative2.setLayoutParams(lp2);
                mAlertVideoView3.setClipToOutline(false);
                rlAlertVideo.removeView(mAlertVideoView2);
                if (rlAlertVideo2.indexOfChild(mAlertVideoView2) == -1)
                    rlAlertVideo2.addView(mAlertVideoView2, 0, rlLp);

                rlAlertVideo.removeView(mAlertVideoView3);
                if (rlAlertVideo3.indexOfChild(mAlertVideoView3) == -1)
                    rlAlertVideo3.addView(mAlertVideoView3, 1, rlLp);

                // Width changes are made on the existing params; the RIGHT_OF rule puts view 3's
                // container to the right of view 2's.
                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) rlAlertVideo2.getLayoutParams();
                lps.width = DisplayUtil.shortSide / 2;
                rlAlertVideo2.setLayoutParams(lps);

                RelativeLayout.LayoutParams lass = (RelativeLayout.LayoutParams) rlAlertVideo3.getLayoutParams();
                lass.width = DisplayUtil.shortSide / 2;
                lass.addRule(RelativeLayout.RIGHT_OF, rlAlertVideo2.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TextView getAlbumTitle(MessageAlertVideoPlayBallActivity activity) {
        return activity.albumTitle;
    }

    public static void setDownloadingPath2(MessageAlertVideoPlayBallActivity activity, String downloadingPath2) {
        activity.downloadingPath2 = downloadingPath2;
    }

    /**
     * 订阅资源变更
     */
    private void registerRxBus() {
        // Both subscriptions run on the main thread and are tied to this screen's lifecycle scope.
        // Cloud status events refresh the status panel, and page type 1 opens the repurchase
        // fragment inside rlPurchaseContent.
        RxBus.getInstance().toObservable(CloudStatusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<CloudStatusEvent>() {
                    @Override
                    public void accept(CloudStatusEvent cloudAlarmServiceStatusEvent) throws Exception {
                        callSetCloudDeviceTipStatus(MessageAlertVideoPlayBallActivity.this);
                    }
                });
        //重购弹窗
        RxBus.getInstance().toObservable(PageTypeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<PageTypeEvent>() {
                    @Override
                    public void accept(PageTypeEvent expiredHookPurchaseEvent) throws Exception {
                        try {
                            // Errors while showing the repurchase fragment are caught and printed
                            // so they do not break the event stream.
                            if (expiredHookPurchaseEvent.getPageType() == 1) {
                                ExpiredHookTagManager.obtainInstance().showRepurchaseFragment(MessageAlertVideoPlayBallActivity.this,
                                        getRlPurchaseContent(MessageAlertVideoPlayBallActivity.this),
                                        AccountManager.getInstance().getUser().geAccount(), "a173", StripePaySessions.INSTANCE.getSubscriptionSession());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestTaskReceive() {
    }

    public static ImageView getAlertArrowDown(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertArrowDown;
    }

    public static void setDownloadingPath3(MessageAlertVideoPlayBallActivity activity, String downloadingPath3) {
        activity.downloadingPath3 = downloadingPath3;
    }

    /**
     * With no usable video path the thumbnail is saved as image index 0. Otherwise the clip is
     * recorded to MP4 for 4G devices, cloud in service, users outside group one, or group one with
     * a day count above zero; the rest save the thumbnail.
     */
    private void saveAlertInfo() {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        if (TextUtils.isEmpty(mVideoPath) || (TextUtils.isEmpty(mVideoPath2) && !isDualIjkCamera())) {
            saveAlertImage(this.info.getVideoThumbnailLocalPath(this), 0);
        } else if ((this.mDevice != null && mDevice.isSupport4G()) || (cloudInfo != null && cloudInfo.isInService())
                || !AdSwitchManager.getInstance().isUserOne() || (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0)) {
            startRecord(false);
        } else {
            saveAlertImage(this.info.getVideoThumbnailLocalPath(this), 0);
        }
    }

    /**
     * Copies one of the multi-image files to the album, or shows a failure message when that
     * cached file does not exist.
     */
    private void saveAllImage(int nImageIndex) {
        String strAlertImageLocalPath = info.getMultiImageLocalPathByIndex(getApplicationContext(), nImageIndex);
        if (!new File(strAlertImageLocalPath).exists())
            getHelper().showMessage(R.string.image_save_failed);
        else
            saveAlertImage(strAlertImageLocalPath, nImageIndex);
    }

    /**
     * Copies into the external user folder as alert time plus "_" plus index plus ".jpg". An
     * existing album entry gives the already-saved message; after a copy a media-scan broadcast
     * lets galleries see the file.
     */
    private void saveAlertImage(String strAlertImageLocalPath, int nImageIndex) {
        String strSavedImagePath = FileUtils.getExternalUserDirPath() + "/";
        File dir = new File(strSavedImagePath);
        if (!dir.exists())
            dir.mkdirs();

        strSavedImagePath += AppDateUtil.formatMillisTimestamp(info.getAlertTime()) + "_" + nImageIndex + ".jpg";
        boolean fileExists = AlbumManager.getInstance().hasFile(strSavedImagePath);
        if (fileExists)
            getHelper().showMessage(R.string.image_already_saved);
        else if (FileUtils.copyFile(strAlertImageLocalPath, strSavedImagePath)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(strSavedImagePath));
            intent.setData(uri);
            sendBroadcast(intent);

            getHelper().showMessage(R.string.image_saved);
        } else
            getHelper().showMessage(R.string.image_save_failed);
    }

    /**
     * 设置云存储状态
     */
    private void setCloudDeviceTipStatus() {
        // The status panel is shown only for devices that can buy cloud and support it and that
        // have at least one alarm status; every other case hides it.
        if (mDevice != null && mDevice.canBuyCloudService() && mDevice.isSupportCloudDevice()) {
            List<CloudAlarmStatus> list = CloudAlarmStatusManager.getInstance().getAlarmStatuses(getUid());
            if (list != null && list.size() > 0) {
                casv.setVisibility(View.VISIBLE);
                casv.setCloudAlarmStatus(1, mDevice.UID, list);
                return;
            }
        }
        casv.setVisibility(View.GONE);
    }

    private void shareAlertImage(String strAlertImage){
        Uri imageUri =  MediaUriHelper.getContentUri(this, new File(strAlertImage));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        startActivity(intent);
    }

    /**
     * Ignores empty paths; the China server uses its own share dialog, other regions the system
     * share sheet.
     */
    private void sharePath(String path) {
        if(!TextUtils.isEmpty(path)) {
            if (CountryManager.isChinaServer()) {
                AlbumShareDialogFragment.Companion.newInstance(true,path).show(this);
            }else {
                shareAlertVideo(path);
            }
        }
    }

    /**
     * Alert mode 3 shows the full cloud panel unless the user hid it within the per-device cache
     * time in seconds; e.g. a cache time of 3600 and a hide two hours ago gives 7200 > 3600, so it
     * reappears. Mode 5 always shows the small upsell icon, and other modes the panel.
     */
    private void setCloudViewWithBizType() {
        if (AccountManager.getInstance().getAlertMode() == 3) {
            long startTime = SecurePreferences.getDefault().getLongWithDefault("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            if (startTime == 0 || (System.currentTimeMillis() - startTime) / 1000 > AccountManager.getInstance().getCacheTime(getUid())) {
                cloudView.setVisibility(View.VISIBLE);
                playShowUpsell.setVisibility(View.GONE);
            } else {
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            }
        } else {
            if (AccountManager.getInstance().getAlertMode() == 5) {
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
                playShowUpsell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses the no-alarm-service panel with its own texts, hides its extra line, and shows the
     * full-video link only when the device is bound to a service.
     */
    private void showBVAAlertUpsell(boolean isDeviceBindService) {
        llNoAlarmService.setVisibility(View.VISIBLE);
        findView(R.id.no_alarm_service_extra).setVisibility(View.GONE);
        ((TextView)findView(R.id.no_alarm_service_title)).setText(R.string.bva_upsell_title);
        ((TextView)findView(R.id.no_alarm_service_desc)).setText(R.string.bva_upsell_desc);
        ((TextView)findView(R.id.no_alarm_service_button)).setText(R.string.bva_upsell_button);
        tvToFull.setVisibility(!isDeviceBindService ? View.GONE : View.VISIBLE);
        tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing service leads to upgrade or cloud management with the AI-alert flag;
                // otherwise it goes to purchase with this screen's uid.
                if (CloudManager.getDefaultInstance().findBvaAlertService() != null) {
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openVipManage();
                    } else {
                        Intent it = new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class);
                        it.putExtra("INTENT_KEY_CHECK_AI_ALERT",true);
                        startActivity(it);
                    }
                } else {
                    CloudManager.getDefaultInstance().goToBuyNewCloud("a156",getUid6(MessageAlertVideoPlayBallActivity.this));
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("buttonName", "功能升级立即体验");
                StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "Q76_alert_after_6s_hook_view", params);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        StatisticHelper.reportEvent(this, "Q75_alert_after_6s_hook_view", params);
    }

    /**
     * Passes the three output paths to ShareMediaFragment. Its callbacks map onShare to the first
     * path, onSave to the second and onDelete to the third.
     */
    private void showShareFragment() {
        try {
            ShareMediaFragment fragment = new ShareMediaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_VIDEO",true);
            bundle.putString("THUMB_PATH1", downloadingPath);
            bundle.putString("THUMB_PATH2", downloadingPath2);
            bundle.putString("THUMB_PATH3", downloadingPath3);
            fragment.setArguments(bundle);
            fragment.setClickListener(new ShareMediaFragment.ShareMediaListener() {
                @Override
                public void onSave() {
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath2(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onDelete() {
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath3(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onShare() {
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onDismiss() {

                }
            });
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the right button acts: it opens settings for this device, the shared-device screen for
     * devices shared by others and otherwise the owner screen with the pincode flag.
     */
    private void showVideoImageCloseDialog(DeviceInfo deviceInfo) {
        getHelper().showDialog(R.string.video_image_close_dialog_message, R.string.video_image_close_dialog_left,
                R.string.video_image_close_dialog_right, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                Intent intent = new Intent();
                intent.putExtra("uid", deviceInfo.UID);
                if (deviceInfo.shareType == DeviceInfo.OTHERS) {
                    intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSharedSettingActivity.class);
                } else {
                    intent.putExtra("is_need_pin_code", true);
                    intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSettingActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * Enables or disables both speaker buttons; onPageSelected turns them off while an image page
     * is shown.
     */
    private void speakerEnabled(boolean enable) {
        alertVoice.setEnabled(enable);
        alertVoiceFull.setEnabled(enable);
    }

    /**
     * 展示视屏免费/视屏权益购买
     */
    private void updateUpsell(boolean isFree) {
        // Free layout: grey cancel button shown and confirm aligned right. Paid layout: blue
        // cancel button, shown and right-aligned only in alert mode 3, otherwise hidden with
        // confirm centred. onClick compares the cancel text with R.string.CN2 to tell the layouts
        // apart.
        isUpsellFree = isFree;
        if (isFree) {
            tvTitle.setText(R.string.zN2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvCancel.setText(this.getString(R.string.BN2));
            tvCancel.setTextColor(Color.parseColor("#CCCCCC"));
            tvCancel.setBackgroundResource(R.drawable.h9);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.xN2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
            tvCancel.setText(this.getString(R.string.CN2));
            tvCancel.setTextColor(Color.parseColor("#1890FF"));
            tvCancel.setBackgroundResource(R.drawable.o8);
            if (AccountManager.getInstance().getAlertMode() == 3) {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvCancel.setVisibility(View.GONE);
            }
        }
        // Both progress bars and the down arrow are hidden while an upsell panel is shown.
        videoProgressLayout.setVisibility(View.GONE);
        alertArrowDown.setVisibility(View.GONE);
        videoProgressLayoutFull.setVisibility(View.GONE);
    }

    // Static accessors used by listeners
    public static ImageView getAlertPlay(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertPlay;
    }

    public static void setHeightInit(MessageAlertVideoPlayBallActivity activity, boolean heightInit) {
        activity.heightInit = heightInit;
    }

    public static ImageView getAlertPlayFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertPlayFull;
    }

    public static void setIsOnCreate(MessageAlertVideoPlayBallActivity activity, boolean isOnCreate) {
        activity.isOnCreate = isOnCreate;
    }

    public static SeekBar getAlertSeekBar(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBar;
    }

    public static void setIsOnError(MessageAlertVideoPlayBallActivity activity, boolean isOnError) {
        activity.isOnError = isOnError;
    }

    /**
     * 启动显示布尔图片的异步线程
     */
    private void startBlur() {
        // Old pipelines are disposed first so repeated calls do not leave extra streams running.
        if (blurDisposable != null) blurDisposable.dispose();
        if (blurDisposable2 != null) blurDisposable2.dispose();
        if (blurDisposable3 != null) blurDisposable3.dispose();
        startBlur = true;
        ivBlur.setImageResource(R.drawable.a80);
        ivBlur2.setImageResource(R.drawable.a80);
        ivBlur3.setImageResource(R.drawable.a80);
        // Each view gets its own stream. On an io thread it snapshots the view and blurs it with
        // radius 40, or decodes the a80 drawable when blur is off or no snapshot exists; the
        // bitmap is set on that view's overlay on the main thread.
        blurDisposable = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                return BlurUtil.fastBlur(bitmap, 40);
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
                            MessageAlertVideoPlayBallActivity.getIvBlur(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        blurDisposable2 = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                return BlurUtil.fastBlur(bitmap, 40);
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
                            MessageAlertVideoPlayBallActivity.getIvBlur2(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur2(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        blurDisposable3 = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView3(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                return BlurUtil.fastBlur(bitmap, 40);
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
                            MessageAlertVideoPlayBallActivity.getIvBlur3(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur3(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Starts a save or share recording. Mix cameras record the single path to one file, dual-ijk
     * devices split one stream into two or three outputs, and other devices run both recorders on
     * separate URLs. Each route returns early when a recording is already running.
     */
    private void startRecord(boolean share) {
        PlayerFragment.Companion.setRecordFlag(false);
        if (isMixCamera()) {
            if (!mIsRecording) {
                mIsRecording = true;
                showLoading();
                downloadingPath = FileUtils.createLegacyFilePath(".mp4");
                doStartRecord(mVideoPath, downloadingPath, null, null, share);
            }
            return;
        }
        if (isDualIjkCamera()) {
            if (!mIsRecording) {
                mIsRecording = true;
                showLoading();

                // Multi cameras get three output paths from createFilePathTriple; other dual-ijk
                // devices get a pair.
                if (mDevice != null && mDevice.isMultiCamera()) {
                    List<String> pathList = FileUtils.createFilePathTriple(".mp4");

                    downloadingPath = pathList.get(0);
                    downloadingPath2 = pathList.get(1);
                    downloadingPath3 = pathList.get(2);
                    doStartRecord(mVideoPath, downloadingPath, downloadingPath2, downloadingPath3, share);
                } else {
                    Pair<String, String> pathPair = FileUtils.createFilePathPair(".mp4");

                    downloadingPath = pathPair.first;
                    downloadingPath2 = pathPair.second;
                    doStartRecord(mVideoPath, downloadingPath, downloadingPath2, null, share);
                }
            }
            return;
        }
        if (mIsRecording || mIsRecording2) {
            return;
        }
        // Without a StorageHelper in the ServiceLocator the method returns before any flag is set
        // or the loading indicator appears.
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        if (storageHelper == null) return;
        mIsRecording = true;
        mIsRecording2 = true;
        showLoading();
        downloadingPath = storageHelper.createFilePath(".mp4");
        downloadingPath2 = storageHelper.createFilePath(".mp4");
        downloadingPath3 = storageHelper.createFilePath(".mp4");

        if (isDualIjkCamera()) {
            if (mDevice != null && mDevice.isMultiCamera()) {
                doStartRecord(mVideoPath, downloadingPath, downloadingPath2, downloadingPath3, share);
            } else {
                doStartRecord(mVideoPath, downloadingPath, downloadingPath2, null, share);
            }
        } else {
            doStartRecord(mVideoPath, downloadingPath, null, null, share);
            doStartRecord2(mVideoPath2, downloadingPath2, share);
        }
    }

    /**
     * 停止布尔图片的异步线程
     */
    private void stopBlur() {
        // Clearing the flag makes any snapshot still in flight return the fallback drawable before
        // the streams are disposed.
        startBlur = false;
        ivBlur.setVisibility(View.GONE);
        ivBlur2.setVisibility(View.GONE);
        ivBlur3.setVisibility(View.GONE);
        if (blurDisposable != null && (!blurDisposable.isDisposed())) {
            blurDisposable.dispose();
        }
        if (blurDisposable2 != null && (!blurDisposable2.isDisposed())) {
            blurDisposable2.dispose();
        }
        if (blurDisposable3 != null && (!blurDisposable3.isDisposed())) {
            blurDisposable3.dispose();
        }
    }

    /**
     * Swaps which view is the small window by giving the other view its layout params and moving
     * the rounded clipping, drag and swap settings to match. For mix cameras the heights and
     * translation follow the small box's height, and the choice is saved per account and uid.
     */
    private void switchPlayer() {
        if (!isSwitched) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (mAlertVideoView).getLayoutParams());
            mAlertVideoView2.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAlertVideoView.setLayoutParams(params2);
            mAlertVideoView.setClipToOutline(false);
            mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DensityUtils.dpToPxInt(10.0F, MessageAlertVideoPlayBallActivity.this));
                }
            });
            if (isMixCamera()) {
                mAlertVideoView.setMixHeight(ScreenUtil.screenShortSide * 2);
                mAlertVideoView2.setMixHeight(params.height * 2);
                mAlertVideoView2.setYTranslate(-params.height);
            }
            mAlertVideoView2.setClipToOutline(true);
            rlAlertVideo.clearSwap();
            rlAlertVideo.invalidate();
            mAlertVideoView.setCanDrag(false);
            mAlertVideoView2.setCanDrag(true);

            isSwitched = true;
            // onCreate reads this key back, so the next opening for the same uid restores the
            // swap.
            SecurePreferences.getDefault().putBoolean("PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid, true);
        } else {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (mAlertVideoView2).getLayoutParams());
            mAlertVideoView.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAlertVideoView2.setLayoutParams(params2);
            mAlertVideoView2.setClipToOutline(false);
            mAlertVideoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DensityUtils.dpToPxInt(10.0F, MessageAlertVideoPlayBallActivity.this));
                }
            });
            if (isMixCamera()) {
                mAlertVideoView.setMixHeight(params.height * 2);
                mAlertVideoView2.setMixHeight(ScreenUtil.screenShortSide * 2);
                mAlertVideoView2.setYTranslate(-ScreenUtil.screenShortSide);
            }
            mAlertVideoView.setClipToOutline(true);
            rlAlertVideo.setSwapView(mAlertVideoView, mAlertVideoView2);
            mAlertVideoView.setCanDrag(true);
            mAlertVideoView2.setCanDrag(false);
            rlAlertVideo.invalidate();
            isSwitched = false;
            SecurePreferences.getDefault().putBoolean("PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid, false);
        }
    }

    /**
     * Opens live view for the alert's device with the pincode flag set, or shows a message when
     * the device is unknown.
     */
    private void toLivePage(Alert alertInfo) {
        DeviceInfo info = DevicesManager.getInstance().findByUid(alertInfo.getDeviceDid());
        if (info == null) {
            getHelper().showMessage(R.string.ij1);
            return;
        }
        toLive(info, true, alertInfo.getMTime());
    }

    /**
     * Routes a tapped video alert. A cloud prompt shows images and the upsell and may open
     * purchase; cloud in service or hidden ads plays the clip; otherwise the view reloads with
     * empty paths, which leads to the image fallback.
     */
    private void videoClick(Alert alert) {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
        //显示引导权益购买
        if (AccountManager.getInstance().shouldShowCloudPrompt(this.info.getDeviceDid(), this.info.getAlertTime())) {
            // Mix cameras show one image here; other devices show all three image views.
            updateUpsell(false);
            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            Alert mAlerts = alert;
            loadAlertImageFromServer(mAlerts, ivAlertImg, ivAlertImg2, ivAlertImg3);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);

            rlAlertImg.setVisibility(View.VISIBLE);
            if (isMixCamera()) {
                ivAlertImg2.setVisibility(View.GONE);
                ivAlertImg3.setVisibility(View.GONE);
            } else {
                ivAlertImg2.setVisibility(View.VISIBLE);
                ivAlertImg3.setVisibility(View.VISIBLE);
            }
            alertFullScreen2.setVisibility(View.GONE);

            //展示预览视频
            if (alert != null) {
                resetPlayView(alert, alert.getMVideoUrl(), alert.getMVideoUrl2());
            }

            // When the six-second buy flow is enabled and there is no entitlement, purchase opens
            // right away.
            if (AppConfig2.isAlert6sBuyEnabled() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openCloudVipBuy("a228");
                } else {
                    CloudManager.getDefaultInstance().openPurchaseForCloud("a228");
                }
            }
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "show upsell");
            return;
        }
        if (cloudInfo != null && cloudInfo.isInService() || AdSwitchManager.getInstance().isAdHidden()) {
            //展示预览视频
            if (alert.isExpire()) {
                // An expired alert is refreshed first. If the refreshed alert equals the tapped
                // one the screen opens live view at its time; otherwise it plays the refreshed
                // URLs.
                AlertRepo.Companion.refreshAlert(alert)
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert data) {
                                if (data.equals(alert)) {
                                    StatisticHelper.onClickAlertVideoEvent(
                                            MessageAlertVideoPlayBallActivity.this, false);
                                    MessageAlertVideoPlayBallActivity.this.toLivePage(alert);
                                } else {
                                    MessageAlertVideoPlayBallActivity.this.resetPlayView(data, data.getMVideoUrl(), data.getMVideoUrl2());
                                }
                            }
                        });
            } else {
                resetPlayView(alert, alert.getMVideoUrl(), alert.getMVideoUrl2());
            }
        } else {
            resetPlayView(alert, "", "");
        }
    }

    private static final int HANDLER_REFRESH_VIEW = 1000;

    /**
     * Moves the alert time earlier for some models: H21 by 3000 ms and H18 by 6000 ms, so
     * 1_000_000 becomes 997_000 or 994_000. A null device or a time of zero or less gives 0.
     */
    public long getDeviceSeekTime(DeviceInfo deviceInfo, long seekTime) {
        if (deviceInfo == null || seekTime <= 0) {
            return 0;
        }
        if (deviceInfo.isDeviceH21()) {
            return seekTime - 3000;
        }
        if (deviceInfo.isDeviceH18()) {
            return seekTime - 6000;
        }
        return seekTime;
    }
    /**
     * Ends playback: pauses the views, stops dragging and the tick, shows the play icon, sets the
     * bars to the end, shows the completion panel and lets isShowBuyorFullVideo choose what
     * follows. On the China server the list also drops its playing highlight.
     */
    private void videoCompletion() {
        mAlertVideoView.pause();
        if (!isDualIjkCamera()) {
            mAlertVideoView2.pause();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.pause();
            }
        }

        mAlertVideoView.setCanDrag(false);
        mAlertVideoView2.setCanDrag(false);
        isPlayComplete = true;
        alertPlay.setImageResource(R.drawable.ic_alert_video_play);
        alertPlayFull.setImageResource(R.drawable.ic_alert_video_play);
        mHandler.removeCallbacks(runnable);
        // The clock is set to the total only when the length is known; with zero the bars are left
        // where they were.
        if (mVideoTotalLength > 0) {
            mVideoCurrentTime = mVideoTotalLength;
            alertSeekBar.setProgress(mVideoTotalLength / 1000);
            alertSeekBarFull.setProgress(mVideoTotalLength / 1000);
            alertSeekBar2.setProgress(mVideoTotalLength / 1000);
            alertSeekBarFull2.setProgress(mVideoTotalLength / 1000);
        }
        if (!isTimelapsedAlertVideoPlay) {
            llAlertVideoComplete.setVisibility(View.VISIBLE);
        }
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        requestTaskReceive();
        isShowBuyorFullVideo();

        AntsLog.d("MessageAlertVideoPlayBallActivity", "video play completion mVideoTotalLength : " + mVideoTotalLength);
        if (CountryManager.isChinaServer()) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).setPlayIndex(-1);
                    MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this)
                            .notifyItemChanged(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this));
                }
            });
        }
    }


    /**
     * Pauses playback while the confirm dialog is up. Delete calls deleteInfo; cancel resumes only
     * when the clip had not finished.
     */
    public void deleteVideo(int msg) {
        if (mAlertVideoView.isPlaying()) {
            mAlertVideoView.pause();
        }
        if (mAlertVideoView2.isPlaying() && !isDualIjkCamera()) {
            mAlertVideoView2.pause();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.pause();
            }
        }

        getHelper().showConfirmDialog(msg, R.string.dialog_delete, R.string.dialog_cancel, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                deleteInfo();
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                if (!mAlertVideoView.isPlaying() && !isPlayComplete) {
                    mAlertVideoView.start();
                }
                if (!mAlertVideoView2.isPlaying() && !isPlayComplete && !isDualIjkCamera()) {
                    mAlertVideoView2.start();
                    if (mAlertVideoView3 != null) {
                        mAlertVideoView3.start();
                    }

                }
            }
        });
    }

    /**
     * Mix means neither two separate streams nor a dual-ijk device. For local playback
     * isDualCamera stays true, so this is always false there.
     */
    public boolean isMixCamera() {
        return !isDualCamera && !isDualIjkCamera();
    }

    /**
     * Local playback is never treated as dual-ijk, so local files always open their own streams.
     */
    public boolean isDualIjkCamera() {
        if (mDevice != null && mDevice.isDualIjkCamera()){
            return !isLocalVideo;
        }
        return false;
    }

    /**
     * Same local-playback rule as isDualIjkCamera: only remote clips of multi-camera devices
     * count.
     */
    public boolean isMultiCamera() {
        if (mDevice != null && mDevice.isMultiCamera()){
            return !isLocalVideo;
        }
        return false;
    }

    public static SeekBar getAlertSeekBar2(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBar2;
    }

    public static void setIsOnError2(MessageAlertVideoPlayBallActivity activity, boolean isOnError2) {
        activity.isOnError2 = isOnError2;
    }

    public static SeekBar getAlertSeekBarFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBarFull;
    }

    public static void setIsPlayComplete(MessageAlertVideoPlayBallActivity activity, boolean isPlayComplete) {
        activity.isPlayComplete = isPlayComplete;
    }

    public static SeekBar getAlertSeekBarFull2(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBarFull2;
    }

    public static void setLastSelectIndex(MessageAlertVideoPlayBallActivity activity, int lastSelectIndex) {
        activity.mLastSelectIndex = lastSelectIndex;
    }

    public static int getBottomHeight(MessageAlertVideoPlayBallActivity activity) {
        return activity.bottomHeight;
    }

    public static void setSelectIndex(MessageAlertVideoPlayBallActivity activity, int index) {
        activity.mSelectIndex = index;
    }

    /**
     * Local playback deletes the first file, posts removal events, drops it from the album and
     * asks AlbumManager to delete both ids joined as "id1,id2". Errors are printed and the screen
     * finishes either way.
     */
    public void deleteInfo() {
        if (isLocalVideo) {
            try {
                VideoInfo videoInfo = AlbumManager.getInstance().getVideoInfo(mVideoPath, false);
                File localFile = new File(videoInfo.filePath);
                List<String> paths = new ArrayList<>();
                if (localFile.exists()) {
                    localFile.delete();
                }
                RxBus.getInstance().post(new VideoInfoHolder(videoInfo));
                RxBus.getInstance().post(new FilePathHolder(videoInfo.filePath));
                AlbumManager.getInstance().removeVideoFile(getApplicationContext(), videoInfo.filePath);

                AlbumManager.getInstance().getVideoInfoList().remove(videoInfo);
                paths.add(videoInfo.filePath);
                String vids = videoInfo.vId + ",";
                VideoInfo videoInfo2 = AlbumManager.getInstance().getVideoInfo(mVideoPath2, false);
                vids = vids + videoInfo2.vId;
                paths.add(videoInfo2.filePath);
                AlbumManager.getInstance().deleteVideos(vids, false, paths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            getHelper().showToast(R.string.local_video_deleted);
            return;
        }
        // Remote alerts are deleted on the server. Success stores a deleted flag, returns
        // RESULT_CANCELED and finishes; failure leaves the screen open with a message.
        showLoading();
        List<Alert> removeArr = new ArrayList<Alert>();
        removeArr.add(info);
        final User user = AccountManager.getInstance().getUser();
        AlertManager.getInstance().deleteAlerts(user.getUserAccount(), removeArr, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissLoading();
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                getHelper().showToast(R.string.alert_delete_success);
                StatisticHelper.reportDeleteAlertVideo(MessageAlertVideoPlayBallActivity.this);
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.alert_delete_failed);
            }
        });
    }

    /**
     * Decides what follows the end of a clip. Outside China, for non-4G devices without a fully
     * set-up service, it may show an AI, cloud or weekly upsell; China VIP users may get no-cloud
     * or no-alarm panels; otherwise the region's default completion buttons appear.
     */
    public void isShowBuyorFullVideo() {
        if (!CountryManager.isChinaCountry() && mDevice != null && !mDevice.isSupport4G()
                && (!CloudManager.getDefaultInstance().isInService2() || CloudManager.getDefaultInstance().findAvailableService2() == null
                || !BaseApplication.getInstance().isFenraTiaPlanActive() || (BaseApplication.getInstance().isFenraTiaPlanActive() && !mDevice.setupFenraTiaCamera()))) {
            // A device in bound service only gets the plain completion buttons, with no upsell.
            boolean inService = CloudManager.getDefaultInstance().isDeviceInServiceWithBind(mDevice.UID);
            if (inService) {
                LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "has AI Assistant, ignore upsell");
                llComplete.setVisibility(View.VISIBLE);
                tvFullVideo.setVisibility(View.GONE);
                tvAlertBuy.setVisibility(View.GONE);
                return;
            }
            DeviceCloudInfo dci = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (dci != null && dci.isInService() && dci.hasBind()) {
                LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "has cloud, ignore upsell");
                // A bound cloud device without active BVA gets the AI upsell, with its full-video
                // link shown.
                if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(true);
                    return;
                }
            } else {
                // The last upsell time is stored per account and region, and the cancel click
                // records it. For example, a time three days ago hides the upsell while one eight
                // days ago shows it again.
                long showTime = SecurePreferences.getDefault().getLongWithDefault(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", 0);
                // The upsell is shown again once a week has passed since it was last shown
                boolean isShowUpsell = showTime == 0 || System.currentTimeMillis() - showTime > 1000L * 3600 * 24 * 7;
                if (isShowUpsell) {
                    cloudView.setVisibility(View.VISIBLE);
                    playShowUpsell.setVisibility(View.GONE);
                    updateUpsell(true);
                    llAlertVideoComplete.setVisibility(View.GONE);
                    return;
                } else if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(false);
                    return;
                }
            }
        }
        // Default: completion panel shown, both no-service panels hidden, unless a China VIP
        // branch below returns with its own panel.
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        llNoAlarmService.setVisibility(View.GONE);
        llNoCloudService.setVisibility(View.GONE);
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser()) {
            if (mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
                if (deviceCloudInfo == null || !deviceCloudInfo.isInService()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.VISIBLE);
                    StatisticHelper.reportEvent(this, "6s_bo_fang_yc_uv", null);
                    tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "6s_bo_fang_yc_click", null);
                            CloudManager.getDefaultInstance().launchPurchase("a9",
                                    MessageAlertVideoPlayBallActivity.getUid6(MessageAlertVideoPlayBallActivity.this));
                        }
                    });
                    return;
                }
                // A device with cloud but no senior alarm in service gets the no-alarm panel,
                // whose button buys the senior alert for this device.
                if (deviceAlarmInfo == null || !deviceAlarmInfo.isInService() || !deviceAlarmInfo.isSeniorAlert()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.VISIBLE);
                    StatisticHelper.reportEvent(this, "6s_bo_fang_bj_uv", null);
                    tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "6s_bo_fang_bj_click", null);
                            CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", info.getDeviceDid());
                        }
                    });
                    return;
                }
            }
        }

        // The China server shows the full-video button; other regions show the plain completion
        // row.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 comes from checkPincode; any result other than RESULT_OK finishes this
        // screen.
        if (requestCode == 1001 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "pincode verify success");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the purchase overlay and reloads the expired tag, then leaves
        // landscape, and only then leaves the screen.
        if (rlPurchaseContent != null && rlPurchaseContent.getVisibility() == View.VISIBLE) {
            rlPurchaseContent.setVisibility(View.GONE);
            getExpiredHookTag();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks on the two no-service panels themselves are swallowed so they do not fall through
        // to views underneath.
        if (v.getId() == R.id.aW || v.getId() == R.id.fW) {
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "ignore click");
            return;
        }

        // Confirm button: existing service leads to upgrade or cloud management. Without one, AI
        // alerts go to the AI service page when no device is bound, and others go to a cloud
        // purchase or introduction page; the Google Pay guide variant hides that option and
        // reports its own click.
        if (v.getId() == R.id.VO0) {
            if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    toActivity(CloudManagementActivity.class);
                }
            } else {
                try {
                    if (info != null && info.isFromAI() && !CloudManager.getDefaultInstance().hasAnyBoundDevice()) {
                        CloudManager.getDefaultInstance().goToAiService(mDevice.UID, "" + info.getEvent_source(), "a210");
                    } else {
                        if (AppConfig2.isGooglePayGuideEnabled()) {
                            StatisticHelper.reportEvent(this, "wp2t_lm_clk", new HashMap<>());
                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                CloudManager.getDefaultInstance().openCloudVipBuy("a126");
                            } else {
                                ARouter.getInstance().build("/system/cloud_introduction")
                                        .withString("uid", mDevice.UID)
                                        .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                        .withBoolean("CAN_BACK", true)
                                        .withBoolean("HIDE_GOOGLE_PAY", true)
                                        .withString("cloud_id", "a126")
                                        .navigation();
                            }
                            return;
                        }
                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                            CloudManager.getDefaultInstance().openCloudVipBuy("a126");
                        } else {
                            ARouter.getInstance().build("/system/cloud_introduction")
                                    .withString("uid", mDevice.UID)
                                    .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                    .withBoolean("CAN_BACK", true)
                                    .withString("cloud_id", "a126")
                                    .navigation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.KN0) {
            // The cancel text shows which layout is up. On the paid layout the hide time is stored
            // and the small icon replaces the panel; on the free layout the upsell time is stored,
            // a questionnaire page may open, and the clip is finished.
            if (tvCancel.getText().toString().equals(getString(R.string.CN2))) {
                SecurePreferences.getDefault().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), System.currentTimeMillis());
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                SecurePreferences.getDefault().putLong(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", System.currentTimeMillis());
                // The questionnaire page opens only for users with no service; its URL carries
                // this screen's uid and closeType 10.
                if (!CloudManager.getDefaultInstance().isInService2()) {
                    Intent intent = new Intent(MessageAlertVideoPlayBallActivity.this, InternationalPurchaseActivity.class);
                    String questionnaireUrl = (CountryManager.isTestServer() ? "http://test-h5.example/apph5/#/newCancel" : "https://h5.example/apph5/#/newCancel") + "?uid=" + uid + "&closeType=10";
                    intent.putExtra("path", questionnaireUrl);
                    intent.putExtra("uid", intent.getStringExtra("uid"));
                    startActivity(intent);
                }
                cloudView.setVisibility(View.GONE);
                videoCompletion();
            }
        } else if (v.getId() == R.id.ae0) {
            // The small upsell icon reopens the panel; in alert mode 3 it also clears the stored
            // hide time so setCloudViewWithBizType shows the panel again.
            if (AccountManager.getInstance().getAlertMode() == 3) {
                SecurePreferences.getDefault().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            }
            cloudView.setVisibility(View.VISIBLE);
            playShowUpsell.setVisibility(View.GONE);
        } else if (v.getId() == R.id.UK0 || v.getId() == R.id.r2 || v.getId() == R.id.q2) { // 播放
            // Replay, play and full-screen play share this handler. A finished or paused clip
            // starts, restarting from zero after completion; a playing clip pauses.
            if (isPlayComplete || !mAlertVideoView.isPlaying()) {
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                // Preview and normal remote clips reload the path when replaying from the end.
                // Dual-ijk views are rebound to view 1's player instead of being started, since
                // they have no stream of their own.
                if (showHighAlarm()) {
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.setVideoPath(mVideoPath);
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.seekTo(mVideoCurrentTime);
                            mAlertVideoView2.setVideoPath(mVideoPath2);
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                                mAlertVideoView3.seekTo(mVideoCurrentTime);
                                mAlertVideoView3.setVideoPath(mVideoPath3);
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null) {
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    }
                } else if (isLocalVideo) {
                    // Local files replay by seeking to zero without reloading the path.
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.start();
                        mAlertVideoView2.seekTo(mVideoCurrentTime);
                        mAlertVideoView2.start();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.seekTo(mVideoCurrentTime);
                            mAlertVideoView3.start();
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        mAlertVideoView2.start();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.start();
                        }
                    }
                } else {
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.setVideoPath(mVideoPath);
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.seekTo(mVideoCurrentTime);
                            mAlertVideoView2.setVideoPath(mVideoPath2);
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                                mAlertVideoView3.seekTo(mVideoCurrentTime);
                                mAlertVideoView3.setVideoPath(mVideoPath3);
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null) {
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    }
                }
                // Mid-clip resumes repost the tick here. After a replay from the end remote clips
                // reload their path, and MainPreparedListener posts the tick once the main view is
                // prepared again.
                if (!isPlayComplete) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.post(runnable);
                }
                isPlayComplete = false;
                alertPlay.setImageResource(R.drawable.T2);
                alertPlayFull.setImageResource(R.drawable.T2);

                if (!isVoiceOff) {
                    openSpeaker();
                } else {
                    closeSpeaker();
                }
            } else {
                // Pausing saves the player position into the clock, unless in preview mode where
                // the clock runs on its own, and stops the tick.
                if (!isPlayComplete) {
                    mAlertVideoView.pause();
                    if (!isDualIjkCamera()) {
                        mAlertVideoView2.pause();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.pause();
                        }
                    }
                    if (!showHighAlarm() && mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                        mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                    }
                    mHandler.removeCallbacks(runnable);
                    alertPlay.setImageResource(R.drawable.U2);
                    alertPlayFull.setImageResource(R.drawable.U2);
                }
            }
        } else if (v.getId() == R.id.m2 || v.getId() == R.id.k2 || v.getId() == R.id.l2) {
            // Only the requested orientation changes here; onConfigurationChanged then swaps the
            // layout.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (v.getId() == R.id.c3 || v.getId() == R.id.b3) { // 切换声音
            if (isVoiceOff) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (v.getId() == R.id.P2) { // save
            // Save needs storage permission; otherwise it requests it with request code 101 and
            // does nothing more.
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                saveAlertInfo();
            } else {
                PermissionUtil.from(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            }
        } else if (v.getId() == R.id.S2) { // share
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                // Local playback shares the source files directly through the share sheet without
                // recording.
                if (isLocalVideo) {
                    downloadingPath = mVideoPath;
                    downloadingPath2 = mVideoPath2;
                    downloadingPath3 = mVideoPath3;
                    showShareFragment();
                } else {
                    DeviceCloudInfo deviceCloud = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
                    if (!TextUtils.isEmpty(mVideoPath) && (!TextUtils.isEmpty(mVideoPath2) || isDualIjkCamera())) {
                        // Remote clips are recorded for sharing when the device is 4G, has cloud
                        // in service, or the daily limit is not reached; otherwise the thumbnail
                        // image is shared.
                        if (mDevice != null && mDevice.isSupport4G() || (deviceCloud != null && deviceCloud.isInService()) || !AdSwitchManager.getInstance().isDayLimitReached()) {
                            startRecord(true);
                        } else {
                            if (CountryManager.isChinaServer()) {
                                AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
                            } else {
                                shareAlertImage(info.getVideoThumbnailLocalPath(this));
                            }
                        }
                    } else {
                        if (CountryManager.isChinaServer()) {
                            AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
                        } else {
                            shareAlertImage(info.getVideoThumbnailLocalPath(this));
                        }
                    }
                }
            } else {
                PermissionUtil.from(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            }
        } else if (v.getId() == R.id.C2) { // 删除
            deleteVideo();
        } else if (v.getId() == R.id.m11 || v.getId() == R.id.RK0 || v.getId() == R.id.SK0) {
            // The full-video buttons post a DeviceListEvent, report one of two events, open live
            // view at the alert time (startLive2 on the China server, startLive elsewhere) and
            // close this screen.
            RxBus.getInstance().post(new DeviceListEvent());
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
            finish();
        } else if (v.getId() == R.id.MK0) {
            // The China server opens smart services, other regions the purchase flow, both for
            // this device.
            if (CountryManager.isChinaServer()) {
                CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
            } else {
                CloudManager.getDefaultInstance().launchPurchase("B3", mDevice.getUid());
            }
            StatisticHelper.reportEvent(this, "Message_cloud_Click", new HashMap<>());
        } else if (v.getId() == R.id.VF) {
            jumpE911Info();
        } else if (v.getId() == R.id.FH) {
            finish();
        } else if (v.getId() == R.id.TO) {
            // Opens the 4G data purchase only when the device is known.
            if (mDevice != null) {
                buy4GService();
            }
        } else if (v.getId() == R.id.B3) {
            // Tapping the small landscape window swaps it with the big one. This applies only to
            // the two-view layout and only to the view that is small at the moment.
            if (isFullScreen && !isSwitched && !isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                switchPlayer();
            }
        } else if (v.getId() == R.id.C3) {
            if (isFullScreen && isSwitched && !isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                switchPlayer();
            }
        } else if (v.getId() == R.id.z2) {
            // The down arrow scrolls the container back to the top, which locks the list again
            // through onVideoContainerScrolled.
            ssVideoContainer.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Layout changes are skipped while the keyguard restricts input; mix cameras reset view 1
        // when returning to portrait.
        if (km.inKeyguardRestrictedInputMode()) {
            return;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isMixCamera()) {
            mAlertVideoView.resetVideoView();
        }
        // config layout for different orientation
        configLayout(newConfig, isNaviBarHide());
    }



    /**
     * Sets the window up, finds and wires the views, takes either local paths or the alert, then
     * runs initInfo and loadAlertList for alerts or playLocalVideo for local files. A missing
     * alert finishes the screen before any view lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any player exists so the first prepared callback mutes the clip once.
        isOnCreate = true;

        needTransparent=true;
        isMarginTop=false;
        StripePaySessions.INSTANCE.createSubscriptionSession(this);

        MediaUtil.recordMedia(this, 1);
        setContentView(R.layout.c0);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rlPurchaseContent = findView(R.id.Fk0);
        cloudView = findView(R.id.Q81);
        playShowUpsell= findView(R.id.ae0);
        playShowUpsell.setOnClickListener(this);
        tvTitle = findView(R.id.d21);
        tvContent = findView(R.id.gP0);
        tvCancel = findView(R.id.KN0);
        tvConfirm = findView(R.id.VO0);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        alertShare = findView(R.id.S2);
        alertSave = findView(R.id.P2);
        alertDelete = findView(R.id.C2);
        View vTitleMeasure =findView(R.id.FH);
        ivE911 = findView(R.id.VF);
        videoRelative = findView(R.id.fa1);
        videoRelative2 = findView(R.id.ga1);
        alertSave.setOnClickListener(this);
        alertShare.setOnClickListener(this);
        alertDelete.setOnClickListener(this);
        ivE911.setOnClickListener(this);
        vTitleMeasure.setOnClickListener(this);

        if(getIntent().hasExtra("videoInfo2")){//播放本地视频
            isLocalVideo=true;
            mVideoPath = getIntent().getStringExtra("videoInfo");
            mVideoPath2 = getIntent().getStringExtra("videoInfo2");

            if(getIntent().hasExtra("videoInfo3"))
                mVideoPath3 = getIntent().getStringExtra("videoInfo3");
        }else {//在线查看云录像
            // The swap choice is stored per account and uid, so the landscape layout opens the way
            // it was last left.
            uid = getIntent().getStringExtra("uid");
            info = getIntent().getParcelableExtra("alertInfo");
            isSwitched= SecurePreferences.getDefault().getBooleanWithDefault(
                    "PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid,
                    false);
            if (info == null) {
                finish();
                return;
            }
            mVideoPath = info.getMVideoUrl();
            mVideoPath2 = info.getMVideoUrl2();
        }

        if(getIntent().hasExtra("comingfrom")){
            if (getIntent().getStringExtra("comingfrom").equalsIgnoreCase("newalertfragment")) {
                comingFrom = true;
            }
        }


        ivE911.setVisibility(View.GONE);

        rlAlertVideo = (ContainerRelativeLayout) findView(R.id.Ci0);
        rlAlertVideo2 = (RelativeLayout) findView(R.id.Di0);
        rlAlertVideo3 = (RelativeLayout) findView(R.id.Ei0);
        llNoAlarmService = findView(R.id.aW);
        llNoAlarmService.setOnClickListener(this);
        tvToFull = findView(R.id.m11);
        tvToFull.setOnClickListener(this);
        tvNoAlarmService = findView(R.id.tU0);
        llNoCloudService = findView(R.id.fW);
        llNoCloudService.setOnClickListener(this);
        tvNoCloudService = findView(R.id.yU0);
        controlLayout = (RelativeLayout) findView(R.id.Vg);
        tvFullVideo = (RelativeLayout) findViewById(R.id.SK0);
        tvFullVideo.setOnClickListener(this);
        videoProgressLayout = findView(R.id.da1);
        videoProgressLayout.bringToFront();
        alertPlay = findViewById(R.id.q2);
        alertPlay.setOnClickListener(this);
        alertVoice = findViewById(R.id.b3);
        alertVoice.setOnClickListener(this);
        alertFullScreen = findViewById(R.id.k2);
        alertFullScreen.setOnClickListener(this);
        videoPlayTime = findViewById(R.id.X91);
        videoTotalTime = findViewById(R.id.ma1);
        alertSeekBar = findViewById(R.id.ha1);
        alertSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        alertSeekBar2 = findViewById(R.id.ia1);
        alertSeekBar2.setOnSeekBarChangeListener(new SeekBarChangeListener());
        videoProgressLayoutFull = findView(R.id.ea1);
        videoProgressLayoutFull.bringToFront();
        alertPlayFull = findViewById(R.id.r2);
        alertPlayFull.setOnClickListener(this);
        alertVoiceFull = findViewById(R.id.c3);
        alertVoiceFull.setOnClickListener(this);
        alertFullScreenFull = findViewById(R.id.m2);
        alertFullScreenFull.setOnClickListener(this);
        videoPlayTimeFull = findViewById(R.id.Y91);
        videoTotalTimeFull = findViewById(R.id.na1);
        alertSeekBarFull = findViewById(R.id.ja1);
        alertSeekBarFull.setOnSeekBarChangeListener(new SeekBarChangeListener());
        alertSeekBarFull2 = findViewById(R.id.ka1);
        alertSeekBarFull2.setOnSeekBarChangeListener(new SeekBarChangeListener());

        alertArrowDown = findViewById(R.id.z2);
        alertArrowDown.setOnClickListener(this);
        llAlertVideoComplete = findViewById(R.id.Fi0);
        llComplete = findView(R.id.gS);
        tvReplay = findView(R.id.UK0);
        tvFull = findView(R.id.RK0);
        tvReplay.setOnClickListener(this);
        tvFull.setOnClickListener(this);
        tvAlertBuy = (RelativeLayout) findViewById(R.id.MK0);
        tvAlertBuy.setOnClickListener(this);
        // isTimelapsedAlertVideoPlay is never set in this class, so this branch depends on its
        // default unless something else assigns it.
        if (isTimelapsedAlertVideoPlay) {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }



            // View 1 owns the completion, error and main prepared listeners; view 2 only has its
            // prepared listener and the mix-camera info listener.
            mAlertVideoView = (CloudVideoView) findViewById(R.id.B3);
            mAlertVideoView.setOnCompletionListener(new CompletionListener());
            mAlertVideoView.setOnErrorListener(new ErrorListener());
            mAlertVideoView.setOnPreparedListener(new MainPreparedListener());

            mAlertVideoView2 = (CloudVideoView) findViewById(R.id.C3);
            mAlertVideoView2.setOnPreparedListener(new PreparedListener());
            mAlertVideoView2.setOnInfoListener(new MixCameraInfoListener());



        mAlertVideoView.setOnClickListener(this);
        mAlertVideoView2.setOnClickListener(this);

        // View 3 takes the same click listener as the others and has no player listeners of its
        // own.
        mAlertVideoView3 =  (CloudVideoView)findViewById(R.id.D3);
        mAlertVideoView3.setOnClickListener(this);
        ivBlur =  (ImageView)findViewById(R.id.iE);
        ivBlur2 =  (ImageView)findViewById(R.id.jE);
        ivBlur3 =  (ImageView)findViewById(R.id.kE);

        mAlertVideoImagesViewPager = findViewById(R.id.ec1);
        // The pager holds the multi-image fallback; the activity listens for page changes to pause
        // video while images are shown.
        mAlertVideoImagesViewPager.setAdapter(new AlertImagePagerAdapter());
        mAlertVideoImagesViewPager.setCurrentItem(0);
        mAlertVideoImagesViewPager.addOnPageChangeListener(this);
        // ViewPager treats a limit below 1 as 1, so neighbouring pages stay created.
        mAlertVideoImagesViewPager.setOffscreenPageLimit(0);

        rlAlertImg = findViewById(R.id.Ai0);
        ivAlertImg =  findViewById(R.id.oD);
        ivAlertImg2 = findViewById(R.id.pD);
        ivAlertImg3 = findViewById(R.id.qD);

        alertFullScreen2 = (ImageView)findView(R.id.l2);
        alertFullScreen2.setOnClickListener(this);


            casv = findViewById(R.id.Qc);
            casv.setListener(new CloudAlarmStatusView.StatusListener() {
                @Override
                public void onItemClick(int type, String serviceName) {
                    toCloudService(type, serviceName);
                }

                @Override
                public void onFoldChanged(boolean isCollapsed) {

                }

                @Override
                public void onVideoAdClick(int type) {
                    // 5: 4G cloud service
                    if(type == 5){
                        BannerManager.getInstance().loadRewardVideo(MessageAlertVideoPlayBallActivity.this,uid, null);
                    }
                }
            });

            ll4GCloudBuyTip = findViewById(R.id.TO);
            ll4GCloudBuyTip.setOnClickListener(this);


        albumTitle = findView(R.id.v2);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.I4);

        alertRecyclerView = findView(R.id.O2);
        alertRecyclerView.addOnScrollListener(new AlertOnScrollListener());
        linearLayoutManager = new MessageLinearLayoutManager(this);
        // The list starts locked; onVideoContainerScrolled unlocks it once the video has scrolled
        // away.
        linearLayoutManager.setScrollEnabled(false);
        alertRecyclerView.setLayoutManager(linearLayoutManager);


        messageAlertPlayAdapter = new MessageAlertPlayAdapter(this);
        // 单击回调的内容
        messageAlertPlayAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypedValue2 key = messageAlertPlayAdapter.getItem(position);
                // type 1: alert item
                if (key != null && key.getType() == 1) {
                    // Before switching alerts the playing clip is paused, its position saved into
                    // the clock and the tick stopped, so the next alert starts from a known state.
                    if (mAlertVideoView != null && mAlertVideoView.isPlaying()) {

                        mAlertVideoView.pause();
                        if(mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime){
                            mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                        }
                        mHandler.removeCallbacks(runnable);
                        alertPlay.setImageResource(R.drawable.U2);
                        alertPlayFull.setImageResource(R.drawable.U2);
                    }

                    if (mAlertVideoView2 != null && mAlertVideoView2.isPlaying()) {
                        if(!isDualIjkCamera()){
                            mAlertVideoView2.pause();
                            if(mAlertVideoView3 != null){
                                mAlertVideoView3.pause();
                            }
                        }
                    }

                    // Saves the previous selection, then posts a TimedUid event with the device
                    // and alert time before loading the tapped alert.
                    mLastSelectIndex = mSelectIndex;
                    mSelectIndex = position;
                    Alert info = (Alert) key.getValue();

                    RxBus.getInstance().post(new TimedUid(info.getDeviceUid(), info.getMTime()));

                    onAlertClicked(info);
                }
            }
        });
        alertRecyclerView.setAdapter(messageAlertPlayAdapter);

        ssVideoContainer = findView(R.id.RB0);
        // Every container scroll goes to onVideoContainerScrolled, which pins the scroll and locks
        // or unlocks the list.
        ssVideoContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onVideoContainerScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));


        // Remote alerts load the list and may check the pincode; local files hide the completion
        // panel and blur overlays, fix the container at the top, clear the alert time label and
        // play straight away.
        if(!isLocalVideo) {
            initInfo();
            loadAlertList();

            getExpiredHookTag();
            if(!CountryManager.isChinaServer() && comingFrom){
                checkPincode();
            }
        }else{

            llAlertVideoComplete.setVisibility(View.GONE);
            ivBlur.setVisibility(View.GONE);
            ivBlur2.setVisibility(View.GONE);
            alertShare.setVisibility(View.VISIBLE);


                ssVideoContainer.setNestedScrollingEnabled(false);
                ssVideoContainer.scrollTo(0,0);

            TextView alertTime= findView(R.id.c11);
            alertTime.setText("");
            findView(R.id.kp0).setVisibility(View.GONE);

            playLocalVideo();

            alertSave.setVisibility(View.GONE);
        }

        // Runs once, on the first non-null insets. The top and bottom insets become margins of the
        // root content, the top only when there is no notch. The lower panel's height is the
        // screen minus insets, 56 dp and the 16:9 video; e.g. 2340 - 80 - 130 - 168 - 607 = 1355
        // at density 3.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @SuppressLint("NewApi")
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if(insets!=null && !heightInit){
                    
                    topHeight = insets.getSystemWindowInsetTop();
                    bottomHeight = insets.getSystemWindowInsetBottom();
                    heightInit = true;
                   
                    
                    try{                        
                        View toolBar=findView(R.id.t5);
                        if(toolBar!=null){
                            toolBar.setPadding(0,0,0,0);
                        }

                        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)findView(R.id.Bk0).getLayoutParams();
                        if(notchHeight==0){
                            layoutParams.topMargin=topHeight;
                        }
                        layoutParams.bottomMargin=bottomHeight;
                        findView(R.id.Bk0).requestLayout();       

                        RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams)findView(R.id.kp0).getLayoutParams();
                        int bottomHeight2=DisplayUtils.getScreenHeight(MessageAlertVideoPlayBallActivity.this)- topHeight - bottomHeight
                                -DisplayUtil.dpToPx(56.0f)-DisplayUtil.screenShortSide*9/16;
                        if(layoutParams2!=null){
                            // Lays out again only when the height actually changed.
                            if(layoutParams2.height!=bottomHeight2){
                                layoutParams2.height=bottomHeight2;
                                findView(R.id.kp0).requestLayout();
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }    
                }
                return insets;
            }
        });
        registerRxBus();
    }





    /**
     * Preview and local playback end through the runnable's own clock; the player's completion is
     * used only for other remote clips.
     */
    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (!showHighAlarm() && !isLocalVideo) {
                videoCompletion();
            }
        }
    }


    /**
     * Shows a dialog on any playback error; its left button leaves the screen, and returning true
     * marks the error as handled.
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {

            getHelper().showConfirmDialog(R.string.MQ2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
            return true;
        }
    }


    /**
     * Stops the tick first so no update runs on released players, then stops and releases every
     * view and disposes the blur streams; errors are printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Page 0 with both paths resumes video and the tick and enables the speaker; any other
        // page pauses, saves the position and shows the fullscreen image button.
        if (mAlertVideoView == null || mAlertVideoView2 == null) return;
        if (position == 0 && !TextUtils.isEmpty(mVideoPath) && !TextUtils.isEmpty(mVideoPath2)) {
            llAlertVideoComplete.setVisibility(View.INVISIBLE);
            mAlertVideoView.start();
            if(!isDualIjkCamera()){
                mAlertVideoView2.start();
                if(mAlertVideoView3 != null)
                    mAlertVideoView3.start();
            }
            mHandler.removeCallbacks(runnable);
            mHandler.post(runnable);
            alertPlay.setImageResource(R.drawable.alert_video_pause);
            alertPlayFull.setImageResource(R.drawable.alert_video_pause);
            speakerEnabled(true);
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
        // Saves the main view's position into the clock, stops the tick and pauses view 2 and 3
        // unless they draw from view 1.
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
        // When the pincode screen is opening, the pause is applied again after 300 ms.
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


    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from the pincode check restarts every clip from zero with a fresh tick.
        // Otherwise each view is seeked to the saved clock and started, and the second doInUI call
        // pauses them again, so they end paused at that position.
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
        // Reapplies the orientation layout and dark status-bar text on every resume.
        configLayout(getResources().getConfiguration(), isNaviBarHide());
        ScreenUtil.setStatusBarFontForActivity(this, false);
        // Outside China the cloud panel hides once the user and device are in service, and the
        // no-alarm panel once BVA is active. A null mDevice throws inside the try, is caught, and
        // leaves both panels as they were.
        if(!CountryManager.isChinaCountry()){
            try {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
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
        // A visible navigation bar passes false to configLayout, a hidden one true, matching
        // isNaviBarHide.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            configLayout(getResources().getConfiguration(), false);
        } else {
            configLayout(getResources().getConfiguration(), true);
        }
    }

    /**
     * Swaps in another alert and its paths. Zeroing the total makes the runnable read the new
     * duration, and the reload is posted to the UI thread because callers may run on other
     * threads.
     */
    public void resetPlayView(@NotNull Alert info, @NotNull String videoPath, @NotNull String videoPath2) {
        this.info = info;

        mVideoPath = videoPath;
        mVideoPath2 = videoPath2;
        mVideoTotalLength = 0;
        mVideoCurrentTime = 0;
        runOnUiThread(() -> reloadPlayView());
    }

    /**
     * Enters landscape: fullscreen flag, exit-fullscreen icons, small windows, portrait-only views
     * hidden, the full progress bar shown and the container margins cleared, the top margin only
     * when there is no notch.
     */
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
        if (notchHeight == 0)
            params.topMargin = 0;
        params.bottomMargin = 0;
        findView(R.id.alert_video_container).requestLayout();
    }

    /**
     * Leaves landscape and restores the inset margins saved by the insets listener, the top one
     * again only without a notch.
     */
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
        if (notchHeight == 0)
            params.topMargin = topHeight;
        params.bottomMargin = bottomHeight;
        findView(R.id.alert_video_container).requestLayout();
    }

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
     * Preview mode applies only on the China server, to VIP users with a known non-4G device that
     * can buy cloud but lacks senior alarm service. The alert must have a play_time of 1 to 5
     * seconds: 3 gives true, while 0 or 6 give false.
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
        if (info.getPlay_time() > 0 && info.getPlay_time() < 6) {
            return true;
        }
        return false;

    }

    public void startLive(long posAlert) {
        // Posts PlayerStopEvent first, then sends the user to live view at the alert time,
        // adjusted by getDeviceSeekTime. When opened from the player with "fromPlayer", it returns
        // uid and alert_time as the result and finishes.
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            // 4G devices without an SD card (sdStatus 5) only get a notice; with a card they go to
            // live view at the adjusted time.
            if (mDevice.isSupport4G()) {
                AntsLog.e(TAG, "4g device");
                // sdStatus 5: no SD card inserted
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    getHelper().showMessageDialog(R.string.alert_4g_no_sdcard, R.string.dialog_confirm,  new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    });
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, posAlert);
                    if(isFromPlayer){
                        Intent intent = new Intent();
                        intent.putExtra("uid",mDevice.UID);
                        intent.putExtra("alert_time",seekTime);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                // Shared devices go to live view, but without view permission the seek time
                // becomes -1.
                AntsLog.e(TAG, "other devices");
                boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, posAlert);
                seekTime = mDevice.hasViewPermission() ? seekTime : -1;
                if(isFromPlayer){
                    Intent intent = new Intent();
                    intent.putExtra("uid",mDevice.UID);
                    intent.putExtra("alert_time",seekTime);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                    toLive(mDevice, false,  seekTime);
                }
            } else {
                // Own devices without a card need a bound cloud to play back. With an available
                // service but no bound device a dialog leads to cloud management; with neither, to
                // purchase.
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e(TAG, "has cloud info");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1,  seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showConfirmDialog(getString(R.string.no_sdcard_tip), getString(R.string.no_sdcard_cloud_hint), getString(R.string.no_sdcard_cloud_action), new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(MessageAlertVideoPlayBallActivity.accessUid(MessageAlertVideoPlayBallActivity.this));
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            AntsLog.e(TAG, "no bind service, go to buy");
                            if (CountryManager.isChinaServer()) {
                                CloudManager.getDefaultInstance().launchPurchase(null, mDevice.getUid());
                            } else {
                                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                    CloudManager.getDefaultInstance().openCloudVipBuy("");
                                } else {
                                    ARouter.getInstance().build("/system/cloud_feature")
                                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.cloud_feature_title))
                                            .withString("extra", getString(R.string.cloud_feature_extra))
                                            .navigation();
                                }
                            }

                        }
                    }
                } else {
                    // Own devices with a card play back when bound to cloud. Otherwise an
                    // available service gives a hint dialog, and with none they still go to live
                    // view using the extra flags.
                    AntsLog.e(TAG, "has sdcard");
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e(TAG, "has cloud info ");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_hint, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(MessageAlertVideoPlayBallActivity.accessUid(MessageAlertVideoPlayBallActivity.this));
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, posAlert);
                            if(isFromPlayer){
                                Intent intent = new Intent();
                                intent.putExtra("uid",mDevice.UID);
                                intent.putExtra("alert_time",seekTime);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                                toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showToast(R.string.device_not_found);
        }
    }

    /**
     * China-server variant of startLive. It checks isInService instead of hasBind and sends an own
     * cloud device without cloud service straight to smart services before any SD card check.
     */
    public void startLive2(long posAlert) {
        RxBus.getInstance().post(new PlayerStopEvent());
        if (mDevice != null) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (mDevice.isSupport4G()) {
                AntsLog.e(TAG, "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    getHelper().showMessageDialog(R.string.alert_4g_no_sdcard, R.string.dialog_confirm,  new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {

                        }
                    });
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, posAlert);
                    if(isFromPlayer){
                        Intent intent = new Intent();
                        intent.putExtra("uid",mDevice.UID);
                        intent.putExtra("alert_time",seekTime);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                        AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(seekTime));
                        toLive(mDevice, false, seekTime, false, true);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e(TAG, "other devices");
                boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, posAlert);
                seekTime = mDevice.hasViewPermission() ? seekTime : -1;
                if(isFromPlayer){
                    Intent intent = new Intent();
                    intent.putExtra("uid",mDevice.UID);
                    intent.putExtra("alert_time",seekTime);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                    toLive(mDevice, false,  seekTime);
                }
            } else {
                // Checks the device of the current alert, which may differ from mDevice if the
                // list changed, and returns after opening smart services.
                DeviceInfo device = DevicesManager.getInstance().findByUid(info.getDeviceDid());
                if (device != null && device.isSupportCloudDevice() && device.isMyDevice()
                        && (deviceCloudInfo == null || !deviceCloudInfo.isInService())) {
                    CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
                    return;
                }
                if (mDevice.sdStatus == 5) {
                    AntsLog.e(TAG, "has no sdcard");
                    // Without a card, live view opens only with cloud in service; otherwise a
                    // dialog or smart services are offered.
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                        AntsLog.e(TAG, "has cloud info");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.no_sdcard_tip, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices("a4", MessageAlertVideoPlayBallActivity.getDevice(MessageAlertVideoPlayBallActivity.this).getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            AntsLog.e(TAG, "no bind service, go to buy");
                            CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
                        }
                    }
                } else {
                    AntsLog.e(TAG, "has sdcard");
                    // With a card, cloud in service goes to live view; otherwise an available
                    // service gives a dialog, and with none the user still goes to live view with
                    // the extra flags.
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                        AntsLog.e(TAG, "has cloud info ");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, posAlert);
                        if(isFromPlayer){
                            Intent intent = new Intent();
                            intent.putExtra("uid",mDevice.UID);
                            intent.putExtra("alert_time",seekTime);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                            toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime);
                        }
                    } else {
                        AntsLog.e(TAG, "no cloud info ");
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e(TAG, "has bind service");
                            getHelper().showMessageDialog(R.string.sdcard_cloud_hint, R.string.dialog_confirm, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (!CountryManager.isChinaCountry()) {
                                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                            CloudManager.getDefaultInstance().openVipManage();
                                        } else {
                                            MessageAlertVideoPlayBallActivity.this.startActivity(new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class));

                                        }
                                    } else {
                                        CloudManager.getDefaultInstance().openSmartServices("a4", MessageAlertVideoPlayBallActivity.getDevice(MessageAlertVideoPlayBallActivity.this).getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {

                                }
                            });
                        } else {
                            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, posAlert);
                            if(isFromPlayer){
                                Intent intent = new Intent();
                                intent.putExtra("uid",mDevice.UID);
                                intent.putExtra("alert_time",seekTime);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                AntsLog.d(TAG, "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(posAlert));
                                toLive(mDevice, mDevice.isSetPincode == 1 ? true : false, seekTime, false, true);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showToast(R.string.device_not_found);
        }
    }


    /**
     * Maps the status panel's item type to a purchase route for this alert's device. Types 1 to 6
     * each have their own route and anything else uses the default purchase with "a9"; type 5
     * depends on whether the user is VIP.
     */
    public void toCloudService(int buyFrom, String alarmType) {
        switch (buyFrom) {
            case 1:
                CloudManager.getDefaultInstance().openSmartServices("C39", getUid());
                break;
            case 2:
                CloudManager.getDefaultInstance().launchPurchase("a9", getUid());
                break;
            case 3:
                // Type 3 opens the purchase dialog with a JSON string holding this screen's uid
                // and the alarm type.
                try {
                    ChinaPurchaseDialogFragment.Companion.newInstance("a9", new JSONObject()
                            .accumulate("uid", uid)
                            .accumulate("businessTypes", alarmType)
                            .toString())
                            .show(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                CloudManager.getDefaultInstance().openWebViewWithUid(getUid());
                break;
            case 5:
                if (AppConfig2.isVipUser()) {
                    CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", getUid());
                } else {
                    CloudManager.getDefaultInstance().goToBuyAlarmVideo("C26", getUid());
                }
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", getUid());
                break;
            default:
                CloudManager.getDefaultInstance().launchPurchase("a9", getUid());
                break;
        }
    }

    /**
     * Uses the default delete message for the confirm dialog.
     */
    private void deleteVideo() {
        deleteVideo(R.string.delete_video_done);
    }

    // 主画面准备完成后开始播放并刷新进度
    public final class MainPreparedListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener {

        public MainPreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Unlike PreparedListener, this always starts the main view and posts a fresh tick,
            // which restarts progress after a path is set again.
            if (isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
            getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
            getHandler3(MessageAlertVideoPlayBallActivity.this).post(getRunnable(MessageAlertVideoPlayBallActivity.this));
        }
    }

    public final class MixCameraInfoListener implements IMediaPlayer.OnInfoListener { // 混合设备用

        public MixCameraInfoListener() {
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Reapplies the mix-camera translation in landscape whenever view 2 reports info. It
            // uses the short side when view 2 is the big window and the small window's height when
            // it is the small one.
            if (isMixCamera() && isFullScreen(MessageAlertVideoPlayBallActivity.this)) {
                if (!isSwitched(MessageAlertVideoPlayBallActivity.this)) {
                    getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).setYTranslate(-DisplayUtil.screenShortSide);
                } else {
                    getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).setYTranslate(-getVideoHeight(MessageAlertVideoPlayBallActivity.this));
                }
            }
            return true;
        }
    }

    /**
     * Shows the TouchImageViews built by initInfo. POSITION_NONE in getItemPosition makes
     * notifyDataSetChanged rebuild every page.
     */
    public final class AlertImagePagerAdapter extends PagerAdapter {

        public AlertImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return mAlertImageViews != null && mAlertImageViews.size() > 0 ? mAlertImageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "position=" + position);
            // A view that already has a parent is returned without being added again.
            if (mAlertImageViews.get(position).getParent() == null) {
                container.addView(mAlertImageViews.get(position));
            }
            return mAlertImageViews.get(position);
        }

        // 删除页卡
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Shared by all four seek bars. Progress is in seconds, and dragging stops the tick so the
     * clock is not moved while the user seeks.
     */
    public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        public SeekBarChangeListener() {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            getVideoPlayTime(MessageAlertVideoPlayBallActivity.this).setText(callLength2time(MessageAlertVideoPlayBallActivity.this, progress));
            getVideoPlayTimeFull(MessageAlertVideoPlayBallActivity.this).setText(callLength2time(MessageAlertVideoPlayBallActivity.this, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the chosen second to milliseconds. Zero becomes 1 ms, and the views seek to
            // that time.
            setVideoCurrentTime(MessageAlertVideoPlayBallActivity.this, ((seekBar.getProgress()) * 1000));
            if (seekBar.getProgress() == 0) {
                setVideoCurrentTime(MessageAlertVideoPlayBallActivity.this, 1);
            }
            getAlertVideoView(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));

            if (!isDualIjkCamera()) {
                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                if (getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null) {
                    getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                }
            }

            // The tick restarts only if the main view is still playing; a paused clip stays paused
            // at the new position.
            if (getAlertVideoView(MessageAlertVideoPlayBallActivity.this).isPlaying()) {
                getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
                getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
                getHandler3(MessageAlertVideoPlayBallActivity.this).post(getRunnable(MessageAlertVideoPlayBallActivity.this));
            }

            if (!isDualIjkCamera() && getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).isPlaying()) {
                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
                if (getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null) {
                    getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).start();
                }
            }
        }
    }

    /**
     * Keeps the floating date title in step with the list and pushes it up as the next date header
     * arrives.
     */
    public class AlertOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int findFirstVisibleItemPosition = getLayoutManager(MessageAlertVideoPlayBallActivity.this).findFirstVisibleItemPosition();
            int viewType = getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).getItemViewType(findFirstVisibleItemPosition + 1);
            View findViewByPosition = getLayoutManager(MessageAlertVideoPlayBallActivity.this).findViewByPosition(findFirstVisibleItemPosition + 1);
            com.dorvania.yicamera.bean.TypedValue2 listItem = getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).getItem(findFirstVisibleItemPosition);
            // 类型 0 为日期标题，类型 1 为告警
            if (listItem != null && listItem.getType() == 0) {
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText((String) listItem.getValue());
            } else if (listItem != null && listItem.getType() == 1) {
                Alert alert = (Alert) listItem.getValue();
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText(TimeUtil.formatAlbumDate(MessageAlertVideoPlayBallActivity.this, alert.getHeaderId()));
            }

            // When the next row is a header, the title is shifted up by the part of the header
            // height that row has entered; e.g. header height 120 and a row top of 80 give a Y of
            // -40.
            if (viewType == 0) {
                int offset = findViewByPosition != null ? findViewByPosition.getTop() : 0;
                if (offset > getHeaderHeight(MessageAlertVideoPlayBallActivity.this)) {
                    getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(0);
                } else {
                    getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(-(getHeaderHeight(MessageAlertVideoPlayBallActivity.this) - offset));
                }
            } else {
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(0);
            }
        }
    }

    /**
     * More static accessors for the listener classes and nested classes of this activity.
     */
    public static CloudVideoView getAlertVideoView(MessageAlertVideoPlayBallActivity activity) {
        return activity.mAlertVideoView;
    }

    public static CloudVideoView getAlertVideoView2(MessageAlertVideoPlayBallActivity activity) {
        return activity.mAlertVideoView2;
    }

    public static CloudVideoView getAlertVideoView3(MessageAlertVideoPlayBallActivity activity) {
        return activity.mAlertVideoView3;
    }

    public static int getVideoTotalLength(MessageAlertVideoPlayBallActivity activity) {
        return activity.mVideoTotalLength;
    }

    public static int getVideoCurrentTime(MessageAlertVideoPlayBallActivity activity) {
        return activity.mVideoCurrentTime;
    }

    /**
     * Returns the activity's progress handler; the runnable, the prepared listeners and the seek
     * bars post through it.
     */
    public static Handler getHandler3(MessageAlertVideoPlayBallActivity activity) {
        return activity.mHandler;
    }

    public static Runnable getRunnable(MessageAlertVideoPlayBallActivity activity) {
        return activity.runnable;
    }

    public static MessageAlertPlayAdapter getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity activity) {
        return activity.messageAlertPlayAdapter;
    }

    public static String uidOf(MessageAlertVideoPlayBallActivity activity) {
        return activity.uid;
    }

    public static String accessUid(MessageAlertVideoPlayBallActivity activity) {
        return activity.uid;
    }

    public static String getUid6(MessageAlertVideoPlayBallActivity activity) {
        return activity.uid;
    }

    public static String getDownloadingPath2(MessageAlertVideoPlayBallActivity activity) {
        return activity.downloadingPath2;
    }

    public static String getDownloadingPath3(MessageAlertVideoPlayBallActivity activity) {
        return activity.downloadingPath3;
    }

    public static DeviceInfo getDevice(MessageAlertVideoPlayBallActivity activity) {
        return activity.mDevice;
    }

    public static int getSelectIndex(MessageAlertVideoPlayBallActivity activity) {
        return activity.mSelectIndex;
    }

    public static Alert getInfo(MessageAlertVideoPlayBallActivity activity) {
        return activity.info;
    }

    public static boolean isStartBlur(MessageAlertVideoPlayBallActivity activity) {
        return activity.startBlur;
    }

    public static boolean isLocalVideo(MessageAlertVideoPlayBallActivity activity) {
        return activity.isLocalVideo;
    }

    public static boolean isFullScreen(MessageAlertVideoPlayBallActivity activity) {
        return activity.isFullScreen;
    }

    public static MessageLinearLayoutManager getLayoutManager(MessageAlertVideoPlayBallActivity activity) {
        return activity.linearLayoutManager;
    }

    public static boolean isOnError(MessageAlertVideoPlayBallActivity activity) {
        return activity.isOnError;
    }

    public static boolean isOnError2(MessageAlertVideoPlayBallActivity activity) {
        return activity.isOnError2;
    }

    public static boolean isOnCreate(MessageAlertVideoPlayBallActivity activity) {
        return activity.isOnCreate;
    }

    public static boolean getIsOnCreate(MessageAlertVideoPlayBallActivity activity) {
        return activity.isOnCreate;
    }

    public static boolean isDualCamera(MessageAlertVideoPlayBallActivity activity) {
        return activity.isDualCamera;
    }

    public static ImageView getIvBlur(MessageAlertVideoPlayBallActivity activity) {
        return activity.ivBlur;
    }

    public static ImageView getIvBlur2(MessageAlertVideoPlayBallActivity activity) {
        return activity.ivBlur2;
    }

    public static ImageView getIvBlur3(MessageAlertVideoPlayBallActivity activity) {
        return activity.ivBlur3;
    }

    public static int getHeaderHeight(MessageAlertVideoPlayBallActivity activity) {
        return activity.headerHeight;
    }

    public static boolean isSwitched(MessageAlertVideoPlayBallActivity activity) {
        return activity.isSwitched;
    }

    public static boolean isRecording(MessageAlertVideoPlayBallActivity activity) {
        return activity.mIsRecording;
    }

    public static boolean isRecording2(MessageAlertVideoPlayBallActivity activity) {
        return activity.mIsRecording2;
    }

    public static RelativeLayout getRlPurchaseContent(MessageAlertVideoPlayBallActivity activity) {
        return activity.rlPurchaseContent;
    }

    public static void setVideoTotalLength(MessageAlertVideoPlayBallActivity activity, int videoTotalLength) {
        activity.mVideoTotalLength = videoTotalLength;
    }

    public static void callCancelRecord(MessageAlertVideoPlayBallActivity activity) {
        activity.cancelRecord();
    }

    public static void callCancelRecord2(MessageAlertVideoPlayBallActivity activity) {
        activity.cancelRecord2();
    }

    public static void callShowShareFragment(MessageAlertVideoPlayBallActivity activity) {
        activity.showShareFragment();
    }

    public static void callCloseSpeaker(MessageAlertVideoPlayBallActivity activity) {
        activity.closeSpeaker();
    }

    public static void callVideoCompletion(MessageAlertVideoPlayBallActivity activity) {
        activity.videoCompletion();
    }

    public static void callSetCloudDeviceTipStatus(MessageAlertVideoPlayBallActivity activity) {
        activity.setCloudDeviceTipStatus();
    }

    /**
     * Takes seconds, as the seek bars use; see length2time for the format.
     */
    public static String callLength2time(MessageAlertVideoPlayBallActivity activity, long length) {
        return activity.length2time(length);
    }

    public static void callSharePath(MessageAlertVideoPlayBallActivity activity, String path) {
        activity.sharePath(path);
    }

    public static void callHandleDeviceInfo(MessageAlertVideoPlayBallActivity activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        activity.handleDeviceInfo(deviceInfo);
    }
}
