/*
 * Lists a tag's child names as selectable chips, highlights at most the one row given by
 * selectPosition and reports taps to a listener. The caller supplies the list and the initial
 * selection through setData and can move the highlight with setPosition; both redraw every row.
 */
package com.dorvania.yicamera.bingdevicesuccess.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.bean.DeviceTagInfo;

import java.util.ArrayList;

public class SelectNameAdapter extends BaseRecyclerAdapter {
    private ArrayList<DeviceTagInfo.DeviceTagBean.DeviceTagChildBean> data = new ArrayList<>();

    private NameItemClickListener itemClick;

    /**
     * -1 means nothing is selected, so every row is drawn with the u8 background and grey text.
     */
    private int selectPosition = -1;

    public SelectNameAdapter(int resId) {
        super(resId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {

        // The first and last branches draw the same unselected look; only the row whose index
        // equals selectPosition gets t8 and white text.
        if (selectPosition == -1) {
            holder.itemView.findViewById(R.id.U00).setBackgroundResource(R.drawable.u8);
            TextView textView = holder.itemView.findViewById(R.id.E51);
            int endTextColor = Color.parseColor("#727272");
            textView.setTextColor(endTextColor);

        } else if (selectPosition == position) {
            holder.itemView.findViewById(R.id.U00).setBackgroundResource(R.drawable.t8);
            TextView textView = holder.itemView.findViewById(R.id.E51);
            int endTextColor2 = Color.parseColor("#FFFFFF");
            textView.setTextColor(endTextColor2);

        } else {
            holder.itemView.findViewById(R.id.U00).setBackgroundResource(R.drawable.u8);
            TextView textView = holder.itemView.findViewById(R.id.E51);
            int endTextColor = Color.parseColor("#727272");
            textView.setTextColor(endTextColor);
        }

        TextView tv_name = holder.itemView.findViewById(R.id.E51);
        tv_name.setText(data.get(position).getSubTagName());

        holder.itemView.findViewById(R.id.U00).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stores the selection only when a listener is set, and nothing is redrawn
                // here. The highlight moves only once the caller calls setPosition or setData, or
                // the rows are otherwise rebound.
                if (itemClick != null) {
                    selectPosition = position;
                    itemClick.onItemClick(data.get(position), position);
                }

            }
        });
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up on the
     * next bind.
     */
    public void setData(ArrayList<DeviceTagInfo.DeviceTagBean.DeviceTagChildBean> data, int position) {
        selectPosition = position;
        this.data = data;
        notifyDataSetChanged();
    }


    public void setItemClick(NameItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void setPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
    public interface NameItemClickListener {
        void onItemClick(DeviceTagInfo.DeviceTagBean.DeviceTagChildBean item, int position);
    }
}
