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

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    protected static final String TAG = "MessageAlertVideoPlayBallActivity";
    /**
     * Message code that mHandler turns into the save-success notice.
     */
    private static final int VIDEO_SAVE_SUCCESS = 1000;
    private TextView tvTitle;
    private TextView albumTitle;
    private boolean isUpsellFree = false;
    private boolean comingFrom = false;
    private DeviceInfo mDevice;
    private Alert info;
    private boolean isVoiceOff = true;
    private boolean isOnCreate = false;
    private RecyclerView alertRecyclerView ;
    private MessageLinearLayoutManager linearLayoutManager;
    private MessageAlertPlayAdapter messageAlertPlayAdapter ;
    private Alert latestAlertInfo ;
    private DeviceCloudInfo deviceAlarmInfo ;
    private boolean isFullScreen ;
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
    private long mClickTime = 0;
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
    private int headerHeight = 0;
    protected boolean isTimelapsedAlertVideoPlay;
    private boolean startBlur = false;
    private Disposable blurDisposable,blurDisposable2,blurDisposable3;
    private ImageView ivBlur,ivBlur2,ivBlur3;
    private Hls2Mp4 mRecorder,mRecorder2;
    private String mVideoPath,mVideoPath2,mVideoPath3;
    private String downloadingPath,downloadingPath2,downloadingPath3;
    private boolean mIsRecording = false,mIsRecording2 = false;
    private ViewPager mAlertVideoImagesViewPager;
    private boolean isOnError = false;
    private boolean isOnError2 = false;
    private boolean isSwitched = false;
    private boolean heightInit = false;

    private int bottomHeight = 0;
    private int topHeight = 0;
    private int videoHeight = 1;

    private boolean isDualCamera = true;
    private boolean isLocalVideo = false;

    boolean scrollEnable = false;

    /**
     * Bound to the looper of the thread that constructs the activity, normally the main thread, so
     * messages sent from any thread are handled there.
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

    private boolean startFromPincode = false;

    /**
     * Both values are in milliseconds. Seek bars and time labels divide them by 1000.
     */
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    // Advances the playback progress every 100 ms and updates seek bars, time labels and controls.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MessageAlertVideoPlayBallActivity activity = MessageAlertVideoPlayBallActivity.this;
            if (isLocalVideo(activity)) {
                int tempTime = getVideoCurrentTime(activity) / 1000;
                setVideoTotalLength(activity, getAlertVideoView(activity).getDuration());
                // Removing before re-posting leaves at most one pending tick from this path, even
                // if the runnable was started more than once.
                getHandler3(activity).removeCallbacks(getRunnable(activity));
                getHandler3(activity).postDelayed(getRunnable(activity), 100);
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

                // The counter moves by the tick interval rather than being read from the player.
                // Once it passes the duration it is clamped to it, all three views pause and no
                // further tick is posted.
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
                // Recomputes the total only while it is unset or the player reports more than 6000
                // ms. The result is capped at 6000 ms, so a 9500 ms clip gets a seek bar max of 6
                // and a total label of 6 seconds.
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
                if (showHighAlarm()) {

                    getAlertSeekBar2(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBarFull2(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBar(activity).setVisibility(View.GONE);
                    getAlertSeekBarFull(activity).setVisibility(View.GONE);

                    setVideoCurrentTime(activity, getVideoCurrentTime(activity) + 100);
                    // Reaching the total hands off to callVideoCompletion and returns before the
                    // next tick is posted, which ends the loop.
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
                        // The second and third views are paused only when isDualIjkCamera() is
                        // false, and the third may be null.
                        if(!isDualIjkCamera()) {
                            getAlertVideoView2(activity).pause();
                            if(getAlertVideoView3(activity) != null) {
                                getAlertVideoView3(activity).pause();
                            }
                        }
                        isShowBuyorFullVideo();
                    }
                } else {
                    getAlertSeekBar2(activity).setVisibility(View.GONE);
                    getAlertSeekBarFull2(activity).setVisibility(View.GONE);
                    getAlertSeekBar(activity).setVisibility(View.VISIBLE);
                    getAlertSeekBarFull(activity).setVisibility(View.VISIBLE);
                    // Follows the player when it is ahead of the counter, so the shown time does
                    // not lag actual playback. A player that is behind never pulls the counter
                    // back.
                    if (getAlertVideoView(activity).getCurrentPosition() >= getVideoCurrentTime(activity)) {
                        setVideoCurrentTime(activity, getAlertVideoView(activity).getCurrentPosition());
                    }
                    setVideoCurrentTime(activity, getVideoCurrentTime(activity) + 100);
                    // With a negative total this check never fires, so the counter keeps advancing
                    // without completing.
                    if (getVideoCurrentTime(activity) > getVideoTotalLength(activity) && getVideoTotalLength(activity) >= 0) {
                        setVideoCurrentTime(activity, getVideoTotalLength(activity));
                        callVideoCompletion(activity);
                        return;
                    }
                }
                // Seek bars count whole seconds, so 2950 ms gives progress 2.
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
                    // When scrolled in normal mode, the compact progress bar is swapped for the
                    // full-screen one plus the down arrow.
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
     * Returns null until a download path has been assigned.
     */
    public static String getDownloadingPath(MessageAlertVideoPlayBallActivity activity) {
        return activity.downloadingPath;
    }

    /**
     * Value in milliseconds, written by the progress runnable on every tick.
     */
    public static void setVideoCurrentTime(MessageAlertVideoPlayBallActivity activity, int mVideoCurrentTime) {
        activity.mVideoCurrentTime = mVideoCurrentTime;
    }
}
