package com.dorvania.yicamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.listener.SimpleOrderListener;
import com.dorvania.yicamera.util.TimeUtil;

import java.util.List;

/**
 * Rows of the cloud order list: camera, plan, order time, price and state. Unpaid orders (state 1)
 * show cancel and pay buttons, which go to the SimpleOrderListener.
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<CloudOrderInfo> mList;
    private SimpleOrderListener simpleOrderListener;

    public OrderAdapter(Context context, List<CloudOrderInfo> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSimpleOrderListener(SimpleOrderListener listener) {
        this.simpleOrderListener = listener;
    }

    public void resetOrderInfoList(List<CloudOrderInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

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
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_order, null);
            holder = new OrderViewHolder();
            holder.deviceNameText = (TextView) convertView.findViewById(R.id.orderDeviceName);
            holder.recordTypeText = (TextView) convertView.findViewById(R.id.orderRecordType);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.orderTime);
            holder.paymentText = (TextView) convertView.findViewById(R.id.orderPayment);
            holder.stateText = (TextView) convertView.findViewById(R.id.orderServiceState);
            holder.cancelView = convertView.findViewById(R.id.orderDetailCancel);
            holder.payView = convertView.findViewById(R.id.orderDetailPayment);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final CloudOrderInfo info = mList.get(position);
        holder.deviceNameText.setText(CloudApi.getDeviceNickname(context, info.uid, info.uid));
        holder.recordTypeText.setText(CloudApi.getServiceTypeName(context, info.recordType, info.serviceTerm));
        holder.orderTimeText.setText(context.getString(R.string.cloud_order_time) + TimeUtil.formatDateTime(info.orderTime));
        holder.paymentText.setText(String.format(context.getString(R.string.cloud_all_order_payment), info.price));
        int state;
        if (info.orderState == 1) {
            state = R.string.cloud_my_order_not_payment;
        } else if (info.orderState == -1) {
            state = R.string.cloud_my_order_cancel_payment;
        } else {
            state = R.string.cloud_order_service_using;
        }
        holder.stateText.setText(state);
        int actions = info.orderState == 1 ? View.VISIBLE : View.GONE;
        holder.cancelView.setVisibility(actions);
        holder.payView.setVisibility(actions);
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleOrderListener != null) {
                    simpleOrderListener.onOrderCancel(info);
                }
            }
        });
        holder.payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleOrderListener != null) {
                    simpleOrderListener.onOrderPayment(info);
                }
            }
        });
        return convertView;
    }

    static class OrderViewHolder {
        TextView deviceNameText;
        TextView recordTypeText;
        TextView orderTimeText;
        TextView paymentText;
        TextView stateText;
        View cancelView;
        View payView;
    }
}
