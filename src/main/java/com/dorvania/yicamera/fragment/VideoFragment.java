/*
 * Shows the album's saved videos in a sticky-header grid grouped by headerId, with a trailing
 * entry whose headerId is 0 acting as a footer row that displays the total count. mList is the
 * shared state: initVideo, the pull-to-refresh listener and the gallery-update receiver replace
 * it, while the adapter, click listener, scroll callback and Handler read or edit it and then call
 * notifyDataSetChanged. In edit mode taps toggle each entry's isDelete flag and report chooseNum
 * to AlbumActivity. deleteVideo, which RxBus VideoInfoHolder events also trigger, removes flagged
 * files and passes their ids to AlbumManager. Outside edit mode a tap opens VideoPlayActivity
 * unless the video is still transcoding.
 */
package com.dorvania.yicamera.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.album.VideoPlayActivity;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersSimpleAdapter;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.bumptech.glide.Glide;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.log.AntsLog;

import app.messages.VideoInfoHolder;
import eventbus.RxBus;
import com.uber.autodispose.AutoDispose;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnScrollListener so onScroll can tell when the grid overflows the screen and the
 * count row should appear.
 */
public class VideoFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "TranscodingService";
    private VideoAdapter adapter;
    private List<VideoInfo> mList;
    private StickyGridHeadersGridView videoGridView;
    private View videoEmptyLayout;
    private AlertPullToRefresh recyclerRefresh;
    /**
     * Set by deleteVideo and cleared on reload; onScroll removes the count row only after a
     * deletion has happened.
     */
    private boolean isDeleted;//是否点击过删除
    /**
     * True while the count row is meant to be shown; it guards onScroll so VIDEO_ADD_COUNT is
     * posted once per overflow, and it is mirrored into the grid through setShowItemCount.
     */
    private boolean isShowItemCount;//是否显示过item总数
    /**
     * Message codes for mHandler; sending them queues the list change instead of editing mList
     * inside the onScroll callback.
     */
    private static final int VIDEO_ADD_COUNT = 1001;//增加视频总数量
    private static final int VIDEO_DELETE_COUNT = 1002;//删除视频总数量
    /**
     * While true, taps toggle selection instead of playing, and onResume skips reloading.
     */
    private boolean isEdit;//是否编辑模式
    /**
     * Number of selected real videos, never counting the count row; it is reported to
     * AlbumActivity on each tap.
     */
    private int chooseNum;//选择的数量
    private TranscodeReceiver mTranscodeReceiver;
    public static final String ACTION_ANTS_GALLERY_UPDATE = "ants.gallery.operation.update";
    private Disposable deleteEvent;
    /**
     * Both branches end in notifyDataSetChanged so the grid picks up the added or removed row.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VIDEO_ADD_COUNT:
                    if (mList != null) {
                        int size = mList.size();
                        if (size > 0) {
                            VideoInfo videoInfo = mList.get(size - 1);
                            // Appends only when the last entry isn't already the count row, so
                            // repeated messages never add a second one; getView hides the new row
                            // and getHeaderView draws the count for it.
                            if (videoInfo.headerId != 0) {
                                VideoInfo header = new VideoInfo();
                                header.headerId = 0;
                                mList.add(header);
                                videoGridView.setShowItemCount(isShowItemCount);
                            }
                        }
                    }
                    break;
                case VIDEO_DELETE_COUNT:
                    if (mList != null && !mList.isEmpty()) {
                        VideoInfo videoInfo = mList.get(mList.size() - 1);
                        // Removes the trailing entry only if it really is the count row, then
                        // resets both flags so a later overflow can add it again.
                        if (videoInfo.headerId == 0) {
                            mList.remove(videoInfo);
                            isDeleted = false;
                            isShowItemCount = false;
                        }
                        videoGridView.setShowItemCount(isShowItemCount);
                    }
                    break;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delete events from RxBus are handled from here until onDestroy disposes the
        // subscription.
        registerRxBus();
        View view = inflater.inflate(R.layout.Tk, null);
        videoGridView = view.findViewById(R.id.Q91);
        videoEmptyLayout = view.findViewById(R.id.P91);
        recyclerRefresh = view.findViewById(R.id.Ug0);

        videoGridView.setOnScrollListener(this);
        videoGridView.setOnItemClickListener(new ItemClickListener());
        // A recreated view gets the existing adapter back; on first creation initVideo, called
        // from onResume, creates it.
        if (adapter != null) {
            videoGridView.setAdapter(adapter);
        }

        recyclerRefresh.setIsHeaderLoad(false);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener());
        recyclerRefresh.setonHeaderUpdateTextListener(new HeaderTextListener());

        // The receiver is registered once per fragment instance, so recreating the view doesn't
        // register a second one; onDestroy unregisters it through the same application-context
        // LocalBroadcastManager.
        if (mTranscodeReceiver == null) {
            initReceiver();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        if (mTranscodeReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApplication.getInstance().getBaseContext()).unregisterReceiver(mTranscodeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AntsLog.d(TAG, "VideoFragment onResume");
        // Reloading is skipped in edit mode because initVideo builds a fresh list and would drop
        // every isDelete flag the user has set.
        if (!isEdit) {
            initVideo();
        }
    }

    /**
     * True only when transcodeService is 1 and transcodeState is 0 or 1; such items show the
     * timelapse overlay in getView and are not opened on tap.
     */
    private boolean displayTranscodeVideo(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return false;
        }

        if (videoInfo.transcodeService == 1) {
            return videoInfo.transcodeState == 1 || videoInfo.transcodeState == 0;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleItemCount below totalItemCount means the grid scrolls, so the count row is added
        // once; when every item fits again after a deletion, the row is removed.
        if (visibleItemCount < totalItemCount) {
            if (!isShowItemCount) {
                isShowItemCount = true;
                mHandler.sendEmptyMessage(VIDEO_ADD_COUNT);
            }
        } else {
            if (isDeleted && isShowItemCount)
                mHandler.sendEmptyMessage(VIDEO_DELETE_COUNT);
        }
    }

    public final class ItemViewHolder {
        public ImageView thumbnail;
        public TextView durationText;
        public LinearLayout selectedMask;
        public TextView genreText;
        public RelativeLayout timelapseLayout;
    }

    public final class HeaderViewHolder {
        public TextView headerText;
    }

    /**
     * Every position maps straight to an mList entry, the count row included, so getCount is the
     * number of videos plus one while that row is present.
     */
    public final class VideoAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
        public Context context;

        public VideoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getHeaderId(int pos) {
            // Entries sharing a headerId fall under one sticky header; the count row's headerId 0
            // gives it a header of its own.
            return mList.get(pos).headerId;
        }

        @Override
        public View getHeaderView(int pos, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            VideoInfo videoInfo = mList.get(pos);
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.T7, parent, false);
                holder.headerText = convertView.findViewById(R.id.v2);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }

            String showTime;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.headerText.getLayoutParams();
            // Real groups show a relative day label built from two string resources, falling back
            // to compatibleDate when the formatter returns an empty string; the label is
            // left-aligned with a 20dp top margin.
            if (videoInfo.headerId > 0) {
                showTime = AppDateUtil.formatRelativeDayString(getString(R.string.JH2), getString(R.string.vC), videoInfo.createDate);
                if (TextUtils.isEmpty(showTime)) {
                    showTime = compatibleDate(videoInfo.createDate);
                }

                holder.headerText.setGravity(Gravity.CENTER_VERTICAL);
                layoutParams.topMargin = ScreenUtil.dpToPx(20.0F);
                holder.headerText.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.G6), 0, 0, 0);
            } else {
                // The count row's header shows mList.size() - 1, the entries other than itself;
                // for example 12 videos plus the row gives 12, centered with a 35dp top margin.
                showTime = StringFormatUtils.format2(getString(R.string.WW), mList.size() - 1);
                holder.headerText.setGravity(Gravity.CENTER);
                layoutParams.topMargin = ScreenUtil.dpToPx(35.0F);
                holder.headerText.setPadding(0, 0, 0, 0);
            }
            holder.headerText.setText(showTime);
            holder.headerText.setLayoutParams(layoutParams);

            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            VideoInfo videoInfo = mList.get(position);
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.gl, parent, false);
                holder.thumbnail = convertView.findViewById(R.id.KG);
                holder.durationText = convertView.findViewById(R.id.ql);
                holder.selectedMask = convertView.findViewById(R.id.lz0);
                holder.genreText = convertView.findViewById(R.id.J21);
                holder.timelapseLayout = convertView.findViewById(R.id.Gm0);

                // The 100dp height is set only when a cell is inflated; recycled cells keep it.
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.height = ScreenUtil.dpToPx(100.0F);
                convertView.setLayoutParams(layoutParams);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            if (displayTranscodeVideo(videoInfo)) {
                holder.timelapseLayout.setVisibility(View.VISIBLE);
            } else {
                holder.timelapseLayout.setVisibility(View.GONE);
            }

            // Only real videos (headerId above 0) are drawn; the count row and any other
            // non-positive entry is set to GONE so only its header text remains visible.
            if (videoInfo.headerId > 0) {
                if (videoInfo.isDelete) {
                    holder.selectedMask.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedMask.setVisibility(View.GONE);
                }

                if ("timelapsed".equals(videoInfo.genre)) {
                    holder.genreText.setText(getString(R.string.qF2));
                    holder.genreText.setVisibility(View.VISIBLE);
                } else {
                    holder.genreText.setVisibility(View.GONE);
                }

                // Integer division by 1000 drops the remainder, so a duration of 75999 gives 75
                // and shows as 01:15.
                holder.durationText.setText(length2time(videoInfo.duration / 1000));
                convertView.setVisibility(View.VISIBLE);

                String thumbnailPath;
                // Falls back to the video file path when no thumbnail path is stored.
                if (!TextUtils.isEmpty(videoInfo.thumbnailPath)) {
                    thumbnailPath = videoInfo.thumbnailPath;
                } else {
                    thumbnailPath = videoInfo.filePath;
                }

                // thumbnail(0.5f) requests a half-size version first, and the placeholder drawable
                // shows until the load finishes.
                Glide.with(VideoFragment.this).asBitmap().load(thumbnailPath).thumbnail(0.5f).placeholder(R.drawable.f80).centerCrop().into(holder.thumbnail);
            } else {
                convertView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    //日期格式转化：取日期部分，最终显示月/日（如 07/13）
    private String compatibleDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // Only the text before the first space is used, so any trailing time part is dropped.
        String[] dateArray = time.split(" ");
        if (dateArray != null && !TextUtils.isEmpty(dateArray[0])) {
            time = dateArray[0];
        } else {
            return "";
        }

        String[] dateSplit = time.split("/");
        if (dateSplit != null && dateSplit.length >= 3) {
            String year = dateSplit[2];
            if (!TextUtils.isEmpty(year)) {
                // The third slash-separated part decides the layout: four or more characters means
                // MM/dd/yyyy and the first five characters are kept; otherwise yyyy/MM/dd is
                // assumed and characters 5 to 9 are kept, so both give MM/dd.
                if (year.length() >= 4) {
                    return time.substring(0, 5);
                } else {
                    return time.substring(5, 10);
                }
            }
        }

        // Any other shape, such as fewer than three slash-separated parts or an empty third part,
        // yields an empty string.
        return "";
    }

    public final class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long arg3) {
            // Negative positions are ignored.
            if (position < 0)
                return;

            VideoInfo videoInfo = mList.get(position);
            if (isEdit) {
                videoInfo.isDelete = !videoInfo.isDelete;
                if (videoInfo.isDelete) {
                    chooseNum++;
                } else {
                    chooseNum--;
                }
                // With the count row present it is the last entry, so size is the number of real
                // videos. The row is flagged only when every video is selected: with 8 videos and
                // chooseNum 8 its isDelete becomes true, so deleteVideo drops it too.
                if (isShowItemCount) {
                    int size = mList.size() - 1;
                    VideoInfo headerInfo = mList.get(size);
                    if (chooseNum == size) {
                        headerInfo.isDelete = true;
                    } else {
                        headerInfo.isDelete = false;
                    }
                }

                // AlbumActivity gets the count and a flag that is true when chooseNum equals
                // AlbumManager's videoCount.
                if ((getActivity() != null) && (getActivity() instanceof AlbumActivity)) {
                    ((AlbumActivity) getActivity()).selectedData(chooseNum, chooseNum == AlbumManager.getInstance().videoCount);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Videos still transcoding are not opened; the tap is only logged.
                if (displayTranscodeVideo(videoInfo)) {
                    AntsLog.d(TAG, "onItemClick 显示转码视频 不跳转");
                } else {
                    VideoPlayActivity.startVideoPlayActivity(getActivity(), videoInfo, null);
                }
            }
        }
    }

    /**
     * Resets the selection count without touching any entry's isDelete flag.
     */
    public void clearChooseNum() {
        chooseNum = 0;
    }

    /**
     * Removes every flagged entry from mList; the file is deleted and the id collected only for
     * real videos, while a flagged count row is just dropped from the list.
     */
    public void deleteVideo() {
        isDeleted = true;
        StringBuffer ids = new StringBuffer();
        List<String> deletedFiles = new ArrayList<>();
        // Walks from the end so removing index i never shifts an entry that has yet to be visited.
        for (int i = mList.size() - 1; i >= 0; i--) {
            VideoInfo videoInfo = mList.get(i);
            if (videoInfo.isDelete) {
                if (videoInfo.headerId > 0) {
                    chooseNum--;
                    new File(videoInfo.filePath).delete();
                    ids.append(videoInfo.vId).append(",");
                    AntsLog.d(TAG, "deletePhoto pos : " + i + ", info.filePath :" + videoInfo.filePath);
                    deletedFiles.add(videoInfo.filePath);
                }
                mList.remove(i);
            }
        }
        // The loop leaves a trailing comma: for ids 7 and 3 the buffer holds "7,3," and becomes
        // "7,3" before AlbumManager.deleteVideos is called. Nothing is sent when no real video was
        // flagged.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            AntsLog.d(TAG, "delete ids is " + ids.toString());
            AlbumManager.getInstance().deleteVideos(ids.toString(), false, deletedFiles);
        }
        ((AlbumActivity) getActivity()).setCanEdit(!mList.isEmpty());
        // Once the list is empty, the empty layout is shown and the grid is told to stop showing
        // the count.
        if (mList.size() == 0) {
            videoEmptyLayout.setVisibility(View.VISIBLE);
            isShowItemCount = false;
            videoGridView.setShowItemCount(isShowItemCount);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects content Uris for selected real videos in list order, skipping the count row; the
     * result is empty when nothing is selected.
     */
    public ArrayList<Uri> getShareUris() {
        ArrayList<Uri> uris = new ArrayList();
        for (VideoInfo info : mList) {
            if (info.isDelete) {
                if (info.headerId > 0) {
                    uris.add(MediaUriHelper.getContentUri(getActivity(), new File(info.filePath)));
                    AntsLog.d(TAG, "getShareUris info.filePath :" + info.filePath);
                }
            }
        }
        return uris;
    }

    /**
     * True when mList holds any entry, the count row included.
     */
    public boolean hasData() {
        return mList != null && !mList.isEmpty();
    }

    /**
     * Rebuilds mList as a new list from AlbumManager.getVideos(true), so earlier selections are
     * discarded, and resets both count-row flags. When videos exist a blank VideoInfo is appended
     * as the last entry. The adapter is created on the first call and only notified afterwards.
     */
    public void initVideo() {
        isDeleted = false;
        isShowItemCount = false;
        List<VideoInfo> data = AlbumManager.getInstance().getVideos(true);
        mList = new ArrayList<>();
        mList.addAll(data);
        if (mList.size() == 0) {
            videoEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            VideoInfo headerInfo = new VideoInfo();
            mList.add(headerInfo);

            videoEmptyLayout.setVisibility(View.GONE);
        }
        videoGridView.setShowItemCount(isShowItemCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new VideoAdapter(getActivity());
            videoGridView.setAdapter(adapter);
        }

        // AlbumActivity is told editing is possible only when mList has entries; with videos
        // present that includes the appended entry.
        if (getActivity() != null && (getActivity() instanceof AlbumActivity)) {
            ((AlbumActivity) getActivity()).setCanEdit(!mList.isEmpty());
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, showing hours only when non-zero. For
     * 3725: mi 62, hh 1, ss1 5, then mi becomes 2, giving 01:02:05; 75 gives 01:15.
     */
    private String length2time(long ss) {
        long mi = ss / 60;
        long hh = mi / 60;
        long ss1 = ss % 60;
        mi = mi % 60;
        if (hh > 0)
            return String.format("%02d:%02d:%02d", hh, mi, ss1);
        else
            return String.format("%02d:%02d", mi, ss1);
    }

    /**
     * Leaving edit mode clears isDelete on every entry, the count row included, and reports again
     * whether anything can be edited; entering it only sets the flag. chooseNum is left as is;
     * clearChooseNum resets it.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!isEdit) {
            if (mList != null) {
                for (VideoInfo videoInfo : mList) {
                    videoInfo.isDelete = false;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if ((getActivity() != null) && (getActivity() instanceof AlbumActivity)) {
                ((AlbumActivity) getActivity()).setCanEdit(mList != null && !mList.isEmpty());
            }
        }
    }

    /**
     * Selecting all sets chooseNum to the real video count: 5 videos plus the count row give size
     * 6, then 5.
     */
    public void videoAllChoose(boolean isAllChoose) {
        // Every entry is flagged, the count row too; chooseNum leaves the row out when it is
        // present.
        for (VideoInfo videoInfo : mList) {
            videoInfo.isDelete = isAllChoose;
        }

        if (isAllChoose) {
            chooseNum = mList.size();
            if (!mList.isEmpty() && mList.get(mList.size() - 1).headerId == 0) {
                chooseNum -= 1;
            }
        } else {
            chooseNum = 0;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        AntsLog.d(TAG, "photoAllChoose size :" + chooseNum);
    }

    /**
     * On a gallery-update broadcast, reloads mList 100 ms later through the refresh view, keeping
     * the count row only if it was the last entry before the reload.
     */
    public class TranscodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AntsLog.d(TAG, "TranscodeReceiver action=" + action);
            if (ACTION_ANTS_GALLERY_UPDATE.equals(action)) {
                AntsLog.d(TAG, "TranscodeReceiver onHeaderRefresh ... ");
                recyclerRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoInfo headerVideoInfo = new VideoInfo();
                        // -1 marks an empty previous list, so no count row is appended; otherwise
                        // the old last entry's headerId is copied, and 0 means the row was there.
                        headerVideoInfo.headerId = -1;
                        if (mList != null && mList.size() > 0) {
                            headerVideoInfo.headerId = mList.get(mList.size() - 1).headerId;
                        }
                        // Unlike initVideo, this assigns the returned list directly and leaves
                        // isShowItemCount and isDeleted as they were.
                        mList = AlbumManager.getInstance().getVideos(true);
                        if (mList == null || mList.size() == 0) {
                            videoEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (headerVideoInfo.headerId == 0) {
                                VideoInfo headerInfo = new VideoInfo();
                                mList.add(headerInfo);
                            }
                            videoEmptyLayout.setVisibility(View.GONE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Pull-to-refresh reloads with getVideos(false) rather than true and always ends with
     * onHeaderRefreshComplete so the pull view leaves its refreshing state.
     */
    public class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(AlertPullToRefresh view) {
            AntsLog.d(TAG, "onHeaderRefresh ... ");
            recyclerRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoInfo headerVideoInfo = new VideoInfo();
                    // Same check as the receiver: a count row is appended again only when the
                    // previous last entry had headerId 0.
                    headerVideoInfo.headerId = -1;
                    if (mList != null && mList.size() > 0) {
                        headerVideoInfo.headerId = mList.get(mList.size() - 1).headerId;
                    }
                    mList = AlbumManager.getInstance().getVideos(false);
                    if (mList == null || mList.size() == 0) {
                        videoEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (headerVideoInfo.headerId == 0) {
                            VideoInfo headerInfo = new VideoInfo();
                            mList.add(headerInfo);
                        }
                        videoEmptyLayout.setVisibility(View.GONE);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    recyclerRefresh.onHeaderRefreshComplete();
                }
            }, 100);
        }
    }

    /**
     * Listens on the app-wide LocalBroadcastManager for ACTION_ANTS_GALLERY_UPDATE only.
     */
    private void initReceiver() {
        mTranscodeReceiver = new TranscodeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ANTS_GALLERY_UPDATE);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().getBaseContext()).registerReceiver(mTranscodeReceiver, intentFilter);
    }


    /**
     * Supplies the header text resource each time the pull view asks for updated text.
     */
    public class HeaderTextListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {
        @Override
        public void onHeaderUpdateText() {
            recyclerRefresh.setmHeaderTextId(R.string.MY);
        }
    }

    /**
     * Disposes the delete subscription; AutoDispose also ends it when the fragment's scope ends.
     */
    private void unregisterRxBus() {
        if (deleteEvent != null) {
            deleteEvent.dispose();
        }
    }

    private void registerRxBus() {

        // Events are observed on the main thread; each entry whose vId matches the event's video
        // is flagged, and deleteVideo then removes it together with any entries already selected.
        deleteEvent = RxBus.getInstance().toObservable(VideoInfoHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(videoInfoHolder -> {
                    for (VideoInfo videoInfo : mList) {
                        if (videoInfo.vId == videoInfoHolder.videoInfo.vId) {
                            videoInfo.isDelete = true;
                        }
                    }
                    deleteVideo();
                });
    }
}
