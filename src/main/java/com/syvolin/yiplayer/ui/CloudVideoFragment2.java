/*
 * Plays a camera's cloud recordings inside one tile of a multi-player screen, with a day strip, a
 * time-line seek bar, and error or purchase prompts. Recording days come from the view model into
 * handlerCloudVideoDates. Day or slice requests go out through getCloudVideoInfo.
 * handlerCloudVideoInfo then picks the URL and the start point before openVideo starts the player.
 * A one-second timer moves the seek bar and requests the next marker slice as the current slice
 * nears its end, while reconnect, the handler timeouts and showFailure drive recovery. Device
 * times are milliseconds; CloudVideoDay timestamps are day-start seconds.
 */
package com.syvolin.yiplayer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewStat;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.view.CameraHistorySeekBar2;
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel;

import app.calrerio.CloudImageDbManager;
import app.calrerio.CalreRioManager;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.SeekBarEvent;
import cloud.ellalix.CloudSdk;
import ui.CameraProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own click listener for the error, full-screen, back, pin and purchase views. It is
 * also the drag listener of a range-selection overlay; while mIsSelectDownloadTime is set, the
 * seek-bar listener ignores drags and releases.
 */
public class CloudVideoFragment2 extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener {

    private static final String CloudVideoFragment2_UID = "TNPCHNB-874287-VMGWD";
    public final static String INTENT_KEY_CLOUD_LAYOUT_ID = "intent_key_cloud_layout_id";
    /**
     * Static, so every instance shares it. A purchase click sets it, and the next resume of any
     * instance clears it and re-queries the cloud state.
     */
    private static boolean mIsNeedRefreshCloudData = false;
    protected String mUid;
    /**
     * Sent with every video request; checkPinCode and updatePincode fill it from the device.
     */
    protected String mPinCode = "";

    private static final String TAG = "CloudVideoFragment2";
    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;

    /**
     * While true, drag and progress callbacks from the seek bar are ignored, so selecting a range
     * never seeks playback.
     */
    public boolean mIsSelectDownloadTime;

    protected DeviceInfo2 deviceInfo;
    private DeviceCloudInfo cloudDeviceInfo;
    private boolean isNeedPinCode;

    private CloudVideoViewModel cloudVideoViewModel;
    MultiPlayerViewModel multiPlayerViewModel;

    private CloudVideoParser mCloudVideoParser;
    private String mVideoPath;

    private TextView mConnectErrorMsg; // 提示网络连接错误的TextView
    private TextView tvConnectErrorAction; // 提示网络连接错误的操作按钮TextView
    private RelativeLayout mVideoRelative;
    private LinearLayout mReconnectLayout;
    private CloudVideoView mVideoView;
    private CameraHistorySeekBar2 mVideoSeekBar;
    private ImageView mSeekTipLeft;
    private ImageView mSeekTipRight;
    private TextView mSeekTipText;
    private LinearLayout mSeekTipLL;
    private ScrollDateView mRecDateView;

    private TextView toActivate;
    private LinearLayout rlToActive;
    private View networkLayout;

    private TextView cloud_hint_tv;
    private boolean isCloudLive = false;

    private LinearLayout llCloudExperience;
    private TextView tvCloudExperience;
    private TextView tvCloudExperience2;
    private LinearLayout llCloudExperience2;
    private ImageView ivCover;
    private RelativeLayout mPincodeRL;

    /**
     * Player-time offset in ms into the loaded URL where playback was last started or seeked; 0
     * means the start of the URL. SeekTimeRunnable converts it to device time to decide whether a
     * seek stays inside the loaded slice.
     */
    private int mCurrentStartPlayPlayerTime;
    private int mCurrentPlaySlice;
    /**
     * Device time saved by pause so the next full-day answer resumes there; 0 means nothing is
     * pending.
     */
    private long mOnResumedDeviceTime;
    /**
     * Last seek target. A slice answer starts from it when no resume time or requested start is
     * pending.
     */
    private long mSeekTime2;
    /**
     * Start time from the arguments or from the view model's seek data. It is cleared once
     * consumed, except while a pin code is still required.
     */
    private long mStartPlayingDeviceTime;
    /**
     * Index in mVideoDays of the day holding mStartPlayingDeviceTime, or -1 once the user picks a
     * day or before any match.
     */
    private int mStartPlayingDate = -1;
    /**
     * End of the last parser segment of the loaded day, scaled by speed; the timer stops playback
     * when device time reaches it.
     */
    private long mPlayingDayEndDeviceTime;
    /**
     * End of the slice now playing. The timer requests the next slice once device time comes
     * within 5 s of it.
     */
    private long mPlayingSliceEndDeviceTime;

    protected int mCurrentDatePosition;
    /**
     * The plan's day count plus one, with 31 used when the plan is unknown or reports 0 days.
     */
    protected int maxVideoActiveDays;
    private DeviceCloudInfo mDeviceCloudInfo;
    /**
     * True while the next slice loads after the current one runs out, which keeps the buffering
     * spinner hidden; cleared when rendering starts.
     */
    private boolean mIsRollingPlay;

    /**
     * Speed multiplier the parser uses to convert between player time and device time.
     */
    private int videoSpeed = 1;
    /**
     * Set by resume and cleared by pause; video answers that arrive while it is false are dropped.
     */
    private boolean isForegroundRunning = false;
    private boolean mIsDragging;
    private Timer mTimer;
    private TimerTask mSeekBarTask;
    /**
     * Keeps the same TimerTask from being scheduled twice, which java.util.Timer rejects with an
     * exception.
     */
    private boolean mTimerRunning;
    /**
     * Mirrors the button flag of the last showFailure and is cleared when buffering ends. A player
     * error shows the retry screen only while it is set; otherwise only a short message appears
     * through getHelper.
     */
    private boolean mIsNeedRetry;
    /**
     * True while the pin overlay is shown; the progress bar and the reconnect layout stay hidden
     * during that time.
     */
    private boolean isPinCodeChecking = false;

    @Inject
    CameraService deviceDataSource;
    private CameraProgressBar mCameraProgressBar;

    /**
     * Lets onResume call resume only for the first resume after the view is built, or when the
     * view model asks for a cloud refresh; onHiddenChanged clears it.
     */
    private boolean firstInit = true;

    @Inject AppState userDataSource;
    @Inject EventReporter yiStatistic;

    /**
     * Only formats second-based timestamps for log output.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Second-based range of the last getCloudVideoInfo request. handlerCloudVideoInfo compares its
     * span with 86400 to tell a full-day answer from a slice answer.
     */
    private long start_time = 0;
    private long end_time = 0;

    /**
     * Tile id of this fragment in the multi-player layout; full-screen, pin and back-to-play
     * events are matched against it.
     */
    private int parentLayoutId = 0;

