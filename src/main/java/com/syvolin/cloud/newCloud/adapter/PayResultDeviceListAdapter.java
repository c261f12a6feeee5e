/*
 * Shows DeviceItem rows on a payment result screen, each with a name, an icon, a selection icon
 * and an optional detail line of count and date. setDatas supplies the data, a single selected
 * position and a multi-select flag, but doesn't notify, so the caller must refresh the adapter
 * afterwards. In multi-select mode each row's icon follows its own select state. Otherwise the
 * chosen position, then the purchased flag, decide the icon. Taps on the selection icon reach the
 * listener as a position.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.R;

import java.util.List;

import paydevice.DeviceItem;
import player2.DateFormatUtil;

/**
 * 描述 : 支付成功页设备列表
 */
public class PayResultDeviceListAdapter extends RecyclerView.Adapter<PayResultDeviceListAdapter.PayResultViewHolder> {
    private List<DeviceItem> mData;
    private Context mContext;
    /**
     * Read only when multi-select is off.
     */
    private int mPosition;
    private boolean mIsMoreSelect;
    private OnItemClickListener mOnItemClickListener;

    public PayResultDeviceListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows, so the list can be attached before setDatas is called.
        return mData == null ? 0 : mData.size();
    }

    public void setDatas(List<DeviceItem> data, int pos, boolean isMoreDevice) {
        mData = data;
        mPosition = pos;
        mIsMoreSelect = isMoreDevice;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(PayResultViewHolder holder, final int position) {
        holder.nameText.setText(mData.get(position).getName());
        holder.iconView.setImageResource(mData.get(position).getIconRes());
        // Hidden first because holders are reused. The branches below show it only when both time
        // and count are non-zero.
        holder.detailText.setVisibility(View.GONE);

        if (mIsMoreSelect) {
            // Select state 0 and 1 get their own icons; any other value gets U0.
            if (mData.get(position).getSelectState() == 0) {//默认为不选中
                holder.selectIcon.setImageResource(R.drawable.af);
            } else if (mData.get(position).getSelectState() == 1) {
                //选中
                holder.selectIcon.setImageResource(R.drawable.of);
                if (mData.get(position).getTime() == 0 || mData.get(position).getCount() == 0) {
                    holder.detailText.setVisibility(View.GONE);
                } else {
                    holder.detailText.setText(mContext.getString(R.string.at1, mData.get(position).getCount(), DateFormatUtil.formatDate(mData.get(position).getTime())));
                    holder.detailText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.selectIcon.setImageResource(R.drawable.U0);
            }
        } else {
            // The chosen position is checked before the purchased flag, so a purchased item at
            // mPosition shows U0 with no detail.
            if (mPosition == position) {
                holder.selectIcon.setImageResource(R.drawable.U0);
            } else if (mData.get(position).isPurchased()) {
                //已购买
                if (mData.get(position).getTime() == 0 || mData.get(position).getCount() == 0) {
                    holder.detailText.setVisibility(View.GONE);
                } else {
                    holder.detailText.setText(mContext.getString(R.string.at1, mData.get(position).getCount(), DateFormatUtil.formatDate(mData.get(position).getTime())));
                    holder.detailText.setVisibility(View.VISIBLE);
                }
                holder.selectIcon.setImageResource(R.drawable.of);
            } else {
                holder.selectIcon.setImageResource(R.drawable.Mj);
            }
        }
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before any icon
                // is tapped. The position is the one captured at bind time.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public PayResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.h3, parent, false);
        return new PayResultViewHolder(view);
    }

    /**
     * Looks up the four child views once so binds don't search the layout again.
     */
    public class PayResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView detailText;
        public ImageView iconView;
        public ImageView selectIcon;

        public PayResultViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.Qb);
            detailText = (TextView) itemView.findViewById(R.id.Yr);
            nameText = (TextView) itemView.findViewById(R.id.Br);
            selectIcon = (ImageView) itemView.findViewById(R.id.Wb);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
