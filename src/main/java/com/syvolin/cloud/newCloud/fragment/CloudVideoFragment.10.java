package com.syvolin.cloud.newCloud.fragment;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import app.log.LogKt;
import app.rx.AppState;
import app.rx.DeviceInfo2;
import app.rx.SeekBarEvent;

import app.calrerio.CalreRioManager;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import player2.ResultCallback;

/**
 * 新的云存储播放界面
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    protected String mUid;
    protected String mPinCode = "";

    // 无视频上传时的处理方案
    private LinearLayout llNoUploadSolution;

    private DeviceCloudInfo cloudDeviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;

    private boolean mTimerRunning;

    private CloudVideoParser mCloudVideoParser;
    private CameraHistorySeekBar mVideoSeekBar;

    private boolean mIsDragging;// 是否正拖动seekBar
    private boolean mIsRollingPlay;
    private Timer mTimer;
    private TimerTask mSeekBarTask;

    private LinearLayout mButtonsL;

    protected List<CloudImageInfo> cloudImageInfoList;
    private ListView cloudImageListView;

    private TextView mConnectErrorMsg;

    private View rlCloudReminder;
    private View rlToBind;
    private View rlToActivate;

    /**
     * Player position in milliseconds at which the current request began playing.
     */
    private int mCurrentStartPlayPlayerTime;

    private View mCloudHintTv;

    private ScrollDateView mRecDateView;

    // 有视频的日期时间戳，以逗号分隔
    private String mVideoTimeStamp;

    private CloudVideoViewModel cloudVideoViewModel;
    @Inject
    CloudImageManager cloudImageManager;
    @Inject
    AppState userDataSource;
    /**
     * 是否需要重新请求数据
     */
    private boolean mIsNeedRetry = false;
    private boolean mIsViewHidden = false;

    /**
     * Stored in seconds; it is converted to milliseconds before formatting.
     */
    private long seekBarCurTime = 0;
    private int currentDatePosition;

    private DragSelectionAreaView dragSelectAreaView;

    private float leftSelectTimeX;
    private float rightSelectTimeX;
    private long leftSelectProgress;
    private long rightSelectProgress;

    private Disposable rxSubscription;

    protected DeviceInfo2 deviceInfo;

    // 播放状态
    public enum AV_STATUS {
        AV_STATUS_PLAYING, // 正在播放
        AV_STATUS_STOPPED, // 停止
        AV_STATUS_BUFFERING// 缓冲中
    }

    public boolean mIsSelectDownloadTime;

    /**
     * Used only for log output.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();

    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private List<DeviceInfo2> mDeviceList = new ArrayList<>();

    protected int mCurrentDatePosition;

    protected CloudImageAdapter imageAdapter;

    /**
     * Device times in milliseconds. A startTime of 0 or an endTime not after startTime is rejected
     * before playback.
     */
    public class PlaySlice {
        public long startTime = 0;
        public long endTime = 0;
    }

    private void toggleTimerTask(boolean isCheck) {
        if (isCheck) {
            if (mTimer == null) {
                mTimer = new Timer();
            }

            if (mSeekBarTask == null) {
                // The task ticks every second on the timer thread and does all its work on the UI
                // thread, because it reads the video view and writes the seek bar.
                mSeekBarTask = new TimerTask() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCloudVideoParser != null && getVideoPath(CloudVideoFragment.this) != null
                                        && getVideoView(CloudVideoFragment.this).isPlaying()
                                        && !isDragging(CloudVideoFragment.this)) {
                                    int iCurrPosition = getVideoView(CloudVideoFragment.this).getCurrentPosition();
                                    int iDuration = getVideoView(CloudVideoFragment.this).getDuration();

                                    long lDeviceTime = mCloudVideoParser.toDeviceTime(iCurrPosition,
                                            getVideoSpeed(CloudVideoFragment.this)).time;

                                    //当前视频切片的结束也要参考实际视频的结束
                                    long lastSliceEndTime = getValidSliceEndTime(CloudVideoFragment.this);
                                    // Clamp the playing slice end to the real end of the video so
                                    // the advance check below cannot wait for time that has no
                                    // footage.
                                    if (getPlayingSliceEndDeviceTime(CloudVideoFragment.this) > lastSliceEndTime) {
                                        setPlayingSliceEndDeviceTime(CloudVideoFragment.this, lastSliceEndTime);
                                    }

                                    //非1倍速时，按当前播放起点获得所在切片
                                    if (getVideoSpeed(CloudVideoFragment.this) != 1) {
                                        //获得当前视频切片的结束时间
                                        long lCurrentStartDeviceTime = mCloudVideoParser.toDeviceTime(
                                                getCurrentStartPlayPlayerTime(CloudVideoFragment.this),
                                                getVideoSpeed(CloudVideoFragment.this)).time;
                                        // An endTime of 0 means no slice holds the start point;
                                        // the previous slice end is kept in that case.
                                        long lCurrentEndDeviceTime = invokeGetPlayCurEndSlice(CloudVideoFragment.this,
                                                lCurrentStartDeviceTime).endTime;
                                        if (lCurrentEndDeviceTime != 0) {
                                            setPlayingSliceEndDeviceTime(CloudVideoFragment.this, lCurrentEndDeviceTime);
                                            LogKt.debugTagged("CloudVideoFragment", "getPlayCurEndSlice mPlayingSliceEndDeviceTime:"
                                                    + getPlayingSliceEndDeviceTime(CloudVideoFragment.this) + " lDeviceTime=" + lDeviceTime);
                                        }
                                    }
                                    //当前切片已播完，开始播放下一个切片
                                    if (((getCurrentPlaySliceIndex(CloudVideoFragment.this) < mCloudVideoParser.getSlices().size() - 1) &&
                                            ((getPlayingSliceEndDeviceTime(CloudVideoFragment.this) - 5 * 1000 <= lDeviceTime)
                                                    && (lDeviceTime < (getPlayingDayEndDeviceTime(CloudVideoFragment.this) - 5 * 1000)) ||
                                                    iCurrPosition > iDuration)) &&
                                            mCloudVideoParser.getSlices().size() > 1) {
                                        PlaySlice slice;
                                        // The index moves forward even when the slice below is
                                        // rejected, so an invalid slice is skipped rather than
                                        // retried on the next tick.
                                        setCurrentPlaySliceIndex(CloudVideoFragment.this,
                                                getCurrentPlaySliceIndex(CloudVideoFragment.this) + 1);
                                        slice = invokeGetPlaySlice(CloudVideoFragment.this,
                                                getCurrentPlaySliceIndex(CloudVideoFragment.this));
                                        // The new request starts playback from position 0, so the
                                        // start offset used for the progress check must be reset
                                        // with it.
                                        mCurrentStartPlayPlayerTime = 0;
                                        // While this flag is set, updateCouldTimeBar4SpeedChange
                                        // does not switch the controller to buffering, so the
                                        // slice change stays seamless.
                                        mIsRollingPlay = true; //播放中无缝切换视频切片
                                        if (slice != null && slice.startTime > 0 && slice.endTime > slice.startTime) {
                                            LogKt.debugTagged("CloudVideoFragment", "toggleTimerTask getCloudVideoInfo");
                                            // At 1x only the slice itself is requested; at other
                                            // speeds the request runs from the slice start to the
                                            // end of the day. Device times are in milliseconds and
                                            // the request takes seconds.
                                            if (getVideoSpeed(CloudVideoFragment.this) == 1) {
                                                invokeGetCloudVideoInfo(CloudVideoFragment.this, getVideoSpeed(CloudVideoFragment.this),
                                                        mCurrentDatePosition, convertToSeconds(CloudVideoFragment.this, slice.startTime),
                                                        convertToSeconds(CloudVideoFragment.this, slice.endTime));
                                            } else {
                                                invokeGetCloudVideoInfo(CloudVideoFragment.this, getVideoSpeed(CloudVideoFragment.this),
                                                        mCurrentDatePosition, convertToSeconds(CloudVideoFragment.this, slice.startTime),
                                                        convertToSeconds(CloudVideoFragment.this,
                                                                getPlayingDayEndDeviceTime(CloudVideoFragment.this)));
                                            }
                                        }
                                    } else if (iCurrPosition >= getCurrentStartPlayPlayerTime(CloudVideoFragment.this)
                                            && lDeviceTime < (getPlayingDayEndDeviceTime(CloudVideoFragment.this) - 1 * 1000)
                                            // 这里为了过滤跨天的seek bar
                                            && lDeviceTime >= convertToMilliSeconds(CloudVideoFragment.this,
                                                    mVideoDays.get(mCurrentDatePosition).timeStamp)) {
                                        // Progress only moves once the player has passed the
                                        // current start offset, stays more than 1 s before day end
                                        // and is not before the day's start, so a position from
                                        // another day never reaches the seek bar.
                                        getVideoSeekBar(CloudVideoFragment.this).setProgress(
                                                mCloudVideoParser.toSeekBarTime(iCurrPosition,
                                                        getVideoSpeed(CloudVideoFragment.this)).time);
                                    }

                                    // 播放到当天结束时间时停止
                                    if (getVideoView(CloudVideoFragment.this) != null
                                            && lDeviceTime >= getPlayingDayEndDeviceTime(CloudVideoFragment.this)
                                            && iCurrPosition <= iDuration) {
                                        // The iCurrPosition <= iDuration check leaves a position
                                        // past the duration to the slice-advance branch above
                                        // instead of stopping.
                                        invokeDoVideoManualStop(CloudVideoFragment.this);
                                    }
                                }
                            }
                        });
                    }
                };
            }


            // mTimerRunning keeps the same task from being scheduled twice; a TimerTask can only
            // be scheduled once.
            if (!mTimerRunning && mTimer != null && mSeekBarTask != null) {
                mTimerRunning = true;
                mTimer.schedule(mSeekBarTask, 1000, 1000);
            }

        } else {
            mTimerRunning = false;
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
            // rebuilt on the next start.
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

    private void unRegisterBus() {
        // Disposing only once makes repeated calls harmless.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            LogKt.debugTagged("CloudVideoFragment", " unRegisterBus");
            rxSubscription.dispose();
        }
    }

    /**
     * 处理开通云提示页面逻辑
     */
    private void updateCloudReminder() {
        // With no primary service info only the activate prompt shows. Otherwise the reminder
        // shows unless the device is both bound and in service.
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
        long _startTime = startTime;
        // When the time bar is rebuilt, the request starts at the beginning of the selected day
        // instead of the given startTime.
        if (isUpdateTimeBar) {
            _startTime = mVideoDays.get(dateIndex).timeStamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // Any speed above 1 becomes 4 on devices that support playback speed adjustment but not
        // 2x, and 2 otherwise. Speed 1 or less passes through unchanged.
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

        // Times are in seconds, so a span under 86400 is a partial-day request. For example, start
        // 0 and end 3600 is partial, while start 0 and end 86400 is a whole day.
        boolean isPartialDayRequest = Math.abs(endTime - _startTime) < 24 * 60 * 60;

        LogKt.debugTagged("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo dateIndex: " + dateIndex + " startTime: " + sdf.format(new Date(toMilliSeconds(_startTime)))
                + " endTime: " + sdf.format(new Date(toMilliSeconds(endTime))) + " seekBarCurTime=" + sdf.format(new Date(toMilliSeconds(seekBarCurTime))) + " speed=" + speed + " needUpdateTimeBar=" + isUpdateTimeBar + " isPartialDay=" + isPartialDayRequest);
        // The tick is stopped so it cannot advance slices or move the seek bar against the old
        // parser while the new request is pending.
        toggleTimerTask(false);

        // This is the field read by the request path, separate from mCurrentDatePosition.
        currentDatePosition = dateIndex;

        // With no deviceInfo no request is sent, but the seek bar is still left disabled and the
        // timer stopped.
        if (deviceInfo != null)
            cloudVideoViewModel.getCloudVideoInfoSpeedChange(speedValue, mUid, dateIndex, _startTime,
                    endTime, isPartialDayRequest, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isBallCamera());
    }

    public void getCloudImages() {
        if (deviceInfo == null) {
            return;
        }
        // Guards against a date index beyond the loaded days.
        if (mCurrentDatePosition < mVideoDays.size()) {
            long timeStamp = mVideoDays.get(mCurrentDatePosition).timeStamp;
                cloudImageManager.queryCloudImagesForDay(mVideoDays, mUid, mPinCode, timeStamp, new ResultCallback<List<CloudImageInfo>>() {
                    @Override
                    public void onSuccess(List<CloudImageInfo> list) {
                        // The list is cleared before refilling. A day without video leaves it
                        // empty.
                        cloudImageInfoList.clear();
                        if (mVideoDays.get(mCurrentDatePosition).isHasVideo) {
                            cloudImageInfoList.addAll(list);
                            getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            getRlActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.GONE);
                        } else if (getCloudDeviceInfo2(CloudVideoFragment.this) == null
                                || (getCloudDeviceInfo2(CloudVideoFragment.this) != null
                                && !(getCloudDeviceInfo2(CloudVideoFragment.this).isInService()
                                && getCloudDeviceInfo2(CloudVideoFragment.this).hasBind()))) {
                            getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                            getRlActivateProgressPanel(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            triggerCloudReminderUpdate(CloudVideoFragment.this);
                        }
                        // The open-cloud layout is hidden whenever either the image list or the
                        // reminder is showing.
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
        int start = 0;
        int end = cloudImageInfoList.size() - 1;

        // If the target is newer than every image, end drops below 0 and nothing is selected. For
        // example, with times [100, 50] and a target of 200, the loop exits with no selection.
        while (start <= end) {
            // 计算中间元素的索引
            int mid = (start + end) / 2;

            // 获取中间元素的值
            long midValue = cloudImageInfoList.get(mid).createTime;

            // mid equals end only when start equals end, so the search has narrowed to one item
            // and that item is selected.
            if (mid == end) {
                cloudImageListView.setSelection(end);
                return;
            }

            // The list is in descending createTime order. A middle item older than the target
            // means the target lies toward the front.
            if (midValue < time) {
                // 列表按时间倒序排列，中间元素早于目标时间时在前半部分继续查找
                end = mid - 1;
            } else {
                start = mid + 1;
                // Because mid < end here, start is still a valid index. If the next (older) item
                // is at or before the target, the target falls between the two and the newer one
                // is selected.
                if (cloudImageInfoList.get(start).createTime <= time) {
                    // 目标时间落在中间元素与下一个元素之间
                    cloudImageListView.setSelection(mid);
                    return;
                }
            }
        }
    }

    private void updateSeekBarEvents(boolean isUpdateTimeBar) {
        mVideoSeekBar.setEvents(mSeekBarEvents);
        if (mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if (isUpdateTimeBar) {
                // Jumps to the start of the last event. An empty list is still handed to the bar
                // but leaves it in its current enabled state.
                mVideoSeekBar.setProgress(mSeekBarEvents.get(mSeekBarEvents.size() - 1).getStartTimeValue());
            }
        }
    }

    private void updateSeekBarTime(long lDeviceTime) {
        long lRecentDeviceTime = getRecentlyHasVideoDeviceTime(lDeviceTime);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(lRecentDeviceTime);
        }
    }

    private void updateSelectTime() {
        if (mIsSelectDownloadTime) {
            // Converts the two handle x positions into seek-bar progress values, only while
            // selecting a download range.
            Pair<Long, Long> selectTimes = mVideoSeekBar.updateSelectTime(leftSelectTimeX, rightSelectTimeX);
            leftSelectProgress = selectTimes.first;
            rightSelectProgress = selectTimes.second;
            dragSelectAreaView.setSelectTime(leftSelectProgress, rightSelectProgress);
        }
    }

    public final class DownloadCallback implements CalreRioManager.RecordListener {
        public DownloadCallback() {
        }

        @Override
        public void onStart2(String url, String filePath) {

        }

        @Override
        public void onProgress(final int present) {

        }

        @Override
        public void onSizeChanged(final int currDownloadSize) {

        }

        @Override
        public void onComplete() {
            // Completion, cancellation and error all post the same message 1001, so the handler
            // cannot tell them apart.
            CloudVideoFragment.getHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
        }

        @Override
        public void onCancelled() {
            CloudVideoFragment.getHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
        }

        @Override
        public void onError(final int errorCode) {
            CloudVideoFragment.getHandler(CloudVideoFragment.this).sendEmptyMessage(1001);
        }

        @Override
        public void onWarning(final int errorCode) {

        }
    }

    public void handlerCloudVideoDates(QuickViewInfo info) {
        // The seek bar is re-enabled even when info is null.
        mVideoSeekBar.setEnabled(true);

        if (info != null) {
            StringBuffer tempCameraVideoTimeStamp = new StringBuffer();
            if (info.getStats() != null && info.getStats().size() > 0) {
                // Only the first stats entry is read.
                for (QuickViewDay qvDay : info.getStats().get(0).getDays()) {
                    QuickViewDay qvDay1 = qvDay;
                    LogKt.debugTagged("CloudVideoFragment", " qvDay ts: " + qvDay1);
                    LogKt.debugTagged("CloudVideoFragment", " qvDay ds: " + qvDay1.toDateString(sdfLocal));
                    for (CloudVideoDay videoDay : mVideoDays) {
                        long timeStamp = videoDay.timeStamp;
                        LogKt.debugTagged("CloudVideoFragment", " videoDay ts: " + timeStamp + " ds: " + sdfLocal.format(toMilliSeconds(timeStamp)));

                        // In AI mode, days match on the exact timestamp and are never added to
                        // mVideoTimeStamp.
                        if (userDataSource.isSupportAi()) {
                            if (qvDay1.getTs() == videoDay.timeStamp) {
                                // Flags are only ever set here, never cleared.
                                videoDay.isHasVideo = true;
                            }
                            continue;
                        }

                        // Outside AI mode, a day counts as having video when the range's start or
                        // end falls strictly after the day's timestamp and before timestamp +
                        // 86400 seconds. A day hit by several ranges is appended more than once.
                        if ((timeStamp < qvDay1.getStart() && timeStamp + 24 * 60 * 60 > qvDay1.getStart()) || (timeStamp < qvDay1.getEnd() && timeStamp + 24 * 60 * 60 > qvDay1.getEnd())) {
                            LogKt.debugTagged("CloudVideoFragment", "has video: " + sdfLocal.format(toMilliSeconds(timeStamp)));
                            videoDay.isHasVideo = true;
                            tempCameraVideoTimeStamp.append(videoDay.timeStamp).append(",");
                        }
                    }
                }
            }
            if (tempCameraVideoTimeStamp.length() > 0) {
                // Drops the trailing comma, so "a,b," becomes "a,b".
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

}
