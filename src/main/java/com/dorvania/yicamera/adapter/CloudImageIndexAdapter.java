/*
 * Feeds a sticky-header grid of cached cloud photos, grouping them by the last two decimal digits
 * of each createTime, which the header renders as hours, into spans of headerLength. getHeaderId
 * turns createTime into a group key. getHeaderView draws that group's date, part-of-day label and
 * hour range, and getView draws each cell's event icon and thumbnail. Thumbnails come from the
 * local cache file when it exists, and from loadCloudImageFromServer otherwise. The span can be
 * changed through updateHeaderLength, and the photo list is read directly from the caller.
 */
package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.CachedPhoto;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersSimpleAdapter;
import com.dorvania.yicamera.util.AppDateUtil;
import com.bumptech.glide.Glide;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.List;

import app.alert.AlertImageLoader;

public class CloudImageIndexAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private Context mContext;
    /** 每个分组的小时跨度 */
    private int headerLength;
    /** 图片索引列表 */
    private List<CachedPhoto> cloudImageInfoList;

    public CloudImageIndexAdapter(Context context, int headerLength, List<CachedPhoto> cloudImageInfoList) {
        this.mContext = context;
        this.headerLength = headerLength;
        this.cloudImageInfoList = cloudImageInfoList;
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
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        long headerId = cloudImageInfoList.get(position).createTime;
        // Keeps createTime down to its hundreds and replaces the last two digits with their bucket
        // index. Example: createTime 1234517 with headerLength 6 gives 1234500 + 17 / 6 = 1234502.
        // 1234512 gives the same id, but 1234518 gives 1234503, so photos share a header exactly
        // when they share both the prefix and the bucket.
        headerId = headerId / 100 * 100 + (int) (headerId % 100) / headerLength;
        return headerId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        CloudImageHeaderViewHolder cloudImageHeaderViewHolder;
        CachedPhoto imageInfo = cloudImageInfoList.get(position);
        View headerView = convertView;
        if (headerView == null) {
            cloudImageHeaderViewHolder = new CloudImageHeaderViewHolder();
            headerView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_image_header, null);
            cloudImageHeaderViewHolder.headerDate = (TextView) headerView.findViewById(R.id.header_date);
            cloudImageHeaderViewHolder.headerLabel = (TextView) headerView.findViewById(R.id.header_label);
            cloudImageHeaderViewHolder.headerTimeRange = (TextView) headerView.findViewById(R.id.header_time_range);
            headerView.setTag(cloudImageHeaderViewHolder);
        } else {
            cloudImageHeaderViewHolder = (CloudImageHeaderViewHolder) headerView.getTag();
        }

        // 判断是否显示日期
        if (position > 0) {
            CachedPhoto before = cloudImageInfoList.get(position - 1);
            if (imageInfo.createTime / 100 == before.createTime / 100) {
                cloudImageHeaderViewHolder.headerDate.setVisibility(View.GONE);
            } else {
                cloudImageHeaderViewHolder.headerDate.setVisibility(View.VISIBLE);
                cloudImageHeaderViewHolder.headerDate.setText(AppDateUtil.formatMonthDayHyphen(imageInfo.timestamp));
            }
        } else {
            cloudImageHeaderViewHolder.headerDate.setVisibility(View.VISIBLE);
            cloudImageHeaderViewHolder.headerDate.setText(AppDateUtil.formatMonthDayHyphen(imageInfo.timestamp));
        }

        // 判断是否显示标签
        int imageSpan = (int) (imageInfo.createTime % 100) / headerLength;
        // With 6-hour spans, buckets 0 to 3 map to the night, morning, afternoon and evening
        // labels. Any other span hides the label.
        if (headerLength == 6) {
            if (imageSpan == 0) {
                cloudImageHeaderViewHolder.headerLabel.setText(R.string.cloudAlertLabelNight);
            } else if (imageSpan == 1) {
                cloudImageHeaderViewHolder.headerLabel.setText(R.string.cloudAlertLabelMorning);
            } else if (imageSpan == 2) {
                cloudImageHeaderViewHolder.headerLabel.setText(R.string.cloudAlertLabelAfternoon);
            } else if (imageSpan == 3) {
                cloudImageHeaderViewHolder.headerLabel.setText(R.string.cloudAlertLabelEvening);
            }
            cloudImageHeaderViewHolder.headerLabel.setVisibility(View.VISIBLE);
        } else {
            cloudImageHeaderViewHolder.headerLabel.setVisibility(View.GONE);
        }

        // Builds the hour range text from the bucket and zero-pads single digits. Example: bucket
        // 2 with headerLength 6 gives start 12 and end 18, so the text reads 12:00 -- 18:00.
        // Bucket 0 gives 00:00 -- 06:00.
        int startIndex = imageSpan * headerLength;
        int endIndex = (imageSpan + 1) * headerLength;
        StringBuffer strBuf = new StringBuffer();
        if (startIndex < 10) {
            strBuf.append("0" + startIndex);
        } else {
            strBuf.append(startIndex);
        }
        strBuf.append(":00 -- ");
        if (endIndex < 10) {
            strBuf.append("0" + endIndex);
        } else {
            strBuf.append(endIndex);
        }
        strBuf.append(":00");
        // 时间段，显示 00:00 -- 00:00
        cloudImageHeaderViewHolder.headerTimeRange.setText(strBuf.toString());
        return headerView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        final CloudImageIndexViewHolder cloudImageIndexViewHolder;
        CachedPhoto imageInfo = cloudImageInfoList.get(position);
        // New cells are inflated without a parent and keep their holder as the tag, so recycled
        // cells reuse the child views already found.
        if (convertView == null) {
            cloudImageIndexViewHolder = new CloudImageIndexViewHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_image_index, null);
            cloudImageIndexViewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.index_thumbnail);
            cloudImageIndexViewHolder.typeIcon = (ImageView) itemView.findViewById(R.id.index_type_icon);
            itemView.setTag(cloudImageIndexViewHolder);
        } else {
            itemView = convertView;
            cloudImageIndexViewHolder = (CloudImageIndexViewHolder) itemView.getTag();
        }

        // Each of the codes 1 and 100 to 103 selects one event icon drawable.
        if (imageInfo.eventType == 1) {
            // 移动侦测
            cloudImageIndexViewHolder.typeIcon.setImageResource(R.drawable.ic_cloud_event_motion);
        } else if (imageInfo.eventType == 100) {
            // 门铃事件
            cloudImageIndexViewHolder.typeIcon.setImageResource(R.drawable.ic_cloud_event_doorbell);
        } else if (imageInfo.eventType == 101) {
            cloudImageIndexViewHolder.typeIcon.setImageResource(R.drawable.ic_cloud_event_sound);
        } else if (imageInfo.eventType == 102) {
            // 车辆侦测
            cloudImageIndexViewHolder.typeIcon.setImageResource(R.drawable.ic_cloud_event_vehicle);
        } else if (imageInfo.eventType == 103) {
            // 宠物侦测
            cloudImageIndexViewHolder.typeIcon.setImageResource(R.drawable.ic_cloud_event_pet);
        }

        // 读取已经缓存的图片
        String cloudImageName = imageInfo.getImageFile(mContext);
        // Only an existing file at a non-empty path is loaded locally. Otherwise the photo is
        // handed to the server loader.
        if (!TextUtils.isEmpty(cloudImageName) && new File(cloudImageName).exists()) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(cloudImageName)
                    .placeholder(R.drawable.cloud_image_placeholder)
                    .centerCrop()
                    .into(cloudImageIndexViewHolder.thumbnail);
        } else {
            // 从服务器获取云图
            loadCloudImageFromServer(imageInfo, cloudImageIndexViewHolder.thumbnail);
        }

        return itemView;
    }

    /**
     * With a URL, looks up the device by uid to pass the mix-ball flag and the cache path to the
     * alert loader. Without a URL, loads an empty source so the default cloud image is shown. Any
     * failure is logged and swallowed, so the cell is still returned.
     */
    private void loadCloudImageFromServer(CachedPhoto imageInfo, final ImageView thumbnail) {
        try {
            if (!TextUtils.isEmpty(imageInfo.url)) {
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(imageInfo.uid);
                boolean isMixBall = (deviceInfo != null && deviceInfo.isMixBallCamera());
                String path = imageInfo.getImageFile(mContext.getApplicationContext());
                new AlertImageLoader().loadFaceTagImage(mContext.getApplicationContext(), imageInfo.url, imageInfo.thumbnailUrl, path, thumbnail, null, isMixBall);
            } else {
                GlideUtils.loadWithError(mContext, "", thumbnail, com.syvolin.cloud.R.drawable.cloud_image_default);
            }
        } catch (Exception e) {
            AntsLog.E("load cloud image error " + e.toString());
        }
    }

    /**
     * Only stores the new span. Header ids and header views follow it the next time the grid asks
     * for them, and nothing here triggers that refresh.
     */
    public void updateHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    /**
     * Holds the three header texts, kept as the header view's tag.
     */
    public final class CloudImageHeaderViewHolder {
        public TextView headerDate;
        public TextView headerLabel;
        public TextView headerTimeRange;
    }

    public final class CloudImageIndexViewHolder {
        public ImageView thumbnail;
        public ImageView typeIcon;
    }
}
