/*
 * Shows timelapse photography records for one device, or for all devices when deviceUid is empty,
 * in a paged list whose first row is a header view, and loads pages of 20 through
 * TimelapsedManager. A tap on a record plays its cached local file when that file exists;
 * otherwise Hls2Mp4 converts the record's videoPlayUrl into that cache path first. Download
 * progress, the local path and the state are written to the matching alertList entry and to
 * TimelapsedDbManager together. The isEdit flag switches taps from playing to selecting, and the
 * selection in alertDeleteList feeds the batch read and delete actions. A MessageDeleteEvent
 * removes the last played record from both lists.
 */
package com.dorvania.yicamera.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.message.TimelapsedAlertVideoPlayActivity;
import com.dorvania.yicamera.adapter.BaseHeaderRecyclerAdapter;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.TimelapsedManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.TimelapsedDbManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.devicefunction.timelapse.TimelapsedSampleDialogFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.media.Hls2Mp4;

import io.reactivex.android.schedulers.AndroidSchedulers;

import event.MessageDeleteEvent;

import callback3.ProgressCallback;
import callback3.ResultCallback;

import eventbus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Message fragment typed to TimelapsedPhotography; alertList holds the rows shown and myAlertList
 * holds the same loaded records, which select-all and the all-selected check use.
 */
public class TimelapsedFragment extends BaseMessageFragment<TimelapsedPhotography> {
    private static final String TAG = "TimelapsedFragment";
    /**
     * Record last handed to the player activity, kept so a MessageDeleteEvent can remove it from
     * both lists.
     */
    private TimelapsedPhotography playPhotography;
    /**
     * Single converter shared by all rows; handleAlertClickMessage checks isRunning, so only one
     * download is started at a time from a tap.
     */
    private Hls2Mp4 hls2Mp4 = new Hls2Mp4();
    /**
     * Record of the download in progress; the listener callbacks write progress, size, path and
     * state to this object.
     */
    private TimelapsedPhotography latestDownloadPhotography;
    /**
     * Mirrors the value passed to setEdit; it decides whether a tap plays or selects, and whether
     * rows show the selection mark.
     */
    private boolean isEdit;
    /**
     * True from onCreate until the first data arrives, so resetDownloadState runs its pass only
     * once per fragment creation.
     */
    private boolean firstIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes expired cached files before any list is loaded, so rows bound later do not find
        // stale files on disk.
        TimelapsedManager.getInstance().deleteExpiredFiles(getActivity());
        // Runs on the main thread because it changes the adapter's list; AutoDispose ends the
        // subscription with the fragment's scope. If nothing has been played, playPhotography is
        // null and only the refresh happens.
        RxBus.getInstance().toObservable(MessageDeleteEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(messageDeleteEvent -> {
            if (playPhotography != null) {
                alertList.remove(playPhotography);
                myAlertList.remove(playPhotography);
            }
            adapter.notifyDataSetChanged();
        });
        firstIn = true;
    }

    @Override
    public void onUnderstandFeatureClick() {
        // The dialog needs the host's fragment manager, so nothing is shown or reported while the
        // fragment is detached.
        if (getActivity() != null) {
            TimelapsedSampleDialogFragment.newInstance().show(getFragmentManager());
            HashMap<String, String> params = new HashMap<>(1);
            params.put("YiPage_Alert_Timeslapse_about_click", "success");
            StatisticHelper.reportEvent(getContext(), "YiPage_Timeslapse_click", params);
        }
    }

    @Override
    public void onCameraSelect() {
        // Reports one click statistic with a single success parameter.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("YiPage_Alert_Timeslapse_calendar_select_click", "success");
        StatisticHelper.reportEvent(getContext(), "YiPage_Timeslapse_click", params);
    }

    @Override
    public void onDateSelect() {
        // Reports one click statistic with a single success parameter under the same event name.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("YiPage_Alert_Timeslapse_camera_select_click", "success");
        StatisticHelper.reportEvent(getContext(), "YiPage_Timeslapse_click", params);
    }

    @Override
    public List<String> getAlertDays() {
        List<String> devices = new ArrayList<>();
        // An empty or null deviceUid means the all-devices view, so every device from
        // getDeviceList is queried; otherwise only the one uid is queried.
        if (TextUtils.isEmpty(deviceUid)) {
            devices = getDeviceList();
        } else {
            devices.add(deviceUid);
        }
        return TimelapsedManager.getInstance().queryByDevices(devices);
    }