    /**
     * Events drawn on the seek bar. Each full-day answer rebuilds them, and they are cleared when
     * a day has no video.
     */
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the fragment. It also carries the seek
     * debounce, the buffering timeout, the reconnect timeout and the network tip timer, which
     * onDestroy removes together.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1000 only dismisses the loading indicator; every other code is ignored.
            if (msg.what == MESSAGE_SHOW_IMAGE_POPUP_WINDOW) {
                dismissLoading();
            }
        }
    }; // --end mHandler  ------------------------------
    private static final int NETWORK_STATE_NOT_TIP = 0; // 不需要提示
    private static final int NETWORK_STATE_3G = 1; // 移动网络
    private static final int NETWORK_STATE_BAD_NETWORK = 2; // 很差的网络
    private static final int NETWORK_STATE_CALC_STATE = 3; // 正在计算网速

    /**
     * Type of the network tip last shown; reset to NETWORK_STATE_NOT_TIP when the tip is closed or
     * times out.
     */
    private int mNetworkStateType;  // 网络状态

	private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;

    /**
     * Arguments are stored only when uid is non-empty. Otherwise the fragment gets an empty
     * bundle, reads defaults in onViewCreated, and initVideoPlayer shows message rP0 instead of
     * creating a progress bar.
     */
    public static CloudVideoFragment2 newInstance(String uid, boolean isNeedPinCode, long seekTime, int layoutId) {
        CloudVideoFragment2 fragment = new CloudVideoFragment2();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("uid", uid);
            bundle.putBoolean("is_need_pin_code", isNeedPinCode);
            bundle.putLong("CLOUD_SEEK_TIME", seekTime);
            bundle.putInt(INTENT_KEY_CLOUD_LAYOUT_ID, layoutId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Device-time range in ms between two markers, or from the last marker to the day end. Both
     * fields stay 0 when nothing matches, and callers reject that with the test start > 0 && end >
     * start.
     */
    public class PlaySlice {
        public long start = 0;
        public long end = 0;

    }

    /**
     * One reusable instance is removed and reposted by seekToPlayCloudVideoByTime, so only the
     * latest target ever runs.
     */
    public class SeekTimeRunnable implements Runnable {

        public long seekTime;
        /**
         * Stores the target both here and in mSeekTime2, so a later slice answer can start from
         * it. It returns this so the call can be posted directly.
         */
        public SeekTimeRunnable updateSeekTarget(long target) {
            seekTime = target;
            mSeekTime2 = target;
            return this;
        }
        @Override
        public void run() {
            // A drag still in progress posts a fresh target when it ends, so this one is dropped.
            if (mIsDragging) return;

            if (mCloudVideoParser != null && mVideoPath != null) {
                // A target that falls in a gap between recordings moves to the start of the next
                // recording.
                long newDeviceTime = getRecentlyHasVideoDeviceTime(seekTime);
                LogKt.debugTagged("mHandler.postDelaye","--------------------------------------- mSeekTime = " + seekTime);
                LogKt.debugTagged("mHandler.postDelaye","--------------------------------------- newDeviceTime = " + newDeviceTime);
                CloudVideoParser.PlayPosition position = mCloudVideoParser.timelineToPlayerTimeAtSpeed(newDeviceTime, videoSpeed);
                // Device time at which the loaded URL was started. Comparing its slice with the
                // target's slice decides between seeking in place and loading a new URL.
                long beforeSeekDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
                boolean isSameSlice = isInSamePlaySlice(position.deviceTime, beforeSeekDeviceTime);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                LogKt.debugTagged(TAG, "SeekRunnable beforeSeekDeviceTime: " + sdf.format(new Date(beforeSeekDeviceTime)) + " playerTime: " + position.playerTime);
                if (mVideoSeekBar != null) {
                    mVideoSeekBar.setProgress( newDeviceTime);
                }
                LogKt.debugTagged("mHandler.postDelaye","--------------------------------------- isSameSlice = " + isSameSlice);
                // Different slice: playback stops, the slice holding the target is found, and that
                // slice is requested, up to the slice end at normal speed or up to the day end at
                // other speeds. Playback resumes when handlerCloudVideoInfo receives the slice.
                if (!isSameSlice) {
                    mVideoView.stopPlayback();
                    PlaySlice playSlice = getCurrentPlaySlice(position.deviceTime);
                    mCurrentStartPlayPlayerTime = 0;
                    LogKt.debugTagged(TAG, "SeekRunnable getCloudVideoInfo");
                    if (videoSpeed == 1) {
                        getCloudVideoInfo(videoSpeed,mCurrentDatePosition,toSeconds(playSlice.start), toSeconds(playSlice.end ));
                    } else {
                        getCloudVideoInfo(videoSpeed,mCurrentDatePosition, toSeconds(playSlice.start), toSeconds(mPlayingDayEndDeviceTime));

                    }
                } else {
                    // Same slice: the loaded URL is reused and openVideo seeks to the converted
                    // player time.
                    mCurrentStartPlayPlayerTime = position.playerTime;
                    openVideo(position.playerTime);
                }
            }
        }
    }

    /**
     * 视频buffer超时，展示错误界面
     */
    private static final int VIDEO_BUFFERING_TIMEOUT = 30000;
    /**
     * Posted by openVideo. If the player is still buffering after 30 s, playback stops and the
     * retry screen shows. Rendering start, errors and showFailure remove this runnable first.
     */
    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isBuffering()) {
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                showFailure(true, R.string.il1);
            }
        }
    };

    /**
     * A single shared instance, so removeCallbacks can cancel a pending seek before a new one is
     * posted.
     */
    private SeekTimeRunnable mSeekRunnable = new SeekTimeRunnable();

    /**
     * Holds -1 until the first touch movement; it is not reset when a drag ends.
     */
    private long lastProgressChangeTime = -1;
    private CameraHistorySeekBar2.HistorySeekBarListener mHistorySeekBarListener = new CameraHistorySeekBar2.HistorySeekBarListener() {
        @Override
        public void onDragingStateChanged(boolean state) {
            // Ignored while a range is being selected. Any drag state change resets the start
            // offset. A drag start also stops the timer, so it cannot move the bar under the
            // finger, and shows the stopped state.
            if (!mIsSelectDownloadTime) {
                mIsDragging = state;
                mCurrentStartPlayPlayerTime = 0;
                if (state) {
                    toggleTimerTask(false);
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mReconnectLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTouchWhenDisabled() {
        }

        @Override
        public void onProgressChanged(long progress) {
            LogKt.debugTagged("CloudVideoFragment2", "onProgressChanged time=" + progress);
            // A released position seeks playback after the 1 s debounce.
            if (!mIsSelectDownloadTime) {
                seekToPlayCloudVideoByTime(progress);
            }
        }

        @Override
        public void onProgressChanging(long progress, boolean isUseTouch) {
            // Only touch-driven changes show the tip; the programmatic setProgress calls arrive
            // with isUseTouch false.
            if (!isUseTouch || mIsSelectDownloadTime) {
                return;
            }
            String time = DateUtil2.formatClock(progress);
            // The first change only records the position. Later changes show the time and pick the
            // arrow pair by direction, so a larger progress than before shows the forward pair. An
            // equal value keeps the previous arrows.
            if (lastProgressChangeTime != -1) {
                mSeekTipLL.setVisibility(View.VISIBLE);
                mSeekTipText.setText(time);
                if (progress - lastProgressChangeTime < 0) {
                    mSeekTipLeft.setImageResource(R.drawable.Di);
                    mSeekTipRight.setImageResource(R.drawable.Ci);
                } else if (progress - lastProgressChangeTime > 0){
                    mSeekTipLeft.setImageResource(R.drawable.Ei);
                    mSeekTipRight.setImageResource(R.drawable.Bi);
                }
            }

            lastProgressChangeTime = progress;

        }
    };

    private CameraHistorySeekBar2.ScaleStatsListener mScaleStatsListener = new CameraHistorySeekBar2.ScaleStatsListener() {
        @Override
        public void onZoomInOut(int type) {
        }
    };

    /**
     * Keeps the player muted each time a source is prepared.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            setMute(true);
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

            // Cancels the 30 s buffering check so it cannot show a second failure on top of this
            // one.
            if (mHandler != null) {
                mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
            }
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);

            if (mIsNeedRetry) {
                showFailure(true, R.string.il1);
            } else {
                getHelper().showMessage(R.string.NP0);
            }

            // Returning true tells the player that the error was handled here.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
            AntsLog.d(TAG, "OnInfoListener : arg1 = " + arg1);
            switch (arg1) {
                // First frame: the buffering timeout is cancelled, mCurrentPlaySlice is synced
                // with the player position, and the seek-bar timer starts. Live playback skips the
                // slice work.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);

                    if (!isCloudLive) {
                        CloudVideoParser.PlayPosition pos = mCloudVideoParser.playerToDeviceTimeAtSpeed(mVideoView.getCurrentPosition(), videoSpeed);
                        getCurrentPlaySlice(pos.deviceTime);
                        toggleTimerTask(true);
                    }
                    setMute(true);
                    mIsRollingPlay = false;
                    break;
                // The timer stops while buffering so the bar does not advance; during slice
                // rollover the spinner is skipped.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_START:");
                    toggleTimerTask(false);
                    if (!mIsRollingPlay) {
                        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Buffering finished: the retry flag is cleared, the playing state shows, the
                    // slice index is re-synced from this position, and the timer restarts.
                    int currentPosition = mVideoView.getCurrentPosition();
                    LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_END:" + (mVideoView.getCurrentPosition() - mCurrentStartPlayPlayerTime) + " CurrentPosition=" + mVideoView.getCurrentPosition());
                    mIsNeedRetry = false;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);
                    if (!isCloudLive) {
                        LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_END: getCurrentPosition=" + mVideoView.getCurrentPosition());
                        CloudVideoParser.PlayPosition c = mCloudVideoParser.playerToDeviceTimeAtSpeed(currentPosition, videoSpeed);
                        getCurrentPlaySlice(c.deviceTime);

                    }
                    toggleTimerTask(true);
                    setMute(true);

                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    setMute(true);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                default:
                    LogKt.debugTagged(TAG, "show info:" + arg1);
            }
            // Every info code is reported as handled.
            return true;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            LogKt.debugTagged(TAG, "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            toggleTimerTask(false);
            long pos = mp.getCurrentPosition();
            long mDuration = mp.getDuration(); // 获取视频的总长度
            LogKt.debugTagged(TAG, "onCompletion mCurrentPosition=" + pos + " mDuration=" + mDuration);
            // Ending more than 10 s before the reported duration counts as a broken stream. For
            // example, position 50000 with duration 70000 shows the retry screen.
            if (pos + 10000 < mDuration) {
                showFailure(true, R.string.il1);
                return;
            }
            // A genuine end reconnects when live; otherwise it shows message Gm1 without a retry
            // button.
            if (isCloudLive) {
                reconnect();
            } else {
                showFailure(false, R.string.Gm1);
            }
        }
    };

    private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            multiPlayerViewModel.toggleShowMenu();
        }
    };

    private void changeButtonState(boolean bool) {
        if (deviceInfo != null) {
            deviceInfo.isOthers();
        }
    }

    /**
     * Called when the date strip changes day. A day flagged with video is requested in full, from
     * its day-start second T up to T + 86400. Otherwise the bar is emptied and the cloud state
     * decides which message shows.
     */
    private void refreshCloudVideoDay(CloudVideoDay cloudVideoDay) {
        AntsLog.d(TAG, "-------------refreshCloudVideoDay------1------------------");
        if (cloudVideoDay != null && cloudVideoDay.isHasVideo) {
            AntsLog.d(TAG, "-------------refreshCloudVideoDay------2------------------");
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            mReconnectLayout.setVisibility(View.GONE);
            mCurrentStartPlayPlayerTime = 0;
            getCloudVideoInfo(videoSpeed,mCurrentDatePosition, cloudVideoDay.timeStamp, cloudVideoDay.timeStamp + 86400);
        } else {
            AntsLog.d(TAG, "-------------refreshCloudVideoDay------3------------------");
            mSeekBarEvents.clear();
            mVideoSeekBar.setEvents(mSeekBarEvents);
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            mVideoPath = null;
            queryCloudUploadSwitchStateWhenNoVideos();
        }
    }

    /**
     * The last entry of mVideoDays is treated as today: its state is fetched from the server and
     * handled by the no-video observer in initSubject. Earlier days use the cached CloudManager
     * info.
     */
    private void queryCloudUploadSwitchStateWhenNoVideos() {
        AntsLog.d(TAG, "-------------queryCloudUploadSwitchStateWhenNoVideos------1------------------");
        AntsLog.d(TAG, "-------------queryCloudUploadSwitchStateWhenNoVideos------mCurrentDatePosition--------" + mCurrentDatePosition);
        AntsLog.d(TAG, "-------------queryCloudUploadSwitchStateWhenNoVideos------mVideoDays.size()--------" + mVideoDays.size());
        // 今天没有录像时从服务端查询云存储状态
        if (mCurrentDatePosition == mVideoDays.size() - 1) {
            AntsLog.d(TAG, "-------------queryCloudUploadSwitchStateWhenNoVideos------3------------------");
            cloudVideoViewModel.getCloudStateInfoNoVideo(mUid);
            return;
        }
        AntsLog.d(TAG, "-------------queryCloudUploadSwitchStateWhenNoVideos------2------------------");
        mDeviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        // Branch order matters. An unbound or lapsed device with a primary service gets pL0 plus
        // the action button. A bound, in-service device with cloud off gets FT0. A bound,
        // in-service device gets mP0. Anything else falls through to the purchase reminder.
        if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null && (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.hasBind())) {
            showFailure(false, R.string.pL0);
            tvConnectErrorAction.setVisibility(View.VISIBLE);
            if (userDataSource.isSupportAi()) {
                llCloudExperience2.setVisibility(View.VISIBLE);
            } else {
                llCloudExperience2.setVisibility(View.GONE);
            }
            return;
        }
        if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService() && mDeviceCloudInfo.hasBind() && !mDeviceCloudInfo.isOpenCloud()) {
            showFailure(false, R.string.FT0);
        } else if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService() && mDeviceCloudInfo.hasBind()) {
            showFailure(false, R.string.mP0);
        } else {
            updateCloudReminder();
        }
    }

    private void openVideo(int currentStartPlayerTime) {
        // A source is about to play, so the pending 15 s reconnect retry is dropped.
        mHandler.removeCallbacks(timeoutRunnable);
        mVideoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mVideoPath)) {
            mReconnectLayout.setVisibility(View.GONE);
            mVideoView.setVideoPath(mVideoPath);
            rlToActive.setVisibility(View.GONE);
            LogKt.debugTagged(TAG, "mVideoPath: " + mVideoPath);
            // Armed before start, so a stream that never leaves buffering ends on the retry screen
            // after 30 s.
            mHandler.postDelayed(AVBufferingTimeoutRunnable, VIDEO_BUFFERING_TIMEOUT);
            mVideoView.start();
            // Positive offsets seek after start and are remembered as the slice start offset; 0
            // plays from the start of the URL.
            if (currentStartPlayerTime > 0) {
                mCurrentStartPlayPlayerTime = currentStartPlayerTime;
                mVideoView.seekTo(currentStartPlayerTime);
            }
        } else {
            // No URL yet: the saved positions are cleared and everything is fetched again through
            // reconnect.
            LogKt.errorTagged(TAG, "Null Data Source\n");
            mCurrentStartPlayPlayerTime = 0;
            mOnResumedDeviceTime = 0;
            reconnect();
        }
    }

    /**
     * Starts or stops the 1 s seek-bar timer. Stopping cancels and drops both the Timer and its
     * task, because a cancelled Timer or TimerTask cannot be scheduled again. Starting creates
     * fresh ones when needed and schedules them once, guarded by mTimerRunning.
     */
    private void toggleTimerTask(boolean enable) {
        if (enable) {
            if (mTimer == null)
                mTimer = new Timer();
            if (mSeekBarTask == null) {
                mSeekBarTask = new TimerTask() {
                    public void run() {
                        // Timer threads must not touch views, so each tick moves to the UI thread.
                        // A tick returns early without a parser or URL, when nothing is playing,
                        // or during a drag.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCloudVideoParser == null || mVideoPath == null) return;
                                if (!mVideoView.isPlaying() || mIsDragging) return;
                                int mCurrentPosition = mVideoView.getCurrentPosition();
                                int mDuration = mVideoView.getDuration(); // 获取视频的总长度
                                CloudVideoParser.PlayPosition pos = mCloudVideoParser.playerToDeviceTimeAtSpeed(mCurrentPosition, videoSpeed );
                                long lDeviceTime = pos.deviceTime;
                                // Caps the slice end at the end of the last segment that starts
                                // before it, so the 5 s look-ahead is measured against real video.
                                long validSliceEndTime = calcValidSliceEndTime();
                                if (mPlayingSliceEndDeviceTime > validSliceEndTime) {
                                    mPlayingSliceEndDeviceTime = validSliceEndTime;
                                }
                                // At other speeds the slice end is re-read from the marker range
                                // holding the slice start. A 0 end means the start lies in no
                                // marker range, and the old value is kept.
                                if (videoSpeed != 1) {
                                    CloudVideoParser.PlayPosition pos1 = mCloudVideoParser.playerToDeviceTimeAtSpeed(mCurrentStartPlayPlayerTime, videoSpeed);
                                    PlaySlice playCurEndSlice = getPlayCurEndSlice(pos1.deviceTime);
                                    if (playCurEndSlice.end != 0) {
                                        mPlayingSliceEndDeviceTime = playCurEndSlice.end;
                                        LogKt.debugTagged(TAG, "getPlayCurEndSlice mPlayingSliceEndDeviceTime:" + mPlayingSliceEndDeviceTime  + " lDeviceTime=" + lDeviceTime);
                                    }
                                }

                                // && binds tighter than ||. Playback stays in this slice when it
                                // is the last slice, when there is at most one marker, or when
                                // device time is more than 5 s before the slice end or within 5 s
                                // of the day end while the position is inside the duration. For
                                // example, with slice end 60000 and device time 56000 far from the
                                // day end, neither holds, so the next slice is fetched.
                                if (mCurrentPlaySlice >= mCloudVideoParser.getMarkers().size() - 1
                                        || (mPlayingSliceEndDeviceTime - 5000 > lDeviceTime || lDeviceTime >= mPlayingDayEndDeviceTime - 5000) && mCurrentPosition <= mDuration
                                        || mCloudVideoParser.getMarkers().size() <= 1) {
                                    // The bar moves only for positions at or after the slice start
                                    // offset, more than 1 s before the day's video end, and not
                                    // before the day start.
                                    if (mCurrentPosition >= mCurrentStartPlayPlayerTime && lDeviceTime < mPlayingDayEndDeviceTime - 1000
                                            && lDeviceTime >= toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) {
                                        mVideoSeekBar.setProgress(mCloudVideoParser.playerToTimelineTimeAtSpeed(mCurrentPosition, videoSpeed).deviceTime);
                                    }
                                } else {
                                    // 当前片段即将播完，请求下一个片段
                                    mCurrentPlaySlice++;
                                    // mCurrentPlaySlice has just advanced. The offset resets, and
                                    // mIsRollingPlay hides the spinner while the next slice loads.
                                    // A slice that fails the range check sends no request.
                                    PlaySlice slice = getPlaySlice(mCurrentPlaySlice);
                                    mCurrentStartPlayPlayerTime = 0;
                                    mIsRollingPlay = true;
                                    if (slice != null && slice.start > 0 && slice.end > slice.start) {
                                        LogKt.debugTagged(TAG, "toggleTimerTask getCloudVideoInfo");
                                        if (videoSpeed == 1) {
                                            getCloudVideoInfo(videoSpeed,mCurrentDatePosition,toSeconds(slice.start), toSeconds(slice.end));
                                        } else {
                                            getCloudVideoInfo(videoSpeed,mCurrentDatePosition,toSeconds(slice.start), toSeconds(mPlayingDayEndDeviceTime));
                                        }
                                    }
                                }
                                // Reaching the day end stops playback and shows message Gm1.
                                if (mVideoView != null && lDeviceTime >= mPlayingDayEndDeviceTime && mCurrentPosition <= mDuration) {
                                    doVideoManualStop();
                                }
                            }
                        });
                    }
                };

            }
            if (!mTimerRunning && mTimer != null && mSeekBarTask != null) {
                mTimerRunning = true;
                mTimer.schedule(mSeekBarTask, SEEK_BAR_UPDATE_INTERVAL, SEEK_BAR_UPDATE_INTERVAL);
            }
        } else {
            mTimerRunning = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mSeekBarTask != null) {
                mSeekBarTask.cancel();
                mSeekBarTask = null;
            }
        }
    }

    /**
     * Stops at the day end. The timer is stopped first, then the player, and then message Gm1
     * shows.
     */
    private void doVideoManualStop() {
        toggleTimerTask(false);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.Gm1);
        }
    }

    /**
     * Maps the playback state to the progress bar. Playing and stopped hide it. Buffering shows it
     * only when the current day has video or playback is live, and never while the pin overlay is
     * up.
     */
    private void onAVControllerStatus(AV_STATUS state) {
        AntsLog.d(TAG, "onAVControllerStatus : status = " + state);
        switch (state) {
            case AV_STATUS_PLAYING:
                mCameraProgressBar.hide();
                changeButtonState(true);
                break;
            case AV_STATUS_BUFFERING:
                if (mVideoDays != null && mVideoDays.get(mCurrentDatePosition).isHasVideo || isCloudLive) {
                    if (!isPinCodeChecking) {
                        mCameraProgressBar.show();
                    }
                }
                changeButtonState(false);
                break;
            case AV_STATUS_STOPPED:
                mCameraProgressBar.hide();
                changeButtonState(false);
                break;
            default:
                break;
        }
    }

    /**
     * Posted by reconnect. Unless openVideo, showFailure or updateCloudReminder removes it within
     * 15 s, reconnect runs again and posts it again.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            reconnect();
        }
    };

    /**
     * Restarts loading from the day list. checkNews true, used by resume, leaves the purchase
     * prompt as it is; false hides it.
     */
    private void reconnect(boolean checkNews) {
        AntsLog.d(TAG, "-----------reconnect----1-----------");
        mHandler.postDelayed(timeoutRunnable, 15000);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mReconnectLayout.setVisibility(View.GONE);
        if (!checkNews) {
            rlToActive.setVisibility(View.GONE);
        }
        // No day is flagged yet, so the date list is fetched again. The index passed is
        // mStartPlayingDate or the last day, capped at the list size; for example 40 with 31 days
        // becomes 30.
        if (!hasVideoDates()) {
            AntsLog.d(TAG, "-----------reconnect----1-----------");
            int date = mStartPlayingDate > -1 ? mStartPlayingDate : mVideoDays.size() - 1;
            date = date > mVideoDays.size() - 1 ? mVideoDays.size() - 1 : date;
            getCloudVideoDates(date);
        } else {
            AntsLog.d(TAG, "-----------reconnect----2-----------");
            CloudVideoDay day = mVideoDays.get(mCurrentDatePosition);
            // Otherwise the current day is requested in full, or the cloud state explains why it
            // has no video.
            if (mVideoDays.get(mCurrentDatePosition).isHasVideo) {
                AntsLog.d(TAG, "-----------reconnect----3-----------");
                getCloudVideoInfo(videoSpeed,mCurrentDatePosition, day.timeStamp, day.timeStamp + 86400);
            } else {
                queryCloudUploadSwitchStateWhenNoVideos();
            }
        }
    }

    private void reconnect() {
        reconnect(false);
    }

    /**
     * True as soon as any day is flagged with video.
     */
    private boolean hasVideoDates() {
        for (CloudVideoDay vd : mVideoDays) {
            if (vd.isHasVideo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for recording days from the first listed day's start to the end of day index
     * maxVideoActiveDays - 1, or of the last day when that index lies outside the list. For
     * example, 31 days with maxVideoActiveDays 31 ends at day 30 + 86400. An empty list sends 0
     * for both bounds. The bar stays disabled until handlerCloudVideoDates enables it.
     */
    private void getCloudVideoDates(int currentDate) {
        mVideoSeekBar.setEnabled(false);
        long start_ts = 0;
        long end_ts = 0;
        if (mVideoDays != null && !mVideoDays.isEmpty()) {
            start_ts = mVideoDays.get(0).timeStamp;
            int endDay = maxVideoActiveDays - 1;
            long offset;
            if (endDay >= 0 && endDay < mVideoDays.size()) {
                offset = mVideoDays.get(endDay).timeStamp;
            } else {
                offset = mVideoDays.get(mVideoDays.size() - 1).timeStamp;
            }
            end_ts = offset + 86400;
        }
        LogKt.debugTagged(TAG, " start ts: " + start_ts + " end ts: " + end_ts);
        LogKt.debugTagged(TAG, " start ds: " + sdfLocal.format(toMilliSeconds(start_ts)) + " end ds: " + sdfLocal.format(toMilliSeconds(end_ts)));

        cloudVideoViewModel.getCloudVideoDates(mUid, start_ts, end_ts);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "--------------------- newConfig.orientation = " + newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CloudVideoFragment2_UID.equals(mUid)) {
            AntsLog.d(TAG, "---------------- onCreate");
        }
        // Injection must run before the CloudImageManager below, which takes the injected sources.
        PlayerComponentHolder.playerComponent.injectCloudVideoFragment(this);

        cloudImageManager = new CloudImageManager(userDataSource, deviceDataSource);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        // The multi-player view model is scoped to the activity, so every tile sees the same menu,
        // seek and full-screen events. Each observer acts only while this fragment is resumed.
        multiPlayerViewModel = ViewModelProviders.of(getActivity()).get(MultiPlayerViewModel.class);
        multiPlayerViewModel.showMenuData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showMenu) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    toggleMenu(showMenu);
                }
            }
        });

        // Finds the latest day whose start is before the seek time. For example, days starting at
        // 0 s and 86400 s with a seek to 90000000 ms give index 1. A different day moves the date
        // strip; otherwise the seek runs directly.
        multiPlayerViewModel.seekTimeData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long seekTime) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    mStartPlayingDeviceTime = seekTime;
                    mOnResumedDeviceTime = 0;
                    if (mStartPlayingDeviceTime > 0 && !mVideoDays.isEmpty()) {
                        for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                            if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                                mStartPlayingDate = i;
                                break;
                            }
                        }
                    }

                    if(mStartPlayingDate != mCurrentDatePosition && mStartPlayingDate >= 0) {
                        mRecDateView.setPosition(mStartPlayingDate);
                    } else {
                        seekToPlayCloudVideoByTime(seekTime);
                    }
                }
            }
        });

        multiPlayerViewModel.fullScreenData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer showPlayer) {
                // 0 puts every tile back into the half-size grid. This tile's id makes it fill the
                // view, and any other id hides this tile.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    if (showPlayer == 0) { //半屏幕
                        setupPortraitLayout();
                        mVideoRelative.setVisibility(View.VISIBLE);
                    } else if (showPlayer == parentLayoutId) {
                        setupLandscapeLayout();
                        mVideoRelative.setVisibility(View.VISIBLE);
                    } else {
                        mVideoRelative.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.x3, container, false);
    }

    /**
     * Pending handler work is removed first, so the seek, timeout and tip runnables cannot touch
     * the player after it is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseOnSurfaceDestroyed();
            mVideoView.release(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Drag callback of the range overlay: asks the seek bar for the time at x and hides the
     * reconnect layout.
     */
    @Override
    public void onDragChanged(boolean drag, float x) {
        mVideoSeekBar.getCurrentSelectTime(x);
        mReconnectLayout.setVisibility(View.GONE);
    }

    /**
     * Hiding and showing call pause and resume directly, bypassing the firstInit gate in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        firstInit = false;
        LogKt.debugTagged(TAG, " ----------onHiddenChanged: " + hidden);
        if (hidden) {
            pause();
        } else {
            resume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    /**
     * Saves the device time of the current position only when no start or resume time is already
     * pending and playback is not live, so a pending jump is not overwritten. The player pauses
     * and the timer stops in every case.
     */
    private void pause() {
        isForegroundRunning = false;
        if (mVideoView != null) {
            if (mStartPlayingDeviceTime <= 0 && mOnResumedDeviceTime <= 0 && !isCloudLive) {
                mCurrentStartPlayPlayerTime = mVideoView.getCurrentPosition();
                if (mCurrentStartPlayPlayerTime > 0) {
                    mOnResumedDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
                }
            }
            mVideoView.pause();
        }
        toggleTimerTask(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AntsLog.d(TAG, "-------------onResume-----------firstInit = " + firstInit);
        // Later resumes are skipped unless the view model asks for a cloud refresh, as the Hz and
        // ex clicks request before leaving.
        if (firstInit || multiPlayerViewModel.isRefreshCloud()) {
            firstInit = false;
            resume();
        }
    }

    private void resume() {
        isForegroundRunning = true;
        if (!TextUtils.isEmpty(mUid)) {
            deviceInfo = deviceDataSource.findDevice(mUid);
            cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        }
        if(cloudDeviceInfo != null) {
            // Plan days plus one: 7 becomes 8, while 0 becomes 1 and then falls back to 31.
            maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
        }

        if (maxVideoActiveDays <= 1) maxVideoActiveDays = 31;

        if (mRecDateView != null) {
            mRecDateView.setEnabled(true);
        }
        if (ibCloudFullscreen != null) {
            ibCloudFullscreen.setEnabled(true);
        }

        // Loading waits while a pin code is still required; updatePincode starts it later.
        if (!TextUtils.isEmpty(mUid) && !isNeedPinCode) {
            reconnect(true);
        }
        if (!isCloudLive) {
            toggleTimerTask(true);
        }

        startDownloadAnim();
        // Cloud state is fetched again after a purchase click or when none is cached; the answer
        // reaches mDeviceCloudInfo through the observer.
        if (mIsNeedRefreshCloudData || mDeviceCloudInfo == null) {
            mIsNeedRefreshCloudData = false;
            if (!TextUtils.isEmpty(mUid)) {
                cloudVideoViewModel.getCloudStateInfo(mUid);
            }
        }
    }

    private void startDownloadAnim() {

        CalreRioManager.getInstance().isRecording();

    }

    @Override
    public void onStart() {
        super.onStart();
        dateOnStart = new Date();
    }

    private Date dateOnStart, dateOnStop;

    @Override
    public void onStop() {
        super.onStop();
        dateOnStop = new Date();
        dateOnStop.getTime();
        dateOnStart.getTime();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sdfLocal.setTimeZone(TimeZone.getDefault());
        isForegroundRunning = false;
        // Keeps the screen on while the host window shows this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getArguments() != null) {
            mUid = getArguments().getString("uid");
            isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);
            mStartPlayingDeviceTime = getArguments().getLong("CLOUD_SEEK_TIME", 0);
            AntsLog.d(TAG, "---------onViewCreated---------mStartPlayingDeviceTime = " + mStartPlayingDeviceTime);
            parentLayoutId = getArguments().getInt(INTENT_KEY_CLOUD_LAYOUT_ID);
            if (!TextUtils.isEmpty(mUid)) {
                deviceInfo = deviceDataSource.findDevice(mUid);
                cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
            }
            if (cloudDeviceInfo != null) {
                maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
            }
            if (maxVideoActiveDays <= 1) maxVideoActiveDays = 31;
        } else {
            maxVideoActiveDays = 31;
        }
        // Passes the uid and the day count just computed to the image database cleanup, so it must
        // follow that computation.
        CloudImageDbManager.getInstance().retireOutOfDate(mUid, maxVideoActiveDays);

        // Order matters. Observers exist before any request, and player views exist before the
        // seek bar and the date strip. initVideoDays runs parseParams, whose mStartPlayingDate is
        // then used by initDateView to pick the first day.
        initSubject();
        initVideoPlayer();
        initVideoDays();
        initSeekBar(view);
        initDateView();
        initSeekTip();

        changeButtonState(false);
        checkNetWork();
        // View Un shows only when the cached cloud info reports video.
        if (cloudDeviceInfo != null && cloudDeviceInfo.hasVideo()) {
            findView(R.id.Un).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.Un).setVisibility(View.INVISIBLE);
        }
        mOnResumedDeviceTime = 0;
        // The pin check needs the deviceInfo loaded above and may hold playback back until
        // updatePincode.
        if (getArguments() != null) {
            checkPinCode(mUid);
        }
        setupPortraitLayout();
        firstInit = true;
    }

    /**
     * Decides whether playback must wait for a pin entered elsewhere, and records the pin that is
     * sent with requests.
     */
    private void checkPinCode(String mUid) {

        if (deviceInfo != null) {
            if (isNeedPinCode) {
                // A device with pin state 1 gets the overlay, a blurred snapshot from file when
                // one exists (a placeholder otherwise), and a locked date strip.
                if (deviceInfo.isSetPincode() == 1) {
                    isPinCodeChecking = true;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mVideoRelative.setBackground(getResources().getDrawable(R.drawable.Po));
                    mReconnectLayout.setVisibility(View.GONE);
                    mPincodeRL.setVisibility(View.VISIBLE);
                    mRecDateView.setEnabled(false);
                    ivCover.setVisibility(View.VISIBLE);

                    String imgPath = deviceInfo.getLastBlurDeviceSnapPath();
                    String imgUrl = "file://" + imgPath;
                    File file = new File(imgPath);
                    if (deviceInfo.isSetPincode() == 1 ) {
                        if (file.exists()) {
                            GlideUtils.loadWithoutCache(getContext(), imgUrl, ivCover, R.drawable.Po);
                        } else {
                            ivCover.setImageResource(R.drawable.Po);
                        }
                    }
                } else {
                    // The device has no pin set, so the requirement is dropped, and the stored
                    // freeze counters for this uid go back to their defaults of 1 try and start
                    // -1.
                    isNeedPinCode = false;
                    mPinCode = deviceInfo.getPinCode();
                    int times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + mUid, 1);
                    long freezeTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + mUid, -1);
                    if (freezeTime >= 0 || times > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + mUid, -1) ;
                        SecurePreferences.getDefault().putInt("freeze_try_times"+mUid, 1) ;
                    }
                }
            } else {
                // No pin is required, but the device pin is still sent with requests.
                mPinCode = deviceInfo.getPinCode();
            }
        }

    }

    /**
     * Finds the player and overlay views, wires the click and player listeners, and starts muted.
     * Without a uid no progress bar is created, and message rP0 shows with its action hidden.
     */
    private void initVideoPlayer() {
        networkLayout = View.inflate(getContext(), R.layout.C1, null);

        mVideoView = (CloudVideoView) this.findView(R.id.DG);
        if (deviceInfo != null && deviceInfo.isMixBallCamera()) {
            mVideoView.setAllowClickOnly(true);
        }

        rlVideoCtrlState = (LinearLayout) findView(R.id.nr);
        mReconnectLayout = (LinearLayout) findView(R.id.ei);
        mConnectErrorMsg = (TextView) this.findView(R.id.Gz);
        tvConnectErrorAction = (TextView) this.findView(R.id.Hz);
        ibCloudFullscreen = (ImageView) this.findView(R.id.Ib);
        icBackToPlay = (ImageView) this.findView(R.id.Ob);

        mVideoRelative = (RelativeLayout) findView(R.id.zG);
        mRecDateView = (ScrollDateView) this.findView(R.id.Zo);

        mVideoRelative.setOnClickListener(mVideoPlayerOnClickListener);
        displayControlLayout(0);

        tvConnectErrorAction.setOnClickListener(this);
        mConnectErrorMsg.setOnClickListener(this);
        ibCloudFullscreen.setOnClickListener(this);
        icBackToPlay.setOnClickListener(this);

        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnClickListener(mVideoPlayerOnClickListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);

        if (!TextUtils.isEmpty(mUid)) {
            mCameraProgressBar = new CameraProgressBar(getContext(), mVideoRelative);
            mCameraProgressBar.setLoadingText(getString(R.string.XA0));
        } else {
            mReconnectLayout.setVisibility(View.VISIBLE);
            mConnectErrorMsg.setText(R.string.rP0);
            mConnectErrorMsg.setLineSpacing(DisplayUtils.dpToPxInt(4, getActivity()), 1.0f);
            mConnectErrorMsg.setOnClickListener(null);
            findView(R.id.Hz).setVisibility(View.GONE);
        }

        rlToActive = (LinearLayout) findView(R.id.hr);
        toActivate = (TextView) findView(R.id.ex);
        toActivate.setOnClickListener(this);

        cloud_hint_tv = (TextView) findView(R.id.r5);
        ivCover = (ImageView) findView(R.id.Dd);
        llCloudExperience = (LinearLayout) findView(R.id.Wh);
        llCloudExperience.setOnClickListener(this);
        tvCloudExperience = (TextView) findView(R.id.kz);
        tvCloudExperience.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        llCloudExperience2 = (LinearLayout) findView(R.id.Xh);
        llCloudExperience2.setOnClickListener(this);
        tvCloudExperience2 = (TextView) findView(R.id.lz);
        tvCloudExperience2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Both experience links show only with AI support.
        if (userDataSource.isSupportAi()) {
            llCloudExperience.setVisibility(View.VISIBLE);
            llCloudExperience2.setVisibility(View.VISIBLE);
        } else {
            llCloudExperience.setVisibility(View.GONE);
            llCloudExperience2.setVisibility(View.GONE);
        }
		needTransparent = false;
		mVideoView.setMute(true);
        setMute(true);

        mPincodeRL = (RelativeLayout) findView(R.id.Ln);
        mPincodeRL.setOnClickListener(this);
    }

    public boolean mIsFullScreen;

    private void displayControlLayout(int mode) {
    }

    /**
     * Unmuting first requests audio focus. Every call in this class passes true, so the player
     * stays muted.
     */
    private void setMute(boolean state) {
        if (!state) {
            getHelper().requestAudioFocus(getContext(), true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(state);
        }
    }

    /**
     * Sizes the seek bar to the tile width minus twice dimen a3: the full view width in full
     * screen, and half of it otherwise. For example, width 1080 with a3 of 40 px gives 1000 px in
     * full screen and 460 px in the grid. Mode 1 is used for full screen and mode 0 for the grid.
     */
    private void changeVideoSeekBarMode() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoSeekBar.getLayoutParams();
        if (mIsFullScreen) {
            layoutParams.width = multiPlayerViewModel.getViewWidth() -  getResources().getDimensionPixelSize(R.dimen.a3) * 2;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.a3);
            mVideoSeekBar.setLayoutParams(layoutParams);
            mVideoSeekBar.setEventScaleBottomIndentation(true);
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(2, getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.Wb));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.wb));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.wb));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.Wb));

            mVideoSeekBar.setTranslationY(0);
            mVideoSeekBar.setMode(1);

        } else {
            mVideoSeekBar.setTranslationY(0);
            layoutParams.width = multiPlayerViewModel.getViewWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.a3);
            mVideoSeekBar.setEventScaleBottomIndentation(true);
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.Wb));
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(2, getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.wb));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.wb));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.Wb));

            mVideoSeekBar.setLayoutParams(layoutParams);
            mVideoSeekBar.setMode(0);
        }

    }

    /**
     * Enables the bar only when events exist. With isUpdateSeekBarTime, the pointer jumps to the
     * start of the last event in the list.
     */
    private void updateSeekBarEvents(boolean isUpdateSeekBarTime) {
        mVideoSeekBar.setEvents(mSeekBarEvents);
        if (mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if(isUpdateSeekBarTime) {
                long time = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTimeValue();
                mVideoSeekBar.setProgress(time);
            }
        }
    }

    /**
     * Listeners are attached only with a uid, so a tile without a device never seeks.
     */
    private void initSeekBar(View view) {
        mVideoSeekBar = (CameraHistorySeekBar2) view.findViewById(R.id.xb);
        if (!TextUtils.isEmpty(mUid)) {
            mVideoSeekBar.setOnProgressChangeListener(mHistorySeekBarListener);
            mVideoSeekBar.setScaleStatsListener(mScaleStatsListener);
        }
    }

    /**
     * Only mobile data triggers a tip here.
     */
    private void checkNetWork() {
        if (getHelper().isMobileNetwork()) {
            mNetworkStateType = NETWORK_STATE_3G;
            showNetWork(NETWORK_STATE_3G);
        }
    }

    /**
     * 显示网络状态提示框
     *
     * @param networkState 网络状态
     */
    private void showNetWork(int networkState) {
        if (networkState == NETWORK_STATE_NOT_TIP) {
            return;
        }
        // 若view未集成则增加view
        if (networkLayout.getParent() == null) {
            // The tip layout is added once, at the bottom. In full screen it gets side margins of
            // 100 dp and a bottom margin of 80 dp.
            RelativeLayout.LayoutParams networkRlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            networkRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mIsFullScreen) {
                networkRlParams.setMargins(DisplayUtils.dpToPxInt(100, getActivity()), 0, DisplayUtils.dpToPxInt(100, getActivity()), DisplayUtils.dpToPxInt(80, getActivity()));
            }
            mVideoRelative.addView(networkLayout, networkRlParams);
        }
        TextView tv = (TextView) networkLayout.findViewById(R.id.vm);
        if (networkState == NETWORK_STATE_3G) {
            tv.setText(R.string.gl1);
        } else if (networkState == NETWORK_STATE_BAD_NETWORK) {
            tv.setText(R.string.Il1);
        } else if (networkState == NETWORK_STATE_CALC_STATE) {
            tv.setText(R.string.Hl1);
        }

        ImageView networkTextCancel = (ImageView) networkLayout.findViewById(R.id.Im);
        networkTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetworkStateType = NETWORK_STATE_NOT_TIP;
                mVideoRelative.removeView(networkLayout);
            }
        });

        // The tip removes itself after 5 s unless the close button already did.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkLayout.getParent() != null) {
                    mNetworkStateType = NETWORK_STATE_NOT_TIP;
                    mVideoRelative.removeView(networkLayout);
                }
            }
        }, 5000);

    }

    /**
     * Returns the end of the last segment that starts before mPlayingSliceEndDeviceTime, or 0 when
     * none does; the loop expects segments in start order. For example, segments at 0 and 40000,
     * each 30000 long, give 70000 for slice end 50000 and 30000 for slice end 35000.
     */
    private long calcValidSliceEndTime() {
        long time =0 ;
        for (CloudVideoParser.Segment segment : mCloudVideoParser.getSegments()) {
            if (segment.startTime < mPlayingSliceEndDeviceTime) {
                time = segment.startTime+ segment.duration;
            } else {
                break;
            }
        }
        return time;
    }

    /**
     * Finds the marker range holding pos and records its index in mCurrentPlaySlice; from the last
     * marker on, the slice runs to the current day's end. With markers 1000, 5000 and 9000: pos
     * 6000 gives 5000..9000 and index 1, pos 9500 gives 9000..day end and index 2, and pos 500
     * returns 0..0 with the index unchanged.
     */
    private PlaySlice getCurrentPlaySlice(long pos) {
        PlaySlice rtn = new PlaySlice();
        if (mCloudVideoParser != null) {

            CopyOnWriteArrayList<CloudVideoParser.Marker2> markers = mCloudVideoParser.getMarkers();
            if (markers != null && markers.size() > 0) {
                if (pos >= markers.get(markers.size() - 1).time) {
                    rtn.start = markers.get(markers.size() - 1).time;
                    rtn.end = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 86400);
                    mCurrentPlaySlice = markers.size() - 1;
                    return rtn;
                }

                for (int i = 0; i < markers.size() - 1; i++) {
                    if (pos >= markers.get(i).time && pos < markers.get(i + 1).time) {
                        rtn.start = markers.get(i).time;
                        rtn.end = markers.get(i + 1).time;
                        mCurrentPlaySlice = i;
                        break;
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Works like getCurrentPlaySlice but without the tail case. At or after the last marker the
     * result stays 0..0, which the timer reads as no new end.
     */
    private PlaySlice getPlayCurEndSlice(long pos) {
        PlaySlice rtn = new PlaySlice();
        LogKt.debugTagged(TAG, "getPlayCurEndSlice lDeviceTime:" + pos);
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> markers = mCloudVideoParser.getMarkers();
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size() - 1; i++) {
                    if (pos >= markers.get(i).time && pos < markers.get(i + 1).time) {
                        rtn.start = markers.get(i).time;
                        rtn.end = markers.get(i + 1).time;
                        mCurrentPlaySlice = i;
                        break;
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Looks up by index rather than time. With markers 1000, 5000 and 9000, index 1 gives
     * 5000..9000 and index 2 or more gives 9000..day end. A negative index or no markers gives
     * 0..0. Unlike the lookups above, it leaves mCurrentPlaySlice unchanged.
     */
    private PlaySlice getPlaySlice(int index) {
        PlaySlice rtn = new PlaySlice();
        LogKt.debugTagged(TAG, "getPlaySlice index:" + index);
        if (mCloudVideoParser != null && index >= 0) {

            CopyOnWriteArrayList<CloudVideoParser.Marker2> markers = mCloudVideoParser.getMarkers();
            if (markers != null && markers.size() > 0) {
                if (index >= markers.size() - 1) {
                    rtn.start = markers.get(markers.size() - 1).time;
                    rtn.end = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 86400);
                    return rtn;
                }
                rtn.start = markers.get(index).time;
                rtn.end = markers.get(index + 1).time;

            }
        }
        return rtn;
    }
    /**
     * True when both times lie before the first marker, both at or after the last, or both in one
     * marker range. With markers 1000 and 5000, 1200 and 4000 match but 6000 and 4000 do not. No
     * parser or no markers gives false, which forces a new request.
     */
    private boolean isInSamePlaySlice(long newTs, long oldTs) {
        if (mCloudVideoParser != null ) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> markers =  mCloudVideoParser.getMarkers();

            if (markers != null && markers.size() > 0) {
                if (newTs<markers.get(0).time && oldTs <markers.get(0).time) {
                    return true;
                }
                if (newTs >= markers.get(markers.size() - 1).time && oldTs >= markers.get(markers.size() - 1).time) {
                    return true;
                }

                for (int i= 0; i< markers.size() - 1; i++) {
                    if (newTs < markers.get(i ).time || newTs >= markers.get(i+1).time) continue;
                    if (oldTs < markers.get(i).time || oldTs >= markers.get(i+1).time) continue;
                    return true;
                }
            }

        } else {
            LogKt.debugTagged(TAG, "isInSamePlaySlice -> mCloudVideoParser is null");
        }
        return false;
    }

    /**
     * Snaps a time onto recorded video. Before the first seek segment it gives that segment's
     * start, after the last it gives the last end, and inside a gap it gives the next segment's
     * start; otherwise the time is unchanged. With segments 100..200 and 300..400: 250 gives 300,
     * 150 stays 150, 50 gives 100, and 500 gives 400.
     */
    private long getRecentlyHasVideoDeviceTime(long newTs) {
        if (mCloudVideoParser != null ) {
            List<CloudVideoParser.SeekSegment> list = mCloudVideoParser.getSeekSegments();
            if (list != null && list.size() > 0) {
                if (newTs <= list.get(0).startTime) {
                    return list.get(0).startTime;
                }
                if (newTs >= list.get(list.size() - 1).endTime) {
                    return list.get(list.size() - 1).endTime;
                }
                for (int i = 0; i < list.size() - 1; i++) {
                    if (newTs > list.get(i).endTime && newTs <= list.get(i + 1).startTime ) {
                        return list.get(i + 1).startTime;
                    }
                }
                return newTs;
            }
        }
        return newTs;
    }

    /**
     * Start and end are in seconds. The answer arrives later through the view model's video info
     * data and goes to handlerCloudVideoInfo.
     */
    private void getCloudVideoInfo(int videoSpeed, int dateIndex, long start_time, long end_time) {
        LogKt.debugTagged(TAG, "getCloudVideoInfo dateIndex: " + dateIndex +" speed=" + videoSpeed);
        LogKt.debugTagged(TAG, " startTime ts: " + start_time + " endTime ts: " + end_time + " startTime ds: " + sdfLocal.format(toMilliSeconds(start_time)) + " endTime ds: " + sdfLocal.format(toMilliSeconds(end_time)));

        // Any speed above 1 is sent as 2, unless the device supports speed adjustment without 2x
        // support, in which case 4 is sent. Only the parameter changes; the videoSpeed field keeps
        // its value.
        if(videoSpeed > 1) {
            if (deviceInfo == null || !deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)
                    || deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                videoSpeed = 2;
            } else {
                videoSpeed = 4;
            }
        }

        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }

        // Zoom is requested only for ranges shorter than a day, which are single slices.
        boolean mIsEnabledZoom = Math.abs(end_time - start_time) <  24 * 60 *60;
        // The timer stops until an answer arrives, and rendering restarts it.
        toggleTimerTask(false);
        // Saved so handlerCloudVideoInfo can tell a full-day answer from a slice answer.
        this.start_time = start_time;
        this.end_time = end_time;
        // Without device info no request is sent.
        if (deviceInfo != null) {
            cloudVideoViewModel.getCloudVideoInfo(videoSpeed, mUid, dateIndex, start_time,
                    end_time, mIsEnabledZoom, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isDualCamera());
        }
    }

    private LinearLayout rlVideoCtrlState;
    private ImageView ibCloudFullscreen;
    /**
     * Showing the menu re-checks whether view Un should be visible before showing the control row.
     */
    private void toggleMenu(boolean showMenu) {
        if (showMenu) {
            if (cloudDeviceInfo != null && cloudDeviceInfo.hasVideo()) {
                findView(R.id.Un).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.Un).setVisibility(View.INVISIBLE);
            }
            rlVideoCtrlState.setVisibility(View.VISIBLE);

        } else {
            rlVideoCtrlState.setVisibility(View.GONE);
        }
    }

    private ImageView icBackToPlay;
    /**
     * Full screen takes the whole view. A mix ball camera gets a mix height of twice the view
     * height, which keeps the grid rule of twice the tile height.
     */
    private void setupLandscapeLayout() {
        mIsFullScreen = true;
        mVideoRelative.setLayoutParams(new FrameLayout.LayoutParams(multiPlayerViewModel.getViewWidth(), multiPlayerViewModel.getViewHeight()));
        if (deviceInfo!= null && deviceInfo.isMixBallCamera()) {
            mVideoView.setMixHeight(multiPlayerViewModel.getViewHeight() * 2);
        } else {
            mVideoView.setMixHeight(0);
        }
        changeVideoSeekBarMode();
    }

    /**
     * Grid mode takes a quarter of the view: half the width and half the height.
     */
    private void setupPortraitLayout() {
        mIsFullScreen = false;
        mVideoRelative.setLayoutParams(new FrameLayout.LayoutParams(multiPlayerViewModel.getViewWidth() / 2, multiPlayerViewModel.getViewHeight() / 2));
        if (deviceInfo!= null && deviceInfo.isMixBallCamera()) {
            mVideoView.setMixHeight(multiPlayerViewModel.getViewHeight());
        } else {
            mVideoView.setMixHeight(0);
        }
        changeVideoSeekBarMode();
    }

    @Override
    public void onClick(View v) {
        LogKt.debugTagged(TAG, "onClick id=" + v.getId());
        // Tapping the error message retries from the start of the slice.
        if (v.getId() == R.id.Gz) {
            mCurrentStartPlayPlayerTime = 0;
            reconnect();

        } else if (v.getId() == R.id.Ob) {
            // Asks the view model to switch players for this tile and reports the event.
            multiPlayerViewModel.switchPlayer(parentLayoutId);

            yiStatistic.create(getContext())
                    .event("home_multiplescreen_playback_return")
                    .report();

        } else if (v.getId() == R.id.Ib) {
            // The full-screen toggle updates this tile first, then tells the other tiles through
            // the view model.
            this.mIsFullScreen = !mIsFullScreen;
            if (mIsFullScreen) {
                setupLandscapeLayout();
                multiPlayerViewModel.fullScreen(parentLayoutId);
            } else {
                setupPortraitLayout();
                multiPlayerViewModel.fullScreen(0);
            }
        } else if (v.getId() == R.id.Hz) {
            Log.i("TAG", "点啦");
            // The refresh flag makes the next onResume reload. One package name, and one app
            // flavor without AI support, use the web view instead of CloudManagementActivity.
            multiPlayerViewModel.setRefreshCloud(true);
            if (getActivity().getPackageName().equals("com.yitechnology.kamihome") || (!userDataSource.isSupportAi() && CloudSdk.AccountHelper.getAppFlavor().equals("yihome"))) {
                CloudManager.getDefaultInstance().openWebView();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CloudManagementActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.Ln) {
            multiPlayerViewModel.showPinCode(parentLayoutId);
        } else if (v.getId() == R.id.ex) {
            // Purchase flow: the static flag makes the next resume re-query cloud state. With AI
            // support, a bound, in-service device or an unused trial launches purchase, while a
            // used trial goes to goToNewWithUid. Each path reports which tip led there.
            mIsNeedRefreshCloudData = true;
            multiPlayerViewModel.setRefreshCloud(true);
            if (userDataSource.isSupportAi()) {
                if (cloudDeviceInfo != null && cloudDeviceInfo.hasBind() && cloudDeviceInfo.isInService()) {
                    CloudManager.getDefaultInstance().launchPurchase("a28", mUid);

                    yiStatistic.create(getContext())
                            .event("home_multiplescreen_playback_purchase")
                            .with("Tip3_regular", "success")
                            .report();
                } else {
                    if (CloudManager.getDefaultInstance().isTrialUsed()) {
                        CloudManager.getDefaultInstance().goToNewWithUid("a28", mUid);

                        yiStatistic.create(getContext())
                                .event("home_multiplescreen_playback_purchase")
                                .with("Tip1_new", "success")
                                .report();
                    } else {
                        CloudManager.getDefaultInstance().launchPurchase("a28", mUid);

                        yiStatistic.create(getContext())
                                .event("home_multiplescreen_playback_purchase")
                                .with("Tip3_regular", "success")
                                .report();
                    }
                }
            } else {
                CloudManager.getDefaultInstance().launchPurchase("a28", mUid);

                yiStatistic.create(getContext())
                        .event("home_multiplescreen_playback_purchase")
                        .with("Tip3_regular", "success")
                        .report();
            }

        } else if (v.getId() == R.id.Wh || v.getId() == R.id.Xh) {
            // Both experience links play the introduction only when the host is
            // MutiPlayerActivity2.
            if(getActivity() != null && getActivity() instanceof MutiPlayerActivity2) {
                ((MutiPlayerActivity2) getActivity()).playIntroduction(true);
            }

        }
    }

    /**
     * Shows the purchase prompt when the device has no bound, in-service plan, unless the error
     * layout is already up. The reconnect timeout is removed first so a retry cannot replace the
     * prompt. The text depends on trial use and on an overdue seven-day record.
     */
    private void updateCloudReminder() {
        mHandler.removeCallbacks(timeoutRunnable);
        if (mReconnectLayout.getVisibility() == View.VISIBLE) return;
        if (cloudDeviceInfo == null || !cloudDeviceInfo.hasBind() || !cloudDeviceInfo.isInService()) {
            if (CloudManager.getDefaultInstance().isTrialUsed()) {
                cloud_hint_tv.setText(R.string.Qc1);
                toActivate.setText(R.string.Tc1);
            } else {
                NearlysevendayBean sevenDayData = CloudManager.getDefaultInstance().getNearlySevenDayInfo();
                if (sevenDayData != null && sevenDayData.getIsoverdue() && cloudDeviceInfo != null && !cloudDeviceInfo.isInService()) {
                    cloud_hint_tv.setText(R.string.Rc1);
                    toActivate.setText(R.string.Uc1);
                } else {
                    cloud_hint_tv.setText(R.string.Sc1);
                    if (userDataSource.isSupportAi()) {
                        toActivate.setText(R.string.uP0);
                        toActivate.setBackgroundResource(R.drawable.b8);
                    } else {
                        toActivate.setText(R.string.I52);
                        toActivate.setBackgroundResource(R.drawable.b6);
                    }

                }
            }
            rlToActive.setVisibility(View.VISIBLE);
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            mVideoSeekBar.setEnabled(false);
        }
    }

    private void initDateView() {
        // 初始化recDateView
        mRecDateView.setPositionChangeListener(new ScrollDateView.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Day changes are ignored while the strip is disabled for the pin, during live
                // playback, or without a device.
                if (mRecDateView == null || !mRecDateView.isEnabled()) {
                    return;
                }
                if (isCloudLive) {
                    return;
                }
                if (TextUtils.isEmpty(mUid)) {
                    return;
                }
                LogKt.debugTagged(TAG, "mCurrentDatePosition:"+position);
                mCurrentDatePosition = position;
                // A manual pick drops the requested start day, so later reconnects do not jump
                // back to it.
                if (mStartPlayingDate >= 0) {
                    mStartPlayingDate = -1;
                }
                toggleTimerTask(false);
                refreshCloudVideoDay(mVideoDays.get(position));
            }
        });
        // The first selected day is the one holding the requested start time, or else the last
        // entry.
        if (mStartPlayingDate >= 0) {
            mCurrentDatePosition = mStartPlayingDate;
        } else {
            mCurrentDatePosition = mVideoDays.size() - 1;
        }
        mRecDateView.setVideoDays(mVideoDays);

    }

    /**
     * LiveData observers tied to the fragment lifecycle, so answers are delivered only while it is
     * at least started.
     */
    private void initSubject() {
        cloudVideoViewModel.getLoadingData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (!isShow) {
                    dismissLoading();
                }
            }
        });

        cloudVideoViewModel.getCloudStateData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(@Nullable DeviceCloudInfo deviceCloudInfo) {
                AntsLog.d(TAG, "--------------getCloudStateData   onChanged");

                mDeviceCloudInfo = deviceCloudInfo;
            }
        });

        // Answer to the query for today from queryCloudUploadSwitchStateWhenNoVideos. It replaces
        // the cached info and then applies the same branch order as that method.
        cloudVideoViewModel.getCloudStateNoVideoData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(@Nullable DeviceCloudInfo deviceCloudInfo) {
                AntsLog.d(TAG, "--------------getCloudStateNoVideoData   onChanged");
                AntsLog.d(TAG, "--------------getCloudStateNoVideoData   onChanged" +CloudManager.getDefaultInstance().getPrimaryServiceInfo());
                AntsLog.d(TAG, "--------------getCloudStateNoVideoData   onChanged : mDeviceCloudInfo = " + mDeviceCloudInfo);
                if (mDeviceCloudInfo != null) {
                    AntsLog.d(TAG, "--------------getCloudStateNoVideoData   onChanged : mDeviceCloudInfo = "  + mDeviceCloudInfo.isInService());
                    AntsLog.d(TAG, "--------------getCloudStateNoVideoData   onChanged : mDeviceCloudInfo = "  + mDeviceCloudInfo.hasBind());
                }
                mDeviceCloudInfo = deviceCloudInfo;

                if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null && (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.hasBind())) {
                    showFailure(false, R.string.pL0);
                    tvConnectErrorAction.setVisibility(View.VISIBLE);
                    if (userDataSource.isSupportAi()) {
                        llCloudExperience2.setVisibility(View.VISIBLE);
                    } else {
                        llCloudExperience2.setVisibility(View.GONE);
                    }

                } else if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService() && mDeviceCloudInfo.hasBind() && !mDeviceCloudInfo.isOpenCloud()) {
                    showFailure(false, R.string.FT0);

                } else if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService() && mDeviceCloudInfo.hasBind()) {
                    showFailure(false, R.string.mP0);

                } else {
                    updateCloudReminder();
                }


            }
        });

        cloudVideoViewModel.getQuickViewInfoData().observe(this, new Observer<QuickViewInfo>() {
            @Override
            public void onChanged(@Nullable QuickViewInfo quickViewInfo) {
                handlerCloudVideoDates(quickViewInfo);
            }
        });

        cloudVideoViewModel.getCloudVideoInfoData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> infoData) {
                handlerCloudVideoInfo(infoData);
            }
        });

    }

    /**
     * Flags the days that have recordings, reading only the first stats entry. With AI support a
     * day matches on its exact timestamp; otherwise it matches when a recording's start or end
     * lies strictly inside the day, such as day T with a start at T + 3600. Flags are only set
     * here, never cleared. A null answer shows the retry screen.
     */
    public void handlerCloudVideoDates(QuickViewInfo quickViewInfo) {
        mVideoSeekBar.setEnabled(true);
        if (quickViewInfo != null) {
            if (quickViewInfo.getStats() != null && quickViewInfo.getStats().size() > 0) {
                List<QuickViewDay> days = quickViewInfo.getStats().get(0).getDays();
                for (QuickViewDay qvDay : days) {
                    LogKt.debugTagged(TAG, " qvDay ts: " + qvDay);
                    LogKt.debugTagged(TAG, " qvDay ds: " + qvDay.toDateString(sdfLocal));
                    for (CloudVideoDay videoDay : mVideoDays) {
                        LogKt.debugTagged(TAG, " videoDay ts: " + videoDay.timeStamp + " ds: " + sdfLocal.format(toMilliSeconds(videoDay.timeStamp)));
                        if (userDataSource.isSupportAi()) {
                            if (qvDay.getTs() == videoDay.timeStamp) {
                                videoDay.isHasVideo = true;
                            }
                        } else {
                            if ((videoDay.timeStamp < qvDay.getStart() && videoDay.timeStamp + 86400 > qvDay.getStart())
                                    || (videoDay.timeStamp < qvDay.getEnd() && videoDay.timeStamp + 86400 > qvDay.getEnd())) {
                                LogKt.debugTagged(TAG, "has video: " + sdfLocal.format(toMilliSeconds(videoDay.timeStamp)));
                                videoDay.isHasVideo = true;
                            }
                        }
                    }
                }
            }
            mRecDateView.setVideoDays(mVideoDays);
            mRecDateView.setPosition(mCurrentDatePosition);

            multiPlayerViewModel.updateCloudVideoDay(mVideoDays);
        } else {
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            showFailure(true, R.string.il1);
        }
    }

    private void handlerCloudVideoInfo(Map<String, Object> data) {
        // Answers that arrive in the background are dropped; resume reconnects anyway.
        if (!isForegroundRunning) {
            LogKt.debugTagged(TAG, "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
            return;
        }
        mVideoSeekBar.setEnabled(true);

        // An empty map means the request failed. A non-empty map counts only when it is for the
        // day still selected, so late answers for another day are ignored.
        if (data.isEmpty() || (Integer) data.get("date_index") == mCurrentDatePosition) {
            if (!data.isEmpty()) {
                // A span of a day or more means a full-day answer carrying events and a parser;
                // shorter spans are single slices.
                boolean isClassicVideo = Math.abs(end_time - start_time) >= 86400;
                if (isClassicVideo) {
                    mVideoPath = (String) data.get("url");
                    LogKt.debugTagged(TAG, "getCloudVideoInfo 1: " + data.get("url"));
                    mSeekBarEvents.clear();
                    mSeekBarEvents.addAll((List<SeekBarEvent>) data.get("events"));
                    if (mSeekBarEvents.size() > 0) {
                        mCloudVideoParser = (CloudVideoParser) data.get("parser");
                        // endTime is the start of the last event, and it picks the default slice
                        // below.
                        long endTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTimeValue();
                        CloudVideoParser.Segment last = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                        // The day end is the last segment's end with its duration scaled by speed.
                        // For example, start 1000000 and duration 60000 at speed 2 give 1120000.
                        if (videoSpeed == 1) {
                            mPlayingDayEndDeviceTime = last.startTime + last.duration;
                        } else if (videoSpeed == 2) {
                            mPlayingDayEndDeviceTime = last.startTime + last.duration * 2;
                        } else {
                            mPlayingDayEndDeviceTime = last.startTime + last.duration * 4;
                        }
                        mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                        // A saved pause position wins: its slice is requested, and
                        // mOnResumedDeviceTime is kept for the slice answer.
                        if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {
                            getCurrentPlaySlice(mOnResumedDeviceTime);
                            PlaySlice playSlice = getPlaySlice(mCurrentPlaySlice);
                            mCurrentStartPlayPlayerTime = 0;
                            updateSeekBarEvents(false);
                            if (playSlice != null && playSlice.start > 0 && playSlice.end > playSlice.start) {
                                getCloudVideoInfo(videoSpeed,mCurrentDatePosition, toSeconds(playSlice.start), toSeconds(playSlice .end));
                            } else {
                                mOnResumedDeviceTime = 0;
                                reconnect();
                            }
                        } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {
                            updateSeekBarEvents(false);
                            mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                            PlaySlice playSlice = getCurrentPlaySlice(mStartPlayingDeviceTime);
                            if (playSlice != null && playSlice.start > 0 && playSlice.end > playSlice.start) {
                                getCloudVideoInfo(videoSpeed,mCurrentDatePosition, toSeconds(playSlice.start), toSeconds(playSlice.end));
                                mSeekTime2 = mStartPlayingDeviceTime;
                            } else {
                                if (!isNeedPinCode) mStartPlayingDeviceTime = 0;
                                reconnect();
                            }
                        } else {
                            updateSeekBarEvents(true);
                            // With no explicit start and at most one marker, the day URL plays
                            // from the last event. Otherwise the slice holding the last event is
                            // requested: from the day start when it lies before the first marker,
                            // or up to the day end when it lies after the last marker.
                            if (mCloudVideoParser.getMarkers().size() <= 1 ) {
                                int current = mCloudVideoParser.segmentsToPlayerTime(mSeekBarEvents
                                        .get(mSeekBarEvents.size() - 1).getStartTimeValue()).playerTime;
                                openVideo(current);
                            } else {
                                CopyOnWriteArrayList<CloudVideoParser.Marker2> markers = mCloudVideoParser.getMarkers();

                                if (endTime < markers.get(0).time) {
                                    getCloudVideoInfo(videoSpeed,mCurrentDatePosition, mVideoDays.get(mCurrentDatePosition).timeStamp,toSeconds(markers.get(0).time));
                                    LogKt.debugTagged(TAG, "getCloudVideoInfo 0 startTime: " + sdfLocal.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp))+" endTime: " + sdfLocal.format(markers.get(0).time));
                                    mSeekTime2 = endTime;
                                } else  if (endTime < markers.get(markers.size() - 1).time) {
                                    // The first marker after endTime closes the slice. For
                                    // example, markers 1000, 5000 and 9000 with endTime 6000
                                    // request 5000..9000, converted to seconds.
                                    for (int i = 1; i < markers.size(); i++) {
                                        if (endTime < markers.get(i).time) {
                                            getCloudVideoInfo(videoSpeed,mCurrentDatePosition, toSeconds(markers.get(i - 1).time), toSeconds(markers.get(i).time));
                                            mSeekTime2 = endTime;
                                            LogKt.debugTagged(TAG, "getCloudVideoInfo 2 startTime: " + sdfLocal.format(markers.get(i-1).time) + " endTime: " + sdfLocal.format(markers.get(i ).time));
                                            break;
                                        }
                                    }
                                } else {
                                    getCloudVideoInfo(videoSpeed,mCurrentDatePosition, toSeconds(markers.get(markers.size() - 1).time), mVideoDays.get(mCurrentDatePosition).timeStamp + 86400);
                                    LogKt.debugTagged(TAG, "getCloudVideoInfo 3 startTime: " +sdfLocal.format(markers.get(markers.size() - 1).time) + " endTime: " + sdfLocal.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 86400) * 1000));
                                    mSeekTime2 = endTime;
                                }
                            }
                        }
                    } else {
                        // A full-day answer without events clears the day's flag and shows mP0.
                        mVideoDays.get(mCurrentDatePosition).isHasVideo = false;
                        showFailure(false, R.string.mP0);
                    }
                } else {
                    // Slice answer: the slice end in ms caps the timer look-ahead. Playback starts
                    // at the resume time, then the requested start, then the snapped last seek
                    // target, in that order.
                    mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                    LogKt.debugTagged(TAG, "getCloudVideoInfo 4: " + data.get("url"));
                    mVideoPath = (String) data.get("url");
                    if (mOnResumedDeviceTime > 0) {
                        updateSeekBarTime(mOnResumedDeviceTime);
                        int formatSeek = mCloudVideoParser.timelineToPlayerTimeAtSpeed(mOnResumedDeviceTime, videoSpeed).playerTime;
                        openVideo(formatSeek);
                        mOnResumedDeviceTime = 0;
                    } else if(mStartPlayingDeviceTime > 0) {
                        updateSeekBarTime(mStartPlayingDeviceTime);
                        CloudVideoParser.PlayPosition pos = mCloudVideoParser.timelineToPlayerTimeAtSpeed(mStartPlayingDeviceTime,videoSpeed);
                        int formatSeek = pos.playerTime;
                        openVideo(formatSeek);
                        if (!isNeedPinCode) mStartPlayingDeviceTime = 0;
                    } else {
                        long deviceTime = getRecentlyHasVideoDeviceTime(mSeekTime2);
                        CloudVideoParser.PlayPosition pos = mCloudVideoParser.timelineToPlayerTimeAtSpeed(deviceTime, videoSpeed);
                        openVideo(pos.playerTime);
                    }
                }
            } else {
                // Failed request: pending starts are cleared, except a start kept while a pin is
                // needed. The bar is emptied and the retry screen shows.
                mOnResumedDeviceTime = 0;
                if (mStartPlayingDeviceTime > 0 && !isNeedPinCode) mStartPlayingDeviceTime = 0;
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                mVideoPath = null;
                mSeekBarEvents.clear();
                mVideoSeekBar.setEvents(mSeekBarEvents);
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                    mVideoView.setVisibility(View.INVISIBLE);
                }
                showFailure(true, R.string.il1);
            }
        }
    }

    /**
     * Central error display. It stops playback, both timeouts and the timer, then shows the
     * reconnect layout with the message. isShowBtn makes the message clickable with an icon, drops
     * the URL and sets mIsNeedRetry. Without events the bar is disabled, and during the pin check
     * the layout stays hidden.
     */
    private void showFailure(boolean isShowBtn, int resid) {
        mIsNeedRetry = isShowBtn;
        mVideoView.stopPlayback();
        LogKt.debugTagged(TAG, " showFailure: isShowBtn " + isShowBtn + " isOpenCloud: " + (mDeviceCloudInfo == null ? " null" : mDeviceCloudInfo.isOpenCloud()));
        if (mHandler != null) {
            mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
            mHandler.removeCallbacks(timeoutRunnable);
        }
        toggleTimerTask(false);
        mVideoView.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
        mReconnectLayout.setVisibility(View.VISIBLE);
        rlToActive.setVisibility(View.GONE);
        mConnectErrorMsg.setVisibility(View.VISIBLE);

        tvConnectErrorAction.setVisibility(View.GONE);
        llCloudExperience2.setVisibility(View.GONE);

        if (isShowBtn) {
            mVideoPath = null;
            mConnectErrorMsg.setClickable(true);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ra, 0, 0);
            tvConnectErrorAction.setVisibility(View.GONE);
        } else {
            mConnectErrorMsg.setClickable(false);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mConnectErrorMsg.setText(resid);
        if (mSeekBarEvents.size() == 0) mVideoSeekBar.setEnabled(false);
        if (isPinCodeChecking) {
            mReconnectLayout.setVisibility(View.GONE);
        }
    }

    public enum AV_STATUS {
        AV_STATUS_PLAYING,//播放中
        AV_STATUS_STOPPED,//停止
        AV_STATUS_BUFFERING//缓冲
    }

    CloudImageManager cloudImageManager;
    /**
     * Runs for the tile whose pin was entered; other layout ids are ignored. It clears the
     * overlay, takes the device pin and reconnects, starting the loading that checkPinCode held
     * back.
     */
    public void updatePincode(int layoutId) {
        if (parentLayoutId == layoutId && deviceInfo!= null) {
            isPinCodeChecking = false;
            mRecDateView.setEnabled(true);
            ivCover.setVisibility(View.GONE);
            mPincodeRL.setVisibility(View.GONE);
            mVideoRelative.setBackground(null); mVideoRelative.setBackgroundColor(getResources().getColor(R.color.U1));
            mPinCode = deviceInfo.getPinCode();
            isNeedPinCode = false;
            reconnect();
        }
    }

    /**
     * Moves the pointer to the time after it has been snapped onto recorded video.
     */
    private void updateSeekBarTime(long newTs) {
        long systemTime = getRecentlyHasVideoDeviceTime(newTs);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(systemTime);
        }
    }

    /**
     * Debounces seeks by 1 s. The shared runnable is removed and reposted, so two releases 300 ms
     * apart run only the last target, 1 s after it. Pending start positions are cleared, so the
     * slice answer starts from mSeekTime2.
     */
    private void seekToPlayCloudVideoByTime(long newTs) {
        changeButtonState(false);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mHandler.removeCallbacks(mSeekRunnable);
        mHandler.postDelayed(mSeekRunnable.updateSeekTarget(newTs), 1000);
        mCurrentStartPlayPlayerTime = 0;
        mStartPlayingDeviceTime = 0;
    }

    /**
     * Builds the day list from the cached CloudManager list, or else from maxVideoActiveDays days
     * ending today. With 31 days, entry 0 is today minus 30 days and entry 30 is today. The day
     * start uses GMT+8 with AI support and the device zone otherwise; leftover milliseconds drop
     * out in toSeconds.
     */
    private void initVideoDays() {
        mVideoDays.clear();
        List<CloudVideoDay> videoDays = CloudManager.getDefaultInstance().getCloudVideoDays(mUid);
        if (videoDays == null) {
            Calendar cal;
            if (userDataSource.isSupportAi()) {
                cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            } else {
                cal = Calendar.getInstance(TimeZone.getDefault());
            }
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long todayTs = toSeconds(cal.getTimeInMillis());
            for (int i = 0; i < maxVideoActiveDays; i++) {
                CloudVideoDay vDay = new CloudVideoDay();
                vDay.timeStamp = todayTs - (maxVideoActiveDays - 1 - i) * 86400;
                vDay.isHasVideo = false;
                mVideoDays.add(vDay);
            }
        } else {
            mVideoDays.addAll(videoDays);
        }
        // parseParams must run after the list exists, since it searches that list.
        parseParams(getArguments());
    }

    /**
     * Re-reads the seek time and finds the latest day that starts strictly before it.
     * mStartPlayingDate is left unchanged when there is no time or no such day.
     */
    private void parseParams(Bundle data) {
        AntsLog.d(TAG, "-------------parseParams----1----------------");
        if (null != data) {
            AntsLog.d(TAG, "-------------parseParams----2----------------");
            mStartPlayingDeviceTime = data.getLong("CLOUD_SEEK_TIME");
            LogKt.debugTagged("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + mStartPlayingDeviceTime);
        }
        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            AntsLog.d(TAG, "-------------parseParams----3----------------");
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                    LogKt.debugTagged(TAG, "mStartPlayingDate:"+i);
                    mStartPlayingDate = i;
                    break;
                }
            }
        }

        AntsLog.d(TAG, "-------------parseParams----4----------------");

    }

    private void initSeekTip() {
        mSeekTipLL = (LinearLayout) this.findView(R.id.kk);
        mSeekTipLeft = (ImageView) this.findView(R.id.cf);
        mSeekTipRight = (ImageView) this.findView(R.id.df);
        mSeekTipText = (TextView) this.findView(R.id.HC);
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    /**
     * Day timestamps are seconds and device times are milliseconds; these two helpers convert
     * between them.
     */
    private long toMilliSeconds(long second) {
        return second * 1000;
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    private long toSeconds(long millSecond) {
        return millSecond / 1000;
    }

    /**
     * Runs a 300 ms slide of 30 dp combined with a fade. Showing makes the view visible at the
     * start; hiding sets it gone only at the end, after the fade.
     */
    private void moveAnimation(final View view, final Boolean show) {
        float dis = DisplayUtils.dpToPxInt(30, getContext());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", show ? dis : 0, show ? 0 : dis),
                PropertyValuesHolder.ofFloat("alpha", show ? 0f : 1f, show ? 1f : 0f))
                .setDuration(300);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();

    }
}
