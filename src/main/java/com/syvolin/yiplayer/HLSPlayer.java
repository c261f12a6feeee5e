/*
 * Plays a camera's cloud recordings one day at a time in a main CloudVideoView, with optional
 * second and third views, and converts device timestamps on a seek bar into player positions
 * through a CloudVideoParser. init wires the player listeners and calls switchDevice, which either
 * builds the day list (initVideoDays) or asks for a pincode. prepare then loads the quick-view day
 * flags or requests the selected day through getCloudVideoInfo. The asynchronous reply lands in
 * applyCloudVideoData, which either asks for a narrower marker slice (calling getCloudVideoInfo
 * again) or starts playback with playAtPosition or playDualAtPosition. A one-second timer
 * (toggleProgressTask) then reports progress and moves on to the next slice, and seeks are
 * debounced through SeekRunnable on the main handler. Mutable fields such as dayIndex, sliceIndex,
 * seekBarTimeGetter and the pending seek and start times carry state between these steps.
 */
package com.syvolin.yiplayer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.utils.ErrorReporter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.log.AntsLog;

import app.rx.AppState;
import app.rx.CameraService;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.SeekBarEvent;
import app.log.LogKt;
import player2.ResultCallback;
import app.listener.StorePath;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HLSPlayer implements PlayerControl, Refreshable, PlayerConstants {

    public static final String TAG = "HLSPlayer";

    /**
     * Set by setFullScreen; for a mix-ball camera, playAtPosition loads the ball path into the
     * second view only while this is true.
     */
    public boolean mixBallActive = false;
    /**
     * Set by init and cleared by onDestroy; isPlaying3 returns it.
     */
    public boolean initialized = false;
    public AndroidLifecycleScopeProvider lifecycleProvider;
    public String deviceUid = "";
    /**
     * Device time in milliseconds to start playing from, taken from init's fourth argument or from
     * seekBy. applyCloudVideoData uses it to choose the slice to request and clears it once it has
     * been played, unless a pincode is still required.
     */
    public long startPlayingDeviceTime;
    /**
     * Seek-bar events from the latest full-day reply; the start of the last event is the default
     * play point when no seek or start time is pending.
     */
    public ArrayList<SeekBarEvent> events = new ArrayList<>();
    /**
     * One entry per day, oldest first and today last; each timeStamp is in seconds, while markers
     * and segments are in milliseconds, so comparisons go through toMillis.
     */
    public ArrayList<CloudVideoDay> days = new ArrayList<>();
    public DeviceCloudInfo cloudInfo;
    public CloudVideoView mainView;
    public CloudVideoView secondView;
    public CloudVideoView thirdView;
    /**
     * Number of entries in days. initVideoDays replaces it with the cloud's active video days plus
     * one, for example 7 active days give 8 entries; any result of 1 or less falls back to 31.
     */
    public int maxDays = 31;
    /**
     * Day index derived from startPlayingDeviceTime by parseStartParams; -1 means no start day,
     * and setVolume resets it to -1.
     */
    public int startDateIndex = -1;
    /**
     * Index into days of the selected day. Replies carrying a different date_index are dropped, so
     * a late reply for a day the user has left is ignored.
     */
    public int dayIndex;
    /**
     * Values 1, 2, 8, 16 and 32 are checked explicitly; network requests map any speed above 1 to
     * 2 or 4.
     */
    public int playbackSpeed = 1;
    /**
     * Device time of a seek that needs a new slice. While it is above zero, the next full-day
     * reply requests that slice and the next partial reply plays at it and then resets it to zero.
     */
    public long pendingSeekDeviceTime;
    /**
     * Fallback play point that a partial-range reply uses when neither a pending seek nor a start
     * time is set.
     */
    public long pendingPlayTime;
    /**
     * Start and end, in seconds, of the last request. A span of at least 86400 marks the reply as
     * a full-day list; a shorter span marks it as a single slice.
     */
    public long queryStartTime = 0;
    public long queryEndTime = 0;
    public CloudVideoParser cloudVideoParser;
    /**
     * End of the last segment in the current parser, scaled by playback speed; see
     * applyCloudVideoData for the factor.
     */
    public long sliceEndDeviceTime;
    /**
     * End of the range now playing. The timer lowers it to the end of the last segment that has
     * started, and at other speeds replaces it with the end of the current marker slice.
     */
    public long dayEndDeviceTime;
    /**
     * Timeline time in milliseconds last shown on the seek bar; resume, changeSpeed and
     * changePlaybackSpeed restart from it.
     */
    public long seekBarTime = 0;
    /**
     * Index of the current marker slice. It is set by findSliceForTime and findPlayingEndSlice and
     * incremented by the timer when it moves to the next slice.
     */
    public int sliceIndex;
    public Timer progressTimer;
    public TimerTask progressTask;
    /**
     * Player position in milliseconds that playback must reach before the timer reports progress;
     * it is zeroed on every new request, seek or drag. The error listener and SeekRunnable also
     * read it as the current reference position.
     */
    public int seekBarTimeGetter;
    /**
     * Retry counter for the second player's errors, capped by MAX_RETRY_COUNT and reset to 0
     * whenever a play method loads a new path.
     */
    public int cloudVideoSlot;
    /**
     * Guards against scheduling the same TimerTask twice while the timer is on.
     */
    public boolean progressTimerStarted;
    /**
     * Set when the timer requests the next slice and cleared when video rendering starts; it is
     * passed along with the buffering-start report.
     */
    public boolean slicePending;
    public boolean sliceChanging;
    /**
     * While the user drags the seek bar, the timer body and SeekRunnable skip their work.
     */
    public boolean dragging;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /**
     * Only takes effect together with the device's own pincode setting; see isPincodeRequired.
     */
    public boolean pincodeRequired = false;
    public PlayerListener eventListener;
    public CombinedPlayer.ControlListener controlListener;
    /**
     * Applied to the main view by applyMuteState; the second view is kept muted whatever this
     * holds.
     */
    public boolean muted = true;
    /**
     * Main-looper handler that delays and cancels SeekRunnable, so seeks run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets the first successful quick-view list trigger one cloud-image refresh; it is cleared
     * after that first reply.
     */
    public boolean needsDeviceRefresh = true;
    /**
     * Device time that the timer last computed from the main player's position.
     */
    public long deviceTime = 0;
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Set by seekBy when the target lies on another day. The following prepare skips the full-day
     * request once and then clears it.
     */
    public boolean pendingDateSeek;
    /**
     * Stream URL of the main player; an empty value makes the play methods fall back to prepare.
     */
    public String videoPath;
    public String ballVideoPath;
    public DeviceInfo2 deviceInfo;

    @Inject
    public AppState cloudConfig;

    @Inject
    public CameraService deviceRepository;

    public CloudImageManager cloudImageManager;

    /**
     * Walks the segments in list order and returns the end (start plus duration) of the last
     * segment that starts before dayEndDeviceTime, or 0 when none does. For example, with segments
     * at 1000 (500 long) and 3000 (400 long), a bound of 3200 gives 3400 and a bound of 2000 gives
     * 1500. The early break relies on the start-time sort done in applyCloudVideoData.
     */
    public final long computePlayedDuration() {
        long played = 0;
        for (CloudVideoParser.Segment segment : cloudVideoParser.getSegments()) {
            if (segment.startTime >= dayEndDeviceTime) {
                break;
            }
            played = segment.startTime + segment.duration;
        }
        return played;
    }

    private boolean isMultiCameraMode() {
        return deviceInfo != null && deviceInfo.isMultiCamera();
    }

    /**
     * Snaps the target onto recorded video with alignToSlice and pushes the snapped time to both
     * listeners, so the bar never rests inside a gap.
     */
    public final void updateProgressTo(long target) {
        long aligned = alignToSlice(target);
        if (controlListener != null) {
            controlListener.setProgress(aligned);
        }
        if (eventListener != null) {
            eventListener.onInfo(26, aligned);
        }
    }

    /**
     * Reusable seek job: seekTo stores the target here and posts it after a one-second delay, so a
     * burst of seeks leaves only the last target to run.
     */
    public class SeekRunnable implements Runnable {
        public long target;

        public SeekRunnable setSeekTarget(long stamp) {
            target = stamp;
            // The target is also kept as pendingPlayTime, so a partial reply that arrives without
            // another pending seek or start time plays from here.
            pendingPlayTime = stamp;
            return this;
        }

        @Override
        public void run() {
            if (dragging)
                return;
            if (cloudVideoParser == null || videoPath == null)
                return;
            // The aligned target is converted to a player position and compared with the device
            // time at the position held in seekBarTimeGetter, to decide whether the loaded stream
            // already covers it.
            long aligned = alignToSlice(target);
            CloudVideoParser.PlayPosition position = cloudVideoParser.timelineToPlayerTimeAtSpeed(aligned, playbackSpeed);
            long before = cloudVideoParser.playerToDeviceTimeAtSpeed(seekBarTimeGetter, playbackSpeed).deviceTime;
            boolean sameSlice = isInSamePlaySlice(position.deviceTime, before);
            LogKt.debugTagged(TAG, "SeekRunnable beforeSeekDeviceTime: " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(before)) + " playerTime: " + position.playerTime);
            if (controlListener != null) {
                controlListener.setProgress(aligned);
            }
            if (eventListener != null) {
                eventListener.onInfo(26, aligned);
            }
            if (!sameSlice) {
                // the target lies in another slice, so that slice has to be requested first
                mainView.stopPlayback();
                if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                    secondView.stopPlayback();
                }
                // findSliceForTime also updates sliceIndex, which the timer uses later to move on
                // to the following slice.
                PlaySlice slice = findSliceForTime(position.deviceTime);
                seekBarTimeGetter = 0;
                LogKt.debugTagged(TAG, "SeekRunnable getCloudVideoInfo");
                // At normal speed the request ends at the next marker; at other speeds it runs to
                // sliceEndDeviceTime of the loaded list.
                if (playbackSpeed == 1) {
                    getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(slice.startTime), toSeconds(slice.endTime));
                } else {
                    getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(slice.startTime), toSeconds(sliceEndDeviceTime));
                }
            } else {
                // Same slice: seek inside the loaded stream. Dual cameras also compute a second
                // position from the device timeline for the ball view.
                seekBarTimeGetter = position.playerTime;
                if (deviceInfo.isDualCamera()) {
                    playDualAtPosition(position.playerTime, cloudVideoParser.devTimelineToPlayerTimeAtSpeed(aligned, playbackSpeed).playerTime);
                } else {
                    playAtPosition(position.playerTime);
                }
            }
        }
    }

    public SeekRunnable seekRunnable = new SeekRunnable();

    /**
     * Injection has to run first because CloudImageManager is built from the injected cloudConfig
     * and deviceRepository.
     */
    public HLSPlayer() {
        PlayerComponentHolder.playerComponent.injectHlsPlayer(this);
        cloudImageManager = new CloudImageManager(cloudConfig, deviceRepository);
        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public void stop() {
        CloudVideoView mainView = this.mainView;
        if (mainView != null) {
            mainView.stopPlayback();
        }
        // The second view is stopped here only when it plays its own stream; for dual-ijk and
        // multi-camera devices it renders the main player's output instead.
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.stopPlayback();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void setListener(PlayerListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setDataSource(CombinedPlayer.ControlListener callback) {
        this.controlListener = callback;
    }

    /**
     * Installed on the main view only when neither a second nor a third view exists (see init); a
     * tap is reported to the listener as code 22.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (eventListener != null) {
                eventListener.onInfo(22, "");
            }
        }
    };

    /**
     * Translates ijk info events into listener codes; every case, including those mapped to -1,
     * ends in a single eventListener.onInfo call.
     */
    public IMediaPlayer.OnInfoListener mediaInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int type, int extra) {
            Object arg = null;
            int what;
            switch (type) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    applyMuteState();
                    // When video starts rendering, the slice is resynchronised from the player's
                    // actual position, the progress timer is restarted and the device-side speed
                    // is applied.
                    long nextSliceStart = cloudVideoParser.playerToDeviceTimeAtSpeed(mainView.getCurrentPosition(),
                            playbackSpeed).deviceTime;
                    findSliceForTime(nextSliceStart);
                    toggleProgressTask(true);
                    if ((deviceInfo != null) && (deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust))) {
                        // Speeds 8, 16 and 32 are divided by 4 (for example 16 becomes 4); speed 2
                        // stays 2, and other speeds leave the player speed unchanged.
                        if (playbackSpeed == 8 || playbackSpeed == 16 || playbackSpeed == 32) {
                            mainView.setSpeed(playbackSpeed / 4);
                        } else if (playbackSpeed == 2) {
                            mainView.setSpeed(2);
                        }
                    }
                    slicePending = false;
                    if (controlListener != null) {
                        controlListener.isLoading(false);
                    }
                    what = 11;
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    what = 10;
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // The timer is stopped while buffering so progress does not advance on a
                    // stalled player; BUFFERING_END restarts it.
                    toggleProgressTask(false);
                    arg = slicePending;
                    if (controlListener != null) {
                        controlListener.isLoading(true);
                    }
                    what = 12;
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (controlListener != null) {
                        controlListener.isLoading(false);
                    }
                    int currentPos = mainView.getCurrentPosition();
                    sliceChanging = false;
                    long sliceStartTime = cloudVideoParser.playerToDeviceTimeAtSpeed(currentPos, playbackSpeed).deviceTime;
                    findSliceForTime(sliceStartTime);
                    toggleProgressTask(true);
                    applyMuteState();
                    what = 13;
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    arg = extra;
                    what = 14;
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    what = 15;
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    what = 16;
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    what = 17;
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    what = 18;
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    what = 19;
                    break;
                // This raw info code is answered by forwarding the player's image file name as
                // code 54, and the generic report that follows it carries -1.
                case 1010:
                    if (eventListener != null && iMediaPlayer instanceof IjkMediaPlayer) {
                        IjkMediaPlayer player = (IjkMediaPlayer) iMediaPlayer;
                        eventListener.onInfo(54, player.getImageFileName());
                    }
                    what = -1;
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    arg = extra;
                    what = 20;
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    applyMuteState();
                    what = 21;
                    break;
                default:
                    what = -1;
                    break;
            }
            if (eventListener != null) {
                eventListener.onInfo(what, arg);
            }
            return true;
        }
    };

    /**
     * Handles the second player: it keeps that view muted and mirrors the main player's speed
     * mapping when the view plays its own stream.
     */
    public IMediaPlayer.OnInfoListener secondInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int type, int extra) {
            LogKt.errorTagged(TAG, "player 2 oninfo arg1 = " + type + " arg2 = " + extra);
            switch (type) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                        secondView.setMute(true);
                    }
                    if ((secondView != null) && (deviceInfo != null) && (deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) && (!hasDualIjkCamera()) && (!isMultiCameraMode())) {
                        if (playbackSpeed == 8 || playbackSpeed == 16 || playbackSpeed == 32) {
                            secondView.setSpeed(playbackSpeed / 4);
                        } else if (playbackSpeed == 2) {
                            secondView.setSpeed(2);
                        }
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    if (eventListener != null) {
                        eventListener.onInfo(52, "");
                    }
                    if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                        secondView.setMute(true);
                    }
                    break;
            }
            return true;
        }
    };

    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {

        }
    };

    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

        }
    };

    /**
     * On a main-player error, if the current device time is within 10 s of the end of the last
     * seek segment, playback is reported as finished; otherwise it skips 10 s ahead through the
     * debounced seekTo. For example, with the current time at 12:00:00 and the last end at
     * 12:00:08 it finishes, while with an end at 12:05:00 it seeks to 12:00:10.
     */
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            LogKt.errorTagged(TAG, "onError: " + what + " " + extra);
            final long delaySeek = 10000L;
            long current = cloudVideoParser.playerToDeviceTimeAtSpeed(seekBarTimeGetter, playbackSpeed).deviceTime;
            long last = 0L;
            if (cloudVideoParser.getSeekSegments() != null && !cloudVideoParser.getSeekSegments().isEmpty()) {
                last = cloudVideoParser.getSeekSegments().get(cloudVideoParser.getSeekSegments().size() - 1).endTime;
            }
            LogKt.errorTagged(TAG, "current time = " + current + " last time = " + last);
            if (current + delaySeek >= last) {
                if (eventListener != null) {
                    eventListener.onInfo(29, null);
                    eventListener.onComplete(iMediaPlayer);
                }
            } else {
                LogKt.errorTagged(TAG, "seek to last time");
                seekTo(current + delaySeek);
            }
            return true;
        }
    };

    /**
     * Reloads the ball stream into the second view after an error, at most MAX_RETRY_COUNT (3)
     * times per loaded path, because the play methods reset cloudVideoSlot.
     */
    public IMediaPlayer.OnErrorListener secondErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            LogKt.errorTagged(TAG, "player2 onError: " + what + " " + extra);
            if (cloudVideoSlot <MAX_RETRY_COUNT) {
                cloudVideoSlot ++;
                if (!TextUtils.isEmpty(ballVideoPath)) {
                    if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                        secondView.setMute(true);
                        secondView.setVideoPath(ballVideoPath);
                        secondView.start();
                        LogKt.errorTagged(TAG, "reset play2 url = " + ballVideoPath);
                    }
                }else{
                    LogKt.errorTagged(TAG, "reset play2 url null");
                }
            }else{
                LogKt.errorTagged(TAG, "retryCount exceed "+cloudVideoSlot);
            }

            return true;
        }
    };

    /**
     * Decides on completion whether the day has really ended or the stream stopped early, and
     * reports either the finish path (29 plus onComplete) or the failure path (23).
     */
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            boolean isNoMore = false;
            toggleProgressTask(false);
            long mCurrentPosition = iMediaPlayer.getCurrentPosition();
            long mDuration = iMediaPlayer.getDuration();
            LogKt.debugTagged(TAG, "onCompletion mCurrentPosition=" + mCurrentPosition + " mDuration=" + mDuration);
            // By default playback counts as finished when the position is within 10 s of the
            // duration, for example a position of 595000 against a duration of 600000.
            if (mCurrentPosition + 10000L >= mDuration)
                isNoMore = true;
            if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
                LogKt.debugTagged(TAG, "mPlayingDayEndDeviceTime = "+sliceEndDeviceTime+" lDeviceTime = "+deviceTime+" seekBarCurTime = "+seekBarTime);
                // For battery-only devices this replaces the rule above: the stream has finished
                // when deviceTime or seekBarTime is within 3 s of sliceEndDeviceTime.
                isNoMore = (Math.abs(sliceEndDeviceTime - deviceTime) < 3000L) || (Math.abs(sliceEndDeviceTime - seekBarTime) < 3000L);
            }

            // Mixed-alarm devices ignore isNoMore: they finish within 60 s of the last seek
            // segment's end and otherwise jump 10 s ahead.
            if (deviceInfo.cloudAlarmMix()) {
                long current = cloudVideoParser.playerToDeviceTimeAtSpeed(seekBarTimeGetter, playbackSpeed).deviceTime;
                long last = 0L;
                if (cloudVideoParser.getSeekSegments() != null && !cloudVideoParser.getSeekSegments().isEmpty()) {
                    last = cloudVideoParser.getSeekSegments().get(cloudVideoParser.getSeekSegments().size() - 1).endTime;
                }
                LogKt.errorTagged(TAG, "current time = " + current + " last time = " + last);
                if (current + 60000L >= last) {
                    if (eventListener != null) {
                        eventListener.onInfo(29, null);
                        eventListener.onComplete(iMediaPlayer);
                    }
                } else {
                    LogKt.errorTagged(TAG, "seek to last time");
                    seekTo(current + 10000L);
                }
            } else if (isNoMore) {
                LogKt.errorTagged(TAG, "onCompletion isNoMore");
                if (eventListener != null) {
                    eventListener.onInfo(29, null);
                    eventListener.onComplete(iMediaPlayer);
                }
            } else {
                LogKt.errorTagged(TAG, "onCompletion request fail");
                // The failure report is suppressed for battery-only devices.
                if (eventListener != null && !deviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
                    eventListener.onInfo(23, null);
                    eventListener.onComplete(iMediaPlayer);
                }
            }
        }
    };

    @Override
    public void pause() {
        LogKt.debugTagged(TAG, " pause called");
        // The timer is stopped before pausing so it does not report a position while the player is
        // paused.
        toggleProgressTask(false);
        CloudVideoView main = mainView;
        if (main != null) {
            main.pause();
            AntsLog.e(TAG,"current position = "+ main.getCurrentPosition());
            AntsLog.e(TAG,"current seekbar time = "+ seekBarTime+" "+ DateUtil2.formatDateTimeSeconds(seekBarTime));
        }
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.pause();
        }
    }

    @Override
    public void resume() {
        if (!isPincodeRequired()) {
            toggleProgressTask(true);
            if (!TextUtils.isEmpty(deviceUid)) {
                prepare();
            }
            // When no start time is pending but the seek bar holds a position, that position is
            // replayed through seekBy, which may switch days.
            if (startPlayingDeviceTime == 0L && seekBarTime != 0L) {
                AntsLog.d(TAG, "seek to seekbar time " + seekBarTime);
                seekBy(seekBarTime);
            }
        }
    }

    /**
     * Turns the one-second progress loop on or off. Turning it off cancels and drops both the
     * Timer and the TimerTask, because a cancelled java.util.Timer or TimerTask cannot be
     * scheduled again; turning it on creates fresh ones as needed.
     */
    public final void toggleProgressTask(boolean enable) {
        if (enable) {
            LogKt.errorTagged(TAG, "toggle task is on");
            if (progressTimer == null) {
                progressTimer = new Timer();
            }

            if (progressTask == null) {
                progressTask = new TimerTask() {
                    @Override
                    public void run() {
                        // the progress work runs on the main thread
                        Observable.just(new Runnable() {
                            @Override
                            public void run() {
                                // The timer fires on the Timer thread; the body runs only while a
                                // parser and a path exist, the main view is playing and no drag is
                                // in progress.
                                if (cloudVideoParser != null && videoPath != null && mainView.isPlaying() && !dragging) {
                                    int curPosition = mainView.getCurrentPosition();
                                    int mDuration = mainView.getDuration();
                                    deviceTime = cloudVideoParser.playerToDeviceTimeAtSpeed((curPosition), playbackSpeed).deviceTime;
                                    // Lowers the known end of the range to the end of the last
                                    // segment that has started before it.
                                    long currentPlayedEndDeviceTime = computePlayedDuration();
                                    if (dayEndDeviceTime > currentPlayedEndDeviceTime)
                                        dayEndDeviceTime = currentPlayedEndDeviceTime;
                                    LogKt.debugTagged(TAG, "mPlayingSliceEndDeviceTime = " + dayEndDeviceTime);
                                    // At speeds other than 1, the end becomes the end of the
                                    // marker slice containing the device time at
                                    // seekBarTimeGetter; findPlayingEndSlice also updates
                                    // sliceIndex. A zero end means no slice matched, and the
                                    // previous end is kept.
                                    if (playbackSpeed != 1) {
                                        long tempTime = cloudVideoParser.playerToDeviceTimeAtSpeed(seekBarTimeGetter, playbackSpeed).deviceTime;
                                        PlaySlice sliceTime = findPlayingEndSlice(tempTime);
                                        if (sliceTime.endTime != 0) {
                                            dayEndDeviceTime = sliceTime.endTime;
                                            LogKt.debugTagged(TAG, "getPlayCurEndSlice mPlayingSliceEndDeviceTime:" + dayEndDeviceTime + " lDeviceTime=" + deviceTime);
                                        }
                                    }
                                    // A slice counts as over 5 s before its end, or 1 s before for
                                    // battery-only and ball cameras. For example, with an end of
                                    // 10:00:00 and a device time of 09:59:56, it is over under the
                                    // 5 s rule but not under the 1 s rule.
                                    boolean noMoreSlice = (sliceIndex >= cloudVideoParser.getMarkers().size() - 1);
                                    boolean playOver = (dayEndDeviceTime - 5000L) <= deviceTime;
                                    if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
                                        playOver = (dayEndDeviceTime - 1000L) <= deviceTime;
                                    } else if (deviceInfo.isBallCamera()) {
                                        playOver = (dayEndDeviceTime - 1000L) <= deviceTime;
                                    }
                                    // Moves to the next slice when more markers remain and either
                                    // the slice is over while the stream still has more than 5 s
                                    // left, or the position has passed the stream's duration.
                                    if (!noMoreSlice
                                            && ((playOver && (deviceTime < sliceEndDeviceTime - 5000L)) || curPosition > mDuration)
                                            && cloudVideoParser.getMarkers().size() > 1) {
                                        // move on to the next slice
                                        sliceIndex++;
                                        PlaySlice playSlice = findSliceByIndex(sliceIndex);
                                        seekBarTimeGetter = 0;
                                        slicePending = true;
                                        // A request is made only for a usable slice (start above
                                        // zero and end after start); otherwise slicePending stays
                                        // set and nothing is requested.
                                        if (playSlice != null && playSlice.startTime > 0 && playSlice.endTime > playSlice.startTime) {
                                            LogKt.debugTagged(TAG, "toggleTimerTask getCloudVideoInfo");
                                            if (playbackSpeed == 1) {
                                                getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                                            } else {
                                                getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(playSlice.startTime), toSeconds(sliceEndDeviceTime));
                                            }

                                        }
                                    } else if ((curPosition >= seekBarTimeGetter) && (deviceTime < (sliceEndDeviceTime - 1000L)) && deviceTime >= toMillis(days.get(dayIndex).timeStamp)) {
                                        long tempTime = cloudVideoParser.playerToTimelineTimeAtSpeed((curPosition), playbackSpeed).deviceTime;
                                        seekBarTime = tempTime;
                                        applyMuteState();
                                        AntsLog.e(TAG, "set hls progress time "+DateUtil2.formatDateTimeSeconds(tempTime));
                                        if (controlListener != null) {
                                            controlListener.setProgress(tempTime);
                                        }
                                        if (eventListener != null) {
                                            eventListener.onInfo(26, tempTime);
                                        }
                                    }
                                    // Once deviceTime reaches the end of the loaded stream, the
                                    // timer stops and code 25 is reported.
                                    if ((mainView != null) && (deviceTime >= sliceEndDeviceTime) && (curPosition <= mDuration)) {
                                        LogKt.debugTagged(TAG, "no more video ");
                                        toggleProgressTask(false);
                                        if (eventListener != null) {
                                            eventListener.onInfo(25, null);
                                        }
                                    }
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Runnable>() {
                            @Override
                            public void onNext(Runnable runnable) {
                                runnable.run();
                            }
                        });
                    }
                };
            }

            // The period and the initial delay are both 1000 ms; the started flag keeps repeated
            // enable calls from scheduling the task twice.
            if (!progressTimerStarted && progressTimer != null && progressTask != null) {
                progressTimerStarted = true;
                progressTimer.schedule(progressTask, 1000L, 1000L);
            }
        } else {
            LogKt.errorTagged(TAG, "toggle task is off");
            progressTimerStarted = false;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        }
    }

    /**
     * Markers split the timeline into ranges [m(i), m(i+1)), plus one range before the first
     * marker and one from the last marker on; the result is true when both times fall in the same
     * range. With markers at 10:00, 11:00 and 12:00, the pairs (10:15, 10:45) and (12:30, 13:00)
     * are true and (10:45, 11:05) is false. A missing parser, an empty list or an exception gives
     * false.
     */
    public final boolean isInSamePlaySlice(long beforeDeviceTime, long afterDeviceTime) {
        if (cloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> times = cloudVideoParser.getMarkers();
            if (times != null) {
                try {
                    if (times.size() > 0) {
                        if ((beforeDeviceTime < times.get(0).time) && (afterDeviceTime < times.get(0).time)) {//拖到第一段之前
                            return true;
                        }
                        if ((beforeDeviceTime >= times.get(times.size() - 1).time) && (afterDeviceTime >= times.get(times.size() - 1).time)) {//拖到最后一段之后
                            return true;
                        }
                        for (int i = 0; i < times.size() - 1; i++) {
                            if ((beforeDeviceTime >= times.get(i).time) && (beforeDeviceTime < times.get(i + 1).time)) {
                                if ((afterDeviceTime >= times.get(i).time) && (afterDeviceTime < times.get(i + 1).time)) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogKt.debugTagged(TAG, "isInSamePlaySlice -> mCloudVideoParser is null");
        }
        return false;
    }

    /**
     * Only today (the last day) fetches the device cloud info; it reports code 30 with the info,
     * or with null on error, and shows the cloud prompt either way. Any other day reports code 29.
     */
    public final void queryCloudInfo() {
        if (dayIndex == days.size() - 1) {
            Observable<DeviceCloudInfo> observable = CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(deviceInfo.getUid());
            observable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<DeviceCloudInfo>() {
                @Override
                public void onNext(DeviceCloudInfo deviceCloudInfo) {
                    LogKt.debugTagged(TAG, "query device cloud info finish");
                    if (eventListener != null) {
                        eventListener.onInfo(30, deviceCloudInfo);
                    }
                    if (controlListener != null) {
                        controlListener.showCloudPrompt();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogKt.debugTagged(TAG, "query device cloud info finish null");
                    if (eventListener != null) {
                        eventListener.onInfo(30, null);
                    }
                    if (controlListener != null) {
                        controlListener.showCloudPrompt();
                    }
                }
            });
        } else {
            if (eventListener != null) {
                eventListener.onInfo(29, null);
            }
        }
    }

    /**
     * Queries cloud images for the maxDays days ending today: start is today's start in seconds
     * minus (maxDays - 1) days, for example 30 days back when maxDays is 31. On success it loads
     * the images of the selected day.
     */
    public final void refreshCloudImageRange() {
        if (deviceInfo != null) {
            long now = DateUtil2.startOfDayMillis(System.currentTimeMillis()) / 1000;
            long startTime = now - maxDays * 86400L + 86400L;
            cloudImageManager.queryCloudImagesByDays(days, deviceUid, deviceInfo.getPinCode(), startTime, maxDays, false, new ResultCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> data) {
                    loadCloudImages();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Sends the selected day's images to the control listener, or an empty list when the day has
     * no video or the query fails.
     */
    private void loadCloudImages() {
        if (deviceInfo != null) {
            long startTime = days.get(dayIndex).timeStamp;
            cloudImageManager.queryCloudImagesForDay(days, deviceInfo.getUid(), deviceInfo.getPinCode(), startTime, new ResultCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> data) {
                    if (controlListener != null) {
                        if (days.get(dayIndex).isHasVideo) {
                            controlListener.setCloudImage(data);
                        }else{
                            controlListener.setCloudImage(new ArrayList<CloudImageInfo>());
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (controlListener != null) {
                        controlListener.setCloudImage(new ArrayList<CloudImageInfo>());
                    }
                }
            });
        } else {
            LogKt.errorTagged(TAG, "device info is null, ignore cloud image");
        }
    }

    /**
     * A day with video gets a full-day request from its midnight to 86400 s later plus its images;
     * a day without video clears the events and paths and falls back to queryCloudInfo.
     */
    public final void loadDayVideos(CloudVideoDay cloudDay) {
        boolean dayHasVideo = cloudDay != null && cloudDay.isHasVideo;
        if (dayHasVideo) {
            seekBarTimeGetter = 0;
            getCloudVideoInfo(playbackSpeed, dayIndex, cloudDay.timeStamp, cloudDay.timeStamp + 86400L);
            loadCloudImages();
        } else {
            events.clear();
            videoPath = null;
            ballVideoPath = null;
            if (controlListener != null) {
                controlListener.setEvents(events);
                controlListener.setCloudImage(new ArrayList<CloudImageInfo>());
            }
            queryCloudInfo();
        }
    }

    /**
     * Loads videoPath into the main view and starts it, seeking only when msec is above zero. With
     * no path it clears the pending seek and calls prepare, which starts a new load cycle.
     */
    public final void playAtPosition(int msec) {
        if (controlListener == null) {
            LogKt.errorTagged(TAG, "controlListener is null, not hls return");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            LogKt.errorTagged(TAG, "Null Data Source\n");
            seekBarTimeGetter = 0;
            pendingSeekDeviceTime = 0;
            prepare();
            return;
        }
        cloudVideoSlot = 0;
        mainView.setVideoPath(videoPath);
        mainView.setVisibility(View.VISIBLE);
        // A mix-ball camera shares the main URL; the second view loads it only while full screen
        // (mixBallActive) is on.
        if (deviceInfo != null && deviceInfo.isMixBallCamera()) {
            ballVideoPath = videoPath;
        }

        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            if (deviceInfo != null && deviceInfo.isMixBallCamera()) {
                if (mixBallActive) {
                    secondView.setVideoPath(ballVideoPath);
                }
            }else {
                secondView.setVideoPath(ballVideoPath);
            }
            LogKt.errorTagged(TAG, "play2 url = " + ballVideoPath);
        }
        LogKt.errorTagged(TAG, "mVideoPath: " + videoPath);
        mainView.start();
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.start();
        }

        // Both players seek to the same position because they play streams cut from the same time
        // range.
        if (msec > 0) {
            seekBarTimeGetter = msec;
            mainView.seekTo(msec);
            if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                secondView.seekTo(msec);
            }

        }
        applyMuteState();
        if (controlListener != null) {
            controlListener.updateImagePosition();
        }
    }

    /**
     * Same flow as playAtPosition with a separate seek position for the second view. For dual-ijk
     * cameras the second view, and the third for multi-camera ones, are bound to the main player's
     * surfaces instead of loading a stream of their own.
     */
    public final void playDualAtPosition(int mainPos, int secondPos) {
        if (controlListener == null) {
            LogKt.errorTagged(TAG, "controlListener is null, not hls return");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            LogKt.errorTagged(TAG, "Null Data Source\n");
            seekBarTimeGetter = 0;
            pendingSeekDeviceTime = 0;
            prepare();
            return;
        }
        cloudVideoSlot = 0;
        // The same view chaining as in init is repeated before a new path is loaded, so the
        // surfaces are linked to the player being opened.
        if (deviceInfo.isDualIjkCamera()) {
            if (deviceInfo.isMultiCamera()) {
                mainView.setNeed3Surface(true);
                secondView.setCloudVideoView2(mainView);
                secondView.setCloudVideoView3(null);

                thirdView.setCloudVideoView3(mainView);
                thirdView.setCloudVideoView2(null);
            } else {
                mainView.setNeed2Surface(true);
                secondView.setCloudVideoView2(mainView);
                secondView.setCloudVideoView3(null);
            }

        }
        mainView.setVideoPath(videoPath);
        if (secondView != null && deviceInfo.isDualIjkCamera()) {
            if (deviceInfo.isMultiCamera()) {
                LogKt.debugTagged(TAG, "cloudVideoView3 open video");
                if (secondView != null) {
                    secondView.setRender(2);
                    secondView.bindSurfaceHolder2(mainView.getIjkMediaPlayer(), secondView.getSurfaceHolder());
                }
                if (thirdView != null) {
                    thirdView.setRender(2);
                    thirdView.bindSurfaceHolder3(mainView.getIjkMediaPlayer(), thirdView.getSurfaceHolder());
                }
            } else {
                LogKt.debugTagged(TAG, "cloudVideoView2 open video");
                secondView.setRender(2);
                secondView.bindSurfaceHolder2(mainView.getIjkMediaPlayer(), secondView.getSurfaceHolder());
            }
        }
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.setVideoPath(ballVideoPath);
            LogKt.errorTagged(TAG, "play2 url = " + ballVideoPath);
        }
        LogKt.errorTagged(TAG, "mVideoPath: " + videoPath);
        mainView.start();

        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.start();
        }

        if (mainPos > 0) {
            seekBarTimeGetter = mainPos;
            mainView.seekTo(mainPos);
        }

        if (secondPos > 0 && secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.seekTo(secondPos);
        }
        applyMuteState();
        if (controlListener != null) {
            controlListener.updateImagePosition();
        }
    }

    /**
     * Expects args[0] to be the DeviceInfo2, args[2] the lifecycle provider used by every
     * AutoDispose subscription and args[3] a Long start time. The views must already be attached,
     * because mainView is dereferenced without a check.
     */
    @Override
    public void init(Object... args) {
        initialized = true;
        deviceInfo = (DeviceInfo2) args[0];
        lifecycleProvider = (AndroidLifecycleScopeProvider) args[2];
        startPlayingDeviceTime = (Long) args[3];
        LogKt.errorTagged(TAG, "hls player init "+DateUtil2.formatDateTimeSeconds(startPlayingDeviceTime));
        mainView.forceFitWidth();
        mainView.setOnPreparedListener(preparedListener);
        mainView.setOnBufferingUpdateListener(bufferingListener);
        mainView.setOnInfoListener(mediaInfoListener);
        mainView.setOnErrorListener(errorListener);
        mainView.setOnCompletionListener(completionListener);
        // The secondary listeners go to the second view if it exists, otherwise to the third; the
        // click listener is set only when neither exists.
        if (secondView != null) {
            secondView.forceFitWidth();
            secondView.setOnInfoListener(secondInfoListener);
            secondView.setOnErrorListener(secondErrorListener);
        } else if (thirdView != null) {
            thirdView.forceFitWidth();
            thirdView.setOnInfoListener(secondInfoListener);
            thirdView.setOnErrorListener(secondErrorListener);
        } else {
            mainView.setOnClickListener(clickListener);
        }

        if (deviceInfo != null) {
            if (deviceInfo.isDualIjkCamera()) {
                if (this.deviceInfo.isMultiCamera()) {
                    mainView.setNeed3Surface(true);
                    secondView.setCloudVideoView2(mainView);
                    secondView.setCloudVideoView3(null);

                    thirdView.setCloudVideoView3(mainView);
                    thirdView.setCloudVideoView2(null);
                } else {
                    mainView.setNeed2Surface(true);
                    secondView.setCloudVideoView2(mainView);
                    secondView.setCloudVideoView3(null);
                }
            }
            deviceUid = deviceInfo.getUid();
            switchDevice(deviceInfo.getUid());
        }
    }

    /**
     * Reloads the device from the repository and clears all per-day video flags and events before
     * reloading. When called from init, deviceUid already equals uid, so the pincode flag keeps
     * its current value.
     */
    public void switchDevice(String uid) {
        seekBarTime = 0;
        deviceInfo = deviceRepository.findDevice(uid);
        if (!deviceUid.equals(uid) && deviceInfo != null) {
            pincodeRequired = deviceInfo.isSetPincode() == 1;
            deviceUid = uid;
        }
        events.clear();
        for (CloudVideoDay day : days) {
            day.isHasVideo = false;
            day.seekBarEventList.clear();
        }
        if (controlListener != null) {
            controlListener.clearData();
        }
        // With a pincode required, no days are built; the pincode UI is requested, and when the
        // device has no cloud video a cloud prompt and code 34 are sent first.
        if (isPincodeRequired()) {
            AntsLog.d(TAG,"setNeedPincode ------------- 5 ");
            cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
            if (cloudInfo == null || !cloudInfo.hasVideo()) {
                if (controlListener != null) {
                    controlListener.showCloudPrompt();
                }
                if (eventListener != null) {
                    eventListener.onInfo(34, null);
                }
            }
            if (controlListener != null) {
                controlListener.showPincode();
            }
            if (eventListener != null) {
                eventListener.onInfo(35, null);
            }
        } else {
            AntsLog.d(TAG,"setNeedPincode ------------- 6 ");
            initVideoDays();
        }
    }

    /**
     * The second view is muted whenever it plays its own stream, so audio only ever follows muted
     * on the main view.
     */
    public final void applyMuteState() {
        LogKt.errorTagged(TAG, "setMuteLocally " + muted);
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.setMute(true);
        }
        mainView.setMute(muted);
    }

    /**
     * Rebuilds days as maxDays consecutive midnights ending today, then selects startDateIndex if
     * parseStartParams found one, or today otherwise.
     */
    public final void initVideoDays() {
        days.clear();
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceUid);
        if (cloudInfo != null) {
            maxDays = cloudInfo.getMaxVideoActiveDays() + 1;
        }
        if (maxDays <= 1) {
            maxDays = 31;
        }

        Calendar nowTime;
        // AI-capable setups compute midnight in GMT+8 and other setups in the device's default
        // zone. Milliseconds are not cleared, but toSeconds drops them.
        if (cloudConfig.isSupportAi()) {
            nowTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        } else {
            nowTime = Calendar.getInstance(TimeZone.getDefault());
        }

        nowTime.set(Calendar.HOUR_OF_DAY, 0);
        nowTime.set(Calendar.MINUTE, 0);
        nowTime.set(Calendar.SECOND, 0);
        long startTime = toSeconds(nowTime.getTimeInMillis());
        for (int i = 0; i < maxDays; i++) {
            CloudVideoDay day = new CloudVideoDay();
            // Oldest first: with maxDays 31 and today's midnight T, entry 0 is T - 30*86400 and
            // entry 30 is T.
            day.timeStamp = startTime - (maxDays - 1 - i) * 86400L;
            day.isHasVideo = false;
            days.add(day);
        }
        parseStartParams();
        if (startDateIndex >= 0) {
            dayIndex = startDateIndex;
        } else {
            dayIndex = days.size() - 1;
        }
        if (controlListener != null) {
            controlListener.setVideoDay(days);
        }
    }

    public final boolean hasAnyVideoDay() {
        for (CloudVideoDay day : days) {
            if (day.isHasVideo) {
                return true;
            }
        }
        return false;
    }

    /**
     * The two long arguments are the start and end of the requested range in seconds. A span under
     * one day marks the request as partial, which later decides how applyCloudVideoData treats the
     * reply.
     */
    public final void getCloudVideoInfo(int speed, int dayIndex, long offset, long duration) {
        LogKt.debugTagged(TAG, "getCloudVideoInfo dateIndex: " + dayIndex + " speed=" + speed);
        LogKt.debugTagged(TAG, " startTime ts: " + offset + " endTime ts: " + duration + " startTime ds: " + dateFormat.format(new Date(toMillis(offset))) + " endTime ds: " + dateFormat.format(new Date(toMillis(duration))));
        // Speeds above 1 are requested as 4 when the device supports speed adjustment without 2x
        // support, and as 2 otherwise.
        if (speed > 1) {
            speed = deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) && (!deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) ? 4 : 2;
        }
        boolean isPartialDay = Math.abs(duration - offset) < 86400L;
        // The timer stops while a new range loads so it does not compare positions of the old
        // stream with the new bounds.
        toggleProgressTask(false);
        queryStartTime = offset;
        queryEndTime = duration;

        if (deviceInfo != null) {
            // Dual cameras that are not dual-ijk use the statistics endpoint; every other device
            // uses getVideoSpeedData. Nothing is requested when deviceInfo is null.
            if (deviceInfo.isDualCamera() && (!deviceInfo.isDualIjkCamera())) {
                Observable<Map<String, Object>> listObservable = CloudManager.getDefaultInstance().fetchSpeedStatistics(speed, deviceInfo.getUid(), dayIndex, offset, duration, isPartialDay, deviceInfo.getPinCode(), deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust));
                listObservable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        applyCloudVideoData(stringObjectMap);
                    }
                });
            } else {
                Observable<Map<String, Object>> observable = CloudManager.getDefaultInstance().getVideoSpeedData(speed, deviceInfo.getUid(), dayIndex, offset, duration, isPartialDay, deviceInfo.getPinCode(), deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust));
                observable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        applyCloudVideoData(stringObjectMap);
                    }
                });
            }
        }
    }

    /**
     * Handles a video-list reply. A full-day reply (span of at least 86400 s) rebuilds the events
     * and parser and then requests one marker slice; a slice reply starts playback. An empty map
     * stops the players and reports code 23.
     */
    public final void applyCloudVideoData(Map<String, Object> data) {
        if (controlListener != null) {
            controlListener.enableSeekBar(true);
        }
        // Replies for a day other than the selected one are discarded after the seek bar is
        // re-enabled.
        if (!data.isEmpty() && ((int) (data.get("date_index")) != dayIndex)) {
            return;
        }
        if (!data.isEmpty()) {
            if (Math.abs(queryEndTime - queryStartTime) >= 86400L) {
                videoPath = (String) data.get("url");
                if (deviceInfo != null) {
                    if (deviceInfo.isDualCamera()) {
                        ballVideoPath = (String) data.get("ballUrl");
                    } else if (deviceInfo.isMixBallCamera()) {
                        ballVideoPath = videoPath;
                    }
                }
                events.clear();
                //noinspection unchecked
                events.addAll((List<SeekBarEvent>) data.get("events"));
                if (events.size() > 0) {
                    cloudVideoParser = (CloudVideoParser) data.get("parser");
                    SeekBarEvent lastEvent = events.get(events.size() - 1);
                    long endTime = lastEvent.getStartTimeValue();
                    // The segments are copied into an array-backed list and sorted by start time,
                    // with nulls first, before being stored back, so later scans can stop at the
                    // first segment past a bound.
                    List segmentList = Arrays.asList(cloudVideoParser.getSegments().toArray());
                    Collections.sort(segmentList, new Comparator<CloudVideoParser.Segment>() {
                        @Override
                        public int compare(CloudVideoParser.Segment source, CloudVideoParser.Segment next) {
                            if (source == null && next == null) {
                                return 0;
                            } else if (source == null) {
                                return -1;
                            } else if (next == null) {
                                return 1;
                            }

                            if (source.startTime > next.startTime) {
                                return 1;
                            } else if (source.startTime < next.startTime) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    cloudVideoParser.setSegments(segmentList);
                    if (cloudVideoParser.getSegments().size() == 0) {
                        AntsLog.e(TAG, "empty track list, return directly");
                        return;
                    }
                    CloudVideoParser.Segment lastTS = cloudVideoParser.getSegments().get(cloudVideoParser.getSegments().size() - 1);
                    // The last segment's duration is scaled by speed: a segment starting at
                    // 23:50:00 and lasting 60 s ends at 23:51:00 at speed 1, at 23:52:00 at speed
                    // 2 and at 23:54:00 at any other speed.
                    if (playbackSpeed == 1) {
                        sliceEndDeviceTime = lastTS.startTime + lastTS.duration;
                    } else if (playbackSpeed == 2) {
                        sliceEndDeviceTime = lastTS.startTime + 2 * lastTS.duration;
                    } else {
                        sliceEndDeviceTime = lastTS.startTime + 4 * lastTS.duration;
                    }
                    LogKt.errorTagged(TAG, "mPlayingSliceEndDeviceTime end time = " + DateUtil2.formatDateTimeSeconds(sliceEndDeviceTime));
                    dayEndDeviceTime = sliceEndDeviceTime;
                    // Next-step priority: a pending seek, then a start time, then the default of
                    // the latest event.
                    if (pendingSeekDeviceTime > 0 && cloudVideoParser != null) {
                        findSliceForTime(pendingSeekDeviceTime);
                        PlaySlice curPlaySlice = findSliceByIndex(sliceIndex);
                        seekBarTimeGetter = 0;
                        // Events are shown without moving the progress, since the pending seek
                        // decides the position.
                        updateEventMarkers(false);

                        if (curPlaySlice != null && curPlaySlice.startTime > 0 && curPlaySlice.endTime > curPlaySlice.startTime) {
                            getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(curPlaySlice.startTime), toSeconds(curPlaySlice.endTime));
                        } else {
                            pendingSeekDeviceTime = 0;
                            prepare();
                        }
                    } else if (startPlayingDeviceTime > 0 && cloudVideoParser != null) {
                        updateEventMarkers(false);
                        startPlayingDeviceTime = alignToSlice(startPlayingDeviceTime);
                        PlaySlice playSlice = findSliceForTime(startPlayingDeviceTime);
                        if (playSlice != null && playSlice.startTime > 0 && playSlice.endTime > playSlice.startTime) {
                            getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                            pendingPlayTime = startPlayingDeviceTime;
                            // Returning here keeps startPlayingDeviceTime set, so the slice reply
                            // that follows plays from it.
                            return;
                        } else if (!isPincodeRequired()) {
                            startPlayingDeviceTime = 0;
                        }
                        prepare();
                    } else {
                        updateEventMarkers(true);
                        // With at most one marker the full-day stream is played directly at the
                        // latest event instead of requesting a slice.
                        if (cloudVideoParser.getMarkers().size() <= 1) {
                            if (deviceInfo.isDualCamera()) {
                                int playerTime = cloudVideoParser.segmentsToPlayerTime(events.get(events.size() - 1).getStartTimeValue()).playerTime;
                                int devPlayerTime = cloudVideoParser.deviceSegmentsToPlayerTime(events.get(events.size() - 1).getStartTimeValue()).playerTime;
                                playDualAtPosition(playerTime, devPlayerTime);
                            } else {
                                int playerTime = cloudVideoParser.segmentsToPlayerTime(events.get(events.size() - 1).getStartTimeValue()).playerTime;
                                playAtPosition(playerTime);
                            }
                        } else {
                            CopyOnWriteArrayList<CloudVideoParser.Marker2> times = cloudVideoParser.getMarkers();
                            // Requests the marker slice that holds the latest event. With markers
                            // at 08:00, 12:00 and 18:00, an event at 14:30 requests 12:00 to
                            // 18:00, one at 07:00 requests day start to 08:00, and one at 19:00
                            // requests 18:00 to day end.
                            if (endTime < times.get(0).time) {
                                getCloudVideoInfo(playbackSpeed, dayIndex, days.get(dayIndex).timeStamp, toSeconds(deviceInfo != null && deviceInfo.cloudAlarmMix() ? adjustForCloudAlarm(times.get(0).time) : times.get(0).time));
                                LogKt.debugTagged(TAG, "getCloudVideoInfo 0 startTime: " + dateFormat.format(new Date(toMillis(days.get(dayIndex).timeStamp))) + " endTime: " + dateFormat.format(new Date(times.get(0).time)));
                                pendingPlayTime = endTime;
                            } else if (endTime < times.get(times.size() - 1).time) {
                                for (int i = 1; i < times.size(); i++) {
                                    if (endTime < times.get(i).time) {
                                        getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(times.get(i - 1).time), toSeconds(deviceInfo != null && deviceInfo.cloudAlarmMix() ? adjustForCloudAlarm(times.get(i).time) : times.get(i).time));
                                        pendingPlayTime = endTime;
                                        LogKt.debugTagged(TAG, "getCloudVideoInfo 2 startTime: " + dateFormat.format(new Date(times.get(i - 1).time)) + " endTime: " + dateFormat.format(new Date(times.get(i).time)));
                                        break;
                                    }
                                }
                            } else {
                                getCloudVideoInfo(playbackSpeed, dayIndex, toSeconds(times.get(times.size() - 1).time), (days.get(dayIndex).timeStamp + 86400L));
                                LogKt.debugTagged(TAG, "getCloudVideoInfo 3 startTime: " + dateFormat.format(new Date(times.get(times.size() - 1).time)) + " endTime: " + dateFormat.format(new Date((days.get(dayIndex).timeStamp + 86400L) * 1000)));
                                pendingPlayTime = endTime;
                            }
                        }
                    }
                } else {
                    days.get(dayIndex).isHasVideo = false;
                    if (eventListener != null) {
                        eventListener.onInfo(31, null);
                    }
                }
            } else {
                // Slice reply: the range end comes from the request bounds, and positions are
                // computed with the parser from the last full-day reply, since this reply's parser
                // is not read.
                dayEndDeviceTime = toMillis(queryEndTime);
                LogKt.debugTagged(TAG, "getCloudVideoInfo 4: " + data.get("url") + " mPlayingSliceEndDeviceTime= " + dayEndDeviceTime);
                videoPath = (String) data.get("url");
                if (deviceInfo != null) {
                    if (deviceInfo.isDualCamera()) {
                        ballVideoPath = (String) data.get("ballUrl");
                    } else if (deviceInfo.isMixBallCamera()) {
                        ballVideoPath = videoPath;
                    }
                }
                if (pendingSeekDeviceTime > 0) {
                    updateProgressTo(pendingSeekDeviceTime);
                    if (deviceInfo.isDualCamera()) {
                        playDualAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(pendingSeekDeviceTime, playbackSpeed).playerTime, cloudVideoParser.devTimelineToPlayerTimeAtSpeed(pendingSeekDeviceTime, playbackSpeed).playerTime);
                    } else {
                        playAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(pendingSeekDeviceTime, playbackSpeed).playerTime);
                    }
                    pendingSeekDeviceTime = 0;
                } else if (startPlayingDeviceTime > 0) {
                    updateProgressTo(startPlayingDeviceTime);
                    if (deviceInfo.isDualCamera()) {
                        playDualAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(startPlayingDeviceTime, playbackSpeed).playerTime, cloudVideoParser.devTimelineToPlayerTimeAtSpeed(startPlayingDeviceTime, playbackSpeed).playerTime);
                    } else {
                        playAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(startPlayingDeviceTime, playbackSpeed).playerTime);
                    }
                    // The start time is kept while a pincode is required.
                    if (!isPincodeRequired())
                        startPlayingDeviceTime = 0;
                } else {
                    long videoStartTime = alignToSlice(pendingPlayTime);
                    if (deviceInfo.isDualCamera()) {
                        playDualAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(videoStartTime, playbackSpeed).playerTime, cloudVideoParser.devTimelineToPlayerTimeAtSpeed(videoStartTime, playbackSpeed).playerTime);
                    } else {
                        playAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(videoStartTime, playbackSpeed).playerTime);
                    }
                }
            }
        } else {
            pendingSeekDeviceTime = 0;
            if ((startPlayingDeviceTime > 0) && (!isPincodeRequired())) {
                startPlayingDeviceTime = 0;
            }
            videoPath = null;
            // The ball path is cleared only when a second view exists.
            if (secondView != null) {
                ballVideoPath = null;
            }

            events.clear();
            if (controlListener != null) {
                controlListener.setEvents(events);
            }
            mainView.stopPlayback();
            if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
                secondView.stopPlayback();
            }
            LogKt.errorTagged(TAG, "handle video data null");
            if (eventListener != null) {
                eventListener.onInfo(23, null);
            }
        }
    }

    /**
     * Same endpoint choice as getCloudVideoInfo except that every dual camera, dual-ijk included,
     * uses the statistics endpoint; replies go to applySpeedChangeData.
     */
    public final void queryCloudVideoByRange(final int speed, final String deviceUid, final int dateIndex, long currDateTimestamp, long nextDateTimestamp, final boolean isHalfDay, final String pinCode, final boolean isPlaybackSpeedAdjust) {
        if (deviceInfo != null && deviceInfo.isDualCamera()) {
            Observable<Map<String, Object>> listObservable = CloudManager.getDefaultInstance().fetchSpeedStatistics(speed, deviceUid, dateIndex, currDateTimestamp, nextDateTimestamp, isHalfDay, pinCode, isPlaybackSpeedAdjust);
            listObservable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<Map<String, Object>>() {
                @Override
                public void onNext(Map<String, Object> stringObjectMap) {
                    applySpeedChangeData(stringObjectMap);
                }
            });
        } else {
            Observable<Map<String, Object>> listObservable = CloudManager.getDefaultInstance().getVideoSpeedData(speed, deviceUid, dateIndex, currDateTimestamp, nextDateTimestamp, isHalfDay, pinCode, isPlaybackSpeedAdjust);
            listObservable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<Map<String, Object>>() {
                @Override
                public void onNext(Map<String, Object> stringObjectMap) {
                    applySpeedChangeData(stringObjectMap);
                }
            });
        }
    }

    /**
     * Speed-change version of applyCloudVideoData: it positions from seekBarTime instead of
     * events, reads slice markers from the parser before replacing it, and plays slice replies
     * only through playAtPosition. An empty map just re-enables the seek bar.
     */
    public final void applySpeedChangeData(Map<String, Object> data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        if (controlListener != null) {
            controlListener.enableSeekBar(true);
        }
        if (!data.isEmpty() && ((int) (data.get("date_index")) != dayIndex)) {
            return;
        }
        if (!data.isEmpty()) {
            if (Math.abs(queryEndTime - queryStartTime) >= 86400L) {
                LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo -1: " + data.get("url"));
                videoPath = (String) data.get("url");
                if (deviceInfo != null) {
                    if (deviceInfo.isDualCamera()) {
                        ballVideoPath = (String) data.get("ballUrl");
                    } else if (deviceInfo.isMixBallCamera()) {
                        ballVideoPath = videoPath;
                    }
                }
                List<SeekBarEvent> eventList = (List<SeekBarEvent>) data.get("events");
                events.clear();
                events.addAll(eventList);
                if (controlListener != null) {
                    controlListener.setEvents(events);
                }
                if (events.size() > 0) {
                    // slice markers of the previous parser decide which range is requested next
                    CopyOnWriteArrayList<CloudVideoParser.Marker2> times = cloudVideoParser.getMarkers();
                    cloudVideoParser = (CloudVideoParser) data.get("parser");
                    List segmentList = Arrays.asList(cloudVideoParser.getSegments().toArray());
                    Collections.sort(segmentList, new Comparator<CloudVideoParser.Segment>() {
                        @Override
                        public int compare(CloudVideoParser.Segment source, CloudVideoParser.Segment next) {
                            if (source.startTime > next.startTime) {
                                return 1;
                            } else if (source.startTime < next.startTime) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    cloudVideoParser.setSegments(segmentList);
                    CloudVideoParser.Segment lastTS = cloudVideoParser.getSegments().get(cloudVideoParser.getSegments().size() - 1);
                    if (playbackSpeed == 1) {
                        sliceEndDeviceTime = lastTS.startTime + lastTS.duration;
                    } else if (playbackSpeed == 2) {
                        sliceEndDeviceTime = lastTS.startTime + 2 * lastTS.duration;
                    } else {
                        sliceEndDeviceTime = lastTS.startTime + 4 * lastTS.duration;
                    }
                    dayEndDeviceTime = sliceEndDeviceTime;
                    // Chooses the request around the seek bar time: day start to the first marker,
                    // the marker before it to day end, or the last marker to day end.
                    if (seekBarTime < times.get(0).time) {
                        updateTimeBarForSpeed(playbackSpeed, dayIndex, false, days.get(dayIndex).timeStamp, toSeconds(times.get(0).time));
                        LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 0 startTime: " + simpleDateFormat.format(new Date(toMillis(days.get(dayIndex).timeStamp))) + " endTime: " + simpleDateFormat.format(new Date(times.get(0).time)));
                        pendingPlayTime = seekBarTime;
                    } else if (seekBarTime < times.get(times.size() - 1).time) {
                        for (int i = 1; i < times.size(); i++) {
                            if (seekBarTime < times.get(i).time) {
                                updateTimeBarForSpeed(playbackSpeed, dayIndex, false, toSeconds(times.get(i - 1).time), (days.get(dayIndex).timeStamp + 86400L));
                                pendingPlayTime = seekBarTime;
                                LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 2 startTime: " + simpleDateFormat.format(new Date(times.get(i - 1).time)) + " endTime: " + simpleDateFormat.format(new Date(days.get(dayIndex).timeStamp + 86400L)));
                                break;
                            }
                        }
                    } else {
                        updateTimeBarForSpeed(playbackSpeed, dayIndex, false, toSeconds(times.get(times.size() - 1).time), (days.get(dayIndex).timeStamp + 86400L));
                        LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 3 startTime: " + simpleDateFormat.format(new Date(times.get(times.size() - 1).time)) + " endTime: " + simpleDateFormat.format(new Date((days.get(dayIndex).timeStamp + 86400L) * 1000)));
                        pendingPlayTime = seekBarTime;
                    }
                } else {
                    days.get(dayIndex).isHasVideo = false;
                    if (eventListener != null) {
                        eventListener.onInfo(31, null);
                    }
                }
            } else {
                dayEndDeviceTime = toMillis(queryEndTime);
                LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo 4: " + data.get("url") + " mPlayingSliceEndDeviceTime = " + dayEndDeviceTime);
                videoPath = (String) data.get("url");
                if (deviceInfo != null) {
                    if (deviceInfo.isDualCamera()) {
                        ballVideoPath = (String) data.get("ballUrl");
                    } else if (deviceInfo.isMixBallCamera()) {
                        ballVideoPath = videoPath;
                    }
                }
                updateProgressTo(seekBarTime);
                long videoStartTime = alignToSlice(seekBarTime);
                playAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(videoStartTime, playbackSpeed).playerTime);
            }
        }
    }

    /**
     * Returns its input unchanged, so the cloudAlarmMix branches that call it produce the same
     * marker time.
     */
    public final long adjustForCloudAlarm(long time) {
        return time;
    }

    /**
     * Pushes the events to the seek bar; with move set and at least one event, progress jumps to
     * the latest event's start.
     */
    public final void updateEventMarkers(boolean move) {
        if (controlListener != null) {
            controlListener.setEvents(events);
        }
        if (events.size() > 0) {
            if (controlListener != null) {
                controlListener.enableSeekBar(true);
            }
            if (move) {
                if (controlListener != null) {
                    SeekBarEvent lastEvent = events.get(events.size() - 1);
                    controlListener.setProgress(lastEvent.getStartTimeValue());
                }
                if (eventListener != null) {
                    SeekBarEvent lastEvent = events.get(events.size() - 1);
                    eventListener.onInfo(26, lastEvent.getStartTimeValue());
                }
            }
        }
    }

    /**
     * The bar is disabled until applySpeedChangeData re-enables it. When needUpdateTimeBar is set,
     * the range starts at the day's midnight instead of the given start.
     */
    public final void updateTimeBarForSpeed(int speed, int dateIndex, boolean needUpdateTimeBar, long currDateTimestamp, long nextDateTimestamp) {
        if (needUpdateTimeBar) {
            currDateTimestamp = days.get(dateIndex).timeStamp;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        int requestSpeed = speed;
        if (speed > 1) {
            requestSpeed = deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) && (!deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) ? 4 : 2;
        }
        if (controlListener != null) {
            controlListener.enableSeekBar(false);
        }
        boolean isPartialDay = Math.abs(nextDateTimestamp - currDateTimestamp) < 86400L;
        LogKt.debugTagged(TAG, "updateCouldTimeBar4SpeedChange getCloudVideoInfo dateIndex: " + dateIndex + " startTime: " + simpleDateFormat.format(new Date(toMillis(currDateTimestamp))) + " endTime: " + simpleDateFormat.format(new Date(toMillis(nextDateTimestamp))) + " seekBarCurTime=" + simpleDateFormat.format(new Date(toMillis(seekBarTime))) + " speed=" + speed + " needUpdateTimeBar=" + needUpdateTimeBar + " isPartialDay=" + isPartialDay);
        toggleProgressTask(false);
        queryCloudVideoByRange(requestSpeed, deviceInfo.getUid(), dateIndex, currDateTimestamp, nextDateTimestamp, isPartialDay, deviceInfo.getPinCode(), deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust));
    }

    /**
     * Days and request bounds are in seconds, while markers, segments and seek times are in
     * milliseconds.
     */
    public final long toMillis(long seconds) {
        return seconds * 1000L;
    }

    /**
     * Integer division truncates: 1999 ms becomes 1 s.
     */
    public final long toSeconds(long millis) {
        return millis / 1000L;
    }

    /**
     * Moves a time onto recorded video. Times before the first segment snap to its start, times
     * after the last snap to its end, times in a gap (end(i), start(i+1)] snap to the next start,
     * and times inside a segment are unchanged. With segments 10:00–10:05 and 10:20–10:30, 09:50
     * gives 10:00, 10:10 gives 10:20, 10:02 stays and 10:40 gives 10:30.
     */
    public final long alignToSlice(long target) {
        try {
            if (cloudVideoParser != null) {
                List<CloudVideoParser.SeekSegment> segmentList = cloudVideoParser.getSeekSegments();
                if (segmentList != null && segmentList.size() > 0) {
                    if (target <= segmentList.get(0).startTime) {
                        return segmentList.get(0).startTime;
                    } else if (target >= segmentList.get(segmentList.size() - 1).endTime) {
                        return segmentList.get(segmentList.size() - 1).endTime;
                    } else {
                        // a target inside a gap moves to the start of the next segment
                        for (int i = 0; i < segmentList.size() - 1; i++) {
                            if (target > segmentList.get(i).endTime) {
                                if (target <= segmentList.get(i + 1).startTime) {
                                    return segmentList.get(i + 1).startTime;
                                }
                            }
                        }
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            ErrorReporter.instance.report(e);
        }
        return target;
    }

    /**
     * True when the second and third views render the main player's surfaces; together with
     * isMultiCameraMode it gates every direct call on secondView.
     */
    private boolean hasDualIjkCamera() {
        return deviceInfo != null && deviceInfo.isDualIjkCamera();
    }

    /**
     * Finds the marker range [m(i), m(i+1)) holding the position and sets sliceIndex to i.
     * Positions before the first marker or at or after the last one return a zero slice and leave
     * sliceIndex as it was.
     */
    public final PlaySlice findPlayingEndSlice(long position) {
        PlaySlice timeSlice = new PlaySlice();
        LogKt.debugTagged(TAG, "getPlayCurEndSlice lDeviceTime:" + position);
        if (cloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> times = cloudVideoParser.getMarkers();
            if ((times != null) && (times.size() > 0)) {
                for (int i = 0; i < times.size() - 1; i++) {
                    if ((position >= times.get(i).time) && (position < times.get(i + 1).time)) {
                        timeSlice.startTime = times.get(i).time;
                        timeSlice.endTime = (deviceInfo != null && deviceInfo.cloudAlarmMix()) ? adjustForCloudAlarm(times.get(i + 1).time) : times.get(i + 1).time;
                        sliceIndex = i;
                        break;
                    }
                }
            }
        }
        return timeSlice;
    }

    /**
     * Unlike findPlayingEndSlice, a time at or after the last marker yields a slice from that
     * marker to the end of the selected day. A time before the first marker returns a zero slice.
     */
    public final PlaySlice findSliceForTime(long target) {
        PlaySlice timeSlice = new PlaySlice();
        if (cloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> markers = cloudVideoParser.getMarkers();
            if ((markers != null) && (markers.size() > 0)) {
                if (target >= markers.get(markers.size() - 1).time) {
                    timeSlice.startTime = markers.get(markers.size() - 1).time;
                    long dayEnd = toMillis(days.get(dayIndex).timeStamp + 86400L);
                    timeSlice.endTime = dayEnd;
                    sliceIndex = markers.size() - 1;
                    return timeSlice;
                }
                for (int i = 0; i < markers.size() - 1; i++) {
                    if ((target >= markers.get(i).time) && (target < markers.get(i + 1).time)) {
                        timeSlice.startTime = markers.get(i).time;
                        timeSlice.endTime = (deviceInfo != null && deviceInfo.cloudAlarmMix()) ? adjustForCloudAlarm(markers.get(i + 1).time) : markers.get(i + 1).time;
                        sliceIndex = i;
                        break;
                    }
                }
            }
        }
        return timeSlice;
    }

    /**
     * Indexes from the last marker on map to the final slice, which ends at the end of the day;
     * this does not update sliceIndex. A negative index gives a zero slice.
     */
    public final PlaySlice findSliceByIndex(int index) {
        PlaySlice timeSlice = new PlaySlice();
        LogKt.debugTagged(TAG, "getPlaySlice index:" + index);
        if (cloudVideoParser != null && index >= 0) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> times = cloudVideoParser.getMarkers();
            if ((times != null) && (times.size() > 0)) {
                if (index >= times.size() - 1) {
                    timeSlice.startTime = times.get(times.size() - 1).time;
                    long dayEnd = toMillis(days.get(dayIndex).timeStamp + 86400L);
                    timeSlice.endTime = dayEnd;
                } else {
                    timeSlice.startTime = times.get(index).time;
                    timeSlice.endTime = (deviceInfo != null && deviceInfo.cloudAlarmMix()) ? adjustForCloudAlarm(times.get(index + 1).time) : times.get(index + 1).time;
                }
            }
        }
        return timeSlice;
    }

    /**
     * Scans from today backwards and picks the newest day whose midnight is strictly before the
     * start time, so a start exactly at a midnight selects the previous day. startDateIndex is
     * left unchanged when nothing matches or no start time is set.
     */
    public final void parseStartParams() {
        LogKt.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:" + startPlayingDeviceTime);
        if ((startPlayingDeviceTime > 0) && days.size() > 0) {
            for (int i = days.size() - 1; i >= 0; i--) {
                if (startPlayingDeviceTime > toMillis(days.get(i).timeStamp)) {
                    LogKt.debugTagged(TAG, "mStartPlayingDate:" + i);
                    startDateIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Switches the selected day: it reports code 33, drops any start day, stops the timer and
     * loads the day when the index is in range; dayIndex is updated even when it is not.
     */
    @Override
    public void setVolume(int dateIndex) {
        LogKt.debugTagged(TAG, "date changed mCurrentDatePosition:" + dateIndex);
        if (eventListener != null) {
            eventListener.onInfo(33, null);
        }
        dayIndex = dateIndex;
        if (startDateIndex >= 0) {
            startDateIndex = -1;
        }
        toggleProgressTask(false);
        if (dateIndex >= 0 && dateIndex < days.size()) {
            loadDayVideos(days.get(dateIndex));
        }
    }

    @Override
    public void setBufferPosition(long position) {
        seekBarTime = position;
    }

    /**
     * Zeroing seekBarTimeGetter lets progress resume from any position after the drag; the timer
     * is stopped when a drag starts but is not restarted here.
     */
    @Override
    public void setLooping(boolean seeking) {
        LogKt.debugTagged(TAG, "drag state changed " + seeking);
        dragging = seeking;
        seekBarTimeGetter = 0;
        if (seeking)
            toggleProgressTask(false);
    }

    /**
     * For a mix-ball camera, turning full screen on starts the second view on the main URL at the
     * main player's position; turning it off, or being off while the main player is idle, stops
     * it.
     */
    @Override
    public void setFullScreen(boolean active) {
        mixBallActive = active;
        if (deviceInfo != null && deviceInfo.isMixBallCamera() && secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            if (active && mainView.isPlaying()) {
                secondView.setVideoPath(videoPath);
                secondView.start();
                secondView.seekTo(mainView.getCurrentPosition());
            } else {
                secondView.stopPlayback();
            }
        }
    }

    @Override
    public void start() {
        LogKt.debugTagged(TAG, "start");
        toggleProgressTask(true);
        CloudVideoView main = mainView;
        if (main != null) {
            main.start();
        }
        if (secondView != null && !hasDualIjkCamera() && !isMultiCameraMode()) {
            secondView.start();
        }

    }

    /**
     * Checks run in order: an online device without an active cloud service reports code 30, a
     * required pincode stops here, and with no known video day the quick-view list is loaded.
     * Otherwise the selected day is requested, or cloud info is queried when that day has no
     * video.
     */
    @Override
    public void prepare() {
        if (!TextUtils.isEmpty(deviceUid) && cloudConfig.isDeviceOnlineUid(deviceUid) && (!CloudManager.getDefaultInstance().hasActiveService(deviceUid))) {
            if (eventListener != null) {
                eventListener.onInfo(30, null);
            }
            return;
        }
        if (isPincodeRequired()) {
            LogKt.errorTagged(TAG, "need connect, return directly");
            return;
        }
        if (!hasAnyVideoDay()) {
            loadQuickViewDays(startDateIndex > -1 ? startDateIndex : days.size() - 1);
            return;
        } else {
            if (days.get(dayIndex).isHasVideo) {
                if (!pendingDateSeek) {
                    // A date switch started by seekBy has its own load path, so the full-day
                    // request is skipped once.
                    getCloudVideoInfo(playbackSpeed, dayIndex, days.get(dayIndex).timeStamp, days.get(dayIndex).timeStamp + 86400L);
                }
            } else {
                queryCloudInfo();
            }
        }
        pendingDateSeek = false;
    }

    /**
     * Saves a snapshot of the main view asynchronously and reports the stored path as code 8.
     */
    @Override
    public void refresh() {
        FileUtils.asyncSave(mainView.getSnapshot(), Boolean.FALSE, mainView.getContext(), new FileUtils.SaveCallback() {
            @Override
            public void onSaved(StorePath path) {
                if (eventListener != null) {
                    eventListener.onInfo(8, path);
                }
            }

        });
    }

    /**
     * Requests a new range from the current seek-bar second to the end of the selected day at the
     * new speed.
     */
    public void changeSpeed(int speed, boolean needUpdateTimeBar) {
        playbackSpeed = speed;
        updateTimeBarForSpeed(speed, dayIndex, needUpdateTimeBar, toSeconds(seekBarTime), (days.get(dayIndex).timeStamp + 86400L));
    }

    /**
     * Does not fetch a new range; it restarts the loaded path at the seek-bar time, converted to a
     * player position for the new speed.
     */
    public void changePlaybackSpeed(int speed) {
        playbackSpeed = speed;
        long videoStartTime = alignToSlice(seekBarTime);
        playAtPosition(cloudVideoParser.timelineToPlayerTimeAtSpeed(videoStartTime, playbackSpeed).playerTime);
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
    }

    @Override
    public void setAutoPlay(boolean seeking) {
        AntsLog.d(TAG,"setNeedPincode ------------- 4 "+seeking);
        pincodeRequired = seeking;
    }

    @Override
    public boolean isPlaying3() {
        return initialized;
    }

    @Override
    public int getCurrentPosition3() {
        return playbackSpeed;
    }

    /**
     * Both the local flag and the device's own pincode setting must be on.
     */
    public final boolean isPincodeRequired() {
        return pincodeRequired && deviceInfo != null && deviceInfo.isSetPincode() == 1;
    }

    /**
     * Maps the main view's state to status codes; a missing view or any unlisted state gives 0.
     */
    @Override
    public int getDuration2() {
        CloudVideoView main = mainView;
        int status = 0;
        if (main != null) {
            int prevState = main.getCurrentState();
            switch (prevState) {
                case CloudVideoView.STATE_ERROR:
                    status = 6;
                    break;
                case CloudVideoView.STATE_PREPARING:
                case CloudVideoView.STATE_PREPARED:
                    status = 1;
                    break;
                case CloudVideoView.STATE_PLAYING:
                    status = 2;
                    break;
                case CloudVideoView.STATE_PAUSED:
                    status = 4;
                    break;
                case CloudVideoView.STATE_PLAYBACK_COMPLETED:
                    status = 7;
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    /**
     * No bounds check is made, so the index must be valid for days.
     */
    public void selectDay(int date) {
        dayIndex = date;
        loadQuickViewDays(date);
        loadDayVideos(days.get(date));
    }

    /**
     * Comma-separated second timestamps of days found to have video, filled only on the non-AI
     * path.
     */
    public String quickViewDayList;

    /**
     * Asks for per-day video presence over the whole day list, from the first midnight to the end
     * of the last day, building the list first if it is empty. The end index maxDays - 1 relies on
     * initVideoDays having made one entry per day.
     */
    public final void loadQuickViewDays(int date) {
        if (days.isEmpty()) {
            AntsLog.e(TAG, "video days is empty, init video days");
            initVideoDays();
        }
        long startTime = days.get(0).timeStamp;
        long endTime = days.get(maxDays - 1).timeStamp + 86400L;
        LogKt.debugTagged(TAG, " start ts: " + startTime + " end ts: " + endTime);
        LogKt.debugTagged(TAG, " start ds: " + dateFormat.format(new Date(toMillis(startTime))) + " end ds: " + dateFormat.format(new Date(toMillis(endTime))));
        if (deviceInfo != null) {
            if (deviceInfo.isDualCamera() && (!deviceInfo.isDualIjkCamera()) ) {
                final Observable<QuickViewInfo> listObservable = CloudManager.getDefaultInstance().getQuickViewRecords(deviceInfo.getUid(), startTime, endTime);
                listObservable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<QuickViewInfo>() {
                    @Override
                    public void onNext(QuickViewInfo data) {
                        applyQuickViewInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogKt.errorTagged(TAG, "getCloudVideoDatesBall onError: " + e.getMessage());
                        if (eventListener != null) {
                            eventListener.onInfo(23, null);
                        }
                    }
                });
            } else {
                final Observable<QuickViewInfo> listObservable = CloudManager.getDefaultInstance().getQuickViewList(deviceInfo.getUid(), startTime, endTime);
                listObservable.observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(lifecycleProvider)).subscribe(new CommonObserver<QuickViewInfo>() {
                    @Override
                    public void onNext(QuickViewInfo data) {
                        applyQuickViewInfo(data);
                        if (needsDeviceRefresh) {
                            needsDeviceRefresh = false;
                            if (!TextUtils.isEmpty(deviceUid)) {
                                DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceUid);
                                if ((cloudInfo != null && cloudInfo.hasVideo())) {
                                    refreshCloudImageRange();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (eventListener != null) {
                            eventListener.onInfo(23, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Marks days with video from the first stats entry. AI setups need an exact timestamp match;
     * otherwise a day is marked when a quick-view start or end falls within [midnight, midnight +
     * 86400), for example a start one hour after a day's midnight marks that day.
     */
    public void applyQuickViewInfo(QuickViewInfo data) {
        if (data != null) {
            StringBuffer builder = new StringBuffer();
            if (data.getStats() != null && (data.getStats().size() > 0)) {
                List<QuickViewDay> qvDays = data.getStats().get(0).getDays();
                for (QuickViewDay qvDay : qvDays) {
                    LogKt.debugTagged(TAG, " qvDay ts: " + qvDay);
                    LogKt.debugTagged(TAG, " qvDay ds: " + qvDay.toDateString(dateFormat));
                    for (CloudVideoDay videoDay : days) {
                        long videoDayTs = videoDay.timeStamp;
                        LogKt.debugTagged(TAG, " videoDay ts: " + videoDayTs + " ds: " + dateFormat.format(new Date(toMillis(videoDayTs))));
                        if (cloudConfig.isSupportAi()) {
                            if (qvDay.getTs() == videoDay.timeStamp) {
                                videoDay.isHasVideo = true;
                            }
                            continue;
                        }
                        if ((videoDayTs <= qvDay.getStart() && videoDayTs + 86400L > qvDay.getStart())
                                || (videoDayTs < qvDay.getEnd() && videoDayTs + 86400L > qvDay.getEnd())) {
                            LogKt.debugTagged(TAG, "has video: " + dateFormat.format(new Date(toMillis(videoDayTs))));
                            videoDay.isHasVideo = true;
                            builder.append(videoDay.timeStamp);
                            builder.append(",");
                        }
                    }
                }
            }
            // Removes the trailing comma, so "a,b," becomes "a,b".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            quickViewDayList = builder.toString();
            if (controlListener != null) {
                controlListener.setQuickView(days, quickViewDayList, dayIndex);
            }
        } else {
            LogKt.errorTagged(TAG, "getCloudquickviewVideoInfo: no video");
            if (eventListener != null) {
                eventListener.onInfo(23, null);
            }
        }
    }

    /**
     * Must be called before init, which dereferences these views; the third view is used only by
     * multi-camera devices.
     */
    @Override
    public void attachControls(View container, View playerView, View playerView2) {
        mainView = ((CloudVideoView) container);
        secondView = ((CloudVideoView) playerView);
        thirdView = ((CloudVideoView) playerView2);
    }

    @Override
    public void attachViews(View container, View playerView) {
        mainView = ((CloudVideoView) container);
        secondView = ((CloudVideoView) playerView);
    }

    @Override
    public void setRenderView(View container) {
        mainView = ((CloudVideoView) container);
    }

    @Override
    public void seekAccurate(long value, boolean endDrag) {
        seekBy(value);
    }

    /**
     * Records the target as the start time. If it falls on another day, a date switch is requested
     * from the control listener and pendingDateSeek stops prepare from loading the whole day; on
     * the same day it reports code 37 and seeks.
     */
    @Override
    public void seekBy(long target) {
        if (isPincodeRequired()) {
            LogKt.errorTagged(TAG, "seek to days need pincode, return directly");
            return;
        }
        pendingSeekDeviceTime = 0;
        startPlayingDeviceTime = target;
        LogKt.errorTagged(TAG, "seek with days to " + DateUtil2.formatDateTimeSeconds(startPlayingDeviceTime));
        parseStartParams();
        int parsedStartDateIndex = startDateIndex;
        if (parsedStartDateIndex != dayIndex) {
            pendingDateSeek = true;
            if (controlListener != null) {
                controlListener.seekToDate(parsedStartDateIndex);
            }
        } else {
            if (eventListener != null) {
                eventListener.onInfo(37, null);
            }
            seekTo(target);
        }
    }

    @Override
    public void seekTo(long target) {
        if (isPincodeRequired()) {
            LogKt.errorTagged(TAG, "seek to time need pincode, return directly");
            return;
        }
        LogKt.errorTagged(TAG, "seek to " + DateUtil2.formatDateTimeSeconds(target));
        // only the last seek within one second is carried out
        mainHandler.removeCallbacks(seekRunnable);
        // The delay is 1000 ms; seekBarTimeGetter is zeroed so the timer does not report a
        // position from before the seek.
        mainHandler.postDelayed(seekRunnable.setSeekTarget(target), 1000L);
        seekBarTimeGetter = 0;
    }

    /**
     * The timer and any queued seek are cancelled before the views are released, so neither
     * touches a released player.
     */
    @Override
    public void onDestroy() {
        initialized = false;
        toggleProgressTask(false);
        mainHandler.removeCallbacks(seekRunnable);
        if (mainView != null) {
            mainView.stopPlayback();
            mainView.releaseOnSurfaceDestroyed();
            mainView.release(true);
        }
        if (secondView != null) {
            secondView.stopPlayback();
            secondView.releaseOnSurfaceDestroyed();
            secondView.release(true);
        }
    }

    /**
     * Millisecond bounds of one marker slice; zero values mean no slice matched, and callers
     * require a start above zero and an end after the start before using it.
     */
    public class PlaySlice {
        public long startTime = 0;
        public long endTime = 0;
    }
}