    @Override
    public void getCameraDevice() {
        // Rebuilds the DID-to-nickname map from scratch so devices dropped from deviceList do not
        // linger. A device is kept only when it is owned, has view permission and supports lapse
        // video.
        deviceMap.clear();
        for (DeviceInfo deviceInfo : deviceList) {
            if (deviceInfo.isMy && deviceInfo.hasViewPermission() && deviceInfo.isSupportLapse_video()) {
                deviceMap.put(deviceInfo.DID, deviceInfo.nickName);
            }
        }
    }

    @Override
    public void initMessage() {
        // Clears categories before the base class initialises, so categories from an earlier load
        // are not kept.
        categories.clear();
        super.initMessage();
    }

    @Override
    public void handleDeleteMessageSuccess() {
        if (mCallback != null) {
            mCallback.hideAlertEdit();
        }
    }

    @Override
    public void handleEmptyView() {
        if (!TextUtils.isEmpty(deviceUid)) {
            //单机：设备支持延时摄影但未开通云服务时，显示对应提示
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(deviceUid);
            // Cloud information may be absent for the uid; in that case powerfulService below is
            // false.
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceUid);
            boolean powerfulService = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
            // The generic empty text is used when the device is unknown, lacks the LAPSE_VIDEO
            // ability, or has an in-service, bound cloud plan. Only a known device with the
            // ability and without such a plan gets the drawable-and-text prompt.
            if (deviceInfo == null || (!deviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO) || powerfulService)) {
                emptyView();
                return;
            }
            alertNoMessageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.oh0, 0, 0);
            alertNoMessageText.setText(R.string.ON1);
        } else {
            //全部设备：根据所选日期是否为今天显示提示
            emptyView();
        }
    }

    private void emptyView() {
        // The empty message depends on the date shown: it is compared with today's date formatted
        // the same way. contentEquals compares the TextView's CharSequence directly without
        // calling toString.
        String today = AppDateUtil.formatShortMonthDay(new Date().getTime());
        if (today.contentEquals(cameraCurrentTime.getText())) {
            alertNoMessageText.setText(R.string.MW);
        } else {
            alertNoMessageText.setText(R.string.QY);
        }
        // The feature link is made visible in both date cases.
        understandFeatureText.setText(R.string.KW);
        understandFeatureText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        // The view with id wb is hidden for this fragment.
        v.findViewById(R.id.wb).setVisibility(View.GONE);
        // The adapter wraps the same alertList object that updateViewWhenRequestDataSuccess fills,
        // so a notify is enough to show new rows. emptyParent becomes row 0, which is why data
        // rows are offset by one.
        adapter = new TimelapsedAdapter(getActivity(), alertList);
        adapter.setHeaderView(emptyParent);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        cameraListView.setAdapter(adapter);

        // Loading starts only after the adapter exists, because the load callbacks notify it.
        initMessage();
    }

    @Override
    public void notifyDataSetChanged() {
        // Posts the refresh to the UI thread so it can be called from download and delete
        // callbacks whose thread is not fixed here. Nothing happens once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row 0 is the header set in initView, and row n shows record n-1.
     */
    public final class TimelapsedAdapter extends BaseHeaderRecyclerAdapter {
        public List<TimelapsedPhotography> photographs;

        public TimelapsedAdapter(Context mContext, List<TimelapsedPhotography> alertInfos) {
            super(R.layout.j8);
            this.photographs = alertInfos;
        }

        @Override
        public int getItemCount() {
            // Adds one for the header; for example, 3 records give 4 rows, and an empty list still
            // shows the header row.
            return photographs.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // The adapter position is used as the stable id.
            return position;
        }

        @Override
        public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
            // Converts the adapter position to a list index past the header, so row 1 binds
            // alertList.get(0). It reads alertList, which is the same list object given as
            // photographs.
            int pos = position - 1;
            TimelapsedPhotography item = alertList.get(pos);
            // createTime is in seconds; multiplying by 1000L keeps the arithmetic in long, since
            // any seconds value above 2,147,483 would overflow int once multiplied by 1000.
            holder.getTextView(R.id.J01).setText(AppDateUtil.formatHourMinute(item.createTime * 1000L));
            holder.getTextView(R.id.aQ0).setText(getDeviceNickname(item.uid));
            // Both branches set all five views, so a recycled holder keeps no selected state from
            // the previous record.
            if (item.isClicked) {
                holder.getImageView(R.id.UG).setSelected(true);
                holder.getImageView(R.id.rK).setSelected(true);
                holder.getTextView(R.id.J01).setSelected(true);
                holder.getTextView(R.id.aQ0).setSelected(true);
                holder.getTextView(R.id.G21).setSelected(true);
            } else {
                holder.getImageView(R.id.UG).setSelected(false);
                holder.getImageView(R.id.rK).setSelected(false);
                holder.getTextView(R.id.J01).setSelected(false);
                holder.getTextView(R.id.aQ0).setSelected(false);
                holder.getTextView(R.id.G21).setSelected(false);
            }

            String path = item.getCachePath(getActivity());
            File file = new File(path);
            // A cached file loads its thumbnail from the path and shows its size in megabytes; for
            // example, 3,145,728 bytes / 1048576 gives "3.00M". A cached row is also drawn
            // selected even when isClicked is false.
            if (file.exists()) {
                Glide.with(TimelapsedFragment.this).asBitmap().load(path).placeholder(R.drawable.f80).into(holder.getImageView(R.id.rK));
                holder.getTextView(R.id.G21).setText(String.format(Locale.getDefault(), "%.2fM", file.length() / 1048576f));
                holder.getImageView(R.id.UG).setSelected(true);
                holder.getImageView(R.id.rK).setSelected(true);
                holder.getTextView(R.id.J01).setSelected(true);
                holder.getTextView(R.id.aQ0).setSelected(true);
                holder.getTextView(R.id.G21).setSelected(true);
            } else {
                // Without a file, the placeholder image is set and the size text is emptied so no
                // old value shows on a recycled row.
                holder.getImageView(R.id.rK).setImageResource(R.drawable.f80);
                holder.getTextView(R.id.G21).setText("");
            }

            // Edit mode hides the JU view and shows the oJ mark, which is selected when isDelete
            // is true; outside edit mode the two swap back.
            if (isEdit) {
                holder.getView(R.id.JU).setVisibility(View.GONE);
                holder.getImageView(R.id.oJ).setVisibility(View.VISIBLE);
                if (item.isDelete) {
                    holder.getImageView(R.id.oJ).setSelected(true);
                } else {
                    holder.getImageView(R.id.oJ).setSelected(false);
                }
            } else {
                holder.getView(R.id.JU).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.oJ).setVisibility(View.GONE);
            }

            // State 1 is set by download() when a conversion starts; only that state shows the
            // progress container filled from downloadProgress.
            if (item.downloadState == 1) {
                holder.getView(R.id.ek0).setVisibility(View.VISIBLE);
                holder.getProgressBar(R.id.yf0).setProgress(item.downloadProgress);
            } else {
                holder.getView(R.id.ek0).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateViewWhenRequestDataSuccess(List<TimelapsedPhotography> result) {
        // A null result adds nothing, but the reset, the refresh and the edit-enable update below
        // still run.
        if (result != null) {
            alertList.addAll(result);
            myAlertList.addAll(result);
        }

        // Runs before the refresh so the first bind already shows the reset states.
        resetDownloadState();
        adapter.notifyDataSetChanged();
        // Editing is enabled only when there is at least one row; for example, an empty first page
        // disables it.
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity) getActivity()).setCanEdit(!alertList.isEmpty());
        }
    }

    @Override
    public void updateChooseState(boolean isChecked) {
        // Select-all or select-none over every loaded record in myAlertList; with false, every
        // isDelete is cleared and the delete list ends up empty.
        alertDeleteList.clear();
        for (TimelapsedPhotography timelapsedPhotography : myAlertList) {
            timelapsedPhotography.isDelete = isChecked;
            if (isChecked) {
                alertDeleteList.add(timelapsedPhotography);
            }
        }
    }

    @Override
    public void updateChooseList(TimelapsedPhotography timelapseAlert) {
        // Flips isDelete and mirrors the flip in alertDeleteList, which stays free of duplicates
        // as long as isDelete matches membership.
        boolean isCheck = timelapseAlert.isDelete;
        timelapseAlert.isDelete = !isCheck;
        if (!isCheck) {
            alertDeleteList.add(timelapseAlert);
        } else {
            alertDeleteList.remove(timelapseAlert);
        }
    }

    @Override
    public void chooseMessage(TimelapsedPhotography item) {
        super.chooseMessage(item);
        // Reports the selected count and whether all loaded records are selected; for example, 2
        // of 5 selected gives (2, false), and 5 of 5 gives (5, true).
        if (getActivity() != null && getActivity() instanceof AlbumActivity) {
            ((AlbumActivity) getActivity()).selectedData(alertDeleteList.size(), alertDeleteList.size() == myAlertList.size());
        }
    }

    @Override
    public void handleAlertClickMessage(TimelapsedPhotography item, int posInDataList) {
        // Outside edit mode, a cached file is played at once and the record's local path, size and
        // clicked flag are saved to the database. Otherwise a download starts, unless the shared
        // converter is busy; in that case only a message is shown and the record is not marked as
        // clicked.
        if (!isEdit) {
            String path = item.getCachePath(getActivity());
            File file = new File(path);
            if (file.exists()) {
                item.isClicked = true;
                item.videoLocalPath = path;
                item.videoSize = file.length();
                playTimelapsedVideo(item);
                TimelapsedDbManager.getInstance().insert(item);
            } else {
                if (hls2Mp4.isRunning()) {
                    ((ActivityHelper) getHelper()).showMessage(R.string.lM0);
                } else {
                    item.isClicked = true;
                    download(item, posInDataList);
                }
            }
        } else {
            chooseMessage(item);
        }
        // Refreshes every row so the new clicked, selection or download state appears.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleAlertLongClickMessage(final TimelapsedPhotography item, int posInDataList) {
        // Long press does nothing in edit mode, where selection is handled by taps.
        if (isEdit) {
            return;
        }
        String delString = getString(R.string.PE2);
        ((ActivityHelper) getHelper()).showConfirmDialog(delString, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                //do noting
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The confirm action replaces any existing selection with just this record, so
                // only it is deleted. The other dialog button does nothing.
                alertDeleteList.clear();
                alertDeleteList.add(item);
                deleteMessage();
            }
        });
    }

    @Override
    public void readMessage() {
        // Marks each selected record as clicked and clears its selection mark, refreshes the list,
        // then saves the whole batch. alertDeleteList itself is not cleared here.
        for (TimelapsedPhotography item : alertDeleteList) {
            item.isClicked = true;
            item.isDelete = false;
        }
        notifyDataSetChanged();
        TimelapsedDbManager.getInstance().insertBatch(alertDeleteList);
        ((ActivityHelper) getHelper()).showMessage(R.string.Z00);
    }

    @Override
    public void deleteMessage() {
        // An empty selection shows a message and makes no call to the manager.
        if (alertDeleteList.size() > 0) {
            mActivity.showLoading();
            TimelapsedManager.getInstance().deletePhotos(alertDeleteList, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    mActivity.dismissLoading();
                    // Removes the deleted records from both lists. If the list is now empty,
                    // paging restarts at page 0 with a server sync; otherwise the empty-view state
                    // is re-evaluated.
                    alertList.removeAll(alertDeleteList);
                    myAlertList.removeAll(alertDeleteList);
                    if (alertList.size() == 0) {
                        pageNum = 0;
                        pullFooterRefresh(true);
                    } else {
                        showEmptyView();
                    }
                    notifyDataSetChanged();
                    handleDeleteMessageSuccess();
                    ((ActivityHelper) getHelper()).showMessage(R.string.Xi1);
                }

                @Override
                public void onFailure() {
                    // On failure, both lists are left unchanged.
                    mActivity.dismissLoading();
                    ((ActivityHelper) getHelper()).showMessage(R.string.Ri1);
                }
            });
        } else {
            ((ActivityHelper) getHelper()).showMessage(R.string.UX);
        }
    }

    @Override
    public void pullHeaderRefresh() {
        AntsLog.d(TAG, "getHeaderRefresh isPullHeaderRefreshSuccess : " + isPullHeaderRefreshSuccess);
        // isPullHeaderRefreshSuccess acts as an in-flight guard: it is cleared before the request
        // and set back in both onSuccess and onFailure, so a second pull while one is pending
        // returns at once.
        if (!isPullHeaderRefreshSuccess) {
            return;
        }
        isPullHeaderRefreshSuccess = false;
        // Loads the first window, items 0 to 20. On success, pageNum becomes 1 so the next footer
        // load starts at item 20.
        TimelapsedManager.getInstance().loadHeader(deviceUid, startMillionSeconds, endMillionSeconds, 0, 20, new ProgressCallback<List<TimelapsedPhotography>>() {
            @Override
            public void onSuccess(List<TimelapsedPhotography> result) {
                AntsLog.d(TAG, " result: " + result.size());
                isPullHeaderRefreshSuccess = true;
                alertPullToRefresh.onHeaderRefreshComplete();
                onSuccessUpdateView(result);
                pageNum = 1;
            }

            @Override
            public void onFailure() {
                isPullHeaderRefreshSuccess = true;
                AntsLog.d(TAG, "getHeaderRefresh onFailure");
                alertPullToRefresh.onHeaderRefreshComplete();
                showEmptyView();
            }

            @Override
            public void onUpdate() {
                AntsLog.d(TAG, "getHeaderRefresh onUpdate");
                // onUpdate restarts paging from page 0 through a footer load without a server
                // sync.
                pageNum = 0;
                pullFooterRefresh(false);
            }
        });
    }

    @Override
    public void pullFooterRefresh(boolean shouldSyncFromServer) {
        AntsLog.d(TAG, "getFooterRefresh pageNum :" + pageNum + ", isPullFooterRefreshSuccess : " + isPullFooterRefreshSuccess);
        // Uses the same in-flight guard as the header refresh, with its own flag.
        if (!isPullFooterRefreshSuccess) {
            return;
        }
        isPullFooterRefreshSuccess = false;
        // The window is [pageNum*20, (pageNum+1)*20); for example, pageNum 2 requests items 40 to
        // 60. pageNum rises only after a successful load, so a failure retries the same page.
        TimelapsedManager.getInstance().loadFooter(shouldSyncFromServer, deviceUid, startMillionSeconds, endMillionSeconds, pageNum * 20, (pageNum + 1) * 20, new ProgressCallback<List<TimelapsedPhotography>>() {
            @Override
            public void onSuccess(List<TimelapsedPhotography> result) {
                isPullFooterRefreshSuccess = true;
                AntsLog.d(TAG, "getFooterRefresh onSuccess, result:" + result.size());
                alertPullToRefresh.onFooterRefreshComplete();
                onSuccessUpdateView(result);
                pageNum++;
            }

            @Override
            public void onFailure() {
                isPullFooterRefreshSuccess = true;
                AntsLog.d(TAG, "getFooterRefresh onFailure");
                alertPullToRefresh.onFooterRefreshComplete();
            }

            @Override
            public void onUpdate() {
                AntsLog.d(TAG, "getFooterRefresh onUpdate");
                // onUpdate restarts from page 0 without a server sync.
                pageNum = 0;
                pullFooterRefresh(false);
            }
        });
    }

    private void playTimelapsedVideo(TimelapsedPhotography alert) {
        // Passes the record to the player as the "alertInfo" extra and remembers it for the delete
        // event. An exception from startActivity is only printed.
        Intent intent = new Intent(getActivity(), TimelapsedAlertVideoPlayActivity.class);
        intent.putExtra("alertInfo", alert);
        playPhotography = alert;
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isShowing() {
        // True only when a parent fragment exists and both it and this fragment are visible with
        // the user-visible hint set.
        boolean isShowing = getParentFragment() != null && getParentFragment().isVisible() && getParentFragment().getUserVisibleHint() && this.isVisible() && getUserVisibleHint();
        AntsLog.d(TAG, " isShowing: " + isShowing);
        return isShowing;
    }

    private void download(final TimelapsedPhotography item, final int position) {
        AntsLog.d(TAG, " download: " + item);
        // Before the converter starts, the record is marked as downloading (state 1) and pushed to
        // the row and the database, so the progress bar appears.
        showDownloadMessage(getString(R.string.yF2));
        final String path = item.getCachePath(getActivity());
        latestDownloadPhotography = item;
        item.downloadState = 1;
        updateTimelapsedInViewAndDb(item, position);
        // Converts the HLS stream at videoPlayUrl into the cache path that later taps check for.
        hls2Mp4.start(item.videoPlayUrl, path, null, null, "timelapsed");
        hls2Mp4.setInfoListener(new Hls2Mp4.InfoListener() {
            @Override
            public void onInfo(int bufferPercentage) {
                AntsLog.d(TAG, " onInfo  " + bufferPercentage);
            }

            @Override
            public void onStart() {
                AntsLog.d(TAG, "onStart");
            }

            @Override
            public void onVideoSize(int videoSize) {
                // Stores the size the converter reports so it is saved with the next update.
                latestDownloadPhotography.videoSize = videoSize;
            }

            @Override
            public void onError(int errorCode) {
                AntsLog.d(TAG, " onError   " + errorCode);
                showDownloadMessage(getString(R.string.zF2));
                // Errors and cancellations both set state 3, which hides the progress bar on the
                // next bind.
                latestDownloadPhotography.downloadState = 3;
                updateTimelapsedInViewAndDb(latestDownloadPhotography, position);
            }

            @Override
            public void onCancelled() {
                AntsLog.d(TAG, " onCancelled: ");
                latestDownloadPhotography.downloadState = 3;
                updateTimelapsedInViewAndDb(latestDownloadPhotography, position);
            }

            @Override
            public void onComplete() {
                AntsLog.d(TAG, "onComplete");
                // Completion stores the local path and state 2; updateTimelapsedInViewAndDb then
                // opens the player for it when not in edit mode.
                latestDownloadPhotography.videoLocalPath = path;
                latestDownloadPhotography.downloadState = 2;
                updateTimelapsedInViewAndDb(latestDownloadPhotography, position);
            }

            @Override
            public void onProgress(int progress) {
                AntsLog.d(TAG, " onProgress  progress: " + progress);
                // Each progress value is written to the row and the database.
                latestDownloadPhotography.downloadProgress = progress;
                updateTimelapsedInViewAndDb(latestDownloadPhotography, position);
            }
        });
    }


    private void resetDownloadState() {
        // On the first load only, every record not in state 2 is set back to state 0 with zero
        // progress, so a stored state 1 or 3 shows no progress bar. The full list is then saved in
        // one batch.
        if (firstIn) {
            for (int i = 0; i < alertList.size(); i++) {
                TimelapsedPhotography item = alertList.get(i);
                if (item.downloadState != 2) {
                    item.downloadState = 0;
                    item.downloadProgress = 0;
                }
            }
            TimelapsedDbManager.getInstance().insertBatch(alertList);
            firstIn = false;
        }
    }

    private void showDownloadMessage(final String msg) {
        if (getActivity() != null) {
            // Posts the message to the UI thread because the download callbacks call it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ActivityHelper) getHelper()).showMessageText(msg);
                }
            });
        }
    }

    private void updateTimelapsedInViewAndDb(TimelapsedPhotography item, final int position) {
        // Updates the row only while the record is still stored under its uid and id. The matching
        // list entry, found with isEqual, takes the new local fields through updateLocal, and then
        // the record is saved.
        if (TimelapsedDbManager.getInstance().exists(item.uid, item.id)) {
            TimelapsedPhotography existItem = null;
            if (alertList != null) {
                for (TimelapsedPhotography alert : alertList) {
                    if (alert.isEqual(item)) {
                        existItem = alert;
                        existItem.updateLocal(item);
                        break;
                    }
                }
            }
            TimelapsedDbManager.getInstance().insert(item);

            if (existItem != null && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adds one to the list index to skip the header row.
                        adapter.notifyItemChanged(position + 1);
                    }
                });
                // A matched entry that has reached state 2 opens the player, unless edit mode is
                // on.
                if (existItem.downloadState == 2 && !isEdit) {
                    playTimelapsedVideo(existItem);
                }
            }
        } else {
            // When the record is no longer stored, a running conversion is cancelled and its
            // listener removed, then the whole list is refreshed.
            if (hls2Mp4 != null && hls2Mp4.isRunning()) {
                hls2Mp4.cancel();
                hls2Mp4.removeInfoListener();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Re-evaluates whether editing is possible each time the fragment resumes.
        super.onResume();
        ((AlbumActivity) getActivity()).setCanEdit(!alertList.isEmpty());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setEdit(boolean isEdit) {
        super.setEdit(isEdit);
        // Stores the flag that the adapter and click handling read; leaving edit mode re-evaluates
        // whether editing is possible from the current rows.
        this.isEdit = isEdit;
        if (!isEdit) {
            ((AlbumActivity) getActivity()).setCanEdit(!alertList.isEmpty());
        }
    }

}
