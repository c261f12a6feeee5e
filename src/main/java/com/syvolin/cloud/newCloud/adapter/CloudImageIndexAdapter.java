/*
 * Feeds a sticky-header grid of cloud image thumbnails, where each entry's headerId packs a day
 * and a six-hour period. Dividing headerId by 10 gives the day, and the remainder gives the
 * period. getHeaderView shows the date only when an entry's day differs from the previous entry's
 * day, and it always labels the period. Grid cells show only a thumbnail, which comes from the
 * local video thumbnail file or from ImageLoader2, as in the list adapter. The caller's list is
 * read directly and its order decides how headers and dates fall.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.LogKt;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.ImageLoader2;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersSimpleAdapter;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import java.io.File;
import java.util.List;

/**
 * The sticky grid puts consecutive entries that share a header id under one header.
 */
public class CloudImageIndexAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private List<CloudImageInfo> cloudImageInfoList;
    private Context mContext;

    public CloudImageIndexAdapter(Context context, List<CloudImageInfo> imageInfoList) {
        this.mContext = context;
        this.cloudImageInfoList = imageInfoList;
    }

    @Override
    public int getCount() {
        return cloudImageInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudImageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so it changes when the list changes.
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        CloudImageInfo imageInfo = cloudImageInfoList.get(position);
        // The headerId is used unchanged; entries in the same day and period must share it and be
        // next to each other in the list.
        return imageInfo.headerId;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        CloudImageInfo imageInfo = cloudImageInfoList.get(position);
        HeaderViewHolder headerViewHolder;
        if (view == null) {
            headerViewHolder = new HeaderViewHolder();
            // A null root means the layout params on the header layout's root element are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.Q0, null);

            headerViewHolder.dateView = (TextView) view.findViewById(R.id.w4);
            headerViewHolder.periodNameView = (TextView) view.findViewById(R.id.u4);
            headerViewHolder.periodRangeView = (TextView) view.findViewById(R.id.v4);
            view.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) view.getTag();
        }

        // headerId / 10 groups by day, headerId % 10 is the six-hour period
        if (position > 0) {
            // Example: headerIds 52 and 57 both give day 5, so the date is hidden; 52 after 47
            // moves from day 4 to day 5, so the date is shown.
            CloudImageInfo preImageInfo = cloudImageInfoList.get(position - 1);
            if (imageInfo.headerId / 10 == preImageInfo.headerId / 10) {
                headerViewHolder.dateView.setVisibility(View.GONE);
            } else {
                headerViewHolder.dateView.setVisibility(View.VISIBLE);
                headerViewHolder.dateView.setText(DateUtil2.formatMonthDay(imageInfo.createTime));
            }
        } else {
            // The first entry has no predecessor, so its header always shows the date.
            headerViewHolder.dateView.setVisibility(View.VISIBLE);
            headerViewHolder.dateView.setText(DateUtil2.formatMonthDay(imageInfo.createTime));
        }

        // Only remainders 0 to 3 are handled, each covering six hours of the day. Any other
        // remainder leaves the period texts that a recycled header last showed.
        if (imageInfo.headerId % 10 == 0) {
            headerViewHolder.periodNameView.setText(R.string.vQ1);
            headerViewHolder.periodRangeView.setText("00:00 -- 06:00");
        } else if (imageInfo.headerId % 10 == 1) {
            headerViewHolder.periodNameView.setText(R.string.wQ1);
            headerViewHolder.periodRangeView.setText("06:00 -- 12:00");
        } else if (imageInfo.headerId % 10 == 2) {
            headerViewHolder.periodNameView.setText(R.string.qQ1);
            headerViewHolder.periodRangeView.setText("12:00 -- 18:00");
        } else if (imageInfo.headerId % 10 == 3) {
            headerViewHolder.periodNameView.setText(R.string.rQ1);
            headerViewHolder.periodRangeView.setText("18:00 -- 24:00");
        }
        return view;
    }

    /**
     * Unlike the list adapter, no placeholder is set before the server load. Exceptions are logged
     * and not rethrown.
     */
    private void loadCloudImageFromServer(CloudImageInfo imageInfo, final ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(imageInfo.imageUrl)) {
                String videoThumbnailLocalPath = imageInfo.getVideoThumbnailLocalPath(mContext.getApplicationContext());
                ImageLoader2 imageLoader = new ImageLoader2();
                imageLoader.loadImage(mContext.getApplicationContext(), imageInfo.imageUrl, imageInfo.imagePassword, videoThumbnailLocalPath, imageView, null);
            } else {
                GlideUtils.loadWithError(mContext, "", imageView, R.drawable.Hc);
            }
        } catch (Exception e) {
            LogKt.error("load cloud image error " + e.toString());
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CloudImageInfo imageInfo = cloudImageInfoList.get(position);
        ThumbnailViewHolder itemViewHolder;
        if (view == null) {
            itemViewHolder = new ThumbnailViewHolder();
            // Each cell is inflated with a null root, so the parent's layout params are not
            // applied at inflation.
            view = LayoutInflater.from(mContext).inflate(R.layout.P0, null);

            itemViewHolder.thumbnailView = (ImageView) view.findViewById(R.id.jb);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ThumbnailViewHolder) view.getTag();
        }
        String thumbnailLocalPath = imageInfo.getVideoThumbnailLocalPath(mContext);
        // The thumbnail loads from the local file only when the path is non-empty and the file
        // exists; otherwise it takes the server path.
        if (!TextUtils.isEmpty(thumbnailLocalPath) && new File(thumbnailLocalPath).exists()) {
            GlideUtils.loadWithError(mContext, thumbnailLocalPath, itemViewHolder.thumbnailView, R.drawable.Hc);
        } else {
            loadCloudImageFromServer(imageInfo, itemViewHolder.thumbnailView);
        }
        return view;
    }

    /**
     * Holds the one ImageView for a grid cell, kept as the cell's tag.
     */
    public final class ThumbnailViewHolder {
        public ImageView thumbnailView;
    }

    /**
     * Holds the date, period name and period range views of one header, kept as the header's tag.
     */
    public final class HeaderViewHolder {
        public TextView dateView;
        public TextView periodNameView;
        public TextView periodRangeView;
    }
}
