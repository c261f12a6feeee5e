/*
 * Shows the photos held by AlbumManager as a grid with sticky date headers, and lets the user pick
 * photos to share or delete in an edit mode driven by AlbumActivity. initPhoto copies the album
 * list into mList, appends a placeholder entry that carries the photo count header, and binds
 * PhotoAdapter. onResume calls it unless editing, and deletePhoto calls it after removing files.
 * In mList, isLocal marks an entry chosen in edit mode and isSelected marks one queued as an
 * AIMagicTask; chooseNum has to match the chosen real entries. onScroll posts messages to mHandler
 * that add or drop the placeholder depending on whether the grid overflows the screen.
 */
package com.dorvania.yicamera.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.album.PhotoViewerActivity;
import com.dorvania.yicamera.bean.FileInfo;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersSimpleAdapter;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.task.AIMagicTask;

import app.config.GlobalFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "PhotoFragment";

    /**
     * Message codes for mHandler: 1001 makes sure the count placeholder is present and shows the
     * count, and 1002 removes it.
     */
    private static final int PHOTO_ADD_COUNT = 1001;
    private static final int PHOTO_DELETE_COUNT = 1002;
    /**
     * Set when deletePhoto starts and cleared by initPhoto and by the delete-count message;
     * onScroll posts PHOTO_DELETE_COUNT only while this flag and isShowItemCount are both true.
     */
    protected boolean isDeleted;
    /**
     * 在单击编辑按钮，进行批量操作的时候设置的选中数字
     */
    private int chooseNum;
    /**
     * 单击编辑数字, 不让其他事件再触发了
     */
    private boolean isEdit;
    /**
     * UI上item数字显示, 是否显示, 跟滑动相关
     */
    protected boolean isShowItemCount;
    /**
     * Album entries followed, when non-empty, by one placeholder entry with fileSize 0. It is
     * hidden in the grid and carries the count header. Every selection count here has to account
     * for it.
     */
    protected List<FileInfo> mList;
    protected View photoEmptyLayout;
    protected StickyGridHeadersGridView photoGridView;
    protected PhotoAdapter adapter;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, and changes to mList happen after the scroll callback returns. Every message
     * ends with notifyDataSetChanged so the grid re-reads mList.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PHOTO_ADD_COUNT:
                    // initPhoto already ends a non-empty list with the count row; a second one is
                    // not added.
                    if (mList.isEmpty() || mList.get(mList.size() - 1).fileSize != 0) {
                        FileInfo tempInfo = new FileInfo();
                        tempInfo.fileSize = 0;
                        mList.add(tempInfo);
                    }
                    photoGridView.setShowItemCount(isShowItemCount);
                    break;
                case PHOTO_DELETE_COUNT:
                    // Only a trailing entry with fileSize 0 is taken as the placeholder, so a real
                    // photo at the end is never removed here. The flags are reset so a later
                    // overflow can add the placeholder again.
                    FileInfo deleteInfo = mList.get(mList.size() - 1);
                    if (deleteInfo.fileSize == 0) {
                        mList.remove(deleteInfo);
                        isDeleted = false;
                        isShowItemCount = false;
                    }
                    photoGridView.setShowItemCount(isShowItemCount);
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Static accessors let other classes read and set the selection count and edit state of a
     * given instance.
     */
    public static int getChooseNum(PhotoFragment instance) {
        return instance.chooseNum;
    }

    public static boolean isEditing(PhotoFragment instance) {
        return instance.isEdit;
    }

    public static void setChooseNum(PhotoFragment instance, int num) {
        instance.chooseNum = num;
    }

    public void clearChooseNum() {
        this.chooseNum = 0;
    }

    /**
     * Removes every entry marked isLocal, walking backwards so that mList.remove(i) never shifts
     * an entry not yet visited. Each real entry lowers chooseNum by one, while a marked
     * placeholder is removed without touching the count. At the end initPhoto rebuilds mList from
     * AlbumManager, so the list takes the same shape initPhoto always gives.
     */
    public void deletePhoto() {
        isDeleted = true;
        StringBuffer fileTypeBuffer = new StringBuffer();
        for (int i = mList.size() - 1; i >= 0; i--) {
            FileInfo info = mList.get(i);
            if (info.isLocal) {
                if (info.fileSize > 0) {
                    chooseNum--;
                    // An entry still queued for processing is only taken out of the queue: the
                    // first task with its path is removed, its callback gets onError(-1, "") and
                    // its disposable is disposed. Its file is not deleted here, and its type is
                    // not passed to AlbumManager.
                    if (info.isSelected) {
                        //相册中删除时，从任务队列中移除
                        List<AIMagicTask> tasks = AIMagicUtil.obtainInstance().getTasks();
                        Iterator<AIMagicTask> iterator = tasks.iterator();
                        while (iterator.hasNext()) {
                            AIMagicTask next = iterator.next();
                            if (next.getFilePath().equals(info.fileName)) {
                                iterator.remove();
                                if(next.getCallback()!=null){
                                    next.getCallback().onError(-1,""); //删除时，删除队列
                                }
                                if(next.getDisposable()!=null){
                                    next.getDisposable().dispose();
                                }
                                break;
                            }
                        }
                    } else {
                        //删除本地文件
                        File file = new File(info.fileName);
                        file.delete();
                        fileTypeBuffer.append(info.fileType).append(",");
                        AntsLog.d(TAG, "deletePhoto pos : " + i + ", info.filePath :" + info.fileName);
                    }
                }
                mList.remove(i);
            }
        }
        if (fileTypeBuffer.length() > 0) {
            fileTypeBuffer.deleteCharAt(fileTypeBuffer.length() - 1);
            AlbumManager.getInstance().deleteFiles(fileTypeBuffer.toString());
        }
        // When nothing is left, this hides the parent's edit button, shows the empty view and
        // turns off the count header.
        if (mList.size() == 0) {
            if (getParentFragment() != null) {
                ((AlbumFragment) getParentFragment()).showEditButton(false);
            }
            if (photoEmptyLayout != null) {
                photoEmptyLayout.setVisibility(View.VISIBLE);
            }
            isShowItemCount = false;
            if (photoGridView != null) {
                photoGridView.setShowItemCount(false);
            }
        }
        initPhoto();
    }

    /**
     * Builds content URIs only for chosen real entries (isLocal with fileSize above 0), so the
     * placeholder is skipped and the result is empty when nothing is chosen.
     */
    public ArrayList<Uri> getShareUris() {
        ArrayList<Uri> list = new ArrayList<Uri>();
        for (FileInfo info : mList) {
            if (info.isLocal && info.fileSize > 0) {
                Uri uri=MediaUriHelper.getContentUri(getActivity(),new File(info.fileName));
                list.add(uri);
                AntsLog.d(TAG, "getShareUris info.filePath :" + info.fileName);
            }
        }
        return list;
    }

    /**
     * False before initPhoto first runs, because mList is null until then.
     */
    public boolean hasData() {
        return mList != null && !mList.isEmpty();
    }

    /**
     * Needs onCreateView to have run, since it uses photoGridView and photoEmptyLayout directly,
     * and the host must be an AlbumActivity. mList is a new list holding AlbumManager's entries,
     * so later removals from mList leave AlbumManager's list as it is. The count header starts
     * hidden until onScroll finds overflow again.
     */
    public void initPhoto() {
        isShowItemCount = false;
        isDeleted = false;
        List<FileInfo> tempList = AlbumManager.getInstance().getAlbumList();
        mList = new ArrayList<>();
        mList.addAll(tempList);
        if (mList.size() == 0) {
            photoEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Example: 7 album entries give 8 entries in mList, and the header drawn for the last
            // one reads 7.
            mList.add(new FileInfo());
            photoEmptyLayout.setVisibility(View.GONE);
        }
        photoGridView.setShowItemCount(isShowItemCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // The adapter is created once and reads the mList field on each call, so replacing
            // mList needs only notifyDataSetChanged.
            adapter = new PhotoAdapter(getActivity());
            photoGridView.setAdapter(adapter);
        }
        //设置点击图标
        ((AlbumActivity) getActivity()).setCanEdit(!mList.isEmpty());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fk, null);
        photoGridView = view.findViewById(R.id.td0);
        photoEmptyLayout = view.findViewById(R.id.sd0);
        photoGridView.setOnScrollListener(this);
        photoGridView.setOnItemClickListener(new PhotoItemClickListener());
        // AlbumManager is initialised with the application context before any initPhoto call; a
        // failure is only printed.
        try {
            AlbumManager.getInstance().init(getContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AntsLog.d(TAG, "PhotoFragment onResume");
        // Skipped while editing, so the list the user is choosing from is not rebuilt in the
        // middle of a selection.
        if (!isEdit) {
            initPhoto();
        }
    }

    /**
     * Empty and without a super call, so nothing is written to the bundle; the grid is rebuilt
     * from AlbumManager on resume instead.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The grid overflows when fewer items are visible than exist, for example 12 of 30. The
        // first such callback turns the count header on, and the flag stops later callbacks from
        // posting again.
        if (visibleItemCount < totalItemCount) {
            if (!isShowItemCount) {
                isShowItemCount = true;
                mHandler.sendEmptyMessage(PHOTO_ADD_COUNT);
            }
        } else if (isDeleted && isShowItemCount) {
            mHandler.sendEmptyMessage(PHOTO_DELETE_COUNT);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void photoAllChoose(boolean isChecked) {
        for (FileInfo info : mList) {
            // Marks every entry, the placeholder included, so select-all also shows the
            // placeholder as chosen.
            info.isLocal = isChecked;
        }
        // Placeholders are flagged too. With the count row present, one is subtracted: 5 entries
        // give chooseNum 4.
        chooseNum = isChecked ? mList.size() : 0;
        if (isChecked && !mList.isEmpty() && mList.get(mList.size() - 1).fileSize == 0) {
            chooseNum--;
        }
        adapter.notifyDataSetChanged();
        AntsLog.d(TAG, "photoAllChoose size :" + chooseNum);
    }

    /**
     * Leaving edit mode clears every isLocal flag but leaves chooseNum as it is; clearChooseNum
     * resets it separately.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        if(!edit){
            if (mList != null) {
                for (FileInfo fileInfo : mList) {
                    fileInfo.isLocal = false;
                }
            }
            adapter.notifyDataSetChanged();

            ((AlbumActivity) getActivity()).setCanEdit(mList != null && !mList.isEmpty());
        }
    }

    /**
     * pos indexes mList, which keeps AlbumManager's order for real entries, and the viewer is also
     * told whether the count header was shown.
     */
    public void toPhotoView(int pos) {
        Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("isShowItemCount", isShowItemCount);
        startActivity(intent);
    }

    public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside mList are ignored. In edit mode a click toggles the entry's
            // isLocal flag and moves chooseNum with it; otherwise the click opens the viewer.
            if (position < 0 || mList == null || position >= mList.size()) {
                return;
            }
            FileInfo fileInfo = mList.get(position);
            if (isEdit) {
                fileInfo.isLocal = !fileInfo.isLocal;
                if (fileInfo.isLocal) {
                    chooseNum++;
                } else {
                    chooseNum--;
                }
                // While the count row is shown, the last entry is the placeholder and size is the
                // number of real entries, so the placeholder is marked exactly when all of them
                // are chosen. Example: 5 photos plus the placeholder give size 5, and choosing the
                // fifth makes chooseNum 5, which marks the placeholder.
                if (isShowItemCount) {
                    int size = mList.size() - 1;
                    FileInfo info = mList.get(size);
                    if (chooseNum == size) {
                        info.isLocal = true;
                    } else {
                        info.isLocal = false;
                    }
                }
                ((AlbumActivity) getActivity()).selectedData(chooseNum, chooseNum == AlbumManager.getInstance().photoCount);
                adapter.notifyDataSetChanged();
            } else {
                toPhotoView(position);
            }
        }
    }

    public final class PhotoAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
        private Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getHeaderId(int position) {
            return mList.get(position).fileSize;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.T7, parent, false);
                holder.title = convertView.findViewById(R.id.v2);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            if (mList != null && mList.size() > 0) {
                FileInfo temp = mList.get(position);
                String headerText = "";
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                // A real entry gets a left-aligned date header from formatRelativeDayString over
                // filePath. When that is empty, a five-character slice of filePath is used
                // instead, characters 5 to 9 or 0 to 4 depending on GlobalFlags.pendingRequest, so
                // filePath must then be at least 10 characters long.
                if (temp.fileSize > 0) {
                    headerText = AppDateUtil.formatRelativeDayString(getString(R.string.JH2), getString(R.string.vC), temp.filePath);
                    if (TextUtils.isEmpty(headerText)) {
                        if (!GlobalFlags.pendingRequest) {
                            headerText = temp.filePath.substring(5, 10);
                        } else {
                            headerText = temp.filePath.substring(0, 5);
                        }
                    }
                    holder.title.setGravity(Gravity.CENTER_VERTICAL);
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    layoutParams.topMargin = ScreenUtil.dpToPx(20);
                    holder.title.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.G6), 0, 0, 0);
                } else {
                    // The placeholder's header counts real entries only: 13 entries give 12
                    // followed by the qC string, centred with a larger text size and top margin.
                    headerText = (mList.size() - 1) + getString(R.string.qC);
                    holder.title.setGravity(Gravity.CENTER);
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    layoutParams.topMargin = ScreenUtil.dpToPx(35);
                    holder.title.setPadding(0, 0, 0, 0);
                }
                holder.title.setLayoutParams(layoutParams);
                holder.title.setText(headerText);
            }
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
            FileInfo fileInfo = null;
            PhotoViewHolder holder;
            if (mList != null && !mList.isEmpty() && position >= 0 && position < mList.size()) {
                fileInfo = mList.get(position);
            }
            if (convertView == null) {
                holder = new PhotoViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.el, null);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.KG);
                holder.selectMask = convertView.findViewById(R.id.lz0);
                holder.gifMask = convertView.findViewById(R.id.be);
                holder.gifIcon = (ImageView) convertView.findViewById(R.id.xI);
                convertView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }
            // The placeholder and any position outside mList produce a hidden cell, so only real
            // photos are drawn while the placeholder still carries its header.
            if (fileInfo == null || fileInfo.fileSize <= 0) {
                convertView.setVisibility(View.GONE);
            } else {
                // selectMask shows the edit-mode choice (isLocal), and gifMask with the animated
                // drawable shows an entry queued for processing (isSelected).
                if (fileInfo.isLocal) {
                    holder.selectMask.setVisibility(View.VISIBLE);
                } else {
                    holder.selectMask.setVisibility(View.GONE);
                }
                if (fileInfo.isSelected) {
                    holder.gifMask.setVisibility(View.VISIBLE);
                    Glide.with(PhotoFragment.this)
                            .asGif()
                            .load(R.drawable.qV)
                            .into(holder.gifIcon);
                } else {
                    holder.gifMask.setVisibility(View.GONE);
                }
                convertView.setVisibility(View.VISIBLE);
                String fileUrl = fileInfo.fileUrl;
                // Loads from fileUrl when it is set, and from the local fileName otherwise.
                // thumbnail(0.5f) shows a half-size version first, and the placeholder drawable
                // covers the cell until loading finishes.
                String filePath = TextUtils.isEmpty(fileUrl) ? fileInfo.fileName : fileUrl;
                Glide.with(PhotoFragment.this)
                        .asBitmap()
                        .load(filePath)
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.f80)
                        .centerCrop()
                        .into(holder.thumbnail);
            }
            return convertView;
        }
    }

    /**
     * Views cached in a cell's tag by getView, so a recycled cell skips findViewById.
     */
    public final class PhotoViewHolder {
        public ImageView thumbnail;
        public View selectMask;
        public View gifMask;
        public ImageView gifIcon;
    }

    /**
     * Title view cached in a header's tag by getHeaderView, so a recycled header is restyled
     * without another lookup.
     */
    public final class HeaderViewHolder {
        public TextView title;
    }
}
