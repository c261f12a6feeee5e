/*
 * Shows the signed-in account's saved cloud-video download records, lets the user delete them in
 * an edit mode, play finished ones and retry failed ones. Record status 0 means finished, 1
 * downloading and 2 failed. DownloadCallback, registered with CalreRioManager, only writes the
 * shared fields (mCurrentProgress, mTotalSpeed, isDownloadFinish, isDownloadSuccess).
 * updateDownloadRunnable polls those fields once a second on mHandler, copies them into the record
 * at mDownloadItem and redraws that row. FilePathHolder events from RxBus remove the record whose
 * file path matches, both from the list and from CalreRioDao.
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
import com.syvolin.log.AntsLog;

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
import logging.AntsLogKT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cloud/videodownload")
public class CloudVideoDownloadActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private final static String TAG = "CloudVideoDownloadActivity";
    private TextView mobileTotalSizeText;
    private View titleLayoutShow;
    private View titleLayoutEdit;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private TextView videoMessageDelete;
    private TextView videoMessageDeleteChoose;
    private TextView videoMessageDeleteTitle;

    /**
     * Index in calreRioInfoList of the record being downloaded, or -1 for none. Any change that
     * shrinks the list must recompute it, as deleteMessage does.
     */
    private int mDownloadItem = -1;

    private boolean isEdit;
    private boolean isAllSelected;
    /**
     * True while no download is tracked. Callbacks flip it, and updateDownloadRunnable reads it to
     * decide between finalizing the row and polling again.
     */
    private boolean isDownloadFinish;
    /**
     * Read only once isDownloadFinish is true. It chooses status 0 plus a media scan, or status 2.
     */
    private boolean isDownloadSuccess;
    /**
     * Backs the adapter. initData replaces this initial empty list with the DAO query result.
     */
    private List<CalreRioInfo> calreRioInfoList = new ArrayList<>();
    private Disposable rx;
    /**
     * Records ticked in edit mode. Kept in step with each record's isSelected flag.
     */
    private List<CalreRioInfo> cloudDeleteList;
    /**
     * Created lazily and reused for every download started from this screen. onDestroy detaches it
     * from CalreRioManager.
     */
    private CloudVideoDownloadActivity.DownloadCallback recordListener;
    private int mCurrentProgress;
    /**
     * Value of mTotalSpeed at the previous bind of the downloading row. The row's displayed speed
     * is the byte difference since then.
     */
    private int mLastSpeed;
    /**
     * Latest byte total from onSizeChanged. It becomes the record's final size when the download
     * ends.
     */
    private int mTotalSpeed;
    /**
     * Built on the thread that creates the activity, so every posted run of updateDownloadRunnable
     * touches views on that thread.
     */
    private Handler mHandler = new Handler();

    @Inject
    CameraService deviceDataSource;
    @Inject
    EventReporter yiStatistic;
    @Inject
    AppState userDataSource;

    /**
     * While the download is unfinished, it reposts itself every second and rebinds the row so
     * progress and speed redraw. Once finished, it writes the final progress, size and status and
     * stops. If mDownloadItem no longer indexes the list, get throws and the catch skips the
     * update.
     */
    private Runnable updateDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLogKT.debugTagged(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish + ", mDownloadItem : " + mDownloadItem);
            try {
                if (isDownloadFinish) {
                    CalreRioInfo info = calreRioInfoList.get(mDownloadItem);
                    info.progress = mCurrentProgress;
                    info.size = mTotalSpeed;
                    if (isDownloadSuccess) {
                        info.status = 0;
                        // On success, the finished file is announced to the media scanner so it
                        // shows in the gallery.
                        updateSystemMediaGallery(getApplicationContext(), info.filePath);
                    } else {
                        info.status = 2;
                    }
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
                // Runs on both branches. Rebinding calls onBindViewData, which is where the speed
                // text and mLastSpeed are updated.
                adapter.notifyItemChanged(mDownloadItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because initData and the adapter use the injected sources.
        CloudSdk.getCloudComponent().injectVideoDownload(this);
        setContentView(R.layout.t0);
        // initView must precede initData. initData can call updateRecord, which notifies the
        // adapter created here.
        initView();
        initData();
        initFileSize();
        registerRx();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
        // Drops the pending polling run so it cannot touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        CalreRioManager.getInstance().removeListener(recordListener);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back only leaves edit mode and keeps the screen open.
        if (isEdit) {
            cancelEdit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.Na) {
            finish();
        } else if (i == R.id.Xs) {
            sureEdit();
        } else if (i == R.id.Us) {
            cancelEdit();
        } else if (i == R.id.Vs) {
            editAllSelected();
        } else if (i == R.id.Ts) {
            deleteMessage();
        }
    }

    private void initData() {
        // Starts as "nothing tracked". It is set false below only if a running download is
        // adopted.
        isDownloadFinish = true;
        cloudDeleteList = new ArrayList<>();
        UserProfile userProfile = userDataSource.getUserService();
        // Only records of the current account (with area) are loaded.
        calreRioInfoList = CalreRioDao.getInstance().queryRecords(userProfile.getUserAccountWithArea());
        AntsLogKT.debugTagged(TAG, "initData calreRioInfoList size : " + calreRioInfoList.size());
        // With no records, the list and the view whose click enters edit mode are hidden, and the
        // z4 view is shown instead.
        if (calreRioInfoList.size() == 0) {
            findView(R.id.Rh).setVisibility(View.GONE);
            findView(R.id.Xs).setVisibility(View.GONE);
            findView(R.id.z4).setVisibility(View.VISIBLE);
        } else {
            boolean isRecording = CalreRioManager.getInstance().isRecording();
            AntsLogKT.debugTagged(TAG, "initData isRecording : " + isRecording);
            for (int i = 0; i < calreRioInfoList.size(); i++) {
                CalreRioInfo info = calreRioInfoList.get(i);
                // A status of 1 here was left by an earlier run, so it is either adopted as the
                // live download or marked failed.
                if (info.status == 1) {
                    if (isRecording) {
                        // only the first recent download is treated as still running, the others are marked failed
                        long timeInterval = System.currentTimeMillis() - info.createTime;
                        // Example: a record created 10 minutes ago with a file path gives 600000 ≤
                        // 900000, so it is adopted. The same record without a path gives 600000 >
                        // 180000, so it is marked failed.
                        if (mDownloadItem == -1 && ((TextUtils.isEmpty(info.filePath) && timeInterval <= 3 * 60 * 1000) || (!TextUtils.isEmpty(info.filePath) && timeInterval <= 15 * 60 * 1000))) {
                            mDownloadItem = i;
                            continue;
                        }
                        // Marks the record failed, deletes its partial file and persists the
                        // change.
                        updateRecord(info, false);
                    } else {
                        updateRecord(info, false);
                    }
                }
            }
            if (isRecording) {
                // The manager reports a recording but no record matched, so that recording is
                // cancelled rather than left untracked.
                if (mDownloadItem == -1) {
                    CalreRioManager.getInstance().onCancelled();
                } else {
                    // Adopts the running download: attaches the callback and starts the
                    // once-a-second polling.
                    isDownloadFinish = false;
                    recordListener = new CloudVideoDownloadActivity.DownloadCallback();
                    CalreRioManager.getInstance().addListener(recordListener);
                    mHandler.postDelayed(updateDownloadRunnable, 1000);
                }
            }
        }
    }

    private void initFileSize() {
        File sdcardDir;
        // Measures external storage when it is mounted, otherwise the internal data partition.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory();
        } else {
            sdcardDir = Environment.getDataDirectory();
        }
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        // Example: 1000000 blocks of 4096 bytes gives 4096000000 bytes, formatted for the locale.
        // The variable named availSize holds this total.
        String availSize = Formatter.formatFileSize(this, blockCount * blockSize);//获取sd卡总大小
        String freeSize = Formatter.formatFileSize(this, availCount * blockSize);//获取sd卡可用大小
        String tip = StringFormatUtils.format2(getString(R.string.OQ0), availSize, freeSize);
        mobileTotalSizeText.setText(tip);
    }

    /**
     * Resets every selection and restores the normal header. It also runs after deletions and bus
     * events so the list is redrawn. isAllSelected is not touched here.
     */
    private void cancelEdit() {
        isEdit = false;
        cloudDeleteList.clear();
        for (CalreRioInfo info : calreRioInfoList) {
            info.isSelected = false;
        }
        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        videoMessageDelete.setVisibility(View.GONE);
        mobileTotalSizeText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, showing the number of ticked records. Only the left button acts.
     */
    private void deleteMessage() {
        String content = StringFormatUtils.format2(getString(R.string.qL0), cloudDeleteList.size());
        getHelper().showDialog(content, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // In-memory state changes only if the database delete succeeds. Otherwise only an
                // error toast appears.
                if (CalreRioDao.getInstance().deleteRecords(cloudDeleteList)) {
                    // The downloading record is captured before removeAll so its new index can be
                    // found afterwards.
                    CalreRioInfo downloadingInfo = mDownloadItem != -1 ? calreRioInfoList.get(mDownloadItem) : null;
                    // If the live download is among the deleted records, the manager's run is
                    // cancelled and polling stops.
                    if (!isDownloadFinish) {
                        long id = calreRioInfoList.get(mDownloadItem).id;
                        for (CalreRioInfo info : cloudDeleteList) {
                            if (info.id == id) {
                                CalreRioManager.getInstance().onCancelled();
                                mHandler.removeCallbacks(updateDownloadRunnable);
                                break;
                            }
                        }
                    }
                    calreRioInfoList.removeAll(cloudDeleteList);
                    if (downloadingInfo != null) {
                        // Example: with 5 records, downloading at index 3, deleting index 1 moves
                        // it to index 2. If the downloading record itself was deleted, indexOf
                        // gives -1.
                        mDownloadItem = calreRioInfoList.indexOf(downloadingInfo);
                    }
                    if (calreRioInfoList.size() == 0) {
                        findView(R.id.Rh).setVisibility(View.GONE);
                        findView(R.id.Xs).setVisibility(View.GONE);
                        findView(R.id.z4).setVisibility(View.VISIBLE);
                    }
                    cancelEdit();
                    getHelper().showToast(R.string.kt0);
                } else {
                    getHelper().showToast(R.string.jt0);
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }

    /**
     * Toggles select-all. The delete button is enabled only when the toggle lands on "all
     * selected".
     */
    private void editAllSelected() {
        isAllSelected = !isAllSelected;
        videoMessageDelete.setEnabled(isAllSelected);
        for (CalreRioInfo messageInfo1 : calreRioInfoList) {
            messageInfo1.isSelected = isAllSelected;
        }
        cloudDeleteList.clear();
        if (isAllSelected) {
            // Selecting all copies every record into the delete list, and the header shows the
            // all-selected texts.
            cloudDeleteList.addAll(calreRioInfoList);
            videoMessageDeleteTitle.setText(R.string.tY);
            videoMessageDeleteChoose.setText(R.string.rY);
        } else {
            videoMessageDeleteTitle.setText(R.string.sC);
            videoMessageDeleteChoose.setText(R.string.oY);
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        mobileTotalSizeText = findView(R.id.ye);
        titleLayoutShow = findView(R.id.Qn);
        titleLayoutEdit = findView(R.id.Pn);
        videoMessageDelete = findView(R.id.Ts);
        videoMessageDeleteChoose = findView(R.id.Vs);
        videoMessageDeleteTitle = findView(R.id.Ws);
        videoMessageDelete.setOnClickListener(this);
        videoMessageDeleteChoose.setOnClickListener(this);
        findView(R.id.Na).setOnClickListener(this);
        findView(R.id.Xs).setOnClickListener(this);
        findView(R.id.Us).setOnClickListener(this);
        recyclerView = findView(R.id.Rh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds rows straight from calreRioInfoList, so every list change must be followed by a
        // notify call.
        adapter = new BaseRecyclerAdapter(R.layout.a1) {
            @Override
            public int getItemCount() {
                return calreRioInfoList.size();
            }

            @Override
            public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
                CalreRioInfo info = calreRioInfoList.get(position);
                // The downloading row shows the latest progress from the callback before the
                // callback has finished.
                if (!isDownloadFinish && position == mDownloadItem) {
                    info.progress = mCurrentProgress;
                }
                // A missing device gives an empty path. new File("").exists() is false, so the
                // placeholder is used and device is only dereferenced when the file exists.
                DeviceInfo2 device = deviceDataSource.findDevice(info.uid);
                String path;
                // Records with ipcType 2 take the device's second snapshot path. All others take
                // the first.
                if (info.ipcType == 2) {
                    path = (device != null) ? device.getLastDeviceSnapPath2() : "";
                    if (new File(path).exists()) {
                        GlideUtils.loadWithError(CloudVideoDownloadActivity.this, path, holder.getImageView(R.id.Ns), R.drawable.Nd);
                    } else {
                        holder.getImageView(R.id.Ns).setImageResource(R.drawable.Nd);
                    }
                } else {
                    path = (device != null) ? device.getLastDeviceSnapPath() : "";
                    if (new File(path).exists()) {
                        // Snapshots of mix-ball cameras are cropped from the top center. Others
                        // load with a plain error fallback.
                        if (device.isMixBallCamera()) {
                            GlideUtils.loadInto(CloudVideoDownloadActivity.this, path, holder.getImageView(R.id.Ns),
                                    new RequestOptions().transform(new TopCenterCropTransformation()).error(R.drawable.Nd), null);
                        } else {
                            GlideUtils.loadWithError(CloudVideoDownloadActivity.this, path, holder.getImageView(R.id.Ns), R.drawable.Nd);
                        }
                    } else {
                        holder.getImageView(R.id.Ns).setImageResource(R.drawable.Nd);
                    }
                }
                // Label format: locale date, then start and end times in parentheses.
                String labelStr = DateUtil2.formatDateByLocale(info.startTime) + "(" + DateUtil2.formatLocaleTime(info.startTime) + " - " + DateUtil2.formatLocaleTime(info.endTime) + ")";
                holder.getTextView(R.id.Rs).setText(labelStr);
                // Finished rows hide progress and show the formatted file size. Failed and
                // downloading rows show the progress bar.
                if (info.status == 0) {
                    holder.getTextView(R.id.Ps).setVisibility(View.GONE);
                    holder.getProgressBar(R.id.Os).setVisibility(View.GONE);
                    String sizeStr = Formatter.formatFileSize(CloudVideoDownloadActivity.this, info.size);
                    labelStr = getString(R.string.ZR0) + " " + sizeStr;
                    holder.getTextView(R.id.Qs).setText(labelStr);
                } else {
                    holder.getProgressBar(R.id.Os).setProgress(info.progress);
                    holder.getProgressBar(R.id.Os).setVisibility(View.VISIBLE);
                    if (info.status == 2) {
                        holder.getTextView(R.id.Qs).setText(R.string.VR0);
                    } else if (info.status == 1) {
                        // Only the live download shows a speed. Other status-1 rows just show the
                        // downloading text.
                        if (position == mDownloadItem) {
                            String currentSpeed;
                            // Example: mTotalSpeed 3145728 and mLastSpeed 1048576 differ by
                            // 2097152 bytes, which is 2048 KB. That is at least 1024, so the text
                            // is "2.00MB/s".
                            int speed = (mTotalSpeed - mLastSpeed) / 1024;
                            if (speed < 1024) {
                                currentSpeed = speed + "KB/s";
                            } else {
                                currentSpeed = StringFormatUtils.format2("%.2f", speed * 1.0f / 1024) + "MB/s";
                            }
                            // Every bind moves the baseline forward. An extra rebind within a
                            // second therefore shows a smaller rate for that tick.
                            mLastSpeed = mTotalSpeed;
                            holder.getTextView(R.id.Ps).setText(currentSpeed);
                        }
                        holder.getTextView(R.id.Qs).setText(R.string.bS0);
                    }
                }

                // Edit mode shows the checkbox and pulls the thumbnail left by 20dp. Normal mode
                // uses an 18dp margin.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getImageView(R.id.Ns).getLayoutParams();
                if (isEdit) {
                    if (info.isSelected) {
                        holder.getImageView(R.id.Ss).setImageResource(R.drawable.bf);
                    } else {
                        holder.getImageView(R.id.Ss).setImageResource(R.drawable.af);
                    }
                    holder.getImageView(R.id.Ss).setVisibility(View.VISIBLE);
                    lp.leftMargin = DisplayUtils.dpToPxInt(-20, CloudVideoDownloadActivity.this);
                } else {
                    holder.getImageView(R.id.Ss).setVisibility(View.GONE);
                    lp.leftMargin = DisplayUtils.dpToPxInt(18, CloudVideoDownloadActivity.this);
                }
                holder.getImageView(R.id.Ns).setLayoutParams(lp);

            }
        };
        recyclerView.setAdapter(adapter);
        // With no item animator, the per-second notifyItemChanged redraws the row in place without
        // a change animation.
        recyclerView.setItemAnimator(null);
        adapter.setItemClickListener(this);
    }

    private void registerRx() {
        // Events are handled on the main thread. AutoDispose ends the subscription with the
        // activity scope.
        rx = RxBus.getInstance().toObservable(FilePathHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<FilePathHolder>() {
                    @Override
                    public void accept(FilePathHolder event) {
                        List<CalreRioInfo> deleteList = new ArrayList<>();
                        for (CalreRioInfo info : calreRioInfoList) {
                            // Matches the first record with the event's path. Event paths must not
                            // be null.
                            if (event.filePath.equals(info.filePath)) {
                                deleteList.add(info);
                                // The break right after removal keeps the for-each from advancing
                                // over the modified list, which would throw
                                // ConcurrentModificationException.
                                calreRioInfoList.remove(info);
                                break;
                            }
                        }
                        if (deleteList.size() > 0) {
                            CalreRioDao.getInstance().deleteRecords(deleteList);
                        }
                        if (calreRioInfoList.size() == 0) {
                            findView(R.id.Rh).setVisibility(View.GONE);
                            findView(R.id.Xs).setVisibility(View.GONE);
                            findView(R.id.z4).setVisibility(View.VISIBLE);
                        }
                        cancelEdit();
                    }
                });
    }

    private void unregisterRx() {
        if (rx != null && !rx.isDisposed()) {
            rx.dispose();
        }
    }

    /**
     * Either restarts a record as downloading from zero or marks it failed. Both cases zero the
     * size, delete any existing file, redraw the list and persist the record.
     */
    private void updateRecord(CalreRioInfo info, boolean isDownload) {
        if (isDownload) {
            info.status = 1;
            info.progress = 0;
        } else {
            info.status = 2;
        }
        info.size = 0;
        if (!TextUtils.isEmpty(info.filePath)) {
            File file = new File(info.filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        adapter.notifyDataSetChanged();
        CalreRioDao.getInstance().updateRecord(info);
    }

    /**
     * Enters edit mode by swapping the header and revealing the delete button. Rows redraw with
     * checkboxes.
     */
    private void sureEdit() {
        isEdit = true;
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);
        videoMessageDelete.setVisibility(View.VISIBLE);
        mobileTotalSizeText.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        CalreRioInfo info = calreRioInfoList.get(position);
        AntsLogKT.debugTagged(TAG, "onItemClick position : " + position + ", isEdit : " + isEdit + ", info.status : " + info.status);
        // In edit mode a tap toggles selection. Otherwise the action depends on the record status,
        // and a status-1 tap does nothing.
        if (isEdit) {
            info.isSelected = !info.isSelected;
            if (info.isSelected) {
                cloudDeleteList.add(info);
            } else {
                cloudDeleteList.remove(info);
            }

            int size = cloudDeleteList.size();
            // Enabled first, then disabled again below when nothing is left selected.
            videoMessageDelete.setEnabled(true);
            if (size == 0) {
                isAllSelected = false;
                videoMessageDelete.setEnabled(false);
                videoMessageDeleteTitle.setText(R.string.sC);
                videoMessageDeleteChoose.setText(R.string.oY);
            } else if (size > 0 && size < calreRioInfoList.size()) {
                isAllSelected = false;
                String title = StringFormatUtils.format2(getString(R.string.sY), cloudDeleteList.size());
                videoMessageDeleteTitle.setText(title);
                videoMessageDeleteChoose.setText(R.string.oY);
            } else {
                isAllSelected = true;
                videoMessageDeleteTitle.setText(R.string.tY);
                videoMessageDeleteChoose.setText(R.string.rY);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (info.status == 0) {
                // Records with a second file path open the multi-file player with all three paths.
                // Others open the single video player.
                if (!TextUtils.isEmpty(info.filePath2)) {
                    ARouter.getInstance()
                            .build("/message/alert/videoball")
                            .withString("videoInfo", info.filePath)
                            .withString("videoInfo2", info.filePath2)
                            .withString("videoInfo3", info.filePath3)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/video_player")
                            .withString("videoInfo", info.filePath)
                            .navigation();
                }
            } else if (info.status == 2) {
                // Only one download runs at a time. A retry during an active one only shows a
                // toast.
                if (!isDownloadFinish) {
                    getHelper().showToast(R.string.aS0);
                    return;
                }
                // Counters are reset before the restart so the speed and progress of the previous
                // download do not carry over.
                mDownloadItem = position;
                mCurrentProgress = 0;
                mTotalSpeed = 0;
                mLastSpeed = 0;
                updateRecord(info, true);
                if (recordListener == null) {
                    recordListener = new CloudVideoDownloadActivity.DownloadCallback();
                }
                // Attaches the callback before starting, so the start and progress events reach
                // this screen.
                CalreRioManager.getInstance().addListener(recordListener);
                CalreRioManager.getInstance().startCalreRio(info, getScopeProvider());
            }
        }
    }

    /**
     * Each method only writes the shared fields or the target record. Row drawing is left to
     * updateDownloadRunnable on mHandler.
     */
    public final class DownloadCallback implements CalreRioManager.RecordListener {

        @Override
        public void onStart2(String eventId, String filePath) {
            // Marks the download active before the record lookup, so polling keeps going even when
            // the record is gone.
            isDownloadFinish = false;
            CalreRioInfo info;
            try {
                info = calreRioInfoList.get(mDownloadItem);
            } catch (IndexOutOfBoundsException exception) {
                // 记录已经被删除
                return;
            }
            // Stores the event id and the output path on the record, so a later completion can be
            // scanned and played.
            info.videoUrl = eventId;
            info.filePath = filePath;
            info.status = 1;
            // Removes any pending run before posting, so only one polling loop is active.
            mHandler.removeCallbacks(updateDownloadRunnable);
            mHandler.postDelayed(updateDownloadRunnable, 1000);
        }

        @Override
        public void onProgress(int progress) {
            mCurrentProgress = progress;
            AntsLogKT.debugTagged(TAG, "mCurrentProgress : " + mCurrentProgress);
        }

        @Override
        public void onSizeChanged(int size) {
            // This byte total feeds both the per-second speed and the record's final size.
            mTotalSpeed = size;
        }

        @Override
        public void onError(int error) {
            isDownloadFinish = true;
            isDownloadSuccess = false;
            mHandler.removeCallbacks(updateDownloadRunnable);
            // Posts one more run so the failed status is written even if no polling loop is
            // pending.
            mHandler.postDelayed(updateDownloadRunnable, 1000);
            yiStatistic.create(CloudVideoDownloadActivity.this)
                    .setEvent("CloudSetting_download_failed")
                    .report();
            AntsLogKT.debugTagged(TAG, "error : " + error);
        }

        @Override
        public void onWarning(int warning) {
            AntsLogKT.debugTagged(TAG, "onInfo : " + warning);
        }

        @Override
        public void onComplete() {
            // Posts nothing. The polling loop already running sees the flag within a second and
            // finalizes the row.
            isDownloadFinish = true;
            isDownloadSuccess = true;
            yiStatistic.create(CloudVideoDownloadActivity.this)
                    .setEvent("CloudSetting_download_success")
                    .report();
            AntsLogKT.debugTagged(TAG, "onComplete");
        }

        @Override
        public void onCancelled() {
            // Like onComplete, it relies on a pending polling run to write status 2.
            isDownloadFinish = true;
            isDownloadSuccess = false;
            yiStatistic.create(CloudVideoDownloadActivity.this)
                    .setEvent("CloudSetting_download_canceled")
                    .report();
            AntsLogKT.debugTagged(TAG, "onCancelled");
        }
    }

    /**
     * Broadcasts the media-scanner action with the file's URI so the system indexes the downloaded
     * video. A null path is logged and ignored.
     */
    public void updateSystemMediaGallery(Context context, String filePath) {
        if (null == filePath) {
            AntsLog.e(TAG, "filePath is null");
            return;
        }
        File file = new File(filePath);
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
