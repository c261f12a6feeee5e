/*
 * Plays back cloud-stored camera video day by day, and for a group camera switches between a live
 * stream and playback. reconnect first marks which days have video. A whole-day request then
 * returns timeline events and a CloudVideoParser, and a second, narrower request for one slice
 * returns the URL that openVideo plays. A one-second timer maps the player position to device time
 * through the parser, moves the seek bar and rolls on to the next slice. Seeks, speed changes and
 * slice lookups all read the shared parser, URL, events and device-time fields, so a day must be
 * loaded before they can act.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.adapter.CloudImageAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.base.CloudVideoParser;
import com.dorvania.yicamera.base.DownloadManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudImageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DownloadTask;
import com.dorvania.yicamera.bean.UserInfo;
import com.dorvania.yicamera.bean.VideoDay;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.cloud.CloudIndexGroup;
import com.dorvania.yicamera.bean.cloud.CloudIndexItem;
import com.dorvania.yicamera.bean.cloud.CloudIndexResult;
import com.dorvania.yicamera.bean.gson.GetGroupCloudStateResponse;
import com.dorvania.yicamera.bean.gson.GetGroupDevLiveResponse;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.data.CloudDownloadDao;
import com.dorvania.yicamera.data.CloudVideoManager;
import com.dorvania.yicamera.data.CloudVideoRepository;
import com.dorvania.yicamera.data.DeviceManager;
import com.dorvania.yicamera.event.model.RefreshDevicePicEvent;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.listener.DataCallback;
import com.dorvania.yicamera.permission.PermissionHelper;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.ImageSaver;
import com.dorvania.yicamera.util.MediaScanHelper;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.CameraProgressBar;
import com.dorvania.yicamera.view.DragSelectionAreaView;
import com.dorvania.yicamera.view.ScrollDateView;
import com.dorvania.yicamera.view.media.CloudVideoView;
import com.bumptech.glide.Glide;
import com.syvolin.base.EventBus;
import com.syvolin.base.preference.PreferenceHelper;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays back cloud-recorded video of a camera, and live or recorded video of a group camera.
 */
public class CloudVideoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, DragSelectionAreaView.OnDragSelectListener {
    private static final String TAG = CloudVideoActivity.class.getSimpleName();
    /**
     * Period and first delay of the seek-bar timer in milliseconds. After toggleTimerTask(true)
     * the bar first moves one second later, then once a second.
     */
    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;
    /**
     * Values for mNetworkStateType. showNetWork shows no banner for 0 and picks the banner text
     * for 1, 2 or 3. Closing the banner or letting it time out resets the state to 0.
     */
    private static final int NETWORK_STATE_NOT_TIP = 0;//不提示网络
    private static final int NETWORK_STATE_3G = 1;//手机流量网络
    private static final int NETWORK_STATE_BAD_NETWORK = 2;//网络质量差
    private static final int NETWORK_STATE_CALC_STATE = 3;//网络质量差
    /**
     * Free-space floor for downloads: 70 * 1024 * 1024 = 73,400,320 bytes. doRecordAVData refuses
     * when the storage it checks has this much or less.
     */
    private static final long DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024; //70M
    /**
     * Half a download window in milliseconds, five minutes. doRecordOrDeleteAVData opens the
     * selection this far either side of the seek bar, and doRecordAVData rejects any span above
     * twice this, 600,000 ms.
     */
    private static final long RECORD_HALF_TIME = 300000;
    /**
     * Half the largest delete window, thirty minutes, so doDeleteAVData rejects a selection longer
     * than 3,600,000 ms.
     */
    private static final long DELETE_HALF_TIME = 1800000;
    /**
     * isLatest1HourVideoIncluded blocks a delete when either selection edge is less than this many
     * milliseconds from the current time.
     */
    private static final long ONE_HOUR_MILLI_SECONDS = 3600000;
    /**
     * Message codes for mHandler. The first carries the saved image's path as msg.obj and opens
     * the result popup. The second resets the download button after any download state change.
     */
    private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;
    /**
     * openVideo posts AVBufferingTimeoutRunnable with this delay. A first rendered frame, a player
     * error or showFailure removes it before it fires.
     */
    private static final int VIDEO_BUFFERING_TIMEOUT = 30 * 1000;

    /**
     * Timer and task for seek-bar updates, created and cancelled only in toggleTimerTask. A
     * cancelled java.util.Timer cannot be scheduled again, so stopping sets both to null and the
     * next start builds new ones.
     */
    private Timer mTimer;
    private TimerTask mSeekBarTask;
    /**
     * True while mSeekBarTask is scheduled, so repeated toggleTimerTask(true) calls do not
     * schedule the same task twice.
     */
    private boolean mTimerRunning;
    /**
     * Device looked up from DeviceManager by mUid in onCreate. It can be null, so code that reads
     * its fields tests it first.
     */
    private DeviceInfo deviceInfo;
    private CloudVideoView mVideoView;
    private LinearLayout mReconnectLayout;
    private TextView mConnectErrorMsg;
    private LinearLayout cloudImageLayout;
    /**
     * Image index of the selected day, refreshed by getCloudImages and shown through imageAdapter.
     * updateImagePosition assumes newest-first order.
     */
    private List<CloudImageInfo> cloudImageInfoList;
    private CloudImageAdapter imageAdapter;
    private View networkLayout;
    private TableLayout mHudView;
    private CameraProgressBar mCameraProgressBar;
    /**
     * Audio checkboxes for portrait (cbAudio) and landscape (cbAudioL), kept in step by
     * onCheckedChanged. A checked box means the player is muted, which is the start state set in
     * initVideoPlayer.
     */
    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private ImageButton ibSnapshot;
    private ImageButton ibSnapshotL;
    private LinearLayout llCalreRio;
    private ImageButton ibCalreRio;
    private LinearLayout llCloudDelete;
    private ImageButton ibCloudDelete;
    private LinearLayout llCalreRioAnim;
    private ImageView ibCalreRioAnim;
    private LinearLayout mButtonsL;
    private RelativeLayout mTitleBarL;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;
    private ImageView ibCloudFullscreen;
    private TextView tvVideoSpeed;
    /**
     * Set by setupLandscapeLayout and cleared by setupPortraitLayout. The video tap handler,
     * onBackPressed, showNetWork and showSaveMsgPopup branch on it.
     */
    private boolean mIsFullScreen;
    /**
     * Whether the landscape controls are slid off screen. It only matters while mIsFullScreen, and
     * setupLandscapeLayout resets it to false.
     */
    private boolean mIsViewHidden;
    /**
     * Copied from showFailure's showRetry and cleared when buffering ends. A later player error
     * shows the retry screen only while this is true.
     */
    private boolean mIsNeedRetry;
    private ScrollDateView mRecDateView;
    private TextView mSeekTipText;
    private ImageView mSeekTipRight;
    private ImageView mSeekTipLeft;
    private LinearLayout mSeekTipLL;
    private CameraHistorySeekBar mVideoSeekBar;
    /**
     * Device uid from the intent ("uid", or "USER_GROUP_DEV_UID" in group mode), used in every
     * cloud request.
     */
    private String mUid;
    private int mNetworkStateType = NETWORK_STATE_NOT_TIP;//不提示网络
    /**
     * Index into mVideoDays of the shown day. Responses whose "date_index" differs are dropped, so
     * late answers for a day the user has left change nothing.
     */
    private int mCurrentDatePosition;
    private ListView cloudImageListView;
    private TextView tvVideoCtrl;
    /**
     * Device time in milliseconds saved by onPause so the next load resumes there. Zero means
     * none; it is cleared once consumed or when a load fails.
     */
    private long mOnResumedDeviceTime;
    /**
     * Device time in milliseconds to start from, read from the "CLOUD_SEEK_TIME" extra by
     * parseParams. It is cleared after use unless a pin code check is pending, and any user seek
     * clears it too.
     */
    private long mStartPlayingDeviceTime;
    /**
     * End, in device milliseconds, of the day's last video segment, taken from the whole-day
     * response. The timer stops playback once device time reaches it.
     */
    private long mPlayingDayEndDeviceTime;
    /**
     * Device time at which the slice being played ends. The timer clamps it to
     * calcValidSliceEndTime and rolls to the next slice within five seconds of it.
     */
    private long mPlayingSliceEndDeviceTime;
    /**
     * True while the user drags the seek bar. The timer stops moving the bar and SeekRunnable does
     * nothing until the drag ends.
     */
    private boolean mIsDragging;
    /**
     * Index into mCloudVideoParser.getSlices() of the slice playing now. It is set as a side
     * effect of getCurrentPlaySlice and getPlayCurEndSlice and advanced by the timer on roll-over.
     */
    private int mCurrentPlaySlice;
    /**
     * Player position in milliseconds where the current playback began or was sought to. The timer
     * moves the bar only once the player is at or past it, and SeekRunnable maps it to the device
     * time the loaded stream starts from.
     */
    private int mCurrentStartPlayPlayerTime;
    /**
     * Set when the timer moves on to the next slice, so the buffering spinner stays hidden for
     * that load. Cleared when rendering starts.
     */
    private boolean mIsRollingPlay;
    private DragSelectionAreaView dragSelectAreaView;
    /**
     * True while the drag-selection area for download or delete is shown. Seek-bar changes then
     * update the selection instead of seeking.
     */
    private boolean mIsSelectDownloadTime;
    private RelativeLayout mVideoRelative;
    /**
     * Chooses what the confirm button does in selection mode: true downloads, false deletes.
     */
    private boolean mIsRecord;
    private TextView downloadSelectTimePrompt;
    private TextView downloadSelectTimePrompt2;
    private RelativeLayout rlVideoCtrlState;
    /**
     * Pin code sent with cloud video and image requests. checkPinCode fills it from deviceInfo, or
     * onActivityResult fills it after the pin activity succeeds.
     */
    private String mPinCode = "";
    /**
     * True while a group camera shows the live stream instead of playback. It starts true in group
     * mode and tvVideoCtrl flips it.
     */
    private boolean isCloudLive = false;
    /**
     * Parser from the latest whole-day response. It maps player positions to device times and
     * back, and holds the day's slices, segments and video ranges.
     */
    private CloudVideoParser mCloudVideoParser;
    /**
     * Stream URL that openVideo plays. Null when nothing is loaded, which also keeps the timer
     * body and SeekRunnable from acting.
     */
    private String mVideoPath;
    /**
     * Set when the image index activity picks another day. The next reconnect then skips reloading
     * the current day and only resets this flag.
     */
    private boolean mIsChangeDate;
    /**
     * Group id from the intent. A non-empty value switches requests to the group APIs and enables
     * the live/playback toggle.
     */
    private String mGroupId;
    /**
     * Day index matching the intent seek time, or -1. reconnect uses it as the first day to show,
     * and the date listener clears it once the user picks a day.
     */
    private int mStartPlayingDate = -1;
    private RelativeLayout mSeekBarRL;
    private TextView tvAiIndexText;
    /**
     * Comma-separated dayTime values of days with indexed video, built by getCloudVideoDates and
     * passed to the image index activity.
     */
    private String mVideoTimeStamp;
    /**
     * Bounds of the visible period; onStop logs the gap between them as watch time.
     */
    private Date dateOnStart;
    private Date dateOnStop;
    /**
     * Wall-clock starts of live and playback viewing in group mode. They are set on first
     * rendering, and statisticsPlaytime logs and resets them; zero means not counting.
     */
    private long liveStartTime = 0;
    private long backStartTime = 0;
    /**
     * Playback speed factor: 1, 4, 8, 16 or 32. For single cameras that support fast playback, any
     * speed above 1 is requested from the server as 4, and the player is given speed / 4. So 16
     * becomes 4 from the server times 4 in the player.
     */
    private int videoSpeed = 1;
    private ListView speedSelectList;
    private View speedSelectView;
    private String arrStrSpeeds[];
    /**
     * Index in arrStrSpeeds of the chosen speed, starting at the last entry. The adapter
     * highlights it, and a repeated tap on it is ignored.
     */
    private int nSelectedPos;
    private SpeedListAdapter speedSelectListAdapter;
    /**
     * Last seek-bar time reported by onProgressChanging; speed changes restart playback from here.
     */
    private long seekBarCurTime = 0;
    private PopupWindow popupSpeedSelect;
    private RecordStateListener recordListener;
    /**
     * Storage permissions checked in onCreate. When they are missing, only a message is shown and
     * the activity carries on.
     */
    private String permissionArrayStorage[] = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private RelativeLayout mVerticalTitleBar;

