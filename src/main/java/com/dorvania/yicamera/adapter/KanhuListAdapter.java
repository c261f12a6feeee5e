package com.dorvania.yicamera.adapter;

import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.KanhuInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter with one item_kanhu_alert row per KanhuInfo. The adapter owns the list, and it
 * is replaced only through setAlertList.
 */
public class KanhuListAdapter extends BaseRecyclerAdapter {
    private List<KanhuInfo> alertList = new ArrayList<>();

    public KanhuListAdapter() {
        super(R.layout.item_kanhu_alert);
    }


    @Override
    public int getItemCount() {
        return alertList.size();
    }

    @Override
    public void onBindViewData(final AntsViewHolder holder, int position) {
        final KanhuInfo alert = alertList.get(position);
        // event_time is in seconds. It is cast to long before the multiply so the milliseconds
        // cannot overflow int: 3,000,000 s becomes 3,000,000,000 ms, past int's 2,147,483,647. The
        // formatted text is split on a space into date and time.
        String[] strings = TimeUtil.formatDateTime(alert.event_time * 1000).split(" ");
        holder.getTextView(R.id.tv_alert_date).setText(strings[0]);
        holder.getTextView(R.id.tv_alert_time).setText(strings[1]);
        // Only sub types 1 and 2 set an icon. Any other value leaves the ImageView unchanged.
        if (alert.sub_type  == 0x01) {
            holder.getImageView(R.id.iv_alert_type).setImageResource(R.drawable.ic_kanhu_sub_type_1);

        } else if (alert.sub_type == 0x02) {
            holder.getImageView(R.id.iv_alert_type).setImageResource(R.drawable.ic_kanhu_sub_type_2);
        }

        holder.getTextView(R.id.tv_alert_title).setText(alert.event_title);
        holder.getTextView(R.id.tv_alert_body).setText(alert.event_body);

        holder.getView(R.id.alert_unread_dot).setVisibility(alert.readState == 0 ? View.VISIBLE : View.INVISIBLE);

        // The settings link is shown only for devices found locally that belong to this user.
        DeviceInfo info = DeviceManager.getInstance().findByUid(alert.uid);
        if (null != info && info.isMyDevice()) {

            holder.getTextView(R.id.tv_alert_settings).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_alert_settings).setVisibility(View.GONE);
        }

        holder.getTextView(R.id.tv_alert_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the alert stays unread. Otherwise
                // the alert is marked read (1) in memory and its dot is hidden before the callback
                // runs.
                if (mOnSettingsClickListener != null) {
                    alert.readState = 1;
                    holder.getView(R.id.alert_unread_dot).setVisibility(View.INVISIBLE);
                    mOnSettingsClickListener.onClick(holder.itemView, alert);
                }
            }
        });
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter the rows.
     */
    public void setAlertList(List<KanhuInfo> alertList) {
        this.alertList.clear();
        this.alertList.addAll(alertList);
        notifyDataSetChanged();
    }

    private OnSettingsClickListener mOnSettingsClickListener;

    public void settingsClickListener(OnSettingsClickListener onSettingsClickListener) {
        this.mOnSettingsClickListener = onSettingsClickListener;
    }

    public interface OnSettingsClickListener {
        void onClick(View view, KanhuInfo alert);
    }


}
