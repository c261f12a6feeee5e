/*
 * Plays a camera's cloud recordings for a window of days in a CloudVideoView and lets the user
 * download or delete a selected time range. Requests go through CloudVideoViewModel and return as
 * LiveData observed in initSubject. Date results mark which entries of mVideoDays have video, and
 * video-info maps carry a URL, seek-bar events and a CloudVideoParser that maps device time to
 * player position. A whole-day answer only picks the marker slice to load; a slice answer opens
 * the player, after which a one-second Timer moves the seek bar and asks for the next slice near
 * the slice end. onViewCreated builds every view before resume() starts loading through
 * reconnect().
 */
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
import android.view.WindowManager;
import android.widget.TableRow;
import app.rx.CommonObserver;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import io.reactivex.annotations.NonNull;
import java.util.Iterator;
import java.util.Map;
import android.os.Environment;
import android.os.StatFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.uber.autodispose.AutoDispose;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import java.util.Calendar;
import java.util.TimeZone;
import app.listener.StorageHelper;
import app.listener.StorePath;
import app.messages.ImageSavedEvent;
import com.syvolin.base.util.ServiceLocator;
import eventbus.RxBus;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Adapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.base.util.FileUtils;
import event.CloudStateChangedEvent;
import player2.ResultCallback;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import org.json.JSONObject;
import app.decision.WebBridge;
import app.cloud.CloudUrls;
import app.injector.FreeTrailReplace;
import cloud.ellalix.CloudSdk;
import wendu.dsbridge.CompletionHandler;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;
import java.util.HashMap;
import app.rx.UserProfile;
import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;
import android.util.Pair;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProviders;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.dialog.SelectTimeDialog;
import app.cloud.AnalyticsEvents;
import com.syvolin.base.util.permission.PermissionUtil;
import app.calrerio.CloudImageDbManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CloudVideoFragment";
    /**
     * The same 1.36 factor appears as a literal in onViewCreated. There mPlayerHeight is the
     * shorter screen side scaled to 16:9 and then multiplied by it.
     */
    public static final float CustomScale = 1.36f;
    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;
    private static final long RECORD_HALF_TIME = 5 * 60 * 1000;
    private static final long DELETE_HALF_TIME = 30 * 60 * 1000;
    private static final long ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000;
    /**
     * Both codes are handled in mHandler. A download end runs recordComplete, and
     * MESSAGE_SHOW_IMAGE_POPUP_WINDOW carries the saved snapshot's StorePath in obj.
     */
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;
    private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;
    /**
     * 70 MiB, which is 73,400,320 bytes. doRecordAVData refuses a download when free space is at
     * or below 30 MiB * 2 + 10 MiB, the same number written out.
     */
    private static final long DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024;
    /**
     * Values for mNetworkStateType, read by showNetWork. NETWORK_STATE_NOT_TIP makes it return
     * without showing anything, and closing the tip or letting it time out resets the type to that
     * value.
     */
    private static final int NETWORK_STATE_NOT_TIP = 0;
    private static final int NETWORK_STATE_3G = 1;
    private static final int NETWORK_STATE_BAD_NETWORK = 2;
    private static final int NETWORK_STATE_CALC_STATE = 3;
    /**
     * Matches the request code 16 passed to startActivityForResult for CloudManagementActivity and
     * tested in onActivityResult, where the reminder and image layouts are refreshed.
     */
    private static final int REQUEST_TO_BIND_DEVICE_CODE = 16;
    /**
     * 30 seconds. openVideo posts AVBufferingTimeoutRunnable with the same delay, written as
     * 30000L.
     */
    private static final int VIDEO_BUFFERING_TIMEOUT = 30 * 1000;
    /**
     * Static, so the refresh flag and its timestamp are shared by every instance in the process.
     * resume() clears the flag and stamps the time when the flag is set, when more than 180000 ms
     * (three minutes) have passed, or when no DeviceCloudInfo is cached. Button handlers set the
     * flag again before leaving for purchase or management pages.
     */
    private static long lastRequestTime;
    private static boolean mIsNeedRefreshCloudData = true;
    public boolean mIsFullScreen;
    /**
     * Filled by injectCloudVideo in onCreate, so none of these may be used before onCreate has
     * run.
     */
    @Inject AppState userDataSource;
    @Inject CameraService deviceDataSource;
    @Inject CloudImageManager cloudImageManager;
    @Inject HttpEngine httpEngine;
    @Inject CloudService cloudService;
    @Inject EventReporter yiStatistic;
    @Inject AppParams appParams;

    /**
     * Implemented by the host. resume() asks it for the currently chosen device and, when that
     * device's uid differs from mUid, clears it and calls onDeviceChanged instead of loading.
     * Picking a row in the device popup also calls onDeviceChanged.
     */
    public interface CloudDeviceListener {
        DeviceInfo2 getCloudDeviceInfo();

        void onDeviceChanged(DeviceInfo2 deviceInfo);

        void setCloudDeviceInfo(DeviceInfo2 deviceInfo);
    }

    /**
     * Every end of a download, finished, failed or cancelled, is reported to the handler.
     */
    public final class DownloadCallback implements CalreRioManager.RecordListener {
        @Override
        public void onCancelled() {
            // The no-argument Handler is bound to the looper of the thread that built the
            // fragment. recordComplete therefore changes views there, whatever thread the download
            // manager calls back on.
            CloudVideoFragment.accessHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onWarning(int code) {
        }

        @Override
        public void onStart2(String url, String filePath) {
        }

        @Override
        public void onSizeChanged(int bytes) {
        }

        @Override
        public void onComplete() {
            CloudVideoFragment.accessHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onError(int code) {
            CloudVideoFragment.accessHandler(CloudVideoFragment.this).sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onProgress(int progress) {
        }

        public DownloadCallback() {
        }
    }

    protected CloudImageAdapter imageAdapter;
    /**
     * Index into mVideoDays of the day being shown. Most readers index mVideoDays with it
     * directly, so it must stay within 0..size-1. initDateView starts it at mStartPlayingDate or
     * at the last entry, which is today.
     */
    protected int mCurrentDatePosition;
    /**
     * Created in initVideoPlayer only when deviceInfo is known, and handed to imageAdapter.
     * getCloudImages clears and refills this same list so the adapter keeps seeing it.
     */
    protected List<CloudImageInfo> cloudImageInfoList;
    /**
     * Number of day entries in the window: the cloud plan's maximum active days plus one for
     * today. It falls back to 31 when that gives 1 or less or when there are no arguments. For a
     * seven-day plan it is 8: today and seven earlier days.
     */
    protected int maxVideoActiveDays;
    protected DeviceInfo2 deviceInfo;
    protected String mUid;
    String params;
    /**
     * Sent with every video-info and image query. Empty until checkPinCode or a successful PIN
     * check copies the device's PIN into it.
     */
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
    /**
     * When true the player is treated as live. Slice tracking and the seek-bar timer are skipped
     * on rendering start, and a stream that ends reconnects instead of showing the end-of-video
     * message.
     */
    private boolean isCloudLive = false;
    /**
     * Index into mVideoDays of the day holding a requested start time, or -1 for none. parseParams
     * and seekToTarget set it, and the date-strip listener resets it to -1 when the day changes.
     */
    private int mStartPlayingDate = -1;
    private long liveStartTime = 0, backStartTime = 0;
    /**
     * Speed the user picked: 1, 2, 4, 8, 16 or 32. Requests send 2 or 4 for any value above 1.
     * onItemClick sets the player speed to 2 for 2 and to videoSpeed / 4 for the rest, so 4 plays
     * at 1 and 16 at 4.
     */
    private int videoSpeed = 1;
    /**
     * Last seek-bar progress in device-time milliseconds, written on every progress callback.
     * Speed changes restart playback from it.
     */
    private long seekBarCurTime = 0;
    private int mNetworkStateType;
    /**
     * Video-info results are dropped while this is false. resume() sets it, and pause() and
     * onViewCreated clear it. onImageSaved shows the snapshot popup only while it is true.
     */
    private boolean isForegroundRunning = false;
    /**
     * Day passed to doAllDayVideoDelete, kept until onDeleteResult marks it empty and refreshes
     * it.
     */
    private CloudVideoDay deleteVideoDay;
    private boolean showCameraSelect = false;
    /**
     * True while the PIN lock is shown. During that time buffering does not show the progress bar
     * and showFailure hides the retry layout. Cleared when the PIN screen returns RESULT_OK.
     */
    private boolean isPinCodeChecking = false;
    private RelativeLayout mSelectDeviceRL;

    /**
     * Read from the is_need_pin_code argument. While true, resume() does not load, the image index
     * is blocked, and pending start times are kept through failures.
     */
    private boolean isNeedPinCode;
    /**
     * onResume calls resume() only while this is true. onHiddenChanged clears it, because from
     * then on showing and hiding drive pause() and resume(). A successful PIN check sets it again.
     */
    private boolean firstInit = true;
    /**
     * Used for log output only. Its time zone is set to the phone default in onViewCreated.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /**
     * Seconds bounds of the latest getCloudVideoInfo request. The result handlers compare end_time
     * - start_time with 86400 to tell a whole-day answer from a slice answer.
     */
    private long start_time = 0;
    private long end_time = 0;
    private YIWebView yiWebViewTop;
    private YIWebView yiWebViewBottom;
    /**
     * Default source for introVideo. onViewCreated replaces it with the CLOUD_INTRO_PATH argument.
     */
    private String mCloudIntroPath = "http://media.example/videos/cloud_storage_tutorial_en_us.mp4";
    /**
     * Starts true, and checkAlertSwitch sets it from the server reply, where the string "1" means
     * on. When it is off, there are no images and no bind prompt, the open-cloud layout replaces
     * the image list.
     */
    private boolean alertSwitch = true;
    /**
     * Recorded ranges of the loaded day in device-time milliseconds. The same list object is given
     * to mVideoSeekBar.setEvents, and the range tools test selections against it.
     */
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    /**
     * One entry per day in the window, oldest first and today last. timeStamp is the day's
     * midnight in epoch seconds, and isHasVideo is set from date answers.
     */
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private LinearLayout llCtrl;
    private CameraHistorySeekBar mVideoSeekBar;
    private ScrollDateView mRecDateView;
    /**
     * Index of the parser marker that starts the slice now playing. The slice lookups set it, and
     * the timer moves it forward by one when it requests the next slice.
     */
    private int mCurrentPlaySlice;
    /**
     * Date index of the latest speed-change request. handlerCloudVideoInfoSpeedChange ignores
     * answers for any other index.
     */
    private int currentDatePosition;
    /**
     * Position in arrStrSpeeds of the chosen speed. It starts at the last entry and also drives
     * highlighting in DateListAdapter.
     */
    private int nSelectedPos;

    /**
     * Player position in milliseconds where the current open or seek began, or 0 when the loaded
     * file plays from its start. The timer only moves the seek bar once playback has reached it.
     */
    private int mCurrentStartPlayPlayerTime;

    private RelativeLayout cloudImageLayout;
    private ListView cloudImageListView;

    /**
     * Runs on the looper the fragment was built on. Download callbacks and snapshot saves post
     * here so their view changes happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_IMAGE_POPUP_WINDOW:
                    // onImageSaved puts the saved image's StorePath in obj.
                    CloudVideoFragment.popSaveMsg(CloudVideoFragment.this, ((StorePath) msg.obj).resolvePath(), false);
                    CloudVideoFragment.this.dismissLoading();
                    break;
                case MESSAGE_VIDEO_DOWNLOAD_COMPLETE:
                    CloudVideoFragment.callRecordComplete(CloudVideoFragment.this);
                    break;
            }
        }
    };


    /**
     * One shared instance, so seekToPlayCloudVideoByTime can remove a pending seek before posting
     * a new one a second later. Only the last seek within that second runs.
     */
    private SeekRunnable mSeekRunnable = new SeekRunnable();

    /**
     * Progress value of the previous user move, or -1 before the first one. The sign of the
     * difference picks which pair of arrow images the seek tip shows.
     */
    private long lastProgressChangeTime = -1;

    /**
     * After a zoom, waits 600 ms and then recomputes the selected range from the stored pixel
     * edges, so the selected times follow the new scale. Outside range selection, updateSelectTime
     * does nothing.
     */
    private CameraHistorySeekBar.ScaleStatsListener mScaleStatsListener = new CameraHistorySeekBar.ScaleStatsListener() {
        @Override
        public void onZoomInOut(int state) {
            CloudVideoFragment.accessHandler(CloudVideoFragment.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CloudVideoFragment.triggerSelectTimeUpdate(CloudVideoFragment.this);
                }
            }, 600);
        }
    };
    /**
     * A checked cbAudio means muted: initVideoPlayer starts both checkboxes checked with the
     * player muted. The state is re-applied each time a new source is prepared.
     */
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

    /**
     * Cancels the buffering timeout so it cannot report a second failure. It shows the failure
     * again when mIsNeedRetry is still set, meaning the last showFailure offered retry and no
     * frame has rendered since; otherwise it shows only a toast. Returning true tells the player
     * the error was handled.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (CloudVideoFragment.accessHandler(CloudVideoFragment.this) != null) {
                CloudVideoFragment.accessHandler(CloudVideoFragment.this)
                        .removeCallbacks(CloudVideoFragment.getAVBufferingTimeoutRunnable(CloudVideoFragment.this));
            }
            CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
            if (CloudVideoFragment.accessIsNeedRetry(CloudVideoFragment.this)) {
                CloudVideoFragment.displayFailure(CloudVideoFragment.this, true, R.string.sj1);
            } else {
                getHelper().showToast(R.string.nO0);
            }
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                // First frame drawn. The timeout is cancelled, and for recorded playback the
                // player position is mapped to device time, so mCurrentPlaySlice matches what is
                // on screen before the timer restarts.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    CloudVideoFragment.accessHandler(CloudVideoFragment.this)
                            .removeCallbacks(CloudVideoFragment.getAVBufferingTimeoutRunnable(CloudVideoFragment.this));
                    CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_PLAYING);
                    if (!CloudVideoFragment.isCloudLive(CloudVideoFragment.this)) {
                        long deviceTime = CloudVideoFragment.getCloudVideoParser(CloudVideoFragment.this)
                                .playerToDeviceTimeAtSpeed(CloudVideoFragment.accessVideoView(CloudVideoFragment.this).getCurrentPosition(),
                                        CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this)).deviceTime;
                        CloudVideoFragment.callGetCurrentPlaySlice(CloudVideoFragment.this, deviceTime);
                        CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, true);
                    }
                    DeviceInfo2 deviceInfo = CloudVideoFragment.this.deviceInfo;
                    // Player speed for the raised choices: 8, 16 and 32 become videoSpeed / 4 (2,
                    // 4 and 8), and 2 stays 2. Speeds 1 and 4 leave the player speed as it is.
                    if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                        if (CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 8
                                && CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 16
                                && CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) != 32) {
                            if (CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) == 2) {
                                CloudVideoFragment.accessVideoView(CloudVideoFragment.this).setSpeed(2);
                            }
                        } else {
                            CloudVideoFragment.accessVideoView(CloudVideoFragment.this)
                                    .setSpeed(CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this) / 4);
                        }
                    }
                    // A frame has rendered, so later errors only toast instead of showing the
                    // retry layout again.
                    CloudVideoFragment.setNeedRetry(CloudVideoFragment.this, false);
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                // Stops the timer so it does not read a stalled position. During a slice hand-over
                // (mIsRollingPlay) the progress bar stays hidden.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_START:");
                    CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, false);
                    if (!CloudVideoFragment.accessIsRollingPlay(CloudVideoFragment.this)) {
                        CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    // The position is read once so the slice lookup below uses the same value. The
                    // rolling flag is cleared because the new slice is now playing.
                    int currentPosition = CloudVideoFragment.accessVideoView(CloudVideoFragment.this).getCurrentPosition();
                    LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_END:"
                            + (CloudVideoFragment.accessVideoView(CloudVideoFragment.this).getCurrentPosition()
                            - CloudVideoFragment.accessCurrentStartPlayPlayerTime(CloudVideoFragment.this))
                            + " CurrentPosition="
                            + CloudVideoFragment.accessVideoView(CloudVideoFragment.this).getCurrentPosition());
                    CloudVideoFragment.setRollingPlay(CloudVideoFragment.this, false);
                    CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_PLAYING);
                    if (!CloudVideoFragment.isCloudLive(CloudVideoFragment.this)) {
                        LogKt.debugTagged(TAG, "MEDIA_INFO_BUFFERING_END: getCurrentPosition="
                                + CloudVideoFragment.accessVideoView(CloudVideoFragment.this).getCurrentPosition());
                        long deviceTime = CloudVideoFragment.getCloudVideoParser(CloudVideoFragment.this)
                                .playerToDeviceTimeAtSpeed(currentPosition,
                                        CloudVideoFragment.getVideoSpeed(CloudVideoFragment.this)).deviceTime;
                        CloudVideoFragment.callGetCurrentPlaySlice(CloudVideoFragment.this, deviceTime);
                    }
                    CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, true);
                    if (CloudVideoFragment.getCbAudio(CloudVideoFragment.this).isChecked()) {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, true);
                    } else {
                        CloudVideoFragment.applyMute(CloudVideoFragment.this, false);
                    }
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    LogKt.debugTagged(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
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
                default:
                    LogKt.debugTagged(TAG, "show info:" + what);
                    break;
            }
            return true;
        }
    };

    /**
     * Speed popup pieces, built in initVideoPlayer only for devices with cloudPlaybackSpeedAdjust.
     * onClick and onItemClick use them without null checks, so the speed label is shown only in
     * that case.
     */
    private DateListAdapter speedSelectListAdapter;
    private ListView speedSelectList;
    private View speedSelectView;
    private PopupWindow popupSpeedSelect;
    /**
     * Speed labels from one of two string arrays chosen by Speed2XSupport. onItemClick maps a
     * label to videoSpeed by comparing it with string resources.
     */
    private String[] arrStrSpeeds;

    /**
     * Set by the timer when it requests the next slice, so buffering during the hand-over does not
     * show the progress bar; cleared at buffering end.
     */
    private boolean mIsRollingPlay;
    /**
     * True while the user drags the seek bar. The timer does not move the bar then, and
     * SeekRunnable skips its seek.
     */
    private boolean mIsDragging;
    /**
     * Mirrors the isShowBtn of the last showFailure and is cleared when a frame renders. onError
     * uses it to choose between the retry layout and a toast.
     */
    private boolean mIsNeedRetry;

    /**
     * Parser from the latest whole-day answer. Its segments and seek segments describe the
     * recorded ranges, and its markers split the day into slices requested one at a time. Only
     * whole-day answers replace it, so slice answers reuse it.
     */
    private CloudVideoParser mCloudVideoParser;

    private TextView cloudProgressPromptText;

    /**
     * States passed to onAVControllerStatus, which shows or hides the progress bar and enables or
     * disables the playback buttons.
     */
    public enum AV_STATUS {
        AV_STATUS_PLAYING, AV_STATUS_STOPPED, AV_STATUS_BUFFERING,
    }


    private boolean firstInitCloudImage = true;

    /**
     * Posted 30 s after openVideo. If the player is still buffering then, playback is treated as
     * failed and the retry layout shows. Rendering start, errors and showFailure remove it.
     */
    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (CloudVideoFragment.accessVideoView(CloudVideoFragment.this) != null) {
                if (CloudVideoFragment.accessVideoView(CloudVideoFragment.this).isBuffering()) {
                    CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
                    CloudVideoFragment.displayFailure(CloudVideoFragment.this, true, R.string.sj1);
                }
            }
        }
    };

    /**
     * Null until fetchFreeStatus answers. showBottomYIWebView reads it unboxed, so it must be set
     * before that call.
     */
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
    /**
     * Countdown subscription from initCountdown. It is disposed in pause(), in onDestroyView and
     * on its own last tick.
     */
    private Disposable timer;
    /**
     * Timer and task behind toggleTimerTask. Both are dropped when stopped, because a cancelled
     * java.util.Timer or TimerTask cannot be scheduled again.
     */
    private Timer mTimer;
    private TimerTask mSeekBarTask;

    /**
     * Set when a time picked on the image index screen moves the date strip to another day. The
     * next reconnect() then skips re-requesting the current day once, and clears it.
     */
    private boolean mIsChangeDate;
    private ImageButton ibCalreRio, ibCloudDelete;
    private RelativeLayout openCloudLayout;
    private ImageView ibCloudFullscreen;
    private TextView downloadSelectTimePrompt;
    private TextView downloadSelectTimePrompt2;
    private DragSelectionAreaView dragSelectAreaView;
    /**
     * Edges of the range selector: X positions in pixels and the matching device times in
     * milliseconds. The pixels are kept so the times can be recomputed after zooming or scrolling.
     */
    private float leftSelectTimeX, rightSelectTimeX;
    private long leftSelectProgress, rightSelectProgress;
    /**
     * True while the range selector is shown. Seek-bar moves then do not seek or show the tip, and
     * taps on the player do not toggle the controls.
     */
    public boolean mIsSelectDownloadTime;
    /**
     * True for a download selection and false for a delete selection. The selector's confirm
     * button runs doRecordAVData or doDeleteAVData based on it.
     */
    private boolean mIsRecord;
    private DownloadCallback recordListener;
    private ViewGroup flRecordAnimContainer;
    private ImageView ibCalreRioAnim;
    private ImageButton ibSnapshot;

    private RelativeLayout mVerticalTitleBar;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    /**
     * Requested start time in device milliseconds, from the arguments, the activity intent or
     * seekToTarget. It is used once a day's video info arrives, and kept while isNeedPinCode so it
     * survives the PIN check.
     */
    private long mStartPlayingDeviceTime;
    /**
     * End of the day's last recorded segment, with the segment length multiplied by 2 or 4 at
     * raised speeds. The timer stops playback once device time reaches it.
     */
    private long mPlayingDayEndDeviceTime;
    /**
     * Device time where the loaded slice ends. The timer clamps it to the recorded end and
     * requests the next slice 5 s before it.
     */
    private long mPlayingSliceEndDeviceTime;
    private LinearLayout mReconnectLayout;
    /**
     * Guards against scheduling mSeekBarTask twice when toggleTimerTask(true) is called while the
     * timer already runs.
     */
    private boolean mTimerRunning;


    /**
     * Device time of the latest requested position. After a slice answer with no saved resume or
     * start time, playback begins at the recording nearest to it.
     */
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

    /**
     * Full-screen overlay state: true after the player click listener has slid the bars off
     * screen. setupLandscapeLayout resets it to false.
     */
    private boolean mIsViewHidden;



    /**
     * Device time saved by pause() so the next whole-day answer resumes there. Cleared once used,
     * when opening fails, or when a new target is chosen from the image index.
     */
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

    /**
     * Portrait player height: the shorter screen side * 9 / 16 in integer pixels, then times 1.36.
     * A 1080 px side gives 607 and then 825.
     */
    private int mPlayerHeight;

    private CameraProgressBar mCameraProgressBar;
    private View mCloudHintTv;
    /**
     * Two copies of cloud info. cloudDeviceInfo is read in onViewCreated and resume() for the
     * window size and the prompts. mDeviceCloudInfo is refreshed in onResume and by the
     * ViewModel's state answers, and drives failure text and layout choices.
     */
    private DeviceCloudInfo cloudDeviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;
    private TableLayout mHudView;
    private String mVideoPath;
    private RelativeLayout mVideoRelative;
    /**
     * Comma-separated day timestamps in seconds, built by handlerCloudVideoDates and passed to the
     * image index screen.
     */
    private String mVideoTimeStamp;
    /**
     * Inflated once in initVideoPlayer. showNetWork adds it to mVideoRelative, and closing it, its
     * timeout and hideNetworkLayout remove it.
     */
    private View networkLayout;


    /**
     * Seek-bar callbacks. Moves during a drag only update the tip and the selection, and the seek
     * happens on release in onProgressChanged. During range selection none of them seek.
     */
    private CameraHistorySeekBar.SeekBarListener mHistorySeekBarListener = new CameraHistorySeekBar.SeekBarListener() {
        @Override
        public void onProgressChanging(final long progress, boolean fromUser) {
            CloudVideoFragment.setSeekBarCurTime(CloudVideoFragment.this, progress);
            if (fromUser) {
                if (!mIsSelectDownloadTime) {
                    String formatTime = DateUtil2.formatClock(progress);
                    // After the first move, the tip shows the time with one pair of arrow images
                    // when moving back in time and the other pair when moving forward. An
                    // unchanged value keeps the current images.
                    if ((CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) != -1) == true) {
                        CloudVideoFragment.accessSeekTipLL(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                        CloudVideoFragment.accessSeekTipText(CloudVideoFragment.this).setText(formatTime);

                        if (progress - CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) < 0) {
                            CloudVideoFragment.accessSeekTipLeft(CloudVideoFragment.this).setImageResource(R.drawable.wc);
                            CloudVideoFragment.accessSeekTipRight(CloudVideoFragment.this).setImageResource(R.drawable.vc);
                        } else {
                            if (progress - CloudVideoFragment.getLastProgressChangeTime(CloudVideoFragment.this) > 0) {
                                CloudVideoFragment.accessSeekTipLeft(CloudVideoFragment.this).setImageResource(R.drawable.xc);
                                CloudVideoFragment.accessSeekTipRight(CloudVideoFragment.this).setImageResource(R.drawable.uc);
                            }
                        }
                    }
                    CloudVideoFragment.setLastProgressChangeTime(CloudVideoFragment.this, progress);
                }
            }
            // Keeps the selected download or delete range in step with the bar while it moves
            // under the fixed selector edges.
            CloudVideoFragment.triggerSelectTimeUpdate(CloudVideoFragment.this);
        }

        @Override
        public void onDragingStateChanged(boolean state) {
            // A drag start stops the timer and clears the error views, so the timer cannot pull
            // the bar back under the finger. mCurrentStartPlayPlayerTime resets because the coming
            // seek picks a new start.
            if (!mIsSelectDownloadTime) {
                CloudVideoFragment.setDragging(CloudVideoFragment.this, state);
                CloudVideoFragment.setCurrentStartPlayPlayerTime(CloudVideoFragment.this, 0);
                if (state) {
                    CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, false);
                    CloudVideoFragment.callOnAVControllerStatus(CloudVideoFragment.this, AV_STATUS.AV_STATUS_STOPPED);
                    CloudVideoFragment.getConnectErrorMsg(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    CloudVideoFragment.getTvConnectErrorAction(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    CloudVideoFragment.getNoUploadSolutionLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onProgressChanged(final long progress) {
            LogKt.debugTagged(TAG, "onProgressChanged time=" + progress);
            if (!mIsSelectDownloadTime) {
                CloudVideoFragment.callSeekToPlayCloudVideoByTime(CloudVideoFragment.this, progress);
            }
        }

        @Override
        public void onTouchWhenDisabled() {

        }
    };
    private boolean firstStatisticFreeBuy = true;
        /**
         * Cloud-capable devices from the device cache, rebuilt in onViewCreated and resume(). It
         * feeds DeviceListAdapter, hasSharedCloudDevice and the bind prompt.
         */
        private List<DeviceInfo2> mDeviceList = new ArrayList<>();

    /**
     * Slice bounds in device milliseconds. Both stay 0 when no marker matches, which callers
     * detect with startTime > 0.
     */
    public class PlaySlice{
        public long startTime;
        public long endTime;
        public PlaySlice(){
            startTime = 0;
            endTime = 0;
        }
    }
        private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            LogKt.debugTagged("CloudVideoFragment", "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };
        private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Stops the timer first so it does not keep reading the finished player.
            CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, false);
            long mCurrentPosition = mp.getCurrentPosition();
            long mDuration = mp.getDuration();
            LogKt.debugTagged("CloudVideoFragment", "onCompletion mCurrentPosition=" + mCurrentPosition + " mDuration=" + mDuration);
            // Playback stopped within 10 s of the end: treat it as a finished stream rather than an error
            if(mCurrentPosition + 10000 >= mDuration) {
                // A live stream that ends reconnects, and a recorded one shows the end message
                // without a retry button. A stop more than 10 s before the end offers retry.
                if(CloudVideoFragment.isCloudLive(CloudVideoFragment.this)) {
                    reconnect();
                }else {
                    CloudVideoFragment.displayFailure(CloudVideoFragment.this, false, R.string.Qk1);
                }
            }else{
                CloudVideoFragment.displayFailure(CloudVideoFragment.this, true, R.string.sj1);
            }
        }
    };
        /**
         * In portrait, a tap toggles the control row, and taps are ignored during range selection.
         * In full screen, a tap slides the title bar up by its height, the seek bar down by its
         * height, the button column right by twice its width and the state panel left by its
         * width, or brings all four back to 0.
         */
        private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only in isChinaYIHome mode: toggles the play/pause overlay, and keeps it hidden when
            // there is no player or no loaded event.
            if(isChinaYIHome()){
                ImageView ivStopPlayer = CloudVideoFragment.getIvStopPlayer(CloudVideoFragment.this);
                if(mVideoView == null || mSeekBarEvents.size() <= 0) {
                    ivStopPlayer.setVisibility(View.GONE);
                } else {
                    ivStopPlayer.setImageResource(mVideoView.isPlaying() ? R.drawable.l6 : R.drawable.k6);
                    if(ivStopPlayer.getVisibility() == View.VISIBLE) {
                        ivStopPlayer.setVisibility(View.GONE);
                    }else {
                        ivStopPlayer.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (!mIsFullScreen) {
                if (mIsSelectDownloadTime) {
                    return;
                }
                if (CloudVideoFragment.isShowControl(CloudVideoFragment.this)) {
                    showControlLayout(false);
                } else {
                    showControlLayout(true);
                }
            } else {
                LinearLayout mButtonsL = CloudVideoFragment.getButtonsLayout(CloudVideoFragment.this);
                RelativeLayout mRlVideoCtrlState = CloudVideoFragment.accessRlVideoCtrlState(CloudVideoFragment.this);
                if(!mIsViewHidden) {
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mTitleBarL,false, -mTitleBarL.getHeight());
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mVideoSeekBar,false, mVideoSeekBar.getHeight());
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mButtonsL,true, mButtonsL.getWidth() * 2);
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mRlVideoCtrlState,true, - mRlVideoCtrlState.getWidth());
                }else {
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mTitleBarL,false, 0f);
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mVideoSeekBar,false, 0f);
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mButtonsL,true, 0f);
                    CloudVideoFragment.runShowViewAttributeAnim(CloudVideoFragment.this, mRlVideoCtrlState,true, 0f);
                }
                CloudVideoFragment.setViewHidden(CloudVideoFragment.this, !mIsViewHidden);
            }
        }
    };

    // Static accessors used by the listeners of this fragment
    public static int accessCurrentPlaySlice(CloudVideoFragment fragment) {
        return fragment.mCurrentPlaySlice;
    }

    public static void setNetworkStateType(CloudVideoFragment fragment, int mNetworkStateType) {
        fragment.mNetworkStateType = mNetworkStateType;
    }

    public static int accessCurrentStartPlayPlayerTime(CloudVideoFragment fragment) {
        return fragment.mCurrentStartPlayPlayerTime;
    }

    public static void setPlayingSliceEndDeviceTime(CloudVideoFragment fragment, long mPlayingSliceEndDeviceTime) {
        fragment.mPlayingSliceEndDeviceTime = mPlayingSliceEndDeviceTime;
    }

    public static DeviceCloudInfo getDeviceCloudInfo(CloudVideoFragment fragment) {
        return fragment.mDeviceCloudInfo;
    }

    public static void setSeekTime2(CloudVideoFragment fragment, long mSeekTime2) {
        fragment.mSeekTime2 = mSeekTime2;
    }

    public static List accessDeviceList(CloudVideoFragment fragment) {
        return fragment.mDeviceList;
    }

    public static void setStartPlayingDate(CloudVideoFragment fragment, int mStartPlayingDate) {
        fragment.mStartPlayingDate = mStartPlayingDate;
    }

    public static Handler accessHandler(CloudVideoFragment fragment) {
        return fragment.mHandler;
    }

    public static void setSeekBarCurTime(CloudVideoFragment fragment, long seekBarCurTime) {
        fragment.seekBarCurTime = seekBarCurTime;
    }

    public static boolean accessIsDragging(CloudVideoFragment fragment) {
        return fragment.mIsDragging;
    }

    public static void setShowCloudPageHook(CloudVideoFragment fragment, Boolean showCloudPageHook) {
        fragment.showCloudPageHook = showCloudPageHook;
    }

    public static boolean accessIsNeedRetry(CloudVideoFragment fragment) {
        return fragment.mIsNeedRetry;
    }

    public static long callCalcValidSliceEndTime(CloudVideoFragment fragment) {
        return fragment.calcValidSliceEndTime();
    }

    public static boolean accessIsRollingPlay(CloudVideoFragment fragment) {
        return fragment.mIsRollingPlay;
    }

    public static void callDismissPopupWindow(CloudVideoFragment fragment) {
        fragment.dismissPopupWindow();
    }

    public static boolean accessIsViewHidden(CloudVideoFragment fragment) {
        return fragment.mIsViewHidden;
    }

    public static void callDoAllDayVideoDelete(CloudVideoFragment fragment, CloudVideoDay day) {
        fragment.doAllDayVideoDelete(day);
    }

    public static long accessPlayingDayEndDeviceTime(CloudVideoFragment fragment) {
        return fragment.mPlayingDayEndDeviceTime;
    }

    public static void callDoSegmentVideoDelete(CloudVideoFragment fragment) {
        fragment.doSegmentVideoDelete();
    }

    public static long accessPlayingSliceEndDeviceTime(CloudVideoFragment fragment) {
        return fragment.mPlayingSliceEndDeviceTime;
    }

    public static void callDoVideoManualStop(CloudVideoFragment fragment) {
        fragment.doVideoManualStop();
    }

    public static ScrollDateView accessRecDateView(CloudVideoFragment fragment) {
        return fragment.mRecDateView;
    }

    public static void callGetCloudVideoInfo(CloudVideoFragment fragment, int speed, int dateIndex, long startTime, long endTime) {
        fragment.getCloudVideoInfo(speed, dateIndex, startTime, endTime);
    }

    public static LinearLayout accessReconnectLayout(CloudVideoFragment fragment) {
        return fragment.mReconnectLayout;
    }

    public static PlaySlice callGetCurrentPlaySlice(CloudVideoFragment fragment, long currentPlayDeviceTime) {
        return fragment.getCurrentPlaySlice(currentPlayDeviceTime);
    }

    public static ArrayList accessSeekBarEvents(CloudVideoFragment fragment) {
        return fragment.mSeekBarEvents;
    }

    public static PlaySlice callGetPlayCurEndSlice(CloudVideoFragment fragment, long deviceTime) {
        return fragment.getPlayCurEndSlice(deviceTime);
    }

    public static LinearLayout accessSeekTipLL(CloudVideoFragment fragment) {
        return fragment.mSeekTipLL;
    }

    public static PlaySlice callGetPlaySlice(CloudVideoFragment fragment, int index) {
        return fragment.getPlaySlice(index);
    }

    public static ImageView accessSeekTipLeft(CloudVideoFragment fragment) {
        return fragment.mSeekTipLeft;
    }

    public static long callGetRecentlyHasVideoDeviceTime(CloudVideoFragment fragment, long deviceTime) {
        return fragment.getRecentlyHasVideoDeviceTime(deviceTime);
    }

    public static ImageView accessSeekTipRight(CloudVideoFragment fragment) {
        return fragment.mSeekTipRight;
    }

    public static void callGoToAlbum(CloudVideoFragment fragment, boolean isVideo) {
        fragment.goToAlbum(isVideo);
    }

    public static TextView accessSeekTipText(CloudVideoFragment fragment) {
        return fragment.mSeekTipText;
    }

    public static void callHandlerCloudVideoInfo(CloudVideoFragment fragment, Map data) {
        fragment.handlerCloudVideoInfo(data);
    }

    public static int accessStartPlayingDate(CloudVideoFragment fragment) {
        return fragment.mStartPlayingDate;
    }

    public static void callHandlerCloudVideoInfoSpeedChange(CloudVideoFragment fragment, Map data) {
        fragment.handlerCloudVideoInfoSpeedChange(data);
    }

    public static RelativeLayout accessTitleBarL(CloudVideoFragment fragment) {
        return fragment.mTitleBarL;
    }

    public static boolean callIsChinaYIHome(CloudVideoFragment fragment) {
        return fragment.isChinaYIHome();
    }

    public static String accessVideoPath(CloudVideoFragment fragment) {
        return fragment.mVideoPath;
    }

    public static boolean callIsInSamePlaySlice(CloudVideoFragment fragment, long currentDeviceTime, long referDeviceTime) {
        return fragment.isInSamePlaySlice(currentDeviceTime, referDeviceTime);
    }

    public static RelativeLayout accessVideoRelative(CloudVideoFragment fragment) {
        return fragment.mVideoRelative;
    }

    public static void callOnAVControllerStatus(CloudVideoFragment fragment, AV_STATUS status) {
        fragment.onAVControllerStatus(status);
    }

    public static CameraHistorySeekBar accessVideoSeekBar(CloudVideoFragment fragment) {
        return fragment.mVideoSeekBar;
    }

    public static void callOpenVideo(CloudVideoFragment fragment, int startTime) {
        fragment.openVideo(startTime);
    }

    public static CloudVideoView accessVideoView(CloudVideoFragment fragment) {
        return fragment.mVideoView;
    }

    public static void callQueryCloudFlag(CloudVideoFragment fragment) {
        fragment.queryCloudFlag();
    }

    public static int accessSelectedPos(CloudVideoFragment fragment) {
        return fragment.nSelectedPos;
    }

    public static void callQueryImageIndex(CloudVideoFragment fragment) {
        fragment.queryImageIndex();
    }

    public static View accessNetworkLayout(CloudVideoFragment fragment) {
        return fragment.networkLayout;
    }

    public static void callReconnect(CloudVideoFragment fragment) {
        fragment.reconnect();
    }

    public static RelativeLayout getOpenCloudLayout(CloudVideoFragment fragment) {
        return fragment.openCloudLayout;
    }

    public static void callRecordComplete(CloudVideoFragment fragment) {
        fragment.recordComplete();
    }

    public static long accessRightSelectProgress(CloudVideoFragment fragment) {
        return fragment.rightSelectProgress;
    }

    public static void callRefreshCloudVideoDay(CloudVideoFragment fragment, CloudVideoDay day) {
        fragment.refreshCloudVideoDay(day);
    }

    public static RelativeLayout accessActivateProgressPanel(CloudVideoFragment fragment) {
        return fragment.rlActivateProgressPanel;
    }

    public static void callSeekToPlayCloudVideoByTime(CloudVideoFragment fragment, long time) {
        fragment.seekToPlayCloudVideoByTime(time);
    }

    public static void applyMute(CloudVideoFragment fragment, boolean isMuted) {
        fragment.setMute(isMuted);
    }

    public static void displayFailure(CloudVideoFragment fragment, boolean isShowBtn, int index) {
        fragment.showFailure(isShowBtn, index);
    }

    public static Runnable getAVBufferingTimeoutRunnable(CloudVideoFragment fragment) {
        return fragment.AVBufferingTimeoutRunnable;
    }

    public static View getRlCloudPlaybackTip(CloudVideoFragment fragment) {
        return fragment.rlCloudPlaybackTip;
    }

    public static View getRlCloudReminder(CloudVideoFragment fragment) {
        return fragment.rlCloudReminder;
    }

    public static View getRlToBind(CloudVideoFragment fragment) {
        return fragment.rlToBind;
    }

    public static RelativeLayout accessRlVideoCtrlState(CloudVideoFragment fragment) {
        return fragment.rlVideoCtrlState;
    }

    public static boolean accessIsAlertSwitchSwitchOn(CloudVideoFragment fragment) {
        return fragment.alertSwitch;
    }

    /**
     * Adds one row showing the display refresh rate to the given table.
     */
    private void addRow(TableLayout tl) {

        TableRow tr1 = new TableRow(getContext());
        TextView refrTextView = new TextView(getContext());
        WindowManager wm = getActivity().getWindowManager();
        float refreshRate = wm.getDefaultDisplay().getRefreshRate();
        refrTextView.setText(getString(R.string.nz1) + ":" + String.valueOf(refreshRate));
        tr1.addView(refrTextView);
        tl.addView(tr1);
    }
    /**
     * Opens SIM data purchase for the current device. Callers check simcardSupport and
     * isSupport4gCloud first, and deviceInfo must be non-null.
     */
    private void buy4GService(){
        SimInfo simInfo = deviceInfo.getSimInfo();
        CloudManager.getDefaultInstance().openSimPurchase(simInfo, getContext(), deviceInfo);
    }

    /**
     * Walks the parser's segments in order and returns the end (start + duration) of the last one
     * starting before mPlayingSliceEndDeviceTime, or 0 if none does. The segments must be sorted
     * by start. With segments starting at 0, 100000 and 200000 ms, lasting 60000, 30000 and 10000
     * ms, and a slice end of 150000, it returns 130000.
     */
    private long calcValidSliceEndTime(){
        List<CloudVideoParser.Segment> recordSegments = mCloudVideoParser.getSegments();

        long endTime = 0;
        Iterator<CloudVideoParser.Segment> it = recordSegments.iterator();
        while (it.hasNext()) {
            CloudVideoParser.Segment segment = it.next();
            if(segment.startTime < mPlayingSliceEndDeviceTime){
                endTime = segment.startTime + segment.duration;
            }else {
                return endTime;
            }
        }
        return endTime;
    }

    /**
     * Leaves range selection. When a download has just started (isStartRecord), playback stays
     * paused; otherwise the timer and the player resume. The controls, tip, selector and error
     * views return to their normal state.
     */
    private void cancelRecordAVData(boolean isStartRecord) {
        mIsSelectDownloadTime = false;
        if (!isStartRecord) {
            toggleTimerTask(true);
            if (null != mVideoView) {
                mVideoView.start();
            }
        }
        displayControlLayout(View.VISIBLE);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        dragSelectAreaView.setVisibility(View.GONE);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        // Also hides the two extra views that doRecordOrDeleteAVData shows.
        findView(R.id.K6).setVisibility(View.GONE);
        findView(R.id.ed).setVisibility(View.GONE);
    }

    /**
     * Playback controls follow isOpen, except that download and delete stay off for devices shared
     * by others.
     */
    private void changeButtonState(boolean isOpen){
        cbAudio.setEnabled(isOpen);
        cbAudioL.setEnabled(isOpen);
        ibSnapshot.setEnabled(isOpen);
        ibSnapshotL.setEnabled(isOpen);
        tvVideoSpeed.setEnabled(isOpen);
        if(deviceInfo != null && deviceInfo.isOthers()){
            ibCalreRio.setEnabled(false);
            ibCloudDelete.setEnabled(false);
        }else {
            ibCalreRio.setEnabled(isOpen);
            ibCloudDelete.setEnabled(isOpen);
        }
    }

    /**
     * Restyles the timeline for the current orientation: full screen gets a 56 dp edge-to-edge bar
     * in mode 1, and portrait gets a 54 dp bar with margins in mode 0. Translation is reset
     * because the full-screen overlay may have slid the bar away.
     */
    private void changeVideoSeekBarMode() {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mVideoSeekBar.getLayoutParams();
        if (mIsFullScreen) {
            layoutParam.height = DisplayUtils.dpToPxInt(56,getActivity());
            layoutParam.setMargins(0,0,0,0);
            mVideoSeekBar.setLayoutParams(layoutParam);
            mVideoSeekBar.setEventScaleBottomIndentation(false);
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(1,getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.i4));
            mVideoSeekBar.setLongScaleHeight(DisplayUtils.dpToPxInt(25,getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.Da));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.Da));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.Ha));
            mVideoSeekBar.setTranslationY(0);
            mVideoSeekBar.setMode(1);
            mVideoSeekBar.setBackgroundResource(R.drawable.Hf);
        } else {
            mVideoSeekBar.setTranslationY(0);
            layoutParam.height = DisplayUtils.dpToPxInt(54,getActivity());
            mVideoSeekBar.setEventScaleBottomIndentation(true);
            layoutParam.setMargins(DisplayUtils.dpToPxInt(20,getActivity()),0,DisplayUtils.dpToPxInt(20,getActivity()),DisplayUtils.dpToPxInt(16,getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.j4));
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(2,getActivity()));
            mVideoSeekBar.setShortScaleHeight(DisplayUtils.dpToPxInt(10,getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.h4));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.h4));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.m4));
            mVideoSeekBar.setLayoutParams(layoutParam);
            mVideoSeekBar.setMode(0);
            mVideoSeekBar.setBackgroundResource(R.drawable.If);
        }
    }
    /**
     * Reloads deviceInfo and asks the server for the device's alert switch. For a bound,
     * in-service device, the reply chooses between the open-cloud layout (alert off, no bind
     * prompt and no images) and the image list.
     */
    private void checkAlertSwitch() {
        if(mUid != null) {
            deviceInfo = deviceDataSource.findDevice(mUid);
            if (deviceInfo == null) {
                return;
            }
            yiStatistic.create(getContext()).setEventName("getAlertSwitchcv").setSendYi(true).report();
            deviceDataSource.fetchAlertSwitch("", mUid, new CommonObserver<AlertSwitchInfo>() {
                @Override
                public void onNext(@NonNull AlertSwitchInfo alertSwitchInfo) {
                    CloudVideoFragment.setAlertSwitch(CloudVideoFragment.this, "1".equals(alertSwitchInfo.mIsVideo));
                    DeviceCloudInfo deviceCloudInfo = CloudVideoFragment.getDeviceCloudInfo(CloudVideoFragment.this);
                    if(deviceCloudInfo != null && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService()) {
                        if (!CloudVideoFragment.accessIsAlertSwitchSwitchOn(CloudVideoFragment.this)
                                && CloudVideoFragment.getRlToBind(CloudVideoFragment.this).getVisibility() == View.GONE
                                && cloudImageInfoList.size() <= 0) {
                            CloudVideoFragment.getOpenCloudLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            CloudVideoFragment.getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                        } else {
                            CloudVideoFragment.getOpenCloudLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                            CloudVideoFragment.getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    /**
     * Shows the tip only on a mobile network; other networks show nothing.
     */
    private void checkNetWork(){
        if(getHelper().isMobileNetwork()){
            mNetworkStateType = NETWORK_STATE_3G;
            showNetWork(mNetworkStateType);
        }
    }

    /**
     * When a PIN is required and the device has one set, locks the view: stopped state, lock
     * background, PIN layout, a disabled date strip and the cloud management click removed, until
     * the PIN screen returns RESULT_OK. Otherwise it copies the device PIN. If a PIN was required
     * but none is set, it also resets this uid's stored freeze start and try count to their
     * defaults -1 and 1.
     */
    private void checkPinCode(String uid) {
        if (deviceInfo != null) {
            if (isNeedPinCode) {
                if (deviceInfo.isSetPincode() == 1) {
                    isPinCodeChecking = true;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mVideoRelative.setBackground(getResources().getDrawable(R.drawable.Ld));
                    mReconnectLayout.setVisibility(View.GONE);
                    llNoUploadSolution.setVisibility(View.GONE);
                    mPincodeRL.setVisibility(View.VISIBLE);
                    mRecDateView.setEnabled(false);
                    findView(R.id.G4).setOnClickListener(null);
                } else {
                    isNeedPinCode = false;
                    mPinCode = deviceInfo.getPinCode();
                    int tryTime = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long start_time = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
                    // Writes only when a stored value differs from its default, so repeated calls
                    // leave the preferences alone.
                    if (start_time >= 0 || tryTime > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            } else {
                mPinCode = deviceInfo.getPinCode();
            }
        }
    }

    /**
     * Refreshes the image list only when images exist in the deleted range.
     */
    private void deleteCloudImageList(String cloudArr, long timeStart, long timeEnd) {
        if (cloudImageManager.hasImagesInRange(cloudArr, timeStart, timeEnd) && imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation before deleting the whole shown day, and returns quietly when
     * mCurrentDatePosition is out of range. isLatest tells the dialog listener that the day is the
     * last entry, today.
     */
    private void deleteConfirm() {
        LogKt.debugTagged("CloudVideoFragment", " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + (mVideoDays == null ? 0 : mVideoDays.size()));
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays.size() || mCurrentDatePosition < 0) {
            return;
        }
        final CloudVideoDay date = mVideoDays.get(mCurrentDatePosition);
        String sTime = DateUtil2.INSTANCE.formatMonthDaySimple(date.timeStamp * 1000);

        boolean isLatest = false;
        if (mCurrentDatePosition == mVideoDays.size() - 1) {
            isLatest = true;
        }

        String message = StringFormatUtils.format2(getString(R.string.iL0), sTime);
        String confirmMsgContent = StringFormatUtils.format2(getString(R.string.sL0), sTime);

        CloudVideoDeleteFragment fragment = CloudVideoDeleteFragment.newInstance(sTime, true);
        fragment.setListener(new CloudVideoDeleteListener(this, isLatest, confirmMsgContent, date));
        fragment.show(getChildFragmentManager());
    }

    /**
     * Closes whichever snapshot popup is showing. showSaveMsgPopup also schedules it 2 s after
     * each popup appears.
     */
    private void dismissPopupWindow() {
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            mSavePhotoPopup.dismiss();
        }
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            mHorizontalSavePhotoPopup.dismiss();
        }
    }

    /**
     * With a device, the image list takes the given visibility and the image index button is
     * enabled only when the list is visible. Without a device, the activation panel takes the
     * visibility instead. initVideoPlayer passes 0, which is View.VISIBLE.
     */
    private void displayControlLayout(int view_visible) {
        if (deviceInfo != null) {
            cloudImageLayout.setVisibility(view_visible);
            rlActivateProgressPanel.setVisibility(View.GONE);
            tvAiIndexText.setEnabled(view_visible == View.VISIBLE);
        } else {
            cloudImageLayout.setVisibility(View.GONE);
            rlActivateProgressPanel.setVisibility(view_visible);
        }
    }

    /**
     * 删除一天的视频
     */
    private void doAllDayVideoDelete(final CloudVideoDay day) {
        if (day == null) {
            return;
        }
        // Deletes [timeStamp, timeStamp + 86400) in seconds after pausing the timer and the
        // player. The result comes back through getDeleteCloudData to onDeleteResult, which reads
        // deleteVideoDay.
        deleteVideoDay = day;
        long mDaySeconds = 24 * 3600;
        long start_time = day.timeStamp;
        long endTime = day.timeStamp + mDaySeconds;
        toggleTimerTask(false);
        if (mVideoView != null) {
            mVideoView.pause();
        }

        cloudVideoViewModel.deleteCloudInfo(mUid, start_time, endTime);
    }

    /**
     * 删除片段视频
     */
    private void doDeleteAVData() {
        // Refuses ranges with either edge within an hour of now, and ranges longer than one hour.
        // The range must then touch at least one recorded event before confirmation is asked, and
        // the bounds are sent in seconds.
        if (isLatest1HourVideoIncluded()) {
            getHelper().showToast(R.string.HR0);
            return;
        } else {
            if ((rightSelectProgress - leftSelectProgress) > 60 * 60 * 1000) {
                getHelper().showMessage(R.string.RR0);
                return;
            }
            for (SeekBarEvent event : mSeekBarEvents) {
                // Overlap test: the left edge inside the event, the right edge inside it, or the
                // event wholly inside the range. An event 10:00-10:10 and a range 10:08-10:20
                // match on the left edge.
                if ((event.getStartTime() <= leftSelectProgress && leftSelectProgress <= event.getEndTime())
                        || (event.getStartTime() <= rightSelectProgress && rightSelectProgress <= event.getEndTime())
                        || (leftSelectProgress <= event.getStartTime() && event.getEndTime() <= rightSelectProgress)
                ) {
                    getHelper().showMessageDialog(getString(R.string.OR0), new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // The controls disabled when selection started are enabled again only
                            // on confirm. The result arrives through getDeleteSeelctCloudData at
                            // onSelectDeleteResult.
                            mRecDateView.setEnabled(true);
                            ibCloudFullscreen.setEnabled(true);
                            tvVideoSpeed.setEnabled(true);
                            cloudVideoViewModel.deleteSeelctCloudInfo(mUid, toSeconds(leftSelectProgress), toSeconds(rightSelectProgress));
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
                    return;
                }

            }
            getHelper().showMessage(R.string.TO0);
        }
    }

    /**
     * 录制片段视频
     */
    private void doRecordAVData() {

        // Free bytes on external storage when it is mounted, otherwise on the data partition.
        File file = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long availableSpare = blocks * blockSize;
        // 30 MiB * 2 + 10 MiB is 73,400,320 bytes, the value of DOWNLOAD_VIDEO_MIN_SIZE. At or
        // below it the download is refused.
        if (availableSpare <= 30 * 1024 * 1024 * 2 + 10485760) {
            getHelper().showMessage(R.string.tM0);
            return;
        } else {
            // Downloads are limited to ten minutes, and the range must touch a recorded event by
            // the same test as delete. On mobile data the user confirms first.
            if ((rightSelectProgress - leftSelectProgress) > 10 * 60 * 1000) {
                getHelper().showMessage(R.string.XR0);
                return;
            }
            for (SeekBarEvent event : mSeekBarEvents) {
                if ((event.getStartTime() <= leftSelectProgress && leftSelectProgress <= event.getEndTime())
                        || (event.getStartTime() <= rightSelectProgress && rightSelectProgress <= event.getEndTime())
                        || (leftSelectProgress <= event.getStartTime() && event.getEndTime() <= rightSelectProgress)
                ) {
                    if (getHelper().isMobileNetworkConnected()) {
                        getHelper().showDialog(R.string.ON0, R.string.UP1,
                                R.string.PN0, new DialogClickListener() {
                                    @Override
                                    public void onLeftClick(SimpleDialogFragment dialog) {
                                        startDownloadVideo();
                                    }

                                    @Override
                                    public void onRightClick(SimpleDialogFragment dialog) {
                                    }
                                });
                    } else {
                        startDownloadVideo();
                    }
                    return;
                }
            }

            getHelper().showMessage(R.string.TO0);
        }
    }

    /**
     * 录制或删除片段视频
     */
    private void doRecordOrDeleteAVData(boolean isRecord) {
        // Enters range selection. It pauses playback and the timer, and the starting window runs
        // from 5 min minus 1 s before the current progress to 5 min after it; at 12:00:00 that is
        // 11:55:01 to 12:05:00. The edge pixels sit the width returned for 300 s on either side of
        // half the shorter screen side.
        mIsSelectDownloadTime = true;
        mVideoView.pause();
        toggleTimerTask(false);
        dismissPopupWindow();
        long objectProgress = mVideoSeekBar.getProgress();
        int width = mVideoSeekBar.getSelectWidth(5 * 60);
        leftSelectProgress = objectProgress - 5 * 60 * 1000 + 1000;
        rightSelectProgress = objectProgress + 5 * 60 * 1000;

        leftSelectTimeX = DisplayUtils.getShorterSide(getActivity()) / 2 - width;
        rightSelectTimeX = DisplayUtils.getShorterSide(getActivity()) / 2 + width;
        // Both actions share the selector; its line colour and prompt texts depend on isRecord.
        dragSelectAreaView.setLineColor(isRecord);
        dragSelectAreaView.initSelectTimeAndArea(width, leftSelectProgress, rightSelectProgress);
        displayControlLayout(View.GONE);
        dragSelectAreaView.setVisibility(View.VISIBLE);
        // Extra views hidden again by cancelRecordAVData.
        findView(R.id.K6).setVisibility(View.VISIBLE);
        findView(R.id.ed).setVisibility(View.VISIBLE);
        if (isRecord) {
            downloadSelectTimePrompt.setText(R.string.YR0);
            downloadSelectTimePrompt2.setText(R.string.WR0);
        } else {
            downloadSelectTimePrompt.setText(R.string.SR0);
            downloadSelectTimePrompt2.setText(R.string.QR0);
        }
    }

    /**
     * 片段删除
     */
    private void doSegmentVideoDelete() {
        // Delete selection. It hides the control row and disables the date, full-screen and speed
        // controls until the selection ends.
        showControlLayoutWithoutAnimate(false);
        mRecDateView.setEnabled(false);
        ibCloudFullscreen.setEnabled(false);
        tvVideoSpeed.setEnabled(false);
        mIsRecord = false;
        doRecordOrDeleteAVData(mIsRecord);
    }

    /**
     * Called by the timer once device time reaches the day's end. It shows the end message without
     * retry.
     */
    private void doVideoManualStop() {
        toggleTimerTask(false);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.Qk1);
        }
    }

    private void getCloudPageHook() {
        // Runs only for devices that can buy cloud service and have no SIM support. The reply sets
        // showCloudPageHook and the bottom web view. With no hook and no cloud info, the
        // free-trial button shows when both page preferences allow it, and its exposure is
        // reported once.
        if (deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            CloudManager.getDefaultInstance().fetchFreeStatus(mUid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            showCloudPageHook = aBoolean;
                            showBottomYIWebView();
                            if (!showCloudPageHook) {
                                if (CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid) == null) {
                                    if (tvFreeBuyCloud != null) {
                                        if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)) {
                                            if (SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1) {
                                                tvFreeBuyCloud.setVisibility(View.VISIBLE);
                                                statisticFreeBuy();
                                            }
                                        }
                                    }

                                }
                            } else {
                                if (tvFreeBuyCloud != null) {
                                    tvFreeBuyCloud.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private void getCloudVideoDates(final int currentPosition) {
        // Needs the window to be complete. It asks for dates from the first day's midnight to the
        // end of day maxVideoActiveDays - 1 (its midnight + 86400 s). The seek bar stays disabled
        // until handlerCloudVideoDates receives the answer through getQuickViewInfoData.
        if (mVideoDays.size() > maxVideoActiveDays - 1) {
            mVideoSeekBar.setEnabled(false);
            long firstDay = mVideoDays.get(0).timeStamp;
            long lastDay = mVideoDays.get(maxVideoActiveDays - 1).timeStamp + 24 * 3600;
            LogKt.debugTagged("CloudVideoFragment", " start ts: " + firstDay + " end ts: " + lastDay);
            LogKt.debugTagged("CloudVideoFragment", " start ds: " + sdfLocal.format(toMilliSeconds(firstDay)) + " end ds: " + sdfLocal.format(toMilliSeconds(lastDay)));
            cloudVideoViewModel.getCloudVideoDates(mUid, firstDay, lastDay);
        } else {
            LogKt.errorTagged("CloudVideoFragment", "size invalid, skip get cloud video dates");
        }
    }

    private void getCloudVideoInfo(int speed, int index, final long startTime, final long endTime) {
        LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo dateIndex: " + index + " speed=" + speed);
        LogKt.debugTagged("CloudVideoFragment", " startTime ts: " + startTime + " endTime ts: " + endTime + " startTime ds: " + sdfLocal.format(toMilliSeconds(startTime)) + " endTime ds: " + sdfLocal.format(toMilliSeconds(endTime)));
        // Any speed above 1 is requested as 2 or 4. It is 4 when the device adjusts speed without
        // Speed2XSupport, and 2 when it has that support, cannot adjust speed, or is unknown. On a
        // 4-capable device, 16 is sent as 4, and onInfo sets the player speed on top of that.
        if (speed > 1) {
            if (deviceInfo != null) {
                if (deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                    if (deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                        speed = 2;
                    } else {
                        speed = 4;
                    }
                } else {
                    speed = 2;
                }
            } else {
                speed = 2;
            }
        }
        mVideoSeekBar.setEnabled(false);
        // During a seamless slice hand-over the progress bar is not shown.
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        // True for ranges under 24 h, that is slice requests; a whole-day request (midnight to
        // midnight + 86400) gives false. start_time and end_time keep the bounds for the result
        // handlers. Without deviceInfo nothing is requested.
        boolean isPlayADay = Math.abs(endTime - startTime) < 24 * 3600;
        toggleTimerTask(false);
        start_time = startTime;
        end_time = endTime;
        if (deviceInfo != null) {
            cloudVideoViewModel.getCloudVideoInfo(speed, mUid, index, startTime, endTime, isPlayADay, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isDualCamera());
        }
    }

    /**
     * Finds the slice containing a device time and records its index in mCurrentPlaySlice. At or
     * after the last marker, the slice runs to the next midnight of the shown day; before the
     * first marker, the result stays empty and the index is unchanged. With markers at 08:00,
     * 12:00 and 18:00, 13:00 gives 12:00-18:00 with index 1.
     */
    private PlaySlice getCurrentPlaySlice(long lDeviceTime) {
        PlaySlice slice = new PlaySlice();
        //找到mpParser 里面和 deviceTime 一致的时间索引
        if (mCloudVideoParser == null) return slice;
        CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
        if (marks == null || marks.size() <= 0) {
            return slice;
        }

        if (lDeviceTime >= marks.get(marks.size() - 1).time) {
            slice.startTime = marks.get(marks.size() - 1).time;
            slice.endTime = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
            mCurrentPlaySlice = marks.size() - 1;
            return slice;
        }

        for (int i = 0; i < marks.size() - 1; i++) {
            if (lDeviceTime >= marks.get(i).time && lDeviceTime < marks.get(i + 1).time) {
                slice.startTime = marks.get(i).time;
                slice.endTime = marks.get(i + 1).time;
                mCurrentPlaySlice = i;
                return slice;

            }
        }

        return slice;
    }

    /**
     * Same search as getCurrentPlaySlice but without the open-ended last slice. At or after the
     * last marker it returns the empty slice, which the timer ignores because endTime is 0.
     */
    private PlaySlice getPlayCurEndSlice(long lDeviceTime) {
        PlaySlice slice = new PlaySlice();
        //找到mpParser 里面和 deviceTime 一致的时间索引
        LogKt.debugTagged("CloudVideoFragment", "getPlayCurEndSlice lDeviceTime:" + lDeviceTime);
        if (mCloudVideoParser == null) return slice;
        CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
        if (marks == null || marks.size() <= 0) {
            return slice;
        }
        for (int i = 0; i < marks.size() - 1; i++) {
            if (lDeviceTime >= marks.get(i).time && lDeviceTime < marks.get(i + 1).time) {
                slice.startTime = marks.get(i).time;
                slice.endTime = marks.get(i + 1).time;
                mCurrentPlaySlice = i;
                return slice;
            }
        }
        return slice;
    }

    /**
     * Slice by marker index. An index at or past the last marker gives the last marker up to the
     * next midnight; a negative index, or no parser or markers, gives the empty slice.
     */
    private PlaySlice getPlaySlice(int index) {
        PlaySlice slice = new PlaySlice();
        LogKt.debugTagged("CloudVideoFragment", "getPlaySlice index:" + index);

        if (mCloudVideoParser == null) return slice;
        if (index < 0) return slice;
        CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
        if (marks == null || marks.size() <= 0) {
            return slice;
        }

        if (index >= marks.size() - 1) {
            slice.startTime = marks.get(marks.size() - 1).time;
            slice.endTime = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
        } else {
            slice.startTime = marks.get(index).time;
            slice.endTime = marks.get(index + 1).time;
        }
        return slice;
    }

    /**
     * Focusable popup used for the device and speed lists, with its animation style chosen by
     * dropdown. The touch listener returns false so touches still reach the list items.
     */
    private PopupWindow getPopWindowByView(View popUpView, int w, int h, boolean dropdown) {
        PopupWindow tmpPopUpWindow = new PopupWindow(popUpView, w, h);
        tmpPopUpWindow.setFocusable(true);
        tmpPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        tmpPopUpWindow.setAnimationStyle(dropdown ? R.style.of : R.style.pf);
        popUpView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return tmpPopUpWindow;
    }


    /**
     * Opens the album route with IS_VIDEO set from isVideo.
     */
    private void goToAlbum(boolean isVideo) {
        ARouter.getInstance()
                .build("/system/album")
                .withBoolean("IS_VIDEO", isVideo)
                .navigation();
    }

    // 查找距离 deviceTime 最近的 有云视频的时间
    private long getRecentlyHasVideoDeviceTime(long deviceTime) {
        // Inside a segment the time comes back unchanged. With segments 10:00-10:05 and
        // 10:20-10:30, 09:50 gives 10:00, 10:12 gives 10:20, 10:40 gives 10:30, and 10:02 stays
        // 10:02. Without a parser or seek segments the input is returned.
        if (mCloudVideoParser != null) {
            List<CloudVideoParser.SeekSegment> mSeekSegments = mCloudVideoParser.getSeekSegments();
            if (mSeekSegments != null && mSeekSegments.size() > 0) {
                // 数据校准 如果 deviceTime 小于第一条云视频数据，则用第一条云视频数据 startTime
                if (deviceTime <= mSeekSegments.get(0).startTime) {
                    return mSeekSegments.get(0).startTime;
                }
                // 数据校准 如果 deviceTime 大于最后一条云视频数据，则用最后一条云视频数据 endTime
                else if (deviceTime >= mSeekSegments.get(mSeekSegments.size() - 1).endTime) {
                    return mSeekSegments.get(mSeekSegments.size() - 1).endTime;
                }
                // 数据校准 如果 deviceTime 在两条云视频数据中间，则找一个距离最近的云视频数据时间
                else {
                    for (int i = 0; i < mSeekSegments.size() - 1; ++i) {
                        if (deviceTime > mSeekSegments.get(i).endTime && deviceTime <= mSeekSegments.get(i + 1).startTime) {
                            return mSeekSegments.get(i + 1).startTime;
                        }
                    }
                }
            }
        }
        return deviceTime;
    }

    public static String[] getArrStrSpeeds(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.arrStrSpeeds;
    }

    public static Boolean getShowCloudPageHook(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.showCloudPageHook;
    }

    public static void popSaveMsg(CloudVideoFragment cloudVideoFragment, String save_video_path_error, boolean showTagKey) {
        cloudVideoFragment.showSaveMsgPopup(save_video_path_error, showTagKey);
    }

    /**
     * Handles a video-info answer for the shown day. A slice answer (under 86400 s) opens the
     * player; a whole-day answer stores the events and the parser and then requests the slice to
     * play, so a day takes two round trips.
     */
    private void handlerCloudVideoInfo(Map<String, Object> stringObjectHashMap) {
        // Answers arriving while in the background are dropped, and reconnect() in resume() asks
        // again.
        if (!isForegroundRunning) {
            LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
            return;
        }
        mVideoSeekBar.setEnabled(true);
        // Answers for a day the user has already left are ignored.
        if ((int) stringObjectHashMap.get("date_index") == mCurrentDatePosition) {
            // No data: the playback state and events are cleared. The start points are dropped,
            // the requested start only when no PIN is pending, and the failure with retry shows.
            if (stringObjectHashMap.isEmpty()) {
                mOnResumedDeviceTime = 0L;
                if (mStartPlayingDeviceTime > 0)
                    if (!isNeedPinCode)
                        mStartPlayingDeviceTime = 0L;
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                mVideoPath = null;
                mSeekBarEvents.clear();
                mVideoSeekBar.setEvents(mSeekBarEvents);

                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                    mVideoView.setVisibility(View.INVISIBLE);
                }
                this.showFailure(true, R.string.sj1);// 获取一天的拼接失败
                return;
            }

            // Slice answer: the slice ends at the requested end_time. Playback starts at the
            // position saved by pause(), else at the requested start time, else at the recording
            // nearest mSeekTime2, each mapped to player time at the current speed.
            if (Math.abs(end_time - start_time) < 86400) {
                // 拼接视频成功
                mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 4: " + stringObjectHashMap.get("url"));
                mVideoPath = (String) stringObjectHashMap.get("url");
                if (mOnResumedDeviceTime > 0) {// 之前停留在播放页面 记录了停留的时间点
                    long mVideoStartPlayTimestamp = mOnResumedDeviceTime;
                    updateSeekBarTime(mVideoStartPlayTimestamp);
                    // 播放视频
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).playerTime);
                    mOnResumedDeviceTime = 0L;
                } else if (mStartPlayingDeviceTime > 0) {// 之前启动 记录了时间点
                    long mVideoStartPlayTimestamp = mStartPlayingDeviceTime;
                    updateSeekBarTime(mVideoStartPlayTimestamp);
                    // 播放视频
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).playerTime);
                    if (!isNeedPinCode)
                        mStartPlayingDeviceTime = 0L;
                } else {
                    // 查找距离 mSeekTime2 最近的 有云视频的时间
                    long mVideoStartPlayTimestamp = getRecentlyHasVideoDeviceTime(mSeekTime2);
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).playerTime);
                }
            } else {
                // 拼接视频成功
                mVideoPath = (String) stringObjectHashMap.get("url");
                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 1: " + mVideoPath);
                mSeekBarEvents.clear();
                mSeekBarEvents.addAll((List<SeekBarEvent>) stringObjectHashMap.get("events"));
                if (mSeekBarEvents.size() > 0) {
                    // Whole-day answer with events. The parser becomes current, and the day's end
                    // is the last segment's end with its duration scaled by 2 for speed 2 and by 4
                    // for higher speeds. A last segment at 23:00 lasting 10 min ends at 23:40 at
                    // speed 4.
                    mCloudVideoParser = (CloudVideoParser) stringObjectHashMap.get("parser");
                    // 我们拿到最晚播放时间点 应该是最后一条数据
                    long mMaxSliceStartPlayTimestamp = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTime();

                    CloudVideoParser.Segment mLastSegments = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                    if (videoSpeed == 1) {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration;
                    } else if (videoSpeed == 2) {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 2;
                    } else {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 4;
                    }
                    mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;

                    // Resuming: find the slice of the saved time and request it, while the seek
                    // bar keeps its value. If no valid slice is found, the saved time is dropped
                    // and reconnect() starts over.
                    if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {// 之前播放过 记录了播放时间点
                        long mVideoStartPlayTimestamp = mOnResumedDeviceTime;
                        getCurrentPlaySlice(mVideoStartPlayTimestamp);
                        PlaySlice sliceStartPlayTimestamp = getPlaySlice(mCurrentPlaySlice);
                        mCurrentStartPlayPlayerTime = 0;
                        // 只是刷新其他slice的状态，并不改变 seekbar cur值
                        updateSeekBarEvents(false);
                        if (sliceStartPlayTimestamp != null && sliceStartPlayTimestamp.startTime > 0 && sliceStartPlayTimestamp.endTime > sliceStartPlayTimestamp.startTime) {
                            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(sliceStartPlayTimestamp.startTime), toSeconds(sliceStartPlayTimestamp.endTime));
                        } else {
                            mOnResumedDeviceTime = 0L;
                            reconnect();
                        }
                    } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {// 之前启动 记录了时间点
                        // 只是刷新其他slice的状态，并不改变 seekbar cur值
                        updateSeekBarEvents(false);
                        // Start time given: the time moves to the nearest recording, its slice is
                        // requested, and the time is kept in mSeekTime2 for the slice answer.
                        mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                        PlaySlice sliceStartPlayTimestamp = getCurrentPlaySlice(mStartPlayingDeviceTime);
                        if (sliceStartPlayTimestamp != null && sliceStartPlayTimestamp.startTime > 0 && sliceStartPlayTimestamp.endTime > sliceStartPlayTimestamp.startTime) {
                            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(sliceStartPlayTimestamp.startTime), toSeconds(sliceStartPlayTimestamp.endTime));
                            mSeekTime2 = mStartPlayingDeviceTime;
                        } else {
                            if (!isNeedPinCode) {
                                mStartPlayingDeviceTime = 0;
                            }
                            reconnect();
                        }
                    } else {
                        // Default: the bar moves to the latest event, and the slice holding that
                        // event's start is requested.
                        updateSeekBarEvents(true);
                        // With several markers, the request runs from the day start to the first
                        // marker when the start is before it, from the last marker to the next
                        // midnight when it is at or after that marker, and otherwise between the
                        // two markers around it. With one marker there is a single slice, so the
                        // whole-day URL plays directly from the latest event.
                        if (mCloudVideoParser.getMarkers().size() > 1) {
                            CopyOnWriteArrayList<CloudVideoParser.Marker2> mParserMarker2s = mCloudVideoParser.getMarkers();
                            if (mMaxSliceStartPlayTimestamp < mParserMarker2s.get(0).time) {
                                getCloudVideoInfo(videoSpeed, mCurrentDatePosition, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(mParserMarker2s.get(0).time));
                                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 0 startTime: " + sdfLocal.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + sdfLocal.format(mParserMarker2s.get(0).time));
                                mSeekTime2 = mMaxSliceStartPlayTimestamp;
                            } else if (mMaxSliceStartPlayTimestamp >= mParserMarker2s.get(mParserMarker2s.size() - 1).time) {
                                getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(mParserMarker2s.get(mParserMarker2s.size() - 1).time), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 3 startTime: " + sdfLocal.format(mParserMarker2s.get(mParserMarker2s.size() - 1).time) + " endTime: " + sdfLocal.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000L));
                                mSeekTime2 = mMaxSliceStartPlayTimestamp;
                            } else {
                                for (int i = 1; i < mParserMarker2s.size(); i++) {
                                    if (mMaxSliceStartPlayTimestamp < mParserMarker2s.get(i).time) {
                                        getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(mParserMarker2s.get(i - 1).time), toSeconds(mParserMarker2s.get(i).time));
                                        mSeekTime2 = mMaxSliceStartPlayTimestamp;
                                        LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 2 startTime: " + sdfLocal.format(mParserMarker2s.get(i - 1).time) + " endTime: " + sdfLocal.format(mParserMarker2s.get(i).time));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // 需要转换成播放时间
                            openVideo(mCloudVideoParser.segmentsToPlayerTime(mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTime()).playerTime);
                        }
                    }
                } else {
                    // An answer without events marks the day as having no video.
                    mVideoDays.get(mCurrentDatePosition).isHasVideo = false;
                    this.showFailure(false, R.string.MN0);// 获取一天的拼接成功，但是拼接的视频信息无效
                }
            }
        }
    }

    /**
     * Same two-stage handling as handlerCloudVideoInfo, but for speed changes: it is matched
     * against currentDatePosition and driven by seekBarCurTime instead of the saved times.
     */
    private void handlerCloudVideoInfoSpeedChange(Map<String, Object> stringObjectHashMap) {
        if (!isForegroundRunning) {
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        mVideoSeekBar.setEnabled(true);
        if ((int) stringObjectHashMap.get("date_index") == currentDatePosition) {
            if (!stringObjectHashMap.isEmpty()) {
                if (Math.abs(end_time - start_time) >= 86400) {
                    // 拼接视频成功
                    LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo -1: " + stringObjectHashMap.get("url"));
                    mVideoPath = (String) stringObjectHashMap.get("url");
                    List<SeekBarEvent> seekBarEvents = (List<SeekBarEvent>) stringObjectHashMap.get("events");
                    mSeekBarEvents.clear();
                    mSeekBarEvents.addAll(seekBarEvents);
                    mVideoSeekBar.setEvents(mSeekBarEvents);
                    if (mSeekBarEvents.size() > 0) {
                        // 断点取自替换前的 parser
                        CopyOnWriteArrayList<CloudVideoParser.Marker2> mParserMarker2s = mCloudVideoParser.getMarkers();
                        mCloudVideoParser = (CloudVideoParser) stringObjectHashMap.get("parser");

                        CloudVideoParser.Segment mLastSegments = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                        if (videoSpeed == 1) {
                            mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration;
                        } else if (videoSpeed == 2) {
                            mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 2;
                        } else {
                            mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 4;
                        }
                        mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;

                        // Slice around seekBarCurTime, using the old parser's markers. Before the
                        // first marker the request runs from the day start to that marker;
                        // otherwise it runs from the marker at or before the time to the next
                        // midnight.
                        if (seekBarCurTime < mParserMarker2s.get(0).time) {
                            updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(mParserMarker2s.get(0).time));
                            LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 0 startTime: " + format.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + format.format(mParserMarker2s.get(0).time));
                            mSeekTime2 = seekBarCurTime;
                        } else if (seekBarCurTime >= mParserMarker2s.get(mParserMarker2s.size() - 1).time) {
                            updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, toSeconds(mParserMarker2s.get(mParserMarker2s.size() - 1).time), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                            LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 3 startTime: " + format.format(mParserMarker2s.get(mParserMarker2s.size() - 1).time) + " endTime: " + format.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000L));
                            mSeekTime2 = seekBarCurTime;
                        } else {
                            for (int i = 1; i < mParserMarker2s.size(); i++) {
                                if (seekBarCurTime < mParserMarker2s.get(i).time) {
                                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, toSeconds(mParserMarker2s.get(i - 1).time), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                                    mSeekTime2 = seekBarCurTime;
                                    LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 2 startTime: " + format.format(mParserMarker2s.get(i - 1).time) + " endTime: " + format.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000L));
                                    break;
                                }
                            }
                        }
                    } else {
                        mVideoDays.get(currentDatePosition).isHasVideo = false;
                        this.showFailure(false, R.string.MN0);// 获取一天的拼接成功，但是拼接的视频信息无效
                    }
                } else {
                    // 拼接视频成功
                    LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 4: " + stringObjectHashMap.get("url"));
                    // Slice answer: play from the recording nearest seekBarCurTime at the new
                    // speed.
                    mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                    mVideoPath = (String) stringObjectHashMap.get("url");

                    updateSeekBarTime(seekBarCurTime);
                    // 播放视频
                    long seekBarCurTime = this.seekBarCurTime;
                    // 查找距离 seekBarCurTime 最近的 有云视频的时间
                    seekBarCurTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(seekBarCurTime, videoSpeed).playerTime);
                }
            }
        }
    }

    /**
     * True when any listed device is shared by others with view permission; resume() then hides
     * the purchase hint views.
     */
    private boolean hasSharedCloudDevice() {
        if (null != mDeviceList && mDeviceList.size() > 0) {
            for (DeviceInfo2 deviceInfo : mDeviceList) {
                if (deviceInfo.isOthers() && deviceInfo.hasViewPermission()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 确认 mVideoDays 中是否有带视频的日期
     *
     * @return false 表示没有视频 true 表示有视频
     */
    private boolean hasVideoDates() {
        for (CloudVideoDay videoDay : mVideoDays) {
            if (videoDay.isHasVideo) {
                return true;
            }
        }

        return false;
    }

    /**
     * Detaches the network tip so showNetWork can add it again with margins for the new
     * orientation.
     */
    private void hideNetworkLayout() {
        View view = networkLayout;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static CheckBox getCbAudio(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.cbAudio;
    }

    public static Button getToActivate(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.toActivate;
    }

    public static void showTopYiWebViewFor(CloudVideoFragment cloudVideoFragment) {
        cloudVideoFragment.showTopYIWebView();
    }

    /**
     * Replaces any running countdown with one that ticks once per second, countdown times, on the
     * main thread, bound to the fragment's scope. A countdown of 0 or less emits nothing.
     */
    private void initCountdown(long countdown) {
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aLong -> onCountdownTick(countdown, aLong));
    }// onResume 记录的设备时间

    private void initDateView() {
        mRecDateView.setPositionChangeListener(new ScrollDateView.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Reacts only while the strip is enabled, playback is not live and a uid is set,
                // so the PIN lock blocks day changes. Picking a day drops any pending start date
                // and reloads that day.
                if (CloudVideoFragment.accessRecDateView(CloudVideoFragment.this) != null
                        && CloudVideoFragment.accessRecDateView(CloudVideoFragment.this).isEnabled()
                        && !CloudVideoFragment.isCloudLive(CloudVideoFragment.this)
                        && !TextUtils.isEmpty(mUid)) {
                    LogKt.debugTagged("CloudVideoFragment", "mCurrentDatePosition:" + position);
                    mCurrentDatePosition = position;
                    if (CloudVideoFragment.accessStartPlayingDate(CloudVideoFragment.this) >= 0) {
                        CloudVideoFragment.setStartPlayingDate(CloudVideoFragment.this, -1);
                    }
                    CloudVideoFragment.runToggleTimerTask(CloudVideoFragment.this, false);
                    CloudVideoFragment.callRefreshCloudVideoDay(CloudVideoFragment.this, mVideoDays.get(position));
                }
            }
        });

        // Starts on the day holding the requested start time, otherwise on today.
        if (mStartPlayingDate >= 0) {
            mCurrentDatePosition = mStartPlayingDate;
        } else {
            mCurrentDatePosition = mVideoDays.size() - 1;
        }
        mRecDateView.setVideoDays(mVideoDays);
    }

    private void initSeekTip() {
        mSeekTipLL = findView(R.id.Dd);
        mSeekTipLeft = findView(R.id.vb);
        mSeekTipRight = findView(R.id.wb);
        mSeekTipText = findView(R.id.kq);
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the device picker popup when a uid is set and cloud devices exist. The list is capped
     * at ten rows and the popup is 220 dp wide.
     */
    private void initDeviceSelectView() {
        if (TextUtils.isEmpty(mUid)) {
            return;
        }
        if (mDeviceList.size() > 0) {
            mSelectDeviceRL = findView(R.id.Ok);
            mSelectDeviceRL.setOnClickListener(this);

            DeviceListAdapter deviceAdapter = new DeviceListAdapter(getContext());
            mDeviceSelectView = LayoutInflater.from(getContext()).inflate(R.layout.y1, null);

            mSelectDeviceRL.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);

            deviceSelectList = mDeviceSelectView.findViewById(R.id.Fl);
            if(getActivity() != null) {
                deviceSelectList.setDivider(ContextCompat.getDrawable(getActivity(), R.color.Da));
                deviceSelectList.setDividerHeight(1);
            }
            deviceSelectList.setPadding(DisplayUtils.dpToPxInt(22f, getActivity()),0, DisplayUtils.dpToPxInt(22f, getActivity()),0);
            mDeviceSelectView.findViewById(R.id.zd).setBackgroundResource(R.drawable.f9);
            deviceSelectList.setAdapter(deviceAdapter);
            setListViewHeight(deviceSelectList);

            mDevicePW = getPopWindowByView(mDeviceSelectView, DisplayUtils.dpToPxInt(220f, getActivity()), -2, true);
            deviceSelectList.setOnItemClickListener(this);
        }
    }

    /**
     * The popup is created once and reused; each call reloads the image and rebinds the click that
     * opens the album.
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String imageUrl, boolean isAlbum) {
        if (mHorizontalSavePhotoPopup == null) {
            View contendView = View.inflate(getContext(), R.layout.s1, null);
            mHorizontalSavePhotoPopup = new PopupWindow(contendView, -2, -2);
            // 使其聚集
            mHorizontalSavePhotoPopup.setFocusable(true);
            // 设置允许在外点击消失
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        View view = mHorizontalSavePhotoPopup.getContentView();
        ImageView ivImage = view.findViewById(R.id.sb);
        GlideUtils.loadWithError(getActivity(), imageUrl, ivImage, R.drawable.Nd);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    /**
     * Portrait counterpart: full width, with a title chosen by isAlbum, and both the image and the
     * button open the album.
     */
    private PopupWindow initSavePhotoResultPopupWindow(String imageUrl, boolean isAlbum) {
        if (mSavePhotoPopup == null) {
            View contendView = View.inflate(getContext(), R.layout.r1, null);
            mSavePhotoPopup = new PopupWindow(contendView, -1, -2);
            // 使其聚集
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        View view = mSavePhotoPopup.getContentView();
        ImageView ivImage = view.findViewById(R.id.sb);
        GlideUtils.loadWithError(getActivity(), imageUrl, ivImage, R.drawable.Nd);
        TextView titleText = view.findViewById(R.id.jq);
        if (isAlbum) {
            titleText.setText(R.string.dw1);
        } else {
            titleText.setText(R.string.Xv1);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        view.findViewById(R.id.N2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CloudVideoFragment.this, isAlbum);
            }
        });

        return mSavePhotoPopup;
    }

    /**
     * Listeners are attached only with a uid, so without a device the bar never seeks.
     */
    private void initSeekBar(View view) {
        mVideoSeekBar = view.findViewById(R.id.E9);
        mVideoSeekBar.setMode(0);
        if (!TextUtils.isEmpty(mUid)) {
            mVideoSeekBar.setOnProgressChangeListener(mHistorySeekBarListener);
            mVideoSeekBar.setScaleStatsListener(mScaleStatsListener);
        }
    }

    /**
     * Subscribes to the ViewModel's LiveData with the fragment as lifecycle owner. Updates are
     * delivered only while the fragment is started and stop when it is destroyed. Video, date and
     * delete results reach the fragment only through these observers, so onViewCreated calls this
     * first.
     */
    private void initSubject() {

        cloudVideoViewModel.getLoadingData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });

        cloudVideoViewModel.getCloudStateData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo cloudInfo) {
                setDeviceCloudInfo(CloudVideoFragment.this, cloudInfo);
                if (getDeviceCloudInfo(CloudVideoFragment.this) != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                // The activation button and its hint are hidden when more than 7
                                // days remain, or when the service auto-renews while in service.
                                if (DateUtil2.INSTANCE.daysBetween(System.currentTimeMillis(), getDeviceCloudInfo(CloudVideoFragment.this).getEndTime()) > 7 ||
                                        (getDeviceCloudInfo(CloudVideoFragment.this).isAutoRenew() && getDeviceCloudInfo(CloudVideoFragment.this).isInService())) {
                                    getToActivate(CloudVideoFragment.this).setVisibility(View.GONE);
                                    if (getCloudHintView(CloudVideoFragment.this) != null)
                                        getCloudHintView(CloudVideoFragment.this).setVisibility(View.GONE);
                                }
                            if (userDataSource.isSupportAi() && deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                                if(getDeviceCloudInfo(CloudVideoFragment.this) != null && getDeviceCloudInfo(CloudVideoFragment.this).isInService()) {
                                    callQueryCloudFlag(CloudVideoFragment.this);
                                }
                            }

                        }
                    });
                }
            }
        });

        cloudVideoViewModel.getCloudStateNoVideoData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo cloudInfo) {

                setDeviceCloudInfo(CloudVideoFragment.this, cloudInfo);
                // For a day without video, a device with no service or no bind switches to the
                // activation panel. The message is chosen in order: SJ0 when a primary service
                // exists but this device is not served, eS0 when isOpenCloud is false, otherwise
                // MN0.
                if (getDeviceCloudInfo(CloudVideoFragment.this) == null || !getDeviceCloudInfo(CloudVideoFragment.this).isInService() || !getDeviceCloudInfo(CloudVideoFragment.this).hasBind()) {
                    getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                    accessActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                    triggerCloudReminderUpdate(CloudVideoFragment.this);
                }
                if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null && (getDeviceCloudInfo(CloudVideoFragment.this) == null || !getDeviceCloudInfo(CloudVideoFragment.this).isInService() || !getDeviceCloudInfo(CloudVideoFragment.this).hasBind())) {
                    displayFailure(CloudVideoFragment.this, false, R.string.SJ0);
                } else if (getDeviceCloudInfo(CloudVideoFragment.this) != null && !getDeviceCloudInfo(CloudVideoFragment.this).isOpenCloud()) {
                    displayFailure(CloudVideoFragment.this, false, R.string.eS0);
                } else {
                    displayFailure(CloudVideoFragment.this, false, R.string.MN0);
                }

            }
        });

        cloudVideoViewModel.getQuickViewInfoData().observe(this, new Observer<QuickViewInfo>() {
            @Override
            public void onChanged(QuickViewInfo quickViewInfo) {
                // The first date answer also starts the image index query, once, when the device's
                // cloud info reports video.
                handlerCloudVideoDates(quickViewInfo);
                if (isFirstInitCloudImage(CloudVideoFragment.this)) {
                    setFirstInitCloudImage(CloudVideoFragment.this, false);
                    if (!TextUtils.isEmpty(mUid)) {
                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
                        if (deviceCloudInfo != null && deviceCloudInfo.hasVideo()) {
                            callQueryImageIndex(CloudVideoFragment.this);
                        }
                    }
                }
            }
        });

        cloudVideoViewModel.getCloudVideoInfoData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> dataMap) {
                callHandlerCloudVideoInfo(CloudVideoFragment.this, dataMap);
            }
        });

        cloudVideoViewModel.getCloudVideoInfoSpeedChangeData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> dataMap) {
                callHandlerCloudVideoInfoSpeedChange(CloudVideoFragment.this, dataMap);
            }
        });

        CloudVideoFragment fragment = this;
        // Delete results arrive as strings, and null means failure.
        cloudVideoViewModel.getDeleteCloudData().observe(this, deleteResult -> fragment.onDeleteResult(deleteResult));
        cloudVideoViewModel.getDeleteSeelctCloudData().observe(this, deleteResult -> fragment.onSelectDeleteResult(deleteResult));
    }

    /**
     * Rebuilds mVideoDays as maxVideoActiveDays midnights ending today, in GMT+8 when isSupportAi
     * and in the phone's zone otherwise. With 8 days, entry 0 is today minus 7 * 86400 s.
     */
    private void initVideoDays() {
        mVideoDays.clear();
        Calendar calendar = null;
        if (userDataSource.isSupportAi()) {
            //强制使用北京时间
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        } else { //使用手机所在时区时间
            calendar = Calendar.getInstance(TimeZone.getDefault());
        }

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Milliseconds are not cleared on the calendar, but toSeconds truncates them away, leaving
        // a whole-second midnight.
        final long todaySeconds = toSeconds(calendar.getTimeInMillis());
        for (int idx = 0; idx < maxVideoActiveDays; idx++) {
            CloudVideoDay videoDay = new CloudVideoDay();
            videoDay.timeStamp = todaySeconds - (maxVideoActiveDays - 1 - idx) * 24L * 60 * 60;
            videoDay.isHasVideo = false;
            mVideoDays.add(videoDay);
        }

        // Reads a start time from the activity intent, which overrides the argument value and may
        // set mStartPlayingDate. initDateView runs next and depends on it.
        parseParams(getActivity().getIntent());
    }

    /**
     * Binds the player views and listeners. mPlayerHeight and deviceInfo must already be set by
     * onViewCreated, since they size the player and decide whether the image list and the speed
     * menu exist.
     */
    private void initVideoPlayer() {

        networkLayout = View.inflate(getContext(), R.layout.q1, null);

        tvAiIndexText = (TextView)findView(R.id.Co) ;
        tvAiIndexText.setVisibility(View.VISIBLE);
        tvAiIndexText.setOnClickListener(this);
        tvAiIndexText.setEnabled(false);

        mHudView = (TableLayout)findView(R.id.H9) ;
        toActivate = (Button)findView(R.id.go) ;
        rlToActivate = findView(R.id.Pi);
        rlToBind = findView(R.id.Qi);

        cloudImageLayout =  (RelativeLayout)findView(R.id.r4) ;

        rlActivateProgressPanel =  (RelativeLayout)findView(R.id.ui) ;
        mButtonsL = (LinearLayout)findView(R.id.Pc) ;
        mTitleBarL = (RelativeLayout)findView(R.id.Oi) ;

        mVideoView = (CloudVideoView)findView(R.id.et) ;

        //初始化片头视频
        introVideo = (CloudVideoView)findView(R.id.sa);
        introVideo.forceFitWidth();

        rlVideoCtrlState =  (RelativeLayout)findView(R.id.Ri) ;
        mReconnectLayout = (LinearLayout)findView(R.id.Tc);
        mConnectErrorMsg = (TextView)findView(R.id.bp);
        llNoUploadSolution = (LinearLayout)findView(R.id.kd);

        tvConnectErrorAction = (TextView)findView(R.id.cp);
        ibCloudFullscreen = (ImageView)findView(R.id.P9);
        tvVideoSpeed = (TextView) findView(R.id.Wq);
        dragSelectAreaView = (DragSelectionAreaView) findView(R.id.Q6);
        mVideoRelative= (RelativeLayout)findView(R.id.at);

        mVerticalTitleBar = (RelativeLayout)findView(R.id.Ls);
        if (DisplayUtils.isSamsungG97()){
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mVerticalTitleBar.getLayoutParams();
            rl.topMargin = DisplayUtils.dpToPxInt(40f, getContext());
        }
        if (!DensityUtils.Companion.supportsLightStatusBar()){
            mVerticalTitleBar.setPadding(0, 0, 0, 0);
        }
        //时间滚动条中提示框
        downloadSelectTimePrompt = (TextView)findView(R.id.I6);
        downloadSelectTimePrompt2 = (TextView)findView(R.id.J6);


        cloudProgressPromptText = (TextView)findView(R.id.x4);

        mRecDateView= (ScrollDateView) findView(R.id.Hh) ;
        llCtrl = (LinearLayout)findView(R.id.Vc);
        cloudImageListView = (ListView)findView(R.id.s4);

        // Portrait player height computed in onViewCreated.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mVideoRelative.getLayoutParams();
        rl.height = mPlayerHeight;
        mVideoRelative.setLayoutParams(rl);
        mVideoRelative.setOnClickListener(mVideoPlayerOnClickListener);

        rlSeekControlContainer = (RelativeLayout)findView(R.id.Vg);
        cbAudio = (CheckBox)findView(R.id.L3);

        ibSnapshot = (ImageButton)findView(R.id.T9);
        ibCalreRio = (ImageButton)findView(R.id.Q9);
        ibCalreRioAnim = (ImageView)findView(R.id.R9);

        ibCloudDelete = (ImageButton)findView(R.id.O9);
        flRecordAnimContainer = (ViewGroup)findView(R.id.o8);

        // The image list exists only with a known device. Code that touches cloudImageInfoList or
        // imageAdapter assumes this ran with deviceInfo set.
        if(null != deviceInfo) {
            cloudImageInfoList = new ArrayList<CloudImageInfo>();
            imageAdapter = new CloudImageAdapter(getContext(), cloudImageInfoList);
            cloudImageListView.setAdapter(imageAdapter);

            TextView emptyText = (TextView) findView(R.id.op) ;
            cloudImageListView.setEmptyView(emptyText);
        }

        cbAudioL = (CheckBox)findView(R.id.M3);
        ibSnapshotL = (ImageButton)findView(R.id.U9);
        displayControlLayout(0);

        tvConnectErrorAction.setOnClickListener(this);
        tvVideoSpeed.setOnClickListener(this);
        mConnectErrorMsg.setOnClickListener(this);
        ibSnapshot.setOnClickListener(this);
        cbAudio.setOnCheckedChangeListener(this);
        cbAudioL.setOnCheckedChangeListener(this);
        ibSnapshotL.setOnClickListener(this);
        ibCalreRio.setOnClickListener(this);
        ibCloudDelete.setOnClickListener(this);
        flRecordAnimContainer.setOnClickListener(this);
        ibCalreRioAnim.setOnClickListener(this);
        ibCloudFullscreen.setOnClickListener(this);
        cloudImageListView.setOnItemClickListener(this);
        dragSelectAreaView.setOnDragSelectListener(this);

        findView(R.id.x3).setOnClickListener(this);
        findView(R.id.um).setOnClickListener(this);
        findView(R.id.S9).setOnClickListener(this);



        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnClickListener(mVideoPlayerOnClickListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);


        introVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

                getIntroVideo(CloudVideoFragment.this).setVisibility(View.GONE);
                return true;
            }
        });

        introVideo.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                getIntroVideo(CloudVideoFragment.this).setVisibility(View.GONE);
                showTopYiWebViewFor(CloudVideoFragment.this);
            }
        });


        // Without a uid there is nothing to play. The error layout shows a fixed message, taps on
        // it are removed, and the retry view is hidden.
        if (!TextUtils.isEmpty(mUid)) {
            mCameraProgressBar = new CameraProgressBar(getContext(), mVideoRelative);
            mCameraProgressBar.setLoadingText(getString(R.string.NA0));
        } else {
            mReconnectLayout.setVisibility(View.VISIBLE);
            mConnectErrorMsg.setText(R.string.RN0);
            mConnectErrorMsg.setLineSpacing(DisplayUtils.dpToPxInt(4, getActivity()), 1);
            mConnectErrorMsg.setOnClickListener(null);
            findView(R.id.cp).setVisibility(View.GONE);
            findView(R.id.Nk).setVisibility(View.VISIBLE);
        }
        needTransparent = false;


        // Starts muted with both checkboxes checked; checked means muted everywhere in this class.
        mVideoView.setMute(true);
        cbAudio.setChecked(true);
        cbAudioL.setChecked(true);

        // Speed menu only for devices with speed adjustment. The list content depends on
        // Speed2XSupport, the popup is as wide as the label, and the last entry starts selected.
        if (null != deviceInfo && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
            tvVideoSpeed.setVisibility(View.VISIBLE);
            speedSelectListAdapter = new DateListAdapter(getContext());

            if (deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                arrStrSpeeds = getResources().getStringArray(R.array.x);
            } else {
                arrStrSpeeds = getResources().getStringArray(R.array.y);
            }

            speedSelectView = LayoutInflater.from(getContext()).inflate(R.layout.y1, null);
            tvVideoSpeed.measure(0, 0);
            popupSpeedSelect = getPopWindowByView(speedSelectView, tvVideoSpeed.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
            speedSelectList = (ListView) speedSelectView.findViewById(R.id.Fl);

            speedSelectView.findViewById(R.id.zd).setBackgroundResource(R.drawable.md);
            speedSelectList.setAdapter(speedSelectListAdapter);
            speedSelectList.setOnItemClickListener(this);
            nSelectedPos = arrStrSpeeds.length - 1;
            // If the label still shows the speed-1 text when the popup closes, it is set to the
            // selected entry's text.
            popupSpeedSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (getTvVideoSpeed(CloudVideoFragment.this).getText().toString().trim().equals(getString(R.string.xS1))) {
                        getTvVideoSpeed(CloudVideoFragment.this).setText(getArrStrSpeeds(CloudVideoFragment.this)[accessSelectedPos(CloudVideoFragment.this)]);
                    }
                }
            });
            // Inside this block the device supports speed adjustment, so the label starts as the
            // speed-1 text.
            if (videoSpeed == 1) {

                if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                    tvVideoSpeed.setText(getString(R.string.xS1));
                } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                    tvVideoSpeed.setText(getString(R.string.wS1));
                }
            } else {
                tvVideoSpeed.setText(getString(R.string.xS1));
            }
            // The player starts at videoSpeed, which is 1 unless it was changed before this ran.
            mVideoView.setSpeed(videoSpeed);
        } else {
            tvVideoSpeed.setVisibility(View.GONE);
        }

        initDeviceSelectView();

        if (!TextUtils.isEmpty(mUid)) {
            findView(R.id.G4).setOnClickListener(this);
        }

        mPincodeRL = (RelativeLayout)findView(R.id.Pg);
        mPincodeRL.setOnClickListener(this);
        findView(R.id.Pr).setOnClickListener(this);

        findView(R.id.Na).setOnClickListener(this);


        // The close button is hidden when the camera selector is shown or there is no uid.
        if (showCameraSelect || TextUtils.isEmpty(mUid)) {
            findView(R.id.Na).setVisibility(View.GONE);
        } else {
            findView(R.id.Na).setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when isSupportAi and the module's app name equals the literal checked here. It
     * gates the calendar, the play/pause overlay and related views.
     */
    private boolean isChinaYIHome(){
        return userDataSource.isSupportAi() && TextUtils.equals(CloudSdk.moduleConfig.getAppName(), "yihome");
    }


    private boolean isInSamePlaySlice(long startTime, long endTime){
        /***
         Slice      |      Slice       |       Slice      |   Slice    |
         Marker1    |      Marker2      |      Marker3      | Marker4
         cStart   -------------------cEnd
         */
        if(null != mCloudVideoParser) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
            if(null != marks && marks.size() > 0) {
                long cStart = startTime; //当前时段开始时刻
                long cEnd = endTime; //当前时段结束时刻
                long mStart; //当前时间段所处于锚点结构 开始时刻
                long mEnd;  //当前时间段所处于锚点结构 结束时刻
                boolean isSameSlice = false; // 标记当前时间段 是否处于同一个锚点区间
                // Both ends before the first marker, both at or after the last marker, or both
                // inside one [marker i, marker i+1) interval count as one slice. With markers
                // 08:00 and 12:00, 09:00 and 11:00 match but 11:00 and 12:30 do not. Without a
                // parser or markers the answer is false, so SeekRunnable reloads.
                if(cStart < marks.get(0).time && cEnd < marks.get(0).time) {
                    isSameSlice = true;//区间在 最小时间之前
                }else if(cStart >= marks.get(marks.size() - 1).time && cEnd >= marks.get(marks.size() - 1).time) {
                    isSameSlice = true;// 区间在最大时间之后
                }else {
                    for(int i = 0; i < marks.size()  - 1; i++) {
                        //遍历判断 当前选中时间段的两端 是否都在同一个 mark锚点区间之内
                        mStart = marks.get(i).time;
                        mEnd = marks.get(i + 1).time;
                        if(cStart >= mStart &&  cStart < mEnd && cEnd >= mStart && cEnd < mEnd) {
                            isSameSlice = true;
                            break;
                        }
                    }
                }
                return isSameSlice;
            }
        }else {
            LogKt.debugTagged("CloudVideoFragment", "isInSamePlaySlice -> " + "mCloudVideoParser is null");
        }
        return false;
    }



    // 判断裁剪的区间 是否包含了最近一小时的录像
    private boolean isLatest1HourVideoIncluded(){
        // The distance is absolute, so an edge up to an hour after now also counts. At 15:00, a
        // right edge of 14:30 is included.
        long cur = new Date().getTime();
        long diff1 = Math.abs(cur - leftSelectProgress);
        long diff2 = Math.abs(cur - rightSelectProgress);
        return diff1 < 60 * 60 * 1000 || diff2 < 60 * 60 * 1000;
    }

    public static TextView getTvAiIndexText(CloudVideoFragment fragment) {
        return fragment.tvAiIndexText;
    }

    public static void runShowViewAttributeAnim(CloudVideoFragment fragment, View view, boolean isTranslationX, float value) {
        fragment.showViewAttributeAnim(view, isTranslationX, value);
    }

    public static RelativeLayout getCloudImageLayout(CloudVideoFragment fragment) {
        return fragment.cloudImageLayout;
    }

    public static TextView getTvConnectErrorAction(CloudVideoFragment fragment) {
        return fragment.tvConnectErrorAction;
    }

    public static void runStartDownloadVideo(CloudVideoFragment fragment) {
        fragment.startDownloadVideo();
    }

    public static CloudVideoViewModel getCloudVideoViewModel(CloudVideoFragment fragment) {
        return fragment.cloudVideoViewModel;
    }

    public static View getTvFreeBuyCloud(CloudVideoFragment fragment) {
        return fragment.tvFreeBuyCloud;
    }

    public static void runStatisticFreeBuy(CloudVideoFragment fragment) {
        fragment.statisticFreeBuy();
    }

    /**
     * Tick n shows endTime - n seconds, and the last tick (n = endTime - 1) disposes the
     * subscription instead of showing 1. With endTime 3 it shows 3, then 2, then disposes.
     */
    private void onCountdownTick(long endTime, Long aLong) throws Exception {
        if (aLong==endTime - 1){
            if (timer != null && !timer.isDisposed()){
                timer.dispose();
            }
            timer = null;
        }else{
            startCount(endTime - aLong);
        }
    }

    /**
     * A null result means failure. On success the day is marked empty and reloaded, the dates and
     * images are refreshed, and images in that day's [midnight, midnight + 86399 s] range are
     * dropped.
     */
    private void onDeleteResult(String result){

        if(result != null){
            getCloudImages();
            deleteVideoDay.isHasVideo = false;
            refreshCloudVideoDay(deleteVideoDay);
            getCloudVideoDates(mCurrentDatePosition);
            deleteCloudImageList(mUid, deleteVideoDay.timeStamp * 1000L , (deleteVideoDay.timeStamp + (24*60*60 - 1 ))* 1000L);
            getHelper().showToast(R.string.kt0);
            showControlLayoutWithoutAnimate(false);
        }else {
            getHelper().showToast(R.string.jt0);
        }
    }

    /**
     * Success leaves selection with playback resumed and refreshes the images in the selected
     * range and the dates.
     */
    private void onSelectDeleteResult(String result){

        if(result != null){
            cancelRecordAVData(false);
            deleteCloudImageList(mUid, leftSelectProgress , rightSelectProgress);
            getCloudVideoDates(mCurrentDatePosition);
            getHelper().showToast(R.string.kt0);

        }else {
            getHelper().showToast(R.string.jt0);
        }
    }

    /**
     * Announces the saved image on RxBus and passes the path to StorageHelper when ServiceLocator
     * has one. The popup then goes through mHandler, so it runs on the handler's looper whatever
     * thread the save callback uses; in the background no popup shows.
     */
    private void onImageSaved(StorePath storePath){
        RxBus.getInstance().post(new ImageSavedEvent());
        StorageHelper storage = ServiceLocator.find(StorageHelper.class);
        if (storage != null){
            storage.initStorePath(getActivity(), storePath);
        }

        if (isForegroundRunning){
            mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SHOW_IMAGE_POPUP_WINDOW, storePath));
        }
    }

    public static boolean isFirstInitCloudImage(CloudVideoFragment fragment) {
        return fragment.firstInitCloudImage;
    }

    public static TextView getTvVideoSpeed(CloudVideoFragment fragment) {
        return fragment.tvVideoSpeed;
    }

    public static long convertToMilliSeconds(CloudVideoFragment fragment, long seconds) {
        return fragment.toMilliSeconds(seconds);
    }

    public static FrameLayout getFlCloudLoseEfficacy(CloudVideoFragment fragment) {
        return fragment.fl_cloud_lose_efficacy;
    }

    public static int getVideoSpeed(CloudVideoFragment fragment) {
        return fragment.videoSpeed;
    }

    public static long convertToSeconds(CloudVideoFragment fragment, long milliSeconds) {
        return fragment.toSeconds(milliSeconds);
    }

    public static CloudVideoFragment newInstance(String uid, String name, boolean firstShowPinCode,boolean isDevice, String localIntroCloud, CloudDeviceListener listener) {
        return newInstance(uid, name, firstShowPinCode, 0, isDevice, localIntroCloud, listener);
    }

    public static ImageView getIbCloudFullscreen(CloudVideoFragment fragment) {
        return fragment.ibCloudFullscreen;
    }

    public static YIWebView getYiWebViewBottom(CloudVideoFragment fragment) {
        return fragment.yiWebViewBottom;
    }

    public static void runToggleTimerTask(CloudVideoFragment fragment, boolean isTaskOn) {
        fragment.toggleTimerTask(isTaskOn);
    }

    /**
     * Buffering shows the progress bar only when the shown day has video or playback is live, and
     * no PIN check is pending. The controls are enabled only while playing.
     */
    private void onAVControllerStatus(CloudVideoFragment.AV_STATUS status){
        switch (status) {
            case AV_STATUS_BUFFERING: {
                if (((mVideoDays != null && mVideoDays.get(mCurrentDatePosition).isHasVideo) || isCloudLive) && !isPinCodeChecking) {
                    mCameraProgressBar.show();
                }
                changeButtonState(false);
                break;
            }
            case AV_STATUS_PLAYING:
                mCameraProgressBar.hide();
                changeButtonState(true);
                break;
            case AV_STATUS_STOPPED:
                mCameraProgressBar.hide();
                changeButtonState(false);
                break;
            default:
                break;
        }
    }

    public static CloudVideoView getIntroVideo(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.introVideo;
    }

    public static YIWebView getYiWebViewTop(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.yiWebViewTop;
    }

    public static void triggerCloudReminderUpdate(CloudVideoFragment cloudVideoFragment) {
        cloudVideoFragment.updateCloudReminder();
    }

    /**
     * Loads mVideoPath, starts the 30 s buffering timeout and then playback. When seekPlayPos is
     * above 0 it seeks there and keeps the value as mCurrentStartPlayPlayerTime, and the image
     * list scrolls to the seek-bar time. Without a path, the start points are cleared and
     * reconnect() starts over.
     */
    private void openVideo(int seekPlayPos) {
        mVideoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mVideoPath)) {
            mReconnectLayout.setVisibility(View.INVISIBLE);
            llNoUploadSolution.setVisibility(View.GONE);
            if (cbAudio != null) {
                setMute(cbAudio.isChecked());
            }
            mVideoView.setVideoPath(mVideoPath);
            if (isChinaYIHome())
                iv_stop_player.setImageResource(R.drawable.l6);
            LogKt.errorTagged("CloudVideoFragment", "openVideo stopPlayback");
            LogKt.debugTagged("CloudVideoFragment", "mVideoPath: " + mVideoPath);
            mHandler.postDelayed(AVBufferingTimeoutRunnable, 30000L);
            mVideoView.start();
            if (seekPlayPos > 0) {
                mCurrentStartPlayPlayerTime = seekPlayPos;
                mVideoView.seekTo(seekPlayPos);
            }
            updateImagePosition(mVideoSeekBar.getProgress());
        } else {
            LogKt.errorTagged("CloudVideoFragment", "Null Data Source\n");
            mCurrentStartPlayPlayerTime = 0;
            mOnResumedDeviceTime = 0;
            reconnect();
        }
    }

    /**
     * With an intent, CLOUD_SEEK_TIME replaces mStartPlayingDeviceTime, and a missing extra gives
     * 0. The day is the newest entry whose midnight is earlier than that time; a time before the
     * oldest midnight leaves mStartPlayingDate unchanged.
     */
    private void parseParams(Intent intent) {
        if (intent != null) {
            mStartPlayingDeviceTime = intent.getLongExtra("CLOUD_SEEK_TIME", 0);
            LogKt.debugTagged("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + mStartPlayingDeviceTime);
        }

        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                    LogKt.debugTagged("CloudVideoFragment", "mStartPlayingDate:" + i);
                    mStartPlayingDate = i;
                    break;
                }
            }
        }
    }

    /**
     * Saves the playback position as device time when no start or resume point is pending and
     * playback is not live, so the next whole-day answer resumes there. A range selection is left
     * without restarting playback. It also stops the countdown, the timer and the popups.
     */
    private void pause() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        isForegroundRunning = false;
        if (mIsSelectDownloadTime) {
            cancelRecordAVData(true);
        }
        if (mVideoView != null) {
            if (mStartPlayingDeviceTime <= 0 && mOnResumedDeviceTime <= 0 && !isCloudLive) {
                int currentPos = mVideoView.getCurrentPosition();
                mCurrentStartPlayPlayerTime = currentPos;
                if (currentPos > 0) {
                    mOnResumedDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(currentPos, videoSpeed).deviceTime;
                }
            }
            mVideoView.pause();
        }

        if (introVideo != null) introVideo.pause();

        toggleTimerTask(false);
        dismissPopupWindow();

    }

    public static boolean isCloudLive(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.isCloudLive;
    }

    public static void setAlertSwitch(CloudVideoFragment cloudVideoFragment, boolean alertSwitch) {
        cloudVideoFragment.alertSwitch = alertSwitch;
    }

    public static void triggerSelectTimeUpdate(CloudVideoFragment cloudVideoFragment) {
        cloudVideoFragment.updateSelectTime();
    }

    /**
     * A flag of 1 in the device JSON hides the playback tip and any other value shows it. A reply
     * that is not a JSON object is ignored.
     */
    private void queryCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(mUid, userDataSource.getUserService().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        if (jsonElement == null || !jsonElement.isJsonObject()) return;
                        JsonObject jsonObject = (JsonObject) jsonElement;
                        int flag = jsonObject.get("flag").getAsInt();
                        getRlCloudPlaybackTip(CloudVideoFragment.this).setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * For today the server is asked for the cloud state, and the answer comes through
     * getCloudStateNoVideoData. For older days the cached cloud info decides whether the
     * activation panel shows, and the no-video message follows.
     */
    private void queryCloudUploadSwitchStateWhenNoVideos() {
        if (mCurrentDatePosition == mVideoDays.size() - 1) {
            cloudVideoViewModel.getCloudStateInfoNoVideo(mUid);
            return;
        }
        mDeviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.hasBind()) {
            cloudImageLayout.setVisibility(View.GONE);
            rlActivateProgressPanel.setVisibility(View.VISIBLE);
            updateCloudReminder();
        }
        showFailure(false, R.string.MN0);
    }

    /**
     * Indexes images from the first day of the window: today's midnight in seconds minus
     * (maxVideoActiveDays - 1) days, which is seven days back with 8 days. Both outcomes enable
     * the index button; success also loads the shown day's images.
     */
    private void queryImageIndex() {
        if (deviceInfo != null) {
            long longStartTimeStamp = DateUtil2.startOfTodayMillis() / 1000 - maxVideoActiveDays * 24L * 60 * 60 + 24 * 60 * 60;
            cloudImageManager.queryCloudImagesByDays(mVideoDays, mUid, mPinCode, longStartTimeStamp, maxVideoActiveDays, false, new ResultCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> cloudImageInfos) {
                    getTvAiIndexText(CloudVideoFragment.this).setEnabled(true);
                    CloudVideoFragment.this.getCloudImages();
                }

                @Override
                public void onFailure() {
                    getTvAiIndexText(CloudVideoFragment.this).setEnabled(true);
                }
            });
        }

    }

    public static boolean isShowControl(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.isShowControl;
    }

    public static void setFirstInitCloudImage(CloudVideoFragment cloudVideoFragment, boolean firstInitCloudImage) {
        cloudVideoFragment.firstInitCloudImage = firstInitCloudImage;
    }

    /**
     * Restarts loading. With no day known to have video it asks for dates; when the shown day has
     * video it requests that whole day, unless a date change from the image index is pending;
     * otherwise it checks why there is no video.
     */
    private void reconnect() {
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        if (!hasVideoDates()) {
            int datePos = mStartPlayingDate > -1 ? mStartPlayingDate : mVideoDays.size() - 1;
            datePos = datePos > (mVideoDays.size() - 1) ? (mVideoDays.size() - 1) : datePos;
            getCloudVideoDates(datePos);
        } else if (mVideoDays.get(mCurrentDatePosition).isHasVideo) {
            if (!mIsChangeDate) {
                getCloudVideoInfo(videoSpeed, mCurrentDatePosition,
                        mVideoDays.get(mCurrentDatePosition).timeStamp,
                        mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60);
            }
        } else
            queryCloudUploadSwitchStateWhenNoVideos();

        mIsChangeDate = false;
    }

    private void recordComplete() {
        ibCalreRio.setVisibility(View.VISIBLE);
        flRecordAnimContainer.setVisibility(View.GONE);
    }

    /**
     * A day with video resets the player and requests the whole day and its images. A null day or
     * a day without video clears the events, the path and the images and shows the no-video state.
     */
    private void refreshCloudVideoDay(CloudVideoDay day) { // day could be null
        if (day != null && day.isHasVideo) {
            llNoUploadSolution.setVisibility(View.GONE);
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            mReconnectLayout.setVisibility(View.INVISIBLE);
            mCurrentStartPlayPlayerTime = 0;
            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, day.timeStamp, day.timeStamp + 24 * 60 * 60);
            getCloudImages();
        } else {
            llNoUploadSolution.setVisibility(View.GONE);
            mSeekBarEvents.clear();
            mVideoSeekBar.setEvents(mSeekBarEvents);
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            mVideoPath = null;
            if (cloudImageInfoList != null) {
                cloudImageInfoList.clear();
                imageAdapter.notifyDataSetChanged();
            }
            queryCloudUploadSwitchStateWhenNoVideos();
        }
    }

    /**
     * Cloud state changes hide the error and no-upload views. AutoDispose ends the subscription
     * with the fragment's scope, and unRegisterBus disposes it in onDestroy.
     */
    private void registerBus() {
        rxSubscription = RxBus.getInstance().toObservable(CloudStateChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<CloudStateChangedEvent>() {
                    @Override
                    public void accept(CloudStateChangedEvent cloudUploadSwitchEvent) throws Exception {  //设备云存上传开关状态变化
                        LogKt.debugTagged("CloudVideoFragment", "rxbus call CloudUploadSwitchEvent");
                        accessReconnectLayout(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                        getNoUploadSolutionLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Runs when the page becomes visible. It refreshes the device, the cloud info and the device
     * list, shows the activation prompt, and starts loading through reconnect() unless a PIN is
     * required. It returns early when the host reports a different device.
     */
    private void resume() {
        final boolean isOversea = com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().isNonChinaRestricted();
        // While the hint is showing, the purchase hint views are hidden when isNonChinaRestricted
        // is false and purchase is not allowed, or when a shared device exists; the seek controls
        // they replaced come back.
        if (((!isOversea && !com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().isPurchaseAllowed()) || hasSharedCloudDevice())
                && findView(R.id.D4).getVisibility() == View.VISIBLE) {
            findView(R.id.D4).setVisibility(View.GONE);
            toActivate.setVisibility(View.GONE);
            findView(R.id.B4).setVisibility(View.GONE);
            if (findView(R.id.H4).getVisibility() == View.VISIBLE) {
                findView(R.id.H4).setVisibility(View.GONE);
                rlSeekControlContainer.setVisibility(View.VISIBLE);
            }
            if (findView(R.id.wa).getVisibility() == View.VISIBLE) {
                findView(R.id.wa).setVisibility(View.GONE);
                rlSeekControlContainer.setVisibility(View.VISIBLE);
            }
        }
        if (introVideo != null && introVideo.getVisibility() == View.VISIBLE) introVideo.resume();
        isForegroundRunning = true;
        // Update the device info if changed
        if (mListener != null) {
            DeviceInfo2 device = mListener.getCloudDeviceInfo();
            if (device != null && !device.getUid().equals(mUid)) {
                mListener.setCloudDeviceInfo(null);
                mListener.onDeviceChanged(device);
                return;
            }
        }
        if (!TextUtils.isEmpty(mUid)) {
            deviceInfo = deviceDataSource.findDevice(mUid);
            cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        }
        if (cloudDeviceInfo != null) {
            // Recomputed with the same rule as onViewCreated.
            maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
        }
        maxVideoActiveDays = maxVideoActiveDays <= 1 ? 31 : maxVideoActiveDays;
        if (deviceInfo != null) {
            findView(R.id.jl).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        mDeviceList.clear();
        for (DeviceInfo2 tempDevice : deviceDataSource.getDeviceListCache()) {
            if (tempDevice.isSupportFeature(DeviceFeature.cloudSupport)) {
                mDeviceList.add(tempDevice);
            }
        }
        showCloudActivatePrompt();
        if (mRecDateView != null) mRecDateView.setEnabled(true);
        if (ibCloudFullscreen != null) ibCloudFullscreen.setEnabled(true);
        if (tvVideoSpeed != null) tvVideoSpeed.setEnabled(true);

        if (!TextUtils.isEmpty(mUid) && !isNeedPinCode) {
            reconnect();
        }

        // The seek-bar timer is not used for live playback.
        if (!isCloudLive)
            toggleTimerTask(true);
        startDownloadAnim();
        // Only updates the shared flag and timestamp, when a refresh was flagged, three minutes
        // have passed or no cloud info is cached.
        if (mIsNeedRefreshCloudData || (System.currentTimeMillis() - lastRequestTime) > 180000L || mDeviceCloudInfo == null) {
            mIsNeedRefreshCloudData = false;
            lastRequestTime = System.currentTimeMillis();
        }
        toActivate.setVisibility(com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().hasActiveCloudService() ? View.GONE : View.VISIBLE);
    }

    public static ImageView getIvStopPlayer(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.iv_stop_player;
    }

    public static void setLastProgressChangeTime(CloudVideoFragment cloudVideoFragment, long lastProgressChangeTime) {
        cloudVideoFragment.lastProgressChangeTime = lastProgressChangeTime;
    }

    /**
     * Takes a snapshot of the current frame and saves it asynchronously; onImageSaved shows the
     * result.
     */
    private void saveImage() {
        Bitmap bitmap = mVideoView.getSnapshot();
        FileUtils.asyncSave(bitmap, false, getContext(), (item) -> {
            onImageSaved(item);
        });
    }

    /**
     * Debounces seeks: any pending seek is dropped and the new one runs 1 s later while the
     * buffering state shows. The requested start time is cleared so a later whole-day answer does
     * not jump back to it.
     */
    private void seekToPlayCloudVideoByTime(long deviceTime) {
        changeButtonState(false);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mHandler.removeCallbacks(mSeekRunnable);
        mHandler.postDelayed(mSeekRunnable.seekTo(deviceTime), 1000);
        mCurrentStartPlayPlayerTime = 0;
        mStartPlayingDeviceTime = 0;
    }

    /**
     * When the target falls on another day, the date strip moves there, and the kept start time is
     * used once that day's answer arrives. On the shown day it seeks now.
     */
    private void seekToTarget(long timeInMillis) {
        mStartPlayingDeviceTime = timeInMillis;
        mOnResumedDeviceTime = 0;
        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                    mStartPlayingDate = i;
                    break;
                }
            }
        }
        if (mStartPlayingDate != mCurrentDatePosition && mStartPlayingDate >= 0) {
            mRecDateView.setPosition(mStartPlayingDate);
        } else {
            seekToPlayCloudVideoByTime(timeInMillis);
        }
    }

    /**
     * Sizes the list to the first item's measured height times the item count, at most ten rows.
     * 14 devices with 48 px rows give 480 px.
     */
    private void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        View view = adapter.getView(0, null, listView);
        view.measure(0, 0);
        int singleItemHeight = view.getMeasuredHeight();
        int totalItemsHeight;
        LinearLayout.LayoutParams listViewLp;
        int count = adapter.getCount();
        if (count <= 10) {
            totalItemsHeight = singleItemHeight * count;
            listViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalItemsHeight);
        } else {
            totalItemsHeight = singleItemHeight * 10;
            listViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalItemsHeight);
        }

        listView.setLayoutParams(listViewLp);
    }

    /**
     * Unmuting requests audio focus before the player's mute is changed.
     */
    private void setMute(boolean isMuted) {
        if (!isMuted) {
            getHelper().requestAudioFocus(getContext(), true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(isMuted);
        }
    }

    /**
     * Full screen hides the portrait views, sets the full-screen window flag and fits a 16:9
     * player into the screen. On 2340 x 1080, 2340 * 9 / 16 = 1316 exceeds 1080, so the player is
     * 1920 x 1080 with top margin 0; on 1920 x 1200 it is 1920 x 1080 with top margin 60.
     */
    private void setupLandscapeLayout() {
        mIsFullScreen = true;
        displayControlLayout(View.GONE);
        mButtonsL.setVisibility(View.VISIBLE);
        mRecDateView.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        ibCloudFullscreen.setVisibility(View.GONE);
        rlSeekControlContainer.setBackground(null);
        llCtrl.setVisibility(View.GONE);

        findView(R.id.Na).setVisibility(View.GONE);
        mTitleBarL.setVisibility(View.VISIBLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideoRelative.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int longerSide = DisplayUtils.getLongerSide(getActivity());
        int vHeight = longerSide * 9 / 16;
        int vWidth = longerSide;
        int shorterSide = DisplayUtils.getShorterSide(getActivity());
        if (shorterSide <= vHeight) {
            vHeight = shorterSide;
            vWidth = vHeight * 16 / 9;
        }
        int topMargin = (DisplayUtils.getShorterSide(getActivity()) - vHeight) / 2;
        RelativeLayout.LayoutParams vvlp = new RelativeLayout.LayoutParams(vWidth, vHeight);
        vvlp.topMargin = topMargin;
        vvlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(vvlp);

        changeVideoSeekBarMode();
        RelativeLayout.LayoutParams ctlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ctlp.addRule(12);
        ctlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ctlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.zi);
        rlSeekControlContainer.setLayoutParams(ctlp);

        // The state panel is lifted by 56 dp, the height of the full-screen seek bar.
        ctlp = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        ctlp.bottomMargin = DisplayUtils.dpToPxInt(56.0F, getActivity());
        rlVideoCtrlState.setLayoutParams(ctlp);

        mTitleBarL.setTranslationY(0);
        mButtonsL.setTranslationX(0);
        rlVideoCtrlState.setTranslationX(0);
        mIsViewHidden = false;
    }
  /**
   * Portrait restores the views hidden in full screen, shows the close button only with a uid and
   * no camera selector, and brings the control row back as it was.
   */
  private void setupPortraitLayout() {
    this.mIsFullScreen = false;
    displayControlLayout(View.VISIBLE);
    this.mButtonsL.setVisibility(View.GONE);
    this.mRecDateView.setVisibility(View.VISIBLE);
    this.mVerticalTitleBar.setVisibility(View.VISIBLE);
    this.ibCloudFullscreen.setVisibility(View.VISIBLE);
    this.rlSeekControlContainer.setBackground(getResources().getDrawable(R.drawable.Gf));
    this.llCtrl.setVisibility(View.VISIBLE);
    this.mTitleBarL.setVisibility(View.GONE);

    if (!showCameraSelect) {
      if (!TextUtils.isEmpty(mUid)) {
        findView(R.id.Na).setVisibility(View.VISIBLE);
      } else {
        findView(R.id.Na).setVisibility(View.GONE);
      }
    } else {
      findView(R.id.Na).setVisibility(View.GONE);
    }
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // The player keeps its stored portrait height with the fullscreen margins
    // cleared.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.mPlayerHeight);
    layoutParams.topMargin = 0;
    layoutParams.bottomMargin = 0;
    this.mVideoRelative.setLayoutParams(layoutParams);
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams1.addRule(3, R.id.zi);
    this.rlSeekControlContainer.setLayoutParams(layoutParams1);

    this.showControlLayoutWithoutAnimate(this.isShowControl);
    changeVideoSeekBarMode();
    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
    layoutParams2.bottomMargin = 0;
    this.rlVideoCtrlState.setLayoutParams(layoutParams2);
    this.rlVideoCtrlState.setTranslationX(0);
  }

  /**
   * Shows the bottom web view only when showCloudPageHook is true, wiring a bridge that the page
   * calls back through; otherwise the view is hidden.
   */
  private void showBottomYIWebView() {
    if (showCloudPageHook && yiWebViewBottom != null) {
      yiWebViewBottom.setVisibility(View.VISIBLE);

      yiWebViewBottom.addJavascriptObject(yiWebViewBottom.getJsApi(), null);
      yiWebViewBottom.setIJavascriptListener(new WebBridge() {
        // Resizes the bottom web view to the content height reported by the page
        @Override public void setWebViewHeight(final int height) {
          LogKt.infoTagged("CloudVideoFragment", "------viewHeight = $height");
          if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
              @Override public void run() {
                if (getYiWebViewBottom(CloudVideoFragment.this) != null) {
                  // The height arrives in dp, and 0 or less hides the view.
                  if (height > 0) {
                    getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = getYiWebViewBottom(CloudVideoFragment.this).getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPxInt(height, BaseApplication.getInstance());
                    getYiWebViewBottom(CloudVideoFragment.this).setLayoutParams(layoutParams);
                  } else {
                    getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.GONE);
                  }
                }
              }
            });
          }
        }

        @Override public void onError(@NonNull String errMsg) {
        }

        @Override
        public void callWithCallback(
            @NonNull Object any, @NonNull CompletionHandler<String> callback
        ) {

        }

        // Stores the page's value; serializeAny hands it back on request, or an empty string when
        // nothing was stored.
        @Override public void showToast(@NonNull String any) {
          params=any;
        }

        @Override public void openPage(@NonNull String path) {
        }

        @Override public void sendEvent(@NonNull Object any) {}

        @Override public void finish() {
          getHandler().post(new Runnable() {
            @Override public void run() {
              if (getYiWebViewBottom(CloudVideoFragment.this) != null) {
                getYiWebViewBottom(CloudVideoFragment.this).setVisibility(View.GONE);
              }
            }
          });
        }

        // Gives the page the current device's did, uid and nickname, or an empty JSON object when
        // there is no device.
        @NonNull @Override public String getJsonResult(@NonNull Object any) {
          String jsonStr = "";
          try {
            JSONObject json = new JSONObject();
            DeviceInfo2 deviceInfo2 = deviceInfo;
            if (deviceInfo2 != null) {
              json.accumulate("did", deviceInfo2.getDid());
              json.accumulate("uid", deviceInfo.getUid());
              json.accumulate("nickname", deviceInfo.getNickName());
            }
            jsonStr = json.toString();
          } catch (Exception e) {
            e.printStackTrace();
          }
          return jsonStr;
        }

        @NonNull @Override public String resolveMethod(@NonNull String method) {
          return "1";
        }

        @Override public void openFileChooser(@Nullable ValueCallback<Uri[]> filePathCallback,
            @Nullable WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @NonNull @Override public String serializeAny(@NonNull Object any) {
          return
              TextUtils.isEmpty(params)?"":params;
        }

        @Override public void notifyAny(@NonNull Object any) {

        }

        @Override public void openUrl(@NonNull String url) {}

        @Override public void setStatusText(@Nullable String text) {}

        @Override public void callAsync(@NonNull Object any, @NonNull CompletionHandler<String> callback) {

        }

        // Opens the given path in the web view route chosen by server location.
        @Override
        public void postAny(@NonNull Object any) {
          ARouter.getInstance().build(
              BaseApplication.getInstance().appComponent.httpEngine().getServerConfig().getLocation() == ServerInfo.ServerLocation.CHINA
                  ?"/cloud/webview_china" : "/cloud/webview")
              .withString("path", any.toString())
              .navigation();
        }

        @Override public void onPageFinished() {}

        @Override public void setTitle(@Nullable String text) {}

        // Only a JSON payload opens the purchase dialog; anything else makes the JSONObject
        // constructor throw, and the exception is ignored.
        @Override public void showLoading(@NonNull String url) {
          try {
            new JSONObject(url);
            ChinaPurchaseDialogFragment.Companion.newInstance("a59", url).show(getActivity());
          } catch (Exception e) {
          }
        }

        @Override public void setProgress(int newProgress) {}

        @Override public void shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
        }
      });
      String url = CloudManager.getDefaultInstance().getBuyBackCardUrl(mUid,0);
      Log.d("webviewContentHeight", "$url");
      yiWebViewBottom.loadUrl(url);
      return;
    }
    if (yiWebViewBottom != null) {
      yiWebViewBottom.setVisibility(View.GONE);
    }
  }

  /**
   * Chooses the text and visibility of the activation button and the trial hint views from cached
   * cloud info, free-trial info, region purchase rules and app flavor, then updates the reminder.
   */
  private void showCloudActivatePrompt() {
    toActivate.setOnClickListener(this);
    rlToBind.setOnClickListener(this);
    if (cloudDeviceInfo != null) {
      toActivate.setOnClickListener(this);

      DateUtil2.daysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());

      // For devices not shared by others: with isSupportAi the button always shows, with
      // activation text for an unbound plan that should be activated and renewal text otherwise.
      // Without it, the button shows renewal text only when out of service.
      if (deviceInfo == null || !deviceInfo.isOthers()) {
        if (userDataSource.isSupportAi()) {
          if (!cloudDeviceInfo.hasBind() && cloudDeviceInfo.shouldActive()) {
            toActivate.setText(R.string.tJ0);
          } else {
            toActivate.setText(R.string.wL0);
          }
          toActivate.setVisibility(View.VISIBLE);
        } else {
          if (!cloudDeviceInfo.isInService()) {
            toActivate.setText(R.string.wL0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
          } else {
            toActivate.setVisibility(View.GONE);
            findView(R.id.B4).setVisibility(View.GONE);
          }
        }
      }

      // In the two neutral flavors, an unbound plan without video gets the trial prompt and its
      // click targets when purchase is allowed.
      if (CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
          || CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {

        if (!cloudDeviceInfo.hasBind() && !cloudDeviceInfo.hasVideo()) {
          if (CloudManager.getDefaultInstance().isNonChinaRestricted()
              || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
            toActivate.setText(R.string.yR0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.B4)).setText(
                FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.zR0,R.string.AR0)
            );
            findView(R.id.D4).setVisibility(View.VISIBLE);
            findView(R.id.D4).setOnClickListener(this);
            if (!CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
                && !CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
              findView(R.id.H4).setVisibility(View.VISIBLE);
            } else {
              findView(R.id.wa).setVisibility(View.VISIBLE);
            }
            findView(R.id.F4).setOnClickListener(this);
            findView(R.id.va).setOnClickListener(this);
          }
        }
      }
    } else {

      // No cloud info: free-trial info that should be activated gives activation text; otherwise
      // the trial prompt shows when purchase is allowed, and renewal text otherwise. Without a uid
      // only the purchase rule decides.
      if (!TextUtils.isEmpty(mUid)) {
        FreeCloudInfo freeInfo = CloudManager.getDefaultInstance().getFreeCloudInfo(mUid);
        toActivate.setVisibility(View.VISIBLE);
        if (freeInfo != null) {
          if (freeInfo.shouldActive()) {
            toActivate.setText(R.string.tJ0);
          } else if (CloudManager.getDefaultInstance().isNonChinaRestricted()
              || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
            toActivate.setText(R.string.yR0);
            toActivate.setVisibility(View.VISIBLE);
            findView(R.id.B4).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.B4)).setText(
                FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.zR0,R.string.AR0)
            );
            findView(R.id.D4).setVisibility(View.VISIBLE);
            findView(R.id.D4).setOnClickListener(this);

            if (!CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
                && !CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
              findView(R.id.H4).setVisibility(View.VISIBLE);
            } else {
              findView(R.id.wa).setVisibility(View.VISIBLE);
            }
            findView(R.id.F4).setOnClickListener(this);
            findView(R.id.va).setOnClickListener(this);
          } else {
            toActivate.setVisibility(View.VISIBLE);
            toActivate.setText(R.string.wL0);
          }
        } else if (CloudManager.getDefaultInstance().isNonChinaRestricted()
            || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
          toActivate.setText(R.string.yR0);
          toActivate.setVisibility(View.VISIBLE);
          findView(R.id.B4).setVisibility(View.VISIBLE);
          ((TextView) findView(R.id.B4)).setText(
              FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.zR0,R.string.AR0)
          );
          findView(R.id.D4).setVisibility(View.VISIBLE);
          findView(R.id.D4).setOnClickListener(this);
          if (!CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
              && !CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
            findView(R.id.H4).setVisibility(View.VISIBLE);
          } else {
            findView(R.id.wa).setVisibility(View.VISIBLE);
          }
          findView(R.id.F4).setOnClickListener(this);
          findView(R.id.va).setOnClickListener(this);
        } else {
          toActivate.setVisibility(View.VISIBLE);
          toActivate.setText(R.string.wL0);
        }
      } else {
        if (CloudManager.getDefaultInstance().isNonChinaRestricted()
            || CloudManager.getDefaultInstance().isPurchaseAllowed()) {
          toActivate.setText(R.string.yR0);
          toActivate.setVisibility(View.VISIBLE);
          findView(R.id.B4).setVisibility(View.VISIBLE);
          ((TextView) findView(R.id.B4)).setText(
              FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.zR0,R.string.AR0)
          );
          findView(R.id.D4).setVisibility(View.VISIBLE);
          findView(R.id.D4).setOnClickListener(this);
          if (!CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
              && !CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
            findView(R.id.H4).setVisibility(View.VISIBLE);
          } else {
            findView(R.id.wa).setVisibility(View.VISIBLE);
          }
          findView(R.id.F4).setOnClickListener(this);
          findView(R.id.va).setOnClickListener(this);
        } else {
          toActivate.setVisibility(View.VISIBLE);
          toActivate.setText(R.string.yR0);
        }
      }
    }

    updateCloudReminder();
  }


  /**
   * The expiry banner needs seven-day info, country CN, the product-type literal and getBvaEnabled
   * false, and it hides for SIM devices or no device. When expired, it shows the remaining grace
   * days rounded up (36 h gives 2) and hides at 0. Otherwise it counts down the seconds to the end
   * time.
   */
  private void showCloudLoseEfficacy() {
    NearlysevendayBean bean = CloudManager.getDefaultInstance().getNearlySevenDayInfo();
    if (bean == null
        || !TextUtils.equals("CN", userDataSource.getUserService().getCountry())
        || !TextUtils.equals(CloudSdk.moduleConfig.getProductType(), "yihome")
        || CloudManager.getDefaultInstance().getBvaEnabled()) {
      fl_cloud_lose_efficacy.setVisibility(View.GONE);
      return;
    }
    if (deviceInfo != null && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
      fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
      boolean isoverdue = bean.getIsoverdue();
      long endTime = bean.getEndTime();

      if (isoverdue || endTime <= System.currentTimeMillis()) {
        LogKt.debugTagged("CloudVideoFragment","showCloudLoseEfficacy  222");
        long surplusTime = (bean.getAddSevenEndTimee() - System.currentTimeMillis());
        // remaining days, rounded up
        long day = surplusTime / 86400000L;
        if (surplusTime % 86400000L != 0) {
          day = day + 1L;
        }
        if (day <= 0L) {
          fl_cloud_lose_efficacy.setVisibility(View.GONE);
          return;
        }

        fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(getString(R.string.wW0, day));

        return;
      }
      LogKt.debugTagged("CloudVideoFragment","showCloudLoseEfficacy  111");
      initCountdown((endTime - System.currentTimeMillis()) / 1000);
      return;
    }
    fl_cloud_lose_efficacy.setVisibility(View.GONE);
  }

  /*提示云服务剩余天数*/
  private void showCloudProgressPrompt() {
    if (getActivity() == null) return;

    // Hidden without cloud info, with no start time, or when auto-renewing but out of service.
    if ((this.cloudDeviceInfo == null) ||
        (this.cloudDeviceInfo != null
            && (this.cloudDeviceInfo.getStartTime() <= 0
            || (this.cloudDeviceInfo.isAutoRenew() && !this.cloudDeviceInfo.isInService())))) {
      cloudProgressPromptText.setVisibility(View.GONE);
      return;
    }
    DateUtil2 dateUtil2 = DateUtil2.INSTANCE;
    int distance =
        DateUtil2.daysBetween(System.currentTimeMillis(),
            this.cloudDeviceInfo.getEndTime());
    LogKt.debugTagged("CloudVideoFragment", "distance day is " + distance);
    // distanceWithSubtype adds getSubtype() to the days left, and a negative sum hides the prompt.
    // The day number counts from the start date, with the first day as 1. Hours 0-11, 12-17 and
    // 18-23 pick the time-of-day text.
    int distanceWithSubtype = this.cloudDeviceInfo.getSubtype() + distance;
    LogKt.debugTagged("CloudVideoFragment", "distance  is " + distanceWithSubtype);
    LogKt.debugTagged("CloudVideoFragment", "cloudStartTime  is " + this.cloudDeviceInfo.getStartTime());
    LogKt.debugTagged("CloudVideoFragment", "cloudEndTime is " + this.cloudDeviceInfo.getEndTime());
    String cloudProgressPrompt;


    if (distanceWithSubtype < 0) {
      this.cloudProgressPromptText.setVisibility(View.GONE);
      return;
    }
    int hour = DateUtil2.hourOfDay(System.currentTimeMillis());
    int day =
        DateUtil2.daysBetween(this.cloudDeviceInfo.getStartTime(), System.currentTimeMillis()) + 1;
    int timeTypeStringId;
    if (hour >= 0 && hour < 12) {
      timeTypeStringId = R.string.uQ1;
    } else if (hour >= 12 && hour < 18) {
      timeTypeStringId = R.string.sQ1;
    } else {
      timeTypeStringId = R.string.tQ1;
    }
    LogKt.debugTagged("CloudVideoFragment", "currentTimeMillis is " + System.currentTimeMillis());
    // In service, more than 7 days left shows the time-of-day text and the day number, and 0 to 7
    // days shows the days left. Once expired, the sum with the subtype is shown.
    if (this.cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
      if (distance > 7) {
        cloudProgressPrompt =
            StringFormatUtils.format2(
                    getString(R.string.GP0),
                    getString(timeTypeStringId), day);

      } else if (distance>= 0) {
        cloudProgressPrompt = StringFormatUtils.format2(getString(
            userDataSource.isSupportAi()?R.string.HP0:R.string.IP0
        ),distance);

      } else {
        cloudProgressPrompt = "";
      }

    } else {
      cloudProgressPrompt =
          StringFormatUtils.format2(getString(
              userDataSource.isSupportAi()?R.string.EP0:R.string.FP0
          ), distanceWithSubtype);
    }

    this.cloudProgressPromptText.setText(cloudProgressPrompt);
    Drawable cloud_icon;
    if (this.cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
      if (hour >= 0 && hour < 18) {
        cloud_icon = getResources().getDrawable(R.drawable.Zb);
      } else {
        cloud_icon = getResources().getDrawable(R.drawable.Xb);
      }
    } else {
      cloud_icon = getResources().getDrawable(R.drawable.Yb);
    }
    cloud_icon.setBounds(0, 0, cloud_icon.getMinimumWidth(), cloud_icon.getMinimumHeight());
    this.cloudProgressPromptText.setCompoundDrawablePadding(DisplayUtils.dpToPxInt(4.0F, getActivity()));
    this.cloudProgressPromptText.setCompoundDrawables(cloud_icon, null, null, null);
    this.cloudProgressPromptText.setVisibility(View.VISIBLE);
  }

  // 视频播放异常展示
  private void showFailure(boolean isShowBtn, int index) {
    // Stops playback, the timeout and the timer, and shows the error layout. With isShowBtn the
    // path is cleared and the message becomes the retry target; otherwise it is not clickable.
    // mIsNeedRetry remembers which was shown for onError.
    mIsNeedRetry = isShowBtn;
    mVideoView.stopPlayback();
    LogKt.debugTagged("CloudVideoFragment",
        " showFailure: isShowBtn " + isShowBtn + " isOpenCloud: " + (mDeviceCloudInfo == null ? " null" : mDeviceCloudInfo.isOpenCloud()));
    if (mHandler != null) {
      mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
    }
    toggleTimerTask(false);
    mVideoView.setVisibility(View.INVISIBLE);
    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);

    mReconnectLayout.setVisibility(View.VISIBLE);
    mConnectErrorMsg.setVisibility(View.VISIBLE);
    if (isShowBtn) {
      mVideoPath = null;
      mConnectErrorMsg.setClickable(true);
      mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.B6, 0, 0);
      tvConnectErrorAction.setVisibility(View.GONE);
    } else {
      mConnectErrorMsg.setClickable(false);
      mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    mConnectErrorMsg.setText(index);

    if (mSeekBarEvents.size() == 0) {
      mVideoSeekBar.setEnabled(false);
    }
    if (isPinCodeChecking) {
      mReconnectLayout.setVisibility(View.GONE);
      llNoUploadSolution.setVisibility(View.GONE);
    }

    // With the activation panel hidden, the alert switch off and no images, the open-cloud layout
    // replaces the image list, and an in-service account hides the reminder.
    if (rlActivateProgressPanel.getVisibility() == View.GONE) {
      rlCloudReminder.getVisibility();
      if (openCloudLayout.getVisibility() == View.GONE && !alertSwitch && cloudImageInfoList.size() <= 0) {
        openCloudLayout.setVisibility(View.VISIBLE);
      }
      if (cloudImageLayout.getVisibility() == View.VISIBLE && !alertSwitch && cloudImageInfoList.size() <= 0) {
        cloudImageLayout.setVisibility(View.GONE);
      }
      if (CloudManager.getDefaultInstance().isInService2() && rlCloudReminder.getVisibility() == View.VISIBLE) {
        rlCloudReminder.setVisibility(View.GONE);
      }
    }
    // For either no-video message on an owned non-SIM device, the text becomes MN0. With
    // isSupportAi, the no-upload help shows and its exposure is reported; tapping it opens
    // customer service when that preference is on, else purchase.
    if ((index == R.string.eS0 || index == R.string.MN0) && deviceInfo != null && deviceInfo.isMyDevice() &&
        !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
      if (isChinaYIHome())
        iv_stop_player.setVisibility(View.GONE);
      mConnectErrorMsg.setText(R.string.MN0);
      if (userDataSource.isSupportAi()) {
        llNoUploadSolution.setVisibility(View.VISIBLE);
        yiStatistic.create(getContext()).event("cloudReplayPageNoCloudVideoExposure").report();
      } else {
        llNoUploadSolution.setVisibility(View.GONE);
      }
      llNoUploadSolution.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CUSTOMER_SERVICE", false)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("uid", mUid);
            String url = CustomerServiceUtils.buildSupportUrl(getContext(),
                "https://wpa1.qq.com/WPA_ID_PLACEHOLDER?_type=wpa&qidian=true", paramsMap);
            H5Activity.launch(getActivity(), url);
            yiStatistic.create(getContext()).event("cloudReplayPageNoCloudVideoClick").report();
          } else {
            CloudManager.getDefaultInstance().openPurchase(mUid);
          }
        }
      });
    } else {
      llNoUploadSolution.setVisibility(View.GONE);
    }
  }

  /**
   * Adds the tip once at the bottom of the player, inset 100 dp at the sides and 80 dp from the
   * bottom in full screen. Close or a 5 s timeout removes it and resets the type, so later
   * orientation changes do not show it again.
   */
  private void showNetWork(int NetworkStateType) {
    if (NetworkStateType == NETWORK_STATE_NOT_TIP) return;
    if (networkLayout.getParent() == null) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      if (mIsFullScreen) {
        params.setMargins(DensityUtils.dpToPxInt(100.0F, getActivity()), 0, DensityUtils.dpToPxInt(100.0F, getActivity()), DensityUtils.dpToPxInt(80.0F, getActivity()));
      }
      mVideoRelative.addView(networkLayout, params);
    }
    TextView textView = networkLayout.findViewById(R.id.Cf);
    if (NetworkStateType == NETWORK_STATE_3G) {
      textView.setText(R.string.qj1);
    } else if (NetworkStateType == NETWORK_STATE_BAD_NETWORK) {
      textView.setText(R.string.Sj1);
    } else if (NetworkStateType == NETWORK_STATE_CALC_STATE) {
      textView.setText(R.string.Rj1);
    }
    ImageView imgClose = networkLayout.findViewById(R.id.Pf);
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setNetworkStateType(CloudVideoFragment.this, NETWORK_STATE_NOT_TIP);
        accessVideoRelative(CloudVideoFragment.this).removeView(accessNetworkLayout(CloudVideoFragment.this));
      }
    });
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (accessNetworkLayout(CloudVideoFragment.this).getParent() != null) {
          setNetworkStateType(CloudVideoFragment.this, NETWORK_STATE_NOT_TIP);

          accessVideoRelative(CloudVideoFragment.this).removeView(accessNetworkLayout(CloudVideoFragment.this));
        }
      }
    }, 5000);
  }

  /**
   * Anchored next to the landscape snapshot button in full screen, and 60 dp above the seek
   * controls in portrait. Both popups close 2 s later.
   */
  private void showSaveMsgPopup(String path, boolean isVideo) {
    int[] location = new int[2];
    if (mIsFullScreen) {
      mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(path, isVideo);
      ibSnapshotL.getLocationOnScreen(location);
      mHorizontalSavePhotoPopup.showAtLocation(mVideoRelative, Gravity.NO_GRAVITY,
          location[0] - DensityUtils.dpToPxInt(110.0F, getActivity()),
          location[1] + ibSnapshotL.getHeight() / 2 - DensityUtils.dpToPxInt(25.0F, getActivity()));
    } else {
      mSavePhotoPopup = initSavePhotoResultPopupWindow(path, isVideo);
      rlSeekControlContainer.getLocationOnScreen(location);
      mSavePhotoPopup.showAtLocation(rlSeekControlContainer, Gravity.NO_GRAVITY, 0,
          location[1] - DensityUtils.dpToPxInt(60.0F, getActivity()));
    }

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        callDismissPopupWindow(CloudVideoFragment.this);
      }
    }, 2000);
  }

  /**
   * Top web view only for an owned non-SIM device with no cloud info and both page preferences
   * set. Its bridge shows or hides the view by the reported height without resizing it.
   */
  private void showTopYIWebView() {
    if (yiWebViewTop != null && deviceInfo != null && deviceInfo.isMyDevice() &&
        !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) &&
        CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid) == null &&
        SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
        SecurePreferences.getDefault().getInt("PAGE_SHOWFREETRIAL") == 1) {
      yiWebViewTop.setVisibility(View.VISIBLE);
      yiWebViewTop.addJavascriptObject(yiWebViewTop.getJsApi(), null);
      yiWebViewTop.setIJavascriptListener(new WebBridge() {

        @Override
        public void notifyAny(@NonNull Object o) {

        }

        @NonNull
        @Override
        public String serializeAny(@NonNull Object o) {
          return TextUtils.isEmpty(params) ? "" : params;
        }

        @Override
        public void setTitle(@Nullable String s) {

        }

        @Override
        public void openPage(@NonNull String id) {

        }

        @Override
        public void openFileChooser(@Nullable ValueCallback<Uri[]> callback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void sendEvent(@NonNull Object o) {

        }

        @Override
        public void setProgress(int type) {

        }

        @Override
        public void callWithCallback(@NonNull Object o, @NonNull CompletionHandler<String> resultCallback) {

        }

        @Override
        public void showLoading(@Nullable String s) {

        }

        @Override
        public void finish() {
          getHandler().post(new Runnable() {
            @Override
            public void run() {
              if (getYiWebViewTop(CloudVideoFragment.this) != null)
                getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.GONE);
            }
          });
        }

        @NonNull
        @Override
        public String getJsonResult(@NonNull Object o) {
          try {
            JSONObject deviceInfoJson = new JSONObject();
            if (deviceInfo != null) {
              deviceInfoJson.accumulate("did", deviceInfo.getDid());
              deviceInfoJson.accumulate("uid", deviceInfo.getUid());
              deviceInfoJson.accumulate("nickname", deviceInfo.getNickName());
            }
            return deviceInfoJson.toString();
          } catch (Exception e) {
            e.printStackTrace();
          }
          return "";
        }

        @NonNull
        @Override
        public String resolveMethod(@NonNull String s) {
          return "1";
        }

        @Override
        public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String s) {

        }

        @Override
        public void onError(@NonNull String scaleRatio) {

        }

        @Override
        public void showToast(@NonNull String params) {
          CloudVideoFragment.this.params = params;
        }

        @Override
        public void setWebViewHeight(int viewHeight) {
          LogKt.infoTagged("CloudVideoFragment", "------viewHeight = $height");
          if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (getYiWebViewTop(CloudVideoFragment.this) != null)
                  if (viewHeight > 0) {
                    getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                  } else {
                    getYiWebViewTop(CloudVideoFragment.this).setVisibility(View.GONE);
                  }
              }
            });
        }

        @Override
        public void postAny(@NonNull Object url) {
          String host = BaseApplication.getInstance().appComponent.httpEngine().getServerConfig().getLocation() == ServerInfo.ServerLocation.CHINA ? "/cloud/webview_china" : "/cloud/webview";
          ARouter.getInstance().build(host).withString("path", url.toString()).navigation();
        }

        @Override
        public void onBuyCloudWillExpire(@NonNull String params) {
          try {
            ChinaPurchaseDialogFragment.Companion.newInstance("a59", params).show(getActivity());
          } catch (Exception e) {
          }
        }

        @Override
        public void openUrl(@NonNull String s) {

        }

        @Override
        public void callAsync(@NonNull Object o, @NonNull CompletionHandler<String> resultCallback) {

        }

        @Override
        public void onPageFinished() {

        }
      });
      String url = CloudManager.getDefaultInstance().buildBackCardUrl(mUid, 0);
      Log.d("webviewContentHeight", "$url");
      yiWebViewTop.loadUrl(url);
    } else {
      yiWebViewTop.setVisibility(View.GONE);
    }
  }

  /**
   * Slides a view to value along X or Y over 500 ms with a DecelerateInterpolator of factor 3.
   */
  private void showViewAttributeAnim(View view, boolean isHorizontal, float value) {
    ViewPropertyAnimator animator = view.animate().setStartDelay(0);
    if (isHorizontal) {
      animator.translationX(value);
    } else {
      animator.translationY(value);
    }
    animator.setInterpolator(new DecelerateInterpolator(3)).setDuration(500).start();
  }

  /**
   * While a download runs, the download button is replaced by its running animation, which opens
   * the download list when tapped.
   */
  private void startDownloadAnim() {
    if (CalreRioManager.getInstance().isRecording() && (!isCloudLive)) {
      ibCalreRio.setVisibility(View.GONE);
      flRecordAnimContainer.setVisibility(View.VISIBLE);
      ((AnimationDrawable) ibCalreRioAnim.getDrawable()).start();
    }
  }

  /**
   * Saves the download record locally, starts it with the fragment's scope, leaves selection
   * without resuming playback and opens the download list.
   */
  private void startDownloadVideo() {
    mRecDateView.setEnabled(true);
    ibCloudFullscreen.setEnabled(true);
    tvVideoSpeed.setEnabled(true);

    UserProfile userProfile = userDataSource.getUserService();
    CalreRioInfo calreRioInfo = new CalreRioInfo(videoSpeed, userProfile.getUserAccountWithArea(), mUid, 1,
        leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
    CalreRioDao.getInstance().init(getContext().getApplicationContext());
    CalreRioDao.getInstance().insertRecord(calreRioInfo);
    CalreRioManager.getInstance().startCalreRio(calreRioInfo, getScopeProvider());
    cancelRecordAVData(true);
    ARouter.getInstance().build("/cloud/videodownload").navigation();
  }

  /**
   * Reports the free-trial button exposure once per fragment instance.
   */
  private void statisticFreeBuy() {
    if (firstStatisticFreeBuy) {
      firstStatisticFreeBuy = false;
      yiStatistic.create(BaseApplication.getInstance()).event("cloudReplayPageFreeTrialResidentButtonExposure")
          .with("entrance", "云回放页").with("hookId", "4").with("uid", mUid).report();
    }
  }

  public static long getLastProgressChangeTime(CloudVideoFragment fragment) {
    return fragment.lastProgressChangeTime;
  }

  public static void setCurrentPlaySlice(CloudVideoFragment fragment, int currentPlaySlice) {
    fragment.mCurrentPlaySlice = currentPlaySlice;
  }

  /**
   * Device times are in milliseconds and day timestamps in seconds; these convert between them,
   * and toSeconds truncates.
   */
  private long toMilliSeconds(long seconds) {
    return seconds * 1000;
  }

  private long toSeconds(long milliSeconds) {
    return milliSeconds / 1000;
  }

    /**
     * Starts or stops the one-second playback tick. The task runs on the Timer's own thread and
     * hands its work to the UI thread through runOnUiThread, first after 1 s and then every
     * second.
     */
    private void toggleTimerTask(boolean isCheck) {
        if (isCheck) {
            if (mTimer == null) {
                mTimer = new Timer();
            }

            if (mSeekBarTask == null) {
                mSeekBarTask = new TimerTask() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Acts only while a parsed video is playing and the user is not
                                // dragging.
                                if (mCloudVideoParser != null && accessVideoPath(CloudVideoFragment.this) != null
                                        && accessVideoView(CloudVideoFragment.this).isPlaying()
                                        && !accessIsDragging(CloudVideoFragment.this)) {
                                    int iCurrPosition = accessVideoView(CloudVideoFragment.this).getCurrentPosition();
                                    int iDuration = accessVideoView(CloudVideoFragment.this).getDuration();

                                    long lDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(iCurrPosition,
                                            getVideoSpeed(CloudVideoFragment.this)).deviceTime;

                                    //当前视频切片的结束也要参考实际视频的结束
                                    long lastSliceEndTime = callCalcValidSliceEndTime(CloudVideoFragment.this);
                                    if (accessPlayingSliceEndDeviceTime(CloudVideoFragment.this) > lastSliceEndTime) {
                                        setPlayingSliceEndDeviceTime(CloudVideoFragment.this, lastSliceEndTime);
                                    }

                                    //非1倍速时，按当前播放起点获得所在切片
                                    if (getVideoSpeed(CloudVideoFragment.this) != 1) {
                                        //获得当前视频切片的结束时间
                                        long lCurrentStartDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(
                                                accessCurrentStartPlayPlayerTime(CloudVideoFragment.this),
                                                getVideoSpeed(CloudVideoFragment.this)).deviceTime;
                                        long lCurrentEndDeviceTime = callGetPlayCurEndSlice(CloudVideoFragment.this,
                                                lCurrentStartDeviceTime).endTime;
                                        // 0 means the start position lies at or past the last
                                        // marker, and the slice end is left as it was.
                                        if (lCurrentEndDeviceTime != 0) {
                                            setPlayingSliceEndDeviceTime(CloudVideoFragment.this, lCurrentEndDeviceTime);
                                            LogKt.debugTagged("CloudVideoFragment", "getPlayCurEndSlice mPlayingSliceEndDeviceTime:"
                                                    + accessPlayingSliceEndDeviceTime(CloudVideoFragment.this) + " lDeviceTime=" + lDeviceTime);
                                        }
                                    }
                                    //当前切片已播完，开始播放下一个切片
                                    if (((accessCurrentPlaySlice(CloudVideoFragment.this) < mCloudVideoParser.getMarkers().size() - 1) &&
                                            ((accessPlayingSliceEndDeviceTime(CloudVideoFragment.this) - 5 * 1000 <= lDeviceTime)
                                                    && (lDeviceTime < (accessPlayingDayEndDeviceTime(CloudVideoFragment.this) - 5 * 1000)) ||
                                                    iCurrPosition > iDuration)) &&
                                            mCloudVideoParser.getMarkers().size() > 1) {
                                        // Reached when a later slice exists, the parser has more
                                        // than one marker, and either device time is within 5 s of
                                        // the slice end while more than 5 s before the day end, or
                                        // the position has passed the duration. A slice end of
                                        // 12:00:00 and a device time of 11:59:56 advance.
                                        PlaySlice slice;
                                        setCurrentPlaySlice(CloudVideoFragment.this,
                                                accessCurrentPlaySlice(CloudVideoFragment.this) + 1);
                                        slice = callGetPlaySlice(CloudVideoFragment.this,
                                                accessCurrentPlaySlice(CloudVideoFragment.this));
                                        // Rolling play keeps the progress bar hidden while the
                                        // next slice buffers. At speed 1 the request covers that
                                        // slice; otherwise it runs from the slice start to the day
                                        // end.
                                        mCurrentStartPlayPlayerTime = 0;
                                        mIsRollingPlay = true; //播放中无缝切换视频切片
                                        if (slice != null && slice.startTime > 0 && slice.endTime > slice.startTime) {
                                            LogKt.debugTagged("CloudVideoFragment", "toggleTimerTask getCloudVideoInfo");
                                            if (getVideoSpeed(CloudVideoFragment.this) == 1) {
                                                callGetCloudVideoInfo(CloudVideoFragment.this, getVideoSpeed(CloudVideoFragment.this),
                                                        mCurrentDatePosition, convertToSeconds(CloudVideoFragment.this, slice.startTime),
                                                        convertToSeconds(CloudVideoFragment.this, slice.endTime));
                                            } else {
                                                callGetCloudVideoInfo(CloudVideoFragment.this, getVideoSpeed(CloudVideoFragment.this),
                                                        mCurrentDatePosition, convertToSeconds(CloudVideoFragment.this, slice.startTime),
                                                        convertToSeconds(CloudVideoFragment.this,
                                                                accessPlayingDayEndDeviceTime(CloudVideoFragment.this)));
                                            }
                                        }
                                    } else if (iCurrPosition >= accessCurrentStartPlayPlayerTime(CloudVideoFragment.this)
                                            && lDeviceTime < (accessPlayingDayEndDeviceTime(CloudVideoFragment.this) - 1 * 1000)
                                            // 这里为了过滤跨天的seek bar
                                            && lDeviceTime >= convertToMilliSeconds(CloudVideoFragment.this,
                                                    mVideoDays.get(mCurrentDatePosition).timeStamp)) {
                                        // The bar follows playback once the seek start is reached,
                                        // up to 1 s before the day end and not before the shown
                                        // day's midnight.
                                        accessVideoSeekBar(CloudVideoFragment.this).setProgress(
                                                mCloudVideoParser.playerToTimelineTimeAtSpeed(iCurrPosition,
                                                        getVideoSpeed(CloudVideoFragment.this)).deviceTime);
                                    }

                                    // 播放到当天结束时间时停止
                                    if (accessVideoView(CloudVideoFragment.this) != null
                                            && lDeviceTime >= accessPlayingDayEndDeviceTime(CloudVideoFragment.this)
                                            && iCurrPosition <= iDuration) {
                                        callDoVideoManualStop(CloudVideoFragment.this);
                                    }
                                }
                            }
                        });
                    }
                };
            }


            // Skips scheduling when already running, so repeated calls do not stack ticks.
            if (!mTimerRunning && mTimer != null && mSeekBarTask != null) {
                mTimerRunning = true;
                mTimer.schedule(mSeekBarTask, 1000, 1000);
            }

        } else {
            // Cancelled Timer and TimerTask objects cannot be scheduled again, so both are dropped
            // and rebuilt on the next start.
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

    public static long getLeftSelectProgress(CloudVideoFragment instance) {
        return (instance.leftSelectProgress);
    }

    public static void setCurrentStartPlayPlayerTime(CloudVideoFragment instance, int value) {
        instance.mCurrentStartPlayPlayerTime = value;
    }

    public static LinearLayout getNoUploadSolutionLayout(CloudVideoFragment instance) {
        return instance.llNoUploadSolution;
    }

    public static void setDeviceCloudInfo(CloudVideoFragment instance, DeviceCloudInfo value) {
        instance.mDeviceCloudInfo = value;
    }

    public static LinearLayout getButtonsLayout(CloudVideoFragment instance) {
        return instance.mButtonsL;
    }

    public static void setDragging(CloudVideoFragment instance, boolean value) {
        instance.mIsDragging = value;
    }

    public static View getCloudHintView(CloudVideoFragment instance) {
        return instance.mCloudHintTv;
    }

    public static void setNeedRetry(CloudVideoFragment instance, boolean value) {
        instance.mIsNeedRetry = value;
    }

    public static CloudVideoParser getCloudVideoParser(CloudVideoFragment instance) {
        return instance.mCloudVideoParser;
    }

    public static void setRollingPlay(CloudVideoFragment instance, boolean value) {
        instance.mIsRollingPlay = value;
    }

    public static TextView getConnectErrorMsg(CloudVideoFragment instance) {
        return instance.mConnectErrorMsg;
    }

    public static void setViewHidden(CloudVideoFragment instance, boolean value) {
        instance.mIsViewHidden = value;
    }

    /**
     * Disposes the event-bus subscription if it is still active.
     */
    private void unRegisterBus() {
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            LogKt.debugTagged("CloudVideoFragment", " unRegisterBus");
            rxSubscription.dispose();
        }
    }

    /**
     * 处理开通云提示页面逻辑
     */
    private void updateCloudReminder() {
        // Without a primary service, only the activate prompt shows. With one, a bound in-service
        // device hides all reminders; otherwise the reminder shows, with the bind prompt when
        // cloud devices exist.
        if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
            if (cloudDeviceInfo != null && cloudDeviceInfo.hasBind() && cloudDeviceInfo.isInService()) {
                rlCloudReminder.setVisibility(View.GONE);
                rlToBind.setVisibility(View.GONE);
                rlToActivate.setVisibility(View.GONE);
            } else {
                rlCloudReminder.setVisibility(View.VISIBLE);
                // 优先提示绑定
                if (mDeviceList != null && mDeviceList.size() > 0) {
                    rlToBind.setVisibility(View.VISIBLE);
                }
                rlToActivate.setVisibility(View.GONE);
            }
        } else {
            rlToBind.setVisibility(View.GONE);
            rlToActivate.setVisibility(View.VISIBLE);
            rlCloudReminder.setVisibility(View.GONE);
        }
    }

    // 倍速切换时重新请求云视频信息
    private void updateCouldTimeBar4SpeedChange(int speed, int dateIndex, boolean isUpdateTimeBar, long startTime, long endTime) {
        // With isUpdateTimeBar, the start moves to the day's midnight, so a speed change first
        // reloads the whole day. Speeds above 1 are requested as 4 when the device adjusts speed
        // without 2x support, and as 2 otherwise. currentDatePosition records the index the answer
        // must match.
        long _startTime = startTime;
        if (isUpdateTimeBar) {
            _startTime = mVideoDays.get(dateIndex).timeStamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        int speedValue = speed;
        if (speed > 1 && deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)
                && !deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
            speedValue = 4;
        } else if (speed > 1){
            speedValue = 2;
        }
        mVideoSeekBar.setEnabled(false);

        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }

        boolean isPartialDayRequest = Math.abs(endTime - _startTime) < 24 * 60 * 60;

        LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo dateIndex: " + dateIndex + " startTime: " + sdf.format(new Date(toMilliSeconds(_startTime)))
                + " endTime: " + sdf.format(new Date(toMilliSeconds(endTime))) + " seekBarCurTime=" + sdf.format(new Date(toMilliSeconds(seekBarCurTime))) + " speed=" + speed + " needUpdateTimeBar=" + isUpdateTimeBar + " isPartialDay=" + isPartialDayRequest);
        toggleTimerTask(false);

        currentDatePosition = dateIndex;

        if (deviceInfo != null)
            cloudVideoViewModel.getCloudVideoInfoSpeedChange(speedValue, mUid, dateIndex, _startTime,
                    endTime, isPartialDayRequest, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isBallCamera());
    }

    /**
     * Loads the shown day's images. They are kept only when the day has video. A day without video
     * and no bound service shows the activation panel, and the open-cloud layout hides when images
     * or the reminder show. A failure empties the list.
     */
    public void getCloudImages() {
        if (deviceInfo == null) {
            return;
        }
        if (mCurrentDatePosition < mVideoDays.size()) {
            long timeStamp = mVideoDays.get(mCurrentDatePosition).timeStamp;
                cloudImageManager.queryCloudImagesForDay(mVideoDays, mUid, mPinCode, timeStamp, new ResultCallback<List<CloudImageInfo>>() {
                    @Override
                    public void onSuccess(List<CloudImageInfo> list) {
                        cloudImageInfoList.clear();
                        if (mVideoDays.get(mCurrentDatePosition).isHasVideo) {
                            cloudImageInfoList.addAll(list);
                            getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            accessActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.GONE);
                        } else if (getDeviceCloudInfo(CloudVideoFragment.this) == null
                                || (getDeviceCloudInfo(CloudVideoFragment.this) != null
                                && !(getDeviceCloudInfo(CloudVideoFragment.this).isInService()
                                && getDeviceCloudInfo(CloudVideoFragment.this).hasBind()))) {
                            getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                            accessActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            triggerCloudReminderUpdate(CloudVideoFragment.this);
                        }
                        if (getCloudImageLayout(CloudVideoFragment.this).getVisibility() == View.VISIBLE
                                || getRlCloudReminder(CloudVideoFragment.this).getVisibility() == View.VISIBLE) {
                            getOpenCloudLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {
                        cloudImageInfoList.clear();
                        imageAdapter.notifyDataSetChanged();
                    }
                });
        }
    }

    /**
     * 将图片列表滚动到指定时间对应的位置
     */
    private void updateImagePosition(long time) {
        LogKt.debugTagged("CloudVideoFragment", "updateImagePosition time:" + time);
        if (time <= 0 || cloudImageInfoList == null || cloudImageInfoList.isEmpty()) {
            return;
        }
        // Binary search over a list sorted newest first: when the middle item is at or after time
        // and the next one is at or before it, the middle one is selected. For [50, 40, 30, 20],
        // 35 selects index 1, 60 selects 0 and 10 selects 3. mid is below end at each such check,
        // so start + 1 stays in range.
        int start = 0;
        int end = cloudImageInfoList.size() - 1;

        while (start <= end) {
            // 计算中间元素的索引
            int mid = (start + end) / 2;

            // 获取中间元素的值
            long midValue = cloudImageInfoList.get(mid).createTime;

            if (mid == end) {
                cloudImageListView.setSelection(end);
                return;
            }

            if (midValue < time) {
                // 列表按时间倒序排列，中间元素早于目标时间时在前半部分继续查找
                end = mid - 1;
            } else {
                start = mid + 1;
                if (cloudImageInfoList.get(start).createTime <= time) {
                    // 目标时间落在中间元素与下一个元素之间
                    cloudImageListView.setSelection(mid);
                    return;
                }
            }
        }
    }

    /**
     * Hands the events to the bar and enables it when any exist; isUpdateTimeBar also moves the
     * bar to the latest event's start.
     */
    private void updateSeekBarEvents(boolean isUpdateTimeBar) {
        mVideoSeekBar.setEvents(mSeekBarEvents);
        if (mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if (isUpdateTimeBar) {
                mVideoSeekBar.setProgress(mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTime());
            }
        }
    }

    /**
     * Moves the bar to the recording nearest the given time.
     */
    private void updateSeekBarTime(long lDeviceTime) {
        long lRecentDeviceTime = getRecentlyHasVideoDeviceTime(lDeviceTime);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(lRecentDeviceTime);
        }
    }

    /**
     * Converts the selector's pixel edges into times at the bar's current scale and position.
     */
    private void updateSelectTime() {
        if (mIsSelectDownloadTime) {
            Pair<Long, Long> selectTimes = mVideoSeekBar.updateSelectTime(leftSelectTimeX, rightSelectTimeX);
            leftSelectProgress = selectTimes.first;
            rightSelectProgress = selectTimes.second;
            dragSelectAreaView.setSelectTime(leftSelectProgress, rightSelectProgress);
        }
    }

    /**
     * Marks days with video from a date answer, then moves the strip to the shown day. With
     * isSupportAi a day matches when its midnight equals the answer's ts. Otherwise a day matches
     * when the answer's start or end lies strictly between its midnight and the next, and those
     * days also go into mVideoTimeStamp. A null answer shows the retry failure.
     */
    public void handlerCloudVideoDates(QuickViewInfo info) {
        mVideoSeekBar.setEnabled(true);

        if (info != null) {
            StringBuffer tempCameraVideoTimeStamp = new StringBuffer();
            if (info.getStats() != null && info.getStats().size() > 0) {
                for (QuickViewDay qvDay : info.getStats().get(0).getDays()) {
                    QuickViewDay qvDay1 = qvDay;
                    LogKt.debugTagged("CloudVideoFragment", " qvDay ts: " + qvDay1);
                    LogKt.debugTagged("CloudVideoFragment", " qvDay ds: " + qvDay1.toDateString(sdfLocal));
                    for (CloudVideoDay videoDay : mVideoDays) {
                        long timeStamp = videoDay.timeStamp;
                        LogKt.debugTagged("CloudVideoFragment", " videoDay ts: " + timeStamp + " ds: " + sdfLocal.format(toMilliSeconds(timeStamp)));

                        if (userDataSource.isSupportAi()) {
                            if (qvDay1.getTs() == videoDay.timeStamp) {
                                videoDay.isHasVideo = true;
                            }
                            continue;
                        }

                        if ((timeStamp < qvDay1.getStart() && timeStamp + 24 * 60 * 60 > qvDay1.getStart()) || (timeStamp < qvDay1.getEnd() && timeStamp + 24 * 60 * 60 > qvDay1.getEnd())) {
                            LogKt.debugTagged("CloudVideoFragment", "has video: " + sdfLocal.format(toMilliSeconds(timeStamp)));
                            videoDay.isHasVideo = true;
                            tempCameraVideoTimeStamp.append(videoDay.timeStamp).append(",");
                        }
                    }
                }
            }
            if (tempCameraVideoTimeStamp.length() > 0) {
                tempCameraVideoTimeStamp.deleteCharAt(tempCameraVideoTimeStamp.length() - 1);
            }

            mVideoTimeStamp = tempCameraVideoTimeStamp.toString();

            mRecDateView.setVideoDays(mVideoDays);
            mRecDateView.setPosition(mCurrentDatePosition);
        } else {
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            showFailure(true, R.string.sj1);
        }
    }

    /**
     * Sums the measured heights of all items plus one divider between each pair of neighbours; 6
     * rows of 40 px with 1 px dividers give 245. onClick uses it to open the speed popup right
     * above its label.
     */
    public int measureListViewHeight(ListView listView) {
        Adapter ad = listView.getAdapter();
        if (ad == null) {
            return 0;
        }
        int totalviewheight = 0;
        int itemcount = ad.getCount();
        for (int i = 0; i < itemcount; i++) {
            View item = ad.getView(i, null, listView);
            item.measure(0, 0);
            totalviewheight += item.getMeasuredHeight();
        }
        // one divider between each pair of neighbouring items
        int listViewHeight = totalviewheight + (listView.getDividerHeight() * (ad.getCount() - 1));
        LogKt.debugTagged("CloudVideoFragment", "listViewHeight = " + listViewHeight);
        return listViewHeight;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps both checkboxes in sync. setChecked with an unchanged state does not notify again,
        // so this does not loop.
        int id = buttonView.getId();
        if (id == R.id.L3 || id == R.id.M3) {
            setMute(isChecked);
            cbAudio.setChecked(isChecked);
            cbAudioL.setChecked(isChecked);
        }
    }


    @Override
    public void onClick(View v) {
        LogKt.debugTagged("CloudVideoFragment", "onClick id=" + v.getId());
        int id = v.getId();
        if (id == R.id.T9 || id == R.id.U9) {
            // Snapshot from either orientation's button.
            saveImage();
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_SCREENSHOT).report();
        } else if (id == R.id.S9) {
            // The layout change itself happens in onConfigurationChanged.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.bp) {
            // Retry: clears the seek start and reloads through reconnect().
            mCurrentStartPlayPlayerTime = 0;
            reconnect();
        } else if (id == R.id.o8 || id == R.id.R9) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (id == R.id.P9) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            yiStatistic.create( getContext()).event("CloudVideo").with("result", AnalyticsEvents.FULLSCREEN_CLICK_EVENT).report();
        } else if (id == R.id.Q9) {
            // Download selection, mirroring doSegmentVideoDelete with isRecord true.
            showControlLayoutWithoutAnimate(false);
            mRecDateView.setEnabled(false);
            ibCloudFullscreen.setEnabled(false);
            tvVideoSpeed.setEnabled(false);
            mIsRecord = true;
            doRecordOrDeleteAVData(true);
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_DOWNLOAD).report();
        } else if (id == R.id.O9) {
            deleteConfirm();
            yiStatistic.create( getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.ACTION_DELETE).report();
        } else if (id == R.id.um) {
            // Confirm button of the range selector.
            if (mIsRecord) {
                doRecordAVData();
            } else {
                doDeleteAVData();
            }
        } else if (id == R.id.x3) {
            // Cancel: the bar returns to where playback last started, when that is known, and
            // playback resumes.
            mIsRecord = false;
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
            if (mVideoSeekBar != null && mCloudVideoParser != null && mCurrentStartPlayPlayerTime > 0) {
                mVideoSeekBar.setProgress(mCloudVideoParser.playerToTimelineTimeAtSpeed(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime);
            }
            cancelRecordAVData(false);
        } else if (id == R.id.va || id == R.id.F4) {
            // Purchase: SIM devices with 4G cloud support buy data service, and others open cloud
            // purchase.
            if ((deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud())) {
                buy4GService();
                yiStatistic.create( getContext()).event("C20").report();
            } else {

                CloudManager.getDefaultInstance().openPurchase();
                yiStatistic.create( getContext()).event("cloudChannel_watching").with("new", "success").report();
            }
        } else if (id == R.id.C4 || id == R.id.D4) {
            // Plays the introduction video from the start; its listeners hide it on error or
            // completion.
            introVideo.release(true);
            introVideo.setVisibility(View.VISIBLE);
            introVideo.setVideoPath(mCloudIntroPath);
            introVideo.start();
        } else if (id == R.id.go) {
            // Activation button. It opens SIM purchase, direct purchase in restricted regions, the
            // nickname page for a plan that should be activated, or purchase.
            if ((deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud())) {
                buy4GService();
                yiStatistic.create( getContext()).event("C21").report();

            } else {
                if (CloudManager.getDefaultInstance().isNonChinaRestricted()) {
                    CloudManager.getDefaultInstance().openPurchase();
                    yiStatistic.create( getContext()).event("cloudChannel_watching").with("regular", "success").report();
                } else {
                    mIsNeedRefreshCloudData = true;
                    if (deviceInfo != null) {
                        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
                        if (deviceCloudInfo != null && deviceCloudInfo.shouldActive()) {
                            DeviceInfo2 device = deviceDataSource.findDevice(deviceCloudInfo.getDevUid());
                            CloudManager.getDefaultInstance().goToNicknamePage(deviceCloudInfo.getDevUid(), device.getNickName());
                        } else {
                            CloudManager.getDefaultInstance().openPurchase();
                            yiStatistic.create( getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").report();
                        }
                    } else {
                        CloudManager.getDefaultInstance().openPurchase();
                        yiStatistic.create( getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").report();
                    }
                }
            }
        } else if (id == R.id.Wq) {
            // Opens the speed list above its label, with its top at the label's top minus the
            // list's measured height.
            yiStatistic.create( getContext()).event("CloudVideo").with("result", "Speed").report();
            LogKt.debugTagged("CloudVideoFragment", "tvVideoSpeed");
            int[] locations = new int[2];
            tvVideoSpeed.getLocationOnScreen(locations);
            LogKt.debugTagged("CloudVideoFragment", "onClick getPaddingLeft=" + tvVideoSpeed.getPaddingLeft() + " speedSelectView=" + speedSelectView.getMeasuredHeight()
                    + " locations{0}=" + locations[0] + " locations[1]=" + locations[1] + " measureListViewHeight=" + measureListViewHeight(speedSelectList) + " px2dip=" + DensityUtils.pxToDp(measureListViewHeight(speedSelectList), getActivity()));
            popupSpeedSelect.showAtLocation(tvVideoSpeed, Gravity.START | Gravity.TOP, locations[0], locations[1] - measureListViewHeight(speedSelectList));
        } else if (id == R.id.Ok) {
            // The device popup opens only when the camera selector was requested.
            if (showCameraSelect) {
                int[] location = new int[2];
                mSelectDeviceRL.getLocationOnScreen(location);
                mDevicePW.showAsDropDown(mSelectDeviceRL);
            }
        } else if (id == R.id.Co) {
            // The image index is blocked while a PIN is required; its result comes back with
            // request code 4011.
            if (isNeedPinCode) {
                return;
            }
            yiStatistic.create( getContext()).event("CloudVideo").with("result", "Thumbnail").report();
            ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", mUid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", mVideoTimeStamp)
                    .navigation(getActivity(), 4011);
        } else if (id == R.id.cp) {
            // Both branches open the cloud management route with the uid. With isSupportAi they
            // use the first path and the neutral schema; otherwise they use /cloud/my with the
            // schema for the app type.
            String path = "/cloud_china/my";
            String schema = "yihome_china";
            mIsNeedRefreshCloudData = true;
            String yihomeSchema = CloudUrls.instance.getHomeApp();
            if (userDataSource.isSupportAi()) {
                schema = CloudUrls.instance.getNeutral();
            } else {
                if (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getHomeApp()) || (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getLifeApp()))) {
                    if (!userDataSource.isSupportAi()) {
                        schema = yihomeSchema;
                    }
                } else if ((CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getNeutralSmart()))) {
                    schema = CloudUrls.instance.getNeutral();
                } else {
                    schema = CloudUrls.instance.getNeutral();
                }
                path = "/cloud/my";
            }

            ARouter.getInstance().build(path, schema)
                    .withString("uid", mUid)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (id == R.id.G4) {
            String path = "/cloud_china/my";
            String schema = "yihome_china";
            yiStatistic.create( getContext()).event(AnalyticsEvents.SETTING_CLICK_EVENT).report();
            mIsNeedRefreshCloudData = true;
            String yihomeSchema = CloudUrls.instance.getHomeApp();
            if (userDataSource.isSupportAi()) {
                schema = CloudUrls.instance.getNeutral();
            } else {
                if (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getHomeApp()) || (CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getLifeApp()))) {
                    if (!userDataSource.isSupportAi()) {
                        schema = yihomeSchema;
                    }
                } else if ((CloudSdk.AccountHelper.getAppType().equals(CloudUrls.instance.getNeutralSmart()))) {
                    schema = CloudUrls.instance.getNeutral();
                } else {
                    schema = CloudUrls.instance.getNeutral();
                }
                path = "/cloud/my";
            }
            ARouter.getInstance().build(path, schema)
            .withString("uid", mUid)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation();
        } else if (id == R.id.Pg) {
            // PIN check screen; RESULT_OK for request 1001 unlocks the view.
            ARouter.getInstance().build("/system/pincodesetting")
                    .withString("uid", mUid)
                    .withString("pincodeType", "checkPincode")
                    .navigation(getActivity(), 1001);
        } else if (id == R.id.Qi) {
            // Outside the two listed packages, and when isSupportAi or the app type differs from
            // the literal, an AI build resets and others open CloudManagementActivity for request
            // 16. Otherwise a web view opens.
            Log.i("TAG", "点啦");
            if (!getActivity().getPackageName().equals("com.dorvania.yicamera.yilife")
                    && !getActivity().getPackageName().equals("com.yitechnology.kamihome")
                    && (userDataSource.isSupportAi() || !CloudSdk.AccountHelper.getAppType().equals("yihome")))
                if (userDataSource.isSupportAi())
                    CloudManager.getDefaultInstance().onReset();
                else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    startActivityForResult(intent, 16);
                }
            else
                CloudManager.getDefaultInstance().openWebView();
        } else if (id == R.id.yi) {
            // Without a primary service the reminder just hides; otherwise it branches like the
            // bind view, without a result code.
            if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() == null) {
                rlCloudReminder.setVisibility(View.GONE);
            } else {
                if (!getActivity().getPackageName().equals("com.dorvania.yicamera.yilife")
                        && !getActivity().getPackageName().equals("com.yitechnology.kamihome")
                        && (userDataSource.isSupportAi() || !CloudSdk.AccountHelper.getAppType().equals("yihome")))
                    if (userDataSource.isSupportAi())
                        CloudManager.getDefaultInstance().onReset();
                    else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CloudManagementActivity.class);
                        startActivity(intent);
                    }
                else
                    CloudManager.getDefaultInstance().openWebView();
            }
        } else if (id == R.id.Na) {
            getActivity().finish();
        } else if (id == R.id.Pr) {
            ARouter.getInstance().build("/system/camera_setting")
                    .withString("uid", deviceInfo.getUid())
                    .navigation();
        } else if (id == R.id.Nb) {

            // Calendar of days with video; entries for days without video stay null.
            if (!isChinaYIHome() || getFragmentManager() == null) {
                return;
            }
            CalendarDay[] dates = new CalendarDay[mVideoDays.size()];
            for (int i = 0; i < mVideoDays.size(); i++) {
                if (mVideoDays.get(i).isHasVideo) {
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(toMilliSeconds(mVideoDays.get(i).timeStamp));
                    dates[i] = CalendarDay.from(date);
                }
            }
            SelectTimeDialog dialog = new SelectTimeDialog(dates);
            dialog.setConfirmListener(new SelectTimeDialog.TimeConfirmListener() {
                @Override
                public void onTimeConfirmed(long time) {
                    Date date = new Date();
                    date.setTime(time);
                    LogKt.debugNonNull("=时间 =" + new SimpleDateFormat().format(date));
                    //手动点击让隐藏遮罩
                    CloudVideoFragment.getIvStopPlayer(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                    CloudVideoFragment.callSeekToPlayCloudVideoByTime(CloudVideoFragment.this, time);//请求数据
                }
            });
            dialog.show(getFragmentManager(), "TAG");
        } else if (id == R.id.Yb) {
            // Play/pause overlay in isChinaYIHome mode.
            if (!isChinaYIHome() || mVideoView == null) {
                return;
            }
            if (mVideoView.isPlaying()) {
                iv_stop_player.setImageResource(R.drawable.k6);
                mVideoView.pause();
            } else {
                iv_stop_player.setImageResource(R.drawable.l6);
                mVideoView.start();
            }
        } else if (id == R.id.tp) {
            // 视频区【免费试用】：云回放页
            CloudManager.getDefaultInstance().goToSevenDayFreeWithLive("a61", mUid, "4", "0");
            yiStatistic.create(BaseApplication.getInstance()).event("cloudReplayPageFreeTrialResidentButtonClick")
                    .with("entrance", "云回放页")
                    .with("hookId", "4")
                    .with("uid", mUid)
                    .report();
        } else if (id == R.id.Xo) {
            //点击跳转到AI查找云回放。
            CloudManager.getDefaultInstance().openSdSevenDayPage("a62",
                    mUid,
                    SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) & SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0));
            yiStatistic.create(BaseApplication.getInstance()).event("AI_retrieval_click").with("uid", mUid).report();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * @param resultCode 请求成功返回-1
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: PIN accepted. The view unlocks, the PIN is copied and images load, and firstInit
        // lets the next onResume run resume() to start playback.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && deviceInfo != null) {
                isPinCodeChecking = false;
                mRecDateView.setEnabled(true);
                findView(R.id.G4).setOnClickListener(this);
                mPincodeRL.setVisibility(View.GONE);
                mVideoRelative.setBackground(null);
                mVideoRelative.setBackgroundColor(getResources().getColor(R.color.G1));
                mPinCode = deviceInfo.getPinCode();
                isNeedPinCode = false;
                firstInit = true;
                getCloudImages();
            }
        } else if (requestCode == 4001) {
            // 4001: RESULT_OK hides the activation button and hint.
            if (resultCode == Activity.RESULT_OK) {
                toActivate.setVisibility(View.GONE);
                findView(R.id.B4).setVisibility(View.GONE);
            }
        } else if (requestCode == 4011) {
            // 4011: a time picked on the image index. When it lies on another day, the strip moves
            // there and the next reconnect skips its one-day request.
            if (resultCode == Activity.RESULT_OK) {
                mOnResumedDeviceTime = 0;
                parseParams(data);
                if ((mStartPlayingDate != mCurrentDatePosition && mStartPlayingDate >= 0)) {
                    mIsChangeDate = true;
                    mRecDateView.setPosition(mStartPlayingDate);
                }

            }
        } else if (requestCode == 16) {
            // 16: back from CloudManagementActivity, the reminder and the layouts are refreshed by
            // the same rule as checkAlertSwitch.
            updateCloudReminder();
            if (mDeviceCloudInfo != null && mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
                if (alertSwitch || rlToBind.getVisibility() != View.GONE || cloudImageInfoList.size() > 0) {
                    openCloudLayout.setVisibility(View.GONE);
                    cloudImageLayout.setVisibility(View.VISIBLE);
                } else {
                    openCloudLayout.setVisibility(View.VISIBLE);
                    cloudImageLayout.setVisibility(View.GONE);

                }
            }
        } else if (requestCode == 10002) {
            // 10002: back from the page opened by tvOpen, the playback tip flag is queried again.
            if (resultCode == Activity.RESULT_OK) {
                queryCloudFlag();
            }
        }
    }

    public void onBackPressed() {
        // Called by the host: exits full screen first, otherwise leaves range selection and
        // enables its controls again.
        if (mIsFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mIsSelectDownloadTime) {
            cancelRecordAVData(false);
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the layout for the new orientation. The network tip is detached and re-added
        // with margins for it, and the expiry banner shows only in portrait.
        super.onConfigurationChanged(newConfig);
        dismissLoading();
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeLayout();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.GONE);
            }
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
            LogKt.debugTagged("CloudVideoFragment", "横屏");
        } else {
            LogKt.debugTagged("CloudVideoFragment", "竖屏");
            setupPortraitLayout();
            showCloudLoseEfficacy();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.VISIBLE);
            }
        }
        mRecDateView.setDateViewPosition(mRecDateView.getCurrentPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which uses the injected sources.
        CloudSdk.getCloudComponent().injectCloudVideo(this);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.M0, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the countdown; the seek-bar Timer is stopped in pause().
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        CalreRioManager.getInstance().removeListener(recordListener);
        // Drops every queued handler callback and message, so pending seeks, timeouts and popups
        // do not run after destruction; then both players are released.
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseOnSurfaceDestroyed();
            mVideoView.release(true);
            if (introVideo != null) {
                introVideo.stopPlayback();
                introVideo.releaseOnSurfaceDestroyed();
                introVideo.release(true);
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads the arguments, computes the window size and the player height, then runs the init
        // steps in order: observers, views, days, seek bar, date strip, seek tip. The PIN check
        // and bus registration follow because they touch those views.
        sdfLocal.setTimeZone(TimeZone.getDefault());

        isForegroundRunning = false;
        mPlayerHeight = (int) (DisplayUtils.getShorterSide(getActivity()) * 9 / 16 * 1.36f);
        if (!PermissionUtil.hasPermissions(getActivity(), PermissionUtil.REQUIRED_PERMISSIONS)) {
            getHelper().showMessage(R.string.zm1);
        }
        // Keeps the screen on while this page is in the window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getArguments() != null) {
            mUid = getArguments().getString("uid");
            nickname = getArguments().getString("chooseDeviceNickname");
            isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);
            mStartPlayingDeviceTime = getArguments().getLong("CLOUD_SEEK_TIME", 0);
            showCameraSelect = getArguments().getBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", false);
            mCloudIntroPath = getArguments().getString("CLOUD_INTRO_PATH");
            if (!TextUtils.isEmpty(mUid)) {
                deviceInfo = deviceDataSource.findDevice(mUid);
                cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
            }
            if (cloudDeviceInfo != null) {
                maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
            }

            if (maxVideoActiveDays <= 1) {
                maxVideoActiveDays = 31;
            }

            if (deviceInfo != null) {
                findView(R.id.jl).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
            }

            mDeviceList.clear();
            for (DeviceInfo2 cloudSupportDevice : deviceDataSource.getDeviceListCache()) {
                if (cloudSupportDevice.isSupportFeature(DeviceFeature.cloudSupport)) {
                    mDeviceList.add(cloudSupportDevice);
                }
            }


        } else {
            maxVideoActiveDays = 31;
        }

        findView(R.id.Nk).setVisibility(showCameraSelect ? View.VISIBLE : View.GONE);
        ((TextView) findView(R.id.v3)).setText((TextUtils.isEmpty(mUid) || deviceInfo == null) ? getString(R.string.aS1) : deviceInfo.getNickName());
        mCloudHintTv = findView(R.id.B4);
        rlCloudReminder = findView(R.id.yi);
        openCloudLayout = (RelativeLayout) findView(R.id.lg);
        rlCloudReminder.setOnClickListener(this);
        if (isChinaYIHome()) {
            iv_canlendar = (ImageView) findView(R.id.Nb);
            iv_canlendar.setVisibility(View.VISIBLE);
            iv_canlendar.setOnClickListener(this);
            iv_stop_player = (ImageView) findView(R.id.Yb);
            iv_stop_player.setOnClickListener(this);
        }
        tvCloudAI = view.findViewById(R.id.Xo);
        tvCloudAI.setOnClickListener(this);
        yiWebViewTop = (YIWebView) view.findViewById(R.id.gu);
        yiWebViewBottom = (YIWebView) view.findViewById(R.id.fu);

        tvFreeBuyCloud = view.findViewById(R.id.tp);
        tvFreeBuyCloud.setOnClickListener(this);
        fl_close = (FrameLayout) findView(R.id.p8);
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭当前模块
                CloudManager.getDefaultInstance().setClickCloudLoseEfficacy(true);
            }
        });

        // Drops cached image records older than the window before any images load.
        CloudImageDbManager.getInstance().retireOutOfDate(mUid, maxVideoActiveDays);

        initSubject();
        initVideoPlayer();
        initVideoDays();
        initSeekBar(view);
        initDateView();
        initSeekTip();
        changeButtonState(false);
        checkNetWork();
        recordListener=new DownloadCallback();
        CalreRioManager.getInstance().addListener(recordListener);
        mOnResumedDeviceTime = 0;
        if (getArguments() != null) {
            checkPinCode(mUid);
        }
        registerBus();
        tv_cloud_lose_efficacy_btn = (TextView) findView(R.id.sr);
        fl_cloud_lose_efficacy = (FrameLayout) findView(R.id.q8);
        fl_cloud_lose_efficacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CloudManager.getDefaultInstance().getNearlySevenDayInfo().getAutoRenewal()) {
                    yiStatistic.create(getContext()).event("cloudChannel_expire").with("Tip3", "success").report();
                } else {
                    yiStatistic.create(getContext()).event("cloudChannel_renewPagee").with("Tip3", "success").report();
                }
                CloudManager.getDefaultInstance().navigateToOldPerson();
            }
        });

        findView(R.id.rr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_cloud_lose_efficacy.setVisibility(View.GONE);
                CloudManager.getDefaultInstance().setClickCloudLoseEfficacy(true);
            }
        });
        showCloudLoseEfficacy();
        rlCloudPlaybackTip = findView(R.id.xi);
        tvOpen = findView(R.id.Wp);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cloudDeviceInfo != null && cloudDeviceInfo.isInService()) {
                    ARouter.getInstance().build("/cloud_china/my", "neutral").withString("uid", mUid).navigation(getActivity(), 10002);
                }
            }
        });
        ivCloudPlaybackClose = findView(R.id.Ua);
        ivCloudPlaybackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCloudPlaybackTip.setVisibility(View.GONE);
            }
        });
        getCloudPageHook();
    }

    @Override
    public void onDragChanged(boolean dragLeft, float selectTimeX) {
        // Updates whichever edge was dragged, both in pixels and in time.
        long selectTime = mVideoSeekBar.getCurrentSelectTime(selectTimeX);
        mReconnectLayout.setVisibility(View.GONE);
        llNoUploadSolution.setVisibility(View.GONE);
        if (dragLeft) {
            leftSelectTimeX = selectTimeX;
            leftSelectProgress = selectTime;
            dragSelectAreaView.setLeftSelectTime(selectTime);
        } else {
            rightSelectTimeX = selectTimeX;
            rightSelectProgress = selectTime;
            dragSelectAreaView.setRightSelectTime(selectTime);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After the first show, visibility is driven by hidden changes rather than onResume.
        firstInit = false;
        LogKt.debugTagged("CloudVideoFragment", " onHiddenChanged: " + hidden);
        if (hidden) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An image tap seeks to its creation time, a speed choice reloads or re-times playback,
        // and a device choice goes to the host.
        if (parent == cloudImageListView) {
            seekToPlayCloudVideoByTime(cloudImageInfoList.get(position).createTime);
        } else if (parent == speedSelectList) {
            popupSpeedSelect.dismiss();

            // Picking the current speed again changes nothing.
            if (nSelectedPos == position)
                return;
            nSelectedPos = position;
            tvVideoSpeed.setText(arrStrSpeeds[position]);

            // Devices with cloud16XSupport are checked first and only switch videoSpeed between 1
            // and 16; nothing is reloaded here.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.xS1))) {
                    videoSpeed = 1;
                } else {
                    videoSpeed = 16;
                }
            } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                int lastVideoSpeed = videoSpeed;
                // Going back to speed 1 stops the player and reloads the whole day from the
                // current bar time.
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.xS1))) {
                    videoSpeed = 1;
                    mVideoView.stopPlayback();
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(this.seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 3600 * 24);
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.yS1))) {
                    videoSpeed = 2;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.AS1))) {
                    videoSpeed = 4;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.BS1))) {
                    videoSpeed = 8;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.wS1))) {
                    videoSpeed = 16;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.zS1))) {
                    videoSpeed = 32;
                }
                LogKt.debugTagged("CloudVideoFragment", "lastVideoSpeed=" + lastVideoSpeed + " videoSpeed=" + videoSpeed);
                // 从一倍速切换到其他倍速：设置播放速度并刷新时间轴
                if (lastVideoSpeed == 1 && videoSpeed != 1) {
                    mVideoView.stopPlayback();
                    mVideoView.setSpeed(videoSpeed == 2 ? videoSpeed : videoSpeed / 4);
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(this.seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 3600 * 24);
                }
                // 1-->2-->4-->8 变化由变速器完成
                if (lastVideoSpeed != 1 && videoSpeed != 1) {
                    mVideoView.stopPlayback();
                    mVideoView.setSpeed(videoSpeed == 2 ? videoSpeed : videoSpeed / 4);
                    // Between raised speeds, the current file is reopened at the recording nearest
                    // the bar, with the new player speed.
                    long exactlySeekTime = getRecentlyHasVideoDeviceTime(this.seekBarCurTime);
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(exactlySeekTime, videoSpeed).playerTime);
                }
            }
        } else if (parent == deviceSelectList) {
            mDevicePW.dismiss();
            DeviceInfo2 deviceInfo = mDeviceList.get(position);
            //切换设备流程
            if (getActivity() != null) {
                if (mListener != null) {
                    mListener.onDeviceChanged(deviceInfo);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() runs here only before the first hidden change. The alert switch and the cloud
        // info are refreshed on every resume.
        if (firstInit) {
            resume();
        }
        String path="http://files.example/cloud/home/bindvideo.mp4";
        Log.e("==","=path="+path);
        checkAlertSwitch();
        if (!TextUtils.isEmpty(mUid)) {
            mDeviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        }
        if (userDataSource.isSupportAi() && deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
            queryCloudFlag();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dateOnStart = new Date();
    }

    @Override
    public void onStop() {
        super.onStop();
        // dateOnStart is set in onStart, so it is non-null here.
        dateOnStop = new Date();
        long dateGap = dateOnStop.getTime() - dateOnStart.getTime();
    }

    public void setDeviceChangeListener(CloudDeviceListener listener) {
        mListener = listener;
    }

    public void showControlLayout(boolean isControl) {
        // Both variants set the control row and remember it in isShowControl, which
        // setupPortraitLayout restores.
        if (isControl) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        isShowControl = isControl;
    }

    public void showControlLayoutWithoutAnimate(boolean isControl) {
        if (isControl) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        isShowControl = isControl;
    }

    public static CloudVideoFragment newInstance(String uid, String nickName, boolean isNeedPincode, long fromDevicePushSeekTime, boolean isFromMsgList, String mCloudIntroPath, CloudDeviceListener listener) {
        CloudVideoFragment fragment = new CloudVideoFragment();
        fragment.setDeviceChangeListener(listener);
        Bundle bundle = new Bundle();
        // Without a uid, only the intro path is stored, so onViewCreated sees no uid and shows the
        // no-device state.
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("uid", uid);
            bundle.putString("chooseDeviceNickname", nickName);
            bundle.putBoolean("is_need_pin_code", isNeedPincode);
            bundle.putLong("CLOUD_SEEK_TIME", fromDevicePushSeekTime);
            bundle.putBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", isFromMsgList);
        }
        bundle.putString("CLOUD_INTRO_PATH", mCloudIntroPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void startCount(long timeLong) {
        LogKt.debugTagged("CloudVideoFragment","==startCount="+timeLong);
        // Formats seconds as days, hours, minutes and seconds, leaving out zero parts; 90061 gives
        // 1 day, 1 hour, 1 minute and 1 second.
        int day = (int) (timeLong / (24 * 3600));
        int hour = (int) (timeLong % (24 * 3600) / 3600);
        int minute = (int) (timeLong % 3600 / 60);
        int second = (int) (timeLong % 60);
        StringBuilder tmpStringBuilder = new StringBuilder(getString(R.string.Bz1));
        if (day > 0) {
            tmpStringBuilder.append(getString(R.string.xz1, day));
        }
        if (hour > 0) {
            tmpStringBuilder.append(getString(R.string.zz1, hour));
        }
        if (minute > 0) {
            tmpStringBuilder.append(getString(R.string.Az1, minute));
        }
        if (second > 0) {
            tmpStringBuilder.append(getString(R.string.Cz1, second));
        }
        tmpStringBuilder.append(getString(R.string.yz1));

        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(tmpStringBuilder);
    }


    /**
     * Shared seek job. seekTo sets the target and mSeekTime2 and returns the same object for
     * postDelayed.
     */
    public class SeekRunnable implements Runnable {

        public long time;

        public SeekRunnable seekTo(long time) {
            this.time = time;
            mSeekTime2 = time;
            return this;
        }

        // Seeks inside the playing slice, or stops and loads the slice that holds the target time.
        @Override
        public void run() {
            if (!mIsDragging && mCloudVideoParser != null && mVideoPath != null) {
                // The target moves to the nearest recording, and the slice check compares it with
                // the device time where playback started. In the same slice, the file reopens at
                // the mapped position. Otherwise the slice holding the target is requested, to its
                // end at speed 1 and to the day end at other speeds.
                long deviceTime = getRecentlyHasVideoDeviceTime(time);
                CloudVideoParser.PlayPosition ts = mCloudVideoParser.timelineToPlayerTimeAtSpeed(deviceTime, videoSpeed);
                long beforeSeekDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(mCurrentStartPlayPlayerTime, videoSpeed).deviceTime;
                boolean isInSamePlaySlice = isInSamePlaySlice(ts.deviceTime, beforeSeekDeviceTime);
                LogKt.debugTagged("CloudVideoFragment", "SeekRunnable beforeSeekDeviceTime: " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(beforeSeekDeviceTime)) + " playerTime: " + ts.playerTime);
                if (mVideoSeekBar != null) {
                    mVideoSeekBar.setProgress(deviceTime);
                }

                if (!isInSamePlaySlice) {
                    mVideoView.stopPlayback();
                    PlaySlice playSlice = getCurrentPlaySlice(ts.deviceTime);
                    mCurrentStartPlayPlayerTime = 0;
                    LogKt.debugTagged("CloudVideoFragment", "SeekRunnable getCloudVideoInfo");
                    if (videoSpeed == 1)
                        getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                    else
                        getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlice.startTime), toSeconds(mPlayingDayEndDeviceTime));
                } else {
                    mCurrentStartPlayPlayerTime = ts.playerTime;
                    openVideo(ts.playerTime);
                }

            }

        }

        public SeekRunnable() {
        }
    }


    /**
     * Rows for mDeviceList. The current device's name is highlighted, shared devices get a marker,
     * and the status icon and fixed label follow the cached cloud state: no info, in service
     * (split by willExpireDays above 0), or out of service (split by the seven-day free SKU).
     */
    public final class DeviceListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public DeviceListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            DeviceInfo2 deviceInfo = mDeviceList.get(position);
            String name = deviceInfo.getNickName();
            if (v == null) {
                v = inflater.inflate(R.layout.F0, null);
                holder = new ViewHolder();
                holder.nameView = v.findViewById(R.id.Lp);
                holder.othersIcon = v.findViewById(R.id.Cb);
                holder.statusIcon = v.findViewById(R.id.Eb);
                holder.statusText = v.findViewById(R.id.Cq);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.nameView.setText(name);
            if (CloudVideoFragment.this.deviceInfo != null && CloudVideoFragment.this.deviceInfo.getUid().equals(deviceInfo.getUid())) {
                holder.nameView.setTextColor(Color.parseColor("#FF00BAAD"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            holder.othersIcon.setVisibility(deviceInfo.isOthers() ? View.VISIBLE : View.GONE);
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
            if (deviceCloudInfo == null) {
                holder.statusIcon.setImageResource(R.drawable.dc);
                holder.statusText.setBackgroundResource(R.drawable.R3);
                holder.statusText.setText("未开通");
            } else if (deviceCloudInfo.isInService()) {
                holder.statusIcon.setImageResource(R.drawable.ec);
                long day = deviceCloudInfo.willExpireDays();
                if (day > 0) {
                    holder.statusText.setBackgroundResource(R.drawable.T3);
                    holder.statusText.setText("即将过期");
                } else {
                    holder.statusText.setBackgroundResource(R.drawable.S3);
                    holder.statusText.setText("已开通");
                }
            } else if (!deviceCloudInfo.isInService()) {
                holder.statusIcon.setImageResource(R.drawable.fc);
                holder.statusText.setBackgroundResource(R.drawable.T3);
                if (deviceCloudInfo.isSevenFreeSkuService())
                    holder.statusText.setText("试用已过期");
                else
                    holder.statusText.setText("已过期");
            }
            return v;
        }
    }

    /**
     * Lists the speed strings in arrStrSpeeds for the speed popup, highlighting nSelectedPos.
     */
    public final class DateListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public DateListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrStrSpeeds.length;
        }

        @Override
        public Object getItem(int position) {
            return arrStrSpeeds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            String name = arrStrSpeeds[position];
            if (v == null) {
                v = inflater.inflate(R.layout.x1, null);
                holder = new ViewHolder();
                holder.nameView = v.findViewById(R.id.Dp);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.nameView.setText(name);
            if (nSelectedPos == position) {
                holder.nameView.setTextColor(getResources().getColor(R.color.F1));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.Ba));
            }
            return v;
        }
    }

    /**
     * Shared by both adapters; the speed list fills only nameView.
     */
    public final class ViewHolder {
        public TextView nameView;
        public ImageView othersIcon;
        public ImageView statusIcon;
        public TextView statusText;

        public ViewHolder() {
        }
    }
}
