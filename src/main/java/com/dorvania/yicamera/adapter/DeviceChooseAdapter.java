package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceModelUtil;

import java.io.File;
import java.util.List;

/**
 * Rows of the cloud cameras: the camera's last snapshot (the default picture when there is none),
 * its nickname and its selected mark.
 */
public class DeviceChooseAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceModelUtil> mList;

    @Override
    public int getCount() {
        return mList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_choose_device, null);
        }
        DeviceModelUtil device = mList.get(position);
        ImageView deviceIcon = (ImageView) convertView.findViewById(R.id.deviceIcon);
        if (device.picturePath != null && new File(device.picturePath).exists()) {
            Glide.with(context).asBitmap().load(device.picturePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).placeholder(R.drawable.img_camera_pic_def).centerCrop().into(deviceIcon);
        } else {
            deviceIcon.setImageResource(R.drawable.img_camera_pic_def);
        }
        ((TextView) convertView.findViewById(R.id.deviceNickname)).setText(device.nickname);
        convertView.findViewById(R.id.deviceSelectIcon).setSelected(device.selected);
        return convertView;
    }
}
