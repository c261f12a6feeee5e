/*
 * Backs a list view of cached cloud photos, where each row shows an event label, a formatted time
 * and a thumbnail. getView reuses the row's holder, picks the label from the photo's eventType,
 * and loads the thumbnail from the local image file when that file exists. Otherwise
 * loadCloudImageFromServer fetches it by URL or shows a default image. The adapter reads the
 * caller's list directly, so the list must be non-null, and edits to it show on the next redraw.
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
import com.dorvania.yicamera.util.AppDateUtil;
import com.bumptech.glide.Glide;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.List;

import app.alert.AlertImageLoader;

public class CloudImageAdapter extends BaseAdapter {
    
    private Context context;
    /** 图片信息列表 */
    private List<CachedPhoto> imageInfoList;
    private LayoutInflater inflater;
    
    public CloudImageAdapter(Context c, List<CachedPhoto> cloudImageInfoList) {
        this.context = c;
        this.imageInfoList = cloudImageInfoList;
        this.inflater = LayoutInflater.from(c);
    }
    
    @Override
    public int getCount() {
        return imageInfoList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return imageInfoList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Rows are recycled through the holder tag. An eventType other than 1 or 100 to 103 clears
     * the label, so a recycled row never keeps the previous row's label.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        final CloudImageViewHolder cloudImageViewHolder;
        CachedPhoto imageInfo = imageInfoList.get(position);
        if (itemView == null) {
            cloudImageViewHolder = new CloudImageViewHolder();
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            // The holder stored as the tag lets recycled rows skip the view lookups.
            itemView = inflater.inflate(R.layout.item_cloud_image, null);
            cloudImageViewHolder.statusText = (TextView) itemView.findViewById(R.id.cloud_image_status);
            cloudImageViewHolder.timeText = (TextView) itemView.findViewById(R.id.cloud_image_time);
            cloudImageViewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.cloud_image_thumbnail);
            itemView.setTag(cloudImageViewHolder);
        } else {
            cloudImageViewHolder = (CloudImageViewHolder) itemView.getTag();
        }
        // 根据事件类型显示文字
        if (imageInfo.eventType == 1) {
            // 移动侦测
            cloudImageViewHolder.statusText.setText(R.string.alert_motionDetection);
        } else if (imageInfo.eventType == 100) {
            // 门铃事件
            cloudImageViewHolder.statusText.setText(R.string.alert_doorbell);
        } else if (imageInfo.eventType == 101) {
            cloudImageViewHolder.statusText.setText(R.string.alert_abnormalSound);
        } else if (imageInfo.eventType == 102) {
            // 车辆侦测
            cloudImageViewHolder.statusText.setText(R.string.cloudAlertLabelVihicle);
        } else if (imageInfo.eventType == 103) {
            // 宠物侦测
            cloudImageViewHolder.statusText.setText(R.string.cloudAlertLabelPet);
        } else {
            cloudImageViewHolder.statusText.setText("");
        }
        // 读取已经缓存的图片
        String cloudImageName = imageInfo.getImageFile(context);
        // Both checks are needed because getImageFile may return an empty name, and a non-empty
        // path may point to no file yet. In that case the photo goes to the server loader, which
        // receives the same path.
        if (!TextUtils.isEmpty(cloudImageName) && new File(cloudImageName).exists()) {
            Glide.with(context)
                    .asBitmap()
                    .load(cloudImageName)
                    .placeholder(R.drawable.cloud_image_placeholder)
                    .centerCrop()
                    .into(cloudImageViewHolder.thumbnail);
        } else {
            // 从服务器获取云图
            loadCloudImageFromServer(imageInfo, cloudImageViewHolder.thumbnail);
        }
        // Set on every call, so a recycled row shows this photo's timestamp, formatted with
        // seconds, and not the previous row's.
        cloudImageViewHolder.timeText.setText(AppDateUtil.formatTimeWithSeconds(imageInfo.timestamp));
        return itemView;
    }
    
    /**
     * Chooses between a remote fetch and a default image. With a URL, the device is looked up by
     * the photo's uid to decide the mix-ball flag, and a uid with no known device counts as not
     * mix-ball. The loader then gets the full URL, the thumbnail URL and the local path from
     * getImageFile. With no URL, an empty source is loaded so the cloud_image_default error
     * drawable is shown.
     */
    private void loadCloudImageFromServer(CachedPhoto imageInfo, final ImageView thumbnail) {
        try {
            if (!TextUtils.isEmpty(imageInfo.url)) {
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(imageInfo.uid);
                boolean isMixBall = deviceInfo != null && deviceInfo.isMixBallCamera();
                String path = imageInfo.getImageFile(context.getApplicationContext());
                new AlertImageLoader().loadFaceTagImage(context.getApplicationContext(), imageInfo.url, imageInfo.thumbnailUrl, path, thumbnail, null, isMixBall);
            } else {
                GlideUtils.loadWithError(context, "", thumbnail, com.syvolin.cloud.R.drawable.cloud_image_default);
            }
        } catch (Exception e) {
            AntsLog.E("load cloud image error " + e.toString());
        }
    }
    
    /**
     * 云空间图片ViewHolder
     */
    public final class CloudImageViewHolder {
        public TextView statusText;
        public TextView timeText;
        public ImageView thumbnail;
    }
}
