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

/**
 * Plays an alert video or its still images, shows the progress and the device timestamp, and
 * offers cloud, 4G and upsell purchase entry points.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        View.OnSystemUiVisibilityChangeListener {
    protected static final String TAG = "MessageAlertVideoPlayActivity2";
    /**
     * Message code posted to mHandler to show the save-success toast.
     */
    private static final int VIDEO_SAVE_SUCCESS = 1000;

    private ImageView ivAlertImg, ivCover, ivBlur, alertSnap, playShowUpsell;
    protected ImageView ivE911, ivAi;
    private SeekBar alertSeekBar, alertSeekBar2;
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
    private MediaPlayerControl mAlertVideoView;
    private DeviceCloudInfo deviceAlarmInfo;

    protected List<TouchImageView> mAlertImageViews;
    protected List<Pair<String, String>> mAlertImagePasswordPairList;
    protected boolean isTimelapsedAlertVideoPlay;   //延时拍摄事件
    private boolean isVoiceOff = true;
    private boolean isUpsellFree = false;

    private Alert shareAlert;
    private Alert latestAlertInfo;
    private DeviceInfo mDevice;
    private String uid;
    private Hls2Mp4 mRecorder;
    private boolean mIsRecording;
    private String downloadingPath;
    private boolean hasReportHighlight = false;
    private boolean isPlayComplete;
    private boolean comingFrom = false;
    private int mSelectIndex = -1;
    private int mLastSelectIndex = -1;
    private boolean isOnCreate = false;
    private long mClickTime = 0;
    private int headerHeight = 0;
    private boolean startBlur = false;
    private int entranceType = 0;
    private UnpaidRemindInfo unpaidRemindInfo = null;
    private int adStatus = 0;
    /**
     * Only VIDEO_SAVE_SUCCESS is handled here. Any other message code is ignored.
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
    private boolean startFromPincode = false;
    private boolean isFullScreen;
    private int mVideoTotalLength;
    private int mVideoCurrentTime;
    /**
     * Progress ticker for the alert video. It reposts itself every 100 ms and stops only through
     * the early returns below, which skip the repost. Time values are in milliseconds and the seek
     * bars count whole seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d("MessageAlertVideoPlay", "---------------1----------- mVideoTotalLength = " + mVideoTotalLength);
            // The total length is read once, on the first tick where it is still zero or less. A
            // high alarm always gets a fixed 6000 ms, so both seek bars get a max of 6. A player
            // duration under 1000 ms gives a max of 0.
            if (mVideoTotalLength <= 0) {
                if (showHighAlarm()) {
                    setVideoTotalLength(MessageAlertVideoPlayActivity2.this, 6000);
                } else {
                    setVideoTotalLength(MessageAlertVideoPlayActivity2.this, mAlertVideoView.getDuration());
                }
                getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setMax(mVideoTotalLength / 1000);
                getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setMax(mVideoTotalLength / 1000);
                videoTotalTime.setText(formatTime(MessageAlertVideoPlayActivity2.this, mVideoTotalLength / 1000));
            }

            // Reports a valid play at most once per activity, after 3000 ms of playback, and only
            // when a "position" extra was passed in.
            if (getIntent().hasExtra("position") && !isHasReportHighlight(MessageAlertVideoPlayActivity2.this)
                    && mVideoCurrentTime >= 3 * 1000) {
                // The flag is set before reporting so that later ticks do not report again.
                hasReportHighlight = true;
                int position = getIntent().getIntExtra("position", 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("position", position + "");
                map.put("source_type", "0");
                map.put("video_id", info.getAlert_id());
                StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_valid", map);
            }

            // A high alarm does not read the player position. Its clock advances 100 ms per tick,
            // so 30 ticks give 3000 ms.
            if (showHighAlarm()) {
                getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setVisibility(View.VISIBLE);
                getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setVisibility(View.GONE);
                setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mVideoCurrentTime + 100);
                // The total length is checked before the preview cap. If the total is shorter than
                // play_time, completion wins.
                if (mVideoCurrentTime > mVideoTotalLength) {
                    setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mVideoTotalLength);
                    videoCompletion();
                    return;
                } else if (mVideoCurrentTime > info.getPlay_time() * 1000
                        && getAdStatus(MessageAlertVideoPlayActivity2.this) != 1) {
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
                // Only positions that are not behind the last one are accepted, so the seek bar
                // never jumps backwards.
                if (mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime)
                    setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, mAlertVideoView.getCurrentPosition());
            }
            Log.d("MessageAlertVideoPlay", "---------------2----------- mVideoCurrentTime = " + mVideoCurrentTime);

            // Integer division drops the fraction, so 2900 ms shows as second 2.
            int mCurrentSeekBarProgress = mVideoCurrentTime / 1000;
            // Reposting here, after the early returns, keeps the stopped cases from ticking again.
            mHandler.postDelayed(runnable, 100);
            Log.d("MessageAlertVideoPlay", "---------------3----------- mCurrentSeekBarProgress = " + mCurrentSeekBarProgress);
            getAlertSeekBar(MessageAlertVideoPlayActivity2.this).setProgress(mCurrentSeekBarProgress);
            getAlertSeekBar2(MessageAlertVideoPlayActivity2.this).setProgress(mCurrentSeekBarProgress);
            videoProgressLayout.setVisibility(View.VISIBLE);

            if (info != null && mDevice != null && mDevice.isAbilityLiveTimeStamp()) {
                // The current time is added to getMTime as a millisecond offset. At 2500 ms into
                // the clip, the label shows the alert time plus 2.5 s.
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
    private Disposable blurDisposable;
    private DraggableRepelBearView draggableRepelBear;
    private CloudAlarmStatusView casv;
    private boolean isNotNow = false;
    private boolean isOnError = false;
    private View llComplete;

    protected String videoPath;
    private boolean watchedAd = false;
    private boolean toCloud = false;

    private View llAlertVideoComplete;
    /**
     * Resume state is kept atomic so that code holding the reference from getActivityResumed can
     * read and set it without extra locking.
     */
    private final AtomicBoolean isActivityResumed = new AtomicBoolean(false);

    /**
     * Static accessors take the activity as their first argument and expose its private state and
     * methods to other classes.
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
     * Outside China a failed ad hides the ad view and shows the still alert image instead of the
     * video, with no save or share. In China, playback of the alert simply continues.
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
            // The cloud device tip is refreshed only when the repurchase tag is enabled.
            if(AppConfig2.isRepurchaseTagEnabled()){
                setCloudDeviceTipStatus();
            }
        } else {
            continuePlayAlert();
        }
    }

    public static void setAdStatus(MessageAlertVideoPlayActivity2 activity, int adStatus) {
        activity.adStatus = adStatus;
    }

    /**
     * Opens the 4G data purchase flow. mDevice is dereferenced first, so it must not be null.
     * simInfo may be null and then falls through to the traffic page.
     */
    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        // Off the China server, purchase is always handed to CloudManager with the raw sim info.
        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance().openSimPurchase(simInfo, this, mDevice);
        } else {
            // A system card with a pay URL either opens the in-app payment page with iccid, uid,
            // name and deviceNo query parameters, or opens the URL in an external viewer.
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
                // With no sim info or no iccid, the device's own 4G traffic screen is opened by
                // uid.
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
     * The recording flag is cleared before the recorder is cancelled. The recorder is nulled so
     * that a second call skips the cancel. Loading is always dismissed, even when no recorder
     * exists.
     */
    private void cancelRecord() {
        mIsRecording = false;
        if (mRecorder != null) {
            mRecorder.cancel();
            mRecorder = null;
        }
        dismissLoading();
    }
}
