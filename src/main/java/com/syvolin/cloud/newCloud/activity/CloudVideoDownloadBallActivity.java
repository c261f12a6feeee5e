/*
 * Lists the current account's cloud video download records and lets the user play finished ones,
 * retry failed ones and select and delete records. Records are loaded from CalreRioDao at
 * creation, and downloads that the managers are still running are picked up again. Two downloads
 * can be tracked at once: slot 1 is driven by CalreRioManager through DownloadListener1, and slot
 * 2 by CalreRioBallManager through DownloadListener2. Listener callbacks only set slot fields, and
 * a per-slot Runnable on the main Handler copies them into the record once a second and refreshes
 * its row, where the binder also works out the speed. Records can be removed by the edit-mode
 * delete or by FilePathHolder events on RxBus; either path cancels a running download whose record
 * is removed and then recomputes the slot positions.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.TopCenterCropTransformation;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;

import app.calrerio.CalreRioBallManager;
import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;
import cloud.ellalix.CloudSdk;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.UserProfile;
import app.event.file.FilePathHolder;
import eventbus.RxBus;
import app.log.LogKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path. The activity is its own click listener for the title
 * and edit controls and its own item click listener for the list.
 */
@Route(path = "/cloud/videodownloadball")
public class CloudVideoDownloadBallActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "CloudVideoDownloadBallActivity";

    /**
     * Built in initView. It reads calreRioInfoList on every call, so any change to that list must
     * be followed by a notify call before the next layout.
     */
    private BaseRecyclerAdapter adapter;

    /**
     * Normal title bar; sureEdit hides it and cancelEdit shows it again, swapping with
     * titleLayoutEdit.
     */
    private View titleLayoutShow;
    private View titleLayoutEdit;
    private RecyclerView recyclerView;
    /**
     * Shows total and free phone storage, filled once by initFileSize and hidden while in edit
     * mode.
     */
    private TextView mobileTotalSizeText;
    /**
     * Delete button, shown only in edit mode; onItemClick and editAllSelected disable it when
     * nothing is selected.
     */
    private TextView videoMessageDelete;
    /**
     * Toggles between select all and cancel select all, with its label kept in step with
     * isAllSelected.
     */
    private TextView videoMessageDeleteChoose;
    /**
     * Edit-mode title showing the selection state: none, a count, or all selected.
     */
    private TextView videoMessageDeleteTitle;

    /**
     * FilePathHolder subscription, ended both by AutoDispose through the scope provider and
     * explicitly in onDestroy.
     */
    private Disposable rx;

    /**
     * The binder looks up the device by each record's uid here to pick a thumbnail path.
     */
    @Inject
    CameraService deviceDataSource;

    /**
     * Supplies the account string that initData uses to query the stored records.
     */
    @Inject
    AppState userDataSource;

    /**
     * Receives a canceled, success or failed event from the listener callbacks of both slots.
     */
    @Inject
    EventReporter yiStatistic;

    /**
     * Download state is kept in two parallel slots: slot 1 follows CalreRioManager and slot 2
     * follows CalreRioBallManager. Each mDownloadItem is a position in calreRioInfoList, and
     * stays -1 until its slot is given a record.
     */
    private boolean isDownloadFinish1;
    /**
     * A finish flag is true while its slot is idle or done and false while a download runs. The
     * ticker stops on true, and a failed item can only be retried when both flags are true.
     */
    private boolean isDownloadFinish2;

    /**
     * Read by the ticker only after the matching finish flag is set: true gives status 0 plus a
     * media scan, false gives status 2.
     */
    private boolean isDownloadSuccess1;
    private boolean isDownloadSuccess2;

    /**
     * Latest progress reported by the listener. The binder copies it into the slot's record while
     * running, and the ticker writes the final value when the download finishes.
     */
    private int mCurrentProgress1;
    private int mCurrentProgress2;

    /**
     * Byte count seen at the previous bind of the slot's row. The binder subtracts it from
     * mTotalSpeed to get the speed, then advances it.
     */
    private int mLastSpeed1;
    private int mLastSpeed2;

    /**
     * Holds the bytesWritten value reported by the listener. The binder diffs it for speed, and
     * the ticker stores it as the record size when the download finishes.
     */
    private int mTotalSpeed1;
    private int mTotalSpeed2;

    /**
     * A position of -1 means the slot has no record. Because these are list positions, every
     * removal from calreRioInfoList must recompute them.
     */
    private int mDownloadItem1 = -1;
    private int mDownloadItem2 = -1;

    /**
     * Edit mode. The binder shows checkboxes, item clicks toggle selection, and back leaves edit
     * mode instead of closing.
     */
    private boolean isEdit;
    /**
     * Flipped by editAllSelected; onItemClick sets it true only when the selection covers the
     * whole list.
     */
    private boolean isAllSelected;

    /**
     * Replaced by the DAO result in initData. Record objects are changed in place, and only
     * updateRecord and the delete paths write them back to the DAO.
     */
    private List<CalreRioInfo> calreRioInfoList = new ArrayList<>();
    /**
     * Records chosen for deletion. It is created in initData, which onCreate runs before any click
     * handler can reach it, and emptied by cancelEdit.
     */
    private List<CalreRioInfo> cloudDeleteList;

    /**
     * The activity is created on the main thread, so this Handler posts there. Tickers, listeners'
     * effects on the UI and the binder therefore meet on one thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Slot 1 ticker: repeats every second until isDownloadFinish1 is true, then commits the result
     * once.
     */
    private Runnable updateDownloadRunnable1 = new Runnable() {
        @Override
        public void run() {
            LogKt.debugTagged(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish1 + ", mDownloadItem : " + mDownloadItem1);

            // Finished: copies the final progress and byte count into the record. On success it
            // marks status 0 and asks the media scanner to index the file; otherwise it marks
            // status 2. It is not re-posted, so the chain ends here.
            if (isDownloadFinish1) {
                final CalreRioInfo calreRioInfo = calreRioInfoList.get(mDownloadItem1);
                calreRioInfo.progress = mCurrentProgress1;
                calreRioInfo.size = mTotalSpeed1;
                if (isDownloadSuccess1) {
                    calreRioInfo.status = 0;
                    updateSystemMediaGallery(getApplicationContext(), calreRioInfo.filePath);
                } else {
                    calreRioInfo.status = 2;
                }
                // Drops any other pending post of this Runnable, such as one queued by onStart2,
                // so no later tick touches the finished record.
                mHandler.removeCallbacks(updateDownloadRunnable1);
            } else {
                // Still running: queue the next tick. Each tick rebinds the row, so the speed
                // shown is the bytes gained over roughly one second.
                mHandler.postDelayed(updateDownloadRunnable1, 1000L);
            }
            // Refreshes the slot row in both branches. mDownloadItem1 must still be a valid
            // position, which is why the delete paths remove this callback when the slot's record
            // goes away.
            adapter.notifyItemChanged(mDownloadItem1);
        }
    };

    /**
     * Slot 2 ticker, identical to slot 1 but reading the slot 2 fields.
     */
    private Runnable updateDownloadRunnable2 = new Runnable() {
        @Override
        public void run() {
            LogKt.debugTagged(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish2 + ", mDownloadItem : " + mDownloadItem2);

            if (isDownloadFinish2) {
                final CalreRioInfo calreRioInfo = calreRioInfoList.get(mDownloadItem2);
                calreRioInfo.progress = mCurrentProgress2;
                calreRioInfo.size = mTotalSpeed2;
                if (isDownloadSuccess2) {
                    calreRioInfo.status = 0;
                    updateSystemMediaGallery(getApplicationContext(), calreRioInfo.filePath);
                } else {
                    calreRioInfo.status = 2;
                }
                mHandler.removeCallbacks(updateDownloadRunnable2);
            } else {
                mHandler.postDelayed(updateDownloadRunnable2, 1000L);
            }
            adapter.notifyItemChanged(mDownloadItem2);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because initData and the binder use the injected sources.
        CloudSdk.getCloudComponent().injectVideoDownloadBall(this);
        setContentView(R.layout.activity_cloud_video_download_ball);
        // initView must run before initData, because initData can call updateRecord, which
        // notifies the adapter.
        initView();
        initData();
        initFileSize();
        // Subscribes after the list is loaded, so file events always act on the loaded records.
        registerRx();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
        // A null token removes every pending callback on this Handler, so no ticker fires after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        // Detaches both listeners so callbacks stop reaching this activity. The managers'
        // downloads are not cancelled here.
        CalreRioManager.getInstance().removeListener(recordListener1);
        CalreRioBallManager.getInstance().removeListener(recordListener2);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and clears the selection.
        if (isEdit) {
            cancelEdit();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        mobileTotalSizeText = (TextView) findView(R.id.mobile_total_size);

        titleLayoutShow = findView(R.id.title_layout_show);
        titleLayoutEdit = findView(R.id.title_layout_edit);

        videoMessageDelete = (TextView) findView(R.id.video_message_delete);
        videoMessageDeleteChoose = (TextView) findView(R.id.video_message_delete_choose);
        videoMessageDeleteTitle = (TextView) findView(R.id.video_message_delete_title);

        videoMessageDelete.setOnClickListener(this);
        videoMessageDeleteChoose.setOnClickListener(this);
        findView(R.id.title_back).setOnClickListener(this);
        findView(R.id.video_message_edit).setOnClickListener(this);
        findView(R.id.video_message_cancel).setOnClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row binder: refreshes progress from the running slots, then sets the thumbnail, time
        // label, status area and edit checkbox.
        adapter = new BaseRecyclerAdapter(R.layout.item_cloud_video_download) {
            @Override
            public int getItemCount() {
                return calreRioInfoList.size();
            }

            @Override
            public void onBindViewData(final AntsViewHolder holder, int position) {
                CalreRioInfo calreRioInfo = calreRioInfoList.get(position);
                // While a slot is running, its record's progress is overwritten with the slot
                // value on each bind. After it finishes, the ticker has already stored the final
                // value.
                if (!isDownloadFinish1 && position == mDownloadItem1) {
                    calreRioInfo.progress = mCurrentProgress1;
                }
                if (!isDownloadFinish2 && position == mDownloadItem2) {
                    calreRioInfo.progress = mCurrentProgress2;
                }
                // Finds the record's device for its snapshot. When no device is found, the path is
                // left empty and the row gets the default image.
                final DeviceInfo2 dev = deviceDataSource.findDevice(calreRioInfo.uid);
                // Records with ipcType 2 use the device's second snapshot path. Others use the
                // first, and mix ball cameras get a top-aligned center crop instead of the plain
                // load.
                if (calreRioInfo.ipcType != null && calreRioInfo.ipcType == 2) {
                    String path = dev != null ? dev.getLastDeviceSnapPath2() : "";
                    if (new File(path).exists()) {
                        GlideUtils.loadWithError(CloudVideoDownloadBallActivity.this, path, holder.getImageView(R.id.video_thumbnail), R.drawable.ic_video_default);
                    } else {
                        holder.getImageView(R.id.video_thumbnail).setImageResource(R.drawable.ic_video_default);
                    }
                } else {
                    String path = dev != null ? dev.getLastDeviceSnapPath() : "";
                    if (new File(path).exists()) {
                        if (dev.isMixBallCamera()) {
                            GlideUtils.loadInto(CloudVideoDownloadBallActivity.this, path, holder.getImageView(R.id.video_thumbnail),
                                    new RequestOptions().transform(new TopCenterCropTransformation()).error(R.drawable.ic_video_default), null);
                        } else {
                            GlideUtils.loadWithError(CloudVideoDownloadBallActivity.this, path, holder.getImageView(R.id.video_thumbnail), R.drawable.ic_video_default);
                        }
                    } else {
                        holder.getImageView(R.id.video_thumbnail).setImageResource(R.drawable.ic_video_default);
                    }
                }

                // Builds a label of the start date followed by start and end times in brackets,
                // all in the user's locale.
                DateUtil2 dateUtil2 = DateUtil2.INSTANCE;
                String date = dateUtil2.formatDateByLocale(calreRioInfo.startTime)
                        + "("
                        + dateUtil2.formatLocaleTime(calreRioInfo.startTime)
                        + " - "
                        + dateUtil2.formatLocaleTime(calreRioInfo.endTime)
                        + ")";
                holder.getTextView(R.id.video_time).setText(date);
                // Status 0 is shown as finished: no speed or progress bar, just the finished text
                // plus the stored byte size formatted by Formatter.
                if (calreRioInfo.status == 0) {
                    holder.getTextView(R.id.video_speed).setVisibility(View.GONE);
                    holder.getProgressBar(R.id.video_progress).setVisibility(View.GONE);

                    String fileSize = Formatter.formatFileSize(CloudVideoDownloadBallActivity.this, calreRioInfo.size);
                    String text = getString(R.string.download_finished) + " " + fileSize;
                    holder.getTextView(R.id.video_status).setText(text);
                } else {
                    // Status 2 shows the failed text and status 1 shows downloading with a speed.
                    // Both keep the progress bar visible at the record's progress.
                    holder.getProgressBar(R.id.video_progress).setProgress(calreRioInfo.progress);
                    holder.getProgressBar(R.id.video_progress).setVisibility(View.VISIBLE);
                    if (calreRioInfo.status == 2) {
                        holder.getTextView(R.id.video_status).setText(R.string.download_failed);
                    } else if (calreRioInfo.status == 1) {
                        if (position == mDownloadItem1) {
                            // Speed is the bytes gained since the last bind divided by 1024. For
                            // example, 3,145,728 minus 1,048,576 gives 2048, which is at least
                            // 1024, so 2048/1024 shows "2.00MB/s", while a gain of 512,000 gives
                            // 500 and shows "500KB/s".
                            int totalSpeed = (mTotalSpeed1 - mLastSpeed1) / 1024;
                            String speedStr;
                            if (totalSpeed < 1024) {
                                speedStr = totalSpeed + "KB/s";
                            } else {
                                speedStr = StringFormatUtils.format2("%.2f", (totalSpeed * 1.0f / 1024)) + "MB/s";
                            }
                            // Advancing the baseline here makes the speed depend on the time
                            // between binds, which is one second when only the ticker's notify
                            // rebinds the row.
                            mLastSpeed1 = mTotalSpeed1;
                            holder.getTextView(R.id.video_speed).setText(speedStr);
                        }
                        // Slot 2's speed uses the same formula on its own counters; a row can
                        // match at most one slot.
                        if (position == mDownloadItem2) {
                            int totalSpeed = (mTotalSpeed2 - mLastSpeed2) / 1024;
                            String speedStr;
                            if (totalSpeed < 1024) {
                                speedStr = totalSpeed + "KB/s";
                            } else {
                                speedStr = StringFormatUtils.format2("%.2f", (totalSpeed * 1.0f / 1024)) + "MB/s";
                            }
                            mLastSpeed2 = mTotalSpeed2;
                            holder.getTextView(R.id.video_speed).setText(speedStr);
                        }
                        holder.getTextView(R.id.video_status).setText(R.string.downloading);
                    }
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getImageView(R.id.video_thumbnail).getLayoutParams();
                // In edit mode the checkbox shows the record's selection and the thumbnail margin
                // becomes -20dp; otherwise the checkbox is hidden and the margin is 18dp.
                if (isEdit) {
                    if (calreRioInfo.isSelected) {
                        holder.getImageView(R.id.video_select).setImageResource(R.drawable.ic_checkbox_selected);
                    } else {
                        holder.getImageView(R.id.video_select).setImageResource(R.drawable.ic_checkbox_unselected);
                    }
                    holder.getImageView(R.id.video_select).setVisibility(View.VISIBLE);
                    params.leftMargin = DisplayUtils.dpToPxInt(-20.0f, CloudVideoDownloadBallActivity.this);
                } else {
                    holder.getImageView(R.id.video_select).setVisibility(View.GONE);
                    params.leftMargin = DisplayUtils.dpToPxInt(18.0f, CloudVideoDownloadBallActivity.this);
                }
                // Layout params are reassigned so the margin change takes effect on the recycled
                // view.
                holder.getImageView(R.id.video_thumbnail).setLayoutParams(params);
            }
        };
        recyclerView.setAdapter(adapter);
        // Without an item animator, the per-second notifyItemChanged calls redraw the row without
        // a change animation.
        recyclerView.setItemAnimator(null);
        adapter.setItemClickListener(this);
    }

    /**
     * Listens for FilePathHolder events on the main thread and removes the record whose filePath
     * equals the event's path.
     */
    private void registerRx() {
        rx = RxBus.getInstance()
                .toObservable(FilePathHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<FilePathHolder>() {
                    @Override
                    public void accept(FilePathHolder filePathHolder) {
                        // Collects at most one record: the loop breaks right after the first
                        // match.
                        List<CalreRioInfo> deleteList = new ArrayList<>();
                        for (CalreRioInfo calreRioInfo : calreRioInfoList) {
                            if (filePathHolder.filePath.equals(calreRioInfo.filePath)) {
                                // The slot records are captured before the removal, so their new
                                // positions can be found with indexOf after the list shifts.
                                CalreRioInfo downloadingInfo1 = mDownloadItem1 != -1 ? calreRioInfoList.get(mDownloadItem1) : null;
                                CalreRioInfo downloadingInfo2 = mDownloadItem2 != -1 ? calreRioInfoList.get(mDownloadItem2) : null;
                                // A running download whose record is being removed is cancelled in
                                // its manager first.
                                if (!isDownloadFinish1 && calreRioInfo == downloadingInfo1) {
                                    CalreRioManager.getInstance().onCancelled();
                                }
                                if (!isDownloadFinish2 && calreRioInfo == downloadingInfo2) {
                                    CalreRioBallManager.getInstance().cancelRecord();
                                }
                                deleteList.add(calreRioInfo);
                                // Removing while iterating the list is only tolerated because of
                                // the break below, which ends the loop before the iterator
                                // advances again.
                                calreRioInfoList.remove(calreRioInfo);
                                // Re-finds each slot's record. A result of -1 means that record
                                // was the removed one, so its ticker is stopped before it can
                                // index a missing position.
                                if (downloadingInfo1 != null) {
                                    mDownloadItem1 = calreRioInfoList.indexOf(downloadingInfo1);
                                    if (mDownloadItem1 == -1) {
                                        mHandler.removeCallbacks(updateDownloadRunnable1);
                                    }
                                }
                                if (downloadingInfo2 != null) {
                                    mDownloadItem2 = calreRioInfoList.indexOf(downloadingInfo2);
                                    if (mDownloadItem2 == -1) {
                                        mHandler.removeCallbacks(updateDownloadRunnable2);
                                    }
                                }
                                break;
                            }
                        }
                        // Persists the removal only when a record matched.
                        if (deleteList.size() > 0) {
                            CalreRioDao.getInstance().deleteRecords(deleteList);
                        }
                        // When the list becomes empty, the list and edit button are hidden and the
                        // empty view is shown.
                        if (calreRioInfoList.size() == 0) {
                            findView(R.id.recycler_view).setVisibility(View.GONE);
                            findView(R.id.video_message_edit).setVisibility(View.GONE);
                            findView(R.id.empty_view).setVisibility(View.VISIBLE);
                        }
                        // Runs for every event, even with no match, so any selection in progress
                        // is cleared.
                        cancelEdit();
                    }
                });
    }

    private void unregisterRx() {
        if (rx != null && !rx.isDisposed()) {
            rx.dispose();
        }
    }

    private void initData() {
        // Both slots start as finished, so nothing counts as running until a record is adopted
        // below.
        isDownloadFinish1 = true;
        isDownloadFinish2 = true;

        cloudDeleteList = new ArrayList<>();

        UserProfile userProfile = userDataSource.getUserService();
        String account = userProfile.getUserAccountWithArea();
        // Replaces the initial empty list. When the result is empty, this returns before checking
        // the managers, so a running manager download is neither tracked nor cancelled.
        calreRioInfoList = CalreRioDao.getInstance().queryRecords(account);
        LogKt.debugTagged(TAG, "initData calreRioInfoList size : " + calreRioInfoList.size());
        if (calreRioInfoList.size() == 0) {
            findView(R.id.recycler_view).setVisibility(View.GONE);
            findView(R.id.video_message_edit).setVisibility(View.GONE);
            findView(R.id.empty_view).setVisibility(View.VISIBLE);
            return;
        }

        // Whether each manager still has a download in progress; only then can a status 1 record
        // be adopted.
        boolean isRecording1 = CalreRioManager.getInstance().isRecording();
        boolean isRecording2 = CalreRioBallManager.getInstance().isRecording();

        LogKt.debugTagged(TAG, "initData isRecording1 : " + isRecording1);
        LogKt.debugTagged(TAG, "initData isRecording2 : " + isRecording2);

        // Each stored status 1 record is either adopted by a slot or reset to failed.
        for (int i = 0; i < calreRioInfoList.size(); i++) {
            CalreRioInfo calreRioInfo = calreRioInfoList.get(i);
            if (calreRioInfo.status == 1) {
                // 只接续仍在有效时间内的下载，其余标记为失败
                boolean isUpdate = true;
                // Slot 1 takes a record whose ipcType is null or not 2, and slot 2 takes only
                // ipcType 2. Each slot takes the first record that qualifies, because of the -1
                // check.
                if (isUpdate && isRecording1 && (calreRioInfo.ipcType == null || 2 != calreRioInfo.ipcType)) {
                    long duration = System.currentTimeMillis() - calreRioInfo.createTime;
                    // Adoption window from createTime: 3*60*1000 = 180,000 ms while filePath is
                    // empty, and 15*60*1000 = 900,000 ms once it is set. For example, a record
                    // created 10 minutes ago (600,000 ms) with no filePath is too old and falls
                    // through to the failed branch.
                    if (mDownloadItem1 == -1 && ((TextUtils.isEmpty(calreRioInfo.filePath) && duration <= 3 * 60 * 1000)
                            || (!TextUtils.isEmpty(calreRioInfo.filePath) && duration <= 15 * 60 * 1000))) {
                        mDownloadItem1 = i;
                        isUpdate = false;
                    }
                }
                if (isUpdate && isRecording2 && calreRioInfo.ipcType != null && 2 == calreRioInfo.ipcType) {
                    long duration = System.currentTimeMillis() - calreRioInfo.createTime;
                    if (mDownloadItem2 == -1 && ((TextUtils.isEmpty(calreRioInfo.filePath) && duration <= 3 * 60 * 1000)
                            || (!TextUtils.isEmpty(calreRioInfo.filePath) && duration <= 15 * 60 * 1000))) {
                        mDownloadItem2 = i;
                        isUpdate = false;
                    }
                }
                // Not adopted: updateRecord with false sets status 2 and size 0, deletes any
                // partial file and saves the record.
                if (isUpdate) {
                    updateRecord(calreRioInfo, false);
                }
            }
        }
        // A recording manager with no adopted record is cancelled. Otherwise the slot is marked
        // running, its listener attached and its ticker started.
        if (isRecording1) {
            if (mDownloadItem1 == -1) {
                CalreRioManager.getInstance().onCancelled();
            } else {
                isDownloadFinish1 = false;
                recordListener1 = new DownloadListener1();
                CalreRioManager.getInstance().addListener(recordListener1);
                mHandler.postDelayed(updateDownloadRunnable1, 1000L);
            }
        }
        if (isRecording2) {
            if (mDownloadItem2 == -1) {
                CalreRioBallManager.getInstance().cancelRecord();
            } else {
                isDownloadFinish2 = false;
                recordListener2 = new DownloadListener2();
                CalreRioBallManager.getInstance().addListener(recordListener2);
                mHandler.postDelayed(updateDownloadRunnable2, 1000L);
            }
        }
    }

    private void initFileSize() {
        // Measures external storage when it is mounted, otherwise the data directory.
        File emmcRom = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(emmcRom.getPath());
        // Values are kept as long so the products cannot overflow int. For example, 4096-byte
        // blocks × 2,000,000 blocks = 8,192,000,000 bytes.
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long freeBlocks = statFs.getAvailableBlocks();
        String totalSize = Formatter.formatFileSize(this, blockSize * totalBlocks);
        String freeSize = Formatter.formatFileSize(this, blockSize * freeBlocks);
        // The storage string receives the total size first and the free size second.
        String text = StringFormatUtils.format2(getString(R.string.phone_storage_size), totalSize, freeSize);
        mobileTotalSizeText.setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.video_message_edit) {
            sureEdit();
        } else if (id == R.id.video_message_cancel) {
            cancelEdit();
        } else if (id == R.id.video_message_delete_choose) {
            editAllSelected();
        } else if (id == R.id.video_message_delete) {
            deleteMessage();
        }
    }

    /**
     * With isUpdate true, the record is reset for a new download (status 1, progress 0); with
     * false, it is marked failed (status 2). Either way the size is zeroed, any existing file at
     * filePath is deleted, the list is refreshed and the record is saved through the DAO.
     */
    private void updateRecord(CalreRioInfo calreRioInfo, boolean isUpdate) {
        if (isUpdate) {
            calreRioInfo.status = 1;
            calreRioInfo.progress = 0;
        } else {
            calreRioInfo.status = 2;
        }
        calreRioInfo.size = 0;
        //需要删除已拉的文件
        if (!TextUtils.isEmpty(calreRioInfo.filePath)) {
            File file = new File(calreRioInfo.filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        adapter.notifyDataSetChanged();
        CalreRioDao.getInstance().updateRecord(calreRioInfo);
    }

    /**
     * Enters edit mode. It does not touch the selection, which cancelEdit has already cleared on
     * the previous exit.
     */
    private void sureEdit() {
        isEdit = true;
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);
        videoMessageDelete.setVisibility(View.VISIBLE);
        mobileTotalSizeText.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips between selecting every record and none, rebuilding cloudDeleteList from scratch so it
     * never holds duplicates.
     */
    private void editAllSelected() {
        isAllSelected = !isAllSelected;
        // The delete button is enabled exactly when everything has just been selected.
        videoMessageDelete.setEnabled(isAllSelected);
        for (CalreRioInfo calreRioInfo : calreRioInfoList) {
            calreRioInfo.isSelected = isAllSelected;
        }
        cloudDeleteList.clear();
        if (isAllSelected) {
            cloudDeleteList.addAll(calreRioInfoList);
            videoMessageDeleteTitle.setText(R.string.all_selected);
            videoMessageDeleteChoose.setText(R.string.cancel_select_all);
        } else {
            videoMessageDeleteTitle.setText(R.string.select_item);
            videoMessageDeleteChoose.setText(R.string.select_all);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, with the number of selected records inserted into the message.
     */
    private void deleteMessage() {
        String text = StringFormatUtils.format2(getString(R.string.cloud_download_delete_confirm), cloudDeleteList.size());
        // The left button performs the deletion; the right button's handler does nothing.
        getHelper().showConfirmDialog(text, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The list only changes when the DAO reports success; otherwise a failure toast is
                // shown and the list and selection stay as they were.
                if (CalreRioDao.getInstance().deleteRecords(cloudDeleteList)) {
                    // Slot records are captured before removeAll, so their positions can be found
                    // again afterwards.
                    CalreRioInfo downloadingInfo1 = mDownloadItem1 != -1 ? calreRioInfoList.get(mDownloadItem1) : null;
                    CalreRioInfo downloadingInfo2 = mDownloadItem2 != -1 ? calreRioInfoList.get(mDownloadItem2) : null;
                    // A running slot whose record id is among the selected records has its
                    // download cancelled and its ticker stopped. The match is by id, not by
                    // object.
                    if (!isDownloadFinish1) {
                        long id = calreRioInfoList.get(mDownloadItem1).id;
                        for (CalreRioInfo calreRioInfo : cloudDeleteList) {
                            if (calreRioInfo.id == id) {
                                CalreRioManager.getInstance().onCancelled();
                                mHandler.removeCallbacks(updateDownloadRunnable1);
                                break;
                            }
                        }
                    }
                    if (!isDownloadFinish2) {
                        long id = calreRioInfoList.get(mDownloadItem2).id;
                        for (CalreRioInfo calreRioInfo : cloudDeleteList) {
                            if (calreRioInfo.id == id) {
                                CalreRioBallManager.getInstance().cancelRecord();
                                mHandler.removeCallbacks(updateDownloadRunnable2);
                                break;
                            }
                        }
                    }
                    // After removeAll, indexOf returns the slot record's new position, or -1 when
                    // it was deleted.
                    calreRioInfoList.removeAll(cloudDeleteList);
                    if (downloadingInfo1 != null) {
                        mDownloadItem1 = calreRioInfoList.indexOf(downloadingInfo1);
                    }
                    if (downloadingInfo2 != null) {
                        mDownloadItem2 = calreRioInfoList.indexOf(downloadingInfo2);
                    }
                    // An empty list shows the empty view, as in initData.
                    if (calreRioInfoList.size() == 0) {
                        findView(R.id.recycler_view).setVisibility(View.GONE);
                        findView(R.id.video_message_edit).setVisibility(View.GONE);
                        findView(R.id.empty_view).setVisibility(View.VISIBLE);
                    }
                    // Leaves edit mode and clears the selection before the success toast.
                    cancelEdit();
                    getHelper().showToast(R.string.delete_success);
                } else {
                    getHelper().showToast(R.string.delete_failed);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // In edit mode a tap toggles selection. Otherwise status 0 plays the file and status 2
        // retries; status 1 taps do nothing.
        CalreRioInfo calreRioInfo = calreRioInfoList.get(position);
        LogKt.debugTagged(TAG, "onItemClick position : " + position + ", isEdit : " + isEdit + ", info.status : " + calreRioInfo.status);

        if (isEdit) {
            boolean selected = calreRioInfo.isSelected;
            calreRioInfo.isSelected = !selected;

            // Keeps cloudDeleteList in step with the isSelected flag just flipped.
            if (!selected) {
                cloudDeleteList.add(calreRioInfo);
            } else {
                cloudDeleteList.remove(calreRioInfo);
            }
            // Header state follows the count. For example, with 3 records: 0 selected disables
            // delete, 2 selected shows the selected_count text with 2, and 3 selected shows all
            // selected.
            int size = cloudDeleteList.size();
            videoMessageDelete.setEnabled(true);
            if (size == 0) {
                isAllSelected = false;
                videoMessageDelete.setEnabled(false);
                videoMessageDeleteTitle.setText(R.string.select_item);
                videoMessageDeleteChoose.setText(R.string.select_all);
            } else if (size > 0 && size < calreRioInfoList.size()) {
                isAllSelected = false;
                String text = StringFormatUtils.format2(getString(R.string.selected_count), cloudDeleteList.size());
                videoMessageDeleteTitle.setText(text);
                videoMessageDeleteChoose.setText(R.string.select_all);
            } else {
                isAllSelected = true;
                videoMessageDeleteTitle.setText(R.string.all_selected);
                videoMessageDeleteChoose.setText(R.string.cancel_select_all);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (calreRioInfo.status == 0) {
                // A record with a filePath2 opens the multi-file player route with all three
                // paths; otherwise the single video player gets filePath.
                if(!TextUtils.isEmpty(calreRioInfo.filePath2)){
                    ARouter.getInstance().build("/message/alert/videoball")
                            .withString("videoInfo", calreRioInfo.filePath)
                            .withString("videoInfo2", calreRioInfo.filePath2)
                            .withString("videoInfo3", calreRioInfo.filePath3)
                            .navigation();
                }else{
                    ARouter.getInstance().build("/app/video_player")
                            .withString("videoInfo", calreRioInfo.filePath)
                            .navigation();
                }
            } else if (calreRioInfo.status == 2) {
                // A failed record is retried only when both slots are idle, so a retry never
                // starts while another download is tracked.
                if (isDownloadFinish1 && isDownloadFinish2) {
                    // ipcType 1 restarts through CalreRioManager with the IPC call, ipcType 2
                    // through CalreRioBallManager, and anything else, null included, through
                    // CalreRioManager's plain start.
                    if (calreRioInfo.ipcType != null && 1 == calreRioInfo.ipcType) {
                        // Slot counters are zeroed before starting, so the first bind shows zero
                        // progress and the speed diff starts from zero bytes.
                        mDownloadItem1 = position;
                        mCurrentProgress1 = 0;
                        mTotalSpeed1 = 0;
                        mLastSpeed1 = 0;
                        updateRecord(calreRioInfo, true);
                        // The listener is created on first use and reused on later retries.
                        if (recordListener1 == null) {
                            recordListener1 = new DownloadListener1();
                        }
                        CalreRioManager.getInstance().addListener(recordListener1);
                        CalreRioManager.getInstance().startCalreRioWithIpc(calreRioInfo, getScopeProvider());
                    } else if (calreRioInfo.ipcType != null && 2 == calreRioInfo.ipcType) {
                        mDownloadItem2 = position;
                        mCurrentProgress2 = 0;
                        mTotalSpeed2 = 0;
                        mLastSpeed2 = 0;
                        updateRecord(calreRioInfo, true);
                        if (recordListener2 == null) {
                            recordListener2 = new DownloadListener2();
                        }
                        CalreRioBallManager.getInstance().addListener(recordListener2);
                        CalreRioBallManager.getInstance().startCalreRioWithType(calreRioInfo, getScopeProvider());
                    } else {
                        mDownloadItem1 = position;
                        mCurrentProgress1 = 0;
                        mTotalSpeed1 = 0;
                        mLastSpeed1 = 0;
                        updateRecord(calreRioInfo, true);
                        if (recordListener1 == null) {
                            recordListener1 = new DownloadListener1();
                        }
                        CalreRioManager.getInstance().addListener(recordListener1);
                        CalreRioManager.getInstance().startCalreRio(calreRioInfo, getScopeProvider());
                    }
                } else {
                    //当前有下载的，请先将当前的下载完成
                    getHelper().showToast(R.string.download_in_progress);
                }
            }
        }
    }

    /**
     * Leaves edit mode, clears every selection flag and the delete list, and restores the normal
     * title and storage text.
     */
    private void cancelEdit() {
        isEdit = false;
        cloudDeleteList.clear();
        for (CalreRioInfo calreRioInfo : calreRioInfoList) {
            calreRioInfo.isSelected = false;
        }
        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        videoMessageDelete.setVisibility(View.GONE);
        mobileTotalSizeText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both stay null until a slot first needs a listener; onDestroy passes whatever is held here
     * to removeListener.
     */
    private DownloadListener1 recordListener1;
    private DownloadListener2 recordListener2;

    /**
     * Slot 1 callbacks from CalreRioManager. They set slot fields for the ticker to apply; only
     * onStart2 writes to a record directly.
     */
    public final class DownloadListener1 implements CalreRioManager.RecordListener {
        @Override
        public void onCancelled() {
            // Cancellation counts as finished without success, so the next tick marks the record
            // failed.
            isDownloadFinish1 = true;
            isDownloadSuccess1 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_canceled").send();
            LogKt.debugTagged(TAG, "onCancelled");
        }

        @Override
        public void onWarning(int code) {
            LogKt.debugTagged(TAG, "onInfo : " + code);
        }

        @Override
        public void onStart2(String path, String filePath) {
            // Uses mDownloadItem1, so the slot position must be set before the manager starts, as
            // onItemClick and initData do.
            isDownloadFinish1 = false;
            CalreRioInfo calreRioInfo = calreRioInfoList.get(mDownloadItem1);
            calreRioInfo.videoUrl = path;
            calreRioInfo.filePath = filePath;
            calreRioInfo.status = 1;

            // Removing before posting keeps a single tick chain even if one was already queued.
            mHandler.removeCallbacks(updateDownloadRunnable1);
            mHandler.postDelayed(updateDownloadRunnable1, 1000L);
        }

        @Override
        public void onSizeChanged(int bytesWritten) {
            // Stored as reported; the binder treats it as a running total when it computes the
            // speed.
            mTotalSpeed1 = bytesWritten;
        }

        @Override
        public void onComplete() {
            // The next tick commits the result: status 0 plus a media scan.
            isDownloadFinish1 = true;
            isDownloadSuccess1 = true;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_success").send();
            LogKt.debugTagged(TAG, "onComplete");
        }

        @Override
        public void onError(int code) {
            // Errors end the slot like a cancellation, but send the failed event.
            isDownloadFinish1 = true;
            isDownloadSuccess1 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_failed").send();
            LogKt.debugTagged(TAG, "error : " + code);
        }

        @Override
        public void onProgress(int progress) {
            // Applied to the row on the next bind or tick.
            mCurrentProgress1 = progress;
            LogKt.debugTagged(TAG, "mCurrentProgress : " + mCurrentProgress1);
        }
    }

    /**
     * Slot 2 listener, the same as DownloadListener1 but for CalreRioBallManager.
     */
    public final class DownloadListener2 implements CalreRioBallManager.RecordListener {
        @Override
        public void onCancelled() {
            // Same as slot 1: cancellation ends the slot without success.
            isDownloadFinish2 = true;
            isDownloadSuccess2 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_canceled").send();
            LogKt.debugTagged(TAG, "onCancelled");
        }

        @Override
        public void onConvertError(int code) {
            // Only logged; it does not end the slot.
            LogKt.debugTagged(TAG, "onInfo : " + code);
        }

        @Override
        public void onStart3(String path, String filePath) {
            // Sets the record's URL and file path, marks it downloading and restarts the slot 2
            // tick chain, mirroring onStart2.
            isDownloadFinish2 = false;
            CalreRioInfo calreRioInfo = calreRioInfoList.get(mDownloadItem2);
            calreRioInfo.videoUrl = path;
            calreRioInfo.filePath = filePath;
            calreRioInfo.status = 1;

            mHandler.removeCallbacks(updateDownloadRunnable2);
            mHandler.postDelayed(updateDownloadRunnable2, 1000L);
        }

        @Override
        public void onBytesWritten(int bytesWritten) {
            // Feeds the slot 2 speed diff and the final size.
            mTotalSpeed2 = bytesWritten;
        }

        @Override
        public void onComplete() {
            // The next slot 2 tick marks the record finished and scans its file.
            isDownloadFinish2 = true;
            isDownloadSuccess2 = true;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_success").send();
            LogKt.debugTagged(TAG, "onComplete");
        }

        @Override
        public void onError(int code) {
            // The next slot 2 tick marks the record failed.
            isDownloadFinish2 = true;
            isDownloadSuccess2 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).event("CloudSetting_download_failed").send();
            LogKt.debugTagged(TAG, "error : " + code);
        }

        @Override
        public void onProgress(int progress) {
            // Copied into the row by the binder while slot 2 runs.
            mCurrentProgress2 = progress;
            LogKt.debugTagged(TAG, "mCurrentProgress : " + mCurrentProgress2);
        }
    }

    /**
     * Sends a media scanner broadcast for the file's Uri so the system gallery can index the
     * finished video.
     */
    public void updateSystemMediaGallery(Context appContext, String filePath) {
        File targetIpcSnapPath = new File(filePath);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(targetIpcSnapPath);
        mediaScanIntent.setData(contentUri);
        appContext.sendBroadcast(mediaScanIntent);
    }
}
