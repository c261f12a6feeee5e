/*
 * Binds the user's devices to a RecyclerView that is shown either as a list or as a grid. Each row
 * shows the icon, the nickname and a cloud status string. That status comes from the ServiceStatus
 * that CloudManager's default instance returns for the device's uid. Rows can also show an expiry
 * date and a share icon for devices the user does not own. mCurrentLayoutStyle picks the item
 * layout in onCreateViewHolder and the row background in onBindViewData. After
 * setCurrentLayoutStyle, rows that already exist keep their inflated layout until new holders are
 * created.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rx.DeviceInfo2;
import app.rx.ServiceStatus;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.List;

/**
 * Cloud device list adapter
 */
public class CloudManagementDeviceAdapter extends BaseRecyclerAdapter {
    /**
     * Linear style; any other value of mCurrentLayoutStyle is treated as grid by both checks.
     */
    public static final int LAYOUT_STYLE_LINEAR = 1;
    public static final int LAYOUT_STYLE_GRID = 2;

    private final List<DeviceInfo2> mCloudDeviceInfoList;
    private int mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;

    private final Context mContext;

    /**
     * viewLayoutId goes to BaseRecyclerAdapter, but this class's onCreateViewHolder chooses its
     * own layout from the style.
     */
    public CloudManagementDeviceAdapter(int viewLayoutId, Context context, List<DeviceInfo2> list) {
        super(viewLayoutId);
        this.mContext = context;
        this.mCloudDeviceInfoList = list;
    }

    @Override
    public int getItemCount() {
        return mCloudDeviceInfoList.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {
        boolean isListStyle = mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR;

        // Resource 0 removes the background in list style, so a row first bound in grid style does
        // not keep the grid drawable.
        holder.itemView.setBackgroundResource(isListStyle ? 0 : R.drawable.B4);

        DeviceInfo2 deviceInfo = mCloudDeviceInfoList.get(position);
        TextView tvCameraName = holder.getTextView(R.id.or);
        TextView tvCloudStatus = holder.getTextView(R.id.vr);

        String nickname = deviceInfo.getNickName();
        int iconResId = deviceInfo.getDeviceIconRes();

        holder.getImageView(R.id.Mb).setImageResource(iconResId);
        tvCameraName.setText(nickname);
        // Looked up on every bind; null when the manager has no status for this uid.
        ServiceStatus serviceStatus = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
        boolean hasCloudOrder = serviceStatus != null && serviceStatus.isInService();

        tvCloudStatus.setText(mContext.getString(getOrderState(serviceStatus)));
        // A device counts as ordered only when it has a status and is in service; otherwise the
        // text uses the opaque color given inline.
        tvCloudStatus.setTextColor(hasCloudOrder ? mContext.getResources().getColor(R.color.c0) : Color.parseColor("#ffff9238"));
        // Devices without cloud support hide the status, show the other label, and fade the name
        // by using alpha 0x66 on the same base color.
        if (deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
            tvCloudStatus.setVisibility(View.VISIBLE);
            holder.getTextView(R.id.xr).setVisibility(View.GONE);
            tvCameraName.setTextColor(Color.parseColor("#ff242424"));
        } else {
            tvCloudStatus.setVisibility(View.GONE);
            holder.getTextView(R.id.xr).setVisibility(View.VISIBLE);
            tvCameraName.setTextColor(Color.parseColor("#66242424"));
        }

        TextView tvExpireTime = holder.getTextView(R.id.Er);
        // Binding skips the expiry view when the holder does not return one.
        if (tvExpireTime != null) {
            // The date is shown only for a bound service. Its text is still filled whenever a
            // status exists, even while the view is hidden.
            tvExpireTime.setVisibility(serviceStatus != null && serviceStatus.hasBind() ? View.VISIBLE : View.GONE);
            if (serviceStatus != null) {
                tvExpireTime.setText(mContext.getString(R.string.CL0, DateUtil2.formatDateUniform(serviceStatus.endTime())));
            }
        }

        ImageView shareImageView = (ImageView) holder.getView(R.id.Xb);
        // Keeps the layout's own background so that it can be restored on a recycled row.
        if (shareImageView.getTag(R.id.Xb) == null) {
            // Stored once per view on its first bind, before any replacement, so the array keeps
            // the background from the inflated layout.
            shareImageView.setTag(R.id.Xb, new Drawable[]{shareImageView.getBackground()});
        }
        // The share icon shows only for devices that are not the user's own. Its background
        // is replaced only when cloud is unsupported, and is the layout's own otherwise.
        if (deviceInfo.isMyDevice()) {
            shareImageView.setVisibility(View.GONE);
        } else {
            shareImageView.setVisibility(View.VISIBLE);
            if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                shareImageView.setBackgroundResource(isListStyle ? R.drawable.U6 : R.drawable.S6);
            } else {
                shareImageView.setBackground(((Drawable[]) shareImageView.getTag(R.id.Xb))[0]);
            }
        }
    }

    /**
     * Takes any int without checking it; only LAYOUT_STYLE_LINEAR gives the linear layout.
     */
    public void setCurrentLayoutStyle(int layoutId) {
        this.mCurrentLayoutStyle = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR ? R.layout.X0 : R.layout.W0;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AntsViewHolder(view);
    }

    /**
     * Maps a status to a string resource: a null status and an unbound one share the first string,
     * a bound status that is not in service gets the second, and an in-service status gets the
     * third.
     */
    private int getOrderState(ServiceStatus cloudInfo) {
        if (cloudInfo == null) {
            return R.string.WQ0;
        } else if (!cloudInfo.hasBind()) {
            return R.string.WQ0;
        } else if (!cloudInfo.isInService()) {
            return R.string.DK0;
        } else {
            return R.string.jR0;
        }
    }
}
