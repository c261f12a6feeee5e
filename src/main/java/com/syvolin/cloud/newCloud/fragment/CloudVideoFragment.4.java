package com.syvolin.cloud.newCloud.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;

import app.log.LogKt;
import app.rx.DeviceInfo2;
import app.rx.SeekBarEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }


    /**
     * -1 means no start date was given, so the date view opens on the last day.
     */
    private int mStartPlayingDate = -1;
    // 当前视频播放速度
    private int videoSpeed = 1;
    private String[] arrStrSpeeds;
    protected int mCurrentDatePosition;
    private int currentDatePosition;
    private int mCurrentStartPlayPlayerTime;
    private long mSeekTime2;
    private long seekBarCurTime = 0;
    /** 界面是否在前台 */
    private boolean isForegroundRunning = false;
    private boolean isNeedPinCode;
    // 本地用于展示的时间格式
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /** 播放器起始时间 */
    private long start_time = 0;
    /** 播放器结束时间 */
    private long end_time = 0;
    // 记录seekbar各个event的数据
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<SeekBarEvent>();
    protected String mUid;
    /** 用于云视频的回放获取播放区间信息 */
    private CloudVideoParser mCloudVideoParser;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private List<DeviceInfo2> mDeviceList = new ArrayList<>();
    private long mStartPlayingDeviceTime;
    /** 日期选择View */
    private ScrollDateView mRecDateView;
    /** 云进度显示栏 */
    private CameraHistorySeekBar mVideoSeekBar;
    private View networkLayout;
    /** 激活设备入口 */
    private Button toActivate;
    private CloudVideoView mVideoView;
    private CheckBox cbAudio;

    private Boolean showCloudPageHook;
    private String mVideoPath;

    /**
     * A non-null background lets the focusable popup be dismissed by an outside tap or by back.
     * The touch listener returns false, so touches still reach the popup's own views.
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
     * Both times default to 0. Callers treat a startTime of 0 or less as no usable slice.
     */
    public class PlaySlice {
        public long startTime;
        public long endTime;

        public PlaySlice() {
            startTime = 0;
            endTime = 0;
        }
    }

    private long mPlayingDayEndDeviceTime;
    private long mPlayingSliceEndDeviceTime;


    private void goToAlbum(boolean isVideo) {
        ARouter.getInstance()
                .build("/system/album")
                .withBoolean("IS_VIDEO", isVideo)
                .navigation();
    }

    // 查找距离 deviceTime 最近的 有云视频的时间
    private long getRecentlyHasVideoDeviceTime(long deviceTime) {
        // Returns deviceTime unchanged when there is no parser or no segments, and when deviceTime
        // falls inside a segment. For segments [100,200] and [300,400]: 50 gives 100, 250 gives
        // 300, 450 gives 400, and 150 stays 150.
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
                    // A time in a gap snaps forward to the next segment's start, never back to the
                    // previous end. A time exactly equal to a segment's endTime matches no gap and
                    // is returned as is.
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

    private void handlerCloudVideoInfo(Map<String, Object> stringObjectHashMap) {
        // Results that arrive while the page is not in the foreground are dropped. No player or
        // seek bar state is touched.
        if (!isForegroundRunning) {
            LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
            return;
        }
        mVideoSeekBar.setEnabled(true);
        // Results for a day other than the selected one are ignored, so a late reply cannot
        // overwrite the current day.
        if ((int) stringObjectHashMap.get("date_index") == mCurrentDatePosition) {
            if (stringObjectHashMap.isEmpty()) {
                mOnResumedDeviceTime = 0L;
                // A pending start point is cleared only when no PIN code is needed.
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

            // 86400 is one day in seconds. A shorter span means this result is for a single slice;
            // a longer one means it is the stitched whole day.
            if (Math.abs(end_time - start_time) < 86400) {
                // 拼接视频成功
                mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 4: " + stringObjectHashMap.get("url"));
                mVideoPath = (String) stringObjectHashMap.get("url");
                if (mOnResumedDeviceTime > 0) {// 之前停留在播放页面 记录了停留的时间点
                    long mVideoStartPlayTimestamp = mOnResumedDeviceTime;
                    updateSeekBarTime(mVideoStartPlayTimestamp);
                    // 播放视频
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).startTime);
                    // Cleared after use, so the resume point is applied only once.
                    mOnResumedDeviceTime = 0L;
                } else if (mStartPlayingDeviceTime > 0) {// 之前启动 记录了时间点
                    long mVideoStartPlayTimestamp = mStartPlayingDeviceTime;
                    updateSeekBarTime(mVideoStartPlayTimestamp);
                    // 播放视频
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).startTime);
                    // Kept while a PIN code is needed, so the same start point is still there
                    // after the code is entered.
                    if (!isNeedPinCode)
                        mStartPlayingDeviceTime = 0L;
                } else {
                    // 查找距离 mSeekTime2 最近的 有云视频的时间
                    long mVideoStartPlayTimestamp = getRecentlyHasVideoDeviceTime(mSeekTime2);
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(mVideoStartPlayTimestamp, videoSpeed).startTime);
                }
            } else {
                // 拼接视频成功
                mVideoPath = (String) stringObjectHashMap.get("url");
                LogKt.debugTagged("CloudVideoFragment", "getCloudVideoInfo 1: " + mVideoPath);
                mSeekBarEvents.clear();
                mSeekBarEvents.addAll((List<SeekBarEvent>) stringObjectHashMap.get("events"));
                if (mSeekBarEvents.size() > 0) {
                    // The parser is replaced only when the day has events. Otherwise the previous
                    // parser stays.
                    mCloudVideoParser = (CloudVideoParser) stringObjectHashMap.get("parser");
                    // 我们拿到最晚播放时间点 应该是最后一条数据
                    long mMaxSliceStartPlayTimestamp = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTimeValue();

                    // Assumes the parser has at least one segment.
                    CloudVideoParser.Segment mLastSegments = mCloudVideoParser.getSegments().get(mCloudVideoParser.getSegments().size() - 1);
                    // The day's end scales with speed. Any speed other than 1 or 2 is treated as
                    // 4. For example, startTime 1000 and duration 60 give 1060 at 1x, 1120 at 2x
                    // and 1240 otherwise.
                    if (videoSpeed == 1) {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration;
                    } else if (videoSpeed == 2) {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 2;
                    } else {
                        mPlayingDayEndDeviceTime = mLastSegments.startTime + mLastSegments.duration * 4;
                    }
                    mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;

                    if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {// 之前播放过 记录了播放时间点
                        long mVideoStartPlayTimestamp = mOnResumedDeviceTime;
                        getCurrentPlaySlice(mVideoStartPlayTimestamp);
                        PlaySlice sliceStartPlayTimestamp = getPlaySlice(mCurrentPlaySlice);
                        mCurrentStartPlayPlayerTime = 0;
                        // 只是刷新其他slice的状态，并不改变 seekbar cur值
                        updateSeekBarEvents(false);
                        // A usable slice needs a positive start and an end after it. Otherwise the
                        // resume point is dropped before reconnecting, so it is not retried.
                        if (sliceStartPlayTimestamp != null && sliceStartPlayTimestamp.startTime > 0 && sliceStartPlayTimestamp.endTime > sliceStartPlayTimestamp.startTime) {
                            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(sliceStartPlayTimestamp.startTime), toSeconds(sliceStartPlayTimestamp.endTime));
                        } else {
                            mOnResumedDeviceTime = 0L;
                            reconnect();
                        }
                    } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {// 之前启动 记录了时间点
                        // 只是刷新其他slice的状态，并不改变 seekbar cur值
                        updateSeekBarEvents(false);
                        // Snaps the start point onto recorded video before looking up its slice.
                        mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                        PlaySlice sliceStartPlayTimestamp = getCurrentPlaySlice(mStartPlayingDeviceTime);
                        if (sliceStartPlayTimestamp != null && sliceStartPlayTimestamp.startTime > 0 && sliceStartPlayTimestamp.endTime > sliceStartPlayTimestamp.startTime) {
                            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(sliceStartPlayTimestamp.startTime), toSeconds(sliceStartPlayTimestamp.endTime));
                            // Recorded so that the slice branch above opens at this point instead
                            // of the latest event.
                            mSeekTime2 = mStartPlayingDeviceTime;
                        } else {
                            if (!isNeedPinCode) {
                                mStartPlayingDeviceTime = 0;
                            }
                            reconnect();
                        }
                    } else {
                        updateSeekBarEvents(true);
                        // Requests only the marker interval that holds the latest event's start.
                        // The day's timeStamp is in seconds and marker times are in milliseconds,
                        // hence the toSeconds calls. Before the first marker the range is day
                        // start to first marker. At or after the last marker it is last marker to
                        // day start plus 24 * 3600.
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
                            openVideo(mCloudVideoParser.segmentsToPlayerTime(mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTimeValue()).startTime);
                        }
                    }
                } else {
                    // Marks the day as having no video, so hasVideoDates no longer counts it.
                    mVideoDays.get(mCurrentDatePosition).isHasVideo = false;
                    this.showFailure(false, R.string.MN0);// 获取一天的拼接成功，但是拼接的视频信息无效
                }
            }
        }
    }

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
                        // Must stay after the markers are read above. Otherwise the interval
                        // bounds would come from the new speed's parser.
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

                        // After a speed change, the interval is chosen by the current seek bar
                        // position, not by the latest event.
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
                    mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                    mVideoPath = (String) stringObjectHashMap.get("url");

                    updateSeekBarTime(seekBarCurTime);
                    // 播放视频
                    long seekBarCurTime = this.seekBarCurTime;
                    // 查找距离 seekBarCurTime 最近的 有云视频的时间
                    seekBarCurTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                    openVideo(mCloudVideoParser.timelineToPlayerTimeAtSpeed(seekBarCurTime, videoSpeed).startTime);
                }
            }
        }
    }

    /**
     * Returns true only if some device is shared from another account and grants view permission.
     * A null or empty list gives false.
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

    private void hideNetworkLayout() {
        View view = networkLayout;
        // Removes the layout only when it is attached, so calling this twice does no harm.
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

    private int mCurrentPlaySlice;
    private Disposable timer;

    private void initCountdown(long countdown) {
        // Any running countdown is disposed first, so only one countdown ticks at a time.
        if (timer != null) {
            if (!timer.isDisposed()) {
                timer.dispose();
            }
            timer = null;
        }
        // The interval emits 0 immediately, and take(countdown) limits it to countdown ticks. For
        // example, 5 gives ticks 0 to 4 over about four seconds, and 0 gives no ticks. Ticks are
        // delivered on the main thread and stop with the fragment's scope.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aLong -> onCountdownTick(countdown, aLong));
    }

    private long mOnResumedDeviceTime;// onResume 记录的设备时间

    private void initDateView() {
        mRecDateView.setPositionChangeListener(new ScrollDateView.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Date changes are ignored while the date view is disabled, during cloud live, or
                // when no uid is set.
                if (CloudVideoFragment.getRecDateView(CloudVideoFragment.this) != null
                        && CloudVideoFragment.getRecDateView(CloudVideoFragment.this).isEnabled()
                        && !CloudVideoFragment.isCloudLive(CloudVideoFragment.this)
                        && !TextUtils.isEmpty(mUid)) {
                    LogKt.debugTagged("CloudVideoFragment", "mCurrentDatePosition:" + position);
                    mCurrentDatePosition = position;
                    // A manual date pick overrides the start date given at launch.
                    if (CloudVideoFragment.getStartPlayingDate(CloudVideoFragment.this) >= 0) {
                        CloudVideoFragment.setStartPlayingDate(CloudVideoFragment.this, -1);
                    }
                    CloudVideoFragment.triggerToggleTimerTask(CloudVideoFragment.this, false);
                    CloudVideoFragment.invokeRefreshCloudVideoDay(CloudVideoFragment.this, mVideoDays.get(position));
                }
            }
        });

        // If mVideoDays is empty and no start date is set, the position becomes -1.
        if (mStartPlayingDate >= 0) {
            mCurrentDatePosition = mStartPlayingDate;
        } else {
            mCurrentDatePosition = mVideoDays.size() - 1;
        }
        mRecDateView.setVideoDays(mVideoDays);
    }

}