    /**
     * Recorded periods shown on the seek bar for the selected day, replaced by each whole-day
     * response. They are also used to test whether a download or delete selection touches any
     * video.
     */
    private ArrayList<CameraHistorySeekBar.Event> mSeekBarEvents = new ArrayList<>();
    /**
     * One entry per selectable day, oldest first and today last, with dayTime in seconds at
     * midnight. hasVideo marks days with cloud video.
     */
    private ArrayList<VideoDay> mVideoDays = new ArrayList<>();
    /**
     * Handler bound to the main thread, where the activity is built. Image-scan and download
     * callbacks send messages here to change views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_IMAGE_POPUP_WINDOW:
                    showSaveMsgPopup((String) msg.obj, false);
                    dismissLoading();
                    break;
                case MESSAGE_VIDEO_DOWNLOAD_COMPLETE:
                    recordComplete();
                    break;
            }
        }
    };
    /**
     * Runs VIDEO_BUFFERING_TIMEOUT after openVideo. If the player is still buffering then,
     * playback counts as failed and a retry is offered.
     */
    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isBuffering()) {
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                showFailure(true, R.string.phone_network_unreachable);
            }
        }
    };
    /**
     * Number of days on the date strip: cloud storage days plus one for a single camera, 31 when
     * that sum is 1 or less, and 91 in group mode.
     */
    private int maxVideoActiveDays;
    /**
     * From the "is_need_pin_code" extra. While it is true, the intent start time is kept after use
     * so it is still there once the pin check passes.
     */
    private boolean isNeedPinCode;
    /**
     * Device time that the next narrowed slice response opens at. It is set before each narrowed
     * request and by SeekRunnable.setSeekTime.
     */
    private long mSeekTime2;
    /**
     * Previous manual progress time, -1 before the first. The sign of the change picks which
     * direction arrow to highlight.
     */
    private long lastProgressChangeTime = -1;
    /**
     * Seek-bar callbacks. Scrolling by hand shows a time tip, and onProgressChanged starts a
     * debounced seek. In selection mode both only move the selection.
     */
    private CameraHistorySeekBar.OnProgressChangeListener mHistorySeekBarListener = new CameraHistorySeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(long progressTime) {
            AntsLog.d(TAG, "onProgressChanged time=" + progressTime);
            // In selection mode the bar scrolls under a fixed selection, so no seek is made.
            if (!mIsSelectDownloadTime) {
                seekToPlayCloudVideoByTime(progressTime);
            }
        }

        @Override
        public void onProgressChanging(long progressTime, boolean manual) {
            // Stored for later speed changes, which restart from this time.
            seekBarCurTime = progressTime;

            if(manual && (!mIsSelectDownloadTime)) {
                String strTime = TimeUtil.formatTime(progressTime);
                // The first manual change only records the time, because no direction is known
                // yet.
                if (lastProgressChangeTime != -1) {
                    mSeekTipLL.setVisibility(View.VISIBLE);
                    mSeekTipText.setText(strTime);
                    // highlight the arrow of the drag direction
                    if (progressTime - lastProgressChangeTime < 0) {
                        mSeekTipLeft.setImageResource(R.drawable.ic_hf_zuo_nor);
                        mSeekTipRight.setImageResource(R.drawable.ic_hf_you_pre);
                    } else if (progressTime - lastProgressChangeTime > 0) {
                        mSeekTipLeft.setImageResource(R.drawable.ic_hf_zuo_pre);
                        mSeekTipRight.setImageResource(R.drawable.ic_hf_you_nor);
                    }
                }
                lastProgressChangeTime = progressTime;
            }
            // Keeps the selected times in line with the bar while it scrolls; it does nothing
            // outside selection mode.
            updateSelectTime();
        }

        @Override
        public void onTouchWhenDisabled() {
        }

        @Override
        public void onDragingStateChanged(final boolean isDraging) {
            if (!mIsSelectDownloadTime) {
                mIsDragging = isDraging;
                // Starting or ending a drag forgets the start position, so the timer treats the
                // next stream as starting at player time 0.
                mCurrentStartPlayPlayerTime = 0;
                if (isDraging) {
                    // Stops the timer and marks the player stopped while dragging, so neither
                    // moves the bar under the user's finger.
                    toggleTimerTask(false);
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mConnectErrorMsg.setVisibility(View.INVISIBLE);
                }
            }
        }
    };
    private CameraHistorySeekBar.OnScaleStatsListener mScaleStatsListener = new CameraHistorySeekBar.OnScaleStatsListener() {
        @Override
        public void onZoomInOut(int newCuttingLength) {
            // After a zoom, waits 600 ms, then re-reads the selection times under the unchanged
            // selection edges, because the same X positions now stand for different times.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSelectTime();
                }
            }, 600);
        }
    };

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer player) {
            // Re-applies the checkbox mute state to each prepared stream.
            if (cbAudio.isChecked())
                setMute(true);
            else
                setMute(false);
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Cancels the buffering timeout so it cannot show a second failure.
            if (mHandler != null)
                mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            // mIsNeedRetry is true only when the last failure offered retry and buffering has not
            // ended since. Then a retry screen is shown; otherwise only a message.
            if (mIsNeedRetry) {
                showFailure(true, R.string.phone_network_unreachable);
            } else {
                getHelper().showMessage(R.string.cloud_play_failure);
            }
            // Returning true tells the player the error was handled here.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    // Buffering pauses bar updates. The spinner is skipped during a slice
                    // roll-over, so moving to the next slice shows no loading overlay.
                    toggleTimerTask(false);
                    if (!mIsRollingPlay) {
                        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    AntsLog.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    // The first frame has arrived, so the timeout is no longer needed.
                    mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);
                    if(!isCloudLive) {
                        // Maps the player position to device time to find which slice is playing,
                        // then restarts the bar timer. Live streams skip this, since they are not
                        // parsed into slices.
                        long lDeviceTime = mCloudVideoParser.getDevicePosition(mVideoView.getCurrentPosition(), videoSpeed).deviceTime;
                        getCurrentPlaySlice(lDeviceTime);
                        toggleTimerTask(true);
                    }
                    // Fast streams arrive from the server at speed 4, so for 8, 16 and 32 the
                    // player is asked for the remaining factor, e.g. 32 / 4 = 8.
                    if(deviceInfo != null && deviceInfo.isSupportFast_video_playback() && ((videoSpeed == 8) || (videoSpeed == 16) || (videoSpeed == 32))){
                        mVideoView.setPlaybackOption(2, videoSpeed/4);
                    }
                    mIsRollingPlay = false;
                    if (cbAudio.isChecked())
                        setMute(true);
                    else
                        setMute(false);
                    // In group mode each first frame saves a snapshot for the device picture. It
                    // also starts the live or playback timer for statistics and zeroes the other
                    // one.
                    if (!TextUtils.isEmpty(mGroupId)) {
                        saveLastSnap();
                        if (!isCloudLive) {
                            liveStartTime = 0;
                            if (backStartTime == 0) {
                                backStartTime = System.currentTimeMillis();
                            }
                        } else {
                            backStartTime = 0;
                            if (liveStartTime == 0) {
                                liveStartTime = System.currentTimeMillis();
                            }
                        }
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Read once so the slice lookup below uses a single position.
                    int currentPosition = mVideoView.getCurrentPosition();
                    AntsLog.d(TAG, "MEDIA_INFO_BUFFERING_END:" + (mVideoView.getCurrentPosition() - mCurrentStartPlayPlayerTime) + " CurrentPosition=" + mVideoView.getCurrentPosition());
                    // Buffering ended, so a later error shows only a message.
                    mIsNeedRetry = false;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);
                    if (!isCloudLive) {
                        AntsLog.d(TAG, "MEDIA_INFO_BUFFERING_END: getCurrentPosition=" + mVideoView.getCurrentPosition());
                        long lDeviceTime = mCloudVideoParser.getDevicePosition(currentPosition, videoSpeed).deviceTime;
                        getCurrentPlaySlice(lDeviceTime);
                    }
                    // Restarts the bar timer after buffering, in live mode as well.
                    toggleTimerTask(true);
                    if (cbAudio.isChecked())
                        setMute(true);
                    else
                        setMute(false);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    AntsLog.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    AntsLog.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    AntsLog.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    AntsLog.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    AntsLog.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    if (cbAudio.isChecked())
                        setMute(true);
                    else
                        setMute(false);
                    break;
                default:
                    AntsLog.d(TAG, "show info:" + what);
                    break;
            }
            return true;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            AntsLog.d(TAG, "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            toggleTimerTask(false);
            long mCurrentPosition = iMediaPlayer.getCurrentPosition();
            long mDuration = iMediaPlayer.getDuration();
            AntsLog.d(TAG, "onCompletion mCurrentPosition=" + mCurrentPosition + " mDuration=" + mDuration);
            // Playback ran out. A position within ten seconds of the duration counts as the real
            // end: live streams reconnect, and playback shows the finished message. Anything
            // earlier is treated as a broken stream and retry is offered. Example: duration
            // 600,000 and position 592,000 give 602,000 >= 600,000, so finished.
            if (mCurrentPosition + 10 * 1000 >= mDuration) {
                if (isCloudLive) {
                    reconnect();
                } else {
                    showFailure(false, R.string.cloud_video_play_finish);
                }
            } else {
                showFailure(true, R.string.phone_network_unreachable);
            }
        }
    };
    private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps on the video only act in fullscreen. There they slide the title bar up, the
            // seek bar down, the buttons right and the state box left by their sizes, or back to
            // zero.
            if (!mIsFullScreen) {
                return;
            }
            if (!mIsViewHidden) {
                showViewAttributeAnim(mTitleBarL, false, -mTitleBarL.getHeight());
                showViewAttributeAnim(mVideoSeekBar, false, mVideoSeekBar.getHeight());
                showViewAttributeAnim(mButtonsL, true, mButtonsL.getWidth()*2);
                showViewAttributeAnim(rlVideoCtrlState, true,  -rlVideoCtrlState.getWidth());
            } else {
                showViewAttributeAnim(mTitleBarL, false, 0);
                showViewAttributeAnim(mVideoSeekBar, false, 0);
                showViewAttributeAnim(mButtonsL, true, 0);
                showViewAttributeAnim(rlVideoCtrlState, true, 0);
            }
            mIsViewHidden = !mIsViewHidden;
        }
    };
    /**
     * Selection edges as X positions on the seek bar, with the matching device times. The X values
     * stay fixed while the bar scrolls or zooms, and updateSelectTime recomputes the times from
     * them.
     */
    private float leftSelectTimeX;
    private float rightSelectTimeX;
    private long leftSelectProgress;
    private long rightSelectProgress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_video);
        // Keeps cloud callbacks inert until onResume marks the activity as in the foreground.
        isForegroundRunning = false;
        // check permission
        if(!PermissionHelper.checkPermissions(this, permissionArrayStorage)) {
            getHelper().showMessage(R.string.permission_set_storage);
        }
        // Keeps the screen on while video is watched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mGroupId = getIntent().getStringExtra("USER_GROUP_GROUPID");
        // No group id means a single camera.
        if (TextUtils.isEmpty(mGroupId)) {
            mUid = getIntent().getStringExtra("uid");
            deviceInfo = DeviceManager.getInstance().getDeviceInfo(mUid);
            if (deviceInfo != null) {
                maxVideoActiveDays = deviceInfo.cloudStorageDays + 1;
            }
            // Falls back to 31 days when cloudStorageDays is 0 or deviceInfo is missing. Example:
            // 7 storage days give 8 days on the strip, today plus 7.
            if (maxVideoActiveDays <= 1) {
                maxVideoActiveDays = 31;
            }
            // May start the pin activity, whose result arrives in onActivityResult with code 1001.
            checkPinCode(mUid);
        } else {
            mUid = getIntent().getStringExtra("USER_GROUP_DEV_UID");
            deviceInfo = DeviceManager.getInstance().getDeviceInfo(mUid);
            // Group cameras always get 91 days.
            maxVideoActiveDays = 91;
        }
        CloudVideoManager.getInstance().init(mUid, maxVideoActiveDays);
        // The order matters. initVideoPlayer finds the views that later steps use. initVideoDays
        // fills mVideoDays, including the intent start day, before initDateView passes the list to
        // the date strip.
        initVideoPlayer();
        initVideoDays();
        initSeekBar();
        initDateView();
        initSeekTip();
        // Controls stay disabled until the first frame renders.
        changeButtonState(false);
        checkNetWork();
        // Registered for the activity's life and removed in onDestroy.
        recordListener = new RecordStateListener();
        DownloadManager.getInstance().addListener(recordListener);
        // No video is requested here; the reconnect in onResume starts the first load.
        mOnResumedDeviceTime = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible period logged in onStop.
        dateOnStart = new Date();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets cloud callbacks act again; they return early while this is false.
        isForegroundRunning = true;
        if (mRecDateView != null) {
            mRecDateView.setEnabled(true);
        }
        if (ibCloudFullscreen != null) {
            ibCloudFullscreen.setEnabled(true);
        }
        if (tvVideoSpeed != null) {
            tvVideoSpeed.setEnabled(true);
        }
        // Every resume reloads: the live URL, the day list, or the current day's video, resuming
        // at mOnResumedDeviceTime when onPause saved one.
        reconnect();
        if (!isCloudLive) {
            toggleTimerTask(true);
        }
        // Shows the animated download button if a download is still running.
        startDownloadAnim();
    }

    /**
     * Hides or shows the date strip and seek bar together; group live mode has no time axis.
     */
    private void hideTimeAxis(Boolean isHide) {
        if (isHide) {
            if (mRecDateView != null) {
                mRecDateView.setVisibility(View.INVISIBLE);
            }
            if (mSeekBarRL != null) {
                mSeekBarRL.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mRecDateView != null) {
                mRecDateView.setVisibility(View.VISIBLE);
            }
            if (mSeekBarRL != null) {
                mSeekBarRL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for the group device's live URL. Only a device state of 1 counts as usable. A usable
     * device that is not live offers retry. Otherwise live is reported off without retry, and the
     * mode toggle is enabled so the user can switch to playback.
     */
    private void getGroupCloudLiveInfo() {
        CloudGroupApi.getInstance().getGroupDevLive(mGroupId,mUid, new ResponseCallback<GetGroupDevLiveResponse>() {
            @Override
            public void onSuccess(int responseCode, GetGroupDevLiveResponse response) {
                if (response != null && response.getDevice() != null && response.getDevice().getDevState() == 1) {
                    if (!response.isLiveState()) {
                        showFailure(true, R.string.camera_is_offline);
                    } else {
                        mVideoPath = response.getDevice().getLivePlayUrl();
                        openVideo(0);
                    }
                }else {
                    showFailure(false, R.string.user_own_groups_live_video_off);
                    tvVideoCtrl.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int responseCode, Bundle errorBundle) {
                showFailure(true, R.string.phone_network_unreachable);
            }
        });
    }

    /**
     * Group version of getCloudVideoInfo, with times in seconds. A span of a whole day or more
     * asks for the day's index: events, parser and slices. A shorter span asks for one slice's URL
     * and plays it. The day response picks which slice to ask for, so a normal load is two chained
     * requests.
     */
    private void getGroupCloudStateInfo(final long startTime, final long endTime, int speed) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        AntsLog.d(TAG, "getGroupCloudStateInfo" + " dateIndex: " + mCurrentDatePosition + " startTime: " + formatter.format(new Date(toMilliSeconds(startTime))) + " endTime: " + formatter.format(new Date(toMilliSeconds(endTime))));
        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay)
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        boolean isPartialDay = false;
        // 86,400 seconds is one day. Example: start 1,000,000 and end 1,086,400 is a whole day,
        // while 1,036,000 to 1,040,000 is one slice.
        if (Math.abs(endTime - startTime) < 24 * 60 * 60) {
            isPartialDay = true;
        }
        // Copied to a final local so the callback can read it.
        final boolean a = isPartialDay;
        // Stops the bar timer while the request is in flight, so it cannot roll over on the
        // previous day's data.
        toggleTimerTask(false);
        CloudGroupApi.getInstance().getGroupCloudState(mGroupId,mUid, startTime, endTime, speed, new ResponseCallback<GetGroupCloudStateResponse>() {
            @Override
            public void onSuccess(int responseCode, GetGroupCloudStateResponse response) {
                String url = response.getView_url();
                // The state call returns a view URL, and the second call fetches the video data
                // from it for the current day index.
                CloudApi.getGroupCloudVideo(mCurrentDatePosition, url, a, videoSpeed, new CloudApi.ResultCallback<Map<String, Object>>() {
                    @Override
                    public void onResult(final boolean success, final int dataIndex, final Map<String, Object> result) {
                        // Answers that arrive after onPause are dropped; onPause has already saved
                        // the resume point.
                        if (!isForegroundRunning) {
                            return;
                        }
                        mVideoSeekBar.setEnabled(true);
                        // Applies the result only if the user is still on the same day.
                        if ((Integer) result.get("date_index") == mCurrentDatePosition) {
                            if (success) {
                                if (Math.abs(endTime - startTime) >= 24 * 60 * 60) {
                                    AntsLog.d(TAG, "getGroupCloudStateInfo 1: " + result.get("url"));
                                    mVideoPath = (String) result.get("url");
                                    mSeekBarEvents.clear();
                                    mSeekBarEvents.addAll((List<CameraHistorySeekBar.Event>) result.get("events"));
                                    if (mSeekBarEvents.size() > 0) {
                                        mCloudVideoParser = (CloudVideoParser) result.get("parser");
                                        // Start of the last event, the default start when nothing
                                        // else is asked for.
                                        long seekBarEventTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime;
                                        CloudVideoParser.Segment vSegment = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                                        // The day's video ends at the last segment's start plus
                                        // its duration, in device milliseconds.
                                        mPlayingDayEndDeviceTime = vSegment.startTime + vSegment.duration;
                                        mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                                        // Resume after onPause: find the slice holding the saved
                                        // time and request just that slice. The narrowed response
                                        // then opens at the saved time.
                                        if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {
                                            getCurrentPlaySlice(mOnResumedDeviceTime);
                                            TimeSlice vPlaySlice = getPlaySlice(mCurrentPlaySlice);
                                            mCurrentStartPlayPlayerTime = 0;
                                            updateSeekBarEvents(false);
                                            // A slice with startTime 0 comes from a failed lookup.
                                            // It falls back to a plain reload without the resume
                                            // point.
                                            if (vPlaySlice != null && vPlaySlice.startTime > 0 && vPlaySlice.endTime > vPlaySlice.startTime) {
                                                getGroupCloudStateInfo(toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime), 1);
                                            } else {
                                                mOnResumedDeviceTime = 0;
                                                reconnect();
                                            }
                                        } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {
                                            updateSeekBarEvents(false);
                                            mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                                            TimeSlice vPlaySlice = getCurrentPlaySlice(mStartPlayingDeviceTime);
                                            if (vPlaySlice != null && vPlaySlice.startTime > 0 && vPlaySlice.endTime > vPlaySlice.startTime) {
                                                getGroupCloudStateInfo(toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime), 1);
                                                mSeekTime2 = mStartPlayingDeviceTime;
                                            } else {
                                                // Keeps the start time while a pin check is pending,
                                                // so it is still used after the check.
                                                if (!isNeedPinCode) {
                                                    mStartPlayingDeviceTime = 0;
                                                }
                                                reconnect();
                                            }
                                        } else {
                                            // Default start: move the bar to the last event and
                                            // open the slice that holds it.
                                            updateSeekBarEvents(true);
                                            long todayStartTime = mVideoDays.get(mCurrentDatePosition).dayTime;
                                            // With one slice or none, the day URL already covers
                                            // the event, so it plays directly at the last event.
                                            if (mCloudVideoParser.getSlices().size() <= 1) {
                                                openVideo(mCloudVideoParser.getPlayPosition(mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime).playerTime);
                                            } else {
                                                CopyOnWriteArrayList<CloudVideoParser.Slice> videoSegmentList = mCloudVideoParser.getSlices();
                                                // Three cases for the last event. Before the first
                                                // slice, ask from midnight to the first slice.
                                                // Between slices, ask for the slice around it. After
                                                // the last slice start, ask to the day's end.
                                                // Example: slices at 08:00 and 14:00 with the last
                                                // event at 16:30 take the third case.
                                                if (seekBarEventTime < videoSegmentList.get(0).startTime) {
                                                    getGroupCloudStateInfo(mVideoDays.get(mCurrentDatePosition).dayTime, toSeconds(videoSegmentList.get(0).startTime), 1);
                                                    AntsLog.d(TAG, "getGroupCloudStateInfo 0 startTime: " + formatter.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime)) + " endTime: " + formatter.format(videoSegmentList.get(0).startTime));
                                                    mSeekTime2 = seekBarEventTime;
                                                } else if (seekBarEventTime < videoSegmentList.get(videoSegmentList.size() - 1).startTime) {
                                                    // Finds the first slice starting after the event;
                                                    // the event lies in the slice before it.
                                                    for (int i = 1; i < videoSegmentList.size(); i++) {
                                                        if (seekBarEventTime < videoSegmentList.get(i).startTime) {
                                                            getGroupCloudStateInfo(toSeconds(videoSegmentList.get(i-1).startTime), toSeconds(videoSegmentList.get(i).startTime), 1);
                                                            mSeekTime2 = seekBarEventTime;
                                                            AntsLog.d(TAG, "getGroupCloudStateInfo 2 startTime: " + formatter.format(videoSegmentList.get(i-1).startTime) + " endTime: " + formatter.format(videoSegmentList.get(i).startTime));
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // Requests from the last slice start to 86,400 s
                                                    // after the day's midnight.
                                                    getGroupCloudStateInfo(toSeconds(videoSegmentList.get(videoSegmentList.size()-1).startTime), todayStartTime + 24 * 60 * 60, 1);
                                                    AntsLog.d(TAG, "getGroupCloudStateInfo 3 startTime: " + formatter.format(videoSegmentList.get(videoSegmentList.size() - 1).startTime) + " endTime: " + formatter.format((todayStartTime + 24 * 60 * 60) * 1000));
                                                    mSeekTime2 = seekBarEventTime;
                                                }
                                            }
                                        }
                                    } else {
                                        // 当天不存在云视频
                                        mVideoDays.get(mCurrentDatePosition).hasVideo = false;
                                        showFailure(false, R.string.cloud_no_video_upload);
                                    }
                                } else {
                                    // Narrowed response: the slice ends at the requested end time,
                                    // in milliseconds.
                                    mPlayingSliceEndDeviceTime = toMilliSeconds(endTime);
                                    AntsLog.d(TAG, "getGroupCloudStateInfo 4: " + result.get("url"));
                                    mVideoPath = (String) result.get("url");
                                    // Opens at the resume time, the intent time or mSeekTime2,
                                    // each converted to a player position. mSeekTime2 is first
                                    // snapped to recorded video.
                                    if (mOnResumedDeviceTime > 0) {
                                        openVideo(mCloudVideoParser.getPlayPosition(mOnResumedDeviceTime, videoSpeed).playerTime);
                                        updateSeekBarTime(mOnResumedDeviceTime);
                                        mOnResumedDeviceTime = 0;
                                    } else if (mStartPlayingDeviceTime > 0) {
                                        openVideo(mCloudVideoParser.getPlayPosition(mStartPlayingDeviceTime, videoSpeed).playerTime);
                                        updateSeekBarTime(mStartPlayingDeviceTime);
                                        if (!isNeedPinCode) {
                                            mStartPlayingDeviceTime = 0;
                                        }
                                    } else {
                                        long recentDeviceTime = getRecentlyHasVideoDeviceTime(mSeekTime2);
                                        openVideo(mCloudVideoParser.getPlayPosition(recentDeviceTime, videoSpeed).playerTime);
                                    }
                                }
                            } else {
                                // A failure drops the resume point and clears the stream and bar,
                                // so nothing stale can be sought.
                                mOnResumedDeviceTime = 0;
                                if (mStartPlayingDeviceTime > 0) {
                                    if (!isNeedPinCode) {
                                        mStartPlayingDeviceTime = 0;
                                    }
                                }
                                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                                mVideoPath = null;
                                mSeekBarEvents.clear();
                                mVideoSeekBar.setEvents(mSeekBarEvents);
                                if (mVideoView != null) {
                                    mVideoView.stopPlayback();
                                    mVideoView.setVisibility(View.INVISIBLE);
                                }
                                showFailure(true, R.string.phone_network_unreachable);
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(int responseCode, Bundle errorBundle) {
                showFailure(true, R.string.phone_network_unreachable);
            }
        });
    }

    /**
     * Asks for cloud-state stats over the whole strip, from the first day's midnight to the end of
     * the last day. It marks each day whose stats timestamp equals its dayTime exactly, then moves
     * the date strip to dayIndex. It starts no video request itself.
     */
    private void getGroupCloudVideoDates(final int dayIndex, int speed) {
        // Converted to milliseconds and back, so the seconds sent are the dayTime values
        // unchanged.
        long startDate = toMilliSeconds(mVideoDays.get(0).dayTime);
        long endDate = toMilliSeconds(mVideoDays.get(maxVideoActiveDays - 1).dayTime + 24 * 60 * 60);
        mVideoSeekBar.setEnabled(false);
        CloudGroupApi.getInstance().getGroupCloudState(mGroupId, mUid, toSeconds(startDate), toSeconds(endDate), speed, new ResponseCallback<GetGroupCloudStateResponse>() {
            @Override
            public void onSuccess(int responseCode, GetGroupCloudStateResponse response) {
                if (!TextUtils.isEmpty(response.getView_url())) {
                    //解析
                    for (int j = 0; j < response.getStats().size(); j++) {
                        if (response.getStats().get(j) != null && response.getStats().get(j).getDays() != null) {
                            for (int i = 0; i < response.getStats().get(j).getDays().size(); i++) {
                                for (VideoDay video : mVideoDays) {
                                    // Exact match only: a stats entry that is not at one of the
                                    // strip's midnights marks nothing.
                                    if (response.getStats().get(j).getDays().get(i).getTs() == video.dayTime) {
                                        video.hasVideo = true;
                                    }
                                }
                            }
                        }
                    }
                    mRecDateView.setVideoDays(mVideoDays);
                    mRecDateView.setPosition(dayIndex);
                }
            }

            @Override
            public void onFailure(int responseCode, Bundle errorBundle) {
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                showFailure(true, R.string.phone_network_unreachable);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isForegroundRunning = false;
        // Leaves selection mode without restarting playback, since the activity is going to the
        // background.
        if (mIsSelectDownloadTime) {
            cancelRecordAVData(true);
        }
        if (mVideoView != null) {
            // Saves a resume point only when none is pending, the view is not live and the player
            // position is above 0. It is stored as device time, so it can be mapped onto whatever
            // URL is loaded next.
            if (mStartPlayingDeviceTime <= 0 && mOnResumedDeviceTime <= 0 && !isCloudLive) {
                mCurrentStartPlayPlayerTime = mVideoView.getCurrentPosition();
                if (mCurrentStartPlayPlayerTime > 0) {
                    mOnResumedDeviceTime = mCloudVideoParser.getDevicePosition(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
                }
            }
            mVideoView.pause();
        }
        // Stopped here and restarted in onResume.
        toggleTimerTask(false);
        dismissPopupWindow();
    }

    @Override
    public void onStop() {
        super.onStop();
        dateOnStop = new Date();
        // Logged only for a positive duration.
        long offsetDate = dateOnStop.getTime() - dateOnStart.getTime();
        if (offsetDate > 0)
            StatisticHelper.logDuration(this, "CameraWatchCloudTime", "Success", offsetDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statisticsPlaytime();
        DownloadManager.getInstance().removeListener(recordListener);
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            // Stops and releases the player on a new thread. The handler has already been cleared,
            // so no queued work of this activity touches the player afterwards.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mVideoView.stopPlayback();
                    mVideoView.releaseSurface();
                    mVideoView.release(true);
                }
            }).start();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSeekBarTask != null) {
            mSeekBarTask.cancel();
            mSeekBarTask = null;
        }
    }

    /**
     * Builds mVideoDays, oldest first. Midnight is taken in GMT+8 when CommonParams reports the
     * China server, otherwise in the phone's time zone.
     */
    private void initVideoDays() {
        // 初始化时间轴
        mVideoDays.clear();
        Calendar calendar = null;
        if (CommonParams.isChinaServer())
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        else
            calendar = Calendar.getInstance(TimeZone.getDefault());
        // The millisecond field is not cleared; toSeconds drops it by integer division.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todaySeconds = toSeconds(calendar.getTimeInMillis());
        for (int i = 0; i < maxVideoActiveDays; i++) {
            VideoDay videoDay = new VideoDay();
            // Entry i lies (max - 1 - i) days before today. Example: with 8 days, entry 0 is 7
            // days back and entry 7 is today.
            videoDay.dayTime = todaySeconds - (maxVideoActiveDays - 1 - i) * 24 * 3600L;
            videoDay.hasVideo = false;
            mVideoDays.add(videoDay);
        }
        // Runs after the list is built, because it searches the list for the start day.
        parseParams(getIntent());
    }

    private void initSeekBar() {
        mVideoSeekBar = (CameraHistorySeekBar) findViewById(R.id.horizontalVideoSeekBar);
        // Mode 0 is the portrait seek bar; setupLandscapeLayout switches to 1.
        mVideoSeekBar.setMode(0);
        mVideoSeekBar.setOnProgressChangeListener(mHistorySeekBarListener);
        mVideoSeekBar.setScaleStatsListener(mScaleStatsListener);
    }

    private void initDateView() {
        // Reacts to a new day on the date strip. It is ignored when the strip is disabled, as in
        // selection mode, or in live view. A day with video stops the player and loads the whole
        // day and its images. A day without video clears everything and shows the no-video
        // message.
        mRecDateView.setPositionChangeListener(new ScrollDateView.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                if (mRecDateView != null && mRecDateView.isEnabled() && !isCloudLive) {
                    AntsLog.d(TAG, "mCurrentDatePosition:" + position);
                    mCurrentDatePosition = position;
                    // A user pick replaces the intent start day.
                    if (mStartPlayingDate >= 0) {
                        mStartPlayingDate = -1;
                    }
                    toggleTimerTask(false);
                    if (mVideoDays.get(position).hasVideo) {
                        mVideoView.stopPlayback();
                        mVideoView.setVisibility(View.INVISIBLE);
                        mReconnectLayout.setVisibility(View.INVISIBLE);
                        // The new day's stream starts at player time 0.
                        mCurrentStartPlayPlayerTime = 0;
                        if (TextUtils.isEmpty(mGroupId)) {
                            getCloudVideoInfo(videoSpeed, mVideoDays.get(position).dayTime, mVideoDays.get(position).dayTime + 24 * 60 * 60);
                        } else {
                            getGroupCloudStateInfo(mVideoDays.get(position).dayTime, mVideoDays.get(position).dayTime + 24 * 60 * 60, 1);
                        }
                        // Images load in parallel with the day's video.
                        getCloudImages();
                    } else {
                        mSeekBarEvents.clear();
                        mVideoSeekBar.setEvents(mSeekBarEvents);
                        mVideoView.stopPlayback();
                        mVideoView.setVisibility(View.INVISIBLE);
                        mVideoPath = null;
                        if (cloudImageInfoList != null) {
                            cloudImageInfoList.clear();
                            imageAdapter.notifyDataSetChanged();
                        }
                        showFailure(false, R.string.cloud_no_video_upload);
                    }
                }
            }
        });
        mRecDateView.setVideoDays(mVideoDays);
    }

    /**
     * Finds and wires the views, sets up group live mode, the progress overlay and the default
     * mute, and builds the speed popup when fast playback is supported. Player, button and
     * drag-selection listeners all point back at this activity.
     */
    private void initVideoPlayer() {
        networkLayout = View.inflate(this, R.layout.network, null);
        String deviceNickName = getIntent().getStringExtra("chooseDeviceNickname");
        TextView tvTitleHalf = (TextView) findView(R.id.tvTitleHalf);
        tvTitleHalf.setText(deviceNickName);

        tvAiIndexText = (TextView) findView(R.id.tvAiIndexText);
        tvAiIndexText.setOnClickListener(this);
        // The image index button is shown only for devices with cloud service and image index
        // support.
        tvAiIndexText.setVisibility(deviceInfo != null && deviceInfo.hasCloudService && deviceInfo.isCloudImageIndexSupported() ? View.VISIBLE : View.GONE);

        mHudView = (TableLayout) findView(R.id.hud_view);

        cloudImageLayout = (LinearLayout) findView(R.id.cloudImageLayout);

        mButtonsL = (LinearLayout) findView(R.id.llButtonsL);
        mTitleBarL = (RelativeLayout) findView(R.id.rlTitleBarL);
        mVideoView = (CloudVideoView) findView(R.id.video_view);
        rlVideoCtrlState = (RelativeLayout) findView(R.id.rlVideoCtrlState);
        mReconnectLayout = (LinearLayout) findView(R.id.llConnectRetry);
        mConnectErrorMsg = (TextView) findView(R.id.tvConnectError);
        ibCloudFullscreen = (ImageView) findView(R.id.ibCloudFullscreen);
        tvVideoSpeed = (TextView) findView(R.id.tvVideoSpeed);
        dragSelectAreaView = (DragSelectionAreaView) findView(R.id.dragSelectAreaView);
        mVideoRelative = (RelativeLayout) findView(R.id.videoRelative);
        mVerticalTitleBar = (RelativeLayout) findView(R.id.verticalTitleBar);
        downloadSelectTimePrompt = (TextView)findView(R.id.downloadSelectTimePrompt);
        downloadSelectTimePrompt2 = (TextView)findView(R.id.downloadSelectTimePrompt2);
        mRecDateView = (ScrollDateView) findView(R.id.recDateView);
        mSeekBarRL = (RelativeLayout) findView(R.id.seekBarRL);
        cloudImageListView = (ListView) findView(R.id.cloudImageListView);
        tvVideoCtrl = (TextView) findView(R.id.tvVideoCtrl);
        cbAudio = (CheckBox) findView(R.id.cbAudio2);
        ibSnapshot = (ImageButton) findView(R.id.ibSnapshot2);
        llCalreRio = (LinearLayout) findView(R.id.llCalreRio2);
        ibCalreRio = (ImageButton) findView(R.id.ibCalreRio2);
        llCalreRioAnim = (LinearLayout) findView(R.id.llCalreRioAnim2);
        ibCalreRioAnim = (ImageView) findView(R.id.ibCalreRioAnim2);
        llCloudDelete = (LinearLayout) findView(R.id.llCloudDelete2);
        ibCloudDelete = (ImageButton) findView(R.id.ibCloudDelete2);

        cloudImageInfoList = new ArrayList<>();
        imageAdapter = new CloudImageAdapter(this, cloudImageInfoList);
        cloudImageListView.setAdapter(imageAdapter);


        cbAudioL = (CheckBox) findView(R.id.cbAudioL);
        ibSnapshotL = (ImageButton) findView(R.id.ibSnapshotL);


        cloudImageLayout.setVisibility(View.VISIBLE);

        tvVideoSpeed.setOnClickListener(this);
        tvVideoCtrl.setOnClickListener(this);
        mConnectErrorMsg.setOnClickListener(this);
        ibSnapshot.setOnClickListener(this);
        cbAudio.setOnCheckedChangeListener(this);
        cbAudioL.setOnCheckedChangeListener(this);
        ibSnapshotL.setOnClickListener(this);
        ibCalreRio.setOnClickListener(this);
        ibCloudDelete.setOnClickListener(this);
        ibCalreRioAnim.setOnClickListener(this);
        ibCloudFullscreen.setOnClickListener(this);
        cloudImageListView.setOnItemClickListener(this);
        dragSelectAreaView.setOnDragSelectListener(this);

        findView(R.id.cancelSelectText).setOnClickListener(this);
        findView(R.id.sureSelectText).setOnClickListener(this);
        findView(R.id.btnQuitHalf).setOnClickListener(this);
        findView(R.id.ibQuitFullscreen).setOnClickListener(this);

        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnClickListener(mVideoPlayerOnClickListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);

        // Group mode opens in live view, without the time axis and without the delete and download
        // buttons.
        if (!TextUtils.isEmpty(mGroupId)) {
            isCloudLive = true;
            hideTimeAxis(true);
            tvVideoCtrl.setVisibility(View.VISIBLE);
            llCloudDelete.setVisibility(View.GONE);
            llCalreRio.setVisibility(View.GONE);
        } else {
            tvVideoCtrl.setVisibility(View.GONE);
        }

        mCameraProgressBar = new CameraProgressBar(this, mVideoRelative);
        mCameraProgressBar.showWithMessage(getString(R.string.camera_buffing));

        needTransparent = false;
        // Starts muted, matching the checked audio boxes.
        mVideoView.setMute(true);
        cbAudio.setChecked(true);
        cbAudioL.setChecked(true);

        if(deviceInfo != null && deviceInfo.isSupportFast_video_playback()){
            tvVideoSpeed.setVisibility(View.VISIBLE);
            speedSelectListAdapter = new SpeedListAdapter(this);
            arrStrSpeeds = getResources().getStringArray(R.array.video_speed_type);
            speedSelectView = LayoutInflater.from(this).inflate(R.layout.video_speed_select_popupwindow, null);
            // Measures the button so the popup gets the same width.
            tvVideoSpeed.measure(0, 0);
            popupSpeedSelect = getPopWindowByView(speedSelectView, tvVideoSpeed.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            speedSelectList = (ListView) (speedSelectView.findViewById(R.id.speedList));
            View speedLL = speedSelectView.findViewById(R.id.llVideoSpeed);
            speedLL.setBackgroundResource(R.drawable.ic_video_speed_bg);
            speedSelectList.setAdapter(speedSelectListAdapter);
            speedSelectList.setOnItemClickListener(this);
            nSelectedPos = arrStrSpeeds.length -1;
            // While the popup is open the button may show a placeholder label; closing the popup
            // restores the chosen speed's label.
            popupSpeedSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(tvVideoSpeed.getText().toString().trim().equals(getString(R.string.cloud_video_speed)))
                    {
                        tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
                    }
                }
            });
            // videoSpeed is still 1 here, so the button shows the hint label and the player gets
            // speed option 1.
            if(videoSpeed == 1)
                tvVideoSpeed.setText(getString(R.string.system_playHint));
            else
                tvVideoSpeed.setText(getString(R.string.system_play_1X));
            mVideoView.setPlaybackOption(2, videoSpeed);
        }
        else{
            tvVideoSpeed.setVisibility(View.GONE);
        }
    }

    private void initSeekTip() {
        mSeekTipLL = (LinearLayout) findView(R.id.llseekTip);
        mSeekTipLeft = (ImageView) findView(R.id.ivSeekLeft);
        mSeekTipRight = (ImageView) findView(R.id.ivSeekRight);
        mSeekTipText = (TextView) findView(R.id.tvSeek);
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads "CLOUD_SEEK_TIME" in device milliseconds and finds its day. Days are scanned from
     * today backwards, and the first whose midnight is strictly before the time wins. Example:
     * 10:00 on entry 5 picks 5, while exactly midnight of entry 6 still picks 5.
     */
    private void parseParams(Intent fromIntent) {
        if (fromIntent != null) {
            mStartPlayingDeviceTime = fromIntent.getLongExtra("CLOUD_SEEK_TIME", 0);
            AntsLog.d("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + mStartPlayingDeviceTime);
        }
        // Without a time, mStartPlayingDate keeps its value.
        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).dayTime)) {
                    AntsLog.d(TAG, "mStartPlayingDate:" + i);
                    mStartPlayingDate = i;
                    break;
                }
            }
        }
    }

    /**
     * Sets mPinCode and isNeedPinCode. If the intent asks for a pin and the device uses
     * pincodeType 1, the pin activity is started. Otherwise the stored pin is used at once and the
     * freeze counters for this uid are reset.
     */
    private void checkPinCode(String uid) {
        if (deviceInfo == null) {
            return;
        }
        isNeedPinCode = getIntent().getBooleanExtra("is_need_pin_code", false);
        if (isNeedPinCode) {
            if (deviceInfo.pincodeType == 1) {
                Intent intent = new Intent(this, CameraPincodeSettingActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("pincodeType", "checkPincode");
                startActivityForResult(intent, 1001);
            } else {
                isNeedPinCode = false;
                mPinCode = deviceInfo.pinCode;
                // reset the pin code freeze state
                int tryTimes = PreferenceHelper.getInstance().getInt("freeze_try_times" + uid, 1);
                long timeStart = PreferenceHelper.getInstance().getLong("freeze_time_start" + uid, -1);
                // Writes only when the counters differ from their defaults, start -1 and one try.
                if (timeStart >= 0 || tryTimes > 1) {
                    PreferenceHelper.getInstance().put("freeze_time_start" + uid, (long) -1);
                    PreferenceHelper.getInstance().put("freeze_try_times" + uid, 1);
                }
            }
        } else {
            mPinCode = deviceInfo.pinCode;
        }
    }

    /**
     * Enables or disables the controls together. Shared devices (shareFlag 1) never get download
     * or delete, and the live/playback toggle is only touched in group mode.
     */
    private void changeButtonState(boolean enable) {
        cbAudio.setEnabled(enable);
        cbAudioL.setEnabled(enable);
        ibSnapshot.setEnabled(enable);
        ibSnapshotL.setEnabled(enable);
        tvVideoSpeed.setEnabled(enable);
        if (deviceInfo != null && deviceInfo.shareFlag == 1) {
            ibCalreRio.setEnabled(false);
            ibCloudDelete.setEnabled(false);
        } else {
            ibCalreRio.setEnabled(enable);
            ibCloudDelete.setEnabled(enable);
        }
        if (!TextUtils.isEmpty(mGroupId)) {
            tvVideoCtrl.setEnabled(enable);
        }
    }

    /**
     * Shows the mobile-data banner once at start when the phone is on a mobile network.
     */
    private void checkNetWork() {
        if (getHelper().isMobileNetwork()) {
            mNetworkStateType = CloudVideoActivity.NETWORK_STATE_3G;
            showNetWork(CloudVideoActivity.NETWORK_STATE_3G);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the pin check: success loads the images with the new pin, and anything else
        // closes the activity. 4011 is the image index, whose returned time becomes the new start
        // point.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (deviceInfo != null) {
                    mPinCode = deviceInfo.pinCode;
                    isNeedPinCode = false;
                    getCloudImages();
                }
            } else {
                finish();
            }
        } else if (requestCode == 4011) {
            if (resultCode == RESULT_OK) {
                // A picked image replaces any resume point.
                mOnResumedDeviceTime = 0;
                parseParams(data);
                int mPosition = mStartPlayingDate;
                // Another day: the flag makes the next reconnect, from onResume, skip reloading
                // the old day. Same day: that reconnect reloads it and starts at the new time.
                if (mPosition != mCurrentDatePosition) {
                    mIsChangeDate = true;
                    mRecDateView.setPosition(mPosition);
                }
            }
        }
    }

    /**
     * Adds the network banner to the bottom of the video area once, with side and bottom margins
     * in fullscreen, sets its text and removes it after five seconds. Closing it or the timeout
     * resets mNetworkStateType, so a rotation will not show it again.
     */
    private void showNetWork(int type) {
        if (type == NETWORK_STATE_NOT_TIP) {
            return;
        }
        if (networkLayout.getParent() == null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mIsFullScreen) {
                params.setMargins(DensityUtil.dp2px(100.0f), 0, DensityUtil.dp2px(100.0f), DensityUtil.dp2px(80.0f));
            }
            mVideoRelative.addView(networkLayout, params);
        }
        TextView textView = (TextView) networkLayout.findViewById(R.id.net_text);
        if (type == NETWORK_STATE_3G) {
            textView.setText(R.string.camera_3g_network);
        } else if (type == NETWORK_STATE_BAD_NETWORK) {
            textView.setText(R.string.net_bad_tip);
        } else if (type == NETWORK_STATE_CALC_STATE) {
            textView.setText(R.string.camera_alarm_notify_bad_network);
        }
        ImageView mImageClose = (ImageView) networkLayout.findViewById(R.id.noNetworkDeleteImage);
        mImageClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNetworkStateType = NETWORK_STATE_NOT_TIP;
                mVideoRelative.removeView(networkLayout);
            }
        });
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (networkLayout.getParent() != null) {
                    mNetworkStateType = NETWORK_STATE_NOT_TIP;
                    mVideoRelative.removeView(networkLayout);
                }
            }
        }, 5 * 1000);
    }

    private void hideNetworkLayout() {
        if (networkLayout.getParent() != null) {
            ((ViewGroup) (networkLayout.getParent())).removeView(networkLayout);
        }
    }

    /**
     * Rebuilds the layout for the new orientation. The banner is removed and re-added so its
     * margins fit the new layout, and group mode re-applies the time-axis visibility for live or
     * playback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissLoading();
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
        if (!TextUtils.isEmpty(mGroupId)) {
            if (isCloudLive) {
                hideTimeAxis(true);
            } else {
                hideTimeAxis(false);
            }
        }
        // Re-positions the date strip on its current day after the relayout.
        mRecDateView.setDateViewPosition(mRecDateView.getCurrentPosition());
    }

    /**
     * Portrait: video 283 dp tall, seek bar below the date strip, image list shown, fullscreen
     * flag cleared and state box margins of 12 dp.
     */
    private void setupPortraitLayout() {
        mIsFullScreen = false;
        cloudImageLayout.setVisibility(View.VISIBLE);
        mButtonsL.setVisibility(View.GONE);
        mRecDateView.setVisibility(View.VISIBLE);
        mVerticalTitleBar.setVisibility(View.VISIBLE);
        ibCloudFullscreen.setVisibility(View.VISIBLE);
        mTitleBarL.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoRelative.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(283.0f);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        mVideoRelative.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.recDateView);
        mSeekBarRL.setLayoutParams(params);
        mVideoSeekBar.setTranslationY(0);
        mVideoSeekBar.setMode(0);

        RelativeLayout.LayoutParams vCtrLP = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        vCtrLP.setMargins(0,0, DensityUtil.dp2px(12.0f),DensityUtil.dp2px(12.0f));
        rlVideoCtrlState.setLayoutParams(vCtrLP);
        rlVideoCtrlState.setTranslationX(0);
    }

    /**
     * Landscape: the video area fills the screen with the video at 16:9 centred vertically, the
     * seek bar sits at the bottom in mode 1, and every slid control returns to place.
     */
    private void setupLandscapeLayout() {
        mIsFullScreen = true;
        cloudImageLayout.setVisibility(View.GONE);
        mButtonsL.setVisibility(View.VISIBLE);
        mRecDateView.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        ibCloudFullscreen.setVisibility(View.GONE);
        mTitleBarL.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoRelative.setLayoutParams(layoutParams);
        // Example: screenWidth 1920 gives a height of 1080, and a screenHeight of 1200 gives a top
        // margin of 60.
        int height = DensityUtil.screenWidth * 9 / 16;
        int margin = (DensityUtil.screenHeight - height) / 2;
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        videoParams.topMargin = margin;
        mVideoView.setLayoutParams(videoParams);

        mVideoSeekBar.setMode(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(65.0f));
        params.addRule(RelativeLayout.ABOVE, R.id.videoRelative);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSeekBarRL.setLayoutParams(params);

        RelativeLayout.LayoutParams vCtrLP = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        vCtrLP.setMargins(0,0, DensityUtil.dp2px(34.0f),DensityUtil.dp2px(90.0f));
        rlVideoCtrlState.setLayoutParams(vCtrLP);

        mTitleBarL.setTranslationY(0);
        mVideoSeekBar.setTranslationY(0);
        mButtonsL.setTranslationX(0);
        rlVideoCtrlState.setTranslationX(0);
        mIsViewHidden = false;
    }


    /**
     * Adds a row showing the display refresh rate to the given table.
     */
    private void addRow(TableLayout mHudView) {
        TableRow tr = new TableRow(this);
        TextView name = new TextView(this);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        float refreshRate = display.getRefreshRate();
        name.setText(getString(R.string.refresh_rate) + ":" + String.valueOf(refreshRate));
        tr.addView(name);
        mHudView.addView(tr);
    }

    /**
     * Plays mVideoPath and seeks to currentPosition, a player time in milliseconds. The buffering
     * timeout is posted before start. With no path, it resets the start and resume points and
     * calls reconnect to fetch one.
     */
    private void openVideo(int currentPosition) {
        mVideoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mVideoPath)) {
            mReconnectLayout.setVisibility(View.INVISIBLE);
            if (cbAudio != null) {
                setMute(cbAudio.isChecked());
            }
            mVideoView.setVideoPath(mVideoPath);
            AntsLog.d(TAG, "mVideoPath: " + mVideoPath);
            // Cancelled by the first rendered frame.
            mHandler.postDelayed(AVBufferingTimeoutRunnable, VIDEO_BUFFERING_TIMEOUT);
            mVideoView.start();
            // Seeks only for positive positions, recording the position so the timer waits until
            // the player passes it.
            if (currentPosition > 0) {
                mCurrentStartPlayPlayerTime = currentPosition;
                mVideoView.seekTo(currentPosition);
            }
            // Scrolls the image list to match the bar.
            updateImagePosition(mVideoSeekBar.getProgress());
        } else {
            AntsLog.e(TAG, "Null Data Source\n");
            // Without a URL there is nothing to resume, so both start points are dropped before
            // reloading.
            mCurrentStartPlayPlayerTime = 0;
            mOnResumedDeviceTime = 0;
            reconnect();
        }
    }

    /**
     * Asks for audio focus before unmuting.
     */
    private void setMute(boolean isMute) {
        if (!isMute) {
            getHelper().requestAudioFocus(this, true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(isMute);
        }
    }

    /**
     * Hands the events to the bar. With any events it enables the bar and can jump to the last
     * event's start.
     */
    private void updateSeekBarEvents(boolean needUpdateProgress) {
        mVideoSeekBar.setEvents(mSeekBarEvents);
        if(mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if (needUpdateProgress) {
                mVideoSeekBar.setProgress(mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime);
            }
        }
    }

    /**
     * Stops playback and shows a failure message. With retry, the path is cleared and the message
     * becomes a button that calls reconnect; without, it is plain text. The bar is disabled only
     * when there are no events.
     */
    private void showFailure(boolean showRetry, int msgResId) {
        mIsNeedRetry = showRetry;
        mVideoView.stopPlayback();
        if (mHandler != null)
            mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
        toggleTimerTask(false);
        mVideoView.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
        mReconnectLayout.setVisibility(View.VISIBLE);
        mConnectErrorMsg.setVisibility(View.VISIBLE);
        if (showRetry) {
            mVideoPath = null;
            mConnectErrorMsg.setClickable(true);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.connect_retry_button), null, null);
        } else {
            mConnectErrorMsg.setClickable(false);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        mConnectErrorMsg.setText(msgResId);
        if (mSeekBarEvents.size() == 0) {
            mVideoSeekBar.setEnabled(false);
        }
        // Group mode keeps the live/playback toggle usable after a failure.
        if (!TextUtils.isEmpty(mGroupId)) {
            tvVideoCtrl.setEnabled(true);
        }
    }

    /**
     * Maps the player state to the spinner and the controls; controls are enabled only while
     * playing.
     */
    private void onAVControllerStatus(AV_STATUS status) {
        switch (status) {
            case AV_STATUS_BUFFERING:
                // The spinner shows only when the day has video or the view is live.
                if ((mVideoDays != null && mVideoDays.get(mCurrentDatePosition).hasVideo) || isCloudLive)
                    mCameraProgressBar.show();
                changeButtonState(false);
                break;
            case AV_STATUS_PLAYING:
                mCameraProgressBar.hide();
                changeButtonState(true);
                break;
            case AV_STATUS_STOPPED:
                mCameraProgressBar.hide();
                changeButtonState(false);
                break;
        }
    }

    /**
     * Shows the animated download button while DownloadManager reports a download, except in live
     * view.
     */
    private void startDownloadAnim() {
        if (DownloadManager.getInstance().isDownloading() && !isCloudLive) {
            llCalreRio.setVisibility(View.GONE);
            llCalreRioAnim.setVisibility(View.VISIBLE);
            ibCalreRioAnim.setImageResource(R.drawable.ic_cloud_download_anim);
            AnimationDrawable anim = (AnimationDrawable) ibCalreRioAnim.getDrawable();
            anim.start();
        }
    }

    /**
     * True if any day is marked as having video.
     */
    private boolean hasVideoDates() {
        boolean hasVideo = false;
        for (VideoDay vd : mVideoDays) {
            if (vd.hasVideo) {
                hasVideo = true;
                break;
            }
        }
        return hasVideo;
    }

    /**
     * Starts or restarts loading. Live: fetch the live URL. No marked days yet: fetch the days,
     * starting at the intent's day or today. Otherwise reload the current day, unless
     * mIsChangeDate is set, or show the no-video message. mIsChangeDate is reset here, so it
     * affects one reconnect only.
     */
    private void reconnect() {
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        int dayPosition;
        if (isCloudLive) {
            getGroupCloudLiveInfo();
        } else if (!hasVideoDates()) {
            dayPosition = mStartPlayingDate > -1 ? mStartPlayingDate : mVideoDays.size() - 1;
            if (TextUtils.isEmpty(mGroupId)) {
                getCloudVideoDates(dayPosition);
            } else {
                getGroupCloudVideoDates(dayPosition, 1);
            }
        } else {
            if (mVideoDays.get(mCurrentDatePosition).hasVideo) {
                if (!mIsChangeDate) {
                    if (TextUtils.isEmpty(mGroupId)) {
                        getCloudVideoInfo(videoSpeed, mVideoDays.get(mCurrentDatePosition).dayTime, mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                    } else {
                        getGroupCloudStateInfo(mVideoDays.get(mCurrentDatePosition).dayTime, mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60, 1);
                    }
                }
            } else {
                showFailure(false, R.string.cloud_no_video_upload);
            }
            mIsChangeDate = false;
        }
    }

    /**
     * Scrolls the image list near the playing time. The binary search selects the last image whose
     * timestamp is at or after playTime; the last item if every image is later, the first if every
     * image is earlier. Example: timestamps 500, 400, 300, 200 and playTime 350 select 400.
     */
    private void updateImagePosition(long playTime) {
        AntsLog.d(TAG, "updateImagePosition time:" + playTime);
        if (playTime <= 0 || cloudImageInfoList == null || cloudImageInfoList.isEmpty()) {
            return;
        }
        // binary search in the list sorted by descending timestamp
        int l = 0;
        int r = cloudImageInfoList.size() - 1;
        while (l <= r) {
            int mid = (l + r) / 2;
            long imagePosition = cloudImageInfoList.get(mid).timestamp;
            // When the search reaches the end of the range, that index is chosen.
            if (mid == r) {
                cloudImageListView.setSelection(r);
                return;
            }
            // An older image means the target lies toward the front.
            if (imagePosition < playTime) {
                r = mid - 1;
            } else if (imagePosition >= playTime) {
                l = mid + 1;
                // Newer or equal, and the next one is at or before playTime, so mid is the
                // boundary.
                if (cloudImageInfoList.get(l).timestamp <= playTime) {
                    cloudImageListView.setSelection(mid);
                    return;
                }
            }
        }
    }

    /**
     * Loads the image index of the current day for devices with cloud service and image index
     * support; an empty answer clears the list.
     */
    private void getCloudImages() {
        if (deviceInfo != null && deviceInfo.hasCloudService && deviceInfo.isCloudImageIndexSupported()) {
            String model = getIntent().getStringExtra("model");
            // Range from the day's midnight to 86,400 seconds later, both in seconds.
            long toDate = mVideoDays.get(mCurrentDatePosition).dayTime;
            long fromDate = toDate + 86400l;
            CloudVideoRepository.getInstance().getImageList(mUid, model, mPinCode, toDate, fromDate, -1, -1, maxVideoActiveDays, false, new DataCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> cloudImages) {
                    cloudImageInfoList.clear();
                    cloudImageInfoList.addAll(cloudImages);
                    imageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onEmpty() {
                    cloudImageInfoList.clear();
                    imageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Single-camera loader with the same two-phase flow as getGroupCloudStateInfo. A whole-day
     * span loads events and parser and then asks for one slice; a shorter span plays that slice's
     * URL. Unlike the group loader, it carries the playback speed.
     */
    private void getCloudVideoInfo(int speed, final long startTime, final long endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        AntsLog.d(TAG, "getCloudVideoInfo" + " dateIndex: " + mCurrentDatePosition + " startTime: " + formatter.format(new Date(toMilliSeconds(startTime))) + " endTime: " + formatter.format(new Date(toMilliSeconds(endTime))) + " speed=" + speed);
        // Fast devices ask the server for speed 4 for any speed above 1; the player makes up the
        // rest.
        if ((speed > 1) && (deviceInfo != null) && (deviceInfo.isSupportFast_video_playback())) {
            speed = 4;
        }
        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay)
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        boolean isPartialDay = false;
        if (Math.abs(endTime - startTime) < 24 * 60 * 60) {
            isPartialDay = true;
        }
        toggleTimerTask(false);
        CloudApi.getCloudVideo(speed,mUid, mCurrentDatePosition, startTime, endTime, isPartialDay, mPinCode, new CloudApi.ResultCallback<Map<String, Object>>() {
            @Override
            public void onResult(final boolean success, final int dataIndex, final Map<String, Object> result) {
                if (!isForegroundRunning) {
                    AntsLog.d(TAG, "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
                    return;
                }
                mVideoSeekBar.setEnabled(true);
                // Drops answers for a day the user has left.
                if ((Integer) result.get("date_index") == mCurrentDatePosition) {
                    if (success) {
                        if (Math.abs(endTime - startTime) >= 24 * 60 * 60) {
                            mVideoPath = (String) result.get("url");
                            AntsLog.d(TAG, "getCloudVideoInfo 1: " + mVideoPath);
                            mSeekBarEvents.clear();
                            mSeekBarEvents.addAll((List<CameraHistorySeekBar.Event>) result.get("events"));
                            // No events for a whole day means the day has no cloud video after
                            // all.
                            if (mSeekBarEvents.size() > 0) {
                                mCloudVideoParser = (CloudVideoParser) result.get("parser");
                                long seekBarEventTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime;
                                CloudVideoParser.Segment vSegment = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                                // At a faster speed the last segment's duration is scaled by 4 to
                                // get device time. Example: a segment starting at 10:00:00 with
                                // duration 150,000 ms ends at 10:10:00.
                                if (videoSpeed == 1) {
                                    mPlayingDayEndDeviceTime = vSegment.startTime + vSegment.duration;
                                } else {
                                    mPlayingDayEndDeviceTime = vSegment.startTime + vSegment.duration * 4L;
                                }
                                mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                                // Resume path: request only the slice holding the saved time.
                                if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {
                                    getCurrentPlaySlice(mOnResumedDeviceTime);
                                    TimeSlice vPlaySlice = getPlaySlice(mCurrentPlaySlice);
                                    mCurrentStartPlayPlayerTime = 0;
                                    updateSeekBarEvents(false);
                                    if (vPlaySlice != null && vPlaySlice.startTime > 0 && vPlaySlice.endTime > vPlaySlice.startTime) {
                                        getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime));
                                    } else {
                                        mOnResumedDeviceTime = 0;
                                        reconnect();
                                    }
                                } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {
                                    updateSeekBarEvents(false);
                                    mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                                    TimeSlice vPlaySlice = getCurrentPlaySlice(mStartPlayingDeviceTime);
                                    if (vPlaySlice != null && vPlaySlice.startTime > 0 && vPlaySlice.endTime > vPlaySlice.startTime) {
                                        getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime));
                                        mSeekTime2 = mStartPlayingDeviceTime;
                                    } else {
                                        if (!isNeedPinCode) {
                                            mStartPlayingDeviceTime = 0;
                                        }
                                        reconnect();
                                    }
                                }else{
                                    // Default start at the last event, as in the group loader.
                                    updateSeekBarEvents(true);
                                    long todayStartTime = mVideoDays.get(mCurrentDatePosition).dayTime;
                                    if (mCloudVideoParser.getSlices().size() <= 1) {
                                        openVideo(mCloudVideoParser.getPlayPosition(mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime).playerTime);
                                    } else {
                                        CopyOnWriteArrayList<CloudVideoParser.Slice> videoSegmentList = mCloudVideoParser.getSlices();
                                        // Same three-way slice choice as the group loader: before
                                        // the first slice, between slices, or after the last slice
                                        // start.
                                        if (seekBarEventTime < videoSegmentList.get(0).startTime) {
                                            getCloudVideoInfo(videoSpeed,mVideoDays.get(mCurrentDatePosition).dayTime, toSeconds(videoSegmentList.get(0).startTime));
                                            AntsLog.d(TAG, "getCloudVideoInfo 0 startTime: " + formatter.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime)) + " endTime: " + formatter.format(videoSegmentList.get(0).startTime));
                                            mSeekTime2 = seekBarEventTime;
                                        } else if (seekBarEventTime < videoSegmentList.get(videoSegmentList.size() - 1).startTime) {
                                            for (int i = 1; i < videoSegmentList.size(); i++) {
                                                if (seekBarEventTime < videoSegmentList.get(i).startTime) {
                                                    getCloudVideoInfo(videoSpeed, toSeconds(videoSegmentList.get(i-1).startTime), toSeconds(videoSegmentList.get(i).startTime));
                                                    mSeekTime2 = seekBarEventTime;
                                                    AntsLog.d(TAG, "getCloudVideoInfo 2 startTime: " + formatter.format(videoSegmentList.get(i-1).startTime) + " endTime: " + formatter.format(videoSegmentList.get(i).startTime));
                                                    break;
                                                }
                                            }
                                        } else {
                                            getCloudVideoInfo(videoSpeed, toSeconds(videoSegmentList.get(videoSegmentList.size()-1).startTime), todayStartTime + 24 * 60 * 60);
                                            AntsLog.d(TAG, "getCloudVideoInfo 3 startTime: " + formatter.format(videoSegmentList.get(videoSegmentList.size() - 1).startTime) + " endTime: " + formatter.format((todayStartTime + 24 * 60 * 60) * 1000));
                                            mSeekTime2 = seekBarEventTime;
                                        }
                                    }
                                }
                            } else {
                                // 当天不存在云视频
                                mVideoDays.get(mCurrentDatePosition).hasVideo = false;
                                showFailure(false, R.string.cloud_no_video_upload);
                            }
                        } else {
                            // Narrowed response: the slice ends at the requested end, converted to
                            // milliseconds.
                            mPlayingSliceEndDeviceTime = toMilliSeconds(endTime);
                            AntsLog.d(TAG, "getCloudVideoInfo 4: " + result.get("url"));
                            mVideoPath = (String) result.get("url");
                            // Here the bar is set before opening. Both paths snap the bar to
                            // recorded video.
                            if (mOnResumedDeviceTime > 0) {
                                updateSeekBarTime(mOnResumedDeviceTime);
                                openVideo(mCloudVideoParser.getPlayPosition(mOnResumedDeviceTime, videoSpeed).playerTime);
                                mOnResumedDeviceTime = 0;
                            } else if (mStartPlayingDeviceTime > 0) {
                                updateSeekBarTime(mStartPlayingDeviceTime);
                                openVideo(mCloudVideoParser.getPlayPosition(mStartPlayingDeviceTime, videoSpeed).playerTime);
                                if (!isNeedPinCode) {
                                    mStartPlayingDeviceTime = 0;
                                }
                            } else {
                                // mSeekTime2 was set before this narrowed request, so the stream
                                // opens at the event or seek target.
                                long recentDeviceTime = getRecentlyHasVideoDeviceTime(mSeekTime2);
                                openVideo(mCloudVideoParser.getPlayPosition(recentDeviceTime, videoSpeed).playerTime);
                            }
                        }
                    } else {
                        // A failure drops the resume point and clears the stream and bar.
                        mOnResumedDeviceTime = 0;
                        if (mStartPlayingDeviceTime > 0) {
                            if (!isNeedPinCode) {
                                mStartPlayingDeviceTime = 0;
                            }
                        }
                        onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                        mVideoPath = null;
                        mSeekBarEvents.clear();
                        mVideoSeekBar.setEvents(mSeekBarEvents);
                        if (mVideoView != null) {
                            mVideoView.stopPlayback();
                            mVideoView.setVisibility(View.INVISIBLE);
                        }
                        showFailure(true, R.string.phone_network_unreachable);
                    }
                }
            }
        });
    }

    /**
     * Marks days that have cloud video, using the AI index over the whole strip. It stores their
     * dayTimes in mVideoTimeStamp and moves the date strip to dayIndex. Only the first group's
     * items are used. With the China server a day matches by exact dayTime; otherwise it matches
     * when the item's start or end day falls inside it.
     */
    private void getCloudVideoDates(final int dayIndex) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getDefault());
        mVideoSeekBar.setEnabled(false);
        long startDate = toMilliSeconds(mVideoDays.get(0).dayTime);
        long endDate = toMilliSeconds(mVideoDays.get(maxVideoActiveDays - 1).dayTime + 24 * 60 * 60);
        CloudApi.getAiIndex(mUid, toSeconds(startDate), toSeconds(endDate), new CloudApi.ResultCallback<CloudIndexResult>() {
            @Override
            public void onResult(boolean success, int requestCode, CloudIndexResult qvInfo) {
                mVideoSeekBar.setEnabled(true);
                if (success) {
                    // With no groups, no day is marked, but the strip is still updated below.
                    if (qvInfo != null && qvInfo.getGroups() != null && qvInfo.getGroups().size() > 0) {
                        tvAiIndexText.setEnabled(true);
                        CloudIndexGroup qvGroupLocal = qvInfo.getGroups().get(0);
                        List<CloudIndexItem> qvInfoList = qvGroupLocal.getItems();
                        StringBuffer sb = new StringBuffer();
                        for (CloudIndexItem qvInfoLocalLocal : qvInfoList) {
                            for (VideoDay day : mVideoDays) {
                                // Exact dayTime match; each item marks at most one day here.
                                if (CommonParams.isChinaServer()) {
                                    if (qvInfoLocalLocal.getDayTime() == day.dayTime) {
                                        day.hasVideo = true;
                                        sb.append(day.dayTime);
                                        sb.append(",");
                                        break;
                                    }
                                } else {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                                    CloudIndexItem qvInfoLocal = new CloudIndexItem();
                                    qvInfoLocal.setId(qvInfoLocalLocal.getId());
                                    // Item start, end and dayTime are moved to their day starts
                                    // through TimeUtil.getDayStart before comparing.
                                    long startTimeOfCurrentDay = toSeconds(TimeUtil.getDayStart(toMilliSeconds(day.dayTime), true));
                                    qvInfoLocal.setStartTime(toSeconds(TimeUtil.getDayStart(toMilliSeconds(qvInfoLocalLocal.getStartTime()), true)));
                                    qvInfoLocal.setEndTime(toSeconds(TimeUtil.getDayStart(toMilliSeconds(qvInfoLocalLocal.getEndTime()), true)));
                                    qvInfoLocal.setDayTime(toSeconds(TimeUtil.getDayStart(toMilliSeconds(qvInfoLocalLocal.getDayTime()), true)));
                                    AntsLog.d(TAG, "qvInfoLocal" + " start: " + formatter.format(toMilliSeconds(qvInfoLocal.getStartTime())) + " end: " + formatter.format(toMilliSeconds(qvInfoLocal.getEndTime())) + " timestamp: " + formatter.format(toMilliSeconds(day.dayTime)));
                                    // A day matches when the item's start day lies in [dayStart,
                                    // dayStart + 86,400) or its end day lies in (dayStart,
                                    // dayStart + 86,400].
                                    if ((startTimeOfCurrentDay <= qvInfoLocal.getStartTime() && (startTimeOfCurrentDay + 24 * 3600) > qvInfoLocal.getStartTime()) ||
                                            (startTimeOfCurrentDay < qvInfoLocal.getEndTime() && (24 * 3600 + startTimeOfCurrentDay) >= qvInfoLocal.getEndTime())) {
                                        AntsLog.d(TAG, "has video: " + formatter.format(toMilliSeconds(startTimeOfCurrentDay)));
                                        sb.append(day.dayTime);
                                        sb.append(",");
                                        day.hasVideo = true;
                                        // Stops scanning days for this item once a matched day
                                        // lies after the item's end day.
                                        if (day.dayTime > qvInfoLocal.getEndTime()) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Drops the trailing comma, e.g. "a,b," becomes "a,b". A day can appear
                        // more than once if several items match it.
                        if (sb.length() > 0) {
                            sb = sb.deleteCharAt(sb.length() - 1);
                        }
                        mVideoTimeStamp = sb.toString();
                    }
                    mRecDateView.setVideoDays(mVideoDays);
                    mRecDateView.setPosition(dayIndex);
                } else {
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    showFailure(true, R.string.phone_network_unreachable);
                }
            }
        });

    }

    /**
     * Back leaves fullscreen first, then selection mode, and only then the activity.
     */
    @Override
    public void onBackPressed() {
        if (mIsFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mIsSelectDownloadTime) {
            cancelRecordAVData(false);
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the end of the last segment that starts before mPlayingSliceEndDeviceTime, or 0 if
     * none does. Example: segments at 10:00 and 10:20, each 5 minutes long, with a slice end of
     * 10:20, give 10:05.
     */
    private long calcValidSliceEndTime() {
        long mValidSliceEndTime = 0;
        for (CloudVideoParser.Segment vSlice : mCloudVideoParser.getSegments()) {
            if (vSlice.startTime >= mPlayingSliceEndDeviceTime) {
                break;
            }
            mValidSliceEndTime = vSlice.startTime + vSlice.duration;
        }
        return mValidSliceEndTime;
    }

    /**
     * Starts or stops the once-a-second seek-bar task. Start builds the timer and task if needed
     * and schedules them once; stop cancels and discards both. The task runs on the timer thread
     * and moves its work to the UI thread.
     */
    private void toggleTimerTask(boolean start) {
        if (start) {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mSeekBarTask == null) {
                mSeekBarTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Acts only when a day is loaded, the player is playing and the
                                // user is not dragging.
                                if (mCloudVideoParser != null && mVideoPath != null) {
                                    if (mVideoView.isPlaying()) {
                                        if (!mIsDragging) {
                                            int currentPlayerTime = mVideoView.getCurrentPosition();
                                            int playerDiff = mVideoView.getDuration();
                                            long lDeviceTime = mCloudVideoParser.getDevicePosition(currentPlayerTime, videoSpeed).deviceTime;
                                            // Pulls the slice end back to where recorded video
                                            // stops, so the five-second roll-over margin is
                                            // measured from real content.
                                            long validSliceEndTime = calcValidSliceEndTime();
                                            if (mPlayingSliceEndDeviceTime > validSliceEndTime) {
                                                mPlayingSliceEndDeviceTime = validSliceEndTime;
                                            }
                                            // At faster speeds the slice end comes from the slice
                                            // holding the stream's start position, which also
                                            // updates mCurrentPlaySlice. An end of 0 means no
                                            // slice was found, and the old value stays.
                                            if(videoSpeed != 1)
                                            {
                                                long lBeforeSeekDeviceTime = mCloudVideoParser.getDevicePosition(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
                                                TimeSlice vSlice = getPlayCurEndSlice(lBeforeSeekDeviceTime);
                                                if(vSlice.endTime != 0){
                                                    mPlayingSliceEndDeviceTime = vSlice.endTime;
                                                    AntsLog.d(TAG, "getPlayCurEndSlice mPlayingSliceEndDeviceTime:" + mPlayingSliceEndDeviceTime + " lDeviceTime=" + lDeviceTime);
                                                }
                                            }
                                            // Rolls to the next slice when these hold: not on the
                                            // last slice, and the day has more than one slice. In
                                            // addition, device time must be within five seconds of
                                            // the slice end but not within five seconds of the day
                                            // end, or the player must have passed its duration.
                                            // Example: slice end 10:20:00 and device time 10:19:56
                                            // roll over.
                                            if ((mCurrentPlaySlice >= mCloudVideoParser.getSlices().size() - 1 ? true : false) == false &&
                                                    ((lDeviceTime >= mPlayingSliceEndDeviceTime - 5 * 1000) && (lDeviceTime < mPlayingDayEndDeviceTime - 5 * 1000) || playerDiff < currentPlayerTime) &&
                                                    mCloudVideoParser.getSlices().size() > 1) {
                                                mCurrentPlaySlice++;
                                                TimeSlice vPlaySlice = getPlaySlice(mCurrentPlaySlice);
                                                mCurrentStartPlayPlayerTime = 0;
                                                // The next load skips the spinner.
                                                mIsRollingPlay = true;
                                                if (vPlaySlice != null && vPlaySlice.startTime > 0 && vPlaySlice.endTime > vPlaySlice.startTime) {
                                                    if (TextUtils.isEmpty(mGroupId)) {
                                                        AntsLog.d(TAG, "toggleTimerTask getCloudVideoInfo");
                                                        // At speed 1 only the next slice is requested;
                                                        // faster speeds request from its start to the day's
                                                        // end.
                                                        if(videoSpeed == 1)
                                                            getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime));
                                                        else
                                                            getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(mPlayingDayEndDeviceTime));
                                                    } else {
                                                        getGroupCloudStateInfo(toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime), 1);
                                                    }
                                                }
                                            } else if (currentPlayerTime >= mCurrentStartPlayPlayerTime) {
                                                // Otherwise the bar follows playback, once the
                                                // player has passed its start position and only
                                                // while device time is inside the day.
                                                if ((lDeviceTime < mPlayingDayEndDeviceTime - 1000) && (lDeviceTime >= toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime))) {
                                                    mVideoSeekBar.setProgress(mCloudVideoParser.getProgressPosition(currentPlayerTime, videoSpeed).deviceTime);
                                                }
                                            }
                                            if(mVideoView != null) {
                                                // Device time at the day's end while the player is
                                                // still within its duration means the day's video is
                                                // over.
                                                if ((lDeviceTime >= mPlayingDayEndDeviceTime) && (currentPlayerTime <= playerDiff)) {
                                                    doVideoManualStop();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                };
            }
            // Guards against scheduling the same task twice.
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
     * Returns the bounds of slice playSlicePosition in device milliseconds: its start to the next
     * slice's start. The last slice, or any index past it, ends at the day's end. Without a
     * parser, slices or a valid index it returns zeros, which callers reject by checking startTime
     * > 0.
     */
    private TimeSlice getPlaySlice(int playSlicePosition) {
        TimeSlice vSlice = new TimeSlice();
        AntsLog.d(TAG, "getPlaySlice index:" + playSlicePosition);
        if (mCloudVideoParser != null && playSlicePosition >= 0) {
            CopyOnWriteArrayList<CloudVideoParser.Slice> mSeekBarEvents = mCloudVideoParser.getSlices();
            if (mSeekBarEvents != null && mSeekBarEvents.size() > 0) {
                if (playSlicePosition >= mSeekBarEvents.size() - 1) {
                    vSlice.startTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime;
                    vSlice.endTime = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                } else {
                    vSlice.startTime = mSeekBarEvents.get(playSlicePosition).startTime;
                    vSlice.endTime = mSeekBarEvents.get(playSlicePosition + 1).startTime;
                }
            }
        }
        return vSlice;
    }

    /**
     * Finds the slice holding lDeviceTime, sets mCurrentPlaySlice and returns its bounds. The last
     * slice is not checked, so a time inside it returns zeros.
     */
    private TimeSlice getPlayCurEndSlice(long lDeviceTime) {
        TimeSlice vSlice = new TimeSlice();
        AntsLog.d(TAG, "getPlayCurEndSlice lDeviceTime:" + lDeviceTime);
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Slice> mSeekBarEvents = mCloudVideoParser.getSlices();
            if (mSeekBarEvents != null && mSeekBarEvents.size() > 0) {
                for(int i = 0; i < mSeekBarEvents.size() - 1; i++)
                {
                    if((lDeviceTime >= mSeekBarEvents.get(i).startTime) && (lDeviceTime < mSeekBarEvents.get(i+1).startTime))
                    {
                        vSlice.startTime = mSeekBarEvents.get(i).startTime;
                        vSlice.endTime = mSeekBarEvents.get(i+1).startTime;
                        mCurrentPlaySlice = i;
                        break;
                    }
                }
            }
        }
        return vSlice;
    }

    /**
     * Like getPlayCurEndSlice, but a time at or after the last slice start returns that slice up
     * to the day's end. A time before the first slice returns zeros and leaves mCurrentPlaySlice
     * unchanged.
     */
    private TimeSlice getCurrentPlaySlice(long lDeviceTime) {
        TimeSlice vSlice = new TimeSlice();
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Slice> mSeekBarEvents = mCloudVideoParser.getSlices();
            if (mSeekBarEvents != null && mSeekBarEvents.size() > 0) {
                if (lDeviceTime >= mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime) {
                    vSlice.startTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime;
                    vSlice.endTime = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                    mCurrentPlaySlice = mSeekBarEvents.size() - 1;
                } else {
                    for (int i = 0; i < mSeekBarEvents.size() - 1; i++) {
                        if (lDeviceTime >= mSeekBarEvents.get(i).startTime && lDeviceTime < mSeekBarEvents.get(i + 1).startTime) {
                            vSlice.startTime = mSeekBarEvents.get(i).startTime;
                            vSlice.endTime = mSeekBarEvents.get(i + 1).startTime;
                            mCurrentPlaySlice = i;
                            break;
                        }
                    }
                }
            }
        }
        return vSlice;
    }

    /**
     * True when both times fall before the first slice, both at or after the last slice start, or
     * both in the same slice. SeekRunnable uses it to decide whether the loaded URL still covers
     * the target.
     */
    private boolean isInSamePlaySlice(long begin, long end) {
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Slice> mSeekBarEvents = mCloudVideoParser.getSlices();
            if (mSeekBarEvents != null && mSeekBarEvents.size() > 0) {
                if (begin < mSeekBarEvents.get(0).startTime && end < mSeekBarEvents.get(0).startTime) {
                    return true;
                }
                if (begin >= mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime && end >= mSeekBarEvents.get(mSeekBarEvents.size() - 1).startTime) {
                    return true;
                }
                for (int i = 0; i < mSeekBarEvents.size() - 1; i++) {
                    if (begin >= mSeekBarEvents.get(i).startTime && begin < mSeekBarEvents.get(i + 1).startTime) {
                        if (end >= mSeekBarEvents.get(i).startTime && end < mSeekBarEvents.get(i + 1).startTime) {
                            return true;
                        }
                    }
                }
            }
        } else {
            AntsLog.d(TAG, "isInSamePlaySlice -> mCloudVideoParser is null");
        }
        return false;
    }

    /**
     * Integer division truncates, e.g. 1,999 ms becomes 1 s.
     */
    private long toSeconds(long millisSecond) {
        return millisSecond / 1000;
    }

    private long toMilliSeconds(long second) {
        return second * 1000;
    }

    /**
     * Saves a snapshot of the current frame and asks the media scanner to index it. On the scan
     * result it shows the saved-image popup through mHandler. The popup is skipped if the activity
     * has left the foreground.
     */
    private void saveImage() {
        Bitmap snapBitmap = mVideoView.getSnapshot();
        ImageSaver.saveBitmap(snapBitmap, false, this, new ImageSaver.SaveCallback() {
            @Override
            public void onSaveCompleted(final String path) {
                MediaScanHelper.getInstance().release();
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                sendBroadcast(intent);
                MediaScanHelper.getInstance().scanFile(path, false, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onScanned(String uriPath) {
                        // Falls back to the file path when the scan gives no URI.
                        if (TextUtils.isEmpty(uriPath)) {
                            uriPath = path;
                        }
                        if (isForegroundRunning) {
                            mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SHOW_IMAGE_POPUP_WINDOW, uriPath));
                        }
                        MediaScanHelper.getInstance().release();
                    }
                });
            }
        });
    }

    /**
     * Shows the saved-image popup beside the landscape snapshot button or just above the date
     * strip, and dismisses it after two seconds.
     */
    private void showSaveMsgPopup(String uriPath, boolean isVideo) {
        if (mIsFullScreen) {
            int[] location = new int[2];
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(uriPath, isVideo);
            ibSnapshotL.getLocationOnScreen(location);
            mHorizontalSavePhotoPopup.showAtLocation(mVideoRelative, Gravity.NO_GRAVITY, location[0] - DensityUtil.dp2px(110.0f), location[1] + ibSnapshotL.getHeight() / 2 - DensityUtil.dp2px(25.0f));
        } else {
            int[] location = new int[2];
            mSavePhotoPopup = initSavePhotoResultPopupWindow(uriPath, isVideo);
            mRecDateView.getLocationOnScreen(location);
            mSavePhotoPopup.showAtLocation(mRecDateView, Gravity.NO_GRAVITY, 0, location[1] - DensityUtil.dp2px(60.0f));
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopupWindow();
            }
        }, 2 * 1000);
    }

    /**
     * Creates the portrait popup once and reuses it. Each call reloads the thumbnail, the message
     * and the click handlers, so isVideo is current.
     */
    private PopupWindow initSavePhotoResultPopupWindow(String uriPath, final boolean isVideo) {
        if (mSavePhotoPopup == null) {
            View photoPopupWindow = View.inflate(this, R.layout.photo_snap_popup, null);
            mSavePhotoPopup = new PopupWindow(photoPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        View contentView = mSavePhotoPopup.getContentView();
        ImageView ivPhoto = (ImageView) contentView.findViewById(R.id.ivPhoto);
        Glide.with(CloudVideoActivity.this).asBitmap().load(uriPath).placeholder(R.drawable.img_camera_pic_def).centerCrop().into(ivPhoto);
        TextView tvSaveMsg = (TextView) contentView.findViewById(R.id.tvSaveMsg);
        if (isVideo) {
            tvSaveMsg.setText(R.string.save_video_msg);
        } else {
            tvSaveMsg.setText(R.string.save_photo_msg);
        }
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAlbum(isVideo);
            }
        });
        contentView.findViewById(R.id.btnEnterAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAlbum(isVideo);
            }
        });
        return mSavePhotoPopup;
    }

    /**
     * Opens AlbumActivity with IS_VIDEO set to isVideo.
     */
    private void goToAlbum(boolean isVideo) {
        Intent intent = new Intent(CloudVideoActivity.this, AlbumActivity.class);
        intent.putExtra("IS_VIDEO", isVideo);
        startActivity(intent);
    }

    /**
     * Landscape counterpart, where only the thumbnail is clickable.
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String uriPath, final boolean isVideo) {
        if (mHorizontalSavePhotoPopup == null) {
            View photoPopupWindow = View.inflate(this, R.layout.photo_snap_popup_h, null);
            mHorizontalSavePhotoPopup = new PopupWindow(photoPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        View contentView = mHorizontalSavePhotoPopup.getContentView();
        ImageView ivPhoto = (ImageView) contentView.findViewById(R.id.ivPhoto);
        Glide.with(CloudVideoActivity.this).asBitmap().load(uriPath).placeholder(R.drawable.img_camera_pic_def).into(ivPhoto);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAlbum(isVideo);
            }
        });
        return mHorizontalSavePhotoPopup;
    }

    /**
     * Dismisses both popups if they are shown.
     */
    private void dismissPopupWindow() {
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            mSavePhotoPopup.dismiss();
        }
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            mHorizontalSavePhotoPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        AntsLog.d(TAG, "onClick id=" + v.getId());
        switch (v.getId()) {
            case R.id.btnQuitHalf:
                // Quit leaves selection mode first, as back does.
                if (mIsSelectDownloadTime) {
                    cancelRecordAVData(false);
                    mRecDateView.setEnabled(true);
                    ibCloudFullscreen.setEnabled(true);
                    tvVideoSpeed.setEnabled(true);
                } else {
                    finish();
                }
                break;
            case R.id.ibCloudDelete2:
                // Delete and download both enter selection mode and lock the date strip,
                // fullscreen and speed buttons until it ends.
                mRecDateView.setEnabled(false);
                ibCloudFullscreen.setEnabled(false);
                tvVideoSpeed.setEnabled(false);
                mIsRecord = false;
                doRecordOrDeleteAVData(mIsRecord);
                break;
            case R.id.tvConnectError:
                // Retry restarts from the beginning of a stream.
                mCurrentStartPlayPlayerTime = 0;
                reconnect();
                break;
            case R.id.ibQuitFullscreen:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.ibSnapshot2:
            case R.id.ibSnapshotL:
                saveImage();
                StatisticHelper.logClick(this, "CloudVideo", "Photo");
                break;
            case R.id.ibCloudFullscreen:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                StatisticHelper.logClick(this, "CloudVideo", "FullScreen");
                break;
            case R.id.ibCalreRio2:
                mRecDateView.setEnabled(false);
                ibCloudFullscreen.setEnabled(false);
                tvVideoSpeed.setEnabled(false);
                mIsRecord = true;
                doRecordOrDeleteAVData(mIsRecord);
                StatisticHelper.logClick(this, "CloudVideo", "Download");
                break;
            case R.id.ibCalreRioAnim2:
                // The animated download button opens the download list.
                Intent intent = new Intent(this, CloudVideoDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.cancelSelectText:
                mIsRecord = false;
                mRecDateView.setEnabled(true);
                ibCloudFullscreen.setEnabled(true);
                tvVideoSpeed.setEnabled(true);

                // Cancel moves the bar back to where the paused stream started.
                if (mVideoSeekBar != null && mCloudVideoParser != null) {
                    if (mCurrentStartPlayPlayerTime > 0) {
                        mVideoSeekBar.setProgress(mCloudVideoParser.getDevicePosition(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime);
                    }
                }
                cancelRecordAVData(false);
                break;
            case R.id.sureSelectText:
                if (mIsRecord) {
                    doRecordAVData();
                } else {
                    doDeleteAVData();
                }
                break;
            case R.id.tvVideoCtrl: {
                if (!TextUtils.isEmpty(mGroupId)) {
                    // Flushes statistics for the mode being left before isCloudLive flips, because
                    // statisticsPlaytime reads it.
                    statisticsPlaytime();
                    isCloudLive = !isCloudLive;
                    mVideoView.stopPlayback();
                    if (isCloudLive) {
                        toggleTimerTask(false);
                        hideTimeAxis(true);
                        llCalreRio.setVisibility(View.GONE);
                        llCalreRioAnim.setVisibility(View.GONE);
                        tvVideoCtrl.setText(R.string.user_own_groups_cloud_playback);
                    } else {
                        hideTimeAxis(false);
                        // Back in playback, the download button shows its animation if a download
                        // is running.
                        if (DownloadManager.getInstance().isDownloading()) {
                            startDownloadAnim();
                        } else {
                            llCalreRioAnim.setVisibility(View.GONE);
                            llCalreRio.setVisibility(View.VISIBLE);
                        }
                        tvVideoCtrl.setText(R.string.user_own_groups_cloud_live);
                        toggleTimerTask(true);
                    }
                    // Reloads in the new mode: the live URL or the current day.
                    reconnect();
                }
                break;
            }
            case R.id.tvAiIndexText:
                // Without the image index ability the click does nothing.
                if (!getIotHelper().hasAbility(PlatformConst.Abilities.IMAGE_INDEX, deviceInfo)) {
                    return;
                }
                StatisticHelper.logEvent(this, YiEvent.CloudViewThumbnailClick);
                // Reuses this activity's intent, so its extras go along, retargeted to the image
                // index activity. The result comes back with code 4011.
                Intent cloudImageIndex = getIntent();
                cloudImageIndex.setClass(this, CloudImageIndexActivity.class);
                cloudImageIndex.putExtra("uid", mUid);
                cloudImageIndex.putExtra("cloudImageIndexVideoTimeStamp", mVideoTimeStamp);
                startActivityForResult(cloudImageIndex, 4011);
                break;
            case R.id.tvVideoSpeed:{
                AntsLog.d(TAG, "tvVideoSpeed");
                int locations[] = new int[2];
                tvVideoSpeed.getLocationOnScreen(locations);
                AntsLog.d(TAG, "onClick getPaddingLeft=" + tvVideoSpeed.getPaddingLeft()
                        + " speedSelectView=" + speedSelectView.getMeasuredHeight()
                        + " locations{0}=" + locations[0]
                        + " locations[1]=" + locations[1]
                        + " measureListViewHeight=" + measureListViewHeight(speedSelectList)
                        + " px2dip=" + DensityUtil.px2dp(measureListViewHeight(speedSelectList)));
                // Shows the popup above the button by subtracting the measured list height from
                // the button's y position.
                popupSpeedSelect.showAtLocation(tvVideoSpeed, Gravity.START | Gravity.TOP,
                        locations[0], locations[1]-measureListViewHeight(speedSelectList));
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.cbAudio2:
            case R.id.cbAudioL:
                setMute(isChecked);
                // Setting the other box to the same state causes no further call, because
                // CompoundButton only notifies on a real change.
                cbAudio.setChecked(isChecked);
                cbAudioL.setChecked(isChecked);
                if (!isChecked)
                    StatisticHelper.logClick(this, "CloudVideo", "Mute");
                break;
            default:
                break;
        }
    }

    /**
     * Enters selection mode. It pauses the video and timer and opens a selection around the bar's
     * current time, for download when isRecord is true or delete when false, with matching
     * prompts.
     */
    private void doRecordOrDeleteAVData(final boolean isRecord) {
        mIsSelectDownloadTime = true;
        mVideoView.pause();
        toggleTimerTask(false);
        dismissPopupWindow();

        long curSelectTime = mVideoSeekBar.getProgress();
        int selectHalfTime = mVideoSeekBar.secondsToWidth(300L);
        // Starts one second in, so the window is 599 s. Example: a bar at 12:00:00 gives 11:55:01
        // to 12:05:00.
        leftSelectProgress = curSelectTime - RECORD_HALF_TIME + 1000;
        rightSelectProgress = curSelectTime + RECORD_HALF_TIME;
        // The edges sit symmetrically around screenHeight / 2, each the bar width of 300 s from
        // the centre.
        leftSelectTimeX = DensityUtil.screenHeight / 2 - selectHalfTime;
        rightSelectTimeX = DensityUtil.screenHeight / 2 + selectHalfTime;
        dragSelectAreaView.setLineColor(isRecord);
        dragSelectAreaView.showSelectArea(selectHalfTime, leftSelectProgress, rightSelectProgress);
        cloudImageLayout.setVisibility(View.GONE);
        dragSelectAreaView.setVisibility(View.VISIBLE);
        findView(R.id.llDownloadSelect).setVisibility(View.VISIBLE);

        if (isRecord) {
            downloadSelectTimePrompt.setText(R.string.cloud_video_download_prompt1);
            downloadSelectTimePrompt2.setText(R.string.cloud_video_download_prompt2);
        } else {
            downloadSelectTimePrompt.setText(R.string.cloud_video_download_delete_prompt1);
            downloadSelectTimePrompt2.setText(R.string.cloud_video_download_delete_prompt2);
        }
    }

    /**
     * Checks free space, selection length and overlap with recorded video, then downloads, asking
     * first when on mobile data.
     */
    private void doRecordAVData() {
        // Measures external storage when it is mounted, otherwise the data directory.
        File path = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long availableSize = blockSize * availableBlocks;
        if (availableSize <= DOWNLOAD_VIDEO_MIN_SIZE) {
            getHelper().showToast(R.string.cloud_video_download_not_enough_free_space);
            return;
        }
        if ((rightSelectProgress - leftSelectProgress) > RECORD_HALF_TIME * 2) {
            getHelper().showToast(R.string.cloud_video_download_select_time_error);
            return;
        }

        boolean hasVideoData = false;
        // The selection touches video if either edge lies inside an event or an event lies wholly
        // inside the selection.
        for (CameraHistorySeekBar.Event event : mSeekBarEvents) {
            if (event.startTime <= leftSelectProgress && leftSelectProgress <= event.endTime) {
                hasVideoData = true;
                break;
            }
            if (event.startTime <= rightSelectProgress && rightSelectProgress <= event.endTime) {
                hasVideoData = true;
                break;
            }
            if (leftSelectProgress <= event.startTime && event.endTime <= rightSelectProgress) {
                hasVideoData = true;
                break;
            }
        }
        if (!hasVideoData) {
            getHelper().showToast(R.string.cloud_video_download_select_time_no_video_error);
            return;
        }

        if (getHelper().isMobileNetwork()) {
            getHelper().showConfirmDialog(R.string.cloud_video_download_no_wifi, R.string.cancel, R.string.cloud_video_download_no_wifi_download, new DialogButtonListener() {
                @Override
                public void onNegativeClick(SimpleDialogFragment dialog) {
                }

                @Override
                public void onPositiveClick(SimpleDialogFragment dialog) {
                    startDownloadVideo();
                }
            });
        } else {
            startDownloadVideo();
        }
    }

    /**
     * Leaves selection mode, stores a DownloadTask for the selection and queues it, then opens the
     * download list. Group tasks also carry the group id.
     */
    private void startDownloadVideo() {
        mRecDateView.setEnabled(true);
        ibCloudFullscreen.setEnabled(true);
        tvVideoSpeed.setEnabled(true);

        // The logged duration is the selection length in milliseconds.
        long offsetDate = rightSelectProgress - leftSelectProgress;
        if (offsetDate > 0) {
            StatisticHelper.logDuration(this, "DownloadVideoTime", "Success", offsetDate);
        }
        mIsSelectDownloadTime = false;

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        DownloadTask task;
        if (TextUtils.isEmpty(mGroupId)) {
            task = new DownloadTask(videoSpeed,userInfo.getUserId(), mUid, 1, leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
        } else {
            task = new DownloadTask(videoSpeed, 1, mGroupId, userInfo.getUserId(), mUid, 1, leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
        }
        // Persisted before it is queued.
        CloudDownloadDao.getInstance().insert(task);
        DownloadManager.getInstance().addTask(task);
        cloudImageLayout.setVisibility(View.VISIBLE);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        dragSelectAreaView.setVisibility(View.GONE);
        findView(R.id.llDownloadSelect).setVisibility(View.GONE);
        Intent intent = new Intent(this, CloudVideoDownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Leaves selection mode and hides its views. Playback and the timer restart unless
     * continueScrolling is true, as when called from onPause.
     */
    private void cancelRecordAVData(boolean continueScrolling) {
        mIsSelectDownloadTime = false;
        if (!continueScrolling) {
            toggleTimerTask(true);
            if (mVideoView != null) {
                mVideoView.start();
            }
        }
        cloudImageLayout.setVisibility(View.VISIBLE);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        dragSelectAreaView.setVisibility(View.GONE);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        findView(R.id.llDownloadSelect).setVisibility(View.GONE);
    }

    /**
     * Refuses deletes that touch the last hour, exceed 60 minutes or contain no video. Otherwise
     * it asks for confirmation and deletes on the server; success leaves selection mode and
     * reloads the day list.
     */
    private void doDeleteAVData() {
        if (isLatest1HourVideoIncluded()) {
            getHelper().showMessage(R.string.delete_latest_1_hour_failed);
            return;
        }
        if ((rightSelectProgress - leftSelectProgress) > DELETE_HALF_TIME * 2) {
            getHelper().showToast(R.string.cloud_video_download_delete_time_error);
            return;
        }
        boolean hasVideoData = false;
        for (CameraHistorySeekBar.Event event : mSeekBarEvents) {
            if (event.startTime <= leftSelectProgress && leftSelectProgress <= event.endTime) {
                hasVideoData = true;
                break;
            }
            if (event.startTime <= rightSelectProgress && rightSelectProgress <= event.endTime) {
                hasVideoData = true;
                break;
            }
            if (leftSelectProgress <= event.startTime && event.endTime <= rightSelectProgress) {
                hasVideoData = true;
                break;
            }
        }
        if (!hasVideoData) {
            getHelper().showToast(R.string.cloud_video_download_select_time_no_video_error);
            return;
        }

        getHelper().showConfirmMessage(R.string.cloud_video_download_delete_sure, new DialogButtonListener() {
            @Override
            public void onNegativeClick(SimpleDialogFragment dialog) {

            }

            @Override
            public void onPositiveClick(SimpleDialogFragment dialog) {
                showLoading();
                mRecDateView.setEnabled(true);
                ibCloudFullscreen.setEnabled(true);
                tvVideoSpeed.setEnabled(true);
                CloudApi.deleteCloudVideo(mUid, toSeconds(leftSelectProgress), toSeconds(rightSelectProgress), new CloudApi.ResultCallback() {
                    @Override
                    public void onResult(boolean success, int requestCode, Object result) {
                        dismissLoading();
                        if (success) {
                            // Reloads the day marks, since the deleted range may have emptied a
                            // day.
                            cancelRecordAVData(false);
                            getCloudVideoDates(mCurrentDatePosition);
                            getHelper().showToast(R.string.delete_success);
                        } else {
                            getHelper().showToast(R.string.delete_failed);
                        }
                    }
                });
            }
        });
    }

    /**
     * True if either edge is less than an hour from now, before or after. Example: now 15:00 with
     * the right edge at 14:10 is 50 minutes away, so true.
     */
    private boolean isLatest1HourVideoIncluded() {
        long currentTime = new Date().getTime();
        return Math.abs(currentTime - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS
                || Math.abs(currentTime - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS;
    }

    /**
     * A selection edge moved: stores its X position and the time under it.
     */
    @Override
    public void onDragChanged(boolean isLeft, float offset) {
        long seekTime = mVideoSeekBar.getTimeAtPosition(offset);
        mReconnectLayout.setVisibility(View.GONE);

        if (isLeft) {
            leftSelectTimeX = offset;
            leftSelectProgress = seekTime;
            dragSelectAreaView.setLeftSelectTime(seekTime);
        } else {
            rightSelectTimeX = offset;
            rightSelectProgress = seekTime;
            dragSelectAreaView.setRightSelectTime(seekTime);
        }
    }

    /**
     * Recomputes both selection times from the stored X positions after the bar scrolled or
     * zoomed.
     */
    private void updateSelectTime() {
        if (!mIsSelectDownloadTime) {
            return;
        }
        Pair<Long, Long> pair = mVideoSeekBar.getTimesAtPositions(leftSelectTimeX, rightSelectTimeX);
        leftSelectProgress = pair.first;
        rightSelectProgress = pair.second;
        dragSelectAreaView.updateSelectTime(leftSelectProgress, rightSelectProgress);
    }

    /**
     * Restores the static download button after a download event; it stays hidden in group live
     * view.
     */
    private void recordComplete() {
        if (TextUtils.isEmpty(mGroupId)) {
            llCalreRio.setVisibility(View.VISIBLE);
        } else if (isCloudLive) {
            llCalreRio.setVisibility(View.GONE);
        } else {
            llCalreRio.setVisibility(View.VISIBLE);
        }
        llCalreRioAnim.setVisibility(View.GONE);
    }

    /**
     * Moves the bar to the time snapped into recorded video.
     */
    private void updateSeekBarTime(long time) {
        long devTime = getRecentlyHasVideoDeviceTime(time);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(devTime);
        }
    }

    /**
     * Snaps deviceTime into recorded video ranges. Before the first range it moves to that range's
     * start, after the last range to its end, and in a gap to the next range's start; times inside
     * a range stay. Example with 10:00–10:05 and 10:20–10:30: 09:00 gives 10:00, 10:10 gives
     * 10:20, 11:00 gives 10:30, 10:02 stays.
     */
    private long getRecentlyHasVideoDeviceTime(long deviceTime) {
        long currentTime = deviceTime;
        if (mCloudVideoParser != null) {
            List<CloudVideoParser.VideoRange> mEvents = mCloudVideoParser.getVideoRanges();
            if (mEvents != null && mEvents.size() > 0) {
                if (currentTime <= mEvents.get(0).startTime) {
                    currentTime = mEvents.get(0).startTime;
                } else if (currentTime >= mEvents.get(mEvents.size() - 1).endTime) {
                    currentTime = mEvents.get(mEvents.size() - 1).endTime;
                } else {
                    for (int i = 0; i < mEvents.size() - 1; i++) {
                        if (currentTime > mEvents.get(i).endTime && currentTime <= mEvents.get(i + 1).startTime) {
                            currentTime = mEvents.get(i + 1).startTime;
                            break;
                        }
                    }
                }
            }
        }
        return currentTime;
    }

    /**
     * Ends playback at the end of the day's video and shows the finished message.
     */
    private void doVideoManualStop() {
        toggleTimerTask(false);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.cloud_video_play_finish);
        }
    }

    /**
     * Debounces seeks: each call replaces any pending SeekRunnable and runs it one second later.
     * The start position and intent time are cleared, so the seek uses only the new time.
     */
    private void seekToPlayCloudVideoByTime(long time) {
        changeButtonState(false);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mHandler.removeCallbacks(mSeekRunnable);
        mHandler.postDelayed(mSeekRunnable.setSeekTime(time), 1000);
        mCurrentStartPlayPlayerTime = 0;
        mStartPlayingDeviceTime = 0;
    }

    /**
     * Slides a view to offset over 500 ms with decelerating motion.
     */
    private void showViewAttributeAnim(View view, boolean horizontal, float offset) {
        ViewPropertyAnimator animator = view.animate().setStartDelay(0);
        if (horizontal) {
            animator.translationX(offset);
        } else {
            animator.translationY(offset);
        }
        animator.setInterpolator(new DecelerateInterpolator(3.0f)).setDuration(500).start();
    }

/**
 * A single reusable runnable, so a new seek can cancel the pending one through removeCallbacks.
 */
private SeekRunnable mSeekRunnable = new SeekRunnable();
private class SeekRunnable implements Runnable {
    private long seekTime;
    /**
     * Also stores the time in mSeekTime2, where the narrowed response opens if a new slice has to
     * be fetched.
     */
    public SeekRunnable setSeekTime(long time) {
        this.seekTime = time;
        mSeekTime2 = time;
        return this;
    }
    public SeekRunnable() {
    }
    @Override
    public void run() {
        //Task: If dragging.
        if (mIsDragging) {
            return;
        }

        // Without a loaded day there is nothing to seek in.
        if (mCloudVideoParser != null && mVideoPath != null) {
            long lSeekDeviceTime = seekTime;

            long lSeekDeviceTimeCut = getRecentlyHasVideoDeviceTime(lSeekDeviceTime);
            CloudVideoParser.PlayPosition vSeekVideoInfo = mCloudVideoParser.getPlayPosition(lSeekDeviceTimeCut, videoSpeed);

            //Task: Get before seek video position.
            long lBeforeSeekDeviceTime = mCloudVideoParser.getDevicePosition(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
            // seekToPlayCloudVideoByTime zeroed mCurrentStartPlayPlayerTime, so this compares the
            // target with the device time at player time 0, the start of the loaded stream.
            boolean isInSamePlaySlice = isInSamePlaySlice(vSeekVideoInfo.deviceTime, lBeforeSeekDeviceTime);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            AntsLog.d(TAG, "SeekRunnable" + " beforeSeekDeviceTime: " + formatter.format(new Date(lBeforeSeekDeviceTime)) + " playerTime: " + vSeekVideoInfo.playerTime);
            //Task: Set progress.
            if (mVideoSeekBar != null) {
                mVideoSeekBar.setProgress(lSeekDeviceTimeCut);
            }

            //Task: Start playing.
            if (!isInSamePlaySlice) {
                // Other slice: stop and fetch it; the response opens at mSeekTime2.
                mVideoView.stopPlayback();

                TimeSlice vPlaySlice = getCurrentPlaySlice(vSeekVideoInfo.deviceTime);
                mCurrentStartPlayPlayerTime = 0;
                if (TextUtils.isEmpty(mGroupId)) {
                    AntsLog.d(TAG, "SeekRunnable getCloudVideoInfo");
                    if(videoSpeed == 1)
                        getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime));
                    else
                        getCloudVideoInfo(videoSpeed, toSeconds(vPlaySlice.startTime), toSeconds(mPlayingDayEndDeviceTime));
                } else {
                    getGroupCloudStateInfo(toSeconds(vPlaySlice.startTime), toSeconds(vPlaySlice.endTime), 1);
                }
            } else {
                // Same slice: reopen the current URL at the mapped player position.
                mCurrentStartPlayPlayerTime = vSeekVideoInfo.playerTime;
                openVideo(vSeekVideoInfo.playerTime);
                StatisticHelper.logClick(CloudVideoActivity.this, "CloudVideo", "SeekHistory");
            }
        }
    }
}

    /**
     * Player states passed to onAVControllerStatus.
     */
    private enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    /**
     * Saves a scaled JPEG of the group camera's last frame to CloudApi's snapshot path in the
     * background, then posts RefreshDevicePicEvent whatever the result.
     */
    private final class SaveSnapshotTask extends AsyncTask<Void, Void, Boolean> {
        private String filePath;
        private String groupId;
        private String uid;
        private Bitmap snapshot;
        /**
         * Upper bounds for the saved image; each side is capped on its own.
         */
        private static final int SAMPLING_WIDTH = 640;
        private static final int SAMPLING_HEIGHT = 360;

        public SaveSnapshotTask(String groupId, String uid, Bitmap snapshot) {
            this.filePath = CloudApi.getSnapshotPath(groupId, uid);
            this.groupId = groupId;
            this.uid = uid;
            this.snapshot = snapshot;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean vRet = true;
            if (this.filePath != null) {
                File oFile = new File(this.filePath);

                FileOutputStream fOut;
                try {
                    if (snapshot != null) {
                        int samplingWidth = SAMPLING_WIDTH;
                        if (snapshot.getWidth() <= SAMPLING_WIDTH) {
                            samplingWidth = snapshot.getWidth();
                        }
                        int samplingHeight = SAMPLING_HEIGHT;
                        if (snapshot.getHeight() <= SAMPLING_HEIGHT) {
                            samplingHeight = snapshot.getHeight();
                        }
                        // The source bitmap is recycled right after scaling, so only snapBitmap
                        // may be read afterwards.
                        Bitmap snapBitmap = BitmapUtil.scaleBitmap(snapshot, samplingWidth, samplingHeight);

                        snapshot.recycle();
                        AntsLog.d(TAG, "snapBitmap samplingWidth=" + samplingWidth + " samplingHeight=" + samplingHeight);
                        // skip saving frames that are entirely black or transparent
                        boolean bAllRed = true;
                        // Samples every column on rows spaced samplingHeight / 2 - 1 apart; for a
                        // height of 360 those are rows 0, 179 and 358. One pixel that is neither
                        // black nor transparent ends the scan.
                        for (int i = 0; i < samplingWidth; i++) {
                            for (int j = 0; j < samplingHeight; j = j + (samplingHeight / 2) - 1) {
                                AntsLog.d(TAG, "snapBitmap.getPixel=" + Integer.toHexString(snapBitmap.getPixel(i, j)).toUpperCase());
                                if ((snapBitmap.getPixel(i, j) != Color.BLACK) && (snapBitmap.getPixel(i, j) != Color.TRANSPARENT)) {
                                    bAllRed = false;
                                    break;
                                }
                            }
                            if (!bAllRed) {
                                break;
                            }
                        }

                        // An all-black or transparent frame writes nothing, yet the task still
                        // returns true.
                        if (!bAllRed) {
                            fOut = new FileOutputStream(oFile);
                            snapBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                            fOut.flush();
                            snapBitmap.recycle();
                            fOut.close();
                        }
                    } else {
                        vRet = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vRet = false;
                }
            } else
                vRet = false;
            return vRet;
        }

        @Override
        protected void onPostExecute(Boolean vRet) {
            // Runs on the UI thread and posts the refresh event.
            notifySaveFinished(vRet);
        }

        protected void notifySaveFinished(Boolean vRet) {
            super.onPostExecute(vRet);
            EventBus.getInstance().post(new RefreshDevicePicEvent());
        }
    }

    /**
     * Starts SaveSnapshotTask with the current frame, if the player gives one.
     */
    private void saveLastSnap() {
        if (mVideoView != null) {
            final Bitmap snapBitmap = mVideoView.getSnapshot();
            if (snapBitmap != null) {
                SaveSnapshotTask task = new SaveSnapshotTask(this.mGroupId, this.mUid, snapBitmap);
                task.execute();
            }
        }
    }

    /**
     * Logs group watch time for the current mode, live or playback, if its timer was started, then
     * zeroes both start times. Single cameras log nothing here.
     */
    private void statisticsPlaytime() {
        if (!TextUtils.isEmpty(mGroupId)) {
            long duration;
            HashMap<String, String> dataForEvent;

            if (isCloudLive) {
                if (liveStartTime != 0) {
                    duration = System.currentTimeMillis() - liveStartTime;
                    dataForEvent = new HashMap<>();
                    dataForEvent.put("GroupCameraView", "Live");
                    StatisticHelper.logEventDuration(this, YiEvent.GroupCameraView, duration, dataForEvent);
                    AntsLog.d(TAG, "statisticsPlaytime isCloudLive=" + isCloudLive + " duration=" + duration);
                }
            } else {
                if (backStartTime != 0) {
                    duration = System.currentTimeMillis() - backStartTime;
                    dataForEvent = new HashMap<>();
                    dataForEvent.put("GroupCameraView", "Back");
                    StatisticHelper.logEventDuration(this, YiEvent.GroupCameraView, duration, dataForEvent);
                    AntsLog.d(TAG, "statisticsPlaytime isCloudLive=" + isCloudLive + " duration=" + duration);
                }
            }
            liveStartTime = 0;
            backStartTime = 0;
        }
    }

    /**
     * Builds the focusable speed popup with the given size, a background drawable and its
     * animation style.
     */
    private PopupWindow getPopWindowByView(View speedSelectView, int width, int height) {
        PopupWindow popupSpeedSelect = new PopupWindow(speedSelectView, width, height);
        popupSpeedSelect.setFocusable(true);
        popupSpeedSelect.setBackgroundDrawable(new BitmapDrawable());
        popupSpeedSelect.setAnimationStyle(R.style.popVideoSpeedAnimation);
        speedSelectView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return popupSpeedSelect;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Image taps seek to that image's time. Speed taps change videoSpeed and restart playback
        // to match.
        if(parent == cloudImageListView) {
            mConnectErrorMsg.setVisibility(View.INVISIBLE);
            seekToPlayCloudVideoByTime(cloudImageInfoList.get(position).timestamp);
        }
        else if(parent == speedSelectList)
        {
            // 取消popupwindow
            popupSpeedSelect.dismiss();
            // The same speed again needs no change.
            if(nSelectedPos == position) return;
            // Fixed-speed devices offer only 1x and 16x; any label other than 1x means 16.
            if((deviceInfo != null) && (deviceInfo.isFixedSpeedPlayback())){
                int lastVideoSpeed = videoSpeed;
                if (arrStrSpeeds[position].equals(getString(R.string.system_play_1X))) {
                    videoSpeed = 1;
                } else {
                    videoSpeed = 16;
                }
                nSelectedPos = position;
                tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
                if (lastVideoSpeed != videoSpeed) {
                    mVideoView.stopPlayback();
                    if (videoSpeed != 1) {
                        mVideoView.setPlaybackOption(2, videoSpeed/4);
                    }
                    // Reloads the whole day at the new speed, then opens at the bar's time.
                    updateCouldTimeBar4SpeedChange(videoSpeed, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                }
            }
            else if((deviceInfo != null) && (deviceInfo.isSupportFast_video_playback())){
                // Fast devices: 1x reloads the day at once. 4, 8, 16 and 32 are accepted with the
                // fast-playback ability or when the device has no cloud service; otherwise the old
                // speed stays.
                int lastVideoSpeed = videoSpeed;
                if (arrStrSpeeds[position].equals(getString(R.string.system_play_1X))) {
                    videoSpeed = 1;
                    mVideoView.stopPlayback();
                    updateCouldTimeBar4SpeedChange(videoSpeed, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                } else if (arrStrSpeeds[position].equals(getString(R.string.system_play_4X))) {
                    videoSpeed = 4;
                } else if (arrStrSpeeds[position].equals(getString(R.string.system_play_8X))) {
                    videoSpeed = 8;
                } else if (arrStrSpeeds[position].equals(getString(R.string.system_play_16X))) {
                    videoSpeed = 16;
                } else if (arrStrSpeeds[position].equals(getString(R.string.system_play_32X))) {
                    videoSpeed = 32;
                }
                if((getIotHelper().hasAbility(PlatformConst.Abilities.FAST_VIDEO_PLAYBACK, deviceInfo)) || (videoSpeed < 4) || (!deviceInfo.hasCloudService)) {
                    nSelectedPos = position;
                }
                else
                    videoSpeed = lastVideoSpeed;
                tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
                AntsLog.d(TAG, "lastVideoSpeed=" + lastVideoSpeed + " videoSpeed=" + videoSpeed);
                // From 1x to a fast speed, the stream has to be requested again at speed 4.
                if((lastVideoSpeed == 1) && (videoSpeed != 1))
                {
                    mVideoView.stopPlayback();
                    mVideoView.setPlaybackOption(2, videoSpeed/4);
                    updateCouldTimeBar4SpeedChange(videoSpeed, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                }
                // Between fast speeds the server stream stays the same, so only the player rate
                // changes and the current URL is reopened at the mapped position.
                if((lastVideoSpeed != 1) && (videoSpeed != 1) && (lastVideoSpeed != videoSpeed)) {
                    mVideoView.stopPlayback();
                    mVideoView.setPlaybackOption(2, videoSpeed/4);
                    long deviceTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                    CloudVideoParser.PlayPosition videoSeekBarTimeInfo = mCloudVideoParser.getPlayPosition(deviceTime, videoSpeed);
                    openVideo(videoSeekBarTimeInfo.playerTime);
                }
            }
        }
    }

    /**
     * Reloads video after a speed change. With needUpdateTimeBar it asks for the whole day and
     * rebuilds the bar and parser. It then calls itself for the slice holding seekBarCurTime up to
     * the day's end, and the narrowed answer opens at seekBarCurTime snapped to video. startTime
     * matters only when needUpdateTimeBar is false.
     */
    private void updateCouldTimeBar4SpeedChange(final int speed, boolean needUpdateTimeBar, final long startTime, final long endTime) {
        long startTimeAll;
        if (needUpdateTimeBar)
            startTimeAll = mVideoDays.get(mCurrentDatePosition).dayTime;
        else
            startTimeAll = startTime;

        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        int requestSpeed = speed;
        if ((speed > 1) && (deviceInfo != null) && (deviceInfo.isSupportFast_video_playback())) {
            requestSpeed = 4;
        }
        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay)
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        boolean isPartialDay = false;
        if (Math.abs(endTime - startTimeAll) < 24 * 60 * 60) {
            isPartialDay = true;
        }
        AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo" + " dateIndex: " + mCurrentDatePosition + " startTime: " + formatter.format(new Date(toMilliSeconds(startTimeAll))) + " endTime: " + formatter.format(new Date(toMilliSeconds(endTime))) + " seekBarCurTime=" + formatter.format(new Date(toMilliSeconds(seekBarCurTime))) + " speed=" + speed + " needUpdateTimeBar=" + needUpdateTimeBar + " isPartialDay=" + isPartialDay);
        toggleTimerTask(false);
        final long sTime = startTimeAll;
        CloudApi.getCloudVideo(requestSpeed, mUid, mCurrentDatePosition, startTimeAll, endTime, isPartialDay, mPinCode, new CloudApi.ResultCallback<Map<String, Object>>() {
            @Override
            public void onResult(final boolean success, final int dataIndex, final Map<String, Object> result) {
                if (!isForegroundRunning) {
                    return;
                }
                mVideoSeekBar.setEnabled(true);
                if ((Integer) result.get("date_index") == mCurrentDatePosition) {
                    if (success) {
                        if (Math.abs(endTime - sTime) >= 24 * 60 * 60) {
                            AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo -1: " + result.get("url"));
                            mVideoPath = (String) result.get("url");
                            List<CameraHistorySeekBar.Event> seekBarEvents = (List<CameraHistorySeekBar.Event>) result.get("events");
                            mSeekBarEvents.clear();
                            mSeekBarEvents.addAll(seekBarEvents);
                            mVideoSeekBar.setEvents(mSeekBarEvents);
                            if (mSeekBarEvents.size() > 0) {
                                // Slice bounds are read from the parser held before this response;
                                // the new parser replaces it on the next line.
                                CopyOnWriteArrayList<CloudVideoParser.Slice> videoSegmentList = mCloudVideoParser.getSlices();
                                mCloudVideoParser = (CloudVideoParser) result.get("parser");
                                CloudVideoParser.Segment vSegment = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                                if (speed == 1) {
                                    mPlayingDayEndDeviceTime = vSegment.startTime + vSegment.duration;
                                } else {
                                    mPlayingDayEndDeviceTime = vSegment.startTime + vSegment.duration * 4L;
                                }
                                mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                                long curTime = seekBarCurTime;
                                if ((curTime < videoSegmentList.get(0).startTime) ){
                                    updateCouldTimeBar4SpeedChange(speed, false, mVideoDays.get(mCurrentDatePosition).dayTime, toSeconds(videoSegmentList.get(0).startTime));
                                    AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 0 startTime: " + formatter.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime)) + " endTime: " + formatter.format(videoSegmentList.get(0).startTime));
                                    mSeekTime2 = curTime;
                                } else if (curTime < videoSegmentList.get(videoSegmentList.size() - 1).startTime) {
                                    for (int i = 1; i < videoSegmentList.size(); i++) {
                                        if (curTime < videoSegmentList.get(i).startTime) {
                                            // The narrowed request runs from the containing
                                            // slice's start to the end of the day.
                                            updateCouldTimeBar4SpeedChange(speed, false, toSeconds(videoSegmentList.get(i - 1).startTime), mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                                            mSeekTime2 = curTime;
                                            AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 2 startTime: " + formatter.format(videoSegmentList.get(i - 1).startTime) + " endTime: " + formatter.format(mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60));
                                            break;
                                        }
                                    }
                                } else {
                                    updateCouldTimeBar4SpeedChange(speed, false, toSeconds(videoSegmentList.get(videoSegmentList.size() - 1).startTime), mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60);
                                    AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 3 startTime: " + formatter.format(videoSegmentList.get(videoSegmentList.size() - 1).startTime) + " endTime: " + formatter.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).dayTime + 24 * 60 * 60)));
                                    mSeekTime2 = curTime;
                                }
                            } else {
                                // 当天不存在云视频
                                mVideoDays.get(mCurrentDatePosition).hasVideo = false;
                                showFailure(false, R.string.cloud_no_video_upload);
                            }
                        } else {
                            AntsLog.d(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 4: " + result.get("url"));
                            // Narrowed response: opens at the bar's time snapped into recorded
                            // video.
                            mPlayingSliceEndDeviceTime = toMilliSeconds(endTime);
                            mVideoPath = (String) result.get("url");
                            updateSeekBarTime(seekBarCurTime);
                            long seekBarTimeStamp = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                            openVideo(mCloudVideoParser.getPlayPosition(seekBarTimeStamp, speed).playerTime);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sums the item heights, each measured without limits, then adds the divider height times the
     * item count, minus one pixel. Example: five items of 120 px with 2 px dividers give 609.
     */
    public int measureListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight()*(listAdapter.getCount()) - 1;
        AntsLog.d(TAG, "listViewHeight = " + totalHeight);
        return totalHeight;
    }

    /**
     * View holder for a speed row.
     */
    private final class SpeedItemHolder{
        public TextView speedText;
    }

    /**
     * Adapter for the speed list; the chosen row uses the highlight color and the rest are white.
     */
    private final class SpeedListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SpeedListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrStrSpeeds.length;
        }

        @Override
        public Object getItem(int position) {
            return (arrStrSpeeds[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = arrStrSpeeds[position];
            CloudVideoActivity.SpeedItemHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new CloudVideoActivity.SpeedItemHolder();
                view = inflater.inflate(R.layout.video_speed_item, null);
                holder.speedText = (TextView) view.findViewById(R.id.tvItemSpeed);

                view.setTag(holder);
            } else {
                holder = (CloudVideoActivity.SpeedItemHolder) view.getTag();
            }
            holder.speedText.setText(item);
            if(nSelectedPos == position)
                holder.speedText.setTextColor(getResources().getColor(R.color.color_23CA7A));
            else
                holder.speedText.setTextColor(getResources().getColor(R.color.white));
            return view;
        }
    }
    /**
     * Slice bounds in device milliseconds; zeros mean no slice was found.
     */
    private class TimeSlice
    {
        public long startTime = 0;
        public long endTime = 0;
    }

    /**
     * Download listener: progress, cancel and complete all send the same message, which resets the
     * download button on the handler's thread. Other events are ignored.
     */
    private class RecordStateListener implements DownloadManager.DownloadListener {

        @Override
        public void onDownloadTaskAdded(int type) {
        }

        @Override
        public void onDownloadPause(int type) {

        }

        @Override
        public void onDownloadResume(int type) {

        }

        @Override
        public void onDownloadError(String uid, String message) {
        }

        @Override
        public void onDownloadProgress(int type) {
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onDownloadCancel() {
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onDownloadComplete() {
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }
    }
}
