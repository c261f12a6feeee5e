package com.syvolin.cloud.newCloud.fragment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.SeekBarEvent;
import app.log.LogKt;
import download.VideoDownloader;
import cloud.jalvovia.CloudService;
import ui.CameraProgressBar;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import di.AppParams;
import di.HttpEngine;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CloudVideoFragment";
    public static final float CustomScale = 1.36f;
    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;
    /**
     * Five minutes, which is 5 × 60 × 1000 = 300,000 ms.
     */
    private static final long RECORD_HALF_TIME = 5 * 60 * 1000;
    /**
     * Thirty minutes, which is 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long DELETE_HALF_TIME = 30 * 60 * 1000;
    /**
     * One hour, which is 3,600,000 ms.
     */
    private static final long ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000;
    /**
     * Both message codes are dispatched by mHandler and must stay distinct.
     */
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;
    private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;
    /**
     * 70 × 1024 × 1024 = 73,400,320 bytes. This is computed in int, which fits below 2^31, and
     * then widened to long.
     */
    private static final long DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024;
    private static final int NETWORK_STATE_NOT_TIP = 0;
    private static final int NETWORK_STATE_3G = 1;
    private static final int NETWORK_STATE_BAD_NETWORK = 2;
    private static final int NETWORK_STATE_CALC_STATE = 3;
    private static final int REQUEST_TO_BIND_DEVICE_CODE = 16;
    /**
     * 30 × 1000 = 30,000 ms.
     */
    private static final int VIDEO_BUFFERING_TIMEOUT = 30 * 1000;
    /**
     * Static fields are shared by every instance of this fragment in the process.
     */
    private static long lastRequestTime;
    private static boolean mIsNeedRefreshCloudData = true;
    public boolean mIsFullScreen;
    @Inject AppState userDataSource;
    @Inject CameraService deviceDataSource;
    @Inject CloudImageManager cloudImageManager;
    @Inject HttpEngine httpEngine;
    @Inject CloudService cloudService;
    @Inject EventReporter yiStatistic;
    @Inject AppParams appParams;

    public interface CloudDeviceListener {
        DeviceInfo2 getCloudDeviceInfo();

        void onDeviceChanged(DeviceInfo2 deviceInfo);

        void setCloudDeviceInfo(DeviceInfo2 deviceInfo);
    }

    /**
     * Every end of a download, finished, failed or cancelled, is reported to the handler.
     */
    public final class DownloadCallback implements VideoDownloader.Listener {
        @Override
        public void onCancelled() {
            // A cancelled download ends the record state the same way a finished or failed one
            // does.
            CloudVideoFragment.getMessageHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onStatusChanged(int code) {
        }

        @Override
        public void onFileReady(String url, String filePath) {
        }

        @Override
        public void onBytesReceived(int bytes) {
        }

        @Override
        public void onComplete() {
            CloudVideoFragment.getMessageHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onError(int code) {
            CloudVideoFragment.getMessageHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onProgress(int progress) {
        }

        public DownloadCallback() {
        }
    }

    protected CloudImageAdapter imageAdapter;
    protected int mCurrentDatePosition;
    protected List<CloudImageInfo> cloudImageInfoList;
    protected int maxVideoActiveDays;
    protected DeviceInfo2 deviceInfo;
    protected String mUid;
    String params;
    protected String mPinCode = "";
    private CloudDeviceListener mListener;
    private String nickname;
    private CloudVideoViewModel cloudVideoViewModel;
    private View rlCloudReminder;
    private View rlCloudPlaybackTip;
    private View ivCloudPlaybackClose;
    private CloudVideoView mVideoView;
    private CloudVideoView introVideo;
    private TextView mConnectErrorMsg;
    private TextView tvConnectErrorAction;
    private LinearLayout llNoUploadSolution;
    private TextView tvVideoSpeed;
    private boolean isCloudLive = false;
    private int mStartPlayingDate = -1;
    private long liveStartTime = 0, backStartTime = 0;
    private int videoSpeed = 1;
    private long seekBarCurTime = 0;
    private int mNetworkStateType;
    private boolean isForegroundRunning = false;
    private CloudVideoDay deleteVideoDay;
    private boolean showCameraSelect = false;
    private boolean isPinCodeChecking = false;
    private RelativeLayout mSelectDeviceRL;

    private boolean isNeedPinCode;
    private boolean firstInit = true;
    /**
     * A SimpleDateFormat is not thread-safe. This one is fixed to the default locale at the time
     * the fragment is created.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private long start_time = 0;
    private long end_time = 0;
    private YIWebView yiWebViewTop;
    private YIWebView yiWebViewBottom;
    private String mCloudIntroPath = "http://media.example/videos/cloud_storage_tutorial_en_us.mp4";
    private boolean alertSwitch = true;
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private LinearLayout llCtrl;
    private CameraHistorySeekBar mVideoSeekBar;
    private ScrollDateView mRecDateView;
    private int mCurrentPlaySlice;
    private int currentDatePosition;
    private int nSelectedPos;

    private int mCurrentStartPlayPlayerTime;

    private RelativeLayout cloudImageLayout;
    private ListView cloudImageListView;

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment. Download callbacks posting here are therefore handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_IMAGE_POPUP_WINDOW:
                    // Whoever sends this message must put a String in obj, or the cast throws.
                    CloudVideoFragment.popSaveMsg(CloudVideoFragment.this, (String) (msg.obj), false);
                    CloudVideoFragment.this.dismissLoading();
                    break;
                case MESSAGE_VIDEO_DOWNLOAD_COMPLETE:
                    CloudVideoFragment.invokeRecordComplete(CloudVideoFragment.this);
                    break;
            }
        }
    };


    private SeekRunnable mSeekRunnable = new SeekRunnable();

    /**
     * -1 means no user progress has been recorded yet.
     */
    private long lastProgressChangeTime = -1;

    private CameraHistorySeekBar.ScaleStatsListener mScaleStatsListener = new CameraHistorySeekBar.ScaleStatsListener() {
        @Override
        public void onZoomInOut(int state) {
            // The update runs 600 ms later rather than at once. Each zoom posts its own runnable
            // and none are removed, so quick zooms queue several updates.
            CloudVideoFragment.getMessageHandler(CloudVideoFragment.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CloudVideoFragment.triggerSelectTimeUpdate(CloudVideoFragment.this);
                }
            }, 600);
        }
    };
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
            } else {
                CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
            }
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Removing the timeout runnable stops it from firing later and showing a second
            // failure for the same stream.
            if (CloudVideoFragment.getMessageHandler(CloudVideoFragment.this) != null) {
                CloudVideoFragment.getMessageHandler(CloudVideoFragment.this)
                        .removeCallbacks(CloudVideoFragment.getAVBufferingTimeoutRunnable(CloudVideoFragment.this));
            }
            // The player is marked stopped before choosing how to report the error. Without a
            // successful render since the flag was set, the retry failure view is shown; otherwise
            // only a toast appears.
            CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
            if (CloudVideoFragment.isNeedRetry(CloudVideoFragment.this)) {
                CloudVideoFragment.displayFailure(CloudVideoFragment.this, true, R.string.sj1);
            } else {
                getHelper().showToast(R.string.nO0);
            }
            // Returning true marks the error as handled by this listener.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                // The checked audio box means muted. Mute state is applied again on prepare, on
                // video and audio render start, and on buffering end, so each of these points
                // matches the checkbox.
                case 3: {
                    LogKt.debug(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    CloudVideoFragment.getMessageHandler(CloudVideoFragment.this)
                            .removeCallbacks(CloudVideoFragment.getAVBufferingTimeoutRunnable(CloudVideoFragment.this));
                    CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_PLAYING);
                    if (!CloudVideoFragment.isCloudLive(CloudVideoFragment.this)) {
                        // Playback maps the player position to device time at the current speed.
                        // The slice lookup and seek bar timer depend on that device time, so this
                        // step is skipped in live mode.
                        long deviceTime = CloudVideoFragment.getCloudVideoParser(CloudVideoFragment.this)
                                .playerToDeviceTimeAtSpeed(CloudVideoFragment.getVideoView(CloudVideoFragment.this).getCurrentPosition(),
                                        CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this)).second;
                        CloudVideoFragment.invokeGetCurrentPlaySlice(CloudVideoFragment.this, deviceTime);
                        CloudVideoFragment.triggerToggleTimerTask(CloudVideoFragment.this, true);
                    }
                    DeviceInfo2 deviceInfo = CloudVideoFragment.this.deviceInfo;
                    if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                        // Only 8, 16 and 32 are divided by 4, so the player runs at 2, 4 or 8
                        // times. A speed of 2 is passed through unchanged. Any other value, such
                        // as 1 or 4, leaves the player's speed as it is.
                        if (CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 8
                                && CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 16
                                && CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 32) {
                            if (CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) == 2) {
                                CloudVideoFragment.getVideoView(CloudVideoFragment.this).setSpeed(2);
                            }
                        } else {
                            CloudVideoFragment.getVideoView(CloudVideoFragment.this)
                                    .setSpeed(CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) / 4);
                        }
                    }
                    // A frame has rendered, so the retry flag is cleared. After this, a player
                    // error shows a toast rather than the retry failure view.
                    CloudVideoFragment.setIsNeedRetry(CloudVideoFragment.this, false);
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                }
                case 901:
                    LogKt.debug(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    LogKt.debug(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case 10001:
                    LogKt.debug(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                case 10002:
                    LogKt.debug(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                case 700:
                    LogKt.debug(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case 701:
                    LogKt.debug(TAG, "MEDIA_INFO_BUFFERING_START:");
                    // The seek bar timer stops while buffering so the bar does not move ahead of
                    // the picture.
                    CloudVideoFragment.triggerToggleTimerTask(CloudVideoFragment.this, false);
                    // During rolling play, buffering is not shown as a status change.
                    if (!CloudVideoFragment.isRollingPlay(CloudVideoFragment.this)) {
                        CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case 702: {
                    // The position is read once and used for the device time. The later reads in
                    // the log lines may differ slightly.
                    int currentPosition = CloudVideoFragment.getVideoView(CloudVideoFragment.this).getCurrentPosition();
                    LogKt.debug(TAG, "MEDIA_INFO_BUFFERING_END:"
                            + (CloudVideoFragment.getVideoView(CloudVideoFragment.this).getCurrentPosition()
                            - CloudVideoFragment.getCurrentStartPlayPlayerTime(CloudVideoFragment.this))
                            + " CurrentPosition="
                            + CloudVideoFragment.getVideoView(CloudVideoFragment.this).getCurrentPosition());
                    // Buffering end clears rolling play, so the next buffering start shows the
                    // buffering status again.
                    CloudVideoFragment.setIsRollingPlay(CloudVideoFragment.this, false);
                    CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_PLAYING);
                    if (!CloudVideoFragment.isCloudLive(CloudVideoFragment.this)) {
                        LogKt.debug(TAG, "MEDIA_INFO_BUFFERING_END: getCurrentPosition="
                                + CloudVideoFragment.getVideoView(CloudVideoFragment.this).getCurrentPosition());
                        long deviceTime = CloudVideoFragment.getCloudVideoParser(CloudVideoFragment.this)
                                .playerToDeviceTimeAtSpeed(currentPosition,
                                        CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this)).second;
                        CloudVideoFragment.invokeGetCurrentPlaySlice(CloudVideoFragment.this, deviceTime);
                    }
                    // The timer restarts here even in live mode, whereas render start only starts
                    // it for playback.
                    CloudVideoFragment.triggerToggleTimerTask(CloudVideoFragment.this, true);
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                }
                case 703:
                    LogKt.debug(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case 800:
                    LogKt.debug(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    LogKt.debug(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    LogKt.debug(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                default:
                    LogKt.debug(TAG, "show info:" + what);
                    break;
            }
            // Every info code is reported as handled, including those that are only logged.
            return true;
        }
    };

    private SpeedSelectListAdapter speedSelectListAdapter;
    private ListView speedSelectList;
    private View speedSelectView;
    private PopupWindow popupSpeedSelect;
    private String[] arrStrSpeeds;

    private boolean mIsRollingPlay;
    private boolean mIsDragging;
    private boolean mIsNeedRetry;

    private CloudVideoParser mCloudVideoParser;

    private TextView cloudProgressPromptText;

    public enum AV_STATUS {
        AV_STATUS_PLAYING, AV_STATUS_STOPPED, AV_STATUS_BUFFERING,
    }


    private boolean firstInitCloudImage = true;

    /**
     * This only reports failure if the view still exists and is still buffering when it runs. It
     * is removed when rendering starts and on player errors.
     */
    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (CloudVideoFragment.getVideoView(CloudVideoFragment.this) != null) {
                if (CloudVideoFragment.getVideoView(CloudVideoFragment.this).isBuffering()) {
                    CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
                    CloudVideoFragment.displayFailure(CloudVideoFragment.this, true, R.string.sj1);
                }
            }
        }
    };

    private Boolean showCloudPageHook;

    private Date dateOnStart, dateOnStop;


    private Disposable rxSubscription;

    private Button toActivate;

    private View tvFreeBuyCloud;
    private RelativeLayout mPincodeRL;


    private ImageView iv_canlendar;
    private ImageView iv_stop_player;

    private PopupWindow mDevicePW;
    private View mDeviceSelectView;
    private ListView deviceSelectList;
    private RelativeLayout mTitleBarL;
    private Disposable timer;
    private Timer mTimer;
    private TimerTask mSeekBarTask;

    private boolean mIsChangeDate;
    private ImageButton ibCalreRio, ibCloudDelete;
    private RelativeLayout openCloudLayout;
    private ImageView ibCloudFullscreen;
    private TextView downloadSelectTimePrompt;
    private TextView downloadSelectTimePrompt2;
    private DragSelectionAreaView dragSelectAreaView;
    private float leftSelectTimeX, rightSelectTimeX;
    private long leftSelectProgress, rightSelectProgress;
    public boolean mIsSelectDownloadTime;
    private boolean mIsRecord;
    private DownloadCallback recordListener;
    private ViewGroup flRecordAnimContainer;
    private ImageView ibCalreRioAnim;
    private ImageButton ibSnapshot;

    private RelativeLayout mVerticalTitleBar;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    private long mStartPlayingDeviceTime;
    private long mPlayingDayEndDeviceTime;
    private long mPlayingSliceEndDeviceTime;
    private LinearLayout mReconnectLayout;
    private boolean mTimerRunning;


    private long mSeekTime2;
    private LinearLayout mSeekTipLL;
    private ImageView mSeekTipLeft;
    private ImageView mSeekTipRight;
    private TextView mSeekTipText;
    private View tvCloudAI;
    private TextView tvAiIndexText;
    private View tvOpen;
    private TextView tv_cloud_lose_efficacy_btn;
    private FrameLayout fl_close;
    private FrameLayout fl_cloud_lose_efficacy;

    private boolean mIsViewHidden;



    private long mOnResumedDeviceTime;

    private LinearLayout mButtonsL;

    private boolean isShowControl;

    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private ImageButton ibSnapshotL;


    private RelativeLayout rlSeekControlContainer;
    private RelativeLayout rlVideoCtrlState;
    private View rlToActivate;
    private RelativeLayout rlActivateProgressPanel;

    private View rlToBind;

    private int mPlayerHeight;

    private CameraProgressBar mCameraProgressBar;
    private View mCloudHintTv;
    private DeviceCloudInfo cloudDeviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;
    private TableLayout mHudView;
    private String mVideoPath;
    private RelativeLayout mVideoRelative;
    private String mVideoTimeStamp;
    private View networkLayout;


    private CameraHistorySeekBar.SeekBarListener mHistorySeekBarListener = new CameraHistorySeekBar.SeekBarListener() {
        @Override
        public void onProgressChanging(final long progress, boolean fromUser) {
            // The current time is tracked for every change, whether from the user or from the
            // timer.
            CloudVideoFragment.setSeekBarCurTime(CloudVideoFragment.this, progress);
            if (fromUser) {
                if (!mIsSelectDownloadTime) {
                    String formatTime = DateUtil2.formatClock(progress);
                    // A value of -1 means there is no earlier user position. The first change
                    // after a reset only records the position and shows no tip.
                    if ((CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) != -1) == true) {
                        CloudVideoFragment.getSeekTipLL(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                        CloudVideoFragment.getSeekTipText(CloudVideoFragment.this).setText(formatTime);

                        // Moving backward and moving forward each get their own pair of icons. An
                        // unchanged position keeps the icons already shown.
                        if (progress - CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) < 0) {
                            CloudVideoFragment.getSeekTipLeft(CloudVideoFragment.this).setImageResource(R.drawable.wc);
                            CloudVideoFragment.getSeekTipRight(CloudVideoFragment.this).setImageResource(R.drawable.vc);
                        } else {
                            if (progress - CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) > 0) {
                                CloudVideoFragment.getSeekTipLeft(CloudVideoFragment.this).setImageResource(R.drawable.xc);
                                CloudVideoFragment.getSeekTipRight(CloudVideoFragment.this).setImageResource(R.drawable.uc);
                            }
                        }
                    }
                    // This is recorded only for user moves outside download selection, so timer
                    // ticks do not affect the direction shown.
                    CloudVideoFragment.setLastProgressChangeTime(CloudVideoFragment.this, progress);
                }
            }
            // The selected time refreshes on every change, including while choosing a download
            // range.
            CloudVideoFragment.triggerSelectTimeUpdate(CloudVideoFragment.this);
        }

        @Override
        public void onDragingStateChanged(boolean state) {
            // While a download range is being chosen, dragging does not touch playback.
            if (!mIsSelectDownloadTime) {
                CloudVideoFragment.setIsDragging(CloudVideoFragment.this, state);
                // The start player time is reset both when a drag begins and when it ends.
                CloudVideoFragment.setCurrentStartPlayPlayerTime(CloudVideoFragment.this, 0);
                // A drag stops the timer and the player and hides any error text. This keeps an
                // old failure from showing over the new position.
                if (state) {
                    CloudVideoFragment.triggerToggleTimerTask(CloudVideoFragment.this, false);
                    CloudVideoFragment.invokeOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
                    CloudVideoFragment.getConnectErrorMsg(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    CloudVideoFragment.getTvConnectErrorAction(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    CloudVideoFragment.getLlNoUploadSolution(CloudVideoFragment.this).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onProgressChanged(final long progress) {
            LogKt.debug(TAG, "onProgressChanged time=" + progress);
            // Letting go of the seek bar only seeks when not selecting a download range. In that
            // mode the bar marks range ends instead.
            if (!mIsSelectDownloadTime) {
                CloudVideoFragment.invokeSeekToPlayCloudVideoByTime(CloudVideoFragment.this, progress);
            }
        }

        @Override
        public void onTouchWhenDisabled() {

        }
    };
    private boolean firstStatisticFreeBuy = true;

}
