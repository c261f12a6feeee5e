/*
 * Lists the usage scenes as chips with one selected at a time, tracked by matching tag names
 * against currentBean rather than by position. setData selects the "看家" scene. A tap on another
 * scene selects it, redraws all rows and tells the listener. updateZyiName renames the custom
 * scene, which must be the last item in both lists.
 */
package com.dorvania.yicamera.bingdevicesuccess.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.bean.DeviceTagInfo;

import java.util.ArrayList;

public class SelectUseAdapter extends BaseRecyclerAdapter {
    private ArrayList<DeviceTagInfo.DeviceTagBean> data = new ArrayList<>();

    /**
     * Holds the selected scene and is compared by tag name, so any bean with the same name also
     * draws as selected.
     */
    private DeviceTagInfo.DeviceTagBean currentBean = new DeviceTagInfo.DeviceTagBean();

    private UseItemClickListener itemClick;
    /**
     * Both arrays follow listNames by index; for example, "看宝宝" at index 1 shows g70 unselected
     * and h70 selected.
     */
    private final int[] idsunSelect = {R.drawable.k70, R.drawable.g70, R.drawable.o70, R.drawable.m70, R.drawable.q70, R.drawable.i70};
    private final int[] idsSelect = {R.drawable.l70, R.drawable.h70, R.drawable.p70, R.drawable.n70, R.drawable.r70, R.drawable.j70};
    private ArrayList<String> listNames = new ArrayList<>();

    public SelectUseAdapter(int resId) {
        super(resId);
        listNames.clear();
        listNames.add("看家");
        listNames.add("看宝宝");
        listNames.add("看宠物");
        listNames.add("看老人");
        listNames.add("看店");
        listNames.add("自定义");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the custom entry's current name, which changes after updateZyiName.
     */
    public String getZdyNname() {
        return listNames.get(listNames.size() - 1);
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {

        DeviceTagInfo.DeviceTagBean bean = data.get(position);
        if (TextUtils.equals(currentBean.getTagName(), bean.getTagName())) {
            holder.itemView.findViewById(R.id.U00).setBackgroundResource(R.drawable.t8);
            ((ImageView) holder.itemView.findViewById(R.id.kM)).setImageResource(idsSelect[listNames.indexOf(bean.getTagName())]);
            TextView textView = holder.itemView.findViewById(R.id.E51);
            int endTextColor2 = Color.parseColor("#FFFFFF");
            textView.setTextColor(endTextColor2);
            holder.itemView.findViewById(R.id.HM).setVisibility(View.VISIBLE);

        } else {
            holder.itemView.findViewById(R.id.U00).setBackgroundResource(R.drawable.u8);
            TextView textView = holder.itemView.findViewById(R.id.E51);
            int endTextColor = Color.parseColor("#323643");
            textView.setTextColor(endTextColor);
            ((ImageView) holder.itemView.findViewById(R.id.kM)).setImageResource(idsunSelect[listNames.indexOf(bean.getTagName())]);
            holder.itemView.findViewById(R.id.HM).setVisibility(View.INVISIBLE);
        }

        TextView tv_name = holder.itemView.findViewById(R.id.E51);
        tv_name.setText(bean.getTagName());

        holder.itemView.findViewById(R.id.U00).setOnClickListener(v -> {
            // A tap on the already-selected scene does nothing; otherwise the rows are redrawn
            // with the new selection before the listener runs.
            if (itemClick != null && !TextUtils.equals(currentBean.getTagName(), bean.getTagName())) {
                currentBean = bean;
                notifyDataSetChanged();
                itemClick.onItemClick(bean, position);
            }
        });
    }

    public void setData(ArrayList<DeviceTagInfo.DeviceTagBean> data) {
        this.data = data;
        // The loop keeps going after a match, so with duplicate "看家" entries the last one wins,
        // and with none the earlier selection stays.
        for (DeviceTagInfo.DeviceTagBean bean : data) {
            if (TextUtils.equals(bean.getTagName(), "看家")) {
                currentBean = bean;

            }
        }
        notifyDataSetChanged();
    }

    public void setItemClick(UseItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public interface UseItemClickListener {
        void onItemClick(DeviceTagInfo.DeviceTagBean item, int position);
    }

    public void updateZyiName(String name) {
        // Renaming both the last list entry and the last data item keeps the icon lookup working,
        // because the new name still resolves to index 5, the custom icons.
        listNames.set(listNames.size() - 1, name);
        data.get(data.size() - 1).setTagName(name);

        notifyDataSetChanged();

    }
}
