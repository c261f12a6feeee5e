/*
 * Lists the signed-in user's cloud-video download records, showing each one's progress, speed or
 * outcome, and lets the user retry failed records, play finished ones and delete a selection.
 * onCreate builds the adapter, loads the records through CalreRioManager, reconciles records left
 * in the downloading state with whether CloudDownloadManager is still recording, and shows device
 * storage totals. DownloadRecordListener callbacks only write shared fields (progress, cumulative
 * bytes, finish and success flags). A Runnable posted once a second on mHandler applies those
 * fields to the row at mDownloadItem and stops once the finish flag is set. Records with status 0
 * are shown as finished, 1 as in progress and 2 as failed; edit mode keeps cloudDeleteList in step
 * with each record's selected flag.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.activity.album.VideoPlayActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CloudDownloadManager;
import com.dorvania.yicamera.bean.CalreRioInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.UserInfo;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.device.CalreRioManager;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.VideoFileManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.h;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudVideoDownloadActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "CloudVideoDownloadActivity";

    private TextView mobileTotalSizeText;//手机总空间和可用空间
    private View titleLayoutShow;
    private View titleLayoutEdit;
    private ImageView videoMessageDelete;//下载的视频删除
    private TextView videoMessageDeleteChoose;//下载的视频全选
    private TextView videoMessageDeleteTitle;//选择XX项或者全部选择
    private RecyclerView recyclerView;

    private BaseRecyclerAdapter adapter;
    private boolean isEdit;
    private boolean isAllSelected;
    /**
     * Records picked for deletion; every add or remove here is paired with a change to the
     * record's selected flag.
     */
    private List<CalreRioInfo> cloudDeleteList;
    private List<CalreRioInfo> calreRioInfoList;

    private DownloadRecordListener recordListener;
    /**
     * Read only by the poll Runnable once isDownloadFinish is true, to choose between status 0 and
     * 2.
     */
    private boolean isDownloadSuccess;         //录像是否下载成功
    /**
     * Set to true in initData and false only while a download is tracked; it gates retries and
     * tells the poll Runnable when to stop.
     */
    private boolean isDownloadFinish;          //是否下载完毕
    /**
     * mTotalSpeed is the cumulative byte count from onSpeed, and mLastSpeed is its value at the
     * previous bind of the active row; their difference gives the speed shown.
     */
    private int mCurrentProgress, mTotalSpeed, mLastSpeed;
    /**
     * Index in calreRioInfoList of the tracked download, or -1 when none; deletions recompute it
     * because removals shift positions.
     */
    private int mDownloadItem = -1;
    private Handler mHandler = new Handler();
    private Runnable updateDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.d(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish + ", mDownloadItem : " + mDownloadItem);
            if (isDownloadFinish) {
                CalreRioInfo info = calreRioInfoList.get(mDownloadItem);
                info.progress = mCurrentProgress;
                info.downloadedSize = mTotalSpeed;
                if (isDownloadSuccess) {
                    info.status = 0;
                } else {
                    info.status = 2;
                }
                mHandler.removeCallbacks(updateDownloadRunnable);
            } else {
                mHandler.postDelayed(updateDownloadRunnable, 1000);
            }
            adapter.notifyItemChanged(mDownloadItem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_video_download);
        // An empty list is assigned before initView so the adapter never reads a null list.
        // initView must also precede initData, because initData can call updateRecord, which
        // notifies the adapter.
        calreRioInfoList = new ArrayList<>();
        initView();
        initData();
        initFileSize();
    }

    private void initView() {
        mobileTotalSizeText = findView(R.id.mobileTotalSizeText);
        titleLayoutShow = findView(com.syvolin.obtevel.R.id.titleLayoutShow);
        titleLayoutEdit = findView(com.syvolin.obtevel.R.id.titleLayoutEdit);
        videoMessageDelete = findView(R.id.videoMessageDelete);
        videoMessageDelete.setEnabled(false);
        videoMessageDeleteChoose = findView(R.id.videoMessageDeleteChoose);
        videoMessageDeleteTitle = findView(R.id.videoMessageDeleteTitle);
        videoMessageDelete.setOnClickListener(this);
        videoMessageDeleteChoose.setOnClickListener(this);

        findView(R.id.ivBack).setOnClickListener(this);
        findView(R.id.videoMessageEdit).setOnClickListener(this);
        findView(R.id.videoMessageDeleteCancel).setOnClickListener(this);

        recyclerView = findView(com.syvolin.obtevel.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter(R.layout.item_cloud_video_download) {
            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                CalreRioInfo info = calreRioInfoList.get(position);
                // Only the tracked row takes the live progress, and only until the download
                // finishes; the poll Runnable then writes the final value into the record.
                if (!isDownloadFinish && position == mDownloadItem) {
                    info.progress = mCurrentProgress;
                }
                DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceInfo(info.deviceUid);
                String pphotoUrl = "";
                if (deviceInfo != null) {
                    pphotoUrl = deviceInfo.getName();
                }
                String time = TimeUtil.formatDate(info.startTime) + "(" + TimeUtil.formatTime(info.startTime) + " - " + TimeUtil.formatTime(info.endTime) + ")";
                holder.getTextView(R.id.videoDownloadTime).setText(time);
                if (info.status == 0) {
                    holder.getTextView(R.id.videoDownloadSpeed).setVisibility(View.GONE);
                    holder.getProgressBar(R.id.videoDownloadProgressBar).setVisibility(View.GONE);
                    String size = Formatter.formatFileSize(CloudVideoDownloadActivity.this, info.downloadedSize);
                    String content = getString(R.string.cloud_video_download_success) + " " + size;
                    holder.getTextView(R.id.videoDownloadState).setText(content);

                } else {
                    holder.getProgressBar(R.id.videoDownloadProgressBar).setProgress(info.progress);
                    holder.getProgressBar(R.id.videoDownloadProgressBar).setVisibility(View.VISIBLE);
                    if (info.status == 2) {
                        holder.getTextView(R.id.videoDownloadState).setText(R.string.cloud_video_download_fail);
                    } else if (info.status == 1) {
                        if (position == mDownloadItem) {
                            // Bytes since the previous bind, in KB, and binds come about once a
                            // second from the poll. Example: total 3,145,728 and last 1,048,576
                            // give 2,097,152 / 1024 = 2048 KB, which is at least 1024, so 2048 /
                            // 1024 shows "2.00MB/s".
                            int speedKB = (mTotalSpeed - mLastSpeed) / 1024;
                            String speed;
                            if (speedKB < 1024) {
                                speed = speedKB + "KB/s";
                            } else {
                                speed = String.format("%.2f", speedKB * 1.0f / 1024) + "MB/s";
                            }
                            // Moving the baseline here means the next bind measures only bytes
                            // received since this one.
                            mLastSpeed = mTotalSpeed;
                            holder.getTextView(R.id.videoDownloadSpeed).setText(speed);
                        }
                        holder.getTextView(R.id.videoDownloadState).setText(R.string.cloud_video_download_progress);
                    }
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getImageView(R.id.videoDownloadIcon).getLayoutParams();
                // In edit mode the checkmark is shown and the icon's left margin becomes -20dp;
                // otherwise it is 18dp.
                if (isEdit) {
                    if (info.selected) {
                        holder.getImageView(R.id.videoImageChoose).setImageResource(R.drawable.message_select_pre);
                    } else {
                        holder.getImageView(R.id.videoImageChoose).setImageResource(R.drawable.message_select_nor);
                    }
                    holder.getImageView(R.id.videoImageChoose).setVisibility(View.VISIBLE);
                    params.leftMargin = DensityUtil.dp2px(-20.0f);
                } else {
                    holder.getImageView(R.id.videoImageChoose).setVisibility(View.GONE);
                    params.leftMargin = DensityUtil.dp2px(18.0f);
                }

                holder.getImageView(R.id.videoDownloadIcon).setLayoutParams(params);
                // The icon loads through Glide only when a file exists at that path; otherwise the
                // default camera picture is set.
                File file = new File(pphotoUrl);
                if (file.exists()) {
                    Glide.with(CloudVideoDownloadActivity.this).j().b(pphotoUrl).d(0.5f).c(h.b).f(true).q(R.drawable.img_camera_pic_def).E().a(holder.getImageView(R.id.videoDownloadIcon));
                } else {
                    holder.getImageView(R.id.videoDownloadIcon).setImageResource(R.drawable.img_camera_pic_def);
                }
            }

            @Override
            public int getItemCount() {
                return calreRioInfoList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Without an item animator, the once-a-second notifyItemChanged redraws the row without
        // the default change animation.
        recyclerView.setItemAnimator(null);
        adapter.setItemClickListener(this);
    }

    private void initData() {
        isDownloadFinish = true;
        cloudDeleteList = new ArrayList<>();
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        calreRioInfoList = CalreRioManager.getInstance().getCloudRecords(userInfo.getUserId());
        AntsLog.d(TAG, "initData calreRioInfoList size : " + calreRioInfoList.size());
        // With no records, the list and the edit button are hidden and the empty-task view is
        // shown instead.
        if (calreRioInfoList.size() == 0) {
            findView(com.syvolin.obtevel.R.id.recyclerView).setVisibility(View.GONE);
            findView(R.id.videoMessageEdit).setVisibility(View.GONE);
            findView(R.id.cloudVideoNoTask).setVisibility(View.VISIBLE);
        } else {
            // Records still marked downloading (status 1) are reconciled with the manager's real
            // state. If nothing is recording, every such record is marked failed.
            boolean isRecording = CloudDownloadManager.getInstance().isRecording();
            AntsLog.d(TAG, "initData isRecording : " + isRecording);
            for (int i = 0; i < calreRioInfoList.size(); i++) {
                CalreRioInfo info = calreRioInfoList.get(i);
                if (info.status == 1) {
                    if (!isRecording) {
                        updateRecord(info, false);
                    } else {
                        // resume tracking only a recent download: 3 minutes without a file, 15 minutes with one
                        long time = System.currentTimeMillis() - info.timestamp;
                        // Only the first record that passes the age window is tracked, because
                        // later ones find mDownloadItem already set; each other downloading record
                        // is marked failed.
                        if (mDownloadItem == -1 && ((TextUtils.isEmpty(info.filePath) && time <= 3 * 60 * 1000) || (!TextUtils.isEmpty(info.filePath) && time <= 15 * 60 * 1000))) {
                            mDownloadItem = i;
                        } else {
                            updateRecord(info, false);
                        }
                    }
                }
            }
            // If the manager is recording but no record qualified, its download is stopped.
            // Otherwise the listener is attached and polling resumes for the tracked row.
            if (isRecording) {
                if (mDownloadItem == -1) {
                    CloudDownloadManager.getInstance().stopDownload();
                } else {
                    isDownloadFinish = false;
                    recordListener = new DownloadRecordListener();
                    CloudDownloadManager.getInstance().addListener(recordListener);
                    mHandler.postDelayed(updateDownloadRunnable, 1000);
                }
            }
        }
    }

    private void initFileSize() {
        // 得到当前外部存储设备的目录 ( SDCARD )
        File dirPath;
        // Uses external storage when it is mounted and falls back to the data directory otherwise.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory();
        } else {
            dirPath = Environment.getDataDirectory();
        }
        StatFs dirStatFs = new StatFs(dirPath.getPath());
        long blockSize = dirStatFs.getBlockSize();
        long totalBlocks = dirStatFs.getBlockCount();
        long availableBlocks = dirStatFs.getAvailableBlocks();
        // Sizes are block count times block size. For example, 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes before formatting.
        String total = Formatter.formatFileSize(this, totalBlocks * blockSize);
        String available = Formatter.formatFileSize(this, availableBlocks * blockSize);
        String size = String.format(getString(R.string.cloud_video_download_mobile_size), total, available);
        mobileTotalSizeText.setText(size);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.videoMessageEdit:
                sureEdit();
                break;
            case R.id.videoMessageDeleteCancel:
                cancelEdit();
                break;
            case R.id.videoMessageDelete:
                deleteMessage();
                break;
            case R.id.videoMessageDeleteChoose:
                editAllSelected();
                break;
        }
    }

    /**
     * Enters edit mode; the adapter rebind shows the checkmarks and shifts the icons.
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
     * Leaves edit mode and clears every selection; it also runs after a successful delete to reset
     * the screen.
     */
    private void cancelEdit() {
        isEdit = false;
        cloudDeleteList.clear();
        for (CalreRioInfo info : calreRioInfoList) {
            info.selected = false;
        }
        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        videoMessageDelete.setVisibility(View.GONE);
        mobileTotalSizeText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void deleteMessage() {
        // The confirm message carries the number of selected records.
        String message = String.format(getString(R.string.cloud_video_download_delete), cloudDeleteList.size());
        getHelper().showConfirmDialog(message, new DialogButtonListener() {
            @Override
            public void onPositiveClick(SimpleDialogFragment dialogFragment) {
                // The in-memory list is changed only after CalreRioManager reports that the stored
                // records were deleted.
                if (CalreRioManager.getInstance().deleteRecords(cloudDeleteList)) {
                    // The tracked record object is captured before removal so its new index can be
                    // found afterwards.
                    CalreRioInfo downloadingInfo = mDownloadItem != -1 ? calreRioInfoList.get(mDownloadItem) : null;
                    // This reads calreRioInfoList at mDownloadItem, which relies on mDownloadItem
                    // being valid whenever a download is unfinished.
                    if (!isDownloadFinish) {
                        long deleteItem = calreRioInfoList.get(mDownloadItem).recordId;
                        for (CalreRioInfo info : cloudDeleteList) {
                            if (info.recordId == deleteItem) {
                                //如果正在删除正在下载的项，停止下载
                                CloudDownloadManager.getInstance().stopDownload();
                                mHandler.removeCallbacks(updateDownloadRunnable);
                                break;
                            }
                        }
                    }
                    calreRioInfoList.removeAll(cloudDeleteList);
                    if (downloadingInfo != null) {
                        // Removals shift indexes: if the download was at index 3 and records 0 and
                        // 1 are deleted, it moves to index 1. A result of -1 means the tracked
                        // record itself was deleted.
                        mDownloadItem = calreRioInfoList.indexOf(downloadingInfo);
                        if (mDownloadItem == -1) {
                            mHandler.removeCallbacks(updateDownloadRunnable);
                        }
                    }
                    if (calreRioInfoList.size() == 0) {
                        findView(com.syvolin.obtevel.R.id.recyclerView).setVisibility(View.GONE);
                        findView(R.id.videoMessageEdit).setVisibility(View.GONE);
                        findView(R.id.cloudVideoNoTask).setVisibility(View.VISIBLE);
                    }
                    cancelEdit();
                    getHelper().showMessage(R.string.delete_success);
                } else {
                    getHelper().showMessage(R.string.delete_failed);
                }

            }

            @Override
            public void onNegativeClick(SimpleDialogFragment dialogFragment) {
            }
        });
    }

    /**
     * Toggles between all and none; the delete button is enabled only in the all state, and
     * cloudDeleteList is rebuilt as a full copy or left empty.
     */
    private void editAllSelected() {
        isAllSelected = !isAllSelected;
        videoMessageDelete.setEnabled(isAllSelected);
        for (CalreRioInfo CalreRioInfo : calreRioInfoList) {
            CalreRioInfo.selected = isAllSelected;
        }
        cloudDeleteList.clear();
        if (isAllSelected) {
            cloudDeleteList.addAll(calreRioInfoList);
            videoMessageDeleteTitle.setText(R.string.alert_choosed_all);
            videoMessageDeleteChoose.setText(R.string.alert_no_choose);
        } else {
            videoMessageDeleteTitle.setText(R.string.album_choose);
            videoMessageDeleteChoose.setText(R.string.alert_all_choose);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode; a second press closes the screen.
        if (isEdit) {
            cancelEdit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping every pending post keeps the poll Runnable from touching the adapter after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        CloudDownloadManager.getInstance().removeListener(recordListener);
    }

    /**
     * A retry sets status 1 with zero progress, while a failure sets status 2 and keeps the last
     * progress. Both reset the byte count, delete any partial file at filePath, redraw and persist
     * the record.
     */
    private void updateRecord(CalreRioInfo info, boolean isRetry) {
        if (isRetry) {
            info.status = 1;
            info.progress = 0;
        } else {
            info.status = 2;
        }
        info.downloadedSize = 0;
        if (!TextUtils.isEmpty(info.filePath)) {
            File file = new File(info.filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        adapter.notifyDataSetChanged();
        CalreRioManager.getInstance().updateRecord(info);
    }

    @Override
    public void onItemClick(View v, int position) {
        CalreRioInfo info = calreRioInfoList.get(position);
        AntsLog.d(TAG, "onItemClick position : " + position + ", isEdit : " + isEdit + ", info.status : " + info.status);
        // In edit mode a tap toggles selection, and the header reflects the count. With 5 records,
        // 0 selected disables delete, 2 selected shows the "chosen 2" text, and 5 selected
        // switches to the all-selected texts.
        if (isEdit) {
            info.selected = !info.selected;
            if (info.selected) {
                cloudDeleteList.add(info);
            } else {
                cloudDeleteList.remove(info);
            }
            int countSize = cloudDeleteList.size();
            videoMessageDelete.setEnabled(true);
            if (countSize == 0) {
                isAllSelected = false;
                videoMessageDelete.setEnabled(false);
                videoMessageDeleteTitle.setText(R.string.album_choose);
                videoMessageDeleteChoose.setText(R.string.alert_all_choose);
            } else if (countSize > 0 && countSize < calreRioInfoList.size()) {
                isAllSelected = false;
                String allSelected = String.format(getString(R.string.alert_choosed_item), cloudDeleteList.size());
                videoMessageDeleteTitle.setText(allSelected);
                videoMessageDeleteChoose.setText(R.string.alert_all_choose);

            } else {
                isAllSelected = true;
                videoMessageDeleteTitle.setText(R.string.alert_choosed_all);
                videoMessageDeleteChoose.setText(R.string.alert_no_choose);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A finished record opens the player only when its file path yields exactly one video;
            // zero videos show a deleted message.
            if (info.status == 0) {
                List<VideoInfo> videoInfoList = VideoFileManager.getInstance().getVideoInfos(info.filePath);
                int videoCount = videoInfoList.size();
                if (videoCount == 0) {
                    getHelper().showMessage(R.string.cloud_video_download_video_deleted);
                } else if (videoCount == 1) {
                    Intent intent = new Intent(CloudVideoDownloadActivity.this, VideoPlayActivity.class);
                    intent.putExtra("videoInfo", videoInfoList.get(0));
                    startActivity(intent);
                }
            } else if (info.status == 2) {
                if (!isDownloadFinish) {
                    getHelper().showMessage(R.string.cloud_video_downloading);
                    return;
                }
                mDownloadItem = position;
                mCurrentProgress = 0;
                mTotalSpeed = 0;
                mLastSpeed = 0;
                // The listener is registered once and reused for later retries.
                if (recordListener == null) {
                    recordListener = new DownloadRecordListener();
                    CloudDownloadManager.getInstance().addListener(recordListener);
                }
                // The record is reset and persisted before the download starts, so the row shows
                // progress from zero.
                updateRecord(info, true);
                CloudDownloadManager.getInstance().startDownload(info);
            }
        }
    }

    private final class DownloadRecordListener implements CloudDownloadManager.DownloadListener {

        @Override
        public void onRecordStart(String fileName, String filePath) {
            isDownloadFinish = false;
            CalreRioInfo progressInfo = calreRioInfoList.get(mDownloadItem);
            progressInfo.fileName = fileName;
            progressInfo.filePath = filePath;
            progressInfo.status = 1;
            mHandler.removeCallbacks(updateDownloadRunnable);
            mHandler.postDelayed(updateDownloadRunnable, 1000);
        }

        @Override
        public void onComplete() {
            // Only flags are set here; the next poll tick writes status 0 and the final size into
            // the record.
            isDownloadFinish = true;
            isDownloadSuccess = true;
            AntsLog.d(TAG, "onComplete");
        }

        @Override
        public void onCancelled() {
            // The next poll tick marks the record failed with status 2.
            isDownloadFinish = true;
            isDownloadSuccess = false;
            AntsLog.d(TAG, "onCancelled");
        }

        @Override
        public void onInfo(int what) {
            AntsLog.d(TAG, "onInfo : " + what);
        }

        @Override
        public void onError(int what) {
            // Like a cancel, the error leaves the final state to the next poll tick, which sets
            // status 2.
            isDownloadFinish = true;
            isDownloadSuccess = false;
            AntsLog.d(TAG, "error : " + what);

        }

        @Override
        public void onProgress(int persent) {
            // A percentage value that is copied into the active row on each bind until the
            // download finishes.
            mCurrentProgress = persent;
            AntsLog.d(TAG, "mCurrentProgress : " + mCurrentProgress);
        }

        @Override
        public void onSpeed(int totalSpeed) {
            // Holds a cumulative byte count rather than a rate; the bind code derives the
            // per-second speed from its change.
            mTotalSpeed = totalSpeed;
        }
    }

}
