package com.syvolin.cloud.newCloud.fragment;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import com.uber.autodispose.AutoDispose;
import app.log.LogKt;
import app.rx.DeviceInfo2;
import app.rx.SeekBarEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public class CloudVideoFragment extends BaseFragment implements View.OnClickListener, DragSelectionAreaView.DragSelectListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    protected String mUid;
    private CloudVideoParser mCloudVideoParser;
    private CloudVideoViewModel cloudVideoViewModel;
    @Inject
    CloudImageManager cloudImageManager;
    protected DeviceInfo2 deviceInfo;
    protected CloudImageAdapter imageAdapter;
    // 当前日期列表的 position
    protected int mCurrentDatePosition;

    private CameraHistorySeekBar mVideoSeekBar;
    private CloudVideoView mVideoView;
    private int mCurrentPlaySlice;
    protected String mPinCode = "";
    private boolean isNeedPinCode;
    private boolean mIsRollingPlay;
    private boolean mIsRecord; //是否是录制，否表示是删除
    private RelativeLayout rlActivateProgressPanel;
    public boolean mIsSelectDownloadTime;
    private RelativeLayout cloudImageLayout;
    private DragSelectionAreaView dragSelectAreaView;
    private TextView downloadSelectTimePrompt, downloadSelectTimePrompt2;
    private long leftSelectProgress;
    private long rightSelectProgress;
    private float leftSelectTimeX;
    private float rightSelectTimeX;
    private CloudVideoDay deleteVideoDay;
    private boolean isPinCodeChecking = false;
    /**
     * Used only to format timestamps for log output.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private TextView tvAiIndexText;
    // 当前的date列表最大有效长度
    protected int maxVideoActiveDays;

    private ImageView ibCloudFullscreen;
    private LinearLayout llNoUploadSolution;
    private PopupWindow mHorizontalSavePhotoPopup;
    private PopupWindow mSavePhotoPopup;
    private RelativeLayout mPincodeRL;
    private ScrollDateView mRecDateView;
    private LinearLayout mReconnectLayout;
    private RelativeLayout mVideoRelative;
    private View rlCloudPlaybackTip;
    private View rlCloudReminder;
    private View rlToBind;
    private RelativeLayout rlVideoCtrlState;
    private TextView tvVideoSpeed;
    private long start_time = 0L;
    private long end_time = 0L;
    private boolean alertSwitch = true;
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    private void checkPinCode(String uid) {
        if (deviceInfo != null) {
            if (isNeedPinCode) {
                // When a pin is set, playback is marked stopped, the pin panel replaces the
                // reconnect and no-upload panels, and date switching is disabled until the check
                // ends.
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
                    // Clearing the flag means later calls only copy the pin code.
                    isNeedPinCode = false;
                    mPinCode = deviceInfo.getPinCode();
                    // The freeze counters are reset to their defaults (-1 start, 1 try) only when
                    // they differ from them, which saves needless writes.
                    int tryTime = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long start_time = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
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

    private void deleteCloudImageList(String cloudArr, long timeStart, long timeEnd) {
        // The adapter is refreshed only when the manager reports images inside the deleted range.
        if (cloudImageManager.hasImagesInRange(cloudArr, timeStart, timeEnd) && imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void deleteConfirm() {
        LogKt.debugTagged("CloudVideoFragment", " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + (mVideoDays == null ? 0 : mVideoDays.size()));
        // Guards against an empty list or an out-of-range position before indexing.
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays.size() || mCurrentDatePosition < 0) {
            return;
        }
        final CloudVideoDay date = mVideoDays.get(mCurrentDatePosition);
        String sTime = DateUtil2.INSTANCE.formatMonthDaySimple((long) (date.timeStamp * 1000));

        boolean isLatest = false;
        // The day is the latest when it is the last entry in mVideoDays.
        if (mCurrentDatePosition == mVideoDays.size() - 1) {
            isLatest = true;
        }

        String message = StringFormatUtils.format2(getString(R.string.iL0), sTime);
        String confirmMsgContent = StringFormatUtils.format2(getString(R.string.sL0), sTime);

        CloudVideoDeleteFragment fragment = CloudVideoDeleteFragment.newInstance(sTime, true);
        fragment.setListener(new CloudVideoDeleteListener(this, isLatest, confirmMsgContent, date));
        fragment.show(getChildFragmentManager());
    }

    private void dismissPopupWindow() {
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            mSavePhotoPopup.dismiss();
        }
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            mHorizontalSavePhotoPopup.dismiss();
        }
    }

    /**
     * With device info, the given visibility applies to the image layout and the progress panel is
     * always hidden. Without it, the visibility applies to the progress panel instead.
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
        // The day being deleted is kept in a field for use after the request returns.
        deleteVideoDay = day;
        // One day is 86,400 seconds, and the deletion covers [timeStamp, timeStamp + 86,400].
        long mDaySeconds = 24 * 3600;
        long start_time = day.timeStamp;
        long endTime = day.timeStamp + mDaySeconds;
        // Playback and the timer are halted before the delete request is sent.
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
        if (isLatest1HourVideoIncluded()) {
            getHelper().J(R.string.HR0);
            return;
        } else {
            // A deletion may span at most one hour (3,600,000 ms). The latest-hour check runs
            // first and takes priority over this limit.
            if ((rightSelectProgress - leftSelectProgress) > 60 * 60 * 1000) {
                getHelper().L(R.string.RR0);
                return;
            }
            for (SeekBarEvent event : mSeekBarEvents) {
                // The selection counts as touching an event when either edge lies inside the
                // event, or the event lies wholly inside the selection. All bounds are inclusive,
                // so sharing a single millisecond is enough. Only the first matching event opens
                // the dialog.
                if ((event.getStartTimeValue() <= leftSelectProgress && leftSelectProgress <= event.getEndTimeValue())
                        || (event.getStartTimeValue() <= rightSelectProgress && rightSelectProgress <= event.getEndTimeValue())
                        || (leftSelectProgress <= event.getStartTimeValue() && event.getEndTimeValue() <= rightSelectProgress)
                ) {
                    getHelper().w(R.string.OR0, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // Re-enables the controls disabled in doSegmentVideoDelete. The right
                            // button leaves them disabled.
                            mRecDateView.setEnabled(true);
                            ibCloudFullscreen.setEnabled(true);
                            tvVideoSpeed.setEnabled(true);
                            // Selection edges are in milliseconds and are converted to seconds for
                            // the delete request.
                            cloudVideoViewModel.deleteSeelctCloudInfo(mUid, convertToSeconds(leftSelectProgress), convertToSeconds(rightSelectProgress));
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
                    return;
                }

            }
            getHelper().L(R.string.TO0);
        }
    }

    /**
     * 录制片段视频
     */
    private void doRecordAVData() {

        File file = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long availableSpare = blocks * blockSize;
        // The free-space floor is 30*1024*1024*2 + 10485760 = 73,400,320 bytes (70 MiB). At or
        // below it the download is refused before the selection length is checked. External
        // storage is measured only when it is mounted, otherwise the data directory is used.
        if (availableSpare <= 30 * 1024 * 1024 * 2 + 10485760) {
            getHelper().L(R.string.tM0);
            return;
        } else {
            // A recording may span at most 10 minutes (600,000 ms). Exactly 10 minutes is still
            // accepted.
            if ((rightSelectProgress - leftSelectProgress) > 10 * 60 * 1000) {
                getHelper().L(R.string.XR0);
                return;
            }
            for (SeekBarEvent event : mSeekBarEvents) {
                // Same inclusive overlap test as for delete. If no event overlaps, the loop falls
                // through to the TO0 prompt.
                if ((event.getStartTimeValue() <= leftSelectProgress && leftSelectProgress <= event.getEndTimeValue())
                        || (event.getStartTimeValue() <= rightSelectProgress && rightSelectProgress <= event.getEndTimeValue())
                        || (leftSelectProgress <= event.getStartTimeValue() && event.getEndTimeValue() <= rightSelectProgress)
                ) {
                    // When getHelper().f() is true the user confirms first; otherwise the download
                    // starts directly.
                    if (getHelper().f()) {
                        getHelper().u(R.string.ON0, R.string.UP1,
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

            getHelper().L(R.string.TO0);
        }
    }

    /**
     * 录制或删除片段视频
     */
    private void doRecordOrDeleteAVData(boolean isRecord) {
        // Playback, the timer and any save-photo popups are stopped before the selection overlay
        // appears, so the progress read below stays fixed.
        mIsSelectDownloadTime = true;
        mVideoView.pause();
        toggleTimerTask(false);
        dismissPopupWindow();
        long objectProgress = mVideoSeekBar.getProgress();
        int width = mVideoSeekBar.getSelectWidth(5 * 60);
        // The default window is about five minutes on each side of the current progress. With
        // progress 3,600,000 it runs from 3,301,000 to 3,900,000, so the left edge is one second
        // short of five minutes.
        leftSelectProgress = objectProgress - 5 * 60 * 1000 + 1000;
        rightSelectProgress = objectProgress + 5 * 60 * 1000;

        // The edges are placed symmetrically around the middle of the screen's shorter side. The
        // offset is the seek bar width for 300 seconds.
        leftSelectTimeX = DisplayUtils.getShorterSide(getActivity()) / 2 - width;
        rightSelectTimeX = DisplayUtils.getShorterSide(getActivity()) / 2 + width;
        dragSelectAreaView.setLineColor(isRecord);
        dragSelectAreaView.initSelectTimeAndArea(width, leftSelectProgress, rightSelectProgress);
        displayControlLayout(View.GONE);
        dragSelectAreaView.setVisibility(View.VISIBLE);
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
        showControlLayoutWithoutAnimate(false);
        mRecDateView.setEnabled(false);
        ibCloudFullscreen.setEnabled(false);
        tvVideoSpeed.setEnabled(false);
        // false selects delete mode, which also sets the line colour and prompts in
        // doRecordOrDeleteAVData.
        mIsRecord = false;
        doRecordOrDeleteAVData(mIsRecord);
    }

    private void doVideoManualStop() {
        toggleTimerTask(false);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.Qk1);
        }
    }

    private void getCloudPageHook() {
        // Skipped for devices that cannot buy cloud service or that support a SIM card.
        if (deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            CloudManager.getDefaultInstance().fetchFreeStatus(mUid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            showCloudPageHook = aBoolean;
                            showBottomYIWebView();
                            // The free-trial entry appears only when there is no page hook, no
                            // cloud info for the device, the optimisation preference is true and
                            // PAGE_SHOWFREETRIAL equals 1. Fetch errors are ignored.
                            if (!showCloudPageHook) {
                                if (CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid) == null) {
                                    if (tvFreeBuyCloud != null) {
                                        if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)) {
                                            if (SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1) {
                                                tvFreeBuyCloud.setVisibility(View.VISIBLE);
                                                triggerStatisticFreeBuy();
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
        // At least maxVideoActiveDays entries are required. The query covers the first day through
        // the end of the day at index maxVideoActiveDays - 1. For example, with a last day at
        // 1,000,000 the end is 1,086,400.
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
        // Any requested speed above 1 is normalised to 2 or 4. It becomes 4 only when speed
        // adjustment is supported without the 2x feature. Speeds of 1 or less pass through
        // unchanged.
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
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        // Start and end are in seconds, so a span under 86,400 counts as a single day. A span of
        // exactly 86,400 does not.
        boolean isPlayADay = Math.abs(endTime - startTime) < 24 * 3600;
        toggleTimerTask(false);
        start_time = startTime;
        end_time = endTime;
        if (deviceInfo != null) {
            // The seek bar is already disabled and the timer stopped even when deviceInfo is null
            // and no request is sent.
            cloudVideoViewModel.getCloudVideoInfo(speed, mUid, index, startTime, endTime, isPlayADay, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isDualCamera());
        }
    }

    private PlaySlice getCurrentPlaySlice(long lDeviceTime) {
        PlaySlice slice = new PlaySlice();
        //找到mpParser 里面和 deviceTime 一致的时间索引
        if (mCloudVideoParser == null) return slice;
        CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
        if (marks == null || marks.size() <= 0) {
            return slice;
        }

        // At or after the last marker, the slice runs to the end of the current day, which is that
        // day's timestamp plus 86,400 seconds, converted to milliseconds.
        if (lDeviceTime >= marks.get(marks.size() - 1).time) {
            slice.startTime = marks.get(marks.size() - 1).time;
            slice.endTime = toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
            mCurrentPlaySlice = marks.size() - 1;
            return slice;
        }

        // Slices are half-open, [marker i, marker i+1). A time before the first marker matches
        // nothing: it gets a zero slice and mCurrentPlaySlice is left unchanged.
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
     * Unlike getCurrentPlaySlice, a time at or after the last marker is not handled here and
     * yields a zero slice.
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

    private PlaySlice getPlaySlice(int index) {
        PlaySlice slice = new PlaySlice();
        LogKt.debugTagged("CloudVideoFragment", "getPlaySlice index:" + index);

        if (mCloudVideoParser == null) return slice;
        if (index < 0) return slice;
        CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
        if (marks == null || marks.size() <= 0) {
            return slice;
        }

        // Any index at or past the last marker maps to the final slice, which ends at the end of
        // the current day.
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
     * Zero in both fields means no matching slice was found. Marker times and day ends are
     * compared as milliseconds.
     */
    public class PlaySlice {
        public long startTime = 0;
        public long endTime = 0;
    }
}
